/*
 * Lets the user pick a nearby address. The fragment gets the current location through
 * GDLocationUtil, shows it as text and asks LuDishPresenter for the nearby addresses. A keyword
 * search repeats the request around the last stored location. Results always replace the whole
 * list through showNearByAddressList. Tapping an item posts a LuDishNearShopEvent on RxBus and
 * finishes the activity, so the choice reaches whoever subscribes to that event. Of the contract
 * callbacks, only showNearByAddressList and showToast do work here.
 */
package cn.syviro.eightplates.userapp.ui.ludish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.syviro.eightplates.library.ui.BaseFragment
import cn.syviro.eightplates.library.utils.LogUtil
import cn.syviro.eightplates.library.utils.RxBus
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.model.feast.DishType
import cn.syviro.eightplates.userapp.model.feast.Foods
import cn.syviro.eightplates.userapp.model.user.info.AddressBean
import cn.syviro.eightplates.userapp.mvp.contract.LuDishContract
import cn.syviro.eightplates.userapp.mvp.presenter.LuDishPresenter
import cn.syviro.eightplates.userapp.ui.ludish.adapter.LuDishSalesRoomAdapter
import cn.syviro.eightplates.userapp.ui.ludish.event.LuDishNearShopEvent
import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddress
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp
import cn.syviro.eightplates.userapp.ui.ludish.wight.LuDishSearchLayout
import cn.syviro.eightplates.userapp.utils.AMapUtil
import cn.syviro.eightplates.userapp.utils.GDLocationUtil
import cn.syviro.eightplates.userapp.utils.ToastUtils
import cn.syviro.eightplates.userapp.utils.Util

import com.amap.api.location.AMapLocation
import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.fragment_ludish_salesroom.*

/**
 * A simple [Fragment] subclass.
 * Use the [LuDishSalesroomFragment.getInstance] factory method to
 * create an instance of this fragment.
 */
class LuDishSalesroomFragment : BaseFragment(), LuDishContract.View {


    // The adapter is created with the fragment; setNewData replaces its list on every result.
    var dishRoomAdapter = LuDishSalesRoomAdapter()
    val luDishPresenter by lazy { LuDishPresenter(this) }
    // This is the last location applied by setLocation. Until one arrives it is null, and a search
    // then sends both coordinates as the text "null".
    var mLocation: AMapLocation? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ludish_salesroom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(false)
            setNestedScrollingEnabled(false)
            isFocusable = (false)
            adapter = dishRoomAdapter
        }

        tv_relocation.setOnClickListener { locationAddress() }

        // The selected NearByAddress is handed off through RxBus with the flag true, and the
        // activity closes right after posting.
        dishRoomAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                val nearByAddress = adapter.getItem(position) as NearByAddress
                RxBus.getDefault().post(LuDishNearShopEvent(nearByAddress, true))
                activity?.finish()
            }
        luDishSearchLayout.setOnSearchListener {
            // Empty or null keywords are ignored, so a search never sends a blank keyword; only
            // setLocation does.
            if (AMapUtil.IsEmptyOrNullString(it)) {
                return@setOnSearchListener
            }
            luDishPresenter.getNearByAddressList(
                it,
                mLocation?.longitude.toString(),
                mLocation?.latitude.toString()
            )
        }
    }


    // Stores the location for later searches, shows it as one string and loads the list around it.
    // The district, street, number, AOI name and floor are joined with no separators.
    fun setLocation(location: AMapLocation) {
        mLocation = location
        val sb = (location.district + location.street + location.streetNum
                + location.aoiName + location.floor)

        tv_delivery_address.text = sb
        // This passes an empty keyword, so the first list depends on the coordinates alone.
        luDishPresenter.getNearByAddressList(
            "",
            location.longitude.toString(),
            location.latitude.toString()
        )
    }

    // Relocation hands the new location to setLocation, which stores mLocation, refreshes the
    // shown address text and reloads the shop list.
    private fun locationAddress() {
        GDLocationUtil.getCurrentLocation(object : GDLocationUtil.MyLocationListener {
            override fun result(location: AMapLocation?) {
                // The result is applied only when Util.isFastClick() returns false; otherwise it
                // is dropped.
                if (!Util.isFastClick()) {
                    // The code assumes the listener delivers a non-null location.
                    val sb = (location!!.district + location.street + location.streetNum
                            + location.aoiName + location.floor)
                    LogUtil.loge(
                        "LuDishSalesroomFragment",
                        "LuDishSalesroomFragment--------------locationDetail = $sb" + Thread.currentThread().name
                    )
                    setLocation(location)
                }
            }
        })
    }

    companion object {

        @JvmStatic
        fun getInstance(): LuDishSalesroomFragment {
            // Unlike the evaluate fragments, this takes no arguments.
            return LuDishSalesroomFragment()
        }
    }

    // Both the location-based load and a keyword search land here and replace the entire list.
    override fun showNearByAddressList(nearByAddressList: List<NearByAddress>) {
        dishRoomAdapter.setNewData(nearByAddressList)
    }

    override fun showToast(msg: String) {
        ToastUtils.showToast(msg)
    }

    override fun showSpecials(foodsList: MutableList<Foods>) {
        TODO("not implemented")
    }

    override fun showMileageCost(mileageCost: String) {
        TODO("not implemented")
    }

    override fun showAddress(addressBean: AddressBean) {
        TODO("not implemented")
    }

    override fun showDishTypeData(dishTypes: MutableList<DishType>?) {
        TODO("not implemented")
    }

    // The shop-range result is accepted and ignored.
    override fun showCheckShopRange(data: ShopRangeResp?) {

    }
}
