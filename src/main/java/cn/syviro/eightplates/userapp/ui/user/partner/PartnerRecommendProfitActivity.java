/*
 * Shows a partner's earnings screen: the balance, today's and total referred-member and meal
 * counts, two tabs of JuniorFragment pages, and rows that open the earnings details, withdrawal
 * history, promotion code and juniors screens. onCreate binds the views, then creates a
 * PromotionPresenter with this activity as its view and calls start; results come back through the
 * PromotionContract.View callbacks below. initPromotionData fills the labels and keeps allMoney
 * for the details screen. The wallet row opens a MoneyDialog whose confirm button sends the typed
 * amount to getToPocket, and showMoney shows the reply and calls start again so the figures
 * reload.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.promotion.ArticleBean;
import cn.syviro.eightplates.userapp.model.user.promotion.EnterPriseCodeBean;
import cn.syviro.eightplates.userapp.model.user.promotion.PromotionBean;
import cn.syviro.eightplates.userapp.mvp.contract.PromotionContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PromotionPresenter;
import cn.syviro.eightplates.userapp.ui.user.partner.wight.MoneyDialog;
import cn.syviro.eightplates.userapp.ui.user.partner.wight.ViewPagerForScrollView;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.utils.Util;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PartnerRecommendProfitActivity extends BaseActivity implements PromotionContract.View {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_lookdetails)
    Button btnLookDetails;
    @BindView(R.id.text_balance_money)
    TextView balanceMoney;

    //今日推广会员
    @BindView(R.id.tv_today_vipnum)
    TextView tvTodayVipnum;
    //总推广会员
    @BindView(R.id.tv_total_vipnum)
    TextView tvTotalVipnum;
    //今日推广用餐
    @BindView(R.id.tv_today_vipeat)
    TextView tvTodayVipeat;
    //总推广用餐
    @BindView(R.id.tv_total_vipeat)
    TextView tvTotalVipeat;

    @BindView(R.id.vp)
    ViewPagerForScrollView viewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    /**
     * Tab titles, in the same order as the fragments built in initView, since the tab layout pairs
     * title i with page i.
     */
    private final String[] mTitles = {
            "一级", "二级"
    };
    /**
     * Balance text from the last initPromotionData call; null until that callback has run.
     */
    private String allMoney;

    private PromotionContract.Presenter mPresenter;

    /**
     * Starts the screen with no extras, so everything it shows comes from the presenter.
     */
    public static void startUI(Context context) {
        Intent intent = new Intent(context, PartnerRecommendProfitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partner_recommend_profit_activity);
        // Must follow setContentView so the views exist, and precede the toolbar and initView code
        // that uses the bound fields.
        ButterKnife.bind(this);
        mPresenter = new PromotionPresenter(this);
        mPresenter.start();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    /**
     * Both pages are JuniorFragment, told apart only by the argument 1 or 2, matching the two
     * titles.
     */
    private void initView() {
        ArrayList<Fragment> list = new ArrayList<>();
        JuniorFragment juniorFragment1 = JuniorFragment.newInstance(1);
        JuniorFragment juniorFragment2 = JuniorFragment.newInstance(2);
        list.add(juniorFragment1);
        list.add(juniorFragment2);
        // Hands the fragments and titles to the tab layout, which builds the pager from them using
        // this activity.
        tablayout.setViewPager(viewPager, mTitles, this, list);
        viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.btn_lookdetails, R.id.ll_partner_wallet, R.id.ll_parner_withdrawal,
            R.id.rl_promoters, R.id.rl_junior})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_lookdetails://收益明细
                // Passes the latest balance string, or null if the data has not arrived yet.
                PartnerEarningDetailActivity.newInstance(this, allMoney);
                break;
            case R.id.ll_partner_wallet:
                showEditmey();
                break;
            case R.id.ll_parner_withdrawal://合伙人，提现明细
                CashWithdrawalListActivity.newInstance(this);
                break;
            case R.id.rl_promoters://推广码
                PartnerQrCodeActivity.startUI(this);
                break;
            case R.id.rl_junior://我的下级
                MyJuniorActivity.startUI(this);
                break;

        }
    }

    /**
     * Amount field of the most recently shown dialog; replaced each time showEditmey runs.
     */
    private EditText etMoney;

    /**
     * Builds a fresh dialog on every tap; outside touches don't close it, so only the confirm or
     * cancel button does.
     */
    private void showEditmey() {
        final MoneyDialog moneyDialog = new MoneyDialog(PartnerRecommendProfitActivity.this, R.style.dialog);
        moneyDialog.setCanceledOnTouchOutside(false);
        moneyDialog.setContentView(R.layout.money_dialog);
        // If show throws, the trace is printed and the buttons below are still wired.
        try {
            moneyDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView sure = moneyDialog.getSureBtn();
        TextView cancel = moneyDialog.getCancelBtn();
        moneyDialog.getTitleText();
        etMoney = moneyDialog.getEtMoney();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyDialog.dismiss();
                // The raw text is passed unchanged, even when empty, after the dialog has already
                // closed.
                mPresenter.getToPocket(etMoney.getText().toString());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyDialog.dismiss();
            }
        });
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void initPartnerCode(EnterPriseCodeBean bean) {

    }

    @Override
    public void initPromotionData(PromotionBean bean) {
        // Each label wraps a bean value in fixed text, e.g. allMoney "12.50" shows "¥12.50" and
        // todayCode 3 shows "今日3人".
        allMoney = bean.allMoney;
        balanceMoney.setText("¥" + bean.allMoney);
        tvTodayVipnum.setText("今日" + String.valueOf(bean.todayCode) + "人");
        tvTotalVipnum.setText("累计" + String.valueOf(bean.code) + "人");
        tvTodayVipeat.setText("今日" + String.valueOf(bean.toayReq) + "人");
        tvTotalVipeat.setText("累计" + String.valueOf(bean.reg) + "人");
    }

    @Override
    public void showMoney(BaseResp resp) {
        Util.show(this, resp.msg);
        // Calling start again reloads the balance and counts after a withdrawal.
        mPresenter.start();
    }

    @Override
    public void initArticleData(List<ArticleBean> bean) {

    }

    @Override
    public void initEnterPriseCode(EnterPriseCodeBean bean) {

    }
}
