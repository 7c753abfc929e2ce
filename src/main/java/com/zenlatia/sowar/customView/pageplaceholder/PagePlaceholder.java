/*
 * A RelativeLayout that inflates one layout holding three states: a "no items" panel, an error
 * panel and a progress bar. Each show method hides the other two states before it reveals its own.
 * Text, images and button labels come from a PagePlaceHolderConfig, which is first filled from XML
 * attributes during construction and later replaced through setupPagePlaceholder or by one-off
 * configs passed to the show methods. The errorType field decides what the error panel's custom
 * button does: the network and location show methods set it, and applyErrorConfig resets it. All
 * other taps are forwarded to the registered PagePlaceholderCallbacks.
 */
package com.zenlatia.sowar.customView.pageplaceholder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.os.Build.VERSION_CODES;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.customView.baserecyclerview.interfaces.PagePlaceholderCallbacks;
import com.zenlatia.sowar.util.Utils;

public class PagePlaceholder extends RelativeLayout {

    /**
     * Sentinel meaning "no image". An image id equal to it either hides the image or leaves the
     * current one untouched, and it is the fallback when an XML image attribute can't be resolved.
     */
    public static final int DEF_RESOURCE_VALUE = -1;
    /**
     * Fallback passed when reading pageShowPlaceHolder; it is only read after hasValue has
     * confirmed that the attribute exists.
     */
    public static final boolean DEF_SHOW_PAGE_PLACE_HOLDER = false;

    @BindView(R.id.ll_place_holder)
    public LinearLayout llPlaceholder;

    @BindView(R.id.img_place_holder_zenlatia_icon)
    public ImageView imgPlaceholderZenlatiaIcon;

    @BindView(R.id.img_place_holder)
    public ImageView imgPlaceholder;

    @BindView(R.id.tv_place_holder_main_msg)
    public TextView tvPlaceholderMainMessage;

    @BindView(R.id.tv_place_holder_sub_msg)
    public TextView tvPlaceholderSubMessage;

    @BindView(R.id.img_arrow_floating_action)
    public ImageView imgArrowFloatingAction;

    @BindView(R.id.btn_main_action)
    public Button btnPlaceHolderMainAction;

    @BindView(R.id.ll_error_holder)
    public LinearLayout llErrorHolder;

    @BindView(R.id.img_error_holder)
    public ImageView imgErrorHolder;

    @BindView(R.id.tv_error_holder_main_msg)
    public TextView tvErrorHolderMainMessage;

    @BindView(R.id.btn_tap_to_retry)
    public Button btnErrorHolderTapToRetry;

    @BindView(R.id.btn_custom_action)
    public Button btnErrorHolderCustomAction;

    @BindView(R.id.pb_loading)
    public ProgressBar pbLoading;

    /**
     * Shared by every apply and update method. readStyleAttributes writes into this instance
     * before the first apply, and setConfig replaces it without refreshing any views.
     */
    public PagePlaceHolderConfig config = new PagePlaceHolderConfig();
    public PagePlaceholderCallbacks callbacks;
    public Context context;
    public View rootView;
    /**
     * Read only by onErrorPageCustomActionClicked. applyErrorConfig resets it to custom every time
     * it runs, so network or location mode lasts only until the next apply.
     */
    public PlaceholderErrorType errorType = PlaceholderErrorType.TYPE_ERR_CUSTOM;

    public enum PlaceholderErrorType {
        TYPE_ERR_CUSTOM,
        TYPE_ERR_NETWORK,
        TYPE_ERROR_LOCATION_SERVICES
    }

    public PagePlaceholder(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public PagePlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public PagePlaceholder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public PagePlaceholder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The order matters. Views must be inflated and bound before any method touches them, and the
     * XML attributes must reach config before the two apply steps copy config into the views.
     */
    public final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        inflateLayout();
        readStyleAttributes(attrs, defStyleAttr, defStyleRes);
        applyLayoutConfig();
        applyErrorConfig();
        enableLinkMovement();
    }

    /**
     * Reads config rather than a parameter. An image id of DEF_RESOURCE_VALUE hides the view
     * instead of keeping an old image.
     */
    public final void updatePlaceholderImage() {
        if (config.getPlaceHolderImg() != DEF_RESOURCE_VALUE) {
            imgPlaceholder.setVisibility(View.VISIBLE);
            imgPlaceholder.setImageResource(config.getPlaceHolderImg());
        } else {
            imgPlaceholder.setVisibility(View.GONE);
        }
    }

