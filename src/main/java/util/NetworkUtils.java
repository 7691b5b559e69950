package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.R;

public final class NetworkUtils {
    /** The CropVideoView styleable: 0 aspectRatioX, 1 aspectRatioY, 2 fixAspectRatio, 3 guidelines. */
    public static final int[] CROP_VIDEO_VIEW_ATTRS = R.styleable.CropVideoView;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
