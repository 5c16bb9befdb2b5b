package cn.syviro.eightplates.userapp.model.user.order;

import cn.syviro.eightplates.userapp.R;

/**
 * One step in an order's progress; type 0 means not yet reached and 1 means reached.
 */
public class StatusBean {

    /**
     * statusName : 订单处理状态
     * time : 处理时间
     * note : 状态备注
     * tel : 联系电话
     * type : 0未到 1已到
     */

    public String statusName;
    public long time;
    public String note;
    public String tel;
    public int type;

    // Every step uses the same icon
    public static int getStepIcon(int position) {
        return R.mipmap.step_finish_serve;
    }
}
