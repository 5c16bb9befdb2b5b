/*
 * Lists the user's saved addresses with pull-to-refresh and paging, and lets them set a default,
 * edit, delete or add one. Tapping an item or its use button sends the full address text to the
 * presenter's shop range check, and showCheckShopRange closes the screen only when a shop covers
 * it. finish always returns mAddressBean as "addressBean" with RESULT_OK, so the caller gets the
 * tapped, passed-in or null bean. An AddressEvent on RxBus either finishes with the event's bean
 * or reloads the list.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import cn.syviro.eightplates.library.ui.SwipeRefreshActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.AddressAdapter;
import cn.syviro.eightplates.userapp.event.AddressEvent;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.mvp.contract.AddressListContract;
import cn.syviro.eightplates.userapp.mvp.presenter.AddressManagerPresenter;
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp;
import cn.syviro.eightplates.userapp.ui.user.address.AddAddressActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;

import java.util.List;

import org.json.JSONArray;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 收货地址列表
 */

public class LuDishAddressManagerActivity extends SwipeRefreshActivity
        implements AddressListContract.View {

    /**
     * Replaced in initUiAndListener by the "address" extra, which is null when none was passed.
     */
    private AddressBean mAddressBean = new AddressBean();
    private AddressAdapter mAdapter;
    private int mPage;
    /**
     * This type makes rows selectable and makes the add button open AddAddressActivity in choose
     * mode.
     */
    public static final int CHOOSE_ADDRESS = 1;
    private int mType;
    private AddressListContract.Presenter mPresenter;

    /**
     * Kept so finish can attach the result to the intent that started the screen.
     */
    private Intent mIntent;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context,
                LuDishAddressManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Choose mode for a result; the passed bean is marked as selected through setSelectAddress.
     */
    public static void newInstance(Fragment fragment, int requestCode, AddressBean addressBean) {
        Intent intent = new Intent(fragment.getContext(),
                LuDishAddressManagerActivity.class);
        intent.putExtra("type", CHOOSE_ADDRESS);
        if (addressBean != null) {
            intent.putExtra("address", addressBean);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        setTitleText("服务地址");
        setRightImage(R.mipmap.ic_title_add);
        mIntent = getIntent();
        mType = mIntent.getIntExtra("type", 0);
        mAddressBean = (AddressBean) mIntent.getSerializableExtra("address");
        mAdapter = new AddressAdapter();
        // 设置默认地址
        mAdapter.setOnItemCheckedListener((position, bean) ->
                mPresenter.setDefault(position, bean.id));
        // 删除或编辑地址
        mAdapter.setOnItemButtonClickListener(new AddressAdapter.OnItemButtonClickListener() {
            @Override
            public void onEditClick(AddressBean b) {
                AddAddressActivity.newInstance(getContext(), b);
            }

            @Override
            public void onDeleteClick(int index, AddressBean b) {
                showDeleteDialog(index, b);
            }
        });
        // 地址条目点击
        mAdapter.setOnItemClickListener((quickAdapter, view, iMultiItem, position) -> {
            mAddressBean =  quickAdapter.get(position);
            // Joins state, city and region names and the street with no separator, e.g. "A", "B",
            // "C" and "12 Road" give "ABC12 Road".
            String obj = mAddressBean.stateInfo.name + mAddressBean.cityInfo.name + mAddressBean.regionInfo.name + mAddressBean.addr;
            mPresenter.checkAllShopRange(obj);
        });
        // 地址使用点击
        mAdapter.setOnUseClickListener(addressBean -> {
            mAddressBean = addressBean;
            String obj = mAddressBean.stateInfo.name + mAddressBean.cityInfo.name + mAddressBean.regionInfo.name + mAddressBean.addr;
            mPresenter.checkAllShopRange(obj);
        });

        mAdapter.setChooseable(mType == CHOOSE_ADDRESS);
        mAdapter.setSelectAddress(mAddressBean);
        mRecyclerView.setAdapter(mAdapter);
        // The listeners above read mPresenter only when invoked, so creating it last is enough.
        mPresenter = new AddressManagerPresenter(this);
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void showCheckShopRange(ShopRangeResp response) {
        // Only a within-range reply closes the screen; otherwise the tapped bean stays in
        // mAddressBean and a toast asks for another address.
        boolean isContainShop = response.getData().getWithInRange();
        if (isContainShop){
            finish();
        }else {
            ToastUtils.showToast("您选择的地址，暂时未开通门店，请选择其他地址");
        }
    }

    @Override
    public void finish() {
        // Runs on back and the toolbar arrow too, so every exit returns RESULT_OK; mAddressBean
        // may be null after the selected address was deleted.
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressBean", mAddressBean);
        mIntent.putExtras(bundle);
        setResult(RESULT_OK, mIntent);
        super.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes on each start; the bus subscriptions tied to this activity are released in
        // onDestroy.
        subscribeAddressEvent();
    }

    @Override
    protected void onRightClick() {
        if (mType == CHOOSE_ADDRESS) {
            AddAddressActivity.newInstance(this, CHOOSE_ADDRESS);
        } else {
            AddAddressActivity.newInstance(this, null);
        }
    }

    private void showDeleteDialog(final int position, final AddressBean addressBean) {
        NormalDialog normalDialog = new NormalDialog(getContext());
        normalDialog.content("是否确定删除地址？")
                .showAnim(new BounceTopEnter())
                .show();
        normalDialog.setOnBtnClickL(normalDialog::dismiss,
                () -> {
                    normalDialog.dismiss();
                    // The presenter takes the ids as a JSON array string, e.g. id 7 gives "[7]".
                    JSONArray idJson = new JSONArray();
                    idJson.put(addressBean.id);
                    mPresenter.delete(position, idJson.toString());
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls finish to set the result, and the key still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        // mPage restarts at 1 so the next load-more asks for page 2.
        mPage = 1;
        mPresenter.getAddressList();
    }

    @Override
    protected void onLoadMore() {
        mPage += 1;
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void initAddressData(List<AddressBean> list) {
        finishRefresh();
        // A null list keeps the current items; a non-null one replaces them.
        if (list != null) {
            mAdapter.clear();
            mAdapter.addAll(list);
        }
    }

    @Override
    public void setMoreData(List<AddressBean> list) {
        finishLoadMore();
        if (list == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }
        // A page of fewer than 12 items is taken as the last: e.g. 5 items are still added, then
        // paging stops.
        if (list.size() < 12) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
        mAdapter.addAll(list);
    }

    @Override
    public void removeAddress(int index) {
        // The row is read before removal, so deleting the selected address clears mAddressBean and
        // finish then returns null.
        if (mAddressBean != null && mAddressBean.id == mAdapter.get(index).id) {
            mAddressBean = null;
        }
        mAdapter.removeAt(index);
    }

    @Override
    public void showDefaultSuccess(int index) {
        // Only the row at index is flagged default, so the local flags change without a reload.
        for (int i = 0; i < mAdapter.size(); i++) {
            mAdapter.get(i).isDefault = i == index ? 1 : 0;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubscribe(this);
        mPresenter.unSubscribe();
    }

    private void subscribeAddressEvent() {
        Subscription subscription = RxBus.getDefault().toObserverable(AddressEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(event -> {
                    // A choose event ends the screen with its bean; any other event reloads the
                    // list through initData.
                    if (event.isChoose) {
                        mAddressBean = event.addressBean;
                        finish();
                    } else {
                        initData();
                    }
                });
        RxBus.getDefault().addSubscription(this, subscription);
    }

}
