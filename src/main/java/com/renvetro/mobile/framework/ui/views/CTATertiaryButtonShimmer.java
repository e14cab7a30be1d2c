/*
 * Shows a tertiary call-to-action row with a title, an optional subtitle, an optional right icon
 * and a shimmer placeholder. Its children come from cta_tertiary_layout_shimmer and are inflated
 * into the view itself. readAttrs stores the XML attributes before inflation. onFinishInflate then
 * binds the child views and applies those stored values, so setters that use the children without
 * a null check need that callback to have run first. The shimmer stays visible until a non-empty
 * subtitle is applied, from the attribute or through setTertiarySubTitleText, and setShimmer shows
 * it again.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout;

public class CTATertiaryButtonShimmer extends LinearLayout {
    private String label;
    private TextView labelView;
    private TextView tertiarySubTitleTxtView;
    /**
     * Colour read from the title colour attribute, whose default of -1 is opaque white as an ARGB
     * int; onFinishInflate applies it to the title whether or not the attribute was set.
     */
    private int labelColor;
    private Drawable rightIcon;
    private TextView text;
    /**
     * Placeholder that is hidden once a non-empty subtitle is shown and made visible again by
     * setShimmer.
     */
    CitiShimmerLayout shimmer;

    private ImageView imageView;
    private String subTitle;
    /**
     * Inner container that receives background and elevation changes in place of this layout.
     */
    LinearLayout tertiary_ovr;

    public CTATertiaryButtonShimmer(Context context) {
        super(context);
        initializeViews(context);
    }

    public CTATertiaryButtonShimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflation so the stored values are ready when onFinishInflate
        // applies them.
        readAttrs(attrs);
        initializeViews(context);
    }

    public CTATertiaryButtonShimmer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttrs(attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(AppResources.layout.cta_tertiary_layout_shimmer, this);
        }
    }

    private void readAttrs(AttributeSet attrs) {
        // Passing 0 for both defStyleAttr and defStyleRes means the defStyle given to the
        // three-argument constructor has no effect on these values.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, AppResources.styleable.ctaTertiaryBtn, 0, 0);
        try {
            label = typedArray.getString(AppResources.styleable.ctaTertiaryBtn_cta_ter_title);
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
        imageView = (ImageView) findViewById(AppResources.ViewIds.right_icon);
        shimmer = (CitiShimmerLayout) findViewById(AppResources.ViewIds.shimmerCTA);
        text = (TextView) findViewById(AppResources.ViewIds.temp4_leftTitle2);
        tertiary_ovr = (LinearLayout) findViewById(AppResources.ViewIds.tertiary_ovr);
        // Resources.getSystem() gives the metrics of the whole display rather than of this view's
        // context, and widthPixels is in raw pixels, not dp.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        boolean isDeviceScreenSizeSmall = metrics.widthPixels > 600;

        // On a display wider than 600 pixels the title and subtitle are set to 15 and 13 sp, since
        // TextView.setTextSize takes sp; otherwise the layout's own sizes remain.
        if (isDeviceScreenSizeSmall) {
            labelView.setTextSize(15);
            tertiarySubTitleTxtView.setTextSize(13);
        }

        // A missing or empty title attribute keeps the layout's default title text.
        if (label != null && !label.equals("")) {
            labelView.setText(label);
        }
        labelView.setTextColor(labelColor);
        // A non-empty subtitle takes the place of the shimmer: the subtitle becomes visible and
        // the placeholder becomes gone.
        if (subTitle != null && !subTitle.equals("")) {
            tertiarySubTitleTxtView.setVisibility(VISIBLE);
            tertiarySubTitleTxtView.setText(subTitle);
            shimmer.setVisibility(GONE);
        }

        if (rightIcon != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(rightIcon);
        }
    }

    /**
     * Returning true sends every touch gesture to this view's own onTouchEvent, so the children
     * never receive touches and a click listener has to be set on this container.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public void setCTABackground(int resourceId) {
        if (tertiary_ovr != null)
            tertiary_ovr.setBackgroundResource(resourceId);
    }


    /**
     * Does not call super, so only the inner container's elevation changes, and nothing happens
     * before that container is bound.
     */
    @Override
    public void setElevation(float elevation) {
        if (tertiary_ovr != null)
            tertiary_ovr.setElevation(elevation);
    }

    /**
     * Sets the title text, a title colour from a resource and the subtitle text, without changing
     * subtitle or shimmer visibility.
     */
    public void setError(String errorLabel, String subTitle) {
        labelView.setText(errorLabel);
        labelView.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.white_70));
        tertiarySubTitleTxtView.setText(subTitle);
    }

    public void setRightIcon(Drawable icon) {

        if (icon != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(icon);
        }

    }

    /**
     * A value of 1 gives the text view a box background and 2 gives it a transparent layer list.
     * Any other value keeps its current background. In every case the shimmer is made visible when
     * it is bound.
     */
    public void setShimmer(int number) {


        if (number == 1) {
            text.setBackgroundResource(AppResources.drawable.shimmer_box_type_two);
        } else if (number == 2) {
            text.setBackgroundResource(AppResources.drawable.transparent_layer_list);
        }
        if (shimmer != null) {
            shimmer.setVisibility(View.VISIBLE);
        }
    }

    public void setSubTitleColor(@ColorInt int color) {
        tertiarySubTitleTxtView.setTextColor(color);
    }

    public void setSucessResponse(String successLabel, String subTitle) {
        labelView.setText(successLabel);
        labelView.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.white_color));
        tertiarySubTitleTxtView.setText(subTitle);
    }

    public void setTertiarySubTitleText(String subTitle) {

        // Null or empty input is ignored, so the shimmer and the previous subtitle stay as they
        // were.
        if (subTitle != null && !subTitle.equals("")) {
            tertiarySubTitleTxtView.setVisibility(VISIBLE);
            tertiarySubTitleTxtView.setText(subTitle);
            shimmer.setVisibility(GONE);
        }
    }

    public void setTertiarySubTitleTxtViewVisiblity(int visibility) {
        if (labelView != null)
            labelView.setVisibility(visibility);
    }


    public void setTertiaryTitleText(String title) {

        // Null or empty input is ignored, so the current title text stays.
        if (title != null && !title.equals("")) {
            labelView.setText(title);
        }
    }

    public void setTitleColor(@ColorInt int color) {
        labelView.setTextColor(color);
    }

}
