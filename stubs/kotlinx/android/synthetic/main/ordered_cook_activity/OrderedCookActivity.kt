// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout ordered_cook_activity.
package kotlinx.android.synthetic.main.ordered_cook_activity

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.syviro.eightplates.userapp.R

/**
 * Throws while the fragment has no view, where the plugin gives null.
 */
val Fragment.recyclerview: RecyclerView get() = view?.findViewById<RecyclerView>(R.id.recyclerview)!!
val Fragment.swipe_refresh_layout: SwipeRefreshLayout get() = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
