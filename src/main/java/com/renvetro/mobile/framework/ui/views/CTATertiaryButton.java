/*
 * A tertiary call-to-action button that inflates a layout with a title, a subtitle and an optional
 * right icon. XML attributes fill fields, then onFinishInflate binds the views, applies the title
 * text and color, and shows the subtitle and icon only when they were given. Setters update title,
 * subtitle and icon afterwards. The getters read the text back from the bound views.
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

public class CTATertiaryButton extends LinearLayout {

    private String  label;
    private TextView labelView;
    private int     labelColor;
    private Drawable rightIcon;
    private ImageView imageView;
    private String subTitle;
    private TextView tertiarySubTitleTxtView;

    /**
     * Reads no attributes and does not call onFinishInflate, so the view fields stay null after
     * this constructor.
     */
    public CTATertiaryButton(Context context) {
        super(context);

        initializeViews(context);
    }

    public CTATertiaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttrs(attrs);
        initializeViews(context);
    }

    public CTATertiaryButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttrs(attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            inflater.inflate(com.renvetro.mobile.framework.ui.AppResources.layout.cta_tertiary_layout, this);
        }
    }

    private void readAttrs(AttributeSet attrs) {

        // No default style attribute or resource is used; recycle in the finally block releases
        // the TypedArray even if a read throws.
        final TypedArray array =
                getContext().getTheme().
                        obtainStyledAttributes(attrs, com.renvetro.mobile.framework.ui.AppResources.styleable.ctaTertiaryBtn,
                                0, 0);

        try {

            label = array.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.ctaTertiaryBtn_cta_ter_title);
            // -1 is opaque white, and it is applied to the title in onFinishInflate whenever the
            // attribute is absent.
            labelColor = array.getColor(com.renvetro.mobile.framework.ui.AppResources.styleable.ctaTertiaryBtn_cta__ter_labelTextColor, -1);
            rightIcon = array.getDrawable(com.renvetro.mobile.framework.ui.AppResources.styleable.ctaTertiaryBtn_cta_ter_rightIcon);
            subTitle = array.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.ctaTertiaryBtn_cta_ter_sub_title);
        } finally {

            array.recycle();
        }
    }

    /**
     * Returns the subtitle view's text even while that view is hidden, and returns null only
     * before binding.
     */
    public String getTertiarySubTitleText() {

        if(tertiarySubTitleTxtView != null) {

            return tertiarySubTitleTxtView.getText().toString();
        }
        else {

            return null;
        }
    }

    public String getTertiaryTitleText() {

        if(labelView != null)
            return labelView.getText().toString();
        else
            return null;
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        labelView = (TextView) findViewById(AppResources.ViewIds.title);
        tertiarySubTitleTxtView = (TextView) findViewById(AppResources.ViewIds.subtitle);
        imageView = (ImageView) findViewById(AppResources.ViewIds.right_icon);

        if((label != null) && (!label.equals(""))) {

            labelView.setText(label);
        }

        // Always applied, replacing the layout's text color.
        labelView.setTextColor(labelColor);

        // The subtitle view is made visible only when there is text; nothing in this class hides
        // it again.
        if((subTitle != null) && (!subTitle.equals(""))){

            tertiarySubTitleTxtView.setVisibility(View.VISIBLE);
            tertiarySubTitleTxtView.setText(subTitle);
        }

        if(rightIcon != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(rightIcon);
        }
    }

    /**
     * Returning true takes every touch event away from the children, so the button itself receives
     * them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent interceptedEvent) {

        return true;
    }

    /**
     * A null icon leaves the current one. Unlike the amount button, the icon is set as the image,
     * not the background.
     */
    public void setRightIcon(Drawable rightIcon) {
        if(rightIcon != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(rightIcon);
        }
    }

    /**
     * Null or empty text is ignored, so the subtitle cannot be cleared or hidden through this
     * method.
     */
    public void setTertiarySubTitleText(String result) {

        if((result != null) && (!result.equals(""))) {

            tertiarySubTitleTxtView.setVisibility(View.VISIBLE);
            tertiarySubTitleTxtView.setText(result);
        }
    }

    /**
     * Same rule for the title: null or empty input leaves the current text.
     */
    public void setTertiaryTitleText(String result) {

        if ((result != null) && (!result.equals(""))) {

            labelView.setText(result);
        }
    }
}
