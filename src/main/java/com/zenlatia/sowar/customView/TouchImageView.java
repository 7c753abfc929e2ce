/*
 * Keeps the image's transform in imageMatrix and drives it from three places. fitImage resets it
 * to a centred fit whenever the drawable or view size changes. onScale scales it about the pinch
 * focus, and onTouchEvent pans it on moves. Every scale or pan ends in keepImageInView, which maps
 * the image bounds through the matrix and shifts them back into place.
 */
package com.zenlatia.sowar.customView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Fits its image into the view, zooms it with a pinch (from the fitted size up to MAX_ZOOM times
 * it) and drags it while zoomed. The image never leaves a gap at an edge it covers, and is centred
 * along a side where it is smaller than the view. Unzoomed, swipes are left to the parent pager.
 */
public class TouchImageView extends ImageView {

    public static final float MAX_ZOOM = 4f;

    public final Matrix imageMatrix = new Matrix();
    public final PointF lastTouch = new PointF();
    public final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted image: 1 is fitted.
     */
    public float zoom = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes the view draw with the transform passed to setImageMatrix instead of a
        // built-in scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new zoom is clamped to 1..MAX_ZOOM, and the matrix gets only the ratio
                // actually applied. At zoom 3.5, a scale factor of 1.5 gives 5.25, which is
                // clamped to 4, so the matrix scales by 4/3.5, about 1.14.
                float newZoom = Math.max(1f, Math.min(zoom * detector.getScaleFactor(), MAX_ZOOM));
                float factor = newZoom / zoom;
                zoom = newZoom;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepImageInView();
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return zoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // There is no panning during a pinch, and none at fitted size.
                if (!scaleDetector.isInProgress() && zoom > 1f) {
                    imageMatrix.postTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    keepImageInView();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Goes on from the finger that stays down.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastTouch.set(event.getX(index), event.getY(index));
                return true;
        }
        lastTouch.set(event.getX(), event.getY());
        // This is checked on every event, so the parent pager gets swipes back as soon as a pinch
        // brings zoom down to 1.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        return true;
    }

    public final void fitImage() {
        zoom = 1f;
        Drawable drawable = getDrawable();
        // Before layout the width is 0, so fitting waits for onSizeChanged; zoom is reset to 1
        // either way.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || getWidth() == 0) return;
        imageMatrix.setRectToRect(imageRect(), new RectF(0, 0, getWidth(), getHeight()),
                Matrix.ScaleToFit.CENTER);
        setImageMatrix(imageMatrix);
    }

    public final void keepImageInView() {
        if (getDrawable() == null) return;
        RectF shown = imageRect();
        imageMatrix.mapRect(shown);
        imageMatrix.postTranslate(correction(shown.left, shown.right, getWidth()),
                correction(shown.top, shown.bottom, getHeight()));
        setImageMatrix(imageMatrix);
    }

    private RectF imageRect() {
        return new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
    }

    /**
     * Shift along one side that centres a smaller image, or closes a gap at an edge.
     */
    private static float correction(float start, float end, int size) {
        // Example on a view 1000 wide: an image spanning 100..700 is smaller, so it shifts by 200
        // - 100 = 100 and spans 200..800. An image spanning -600..900 leaves a gap at the end and
        // shifts by 100. One spanning 50..1550 shifts by -50.
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }
}
