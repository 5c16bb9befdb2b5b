/*
 * Settlement screen for a set of cart items. The caller passes the item list and a total computed
 * beforehand; the screen lists the items and shows that total unchanged. A MallSettlementPresenter
 * supplies the default address and reports it through initAddress, or reports its absence through
 * initNoAddress; these two switch between the filled address row and a prompt. Paying sends
 * addressId and the whole cart list to the presenter, and addSuccess with an order id and number
 * then opens the payment screen.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration;
import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.MallCartViewHolder;
import cn.syviro.eightplates.userapp.model.mall.Cart;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.mvp.contract.MallSettlementContract;
import cn.syviro.eightplates.userapp.mvp.presenter.MallSettlementPresenter;
import cn.syviro.eightplates.userapp.ui.user.address.AddAddressActivity;
import cn.syviro.eightplates.userapp.ui.user.address.MyAddressActivity;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;

public class AdvanceSaleSettlementActivity extends BaseToolbarActivity implements MallSettlementContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.text_money)
    TextView text_money;
    @BindView(R.id.text_myname)
    TextView text_myname;
    @BindView(R.id.text_tele)
    TextView text_tele;
    @BindView(R.id.text_address)
    TextView text_address;
    @BindView(R.id.image_right)
    ImageView image_right;
    @BindView(R.id.text_tip)
    TextView text_tip;
    @BindView(R.id.image_arrow_right)
    ImageView image_arrow_right;
    private MallSettlementContract.Presenter mPresenter;
    private ArrayList<Cart> cartArrayList;
    private double totalPrice;
    private EfficientRecyclerAdapter<Cart> adapter;
    private int addressId;
    private AddressBean mAddress;

    /**
     * totalPrice is shown as given and is not recomputed from cartList on this screen.
     */
    public static void newInstance(Context context, double totalPrice, ArrayList<Cart> cartList) {
        Intent intent = new Intent(context, AdvanceSaleSettlementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("totalPrice", totalPrice);
        bundle.putSerializable("cartList", cartList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_settlement);
        ButterKnife.bind(this);
        setTitleText(R.string.mall_settlement);

        Bundle bundle = getIntent().getExtras();
        // Unchecked cast: the Serializable stored under "cartList" is read as the ArrayList<Cart>
        // that newInstance wrote.
        cartArrayList = (ArrayList<Cart>) bundle.getSerializable("cartList");
        totalPrice = bundle.getDouble("totalPrice");
        initData(cartArrayList, totalPrice);
        mPresenter = new MallSettlementPresenter(this);
        mPresenter.getAddressList(1, 10);
        // The arrow stays hidden until initAddress receives an address.
        image_arrow_right.setVisibility(View.GONE);
    }

    private void initData(ArrayList<Cart> cartArrayList, double price) {
        text_money.setText("¥" + price);
        // The adapter is built from cartArrayList, the same list that onPay sends with the order.
        adapter = new EfficientRecyclerAdapter<Cart>(R.layout.item_settlement, MallCartViewHolder.class, cartArrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.btn_topay)
    void onPay() {
        // Requires an address from initAddress; addressId was set in that same call.
        if (mAddress != null) {
            mPresenter.addOrder(addressId, 0, cartArrayList);
        } else {
            ToastUtils.showToast("暂无默认地址,请添加~");
        }
    }

    @OnClick(R.id.rl_address)
    void rl_address() {
        if (mAddress != null) {
            MyAddressActivity.newInstance(this, 1, mAddress);
        } else {
            AddAddressActivity.newInstance(getContext(),null);
        }
    }

    @Override
    protected void onResume() {
        // Reloads the default address each time the screen comes back, for example after the
        // address screens close. On first display, this follows the request already made in
        // onCreate.
        super.onResume();
        mPresenter.getAddressList(1, 10);
    }

    @Override
    public void addSuccess(int paysdkType, double price) {

    }

    @Override
    public void initAddress(AddressBean address) {
        // Stored before the null check, so a null address blocks onPay until another address
        // arrives.
        mAddress = address;
        // A non-null address hides the prompt views and shows the name, phone and address rows,
        // the reverse of initNoAddress.
        if (address != null) {
            text_tip.setVisibility(View.GONE);
            image_right.setVisibility(View.GONE);
            image_arrow_right.setVisibility(View.VISIBLE);

            text_myname.setVisibility(View.VISIBLE);
            text_tele.setVisibility(View.VISIBLE);
            text_address.setVisibility(View.VISIBLE);

            addressId = address.id;
            text_myname.setText("" + address.name);
            text_tele.setText("" + address.phone);
            String addressToUser;
            // The city is included only when cityInfo and its name are present; otherwise the text
            // is state + region + street.
            if (address.cityInfo != null && address.cityInfo.name != null) {
                addressToUser = address.stateInfo.name + address.cityInfo.name + address.regionInfo.name + address.addr;
                text_address.setText(addressToUser);
            } else {
                addressToUser = address.stateInfo.name + address.regionInfo.name + address.addr;
                text_address.setText(addressToUser);
            }
        } else {
            // A null address only clears the text; the prompt views change only in initNoAddress.
            text_address.setText("");
        }
    }

    @Override
    public void addSuccess(int orderId, String orderNo, double price) {
        // Handles a created order. The price goes to the payment screen as text, together with 20
        // and "2" unchanged.
        PaymentActivity.newInstance(getContext(), String.valueOf(price), orderId, orderNo, 20, "2");
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void initNoAddress() {
        text_tip.setVisibility(View.VISIBLE);
        image_right.setVisibility(View.VISIBLE);

        text_myname.setVisibility(View.GONE);
        text_tele.setVisibility(View.GONE);
        text_address.setVisibility(View.GONE);
    }
}
