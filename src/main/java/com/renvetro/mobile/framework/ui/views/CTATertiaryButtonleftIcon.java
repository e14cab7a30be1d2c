/*
 * Shows a tertiary call-to-action row with a title, an optional subtitle and an optional icon on
 * the left. Its children come from cta_tertiary_layout_lefticon and are inflated into the view
 * itself. readAttrs stores the XML attributes before inflation, and onFinishInflate binds the
 * children and applies the stored values, so the setters that touch the children need that
 * callback to have run. The container intercepts all touches, so its children never receive them.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;

public class CTATertiaryButtonleftIcon extends LinearLayout {
    private String label;
    private TextView labelView;
    private TextView tertiarySubTitleTxtView;
    private int labelColor;
    /**
     * Drawable from the cta_ter_rightIcon attribute; onFinishInflate shows it in the left icon
     * view.
     */
    private Drawable rightIcon;

    private ImageView imageView;
    private String subTitle;

    public CTATertiaryButtonleftIcon(Context context) {
        super(context);
        initializeViews(context);
    }

    public CTATertiaryButtonleftIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(attrs);
        initializeViews(context);
    }

    public CTATertiaryButtonleftIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttrs(attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(AppResources.layout.cta_tertiary_layout_lefticon, this);
        }
    }

    private void readAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, AppResources.styleable.ctaTertiaryBtn, 0, 0);
        try {
            label = typedArray.getString(AppResources.styleable.ctaTertiaryBtn_cta_ter_title);
            // The -1 default is opaque white as an ARGB int, and onFinishInflate applies this
            // colour to the title either way.
            labelColor = typedArray.getColor(AppResources.styleable.ctaTertiaryBtn_cta__ter_labelTextColor, -1);
            rightIcon = typedArray.getDrawable(AppResources.styleable.ctaTertiaryBtn_cta_ter_rightIcon);
            subTitle = typedArray.getString(AppResources.styleable.ctaTertiaryBtn_cta_ter_sub_title);
        } finally {
            // Recycling in finally returns the TypedArray even when one of the reads throws.
            typedArray.recycle();
        }
    }

    /**
     * Returns null until onFinishInflate has bound the subtitle view.
     */
    public String getTertiarySubTitleText() {
        if (tertiarySubTitleTxtView != null) {
            return tertiarySubTitleTxtView.getText().toString();
        } else {
            return null;
        }
    }

    public String getTertiaryTitleText() {
        if (labelView != null) {
            return labelView.getText().toString();
        } else {
            return null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        labelView = (TextView) findViewById(AppResources.ViewIds.title);
        tertiarySubTitleTxtView = (TextView) findViewById(AppResources.ViewIds.subtitle);
        imageView = (ImageView) findViewById(AppResources.ViewIds.left_icon);
        // A missing or empty title keeps the layout's own text, while the colour is applied in
        // both cases.
        if (label != null && !label.equals("")) {
            labelView.setText(label);
        }
        labelView.setTextColor(labelColor);
        // The subtitle view is made visible only for a non-empty subtitle.
        if (subTitle != null && !subTitle.equals("")) {
            tertiarySubTitleTxtView.setVisibility(VISIBLE);
            tertiarySubTitleTxtView.setText(subTitle);
        }

        if (rightIcon != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(rightIcon);
        }
    }

    /**
     * Returning true routes every touch to this view's onTouchEvent, so clicks have to be handled
     * on this container rather than on its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * A null icon leaves the current image and visibility untouched; this method never hides the
     * icon.
     */
    public void setLeftIcon(Drawable icon){
        if (icon != null){
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(icon);
        }
    }

    public void setTertiarySubTitleText(String subTitle) {

        // Null or empty input is ignored, so this method cannot clear or hide the subtitle.
        if (subTitle != null && !subTitle.equals("")) {
            tertiarySubTitleTxtView.setVisibility(VISIBLE);
            tertiarySubTitleTxtView.setText(subTitle);
        }
    }
    public void setTertiaryTitleText(String title) {
        if (title != null && !title.equals("")) {
            labelView.setText(title);
        }
    }

}
