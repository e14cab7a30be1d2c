package com.renvetro.mobile.framework.ui.views.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.graphics.Typeface;

/**
 * A tappable span drawn in the given typeface, underlined in the link colour as ClickableSpan
 * draws links. Subclasses say what a tap does.
 */
public abstract class CustomTypeFaceClickableSpan extends ClickableSpan {

    private final Typeface typeface;

    public CustomTypeFaceClickableSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        CustomTypefaceSpan.apply(paint, typeface);
    }
}
