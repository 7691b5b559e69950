// Stand-in for the mobile ads library (not served here): a result callback.
package com.google.android.gms.internal.ads;

public interface zs1 {
    void g(Object result);

    void q(Throwable error);
}
