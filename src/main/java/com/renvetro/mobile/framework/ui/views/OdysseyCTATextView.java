/*
 * Shows a call-to-action row made of a title, an optional subtitle and an optional clickable right
 * icon, inflated from a layout into this LinearLayout. Constructors that receive attributes first
 * read the title, subtitle, title color, icon and icon description. onFinishInflate then binds the
 * child views and applies those values. Later setters update the bound views, and content
 * descriptions are set only when the accessibility manager reports that accessibility is enabled.
 * Clicks on the right icon are forwarded to a RightBtnOnClickListener.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

public class OdysseyCTATextView extends LinearLayout {
    public interface RightBtnOnClickListener {
        void onRightClick();
    }

    private Drawable rightIcon;
    private TextView labelView;
    private TextView tertiarySubTitleTxtView;
    private ImageView imageView;
    private String label;
    private String subTitle;
    /**
     * Title color from attributes, black by default. It stays 0 when the one-argument constructor
     * skips readAttrs.
     */
    private int labelColor;
    private String rightIconDesc;
    /**
     * Read at click time by the icon listener from onFinishInflate, so it can be set before or
     * after inflation.
     */
    private RightBtnOnClickListener rightBtnOnClickListener;
    private LinearLayout parentLayout;


    public OdysseyCTATextView(Context context) {
        super(context);
        initializeViews(context);
    }

    public OdysseyCTATextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(attrs);
        initializeViews(context);
    }

    public OdysseyCTATextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Attaches the layout directly to this view; a null inflater leaves the view empty.
            inflater.inflate(R.layout.odyssey_cta_textview, this);
        }
    }


    private void readAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ctaTertiaryBtn, 0, 0);
        try {
            label = ta.getString(R.styleable.ctaTertiaryBtn_cta_ter_title);
            labelColor = ta.getColor(R.styleable.ctaTertiaryBtn_cta__ter_labelTextColor, Color.BLACK);
            rightIcon = ta.getDrawable(R.styleable.ctaTertiaryBtn_cta_ter_rightIcon);
            subTitle = ta.getString(R.styleable.ctaTertiaryBtn_cta_ter_sub_title);
            rightIconDesc = ta.getString(R.styleable.ctaTertiaryBtn_cta_ter_rightIcon_Desc);
        } finally {
            ta.recycle();
        }

    }


    public ImageView getImageView() {
        return imageView;
    }

    public String getTertiarySubTitleText() {
        // Returns null until onFinishInflate has bound the subtitle view; the title getter below
        // follows the same rule.
        return tertiarySubTitleTxtView != null ? tertiarySubTitleTxtView.getText().toString() : null;
    }

    public String getTertiaryTitleText() {
        return labelView != null ? labelView.getText().toString() : null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        labelView = findViewById(R.id.title);
        tertiarySubTitleTxtView = findViewById(R.id.subtitle);
        imageView = findViewById(R.id.right_icon);
        parentLayout = findViewById(R.id.parentLL);
        // An empty or missing title keeps the layout's text, but the color is applied either way.
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        }
        labelView.setTextColor(labelColor);
        if (!TextUtils.isEmpty(subTitle)) {
            tertiarySubTitleTxtView.setVisibility(VISIBLE);
            tertiarySubTitleTxtView.setText(subTitle);
        }
        // Without an icon, the image keeps its layout visibility and gets no click listener.
        if (rightIcon != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(rightIcon);
            if (!TextUtils.isEmpty(rightIconDesc)) {
                // The description is set only while accessibility is reported as enabled.
                if ((rightIconDesc != null) & (AccessibilityManager.getAccessibilityEnabled())) {
                    imageView.setContentDescription(rightIconDesc);
                }
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rightBtnOnClickListener != null)
                        rightBtnOnClickListener.onRightClick();
                }
            });
        }
    }

    /**
     * Sets the icon's description only when accessibility is enabled and the text is not null;
     * otherwise the old description stays.
     */
    public void setBtnDesc(String BtnDesc) {
        if (AccessibilityManager.getAccessibilityEnabled() && (BtnDesc != null)) {
            imageView.setContentDescription(BtnDesc);
        }
    }

    public void setBtnheigt (int sizeInDp) {
        // Example: 48 dp at density 2.0 gives 96.0 px, which is cast to 96. Width is forced to
        // MATCH_PARENT. getLayoutParams must be non-null, so the view needs layout params first.
        Resources r = getResources();
        ViewGroup.LayoutParams params = getLayoutParams();
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                sizeInDp,
                r.getDisplayMetrics()
        );
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) px;
        setLayoutParams(params);
    }

    public void setParentDesc(String parentDesc){
        if(AccessibilityManager.getAccessibilityEnabled() && (parentDesc != null)){
            parentLayout.setContentDescription(parentDesc);
        }
    }



    /**
     * Replaces the icon's click listener with one that calls the given listener directly. Passing
     * null stops callbacks, but the icon still has a click listener.
     */
    public void setRightBtnOnClickListener(final RightBtnOnClickListener rightBtnOnClickListener){
        this.rightBtnOnClickListener = rightBtnOnClickListener;
        imageView.setOnClickListener(view -> {
            if(rightBtnOnClickListener != null){
                rightBtnOnClickListener.onRightClick();
            }
        });
    }

    public void setRightIcon(Drawable rightIcon) {
        // A null drawable changes nothing, and the current icon is not hidden.
        if (rightIcon != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(rightIcon);
        }
    }

    public void setTertiarySubTitleText(String subTitleText) {
        // Empty or null text is ignored, so the subtitle keeps its old text and visibility.
        if (!TextUtils.isEmpty(subTitleText)) {
            tertiarySubTitleTxtView.setVisibility(VISIBLE);
            tertiarySubTitleTxtView.setText(subTitleText);
        }
    }

    /**
     * Follows the same rule as the subtitle: empty input leaves the title unchanged.
     */
    public void setTertiaryTitleText(String titleText) {
        if (!TextUtils.isEmpty(titleText)) {
            labelView.setText(titleText);
        }
    }


}
