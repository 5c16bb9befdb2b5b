/*
 * Response wrapper whose data holds an AddressList with size and isLast counts and the AddressBean
 * entries.
 */
package cn.syviro.eightplates.userapp.model.user.info;

import cn.syviro.eightplates.library.BaseResp;

import java.util.List;

public class Address extends BaseResp {
    public AddressList data;


    public class AddressList {
        public int size;
        public int isLast;
        public List<AddressBean> list;
    }
}
