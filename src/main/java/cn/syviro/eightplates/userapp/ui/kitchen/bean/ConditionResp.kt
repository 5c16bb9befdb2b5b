/*
 * Wraps a single ConditionBean as the Gson-exposed data payload of a BaseResp reply.
 */
package cn.syviro.eightplates.userapp.ui.kitchen.bean

import cn.syviro.eightplates.library.BaseResp

import com.google.gson.annotations.Expose

data class ConditionResp(@Expose var data: ConditionBean) : BaseResp()
