/*
 * Buy-now screen for a single product spec. It reads the product, quantity, spec id and name, and
 * unit price from intent extras, then shows them with a total in 粮票. The user can change the
 * quantity and pick a delivery address, and paying builds a one-item order. The presenter answers
 * through initAD, initAddress, addSuccess and showError, and addSuccess moves on to
 * MallPayActivity. The address state is written only by initAddress, which is fed by the presenter
 * or by the result of MyAddressActivity under request code 1.
 */
package cn.syviro.eightplates.userapp.ui.mall;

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
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MallBuyNowActivity extends BaseToolbarActivity implements MallBuyNowContract.View {
    /**
     * num is the quantity, kept at 1 or more by image_minus. perPrice is the chosen spec's unit
     * price.
     */
    private int num, tagId, perPrice;
    /**
     * Only displayed; the order itself identifies the spec by tagId.
     */
    private String tagName;
    private MallDetail mallDetail;
    /**
     * Null means no address is known, which blocks btn_topay and makes rl_address open the
     * add-address form instead of the address list.
     */
    private AddressBean mAddress;
    private MallBuyNowContract.Presenter mPresenter;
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
    /**
     * Computed once in initData from the int product perPrice * num, so the multiplication happens
     * in int before widening to double.
     */
    private double totalPrice;
    /**
     * Copied from mAddress in initAddress and sent with the order; a null bean leaves the old id
     * here, but mAddress is then null, so btn_topay does not use it.
     */
    private int addressId;

    /**
     * The bundle keys must match the ones onCreate reads, so this is the way to start the screen.
     */
    public static void newInstance(Context context, MallDetail mallDetail, int num, String tagName, int tagId, int perPrice) {
        Intent intent = new Intent(context, MallBuyNowActivity.class);
        Bundle bundle = new Bundle();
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
        // Without extras this bundle is null, so the screen depends on being started through
        // newInstance.
        Bundle bundle = this.getIntent().getExtras();
        mallDetail = (MallDetail) bundle.getSerializable("mallDetail");
        num = bundle.getInt("num");
        tagId = bundle.getInt("tagId");
        tagName = bundle.getString("tagName");
        perPrice = bundle.getInt("perPrice");

        // Runs before the presenter exists, because it only fills views from the extras.
        initData(mallDetail, num, tagName, perPrice);

        // Created after ButterKnife.bind, since the presenter's callbacks write into the bound
        // views.
        mPresenter = new MallBuyNowPresenter(this);
        mPresenter.getAD();

        // onResume repeats these calls, so on first launch both the ad and the address are
        // requested twice. The repeat in onResume picks up an address added on another screen
        // while none is shown; one chosen in MyAddressActivity comes back in onActivityResult.
        mPresenter.getAddressList(1, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getAD();

        // An address already shown is kept, so a choice returned from MyAddressActivity is not
        // overwritten on resume.
        if (mAddress == null) {
            mPresenter.getAddressList(1, 2);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one rl_address passes to MyAddressActivity, and data is read
        // without a null check.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            initAddress((AddressBean) data.getSerializableExtra("address"));
        }
    }

    private void initData(MallDetail mallDetail, int num, String tagName, int perPrice) {
        // A null image URL leaves the view's current image in place.
        if (mallDetail.imageUrl != null) {
            sdv.setImageURI(Uri.parse(mallDetail.imageUrl));
        }
        // Appending an empty string makes a null name show as the text null instead of throwing.
        text_name.setText(mallDetail.name + "");
        text_tag.setText(tagName + "");
        text_number.setText(num + "");
        // For example, perPrice 25 and num 3 give 75, shown as 75粮票 in both price views.
        totalPrice = perPrice * num;
        text_price.setText((int) totalPrice + "粮票");
        text_money.setText((int) totalPrice + "粮票");

    }

    @OnClick(R.id.rl_address)
    void rl_address() {
        // With an address, the list opens for a result under code 1; without one, the add form
        // opens with no result expected, and onResume reloads the addresses.
        if (mAddress != null) {
            MyAddressActivity.newInstance(this, 1, mAddress);
        } else {
            AddAddressActivity.newInstance(getContext(), null);
        }
    }

    @OnClick(R.id.image_minus)
    void image_minus() {
        // Quantity stops at 1; for example, num 2 with perPrice 25 becomes 1 and both views show
        // 25粮票.
        if (num > 1) {
            num--;
            text_number.setText(num + "");
            // totalPrice is not updated, so the field only holds the initial total.
            text_price.setText(perPrice * num + "粮票");
            text_money.setText(perPrice * num + "粮票");
        } else {
            Toast.makeText(getContext(), "数量不能再少了！", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.image_plus)
    void image_plus() {
        // No upper limit is applied to the quantity.
        num++;
        text_number.setText(num + "");
        text_price.setText(perPrice * num + "粮票");
        text_money.setText(perPrice * num + "粮票");
    }

    @OnClick(R.id.btn_topay)
    void btn_topay() {
        if (mAddress == null) {
            ToastUtils.showToast("暂无默认地址,请添加~");
        } else {
            // The order has exactly one line: this product, the chosen spec and the current
            // quantity, including any plus or minus changes.
            List<AddOrder.Orders> orders = new ArrayList<>();
            AddOrder.Orders order = new AddOrder.Orders();
            order.goodId = mallDetail.id;
            order.tagId = tagId;
            order.num = num;
            orders.add(order);
            mPresenter.addOrder(addressId, 0, orders);
        }
    }

    @Override
    public void initAD(String ad) {
        // A null ad URL leaves the banner view unchanged.
        if (ad != null) {
            sdv_ad.setImageURI(Uri.parse(ad));
        }
    }

    @Override
    public void initAddress(AddressBean bean) {
        mAddress = bean;
        String city = "";
        // A null bean clears only the address text; the name, phone and arrow keep whatever was
        // shown before.
        if (bean == null) {
            text_address.setText(city);
            return;
        } else {
            addressId = bean.id;
            text_myname.setText(bean.name + "");
            text_tele.setText(bean.phone + "");
            // The city part is optional, and the pieces are joined with no separators, so state A,
            // region B and address C show as ABC.
            if (bean.cityInfo == null || bean.cityInfo.name == null) {
                city = bean.stateInfo.name + bean.regionInfo.name + bean.addr;
                text_address.setText(city);
            } else {
                city = bean.stateInfo.name + bean.cityInfo.name + bean.regionInfo.name + bean.addr;
                text_address.setText(city);
            }
            // The arrow is shown once an address exists and is not hidden again here.
            image_arrow_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addSuccess(int orderId, String orderNo, double totalPrice) {
        MallPayActivity.newInstance(getContext(), totalPrice, orderId);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }
}
