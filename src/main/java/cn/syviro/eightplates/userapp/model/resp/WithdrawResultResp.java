/*
 * Response wrapper holding one WithDrawResult object in data, declared without an @Expose
 * annotation.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.user.walllet.WithDrawResult;

public class WithdrawResultResp extends BaseResp {
    public WithDrawResult data;
}
