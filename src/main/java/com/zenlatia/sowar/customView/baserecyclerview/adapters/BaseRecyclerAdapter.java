package com.zenlatia.sowar.customView.baserecyclerview.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.ads.nativeAd.viewholder.UnifiedNativeAdViewHolder;
import com.zenlatia.sowar.customView.baserecyclerview.interfaces.ItemClicksCallback;
import com.zenlatia.sowar.customView.baserecyclerview.models.LoadMoreItem;
import com.zenlatia.sowar.customView.baserecyclerview.viewholders.BaseRecyclerViewHolder;
import com.zenlatia.sowar.customView.baserecyclerview.viewholders.LoadMoreViewHolder;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic list adapter that adds a load-more row at the end of the list and native ad rows at
 * fixed positions.
 */
public class BaseRecyclerAdapter<Type> extends RecyclerView.Adapter<BaseRecyclerViewHolder<Type>> {

    /**
     * Keep custom view types clear of 5678 and 100, because those two are checked before any
     * custom type.
     */
    public static final int LOAD_MORE_TYPE = 5678;
    /**
     * Equals the default view type that RecyclerView.Adapter returns.
     */
    public static final int TYPE_GRID_IMAGE = 0;
    public static final int ITEM_TYPE_NATIVE_AD = 100;
    /**
     * getItemViewType overwrites this on every call, so a value set through
     * setNativeAdFrequencyIndex lasts only until the next call.
     */
    public double mNativeAdFrequencyIndex = 22;

    public LoadMoreRetryCallbacks loadMoreRetryCallbacks;
    public Context mContext;
    public RecyclerView.LayoutManager layoutManager;
    public List<Type> items;
    public ItemClicksCallback mItemClicksCallback;

    /**
     * The same instance goes to every ad holder, and clearAds empties it in place.
     */
    public SparseArray<UnifiedNativeAd> nativeAds = new SparseArray<>();

