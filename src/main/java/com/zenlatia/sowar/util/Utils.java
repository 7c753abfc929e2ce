package com.zenlatia.sowar.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.app.Init;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Contract;

public class Utils {

    /* Default value for item resource */
    public static final int DEF_RESOURCE = -1;

    /**
     * Gets size of file
     *
     * @param context Context
     * @param size    File size
     * @return File size
     */
    @NonNull
    public static String formatFileSize(final Context context, final long size) {
        // Zero and negative sizes return "0" before log10, which is undefined there.
        if (size <= 0) {
            return "0";
        }
        final String[] units = context.getResources().getStringArray(R.array.size_formates);
        // Power of 1024 at or below size. For example, 1536 gives log10(1536)/log10(1024) ≈ 1.06,
        // so group 1, and the output is "1.5 " + units[1]. Long.MAX_VALUE reaches group 6, so
        // covering every long needs seven unit entries.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups))
                + " " + units[digitGroups];
    }

    /**
     * Return device info
     *
     * @return Device info
     */
    @NonNull
    public static String getDeviceInfo(@NonNull final Context context) {
        StringBuilder info = new StringBuilder();
        String packageName = context.getPackageName();
        String versionName = "";
        int versionCode = 0;
        try {
            // If the package lookup fails, the name stays "" and the code stays 0.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .versionName;
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String display = Build.DISPLAY;
        String product = Build.PRODUCT;
        String osVersion = Build.VERSION.RELEASE; // Android version

        // The block starts with three blank lines and is framed by dashed lines.
        info.append("\n\n\n").append("--------------\n").append(packageName)
                .append("\nVersion: ").append(versionName).append(" (").append(String.valueOf(versionCode))
                .append(")").append("\nModel: ").append(model).append("\nBrand: ")
                .append(brand).append("\nDisplay: ").append(display).append("\nManufacturer: ")
                .append(manufacturer).append("\nProduct: ").append(product).append("\n")
                .append("OS Version: ").append(osVersion).append("\n--------------\n");

        return info.toString();
    }

    /**
     * Gets width of screen
     *
     * @param context Context
     * @return Width of screen
     */
    public static int getScreenWidth(@NonNull final Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point outSize = new Point();
        // getSize may be absent on old platforms, so the fallback reads width and height directly.
        // Only the width is returned.
        try {
            display.getSize(outSize);
        } catch (NoSuchMethodError e) {
            outSize.x = display.getWidth();
            outSize.y = display.getHeight();
        }
        return outSize.x;
    }

    /**
     * Get string from resource
     *
     * @param stringId String resource id
     * @return String
     */
    @NonNull
    public static String getString(int stringId) {
        // Resolves against Init.getContext() instead of a caller-supplied context.
        return Init.getContext().getString(stringId);
    }

    /**
     * Validate if value is null or empty
     *
     * @param obj Value
     * @return {@link boolean}
     */
    @Contract("null -> true")
    public static boolean isNullOrEmpty(final Object obj) {
        if (obj == null) {
            return true;
        } else if (obj instanceof String) {
            // The literal string "null" and whitespace-only strings count as empty. Other
            // collections and maps, such as Set or TreeMap, always return false.
            return obj.equals("null") || ((String) obj).trim().length() == 0;
        } else if (obj instanceof List) {
            return ((List) obj).isEmpty();
        } else if (obj instanceof HashMap) {
            return ((HashMap) obj).isEmpty();
        }
        return false;
    }

    /**
     * Save image to SDCard
     *
     * @param context  Context
     * @param path     Image path; its last segment is used as the file name
     * @param scrollId Name of the subfolder, or null for the recently added folder
     * @param bmp      Loaded bitmap
     */
    public static void saveImageToSDCard(Context context, Bitmap bmp, String scrollId, @NonNull String path) {
        PrefManager prefManager = PrefManager.getInstance(context);
        // With no '/' in path, the whole path becomes the file name.
        String filename = path.substring(path.lastIndexOf('/') + 1);
        // Set path to directory for image
        File mainFolder = new File(Environment.getExternalStorageDirectory(),
                prefManager.getGalleryName());
        // The mkdirs result is ignored. If the folder cannot be created, the write below fails and
        // the failure toast is shown.
        mainFolder.mkdirs();
        File folder;
        if (scrollId != null) {
            folder = new File(mainFolder + File.separator + scrollId);
        } else {
            folder = new File(mainFolder + File.separator + context.getString(R.string.activity_pager_recently_added));
        }
        folder.mkdirs();
        File file = new File(folder + File.separator + filename);
        // Check if image exists
        if (file.exists()) {
            Toast.makeText(context, context.getString(R.string.activity_pager_image_already_saved_in)
                    + "\n" + prefManager.getGalleryName(), Toast.LENGTH_LONG).show();
        } else { // If doesn't exist
            try (FileOutputStream out = new FileOutputStream(file)) { // Save the bitmap
                // Always encoded as JPEG at quality 100, whatever the file name's extension.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                // The "#" in the string resource is replaced by a newline followed by the quoted
                // gallery name.
                Toast.makeText(context, context.getString(R.string.activity_pager_image_saved_toast)
                                .replace("#", "\n\"" + prefManager.getGalleryName() + "\""),
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) { // Catch any exception
                e.printStackTrace();
                Toast.makeText(context, context.getString
                        (R.string.activity_pager_image_save_failed_toast), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Set image as wallpaper
     *
     * @param bmp WallPaper
     */
    public static void setAsWallpaper(Context context, Bitmap bmp) {
        try { // Set bitmap as wallpaper
            // Any exception, such as an IOException or a missing permission, shows the failure
            // toast instead of propagating.
            WallpaperManager.getInstance(context).setBitmap(bmp);
            Toast.makeText(context, context.getString(R.string.full_screen_image_wallpaper_set_toast), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, context.getString(R.string.full_screen_image_wallpaper_set_failed_toast), Toast.LENGTH_SHORT).show();
        }
    }
}
