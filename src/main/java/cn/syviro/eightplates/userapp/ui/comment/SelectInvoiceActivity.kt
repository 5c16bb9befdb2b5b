/*
 * Lists entries vertically with a fixed footer and runs a pull-to-refresh spinner around a
 * view-model request. Each refresh, whether on start or from a pull, arms the spinner, asks the
 * model for details and observes the model's live data. When a value arrives, it is logged, the
 * list is replaced with ten rows labelled 1 to 10, and the spinner is hidden after a short delay.
 * The arriving value itself is never put into the list.
 */
package cn.syviro.eightplates.userapp.ui.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.syviro.eightplates.library.adapter.SpaceItemDecoration
import cn.syviro.eightplates.library.ui.BaseXActivity
import cn.syviro.eightplates.library.utils.PixelUtils
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.model.feast.PackageDetails
import cn.syviro.eightplates.userapp.ui.comment.adapter.SelectInvoiceAdapter
import cn.syviro.eightplates.userapp.ui.comment.model.InvoiceModel
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.select_invoice_activity.*

class SelectInvoiceActivity : BaseXActivity<InvoiceModel>(), SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener {

    companion object {
        @JvmStatic
        fun newInstance(context: Context?) {
            val intent = Intent(context, SelectInvoiceActivity::class.java)
            context?.startActivity(intent)
        }
    }

    // Created on first use inside setRefresh, which runs after the layout is set.
    val model by lazy { getViewModel(InvoiceModel::class.java) }

    val selectInvoiceAdapter = SelectInvoiceAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_invoice_activity)

        val context = this
        var linearLayoutManager = LinearLayoutManager(context)
        recyclerview.layoutManager = linearLayoutManager
        linearLayoutManager.orientation = OrientationHelper.VERTICAL
        recyclerview.adapter = selectInvoiceAdapter
        recyclerview.addItemDecoration(
            SpaceItemDecoration(PixelUtils.dp2px(10F, context))
        )

        // 添加脚部内容
        var footView = LayoutInflater.from(context)
            .inflate(R.layout.select_invoice_footer, null, false)
        // The footer is added only here in onCreate, so refreshing does not add it again.
        selectInvoiceAdapter.addFooterView(footView)

        setRefresh()
    }


    // Runs from onCreate and from every pull-down, so each step below repeats on every refresh.
    private fun setRefresh() {
        // setOnRefreshListener to listen the pull-down action
        swipeRefreshLayout.setOnRefreshListener(this)

        // show the refresh indicator after 500ms
        swipeRefreshLayout.postDelayed({
            swipeRefreshLayout.isRefreshing = true

        }, 500)

        model.companyDetail(27L)

        model.companyLiveData.observe(this, Observer<PackageDetails> {
            Log.e("SelectInvoiceActivity", it.toString())
            val strs = ArrayList<String>()
            for (i in 1..10) {
                // 1..10 is inclusive, so this gives ten rows.
                strs.add("$i")
            }
            selectInvoiceAdapter.setNewData(strs)

            closeRefresh()
        })
    }

    private fun closeRefresh() {
        swipeRefreshLayout.postDelayed({ swipeRefreshLayout.isRefreshing = false }, 500)
    }

    override fun onRefresh() {
        setRefresh()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }
}
