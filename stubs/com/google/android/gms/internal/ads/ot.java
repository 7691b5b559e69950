// Stand-in for the mobile ads library (not served here): a mediation adapter source.
package com.google.android.gms.internal.ads;

public class ot {
}
