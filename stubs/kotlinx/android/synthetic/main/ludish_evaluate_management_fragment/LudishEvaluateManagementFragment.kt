// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout ludish_evaluate_management_fragment.
package kotlinx.android.synthetic.main.ludish_evaluate_management_fragment

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.syviro.eightplates.userapp.R
import com.flyco.tablayout.SlidingTabLayout

/**
 * No view or no id throws, where the plugin returns null.
 */
val Fragment.tabLayout: SlidingTabLayout get() = view?.findViewById<SlidingTabLayout>(R.id.tabLayout)!!
val Fragment.viwepager: ViewPager get() = view?.findViewById<ViewPager>(R.id.viwepager)!!
