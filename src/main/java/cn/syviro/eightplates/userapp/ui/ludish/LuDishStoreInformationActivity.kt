/*
 * Shows one store's picture, name, hours, address and contact, loaded from the server for a
 * company id taken from the launching intent. onCreate reads the id and starts the request with a
 * loading indicator. The confirm button only closes the screen, and a failed request only hides
 * the indicator.
 */
package cn.syviro.eightplates.userapp.ui.ludish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices

import com.facebook.drawee.view.SimpleDraweeView

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LuDishStoreInformationActivity : BaseActivity() {

    var companyId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ludish_store_information_activity)
        // Defaults to 0 when the extra is missing; even 0 is sent to the server, widened to Long.
        companyId = intent.getIntExtra("companyId", 0)
        companyDetail(companyId.toLong())

        findViewById<Button>(R.id.btn_certain).setOnClickListener {
            //确定
            finish()
        }
    }

    private fun companyDetail(companyId: Long) {
        // Both callbacks call hideLoading, so the indicator is cleared however the request ends.
        showLoading()
        RetrofitServices.getUserAppRepository().companyDetail(companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    hideLoading()
                    findViewById<SimpleDraweeView>(R.id.store_pic).setImageURI(resp.data.image_url)
                    findViewById<TextView>(R.id.tv_store_name).setText(resp.data.name)
                    findViewById<TextView>(R.id.tv_store_time).setText(resp.data.working_hour)
                    findViewById<TextView>(R.id.tv_store_address).setText(resp.data.addr)
                    findViewById<TextView>(R.id.tv_store_phone).setText(resp.data.linkstyle)
                }, { e ->
                    hideLoading()
                })
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context?, companyId: Int) {
            val intent = Intent(context, LuDishStoreInformationActivity::class.java)
            // This key must match the one read in onCreate, or the screen falls back to company 0.
            intent.putExtra("companyId", companyId)
            context?.startActivity(intent)
        }
    }
}
