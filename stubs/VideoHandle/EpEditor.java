package VideoHandle;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for EpMedia's EpEditor, which no registry here serves and which bundles ffmpeg: it
 * hands on to the machine's ffmpeg. Runs on the caller's thread.
 */
public final class EpEditor {

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern OUT_TIME = Pattern.compile("out_time_(?:us|ms)=(\\d+)");

    private EpEditor() {
    }

    /**
     * Writes output with the picture of videoin and the sound of audioin at audioVolume, as long as
     * the shorter of the two; videoin's own sound, if any, is left out (videoVolume).
     */
    public static void music(String videoin, String audioin, String output, float videoVolume, float audioVolume, OnEditorListener listener) {
        ProcessBuilder ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-nostats", "-progress", "pipe:1",
                "-i", videoin, "-i", audioin, "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy",
                "-filter:a", "volume=" + audioVolume, "-c:a", "aac", "-shortest", output).redirectErrorStream(true);
        try {
            Process process = ffmpeg.start();
            double duration = 0;
            BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = lines.readLine()) != null; ) {
                Matcher d = DURATION.matcher(line);
                Matcher t = OUT_TIME.matcher(line);
                if (duration == 0 && d.find()) {
                    duration = Integer.parseInt(d.group(1)) * 3600 + Integer.parseInt(d.group(2)) * 60 + Double.parseDouble(d.group(3));
                } else if (duration > 0 && t.find()) {
                    listener.onProgress((float) Math.min(1, Long.parseLong(t.group(1)) / 1e6 / duration));
                }
            }
            if (process.waitFor() == 0) {
                listener.onSuccess();
                return;
            }
        } catch (IOException e) {
            // ffmpeg could not be run
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        new File(output).delete();
        listener.onFailure();
    }
}
