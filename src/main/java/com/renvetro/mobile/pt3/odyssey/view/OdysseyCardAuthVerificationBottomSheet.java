/*
 * Collects card credentials in a bottom sheet and sends them to the card authentication call. The
 * verification type in the "ngaCardType" argument picks which inputs appear: CVV with date of
 * birth, expiry with date of birth, account number, or PIN. setupDialog does the setup in order:
 * it loads validation limits, registers label observers, binds and configures the fields, then
 * wires the view-model observers. Each text watcher copies its value and a validity flag into
 * shared fields, and these decide whether Continue is enabled and what cardAuthAPI sends. Continue
 * first asks the view model to initialise and sends the request only after that succeeds. The
 * response observers then route to activation, reset, already-registered, biometric or
 * user-creation steps, and several of them dismiss this sheet.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import com.renvetro.mobile.pt3.R;
import app.callbacks2.ContinueCancelListener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.common.model.ItemInfo;
import app.imageloader.FeatureFlags;
import app.login3.LoginNavigationControllerImpl;
import app.logging2.Logger2;
import app.registration.RegistrationRouter;
import app.session3.LoginSessionService;
import auth.api.SessionState;
import security4.CertEncryptionUtil;
import events.BusEvent;
import events.EventBus;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationRequest;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.odyssey.viewmodel.CardRegistrationViewModel;
import com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.MigratedUserLoginBlockHelper;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.renvetro.mobile.pt3.starter.education.view.fragment.BiometricSkipBottomSheetDialog;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.UninitializedPropertyAccessException;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * Implements ContinueCancelListener so the biometric skip dialog created in
 * showCancelBiometricPopup can report the user's choice back through onContinue and onCancel.
 */
public class OdysseyCardAuthVerificationBottomSheet extends BaseBottomSheetDialogFragment<CardRegistrationViewModel> implements ContinueCancelListener {

    private OdysseyTextInputEditText mEditTextCvv, mEditTextDob, mEditTextExp, mEditTextAcountNo, mEditTextPin;
    private String mLblCardDetailTitle, mLblCardDetailAccNoTitle, mLblCardDetailPinTitle, mLblCardDetailExpTitle;
    private String mLblCvv, mLblCvvHint, mLblCvvTooltip;
    private String mLblDob, mLblDobHint, mErrorDob, mErrorAccountNo, mErrorCvv, mErrorExp;
    private String mLblAccountNo, mLblAccountNoHint, mLblPin, mLblPinHint, mErrorPin;
    private String mLblExp,mLblExpHint;
    private String mLblContinue;
    private TextView mTextViewCardDetailTitle, mTextViewCardDetailAccountTitle, mTextViewCardDetailPinTitle, mTextViewCardDetailExpTitle;
    private TextView mTextViewCvvHint;
    private TextView mTextViewAccountNoHint;
    private CUCiruclarProgressButton mButtonContinue;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Window animation resource for the dialog; the default -1 means onActivityCreated leaves the
     * window animation untouched.
     */
    private int mAnimResId = -1;
    private ColorDrawable mBgColorDrawable;
    /**
     * Holds the latest registration or success response. The bind-result observer reads it, and it
     * is placed in the create-user bundle, so it must be set before those observers fire.
     */
    public NGAUserRegistrationResponse mCardAuthResponse;
    /**
     * Filled from the "ngaCardType" argument in onCreate. Its verification type chooses the
     * visible inputs in cardTypeCheck, and its card id becomes the card number in the request.
     */
    private NGAUserRegistrationResponse mCardTypeResponse;
    @Inject
    FeatureFlags mTransmitManager;
    @Inject
    ItemInfo mProxyAPIManager;
    @Inject
    IKeyValueStore mKeyValueStore;
    private LinearLayout mCvvDobLayout,mExpLayout,mAccountLayout,mPinLayout;
    /**
     * Loaded in initMASCardActivationLog, which setupDialog runs after initializeView, so it is
     * only meaningful once setupDialog has finished.
     */
    private boolean isMASCardActivationFlow;
    /**
     * Loaded before initializeView, because cardTypeCheck reads it while the views are being
     * bound.
     */
    private boolean isFromAddCvvCardActivationFlow;
    private LinearLayout mContainerLayout;
    /**
     * Length bounds for the date text. updateRule sets both to the length of the configured UI
     * format, so the default "dd/MM/yyyy" gives 10 and 10.
     */
    private int maxLengthForDob = 10;
    private int minLengthForDob = 10;
    /**
     * Day counts given to the date helper to compute the outer bounds for an accepted birth date;
     * updateRule replaces them from the config when a date-of-birth section exists.
     */
    private int minCarddob = 36525;
    private int maxCarddob = 540;
    /**
     * apiDobFormat is the format the date is converted to for the request, and mFormatForDob is
     * the format typed on screen; both default to "dd/MM/yyyy".
     */
    private String apiDobFormat = "dd/MM/yyyy";
    private String mFormatForDob = "dd/MM/yyyy";

    private int maxLengthForCvv = 3;
    private int minLengthForCvv = 3;

    private int minLengthForAccountNo = 10;
    private int maxLengthForAccountNo = 10;
    /**
     * Characters the CVV, account and PIN filters accept; updateRule replaces it only with a
     * non-empty config value.
     */
    private String validCharSet = "0123456789-";

    private int maxLengthForPin = 6;
    private int minLengthForPin = 6;

    private int maxLengthForExp = 4;
    private int minLengthForExp = 4;
    private String formatForExp = "MMYY";

    /**
     * Latest text of each field, written by the watchers and read by cardAuthAPI. The card number
     * is the exception: it comes from the arguments, not from a field.
     */
    private String mEnterCardNumber = "",mEnterCvv = "",mDobText ="",mAccountText="",
            mEnterPin = "",mEnterExp="";
    /**
     * Per-field validity flags. Each watcher updates only its own flag, then recomputes the
     * Continue state from a subset of them.
     */
    private boolean mValidDob = false;
    private boolean mValidCvv = false;
    private boolean mValidAccountNo = false;
    private boolean mValidPin = false;
    private boolean mValidExp = false;

    private CardRegistrationViewModel mViewModel;

    @Inject
    DateUtils mDateUtils;

    @Inject
    PreLoginFlashErrorHandler mPreLoginFlashErrorHandler;

    @Inject
    EventBus mRxEventBus;

    /**
     * Records that the date watcher displayed the error, so shortening the text hides that error
     * only once.
     */
    private boolean isDobErrorDisplayed = false;

    @Inject
    TextFieldMaskUtils mTextFieldMaskUtils;

    @Inject
    AnalyticsTracker mQuaviTroManager;

    @Inject
    ErrorHandler mGeneralErrorHandler;

    @Inject
    PreLoginFlashErrorHandler mErrorHandler;

    @Inject
    LoginNavigationControllerImpl mNavigationController;

    @Inject
    LoginSessionService mLoginManager;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;
    /**
     * Counts initialisation results since the last Continue tap and allows exactly one retry
     * before an error is shown.
     */
    private int mNGAInitCallCount = 0;
    /**
     * Armed by a Continue tap and cleared on a successful initialisation; init-status updates that
     * arrive while it is false are ignored.
     */
    private boolean clickCardAuth = false;

