/*
 * Shows one company's name, contact and address in a single address-list row, and hands those
 * three values back to the caller as the activity result. The company comes from the id the caller
 * passed and is fetched through ReservePresenter. newInstance starts the screen for a result.
 * onCreate binds the views, hides the row's edit and delete actions and requests the detail.
 * showCompanyDetail fills both the views and the fields that finish() later copies into the result
 * intent.
 */
package cn.syviro.eightplates.userapp.ui.user.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.SkuData;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.feast.AvaliableNum;
import cn.syviro.eightplates.userapp.model.feast.CheckVip;
import cn.syviro.eightplates.userapp.model.feast.DishData;
import cn.syviro.eightplates.userapp.model.feast.OrderBean;
import cn.syviro.eightplates.userapp.model.feast.PackageDetails;
import cn.syviro.eightplates.userapp.model.feast.SingleTagList;
import cn.syviro.eightplates.userapp.model.user.coupon.CouponBean;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;
import cn.syviro.eightplates.userapp.mvp.contract.ReserveContract;
import cn.syviro.eightplates.userapp.mvp.presenter.ReservePresenter;
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp;

import java.util.ArrayList;
import java.util.List;

public class MyAddressShopActivity extends BaseToolbarActivity implements ReserveContract.View {
    @BindView(R.id.text_username)
    TextView textUsername;
    @BindView(R.id.text_mobile)
    TextView textMobile;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.check_default)
    AppCompatCheckBox checkDefault;
    @BindView(R.id.text_delete)
    TextView textDelete;
    @BindView(R.id.text_edit)
    TextView textEdit;
    @BindView(R.id.btn_status)
    Button btnStatus;
    /**
     * Created in onCreate with this activity as its view, so the company-detail result comes back
     * through showCompanyDetail.
     */
    private ReservePresenter mPresenter;
    /**
     * These stay null until showCompanyDetail runs; finish() returns whatever they hold at that
     * moment.
     */
    private String name,linkstyle,addr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The address list item layout serves as the whole screen, which is why the delete and
        // edit links it carries are hidden below.
        setContentView(R.layout.item_address_list);
        ButterKnife.bind(this);
        setTitleText("到店地址");
        textDelete.setVisibility(View.GONE);
        textEdit.setVisibility(View.GONE);
        checkDefault.setChecked(true);
        mPresenter = new ReservePresenter(this);
        // A missing extra yields 0, and that 0 is still sent to companyDetail.
        long companyId = getIntent().getLongExtra("companyId", 0);
        mPresenter.companyDetail(companyId);
        // The button only closes the screen; the result itself is built in the finish() override.
        btnStatus.setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        // Reusing the launching intent sends its companyId extra back alongside the three values.
        // Every call to finish sets RESULT_OK, even when the detail has not arrived and all three
        // extras are null.
        Intent intent = getIntent();
        intent.putExtra("name", name);
        intent.putExtra("linkstyle", linkstyle);
        intent.putExtra("addr", addr);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * The caller receives requestCode back in onActivityResult together with the name, linkstyle
     * and addr extras.
     */
    public static void newInstance(Activity activity, long companyId, int requestCode) {
        Intent intent = new Intent(activity, MyAddressShopActivity.class);
        intent.putExtra("companyId", companyId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showCompanyDetail(PackageDetails companyDetail) {
        // Each value is kept in a field as well as shown, because finish() reads the fields, not
        // the views.
        name=companyDetail.name;
        textUsername.setText(name);
        linkstyle=companyDetail.linkstyle;
        textMobile.setText(linkstyle);
        addr=companyDetail.addr;
        textAddress.setText(addr);
    }

    /**
     * The remaining ReserveContract.View callbacks are left empty; this screen reacts only to the
     * company detail.
     */
    @Override
    public void saveCouponList(List<CouponBean> data) {

    }

    @Override
    public void saveTimeList(ArrayList<String> timeData) {

    }

    @Override
    public void orderOk(OrderBean bean) {

    }

    @Override
    public void showPayOvertimeDialog(double linePrice, int payLineCount, long orderId) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showMileageCost(String distanceCost) {

    }

    @Override
    public void showCheckShopRange(ShopRangeResp shopRangeResp) {

    }

    @Override
    public void saveTasteList(ArrayList<String> tasteData) {

    }

    @Override
    public void showAddFoodDialog(List<DishData> dishList) {

    }

    @Override
    public void showServiceContent(SingleTagList data) {

    }

    @Override
    public void initAd(List<AD> adList) {

    }

    @Override
    public void showVip(CheckVip checkVip) {

    }

    @Override
    public void initSkuTagList(List<SkuData> skuList) {

    }

    @Override
    public void showAddress(AddressBean bean) {

    }

    @Override
    public void vipFreeTime(AvaliableNum avaliableNum) {

    }


}
