/*
 * A FrameLayout wrapper takes the CitiAppCompatEditText declared as its first XML child, moves it
 * into an inflated floating-label layout, and drives the label position, highlight colors, error
 * line and enabled state from focus and text changes. The constructors only read styled attributes
 * into fields. onFinishInflate then builds the child views and replays those fields through the
 * setters, so the setters that touch child views need initViews to have run first. The focus and
 * text listeners call setHasFocus, activate and deactivate, which share the activated, hasFocus
 * and onError flags. Outside listeners are stored and called from the internal ones rather than
 * replacing them.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.validators.DateValidator;

import java.lang.reflect.Field;

/**
 * Customizable text field, which handles setting the colors on focus changes.
 * <p>
 * It can be disabled, and in that case it will not respond to gestures.
 */

public class CitiEditText extends FrameLayout {

    protected Space labelSpace, labelSpaceBelow;
    protected RelativeLayout bottomPart, inputLayout, upperPanel;
    protected ViewGroup editTextLayout;
    protected View bottomLine, panel;
    protected AppCompatImageButton endIconImageButton;
    protected AppCompatTextView endTextButton;
    protected AppCompatTextView floatingLabel, helperLabel;
    protected CitiAppCompatEditText editText;
    /**
     * labelTopMargin starts at -1 and is replaced in initViews by the inflated label's top margin,
     * which activate subtracts when lifting the label.
     */
    protected int primaryColor, secondaryColor, labelColor = -1, errorTextColor, labelTopMargin = -1;
    protected String labelText, errorText, endText;
    /**
     * Computed per instance in initDefaultColor; setHighlightColor compares incoming colors
     * against it exactly to decide whether to dim the end icon.
     */
    public int DEFAULT_DISABLED_TEXT_COLOR;
    protected int endIconResourceId;
    protected boolean enabled, hasFocus;
    /**
     * Milliseconds passed to every ViewCompat animation in activate and deactivate.
     */
    protected int ANIMATION_DURATION = 100;

    /**
     * Set by setErrorText and cleared by clearError; setEnabled and setHasFocus read it to decide
     * whether the helper label and error text come back.
     */
    protected boolean onError = false;
    /**
     * True once the label has been raised; the text watcher and panel click check it so activation
     * is not repeated, and deactivate resets it.
     */
    protected boolean activated = false;
    /**
     * The outside listeners; each is null until set and is only called from the matching internal
     * listener.
     */
    private View.OnFocusChangeListener focusChangeListener;
    private TextWatcher textChangeListener;
    private View.OnClickListener endIconClickListener;
    private View.OnClickListener endButtonClickListener;
    /**
     * Obtained in init and used to show the keyboard on a panel click and hide it in deactivate.
     */
    protected InputMethodManager inputMethodManager;

    public CitiEditText(Context context) {
        super(context);

        // Only init runs here, so no styled attributes are read for views created from code.
        init();
    }

