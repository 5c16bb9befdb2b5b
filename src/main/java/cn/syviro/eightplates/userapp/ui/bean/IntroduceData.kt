/*
 * Mutable data holder pairing two integer fields with two string fields.
 */
package cn.syviro.eightplates.userapp.ui.bean

data class IntroduceData(
    var introduce: Int = 0,
    var introduceTitle: Int = 0,
    var description: String = "",
    var title: String = ""
)
