// Stand-in for the mobile ads library (not served here): a full-screen ad; the stand-in has none to give.
package q5;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.qd0;

import androidx.activity.result.c_2;
import g5.e_2;
import g5.k_2;

public class a_2 {
    public c_2 callback;

    // Load: no fill, failed at once.
    public static void b(Context context, String adUnitId, e_2 request, qd0 loadCallback) {
        loadCallback.i(new k_2(3, "No fill."));
    }

    public void c(c_2 callback) {
        this.callback = callback;
    }

    // Show: reports shown; the ad stays up until its callback's a() (dismissed).
    public void e(Activity activity) {
        if (callback != null) {
            callback.c();
        }
    }
}
