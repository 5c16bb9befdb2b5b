/*
 * Response whose data is a paged BaseListResp of Cook items.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.Cook;

import com.google.gson.annotations.Expose;

public class CookResp extends BaseResp {

    @Expose
    public BaseListResp<Cook> data;
}
