/*
 * Drives the photo pager and the screens it opens, under Robolectric. Each test starts main with
 * its drawer closed, then taps a photo in the current album's grid to open a PagerActivity at that
 * position. It then works the page's buttons and menu. Pages are found by their position tag. The
 * tests poll with Device.waitUntil wherever images, albums or server replies arrive later. Helpers
 * build taps, multi-pointer touches and permission grants, and take started intents from
 * Robolectric's queue one at a time.
 */
package com.zenlatia.sowar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import com.zenlatia.sowar.activity.FullScreenViewActivity;
import com.zenlatia.sowar.activity.MainActivity;
import com.zenlatia.sowar.activity.PagerActivity;
import com.zenlatia.sowar.customView.AdjustableImageView;
import com.zenlatia.sowar.customView.TouchImageView;
import com.zenlatia.sowar.customView.baserecyclerview.view.BaseRecyclerView;
import com.zenlatia.sowar.fragment.GridFragment;
import com.zenlatia.sowar.model.Photo;
import com.zenlatia.sowar.util.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PagerTest {

    /**
     * Kept so tests can pause and resume main, which makes its grid show changes made in the
     * pager.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        controller = Device.startMainController();
        main = controller.get();
        main.navigationDrawerFragment.closeDrawer();
        Device.animateDrawer(main);
    }

    @Test
    public void tappedPhotoOpensPagerThereWithSubtitleThatFollowsSwipes() throws Exception {
        // Index 3 is the fourth photo, and the pager opens on it.
        PagerActivity pager = openPager(3);

        Toolbar toolbar = pager.findViewById(R.id.main_toolbar);
        Device.waitUntil(() -> "Nature".equals(String.valueOf(toolbar.getTitle())));
        // The subtitle pairs the album's 24 photos with the one-based page number: index 3 shows
        // 4, and after the swipe below, index 4 shows 5.
        assertEquals("(24 من 4)", String.valueOf(toolbar.getSubtitle()));
        assertEquals(3, pager.viewPager.getCurrentItem());

        pager.viewPager.setCurrentItem(4);
        assertEquals("(24 من 5)", String.valueOf(toolbar.getSubtitle()));

        shadowOf(pager).clickMenuItem(R.id.action_goToHome);
        // Home only finishes the pager, which returns to main underneath it.
        assertTrue(pager.isFinishing());
    }

    @Test
    public void tabTappedPastItsNeighbourOpensThePagerOnThatAlbum() throws Exception {
        // Tab 2 lies past its neighbour tab 1. The pager must still open on tab 2's own album and
        // its photos.
        tapTab(2);
        PagerActivity pager = openPager(1);

        assertEquals("Sea", pager.album.getTitle());
        assertEquals(4, pager.photos.size());
        // Index 1 is the second photo, file 02 of album 103.
        assertTrue(pager.photos.get(1).getLink().endsWith("/images/103/02.png"));
    }

    @Test
    public void pagerLeftByHomeLeavesTheNextGridToItsOwnAlbum() throws Exception {
        // The grid shown before the pager; the wait below needs a different grid that has photos.
        GridFragment nature = Device.currentGrid(main);
        PagerActivity pager = openPager(0);
        shadowOf(pager).clickMenuItem(R.id.action_goToHome);

        // Drawer item 1 picks the next album. Its first photo must come from album 201, not from
        // the album the pager last showed.
        main.onNavigationDrawerItemSelected(1);
        Device.waitUntil(() -> Device.currentGrid(main) != nature
                && !Device.currentGrid(main).getPhotosList().isEmpty());
        assertTrue(Device.currentGrid(main).getPhotosList().get(0).getLink().endsWith("/images/201/01.png"));
    }

    @Test
    public void heartTogglesFavoriteAndGridMarkerFollows() throws Exception {
        PagerActivity pager = openPager(3);
        Photo photo = pager.photos.get(3);

        // One tap on the heart adds this photo to the stored favorites.
        Device.click(page(pager, 3).findViewById(R.id.llAddToFavorites));
        assertTrue(PrefManager.getInstance(main).getFavorites().contains(photo));

        // Pausing and resuming main rebinds its grid, after which item 3 shows the favorite
        // marker.
        controller.pause().resume();
        Device.waitUntil(() -> grid().findViewHolderForAdapterPosition(3) != null && grid()
                .findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.img_favorite).isShown());

        // A second tap removes the photo; it was the only favorite, so the list ends empty.
        Device.click(page(pager, 3).findViewById(R.id.llAddToFavorites));
        assertTrue(PrefManager.getInstance(main).getFavorites().isEmpty());
    }

    @Test
    public void setWallpaperOpensFullScreenWhoseMenuSetsTheWallpaper() throws Exception {
        PagerActivity pager = openPager(0);

        // Set wallpaper first opens the full-screen activity. Only that screen's menu sets the
        // wallpaper, and only once its image has loaded.
        Device.click(page(pager, 0).findViewById(R.id.llSetWallpaper));
        FullScreenViewActivity full = startNext(pager, FullScreenViewActivity.class);
        AdjustableImageView image = full.findViewById(R.id.imgFullscreen);
        Device.waitUntil(() -> image.getDrawable() != null);
        shadowOf(full).clickMenuItem(R.id.action_setWallpaper);

        String wallpaperSet = full.getString(R.string.full_screen_image_wallpaper_set_toast);
        // The toast confirms the set; Robolectric's wallpaper shadow then holds a system bitmap.
        Device.waitUntil(() -> wallpaperSet.equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(shadowOf(WallpaperManager.getInstance(full)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void fullScreenOpensWithoutTheWallpaperMenu() throws Exception {
        PagerActivity pager = openPager(0);

        Device.click(page(pager, 0).findViewById(R.id.llFullScreen));
        FullScreenViewActivity full = startNext(pager, FullScreenViewActivity.class);

        Toolbar toolbar = full.findViewById(R.id.full_screen_image_toolbar);
        // Opened through Full screen, the toolbar menu has no set-wallpaper item.
        assertNull(toolbar.getMenu().findItem(R.id.action_setWallpaper));
    }

    @Test
    public void downloadAsksForStorageThenSavesAndSaysWhenAlreadySaved() throws Exception {
        PagerActivity pager = openPager(1);
        View download = page(pager, 1).findViewById(R.id.llDownloadWallpaper);
        TouchImageView image = page(pager, 1).findViewById(R.id.image);
        Device.waitUntil(() -> image.getDrawable() != null);

        // The first tap only asks for storage permission. Nothing is written until grantStorage
        // answers the request.
        Device.click(download);
        ShadowActivity.PermissionsRequest request = shadowOf(pager).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Saved under gallery folder, album name and the photo's file name: index 1 of Nature is
        // 02.png.
        File saved = new File(Environment.getExternalStorageDirectory(), "Zenlatia/Sowar/Nature/02.png");
        assertFalse(saved.exists());
        grantStorage(pager, request);
        assertTrue(saved.exists());

        // The file now exists, so a second tap writes nothing and shows the already-saved toast.
        Device.click(download);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(
                pager.getString(R.string.activity_pager_image_already_saved_in)));
    }

    @Test
    public void downloadSavesAPhotoLargerThanThePagerAtItsOwnSize() throws Exception {
        // Index 3 of the Sea album, on tab 2, is a 1280 by 960 photo, larger than the pager. The
        // saved file must keep that size rather than the view's size.
        tapTab(2);
        PagerActivity pager = openPager(3);
        TouchImageView image = page(pager, 3).findViewById(R.id.image);
        Device.waitUntil(() -> image.getDrawable() != null);

        Device.click(page(pager, 3).findViewById(R.id.llDownloadWallpaper));
        grantStorage(pager, shadowOf(pager).getLastRequestedPermission());

        BitmapFactory.Options saved = new BitmapFactory.Options();
        // Only the bounds are read; no pixels are decoded.
        saved.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(),
                "Zenlatia/Sowar/Sea/04.png").getPath(), saved);
        assertEquals(1280, saved.outWidth);
        assertEquals(960, saved.outHeight);
    }

    @Test
    public void shareDownloadsThroughFileProviderThenSharesTheSavedFile() throws Exception {
        PagerActivity pager = openPager(2);

        // Share first asks for the permission, then downloads. The chooser wraps the send intent,
        // whose stream is a content URI under the app's provider authority.
        shadowOf(pager).clickMenuItem(R.id.action_share);
        grantStorage(pager, shadowOf(pager).getLastRequestedPermission());
        Intent shared = nextChooser(pager).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.zenlatia.sowar.provider/external/Zenlatia/Sowar/Nature/03.png",
                String.valueOf(shared.getParcelableExtra(Intent.EXTRA_STREAM)));

        // The second share finds the file already saved and shares it by its file URI, without a
        // new download.
        shadowOf(pager).clickMenuItem(R.id.action_share);
        shared = nextChooser(pager).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                "Zenlatia/Sowar/Nature/03.png")), shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareOfflineOrFailingSaysSoAndSharesNothing() throws Exception {
        PagerActivity pager = openPager(2);
        // While offline, share stops at the connection-check toast.
        Device.setOnline(false);

        shadowOf(pager).clickMenuItem(R.id.action_share);
        grantStorage(pager, shadowOf(pager).getLastRequestedPermission());

        assertEquals(pager.getString(R.string.activity_pager_internet_check), ShadowToast.getTextOfLatestToast());

        Device.setOnline(true);
        // Back online but with the server stopped, the download fails with its toast. The loop
        // drains every started intent to show that no chooser was among them.
        Device.stopServer();
        shadowOf(pager).clickMenuItem(R.id.action_share);
        String failed = pager.getString(R.string.activity_pager_image_save_failed_toast);
        Device.waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        for (Intent next; (next = shadowOf(pager).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, next.getAction());
        }
    }

    @Test
    public void photoZoomsWithAPinchAndDragsWhileZoomed() throws Exception {
        PagerActivity pager = openPager(0);
        TouchImageView image = page(pager, 0).findViewById(R.id.image);
        Device.waitUntil(() -> image.getDrawable() != null);
        // Matrix values of the image as first fitted, kept for comparison after the pinch.
        float[] fitted = new float[9];
        image.getImageMatrix().getValues(fitted);

        // Pinch at mid height: two pointers start 100 px apart at x 110 and 210. Five steps move
        // each one out by 20 px, to 10 and 310, which is 300 px apart, three times the start
        // distance. The zoom must then exceed 1.5.
        float y = image.getHeight() / 2f;
        touch(image, MotionEvent.ACTION_DOWN, 110, y);
        // The pointer index bits name pointer 1 as the one going down, since pointer 0 is already
        // down.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110, y, 210, y);
        for (int step = 1; step <= 5; step++) {
            touch(image, MotionEvent.ACTION_MOVE, 110 - 20 * step, y, 210 + 20 * step, y);
        }
        touch(image, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, y, 310, y);
        touch(image, MotionEvent.ACTION_UP, 10, y);
        assertTrue(image.getCurrentZoom() > 1.5f);

        float[] zoomed = new float[9];
        image.getImageMatrix().getValues(zoomed);
        // With the zoom held, a one-finger drag from x 150 to 120 must shift the image translation
        // by exactly -30.
        touch(image, MotionEvent.ACTION_DOWN, 150, y);
        touch(image, MotionEvent.ACTION_MOVE, 120, y);
        float[] dragged = new float[9];
        image.getImageMatrix().getValues(dragged);
        assertTrue(zoomed[Matrix.MSCALE_X] > fitted[Matrix.MSCALE_X]);
        assertEquals(zoomed[Matrix.MTRANS_X] - 30, dragged[Matrix.MTRANS_X], 0.01f);
    }

    /**
     * Shared by every touch call and never reset. Each event is stamped 20 ms after the previous
     * one, so moves arrive in order and spaced in time.
     */
    private static long eventTime = 1000;

    /** Sends a touch event with one pointer per x, y pair. */
    private static void touch(View view, int action, float... xy) {
        // Pointer ids follow pair order, so a pointer keeps the same id across the events of one
        // gesture.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        eventTime += 20;
        // Down time is 0 for every event. The remaining arguments set no meta or button state,
        // precision 1, and zero for device, edge flags, source and flags.
        view.dispatchTouchEvent(MotionEvent.obtain(0, eventTime, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The next chooser the activity started, past its permission request. */
    private static Intent nextChooser(Activity activity) throws Exception {
        Intent[] chooser = new Intent[1];
        // Polls the start queue and drops any start that is not a chooser until a chooser arrives;
        // the one-element array lets the lambda hand it out.
        Device.waitUntil(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) chooser[0] = next;
            return chooser[0] != null;
        });
        return chooser[0];
    }

    private static void grantStorage(PagerActivity pager, ShadowActivity.PermissionsRequest request) {
        // First grants at the application's shadow so later permission checks pass, then calls the
        // result callback with all-zero results, zero being PERMISSION_GRANTED.
        shadowOf(pager.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        pager.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Consumes the next started intent, checks its target class and starts that activity with
        // it through setup().
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private PagerActivity openPager(int position) throws Exception {
        RecyclerView recycler = grid();
        // Waits until the grid has bound a holder at the position before tapping its item.
        Device.waitUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        Device.click(recycler.findViewHolderForAdapterPosition(position).itemView);
        PagerActivity pager = startNext(main, PagerActivity.class);
        // Waits until the pager has built the page tagged with that position.
        Device.waitUntil(() -> page(pager, position) != null);
        return pager;
    }

    /** Taps the tab at the given position as a user does, and waits for its photos. */
    private void tapTab(int position) throws Exception {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        Device.click(tabs.getTabAt(position).view);
        // The current grid may still be null or empty while the album loads.
        Device.waitUntil(() -> Device.currentGrid(main) != null
                && !Device.currentGrid(main).getPhotosList().isEmpty());
    }

    private RecyclerView grid() {
        // The grid's RecyclerView sits inside the BaseRecyclerView of the current grid fragment.
        return ((BaseRecyclerView) Device.currentGrid(main).getView().findViewById(R.id.brv_photos))
                .getRecyclerView();
    }

    private static View page(PagerActivity pager, int position) {
        // Null until the pager has built a page with that position tag.
        return pager.viewPager.findViewWithTag(position);
    }
}
