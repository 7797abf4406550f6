/*
 * Copies two entries out of a string map at construction; the getters then return them.
 */
package com.lornenex.xinfeng.vo;

import java.util.Map;

/**
 * Alipay's answer map (resultStatus "9000" = paid).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public String getResultStatus() { return resultStatus; }
    public String getResult() { return result; }

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, and a missing key yields null too.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }
}
