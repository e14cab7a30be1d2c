/*
 * Adds one light grey view that fills the layout. It fades in and out because the inherited pulse
 * animates the layout's own alpha.
 */
package com.renvetro.mobile.framework.ui.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A single grey placeholder block that pulses while its content loads. */
public class SingleShimmerView extends CitiShimmerLayout {

    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;

    public SingleShimmerView(Context context) {
        this(context, null);
    }

    public SingleShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View block = new View(context);
        block.setBackgroundColor(PLACEHOLDER_COLOR);
        addView(block, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
