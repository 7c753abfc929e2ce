/*
 * init configures the shared ImageLoader with memory and disk caching as its default, then derives
 * ownSizeOptions from that default. Both setImage overloads display with ownSizeOptions, so init
 * must run before either one.
 */
package com.zenlatia.sowar.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Universal Image Loader set up once by Init; images are cached in memory and on disk.
 */
public class ImageLoaderUtil {

    /**
     * Shown images keep the photo's own size: download, wallpaper and crop use the view's bitmap.
     * Other loads (the widget's cells) keep the default, decoded down toward their target size.
     */
    private static DisplayImageOptions ownSizeOptions;

    public static void init(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .build());
        // cloneFrom keeps both cache flags, so the scale type is the only difference from the
        // default.
        ownSizeOptions = new DisplayImageOptions.Builder().cloneFrom(options)
                .imageScaleType(ImageScaleType.NONE)
                .build();
    }

    public static void setImage(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView, ownSizeOptions);
    }

    /**
     * The listener gets the loading callbacks (started, complete, failed, cancelled) for this
     * view's load.
     */
    public static void setImage(ImageView imageView, String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, ownSizeOptions, listener);
    }
}
