/*
 * Shows the user's phone and nickname and lets them set birthdays for seven family members, then
 * saves the birthdays through PersonalModel. onCreate asks the model for the stored info, and the
 * userInfo observer copies the returned birthdays into the seven text fields. Tapping a field
 * records which one it is in birthdayFlag and opens a single shared date picker, whose callback
 * writes the formatted date back into that field. The save button gathers all seven texts into a
 * map and calls performInfo in a coroutine. When performInfoResp emits, the screen shows a toast,
 * opens MainActivity and closes itself.
 */
package cn.syviro.eightplates.userapp.ui.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.syviro.eightplates.library.helper.GlobalCoroutineExceptionHandler
import cn.syviro.eightplates.library.ui.BaseXActivity
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.data.local.LoginManager
import cn.syviro.eightplates.userapp.ui.MainActivity
import cn.syviro.eightplates.userapp.ui.model.PersonalModel
import cn.syviro.eightplates.userapp.utils.ToastUtils

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_personal_data.*
import kotlinx.coroutines.launch

class PersonalDataActivity : BaseXActivity<PersonalModel>() {
    /**
     * One picker serves all seven fields; it stays null until initCustomTimePicker runs, so a tap
     * before then does nothing.
     */
    private var pvCustomTime: TimePickerView? = null
    /**
     * Written by each birthday click listener just before the picker opens, and read by the picker
     * callback to choose the target field; the starting value 0 matches no branch, so a date
     * returned then is dropped.
     */
    var birthdayFlag: Int = 0  //  1爸爸，2妈妈，3爱人，4儿子，5女儿，6岳父，7岳母

    val model by lazy {
        getViewModel<PersonalModel>(PersonalModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_data)

        // The request starts before the observers are attached; a LiveData observer still gets the
        // latest value once this activity becomes active.
        model.getInfo()
        model.userInfo.observe(
            this, Observer {
                // A null response or null data leaves every field as it was; a null birthday
                // inside data sets that field's text to null, which a TextView shows as empty.
                it?.run {
                    this.data?.run {
                        findViewById<TextView>(R.id.tv_father_birthday_value).text =
                            this?.father_birthday
                        findViewById<TextView>(R.id.tv_mother_birthday_value).text =
                            this?.mother_birthday
                        findViewById<TextView>(R.id.tv_partner_birthday_value).text =
                            this?.spouse_birthday
                        findViewById<TextView>(R.id.tv_son_birthday_value).text =
                            this?.son_birthday
                        findViewById<TextView>(R.id.tv_daughter_birthday_value).text =
                            this?.daughter_birthday
                        findViewById<TextView>(R.id.tv_motherInLaw_birthday_value).text =
                            this?.motherInLaw_birthday
                        findViewById<TextView>(R.id.tv_fatherInLaw_birthday_value).text =
                            this?.fatherInLaw_birthday
                    }
                }
            }
        )
        // Any emitted value is treated as success; the value itself is never checked.
        model.performInfoResp.observe(this, Observer {
            ToastUtils.showToast("保存成功")
            MainActivity.newInstance(this, 0)
            finish()
        })
        // The picker is built before initView wires the click listeners that show it.
        initCustomTimePicker()
        initView()
    }

    private fun initView() {
        val user = LoginManager.getUser();
        // Phone and nickname come from the locally stored user; they are shown here but not
        // included in the save request.
        et_phone_value.text = Editable.Factory.getInstance().newEditable(user.phone)
        et_name_value.text = Editable.Factory.getInstance().newEditable(user.nickname)

        // Each field listener follows the same pattern: set birthdayFlag, then show the shared
        // picker. Flags 6 and 7 map to the father-in-law and mother-in-law fields in the picker
        // callback.
        tv_father_birthday_value.setOnClickListener {
            birthdayFlag = 1
            pvCustomTime?.show()
        }
        tv_mother_birthday_value.setOnClickListener {
            birthdayFlag = 2
            pvCustomTime?.show()
        }
        tv_partner_birthday_value.setOnClickListener {
            birthdayFlag = 3
            pvCustomTime?.show()
        }
        tv_son_birthday_value.setOnClickListener {
            birthdayFlag = 4
            pvCustomTime?.show()
        }
        tv_daughter_birthday_value.setOnClickListener {
            birthdayFlag = 5
            pvCustomTime?.show()
        }
        tv_fatherInLaw_birthday_value.setOnClickListener {
            birthdayFlag = 6
            pvCustomTime?.show()
        }
        tv_motherInLaw_birthday_value.setOnClickListener {
            birthdayFlag = 7
            pvCustomTime?.show()
        }

        // All seven fields are always sent, trimmed; a field that was never filled sends its
        // current text, possibly an empty string.
        tv_new_activity.setOnClickListener {
            val params = HashMap<String, String>()
            params.put("father_birthday", tv_father_birthday_value.text.toString().trim())
            params.put("mother_birthday", tv_mother_birthday_value.text.toString().trim())
            params.put("spouse_birthday", tv_partner_birthday_value.text.toString().trim())
            params.put("son_birthday", tv_son_birthday_value.text.toString().trim())
            params.put("daughter_birthday", tv_daughter_birthday_value.text.toString().trim())
            params.put("fatherInLaw_birthday", tv_fatherInLaw_birthday_value.text.toString().trim())
            params.put("motherInLaw_birthday", tv_motherInLaw_birthday_value.text.toString().trim())
            // If mainScope is null, nothing is sent; exceptions thrown by performInfo go to the
            // handler instead of crashing the app.
            mainScope?.launch(GlobalCoroutineExceptionHandler()) {
                model.performInfo(params)
            }
        }
    }

    private fun initCustomTimePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so this range runs from 1 January 1900 to 28 March
        // 2027; the picker cannot select a date outside it.
        startDate.set(1900, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2027, 2, 28)

        // The callback ignores v and routes the date only by birthdayFlag.
        pvCustomTime = TimePickerBuilder(
            this,
            OnTimeSelectListener { date, v ->
                when (birthdayFlag) {
                    1 -> tv_father_birthday_value.text = getTime(date)
                    2 -> tv_mother_birthday_value.text = getTime(date)
                    3 -> tv_partner_birthday_value.text = getTime(date)
                    4 -> tv_son_birthday_value.text = getTime(date)
                    5 -> tv_daughter_birthday_value.text = getTime(date)
                    6 -> tv_fatherInLaw_birthday_value.text = getTime(date)
                    7 -> tv_motherInLaw_birthday_value.text = getTime(date)
                }
            })
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(
                R.layout.pickerview_times
            ) {
                val tvFinish = it.findViewById<TextView>(R.id.tv_finish)
                tvFinish.setOnClickListener {
                    pvCustomTime?.returnData()
                    pvCustomTime?.dismiss()
                }
                val ivCancel = it.findViewById<ImageView>(R.id.iv_cancel)
                ivCancel.setOnClickListener { pvCustomTime?.dismiss() }
            }
            .setContentTextSize(18)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2f)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .isCenterLabel(false)
            .setDividerColor(0xFF24AD9D.toInt())
            .build()
    }

    private fun getTime(date: Date): String {//可根据需要自行截取数据显示、
        Log.d("getTime()", "choice date millis: " + date.time)
        // A new formatter is made on each call, using the default locale and time zone; for
        // example, 5 March 1990 becomes "1990-03-05".
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)

    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context?) {
            // The intent carries no extras; the screen loads all of its data itself in onCreate.
            val intent = Intent(context, PersonalDataActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
