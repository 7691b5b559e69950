// Replacement for an ffmpeg wrapper library: runs the system's ffmpeg program on a background thread.
package video;

import encoder.CompletionListener;
import encoder.EncodeSession;
import encoder.ExitCode;
import encoder.LogEntry;
import encoder.LogListener;
import encoder.ProgressListener;
import encoder.ProgressStats;

import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoKit {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private VideoKit() {
    }

    /**
     * Runs ffmpeg with exactly these args. Every output line goes to log, every progress line to
     * progress, and the finished session to completion, all on the background thread.
     */
    public static void execute(final String[] args, final CompletionListener completion,
            final LogListener log, final ProgressListener progress) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                completion.onComplete(encode(args, log, progress));
            }
        }, "ffmpeg").start();
    }

    private static EncodeSession encode(String[] args, LogListener log, ProgressListener progress) {
        try {
            List<String> command = new ArrayList<String>();
            command.add("ffmpeg");
            command.addAll(Arrays.asList(args));
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            Reader in = new InputStreamReader(process.getInputStream(), "UTF-8");
            StringBuilder line = new StringBuilder();
            int c;
            do {
                c = in.read();
                // ffmpeg ends progress lines with '\r', other lines with '\n'.
                if (c == -1 || c == '\n' || c == '\r') {
                    if (line.length() > 0) {
                        report(line.toString(), log, progress);
                        line.setLength(0);
                    }
                } else {
                    line.append((char) c);
                }
            } while (c != -1);
            in.close();
            return new EncodeSession(new ExitCode(process.waitFor()), "COMPLETED", null);
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            return new EncodeSession(null, "FAILED", trace.toString());
        }
    }

    private static void report(String line, LogListener log, ProgressListener progress) {
        log.onLog(new LogEntry(line));
        Matcher m = TIME.matcher(line);
        if (m.find()) {
            long ms = (Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60) * 1000
                    + Math.round(Double.parseDouble(m.group(3)) * 1000);
            progress.onProgress(new ProgressStats((int) ms));
        }
    }
}