    io.reactivex.rxjava3.disposables.CompositeDisposable mCompositeDisposable = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    @Inject
    FingerprintAuthenticator mDeviceCapabilityManager;

    @Inject
    CertConfig certConfig;

    String errorCode;

    @Inject
    SessionState mLoginEligibilityManager;

    private boolean isPreLoginNGAReset;

    ImageView mImageViewDropDown;

    /**
     * Number of biometric cancellations seen by this sheet. Only the first three show the skip
     * popup, and the count is never reset here.
     */
    int biometricCount = 0;

    @Inject
    TextFieldValidationUtils mTextFieldValidationUtils;

    @Inject
    ServiceApi mE2EManager;

    /**
     * Creates the sheet with no arguments. onCreate reads "ngaCardType" and "PRE_LOGIN_NGA_RESET"
     * from any arguments attached before the fragment is created.
     */
    public static OdysseyCardAuthVerificationBottomSheet newInstance() {

        return new OdysseyCardAuthVerificationBottomSheet();
    }

    /**
     * Builds the authentication request from the stored field values and hands it to the view
     * model. Only the init-status observer calls this, after a successful initialisation, so the
     * button never sends the request directly.
     */
    private void cardAuthAPI(){
        try {
            // Places the device's secure token in the view model before the request is built.
            mViewModel.cvvChoice.set(mDeviceCapabilityManager.getSecureToken(getActivity()));
            // Any of the five inputs may hold focus, depending on the verification type, so the
            // keyboard is closed from each one.
            KeyboardListener.forceCloseKeyboard(mEditTextCvv);
            KeyboardListener.forceCloseKeyboard(mEditTextDob);
            KeyboardListener.forceCloseKeyboard(mEditTextExp);
            KeyboardListener.forceCloseKeyboard(mEditTextAcountNo);
            KeyboardListener.forceCloseKeyboard(mEditTextPin);
            // Converts the typed date using the API and UI formats that updateRule loaded; the
            // result is checked for emptiness further down.
            String mDob = mViewModel.formatDate(mDobText, apiDobFormat, mFormatForDob);

            NGAUserRegistrationRequest cardAuthRequest = new NGAUserRegistrationRequest("NGARegFUIP", "NGACardAuthentication",
                    "/GMP/REST/globalMobile/api/uris.jws/v1/oauth2/cards/authentication");

            // Either activation flag takes priority over the reset flag, and sign-up is the
            // fallback. For example, activation and reset both true still sends CARD_ACTIVATION.
            if(isMASCardActivationFlow || isFromAddCvvCardActivationFlow){
                cardAuthRequest.setFunctionCode("CARD_ACTIVATION");
            }else if(isPreLoginNGAReset){
                cardAuthRequest.setFunctionCode("FORGET_PASSWORD");
            }else {
                cardAuthRequest.setFunctionCode("USER_SIGNUP");
            }

            cardAuthRequest.setCardId(mEnterCardNumber);
            String encryptedCvv = null;
            // The CVV is set only when one was typed; for the PIN, expiry or account types it
            // stays null.
            if (!TextUtils.isEmpty(mEnterCvv)) {
                if (mTransmitManager.isFeatureOneEnabled()) {
                    encryptedCvv = CertEncryptionUtil.encryptApiProxyKey(getContext(), mEnterCvv, certConfig, mProxyAPIManager.isVisible());
                    // The "#v2" suffix is skipped only when both conditions hold: the add-CVV
                    // activation flow and a stored subCardType of "DEBIT". For example, the
                    // add-CVV flow with any other stored type still gets the suffix when the
                    // enabled check passes.
                    if(!isFromAddCvvCardActivationFlow || !mKeyValueStore.retrieveString("subCardType","").blockingGet().equals("DEBIT")){
                        if (mProxyAPIManager.isEnabled()) {
                            encryptedCvv = encryptedCvv + "#v2";
                        }
                    }
                } else {
                    encryptedCvv = mEnterCvv;
                }
            }
            cardAuthRequest.setEncryptedCvv(encryptedCvv);

            // Empty values become null, so fields the current verification type does not use are
            // sent as null rather than as empty strings.
            String expDate = TextUtils.isEmpty(mEnterExp) ? null : mEnterExp;
            String dob = TextUtils.isEmpty(mDob) ? null : mDob;
            String accNo = TextUtils.isEmpty(mAccountText) ? null : mAccountText;

            cardAuthRequest.setEncryptedExpiryDate(expDate);
            cardAuthRequest.setEncryptedDateOfBirth(dob);
            cardAuthRequest.setAccountId(accNo);

            // When the enabled check is true, the PIN goes through encryptApiPayload and is tagged
            // "#v2"; otherwise encryptApiProxyKey is used with the visibility flag. An empty PIN
            // stays null on both paths.
            String pin = null;
            if (mProxyAPIManager.isEnabled()) {
                pin = !TextUtils.isEmpty(mEnterPin) ? CertEncryptionUtil.encryptApiPayload(getContext(), mEnterPin, certConfig) + "#v2":pin;
            }else{
                pin = !TextUtils.isEmpty(mEnterPin) ? CertEncryptionUtil.encryptApiProxyKey(getContext(),mEnterPin, certConfig, mProxyAPIManager.isVisible()):pin;
            }

            cardAuthRequest.setEncryptedApin(pin);

            cardAuthRequest.setConsentFlag("true");

            // Passes the state of the highBlockCardStatusSupported rule from the view model's
            // rules into the request.
            cardAuthRequest.setHighBlockCodeSupported(RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported",mViewModel.getRulesManager()));

            NGAUserRegistrationRequest.RequestParam mRequestParam = new NGAUserRegistrationRequest.RequestParam();
            mRequestParam.setKeyDeviceId(mProxyAPIManager.getTitle());
            cardAuthRequest.setReqParam(mRequestParam);

            // The outcome comes back through the registration-response or error-code LiveData
            // observed in initAPIObserver, not as a return value.
            mViewModel.registerUser(cardAuthRequest);

        }catch(UninitializedPropertyAccessException u){
            // The exception is only logged, and no request is sent.
            Logger2.error("UninitializedPropertyAccessException ---", u.getMessage());
        }
    }

    /**
     * Makes the input group for the verification type visible and schedules focus on its first
     * relevant field. An unrecognised type changes nothing, so the layout's default visibility
     * stays.
     */
    private void cardTypeCheck(NGAUserRegistrationResponse mCardTypeResponse){

        switch (mCardTypeResponse.getVerificationType()) {
            case  "CARDNO_CVV_DOB":
                mCvvDobLayout.setVisibility(View.VISIBLE);
                mEditTextDob.setVisibility(View.VISIBLE);
                // Focuses the CVV when it is empty, otherwise the date; a CVV that already holds
                // text sends focus straight to the date.
                setCredFocus(StringUtils.isNullOrEmpty(mEditTextCvv.getTextInputEditText().
                        getText().toString())?mEditTextCvv:mEditTextDob);
                break;
            case  "CARDNO_EXPIRY_DOB":
                // In the add-CVV activation flow with add-CVV enabled, the CVV group appears next
                // to the expiry field, the expiry title is hidden, and focus goes to the CVV
                // first.
                if (isFromAddCvvCardActivationFlow && mViewModel.isAddCvvEnabled()){
                    mCvvDobLayout.setVisibility(View.VISIBLE);
                    mExpLayout.setVisibility(View.VISIBLE);
                    mTextViewCardDetailExpTitle.setVisibility(View.GONE);
                    mEditTextDob.setVisibility(View.VISIBLE);
                    setCredFocus(StringUtils.isNullOrEmpty(mEditTextCvv.getTextInputEditText().
                            getText().toString())?mEditTextCvv:mEditTextExp);
                } else{
                    // Plain expiry flow: shows the expiry group and focuses expiry when it is
                    // empty, otherwise the date.
                    mExpLayout.setVisibility(View.VISIBLE);
                    mEditTextDob.setVisibility(View.VISIBLE);
                    setCredFocus(StringUtils.isNullOrEmpty(mEditTextExp.getTextInputEditText().
                            getText().toString())?mEditTextExp:mEditTextDob);
                }
                break;
            case  "IAN_ACCOUNTNO":
                // The account type shows only the account group, so that single field carries
                // validation.
                mAccountLayout.setVisibility(View.VISIBLE);
                setCredFocus(mEditTextAcountNo);
                break;
            case  "CARDNO_PIN":
                mPinLayout.setVisibility(View.VISIBLE);
                setCredFocus(mEditTextPin);
                break;
        }
    }
    
    /**
     * The flag is stored as a string, and only the exact text "true" counts as set. blockingGet
     * holds the calling thread until the store answers.
     */
    private void getCVVCardActivationFlowValue() {
        isFromAddCvvCardActivationFlow = mKeyValueStore.retrieveString
                ("isFromAddCvvCardActivation", "false").blockingGet().equals("true");
    }

    /**
     * Binds every view-model stream to this fragment's lifecycle. setupDialog calls it last, after
     * all views these observers touch are bound.
     */
    private void initAPIObserver(){
        mViewModel.getRegistrationResponse().observe(this,obj ->{
            mCardAuthResponse = obj;
            // Activation flows store the paired id, preferring the encrypted user name over the
            // plain one, then let RegistrationRouter navigate before closing the sheets. Any
            // exception on this path is only logged, and the sheet stays open.
            if (this.isMASCardActivationFlow || this.isFromAddCvvCardActivationFlow){
                try {
                    if (!TextUtils.isEmpty(mCardAuthResponse.getEncryptedUserName())) {
                        mViewModel.storePairedUserId(mCardAuthResponse.getEncryptedUserName());
                    } else {
                        mViewModel.storePairedUserId(mCardAuthResponse.getUserName());
                    }
                    RegistrationRouter.route(mCardAuthResponse,mKeyValueStore,mNavigationController);
                    dismissCardDetailErrorDialog(getActivity());
                }catch (Exception e){
                    Logger2.debug("Card auth Exception: "+e);
                }
            }else if (isPreLoginNGAReset && getParentFragment() instanceof RegResetFragment){
                mLoginEligibilityManager.setEnabled(true);
                if (obj.isInternetBankingCustomerFlag()){
                    mLoginManager.setPairedUserId(mCardAuthResponse.getUserName());
                    // An "UNLOCKED" profile status posts "UNLOCK"; any other status, including
                    // null, posts "NGA_RESET_CALL_REGEX".
                    if (TextUtils.equals(mCardAuthResponse.getInternetBankingProfileStatus(), "UNLOCKED")){
                        ((RegResetFragment)getParentFragment()).getViewModel().getMessageData().setValue("UNLOCK");
                    }else {
                        ((RegResetFragment)getParentFragment()).getViewModel().getMessageData().setValue("NGA_RESET_CALL_REGEX");
                    }
                }else{
                    // In the reset flow, a response that is not an internet-banking customer shows
                    // the not-registered alert and closes this sheet.
                    showNotRegisterErrorAlert();
                    dismiss();
                }
            } else {
                // Sign-up flow: an existing customer has the paired id stored and is announced on
                // the event bus with code 3001 and the display user name, and then the sheets
                // close. Anyone else goes on to the regex lookup, whose result arrives in the
                // getRegexValidation observer.
                if(mCardAuthResponse.isInternetBankingCustomerFlag()){
                    if (!TextUtils.isEmpty(mCardAuthResponse.getEncryptedUserName())) {
                        mViewModel.storePairedUserId(mCardAuthResponse.getEncryptedUserName());
                    } else {
                        mViewModel.storePairedUserId(mCardAuthResponse.getUserName());
                    }

                    final Map<String, Object> data = new HashMap<>();
                    data.put("DisplayUserIdPaired", mCardAuthResponse.getUserName());
                    mRxEventBus.post(new BusEvent("nga_based_already_registered_update",
                            3001, data));

                    dismissCardDetailErrorDialog(getActivity());
                }else{
                    mViewModel.fetchRegexValidations();
                }
            }
        });

        mViewModel.getErrorCode().observe(this, obj -> {
            // Every error first ends the button's loading state so the user can tap Continue
            // again.
            resetContinueButton();
            // "invalidRequest" shows an alert whose callback does nothing, so the sheet stays open
            // for correction. A null error fails both named checks and ends in
            // showGenericError(null).
            if (obj!= null && obj.getError().equalsIgnoreCase("invalidRequest")){
                showInvalidError(obj);
            }else if (!isPreLoginNGAReset // show migrated error if not NGA reset flow
                    && RuleUtils.isFeatureRuleEnable("isGCBMigratedUserLoginBlocked",mRulesManager)
                    && obj!= null && obj.getError().equalsIgnoreCase("CredentialsAlreadyRegistered")){

                // The migrated-user block is shown only outside the reset flow, with the rule
                // enabled, for the "CredentialsAlreadyRegistered" error.
                showMigratedUserLoginBlock();
            } else {
                // Any other error, or null, uses the generic alert, which closes the sheets when
                // acknowledged.
                showGenericError(obj);
            }
        });
        mViewModel.getMfaClosed().observe(this, obj ->{
            // A closed MFA step only resets the button and keeps the sheet open.
            if (obj != null && obj) {
                resetContinueButton();
            }
        });

        // Trace after a tap: the count starts at 0. A first failure makes it 1 and retries once; a
        // second failure makes it 2, resets the button and shows the generic error. Success at
        // either point disarms clickCardAuth and sends the request. After two failures the flag
        // stays armed, so a later result counts as 3 and does nothing.
        mViewModel.getNgaInitStatus().observe(this, obj ->{
            if(clickCardAuth) {
                mNGAInitCallCount++;
                if (TextUtils.equals(obj, "success")) {
                    clickCardAuth = false;
                    cardAuthAPI();
                } else {
                    if (mNGAInitCallCount==2) {
                        resetContinueButton();
                        showGenericError(null);
                    }else if(mNGAInitCallCount==1){
                        mViewModel.initNgaIfNeeded();
                    }
                }
            }
        });

        mViewModel.getRegexValidation().observe(this, obj->{
            // Loading always stops here. The create-user sheet opens only for a non-empty
            // validation list and receives both the auth response and the regex response; a null
            // or empty result leaves this sheet open with an idle button.
            mButtonContinue.stopLoading();
            mButtonContinue.resetState();
            if(obj != null && obj.getCredentialsValidations().size() > 0 ) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("ngaCardAuth",mCardAuthResponse);
                bundle.putParcelable("ngaCardRegex",obj);
                mNavigationController.showCreateUserSheet(bundle);
                dismissCardDetailErrorDialog(getActivity());
            }
        });
        // Errors on this stream show the invalid-request alert with its empty callback, so the
        // sheet stays open.
        mViewModel.getNgaErrorCode().observe(this,obj -> showInvalidError(obj));
        mViewModel.getSuccessResponse().observe(this,obj ->{
            // A customer goes down the biometric path. If biometrics are supported, enabled and
            // allowed, it enrols when hasEnrolledBiometrics is true and authenticates otherwise;
            // if not, it goes straight to fingerprint authentication. A non-customer, or a null
            // response, closes the sheets and opens biometric registration.
            if( obj != null && obj.isInternetBankingCustomerFlag()){
                if(mViewModel.isBiometricSupported() && mViewModel.isBiometricFeatureEnabled() && mViewModel.isBiometricAllowed()){
                    mCardAuthResponse = obj;
                    if (mViewModel.hasEnrolledBiometrics()){
                        mViewModel.startFingerprintEnroll();
                    }else {
                        mViewModel.startAuthentication();
                    }
                } else{
                    mCardAuthResponse = obj;
                    mViewModel.authenticateWithFingerprint();
                }
            }else{
                dismissCardDetailErrorDialog(getActivity());
                mNavigationController.showBiometricRegistration(obj);
            }
        });

        mViewModel.getBindResultLiveData().observe(this,obj -> {
            // A non-empty bind value opens the success screen with it. Otherwise a non-customer
            // response opens biometric registration, and a customer or missing response falls back
            // to the regex lookup. The sheets are dismissed on every path.
            mButtonContinue.stopLoading();
            mButtonContinue.resetState();
            if (obj != null && !TextUtils.isEmpty(obj)){
                Logger2.debug("TestBindCall---if" + obj.length());
                mNavigationController.openFlashRegisterSuccessWithBind("",obj, mCardAuthResponse.isSensitiveFieldLessRequiredForFlash());
            }else {
                if (mCardAuthResponse !=null && !mCardAuthResponse.isInternetBankingCustomerFlag()){
                    Logger2.debug("TestBindCall---else" );
                    mNavigationController.showBiometricRegistration(mCardAuthResponse);
                }else{
                    mViewModel.fetchRegexValidations();
                }
            }

            dismissCardDetailErrorDialog(getActivity());
        });
        // Any error on this stream is handled by moving on to the regex lookup.
        mViewModel.getErrorLiveData().observe(this, obj -> {
            mViewModel.fetchRegexValidations();
        });

        mViewModel.getCancelFlagLiveData().observe(this, res -> {
            // Trace: cancellations 1 to 3 show the skip popup, and the 4th and every later one go
            // straight to the regex lookup.
            biometricCount++;
            if (biometricCount<=3) {
                showCancelBiometricPopup();
            } else {
                mViewModel.fetchRegexValidations();
            }

        });
    }
    /**
     * Non-cancelable skip dialog built from the "Biometricskip_200" content; its buttons call back
     * into onContinue or onCancel on this sheet.
     */
    public void showCancelBiometricPopup(){
        BiometricSkipBottomSheetDialog b = new BiometricSkipBottomSheetDialog(getActivity(),
                mViewModel.contentMap.get("Biometricskip_200"), this);
        b.setCancelable(false);
        b.show();
    }

