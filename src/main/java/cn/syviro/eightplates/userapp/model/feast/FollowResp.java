/*
 * Response type extending BaseResp whose data field carries one Follow result.
 */
package cn.syviro.eightplates.userapp.model.feast;

import cn.syviro.eightplates.library.BaseResp;

import com.google.gson.annotations.Expose;

/**
 * 关注返回参数
 */
public class FollowResp extends BaseResp {
    @Expose
    public Follow data;
}
