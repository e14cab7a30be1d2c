/*
 * Gives a FrameLayout a BorderDrawable background whose four colours and four widths come from the
 * BorderFrameLayout styleable attributes in SharedResources. The one- and two-argument
 * constructors chain down to the three-argument one, so every path builds the drawable and sets it
 * as the background.
 */
package com.zennotor.libraries.borderframelayout.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zennotor.libraries.borderframelayout.drawable.BorderDrawable;
import com.zennotor.vcc.SharedResources;

/**
 * A FrameLayout whose background is a BorderDrawable, with each side's colour and width taken
 * from the layout attributes.
 */
public class BorderFrameLayout extends FrameLayout {

    public BorderFrameLayout(Context context) {
        this(context, null);
    }

    public BorderFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BorderDrawable drawable = new BorderDrawable();
        // A view built in code has no attributes, so each side keeps colour 0 and width 0 and
        // draws nothing.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, SharedResources.styleable.BorderFrameLayout);
            try {
                drawable.setLeftBorderColor(a.getColor(SharedResources.styleable.BorderFrameLayout_leftBorderColor, 0));
                drawable.setTopBorderColor(a.getColor(SharedResources.styleable.BorderFrameLayout_topBorderColor, 0));
                drawable.setRightBorderColor(a.getColor(SharedResources.styleable.BorderFrameLayout_rightBorderColor, 0));
                drawable.setBottomBorderColor(a.getColor(SharedResources.styleable.BorderFrameLayout_bottomBorderColor, 0));
                // Widths are read as dimensions rounded to whole pixels. An absent attribute gives
                // 0, which makes the drawable skip that side.
                drawable.setBorderWidths(
                        a.getDimensionPixelSize(SharedResources.styleable.BorderFrameLayout_leftBorderWidth, 0),
                        a.getDimensionPixelSize(SharedResources.styleable.BorderFrameLayout_topBorderWidth, 0),
                        a.getDimensionPixelSize(SharedResources.styleable.BorderFrameLayout_rightBorderWidth, 0),
                        a.getDimensionPixelSize(SharedResources.styleable.BorderFrameLayout_bottomBorderWidth, 0));
            } finally {
                // The TypedArray is recycled in finally, so it is returned even when reading an
                // attribute throws.
                a.recycle();
            }
        }
        setBackground(drawable);
    }
}
