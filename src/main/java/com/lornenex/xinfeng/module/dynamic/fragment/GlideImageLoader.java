/*
 * Banner image loader: the banner asks createImageView for each image view, then displayImage
 * loads the given path into it with Glide.
 */
package com.lornenex.xinfeng.module.dynamic.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        Glide.with(context).load(path).into(imageView);

    }

    //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
    @Override
    public ImageView createImageView(Context context) {
        // A RoundedImageView with a radius of 0 keeps the corners square. Raising the radius
        // rounds every banner image.
        RoundedImageView imageView = new RoundedImageView(context, null);
        imageView.setCornerRadius(0);
        return imageView;
    }
}
