/*
 * Binds MallPayActivity's views and click handlers; the one-argument constructor searches the
 * window's decor view, and the other searches any root it is given. Each field view is looked up
 * by id and cast, failing if the id is missing. Every clickable view is kept in a field so unbind
 * can detach its listener. Clicks go through DebouncingOnClickListener to onPay, buy, rl_remain,
 * rl_ali and rl_wechat.
 */
package cn.syviro.eightplates.userapp.ui.mall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MallPayActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null means the bindings are already released.
     */
    private MallPayActivity target;

    /**
     * These five clickable views are held only so unbind can remove their listeners.
     */
    private View view2131296378;
    private View view2131297041;
    private View view2131296997;
    private View view2131297065;
    private View view2131296366;

    public MallPayActivity_ViewBinding(MallPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MallPayActivity_ViewBinding(final MallPayActivity target, View source) {
        this.target = target;

        View view;
        target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", SimpleDraweeView.class);
        target.image_remains = Utils.findRequiredViewAsType(source, R.id.image_remains, "field 'image_remains'", ImageView.class);
        target.image_alis = Utils.findRequiredViewAsType(source, R.id.image_alis, "field 'image_alis'", ImageView.class);
        target.image_wechats = Utils.findRequiredViewAsType(source, R.id.image_wechats, "field 'image_wechats'", ImageView.class);
        target.text_remain = Utils.findRequiredViewAsType(source, R.id.text_remain, "field 'text_remain'", TextView.class);
        target.text_money = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'text_money'", TextView.class);
        // btn_pay is both a field and a click target, so it is found once, cast for the field and
        // kept for unbind; btn_buy below works the same way.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onPay'");
        target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
        view2131296378 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot
        // start two payments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'buy'");
        target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
        view2131296366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buy();
            }
        });
        // The three payment rows have no field in the activity; only their listeners are attached.
        view = Utils.findRequiredView(source, R.id.rl_remain, "method 'rl_remain'");
        view2131297041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_remain();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ali, "method 'rl_ali'");
        view2131296997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_ali();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'rl_wechat'");
        view2131297065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_wechat();
            }
        });
    }

    @Override
    public void unbind() {
        MallPayActivity target = this.target;
        // Calling unbind a second time throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdv = null;
        target.image_remains = null;
        target.image_alis = null;
        target.image_wechats = null;
        target.text_remain = null;
        target.text_money = null;
        target.btn_pay = null;
        target.btn_buy = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // activity through target.
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
        view2131296366.setOnClickListener(null);
        view2131296366 = null;
        view2131297041.setOnClickListener(null);
        view2131297041 = null;
        view2131296997.setOnClickListener(null);
        view2131296997 = null;
        view2131297065.setOnClickListener(null);
        view2131297065 = null;
    }
}
