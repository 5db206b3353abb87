// Stand-in for the RxFFmpeg library, which no registry serves: one progress report of a run.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {

    /**
     * Percent of the input's duration written so far.
     */
    public final int progress;
    /**
     * Output time written so far, in ms.
     */
    public final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
