// Stand-in for the mobile ads library (not served here): the ads library's global state.
package n5;

import com.google.android.gms.ads.RequestConfiguration;

public final class q2_2 {
    private static final q2_2 INSTANCE = new q2_2();

    public final Object e = new Object();
    // Started client; never set here.
    public Object f;
    public RequestConfiguration g;

    public static q2_2 b() {
        return INSTANCE;
    }
}
