/*
 * Shows one album's photos in a swipeable pager with a toolbar subtitle of the form total and
 * current number. onCreate reads the intent extras and takes the photo list from favorites, recent
 * photos or the current fragment, in that priority, then fills the adapter and opens it at the
 * requested index. Page buttons send clicks back through the listener methods to open the
 * full-screen or crop screens, toggle favorites, or save the page bitmap. Saving and sharing both
 * go through the permission-checked saveToSdcard, which shares the current page when it receives
 * no bitmap. The album title names the folder that images are saved into and shared from.
 */
package com.zenlatia.sowar.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.app.AppConst;
import com.zenlatia.sowar.adapter.ViewPagerAdapter;
import com.zenlatia.sowar.animations.DepthPageTransformer;
import com.zenlatia.sowar.api.services.DownloadService;
import com.zenlatia.sowar.app.Init;
import com.zenlatia.sowar.model.Album;
import com.zenlatia.sowar.model.Photo;
import com.zenlatia.sowar.model.callback.PagerItemVIewClickListener;
import com.zenlatia.sowar.util.NetworkUtils;
import com.zenlatia.sowar.util.ToastUtil;
import com.zenlatia.sowar.util.Utils;

import java.io.File;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;


/**
 * This activity displays selected images in a big view pager with the
 * download button icon and the favourite button icon.
 * <p>
 * It also has the ability to set as wallpaper, wall paper cropper, full screen
 * and image sharing.
 * </p>
 */

@RuntimePermissions
public class PagerActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, PagerItemVIewClickListener {

    @BindView(R.id.pager)
    public ViewPager viewPager;

    /**
     * List behind the pager, chosen in onCreate from favorites, recent photos or the current
     * fragment.
     */
    public List<Photo> photos;
    /**
     * One-based number shown in the subtitle; for example, page index 2 shows 3.
     */
    public int currentPhotoNumber;

    /**
     * A non-empty value selects favorites as the photo source in onCreate.
     */
    public String fromFavorite;
    /**
     * A non-empty value selects recent photos as the source when the favorites flag is empty.
     */
    public String fromRecently;
    /**
     * Its title is the folder name used for saving and sharing.
     */
    public Album album;
    public static String EXTRA_SOURCE_SCREEN = "source_screen";
    /**
     * Zero-based page index from the intent, the page shown first.
     */
    public int startPosition;