    /**
     * Shown only when error content has loaded. The title and button text come from the generic
     * content, and the message comes from the "Flash_Reg_FUIP_AccountNotExisting" key.
     */
    private void showNotRegisterErrorAlert() {
        if (mViewModel.getErrorContent() != null) {
            mPreLoginFlashErrorHandler.showFlashErrorAlert(getContext(), mViewModel.getGenericErrorContent().genericErrorTitle,
                    mPreLoginFlashErrorHandler.getErrorMessage("Flash_Reg_FUIP_AccountNotExisting"), mViewModel.getGenericErrorContent().genericErrorButtonText,
                    true, null);
        }
    }

    /**
     * Pushes the loaded labels into the bound views. The label observer calls it, after every
     * label field has been set to a non-null string.
     */
    private void updateCardNumberContent(){
        mTextViewCardDetailTitle.setText(mLblCardDetailTitle);
        mTextViewCardDetailAccountTitle.setText(mLblCardDetailAccNoTitle);
        mTextViewCardDetailPinTitle.setText(mLblCardDetailPinTitle);
        mTextViewCardDetailExpTitle.setText(mLblCardDetailExpTitle);

        mEditTextCvv.setFloatingLableHint(mLblCvv);
        mTextViewCvvHint.setText(mLblCvvTooltip);
        mEditTextDob.setFloatingLableHint(mLblDob);
        mEditTextAcountNo.setFloatingLableHint(mLblAccountNo);
        mEditTextPin.setFloatingLableHint(mLblPin);
        mEditTextExp.setFloatingLableHint(mLblExp);

        mButtonContinue.setText(mLblContinue);

        // Content descriptions are set only when accessibility is on, using the placeholder texts;
        // the account field gets none.
        if (mAccessibilityManager.isAccessibilityEnabled()){
            mEditTextDob.setEditTextParentContentDesc(mLblDobHint);
            mEditTextCvv.setEditTextParentContentDesc(mLblCvvHint);
            mEditTextExp.setEditTextParentContentDesc(mLblExpHint);
            mEditTextPin.setEditTextParentContentDesc(mLblPinHint);

        }

        // New label text can change the container height, so the peek height is recomputed.
        initBottomSheet();
    }

