/*
 * Builds a web-link share (title, description, thumbnail, target link) and hands it to the Umeng
 * share SDK for one chosen platform. The content lives in the four protected fields. Either
 * initShareInfo fills them, or showSharePopwin fills them and also shows a bottom popup grid of
 * four targets. Tapping a grid cell checks the target client where needed and calls doActionShare.
 * Its ShareCallback then reports the outcome through the static shareHandler as message code 0, 1
 * or 2. onDestroy releases the SDK and clears the SDK's global context if it still points to this
 * screen.
 */
package cn.syviro.eightplates.userapp.ui.comm;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.ViewUtils;

import com.code19.library.AppUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用方法：
 *          在onCreate之后调用 initShareInfo(String title, String url, String imgUrl, String text);
 *          或者是调用showSharePopwin(String title, String text, String imgUrl, String url,View view);
 */
public abstract class BaseShareNoHeaderActivity extends BaseActivity {
    /**
     * Rebuilt on every showPopWindow call, so each showing gets a fresh window, grid and
     * listeners.
     */
    private PopupWindow sharePopupWindow;
    /**
     * Static and shared by all instances, because the static ShareCallback can reach the UI only
     * through this field. doActionShare assigns it before shareAction.share(), so it is set before
     * any callback of that share fires.
     */
    private static ShareHandler shareHandler;
    /**
     * Holds the most recently started share request; replaced on each share.
     */
    private ShareAction shareAction;
    /**
     * Share content read by doActionShare(SHARE_MEDIA); null until initShareInfo or
     * showSharePopwin sets it.
     */
    protected String title;
    protected String url;
    protected String imageUrl;
    protected String text;

    /**
     *  初始化分享信息
     */
    protected void initShareInfo(String title, String url, String imageUrl, String text) {
        // Only stores the values; nothing is shared until doActionShare(SHARE_MEDIA) reads these
        // fields.
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
        this.text = text;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shares the passed values instead of the stored fields and leaves those fields unchanged;
     * otherwise it builds the same request as the one-argument overload.
     */
    protected void doActionShare(SHARE_MEDIA media, String title,String text,String imageUrl, String url) {
        // The SDK's static context is filled only when empty, so a context set by another screen
        // is kept; releaseShareContext later clears it only if it is this screen.
        if (ContextUtil.getContext() == null) {
            ContextUtil.setContext(this);
        }
        // A null or empty image address falls back to the bundled app logo, so the link card
        // always has a thumbnail.
        UMImage thumb = TextUtils.isEmpty(imageUrl) ? new UMImage(this, R.mipmap.app_logo) :
                new UMImage(this, imageUrl);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb); //缩略图
        web.setDescription(text);
        // A new handler for this screen replaces the shared one before the callback is registered,
        // so this share's results are posted to it.
        shareHandler = new ShareHandler(this);
        //分享发起
        shareAction = new ShareAction(this).setPlatform(media)
                .withMedia(web)
                .setCallback(new ShareCallback());
        // 调起分享面板
        shareAction.share();
    }

