/*
 * Holds one recharge option; fund, refund, count and id have defaults, while name, desc, money and
 * limit_money must be passed.
 */
package cn.syviro.eightplates.userapp.ui.ludish.bean

data class ReChargeBean(
    var fund: String = "",
    var refund: String = "",
    var count: Int = 0,
    var id: Long = 0,
    var name: String,
    var desc: String,
    var money: Double,
    var limit_money: Double

)
