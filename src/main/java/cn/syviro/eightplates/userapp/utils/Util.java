/*
 * Static helpers shared by all screens. The click filter keeps one process-wide timestamp, so two
 * different buttons tapped within a second also count as a fast click.
 */
package cn.syviro.eightplates.userapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Small helpers of the screens: repeated-call filter, a short toast and the app's version code.
 */
public class Util {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when called again within a second of the last call that returned false.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: calls at t, t+400 and t+1100 ms return false, true, false; the rejected call
        // does not move the window.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int packageCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Missing package info gives 0 rather than an exception.
            return 0;
        }
    }
}
