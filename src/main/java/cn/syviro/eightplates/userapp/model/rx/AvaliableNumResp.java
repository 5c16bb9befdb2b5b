/*
 * Response wrapper that receives a single AvaliableNum object in its data field during parsing.
 */
package cn.syviro.eightplates.userapp.model.rx;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.AvaliableNum;

import com.google.gson.annotations.Expose;

public class AvaliableNumResp extends BaseResp{
    @Expose
    public AvaliableNum data;
}
