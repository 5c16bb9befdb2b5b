/*
 * Shows a fixed list of text entries from a string-array resource in a three-column grid and lets
 * the user toggle each one on or off. The activity owns the list of selected entries and hands
 * that same list to its adapter. A click changes the list in place and then forces a full redraw
 * so the adapter can read it again.
 */
package cn.syviro.eightplates.userapp.ui.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import cn.syviro.eightplates.library.adapter.GridDividerItemDecoration
import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.comment.adapter.InvoiceContentsAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.add_invoice_activity.*

class AddInvoiceActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun newInstance(context: Context) {
            // Starts the screen without extras, so all of its content comes from resources.
            val intent = Intent(context, AddInvoiceActivity::class.java)
            context.startActivity(intent)
        }
    }

    var invoiceContentsAdapter = InvoiceContentsAdapter()

    // Holds the text of each selected entry. Entries are matched by value, so entries with the
    // same text share one selection state.
    private val invoiceSelectData = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_invoice_activity)

        val array = resources.getStringArray(R.array.invoiceContent).toList()

        recyclerView.layoutManager = GridLayoutManager(context, 3)

        val divDrawable = ContextCompat.getDrawable(context, R.drawable.div_trans_10dp)
        // The same drawable spaces both rows and columns, and the span count of 3 must match the
        // grid's span count.
        recyclerView.addItemDecoration(
            GridDividerItemDecoration(divDrawable, divDrawable, 3)
        )
        recyclerView.adapter = invoiceContentsAdapter
        invoiceContentsAdapter.setNewData(array)

        invoiceContentsAdapter.setSeletctData(invoiceSelectData)
        // tapping an item toggles its selection
        invoiceContentsAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                val item = adapter!!.getItem(position) as String
                // remove returns false when the item was not selected, so one tap adds it and the
                // next tap removes it.
                if (!invoiceSelectData.remove(item)) {
                    invoiceSelectData.add(item)
                }

                invoiceContentsAdapter.notifyDataSetChanged()
            }
        }

        initData()
    }

    private fun initData() {

    }


}
