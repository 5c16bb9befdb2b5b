/*
 * Checkout screen for buying a single product at once. The caller passes the product, quantity,
 * chosen tag and unit price, and the screen shows the total, a promotional image and the user's
 * default address. A MallBuyNowPresenter loads the image and the address and reports them through
 * initAD and initAddress. The minus and plus buttons change num and redraw both price labels.
 * Paying builds a one-item order from mallDetail, tagId and num and sends it with addressId;
 * addSuccess then opens the payment screen with the returned price, order id and order number.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.mall.AddOrder;
import cn.syviro.eightplates.userapp.model.mall.MallDetail;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.mvp.contract.MallBuyNowContract;
import cn.syviro.eightplates.userapp.mvp.presenter.MallBuyNowPresenter;
import cn.syviro.eightplates.userapp.ui.user.address.AddAddressActivity;
import cn.syviro.eightplates.userapp.ui.user.address.MyAddressActivity;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AdvanceSaleNowActivity extends BaseToolbarActivity implements MallBuyNowContract.View {
    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.sdv_ad)
    SimpleDraweeView sdv_ad;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_tag)
    TextView text_tag;
    @BindView(R.id.text_number)
    TextView text_number;
    @BindView(R.id.text_price)
    TextView text_price;
    @BindView(R.id.text_money)
    TextView text_money;
    @BindView(R.id.text_myname)
    TextView text_myname;
    @BindView(R.id.text_tele)
    TextView text_tele;
    @BindView(R.id.text_address)
    TextView text_address;
    @BindView(R.id.image_arrow_right)
    ImageView image_arrow_right;
    private MallBuyNowContract.Presenter mPresenter;
    private MallDetail mallDetail;
    private int num;
    private int tagId;
    /**
     * Stored as a double, so the totals in image_minus and image_plus use double arithmetic;
     * onCreate copies it from the int extra.
     */
    private double perPrice;
    /**
     * Set only when initAddress receives a non-null address, so it matches mAddress whenever the
     * null check in btn_topay passes.
     */
    private int addressId;
    private AddressBean mAddress;

    /**
     * perPrice is the chosen tag's unit price, used for every total.
     */
    public static void newInstance(Context context, MallDetail mallDetail, int num, String tagName, int tagId, int perPrice) {
        Intent intent = new Intent(context, AdvanceSaleNowActivity.class);
        Bundle bundle = new Bundle();
        // onCreate reads this back with getSerializable under the same key, so the two key strings
        // must stay identical.
        bundle.putSerializable("mallDetail", mallDetail);
        bundle.putInt("num", num);
        bundle.putInt("tagId", tagId);
        bundle.putInt("perPrice", perPrice);
        bundle.putString("tagName", tagName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_now);
        ButterKnife.bind(this);
        setTitleText("立即购买");

        // Assumes the screen was started through newInstance, which always writes all five keys
        // read below.
        Bundle bundle = getIntent().getExtras();
        mallDetail = (MallDetail) bundle.getSerializable("mallDetail");
        num = bundle.getInt("num");
        tagId = bundle.getInt("tagId");
        String tagName = bundle.getString("tagName");
        int perPrice = bundle.getInt("perPrice");
        this.perPrice = perPrice;
        // initData runs before the presenter exists, so the product section is drawn from the
        // extras alone.
        initData(mallDetail, num, tagName, perPrice);

        mPresenter = new MallBuyNowPresenter(this);
        mPresenter.getAD();
        mPresenter.getAddressList(1, 2);
    }

    @Override
    protected void onResume() {
        // onResume follows onCreate, so on first display the ad and the address list are requested
        // a second time. Later resumes, such as returning from the address screens, reload the
        // default address.
        super.onResume();
        //爆品广告 默认地址
        mPresenter.getAD();
        mPresenter.getAddressList(1, 2);
    }

    private void initData(MallDetail detail, int num, String tagName, int perPrice) {
        if (detail.imageUrl != null) {
            sdv.setImageURI(Uri.parse(detail.imageUrl));
        }
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        text_name.setText("" + detail.name);
        text_tag.setText("" + tagName);
        text_number.setText("" + num);
        // num * perPrice is computed in int arithmetic and widened to double afterwards. For
        // example, num 3 and perPrice 25 give 75, shown as "¥75.0".
        double total = num * perPrice;
        text_price.setText("¥" + total);
        text_money.setText("¥" + total);
    }

    @OnClick(R.id.rl_address)
    void rl_address() {
        // With an address loaded, the user picks from the address list; with none, the add-address
        // form opens, with null passed as its second argument.
        if (mAddress != null) {
            MyAddressActivity.newInstance(this, 1, mAddress);
        } else {
            AddAddressActivity.newInstance(getContext(),null);
        }
    }

    @OnClick(R.id.image_minus)
    void image_minus() {
        // Quantity never drops below 1; at 1, a tap only shows a toast.
        if (num > 1) {
            num--;
            text_number.setText("" + num);
            // Total here uses perPrice times num, e.g. perPrice 59 and num 2 give "¥118.0".
            text_price.setText("¥" + perPrice * num);
            text_money.setText("¥" + perPrice * num);
        } else {
            Toast.makeText(getContext(), "数量不能再少了！", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.image_plus)
    void image_plus() {
        num++;
        text_number.setText("" + num);
        // Uses the same formula as image_minus, so both labels show perPrice times the new num.
        text_price.setText("¥" + perPrice * num);
        text_money.setText("¥" + perPrice * num);
    }

    @OnClick(R.id.btn_topay)
    void btn_topay() {
        // An order can only be sent once initAddress has delivered a non-null address.
        if (mAddress != null) {
            List<AddOrder.Orders> orders = new ArrayList<>();
            AddOrder.Orders order = new AddOrder.Orders();
            // The order list holds exactly one entry: this product, the chosen tag and the current
            // quantity.
            order.goodId = mallDetail.id;
            order.tagId = tagId;
            order.num = num;
            orders.add(order);

            // The result comes back through addSuccess on success or showError on failure.
            mPresenter.addOrder(addressId, 0, orders);
        } else {
            ToastUtils.showToast("暂无默认地址,请添加~");
        }
    }

    @Override
    public void initAD(String imageUrl) {
        // A null URL leaves the ad view unchanged.
        if (imageUrl != null) {
            sdv_ad.setImageURI(Uri.parse(imageUrl));
        }
    }

    @Override
    public void initAddress(AddressBean address) {
        // mAddress is replaced before the null check, so a null address blocks paying until a
        // later callback brings an address back.
        mAddress = address;
        if (address == null) {
            text_address.setText("");
            return;
        }
        addressId = address.id;
        text_myname.setText("" + address.name);
        text_tele.setText("" + address.phone);
        String addressToUser;
        // When the city part is present, the text is state + city + region + street; otherwise the
        // city is left out, for example when cityInfo is null.
        if (address.cityInfo != null && address.cityInfo.name != null) {
            addressToUser = address.stateInfo.name + address.cityInfo.name + address.regionInfo.name + address.addr;
            text_address.setText(addressToUser);
        } else {
            addressToUser = address.stateInfo.name + address.regionInfo.name + address.addr;
            text_address.setText(addressToUser);
        }
        // The arrow is shown only after an address has been filled in, and nothing in this screen
        // hides it again.
        image_arrow_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void addSuccess(int orderId, String orderNo, double price) {
        // The price is converted to a String for the payment screen; 20 and "2" are passed
        // unchanged.
        PaymentActivity.newInstance(getContext(),String.valueOf(price),orderId,orderNo,20,"2");
    }

    @Override
    public void showError(String errormsg) {
        ToastUtils.showToast(errormsg);
    }
}
