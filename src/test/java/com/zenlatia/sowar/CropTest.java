/*
 * Tests CropActivity on a photo passed in its intent: the quarter-turn rotation buttons, cropping
 * and setting the system wallpaper, and shrinking an image that is too wide before it is shown.
 * Photos are parsed from JSON with Gson, as the app would; the first is served by StubServer, the
 * second is a PNG written to the cache directory and loaded by file URI.
 */
package com.zenlatia.sowar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.zenlatia.sowar.activity.CropActivity;
import com.zenlatia.sowar.customView.TouchImageView;
import com.zenlatia.sowar.model.Photo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

    @Before
    public void setUp() throws Exception {
        Device.setUp();
    }

    @Test
    public void rotatesByQuarterTurnsThenCropsAndSetsWallpaper() throws Exception {
        Photo photo = new Gson().fromJson(
                "{\"link\":\"http://localhost:8740/images/102/01.png\",\"width\":120,\"height\":80}", Photo.class);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra(CropActivity.EXTRA_SELECTED_IMAGE, photo)).setup().get();
        // The image loads on another thread, so rotation waits until the view has a drawable.
        Device.waitUntil(() -> crop.cropImageView.getDrawable() != null);

        // Each tap turns the view by 90 degrees. The rotation is kept as a signed value: left from
        // 0 gives -90, not 270. The last right tap leaves it at 90 for the crop.
        Device.click(crop.findViewById(R.id.img_rotate_right));
        assertEquals(90f, crop.cropImageView.getRotation(), 0f);
        Device.click(crop.findViewById(R.id.img_rotate_left));
        assertEquals(0f, crop.cropImageView.getRotation(), 0f);
        Device.click(crop.findViewById(R.id.img_rotate_left));
        assertEquals(-90f, crop.cropImageView.getRotation(), 0f);
        Device.click(crop.findViewById(R.id.img_rotate_right));
        assertEquals(0f, crop.cropImageView.getRotation(), 0f);
        Device.click(crop.findViewById(R.id.img_rotate_right));

        Device.click(crop.findViewById(R.id.tv_cropNset));
        Device.waitUntil(crop::isFinishing);
        assertEquals(crop.getString(R.string.activity_crop_wallpaper_set_toast), ShadowToast.getTextOfLatestToast());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(crop)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        // The wallpaper set equals the bitmap the activity keeps in croppedBitmap.
        assertEquals(crop.croppedBitmap, wallpaper);
        // A part of the 120x80 photo, turned a quarter as the view was.
        assertTrue(wallpaper.getWidth() < 80 && wallpaper.getHeight() < 120);
        // Height greater than width shows the 120x80 crop was turned by the quarter turn.
        assertTrue(wallpaper.getHeight() > wallpaper.getWidth());
    }

    @Test
    public void photoWiderThanTheCapIsShrunkKeepingItsShape() throws Exception {
        File wide = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(wide)) {
            // An 8192x64 image shrinks to 4096x32, so both sides are halved and the 128:1 shape is
            // kept.
            Bitmap.createBitmap(8192, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photo photo = new Gson().fromJson("{\"link\":\"" + Uri.fromFile(wide) + "\"}", Photo.class);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra(CropActivity.EXTRA_SELECTED_IMAGE, photo)).setup().get();
        Device.waitUntil(() -> crop.cropImageView.getDrawable() != null);

        Bitmap shown = ((BitmapDrawable) crop.cropImageView.getDrawable()).getBitmap();
        assertEquals(4096, shown.getWidth());
        assertEquals(32, shown.getHeight());
    }
}
