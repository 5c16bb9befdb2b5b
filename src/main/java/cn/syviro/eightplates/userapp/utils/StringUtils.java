/*
 * Small helpers for dp-to-pixel conversion, hyphen-free UUIDs, lenient number parsing and a fixed
 * capacity-to-table lookup.
 */
package cn.syviro.eightplates.userapp.utils;

import java.util.LinkedHashMap;
import java.util.UUID;

public class StringUtils {
    public static float dp2px(float dp) {
        final float scale = ToastUtils.getResources().getDisplayMetrics().density;
        // Adding 0.5 makes a later int cast round, e.g. 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return dp * scale + 0.5f;
    }

    /**
     * 去除UUID的符号-(8-4-4-4-12)
     *
     * @return 32位UUID
     */
    public static String getUUID(){
        String s = UUID.randomUUID().toString();
        // Skips the hyphens at indexes 8, 13, 18 and 23 of the 36-character form, leaving 32 hex
        // digits.
        return s.substring(0,8)+ s.substring(9,13) + s.substring(14,18) + s.substring(19,23) + s.substring(24);
    }

    public static int toInt(Object o) {
        int num = 0;
        try {
            // Unparseable text gives 0 rather than an exception.
            num = Integer.parseInt(o.toString());
        } catch (NumberFormatException ignored) {

        }
        return num;
    }

    public static double toDouble(Object o) {
        double num = 0.0;
        try {
            // A null argument returns 0.0.
            if (o != null) {
                num = Double.parseDouble(o.toString());
            }
        } catch (NumberFormatException ignored) {

        }
        return num;
    }

    public static long toLong(Object o) {
        long num = 0;
        try {
            num = Long.parseLong(o.toString());
        } catch (NumberFormatException ignored) {

        }
        return num;
    }

    /**
     * 获取桌号
     */
    public static int getTableNumber(int capacity) {
        // Only capacities 1 to 10 are mapped, e.g. 7 gives 4.
        LinkedHashMap<Integer, Integer> ids = new LinkedHashMap<>();
        ids.put(1, 1);
        ids.put(2, 2);
        ids.put(3, 2);
        ids.put(4, 3);
        ids.put(5, 3);
        ids.put(6, 4);
        ids.put(7, 4);
        ids.put(8, 5);
        ids.put(9, 6);
        ids.put(10, 7);
        return ids.get(capacity);
    }
}
