/*
 * Lets the user pick a day and a meal from a calendar and hands both back to the caller as an
 * activity result. A fragment starts it through startUI with a company id, which initData passes
 * to CalendarModel. When the model's LiveData emits, each returned day is turned into a scheme
 * entry that marks it on the calendar. Day taps, the meal buttons and the toolbar's right button
 * all share the selectDate and foodsTime fields, and the toolbar button writes them into the
 * result.
 */
package cn.syviro.eightplates.userapp.ui.index

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.library.utils.DateUtils
import cn.syviro.eightplates.library.utils.ResUtil
import cn.syviro.eightplates.library.widget.AppToolber
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.bean.CalendarBean
import cn.syviro.eightplates.userapp.ui.model.CalendarModel
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import kotlinx.android.synthetic.main.activity_index.*
import java.util.ArrayList
import java.util.HashMap

class DateSelectionActivity : BaseActivity(),
    CalendarView.OnCalendarSelectListener,
    CalendarView.OnCalendarLongClickListener,
    CalendarView.OnYearChangeListener {

    /**
     * Set only in onCalendarSelect, so it stays at its initial value if the user confirms before
     * tapping a day.
     */
    private var selectDate = ""
    /**
     * Set by the meal buttons and by onCalendarSelect, and sent back under the "lunchdinner"
     * extra.
     */
    private var foodsTime = ""
    val calendarModel: CalendarModel by lazy {
        CalendarModel()
    }
    /**
     * Replaced with the list from each LiveData emission.
     */
    var caledarBeanList: List<CalendarBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_index)

        initListener()
        initData()

    }

    private fun initListener() {
        calendarView.setOnYearChangeListener(this)
        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnCalendarLongClickListener(this, false)
        toolbar.setListener(object : AppToolber.Listener() {
            override fun onClickRightView1(v: View) {
                super.onClickRightView1(v)
                // The extras go onto the Intent that launched this activity, and that same Intent
                // is returned as the result, so the caller also gets "company_id" back.
                getIntent().putExtra("lunchdinner", foodsTime)
                getIntent().putExtra("date", selectDate)
                setResult(Activity.RESULT_OK, getIntent())
                finish()

            }
        })
        ivPre.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                calendarView.scrollToPre()
            }
        })
        ivNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                calendarView.scrollToNext()
            }
        })

        // The meal buttons only recolor the two labels and set foodsTime. They do not check
        // whether the selected day has that meal.
        tvDinner.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tvDinner.setTextColor(
                    ResUtil.getResColor(R.color.color_ff750f))
                tvLunch.setTextColor(
                    ResUtil.getResColor(R.color.color_e2e2e2))
                foodsTime = "晚餐"
            }
        })
        tvLunch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tvLunch.setTextColor(
                    ResUtil.getResColor(R.color.color_ff750f))

                tvDinner.setTextColor(
                    ResUtil.getResColor(R.color.color_e2e2e2))
                foodsTime = "午餐"

            }
        })
    }

    private fun initData() {
        // Created once, outside the observer, so entries from earlier emissions stay in the map
        // when a later emission adds more.
        val scheme_map = HashMap<String, Calendar>()
        val color = ContextCompat.getColor(
            application,
            R.color.color_ff750f
        )

        // Falls back to 0 when the caller did not pass "company_id".
        val company_id = getIntent().getIntExtra("company_id", 0)
        calendarModel.getCalendarList(company_id)
        // Observing with this activity as the lifecycle owner stops updates once the activity is
        // destroyed.
        calendarModel.getCalendarList().observe(this, Observer {

            caledarBeanList = it.data.list
            for (bean in caledarBeanList) {
                // The multiplication treats bean.date as seconds and converts it to milliseconds,
                // e.g. 1,600,000,000 becomes 1,600,000,000,000.
                var calendar = DateUtils.getLongToCalendar((bean.date * 1000).toLong())
                val year = calendar.get(java.util.Calendar.YEAR)
                // java.util.Calendar counts months from 0, so adding 1 gives the 1 to 12 month the
                // calendar widget uses, e.g. 0 becomes 1.
                val month = calendar.get(java.util.Calendar.MONTH) + 1
                val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)

                scheme_map.put(
                    getSchemeCalendar(
                        year,
                        month,
                        day,
                        color,
                        bean.lunchStatus,
                        bean.dinnerStatus
                    ).toString(),
                    getSchemeCalendar(
                        year,
                        month,
                        3,
                        color,
                        bean.lunchStatus,
                        bean.dinnerStatus
                    )
                )
            }

            calendarView.setSchemeDate(scheme_map)
        })
    }

    /**
     * Builds a widget Calendar for one day, carrying the scheme color and both meal statuses that
     * onCalendarSelect reads back.
     */
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        lunchStatus: Int,
        dinnerStatus: Int
    ): Calendar {
        val calendar = Calendar()
        calendar.setYear(year)
        calendar.setMonth(month)
        calendar.setDay(day)

        calendar.setSchemeColor(color)
        calendar.setDinnerStatus(dinnerStatus)
        calendar.setLunchStatus(lunchStatus)
        return calendar
    }

    companion object {
        /**
         * The result is delivered to the fragment's onActivityResult under the given requestCode.
         */
        fun startUI(fragment: Fragment, company_id: Int, requestCode: Int) {
            Intent(fragment.context, DateSelectionActivity::class.java).run {
                putExtra("company_id", company_id)
                fragment.startActivityForResult(this, requestCode)
            }
        }
    }

    /**
     * Called both for taps and for programmatic selection, as isClick shows. Both kinds update the
     * header, the selected-date text and the meal labels.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {

        tvTime.setText(
            calendar.getYear().toString() + "年" + calendar.getMonth() + "月")


        // Builds year, month and day joined by the 年, 月 and 日 markers, using the widget's 1-based
        // month.
        selectDate =
            calendar.getYear().toString() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日"
        tvSelectTime.text = selectDate



        // The lunch check runs first and the dinner check second. When both statuses are 1,
        // foodsTime ends up as the dinner string. When neither is 1, foodsTime keeps whatever
        // value it had before.
        if (calendar.lunchStatus == 1) {
            foodsTime = "午餐"
            tvLunch.setTextColor(
                ResUtil.getResColor(R.color.color_ff750f))
        } else {
            tvLunch.setTextColor(
                ResUtil.getResColor(R.color.color_e2e2e2))
        }

        if (calendar.dinnerStatus == 1) {
            foodsTime = "晚餐"
            tvDinner.setTextColor(
                ResUtil.getResColor(R.color.color_ff750f))
        } else {
            tvDinner.setTextColor(
                ResUtil.getResColor(R.color.color_e2e2e2))
        }

    }

    /**
     * Long clicks are only logged. They do not change the selection or the result.
     */
    override fun onCalendarLongClick(calendar: Calendar) {
        Log.e(
            "onDateLongClick",
            "  -- " + calendar.day + "  --  " + calendar.month
        )
    }

    override fun onCalendarLongClickOutOfRange(calendar: Calendar) {
    }

    override fun onCalendarOutOfRange(calendar: Calendar) {
    }

    override fun onYearChange(year: Int) {
    }
}
