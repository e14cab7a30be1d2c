/*
 * Builds a two-state toggle from toggle_button_layout: a container, a ToggleButton and a label
 * whose backgrounds and text colour swap to show on or off. The toggle flag decides what the next
 * setDefaultValue call shows, and every call inverts it, so clicks on the container or the
 * ToggleButton alternate the look. onFinishInflate finds the children, wires both click handlers
 * and applies the initial state once; setDefaultClick sets a look directly instead. The text,
 * colour and size setters store the value and push it to the label.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.R;

public class CitiToggleButton extends RelativeLayout {

    private String buttonText;

    private RelativeLayout relativeLayout;

    private ColorStateList textColor;

    private int textSize;

    private TextView toggleTextView;

    /**
     * True means the next setDefaultValue shows the on state. readAttrs replaces the initial true
     * with defaultToggleSelection, which defaults to false, so instances built from XML start off
     * unless that attribute is true.
     */
    private boolean toggle = true;

    private ToggleButton togglebutton;

    /**
     * Passed to setDefaultValue by onFinishInflate; setDefaultValue ignores its argument, so this
     * value has no effect.
     */
    View view;

    public CitiToggleButton(Context context) {
        super(context);
        initializeViews(context);
        // With toggle still at its initial true, the onFinishInflate call below makes this
        // instance start in the on state.
        onFinishInflate();
    }

    public CitiToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflation so that onFinishInflate uses the XML text and
        // initial state.
        readAttrs(attrs);
        initializeViews(context);
    }

    public CitiToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater mInflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mInflate != null) {
            // A non-null root with no attach flag adds the layout's views as children of this
            // view.
            mInflate.inflate(R.layout.toggle_button_layout, this);
        }
    }

    private void readAttrs(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.CitiToggleButton, 0, 0);
        try {
            buttonText = a.getString(R.styleable.CitiToggleButton_togglebuttonText);
            // A missing attribute means false, and a missing text leaves buttonText null.
            toggle = a.getBoolean(R.styleable.CitiToggleButton_defaultToggleSelection,
                    false);
        }

        finally {
            // recycle in finally releases the TypedArray even when a read throws.
            a.recycle();
        }

    }

    public String getButtonText() {
        return buttonText;
    }

    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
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

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        toggleTextView = (TextView) findViewById(R.id.toogleTextView);
        togglebutton = (ToggleButton) findViewById(R.id.toggleButton);
        relativeLayout = (RelativeLayout) findViewById(R.id.Citi_toggle);
        // Both the container and the ToggleButton send clicks to setDefaultValue, so a click on
        // either one flips the state.
        relativeLayout.setOnClickListener(this::setDefaultValue);
        togglebutton.setOnClickListener(this::setDefaultValue);

        toggleTextView.setText(buttonText);
        toggleTextView.setText(buttonText);
        // Applies the initial look from toggle and inverts it, so the first click shows the
        // opposite state.
        setDefaultValue(view);
    }

    public void setButtonText(String text) {
        this.buttonText = text;
        toggleTextView.setText(text);
    }

    /**
     * The look follows b, but toggle is inverted in both branches, so what the next click shows
     * depends on toggle's earlier value, not on b. For example, with toggle true,
     * setDefaultClick(false) shows off and sets toggle to false, so the next click also shows off.
     */
    public void setDefaultClick(boolean b) {
        if (b) {
            relativeLayout.setBackgroundResource(R.drawable.toggle_true);
            togglebutton.setChecked(true);
            toggle = !toggle;
            togglebutton.setBackgroundResource(R.drawable.someone_ownacc_selected);
            toggleTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.citiWhite));
        } else {
            relativeLayout.setBackgroundResource(R.drawable.toggle_false);
            togglebutton.setChecked(false);
            toggle = !toggle;
            togglebutton.setBackgroundResource(R.drawable.someone_ownaccount_unselected);
            toggleTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.citiGreyMedium));
        }
    }

    public void setDefaultValue(View view) {

        if (toggle) {
            relativeLayout.setBackgroundResource(R.drawable.toggle_true);
            togglebutton.setChecked(true);
            toggle = !toggle;
            togglebutton.setBackgroundResource(R.drawable.someone_ownacc_selected);
            toggleTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.citiWhite));
        } else {
            relativeLayout.setBackgroundResource(R.drawable.toggle_false);
            togglebutton.setChecked(false);
            toggle = !toggle;
            togglebutton.setBackgroundResource(R.drawable.someone_ownaccount_unselected);
            toggleTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.citiGreyMedium));
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // toggleTextView is null until onFinishInflate runs, so the check lets setEnabled be
        // called before then; only the label follows the enabled state.
        if (toggleTextView != null)
            toggleTextView.setEnabled(enabled);
    }

    public void setText(String buttonText) {
        this.buttonText = buttonText;
        toggleTextView.setText(buttonText);
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
        toggleTextView.setTextColor(textColor);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // The size is applied in pixels, not sp.
        toggleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setToggleEnabled(Boolean status) {
        // Only the container's enabled state changes; the ToggleButton's own enabled state stays
        // the same.
        relativeLayout.setEnabled(status);
    }

    public void setToggleListener(CompoundButton.OnCheckedChangeListener l) {

        // CompoundButton also reports changes made through setChecked, so setDefaultValue and
        // setDefaultClick trigger this listener whenever they change the checked state.
        togglebutton.setOnCheckedChangeListener(l);
    }
}
