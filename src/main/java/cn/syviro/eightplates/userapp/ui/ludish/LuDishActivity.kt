/*
 * Home screen for ordering: on create it requests a coupon and the device location, and passes the
 * location to the presenter to look up nearby shops. The presenter answers through the View
 * methods, and showNearByAddressList and showMileageCost fill in the shop name and distance. Two
 * bus subscriptions take an address or a shop chosen on another screen. An address also starts a
 * direct shop search by its text. The shared fields companyId, addressId and checkLudish are
 * handed to the order screens, and onResume reloads the share count and coupon count.
 */
package cn.syviro.eightplates.userapp.ui.ludish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.library.utils.RxBus
import cn.syviro.eightplates.library.widget.AppToolber
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.data.local.LoginManager
import cn.syviro.eightplates.userapp.model.feast.DishType
import cn.syviro.eightplates.userapp.model.feast.Foods
import cn.syviro.eightplates.userapp.model.user.info.AddressBean
import cn.syviro.eightplates.userapp.model.user.info.User
import cn.syviro.eightplates.userapp.mvp.contract.LuDishContract
import cn.syviro.eightplates.userapp.mvp.presenter.LuDishPresenter
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices
import cn.syviro.eightplates.userapp.ui.ludish.adapter.LuDishDrawViewViewHolder
import cn.syviro.eightplates.userapp.ui.ludish.event.LuDishAddressEvent
import cn.syviro.eightplates.userapp.ui.ludish.event.LuDishNearShopEvent
import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddress
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp
import cn.syviro.eightplates.userapp.ui.ludish.wight.LudishCouponDialog
import cn.syviro.eightplates.userapp.ui.ludish.wight.LudishRecommendDialog
import cn.syviro.eightplates.userapp.utils.GDLocationUtil
import cn.syviro.eightplates.userapp.utils.ToastUtils
import cn.syviro.eightplates.userapp.utils.Util

import com.skocken.efficientadapter.lib.adapter.EfficientPagerAdapter

import kotlinx.android.synthetic.main.activity_ludish.*

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 卤菜首页
 */
class LuDishActivity : BaseActivity(), LuDishContract.View {

    /**
     * Id of the shop currently shown, parsed with toInt from the first nearby result or from a
     * chosen shop; it stays 0 until one arrives and is passed unchanged to the order and
     * store-information screens.
     */
    var companyId: Int = 0
    /**
     * Set only by the address event; it stays 0 until an address is chosen.
     */
    var addressId: Int = 0
    /**
     * Created on first use, which is the location callback in initView.
     */
    val mPresenter: LuDishPresenter by lazy { LuDishPresenter(this) }

    /**
     * Holds "0" while cb_ludish is checked and "1" otherwise; the checkbox listener and both bus
     * handlers keep the two in step.
     */
    var checkLudish = "0"

    override fun onStart() {
        super.onStart()
        // The subscriptions of an earlier start are dropped before subscribing again; the current
        // ones are released in onDestroy, so each event is handled once.
        RxBus.getDefault().unSubscribe(this)
        // Both subscriptions register under this activity, so the unSubscribe calls above and in
        // onDestroy release them together.
        subscribeAddressEvent()
        subscribeNearShopEvent()
    }

