/*
 * Shows a community head's earnings summary: the balance, today's and cumulative counts for two
 * metrics, two tabbed list pages, and buttons to the detail screen, a withdrawal dialog, a record
 * list and a QR code screen. onCreate binds the views and starts a CommunityHeadPresenter, which
 * reports back through the CommunityHeadContract.View methods below. initPromotionData fills the
 * summary and caches the balance string for the detail screen. A withdrawal runs from showEditmey
 * through the presenter's getToPocket to showMoney, which starts the presenter again so the
 * figures load anew.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class CommunityHeadProfitActivity extends BaseActivity implements CommunityHeadContract.View {


    /**
     * Tab titles, paired by index with the two fragments built in initView.
     */
    private final String[] mTitles = {
            "一级"
            , "二级"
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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Balance string cached by initPromotionData and passed to the detail screen; null until the
     * first callback arrives.
     */
    private String allMoney;
    /**
     * Amount field of the most recently opened withdrawal dialog, read when that dialog's confirm
     * button is tapped.
     */
    private EditText etMoney;
    private CommunityHeadPresenter mPresenter;

    public static void startUI(Context context) {
        Intent intent = new Intent(context, CommunityHeadProfitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_head_profit_activity);
        // Binding comes before the presenter starts so the TextViews that initPromotionData writes
        // to already exist when results come back.
        ButterKnife.bind(this);
        mPresenter = new CommunityHeadPresenter(this);
        mPresenter.start();
        toolbar.setNavigationOnClickListener(v -> finish());
        initView();
    }

    /**
     * Creates CommunityHeadProfitFragment pages with arguments 1 and 2, in the same order as
     * mTitles. It then hands them to the tab layout, which also sets up the pager, and selects the
     * first page.
     */
    private void initView() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        CommunityHeadProfitFragment mouthFragment = CommunityHeadProfitFragment.newInstance(1);
        CommunityHeadProfitFragment oneFragment = CommunityHeadProfitFragment.newInstance(2);

        fragments.add(mouthFragment);
        fragments.add(oneFragment);

        tablayout.setViewPager(viewPager, mTitles, this, fragments);

        viewPager.setCurrentItem(0);

    }

    /**
     * One handler for all four views; the switch picks the action by view id.
     */
    @OnClick({R.id.btn_lookdetails, R.id.ll_partner_wallet, R.id.ll_parner_withdrawal, R.id.rl_promoters})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_lookdetails:
                // Passes the cached balance, so a tap before the first initPromotionData sends
                // null as the "money" extra.
                CommunityHeadProfitDetailActivity.newInstance(this, allMoney);
                break;
            case R.id.ll_partner_wallet:
                showEditmey();
                break;
            case R.id.ll_parner_withdrawal:
                CommunityHeadDiscountRecordListActivity.newInstance(this);
                break;
            case R.id.rl_promoters:
                CommunityHeadQrCodeActivity.startUI(this);
                break;
        }
    }

    /**
     * Opens the amount dialog; an exception from show() is only printed, and the button listeners
     * are still attached afterwards.
     */
    private void showEditmey() {
        MoneyDialog moneyDialog = new MoneyDialog(this, R.style.dialog);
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
        // Confirm closes the dialog first, then sends the text exactly as typed; no parsing or
        // range check happens in this class.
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
        // String concatenation turns a null field into the text "null", so a missing allMoney
        // shows as "¥null".
        allMoney = promotionBean.allMoney;
        balanceMoney.setText("¥" + promotionBean.allMoney);
        tvTodayVipnum.setText("今日" + promotionBean.todayCode + "人");
        tvTotalVipnum.setText("累计" + promotionBean.code + "人");
        tvTodayVipeat.setText("今日" + promotionBean.toayReq + "人");
        tvTotalVipeat.setText("累计" + promotionBean.reg + "人");
    }

    @Override
    public void initArticleData(List<ArticleBean> articleList) {

    }

    @Override
    public void showMoney(BaseResp resp) {
        // After showing the response message, the presenter is started again, the same call
        // onCreate uses to load the summary.
        Util.show(this, resp.msg);
        mPresenter.start();
    }

    @Override
    public void initEnterPriseCode(EnterPriseCodeBean bean) {

    }

    @Override
    public void initPartnerCode(EnterPriseCodeBean bean) {

    }
}
