/*
 * Paged list typed with the raw BaseListResp, so Gson fills its list with default types such as
 * maps.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

public class ObjectListResp extends BaseResp {

    @Expose
    public BaseListResp data;
}
