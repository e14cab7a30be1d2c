package com.renvetro.mobile.framework.ui.views.buttons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.R;

/**
 * A custom selection button that extends RelativeLayout.
 */

public class CitiRoundedSelectionButton extends RelativeLayout {

    // --------------------------------------------------------
    // PRIVATE STATIC FIELDS DEFINITION
    // --------------------------------------------------------

    private static final int UNDEFINED = 0;

    // --------------------------------------------------------
    // PRIVATE FIELDS DEFINITION
    // --------------------------------------------------------

    private String buttonText;
    private ColorStateList textColor;
    private int textSize;
    private boolean selection;

    private TextView textTV;

    // --------------------------------------------------------
    // CONSTRUCTORS AND INITIALIZERS DEFINITION
    // --------------------------------------------------------

    /**
     * Instantiates a new Citi selection button.
     */
    public CitiRoundedSelectionButton(Context context) {
        // Passes the style resource as the default style. No attributes are read here, so text,
        // color and size keep their defaults.
        super(context, null, R.style.citiroundedselectionButton);
        initializeViews(context);
        // A view built in code does not get onFinishInflate from the framework. It is called here
        // so the label is looked up and set up before any setter uses it.
        onFinishInflate();
    }

    /**
     * Instantiates a new Citi button.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public CitiRoundedSelectionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before onFinishInflate runs, because that method copies these
        // fields onto the label.
        readAttrs(attrs);
        initializeViews(context);
    }

    /**
     * Instantiates a new Citi button.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public CitiRoundedSelectionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttrs(attrs);
        initializeViews(context);
    }

    /**
     * Initialize views.
     *
     * @param context the context
     */
    private void initializeViews(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null)
        {
            inflater.inflate(R.layout.rounded_selection_button_layout, this);
        }
    }

    /**
     * Reads the button attributes.
     *
     * @param attrs AttributeSet
     */
    private void readAttrs(AttributeSet attrs)
    {
        // With both defaults at UNDEFINED (0), values come only from the XML attributes and any
        // style they name.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.CitiSelectionButton, UNDEFINED, UNDEFINED);

        try
        {
            buttonText = typedArray.getString(R.styleable.CitiSelectionButton_sb_text);
            selection = typedArray.getBoolean(R.styleable.CitiSelectionButton_sb_enable_selection, false);
        }
        finally
        {
            // Recycling in finally returns the TypedArray even when a read throws.
            typedArray.recycle();
        }

        TypedArray buttonArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.CitiButton, UNDEFINED, UNDEFINED);

        try
        {
            textColor = buttonArray.getColorStateList(R.styleable.CitiButton_progressTextColor);
            textSize = buttonArray.getDimensionPixelSize(R.styleable.CitiButton_progressTextSize, UNDEFINED);
        }
        finally
        {
            buttonArray.recycle();
        }
    }

    // --------------------------------------------------------
    // VIEW METHODS IMPLEMENTATION
    // --------------------------------------------------------

    /**
     * Gets the View reference of the selection label.
     *
     * @return The View reference of the selection label
     */
    public TextView getSelectionTextView()
    {
        return textTV ;
    }

    /**
     * Returns the button text.
     *
     * @return the button text as a String
     */
    public String getText() {

        return buttonText;
    }

    /**
     * Returns the button text color.
     *
     * @return the button text color as a ColorStateList
     */
    public ColorStateList getTextColor() {

        return textColor;
    }

    /**
     * Returns the button text size.
     *
     * @return the button text size as an int
     */
    public int getTextSize() {
        return textSize;
    }

    /**
     * Whether or not this rounded button is selected.
     *
     * @return True if this rounded button is selected, false otherwise.
     */
    @Override
    public boolean isSelected()
    {
        // Selection state lives on the label, not on this layout.
        return textTV.isSelected() ;
    }

    /**
     * Finalizes the inflation.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        textTV = findViewById(R.id.selectionLabel);
        textTV.setText(buttonText);

        if (textColor != null)
        {
            textTV.setTextColor(textColor);
        }

        // A size of 0 means "not set", so the label keeps the size from its layout. A real 0px
        // size cannot be requested through the attribute.
        if (textSize != UNDEFINED)
        {
            textTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Starts unselected with tag 0, so the first click selects.
        this.setAsCheckedButton(false);

        // When selection is enabled, the selector colors replace any text color applied above.
        if (selection)
        {
            textTV.setTextColor(getResources().getColorStateList(R.drawable.rounded_selection_text_selector));
            textTV.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.rounded_button_selector));
        }
    }

    /**
     * Sets this selection button as checked button or not.
     *
     * @param checked True if the button must be checked, false otherwise.
     */
    public void setAsCheckedButton(boolean checked)
    {
        // The tag must stay an Integer. The click handler casts it to int: 0 means unselected, 1
        // means selected.
        textTV.setTag(UNDEFINED);

        textTV.setSelected(checked);
    }

    /**
     * Sets the enabled state.
     *
     * @param enabled whether or not enabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (textTV != null)
        {
            textTV.setEnabled(enabled);
        }
    }

    /**
     * Sets the on clicked listener.
     *
     * @param listener the listener
     */
    @Override
    public void setOnClickListener(final OnClickListener listener) {

        // The listener is attached to the label, so only clicks on the label fire it. Each click
        // flips the state using the tag. The caller's listener runs after the flip and receives
        // this button, not the label.
        textTV.setOnClickListener(view -> {
            if((int) textTV.getTag() == UNDEFINED)
            {
                setSelected(true);
            }
            else
            {
                setSelected(false);
            }
            if (listener != null)
            {
                listener.onClick(this);
            }
        });
    }

	// --------------------------------------------------------
    // INTERFACE METHODS IMPLEMENTATION
    // --------------------------------------------------------

    /**
     * Sets the opacity for the control.
     */
    public void setOpacity() {
        // Fixed 50% alpha for the whole view. Nothing in this class restores it.
        this.setAlpha(0.5f);
    }

    /**
     * Sets the selected state.
     *
     * @param selected whether or not selected
     */
    @Override
    public void setSelected(boolean selected) {
        // Does not call super. The label's selected state and its tag are kept in step, and
        // isSelected reads from the label.
        textTV.setSelected(selected);

        if (selected)
        {
            textTV.setTag(1);
        }
        else
        {
            textTV.setTag(UNDEFINED);
        }
    }

    /**
     * The first time this control is initialized The Localizable text
     * is cached. With this method the cached text is updated to the new content.
     *
     * @param text the new text
     */
    public void setText(String text) {
        this.buttonText = text;

        textTV.setText(this.buttonText);
        textTV.invalidate();
        invalidate();
    }

    /**
     * Sets the text color.
     *
     * @param textColor the text color
     */
    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;

        textTV.setTextColor(this.textColor);
    }

    /**
     * Sets the text size.
     *
     * @param textSizeInSP the text size in pixels
     */
    public void setTextSize(int textSizeInSP) {
        // The value is used as pixels, whatever the parameter name says.
        this.textSize = textSizeInSP;
        textTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    }
}
