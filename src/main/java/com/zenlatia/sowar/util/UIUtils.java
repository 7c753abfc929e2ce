package com.zenlatia.sowar.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.adapter.GridAdapter;
import com.zenlatia.sowar.app.AppConst;
import com.zenlatia.sowar.customView.baserecyclerview.adapters.BaseRecyclerAdapter;

public class UIUtils {

    /**
     * Set ripple effect
     *
     * @param itemView Item view
     * @param context  Context
     */
    public static void applyRippleEffect(@NonNull View itemView, @NonNull final Context context) {
        // Resolves the theme's selectableItemBackground. If the theme lacks it, getResourceId
        // returns 0, and setBackgroundResource(0) clears the background.
        final TypedArray mTypedArray = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        itemView.setBackgroundResource(mTypedArray.getResourceId(0, 0));
        mTypedArray.recycle();
    }

    /**
     * Set up RecyclerView
     *
     * @param context   Context
     * @param rv        RecyclerView
     * @param mAdapter  GridAdapter
     */
    public static void setUpRecyclerView(final Context context, @NonNull final RecyclerView rv,
                                            final GridAdapter mAdapter) {
        // Two-column grid: a photo (view type 0) fills one column and a native ad (type 100) spans both. Other types
        // return -1.
        final GridLayoutManager man = new GridLayoutManager(context, AppConst.NUM_OF_COLUMNS);

        man.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This runs on every layout pass, so mAdapter must be non-null for as long as the
                // RecyclerView is laid out.
                int viewType = mAdapter.getItemViewType(position);
                switch (viewType) {
                    default:
                        return -1;
                    case BaseRecyclerAdapter.TYPE_GRID_IMAGE:
                        return 1;
                    case BaseRecyclerAdapter.ITEM_TYPE_NATIVE_AD:
                        return AppConst.NUM_OF_COLUMNS;
                }
            }
        });
        rv.setLayoutManager(man);
    }
}
