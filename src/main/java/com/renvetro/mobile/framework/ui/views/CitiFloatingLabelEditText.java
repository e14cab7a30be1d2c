/*
 * A compound text input inflates a layout holding a floating-label TextInputLayout, an edit text,
 * a description, an error line, a right icon or text link and a bottom bar. The constructors read
 * XML attributes before inflating, and onFinishInflate then pushes those values into the views and
 * installs the focus and text listeners. On focus loss the typed text is saved, checked by the
 * optional validator and, when a mask range is set, shown with bullet characters in that range. On
 * focus gain the saved text comes back. setDefaultFocus switches the widget to a second edit text
 * with a note line, and subclasses extend it through the empty hook methods.
 */
package com.renvetro.mobile.framework.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.LineSpacingEditText;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.MaskingRange;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.google.android.material.textfield.TextInputLayout;

/**
 * @description A class for a input edittext control
 */
@SuppressWarnings({"squid:S1192"})
public class CitiFloatingLabelEditText extends LinearLayout {
    // Message shown by showError when the validator fails on focus loss; it comes from the
    // flErrorText attribute or from setFlErrorText.
    String flErrorText;
    // When it comes from the attribute, readAttributes stores it with one leading space. It is
    // shown as the edit text hint only while focused, or at all times in default-focus mode.
    protected String hintText;
    String floatingLabelText;
    String descriptionText;
    String rightActionText;
    private int rightActionIcon;
    // Working copy used only inside enableMasking to build the bulleted display string.
    private String tempMaskedText;
    private int inputType;
    boolean showDescriptionFlag;
    // Text captured at the last focus loss, before masking. Focus gain restores it, and
    // getOriginalText returns it.
    private String unMaksedText;
    // Range of characters replaced by bullets; start is inclusive and end exclusive, as used with
    // substring. A null range turns masking off.
    private MaskingRange maskRange;
    // Set only by setDefaultFocus. It changes how the hint, the note colour and showError behave.
    private boolean isDefaultFocussed = false;
    private LinearLayout focussedLayout;
    private TextView noteText;
    private LinearLayout mMiddleLayout;
    private LinearLayout rootLayout;
    private TextInputLayout textInputLayout;
    private LineSpacingEditText editText;
    private TextView descriptionTextView;
    protected ImageView rightImageView;
    private TextView rightCitiLink;
    private TextView errorTextView;
    private View bottomBar;
    private int maxLength;
    protected CitiEditTextValidator validator;
    // Sentinel meaning "not set", used for inputType, rightActionIcon and maxLength.
    private final int NORESOURCE = -1;

    // This constructor skips readAttributes, so the string fields stay null and maxLength stays 0,
    // which means initViews adds no length filter.
    public CitiFloatingLabelEditText(Context context) {
        super(context);
        inputType = NORESOURCE;
        showDescriptionFlag = false;
        initViews();
    }

