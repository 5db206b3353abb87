// Stand-in for the RxFFmpeg library, which no registry serves: the argument list of one ffmpeg run.
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {

    public RxFFmpegCommandList append(String s) {
        add(s);
        return this;
    }

    /**
     * The whole command line: "ffmpeg -y" (outputs are overwritten) and the arguments.
     */
    public String[] build() {
        ArrayList<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        command.addAll(this);
        return command.toArray(new String[0]);
    }
}
