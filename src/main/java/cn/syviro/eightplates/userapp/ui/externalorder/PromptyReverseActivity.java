/*
 * Shows the booking confirmation for a package and sends the user on to payment. newInstance
 * passes price, subtitle, package name and image address as extras, which onCreate shows at once
 * while it asks PackageTaocanPresenter for the order detail. The reply arrives through
 * showListOrderDetail, which fills in contact, time, head counts and costs. It also stores the
 * payable price, order number and order id that the submit button hands to PaymentActivity.
 */
package cn.syviro.eightplates.userapp.ui.externalorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.WeekUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.PackageTaoCan;
import cn.syviro.eightplates.userapp.model.feast.PromoteReverse;
import cn.syviro.eightplates.userapp.mvp.contract.PackageTaocanContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PackageTaocanPresenter;
import cn.syviro.eightplates.userapp.ui.vip.PaymentActivity;

import com.code19.library.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Calendar;
import java.util.Date;

/**
 * Description:立即预订活动
 */

public class PromptyReverseActivity extends BaseToolbarActivity implements PackageTaocanContract.View {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.image_avatar)
    SimpleDraweeView imageAvatar;

    @BindView(R.id.tv_taocan_name)
    TextView tvTaocanName;
    @BindView(R.id.tv_subtitle)
    TextView tvSubTiltle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_waiter_num)
    TextView tvWaiterNum;
    @BindView(R.id.tv_cook_num)
    TextView tvCookNum;

    @BindView(R.id.tv_commodity_total)
    TextView tvComodityTotal;
    @BindView(R.id.tv_cook_cost)
    TextView tvCookCost;
    @BindView(R.id.tv_waiter_cost)
    TextView tvWaiterCost;
    @BindView(R.id.tv_vip_discount)
    TextView tvVipDiscount;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Read from the extras in onCreate and only displayed; none of the three is passed on to
     * payment.
     */
    private String pirce;
    private String subTitle;
    private String taocanName;
    /**
     * Set by showListOrderDetail and read by the submit click, so realPrice, not pirce, is the
     * amount sent to payment.
     */
    private String realPrice;
    private int orderId;
    private String orderNo;

    /**
     * The extra keys here must match the ones onCreate reads, so renaming a key on one side only
     * leaves that field null.
     */
    public static void newInstance(Context context, String pirce, String subTitle, String taocanName, String url) {
        Intent intent = new Intent(context, PromptyReverseActivity.class);
        intent.putExtra("pirce", pirce);
        intent.putExtra("subTitle", subTitle);
        intent.putExtra("taocanName", taocanName);
        intent.putExtra("imageUrl", url);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompty_reverse_activity);
        // Must run before any view field is touched below, since until then imageAvatar and the
        // text views are null.
        ButterKnife.bind(this);
        setTitleText("立即预订");
        // Builds a presenter with this activity as its view and requests detail for order 2079;
        // the result comes back through showListOrderDetail.
        new PackageTaocanPresenter(this).foodListOrderDetail(2079);
        Intent intent = getIntent();
        pirce = intent.getStringExtra("pirce");
        subTitle = intent.getStringExtra("subTitle");
        taocanName = intent.getStringExtra("taocanName");
        String imageUrl = intent.getStringExtra("imageUrl");
        imageAvatar.setImageURI(imageUrl);
        tvPrice.setText("￥" + pirce);
        tvSubTiltle.setText(subTitle);
        tvTaocanName.setText(taocanName);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // realPrice and orderNo stay null, and orderId 0, until showListOrderDetail runs
                // with a non-null result.
                PaymentActivity.newInstance(PromptyReverseActivity.this, realPrice, orderId, orderNo, 2, "");
            }
        });
    }

    /**
     * Left empty because this screen does not show the package preview.
     */
    @Override
    public void showListPreview(PackageTaoCan packageTaoCan) {

    }

    @Override
    public void showListOrderDetail(PromoteReverse promoteReverse) {
        // On a null reply nothing changes, so the detail views keep their layout text.
        if (promoteReverse != null) {
            tvName.setText("");
            tvAddress.setText(promoteReverse.getUserAddress());
            tvPhone.setText(promoteReverse.getUserLink());

            Date date = new Date(promoteReverse.getDinnerTime() * 1000L); // *1000 是精确到毫秒，而时间戳一般精确到秒，所以要*1000
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH counts from 0, so March yields 2 and prints as 3; day and month are
            // not zero padded, and the device's default time zone applies.
            String dateStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            // Joins the date, the weekday in parentheses and the HH:mm time, with no space before
            // the time.
            tvTime.setText(dateStr + "(" + WeekUtils.formatDayOfWeek(date) + ")" + DateUtils.formatDateCustom(date, "HH:mm"));
            tvPeopleNum.setText(promoteReverse.getTableNumber() + "桌" + promoteReverse.getPersonNumber() + "人");
            tvWaiterNum.setText(promoteReverse.getWaiter() + "人");
            tvCookNum.setText(promoteReverse.getTableNumber() + "人");
            // Extra costs get a leading plus and the member reduction a minus; the values are
            // appended as returned, with no rounding or currency sign.
            tvCookCost.setText("+" + promoteReverse.getServerMoney());
            tvWaiterCost.setText("+" + promoteReverse.getWaiterMoney());
            tvVipDiscount.setText("-" + promoteReverse.getReducemoney());
            realPrice = promoteReverse.getPrice();
            tvRealPay.setText("￥" + realPrice);
            orderNo = promoteReverse.getOrderNo();
            orderId = promoteReverse.getOrderId();

        }
    }
}
