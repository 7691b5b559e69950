// Stand-in for the mobile ads library (not served here): native ad loader.
package g5;

import android.content.Context;

import n5.z2_2;

public class d_2 {
    public d_2(Context context, z2_2 loader) {
    }

    // Starts a load; there is no fill, so the listener is never called.
    public void a(e_2 request) {
    }
}
