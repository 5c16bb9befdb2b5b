/*
 * Runs the community property-subsidy form: the user picks a community, enters an invoice amount,
 * selects recharge coupons, attaches up to three photos and submits. Picking a community sets
 * `shareRate` and `communityPhone`. Together with the invoice amount, `shareRate` caps the coupon
 * total kept in `doublePrice`, and the adapter is told that cap and the running total.
 * `mPhotoData` holds photo paths plus an add-photo placeholder and is changed by the grid's click
 * and remove callbacks and by the picker result in `onActivityResult`. `onCreate` runs `initView`
 * before `initData`, so listeners exist before the LiveData observers are attached.
 */
package cn.syviro.eightplates.userapp.ui.ludish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration
import cn.syviro.eightplates.library.ui.BaseActivity
import cn.syviro.eightplates.userapp.R
import cn.syviro.eightplates.userapp.model.user.info.AddressBean
import cn.syviro.eightplates.userapp.ui.ludish.bean.ReChargeBean
import cn.syviro.eightplates.userapp.ui.model.CommuintySubsidiesModel
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity
import cn.syviro.eightplates.userapp.ui.vip.adapter.CommunityPhotoGridAdapter
import cn.syviro.eightplates.userapp.ui.vip.adapter.CommunitySubsidiesAdapter
import cn.syviro.eightplates.userapp.utils.StringUtils
import cn.syviro.eightplates.userapp.utils.ToastUtils
import cn.syviro.eightplates.userapp.widget.MenuDialogV1

import com.code19.library.DensityUtil
import com.code19.library.JsonUtils

import kotlinx.android.synthetic.main.activity_community_subsidies.*

import me.iwf.photopicker.PhotoPicker

class CommunitySubsidiesActivity : BaseActivity() {

    val communitySubsidiesAdapter by lazy {
        CommunitySubsidiesAdapter()
    }

    /**
     * Coupons the user has increased, kept unique by id and serialized to JSON as the "coupons"
     * field on submit.
     */
    private val rechargeList = ArrayList<ReChargeBean>()

    /**
     * Typed as Any because it mixes String photo paths with the `mAddPhoto` Drawable that renders
     * as the add tile.
     */
    private val mPhotoData = arrayListOf<Any>()

    /**
     * The same Drawable instance is used for every `contains` and `remove` check, so the
     * placeholder is found by identity.
     */
    private var mAddPhoto: Drawable? = null

    private val mPhotoAdapter by lazy {
        CommunityPhotoGridAdapter(mPhotoData)
    }

    companion object {
        @JvmStatic
        fun startUI(context: Context) {
            val intent = Intent(context, CommunitySubsidiesActivity::class.java)
            context.startActivity(intent)
        }
    }


