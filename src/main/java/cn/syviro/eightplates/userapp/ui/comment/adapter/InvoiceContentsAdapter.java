/*
 * Lists invoice content names as rows and marks a row selected when its name is in the list given
 * to setSeletctData. It also shows or hides the tips view based on the row's adapter position.
 */
package cn.syviro.eightplates.userapp.ui.comment.adapter;

import android.widget.LinearLayout;

import cn.syviro.eightplates.userapp.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InvoiceContentsAdapter  extends BaseQuickAdapter<String,BaseViewHolder> {
    private List<String> mSelectData;

    /**
     * Keeps the caller's list reference; later changes to that list show up only when rows are
     * bound again.
     */
    public void setSeletctData(List<String> selectData){
        mSelectData =  selectData;
    }

    public InvoiceContentsAdapter() {
        super(R.layout.invoice_content_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_invoice_name, item);

        LinearLayout layout = helper.getView(R.id.ll_invoice_content);
        // mSelectData must be set before any row is bound. Matching uses contains, which compares
        // strings by equals, so an equal name counts even if it is a different object.
        if(mSelectData.contains(item)){
            layout.setSelected(true);
        }else {
            layout.setSelected(false);
        }
        // 只有第一项显示提示
        if(helper.getAdapterPosition()!=0){
            helper.setGone(R.id.tv_invoice_tips,false);
        }else {
            helper.setGone(R.id.tv_invoice_tips,true);
        }
    }
}
