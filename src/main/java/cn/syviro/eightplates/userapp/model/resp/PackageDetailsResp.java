/*
 * Response that carries one PackageDetails object as its data.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.PackageDetails;

import com.google.gson.annotations.Expose;

public class PackageDetailsResp extends BaseResp {

    @Expose
    public PackageDetails data;
}
