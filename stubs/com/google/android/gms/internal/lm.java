/*
 * Stand-in for the Google Mobile Ads remote ad overlay interface, under its shortened name, with
 * its Stub a_2 (outside code, not served by any registry here). a_2.a(binder) hands back a local
 * overlay as it is; there is no remote Google Play services here, so any other binder gives null.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface lm extends IInterface {
    abstract class a_2 extends Binder implements lm {
        private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.overlay.client.IAdOverlay";

        public a_2() {
            attachInterface(this, DESCRIPTOR);
        }

        public static lm a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof lm ? (lm) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
