/*
 * Exercises the main screen reached through the splash screen: the photo grid's layout and its
 * loading and error states, the drawer opening by itself on first start, back navigation, and
 * reuse of drawer rows. Device.startMain runs the splash screen, then MainActivity, and waits for
 * the first album's photos. The error test repeats those steps by hand so the server can be
 * stopped between them.
 */
package com.zenlatia.sowar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlatia.sowar.activity.MainActivity;
import com.zenlatia.sowar.activity.SplashActivity;
import com.zenlatia.sowar.customView.baserecyclerview.view.BaseRecyclerView;
import com.zenlatia.sowar.customView.pageplaceholder.PagePlaceholder;
import com.zenlatia.sowar.fragment.GridFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() throws Exception {
        Device.setUp();
    }

    @Test
    public void gridShowsAlbumPhotosInTwoColumnsWithNativeAdRow() throws Exception {
        MainActivity main = Device.startMain();
        RecyclerView recycler = photos(Device.currentGrid(main)).getRecyclerView();
        // The 24 adapter items include the native ad row at position 22.
        Device.waitUntil(() -> recycler.getAdapter().getItemCount() == 24);

        GridLayoutManager layout = (GridLayoutManager) recycler.getLayoutManager();
        assertEquals(2, layout.getSpanCount());
        // Photo cells take one of the two spans, while the ad row (view type 100) takes both.
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(21));
        assertEquals(100, recycler.getAdapter().getItemViewType(22));
        assertEquals(2, layout.getSpanSizeLookup().getSpanSize(22));
        // The swipe-refresh colour the grid stores is the app's primary colour.
        assertEquals(ContextCompat.getColor(main, R.color.colorPrimary),
                photos(Device.currentGrid(main)).swipeRefreshProgressColor);
    }

    @Test
    public void gridShowsLoadingThenErrorWhoseRetryLoadsAgain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Device.waitUntil(splash::isFinishing);
        // Stopped after the splash screen finished but before MainActivity starts, so only the
        // grid's own request fails.
        Device.stopServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        Device.waitUntil(() -> Device.currentGrid(main) != null);
        PagePlaceholder placeholder = photos(Device.currentGrid(main)).getPagePlaceHolder();
        Device.waitUntil(placeholder::isErrorHolderVisible);
        assertFalse(placeholder.isLoadingVisible());

        Device.startServer();
        // The server is back before the tap, so the retry's request gets an answer; the loading
        // view shows at once, before any reply arrives.
        Device.click(placeholder.btnErrorHolderTapToRetry);
        assertTrue(placeholder.isLoadingVisible());
        RecyclerView recycler = photos(Device.currentGrid(main)).getRecyclerView();
        Device.waitUntil(() -> recycler.getAdapter().getItemCount() == 24);
        assertFalse(placeholder.isErrorHolderVisible());
        assertFalse(placeholder.isLoadingVisible());
    }

    @Test
    public void drawerOpensByItselfUntilTheUserOpensIt() throws Exception {
        MainActivity first = Device.startMain();
        // On a first start the drawer is open without any user action.
        assertTrue(first.isDrawerOpen());

        first.navigationDrawerFragment.closeDrawer();
        // animateDrawer runs after each change, because nothing draws in a test and the slide
        // would otherwise never finish, so isDrawerOpen would not change.
        Device.animateDrawer(first);
        first.navigationDrawerFragment.openDrawer();
        Device.animateDrawer(first);
        assertTrue(first.isDrawerOpen());

        // A second MainActivity in the same test sees the state left by the first, where the user
        // opened the drawer, so the drawer no longer opens by itself.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(next.isDrawerOpen());
    }

    @Test
    public void backClosesDrawerThenGoesHomeThenLeaves() throws Exception {
        MainActivity main = Device.startMain();

        // While the drawer is open, back only closes it.
        main.onBackPressed();
        Device.animateDrawer(main);
        assertFalse(main.isDrawerOpen());
        assertFalse(main.isFinishing());

        main.onNavigationDrawerItemSelected(1);
        // Idling the looper lets the fragment transaction commit before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.fragmentManager.findFragmentByTag("Sowar :: Tahne2atFragment"));
        // Back on a non-root item returns to the root SowarFragment instead of leaving.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isOnRootItem());
        assertNotNull(main.fragmentManager.findFragmentByTag("Sowar :: SowarFragment"));
        assertFalse(main.isFinishing());

        // On the root item with the drawer closed, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void drawerRowReusedAfterTheSeparatorShowsItsItem() throws Exception {
        MainActivity main = Device.startMain();
        RecyclerView drawer = (RecyclerView) main.navigationDrawerFragment.getView();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = drawer.getAdapter();
        // One holder of view type 0 is bound at position 3 and then at 4, as RecyclerView does
        // when it recycles a row. The assertions check that binding 4 shows the name and layout
        // again and hides the separator.
        RecyclerView.ViewHolder row = adapter.createViewHolder(drawer, 0);

        adapter.bindViewHolder(row, 3);
        adapter.bindViewHolder(row, 4);

        TextView name = row.itemView.findViewById(R.id.item_name);
        assertEquals(main.getString(R.string.navigation_item_awesome_apps), name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.item_layout).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.separator).getVisibility());
    }

    /**
     * Uses the fragment's view, so it is only called after waiting for currentGrid to be set up.
     */
    private static BaseRecyclerView photos(GridFragment grid) {
        return grid.getView().findViewById(R.id.brv_photos);
    }
}
