/*
 * Response carrying an AliPayBean. Its data field has no @Expose, so a Gson setup that requires
 * the annotation would not fill it.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.user.info.AliPayBean;

public class AliPayResp extends BaseResp {

    public AliPayBean data;
}
