/*
 * Fills introduce_adapter_item rows from IntroduceData, setting two texts and two images taken
 * from the fields the item holds.
 */
package cn.syviro.eightplates.userapp.ui.adapter

import cn.syviro.eightplates.library.utils.ResUtil
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.bean.IntroduceData

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IntroduceAdapter :BaseQuickAdapter<IntroduceData, BaseViewHolder>(R.layout.introduce_adapter_item) {


    override fun convert(helper: BaseViewHolder?, item: IntroduceData) {
        helper?.setText(R.id.tv_title,item.title)
        helper?.setText(R.id.tv_des,item.description)
        // introduceTitle and introduce are passed to ResUtil.getResDrawable as drawable resource
        // ids, which are resolved again on every bind.
        helper?.setImageDrawable(R.id.iv_introduce_title,ResUtil.getResDrawable(item.introduceTitle))
        helper?.setImageDrawable(R.id.iv_introduce,ResUtil.getResDrawable(item.introduce))
    }
}
