/*
 * Sets the gaps around each item of a RecyclerView, mirroring the side gaps by whether the item's
 * adapter position is even or odd.
 */
package com.zenlatia.sowar.customView.baserecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PhotoItemSpacing extends RecyclerView.ItemDecoration {

    public int spacing;

    public PhotoItemSpacing(int spacing)
    {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = spacing / 2;
        // Even positions get a full left and half right gap, odd ones a full right gap only; with
        // spacing 10 that is left 10/right 5 versus right 10, each with bottom 5.
        if(position % 2 == 0)
        {
            outRect.right = spacing / 2;
            outRect.left = spacing;
        }
        else
        {
            outRect.right = spacing;
        }
    }
}
