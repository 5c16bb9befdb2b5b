/*
 * Builds a centered dialog for swapping one dish. It shows the original dish's price, position and
 * name, and lists candidate dishes with ReplaceDishViewHolder rows. On confirm it reads a saved
 * list under the key option_list and passes it to the static RepalceListener.
 * SaveObjectUtils.clearObject runs when the dialog is created, before the list is shown. Cancel
 * only dismisses.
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

/**
 * 更换菜品Dialog
 */
public class ReplaceDishDialog extends Dialog {

    public ReplaceDishDialog(Context context) {
        super(context);
    }

    public ReplaceDishDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private OnCertainClickListenter oncertainClickListener;
        /**
         * Passed straight to the adapter in create, so it must be set before create.
         */
        private List<Dish> dishList;
        private Dish oriDish;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCertainButton(String text, OnCertainClickListenter listener) {
            this.oncertainClickListener = listener;
            return this;
        }

        public Builder setCertainButton(OnCertainClickListenter listener) {
            this.oncertainClickListener = listener;
            return this;
        }
        public Builder setCancelButton(String text, OnCancelClickListener listener) {
            return this;
        }

        public Builder setCancelButton(OnCancelClickListener listener) {
            return this;
        }

        public Builder setDishList(List<Dish> mDishList) {
            this.dishList = mDishList;
            return this;
        }

        public Builder setOriDish(Dish dish){
            this.oriDish = dish;
            return  this;
        }

        public ReplaceDishDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ReplaceDishDialog dialog = new ReplaceDishDialog(context, R.style.myDialogTheme);
            //设置内容
            View layout = inflater.inflate(R.layout.dialog_replace_dish, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.getWindow().setGravity(Gravity.CENTER); //可以设置显示的位置

            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
            // The window takes 90% of the window width and 80% of its height, truncated to int; on
            // a 1080 by 1920 px window that is 972 by 1536 px.
            p.width = (int) (PixelUtils.getWindowWidth(context) * 0.9);  //宽度设置为屏幕0.9
            p.height = (int) (PixelUtils.getWindowHeight(context) * 0.8);  //高度设置为屏幕0.8
            dialog.getWindow().setAttributes(p);

            // Without an original dish the position label keeps its layout text.
            if(oriDish != null){
                TextView textView = layout.findViewById(R.id.tv_position);
                // The price is cast to int, dropping any fraction, so a price of 38.5 with
                // position 3 reads 38元的【3、name】.
                String text = (int)oriDish.getPrice() + "元的【" + oriDish.position + "、" +oriDish.name + "】";
                textView.setText(text);
            }

            /**菜单列表**/
            RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
            // Runs before the adapter and the click handlers exist, so it precedes the option_list
            // read on confirm.
            SaveObjectUtils.clearObject(context);
            // Rows use the item_dish_replace layout bound through ReplaceDishViewHolder; the
            // layout manager is set right after the adapter, before the dialog is shown.
            EfficientRecyclerAdapter<Dish> adapter = new EfficientRecyclerAdapter<>(R.layout.item_dish_replace, ReplaceDishViewHolder.class, dishList);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            //取消按钮
            layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });
            //确定按钮
            layout.findViewById(R.id.tv_true).setOnClickListener(new View.OnClickListener() {
                // Dismisses first, then, only if a listener is registered, reads the stored list
                // and hands it over; the cast is unchecked, so whatever is stored under
                // option_list must be a List of Dish.
                public void onClick(View v) {
                    if (dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if(mReplaceListener != null){
                        List<Dish> mActList = (List<Dish>) SaveObjectUtils.readObject(context,"option_list");
                        mReplaceListener.delace(mActList);
                    }
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

    }
    /**
     * Static, so one listener is shared by every instance and stays referenced until reassigned;
     * it must be set before confirm is pressed or the selection is not delivered.
     */
    public static  RepalceListener mReplaceListener;

    public interface RepalceListener{
        void delace(List<Dish> dishList);
    }
    public interface OnCertainClickListenter {
        void onClick(DialogInterface dialog, String cityId, String cityName, String cityType);
    }

    public interface OnCancelClickListener {
        void onClick(DialogInterface dialog, String cityId, int party_id, long restaurant_id, String party_number, int count, long current_order_id);
    }
}
