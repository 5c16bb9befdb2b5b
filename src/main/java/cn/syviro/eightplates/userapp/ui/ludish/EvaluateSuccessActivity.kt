/*
 * Shows a screen that is launched with no extras and holds a rating bar fixed at five and two text
 * buttons, one opening the main screen and one opening the order comment screen.
 */
package cn.syviro.eightplates.userapp.ui.ludish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.MainActivity

import com.iarcuschin.simpleratingbar.SimpleRatingBar

class EvaluateSuccessActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startUI(context: Context) {
            context.startActivity(Intent(context, EvaluateSuccessActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluate_success)
        findViewById<TextView>(R.id.tv_back_home)
            .setOnClickListener {
                MainActivity.newInstance(this)
            }
        findViewById<TextView>(R.id.tv_evluate)
            .setOnClickListener {
                // The second argument is always the constant "1", because this screen receives no
                // order data it could pass on.
                LuDishOrderCommentActivity.newInstance(this, "1")
            }
        val tvRatingBar = findViewById<SimpleRatingBar>(R.id.ratingBar)
        // Set in code after inflation, so it overrides any rating given in the layout.
        tvRatingBar.rating = 5f
    }


}
