/*
 * Feeds a RecyclerView with CalendarBean rows, inflating a title layout for TYPE_DATE_TITLE rows
 * and a date layout for all others. setNewList replaces the whole list and redraws it. For
 * TYPE_DATE_NORMAL rows, tapping rb_lunch or rb_dinner calls the registered callback with the
 * bean, the tapped view and the position, then records the meal in the companion's lunchOrdinner.
 * bindView greys both buttons first, then highlights lunch or dinner only when the bean's
 * isChooseDay is set and lunchOrdinner matches, so the caller must mark the bean and rebind for a
 * highlight to show.
 */
package cn.syviro.eightplates.userapp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.syviro.eightplates.library.utils.DateUtils
import cn.syviro.eightplates.library.utils.ResUtil
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.bean.CalendarBean

/**
 * 日历view的adapter
 */
class CalendarAdapter: RecyclerView.Adapter<CalendarAdapter.DateHolder>() {
    /**
     * The adapter's own list: setNewList copies the caller's elements into it, so later adds or
     * removes on the caller's list don't reach the adapter.
     */
    private val mList = mutableListOf<CalendarBean>()
    //点击事件
    private var onRvItemClickListener: ((CalendarBean, View, Int)->Unit) ?= null
    /**
     * Passing null removes the callback, and taps then only update lunchOrdinner.
     */
    fun setOnItemClickListener(onRvItemClickListener: ((CalendarBean, View, Int)->Unit)?) {
        this.onRvItemClickListener = onRvItemClickListener

    }

    fun setNewList(list: List<CalendarBean>){
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateHolder {
        return if (viewType == CalendarBean.TYPE_DATE_TITLE) {
            DateHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_title, parent, false))
        } else {
            DateHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_date, parent, false))
        }
    }

    override fun getItemCount(): Int {
       return mList.size
    }

    /**
     * The bean's type doubles as the view type, which onCreateViewHolder compares with
     * TYPE_DATE_TITLE.
     */
    override fun getItemViewType(position: Int): Int {
        return mList.get(position).type
    }
    /**
     * 1 - lunch
     * 2 - dinner
     */
    companion object{
        /**
         * Lives in the companion, so one value is shared by every CalendarAdapter and every row.
         * It is 0 until a meal button is tapped, and 0 highlights neither button.
         */
        var lunchOrdinner = 0
    }

    override fun onBindViewHolder(holder: DateHolder, position: Int) {
        //绑定数据
        holder?.bindView(mList?.get(position)!!)
        if (mList?.get(position)?.type == CalendarBean.TYPE_DATE_NORMAL) {
            //点击事件回掉
            holder?.itemView?.findViewById<TextView>(R.id.rb_lunch)?.setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {
                    // The callback runs before lunchOrdinner is set to 1, so it still sees the
                    // previous value; the dinner listener below keeps the same order.
                    onRvItemClickListener?.invoke(mList[position], holder.itemView.findViewById<TextView>(R.id.rb_lunch), position)
                    //赋值是lunch
                    lunchOrdinner = 1
                }
            })

            holder?.itemView?.findViewById<TextView>(R.id.rb_dinner)?.setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {
                    onRvItemClickListener?.invoke(mList[position], holder.itemView.findViewById<TextView>(R.id.rb_dinner), position)
                    //赋值是dinder
                    lunchOrdinner = 2
                }
            })
        }
    }

    class DateHolder: RecyclerView.ViewHolder{

        constructor(itemView: View) : super(itemView) {}

        /**
         * Title rows are left as inflated. Date rows reset both buttons to grey on every bind
         * because holders are recycled, so an orange highlight from another day can't carry over.
         */
        fun bindView(bean: CalendarBean){
            //日期
            if (bean.type!= CalendarBean.TYPE_DATE_TITLE) {
                //第一次进来肯定都是灰色的
                itemView?.findViewById<TextView>(R.id.rb_dinner)?.setTextColor(ResUtil.getResColor(R.color.text_66))
                itemView?.findViewById<TextView>(R.id.rb_dinner)?.setBackground(ResUtil.getResDrawable(R.drawable.base_e2e2e2_5radius_shape))

                itemView?.findViewById<TextView>(R.id.rb_lunch)?.setTextColor(ResUtil.getResColor(R.color.text_66))
                itemView?.findViewById<TextView>(R.id.rb_lunch)?.setBackground(ResUtil.getResDrawable(R.drawable.base_e2e2e2_5radius_shape))

                // bean.date holds seconds and the formatter takes milliseconds; for example, 86400
                // becomes 86400000, one day after the epoch.
                val day = DateUtils.getStringByFormat(bean.date * 1000, "yyyy年MM月dd日")
                itemView?.findViewById<TextView>(R.id.tv_day)?.text = day
                //这个时候根据他的状态来判断他有没有进入过点击事件
                //true是点击过的，点击过lunch就高亮lunch，点击过dinner就高亮dinner
                if (bean.isChooseDay && CalendarAdapter.lunchOrdinner == 1) {
                    // With lunchOrdinner 1, a chosen day shows lunch in orange and dinner stays
                    // grey; with 2 it is the reverse; with 0 a chosen day stays all grey.
                    itemView?.findViewById<TextView>(R.id.rb_lunch)?.setTextColor(ResUtil.getResColor(R.color.color_ff750f))
                    itemView?.findViewById<TextView>(R.id.rb_lunch)?.setBackground(ResUtil.getResDrawable(R.drawable.base_ff750f_5radius_shape))
                } else if (bean.isChooseDay && CalendarAdapter.lunchOrdinner == 2) {
                    itemView?.findViewById<TextView>(R.id.rb_dinner)?.setTextColor(ResUtil.getResColor(R.color.color_ff750f))
                    itemView?.findViewById<TextView>(R.id.rb_dinner)?.setBackground(ResUtil.getResDrawable(R.drawable.base_ff750f_5radius_shape))

                }


            }
        }
    }
}
