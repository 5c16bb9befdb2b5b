/*
 * Every call goes through AppCacheManager.getApplication, so these throw IllegalStateException
 * until AppCacheManager.init has run. Resources resolve against the application, not an activity
 * theme.
 */
package cn.syviro.eightplates.library.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import cn.syviro.eightplates.library.AppCacheManager;

/**
 * Resource lookups through the application set in AppCacheManager.
 */
public class ResUtil {

    public static int getResColor(int colorResId) {
        return ContextCompat.getColor(AppCacheManager.getApplication(), colorResId);
    }

    public static Drawable getResDrawable(int drawableResId) {
        return ContextCompat.getDrawable(AppCacheManager.getApplication(), drawableResId);
    }

    /**
     * Same rounding as PixelUtils.dp2px, using the application's density.
     */
    public static int dp2px(float dp) {
        return PixelUtils.dp2px(dp, AppCacheManager.getApplication());
    }
}