    public CitiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
        handleAttributes(context, attrs);
    }

    public CitiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
        handleAttributes(context, attrs);
    }

    /**
     * Missing strings become "" so the later isEmpty checks have a value, and colors fall back to
     * the library color resources; any exception is printed and the fields keep what they held.
     */
    protected void handleAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.styleable.CitiEditText);

            // getString is called twice per attribute: once for the null test, once for the value.
            labelText = typedArray.getString(AppResources.styleable.CitiEditText_labelText) == null ? "" : typedArray.getString(AppResources.styleable.CitiEditText_labelText);
            errorText = typedArray.getString(AppResources.styleable.CitiEditText_errorText) == null ? "" : typedArray.getString(AppResources.styleable.CitiEditText_errorText);
            endText = typedArray.getString(AppResources.styleable.CitiEditText_endText) == null ? "" : typedArray.getString(AppResources.styleable.CitiEditText_endText);

            errorTextColor = typedArray.getInt(AppResources.styleable.CitiEditText_errorTextColor,
                    ContextCompat.getColor(getContext(), AppResources.color.citi_edittext_error));
            primaryColor = typedArray.getColor(AppResources.styleable.CitiEditText_primaryColor,
                    ContextCompat.getColor(getContext(), AppResources.color.citi_blue_primary_btn_color));
            secondaryColor = typedArray.getColor(AppResources.styleable.CitiEditText_secondaryColor,
                    ContextCompat.getColor(getContext(), AppResources.color.citi_blue_secondary_btn_inactive_txt_color));
            enabled = typedArray.getBoolean(AppResources.styleable.CitiEditText_enabled, true);
            endIconResourceId = typedArray.getResourceId(AppResources.styleable.CitiEditText_endIcon, 0);
            hasFocus = typedArray.getBoolean(AppResources.styleable.CitiEditText_hasFocus, false);

            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before handleAttributes in every constructor, so the disabled color exists before any
     * setter compares against it.
     */
    protected void init() {
        initDefaultColor();

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Replaces the alpha rather than scaling it; factor should be in 0..1. Example: 0xFF336699
     * with factor 0.5 gives round(127.5) = 128, so the result is 0x80336699.
     */
    protected static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(factor * 255);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Both theme attributes default to 0 when absent, so a theme without disabledAlpha yields a
     * fully transparent disabled color; getColor on a color state list returns its default color.
     */
    protected void initDefaultColor() {
        Context context = getContext();
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(new int[]{
                android.R.attr.disabledAlpha
        });
        float disabledAlpha = ta.getFloat(0, 0);

        ta = theme.obtainStyledAttributes(new int[]{
                android.R.attr.textColorTertiary
        });

        int textColor = ta.getColor(0, 0);
        DEFAULT_DISABLED_TEXT_COLOR = adjustAlpha(textColor, disabledAlpha);

        ta.recycle();
    }

    /**
     * XML children are attached by this point, which is when findEditTextChild can see the
     * declared edit text.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
        triggerSetters();
    }

    /**
     * Order matters: setEnabled(false) calls setHasFocus(false), and setErrorText runs last so its
     * error color on the bottom line overrides the highlight color the earlier setters painted
     * there.
     */
    private void triggerSetters() {
        setLabelText(labelText);
        setErrorTextColor(errorTextColor);
        setPrimaryColor(primaryColor);
        setSecondaryColor(secondaryColor);
        setEnabled(enabled);
        setEndIcon(endIconResourceId);
        setHasFocus(hasFocus);
        setErrorText(errorText);
    }

    /**
     * A view can have only one parent, so the edit text is removed from this frame before being
     * added to the inflated input layout; the layout is inflated without attaching and then added
     * as a child.
     */
    private void initViews() {
        editText = findEditTextChild();
        if (editText == null) return;

        final CitiEditText outer = this;

        addView(LayoutInflater.from(getContext()).inflate(AppResources.layout.floating_label_layout, this, false));
        removeView(editText);
        // A transparent background leaves the inflated bottomLine as the only underline drawn.
        editText.setBackgroundColor(0);

        inputLayout = findViewById(AppResources.ViewIds.text_field_boxes_input_layout);
        inputLayout.addView(editText);
        // The input area starts invisible; activate fades it to full alpha when the label rises.
        inputLayout.setAlpha(0);
        panel = findViewById(AppResources.ViewIds.text_field_boxes_panel);
        floatingLabel = findViewById(AppResources.ViewIds.text_field_boxes_label);

        // A top-left pivot makes the 0.75 scale in activate shrink the label toward its start
        // corner instead of its center.
        floatingLabel.setPivotX(0);
        floatingLabel.setPivotY(0);
        labelSpace = findViewById(AppResources.ViewIds.text_field_boxes_label_space);
        labelSpaceBelow = findViewById(AppResources.ViewIds.text_field_boxes_label_space_below);
        bottomLine = findViewById(AppResources.ViewIds.bg_bottom_line);
        upperPanel = findViewById(AppResources.ViewIds.text_field_boxes_upper_panel);
        bottomPart = findViewById(AppResources.ViewIds.text_field_boxes_bottom);
        labelColor = floatingLabel.getCurrentTextColor();
        endTextButton = findViewById(AppResources.ViewIds.text_field_boxes_clear_button);
        endIconImageButton = findViewById(AppResources.ViewIds.text_field_boxes_end_icon_button);
        helperLabel = findViewById(AppResources.ViewIds.text_field_boxes_helper);
        editTextLayout = findViewById(AppResources.ViewIds.text_field_boxes_editTextLayout);
        // The cast assumes the inflated label sits in a RelativeLayout.
        labelTopMargin = ((RelativeLayout.LayoutParams) floatingLabel.getLayoutParams()).topMargin;

        // A tap on the panel raises the label, focuses the field, asks for the keyboard, then
        // fires this wrapper's own click listener through performClick.
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isActivated()) {
                    activate(true);
                }
                setHasFocus(true);
                CitiEditText.this.inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                outer.performClick();
            }
        });
        // The outside focus listener runs first, then setHasFocus mirrors the new state onto
        // label, colors and error.
        editText.setDefaultOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
                if (hasFocus) {
                    setHasFocus(true);
                } else {
                    setHasFocus(false);
                }
            }
        });

        // Each callback is passed to the outside watcher, and afterTextChanged also keeps the
        // label state in step with the text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) {
                    textChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }
                // Text arriving in an inactive field raises the label with animation, for example
                // after setText from code.
                if (!activated && !s.toString().isEmpty()) {
                    activate(true);
                }
                // Emptying the text while unfocused lowers the label again; with focus it stays
                // raised.
                if (activated == true && s.toString().isEmpty() && !hasFocus) {
                    deactivate();
                }
                // Runs on every change; validateDate itself returns early unless the field is
                // enabled and has a mask.
                validateDate();
            }
        });

        endIconImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endIconClickListener != null) endIconClickListener.onClick(v);
            }
        });
        endTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endButtonClickListener != null) endButtonClickListener.onClick(v);
            }
        });

        // Pre-filled text or a true hasFocus attribute raises the label without animation so it is
        // already in place on first draw.
        if (!editText.getText().toString().isEmpty() || this.hasFocus) {
            activate(false);
        }

        // The end text is applied here, not in triggerSetters, so an empty value hides the button
        // before the first layout.
        setEndText(this.endText);
    }

    /**
     * Only the first child is examined; any other type there yields null and initViews stops
     * early.
     */
    protected CitiAppCompatEditText findEditTextChild() {
        if (getChildCount() > 0 && getChildAt(0) instanceof CitiAppCompatEditText) {
            return (CitiAppCompatEditText) getChildAt(0);
        } else {
            return null;
        }
    }

    // Tints the cursor drawables through reflection on TextView internals; failures are ignored.
    protected static void setCursorDrawableColor(EditText editText, int color) {
        try {
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(editText);
            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);
            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            // The editor field is set to a two-element array, each a separate copy of the cursor
            // resource tinted with SRC_IN so only its shape is kept and its color replaced.
            Drawable[] drawables = new Drawable[2];
            drawables[0] = ContextCompat.getDrawable(editText.getContext(), mCursorDrawableRes);
            drawables[1] = ContextCompat.getDrawable(editText.getContext(), mCursorDrawableRes);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            fCursorDrawable.set(editor, drawables);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The flag is stored before any other step, so the setHasFocus(false) call in the disabled
     * branch skips its secondary-color highlight and the disabled color set at the end wins. In
     * that branch a stored error is re-shown by setHasFocus and then hidden again by the helper
     * line below. Enabling always paints the secondary color, even if the field currently has
     * focus.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        if (enabled == true) {
            editText.setEnabled(true);
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            helperLabel.setVisibility(onError ? VISIBLE : INVISIBLE);
            bottomLine.setVisibility(VISIBLE);
            panel.setEnabled(true);
            endIconImageButton.setEnabled(true);
            endIconImageButton.setClickable(true);
            setHighlightColor(secondaryColor);
        } else {
            setHasFocus(false);
            editText.setEnabled(false);
            editText.setFocusableInTouchMode(false);
            editText.setFocusable(false);
            endIconImageButton.setClickable(false);
            endIconImageButton.setEnabled(false);
            helperLabel.setVisibility(INVISIBLE);
            bottomLine.setVisibility(INVISIBLE);
            panel.setEnabled(false);
            setHighlightColor(DEFAULT_DISABLED_TEXT_COLOR);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isOnError() {
        return onError;
    }

    public boolean getHasFocus() {
        return hasFocus;
    }

    /**
     * Focusing raises the label, moves focus and hides the helper even while on error; unfocusing
     * calls deactivate, paints the secondary color, then restores any error text and error line
     * color. When requestFocus actually moves focus, the edit text's listener calls back here with
     * true once more, and the second requestFocus finds focus already present. With text present,
     * deactivate leaves the label raised and the edit text focused but still clears activated.
     */
    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;

        if (hasFocus) {
            activate(true);
            editText.requestFocus();
            if (enabled) setHighlightColor(primaryColor);

            helperLabel.setVisibility(INVISIBLE);
        } else {
            deactivate();
            if (enabled) setHighlightColor(secondaryColor);
            if (onError) {
                setErrorText(errorText);
            }
        }
    }

    public String getLabelText() {
        return labelText;
    }

    /**
     * An empty label hides the label and its space and shows the space below instead, so the input
     * keeps some top padding.
     */
    public void setLabelText(String labelText) {
        this.labelText = labelText;
        floatingLabel.setText(labelText);
        if (labelText.isEmpty()) {
            floatingLabel.setVisibility(GONE);
            labelSpace.setVisibility(GONE);
            labelSpaceBelow.setVisibility(VISIBLE);
        } else {
            floatingLabel.setVisibility(VISIBLE);
            labelSpace.setVisibility(VISIBLE);
            labelSpaceBelow.setVisibility(GONE);
        }
    }

    public String getErrorText() {
        return errorText;
    }

    /**
     * Sets the error text. If empty, we clear the error on the view. Be mindful not to trigger
     * setErrorText with an empty string at runtime in code. To clear the error, use clearError explicitly.
     */
    public void setErrorText(String errorText) {
        if (TextUtils.isEmpty(errorText)) {
            clearError();
            return;
        }

        // The text is stored so setHasFocus and validateDate can re-show it, and the bottom line
        // takes the error color until the next setHighlightColor call.
        onError = true;
        this.errorText = errorText;
        helperLabel.setVisibility(VISIBLE);
        helperLabel.setText(this.errorText);
        bottomLine.setBackgroundColor(errorTextColor);
    }

    /**
     * Clears any error set on this view.
     */
    public void clearError() {
        onError = false;
        helperLabel.setText(this.errorText);
        helperLabel.setVisibility(INVISIBLE);
    }

    public int getErrorTextColor() {
        return errorTextColor;
    }

    /**
     * Only the helper text color changes now; the bottom line picks up the new color on the next
     * setErrorText.
     */
    public void setErrorTextColor(int errorTextColor) {
        this.errorTextColor = errorTextColor;

        helperLabel.setTextColor(errorTextColor);
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    /**
     * Applied immediately only while focused; otherwise it waits for the next setHasFocus(true).
     */
    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        if (hasFocus) setHighlightColor(this.primaryColor);
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    /**
     * Applied immediately only while unfocused, the state in which setHasFocus paints it.
     */
    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
        if (!hasFocus) setHighlightColor(this.secondaryColor);
    }

    public View getBottomLine() {
        return bottomLine;
    }

    public View getPanel() {
        return panel;
    }

    public AppCompatTextView getFloatingLabel() {
        return floatingLabel;
    }

    /**
     * Returns the current text as a String, or "" before initViews has found an edit text.
     */
    public String getEditText() {
        return editText != null ? editText.getText().toString() : "";
    }

    public AppCompatImageButton getEndIconImageButton() {
        return endIconImageButton;
    }

    public AppCompatTextView getEndTextButton() {
        return endTextButton;
    }

    public String getEndText() {
        return endText;
    }

    public AppCompatTextView getHelperLabel() {
        return helperLabel;
    }

    public int getEndIconResourceId() {
        return endIconResourceId;
    }

    @Override
    public boolean isActivated() {
        return this.activated;
    }

    /**
     * Paints the label, the cursor and the bottom line with one color, and dims the end icon to
     * 0.35 alpha only when the color equals DEFAULT_DISABLED_TEXT_COLOR exactly.
     */
    protected void setHighlightColor(int color) {
        floatingLabel.setTextColor(color);
        setCursorDrawableColor(editText, color);
        if (color == DEFAULT_DISABLED_TEXT_COLOR) {
            endIconImageButton.setAlpha(0.35f);
        } else {
            endIconImageButton.setAlpha(1f);
        }
        bottomLine.setBackgroundColor(color);
    }

    /**
     * An empty, inactive field is first reset to the resting label pose so the animation starts
     * from full size. The raised offset is -labelTopMargin plus floating_label_margin_top; with a
     * 24 px margin and an 8 px dimension the label moves up 16 px at 75% scale.
     */
    protected void activate(boolean animated) {
        editText.setAlpha(1f);
        if (editText.getText().toString().isEmpty() && !isActivated()) {
            inputLayout.setAlpha(0f);
            floatingLabel.setScaleX(1f);
            floatingLabel.setScaleY(1f);
            floatingLabel.setTranslationY(0f);
        }
        if (animated) {
            // ViewCompat animations start on their own; no start call is needed.
            ViewCompat.animate(inputLayout).alpha(1f).setDuration(ANIMATION_DURATION);
            ViewCompat.animate(floatingLabel)
                    .scaleX(0.75f)
                    .scaleY(0.75f)
                    .translationY(-labelTopMargin + getContext().getResources().getDimensionPixelOffset(AppResources.dimen.floating_label_margin_top))
                    .setDuration(ANIMATION_DURATION);
        } else {
            inputLayout.setAlpha(1f);
            floatingLabel.setScaleX(0.75f);
            floatingLabel.setScaleY(0.75f);
            floatingLabel.setTranslationY(-labelTopMargin + getContext().getResources().getDimensionPixelOffset(AppResources.dimen.floating_label_margin_top));
        }
        // Set right away, before any animation finishes, so repeated calls see the field as
        // active.
        this.activated = true;
    }

    /**
     * Only an empty field is visually collapsed: the edit text is hidden and the label animates
     * back to full size at rest, while a field with text keeps its raised label. activated becomes
     * false in both cases.
     */
    protected void deactivate() {
        if (editText.getText().toString().isEmpty()) {
            editText.setAlpha(0f);
            ViewCompat.animate(floatingLabel).alpha(1f).scaleX(1f).scaleY(1f).translationY(0f).setDuration(ANIMATION_DURATION);

            if (editText.hasFocus()) {
                // The keyboard is hidden before clearFocus; clearFocus makes the focus listener
                // call setHasFocus(false) again, and that nested deactivate finds focus already
                // gone and stops.
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                editText.clearFocus();
            }
        }
        this.activated = false;
    }

    /**
     * Sets the text for the button at the end of the input.
     */
    public void setEndText(String endText) {
        this.endText = endText;
        endTextButton.setText(this.endText);
        // Null or empty text hides the button with GONE so it takes no space.
        int visibility = TextUtils.isEmpty(this.endText) ? View.GONE : View.VISIBLE;
        endTextButton.setVisibility(visibility);
    }

    /**
     * Changes only visibility; the button's text and endText stay as they are.
     */
    protected void showEndTextButton(boolean show) {
        if (show) {
            endTextButton.setVisibility(VISIBLE);
        } else {
            endTextButton.setVisibility(GONE);
        }
    }

    /**
     * Set the resource ID for the end icon image button. If it's equal to zero, remove the icon.
     */
    public void setEndIcon(int resourceID) {
        // The id is stored even when it is 0; removeEndIcon then hides the button.
        this.endIconResourceId = resourceID;
        if (resourceID != 0) {
            endIconImageButton.setImageResource(resourceID);
            endIconImageButton.setVisibility(VISIBLE);
        } else {
            removeEndIcon();
        }
    }

    public void setEndIcon(Drawable drawable) {
        // removeEndIcon resets endIconResourceId to 0 because a drawable has no id; visibility is
        // then set back to VISIBLE.
        removeEndIcon();
        endIconImageButton.setImageDrawable(drawable);
        endIconImageButton.setVisibility(VISIBLE);
    }

    /**
     * Removes the end icon.
     */
    public void removeEndIcon() {
        this.endIconResourceId = 0;
        endIconImageButton.setVisibility(GONE);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // Only an exact width is handled: the inner layouts are forced to MATCH_PARENT and the
        // RelativeLayout rules are rearranged for whichever end controls are shown.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            inputLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            upperPanel.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            editTextLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

            // With the icon visible, the end text sits before the icon, the icon is pinned to the
            // parent's right or end edge, and the input stops at the icon. Otherwise the end text
            // is pinned to that edge and the input stops at it. addRule with 0 clears the RIGHT_OF
            // and END_OF rules.
            if (endIconImageButton.getVisibility() == View.VISIBLE) {
                ((RelativeLayout.LayoutParams) endTextButton.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
                ((RelativeLayout.LayoutParams) endTextButton.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, AppResources.ViewIds.text_field_boxes_end_icon_button);
                ((RelativeLayout.LayoutParams) endTextButton.getLayoutParams()).addRule(RelativeLayout.END_OF, 0);
                ((RelativeLayout.LayoutParams) endTextButton.getLayoutParams()).addRule(RelativeLayout.START_OF, AppResources.ViewIds.text_field_boxes_end_icon_button);

                ((RelativeLayout.LayoutParams) endIconImageButton.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
                ((RelativeLayout.LayoutParams) endIconImageButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ((RelativeLayout.LayoutParams) endIconImageButton.getLayoutParams()).addRule(RelativeLayout.END_OF, 0);
                ((RelativeLayout.LayoutParams) endIconImageButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);

                ((RelativeLayout.LayoutParams) inputLayout.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, AppResources.ViewIds.text_field_boxes_end_icon_button);
            } else {
                ((RelativeLayout.LayoutParams) endTextButton.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
                ((RelativeLayout.LayoutParams) endTextButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ((RelativeLayout.LayoutParams) endTextButton.getLayoutParams()).addRule(RelativeLayout.END_OF, 0);
                ((RelativeLayout.LayoutParams) endTextButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);

                ((RelativeLayout.LayoutParams) inputLayout.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, AppResources.ViewIds.text_field_boxes_clear_button);
            }
        }
    }

    /**
     * Only one outside watcher is kept; a later call replaces it, and null stops forwarding.
     */
    public void setCitiTextChangeListener(TextWatcher textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    /**
     * Only one outside focus listener is kept; a later call replaces it, and null stops
     * forwarding.
     */
    public void setCitiFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setCitiEndIconClickListener(View.OnClickListener endIconClickListener) {
        this.endIconClickListener = endIconClickListener;
    }

    public void setCitiEndButtonClickListener(View.OnClickListener endButtonClickListener) {
        this.endButtonClickListener = endButtonClickListener;
    }

    /**
     * Validates date fields if mask has been set.
     */
    public void validateDate() {
        if (!this.enabled) return;
        if (!editText.hasMask()) return;

        String value = editText.getText().toString();
        clearError();

        if (!TextUtils.isEmpty(value)) {
            DateValidator validator = new DateValidator();
            if (!validator.validate(value)) {
                setErrorText(errorText);
            }
        }
    }

    /**
     * Sets visibility directly and leaves endIconResourceId unchanged.
     */
    public void SetEndIconVisibility(int visibility) {
        this.endIconImageButton.setVisibility(visibility);
    }
}
