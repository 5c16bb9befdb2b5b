/*
 * Builds a bottom-anchored payment dialog that shows an amount, collects a password from a text
 * field and passes it to a confirm listener, with optional forgot-password and close actions. The
 * Builder only stores the listeners, the amount and the unit flag. create() inflates the layout,
 * formats the amount and wires the handlers, and the password length is checked when pay is
 * tapped. Paying does not dismiss the dialog; the listener receives it and decides.
 */
package cn.syviro.eightplates.userapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;

import java.text.DecimalFormat;

public class PayDialog extends Dialog {




    public PayDialog(Context context) {
        super(context);
    }

    public PayDialog(Context context, int theme) {
        super(context, theme);
    }




    /**
     * Called only with input of at least six characters; longer input is passed on as typed.
     */
    public interface OnCertainClickListenter {
        public void onClick(DialogInterface dialog, String password);
    }

    public interface OnForgetListener{
        public void onClick();
    }

    public static class Builder {
        private Context context;
        private OnForgetListener onForgetListener;
        private OnCertainClickListenter oncertainClickListener;
        /**
         * Amount to display; its unit is chosen by yuanUnit, which defaults to true.
         */
        private double money;
        private boolean yuanUnit = true;

        public Builder(Context context){
            this.context = context;
        }

        public Builder setCertainButton(OnCertainClickListenter listener){
            this.oncertainClickListener = listener;
            return this;
        }

        public Builder setOnForgetListener(OnForgetListener listener){
            this.onForgetListener = listener;
            return this;
        }

        public Builder setMoney(double money){
            this.money = money;
            return this;
        }

        public Builder yuanUnit(boolean bool){
            this.yuanUnit = bool;
            return this;
        }

        public PayDialog create(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            final PayDialog dialog = new PayDialog(context, R.style.myDialogTheme);
            //创建对话框布局
            View dialogView = inflater.inflate(R.layout.dialog_pay,null);
            dialog.addContentView(dialogView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.FILL_PARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            android.view.WindowManager.LayoutParams lp = dialog.getWindow()
                    .getAttributes();
            // Only the width is forced, to the full window width; the height comes from the
            // layout.
            lp.width= PixelUtils.getWindowWidth(context);
            dialog.getWindow().setAttributes(lp);

            TextView tvMoney = dialogView.findViewById(R.id.tv_money);
            EditText et = dialogView.findViewById(R.id.et);
            // In yuan the amount always shows two decimals, e.g. 12.5 becomes 12.50元 and 3.456
            // becomes 3.46元; otherwise the int cast truncates, so 12.9 shows as 12粮票.
            if(yuanUnit) {
                DecimalFormat df = new DecimalFormat("######0.00");
                tvMoney.setText(df.format(money) + "元");
            }else{
                tvMoney.setText((int)money + "粮票");
            }

            // Without a forget listener the tv_forget view gets no handler.
            if(onForgetListener!=null){
                dialogView.findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onForgetListener.onClick();
                    }
                });
            }

            if(oncertainClickListener!=null) {
                dialogView.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Shorter input shows a toast and returns before the listener is called,
                        // leaving the dialog open for another try.
                        String password = et.getText().toString();
                        if(password.length()<6){
                            Toast.makeText(context,"请输入6位支付密码",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        oncertainClickListener.onClick(dialog,password);

                    }
                });
            }
            // The close icon only dismisses; neither listener is told.
            dialogView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            dialog.setContentView(dialogView);
            return dialog;
        }
    }

}
