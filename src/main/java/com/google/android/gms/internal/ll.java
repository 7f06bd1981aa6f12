/*
 * Creates a remote overlay for an activity through the superclass, which is constructed with a
 * fixed implementation class name; b forwards to a(IBinder), so the superclass's untyped hook
 * yields that method's result.
 */
package com.google.android.gms.internal;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

@nj
public final class ll extends com.google.android.gms.a.c_2 {
    public ll() {
        super("com.google.android.gms.ads.AdOverlayCreatorImpl");
    }

    /**
     * Logs and returns null when the remote call throws RemoteException or the superclass throws
     * its nested a_2 exception, so callers must handle null.
     */
    public lm a(Activity activity) {
        try {
            return lm.a_2.a(((ln) a((Context) activity)).a(com.google.android.gms.a.b_2.a(activity)));
        } catch (RemoteException e) {
            com.google.android.gms.ads.internal.util.client.d_2.d("Could not create remote AdOverlay.", e);
            return null;
        } catch (com.google.android.gms.a.c_2.a_2 e2) {
            com.google.android.gms.ads.internal.util.client.d_2.d("Could not create remote AdOverlay.", e2);
            return null;
        }
    }

    protected ln a(IBinder iBinder) {
        return ln.a_2.a(iBinder);
    }

    @Override
    protected Object b(IBinder iBinder) {
        return a(iBinder);
    }
}
