/*
 * Provides a text field with two modes chosen by isFloatingLabelEditText: when true, each
 * overridden method defers to CitiFloatingLabelEditText; when false, it inflates its own bordered
 * layout with a label, an inner field, an error label and a right-hand eye icon, and handles
 * focus, validation, errors and accessibility itself. initViews picks the layout from that flag,
 * so the flag must be set before it runs, and setFloatingLabelEditText rebuilds views, attributes
 * and listeners in that order. In bordered mode, focus gain hides the error label and turns the
 * border blue, focus loss runs the validator and shows a red border with the error label on
 * failure, and holding the eye icon shows the password text until release.
 */
package com.renvetro.mobile.framework.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;

public class CitiBorderLabelEditText extends CitiFloatingLabelEditText {

    private LinearLayout rootEditTextLayout;

    /**
     * Chooses the superclass's floating-label layout when true and this class's bordered layout
     * when false; read from XML with false as the default.
     */
    private boolean isFloatingLabelEditText;

    /**
     * Whether the label above the field is shown; defaults to true in XML and is read by
     * initViews, showLabel and hideLabel.
     */
    private boolean isShowLabelOnEditText;

    private CitiMenuDisabledEditText citiMenuDisabledEditText;

    private AppCompatTextView txtLabel;

    private TextView lblErrorMsg;

    /**
     * True between a touch down on the eye icon and the following up or cancel.
     */
    private boolean isRightIconActionDown = false;


    public CitiBorderLabelEditText(Context context) {
        super(context);
    }


    public CitiBorderLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public CitiBorderLabelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CitiBorderLabelEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Does nothing until the bordered layout has been built, as in floating mode.
     */
    private void addFocusChangeListener(View.OnFocusChangeListener listener) {

        if (citiMenuDisabledEditText != null) {
            // Replaces any focus listener on the inner field; the caller's listener runs after the
            // built-in handling.
            citiMenuDisabledEditText.setOnFocusChangeListener((view, hasFouced) -> {

                if (hasFouced) {
                    if (StringUtils.isNullOrEmpty(citiMenuDisabledEditText.getText().toString())) {
                        citiMenuDisabledEditText.setText(citiMenuDisabledEditText.getText().toString().trim());
                    }
                    // Focus gain drops the error label and returns the border to blue; the
                    // keyboard is shown only when the context is an Activity.
                    lblErrorMsg.setVisibility(GONE);
                    setBackgroundBorderColor(ResourcesCompat.getDrawable(getResources(),
                            AppResources.drawable.edit_text_border_color_blue, null));

                    if (getContext() instanceof Activity) {
                        KeyboardListener.showKeyBoard((Activity) getContext());
                    }

                } else {
                    citiMenuDisabledEditText.setHint("");
                    // Validation runs on each focus loss; a failure shows the error label and red
                    // border.
                    checkValidation();
                }
                if (listener != null) {
                    listener.onFocusChange(view, hasFouced);
                }
            });
        }

    }

