/*
 * Binds MallBuyNowActivity's fields and click handlers to views under a source view, and releases
 * them in unbind. The constructor fills eleven view fields through required lookups, then sets
 * debounced listeners on four views. Those listeners forward to the address, minus, plus and pay
 * handlers. The clicked views are held in fields so unbind can remove their listeners, and unbind
 * may succeed only once.
 */
package cn.syviro.eightplates.userapp.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MallBuyNowActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where a null value signals that the bindings are already gone.
   */
  private MallBuyNowActivity target;

  /**
   * Holds the address row so unbind can detach its listener; the next three fields do the same for
   * minus, plus and pay.
   */
  private View view2131296995;

  private View view2131296608;

  private View view2131296612;

  private View view2131296384;

  public MallBuyNowActivity_ViewBinding(MallBuyNowActivity target) {
    // Searches from the window's decor view, so setContentView must have run first, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MallBuyNowActivity_ViewBinding(final MallBuyNowActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id or mismatched view type makes a lookup throw, with the quoted string naming
    // the field.
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.sdv_ad = Utils.findRequiredViewAsType(source, R.id.sdv_ad, "field 'sdv_ad'", SimpleDraweeView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_tag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'text_tag'", TextView.class);
    target.text_number = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'text_number'", TextView.class);
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
    target.text_myname = Utils.findRequiredViewAsType(source, R.id.text_myname, "field 'text_myname'", TextView.class);
    target.text_tele = Utils.findRequiredViewAsType(source, R.id.text_tele, "field 'text_tele'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    target.image_arrow_right = Utils.findRequiredViewAsType(source, R.id.image_arrow_right, "field 'image_arrow_right'", ImageView.class);
    // The address row's handler opens the address list or the add form, depending on whether an
    // address is set.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_address();
      }
    });
    // The minus and plus handlers change the quantity and refresh the number and price views.
    view = Utils.findRequiredView(source, R.id.image_minus, "method 'image_minus'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_minus();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_plus, "method 'image_plus'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_plus();
      }
    });
    // The pay handler only places an order once an address is set.
    view = Utils.findRequiredView(source, R.id.btn_topay, "method 'btn_topay'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_topay();
      }
    });
  }

  @Override
  public void unbind() {
    MallBuyNowActivity target = this.target;
    // Calling unbind again throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv = null;
    target.sdv_ad = null;
    target.text_name = null;
    target.text_tag = null;
    target.text_number = null;
    target.text_price = null;
    target.text_money = null;
    target.text_myname = null;
    target.text_tele = null;
    target.text_address = null;
    target.image_arrow_right = null;

    // Each anonymous listener captures the activity, so clearing it stops a surviving view from
    // keeping the activity reachable.
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
