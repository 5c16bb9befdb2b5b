/*
 * Fills each row of a list of nearby shops with a logo, a name, a delivery type label, a star
 * rating, a distance and an address, and registers the select button for the adapter's child-click
 * events.
 */
package cn.syviro.eightplates.userapp.ui.ludish.adapter;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddress;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class ShopListAdapter extends BaseQuickAdapter<NearByAddress, BaseViewHolder> {

    public ShopListAdapter(){
        super(R.layout.shop_list_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, NearByAddress item) {
        helper.addOnClickListener(R.id.tv_select_me);
        SimpleDraweeView view = (SimpleDraweeView)helper.getView(R.id.iv_shop_logo);
        view.setImageURI(item.getImage_url());
        helper.setText(R.id.tv_name,item.getName());

        String text = "";
        int delivery_type = item.getDelivery_type();
        // Delivery types 1 to 4 map to fixed labels; any other value leaves the label empty.
        if (delivery_type == 1) {
            text = "自提";
        } else if (delivery_type == 2) {
            text = "外送";
        } else if (delivery_type == 3) {
            text = "次日达";
        } else if (delivery_type == 4) {
            text = "预售";
        }
        helper.setText(R.id.tv_good_at,text);
        int ranking = item.getRanking();
        SimpleRatingBar chooseLevel = (SimpleRatingBar)helper.getView(R.id.sb_shop);
        chooseLevel.setRating(ranking);
        // Disabled so the stars only show the ranking and cannot be changed by a tap.
        chooseLevel.setEnabled(false);
        // The distance is printed as it is with "Km" appended, so 1.2 is shown as "1.2Km".
        helper.setText(R.id.tv_distance,item.getDistance()+"Km");
        helper.setText(R.id.tv_address,item.getAddr());


    }
}
