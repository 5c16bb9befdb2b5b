/*
 * Lets the user choose a delivery address from a saved address, the current location, or a keyword
 * search whose AMap input tips fill a list. Choosing the saved address or a tip sends the composed
 * address text to the presenter's shop-range check, and showCheckShopRange acts on the reply.
 * neayFlag, set just before each check, records which of the two started it. The add and manager
 * screens open with request code 1, and onActivityResult either shows the returned AddressBean or
 * asks the presenter to reload.
 */
package cn.syviro.eightplates.userapp.ui.ludish.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syviro.eightplates.library.ui.BaseFragment
import cn.syviro.eightplates.library.utils.RxBus
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.model.feast.DishType
import cn.syviro.eightplates.userapp.model.feast.Foods
import cn.syviro.eightplates.userapp.model.user.info.AddressBean
import cn.syviro.eightplates.userapp.mvp.contract.LuDishContract
import cn.syviro.eightplates.userapp.mvp.presenter.LuDishPresenter
import cn.syviro.eightplates.userapp.ui.ludish.LuDishAddressAddActivity
import cn.syviro.eightplates.userapp.ui.ludish.LuDishAddressManagerActivity
import cn.syviro.eightplates.userapp.ui.ludish.adapter.LuDishDeliverServiceAdapter
import cn.syviro.eightplates.userapp.ui.ludish.event.LuDishAddressEvent
import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddress
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp
import cn.syviro.eightplates.userapp.ui.ludish.wight.LuDishSearchLayout
import cn.syviro.eightplates.userapp.utils.AMapUtil
import cn.syviro.eightplates.userapp.utils.GDLocationUtil
import cn.syviro.eightplates.userapp.utils.ToastUtils
import cn.syviro.eightplates.userapp.utils.Util
import cn.syviro.eightplates.userapp.widget.CommonDialog

import com.amap.api.location.AMapLocation
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * AMap's InputtipsListener delivers search tips here, and LuDishContract.View receives the
 * presenter's address and shop-range replies.
 */
class LuDishDeliveryServiceFragment : BaseFragment(), Inputtips.InputtipsListener, LuDishContract.View {

