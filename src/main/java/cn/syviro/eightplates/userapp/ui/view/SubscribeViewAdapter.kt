/*
 * Binds each list entry to its row. The entry's date is multiplied by 1000 and formatted as
 * yyyy-MM-dd. The lunch and dinner views are coloured and enabled from their status fields. A
 * status of 0 greys the view out and disables it; any other value, including a null item, makes it
 * orange and enabled. Taps on either view pass the item, the tapped view and the adapter position
 * to the listener.
 */
package cn.syviro.eightplates.userapp.ui.view

import android.view.View
import android.widget.TextView

import cn.syviro.eightplates.library.utils.DateUtils
import cn.syviro.eightplates.library.utils.ResUtil
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.bean.NewCompanyList

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SubscribeViewAdapter : BaseQuickAdapter<NewCompanyList.CookSignDetailBean.DataBean.ListBean, BaseViewHolder>(R.layout.subscribe_view_item) {
    override fun convert(helper: BaseViewHolder?, item: NewCompanyList.CookSignDetailBean.DataBean.ListBean?) {
        // Multiplies date by 1000, so a date of 2 becomes 2000; when the item or its date is null,
        // 0 is passed.
        val format = DateUtils.getStringByFormat(item?.date?.times(1000) ?: 0, "yyyy-MM-dd")
        helper?.setText(R.id.tv_time, format)
        val tvLunch = helper?.getView<TextView>(R.id.tv_lunch)
        val tvDinner = helper?.getView<TextView>(R.id.tv_dinner)
        // Both branches set colour and enabled state because rows are recycled; without the else,
        // a reused row would keep an earlier disabled look.
        if (item?.dinnerStatus == 0) {
            tvDinner?.setTextColor(ResUtil.getResColor(R.color.color_dddddd))
            tvDinner?.isEnabled = false
        } else {
            tvDinner?.setTextColor(ResUtil.getResColor(R.color.color_ff6d07))
            tvDinner?.isEnabled = true
        }
        if (item?.lunchStatus == 0) {
            tvLunch?.setTextColor(ResUtil.getResColor(R.color.color_dddddd))
            tvLunch?.isEnabled = false
        } else {
            tvLunch?.setTextColor(ResUtil.getResColor(R.color.color_ff6d07))
            tvLunch?.isEnabled = true
        }

        tvLunch?.setOnClickListener {
            // The position is read when the click happens, not when the row is bound, so it
            // reflects moves since binding.
            onItemClickListener?.invoke(item, tvLunch, helper!!.adapterPosition)
        }

        tvDinner?.setOnClickListener {
            onItemClickListener?.invoke(item, tvDinner, helper!!.adapterPosition)
        }
    }

    /**
     * While this is null, taps on lunch or dinner do nothing.
     */
    private var onItemClickListener: ((NewCompanyList.CookSignDetailBean.DataBean.ListBean?, View, Int) -> Unit)? = null

    fun setItemClickListener(listener: ((NewCompanyList.CookSignDetailBean.DataBean.ListBean?, View, Int) -> Unit)?) {
        onItemClickListener = listener
    }
}
