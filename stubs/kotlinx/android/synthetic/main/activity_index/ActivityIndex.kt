// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout activity_index.
package kotlinx.android.synthetic.main.activity_index

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import cn.syviro.eightplates.library.widget.AppToolber
import cn.syviro.eightplates.userapp.R
import com.haibin.calendarview.CalendarView

val Activity.calendarView: CalendarView get() = findViewById<CalendarView>(R.id.calendarView)!!
val Activity.ivPre: ImageView get() = findViewById<ImageView>(R.id.ivPre)!!
val Activity.ivNext: ImageView get() = findViewById<ImageView>(R.id.ivNext)!!
val Activity.toolbar: AppToolber get() = findViewById<AppToolber>(R.id.toolbar)!!
val Activity.tvLunch: TextView get() = findViewById<TextView>(R.id.tvLunch)!!
val Activity.tvDinner: TextView get() = findViewById<TextView>(R.id.tvDinner)!!
val Activity.tvTime: TextView get() = findViewById<TextView>(R.id.tvTime)!!
val Activity.tvSelectTime: TextView get() = findViewById<TextView>(R.id.tvSelectTime)!!
