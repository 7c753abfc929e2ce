/*
 * Loads typefaces from the "fonts/" asset folder and caches each under its file name behind a soft
 * reference, so the garbage collector may free it under memory pressure. setCustomFont reads the
 * name from styled attributes and calls applyFont, which gets the typeface from getFont.
 */
package com.zenlatia.sowar.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

public class TypeFaceUtil {

    // Cache
    public static final Hashtable<String, SoftReference<Typeface>> fontCache = new Hashtable<>();

    /**
     * Apply custom font
     *
     * @param context  Context
     * @param fontName Font name
     */
    public static void applyFont(final View view, final Context context, final String fontName) {
        // If name of font is null or empty
        if (TextUtils.isEmpty(fontName)) {
            return;
        }

        // Any failure is swallowed and leaves the view's typeface as it was, such as a missing
        // asset or a view that is not a TextView failing the Button cast.
        try {
            // Get type font
            Typeface typeface = getFont(context, fontName);
            // Set typeface
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
            } else {
                ((Button) view).setTypeface(typeface);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Get font
     *
     * @param context  Context
     * @param fontName Font name
     * @return Type font
     */
    public static Typeface getFont(Context context, final String fontName) {
        // Holding the cache lock makes lookup, load and put one step, so two threads asking for
        // one name don't both read the asset.
        synchronized (fontCache) {
            if (fontCache.get(fontName) != null) {
                SoftReference<Typeface> ref = fontCache.get(fontName);
                // A soft reference may already be cleared, and then the font is loaded again and
                // its entry replaced below.
                if (ref.get() != null) {
                    return ref.get();
                }
            }

            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/" + fontName);

            fontCache.put(fontName, new SoftReference<>(typeface));

            return typeface;
        }
    }

    /**
     * Set custom font
     */
    public static void setCustomFont(final View view, @NonNull final Context context, final AttributeSet attrs,
                                     final int[] attributeSet, final int index) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, attributeSet);
        final String customFont = ta.getString(index);
        applyFont(view, context, customFont);
        ta.recycle();
    }
}