    /**
     * Inflates the content and then runs setup in a required order. updateRule runs before
     * initializeView so the filters get the configured lengths. The add-CVV flag is loaded before
     * initializeView because cardTypeCheck reads it. initAPIObserver runs last.
     */
    @Override
    public void setupDialog(Dialog dialog, int i2) {

        View contentView = View.inflate(getContext(), R.layout.fragment_bs_card_auth_verification, null);

        dialog.setContentView(contentView);
        // A tap outside does not close the sheet; it closes through the drag handle, by being
        // hidden, by a cancel, or through dismissCardDetailErrorDialog.
        dialog.setCanceledOnTouchOutside(false);

        // The inflated content's parent is the sheet container inside a CoordinatorLayout, and its
        // layout behavior receives the state callback.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if( behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior)behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        View innerContentView = (View) contentView.getParent();

        mBottomSheetBehavior = BottomSheetBehavior.from(innerContentView);
        mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback);

        // The container is sized to the full screen height, and initBottomSheet later sets the
        // peek height from the content's measured height.
        params.height = getScreenHeight();
        innerContentView.setLayoutParams(params);

        updateRule();
        initCardDetailContent();
        initNgaErrorContent();
        getCVVCardActivationFlowValue();
        initializeView(contentView);
        initMASCardActivationLog();
        initAPIObserver();
    }

    /**
     * Binds the views, shows the group for the card type, and installs input rules, watchers and
     * focus handlers for each field. Continue starts disabled until a watcher reports valid input.
     */
    private void initializeView(final View view) {

        mCvvDobLayout = view.findViewById(R.id.lt_card_dob_cvv);
        mExpLayout = view.findViewById(R.id.lt_card_exp);
        mAccountLayout = view.findViewById(R.id.lt_account_no);
        mPinLayout = view.findViewById(R.id.lt_pin);


        mContainerLayout = view.findViewById(R.id.container_layout);
        mTextViewCardDetailTitle = view.findViewById(R.id.txt_card_auth_msg);
        mTextViewCardDetailAccountTitle = view.findViewById(R.id.txt_auth_account__title);
        mTextViewCardDetailPinTitle = view.findViewById(R.id.txt_auth_pin__title);
        mTextViewCardDetailExpTitle = view.findViewById(R.id.txt_auth_exp__title);

        mEditTextCvv =  view.findViewById(R.id.edittext_card_cvv);
        mEditTextExp =  view.findViewById(R.id.edittext_card_exp);
        mEditTextDob =  view.findViewById(R.id.edittext_card_dob);
        mEditTextAcountNo =  view.findViewById(R.id.edittext_account_no);
        mEditTextPin =  view.findViewById(R.id.edittext_account_pin);
        mTextViewCvvHint = view.findViewById(R.id.txt_cvv_hint);
        mTextViewAccountNoHint = view.findViewById(R.id.txt_account_no_hint);
        // Depends on mCardTypeResponse from onCreate and on the add-CVV flag loaded just before
        // this method.
        cardTypeCheck(mCardTypeResponse);

        mButtonContinue = view.findViewById(R.id.btn_card_continue);
        mButtonContinue.setEnabled(false);
        mImageViewDropDown = view.findViewById(R.id.closeDragger);
        // The drag handle hides the keyboard from the tapped view and then dismisses.
        mImageViewDropDown.setOnClickListener(v -> {
            hideKeypad(v);
            dismiss();
        });

        mEditTextAcountNo.getTextInputEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditTextAcountNo.getTextInputEditText().setMaxLines(1);
        mEditTextAcountNo.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(), R.font.odyssey_bold));
        // Numeric keypad with suggestions off.
        mEditTextAcountNo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Input filters built by the view model from the valid character set and the maximum
        // length that updateRule loaded.
        mEditTextAcountNo.getTextInputEditText().setFilters(mViewModel.createCvvFilters(validCharSet,maxLengthForAccountNo));

        mEditTextAcountNo.getTextInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count){
            }

            @Override
            public void afterTextChanged(Editable s){
                mAccountText =s.toString();
                mValidAccountNo = mTextFieldValidationUtils.isValidTextLength(mAccountText,minLengthForAccountNo,maxLengthForAccountNo);
                // Only the account group is shown for this type, so the account flag alone enables
                // Continue.
                mButtonContinue.setEnabled(mValidAccountNo);
            }
        });

        mEditTextAcountNo.getTextInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The placeholder appears only while the field has focus, and focus clears any
                // error. On leaving, a non-empty invalid value shows the error, while an empty
                // field shows none.
                if (hasFocus) {
                    mEditTextAcountNo.getTextInputEditText().setHint(mLblAccountNoHint);
                    mEditTextAcountNo.hideErrorMsg();
                    mEditTextAcountNo.clearErrorBackground();
                } else {
                    mEditTextAcountNo.getTextInputEditText().setHint("");
                    if (!TextUtils.isEmpty(mEditTextAcountNo.getTextInputEditText().getText()) && !mValidAccountNo) {
                        mEditTextAcountNo.setErrorMsg(mErrorAccountNo);
                    } else {
                        mEditTextAcountNo.hideErrorMsg();
                        mEditTextAcountNo.clearErrorBackground();
                    }
                }
            }
        });

        mEditTextPin.getTextInputEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditTextPin.getTextInputEditText().setMaxLines(1);
        mEditTextPin.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(), R.font.odyssey_bold));
        // Numeric keypad with the text shown as a password and suggestions off.
        mEditTextPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mEditTextPin.getTextInputEditText().setFilters(mViewModel.createCvvFilters(validCharSet,maxLengthForPin));

        mEditTextPin.getTextInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count){

            }

            @Override
            public void afterTextChanged(Editable s){
                mEnterPin =s.toString();
                mValidPin = mTextFieldValidationUtils.isValidTextLength(mEnterPin,minLengthForPin,maxLengthForPin);
                // Only the PIN group is shown for this type, so the PIN flag alone enables
                // Continue.
                mButtonContinue.setEnabled(mValidPin);
            }
        });

        mEditTextPin.getTextInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEditTextPin.getTextInputEditText().setHint(mLblPinHint);
                    mEditTextPin.hideErrorMsg();
                    mEditTextPin.clearErrorBackground();
                } else {
                    mEditTextPin.getTextInputEditText().setHint("");
                    if (!TextUtils.isEmpty(mEditTextPin.getTextInputEditText().getText()) && !mValidPin) {
                        mEditTextPin.setErrorMsg(mErrorPin);
                    } else {
                        mEditTextPin.hideErrorMsg();
                        mEditTextPin.clearErrorBackground();
                    }
                }
            }
        });

        // The CVV uses NEXT rather than DONE because the date follows it in the same group.
        mEditTextCvv.getTextInputEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEditTextCvv.getTextInputEditText().setMaxLines(1);
        mEditTextCvv.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(), R.font.odyssey_bold));
        mEditTextCvv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        mEditTextCvv.getTextInputEditText().setFilters(mViewModel.createCvvFilters(validCharSet,maxLengthForCvv));

        mEditTextCvv.getTextInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count){

            }

            @Override
            public void afterTextChanged(Editable s){
                mEnterCvv =s.toString();
                mValidCvv = mTextFieldValidationUtils.isValidTextLength(mEnterCvv,minLengthForCvv,maxLengthForCvv);
                // A valid CVV alone does not enable Continue: both CVV and date must be valid, so
                // three digits with an empty date keep the button disabled.
                mButtonContinue.setEnabled(mValidDob && mValidCvv);
            }
        });

        mEditTextCvv.getTextInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEditTextCvv.getTextInputEditText().setHint(mLblCvvHint);
                    mEditTextCvv.hideErrorMsg();
                    mEditTextCvv.clearErrorBackground();
                } else {
                    mEditTextCvv.getTextInputEditText().setHint("");
                    if (!TextUtils.isEmpty(mEditTextCvv.getTextInputEditText().getText()) && !mValidCvv) {
                        mEditTextCvv.setErrorMsg(mErrorCvv);
                    } else {
                        mEditTextCvv.hideErrorMsg();
                        mEditTextCvv.clearErrorBackground();
                    }
                }
            }
        });


        // Numeric keyboard; the separators come from the mask applied in the watcher.
        mEditTextDob.setInputType(InputType.TYPE_CLASS_NUMBER);

        mEditTextDob.getTextInputEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditTextDob.getTextInputEditText().setMaxLines(1);
        mEditTextDob.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(), R.font.odyssey_bold));

        mEditTextDob.getTextInputEditText().addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int currentLength;
            private boolean isUpdating = false;
            private int previousSelection = 0;

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count){
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applying the mask edits s, which calls this watcher again; the guard makes that
                // nested call return at once.
                if(isUpdating)
                    return;

                // The caret position is read before the mask changes the text.
                selectionStart = mEditTextDob.getTextInputEditText().getSelectionStart();
                isUpdating = true;

                // The mask runs only when the UI format contains '/'. The helper fits the input to
                // the ##/##/#### pattern, whose length of 10 matches the default bounds.
                if(!TextUtils.isEmpty(mFormatForDob) && mFormatForDob.contains("/")) {
                    mTextFieldMaskUtils.applyInputMask(s, "##/##/####", '/');
                }

                isUpdating = false;
                mDobText =s.toString();

                // Turns the configured day counts into the outer date bounds, in the UI format,
                // for the check below.
                String mMinDateForDob = mDateUtils.getTheDaysGivenYearBack(minCarddob,mFormatForDob);
                String mMaxDateForDob= mDateUtils.getTheDaysGivenYearBack(maxCarddob,mFormatForDob);

                Logger2.debug("--mMinDateForDob--"+mMinDateForDob);
                Logger2.debug("--mMaxDateForDob--"+mMaxDateForDob);

                // The date is checked only at full length, and an invalid full date shows its
                // error immediately. Shorter text marks the date invalid and hides an error only
                // if this watcher showed it.
                if (mTextFieldValidationUtils.
                        isValidTextLength(mDobText,minLengthForDob,maxLengthForDob)){
                    mValidDob = mDateUtils.isValidDateOfBirth(mDobText, mMinDateForDob,mMaxDateForDob, mFormatForDob);
                    if (!mValidDob) {
                        mEditTextDob.setErrorMsg(mErrorDob);
                        isDobErrorDisplayed = true;
                    }
                } else {
                    mValidDob = false;
                    if (isDobErrorDisplayed) {
                        mEditTextDob.hideErrorMsg();
                        mEditTextDob.clearErrorBackground();
                        isDobErrorDisplayed = false;
                    }
                }
                // The error background is cleared even when an error message was just set.
                mEditTextDob.clearErrorBackground();
                // && binds tighter than ||, so this reads (CVV and date) or (date and expiry). A
                // valid date is required in both cases, and either companion field completes it.
                mButtonContinue.setEnabled(mValidCvv && mValidDob ||  (mValidDob && mValidExp));
                // Showing or hiding the error message changes the container height, so the peek
                // height is refreshed.
                initBottomSheet();
                currentLength = s.length();
                if (previousSelection <= selectionStart) {
                    selectionStart = currentLength == selectionStart + 1 ? currentLength : selectionStart;
                } else {
                    selectionStart = currentLength == selectionStart - 1 ? currentLength : selectionStart;
                }
                // The caret is always moved to the end of the masked date
                mEditTextDob.getTextInputEditText().setSelection(mEditTextDob.getTextInputEditText().length());
                previousSelection = selectionStart;
            }
        });

        mEditTextDob.getTextInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The helper's transformation method is installed again on every focus change,
                // both when focus is gained and when it is lost.
                mEditTextDob.getTextInputEditText().setTransformationMethod(new TextFieldMaskUtils.FieldTransformationMethod(0, 10, '\u2022', '/'));
                if (hasFocus) {
                    mEditTextDob.getTextInputEditText().setHint(mLblDobHint);
                    mEditTextDob.hideErrorMsg();
                    mEditTextDob.clearErrorBackground();
                } else {
                    mEditTextDob.getTextInputEditText().setHint("");
                    if (!TextUtils.isEmpty(mEditTextDob.getTextInputEditText().getText()) && !mValidDob) {
                        mEditTextDob.setErrorMsg(mErrorDob);
                    } else {
                        mEditTextDob.hideErrorMsg();
                        mEditTextDob.clearErrorBackground();
                    }
                }
            }
        });


        mEditTextExp.setInputType(InputType.TYPE_CLASS_NUMBER);

        mEditTextExp.getTextInputEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditTextExp.getTextInputEditText().setMaxLines(1);
        mEditTextExp.getTextInputEditText().setTypeface(ResourcesCompat.getFont(getContext(), R.font.odyssey_bold));
        // Digits only, cut to maxLengthForExp characters by LengthFilter, so the default allows
        // four digits.
        mEditTextExp.getTextInputEditText().setFilters(new InputFilter[]{mTextFieldValidationUtils.digitFilter(),
                new InputFilter.LengthFilter(maxLengthForExp)});

        mEditTextExp.getTextInputEditText().addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int currentLength;
            private boolean isUpdating = false;
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count){

            }

            @Override
            public void afterTextChanged(Editable s){
                if(isUpdating)
                    return;

                selectionStart = mEditTextExp.getTextInputEditText().getSelectionStart();
                mEnterExp =s.toString();
                // Expiry is checked only within the configured length, using the format from
                // updateRule, which is "MMYY" by default.
                if (mTextFieldValidationUtils.isValidTextLength(mEnterExp,minLengthForExp,maxLengthForExp)){
                    mValidExp = mDateUtils.isValidExpiry(mEnterExp,formatForExp);
                } else {
                    mValidExp = false;
                }
                mEditTextExp.clearErrorBackground();
                // Continue needs both expiry and date valid here, whatever the CVV state.
                mButtonContinue.setEnabled(mValidDob && mValidExp);
                initBottomSheet();
                currentLength = s.length();
                // The caret jumps to the end when the text length is one more or one less than the
                // caret position. For example, length 3 with the caret at 2 moves it to 3, while a
                // caret at 3 stays.
                selectionStart = currentLength == selectionStart + 1 ||
                        currentLength == selectionStart - 1 ? currentLength : selectionStart;
                mEditTextExp.getTextInputEditText().setSelection(selectionStart);
            }
        });

        mEditTextExp.getTextInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEditTextExp.getTextInputEditText().setTransformationMethod(new TextFieldMaskUtils.FieldTransformationMethod(0, 10, '\u2022', '/'));
                if (hasFocus) {
                    mEditTextExp.getTextInputEditText().setHint(mLblExpHint);
                    mEditTextExp.hideErrorMsg();
                    mEditTextExp.clearErrorBackground();
                } else {
                    mEditTextExp.getTextInputEditText().setHint("");
                    if (!TextUtils.isEmpty(mEditTextExp.getTextInputEditText().getText()) && !mValidExp) {
                        mEditTextExp.setErrorMsg(mErrorExp);
                    } else {
                        mEditTextExp.hideErrorMsg();
                        mEditTextExp.clearErrorBackground();
                    }
                }
            }
        });

        // Continue does not send the request itself. It starts loading, arms clickCardAuth with a
        // zero count, refreshes the service API and asks for initialisation, and the init-status
        // observer then sends the request.
        mButtonContinue.setOnClickListener(v -> {
            try {
                // Activation analytics are recorded with the Continue label only in the MAS
                // activation flow.
                if (isMASCardActivationFlow){
                    mQuaviTroManager.trackStateWithData("Action_cardActivation",
                            PreLoginQuaviTroHelper.getInstance().getCardActivationActionData(mLblContinue));
                }

                mButtonContinue.startLoading();
                clickCardAuth = true;
                mNGAInitCallCount = 0;
                mE2EManager.refresh();
                mViewModel.initNgaIfNeeded();
            }
            catch (UninitializedPropertyAccessException u){
                // The exception is only logged, and initialisation is not requested.
                Logger2.error("UninitializedPropertyAccessException ---", u.getMessage());
            }
        });
    }


    /**
     * Clears the subscriptions. With a RegResetFragment parent it posts the generic-error message
     * to that fragment instead of dismissing. Otherwise it dismisses every instance of this sheet
     * and the card-type sheet in the activity. The activity is used only in that second case and
     * may be null.
     */
    public void dismissCardDetailErrorDialog(FragmentActivity activity){
        mCompositeDisposable.clear();
        if (getParentFragment() instanceof RegResetFragment) {
            ((RegResetFragment) getParentFragment()).getViewModel().getMessageData().setValue("FLOW_ACTION_CARD_AUTH_GENERIC_ERROR");
        } else {
            if (activity !=null && activity.getSupportFragmentManager() != null) {
                List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();

                for (Fragment item : fragmentList) {
                    if (item instanceof OdysseyCardAuthVerificationBottomSheet) {
                        ((OdysseyCardAuthVerificationBottomSheet) item).dismiss();
                    } else if (item instanceof OdysseyCardTypeVerificationBottomSheet) {
                        ((OdysseyCardTypeVerificationBottomSheet) item).dismiss();
                    }
                }
            }
        }
    }


    private void setCredFocus(OdysseyTextInputEditText editText){
        // Focus and keyboard are applied 1000 ms later on the main looper. The keyboard request is
        // skipped if the fragment no longer has an activity by then.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            editText.setFocusable(true);
            editText.getTextInputEditText().requestFocus();
            if(getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText.getTextInputEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        }, 1000L);
    }

    /**
     * Alert with an empty callback, so the sheet stays open after acknowledgement.
     */
    private void showInvalidError(NGAErrorCode errCode) { mErrorHandler.showTransmitErrorAlert(getContext(), errCode, () -> {});}

    private void showGenericError(NGAErrorCode errCode) {
        // Acknowledging this alert closes the sheets, or informs the reset parent, through
        // dismissCardDetailErrorDialog.
        mErrorHandler.showTransmitErrorAlert(getContext(), errCode, () ->  dismissCardDetailErrorDialog(getActivity()));
    }

    private void showMigratedUserLoginBlock() {
        // Both texts come from the "MigratedUserLoginBlock_900" content, and the helper shows the
        // block for the registration flow.
        String url = mViewModel.getContentText("MigratedUserLoginBlock_900", "Gcb_App_Package_Name");
        String storeName = mViewModel.getContentText("MigratedUserLoginBlock_900", "Play_Store");
        MigratedUserLoginBlockHelper.show(getBaseActivity(), mNavigationController, url, storeName,
                MigratedUserLoginBlockHelper.MigratedUserLoginBlockFlow.REGISTRATION, null);
    }

    private void initNgaErrorContent(){
        // Copies the general error content into this sheet's alert handler when it has loaded, so
        // later alerts use it.
        if(mGeneralErrorHandler.getErrorContent() != null) {
            mErrorHandler.setContent(mGeneralErrorHandler.getErrorContent());
        }
    }

    /**
     * Label observer: empty or null values become "", so the label fields always hold strings
     * before updateCardNumberContent applies them.
     */
    private void initCardDetailContent(){
        mViewModel.getRegistrationLabels().observe(this,obj ->{
            if(obj != null) {
                mLblCardDetailTitle = TextUtils.isEmpty(obj.desc1) ? "":obj.desc1;
                mLblCardDetailAccNoTitle = TextUtils.isEmpty(obj.desc2) ? "":obj.desc2;
                mLblCardDetailPinTitle = TextUtils.isEmpty(obj.desc3) ? "":obj.desc3;
                mLblCardDetailExpTitle = TextUtils.isEmpty(obj.desc4) ? "":obj.desc4;
                mLblCvv = TextUtils.isEmpty(obj.cvvHeader) ? "":obj.cvvHeader;
                mLblCvvHint = TextUtils.isEmpty(obj.cvvPlaceholder) ? "":obj.cvvPlaceholder;
                mLblCvvTooltip = TextUtils.isEmpty(obj.cvvTips) ? "":obj.cvvTips;

                    mLblDob = TextUtils.isEmpty(obj.dobHeader) ? "" : obj.dobHeader;
                    mLblDobHint = TextUtils.isEmpty(obj.dobPlaceholder) ? "" : obj.dobPlaceholder;

                    mLblAccountNo = TextUtils.isEmpty(obj.accountHeader) ? "" : obj.accountHeader;
                    mLblAccountNoHint = TextUtils.isEmpty(obj.accountPlaceholder) ? "" : obj.accountPlaceholder;

                    mLblPin = TextUtils.isEmpty(obj.pinHeader) ? "" : obj.pinHeader;
                    mLblPinHint = TextUtils.isEmpty(obj.pinPlaceholder) ? "" : obj.pinPlaceholder;

                    mLblContinue = TextUtils.isEmpty(obj.continueLabel) ? "" : obj.continueLabel;
                    mLblExp = TextUtils.isEmpty(obj.expiryHeader)? "" : obj.expiryHeader;
                    mLblExpHint = TextUtils.isEmpty(obj.expiryPlaceholder)? "" : obj.expiryPlaceholder;
                updateCardNumberContent();
            }
        });
        // Error texts are only stored here; they appear when a field loses focus or when the date
        // watcher rejects a full date.
        mViewModel.getValidationErrors().observe(this,obj ->{
            if(obj != null) {
                mErrorCvv = TextUtils.isEmpty(obj.cvvError) ? "": obj.cvvError;
                mErrorDob = TextUtils.isEmpty(obj.dobError) ? "": obj.dobError;
                mErrorAccountNo = TextUtils.isEmpty(obj.accountError) ? "": obj.accountError;
                mErrorPin = TextUtils.isEmpty(obj.pinError) ? "": obj.pinError;
                mErrorExp = TextUtils.isEmpty(obj.expiryError) ? "": obj.expiryError;
            }
        });
    }

    private void initMASCardActivationLog(){
        // Only the stored text "true" sets the flag, and the activation state is tracked in
        // analytics only in that case.
        isMASCardActivationFlow = mKeyValueStore.retrieveString("isFromMASCardActivation", "false").blockingGet().equals("true");
        if (isMASCardActivationFlow){
            mQuaviTroManager.trackLinkWithData("State_cardActivation", PreLoginQuaviTroHelper.getInstance().getCardActivationStateData());
        }
    }
    /**
     * Takes the button out of loading and restores its Continue label.
     */
    private void resetContinueButton(){
        mButtonContinue.stopLoading();
        mButtonContinue.resetState();
        mButtonContinue.setText(mLblContinue);
    }
    /**
     * Overrides the defaults from the feature config. A missing section leaves the field
     * initialisers, and a null value inside a present section falls back to a hard-coded default.
     */
    private void updateRule(){
            if( mTransmitManager != null && mTransmitManager.getConfig() != null) {
                if (mTransmitManager.getConfig().getDobValidation() != null) {
                    maxCarddob = mTransmitManager.getConfig().getDobValidation().getMaxDateInDays() == null ? 540 : mTransmitManager.getConfig().getDobValidation().getMaxDateInDays();
                    minCarddob = mTransmitManager.getConfig().getDobValidation().getMinDateInDays() == null ? 36525 : mTransmitManager.getConfig().getDobValidation().getMinDateInDays();
                    mFormatForDob = mTransmitManager.getConfig().getDobValidation().getUiformat() == null ? "dd/MM/yyyy" : mTransmitManager.getConfig().getDobValidation().getUiformat();
                    apiDobFormat = mTransmitManager.getConfig().getDobValidation().getApiFormat() == null ? "dd/MM/yyyy" : mTransmitManager.getConfig().getDobValidation().getApiFormat();
                    // The date length bounds equal the UI format's length, so "dd/MM/yyyy" gives a
                    // minimum and maximum of 10.
                    minLengthForDob = mTransmitManager.getConfig().getDobValidation().getUiformat() == null ? 10 : mTransmitManager.getConfig().getDobValidation().getUiformat().length();
                    maxLengthForDob = mTransmitManager.getConfig().getDobValidation().getUiformat() == null ? 10 : mTransmitManager.getConfig().getDobValidation().getUiformat().length();
                }

                if (mTransmitManager.getConfig().getCvvValidation() != null) {
                    maxLengthForCvv = mTransmitManager.getConfig().getCvvValidation().getMax() == null ? 3 : mTransmitManager.getConfig().getCvvValidation().getMax();
                    minLengthForCvv = mTransmitManager.getConfig().getCvvValidation().getMin() == null ? 3 : mTransmitManager.getConfig().getCvvValidation().getMin();
                }

                if (mTransmitManager.getConfig().getIANValidation() != null) {
                    // When the account section exists but its max is null, 16 is used rather than
                    // the initialiser's 10.
                    maxLengthForAccountNo = mTransmitManager.getConfig().getIANValidation().getMax() == null ? 16 : mTransmitManager.getConfig().getIANValidation().getMax();
                    minLengthForAccountNo = mTransmitManager.getConfig().getIANValidation().getMin() == null ? 10 : mTransmitManager.getConfig().getIANValidation().getMin();
                }

                if (mTransmitManager.getConfig().getPinValidation() != null) {
                    maxLengthForPin = mTransmitManager.getConfig().getPinValidation().getMax() == null ? 6 : mTransmitManager.getConfig().getPinValidation().getMax();
                    minLengthForPin = mTransmitManager.getConfig().getPinValidation().getMin() == null ? 6 : mTransmitManager.getConfig().getPinValidation().getMin();
                }

                if (mTransmitManager.getConfig().getExpiryValidation() != null) {
                    maxLengthForExp = mTransmitManager.getConfig().getExpiryValidation().getMax() == null ? 4 : mTransmitManager.getConfig().getExpiryValidation().getMax();
                    minLengthForExp = mTransmitManager.getConfig().getExpiryValidation().getMin() == null ? 4 : mTransmitManager.getConfig().getExpiryValidation().getMin();
                    formatForExp = mTransmitManager.getConfig().getExpiryValidation().getUiformat() == null ? "MMYY" : mTransmitManager.getConfig().getExpiryValidation().getUiformat();
                }

                if (!TextUtils.isEmpty(mTransmitManager.getConfig().getValidCharSet())) {
                    validCharSet = mTransmitManager.getConfig().getValidCharSet();
                }
            }
    }
    @Override
    public void onContinue() {
        // The skip dialog's continue choice resumes fingerprint authentication.
        mViewModel.authenticateWithFingerprint();
    }

    @Override
    public void onCancel() {
        // The skip dialog's cancel choice moves on to the regex lookup, the same result as a
        // fourth cancellation.
        mViewModel.fetchRegexValidations();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Closes the keyboard and the dialog only while an activity is attached.
        if (getActivity() != null) {
            forceCloseSoftKeyboard();
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        // Places the window at the bottom at full width and wrapped height, then applies the
        // background and animation set through the setters.
        super.onActivityCreated(arg0);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        getDialog().getWindow().setBackgroundDrawable(mBgColorDrawable);
        // The animation is applied only when setWindowStyleAnimation stored a resource.
        if (mAnimResId != -1) {
            getDialog().getWindow().getAttributes().windowAnimations = mAnimResId;
        }
    }

    /**
     * Takes effect only if called before onActivityCreated, which reads the stored drawable.
     */
    public void setBackgroundColor(ColorDrawable drawable) {
        mBgColorDrawable = drawable;
    }

    public void setWindowStyleAnimation(int resId) {
        mAnimResId = resId;
    }

    /**
     * Posts to the current thread's looper, so the container height is read after the current
     * callback finishes rather than in the middle of an edit.
     */
    public void initBottomSheet() {
        new Handler().post(() -> {
            int defaultPeekHeight = initDefaultPeekHeight();
            setPeekHeight(defaultPeekHeight);
        });
    }

    public void setPeekHeight(int peekHeight) {
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setPeekHeight(peekHeight);
        }
    }

    /**
     * Uses the container's height once it is bound, otherwise the full screen height.
     */
    private int initDefaultPeekHeight() {
        if(mContainerLayout != null) {
            return mContainerLayout.getHeight();
        }

        return getScreenHeight();
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Hiding the sheet, for example by swiping it away, closes the keyboard and dismisses
            // the fragment.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                // Dragging is undone while the sheet is locked
                if (isBottomSheetDragLocked() && mBottomSheetBehavior != null) {
                    mBottomSheetBehavior.setState(getSavedState());
                }
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                forceCloseSoftKeyboard();
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
            // Applies the untitled bottom-sheet style and then reads the arguments. The reset flag
            // is passed to the view model, and the card number is taken from the card-type
            // response.
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        if (getArguments() != null) {
            mCardTypeResponse = getArguments().getParcelable("ngaCardType");
            isPreLoginNGAReset = getArguments().getBoolean("PRE_LOGIN_NGA_RESET", false);
            mViewModel.setPaired(isPreLoginNGAReset);
            mEnterCardNumber = mCardTypeResponse.getCardId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The peek height is recomputed on each resume, since the content height may have changed
        // while the sheet was paused.
        initBottomSheet();
    }

    @Override
    protected CardRegistrationViewModel getViewModel() {
        // The view model is scoped to this fragment through the injected factory and cached in
        // mViewModel, which the other methods use directly.
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(CardRegistrationViewModel.class);
        return mViewModel;
    }
}
