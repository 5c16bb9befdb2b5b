/*
 * Shows dictionary entries as checkboxes whose checked state lives in each SubDicBean's isChecked
 * field. A row click and a checkbox change both flip that field. Each then reports the bean and a
 * position to the single OnItemCheckedListener.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.comm.SubDicBean;

import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class CommentGroupAdapter extends EfficientRecyclerAdapter<SubDicBean> {
    private OnItemCheckedListener onItemCheckedListener;

    public CommentGroupAdapter() {
        super();
    }

    @Override
    public Class<? extends EfficientViewHolder<? extends SubDicBean>> getViewHolderClass(int viewType) {
        return TagsCheckedViewHolder.class;
    }

    @Override
    public void setOnItemClickListener(EfficientAdapter.OnItemClickListener<SubDicBean> listener) {
        // The handler installed here toggles isChecked and rebinds the row at the given position
        // so the checkbox matches. It then notifies onItemCheckedListener.
        super.setOnItemClickListener((efficientAdapter, view, arg, position) -> {
            arg.isChecked = !arg.isChecked;
            notifyItemChanged(position);
            if (CommentGroupAdapter.this.onItemCheckedListener != null) {
                CommentGroupAdapter.this.onItemCheckedListener.onItemChecked(arg, position);
            }
        });
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.onItemCheckedListener = listener;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_comment_group;
    }

    public class TagsCheckedViewHolder extends EfficientViewHolder<SubDicBean> {

        public TagsCheckedViewHolder(View v) {
            super(v);
        }

        @Override
        protected void updateView(Context context, SubDicBean subDicBean) {

            AppCompatCheckBox checkbox = findViewByIdEfficient(R.id.check_default);
            checkbox.setText(subDicBean.value);
            // The old listener is removed before setChecked, so a reused holder does not report
            // its previous bean during binding.
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setChecked(subDicBean.isChecked);
            // The position is captured once per bind, so it can go stale if rows move without this
            // row being rebound.
            int pos = getObjects().indexOf(subDicBean);
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The field is inverted rather than set from isChecked; binding made the box equal
                // to the field, so each change keeps the two in step.
                subDicBean.isChecked = !subDicBean.isChecked;
                if (CommentGroupAdapter.this.onItemCheckedListener != null) {
                    CommentGroupAdapter.this.onItemCheckedListener.onItemChecked(subDicBean, pos);
                }
            });
        }
    }

    public interface OnItemCheckedListener {
        void onItemChecked(SubDicBean subDicBean, int pos);
    }
}
