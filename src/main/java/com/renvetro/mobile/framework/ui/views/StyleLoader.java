package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.renvetro.mobile.framework.ui.AppResources;

public class StyleLoader {

    public static class StyleAttrs {
        public int textColor;
        public int dividerColor;
    }

    /**
     * Obtains styled attributes from a style resource.
     */
    public StyleAttrs load(Context context, int styleResId) {
        // Reads the colors defined by the given style resource.
        return load(context.obtainStyledAttributes(styleResId, AppResources.styleable.CustomWidget));
    }

    /**
     * Obtains styled attributes from the set defined in xml, if available.
     */
    public StyleAttrs load(Context context, AttributeSet attrs) {
        return load(context.obtainStyledAttributes(attrs, AppResources.styleable.CustomWidget));
    }

    /** Extracts attributes from a TypedArray into a StyleAttrs structure. */
    private StyleAttrs load(TypedArray a) {
        StyleAttrs attrs = new StyleAttrs();
        try {
            attrs.textColor =
                    a.getColor(
                            AppResources.styleable.CustomWidget_customTextColor,
                            0);
            attrs.dividerColor =
                    a.getColor(
                            AppResources.styleable.CustomWidget_customDividerColor,
                            0);
        } finally {
            a.recycle();
        }
        return attrs;
    }
}
