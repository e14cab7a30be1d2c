/*
 * Builds a composite "more" control. Constructors that receive an AttributeSet read the MoreButton
 * styled attributes into fields, then inflate pager_button_layout as children of this
 * RelativeLayout and keep its dots container. onFinishInflate then finds the clickable container
 * and the label, applies the stored text, color and size, and fills the dots container with dot
 * images. The context-only constructor skips attribute reading, so it builds the view with no
 * text, the layout's color and size, and no dots. The text setters write both the field and the
 * label, so they need onFinishInflate to have run first.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;

public class CitiMoreButton extends RelativeLayout {

    private String buttonText;
    private ColorStateList textColor;
    private int dotCount;
    private Drawable moreBgColor;
    private int textSize;

    private LinearLayout parentLayout;
    private LinearLayout linearLayout;
    private TextView textTV;
    private static final int UNDEFINED = 0x0;
    /**
     * This runs after the superclass constructor returns and before the constructor body, so
     * getContext() is already set. It converts dp to px: 5 dp at density 2.0 gives 10 px.
     */
    float density = getContext().getResources().getDisplayMetrics().density;

    public CitiMoreButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(attrs);
        initializeViews(context);
    }

    public CitiMoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(attrs);
        initializeViews(context);
    }

    public CitiMoreButton(Context context) {
        super(context);
        initializeViews(context);
        onFinishInflate();
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(AppResources.layout.pager_button_layout, this);
        }
        // Only the dots container is looked up here, before onFinishInflate, which is why
        // setMoreBgColor can use it without that method having run.
        linearLayout = findViewById(AppResources.ViewIds.dots_ll);
    }

    private void readAttrs(AttributeSet attrs) {
        // The default style attribute and default style resource are both 0, so only the XML
        // attributes and the theme supply values. Missing entries give null for the text, color
        // and drawable, and 0 for the size and dot count.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                AppResources.styleable.MoreButton,
                0,
                0);
        try {
            buttonText = a.getString(AppResources.styleable.MoreButton_moreButtonText);
            textColor = a.getColorStateList(AppResources.styleable.MoreButton_textColor);
            textSize = a.getDimensionPixelSize(AppResources.styleable.MoreButton_textSize, 0);
            dotCount = a.getInteger(AppResources.styleable.MoreButton_dotsCount, 0);
            moreBgColor = a.getDrawable(AppResources.styleable.MoreButton_moreBgColor);
        } finally {
            // Recycled in finally so the TypedArray is released even if a getter throws.
            a.recycle();
        }
    }

    public String getButtonText() {
        return this.buttonText;
    }

    /**
     * This alias reads the same field as getButtonText, and setText and setButtonText both write
     * that field.
     */
    public String getText() {
        return this.buttonText;
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * textTV and parentLayout are assigned only here, which the framework calls after XML
     * inflation and the context-only constructor calls directly. Setters that use them need
     * this to have run.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        parentLayout = findViewById(AppResources.ViewIds.moreLL);
        textTV = findViewById(AppResources.ViewIds.moreTxtview);
        textTV.setText(buttonText);
        if (textColor != null) {
            textTV.setTextColor(textColor);
        }
        // A size of 0 means unset, so the layout's own text size stays. The stored value is
        // already in pixels, hence COMPLEX_UNIT_PX.
        if (textSize != 0) {
            textTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (dotCount > 0) {
            for (int i = 0; i < dotCount; i++) {
                // The first dot gets no gap; each later dot gets a 5 dp left margin. With 3 dots
                // at density 2.0 the margins are 0, 10 and 10 px.
                int right = i == 0 ? 0 : 5;
                ImageView imageview = new ImageView(getContext());
                imageview.setImageResource(AppResources.drawable.more_dot);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins((int) (right * density), 0, 0, 0);
                imageview.setLayoutParams(params);
                // With more than 5 dots, the container gets a 12 dp height, horizontal centering
                // and 40 px side padding, applied on every pass with the same values.
                if (dotCount > 5) {
                    LinearLayout.LayoutParams lllParams =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    (int) (12 * density));
                    lllParams.gravity = Gravity.CENTER_HORIZONTAL;
                    linearLayout.setPadding(40, 0, 40, 0);
                    linearLayout.setLayoutParams(lllParams);
                }
                linearLayout.addView(imageview);
            }
        }
        if (moreBgColor != null) {
            // Only an attribute-supplied drawable is applied; otherwise the layout's own
            // background stays.
            linearLayout.setBackground(moreBgColor);
        }
    }

    public void setButtonText(String text) {
        this.buttonText = text;
        textTV.setText(buttonText);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // This can run before onFinishInflate assigns textTV; in that case only this view's
        // enabled state changes.
        if (textTV != null) {
            textTV.setEnabled(enabled);
        }
    }

    /**
     * Sets the background of the dots layout.
     */
    public void setMoreBgColor(Drawable drawable) {
        // The drawable is not stored in moreBgColor. The null check covers the case where no
        // inflater was available in initializeViews, so the container was never found.
        if (linearLayout != null) {
            linearLayout.setBackground(drawable);
        }
    }

    /**
     * The listener goes on the inner container found in onFinishInflate, not on this view. Calling
     * this before onFinishInflate throws a NullPointerException.
     */
    public void setMoreButtonClicklistener(OnClickListener listener) {
        parentLayout.setOnClickListener(listener);
    }

    public void setText(String text) {
        this.buttonText = text;
        textTV.setText(buttonText);
    }

    public void setTextColor(ColorStateList color) {
        this.textColor = color;
        textTV.setTextColor(color);
    }

    public void setTextSize(int size) {
        this.textSize = size;
        textTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
