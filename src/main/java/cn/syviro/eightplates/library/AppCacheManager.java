/*
 * Holds one process-wide Application in a static field. init stores it, and getApplication throws
 * IllegalStateException until then, so ResUtil and any other helper built on it must not run
 * before init.
 */
package cn.syviro.eightplates.library;

import android.app.Application;

/**
 * The library's handle on the Application; the app sets it first thing in its onCreate.
 */
public class AppCacheManager {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        if (sApplication == null) {
            throw new IllegalStateException("AppCacheManager.init(Application) has not been called");
        }
        return sApplication;
    }
}
