/*
 * A bordered single-line input for one-time codes, built as a LinearLayout that inflates an inner
 * layout holding the edit text, a right-side icon and link, and an error text view. The
 * constructors that take attributes read styled values first, and then initViews finds the child
 * views and applies the length limit. When the view is inflated from XML, onFinishInflate pushes
 * the hint and error text into those views and installs the focus handling. Focus changes swap the
 * border drawable, and on focus loss the optional validator can redisplay the error stored by
 * setError. hideError clears that stored error.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

public class CitiBorderOtpEditText extends LinearLayout {

    /**
     * When read from attributes, the hint is stored with a leading space, and a missing value
     * becomes an empty string.
     */
    private String hintText;
    private String floatingLabelText;
    private String rightActionText;
    private String flErrorText;
    private int rightActionIcon;
    private int maxLength;
    /**
     * Set by setError and read by showError to rebuild the styled error; null means showError has
     * nothing to display.
     */
    private String errorMsg;
    /**
     * Character count of the header part of errorMsg, used by showError as the boundary between
     * the bold span and the normal span.
     */
    private int errorHeaderLength;

    private CitiMenuDisabledEditText editText;
    private LinearLayout rootLayout;
    private TextView errMsgTextView;
    private ImageView rightImageView;
    private TextView rightCitiLink;
    private CitiEditTextValidator validator;
    /**
     * Sentinel default for the icon resource and for the length limit when the attribute is
     * absent.
     */
    private int NORESOURCE = -1;

    public CitiBorderOtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiBorderOtpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiBorderOtpEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews();
    }

    /**
     * Skips readAttributes, so maxLength stays 0 and no length filter is added. Android does not
     * call onFinishInflate for views built in code, so the hint and the focus handler are not
     * applied here.
     */
    public CitiBorderOtpEditText(Context context) {
        super(context);
        initViews();
    }

    protected void readAttributes(Context context, AttributeSet attributeSet) {
        try {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, AppResources.styleable.CitiBorderEditText, 0, 0);
            hintText = typedArray.getString(AppResources.styleable.CitiBorderEditText_cb_hintText) == null ? "" : " " + typedArray.getString(AppResources.styleable.CitiBorderEditText_cb_hintText);
            floatingLabelText = typedArray.getString(AppResources.styleable.CitiBorderEditText_cb_floatingLabelText) == null ? "" : typedArray.getString(AppResources.styleable.CitiBorderEditText_cb_floatingLabelText);
            flErrorText = typedArray.getString(AppResources.styleable.CitiBorderEditText_cb_errorText) == null ? "" : typedArray.getString(AppResources.styleable.CitiBorderEditText_cb_errorText);
            rightActionText = typedArray.getString(AppResources.styleable.CitiFloatingLabelEditText_rightActionText) != null ? typedArray.getString(AppResources.styleable.CitiFloatingLabelEditText_rightActionText) : "";
            rightActionIcon = typedArray.getResourceId(AppResources.styleable.CitiFloatingLabelEditText_rightActionIcon, NORESOURCE);
            // An absent length gives -1, which initViews treats as no limit because it only
            // filters when the value is positive.
            maxLength = typedArray.getInt(AppResources.styleable.CitiBorderEditText_cb_setLength, NORESOURCE);

            typedArray.recycle();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated without attaching and then added, so it becomes a child of this
        // LinearLayout; the findViewById lookups below search inside it.
        addView(inflater.inflate(AppResources.layout.citi_border_otp_edittext, this, false));

        rootLayout = findViewById(AppResources.ViewIds.borderLL);
        editText = findViewById(AppResources.ViewIds.editText);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setLongClickable(false);
        rightImageView = findViewById(AppResources.ViewIds.rightImageView);
        rightCitiLink = findViewById(AppResources.ViewIds.rightCitiLink);
        errMsgTextView = findViewById(AppResources.ViewIds.errorMsg);

        // setFilters replaces any existing filters. With cb_setLength set to 6, input is capped at
        // six characters.
        if (maxLength > 0)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Runs after initViews, so the child views exist. The error view's text is set here, but the
     * view stays hidden until an error is shown.
     */
    private void setAttributesToView() {
        setHintText(hintText);
        setFlErrorText(flErrorText);
        setFloatingLabelText(floatingLabelText);
    }

    /**
     * Passing null installs the internal focus handling on the inner edit text without an outer
     * listener.
     */
    private void setDefaultlisteners() {
        setOnFocusChangeListener(null);
    }

    /**
     * After hiding the error, the border is restored to match the current focus, so the error
     * border does not linger.
     */
    public void clearErrorBackground() {
        hideError();
        if (editText.hasFocus()) {
            setActiveBackgroundResource();
        } else {
            setBackgroundResource();
        }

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

    public String getHintText() {
        return hintText;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Acts only while the error is visible. Clearing errorMsg means a later failed validation
     * shows nothing until setError is called again.
     */
    public void hideError() {
        if (errMsgTextView.getVisibility() == View.VISIBLE) {
            setFlErrorText("");
            errMsgTextView.setVisibility(View.GONE);
            if (errorMsg != null)
                errorMsg = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setAttributesToView();
        setDefaultlisteners();
    }

    public void setActiveBackgroundResource() {
        rootLayout.setBackgroundResource(AppResources.drawable.otp_edittext_active_border);
    }

    public void setBackgroundResource() {
        rootLayout.setBackgroundResource(AppResources.drawable.otp_edittext_normal_border);
    }

    public void setEditText(CitiMenuDisabledEditText editText) {
        this.editText = editText;
    }

    /**
     * setError("Error", "Wrong code") stores "Error Wrong code" with a header length of 5, and it
     * shows that same text right away.
     */
    public void setError(String boldHeaderErrText, String normalErrorText) {
        errorMsg = boldHeaderErrText + " " + normalErrorText;
        errorHeaderLength = String.valueOf(boldHeaderErrText).length();

        SpannableStringBuilder errorText = new SpannableStringBuilder();

        // A null or empty header is left out together with its trailing space, so the displayed
        // text starts with the message.
        if (boldHeaderErrText != null && !boldHeaderErrText.isEmpty()) {
            SpannableString span1 = new SpannableString(boldHeaderErrText);
            span1.setSpan(new TextAppearanceSpan(getContext(), AppResources.style.citiEditTextErrorBold), 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            errorText.append(span1);
            errorText.append(" ");
        }
        if (normalErrorText != null && !normalErrorText.isEmpty()) {
            SpannableString span2 = new SpannableString(normalErrorText);
            span2.setSpan(new TextAppearanceSpan(getContext(), AppResources.style.citiHRTTextError), 0, span2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            errorText.append(span2);
        }
        // The typed code is cleared whenever an error is shown.
        editText.setText("");
        errMsgTextView.setText(errorText, TextView.BufferType.SPANNABLE);
        errMsgTextView.setVisibility(VISIBLE);
        // The accessibility focus event lets a screen reader move to the error text and announce
        // it.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            errMsgTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
        setErrorBackgroundResource();
    }

    public void setErrorBackgroundResource() {
        rootLayout.setBackgroundResource(AppResources.drawable.odyssey_edittext_error_border);
    }

    /**
     * Changes only the text; visibility is controlled by hideError, setError and showError.
     */
    public void setFlErrorText(String flErrorText) {
        this.flErrorText = flErrorText;
        this.errMsgTextView.setText(flErrorText);
    }

    public void setFloatingLabelText(String floatingLabelText) {
        this.floatingLabelText = floatingLabelText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        editText.setHint(hintText);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * The listener is attached to the inner edit text, not to this layout. Each call replaces the
     * previous handler, so only the last outer listener is kept, and the border handling below
     * still runs for it.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        OnFocusChangeListener listener = l;
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setActiveBackgroundResource();
            } else {
                checkValidation();
                setBackgroundResource();
            }
            if (listener != null)
                listener.onFocusChange(v, hasFocus);
        });
    }

    /**
     * Does nothing without a validator. A failed check calls showError, which displays something
     * only if setError has stored a message.
     */
    private void checkValidation() {
        if (validator != null) {
            if (!validator.isValidationSuccess(editText))
                showError();
        }
    }

    public void setParentContentDesc(String content_desc) {
        // The description is applied only when it is non-null and accessibility is enabled.
        if (content_desc != null & AccessibilityManager.getAccessibilityEnabled()) {
            rootLayout.setContentDescription(content_desc);
        }
    }

    public void setRightActionIcon(int rightActionIcon) {
        this.rightActionIcon = rightActionIcon;
        rightImageView.setImageResource(rightActionIcon);
    }

    public void setRightActionLinkOnClickListener(OnClickListener l) {
        // Guarded in case the inflated layout has no link view.
        if (rightCitiLink != null)
            rightCitiLink.setOnClickListener(l);
    }

    public void setRightActionText(String rightActionText) {
        this.rightActionText = rightActionText;
        rightCitiLink.setText(rightActionText);
    }

    /**
     * The validator is consulted only when the inner edit text loses focus.
     */
    public void setValidation(CitiEditTextValidator validator) {
        this.validator = validator;
    }

    /**
     * The spans assume errorMsg is the header passed to setError, one space, then the message. For
     * "Error Wrong code", "Error" gets the bold style and "Wrong code" the normal error style.
     */
    public void showError() {
        // errorMsg is null before any setError call and after hideError clears it.
        if (errorMsg != null) {
            SpannableString errorText = new SpannableString(errorMsg);
            if (errorHeaderLength > 0)
                errorText.setSpan(new TextAppearanceSpan(getContext(), AppResources.style.citiEditTextErrorBold), 0, errorHeaderLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The normal span starts after the separating space and is added only when there is
            // text past it, which avoids an empty or reversed range.
            if (errorHeaderLength + 1 < errorMsg.length())
                errorText.setSpan(new TextAppearanceSpan(getContext(), AppResources.style.citiHRTTextError), errorHeaderLength + 1, errorMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            setErrorBackgroundResource();
            errMsgTextView.setText(errorText, TextView.BufferType.SPANNABLE);
            errMsgTextView.setVisibility(VISIBLE);
            if (AccessibilityManager.getAccessibilityEnabled()) {
                errMsgTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
        }

    }

    /**
     * Returning false makes the view call showError on focus loss.
     */
    public interface CitiEditTextValidator {
        boolean isValidationSuccess(AppCompatEditText editText);
    }
}
