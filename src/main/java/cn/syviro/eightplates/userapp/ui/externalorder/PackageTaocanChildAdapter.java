/*
 * Binds each dish of a package into a package_taocan_child_item row, showing its name, its
 * quantity followed by 份, and a feature label shown only when the feature flag equals 1.
 */
package cn.syviro.eightplates.userapp.ui.externalorder;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.PackageTaoCan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PackageTaocanChildAdapter extends BaseQuickAdapter<PackageTaoCan.ListBeanX.ListBean, BaseViewHolder> {

    public PackageTaocanChildAdapter( List<PackageTaoCan.ListBeanX.ListBean> data) {
        super(R.layout.package_taocan_child_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PackageTaoCan.ListBeanX.ListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_num, item.getNum() + "份");
        // Both branches set visibility because recycled rows keep the last item's state; a flag of
        // 0 or any value other than 1 hides the label.
        if (item.getFeature() == 1) {
            helper.setVisible(R.id.tv_feature, true);
        } else {
            helper.setVisible(R.id.tv_feature, false);
        }
    }
}
