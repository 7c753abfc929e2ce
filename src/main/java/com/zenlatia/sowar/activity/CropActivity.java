/*
 * Lets the user crop and rotate a photo passed in the launching intent, then sets the result as
 * the system wallpaper. onCreate reads the Photo extra and loads its image into the crop view,
 * shrunk to at most 4096 pixels per side. The rotate buttons turn the view in 90-degree steps. The
 * crop button copies the crop, rotated by the view's current angle, into croppedBitmap.
 * setWallpaper then passes that bitmap to WallpaperManager on a worker thread and uses the
 * main-thread handler to report the outcome and close the screen.
 */
package com.zenlatia.sowar.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.zenlatia.sowar.R;
import com.zenlatia.sowar.model.Photo;
import com.zenlatia.sowar.util.ImageLoaderUtil;
import com.zenlatia.sowar.util.ToastUtil;
import com.isseiaoki.simplecropview.CropImageView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;

public class CropActivity extends BaseActivity {

    /**
     * Intent key under which the caller stores a serializable Photo.
     */
    public static final String EXTRA_SELECTED_IMAGE = "EXTRA_SELECTED_IMAGE";
    @BindView(R.id.CropImageView)
    public CropImageView cropImageView;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it from
     * the wallpaper thread run on the UI thread.
     */
    public Handler handler = new Handler();
    public Bitmap croppedBitmap;
    /**
     * Offsets used by the rotate handlers. They are set by resetRotationBase before each use, not
     * at construction.
     */
    public float rotateLeftBase;
    public float rotateRightBase;
    public Photo photo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ButterKnife.bind(this);

        setUpToolBar();
        setToolbarTitle(R.string.title_activity_crop);
        setToolBarBack();

