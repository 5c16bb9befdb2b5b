/*
 * Shows address strings as labels and marks each one selected or not by looking it up in a list
 * the caller owns. Selection changes are made in that list, and then the adapter is redrawn.
 */
package cn.syviro.eightplates.userapp.ui.fileter.viewholder;

import cn.syviro.eightplates.userapp.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of address labels; a label in the caller's selection list is drawn selected.
 */
public class CookAddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Empty until setSeletctData runs, so every label starts unselected.
     */
    private List<String> selectList = new ArrayList<>();

    public CookAddressAdapter() {
        super(R.layout.item_cook_address);
    }

    /**
     * Keeps the caller's list itself, so the caller toggles it and calls notifyDataSetChanged.
     */
    public void setSeletctData(List<String> selectList) {
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Matching uses equals on the label text, so two equal labels are always shown selected
        // together.
        boolean selected = selectList.contains(item);
        helper.setText(R.id.tv_address, item);
        helper.getView(R.id.tv_address).setSelected(selected);
        helper.setBackgroundRes(R.id.tv_address, selected ? R.drawable.btn_bg_red_stroke : R.drawable.btn_light_grey_stroke);
    }
}
