// Stand-in for the mobile ads library (not served here): a pending result.
package com.google.android.gms.internal.ads;

public interface fz1 {
}
