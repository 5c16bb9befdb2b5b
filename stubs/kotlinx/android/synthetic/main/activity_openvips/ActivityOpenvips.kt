// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout activity_openvips.
package kotlinx.android.synthetic.main.activity_openvips

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syviro.eightplates.library.widget.AppToolber
import cn.syviro.eightplates.userapp.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The plugin caches lookups per activity and yields null for a missing id, but here each read
 * searches anew and throws.
 */
val Activity.etPhone: EditText get() = findViewById<EditText>(R.id.etPhone)!!
val Activity.image_avatar: SimpleDraweeView get() = findViewById<SimpleDraweeView>(R.id.image_avatar)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.toolbar: AppToolber get() = findViewById<AppToolber>(R.id.toolbar)!!
val Activity.tvCountDown: TextView get() = findViewById<TextView>(R.id.tvCountDown)!!
val Activity.tvNikeName: TextView get() = findViewById<TextView>(R.id.tvNikeName)!!
val Activity.tvOpenVip: TextView get() = findViewById<TextView>(R.id.tvOpenVip)!!
val Activity.tvRecommend: TextView get() = findViewById<TextView>(R.id.tvRecommend)!!
