/*
 * Lists contacts in one layout, showing an index header with the initial letter above the first
 * contact of each letter. convert asks getPositionForSelection for the first row whose initial
 * matches and shows the header only on that row.
 */
package cn.syviro.eightplates.userapp.ui.user.partner.adapter;

import android.text.TextUtils;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.ContactBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Locale;

public class ContractAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {
    public static final int CONTACT_TYPE = 1;

    public ContractAdapter() {
        super(R.layout.item_listview_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        //获取该首字母第一次出现的位置
        int selection = getPositionForSelection(item.getFirstPinyin());
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (helper.getAdapterPosition() == selection) {
            helper.setVisible(R.id.ll_contact_index, true);
            helper.setText(R.id.tv_contact_index, item.getFirstPinyin());
        } else {
            // Recycled rows may still show an old header, so every non-first row must hide it
            // explicitly.
            helper.setGone(R.id.ll_contact_index, false);
        }

        helper.setText(R.id.tv_contact_name, item.getRealName());
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from each bean's own type value.
        return getData().get(position).getType();
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSelection(String contactId) {
        if (!TextUtils.isEmpty(contactId)) {
            char first = contactId.charAt(0);
            int startPos = 0;
            for (int i = 0; i < getData().size(); i++) {
                //根据字符首位判断，字母统一大写
                char firstChar = getData().get(i).getFirstPinyin().toUpperCase(Locale.getDefault()).charAt(0);
                if (firstChar == first) {
                    return i;
                } else if (Math.abs(firstChar - first) == 1) { //相邻字母的位置作为备选
                    startPos = i;
                }
            }
            return startPos;
        }
        return 0;
    }
}
