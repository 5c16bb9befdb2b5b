// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout community_subsidies_fragment.
package kotlinx.android.synthetic.main.community_subsidies_fragment

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.syviro.eightplates.userapp.R

/**
 * Throws when the fragment's view is null, before onCreateView or after onDestroyView, and for a
 * missing id, where the plugin gives null and caches found views.
 */
val Fragment.et_invoice_price: EditText get() = view?.findViewById<EditText>(R.id.et_invoice_price)!!
val Fragment.recyclerview: RecyclerView get() = view?.findViewById<RecyclerView>(R.id.recyclerview)!!
val Fragment.rv_upload_pics: RecyclerView get() = view?.findViewById<RecyclerView>(R.id.rv_upload_pics)!!
val Fragment.tvSubmit: TextView get() = view?.findViewById<TextView>(R.id.tvSubmit)!!
val Fragment.tv_area_address: TextView get() = view?.findViewById<TextView>(R.id.tv_area_address)!!
val Fragment.tv_community_subsidy: TextView get() = view?.findViewById<TextView>(R.id.tv_community_subsidy)!!
val Fragment.tv_detail_address: TextView get() = view?.findViewById<TextView>(R.id.tv_detail_address)!!
val Fragment.tv_property_phone: TextView get() = view?.findViewById<TextView>(R.id.tv_property_phone)!!
val Fragment.tv_selected_price: TextView get() = view?.findViewById<TextView>(R.id.tv_selected_price)!!
