// Stand-in for the mobile ads library (not served here): banner view; loads nothing, shows nothing, takes the ad size set on it.
package g5;

import android.content.Context;
import android.view.View;

public class h_2 extends View {
    public f_2 adSize;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 size) {
        adSize = size;
        requestLayout();
    }

    // Load: no fill.
    public void b(e_2 request) {
    }

    public void a() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        f_2 size = adSize != null ? adSize : f_2.k;
        setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density));
    }
}
