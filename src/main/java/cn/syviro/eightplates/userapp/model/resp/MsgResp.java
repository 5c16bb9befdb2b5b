/*
 * Response whose data is a bare list of Message items, with no paging fields.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.mall.Message;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MsgResp extends BaseResp {

    @Expose
    public List<Message> data;
}
