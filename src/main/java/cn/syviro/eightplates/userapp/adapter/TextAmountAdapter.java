/*
 * Lists amount strings in a RecyclerView through the efficient-adapter library, with one layout
 * and one holder for every row. setSelectIndex records which index is highlighted and rebinds all
 * rows, and each holder compares its string's index with that selection.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.syviro.eightplates.userapp.R;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class TextAmountAdapter extends EfficientRecyclerAdapter<String> {

    /**
     * -1 matches no index, so no amount is highlighted until setSelectIndex is called.
     */
    private int mSelectPosition = -1;

    public TextAmountAdapter() {
        // Starts with no items. Amounts are added later through the library adapter.
        super(new String[0]);
    }

    @Override
    public Class<? extends EfficientViewHolder<? extends String>> getViewHolderClass(
            int position) {
        return TextAmountViewHolder.class;
    }

    public void setSelectIndex(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId(int position) {
        return R.layout.item_text_amount;
    }

    public class TextAmountViewHolder extends EfficientViewHolder<String> {

        public TextAmountViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(Context context, String obj) {
            setText(R.id.text_amount, obj);
            // The index comes from indexOf, which gives the first equal string. Example: with
            // ["10","20","10"] and selection 2, neither "10" row is highlighted, and with
            // selection 0 both are.
            int index = getObjects().indexOf(obj);
            if (mSelectPosition != index) {
                setBackgroundResource(R.id.text_amount, R.drawable.bg_edit_gray);
                setTextColor(R.id.text_amount, ContextCompat.getColor(context, R.color.font_gray));
            } else {
                setTextColor(R.id.text_amount, ContextCompat.getColor(context, R.color.font_accent));
                setBackgroundResource(R.id.text_amount, R.drawable.bg_red_round);
            }

        }
    }
}
