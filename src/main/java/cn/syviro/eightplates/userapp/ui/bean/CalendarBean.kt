/*
 * Kotlin data class for one schedule row; type selects a title row or a day row using the two
 * constants, and every field has a default.
 */
package cn.syviro.eightplates.userapp.ui.bean

/**
 * One row of a company's schedule: a month title or a day (date in seconds); status 1 = free.
 */
data class CalendarBean(
    var type: Int = TYPE_DATE_NORMAL,
    var date: Long = 0,
    var isChooseDay: Boolean = false,
    var lunchStatus: Int = 0,
    var dinnerStatus: Int = 0
) {
    companion object {
        const val TYPE_DATE_TITLE = 1
        const val TYPE_DATE_NORMAL = 2
    }
}
