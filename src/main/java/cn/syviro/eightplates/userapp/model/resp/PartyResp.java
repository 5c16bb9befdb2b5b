/*
 * Response wrapper that receives a single PartyData object in its data field when parsed.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.party.PartyData;

import com.google.gson.annotations.Expose;

public class PartyResp extends BaseResp {
    @Expose
    public PartyData data;
}
