/*
 * Runs a two-step card verification bottom sheet: a tap with the card number typed asks the shared
 * EvnoRenViewModel for a verification type, and its answer reveals only the second-step fields
 * that type needs. Text watchers on each field keep validity flags that, together with
 * mCardVerificationType, decide whether the button is enabled; a later tap builds a
 * CardVerificationRequest, encrypting the CVV or PIN, and sends it through performCardAuth.
 * Results come back through LiveData observers registered in initListener, which show inline
 * errors, dismiss the sheet or raise the staff kill-switch flag. onViewCreated must run
 * updateRule, initView and then initListener, because the listeners read the rule fields and views
 * the first two assign.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionManager;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;

import app.network.request3.CardVerificationRequest;
import cardverification.SimpleTextWatcher;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.BottomSheetVerifyCardInfoBinding;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import security4.CertEncryptionUtil;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.UninitializedPropertyAccessException;

import logging.Logger;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import app.common.model.ItemInfo;

import evnoren.EvnoRenViewModel;

import app.bridge.StorageSession;

import app.imageloader.FeatureFlags;

/**
 * Two-step card verification sheet. The first step sends the card number and waits for a
 * verification type. The second step shows only the fields that type needs (CVV+DOB, PIN, or
 * expiry+DOB) and submits card authentication through EvnoRenViewModel.
 */
public class VerifyCardInfoBottomSheet extends BaseAuthBindingBottomSheet<BaseViewModel, BottomSheetVerifyCardInfoBinding> {

    /**
     * Supplies the length checks used by every watcher and the digit filter on the expiry field.
     */
    @Inject
    TextFieldValidationUtils mTextFieldValidationUtils;

    @Inject
    IKeyValueStore mKeyValueStore;

    /**
     * Source of the configurable validation rules read in updateRule, and of isFeatureTwoEnabled,
     * which decides whether the CVV is encrypted before submission.
     */
    @Inject
    FeatureFlags mTransmitManager;

    @Inject
    DateUtils mDateUtils;

    @Inject
    ErrorHandler mErrorHandler;

    /**
     * isEnabled picks the PIN encryption path and the "#v2" suffix, isVisible is passed to
     * encryptApiProxyKey, and getTitle becomes the key device id of the request.
     */
    @Inject
    ItemInfo mProxyAPIManager;
    @Inject
    CertConfig certConfig;

    /**
     * Applies the input masks for the card number and DOB and strips the card mask back to digits.
     */
    @Inject
    TextFieldMaskUtils mTextFieldMaskUtils;
    /**
     * Used only when the sheet is not hosted by EvnoRenFragment; otherwise the parent's view model
     * is shared.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;

    @Inject
    StorageSession mSessionManager;

    /**
     * View references are cached from the binding in initView and stay null until then.
     */
    private TextView mTvHeader;
    private OdysseyTextInputEditText mEditTextCardNumber;
    private OdysseyTextInputEditText mEditTextCVV;
    private OdysseyTextInputEditText mEditTextDOB;
    private CUCiruclarProgressButton mBtnContinue;
    private OdysseyTextInputEditText mEditTextPin;
    private OdysseyTextInputEditText mEditTextCardExpiryDate;

    private EvnoRenViewModel mViewModel;
    private ImageView mIvClose;
    /**
     * Placeholders and error texts come from the content maps in initData and stay null until that
     * runs.
     */
    private String mCvvPlaceHolder;
    private String mDobPlaceHolder;
    private String mCardExpiryDatePlaceHolder;
    private String mBtnContent;
    private String mInvalidCVV;
    private String mInvalidDOB;
    private String mInvalidCardExpiryDate;
    /**
     * Raw entered values start empty; callCardAuthAPI sends null for any that are still empty.
     */
    private String mEnterCvv = "";
    private String mDobText = "";
    private String mEnterPin = "";
    private String mEnterCardExpiryDate = "";

    /**
     * Characters the CVV input filter accepts; updateRule replaces it only with a non-empty
     * configured set.
     */
    private String validCharSet = "0123456789-";
    /**
     * Validity flags are recomputed by each field's watcher and read by isContinueCTAEnabled,
     * shouldContinueCTADisabled and the focus listeners.
     */
    private boolean mValidDob = false;
    private boolean mValidCvv = false;
    private boolean mValidPin = false;
    private boolean mValidCardExpiryDate = false;
    /**
     * Length bounds are defaults that updateRule may overwrite; the maxima become input filters,
     * so updateRule must run first.
     */
    private int maxLengthForCvv = 3;
    private int minLengthForCvv = 3;
    private int maxLengthForPin = 6;
    private int minLengthForPin = 6;
    /**
     * mFormatForDob is what the user types and is validated against; apiDobFormat is the format
     * the birth date is converted to for the request.
     */
    private String mFormatForDob = "dd/MM/yyyy";
    private String apiDobFormat = "dd/MM/yyyy";
    /**
     * Day counts handed to getTheDaysGivenYearBack to build the DOB bounds; config values replace
     * them in updateRule.
     */
    private int minCarddob = 36525;
    private int maxCarddob = 540;
    /**
     * updateRule sets both to the length of the configured UI format, so "dd/MM/yyyy" gives
     * exactly 10 characters.
     */
    private int maxLengthForDob = 10;
    private int minLengthForDob = 10;
    private int maxLengthForCardExpiryDate = 4;
    private int minLengthForCardExpiryDate = 4;
    private String formatForCardExpiryDate = "MMYY";
    /**
     * Set from the verification response in cardTypeCheck; it must be non-null before
     * isContinueCTAEnabled runs, since a switch on a null String throws NullPointerException.
     */
    private String mCardVerificationType;
    /**
     * Holds the card number with the mask spaces removed; this is what is sent in both steps.
     */
    private String mEnterCardNumber = "";
    private String mAPinPlaceHolder;
    private String mInvalidPin;

