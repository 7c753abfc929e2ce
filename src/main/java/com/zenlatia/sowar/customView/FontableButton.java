/*
 * A Button that, when inflated with attributes, applies a custom typeface through
 * TypeFaceUtil.setCustomFont using the FontableButton styleable. The code-only constructor skips
 * this step and keeps the default font.
 */
package com.zenlatia.sowar.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.util.TypeFaceUtil;

public class FontableButton extends Button {

    public FontableButton(Context context) {
        super(context);
    }

    public FontableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypeFaceUtil.setCustomFont(this, context, attrs, R.styleable.FontableButton, 0);
    }

    public FontableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypeFaceUtil.setCustomFont(this, context, attrs, R.styleable.FontableButton, 0);
    }

}
