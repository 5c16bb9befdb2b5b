/*
 * Shows one order's details. The order id, status and type arrive as intent extras. A presenter
 * fetches the order and its food lines, and its results come back through showDetailInfo,
 * initFoodData and showError, which fill a list and a set of text fields. Status and type are read
 * from the intent only and are never taken from the fetched order.
 */
package cn.syviro.eightplates.userapp.ui.ludish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.library.utils.DateUtils
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.model.user.order.FoodBean
import cn.syviro.eightplates.userapp.model.user.order.OrderDetailBean
import cn.syviro.eightplates.userapp.ui.ludish.adapter.LuDishDetailsAdapter
import cn.syviro.eightplates.userapp.ui.ludish.pst.LuDishOrderDetailContract
import cn.syviro.eightplates.userapp.ui.ludish.pst.LuDishOrderDetailPresenter
import cn.syviro.eightplates.userapp.utils.ToastUtils

class LuDishOrderDetailsActivity : BaseActivity(), LuDishOrderDetailContract.View {
    /**
     * Read once on first use, and 0 if the extra is missing. It is shown as the payment-method
     * text instead of any status held in the fetched order.
     */
    val orderStatus by lazy {
        intent.getIntExtra("orderStatus", 0)
    }

    /**
     * Type 5 hides the delivery info block. Any other value, including the default 0, shows it.
     */
    val type by lazy {
        intent.getIntExtra("type", 0)
    }


    companion object {
        @JvmStatic
        fun startActivity(context: Context, orderStatus: Int, orderId: Int, type: Int) {
            val intent = Intent(context, LuDishOrderDetailsActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("orderStatus", orderStatus)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ludish_order_details_activity)
        // Attaches the adapter before any presenter call, so initFoodData fills a list that is
        // already bound to the view.
        initView()
        val orderId = intent.getIntExtra("orderId", 0)
        // The id is stored in the presenter before getOrderDetail, which takes no argument.
        // getFoodList is given the id directly.
        mPresenter.bingOrderId(orderId)
        mPresenter.getOrderDetail()
        mPresenter.getFoodList(orderId)
        if (type == 5) {
            findViewById<LinearLayout>(R.id.llDeliveryInfo).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llDeliveryInfo).visibility = View.VISIBLE
        }
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            isFocusable = false
            adapter = luDishDetailsAdapter
        }
    }

    /**
     * Created on first access in onCreate, with this activity passed in as its view.
     */
    val mPresenter by lazy {
        LuDishOrderDetailPresenter(this)
    }
    var luDishDetailsAdapter = LuDishDetailsAdapter()

    override fun showError(message: String?) {
        ToastUtils.showToast(message)
    }

    override fun initFoodData(foodBeanList: MutableList<FoodBean>?) {
        luDishDetailsAdapter.setNewData(foodBeanList)
    }

    override fun showDetailInfo(orderDetailBean: OrderDetailBean) {
        findViewById<TextView>(R.id.tvOrderPrice).text = orderDetailBean.price.toString()
        findViewById<TextView>(R.id.tvOrderNumber).text = orderDetailBean.orderNo
        findViewById<TextView>(R.id.tvOrderTime).text =
            DateUtils.getStringByFormat(orderDetailBean.createTime * 1000, "yyyy-MM-dd HH:mm")
        findViewById<TextView>(R.id.tvPaymentMethod).text =
            OrderDetailBean.getStatusText(orderStatus)
        val companyInfo = orderDetailBean.companyInfo

        // Prefixes the coupon amount with a minus and a yuan sign; for example, coupon_price 5
        // gives "-￥5".
        findViewById<TextView>(R.id.tvCoupon).text = "-￥" + orderDetailBean.coupon_price
        // The address, phone, contact name, fee and shop name all come from companyInfo, not from
        // the order's own fields.
        findViewById<TextView>(R.id.tvDeliveryAddress).text = companyInfo.addr
        findViewById<TextView>(R.id.tvContactPhone).text = companyInfo.phone
        findViewById<TextView>(R.id.tvRiderDelivery).text = companyInfo.linkname
        findViewById<TextView>(R.id.tvDistributionFee).text = companyInfo.deliver_fee
        findViewById<TextView>(R.id.tv_shop_name).text = companyInfo.name
    }
}
