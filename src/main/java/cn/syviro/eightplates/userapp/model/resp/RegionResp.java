/*
 * Plain holder for a list of Region objects; it does not extend BaseResp.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.userapp.model.entity.Region;

import java.util.List;

public class RegionResp {
    public List<Region> data;
}
