/*
 * Shows one FoodBean per row: name, quantity and price as text, plus the picture Fresco loads from
 * image_url.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter

import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.model.user.order.FoodBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class LuDishDetailsAdapter : BaseQuickAdapter<FoodBean,BaseViewHolder>(R.layout.ludish_details_item) {
    override fun convert(helper: BaseViewHolder?, item: FoodBean?) {
       helper?.setText(R.id.tv_food_name,item?.name)
       // The string template prints "null" when the item or its num is null.
       helper?.setText(R.id.tv_food_number,"${item?.num}")
       helper?.setText(R.id.tv_price,item?.price)
       helper?.getView<SimpleDraweeView>(R.id.sdv_avatar)?.setImageURI(item?.image_url)
    }

}
