package cn.syviro.eightplates.userapp.ui.bean

/**
 * A dish category row of the ludish order screen; status "1" = selected, count = dishes in cart.
 */
data class OutBean(
    var id: Long = 0,
    var name: String = "",
    var status: String = "0",
    var count: Int = 0
)
