/*
 * Supplies one GridFragment per album to a view pager and keeps them in fragmentCache, indexed by
 * page position. On construction it reads the fragment manager's active fragment list through a
 * reflected field and puts existing GridFragments back into their slots. getItem fills the
 * remaining slots on demand. The current page is tracked only through setCurrentFragmentPosition,
 * which callers must keep in step with the pager.
 */
package com.zenlatia.sowar.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenlatia.sowar.fragment.BaseFragment;
import com.zenlatia.sowar.fragment.GridFragment;
import com.zenlatia.sowar.model.Album;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {

  private final List<Album> albums;
  private final FragmentManager fragmentManager;
  @SuppressWarnings("unchecked") private static final Field activeFragmentsField;
  private BaseFragment[] fragmentCache;
  private int currentPosition;

  static {
    // The field lookup runs once per class load. On any failure the error is logged and
    // activeFragmentsField stays null.
    Field f = null;
    try {
      f = Class.forName("a1").getDeclaredField("mActive");
      f.setAccessible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    activeFragmentsField = f;
  }

  public CategoryPagerAdapter(final FragmentManager fragmentManager, final List<Album> albums) {
    super(fragmentManager);
    this.albums = albums;
    this.fragmentManager = fragmentManager;
    loadFragments();
  }

  private void loadFragments() {
    // The cache is sized to the album count at the time this runs.
    fragmentCache = new BaseFragment[albums.size()];
    try {
      ArrayList<BaseFragment> activeFragments =
          (ArrayList<BaseFragment>) activeFragmentsField.get(fragmentManager);
      if (activeFragments == null) return;
      for (int i = 0; i < activeFragments.size(); i++) {
        BaseFragment fragment = activeFragments.get(i);
        // Only GridFragment entries the manager already holds are reused, each at the pager
        // position that ends its tag ("android:switcher:<pager id>:<position>"). Other slots stay
        // null and are filled later by getItem.
        if (fragment instanceof GridFragment) {
          String tag = fragment.getTag();
          fragmentCache[Integer.parseInt(tag.substring(tag.lastIndexOf(':') + 1))] = fragment;
        }
      }
    } catch (Exception e) {
      // Any failure in the reflective read or in tag parsing is logged and swallowed, leaving
      // whatever slots were filled up to that point.
      e.printStackTrace();
    }
  }

  @Override public int getCount() {
    return albums.size();
  }

  public BaseFragment getCurrentFragment() {
    // An empty cache is rebuilt once more. With zero albums it stays empty and null is returned.
    if ((fragmentCache == null) || (fragmentCache.length == 0)) {
      loadFragments();
    }

    if (fragmentCache.length == 0) {
      return null;
    }

    // currentPosition starts at 0 and is used as given, so it has to be a valid index into the
    // cache.
    return fragmentCache[currentPosition];
  }

  public int getCurrentFragmentPosition() {
    return currentPosition;
  }

  public BaseFragment[] getFragments() {
    // Returns the cache array itself, so callers also see slots that getItem fills later.
    return fragmentCache;
  }

  @Override public Fragment getItem(final int position) {
    if (fragmentCache[position] != null) {
      return fragmentCache[position];
    }
    BaseFragment baseFragment = GridFragment.newInstance(albums.get(position));
    fragmentCache[position] = baseFragment;
    return baseFragment;
  }

  @Override public CharSequence getPageTitle(final int position) {
    return albums.get(position).getTitle();
  }

  @Override public Parcelable saveState() {
    // Returning null means the pager keeps no adapter state across saves.
    return null;
  }

  public void setCurrentFragmentPosition(final int currentPosition) {
    this.currentPosition = currentPosition;
  }
}
