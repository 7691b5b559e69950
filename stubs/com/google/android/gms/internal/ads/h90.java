// Stand-in for the mobile ads library (not served here): an argument holder.
package com.google.android.gms.internal.ads;

public class h90 {
}
