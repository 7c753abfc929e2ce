/*
 * Connects FavoritesActivity's grid and empty-layout fields to views found by id, and clears them
 * again. The one-argument constructor searches the activity window's decor view.
 */
package com.zenlatia.sowar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlatia.sowar.R;

public class FavoritesActivity_ViewBinding implements Unbinder {
  private FavoritesActivity target;

  @UiThread
  public FavoritesActivity_ViewBinding(FavoritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoritesActivity_ViewBinding(FavoritesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType gets the field name for the error it reports when the id is not
    // found.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.favorites_grid_view, "field 'gridView'", GridView.class);
    target.rlEmptyFavorites = Utils.findRequiredViewAsType(source, R.id.layout_empty_favorites, "field 'rlEmptyFavorites'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesActivity target = this.target;
    // Bindings can be cleared only once. A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.rlEmptyFavorites = null;
  }
}
