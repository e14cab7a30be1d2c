/*
 * A compound button that inflates a layout showing a title, an amount, a subtitle and an optional
 * right icon. XML attributes are read into fields, the layout is inflated into this view, and
 * onFinishInflate binds the child views and copies any non-empty attribute text into them. The
 * setters later change that text. setButtonRoleText joins the three current texts into an
 * accessibility description for the inner parent layout.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

public class CTAAmountButton extends LinearLayout {

    /**
     * Amount text from the cta_amount_text attribute; it goes into the amount view, not the title.
     */
    private String label;
    private TextView ctaTitleTxtView;
    private String ctaTitle;
    private String ctaSubTitle;
    private TextView ctaSubTitleTxtView;
    private TextView ctaAmountTxtview;
    private int labelColor;
    private Drawable rightIcon;
    private ImageView imageView;
    private LinearLayout parentLL;
    private String buttonRoleText;
    /**
     * This constructor has no attributes to read, so it inflates and then calls onFinishInflate
     * itself to bind the child views that the setters need.
     */
    public CTAAmountButton(Context context) {
        super(context);

        initializeViews(context);
        onFinishInflate();
    }

    /**
     * Joins the non-empty title, amount and subtitle in that order, each followed by a space. With
     * title Pay and amount 10.00 the result is "Pay 10.00 ". Empty texts and unbound views add
     * nothing.
     */
    private String getStringresult() {
        String result = "";
        result += (TextUtils.isEmpty(getCtaTitle()) ? "" : getCtaTitle() + " ");
        result += (TextUtils.isEmpty(getCtaAmountText()) ? "" : getCtaAmountText() + " ");
        result += (TextUtils.isEmpty(getCtaSubTitle()) ? "" : getCtaSubTitle() + " ");
        return result;
    }

    public CTAAmountButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttrs(attrs);
        initializeViews(context);
    }

    public CTAAmountButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttrs(attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            inflater.inflate(com.renvetro.mobile.framework.ui.AppResources.layout.cta_amount_layout, this);
        }
    }

    private void readAttrs(AttributeSet attrs) {

        // Reads from the ctaAmountBtn styleable with no default style attribute or resource; the
        // TypedArray must be recycled, which is why recycle sits in the finally block.
        final TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, com.renvetro.mobile.framework.ui.AppResources.styleable.ctaAmountBtn, 0, 0);

        try {

            label = array.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.ctaAmountBtn_cta_amount_text);
            rightIcon = array.getDrawable(com.renvetro.mobile.framework.ui.AppResources.styleable.ctaAmountBtn_cta_amount_rightIcon);
            ctaTitle = array.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.ctaAmountBtn_cta_amount_title);
            ctaSubTitle = array.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.ctaAmountBtn_cta_amount_subtitle);
            labelColor = array.getColor(com.renvetro.mobile.framework.ui.AppResources.styleable.ctaAmountBtn_cta_amount_labelTextColor, -1);
        } finally {

            array.recycle();
        }
    }

    /**
     * With role text "button" and summary "Pay 10.00 ", the description becomes "Pay 10.00
     * ,button"; empty or null role text leaves only the summary.
     */
    private void setButtonRoledesc(String result) {
        if(!TextUtils.isEmpty(result)){
            AccessibilityManager.addAccessInfoContentDesc(parentLL, getStringresult()+","+result);
        }
        else{
            AccessibilityManager.addAccessInfoContentDesc(parentLL, getStringresult());
        }
    }
    public String getButtonRoleText() {
        return buttonRoleText;
    }

    public String getCtaAmountText() {

        // Returns null, not an empty string, before the views are bound.
        if (ctaAmountTxtview != null)
            return ctaAmountTxtview.getText().toString();
        else
            return null;
    }

    public String getCtaSubTitle() {

        if (ctaSubTitleTxtView != null)
            return ctaSubTitleTxtView.getText().toString();
        else
            return null;
    }

    public String getCtaTitle() {

        if (ctaTitleTxtView != null)
            return ctaTitleTxtView.getText().toString();
        else
            return null;
    }

    public LinearLayout getParentLL() {
        return parentLL;
    }

    /**
     * Child views are bound here, so the setters below depend on it having run. When the view is
     * inflated from XML the framework calls it; otherwise the Context-only constructor does.
     */
    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        ctaAmountTxtview = (TextView) findViewById(AppResources.ViewIds.cta_amount);
        ctaTitleTxtView = (TextView) findViewById(AppResources.ViewIds.cta_amount_title);
        ctaSubTitleTxtView = (TextView) findViewById(AppResources.ViewIds.cta_amount_subtitle);
        imageView = (ImageView)  findViewById(AppResources.ViewIds.right_icon);
        parentLL = (LinearLayout)  findViewById(AppResources.ViewIds.parentLL);
        // Null or empty attribute text leaves whatever text the inflated layout already holds.
        if ((ctaTitle != null) && (!ctaTitle.equals(""))) {
            ctaTitleTxtView.setText(ctaTitle);
        }
        if ((label != null) && (!label.equals(""))) {
            ctaAmountTxtview.setText(label);
        }
        if ((ctaSubTitle != null) && (!ctaSubTitle.equals(""))) {
            ctaSubTitleTxtView.setText(ctaSubTitle);
        }
        // The icon is set as the ImageView's background, not its image. The view is only ever made
        // visible here, never hidden.
        if (rightIcon != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackground(rightIcon);
        }
    }

    /**
     * Returning true takes every touch event away from the children, so the button itself receives
     * them as one control.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent interceptedEvent) {

        return true;
    }

    /**
     * Null or empty input is ignored, so this method cannot clear the amount.
     */
    public void setAmount(String result) {
        if ((result != null) && (!result.equals("")))
            ctaAmountTxtview.setText(result);
    }
    public void setButtonRoleText(String buttonRoleText) {
        this.buttonRoleText = buttonRoleText;
        // The description is built only when AccessibilityManager.getAccessibilityEnabled()
        // returns true, and only from the texts current at this call. Later setAmount or title
        // changes do not update it.
        if(AccessibilityManager.getAccessibilityEnabled()) {
            setButtonRoledesc(buttonRoleText);
        }
    }
    public void setCTAIcon(Drawable icon) {
        if (icon != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackground(icon);
        }
    }

    public void setCtaSubTitle(String result) {
        if ((result != null) && (!result.equals("")))
            ctaSubTitleTxtView.setText(result);
    }

    public void setCtaTitle(String result) {
        if ((result != null) && (!result.equals("")))
            ctaTitleTxtView.setText(result);
    }
}
