/*
 * Shows the string-array cookAddress as a three-column grid of tappable addresses and tracks which
 * ones the user has picked. The adapter receives cookAddressSelectData through setSeletctData. The
 * click listener edits that list and calls notifyDataSetChanged so the rows are redrawn. The
 * OrderCookContract.View callbacks have empty bodies here.
 */
package cn.syviro.eightplates.userapp.ui.fileter.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import butterknife.ButterKnife

import cn.syviro.eightplates.library.adapter.GridDividerItemDecoration
import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.model.feast.CheckVip
import cn.syviro.eightplates.userapp.model.feast.CustomeCook
import cn.syviro.eightplates.userapp.mvp.contract.OrderCookContract
import cn.syviro.eightplates.userapp.ui.fileter.viewholder.CookAddressAdapter

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.ordered_add_address_activity.*

class OrderedAddAddressActivity : BaseActivity(), OrderCookContract.View {

    private val cookAddressAdapter = CookAddressAdapter()
    // Selections are kept by string value, so two identical entries in the array toggle together.
    private val cookAddressSelectData: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ordered_add_address_activity)
        ButterKnife.bind(this)

        initView()
    }

    private fun initView() {
        val list = resources.getStringArray(R.array.cookAddress).toList()
        // The same drawable is passed for both the horizontal and the vertical divider, which
        // gives equal gaps in both directions.
        val divider = ContextCompat.getDrawable(context, R.drawable.div_trans_10dp)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.addItemDecoration(GridDividerItemDecoration(divider, divider, 3))
        recyclerView.setHasFixedSize(true)
        // With nested scrolling off, an enclosing scrolling parent scrolls the grid as one piece.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = cookAddressAdapter
        cookAddressAdapter.setNewData(list)
        cookAddressAdapter.setSeletctData(cookAddressSelectData)
        // Tapping an address toggles its selection
        cookAddressAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                val s = adapter.getItem(position) as String
                // remove returns true when the address was already selected, which deselects it;
                // otherwise it is added. For example, tapping A with an empty list gives [A], and
                // tapping A again gives [].
                if (!cookAddressSelectData.remove(s)) {
                    cookAddressSelectData.add(s)
                }
                // A full rebind makes the adapter re-read the selection list for every visible
                // cell.
                cookAddressAdapter.notifyDataSetChanged()
            }
    }

    override fun showCookList(list: List<CustomeCook>, size: Int) {
    }

    override fun showVip(data: CheckVip) {
    }

    companion object {
        /**
         * No extras are passed, so each launch starts with an empty selection.
         */
        fun startUI(context: Context) {
            val intent = Intent(context, OrderedAddAddressActivity::class.java)
            context.startActivity(intent)
        }
    }
}
