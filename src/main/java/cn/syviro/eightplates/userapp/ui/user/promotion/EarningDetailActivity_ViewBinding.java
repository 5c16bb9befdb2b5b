/*
 * Wires EarningDetailActivity's two text fields to their views and routes clicks on
 * text_select_time to onDateSelectClick through a debouncing listener. That single view serves as
 * both mSelectTimeText and the click source. It is kept in a field so unbind can remove its
 * listener after clearing both fields, and a second unbind throws IllegalStateException.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class EarningDetailActivity_ViewBinding implements Unbinder {
    private EarningDetailActivity target;

    private View view7f090455;

    public EarningDetailActivity_ViewBinding(EarningDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EarningDetailActivity_ViewBinding(final EarningDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing view throws with this text, which names both the field and the method bound to
        // it.
        view = Utils.findRequiredView(source, R.id.text_select_time, "field 'mSelectTimeText' and method 'onDateSelectClick'");
        target.mSelectTimeText = Utils.castView(view, R.id.text_select_time, "field 'mSelectTimeText'", TextView.class);
        view7f090455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateSelectClick(p0);
            }
        });
        // Throws if text_total_money is absent or is not a TextView.
        target.mTotalMoneyText = Utils.findRequiredViewAsType(source, R.id.text_total_money, "field 'mTotalMoneyText'", TextView.class);
    }

    @Override
    public void unbind() {
        EarningDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectTimeText = null;
        target.mTotalMoneyText = null;

        view7f090455.setOnClickListener(null);
        view7f090455 = null;
    }
}
