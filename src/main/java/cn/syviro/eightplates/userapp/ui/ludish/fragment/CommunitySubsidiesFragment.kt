/*
 * Runs a community subsidy application screen: the user picks a community, enters a property
 * invoice amount and phone, chooses recharge items and attaches photos, then submits everything
 * through CommuintySubsidiesModel. Picking a community sets shareRate and communityPhone, which
 * later drive the subsidy cap and the phone check at submit. Each add or remove of a recharge item
 * updates rechargeList and the running total doublePrice, and both totals are pushed into
 * CommunitySubsidiesAdapter. Photos live in mPhotoData, a mixed list of string paths plus an
 * optional Drawable add tile that is kept at the end while there is room. initData must run after
 * initView because its observers write into views and adapters set up there.
 */
package cn.syviro.eightplates.userapp.ui.ludish.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.ButterKnife

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration
import cn.syviro.eightplates.library.ui.BaseFragment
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

import kotlinx.android.synthetic.main.community_subsidies_fragment.*

import me.iwf.photopicker.PhotoPicker

class CommunitySubsidiesFragment : BaseFragment() {

    /**
     * Add-tile image, loaded once in initView; its identity is used to find and remove the tile in
     * mPhotoData.
     */
    private var mAddPhoto: Drawable? = null

