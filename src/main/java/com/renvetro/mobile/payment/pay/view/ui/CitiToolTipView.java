/*
 * A tooltip row made of an image and two message texts, inflated from a tooltip layout. Each
 * constructor inflates and binds the views first. The XML constructors then read an icon id, a
 * main text and a sub text from the header styleable and wire the image click, while the plain
 * constructor wires the click directly. The stored attribute values reach the views only in
 * onFinishInflate, and clicks on the image go to an optional OnToolTipClickListener.
 */
package com.renvetro.mobile.payment.pay.view.ui;

import constants.PaymentConstants;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.payment.AppResources;

public class CitiToolTipView extends LinearLayout {

    private String tooltipText;
    /**
     * Falls back to a default subtitle constant when the attribute is missing, unlike tooltipText,
     * which falls back to an empty string.
     */
    private String tooltipSubText;
    private int headerTooltipResId;
    private ImageView toolTipImage;
    private TextView toolTipMessage;
    private TextView toolTipMessageLeft;
    /**
     * Read at click time, so it can be set or replaced after the click handler is installed; while
     * it is null, clicks do nothing.
     */
    private OnToolTipClickListener clickListener;

    //region CONSTRUCTOR
    public CitiToolTipView(Context context) {
        super(context);
        initViews();
        setupClickListener();
    }

    public CitiToolTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        // Views are bound before attributes are read, because readAttributes ends by installing
        // the click handler on the image.
        readAttributes(context, attrs);
    }

    public CitiToolTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        readAttributes(context, attrs);
    }

    //region ATTRIBUTED
    private void initViews(){
        {
            final int layout_tooltip_view = AppResources.layout.layout_tooltip_view;
            addView(LayoutInflater.from(getContext()).inflate(layout_tooltip_view, this, false));
        }
        toolTipImage = findViewById(AppResources.ViewIds.img_tooltip);
        toolTipMessage = findViewById(AppResources.ViewIds.txt_tooltip_msg);
        toolTipMessageLeft = findViewById(AppResources.ViewIds.txt_tooltip_msg_left);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                    com.renvetro.mobile.framework.ui.AppResources.styleable.CitiHeaderView, 0, 0);
            headerTooltipResId = ta.getResourceId(com.renvetro.mobile.framework.ui.AppResources.styleable.CitiHeaderView_headerLeftActionIcon, 0);
            tooltipText = ta.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.CitiHeaderView_headerTitleText) == null ? "" : ta.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.CitiHeaderView_headerTitleText);
            tooltipSubText = ta.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.CitiHeaderView_headerSubTitleText) == null ? PaymentConstants.DefaultStrings.defaultSubTitle : ta.getString(com.renvetro.mobile.framework.ui.AppResources.styleable.CitiHeaderView_headerSubTitleText);
            ta.recycle();
            // The click wiring sits inside the try, after recycle, so if reading the attributes
            // throws, this call is skipped.
            setupClickListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Runs only on XML inflation and pushes the stored icon and both texts into the views.
     */
    private void applyAttributes() {
        setHeaderTooltipResID(headerTooltipResId);
        toolTipMessage.setText(tooltipText);
        toolTipMessageLeft.setText(tooltipSubText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyAttributes();
    }

    private void setupClickListener(){
        toolTipImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    public void setOnToolTipClickListener(OnToolTipClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnToolTipClickListener{
        void onClick(View view);
    }

    public void setStrToolTip(String toolTipMessage) {
        this.toolTipMessage.setText(toolTipMessage);
    }

    public String getStrToolTip() {
        return this.toolTipMessage.getText().toString();
    }

    /**
     * Null or empty text hides the left message; any other text shows it.
     */
    public void setStrToolTipLeft(String toolTipMessage) {
        this.toolTipMessageLeft.setText(toolTipMessage);
        if (TextUtils.isEmpty(toolTipMessage)) {
            toolTipMessageLeft.setVisibility(View.GONE);
        } else {
            toolTipMessageLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The int size goes through setTextSize(float), so it is read as scaled pixels.
     */
    public void setStrToolTipLeftStyle(int textColor, int dimen) {
        toolTipMessageLeft.setTextColor(textColor);
        toolTipMessageLeft.setTextSize(dimen);
    }

    public String getStrToolTipLeft() {
        return this.toolTipMessageLeft.getText().toString();
    }

    public void setStrToolTip(int toolTipMessageId) {
        this.toolTipMessage.setText(toolTipMessageId);
    }

    public ImageView getCitiToolTipImageView() {
        return toolTipImage;
    }

    public void setHeaderTooltipResID(int headerTooltipResId) {
        try {
            this.headerTooltipResId = headerTooltipResId;
            toolTipImage.setImageResource(headerTooltipResId);
        }catch (Exception ex){

        }
    }
    public TextView getToolTipMessageView() {
        return toolTipMessage;
    }

    public void setGravityEnd() {
        toolTipMessage.setGravity(Gravity.END);
    }

    /**
     * Loads the font family resource with the given context and applies it to the main message; a
     * fontSize of 0 or less keeps the current size, while 14 sets 14sp.
     */
    public void setToolTipForGiro(Context activityContext, int fontFamilyID, int fontSize){
        Typeface mediumTypeface = ResourcesCompat.getFont(activityContext,fontFamilyID);
        toolTipMessage.setTypeface(mediumTypeface);
        if (fontSize > 0){
            toolTipMessage.setTextSize(fontSize);
        }
    }
    /**
     * Same as setToolTipForGiro, but applied to the left message.
     */
    public void setLeftMessageFontSize(Context activityContext, int fontFamilyID, int fontSize){
        Typeface mediumTypeface = ResourcesCompat.getFont(activityContext,fontFamilyID);
        toolTipMessageLeft.setTypeface(mediumTypeface);
        if (fontSize > 0){
            toolTipMessageLeft.setTextSize(fontSize);
        }
    }

}
