/*
 * Response wrapper whose data field receives one CurFirstFund object from the parsed reply.
 */
package cn.syviro.eightplates.userapp.model.rx;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.CurFirstFund;

import com.google.gson.annotations.Expose;

public class CurFirstFundResp extends BaseResp{
    @Expose
    public CurFirstFund data;
}
