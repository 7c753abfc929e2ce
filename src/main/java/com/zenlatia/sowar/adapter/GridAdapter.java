/*
 * Drives a recycler grid of photos with native ads mixed in, built on BaseRecyclerAdapter.
 * getItemViewType picks a type for each position. onCreateViewHolder builds a GridViewHolder for
 * photo cells and leaves other types to the base class, and bindItem loads the thumbnail and marks
 * favorites. The favorite URLs are read from PrefManager once at construction and reread only by
 * refreshFavorites, which also rebinds every cell.
 */
package com.zenlatia.sowar.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.customView.baserecyclerview.adapters.BaseRecyclerAdapter;
import com.zenlatia.sowar.customView.baserecyclerview.interfaces.ItemClicksCallback;
import com.zenlatia.sowar.customView.baserecyclerview.viewholders.BaseRecyclerViewHolder;
import com.zenlatia.sowar.model.Photo;
import com.zenlatia.sowar.util.GlideUtils;
import com.zenlatia.sowar.util.PrefManager;

import java.util.List;

import org.jetbrains.annotations.Contract;

public class GridAdapter extends BaseRecyclerAdapter<Photo> {

  private final Context context;
  private final PrefManager prefManager;
  private List<String> favoritesUrls;

  public GridAdapter(final Context context) {
    super(context);
    setMultipleItemsTypeEnabled(true);
    this.context = context;
    prefManager = PrefManager.getInstance(context);
    favoritesUrls = prefManager.getFavoritesUrls();
  }

  @Override public int getItemViewType(final int position) {
    // A type other than -1 from the base adapter wins. Only otherwise are the ad and photo checks
    // tried, and -1 is returned when neither matches.
    int itemViewType = super.getItemViewType(position);

    if (itemViewType != -1) {
      return itemViewType;
    }

    if (isNativeAdViewType(position)) {
      return ITEM_TYPE_NATIVE_AD;
    }

    if (isPhotoPosition(position)) {
      return TYPE_GRID_IMAGE;
    }

    return -1;
  }

  public void refreshFavorites() {
    favoritesUrls = prefManager.getFavoritesUrls();
    notifyDataSetChanged();
  }

  @Contract(pure = true)
  private boolean isPhotoPosition(final int adapterPosition) {
    // Position 0 is always a photo, and any other position is a photo unless it is a multiple of
    // mNativeAdFrequencyIndex. With a frequency of 5, positions 5 and 10 fail while 1 to 4 and 6
    // pass. Because the arithmetic is in double, a frequency of 0 gives NaN, which never equals
    // 0.0, so every position counts as a photo.
    return adapterPosition == 0 || (double) adapterPosition % mNativeAdFrequencyIndex != 0.0;
  }

  @NonNull @Override public BaseRecyclerViewHolder<Photo> onCreateViewHolder(final ViewGroup parent,
      final int viewType) {

    if (isNativeAdViewType(viewType)) {
      return super.onCreateViewHolder(parent, viewType);
    }

    BaseRecyclerViewHolder<Photo> baseRecyclerViewHolder;

    // TYPE_GRID_IMAGE inflates a photo cell. Any other type is left to the base adapter.
    switch (viewType) {
      case TYPE_GRID_IMAGE:
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.adapter_grid_row, parent, false);
        baseRecyclerViewHolder = new GridViewHolder(v, mItemClicksCallback);
        break;

      default:
        baseRecyclerViewHolder = super.onCreateViewHolder(parent, viewType);
        break;
    }

    return baseRecyclerViewHolder;
  }

  @SuppressWarnings("WeakerAccess") public class GridViewHolder
      extends BaseRecyclerViewHolder<Photo> {

    @BindView(R.id.img_favorite) ImageView imgFavorite;
    @BindView(R.id.thumbnail) ImageView thumbNail;

    public GridViewHolder(final View itemView, final ItemClicksCallback clickCallback) {
      super(itemView, clickCallback);
      ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(final Photo photo, final int position) {
      // A null item leaves the cell showing whatever it held before.
      if (photo == null) return;
      String photoUrl = photo.getLink();

      // The tag records the favorite state as tag_item_yellow or tag_item_grey for code that reads
      // the icon's tag. The icon is shown only for favorites and set to GONE otherwise.
      imgFavorite.setTag(favoritesUrls.contains(photoUrl) ? R.string.tag_item_yellow
          : R.string.tag_item_grey);

      imgFavorite.setImageResource(R.drawable.ic_favorite_orange_500_24dp);
      imgFavorite.setVisibility(favoritesUrls.contains(photoUrl) ? View.VISIBLE : View.GONE);
      GlideUtils.loadImage(context, photoUrl, thumbNail);
    }
  }
}
