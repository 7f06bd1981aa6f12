/*
 * Stand-in for the Google Mobile Ads remote ad overlay creator interface, under its shortened
 * name, with its Stub a_2 (outside code, not served by any registry here). a(activity) makes an
 * overlay for the wrapped activity and hands back its binder. a_2.a(binder) hands back a local
 * creator as it is; there is no remote Google Play services here, so any other binder gives null.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.a.b_2;

public interface ln extends IInterface {
    IBinder a(b_2 activity) throws RemoteException;

    abstract class a_2 extends Binder implements ln {
        private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator";

        public a_2() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ln a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ln ? (ln) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
