/*
 * Connects ApplyPromoterActivity's annotated fields and click methods to its views. The
 * constructor finds each required view by id, assigns the three fields and attaches debouncing
 * listeners that call agree, tv_apply or tv_agreement. The four view fields keep the clicked views
 * so that unbind can detach their listeners after clearing the target's fields. unbind may run
 * only once, because a second call finds target null and throws IllegalStateException.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

public class ApplyPromoterActivity_ViewBinding implements Unbinder {
    private ApplyPromoterActivity target;

    private View view7f09017b;
    private View view7f0904e2;
    private View view7f0904e0;
    private View view7f0904e1;

    public ApplyPromoterActivity_ViewBinding(ApplyPromoterActivity target) {
        // Uses the window's decor view as the root for every lookup, so the activity's content
        // view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyPromoterActivity_ViewBinding(final ApplyPromoterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // iv is both a field and a click source; tv_agree below is bound to the same agree method,
        // so tapping either one toggles the same selection.
        view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'agree'");
        target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
        view7f09017b = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap does not call the target twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.agree(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply, "method 'tv_apply'");
        view7f0904e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_apply(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'agree'");
        view7f0904e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.agree(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'tv_agreement'");
        view7f0904e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_agreement(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyPromoterActivity target = this.target;
        // Guards against a second unbind, since the fields below were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_recommend = null;
        target.webView = null;
        target.iv = null;

        // Removing each listener drops the view's reference to the activity held by the anonymous
        // listener.
        view7f09017b.setOnClickListener(null);
        view7f09017b = null;
        view7f0904e2.setOnClickListener(null);
        view7f0904e2 = null;
        view7f0904e0.setOnClickListener(null);
        view7f0904e0 = null;
        view7f0904e1.setOnClickListener(null);
        view7f0904e1 = null;
    }
}
