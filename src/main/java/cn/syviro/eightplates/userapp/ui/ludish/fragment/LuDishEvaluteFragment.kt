/*
 * Shows one tab's comments as a vertical list with a pull-to-refresh spinner. newInstance stores a
 * tab index in the arguments, and the lazy index reads it back. setRefresh passes that index to
 * the presenter's orderCommentList. The presenter answers through initFoodData, which stops the
 * spinner and swaps the adapter's data. Because retainInstance is set, the fragment object
 * outlives its views, so the adapter and presenter are created once while the RecyclerView may be
 * rebuilt.
 */
package cn.syviro.eightplates.userapp.ui.ludish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.ButterKnife

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration
import cn.syviro.eightplates.library.ui.BaseFragment
import cn.syviro.eightplates.library.utils.PixelUtils
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.ludish.adapter.LuDishEvaluateAdapter
import cn.syviro.eightplates.userapp.ui.ludish.bean.CommentBean
import cn.syviro.eightplates.userapp.ui.ludish.pst.LuDishOrderEvaluateContract
import cn.syviro.eightplates.userapp.ui.ludish.pst.LuDishOrderEvaluatePresenter

import kotlinx.android.synthetic.main.ludish_evaluate_fragment.*

/**
 * A simple [Fragment] subclass.
 * Use the [LuDishEvaluteFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LuDishEvaluteFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, LuDishOrderEvaluateContract.View {

    // A pull gesture takes the same path as the first load: the spinner is shown and the comment
    // list is requested again.
    override fun onRefresh() {
        setRefresh()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         */

        @JvmStatic
        fun newInstance(index: Int) =
            LuDishEvaluteFragment().apply {
                // The key "index" must match the one read by the lazy index property below.
                arguments = Bundle().apply {
                    putInt("index", index)
                }
            }
    }

    // arguments?.get returns Any?, and setRefresh casts it with `as Int`, so the fragment is
    // expected to be built through newInstance.
    val index by lazy {
        arguments?.get("index")
    }

    val evaluateAdapter : LuDishEvaluateAdapter by lazy(
        initializer = { LuDishEvaluateAdapter() })

    // The presenter receives this fragment as its contract View and reports results back through
    // initFoodData.
    val evaluatePresent : LuDishOrderEvaluatePresenter by lazy(
        initializer = { LuDishOrderEvaluatePresenter(this) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root : View = inflater.inflate(R.layout.ludish_evaluate_fragment, container, false)
        // Keeping the instance across configuration changes also keeps the lazy adapter and
        // presenter.
        retainInstance = true
        ButterKnife.bind(this, root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setRefresh()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it here stops it from referencing the
        // destroyed RecyclerView.
        recyclerview.adapter = null
        super.onDestroyView()
    }

    // This is the presenter's result callback: the spinner is scheduled off, then the whole list
    // is replaced.
    override fun initFoodData(foodBeanList: List<CommentBean>) {
        closeRefresh()
        evaluateAdapter.setNewData(foodBeanList)
    }

    fun initView()
    {
        val layoutManager = LinearLayoutManager(context)
        recyclerview.layoutManager = layoutManager
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerview.adapter = evaluateAdapter
        // The gap between items is 10dp converted to pixels, so it scales with density; for
        // example, at a density of 3 it becomes 30px.
        recyclerview.addItemDecoration(
            SpaceItemDecoration(
                PixelUtils.dp2px(
                    10F,
                    context
                )
            )
        )
        recyclerview.itemAnimator = DefaultItemAnimator()
    }

    private fun setRefresh()
    {
        swipeRefreshLayout.setOnRefreshListener(this)
        val refreshLayout = swipeRefreshLayout
        // Turning the spinner on is delayed 500 ms, while the request goes out at once.
        // closeRefresh posts with the same 500 ms delay but later, so its runnable runs last and
        // the spinner ends off even on a fast reply.
        refreshLayout.postDelayed({refreshLayout.setRefreshing(true)}, 500)
        evaluatePresent.orderCommentList(index as Int)
    }

    private fun closeRefresh()
    {
        val refreshLayout = swipeRefreshLayout
        refreshLayout.postDelayed({refreshLayout.setRefreshing(false)}, 500)
    }

    // There is no separate loading UI; the swipe spinner plays that role.
    override fun showLoading() {

    }

    override fun hideLoading() {

    }
}
