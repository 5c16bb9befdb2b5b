// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout fragment_ludish_salesroom.
package kotlinx.android.synthetic.main.fragment_ludish_salesroom

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.ludish.wight.LuDishSearchLayout

/**
 * A null fragment view or a missing id throws here, where the plugin returns null instead.
 */
val Fragment.luDishSearchLayout: LuDishSearchLayout get() = view?.findViewById<LuDishSearchLayout>(R.id.luDishSearchLayout)!!
val Fragment.recyclerView: RecyclerView get() = view?.findViewById<RecyclerView>(R.id.recyclerView)!!
val Fragment.tv_delivery_address: TextView get() = view?.findViewById<TextView>(R.id.tv_delivery_address)!!
val Fragment.tv_relocation: TextView get() = view?.findViewById<TextView>(R.id.tv_relocation)!!
