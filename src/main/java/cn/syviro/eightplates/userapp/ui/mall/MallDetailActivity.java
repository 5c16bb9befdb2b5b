/*
 * Shows one mall product, fetched by the id in the launching Intent, and lets the user pick a spec
 * and quantity to add it to the cart or buy it now. onCreate asks the presenter for the detail,
 * which comes back through initData and is kept in mMallDetail; the click handlers do nothing
 * until it is set. The last spec picked in either picker is kept in haveNum, NUM, TAGID, TAGNAME
 * and PERPRICE, so a later buy-now tap skips the picker. The cart badge follows cartNum, which the
 * presenter sets through initCartNum on resume and after a LoginEvent, and which each add raises
 * locally before joinSuccess confirms it.
 */
package cn.syviro.eightplates.userapp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.library.utils.StatusBarCompat;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.CartNumEvent;
import cn.syviro.eightplates.userapp.event.LoginEvent;
import cn.syviro.eightplates.userapp.model.mall.MallDetail;
import cn.syviro.eightplates.userapp.mvp.contract.MallDetailContract;
import cn.syviro.eightplates.userapp.mvp.presenter.MallDetailPresenter;
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog;
import cn.syviro.eightplates.userapp.widget.customdialog.ProductPicker2Dialog;
import cn.syviro.eightplates.userapp.widget.customdialog.ProductPicker3Dialog;

