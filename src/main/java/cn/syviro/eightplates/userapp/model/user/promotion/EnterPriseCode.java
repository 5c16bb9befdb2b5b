/*
 * Response wrapper whose data field carries an EnterPriseCodeBean holding a QR code URL.
 */
package cn.syviro.eightplates.userapp.model.user.promotion;

import cn.syviro.eightplates.library.BaseResp;

public class EnterPriseCode extends BaseResp {

    /**
     * code : 1
     * msg : 成功
     */


    public EnterPriseCodeBean data;

}
