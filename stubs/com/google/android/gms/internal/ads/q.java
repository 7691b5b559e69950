// Stand-in for the mobile ads library (not served here): a media extractor.
package com.google.android.gms.internal.ads;

public interface q {
}
