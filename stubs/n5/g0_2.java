// Stand-in for the mobile ads library (not served here): native ad loader builder.
package n5;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.lw;

public class g0_2 {
    // Adds the native ad listener; never called back, as no ad comes.
    public void t0(lw listener) throws RemoteException {
    }

    public z2_2 b() throws RemoteException {
        return new z2_2(new a3_2());
    }
}
