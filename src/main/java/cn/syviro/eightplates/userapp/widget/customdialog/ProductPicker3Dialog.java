/*
 * Builds a dialog anchored to the bottom of the screen where the user picks a quantity and one tag
 * of a MallDetail, then adds it to the cart or buys it now. setData must be called before create,
 * because create reads tagList, imageUrl, name and price from mMallDetail. create inflates the
 * layout, fills a single-choice FlowTagLayout and keeps the chosen tagId, tagName, perPrice and
 * number in Builder fields. The tag, minus and plus handlers write those fields, and both buttons
 * pass their current values to the OnButtonClickListener. The window takes the full width and half
 * the height.
 */
package cn.syviro.eightplates.userapp.widget.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.TagAdapter;
import cn.syviro.eightplates.userapp.model.mall.MallDetail;
import cn.syviro.eightplates.userapp.widget.flowtag.FlowTagLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProductPicker3Dialog extends Dialog {

    public ProductPicker3Dialog(Context context) {
        super(context);
    }

    public ProductPicker3Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Receives the selection at the moment a button is pressed; perPrice is the tag's price
     * truncated to int, and stays 0 when the item has no tags.
     */
    public interface OnButtonClickListener {
        void onJoinCartClick(MallDetail mallDetail, int number, int tagId, String tagName, int perPrice);

        void onBuyNowClick(MallDetail mallDetail, int number, int tagId, String tagName, int perPrice);
    }

    public static class Builder {
        private Context context;
        /**
         * Quantity starts at 1; the minus handler keeps it at 1 or above, and the plus handler has
         * no upper bound.
         */
        private int number = 1;
        private ImageView image_minus, image_plus;
        private TextView text_number, text_money, text_name;
        private Button btn_join_cart, btn_buy_now;
        private SimpleDraweeView sdv;
        private OnButtonClickListener mOnButtonClickListener;
        private MallDetail mMallDetail;
        private int perPrice;
        /**
         * tagId, tagName and perPrice keep these defaults only when tagList is null or empty;
         * otherwise create overwrites them with the first tag, and each tag selection overwrites
         * them again.
         */
        private int tagId = 0;
        private String tagName = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(MallDetail mallDetail) {
            mMallDetail = mallDetail;
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener l) {
            mOnButtonClickListener = l;
            return this;
        }

        /**
         * One call wires every view to the shared Builder fields, so each Builder should produce
         * one dialog; a second create would leave the fields pointing at the newer views.
         */
        public ProductPicker3Dialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final ProductPicker3Dialog dialog = new ProductPicker3Dialog(context, R.style.myDialogTheme);
            View layout = inflater.inflate(R.layout.dialog_product_picker3, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();

            window.setGravity(Gravity.BOTTOM);

            FlowTagLayout flowTagLayout = layout.findViewById(R.id.flowTagLayout);
            final TagAdapter<MallDetail.MallTag> mTagAdapter = new TagAdapter<MallDetail.MallTag>(
                    context);
            // single selection mode
            flowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
            flowTagLayout.setAdapter(mTagAdapter);
            // The flow layout is filled from tagList in order, so a selected position is also an
            // index into tagList, which the select listener relies on.
            mTagAdapter.clearAndAddAll(mMallDetail.tagList);
            // Single-check mode means only the first selected position is read; for example,
            // tapping the third tag gives position 2, so tagList.get(2) supplies the id, name and
            // price, and the price label updates at once.
            flowTagLayout.setOnTagSelectListener((selected, selectedList) -> {
                MallDetail.MallTag mallTag = mMallDetail.tagList.get(selectedList.get(0));
                tagId = mallTag.tagId;
                tagName = mallTag.tagName;
                perPrice = (int) mallTag.price;
                text_money.setText(perPrice + "粮票");
                mallTag.Selected = selected;
            });

            // Preselects the first tag's values so the buttons report a real tag even if the user
            // never taps one.
            if (mMallDetail.tagList != null && mMallDetail.tagList.size() > 0) {
                tagId = mMallDetail.tagList.get(0).tagId;
                tagName = mMallDetail.tagList.get(0).tagName;
                perPrice = (int) mMallDetail.tagList.get(0).price;
            }

            sdv = layout.findViewById(R.id.sdv);
            sdv.setImageURI(Uri.parse(mMallDetail.imageUrl));
            btn_join_cart = layout.findViewById(R.id.btn_join_cart);
            // The handlers read the fields at click time, so they report whatever quantity and tag
            // are current when the button is pressed.
            btn_join_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnButtonClickListener.onJoinCartClick(mMallDetail, number, tagId, tagName, perPrice);
                }
            });
            btn_buy_now = layout.findViewById(R.id.btn_buy_now);
            btn_buy_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnButtonClickListener.onBuyNowClick(mMallDetail, number, tagId, tagName, perPrice);
                }
            });

            image_minus = layout.findViewById(R.id.image_minus);
            image_plus = layout.findViewById(R.id.image_plus);
            image_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At 1 the count is left unchanged and a short toast is shown instead.
                    if (number > 1) {
                        --number;
                        text_number.setText("" + number);
                    } else {
                        Toast.makeText(context, "数量不能再少了！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            image_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ++number;
                    text_number.setText("" + number);
                }
            });
            // Looking these views up after the click listeners are set is fine, because the
            // listeners only touch text_number when a click happens.
            text_number = layout.findViewById(R.id.text_number);
            text_name = layout.findViewById(R.id.text_name);
            text_money = layout.findViewById(R.id.text_money);
            text_name.setText("" + mMallDetail.name);
            // The opening price label matches the preselected first tag; with no tags it falls
            // back to the item's own price, truncated to int.
            if (mMallDetail.tagList != null && mMallDetail.tagList.size() > 0) {
                text_money.setText((int) mMallDetail.tagList.get(0).price + "粮票");
            } else {
                text_money.setText((int) mMallDetail.price + "粮票");
            }

            // Sizing goes through the window attributes: half of PixelUtils.getWindowHeight and
            // all of getWindowWidth, so a 1920 by 1080 result gives a 960-pixel-high, 1080-wide
            // dialog.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.height = PixelUtils.getWindowHeight(context) / 2;
            lp.width = PixelUtils.getWindowWidth(context);
            dialog.getWindow().setAttributes(lp);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
