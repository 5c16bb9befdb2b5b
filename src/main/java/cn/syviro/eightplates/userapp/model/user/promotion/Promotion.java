/*
 * Response wrapper whose data field carries the PromotionBean summary.
 */
package cn.syviro.eightplates.userapp.model.user.promotion;

import cn.syviro.eightplates.library.BaseResp;

public class Promotion extends BaseResp{

    public PromotionBean data;
}