import com.facebook.drawee.view.SimpleDraweeView;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class MallDetailActivity extends BaseActivity implements MallDetailContract.View {

    @BindView(R.id.sdv)
    SimpleDraweeView sdv;

    @BindView(R.id.text_name)
    TextView text_name;

    @BindView(R.id.text_money)
    TextView text_money;

    @BindView(R.id.text_fee)
    TextView text_fee;

    @BindView(R.id.text_repertory)
    TextView text_repertory;

    @BindView(R.id.text_sales)
    TextView text_sales;

    @BindView(R.id.text_cart_num)
    TextView text_cart_num;

    @BindView(R.id.text_select_standard)
    TextView text_select_standard;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Product id, read from the "id" extra that newInstance writes.
     */
    private int id;
    /**
     * Count shown on the cart badge: replaced by the presenter's value in initCartNum and raised
     * by num on every add.
     */
    private int cartNum = 0;
    private MallDetailContract.Presenter mPresenter;
    private ProductPicker2Dialog mDialog;
    private ProductPicker3Dialog seleDialog;
    private MallDetail mMallDetail;

    /**
     * Once true, buy_now sends NUM, TAGID, TAGNAME and PERPRICE straight to MallBuyNowActivity;
     * those four only hold a real choice while this is true.
     */
    private boolean haveNum;
    private int NUM;
    private int TAGID;
    private String TAGNAME;
    private int PERPRICE;

    private LoginDialog loginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_detail);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);

        // Needs an extras Bundle holding "id", as newInstance builds; without extras getExtras()
        // returns null and this line throws.
        id = getIntent().getExtras().getInt("id");
        mPresenter = new MallDetailPresenter(this);
        // The result arrives later through initData, which is what enables the click handlers.
        mPresenter.getDetail(id);
        haveNum = false;
        // Built once and reused by every userLogin call.
        loginDialog = new LoginDialog(getContext());
        // The subscription is keyed to this activity and removed in onDestroy.
        registerLoginEvent();
    }

    @OnClick(R.id.layout_select_standard)
    void text_select_standard() {
        // mMallDetail is null until initData runs, so a tap before the detail loads does nothing.
        if (mMallDetail == null) {
            return;
        }
        // This picker offers both add-to-cart and buy-now; it is built every tap but shown only
        // when the product has specs.
        seleDialog = new ProductPicker3Dialog.Builder(getContext())
                .setOnButtonClickListener(new ProductPicker3Dialog.OnButtonClickListener() {
                    @Override
                    public void onJoinCartClick(MallDetail mallDetail, int num, int tagId, String tagName, int perPrice) {

                        // When logged out, userLogin opens the login dialog and nothing is added;
                        // the picker stays open.
                        if (userLogin()) {
                            //添加到购物车
                            mPresenter.joinCart(mallDetail.id, num, tagId);
                            // The badge rises right away, before joinCart reports back: with
                            // cartNum 3 and num 2 it shows 5.
                            cartNum = cartNum + num;
                            text_cart_num.setVisibility(View.VISIBLE);
                            text_cart_num.setText("" + cartNum);

                            // Label reads 已选择"tagName"Xnum, e.g. tagName "L" and num 2 give
                            // 已选择"L"X2; the fields below let buy_now reuse this choice.
                            text_select_standard.setText("已选择\"" + tagName + "\"X" + num);
                            haveNum = true;
                            NUM = num;
                            TAGNAME = tagName;
                            TAGID = tagId;
                            PERPRICE = perPrice;
                        }
                    }

                    @Override
                    public void onBuyNowClick(MallDetail mallDetail, int num, int tagId, String tagName, int perPrice) {

                        if (userLogin()) {
                            text_select_standard.setText("已选择\"" + tagName + "\"X" + num);
                            haveNum = true;
                            NUM = num;
                            TAGNAME = tagName;
                            TAGID = tagId;
                            PERPRICE = perPrice;
                            MallBuyNowActivity.newInstance(getContext(),mallDetail,num,tagName,tagId,perPrice);
                        }
                        // Runs even when login failed, so the picker closes while the login dialog
                        // shows.
                        seleDialog.dismiss();
                    }
                })
                .setData(mMallDetail)
                .create();
        // A null or empty tagList means no spec can be picked, so only a "no specs" toast appears.
        if(mMallDetail.tagList != null && mMallDetail.tagList.size() > 0) {
            seleDialog.show();
        }else {
            Toast.makeText(getContext(), "暂无规格~", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_buy_now)
    void buy_now() {
        // userLogin opens the login dialog as a side effect, so a logged-out tap shows it and
        // stops here.
        if (mMallDetail == null || !userLogin()) {
            return;
        }

        // Reuses the spec chosen earlier in either picker without asking again.
        if (haveNum) {
            MallBuyNowActivity.newInstance(getContext(), mMallDetail, NUM, TAGNAME, TAGID,PERPRICE);
        } else {
            // The choice made in this single-button picker goes straight to buy-now and is not
            // stored in haveNum or the fields after it.
            mDialog = new ProductPicker2Dialog.Builder(getContext()).setOnButtonClickListener(new ProductPicker2Dialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(MallDetail mallDetail, int num, int tagId, String tagName, int perPrice) {
                    MallBuyNowActivity.newInstance(getContext(), mallDetail, num, tagName, tagId,perPrice);
                    mDialog.dismiss();
                }
            }).setData(mMallDetail).create();
            if(mMallDetail.tagList != null && mMallDetail.tagList.size() > 0) {
                mDialog.show();
            }else {
                Toast.makeText(getContext(), "暂无规格~", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.btn_join_cart)
    void join_cart() {
        if (mMallDetail == null || !userLogin()) {
            return;
        }

        // This picker stays open after the tap; joinSuccess dismisses it once the presenter
        // confirms the add.
        mDialog = new ProductPicker2Dialog.Builder(getContext()).setOnButtonClickListener(new ProductPicker2Dialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(MallDetail mallDetail, int num, int tagId, String tagName, int perPrice) {
                //添加到购物车
                mPresenter.joinCart(mallDetail.id, num, tagId);
                // Same local increment as in the spec picker: cartNum 0 and num 1 show 1 before
                // the server answers.
                cartNum = cartNum + num;
                text_cart_num.setVisibility(View.VISIBLE);
                text_cart_num.setText("" + cartNum);

                text_select_standard.setText("已选择\"" + tagName + "\"X" + num);
                haveNum = true;
                NUM = num;
                TAGNAME = tagName;
                TAGID = tagId;
                PERPRICE = perPrice;

            }
        }).setData(mMallDetail).create();
        if(mMallDetail.tagList != null && mMallDetail.tagList.size() > 0) {
            mDialog.show();
        }else {
            Toast.makeText(getContext(), "暂无规格~", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.image_back)
    void image_back() {
        finish();
    }

    @OnClick(R.id.image_cart)
    void image_cart() {
        if (userLogin()) {
            MallCartActivity.newInstance(getContext());
        }
    }

    /**
     * The "id" key must match the one onCreate reads.
     */
    public static void newInstance(Context context, int id) {
        Intent intent = new Intent(context, MallDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initCartNum(int cartNum) {
        this.cartNum = cartNum;
        text_cart_num.setText("" + cartNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users get no fetch, so the badge keeps its last value.
        if (LoginManager.isLogin()) {
            mPresenter.getCartNum();
        }
    }

    /**
     * Shows the login dialog when logged out; since show() returns at once, the second isLogin
     * check still reads false in that case and the caller stops.
     */
    private boolean userLogin() {
        if (!LoginManager.isLogin()) {
            loginDialog.show();
        }
        return LoginManager.isLogin();
    }

    @Override
    public void initData(MallDetail data) {
        mMallDetail = data;
        if (data.imageUrl != null) {
            sdv.setImageURI(Uri.parse(data.imageUrl));
        }

        // "" + turns a null name into the text "null" rather than throwing.
        text_name.setText("" + data.name);
        // The (int) cast drops any fraction, so a price of 12.9 shows as 12粮票.
        text_money.setText((int) data.price + "粮票");
        text_fee.setText("¥" + data.freight);
        text_repertory.setText("" + data.stock);
        text_sales.setText("" + data.buyNumber);

        // remark is loaded as a URL, not as HTML; with no remark the WebView is left unconfigured
        // and empty.
        if (data.remark != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // JavaScript runs, but the page cannot read local files or content providers.
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowContentAccess(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webView.loadUrl(data.remark);
            // The client governs navigation the page starts after this; the initial loadUrl above
            // is not routed through it.
            webView.setWebViewClient(new webViewClient());
        }
    }

    /**
     * Keeps http and https links inside this WebView; returning true for every URL means links
     * with any other scheme, or a null URL, are dropped instead of handed to another app.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String scheme = url == null ? null : Uri.parse(url).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * The script sets every img on the page to full width with automatic height so images fit the
     * screen.
     */
    private void imgReset() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.width = '100%';       " +
                "img.style.height = 'auto';   " +
                "}" +
                "})()");
    }

    /**
     * Each LoginEvent refetches the cart count, observed on the io scheduler; the subscription is
     * stored under this activity so onDestroy can drop it.
     */
    private void registerLoginEvent() {
        Subscription subscription = RxBus.getDefault()
                .toObserverable(LoginEvent.class)
                .observeOn(Schedulers.io())
                .subscribe(loginEvent -> {
                    mPresenter.getCartNum();
                });
        RxBus.getDefault().addSubscription(this, subscription);
    }

    /**
     * Dismisses whichever picker was last created; the badge is redrawn from cartNum, already
     * raised in the click handler.
     */
    @Override
    public void joinSuccess() {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        if (seleDialog != null) {
            seleDialog.dismiss();
        }

        text_cart_num.setText("" + cartNum);
        // Tells other RxBus subscribers the cart count changed.
        RxBus.getDefault().post(new CartNumEvent());
        Toast.makeText(getContext(),"添加成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every RxBus subscription keyed to this activity, including the LoginEvent one.
        RxBus.getDefault().unSubscribe(this);
    }
}
