/*
 * Wraps a RecyclerView inside a SwipeRefreshLayout and lays a PagePlaceholder over it, configured
 * from XML attributes during init. Requests go out through checkNetworkToExecuteRequest. It picks
 * placeholder, spinner or load-more row feedback from connectivity, the refreshCalled flag and
 * whether the page listener is on its starting page, then calls onExecuteRequest or onLoadMore on
 * the actions callbacks. Results come back through addItems or setFailure, which clear the refresh
 * state and the load-more row. When paging is on, an EndlessRecyclerViewScrollListener triggers
 * the next page by adding a load-more row and calling the same request method, and its page
 * counter is what isOnFirstPage and the retry callback read.
 */
package com.zenlatia.sowar.customView.baserecyclerview.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.customView.baserecyclerview.adapters.BaseRecyclerAdapter;
import com.zenlatia.sowar.customView.baserecyclerview.enums.RecyclerManagerType;
import com.zenlatia.sowar.customView.baserecyclerview.enums.RecyclerOrientation;
import com.zenlatia.sowar.customView.baserecyclerview.interfaces.ItemClicksCallback;
import com.zenlatia.sowar.customView.baserecyclerview.interfaces.PagePlaceholderCallbacks;
import com.zenlatia.sowar.customView.baserecyclerview.interfaces.RecyclerActionsCallbacks;
import com.zenlatia.sowar.customView.baserecyclerview.listeners.EndlessRecyclerViewScrollListener;
import com.zenlatia.sowar.customView.pageplaceholder.PagePlaceHolderConfig;
import com.zenlatia.sowar.customView.pageplaceholder.PagePlaceholder;
import com.zenlatia.sowar.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerView extends RelativeLayout {

    /**
     * Fallbacks for the layout type and orientation fields when the matching XML attribute is
     * absent.
     */
    public final RecyclerManagerType defaultLayoutManagerType = RecyclerManagerType.TYPE_LINEAR;
    public final RecyclerOrientation defaultOrientation = RecyclerOrientation.VERTICAL;
    public static final boolean DEF_PAGE_PLACE_HOLDER = false;
    public static final boolean DEF_RECYCLER_PAGING = false;
    public boolean swipeToRefreshEnabled = true;
    public boolean reverseLayout = false;
    public boolean pagingEnabled = DEF_RECYCLER_PAGING;
    public boolean placeHolderEnabled = DEF_PAGE_PLACE_HOLDER;
    /**
     * Set by a swipe gesture when actions callbacks are present. While true, the next request goes
     * out as a first-page request and addItems clears the list before adding; resetRefreshState
     * clears it.
     */
    public boolean refreshCalled;
    public int swipeRefreshProgressColor;

    public Context context;
    public SwipeRefreshLayout swipeRefreshLayout;
    public PagePlaceholder pagePlaceholder;
    public RecyclerView recyclerView;
    public RecyclerManagerType layoutManagerType = defaultLayoutManagerType;
    public RecyclerOrientation orientation = defaultOrientation;
    public RecyclerView.LayoutManager layoutManager;
    public int spanCount = 2;
    /**
     * Kept here because setupEndlessScrolling builds a new listener each time and applies this
     * value to it.
     */
    public int startingPage = 1;
    public BaseRecyclerAdapter<Object> adapter;
    public RecyclerActionsCallbacks actionsCallbacks;
    /**
     * Null until setupEndlessScrolling runs with paging enabled; isOnFirstPage and the request
     * methods treat a null listener as being on the first page.
     */
    public EndlessRecyclerViewScrollListener endlessScrollListener;

    /**
     * Re-requests the listener's current page, which onScrolled already advanced before the failed
     * load, so a failed page 3 is asked for as 3 again; without a listener page 0 is passed.
     */
    public BaseRecyclerAdapter.LoadMoreRetryCallbacks loadMoreRetryCallbacks = new BaseRecyclerAdapter.LoadMoreRetryCallbacks() {
        @Override
        public void onLoadMoreRetryClick() {
            int currentPage = endlessScrollListener != null ? endlessScrollListener.getCurrentPage() : 0;
            checkNetworkToExecuteRequest(currentPage);
        }
    };

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            handleSwipeToRefresh();
        }
    };

    /**
     * Placeholder buttons are forwarded to the actions callbacks when present, while a page
     * request from the placeholder asks for the starting page.
     */
    public PagePlaceholderCallbacks placeholderCallbacks = new PagePlaceholderCallbacks() {
        @Override
        public void onCustomActionClicked() {
            if (actionsCallbacks != null) {
                actionsCallbacks.onPlaceholderCustomActionClick();
            }
        }

        @Override
        public void onPlaceHolderMainActionClicked() {
            if (actionsCallbacks != null) {
                actionsCallbacks.onPlaceholderMainActionsClicked();
            }
        }

        @Override
        public void executePageRequest() {
            checkNetworkToExecuteRequest();
        }
    };

    public BaseRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void init(Context context, AttributeSet attributeSet) {
        init(context, attributeSet, 0, 0);
    }

    /**
     * The order matters: attributes are read first because the setup steps use the flags they set,
     * and the views are added before setup because addView is what gives them the layout params
     * that setupSwipeRefresh and setupRecyclerView change.
     */
    public final void init(Context context, AttributeSet attributeSet, int styleAttr, int styleRes) {
        this.context = context;
        readAttributes(attributeSet, styleAttr, styleRes);
        createViews();
        addViews();
        setupSwipeRefresh();
        setupRecyclerView();
        setupPlaceholder();
    }

    public final void readAttributes(AttributeSet attributeSet, int styleAttr, int styleRes) {
        Resources.Theme themes = context.getTheme();
        // The one-argument constructor passes a null attribute set, so only the style and theme
        // values apply then.
        TypedArray styledAttr = themes.obtainStyledAttributes(attributeSet, R.styleable.BaseRecyclerView, styleAttr, styleRes);

        if (styledAttr != null) {

            // Each field changes only when its attribute is present, so the field initialisers
            // stay in force otherwise.
            if (styledAttr.hasValue(R.styleable.BaseRecyclerView_bv_swipe_refresh)) {
                swipeToRefreshEnabled = styledAttr.getBoolean(R.styleable.BaseRecyclerView_bv_swipe_refresh, true);
            }

            if (styledAttr.hasValue(R.styleable.BaseRecyclerView_bv_swipe_refresh_progress_color)) {
                swipeRefreshProgressColor = styledAttr.getColor(R.styleable.BaseRecyclerView_bv_swipe_refresh_progress_color, ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                // Without the attribute the spinner takes the primary colour.
                swipeRefreshProgressColor = ContextCompat.getColor(context, R.color.colorPrimary);
            }

            if (styledAttr.hasValue(R.styleable.BaseRecyclerView_bv_layout_type)) {
                // The stored integer is used as an index into the enum values, so the attribute's
                // values must follow the enum order; a value past the end throws
                // ArrayIndexOutOfBoundsException.
                layoutManagerType = RecyclerManagerType.values()[styledAttr.getInt(R.styleable.BaseRecyclerView_bv_layout_type, 0)];
            }

            if (styledAttr.hasValue(R.styleable.BaseRecyclerView_bv_layout_orientation)) {
                orientation = RecyclerOrientation.values()[styledAttr.getInt(R.styleable.BaseRecyclerView_bv_layout_orientation, 0)];
            }

            if (styledAttr.hasValue(R.styleable.BaseRecyclerView_bv_layout_span_count)) {
                spanCount = styledAttr.getInt(R.styleable.BaseRecyclerView_bv_layout_span_count, 2);
            }

            if (styledAttr.hasValue(R.styleable.BaseRecyclerView_bv_layout_reverse)) {
                reverseLayout = styledAttr.getBoolean(R.styleable.BaseRecyclerView_bv_layout_reverse, false);
            }

            if (styledAttr.hasValue(R.styleable.BaseRecyclerView_bv_paging_enabled)) {
                pagingEnabled = styledAttr.getBoolean(R.styleable.BaseRecyclerView_bv_paging_enabled, false);
            }

            if (styledAttr.hasValue(R.styleable.BaseRecyclerView_bv_placeholder_enabled)) {
                placeHolderEnabled = styledAttr.getBoolean(R.styleable.BaseRecyclerView_bv_placeholder_enabled, false);
            }

            // Returns the TypedArray to the framework; it must not be read after this.
            styledAttr.recycle();
        }
    }

    public final void createViews() {
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        pagePlaceholder = new PagePlaceholder(context);
    }

    public final void addViews() {
        addView(swipeRefreshLayout);
        swipeRefreshLayout.addView(recyclerView);
        // Added last, so in this RelativeLayout the placeholder is drawn above the swipe layout
        // and the list.
        addView(pagePlaceholder);
    }

    public final void setupSwipeRefresh() {
        setSwipeToRefreshEnabled(swipeToRefreshEnabled);
        setSwipeToRefreshProgressColor(swipeRefreshProgressColor);
        // The cast holds because addView on this RelativeLayout gave the swipe layout
        // RelativeLayout params.
        LayoutParams params = (LayoutParams) swipeRefreshLayout.getLayoutParams();
        params.height = LayoutParams.MATCH_PARENT;
        params.width = LayoutParams.MATCH_PARENT;
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    public final void setupRecyclerView() {
        // Goes through the override below, so it turns off nested scrolling on the inner
        // RecyclerView rather than on this layout.
        setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        setupLayoutManager();
    }

    public final void setupLayoutManager() {
        // VERTICAL maps to vertical and any other orientation to horizontal; the staggered branch
        // takes no reverseLayout value.
        switch (layoutManagerType) {
            case TYPE_LINEAR:
                layoutManager = new LinearLayoutManager(
                        context, orientation == RecyclerOrientation.VERTICAL ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, reverseLayout);
                break;
            case TYPE_GRID:
                layoutManager = new GridLayoutManager(
                    context, spanCount, orientation == RecyclerOrientation.VERTICAL ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL, reverseLayout);
                break;
            case TYPE_STAGGERED:
                layoutManager = new StaggeredGridLayoutManager(spanCount, orientation == RecyclerOrientation.VERTICAL ? StaggeredGridLayoutManager.VERTICAL : StaggeredGridLayoutManager.HORIZONTAL);
                break;
        }

        // The span lookup is set before the manager is attached, and the scroll listener is built
        // afterwards because it keeps the manager it was constructed with.
        setupSpanSizeLookup();
        recyclerView.setLayoutManager(layoutManager);
        setupEndlessScrolling();
    }

    public final void setupSpanSizeLookup() {
        // Installed only if paging is on when the manager is built. The lookup calls
        // adapter.getItemViewType, so an adapter must be set before the grid lays out. With a span
        // count of 3, items take 1 span and the load-more row takes 3.
        if (layoutManager != null && pagingEnabled) {
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager layoutManager = (GridLayoutManager) this.layoutManager;
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {

                        // the load more row (LOAD_MORE_TYPE) spans the whole width
                        if (adapter.getItemViewType(position) != BaseRecyclerAdapter.LOAD_MORE_TYPE) {
                            return 1;
                        } else {
                            return ((GridLayoutManager) BaseRecyclerView.this.layoutManager).getSpanCount();
                        }
                    }
                });
            }
        }
    }

    public final void setupEndlessScrolling() {
        if (pagingEnabled) {
            // Created only when pagingEnabled is true, in place of any earlier one. Passing false
            // later leaves an existing listener attached, which is why onLoadMore checks the flag
            // again.
            if (endlessScrollListener != null) recyclerView.removeOnScrollListener(endlessScrollListener);
            endlessScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {

                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    if(pagingEnabled) {
                        // A row already present means a load is still pending, so the page that
                        // onScrolled just advanced is stepped back, for example from 4 to 3, and
                        // no second request is made.
                        if (!adapter.isLoadMoreItemAdded()) {
                            // The row is added before the request so that
                            // checkNetworkToExecuteRequest can switch it to loading or put a
                            // failure message on it.
                            adapter.addLoadMoreRow();
                            checkNetworkToExecuteRequest(page);
                        } else {
                            endlessScrollListener.setCurrentPage(endlessScrollListener.getCurrentPage() - 1);
                        }
                    }
                }
            };

            // Also sets the listener's current page to the starting page.
            endlessScrollListener.setStartingPageIndex(startingPage);
            recyclerView.addOnScrollListener(endlessScrollListener);
        }
    }

    public final void setupPlaceholder() {
        pagePlaceholder.setPagePlaceholderCallbacks(placeholderCallbacks);
    }

    /*
    *
    *ADAPTER SETTER
    *
    * */
    public void setAdapter(BaseRecyclerAdapter adapter, ItemClicksCallback itemClicksCallback){
        setAdapter(adapter, new ArrayList<>(), itemClicksCallback, null);
    }

    public void setAdapter(BaseRecyclerAdapter adapter, List dataList, ItemClicksCallback itemClicksCallback){
        setAdapter(adapter, dataList, itemClicksCallback, null);
    }

    /**
     * Only the flag changes here; the scroll listener and grid span lookup come from
     * setupEndlessScrolling and setupLayoutManager, which run at init, in setRecyclerPagingEnabled
     * and in setRecyclerLayoutManagerType.
     */
    public void setAdapter(BaseRecyclerAdapter adapter, List dataList, ItemClicksCallback itemClicksCallback, RecyclerActionsCallbacks recyclerActionsCallbacks){
        /*paging is enabled only when actions callbacks are given*/
        pagingEnabled = recyclerActionsCallbacks != null;
        actionsCallbacks = recyclerActionsCallbacks;

        if(adapter != null) {
            adapter
            .setItemClicksCallback(itemClicksCallback)
            .setLoadMoreRetryCallbacks(loadMoreRetryCallbacks)
            .setList(dataList)
            .setLayoutManager(layoutManager);
            // The raw adapter is stored in the typed field in the same step that attaches it to
            // the RecyclerView.
            recyclerView.setAdapter((this.adapter = adapter));
        }
    }

    /*
     *
     * ADD ITEM(S) INTO RECYCLER
     *
     * */
    public void addItems(List<Object> listItems){

        // After a swipe refresh, the whole list and the page counter are reset, so the new data
        // replaces the old instead of being appended; otherwise only the spinner is stopped.
        if(refreshCalled) {
            resetAll();
        }
        else if(swipeRefreshLayout.isRefreshing()){
            setSwipeRefreshRefreshing(false);
        }

        if(pagingEnabled){
            // The load-more row is taken out before the new page is added.
            clearLoadMoreRow();
        }

        // Only the first page decides the placeholder, and after resetAll this is true again. A
        // null or empty list shows the no-items placeholder; a null list then stops below without
        // touching the adapter.
        if(isOnFirstPage() && placeHolderEnabled){
            pagePlaceholder.hideLoading();
            if(listItems == null || listItems.size() == 0){
                pagePlaceholder.showNoItemsPlaceholder();
            }
            else{
                pagePlaceholder.hideAllPlaceholders();
            }
        }

        if(listItems == null){
            return;
        }

        if(adapter != null) {
            adapter.addItems(listItems);
        }
    }

    public void addItem(Object item){
        if(adapter != null) {
            adapter.addItem(item);
        }
    }

    public void addItemAtPosition(Object item, int position) {
        if(adapter != null){
            adapter.addItemAtPosition(item, position);
        }
    }

    public void updateItemAtPosition(Object item, int position){
        if(adapter != null) {
            adapter.updateItemAtPosition(position, item);
        }
    }

    public void removeItemAtPosition(int position){
        if(adapter != null) {
            adapter.removeItemAtPosition(position);
        }
    }

    /*
    *
    * CLEAR ITEMS FROM RECYCLER
    *
    * */
    public final void resetAll(){
        resetRefreshState();
        resetItems();
    }

    /**
     * Empties the adapter and puts the listener back on its starting page with a previous total of
     * 0 and loading true, so a later scroll counts as loaded only once the item count rises above
     * 0.
     */
    public void resetItems(){
        resetRefreshState();
        clearItems();
        resetEndlessScrollingState();
    }

    public void clearItems(){
        if(adapter != null) {
            adapter.clearItemsList();
        }
    }

    public void resetEndlessScrollingState(){
        if(endlessScrollListener != null) {
            endlessScrollListener.resetState();
        }
    }

    /**
     * Also clears the refresh flag and stops the spinner.
     */
    public final void clearLoadMoreRow() {
        resetRefreshState();
        if(adapter != null){
            adapter.removeLoadMoreRow();
        }
    }

    public final void resetRefreshState(){
        setRefreshCalled(false);
        setSwipeRefreshRefreshing(false);
    }

    /*
    *
    * SWIPE AND REFRESH
    *
    * */
    private void setSwipeRefreshRefreshing(boolean refreshing){
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setRefreshCalled(boolean refreshCalled){
        this.refreshCalled = refreshCalled;
    }

    public boolean isRefreshCalled() {
        return refreshCalled;
    }

    public void setSwipeToRefreshEnabled(boolean enabled) {
        swipeToRefreshEnabled = enabled;
        swipeRefreshLayout.setEnabled(swipeToRefreshEnabled);
    }

    public void setSwipeToRefreshProgressColor(int color){
        swipeRefreshProgressColor = color;
        swipeRefreshLayout.setColorSchemeColors(swipeRefreshProgressColor);
    }

    /**
     * Without actions callbacks the gesture sends no request and refreshCalled stays false.
     */
    public void handleSwipeToRefresh(){
        if(actionsCallbacks != null) {
            setRefreshCalled(true);
            checkNetworkToExecuteRequest();
        }
    }

    /**
     * The error placeholder is used only for a first page with the placeholder enabled and an
     * empty adapter; in every other case the message goes on the load-more row with its loading
     * state off. The adapter is read in the first condition before any null check, so one must be
     * set when that condition can be reached.
     */
    public void setFailure(String errorMessage, PagePlaceholder.PlaceholderErrorType errorType){
        resetRefreshState();
        if(isOnFirstPage() && placeHolderEnabled && adapter.getItemCount() == 0){
            pagePlaceholder.showErrorPlaceholder(PagePlaceHolderConfig.builder()
                .errorPlaceholderImg(R.drawable.ic_error_primary_48dp)
                .errorPlaceholderMsg(errorMessage)
                .build());
        }
        else{
            if(adapter != null) {
                adapter.updateLoadMoreRow(false, errorMessage);
            }
        }
    }

    /*
    * GETTERS AND SETTERS
    *
    * */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseRecyclerAdapter getRecyclerAdapter() {
        return adapter;
    }

    public PagePlaceholder getPagePlaceHolder() {
        return pagePlaceholder;
    }

    public void setPlaceHolderEnabled(boolean placeHolderEnabled) {
        this.placeHolderEnabled = placeHolderEnabled;
    }

    /**
     * The value is stored for listeners built later and applied to the current one, which also
     * moves its current page to it.
     */
    public void setRecyclerStartingPage(int startingPageIndex){
        startingPage = startingPageIndex;
        if(endlessScrollListener != null){
            endlessScrollListener.setStartingPageIndex(startingPageIndex);
        }
    }

    public void setRecyclerCurrentPage(int currentPage){
        if(endlessScrollListener != null){
            endlessScrollListener.setCurrentPage(currentPage);
        }
    }

    /**
     * Enabling builds a new listener on the current manager, starting at the starting page.
     */
    public void setRecyclerPagingEnabled(boolean pagingEnabled){
        this.pagingEnabled = pagingEnabled;
        setupEndlessScrolling();
    }

    public void setRecyclerLayoutManagerType(RecyclerManagerType managerType){
        // Uses vertical orientation and a span count of 2; reverseLayout keeps its current value.
        setRecyclerLayoutManagerType(managerType, RecyclerOrientation.VERTICAL, 2);
    }

    public void setRecyclerLayoutManagerType(RecyclerManagerType managerType, RecyclerOrientation orientation, int spanCount) {
        // Rebuilding through setupLayoutManager also reinstalls the span lookup and the scroll
        // listener when paging is on.
        layoutManagerType = managerType;
        this.orientation = orientation;
        this.spanCount = spanCount;

        // Detaches both the manager and the adapter; setupLayoutManager attaches a new manager,
        // then an adapter already set is attached again with it.
        recyclerView.setLayoutManager(null);
        recyclerView.setAdapter(null);
        setupLayoutManager();
        if (adapter != null) adapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Overridden so the call reaches the inner RecyclerView; setupRecyclerView relies on this.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled){
        recyclerView.setNestedScrollingEnabled(enabled);
    }

    /**
     * Subtracting 1 on both sides cancels out, so this compares the current page with the starting
     * page. With a starting page of 1, current page 1 gives true, and after one load-more, current
     * page 2 gives false. A missing listener counts as the first page.
     */
    public final boolean isOnFirstPage() {
        return endlessScrollListener == null || endlessScrollListener.getCurrentPage() - 1 == endlessScrollListener.getStartingPageIndex() - 1;
    }


    /*EXECUTE REQUEST*/
    public void checkNetworkToExecuteRequest() {
        // Placeholder and refresh requests come here, so they reload from the starting page
        // whatever page had been reached.
        int currentPage = endlessScrollListener != null ? endlessScrollListener.getStartingPageIndex() : 1;
        checkNetworkToExecuteRequest(currentPage);
    }

    /**
     * Feedback comes first and the callback second. For the first page or a refresh, an offline
     * refresh just stops the spinner. An online non-refresh shows the placeholder's loading view
     * for an empty list with the placeholder enabled, and the spinner otherwise. An online refresh
     * leaves the swipe spinner running. An offline non-refresh on an empty list shows the network
     * error placeholder.
     */
    public void checkNetworkToExecuteRequest(int page) {

        boolean isOnline = NetworkUtils.isOnline(context);

        /*seperated as conditions to get clear flow on app*/
        // A refresh asks for the first page again, even after later pages were loaded.
        if(isOnFirstPage() || refreshCalled){

            if(refreshCalled && !isOnline){ /*refresh called from user and there's no internet connection*/
                resetRefreshState();
            }
            else if(!refreshCalled && isOnline){ /*show loading when there's no refresh called and network is available*/
                // The adapter is used without a null check, so one must be set before a first-page
                // request.
                if(this.adapter.getItemCount() == 0 && placeHolderEnabled) { /*check list is empty to show placeholder or not*/
                    pagePlaceholder.showLoading();
                }
                else{
                    setSwipeRefreshRefreshing(true); /* list already has items or placeholder is disabled, so show the swipe refresh indicator*/
                }
            }
            else if(this.adapter.getItemCount() == 0 && !isOnline){/*new request called and no network*/
                pagePlaceholder.showErrorPlaceholder(PagePlaceholder.PlaceholderErrorType.TYPE_ERR_NETWORK, true);
            }

        }
        else if(pagingEnabled){ /*on same list data loading*/
            if(isOnline){
                // Switches the row added in onLoadMore to its loading state.
                adapter.updateLoadMoreRow(true);
            }
            else{
                // isOnFirstPage is false here, so setFailure puts the empty message on the
                // load-more row.
                setFailure("", PagePlaceholder.PlaceholderErrorType.TYPE_ERR_NETWORK);
            }
        }
        else if(refreshCalled){
            resetRefreshState(); /*no paging available, just reset refreshing state*/
        }

        // Offline requests stop here after the feedback above, so no callback fires until the user
        // retries or refreshes.
        if(!isOnline) return; /*need to callback request only when internet connection is available*/

        if(actionsCallbacks != null){
            if(pagingEnabled){
                // For an online refresh refreshCalled is still true, because only the offline
                // branch cleared it, so a refresh sends onExecuteRequest; addItems or setFailure
                // clears the flag later.
                if(isOnFirstPage() || refreshCalled) {
                    actionsCallbacks.onExecuteRequest();
                }
                else{
                    // Later pages pass the page number given by onLoadMore or by the retry
                    // callback.
                    actionsCallbacks.onLoadMore(page);
                }
            }
            else{
                actionsCallbacks.onExecuteRequest();
            }
        }
    }
}