    /**
     * Same request as the five-argument overload, fed from the fields set by initShareInfo or
     * showSharePopwin.
     */
    protected void doActionShare(SHARE_MEDIA media) {
        if (ContextUtil.getContext() == null) {
            ContextUtil.setContext(this);
        }
        UMImage thumb = TextUtils.isEmpty(imageUrl) ? new UMImage(this, R.mipmap.app_logo) :
                new UMImage(this, imageUrl);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb); //缩略图
        web.setDescription(text);
        shareHandler = new ShareHandler(this);
        //分享发起
        shareAction = new ShareAction(this).setPlatform(media)
                .withMedia(web)
                .setCallback(new ShareCallback());
        // 调起分享面板
        shareAction.share();
    }

    /**
     * 初始化分享内容
     */
    private void initSharePopWindow() {
        // Rows are positional: 0 QQ, 1 QQ zone, 2 WeChat, 3 moments. ItemClick's switch maps the
        // same positions, so reordering here means changing that switch too.
        List<Map<String, Object>> contentList = new ArrayList<>();

        Map<String, Object> qqMap = new HashMap<>();
        qqMap.put("name", "QQ");
        qqMap.put("icon", R.mipmap.ic_qq);
        Map<String, Object> qqZoneMap = new HashMap<>();
        qqZoneMap.put("name", "QQ空间");
        qqZoneMap.put("icon", R.mipmap.share_qq_zone);
        Map<String, Object> wxMap = new HashMap<>();
        wxMap.put("name", "微信");
        wxMap.put("icon", R.mipmap.ic_wechat);
        Map<String, Object> wxCircleMap = new HashMap<>();
        wxCircleMap.put("name", "朋友圈");
        wxCircleMap.put("icon", R.mipmap.share_moment_icon);

        contentList.add(qqMap);
        contentList.add(qqZoneMap);
        contentList.add(wxMap);
        contentList.add(wxCircleMap);

        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mLayout = mLayoutInflater.inflate(R.layout.popwin_share_layout, null);
        ItemClick itemClick = new ItemClick();
        // 取消按钮
        TextView share_cancel = mLayout.findViewById(R.id.share_cancel);
        GridView shareGrid = mLayout.findViewById(R.id.share_gridview);
        // SimpleAdapter binds each map's "name" to share_text and its "icon" resource id to
        // share_icon, paired by array order.
        shareGrid.setAdapter(new SimpleAdapter(BaseShareNoHeaderActivity.this, contentList, R.layout.popwin_item_share,
                new String[]{"name", "icon"}, new int[]{R.id.share_text, R.id.share_icon}));
        ViewUtils.setGridViewHeightBasedOnChildren(shareGrid, this);
        shareGrid.setOnItemClickListener(itemClick);

        sharePopupWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopupWindow.setOnDismissListener(() -> sharePopupWindow.dismiss());
        // Semi-transparent black background (alpha 0xb0 out of 0xff) behind the share layout.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        sharePopupWindow.setBackgroundDrawable(dw);
        // 设置弹出窗体可点击
        sharePopupWindow.setTouchable(true);
        // Focusable lets the window take key events such as back; with outside touch enabled, a
        // tap outside closes it.
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        sharePopupWindow.setAnimationStyle(R.style.style_popwin_select);
        // 触摸弹窗布局抬起时关闭
        mLayout.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                sharePopupWindow.dismiss();
            }
            return true;
        });
        share_cancel.setOnClickListener(view -> sharePopupWindow.dismiss());
    }

    /**
     * Overwrites all four stored fields, nulls included, then rebuilds and shows the popup in
     * view's window. The share starts only when a grid cell is tapped.
     */
    public void showSharePopwin(String title,String text,String imageUrl, String url, View view){
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.url = url;
        showPopWindow(view);
    }

    /**
     * 点击分享item时设置分享
     */
    public class ItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            sharePopupWindow.dismiss();
            // Positions 0, 2 and 3 first check that the client package is installed and only toast
            // when it is missing. Position 1 (QQ zone) shares without a check.
            switch (position) {
                case 0:
                    if (!AppUtils.isInstalled(BaseShareNoHeaderActivity.this,"com.tencent.mobileqq")) {
                        ToastUtils.showToast("未安装手机QQ客户端");
                    } else {
                        ToastUtils.showToast("正在分享...");
                        doActionShare(SHARE_MEDIA.QQ);
                    }
                    break;

                case 1:
                    ToastUtils.showToast("正在分享...");
                    doActionShare(SHARE_MEDIA.QZONE);
                    break;

                case 2:
                    boolean isWeiXin = AppUtils.isInstalled(BaseShareNoHeaderActivity.this, "com.tencent.mm");
                    if (!isWeiXin) {
                        ToastUtils.showToast("未安装微信客户端");
                    } else {
                        ToastUtils.showToast("正在分享...");
                        doActionShare(SHARE_MEDIA.WEIXIN);
                    }
                    break;

                case 3:
                    boolean isWEIiXin = AppUtils.isInstalled(BaseShareNoHeaderActivity.this, "com.tencent.mm");
                    if (!isWEIiXin) {
                        ToastUtils.showToast("未安装微信客户端");
                    } else {
                        ToastUtils.showToast("正在分享...");
                        doActionShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }

                    break;
            }
        }
    }

    /**
     * A new popup is built before every showing, anchored at the bottom centre with no offset.
     */
    private void showPopWindow(View view) {
        initSharePopWindow();
        sharePopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Static, so it holds no implicit reference to the enclosing screen; it keeps the screen only
     * through a WeakReference.
     */
    private static class ShareHandler extends Handler {

        private final WeakReference<BaseActivity> mActivity;

        ShareHandler(BaseActivity activity) {
            mActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes come from ShareCallback: 0 cancel, 1 error, 2 success. Code 1 shows no toast.
            switch (msg.what) {
                case 0:
                    ToastUtils.showToast("取消分享");
                    break;
                case 1:
                    break;
                case 2:
                    ToastUtils.showToast("分享成功");


                    break;
            }
        }
    }

    /**
     * Static listener that reaches the UI only through the static shareHandler, so doActionShare
     * must have set that field first.
     */
    public static class ShareCallback implements UMShareListener {

        /**
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareHandler.sendEmptyMessage(2);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Prints the failure and posts code 1, which the handler receives without showing
            // anything.
            t.printStackTrace();
            shareHandler.sendEmptyMessage(1);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            shareHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released at destroy, not at pause: the share client opens over this screen and its
        // result comes back while the screen is paused.
        UMShareAPI.get(this).release();
        // Clears the SDK's global context only if it still refers to this screen.
        releaseShareContext(this);
    }

    /**
     * Compares the current context with equals, so another screen's context is left in place; does
     * nothing when none is set.
     */
    public static void releaseShareContext(Context context){
        if(ContextUtil.getContext() != null && ContextUtil.getContext().equals(context)) {
            ContextUtil.setContext(null);
        }
    }

}
