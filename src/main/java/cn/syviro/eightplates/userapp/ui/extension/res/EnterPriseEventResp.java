/*
 * Response whose data field Gson fills with a single string; it inherits the rest from BaseResp.
 */
package cn.syviro.eightplates.userapp.ui.extension.res;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

public class EnterPriseEventResp extends BaseResp {
    @Expose
    public String data;
}
