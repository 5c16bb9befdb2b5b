/*
 * Binds MallSettlementActivity's eight views and its two click targets, btn_topay to onPay and
 * rl_address to rl_address. It uses the decor view when only the activity is given. A lookup fails
 * if a required id is missing. The clickable views are kept so unbind can remove their listeners
 * and then null every bound field.
 */
package cn.syviro.eightplates.userapp.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class MallSettlementActivity_ViewBinding implements Unbinder {
    private MallSettlementActivity target;

    /**
     * Kept only so unbind can detach the listeners set on these two views.
     */
    private View view2131296384;
    private View view2131296995;

    public MallSettlementActivity_ViewBinding(MallSettlementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MallSettlementActivity_ViewBinding(final MallSettlementActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.text_myname = Utils.findRequiredViewAsType(source, R.id.text_myname, "field 'text_myname'", TextView.class);
        target.text_tele = Utils.findRequiredViewAsType(source, R.id.text_tele, "field 'text_tele'", TextView.class);
        target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
        target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
        target.text_tip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text_tip'", TextView.class);
        target.image_right = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'image_right'", ImageView.class);
        target.image_arrow_right = Utils.findRequiredViewAsType(source, R.id.image_arrow_right, "field 'image_arrow_right'", ImageView.class);
        // btn_topay and rl_address have no fields in the activity; only their listeners are set,
        // and debouncing keeps a quick double tap from submitting the order twice.
        view = Utils.findRequiredView(source, R.id.btn_topay, "method 'onPay'");
        view2131296384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'rl_address'");
        view2131296995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_address();
            }
        });
    }

    @Override
    public void unbind() {
        MallSettlementActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.text_myname = null;
        target.text_tele = null;
        target.text_address = null;
        target.text_money = null;
        target.text_tip = null;
        target.image_right = null;
        target.image_arrow_right = null;

        // Removing the listeners drops their hold on the activity through target.
        view2131296384.setOnClickListener(null);
        view2131296384 = null;
        view2131296995.setOnClickListener(null);
        view2131296995 = null;
    }
}
