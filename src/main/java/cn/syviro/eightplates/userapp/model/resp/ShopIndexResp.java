/*
 * Response wrapper whose data is an IndexResp object, which in turn nests the ShopIndex entries
 * under its list field.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.mall.ShopIndex;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ShopIndexResp extends BaseResp{
    @Expose
    public IndexResp data;

    public static class IndexResp {
        @Expose
        public List<ShopIndex> list;
    }
}
