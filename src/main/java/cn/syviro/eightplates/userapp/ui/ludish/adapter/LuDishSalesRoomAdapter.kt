/*
 * Lists nearby stores from NearByAddress items. Each row shows a logo, name, delivery-type label,
 * read-only star rating, distance, address and opening hours. tv_select_me is registered for the
 * adapter's child-click callback.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter

import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddress

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.iarcuschin.simpleratingbar.SimpleRatingBar

/**
 * 销售门店列表
 */
class LuDishSalesRoomAdapter : BaseQuickAdapter<NearByAddress, BaseViewHolder>(R.layout.ludish_sales_room_item){
    override fun convert(helper: BaseViewHolder?, item: NearByAddress?) {
        helper?.addOnClickListener(R.id.tv_select_me)
        helper?.getView<SimpleDraweeView>(R.id.iv_logo)?.setImageURI(item?.image_url)
        helper?.setText(R.id.tv_name,item?.name)
        // Delivery codes 1 to 4 map to fixed labels. Any other code, or a null item, leaves the
        // label empty.
        val appType:String = when(item?.delivery_type){
            1-> "自提"
            2-> "外送"
            3-> "次日达"
            4-> "预售"
            else -> ""
        }
        helper?.setText(R.id.tv_good_at,appType)
        val star:Int? = item?.ranking
        val ratingBars = helper?.getView<SimpleRatingBar>(R.id.ratingBars)
        // With no ranking, the bar keeps whatever rating it already had.
        if(star != null && ratingBars != null){
            ratingBars.rating = star.toFloat()
        }
        // Disabled so the stars only display the ranking and cannot be changed by touch.
        ratingBars?.isEnabled = false


        // The distance is printed as given with "Km" appended, e.g. 1.5 becomes "1.5Km".
        helper?.setText(R.id.tv_distance,"${item?.distance}Km")
        helper?.setText(R.id.tv_address,item?.addr)
        helper?.setText(R.id.tv_time,"门店营业时间：${item?.working_hour}")
    }


}
