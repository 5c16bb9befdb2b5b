/*
 * Binds one item in the shopping cart. A type 3 item shows its description in place of the
 * quantity controls. Other items show a count with minus and plus buttons that change object.count
 * in place, refresh the row's text, and post "dish" on the default RxBus. Pressing minus at a
 * count of 1 opens a confirmation dialog; confirming drops the count to 0, posts "dish" and
 * removes the item from the adapter.
 */
package cn.syviro.eightplates.userapp.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Dish;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.text.DecimalFormat;

public class ShopCardViewHolder extends EfficientViewHolder<Dish> {

    public ShopCardViewHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(final Context context, final Dish object) {
        TextView tvDetails = findViewByIdEfficient(R.id.tv_details);
        final View ivReduce = findViewByIdEfficient(R.id.iv_reduce);
        final View ivPlus = findViewByIdEfficient(R.id.iv_plus);
        final TextView tvNum = findViewByIdEfficient(R.id.tv_num);
        final TextView tvPrice = findViewByIdEfficient(R.id.tv_price);
        // Type 3 items hide the quantity controls and show the description instead; the minus and
        // plus listeners below are still attached to the hidden views.
        if (object.type == 3) {
            ivReduce.setVisibility(View.GONE);
            ivPlus.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            tvDetails.setVisibility(View.VISIBLE);
            tvDetails.setText(object.description + "");

        } else {
            ivReduce.setVisibility(View.VISIBLE);
            ivPlus.setVisibility(View.VISIBLE);
            tvDetails.setVisibility(View.GONE);
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(object.count + "");

        }

        setText(R.id.tv_name, object.name+"");
        final DecimalFormat format = new DecimalFormat("######0.00");
        // The line price is count times unit price with two decimals: count 2 at price 12.5 shows
        // "¥25.00".
        tvPrice.setText("¥" + format.format(object.count * object.price));
        findViewByIdEfficient(R.id.iv_reduce).setOnClickListener((v) -> {
            // A count of 1 is never decremented here; going below 1 goes through the dialog, which
            // removes the item.
            if (object.count == 1) {
                // The dialog is built once per holder, on the first minus press at count 1, and
                // reused on later presses.
                if (mNormalDialog == null) {
                    initDialog();
                }
                mNormalDialog.show();
            } else {
                object.count--;
                tvNum.setText(String.valueOf(object.count));
                tvPrice.setText("¥" + format.format(object.count * object.price));
                // The string "dish" is posted after each change so that subscribers on the default
                // RxBus can react to the new count.
                RxBus.getDefault().post("dish");
            }

        });
        findViewByIdEfficient(R.id.iv_plus).setOnClickListener((v) -> {
            object.count++;
            tvNum.setText(String.valueOf(object.count));
            tvPrice.setText("¥" + format.format(object.count * object.price));
            RxBus.getDefault().post("dish");
        });
    }

    /**
     * The dialog is holder-owned and created lazily by initDialog.
     */
    private NormalDialog mNormalDialog;

    /**
     * initDialog already calls show() in its builder chain, before the caller's own show() runs.
     */
    private void initDialog() {
        mNormalDialog = new NormalDialog(getContext());
        mNormalDialog.content("确认要删除该商品吗？").showAnim(new BounceTopEnter()).show();
        mNormalDialog.setOnBtnClickL(
                new OnBtnClickL() {
                    // The first button only dismisses the dialog and leaves the count at 1.
                    @Override
                    public void onBtnClick() {
                        mNormalDialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        mNormalDialog.dismiss();
                        // getObject() returns the item bound to this holder at confirm time, not
                        // the object captured when the dialog was first built, so a reused dialog
                        // acts on the current row.
                        final Dish dish = getObject();
                        dish.count--;
                        // The count goes to 0 and "dish" is posted before the item leaves the
                        // adapter, so subscribers see the zero count first.
                        RxBus.getDefault().post("dish");
                        getAdapter().remove(dish);
                    }
                });
    }
}