    /**
     * True when the range check was started by a search tip, false when it was started by the
     * saved address. showCheckShopRange reads it to choose between opening the add screen and
     * posting the saved address.
     */
    var neayFlag = false
    /**
     * Starts as an empty AddressBean, so the delivery-address click never reads a null bean.
     * showAddress replaces it.
     */
    var mAddressBean: AddressBean = AddressBean()
    val luDishPresenter: LuDishPresenter by lazy { LuDishPresenter(this) }
    /**
     * District plus name of the last clicked tip, kept so the in-range branch can prefill the add
     * screen with it.
     */
    var nearByAddress: String = ""
    /**
     * Created with the fragment, so initView can attach the item-click listener before the
     * RecyclerView receives it.
     */
    var dishDeliverServiceAdapter: LuDishDeliverServiceAdapter = LuDishDeliverServiceAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the XML root's layout parameters are not applied
        // against a container.
        return inflater.inflate(R.layout.fragment_ludish_delivery_service, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before initAddress, so they are in place when an address is
        // shown.
        initView()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            isFocusable = false
            adapter = dishDeliverServiceAdapter
        }
        luDishPresenter.initAddress()
    }

    private fun initView() {
        requireView().findViewById<LuDishSearchLayout>(R.id.searchLayout).setOnSearchListener(object : LuDishSearchLayout.SeachContentListener {
            override fun doSearchListener(s: String) {
                // Empty or blank input sends no tip query.
                if (!AMapUtil.IsEmptyOrNullString(s)) {
                    searchNearAddressList(s)
                }
            }
        })
        requireView().findViewById<TextView>(R.id.tv_add_address).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the add screen with an empty prefill. Request code 1 routes its result to
                // onActivityResult.
                LuDishAddressAddActivity.newInstance(this@LuDishDeliveryServiceFragment, "", 1)
            }
        })

        requireView().findViewById<TextView>(R.id.tv_manager_address).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Uses the same request code 1 as the add screen, so both results go through the
                // same branch in onActivityResult.
                LuDishAddressManagerActivity.newInstance(this@LuDishDeliveryServiceFragment, 1, null)
            }
        })

        requireView().findViewById<TextView>(R.id.tv_delivery_relocation).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The address is built as district + street + street number + AOI name + floor.
                // For example, "D", "S", "8", "A" and "2" give "DS8A2". It is written only when
                // Util.isFastClick is false. The nullable view lookup makes a callback that
                // arrives after the view is gone do nothing.
                GDLocationUtil.getCurrentLocation(object : GDLocationUtil.MyLocationListener {
                    override fun result(location: AMapLocation) {
                        if (!Util.isFastClick()) {
                            val address = location.district + location.street + location.streetNum + location.aoiName + location.floor
                            this@LuDishDeliveryServiceFragment.view?.findViewById<TextView>(R.id.tv_location_address)?.text = address
                        }
                    }
                })
            }
        })
        requireView().findViewById<TextView>(R.id.tv_location_address).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Whatever the location line currently shows becomes the prefill for the add
                // screen.
                val address = requireView().findViewById<TextView>(R.id.tv_location_address)
                LuDishAddressAddActivity.newInstance(this@LuDishDeliveryServiceFragment, address.text.toString(), 1)
            }
        })
        requireView().findViewById<TextView>(R.id.tv_delivery_address).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Cleared so the in-range branch posts mAddressBean instead of opening the add
                // screen.
                neayFlag = false
                // Joins state, city and region names with addr, dropping any null part. For
                // example, a null state, city "C", region "R" and addr "5 Rd" give "CR5 Rd".
                val address = (if (mAddressBean.stateInfo != null) mAddressBean.stateInfo.name else "") + (if (mAddressBean.cityInfo != null) mAddressBean.cityInfo.name else "") + (if (mAddressBean.regionInfo != null) mAddressBean.regionInfo.name else "") + mAddressBean.addr
                luDishPresenter.checkAllShopRange(address)
            }
        })
        dishDeliverServiceAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // The cast to Tip holds because the adapter's data is set only in onGetInputtips.
                neayFlag = true
                val tip = adapter.getItem(i) as Tip
                nearByAddress = tip.district + tip.name
                luDishPresenter.checkAllShopRange(nearByAddress)
            }
        })
    }

    private fun searchNearAddressList(searchContent: String) {
        // Tips are limited to a fixed city string. Registering this fragment as listener sends the
        // asynchronous reply to onGetInputtips.
        val query = InputtipsQuery(searchContent, "南京市")
        val inputtips = Inputtips(context, query)
        inputtips.setInputtipsListener(this)
        inputtips.requestInputtipsAsyn()
    }

    /**
     * Starts a tip search on the located street and shows the composed location text. requireView
     * throws if this runs while no view exists.
     */
    fun setLocation(location: AMapLocation) {
        searchNearAddressList(location.street)
        val lastAddress = location.district + location.street + location.streetNum + location.aoiName + location.floor
        requireView().findViewById<TextView>(R.id.tv_location_address).text = lastAddress
    }

    override fun onGetInputtips(tipList: MutableList<Tip>, rCode: Int) {
        // Only code 1000 replaces the list. Any other code is passed to ToastUtils.showerror.
        if (rCode == 1000) {
            // setNewData replaces the previous tips rather than appending to them.
            dishDeliverServiceAdapter.setNewData(tipList as MutableList<Tip>?)
        } else {
            ToastUtils.showerror(activity, rCode)
        }
    }

    override fun showAddress(addressBean: AddressBean?) {
        // A null bean means there is no saved address. The receiving block is hidden, the location
        // block is shown, and the delivery text is cleared.
        if (addressBean == null) {
            requireView().findViewById<LinearLayout>(R.id.ll_receiving_address).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_location_address).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_delivery_address).text = ""
        } else {
            // Stored so a later tap on the delivery address checks this bean.
            mAddressBean = addressBean
            val address = (if (addressBean.stateInfo != null) addressBean.stateInfo.name else "") + (if (addressBean.cityInfo != null) addressBean.cityInfo.name else "") + (if (addressBean.regionInfo != null) addressBean.regionInfo.name else "") + addressBean.addr
            requireView().findViewById<TextView>(R.id.tv_delivery_address).text = address
            requireView().findViewById<LinearLayout>(R.id.ll_receiving_address).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_location_address).visibility = View.GONE
        }
    }

    override fun showCheckShopRange(data: ShopRangeResp?) {
        // A null response leaves the screen unchanged.
        if (data != null) {
            if (data.data.withInRange) {
                if (neayFlag) {
                    // An in-range tip opens the add screen prefilled with nearByAddress under
                    // request code 1, so the new address returns through onActivityResult.
                    LuDishAddressAddActivity.newInstance(this@LuDishDeliveryServiceFragment, nearByAddress, 1)
                } else {
                    // The in-range saved address is posted with true on RxBus, then the host
                    // activity is finished.
                    RxBus.getDefault().post(LuDishAddressEvent(mAddressBean, true))
                    activity?.finish()
                }
            } else {
                // Out of range, a dialog is shown with its cancel button and title hidden.
                // Confirming posts a bare true on RxBus, and cancelling does nothing.
                CommonDialog.newInstance().setCommonListener(object : CommonDialog.OnCommonClickListener {
                    override fun doCertain(tvCertain: TextView) {
                        RxBus.getDefault().post(true)
                    }

                    override fun doCancel() {
                    }
                }).setTvMessage("您选择的地址，暂时未开通门店，请选择其他地址").setOkTextColor(R.color.color_5599df).setOkTextBgColor(R.color.white)
                        .setOkText("去门店").setCanCleGone().setTitleIsGone().show(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results that carry data for request code 1 are handled. Others, including
        // a cancelled screen, change nothing.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 1) {
            // When the "addressBean" extra is present it is shown directly. Otherwise the
            // presenter reloads the address.
            val dishType = data.getSerializableExtra("addressBean")
            if (dishType != null) {
                showAddress(dishType as AddressBean)
            } else {
                luDishPresenter.initAddress()
            }
        }
    }

    override fun showToast(msg: String?) {
    }

    override fun showMileageCost(mileageCost: String?) {
    }

    override fun showDishTypeData(dishType: MutableList<DishType>?) {
    }

    override fun showSpecials(specials: MutableList<Foods>?) {
    }

    override fun showNearByAddressList(nearByAddressList: MutableList<NearByAddress>?) {
    }

    companion object {
        /**
         * JvmStatic lets Java callers call getInstance on the class. The fragment is created
         * without an arguments bundle.
         */
        @JvmStatic
        fun getInstance(): LuDishDeliveryServiceFragment {
            val fragment = LuDishDeliveryServiceFragment()
            return fragment
        }
    }
}
