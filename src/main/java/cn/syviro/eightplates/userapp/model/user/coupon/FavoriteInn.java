package cn.syviro.eightplates.userapp.model.user.coupon;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.Company;

import java.util.List;

/**
 * Response wrapper for a list of favorited inns. Each InnExtra entry pairs an id and type with a
 * Company object in extra, alongside size and isLast counts.
 */
public class FavoriteInn extends BaseResp {

    public FavoriteInnList data;

    public class FavoriteInnList {
        public List<InnExtra> list;
        public int size;
        public int isLast;
    }

    public class InnExtra {
        public int id;
        public int type;
        public Company extra;
    }
}
