package cn.syviro.eightplates.userapp.ui.kitchen.bean

/**
 * 身体样子的图片url实体类
 */
data class ImageUrlBean(
        var id: String = "", //id
        var image_url: String = "", //图片url
        var uid: String = "", //用户ID
        var timestamp: String = ""
)