    /**
     * Shares the local copy of the current photo if it exists; otherwise, when online, it hands
     * the URL to DownloadService.
     */
    public final void shareCurrentImage() {

        int selectedPosition = viewPager.getCurrentItem();
        String url = photos.get(selectedPosition).getLink();

        // Sets a fallback title on the album object itself, so every later call uses the same
        // folder name.
        if (album.getTitle() == null) album.setTitle(getResources().getString(R.string.activity_pager_recently_added));

        // Keeps only the text after the last slash; for example, "a/b/c.jpg" gives "c.jpg". A URL
        // with no slash stays whole, because lastIndexOf returns -1 and the substring starts at 0.
        String fileName = url.substring(url.lastIndexOf('/') + 1);

        // Expected path: external storage, then the app folder, then the album title, then the
        // file name.
        File pathToImage = new File(Environment.getExternalStorageDirectory()
                + File.separator + AppConst.SDCARD_DIR_NAME + File.separator + album.getTitle() + File.separator + fileName);

        if (pathToImage.exists()) {

            Uri shareImageUri = Uri.fromFile(pathToImage);

            // The read-permission flag lets the receiving app open the attached file URI.
            Intent shareIntent = new Intent(Intent.ACTION_SEND)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, shareImageUri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(shareIntent, getString(R.string.activity_pager_share_image_using)));

        } else if (!NetworkUtils.isOnline(context)) {

            ToastUtil.showShortToast(context , R.string.activity_pager_internet_check);
        } else {

            // On this path the method returns after starting the download; DownloadService handles
            // what happens next.
            new DownloadService(this, album.getTitle()).execute(url);
        }
    }

    public final void readIntentExtras() {

        Bundle extras = getIntent().getExtras();

        // With no extras nothing is read, and every field keeps its default.
        if (extras == null) return;

        fromFavorite = extras.getString(AppConst.EXTRA_IS_FROM_FAVORITE);
        fromRecently = extras.getString(AppConst.EXTRA_IS_FROM_RECENTLY);
        album = (Album) extras.getSerializable(AppConst.EXTRA_ALBUM);
        // Uses an empty album when the extra is missing, so later calls to getTitle have an
        // object.
        if (album == null) album = new Album();
        // Both start as the zero-based index; onCreate then makes currentPhotoNumber one-based.
        startPosition = currentPhotoNumber = extras.getInt(AppConst.EXTRA_IMAGE_POSITION, 0);
    }

    @Override
    public void onBackPressed() {

        // Clears the shared static album reference when the user leaves the pager with back.
        Init.passedAlbum = null;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        ButterKnife.bind(this);
        setUpToolBar();
        setToolBarBack();

        // Must run before the source choice below, which reads both flags and the album.
        readIntentExtras();

        // Favorites wins when both flags are set.
        if (!Utils.isNullOrEmpty(fromFavorite)) {

            photos = prefManager.getFavorites();
            setToolbarTitle(getString(R.string.navigation_item_favorites));

        } else if (!Utils.isNullOrEmpty(fromRecently)) {

            photos = init.getRecentPhotosList();
            setToolbarTitle(getString(R.string.navigation_item_recently_added));

        } else {

            photos = init.getCurrentFragment().getPhotosList();
            setToolbarTitle(album.getTitle());
        }

        if (!Utils.isNullOrEmpty(photos)) {

            // Turns the index into a one-based number: 0 gives 1 and 4 gives 5.
            if (currentPhotoNumber == 0) currentPhotoNumber = 1;
            else currentPhotoNumber += 1;

            // Shows the total first, then the separator text, then the current number; for
            // example, 12 photos opened at index 4 show 12 and then 5.
            this.setToolbarSubTitle("(" + photos.size() + " من " + currentPhotoNumber + ")");
        }

        // The restored value is the zero-based index saved in onSaveInstanceState; the pager
        // position itself is still set from startPosition below.
        if (savedInstanceState != null) currentPhotoNumber = savedInstanceState.getInt("state_position");

        ViewPagerAdapter adapter = new ViewPagerAdapter(this);

        viewPager.setAdapter(adapter);
        adapter.addAll(photos);
        adapter.setPagerItemVIewClickListener(this);
        // Opens on the page index taken from the intent.
        viewPager.setCurrentItem(startPosition);
        // Keeps three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // This activity receives page changes, and onPageSelected updates the subtitle.
        viewPager.addOnPageChangeListener(this);
        adapter.notifyDataSetChanged();
        loadBannerAd();
        loadInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_pager, menu);

        return true;
    }

    @Override
    public void onDownloadViewClicked(View view, Photo photo, Bitmap bitmap, int position) {

        switch (view.getId()) {

            case R.id.llDownloadWallpaper:
                // The dispatcher checks both storage permissions before it calls saveToSdcard with
                // the page's bitmap.
                PagerActivityPermissionsDispatcher.saveToSdcardWithPermissionCheck(this, photo, bitmap);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_goToHome:

                onBackPressed();
                return true;

            case R.id.action_share:

                // Passing a null bitmap sends saveToSdcard to shareCurrentImage, so sharing also
                // goes through the storage permission check.
                PagerActivityPermissionsDispatcher.saveToSdcardWithPermissionCheck(this, photos.get(viewPager.getCurrentItem()), null);
                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // Do nothing...
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Do nothing...
    }

    @Override
    public void onPageSelected(int position) {

        // Both branches give position + 1.
        if (position == 0) currentPhotoNumber = 1;
        else currentPhotoNumber = position + 1;
        toolbar.setSubtitle("(" + photos.size() + " من " + currentPhotoNumber + ")");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, so a grant resumes the pending saveToSdcard call.
        PagerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Stores the zero-based current index that onCreate reads back.
        outState.putInt("state_position", viewPager.getCurrentItem());
    }

    @Override
    public void onViewClicked(View view, Photo photo, int position) {

        switch (view.getId()) {

            case R.id.llSetWallpaper:

                // Set-wallpaper and full-screen open the same activity and differ only in
                // EXTRA_SOURCE_SCREEN, 1 versus 0.
                context.startActivity(
                        new Intent(context, FullScreenViewActivity.class)
                                .putExtra(FullScreenViewActivity.EXTRA_SELECTED_IMAGE, photo)
                                .putExtra(EXTRA_SOURCE_SCREEN, 1));


                break;

            case R.id.llFullScreen:

                context.startActivity(
                        new Intent(context, FullScreenViewActivity.class)
                                .putExtra(FullScreenViewActivity.EXTRA_SELECTED_IMAGE, photo)
                                .putExtra(EXTRA_SOURCE_SCREEN, 0));
                break;

            case R.id.llCropWallpaper:

                context.startActivity(
                        new Intent(context, CropActivity.class)
                                .putExtra(CropActivity.EXTRA_SELECTED_IMAGE, photo));

                break;
            case R.id.llAddToFavorites:

                ImageView favourite = (ImageView) view.findViewById(R.id.fav);

                // The tag holds a string-resource id as an Integer, and comparing its text with
                // the id's text tells grey from yellow. Grey means not yet a favorite, so the
                // photo is added; any other tag removes it.
                if (favourite.getTag().toString().equalsIgnoreCase(String.valueOf(R.string.tag_item_grey))) {

                    prefManager.addFavorite(photo);
                    favourite.setTag(R.string.tag_item_yellow);
                    favourite.setImageResource(R.drawable.ic_favorite_orange_500_24dp);
                } else {

                    prefManager.removeFavorite(photo);
                    favourite.setTag(R.string.tag_item_grey);
                    favourite.setImageResource(R.mipmap.ic_favorite_outline_white_24dp);
                }
                break;
        }
    }

    /**
     * The permission dispatcher calls this only once both storage permissions are granted.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void saveToSdcard(Photo photo, Bitmap bitmap) {

        // Given a bitmap, it saves it under the album's folder; without one it ignores photo and
        // shares whichever page is current.
        if (!Utils.isNullOrEmpty(bitmap)) {

            Utils.saveImageToSDCard(context, bitmap, album.getTitle(), photo.getLink());
        } else {

            shareCurrentImage();
        }
    }
}
