/*
 * Shows the full detail of one order. The fragment reads the order id and status from its
 * arguments, has an OrderDetailPresenter fetch the detail, and fills a fixed set of views when the
 * presenter calls showDetailInfo. Most rows are TableLayout widgets whose value, description or
 * subtitle is set from the detail bean. Money is formatted through OrderBean.getMoneyNot and
 * Phrase string templates. Timestamps in the bean are in seconds and are scaled to milliseconds
 * before formatting. Tapping the title opens the food list for the same order.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseFragment;
import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.library.utils.WeekUtils;
import cn.syviro.eightplates.library.utils.phrase.Phrase;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.model.user.order.OrderDetailBean;
import cn.syviro.eightplates.userapp.mvp.contract.OrderDetailContract;
import cn.syviro.eightplates.userapp.mvp.presenter.OrderDetailPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.TableLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Date;

public class OrderDetailFragment extends BaseFragment implements OrderDetailContract.View {

    private static final String ARG_TYPE = "ORDER";

    @BindView(R.id.sdv_order_icon)
    SimpleDraweeView mOrderIcon;
    @BindView(R.id.text_order_name)
    TextView mOrderNameText;
    @BindView(R.id.text_order_price)
    TextView mOrderPriceText;
    @BindView(R.id.text_feast_brief)
    TextView mFeastBriefText;
    @BindView(R.id.table_time)
    TableLayout mTimeTable;
    @BindView(R.id.table_locality)
    TableLayout mLocalityTable;
    @BindView(R.id.table_quality)
    TableLayout mQualityTable;
    @BindView(R.id.table_server)
    TableLayout mServerTable;
    @BindView(R.id.table_tea_master)
    TableLayout mTeaMasterTable;
    @BindView(R.id.table_coupon)
    TableLayout mCouponTable;
    @BindView(R.id.table_tips)
    TableLayout mTipsTable;
    @BindView(R.id.text_total)
    TextView mTotalPriceText;
    @BindView(R.id.text_discount)
    TextView mDiscountPriceText;
    @BindView(R.id.text_pay_money)
    TextView mPayPriceText;
    @BindView(R.id.table_number)
    TableLayout mNumberTable;
    @BindView(R.id.table_order_time)
    TableLayout mOrderTimeTable;
    @BindView(R.id.table_remark)
    TableLayout mRemarkTable;
    @BindView(R.id.table_status)
    TableLayout mStatusTable;

    private OrderDetailContract.Presenter mPresenter;

    private int orderId;
    private int orderStatus;

    public static OrderDetailFragment newInstance(int orderId, int orderStatus) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        // The ints are boxed and stored as Serializable, so onViewCreated must cast them back to
        // Integer. A missing key would unbox null and throw.
        bundle.putSerializable("orderId", orderId);
        bundle.putSerializable("orderStatus", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_detail, container,
                false);
        // setRetainInstance(true) keeps this fragment instance and its fields across configuration
        // changes. The view is still recreated, and onViewCreated runs again.
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the presenter is created, so they are already in place whenever
        // showDetailInfo is called.
        ButterKnife.bind(OrderDetailFragment.this, view);
        orderId = (Integer) getArguments().getSerializable("orderId");
        orderStatus = (Integer) getArguments().getSerializable("orderStatus");

        // A new presenter is created each time the view is created; it reports back through
        // showDetailInfo or showError.
        mPresenter = new OrderDetailPresenter(this);
        mPresenter.bingOrderId(orderId);
        mPresenter.getOrderDetail();

    }

    @OnClick(R.id.layout_order_title)
    public void onTitleClick() {
        // Uses the id from the arguments, so it works even before the detail has loaded.
        FoodListActivity.newInstance(getContext(), orderId);
    }

    @Override
    public void showDetailInfo(OrderDetailBean orderDetail) {
        mOrderIcon.setImageURI(orderDetail.packageAvatar);
        mOrderNameText.setText(orderDetail.packageName);
        mOrderPriceText.setText(OrderBean.getMoneyNot(orderDetail.price));

        Phrase.from(getContext(), R.string.order_detail_brief)
                .put("quantity", orderDetail.foodNumber)
                .put("number", orderDetail.personNumber)
                .into(mFeastBriefText);

        // The bean's time is in seconds; multiplying by 1000L gives milliseconds as a long.
        long formatTime = orderDetail.dinnerTime * 1000L;
        String formatDate = DateUtils.getStringByFormat(formatTime, "yyyy-MM-dd");
        String week = WeekUtils.getWeekday(formatTime);
        Date date = new Date();
        date.setTime(formatTime);
        // The marker is chosen from Date.getHours in the default time zone, while the time itself
        // uses the 24-hour HH pattern. So 18:30 shows the afternoon marker followed by 18:30.
        String am_pm =  date.getHours() >= 12 ? "下午" : "上午";
        String formatHours = DateUtils.getStringByFormat(formatTime, "HH:mm");
        // The date and weekday, with the weekday in full-width parentheses, go on the first line;
        // the marker and time go on the second.
        mTimeTable.setValue(formatDate + "（" + week + "）" + "\n" + am_pm + formatHours);
        mLocalityTable.setValue(orderDetail.userAddress);
        // This template also uses the quantity and number placeholders: here personNumber fills
        // quantity and tableNumber fills number.
        Phrase.from(getContext(), R.string.order_detail_quantity)
                .put("quantity", orderDetail.personNumber)
                .put("number", orderDetail.tableNumber)
                .into(mQualityTable.getValueText());

        Phrase.from(getContext(), R.string.money_unit)
                .put("money", OrderBean.getMoneyNot(orderDetail.waiterMoney))
                .into(mServerTable.getValueText());
        // The description shows the count with an X prefix; for example, 3 gives X3.
        mServerTable.setDescription("X" + orderDetail.waiter);

        Phrase.from(getContext(), R.string.money_unit)
                .put("money", OrderBean.getMoneyNot(orderDetail.teaMoney))
                .into(mTeaMasterTable.getValueText());
        mTeaMasterTable.setDescription("X" + orderDetail.teaNumber);
        // A positive coupon is shown as String.valueOf of the float; zero or a negative value
        // shows the 无 placeholder.
        if (orderDetail.couponPrice > 0.0f) {
            mCouponTable.setValue(String.valueOf(orderDetail.couponPrice));
        } else {
            mCouponTable.setValue("无");
        }
        mTipsTable.setValue("¥" + OrderBean.getMoneyNot(orderDetail.serverMoney));
        // The total is rebuilt as price plus coupon, so price is treated as the amount after the
        // coupon. Price 90 and coupon 10 show a total from 100, a discount from 10 and a paid
        // amount from 90.
        Phrase.from(getContext(), R.string.total_price)
                .put("fund", String.valueOf(OrderBean.getMoneyNot(orderDetail.price
                        + orderDetail.couponPrice
                )))
                .into(mTotalPriceText);
        Phrase.from(getContext(), R.string.discount_price)
                .put("fund", String.valueOf(OrderBean.getMoneyNot(orderDetail.couponPrice)))
                .into(mDiscountPriceText);
        mPayPriceText.setText("¥" + OrderBean.getMoneyNot(orderDetail.price));
        mNumberTable.setSubTitle(String.valueOf(orderDetail.orderNo));
        // createTime is also in seconds and is scaled the same way.
        mOrderTimeTable.setSubTitle(DateUtils.getStringByFormat(orderDetail.createTime * 1000L, "yyyy-MM-dd HH:mm"));
        mRemarkTable.setSubTitle(orderDetail.remark);
        // The status code is turned into display text by OrderDetailBean.
        mStatusTable.setSubTitle(OrderDetailBean.getStatusText(orderDetail.status));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter subscriptions are released only when the fragment itself is destroyed.
        mPresenter.unSubscribe();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }
}
