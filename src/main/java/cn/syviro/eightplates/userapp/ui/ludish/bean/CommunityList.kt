package cn.syviro.eightplates.userapp.ui.ludish.bean

/**
 * A community a head can apply for; share_rate is a percentage.
 */
data class CommunityList(
    var id: Int = 0,
    var name: String = "",
    var share_rate: Int = 0,
    var phone: String = ""
)
