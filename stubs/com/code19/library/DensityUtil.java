// Stand-in for code19 AndroidCommon (not served by Maven Central): dp to pixel conversion.
package com.code19.library;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
