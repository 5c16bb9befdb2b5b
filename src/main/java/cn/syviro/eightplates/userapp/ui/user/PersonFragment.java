/*
 * Shows the signed-in user's personal center: profile header, balance and food-coupon totals, a
 * grid of order-status cells and four menu tables, each tap opening another screen.
 * PersonPresenter fetches the data and calls back through the PersonContract.View methods near the
 * end of the class. Every tap first passes through userLogin(), which opens the login dialog
 * instead when nobody is signed in. RxBus asset and login events, registered in onStart and
 * released in onDestroy, make the presenter reload.
 */
package cn.syviro.eightplates.userapp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseFragment;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.Const;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.AssetEvent;
import cn.syviro.eightplates.userapp.event.LoginEvent;
import cn.syviro.eightplates.userapp.model.user.SomeInfoResp;
import cn.syviro.eightplates.userapp.model.user.info.UserBean;
import cn.syviro.eightplates.userapp.model.user.order.CountBean;
import cn.syviro.eightplates.userapp.model.user.order.OrderBean;
import cn.syviro.eightplates.userapp.mvp.contract.PersonContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PersonPresenter;
import cn.syviro.eightplates.userapp.ui.extension.res.ParticipateActivitesResp;
import cn.syviro.eightplates.userapp.ui.party.MyJoinPartyActivity;
import cn.syviro.eightplates.userapp.ui.party.MyPartyActivity;
import cn.syviro.eightplates.userapp.ui.setting.SettingActivity;
import cn.syviro.eightplates.userapp.ui.user.address.MyAddressActivity;
import cn.syviro.eightplates.userapp.ui.user.coupon.MyCouponActivity;
import cn.syviro.eightplates.userapp.ui.user.coupon.MyFavoriteActivity;
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog;
import cn.syviro.eightplates.userapp.ui.user.order.MallOrderActivity;
import cn.syviro.eightplates.userapp.ui.user.order.OrderListActivity;
import cn.syviro.eightplates.userapp.ui.user.promotion.ApplyPromoterActivity;
import cn.syviro.eightplates.userapp.ui.user.promotion.MyPromotionActivity;
import cn.syviro.eightplates.userapp.ui.user.promotion.PromotionQrCodeActivity;
import cn.syviro.eightplates.userapp.ui.user.wallet.MyFoodCouponActivity;
import cn.syviro.eightplates.userapp.ui.user.wallet.MyWalletActivity;
import cn.syviro.eightplates.userapp.ui.vip.OpenVipActivity;
import cn.syviro.eightplates.userapp.viewholder.OrderStatusViewHolder;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

