/*
 * A horizontal LinearLayout that inflates a layout with a four-column grid list and a "more" text
 * view. The list is filled by a SubscribeViewAdapter. Taps on "more" go to the function given to
 * setMoreListener, and item taps go to the function given to setListener. Every constructor calls
 * initView.
 */
package cn.syviro.eightplates.userapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.ui.bean.NewCompanyList

class SubscribeView : LinearLayout {
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attr: AttributeSet?) : super(context, attr) {
        initView(context)
    }

    constructor(context: Context?, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {
        initView(context)
    }

    /**
     * The lazy delegate is set up before any constructor body runs, so initView can create and
     * attach the adapter on first access.
     */
    val subscribeViewAdapter: SubscribeViewAdapter by lazy { SubscribeViewAdapter() }

    private fun initView(context: Context?) {
        val view = View.inflate(context, R.layout.subscribe_view, this)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val tvMore = view.findViewById<TextView>(R.id.tv_more)
        tvMore.setOnClickListener {
            // mListener is read when the click happens, so setMoreListener works even when it is
            // called after construction.
            mListener?.invoke(it)
        }
        // Four columns means the capped list of four items fits one row.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        this.orientation = LinearLayout.HORIZONTAL
        recyclerView.adapter = subscribeViewAdapter
    }

    private var mListener: ((View) -> Unit)? = null
    fun setMoreListener(listener: ((View) -> Unit)?) {
        mListener = listener
    }

    // At most the first four items are shown
    fun setNewData(data: List<NewCompanyList.CookSignDetailBean.DataBean.ListBean>) {
        // For example, six items show only items 0 to 3, while three items are all shown.
        if (data.size > 4) {
            subscribeViewAdapter.setNewData(data.subList(0, 4))
        } else {
            subscribeViewAdapter.setNewData(data)
        }
    }

    /**
     * The listener is handed straight to the adapter, so it must match the adapter's item, view
     * and position signature.
     */
    fun setListener(listener: ((NewCompanyList.CookSignDetailBean.DataBean.ListBean?, View, Int) -> Unit)?) {
        subscribeViewAdapter.setItemClickListener(listener)
    }
}
