/*
 * Pairs an AddressBean with an isChoose flag. The field default of false is always overwritten by
 * the only constructor.
 */
package cn.syviro.eightplates.userapp.event;

import cn.syviro.eightplates.userapp.model.user.info.AddressBean;

public class AddressEvent {
    public AddressBean addressBean;
    public boolean isChoose = false;

    public AddressEvent(AddressBean addressBean, boolean isChoose) {
        this.addressBean = addressBean;
        this.isChoose = isChoose;
    }
}
