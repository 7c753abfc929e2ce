/*
 * An ImageView whose measuring, when adjustViewBounds is on and exactly one side is EXACTLY,
 * derives the other side from the drawable's intrinsic aspect ratio. The derived size is clamped
 * to the available space unless an ancestor delays pressed state (as scrolling containers do), in
 * which case it is left unclamped. setAdjustViewBounds records the flag in a field so that
 * onMeasure can read it; without a drawable or without the flag, measurement falls back to
 * ImageView.
 */
package com.zenlatia.sowar.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AdjustableImageView extends ImageView {

    public boolean adjustViewBounds;

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Walks up the parent chain while each parent is a ViewGroup and returns true at the first one
     * whose shouldDelayChildPressedState is true; a non-ViewGroup parent or the top of the chain
     * gives false.
     */
    public final boolean isInDelayedPressParent() {

        ViewParent p = getParent();
        while (p != null && p instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) p;

            if (viewGroup.shouldDelayChildPressedState()) {
                return true;
            }
            p = p.getParent();
        }

        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        // Without a drawable there is no intrinsic size to scale from.
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (adjustViewBounds) {
            int dwidth = d.getIntrinsicWidth();
            int dheight = d.getIntrinsicHeight();

            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            int wMode = MeasureSpec.getMode(widthMeasureSpec);

            if (hMode == MeasureSpec.EXACTLY && wMode != MeasureSpec.EXACTLY) {
                // Integer math truncates; for example, a 400x300 drawable with an exact height of
                // 600 gives a width of 400*600/300 = 800, which is clamped to widthSize (say 500)
                // outside a delayed-press parent, giving 500x600.
                int newWidth = dwidth * heightSize / dheight;
                if (isInDelayedPressParent()) {
                    setMeasuredDimension(newWidth, heightSize);
                } else {
                    setMeasuredDimension(
                            Math.min(newWidth, widthSize),
                            Math.min(heightSize, heightSize));
                }
            } else if (wMode == MeasureSpec.EXACTLY && hMode != MeasureSpec.EXACTLY) {
                // For example, a 400x300 drawable with an exact width of 800 gives a height of
                // 300*800/400 = 600, which is kept as is inside a delayed-press parent and
                // otherwise capped at heightSize.
                int newHeight = dheight * widthSize / dwidth;
                if (isInDelayedPressParent()) {
                    setMeasuredDimension(widthSize, newHeight);
                } else {
                    setMeasuredDimension(
                            Math.min(widthSize, widthSize),
                            Math.min(newHeight, heightSize));
                }
            } else {
                // If both sides are exact, or neither is, there is no single fixed side to scale
                // from, so ImageView measures as usual.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // The field is set before calling super, so the new value is already in place for the
        // measure pass that super requests.
        this.adjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }
}
