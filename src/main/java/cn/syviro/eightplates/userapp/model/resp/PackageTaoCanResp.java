/*
 * Response wrapper that Gson fills with a single PackageTaoCan object in data, alongside whatever
 * BaseResp declares.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.PackageTaoCan;

import com.google.gson.annotations.Expose;

public class PackageTaoCanResp extends BaseResp {
    @Expose
    public PackageTaoCan data;
}
