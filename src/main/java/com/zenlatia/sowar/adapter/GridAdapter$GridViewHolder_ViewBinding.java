/*
 * Binds GridAdapter.GridViewHolder's favorite icon and thumbnail views on top of the base holder's
 * bindings, and clears them on unbind.
 */
package com.zenlatia.sowar.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.customView.baserecyclerview.viewholders.BaseRecyclerViewHolder_ViewBinding;

public class GridAdapter$GridViewHolder_ViewBinding extends BaseRecyclerViewHolder_ViewBinding {
  private GridAdapter.GridViewHolder target;

  @UiThread
  public GridAdapter$GridViewHolder_ViewBinding(GridAdapter.GridViewHolder target, View source) {
    // The base binding runs first, so the base holder's views are set before these two lookups.
    super(target, source);
    this.target = target;

    target.imgFavorite =
        Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'imgFavorite'",
            ImageView.class);
    target.thumbNail =
        Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbNail'", ImageView.class);
  }

  @Override
  public void unbind() {
    GridAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw. This class's fields are nulled before
    // super.unbind clears the base ones.
    this.target = null;

    target.imgFavorite = null;
    target.thumbNail = null;

    super.unbind();
  }
}
