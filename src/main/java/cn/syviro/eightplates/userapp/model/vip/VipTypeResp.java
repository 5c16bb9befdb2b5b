/*
 * Response wrapper whose data field carries the VipType tier table.
 */
package cn.syviro.eightplates.userapp.model.vip;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

public class VipTypeResp extends BaseResp{
    @Expose
    public VipType data;

}
