/*
 * Every property has a default, so data and its list are empty rather than null when the class is
 * built without arguments.
 */
package cn.syviro.eightplates.userapp.ui.bean

import cn.syviro.eightplates.library.BaseResp

import com.google.gson.annotations.Expose

/**
 * A company's schedule from /common/companySchedule.
 */
data class CalendarResp(@Expose var data: Data = Data()) : BaseResp() {
    data class Data(var list: List<CalendarBean> = ArrayList())
}
