/*
 * Shows a static screen: startUI launches it with a plain intent that carries no extras, and
 * onCreate only inflates the activity_partner_protocal layout, with no further logic.
 */
package cn.syviro.eightplates.userapp.ui.ludish

import android.content.Context
import android.content.Intent
import android.os.Bundle

import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.userapp.R

class CommunityHeadProtocalActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startUI(context: Context) {
            context.startActivity(Intent(context, CommunityHeadProtocalActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_protocal)
    }
}
