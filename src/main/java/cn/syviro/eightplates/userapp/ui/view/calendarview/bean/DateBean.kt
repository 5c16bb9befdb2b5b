package cn.syviro.eightplates.userapp.ui.view.calendarview.bean

/**
 * A row of the date picker: type 1 = month title (groupName), 2 = day (day <= 0 is a blank cell).
 */
data class DateBean(
    var type: Int = 2,
    var groupName: String = "",
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
    var isChooseDay: Boolean = false
)
