/*
 * Builds a bottom-anchored dialog around a CityPickerLayout and reports the picker's three column
 * texts when the confirm view is tapped. Builder setters only store values, and nothing touches
 * any view until create() runs. create() inflates the layout, sizes the window, seeds the picker
 * with any preselected texts and wires the confirm and close views. The picker instance is kept in
 * the builder's cpl field, and the confirm handler reads that field at click time, so the texts
 * delivered are whatever the picker shows at the moment of the tap.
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
import android.widget.TextView;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;

import java.util.ArrayList;

public class NumberOfMealsDialog extends Dialog {




    public NumberOfMealsDialog(Context context) {
        super(context);
    }

    public NumberOfMealsDialog(Context context, int theme) {
        super(context, theme);
    }




    /**
     * Receives the dialog and the left, middle and right texts read from the picker when confirm
     * is tapped; the dialog is not dismissed for the listener, so it must call dismiss itself if
     * the dialog should close.
     */
    public interface OnCertainClickListenter {
        public void onClick(DialogInterface dialog,
                            String leftText, String middleText, String rightText);
    }

    public interface OnCancelClickListener{
        public void onClick(DialogInterface dialog,
                            String leftChoosedData,int leftPosition,long provinceId,
                            String middleChoosedData,int rightPosition,long cityId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private OnCertainClickListenter oncertainClickListener;
        private OnCancelClickListener onCancelClickListener;
        private boolean isArea;
        private boolean isAllCtiy;
        private boolean isSingler;
        private ArrayList<String> leftData,rightData;
        private String leftChoosedData,middleChoosedData,rightChoosedData;
        private int leftPosition=1;
        private   int rightPosition=1;
        private CityPickerLayout cpl;
        /**
         * provinceId starts at 1 and cityId at -1; getProvinceId and getCityId return these stored
         * values, which create() does not update from the picker.
         */
        private long provinceId = 1,cityId=-1;
        private boolean isProvince = true;

        public Builder(Context context){
            this.context = context;
        }

        /**
         * A null value, the default, makes create() skip this column and leave the picker's own
         * selection in place.
         */
        public Builder setLeftChoosedData(String data){
            leftChoosedData = data;
            return this;
        }

        public Builder setMiddleChoosedData(String data){
            middleChoosedData = data;
            return this;
        }

        public Builder setRightChoosedData(String data){
            rightChoosedData = data;
            return this;
        }



        public Builder setProvince(boolean isProvince) {
            this.isProvince = isProvince;
            return this;
        }


        public Builder setTitle(int title){
            // Resolves the string resource through the builder's context at the time of the call,
            // so the context must already be usable here.
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setLeftPosition(int position){
            this.leftPosition = position;
            return this;
        }

        public Builder setRightPosition(int position){
            this.rightPosition = position;
            return this;
        }

        public Builder setTitle(String title){
            this.title=title;
            return this;
        }

        public Builder setIsArea(boolean bool){
            this.isArea = bool;
            return this;
        }

        public Builder setIsAllCtiy(boolean bool){
            this.isAllCtiy = bool;
            return this;
        }

        public Builder setLeftData(ArrayList<String> data){
            this.leftData = data;
            return this;
        }

        public Builder setRightData(ArrayList<String> data){
            this.rightData = data;
            return this;
        }

        public Builder setContentView(View view){
            this.contentView = view;
            return this;
        }

        public Builder setIsSingler(boolean bool){
            this.isSingler = bool;
            return this;
        }

        public Builder setCertainButton(String certainButtonText,OnCertainClickListenter listener){
            this.positiveButtonText = certainButtonText;
            this.oncertainClickListener = listener;
            return this;
        }

        /**
         * If no confirm listener is ever set, create() leaves the confirm view without any click
         * handler.
         */
        public Builder setCertainButton(OnCertainClickListenter listener){
            this.oncertainClickListener = listener;
            return this;
        }

        public Builder setCancelButton(String cancelButtonText, OnCancelClickListener listener){
            this.negativeButtonText = cancelButtonText;
            this.onCancelClickListener = listener;
            return this;
        }

        public Builder setCancelButton(OnCancelClickListener listener){
            this.onCancelClickListener = listener;
            return this;
        }

        public long getProvinceId(){return provinceId;}
        public Builder setProvinceId(long id){this.provinceId = id;return this;}

        public long getCityId() {
            return cityId;
        }
        /**
         * Must be called after every setter it depends on, because the preselected texts and
         * listeners are read only once, here.
         */
        public NumberOfMealsDialog create(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Uses the app's myDialogTheme style for the window.
            final NumberOfMealsDialog dialog = new NumberOfMealsDialog(context, R.style.myDialogTheme);
            //创建对话框布局
            View dialogView = inflater.inflate(R.layout.dialog_two,null);
            // Adds the inflated view at full size; FILL_PARENT behaves the same as MATCH_PARENT,
            // and setContentView at the end installs the same view as the dialog's content.
            dialog.addContentView(dialogView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);



            // Kept in the builder field so the confirm handler below can read the picker's current
            // texts when tapped.
            cpl = dialogView.findViewById(R.id.city_picker);
            cpl.setbNumOfMedia(true);
            // Each preselected text is applied only when it was set, so unset columns keep the
            // picker's defaults.
            if(leftChoosedData !=null){
                cpl.setLeftChoosedData(leftChoosedData);
            }
            if(middleChoosedData !=null){
                cpl.setMiddleChoosedData(middleChoosedData);
            }
            if (rightChoosedData !=null){
                cpl.setRightChoosedData(rightChoosedData);
            }

            android.view.WindowManager.LayoutParams lp = dialog.getWindow()
                    .getAttributes();
            // Fixes the window at 300 dp tall, for example 900 px at a screen density of 3.0, and
            // as wide as the window width reported by PixelUtils.
            lp.height = PixelUtils.dp2px(300,context);
            lp.width= PixelUtils.getWindowWidth(context);
            dialog.getWindow().setAttributes(lp);



            // The picker texts are fetched inside the click handler rather than here, so later
            // scrolling of the picker is reflected in the values passed on.
            if(oncertainClickListener!=null) {
                TextView messageCert = dialogView.findViewById(R.id.tv_certain);
                messageCert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       oncertainClickListener.onClick(dialog, cpl.getLeftText(),cpl.getMiddleText(),
                               cpl.getRightText());
                    }
                });
            }
            // The close icon only dismisses; no listener is notified.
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
