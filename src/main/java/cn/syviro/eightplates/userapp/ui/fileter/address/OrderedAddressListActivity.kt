/*
 * Shows a vertical list of rows spaced 10 dp apart. Two views, tvAddAddress and tv_add_address,
 * both open OrderedAddAddressActivity. onCreate runs initView and then initListener. initView
 * fills OrderedAddressListAdapter from the string-array flavorings and registers this activity for
 * child-view clicks. The refresh, child-click and OrderCookContract.View callbacks have empty
 * bodies. setRefresh and closeRefresh turn the swipe spinner on or off after a half-second delay.
 */
package cn.syviro.eightplates.userapp.ui.fileter.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration
import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.library.utils.PixelUtils
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.model.feast.CheckVip
import cn.syviro.eightplates.userapp.model.feast.CustomeCook
import cn.syviro.eightplates.userapp.mvp.contract.OrderCookContract
import cn.syviro.eightplates.userapp.ui.fileter.viewholder.OrderedAddressListAdapter

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.ordered_address_list_activity.*

class OrderedAddressListActivity : BaseActivity(), OrderCookContract.View,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ordered_address_list_activity)
        // initView must follow setContentView, because the synthetic view properties look up views
        // in the inflated layout.
        initView()
        initListener()
    }

    private fun initListener() {
        tvAddAddress.setOnClickListener {
            OrderedAddAddressActivity.startUI(this)
        }
        tv_add_address.setOnClickListener {
            OrderedAddAddressActivity.startUI(this)
        }
    }

    override fun showCookList(list: List<CustomeCook>, size: Int) {
    }

    override fun showVip(data: CheckVip) {

    }

    override fun onRefresh() {
    }

    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val adapter = OrderedAddressListAdapter()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(PixelUtils.dp2px(10f, this)))
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Only child views that the adapter registers for clicks report to onItemChildClick.
        adapter.onItemChildClickListener = this
        val list = resources.getStringArray(R.array.flavorings).toList()
        adapter.setNewData(list)
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

    }

    // Registers this activity as the refresh listener, then posts a change that shows the spinner
    // 500 ms later.
    private fun setRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.postDelayed({
            swipeRefreshLayout.isRefreshing = true
        }, 500)
    }

    companion object {
        @JvmStatic
        fun startUI(context: Context) {
            val intent = Intent(context, OrderedAddressListActivity::class.java)
            context.startActivity(intent)
        }
    }


    // The spinner is hidden only 500 ms after this call, not immediately.
    private fun closeRefresh() {
        swipeRefreshLayout.postDelayed({
            swipeRefreshLayout.isRefreshing = false
        }, 500)
    }

}
