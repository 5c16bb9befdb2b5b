/*
 * Share dialog whose views are filled in bindView from the fields set through setTvPrice and
 * setTvMessage, so those setters must run before the view is bound. Each share target first
 * dismisses the dialog and then calls the ShareOnclickListener set through setShareDialog, which
 * must be set before any tap.
 */
package cn.syviro.eightplates.userapp.ui.ludish.wight;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syviro.eightplates.library.widget.dialog.BaseDialog;
import cn.syviro.eightplates.userapp.R;

/**
 * Share sheet showing a price, with WeChat and Moments targets. The message set through
 * setTvMessage is shown in bindView.
 */
public class LuDishShareDialog extends BaseDialog {

    private String mPrice;
    private String mMessage;

    public ShareOnclickListener shareOnclickListener;


    public LuDishShareDialog setShareDialog(ShareOnclickListener shareOnclickListener) {
        this.shareOnclickListener = shareOnclickListener;
        return this;
    }

    @Override
    protected String getDialogTag() {
        return "LuDishShareDialog";
    }

    @Override
    protected int getDialogLayout() {
        return R.layout.ludish_share_dialog;
    }

    @Override
    protected void bindView(View v, Bundle savedInstanceState) {
        TextView tvMessage = v.findViewById(R.id.tv_message);
        // A null message keeps whatever text the layout defines, while the price is set even when
        // it is null.
        if (mMessage != null) {
            tvMessage.setText(mMessage);
        }
        TextView tvPrice = v.findViewById(R.id.tv_price);
        tvPrice.setText(mPrice);
        LinearLayout layoutWeChat = v.findViewById(R.id.layout_we_chat);
        LinearLayout layoutCircle = v.findViewById(R.id.layout_we_circle);
        ImageView ivCircle = v.findViewById(R.id.iv_circle);
        // The Moments row and its icon both dismiss the dialog and call shareCircle, so a tap on
        // either has the same effect.
        layoutCircle.setOnClickListener(v1 -> {
            dismiss();
            shareOnclickListener.shareCircle();
        });
        ivCircle.setOnClickListener(v1 -> {
            dismiss();
            shareOnclickListener.shareCircle();

        });
        layoutWeChat.setOnClickListener(v1 -> {
            dismiss();
            shareOnclickListener.shareWeChat();
        });
    }

    public LuDishShareDialog setTvMessage(String tvMessage) {
        mMessage = tvMessage;
        return this;
    }

    public LuDishShareDialog setTvPrice(String tvPrice) {
        mPrice = tvPrice;
        return this;
    }


    public interface ShareOnclickListener {
        void shareWeChat();

        void doLookOrder();

        void shareCircle();
    }
}
