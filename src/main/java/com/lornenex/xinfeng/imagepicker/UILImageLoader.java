/*
 * Adapts the image picker's ImageLoader interface to Universal Image Loader, turning a local file
 * path into a URI and loading it into the view at the requested size.
 */
package com.lornenex.xinfeng.imagepicker;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.lornenex.xinfeng.imagepicker.loader.ImageLoader;

public class UILImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        String uri = Uri.parse("file://" + path).toString();

        ImageSize imageSize = new ImageSize(width, height);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, imageSize);
    }

    @Override
    public void clearMemoryCache() {

    }
}
