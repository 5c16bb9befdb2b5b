/*
 * Holds one body-condition note; every field defaults to an empty string, so a no-argument
 * instance can be built.
 */
package cn.syviro.eightplates.userapp.ui.kitchen.bean

data class ConditionBean(
        var id:String = "",  //id
        var condition_text: String = "", //身体说明
        var uid: String = "", //用户ID
        var timestamp: String = "", //时间戳
        var remark: String = ""
)
