/*
 * Accepts file names ending in ".mp4". The match is case-sensitive, so ".MP4" is rejected.
 */
package videocrop.handlers;

import java.io.File;
import java.io.FilenameFilter;

public final class Mp4FileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith(".mp4");
    }
}
