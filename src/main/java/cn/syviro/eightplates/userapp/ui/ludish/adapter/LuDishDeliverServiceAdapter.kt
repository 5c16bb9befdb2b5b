/*
 * Fills each row of the address list with the name of its Tip, the AMap search suggestion; no
 * other Tip field is shown.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter

import cn.syviro.eightplates.userapp.R

import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 详细地址信息。
 */
class LuDishDeliverServiceAdapter : BaseQuickAdapter<Tip, BaseViewHolder>(R.layout.ludish_deliver_service_item) {

    override fun convert(helper: BaseViewHolder?, item: Tip?) {
        helper?.setText(R.id.tv_address_name,item?.name)
    }

}
