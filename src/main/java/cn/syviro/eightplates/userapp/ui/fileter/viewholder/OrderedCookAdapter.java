/*
 * Binds a mixed list. A CustomeCook row shows its picture, its name and a select button. Any other
 * item is turned into a string and used as an image address, with the name cleared.
 */
package cn.syviro.eightplates.userapp.ui.fileter.viewholder;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.CustomeCook;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Cook list of the "上门厨师" tab. It first holds placeholder image URLs and then the cooks of
 * /common/indexCookList, so rows are typed Object: a String is shown as a picture only, a cook
 * with its picture, name and the "选我" button.
 */
public class OrderedCookAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    @SuppressWarnings("unchecked")
    public OrderedCookAdapter(List<?> data) {
        // The unchecked cast lets a List of strings or of CustomeCook objects be passed in;
        // convert then sorts each row by its runtime type.
        super(R.layout.item_ordered_cook, (List<Object>) data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SimpleDraweeView image = helper.getView(R.id.sdv);
        if (item instanceof CustomeCook) {
            CustomeCook cook = (CustomeCook) item;
            image.setImageURI(cook.getIndex_image());
            helper.setText(R.id.tv_name, cook.getName());
            helper.setGone(R.id.tv_select_me, true);
        } else {
            image.setImageURI(String.valueOf(item));
            // The name is cleared on picture rows because a recycled view may still hold a cook's
            // name.
            helper.setText(R.id.tv_name, "");
            helper.setGone(R.id.tv_select_me, false);
        }
        // Child clicks on tv_select_me go to the item-child listener, whatever type the row is.
        helper.addOnClickListener(R.id.tv_select_me);
    }
}
