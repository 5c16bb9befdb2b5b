// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout ludish_add_address_activity.
package kotlinx.android.synthetic.main.ludish_add_address_activity

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import cn.syviro.eightplates.userapp.R

/**
 * A missing id throws, where the plugin gives null.
 */
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
