// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: no payment is made; payV2 answers at once with
// the result status in testResultStatus, which is null (answer "6001", cancelled by the user) unless a test
// sets it (e.g. "9000" for paid). Tests that set it put it back to null afterwards.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Test hook: the resultStatus payV2 answers; null answers "6001" (cancelled). */
    public static String testResultStatus = null;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus == null ? "6001" : testResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        return result;
    }
}
