package com.zenlatia.sowar.customView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives each column of a spanCount grid an equal share of the gaps, with no outer margin on the
 * left or right edge.
 */
public class ItemDecorationAlbumColumns extends
        RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;//max spacing between horizontal views in the view

    /**
     * State shared across calls. The offsets are right only if the items of a row are measured in
     * adapter order.
     */
    public boolean leftPending = false;

    public ItemDecorationAlbumColumns(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Example: width 1000, spanCount 3, spacing 30 gives imageSize (1000-60)/3 = 313.3 and
        // actualSpaceReduced 333-313 = 20. The columns then get (0,20), (10,10) and (20,0), so
        // each gap is 30.
        float viewWidth = parent.getWidth();//get the width of recyclerView

        //calculate the width of item from main spacing specified by user
        float imageSize = (viewWidth - ((float) spacing * (spanCount - 1))) / spanCount;

        //get the actualSpace is reduced from image width for grid layout
        int actualSpaceReduced = parent.getWidth() / spanCount - (int) imageSize;

        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        if (itemPosition < spanCount) {
            // items of the first row get no top spacing
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }

        if (itemPosition % spanCount == 0) {

            //new row items start from here
            outRect.left = 0;
            outRect.right = actualSpaceReduced;
            leftPending = true;

        } else if ((itemPosition + 1) % spanCount == 0) {
            leftPending = false;
            //final item of the row does not get decoration on right side
            outRect.right = 0;
            outRect.left = actualSpaceReduced;

        } else if (leftPending) {
            //item right after the first one of the row
            leftPending = false;
            outRect.left = spacing - actualSpaceReduced;

            // With spanCount 3 this item is also the second-to-last, so both of its sides use the
            // balancing value.
            if ((itemPosition + 2) % spanCount == 0) {
                outRect.right = spacing - actualSpaceReduced;
            } else {
                outRect.right = spacing / 2;
            }

        } else {
            //not left edge items
            if ((itemPosition + 2) % spanCount == 0) {
                leftPending = false;
                outRect.left = spacing / 2;
                outRect.right = spacing - actualSpaceReduced;
            } else {
                leftPending = false;
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        }
        outRect.bottom = 0;
    }
}