        photo = (Photo) getIntent().getSerializableExtra(EXTRA_SELECTED_IMAGE);
        // Without a photo the crop view stays empty; the screen still opens and only a toast is
        // shown.
        if (photo != null) {
            // we have the selected photo, then load it
            loadImage();
        } else {
            ToastUtil.showShortToast(context, R.string.json_response_msg_unknown_error);
        }
    }

    public final void resetRotationBase() {
        rotateRightBase = 90f;
        rotateLeftBase = -90f;
    }

    @OnClick(R.id.tv_cropNset)
    public void onCropAndResetButtonClicked() {
        // reset
        resetRotationBase();

        // Captured here because setWallpaper reads this field from a background thread. The crop
        // is turned as the view is, so the wallpaper keeps the rotation the user chose.
        Bitmap cropped = cropImageView.getCroppedBitmap();
        Matrix rotation = new Matrix();
        rotation.postRotate(cropImageView.getRotation());
        // A null crop stays null here and is passed on unchanged to setWallpaper.
        croppedBitmap = cropped == null ? null : Bitmap.createBitmap(
                cropped, 0, 0, cropped.getWidth(), cropped.getHeight(), rotation, true);
        // set cropped image as wallpaper
        setWallpaper();
    }

    @OnClick(R.id.img_rotate_right)
    public void onRotateRightButtonClicked() {
        // reset
        resetRotationBase();

        // The float angle is truncated to an int, and only exact multiples of 90 from -360 to 360
        // match a case; any other angle leaves the rotation unchanged. With base 90, 0 becomes 90,
        // 90 becomes 180, 270 becomes 360, 360 becomes 90, -90 becomes 0 and -180 becomes 270.
        int degree = (int) cropImageView.getRotation();
        switch (degree) {
            case -360:
                cropImageView.setRotation(rotateRightBase);
                break;
            case -270:
                cropImageView.setRotation(rotateRightBase - 270f);
                break;
            case -180:
                cropImageView.setRotation(rotateRightBase + 180f);
                break;
            case -90:
                cropImageView.setRotation(rotateRightBase - 90f);
                break;
            case 0:
                cropImageView.setRotation(rotateRightBase);
                break;
            case 90:
                cropImageView.setRotation(rotateRightBase + 90f);
                break;
            case 180:
                cropImageView.setRotation(rotateRightBase + 180f);
                break;
            case 270:
                cropImageView.setRotation(rotateRightBase + 270f);
                break;
            case 360:
                cropImageView.setRotation(rotateRightBase);
                break;
        }
    }

    @OnClick(R.id.img_rotate_left)
    public void onRotateLeftButtonClicked() {
        // reset
        resetRotationBase();

        // Uses the same truncation and case set as the right-rotate handler, with base -90. So 0
        // becomes -90, -90 becomes -180, -270 becomes -360, -360 becomes -90, 90 becomes 0 and 180
        // becomes -270.
        int degree = (int) cropImageView.getRotation();
        switch (degree) {
            case -360:
                cropImageView.setRotation(rotateLeftBase);
                break;
            case -270:
                cropImageView.setRotation(rotateLeftBase - 270f);
                break;
            case -180:
                cropImageView.setRotation(rotateLeftBase - 180f);
                break;
            case -90:
                cropImageView.setRotation(rotateLeftBase - 90f);
                break;
            case 0:
                cropImageView.setRotation(rotateLeftBase);
                break;
            case 90:
                cropImageView.setRotation(rotateLeftBase + 90f);
                break;
            case 180:
                cropImageView.setRotation(rotateLeftBase - 180f);
                break;
            case 270:
                cropImageView.setRotation(rotateLeftBase + 270f);
                break;
            case 360:
                cropImageView.setRotation(rotateLeftBase);
                break;
        }
    }

    /**
     * Assumes photo is non-null; onCreate calls this only after checking it.
     */
    public final void loadImage() {
        // load image using the photo's link

        ImageLoaderUtil.setImage(cropImageView, photo.getLink(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Sides over 4096 are capped and the other side keeps the aspect ratio, so
                        // 5000×3000 becomes 4096×2457 and 5000×6000 becomes 3413×4096.
                        int MAX_IMAGE_WIDTH = 4096;
                        int MAX_IMAGE_HEIGHT = 4096;
                        // Integer division truncates the results. With both sides over the limit,
                        // 6000×5000 gives width min(4096, 6000*4096/5000 = 4915) = 4096 and height
                        // min(4096, 5000*4096/6000 = 3413) = 3413.
                        if (loadedImage.getWidth() > MAX_IMAGE_WIDTH && loadedImage.getHeight() > MAX_IMAGE_HEIGHT) {
                            setScaledImage(loadedImage,
                                    Math.min(MAX_IMAGE_WIDTH, loadedImage.getWidth() * MAX_IMAGE_HEIGHT / loadedImage.getHeight()),
                                    Math.min(MAX_IMAGE_HEIGHT, loadedImage.getHeight() * MAX_IMAGE_WIDTH / loadedImage.getWidth()));
                        } else if (loadedImage.getWidth() > MAX_IMAGE_WIDTH) {
                            setScaledImage(loadedImage, MAX_IMAGE_WIDTH, loadedImage.getHeight() * MAX_IMAGE_WIDTH / loadedImage.getWidth());
                        } else if (loadedImage.getHeight() > MAX_IMAGE_HEIGHT) {
                            setScaledImage(loadedImage, loadedImage.getWidth() * MAX_IMAGE_HEIGHT / loadedImage.getHeight(), MAX_IMAGE_HEIGHT);
                        } else {
                            // Images within the limit are shown as loaded, without scaling.
                            cropImageView.setImageBitmap(loadedImage);
                        }
                    }
                });
    }

    public final void setScaledImage(Bitmap loadedImage, int width, int height) {
        // Filtering is turned on so the downscaled image is smoothed.
        Bitmap resized = Bitmap.createScaledBitmap(loadedImage, width, height, true);
        cropImageView.setImageBitmap(resized);
    }

    public final void setWallpaper() {
        // The dialog cannot be cancelled or auto-dismissed, so it covers the screen until one of
        // the posted runnables dismisses it.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(context)
                .content(getResources().getString(R.string.activity_crop_set_wallpaper_please_wait))
                .theme(Theme.LIGHT)
                .widgetColorRes(R.color.colorAccent)
                .progress(true, 0)
                .cancelable(false)
                .autoDismiss(false)
                .show();

        // WallpaperManager.setBitmap runs off the main thread, and only IOException is caught
        // here.
        new Thread() {
            @Override
            public void run() {
                WallpaperManager wpm = WallpaperManager.getInstance(context);
                try {
                    wpm.setBitmap(croppedBitmap);

                    // UI work has to return to the main thread. Both outcomes dismiss the dialog,
                    // show a toast and finish the activity.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && (progressDialog.isShowing())) {
                                progressDialog.hide();
                                progressDialog.dismiss();
                            }

                            ToastUtil.showShortToast(
                                    context, R.string.activity_crop_wallpaper_set_toast);
                            finish();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && (progressDialog.isShowing())) {
                                progressDialog.hide();
                                progressDialog.dismiss();
                            }

                            ToastUtil.showShortToast(
                                    context, R.string.activity_crop_wallpaper_not_set_toast);
                            finish();
                        }
                    });
                }
            }
        }.start();
    }
}
