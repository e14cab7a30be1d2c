/*
 * Wraps a Material TextInputLayout and a line-spacing edit text in a field with a floating label,
 * an optional right icon or link, an error line and a bottom bar whose enabled and activated
 * states show focus and error. Styled attributes are read first, then the layout is inflated and
 * bound, then the attributes are pushed into the views and the focus and text listeners are
 * attached. The one-argument constructor does those last two steps itself; the others leave them
 * to onFinishInflate. On focus loss the raw text is stored, the validator runs and the masking
 * range hides part of the text. On focus gain the raw text comes back if the masked text is still
 * unchanged.
 */
package com.renvetro.mobile.framework.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.framework.ui.LineSpacingEditText;
import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.MaskingRange;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.google.android.material.textfield.TextInputLayout;

public class OdessyFloatingLabelEditText extends LinearLayout {

    /**
     * Upper bound for the input length filter. It stays at NORESOURCE (-1) when the attribute is
     * absent, and any value of 0 or less adds no filter.
     */
    private int maxLength;
    private String hintText;
    private String floatingLabelText;
    private String flErrorText;
    private String rightActionText;
    private int rightActionIcon;

    private MaskingRange maskRange;
    /**
     * Raw text captured on each focus loss, before masking. It is null until the field has lost
     * focus once, and getOriginalText returns it.
     */
    private String unMaksedText;
    /**
     * Masked copy last written into the edit text. On focus gain the raw text is restored only if
     * the field still holds exactly this string.
     */
    private String tempMaskedText;

    private TextInputLayout textInputLayout;
    private LineSpacingEditText editText;
    private ImageView rightImageView;
    private TextView rightCitiLink;
    private TextView errorTextView;
    private View bottomBar;
    private LinearLayout rootLayout;
    /**
     * Default returned for a missing icon or length attribute. setAttributesToView compares
     * rightActionIcon with it to choose between icon and link.
     */
    private int NORESOURCE = -1;
    private CitiEditTextValidator validator;

    public String getFlErrorText() {
        return flErrorText;
    }

    public String getFloatingLabelText() {
        return floatingLabelText;
    }

    /**
     * Returns the text as it was at the last focus loss, not the current content, so edits made
     * since then are not reflected.
     */
    public String getOriginalText() {
        return unMaksedText;
    }

    public String getHintText() {
        return hintText;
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

    /**
     * Clears only the TextView. The stored flErrorText stays, so checkValidation can show the same
     * message again.
     */
    public void hideError() {
        errorTextView.setText("");
        errorTextView.setVisibility(GONE);
        bottomBar.setActivated(false);
    }

    public void setMaskRange(MaskingRange arg) {
        this.maskRange = arg;
    }

    public interface CitiEditTextValidator {
        boolean isValidationSuccess(AppCompatEditText editText);
    }

    public void setEditText(LineSpacingEditText editText) {
        this.editText = editText;

    }

    /**
     * Changes the message only. Whether the error line is shown or hidden is decided by showError
     * and hideError.
     */
    public void setFlErrorText(String flErrorText) {
        this.flErrorText = flErrorText;
        errorTextView.setText(flErrorText);
    }

    public void setFloatingLabelText(String hint) {
        this.floatingLabelText = hint;
        textInputLayout.setHint(floatingLabelText);
    }

    /**
     * The hint is applied only while the inner field has focus. Otherwise it is cleared, so an
     * unfocused field shows just the floating label.
     */
    public void setHintText(String arg) {
        this.hintText = arg;
        if (editText.hasFocus()) {
            editText.setHint(hintText);
        } else {
            editText.setHint("");
        }
    }

    // Builds the mask: one character for every position of length.
    private String StringUtils(char ch, int length) {
        // A length of 0 returns an empty string.
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < length; i++) {
            sb.append(ch);
        }
        return sb.toString();
    }

    private void checkValidation() {
        // A null validator skips checking. A failed check shows flErrorText, while a passing check
        // leaves any error already shown in place.
        if (validator != null) {
            if (!validator.isValidationSuccess(editText)) {
                showError(flErrorText);
            }


        }
    }

