/*
 * A FrameLayout that records the system window insets and, after drawing its children, paints a
 * scrim drawable over the four inset strips along its edges. The insets arrive through
 * dispatchApplyWindowInsets on API 20 and above, or through fitSystemWindows below it. Both paths
 * store a Rect, turn drawing on only when a scrim exists, and schedule a redraw. The scrim comes
 * from the layout attributes, and its drawable callback is bound while the view is attached and
 * cleared on detach.
 */
package com.zenlatia.sowar.customView;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.zenlatia.sowar.R;

public class ScrimInsetsFrameLayout extends FrameLayout {

    /**
     * One Rect is reused for all four strips, so draw does not allocate.
     */
    public final Rect bounds = new Rect();
    /**
     * Stays null until insets are first delivered; draw paints no scrim before then.
     */
    public Rect insets;
    public Drawable scrim;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Index 0 of the ScrimInsetsViewCustom styleable is read as the scrim drawable; a null
        // AttributeSet from the code-only constructor still yields an array, so scrim falls back
        // to the style or stays null.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ScrimInsetsViewCustom, defStyle, 0);
        if (attributes == null) {
            return;
        }
        scrim = attributes.getDrawable(0);
        attributes.recycle();
        // Drawing stays off until insets arrive, because before then there is nothing to paint.
        setWillNotDraw(true);
    }

    @TargetApi(20)
    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // A fresh Rect is taken on each dispatch; the insets object is returned unchanged.
        this.insets = new Rect();
        this.insets.bottom = insets.getSystemWindowInsetBottom();
        this.insets.top = insets.getSystemWindowInsetTop();
        this.insets.left = insets.getSystemWindowInsetLeft();
        this.insets.right = insets.getSystemWindowInsetRight();
        // Drawing is enabled only when a scrim exists, so a layout without a scrim keeps skipping
        // draw.
        setWillNotDraw(scrim == null);
        // Schedules the redraw for the next animation frame so the strips match the new insets.
        ViewCompat.postInvalidateOnAnimation(ScrimInsetsFrameLayout.this);
        return insets;
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (insets != null && scrim != null) {
            final int sc = canvas.save();
            // Offsets by the scroll position so the strips stay on the visible edges rather than
            // moving with scrolled content.
            canvas.translate(getScrollX(), getScrollY());
            // Top.
            bounds.set(0, 0, width, insets.top);
            // For example, with a width of 1080 and a top inset of 63, the top strip is (0, 0,
            // 1080, 63); the left and right strips later span only between the top and bottom
            // strips, so corners are not painted twice.
            scrim.setBounds(bounds);
            scrim.draw(canvas);
            // Bottom.
            bounds.set(0, height - insets.bottom, width, height);
            scrim.setBounds(bounds);
            scrim.draw(canvas);
            // Left.
            bounds.set(0, insets.top, insets.left, height - insets.bottom);
            scrim.setBounds(bounds);
            scrim.draw(canvas);
            // Right.
            bounds.set(width - insets.right, insets.top, width, height - insets.bottom);
            scrim.setBounds(bounds);
            scrim.draw(canvas);

            // Undoes the translation so later drawing on this canvas is not shifted.
            canvas.restoreToCount(sc);
        }
    }

    @Override
    public boolean fitSystemWindows(@NonNull Rect insets) {
        // Only older platforms deliver insets this way; from API 20 on, dispatchApplyWindowInsets
        // records them instead.
        if (Build.VERSION.SDK_INT < 20) {
            this.insets = new Rect(insets);
            setWillNotDraw(scrim == null);
            ViewCompat.postInvalidateOnAnimation(this);
            // Returning true reports the insets as consumed, so FrameLayout's default handling,
            // such as padding, is not applied.
            return true;
        }
        return super.fitSystemWindows(insets);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The callback lets scrim invalidations and animations redraw this view; clearing it on
        // detach drops the drawable's reference to the view.
        if (scrim != null)
            scrim.setCallback(this);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrim != null)
            scrim.setCallback(null);
    }

}
