// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout item_calendar_date.
package kotlinx.android.synthetic.main.item_calendar_date.view

import android.view.View
import android.widget.TextView
import cn.syviro.eightplates.userapp.R

/**
 * Throws on a missing id, where the plugin gives null.
 */
val View.rb_lunch: TextView get() = findViewById<TextView>(R.id.rb_lunch)!!
val View.rb_dinner: TextView get() = findViewById<TextView>(R.id.rb_dinner)!!
val View.tv_day: TextView get() = findViewById<TextView>(R.id.tv_day)!!
