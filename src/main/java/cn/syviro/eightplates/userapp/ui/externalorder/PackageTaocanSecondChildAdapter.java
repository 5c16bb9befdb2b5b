/*
 * Shows each package item as an image only: convert loads the item's image address into the sdv
 * SimpleDraweeView of the package_taocan_second_header_item layout.
 */
package cn.syviro.eightplates.userapp.ui.externalorder;

import android.content.Context;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.PackageTaoCan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PackageTaocanSecondChildAdapter extends BaseQuickAdapter<PackageTaoCan.ListBeanX.ListBean, BaseViewHolder> {

    private Context context;

    public PackageTaocanSecondChildAdapter(Context context, List<PackageTaoCan.ListBeanX.ListBean> data) {
        super(R.layout.package_taocan_second_header_item, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, PackageTaoCan.ListBeanX.ListBean item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.sdv);
        // Fresco fetches and caches the image from this address, and a new call on a recycled row
        // replaces the image that row showed before.
        simpleDraweeView.setImageURI(item.getImage());

    }
}
