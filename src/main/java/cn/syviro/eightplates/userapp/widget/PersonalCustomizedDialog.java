/*
 * Shows a message dialog with a back icon: the caller supplies the back listener in the
 * constructor and the text through setTvMessage, and the bindView hook copies that text into the
 * layout and wires the icon to dismiss and then notify.
 */
package cn.syviro.eightplates.userapp.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syviro.eightplates.library.widget.dialog.BaseDialog;
import cn.syviro.eightplates.userapp.R;

public class PersonalCustomizedDialog extends BaseDialog {

    private String mMessage;
    public WatairOnclickListner listner;

    public PersonalCustomizedDialog(WatairOnclickListner listner) {
        this.listner = listner;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        ImageView iv_back = view.findViewById(R.id.iv_back);
        TextView tv_message = view.findViewById(R.id.tv_message);
        // The message is read only here, so setTvMessage must run before the view is bound for the
        // text to appear.
        tv_message.setText(mMessage);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listner.doBack();
            }
        });
    }

    public PersonalCustomizedDialog setTvMessage(String mMessage) {
        this.mMessage = mMessage;
        return this;
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.person_customized_dialog;
    }

    @Override
    protected String getDialogTag() {
        return "PersonalCustomizedDialog";
    }

    public interface WatairOnclickListner {
        void doBack();
    }
}
