/*
 * Bottom dialog for choosing a product spec and quantity before confirming. The Builder collects a
 * MallDetail and a listener. create inflates the layout, fills a single-choice tag list from
 * tagList, shows the image, name and price, and wires the minus, plus and confirm buttons. The
 * choice state (number, tagId, tagName, perPrice) lives in the Builder and is updated by those
 * callbacks. Confirming hands it to the listener only when tagId is positive. setData must come
 * before create, which reads mMallDetail throughout.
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

public class ProductPicker2Dialog extends Dialog {
    public ProductPicker2Dialog(Context context) {
        super(context);
    }

    public ProductPicker2Dialog(Context context, int theme) {
        super(context, theme);
    }

    public interface OnButtonClickListener {
        /**
         * number is the chosen quantity, tagId and tagName identify the chosen tag, and perPrice
         * is its price truncated to int.
         */
        void onButtonClick(MallDetail mallDetail, int number, int tagId, String tagName, int perPrice);
    }

    public static class Builder {
        private Context context;
        private MallDetail mMallDetail;
        /**
         * The chosen tag's price as an int; it stays 0 until a tag is chosen or a lone tag presets
         * it.
         */
        private int perPrice;

        private OnButtonClickListener mOnButtonClickListener;

        /**
         * 数量
         */
        private int number = 1;

        /**
         * 0 means no spec chosen yet; the confirm button only proceeds when it is positive.
         */
        private int tagId = 0;
        private String tagName = "";


        private TextView text_number, text_name, text_money;

        /**
         * 最外层布局
         */
        private RelativeLayout rl_dialog;

        private Button btn_ok;

        /**
         * 减少数量点击按钮
         */
        private ImageView image_minus;
        /**
         * 增加数量点击按钮
         */
        private ImageView image_plus;

        private SimpleDraweeView sdv;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(MallDetail mallDetail) {
            this.mMallDetail = mallDetail;
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            this.mOnButtonClickListener = listener;
            return this;
        }

        /**
         * 分别加载各个组件
         */
        public ProductPicker2Dialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final ProductPicker2Dialog dialog = new ProductPicker2Dialog(context, R.style.myDialogTheme);
            View inflate = inflater.inflate(R.layout.dialog_product_picker, null);
            dialog.addContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            Window dialogWindow = dialog.getWindow();
            // Anchors the window to the bottom of the screen.
            dialogWindow.setGravity(Gravity.BOTTOM);

            rl_dialog = inflate.findViewById(R.id.rl_dialog);

            FlowTagLayout mFlowTag = inflate.findViewById(R.id.flowTagLayout);
            TagAdapter adapter = new TagAdapter<>(context);
            mFlowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
            mFlowTag.setAdapter(adapter);
            adapter.clearAndAddAll(mMallDetail.tagList);
            // In single mode the first entry of selectedList is the chosen tag's index into
            // tagList. Its price is truncated for both the label and perPrice, e.g. 12.9 is shown
            // and passed on as 12.
            mFlowTag.setOnTagSelectListener((selected, selectedList) -> {
                MallDetail.MallTag tag = mMallDetail.tagList.get(selectedList.get(0));
                tagId = tag.tagId;
                tagName = tag.tagName;
                perPrice = (int) tag.price;
                text_money.setText((int) tag.price + "粮票");
                tag.Selected = selected;
            });

            sdv = inflate.findViewById(R.id.sdv);
            sdv.setImageURI(Uri.parse(mMallDetail.imageUrl));

            btn_ok = inflate.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // E.g. with several tags and none tapped, tagId stays 0 and only the toast
                    // appears.
                    if (tagId > 0){
                        mOnButtonClickListener.onButtonClick(mMallDetail, number, tagId, tagName, perPrice);
                    }else{
                        ToastUtils.showToast("请先选择规格！");
                    }
                }
            });
            image_minus = inflate.findViewById(R.id.image_minus);
            image_plus = inflate.findViewById(R.id.image_plus);
            image_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The quantity never drops below 1; the plus button has no upper limit.
                    if (number > 1) {
                        number--;
                        text_number.setText("" + number);
                    } else {
                        Toast.makeText(context, "数量不能再少了！", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            image_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    number++;
                    text_number.setText("" + number);
                }
            });
            // These views are looked up after the listeners are set, which works because the
            // listeners only read them on later clicks.
            text_number = inflate.findViewById(R.id.text_number);
            text_name = inflate.findViewById(R.id.text_name);
            text_money = inflate.findViewById(R.id.text_money);
            text_name.setText("" + mMallDetail.name);
            // Before a spec is picked, the first tag's price is shown; a lone spec counts as chosen.
            if (mMallDetail.tagList != null && mMallDetail.tagList.size() > 0){
                text_money.setText((int)mMallDetail.tagList.get(0).price + "粮票");
                if (mMallDetail.tagList.size() == 1) {
                    tagId = mMallDetail.tagList.get(0).tagId;
                    tagName = mMallDetail.tagList.get(0).tagName;
                    perPrice = (int) mMallDetail.tagList.get(0).price;
                }
            }else{
                // With no tags the product's own price is shown and tagId stays 0, so confirm only
                // shows the toast.
                text_money.setText((int)mMallDetail.price + "粮票");
            }

            //设置dialog的宽和高：宽为整个屏幕宽度，高为屏幕高度的一半
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.height = PixelUtils.getWindowHeight(context) / 2;
            params.width = PixelUtils.getWindowWidth(context);
            dialogWindow.setAttributes(params);
            dialog.setContentView(inflate);
            return dialog;
        }

    }

}
