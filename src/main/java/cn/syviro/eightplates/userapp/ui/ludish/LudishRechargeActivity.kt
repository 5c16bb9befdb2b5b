/*
 * Shows a recharge screen where the user picks packages, chooses WeChat or Alipay and pays. On
 * create, the activity asks the presenter for the current balance and the package list, and the
 * presenter answers through the contract callbacks in this class. Paying goes through the
 * presenter, which calls back with aliPayPay, weChatPay or yinLian to hand off to the matching SDK
 * or web page. Alipay results come back from a worker thread through mHandler. The paySuccess
 * dialog's dismissal is routed by mPayScene.
 */
package cn.syviro.eightplates.userapp.ui.ludish

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration
import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.model.comm.WxPay
import cn.syviro.eightplates.userapp.model.feast.CurFund
import cn.syviro.eightplates.userapp.ui.comm.WebViewActivity
import cn.syviro.eightplates.userapp.ui.feast.PayResult
import cn.syviro.eightplates.userapp.ui.feast.PaySuccessActivity
import cn.syviro.eightplates.userapp.ui.ludish.adapter.LuDishReChargeAdapter
import cn.syviro.eightplates.userapp.ui.ludish.bean.ReChargeBean
import cn.syviro.eightplates.userapp.ui.ludish.pst.LudishReChargeContract
import cn.syviro.eightplates.userapp.ui.ludish.pst.LudishRechargePresenter
import cn.syviro.eightplates.userapp.ui.vip.VipPaySuccessActivity
import cn.syviro.eightplates.userapp.utils.ToastUtils
import cn.syviro.eightplates.userapp.widget.PayOKDialog

import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lcodecore.tkrefreshlayout.utils.DensityUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_ludish_recharge.*

import org.json.JSONException
import org.json.JSONObject

class LudishRechargeActivity : BaseActivity(), View.OnClickListener, LudishReChargeContract.View {
    /**
     * Running total of the selected packages. Each increase adds item.fund parsed as a Double, and
     * each reduce subtracts it. For example, increasing packages with funds "100" and "50" gives
     * 150.0, and the button reads "立即支付150.0元".
     */
    var doublePrice = 0.0
    /**
     * The fields from here down to my_oid are filled by yinLian from the server's JSON, and my_oid
     * is what the web page is opened with.
     */
    private var text: JSONObject? = null
    /**
     * Read only by handlePayResult, and nothing in this class assigns it, so it stays at the
     * PaySuccessActivity branch.
     */
    private var mPayScene = 1
    private var charset: String? = ""
    private var signType: String = ""
    private var data: String = ""
    private var sign: String = ""
    private var my_oid: String = ""
    val mReChargePresenter by lazy { LudishRechargePresenter(this) }
    val luDishReChargeAdapter by lazy { LuDishReChargeAdapter() }

