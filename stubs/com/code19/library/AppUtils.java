// Stand-in for code19 AndroidCommon (not served by Maven Central): installed-app checks through the PackageManager.
package com.code19.library;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The version name of an installed package, null when it is not installed. */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
