/*
 * Holds a selected flag, an icon resource id and a description.
 */
package cn.syviro.eightplates.userapp.ui.vip.bean

data class VipGrade (
        var select : Boolean = false,
        var vipGradeIcon :Int,
        var des : String = "")
