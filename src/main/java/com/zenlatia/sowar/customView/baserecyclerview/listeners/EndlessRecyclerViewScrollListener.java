package com.zenlatia.sowar.customView.baserecyclerview.listeners;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Fires onLoadMore once the last item is reached while scrolling forward. It then waits until the
 * layout manager's item count grows before it can fire again.
 */
abstract public class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    public static final int DEF_ZENLATIA_PAGING_STARTING_PAGE = 1;
    public static final int DEF_PER_PAGE_ITEMS = 10;
    public int visibleThreshold = 0;
    // The current offsetIndex data you have loaded
    public int currentPage = 1;
    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    // The total number of items in the dataset after the last load
    public int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    public boolean loading = true;
    // Sets the starting page index
    public int startingPageIndex = DEF_ZENLATIA_PAGING_STARTING_PAGE;
    public int lastVisibleItem = 0;
    public int totalItemCount = 0;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Returns the largest position, e.g. [7, 9, 8] gives 9. An empty array gives 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    public EndlessRecyclerViewScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            visibleThreshold = visibleThreshold * ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            visibleThreshold = visibleThreshold * ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
    }

    // This happens many times a second during a scroll, so be wary of the code you place here.
    // We are given a few useful parameters to help us work out if we need to load some more data,
    // but first we check if we are waiting for the previous load to finish.
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        // Only upward scrolling (negative dy) is ignored. Horizontal scrolling reports dy 0, so it
        // is still checked.
        if(dy < 0) return;//check for scroll down

        lastVisibleItem = 0;
        totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItem = getLastVisibleItem(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }
        
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the total item count.
        if (loading) {
            // resetState sets previousTotalItemCount to 0, so the first non-empty count after a
            // reset ends the wait. An empty list keeps loading true.
            if (totalItemCount > previousTotalItemCount) {
                loading = false;
                previousTotalItemCount = totalItemCount;
            }
        }

        /*
        onLoadMore 조건
        1. 현재 Loading state가 아니다.
        2. 리스트 마지막 item이다.
        3. 리스트 마지막 item이 10 이외 값
        */
        // If it isn’t currently loading and the last item is completely visible,
        // we execute onLoadMore to fetch the next page.
        if (!loading && (lastVisibleItem == totalItemCount - 1) && (lastVisibleItem != DEF_PER_PAGE_ITEMS)) {
            // The page is incremented before the call, and onLoadMore may step it back. A load is
            // also skipped when the last visible position equals DEF_PER_PAGE_ITEMS (10), e.g. a
            // list of exactly 11 items.
            onLoadMore(++currentPage, totalItemCount, view);
            loading = true;
        }
    }

    // Resets paging back to the starting page
    public void resetState() {
        // Loading is set true, so paging resumes only after the item count rises above 0 again.
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    // Defines the process for actually loading more data based on page

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    public int getStartingPageIndex() {
        return startingPageIndex;
    }

    public void setStartingPageIndex(int startingPageIndex) {
        this.startingPageIndex = startingPageIndex;
        // Changing the start also moves currentPage to it, discarding any page progress.
        currentPage = this.startingPageIndex;
    }
}
