/*
 * Builds a pill-shaped text label: the constructor installs a rounded GradientDrawable background,
 * density-scaled padding and centred 12sp text, and changeBackgroundColor later recolours that
 * same drawable.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** A rounded pill of text, such as a gain or loss percentage, whose fill colour screens set. */
public class CitiChipView extends AppCompatTextView {

    private static final float CORNER_DP = 12f;
    private static final float PADDING_DP = 6f;
    /**
     * One drawable kept for the life of the view, so changeBackgroundColor recolours the
     * background the constructor installed.
     */
    private final GradientDrawable background = new GradientDrawable();

    public CitiChipView(Context context) {
        this(context, null);
    }

    public CitiChipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitiChipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        background.setCornerRadius(CORNER_DP * density);
        setBackground(background);
        // Sizes are in dp; e.g. at density 2 the corner radius is 24px and padding rounds to 12px,
        // so the sides get 24px and the top and bottom 6px.
        int padding = Math.round(PADDING_DP * density);
        setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
    }

    public void setChipText(String text) {
        setText(text);
    }

    public void changeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }
}
