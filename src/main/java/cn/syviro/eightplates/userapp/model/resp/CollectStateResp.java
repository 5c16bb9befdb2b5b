/*
 * Response that reports a single integer, isFollow, nested under data.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

public class CollectStateResp extends BaseResp {

    @Expose
    public CollectState data;

    public static class CollectState {

        @Expose
        public int isFollow;
    }
}
