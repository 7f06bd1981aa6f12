/*
 * Stand-in for the PayPal SDK's PaymentConfirmation (outside library, not served by any registry
 * here), under the shortened names the code calls: a() the payment, b() the proof of payment,
 * c() toJSONObject(). The stand-in PaymentActivity never makes one (it answers cancelled); only a
 * test builds one.
 */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentConfirmation implements Parcelable {
    private final PayPalPayment payment;
    private final ProofOfPayment proof;

    /** For tests only. */
    public PaymentConfirmation(PayPalPayment payment, String paymentId) {
        this.payment = payment;
        this.proof = new ProofOfPayment(paymentId);
    }

    public PayPalPayment a() {
        return payment;
    }

    public ProofOfPayment b() {
        return proof;
    }

    public JSONObject c() {
        JSONObject json = new JSONObject();
        try {
            json.put("response", proof.b());
            json.put("payment", payment == null ? null : payment.o());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(payment, flags);
        dest.writeString(proof.a());
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            PayPalPayment payment = in.readParcelable(PayPalPayment.class.getClassLoader());
            return new PaymentConfirmation(payment, in.readString());
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
