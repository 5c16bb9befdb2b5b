/*
 * Shows a coupon-claim screen and, in the background, finds the nearest shop to the user. On
 * create it wires the phone field and the claim button, then asks for one location fix and passes
 * it to getNearByShopAddress. That lookup stores the first shop's id in companyId. The claim
 * dialog's confirm button later hands companyId to LuDishAddActivity, so it stays 0 if the lookup
 * has not finished or found nothing.
 */
package cn.syviro.eightplates.userapp.ui.ludish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices
import cn.syviro.eightplates.userapp.utils.GDLocationUtil
import cn.syviro.eightplates.userapp.utils.ToastUtils
import cn.syviro.eightplates.userapp.utils.Util
import cn.syviro.eightplates.userapp.widget.CommonDialog

import com.amap.api.location.AMapLocation

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LudishShareRewardActivity : BaseActivity() {
    /**
     * Id of the first shop from a successful lookup. It stays 0 until a response with code S000
     * and a non-empty list arrives.
     */
    var companyId = 0

    companion object {
        @JvmStatic
        fun startActivity(context: Context?) {
            val intent = Intent(context, LudishShareRewardActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ludish_share_reward_activity)

        // Listeners are wired before the location request, so the button responds while the shop
        // lookup is still pending.
        initListener()

        // Requests the current location once. A fix is passed on as longitude and latitude
        // strings, and a missing fix as two empty strings.
        GDLocationUtil.getCurrentLocation(object : GDLocationUtil.MyLocationListener {
            override fun result(location: AMapLocation?) {
                // Dismisses the loading indicator whether or not a location was obtained. Only an
                // empty result is dropped within the fast-click window; a fix, which comes once,
                // always runs the lookup.
                hideLoading()
                if (location == null && Util.isFastClick()) {
                    return
                }
                if (location != null) {
                    getNearByShopAddress(location.longitude.toString(), location.latitude.toString())
                } else {
                    getNearByShopAddress("", "")
                }
            }
        })
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvGetCoupons).setOnClickListener {
            CommonDialog.newInstance()
                    .setCommonListener(object : CommonDialog.OnCommonClickListener {
                        override fun doCertain(view: TextView?) {
                            // Confirm opens the ordering screen with whatever companyId holds at
                            // the moment of the click. The other arguments are fixed.
                            LuDishAddActivity.startUi(this@LudishShareRewardActivity, 0, "0", companyId, 0)
                        }

                        // Nothing to do here, since setCanCleGone hides the cancel button.
                        override fun doCancel() {}

                    })
                    .setTvMessage("恭喜您！领取成功！快去尝尝美味吧！")
                    .setOkTextColor(R.color.color_5599df).setOkTextBgColor(R.color.white)
                    .setOkText("立即去下单")
                    .setCanCleGone().setTitleIsGone()
                    .show(this)
        }

        findViewById<EditText>(R.id.etPhoneNum).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // TextUtils.isEmpty is true only for null or zero length, so a field holding just
                // spaces still enables the button.
                if (!TextUtils.isEmpty(s)) {
                    findViewById<TextView>(R.id.tvGetCoupons).isEnabled = true
                    findViewById<TextView>(R.id.tvGetCoupons).text = "立即领取"
                } else {
                    findViewById<TextView>(R.id.tvGetCoupons).isEnabled = false
                    findViewById<TextView>(R.id.tvGetCoupons).text = "免费领取50元优惠券"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    fun getNearByShopAddress(lng: String, lat: String) {
        // The request runs on the io scheduler and the result is observed on the main thread, so
        // companyId and the toast are only touched on the UI thread.
        RetrofitServices.getUserAppRepository().getNearByShopAddress(lng, lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null respcode fails this check and falls through to the toast with the
                    // server message.
                    if (it.respcode != null && it.respcode.equals("S000")) {
                        var list = it.data.list;
                        // An empty or null list leaves companyId at its previous value.
                        if (list != null && list.size > 0) {
                            val address = list.get(0);
                            if (address != null) {
                                companyId = address.id.toInt();
                            }

                        }

                    } else {
                        ToastUtils.showToast(it.msg)
                    }
                }, {
                    // Network or parse errors are only printed; no message is shown and companyId
                    // is unchanged.
                    it.printStackTrace()
                })
    }
}
