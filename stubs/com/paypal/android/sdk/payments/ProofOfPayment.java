/*
 * Stand-in for the PayPal SDK's ProofOfPayment (outside library, not served by any registry here),
 * under the shortened names the code calls: a() the payment id, b() toJSONObject().
 */
package com.paypal.android.sdk.payments;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProofOfPayment {
    private final String paymentId;

    ProofOfPayment(String paymentId) {
        this.paymentId = paymentId;
    }

    public String a() {
        return paymentId;
    }

    public JSONObject b() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", paymentId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
