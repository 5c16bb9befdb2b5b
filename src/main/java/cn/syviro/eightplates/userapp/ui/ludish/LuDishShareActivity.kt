/*
 * Shows how many people the user has shared with and how many more are needed for a coupon, and
 * starts shares to three platforms. onCreate sets up the list and the click targets, then fetches
 * the profile, whose share_count drives the progress text. Tapping either WeChat row also sends a
 * share count request, and an S000 reply refetches the profile so the text updates. Network calls
 * run on the io scheduler and deliver on the main thread, so views are touched only there.
 */
package cn.syviro.eightplates.userapp.ui.ludish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.data.local.LoginManager
import cn.syviro.eightplates.userapp.model.user.info.User
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices
import cn.syviro.eightplates.userapp.ui.comm.BaseShareNoHeaderActivity
import cn.syviro.eightplates.userapp.ui.ludish.adapter.LuDishShareAdapter
import cn.syviro.eightplates.userapp.utils.ToastUtils

import com.lcodecore.tkrefreshlayout.utils.DensityUtil
import com.umeng.socialize.bean.SHARE_MEDIA

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LuDishShareActivity  : BaseShareNoHeaderActivity(), View.OnClickListener {

    /**
     * Created on first access in initView and bound to the list; nothing in this class gives it
     * data.
     */
    val luDishShareAdapter by lazy { LuDishShareAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ludish_share_activity)
        initView()
        initData()

    }

    /**
     * 初始化布局
     */
    private fun initView() {

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this);
        recyclerView.isFocusable = false;
        // Nested scrolling is off, so scroll gestures go to the enclosing layout rather than this
        // list.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = luDishShareAdapter
        // The 10 dp gap is converted to pixels for the screen density before it reaches the
        // decoration.
        recyclerView.addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(this, 10f)))
        recyclerView.itemAnimator = DefaultItemAnimator()
        // All three share rows go to onClick here, which picks the platform by view id.
        findViewById<LinearLayout>(R.id.ll_wechat).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_circle).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_share_qq).setOnClickListener(this)

    }

    /**
     * 获取数据
     */
    private fun initData() {
        getInfo()
    }

    /**
     * Fetches the profile for the stored login token; failures are only printed, and the text
     * keeps its previous value.
     */
    private fun getInfo() {
        RetrofitServices.getUserAppRepository().profile(LoginManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    loginSuccess(resp)
                }, { e ->
                    e.printStackTrace()
                })
    }


    private fun loginSuccess(resp: User) {
        // Any respcode other than S000 leaves the text unchanged.
        if (resp.respcode == "S000") {
            val shareCount = resp.data.share_count
            // Remaining is 5 minus the shares, floored at 0: a share_count of "3" gives 2, and "7"
            // gives 0.
            var still = 5
            if (shareCount!!.toInt() >= 5) {
                still = 0
            } else {
                still = 5 - shareCount!!.toInt()
            }
            findViewById<TextView>(R.id.tv_profit).setText("已分享" + shareCount + "人，还差" + still + "人可获得50元优惠券")
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.ll_wechat -> {

                // The count request and the share start together, so the refreshed text arrives
                // when the server answers, whatever happens to the share.
                getShareCount()
                ToastUtils.showToast("正在分享")
                doActionShare(SHARE_MEDIA.WEIXIN, "分享有礼", "欠你们的一次全还，机会来了，咪食开始！", "http://www.meal-share.example/images/coupon_old.png", "http://www.meal-share.example/user/shareSuccess.html")
            }
            R.id.ll_circle -> {
                getShareCount()
                ToastUtils.showToast("正在分享")
                doActionShare(SHARE_MEDIA.WEIXIN_CIRCLE, "分享有礼", "欠你们的一次全还，机会来了，咪食开始！", "http://www.meal-share.example/images/coupon_old.png", "http://www.meal-share.example/user/shareSuccess.html")
            }
            R.id.ll_share_qq -> {
                // No share count request is made here, so a QQ share never refreshes the progress
                // text.
                ToastUtils.showToast("正在分享")
                doActionShare(SHARE_MEDIA.QQ, "好味厨房私宴定制合伙经销商招募", "好味厨房私宴定制合伙经销商招募", "http://www.meal-share.example/images/app_logo.png", "http://www.meal-share.example/common/checkinSuccess.html")
            }
            else -> {

            }
        }
    }

    /**
     * On S000 it chains into getInfo; otherwise it shows the server's msg as a toast, and errors
     * are only printed.
     */
    fun getShareCount() {
        RetrofitServices.getUserAppRepository().shareCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    if (resp.respcode != null && resp.respcode == "S000") {
                        getInfo()
                    } else {
                        ToastUtils.show(context, resp.msg)
                    }
                }, { e ->
                    e.printStackTrace()
                })
    }

    companion object {
        /**
         * JvmStatic lets Java callers use LuDishShareActivity.startActivity directly; with a null
         * context nothing is started.
         */
        @JvmStatic
        fun startActivity(context: Context?) {
            val intent = Intent(context, LuDishShareActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
