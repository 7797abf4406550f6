// Stand-in for PictureSelector 2.x LocalMedia (com.luck.picture.lib): one picked file with its path, type and duration.
package com.luck.picture.lib.entity;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;
    private final String pictureType;
    private final long duration;

    public LocalMedia(String path, String pictureType, long duration) {
        this.path = path;
        this.pictureType = pictureType;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    /** No compression is done, so there is no compressed copy. */
    public String getCompressPath() {
        return null;
    }

    /** No cropping is done, so there is no cropped copy. */
    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    /** The MIME type, e.g. "image/jpeg". */
    public String getPictureType() {
        return pictureType;
    }

    /** The media kind: 1 image, 2 video, 3 audio. */
    public int getMimeType() {
        return pictureType.startsWith("video") ? 2 : pictureType.startsWith("audio") ? 3 : PictureMimeType.ofImage();
    }

    public long getDuration() {
        return duration;
    }
}
