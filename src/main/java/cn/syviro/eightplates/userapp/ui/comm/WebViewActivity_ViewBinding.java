/*
 * Binds four views of a WebViewActivity (the web view, two image views and a number progress bar)
 * to its fields by looking each ID up under a source view, and nulls those fields again on unbind.
 * Each binding object can be unbound only once.
 */
package cn.syviro.eightplates.userapp.ui.comm;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.library.widget.NumberProgressBar;
import cn.syviro.eightplates.userapp.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing ID or a view of the wrong type throws here instead of
    // leaving a null field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.imgAlpha = Utils.findRequiredViewAsType(source, R.id.webview_alpha, "field 'imgAlpha'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.webview_loading, "field 'loadingView'", ImageView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", NumberProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind finds the target already cleared and fails rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.imgAlpha = null;
    target.loadingView = null;
    target.mProgressbar = null;
  }
}
