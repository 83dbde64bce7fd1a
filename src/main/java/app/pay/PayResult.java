package app.pay;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 answers; "9000" in resultStatus means paid.
 */
public class PayResult {
    public String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