    public CitiFloatingLabelEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inputType = NORESOURCE;
        showDescriptionFlag = false;
        readAttributes(context, attributeSet);
        initViews();
    }

    public CitiFloatingLabelEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        inputType = NORESOURCE;
        showDescriptionFlag = false;
        readAttributes(context, attributeSet);
        initViews();
    }

    public CitiFloatingLabelEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inputType = NORESOURCE;
        showDescriptionFlag = false;
        readAttributes(context, attrs);
        initViews();
    }

    // Called from the focus listener that setOnFocusChangeListener installs on the inner edit
    // text. It runs with true on focus gain and false on focus loss.
    private void setEdittextFocus(boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            // Whitespace-only text, such as the single space showError writes, is replaced by its
            // trimmed form. For example, " " becomes "" so the user starts with an empty field.
            if (StringUtils.isNullOrEmpty(editText.getText().toString().trim())) {
                editText.setText(editText.getText().toString().trim());
            }
            // While the mask dots are shown, the display goes back to the full text saved on the
            // last focus loss, so the user edits real characters and not the mask dots.
            if (maskRange != null && maskRange.getStartPosition() >= 0 && unMaksedText != null
                    && editText.getText().toString().indexOf('\u2022') >= 0) {
                editText.setText(unMaksedText);
            }
            // Runs 100 ms later on the view's handler. setHintText then shows the hint only if the
            // edit text still has focus, or if default-focus mode is on.
            postDelayed(() -> {
                setHintText(hintText);
            }, 100);

            // Focus gain hides any error shown at the last focus loss. The enabled bottom bar
            // marks the focused state, and the cleared activated state marks the absence of an
            // error.
            errorTextView.setVisibility(View.GONE);
            bottomBar.setEnabled(true);
            bottomBar.setActivated(false);

            if (isDefaultFocussed) {
                noteText.setTextColor(getResources().getColor(AppResources.color.citiBlue, getContext().getTheme()));
            }
            // The keyboard helper needs an Activity, so a context of any other type skips this
            // call and relies on showSoftInput above.
            if (getContext() instanceof Activity) {
                KeyboardListener.showKeyBoard((Activity) getContext());
            }
        } else {
            // The order matters. The raw text is saved first, so the validator sees real
            // characters and enableMasking has the text to mask. Masking before saving would store
            // bullets as the original text.
            unMaksedText = editText.getText().toString();
            checkValidation();
            enableMasking();
            // When unfocused the hint is cleared, leaving only the floating label, except in
            // default-focus mode where the hint stays visible.
            editText.setHint("");
            if (isDefaultFocussed) {
                noteText.setTextColor(getResources().getColor(AppResources.color.citiGreyMedium, getContext().getTheme()));
                editText.setHint(hintText);
            }
            // A disabled bottom bar marks the unfocused state, and showError also leaves it
            // disabled but activated.
            bottomBar.setEnabled(false);
        }
    }

    // Builds the mask string: one character for every step of the count
    private String stringUtils(char character, int repeatCount) {
        // Each pass appends one character and lowers the count by 1, so a count of 4 gives 4
        // characters and a count of 0 gives none.
        StringBuilder builder = new StringBuilder();
        while (repeatCount > 0) {
            builder.append(character);
            repeatCount -= 1;
        }
        return builder.toString();
    }

    // This only shows an error and never hides one. The error is cleared on the next focus gain or
    // by hideError.
    protected void checkValidation() {
        if (validator != null)
            if (!validator.isValidationSuccess(editText)) {
                showError(flErrorText);
            }
    }

    // The text must be longer than the range end. For "123456789" with range 0 to 5, the first
    // five characters become five bullets, giving "•••••6789". A text of exactly five characters
    // stays unmasked.
    protected void enableMasking() {
        if (maskRange != null)
            if (maskRange.getEndPosition() >= 1 && unMaksedText.length() > maskRange.getEndPosition()) {
                tempMaskedText = unMaksedText;

                // Because the length check above guarantees at least two characters, matches(".")
                // (exactly one character) is false here, so the replacement always runs.
                if (!tempMaskedText.matches(".") && maskRange.getEndPosition() >= 1) {
                    String toBeMasked = tempMaskedText.substring(maskRange.getStartPosition(), maskRange.getEndPosition());
                    tempMaskedText = tempMaskedText.substring(0, maskRange.getStartPosition()) + stringUtils('\u2022', toBeMasked.length()) + tempMaskedText.substring(maskRange.getEndPosition());
                }
                // Setting the text fires the text watcher, which picks the regular font for
                // non-empty text. The subclass hook then receives the masked string.
                editText.setText(tempMaskedText);
                enableMaskingForChild(tempMaskedText);
            }
    }

    // Hook for subclasses; it gets the masked display string after it is set on the edit text.
    protected void enableMaskingForChild(String maskKey) {

    }

    public View getBottomBar() {
        return bottomBar;
    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    public TextView getErrorTextView() {
        return errorTextView;
    }

    public String getFlErrorText() {
        return flErrorText;
    }

    public String getFloatingLabelText() {
        return floatingLabelText;
    }

    public String getHintText() {
        return hintText;
    }

    public MaskingRange getMaskRange() {
        return maskRange;
    }

    public int getMaxLength() {
        return maxLength;
    }

    // Returns the text saved at the last focus loss or passed to setUnMaksedText, not the current
    // display. It stays null before either happens.
    public String getOriginalText() {
        return unMaksedText;
    }

    public int getRightActionIcon() {
        return rightActionIcon;
    }

    public String getRightActionText() {
        return rightActionText;
    }

    public TextView getRightCitiLink() {
        return rightCitiLink;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }

    public LinearLayout getmMiddleLayout() {
        return mMiddleLayout;
    }

    // Unlike a focus gain, this also empties the error text.
    public void hideError() {
        errorTextView.setText("");
        errorTextView.setVisibility(View.GONE);
        bottomBar.setActivated(false);
    }

    // The layout is inflated with attachToRoot false and then added, so its root becomes the
    // single child of this LinearLayout. Every findViewById below searches that tree.
    protected void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.citifloatingedittext, this, false);
        addView(view);
        mMiddleLayout = findViewById(AppResources.ViewIds.middleLayout);
        rootLayout = findViewById(AppResources.ViewIds.rootLayout);
        textInputLayout = findViewById(AppResources.ViewIds.editTextInputLayout);
        editText = findViewById(AppResources.ViewIds.editText);
        descriptionTextView = findViewById(AppResources.ViewIds.descriptionTextView);
        noteText = findViewById(AppResources.ViewIds.noteText);
        focussedLayout = findViewById(AppResources.ViewIds.edit_linear);
        rightImageView = findViewById(AppResources.ViewIds.rightImageView);
        rightCitiLink = findViewById(AppResources.ViewIds.rightCitiLink);
        errorTextView = findViewById(AppResources.ViewIds.errorTextView);
        bottomBar = findViewById(AppResources.ViewIds.bottomBar);
        // maxLength comes from readAttributes, which the constructors call before this method. A
        // value set later through setMaxLength applies the filter to the current edit text.
        if (maxLength > 0)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // The cursor size is given in dp and converted to pixels for the current display density.
        editText.setCursorHeight(DisplayUtils.dpToPx(getContext(), 22));
        editText.setCursorWidth(DisplayUtils.dpToPx(getContext(), 2));

        // With accessibility on, the root layout becomes the focusable click target. A click marks
        // the edit text as not important, sends it a click event and then calls the subclass hook.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            rootLayout.setFocusable(true);
            rootLayout.setClickable(true);
            rootLayout.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
            rootLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            editText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            rightImageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            descriptionTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            rootLayout.setOnClickListener(v1 -> {
                editText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                editText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                onClickActionForTextInputEditText();
            });
        }
        // Under the rule-only check, the label colour, the link padding and a 24dp icon size are
        // applied. requestLayout makes the changed icon size take effect.
        if (AccessibilityManager.getAccessibilityRuleOnlyCheck()){
            textInputLayout.setDefaultHintTextColor(getContext().getResources().getColorStateList(AppResources.color.citiGreyLightest_5C, getContext().getTheme()));
            rightCitiLink.setPadding(DisplayUtils.get8dpMarginSystem(getContext()), DisplayUtils.get8dpMarginSystem(getContext()), DisplayUtils.get8dpMarginSystem(getContext()), DisplayUtils.get8dpMarginSystem(getContext()));
            rightImageView.getLayoutParams().height = DisplayUtils.get24dpMarginSystem(getContext());
            rightImageView.getLayoutParams().width = DisplayUtils.get24dpMarginSystem(getContext());
            rightImageView.requestLayout();
        }
        // Called last, so subclasses can use every view found above.
        initializeViewsForChild();

    }

    protected void initializeViewsForChild() {

    }

    // Subclasses return true to skip the focus-and-keyboard handling in
    // onRequestSendAccessibilityEvent for that event.
    public boolean isNeedRequestSendAccessibilityEvent(AccessibilityEvent event) {
        return false;
    }

    public void isShowDescription(boolean isShowDescription) {
        showDescriptionFlag = isShowDescription;
        if (isShowDescription) {
            if (descriptionTextView != null)
                descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }
    }

    protected void onClickActionForTextInputEditText() {

    }

    // Runs after the view is inflated from XML. From that point, attribute values reach the child
    // views and the internal focus and text listeners are attached.
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setAttributesToView();
        setDefaultlisteners();
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(View child, AccessibilityEvent event) {
        if (editText != null) {
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER ||
                    (event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT) ||
                    (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)) {
                // The announcement joins hint, label and description with only a comma before the
                // description. With hint " Enter", label "Name" and description "Required", it
                // reads " EnterName,Required".
                announceForAccessibility(hintText + floatingLabelText + "," + descriptionText);
            }
            if (!isNeedRequestSendAccessibilityEvent(event)) {
                // A click or focus event moves focus to the edit text, opens the keyboard and puts
                // the caret at the end. The event is still passed on to the parent either way.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED || event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
                    editText.requestFocus();
                    InputMethodManager inputMethodManager2 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager2.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    editText.setSelection(editText.getText().length());
                }
            }
        }
        return super.onRequestSendAccessibilityEvent(child, event);
    }


    // Missing strings become "", and the icon and length default to NORESOURCE. If anything
    // throws, the stack trace is printed, later fields keep their defaults and recycle is not
    // reached.
    protected void readAttributes(Context context, AttributeSet attributeSet) {
        try {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, AppResources.styleable.CitiFloatingLabelEditText, 0, 0);
            hintText = (typedArray.getString(AppResources.styleable.CitiFloatingLabelEditText_hintText) == null) ? "" : " " + typedArray.getString(AppResources.styleable.CitiFloatingLabelEditText_hintText);
            descriptionText = (typedArray.getString(AppResources.styleable.CitiFloatingLabelEditText_descriptionText) == null) ? "" : "" + typedArray.getString(AppResources.styleable.CitiFloatingLabelEditText_descriptionText);
            showDescriptionFlag = typedArray.getBoolean(AppResources.styleable.CitiFloatingLabelEditText_showDescriptionFlag, false);
            floatingLabelText = (typedArray.getString(AppResources.styleable.CitiFloatingLabelEditText_floatingLabelText) == null) ? "" : typedArray.getString(AppResources.styleable.CitiFloatingLabelEditText_floatingLabelText);
            flErrorText = (typedArray.getString(AppResources.styleable.CitiFloatingLabelEditText_flErrorText) == null) ? "" : typedArray.getString(AppResources.styleable.CitiFloatingLabelEditText_flErrorText);
            rightActionText = (typedArray.getString(AppResources.styleable.CitiFloatingLabelEditText_rightActionText) == null) ? "" : typedArray.getString(AppResources.styleable.CitiFloatingLabelEditText_rightActionText);
            rightActionIcon = typedArray.getResourceId(AppResources.styleable.CitiFloatingLabelEditText_rightActionIcon, NORESOURCE);
            maxLength = typedArray.getInt(AppResources.styleable.CitiFloatingLabelEditText_setLength, NORESOURCE);
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The icon takes precedence: when both an icon and link text are set, only the icon is shown
    // and the link text is never applied.
    protected void setAttributesToView() {
        setFlErrorText(flErrorText);
        setFloatingLabelText(floatingLabelText);
        if (descriptionText != null && !descriptionText.isEmpty())
            setDescription(descriptionText);

        if (showDescriptionFlag) {
            isShowDescription(true);
        }
        // The bar starts disabled, matching the unfocused state used by setEdittextFocus.
        if (bottomBar != null) {
            bottomBar.setEnabled(false);
        }
        if (rightActionIcon != NORESOURCE) {
            setRightActionIcon(rightActionIcon);
            if (rightImageView != null)
                rightImageView.setVisibility(View.VISIBLE);
            if (rightCitiLink != null)
                rightCitiLink.setVisibility(View.GONE);
        } else if (rightActionText != null && !rightActionText.isEmpty()) {
            setRightActionText(rightActionText);
            if (rightImageView != null)
                rightImageView.setVisibility(View.GONE);
            if (rightCitiLink != null)
                rightCitiLink.setVisibility(View.VISIBLE);
        }
    }

    // Hides the floating-label layout and points editText at the second edit text, so every later
    // call acts on it. Hint, length filter, cursor and listeners are applied again because they
    // were set on the first one. A listener passed to setOnFocusChangeListener earlier is not
    // carried over, since setDefaultlisteners passes null.
    public void setDefaultFocus() {
        isDefaultFocussed = true;
        textInputLayout.setVisibility(View.GONE);
        focussedLayout.setVisibility(View.VISIBLE);
        noteText.setVisibility(View.VISIBLE);
        editText = findViewById(AppResources.ViewIds.editText1);
        if (hintText != null)
            editText.setHint(hintText);

        if (maxLength > 0)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        editText.setCursorHeight(DisplayUtils.dpToPx(getContext(), 22));
        editText.setCursorWidth(DisplayUtils.dpToPx(getContext(), 2));
        setDefaultlisteners();
    }

    /**
     * @param message set note text message
     */
    public void setDefaultFocusedText(String message) {
        if (message != null)
            noteText.setText(message);
    }

    // Installs only the internal focus and text handling, with no caller listener chained after
    // it.
    protected void setDefaultlisteners() {
        setOnFocusChangeListener(null);
    }

    // With accessibility on, the description also becomes the content description, and an
    // accessibility-focus event is sent so the new text is announced.
    public void setDescription(String description) {
        descriptionText = description;
        descriptionTextView.setText(description);
        if (AccessibilityManager.getAccessibilityEnabled()) {
            descriptionTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            descriptionTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            descriptionTextView.setContentDescription(description);
        }
    }

    public void setEditText(LineSpacingEditText editText) {
        this.editText = editText;
    }

    public void setEditTextContentDesc(String contentDescription) {
        if (AccessibilityManager.getAccessibilityEnabled()) {
            if (contentDescription != null)
                editText.setContentDescription(contentDescription);
        }
    }

    public void setEditTextParentContentDesc(String contentDescription) {
        if (AccessibilityManager.getAccessibilityEnabled()) {
            if (contentDescription != null)
                rootLayout.setContentDescription(contentDescription);
        }
    }

    // Only the text changes here; showError makes the error line visible.
    public void setFlErrorText(String text) {
        flErrorText = text;
        if (errorTextView != null) {
            errorTextView.setText(flErrorText);
            if (AccessibilityManager.getAccessibilityEnabled())
                errorTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    public void setFloatingLabelText(String label) {
        floatingLabelText = label;
        if (textInputLayout != null)
            textInputLayout.setHint(floatingLabelText);
    }
    // Applies only under the rule-only check. A colour of 0 is ignored.
    public void setHintColor(int color){
        if (AccessibilityManager.getAccessibilityRuleOnlyCheck()){
            if (color != 0)
                textInputLayout.setDefaultHintTextColor(getContext().getResources().getColorStateList(color, getContext().getTheme()));
        }
    }

    // Stores the hint and shows it only while the edit text has focus. Default-focus mode
    // overrides this and always shows it.
    public void setHintText(String text) {
        hintText = text;
        if (editText.hasFocus())
            editText.setHint(hintText);
        else
            editText.setHint("");
        if (isDefaultFocussed) {
            editText.setHint(hintText);
        }
    }

    // The given type is combined by bitwise OR with the visible-password variation and the
    // no-suggestions flag, so those two flags are always present.
    public void setInputType(int inputType) {
        this.inputType = inputType;
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | inputType);
    }

    // Controls both the copy-paste option on the inner edit text and long-press, which opens the
    // selection menu.
    public void setIsCopyPasteAllowed(boolean isCopyPasteAllowed) {
        if (editText != null) {
            editText.setCopyPasteOptionAllowed(isCopyPasteAllowed);
            editText.setLongClickable(isCopyPasteAllowed);
        }
    }

    // Takes effect at the next focus loss, when enableMasking runs.
    public void setMaskRange(MaskingRange maskRange) {
        this.maskRange = maskRange;
    }

    public void setMaxLength(int maxLength) {
        // This stores the value and applies the filter to the current edit text. See initViews
        // and setDefaultFocus for where the filter is also built.
        this.maxLength = maxLength;
        if (editText != null && maxLength > 0)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setNoBottomBorderLine() {
        bottomBar.setBackgroundColor(getResources().getColor(AppResources.color.transparent, getContext().getTheme()));
    }

    // Attaches to the inner edit text, not to this layout. Internal focus handling runs first,
    // then the caret moves to the end, then the caller's listener runs. Each call replaces the
    // focus listener but adds one more text watcher.
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        if (editText != null) {
            editText.setOnFocusChangeListener((view, hasFocus) -> {
                setEdittextFocus(hasFocus);
                editText.setSelection(editText.getText().length());
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(view, hasFocus);
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field uses the light font, and any text switches to the regular
                    // font.
                    if (StringUtils.isNullOrEmpty(s.toString())) {
                        editText.setTypeface(ResourcesCompat.getFont(getContext(), AppResources.font.interstatelight));
                    } else {
                        editText.setTypeface(ResourcesCompat.getFont(getContext(), AppResources.font.interstateregular));
                    }
                }
            });
        }
    }

    // Only the image resource is set; setAttributesToView decides whether the icon or the link is
    // visible.
    public void setRightActionIcon(int rightActionIcon) {
        this.rightActionIcon = rightActionIcon;
        rightImageView.setImageResource(rightActionIcon);
    }

    public void setRightActionIconOnClickListener(OnClickListener onClickListener) {
        if (rightImageView != null)
            rightImageView.setOnClickListener(onClickListener);
    }

    public void setRightActionLinkOnClickListener(OnClickListener onClickListener) {
        if (rightCitiLink != null)
            rightCitiLink.setOnClickListener(onClickListener);
    }

    public void setRightActionText(String rightActionText) {
        this.rightActionText = rightActionText;
        if (rightCitiLink != null)
            rightCitiLink.setText(this.rightActionText);
    }


    public void setRightCitiLink(TextView rightCitiLink) {
        this.rightCitiLink = rightCitiLink;
    }

    public void setRightImageView(ImageView rightImageView) {
        this.rightImageView = rightImageView;
    }

    public void setRootLayout(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    // Replaces the text that the next focus gain restores when bullets are showing.
    public void setUnMaksedText(String unMaksedText) {
        this.unMaksedText = unMaksedText;
    }

    public void setValidation(CitiEditTextValidator validator) {
        this.validator = validator;
    }

    // An empty field gets a single space, or stays empty in default-focus mode. The next focus
    // gain trims that space away. The error line is then shown and the bar set to its error state.
    public void showError(String errorText) {
        if (StringUtils.isNullOrEmpty(editText.getText().toString())) {
            if (editText != null) {
                editText.setText(" ");
                if (isDefaultFocussed) {
                    editText.setText("");
                }
            }
        }

        setFlErrorText(errorText);
        errorTextView.setVisibility(View.VISIBLE);
        if (AccessibilityManager.getAccessibilityEnabled()) {
            errorTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            errorTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        // Disabled plus activated is the error state; a focus gain returns it to enabled and not
        // activated.
        bottomBar.setEnabled(false);
        bottomBar.setActivated(true);
    }

    // Returning false on focus loss makes checkValidation show the stored error message.
    public interface CitiEditTextValidator {
        boolean isValidationSuccess(AppCompatEditText editText);
    }
}
