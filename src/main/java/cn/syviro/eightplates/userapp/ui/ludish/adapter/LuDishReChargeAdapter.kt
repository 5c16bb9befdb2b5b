/*
 * Lists recharge options, each showing the amount paid and the bonus amount, with plus and minus
 * buttons. The buttons change the option's count in place on its bean. Each click updates that
 * row's count text and visibility. It then passes the changed item and the adapter's whole data
 * list to the listener set through setOnReChargeListener.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.ludish.bean.ReChargeBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LuDishReChargeAdapter : BaseQuickAdapter<ReChargeBean, BaseViewHolder>(R.layout.ludish_recharge_item){

    /**
     * Optional. While it is null, clicks only update the row itself.
     */
    private var onReChargeListener:OnReChargeListener? = null
    override fun convert(helper: BaseViewHolder?, item: ReChargeBean?) {
        helper?.addOnClickListener(R.id.iv_plus)
        helper?.addOnClickListener(R.id.iv_reduce)
        // These views belong to the row being bound and are captured by the click handlers below.
        var tv_count = helper?.getView<TextView>(R.id.tv_count)
        var iv_plus = helper?.getView<ImageView>(R.id.iv_plus)
        var iv_reduce = helper?.getView<ImageView>(R.id.iv_reduce)
        helper?.setText(R.id.tv_recharge_price,"充${item?.fund}元")
        helper?.setText(R.id.tv_give_price,"送${item?.refund}元")

        iv_plus?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The count lives on the bean, so it survives row rebinding. For example, one
                // press from 0 gives 1 and reveals the count and the minus button.
                item?.count = item?.count as Int + 1
                if(tv_count?.visibility != View.VISIBLE){
                    tv_count?.visibility = View.VISIBLE
                }
                if(iv_reduce?.visibility != View.VISIBLE){
                    iv_reduce?.visibility = View.VISIBLE
                }

                tv_count?.text = "${item!!.count}"
                if(onReChargeListener != null){
                    // data is the adapter's full item list, so the listener sees every option's
                    // count, not only this one.
                    onReChargeListener?.onIncrease(item!!,data)
                }

            }

        })
        iv_reduce?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                item?.count = item?.count as Int - 1
                // At 0 or below, the count and minus button are hidden, e.g. 1 becomes 0 after one
                // press. The text is still set to the new value while hidden.
                if(item!!.count <= 0){
                    tv_count?.visibility = View.GONE
                    iv_reduce?.visibility = View.GONE
                }
                tv_count?.text = "${item?.count}"

                if(onReChargeListener != null){
                    onReChargeListener?.onReduce(item,data)

                }
            }

        })

    }

    fun setOnReChargeListener(onReChargeListener:OnReChargeListener){
        this.onReChargeListener = onReChargeListener
    }

    /**
     * 接口
     */
    interface OnReChargeListener{
        fun onReduce(item:ReChargeBean,itemList:List<ReChargeBean>)
        fun onIncrease(item:ReChargeBean,itemList:List<ReChargeBean>)
    }


}
