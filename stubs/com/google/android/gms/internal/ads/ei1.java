// Stand-in for the mobile ads library (not served here): a load result.
package com.google.android.gms.internal.ads;

public class ei1 {
}
