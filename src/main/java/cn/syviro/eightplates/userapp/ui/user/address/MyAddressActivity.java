/*
 * Lists the user's addresses with swipe refresh and paging, and lets them be set as default,
 * deleted, edited or added. In choose mode it also returns a selected address to the caller. The
 * selection lives in mAddressBean and is always handed back through finish as a RESULT_OK extra.
 * AddressEvent posts from AddAddressActivity either finish the chooser with the new address or
 * reload the list.
 */
package cn.syviro.eightplates.userapp.ui.user.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.syviro.eightplates.library.ui.SwipeRefreshActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.AddressAdapter;
import cn.syviro.eightplates.userapp.event.AddressEvent;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.mvp.contract.AddressListContract;
import cn.syviro.eightplates.userapp.mvp.presenter.AddressManagerPresenter;
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;

import java.util.List;

import org.json.JSONArray;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MyAddressActivity extends SwipeRefreshActivity implements AddressListContract.View {
    private AddressListContract.Presenter mPresenter;
    private AddressAdapter mAdapter;
    /**
     * Page cursor: reset to 1 by onRefresh and incremented before each loadMoreData call.
     */
    private int mPage;

    private Intent mIntent;
    private int mType;
    private AddressBean mAddressBean;
    /**
     * Non-null after the first onStart, so later starts do not subscribe again.
     */
    private Subscription mAddressSubscription;
    public static final int CHOOSE_ADDRESS = 1;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, MyAddressActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra "type" is always CHOOSE_ADDRESS; the type argument is only the request code for
     * onActivityResult.
     */
    public static void newInstance(Activity activity, int type, AddressBean addressBean) {
        Intent intent = new Intent(activity, MyAddressActivity.class);
        intent.putExtra("type", CHOOSE_ADDRESS);
        if (addressBean != null) {
            intent.putExtra("address", addressBean);
        }
        activity.startActivityForResult(intent, type);
    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();

        setTitleText(R.string.manager_common_address);
        setRightImage(R.mipmap.ic_title_add);

        mIntent = getIntent();
        mType = mIntent.getIntExtra("type", 0);
        mAddressBean = (AddressBean) mIntent.getSerializableExtra("address");

        mAdapter = new AddressAdapter();
        // Asks the presenter to make the checked item the default; showDefaultSuccess updates the
        // local flags.
        mAdapter.setOnItemCheckedListener((index, item) -> mPresenter.setDefault(index, item.id));
        mAdapter.setOnItemButtonClickListener(new AddressAdapter.OnItemButtonClickListener() {
            @Override
            public void onEditClick(AddressBean addressBean) {
                AddAddressActivity.newInstance(getContext(), addressBean);
            }

            @Override
            public void onDeleteClick(int index, AddressBean addressBean) {
                showDeleteDialog(index, addressBean);
            }
        });
        // Picking an address stores it as the selection and finishes, which returns it to the
        // caller.
        mAdapter.setOnUseClickListener(addressBean -> {
            mAddressBean = addressBean;
            finish();
        });
        // Only choose mode shows the use controls, and the current selection is marked.
        mAdapter.setChooseable(mType == CHOOSE_ADDRESS);
        mAdapter.setSelectAddress(mAddressBean);

        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new AddressManagerPresenter(this);

        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAddressSubscription == null) {
            subscribeAddressEvent();
        }
    }

    @Override
    protected void onRightClick() {
        // In choose mode the add screen gets type 1, so its save posts an isChoose event that ends
        // this screen with the new address; otherwise it opens with no extras.
        if (mType == CHOOSE_ADDRESS) {
            AddAddressActivity.newInstance(this, CHOOSE_ADDRESS);
        } else {
            AddAddressActivity.newInstance(this, null);
        }
    }

    private void showDeleteDialog(final int index, AddressBean addressBean) {
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("是否确定删除地址？")
                .showAnim(new BounceTopEnter())
                .show();
        // The first button only dismisses; the second deletes the one id sent as a JSON array
        // string, e.g. id 42 becomes "[42]".
        dialog.setOnBtnClickL(dialog::dismiss, () -> {
            dialog.dismiss();
            JSONArray ids = new JSONArray();
            ids.put(addressBean.id);
            mPresenter.delete(index, ids.toString());
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through finish so the result is set before the default key handling.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mPresenter.getAddressList();
    }

    @Override
    protected void onLoadMore() {
        mPage++;
        mPresenter.loadMoreData(mPage);
    }

    @Override
    public void initAddressData(List<AddressBean> addressBeanList) {
        finishRefresh();
        // A null list leaves the current items in place; otherwise the list is replaced.
        if (addressBeanList != null) {
            mAdapter.clear();
            mAdapter.addAll(addressBeanList);
        }
    }

    @Override
    public void setMoreData(List<AddressBean> addressBeanList) {
        finishLoadMore();
        // A null page or one with fewer than 12 items turns off load-more. For example, 7 items
        // are still added, but no further page is requested; exactly 12 keeps load-more on.
        if (addressBeanList == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }
        if (addressBeanList.size() < 12) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
        mAdapter.addAll(addressBeanList);
    }

    @Override
    public void removeAddress(int index) {
        // Compared before removal, since removeAt shifts the indices; a deleted selection is
        // cleared so finish does not return it.
        if (mAddressBean != null && mAddressBean.id == mAdapter.get(index).id) {
            mAddressBean = null;
        }
        mAdapter.removeAt(index);
    }

    @Override
    public void showDefaultSuccess(int index) {
        for (int i = 0; i < mAdapter.size(); i++) {
            // Mirrors the server change locally, e.g. index 2 of 4 gives flags 0,0,1,0.
            mAdapter.get(i).isDefault = i == index ? 1 : 0;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }


    @Override
    public void finish() {
        Bundle bundle = new Bundle();
        // The launch intent is reused for the result and may carry a null address when nothing is
        // selected.
        bundle.putSerializable("address", mAddressBean);
        mIntent.putExtras(bundle);
        setResult(RESULT_OK, mIntent);
        super.finish();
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
                .subscribe(addressEvent -> {
                    // A chooser event takes the saved address as the selection and closes; any
                    // other event reloads the list via initData.
                    if (addressEvent.isChoose) {
                        mAddressBean = addressEvent.addressBean;
                        finish();
                        return;
                    }
                    initData();
                });

        mAddressSubscription = subscription;
        RxBus.getDefault().addSubscription(this, subscription);

    }

    @Override
    public void showCheckShopRange(ShopRangeResp resp) {

    }
}
