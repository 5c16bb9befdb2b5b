/*
 * Drives an ordering home screen. When the view is created it requests a coupon and the device
 * location, and the location result goes to the presenter to find nearby shops; the first shop
 * found fills in the shop name, the distance and companyId. Address and shop choices made on other
 * screens return as RxBus events, which update checkLudish, the checkbox, addressId and companyId.
 * The click handlers then pass these fields to the activities they open. Each onResume refreshes
 * the share count and the coupon count, and every network result is handled on the main thread.
 */
package cn.syviro.eightplates.userapp.ui.ludish

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.os.Bundle
import cn.syviro.eightplates.library.BaseResp
import cn.syviro.eightplates.library.ui.BaseFragment
import cn.syviro.eightplates.library.utils.RxBus
import cn.syviro.eightplates.library.widget.AppToolber
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.data.local.LoginManager
import cn.syviro.eightplates.userapp.model.feast.DishType
import cn.syviro.eightplates.userapp.model.feast.Foods
import cn.syviro.eightplates.userapp.model.user.coupon.Coupon
import cn.syviro.eightplates.userapp.model.user.info.AddressBean
import cn.syviro.eightplates.userapp.model.user.info.User
import cn.syviro.eightplates.userapp.mvp.contract.LuDishContract
import cn.syviro.eightplates.userapp.mvp.presenter.LuDishPresenter
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices
import cn.syviro.eightplates.userapp.ui.ludish.adapter.LuDishDrawViewViewHolder
import cn.syviro.eightplates.userapp.ui.ludish.event.LuDishAddressEvent
import cn.syviro.eightplates.userapp.ui.ludish.event.LuDishNearShopEvent
import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddress
import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddressResp
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp
import cn.syviro.eightplates.userapp.ui.ludish.wight.LudishCouponDialog
import cn.syviro.eightplates.userapp.ui.ludish.wight.LudishRecommendDialog
import cn.syviro.eightplates.userapp.utils.GDLocationUtil
import cn.syviro.eightplates.userapp.utils.ToastUtils
import cn.syviro.eightplates.userapp.utils.Util
import cn.syviro.eightplates.userapp.widget.autoviewpager.AutoScrollViewPager
import com.amap.api.location.AMapLocation
import com.facebook.drawee.view.SimpleDraweeView
import com.skocken.efficientadapter.lib.adapter.EfficientPagerAdapter
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Of the LuDishContract.View callbacks, only showNearByAddressList, showMileageCost and showToast
 * act on the screen.
 */
class LuDishFragmeng : BaseFragment(), LuDishContract.View {

    /**
     * Shop id passed to the order, shop-information and coupon flows; it stays 0 until a nearby
     * result or a shop event sets it.
     */
    var companyId = 0;
    /**
     * Set only by an address event, so it is 0 until the user picks an address.
     */
    var addressId = 0;
    /**
     * Mode flag kept in step with the checkbox: "0" when checked (the default shop), "1" when
     * unchecked (the user's own address); activities receive it as a string.
     */
    var checkLudish = "0"
    /**
     * Created on first use, which is the location callback's call to getNearByShopAddress.
     */
    val mPresenter by lazy { LuDishPresenter(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ludish, container,false)
        // Keeps this fragment instance across configuration changes, so the fields above survive
        // while the layout is inflated again.
        retainInstance = true
        return view
    }

