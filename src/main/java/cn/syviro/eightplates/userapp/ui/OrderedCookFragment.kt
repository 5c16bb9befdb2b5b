/*
 * Lists cooks in a pull-to-refresh RecyclerView and opens the ordering screen when an item's
 * select button is tapped. initView fills the list with image URL strings, then setRefresh starts
 * the spinner and asks OrderCookPresenter for the cook list. The presenter answers through
 * showCookList, which swaps in the CustomeCook items and hides the spinner; pulling down repeats
 * the request through onRefresh. recyclerview and swipe_refresh_layout are synthetic view
 * properties, so they work only after onCreateView has inflated ordered_cook_activity.
 */
package cn.syviro.eightplates.userapp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.syviro.eightplates.library.adapter.SpaceItemDecoration
import cn.syviro.eightplates.library.ui.BaseFragment
import cn.syviro.eightplates.library.utils.PixelUtils
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.model.feast.CheckVip
import cn.syviro.eightplates.userapp.model.feast.CustomeCook
import cn.syviro.eightplates.userapp.mvp.contract.OrderCookContract
import cn.syviro.eightplates.userapp.mvp.presenter.OrderCookPresenter
import cn.syviro.eightplates.userapp.ui.bean.NewCompanyList
import cn.syviro.eightplates.userapp.ui.fileter.OrderImmediatelyAcitivity
import cn.syviro.eightplates.userapp.ui.fileter.viewholder.OrderedCookAdapter
import cn.syviro.eightplates.userapp.ui.ludish.bean.CommentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.ordered_cook_activity.*

class OrderedCookFragment : BaseFragment(), OrderCookContract.View, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemChildClickListener {

    var companyList: List<NewCompanyList> = ArrayList()
    var data: MutableList<CommentBean>? = null
    var orderedCookAdapter: OrderedCookAdapter? = null
    // Built lazily with this fragment as its view, so its callbacks such as showCookList arrive
    // back here.
    val orderCookPresenter: OrderCookPresenter by lazy {
        OrderCookPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ordered_cook_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the synthetic views need the inflated layout.
        initView()
    }


    fun initView() {
        val manager = LinearLayoutManager(context)
        recyclerview.layoutManager = manager
        manager.orientation = RecyclerView.VERTICAL

        // Builds 56 strings, f1 through f56, as the adapter's initial items until showCookList
        // replaces them.
        val data = ArrayList<String>().apply {
            for (i in 1..56) {
                add("http://app.dishes.example/images/food/f$i.jpg")
            }
        }
        orderedCookAdapter = OrderedCookAdapter(data)
        recyclerview.adapter = orderedCookAdapter
        // Adds 7 dp of spacing, converted to pixels for this context.
        recyclerview.addItemDecoration(SpaceItemDecoration(PixelUtils.dp2px(7F, context)))
        recyclerview.itemAnimator = DefaultItemAnimator()
        // The fragment handles child clicks; onItemChildClick below reacts only to tv_select_me.
        orderedCookAdapter?.onItemChildClickListener = this
        setRefresh()
    }

    override fun onRefresh() {
        // Same request as the first load; showCookList closes the spinner once the result arrives.
        orderCookPresenter.getOrderedCookList()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The safe cast gives null until showCookList has replaced the initial String data.
        // A null item gives null name and image.
        val item = adapter.getItem(position) as? CustomeCook
        when (view.id) {
            R.id.tv_select_me -> {
                // Opens the ordering screen with the tapped cook's name and index image.
                OrderImmediatelyAcitivity.newInstance(context,item?.name,item?.index_image)
            }
        }
    }

    override fun showVip(data: CheckVip) {
    }

    override fun showCookList(list: List<CustomeCook>, size: Int) {
        // setNewData replaces every item, including the initial strings; size is not used here.
        orderedCookAdapter?.setNewData(list)
        closeRefresh()
    }

    private fun setRefresh() {
        swipe_refresh_layout.setOnRefreshListener(this)
        // The spinner appears 500 ms later, while the request below starts right away.
        swipe_refresh_layout.postDelayed({
            swipe_refresh_layout.isRefreshing = true
        }, 500)
        orderCookPresenter.getOrderedCookList()
    }

    private fun closeRefresh() {
        // The spinner is hidden after a further 500 ms rather than at once.
        swipe_refresh_layout.postDelayed({
            swipe_refresh_layout.isRefreshing = false
        }, 500)
    }


    companion object {
        @JvmStatic
        fun newInstance() = OrderedCookFragment()
    }
}
