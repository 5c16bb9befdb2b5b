/*
 * Binds each ListBean to subscribe_view_item. It shows the item's date and colours and enables the
 * lunch and dinner buttons from lunchStatus and dinnerStatus. Taps on either button go to the
 * callback set through setItemClickListener, together with the item, the tapped view and the
 * holder's current adapter position.
 */
package cn.syviro.eightplates.userapp.ui.adapter

import android.view.View
import android.widget.TextView

import cn.syviro.eightplates.library.utils.DateUtils
import cn.syviro.eightplates.library.utils.ResUtil
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.bean.NewCompanyList

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CalendarViewAdapter:BaseQuickAdapter<NewCompanyList.CookSignDetailBean.DataBean.ListBean,BaseViewHolder>(R.layout.subscribe_view_item){
    private var onItemClickListener: ((NewCompanyList.CookSignDetailBean.DataBean.ListBean?, View, Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, item: NewCompanyList.CookSignDetailBean.DataBean.ListBean?) {
        // date holds seconds and is scaled to milliseconds; a null item or date falls back to 0,
        // so time 0 is what gets formatted.
        val dinner_day=DateUtils.getStringByFormat((item?.date?:0L)*1000,"yyyy-MM-dd")
        helper?.setText(R.id.tv_time,dinner_day)
        val tv_lunch=helper?.getView<TextView>(R.id.tv_lunch)
        val tv_dinner=helper?.getView<TextView>(R.id.tv_dinner)

        // Only a status of 0 disables and greys a button; any other value, and a null item,
        // enables it in orange.
        if(item?.dinnerStatus==0){
            tv_dinner?.setTextColor(ResUtil.getResColor(R.color.color_dddddd))
            tv_dinner?.isEnabled=false
        }else{
            tv_dinner?.setTextColor(ResUtil.getResColor(R.color.color_ff6d07))
            tv_dinner?.isEnabled=true
        }
        if(item?.lunchStatus==0){
            tv_lunch?.setTextColor(ResUtil.getResColor(R.color.color_dddddd))
            tv_lunch?.isEnabled=false
        }else{
            tv_lunch?.setTextColor(ResUtil.getResColor(R.color.color_ff6d07))
            tv_lunch?.isEnabled=true
        }
        //点击事件
        tv_lunch?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // adapterPosition is read at tap time rather than bind time, so it follows later
                // inserts or removals, and a disabled button doesn't deliver the click.
                onItemClickListener?.invoke(item,tv_lunch,helper!!.adapterPosition)
            }
        })
        tv_dinner?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                onItemClickListener?.invoke(item,tv_dinner,helper!!.adapterPosition)
            }
        })



    }

    /**
     * Null clears the callback, and taps then do nothing.
     */
    fun setItemClickListener(onItemClickListener:((NewCompanyList.CookSignDetailBean.DataBean.ListBean?, View, Int) -> Unit)?){
        this.onItemClickListener=onItemClickListener

    }

}
