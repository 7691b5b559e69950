/* Stand-in for a media player library (not served here): a media file at a Uri; the player reads it when prepared. */
package source;

import android.net.Uri;

import extractor.ExtractorsFactory;

import upstream.DataSourceFactory;

public class ExtractorMediaSource extends BaseMediaSource {
    public final Uri uri;

    /**
     * Keeps only the Uri; the library's source reads through both factories.
     */
    public ExtractorMediaSource(Uri uri, DataSourceFactory dataSourceFactory, ExtractorsFactory extractorsFactory) {
        this.uri = uri;
    }
}
