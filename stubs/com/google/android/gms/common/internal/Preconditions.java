// Stand-in for the mobile ads library (not served here): argument checks.
package com.google.android.gms.common.internal;

public final class Preconditions {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
