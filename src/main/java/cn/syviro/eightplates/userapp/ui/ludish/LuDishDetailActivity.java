/*
 * Shows one pre-sale product loaded by id and lets a logged-in user choose a spec and quantity,
 * then either buy at once or add to the pre-sale cart. onCreate wires the buttons and asks
 * MallDetailPresenter for the detail. The detail comes back through initData and is kept in
 * mMallDetail, and every picker button does nothing until it arrives. The cart badge is fetched in
 * onResume when logged in. cartNum is shared by initCartNum, the picker's add branch and
 * joinSuccess, which redraws the badge from it once an add succeeds.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.CartNumEvent;
import cn.syviro.eightplates.userapp.model.mall.MallDetail;
import cn.syviro.eightplates.userapp.mvp.contract.MallDetailContract;
import cn.syviro.eightplates.userapp.mvp.presenter.MallDetailPresenter;
import cn.syviro.eightplates.userapp.ui.ludish.wight.AdvanceSaleCartDialog;
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 爆品预售 detail: the mall detail screen for a pre-sale product. The spec picker is the pre-sale
 * AdvanceSaleCartDialog; "buy" goes to AdvanceSaleNowActivity, the cart icon to
 * AdvanceSaleCartActivity.
 */
public class LuDishDetailActivity extends BaseActivity implements MallDetailContract.View {

    private TextView text_cart_num;
    private TextView text_select_standard;
    private MallDetailContract.Presenter mPresenter;
    private MallDetail mMallDetail;
    private AdvanceSaleCartDialog mDialog;
    private LoginDialog loginDialog;
    /**
     * Local cart count: set from the server in initCartNum and raised by each quantity sent to
     * joinCart, so joinSuccess can redraw the badge without another request.
     */
    private int cartNum;

    /**
     * The id extra is read back in onCreate with a default of 0, so a caller that omits it makes
     * the presenter request id 0.
     */
    public static void newInstance(Context context, int id) {
        Intent intent = new Intent(context, LuDishDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_detail);
        text_cart_num = findViewById(R.id.text_cart_num);
        text_select_standard = findViewById(R.id.text_select_standard);
        // Built once here and reused by every userLogin call.
        loginDialog = new LoginDialog(getContext());
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        findViewById(R.id.image_cart).setOnClickListener(v -> {
            if (userLogin()) AdvanceSaleCartActivity.newInstance(getContext());
        });
        findViewById(R.id.layout_select_standard).setOnClickListener(v -> showPicker(false));
        findViewById(R.id.btn_join_cart).setOnClickListener(v -> showPicker(false));
        findViewById(R.id.btn_buy_now).setOnClickListener(v -> showPicker(true));

        mPresenter = new MallDetailPresenter(this);
        // The result arrives later in initData; the presenter must exist before this call.
        mPresenter.getDetail(getIntent().getIntExtra("id", 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the badge is refetched after visiting the cart
        // or logging in; a logged-out user keeps whatever badge is shown.
        if (LoginManager.isLogin()) {
            mPresenter.getCartNum();
        }
    }

    /**
     * Shows the login dialog when logged out, then reads the login state again and returns it, so
     * the action that was tapped runs only if the user is logged in by the time show() returns.
     */
    private boolean userLogin() {
        if (!LoginManager.isLogin()) {
            loginDialog.show();
        }
        return LoginManager.isLogin();
    }

    /**
     * Picks spec and quantity, then either buys now or puts them in the pre-sale cart.
     */
    private void showPicker(boolean buyNow) {
        // mMallDetail is null until initData runs, so taps made before the detail loads are
        // ignored.
        if (mMallDetail == null || !userLogin()) {
            return;
        }
        if (mMallDetail.tagList == null || mMallDetail.tagList.isEmpty()) {
            Toast.makeText(getContext(), "暂无规格~", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new dialog on every open, kept in mDialog so the buy branch and joinSuccess can
        // dismiss it.
        mDialog = new AdvanceSaleCartDialog.Builder(getContext())
                .setData(mMallDetail)
                .setOnButtonClickListener((mallDetail, number, tagId, tagName, price) -> {
                    // For example, tagName "A" and number 2 show 已选择"A"X2.
                    text_select_standard.setText("已选择\"" + tagName + "\"X" + number);
                    if (buyNow) {
                        mDialog.dismiss();
                        AdvanceSaleNowActivity.newInstance(getContext(), mallDetail, number, tagName, tagId, price);
                    } else {
                        // The dialog stays open here; joinSuccess dismisses it once the server
                        // accepts the add.
                        mPresenter.joinCart(mallDetail.id, number, tagId);
                        // The count is raised before the server answers, so with a badge of 3,
                        // adding 2 makes the next joinSuccess show 5.
                        cartNum += number;
                    }
                })
                .create();
        mDialog.show();
    }

    @Override
    public void initData(MallDetail data) {
        mMallDetail = data;
        // The image is shown only when a URL is present; name, price, freight, stock and sales are
        // written as text with "" + or the ¥ prefix.
        if (data.imageUrl != null) {
            ((SimpleDraweeView) findViewById(R.id.sdv)).setImageURI(Uri.parse(data.imageUrl));
        }
        ((TextView) findViewById(R.id.text_name)).setText("" + data.name);
        ((TextView) findViewById(R.id.text_money)).setText("¥" + data.price);
        ((TextView) findViewById(R.id.text_fee)).setText("¥" + data.freight);
        ((TextView) findViewById(R.id.text_repertory)).setText("" + data.stock);
        ((TextView) findViewById(R.id.text_sales)).setText("" + data.buyNumber);
        // remark is treated as a URL and loaded into the WebView. Setting a plain WebViewClient
        // keeps link navigation inside the WebView rather than handing it to another app.
        if (data.remark != null) {
            WebView webView = findViewById(R.id.webView);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(data.remark);
        }
    }

    @Override
    public void initCartNum(int num) {
        cartNum = num;
        // The badge is hidden for zero or less and shown with the number otherwise.
        text_cart_num.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        text_cart_num.setText("" + num);
    }

    @Override
    public void joinSuccess() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Redraws from cartNum, which the add branch has already raised, then posts CartNumEvent
        // so other RxBus subscribers can refresh their counts.
        initCartNum(cartNum);
        RxBus.getDefault().post(new CartNumEvent());
        Toast.makeText(getContext(), "添加成功", Toast.LENGTH_SHORT).show();
    }
}
