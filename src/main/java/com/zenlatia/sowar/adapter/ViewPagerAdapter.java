/*
 * Supplies the pages of a ViewPager, one per Photo, each showing the image and a row of action
 * buttons. Photos are appended with addAll and removed with clearAll, each followed by
 * notifyDataSetChanged. instantiateItem inflates a page and picks the favorite icon from the URL
 * list read at construction. It wires each button to the PagerItemVIewClickListener and starts the
 * image load while a progress bar shows. Pages are matched by their root view, and no pager state
 * is saved or restored.
 */
package com.zenlatia.sowar.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.customView.TouchImageView;
import com.zenlatia.sowar.model.Photo;
import com.zenlatia.sowar.model.callback.PagerItemVIewClickListener;
import com.zenlatia.sowar.util.AnimationUtils;
import com.zenlatia.sowar.util.ImageLoaderUtil;
import com.zenlatia.sowar.util.PrefManager;
import com.zenlatia.sowar.util.ToastUtil;
import com.zenlatia.sowar.util.Utils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * The backing list; getCount returns its size and each position indexes into it.
     */
    private final List<Photo> photos;
    private final Context context;
    /**
     * The bitmap last taken for download; one field is shared by all pages and is overwritten on
     * each download tap.
     */
    private Bitmap downloadBitmap;
    /**
     * Read once from PrefManager in the constructor; each page checks its photo's link against
     * this list to choose the favorite icon.
     */
    private final List<String> favoritesUrls;

    /**
     * The button handlers call this listener without a null check, so it has to be set before any
     * button is tapped.
     */
    private PagerItemVIewClickListener pagerItemClickListener;


    public ViewPagerAdapter(Context context) {

        this.context = context;
        photos = new ArrayList<>();
        favoritesUrls = PrefManager.getInstance(context).getFavoritesUrls();


    }

    /**
     * Appends photos. getItemPosition keeps pages already created in place, so new photos only add
     * pages at the end.
     */
    public void addAll(List<Photo> photos) {
        this.photos.addAll(photos);
        notifyDataSetChanged();

    }

    /**
     * Because getItemPosition returns POSITION_NONE for an empty list, this removes every existing
     * page.
     */
    public void clearAll() {
        photos.clear();
        notifyDataSetChanged();

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Once the photos are cleared every page goes, so photos added later get their own pages.
        return photos.isEmpty() ? POSITION_NONE : POSITION_UNCHANGED;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page root from adapter_pager_row is cast to RelativeLayout before removal.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return photos != null ? photos.size() : 0;
    }


    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // Inflated without attaching to the container; the page is added explicitly near the end
        // of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_pager_row, container, false);

        final Photo photo;

        // A null entry returns the bare inflated layout, with no image, icons or listeners set up.
        if (photos.get(position) == null) {

            return view;
        }

        final TouchImageView image = view.findViewById(R.id.image);
        final ImageView favIcon = view.findViewById(R.id.fav);
        final LinearLayout layoutSetWallpaper = view.findViewById(R.id.llSetWallpaper);
        final LinearLayout layoutFullScreen = view.findViewById(R.id.llFullScreen);
        final LinearLayout layoutCropWallpaper = view.findViewById(R.id.llCropWallpaper);
        final LinearLayout layoutDownloadWallpaper = view.findViewById(R.id.llDownloadWallpaper);
        final LinearLayout layoutAddToFavorites = view.findViewById(R.id.llAddToFavorites);


        photo = photos.get(position);

        // The tag holds a string resource id that records the icon state: tag_item_yellow for a
        // favorite, tag_item_grey otherwise.
        if (favoritesUrls.contains(photo.getLink())) {

            favIcon.setImageResource(R.drawable.ic_favorite_orange_500_24dp);
            favIcon.setTag(R.string.tag_item_yellow);

        } else {

            favIcon.setImageResource(R.mipmap.ic_favorite_outline_white_24dp);
            favIcon.setTag(R.string.tag_item_grey);
        }

        // Each action button passes its own layout, the photo and the position, so the listener
        // tells the actions apart by the view it receives.
        layoutSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnimationUtils.applyScaleAnimation(v);
                pagerItemClickListener.onViewClicked(layoutSetWallpaper, photo, position);
            }
        });

        layoutFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnimationUtils.applyScaleAnimation(v);
                pagerItemClickListener.onViewClicked(layoutFullScreen, photo, position);
            }
        });

        layoutCropWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnimationUtils.applyScaleAnimation(v);
                pagerItemClickListener.onViewClicked(layoutCropWallpaper, photo, position);
            }
        });

        layoutDownloadWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnimationUtils.applyScaleAnimation(v);
                // Until the image has a drawable, the tap only shows a toast asking the user to
                // wait. Otherwise the drawable is cast to BitmapDrawable and its bitmap is handed
                // to the listener.
                if (!Utils.isNullOrEmpty(image.getDrawable())) {
                    downloadBitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
                    pagerItemClickListener.onDownloadViewClicked(layoutDownloadWallpaper, photo, downloadBitmap, position);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.full_screen_image_wait_till_prepare_image) , Toast.LENGTH_SHORT).show();
                }
            }
        });

        layoutAddToFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnimationUtils.applyScaleAnimation(v);
                pagerItemClickListener.onViewClicked(layoutAddToFavorites, photo, position);
            }
        });


        final ProgressBar bar = view.findViewById(R.id.loading);

        // The page root is tagged with its position, which lets a page be found by position later.
        view.setTag(position);
        // The progress bar is shown when loading starts and hidden when loading completes or
        // fails; a failure also shows a toast built from the FailReason.
        ImageLoaderUtil.setImage(image, photo.getLink(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                bar.setVisibility(View.GONE);

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                ToastUtil.showFailReasonToast(context, failReason);
                bar.setVisibility(View.GONE);

            }


            @Override
            public void onLoadingStarted(String imageUri, View view) {

                bar.setVisibility(View.VISIBLE);

            }
        });

        // Index 0 puts the page first among the container's children; the ViewPager arranges pages
        // by position, not by child order.
        container.addView(view, 0);


        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page's root view itself, so equality
        // identifies the page.
        return view.equals(object);
    }

    public void setPagerItemVIewClickListener(PagerItemVIewClickListener pagerItemClickListener) {
        this.pagerItemClickListener = pagerItemClickListener;
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves nothing, and restoreState ignores what it is given, so pager state
        // is not kept across recreation.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

}
