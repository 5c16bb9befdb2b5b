// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout item_calendar_title.
package kotlinx.android.synthetic.main.item_calendar_title.view

import android.view.View
import android.widget.TextView
import cn.syviro.eightplates.userapp.R

/**
 * Throws where the plugin gives null.
 */
val View.tv_calender_title: TextView get() = findViewById<TextView>(R.id.tv_calender_title)!!
