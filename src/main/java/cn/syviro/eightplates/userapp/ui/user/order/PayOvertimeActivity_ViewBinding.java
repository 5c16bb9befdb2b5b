/*
 * Connects PayOvertimeActivity's annotated fields and click handlers to the views in its layout,
 * and releases them later. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it to the activity. Clickable views also get a
 * DebouncingOnClickListener that forwards to the matching handler, and they are kept in fields.
 * unbind clears the activity's fields and detaches those listeners, and can run only once.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PayOvertimeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set to null by unbind, which also marks the bindings as
     * cleared.
     */
    private PayOvertimeActivity target;

    /**
     * Each clickable view is kept only so that unbind can remove its click listener.
     */
    private View view2131296395;
    private View view2131296781;
    private View view2131296997;
    private View view2131297065;
    private View view2131297752;

    public PayOvertimeActivity_ViewBinding(PayOvertimeActivity target) {
        // Binds against the window's decor view, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public PayOvertimeActivity_ViewBinding(final PayOvertimeActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has a different type, the lookup fails with the quoted
        // description, so a layout change shows up as soon as the screen is bound.
        target.mIconSdv = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'mIconSdv'", SimpleDraweeView.class);
        target.mAvatarSdv = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'mAvatarSdv'", SimpleDraweeView.class);
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mNameText'", TextView.class);
        target.mOvertimeText = Utils.findRequiredViewAsType(source, R.id.text_overtime, "field 'mOvertimeText'", TextView.class);
        target.mPriceText = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mPriceText'", TextView.class);
        // A view that is both a field and a click target is found once, cast for the field, stored
        // for unbind and then given its listener.
        view = Utils.findRequiredView(source, R.id.button_pay, "field 'mPayButton' and method 'onViewClicked'");
        target.mPayButton = Utils.castView(view, R.id.button_pay, "field 'mPayButton'", Button.class);
        view2131296395 = view;
        // The debouncing listener ignores rapid repeat clicks, which keeps a burst of taps from
        // starting several pay requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_balance, "field 'mBalanceLayout' and method 'll_balance'");
        target.mBalanceLayout = Utils.castView(view, R.id.ll_balance, "field 'mBalanceLayout'", LinearLayout.class);
        view2131296781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through so the handler can set that view's own selected
                // state.
                target.ll_balance(p0);
            }
        });
        target.mBalanceText = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'mBalanceText'", TextView.class);
        target.mNotEnoughText = Utils.findRequiredViewAsType(source, R.id.tv_balance_not_enough, "field 'mNotEnoughText'", TextView.class);
        target.mBalanceImage = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'mBalanceImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_ali, "field 'mAlipayLayout' and method 'rl_ali'");
        target.mAlipayLayout = Utils.castView(view, R.id.rl_ali, "field 'mAlipayLayout'", RelativeLayout.class);
        view2131296997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_ali(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'mWeChatLayout' and method 'rl_wechat'");
        target.mWeChatLayout = Utils.castView(view, R.id.rl_wechat, "field 'mWeChatLayout'", RelativeLayout.class);
        view2131297065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_wechat(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top_up, "field 'mTopupText' and method 'tv_top_up'");
        target.mTopupText = Utils.castView(view, R.id.tv_top_up, "field 'mTopupText'", TextView.class);
        view2131297752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_top_up(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayOvertimeActivity target = this.target;
        // A second call throws rather than silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconSdv = null;
        target.mAvatarSdv = null;
        target.mNameText = null;
        target.mOvertimeText = null;
        target.mPriceText = null;
        target.mPayButton = null;
        target.mBalanceLayout = null;
        target.mBalanceText = null;
        target.mNotEnoughText = null;
        target.mBalanceImage = null;
        target.mAlipayLayout = null;
        target.mWeChatLayout = null;
        target.mTopupText = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the released activity.
        view2131296395.setOnClickListener(null);
        view2131296395 = null;
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
        view2131296997.setOnClickListener(null);
        view2131296997 = null;
        view2131297065.setOnClickListener(null);
        view2131297065 = null;
        view2131297752.setOnClickListener(null);
        view2131297752 = null;
    }
}
