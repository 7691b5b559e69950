/* Stand-in for a media player library (not served here): data source settings (context, user agent). */
package upstream;

import android.content.Context;

public class DataSourceFactory {

    public DataSourceFactory(Context context, String userAgent) {
    }
}
