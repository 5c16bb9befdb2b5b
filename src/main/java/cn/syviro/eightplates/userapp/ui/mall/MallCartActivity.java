/*
 * Shows the mall shopping cart as a paged, refreshable list and keeps a running summary of the
 * selection: how many lines are selected, their total price in 粮票, and whether select-all is on.
 * The presenter loads the cart count and pages of cart lines and reports back through initCartNum,
 * initCartList, initMoreList and delSuccess. Adapter callbacks for select, deselect, delete and
 * quantity changes adjust cartNum, totalPrice and seleList step by step rather than recomputing
 * them. A full list load resets all selection state, and settlement hands totalPrice and seleList
 * to the settlement screen.
 */
package cn.syviro.eightplates.userapp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration;
import cn.syviro.eightplates.library.ui.SwipeRefreshActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.MallCartAdapter;
import cn.syviro.eightplates.userapp.event.CartNumEvent;
import cn.syviro.eightplates.userapp.model.mall.Cart;
import cn.syviro.eightplates.userapp.mvp.contract.MallCartContract;
import cn.syviro.eightplates.userapp.mvp.presenter.MallCartPresenter;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MallCartActivity extends SwipeRefreshActivity implements MallCartContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.image_chose)
    ImageView image_chose;
    @BindView(R.id.text_settlement)
    TextView text_settlement;
    @BindView(R.id.text_money)
    TextView text_money;

    private MallCartAdapter adapter;

    private MallCartContract.Presenter mPresenter;

    /**
     * One-based page number: a refresh resets it to 1, and load-more increments it before
     * requesting.
     */
    private int page = 1;
    /**
     * Page size sent with each request; initMoreList uses the same value, 12, to detect the last
     * page.
     */
    private int rows = 12;

    /**
     * Number of selected cart lines, shown on the settlement button.
     */
    private int cartNum;

    /**
     * Total item quantity shown in the title; seeded by initCartNum and adjusted on delete and
     * quantity change.
     */
    private int cartNumber;

    /**
     * Sum of unit price times mNumber over the selected lines; it is displayed truncated to an
     * int.
     */
    private double totalPrice;

    private boolean seleAll;

    /**
     * Lines handed to settlement; kept in step with the adapter's selection by the callbacks
     * below.
     */
    private ArrayList<Cart> seleList;
    /**
     * Null until the first list arrives, which is why image_chose checks for null.
     */
    private List<Cart> mCartList;


    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        // Binding has to happen before any of the bound views are touched further down.
        ButterKnife.bind(this);
        mPresenter = new MallCartPresenter(this);
        mPresenter.getCartNum();
        mPresenter.getCartList(page, rows);

        seleAll = false;
        totalPrice = 0.0;

        seleList = new ArrayList<>();
        setTitleText(getString(R.string.mall_cart));
        adapter = new MallCartAdapter(new ArrayList<>(), getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        recyclerView.setAdapter(adapter);

        adapter.setOnCartItemClickLisener(new MallCartAdapter.OnCartItemClickLisener() {
            @Override
            public void onItemDel(Cart cart, int pos) {
                // The row is removed from the adapter at once; mCartList is only updated later in
                // delSuccess.
                mPresenter.delCart(cart.id, cart);
                adapter.del(pos);

                // Only a selected line counted toward cartNum and totalPrice, so only then is it
                // subtracted; for example, price "15" with mNumber 2 takes 30 off the total.
                if (cart.selected) {
                    cartNum--;
                    totalPrice = totalPrice - StringUtils.toDouble(cart.price) * cart.mNumber;
                    text_money.setText((int)totalPrice + "粮票");
                    text_settlement.setText("结算(" + cartNum + ")");
                }

                if (seleList.contains(cart)) {
                    seleList.remove(cart);
                }
                RxBus.getDefault().post(new CartNumEvent(cartNum));
                // The title count drops by the deleted line's whole quantity.
                cartNumber = cartNumber - cart.mNumber;
                setTitleText(getString(R.string.mall_cart) + "(" + cartNumber + ")");
            }

            @Override
            public void onSele(Cart cart) {
                // Adds price times quantity; for example, "8.5" with 3 adds 25.5, which is shown
                // as 25 because of the int cast.
                cartNum++;
                totalPrice = totalPrice + StringUtils.toDouble(cart.price) * cart.mNumber;
                text_money.setText((int)totalPrice + "粮票");
                text_settlement.setText("结算(" + cartNum + ")");
                seleList.add(cart);
            }

            @Override
            public void onCancelSele(Cart cart) {
                cartNum--;
                totalPrice = totalPrice - StringUtils.toDouble(cart.price) * cart.mNumber;
                text_money.setText((int)totalPrice + "粮票");
                text_settlement.setText("结算(" + cartNum + ")");
                // Deselecting any one line turns off select-all and resets its icon.
                seleAll = false;
                image_chose.setImageResource(R.mipmap.ic_unchose);
                seleList.remove(cart);
            }

            @Override
            public void onMid(Cart cart, int num) {
                mPresenter.modiCart(cart.id, cart.goodId, num, cart.tagId);
                RxBus.getDefault().post(new CartNumEvent(cartNum));
                // The old cart.num is read before it is overwritten below; for example, going from
                // 2 to 5 adds 3 to the title count.
                cartNumber = cartNumber + num - cart.num;
                setTitleText(getString(R.string.mall_cart) + "(" + cartNumber + ")");
                // Both quantity fields are updated so that later price sums use the new count.
                cart.mNumber = num;
                cart.num = num;
            }

            @Override
            public void onMinus(Cart cart, int num) {
                // Only selected lines shift totalPrice, by one unit price per tap.
                if (cart.selected) {
                    totalPrice = totalPrice - StringUtils.toDouble(cart.price);
                    text_money.setText((int)totalPrice + "粮票");
                }
            }

            @Override
            public void onPlus(Cart cart, int num) {
                // Mirror of onMinus: each tap on a selected line adds one unit price.
                if (cart.selected) {
                    totalPrice = totalPrice + StringUtils.toDouble(cart.price);
                    text_money.setText((int)totalPrice + "粮票");
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        page = 1;
        mPresenter.getCartList(page, rows);
    }

    @Override
    protected void onLoadMore() {
        // The page number is advanced before the request, so the second page is requested as 2.
        page++;
        mPresenter.getMoreList(page, rows);
    }

    @Override
    public void initCartNum(int num) {
        // The count from the presenter becomes the base that later deletes and quantity edits
        // adjust.
        cartNumber = num;
        setTitleText(getString(R.string.mall_cart) + "(" + num + ")");
    }

    @Override
    public void delSuccess(Cart cart) {
        ToastUtils.showToast("删除成功~");
        // Removes the line from the backing list after the server confirms the delete; the adapter
        // row is already gone.
        mCartList.remove(cart);
    }

    // Toggles selection of all items in the cart
    @OnClick(R.id.image_chose)
    void image_chose() {
        // With no lines loaded, nothing changes and only a toast is shown.
        if (mCartList != null && mCartList.size() > 0) {
            if (seleAll) {
                adapter.cancelAll();
                image_chose.setImageResource(R.mipmap.ic_unchose);
                cartNum = 0;
                text_settlement.setText("结算(" + cartNum + ")");
                totalPrice = 0.00;
                text_money.setText((int)totalPrice +"粮票");
                seleAll = false;
                seleList.clear();
            } else {
                adapter.seleAll();
                image_chose.setImageResource(R.mipmap.ic_chosed);
                // Select-all counts every loaded line and rebuilds the total from scratch, so any
                // earlier partial sums are discarded.
                cartNum = mCartList.size();
                text_settlement.setText("结算(" + cartNum + ")");
                totalPrice = 0.00;
                for (int i = 0; i < mCartList.size(); i++) {
                    totalPrice = totalPrice + StringUtils.toDouble(mCartList.get(i).price) * mCartList.get(i).mNumber;
                }
                text_money.setText((int)totalPrice + "粮票");
                seleAll = true;
                seleList.clear();
                seleList.addAll(mCartList);
            }
        } else {
            ToastUtils.showToast("购物车内无商品~");
        }
    }

    @OnClick(R.id.text_settlement)
    void onSettlement() {
        // Settlement needs at least one selected line.
        if (seleList != null && seleList.size() > 0) {
            for (int i = 0; i < seleList.size(); i++) {
            }
            // The untruncated double total is passed on, not the int shown on screen.
            MallSettlementActivity.newInstance(getContext(), totalPrice, seleList);
        } else {
            Toast.makeText(getContext(), "请选择结算的商品", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int provideContentView() {
        return R.layout.activity_cart;
    }

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, MallCartActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initCartList(List<Cart> carts) {
        finishRefresh();
        // A null result leaves the current list and selection untouched.
        if (carts != null) {
            adapter.clear();
            // The presenter's list object is kept and shared, so the items appended by load-more
            // land in it too.
            mCartList = carts;
            adapter.addAll(carts);
            // A fresh list invalidates any previous selection, so the count, total and select-all
            // flag all start from zero.
            seleList.clear();
            cartNum = 0;
            totalPrice = 0.00;
            seleAll = false;
            image_chose.setImageResource(R.mipmap.ic_unchose);
            text_settlement.setText("结算(" + cartNum + ")");
            text_money.setText((int)totalPrice + "粮票");
        }
    }

    @Override
    public void initMoreList(List<Cart> carts) {
        finishLoadMore();
        // A null page is treated as the end of the data: load-more is switched off and nothing is
        // appended.
        if (carts == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
            return;
        }
        // A short page is still appended, but it marks the last page.
        if (carts.size() < 12) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        }
        mCartList.addAll(carts);
        adapter.addAll(carts);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the presenter's subscriptions once the activity is destroyed.
        mPresenter.unSubscribe();
    }
}
