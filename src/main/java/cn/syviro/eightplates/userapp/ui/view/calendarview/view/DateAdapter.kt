/*
 * Feeds a calendar RecyclerView from a list of DateBean items, where each item's type picks the
 * layout: type 1 shows a group title and any other type shows a dated row with lunch and dinner
 * buttons. setNewList replaces the whole list and redraws everything. onBindViewHolder lets
 * DateHolder style the row, then, for type 2 only, wires both buttons to the listener given to
 * setOnItemClickListener. The meal choice lives in the companion's lunchOrdinner, which every
 * instance shares and which bindView reads to decide which button to highlight.
 */
package cn.syviro.eightplates.userapp.ui.view.calendarview.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.syviro.eightplates.library.utils.ResUtil
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.view.calendarview.bean.DateBean

import kotlinx.android.synthetic.main.item_calendar_date.view.*
import kotlinx.android.synthetic.main.item_calendar_title.view.*

class DateAdapter : RecyclerView.Adapter<DateAdapter.DateHolder>() {
    // Owned copy of the data: setNewList copies the caller's items into it, so adding to or
    // removing from the caller's list later does not change what is shown.
    private val mList = ArrayList<DateBean>()
    // Receives the bean, the tapped button view and the adapter position. While null, a tap only
    // updates lunchOrdinner.
    private var onRvItemClickListener: ((DateBean, View, Int) -> Unit)? = null

    fun setNewList(list: List<DateBean>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((DateBean, View, Int) -> Unit)?) {
        onRvItemClickListener = listener
    }


    // 1表示是第一表剩 2表示第二种
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateHolder {
        return when (viewType) {
            1 -> DateHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_title, parent, false))
            else -> DateHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_date, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    // The bean's type doubles as the view type, so onCreateViewHolder gets 1 for titles and any
    // other value for date rows.
    override fun getItemViewType(position: Int): Int {
        return mList[position].type
    }

    override fun onBindViewHolder(holder: DateHolder, position: Int) {
        holder.bindView(mList[position])
        // Only type 2 rows get click handlers. The position is captured at bind time and used to
        // index mList when the tap happens.
        if (mList[position].type == 2) {
            holder.itemView.findViewById<TextView>(R.id.rb_lunch).setOnClickListener {
                onRvItemClickListener?.invoke(mList[position], holder.itemView.findViewById(R.id.rb_lunch), position)
                // Records lunch in the shared state. No refresh is requested here, so the
                // highlight appears only when the row is bound again.
                lunchOrdinner = 1
            }
            holder.itemView.findViewById<TextView>(R.id.rb_dinner).setOnClickListener {
                onRvItemClickListener?.invoke(mList[position], holder.itemView.findViewById(R.id.rb_dinner), position)
                //保存点击状态 1表示中餐 2表示晚餐 0表示为点击
                lunchOrdinner = 2
            }

        }
    }

    class DateHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        fun bindView(bean: DateBean) {
            when (bean.type) {
                1 -> {
                    itemView.tv_calender_title.text = bean.groupName
                }
                else -> {
                    // Both buttons are reset to the grey style first because holders are recycled;
                    // without this, a row could keep the orange highlight of an earlier bean.
                    itemView.rb_lunch.setTextColor(ResUtil.getResColor(R.color.text_66))
                    //重置样式
                    itemView.rb_lunch.background =
                        ResUtil.getResDrawable(R.drawable.base_e2e2e2_5radius_shape)
                    itemView.rb_dinner.setTextColor(ResUtil.getResColor(R.color.text_66))
                    itemView.rb_dinner.background =
                        ResUtil.getResDrawable(R.drawable.base_e2e2e2_5radius_shape)
                    // A day of 0 or less marks a filler slot and leaves the date text empty.
                    // Otherwise the year, month and day are joined with the 年, 月 and 号 suffixes.
                    if (bean.day <= 0) {
                        itemView.tv_day.text = ""
                    } else {
                        itemView.tv_day.text = bean.year.toString() + "年" + bean.month.toString() + "月" + bean.day + "号"
                    }
                    // Highlights at most one button: lunch when lunchOrdinner is 1, dinner when it
                    // is 2, and neither when it is 0 or the bean is not the chosen day.
                    if (bean.isChooseDay && lunchOrdinner == 1) {
                        itemView.rb_lunch.setTextColor(ResUtil.getResColor(R.color.color_ff750f))
                        itemView.rb_lunch.background =
                            ResUtil.getResDrawable(R.drawable.base_ff750f_5radius_shape)
                    } else if (bean.isChooseDay && lunchOrdinner == 2) {
                        itemView.rb_dinner.setTextColor(ResUtil.getResColor(R.color.color_ff750f))
                        itemView.rb_dinner.background =
                            ResUtil.getResDrawable(R.drawable.base_ff750f_5radius_shape)
                    }
                }
            }

        }
    }

    companion object {
        /**
         * Lives in the companion, so the value outlasts new lists and every DateAdapter sees it.
         * Nothing in this class sets it back to 0.
         */
        var lunchOrdinner = 0
    }
}