    private void addTextChangeListener() {

        if (citiMenuDisabledEditText != null) {
            // addTextChangedListener adds rather than replaces, so each setOnFocusChangeListener
            // call in bordered mode adds one more of these watchers.
            citiMenuDisabledEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The light font marks an empty field and the regular font a filled one.
                    if (StringUtils.isNullOrEmpty(s.toString())) {
                        getMenuDisabledEditText().setTypeface(ResourcesCompat.getFont(getContext(), AppResources.font.interstatelight));
                    } else {
                        getMenuDisabledEditText().setTypeface(ResourcesCompat.getFont(getContext(), AppResources.font.interstateregular));
                    }
                }
            });
        }
    }

    public boolean getRightIconState() {
        return isRightIconActionDown;
    }

    public LinearLayout getRootEditTextLayout() {
        return rootEditTextLayout;
    }

    @Override
    protected void checkValidation() {
        // Bordered mode validates the inner field with the shared validator and shows only
        // failures; a passing check does not hide an error.
        if (!isFloatingLabelEditText()) {
            if (validator != null) {
                if (!validator.isValidationSuccess(citiMenuDisabledEditText)) {
                    showError(this.flErrorText);
                }
            }
        } else {
            super.checkValidation();
        }
    }

    public void clearErrorBackground() {
        // Returns without effect until the bordered layout exists; in floating mode nothing
        // changes.
        if (rootEditTextLayout == null) {
            return;
        }
        if (!isFloatingLabelEditText()) {
            rootEditTextLayout.setBackground(ResourcesCompat.getDrawable(getResources(),
                    AppResources.drawable.edit_text_border_color_blue, null));
        }
    }

    @Override
    public AppCompatEditText getEditText() {
        // Callers such as the show-password listener get the field of the active mode.
        if (isFloatingLabelEditText()) {
            return super.getEditText();
        } else {
            return citiMenuDisabledEditText;
        }
    }

    private TextView getMenuDisabledEditText() {
        return citiMenuDisabledEditText;
    }

    @Override
    public void hideError() {
        if (!isFloatingLabelEditText()) {
            // setFlErrorText ignores empty text in bordered mode, so this call leaves the stored
            // error text as it was; hiding is done by the visibility and border changes that
            // follow.
            setFlErrorText("");
            lblErrorMsg.setVisibility(GONE);
            setBackgroundBorderColor(ResourcesCompat.getDrawable(getResources(), AppResources.drawable.edit_text_border_color_blue, null));
        } else {
            super.hideError();
        }
    }

    /**
     * Hides the error label only; a red border, if set, stays.
     */
    public void hideFlError() {
        if (!isFloatingLabelEditText()) {
            lblErrorMsg.setVisibility(GONE);
        }
    }

    /**
     * Acts only while isShowLabelOnEditText is true.
     */
    public void hideLabel() {
        if (isShowLabelOnEditText()) {
            if (txtLabel != null) {
                txtLabel.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void initViews() {
        if (!isFloatingLabelEditText()) {
            // Clears any children built earlier, so switching modes through
            // setFloatingLabelEditText does not stack layouts.
            removeAllViewsInLayout();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            addView(inflater.inflate(AppResources.layout.citi_border_lable_edittext, this, false));
            rootEditTextLayout = findViewById(AppResources.ViewIds.rootEdittextLayout);
            citiMenuDisabledEditText = findViewById(AppResources.ViewIds.editText_create_new_password);
            lblErrorMsg = findViewById(AppResources.ViewIds.lblErrorMsg);
            // rightImageView is a superclass field; setRightActionIcon and
            // setShowPasswordTouchListener rely on this lookup.
            rightImageView = findViewById(AppResources.ViewIds.rightEyeIcon);
            txtLabel = findViewById(AppResources.ViewIds.textBorderEditTextLabel);
            // A null or empty label text becomes empty.
            txtLabel.setText(!TextUtils.isEmpty(floatingLabelText) ? floatingLabelText : "");
            setBackgroundBorderColor(ResourcesCompat.getDrawable(getResources(),
                    AppResources.drawable.edit_text_border_color_blue, null));
            if (isShowLabelOnEditText) {
                showLabel();
            } else {
                txtLabel.setVisibility(GONE);
            }
            // With accessibility on, the whole bordered box is the focusable element and the inner
            // field is left out of the accessibility tree; a click on the box sends a clicked
            // event from the field.
            if(AccessibilityManager.getAccessibilityEnabled()){
                rootEditTextLayout.setFocusable(true);
                rootEditTextLayout.setClickable(true);
                rootEditTextLayout.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
                rootEditTextLayout.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
                citiMenuDisabledEditText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                rootEditTextLayout.setOnClickListener(view -> {
                    citiMenuDisabledEditText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                    citiMenuDisabledEditText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                });

            }
            // This check enlarges the eye icon to 24dp and switches the error colour.
            if (AccessibilityManager.getAccessibilityRuleOnlyCheck()) {
                lblErrorMsg.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.citiflEditErrorAccessibility));
                rightImageView.getLayoutParams().height = DisplayUtils.get24dpMarginSystem(getContext());
                rightImageView.getLayoutParams().width = DisplayUtils.get24dpMarginSystem(getContext());
                rightImageView.requestLayout();
            }

        } else {
            super.initViews();
        }
    }

    public boolean isFloatingLabelEditText() {
        return isFloatingLabelEditText;
    }

    public boolean isShowLabelOnEditText() {
        return isShowLabelOnEditText;
    }

    @Override
    protected void onFinishInflate() {
        // Reapplies attributes and listeners through the mode-aware overrides once inflation
        // finishes.
        super.onFinishInflate();
        setAttributesToView();
        setDefaultlisteners();
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(View host, AccessibilityEvent event) {
        // Only bordered mode reacts: hover and accessibility-focus events close the keyboard,
        // while click and focus events move input focus to the field, request the keyboard and put
        // the cursor after the last character. The event is passed to the superclass in every
        // case.
        if (!isFloatingLabelEditText()) {
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER || event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT || event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                KeyboardListener.forceCloseKeyboard(host);
            }
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED || event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
                citiMenuDisabledEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(citiMenuDisabledEditText, InputMethodManager.SHOW_IMPLICIT);
                citiMenuDisabledEditText.setSelection(citiMenuDisabledEditText.getText().length());
            }
        }
        return super.onRequestSendAccessibilityEvent(host, event);
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attributeSet) {
        // The superclass reads its attributes first and the mode flags come after; on an exception
        // the flags keep their field values and the error is logged.
        super.readAttributes(context, attributeSet);
        try {
            final TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet,
                    AppResources.styleable.CitiBorderLabelEditText, 0, 0);
            isFloatingLabelEditText = attributes.getBoolean(AppResources.styleable.CitiBorderLabelEditText_isFloatingLabelEditText,
                    false);

            isShowLabelOnEditText = attributes.getBoolean(AppResources.styleable.CitiBorderLabelEditText_showLabelOnEditText,
                    true);
            attributes.recycle();
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    protected void setAttributesToView() {

        // Bordered mode applies only the label text; the error text is applied when an error is
        // shown.
        if (isFloatingLabelEditText()) {
            super.setAttributesToView();
        } else {
            setFloatingLabelText(floatingLabelText);
        }
    }

    public void setBackgroundBorderColor(Drawable background) {
        // No-op while the bordered root is absent, as in floating mode.
        if (rootEditTextLayout != null) {
            rootEditTextLayout.setBackground(background);
        }
    }

    @Override
    protected void setDefaultlisteners() {
        if (isFloatingLabelEditText()) {
            super.setDefaultlisteners();
        } else {
            // Installs the bordered focus handler and font watcher with no extra callback.
            setOnFocusChangeListener(null);
        }
    }

    @Override
    public void setFlErrorText(String flErrorText) {
        if (!isFloatingLabelEditText()) {
            // Null or empty text is ignored. Otherwise the text is stored and shown, the border
            // turns red and, with accessibility on, the label takes accessibility focus; the
            // label's visibility is left to showError.
            if (!StringUtils.isNullOrEmpty(flErrorText)) {
                this.flErrorText = flErrorText;
                if (lblErrorMsg != null) {
                    lblErrorMsg.setText(flErrorText);
                }
                setBackgroundBorderColor(ResourcesCompat.getDrawable(getResources(),
                        AppResources.drawable.edit_text_error_border_red, null));
                if (AccessibilityManager.getAccessibilityEnabled()) {
                    if (lblErrorMsg != null) {
                        lblErrorMsg.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                    }
                }
            }
        } else {
            super.setFlErrorText(flErrorText);
        }
    }

    public void setFloatingLabelEditText(boolean floatingLabelEditText) {
        // Switches mode at runtime; initViews runs first because setAttributesToView and
        // setDefaultlisteners use the views it creates.
        this.isFloatingLabelEditText = floatingLabelEditText;
        initViews();
        setAttributesToView();
        setDefaultlisteners();
    }

    @Override
    public void setFloatingLabelText(String floatingLabelText) {
        if (isFloatingLabelEditText()) {
            super.setFloatingLabelText(floatingLabelText);
        } else {
            if (txtLabel != null) {
                txtLabel.setText(floatingLabelText);
            }
        }
    }

    @Override
    public void setHintColor(int color) {
        if (isFloatingLabelEditText()) {
            super.setHintColor(color);
        } else {
            // In bordered mode a color applies only when the accessibility rule check is on and
            // the value is non-zero; it is used as a color resource id, not a color value.
            if(AccessibilityManager.getAccessibilityRuleOnlyCheck() && color != 0){
                citiMenuDisabledEditText.setHintTextColor(ContextCompat.getColorStateList(getContext(),color));
            }
        }
    }

    @Override
    public void setHintText(String hintText) {
        if (isFloatingLabelEditText()) {
            super.setHintText(hintText);
        } else {
            // Bordered mode sets the hint directly, whatever the focus.
            citiMenuDisabledEditText.setHint(hintText);
        }
    }

    @Override
    public void setInputType(int inputType) {
        if (isFloatingLabelEditText()) {
            super.setInputType(inputType);
        } else {
            if (citiMenuDisabledEditText != null) {
                // Both flags are ORed in, so a password variation (0x80) ORed with the
                // visible-password variation (0x90) gives 0x90, and characters are hidden only by
                // a transformation method such as the one the show-password listener sets.
                citiMenuDisabledEditText.setInputType(inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
        }
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        if (isFloatingLabelEditText()) {
            super.setOnFocusChangeListener(listener);
        } else {
            addFocusChangeListener(listener);
            addTextChangeListener();
        }
    }

    public void setRightActionIcon(Drawable rightIcon) {
        // Ignored in floating mode or before the icon view is looked up; a null drawable hides the
        // icon.
        if (rightImageView == null || isFloatingLabelEditText())
            return;
        if (rightIcon != null) {
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageDrawable(rightIcon);

        } else {
            rightImageView.setVisibility(View.GONE);

        }
    }


    /**
     * Only stores the flag; the label's visibility follows it at the next initViews, and showLabel
     * and hideLabel act only while it is true.
     */
    public void setShowLabelOnEditText(boolean showLabelOnEditText) {
        this.isShowLabelOnEditText = showLabelOnEditText;
    }

    /**
     * Both arguments are drawable resource ids: off is shown while the icon is held and the text
     * is plain, d_off after release when password masking returns. rightImageView must already be
     * looked up, as bordered-mode initViews does.
     */
    public void setShowPasswordTouchListener(int d_off, int off) {
        View.OnTouchListener rightEyeClickListener = (view, mouseEvent) -> {
            if (mouseEvent.getAction() == MotionEvent.ACTION_DOWN) {
                getEditText().setTransformationMethod(null);
                setRightActionIcon(ResourcesCompat.getDrawable(getResources(), off, null));
                getEditText().setSelection(getEditText().length());
                isRightIconActionDown = true;
                // Returning true on down keeps the following up or cancel events coming to this
                // listener; other actions return false.
                return true;
            } else if (mouseEvent.getAction() == MotionEvent.ACTION_UP ||
                    mouseEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                getEditText().setTransformationMethod(new PasswordTransformationMethod());
                setRightActionIcon(ResourcesCompat.getDrawable(getResources(), d_off, null));
                getEditText().setSelection(getEditText().length());
                isRightIconActionDown = false;
                return true;
            }
            return false;
        };
        rightImageView.setOnTouchListener(rightEyeClickListener);
    }

    @Override
    public void setValidation(CitiFloatingLabelEditText.CitiEditTextValidator validator) {
        // Stores into the superclass field read by the checkValidation of both modes.
        this.validator = validator;
    }

    @Override
    public void showError(String errorText) {
        if (!isFloatingLabelEditText()) {
            // An empty field is set to empty text, which fires the font watcher; then the error
            // text, label visibility and accessibility focus follow. An empty errorText leaves the
            // earlier stored message in place.
            if (StringUtils.isNullOrEmpty(citiMenuDisabledEditText.getText().toString())) {
                citiMenuDisabledEditText.setText("");
            }
            setFlErrorText(errorText);
            lblErrorMsg.setVisibility(VISIBLE);
            if (AccessibilityManager.getAccessibilityEnabled()) {
                lblErrorMsg.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                lblErrorMsg.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            }

        } else {
            super.showError(errorText);
        }
    }

    public void showLabel() {
        // Acts only while isShowLabelOnEditText is true; the label stays hidden otherwise.
        if (isShowLabelOnEditText()) {
            if (txtLabel != null) {
                txtLabel.setVisibility(VISIBLE);
            }
        }
    }

}
