/*
 * Binds each string item into the tv_name text of kitchen_item and marks that text view selected
 * when the string is in the list passed to setSeletctData.
 */
package cn.syviro.eightplates.userapp.ui.kitchen.adapter;

import android.widget.TextView;

import cn.syviro.eightplates.userapp.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KitchenLavoringsAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private List<String> mSelectData;

    public void setSeletctData(List<String> selectData) {
        mSelectData = selectData;
    }

    public KitchenLavoringsAdapter() {
        super(R.layout.kitchen_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
       helper.setText(R.id.tv_name,item);
        TextView textView = helper.getView(R.id.tv_name);
        // Rows are recycled, so both branches set the state. convert reads mSelectData, so
        // setSeletctData must be called before any row binds.
        if (mSelectData.contains(item)) {
            textView.setSelected(true);
        }else{
            textView.setSelected(false);
        }

    }
}
