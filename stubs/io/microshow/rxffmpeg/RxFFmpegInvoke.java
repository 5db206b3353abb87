// Stand-in for the RxFFmpeg library, which no registry serves: instead of a bundled FFmpeg it runs
// Debian's ffmpeg (system property "ffmpeg.path", default /usr/bin/ffmpeg) as a process.
package io.microshow.rxffmpeg;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {

    private static final String FFMPEG = System.getProperty("ffmpeg.path", "/usr/bin/ffmpeg");
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(\\.\\d+)?)");
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private Process mProcess;
    private boolean mExited;

    public interface ProgressListener {
        void onProgress(int progress, long progressTime);
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the command on the io scheduler; progress, completion and failure (ffmpeg's error
     * text) arrive on the main thread. Cancelling the subscription stops ffmpeg.
     */
    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            emitter.setCancellable(this::exit);
            try {
                runCommand(command, (progress, time) -> emitter.onNext(new RxFFmpegProgress(progress, time)));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the command and waits for it, reporting progress in percent of the first input's
     * duration. Throws IOException with ffmpeg's last lines when it fails, and
     * CancellationException when exit() stopped it.
     */
    public void runCommand(String[] command, ProgressListener listener)
            throws IOException, InterruptedException {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        if ("ffmpeg".equals(args.get(0))) {
            args.set(0, FFMPEG);
        }
        args.add(1, "-hide_banner");
        Process process = new ProcessBuilder(args)
                .redirectErrorStream(true)
                .redirectInput(new File("/dev/null"))
                .start();
        setProcess(process);
        long duration = 0;
        ArrayDeque<String> lastLines = new ArrayDeque<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                if (line.contains("time=")) {
                    Matcher time = TIME.matcher(line);
                    if (time.find() && duration > 0 && listener != null) {
                        long written = millis(time);
                        listener.onProgress((int) Math.min(100, written * 100 / duration), written);
                    }
                    continue;
                }
                Matcher d = DURATION.matcher(line);
                if (duration == 0 && d.find()) {
                    duration = millis(d);
                }
                lastLines.add(line);
                if (lastLines.size() > 5) {
                    lastLines.poll();
                }
            }
        } catch (IOException e) {
            // exit() closes the stream under the reader
            process.destroy();
        }
        int exitCode = process.waitFor();
        boolean exited = setProcess(null);
        if (exited) {
            throw new CancellationException("ffmpeg stopped");
        }
        if (exitCode != 0) {
            throw new IOException(String.join("\n", lastLines));
        }
    }

    /**
     * Stops the running ffmpeg; its run ends with a CancellationException (onCancel).
     */
    public synchronized void exit() {
        if (mProcess != null) {
            mExited = true;
            mProcess.destroy();
        }
    }

    /**
     * Sets the running process and tells whether exit() stopped the previous one.
     */
    private synchronized boolean setProcess(Process process) {
        boolean exited = mExited;
        mProcess = process;
        mExited = false;
        return exited;
    }

    private static long millis(Matcher m) {
        return (Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60) * 1000
                + (long) (Double.parseDouble(m.group(3)) * 1000);
    }
}
