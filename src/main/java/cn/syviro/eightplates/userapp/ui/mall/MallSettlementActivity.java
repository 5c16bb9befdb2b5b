/*
 * Order confirmation screen for cart items: it lists the carts passed in, shows the total and a
 * delivery address, and submits the order. onCreate reads the cart list and total from the extras,
 * fills the RecyclerView and asks MallSettlementPresenter for addresses. The presenter answers
 * with initAddress or initNoAddress. Tapping pay sends addressId and the carts to addOrder, and
 * addSuccess opens MallPayActivity with the returned order id and total. mAddress decides whether
 * pay proceeds, where the address row leads and whether onResume reloads the addresses.
 */
package cn.syviro.eightplates.userapp.ui.mall;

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
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;

public class MallSettlementActivity extends BaseToolbarActivity implements MallSettlementContract.View {

    @BindView(R.id.text_myname)
    TextView text_myname;
    @BindView(R.id.text_tele)
    TextView text_tele;
    @BindView(R.id.text_address)
    TextView text_address;
    @BindView(R.id.text_money)
    TextView text_money;
    @BindView(R.id.text_tip)
    TextView text_tip;
    @BindView(R.id.image_right)
    ImageView image_right;
    @BindView(R.id.image_arrow_right)
    ImageView image_arrow_right;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MallSettlementContract.Presenter mPresenter;
    /**
     * Cart list from the extras; it feeds the adapter and is sent unchanged with the order.
     */
    private ArrayList<Cart> cartArrayList;
    private double totalPrice;
    private EfficientRecyclerAdapter<Cart> adapter;
    private AddressBean mAddress;
    /**
     * Copy of mAddress.id. It is meaningful only while mAddress is non-null, which onPay checks
     * before using it.
     */
    private int addressId;

    /**
     * Putting the list as Serializable requires every Cart in it to be serializable; the keys must
     * match what onCreate reads.
     */
    public static void newInstance(Context context, double totalPrice, ArrayList<Cart> cartList) {
        Intent intent = new Intent(context, MallSettlementActivity.class);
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
        // Unchecked cast with no null check on the extras, so the screen must be started through
        // newInstance.
        cartArrayList = (ArrayList<Cart>) bundle.getSerializable("cartList");
        totalPrice = bundle.getDouble("totalPrice");

        initData(cartArrayList, totalPrice);

        mPresenter = new MallSettlementPresenter(this);
        // This requests page 1 with 10 entries. The same call runs again in onResume while no
        // address is shown, so on first start it is made twice; it also picks up an address added
        // on another screen. One chosen in MyAddressActivity comes back in onActivityResult.
        mPresenter.getAddressList(1, 10);

        // The arrow stays hidden until initAddress shows an address.
        image_arrow_right.setVisibility(View.GONE);
    }

    private void initData(ArrayList<Cart> cartArrayList, double totalPrice) {
        // Truncated for display: a total of 35.5 shows as "35粮票".
        text_money.setText((int) totalPrice + "粮票");

        // Each Cart is bound by MallCartViewHolder into an item_settlement row in a vertical list.
        adapter = new EfficientRecyclerAdapter<Cart>(R.layout.item_settlement, MallCartViewHolder.class, cartArrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.btn_topay)
    void onPay() {
        // With no address shown, no order is sent and a toast asks the user to add one.
        if (mAddress != null)
            mPresenter.addOrder(addressId, 0, cartArrayList);
        else {
            ToastUtils.showToast("暂无默认地址,请添加~");
        }
    }

    @OnClick(R.id.rl_address)
    void rl_address() {
        // With an address, this opens the address list with 1 and the current address, and a
        // choice made there returns through onActivityResult. Without one, it opens the add
        // screen, and onResume reloads the list on return.
        if (mAddress != null) {
            MyAddressActivity.newInstance(this, 1, mAddress);
        } else {
            AddAddressActivity.newInstance(getContext(), null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAddress == null) {
            mPresenter.getAddressList(1, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. The "address" extra replaces the shown
        // address, and a null extra clears the address text.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            initAddress((AddressBean) data.getSerializableExtra("address"));
        }
    }

    @Override
    public void addSuccess(int orderId, String msg, double totalPrice) {
        // The message is ignored; both overloads end by opening MallPayActivity with the order id
        // and total.
        addSuccess(orderId, totalPrice);
    }

    @Override
    public void addSuccess(int orderId, double totalPrice) {
        MallPayActivity.newInstance(getContext(), totalPrice, orderId);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void initNoAddress() {
        // Shows the add-address hint and hides the name, phone and address; mAddress is not
        // touched here.
        text_tip.setVisibility(View.VISIBLE);
        image_right.setVisibility(View.VISIBLE);
        text_myname.setVisibility(View.GONE);
        text_tele.setVisibility(View.GONE);
        text_address.setVisibility(View.GONE);
    }

    @Override
    public void initAddress(AddressBean mAddress) {
        this.mAddress = mAddress;
        if (mAddress != null) {
            text_tip.setVisibility(View.GONE);
            image_right.setVisibility(View.GONE);
            image_arrow_right.setVisibility(View.VISIBLE);
            text_myname.setVisibility(View.VISIBLE);
            text_tele.setVisibility(View.VISIBLE);
            text_address.setVisibility(View.VISIBLE);
            // The id is stored so that onPay can send it with the order.
            addressId = mAddress.id;
            text_myname.setText("" + mAddress.name);
            text_tele.setText("" + mAddress.phone);
            // With a city name the text is state, city, region and street joined, for example
            // "ABC" plus the street; otherwise the city is left out. stateInfo and regionInfo are
            // read without checks, so the presenter must supply them.
            if (mAddress.cityInfo != null && mAddress.cityInfo.name != null) {
                String info = mAddress.stateInfo.name + mAddress.cityInfo.name + mAddress.regionInfo.name + mAddress.addr;
                text_address.setText(info);
            } else {
                String info = mAddress.stateInfo.name + mAddress.regionInfo.name + mAddress.addr;
                text_address.setText(info);
            }
        } else
            text_address.setText("");
    }
}
