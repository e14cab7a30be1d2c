package com.soltefen.mobile.view.opacity;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;

import com.soltefen.mobile.external.reactnative.ReactNativeBridge;

public final class OpacityDetector {

    // Minimum alpha threshold for considering a color as opaque (255 = fully opaque)
    private static final int MIN_OPAQUE_ALPHA = 255;

    // Epsilon for float comparisons in aspect ratio checks
    private static final float ASPECT_RATIO_EPSILON = 0.01f;

    public OpacityDetector(ReactNativeBridge reactNativeBridge) {
    }

    /**
     * Recursively finds the solid background color of a Drawable.
     * Handles ColorDrawable, GradientDrawable, LayerDrawable, and InsetDrawable.
     *
     * @param drawable The drawable to analyze.
     * @return The ARGB color integer, or null if no solid color context found.
     */
    public Integer findSolidColor(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        //Direct color from ColorDrawable
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        }

        //GradientDrawable color
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            ColorStateList colors = gradientDrawable.getColor();
            if (colors != null) {
                return colors.getDefaultColor();
            }
        }

        //LayerDrawable. Check visual layers from top to bottom and return first layer that has a definite color (Ignoring inset padding)
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = layerDrawable.getNumberOfLayers() - 1; i >= 0; i--) {
                Drawable layer = layerDrawable.getDrawable(i);
                Integer layerColor = findSolidColor(layer);
                if (layerColor != null) {
                    return layerColor;
                }
            }
        }

        //InsetDrawable
        if (drawable instanceof InsetDrawable) {
            InsetDrawable insetDrawable = (InsetDrawable) drawable;
            Integer innerColor = findSolidColor(insetDrawable.getDrawable());
            if (innerColor != null) {
                return innerColor;
            }
        }

        //Fallback color
        Integer fallback = getFallbackColor(drawable);
        if (fallback != null) {
            return fallback;
        }

        //No color found
        return null;
    }

    /**
     * Checks if a BitmapDrawable is opaque based on its bitmap properties.
     *
     * <p>A bitmap is considered opaque if any of these holds:
     * <ul>
     *   <li>The drawable's opacity is {@link PixelFormat#OPAQUE}</li>
     *   <li>The bitmap uses {@link Bitmap.Config#RGB_565} (16-bit, no alpha channel)</li>
     *   <li>The bitmap has no alpha channel ({@link Bitmap#hasAlpha()} returns false)</li>
     * </ul>
     *
     * @param bitmapDrawable The BitmapDrawable to check.
     * @return {@code true} if the bitmap is opaque, {@code false} otherwise.
     */
    public final boolean isBitmapOpaque(BitmapDrawable bitmapDrawable) {
        // Quick check using drawable opacity
        if (bitmapDrawable.getOpacity() == PixelFormat.OPAQUE) {
            return true;
        }

        // Check the bitmap directly
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (bitmap == null) {
            return false; // Conservative: null bitmap = not opaque
        }

        // RGB_565 has no alpha channel = always opaque
        if (bitmap.getConfig() == Bitmap.Config.RGB_565) {
            return true;
        }

        // No alpha channel = opaque
        return !bitmap.hasAlpha();
    }

    /**
     * Checks if a GradientDrawable is opaque based on its solid color's alpha.
     *
     * <p>A gradient is considered opaque if either:
     * <ul>
     *   <li>Its solid color exists and has full alpha (255)</li>
     *   <li>It has no solid color but its opacity is OPAQUE</li>
     * </ul>
     *
     * @param gradientDrawable The GradientDrawable to check.
     * @return {@code true} if the gradient is opaque, {@code false} otherwise.
     */
    public final boolean isGradientOpaque(GradientDrawable gradientDrawable) {
        // Try to get the solid color from the gradient
        Integer color = findSolidColor(gradientDrawable);
        if (color != null) {
            return Color.alpha(color) == MIN_OPAQUE_ALPHA;
        }
        return gradientDrawable.getOpacity() == PixelFormat.OPAQUE;
    }

    /**
     * Returns {@code true} if a view is opaque from its own drawing (ignoring children and parents).
     * <p>If the background is not fully opaque, false is returned.
     *
     * @param view The view to check.
     * @return {@code true} if the view is opaque, {@code false} otherwise.
     */
    public boolean isViewOpaque(View view) {
        // Quick bounds check
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }

        // Check based on view type
        if (view instanceof ImageView) {
            return isImageViewOpaque((ImageView) view);
        }

        // Generic view: check background drawable
        Drawable background = view.getBackground();
        if (background == null) {
            return false;
        }

        if(!(background instanceof LayerDrawable)){
            if(background.getAlpha() != 255){
                return false;
            }
        }

        return isDrawableOpaque(background);
    }

    /**
     * Checks if an ImageView is opaque based on its view properties AND drawable.
     *
     * <p>This method performs comprehensive opacity checking:
     * <ol>
     *   <li>Checks the drawable's alpha level</li>
     *   <li>Checks ImageView's content drawable</li>
     *   <li>Checks aspect ratio and scale type to verify image fills the view</li>
     * </ol>
     *
     * @param imageView The ImageView to check.
     * @return {@code true} if the ImageView is opaque, {@code false} otherwise.
     */
    public final boolean isImageViewOpaque(ImageView imageView) {
        // Check the ImageView's content drawable
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return false;
        }

        // Check alpha level (0-255)
        if (drawable.getAlpha() != MIN_OPAQUE_ALPHA) {
            // The image is not fully opaque, so the view isn't opaque.
            return false;
        }

        // Check the drawable for transparency
        if (!isDrawableOpaque(drawable)) {
            return false;
        }

        //Check if the image actually fills the view with proper scaling/aspect
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // If no intrinsic dimensions, we can't verify coverage.
        // Assume opaque if drawable is opaque
        if (intrinsicWidth == -1 && intrinsicHeight == -1) {
            return true;
        }

        return isImageFilling(imageView, drawable, intrinsicWidth, intrinsicHeight);
    }

    /**
     * Checks if the image factors (Intrinsic size vs View size vs ScaleType) guarantee full bounds coverage.
     */
    public final boolean isImageFilling(ImageView imageView, Drawable drawable, int intrinsicWidth, int intrinsicHeight) {
        //If dimensions are invalid, we can't prove it fills the bounds so false
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            return false;
        }

        // Get the view's actual dimensions
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();

        if (viewWidth <= 0 || viewHeight <= 0) {
            return false;
        }

        ImageView.ScaleType scaleType = imageView.getScaleType();
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER; // Default
        }

        switch (scaleType) {
            case FIT_XY:
            case CENTER_CROP:
                // fit xy - Always fills the entire view (distorts aspect ratio)
                // center crop -  Always fills the entire view (crops overflow)

                return true;
            case CENTER:
                // center - Opaque ONLY IF the drawable is at least as large as the view
                return intrinsicWidth >= viewWidth && intrinsicHeight >= viewHeight;
            case CENTER_INSIDE:
                // center inside - Opaque ONLY IF the drawable is at least as large as the view
                return intrinsicWidth >= viewWidth && intrinsicHeight >= viewHeight;
            case FIT_START:
            case FIT_CENTER:
            case FIT_END:
                // These scale types "fit" the image, check aspect ratio match
                float drawableRatio = (float) intrinsicWidth / intrinsicHeight;
                float viewRatio = (float) viewWidth / viewHeight;
                return Math.abs(viewRatio - drawableRatio) < ASPECT_RATIO_EPSILON;
            default:
                return false;
        }
    }

    /**
     * Fallback color lookup for drawables not handled by {@link #findSolidColor(Drawable)}.
     *
     * @param drawable The drawable to check.
     * @return Always null.
     */
    public final Integer getFallbackColor(Drawable drawable) {
        return null;
    }

    /**
     * Checks if a Drawable is opaque.
     *
     * @param drawable The drawable to check.
     * @return {@code true} if fully opaque, {@code false} otherwise.
     */
    public final boolean isDrawableOpaque(Drawable drawable) {
        if (drawable == null) {
            return false;
        }
        // Check Alpha Level (0-255).
        if (!(drawable instanceof LayerDrawable)) {
            // The drawable is not fully opaque, so the view isn't opaque. LayerDrawable is checked per layer below.
            if (drawable.getAlpha() != MIN_OPAQUE_ALPHA) {
                return false;
            }
        }

        // Check for forced transparency
        if (isForcedTranslucent(drawable)) {
            return isForcedOpaque(drawable);
        }

        // Direct Check for ColorDrawable
        if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            int color = colorDrawable.getColor();
            return Color.alpha(color) == MIN_OPAQUE_ALPHA;
        }

        // Check GradientDrawable
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            return isGradientOpaque(gradientDrawable);
        }

        //Handle LayerDrawable (Recursive)
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = layerDrawable.getNumberOfLayers() - 1; i >= 0; i--) {
                Drawable layer = layerDrawable.getDrawable(i);
                if (layer != null && isDrawableOpaque(layer)) {
                    // Check if this layer covers the bounds fully (insets are 0)
                    int left = layerDrawable.getLayerInsetLeft(i);
                    int top = layerDrawable.getLayerInsetTop(i);
                    int right = layerDrawable.getLayerInsetRight(i);
                    int bottom = layerDrawable.getLayerInsetBottom(i);

                    if (left <= 0 && top <= 0 && right <= 0 && bottom <= 0) {
                        return true;
                    }
                }
            }
            return false; // No opaque layer covers the bounds
        }

        // Handle InsetDrawable
        if (drawable instanceof InsetDrawable) {
            return isDrawableOpaque(((InsetDrawable) drawable).getDrawable());
        }

        // Handle BitmapDrawable
        if (drawable instanceof BitmapDrawable) {
            return isBitmapOpaque((BitmapDrawable) drawable);
        }

        return false;
    }

    public final boolean isForcedOpaque(Drawable drawable) {
        return false;
    }

    public final boolean isForcedTranslucent(Drawable drawable) {
        return false;
    }
}
