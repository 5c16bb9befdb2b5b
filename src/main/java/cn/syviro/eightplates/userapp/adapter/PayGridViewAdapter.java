/*
 * Backs a grid of payment amount options on the payment confirmation screen. Each item is a map
 * whose tv_price entry holds the amount text. getView reuses rows through a tag-stored ViewHolder,
 * prefixes the amount with a currency sign, and styles the item at selectPosition in red with a
 * selected background and every other item in black. setPosition changes that index and redraws.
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
import cn.syviro.eightplates.userapp.ui.vip.ConfirmPaymentActivity;

import java.util.List;
import java.util.Map;

public class PayGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, String>> data;


    /**
     * Keeps the activity as context so getView can inflate rows and load colours and drawables
     * from its resources.
     */
    public PayGridViewAdapter(List<Map<String, String>> data, ConfirmPaymentActivity context) {
        super();

        this.data = data;
        this.context = context;
    }
    public void setPosition(int position) {
        selectPosition=position;
        notifyDataSetChanged();
    }

    /**
     * Defaults to 0, so the first amount is highlighted before the user picks one; an index
     * outside the list highlights nothing.
     */
    private int selectPosition=0;

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.pay_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvPrice = convertView.findViewById(R.id.tv_price);
            viewHolder.llRoot = convertView.findViewById(R.id.ll_root);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> map = data.get(position);
        // A map without tv_price shows the currency sign followed by null, because string
        // concatenation turns a null value into that text.
        viewHolder.tvPrice.setText("￥"+map.get("tv_price"));

        // Both branches set text colour and background, so a recycled row never keeps the
        // selection style of the item it showed before.
        if (position ==selectPosition){
            viewHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.llRoot.setBackground(context.getResources().getDrawable(R.drawable.vip_select_red));
        }else{
            viewHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.text_black));
            viewHolder.llRoot.setBackground(context.getResources().getDrawable(R.drawable.vip_unselect_red));

        }

        return convertView;
    }

    private class ViewHolder {
        TextView tvPrice;
        LinearLayout llRoot;
    }
}
