/*
 * Response carrying a CountBean; its data field has no @Expose annotation.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.user.order.CountBean;

public class CountResp extends BaseResp {
    public CountBean data;
}