    public final void updatePlaceholderMainMessage() {
        if (!Utils.isNullOrEmpty(config.getPlaceHolderMainMsg())) {
            tvPlaceholderMainMessage.setVisibility(View.VISIBLE);
            tvPlaceholderMainMessage.setText(config.getPlaceHolderMainMsg());
        } else {
            tvPlaceholderMainMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same rule as the main message: null or empty text collapses the view to GONE.
     */
    public final void updatePlaceholderSubMessage() {
        if (!Utils.isNullOrEmpty(config.getPlaceholderSubMsg())) {
            tvPlaceholderSubMessage.setVisibility(View.VISIBLE);
            tvPlaceholderSubMessage.setText(config.getPlaceholderSubMsg());
        } else {
            tvPlaceholderSubMessage.setVisibility(View.GONE);
        }
    }

    /***
     * Inflates the layout. And binds the containing views via butterknife
     */
    public final void inflateLayout() {
        // With attachToRoot true the inflater returns this view itself, so rootView is this and
        // the layout's children are added under it. The bind call then fills the @BindView fields
        // and wires the @OnClick handlers.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_place_holder, this, true);
        ButterKnife.bind(this, rootView);
    }

    public final boolean isErrorHolderVisible() {
        return llErrorHolder.getVisibility() == View.VISIBLE;
    }

    public final boolean isLoadingVisible() {
        return pbLoading.getVisibility() == View.VISIBLE;
    }

    public final boolean isPlaceholderVisible() {
        return llPlaceholder.getVisibility() == View.VISIBLE;
    }

    /***
     * Hides the loader and all placeholders
     */
    public void hideAllPlaceholders() {
        // The network and location hide calls also run applyErrorConfig. After this, the error
        // panel again holds the stored config's message, image and custom action, and errorType is
        // custom.
        hideLoading();
        hideErrorPlaceholder();
        hideNoItemsPlaceholder();
        hideNetworkPlaceholder();
        hideLocationServicesPlaceholder();
    }

    /***
     * Hides the error holder and doesn't touch the others placeholders
     */
    public void hideErrorPlaceholder() {
        setErrorVisibility(View.GONE);
    }

    public void hideLoading() {
        setLoadingVisibility(View.GONE);
    }

    public void hideLocationServicesPlaceholder() {
        // Reapplying the stored error config restores the content that
        // showNoLocationServicesPlaceholder wrote and resets errorType to custom before the panel
        // is hidden.
        applyErrorConfig();
        setErrorVisibility(View.GONE);
    }

    public void hideNetworkPlaceholder() {
        // Restores the stored error content and resets errorType to custom, in the same way as the
        // location variant.
        applyErrorConfig();
        setErrorVisibility(View.GONE);
    }

    public void hideNoItemsPlaceholder() {
        setPlaceholderVisibility(View.GONE);
    }

    public final void applyErrorConfig() {
        // Because errorType is reset here, every path that applies the config turns the custom
        // button back into a plain callback.
        setPlaceholderErrorType(PlaceholderErrorType.TYPE_ERR_CUSTOM);

        // Message and image are written only when set, so a missing value leaves whatever the
        // panel showed last. The custom action is always written, and an empty one hides its
        // button.
        if (!Utils.isNullOrEmpty(config.getErrorPlaceholderMsg())) {
            tvErrorHolderMainMessage.setText(config.getErrorPlaceholderMsg());
        }

        if (config.getErrorPlaceholderImg() != DEF_RESOURCE_VALUE) {
            imgErrorHolder.setImageResource(config.getErrorPlaceholderImg());
        }

        setCustomActionText(config.getErrorPlaceholderCustomAction());
    }

    public final void applyLayoutConfig() {
        // Icon and arrow visibility follow their config flags only. The other views hide
        // themselves when their config values are empty or DEF_RESOURCE_VALUE.
        imgPlaceholderZenlatiaIcon.setVisibility(
                config.isShowWinfoozPlaceHolderIcon() ? View.VISIBLE : View.GONE);
        imgArrowFloatingAction.setVisibility(
                config.isShowFloatingButtonArrow() ? View.VISIBLE : View.GONE);

        updatePlaceholderImage();
        updatePlaceholderMainMessage();
        updatePlaceholderSubMessage();
        setMainActionText(config.getPlaceholderMainAction());
    }

    @OnClick(R.id.btn_custom_action)
    public void onErrorPageCustomActionClicked() {
        // Example: after showNoNetworkPlaceholder the type is TYPE_ERR_NETWORK, so a tap opens the
        // Wi-Fi settings screen and callbacks is not called. After any applyErrorConfig the type
        // is custom, and the tap reaches onCustomActionClicked when callbacks is set.
        switch (errorType) {
            case TYPE_ERR_NETWORK:
                context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case TYPE_ERROR_LOCATION_SERVICES:
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            default:
                if (callbacks != null) {
                    callbacks.onCustomActionClicked();
                }
        }
    }

    @OnClick(R.id.btn_main_action)
    public void onPageMainActionClicked() {
        // A tap is ignored when no callbacks are registered.
        if (callbacks != null) {
            callbacks.onPlaceHolderMainActionClicked();
        }
    }

    /***
     *  Click listener of the internal retry button
     */
    @OnClick(R.id.btn_tap_to_retry)
    public void onPageRetryActionClicked() {
        // The retry button asks the owner to run its page request again and changes no state here;
        // with no callbacks it does nothing.
        if (callbacks != null) {
            callbacks.executePageRequest();
        }
    }

    /***
     * Sets the configuration to the placeholder
     *
     * @param config config class holding the view elements
     */
    public void setConfig(PagePlaceHolderConfig config) {
        // Only stores the config. Call applyLayoutConfig and applyErrorConfig, or use
        // setupPagePlaceholder, to push it into the views.
        this.config = config;
    }

    //********************************* Public methods *********************************//

    public void setPagePlaceholderCallbacks(PagePlaceholderCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /***
     * Sets the errorType placeholder to apply custom actions onClick
     *
     * @param errorType the type of the error
     */
    public void setPlaceholderErrorType(PlaceholderErrorType errorType) {
        this.errorType = errorType;
    }

    /**
     * Replaces the config and refreshes both panels from it without changing which panel is
     * visible. It returns this so calls can be chained.
     */
    public PagePlaceholder setupPagePlaceholder(PagePlaceHolderConfig innerConfig) {
        setConfig(innerConfig);
        applyLayoutConfig();
        applyErrorConfig();

        return this;
    }


    public void showErrorPlaceholder(String errorMsg) {
        // Goes through the config overload, so only the message is set explicitly; the image,
        // custom action and tap-to-retry follow whatever the builder leaves unset, and errorType
        // is not changed.
        PagePlaceHolderConfig innerErrorConfig = PagePlaceHolderConfig.builder()
                .errorPlaceholderMsg(errorMsg)
                .build();

        showErrorPlaceholder(innerErrorConfig);
    }


    /*
     * Shows the loading && hides everything else
     */
    public void showLoading() {
        // Each state is hidden only if it is currently visible, and the loader is then shown
        // whatever its previous state was.
        if (isPlaceholderVisible()) {
            hideNoItemsPlaceholder();
        }

        if (isErrorHolderVisible()) {
            hideErrorPlaceholder();
        }

        setLoadingVisibility(View.VISIBLE);
    }

    /***
     * Shows the noItemsPlaceholder && hides everything else
     * @param config config holding the view elements
     */
    public void showNoItemsPlaceholder(PagePlaceHolderConfig config) {
        // The given config is used once and not stored, so a later applyLayoutConfig restores
        // this.config's values. Unlike the update methods, this sets texts even when they are null
        // and leaves TextView visibility alone. A DEF_RESOURCE_VALUE image keeps the previous
        // image.
        if (config.getPlaceHolderImg() != DEF_RESOURCE_VALUE) {
            imgPlaceholder.setImageResource(config.getPlaceHolderImg());
        }

        tvPlaceholderMainMessage.setText(config.getPlaceHolderMainMsg());
        tvPlaceholderSubMessage.setText(config.getPlaceholderSubMsg());
        setMainActionText(config.getPlaceholderMainAction());

        showNoItemsPlaceholder();
    }

    public void showNoLocationServicesPlaceholder() {
        showNoLocationServicesPlaceholder(false);
    }

    public void showNoNetworkPlaceholder() {
        showNoNetworkPlaceholder(false);
    }

    public void showErrorPlaceholder(PlaceholderErrorType errorType, boolean showTapToRetry) {
        // Custom errors pass applyConfig true, so applyErrorConfig restores the stored content and
        // resets errorType. Network and location errors use their built-in content instead.
        switch (errorType) {
            case TYPE_ERR_NETWORK:
                showNoNetworkPlaceholder(showTapToRetry);
                break;
            case TYPE_ERROR_LOCATION_SERVICES:
                showNoLocationServicesPlaceholder(showTapToRetry);
                break;
            case TYPE_ERR_CUSTOM:
            default:
                showErrorPlaceholder(true, showTapToRetry);
                break;
        }
    }

    public void showErrorPlaceholder(PlaceholderErrorType errorType) {
        showErrorPlaceholder(errorType, false);
    }


    public final void setCustomActionText(String actionTxt) {
        // Null or empty text hides the button and also clears its label, so no stale label shows
        // if only its visibility is changed later.
        if (!Utils.isNullOrEmpty(actionTxt)) {
            btnErrorHolderCustomAction.setVisibility(View.VISIBLE);
            btnErrorHolderCustomAction.setText(actionTxt);
        } else {
            btnErrorHolderCustomAction.setVisibility(View.GONE);
            btnErrorHolderCustomAction.setText(null);
        }
    }

    public final void setErrorVisibility(int visibility) {
        llErrorHolder.setVisibility(visibility);
    }

    /***
     * Enables the movement of the message text to enable links
     */
    public final void enableLinkMovement() {
        // Lets links or clickable spans in the main message respond to taps. The sub message and
        // the error message don't get this.
        tvPlaceholderMainMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /***
     * Shows the noItemsPlaceholder && hides everything else
     */
    public void showNoItemsPlaceholder() {
        // Follows the same pattern as showLoading. The panel's contents are not refreshed here;
        // they keep whatever was last applied.
        if (isErrorHolderVisible()) {
            hideErrorPlaceholder();
        }

        if (isLoadingVisible()) {
            hideLoading();
        }

        setPlaceholderVisibility(View.VISIBLE);
    }

    /***
     * Reads styled properties from xml and applies them
     */
    public final void readStyleAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Theme theme = context.getTheme();
        TypedArray a = theme.
                obtainStyledAttributes(attrs, R.styleable.PagePlaceholder, defStyleAttr, defStyleRes);
        // Each attribute is copied into config only when it is present, so config keeps its own
        // values for attributes left out of the XML.
        if (a != null) {
            if (a.hasValue(R.styleable.PagePlaceholder_pagePlaceHolderImg)) {
                config.setPlaceHolderImg(a.getResourceId(R.styleable.PagePlaceholder_pagePlaceHolderImg, DEF_RESOURCE_VALUE));
            }

            if (a.hasValue(R.styleable.PagePlaceholder_pagePlaceHolderMainMsg)) {
                config.setPlaceHolderMainMsg(a.getString(R.styleable.PagePlaceholder_pagePlaceHolderMainMsg));
            }

            if (a.hasValue(R.styleable.PagePlaceholder_pagePlaceHolderSubMsg)) {
                config.setPlaceholderSubMsg(a.getString(R.styleable.PagePlaceholder_pagePlaceHolderSubMsg));
            }

            if (a.hasValue(R.styleable.PagePlaceholder_pagePlaceHolderMainAction)) {
                config.setPlaceholderMainAction(a.getString(R.styleable.PagePlaceholder_pagePlaceHolderMainAction));
            }

            if (a.hasValue(R.styleable.PagePlaceholder_pageErrorPlaceHolderImg)) {
                config.setErrorPlaceholderImg(a.getResourceId(R.styleable.PagePlaceholder_pageErrorPlaceHolderImg, DEF_RESOURCE_VALUE));
            }

            if (a.hasValue(R.styleable.PagePlaceholder_pageErrorPlaceHolderMsg)) {
                config.setErrorPlaceholderMsg(a.getString(R.styleable.PagePlaceholder_pageErrorPlaceHolderMsg));
            }

            if (a.hasValue(R.styleable.PagePlaceholder_pageErrorPlaceHolderCustomAction)) {
                config.setErrorPlaceholderCustomAction(a.getString(R.styleable.PagePlaceholder_pageErrorPlaceHolderCustomAction));
            }

            // Unlike the others, this attribute sets the panel's visibility directly and is never
            // stored in config.
            if (a.hasValue(R.styleable.PagePlaceholder_pageShowPlaceHolder)) {
                boolean isVisible = a.getBoolean(R.styleable.PagePlaceholder_pageShowPlaceHolder, DEF_SHOW_PAGE_PLACE_HOLDER);
                setPlaceholderVisibility(isVisible ? View.VISIBLE : View.GONE);
            }

            // The TypedArray must be recycled after use; this is reached only when
            // obtainStyledAttributes returned non-null.
            a.recycle();
        }
    }

    public final void setMainActionText(String mainActionTxt) {
        // Unlike setCustomActionText, the old label stays on the hidden button.
        if (!Utils.isNullOrEmpty(mainActionTxt)) {
            btnPlaceHolderMainAction.setVisibility(View.VISIBLE);
            btnPlaceHolderMainAction.setText(mainActionTxt);
        } else {
            btnPlaceHolderMainAction.setVisibility(View.GONE);
        }
    }

    /***
     * Sets visibility of placeholder related views
     *
     * @param visibility visibility of the views
     */
    public final void setPlaceholderVisibility(int visibility) {
        llPlaceholder.setVisibility(visibility);
    }

    /*
        Shows the errorPlaceholder && hides everything else
     */
    public void showErrorPlaceholder(PagePlaceHolderConfig config) {
        // Tap-to-retry visibility is set here from the config, and again by the overload below.
        if (config.getErrorPlaceholderImg() != DEF_RESOURCE_VALUE) {
            // With DEF_RESOURCE_VALUE the previous error image stays; the message below is written
            // even when null.
            imgErrorHolder.setImageResource(config.getErrorPlaceholderImg());
        }

        tvErrorHolderMainMessage.setText(config.getErrorPlaceholderMsg());
        setCustomActionText(config.getErrorPlaceholderCustomAction());
        btnErrorHolderTapToRetry.setVisibility(config.isShowTapToRetryAction() ? View.VISIBLE : View.GONE);

        // Passing false skips applyErrorConfig. The content just written is therefore not
        // overwritten by this.config, and errorType keeps whatever the caller set.
        showErrorPlaceholder(false, config.isShowTapToRetryAction());
    }

    public void showErrorPlaceholder() {
        // Shows the stored error config with the retry button visible.
        showErrorPlaceholder(true, true);
    }


    /*
            Shows the errorPlaceholder && hides everything else
         */
    public void showErrorPlaceholder(boolean applyConfig, boolean showTapToRetry) {
        // Applying first means the errorType reset happens before the panel becomes visible.
        if (applyConfig) {
            applyErrorConfig();
        }

        if (isPlaceholderVisible()) {
            hideNoItemsPlaceholder();
        }

        if (isLoadingVisible()) {
            hideLoading();
        }

        // The retry visibility is set on every call, and the error panel is revealed last.
        btnErrorHolderTapToRetry.setVisibility(showTapToRetry ? View.VISIBLE : View.GONE);
        setErrorVisibility(View.VISIBLE);
    }

    public void showNoNetworkPlaceholder(boolean showTapToRetry) {
        // Set before the config is built. It survives because showErrorPlaceholder(config) doesn't
        // apply the stored config.
        setPlaceholderErrorType(PlaceholderErrorType.TYPE_ERR_NETWORK);
        if (isPlaceholderVisible()) {
            hideNoItemsPlaceholder();
        }

        if (isLoadingVisible()) {
            hideLoading();
        }

        // Example: showNoNetworkPlaceholder(true) builds a config with the no-network image,
        // message and settings label, and retry shown. The error panel then displays these, and a
        // custom-action tap opens Wi-Fi settings.
        PagePlaceHolderConfig innerErrorConfig = PagePlaceHolderConfig.builder()
                .errorPlaceholderImg(R.drawable.ic_no_network_primary_48dp)
                .errorPlaceholderMsg(Utils.getString(R.string.label_no_network))
                .errorPlaceholderCustomAction(Utils.getString(R.string.btn_network_settings))
                .showTapToRetryAction(showTapToRetry)
                .build();

        showErrorPlaceholder(innerErrorConfig);
    }

    public void showNoLocationServicesPlaceholder(boolean showTapToRetry) {
        // Works like the network variant: the type stays TYPE_ERROR_LOCATION_SERVICES, so the
        // custom button opens location settings.
        setPlaceholderErrorType(PlaceholderErrorType.TYPE_ERROR_LOCATION_SERVICES);
        if (isPlaceholderVisible()) {
            hideNoItemsPlaceholder();
        }

        if (isLoadingVisible()) {
            hideLoading();
        }


        PagePlaceHolderConfig innerErrorConfig = PagePlaceHolderConfig.builder()
                .errorPlaceholderImg(R.drawable.ic_location_off_primary_48dp)
                .errorPlaceholderMsg(Utils.getString(R.string.label_location_services))
                .errorPlaceholderCustomAction(Utils.getString(R.string.btn_location_services))
                .showTapToRetryAction(showTapToRetry)
                .build();

        showErrorPlaceholder(innerErrorConfig);
    }

    /***
     * Sets visibility of loader
     *
     * @param visibility visibility of the views
     */
    public final void setLoadingVisibility(int visibility) {
        pbLoading.setVisibility(visibility);
    }
}
