/*
 * Null-safe emptiness test for any collection; null counts as empty.
 */
package cn.syviro.eightplates.userapp.utils;

import java.util.Collection;

public class ValidateUtils {

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
