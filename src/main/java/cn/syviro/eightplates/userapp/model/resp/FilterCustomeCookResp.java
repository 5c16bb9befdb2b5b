/*
 * Paged list of CustomeCook items. It doesn't extend BaseResp, so data is its only field.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.userapp.model.feast.CustomeCook;

import com.google.gson.annotations.Expose;

public class FilterCustomeCookResp {

    @Expose
    public BaseListResp<CustomeCook> data;
}
