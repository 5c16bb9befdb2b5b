// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout activity_ludish_recharge.
package kotlinx.android.synthetic.main.activity_ludish_recharge

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syviro.eightplates.userapp.R

/**
 * Each read calls findViewById anew with no cache, and a missing view throws, where the plugin
 * gives null.
 */
val Activity.recyclerview: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerview)!!
val Activity.rl_alipay: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_alipay)!!
val Activity.rl_wechat: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_wechat)!!
val Activity.tv_balance: TextView get() = findViewById<TextView>(R.id.tv_balance)!!
val Activity.tv_order: TextView get() = findViewById<TextView>(R.id.tv_order)!!
