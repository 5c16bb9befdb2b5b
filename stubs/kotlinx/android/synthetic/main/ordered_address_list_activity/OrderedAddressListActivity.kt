// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout ordered_address_list_activity.
package kotlinx.android.synthetic.main.ordered_address_list_activity

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.syviro.eightplates.userapp.R

/**
 * Searched anew on each read with no cache, and a missing id throws instead of giving null.
 */
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
val Activity.tvAddAddress: TextView get() = findViewById<TextView>(R.id.tvAddAddress)!!
val Activity.tv_add_address: TextView get() = findViewById<TextView>(R.id.tv_add_address)!!
