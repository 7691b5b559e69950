/* Stand-in for a media player library (not served here): platform facts. */
package common;

import android.os.Build;

public final class Platform {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
