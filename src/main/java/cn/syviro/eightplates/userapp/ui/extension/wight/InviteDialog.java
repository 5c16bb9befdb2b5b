/*
 * Dialog for entering an invitee's name and phone. bindView finds the two fields and wires the
 * confirm text and the contact icon to the listener passed to the constructor. The caller reads
 * the typed values back through the two getters, and the contact handler receives the same fields
 * so it can fill them in.
 */
package cn.syviro.eightplates.userapp.ui.extension.wight;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syviro.eightplates.library.widget.dialog.BaseDialog;
import cn.syviro.eightplates.userapp.R;

public class InviteDialog extends BaseDialog{

    public InviteDialogOnclickListner listner;
    private EditText etPhoneValue;
    private EditText etNameValue;

    /**
     * Both fields are null until bindView has run, since they are looked up only there.
     */
    public EditText getEtPhoneValue() {
        return etPhoneValue;
    }

    public EditText getEtNameValue() {
        return etNameValue;
    }

    public InviteDialog(InviteDialogOnclickListner listner) {
        this.listner = listner;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        TextView tvTrue = view.findViewById(R.id.tv_true);
        ImageView ivContacter = view.findViewById(R.id.iv_contacter);
        etPhoneValue = view.findViewById(R.id.et_phone_value);
        etNameValue = view.findViewById(R.id.et_name_value);

        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes only when a listener exists, and only after takeTrue returns,
                // so takeTrue can still read the fields through the getters.
                if (listner != null){
                    listner.takeTrue();
                    dismiss();
                }
            }
        });

        ivContacter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listner != null){
                    // The dialog stays open here, so the listener can write a chosen contact's
                    // name and phone into the fields.
                    listner.selectContacter(etNameValue, etPhoneValue);
                }
            }
        });
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.add_invite_dialog;
    }

    @Override
    protected String getDialogTag() {
        return InviteDialog.class.getSimpleName();
    }

    public interface InviteDialogOnclickListner {
        void takeTrue();
        void selectContacter(EditText nameEt, EditText phone);
    }

}
