/*
 * A bordered text-entry widget for payment forms. It inflates a layout around an inner edit text
 * and manages a floating label, a right-side icon or link, a hint row below the field, an error
 * row and a loading spinner. The constructors read XML attributes into fields. Once inflation
 * finishes, those values are applied to the child views and the default focus handling is
 * installed. Focus drives most behaviour: gaining focus restores the unmasked text and shows the
 * hint, while losing focus saves the raw text, runs the optional validator, masks a configured
 * range with bullets and switches the border. The error and hint rows replace each other, and
 * setLoading locks input while the spinner shows.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.MaskingRange;
import com.google.android.material.textfield.TextInputLayout;

public class CitiBorderPaymentEditText extends LinearLayout {
    /**
     * Sentinel for an unset integer attribute; maxLength and rightActionIcon default to it, and
     * setAttributesToView compares the icon against it.
     */
    private int NORESOURCE = -1;
    private static final int UNDEFINED = 0;

    private int maxLength;
    private String hintText;
    private CitiMenuDisabledEditText editText;
    private TextInputLayout textInputLayout;
    private String floatingLabelText;
    private String flErrorText;
    private String errorLink;
    private int rightActionIcon;
    private String rightActionText;
    private TextView rightCitiLink, errorLinkTextView;
    private ImageView rightImageView;
    private ProgressBar progressWheel;
    private int progressColor;
    private CitiEditTextValidator validator;
    /**
     * Mirrors the last value passed to setLoading and is only read back through isInProgress.
     */
    private boolean inProgress;

    private ImageView errorImageView;
    private TextView errorMsg;

    private ImageView hintImageView;
    private LinearLayout hintll;
    private LinearLayout errorll;
    private LinearLayout rootLayout;

    private String btmHintMsg;
    private TextView hintMsg;
    private MaskingRange maskRange;
    /**
     * Raw text captured on each focus loss, before masking; it is null until the field first loses
     * focus and is what getOriginalText returns.
     */
    private String unMaksedText;
    /**
     * The masked form last written into the field; focus gain compares the current text against it
     * to decide whether to restore the raw text.
     */
    private String tempMaskedText;

    /**
     * Built from code, so no attributes are read, and because onFinishInflate runs only for XML
     * inflation, the label, right action and focus handling stay unset until the caller sets them.
     */
    public CitiBorderPaymentEditText(Context context) {
        super(context);
        initViews();
    }

    public CitiBorderPaymentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initViews, which uses maxLength and progressColor for the
        // length filter and the spinner tint.
        readAttributes(context, attrs);
        initViews();
    }

    public CitiBorderPaymentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiBorderPaymentEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews();
    }

    public void setRightActionText(String rightActionText) {
        this.rightActionText = rightActionText;
        rightCitiLink.setText(rightActionText);
    }

    public void setRightActionLinkOnClickListener(OnClickListener listener) {
        if (null != rightCitiLink) rightCitiLink.setOnClickListener(listener);
    }

    public void setErrorLinkOnClickListener(OnClickListener listener) {
        if (null != errorLinkTextView) errorLinkTextView.setOnClickListener(listener);
    }

    public void setErrorLinkTextView(TextView errorLinkTextView) {
        this.errorLinkTextView = errorLinkTextView;
    }

    public void setRightActionIconOnClickListener(OnClickListener listener) {
        if (null != rightImageView) rightImageView.setOnClickListener(listener);
    }

    /**
     * The hint is shown only while the inner field has focus; otherwise it is cleared so the
     * floating label is the only text, and the stored value is kept for later focus gains.
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
        if (editText.hasFocus()) {
            editText.setHint(this.hintText);
        } else {
            editText.setHint("");
        }
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setRightActionIcon(int rightActionIcon) {
        this.rightActionIcon = rightActionIcon;
        rightImageView.setImageResource(rightActionIcon);
    }

    public void setFloatingLabelText(String floatingLabelText) {
        this.floatingLabelText = floatingLabelText;
        textInputLayout.setHint(floatingLabelText);
    }

    // Builds a run of the given character, repeat characters long
    private String StringUtils(char chr, int repeat) {
        String builtString = "";
        for (int i = 0; i < repeat; i++) {
            // Concatenates in a loop: for '•' and 4 the result is four bullets, and a repeat of 0
            // or less gives an empty string.
            builtString = builtString + chr;
        }

        return builtString;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // The handler goes on the inner edit text, not on this layout, and wraps the caller's
        // listener so the masking, validation and border logic always runs first; a non-null
        // caller listener is then called with the inner view.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // While the field still shows the masked text, focus gain puts the raw text
                // captured at the last focus loss back into the field.
                if (maskRange != null && maskRange.getStartPosition() >= 0 && unMaksedText != null && editText.getText().toString().equals(tempMaskedText)) {
                    editText.setText(unMaksedText);
                }

                Log.d("SetOnFocus", "setOnFocusChangeListener");
                setonfoucseBackgroundResource();

                // Only the error link is hidden on focus gain; the rest of the error row keeps its
                // state.
                errorLinkTextView.setVisibility(GONE);

                // The hint returns 100 ms later through setHintText, which shows it only if the
                // field still has focus at that moment.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    setHintText(hintText);
                    }
                }, 100L);

            } else {
                // Captured before masking replaces the field's content, so getOriginalText and the
                // next focus gain see the typed text.
                unMaksedText = editText.getText().toString();
                // Validation runs before masking, so the validator sees the real text.
                checkValidation();
                enableMasking();
                editText.setHint("");

                setBackgroundResource();
            }
            // Runs on both branches because the margins depend on focus and on whether text is
            // present.
            checkSize();
            if (l != null) {
                l.onFocusChange(v, hasFocus);
            }
        });
    }

    /**
     * An empty, unfocused field gets 4 dp above and 8 dp below the label; any other state gets 12
     * dp above and 4 dp below, with a 12 dp left margin in both cases.
     */
    private void checkSize() {
        if (getContext() == null)
            return;
        LayoutParams params2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.weight = 0.97f;
        if (!(editText.getText().length() > 0) && !editText.isFocused()) {
            params2.setMargins(DisplayUtils.get12dpMarginSystem(getContext()), DisplayUtils.get4dpMarginSystem(getContext()), 0, DisplayUtils.get8dpMarginSystem(getContext()));
        } else {
            params2.setMargins(DisplayUtils.get12dpMarginSystem(getContext()), DisplayUtils.get12dpMarginSystem(getContext()), 0, DisplayUtils.get4dpMarginSystem(getContext()));
        }
        textInputLayout.setLayoutParams(params2);
    }

    /**
     * Without a validator nothing changes, so the error row keeps its current state; otherwise a
     * failed check shows the stored error text and a pass hides the error row.
     */
    private void checkValidation() {
        if (validator != null) {
            if (!validator.isValidationSuccess(editText)) {
                showError(flErrorText);
            } else {
                hideError();
            }
        }
    }

    /**
     * Masks only when a range is set, its end is at least 1 and the raw text is longer than the
     * end index; shorter text stays as typed and tempMaskedText keeps its old value. The start
     * index must lie between 0 and the end index for the substring calls to succeed.
     */
    private void enableMasking() {
        if (maskRange != null && maskRange.getEndPosition() >= 1) {
            if (unMaksedText.length() > maskRange.getEndPosition()) {
                tempMaskedText = unMaksedText.toString();
                if (!tempMaskedText.matches(".") && maskRange.getEndPosition() >= 1) {
                    // The end index is exclusive. For a range of 0 to 4 on "123456789", the
                    // substring is "1234", and StringUtils turns it into four bullets.
                    String maskedTextToBeReplaced = tempMaskedText.substring(maskRange.getStartPosition(), maskRange.getEndPosition());
                    // Only the range is replaced and the length stays the same: with start 2 and
                    // end 5, "12345678" becomes "12•••678".
                    tempMaskedText = tempMaskedText.substring(0, maskRange.getStartPosition()) + StringUtils('\u2022', maskedTextToBeReplaced.length()) + tempMaskedText.substring(maskRange.getEndPosition());
                }
                editText.setText(tempMaskedText);
            }
        }
    }

    /**
     * Passing null still installs the wrapping focus handler, just without a caller listener.
     */
    private void setDefaultlisteners() {
        setOnFocusChangeListener(null);
    }

    /**
     * Before each change the hint colour is reset to the payment hint colour; the other two
     * callbacks only log.
     */
    private TextWatcher textChangeListener = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            Log.d("SetOnFocus", "afterTextChanged");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            getEditText().setHintTextColor(ContextCompat.getColor(getContext(), AppResources.color.citiPaymentHint));
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("SetOnFocus", "onTextChanged");
        }
    };

    /**
     * Each string attribute falls back to an empty string when absent, and the hint gets a leading
     * space when present. Any exception is printed, and the remaining fields keep their defaults.
     */
    protected void readAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray attributesArray = context.getTheme().obtainStyledAttributes(attrs, AppResources.styleable.CitiBorderEditText, 0, 0);
            hintText = attributesArray.getString(AppResources.styleable.CitiBorderEditText_cb_hintText) == null ? "" : " " + attributesArray.getString(AppResources.styleable.CitiBorderEditText_cb_hintText);
            floatingLabelText = attributesArray.getString(AppResources.styleable.CitiBorderEditText_cb_floatingLabelText) == null ? "" : attributesArray.getString(AppResources.styleable.CitiBorderEditText_cb_floatingLabelText);
            flErrorText = attributesArray.getString(AppResources.styleable.CitiBorderEditText_cb_errorText) == null ? "" : attributesArray.getString(AppResources.styleable.CitiBorderEditText_cb_errorText);
            // Defaults to -1, which initViews treats as no limit because only positive values add
            // a filter.
            maxLength = attributesArray.getInt(AppResources.styleable.CitiBorderEditText_cb_setLength, NORESOURCE);
            rightActionText = attributesArray.getString(AppResources.styleable.CitiBorderEditText_rightActionLinkText) == null ? "" : attributesArray.getString(AppResources.styleable.CitiBorderEditText_rightActionLinkText);
            rightActionIcon = attributesArray.getResourceId(AppResources.styleable.CitiBorderEditText_rightIcon, -1);
            progressColor = attributesArray.getColor(AppResources.styleable.CitiButton_progressColor, UNDEFINED);
            attributesArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching and then added, so the child lookups below find the views
        // through this layout.
        View view = inflater.inflate(AppResources.layout.citi_border_payment_editext, this, false);
        addView(view);

        rootLayout = findViewById(AppResources.ViewIds.borderLL);
        textInputLayout = findViewById(AppResources.ViewIds.editTextInputLayout);
        editText = findViewById(AppResources.ViewIds.editText);
        editText.addTextChangedListener(textChangeListener);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setLongClickable(false);
        errorLinkTextView = findViewById(AppResources.ViewIds.hrterrorTextView);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        rightImageView = findViewById(AppResources.ViewIds.rightImageView);
        rightCitiLink = findViewById(AppResources.ViewIds.rightCitiLink);
        errorImageView = findViewById(AppResources.ViewIds.errorImageView);
        errorMsg = findViewById(AppResources.ViewIds.errorMsg);
        progressWheel = findViewById(AppResources.ViewIds.component_progress_button_loading);
        hintImageView = findViewById(AppResources.ViewIds.hintImageView);
        hintMsg = findViewById(AppResources.ViewIds.hintMsg);
        hintll = findViewById(AppResources.ViewIds.hintll);
        errorll = findViewById(AppResources.ViewIds.errorll);

        if (maxLength > 0) {
            // Replaces any existing filters on the field with a single length filter.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // A colour of 0 counts as unset, so the spinner keeps its own tint.
        if (progressColor != UNDEFINED) {
            progressWheel.getIndeterminateDrawable().setColorFilter(progressColor, android.graphics.PorterDuff.Mode.SRC_IN);
        }
        checkSize();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after XML inflation, once the constructor has read the attributes; the stored
        // values go into the child views first, then the default focus handler is installed.
        setAttributesToView();
        setDefaultlisteners();
    }

    private void setAttributesToView() {
        setFlErrorText(this.flErrorText);
        setFloatingLabelText(floatingLabelText);
        // An icon takes precedence over link text; when neither is set, both views keep the
        // visibility from the layout.
        if (rightActionIcon != NORESOURCE) {
            setRightActionIcon(rightActionIcon);
            rightImageView.setVisibility(VISIBLE);
            rightCitiLink.setVisibility(GONE);
        } else if (null != rightActionText && !rightActionText.isEmpty()) {
            setRightActionText(rightActionText);
            rightImageView.setVisibility(GONE);
            rightCitiLink.setVisibility(VISIBLE);
        }
    }

    public interface CitiEditTextValidator {
        boolean isValidationSuccess(AppCompatEditText editText);
    }

    public void setValidation(CitiEditTextValidator validator) {
        this.validator = validator;
    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    public void setFlErrorText(String flErrorText) {
        this.flErrorText = flErrorText;
        // The link always gets the generic error string resource here, while the two-argument form
        // sets a custom link text.
        errorLinkTextView.setText(AppResources.string.error_msg);
        errorMsg.setText(flErrorText);
    }

    public void setFlErrorText(String flErrorText, String errorLink) {
        this.flErrorText = flErrorText;
        this.errorLink = errorLink;
        errorLinkTextView.setText(errorLink);
        errorMsg.setText(flErrorText);
    }


    public void hideError() {
        // This empties the shown error text but keeps the stored text, which checkValidation
        // shows when validation fails.
        errorMsg.setText("");
        errorll.setVisibility(GONE);
        errorLinkTextView.setVisibility(GONE);
        errorMsg.setVisibility(GONE);
        errorImageView.setVisibility(GONE);
    }

    public void showHint(String btmHintMsg) {
        this.btmHintMsg = btmHintMsg;
        hintll.setVisibility(VISIBLE);
        hintImageView.setVisibility(VISIBLE);
        hintMsg.setVisibility(VISIBLE);
        hintMsg.setText(this.btmHintMsg);
    }

    public void showHint(String btmHintMsg, boolean showImage) {
        this.btmHintMsg = btmHintMsg;
        hintll.setVisibility(VISIBLE);
        hintImageView.setVisibility(showImage ? VISIBLE : GONE);
        hintMsg.setVisibility(VISIBLE);
        hintMsg.setText(this.btmHintMsg);
    }

    public void hiddeHint() {
        hintll.setVisibility(GONE);
        hintImageView.setVisibility(GONE);
        hintMsg.setVisibility(GONE);
        hintMsg.setText("");
    }

    /**
     * Showing an error first hides the hint row, since both sit below the field. Unlike the
     * two-argument form, this one leaves the error link's visibility as it was.
     */
    public void showError(String errorMsg) {
        hiddeHint();
        setFlErrorText(errorMsg);
        errorll.setVisibility(VISIBLE);
        errorImageView.setVisibility(VISIBLE);
        this.errorMsg.setVisibility(VISIBLE);
        setErrorBackgroundResource();
    }

    public void showError(String errorMsg, String errorLinkMsg) {
        hiddeHint();
        setFlErrorText(errorMsg, errorLinkMsg);
        errorll.setVisibility(VISIBLE);
        // An empty link text hides the link instead of showing a blank one.
        if (!errorLinkMsg.isEmpty()) {
            errorLinkTextView.setVisibility(VISIBLE);
        } else {
            errorLinkTextView.setVisibility(GONE);
        }

        errorImageView.setVisibility(VISIBLE);
        this.errorMsg.setVisibility(VISIBLE);
        setErrorBackgroundResource();
    }
    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * While loading, each interactive part becomes unclickable, the text turns white, the cursor
     * hides and the activated state is set on this view and the root layout; passing false
     * reverses each step.
     */
    public void setLoading(boolean loading) {
        editText.setClickable(!loading);
        textInputLayout.setClickable(!loading);
        textInputLayout.setFocusable(!loading);
        rightImageView.setClickable(!loading);
        rightCitiLink.setClickable(!loading);

        //Change the Color of Text
        getEditText().setTextColor(ContextCompat.getColor(getContext(), loading ?
                AppResources.color.citiWhite : AppResources.color.citiGreyDark));
        // Disable the Cursor
        getEditText().setCursorVisible(!loading);
        inProgress = loading;
        setActivated(loading);
        setClickable(!loading);
        if (null != rootLayout) {
            rootLayout.setActivated(loading);
        }
        progressWheel.setVisibility(loading ? VISIBLE : GONE);
    }

    public String getRightActionText() {
        return rightActionText;
    }

    public int getRightActionIcon() {
        return rightActionIcon;
    }

    public String getBtmHintMsg() {
        return btmHintMsg;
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

    public void setIsCopyPasteAllowed(boolean copyPasteAllowed) {
        if (editText != null) {
            editText.setCopyPasteOptionAllowed(copyPasteAllowed);
            editText.setLongClickable(copyPasteAllowed);
        }
    }

    public void setBtmHintMsg(String btmHintMsg) {
        this.btmHintMsg = btmHintMsg;
    }

    public void setTextInputLayoutHintTextColor(int hintTextColor) {
        textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(hintTextColor));
    }

    public void setErrorBackgroundResource() {
        rootLayout.setBackgroundResource(AppResources.drawable.edittext_error_border_payment);
    }

    /**
     * Normal border with its hint appearance, applied on focus loss; the focused variant below is
     * applied on focus gain and the error variant above by showError.
     */
    public void setBackgroundResource() {
        rootLayout.setBackgroundResource(AppResources.drawable.editext_payment_normal_border);
        textInputLayout.setHintTextAppearance(AppResources.style.CitiBorderPayment_HintAppearenceTextChange);

    }

    public void setonfoucseBackgroundResource() {
        rootLayout.setBackgroundResource(AppResources.drawable.editext_payment_normal_enabled_border);
        textInputLayout.setHintTextAppearance(AppResources.style.CitiBorderPayment_HintAppearenceTextChangeBefore);

    }

    /**
     * Returns the text saved at the last focus loss, not the field's current content, and null
     * before the first focus loss.
     */
    public String getOriginalText() {
        return unMaksedText;
    }

    /**
     * Only swaps the reference that the other methods use; the view hierarchy and the listeners
     * added in initViews stay with the inflated field.
     */
    public void setEditText(CitiMenuDisabledEditText editText) {
        this.editText = editText;
    }

    public TextView getErrorLinkTextView() {
        return errorLinkTextView;
    }

    /**
     * Takes effect at the next focus loss; text that is already masked is not changed.
     */
    public void setMaskRange(MaskingRange maskRange) {
        this.maskRange = maskRange;
    }
}
