// Stand-in for PictureSelector 2.x PictureMimeType (com.luck.picture.lib): the media kind chosen in openGallery.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
