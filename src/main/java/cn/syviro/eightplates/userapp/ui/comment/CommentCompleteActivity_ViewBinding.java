/*
 * Binds the share row of CommentCompleteActivity into its rlShare field and sends clicks on it to
 * onClick. The view is kept here so unbind can detach the listener after clearing the field.
 */
package cn.syviro.eightplates.userapp.ui.comment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class CommentCompleteActivity_ViewBinding implements Unbinder {
    private CommentCompleteActivity target;

    private View rlShareView;

    public CommentCompleteActivity_ViewBinding(CommentCompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommentCompleteActivity_ViewBinding(final CommentCompleteActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup: the layout must contain rl_share as a RelativeLayout, or binding
        // throws.
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
        target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        rlShareView = view;
        // Debounced, so rapid repeat taps do not open several share popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        CommentCompleteActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlShare = null;

        // Detaches the listener so later clicks do not reach the unbound activity.
        rlShareView.setOnClickListener(null);
        rlShareView = null;
    }
}
