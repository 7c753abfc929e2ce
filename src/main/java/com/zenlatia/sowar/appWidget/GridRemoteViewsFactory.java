/*
 * Feeds the favorites widget's collection view. onDataSetChanged reloads the list from
 * PrefManager, getCount and getViewAt read it, and onDestroy empties it. Positions double as item
 * ids, so a cell's id is its index in the current list.
 */
package com.zenlatia.sowar.appWidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenlatia.sowar.R;
import com.zenlatia.sowar.app.AppConst;
import com.zenlatia.sowar.model.Photo;
import com.zenlatia.sowar.util.PrefManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the favorites widget: one image per saved favorite. A cell's fill-in intent carries the
 * extras PagerActivity reads, so a tap opens the pager on the favorites at that cell.
 */
public class GridRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private final Context context;
    private List<Photo> photos = new ArrayList<>();

    public GridRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    /**
     * Rereads the favorites; the host calls it before the first cells and on each update.
     */
    @Override
    public void onDataSetChanged() {
        // Replaces the list rather than editing it, so getViewAt reads the snapshot taken by the
        // latest reload.
        photos = PrefManager.getInstance(context).getFavorites();
    }

    @Override
    public void onDestroy() {
        photos.clear();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    /**
     * Runs on the host's binder thread, so the image is loaded synchronously; a failed load leaves
     * the cell empty.
     */
    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews cell = new RemoteViews(context.getPackageName(), R.layout.layout_appwidget_item);
        // position must be below the count from the same snapshot. The photo's link is the address
        // handed to the loader.
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(photos.get(position).getLink());
        if (bitmap != null) cell.setImageViewBitmap(R.id.widget_item, bitmap);
        // The host merges this fill-in intent into the pending-intent template set for the
        // collection, so only these extras vary from cell to cell. The favorites extra uses its
        // own constant as both key and value.
        cell.setOnClickFillInIntent(R.id.widget_item, new Intent()
                .putExtra(AppConst.EXTRA_IS_FROM_FAVORITE, AppConst.EXTRA_IS_FROM_FAVORITE)
                .putExtra(AppConst.EXTRA_IMAGE_POSITION, position));
        return cell;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
