/*
 * Keeps only the resultStatus entry of the map the payment SDK returns; a null map leaves the
 * status null.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import java.util.Map;

/**
 * Result of an Alipay PayTask.payV2 call; resultStatus "9000" means the payment went through.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
