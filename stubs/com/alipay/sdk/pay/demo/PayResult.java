// Stand-in for the Alipay demo's PayResult: parses "resultStatus={..};memo={..};result={..}".
package com.alipay.sdk.pay.demo;

public class PayResult {
    private String resultStatus, result, memo;

    public PayResult(String raw) {
        if (raw == null) return;
        for (String part : raw.split(";")) {
            int a = part.indexOf("={"), b = part.lastIndexOf('}');
            if (a < 0 || b < a) continue;
            String key = part.substring(0, a), value = part.substring(a + 2, b);
            if (key.equals("resultStatus")) resultStatus = value;
            else if (key.equals("result")) result = value;
            else if (key.equals("memo")) memo = value;
        }
    }

    public String getResultStatus() { return resultStatus; }
    public String getResult() { return result; }

    @Override
    public String toString() { return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}"; }
}
