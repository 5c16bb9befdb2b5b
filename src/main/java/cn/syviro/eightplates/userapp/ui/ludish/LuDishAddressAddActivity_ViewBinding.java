/*
 * Looks up the address form's views by id, assigns them and three string resources to the
 * activity's fields, and sends save button taps to onSaveClick through a debouncing listener.
 * unbind clears the view fields and the click listener, and may run only once.
 */
package cn.syviro.eightplates.userapp.ui.ludish;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.widget.UIsTableView;

public class LuDishAddressAddActivity_ViewBinding implements Unbinder {
    private LuDishAddressAddActivity target;

    private View view7f09007b;

    public LuDishAddressAddActivity_ViewBinding(LuDishAddressAddActivity target) {
        // Searches for the ids under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LuDishAddressAddActivity_ViewBinding(final LuDishAddressAddActivity target, View source) {
        this.target = target;

        View view;
        target.mUiTableView = Utils.findRequiredViewAsType(source, R.id.ui_table_view, "field 'mUiTableView'", UIsTableView.class);
        target.mUiTableDefault = Utils.findRequiredViewAsType(source, R.id.ui_table_default, "field 'mUiTableDefault'", UIsTableView.class);
        target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mAddressEdit'", EditText.class);
        // The button is also kept in view7f09007b so unbind can remove its click listener.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mSaveBtn' and method 'onSaveClick'");
        target.mSaveBtn = Utils.castView(view, R.id.btn_save, "field 'mSaveBtn'", Button.class);
        view7f09007b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // The strings are resolved once here; unbind leaves them in place.
        target.mInputPlease = res.getString(R.string.input_please);
        target.mSelectPlease = res.getString(R.string.select_please);
        target.mSetDefault = res.getString(R.string.address_set_default);
    }

    @Override
    public void unbind() {
        LuDishAddressAddActivity target = this.target;
        if (target == null) {
            // A second call throws, since the first set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mUiTableView = null;
        target.mUiTableDefault = null;
        target.mAddressEdit = null;
        target.mSaveBtn = null;

        view7f09007b.setOnClickListener(null);
        view7f09007b = null;
    }
}
