/*
 * Shows one mall order: its delivery address, goods, totals, order number, date and status, plus
 * two action buttons whose labels come from the order bean. onCreate reads the order from the
 * intent, gives its id to an MOrderDetailPresenter and starts it. initOrderData then copies the
 * fetched status and phone into the held MOrderBean and fills the views. Both buttons pass that
 * same bean to the presenter, which answers through the contract methods. Those methods show
 * toasts, a dial dialog, a cancel confirmation or the pay screen. Successful cancel and
 * confirm-receipt post a MallOrderEvent on RxBus and close the screen.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.library.utils.phrase.Phrase;
import cn.syviro.eightplates.library.widget.dialog.DialPhoneDialog;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.event.MallOrderEvent;
import cn.syviro.eightplates.userapp.model.user.order.MOrderBean;
import cn.syviro.eightplates.userapp.model.user.order.MOrderDetailBean;
import cn.syviro.eightplates.userapp.mvp.contract.MOrderDetailContract;
import cn.syviro.eightplates.userapp.mvp.presenter.MOrderDetailPresenter;
import cn.syviro.eightplates.userapp.ui.mall.MallPayActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.viewholder.OrderGoodsViewHolder;

import com.code19.library.DateUtils;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

public class MallOrderDetailActivity extends BaseToolbarActivity implements
        MOrderDetailContract.View {

    @BindView(R.id.text_username)
    TextView mUsernameText;
    @BindView(R.id.text_address)
    TextView mAddressText;
    @BindView(R.id.text_phone)
    TextView mPhoneText;
    @BindView(R.id.rv_goods)
    RecyclerView mGoodsRv;
    @BindView(R.id.text_order_count)
    TextView mOrderCountText;
    @BindView(R.id.text_order_price)
    TextView mOrderPriceText;
    @BindView(R.id.text_order_number)
    TextView mOrderNumberText;
    @BindView(R.id.text_create_time)
    TextView mCreateTimeText;
    @BindView(R.id.text_order_status)
    TextView mOrderStatusText;
    @BindView(R.id.button_left)
    Button mLeftButton;
    @BindView(R.id.button_right)
    Button mRightButton;

    private MOrderDetailContract.Presenter mPresenter;
    private DialPhoneDialog mDialPhoneDialog;
    private int mOrderId;
    /**
     * Order state shared by the button handlers. It is either the bean passed in or one holding
     * only the id, and initOrderData refreshes its status and phone.
     */
    private MOrderBean mOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_detail);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.order_detail));

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        mDialPhoneDialog = new DialPhoneDialog(getContext());
        mPresenter = new MOrderDetailPresenter(this);

        // Without extras nothing is loaded and the presenter is never started, so the screen stays
        // empty.
        if (bundle != null){
            mOrderBean = (MOrderBean) bundle.getSerializable("order");
            // A launch with a bean only reads 0 here, which has no effect because the bean's own
            // id is used below.
            mOrderId = bundle.getInt("orderId");
            // A launch with an id only gets a bare bean here, so the id, and later the status and
            // phone, have somewhere to live.
            if (mOrderBean == null){
                mOrderBean = new MOrderBean();
                mOrderBean.orderId = mOrderId;
            }
            mPresenter.bindOrderId(mOrderBean.orderId);
            mPresenter.start();
        }
    }

    @Override
    public void initOrderData(MOrderDetailBean orderBean) {
        // Copies the fetched status and phone into the held bean. The status text, the button
        // labels and later button clicks then all see these values rather than the ones passed in
        // the intent.
        mOrderBean.status = orderBean.status;
        mOrderBean.phone = orderBean.addrPhone;

        mUsernameText.setText(orderBean.addrName);
        mAddressText.setText(orderBean.addrInfo);
        mPhoneText.setText(orderBean.addrPhone);

        // Puts the count into the count placeholder of the order_total_count string and writes the
        // result straight into the view.
        Phrase.from(this, R.string.order_total_count).put("count", orderBean.num).into(mOrderCountText);
        // The cast drops any fraction, so a price of 12.9 shows as 12 followed by the unit text.
        mOrderPriceText.setText(((int)orderBean.price) + "粮票");
        mOrderNumberText.setText("订单号码：" + orderBean.orderNo);
        // createTime is in seconds. Multiplying by 1000L gives milliseconds in long arithmetic, so
        // 1500000000 becomes 1500000000000, a value too large for an int. The result is turned
        // into a string for formatDateCustom.
        mCreateTimeText.setText("下单日期：" + DateUtils.formatDateCustom("" + (orderBean.createTime * 1000L), "yyyy-MM-dd HH:mm"));
        // Reads from the held bean, whose status was updated just above.
        mOrderStatusText.setText(mOrderBean.getStatusText());

        mLeftButton.setText(mOrderBean.getLeftButtonText());
        mRightButton.setText(mOrderBean.getRightButtonText());

        // A layout manager and a new adapter are set on every call, so a repeated call replaces
        // the earlier goods list.
        mGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        EfficientRecyclerAdapter
                mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_order_goods,
                OrderGoodsViewHolder.class, orderBean.sonList);
        mGoodsRv.setAdapter(mAdapter);
    }

    @Override
    public void showCancelSuccess() {
        ToastUtils.showToast(getString(R.string.cancel_order_success));
        // Tells RxBus subscribers to MallOrderEvent that the order changed, before this screen
        // closes.
        RxBus.getDefault().post(new MallOrderEvent());
        finish();
    }

    @Override
    public void showRemindSuccess() {
        ToastUtils.showToast(getString(R.string.order_reminder_success));
    }

    @Override
    public void showConfirmGoods() {
        ToastUtils.showToast("确认收货成功");
        RxBus.getDefault().post(new MallOrderEvent());
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showDialDialog(String phone) {
        // Reuses the single dialog created in onCreate, setting its title and number on each call.
        mDialPhoneDialog.dialTo("拨打商家电话").dialPhone(phone).show();
    }

    @Override
    public void showDeleteDialog() {
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("是否确定取消订单？")
                .showAnim(new BounceTopEnter())
                .show();

        // The first listener, for the left button, only closes the dialog. The second closes it
        // and then asks the presenter to update the order with -1.
        dialog.setOnBtnClickL(
                dialog::dismiss,
                () -> {
                    dialog.dismiss();
                    mPresenter.updateOrder(-1);
                });
    }

    @Override
    public void showPayActivity(MOrderBean orderBean) {
        // Opens the pay screen with the bean's price and id. This activity stays open behind it.
        MallPayActivity.newInstance(getContext(), orderBean.price, orderBean.orderId);
    }

    @OnClick(R.id.button_left)
    void onLeftButtonClick(){
        // Passes the held bean, with the status copied in by initOrderData, and leaves the choice
        // of action to the presenter.
        mPresenter.clickLeftButton(mOrderBean);
    }

    @OnClick(R.id.button_right)
    void onRightButtonClick(){
        mPresenter.clickRightButton(mOrderBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter to release its subscriptions once the screen is destroyed.
        mPresenter.unSubscribe();
    }

    /**
     * Sends the bean as a Serializable extra under the key read in onCreate. No orderId extra is
     * set, so the bean's own id is used.
     */
    public static void newInstance(Context context, MOrderBean orderBean){
        Intent intent = new Intent(context, MallOrderDetailActivity.class);
        intent.putExtra("order", orderBean);
        context.startActivity(intent);
    }

    /**
     * Sends only the id, and onCreate builds a bare bean around it.
     */
    public static void newInstance(Context context, int orderId){
        Intent intent = new Intent(context, MallOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
