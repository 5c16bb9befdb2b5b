/*
 * Response wrapper that receives one Qrcode object in its data field during Gson parsing.
 */
package cn.syviro.eightplates.userapp.model.resp;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.feast.Qrcode;

import com.google.gson.annotations.Expose;

public class QrcodeResp extends BaseResp {
    @Expose
    public Qrcode data;
}
