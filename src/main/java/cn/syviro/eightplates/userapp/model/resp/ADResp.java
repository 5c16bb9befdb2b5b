/*
 * Response whose data is a paged list of AD items, wrapped in BaseListResp.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.AD;

import com.google.gson.annotations.Expose;

public class ADResp extends BaseResp {

    @Expose
    public BaseListResp<AD> data;
}