    val communitySubsidiesAdapter by lazy { CommunitySubsidiesAdapter() }
    private val rechargeList = ArrayList<ReChargeBean>()
    private val mPhotoData = ArrayList<Any>()
    private val mPhotoAdapter by lazy { CommunityPhotoGridAdapter(mPhotoData) }
    /**
     * Percentage of the invoice amount that may be subsidised, replaced by the chosen community's
     * share_rate.
     */
    var shareRate: Int = 50
    var communityPhone: String = ""
    /**
     * Running sum of money of the recharge items picked, mirrored into the adapter after every
     * change.
     */
    var doublePrice = 0.0
    val viewModel by lazy { getViewModel(CommuintySubsidiesModel::class.java) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.community_subsidies_fragment, container, false).apply {
        // Keeps this fragment instance across configuration changes, so fields such as
        // rechargeList and doublePrice stay in memory.
        retainInstance = true
        ButterKnife.bind(this@CommunitySubsidiesFragment, this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    fun initView() {
        // Nested scrolling is off so the list scrolls with its parent rather than on its own.
        recyclerview.apply {
            layoutManager = LinearLayoutManager(this@CommunitySubsidiesFragment.context)
            isFocusable = false
            isNestedScrollingEnabled = false
            adapter = communitySubsidiesAdapter
            addItemDecoration(SpaceItemDecoration(DensityUtil.dip2px(this@CommunitySubsidiesFragment.context, 10f)))
            itemAnimator = DefaultItemAnimator()
        }
        // The add tile goes in first, so an empty form shows only the upload button.
        mAddPhoto = activity?.let { ContextCompat.getDrawable(it, R.mipmap.ic_pic_upload) }
        mAddPhoto?.let {
            mPhotoData.add(it)
        }
        initPhotoAdapter()

        initListener()
    }

    private fun initListener() {
        tv_area_address.setOnClickListener {
            viewModel.getCommunityList()
        }
        tvSubmit.setOnClickListener {
            context?.apply {
                // The typed phone, trimmed, must exactly match the phone of the community chosen
                // in the dialog, otherwise nothing is submitted.
                if (!TextUtils.equals(communityPhone, tv_property_phone.text.toString().trim())) {
                    ToastUtils.showToast("输入的号码不正确！")
                    return@setOnClickListener
                }
                val map = HashMap<String, String>()
                map["district"] = tv_area_address.text.toString().trim()
                map["address"] = tv_detail_address.text.toString().trim()
                map["partnerPhone"] = tv_property_phone.text.toString().trim()
                // The selected items are serialised as one JSON string so the whole request stays
                // a String-to-String map.
                map["coupons"] = JsonUtils.toJson(rechargeList)
                map["receiptPrice"] = et_invoice_price.text.toString().trim()

                // mPhotoData is passed as is, so it may still contain the Drawable add tile next
                // to the photo paths.
                viewModel.submitComment(this, mPhotoData, map)
            }
        }

        communitySubsidiesAdapter.setOnReChargeListener(object : CommunitySubsidiesAdapter.OnReChargeListener {
            override fun onIncrease(item: ReChargeBean, list: List<ReChargeBean>) {

                // Without an invoice amount the cap cannot be computed, so the item is ignored and
                // the total is left unchanged.
                if (TextUtils.isEmpty(et_invoice_price.text.toString())) {
                    ToastUtils.show(activity, "请输入物业发票金额")
                    return
                }
                if (!isContains(rechargeList, item.id)) {
                    rechargeList.add(item)
                }
                doublePrice += item.money
                // The cap is invoice × shareRate %, e.g. invoice 200 at 50% gives 200 × 50 × 0.01
                // = 100; picking 60 then 50 makes 110 > 100, so the toast shows and the label
                // keeps its previous text, while doublePrice stays at 110.
                if ((StringUtils.toDouble(et_invoice_price.text.toString()) * (shareRate.toDouble()) * 0.01) < doublePrice) {
                    ToastUtils.show(context, "不能超过补贴价格");
                } else {

                    tv_selected_price.text = "已选" + doublePrice + "元"
                }
                communitySubsidiesAdapter.doublePrice = doublePrice
            }

            override fun onReduce(item: ReChargeBean, list: List<ReChargeBean>) {
                if (!isContains(rechargeList, item.id)) {
                    rechargeList.remove(item)
                }

                // The total drops by the item's money whether or not the list changed, and the
                // same cap check then decides whether the label is refreshed.
                doublePrice -= item.money
                if ((StringUtils.toDouble(et_invoice_price.text.toString()) * (shareRate.toDouble()) * 0.01) < doublePrice) {
                    ToastUtils.show(context, "不能超过补贴价格")
                } else {
                    tv_selected_price.text = "已选" + doublePrice + "元"
                }
                communitySubsidiesAdapter.doublePrice = doublePrice


            }
        })

        et_invoice_price.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sp: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(sp: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Recomputes the cap on each edit and hands it to the adapter; if the conversion
            // throws, the adapter keeps its previous cap.
            override fun afterTextChanged(sp: Editable?) {
                try {
                    communitySubsidiesAdapter.invoicePrice = (StringUtils.toDouble(et_invoice_price.text.toString()) * (shareRate.toDouble()) * 0.01)
                } catch (e: Exception) {
                }
            }
        })

    }

    fun initData() {
        // Triggers the first load; the results arrive through priceListResp below.
        viewModel.reloadPackage()
        viewModel.priceListResp.observe(viewLifecycleOwner, Observer {
            communitySubsidiesAdapter.setNewData(it?.data)
        })
        viewModel.payResp.observe(viewLifecycleOwner, Observer {
            // Each payResp emission opens PaymentActivity with fixed arguments; the emitted value
            // itself is not read.
            PaymentActivity.newInstance(context, "9.9", 0, "", 11, "1")
        })

        viewModel.communityListLiveData.observe(viewLifecycleOwner, Observer {
            val communityList = it.data
            // Shows the communities by name; the chosen one fills the area field, shareRate, the
            // subsidy label and communityPhone.
            MenuDialogV1.instance(communityList)
                    .setClick { data, _ ->
                        tv_area_address.text = data.name
                        shareRate = data.share_rate
                        tv_community_subsidy.text = "补贴物业金额（$shareRate%）"
                        communityPhone = data.phone
                    }
                    .setFlatMap { it.name }
                    .setTitleVisible(true)
                    .show(this)
        })
    }

    /**
     * 查菜品id是否已经添加
     */
    private fun isContains(dishList: List<ReChargeBean>, id: Long): Boolean {
        // Linear scan that stops at the first matching id; an empty list yields false.
        for (dish in dishList) {
            if (dish.id == id) {
                return true
            }
        }
        return false
    }

    companion object {
        @JvmStatic
        fun newInstance() = CommunitySubsidiesFragment()
    }

    private fun initPhotoAdapter() {
        mPhotoAdapter.setClose(true)
        mPhotoAdapter.setOnItemClickListener(object : CommunityPhotoGridAdapter.OnItemClickListener {
            override fun OnClick(isAdd: Boolean, OnClickPosition: Int) {
                // The add tile only shows while fewer than three photos are held, so size < 4 lets
                // clicks through in every state where it is visible.
                if (isAdd && mPhotoData.size < 4) {
                    val paths = ArrayList<String>()
                    // Only local paths are preselected in the picker: the Drawable tile and remote
                    // http entries are skipped.
                    for (path in mPhotoData) {
                        if (path is Drawable || path.toString().startsWith("http")) {
                            continue
                        }
                        paths.add(path.toString())
                    }
                    context?.apply {
                        PhotoPicker.builder()
                                .setPhotoCount(3)
                                .setShowCamera(true)
                                .setSelected(paths)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start(this, this@CommunitySubsidiesFragment, PhotoPicker.REQUEST_CODE)
                    }
                }
            }
        })
        mPhotoAdapter.setOnItemRemoveListener(object : CommunityPhotoGridAdapter.OnItemRemoveListener {
            override fun onRemove(imgPath: Any?, indexRemove: Int) {
                // Removes by equality, so a path string is matched by value and the tile by
                // identity.
                mPhotoData.remove(imgPath)
                // Fewer than three entries left means there is room for another photo, so the
                // add tile is put back if it is missing.
                if (mPhotoData.size < 3) {
                    if (!mPhotoData.contains(mAddPhoto!!)) {
                        mAddPhoto?.let {
                            mPhotoData.add(it)
                        }
                    }
                }
                mPhotoAdapter.notifyDataSetChanged()
            }
        })
        rv_upload_pics.layoutManager = GridLayoutManager(context, 3)
        rv_upload_pics.adapter = mPhotoAdapter
    }

    /**
     * Two results are handled: photos from PhotoPicker and an address from request code 1; any
     * other result, or a null Intent, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.apply {
            if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                val photoList = this.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS)
                mAddPhoto?.let {
                    // The tile is dropped first so it cannot end up between photo paths.
                    mPhotoData.remove(it)
                }
                val copyList = ArrayList<String>()
                mPhotoData.forEach {
                    copyList.add(it.toString())
                }
                // Each String equals its own toString, so this removes every string path; the
                // picker's result then replaces the previous selection instead of adding to it.
                mPhotoData.removeAll(copyList)
                // keep at most three photos; the add tile returns while there is room
                for (photo in photoList) {
                    if (!mPhotoData.contains(photo)) {
                        mPhotoData.add(photo)
                    }
                    if (mPhotoData.size >= 3) {
                        break
                    }
                }

                if (mPhotoData.size < 3) {
                    mAddPhoto?.let {
                        mPhotoData.add(it)
                    }
                }
                mPhotoAdapter.notifyDataSetChanged()
            } else if (resultCode == Activity.RESULT_OK && 1 == requestCode) {
                val addressBean = this.getSerializableExtra("addressBean")
                if (addressBean != null) {
                    val bean = addressBean as AddressBean
                    // Any missing part of the address becomes an empty piece, so the area text
                    // joins only the names that are present.
                    val stateInfo: String? = if (bean.stateInfo != null) bean.stateInfo.name else ""
                    val cityInfo: String? = if (bean.cityInfo != null) bean.cityInfo.name else ""
                    val regionInfo: String? = if (bean.regionInfo != null) bean.regionInfo.name else ""
                    tv_area_address.text = (stateInfo + cityInfo + regionInfo)
                }
            }
        }
    }
}
