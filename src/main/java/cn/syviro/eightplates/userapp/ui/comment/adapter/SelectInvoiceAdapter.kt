/*
 * Lists plain strings in the select_invoice_item row layout; BaseQuickAdapter calls convert once
 * per row with that row's string.
 */
package cn.syviro.eightplates.userapp.ui.comment.adapter

import cn.syviro.eightplates.userapp.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectInvoiceAdapter:BaseQuickAdapter<String,BaseViewHolder>(R.layout.select_invoice_item) {

    override fun convert(helper: BaseViewHolder, item: String) {

    }
}
