/*
 * Gson answer wrapping the card list in data, which defaults to an empty list when built without
 * arguments.
 */
package cn.syviro.eightplates.userapp.ui.bean

import cn.syviro.eightplates.library.BaseResp

import com.google.gson.annotations.Expose

/**
 * Page of home-tab company cards from /common/newCompanyList.
 */
data class NewCompanyResp(@Expose var data: Data = Data()) : BaseResp() {
    data class Data(var list: List<NewCompanyList> = ArrayList())
}
