/*
 * Lists VIP plans and highlights the row at mPosition, drawing every other row with the plain
 * stroke background. setSelect records the tapped position, toggles that plan in selectData and
 * redraws the whole list. The highlight follows the latest tap even when the toggle removes the
 * plan.
 */
package cn.syviro.eightplates.userapp.ui.vip.adapter

import android.util.SparseArray

import cn.syviro.eightplates.library.utils.ResUtil
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.model.vip.VipType.VipBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VipsAdapter : BaseQuickAdapter<VipBean, BaseViewHolder>(R.layout.open_vips_item) {

    private val selectData = SparseArray<VipBean>()

    /**
     * A value of -1 means no row is highlighted.
     */
    private var mPosition = -1

    override fun convert(helper: BaseViewHolder?, item: VipBean) {

        if (helper != null && mPosition == helper.adapterPosition){
            helper.setBackgroundRes(R.id.ll_root_view,R.mipmap.vip_grade_select)
        }else{
            helper?.setBackgroundRes(R.id.ll_root_view,R.drawable.base_stroke_rectangle_radius5_ebebeb)
        }

        helper?.setImageDrawable(R.id.ivVipGradeIcon,ResUtil.getResDrawable(item.getVipGradeIcon()))
        helper?.setText(R.id.tvVipGrade, item.vip_title)

        helper?.setText(R.id.tvRechargeMoney, "充值${item.vip_fee}")

        helper?.setText(R.id.tvLeftMoney, "${item.vip_refund}为余额")
        helper?.setText(R.id.tvCouponDes,"${item.general_coupon_num}张厨师劵 + "+"${item.general_coupon_num}张服务员劵")

    }

    fun setSelect(position: Int) {
        mPosition = position
        if (mData == null) return
        val item = mData.get(position)
        // Keyed by hashCode, so a second call for the same plan removes it, and plans with equal
        // hash codes share one slot.
        val mSelect = selectData.get(item.hashCode())
        if (mSelect == null) {
            selectData.put(item.hashCode(), item)
        } else {
            selectData.remove(item.hashCode())
        }
        notifyDataSetChanged()
    }


}
