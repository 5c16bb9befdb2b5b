// Stand-in for code19 AndroidCommon (not served by Maven Central): string checks.
package com.code19.library;

public class StringUtils {

    /** true for null or "" */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
