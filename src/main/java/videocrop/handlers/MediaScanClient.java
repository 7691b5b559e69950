package videocrop.handlers;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Registers a saved media file with the system index. Holds the
 * connection open until the scan completes, then disconnects.
 */
public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public final File file;
    public final MediaScannerConnection scanner;

    @Override
    public final void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        scanner.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        scanner.disconnect();
    }

    public MediaScanClient(Context context, File target) {
        file = target;
        scanner = new MediaScannerConnection(context, this);
        // Only starts connecting; the scan itself begins in onMediaScannerConnected.
        scanner.connect();
    }
}
