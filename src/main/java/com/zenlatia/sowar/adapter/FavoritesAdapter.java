/*
 * Shows a grid of favorite photos, one cell per Photo in the list, using the grid row layout with
 * its favorite icon shown. Each cell records its position in a view tag and loads the photo link
 * into the thumbnail through GlideUtils.
 */
package com.zenlatia.sowar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.model.Photo;
import com.zenlatia.sowar.util.GlideUtils;

import java.util.List;

public class FavoritesAdapter extends BaseAdapter {

  private final Context context;
  private final List<Photo> photos;

  public FavoritesAdapter(final Context context, final List<Photo> photos) {
    this.context = context;
    this.photos = photos;
  }

  @Override public int getCount() {
    // A null list counts as zero cells.
    return photos != null ? photos.size() : 0;
  }

  @Override public Object getItem(final int position) {
    // An empty list yields null instead of an index error.
    return photos.size() != 0 ? photos.get(position) : null;
  }

  @Override public long getItemId(final int position) {
    return position;
  }

  @Override
  public View getView(final int position, View view, final ViewGroup group) {
    if (view == null) {
      LayoutInflater inflater = LayoutInflater.from(context);
      view = inflater.inflate(R.layout.adapter_grid_row, group, false);
    }

    final ImageView imgFavorite = (ImageView) view.findViewById(R.id.img_favorite);
    Photo photo = photos.get(position);

    // The position is stored under the tag_item_position key, where code holding only the view can
    // read which photo the cell shows.
    view.setTag(R.string.tag_item_position, position);
    // The favorite icon is made visible on every cell.
    imgFavorite.setVisibility(View.VISIBLE);

    final ImageView imgThumbNail = (ImageView) view.findViewById(R.id.thumbnail);

    GlideUtils.loadImage(context, photo.getLink(), imgThumbNail);

    return view;
  }
}
