/*
 * Response wrapper whose data field receives one CurFund object from the parsed reply.
 */
package cn.syviro.eightplates.userapp.model.rx;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.CurFund;

import com.google.gson.annotations.Expose;

public class CurFundResp extends BaseResp{
    @Expose
    public CurFund data;
}
