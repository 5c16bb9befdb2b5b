/*
 * Response wrapper for a list of favorited parties. Each PartyExtra entry pairs an id and type
 * with a PartyData.Party in extra, alongside size and isLast counts.
 */
package cn.syviro.eightplates.userapp.model.user.coupon;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.party.PartyData;

import java.util.List;

public class FavoriteParty extends BaseResp {

    public FavoritePartyList data;

    public class FavoritePartyList {
        public List<PartyExtra> list;
        public int size;
        public int isLast;
    }

    public class PartyExtra {
        public int id;
        public int type;
        public PartyData.Party extra;
    }
}
