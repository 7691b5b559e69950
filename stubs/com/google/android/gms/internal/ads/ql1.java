// Stand-in for the mobile ads library (not served here): ad size helper.
package com.google.android.gms.internal.ads;

public class ql1 {
}
