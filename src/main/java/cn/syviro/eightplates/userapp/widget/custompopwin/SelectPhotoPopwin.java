/*
 * Shows a full-width popup with take-photo, pick-photo and cancel rows over a translucent dark
 * background. The take and pick rows both pass the clicked view to the caller's single
 * OnClickListener, which tells them apart by that view. Cancel, a release on the content
 * background, or a touch outside closes the popup. The picking rows do not close it themselves, so
 * the caller decides when to dismiss.
 */
package cn.syviro.eightplates.userapp.widget.custompopwin;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syviro.eightplates.userapp.R;

public class SelectPhotoPopwin extends PopupWindow {

    public enum AddType {
        PHOTO_CAMERA,
        PHOTO_GALLERY,
        AVATAR_CAMARE,
        AVATAR_GALLERY
    }

    private Activity mContext;
    private TextView mCancel;
    private TextView mPickPhoto;
    private TextView mTakePhoto;

    /**
     * onClickListener is called with no null check, so it must be non-null for the take and pick
     * rows to work.
     */
    public SelectPhotoPopwin(Activity context, final View.OnClickListener onClickListener) {
        super();
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.popwin_select_photo, null);
        mCancel = view.findViewById(R.id.pop_tv_cance);
        mPickPhoto = view.findViewById(R.id.pop_tv_pic);
        mTakePhoto = view.findViewById(R.id.pop_tv_take);

        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
            }
        });
        mPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT); // 设置宽度
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);// 设置高度
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // 设置半透明黑色背景
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.style_popwin_select);
        // Rows with click listeners take their own taps first; every other touch on the content
        // view is consumed here, and its release closes the popup.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    close();
                }
                return true;
            }
        });

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Single exit point used by cancel, the background touch handler and the date-style popups
     * alike, so dismissal behaviour changes in one place.
     */
    private void close() {
        dismiss();
    }
}