    /**
     * Items seen by the increase/reduce listener, checked by id with isContains before adding.
     */
    private val rechargeList = ArrayList<ReChargeBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ludish_recharge)
        initView()
        // Both results arrive asynchronously through showCurFund and showPriceList.
        mReChargePresenter.getCurFund()
        mReChargePresenter.reloadPackage()
        rl_wechat.setOnClickListener(this)
        rl_alipay.setOnClickListener(this)
        tv_order.setOnClickListener(this)
        // WeChat is preselected, so the order button has a method even if the user never taps a
        // row.
        rl_wechat.isSelected = true
        rl_alipay.isSelected = false
    }

    private fun initView() {
        recyclerview.apply {
            layoutManager = LinearLayoutManager(this@LudishRechargeActivity)
            isFocusable = false
            isNestedScrollingEnabled = false
            adapter = luDishReChargeAdapter
            // 10dp is converted to pixels for the gap between rows.
            addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(this@LudishRechargeActivity, 10f)))
            itemAnimator = DefaultItemAnimator()
        }
        luDishReChargeAdapter.apply {
            onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    val bean = adapter.getItem(position) as ReChargeBean
                    // A row tap pays that row's fund at once with final argument 2, the same value
                    // the order button sends when the WeChat row is selected.
                    mReChargePresenter.pay(bean.fund, 0, null, 1, 2)
                }
            }
            setOnReChargeListener(object : LuDishReChargeAdapter.OnReChargeListener {
                override fun onReduce(item: ReChargeBean, list: List<ReChargeBean>) {
                    val id1 = item.id
                    if (!isContains(rechargeList, id1)) {
                        rechargeList.remove(item)
                    }
                    doublePrice -= item.fund.toDouble()
                    // The label is rebuilt from the Double, so it shows a trailing ".0" for whole
                    // amounts.
                    tv_order.text = "立即支付${doublePrice}元"
                }

                override fun onIncrease(item: ReChargeBean, list: List<ReChargeBean>) {
                    val id1 = item.id
                    if (!isContains(rechargeList, id1)) {
                        rechargeList.add(item)
                    }
                    doublePrice += item.fund.toDouble()
                    tv_order.text = "立即支付${doublePrice}元"
                }

            })
        }

    }

    /**
     * Linear scan by id that returns true on the first match and false for an empty list.
     */
    private fun isContains(dishList: MutableList<ReChargeBean>, l: Long): Boolean {
        dishList.forEach {
            if (it.id == l) {
                return true
            }
        }
        return false
    }

    override fun showPriceList(pirceList: MutableList<ReChargeBean>) {
        // Replaces the adapter's whole data set rather than appending.
        luDishReChargeAdapter.setNewData(pirceList)
    }

    override fun onClick(v: View?) {
        // The two payment rows behave like radio buttons: tapping the already selected one returns
        // early, and tapping the other swaps the selected state.
        when (v?.id) {
            R.id.rl_alipay -> {
                if (v.isSelected) {
                    return
                } else {
                    rl_wechat.isSelected = false
                    rl_alipay.isSelected = true
                }
            }
            R.id.rl_wechat -> {
                if (v.isSelected) {
                    return
                } else {
                    rl_alipay.isSelected = false
                    rl_wechat.isSelected = true
                }
            }
            // The amount is sent as doublePrice.toString(), e.g. "150.0". The last argument is 2
            // for WeChat and 1 for Alipay. If neither row is selected, nothing is sent.
            R.id.tv_order -> {
                if (rl_wechat.isSelected) {
                    mReChargePresenter.pay(doublePrice.toString(), 0, null, 1, 2)

                } else if (rl_alipay.isSelected) {
                    mReChargePresenter.pay(doublePrice.toString(), 0, null, 1, 1)
                }
            }
        }
    }

    override fun showCurFund(curFund: CurFund?) {
        // A null curFund or fundsCur is rendered by the string template as the text "null".
        tv_balance.text = "${curFund?.fundsCur}"
    }

    override fun paySuccess() {
        val block= { dialog:DialogInterface ->
            dialog.dismiss()
        }
        val dialog = PayOKDialog.Builder(context)
                .setOnCertainClickListener {
                    block(it)
                }
                .create()
        // Any dismissal, not only the confirm button, triggers handlePayResult.
        dialog.setOnDismissListener { handlePayResult() }
        dialog.show()
    }

    /**
     * 支付宝支付
     * @param orderInfo 订单信息
     */
    override fun aliPayPay(orderInfo: String?) {
        // A null order string is ignored without any message to the user.
        if (orderInfo == null) return
        val payRunnable = Runnable {
            // 构造PayTask 对象
            val alipay = PayTask(this@LudishRechargeActivity)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(orderInfo, true)
            // what = 1 is the only case mHandler handles, and obj carries the Map returned by
            // payV2.
            val msg = Message().apply {
                what = 1
                obj = result
            }
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * 微信支付
     */
    override fun weChatPay(wxPay: WxPay) {
        // The request fields are copied straight from the server's WxPay object, and packageValue
        // is a fixed string. The payment outcome is not received in this class.
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        //注册appid
        api.registerApp("YOUR_WECHAT_APP_ID")
        val request = PayReq()
        request.apply {
            appId = wxPay.appid
            partnerId = wxPay.partnerid
            prepayId = wxPay.prepayid
            packageValue = "Sign=WXPay"
            nonceStr = wxPay.noncestr
            timeStamp = wxPay.timestamp
            sign = wxPay.sign
        }
        api.sendReq(request)

    }

    /**
     * 银联支付
     * */


    override fun yinLian(yinlianText: String) {
        // On a JSONException the stack trace is printed, the fields keep their previous values,
        // and the web page is still opened below.
        try {
            text = JSONObject(yinlianText)
            charset = text?.get("charset") as String?
            signType = text?.get("signType").toString()
            data = text?.get("data").toString()
            my_oid = text?.get("my_oid").toString()
            val dataObject: JSONObject = text?.get("data") as JSONObject
            sign = text?.get("sign") as String
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val toUpDataString = "charset=$charset&" +
                "signType=$signType&" +
                "data=$data&" +
                "sign=$sign"

        //加载支付H5页面
        WebViewActivity.jumpWebViewActivity(this, my_oid, "杉德支付", "")
    }

    override fun showError(msg: String) {
        ToastUtils.showToast(msg)
    }


    /**
     * Created on the main thread during construction, so handleMessage runs on the main Looper and
     * can show a Toast safely.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    val resultMap = msg.obj as Map<String, String>
                    val payResult = PayResult(resultMap)
                    // Only a resultStatus equal to "9000" skips the failure toast.
                    if (TextUtils.equals(payResult.resultStatus, "9000")) {
                        //todo:查询支付结果
                    } else {
                        Toast.makeText(this@LudishRechargeActivity.context, "支付失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }


    /**
     * 处理支付结果
     */
    private fun handlePayResult() {
        // Scenes 1 and 2 open the same success screen, 8 closes this activity and 9 opens the VIP
        // success screen. Any other value does nothing.
        when (mPayScene) {
            1 -> PaySuccessActivity.newInstance(this, 0, "", "")
            2 -> PaySuccessActivity.newInstance(this, 0, "", "")
            8 -> finish()
            9 -> startActivity(Intent(this, VipPaySuccessActivity::class.java))
        }
    }

    companion object {

        /**
         * Exposed as a static method for Java callers. With a null context, the intent is built
         * but never started.
         */
        @JvmStatic
        fun startActivity(context: Context?) {
            val intent = Intent(context, LudishRechargeActivity::class.java)
            context?.startActivity(intent)
        }

    }
}
