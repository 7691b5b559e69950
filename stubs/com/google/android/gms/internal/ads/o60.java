// Stand-in for the mobile ads library (not served here): a stream event.
package com.google.android.gms.internal.ads;

public class o60 {
}
