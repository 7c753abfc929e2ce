/*
 * Shows the user's saved favorite photos in a grid, with an empty-state layout when there are
 * none. onCreate loads the list from prefManager, builds the adapter over it and sends taps to
 * PagerActivity. onResume reloads the list each time the screen returns and builds a fresh
 * adapter. Long-press offers removing one photo or clearing all, and the menu offers clear-all.
 * Each of these writes the edited list back with saveFavorites before redrawing the grid and the
 * empty view, so a later reload reads the same list.
 */
package com.zenlatia.sowar.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenlatia.sowar.R;
import com.zenlatia.sowar.app.AppConst;
import com.zenlatia.sowar.adapter.FavoritesAdapter;
import com.zenlatia.sowar.model.Album;
import com.zenlatia.sowar.model.Photo;
import com.zenlatia.sowar.util.ShowcaseViewUtil;
import com.zenlatia.sowar.util.Utils;

import java.util.List;

/**
 * This class deals with displaying user's favorite photos.
 */

public class FavoritesActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate and null before it.
     */
    @BindView(R.id.favorites_grid_view)
    protected GridView gridView;

    /**
     * Layout shown in place of the grid when the favorites list is empty.
     */
    @BindView(R.id.layout_empty_favorites)
    protected RelativeLayout rlEmptyFavorites;

    /**
     * Current favorites as read from prefManager. onResume replaces it, and the remove and clear
     * actions change it in place.
     */
    private List<Photo> photos;
    /**
     * Read from the intent and passed unchanged to PagerActivity. It is null when the activity was
     * started through start(), which adds no extras.
     */
    private Album album;
    private FavoritesAdapter adapter;
    /**
     * Index of the last tapped cell. onResume scrolls the grid back to it.
     */
    private int selectedPosition;


    /**
     * Builds a plain intent with no album extra, so album stays null for this launch path.
     */
    public static void start(@NonNull final Context context) {
        context.startActivity(new Intent(context, FavoritesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        // Binding must run before any use of gridView or rlEmptyFavorites below.
        ButterKnife.bind(this);
        setUpToolBar();
        setToolbarTitle(getString(R.string.title_activity_favorites));
        setToolBarBack();
        album = (Album) getIntent().getSerializableExtra(AppConst.EXTRA_ALBUM);
        gridView.setOnItemLongClickListener(this);
        // The list is used directly with isEmpty, so getFavorites must return a non-null list.
        photos = prefManager.getFavorites();
        if (photos.isEmpty()) {
            gridView.setAdapter(null);
            setEmptyViewVisible(true);
        } else {
            //when favorite is not empty then show showcaseview
            ShowcaseViewUtil.setupShowCaseView(this, R.string.activity_favorites_photos, R.string.activity_favorites_showcase_message, 42);
            setEmptyViewVisible(false);
        }
        // Column count, width, padding and spacing are set before the adapter is attached.
        setUpGridLayout();
        // The adapter is attached in both branches, so an empty list still gets an adapter
        // instance for the later handlers to use. Only the empty layout marks the empty state.
        adapter = new FavoritesAdapter(this, photos);
        gridView.setAdapter(adapter);
        gridView.setDrawSelectorOnTop(true);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved so the grid can return to this cell when the user comes back from the
                // pager.
                selectedPosition = position;
                // The pager gets the tapped index, the album (possibly null) and the favorites
                // flag extra.
                Intent i = new Intent(FavoritesActivity.this, PagerActivity.class).
                        putExtra(AppConst.EXTRA_IMAGE_POSITION, position).
                        putExtra(AppConst.EXTRA_ALBUM, album).
                        putExtra(AppConst.EXTRA_IS_FROM_FAVORITE, AppConst.EXTRA_IS_FROM_FAVORITE);
                startActivity(i);
            }
        });

        // Both ad loaders are supplied by BaseActivity.
        loadBannerAd();
        loadInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_favorites, menu);
        return true;
    }

    /**
     * Opens a list dialog for the pressed photo. Returning true consumes the press, so no item
     * click follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new MaterialDialog.Builder(this)
                .title(R.string.title_activity_favorites)
                .items(R.array.favorite_items)
                .itemsGravity(GravityEnum.END)
                .widgetColorRes(R.color.colorAccent)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // which is the index in R.array.favorite_items. 0 removes this photo and 1
                        // asks before clearing all. Any other index does nothing.
                        switch (which) {
                            case 0:
                                // Example: with 3 favorites, a long-press at position 2 removes
                                // the third photo, saves the remaining 2 and re-attaches the
                                // adapter so the grid redraws.
                                if (!photos.isEmpty()) {
                                    setEmptyViewVisible(false);
                                    photos.remove(position);
                                    // The list is saved before the grid refresh, so the onResume
                                    // reload sees the removal.
                                    prefManager.saveFavorites(photos);
                                    gridView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                                // Removing the last photo leaves the list empty, and this turns
                                // the empty layout on.
                                if (photos.isEmpty()) setEmptyViewVisible(true);
                                break;

                            case 1:
                                // Asks for confirmation with the same dialog the menu's clear-all
                                // uses.
                                new AlertDialog.Builder(FavoritesActivity.this)
                                        .setTitle(R.string.title_activity_favorites)
                                        .setMessage(R.string.action_clear_all_fav_message)
                                        .setPositiveButton(R.string.dialog_btn_yes, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Clears the list and saves the empty list, then
                                                // detaches the adapter. refreshEmptyView then shows
                                                // the empty layout because photos is now empty.
                                                photos.clear();
                                                prefManager.saveFavorites(photos);
                                                adapter.notifyDataSetChanged();
                                                gridView.setAdapter(null);
                                                refreshEmptyView();
                                            }
                                        }).setNegativeButton(R.string.dialog_btn_no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                }).show();
                                break;

                        }
                    }
                })
                .show();

        // The long-press is always reported as handled, whatever the dialog choice.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Clear-all from the menu. It runs the same clear, save, detach and refresh steps as
            // long-press option 1.
            case R.id.action_clear_all:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.title_activity_favorites)
                        .setMessage(R.string.action_clear_all_fav_message)
                        .setPositiveButton(R.string.dialog_btn_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                photos.clear();
                                prefManager.saveFavorites(photos);
                                adapter.notifyDataSetChanged();
                                gridView.setAdapter(null);
                                refreshEmptyView();
                            }
                        }).setNegativeButton(R.string.dialog_btn_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();

                return true;
            default:
                // Other items, such as the toolbar home button, go to the base class.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs after onCreate and again on every return to the screen. It rereads the stored favorites
     * so the grid shows what is saved now, and it rebuilds the adapter over the new list when the
     * list is not empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        gridView.setAdapter(null);
        photos = prefManager.getFavorites();
        if (photos.isEmpty()) {
            adapter.notifyDataSetChanged();
            gridView.setAdapter(null);
            setEmptyViewVisible(true);
        } else {
            setEmptyViewVisible(false);
            adapter = new FavoritesAdapter(this, photos);
            gridView.setAdapter(adapter);
            // Scrolls back to the cell last tapped before the pager opened.
            gridView.setSelection(selectedPosition);
        }
    }

    /**
     * Column width is the screen width minus NUM_OF_COLUMNS + 1 padding gaps, divided by the
     * column count. Example: a 1080 px screen, 3 columns and 8 px padding give (1080 - 4 * 8) / 3
     * = 349 px.
     */
    private void setUpGridLayout() {
        // Converts GRID_PADDING from dp to pixels using the display density.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AppConst.GRID_PADDING, getResources().getDisplayMetrics());
        int columnWidth = (int) ((Utils.getScreenWidth(context) - ((AppConst.NUM_OF_COLUMNS + 1) * padding)) / AppConst.NUM_OF_COLUMNS);
        gridView.setNumColumns(AppConst.NUM_OF_COLUMNS);
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps the computed width instead of letting columns grow to fill leftover
        // space.
        gridView.setStretchMode(GridView.NO_STRETCH);
        // One padding on each outer edge plus one between columns gives the NUM_OF_COLUMNS + 1
        // gaps the width calculation subtracts.
        gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }

    /**
     * Takes visibility from the current contents of photos, while setEmptyViewVisible takes it
     * from its caller.
     */
    private void refreshEmptyView() {
        if (photos.isEmpty()) {
            rlEmptyFavorites.setVisibility(View.VISIBLE);
        } else {
            rlEmptyFavorites.setVisibility(View.GONE);
        }
    }

    private void setEmptyViewVisible(boolean toVisible) {
        if (toVisible) {
            rlEmptyFavorites.setVisibility(View.VISIBLE);
        } else {
            rlEmptyFavorites.setVisibility(View.GONE);
        }
    }
}
