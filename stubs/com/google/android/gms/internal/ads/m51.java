// Stand-in for the mobile ads library (not served here): an event listener.
package com.google.android.gms.internal.ads;

public interface m51 {
    void d(Object event);
}
