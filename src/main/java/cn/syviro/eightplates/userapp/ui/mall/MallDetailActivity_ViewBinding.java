/*
 * Wires MallDetailActivity to its layout: the constructor looks up each required view, assigns it
 * to the matching activity field, and attaches debouncing click listeners that call the five
 * @OnClick handlers. The five view fields keep those clicked views so unbind can detach their
 * listeners. unbind clears every field and listener and may run only once; a second call throws
 * IllegalStateException.
 */
package cn.syviro.eightplates.userapp.ui.mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MallDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private MallDetailActivity target;

  private View view2131296750;

  private View view2131296367;

  private View view2131296372;

  private View view2131296595;

  private View view2131296597;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, as onCreate does before ButterKnife.bind.
   */
  public MallDetailActivity_ViewBinding(MallDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallDetailActivity_ViewBinding(final MallDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or of another type; the quoted text names the field in that
    // error.
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
    target.text_fee = Utils.findRequiredViewAsType(source, R.id.text_fee, "field 'text_fee'", TextView.class);
    target.text_repertory = Utils.findRequiredViewAsType(source, R.id.text_repertory, "field 'text_repertory'", TextView.class);
    target.text_sales = Utils.findRequiredViewAsType(source, R.id.text_sales, "field 'text_sales'", TextView.class);
    target.text_cart_num = Utils.findRequiredViewAsType(source, R.id.text_cart_num, "field 'text_cart_num'", TextView.class);
    target.text_select_standard = Utils.findRequiredViewAsType(source, R.id.text_select_standard, "field 'text_select_standard'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The same local is reused for each click target; each is also kept in its own field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.layout_select_standard, "method 'text_select_standard'");
    view2131296750 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap cannot open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_select_standard();
      }
    });
    // Buy-now button goes to buy_now, which may reuse a stored spec.
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "method 'buy_now'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy_now();
      }
    });
    // Add-to-cart button goes to join_cart.
    view = Utils.findRequiredView(source, R.id.btn_join_cart, "method 'join_cart'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.join_cart();
      }
    });
    // Back arrow closes the activity.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'image_back'");
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_back();
      }
    });
    // Cart icon opens the cart after the login check in image_cart.
    view = Utils.findRequiredView(source, R.id.image_cart, "method 'image_cart'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_cart();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared first while the views are still reached through
    // the copy.
    MallDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbind.
    target.sdv = null;
    target.text_name = null;
    target.text_money = null;
    target.text_fee = null;
    target.text_repertory = null;
    target.text_sales = null;
    target.text_cart_num = null;
    target.text_select_standard = null;
    target.webView = null;

    // Removing the listeners drops the references they hold to the activity.
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
  }
}
