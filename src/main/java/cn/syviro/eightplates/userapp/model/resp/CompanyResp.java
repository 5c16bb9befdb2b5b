/*
 * Response whose data is a paged BaseListResp of Company items.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.Company;

import com.google.gson.annotations.Expose;

public class CompanyResp extends BaseResp {

    @Expose
    public BaseListResp<Company> data;
}