    public static VerifyCardInfoBottomSheet newInstance() {
        return new VerifyCardInfoBottomSheet();
    }

    @Override
    public BottomSheetVerifyCardInfoBinding createBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_verify_card_info, null, false);
    }

    /**
     * Cancelling the sheet sends the same staff kill-switch signal as the close icon and the
     * MFA-closed observer.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mViewModel.getStaffKillSwitchFlag().setValue(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateRule();
        initView();
        initListener();
    }

    @Override
    protected EvnoRenViewModel getViewModel() {
        // mViewModel is assigned only here. When hosted by EvnoRenFragment the parent's
        // instance is shared, so the observers below react to the parent's requests; otherwise a
        // fragment-scoped instance comes from the injected factory.
        if (getParentFragment() instanceof EvnoRenFragment) {
            mViewModel = ((EvnoRenFragment) getParentFragment())
                    .getViewModel();
        } else {
            mViewModel = new ViewModelProvider(this, mViewModelFactory)
                    .get(EvnoRenViewModel.class);
        }
        return mViewModel;
    }

    /**
     * Registers all observers, input configuration and click handling; it reads mViewModel and the
     * cached views, so getViewModel and initView must have run.
     */
    private void initListener() {
        // Content may already be loaded, so labels are filled at once; otherwise they are filled
        // when the flag turns true, observed with the fragment itself as owner, unlike the
        // view-lifecycle observers below.
        if ((Boolean.TRUE.equals(mViewModel.getAllKillSwitchFlag().getValue()))) {
            initData();
        } else
            mViewModel.getAllKillSwitchFlag().observe(this, aBoolean -> {
                if (Boolean.TRUE.equals(aBoolean)) {
                    initData();
                }
            });

        mIvClose.setOnClickListener(v -> {
            mViewModel.getStaffKillSwitchFlag().setValue(true);
        });

        // First-step success: the button stops animating and is disabled until the second-step
        // fields are valid, then the card number is masked and locked before the new fields
        // appear.
        mViewModel.getCardVerifyResponseLiveData().observe(getViewLifecycleOwner(), response -> {
            mBtnContinue.stopAnimation();
            mBtnContinue.revertAnimation();
            mBtnContinue.setEnabled(false);
            mBtnContinue.setText(mBtnContent);

            // Arguments 0 and 14 line up with the first three digit groups and their two spaces in
            // the 19-character mask.
            mEditTextCardNumber.getTextInputEditText().setTransformationMethod(new TextFieldMaskUtils.FieldTransformationMethod(0, 14, '•'));
            mEditTextCardNumber.setEnabled(false);
            mEditTextCardNumber.getTextInputEditText().setEnabled(false);

            // The transition is started before cardTypeCheck changes visibility, because
            // beginDelayedTransition animates only changes made after it is called.
            showFieldsWithAnimation();
            cardTypeCheck(response);
        });

        // Only a 400 invalidRequest keeps the sheet open with an inline error on the card number;
        // any other error or a null code posts the common error message and dismisses.
        mViewModel.getCardTypeErrorLiveData().observe(getViewLifecycleOwner(), ngaErrorCode -> {
            mBtnContinue.stopAnimation();
            mBtnContinue.revertAnimation();
            mBtnContinue.setText(mBtnContent);
            if (ngaErrorCode != null &&
                    ngaErrorCode.getError().equalsIgnoreCase("invalidRequest")
                    && "ERROR_400".equals(ngaErrorCode.getStatusCode())) {
                mEditTextCardNumber.setErrorMsg(mErrorHandler.getErrorMessage(mErrorHandler.getNgaErrorCode(ngaErrorCode)));
                mBtnContinue.setEnabled(false);
                setFocusView(mEditTextCardNumber);
            } else {
                mViewModel.getEvnoRenMessageLiveData().setValue("PAGE_KILL_SWITCH_COMMON_ERROR");
                dismiss();
            }
        });

        // Card authentication succeeded: the loader is shown and the view model continues the flow
        // before the sheet closes.
        mViewModel.getCardAuthResponseLiveData().observe(getViewLifecycleOwner(), response -> {
            showLoader();
            mViewModel.proceedAfterCardAuth();
            dismiss();
        });

        mViewModel.getMfaClosedLiveData().observe(getViewLifecycleOwner(),
                aBoolean -> {
                    mViewModel.getStaffKillSwitchFlag().setValue(true);
                    dismiss();
                });

        mEditTextCardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditTextCardNumber.getTextInputEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        // 19 characters fit 16 digits plus the three spaces the mask inserts.
        mEditTextCardNumber.getTextInputEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(19) // Set an upper limit for input length
        });
        mEditTextCardNumber.getTextInputEditText().setMaxLines(1);
        mEditTextCardNumber.getTextInputEditText().setTypeface(ResourcesCompat.getFont(requireContext(), R.font.ssp_semibold));
        mEditTextCardNumber.getTextInputEditText().addTextChangedListener(new SimpleTextWatcher() {

            private boolean updating = false;
            private int cursorPosition = 0;

            @Override
            public void afterTextChanged(Editable s) {
                // applyInputMask edits s, which fires this watcher again; the flag makes that
                // nested call return at once.
                if (updating) return; // Avoid recursive changes

                int currentCursorPosition = mEditTextCardNumber.getTextInputEditText().getSelectionStart();

                updating = true;
                String mask = "#### #### #### ####";
                char placeholder = ' ';

                mTextFieldMaskUtils.applyInputMask(s, mask, placeholder);

                // The unmasked digits drive the button: it is enabled once there are at least 16
                // of them.
                mEnterCardNumber = mTextFieldMaskUtils.getUnMaskedText(s.toString(), mask, placeholder);

                updating = false;

                // Any new typing clears an earlier server error shown on the card number.
                mEditTextCardNumber.clearErrorBackground();
                mEditTextCardNumber.hideErrorMsg();

                mBtnContinue.setEnabled(mEnterCardNumber.length() >= 16);
                // The computed position is only stored in cursorPosition; the selection itself is
                // always placed at the end of the text, so the mask's inserted spaces never leave
                // the cursor mid-group.
                int length = s.length();
                int newCursorPosition = currentCursorPosition;
                if (cursorPosition <= currentCursorPosition) {
                    // Check if there is a valid next character to position the cursor
                    if (length == currentCursorPosition + 1) {
                        newCursorPosition = length;
                    }
                } else {
                    // Check if there is a valid previous character to position the cursor
                    if (length == currentCursorPosition - 1) {
                        newCursorPosition = length;
                    }
                }
                mEditTextCardNumber.getTextInputEditText().setSelection(mEditTextCardNumber.getTextInputEditText().length());

                // Update internal cursor position
                cursorPosition = newCursorPosition;
            }
        });

        mEditTextCVV.getTextInputEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEditTextCVV.getTextInputEditText().setMaxLines(1);
        mEditTextCVV.getTextInputEditText().setTypeface(ResourcesCompat.getFont(requireContext(), R.font.ssp_semibold));
        mEditTextCVV.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // The length filter uses maxLengthForCvv as set by updateRule. The second filter checks
        // only the last character of each insertion, returning an empty string to drop it or null
        // to keep it.
        mEditTextCVV.getTextInputEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLengthForCvv),
                (source, start, end, dest, dstart, dend) -> {
                    if (!TextUtils.isEmpty(source)) {
                        String s = source.toString().substring(end - 1, end);
                        if (!validCharSet.contains(s)) {
                            return "";
                        }
                    }
                    return null;
                }});

        mEditTextCVV.getTextInputEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                mEnterCvv = editable.toString();
                // The CVV is valid when its length lies between the configured minimum and
                // maximum, 3 to 3 by default.
                mValidCvv = mTextFieldValidationUtils.isValidTextLength(
                        mEnterCvv, minLengthForCvv, maxLengthForCvv);
                mBtnContinue.setEnabled(isContinueCTAEnabled());
            }
        });

        // The placeholder shows only while the field has focus; on leaving, an error appears only
        // for a non-empty, invalid value.
        mEditTextCVV.getTextInputEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEditTextCVV.getTextInputEditText().setHint(mCvvPlaceHolder);
                mEditTextCVV.hideErrorMsg();
                mEditTextCVV.clearErrorBackground();
            } else {
                // This is called when the EditText loses focus
                // Reset the hint to an empty string
                mEditTextCVV.getTextInputEditText().setHint("");
                if (TextUtils.isEmpty(mEditTextCVV.getTextInputEditText().getText()) || mValidCvv) {
                    mEditTextCVV.hideErrorMsg();
                    mEditTextCVV.clearErrorBackground();
                } else {
                    mEditTextCVV.setErrorMsg(mInvalidCVV);
                }
            }
        });

        mEditTextDOB.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mEditTextDOB.getTextInputEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditTextDOB.getTextInputEditText().setMaxLines(1);
        mEditTextDOB.getTextInputEditText().setTypeface(ResourcesCompat.getFont(requireContext(), R.font.ssp_semibold));
        mEditTextDOB.getTextInputEditText().addTextChangedListener(new SimpleTextWatcher() {

            private boolean updating = false;
            private int cursorPosition = 0;

            @Override
            public void afterTextChanged(Editable s) {
                if (updating) return; // Avoid recursive changes

                int currentCursorPosition = mEditTextDOB.getTextInputEditText().getSelectionStart();

                updating = true;

                // The slash mask is applied only when the DOB format contains "/"; with
                // "dd/MM/yyyy" typing 12052000 becomes 12/05/2000, while other formats get no
                // mask.
                if (!TextUtils.isEmpty(mFormatForDob)) {
                    if (mFormatForDob.contains("/")) {
                        String mask = "##/##/####";
                        char placeholder = '/';
                        mTextFieldMaskUtils.applyInputMask(s, mask, placeholder);
                    }
                }
                updating = false;
                mDobText = s.toString();

                // Bounds are rebuilt on every change as the dates minCarddob and maxCarddob days
                // back, in the same format as the input.
                String minimumDob = mDateUtils.getTheDaysGivenYearBack(minCarddob, mFormatForDob);
                String maxDob = mDateUtils.getTheDaysGivenYearBack(maxCarddob, mFormatForDob);

                // Date parsing runs only at full length, so a partial entry such as "12/05" is
                // simply invalid.
                if (mTextFieldValidationUtils.isValidTextLength(mDobText, minLengthForDob, maxLengthForDob)) {
                    mValidDob = mDateUtils.isValidDateOfBirth(mDobText, minimumDob, maxDob, mFormatForDob);
                } else {
                    mValidDob = false;
                }
                // Only the error background is cleared here; the error message is shown or hidden
                // by the focus listener.
                mEditTextDOB.clearErrorBackground();
                mBtnContinue.setEnabled(isContinueCTAEnabled());

                int length = s.length();
                int newCursorPosition = currentCursorPosition;
                if (cursorPosition <= currentCursorPosition) {
                    // Check if there is a valid next character to position the cursor
                    if (length == currentCursorPosition + 1) {
                        newCursorPosition = length;
                    }
                } else {
                    // Check if there is a valid previous character to position the cursor
                    if (length == currentCursorPosition - 1) {
                        newCursorPosition = length;
                    }
                }
                // As with the card number, the cursor is always moved to the end after masking.
                mEditTextDOB.getTextInputEditText().setSelection(mEditTextDOB.getTextInputEditText().length());

                // Update internal cursor position
                cursorPosition = newCursorPosition;

            }
        });


        // The transformation method is set again on every focus change, before the hint and error
        // handling.
        mEditTextDOB.getTextInputEditText().setOnFocusChangeListener((v, hasFocus) -> {
            mEditTextDOB.getTextInputEditText().setTransformationMethod(new TextFieldMaskUtils.FieldTransformationMethod(0, 10, '•', '/'));
            if (hasFocus) {
                mEditTextDOB.getTextInputEditText().setHint(mDobPlaceHolder);
                mEditTextDOB.hideErrorMsg();
                mEditTextDOB.clearErrorBackground();
            } else {
                // This is called when the EditText loses focus
                // Reset the hint to an empty string
                mEditTextDOB.getTextInputEditText().setHint("");
                if (TextUtils.isEmpty(mEditTextDOB.getTextInputEditText().getText()) || mValidDob) {
                    mEditTextDOB.hideErrorMsg();
                    mEditTextDOB.clearErrorBackground();
                } else {
                    mEditTextDOB.setErrorMsg(mInvalidDOB);
                }
            }
        });

        mEditTextPin.getTextInputEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditTextPin.getTextInputEditText().setMaxLines(1);
        mEditTextPin.getTextInputEditText().setTypeface(ResourcesCompat.getFont(requireContext(), R.font.ssp_semibold));
        mEditTextPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // The PIN has no length filter; it is valid when its length lies between minLengthForPin
        // and maxLengthForPin, 6 to 6 by default.
        mEditTextPin.getTextInputEditText().addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                mEnterPin = editable.toString();
                mValidPin = mTextFieldValidationUtils.isValidTextLength(mEnterPin, minLengthForPin, maxLengthForPin);
                mBtnContinue.setEnabled(isContinueCTAEnabled());
            }
        });

        mEditTextPin.getTextInputEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEditTextPin.getTextInputEditText().setHint(mAPinPlaceHolder);
                mEditTextPin.hideErrorMsg();
                mEditTextPin.clearErrorBackground();
            } else {
                // This is called when the EditText loses focus
                // Reset the hint to an empty string
                mEditTextPin.getTextInputEditText().setHint("");
                if (TextUtils.isEmpty(mEditTextPin.getTextInputEditText().getText()) || mValidPin) {
                    mEditTextPin.hideErrorMsg();
                    mEditTextPin.clearErrorBackground();
                } else {
                    mEditTextPin.setErrorMsg(mInvalidPin);
                }
            }
        });

        mEditTextCardExpiryDate.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditTextCardExpiryDate.getTextInputEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditTextCardExpiryDate.getTextInputEditText().setMaxLines(1);
        mEditTextCardExpiryDate.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(), R.font.ssp_semibold));

        // Only digits are allowed and the length is capped, so the expiry is typed without a
        // separator, matching the default "MMYY" format.
        mEditTextCardExpiryDate.getTextInputEditText().setFilters(new InputFilter[]{
                mTextFieldValidationUtils.digitFilter(),
                new InputFilter.LengthFilter(maxLengthForCardExpiryDate)
        });
        mEditTextCardExpiryDate.getTextInputEditText().addTextChangedListener(new TextWatcher() {

            private int cursorPosition;
            private int lastLength;
            private boolean updating = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updating) return;
                cursorPosition = mEditTextCardExpiryDate.getTextInputEditText().getSelectionStart();
                mEnterCardExpiryDate = s.toString();
                // The expiry is checked as a date only once its length is within bounds; shorter
                // input is invalid.
                if (mTextFieldValidationUtils.isValidTextLength(mEnterCardExpiryDate, minLengthForCardExpiryDate, maxLengthForCardExpiryDate)) {
                    mValidCardExpiryDate = mDateUtils.isValidExpiry(mEnterCardExpiryDate, formatForCardExpiryDate);
                } else {
                    mValidCardExpiryDate = false;
                }
                mEditTextCardExpiryDate.clearErrorBackground();
                mBtnContinue.setEnabled(isContinueCTAEnabled());
                lastLength = s.length();
                // Arguments are passed as (length, cursor), so the check is true when they differ
                // by exactly one; for example, with "123" and the cursor at 2 the cursor jumps to
                // 3, while a cursor at 1 stays there.
                if (isCursorBeforeOrAfterContent(lastLength, cursorPosition)) {
                    cursorPosition = lastLength;
                }
                mEditTextCardExpiryDate.getTextInputEditText().setSelection(cursorPosition);
            }
        });

        mEditTextCardExpiryDate.getTextInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEditTextCardExpiryDate.getTextInputEditText().setTransformationMethod(new TextFieldMaskUtils.FieldTransformationMethod(0, 10, '•', '/'));
                if (hasFocus) {
                    mEditTextCardExpiryDate.getTextInputEditText().setHint(mCardExpiryDatePlaceHolder);
                    mEditTextCardExpiryDate.hideErrorMsg();
                    mEditTextCardExpiryDate.clearErrorBackground();
                } else {
                    // This is called when the EditText loses focus
                    // Reset the hint to an empty string
                    mEditTextCardExpiryDate.getTextInputEditText().setHint("");
                    if (TextUtils.isEmpty(mEditTextCardExpiryDate.getTextInputEditText().getText())
                            || mValidCardExpiryDate) {
                        mEditTextCardExpiryDate.hideErrorMsg();
                        mEditTextCardExpiryDate.clearErrorBackground();
                    } else {
                        mEditTextCardExpiryDate.setErrorMsg(mInvalidCardExpiryDate);
                    }
                }
            }
        });

        // The same button serves both steps: once any full set of second-step flags is valid, the
        // tap submits card authentication; otherwise it requests the verification methods for the
        // typed card number.
        mBtnContinue.setOnClickListener(v -> {
            try {
                if (shouldContinueCTADisabled()) {
                    mEditTextCVV.setEnabled(false);
                    mEditTextDOB.setEnabled(false);
                    mEditTextDOB.setEnabled(false);
                    mEditTextCardExpiryDate.setEnabled(false);
                    mEditTextCVV.clearFocus();
                    mEditTextDOB.clearFocus();
                    mEditTextDOB.clearFocus();
                    mEditTextCardExpiryDate.clearFocus();

                    callCardAuthAPI();
                } else {
                    mViewModel.retrieveCardVerificationMethods(mEnterCardNumber);
                    mEditTextCardNumber.clearFocus();
                }

                // In both branches the keyboard is closed and the button animation starts; the
                // response and error observers stop it.
                KeyboardListener.forceCloseKeyboard(mEditTextCardNumber);
                mBtnContinue.startAnimation();
            } catch (UninitializedPropertyAccessException exception) {
                Logger.error("UninitializedPropertyAccessException ---", exception.getMessage());
            }
        });
    }

    /**
     * A 600 ms AutoTransition animates only the four second-step fields, while the card number and
     * button are excluded so they do not move or fade.
     */
    private void showFieldsWithAnimation() {
        Transition transition = new AutoTransition();
        transition.setDuration(600L);
        transition.addTarget(mEditTextCVV);
        transition.addTarget(mEditTextDOB);
        transition.addTarget(mEditTextPin);
        transition.addTarget(mEditTextCardExpiryDate);

        transition.excludeTarget(mEditTextCardNumber,true);
        transition.excludeTarget(mBtnContinue,true);

        TransitionManager.beginDelayedTransition(mBinding.root, transition);
    }


    /**
     * Shows only the fields for the returned type and focuses the first one still empty; an
     * unrecognised type leaves visibility unchanged.
     */
    private void cardTypeCheck(NGAUserRegistrationResponse response) {
        mCardVerificationType = response.getVerificationType();
        switch (mCardVerificationType) {
            case "CARDNO_CVV_DOB":
                mEditTextPin.setVisibility(View.GONE);
                mEditTextCardExpiryDate.setVisibility(View.GONE);
                mEditTextCVV.setVisibility(View.VISIBLE);
                mEditTextDOB.setVisibility(View.VISIBLE);
                // When a CVV is already present, for example after a failed attempt, focus goes
                // straight to the DOB.
                setFocusView(TextUtils.isEmpty(mEditTextCVV.getTextInputEditText().getText().toString())
                        ? mEditTextCVV : mEditTextDOB);
                break;
            case "CARDNO_PIN":
                mEditTextPin.setVisibility(View.VISIBLE);
                mEditTextCVV.setVisibility(View.GONE);
                mEditTextCardExpiryDate.setVisibility(View.GONE);
                mEditTextDOB.setVisibility(View.GONE);
                setFocusView(mEditTextPin);
                break;
            case "CARDNO_EXPIRY_DOB":
                mEditTextPin.setVisibility(View.GONE);
                mEditTextCVV.setVisibility(View.GONE);
                mEditTextCardExpiryDate.setVisibility(View.VISIBLE);
                mEditTextDOB.setVisibility(View.VISIBLE);
                setFocusView(TextUtils.isEmpty(mEditTextCardExpiryDate.getTextInputEditText().getText().toString())
                        ? mEditTextCardExpiryDate : mEditTextDOB);
                break;
        }
    }

    /**
     * Decides button state from the flags that belong to the current type only; an unknown type
     * leaves the button disabled.
     */
    private boolean isContinueCTAEnabled() {
        boolean isCtaEnabled = false;
        switch (mCardVerificationType) {
            case "CARDNO_CVV_DOB":
                isCtaEnabled = mValidCvv && mValidDob;
                break;
            case "CARDNO_PIN":
                isCtaEnabled = mValidPin;
                break;
            case "CARDNO_EXPIRY_DOB":
                isCtaEnabled = mValidCardExpiryDate && mValidDob;
                break;
        }
        return isCtaEnabled;
    }

    /**
     * Reads labels, placeholders and error texts from three content maps through
     * getValueOrDefault, then pushes them into the views and focuses the card number.
     */
    private void initData() {
        ObservableMap<String, String> mapActivate1000 = mViewModel.contentMap.get("KillSwitch_1000");
        String cardVerificationTitle = mViewModel.getValueOrDefault(mapActivate1000, "Txt_Card_verification_Title");
        String cardNumberTitle = mViewModel.getValueOrDefault(mapActivate1000, "Txt_Card_Number_Title");
        mBtnContent = mViewModel.getValueOrDefault(mapActivate1000, "Btn_Card_Verification");

        ObservableMap<String, String> mapActivate2000 = mViewModel.contentMap.get("KillSwitch_2000");
        String cvvButtonTitle = mViewModel.getValueOrDefault(mapActivate2000, "Txt_CVV_Page2_Title");
        String dobButtonTitle = mViewModel.getValueOrDefault(mapActivate2000, "Txt_date_of_birth_Page2_Title");
        String expiryTitle = mViewModel.getValueOrDefault(mapActivate2000, "Txt_EXPIRYDATE_Page2_Title");
        mCvvPlaceHolder = mViewModel.getValueOrDefault(mapActivate2000, "Lbl_CVV_Page2_cvvPlaceHolder");
        mDobPlaceHolder = mViewModel.getValueOrDefault(mapActivate2000, "Lbl_date_of_birth_Page2_dobPlaceHolder");
        mCardExpiryDatePlaceHolder = mViewModel.getValueOrDefault(mapActivate2000, "Lbl_EXPIRYDATE_Page2_pinPlaceHolder");

        mInvalidCVV = mViewModel.getValueOrDefault(mapActivate2000, "Errcode_minlengthcvv");
        mInvalidDOB = mViewModel.getValueOrDefault(mapActivate2000, "Errcode_invaliddob");
        mInvalidCardExpiryDate = mViewModel.getValueOrDefault(mapActivate2000, "Errcode_minlengthexpiry");


        ObservableMap<String, String> mapActivate3000 = mViewModel.contentMap.get("KillSwitch_3000");
        String aPinButtonTitle = mViewModel.getValueOrDefault(mapActivate3000, "Txt_APIN_Page2_Title");

        mAPinPlaceHolder = mViewModel.getValueOrDefault(mapActivate3000, "Lbl_APIN_Page2_pinPlaceHolder");
        mInvalidPin = mViewModel.getValueOrDefault(mapActivate2000, "Errcode_minlengthpin");

        mTvHeader.setText(cardVerificationTitle);
        mBtnContinue.setText(mBtnContent);
        mEditTextCardNumber.setFloatingLableHint(cardNumberTitle);
        mEditTextCVV.setFloatingLableHint(cvvButtonTitle);
        mEditTextCardExpiryDate.setFloatingLableHint(expiryTitle);
        mEditTextDOB.setFloatingLableHint(dobButtonTitle);
        mEditTextPin.setFloatingLableHint(aPinButtonTitle);
        setFocusView(mEditTextCardNumber);
    }

    /**
     * Returns true once the second-step verification fields hold valid input,
     * so that a tap on the button submits the card authentication.
     */
    private boolean shouldContinueCTADisabled() {
        // Unlike isContinueCTAEnabled it ignores the verification type; all flags start false, so
        // before the first response a tap always goes to the card-number step.
        return mValidPin || (mValidCvv && mValidDob)
                || (mValidCardExpiryDate && mValidDob);
    }

    /**
     * Focus and the soft keyboard are requested after a 1000 ms delay; getActivity is checked
     * because the sheet may be detached by then.
     */
    private void setFocusView(OdysseyTextInputEditText edit) {
        edit.postDelayed(() -> {
            edit.setFocusable(true);
            edit.getTextInputEditText().requestFocus();
            if (getActivity() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(edit.getTextInputEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        }, 1000);
    }

    /**
     * Must run before initListener, which attaches listeners to these cached views.
     */
    private void initView() {
        mIvClose = mBinding.ivClose;
        mTvHeader = mBinding.tvHeader;
        mEditTextCardNumber = mBinding.etCardNumber;
        mEditTextPin = mBinding.etPin;
        mEditTextCVV = mBinding.etCvv;
        mEditTextCardExpiryDate = mBinding.etCardExpiryDate;
        mEditTextDOB = mBinding.etDob;
        mBtnContinue = mBinding.btnPositive;
    }


    /**
     * Both helpers compare their two arguments for a difference of exactly one in a given
     * direction.
     */
    private boolean isCursorAfterContent(int currentCursor, int textLength) {
        return currentCursor == textLength + 1;
    }

    private boolean isCursorBeforeContent(int currentCursor, int textLength) {
        return currentCursor == textLength - 1;
    }

    private boolean isCursorBeforeOrAfterContent(int currentCursor, int textLength) {
        return isCursorAfterContent(currentCursor, textLength) || isCursorBeforeContent(currentCursor, textLength);
    }

    /**
     * Resets the button after a failed card authentication and refocuses the PIN when it is
     * visible, otherwise the CVV.
     */
    public void updateViewAfterAuthError() {
        mBtnContinue.stopAnimation();
        mBtnContinue.revertAnimation();
        mBtnContinue.setText(mBtnContent);
        mBtnContinue.setEnabled(false);
        if (mEditTextPin.getVisibility() == View.VISIBLE) {
            setFocusView(mEditTextPin);
        } else {
            setFocusView(mEditTextCVV);
        }
    }

    /**
     * Copies configured rules over the defaults; each validation block is applied only when
     * present, and most values fall back to the defaults when null.
     */
    private void updateRule() {
        if (mTransmitManager != null && mTransmitManager.getConfig() != null) {
            if (mTransmitManager.getConfig().getDobValidation() != null) {
                maxCarddob = (mTransmitManager.getConfig().getDobValidation().getMaxDateInDays() == null) ? 540 : mTransmitManager.getConfig().getDobValidation().getMaxDateInDays();
                minCarddob = (mTransmitManager.getConfig().getDobValidation().getMinDateInDays() == null) ? 36525 : mTransmitManager.getConfig().getDobValidation().getMinDateInDays();
                mFormatForDob = mTransmitManager.getConfig().getDobValidation().getUiformat() == null ? "dd/MM/yyyy" : mTransmitManager.getConfig().getDobValidation().getUiformat();
                apiDobFormat = (mTransmitManager.getConfig().getDobValidation().getApiFormat() != null) ? mTransmitManager.getConfig().getDobValidation().getApiFormat() : "dd/MM/yyyy";
                // Both DOB lengths become the UI format's length, so "dd/MM/yyyy" and "yyyy-MM-dd"
                // each give 10.
                minLengthForDob = (mTransmitManager.getConfig().getDobValidation().getUiformat() == null) ? 10 : mTransmitManager.getConfig().getDobValidation().getUiformat().length();
                maxLengthForDob = (mTransmitManager.getConfig().getDobValidation().getUiformat() != null) ?
                        mTransmitManager.getConfig().getDobValidation().getUiformat().length() : 10;
            }

            if (mTransmitManager.getConfig().getCvvValidation() != null) {
                maxLengthForCvv = (mTransmitManager.getConfig().getCvvValidation().getMax() == null) ? 3 : mTransmitManager.getConfig().getCvvValidation().getMax();
                minLengthForCvv = (mTransmitManager.getConfig().getCvvValidation().getMin() != null) ? mTransmitManager.getConfig().getCvvValidation().getMin() : 3;
            }
            if (mTransmitManager.getConfig().getPinValidation() != null) {
                maxLengthForPin = (mTransmitManager.getConfig().getPinValidation().getMax() == null) ? 6 : mTransmitManager.getConfig().getPinValidation().getMax();
                minLengthForPin = (mTransmitManager.getConfig().getPinValidation().getMin() != null) ? mTransmitManager.getConfig().getPinValidation().getMin() : 6;
            }

            // Unlike the other blocks, the expiry values are taken as configured, with no
            // per-value fallback.
            if (mTransmitManager.getConfig().getExpiryValidation() != null) {
                maxLengthForCardExpiryDate = mTransmitManager.getConfig().getExpiryValidation().getMax();
                minLengthForCardExpiryDate = mTransmitManager.getConfig().getExpiryValidation().getMin();
                formatForCardExpiryDate = mTransmitManager.getConfig().getExpiryValidation().getUiformat();
            }

            if (!TextUtils.isEmpty(mTransmitManager.getConfig().getValidCharSet())) {
                validCharSet = mTransmitManager.getConfig().getValidCharSet();
            }
        }
    }

    /**
     * Builds the authentication request from whatever the fields hold; fields hidden for the
     * current type are still empty and are sent as null.
     */
    private void callCardAuthAPI() {
        try {
            KeyboardListener.forceCloseKeyboard(mEditTextCVV);
            KeyboardListener.forceCloseKeyboard(mEditTextDOB);
            KeyboardListener.forceCloseKeyboard(mEditTextPin);
            KeyboardListener.forceCloseKeyboard(mEditTextCardExpiryDate);

            // The typed DOB is converted from the UI format to the API format before it is sent.
            String changedDate = mViewModel.formatDate(mDobText, apiDobFormat, mFormatForDob);
            CardVerificationRequest cardVerificationRequest = new CardVerificationRequest(
                    "evnoRen", "crdAuthentication",
                    "/GMP/REST/globalMobile/api/uris.jws/v1/cardAuthorization/oAuth2/postLogin/authentication"
            );
            cardVerificationRequest.setFunctionName("activateCustomer");
            cardVerificationRequest.setEncryptedCardIdentificationNumber(mEnterCardNumber);

            // An empty CVV is sent as null; a present one is encrypted only when
            // isFeatureTwoEnabled is true, and only then gets "#v2" when the proxy manager is
            // enabled; otherwise it goes as typed.
            String enterCvv = mEnterCvv;
            if(!TextUtils.isEmpty(mEnterCvv)) {
                if (mTransmitManager.isFeatureTwoEnabled()) {
                    enterCvv = CertEncryptionUtil.encryptApiProxyKey(getContext(), mEnterCvv, certConfig, mProxyAPIManager.isVisible());
                    if (mProxyAPIManager.isEnabled()) {
                        enterCvv += "#v2";
                    }
                }
            } else {
                enterCvv = null;
            }
            cardVerificationRequest.setEncryptedCvv(enterCvv);

            // The expiry is sent as typed, or null when empty.
            cardVerificationRequest.setEncryptedExpiryDate(TextUtils.isEmpty(mEnterCardExpiryDate) ? null : mEnterCardExpiryDate);

            // A present PIN is always encrypted: encryptApiPayload with a "#v2" suffix when the
            // proxy manager is enabled, otherwise encryptApiProxyKey.
            if (mProxyAPIManager.isEnabled()) {
                cardVerificationRequest.setEncryptedAtmPin(TextUtils.isEmpty(mEnterPin) ? null :
                        CertEncryptionUtil.encryptApiPayload(getContext(), mEnterPin, certConfig) + "#v2");
            } else {
                cardVerificationRequest.setEncryptedAtmPin(TextUtils.isEmpty(mEnterPin) ? null : CertEncryptionUtil.encryptApiProxyKey(getContext(), mEnterPin, certConfig, mProxyAPIManager.isVisible()));
            }

            cardVerificationRequest.setEncryptedBirthDate(TextUtils.isEmpty(changedDate) ? null : changedDate);
            CardVerificationRequest.KeyDeviceRequest reqParam = new CardVerificationRequest.KeyDeviceRequest();
            reqParam.setKeyDeviceId(mProxyAPIManager.getTitle());

            cardVerificationRequest.setReqParam(reqParam);
            // The outcome comes back through getCardAuthResponseLiveData, whose observer shows the
            // loader and dismisses the sheet.
            mViewModel.performCardAuth(cardVerificationRequest);
        } catch (UninitializedPropertyAccessException e) {
            Logger.error("UninitializedPropertyAccessException ---", e.getMessage());
        }
    }

}
