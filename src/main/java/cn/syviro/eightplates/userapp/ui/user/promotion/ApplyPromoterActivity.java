/*
 * Screen for applying to become a promoter. It shows the inviter name and uid passed by
 * newInstance, then asks the presenter for tag entries. showData loads the "agentNote" page into
 * the web view and keeps the "agentAgreement" URL for the agreement link. Applying needs both a
 * login and the agreement toggle selected. On success the screen posts an AssetEvent on RxBus,
 * opens MyPromotionActivity and closes itself.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.AssetEvent;
import cn.syviro.eightplates.userapp.model.user.promotion.SingleTag;
import cn.syviro.eightplates.userapp.mvp.contract.ApplyPromoterContract;
import cn.syviro.eightplates.userapp.mvp.presenter.ApplyPromoterPresenter;
import cn.syviro.eightplates.userapp.ui.comm.WebViewActivity;
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog;

import java.util.List;

public class ApplyPromoterActivity extends BaseToolbarActivity implements ApplyPromoterContract.View {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.webView)
    WebView webView;
    private ApplyPromoterPresenter mPresenter;
    private LoginDialog mLoginDialog;
    /**
     * Read from the "uid" extra and passed to applyRecommender; it is 0 when the screen was
     * started through the no-argument newInstance.
     */
    private long uid;
    /**
     * Stays null until showData meets an "agentAgreement" entry.
     */
    private String agreementUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotion_act_applypromoter);
        ButterKnife.bind(this);
        mPresenter = new ApplyPromoterPresenter(this);
        mLoginDialog = new LoginDialog(this);
        initView();
        // The result arrives later through showData, which fills the web view and agreementUrl.
        mPresenter.single();
    }

    private void initView() {
        setTitleText(R.string.apply_promoter);
        String inviteName = getIntent().getStringExtra("name");
        // With no name extra, tv_recommend keeps the text from its layout.
        if (!TextUtils.isEmpty(inviteName)) {
            tv_recommend.setText(inviteName);
        }
        uid = getIntent().getLongExtra("uid", 0);
    }

    /*
            同意推广协议
         */
    @OnClick({R.id.tv_agree, R.id.iv})
    void agree(View view) {
        // Both the image and the agree label call this, and the selected state it flips is what
        // tv_apply checks as acceptance of the agreement.
        if (iv.isSelected()) {
            iv.setSelected(false);
        } else {
            iv.setSelected(true);
        }
    }

    /*
        跳转推广协议Web
     */
    @OnClick(R.id.tv_agreement)
    void tv_agreement(View view) {
        // Concatenating with "" always passes a String; if showData has not set agreementUrl yet,
        // that string is "null".
        WebViewActivity.newInstance(getContext(), getResources().getString(R.string.agreement), agreementUrl + "");
    }

    /*
        申请成为推广人
     */
    @OnClick(R.id.tv_apply)
    void tv_apply(View view) {
        // Login is checked first, so a logged-out user gets the login dialog even when the
        // agreement is already selected.
        if (!LoginManager.isLogin()) {
            mLoginDialog.show();
            return;
        }
        if (iv.isSelected()) {
            mPresenter.applyRecommender(uid);
        } else {
            ApplyPromoterActivity.this.showToast("请先同意推广人协议");
        }
    }

    @Override
    public void showToast(String msg) {
        // String.valueOf shows a null message as the text "null" instead of throwing.
        Toast.makeText(getContext(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showData(List<SingleTag> res) {
        // Null entries and entries with any other or null tag are skipped; if two entries share
        // the agreement tag, the later one's URL is kept.
        for (SingleTag tag : res) {

            if (tag == null) continue;

            if (tag.tag != null && tag.tag.equals("agentNote")) {
                webView.loadUrl(tag.url + "");
            } else if (tag.tag != null && tag.tag.equals("agentAgreement")) {
                agreementUrl = tag.url;
            }


        }
    }

    @Override
    public void applySuccess() {
        ApplyPromoterActivity.this.showToast("申请成功");
        // Notifies RxBus subscribers of an AssetEvent, then opens MyPromotionActivity and
        // finishes, so Back does not return to this form.
        RxBus.getDefault().post(new AssetEvent());
        MyPromotionActivity.newInstance(ApplyPromoterActivity.this);
        finish();

    }

    /**
     * Passes the "name" and "uid" extras that initView reads.
     */
    public static void newInstance(Context context, String recommendName, long uid) {
        Intent intent = new Intent(context, ApplyPromoterActivity.class);
        intent.putExtra("name", recommendName);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * No extras: tv_recommend keeps its layout text and uid falls back to 0.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ApplyPromoterActivity.class);
        context.startActivity(intent);
    }
}