    companion object {
        @JvmStatic
        fun startUi(context: Context) {
            val intent = Intent(context, LuDishActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ludish)
        initView()
    }

    private fun initView() {
        showLoading()
        obtainCoupon()
        GDLocationUtil.getCurrentLocation { location ->
            hideLoading()
            // An empty result (the client keeps running after it) is dropped within the fast-click
            // window; a fix, which comes once, always runs the shop lookup.
            if (location == null && Util.isFastClick()) {
                return@getCurrentLocation
            }
            if (location != null) {
                mPresenter.getNearByShopAddress((location.longitude).toString(), (location.latitude).toString())
            } else {
                // Without a location fix the presenter is still asked, with empty coordinates.
                mPresenter.getNearByShopAddress("", "")
            }
        }

        rlSelectAddress.setOnClickListener {
            // Passes the current flag so the selector knows which mode the screen is in.
            LuDishSelectAddressActivity.newInstance(context, checkLudish)
        }

        rlOrderImmediately.setOnClickListener {
            LuDishAddActivity.startUi(context, 0, checkLudish, companyId, addressId)
        }

        cb_ludish.setOnClickListener {
            // A click toggles the box before its click listener runs, so the checked-change
            // listener below has already updated checkLudish when it is passed here.
            LuDishSelectAddressActivity.newInstance(context, checkLudish)
        }

        // This also fires when the bus handlers set isChecked in code; those handlers assign the
        // same value themselves, so the flag ends up the same either way.
        cb_ludish.setOnCheckedChangeListener { _, isChecked ->
            checkLudish = if (isChecked) "0" else "1"
        }

        rlRecharge.setOnClickListener {
            LudishRechargeActivity.startActivity(context)
        }

        rlAdvanceSale.setOnClickListener {
            AdvanceSaleListActivity.newInstance(context)
        }

        rlOrderManagement.setOnClickListener {
            LuDishOrderCommentActivity.newInstance(context, "0")
        }

        rlRecommend.setOnClickListener {
            LuDishShareActivity.startActivity(context)
        }

        ivNewCoupon.setOnClickListener {
            obtainCoupon()
        }

        rlCouponManager.setOnClickListener {
            // Receives the activity itself, not context.
            LuDishVipCouponActivity.newInstance(this, "luFragment", "0")
        }

        toolbar.setListener(object : AppToolber.Listener() {
            override fun onClickRightView1(v: View?) {
                super.onClickRightView1(v)
                LuDishShareActivity.startActivity(context)
            }
        })

        tv_information.setOnClickListener {
            LuDishStoreInformationActivity.startActivity(context, companyId)
        }

        var list = ArrayList<Int>().apply {
            add(R.mipmap.banner01)
            add(R.mipmap.banner02)
            add(R.mipmap.banner03)
            add(R.mipmap.banner04)
        }

        var adapter = EfficientPagerAdapter(R.layout.item_simpledrawview, LuDishDrawViewViewHolder::class.java, list)
        viewPager.adapter = adapter
        // Pages advance every 2000 ms; with four banners, a limit of 3 keeps every other page
        // loaded.
        viewPager.setScrollFactgor(5.0)
        viewPager.offscreenPageLimit = 3
        viewPager.startAutoScroll(2000)
    }

    override fun showMileageCost(mileageCost: String?) {
        if (mileageCost != null) {
            // A null value leaves the text unchanged; "2.35" shows "距离您2.35Km", and text that is
            // not a number shows 0.0.
            tvShopDistance.text = "距离您" + (mileageCost.toDoubleOrNull() ?: 0.0) + "Km"
        }
    }

    override fun showAddress(addressBean: AddressBean?) {

    }

    /**
     * Only the first entry is used. companyId is always replaced, but the name is written only
     * when checkLudish is "0", so a chosen delivery address shown in tvShopName is kept.
     */
    override fun showNearByAddressList(nearByAddressList: MutableList<NearByAddress>?) {
        if (nearByAddressList != null && nearByAddressList.size > 0) {
            var address = nearByAddressList[0]
            tvShopDistance.text = "距离您" + (address.distance.toDoubleOrNull() ?: 0.0) + "Km"
            if (TextUtils.equals(checkLudish, "0")) {
                tvShopName.text = address.name
            }
            companyId = address.id.toInt()
        }
    }

    override fun showCheckShopRange(data: ShopRangeResp?) {

    }

    override fun showSpecials(foodsList: MutableList<Foods>?) {

    }

    override fun showDishTypeData(dishTypes: MutableList<DishType>?) {

    }

    private fun subscribeAddressEvent() {
        // distinctUntilChanged skips an event equal to the one just before it, and events without
        // an addressBean are ignored.
        var subscription1 = RxBus.getDefault().toObserverable(LuDishAddressEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
            .subscribe { event ->
                event.addressBean?.let { addressBean ->
                    addressId = addressBean.id
                    // Missing state, city or region names become empty, so state "A", no city,
                    // region "C" and addr "D" give "ACD".
                    var s1 = "${addressBean.stateInfo?.name ?: ""}${addressBean.cityInfo?.name ?: ""}${addressBean.regionInfo?.name ?: ""}${addressBean.addr}"
                    tvShopName?.text = s1
                    checkLudish = "1"
                    cb_ludish?.let { it.isChecked = false }
                    // The result of this search updates companyId and the distance but not the
                    // name, because checkLudish is now "1".
                    getNearByAddressList(s1)
                }
            }
        RxBus.getDefault().addSubscription(this, subscription1)
    }


    private fun subscribeNearShopEvent() {
        var subscription1 = RxBus.getDefault().toObserverable(LuDishNearShopEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
            .subscribe { event ->
                if (event.isChoose) {
                    // Events with isChoose false are ignored. A chosen shop replaces the name,
                    // distance and companyId, and the screen switches back to flag "0".
                    event.nearShopAddress.let { nearShopAddress ->
                        companyId = nearShopAddress.id.toInt()
                        tvShopName?.text = nearShopAddress.name
                        tvShopDistance?.text = "距离您" + (nearShopAddress.distance.toDoubleOrNull() ?: 0.0) + "Km"
                        checkLudish = "0"
                        cb_ludish?.let { it.isChecked = true }
                    }
                }
            }
        RxBus.getDefault().addSubscription(this, subscription1)
    }

    /*************         卤菜请求         ************************/
    fun getNearByAddressList(address: String) {
        // Runs on an IO thread and delivers on the main thread. Only respcode "S000" updates the
        // screen, another code shows its msg, and errors are only printed.
        RetrofitServices.getUserAppRepository().getNearByShopList(address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { nearByAddressResp ->
                    if (nearByAddressResp.respcode != null && nearByAddressResp.respcode == "S000") {
                        showNearByAddressList(nearByAddressResp.data.list)
                    } else {
                        ToastUtils.show(context, nearByAddressResp.msg)
                    }
                },
                { throwable ->
                    throwable.printStackTrace()
                }
            )
    }

    /**
     * flat and "1000" go straight to getCouponList. On "S000" with data, three coupons show
     * "优惠券(3张)"; an empty or null list shows "无" in the hint color. Other codes and errors change
     * nothing.
     */
    fun initCouponList(flat: Int) {
        RetrofitServices.getUserAppRepository().getCouponList(null, null, flat, "1000")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ coupon ->
                if (coupon.respcode == "S000" && coupon.data != null) {
                    val list = coupon.data.list
                    if (list != null && list.size > 0) {
                        tvCouponSize.text = "优惠券(${list.size}张)"
                    } else {
                        tvCouponSize.text = "无"
                        tvCouponSize.setTextColor(resources.getColor(R.color.text_hint_color))
                    }

                }
            }, { throwable -> throwable.printStackTrace() })
    }

    /**
     * Runs on every return to the screen, so the share count and coupon count reflect changes made
     * on other screens.
     */
    override fun onResume() {
        super.onResume()
        getInfo()
        initCouponList(5)
    }

    /**
     * Fetches the profile with the stored token; errors are only printed.
     */
    private fun getInfo() {
        RetrofitServices.getUserAppRepository()
            .profile(LoginManager.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                loginSuccess(user)
            }, { throwable -> throwable.printStackTrace() })
    }

