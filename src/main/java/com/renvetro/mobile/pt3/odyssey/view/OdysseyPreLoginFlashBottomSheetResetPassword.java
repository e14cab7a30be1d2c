/*
 * Shows a full-height bottom sheet where the user enters a new password and confirms it, checks
 * both fields on every keystroke, and submits the reset through the view model. onCreate reads the
 * regex rules, the BNPL flag and the user ID from the fragment arguments and asks the view model
 * to load the screen text. setupDialog then wires the sheet behaviour, binds the views, attaches
 * the field listeners and observers, and subscribes to the content LiveData. The two text watchers
 * share the stored field values and the two validity flags, so each field's check can consult the
 * other, and the continue button is enabled only while both flags are true. Reset success, reset
 * errors and a closed-MFA signal arrive through LiveData observers, which navigate, show alerts or
 * dismiss the sheet.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import com.renvetro.mobile.pt3.R;
import features.FeatureFlags;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.auth.api.MasAuthManager;
import app.imageloader.BnplFeatureChecker;
import app.login3.LoginNavigationControllerImpl;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey.viewmodel.TemporaryPasswordViewModel;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.common.ui.base.FlashBaseBottomSheetDialogFragment;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import rules.RulesManager;

import auth.api.SessionState;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * Bottom-sheet fragment bound to TemporaryPasswordViewModel. The accessibility manager, the
 * peek-height, keyboard, focus and alert helpers, and the password length limit used below are not
 * declared here and come from the base class.
 */
