// Stand-in for the mobile ads library (not served here): a loaded native ad.
package com.google.android.gms.internal.ads;

public class kw {
}
