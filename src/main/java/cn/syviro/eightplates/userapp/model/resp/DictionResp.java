/*
 * Response whose data is a paged BaseListResp of Diction items.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.Diction;

import com.google.gson.annotations.Expose;

public class DictionResp extends BaseResp {

    @Expose
    public BaseListResp<Diction> data;
}
