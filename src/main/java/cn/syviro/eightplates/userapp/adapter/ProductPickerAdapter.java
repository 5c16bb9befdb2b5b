/*
 * Shows a row of product tags from a MallTag list and keeps one of them selected. The selected
 * index is shared by two paths: binding paints the selected row red and every other row grey, and
 * a click on an unselected tag moves the selection. Once the selection has moved, the click
 * reports that tag to the registered OnBindClickListener.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.mall.MallDetail;

import java.util.List;

public class ProductPickerAdapter extends RecyclerView.Adapter<ProductPickerAdapter.MyViewHolder> {

    private List<MallDetail.MallTag> mDatas;
    private Context context;
    private OnBindClickListener onBindClickListener;
    private String url;

    /**
     * Starts at 0, so the first tag is highlighted before the user clicks anything.
     */
    private int selectedPos = 0;

    public ProductPickerAdapter(List<MallDetail.MallTag> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
    }

    public void setOnBindClickListener(OnBindClickListener onBindClickListener) {
        this.onBindClickListener = onBindClickListener;
    }

    public void clear() {
        mDatas.clear();
    }

    /**
     * notifyDataSetChanged rebinds every row, so the previously selected row turns grey and the
     * new one turns red in the same pass.
     */
    public void setSelectedPos(int pos) {
        this.selectedPos = pos;
        this.notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_tag, parent, false);
        return new MyViewHolder(view);
    }

    public void addAll(List<MallDetail.MallTag> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Example: with selectedPos 2, row 2 gets red text and a red stroke, and rows 0, 1 and 3
        // get grey.
        if (selectedPos == position) {
            holder.textView.setTextColor(0xffff0000);
            holder.textView.setBackgroundResource(R.drawable.btn_bg_red_stroke);
        } else {
            holder.textView.setTextColor(0xff888888);
            holder.textView.setBackgroundResource(R.drawable.btn_bg_grey_stroke);
        }
        // Concatenating with "" turns a null tagName into the text "null" instead of passing null
        // to setText.
        holder.textView.setText(mDatas.get(position).tagName + "");
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time. Clicking the tag that is already
                // selected does nothing, so the listener fires only when the selection changes.
                if (selectedPos != position) {
                    setSelectedPos(position);
                    // The listener runs after the selection and redraw have been requested, so it
                    // sees the new selectedPos.
                    onBindClickListener.onBind(mDatas.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public MyViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text_name);
        }
    }

    public interface OnBindClickListener {
        void onBind(MallDetail.MallTag data);
    }
}
