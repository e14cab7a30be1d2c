/*
 * Shows a text view above a divider and colors them from the CustomWidget style attributes that
 * StyleLoader reads, either from the XML attribute set at inflation or from a style resource
 * passed to setStyle.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;

public class StyleableWidget extends LinearLayout {

    private TextView textView;
    private View divider;

    private final StyleLoader styleLoader = new StyleLoader();


    public StyleableWidget(Context context) {
        super(context);
        init();
    }

    public StyleableWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

        // Apply AttributeSet.
        StyleLoader.StyleAttrs styleAttrs = styleLoader.load(context, attrs);
        apply(styleAttrs);
    }


    /**
     * Inflates into this layout, so the text view and divider become its children before the
     * lookups.
     */
    private void init() {
        inflate(getContext(), AppResources.layout.widget_styleable, this);
        textView = findViewById(AppResources.ViewIds.text_view);
        divider = findViewById(AppResources.ViewIds.divider);
        setOrientation(VERTICAL);
    }


    /** Applies style attrs to the internal widget elements. */
    protected void apply(StyleLoader.StyleAttrs attrs) {
        // A color of 0 means the attribute was absent, and the current color is kept.
        if (attrs.textColor != 0) {
            textView.setTextColor(attrs.textColor);
        }
        if (attrs.dividerColor != 0) {
            divider.setBackgroundColor(attrs.dividerColor);
        }
    }

    /** Sets the widget style from a style resource ID. */
    public void setStyle(int styleResId) {
        // Colors missing from the style load as 0 and are skipped, so they keep whatever an
        // earlier style set.
        StyleLoader.StyleAttrs styleAttrs = styleLoader.load(getContext(), styleResId);
        apply(styleAttrs);
    }
}
