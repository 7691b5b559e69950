// Stand-in for the mobile ads library (not served here): an event result.
package com.google.android.gms.internal.ads;

public class he2 {
}
