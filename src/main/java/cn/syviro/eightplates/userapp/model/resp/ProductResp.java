/*
 * Response wrapper whose data is a BaseListResp of Product items, so the list shape comes from
 * BaseListResp.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.mall.Product;

import com.google.gson.annotations.Expose;

public class ProductResp extends BaseResp{
    @Expose
    public BaseListResp<Product> data;
}
