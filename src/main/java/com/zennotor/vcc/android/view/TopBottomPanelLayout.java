package com.zennotor.vcc.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of the LiveBank error screens: a vertical panel with the header group at the top and
 * the buttons group at the bottom, the content between them.
 */
public class TopBottomPanelLayout extends LinearLayout {
    public TopBottomPanelLayout(Context context) {
        this(context, null);
    }

    public TopBottomPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
