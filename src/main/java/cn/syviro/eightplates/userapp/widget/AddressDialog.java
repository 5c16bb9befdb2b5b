/*
 * Builds a dialog anchored to the bottom of the screen, full window width and a fixed height,
 * around a CompanyPickerLayout that has left, middle and right texts. The Builder gathers options
 * and listeners, and create reads them once. So values have to be set before create. create
 * inflates the layout, fills the picker's middle column from the list given to setLeftData, and
 * wires the buttons. Confirm passes the picker's three texts and its city id to the listener
 * without closing the dialog, while the cancel icon closes it.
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

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.Company;

import java.util.ArrayList;
import java.util.List;

public class AddressDialog extends Dialog {
    public AddressDialog(Context context, int theme) {
        super(context, theme);
    }

    public AddressDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private String title;

        private Context context;
        private String positiveButtonText;//确定
        private OnCertainClickListenter oncertainClickListener;//确定
        private String negativeButtonText;
        private OnCancelClickListener onCancelClickListener;//取消
        private View contentView;
        private boolean isSingler;
        private boolean isArea;
        private boolean isProvince = true;
        private boolean isAllCtiy;
        /**
         * provinceId starts at 1 and cityId at -1. getProvinceId and getCityId return these
         * builder fields, not the picker's current selection.
         */
        private long provinceId = 1;
        private long cityId = -1;
        /**
         * Assigned in create, so it refers to the picker of the most recently created dialog and
         * is null before create.
         */
        private CompanyPickerLayout cpl;
        private int leftPosition = 1;
        private int rightPosition = 1;



        private List<Company> leftData;
        private ArrayList<String> rightData;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setProvince(boolean b) {
            isProvince = b;
            return this;
        }

        public Builder setTitle(int resId) {
            title = (String)context.getText(resId);
            return this;
        }

        public Builder setLeftPosition(int left) {
            leftPosition = left;
            return this;
        }

        public Builder setRightPosition(int right) {
            rightPosition = right;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIsArea(boolean isArea) {
            this.isArea = isArea;
            return this;
        }

        public Builder setIsAllCtiy(boolean isAllCtiy) {
            this.isAllCtiy = isAllCtiy;
            return this;
        }

        public Builder setLeftData(List<Company> data) {
            leftData = data;
            return this;
        }

        public Builder setRightData(ArrayList<String> data) {
            rightData = data;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setIsSingler(boolean isSingler) {
            this.isSingler = isSingler;
            return this;
        }



        public Builder setCertainButton(String text,
                                        final OnCertainClickListenter listener) {
            this.positiveButtonText = text;
            this.oncertainClickListener = listener;
            return this;
        }

        public Builder setCertainButton(
                final OnCertainClickListenter listener) {
            this.oncertainClickListener = listener;
            return this;
        }


        public Builder setCancelButton(String text,
                                       final OnCancelClickListener listener) {
            this.negativeButtonText = text;
            this.onCancelClickListener = listener;
            return this;
        }

        public Builder setCancelButton(
                final OnCancelClickListener listener) {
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

        public long getCityId(){
            return cityId;
        }

        public AddressDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final AddressDialog dialog = new AddressDialog(context,
                    R.style.myDialogTheme);
            View layout = inflater.inflate(R.layout.dialog_address, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // The confirm handler reads this picker's texts and city id at click time, not at
            // create time.
            cpl = layout.findViewById(R.id.city_picker);

            if (leftData != null) {
                // The list given to setLeftData goes to the picker's middle column. With no list
                // set, this call is skipped.
                cpl.setMiddleData(leftData);
            }


            WindowManager.LayoutParams lp = dialog.getWindow()
                    .getAttributes();
            // The height comes from PixelUtils.dp2px(300f) and the width from the full window
            // width.
            lp.height = PixelUtils.dp2px(300f, context);
            lp.width = PixelUtils.getWindowWidth(context);
            dialog.getWindow().setAttributes(lp);

            // The confirm button is wired only if a listener was set before create. A listener set
            // afterwards is never attached.
            if (oncertainClickListener != null) {
                layout.findViewById(R.id.tv_certain).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog stays open after confirm, so the listener receives it
                                // and has to dismiss it if that is wanted.
                                oncertainClickListener.onClick(dialog,cpl.getLeftText(),cpl.getMiddleText(),cpl.getRightText(),cpl.getCityId());
                            }
                        });
            }

            layout.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });

            dialog.setContentView(layout);
            return dialog;
        }
    }

    public interface OnCertainClickListenter {
        /**
         * cityId is an int here, even though the builder keeps its ids as long.
         */
        void onClick(DialogInterface dialog, String left, String middle, String right, int cityId);
    }

    public interface OnCancelClickListener {
        void onClick(DialogInterface dialog, String buttonText, int buttonIndex, long objectId, String textOne, int textOneIndex, long textOneId);
    }
}
