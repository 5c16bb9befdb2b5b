// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout activity_community_subsidies.
package kotlinx.android.synthetic.main.activity_community_subsidies

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syviro.eightplates.userapp.R

val Activity.et_invoice_price: EditText get() = findViewById<EditText>(R.id.et_invoice_price)!!
val Activity.rv_upload_pics: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_upload_pics)!!
val Activity.tv_area_address: TextView get() = findViewById<TextView>(R.id.tv_area_address)!!
val Activity.tv_community_subsidy: TextView get() = findViewById<TextView>(R.id.tv_community_subsidy)!!
val Activity.tv_detail_address: TextView get() = findViewById<TextView>(R.id.tv_detail_address)!!
val Activity.tv_property_phone: TextView get() = findViewById<TextView>(R.id.tv_property_phone)!!
val Activity.tv_selected_price: TextView get() = findViewById<TextView>(R.id.tv_selected_price)!!
