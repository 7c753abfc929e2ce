/*
 * Binds one native ad into a recycler row, reusing the ad already cached for that adapter position
 * or else taking the next one from NativeAdManager and caching it. An ad whose store is non-null
 * is drawn in the app-install container, and any other ad in the content container. Each asset
 * helper registers its view with the UnifiedNativeAdView, then fills it from the ad field and
 * hides it when that asset is missing. When no ad is available, the whole row collapses to zero
 * height.
 */
package com.zenlatia.sowar.ads.nativeAd.viewholder;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.ads.nativeAd.helper.NativeAdHelper;
import com.zenlatia.sowar.ads.nativeAd.manager.NativeAdManager;
import com.zenlatia.sowar.customView.baserecyclerview.viewholders.BaseRecyclerViewHolder;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

public class UnifiedNativeAdViewHolder extends BaseRecyclerViewHolder<Object> {

    private View rootView;
    private UnifiedNativeAdView adView;
    /**
     * Map from adapter position to ad, passed in by the creator, so rebinding a position shows the
     * same ad instead of taking a new one from the manager.
     */
    private SparseArray<UnifiedNativeAd> adCache;
    private UnifiedNativeAd ad;
    private ConstraintLayout appInstallContainer;
    private ConstraintLayout contentContainer;

    public UnifiedNativeAdViewHolder(@NonNull View itemView, SparseArray<UnifiedNativeAd> adCache) {
        super(itemView, null);
        rootView = itemView;
        this.adCache = adCache;
        adView = rootView.findViewById(R.id.nav_ad_view);
        appInstallContainer = rootView.findViewById(R.id.cl_na_app_install_container);
        contentContainer = rootView.findViewById(R.id.cl_na_content_container);
    }

    @Override
    public void bindItem(final Object item, int position) {
        // Use the ad cached for this position, else take one from the manager
        UnifiedNativeAd nativeAd = adCache.get(position);

        // On a cache miss the manager may return null while its queue is empty; only a non-null ad
        // is cached, so a later bind of this position tries again.
        if (nativeAd == null) {
            nativeAd = NativeAdManager.getInstance().getNativeAd();
            if (nativeAd != null) {
                adCache.put(position, nativeAd);
            }
        }

        if (nativeAd != null) {
            bindAd(nativeAd);
            showAd();
        } else {
            hideAd();
        }
    }

    private void bindAd(@NonNull UnifiedNativeAd nativeAd) {
        // Stored first because every bind helper below reads the ad from this field.
        ad = nativeAd;
        boolean isAppInstallAd = nativeAd.getStore() != null;
        if (isAppInstallAd) {
            bindAppInstallAd();
            setContainerMode(true);
        } else {
            bindContentAd();
            setContainerMode(false);
        }
        // Called after every asset view of the chosen layout has been registered, so the ad view
        // is handed its full set of asset views.
        adView.setNativeAd(nativeAd);
    }

    private void hideAd() {
        // The height is set to 0 as well as GONE so the collapsed row takes no space; showAd
        // undoes both, since a recycled holder may have been hidden before.
        itemView.getLayoutParams().height = 0;
        itemView.setVisibility(View.GONE);
    }

    private void showAd() {
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setVisibility(View.VISIBLE);
    }

    /**
     * Exactly one of the two containers is visible at a time.
     */
    private void setContainerMode(boolean isAppInstallAd){
        appInstallContainer.setVisibility(isAppInstallAd ? View.VISIBLE : View.GONE);
        contentContainer.setVisibility(isAppInstallAd ? View.GONE : View.VISIBLE);
    }

    private void bindAppInstallAd() {
        // Views are looked up in the row on each bind rather than kept in fields.
        bindCallToAction(rootView.findViewById(R.id.btn_na_app_install_call_to_action));
        bindHeadline(rootView.findViewById(R.id.tv_na_app_install_headline));

        bindStarRating(rootView.findViewById(R.id.rb_na_app_install_star_rating));
        bindIcon(rootView.findViewById(R.id.iv_na_app_install_image));
        bindStore(rootView.findViewById(R.id.tv_na_app_install_store));
        bindPrice(rootView.findViewById(R.id.tv_na_app_install_price));

        bindMediaView(rootView.findViewById(R.id.mv_na_app_install_media));
    }

    private void bindContentAd() {
        bindCallToAction(rootView.findViewById(R.id.btn_na_content_ad_call_to_action));
        bindHeadline(rootView.findViewById(R.id.tv_na_content_headline));
        bindImage(rootView.findViewById(R.id.iv_na_content_image));
        bindBody(rootView.findViewById(R.id.tv_na_content_body));
    }

    private void bindBody(View rootView) {
        adView.setBodyView(rootView);

        if (ad.getBody() != null) {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        } else {
            adView.getBodyView().setVisibility(View.GONE);
        }
    }

    private void bindIcon(View rootView) {
        // Register the view used for the icon asset.
        adView.setIconView(rootView);

        NativeAd.Image icon = ad.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the optional assets below, a missing call to action or headline clears the text
     * rather than hiding the view.
     */
    private void bindCallToAction(View rootView) {
        // Register the view used for the call to action button.

        adView.setCallToActionView(rootView);

        // Some assets are not guaranteed to be in every UnifiedNativeAd.
        if (ad.getCallToAction() != null) ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        else ((Button) adView.getCallToActionView()).setText(null);
    }

    private void bindHeadline(View rootView) {
        // Register the view used for the headline.
        adView.setHeadlineView(rootView);

        if (ad.getHeadline() != null) ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        else ((TextView) adView.getHeadlineView()).setText(null);
    }

    private void bindImage(View rootView) {
        adView.setImageView(rootView);

        // Only the first image is shown; a null or empty list hides the view.
        List<NativeAd.Image> images = ad.getImages();

        if (images != null && !images.isEmpty()) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            adView.getImageView().setVisibility(View.VISIBLE);
        } else {
            adView.getImageView().setVisibility(View.GONE);
        }
    }

    private void bindPrice(View rootView) {
        adView.setPriceView(rootView);

        // The raw price goes through NativeAdHelper.formatAdPrice, so "2" is shown as "$2" and
        // "1.5" as "$1.50", while text that is not a plain number passes through unchanged.
        if (ad.getPrice() != null) {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(NativeAdHelper.formatAdPrice(ad.getPrice()));
        } else {
            adView.getPriceView().setVisibility(View.GONE);
        }
    }

    private void bindStarRating(View rootView) {
        adView.setStarRatingView(rootView);

        // getStarRating returns a Double, which is narrowed to float for the RatingBar.
        if (ad.getStarRating() != null) {
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
        } else {
            adView.getStarRatingView().setVisibility(View.GONE);
        }
    }

    private void bindStore(View rootView) {
        adView.setStoreView(rootView);

        if (ad.getStore() != null) {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.getStore());
        } else {
            adView.getStoreView().setVisibility(View.GONE);
        }
    }

    /**
     * Registers the media view and makes every image added to it adjust its bounds
     * and stretch to fill the view (FIT_XY).
     */
    private void bindMediaView(View rootView) {
        // The registered view must be a MediaView, or this cast throws ClassCastException.
        adView.setMediaView((MediaView) rootView);
        adView.getMediaView().setOnHierarchyChangeListener(new ImageScaleListener());
    }

    /**
     * Only ImageView children are changed; other children and removals are left alone.
     */
    private class ImageScaleListener implements ViewGroup.OnHierarchyChangeListener {

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (child instanceof ImageView) {
                ImageView thumb = (ImageView) child;
                thumb.setAdjustViewBounds(true);
                thumb.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    }
}
