/*
 * Response whose data wraps the list of PackagePrice entries; neither of these fields carries
 * @Expose.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.party.PackagePrice;

import java.util.List;

public class PackagePriceResp extends BaseResp {

    public PackagePriceList data;

    public class PackagePriceList {
        public List<PackagePrice> list;
    }

}
