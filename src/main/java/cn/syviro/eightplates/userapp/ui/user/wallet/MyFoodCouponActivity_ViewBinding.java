/*
 * Binds MyFoodCouponActivity's toolbar, amount text, time text and content frame, and wires clicks
 * on the time text and the buy button. unbind clears the fields and both listeners, and may run
 * only once.
 */
package cn.syviro.eightplates.userapp.ui.user.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class MyFoodCouponActivity_ViewBinding implements Unbinder {
    private MyFoodCouponActivity target;

    private View view7f090455;
    private View view7f09006e;

    public MyFoodCouponActivity_ViewBinding(MyFoodCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyFoodCouponActivity_ViewBinding(final MyFoodCouponActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAmountText = Utils.findRequiredViewAsType(source, R.id.text_remain_coupons, "field 'mAmountText'", TextView.class);
        // The time text is both a field and a click target, so it is looked up once, then cast,
        // and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.text_select_time, "field 'mTimeText' and method 'onTimeSelectClick'");
        target.mTimeText = Utils.castView(view, R.id.text_select_time, "field 'mTimeText'", TextView.class);
        view7f090455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is forwarded because the handler shows the date popup against
                // it.
                target.onTimeSelectClick(p0);
            }
        });
        target.mBillLayout = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'mBillLayout'", FrameLayout.class);
        // The buy button has no field, so only its view is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onBuyClick'");
        view7f09006e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyFoodCouponActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mAmountText = null;
        target.mTimeText = null;
        target.mBillLayout = null;

        // Listeners are removed so the views stop holding the activity through their click
        // handlers.
        view7f090455.setOnClickListener(null);
        view7f090455 = null;
        view7f09006e.setOnClickListener(null);
        view7f09006e = null;
    }
}
