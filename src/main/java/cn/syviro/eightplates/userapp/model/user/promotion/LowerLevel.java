/*
 * Paged response of LowerLevelBean records: data wraps isLast and size integers plus the list, the
 * same layout as the Article page.
 */
package cn.syviro.eightplates.userapp.model.user.promotion;

import cn.syviro.eightplates.library.BaseResp;

import java.util.List;

public class LowerLevel  extends BaseResp{

    /**
     * isLast : 1
     * size : 1
     */

    public LowerLevelList data;

    public class LowerLevelList{

        public int isLast;
        public int size;
        public List<LowerLevelBean> list ;
    }

}
