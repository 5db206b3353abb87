// Stand-in for the SiliCompressor library, which no registry serves: the progress callback of
// SiliCompressor.compressVideo.
package com.iceteck.silicompressorr.videocompression;

public interface CompressInterface {

    /**
     * Percent done, 0 to 100, on the main thread.
     */
    void onProgress(float progress);
}
