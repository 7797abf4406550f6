package com.lornenex.xinfeng.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Loads a local picture into a view for the image picker, at most width x height.
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
