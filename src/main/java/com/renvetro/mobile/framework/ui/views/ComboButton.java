/*
 * Compound view that inflates combo_button_layout directly into itself, so the layout's views
 * become children of this FrameLayout. Every constructor performs the same inflation and adds no
 * handling of XML attributes.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.framework.ui.R;

public class ComboButton extends FrameLayout {

    public ComboButton(@NonNull Context context) {
        super(context);
        initializeViews(context);
    }

    public ComboButton(@NonNull Context context, @Nullable  AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public ComboButton(@NonNull Context context, @Nullable  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    /**
     * The layout is attached with this view as its parent. If the inflater service is unavailable,
     * the view stays empty instead of failing.
     */
    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.combo_button_layout, this);
        }
    }

    /**
     * Replaces all four paddings at once, so any left, top or right padding set earlier is reset
     * to zero.
     */
    public void setPaddingBottom(int paddingBottom) {
        setPadding(0,0,0,paddingBottom);
    }
}
