/*
 * Wraps a label TextView, inflated from selection_button_layout into this layout, as a toggleable
 * selection button. The XML constructors read text, a selection-style flag, and text colour and
 * size from two styleable sets before inflating. onFinishInflate then pushes those values onto the
 * label, picks its selector background and starts it unselected. Selection lives on the label:
 * setSelected keeps its selected state and an Integer tag of 0 or 1 in step. The click wrapper
 * installed by setOnClickListener reads that tag to toggle the state before calling the caller's
 * listener.
 */
package com.renvetro.mobile.framework.ui.views;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

public class CitiSelectionButton extends RelativeLayout {
    /**
     * Default for textSize; 0 means no size was given, so the label keeps its layout size.
     */
    private static final int UNDEFINED = 0;

    private String buttonText;
    private ColorStateList textColor;
    private int textSize;
    private TextView textTV;
    private boolean selection;

    /**
     * Reads no attributes, so the text is null and the size and colour stay unset; onFinishInflate
     * is called here because no inflater calls it for a view built in code, and textTV would
     * otherwise stay null.
     */
    public CitiSelectionButton(Context context) {
        super(context, null, AppResources.style.citiselectionButton);
        initializeViews(context);
        onFinishInflate();

    }

    public CitiSelectionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflating so that onFinishInflate, called by the framework
        // after XML inflation, finds them set.
        readAttrs(attrs);
        initializeViews(context);
    }

    public CitiSelectionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttrs(attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null)
            inflater.inflate(
                    AppResources.layout.selection_button_layout,
                    this);

    }

    private void readAttrs(AttributeSet attrs) {
        TypedArray a = getContext().getTheme()
                .obtainStyledAttributes(attrs,
                        AppResources.styleable.CitiSelectionButton, 0,
                        0);
        // Both typed arrays are recycled in finally blocks, even if a read throws.
        try {
            buttonText = a.getString(AppResources.styleable.CitiSelectionButton_sb_text);
            selection = a.getBoolean(AppResources.styleable.CitiSelectionButton_sb_enable_selection,false);

        } finally {
            a.recycle();
        }
        TypedArray b = getContext().getTheme().obtainStyledAttributes(attrs, AppResources.styleable.CitiButton, 0, 0);
        try {
            textColor = b.getColorStateList(AppResources.styleable.CitiButton_progressTextColor);
            // Pixel size, or UNDEFINED when the attribute is absent.
            textSize = b.getDimensionPixelSize(AppResources.styleable.CitiButton_progressTextSize, UNDEFINED);
        } finally {
            b.recycle();
        }
    }

    public String getText() {
        return buttonText;
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textTV = (TextView) findViewById(
                AppResources.ViewIds.selectionLabel);

        textTV.setText(buttonText);
        if (textColor!=null)
            textTV.setTextColor(textColor);
        if (textSize != UNDEFINED)
            textTV.setTextSize(COMPLEX_UNIT_PX, textSize);

        setAsCheckedButton(true);
        // With the selection flag, the selector colour list replaces any colour from attributes;
        // without it, only the background changes.
        if (selection) {
            textTV.setTextColor(ContextCompat.getColorStateList(getContext(), AppResources.drawable.citi_selection_text_selector));
            textTV.setBackground(ContextCompat.getDrawable(getContext(), AppResources.drawable.selection_button_selector));
        } else {
            textTV.setBackground(ContextCompat.getDrawable(getContext(), AppResources.drawable.selection_button_deselector));
        }

        // Adds a "Button" role description only when the accessibility manager reports
        // accessibility as on.
        if (AccessibilityManager.getAccessibilityEnabled())
            AccessibilityManager.addAccessInfoRoleDesc(textTV, "Button");
    }

    /**
     * The argument is not read; every call sets tag 0 and clears the label's selected state.
     */
    public void setAsCheckedButton(boolean m) {
        textTV.setTag(0);
        textTV.setSelected(false);
    }

    /**
     * Selection is read from the label, not from this layout.
     */
    @Override
    public boolean isSelected() {
        return textTV.isSelected();
    }

    @Override
    public void setEnabled(boolean en) {
        super.setEnabled(en);
        // textTV is null until inflation finishes, so the guard covers calls made before
        // onFinishInflate.
        if (textTV != null)
            textTV.setEnabled(en);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // The listener goes on the label, so touches must reach it; tag 0 means unselected, so
        // each click flips the state, and l then receives this button rather than the label.
        textTV.setOnClickListener(v -> {
            if (((Integer)textTV.getTag()==0))
                setSelected(true);
            else
                setSelected(false);

            l.onClick(this);
        });
    }

    /**
     * Halves the opacity of the whole button without changing its enabled state.
     */
    public void setOpacity() {
        setAlpha(0.5f);
    }

    /**
     * Overrides without calling super, so only the label's state and tag change; the tag keeps the
     * click toggle in step with programmatic selection.
     */
    @Override
    public void setSelected(boolean select) {
        textTV.setSelected(select);
        if(select) {
            textTV.setTag(1);
        }else{
             textTV.setTag(0);
        }

    }

    public void setText(String text) {
        buttonText = text;
        textTV.setText(text);
        textTV.invalidate();
        invalidate();
    }

    public void setTextColor(ColorStateList color) {
        textColor = color;
        textTV.setTextColor(textColor);
    }

    /**
     * Size is in pixels, matching the attribute read.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textTV.setTextSize(COMPLEX_UNIT_PX, textSize);
    }
}
