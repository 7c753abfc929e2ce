/*
 * Shows the photos of one album in a two-column vertical grid and opens a full-screen pager when a
 * photo is tapped. onCreateView binds the views, reads the album from the arguments, sets up the
 * layout and empty-state placeholder, then calls loadData, which builds a fresh adapter and calls
 * requestAlbumPhotos. On success the response list replaces the grid items; on error or failure
 * the placeholder shows a message with a retry action that reloads. The layout manager's scroll
 * state is saved in onSaveInstanceState, kept in savedState, and applied again in onResume.
 */
package com.zenlatia.sowar.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.app.AppConst;
import com.zenlatia.sowar.activity.PagerActivity;
import com.zenlatia.sowar.adapter.GridAdapter;
import com.zenlatia.sowar.api.services.AlbumPhotosService;
import com.zenlatia.sowar.app.Init;
import com.zenlatia.sowar.customView.baserecyclerview.enums.RecyclerManagerType;
import com.zenlatia.sowar.customView.baserecyclerview.enums.RecyclerOrientation;
import com.zenlatia.sowar.customView.baserecyclerview.interfaces.ItemClicksCallback;
import com.zenlatia.sowar.customView.baserecyclerview.interfaces.RecyclerActionsCallbacks;
import com.zenlatia.sowar.customView.baserecyclerview.view.BaseRecyclerView;
import com.zenlatia.sowar.customView.pageplaceholder.PagePlaceHolderConfig;
import com.zenlatia.sowar.customView.pageplaceholder.PagePlaceholder;
import com.zenlatia.sowar.model.Album;
import com.zenlatia.sowar.model.callback.ResponseCallback;
import com.zenlatia.sowar.util.UIUtils;
import com.zenlatia.sowar.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class GridFragment extends BaseFragment {

    /**
     * Holds the fragment most recently built by newInstance; getInstance returns null until
     * newInstance has run once.
     */
    @SuppressLint("StaticFieldLeak")
    private static GridFragment instance;

    @BindView(R.id.brv_photos)
    BaseRecyclerView brvPhotos;

    /**
     * Album read from the arguments; requestAlbumPhotos falls back to it when Init.passedAlbum is
     * null or empty.
     */
    private Album album;
    /**
     * Last bundle written by onSaveInstanceState; onResume replays it so the grid returns to the
     * saved scroll position.
     */
    private Bundle savedState;
    private GridAdapter adapter;

    public static GridFragment getInstance() {
        return instance;
    }

    /**
     * The album travels as a Serializable under EXTRA_ALBUM, so readAlbumArgument finds it again
     * when the fragment is recreated; each call also replaces the static instance.
     */
    public static GridFragment newInstance(Album album) {
        Bundle args = new Bundle();
        args.putSerializable(AppConst.EXTRA_ALBUM, album);
        instance = new GridFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Hooks the recycler calls back into: onExecuteRequest re-runs the photo request, and the
     * placeholder's main action does a full restart.
     */
    private RecyclerActionsCallbacks actionsCallbacks = new RecyclerActionsCallbacks() {
        @Override
        public void onLoadMore(Integer page) {

        }

        @Override
        public void onExecuteRequest() {
            requestAlbumPhotos();
        }

        @Override
        public void onPlaceholderMainActionsClicked() {
            restartPhotosLoad();
        }
    };

    /**
     * Clears the recycler's endless-scrolling state before requesting again, so a retry from the
     * placeholder starts from an empty paging state.
     */
    private void restartPhotosLoad() {
        brvPhotos.resetEndlessScrollingState();
        requestAlbumPhotos();
    }

    private void setupPlaceholder() {
        brvPhotos.getPagePlaceHolder().setupPagePlaceholder(
                PagePlaceHolderConfig.builder()
                        .placeHolderImg(R.drawable.img_no_images_placeholder)
                        .placeHolderMainMsg(getString(R.string.fragment_grid_text_empty))
                        .build());
    }

    /**
     * A span count of 2 gives two columns.
     */
    private void setupRecyclerLayout() {
        brvPhotos.setRecyclerLayoutManagerType(RecyclerManagerType.TYPE_GRID,
                RecyclerOrientation.VERTICAL, 2);
    }

    /**
     * Each call creates a new list and adapter, so any earlier items are dropped. The loading
     * placeholder shown here is hidden again by either onSuccess or showError.
     */
    @Override
    public void loadData() {
        super.loadData();

        // Returns early when the fragment is not attached, because the setup below needs the
        // activity and context.
        if (!isAdded()) {
            return;
        }

        // Swipe-to-refresh stays off until the first successful response turns it on.
        brvPhotos.setSwipeToRefreshEnabled(false);

        photosList = new ArrayList<>();
        adapter = new GridAdapter(context);
        UIUtils.setUpRecyclerView(activity, brvPhotos.getRecyclerView(), adapter);
        brvPhotos.setAdapter(adapter, photosList, new ItemClickListener(),
                actionsCallbacks);

        brvPhotos.getPagePlaceHolder().showLoading();
        requestAlbumPhotos();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grid, container, false);
        ButterKnife.bind(this, rootView);

        // The album must be read before loadData, because requestAlbumPhotos may fall back to it.
        readAlbumArgument();

        setupRecyclerLayout();

        setupPlaceholder();

        activity.loadBannerAd();

        loadData();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // for photo favorites
        if (!Utils.isNullOrEmpty(adapter)) {
            adapter.refreshFavorites();
        }

        // savedState is only set once onSaveInstanceState has run, so a first resume skips this.
        if (!Utils.isNullOrEmpty(savedState)) {
            onViewStateRestored(savedState);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key written here must match the one read in onViewStateRestored.
        Parcelable recyclerLayoutState = brvPhotos.getRecyclerView().getLayoutManager()
                .onSaveInstanceState();

        outState.putParcelable("GridFragment.recycler.layout", recyclerLayoutState);

        // Keeping the bundle lets onResume restore the scroll position even when the framework
        // does not call onViewStateRestored.
        this.savedState = outState;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A null bundle means there is no saved layout state, so the layout manager is left as it
        // is.
        if (savedInstanceState != null) {
            final Parcelable recyclerViewState = savedInstanceState.getParcelable(
                    "GridFragment.recycler.layout");
            brvPhotos.getRecyclerView().getLayoutManager()
                    .onRestoreInstanceState(recyclerViewState);
        }
    }

    /**
     * Init.passedAlbum takes precedence over the argument album. For example, after an item click
     * has set passedAlbum, its id is used even if this fragment was created with a different
     * album.
     */
    public void requestAlbumPhotos() {

        Album selectedAlbum = Init.passedAlbum;
        if (Utils.isNullOrEmpty(selectedAlbum)) {
            selectedAlbum = album;
        }

        String albumId = selectedAlbum.getId();

        new AlbumPhotosService().start(context, albumId, new ResponseCallback() {
            @Override
            public void onError(String error) {
                // Passing null makes showError substitute the generic unknown-error text; the
                // server's message is not shown for this case.
                showError(null, PagePlaceholder.PlaceholderErrorType.TYPE_ERR_CUSTOM);
            }

            @Override
            public void onFail(String error) {
                showError(error, PagePlaceholder.PlaceholderErrorType.TYPE_ERR_NETWORK);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                brvPhotos.setSwipeToRefreshEnabled(true);

                // data is expected to be a List of the grid's items; the cast is unchecked.
                List list = (List) data;

                setPhotosList(photosList);

                brvPhotos.getPagePlaceHolder().hideLoading();
                // resetItems before addItems makes each response replace the grid contents instead
                // of appending to them.
                brvPhotos.resetItems();
                brvPhotos.addItems(list);
            }
        });
    }

    private void readAlbumArgument() {
        // If the arguments are missing or lack the key, album keeps its previous value.
        if (!Utils.isNullOrEmpty(getArguments()) && getArguments().containsKey(AppConst.EXTRA_ALBUM)) {
            album = (Album) getArguments().getSerializable(AppConst.EXTRA_ALBUM);
        }
    }

    /**
     * Hides the loading state before showing the failure, so the two placeholders never show at
     * once.
     */
    private void showError(String error, PagePlaceholder.PlaceholderErrorType errorType) {
        brvPhotos.getPagePlaceHolder().hideLoading();
        brvPhotos.setFailure(
                error == null ? Utils.getString(R.string.json_response_msg_unknown_error) : error,
                errorType);
    }

    /**
     * Handles taps on grid items by opening the pager at the tapped position.
     */
    private class ItemClickListener extends ItemClicksCallback {
        @Override
        public void onItemClick(View v, int position) {
            // This runs before the drawer check, so even a tap ignored because the drawer is open
            // still updates passedAlbum.
            Init.passedAlbum = album;

            if (!Utils.isNullOrEmpty(activity.navigationDrawerFragment) &&
                    activity.navigationDrawerFragment.isDrawerOpen()) {
                return;
            }
            // The shared ad counter is increased before the activity is asked to load an
            // interstitial.
            Init.adCounter++;
            activity.loadInterstitialAd();
            openPager(position);
        }
    }

    /**
     * EXTRA_IS_FROM_RECENTLY is sent as an empty string, alongside the tapped position and the
     * album.
     */
    private void openPager(int position) {
        startActivity(new Intent(context, PagerActivity.class)
                .putExtra(AppConst.EXTRA_IS_FROM_RECENTLY, "")
                .putExtra(AppConst.EXTRA_IMAGE_POSITION, position)
                .putExtra(AppConst.EXTRA_ALBUM, album));
    }
}
