/*
 * Wraps an inflated bordered text-input layout in a LinearLayout and exposes its edit text,
 * floating label, hint and two error views. XML attributes read in the two- and three-argument
 * constructors supply the hint, label, error text and maximum length, and onFinishInflate pushes
 * the label and error text into the views. A text watcher resets the border to the normal drawable
 * on every edit, and showError switches it to the error drawable. With a mask range set, losing
 * focus stores the typed text and replaces the range with bullets, and regaining focus puts the
 * stored text back. That focus handling sits on the inner edit text and is installed only through
 * the overridden setOnFocusChangeListener.
 */
package com.ralvirio.mobile.domain_common.weltetec.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvetro.mobile.framework.ui.utils.MaskingRange;
import com.renvetro.mobile.framework.ui.views.CitiMenuDisabledEditText;
import com.ralvirio.mobile.domain_common.R;
import com.google.android.material.textfield.TextInputLayout;

public class CitiBorderEditText extends LinearLayout {
    private LinearLayout borderLayout;
    private CitiMenuDisabledEditText editText;
    private TextInputLayout inputLayout;
    private TextView errorMessageView;
    private TextView errorTextView;
    private String errorText;
    private String floatingLabelText;
    private String hintText;
    private int maxLength;
    private MaskingRange maskRange;
    private String maskedText;
    /**
     * This is the fallback for the length attribute; initViews adds a length filter only when
     * maxLength is above 0.
     */
    private int defaultLength = -1;
    private String originalText;
    /**
     * Both callbacks reset the normal border, so any edit, including masking's setText, removes an
     * error border set by showError.
     */
    private TextWatcher backgroundWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setBackgroundResource();
        }

        @Override
        public void afterTextChanged(Editable s) {
            setBackgroundResource();
        }
    };

    public CitiBorderEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initViews so maxLength is known when the filter is set up.
        // The one-argument constructor skips them, leaving maxLength 0 and no filter.
        readAttributes(context, attrs);
        initViews();
    }

    public CitiBorderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiBorderEditText(Context context) {
        super(context);
        initViews();
    }

    public void setBackgroundResource() {

        borderLayout.setBackgroundResource(
                R.drawable.editext_normal_borderr);
    }

    public void setErrorBackgroundResource() {
        borderLayout.setBackgroundResource(
                R.drawable.edittext_error_border);
    }





    private void onFocusLostHook() {

    }

    public interface Validator {

    }

    /**
     * Returns length copies of value; a length of 0 or less gives an empty string.
     */
    private String repeatChar(char value, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++)
            sb.append(value);
        return sb.toString();
    }

    // replaces the configured range of the original text with bullet characters
    private void maskText() {
        // Masking needs a range with end position of at least 1 and text strictly longer than that
        // end. Example: "123456789" with range 2..5 becomes "12•••6789", while a text exactly 5
        // long is left unmasked.
        if (maskRange != null && maskRange.getEndPosition() >= 1 && originalText.length() > maskRange.getEndPosition()) {
            maskedText = originalText.toString();
            if (!maskedText.matches(".") && maskRange.getEndPosition() >= 1) {
                String maskeabledSubString = maskedText.substring(maskRange.getStartPosition(), maskRange.getEndPosition());
                maskedText = maskedText.substring(0, maskRange.getStartPosition()) + repeatChar('•', maskeabledSubString.length()) + maskedText.substring(maskRange.getEndPosition());
            }
            // After this the field shows maskedText, which is what onFocusChanged compares against
            // to decide whether to restore the original.
            editText.setText(maskedText);
        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The child is inflated unattached and then added, and the lookups below search this view
        // so they reach inside it.
        View view = inflater.inflate(R.layout.citi_border_editextt, this, false);
        this.addView(view);
        borderLayout = (LinearLayout) this.findViewById(R.id.borderLL);
        inputLayout = (TextInputLayout) this.findViewById(R.id.editTextInputLayout);
        editText = (CitiMenuDisabledEditText) this.findViewById(R.id.editText);
        editText.addTextChangedListener(backgroundWatcher);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setLongClickable(false);
        errorTextView = (TextView) this.findViewById(R.id.hrterrorTextView);
        // Only a flag is set, with no input class; callers choose the class through setInputType.
        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        errorMessageView = (TextView) this.findViewById(R.id.errorMsg);
        if (maxLength > 0) {
            editText.setFilters(
                    new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * The border is left as it is; the next edit or focus gain restores the normal drawable.
     */
    public void clearError() {
        setFlErrorText("");
        errorTextView.setVisibility(View.GONE);
        errorMessageView.setVisibility(View.GONE);

    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    public String getFlErrorText() {
        return errorText;
    }

    public String getFloatingLabelText() {
        return floatingLabelText;
    }

    public String getHintText() {
        return hintText;
    }

    public String getOriginalText() {
        return originalText;
    }

    /**
     * On focus loss the current text becomes originalText before masking, and the caller's
     * listener always runs last, after this view's handling.
     */
    private void onFocusChanged(final View.OnFocusChangeListener onFocusChangeListener, View view, boolean hasFocus) {
        if (hasFocus) {
            // While the field shows the masked text, the unmasked text is put back, so the user
            // edits the real value.
            if (maskRange != null && maskRange.getStartPosition() >= 0 && originalText != null && editText.getText().toString().equals(maskedText)) {
                editText.setText(originalText);
            }
            setBackgroundResource();
            errorTextView.setVisibility(View.GONE);

        } else {
            originalText = editText.getText().toString();
            maskText();
            editText.setHint("");
            onFocusLostHook();
        }

        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    private void restoreLabels() {
        setFlErrorText(errorText);
        setFloatingLabelText(floatingLabelText);
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CitiBorderEditText, 0, 0);
            // A present hint gets a leading space, so "Password" becomes " Password"; absent
            // strings become "".
            hintText = typedArray.getString(R.styleable.CitiBorderEditText_cb_hintText) == null ? "" : " " + typedArray.getString(R.styleable.CitiBorderEditText_cb_hintText);
            floatingLabelText = typedArray.getString(R.styleable.CitiBorderEditText_cb_floatingLabelText) == null ? "" : typedArray.getString(R.styleable.CitiBorderEditText_cb_floatingLabelText);
            errorText = typedArray.getString(R.styleable.CitiBorderEditText_cb_errorText) == null ? "" : typedArray.getString(R.styleable.CitiBorderEditText_cb_errorText);
            // A missing length attribute yields defaultLength, so no filter is added.
            maxLength = typedArray.getInt(R.styleable.CitiBorderEditText_cb_setLength, defaultLength);
            typedArray.recycle();
        } catch (Exception ex) {
            // On failure the stack trace is printed and fields keep their defaults; recycle is
            // skipped in that case.
            ex.printStackTrace();
        }
    }

    /**
     * The error views stay visible until clearError, even after an edit resets the border.
     */
    public void showError(String error) {
        setFlErrorText(error);
        errorTextView.setVisibility(View.VISIBLE);
        errorMessageView.setVisibility(View.VISIBLE);
        setErrorBackgroundResource();

    }

    private void clearFocusListener() {
        this.setOnFocusChangeListener(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // restoreLabels pushes attribute texts into the views, and clearFocusListener goes through
        // the override below, so inflated instances get the masking focus handler with no external
        // listener.
        restoreLabels();
        clearFocusListener();
    }

    public void setEditText(CitiMenuDisabledEditText editText) {
        // Only the reference changes; the new view is not added to the layout and gets no watcher.
        this.editText = editText;
    }

    public void setFlErrorText(String errorText) {
        this.errorText = errorText;
        // errorTextView always shows the fixed string resource, while the given text goes to
        // errorMessageView.
        errorTextView.setText(R.string.error_msg);
        errorMessageView.setText(errorText);
    }

    public void setFloatingLabelText(String floatingLabelText) {
        this.floatingLabelText = floatingLabelText;
        inputLayout.setHint(floatingLabelText);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        // The hint is shown only while the field has focus; otherwise it is stored but cleared
        // from the view.
        if (editText.hasFocus()) {
            editText.setHint(this.hintText);
        } else {
            editText.setHint("");
        }
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setIsCopyPasteAllowed(boolean isAllowed) {
        // One flag controls both the copy/paste option and long-click, so they are enabled or
        // disabled together.
        editText.setCopyPasteOptionAllowed(isAllowed);
        editText.setLongClickable(isAllowed);
    }

    public void setMaskRange(MaskingRange maskRange) {
        this.maskRange = maskRange;
    }

    @Override
    public void setOnFocusChangeListener(final View.OnFocusChangeListener onFocusChangeListener) {
        // The listener goes onto the inner edit text, wrapped so the masking and border logic runs
        // first. Setting a listener directly on getEditText() replaces this wrapper.
        editText.setOnFocusChangeListener((view, hasFocus) -> CitiBorderEditText.this.onFocusChanged(onFocusChangeListener, view, hasFocus));
    }

    public void setValidation(Validator validations) {

    }
}
