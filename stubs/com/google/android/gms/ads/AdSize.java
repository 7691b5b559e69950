// Stand-in for the mobile ads library (not served here): an ad size in dp.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    // Size unknown.
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    // Adaptive size.
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
