/*
 * Response wrapper for a list of favorited meals. Each MealExtra entry pairs an id and type with a
 * feast Package in extra, alongside size and isLast counts.
 */
package cn.syviro.eightplates.userapp.model.user.coupon;

import cn.syviro.eightplates.library.BaseResp;

import java.util.List;

public class FavoriteMeal extends BaseResp {

    public FavoriteMealList data;

    public class FavoriteMealList {
        public List<MealExtra> list;
        public int size;
        public int isLast;
    }

    public class MealExtra {
        public int id;
        public int type;
        /**
         * The type is written fully qualified so it is not confused with java.lang.Package.
         */
        public cn.syviro.eightplates.userapp.model.feast.Package extra;
    }
}
