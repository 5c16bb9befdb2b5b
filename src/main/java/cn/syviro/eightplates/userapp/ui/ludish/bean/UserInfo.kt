/*
 * Holds a user's name and avatar, nested in each CommentBean.
 */
package cn.syviro.eightplates.userapp.ui.ludish.bean

data class UserInfo  (
    var name : String,
    var avatar : String
)
