// Stand-in for the mobile ads library (not served here): makes a native ad loader builder.
package n5;

import android.content.Context;

import com.google.android.gms.internal.ads.ot;

public class j_2 {
    public j_2(n_2 provider, Context context, String adUnitId, ot adapter) {
    }

    // The builder (a g0_2).
    public Object d(Context context, boolean remote) {
        return new g0_2();
    }
}
