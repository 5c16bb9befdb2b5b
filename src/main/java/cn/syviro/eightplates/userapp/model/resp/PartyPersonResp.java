/*
 * Response wrapper with one PartyPersonData in data; the field carries no @Expose annotation.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.party.PartyPersonData;

public class PartyPersonResp extends BaseResp {
    public PartyPersonData data;
}
