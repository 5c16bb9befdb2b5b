/*
 * Card model whose nested classes mirror the JSON path cookSignDetail.data.list. Every default is
 * an empty value, so an instance built without arguments has no null fields.
 */
package cn.syviro.eightplates.userapp.ui.bean

/**
 * A company/chef card of the home tab with its booking strip (dates in seconds, status 0 = full).
 */
data class NewCompanyList(
    var id: Int = 0,
    var name: String = "",
    var cook_image: String = "",
    var like_num: Int = 0,
    var comments_num: Int = 0,
    var share_num: Int = 0,
    var video_url: String = "",
    var cookSignDetail: CookSignDetailBean = CookSignDetailBean()
) {
    data class CookSignDetailBean(var data: DataBean = DataBean()) {
        data class DataBean(var list: List<ListBean> = ArrayList()) {
            data class ListBean(var date: Long = 0, var lunchStatus: Int = 0, var dinnerStatus: Int = 0)
        }
    }
}
