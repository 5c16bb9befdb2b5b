// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout select_invoice_activity.
package kotlinx.android.synthetic.main.select_invoice_activity

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.syviro.eightplates.userapp.R

/**
 * Uncached lookup, and a missing id throws rather than giving the plugin's null.
 */
val Activity.recyclerview: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerview)!!
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
