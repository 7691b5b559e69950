// Stand-in for the mobile ads library (not served here): a result waiting to be set.
package com.google.android.gms.internal.ads;

public interface i30 {
    void a(ei1 result);

    boolean cancel(boolean interrupt);
}
