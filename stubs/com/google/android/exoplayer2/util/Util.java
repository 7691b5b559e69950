// Stand-in for the player library (not served here): number helpers.
package com.google.android.exoplayer2.util;

public final class Util {
    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
