// Stand-in for the mobile ads library (not served here): a native ad view's delegate.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class an {
    // Destroys the ad bound to the view.
    public void c() throws RemoteException {
    }
}
