// Stand-in for the Alipay SDK (not served by Maven Central): no payment is made here; payV2 always answers "cancelled by the user" (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /**
     * The activity is dropped in this stub, while the real PayTask uses it to open the Alipay
     * payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** The result map holds resultStatus, result and memo, as the callers' PayResult reads it. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
