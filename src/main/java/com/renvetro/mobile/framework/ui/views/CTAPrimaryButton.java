/*
 * A primary call-to-action button that inflates a layout with a label and an optional right icon.
 * Attributes supply the label text, its color and the icon. onFinishInflate binds the views,
 * applies those values, and sets the label's right margin according to whether an icon is shown.
 * Setters change the label and icon afterwards.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;

public class CTAPrimaryButton extends LinearLayout {

    private String label;
    private TextView labelView;
    private int labelColor;
    private Drawable rightIcon;
    private ImageView imageView;
    private boolean inProgress;
    private int UNDEFINED = 0;
    LayoutInflater inflater;
    private LinearLayout primaryRl;
    /**
     * Right margin for the label: DisplayUtils.dpToPx of 15 when an icon is shown, and of 30 when
     * none is.
     */
    int rightMargin = 0;
    /**
     * Reads no attributes and does not call onFinishInflate, so the view fields stay null after
     * this constructor.
     */
    public CTAPrimaryButton(Context context) {
        super(context);

        initializeViews(context);
    }

    public CTAPrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttrs(attrs);
        initializeViews(context);
    }

    public CTAPrimaryButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttrs(attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            inflater.inflate(com.renvetro.mobile.framework.ui.AppResources.layout.cta_primary_layout, this);
        }
    }

    private void readAttrs(AttributeSet attrs) {

        final TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, com.renvetro.mobile.framework.ui.AppResources.styleable.CTAPrimaryButton, 0, 0);

        try {

            label = array.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.CTAPrimaryButton_cta_label);
            // -1 as a color int is opaque white, and it becomes the label color whenever the
            // attribute is absent, because onFinishInflate always applies it.
            labelColor = array.getColor(com.renvetro.mobile.framework.ui.AppResources.styleable.CTAPrimaryButton_cta_labelTextColor, -1);
            rightIcon = array.getDrawable(com.renvetro.mobile.framework.ui.AppResources.styleable.CTAPrimaryButton_cta_rightIcon);
        } finally {

            array.recycle();
        }
    }

    public String getPrimaryButtonLabel() {

        if (labelView != null)
            return labelView.getText().toString();
        else
            return null;
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        labelView = (TextView) findViewById(AppResources.ViewIds.label);
        imageView = (ImageView) findViewById(AppResources.ViewIds.right_icon);

        if ((label != null) && (!label.equals(""))) {
            labelView.setText(label);
        }

        // Applied unconditionally, so the layout's own text color is always replaced, by white if
        // no attribute was given.
        labelView.setTextColor(labelColor);

        // With an icon the margin is 15; without one the ImageView is GONE, takes no room, and the
        // margin is 30.
        if (rightIcon != null) {
            imageView.setVisibility(View.VISIBLE);
            // setMaxWidth takes pixels, so this limit is 60 px regardless of screen density.
            imageView.setMaxWidth(60);
            imageView.setImageDrawable(rightIcon);
            rightMargin = DisplayUtils.dpToPx(getContext(), 15);
        } else {
            imageView.setVisibility(View.GONE);
            rightMargin = DisplayUtils.dpToPx(getContext(), 30);
        }
        DisplayUtils.setMarginRight(labelView, rightMargin);

        primaryRl = (LinearLayout) findViewById(AppResources.ViewIds.parentAmountRL);
    }

    /**
     * Returning true takes every touch event away from the label and icon, so the button itself
     * receives them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent interceptedEvent) {

        return true;
    }

    /**
     * Null or empty input is ignored, leaving the current label.
     */
    public void setPrimaryButtonLabel(String result) {
        if ((result != null) && (!result.equals(""))) {
            labelView.setText(result);
        }
    }

    /**
     * A null icon changes nothing. Otherwise the icon is shown and 15 is stored in rightMargin,
     * while the margin already applied to the label is left as onFinishInflate set it.
     */
    public void setRightIcon(Drawable rightIcon) {
        if (rightIcon != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setMaxWidth(60);
            imageView.setImageDrawable(rightIcon);
            rightMargin = DisplayUtils.dpToPx(getContext(), 15);
        }
    }
}
