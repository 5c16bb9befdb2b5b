/*
 * Holds one order comment: four quality ratings kept as strings, a remark, an image URL and the
 * commenter's nested UserInfo.
 */
package cn.syviro.eightplates.userapp.ui.ludish.bean

data class CommentBean (
    var id: String,
    var order_id: String,
    var food_quality: String,
    var cook_quality: String,
    var ontime_quality: String,
    var serve_quality: String,
    var timestamp: String,
    var uid: String,
    var remark: String,
    var image_url: String,
    var user_info: UserInfo
)