import com.code19.library.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PersonFragment extends BaseFragment implements PersonContract.View {

    @BindView(R.id.text_title)
    TextView mTitleText;
    @BindView(R.id.text_username)
    TextView mUsernameText;

    @BindView(R.id.text_label)
    TextView mLabelText;
    @BindView(R.id.open_vip)
    ImageView ivOpenVip;
    @BindView(R.id.text_balance_money)
    TextView mBalanceMoneyText;
    @BindView(R.id.text_food_coupon)
    TextView mFoodCouponText;
    @BindView(R.id.rv_order_status)
    RecyclerView mOrderStatusRv;
    @BindView(R.id.utv_party)
    UIsTableView mPartyUITable;
    @BindView(R.id.utv_order)
    UIsTableView mOrderUITable;
    @BindView(R.id.utv_others)
    UIsTableView mOthersUITable;
    @BindView(R.id.utv_setting)
    UIsTableView mSettingUITable;
    @BindView(R.id.siv_avatar)
    SimpleDraweeView mAvatarImage;

    private PersonContract.Presenter mPresenter;
    /**
     * Its list holds the Const.Order enum constants themselves, so writing an item's count changes
     * state shared by the whole process.
     */
    private EfficientRecyclerAdapter<Const.Order> mAdapter;

    /**
     * Created once the view exists and shown by userLogin() whenever a tap needs a signed-in user.
     */
    private LoginDialog loginDialog;

    /**
     * Stays null until the presenter calls initPromotionCode; it decides what the fourth "others"
     * entry opens.
     */
    private String mPromotionUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // A retained instance survives configuration changes, so its fields and presenter are kept
        // rather than rebuilt.
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mTitleText.setText(getString(R.string.person_center));
        // The presenter must exist before the RxBus handlers registered in onStart call it. It
        // only starts loading when someone is already signed in; otherwise a later LoginEvent
        // starts it.
        mPresenter = new PersonPresenter(this);

        initRecyclerView();
        initUITableView();

        loginDialog = new LoginDialog(getContext());

        if(LoginManager.isLogin()) {
            mPresenter.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both subscriptions are keyed to this fragment in RxBus. Any earlier pair is released
        // here before registering again, and the current pair is released together in onDestroy.
        RxBus.getDefault().unSubscribe(this);
        registerAssetEvent();
        registerLoginEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so profile edits made on other screens show here.
        if(LoginManager.isLogin()) {
            initProfileInfo();
        }
    }

    private void initProfileInfo() {
        // Callers check LoginManager.isLogin() first, so a stored user is expected here.
        UserBean user = LoginManager.getUser();
        mUsernameText.setVisibility(View.VISIBLE);
        mUsernameText.setText(user.nickname);

        if(!StringUtils.isEmpty(user.vip_type)){
            mLabelText.setVisibility(View.VISIBLE);
            mLabelText.setText(user.vip_type);
        }else{
            mLabelText.setVisibility(View.GONE);
        }

        String vip = user.is_vip;
        // is_vip is parsed as a number: "1" hides the open-VIP image, while "0" or an empty value
        // shows it.
        if(!StringUtils.isEmpty(vip) && Integer.valueOf(vip) > 0){
            ivOpenVip.setVisibility(View.GONE);
        }else{
            ivOpenVip.setVisibility(View.VISIBLE);
        }
        mAvatarImage.setImageURI(user.avatar);
    }

    private void initRecyclerView() {
        List<Const.Order> itemList = new ArrayList<>();
        // Cells appear in enum declaration order, which the click handler below relies on.
        Collections.addAll(itemList, Const.Order.values());
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_order_status, OrderStatusViewHolder.class, itemList);
        mAdapter.setOnItemClickListener((adapter, layout, item, position) -> {
            if(userLogin()) {
                // Grid positions are shifted by one because 0 means all orders (see
                // layout_person_order). For example, the third cell, at position 2, opens the list
                // with 3.
                OrderListActivity.newInstance(getContext(), position + 1);
            }
        });

        // Four columns lay the order-status cells out in a single row of four.
        mOrderStatusRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mOrderStatusRv.setAdapter(mAdapter);
    }

    private void initUITableView() {
        for (Const.Party item : Const.Party.values()) {
            mPartyUITable.addBasicItem(item.icon, getString(item.title));
        }

        for(Const.Others item : Const.Others.values()) {
            mOthersUITable.addBasicItem(item.icon, getString(item.title));
        }

        mOrderUITable.addBasicItem(R.mipmap.person_order_icon, getString(R.string.mall_order));
        mSettingUITable.addBasicItem(R.mipmap.person_setting_icon, getString(R.string.setting));

        // The order and setting tables hold one item each, so the position is ignored.
        mOrderUITable.setClickListener(position -> {
            if(userLogin()) {
                MallOrderActivity.newInstance(getContext());
            }
        });
        mSettingUITable.setClickListener(position -> {
            if(userLogin()) {
                SettingActivity.newInstance(getContext());
            }
        });

        mPartyUITable.setClickListener(position -> {
            if(!userLogin()) {
                return;
            }
            // Positions follow the order in which Const.Party items were added above.
            switch (position) {
                case 0: MyPartyActivity.newInstance(getContext());  //申请派对
                    break;
                case 1: MyJoinPartyActivity.newInstance(getContext());  //参与派对
                    break;
            }
        });

        mOthersUITable.setClickListener(position -> {
            if(!userLogin()) {
                return;
            }
            // Positions follow Const.Others declaration order.
            switch (position) {
                case 0: MyWalletActivity.newInstance(getContext());    //我的钱包
                    break;
                case 1: MyCouponActivity.newInstance(getContext());    //优惠券
                    break;
                case 2: MyPromotionActivity.newInstance(getContext());  //我的推广
                    break;
                case 3: {
                    // Without a promotion code the user is sent to apply as a promoter; once the
                    // presenter has supplied one, the QR code screen shows it.
                    if(TextUtils.isEmpty(mPromotionUrl)) {
                        ApplyPromoterActivity.newInstance(getContext());      //申请推广
                    } else {
                        PromotionQrCodeActivity.newInstance(getContext(), mPromotionUrl);
                    }
                    break;
                }
                case 4: MyFavoriteActivity.newInstance(getContext());  //我的收藏
                    break;
                case 5: MyAddressActivity.newInstance(getContext());    //我的地址
                    break;
            }
        });

        // Each table is committed only after its items and listeners are set.
        mPartyUITable.commit();
        mOrderUITable.commit();
        mOthersUITable.commit();
        mSettingUITable.commit();
    }


    @OnClick({R.id.text_edit, R.id.layout_person_balance, R.id.layout_person_foodCoupon, R.id.layout_person_order, R.id.open_vip})
    public void onClick(View v) {
        // A tap made while signed out only opens the login dialog.
        if(!userLogin()) {
            return;
        }
        switch (v.getId()) {
            case R.id.text_edit:    //个人资料
                PersonProfileActivity.newInstance(getContext());
                break;
            case R.id.layout_person_balance:   //余额
                MyWalletActivity.newInstance(getContext());
                break;
            case R.id.layout_person_foodCoupon: //餐券
                // The displayed text, suffix included (for example "3张"), is passed on unparsed.
                String couponStr = mFoodCouponText.getText().toString();
                MyFoodCouponActivity.newInstance(getContext(),couponStr);
                break;
            case R.id.layout_person_order:  //全部订单
                OrderListActivity.newInstance(getContext(), 0);
                break;
            case R.id.open_vip:
                // The extra isMine=1 tells OpenVipActivity it was opened from this screen.
                startActivity(new Intent(getActivity(), OpenVipActivity.class).putExtra("isMine", 1));
                break;
        }
    }

    @Override
    public void initAssetsMoney(double balanceMoney,int foodCoupon) {
        // For example, a balance of 12.5 shows as OrderBean.getMoneyNot(12.5) followed by "元", and
        // 3 coupons show as "3张".
        mBalanceMoneyText.setText(OrderBean.getMoneyNot(balanceMoney) + "元");
        mFoodCouponText.setText(foodCoupon + "张");
    }

    @Override
    public void initOrderCount(CountBean countBean) {
        // Subtitles are only written for positive counts; a zero leaves whatever subtitle an
        // earlier call set.
        if(countBean.submitParty > 0)
            mPartyUITable.setItemSubTitle(0,String.valueOf(countBean.submitParty));

        if(countBean.applyParty > 0)
            mPartyUITable.setItemSubTitle(1,String.valueOf(countBean.applyParty));

        if(countBean.shopOrder > 0)
            mOrderUITable.setItemSubTitle(0,String.valueOf(countBean.shopOrder));
        if(countBean.coupon > 0)
            mOthersUITable.setItemSubTitle(1,String.valueOf(countBean.coupon));

        // Counts of zero or below become 0 on the first cell. The change goes straight into the
        // shared enum constant, so notifyItemChanged(0) is needed to rebind that cell.
        if(countBean.waitPay > 0) {
            mAdapter.get(0).count = countBean.waitPay;
        } else {
            mAdapter.get(0).count = 0;
        }

        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void initPromotionCode(String code) {
        // Kept only for the click handler; nothing is redrawn here.
        mPromotionUrl = code;
    }

    /**
     * The login state is read again after showing the dialog, so callers continue only when a user
     * is actually signed in.
     */
    private boolean userLogin() {
        if(!LoginManager.isLogin()) {
            loginDialog.show();
        }
        return LoginManager.isLogin();
    }

    private void registerAssetEvent() {
        // Any AssetEvent makes the presenter fetch everything again, handled on the main thread
        // because the callbacks touch views.
        Subscription subscription = RxBus.getDefault().toObserverable(AssetEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> mPresenter.start());
        RxBus.getDefault().addSubscription(this, subscription);
    }

    private void registerLoginEvent() {
        Subscription subscription = RxBus.getDefault().toObserverable(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(event -> {
                    // Events arriving while signed out are ignored, so the header is filled only
                    // for a logged-in user.
                    if(LoginManager.isLogin()) {
                        initProfileInfo();
                        mPresenter.start();
                    }
                });
        RxBus.getDefault().addSubscription(this, subscription);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
        // The first Const.Order constant outlives this fragment, so its wait-pay count is cleared
        // to stop a stale badge showing on the next instance.
        Const.Order.values()[0].count = 0;
        RxBus.getDefault().unSubscribe(this);
    }

    /**
     * Required by PersonContract.View; this screen shows nothing for it.
     */
    @Override
    public void showApplyInfo(SomeInfoResp applyInfo) {
    }

    @Override
    public void showParActivities(ParticipateActivitesResp res) {
    }
}
