/*
 * Binds each address string to one row and reports the row's edit and delete buttons as item-child
 * clicks.
 */
package cn.syviro.eightplates.userapp.ui.fileter.viewholder;

import cn.syviro.eightplates.userapp.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One service address per row, with its edit and delete buttons sent to the item-child listener.
 */
public class OrderedAddressListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderedAddressListAdapter() {
        super(R.layout.item_ordered_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_address, item);
        // Registered on every bind, so recycled rows still report which button was tapped at which
        // position.
        helper.addOnClickListener(R.id.tv_edit, R.id.tv_delete);
    }
}
