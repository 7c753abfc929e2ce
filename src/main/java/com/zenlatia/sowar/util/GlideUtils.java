/*
 * Loads an image URL into an ImageView with Glide, cropped to fill the view and cached on disk.
 */
package com.zenlatia.sowar.util;

import android.content.Context;
import android.widget.ImageView;

import com.zenlatia.sowar.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
    public static void loadImage(Context context, String photoUrl, ImageView imageView) {
        // The overlay drawable shows while the image loads and a no-connection icon shows on
        // failure. DiskCacheStrategy.ALL keeps both the original and the transformed image.
        Glide.with(context)
                .load(photoUrl)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.overlay)
                        .error(R.drawable.ic_signal_wifi_statusbar_connected_no_internet_1_grey_400_18dp)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }
}
