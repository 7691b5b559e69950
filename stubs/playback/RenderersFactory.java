/* Stand-in for a media player library (not served here): renders nothing. */
package playback;

import android.content.Context;

public class RenderersFactory {

    public RenderersFactory(Context context) {
    }
}
