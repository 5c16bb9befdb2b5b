/*
 * Shows the user's cart from MallCartPresenter in a paged pull-to-refresh list and lets the user
 * pick lines to settle. The adapter callbacks keep four values in step: cartNum counts selected
 * lines, totalPrice sums price times mNumber over selected lines, seleList holds the selected Cart
 * objects, and cartNumber is the total quantity shown in the title. The select-all icon either
 * selects every loaded line and rebuilds the totals from mCartList, or clears them all. Settlement
 * hands totalPrice and seleList to AdvanceSaleSettlementActivity.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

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
import cn.syviro.eightplates.userapp.event.CartNumEvent;
import cn.syviro.eightplates.userapp.model.mall.Cart;
import cn.syviro.eightplates.userapp.mvp.contract.MallCartContract;
import cn.syviro.eightplates.userapp.mvp.presenter.MallCartPresenter;
import cn.syviro.eightplates.userapp.ui.ludish.adapter.AdvanceSaleCartAdapter;
import cn.syviro.eightplates.userapp.utils.StringUtils;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvanceSaleCartActivity extends SwipeRefreshActivity implements MallCartContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.image_chose)
    ImageView image_chose;
    @BindView(R.id.text_settlement)
    TextView text_settlement;
    @BindView(R.id.text_money)
    TextView text_money;

    private AdvanceSaleCartAdapter adapter;
    private MallCartContract.Presenter mPresenter;
    /**
     * 购物车数据
     */
    private List<Cart> mCartList;
    /**
     * 判断是否全选
     */
    private boolean seleAll;

    private int page = 1;
    /**
     * Page size. initMoreList treats any page shorter than this as the last one.
     */
    private int rows = 12;

    /**
     * Shown in text_money with Java's default double formatting, so 25 shows as ¥25.0.
     */
    private double totalPrice;
    /**
     * 被选中的数量
     */
    private int cartNum;
    private ArrayList<Cart> seleList;
    /**
     * Starts from getCartNum and is then adjusted locally on delete and on quantity change.
     */
    private int cartNumber;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, AdvanceSaleCartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentView() {
        return R.layout.activity_cart;
    }

    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        ButterKnife.bind(this);
        mPresenter = new MallCartPresenter(this);
        // Both results arrive later, through initCartNum and initCartList.
        mPresenter.getCartNum();
        mPresenter.getCartList(page, rows);
        seleAll = false;
        totalPrice = 0;
        seleList = new ArrayList<>();
        setTitleText(getString(R.string.mall_cart));
        adapter = new AdvanceSaleCartAdapter(new ArrayList<>(), getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL , false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        recyclerView.setAdapter(adapter);
        adapter.setOnCartItemClickLisener(new AdvanceSaleCartAdapter.OnCartItemClickLisener() {
            @Override
            public void onItemDel(Cart cart, int position) {
                // The row leaves the adapter at once. mCartList loses the item only when
                // delSuccess is called.
                mPresenter.delCart(cart.id, cart);
                adapter.del(position);
                // A selected line is taken out of the totals. For example, price "12.5" with
                // mNumber 2 lowers totalPrice by 25.0 and cartNum by one.
                if (cart.selected) {
                    cartNum--;
                    totalPrice = totalPrice - StringUtils.toDouble(cart.price) * cart.mNumber;
                    text_money.setText("¥" + totalPrice);
                    text_settlement.setText("结算(" + cartNum + ")");
                }
                if (seleList.contains(cart)) {
                    seleList.remove(cart);
                }
                RxBus.getDefault().post(new CartNumEvent(cartNum));
                cartNumber = cartNumber - cart.mNumber;
                setTitleText(getString(R.string.mall_cart) + "(" + cartNumber + ")");
            }

            @Override
            public void onSele(Cart cart) {
                cartNum++;
                totalPrice = totalPrice + StringUtils.toDouble(cart.price) * cart.mNumber;
                text_money.setText("¥" + totalPrice);
                text_settlement.setText("结算(" + cartNum + ")");
                seleList.add(cart);
            }

            @Override
            public void onCancelSele(Cart cart) {
                cartNum--;
                totalPrice = totalPrice - StringUtils.toDouble(cart.price) * cart.mNumber;
                text_money.setText("¥" + totalPrice);
                text_settlement.setText("结算(" + cartNum + ")");
                // Once any line is deselected, not all lines are selected, so the select-all flag
                // and icon are reset.
                seleAll = false;
                image_chose.setImageResource(R.mipmap.ic_unchose);
                seleList.remove(cart);
            }

            @Override
            public void onMid(Cart cart, int mNumber) {
                mPresenter.modiCart(cart.id, cart.goodId, mNumber, cart.tagId);
                RxBus.getDefault().post(new CartNumEvent(cartNum));
                // The title count moves by the difference before mNumber is overwritten. For
                // example, cartNumber 5 with a line going from 2 to 3 gives 6. Assigning mNumber
                // first would make the difference zero.
                cartNumber = cartNumber + mNumber - cart.mNumber;
                setTitleText(getString(R.string.mall_cart) + "(" + cartNumber + ")");
                cart.mNumber = mNumber;
                cart.num = mNumber;
            }

            @Override
            public void onMinus(Cart cart, int mNumber) {
                cart.mNumber++;
                // Only selected lines count in totalPrice, so the one-unit price change applies
                // only to them.
                if (cart.selected) {
                    totalPrice = totalPrice - StringUtils.toDouble(cart.price);
                    text_money.setText("¥" + totalPrice);
                }
            }

            @Override
            public void onPlus(Cart cart, int mNumber) {
                cart.mNumber--;
                if (cart.selected) {
                    totalPrice = totalPrice + StringUtils.toDouble(cart.price);
                    text_money.setText("¥" + totalPrice);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, and initCartList then replaces the rows.
        page = 1;
        mPresenter.getCartList(page, rows);
    }

    @Override
    protected void onLoadMore() {
        page++;
        mPresenter.getMoreList(page, rows);
    }

    @Override
    public void initCartList(List<Cart> list) {
        // A null list leaves the current rows and totals unchanged.
        finishRefresh();
        if (list != null) {
            adapter.clear();
            mCartList = list;
            adapter.addAll(list);
            // The rows are new, so the selection counters, the total and seleList restart from
            // zero to match.
            cartNum = 0;
            totalPrice = 0;
            seleAll = false;
            seleList = new ArrayList<>();
            image_chose.setImageResource(R.mipmap.ic_unchose);
            text_money.setText("¥" + totalPrice);
            text_settlement.setText("结算(" + cartNum + ")");
        }
    }

    @Override
    public void initCartNum(int num) {
        cartNumber = num;
        setTitleText(getString(R.string.mall_cart) + "(" + num + ")");
    }

    @Override
    public void initMoreList(List<Cart> list) {
        finishLoadMore();
        // A null list, or one shorter than rows (say 7 of 12), marks the last page and turns off
        // load-more.
        if (list == null) {
            mRefreshLayout.setEnableLoadmore(false);
            ToastUtils.showToast(getString(R.string.toast_no_more_data));
        } else {
            if (list.size() < rows) {
                mRefreshLayout.setEnableLoadmore(false);
                ToastUtils.showToast(getString(R.string.toast_no_more_data));
            }
            mCartList.addAll(list);
            adapter.addAll(list);
        }
    }

    @Override
    public void delSuccess(Cart cart) {
        ToastUtils.showToast("删除成功~");
        mCartList.remove(cart);
    }

    @OnClick(R.id.image_chose)
    void image_chose() {
        if (mCartList != null && mCartList.size() > 0) {
            //当前为全选  点击后取消所有选择
            if (seleAll) {
                adapter.cancelAll();
                image_chose.setImageResource(R.mipmap.ic_unchose);
                cartNum = 0;
                text_settlement.setText("结算(" + cartNum + ")");
                totalPrice = 0;
                text_money.setText("¥" + totalPrice);
                seleAll = false;
                seleList.clear();
            } else {
                //当前未全选  点击后全部选择
                adapter.seleAll();
                image_chose.setImageResource(R.mipmap.ic_chosed);
                // Select-all rebuilds both totals from mCartList. For example, lines of 10 x 1 and
                // 5 x 3 give cartNum 2 and totalPrice 25.0.
                cartNum = mCartList.size();
                text_settlement.setText("结算(" + cartNum + ")");
                totalPrice = 0;
                for (int i = 0; i < mCartList.size(); i++) {
                    totalPrice = totalPrice + StringUtils.toDouble(mCartList.get(i).price) * mCartList.get(i).mNumber;
                }
                text_money.setText("¥" + totalPrice);
                seleAll = true;
                seleList.clear();
                // seleList is a separate list, so clearing it later leaves mCartList intact.
                seleList.addAll(mCartList);
            }
        } else {
            ToastUtils.showToast("购物车内无商品~");
        }
    }

    @OnClick(R.id.text_settlement)
    void onSettlement() {
        if (seleList != null && seleList.size() > 0) {
            for (int i = 0; i < seleList.size(); i++) {
            }
            // Settlement receives the running totalPrice, not a sum recomputed from seleList.
            AdvanceSaleSettlementActivity.newInstance(getContext(), totalPrice, seleList);
        } else {
            Toast.makeText(getContext(), "请选择结算的商品", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions after the activity's own teardown.
        mPresenter.unSubscribe();
    }
}
