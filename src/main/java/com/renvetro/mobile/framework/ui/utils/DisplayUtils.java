/*
 * Converts between dp and pixels, reads screen sizes from the Context's DisplayMetrics, and sets
 * text sizes, line heights and margins on views. Most methods read the metrics on each call;
 * pxToDp alone relies on the static density that setCurrentDensity stores. The margin getters and
 * getDpFromInt all go through dpToPx.
 */
package com.renvetro.mobile.framework.ui.utils;

import android.content.Context;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Unit conversions and screen measures for the design-system views. Density-free conversions
 * (pxToDp) use the density stored by setCurrentDensity at start-up.
 */
public final class DisplayUtils {

    /**
     * Stays 1 until setCurrentDensity runs, so before then pxToDp returns the pixel value
     * unchanged.
     */
    private static float currentDensity = 1f;

    private DisplayUtils() {
    }

    public static void setCurrentDensity(Context context) {
        currentDensity = context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the density, and rounding follows: 4.5 dp at density 2.625
        // is 11.8, which gives 12 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static Float pxToDp(int px) {
        // Float division, boxed: 300 px at density 2 gives 150.0.
        return px / currentDensity;
    }

    /** Pixels for a dp value. */
    public static int getDpFromInt(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /** The dp value of a pixel size (as read from a dimension resource). */
    public static int getExactDpFromInt(Context context, float px) {
        // Rounds to the nearest dp: 45 px at density 3 gives 15.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int get4dpMarginSystem(Context context) {
        return dpToPx(context, 4f);
    }

    public static int get8dpMarginSystem(Context context) {
        return dpToPx(context, 8f);
    }

    public static int get12dpMarginSystem(Context context) {
        return dpToPx(context, 12f);
    }

    public static int get16dpMarginSystem(Context context) {
        return dpToPx(context, 16f);
    }

    public static int get24dpMarginSystem(Context context) {
        return dpToPx(context, 24f);
    }

    public static int getDisplayPixelHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayPixelWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Height in pixels of the given percentage of the screen height. */
    public static int getPeekHeight(Context context, int percentOfScreen) {
        // Multiplies before dividing, so integer division loses less: 40 percent of 1920 px is
        // 768.
        return getDisplayPixelHeight(context) * percentOfScreen / 100;
    }

    /**
     * Sets text size and line height in dp, so the font-scale setting does not change them.
     */
    public static void setExactMetrics(Context context, TextView textView, int textSizeDp, int lineHeightDp) {
        if (textView == null) {
            return;
        }
        // The size is set first so that the paint's font metrics read below match it.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        int lineHeight = dpToPx(context, lineHeightDp);
        int fontHeight = textView.getPaint().getFontMetricsInt(null);
        if (lineHeight != fontHeight) {
            // Adds the gap between the wanted line height and the font's own line spacing as extra
            // spacing; the gap may be negative. Example: 24 dp at density 2 is 48 px, so a 38 px
            // font spacing gets 10 px added.
            textView.setLineSpacing(lineHeight - fontHeight, 1f);
        }
    }

    /**
     * Uses maxSize (px) when the text fits the view's width on one line, else shrinks it toward
     * minSize.
     */
    public static void resizeText(TextView textView, float minSize, float maxSize) {
        if (textView == null) {
            return;
        }
        // Resetting to maxSize first lets a view shrunk by an earlier call grow back.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize);
        int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // A view not yet laid out has zero width, so it keeps maxSize.
        if (available <= 0 || textView.getText() == null) {
            return;
        }
        TextPaint paint = new TextPaint(textView.getPaint());
        float size = maxSize;
        String text = textView.getText().toString();
        // Tries sizes one pixel apart, measuring the text as one line with a copy of the view's
        // paint, so the view itself changes only once.
        while (size > minSize) {
            paint.setTextSize(size);
            if (paint.measureText(text) <= available) {
                break;
            }
            size -= 1f;
        }
        // When nothing fits, the loop stops at or just below minSize and this clamps it up. With
        // max 20 and min 14.5, it tries 20 down to 15, ends at 14, and sets 14.5.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minSize));
    }

    public static void setMarginBottom(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only MarginLayoutParams carry margins; other params leave the view unchanged.
        // setLayoutParams then requests a new layout.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = margin;
            view.setLayoutParams(params);
        }
    }

    public static void setMarginRight(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).rightMargin = margin;
            view.setLayoutParams(params);
        }
    }
}
