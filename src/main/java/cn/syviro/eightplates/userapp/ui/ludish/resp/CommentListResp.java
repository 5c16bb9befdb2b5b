/*
 * Response body whose data field carries a list of CommentBean items on top of the fields it
 * inherits from BaseResp.
 */
package cn.syviro.eightplates.userapp.ui.ludish.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.ui.ludish.bean.CommentBean;

import java.util.List;

public class CommentListResp extends BaseResp {

    public List<CommentBean> data;
}
