package videocrop.handlers;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropAndTrimVideo;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.TrimVideo;

import encoder.LogEntry;
import encoder.LogListener;

/**
 * Prints each log message after "Command failed", with no space between them. Both kind branches
 * print identical text.
 */
public final class CommandFailureListener implements LogListener {
    public final int kind;

    @Override
    public final void onLog(LogEntry error) {
        String loggMsg = error.message;
        switch (kind) {
            case 0: {
                int i = CropAndTrimVideo.REQUEST_CODE;
                System.out.println("Command failed" + loggMsg);
                break;
            }
            default: {
                int i = TrimVideo.defaultValue;
                System.out.println("Command failed" + loggMsg);
                break;
            }
        }
    }

    public CommandFailureListener(int kindRef) {
        kind = kindRef;
    }
}
