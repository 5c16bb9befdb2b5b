package cn.syviro.eightplates.userapp.model.user.order;

import cn.syviro.eightplates.library.BaseResp;

/**
 * Response wrapper whose data field carries one OvertimeBean.
 */
public class OverTime extends BaseResp {

    public OvertimeBean data;

}
