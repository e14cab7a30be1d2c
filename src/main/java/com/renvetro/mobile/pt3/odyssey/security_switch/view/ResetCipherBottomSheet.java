/*
 * Shows a bottom sheet where the user types a new password twice, checks both fields on every
 * change, and submits the reset through TemporaryPasswordViewModel. onViewCreated first loads the
 * length limits from rules, then initView binds the views and initListener wires the focus
 * listeners, text watchers and LiveData observers. Texts come from the EvnoRenViewModel content
 * map once its all-kill-switch flag is true. The two text watchers share the text mirrors and
 * validity flags kept in fields, and the submit button is enabled only while both flags are true.
 * The outcome of the reset is either passed to the shared EvnoRenViewModel or shown on the new
 * password field.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.BottomSheetResetCipherBinding;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey.viewmodel.TemporaryPasswordViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import app.common.model.ItemInfo;

import evnoren.EvnoRenViewModel;

import app.imageloader.FeatureFlags;

import watchers.TextWatcherAdapter;

/**
 * The base class is typed with BaseViewModel, while the getViewModel override returns the narrower
 * TemporaryPasswordViewModel and, as a side effect, also picks the EvnoRenViewModel this sheet
 * reports to.
 */
public class ResetCipherBottomSheet extends BaseAuthBindingBottomSheet<BaseViewModel, BottomSheetResetCipherBinding> {


    /**
     * Used only when the parent fragment is not an EvnoRenFragment, to build an EvnoRenViewModel
     * scoped to this sheet.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;
    /**
     * Builds the TemporaryPasswordViewModel that validates passwords and performs the reset; it is
     * always scoped to this sheet.
     */
    @Inject
    @Named("ResetBottomSheet")
    ViewModelProvider.Factory mResetViewModelFactory;
    /**
     * Set in getViewModel; it supplies the content map and kill switch flags, and it receives the
     * close, cancel and error signals from this sheet.
     */
    private EvnoRenViewModel mViewModel;
    private TemporaryPasswordViewModel mOdysseyResetViewModel;

    private ImageView mIvClose;
    private TextView mTvHeader;
    private TextView mTvDesc;
    private OdysseyTextInputEditText mEditTextPwd;
    private OdysseyTextInputEditText mEditTextConfirmPwd;
    private CUCiruclarProgressButton mBtnSubmit;
    /**
     * These three content texts stay null until initData has run, and initData runs only after the
     * kill switch flag turns true.
     */
    private String mPasswordMismatch;
    private String mUsernamePasswordSame;
    private String mBtnSubmitText;
    /**
     * Set only by newInstance and passed to each getPasswordRuleError call, so both fields are
     * judged by the same regex response.
     */
    private NGARegexValidationResponse mRegexValidationResponse;

    /**
     * Text mirrors and validity flags shared by the two text watchers and focus listeners; a
     * watcher on one field can change the other field's flag and error.
     */
    private String mPasswordResetPasswordText = "";
    private String mPasswordResetConfirmPasswordText = "";
    private String mNewPasswordError = "";
    private String mConfirmPasswordError = "";
    private boolean mIsPasswordResetValidNewPassword = false;
    private boolean mIsPasswordResetValidConfirmPassword = false;

    @Inject
    FeatureFlags mTransmitManager;
    @Inject
    IKeyValueStore mKeyValueStore;
    @Inject
    DateUtils mDateUtils;
    @Inject
    ErrorHandler mErrorHandler;
    @Inject
    TextFieldMaskUtils mTextFieldMaskUtils;
    @Inject
    CertConfig certConfig;

    @Inject
    ItemInfo mProxyAPIManager;

    @Inject
    TextFieldValidationUtils mTextFieldValidationUtils;
    /**
     * Created in onViewCreated only while accessibility is enabled; announceEditTextErrorMessage
     * posts to it only behind the same check.
     */
    private Handler mHandler;


    /**
     * The regex response is stored directly on the new instance rather than in arguments, so the
     * caller must use this factory.
     */
    public static ResetCipherBottomSheet newInstance(NGARegexValidationResponse regexValidationResponse) {
        ResetCipherBottomSheet instance = new ResetCipherBottomSheet();
        instance.mRegexValidationResponse = regexValidationResponse;
        return instance;
    }

