/*
 * Connects a ParticipateActivitesDialog to its views. The constructor fills the three annotated
 * view fields and attaches debounced click handlers that route both close views to onCloseClick
 * and the inquiry button to onSubmitClick. unbind reverses each step, nulling the fields and
 * removing the handlers, and can succeed only once per instance.
 */
package cn.syviro.eightplates.userapp.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class ParticipateActivitesDialog_ViewBinding implements Unbinder {
    private ParticipateActivitesDialog target;

    /**
     * Holds the views that received click handlers, so unbind can remove those handlers again.
     */
    private View view7f090070;
    private View view7f090191;
    private View view7f090071;

    public ParticipateActivitesDialog_ViewBinding(ParticipateActivitesDialog target) {
        // Searches from the dialog window's decor view, so the layout must already be installed on
        // the window.
        this(target, target.getWindow().getDecorView());
    }

    public ParticipateActivitesDialog_ViewBinding(ParticipateActivitesDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.container = Utils.findRequiredViewAsType(source, R.id.boarder_container_layout, "field 'container'", LinearLayout.class);
        target.mAddDishTitle = Utils.findRequiredViewAsType(source, R.id.text_add_dish_tips, "field 'mAddDishTitle'", TextView.class);
        target.mDishesRv = Utils.findRequiredViewAsType(source, R.id.rv_dishes, "field 'mDishesRv'", RecyclerView.class);
        view7f090070 = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCloseClick'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap closes or submits only once.
        view7f090070.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view7f090191 = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onCloseClick'");
        view7f090191.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view7f090071 = Utils.findRequiredView(source, R.id.btn_inquery, "method 'onSubmitClick'");
        view7f090071.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        ParticipateActivitesDialog target = this.target;
        // A second unbind finds target already null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.mAddDishTitle = null;
        target.mDishesRv = null;

        view7f090070.setOnClickListener(null);
        view7f090070 = null;
        view7f090191.setOnClickListener(null);
        view7f090191 = null;
        view7f090071.setOnClickListener(null);
        view7f090071 = null;
    }
}
