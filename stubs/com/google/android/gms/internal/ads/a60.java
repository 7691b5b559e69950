// Stand-in for the mobile ads library (not served here): a request description.
package com.google.android.gms.internal.ads;

public class a60 {
    public Object i;
    public Object v;
    public Object w;
}
