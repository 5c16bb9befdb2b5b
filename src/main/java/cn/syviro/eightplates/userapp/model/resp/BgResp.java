/*
 * Response whose data wraps a plain list of strings rather than BgData picture objects.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BgResp extends BaseResp {

    @Expose
    public BgPic data;

    public static class BgPic {

        @Expose
        public List<String> list;

    }

}
