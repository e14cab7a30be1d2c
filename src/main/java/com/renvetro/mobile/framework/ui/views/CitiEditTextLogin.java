/*
 * A login text field built as a FrameLayout. The constructors read theme colors, the input method
 * service and any XML attributes into fields. onFinishInflate then inflates the inner layout,
 * looks up the panel, the input, the end-text button, the helper label and its bottom container,
 * pushes the stored values onto them and attaches listeners. Those listeners keep the text field
 * in step with the input, switch the activated flag as text appears or empties, hide the error on
 * focus and pass each event on to the client listeners held in fields. Child references exist only
 * after onFinishInflate, and every setter that touches a child depends on it.
 */
package com.renvetro.mobile.framework.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.framework.ui.AppResources;

public class CitiEditTextLogin extends FrameLayout {
    protected AppCompatEditText editText;
    protected View panel;
    protected InputMethodManager inputMethodManager;
    protected boolean isInputTypePassword;
    /**
     * Set by setErrorText when it is given a message and cleared by clearError; it does not follow
     * whether the helper label is visible.
     */
    protected boolean onError = false;
    /**
     * Backs the overridden isActivated, so View.setActivated does not change what isActivated
     * returns; only activate and deactivate write it.
     */
    protected boolean activated = false;
    protected int imeOptions;
    protected int hintTextColor, primaryColor, secondaryColor;
    protected String hintText, endText, errorText;
    protected int edittextfont;
    protected AppCompatTextView helperLabel;
    protected AppCompatTextView endTextButton;
    protected int errorTextColor, errorBackgroundColor;
    protected int maxLines;
    protected String text;
    /**
     * Pixel sizes that onMeasure applies to the panel height and to the helper label's minimum
     * height.
     */
    protected int editTextHeight, errorTextHeight;

    protected RelativeLayout bottomPart;
    private View.OnClickListener endTextButtonClickListener;
    private View.OnFocusChangeListener focusChangeListener;
    private TextWatcher textChangeListener;
    /**
     * Theme tertiary text color with the theme's disabled alpha, computed per instance in
     * initDefaultColor and used for the hint while the input has focus.
     */
    public int DEFAULT_DISABLED_TEXT_COLOR;

    /**
     * Code-only constructor: no XML attributes are read, so strings stay null and colors and sizes
     * stay zero until a setter is called.
     */
    public CitiEditTextLogin(Context context) {
        super(context);
        init();
    }

