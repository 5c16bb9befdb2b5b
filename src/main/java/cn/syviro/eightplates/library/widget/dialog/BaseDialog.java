/*
 * Base DialogFragment that inflates a subclass layout once, sizes and places its window by a
 * DialogType, then hands the view to the subclass. onCreate applies the style from getDialogStyle,
 * and onCreateView reuses the cached root view and captures the window. onViewCreated runs build
 * with getDialogType, turns off touch-outside cancel and calls bindView; onViewStateRestored later
 * sets both cancel flags from the overridable hooks. The show overloads add the fragment under
 * getDialogTag with a commit that tolerates saved state, and dismiss likewise ignores saved state.
 */
package cn.syviro.eightplates.library.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.syviro.eightplates.library.R;
import cn.syviro.eightplates.library.utils.PixelUtils;

public abstract class BaseDialog extends DialogFragment {
    /**
     * Layout presets chosen by build: mid is a centred card with 30dp side padding, top and bottom
     * are full width and pinned to that edge with no padding, full fills the screen, and
     * bottompadding is pinned to the bottom with 30dp sides and 50dp below.
     */
    public enum DialogType {
        mid, bottom, top, full, bottompadding
    }

    /**
     * The current dialog's window, set on every onCreateView; it stays null until the first one,
     * so the init methods and setAnimations do nothing before that point.
     */
    Window window;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NORMAL keeps the standard dialog frame, so subclasses change only the theme,
        // through getDialogStyle.
        setStyle(DialogFragment.STYLE_NORMAL, getDialogStyle());
    }

    /**
     * Kept across onCreateView calls, so the layout is inflated once per fragment instance and
     * later passes reuse the same views with their current state.
     */
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getDialogLayout(), container);
        } else {
            // A reused root may still be attached to the previous dialog's window, and a view that
            // has a parent cannot be returned again, so it is detached first.
            ViewGroup viewGroup = (ViewGroup) mRootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mRootView);
            }
        }
        // Captured here, before onViewCreated, so that build has a window to size.
        window = getDialog().getWindow();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Window layout first, then subclass binding; the false set on the next line is later
        // replaced in onViewStateRestored by isCancelableOnTouchOutside, which defaults to true.
        build(getDialogType());
        getDialog().setCanceledOnTouchOutside(false);
        bindView(view, savedInstanceState);
    }

    /**
     * 自定义边距
     *
     * @param leftRightMargin 左右边距(dp)
     * @param topBottomMargin 上下边距(dp)
     */
    protected void reAdjustView(int leftRightMargin, int topBottomMargin) {
        // Pads the decor view by the given dp margins, e.g. reAdjustView(16, 8) leaves 16dp on
        // each side and 8dp above and below, then sets width MATCH_PARENT (-1) and height
        // WRAP_CONTENT (-2) so the content fills the rest across and wraps its height.
        Window tVindow = getDialog().getWindow();
        if (tVindow != null) {
            tVindow.getDecorView().setPadding(PixelUtils.dp2px(leftRightMargin, getContext()), PixelUtils.dp2px(topBottomMargin, getContext()), PixelUtils.dp2px(leftRightMargin, getContext()), PixelUtils.dp2px(topBottomMargin, getContext()));
            WindowManager.LayoutParams params = tVindow.getAttributes();
            /**
             *  设置Dialog 宽度为屏幕宽
             */
            params.width = -1;
            params.height = -2;
            tVindow.setAttributes(params);
        }
    }

    /**
     * Dispatches on type to one init method and returns this for chaining; each init method does
     * nothing while window is null.
     */
    protected BaseDialog build(DialogType type) {
        switch (type) {
            case full:
                initFullDialog();
                break;
            case top:
                initTopDialog();
                break;
            case mid:
                initMidDialog();
                break;
            case bottom:
                initBottomDialog();
                break;
            case bottompadding:
                initBottomPaddingDialog();
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * Zero padding with MATCH_PARENT in both directions makes the dialog cover the whole screen.
     */
    private void initFullDialog() {
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            /**
             *  设置Dialog 宽度为屏幕宽
             */
            params.width = -1;
            params.height = -1;

            window.setAttributes(params);
        }
    }

    /**
     * Defaults to the centred preset; subclasses override it to choose another layout.
     */
    protected DialogType getDialogType() {
        return DialogType.mid;
    }

    protected void initTopDialog() {
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            /**
             *  设置Dialog 宽度为屏幕宽
             */
            params.width = -1;
            params.height = -2;
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
            // Gravity is set in the params and also through the window's own setGravity.
            window.setGravity(Gravity.TOP);
        }

    }

    protected void initBottomDialog() {
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            /**
             *  设置Dialog 宽度为屏幕宽
             */
            params.width = -1;
            params.height = -2;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    protected void initBottomPaddingDialog() {
        if (window != null) {
            // 30dp side insets and 50dp below keep the sheet off the edges, so with MATCH_PARENT
            // width it spans the screen minus 60dp.
            window.getDecorView().setPadding(PixelUtils.dp2px(30, getContext()), 0, PixelUtils.dp2px(30, getContext()), PixelUtils.dp2px(50, getContext()));
            WindowManager.LayoutParams params = window.getAttributes();
            /**
             *  设置Dialog 宽度为屏幕宽
             */
            params.width = -1;
            params.height = -2;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    protected void initMidDialog() {
        if (window != null) {
            // 30dp on each side with MATCH_PARENT width gives a centred card 60dp narrower than
            // the screen that wraps its height.
            window.getDecorView().setPadding(PixelUtils.dp2px(30, getContext()), 0, PixelUtils.dp2px(30, getContext()), 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = -1;
            params.height = -2;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Called on every onViewCreated with the reused root view, after the window layout has been
     * applied.
     */
    protected abstract void bindView(View view, Bundle savedInstanceState);

    /**
     * Layout resource, inflated on the first onCreateView only.
     */
    protected abstract int getDialogLayout();

    /**
     * Tag under which show adds the fragment.
     */
    protected abstract String getDialogTag();

    public void setAnimations(int animation) {
        if (window != null) {
            window.setWindowAnimations(animation);
        }
    }

    protected int getDialogStyle() {
        return R.style.CommDialog;
    }

    public void show(FragmentActivity activity) {
        // Shows only when no dialog exists yet or the current one is not visible.
        if (getDialog() == null || !getDialog().isShowing()) {
            show(activity.getSupportFragmentManager());
        }
    }

    public void show(Fragment fragment) {
        if (getDialog() == null || !getDialog().isShowing()) {
            show(fragment.getFragmentManager());
        }
    }

    /**
     * Has no visibility guard; commitAllowingStateLoss lets the add go through even after the host
     * has saved its state.
     */
    public void show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, getDialogTag());
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onViewCreated, so these values replace the false set there.
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        getDialog().setCancelable(isCancelable());
    }

    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    /**
     * Acts only on a visible dialog and uses the state-loss-tolerant dismiss, so it can be called
     * after the host saved its state.
     */
    public void dismiss() {
        if (getDialog() != null && getDialog().isShowing()) {
            super.dismissAllowingStateLoss();
        }
    }
}
