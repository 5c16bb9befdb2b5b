/*
 * Response whose data is a paged list of Category items in a BaseListResp.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.mall.Category;

import com.google.gson.annotations.Expose;

public class CategoryResp extends BaseResp {

    @Expose
    public BaseListResp<Category> data;
}