    /**
     * When enabled, item view types are taken from {@link #determineItemsCustomTypes(int)}
     */
    public boolean multipleItemsTypeEnabled;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        items = new ArrayList<>();
    }

    /**
     * @param list replace initiated items list with a new list
     */
    public BaseRecyclerAdapter<Type> setList(List list) {
        // Stores the caller's list without copying it and sends no notify, so later edits here
        // change the caller's list.
        this.items = list;
        return this;
    }

    /**
     * Add new single item to the current list
     *
     * @param item New item to be added
     */
    public void addItem(Type item) {
        this.items.add(item);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Remove existing item at given position from the list
     *
     * @param position Position of the item which will be removed
     */
    public void removeItemAtPosition(int position) {
        // The Handler binds to the calling thread's Looper, and the edit runs on a later loop
        // pass. Reads made right after this returns still see the old list.
        new Handler().post(() -> {
            if (position >= 0 && position < getItemCount()) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        });
    }

    public void clearItemsList() {
        new Handler().post(() -> {
            items.clear();
            notifyDataSetChanged();
        });
    }

    /**
     * Add new single single item at the specified position
     *
     * @param item     New item to be added
     * @param position Index at which the specified element is to be inserted.
     */
    public void addItemAtPosition(final Type item, final int position) {
        new Handler().post(() -> {
            // A position equal to the size is rejected, so appending goes through addItem.
            // Out-of-range positions are dropped silently.
            if (position >= 0 && position < getItemCount()) {
                items.add(position, item);
                notifyItemInserted(position);
            }
        });

    }

    /**
     * Replace the item at the specified position
     *
     * @param position Index of the item to be replaced
     * @param item     New item to be set
     */
    public void updateItemAtPosition(final int position, final Type item) {
        new Handler().post(() -> {
            if (position >= 0 && position < getItemCount()) {
                items.set(position, item);
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Clear list items and refresh the adapter with new list
     *
     * @param list New list to replace the current one
     */
    public void clearItemsAndRefreshList(List<Type> list) {
        // This runs at once, unlike the posted edits. If list is this same object, clear empties
        // it before addAll and the adapter ends up empty.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public List<Type> getAllItems() {
        return items;
    }

    /**
     * Add list of items to the current adapter
     *
     * @param newItems New list of items will be added to the end
     */
    public void addItems(final List<Type> newItems) {
        new Handler().post(() -> {
            int start = getItemCount();
            items.addAll(newItems);
            if (start >= 1) {
                notifyItemRangeInserted(start, newItems.size());
            } else {
                notifyItemRangeInserted(0, newItems.size());
            }
        });
    }

    /**
     * Add list of items to the current adapter at the specified position
     *
     * @param newItems New list of items will be added
     * @param position Index at which the specified elements to be inserted
     */
    public void addItems(final int position, final List<Type> newItems) {
        new Handler().post(() -> {
            items.addAll(position, newItems);
            if (position >= 1) {
                notifyItemRangeInserted(position, newItems.size());
            } else {
                notifyItemRangeInserted(0, newItems.size());
            }
        });
    }

    public void addLoadMoreRow() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Adds at most one load-more row, always as the last element.
                if (items != null && !isLoadMoreItemAdded()) {
                    if (items.size() == 0) {
                        // The cast is unchecked, so the list can hold a LoadMoreItem whatever Type
                        // is. Code that reads items as Type has to expect it.
                        items.add((Type) new LoadMoreItem());
                    } else if (!(items.get(getItemCount() - 1) instanceof LoadMoreItem)) {
                        items.add((Type) new LoadMoreItem());
                    }
                    notifyItemInserted(getItemCount() - 1);
                }
            }
        });
    }

    public void removeLoadMoreRow() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getItemCount() != 0) {
                    int size = getItemCount();

                    if (items.get(size - 1) instanceof LoadMoreItem) {
                        items.remove(size - 1);
                        // After the removal the count equals the removed index. For example, size
                        // 5 removes index 4 and then notifies 4.
                        notifyItemRemoved(getItemCount());
                    }
                }
            }
        });
    }

    /**
     * Only the last element counts as the load-more row.
     */
    public boolean isLoadMoreItemAdded() {
        return items != null && items.size() != 0 && items.get(getItemCount() - 1) instanceof LoadMoreItem;
    }

    public void updateLoadMoreRow(boolean isLoading) {
        updateLoadMoreRow(isLoading, null);
    }

    public void updateLoadMoreRow(boolean isLoading, String message) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getItemCount() != 0) {

                    // Does nothing unless the load-more row is present. A null message comes from
                    // the one-argument overload.
                    if (items.get(getItemCount() - 1) instanceof LoadMoreItem) {
                        ((LoadMoreItem) items.get(getItemCount() - 1))
                                .setLoading(isLoading)
                                .setMessage(message);

                        notifyItemChanged(getItemCount() - 1);
                    }
                }
            }
        });
    }

    public BaseRecyclerAdapter<Type> setLoadMoreRetryCallbacks(LoadMoreRetryCallbacks loadMoreRetryCallbacks) {
        this.loadMoreRetryCallbacks = loadMoreRetryCallbacks;
        return this;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setMultipleItemsTypeEnabled(boolean multipleItemsTypeEnabled) {
        this.multipleItemsTypeEnabled = multipleItemsTypeEnabled;
    }

    /**
     * Overwritten by the next getItemViewType call.
     */
    public void setNativeAdFrequencyIndex(int frequency) {
        mNativeAdFrequencyIndex = frequency;
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty here, but getItemAtPosition still dereferences it.
        return items != null ? items.size() : 0;
    }

    /**
     * Handle Item Types and set appropriate ViewHolder
     *
     * @param position Position of object at given position to be loaded
     */
    @Override
    public int getItemViewType(int position) {

        //native ad positions: multiples of 22 below position 30, multiples of 22.5 from there on
        mNativeAdFrequencyIndex = position < 30 ? 22 : 22.5;

        // Ad rows fall at 22, then 45, 90, 135, because the double remainder by 22.5 is zero only
        // at its whole multiples. The list still needs an element at each ad position.
        Type item = getItemAtPosition(position);

        // The load-more check wins over the ad check, so a load-more row is never shown as an ad.
        if (item instanceof LoadMoreItem) {
            return LOAD_MORE_TYPE;
        } else if (position != 0 && position % mNativeAdFrequencyIndex == 0) {
            return ITEM_TYPE_NATIVE_AD;
        } else if (multipleItemsTypeEnabled) {
            return determineItemsCustomTypes(position);
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder<Type> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == LOAD_MORE_TYPE) {
            int progressBarLayout = R.layout.recycler_load_more_row;
            View view = LayoutInflater.from(mContext).inflate(progressBarLayout, viewGroup, false);
            return (BaseRecyclerViewHolder<Type>) new LoadMoreViewHolder(mContext, view,
                    loadMoreRetryCallbacks, layoutManager);
        } else if (viewType == ITEM_TYPE_NATIVE_AD) {
            // The ad holder receives the item bound at that position like any other holder.
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_native_ad_row, viewGroup, false);
            return (BaseRecyclerViewHolder<Type>) new UnifiedNativeAdViewHolder(view, nativeAds);
        }
        return (BaseRecyclerViewHolder<Type>) super.createViewHolder(viewGroup, viewType);
    }

    /**
     * CallBacks to bind Data to Holders by the Adapter
     *
     * @param holder   Generic Holder that extends @BaseRecyclerViewHolder
     * @param position Position of object at given position to be loaded
     */
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<Type> holder, int position) {
        /*
         * To not bind any data for this holder
         * */
        if (holder == null)
            return;

        // Ad and load-more holders are bound through the same call with the list element.
        holder.bindItem(getItemAtPosition(position), position);
    }

    public interface LoadMoreRetryCallbacks {
        void onLoadMoreRetryClick();
    }

    public boolean isNativeAdViewType(int viewType) {
        switch (viewType) {
            case ITEM_TYPE_NATIVE_AD:
                return true;
        }
        return false;
    }

    public boolean isNativeAdPosition(int index) {
        // Goes through getItemViewType, so the index must be in range.
        return getItemViewType(index) == ITEM_TYPE_NATIVE_AD;
    }

    public Type getItemAtPosition(int position) {
        // Throws for an out-of-range position.
        return items.get(position);
    }

    /**
     * Use this method to return True/Custom types of each item in the passed list
     * normally, the passed position corresponds to the position of items in the passed list
     * that has a custom presentation type
     *
     * @param position
     * @return the item view type
     */
    public int determineItemsCustomTypes(int position) {
        // Returns 0 unless overridden. Only used when multipleItemsTypeEnabled is true.
        return super.getItemViewType(position);
    }

    public BaseRecyclerAdapter<Type> setItemClicksCallback(ItemClicksCallback itemClicks) {
        this.mItemClicksCallback = itemClicks;
        return this;
    }

    public void clearAds() {
        nativeAds.clear();
    }
}
