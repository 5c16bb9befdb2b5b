/*
 * Builds a bottom-sheet dialog where the user picks one tag of a mall item, sets a quantity and
 * confirms. The Builder holds the item from setData and the listener from
 * setOnButtonClickListener, so both must be set before create(), which reads the item at once and
 * calls the listener on confirm. create() inflates the layout and wires the tag list, the quantity
 * buttons and the confirm button to the Builder's shared fields number, tagId, tagName and
 * perPrice. It then sizes the window to full width and half the screen height. The confirm button
 * passes those fields to the listener.
 */
package cn.syviro.eightplates.userapp.ui.ludish.wight;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.TagAdapter;
import cn.syviro.eightplates.userapp.model.mall.MallDetail;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.flowtag.FlowTagLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class AdvanceSaleCartDialog extends Dialog {
    public AdvanceSaleCartDialog(Context context) {
        super(context);
    }

    public AdvanceSaleCartDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface OnButtonClickListener {
        /**
         * Receives the chosen item, the quantity (never below 1), the tag id and name, and the
         * per-unit price as an int taken from the tag.
         */
        void onButtonClick(MallDetail mallDetail, int number, int tagId, String tagName, int price);
    }

    public static class Builder {
        private Context context;
        /**
         * Quantity starts at 1, and the minus button never takes it below 1.
         */
        private int number = 1;
        /**
         * 0 means no tag has been chosen; confirm only fires while tagId is above 0, so a tag
         * whose id is 0 or less never counts as chosen.
         */
        private int tagId = 0;
        private String tagName = "";
        /**
         * perPrice stays 0 until a tag is selected (a lone tag counts as selected), even though the
         * initial price label shows the first tag's price.
         */
        private int perPrice;
        private RelativeLayout rl_dialog;
        private Button btn_ok;
        private ImageView image_minus;
        private ImageView image_plus;
        private TextView text_number;
        private TextView text_money;
        private TextView text_name;
        private MallDetail mMallDetail;
        private SimpleDraweeView sdv;
        private OnButtonClickListener mOnButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(MallDetail mallDetail) {
            this.mMallDetail = mallDetail;
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener mOnButtonClickListener) {
            this.mOnButtonClickListener = mOnButtonClickListener;
            return this;
        }

        public AdvanceSaleCartDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            AdvanceSaleCartDialog advanceSaleCartDialog = new AdvanceSaleCartDialog(context, R.style.myDialogTheme);

            View layout = inflater.inflate(R.layout.dialog_product_picker, null);
            advanceSaleCartDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            advanceSaleCartDialog.getWindow().setGravity(Gravity.BOTTOM);

            rl_dialog = layout.findViewById(R.id.rl_dialog);

            FlowTagLayout flowTagLayout = layout.findViewById(R.id.flowTagLayout);
            TagAdapter tagAdapter = new TagAdapter<MallDetail.MallTag>(context);
            // single selection mode
            flowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
            flowTagLayout.setAdapter(tagAdapter);
            tagAdapter.clearAndAddAll(mMallDetail.tagList);
            // On each selection the first entry of selectedList is the index into tagList, and
            // that tag's id, name and price are copied into the shared fields. If price is
            // fractional, the int cast drops the fraction: a tag priced 12.9 shows as ¥12.9 but
            // sets perPrice to 12.
            flowTagLayout.setOnTagSelectListener((selected, selectedList) -> {
                MallDetail.MallTag mallTag = mMallDetail.tagList.get(selectedList.get(0));
                tagId = mallTag.tagId;
                tagName = mallTag.tagName;
                perPrice = (int) mallTag.price;
                text_money.setText("¥" + mallTag.price);
                // The selected state is written back onto the tag object itself, so it stays on
                // the entry in mMallDetail.tagList.
                mallTag.Selected = selected;
            });

            sdv = layout.findViewById(R.id.sdv);
            sdv.setImageURI(Uri.parse(mMallDetail.imageUrl));

            btn_ok = layout.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a chosen tag, a toast asks the user to choose a specification first,
                    // and the listener is not called.
                    if (tagId > 0) {
                        mOnButtonClickListener.onButtonClick(mMallDetail, number, tagId, tagName, perPrice);
                    } else {
                        ToastUtils.showToast("请先选择规格！");
                    }
                }
            });

            image_minus = layout.findViewById(R.id.image_minus);
            image_plus = layout.findViewById(R.id.image_plus);
            image_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At 1 the count stays and a toast says the quantity can't go lower; for
                    // example 3 goes to 2, then 1, and the next tap only shows the toast.
                    if (number > 1) {
                        number--;
                        text_number.setText("" + number);
                    } else {
                        Toast.makeText(context,"数量不能再少了！",Toast.LENGTH_SHORT).show();
                    }
                }
            });
            image_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No upper limit is applied to the count here.
                    number++;
                    text_number.setText("" + number);
                }
            });

            // These views are looked up after the click listeners above are set. That order works
            // because the listeners read them only when tapped, which is after create() returns.
            text_number = layout.findViewById(R.id.text_number);
            text_name = layout.findViewById(R.id.text_name);
            text_money = layout.findViewById(R.id.text_money);
            text_name.setText("" + mMallDetail.name);
            // The price label starts with the first tag's price when there are tags, and otherwise
            // with the item's own price.
            if (mMallDetail.tagList != null && mMallDetail.tagList.size() > 0) {
                text_money.setText("¥" + mMallDetail.tagList.get(0).price);
                // A lone tag can't be tapped (TagAdapter), so it counts as selected.
                if (mMallDetail.tagList.size() == 1) {
                    tagId = mMallDetail.tagList.get(0).tagId;
                    tagName = mMallDetail.tagList.get(0).tagName;
                    perPrice = (int) mMallDetail.tagList.get(0).price;
                }
            } else {
                text_money.setText("¥" + mMallDetail.price);
            }
            WindowManager.LayoutParams params =
                    advanceSaleCartDialog.getWindow().getAttributes();
            // Half the window height at full width; for example, a window 1920 pixels high gives a
            // dialog 960 pixels high.
            params.height = PixelUtils.getWindowHeight(context) / 2;
            params.width = PixelUtils.getWindowWidth(context);
            advanceSaleCartDialog.getWindow().setAttributes(params);
            advanceSaleCartDialog.setContentView(layout);

            return advanceSaleCartDialog;
        }
    }

}
