/*
 * Builds a dialog 80% of the window wide with a single confirm view that forwards to an optional
 * listener. The listener is read from the builder when the view is tapped, so one set on the same
 * builder after create() is still used. The confirm view does not dismiss the dialog itself.
 */
package cn.syviro.eightplates.userapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;

public class PayOKDialog extends Dialog {




    public PayOKDialog(Context context) {
        super(context);
    }

    public PayOKDialog(Context context, int theme) {
        super(context, theme);
    }




    public interface OnCertainClickListenter {
        public void onClick(DialogInterface dialog);
    }

    public static class Builder {
        private Context context;
        private OnCertainClickListenter onCertainClickListenter;
        public Builder setOnCertainClickListener(OnCertainClickListenter listener){
            this.onCertainClickListenter = listener;
            return this;
        }

        public Builder(Context context){
            this.context = context;
        }

        public PayOKDialog create(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            final PayOKDialog dialog = new PayOKDialog(context, R.style.myDialogTheme);
            //创建对话框布局
            View dialogView = inflater.inflate(R.layout.pay_ok_dialog,null);
            dialog.addContentView(dialogView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.FILL_PARENT));
            android.view.WindowManager.LayoutParams lp = dialog.getWindow()
                    .getAttributes();
            // For example, a 1080 px window gives an 864 px dialog; the cast drops any fraction.
            lp.width= (int) (PixelUtils.getWindowWidth(context)*0.8);
            dialog.getWindow().setAttributes(lp);
            dialogView.findViewById(R.id.tv_certain).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener a tap does nothing and the dialog stays open.
                    if(onCertainClickListenter!=null) {
                        onCertainClickListenter.onClick(dialog);
                    }
                }
            });
            // Installs the same view added above as the dialog's content.
            dialog.setContentView(dialogView);
            return dialog;
        }
    }

}
