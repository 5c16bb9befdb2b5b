/*
 * Holds one static text check, where blank means String.trim leaves nothing.
 */
package cn.syviro.eightplates.userapp.utils;

public class AMapUtil {

    /**
     * True for null or blank text.
     */
    public static boolean IsEmptyOrNullString(String s) {
        return s == null || s.trim().length() == 0;
    }
}
