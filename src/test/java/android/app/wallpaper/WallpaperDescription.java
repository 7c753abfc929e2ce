package android.app.wallpaper;

/**
 * Test shim, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class
 * in a method signature, and on SDK 35 WallpaperManager cannot initialise without it. An empty class
 * lets the shadow load; nothing uses it.
 */
public final class WallpaperDescription {
}
