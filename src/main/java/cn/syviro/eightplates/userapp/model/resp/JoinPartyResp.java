/*
 * Result of joining a party: data carries one applyId, held as a string.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

public class JoinPartyResp extends BaseResp {

    @Expose
    public JoinParty data;


    public static class JoinParty {

        @Expose
        public String applyId;
    }

}
