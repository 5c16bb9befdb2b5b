/*
 * Response wrapper whose data holds a nested PartyFrom object with an address string, a numeric
 * party id and a url string.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

public class PartyFromResp extends BaseResp {
    @Expose
    public PartyFrom data;
    public static class PartyFrom {
        @Expose
        public String partyAddress;
        @Expose
        public int partyId;
        @Expose
        public String url;
    }
}
