// Stand-in for the mobile ads library (not served here): an ad loader; it loads nothing.
package com.google.android.gms.internal.ads;

public class jn0 {
    public nn0 j;

    public ei1 x(String source, boolean last) {
        return null;
    }
}
