// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout ludish_evaluate_fragment.
package kotlinx.android.synthetic.main.ludish_evaluate_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.syviro.eightplates.userapp.R

/**
 * Throws if the fragment has no view, where plugin accessors give null.
 */
val Fragment.recyclerview: RecyclerView get() = view?.findViewById<RecyclerView>(R.id.recyclerview)!!
val Fragment.swipeRefreshLayout: SwipeRefreshLayout get() = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