public class OdysseyPreLoginFlashBottomSheetResetPassword
        extends FlashBaseBottomSheetDialogFragment<TemporaryPasswordViewModel> {


    /**
     * Both flags start false, so the continue button stays disabled until each field has passed
     * validation. Only the new-password watcher writes this flag.
     */
    private boolean mIsPasswordResetValidNewPassword = false;
    /**
     * Written by the confirm watcher, and also by the new-password watcher when it re-compares the
     * two values after an edit to the first field.
     */
    private boolean mIsPasswordResetValidConfirmPassword = false;


    private LinearLayout mContainerLayout;

    private TextView mFlashLoginResetTitle;
    private TextView mFlashLoginResetDes;
    private TextView mFlashLoginResetDesV2;

    private TextView mFlashTextUserIdText;
    private TextView mFlashLoginRestUserName;
    private ImageView mFlashLoginResetImageDown;

    private BottomSheetBehavior mBottomSheetBehavior;

    private OdysseyTextInputEditText mFlashLoginRestEditPassword;
    private OdysseyTextInputEditText mFlashLoginRestEditConfirmPassword;
    private CUCiruclarProgressButton mFlashLoginRestContinueButton;


    private String mResetPasswordTitle;
    private String mResetPasswordDes;
    private String mPasswordFloatingLabel;
    private String mPasswordHint;
    private String mConfirmPasswordFloatingLabel;
    private String mConfirmPasswordHint;
    private String mBtnResetTxt;

    private NGARegexValidationResponse mRegexValidationResponse;

    /**
     * Latest text of each field, copied in afterTextChanged, so either watcher can compare against
     * the other field without reading its view. Both start empty, so a comparison made before any
     * typing sees an empty value.
     */
    private String mPasswordResetPasswordText = "";
    private String mPasswordResetConfirmPasswordText = "";

    /**
     * All error texts start empty. The mismatch and same-as-username texts come from the content
     * observer, the incorrect-password and mismatch texts from their own observers, and the field
     * errors from view-model validation.
     */
    private String mPasswordMismatch = "", mUsernamePasswordSameError = "";
    private String mNewPasswordError = "";
    private String mConfirmPasswordError = "";
    private String mIncorrectPasswordError = "";
    private String mSensitiveValueMissMatch = "";

    /**
     * Comes from the "flashUserID" argument. It is shown in the user-name view that the new
     * password is compared against, and it is forwarded on the register-success route.
     */
    private String mUserID = "";

    /**
     * Read from "addBnplFuipFlag" with a default of false. It is passed to every password
     * validation and to success navigation, whether or not the BNPL feature checker is enabled.
     */
    private boolean mIsBNPLFromFuip;

    /**
     * Kept so the original arguments can be forwarded to reset-success navigation.
     */
    private Bundle mBundle;

    /**
     * Created in onCreate only when accessibility is enabled. It delays focus moves and
     * announcements, and onDestroy clears its pending callbacks.
     */
    private Handler mHandler;

    @Inject
    FeatureFlags odysseyManager;
    @Inject
    SessionState mLoginEligibilityManager;

    private CitiFullScreenLoader mLoadingLayout;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;

    /**
     * Assigned in getViewModel; every other method reads this field.
     */
    private TemporaryPasswordViewModel mViewModel;

    @Inject
    PreLoginFlashErrorHandler mErrorHandler;
    @Inject
    LoginNavigationControllerImpl mNavigationController;
    @Inject
    AnalyticsTracker mQuaviTroManager;
    @Inject
    MasAuthManager mMasManager;
    @Inject
    RulesManager mRulesManager;

    @Inject
    BnplFeatureChecker mBnplManager;

    /**
     * Takes no parameters, so the caller must attach arguments separately; onCreate loads nothing
     * without them.
     */
    public static OdysseyPreLoginFlashBottomSheetResetPassword newInstance(){
        return new OdysseyPreLoginFlashBottomSheetResetPassword();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content loading and handler creation both happen only when arguments are present.
        if(getArguments() != null) {
            mBundle = getArguments();
            mRegexValidationResponse = mBundle.getParcelable("ngaCardRegex");
            mIsBNPLFromFuip = mBundle.getBoolean("addBnplFuipFlag", false);
            mUserID = mBundle.getString("flashUserID");
            // The BNPL content variant is requested only when the feature checker is enabled and
            // the argument flag is set. For example, a flag of true with the checker disabled
            // loads the regular content.
            if(mBnplManager.isEnabled() && mIsBNPLFromFuip){
                mViewModel.loadTemporaryPasswordContent(mIsBNPLFromFuip);
            }
            else{
                mViewModel.loadTemporaryPasswordContent(false);
            }
            if(mAccessibilityManager.isEnabled()){
                // new Handler() binds to the calling thread's Looper, which is the main thread
                // during onCreate, so the delayed callbacks can touch views.
                mHandler = new Handler();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewModel.refreshOnboarding();
        // Clears pending focus and announcement callbacks so they don't run against the views of a
        // destroyed fragment.
        if(mAccessibilityManager.isEnabled() && mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recomputes the peek height on every resume, after layout has been measured.
        initBottomSheet();

        // Focus goes to the new-password field when it is empty, otherwise to the confirm field.
        // For example, returning to the sheet with a password already typed lands on the confirm
        // field.
        setCredFocus(StringUtils.isNullOrEmpty(mFlashLoginRestEditPassword.getTextInputEditText().getText().toString()) ? mFlashLoginRestEditPassword : mFlashLoginRestEditConfirmPassword);
    }

    /**
     * The steps run in a fixed order: views are bound before setupPasswordResetEvents and
     * initPasswordResetContent, because both dereference the view fields.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.flash_prelogin_reset_password, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        // The inflated view's parent is the sheet container inside a CoordinatorLayout, so its
        // layout params carry the sheet behaviour.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        View view = (View) contentView.getParent();
        mBottomSheetBehavior = BottomSheetBehavior.from(view);
        mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback);
        // Setting the container height to the screen height lets the expanded sheet cover the
        // whole screen.
        layoutParams.height = getScreenHeight();
        view.setLayoutParams(layoutParams);

        initializeView(contentView);

        setupPasswordResetEvents();

        // Content observers are attached last because updateResetPasswordContent writes into the
        // bound views.
        initPasswordResetContent();

    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_DRAGGING:
                    // While the base class reports the drag as locked, each drag start snaps the
                    // sheet back to its saved state, so the user cannot pull it.
                    if (isBottomSheetDragLocked() && mBottomSheetBehavior != null) {
                        mBottomSheetBehavior.setState(getSavedState());
                    }
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                case BottomSheetBehavior.STATE_EXPANDED:
                    break;
                // A sheet swiped to hidden closes the soft keyboard before dismissing, so the
                // keyboard does not stay over the screen underneath.
                case BottomSheetBehavior.STATE_HIDDEN:
                    forceCloseSoftKeyboard();
                    dismiss();
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    private void initBottomSheet(){
        // Posting defers the measurement until after the pending layout pass, so the container
        // height reflects the current texts and error messages. It runs after every keystroke and
        // every content update.
        new Handler().post(() -> setPeekHeight(initDefaultPeekHeight(mContainerLayout)));
    }

    private void setPeekHeight(int height) {
        // The behaviour is assigned in setupDialog; the check covers calls made before that.
        if(mBottomSheetBehavior != null){
            mBottomSheetBehavior.setPeekHeight(height);
        }
    }

    private void initializeView(View view){

        mLoadingLayout = view.findViewById(R.id.temp_password_reset_full_screen);

        mContainerLayout = (LinearLayout)view.findViewById(R.id.fl_signon_bootom_sheet_modal);
        mFlashLoginResetTitle = (TextView) view.findViewById(R.id.tv_login_reset_title);

        mFlashLoginResetImageDown = (ImageView) view.findViewById(R.id.login_reset_image_down);
        mFlashLoginResetImageDown.setOnClickListener(v -> {
            hideKeypad(v);
            dismiss();
        });

        mFlashTextUserIdText = (TextView) view.findViewById(R.id.tv_login_reset_userid_text);
        mFlashLoginResetDes = (TextView) view.findViewById(R.id.tv_login_reset_des);
        mFlashLoginResetDesV2 = (TextView) view.findViewById(R.id.tv_login_reset_des_v2);
        mFlashLoginRestUserName = (TextView) view.findViewById(R.id.tv_login_reset_userid);

        mFlashLoginRestEditPassword = (OdysseyTextInputEditText)view.findViewById(R.id.edit_login_password);
        mFlashLoginRestEditConfirmPassword = (OdysseyTextInputEditText)view.findViewById(R.id.edit_login_confrimpassword);
        mFlashLoginRestContinueButton = (CUCiruclarProgressButton) view.findViewById(R.id.btn_login_continue);
        // Starts disabled; only the two text watchers can enable it.
        mFlashLoginRestContinueButton.setEnabled(false);


        // Hides both the user-ID label and the user-ID value when the view model has no paired
        // user ID.
        if(TextUtils.isEmpty(mViewModel.getPairedUserId())){
            mFlashTextUserIdText.setVisibility(View.GONE);
            mFlashLoginRestUserName.setVisibility(View.GONE);
        }

        // Content descriptions are set once the sign-on texts arrive, and 100 ms later the
        // password field announces its placeholder. This relies on mHandler, which onCreate
        // creates under the same condition.
        if(mAccessibilityManager.isEnabled()){
            mViewModel.getSignonTexts().observe(this, texts -> {
                AccessibilityManager.addAccessInfoContentDesc(mFlashLoginResetImageDown, texts.closeText);
                mFlashLoginRestEditPassword.setEditTextParentContentDesc(texts.sensitiveFieldPlaceholder);
                mFlashLoginRestEditConfirmPassword.setEditTextParentContentDesc(texts.buttonLoaderText);
                mHandler.postDelayed(() -> mFlashLoginRestEditPassword.announceForAccessibility(texts.sensitiveFieldPlaceholder), 100);
            });
        }
    }

    /**
     * Must run after initializeView, because every line here dereferences the bound field views.
     */
    public void setupPasswordResetEvents(){

        mFlashLoginRestEditPassword.getTextInputEditText().setMaxLines(1);
        // Caps the input at the inherited length limit; the LengthFilter truncates pasted text
        // that is longer.
        mFlashLoginRestEditPassword.getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPasswordMaxLengthRules)});
        mFlashLoginRestEditPassword.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(), R.font.citi_text));
        // A password variation with no suggestions keeps the keyboard from offering or learning
        // the typed text, and the transformation method masks the characters.
        mFlashLoginRestEditPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mFlashLoginRestEditPassword.getTextInputEditText().setTransformationMethod(new PasswordTransformationMethod());


        mFlashLoginRestEditPassword.getTextInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    String text = mFlashLoginRestEditPassword.getTextInputEditText().getText().toString();
                    // A field that holds only a single space is cleared when it loses focus. The
                    // setText call fires afterTextChanged, which empties the stored value and sets
                    // the flag to false.
                    if(text.length()==1 && text.charAt(0)==' '){
                        mFlashLoginRestEditPassword.getTextInputEditText().setText("");
                    }

                    // On focus loss, an invalid non-empty value shows its stored validation error,
                    // while an empty field shows no error. A single space is passed when no
                    // message is stored, so an error is still set without any text.
                    if(!mIsPasswordResetValidNewPassword){
                        if(TextUtils.isEmpty(mPasswordResetPasswordText)){
                            mFlashLoginRestEditPassword.hideErrorMsg();
                            mFlashLoginRestEditPassword.clearErrorBackground();
                        }
                        else {
                            String error =  TextUtils.isEmpty(mNewPasswordError) ? " " : mNewPasswordError;
                            mFlashLoginRestEditPassword.setErrorMsg(error);
                            announceEditTextErrorMessage(error, mFlashLoginRestEditPassword);
                        }
                    }
                    // The hint is shown only while the field has focus.
                    mFlashLoginRestEditPassword.getTextInputEditText().setHint("");
                }else {
                    mFlashLoginRestEditPassword.getTextInputEditText().setHint(mPasswordHint);
                }
            }
        });

        mFlashLoginRestEditPassword.getTextInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit clears the previous error first, so only the result for the current
                // value is shown.
                mFlashLoginRestEditPassword.hideErrorMsg();
                mFlashLoginRestEditPassword.clearErrorBackground();

                mPasswordResetPasswordText = s.toString();

                if(!TextUtils.isEmpty(mPasswordResetPasswordText)) {
                    // The view model returns a non-empty message when the text fails the regex
                    // rules. It is called once to test the text and again to store the message.
                    if(!TextUtils.isEmpty(mViewModel.getPasswordValidationError(mPasswordResetPasswordText, mRegexValidationResponse, mIsBNPLFromFuip))){
                        mNewPasswordError = mViewModel.getPasswordValidationError(mPasswordResetPasswordText, mRegexValidationResponse, mIsBNPLFromFuip);
                        mIsPasswordResetValidNewPassword = false;
                    } else{
                        mIsPasswordResetValidNewPassword = true;
                    }
                } else {
                    mIsPasswordResetValidNewPassword = false;
                }

                // The user-ID and confirm checks run only for text that already passed format
                // validation.
                if(mIsPasswordResetValidNewPassword) {

                    // The new password must not be the same as the user ID
                    boolean isIgnoreCaseEqualEligible = mRulesManager.getRuleValue("prelogin", "checkEqualIgnoreCaseEligible") == null ? false
                            : (Boolean) mRulesManager.getRuleValue("prelogin", "checkEqualIgnoreCaseEligible");
                    // Compares against the text of the user-name view, which
                    // updateResetPasswordContent fills from mUserID.
                    boolean isNewPasstwordEqualToUserName = isIgnoreCaseEqualEligible ? mPasswordResetPasswordText.equalsIgnoreCase(mFlashLoginRestUserName.getText().toString()) : TextUtils.equals(mFlashLoginRestUserName.getText().toString(), mPasswordResetPasswordText);
                    if (isNewPasstwordEqualToUserName) {
                        mIsPasswordResetValidNewPassword = false;
                        mNewPasswordError = mUsernamePasswordSameError;
                        mFlashLoginRestEditPassword.setErrorMsg(mNewPasswordError);
                        announceEditTextErrorMessage(mNewPasswordError, mFlashLoginRestEditPassword);
                    }
                    else if (!TextUtils.isEmpty(mPasswordResetConfirmPasswordText)) {

                        if (TextUtils.equals(mPasswordResetConfirmPasswordText, mPasswordResetPasswordText)) {
                            mIsPasswordResetValidConfirmPassword = true;
                            mFlashLoginRestEditConfirmPassword.hideErrorMsg();
                            mFlashLoginRestEditConfirmPassword.clearErrorBackground();
                        } else {
                            mNewPasswordError = mPasswordMismatch;
                            mFlashLoginRestEditConfirmPassword.setErrorMsg(mNewPasswordError);
                            mIsPasswordResetValidConfirmPassword = false;
                        }
                    }
                }

                initBottomSheet();
                // Enabled only when both flags are true.
                mFlashLoginRestContinueButton.setEnabled((!mIsPasswordResetValidNewPassword || !mIsPasswordResetValidConfirmPassword) ? false : true);


            }
        });


        mFlashLoginRestEditConfirmPassword.getTextInputEditText().setMaxLines(1);
        mFlashLoginRestEditConfirmPassword.getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPasswordMaxLengthRules)});
        mFlashLoginRestEditConfirmPassword.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(), R.font.citi_text));
        mFlashLoginRestEditConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mFlashLoginRestEditConfirmPassword.getTextInputEditText().setTransformationMethod(new PasswordTransformationMethod());


        // Mirrors the new-password focus handling: a lone space is cleared, the stored confirm
        // error is shown for an invalid non-empty value, and the hint is shown only while the
        // field has focus.
        mFlashLoginRestEditConfirmPassword.getTextInputEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus){
                String text = mFlashLoginRestEditConfirmPassword.getTextInputEditText().getText().toString();
                if(text.length()==1 && text.charAt(0)==' '){
                    mFlashLoginRestEditConfirmPassword.getTextInputEditText().setText("");
                }

                if(!mIsPasswordResetValidConfirmPassword){
                    if(TextUtils.isEmpty(mPasswordResetConfirmPasswordText)){
                        mFlashLoginRestEditConfirmPassword.hideErrorMsg();
                        mFlashLoginRestEditConfirmPassword.clearErrorBackground();
                    }
                    else {
                        String error = TextUtils.isEmpty(mConfirmPasswordError) ? " " : mConfirmPasswordError;
                        mFlashLoginRestEditConfirmPassword.setErrorMsg(error);
                        announceEditTextErrorMessage(error, mFlashLoginRestEditConfirmPassword);
                    }
                }
                mFlashLoginRestEditConfirmPassword.getTextInputEditText().setHint("");
            }else {
                mFlashLoginRestEditConfirmPassword.getTextInputEditText().setHint(mConfirmPasswordHint);
            }
        });

        mFlashLoginRestEditConfirmPassword.getTextInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mFlashLoginRestEditConfirmPassword.hideErrorMsg();
                mFlashLoginRestEditConfirmPassword.clearErrorBackground();

                mPasswordResetConfirmPasswordText = s.toString();


                if(!TextUtils.isEmpty(mPasswordResetConfirmPasswordText)) {
                    if(!TextUtils.isEmpty(mViewModel.getPasswordValidationError(mPasswordResetConfirmPasswordText, mRegexValidationResponse, mIsBNPLFromFuip))){
                        mConfirmPasswordError = mViewModel.getPasswordValidationError(mPasswordResetConfirmPasswordText, mRegexValidationResponse, mIsBNPLFromFuip);
                        mIsPasswordResetValidConfirmPassword = false;
                    } else{
                        mIsPasswordResetValidConfirmPassword = true;
                    }
                }

                if(mIsPasswordResetValidConfirmPassword) {

                    if(!TextUtils.isEmpty(mPasswordResetPasswordText)) {

                        // The values are compared by length first. Equal lengths compare the
                        // contents; a longer confirm value is a mismatch at once; a shorter one is
                        // treated as still being typed, so it is invalid but shows no error. For
                        // example, with the password "abcd1234", the confirm value "abcd" shows
                        // nothing, while "abcd12345" shows the mismatch.
                        if(mPasswordResetPasswordText.length() == mPasswordResetConfirmPasswordText.length()){
                            if (!TextUtils.equals(mPasswordResetPasswordText, mPasswordResetConfirmPasswordText)) {
                                mConfirmPasswordError = mPasswordMismatch;
                                mFlashLoginRestEditConfirmPassword.setErrorMsg(mConfirmPasswordError);
                                announceEditTextErrorMessage(mConfirmPasswordError, mFlashLoginRestEditConfirmPassword);
                                mIsPasswordResetValidConfirmPassword = false;
                            }
                            else{
                                mIsPasswordResetValidConfirmPassword = true;
                            }
                        }

                        else{

                            if(mPasswordResetPasswordText.length() < mPasswordResetConfirmPasswordText.length()){
                                mConfirmPasswordError = mPasswordMismatch;
                                mFlashLoginRestEditConfirmPassword.setErrorMsg(mConfirmPasswordError);
                                announceEditTextErrorMessage(mConfirmPasswordError, mFlashLoginRestEditConfirmPassword);
                                mIsPasswordResetValidConfirmPassword = false;
                            }
                            else{
                                mIsPasswordResetValidConfirmPassword = false;
                            }
                        }
                    }
                    else{
                        // With the new password empty, the confirm error is hidden and its flag
                        // keeps the format result, but the button stays disabled because the
                        // new-password flag is false.
                        mFlashLoginRestEditConfirmPassword.hideErrorMsg();
                        mFlashLoginRestEditConfirmPassword.clearErrorBackground();
                    }

                }

                initBottomSheet();
                // Same enable rule as the first field, re-evaluated after each confirm edit.
                mFlashLoginRestContinueButton.setEnabled((!mIsPasswordResetValidNewPassword || !mIsPasswordResetValidConfirmPassword) ? false : true);
            }
        });


        // Sets the loading announcement, starts the spinner and closes both keyboards. It then
        // hands the reset runnable and the generic-error runnable to the inherited init check,
        // which chooses which one to run.
        mFlashLoginRestContinueButton.setOnClickListener(v -> {

            if (mAccessibilityManager.isEnabled()) {
                TemporaryPasswordViewModel.SignonDialogTexts texts = mViewModel.getSignonTexts().getValue();
                if (texts != null) {
                    mFlashLoginRestContinueButton.setLoadingAnnouncement(texts.confirmSensitivePlaceholder);
                }
            }

            mFlashLoginRestContinueButton.startLoading();
            KeyboardListener.forceCloseKeyboard(mFlashLoginRestEditPassword);
            KeyboardListener.forceCloseKeyboard(mFlashLoginRestEditConfirmPassword);
            proceedApiCallWithNGAInitCheck(resetCallRunnable, showGenericRunnable);
        });


        // isSgpbIPB returns false, so this observer optionally enables the session state when the
        // feature flag is on, then navigates to reset success with the BNPL flag and the original
        // arguments. The sheet is dismissed on either route.
        mViewModel.getFlashResetResponse().observe(this, response -> {
            if (isSgpbIPB()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("PRE_LOGIN_NGA_RESET", true);
                bundle.putString("flashUserID", mUserID);
                mNavigationController.openFlashRegisterSuccess(bundle);
            } else {
                if(odysseyManager.isEnabled()) {
                    mLoginEligibilityManager.setEnabled(true);
                }
                mNavigationController.openFlashResetPasswordSuccess(mIsBNPLFromFuip, mBundle);
            }
            dismiss();

        });

        mViewModel.getFlashResetError().observe(this, errorCode -> {
            Logger2.debug("FlashJob---PasswordReset errorCode--"+errorCode);
            // These three codes are handled inline and matched case-insensitively, so
            // "INVALIDREQUEST" counts. The error is shown on the password field, focus returns
            // there, and the button is reset to its label and disabled until the next edit re-runs
            // the watchers.
            if(!TextUtils.isEmpty(errorCode) &&
                    (errorCode.equalsIgnoreCase("passwordNotConformant")
                    || errorCode.equalsIgnoreCase("invalidRequest") || errorCode.equalsIgnoreCase("weakSensitiveField2Control"))){

                String errorText = "";
                if(errorCode.equalsIgnoreCase("weakSensitiveField2Control")) {
                    errorText = getFlashSensitiveFieldMessage(errorCode);
                }
                else if(errorCode.equalsIgnoreCase("passwordNotConformant")) {
                    // Prefers the sensitive-mismatch text and falls back to the incorrect-password
                    // text when it is empty.
                    errorText = TextUtils.isEmpty(mSensitiveValueMissMatch) ? mIncorrectPasswordError : mSensitiveValueMissMatch;
                }
                else {
                    errorText = mIncorrectPasswordError;
                }

                 // Swaps an empty message for a single space, so the field still enters its error
                 // state and the announcement still runs.
                 errorText = TextUtils.isEmpty(errorText) ? " " : errorText;
                 mFlashLoginRestEditPassword.setErrorMsg(errorText);
                 announceEditTextErrorMessage(errorText, mFlashLoginRestEditPassword);
                 setCredFocus(mFlashLoginRestEditPassword);
                 mFlashLoginRestContinueButton.stopLoading();
                 mFlashLoginRestContinueButton.resetState();
                 mFlashLoginRestContinueButton.setEnabled(false);
                 mFlashLoginRestContinueButton.setText(mBtnResetTxt);
            }
            else if(!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("maximumAttemptsLimitExceeded")){
                Logger2.error("FlashJob--- reset maximumAttemptsLimitExceeded---");

                mQuaviTroManager.trackLinkWithData("flashVerify", PreLoginQuaviTroHelper.getInstance().buildErrorData(errorCode));
                showMaxAttemptErrorAlert();
                dismiss();
            }
            else{
                // Any other code, including an empty or null one, is tracked and ends with the
                // generic alert and a dismissal.
                mQuaviTroManager.trackLinkWithData("flashVerify", PreLoginQuaviTroHelper.getInstance().buildErrorData(errorCode));
                showGenericErrorAlert();
                dismiss();
            }
        });


        mViewModel.getFlashMfaClosed().observe(this, mfaClosed->{

            // Dismisses only when a true value arrives; a false value is ignored.
            if(mfaClosed) {
                Logger2.error("FlashJob---performInterdiction mfa closed ---");
                dismiss();
            }
        });


        // Passes the full-screen loader view to the inherited listener setup.
        initTransparentLoaderListener(mLoadingLayout);
    }

    @Override
    protected TemporaryPasswordViewModel getViewModel() {
        // Scoped to this fragment, so repeated calls return the same instance, which is stored in
        // mViewModel for the rest of the class.
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(TemporaryPasswordViewModel.class);
        return mViewModel;
    }

    private void initPasswordResetContent() {
        // Null or empty content fields become "", so the views never receive null. The values are
        // then pushed into the views together.
        mViewModel.getPasswordContent().observe(this, passwordContent -> {

            mResetPasswordTitle = TextUtils.isEmpty(passwordContent.title) ? "" : passwordContent.title;
            mResetPasswordDes = TextUtils.isEmpty(passwordContent.description) ? "" : passwordContent.description;

            mPasswordFloatingLabel = TextUtils.isEmpty(passwordContent.passwordLabel) ? "" : passwordContent.passwordLabel;
            mPasswordHint = TextUtils.isEmpty(passwordContent.passwordHint) ? "" : passwordContent.passwordHint;
            mConfirmPasswordFloatingLabel = TextUtils.isEmpty(passwordContent.confirmPasswordLabel) ? "" : passwordContent.confirmPasswordLabel;
            mConfirmPasswordHint = TextUtils.isEmpty(passwordContent.confirmPasswordHint) ? "" : passwordContent.confirmPasswordHint;

            mBtnResetTxt = TextUtils.isEmpty(passwordContent.confirmLabel) ? "" : passwordContent.confirmLabel;

            mPasswordMismatch = TextUtils.isEmpty(passwordContent.mismatchError) ? "" : passwordContent.mismatchError;
            mUsernamePasswordSameError = TextUtils.isEmpty(passwordContent.sameAsUsernameError) ? "" : passwordContent.sameAsUsernameError;

            updateResetPasswordContent();
        });

        mViewModel.getUserId().observe(this, userId -> {
            // Only a non-empty user ID replaces the label text; an empty value keeps what the
            // layout shows.
            if(!TextUtils.isEmpty(userId)){
                mFlashTextUserIdText.setText(userId);
            }
        });
        mViewModel.getIncorrectPassword().observe(this, incorrectPassword -> {
            // Only non-empty values overwrite the defaults, so the error fields stay "" until real
            // text arrives.
            if(!TextUtils.isEmpty(incorrectPassword)){
                mIncorrectPasswordError = incorrectPassword;
            }
        });
        mViewModel.getSensitiveMismatch().observe(this, sensitiveMismatch -> {
            if(!TextUtils.isEmpty(sensitiveMismatch)){
                mSensitiveValueMissMatch = sensitiveMismatch;
            }
        });
    }

    private void updateResetPasswordContent(){
        mFlashLoginResetTitle.setText(mResetPasswordTitle);
        // Exactly one description view is visible: the second one when the OTHERS flow is enabled,
        // the first one otherwise.
        if(mMasManager.isEnabledFor(MASFlowType.OTHERS)){
            mFlashLoginResetDes.setVisibility(View.GONE);
            mFlashLoginResetDesV2.setText(mResetPasswordDes);
            mFlashLoginResetDesV2.setVisibility(View.VISIBLE);
        } else {
            mFlashLoginResetDesV2.setVisibility(View.GONE);
            mFlashLoginResetDes.setText(mResetPasswordDes);
            mFlashLoginResetDes.setVisibility(View.VISIBLE);
        }
        mFlashLoginRestUserName.setText(mUserID);
        mFlashLoginRestContinueButton.setText(mBtnResetTxt);

        mFlashLoginRestEditPassword.setFloatingLableHint(mPasswordFloatingLabel);
        mFlashLoginRestEditConfirmPassword.setFloatingLableHint(mConfirmPasswordFloatingLabel);

        // The title and description lengths change the container height, so the peek height is
        // measured again.
        initBottomSheet();

    }

    private Runnable resetCallRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the field at run time, so the most recently typed password is submitted.
            mViewModel.resetPassword(mPasswordResetPasswordText);
        }
    };

    /**
     * Used when the init check fails; shows the generic alert and closes the sheet.
     */
    private Runnable showGenericRunnable = () -> {
        showGenericErrorAlert();
        dismiss();
    };

    private boolean isSgpbIPB(){
        // Returns false, so the success observer always takes the reset-success route.
        return false;
    }

    private void announceEditTextErrorMessage(String errorMessage, OdysseyTextInputEditText odysseyEditText){
        if(mAccessibilityManager.isEnabled()) {
            if (!TextUtils.isEmpty(errorMessage)) {
                // Accessibility focus moves to the field after 100 ms and the message is announced
                // after 500 ms, so the announcement follows the focus change. A single-space
                // message counts as non-empty and is announced too.
                mHandler.postDelayed(() -> odysseyEditText.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null), 100);
                mHandler.postDelayed(() -> odysseyEditText.announceForAccessibility(errorMessage), 500);
            }
        }
    }
}
