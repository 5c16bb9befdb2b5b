// Stand-in for JPush (not served by Maven Central): there is no push service; an alias is accepted at once and the notification style is not used.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    /** Answers the callback with code 0 (set) on the main thread. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
        }
    }

    /** No push arrives, so no notification is ever built. */
    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
    }
}
