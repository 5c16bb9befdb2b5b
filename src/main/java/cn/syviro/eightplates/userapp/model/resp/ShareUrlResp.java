/*
 * Response wrapper holding one ShareUrl object in data, declared without an @Expose marker.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.comm.ShareUrl;

public class ShareUrlResp extends BaseResp {
    public ShareUrl data;
}
