package cn.syviro.eightplates.userapp.ui.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.widget.NumberProgressBar;
import cn.syviro.eightplates.userapp.R;

public class WebViewActivity extends BaseToolbarActivity {
    /**
     * Prefix for the saved-state keys, which keeps them apart from other keys in the bundle.
     */
    private final static String TAG = WebViewActivity.class.getName();

    @BindView(R.id.webview_loading)
    ImageView loadingView;

    @BindView(R.id.webview_alpha)
    ImageView imgAlpha;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.progressbar)
    NumberProgressBar mProgressbar;

    /**
     * Passes title and address as plain extras; postData is not set, so the address is loaded
     * directly.
     */
    public static void newInstance(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Title", title);
        intent.putExtra("Url", url);
        context.startActivity(intent);
    }

    /**
     * Kept so onSaveInstanceState can restore the address and title after recreation.
     */
    String url;
    String title;
    /**
     * Read from the intent on every create, not from saved state; when non-empty it decides what
     * initWebView loads.
     */
    private String postData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_webview_activity_layout);
        ButterKnife.bind(this);

        // Saved state is used only when it holds an address; otherwise the intent extras are read.
        if (savedInstanceState != null && savedInstanceState.getString(TAG + "Url") != null) {
            title = savedInstanceState.getString(TAG + "Title");
            url = savedInstanceState.getString(TAG + "Url");
        } else {
            url = getIntent().getStringExtra("Url");
            title = getIntent().getStringExtra("Title");
        }

        postData = getIntent().getStringExtra("postData");

        setTitleText(title);

        mWebView.getSettings().setSupportZoom(true);// 设置可以支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true);// 设置出现缩放工具
        mWebView.getSettings().setDisplayZoomControls(false);// 是否隐藏原生的缩放控件
        mWebView.getSettings().setJavaScriptEnabled(true);// 允许执行JS
        mWebView.getSettings().setUseWideViewPort(true);//扩大比例的缩放 设置此属性，可任意比例缩放
        mWebView.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
        // The settings above are applied before the first load.
        initWebView(url);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves only the address and the title; the WebView's back history is not stored here.
        outState.putString(TAG + "Url", url);
        outState.putString(TAG + "Title", title);
        super.onSaveInstanceState(outState);
    }

    void initWebView(String url) {
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        // postData takes precedence over url, and its value is appended after "my_oid=" exactly as
        // given.
        if (!TextUtils.isEmpty(postData)) {
            mWebView.loadUrl("https://api.payment-host.example/Fund/Sandpay/redirect?my_oid=" + postData);
        } else {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void showLoading() {
        // Looks the view up again before showing it.
        loadingView = findViewById(R.id.webview_loading);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loading image; onReceivedError calls it when a load fails.
     */
    protected void cancelShowLoading() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }


    /**
     * Same extras as newInstance, put in a Bundle.
     */
    public static void jumpWebViewActivity(BaseActivity context, String nameZh, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("Title", nameZh);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



    /**
     * Puts postData and Title; with postData set, initWebView builds the page address from it.
     */
    public static void jumpWebViewActivity(BaseActivity context, String postData, String nameZh, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("postData", postData);
        bundle.putString("Title", nameZh);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled. With history the WebView goes back
        // one page; otherwise the screen finishes. All other keys fall through to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            // Hides the loading image before the default error handling.
            cancelShowLoading();
            super.onReceivedError(webView, i, s, s1);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.indexOf("app://") != -1) {
                return true;
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if (mProgressbar != null) {
                mProgressbar.setProgress(newProgress);
                // The bar shows while progress is below 100 and hides at 100; for example, 40
                // shows the bar at value 40.
                if (newProgress == 100) {
                    mProgressbar.setVisibility(View.GONE);
                } else {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
            }
        }
    }


}
