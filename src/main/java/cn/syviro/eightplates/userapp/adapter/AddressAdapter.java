/*
 * Binds saved addresses with edit, delete and default-checkbox actions, plus a use button that is
 * wired only when the adapter is set choosable. Each action goes to its own separately set
 * listener, and each call is skipped while that listener is null. The adapter never changes
 * AddressBean fields itself. The checkbox only requests a new default through
 * OnItemCheckedListener, and the shown state follows isDefault again on the next bind.
 */
package cn.syviro.eightplates.userapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.info.AddressBean;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

public class AddressAdapter extends EfficientRecyclerAdapter<AddressBean> {

    private OnItemButtonClickListener onItemButtonClickListener;
    private OnUseClickListener onUseClickListener;
    private OnItemCheckedListener onItemCheckedListener;
    private AddressBean mSelectAddress;
    /**
     * This value is read during each bind, so setChooseable must be called before rows are bound,
     * or be followed by a refresh.
     */
    private boolean mChooseAble;

    public AddressAdapter() {
        super();
    }

    @Override
    public Class<? extends EfficientViewHolder<? extends AddressBean>> getViewHolderClass(int viewType) {
        return AddressViewHolder.class;
    }

    public void setSelectAddress(AddressBean selectAddress){
        mSelectAddress = selectAddress;
    }

    public void setChooseable(boolean chooseAble){
        mChooseAble = chooseAble;
    }
    public void setOnItemButtonClickListener(OnItemButtonClickListener listener) {
        this.onItemButtonClickListener = listener;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.onItemCheckedListener = listener;
    }

    public void setOnUseClickListener(OnUseClickListener listener) {
        this.onUseClickListener = listener;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_address_list;
    }

    public class AddressViewHolder extends EfficientViewHolder<AddressBean> {

        public AddressViewHolder(View v) {
            super(v);
        }

        @Override
        protected void updateView(Context context, AddressBean addressBean) {

            setText(R.id.text_username, addressBean.name);
            setText(R.id.text_mobile, addressBean.phone);
            // The state, city and region names are joined with no separators, followed by addr; a
            // missing info object adds an empty string. For example, state "A", no city, region
            // "C" and addr "D" give "ACD".
            String address = (addressBean.stateInfo != null ? addressBean.stateInfo.name : "") + (addressBean.cityInfo != null ? addressBean.cityInfo.name : "") + (addressBean.regionInfo != null ? addressBean.regionInfo.name : "") + addressBean.addr;

            setText(R.id.text_address, address);

            AppCompatCheckBox checkBox = findViewByIdEfficient(R.id.check_default);
            checkBox.setOnCheckedChangeListener(null);
            // Only an isDefault of exactly 1 counts as default; any other value shows the box
            // unchecked.
            checkBox.setChecked(addressBean.isDefault == 1);
            TextView text_edit = findViewByIdEfficient(R.id.text_edit);
            TextView text_delete = findViewByIdEfficient(R.id.text_delete);
            // Without choose mode, this bind does not attach a listener to the use button.
            if (mChooseAble){
                Button btn_status = findViewByIdEfficient(R.id.btn_status);
                btn_status.setOnClickListener(view -> {
                    if (onUseClickListener != null){
                        onUseClickListener.onUseClick(addressBean);
                    }
                });
            }

            text_edit.setOnClickListener(v -> {
                if (onItemButtonClickListener != null) {
                    onItemButtonClickListener.onEditClick(addressBean);
                }
            });

            text_delete.setOnClickListener(v -> {
                if (onItemButtonClickListener != null) {
                    // The position is looked up when the click happens, so it still matches after
                    // earlier rows have been removed.
                    onItemButtonClickListener.onDeleteClick(indexOf(addressBean), addressBean);
                }
            });
            // The listener is set after setChecked, so binding itself does not fire it; a reused
            // holder's old listener is dropped before setChecked.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // A call that matches the bean's current state does nothing; this also ends the
                // nested call that setChecked(true) triggers below.
                boolean isDefault = addressBean.isDefault == 1;
                if (isChecked == isDefault){
                   return;
                }
                // A default address cannot be unchecked: the box is forced back on, and that
                // re-entry returns at the check above.
                if (!isChecked) {
                    checkBox.setChecked(true);
                    return;
                }
                // Checking a non-default address only reports it; the box stays checked while
                // isDefault is still not 1, until the data changes and the row rebinds.
                if (onItemCheckedListener != null) {
                    int position = indexOf(addressBean);
                    onItemCheckedListener.onItemChecked(position, addressBean);
                }
            });
        }
    }

    public interface OnItemButtonClickListener {
        void onDeleteClick(int position, AddressBean addressBean);

        void onEditClick(AddressBean addressBean);
    }

    public interface OnUseClickListener {
        void onUseClick(AddressBean addressBean);
    }


    public interface OnItemCheckedListener {
        void onItemChecked(int position, AddressBean addressBean);
    }
}
