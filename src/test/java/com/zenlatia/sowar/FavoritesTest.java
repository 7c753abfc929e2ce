/*
 * Covers favorites stored through PrefManager: the favorites grid, opening PagerActivity from it
 * and downloading, deleting one or all favorites through long-press and menu dialogs, refreshing
 * on resume, and the home-screen widget. saveFavorites writes photos into PrefManager before an
 * activity is built, so each screen reads them when it is created. The PrefManager instance is
 * fetched after Device.setUp has cleared the old one, and the tests read back through it what the
 * screens wrote.
 */
package com.zenlatia.sowar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.zenlatia.sowar.activity.FavoritesActivity;
import com.zenlatia.sowar.activity.PagerActivity;
import com.zenlatia.sowar.appWidget.GridWidgetProvider;
import com.zenlatia.sowar.appWidget.GridWidgetService;
import com.zenlatia.sowar.model.Photo;
import com.zenlatia.sowar.util.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private PrefManager prefManager;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        prefManager = PrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void gridShowsFavoritesAndTapOpensPagerOnThemWhereDownloadsGoToRecentlyAdded() throws Exception {
        saveFavorites(3);
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        GridView grid = favorites.findViewById(R.id.favorites_grid_view);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.GONE, favorites.findViewById(R.id.layout_empty_favorites).getVisibility());

        // Tapping position 1 starts PagerActivity; its intent is used to build the pager.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(favorites).getNextStartedActivity();
        PagerActivity pager = Robolectric.buildActivity(PagerActivity.class, intent).setup().get();
        Toolbar toolbar = pager.findViewById(R.id.main_toolbar);
        // The title is set only after the pager has loaded, so the test waits for it.
        Device.waitUntil(() -> "Favorites".equals(String.valueOf(toolbar.getTitle())));
        // The subtitle holds the total of 3 and the tapped position shown one-based as 2.
        assertEquals("(3 من 2)", String.valueOf(toolbar.getSubtitle()));
        // The pager opens on the favorite that was tapped.
        assertEquals(prefManager.getFavorites().get(1), pager.photos.get(pager.viewPager.getCurrentItem()));

        ImageView image = pager.viewPager.findViewWithTag(1).findViewById(R.id.image);
        Device.waitUntil(() -> image.getDrawable() != null);
        // Storage permissions are granted only after the image has loaded, just before the
        // download tap.
        shadowOf(pager.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Device.click(pager.viewPager.findViewWithTag(1).findViewById(R.id.llDownloadWallpaper));
        // The file keeps the name at the end of the second favorite's link, 02.png, inside the
        // "Recently added" folder.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Zenlatia/Sowar/Recently added/02.png").exists());
    }

    @Test
    public void longPressDeletesOneOrClearsAllAfterConfirmation() throws Exception {
        saveFavorites(3);
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        GridView grid = favorites.findViewById(R.id.favorites_grid_view);
        Photo second = prefManager.getFavorites().get(1);

        // Option 0 of the long-press dialog deletes only the favorite that was pressed, and the
        // grid shrinks with it.
        favorites.onItemLongClick(grid, null, 1, 1);
        MaterialDialog options = (MaterialDialog) ShadowDialog.getLatestDialog();
        options.onItemSelected(options, grid, 0, options.getItems().get(0), false);
        assertEquals(2, prefManager.getFavorites().size());
        assertTrue(!prefManager.getFavorites().contains(second));
        assertEquals(2, grid.getAdapter().getCount());

        favorites.onItemLongClick(grid, null, 0, 0);
        options = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Option 1 asks for confirmation before clearing everything; the negative button keeps
        // both favorites.
        options.onItemSelected(options, grid, 1, options.getItems().get(1), false);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        Device.click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, prefManager.getFavorites().size());

        favorites.onItemLongClick(grid, null, 0, 0);
        options = (MaterialDialog) ShadowDialog.getLatestDialog();
        options.onItemSelected(options, grid, 1, options.getItems().get(1), false);
        // The positive button clears every favorite and the empty layout shows.
        Device.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(prefManager.getFavorites().isEmpty());
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.layout_empty_favorites).getVisibility());
    }

    @Test
    public void menuClearsAllAndEmptyViewShowsUntilFavoritesComeBackOnResume() throws Exception {
        saveFavorites(2);
        ActivityController<FavoritesActivity> controller = Robolectric.buildActivity(FavoritesActivity.class).setup();
        FavoritesActivity favorites = controller.get();

        // Clear-all from the menu goes through the same confirmation dialog.
        shadowOf(favorites).clickMenuItem(R.id.action_clear_all);
        Device.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(prefManager.getFavorites().isEmpty());
        View empty = favorites.findViewById(R.id.layout_empty_favorites);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Saving between pause and resume shows that favorites are read again on resume: the empty
        // view hides and the grid has the new photo.
        controller.pause();
        saveFavorites(1);
        controller.resume();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, ((GridView) favorites.findViewById(R.id.favorites_grid_view)).getAdapter().getCount());
    }

    @Test
    public void widgetShowsFavoritesWhoseCellsOpenThePagerThere() throws Exception {
        saveFavorites(2);
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // createWidget runs the provider for a new widget with this layout; its grid is visible.
        int widgetId = shadowOf(manager).createWidget(GridWidgetProvider.class, R.layout.layout_appwidget_gridview);
        View widget = shadowOf(manager).getViewFor(widgetId);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.appwidget_grid_view).getVisibility());

        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(GridWidgetService.class)
                .onGetViewFactory(new Intent());
        // onCreate and then onDataSetChanged are called in that order, as a host would, before
        // getCount gives the number of favorites.
        factory.onCreate();
        factory.onDataSetChanged();
        assertEquals(2, factory.getCount());

        // The host fills the grid from the factory, and a tap on a cell sends the grid's template
        // filled in with the cell's intent.
        GridView grid = widget.findViewById(R.id.appwidget_grid_view);
        // The adapter acts as the host. It applies each RemoteViews from the factory, flagged as a
        // collection child so a tap sends the grid's template intent filled in with the cell's
        // intent.
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return factory.getCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return factory.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                RemoteViews cell = factory.getViewAt(position);
                cell.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
                return cell.apply(parent.getContext(), parent);
            }
        });
        // The grid is measured and laid out by hand at 400x400 so it creates its child views;
        // without this, getChildAt(1) would return null.
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        grid.measure(size, size);
        grid.layout(0, 0, 400, 400);
        View cell = grid.getChildAt(1);
        // Each cell's root is an ImageView, which already holds the photo the factory supplied.
        assertNotNull(((ImageView) cell).getDrawable());
        grid.performItemClick(cell, 1, 1);

        // The tap's intent is started from the application, not from an activity, so it is read
        // from the application's shadow.
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PagerActivity pager = Robolectric.buildActivity(PagerActivity.class, tap).setup().get();
        assertEquals(prefManager.getFavorites(), pager.photos);
        // The pager gets the whole favorites list and opens on the tapped cell, index 1.
        assertEquals(1, pager.viewPager.getCurrentItem());
    }

    /** Saves the first photos of the Cities album as favorites. */
    private void saveFavorites(int count) {
        // Each link is "0" followed by i, so a count above 9 would give names such as 010.png.
        for (int i = 1; i <= count; i++) {
            prefManager.addFavorite(new Gson().fromJson("{\"link\":\"http://localhost:8740/images/102/0" + i
                    + ".png\",\"width\":120,\"height\":80}", Photo.class));
        }
    }
}
