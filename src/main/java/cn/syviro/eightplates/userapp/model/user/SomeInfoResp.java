/*
 * Response wrapper whose data field carries one SomeInfo payload.
 */
package cn.syviro.eightplates.userapp.model.user;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

public class SomeInfoResp extends BaseResp {
    @Expose public SomeInfo data;
}
