/*
 * Stateless static helpers, each wrapping a single platform call or intent. Only toMarketRating
 * catches a missing target app.
 */
package cn.syviro.eightplates.library.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

public class CommonUtil {

    /**
     * Colours the status bar of the activity.
     */
    public static void initStatus(Activity activity, int color) {
        StatusBarCompat.setStatusBarColor(activity, color);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Activity activity, String phoneNumber) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. There is no catch
        // here, so a device without a dialer throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }

    public static void copyText(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static boolean isExistSdcard() {
        // True only for a writable mount; a read-only card reports MEDIA_MOUNTED_READ_ONLY and
        // gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Opens the app's page in the store; nothing happens when no store is installed.
     */
    public static void toMarketRating(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
