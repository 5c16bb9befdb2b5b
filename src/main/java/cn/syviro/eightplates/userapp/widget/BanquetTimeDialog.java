/*
 * Builds a dialog anchored to the bottom of the screen where the user picks a month, a day and a
 * time of day on the three wheels of a CityPickerLayout, then passes the three chosen texts to a
 * confirm callback. Callers chain Builder setters to store the time window, the candidate times
 * and any preselected values, then call create(). create() inflates the layout, switches the
 * picker to time mode and hands the stored values over in a fixed order. The confirm handler reads
 * the wheels when clicked, and the close icon dismisses the dialog.
 */
package cn.syviro.eightplates.userapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;

import java.util.List;

public class BanquetTimeDialog extends Dialog {

    public BanquetTimeDialog(Context context) {
        super(context);
    }

    public BanquetTimeDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters only store values and return the builder for chaining. Nothing reaches a view until
     * create(), and each create() inflates a new layout and replaces cpl with its picker.
     */
    public static class Builder {

        private Context context;
        private String positiveButtonText, negativeButtonText;
        private OnCertainClickListenter oncertainClickListener;
        private OnCancelClickListener onCancelClickListener;
        private View contentView;
        private String title, leftChoosedData, middleChoosedData, rightChoosedData;
        private int leftPosition = 1;
        private int rightPosition = 1;

        private long provinceId = 1;
        private long cityId = -1;
        private boolean isArea;
        private boolean isProvince = true;
        private boolean isAllCtiy;

        private List<String> leftData, rightData;

        private CityPickerLayout cpl;

        private boolean isSingler;

        private long maxEndTime, minStartTime;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLeftChoosedData(String data) {
            this.leftChoosedData = data;
            return this;
        }

        public Builder setMiddleChoosedData(String data) {
            this.middleChoosedData = data;
            return this;
        }

        public Builder setRightChoosedData(String data) {
            this.rightChoosedData = data;
            return this;
        }

        public Builder setProvince(boolean p) {
            this.isProvince = p;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setLeftPosition(int p) {
            this.leftPosition = p;
            return this;
        }

        public Builder setRightPosition(int p) {
            this.rightPosition = p;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIsArea(boolean b) {
            this.isArea = b;
            return this;
        }

        public Builder setIsAllCtiy(boolean b) {
            this.isAllCtiy = b;
            return this;
        }

        /**
         * 设置数据
         */
        public Builder setLeftData(List<String> data) {
            this.leftData = doWithTime(data);
            return this;
        }

        /**
         * 设置数据
         */
        public Builder setRightData(List<String> data) {
            // Entries must read hour:minute, since the picker splits each on ':' and keeps only
            // those whose time on the chosen day lies inside the window.
            this.rightData = doWithTime(data);
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setIsSingler(boolean b) {
            this.isSingler = b;
            return this;
        }

        /**
         * 时间选择逻辑设置
         */
        public Builder setPickTime(long startMillis, long endMillis) {
            // Both values are offsets in milliseconds, not absolute instants; the picker adds them
            // to the current time whenever it builds its lists. For example, 0 and 7 * 24 * 3600 *
            // 1000 offer times from now up to one week from now.
            this.minStartTime = startMillis;
            this.maxEndTime = endMillis;
            return this;
        }

        public Builder setCertainButton(String text, OnCertainClickListenter listener) {
            this.positiveButtonText = text;
            this.oncertainClickListener = listener;
            return this;
        }

        public Builder setCertainButton(OnCertainClickListenter listener) {
            this.oncertainClickListener = listener;
            return this;
        }

        public Builder setCancelButton(String text, OnCancelClickListener listener) {
            this.negativeButtonText = text;
            this.onCancelClickListener = listener;
            return this;
        }

        public Builder setCancelButton(OnCancelClickListener listener) {
            this.onCancelClickListener = listener;
            return this;
        }

        public long getProvinceId() {
            return provinceId;
        }

        public Builder setProvinceId(long provinceId) {
            this.provinceId = provinceId;
            return this;
        }

        /**
         * Returns the list it is given, null included, so setLeftData and setRightData keep the
         * caller's list object rather than a copy.
         */
        private List<String> doWithTime(List<String> times) {
            if (times == null) {
                return null;
            }
            return times;
        }

        public long getCityId() {
            return cityId;
        }

        public BanquetTimeDialog create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final BanquetTimeDialog dialog = new BanquetTimeDialog(context, R.style.myDialogTheme);
            View layout = inflater.inflate(R.layout.dialog_time, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Bottom gravity plus the full window width set below lays the dialog out as a strip
            // along the bottom edge.
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            cpl = layout.findViewById(R.id.city_picker);

            // The offsets must reach the picker before setbTime, because setbTime rebuilds every
            // wheel at once and the month, day and time lists are computed from that window.
            cpl.setPickTimeOffset(minStartTime, maxEndTime);
            cpl.setbTime(true);

            // Has to follow setbTime, which clears the picker's lists. The rebuild triggered here
            // is the first one with candidate times, so only now are months without any allowed
            // time trimmed.
            if (rightData != null) {
                cpl.setRightData(rightData);
            }
            // Each chosen value triggers another full rebuild that selects the exactly matching
            // entry; a value matching nothing leaves that wheel at its first entry.
            if (leftChoosedData != null) {
                cpl.setLeftChoosedData(leftChoosedData);
            }
            if (middleChoosedData != null) {
                cpl.setMiddleChoosedData(middleChoosedData);
            }
            if (rightChoosedData != null) {
                cpl.setRightChoosedData(rightChoosedData);
            }


            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = PixelUtils.dp2px((float) 300, context); // 高度
            lp.width = PixelUtils.getWindowWidth(context); // 宽度

            dialog.getWindow().setAttributes(lp);

            // The confirm button gets a handler only when a listener was given. The handler does
            // not dismiss the dialog, so the listener receives the dialog and closes it itself.
            if (oncertainClickListener != null) {
                TextView certainButton = (TextView) layout
                        .findViewById(R.id.tv_certain);
                certainButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Texts are read at click time, and each is null when its wheel's list is
                        // empty.
                        oncertainClickListener.onClick(dialog, cpl.getLeftText(), cpl.getMiddleText(), cpl.getRightText());
                    }
                });
            }

            View iv = layout.findViewById(R.id.iv_cancel);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(layout);
            return dialog;
        }
    }

    // 取消按钮
    public interface OnCancelClickListener {
        public void onClick(DialogInterface dialog, String province, int provinceId, long provinceCode, String city, int cityId, long cityCode);
    }

    // 确定按钮
    public interface OnCertainClickListenter {
        /**
         * In this dialog the three strings are the month, day and time texts of the left, middle
         * and right wheels, in that order.
         */
        public void onClick(DialogInterface dialog, String province, String city, String area);
    }

}
