// Stand-in for SimpleCropView's CropImageView (not served): an image with a crop frame over it.
// The frame starts over the middle of the shown image and moves with a drag; getCroppedBitmap()
// returns the part of the bitmap inside it.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /** Share of the shown image that the frame leaves out on each side at first. */
    private static final float FRAME_INSET = 0.1f;

    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint();
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        resetFrame();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) resetFrame();
    }

    /** The part of the bitmap inside the frame, or null while no bitmap is shown. */
    public Bitmap getCroppedBitmap() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || frame.isEmpty()) return null;
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Matrix toDrawable = new Matrix();
        getImageMatrix().invert(toDrawable);
        RectF crop = new RectF(frame);
        crop.offset(-getPaddingLeft(), -getPaddingTop());
        toDrawable.mapRect(crop);
        float scaleX = (float) source.getWidth() / drawable.getIntrinsicWidth();
        float scaleY = (float) source.getHeight() / drawable.getIntrinsicHeight();
        int left = clamp(Math.round(crop.left * scaleX), source.getWidth() - 1);
        int top = clamp(Math.round(crop.top * scaleY), source.getHeight() - 1);
        int right = clamp(Math.round(crop.right * scaleX), source.getWidth());
        int bottom = clamp(Math.round(crop.bottom * scaleY), source.getHeight());
        return Bitmap.createBitmap(source, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    /**
     * Draws only a white outline of the frame, unlike SimpleCropView, which also darkens the image
     * outside the frame and draws handles on it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!frame.isEmpty()) canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF image = shownImage();
        if (image == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - lastX;
            float dy = event.getY() - lastY;
            // The frame moves with the finger but stays on the image.
            dx = Math.max(image.left - frame.left, Math.min(dx, image.right - frame.right));
            dy = Math.max(image.top - frame.top, Math.min(dy, image.bottom - frame.bottom));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private void resetFrame() {
        RectF image = shownImage();
        if (image == null) {
            frame.setEmpty();
        } else {
            frame.set(image);
            frame.inset(image.width() * FRAME_INSET, image.height() * FRAME_INSET);
        }
        invalidate();
    }

    /** Where the image is drawn in this view, or null while there is none. */
    private RectF shownImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) return null;
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        return image;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
