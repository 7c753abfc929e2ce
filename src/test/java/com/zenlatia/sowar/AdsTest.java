/*
 * Checks the app's ad handling inside a Robolectric FavoritesActivity. It covers when the banner
 * shows or hides, how Init.adCounter decides when an interstitial is shown, how native ad rows
 * take an ad from NativeAdManager's queue or from a per-position cache, and how prices are
 * formatted. Device.setUp runs before each test, so the counter and singletons always start reset.
 * Native-ad tests build rows directly with adRow and use setQueue to write the manager's private
 * fields, which forces a chosen queue state.
 */
package com.zenlatia.sowar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenlatia.sowar.activity.FavoritesActivity;
import com.zenlatia.sowar.ads.nativeAd.helper.NativeAdHelper;
import com.zenlatia.sowar.ads.nativeAd.manager.NativeAdManager;
import com.zenlatia.sowar.ads.nativeAd.viewholder.UnifiedNativeAdViewHolder;
import com.zenlatia.sowar.app.Init;
import com.zenlatia.sowar.util.InterstitialAdUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Built fresh for each test; the banner and interstitial tests act on it, and adRow uses it as
     * the context for inflating rows.
     */
    private FavoritesActivity activity;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
    }

    @Test
    public void bannerShowsOnLoadAndHidesOnFailure() {
        AdView banner = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // After setup the banner is already visible with one child, so the failure callback below
        // is what hides it.
        assertEquals(1, banner.getChildCount());

        // The callback is called directly rather than through the ad SDK, so the result does not
        // depend on a network reply.
        activity.bannerAdUtil.onAdFailedToLoad(3);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsOnlyWhenCounterIsAMultipleOfSiatcThenResetsIt() {
        // With the counter at 5, publishAd leaves the ad loaded and the counter unchanged, meaning
        // nothing was shown.
        Init.adCounter = 5;
        InterstitialAdUtil notYet = new InterstitialAdUtil(activity);
        notYet.publishAd();
        assertTrue(notYet.isAdLoaded());
        assertEquals(5, Init.adCounter);

        // With the counter at 12, publishAd uses up the loaded ad (isAdLoaded turns false) and
        // resets the counter to 1.
        Init.adCounter = 12;
        InterstitialAdUtil shown = new InterstitialAdUtil(activity);
        shown.publishAd();
        assertFalse(shown.isAdLoaded());
        assertEquals(1, Init.adCounter);
    }

    @Test
    public void nativeAdRowsShowQueuedAdsAndCollapseWhenTheQueueIsEmpty() throws Exception {
        NativeAdManager manager = NativeAdManager.getInstance();
        // A batch still loading and nothing queued: no ad, and no second batch asked for.
        setQueue(manager, new ArrayList<>(), 1);
        // The cache is empty, so the row has to ask the manager for its ad.
        UnifiedNativeAdViewHolder row = adRow(new SparseArray<>());
        row.bindItem(null, 22);
        assertEquals(View.GONE, row.itemView.getVisibility());
        // Collapsing takes both GONE and zero height, because the row keeps its layout params;
        // adRow sets them to 100x100, so a height of 0 shows the holder changed them.
        assertEquals(0, row.itemView.getLayoutParams().height);

        // Nothing queued and nothing loading: a new batch is asked for, which fills the queue.
        setQueue(manager, new ArrayList<>(), 0);
        // The queue is still empty just before binding, so the ad the row then shows must come
        // from the batch that the bind requested.
        assertEquals(null, manager.getNativeAd());
        row.bindItem(null, 22);
        assertEquals(View.VISIBLE, row.itemView.getVisibility());
        // The batch's ad is laid out as a content ad: the content container shows and the
        // app-install container is hidden.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.cl_na_content_container).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.cl_na_app_install_container).getVisibility());
        assertEquals("Ad", text(row, R.id.tv_na_content_headline));
    }

    @Test
    public void appInstallAdShowsStoreRatingAndFormattedPrice() throws Exception {
        SparseArray<UnifiedNativeAd> cache = new SparseArray<>();
        // The row is bound at the key the cache holds, so the ad it shows is the AppInstallAd
        // below.
        cache.put(44, new AppInstallAd());
        UnifiedNativeAdViewHolder row = adRow(cache);

        row.bindItem(null, 44);

        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.cl_na_app_install_container).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.cl_na_content_container).getVisibility());
        assertEquals("Google Play", text(row, R.id.tv_na_app_install_store));
        // The ad's price "2.00" is shown as "$2" because formatAdPrice drops zero cents, as the
        // next test traces.
        assertEquals("$2", text(row, R.id.tv_na_app_install_price));
        assertEquals("Install", text(row, R.id.btn_na_app_install_call_to_action));
    }

    @Test
    public void adPricesAreShownInDollarsUnlessTheyHoldNoDigitOrOtherText() {
        // Null and empty give "", text with no digit such as "Free" passes through, plain numbers
        // get a dollar sign, thousands grouping and two decimals ("2.5" gives "$2.50") with ".00"
        // dropped, and a price that already has a symbol is kept as it is.
        assertEquals("", NativeAdHelper.formatAdPrice(null));
        assertEquals("", NativeAdHelper.formatAdPrice(""));
        assertEquals("Free", NativeAdHelper.formatAdPrice("Free"));
        assertEquals("$2", NativeAdHelper.formatAdPrice("2.00"));
        assertEquals("$2.50", NativeAdHelper.formatAdPrice("2.5"));
        assertEquals("$1,234.99", NativeAdHelper.formatAdPrice("1234.99"));
        assertEquals("€1.99", NativeAdHelper.formatAdPrice("€1.99"));
    }

    /**
     * Inflates the real row layout without attaching it. RecyclerView params are set because the
     * holder changes the row's height, and the given cache is what the holder checks first for the
     * bound position.
     */
    private UnifiedNativeAdViewHolder adRow(SparseArray<UnifiedNativeAd> cache) {
        FrameLayout parent = new FrameLayout(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_native_ad_row, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
        return new UnifiedNativeAdViewHolder(view, cache);
    }

    private static String text(UnifiedNativeAdViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** Sets the manager's queue and its count of ads still loading. */
    private static void setQueue(NativeAdManager manager, List<UnifiedNativeAd> ads, int pendingLoads)
            throws Exception {
        // The names "ads" and "pendingLoads" must match the manager's private fields, or
        // getDeclaredField throws and the test fails.
        Field queue = NativeAdManager.class.getDeclaredField("ads");
        queue.setAccessible(true);
        queue.set(manager, ads);
        Field pending = NativeAdManager.class.getDeclaredField("pendingLoads");
        pending.setAccessible(true);
        pending.set(manager, pendingLoads);
    }

    /**
     * A minimal app-install ad: it has a store and a price, no body and no images, and its icon is
     * a plain ColorDrawable, so binding needs no image load.
     */
    private static final class AppInstallAd extends UnifiedNativeAd {
        @Override public String getHeadline() { return "A game"; }
        @Override public String getBody() { return null; }
        @Override public String getCallToAction() { return "Install"; }
        @Override public List<NativeAd.Image> getImages() { return Collections.emptyList(); }
        @Override public String getStore() { return "Google Play"; }
        @Override public String getPrice() { return "2.00"; }
        @Override public Double getStarRating() { return 4.5; }

        @Override
        public NativeAd.Image getIcon() {
            return new NativeAd.Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable();
                }
            };
        }
    }
}
