/*
 * Renders each recharge option as a row with plus and minus buttons and keeps one running total,
 * doublePrice, shared by all rows, which must stay within the cap held in invoicePrice. Both
 * button handlers do nothing but show a toast while invoicePrice is 0.0, so the caller must set it
 * first. A plus tap adds the item's money to the total and rolls back if that passes the cap,
 * while a minus tap subtracts it unless the count would drop below 1. After an accepted change the
 * registered listener receives the item and the whole data list.
 */
package cn.syviro.eightplates.userapp.ui.vip.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.ludish.bean.ReChargeBean
import cn.syviro.eightplates.userapp.utils.ToastUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CommunitySubsidiesAdapter : BaseQuickAdapter<ReChargeBean, BaseViewHolder>(R.layout.community_subsidies_item) {
    /**
     * Cap that the shared total may reach but not pass; while it is 0.0 every plus and minus tap
     * is refused.
     */
    var invoicePrice = 0.0 //补贴金额
    /**
     * Sum of money from accepted plus taps, less accepted minus taps, across all rows.
     */
    var doublePrice = 0.0 //当前充值金额

    override fun convert(helper: BaseViewHolder?, item: ReChargeBean?) {
        helper?.addOnClickListener(R.id.iv_plus)
        helper?.addOnClickListener(R.id.iv_reduce)
        val tvCount = helper?.getView<TextView>(R.id.tv_count)
        val ivPlus = helper?.getView<ImageView>(R.id.iv_plus)
        val ivReduce = helper?.getView<ImageView>(R.id.iv_reduce)
        helper?.setText(R.id.tv_recharge_price, item?.money?.toInt().toString() + "")
        helper?.setText(R.id.tv_give_price, item?.desc)
        helper?.setText(R.id.tvFullReduction, "满${item?.limit_money?.toInt()}减${item?.money?.toInt()}")

        ivPlus?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (invoicePrice == 0.0){
                    ToastUtils.show(mContext,"请输入物业发票金额")
                    return
                }
                // Count and total are raised first and undone below if over the cap; for example,
                // with cap 100, total 90 and money 30 the total becomes 120, so both revert and
                // the total stays 90.
                item?.count = item?.count as Int + 1
                tvCount?.setText("" + item!!.count)
                doublePrice += item!!.money

                if (invoicePrice < doublePrice) { //不能超过补贴金额
                    doublePrice -= item.money
                    item.count = item.count - 1
                    tvCount?.setText("" + item?.count)
                    ToastUtils.show(mContext, "不能超过补贴价格")
                    return
                }

                if (onReChargeListener != null) {
                    onReChargeListener?.onIncrease(item!!, data)
                }
            }
        })

        ivReduce?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (invoicePrice == 0.0){
                    ToastUtils.show(mContext,"请输入物业发票金额")
                    return
                }
                item?.count = item?.count as Int - 1
                // A tap that would take the count below 1 disables the text view and puts the
                // count back, which it shows, leaving the total unchanged and the listener not
                // called.
                if (item!!.count <= 0) {
                    tvCount?.setEnabled(false)
                    item.count = item.count + 1
                    tvCount?.setText("" + item.count)
                } else {
                    tvCount?.setText("" + item.count)
                    this@CommunitySubsidiesAdapter.doublePrice -= item!!.money
                    if (onReChargeListener != null) {
                        onReChargeListener?.onReduce(item!!, data)
                    }
                }

            }
        })


    }

    /**
     * Only one listener is held, and setting another replaces it.
     */
    private var onReChargeListener: OnReChargeListener? = null

    interface OnReChargeListener {
        fun onIncrease(item: ReChargeBean, list: List<ReChargeBean>)
        fun onReduce(item: ReChargeBean, list: List<ReChargeBean>)
    }

    fun setOnReChargeListener(onReChargeListener: OnReChargeListener) {
        this.onReChargeListener = onReChargeListener
    }

}
