/*
 * Shows the calendar entries returned by CalendarModel for the company id passed in the launching
 * intent, and lets the user pick a day and a meal. Each tap on a row's lunch or dinner button
 * writes the meal and date into the activity's own intent and moves the chosen mark to that entry.
 * The toolbar's right button then returns that intent as an OK result. startUI opens the screen
 * for a result from a fragment.
 */
package cn.syviro.eightplates.userapp.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syviro.eightplates.library.adapter.DividerItemDecoration
import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.library.widget.AppToolber
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.adapter.CalendarAdapter
import cn.syviro.eightplates.userapp.ui.bean.CalendarBean
import cn.syviro.eightplates.userapp.ui.bean.CalendarResp
import cn.syviro.eightplates.userapp.ui.model.CalendarModel

class CalendarActivity : BaseActivity() {
    var mCalendarBean: CalendarBean? = null
    /**
     * Replaced as a whole on each response, and click positions index into it, so it must hold the
     * same list the adapter shows.
     */
    var caledarBeanList: List<CalendarBean> = ArrayList()
    val calendarAdapter: CalendarAdapter = CalendarAdapter()

    val calendarModel: CalendarModel by lazy { CalendarModel() }


    /**
     * The activity's own launch intent is reused as the result, so the result also carries
     * company_id, and extras written by earlier taps stay until they are overwritten.
     */
    val mIntent: Intent by lazy { intent }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendars)

        // 1dp的灰色分割线
        val drawable = ContextCompat.getDrawable(this, R.drawable.div_gray_1dp)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(false)
        recyclerView.isFocusable = false
        recyclerView.adapter = calendarAdapter

        recyclerView.addItemDecoration(DividerItemDecoration(drawable))

        // The observer is attached before the request below is made, so the response is applied to
        // the list and adapter once it arrives.
        calendarModel.getCalendarList().observe(this, Observer<CalendarResp> {
            caledarBeanList = it.data.list
            calendarAdapter.setNewList(caledarBeanList)
        })

        // This is 0 when the caller passed no company_id.
        val intExtra = intent.getIntExtra("company_id", 0)
        calendarModel.getCalendarList(intExtra)

        // The entry is read from caledarBeanList by position, not from the bean passed in, so it
        // depends on the two lists matching.
        calendarAdapter.setOnItemClickListener { calendarBean, view, position ->
            mCalendarBean = caledarBeanList[position]
            // A tap on any other view in the row leaves the meal extra unchanged but still updates
            // the date and the selection.
            if (view.id == R.id.rb_lunch) {
                mIntent.putExtra("lunchdinner", "午餐")
            } else if (view.id == R.id.rb_dinner) {
                mIntent.putExtra("lunchdinner", "晚餐")
            }
            mIntent.putExtra("date", mCalendarBean?.date)

            updateSelectDay(caledarBeanList[position])
        }


        findViewById<AppToolber>(R.id.toolbar).setListener(object : AppToolber.Listener(){
            override fun onClickRightView1(v: View?) {
                super.onClickRightView1(v)
                // If no row was tapped, the result holds only the launch extras.
                setResult(Activity.RESULT_OK, mIntent)
                finish()
            }
        })
    }


    /*
    * 取消上次选中的日期, 选中新的日期, 并刷新这两项
    * */
    @Suppress("NAME_SHADOWING")
    fun updateSelectDay(bean: CalendarBean) {
        // Both lookups find the same first chosen entry; if there is none, the index is -1 and
        // nothing is unmarked or refreshed.
        val fromCalendar = caledarBeanList.find { it.isChooseDay }
        val fromPosition =  caledarBeanList.indexOfFirst { it.isChooseDay }

        fromCalendar?.run {
            isChooseDay = false
        }

        bean.isChooseDay = true
        // For example, if entry 2 was chosen and entry 5 is tapped, rows 2 and 5 are redrawn.
        // Tapping 5 again redraws row 5 twice, and it stays chosen.
        val selectedPosition = caledarBeanList.indexOf(bean)
        if (fromPosition != -1) {
            calendarAdapter.notifyItemChanged(fromPosition)
        }
        if (selectedPosition != -1) {
            calendarAdapter.notifyItemChanged(selectedPosition)
        }
    }


    companion object {
        @JvmStatic
        fun startUI(fragment: Fragment?, company_id: Int, requestCode:Int) {
            // With a null fragment, the intent gets a null context and no activity is started.
            val intent = Intent(fragment?.context, CalendarActivity::class.java)
            intent.putExtra("company_id", company_id)
            fragment?.startActivityForResult(intent, requestCode)
        }
    }
}
