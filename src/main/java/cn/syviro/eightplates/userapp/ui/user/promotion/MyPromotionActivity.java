/*
 * Shows the user's promotion summary: total earnings, follow and registration counts, an
 * unread-article badge, a two-row table and a list of shareable articles. A PromotionPresenter is
 * started in onCreate and fills the screen through initPromotionData and initArticleData. A wallet
 * transfer from the dialog ends in showMoney, which starts the presenter again to reload the
 * summary. Buttons open the withdrawal and earnings-detail screens, and the table's second row
 * opens the lower-level screen.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.adapter.DividerItemDecoration;
import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.StatusBarCompat;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.promotion.ArticleBean;
import cn.syviro.eightplates.userapp.model.user.promotion.EnterPriseCodeBean;
import cn.syviro.eightplates.userapp.model.user.promotion.PromotionBean;
import cn.syviro.eightplates.userapp.mvp.contract.PromotionContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PromotionPresenter;
import cn.syviro.eightplates.userapp.ui.user.partner.wight.MoneyDialog;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.utils.Util;
import cn.syviro.eightplates.userapp.viewholder.ShareArticleViewHolder;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.List;

public class MyPromotionActivity extends BaseActivity implements PromotionContract.View {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Resolved from resources at bind time, so it holds its value only after ButterKnife.bind.
     */
    @BindColor(R.color.color_yellow)
    int mStatusBarColor;

    @BindView(R.id.text_total_earning)
    TextView mEarningText;

    @BindView(R.id.ui_table_view)
    UIsTableView mUiTableView;

    @BindView(R.id.text_unread_count)
    TextView mUnreadArticleText;

    @BindView(R.id.text_total_count)
    TextView mTotalArticleCount;

    @BindView(R.id.rv_article)
    RecyclerView mArticleRv;



    @BindView(R.id.text_today_follow)
    TextView mTodayFollowText;

    @BindView(R.id.text_total_follow)
    TextView mTotalFollowText;

    @BindView(R.id.text_today_register)
    TextView mTodayRegisterText;

    @BindView(R.id.text_total_register)
    TextView mTotalRegisterText;


    private PromotionContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promotion);
        ButterKnife.bind(this);
        // Needs mStatusBarColor, which is set only by the bind on the line above.
        StatusBarCompat.setStatusBarColor(this, mStatusBarColor);
        mPresenter = new PromotionPresenter(this);
        mPresenter.start();
        initView();

    }

    private void initView() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        // Row order fixes the indexes used below: 0 is the first row added and 1 is the
        // lower-level row. setItemSubTitle and the click listener both rely on them.
        mUiTableView.addBasicItem(getString(R.string.recommend_to_me), "", false);
        mUiTableView.addBasicItem(getString(R.string.my_lower_level));

        mUiTableView.setClickListener(position -> {
            // Only the second row reacts; a tap on the first row does nothing.
            if(position == 1){
                LowerLevelActivity.newInstance(getContext());
            }
        });

        // Called after all rows and the listener are in place, so the table is built with both.
        mUiTableView.commit();

        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.div_trans_10dp);
        mArticleRv.setLayoutManager(new LinearLayoutManager(this));
        // No adapter is set here; initArticleData attaches one once the articles arrive.
        mArticleRv.addItemDecoration(new DividerItemDecoration(dividerDrawable));
    }

    @Override
    public void initPromotionData(PromotionBean result) {
        // The amount is shown with a "¥" prefix; onCheckDetailClick later reads this same text
        // back.
        mEarningText.setText("¥" + result.allMoney);
        mTodayFollowText.setText(String.valueOf(result.todayCode));
        mTotalFollowText.setText(String.valueOf(result.code));
        mTodayRegisterText.setText(String.valueOf(result.toayReq));
        mTotalRegisterText.setText(String.valueOf(result.reg));
        int unread = result.waitShare;
        // For example, a waitShare of 150 shows "99", 5 shows "5", and 0 or a negative count hides
        // the badge.
        if (unread > 0) {
            if (unread > 99) unread = 99;
            mUnreadArticleText.setVisibility(View.VISIBLE);
            mUnreadArticleText.setText(String.valueOf(unread));
        } else {
            mUnreadArticleText.setVisibility(View.GONE);
        }
        mTotalArticleCount.setText(String.valueOf(result.shareUrlNumber));

        // Indexes follow the order in which the rows were added in initView.
        mUiTableView.setItemSubTitle(0, result.upLineName);
        mUiTableView.setItemSubTitle(1, String.valueOf(result.underNumber));
    }

    @Override
    public void initArticleData(List<ArticleBean> data) {
        // A new adapter replaces any earlier one each time articles arrive, so the list shows only
        // the latest data.
        EfficientRecyclerAdapter<ArticleBean> adapter = new EfficientRecyclerAdapter<>(R.layout.item_article_share, ShareArticleViewHolder.class, data);
        mArticleRv.setAdapter(adapter);
    }


    @Override
    public void initEnterPriseCode(EnterPriseCodeBean result) {

    }

    @Override
    public void initPartnerCode(EnterPriseCodeBean result) {

    }

    @Override
    public void showMoney(BaseResp result) {
        Util.show(this, result.msg);
        // Restarts the presenter so the summary, including earnings, is fetched again after the
        // transfer response.
        mPresenter.start();
    }

    @OnClick(R.id.layout_apply_withdraw)
    void onWithdrawClick(){
        ApplyWithdrawActivity.newInstance(this);
    }

    @OnClick(R.id.layout_transfer_wallet)
    void onTransferClick() {
        MoneyDialog moneyDialog = new MoneyDialog(this, R.style.dialog);
        // Touches outside the dialog do not close it; only its two buttons do.
        moneyDialog.setCanceledOnTouchOutside(false);
        moneyDialog.setContentView(R.layout.money_dialog);
        moneyDialog.show();
        moneyDialog.getSureBtn().setOnClickListener(v -> {
            moneyDialog.dismiss();
            // The dialog is closed first, and the amount is passed on as the raw typed text.
            mPresenter.getToPocket(moneyDialog.getEtMoney().getText().toString());
        });
        moneyDialog.getCancelBtn().setOnClickListener(v -> moneyDialog.dismiss());
    }


    @OnClick(R.id.btn_check_detail)
    void onCheckDetailClick() {
        // Passes the displayed text with its prefix, for example "¥12.5"; before data arrives,
        // this is whatever text the layout holds.
        EarningDetailActivity.newInstance(getContext(), mEarningText.getText().toString());
    }


    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }


    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, MyPromotionActivity.class));
    }
}
