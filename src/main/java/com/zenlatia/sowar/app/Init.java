/*
 * Application subclass that starts the app's shared services and keeps process-wide state.
 * onCreate stores the instance in the static field that getContext returns, so any call to
 * getContext before onCreate, such as from the services' buildHeaders, gets null. It then
 * initializes the image loader, remote config, mobile ads and native ads, taking the ad ids from
 * string resources. The current fragment and the recent photos list are plain fields that other
 * code sets and reads.
 */
package com.zenlatia.sowar.app;

import android.support.multidex.MultiDexApplication;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.ads.nativeAd.manager.NativeAdManager;
import com.zenlatia.sowar.firebase.remote.config.RemoteConfigManager;
import com.zenlatia.sowar.fragment.BaseFragment;
import com.zenlatia.sowar.model.Album;
import com.zenlatia.sowar.model.Photo;
import com.zenlatia.sowar.util.ImageLoaderUtil;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

import org.jetbrains.annotations.Contract;

public class Init extends MultiDexApplication {

    public static Init instance;
    public BaseFragment currentFragment;
    public List<Photo> recentPhotosList;
    public static int adCounter = 1;
    public static Album passedAlbum;


    @Contract(pure = true)
    public static synchronized Init getContext() {
        return instance;
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public List<Photo> getRecentPhotosList() {
        return recentPhotosList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the managers below start, so any code they run that calls getContext
        // already sees this instance.
        instance = this;

        // init image loader
        ImageLoaderUtil.init(this);

        // remote configuration manager
        RemoteConfigManager.getInstance().init();

        MobileAds.initialize(this, getString(R.string.AAI));

        NativeAdManager.getInstance().initialize(getString(R.string.NAUI));

    }

    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    public void setRecentPhotosList(List<Photo> recentPhotosList) {
        this.recentPhotosList = recentPhotosList;
    }
}
