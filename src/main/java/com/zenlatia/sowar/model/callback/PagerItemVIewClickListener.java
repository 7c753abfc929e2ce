package com.zenlatia.sowar.model.callback;

import android.graphics.Bitmap;
import android.view.View;

import com.zenlatia.sowar.model.Photo;

/**
 * Interface to listen for view click events from a pager item
 */

public interface PagerItemVIewClickListener {

    /**
     * Callback triggered when a view has been clicked.
     *
     * @param v     The view that was clicked.
     */
    void onViewClicked(View v, Photo item, int position);

    /**
     * Callback triggered when a view of download has been clicked.
     *
     * @param v     The view that was clicked.
     */
    void onDownloadViewClicked(View v, Photo item, Bitmap bitmap, int position);
}
