/*
 * Builds a centered dialog that shows one coupon: an alert line, the amount, a title, a remark and
 * the expiry. The Builder only stores values. create() inflates dialog_coupon, sizes the window,
 * copies each stored value into its TextView, and wires both buttons so that they simply dismiss
 * the dialog. Nothing is reported back to the caller.
 */
package cn.syviro.eightplates.userapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;

public class CouponDialog extends Dialog{
    public CouponDialog(Context context) {
        super(context);
    }

    public CouponDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String money;
        private String name;
        /**
         * Zero or a negative value means no expiry, and the dialog then shows 时间不限.
         */
        private long overTime;
        private String remark;
        private String alert;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMoney(String money){
            this.money = money;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder setAlert(String alert) {
            this.alert = alert;
            return this;
        }

        public Builder setOverTime(long overTime) {
            this.overTime = overTime;
            return this;
        }

        public CouponDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CouponDialog dialog = new CouponDialog(context, R.style.myDialogTheme);
            View layout = inflater.inflate(R.layout.dialog_coupon, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Width is 70% of the window width, truncated: a 1080-pixel window gives 756.
            params.width = (int) (PixelUtils.getWindowWidth(context) * 0.7);
            dialog.getWindow().setAttributes(params);

            TextView textLeft = layout.findViewById(R.id.tv_content);
            TextView textAmount = layout.findViewById(R.id.text_amount);
            TextView textCouponTitle = layout.findViewById(R.id.text_coupon_title);
            TextView textRemark = layout.findViewById(R.id.text_remark);
            TextView textExpireTime = layout.findViewById(R.id.text_expire_date);
            
            // alert is set as it is; the other text fields are converted to strings first.
            textLeft.setText(alert);
            // String.valueOf on a null money yields the text "null".
            textAmount.setText(String.valueOf(money));
            // Concatenating with an empty string turns a null name or remark into the text "null"
            // rather than throwing.
            textCouponTitle.setText("" + name);
            textRemark.setText("" + remark);
            String time;
            if(overTime > 0) {
                // The space between date and time becomes a line break, so the date shows above
                // the time.
                time = DateUtils.getStringByFormat(overTime, "yyyy-MM-dd HH:mm").replace(" ", "\n");
            } else {
                time = "时间不限";
            }
            textExpireTime.setText(time);

            layout.findViewById(R.id.tv_cancel)
                    .setOnClickListener(new android.view.View.OnClickListener() {

                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
            layout.findViewById(R.id.tv_certain).setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
