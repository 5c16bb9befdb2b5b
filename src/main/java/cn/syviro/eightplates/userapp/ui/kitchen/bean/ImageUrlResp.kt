/*
 * Wraps a list of ImageUrlBean records as the Gson-exposed data payload of a BaseResp reply.
 */
package cn.syviro.eightplates.userapp.ui.kitchen.bean

import cn.syviro.eightplates.library.BaseResp

import com.google.gson.annotations.Expose

data class ImageUrlResp(@Expose var data: List<ImageUrlBean>) : BaseResp()
