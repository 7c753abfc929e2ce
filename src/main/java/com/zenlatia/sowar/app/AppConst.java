/*
 * Holds app-wide constants: a test device id, a store link prefix, grid column and padding sizes,
 * the external-storage folder for saved images, fragment tag labels and intent extra keys. All
 * members are static final, so these values are fixed at compile time and shared by every class
 * that reads them.
 */
package com.zenlatia.sowar.app;

public class AppConst {

    public static final String DEVICE_TEST_ID = "9B89A90B48952F594C1F17403E491482";
    public static final String APP_MARKET_URL = "https://play.google.com/store/apps/details?id=";

    public static final  int NUM_OF_COLUMNS = 2;
    public static final  int GRID_PADDING = 2;

    /**
     * Relative to external storage. DownloadService adds the album name and file name below it,
     * e.g. Zenlatia/Sowar/album/pic.jpg.
     */
    public static final String SDCARD_DIR_NAME = "Zenlatia/Sowar";

    // Fragments names
    public static final String FRAGMENT_TAHNE2AT = "Sowar :: Tahne2atFragment";
    public static final String FRAGMENT_SOWAR = "Sowar :: SowarFragment";
    public static final String FRAGMENT_FOLLOW_US = "Sowar :: FollowUsFragment";
    public static final String FRAGMENT_ABOUT = "Sowar :: AboutFragment";
    public static final String FRAGMENT_SETTINGS = "Sowar :: SettingsFragment";

    /**
     * Keys for intent extras. The sending and receiving screens must use the same constant for a
     * value to be found.
     */
    public static final String EXTRA_ALBUM = "album";
    public static final String EXTRA_IS_FROM_FAVORITE = "is_from_favorite";
    public static final String EXTRA_IS_FROM_RECENTLY = "is_from_recently";
    public static final String EXTRA_IS_SOWAR_CATEGORY = "is_sowar_category";
    public static final String EXTRA_IMAGE_POSITION = "image_position";
}