    override fun onStart() {
        super.onStart()
        RxBus.getDefault().unSubscribe(this)
        subscribeAddressEvent()
        subscribeNearShopEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // obtainCoupon shows loading again; the location callback and the coupon callbacks each
        // hide it, so whichever returns first clears the indicator.
        showLoading()
        obtainCoupon()
        GDLocationUtil.getCurrentLocation(object : GDLocationUtil.MyLocationListener {
            override fun result(location: AMapLocation?) {
                hideLoading()
                // Empty results that arrive within the fast-click window are dropped (the client
                // keeps running after one); a fix, which comes once, always runs the query.
                if (location != null || !Util.isFastClick()) {
                    if (location != null) {
                        // Coordinates go to the presenter as strings, longitude first.
                        mPresenter.getNearByShopAddress(location.longitude.toString(), location.latitude.toString())
                    } else {
                        // With no fix, empty strings are sent and the presenter decides what to do
                        // with them.
                        mPresenter.getNearByShopAddress("", "")
                    }
                }
            }
        })
        view.findViewById<RelativeLayout>(R.id.rlSelectAddress)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LuDishSelectAddressActivity.newInstance(context, checkLudish)
            }
        })
        view.findViewById<RelativeLayout>(R.id.rlOrderImmediately)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LuDishAddActivity.startUi(context, 0, checkLudish, companyId, addressId)
            }
        })
        // A CompoundButton toggles itself and runs the checked-change listener before this click
        // listener, so the selection screen receives the checkLudish value the toggle just set.
        view.findViewById<CheckBox>(R.id.cb_ludish)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LuDishSelectAddressActivity.newInstance(context, checkLudish)
            }
        })
        view.findViewById<CheckBox>(R.id.cb_ludish)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Also fires when the event handlers call setChecked; those handlers have already
                // written the same value.
                checkLudish = if(isChecked) "0" else "1"
            }
        })
        view.findViewById<SimpleDraweeView>(R.id.imageLudish)?.setOnClickListener(object : View.OnClickListener{

            override fun onClick(v: View?) {
                // addressId is still 0 here if no address event has arrived.
                ShopListActivity.newInstance(context,checkLudish, addressId)
            }

        })
        view.findViewById<RelativeLayout>(R.id.rlRecharge)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) { //充值
                LudishRechargeActivity.startActivity(context)
            }
        })
        view.findViewById<RelativeLayout>(R.id.rlAdvanceSale)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) { //预售
                AdvanceSaleListActivity.newInstance(context)
            }
        })
        view.findViewById<RelativeLayout>(R.id.rlOrderManagement)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) { //订单
                LuDishOrderCommentActivity.newInstance(context, "0")
            }
        })
        view.findViewById<RelativeLayout>(R.id.rlRecommend)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) { //推荐
                LuDishShareActivity.startActivity(context)
            }
        })
        view.findViewById<ImageView>(R.id.ivNewCoupon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) { //获取优惠券
                // Runs the full coupon request again, so loading shows and one of the two dialogs
                // appears.
                obtainCoupon()

            }
        })
        view.findViewById<RelativeLayout>(R.id.rlCouponManager)?.setOnClickListener(object : View.OnClickListener { //优惠券管理
            override fun onClick(v: View?) {
                LuDishVipCouponActivity.newInstance(activity,"luFragment","0")
            }
        })

        view.findViewById<AppToolber>(R.id.toolbar)?.setListener(object : AppToolber.Listener(){
            override fun onClickRightView1(v: View?) {
                super.onClickRightView1(v)
                LuDishShareActivity.startActivity(context)
            }
        })
        view.findViewById<TextView>(R.id.tv_information)?.setOnClickListener(object :View.OnClickListener{ //商家信息
            override fun onClick(v: View?) {
                LuDishStoreInformationActivity.startActivity(context,companyId)
            }
        })
        // Banner drawable resource ids; the adapter binds each one through
        // LuDishDrawViewViewHolder using item_simpledrawview.
        val viewPagerDraws = arrayListOf<Int>(
            R.mipmap.banner01,
            R.mipmap.banner02,
            R.mipmap.banner03,
            R.mipmap.banner04
        )
        val simpleAutoViewAdapter =
            EfficientPagerAdapter<Int>(
                R.layout.item_simpledrawview,
                LuDishDrawViewViewHolder::class.java,
                viewPagerDraws
            )
        // The pager is looked up again for each of these calls; if the layout lacks it, each call
        // is skipped by the safe call.
        view.findViewById<AutoScrollViewPager>(R.id.viewPager)?.adapter = simpleAutoViewAdapter
        view.findViewById<AutoScrollViewPager>(R.id.viewPager)?.setScrollFactgor(5.0)
        view.findViewById<AutoScrollViewPager>(R.id.viewPager)?.offscreenPageLimit = 3
        view.findViewById<AutoScrollViewPager>(R.id.viewPager)?.startAutoScroll(2000)



    }

    override fun showAddress(addressBean: AddressBean?) {

    }

    /**
     * Only the first entry is used; a null or empty list leaves the labels and companyId as they
     * were. For example, distance "2.35" shows as 距离您2.35Km, and a non-numeric distance shows 0.0.
     */
    override fun showNearByAddressList(nearByAddressList: List<NearByAddress>?) {
        if (nearByAddressList != null && nearByAddressList.size > 0) {
            val firstAddress = nearByAddressList[0]
            view?.findViewById<TextView>(R.id.tvShopDistance)?.text =
                "距离您" + (firstAddress.distance.toDoubleOrNull() ?: 0.0) + "Km"
            // In address mode ("1") the shop-name view keeps the address text written by the
            // address event; only the distance and companyId change.
            if (TextUtils.equals(checkLudish, "0")) { //默认商家
                view?.findViewById<TextView>(R.id.tvShopName)?.text = firstAddress.name
            }
            companyId = firstAddress.id.toInt()

        }
    }

    /**
     * Uses the same distance label format as the nearby list; a null value leaves the label
     * unchanged.
     */
    override fun showMileageCost(mileageCost: String?) {
        if (mileageCost != null) {
            view?.findViewById<TextView>(R.id.tvShopDistance)?.text =
                "距离您" + (mileageCost.toDoubleOrNull() ?: 0.0) + "Km"
        }
    }

    override fun showSpecials(foodsList: List<Foods>?) {

    }

    override fun showCheckShopRange(data: ShopRangeResp?) {

    }

    override fun showDishTypeData(dishTypeList: List<DishType>?) {

    }

    override fun showToast(msg: String?) {
        ToastUtils.showToast(msg)
    }

    /**
     * Handles an address chosen on another screen. distinctUntilChanged drops an event that equals
     * the one just before it.
     */
    private fun subscribeAddressEvent() {
        val subscribe = RxBus.getDefault().toObserverable(LuDishAddressEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe(object : Action1<LuDishAddressEvent> {
                override fun call(event: LuDishAddressEvent?) {
                    val item = event?.addressBean
                    if (item != null) {
                        addressId = item.id
                        // Joins the state, city and region names and addr with no separators,
                        // leaving out any null part; for example, state "A", no city, region "C"
                        // and addr "D" give "ACD".
                        val addr = (if (item.stateInfo != null) item.stateInfo.name else "") +
                                (if (item.cityInfo != null) item.cityInfo.name else "") +
                                (if (item.regionInfo != null) item.regionInfo.name else "") + item.addr
                        view?.findViewById<TextView>(R.id.tvShopName)?.setText(addr)
                        // The flag is written before setChecked(false). The listener that
                        // setChecked triggers then writes "1" again, so both stay in address mode.
                        checkLudish = "1"
                        view?.findViewById<CheckBox>(R.id.cb_ludish)?.setChecked(false)
                        // The shops found come back through showNearByAddressList, which now keeps
                        // the address in the name view.
                        getNearByAddressList(addr)
                    }
                }
            })
        // Subscriptions are keyed by this fragment and released in onDestroy. onStart releases
        // the previous pair before adding a new one, so each posted event is handled once.
        RxBus.getDefault().addSubscription(this, subscribe)
    }

    /**
     * Applies a shop chosen elsewhere only when isChoose is set, and switches back to default-shop
     * mode ("0") with the checkbox checked.
     */
    private fun subscribeNearShopEvent() {
        val subscribe = RxBus.getDefault().toObserverable(LuDishNearShopEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe(object : Action1<LuDishNearShopEvent> {
                override fun call(event: LuDishNearShopEvent?) {
                    // An event without isChoose is ignored, so companyId and the labels keep their
                    // earlier values.
                    if (event != null && event.isChoose){
                        val nearByAddress = event.nearShopAddress
                        companyId = nearByAddress.id.toInt()
                        view?.findViewById<TextView>(R.id.tvShopName)?.setText(nearByAddress.name)
                        view?.findViewById<TextView>(R.id.tvShopDistance)?.setText("距离您"+(nearByAddress.distance.toDoubleOrNull() ?: 0.0)+"Km")
                        checkLudish = "0"
                        view?.findViewById<CheckBox>(R.id.cb_ludish)?.setChecked(true)
                    }
                }
            })
        RxBus.getDefault().addSubscription(this, subscribe)
    }


    /**
     * Looks up shops by the address text, using the io scheduler for the request and the main
     * thread for the result. Code "S000" goes to showNearByAddressList, any other code shows the
     * server message, and errors are only printed.
     */
    fun getNearByAddressList(address: String) {
        RetrofitServices.getUserAppRepository().getNearByShopList(address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<NearByAddressResp> {
                override fun call(nearByAddressResp: NearByAddressResp?) {
                    if (nearByAddressResp!!.respcode != null && nearByAddressResp.respcode == "S000") {
                        showNearByAddressList(nearByAddressResp.data.list)
                    } else {
                        ToastUtils.show(context, nearByAddressResp.msg)
                    }
                }
            }, object : Action1<Throwable> {
                override fun call(throwable: Throwable?) {
                    throwable?.printStackTrace()
                }
            })
    }

    //初始化优惠券列表
    fun initCouponList(flat: Int) {
        // flat and "1000" are passed through as the third and fourth arguments. On "S000" with
        // data, 3 coupons show as 优惠券(3张), and a null or empty list shows 无 in the hint color; any
        // other code leaves the label unchanged.
        RetrofitServices.getUserAppRepository().getCouponList(null,null,flat,"1000")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<Coupon> {
                override fun call(coupon: Coupon?) {
                    if (coupon?.respcode == "S000" && coupon.data != null) {
                        val list = coupon.data.list
                        if (list != null && list.size > 0) {
                            view?.findViewById<TextView>(R.id.tvCouponSize)?.text =
                                "优惠券(${list.size}张)"
                        } else {
                            view?.findViewById<TextView>(R.id.tvCouponSize)?.text = "无"
                            view?.findViewById<TextView>(R.id.tvCouponSize)
                                ?.setTextColor(resources.getColor(R.color.text_hint_color))
                        }

                    }
                }
            }, object : Action1<Throwable> {
                override fun call(throwable: Throwable?) {
                    throwable?.printStackTrace()
                }
            })
    }

    /**
     * Runs on every return to this screen, so the share count and coupon count refresh after the
     * share or coupon screens close.
     */
    override fun onResume() {
        super.onResume()
        getInfo() //个人信息
        initCouponList(5) //优惠券管理
    }

    /**
     * Loads the profile with the stored login token; a response goes to loginSuccess, and an error
     * is only printed.
     */
    private fun getInfo() {
        val userAppRepository = RetrofitServices.getUserAppRepository()
        userAppRepository.profile(LoginManager.getToken()!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<User> {
                override fun call(user: User?) {
                    loginSuccess(user!!)
                }
            }, object : Action1<Throwable> {
                override fun call(throwable: Throwable?) {
                    throwable?.printStackTrace()
                }
            })
    }

    /**
     * Updates the label only on "S000"; for example, share_count 4 shows as 已分享4人.
     */
    private fun loginSuccess(user: User) {
        if (user.respcode == "S000") {
            val shareCount = user.data.share_count
            val tvShareCount = view?.findViewById<TextView>(R.id.tvShareCount)
            tvShareCount?.text = "已分享" + shareCount + "人"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unSubscribe(this)

    }

    /**
     * Called once at view creation and again from the new-coupon button. On "S000" it refreshes
     * the coupon count and offers to order; any other code, or a null response, offers the share
     * screen instead.
     */
    fun obtainCoupon() {
        showLoading()
        RetrofitServices.getUserAppRepository().obtainCoupon()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<BaseResp> {
                override fun call(resp: BaseResp?) {
                    // Loading is hidden on a response here and on an error in the error callback.
                    hideLoading()
                    if (resp?.respcode == "S000") {
                        initCouponList(5)
                        LudishCouponDialog.newInstance{
                            // companyId, addressId and checkLudish are read when the dialog action
                            // runs, so any events received since the dialog opened are included.
                            LuDishAddActivity.startUi(context, 0, checkLudish, companyId, addressId)

                        }.show(this@LuDishFragmeng)
                    }else  {
                        LudishRecommendDialog.newInstance{
                            LuDishShareActivity.startActivity(context)
                        }.show(this@LuDishFragmeng)

                    }
                }
            }, object : Action1<Throwable> {
                override fun call(throwable: Throwable?) {
                    // On a failed request only the loading indicator is cleared, and neither
                    // dialog appears.
                    hideLoading()
                }
            })
    }
}
