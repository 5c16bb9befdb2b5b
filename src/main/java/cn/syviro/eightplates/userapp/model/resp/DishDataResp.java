/*
 * Response whose data is a bare list of DishData, with no size or isLast paging fields.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.DishData;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DishDataResp extends BaseResp {

    @Expose
    public List<DishData> data;
}