    /**
     * Defaults apply when the rule lookup returns null. The maximum becomes the length filter on
     * both fields, so with the default of 14 a fifteenth typed or pasted character is dropped.
     */
    protected int mPasswordMinLengthRules = 6;
    protected int mPasswordMaxLengthRules = 14;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //fetch password rules
        if (isSensitivePwdRuleCheck()) {
            if (mRulesManager.getIntegerRule("SensitiveField2RegexRegFUIP", "passwordMinLength") != null) {
                mPasswordMinLengthRules = mRulesManager.getIntegerRule("SensitiveField2RegexRegFUIP", "passwordMinLength");
            }
            if (mRulesManager.getIntegerRule("SensitiveField2RegexRegFUIP", "passwordMaxLength") != null) {
                mPasswordMaxLengthRules = mRulesManager.getIntegerRule("SensitiveField2RegexRegFUIP", "passwordMaxLength");
            }
        } else {
            if (mRulesManager.getIntegerRule("SignOn", "passwordMinLength") != null) {
                mPasswordMinLengthRules = mRulesManager.getIntegerRule("SignOn", "passwordMinLength");
            }
            if (mRulesManager.getIntegerRule("SignOn", "passwordMaxLength") != null) {
                mPasswordMaxLengthRules = mRulesManager.getIntegerRule("SignOn", "passwordMaxLength");
            }
        }
        if (mAccessibilityManager.isEnabled()) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // initView must run before initListener, because the listeners use the view fields it
        // sets. Both run after the limits are loaded, because initListener reads
        // mPasswordMaxLengthRules for the length filters.
        initView();
        initListener();
    }

    @Override
    protected TemporaryPasswordViewModel getViewModel() {
        // This also sets mViewModel. Inside a EvnoRenFragment it shares the parent's
        // EvnoRenViewModel, so the flags and messages posted from here reach that fragment.
        // Otherwise it falls back to an instance scoped to this sheet.
        mOdysseyResetViewModel = new ViewModelProvider(this, mResetViewModelFactory).get(TemporaryPasswordViewModel.class);
        if (getParentFragment() instanceof EvnoRenFragment) {
            mViewModel = ((EvnoRenFragment) getParentFragment()).getViewModel();
        } else {
            mViewModel = new ViewModelProvider(this, mViewModelFactory).get(EvnoRenViewModel.class);
        }
        return mOdysseyResetViewModel;
    }

    @Override
    public BottomSheetResetCipherBinding createBinding() {
        // Inflated without a parent; the base class is expected to attach the root view to the
        // sheet.
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_reset_cipher, null, false);
    }


    private boolean isSensitivePwdRuleCheck() {
        return RuleUtils.isFeatureRuleEnable("SensitiveField2RegexRegFUIP", mRulesManager);

    }

    private void initView() {
        mIvClose = mBinding.ivClose;
        mTvHeader = mBinding.tvHeader;
        mTvDesc = mBinding.tvDesc;
        mEditTextPwd = mBinding.etPwd;
        mEditTextConfirmPwd = mBinding.etReenterPwd;
        mBtnSubmit = mBinding.btnPositive;
        // Sets the password input type on the inner confirm field directly; initListener later
        // sets input types again through both wrappers.
        mEditTextConfirmPwd.getTextInputEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void initData() {
        if (mViewModel != null) {
            // The same content map feeds the header, the field hints, the button label, the two
            // error texts and the rule lines in updatePasswordHint. That method skips the rule
            // lines when the map is null.
            ObservableMap<String, String> mResetPwdContentMap = mViewModel.contentMap.get("KillSwitch_4000");
            String mContentTvHeader = mViewModel.getValueOrDefault(mResetPwdContentMap, "Txt_post_login_reset_password_Title");
            String mContentTvDesc = mViewModel.getValueOrDefault(mResetPwdContentMap, "Txt_post_login_reset_password_desc");
            String mContentNewPasswordTitle = mViewModel.getValueOrDefault(mResetPwdContentMap, "Txt_post_login_new_password_Title");
            String mContentConfirmPasswordTitle = mViewModel.getValueOrDefault(mResetPwdContentMap, "Txt_post_login_confirm_password_Title");
            mBtnSubmitText = mViewModel.getValueOrDefault(mResetPwdContentMap, "Btn_reset_password_submission");
            mPasswordMismatch = mViewModel.getValueOrDefault(mResetPwdContentMap, "Txt_PasswordMismatch");
            mUsernamePasswordSame = mViewModel.getValueOrDefault(mResetPwdContentMap, "Txt_UsernamePasswordSame");
            mTvHeader.setText(mContentTvHeader);
            mTvDesc.setText(mContentTvDesc);
            mBtnSubmit.setText(mBtnSubmitText);
            mEditTextPwd.setFloatingLableHint(mContentNewPasswordTitle);
            mEditTextConfirmPwd.setFloatingLableHint(mContentConfirmPasswordTitle);
            // Focuses the new password field after a one second delay so the keyboard opens once
            // the sheet is shown.
            setFocusView(mEditTextPwd);
            updatePasswordHint(mResetPwdContentMap);
        }
    }

    private void initListener() {
        // When the flag is already true, the content is filled at once. Otherwise the observer
        // stays registered, so every later true value runs initData again and resets the texts and
        // focus.
        if (Boolean.TRUE.equals(mViewModel.getAllKillSwitchFlag().f())) {
            initData();
        } else {
            mViewModel.getAllKillSwitchFlag().observe(this, nonErrorResult -> {
                if (Boolean.TRUE.equals(nonErrorResult)) {
                    initData();
                }
            });
        }

        // The close icon does not dismiss the sheet here; it only sets the staff kill switch flag
        // on the shared view model, for whoever observes it.
        mIvClose.setOnClickListener(view1 -> mViewModel.getStaffKillSwitchFlag().setValue(Boolean.TRUE));
        mEditTextPwd.getTextInputEditText().setMaxLines(1);
        // A single-line field whose length filter caps input at the maximum rule.
        mEditTextPwd.getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPasswordMaxLengthRules)});
        mEditTextPwd.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(), R.font.otto_medium));

        mEditTextPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mEditTextPwd.getTextInputEditText().setTransformationMethod(new PasswordTransformationMethod());
        // When focus leaves the field, a lone space is cleared first. That setText call re-runs
        // the text watcher, which empties the mirror and clears the flag, so the empty branch
        // below hides the error. A non-empty invalid value shows the last rule error, or a single
        // space when none was stored, so setErrorMsg always receives non-empty text.
        mEditTextPwd.getTextInputEditText().setOnFocusChangeListener((view1, hasFocus) -> {
            if (!hasFocus) {
                String valueOfEditText = mEditTextPwd.getTextInputEditText().getText().toString();
                if (valueOfEditText.length() == 1 && valueOfEditText.charAt(0) == ' ') {
                    mEditTextPwd.getTextInputEditText().setText("");
                }
                if (!mIsPasswordResetValidNewPassword) {
                    if (TextUtils.isEmpty(mPasswordResetPasswordText)) {
                        mEditTextPwd.hideErrorMsg();
                        mEditTextPwd.clearErrorBackground();
                    } else {
                        String message = TextUtils.isEmpty(mNewPasswordError) ? " " : mNewPasswordError;
                        mEditTextPwd.setErrorMsg(message);
                        announceEditTextErrorMessage(message, mEditTextPwd);
                    }
                }
                mEditTextPwd.getTextInputEditText().setHint("");
            } else {
                mEditTextPwd.getTextInputEditText().setHint("");
            }
        });

        mEditTextPwd.getTextInputEditText().addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable editable) {

                // Each change clears the field's error and recomputes validity from the rules.
                // Empty text counts as invalid and stores no message, and a failing rule check is
                // evaluated twice, once for the test and once to keep the message.
                mEditTextPwd.hideErrorMsg();
                mEditTextPwd.clearErrorBackground();
                mPasswordResetPasswordText = editable.toString();
                if (!TextUtils.isEmpty(mPasswordResetPasswordText)) {
                    if (TextUtils.isEmpty(mOdysseyResetViewModel.getPasswordRuleError(mPasswordResetPasswordText, mRegexValidationResponse))) {
                        mIsPasswordResetValidNewPassword = true;
                    } else {
                        mNewPasswordError = mOdysseyResetViewModel.getPasswordRuleError(mPasswordResetPasswordText, mRegexValidationResponse);
                        mIsPasswordResetValidNewPassword = false;
                    }
                } else {
                    mIsPasswordResetValidNewPassword = false;
                }
                // The confirm field is rechecked only when the new password passes and the confirm
                // text is non-empty. For example, new "Abc12345" with confirm "Abc1234" marks the
                // confirm field invalid and shows the fixed mismatch text. When the new password
                // fails, the confirm flag keeps its old value, but the button still stays
                // disabled.
                if (mIsPasswordResetValidNewPassword && !TextUtils.isEmpty(mPasswordResetConfirmPasswordText)) {
                    if (TextUtils.equals(mPasswordResetConfirmPasswordText, mPasswordResetPasswordText)) {
                        mIsPasswordResetValidConfirmPassword = true;
                        mEditTextConfirmPwd.hideErrorMsg();
                        mEditTextConfirmPwd.clearErrorBackground();
                    } else {
                        mConfirmPasswordError =  "Password not matched";
                        mEditTextConfirmPwd.setErrorMsg(mConfirmPasswordError);
                        mIsPasswordResetValidConfirmPassword = false;
                    }
                }
                mBtnSubmit.setEnabled(mIsPasswordResetValidNewPassword && mIsPasswordResetValidConfirmPassword);
            }

        });

        mEditTextConfirmPwd.getTextInputEditText().setMaxLines(1);
        // The confirm field gets the same single-line setting, length cap and font as the new
        // password field.
        mEditTextConfirmPwd.getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPasswordMaxLengthRules)});
        mEditTextConfirmPwd.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(), R.font.otto_medium));


        mEditTextConfirmPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mEditTextConfirmPwd.getTextInputEditText().setTransformationMethod(new PasswordTransformationMethod());
        // Mirrors the new password focus handling, but uses the confirm field's stored error,
        // which holds either a rule error or the mismatch text.
        mEditTextConfirmPwd.getTextInputEditText().setOnFocusChangeListener((view1, hasFocus) -> {
            if (!hasFocus) {
                String valueOfEditText = mEditTextConfirmPwd.getTextInputEditText().getText().toString();
                if (valueOfEditText.length() == 1 && valueOfEditText.charAt(0) == ' ') {
                    mEditTextConfirmPwd.getTextInputEditText().setText("");
                }
                if (!mIsPasswordResetValidConfirmPassword) {
                    if (TextUtils.isEmpty(mPasswordResetConfirmPasswordText)) {
                        mEditTextConfirmPwd.hideErrorMsg();
                        mEditTextConfirmPwd.clearErrorBackground();
                    } else {
                        String errorMsg = TextUtils.isEmpty(mConfirmPasswordError) ? " " : mConfirmPasswordError;
                        mEditTextConfirmPwd.setErrorMsg( errorMsg);
                        announceEditTextErrorMessage(errorMsg, mEditTextConfirmPwd);
                    }
                }
                mEditTextConfirmPwd.getTextInputEditText().setHint("");
            } else {
                mEditTextConfirmPwd.getTextInputEditText().setHint("");
            }
        });
        mEditTextConfirmPwd.getTextInputEditText().addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable editable) {

                // The confirm text is first checked against the same password rules on its own.
                // When it is empty, this step is skipped and the flag keeps its previous value.
                mEditTextConfirmPwd.hideErrorMsg();
                mEditTextConfirmPwd.clearErrorBackground();
                mPasswordResetConfirmPasswordText = editable.toString();
                if (!TextUtils.isEmpty(mPasswordResetConfirmPasswordText)) {
                    if (TextUtils.isEmpty(mOdysseyResetViewModel.getPasswordRuleError(mPasswordResetConfirmPasswordText, mRegexValidationResponse))) {
                        mIsPasswordResetValidConfirmPassword = true;
                    } else {
                        mConfirmPasswordError = mOdysseyResetViewModel.getPasswordRuleError(mPasswordResetConfirmPasswordText, mRegexValidationResponse);
                        mIsPasswordResetValidConfirmPassword = false;
                    }
                }
                // Once the rules pass, the code compares the confirm text with the new password.
                // With equal lengths it checks the content. A longer confirm text is a mismatch at
                // once. A shorter one is marked invalid with no message, so the user is not warned
                // while still typing. For example, new "Abc12345" (8 characters) with confirm
                // "Abc1" (4) is invalid and silent, while "Abc123456" (9) shows the mismatch text.
                if (mIsPasswordResetValidConfirmPassword) {
                    if (!TextUtils.isEmpty(mPasswordResetPasswordText)) {
                        if (mPasswordResetPasswordText.length() == mPasswordResetConfirmPasswordText.length()) {
                            if (!TextUtils.equals(mPasswordResetPasswordText, mPasswordResetConfirmPasswordText)) {
                                mConfirmPasswordError = mPasswordMismatch;
                                mEditTextConfirmPwd.setErrorMsg(mConfirmPasswordError);
                                announceEditTextErrorMessage(mConfirmPasswordError, mEditTextConfirmPwd);
                                mIsPasswordResetValidConfirmPassword = false;
                            } else {
                                mIsPasswordResetValidConfirmPassword = true;
                            }
                        } else if (mPasswordResetPasswordText.length() < mPasswordResetConfirmPasswordText.length()) {
                            mConfirmPasswordError = mPasswordMismatch;
                            mEditTextConfirmPwd.setErrorMsg(mConfirmPasswordError);
                            announceEditTextErrorMessage(mConfirmPasswordError, mEditTextConfirmPwd);
                            mIsPasswordResetValidConfirmPassword = false;
                        } else {
                            mIsPasswordResetValidConfirmPassword = false;
                        }
                    } else {
                        // With no new password entered yet, the confirm error is hidden and the
                        // rule-based flag is left as it is; the button stays disabled because the
                        // new password flag is false.
                        mEditTextConfirmPwd.hideErrorMsg();
                        mEditTextConfirmPwd.clearErrorBackground();
                    }
                }
                mBtnSubmit.setEnabled(mIsPasswordResetValidNewPassword && mIsPasswordResetValidConfirmPassword);
            }

        });
        // With accessibility enabled, the loading announcement comes from the sign-on texts when
        // they are already loaded. The button then starts loading, both keyboards close, and only
        // the new password text is sent, because the watchers have already required the confirm
        // text to match it.
        mBtnSubmit.setOnClickListener(v -> {
            if (mAccessibilityManager.isEnabled()) {
                TemporaryPasswordViewModel.SignonDialogTexts texts =
                        mOdysseyResetViewModel.getSignonTexts().f();
                if (texts != null) {
                    mBtnSubmit.setLoadingAnnouncement(texts.confirmSensitivePlaceholder);
                }
            }
            mBtnSubmit.startLoading();
            KeyboardListener.forceCloseKeyboard(mEditTextPwd);
            KeyboardListener.forceCloseKeyboard(mEditTextConfirmPwd);
            mOdysseyResetViewModel.resetPassword(mPasswordResetPasswordText);
        });
        // On success the server indicator is stored as "false", the success fragment is added only
        // when the host is the dashboard activity, and the sheet is dismissed in every case.
        mOdysseyResetViewModel.getFlashResetResponse().observe(this, flashResetResponse -> {
            mKeyValueStore.storeItem("SECURITY_SWITCH_SERVER_INDICATOR", "false");
            if (getBaseActivity() instanceof DashboardTabbarActivity) {
                getBaseActivity().getNavigationController().addFragmentFrmDashboard(null, KillSwitchSuccessFragment.newInstance(), KillSwitchSuccessFragment.class, KillSwitchSuccessFragment.class.getSimpleName());
            }
            dismiss();
        });
        // Three error codes, matched ignoring case, keep the sheet open and put the error on the
        // new password field. The weak-control code takes its text from the error handler; the
        // other two use the username-password-same text, with a space when that text is empty. The
        // button then stops loading, is reset and disabled, and only a later text change can
        // enable it again. Any other code, and an empty or null one, posts the common error
        // message to the shared view model and dismisses the sheet.
        mOdysseyResetViewModel.getFlashResetError().observe(this, flashResetError -> {
            if (!TextUtils.isEmpty(flashResetError)) {
                if (flashResetError.equalsIgnoreCase("passwordNotConformant") || flashResetError.equalsIgnoreCase("invalidRequest") || flashResetError.equalsIgnoreCase("weakSensitiveField2Control")) {
                    String errorReset = flashResetError.equalsIgnoreCase("weakSensitiveField2Control") ? getFlashSensitiveFieldMessage(flashResetError) : mUsernamePasswordSame;
                    errorReset = TextUtils.isEmpty(errorReset) ? " " : errorReset;
                    mEditTextPwd.setErrorMsg(errorReset);
                    announceEditTextErrorMessage(errorReset, mEditTextPwd);
                    setFocusView(mEditTextPwd);
                    mBtnSubmit.stopLoading();
                    mBtnSubmit.resetState();
                    mBtnSubmit.setEnabled(false);
                    mBtnSubmit.setText(mBtnSubmitText);
                } else {
                    mViewModel.getEvnoRenMessageLiveData().setValue("PAGE_KILL_SWITCH_COMMON_ERROR");
                    dismiss();
                }
            } else {
                mViewModel.getEvnoRenMessageLiveData().setValue("PAGE_KILL_SWITCH_COMMON_ERROR");
                dismiss();
            }
        });
        // The sheet closes only on a true value, after it has signalled the staff kill switch flag
        // the same way the close icon does.
        mOdysseyResetViewModel.getFlashMfaClosed().observe(this, nonError -> {
            if (Boolean.TRUE.equals(nonError)) {
                mViewModel.getStaffKillSwitchFlag().setValue(Boolean.TRUE);
                dismiss();
            }
        });
    }

    private void setContentToView(String value, TextView textView) {
        // Rule lines holding the missing-content marker are left untouched. Other values are
        // formatted as a dot, a double space and the rule text through a string resource, and the
        // view is made visible.
        if (!Constants.UiStringConstants.missingContent.equals(value)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.format(getString(R.string.empty_four_spaces), getString(R.string.txt_dot), Constants.UiStringConstants.doubleSpace, value));
        }
    }

    private void updatePasswordHint(ObservableMap<String, String> mPasswordRule) {
        // Loads all seven rule lines from the content map and fills the matching text views in
        // order.
        if (mPasswordRule != null) {
            String mContentTvInfo1 = mViewModel.getValueOrDefault(mPasswordRule, "Txt_password_rules_1");
            String mContentTvInfo2 = mViewModel.getValueOrDefault(mPasswordRule, "Txt_password_rules_2");
            String mContentTvInfo3 = mViewModel.getValueOrDefault(mPasswordRule, "Txt_password_rules_3");
            String mContentTvInfo4 = mViewModel.getValueOrDefault(mPasswordRule, "Txt_password_rules_4");
            String mContentTvInfo5 = mViewModel.getValueOrDefault(mPasswordRule, "Txt_password_rules_5");
            String mContentTvInfo6 = mViewModel.getValueOrDefault(mPasswordRule, "Txt_password_rules_6");
            String mContentTvInfo7 = mViewModel.getValueOrDefault(mPasswordRule, "Txt_password_rules_7");
            setContentToView(mContentTvInfo1, mBinding.tvInfo1);
            setContentToView(mContentTvInfo2, mBinding.tvInfo2);
            setContentToView(mContentTvInfo3, mBinding.tvInfo3);
            setContentToView(mContentTvInfo4, mBinding.tvInfo4);
            setContentToView(mContentTvInfo5, mBinding.tvInfo5);
            setContentToView(mContentTvInfo6, mBinding.tvInfo6);
            setContentToView(mContentTvInfo7, mBinding.tvInfo7);
        }
    }

    private void setFocusView(OdysseyTextInputEditText editText) {
        // The one second delay lets the sheet settle before focus moves. The keyboard is requested
        // only while the fragment is attached to an activity.
        editText.postDelayed(() -> {
            editText.setFocusable(true);
            editText.getTextInputEditText().requestFocus();
            if (getActivity() != null) {
                InputMethodManager showKeyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                showKeyboard.showSoftInput(editText.getTextInputEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        }, 1000);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mViewModel != null) {
            mViewModel.getStaffKillSwitchFlag().setValue(Boolean.TRUE);
        }
    }

    public String getFlashSensitiveFieldMessage(String errorResetFlash) {
        // Turns a server error code into display text through the injected error handler; used for
        // the weak-control code.
        return mErrorHandler.getErrorMessage(errorResetFlash);
    }

    private void announceEditTextErrorMessage(String errorMessage, OdysseyTextInputEditText textInputEditText) {
        // Two delayed posts on the main-thread handler move accessibility focus to the field after
        // 100 ms, then announce the message after 500 ms, so the spoken error follows the focus
        // change. Both rely on mHandler, which exists only when accessibility was enabled at view
        // creation.
        if (mAccessibilityManager.isEnabled() && !TextUtils.isEmpty(errorMessage)) {
            mHandler.postDelayed(() -> {
                textInputEditText.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
            }, 100L);
            mHandler.postDelayed(() -> {
                textInputEditText.announceForAccessibility(errorMessage);
            }, 500L);
        }
    }
}