    private fun loginSuccess(user: User) {
        // Any other respcode leaves the share count as it was.
        if (user.respcode == "S000") {
            val userData = user.data
            var share_count = userData.share_count
            tvShareCount.text = "已分享" + share_count + "人"
        }
    }

    override fun showToast(msg: String?) {
        ToastUtils.showToast(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases both bus subscriptions so the handlers no longer touch this activity's views.
        RxBus.getDefault().unSubscribe(this)
    }


    /**
     * Also called from the new-coupon icon. On "S000" it refreshes the coupon count and offers a
     * dialog that opens the order screen with the current shop, address and flag. Any other code
     * offers the share screen instead, and an error only hides the loading view.
     */
    fun obtainCoupon() {
        showLoading()
        RetrofitServices.getUserAppRepository().obtainCoupon()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ baseResp ->
                hideLoading()
                if (baseResp.respcode == "S000") {
                    initCouponList(5)
                    LudishCouponDialog.newInstance {
                        LuDishAddActivity.startUi(context, 0, checkLudish, companyId, addressId)
                    }.show(this)
                } else {
                    LudishRecommendDialog.newInstance {
                        LuDishShareActivity.startActivity(context)
                    }.show(this)
                }
            }, { _ ->
                hideLoading()
            })
    }
}
