/*
 * Response wrapper whose data is a bare list of SkuData, not wrapped in BaseListResp.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.entity.SkuData;

import java.util.List;

public class SkuDataResp extends BaseResp {
    public List<SkuData> data;
}
