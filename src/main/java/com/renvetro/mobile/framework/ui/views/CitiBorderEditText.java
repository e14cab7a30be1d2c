/*
 * Builds a bordered text field by inflating a layout that holds a TextInputLayout, an inner field
 * and two error text views into this LinearLayout, reading hint, label, error text and maximum
 * length from XML attributes first when they are given. On focus loss it saves the typed text and
 * runs an optional validator, which shows the error texts and a red border on failure. It then
 * replaces a configured MaskingRange of the text with bullets. On focus gain it restores the saved
 * text while the bullets are still shown, and each edit resets the border to normal.
 * onFinishInflate applies the label and error text and installs the focus handling, so a field
 * created in code gets that handling only by calling setOnFocusChangeListener.
 */
package com.renvetro.mobile.framework.ui.views;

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

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.utils.MaskingRange;
import com.google.android.material.textfield.TextInputLayout;

public class CitiBorderEditText extends LinearLayout {
    private TextInputLayout textInputLayout;
    private CitiMenuDisabledEditText editText;
    private String hintText;
    private String floatingLabelText;
    private String flErrorText;
    private LinearLayout rootLayout;
    private TextView errorTextView, errorMsg;
    /**
     * Default for maxLength when the cb_setLength attribute is absent; any value of 0 or less
     * leaves the field without a length filter.
     */
    private int NORESOURCE = -1;
    /**
     * Text the user typed, captured on each focus loss before masking; null until the first focus
     * loss, so getOriginalText returns null until then.
     */
    private String unMaksedText;
    /**
     * The bulleted text last written by enableMasking; focus gain compares the shown text with it
     * to decide whether to restore the original.
     */
    private String tempMaskedText;
    private CitiEditTextValidator validator;
    /**
     * Stays 0 with the one-argument constructor, which never reads attributes.
     */
    private int maxLength;

    /**
     * Null turns masking off.
     */
    private MaskingRange maskRange;

    public CitiBorderEditText(Context context) {
        super(context);
        initViews();
    }