    /**
     * Copied from the community chosen in the dialog; submit is refused unless the typed property
     * phone equals it.
     */
    var communityPhone: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_subsidies)
        initView()
        initData()
    }

    fun initView() {


        findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(this@CommunitySubsidiesActivity.context)
            isFocusable = false
            isNestedScrollingEnabled = false
            adapter = communitySubsidiesAdapter
            // The 10dp gap is converted to pixels for `SpaceItemDecoration`.
            addItemDecoration(SpaceItemDecoration(DensityUtil.dip2px(this@CommunitySubsidiesActivity.context, 10f)))
            itemAnimator = DefaultItemAnimator()
        }

        // The placeholder is added before the grid adapter is built, so an empty form shows a
        // single add tile.
        mAddPhoto = ContextCompat.getDrawable(this, R.mipmap.ic_pic_upload)
        mAddPhoto?.let {
            mPhotoData.add(it)
        }

        initPhotoAdapter()
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_area_address).setOnClickListener {
           // Only requests the list; the selection dialog is opened by the `communityListLiveData`
           // observer in `initData`.
           viewModel.getCommunityList()
        }
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            if (!TextUtils.equals(communityPhone,tv_property_phone.text.toString().trim())){
                ToastUtils.showToast("输入的号码不正确！")
                return@setOnClickListener
            }

            // All fields are trimmed text; the coupons go as one JSON string.
            val param = hashMapOf(
                "district" to tv_area_address.text.toString().trim(),
                "address" to tv_detail_address.text.toString().trim(),
                "partnerPhone" to tv_property_phone.text.toString().trim(),
                "coupons" to JsonUtils.toJson(rechargeList),
                "receiptPrice" to et_invoice_price.text.toString().trim()
            )
            // `mPhotoData` is passed as it stands, including the placeholder Drawable whenever
            // fewer than three photos are present.
            viewModel.submitComment(this, mPhotoData, param)
        }

        communitySubsidiesAdapter.setOnReChargeListener(object : CommunitySubsidiesAdapter.OnReChargeListener {
            // The running total drops by the coupon's money, and the result is compared with the
            // cap (invoice × shareRate %). For example, with an invoice of 1000 and shareRate 5,
            // the cap is 50. A total of 60 shows the toast and keeps the old label, but
            // `doublePrice` still holds 60 and is pushed to the adapter.
            override fun onReduce(item: ReChargeBean, list: List<ReChargeBean>) {
                if (!isContains(rechargeList, item.id))
                    rechargeList.remove(item)
                doublePrice -= item.money
                // shareRate is a percentage of the invoice amount
                if (StringUtils.toDouble(et_invoice_price.text.toString()) * shareRate * 0.01 < doublePrice) {
                    ToastUtils.show(context, "不能超过补贴价格")
                } else{
                    tv_selected_price.text = "已选" + doublePrice + "元"
                }
                communitySubsidiesAdapter.doublePrice = doublePrice
            }

            override fun onIncrease(item: ReChargeBean, list: List<ReChargeBean>) {
                // Increasing is blocked until an invoice amount exists, since the cap is derived
                // from it.
                if (TextUtils.isEmpty(et_invoice_price.text.toString())) {
                    ToastUtils.show(this@CommunitySubsidiesActivity, "请输入物业发票金额")
                    return
                }
                // The list gets one entry per coupon id, but `doublePrice` grows by `item.money`
                // on every tap, so two taps on a 20 coupon add 40.
                if (!isContains(rechargeList, item.id))
                    rechargeList.add(item)
                doublePrice += item.money
                if (StringUtils.toDouble(et_invoice_price.text.toString()) * shareRate * 0.01 < doublePrice) {
                    ToastUtils.show(context, "不能超过补贴价格")
                } else{
                    tv_selected_price.text = "已选" + doublePrice + "元"
                }
                communitySubsidiesAdapter.doublePrice = doublePrice
            }

        })

        et_invoice_price.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                try {
                    // The adapter receives the cap in money, not the rate. If conversion throws,
                    // the previous cap stays. The cap uses the `shareRate` current at typing time
                    // and is not recomputed when a different community is chosen later.
                    communitySubsidiesAdapter.invoicePrice = StringUtils.toDouble(et_invoice_price.text.toString()) * shareRate * 0.01
                } catch (e: Exception) {
                    // invalid input is ignored
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
    }


    val viewModel by lazy { getViewModel(CommuintySubsidiesModel::class.java) }

    /**
     * A whole-number percentage; 0 until a community is picked, which makes the cap 0.
     */
    var shareRate = 0

    /**
     * Running sum of the money of all increases minus all reductions.
     */
    var doublePrice = 0.0

    fun initData() {

        // Loads the coupon packages that `priceListResp` delivers to the adapter.
        viewModel.reloadPackage()

        viewModel.priceListResp.observe(this, Observer {
            communitySubsidiesAdapter.setNewData(it?.data)
        })

        viewModel.payResp.observe(this, Observer{
            // Any pay response opens the payment screen with fixed arguments; the response
            // contents are not read.
            PaymentActivity.newInstance(context, "9.9", 0, "", 11, "1")
        })

        viewModel.communityListLiveData.observe(this, Observer{
            // The chosen community supplies the address text, the rate shown in the subsidy label,
            // and the phone that submit checks against.
            MenuDialogV1.instance(it.data).setClick { communityList, i ->
                tv_area_address.text = communityList.name
                shareRate = communityList.share_rate
                tv_community_subsidy.text = "补贴物业金额（" + shareRate + "%）"
                communityPhone = communityList.phone
            }.setFlatMap { it.name }
                .setTitleVisible(true).show(this)
        })
    }

    /**
     * Linear scan matching on id only, so two different objects with the same id count as present.
     */
    private fun isContains(dishList: List<ReChargeBean>, l: Long): Boolean {
        for (item in dishList) {
            if (item.id == l) {
                return true
            }
        }
        return false
    }

    private fun initPhotoAdapter() {
        mPhotoAdapter.setClose(true)
        mPhotoAdapter.setOnItemClickListener(object : CommunityPhotoGridAdapter.OnItemClickListener {
            override fun OnClick(isAdd: Boolean, pos: Int) {
                if (isAdd) {
                    // The add tile only exists while fewer than three photos are shown, so the
                    // list then holds at most three entries. Local paths are sent as the
                    // preselection, while the placeholder and "http" entries are skipped. This
                    // lets the picker keep the current choice within its limit of three.
                    if (mPhotoData.size < 4) {
                        val photos = ArrayList<String>()
                        for (item in mPhotoData) {
                            when (item) {
                                is Drawable -> {
                                    // the add-photo placeholder is not a selection
                                }
                                else -> {
                                    if (!item.toString().startsWith("http"))
                                        photos.add(item.toString())
                                }

                            }
                        }
                        PhotoPicker.builder()
                            .setPhotoCount(3)
                            .setShowCamera(true)
                            .setSelected(photos)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(this@CommunitySubsidiesActivity, PhotoPicker.REQUEST_CODE)

                    }
                }
            }
        })
        mPhotoAdapter.setOnItemRemoveListener(object : CommunityPhotoGridAdapter.OnItemRemoveListener {
            override fun onRemove(item: Any, pos: Int) {
                // After a removal, the add tile returns whenever fewer than three entries remain.
                // For example, removing one of three photos leaves two and appends the tile.
                mPhotoData.remove(item)
                // When fewer than 3 entries remain and no placeholder is present, the add tile is
                // appended again.
                if (mPhotoData!!.size < 3 && !mPhotoData!!.contains(mAddPhoto!!)) {
                    mPhotoData!!.add(mAddPhoto!!)
                }
                mPhotoAdapter.notifyDataSetChanged()
            }
        })
        rv_upload_pics.apply {
            // Three columns fit the three photos, or the photos plus the add tile.
            layoutManager = GridLayoutManager(this@CommunitySubsidiesActivity.context, 3)
        }
        rv_upload_pics.adapter = mPhotoAdapter
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or address screen returns no Intent, so nothing is changed.
        if (data == null) {
            return
        }
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val photos = data!!.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS)
            // The selection is rebuilt from scratch. The placeholder is removed first, then every
            // entry whose string form matches, which clears old local and "http" paths alike.
            if (mAddPhoto != null) mPhotoData.remove(mAddPhoto!!)
            val list = ArrayList<String>()
            for (obj in mPhotoData) {
                list.add(obj.toString())
            }
            mPhotoData.removeAll(list)
            // New paths are added without duplicates and stop at three. For example, if four paths
            // come back, only the first three are kept.
            for (item in photos) {
                if (!mPhotoData.contains(item)) {
                    mPhotoData.add(item)
                }
                if (mPhotoData.size >= 3) break
            }

            // The add tile reappears only when there is room left, so a picker result of two
            // photos shows two photos plus the tile.
            if (mPhotoData.size < 3) {
                if (mAddPhoto != null) mPhotoData.add(mAddPhoto!!)
            }
            mPhotoAdapter.notifyDataSetChanged()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Request code 1 returns an `AddressBean`; the district text joins the province, city
            // and region names, using an empty string for any part that is null.
            val addressBean = data.getSerializableExtra("addressBean")
            if (addressBean != null) {
                var adr: AddressBean = addressBean as AddressBean
                var province = ""
                var city = ""
                var area = ""
                if (adr.stateInfo != null) {
                    province = adr.stateInfo.name
                }
                if (adr.cityInfo != null) {
                    city = adr.cityInfo.name
                }
                if (adr.regionInfo != null) {
                    area = adr.regionInfo.name
                }
                tv_area_address.text = province + city + area
            }
        }
    }

}
