/*
 * Response wrapper whose data is a BaseListResp of SingleTagList items, declared without @Expose.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.SingleTagList;

public class SingleTagListResp extends BaseResp {
    public BaseListResp<SingleTagList> data;
}