    /**
     * Replaces the alpha of color with factor scaled to 0..255 and keeps its RGB; factor 0.5 gives
     * round(127.5) = 128, and factor 0 gives a fully transparent color.
     */
    protected static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(255F * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Returns the client watcher registered on the given instance, or null when none is set.
     */
    static TextWatcher getTextChangeListener(CitiEditTextLogin citiTwistEditText) {
        return citiTwistEditText.textChangeListener;
    }

    private void initViews() {
        try {
            // Inflate the held view
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated without attaching and then added, so the layout root becomes a child of
            // this view after any children declared in XML; the lookups below search that whole
            // tree.
            View view = inflater.inflate(AppResources.layout.login_edit_text_layout, this, false);
            this.addView(view);

            panel = findViewById(AppResources.ViewIds.loginToolBar);
            bottomPart = (RelativeLayout) findViewById(AppResources.ViewIds.text_field_boxes_bottom);
            editText = (AppCompatEditText) findViewById(AppResources.ViewIds.text_field_boxes_input);
            // Long-press is off by default; setIsCopyPasteAllowed can turn it back on.
            editText.setLongClickable(false);
            endTextButton = (AppCompatTextView) findViewById(AppResources.ViewIds.text_field_boxes_clear_button);
            helperLabel = (AppCompatTextView) findViewById(AppResources.ViewIds.text_field_boxes_helper);

        } catch (NullPointerException e) {
        }
    }

    /**
     * color is a color resource ID, resolved through the edit text's context. The cursor is 6 px
     * wide and twice the text size tall, so 16 px text gives a 32 px cursor. Any Throwable, such
     * as the setter being absent on older platform levels, is ignored and the default cursor
     * stays.
     */
    protected static void setCursorDrawableColor(EditText editText, int color) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ContextCompat.getColor(editText.getContext(), color));
            gradientDrawable.setSize(6, (int) (2f * editText.getTextSize()));
            editText.setTextCursorDrawable(gradientDrawable);
        } catch (Throwable ignored) {
        }
    }

    private void triggerSetListners() {

        // A panel click activates the field if needed, asks the input method to show the keyboard
        // for the input, and then calls performClick so this view's own click listener and
        // accessibility events fire.
        panel.setOnClickListener(v -> {
            // user has clicked the panel
            if (!isActivated()) {
                activate();
            }
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            performClick();
        });

        // Gaining focus hides the error area and reapplies the primary highlight; the hint is
        // switched for both focus states before the client listener is told.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setErrorTextVisibility(false);
                setHighlightColor(primaryColor);
            }
            setHintTextColor(hasFocus);
            if (focusChangeListener != null) {
                focusChangeListener.onFocusChange(v, hasFocus);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The client watcher runs before the activated flag is updated, so it still sees
                // the state from before this edit.
                text = editable.toString();
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(editable);
                }
                // Non-empty text activates and empty text deactivates, so typing the first
                // character or clearing the last one flips the flag once.
                if (!activated && !editable.toString().isEmpty()) {
                    activate();
                }
                if (activated && editable.toString().isEmpty()) {
                    deactivate();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (textChangeListener != null) {
                    textChangeListener.beforeTextChanged(charSequence, i, i1, i2);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(charSequence, i, i1, i2);
                }
            }
        });

        // The client listener is read at click time, so setCitiEndButtonClickListener may be
        // called before or after inflation.
        endTextButton.setOnClickListener(view -> {
            if (endTextButtonClickListener != null) {
                endTextButtonClickListener.onClick(view);
            }
        });
    }

    /**
     * Runs before triggerSetListners, so setText here does not reach the internal watcher: initial
     * XML text neither activates the field nor notifies a client watcher. The error colors are set
     * first so that setErrorText finds the stored background.
     */
    private void triggerSetters() {
        setErrorBackgroundColor(errorBackgroundColor);
        setErrorTextColor(errorTextColor);
        setPrimaryColor(primaryColor);
        setSecondaryColor(secondaryColor);
        setEditTextBackgroundColor(Color.TRANSPARENT);
        setText(text);
        setHintTextLogin(hintText);
        setErrorText(errorText);
        setEndTextLogin(endText);
        // Hides the helper area even when setErrorText above showed an XML error; onError keeps
        // the value setErrorText gave it.
        setErrorTextVisibility(false);

        editText.setMaxLines(maxLines);

        // Password fields mask input through the transformation method and move the top padding up
        // by 3 px. Other fields use the visible-password variation, so characters show as typed.
        // Both branches set the same font.
        if (isInputTypePassword) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setPadding(editText.getLeft(), editText.getPaddingTop() - 3, editText.getPaddingRight(), editText.getPaddingBottom());
            editText.setTypeface(ResourcesCompat.getFont(getContext(), AppResources.font.interstatelight));
            editText.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setTypeface(ResourcesCompat.getFont(getContext(), AppResources.font.interstatelight));
        }
    }

    /**
     * Alpha is 1 in both activate and deactivate, so only the flag differs between them.
     */
    protected void activate() {
        editText.setAlpha(1f);
        activated = true;
    }

    /**
     * Keeps the stored errorText and puts it back on the label, so a later
     * setErrorTextVisibility(true) shows the last message again.
     */
    public void clearError() {
        onError = false;
        helperLabel.setText(errorText);
        setErrorTextVisibility(false);
    }

    protected void deactivate() {
        editText.setAlpha(1f);
        activated = false;
    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    public String getEndText() {
        return endText;
    }

    public AppCompatTextView getEndTextButton() {
        return endTextButton;
    }

    public String getErrorText() {
        return errorText;
    }

    public int getErrorTextColor() {
        return errorTextColor;
    }

    public int getErrorTextHeight() {
        return errorTextHeight;
    }

    public AppCompatTextView getHelperLabel() {
        return helperLabel;
    }

    public String getHintText() {
        return hintText;
    }

    public View getPanel() {
        return panel;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public String getText() {
        return text;
    }

    /**
     * The XML constructors call this after init and before any child exists, so values are only
     * stored here and applied later in triggerSetters. Each string falls back to an empty string
     * when absent; maxLines defaults to 1 and the two heights to 60 and 40 px. If reading throws,
     * the trace is printed and fields not yet read keep their Java defaults.
     */
    protected void handleAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.styleable.CitiEditTextLogin);
            text = a.getString(AppResources.styleable.CitiEditTextLogin_text) == null ? "" : a.getString(AppResources.styleable.CitiEditTextLogin_text);
            hintText = a.getString(AppResources.styleable.CitiEditTextLogin_hintTextLogin) == null ? "" : a.getString(AppResources.styleable.CitiEditTextLogin_hintTextLogin);
            errorText = a.getString(AppResources.styleable.CitiEditTextLogin_errorTextLogin) == null ? "" : a.getString(AppResources.styleable.CitiEditTextLogin_errorTextLogin);
            endText = a.getString(AppResources.styleable.CitiEditTextLogin_endTextLogin) == null ? "" : a.getString(AppResources.styleable.CitiEditTextLogin_endTextLogin);
            // The two error colors are read with getInt and the primary and secondary colors with
            // getColor; each falls back to a color resource.
            errorTextColor = a.getInt(AppResources.styleable.CitiEditTextLogin_errorTextColorLogin, ContextCompat.getColor(getContext(), AppResources.color.citiWhite));
            errorBackgroundColor = a.getInt(AppResources.styleable.CitiEditTextLogin_errorBackgroundColorLogin, ContextCompat.getColor(getContext(), AppResources.color.citi_edittext_error));
            primaryColor = a.getColor(AppResources.styleable.CitiEditTextLogin_primaryColorLogin, ContextCompat.getColor(getContext(), AppResources.color.citi_blue_primary_btn_color));
            secondaryColor = a.getColor(AppResources.styleable.CitiEditTextLogin_secondaryColorLogin, ContextCompat.getColor(getContext(), AppResources.color.citi_blue_secondary_btn_inactive_txt_color));
            isInputTypePassword = a.getBoolean(AppResources.styleable.CitiEditTextLogin_inputTypePasswordLogin, false);
            maxLines = a.getInt(AppResources.styleable.CitiEditTextLogin_maxLinesLogin, 1);

            editTextHeight = a.getDimensionPixelSize(AppResources.styleable.CitiEditTextLogin_ediTextHeightLogin, 60);
            errorTextHeight = a.getDimensionPixelSize(AppResources.styleable.CitiEditTextLogin_errorFieldHeightLogin, 40);


            a.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void init() {
        //default values
        initDefaultColor();
        inputMethodManager = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @SuppressLint("ResourceType")
    protected void initDefaultColor() {
        Resources.Theme theme = getContext().getTheme();

        // Missing theme attributes give 0. A disabledAlpha of 0 makes the color fully transparent,
        // while 0.5 gives alpha 128 on the tertiary color's RGB.
        TypedArray disabledTypedArray = theme.obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
        float disabledAlpha = disabledTypedArray.getFloat(0, 0);

        TypedArray textColorTypedArray = theme.obtainStyledAttributes(new int[]{android.R.attr.textColorTertiary});
        DEFAULT_DISABLED_TEXT_COLOR = adjustAlpha(textColorTypedArray.getColor(0, 0), disabledAlpha);
        textColorTypedArray.recycle();

    }

    @Override
    public boolean isActivated() {
        return activated;
    }

    public boolean isOnError() {
        return onError;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // initViews must run first, because the setters and listeners below dereference the child
        // references it sets.
        initViews();
        triggerSetters();
        triggerSetListners();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Sizes are applied only when the width is EXACTLY, and only after super.onMeasure, so the
        // measure that just ran did not use the new values.
        if (widthMode == MeasureSpec.EXACTLY) {
            panel.getLayoutParams().height = editTextHeight;
            helperLabel.setMinHeight(errorTextHeight);
        }
    }

    /**
     * The three listener setters only store the listener. The internal listeners read these fields
     * on each event, so replacing or clearing one takes effect on the next event.
     */
    public void setCitiEndButtonClickListener(View.OnClickListener endTextButtonClickListener) {
        this.endTextButtonClickListener = endTextButtonClickListener;
    }

    public void setCitiFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setCitiTextChangeListener(TextWatcher textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setEditTextBackgroundColor(int color) {
        editText.setBackgroundColor(color);
    }

    public void setEndTextLogin(String endText) {
        this.endText = endText;
        endTextButton.setText(endText);
        // The end button is hidden for null or empty text and shown otherwise.
        endTextButton.setVisibility(TextUtils.isEmpty(endText) ? GONE : VISIBLE);
    }

    public void setErrorBackgroundColor(int errorBackgroundColor) {
        this.errorBackgroundColor = errorBackgroundColor;
        helperLabel.setBackgroundColor(errorBackgroundColor);
    }

    /**
     * Null or empty text clears the error without replacing the stored message. Any other text is
     * stored, marks the field as on error and is shown with the error background.
     */
    public void setErrorText(String errorText) {

        if (TextUtils.isEmpty(errorText)) {
            clearError();
        } else {
            onError = true;
            this.errorText = errorText;
            setErrorTextVisibility(true);
            helperLabel.setText(this.errorText);
            helperLabel.setBackgroundColor(errorBackgroundColor);
        }


    }

    public void setErrorTextColor(int errorTextColor) {
        this.errorTextColor = errorTextColor;
        helperLabel.setTextColor(errorTextColor);

    }

    /**
     * Only stored; it takes effect on the next onMeasure with an exact width.
     */
    public void setErrorTextHeight(int errorTextHeight) {
        this.errorTextHeight = errorTextHeight;
    }

    /**
     * Toggles the helper label and its bottom container together, so neither keeps space when
     * hidden.
     */
    public void setErrorTextVisibility(boolean visible) {
        helperLabel.setVisibility(visible ? VISIBLE : GONE);
        bottomPart.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFontTextLogin(int edittextfont) {
        this.edittextfont = edittextfont;
        editText.setTypeface(ResourcesCompat.getFont(getContext(), edittextfont));
    }

    /**
     * Empty hook called by setPrimaryColor, setSecondaryColor and on focus gain; a subclass can
     * override it to tint the field.
     */
    protected void setHighlightColor(int color) {
    }

    /**
     * With focus, the hint gets a leading space and the disabled color; without focus, it gets the
     * plain hint and the hint color resource. Both read hintText, so setHintTextLogin changes the
     * text used here.
     */
    public void setHintTextColor(boolean hasFocus) {
        if (hasFocus) {
            editText.setHint(" " + getHintText());
            editText.setHintTextColor(DEFAULT_DISABLED_TEXT_COLOR);
        } else {
            editText.setHint(getHintText());
            editText.setHintTextColor(ContextCompat.getColor(getContext(), AppResources.color.hint_color));
        }
    }

    public void setHintTextLogin(String hintText) {
        this.hintText = hintText;
        editText.setHint(hintText);
    }

    /**
     * Acts only when the input is a CitiMenuDisabledEditText; for any other edit text the call
     * does nothing.
     */
    public void setIsCopyPasteAllowed(boolean allowed) {
        if (editText instanceof CitiMenuDisabledEditText) {
            ((CitiMenuDisabledEditText) editText).setCopyPasteOptionAllowed(allowed);
            editText.setLongClickable(allowed);
        }
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        setHighlightColor(primaryColor);
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
        setHighlightColor(secondaryColor);
    }

    /**
     * Once listeners are attached, this goes through the internal watcher, which may activate or
     * deactivate the field and calls the client watcher.
     */
    public void setText(String text) {
        this.text = text;
        editText.setText(text);
    }

    /**
     * Changes visibility only and ignores endText, unlike setEndTextLogin.
     */
    protected void showEndTextButton(boolean show) {
        if (show) {
            endTextButton.setVisibility(VISIBLE);
        } else {
            endTextButton.setVisibility(GONE);
        }
    }

    /**
     * XML constructor: init comes before handleAttributes, and the child views are built later in
     * onFinishInflate.
     */
    public CitiEditTextLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        handleAttributes(context, attrs);
    }

    public CitiEditTextLogin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        handleAttributes(context, attrs);
    }

}
