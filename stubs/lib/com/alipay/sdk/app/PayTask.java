// Stand-in for the Alipay SDK's PayTask (billing): the served SDK reaches Alipay's servers, which no run here may do,
// and there is no pay app; so every payment ends unpaid, answered as the SDK answers a payment the user did not make.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Always unpaid: resultStatus 6001, the user left the payment. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
