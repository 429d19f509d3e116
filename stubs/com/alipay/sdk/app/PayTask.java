// Stand-in for the Alipay payment SDK (not served by any registry), a billing service: it answers
// unpaid. payV2 returns resultStatus "6001" (cancelled by the user); only a test's own call to
// setStandInAnswer gives another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile Map<String, String> sAnswer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the result map of the following payments; null restores the default. */
    public static void setStandInAnswer(Map<String, String> answer) {
        sAnswer = answer;
    }

    /**
     * orderInfo is ignored here. Alipay's payV2 starts a payment for it.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = sAnswer;
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "payment cancelled: no payment service");
        result.put("result", "");
        return result;
    }
}
