/*
 * Carries an AddressBean together with a choose flag as one value object, with both fields set by
 * its single constructor.
 */
package cn.syviro.eightplates.userapp.ui.ludish.event;

import cn.syviro.eightplates.userapp.model.user.info.AddressBean;

public class LuDishAddressEvent {
    public AddressBean addressBean;
    public boolean isChoose = false;

    public LuDishAddressEvent(AddressBean addressBean, boolean isChoose) {
        this.addressBean = addressBean;
        this.isChoose = isChoose;
    }
}
