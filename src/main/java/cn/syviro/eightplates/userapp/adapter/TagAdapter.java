/*
 * Supplies views for a flow-tag layout from a list the adapter owns. Each label comes from a
 * String item, a MallTag's tagName or a Sku's select_name. Through OnInitSelectedPosition it
 * reports that no tag starts out selected.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.entity.Sku;
import cn.syviro.eightplates.userapp.model.mall.MallDetail;
import cn.syviro.eightplates.userapp.widget.flowtag.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    /**
     * The list is created here and never replaced. getDataList returns it live, so edits made
     * through it do not trigger a notify.
     */
    private final List<T> mDataList;

    public TagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public boolean isEnabled(int position) {
        // When there is only one tag it is reported as disabled. With two or more, BaseAdapter's
        // default applies, which is enabled.
        if (getCount() == 1)
            return false;
        return super.isEnabled(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no state carries
        // over between positions.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_text, null);
        TextView tvTag = itemView.findViewById(R.id.tv_tag);
        T t = mDataList.get(position);
        // Items of any other type keep whatever text the layout defines.
        if (t instanceof String) {
            tvTag.setText((String) t);

        } else if (t instanceof MallDetail.MallTag) {
            tvTag.setText(((MallDetail.MallTag) t).tagName);
        }else if(t instanceof Sku){
            tvTag.setText(((Sku) t).select_name);
        }
        return itemView;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Returns false for every position, so no tag is preselected.
        return false;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void onlyAdd(T data) {
        mDataList.add(data);
        notifyDataSetChanged();

    }

    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();

    }

    /**
     * Clears first, then onlyAddAll appends and sends one change notification for both steps.
     */
    public void clearAndAddAll(List<T> data) {
        mDataList.clear();
        onlyAddAll(data);
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

}
