// Stand-in for com.iceteck.silicompressorr.SiliCompressor (SiliCompressor): no video transcoder here, so the video is copied into the destination folder.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SiliCompressor {

    private static final SiliCompressor INSTANCE = new SiliCompressor();

    public static SiliCompressor with(Context context) {
        return INSTANCE;
    }

    /**
     * Writes the video to destinationDir as VIDEO_&lt;time&gt;.mp4 and returns its path. Size and
     * bitrate can't be changed without a codec, so the frames are kept as they are.
     */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate) throws IOException {
        File dir = new File(destinationDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + destinationDir);
        }
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        Files.copy(new File(videoFilePath).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return out.getAbsolutePath();
    }
}
