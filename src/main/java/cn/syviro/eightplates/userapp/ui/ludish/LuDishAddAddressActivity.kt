/*
 * Presents the entries of the cookAddress string array as a three-column grid and lets the user
 * toggle any number of them on and off. The selection list is handed to the adapter once. Each
 * click then changes that same list object and redraws the grid. The OrderCookContract.View
 * callbacks are empty, and nothing here saves or returns the selection.
 */
package cn.syviro.eightplates.userapp.ui.ludish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import cn.syviro.eightplates.library.adapter.GridDividerItemDecoration
import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.model.feast.CheckVip
import cn.syviro.eightplates.userapp.model.feast.CustomeCook
import cn.syviro.eightplates.userapp.mvp.contract.OrderCookContract
import cn.syviro.eightplates.userapp.ui.fileter.viewholder.CookAddressAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.synthetic.main.ludish_add_address_activity.*

/**
 * 路餐 新增收货地址
 */
class LuDishAddAddressActivity : BaseActivity(), OrderCookContract.View {
    // Chosen entries in click order. An entry appears at most once, because a click removes an
    // entry that is already present instead of adding it again.
    private val cookAddressSelectData = ArrayList<String>()
    private val cookAddressAdapter = CookAddressAdapter()

    companion object {
        fun startUI(context: Context?) {
            val intent = Intent(context, LuDishAddAddressActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ludish_add_address_activity)
        ButterKnife.bind(this)
        initView()
    }

    private fun initView() {
        val cookAddressArray =
            resources.getStringArray(R.array.cookAddress)
        val mNewDatas = cookAddressArray.toList()

        val div = ContextCompat.getDrawable(context, R.drawable.div_trans_10dp)
        // Three columns. The span passed to GridDividerItemDecoration below uses the same value.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.addItemDecoration(
            GridDividerItemDecoration(
                div,
                div,
                3
            )
        )
        recyclerView.setHasFixedSize(true)
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.adapter = cookAddressAdapter
        cookAddressAdapter.setNewData(mNewDatas)
        // Called after setNewData. The click handler below mutates this same list object rather
        // than replacing it.
        cookAddressAdapter.setSeletctData(cookAddressSelectData)
        cookAddressAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                val item = adapter.getItem(position) as String
                // The result of remove picks the branch: true means the entry was selected and is
                // now cleared, and false means it was not present and is appended. For example,
                // clicking "A" twice leaves the list empty again.
                val get = cookAddressSelectData.remove(item)
                if (!get) {
                    cookAddressSelectData.add(item)
                }
                // Redraws every cell, not only the clicked one, after each toggle.
                cookAddressAdapter.notifyDataSetChanged()
            }
        })
    }

    // Empty, since this screen loads no VIP or cook data.
    override fun showVip(data: CheckVip?) {
    }

    override fun showCookList(
        list: List<CustomeCook?>?,
        total: Int
    ) {
    }
}
