/*
 * Builds a large centered dialog listing candidate dishes, shown through ReplaceDishViewHolder
 * rows, to swap in for an original dish. The Builder collects the list, the original dish and a
 * confirm listener, and create wires them into a themed Dialog. On confirm the dialog dismisses
 * and calls the builder's listener. It then reads the list stored under option_list through
 * SaveObjectUtils and hands it to the static mReplaceListener, which all instances share and which
 * is set apart from the Builder.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.ReplaceDishViewHolder;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.utils.SaveObjectUtils;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.List;

public class AddDishDishDialog extends Dialog {

    public AddDishDishDialog(Context context, int theme) {
        super(context, theme);
    }

    public AddDishDishDialog(Context context) {
        super(context);
    }

    public interface RepalceListener{
        void delace(List<Dish> listDish);
    }

    /**
     * Because this field is static, whatever was last assigned receives the result from every
     * dialog built here, and it keeps that reference until it is reassigned.
     */
    public static RepalceListener mReplaceListener;

    public static class Builder {
        private Context context;
        private List<Dish> dishList;
        private Dish oriDish;

        private OnCertainClickListenter oncertainClickListener;//确定
        private String certainText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCertainButton(String text, final OnCertainClickListenter listener) {
            this.certainText = text;
            this.oncertainClickListener = listener;
            return this;
        }

        public Builder setCertainButton(final OnCertainClickListenter listener) {
            this.oncertainClickListener = listener;
            return this;
        }

        public Builder setDishList(List<Dish> dishList){
            this.dishList = dishList;
            return this;
        }

        public Builder setOriDish(Dish dish){
            this.oriDish = dish;
            return this;
        }

        public Builder setCancelButton(String text, final OnCancelClickListener listener) {
            return this;
        }

        public Builder setCancelButton(final OnCancelClickListener listener) {
            return this;
        }

        public AddDishDishDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final AddDishDishDialog dialog = new AddDishDishDialog(context, R.style.myDialogTheme);
            View layout = inflater.inflate(R.layout.dialog_adddish, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.FILL_PARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Casting truncates: on a 1080 by 1920 window, this gives 972 by 1536 pixels.
            lp.width = (int) (PixelUtils.getWindowWidth(context) * 0.9);
            lp.height = (int) (PixelUtils.getWindowHeight(context) * 0.8);
            dialog.getWindow().setAttributes(lp);
            if (oriDish != null){
                TextView tvPosition = layout.findViewById(R.id.tv_position);
                // The price is cast to int, so 38.5 shows as 38. It is followed by the dish's
                // position and name inside 【】.
                tvPosition.setText(((int) oriDish.getPrice()) + "元的【" + oriDish.position + "、" + oriDish.name + "】");
            }

            RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
            // clearObject runs every time a dialog is created, before the rows are bound. The
            // confirm handler later reads option_list through the same utility.
            SaveObjectUtils.clearObject(context);
            EfficientRecyclerAdapter<Dish> adapter = new EfficientRecyclerAdapter<Dish>(R.layout.item_dish_replace, ReplaceDishViewHolder.class, dishList);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
            });

            layout.findViewById(R.id.tv_true).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal happens before either listener runs, so both listeners see a
                    // dialog that is no longer showing.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    if (oncertainClickListener != null) {
                        // certainText stays null when the one-argument setCertainButton was used,
                        // and the last two arguments are always null here.
                        oncertainClickListener.onClick(dialog, certainText, null, null);
                    }

                    if (mReplaceListener != null){
                        // The cast checks only that the stored value is a List, not the type of
                        // its elements.
                        List<Dish> objectList = (List<Dish>)SaveObjectUtils.readObject(context,"option_list");
                        mReplaceListener.delace(objectList);
                    }
                }
            });

            dialog.setContentView(layout);
            return dialog;
        }
    }

    public interface OnCertainClickListenter {
        void onClick(DialogInterface dialog, String buttonText, String textOne, String textTwo);
    }

    public interface OnCancelClickListener {
        void onClick(DialogInterface dialog, String buttonText, int buttonIndex, long objectId, String textOne, int textOneIndex, long textOneId);
    }
}
