/*
 * Shows the membership screen: the user's name and avatar, a two-column grid of membership tiers,
 * a promotion countdown and a pay button. initData asks VipModel for tier data and observes
 * vipDataModel. Each response fills the adapter with four tiers in a fixed order and restarts the
 * countdown from the promotion end time. Tapping a tier stores its fee in vipFee, and the pay
 * button passes that fee to PaymentActivity, so payment gets the tier tapped last, or the default
 * before any tap. The countdown runs on an Rx interval whose subscription is released in
 * onDestroy.
 */
package cn.syviro.eightplates.userapp.ui.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer

import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.library.utils.ResUtil
import cn.syviro.eightplates.library.widget.AppToolber
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.adapter.GridSpacingItemDecoration
import cn.syviro.eightplates.userapp.data.local.LoginManager
import cn.syviro.eightplates.userapp.model.vip.VipType
import cn.syviro.eightplates.userapp.model.vip.VipTypeResp
import cn.syviro.eightplates.userapp.ui.vip.adapter.VipsAdapter
import cn.syviro.eightplates.userapp.ui.vip.model.VipModel

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_openvips.*

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class OpenVipsActivity : BaseActivity() {
    companion object {
        /**
         * 打开会员中心
         */
        @JvmStatic
        fun startUI(context: Context?) {
            val intent = Intent(context,OpenVipsActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * Both are created on first use, in initView and initData, which run only after the layout is
     * set.
     */
    val vipModel by lazy { VipModel() }
    val vipAdapter by lazy { VipsAdapter() }
    /**
     * Fee sent to payment if no tier has been tapped yet. It is replaced by the tapped tier's
     * vip_fee string.
     */
    var vipFee = "18000"
    /**
     * Promotion end time in epoch seconds, since rxJava multiplies it by 1000 before comparing it
     * with the current time in milliseconds.
     */
    var countDown = 0L
    private var countDownSubscription: Subscription? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_openvips)
        // Order matters: setContentView must create the views before initView and initListener
        // touch them, and initData's observer fills the adapter that initView attached.
        initView()
        initListener()
        initData()
    }

    override fun onDestroy() {
        // Stops the interval so that no later tick writes to tvCountDown after the activity is
        // gone.
        countDownSubscription?.unsubscribe()
        super.onDestroy()
    }

    private fun initView() {
        recyclerView.let {
            it.layoutManager = androidx.recyclerview.widget.GridLayoutManager(it.context, 2)
            it.addItemDecoration(GridSpacingItemDecoration(2, ResUtil.dp2px(15f), false))
            it.setHasFixedSize(false)
            //底部layout去焦点
            it.isNestedScrollingEnabled = false
            it.isFocusable = false
            it.adapter = vipAdapter
        }
    }

    private fun initListener() {
        toolbar.setListener(object : AppToolber.Listener() {
            override fun onClickRightView1(v: View?) {
                super.onClickRightView1(v)
                // The toolbar's first right-hand view opens VipProtocal.
                startActivity(Intent(this@OpenVipsActivity, VipProtocal::class.java))

            }
        })
        tvOpenVip.setOnClickListener {
            //去支付
            PaymentActivity.newInstance(this, vipFee, 0, "", 9, "")
        }
        // A tap both updates the fee used by the pay button and marks that tier as selected in the
        // adapter.
        vipAdapter.setOnItemClickListener { adapter, view, position ->
            val vipBean = adapter.getItem(position) as VipType.VipBean
            //获取金额
            vipFee = vipBean.vip_fee
            vipAdapter.setSelect(position)
        }

        etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                //输入框有内容时启用推荐按钮
                tvRecommend.isEnabled = !TextUtils.isEmpty(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun initData() {
        val user = LoginManager.getUser()
        tvNikeName.text = user.nickname
        image_avatar.setImageURI(user.avatar)
        vipModel.getVipData()
        // The observer is bound to this activity's lifecycle. Every delivered response restarts
        // the countdown and replaces the whole tier list.
        vipModel.vipDataModel.observe(this, Observer<VipTypeResp> { resp ->
            countDown = resp.data.promotion_end_date_int
            rxJava()
            val vipList = mutableListOf<VipType.VipBean>()
            // Tier _$3 takes the first slot with the default icon and is replaced by an empty
            // VipBean when absent, so the slot is still filled. The other three tiers are used as
            // received.
            var vipBean = resp.data.`_$3`
            if (vipBean == null) {
                //缺失时使用空的会员项
                vipBean = VipType.VipBean()
            }
            vipBean.vipGradeIcon = R.mipmap.vip_grade_icon
            val vipBeanG = resp.data.`_$0`
            vipBeanG.vipGradeIcon = R.mipmap.vip_grade_gold
            val vipBeanP = resp.data.`_$1`
            vipBeanP.vipGradeIcon = R.mipmap.vip_grade_platinum
            val vipBeanD = resp.data.`_$2`
            vipBeanD.vipGradeIcon = R.mipmap.vip_grade_diamond
            vipList.add(vipBean)
            vipList.add(vipBeanG)
            vipList.add(vipBeanP)
            vipList.add(vipBeanD)
            vipAdapter.setNewData(vipList)
        })
    }

    /**
     * 倒计时
     */
    private fun rxJava() {
        // Milliseconds left until the promotion ends. For example, an end 3725 s away gives
        // 3725000 ms and countTotal 3725. An end already past gives a negative value that is
        // clamped to 0, so only 0 is shown.
        val countdown = countDown * 1000 - System.currentTimeMillis()
        val countTotal = (countdown / 1000).coerceAtLeast(0)

        // The first tick comes at once and take(countTotal + 1) runs down to 0; with countTotal 90
        // it emits 90, 89 … 0. The subscription is kept and released when the activity is
        // destroyed.
        countDownSubscription?.unsubscribe()
        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countTotal.toInt() + 1)
                .map { aLong -> countTotal - aLong }
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    // Each tick carries the seconds still left and arrives on the main thread, so
                    // it can set the TextView directly.
                    override fun onNext(aLong: Long) {
                        formatTime(aLong)
                    }
                })
    }

    /**
     * 时间格式化
     *
     * @param millisecond 单位为秒
     */
    fun formatTime(millisecond: Long) {
        // Splits seconds into hours, minutes and seconds without zero padding. For example, 3725
        // becomes 62 min 5 s, then 1 h 2 min, and is shown as "1:2:5".
        var second = millisecond
        var minute = 0L
        val sm = 60
        if (second >= sm) {
            minute = second / sm
            second %= sm
        }
        var hour = 0L
        if (minute >= sm) {
            hour = minute / sm
            minute %= sm
        }
        tvCountDown.text = "$hour:$minute:$second"
    }
}