    public CitiBorderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initViews because initViews uses maxLength to decide on the
        // length filter.
        readAttributes(context, attrs);
        initViews();
    }

    public CitiBorderEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiBorderEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews();
    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    public String getFlErrorText() {
        return flErrorText;
    }

    public String getFloatingLabelText() {
        return floatingLabelText;
    }

    // Builds the masking string: one character for every position of the given length
    private String StringUtils(char c, int times) {
        StringBuilder strBld = new StringBuilder();
        // A length of 4 gives 4 characters; 0 or a negative length gives none.
        while (times > 0) {
            strBld.append(c);
            times = times - 1;
        }
        return strBld.toString();
    }

    public String getHintText() {
        return hintText;
    }

    /**
     * Returns the text saved at the last focus loss, not what the field shows, which may be
     * bullets.
     */
    public String getOriginalText() {
        return this.unMaksedText;
    }

    /**
     * Every edit, including setText calls made by this class, resets the border to the normal
     * drawable, so an error border lasts only until the text changes; the error texts stay
     * visible.
     */
    private TextWatcher textChangeListener = new TextWatcher() {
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

    /**
     * Hides both error texts and clears the message, but leaves the border drawable unchanged.
     */
    public void hideError() {
        errorMsg.setText("");
        errorTextView.setVisibility(GONE);
        errorMsg.setVisibility(GONE);
    }

    /**
     * Only shows an error on failure; a passing check does not hide an earlier error.
     */
    private void checkValidation() {
        if (validator != null) {
            if (!validator.isValidationSuccess(editText)) {
                showError(flErrorText);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only for views inflated from XML; the views these calls touch already exist because
        // every constructor runs initViews.
        setAttributesToView();
        setDefaultlisteners();
    }

    protected void readAttributes(Context context, AttributeSet attributeSet) {
        try {
            // Any exception is printed and swallowed, leaving the fields at their defaults;
            // recycle is skipped in that case.
            final TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet,
                    AppResources.styleable.CitiBorderEditText, 0, 0);
            // A present hint gets a leading space, so "PIN" becomes " PIN"; a missing one becomes
            // empty.
            hintText = attributes.getString(AppResources.styleable.CitiBorderEditText_cb_hintText) == null
                    ? "" : " " + attributes.getString(AppResources.styleable.CitiBorderEditText_cb_hintText);
            floatingLabelText = attributes.getString(AppResources.styleable.CitiBorderEditText_cb_floatingLabelText
            ) == null ? "" : attributes.getString(AppResources.styleable.CitiBorderEditText_cb_floatingLabelText);
            flErrorText = attributes.getString(AppResources.styleable.CitiBorderEditText_cb_errorText
            ) == null ? "" : attributes.getString(AppResources.styleable.CitiBorderEditText_cb_errorText);
            maxLength = attributes.getInt(AppResources.styleable.CitiBorderEditText_cb_setLength,
                    NORESOURCE);
            attributes.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setAttributesToView() {
        setFlErrorText(flErrorText);
        setFloatingLabelText(floatingLabelText);
    }

    private void setDefaultlisteners() {
        // Goes through the override below, which wires the masking and validation focus handler
        // onto the inner field with no extra callback.
        setOnFocusChangeListener(null);
    }

    public void setBackgroundResource() {
        rootLayout.setBackgroundResource(AppResources.drawable.editext_normal_border);
    }

    /**
     * Only replaces the reference; the given field is not added to this layout and gets none of
     * the listeners initViews attaches.
     */
    public void setEditText(CitiMenuDisabledEditText editText) {

        this.editText = editText;
    }

    public void setErrorBackgroundResource() {
        rootLayout.setBackgroundResource(AppResources.drawable.edittext_error_border);
    }

    /**
     * Sets the fixed heading resource and the given message but does not change visibility;
     * showError does that.
     */
    public void setFlErrorText(String flErrorText) {
        this.flErrorText = flErrorText;
        errorTextView.setText(AppResources.string.error_msg);
        errorMsg.setText(flErrorText);
    }

    public void setFloatingLabelText(String floatingLabelText) {
        this.floatingLabelText = floatingLabelText;
        textInputLayout.setHint(floatingLabelText);
    }

    /**
     * The hint shows only if set while the field has focus; otherwise it is stored and the field's
     * hint cleared, and focus loss clears it again.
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

    public void setMaskRange(MaskingRange mask) {
        this.maskRange = mask;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // The handler goes on the inner field, not on this layout; each call replaces the previous
        // handler, and the given listener runs after the built-in focus handling.
        editText.setOnFocusChangeListener((view, hasFouced) -> {
            if (hasFouced) {
                // Restores the original only when a mask range with a non-negative start is set, an
                // original has been stored and the field still shows the masked text; otherwise the
                // field keeps its shown text.
                if (maskRange != null && maskRange.getStartPosition() >= 0 && unMaksedText != null && editText.getText().toString().equals(tempMaskedText))
                    editText.setText(unMaksedText);
                setBackgroundResource();
                // Only the heading view is hidden on focus gain; errorMsg keeps its visibility
                // until hideError.
                errorTextView.setVisibility(GONE);
            } else {
                unMaksedText = editText.getText().toString();
                // Validation runs before masking, so the validator sees the real text. The setText
                // in enableMasking fires the text watcher, which resets the border, so the error
                // border is put back when this validation showed the error.
                checkValidation();
                enableMasking();
                editText.setHint("");
                if (errorTextView.getVisibility() == VISIBLE)
                    setErrorBackgroundResource();
            }
            if (listener != null) {
                listener.onFocusChange(view, hasFouced);
            }
        });
    }

    // Replaces the configured range of the original text with bullet characters
    private void enableMasking() {
        // Masking needs a range end of at least 1 and text strictly longer than that end; with end
        // 6, a 6-character text is left as typed and tempMaskedText keeps its earlier value.
        if (maskRange != null && maskRange.getEndPosition() >= 1 && unMaksedText.length()>maskRange.getEndPosition()) {
            tempMaskedText = unMaksedText.toString();
            if (!tempMaskedText.matches(".") && maskRange.getEndPosition() >= 1) {
                String toRepl = (String) tempMaskedText.subSequence(maskRange.getStartPosition(), maskRange.getEndPosition());
                // Example: "12345678" with range 2..6 takes "3456" (4 chars) and gives "12••••78";
                // only the range itself is masked, and the original is kept in unMaksedText.
                tempMaskedText = tempMaskedText.substring(0, maskRange.getStartPosition()) + StringUtils((char) 0x2022, toRepl.length()) + tempMaskedText.substring(maskRange.getEndPosition());
            }
            editText.setText(tempMaskedText);
        }
    }

    public void setValidation(CitiEditTextValidator validator) {
        this.validator = validator;
    }

    public void showError(final String errorText) {
        setFlErrorText(errorText);
        errorTextView.setVisibility(VISIBLE);
        errorMsg.setVisibility(VISIBLE);
        setErrorBackgroundResource();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching and then added; the ids below are looked up in this inflated
        // child.
        addView(inflater.inflate(AppResources.layout.citi_border_editext, this, false));
        rootLayout = (LinearLayout) findViewById(AppResources.ViewIds.borderLL);
        textInputLayout = (TextInputLayout) findViewById(AppResources.ViewIds.editTextInputLayout);
        editText = findViewById(AppResources.ViewIds.editText);
        editText.addTextChangedListener(textChangeListener);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setLongClickable(false);
        errorTextView = (TextView) findViewById(AppResources.ViewIds.hrterrorTextView);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        errorMsg = (TextView) findViewById(AppResources.ViewIds.errorMsg);
        // setFilters replaces any filters on the field with just this one; cb_setLength 10 caps
        // input at 10 characters.
        if (maxLength > 0) {
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(maxLength);
            editText.setFilters(fArray);
        }

    }

    /**
     * Called on each focus loss with the inner field; returning false shows the stored error text.
     */
    public interface CitiEditTextValidator {
        boolean isValidationSuccess(AppCompatEditText editText);
    }
}
