/*
 * A TextView that, when inflated with attributes, applies a custom typeface through
 * TypeFaceUtil.setCustomFont using the FontableTextView styleable. The code-only constructor skips
 * this step and keeps the default font.
 */
package com.zenlatia.sowar.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.util.TypeFaceUtil;

public class FontableTextView extends TextView {

    public FontableTextView(Context context) {
        super(context);
    }

    public FontableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypeFaceUtil.setCustomFont(this, context, attrs, R.styleable.FontableTextView, 0);
    }

    public FontableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypeFaceUtil.setCustomFont(this, context, attrs, R.styleable.FontableTextView, 0);
    }

}
