/*
 * Paged list of the feast Package type, named by its full name, which avoids any mix-up with
 * java.lang.Package.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

public class PackageResp extends BaseResp {

    @Expose
    public BaseListResp<cn.syviro.eightplates.userapp.model.feast.Package> data;

}
