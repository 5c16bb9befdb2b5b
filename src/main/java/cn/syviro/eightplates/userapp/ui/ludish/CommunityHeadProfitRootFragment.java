/*
 * Runs the same profit summary as CommunityHeadProfitActivity inside a fragment, with the same
 * tabs, buttons, withdrawal dialog and presenter callbacks. onCreateView inflates
 * community_head_profit_fragment and binds the fields against that root view. onViewCreated
 * creates the presenter and builds the tabs before starting it, so the pager exists before any
 * result arrives. Context-dependent calls go through getActivity() or getContext() instead of
 * this.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.ui.BaseFragment;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.promotion.ArticleBean;
import cn.syviro.eightplates.userapp.model.user.promotion.EnterPriseCodeBean;
import cn.syviro.eightplates.userapp.model.user.promotion.PromotionBean;
import cn.syviro.eightplates.userapp.ui.ludish.fragment.CommunityHeadProfitFragment;
import cn.syviro.eightplates.userapp.ui.ludish.pst.CommunityHeadContract;
import cn.syviro.eightplates.userapp.ui.ludish.pst.CommunityHeadPresenter;
import cn.syviro.eightplates.userapp.ui.user.partner.wight.MoneyDialog;
import cn.syviro.eightplates.userapp.ui.user.partner.wight.ViewPagerForScrollView;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.utils.Util;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment copy of the profit screen; like the activity, it starts the presenter when
 * first shown.
 */
public class CommunityHeadProfitRootFragment extends BaseFragment implements CommunityHeadContract.View {
    /**
     * Takes no arguments; both tab pages are created internally in initView.
     */
    public static CommunityHeadProfitRootFragment newInstance() {
        return new CommunityHeadProfitRootFragment();
    }
    /**
     * Tab titles, paired by index with the two fragments built in initView.
     */
    private final String[]mTitles={
            "一级"
            ,"二级"
    };
    @BindView(R.id.text_balance_money)
    TextView balanceMoney;
    @BindView(R.id.tv_total_vipnum)
    TextView tvTotalVipnum;
    @BindView(R.id.tv_today_vipnum)
    TextView tvTodayVipnum;
    @BindView(R.id.tv_today_vipeat)
    TextView tvTodayVipeat;
    @BindView(R.id.tv_total_vipeat)
    TextView tvTotalVipeat;
    @BindView(R.id.vp)
    ViewPagerForScrollView viewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;


    /**
     * Balance string cached by initPromotionData for the detail screen; null until the first
     * callback.
     */
    private String allMoney;
    private EditText etMoney;
    private CommunityHeadPresenter mPresenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.community_head_profit_fragment, container, false);
        // A retained instance survives configuration changes, but onCreateView and onViewCreated
        // still run for each new view, so the views are bound again and a new presenter is
        // created.
        setRetainInstance(true);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter =new CommunityHeadPresenter(this);
        // Tabs are built before start here, the reverse of the activity's order.
        initView();
        mPresenter.start();
    }
    private void initView() {
        ArrayList<Fragment>fragments = new ArrayList<>();

        // Pages with arguments 1 and 2, in the same order as mTitles.
        CommunityHeadProfitFragment mouthFragment = CommunityHeadProfitFragment.newInstance(1);
        CommunityHeadProfitFragment oneFragment = CommunityHeadProfitFragment.newInstance(2);

        fragments.add(mouthFragment);
        fragments.add(oneFragment);

        // Same wiring as the activity, with the host activity passed where the activity passes
        // itself.
        tablayout.setViewPager(viewPager,mTitles,getActivity(),fragments);

        viewPager.setCurrentItem(0);

    }

    @OnClick({R.id.btn_lookdetails,R.id.ll_partner_wallet,R.id.ll_parner_withdrawal,R.id.rl_promoters})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_lookdetails:
                // Sends the cached balance; a tap before data loads passes null as the "money"
                // extra.
                CommunityHeadProfitDetailActivity.newInstance(getContext(), allMoney);
                break;
            case R.id.ll_partner_wallet:
                showEditmey();
                break;
            case R.id.ll_parner_withdrawal:
                CommunityHeadDiscountRecordListActivity.newInstance(getContext());
                break;
            case R.id.rl_promoters:

                CommunityHeadQrCodeActivity.startUI(getContext());

                break;
        }
    }
    /**
     * Opens the amount dialog on the host activity; an exception from show() is only printed, and
     * listeners are still attached.
     */
    private void showEditmey() {
        MoneyDialog moneyDialog = new MoneyDialog(getActivity(), R.style.dialog);
        moneyDialog.setCanceledOnTouchOutside(false);
        moneyDialog.setContentView(R.layout.money_dialog);
        try {
            moneyDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView sureBtn = moneyDialog.getSureBtn();
        TextView cancleBtn = moneyDialog.getCancelBtn();
        etMoney = moneyDialog.getEtMoney();
        // Confirm closes the dialog, then sends the typed text unchanged to the presenter.
        sureBtn.setOnClickListener(view -> {
            moneyDialog.dismiss();
            mPresenter.getToPocket(etMoney.getText().toString());
        });
        cancleBtn.setOnClickListener(view -> moneyDialog.dismiss());
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void initPromotionData(PromotionBean promotionBean) {
        // A null field prints as "null" through string concatenation, e.g. "¥null".
        allMoney=promotionBean.allMoney;
        balanceMoney.setText("¥"+promotionBean.allMoney);
        tvTodayVipnum.setText("今日"+promotionBean.todayCode+"人");
        tvTotalVipnum.setText("累计"+promotionBean.code+"人");
        tvTodayVipeat.setText("今日"+promotionBean.toayReq+"人");
        tvTotalVipeat.setText("累计"+promotionBean.reg+"人");
    }

    @Override
    public void initArticleData(List<ArticleBean> articleList) {

    }

    @Override
    public void showMoney(BaseResp resp) {
        // Shows the response message, then starts the presenter again, as onViewCreated does, to
        // load the summary anew.
        Util.show(getActivity(),resp.msg);
        mPresenter.start();
    }

    @Override
    public void initEnterPriseCode(EnterPriseCodeBean bean) {

    }

    @Override
    public void initPartnerCode(EnterPriseCodeBean bean) {

    }
}
