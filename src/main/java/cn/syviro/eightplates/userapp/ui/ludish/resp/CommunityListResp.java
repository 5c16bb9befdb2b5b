/*
 * Response body whose data field holds a list of CommunityList entries, added to the common
 * BaseResp fields.
 */
package cn.syviro.eightplates.userapp.ui.ludish.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.ui.ludish.bean.CommunityList;

import java.util.List;

public class CommunityListResp extends BaseResp {
    public List<CommunityList> data;
}
