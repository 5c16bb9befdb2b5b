package cn.syviro.eightplates.library.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.syviro.eightplates.library.R;
import cn.syviro.eightplates.library.widget.NumberProgressBar;

public class BaseWebViewActivity extends BaseToolbarActivity {
    private static final String TAG = BaseWebViewActivity.class.getName();

    WebView mWebView;
    ImageView imgAlpha, loadingView;
    NumberProgressBar mProgressbar;

    String url;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes through BaseToolbarActivity's wrapping, so the view lookups and setTitleText
        // below depend on it running first.
        setContentView(R.layout.comm_webview_activity_layout);
        ButterKnife.bind(this);

        // Saved keys are prefixed with the class name; a bundle without a saved URL falls back to
        // the intent.
        if (savedInstanceState != null && savedInstanceState.getString(TAG + "Url") != null) {
            title = savedInstanceState.getString(TAG + "Title");
            url = savedInstanceState.getString(TAG + "Url");
        } else {
            url = getIntent().getStringExtra("Url");
            title = getIntent().getStringExtra("Title");
        }

        mWebView = findViewById(R.id.webView);
        imgAlpha = findViewById(R.id.webview_alpha);
        loadingView = findViewById(R.id.webview_loading);
        mProgressbar = findViewById(R.id.progressbar);
        setTitleText(title);
        //设置支持缩放
        mWebView.getSettings().setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        mWebView.getSettings().setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        mWebView.getSettings().setDisplayZoomControls(false);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode makes pages lay out at their declared width and start
        // zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        initWebView(url);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(TAG + "Url", url);
        outState.putString(TAG + "Title", title);
        super.onSaveInstanceState(outState);
    }

    void initWebView(String url) {
        mWebView.setWebViewClient(new MyWebViewClient());
        // This is the nested WebChromeClient class below, which feeds progress into mProgressbar.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(url);
    }

    public void showLoading() {
        loadingView = findViewById(R.id.webview_loading);
        loadingView.setVisibility(View.VISIBLE);
    }

    protected void cancelShowLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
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
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error hides the loading image that showLoading made visible.
            cancelShowLoading();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.indexOf("app://") != -1) {
                return true;
            }
            // Other URLs are loaded in this same view rather than handed to another app.
            view.loadUrl(url);  // 显示要跳转的url对应的页面
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public static void jumpWebViewActivity(BaseActivity context, String title, String web_url) {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreate.
        bundle.putString("Url", web_url);
        bundle.putString("Title", title);
        Intent it = new Intent(context, BaseWebViewActivity.class);
        it.putExtras(bundle);
        context.startActivity(it);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mProgressbar != null) {
                mProgressbar.setProgress(newProgress);
                // At 100 the bar is hidden; any lower value, including a new page starting, shows
                // it again.
                if (newProgress == 100) {
                    mProgressbar.setVisibility(View.GONE);
                } else {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event counts, so holding the key does not step back through several
        // pages; the event is consumed either way.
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
}
