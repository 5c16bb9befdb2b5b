/*
 * Shows a payment-success dialog built on BaseDialog, with an optional message and three actions.
 * Each action dismisses the dialog and then forwards to the matching callback on the registered
 * listener. The message and listener must be set before bindView runs, since that is where the
 * text and click handlers are wired.
 */
package cn.syviro.eightplates.userapp.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.syviro.eightplates.library.widget.dialog.BaseDialog;
import cn.syviro.eightplates.userapp.R;

public class OrderPayOkDialog extends BaseDialog {
    private String mMessage;
    public OrderPayOkOnclickListner listner;
    /**
     * Stores the listener and returns this for chaining; with a null listener the three views
     * still dismiss the dialog.
     */
    public OrderPayOkDialog setOrderPayOkDialog(OrderPayOkOnclickListner listner){
        this.listner=listner;
        return this;
    }

    @Override
    protected void bindView(View v, Bundle savedInstanceState) {
        TextView iv_back = v.findViewById(R.id.iv_back);
        TextView tv_message= v.findViewById(R.id.tv_message);
        // Without a message the text from the layout stays as it is.
        if(mMessage!=null){
            tv_message.setText(mMessage);
        }
        TextView look_balance= v.findViewById(R.id.look_balance);
        TextView perform_info= v.findViewById(R.id.perform_info);
        // The back view maps to doLookOrder; in every handler dismiss comes first, so the callback
        // runs after the dialog has been asked to close.
        iv_back.setOnClickListener(v1 -> {
            dismiss();
            if(listner!=null){
                listner.doLookOrder();
            }
        });
        look_balance.setOnClickListener(v1 -> {
            dismiss();
            if(listner!=null){
                listner.doLookBalance();
            }
        });
        perform_info.setOnClickListener(v1 -> {
            dismiss();
            if(listner!=null){
                listner.doPerformInfo();
            }
        });
    }

    /**
     * The message is stored and written to tv_message in bindView.
     */
    public OrderPayOkDialog setTvMessage(String message){
                mMessage =message;
        return this;
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.order_payok_dialog;
        }

    @Override
    protected String getDialogTag() {
                return "OrderPayOkDialog";
        }

public interface OrderPayOkOnclickListner{
    public void doLookBalance();
    public void doLookOrder();
    public void doPerformInfo();
}
}
