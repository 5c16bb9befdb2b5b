/*
 * Measures and clears the app's cache folders by walking java.io.File trees recursively.
 * getFolderSize returns a raw byte count, which getFormatSize turns into a short label in KB, MB
 * or GB. Cleaning touches external storage only when it is mounted. It empties the external cache
 * folder but never removes the folder itself.
 */
package cn.syviro.eightplates.userapp.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clean-up of the app's cache folders.
 */
public class DataCleanManager {

    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Bytes in dir and below; 0 for null or a missing dir.
     */
    public static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getFolderSize(file);
            }
        }
        return size;
    }

    /**
     * e.g. "0K", "12.34KB", "3.21MB", "1.02GB".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Anything under 1024 bytes, including 0, reads "0K"; 1536 bytes gives "1.50KB" and
        // 5242880 bytes gives "5.00MB".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        return format(gigaByte) + "GB";
    }

    private static String format(double value) {
        // Going through Double.toString rounds the decimal text rather than the exact binary
        // value, so 1.005 becomes "1.01" with half-up rounding.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children are emptied first because File.delete does not remove a directory
                    // that still holds files.
                    deleteContents(file);
                }
                file.delete();
            }
        }
    }
}
