/*
 * Puts saveToSdcard behind both storage permissions. When both are already held,
 * saveToSdcardWithPermissionCheck runs it right away. Otherwise it keeps the photo and bitmap in a
 * static slot and starts the request; the activity must then forward its
 * onRequestPermissionsResult here, and the kept call runs if both are granted. The slot holds only
 * one call, so a second request made before the answer replaces the first.
 */
package com.zenlatia.sowar.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.zenlatia.sowar.model.Photo;

/**
 * Runs PagerActivity.saveToSdcard once the storage permissions of its NeedsPermission are granted:
 * at once when they already are, else after the user grants them in the request it starts. A
 * denied request drops the call.
 */
public final class PagerActivityPermissionsDispatcher {

    /**
     * The request code matched in onRequestPermissionsResult; results that carry other codes are
     * ignored here.
     */
    public static final int REQUEST_SAVE_TO_SDCARD = 0;
    public static final String[] PERMISSION_SAVE_TO_SDCARD = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The call waiting for the user's answer, or null.
     */
    private static PendingSaveToSdcard pendingSaveToSdcard;

    private PagerActivityPermissionsDispatcher() {
    }

    public static void saveToSdcardWithPermissionCheck(PagerActivity target, Photo photo, Bitmap bitmap) {
        if (hasSelfPermissions(target)) {
            target.saveToSdcard(photo, bitmap);
        } else {
            pendingSaveToSdcard = new PendingSaveToSdcard(photo, bitmap);
            ActivityCompat.requestPermissions(target, PERMISSION_SAVE_TO_SDCARD, REQUEST_SAVE_TO_SDCARD);
        }
    }

    public static void onRequestPermissionsResult(PagerActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_SAVE_TO_SDCARD) return;
        // The slot is cleared before the grant check, so a denied request drops the call and a
        // repeated result cannot run it twice.
        PendingSaveToSdcard pending = pendingSaveToSdcard;
        pendingSaveToSdcard = null;
        if (pending != null && allGranted(grantResults)) {
            target.saveToSdcard(pending.photo, pending.bitmap);
        }
    }

    private static boolean hasSelfPermissions(PagerActivity target) {
        for (String permission : PERMISSION_SAVE_TO_SDCARD) {
            // Both permissions must be held; if either one is missing, the whole request is sent.
            if (ContextCompat.checkSelfPermission(target, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean allGranted(int[] grantResults) {
        // An empty array, which the platform gives for an interrupted request, counts as denied.
        if (grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private static final class PendingSaveToSdcard {
        final Photo photo;
        final Bitmap bitmap;

        PendingSaveToSdcard(Photo photo, Bitmap bitmap) {
            this.photo = photo;
            this.bitmap = bitmap;
        }
    }
}
