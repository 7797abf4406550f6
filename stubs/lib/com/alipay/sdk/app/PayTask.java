// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK): no Alipay cashier is reachable here, so an order is never paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Returns resultStatus, result and memo: "4000" for an empty order string, otherwise "6002"
     * (the cashier can't be reached). Never "9000" (paid).
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        boolean noOrder = TextUtils.isEmpty(orderInfo);
        result.put("resultStatus", noOrder ? "4000" : "6002");
        result.put("result", "");
        result.put("memo", noOrder ? "订单支付失败" : "网络连接出错");
        return result;
    }
}
