/*
 * Alert dialog that lists one or more named phone numbers and dials the one tapped. The setters
 * customPhone and phoneList refill a single held list; onCreateView sets up a vertical
 * RecyclerView with a gray divider, and setUiBeforShow builds a new adapter over that list, wires
 * item taps to the dialer and sets the background and animations. Each entry is a map read through
 * its name and phone keys, rendered by DialViewHolder.
 */
package cn.syviro.eightplates.library.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.R;
import cn.syviro.eightplates.library.adapter.DividerItemDecoration;
import cn.syviro.eightplates.library.utils.CommonUtil;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialPhoneListDialog extends BaseAlertDialog {

    private Context mContext;
    RecyclerView mRecyclerView;
    LinearLayout mLayoutContainer;
    EfficientRecyclerAdapter<Map<String, String>> mAdapter;
    private int mBgColor = Color.parseColor("#ffffff");

    private BaseAnimatorSet bas_in;
    private BaseAnimatorSet bas_out;
    /**
     * Each entry is a map with keys name and phone; the setters clear and refill this object and
     * never reassign it.
     */
    private List<Map<String, String>> mPhoneList = new ArrayList<>();

    public DialPhoneListDialog(Context context) {
        super(context);
        this.mContext = context;
        bas_in = new BounceBottomEnter();
        bas_out = new SlideBottomExit();
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_dial_list, null);
        TextView cancelText = inflate.findViewById(R.id.text_cancel);
        Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.div_gray_1dp);

        mLayoutContainer = inflate.findViewById(R.id.boarder_container_layout);
        mRecyclerView = inflate.findViewById(R.id.rv_phone);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows are stacked vertically with the gray drawable drawn between them.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(divider));

        cancelText.setOnClickListener(view -> dismiss());

        // Taps anywhere on the root view, not only on cancel, close the dialog.
        inflate.setOnClickListener(v -> dismiss());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(1f);

        // A new adapter is created each time setUiBeforShow runs, over the current entries,
        // inflating item_phone_dial rows through DialViewHolder.
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_phone_dial, DialViewHolder.class, mPhoneList);
        mAdapter.setOnItemClickListener((adapter, view, phone, i) -> {
            // An entry with no phone key or an empty value does nothing; the dialog stays open
            // while dialing, unlike the single-number dialog.
            String phoneNum = phone.get("phone");
            if (!TextUtils.isEmpty(phoneNum)) {
                CommonUtil.callPhone((Activity) mContext, phoneNum);
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        // White fill with corner radius 0, so the container keeps square corners.
        mLayoutContainer.setBackground(CornerUtils.cornerDrawable(mBgColor, 0));

        showAnim(bas_in);
        dismissAnim(bas_out);
    }

    /**
     * @param number 自定客户拨打电话
     */
    public DialPhoneListDialog customPhone(String number) {
        // Replaces any earlier entries with a single one under a default caption.
        mPhoneList.clear();
        Map<String, String> tMap = new HashMap<>();
        tMap.put("name", "拨打客户电话");
        tMap.put("phone", number);
        mPhoneList.add(tMap);
        return this;
    }

    /**
     * @param number 自定客户拨打电话
     * @param service 自定拨打名称
     */
    public DialPhoneListDialog customPhone(String number, String service) {
        // Same as the one-argument form, but the row caption comes from the caller.
        mPhoneList.clear();
        Map<String, String> tMap = new HashMap<>();
        tMap.put("name", service);
        tMap.put("phone", number);
        mPhoneList.add(tMap);
        return this;
    }

    /**
     * @param phone {@link Map<String,String> name-拨打名称,phone-电话}
     */
    public DialPhoneListDialog phoneList(List<Map<String, String>> phone) {
        // The caller's list object is not kept, only its entries are copied in, so the maps
        // themselves are shared.
        mPhoneList.clear();
        mPhoneList.addAll(phone);
        return this;
    }

    public static class DialViewHolder extends EfficientViewHolder<Map<String, String>>{

        public DialViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(Context context, Map<String, String> phoneMap) {
            // The caption gets a full-width colon appended, while the number is shown as it is.
            setText(R.id.text_dial_to, phoneMap.get("name") + "：");

            setText(R.id.text_phone, phoneMap.get("phone"));
        }
    }
}
