/*
 * Displays one Photo from the intent full screen and, from the options menu, sets it as wallpaper
 * on a worker thread. onCreate reads the extras, then loadImage fetches the photo's link through
 * ImageLoaderUtil. Once it loads, the view is sized to the screen height while keeping the photo's
 * aspect ratio. The wallpaper action takes the bitmap the view currently shows and needs a
 * drawable to be present. The worker reports back through wallpaperHandler, which closes the
 * progress dialog and shows a toast. The menu appears only when sourceScreen is nonzero.
 */
package com.zenlatia.sowar.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.zenlatia.sowar.R;
import com.zenlatia.sowar.customView.AdjustableImageView;
import com.zenlatia.sowar.model.Photo;
import com.zenlatia.sowar.util.ImageLoaderUtil;
import com.zenlatia.sowar.util.ShowcaseViewUtil;
import com.zenlatia.sowar.util.ToastUtil;
import com.zenlatia.sowar.util.Utils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a single photo full screen and lets the user set it as wallpaper.
 */

public class FullScreenViewActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and used by the handler, the loading callbacks and the delayed title
     * runnable.
     */
    private Context context;
    /**
     * Intent key under which the Photo to show is passed.
     */
    public static final String EXTRA_SELECTED_IMAGE = "selectedImage";

    @BindView(R.id.full_screen_image_toolbar)
    Toolbar toolbar;

    @BindView(R.id.imgFullscreen)
    AdjustableImageView fullImageView;

    private Photo photo;
    private Bitmap bitmap;
    /**
     * Read from PagerActivity.EXTRA_SOURCE_SCREEN with a default of 0. A value of 0 hides the
     * options menu.
     */
    private int sourceScreen;
    private MaterialDialog progressDialog;

    /**
     * The dialog cannot be cancelled and does not close itself, so it stays up until
     * wallpaperHandler closes it.
     */
    private void showProgressDialog() {
        progressDialog = new MaterialDialog.Builder(this).content(getResources().getString(R.string.dialog_please_wait_while_processing))
                .theme(Theme.LIGHT)
                .widgetColorRes(R.color.colorAccent)
                .progress(true, 0).cancelable(false).autoDismiss(false).show();
    }


    /**
     * Created without a Looper argument while the activity is being constructed on the main
     * thread, so handleMessage runs there. That is where the dialog and toast may be touched.
     */
    @SuppressLint("HandlerLeak")
    private final Handler wallpaperHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only closes a dialog that exists and is still showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.hide();
                progressDialog.dismiss();
            }
            // 0 reports a set wallpaper, any other value a failure.
            ToastUtil.showShortToast(context, msg.what == 0 ? R.string.full_screen_image_wallpaper_set_toast
                    : R.string.full_screen_image_wallpaper_set_failed_toast);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);
        ButterKnife.bind(this);
        setUpToolBar();
        setUpTitle();
        setToolBarBack();
        context = this;
        // Must run before loadImage, which reads photo.
        readIntentExtras();
        // A missing Photo extra leaves photo null. The user sees an error toast and nothing is
        // loaded.
        if (photo != null) loadImage();
        else ToastUtil.showShortToast(context, R.string.json_response_msg_unknown_error);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no menu, so the wallpaper action is not reachable when no source
        // screen was given.
        if (sourceScreen == 0) return false;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_full_screen_image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_setWallpaper:

                // Cleared first so a bitmap from an earlier tap is not reused.
                bitmap = null;
                if (!Utils.isNullOrEmpty(fullImageView.getDrawable())) {
                    bitmap = ((BitmapDrawable) fullImageView.getDrawable()).getBitmap();
                    showProgressDialog();

                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Attaches a Looper to this newly started thread. Each tap starts
                                // a new thread, so prepare runs once per thread, as required.
                                Looper.prepare();
                                Utils.setAsWallpaper(context, bitmap);
                                // Sent only after setAsWallpaper returns; a failure sends 1, so
                                // the dialog closes either way.
                                wallpaperHandler.sendEmptyMessage(0);
                            } catch (Exception e) {
                                // Any exception, including one from Looper.prepare, reports
                                // failure, so the dialog still closes.
                                wallpaperHandler.sendEmptyMessage(1);
                            }
                        }
                    }.start();
                } else {
                    // No drawable on the view yet, so the user is asked to wait and the action
                    // reports not handled.
                    ToastUtil.showShortToast(context, R.string.full_screen_image_wait_till_prepare_image);
                    return false;
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * The toolbar's navigation arrow acts as the back button.
     */
    private void setToolBarBack() {
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs 100 ms later on the UI thread, after onCreate has returned. By then context, which is
     * assigned after setUpTitle is called, is set.
     */
    private void setToolbarTitle(final String title) {

        toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                toolbar.setTitle(title);
                toolbar.setTitleTextAppearance(context, R.style.ToolbarTextStyle);
            }
        }, 100);
    }

    /**
     * Makes the toolbar background half transparent (alpha 128 of 255). It uses setBackground on
     * API 16 and later and setBackgroundDrawable before that.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setUpToolBar() {
        Drawable bg = toolbar.getBackground();
        setSupportActionBar(toolbar);
        // The toolbar must have a background in the layout, because bg is used without a null
        // check.
        bg.setAlpha(128);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            toolbar.setBackground(bg);
        } else {
            toolbar.setBackgroundDrawable(bg);
        }
    }


    /**
     * With no intent, photo stays null and sourceScreen stays 0.
     */
    private void readIntentExtras() {

        Intent intent = getIntent();
        if (intent == null) return;

        photo = (Photo) intent.getSerializableExtra(EXTRA_SELECTED_IMAGE);
        sourceScreen = intent.getIntExtra(PagerActivity.EXTRA_SOURCE_SCREEN, 0);
    }

    /**
     * Size is read from the Photo's stored dimensions, not from the loaded bitmap.
     */
    private void loadImage() {
        final int width = photo.getWidth();
        final int height = photo.getHeight();

        ImageLoaderUtil.setImage(fullImageView, photo.getLink(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // Layout is adjusted only when a usable bitmap arrives.
                if (!Utils.isNullOrEmpty(loadedImage)) {
                    fullImageView.setImageBitmap(loadedImage);
                    adjustImageLayout(width, height);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On failure a reason toast is shown and the view's size is left unchanged.
                ToastUtil.showFailReasonToast(context, failReason);
            }
        });


    }

    private void setUpTitle() {
        setToolbarTitle(getString(R.string.full_screen_image_activity_title));
    }

    /**
     * Sets the view height to the screen height and scales the width by the same factor. Example:
     * a 2000 x 1000 photo on a 1920 px tall screen gets width floor(2000 * 1920 / 1000) = 3840.
     */
    @SuppressLint("NewApi")
    private void adjustImageLayout(int width, int height) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int screenHeight = 0;
        // A zero dimension would divide by zero, so sizing and the showcase are skipped.
        if (width != 0 && height != 0) {
            // Display.getSize is used on API 17 and later, and Display.getHeight on older
            // versions.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                screenHeight=size.y;
            }
            else{
                Display display = getWindowManager().getDefaultDisplay();
                screenHeight = display.getHeight();
            }

            // The cast to double keeps width * screenHeight from overflowing int and from being
            // truncated before the division.
            layoutParams.width = (int) Math.floor((double) width * screenHeight / height);
            layoutParams.height = screenHeight;

            fullImageView.setLayoutParams(layoutParams);

            ShowcaseViewUtil.setupShowCaseView(this, R.string.full_screen_image_showcase_title, R.string.full_screen_image_showcase_message, 43);
        }
    }
}
