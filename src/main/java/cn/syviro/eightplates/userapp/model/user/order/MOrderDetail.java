/*
 * Response wrapper whose data field carries one MOrderDetailBean.
 */
package cn.syviro.eightplates.userapp.model.user.order;

import cn.syviro.eightplates.library.BaseResp;

public class MOrderDetail extends BaseResp {

    public MOrderDetailBean data;

}
