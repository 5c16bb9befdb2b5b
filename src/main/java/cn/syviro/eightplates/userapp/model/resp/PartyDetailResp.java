/*
 * Response wrapper whose data field receives one PartyInfo object when Gson parses the reply.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.party.PartyInfo;

import com.google.gson.annotations.Expose;

public class PartyDetailResp extends BaseResp {
    @Expose
    public PartyInfo data;
}
