/*
 * Response wrapper whose data is a single raw string from the reply.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

public class StringResp extends BaseResp {
    @Expose
    public String data;
}
