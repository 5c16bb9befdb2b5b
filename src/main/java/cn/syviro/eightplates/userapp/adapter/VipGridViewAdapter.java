/*
 * Grid adapter for VIP plans. Each cell shows the fee, the title and the refund amount, and one
 * selected cell is drawn in red. Cells are recycled through convertView, with a ViewHolder kept in
 * the view's tag so the child views are looked up only once.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.vip.VipType;
import cn.syviro.eightplates.userapp.ui.vip.OpenVipActivity;

import java.util.List;

public class VipGridViewAdapter extends BaseAdapter {
    private List<VipType.VipBean> VIPDATA;
    /**
     * Defaults to 0, so the first plan is highlighted until setPosition is called.
     */
    private int selectPosition;
    private Context context;

    private class ViewHolder {
        TextView tvPrice;
        TextView tvFoodCoup;
        LinearLayout llRoot;
        TextView tvRefun;
    }

    public VipGridViewAdapter(List<VipType.VipBean> vipBeanList, OpenVipActivity openVipActivity) {
        this.VIPDATA = vipBeanList;
        this.context = openVipActivity;
    }

    /**
     * Redraws every cell so that only the new position is painted as selected.
     */
    public void setPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return VIPDATA.size();
    }

    @Override
    public Object getItem(int position) {
        return VIPDATA.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a freshly inflated view needs its children looked up. A recycled view brings its
        // holder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vip_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvPrice = convertView.findViewById(R.id.tv_price);
            viewHolder.tvFoodCoup = convertView.findViewById(R.id.tv_foodCoup);
            viewHolder.llRoot = convertView.findViewById(R.id.ll_root);
            viewHolder.tvRefun = convertView.findViewById(R.id.tv_refun);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        VipType.VipBean vipBean = VIPDATA.get(position);
        // The fee is prefixed with a full-width yen sign, and the refund with the label 补贴.
        viewHolder.tvPrice.setText("￥" + vipBean.getVip_fee());
        viewHolder.tvFoodCoup.setText(vipBean.getVip_title());
        viewHolder.tvRefun.setText("补贴" + vipBean.getVip_refund());
        // Both branches set colours and background, because a recycled view still carries the
        // styling of the cell it last showed.
        if (position == selectPosition) {
            viewHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.tvFoodCoup.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.llRoot.setBackground(context.getResources().getDrawable(R.drawable.vip_select_red));
        } else {
            viewHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.text_black));
            viewHolder.tvFoodCoup.setTextColor(context.getResources().getColor(R.color.text_black));
            viewHolder.llRoot.setBackground(context.getResources().getDrawable(R.drawable.vip_unselect_red));
        }
        return convertView;
    }
}
