/*
 * A footer call-to-action view that inflates a fixed layout into itself, reads text, text color
 * and a right icon from XML attributes, and applies them to its child views in onFinishInflate.
 * The XML constructors read attributes before inflating, while the code-only constructor skips
 * attributes and calls onFinishInflate itself. The public setters change the same child views
 * later and ignore null, empty or zero input.
 */
package com.renvetro.mobile.framework.ui.views.footer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;

public class FooterCTAButton extends LinearLayout {

    private String label;
    private Drawable rightIcon;
    private int labelColor;
    private TextView ctaTxtview;
    private ImageView imageView;
    private ImageView backgroundImageView;

    public FooterCTAButton(Context context) {
        super(context);
        initializeViews(context);
        onFinishInflate();
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // The layout's children are attached to this view, so the findViewById calls in
            // onFinishInflate can find them.
            inflater.inflate(AppResources.layout.footer_cta_layout, this);
        }
    }

    private void readAttrs(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, AppResources.styleable.footerCTABtn, 0, 0);
        try {
            label = a.getString(AppResources.styleable.footerCTABtn_cta_text);
            rightIcon = a.getDrawable(AppResources.styleable.footerCTABtn_cta_icon);
            // A missing color attribute falls back to white, so the zero check in onFinishInflate
            // only skips an explicitly set 0.
            labelColor = a.getColor(AppResources.styleable.footerCTABtn_cta_TextColor, Color.WHITE);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are looked up here. The one-argument constructor calls this itself, because
        // no inflater does for a view built in code.
        ctaTxtview = findViewById(AppResources.ViewIds.tell_us_text);
        imageView = findViewById(AppResources.ViewIds.tell_us_icon);
        backgroundImageView = findViewById(AppResources.ViewIds.backgroundView);
        imageView.setColorFilter(ContextCompat.getColor(getContext(), AppResources.color.citiWhite), PorterDuff.Mode.MULTIPLY);

        // A null or empty label keeps whatever text the layout already has.
        if ((label != null) && !label.equals("")) {
            ctaTxtview.setText(label);
        }
        // Zero is treated as unset, so a fully transparent color cannot be applied here or through
        // setCTATitlecolor.
        if (labelColor != 0) {
            ctaTxtview.setTextColor(labelColor);
        }
        if (rightIcon != null) {
            imageView.setVisibility(VISIBLE);
            // The icon is applied as the view background, not as the image source.
            imageView.setBackground(rightIcon);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true sends every touch to this view's own onTouchEvent, so child views never
        // receive taps and the whole button acts as one target.
        return true;
    }

    public FooterCTAButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fields are filled before the inflater later calls onFinishInflate, which applies them.
        readAttrs(attrs);
        initializeViews(context);
    }

    public FooterCTAButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(attrs);
        initializeViews(context);
    }


    /**
     * The setters rely on onFinishInflate having run, since the child view fields stay null until
     * then.
     */
    public void setCTABackgroundColor(Drawable background) {
        if (background != null) {
            backgroundImageView.setBackground(background);
        }
    }

    public void setCTAIcon(Drawable icon) {
        if (icon != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setBackground(icon);
        }
    }

    public void setCTATitleText(String titleText) {
        if ((titleText != null) && !titleText.equals("")) {
            ctaTxtview.setText(titleText);
        }
    }

    public void setCTATitlecolor(int color) {
        if (color != 0) {
            ctaTxtview.setTextColor(color);
        }
    }
}
