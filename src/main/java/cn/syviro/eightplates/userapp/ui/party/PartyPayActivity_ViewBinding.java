/*
 * Connects PartyPayActivity's annotated fields to the views in its layout and routes clicks on
 * five of them to the matching activity methods. The one-argument constructor uses the window's
 * decor view as the root, so setContentView must run first. Each lookup fails if an id is missing
 * or its view has the wrong type. unbind reverses the work: it nulls every bound field and removes
 * each click listener, and a second call throws.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PartyPayActivity_ViewBinding implements Unbinder {
  private PartyPayActivity target;

  /**
   * These fields hold the views that received a click listener, so unbind can remove those
   * listeners later.
   */
  private View view2131296378;

  private View view2131297041;

  private View view2131296997;

  private View view2131297065;

  private View view2131297752;

  public PartyPayActivity_ViewBinding(PartyPayActivity target) {
    // The decor view covers the whole window content, so every id from activity_party_pay can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public PartyPayActivity_ViewBinding(final PartyPayActivity target, View source) {
    this.target = target;

    View view;
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
    target.sdv_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdv_avatar'", SimpleDraweeView.class);
    target.image_remains = Utils.findRequiredViewAsType(source, R.id.image_remains, "field 'image_remains'", ImageView.class);
    target.image_alis = Utils.findRequiredViewAsType(source, R.id.image_alis, "field 'image_alis'", ImageView.class);
    target.image_wechats = Utils.findRequiredViewAsType(source, R.id.image_wechats, "field 'image_wechats'", ImageView.class);
    target.text_remain = Utils.findRequiredViewAsType(source, R.id.text_remain, "field 'text_remain'", TextView.class);
    target.text_titles = Utils.findRequiredViewAsType(source, R.id.text_titles, "field 'text_titles'", TextView.class);
    target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
    // findRequiredView followed by castView binds both the field and the click handler from a
    // single lookup. The description string only appears in the error thrown when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onSuccess'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    view2131296378 = view;
    // DebouncingOnClickListener drops any click that arrives before its own re-enable post has run
    // on the main thread, so near-simultaneous taps call onSuccess only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuccess();
      }
    });
    target.mRemainDescText = Utils.findRequiredViewAsType(source, R.id.text_remain_desc, "field 'mRemainDescText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remain, "field 'mBalanceLayout' and method 'rl_remain'");
    target.mBalanceLayout = Utils.castView(view, R.id.rl_remain, "field 'mBalanceLayout'", RelativeLayout.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_remain();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali, "field 'mAlipayLayout' and method 'rl_ali'");
    target.mAlipayLayout = Utils.castView(view, R.id.rl_ali, "field 'mAlipayLayout'", RelativeLayout.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_ali();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'mWeChatLayout' and method 'rl_wechat'");
    target.mWeChatLayout = Utils.castView(view, R.id.rl_wechat, "field 'mWeChatLayout'", RelativeLayout.class);
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_wechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_up, "field 'mTopUpText' and method 'tv_top_up'");
    target.mTopUpText = Utils.castView(view, R.id.tv_top_up, "field 'mTopUpText'", TextView.class);
    view2131297752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler passes the clicked view on, to match the View parameter of tv_top_up.
        target.tv_top_up(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartyPayActivity target = this.target;
    // target doubles as the bound flag: it is cleared on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv = null;
    target.sdv_avatar = null;
    target.image_remains = null;
    target.image_alis = null;
    target.image_wechats = null;
    target.text_remain = null;
    target.text_titles = null;
    target.text_money = null;
    target.btn_pay = null;
    target.mRemainDescText = null;
    target.mBalanceLayout = null;
    target.mAlipayLayout = null;
    target.mWeChatLayout = null;
    target.mTopUpText = null;

    // Removing these listeners means taps on views that are still attached can no longer reach the
    // activity after unbind.
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297752.setOnClickListener(null);
    view2131297752 = null;
  }
}
