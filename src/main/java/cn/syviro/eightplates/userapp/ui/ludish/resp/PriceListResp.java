/*
 * Response body whose data field lists the ReChargeBean recharge packages that the recharge
 * presenter shows.
 */
package cn.syviro.eightplates.userapp.ui.ludish.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.ui.ludish.bean.ReChargeBean;

import java.util.List;

public class PriceListResp extends BaseResp {
    public List<ReChargeBean> data;
}
