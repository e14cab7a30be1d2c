/*
 * A composite phone-number input that inflates a bordered layout holding a title, country code,
 * single-line edit field, hint row, error row with an optional link and a progress spinner, and
 * switches their visibility and styling. XML attributes are read into fields by readAttributes
 * before initViews looks up the child views, and onFinishInflate then pushes the stored error text
 * and installs the internal focus handler. Focus changes drive the main flow: gaining focus
 * restores the unmasked text and shows the hint, while losing focus saves the raw text, runs the
 * optional validator to show or hide the error, and masks a configured character range. Callers
 * can also drive the error, hint and loading states directly.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.utils.MaskingRange;

public class CitiPayPhoneNumber extends LinearLayout {

    /**
     * Passed as the default style values to obtainStyledAttributes and as the "no color" default
     * for progressColor, so a color value of 0 (fully transparent) is treated the same as an unset
     * one.
     */
    private static final int UNDEFINED = 0;
    // UI controls
    private CitiMenuDisabledEditText editText;
    private TextView hintMsg, errorMsg;
    private TextView titletxt, countrycdetxt, errorLinkTextView;
    private RelativeLayout rootLayout;
    private ImageView errorImageView, hintImageView;
    private LinearLayout errorll, hintll;
    private String hintText;
    private String flErrorText;
    private String title;
    private String countrycde;
    private String phnenum;
    private String errorLink;
    private String btmHintMsg;
    /**
     * Default for the length attribute; because initViews only adds a filter when maxLength > 0,
     * this value leaves input length unlimited.
     */
    private int NORESOURCE = -1;
    private int progressColor;

    private int maxLength;
    private CitiEditTextValidator validator;

    // Utilities
    private MaskingRange maskRange;

    /**
     * Raw text captured each time the field loses focus; it is returned by getOriginalText and
     * written back on focus gain, and stays null until the first focus loss.
     */
    private String unMaksedText;

    /**
     * The masked string last written into the field; on focus gain it is compared with the current
     * text to decide whether the raw text may be restored.
     */
    private String tempMaskedText;
    /**
     * Mirrors the last value passed to setLoading.
     */
    private boolean inProgress;
    private ProgressBar progressWheel;

    /**
     * Unlike the one-argument overload, this puts the caller's link text into the link view
     * instead of the fixed error_msg string resource.
     */
    public void setFlErrorText(String flErrorText, String errorLink) {
        this.flErrorText = flErrorText;
        this.errorLink = errorLink;
        errorLinkTextView.setText(errorLink);
        errorMsg.setText(flErrorText);
    }

    public CitiPayPhoneNumber(Context context) {
        super(context);
        initViews();
    }

    public CitiPayPhoneNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    private String StringUtils(char c, int n) {
        StringBuilder sb = new StringBuilder(n);
        // Appends c n times, so n=4 gives 4 characters.
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Only logs text events; masking and validation are driven by focus changes, not by typing.
     */
    private TextWatcher textChangeListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            Log.d("SetOnFocus", "onTextChanged");
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.d("SetOnFocus", "afterTextChanged");
        }

    };

    public CitiPayPhoneNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiPayPhoneNumber(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews();
    }

    /**
     * Reads the XML attributes of this view. Called from the constructors.
     *
     * @param context
     * @param attrs
     */
    protected void readAttributes(Context context, AttributeSet attrs) {

        // Each string attribute falls back to "" when absent, and the hint gets a leading space;
        // any exception is printed and leaves the fields at their defaults.
        try {
            // Obtain a typed array of attributes
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                    AppResources.styleable.CitiBorderphnenum, UNDEFINED, UNDEFINED);
            final String hintContent = typedArray.getString(AppResources.styleable.CitiBorderphnenum_cbp_hintText);
            hintText = hintContent == null ? "" : " " + typedArray.getString(AppResources.styleable.CitiBorderphnenum_cbp_hintText);
            final String errorContent = typedArray.getString(AppResources.styleable.CitiBorderphnenum_cbp_errorText);
            flErrorText = errorContent == null ? "" : typedArray.getString(AppResources.styleable.CitiBorderphnenum_cbp_errorText);
               maxLength = typedArray.getInt(AppResources.styleable.CitiBorderphnenum_cbp_setLength, NORESOURCE);
              final String getcountrycode = typedArray.getString(AppResources.styleable.CitiBorderphnenum_cbp_countrycde);
            countrycde=getcountrycode == null?"": typedArray.getString(AppResources.styleable.CitiBorderphnenum_cbp_countrycde);
            final String titleText = typedArray.getString(AppResources.styleable.CitiBorderphnenum_cbp_titletext);
            title= titleText == null?"": typedArray.getString(AppResources.styleable.CitiBorderphnenum_cbp_titletext);
            progressColor = typedArray.getColor(AppResources.styleable.CitiButton_progressColor,UNDEFINED);
            // Call this after done with the TypedArray.
            typedArray.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {
        // The layout is inflated without attaching and then added, so it becomes the single child
        // of this LinearLayout before findViewById can find its views.
        addView(LayoutInflater.from(getContext()).inflate(
                AppResources.layout.citi_payment_phnnumber, this, false));
        rootLayout = (RelativeLayout) findViewById(AppResources.ViewIds.borderLL);
        editText = (CitiMenuDisabledEditText) findViewById(AppResources.ViewIds.editText);
        editText.addTextChangedListener(this.textChangeListener);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setLongClickable(false);
        errorLinkTextView = (TextView) findViewById(AppResources.ViewIds.hrterrorTextView);
        // This is a flag with no input class, so callers that need a numeric keypad must use
        // setInputType.
        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        errorImageView = (ImageView) findViewById(AppResources.ViewIds.errorImageView);
        errorMsg = (TextView) findViewById(AppResources.ViewIds.errorMsg);
        progressWheel = (ProgressBar) findViewById(AppResources.ViewIds.component_progress_button_loading);
        hintImageView = (ImageView) findViewById(AppResources.ViewIds.hintImageView);
        hintMsg = (TextView) findViewById(AppResources.ViewIds.hintMsg);
        hintll = (LinearLayout) findViewById(AppResources.ViewIds.hintll);
        errorll = (LinearLayout) findViewById(AppResources.ViewIds.errorll);
        titletxt = (TextView) findViewById(AppResources.ViewIds.titleTextView);
        countrycdetxt = (TextView) findViewById(AppResources.ViewIds.countrycode);
        // Example: a length attribute of 10 installs a 10-character filter; setFilters replaces
        // any filters already on the field.
        if (maxLength > 0) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter((maxLength));
            editText.setFilters(new InputFilter[]{lengthFilter});
        }
        if (progressColor != UNDEFINED) {
            progressWheel.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Runs from onFinishInflate, after initViews, because setFlErrorText writes into errorMsg and
     * errorLinkTextView, which must already be found.
     */
    private void setAttributesToView() {
        setFlErrorText(flErrorText);

    }

    private void setDefaultlisteners() {
        // Passing null still installs the internal focus handler, since the override wraps the
        // given listener rather than storing it; it just has no outside listener to forward to.
        this.setOnFocusChangeListener(null);
    }

    public String getBtmHintMsg() {
        return btmHintMsg;
    }

    public String getCountrycde() {
        return countrycde;
    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    public TextView getErrorLinkTextView() {
        return errorLinkTextView;
    }

    public String getFlErrorText() {
        return flErrorText;
    }

    public String getHintText() {
        return hintText;
    }

    /**
     * Returns the text as it was when the field last lost focus, before masking, not the live
     * field content.
     */
    public String getOriginalText() {
        return unMaksedText;
    }

    /**
     * Only reflects the last setPhoneNumber call; typing does not update it.
     */
    public String getPhnenum() {
        return phnenum;
    }

    public String getTitleText() {
        return title;
    }

    /**
     * Function to hide the Hint container
     */
    public void hiddeHint() {
        hintll.setVisibility(GONE);
        hintImageView.setVisibility(GONE);
        hintMsg.setVisibility(GONE);
        hintMsg.setText("");
    }

    /**
     * Function to hide Error container
     */
    public void hideError() {
        // Clears the shown message only; the stored error text is kept for later showError calls.
        errorMsg.setText("");
        errorll.setVisibility(GONE);
        errorLinkTextView.setVisibility(GONE);
        errorMsg.setVisibility(GONE);
        errorImageView.setVisibility(GONE);
    }

    public boolean isInProgress() {
        return inProgress;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setAttributesToView();
        setDefaultlisteners();

    }

    /**
     * Restores the normal, unfocused look; the focused counterpart is
     * setonfoucseBackgroundResource and the error look is setErrorBackgroundResource.
     */
    public void setBackgroundResource() {
        titletxt.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.citiGreyDark));
        rootLayout.setBackgroundResource(AppResources.drawable.editext_payment_normal_border);
    }

    public void setBtmHintMsg(String btmHintMsg) {
        this.btmHintMsg = btmHintMsg;
    }

    public void setCountrycde(String countrycde) {
        this.countrycde = countrycde;
        countrycdetxt.setText(countrycde);
    }

    /**
     * Only the reference changes; the text watcher, filters and focus handler set up on the old
     * field are not moved to the new one.
     */
    public void setEditText(CitiMenuDisabledEditText editText) {
        this.editText = editText;
    }

    public void setErrorBackgroundResource() {
        rootLayout.setBackgroundResource(
                AppResources.drawable.edittext_error_border_payment);

    }

    /**
     * Set on click listener to error link text view
     *
     * @param onClickListener
     */
    public void setErrorLinkOnClickListener(View.OnClickListener onClickListener) {
        if (errorLinkTextView != null) {
            errorLinkTextView.setOnClickListener(onClickListener);
        }
    }

    public void setErrorLinkTextView(TextView errorLinkTextView) {
        this.errorLinkTextView = errorLinkTextView;
    }

    /**
     * Always resets the link view's text to the error_msg string resource, so showError(String)
     * replaces any link text from the two-argument overload.
     */
    public void setFlErrorText(String flErrorText) {
        this.flErrorText = flErrorText;
        errorLinkTextView.setText(AppResources.string.error_msg);
        errorMsg.setText(flErrorText);
    }

    /**
     * Set the hint text; it is shown only while the field has focus
     *
     * @param hintText text to be displayed
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
        // The hint is stored either way so the focus handler can reapply it later; without focus
        // the field's hint is cleared.
        if (editText.hasFocus())
            editText.setHint(this.hintText);
        else
            editText.setHint("");
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setIsCopyPasteAllowed(boolean isCopyPasteAllowed) {
        if (editText != null) {
            editText.setCopyPasteOptionAllowed(isCopyPasteAllowed);
            editText.setLongClickable(isCopyPasteAllowed);
        }
    }

    /**
     * While loading, the text turns white, the cursor is hidden and clicks are disabled on both
     * the field and this view, and the activated state is set on this view and its root layout for
     * drawables that depend on it.
     */
    public void setLoading(boolean loading) {
        editText.setClickable(!loading);
        getEditText().setTextColor(ContextCompat.getColor(getContext(), loading ? AppResources.color.citiWhite : AppResources.color.citiGreyDark));
        getEditText().setCursorVisible(!loading);
        this.inProgress = loading;
        setActivated(loading);
        setClickable(!loading);
        if (rootLayout != null) {
            rootLayout.setActivated(loading);
        }
        progressWheel.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void setMaskRange(MaskingRange maskRange) {
        this.maskRange = maskRange;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // The caller's listener is wrapped, and is called only after the internal masking,
        // validation and styling have run, for both focus gain and loss.
        editText.setOnFocusChangeListener((view, b) -> {
            if (b) {
                // The raw text is restored only if the field still shows exactly the masked
                // string; if the text changed after masking, or was never masked, the field is
                // left as is.
                if (maskRange != null && maskRange.getStartPosition() >= 0
                        && tempMaskedText != null && tempMaskedText.equals(editText.getText().toString())) {
                    editText.setText(unMaksedText);
                }
                Log.d("SetOnFocus", "setOnFocusChangeListener");

                errorLinkTextView.setVisibility(GONE);
                setonfoucseBackgroundResource();
                // The hint is applied 100 ms later, and setHintText only shows it if the field
                // still has focus at that moment.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setHintText(hintText);
                    }
                },100);
            } else {
                // Captured before masking so the raw digits survive the masked text written into
                // the field.
                unMaksedText = editText.getText().toString();
                // Validation runs before masking, so the validator receives the unmasked digits.
                checkValidation();
                enableMasking();
                // Clears the hint directly instead of calling setHintText, so the stored hint text
                // stays available for the next focus gain.
                editText.setHint("");
                setBackgroundResource();
            }
            if (onFocusChangeListener != null) {
                onFocusChangeListener.onFocusChange(view, b);
            }
        });
    }

    public void setonfoucseBackgroundResource() {
        titletxt.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.citiPaymentBlue));
        rootLayout.setBackgroundResource(
                AppResources.drawable.editext_payment_normal_enabled_border);

    }

    public void setPhoneNumber(String phnenum) {
        this.phnenum = phnenum;
        editText.setText(phnenum);
    }

    public void setTitleText(String title) {
        this.title = title;
        titletxt.setText(title);

    }


    public void setValidation(CitiEditTextValidator validaor) {
        this.validator = validaor;
    }

    /**
     * Hides the bottom hint first so only the error row is shown below the field.
     */
    public void showError(String flErrorText) {
        hiddeHint();
        this.setFlErrorText(flErrorText);
        errorll.setVisibility(VISIBLE);
        errorImageView.setVisibility(VISIBLE);
        errorMsg.setVisibility(VISIBLE);
        setErrorBackgroundResource();
    }

    public void showError(String flErrorText, String errorLink) {
        hiddeHint();
        this.setFlErrorText(flErrorText, errorLink);
        errorll.setVisibility(VISIBLE);
        // The link view is shown only for a non-empty link; an empty string keeps it hidden while
        // the message and icon are still shown.
        if (!errorLink.isEmpty()) {
            errorLinkTextView.setVisibility(VISIBLE);
        } else {
            errorLinkTextView.setVisibility(GONE);
        }
        errorImageView.setVisibility(VISIBLE);
        errorMsg.setVisibility(VISIBLE);
        setErrorBackgroundResource();
    }

    /**
     * Stores the message as well, so getBtmHintMsg returns the last shown hint.
     */
    public void showHint(String btmHintMsg) {
        this.btmHintMsg = btmHintMsg;
        hintll.setVisibility(VISIBLE);
        hintImageView.setVisibility(VISIBLE);
        hintMsg.setVisibility(VISIBLE);
        hintMsg.setText(this.btmHintMsg);
    }

    /**
     * Implemented by callers and given the inner edit field itself, so a check can read its
     * current text or state.
     */
    public interface CitiEditTextValidator {
        boolean isValidationSuccess(AppCompatEditText editText);
    }

    /**
     * With no validator set, focus loss leaves the error state unchanged; on failure the stored
     * flErrorText from attributes or earlier calls is shown.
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

    private void enableMasking() {

        // Masking needs a range ending at 1 or later and text longer than that end. Example: end 6
        // with "12345" (length 5) leaves the field as typed and tempMaskedText keeps its earlier
        // value.
        if ((maskRange != null && maskRange.getEndPosition() >= 1)
                && unMaksedText.length() > maskRange.getEndPosition()) {
            tempMaskedText = unMaksedText.toString();

            if (!tempMaskedText.matches(".") && maskRange.getEndPosition() >= 1) {

                String temp = tempMaskedText.substring(maskRange.getStartPosition(),
                        maskRange.getEndPosition());
                // Only the range is masked. Example: "5551234567" with range 0..6 masks "555123"
                // into 6 bullets, giving "••••••4567".
                tempMaskedText = tempMaskedText.substring(0, maskRange.getStartPosition()) + StringUtils('\u2022', temp.length()) + tempMaskedText.substring(maskRange.getEndPosition());
            }

            // Writing the masked text also fires the text watcher, which only logs.
            editText.setText(tempMaskedText);
        }
    }

}
