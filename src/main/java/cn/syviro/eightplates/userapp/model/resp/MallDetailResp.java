/*
 * Response for a mall good's detail. data.list holds one MallDetail object, not a collection, so
 * the JSON value at that key must be an object.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.mall.MallDetail;

import com.google.gson.annotations.Expose;

public class MallDetailResp extends BaseResp {

    @Expose
    public MallInfoResp data;

    public static class MallInfoResp {

        @Expose
        public MallDetail list;
    }

}
