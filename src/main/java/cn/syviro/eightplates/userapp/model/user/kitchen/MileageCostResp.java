/*
 * Response wrapper whose data payload is a single plain String, not an object.
 */
package cn.syviro.eightplates.userapp.model.user.kitchen;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

public class MileageCostResp extends BaseResp {
    @Expose
    public String data;
}
