// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout activity_ludish.
package kotlinx.android.synthetic.main.activity_ludish

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.syviro.eightplates.library.widget.AppToolber
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.widget.autoviewpager.AutoScrollViewPager

val Activity.cb_ludish: CheckBox get() = findViewById<CheckBox>(R.id.cb_ludish)!!
val Activity.ivNewCoupon: ImageView get() = findViewById<ImageView>(R.id.ivNewCoupon)!!
val Activity.rlAdvanceSale: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlAdvanceSale)!!
val Activity.rlCouponManager: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlCouponManager)!!
val Activity.rlOrderImmediately: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlOrderImmediately)!!
val Activity.rlOrderManagement: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlOrderManagement)!!
val Activity.rlRecharge: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlRecharge)!!
val Activity.rlRecommend: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlRecommend)!!
val Activity.rlSelectAddress: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlSelectAddress)!!
val Activity.tv_information: TextView get() = findViewById<TextView>(R.id.tv_information)!!
val Activity.toolbar: AppToolber get() = findViewById<AppToolber>(R.id.toolbar)!!
val Activity.tvCouponSize: TextView get() = findViewById<TextView>(R.id.tvCouponSize)!!
val Activity.tvShareCount: TextView get() = findViewById<TextView>(R.id.tvShareCount)!!
val Activity.tvShopDistance: TextView get() = findViewById<TextView>(R.id.tvShopDistance)!!
val Activity.tvShopName: TextView get() = findViewById<TextView>(R.id.tvShopName)!!
val Activity.viewPager: AutoScrollViewPager get() = findViewById<AutoScrollViewPager>(R.id.viewPager)!!
