/*
 * Builds a bottom-anchored picker dialog that lists price options in a CityPickerLayout in price
 * mode. The builder collects either PackagePrice objects or plain strings. create then inflates
 * the layout, fills the picker's left column, sizes the window and wires the confirm and close
 * buttons. On confirm, the selected left text is mapped back to a PackagePrice by matching its
 * cached unit string, and both listeners are told.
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
import cn.syviro.eightplates.userapp.model.party.PackagePrice;
import cn.syviro.eightplates.userapp.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class PriceDialog extends Dialog {

    public PriceDialog(Context context) {
        super(context);
    }

    public PriceDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder{

        private Context context;
        private List<PackagePrice> mDataList = new ArrayList<>();
        private List<String> mTextList = new ArrayList<>();
        private OnCertainClickListenter oncertainClickListener;
        /**
         * Set only in create; getSelectPrice reads it, so it refers to the last dialog this
         * builder created.
         */
        private CityPickerLayout cpl;
        private OnPriceSelectListener onPriceSelectListener;
        /**
         * When set, overrides the default first-entry selection made in create.
         */
        private String leftChoosedData;

        public Builder(Context context){
            this.context = context;
        }

        public Builder setLeftChoosedData(String city){
            this.leftChoosedData = city;
            return this;
        }

        public Builder setCertainButton(OnCertainClickListenter listener){
            this.oncertainClickListener = listener;
            return this;
        }

        public Builder setOnPriceSelectListener(OnPriceSelectListener listener){
            this.onPriceSelectListener = listener;
            return this;
        }

        public Builder priceList(List<PackagePrice> data){
            mDataList.clear();
            if(data != null){
                for(PackagePrice price : data){
                    // Caches the unit text in the public field of each passed object itself,
                    // because getPriceText and getSelectPrice compare by that field.
                    price.priceUnit = price.getPriceUnit();
                    mDataList.add(price);
                }
            }
            return this;
        }

        /**
         * Returns the first price whose cached unit equals the picker's left text, or null when
         * none matches, as when the picker was filled from the plain string list.
         */
        private PackagePrice getSelectPrice(){
            for(PackagePrice price : mDataList){
                if(price.priceUnit.equals(cpl.getLeftText())){
                    return price;
                }
            }
            return null;
        }

        private List<String> getPriceText(){
            List<String> textList = new ArrayList<>();
            for(PackagePrice price : mDataList){
                textList.add(price.priceUnit);
            }
            return textList;
        }

        public Builder setPriceTexts(List<String> data){
            // Replaces the list reference rather than copying it, and is consulted only when no
            // PackagePrice data was given.
            this.mTextList = data;
            return this;
        }

        public PriceDialog create(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PriceDialog dialog =  new PriceDialog(context, R.style.myDialogTheme);
            View layout = inflater.inflate(R.layout.dialog_price, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM); //可以设置显示的位置
            cpl = layout.findViewById(R.id.city_picker);
            cpl.setbPrice(true);
            // PackagePrice data takes precedence over the plain text list; with neither, no left
            // data is set here.
            if(mDataList != null && mDataList.size() > 0){
                cpl.setLeftData(getPriceText());
                cpl.setLeftChoosedData(mDataList.get(0).priceUnit);
            }else if(!ValidateUtils.isListEmpty(mTextList)){
                cpl.setLeftData(mTextList);
                cpl.setLeftChoosedData(mTextList.get(0));
            }
            if(leftChoosedData != null){
                cpl.setLeftChoosedData(leftChoosedData);
            }

            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
            // The window is 300 dp tall and spans the full window width, anchored at the bottom by
            // the gravity set above.
            p.height = PixelUtils.dp2px(300, context);
            p.width = PixelUtils.getWindowWidth(context);
            dialog.getWindow().setAttributes(p);

            // Confirm does not dismiss; each listener receives the dialog and decides. The price
            // listener runs first, then the text listener with all three column texts.
            layout.findViewById(R.id.tv_certain).setOnClickListener(view -> {
                if(onPriceSelectListener != null){
                    onPriceSelectListener.onPriceSelect(dialog, getSelectPrice());
                }

                if(oncertainClickListener != null){
                    oncertainClickListener.onClick(dialog, cpl.getLeftText(),cpl.getMiddleText(),cpl.getRightText());
                }
            });

            layout.findViewById(R.id.iv_cancel).setOnClickListener(view -> {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

    }

    public interface OnCertainClickListenter{
        public void onClick(DialogInterface dialog,String left, String center, String right);
    }


    public interface OnPriceSelectListener{
        public void onPriceSelect(DialogInterface dialog, PackagePrice selectPrice);
    }
}