    /**
     * Runs on focus loss, after unMaksedText has captured the raw text. Masks only when a range is
     * set, its end is at least 1 and the text is longer than that end. Only the range itself is
     * masked.
     */
    private void enableMasking() {
        if (maskRange != null) {
            if (maskRange.getEndPosition() >= 1) {
                if (unMaksedText.length() > maskRange.getEndPosition()) {
                    // Example: raw text "123456789" with range 0 to 5 takes characters 0 to 4 as
                    // str and yields "•••••6789". The start index must lie between 0 and the end,
                    // or substring throws.
                    tempMaskedText = unMaksedText.toString();
                    if (!tempMaskedText.matches(".")) {
                        if (maskRange.getEndPosition() >= 1) {
                            String str = tempMaskedText.substring
                                    (maskRange.getStartPosition(), maskRange.getEndPosition());
                            tempMaskedText = tempMaskedText.substring(0, maskRange.getStartPosition())
                                    + StringUtils('•', str.length()) + tempMaskedText.substring(maskRange.getEndPosition());
                        }

                    }
                    // Writing the masked text fires the text watcher, so the typeface logic also
                    // runs on the masked value.
                    editText.setText(tempMaskedText);
                }
            }
        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // The layout is inflated without attaching and then added as the single child; the
        // findViewById calls below search that child tree.
        addView(inflater.inflate(R.layout.odessyfloatingedittext, this, false));
        rootLayout = this.findViewById(R.id.rootLayout);
        textInputLayout = findViewById(R.id.editTextInputLayout);
        editText = findViewById(R.id.editText);
        rightImageView = findViewById(R.id.rightImageView);
        rightCitiLink = findViewById(R.id.rightCitiLink);
        errorTextView = findViewById(R.id.errorTextView);
        bottomBar = findViewById(R.id.bottomBar);
        // The default -1, or a value of 0, leaves the field without a length filter.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Cursor sizes are converted from dp so they scale with screen density.
        editText.setCursorHeight(DisplayUtils.dpToPx(getContext(), 22f));
        editText.setCursorWidth(DisplayUtils.dpToPx(getContext(), 2f));
    }

    private void setAttributesToView() {
        // The public setters both store the values read from attributes and push them into the
        // bound views, so initViews must run first.
        setFlErrorText(flErrorText);
        setFloatingLabelText(floatingLabelText);
        bottomBar.setEnabled(false);
        // An icon wins over link text. When neither is given, both right views keep whatever
        // visibility the layout defines.
        if (rightActionIcon != NORESOURCE) {
            setRightActionIcon(rightActionIcon);
            rightImageView.setVisibility(VISIBLE);
            rightCitiLink.setVisibility(GONE);
        } else if (rightActionText != null && !rightActionText.isEmpty()) {
            setRightActionText(rightActionText);
            rightImageView.setVisibility(GONE);
            rightCitiLink.setVisibility(VISIBLE);
        }
    }

    private void setDefaultlisteners() {
        // Installs the internal focus and text handling with no outer listener.
        setOnFocusChangeListener(null);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener mFocusListener) {
        // Focus handling is attached to the inner edit text, not to this layout. The caller's
        // listener is wrapped and called last, after the internal steps. Each call also adds
        // another text watcher, and earlier ones stay registered.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A whitespace-only value, such as the single space showError puts into an
                    // empty field, is replaced by its trimmed, empty form on focus.
                    if (StringUtils.isNullOrEmpty(editText.getText().toString().trim())) {
                        editText.setText(editText.getText().toString().trim());
                    }
                    if (maskRange != null) {
                        // Example: raw "123456789" was masked to "•••••6789". If the field still
                        // reads "•••••6789", it becomes "123456789" again; any other text is left
                        // alone.
                        if (maskRange.getStartPosition() >= 0 && tempMaskedText != null
                                && tempMaskedText.equals(editText.getText().toString())) {
                            editText.setText(unMaksedText);
                        }
                    }
                    // The hint is set after 100 ms through setHintText, which checks focus again
                    // at that moment. A field that lost focus in between therefore gets an empty
                    // hint.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            setHintText(getHintText());
                        }
                    }, 100);
                    errorTextView.setVisibility(GONE);
                    // Focused state: the bar is enabled and not activated, which also drops the
                    // activated error look set by showError.
                    bottomBar.setEnabled(true);
                    bottomBar.setActivated(false);
                    if (getContext() instanceof Activity) {
                        KeyboardListener.showKeyBoard((Activity) getContext());
                    }

                } else {

                    // Captured before validation and masking, so getOriginalText and the later
                    // unmasking both use the text as typed.
                    unMaksedText = editText.getText().toString();
                    // Validation runs before masking, so the validator sees the real text.
                    checkValidation();
                    enableMasking();
                    editText.setHint("");
                    bottomBar.setEnabled(false);

                }
                if (mFocusListener != null) {
                    mFocusListener.onFocusChange(v, hasFocus);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // On every change, line spacing is reset to a 1.2 multiplier with no extra
                // spacing.
                editText.setLineSpacing(0, 1.2f);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text uses the light font and any other text uses the regular font.
                if (StringUtils.isNullOrEmpty(s.toString())) {
                    editText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.interstatelight));
                } else {
                    editText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.interstateregular));
                }
            }
        });
    }

    public void setRightActionIcon(int rightActionIcon) {
        this.rightActionIcon = rightActionIcon;
        rightImageView.setImageResource(rightActionIcon);
    }

    public void setRightActionIconOnClickListener(OnClickListener hintIconOnClickLister) {

        if (rightImageView != null) {
            rightImageView.setOnClickListener(hintIconOnClickLister);
        }
    }

    public void setRightActionLinkOnClickListener(OnClickListener hintLinkOnClickLister) {

        if (rightCitiLink != null) {
            rightCitiLink.setOnClickListener(hintLinkOnClickLister);
        }
    }

    public void setRightActionText(String text) {
        this.rightActionText = text;
        rightCitiLink.setText(text);
    }

    /**
     * Replaces only the field. The view in the layout keeps its listeners, and later
     * setRightActionText calls write to whichever view is set here.
     */
    public void setRightCitiLink(TextView rightCitiLink) {
        this.rightCitiLink = rightCitiLink;
    }

    public void setRightImageView(ImageView rightImageView) {
        this.rightImageView = rightImageView;
    }

    public void setValidation(CitiEditTextValidator validator) {
        this.validator = validator;
    }

    public void showError(String flErrorText) {
        // An empty field gets a single space. The focus handler trims it back to empty on the next
        // focus gain.
        if (StringUtils.isNullOrEmpty(editText.getText().toString())) {
            editText.setText(" ");

        }
        setFlErrorText(flErrorText);
        errorTextView.setVisibility(VISIBLE);
        // Error state: the bar is disabled and activated. hideError and focus gain reset
        // activated.
        bottomBar.setEnabled(false);
        bottomBar.setActivated(true);
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        // The caller's type is combined with the no-suggestions flag and the visible-password
        // variation. For example, TYPE_CLASS_TEXT becomes text without suggestions that uses the
        // visible-password variation.
        editText.setInputType(inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

    }

    /**
     * Exposes the inner field typed as AppCompatEditText; validators receive this same object.
     */
    public AppCompatEditText getEditText() {
        return editText;
    }

    private int inputType = -1;

    /**
     * Reads no attributes, so every setting keeps its default. Builds the child views and listeners
     * here, because onFinishInflate does not run for views created in code.
     */
    public OdessyFloatingLabelEditText(Context context) {
        super(context);
        readAttributes(context, null);
        initViews();
        setAttributesToView();
        setDefaultlisteners();
    }

    public OdessyFloatingLabelEditText(Context context, AttributeSet attrs) {
        // XML path: values are pushed into views and listeners are attached in onFinishInflate,
        // after the inflater has built this view.
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    public OdessyFloatingLabelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        initViews();
    }

    public OdessyFloatingLabelEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        readAttributes(context, attrs);
        initViews();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after XML inflation, when the views bound in initViews already exist, so the
        // setters in setAttributesToView can use them.
        setAttributesToView();

        setDefaultlisteners();
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        try {
            Resources.Theme mTheme = context.getTheme();
            TypedArray mAttributes = mTheme.obtainStyledAttributes(attrs, R.styleable.CitiFloatingLabelEditText, 0, 0);
            // A given hint gets one leading space, so "Name" becomes " Name"; a missing hint
            // becomes empty.
            this.hintText = mAttributes.getString(R.styleable.CitiFloatingLabelEditText_hintText) == null ? "" : " " + mAttributes.getString(R.styleable.CitiFloatingLabelEditText_hintText);
            this.floatingLabelText = mAttributes.getString(R.styleable.CitiFloatingLabelEditText_floatingLabelText) == null ? "" : mAttributes.getString(R.styleable.CitiFloatingLabelEditText_floatingLabelText);
            this.flErrorText = mAttributes.getString(R.styleable.CitiFloatingLabelEditText_flErrorText) == null ? "" : mAttributes.getString(R.styleable.CitiFloatingLabelEditText_flErrorText);
            // Missing link text becomes empty, which setAttributesToView treats as no link.
            this.rightActionText = mAttributes.getString(R.styleable.CitiFloatingLabelEditText_rightActionText) == null ? "" : mAttributes.getString(R.styleable.CitiFloatingLabelEditText_rightActionText);
            this.rightActionIcon = mAttributes.getResourceId(R.styleable.CitiFloatingLabelEditText_rightActionIcon, NORESOURCE);
            // setLength is read as an int with -1 as its default, which initViews treats as no
            // filter.
            maxLength = mAttributes.getInt(R.styleable.CitiFloatingLabelEditText_setLength, NORESOURCE);
            mAttributes.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
