/*
 * Builds a centered confirmation dialog for deleting a dish. The Builder collects the dish, and
 * create() inflates the layout and writes the dish name into the prompt. The confirm button
 * dismisses the dialog and then reports the dish through the static mCloseListener, while cancel
 * only dismisses. Because that listener is static, one registration serves every dialog built
 * here, and whichever listener was assigned last receives the callback.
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
import cn.syviro.eightplates.userapp.model.entity.Dish;

import java.util.List;

public class CloseDishDialog extends Dialog {
    /**
     * Shared by all instances and assigned from outside; when it is null, confirming just closes
     * the dialog.
     */
    public static CLoseListener mCloseListener;

    public CloseDishDialog(Context context) {
        super(context);
    }

    public CloseDishDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private OnCertainClickListenter oncertainClickListener;
        private List<Dish> dishList;
        /**
         * May stay null, in which case the prompt keeps the layout's own text and close() receives
         * null.
         */
        private Dish oriDish;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCertainButton(String textId, final OnCertainClickListenter listener) {
            oncertainClickListener = listener;
            return this;
        }

        public Builder setCertainButton(final OnCertainClickListenter listener) {
            oncertainClickListener = listener;
            return this;
        }

        public Builder setDishList(List<Dish> path) {
            dishList = path;
            return this;
        }

        public Builder setOriDish(Dish dish) {
            oriDish = dish;
            return this;
        }

        public Builder setCancelButton(final OnCancelClickListener listener) {
            return this;
        }

        public Builder setCancelButton(String textId, final OnCancelClickListener listener) {
            return this;
        }

        public CloseDishDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses the app's myDialogTheme style instead of the default dialog theme.
            final CloseDishDialog dialog = new CloseDishDialog(context, R.style.myDialogTheme);
            View layout = inflater.inflate(R.layout.dialog_close_dish, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Width is 90% of the window width, truncated: a 1080-pixel window gives 972.
            params.width = (int) (PixelUtils.getWindowWidth(context) * 0.9);
            dialog.getWindow().setAttributes(params);
            if (oriDish != null) {
                TextView tv_tips = layout.findViewById(R.id.tv_tips);
                // The name is wrapped in the 【】 brackets inside the question, so a dish named Fish
                // appears as 【Fish】.
                tv_tips.setText("确定删除菜品【" + oriDish.name + "】吗？");
            }

            layout.findViewById(R.id.tv_true)
            .setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View arg0) {
                    // Dismissing comes before the listener, so the callback sees the dialog
                    // already closed.
                    if (dialog.isShowing()) dialog.dismiss();
                    if (null != mCloseListener)
                        mCloseListener.close(oriDish);
                }
            });
            layout.findViewById(R.id.tv_cancel).setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View arg0) {
                    if (dialog.isShowing()) dialog.dismiss();
                }
            });
            // The inflated layout ends up as the dialog's content view.
            dialog.setContentView(layout);
            return dialog;
        }
    }

    public interface OnCertainClickListenter {
        void onClick(DialogInterface dialog, String data1, String data2,
                     String data3);
    }

    public interface OnCancelClickListener {
        void onClick(DialogInterface dialog, String data1, int data2,
                     long data3, String data4, int data5, long data6);
    }

    /**
     * Receives the dish that was passed to setOriDish when confirm is tapped.
     */
    public interface CLoseListener {
        void close(Dish oriDish);
    }
}
