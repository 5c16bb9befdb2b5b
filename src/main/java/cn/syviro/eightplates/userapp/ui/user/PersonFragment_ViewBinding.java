/*
 * Wires PersonFragment to its inflated layout. The constructor looks up each view by id, checks
 * its type, and stores it in a field on the target fragment. Five views get click listeners that
 * all forward to the same target.onClick, so that method must branch on the clicked view. Those
 * five views are also kept in fields here so that unbind can detach their listeners. Build one
 * instance for each inflated layout. unbind may run only once, because a second call throws.
 */
package cn.syviro.eightplates.userapp.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

import com.facebook.drawee.view.SimpleDraweeView;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private PersonFragment target;

  /**
   * Each of these five View fields keeps one clickable view so that unbind can remove its
   * listener; the ids are not needed after binding.
   */
  private View view7f090274;

  private View view7f0903ea;

  private View view7f0901e6;

  private View view7f0901e7;

  private View view7f0901e8;

  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted string only names the field in that error message.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitleText'", TextView.class);
    target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.siv_avatar, "field 'mAvatarImage'", SimpleDraweeView.class);
    // open_vip is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and the uncast view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.open_vip, "field 'ivOpenVip' and method 'onClick'");
    target.ivOpenVip = Utils.castView(view, R.id.open_vip, "field 'ivOpenVip'", ImageView.class);
    view7f090274 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment receives the clicked view itself and must tell the five sources apart by
        // the view's id.
        target.onClick(p0);
      }
    });
    target.mUsernameText = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'mUsernameText'", TextView.class);
    target.mLabelText = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'mLabelText'", TextView.class);
    target.mBalanceMoneyText = Utils.findRequiredViewAsType(source, R.id.text_balance_money, "field 'mBalanceMoneyText'", TextView.class);
    target.mFoodCouponText = Utils.findRequiredViewAsType(source, R.id.text_food_coupon, "field 'mFoodCouponText'", TextView.class);
    target.mOrderStatusRv = Utils.findRequiredViewAsType(source, R.id.rv_order_status, "field 'mOrderStatusRv'", RecyclerView.class);
    target.mPartyUITable = Utils.findRequiredViewAsType(source, R.id.utv_party, "field 'mPartyUITable'", UIsTableView.class);
    target.mOrderUITable = Utils.findRequiredViewAsType(source, R.id.utv_order, "field 'mOrderUITable'", UIsTableView.class);
    target.mOthersUITable = Utils.findRequiredViewAsType(source, R.id.utv_others, "field 'mOthersUITable'", UIsTableView.class);
    target.mSettingUITable = Utils.findRequiredViewAsType(source, R.id.utv_setting, "field 'mSettingUITable'", UIsTableView.class);
    // This view and the three layouts below are click targets only and get no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.text_edit, "method 'onClick'");
    view7f0903ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_balance, "method 'onClick'");
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_foodCoupon, "method 'onClick'");
    view7f0901e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_order, "method 'onClick'");
    view7f0901e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonFragment target = this.target;
    // Guards against a second unbind, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so it no longer holds the fragment even if a
    // later step fails.
    this.target = null;

    // Nulling the fields stops the fragment from keeping views from a layout it no longer shows.
    target.mTitleText = null;
    target.mAvatarImage = null;
    target.ivOpenVip = null;
    target.mUsernameText = null;
    target.mLabelText = null;
    target.mBalanceMoneyText = null;
    target.mFoodCouponText = null;
    target.mOrderStatusRv = null;
    target.mPartyUITable = null;
    target.mOrderUITable = null;
    target.mOthersUITable = null;
    target.mSettingUITable = null;

    // Each anonymous listener captures target, so removing the listeners breaks the reference from
    // the views back to the fragment.
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
  }
}
