/*
 * Robolectric tests of the app's start: the launcher opens SplashActivity, the splash fetches
 * albums and hands off to MainActivity, a server error offers a retry that checks the connection
 * first, MainActivity opened offline stays up, and empty service replies are dropped. Each test
 * builds activities through Robolectric, waits on Device for work that ends later, and reads
 * results through shadows, ShadowToast and the SharedAlbums singleton.
 */
package com.zenlatia.sowar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.zenlatia.sowar.activity.MainActivity;
import com.zenlatia.sowar.activity.SplashActivity;
import com.zenlatia.sowar.api.entity.AlbumsResponse;
import com.zenlatia.sowar.api.entity.PhotosResponse;
import com.zenlatia.sowar.api.services.AlbumPhotosService;
import com.zenlatia.sowar.api.services.AlbumsService;
import com.zenlatia.sowar.app.Init;
import com.zenlatia.sowar.fragment.CategoryFragment;
import com.zenlatia.sowar.model.Album;
import com.zenlatia.sowar.model.callback.ResponseCallback;
import com.zenlatia.sowar.model.singleton.SharedAlbums;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Device.setUp();
    }

    @Test
    public void launcherStartsSplashWithProgress() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof Init);

        // Only create() runs, not setup(), so the progress bar must already be visible straight
        // after onCreate, before start and resume.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).create().get();

        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
    }

    @Test
    public void startSplitsAlbumsAndOpensMainWithSowarTabs() throws Exception {
        // delete() must return true, so this cache file has to exist before the splash runs; it
        // must exist again once the splash finishes, so the start writes it anew.
        File fetchedValues = new File(RuntimeEnvironment.getApplication().getFilesDir(), "GCM/cache/cache_r.m");
        assertTrue(fetchedValues.delete());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Device.waitUntil(splash::isFinishing);

        // Returns the intent the splash passed to startActivity, and removes it from the shadow's
        // queue.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(fetchedValues.exists());
        // The fetched albums end up split into two SharedAlbums lists, in this order: three for
        // sowar and two for tahne2at.
        assertEquals(Arrays.asList("Nature", "Cities", "Sea"), titles(SharedAlbums.getInstance().sowarAlbumsList));
        assertEquals(Arrays.asList("Eid", "Ramadan"), titles(SharedAlbums.getInstance().tahne2atAlbumsList));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The fragment may not exist right after setup(), so the test waits for its tag before
        // casting it to CategoryFragment.
        Device.waitUntil(() -> main.fragmentManager.findFragmentByTag("Sowar :: SowarFragment") != null);
        TabLayout tabs = ((CategoryFragment) main.fragmentManager.findFragmentByTag("Sowar :: SowarFragment")).tabLayout;
        // One tab per sowar album, with the first and last titles matching the list checked above.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Nature", tabs.getTabAt(0).getText());
        assertEquals("Sea", tabs.getTabAt(2).getText());
    }

    @Test
    public void serverErrorShowsRetryWhichChecksConnectionAndLoadsAgain() throws Exception {
        Device.stopServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Device.waitUntil(() -> splash.btnRetry.getVisibility() == View.VISIBLE);

        // With the server stopped, the splash must toast the unknown-error text, hide its progress
        // bar and show the retry button.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.json_response_msg_unknown_error),
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.progressBar.getVisibility());

        // Offline, a retry must show the fetch-error toast with no wait, so the connection check
        // runs synchronously inside the click.
        Device.setOnline(false);
        Device.click(splash.btnRetry);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.json_response_msg_wallpaper_fetch_error),
                ShadowToast.getTextOfLatestToast());

        // Going online and starting the server both happen before the click, so the retry reaches
        // MainActivity the way a normal start does.
        Device.setOnline(true);
        Device.startServer();
        Device.click(splash.btnRetry);
        Device.waitUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainOpenedOfflineSaysSoAndStaysOpen() throws Exception {
        Device.setOnline(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Being offline when setup() runs must toast activity_pager_internet_check; rebuilding the
        // menu and animating the drawer then must not finish the activity or leave its root item.
        assertEquals(main.getString(R.string.activity_pager_internet_check), ShadowToast.getTextOfLatestToast());
        main.invalidateOptionsMenu();
        Device.animateDrawer(main);
        assertTrue(!main.isFinishing() && main.isOnRootItem());
    }

    @Test
    public void repliesWithoutDataAreDroppedAsEmptyOnes() {
        List<Object> heard = new ArrayList<>();
        ResponseCallback callback = new ResponseCallback() {
            @Override public void onFail(String message) { heard.add(message); }
            @Override public void onError(String message) { heard.add(message); }
            @Override public void onSuccess(Object object) { heard.add(object); }
        };

        // Both responses succeed with freshly built, empty bodies; no callback may fire, so the
        // list must stay empty.
        new AlbumsService().deliverAlbums(Response.success(new AlbumsResponse()), callback);
        new AlbumPhotosService().deliverPhotos(Response.success(new PhotosResponse()), callback);

        assertTrue(heard.isEmpty());
    }

    /**
     * Keeps list order, so the asserts check order as well as titles.
     */
    private static List<String> titles(List<Album> albums) {
        List<String> titles = new ArrayList<>();
        for (Album album : albums) titles.add(album.getTitle());
        return titles;
    }
}
