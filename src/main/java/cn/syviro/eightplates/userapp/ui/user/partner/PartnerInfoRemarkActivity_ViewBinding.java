/*
 * Binds the five views of PartnerInfoRemarkActivity: the remark list, its refresh layout, the save
 * button, the remark input and the call icon. Each is found by id in the given view and must exist
 * with the named type. No click handlers are attached here because the activity sets its own
 * listeners, so unbind only nulls the fields.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.syviro.eightplates.userapp.R;

/**
 * <p>Desc：我的团队>合伙人详情备注</p>
 */
public class PartnerInfoRemarkActivity_ViewBinding implements Unbinder {
    private PartnerInfoRemarkActivity target;

    public PartnerInfoRemarkActivity_ViewBinding(PartnerInfoRemarkActivity target) {
        // Without an explicit source, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PartnerInfoRemarkActivity_ViewBinding(PartnerInfoRemarkActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_extension_list, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_extension_list, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
        target.etMark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etMark'", EditText.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    }

    @Override
    public void unbind() {
        PartnerInfoRemarkActivity target = this.target;
        // Unbinding twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.btnSave = null;
        target.etMark = null;
        target.ivCall = null;
    }
}
