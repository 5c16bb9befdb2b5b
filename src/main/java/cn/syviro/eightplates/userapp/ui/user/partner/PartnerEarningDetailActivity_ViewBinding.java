/*
 * Connects PartnerEarningDetailActivity to its layout. It finds the date label and the total label
 * by id in the given view, and it routes taps on the date label to onDateSelectClick through a
 * debouncing listener. unbind clears both fields and the listener.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class PartnerEarningDetailActivity_ViewBinding implements Unbinder {
    private PartnerEarningDetailActivity target;

    /**
     * Kept so that unbind can detach the click listener from the date label.
     */
    private View view2131297365;

    public PartnerEarningDetailActivity_ViewBinding(PartnerEarningDetailActivity target) {
        // With no source given, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PartnerEarningDetailActivity_ViewBinding(final PartnerEarningDetailActivity target, View source) {
        this.target = target;

        View view;
        // The date label is both a bound field and a click target, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.text_select_time, "field 'mSelectTimeText' and method 'onDateSelectClick'");
        target.mSelectTimeText = Utils.castView(view, R.id.text_select_time, "field 'mSelectTimeText'", TextView.class);
        view2131297365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateSelectClick(p0);
            }
        });
        target.mTotalMoneyText = Utils.findRequiredViewAsType(source, R.id.text_total_money, "field 'mTotalMoneyText'", TextView.class);
    }

    @Override
    public void unbind() {
        PartnerEarningDetailActivity target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectTimeText = null;
        target.mTotalMoneyText = null;

        view2131297365.setOnClickListener(null);
        view2131297365 = null;
    }
}
