/*
 * Binds a JoinPartyActivity's views to its fields and routes the clicks on seven of them to the
 * activity's handler methods, using Butter Knife's helper calls. The constructor looks up each
 * required view by id, casts it to the field's type and stores it in the activity. Each clickable
 * view is also kept in one of this class's own fields, so unbind can later detach its listener.
 * unbind clears the activity fields and the listeners; it works once, and a second call throws.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
 */
public class JoinPartyActivity_ViewBinding implements Unbinder {
  private JoinPartyActivity target;

  /**
   * Each of these seven fields holds one clickable view only so unbind can remove its listener;
   * this one holds text_reward_min, and the later ones follow the order in which the constructor
   * assigns them.
   */
  private View view2131296335;

  private View view2131296339;

  private View view2131296347;

  private View view2131296349;

  private View view2131296553;

  private View view2131296552;

  private View view2131296345;

  public JoinPartyActivity_ViewBinding(JoinPartyActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs, or the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public JoinPartyActivity_ViewBinding(final JoinPartyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView; the quoted text names the field in that error.
    target.text_theme = Utils.findRequiredViewAsType(source, R.id.text_theme, "field 'text_theme'", TextView.class);
    // The field name and the id differ here: text_fee is filled from R.id.text_money.
    target.text_fee = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_fee'", TextView.class);
    target.text_person = Utils.findRequiredViewAsType(source, R.id.text_person, "field 'text_person'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    target.text_number = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'text_number'", TextView.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    target.text_pay_total = Utils.findRequiredViewAsType(source, R.id.text_pay_total, "field 'text_pay_total'", TextView.class);
    // The view is looked up once and then cast, because the same instance is needed both for the
    // field and for the click listener.
    view = Utils.findRequiredView(source, R.id.text_reward_min, "field 'text_reward_min' and method 'text_reward_min'");
    target.text_reward_min = Utils.castView(view, R.id.text_reward_min, "field 'text_reward_min'", TextView.class);
    view2131296335 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter rather than this.target, so the call does not
        // depend on the binding's field, which unbind sets to null.
        target.text_reward_min();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_reward_normal, "field 'text_reward_normal' and method 'text_reward_normal'");
    target.text_reward_normal = Utils.castView(view, R.id.text_reward_normal, "field 'text_reward_normal'", TextView.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_reward_normal();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_reward_large, "field 'text_reward_large' and method 'text_reward_large'");
    target.text_reward_large = Utils.castView(view, R.id.text_reward_large, "field 'text_reward_large'", TextView.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_reward_large();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_reward_big, "field 'text_reward_big' and method 'text_reward_big'");
    target.text_reward_big = Utils.castView(view, R.id.text_reward_big, "field 'text_reward_big'", TextView.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_reward_big();
      }
    });
    // The remaining fields are display or input views with no click handler.
    target.text_reward_tip = Utils.findRequiredViewAsType(source, R.id.text_reward_tip, "field 'text_reward_tip'", TextView.class);
    target.edit_other_reward = Utils.findRequiredViewAsType(source, R.id.edit_other_reward, "field 'edit_other_reward'", EditText.class);
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.switch_setting = Utils.findRequiredViewAsType(source, R.id.switch_setting, "field 'switch_setting'", Switch.class);
    // image_plus, image_minus and btn_pay are click-only; no activity field holds them, only the
    // listener fields here.
    view = Utils.findRequiredView(source, R.id.image_plus, "method 'image_plus'");
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_plus();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_minus, "method 'image_minus'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image_minus();
      }
    });
    // The pay button's click goes to onPay(), not to a method named after the id.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onPay'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
  }

  @Override
  public void unbind() {
    JoinPartyActivity target = this.target;
    // A second unbind hits this check, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code must not touch them once
    // unbind has run.
    target.text_theme = null;
    target.text_fee = null;
    target.text_person = null;
    target.text_address = null;
    target.text_number = null;
    target.text_num = null;
    target.text_time = null;
    target.text_pay_total = null;
    target.text_reward_min = null;
    target.text_reward_normal = null;
    target.text_reward_large = null;
    target.text_reward_big = null;
    target.text_reward_tip = null;
    target.edit_other_reward = null;
    target.sdv = null;
    target.switch_setting = null;

    // Clearing each listener drops the anonymous listener, and with it the reference it holds to
    // the activity.
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
