/*
 * Shows a share sheet that sends a fixed share card to the chosen target through the base
 * activity's doActionShare, and closes without sharing when iv_close or rl_layout is tapped.
 * startActivity passes the company id in as an intent extra. Tapping either WEIXIN target also
 * sends that id to MainModel.getShareCompany. Each value shareCompany then emits posts
 * ShareEvent(true) on the RxBus, so other screens hear of it, and finishes the activity. initView
 * runs after setContentView so the views exist, and initData registers the observer before any
 * click can start a request.
 */
package cn.syviro.eightplates.userapp.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.Observer

import cn.syviro.eightplates.library.BaseResp
import cn.syviro.eightplates.library.utils.RxBus
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.comm.BaseShareNoHeaderActivity
import cn.syviro.eightplates.userapp.ui.fileter.ShareEvent
import cn.syviro.eightplates.userapp.ui.model.MainModel
import cn.syviro.eightplates.userapp.utils.ToastUtils

import com.umeng.socialize.bean.SHARE_MEDIA

class ShareActivity: BaseShareNoHeaderActivity(), View.OnClickListener {
    /**
     * Created on first access through the base class's getViewModel; the first use is the observe
     * call in initData.
     */
    val mainModel by lazy { getViewModel(MainModel::class.java) }
    /**
     * Stays 0 when the extra is missing, and that 0 is then passed to getShareCompany.
     */
    var company_id: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_activity)
        initView()
        initData()
    }
    private fun initView(){
        findViewById<LinearLayout>(R.id.ll_wechat).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_circle).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_share_qq).setOnClickListener(this)
        // Both iv_close and rl_layout only finish the activity, with no share call and no
        // ShareEvent.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        findViewById<RelativeLayout>(R.id.rl_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

    private fun initData(){
        company_id = intent.getIntExtra("company_id",0)
        // The observer is tied to this activity's lifecycle, and every emitted response, null
        // included, is handled the same way: post ShareEvent(true), then finish.
        mainModel.shareCompany.observe(this, object : Observer<BaseResp> {
            override fun onChanged(t: BaseResp?) {
                RxBus.getDefault().post(ShareEvent(true))
                finish()
            }
        })
    }
    /**
     *     ll_wechat:分享到微信好友
        ll_circle:分享到微信朋友圈
        ll_share_qq:分享到QQ
     */
    override fun onClick(v: View?) {
        // The two WEIXIN branches request getShareCompany and share the same card. The QQ branch
        // only shows a toast and shares a different title, text, image and page, with no
        // getShareCompany request.
        when(v?.id){
            R.id.ll_wechat->{
                // The request and the share start together, and the activity finishes whenever the
                // response arrives, whatever the share outcome.
                mainModel.getShareCompany(company_id)
                doActionShare(SHARE_MEDIA.WEIXIN,"分享有礼","欠你们的一次全还，机会来了，咪食开始！","http://app.sharehost.example/images/coupon_old.png","http://app.sharehost.example/user/shareSuccess.html")
            }
            R.id.ll_circle->{
                mainModel.getShareCompany(company_id)
                doActionShare(SHARE_MEDIA.WEIXIN_CIRCLE,"分享有礼","欠你们的一次全还，机会来了，咪食开始！","http://app.sharehost.example/images/coupon_old.png","http://app.sharehost.example/user/shareSuccess.html")
            }
            R.id.ll_share_qq->{
                ToastUtils.showToast("正在分享")
                doActionShare(SHARE_MEDIA.QQ,"好味餐桌私宴定制合伙经销商招募","好味餐桌私宴定制合伙经销商招募",
                    "http://app.sharehost.example/images/app_logo.png","http://app.sharehost.example/common/checkinSuccess.html")
            }
        }

    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context?,company_id: Int) {
            val intent = Intent(context, ShareActivity::class.java)
            intent.putExtra("company_id",company_id)
            context?.startActivity(intent)
        }
    }

}
