/*
 * Registers the logged-in user's token as the JPush alias until a saved flag records success, and
 * sets how push notifications look. setAlias posts a message to a handler, and the handler calls
 * JPush with the current token. The callback then either saves the isAliasSaved flag in shared
 * preferences or reposts the message after a delay.
 */
package cn.syviro.eightplates.userapp.utils;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.data.local.LoginManager;

import com.code19.library.SPUtils;

import java.util.Set;

/**
 * Jpush帮助类
 */
public class JPushHelper {
    private static JPushHelper mJpushHelper;

    private Context mContext;
    private static final int MSG_SET_ALIAS = 1001;

    public static JPushHelper getInstance(Context context) {
        if (mJpushHelper == null) {
            // Keeps the application context so the singleton does not hold an activity.
            mJpushHelper = new JPushHelper(context.getApplicationContext());
        }
        return mJpushHelper;
    }

    public JPushHelper(Context context) {
        this.mContext = context;
    }

    public void setAlias() {
        boolean isAliasSaved = (boolean) SPUtils.getSp(mContext, "isAliasSaved", false);
        // Nothing is sent once the flag is saved, or while no token is stored.
        if (!isAliasSaved) {
            if (!TextUtils.isEmpty(LoginManager.getToken())) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS));
            }
        }
    }

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    SPUtils.setSP(mContext, "isAliasSaved", true);
                    break;
                case 6002:
                    // Code 6002 retries after 60 * 1000 ms, one minute. Any other nonzero code is
                    // dropped and the flag stays unset, so a later setAlias tries again.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 60 * 1000);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created with no looper argument, so it binds to the looper of the thread that builds the
     * first instance. getInstance must therefore first run on a looper thread such as the main
     * one.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SET_ALIAS) {
                // The token is read when the message is handled, so a delayed retry sends the
                // current token rather than the alias carried in the message.
                String alias = LoginManager.getToken();
                if (!TextUtils.isEmpty(alias)) {
                    JPushInterface.setAliasAndTags(mContext, alias, null, mAliasCallback);
                }
            }
        }
    };

    public static void setJpushNotification(Context context) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.mipmap.app_logo;
        builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为铃声、震动与指示灯
        JPushInterface.setPushNotificationBuilder(1, builder);
    }
}
