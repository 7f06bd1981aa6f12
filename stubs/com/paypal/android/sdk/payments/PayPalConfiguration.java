/*
 * Stand-in for the PayPal SDK's PayPalConfiguration (outside library, not served by any registry
 * here), under the shortened setter names the code calls: a(boolean) accepts credit cards,
 * a(String) the environment, b(String) the client id.
 */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayPalConfiguration implements Parcelable {
    private boolean acceptCreditCards = true;
    private String environment;
    private String clientId;

    public PayPalConfiguration() {
    }

    public PayPalConfiguration a(boolean acceptCreditCards) {
        this.acceptCreditCards = acceptCreditCards;
        return this;
    }

    public PayPalConfiguration a(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration b(String clientId) {
        this.clientId = clientId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(acceptCreditCards ? 1 : 0);
        dest.writeString(environment);
        dest.writeString(clientId);
    }

    public static final Creator<PayPalConfiguration> CREATOR = new Creator<PayPalConfiguration>() {
        @Override
        public PayPalConfiguration createFromParcel(Parcel in) {
            return new PayPalConfiguration().a(in.readInt() == 1).a(in.readString()).b(in.readString());
        }

        @Override
        public PayPalConfiguration[] newArray(int size) {
            return new PayPalConfiguration[size];
        }
    };
}
