/*
 * Assigns mAccountTable in ApplyWithdrawActivity from the table_account view, throwing if it is
 * missing or is not a UIsTableView. unbind clears the field again and throws IllegalStateException
 * when called a second time.
 */
package cn.syviro.eightplates.userapp.ui.user.promotion;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

public class ApplyWithdrawActivity_ViewBinding implements Unbinder {
    private ApplyWithdrawActivity target;

    public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target) {
        // The window's decor view is the lookup root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target, View source) {
        this.target = target;

        target.mAccountTable = Utils.findRequiredViewAsType(source, R.id.table_account, "field 'mAccountTable'", UIsTableView.class);
    }

    @Override
    public void unbind() {
        ApplyWithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAccountTable = null;
    }
}
