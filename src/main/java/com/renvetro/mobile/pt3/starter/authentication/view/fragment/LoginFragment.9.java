package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;
import flash.FlashManager;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey.model.OdysseyCvvBottomSheetModel;
import com.renvetro.mobile.pt3.odyssey.security_switch.view.EmergencyCenterBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyFcoBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashTokenVerifyResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SelectCardTypeBottomSheetDialogDataModel;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;
import app.network.request3.EmergencyCenterCallback;
import events.BusEvent;
import events.EventBus;
import glassbox.GlassboxManager;
import app.identity.IdentityServiceApi;
import java.util.Map;
import javax.inject.Inject;
import javax.inject.Named;
import logging.Logger;
import app.login3.LoginNavigationControllerImpl;
import otp.OtpRepository;
import analytics.perf.TransmitErrorUtils;
import app.device2.PreferenceUtils;
import app.analytics4.LoginPresenter;
import rules.RulesManager;
import app.auth.api.AuthSessionState;
import session.SessionManager;
import app.bridge.StorageSession;
import validation.DobValidator;
import validation.ExpiryValidator;

/**
 * Login screen fragment. It picks between biometric login, standard login, flash token
 * verification and the emergency center, driven by event bus codes, remote rules and stored
 * biometric state.
 */
public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding> implements SecureActionListener, ContinueCancelListener, ExpiryValidator, DobValidator {
    private final String introScreenKey;
    public boolean biometricEnabled = false;
    private boolean authComplete = false;
    private LoginPresenter loginPresenter;
    private boolean isFocusLocked = false;
    public String activeUserId = "";
    public String biometricToken = "";
    private boolean cardActivationPrompted = false;
    private LanguageSelection.SupportedLanguages selectedLanguage = null;
    private boolean dialogVisible = false;
    private String pendingPath = "";
    public boolean cvvRequired = false;
    public boolean autoAuthEnabled = false;
    private CitiBottomSheet bottomSheet;
    private CitiDialogFragment dialogFragment = new CitiDialogFragment();
    private boolean isDeviceTrusted = false;
    private FingerprintDBHelper fingerprintDbHelper;
    private Boolean isBiometricEnabled = false;
    @Inject
    FlashManager biometricManager;
    private OdysseyFcoBottomSheet fcoBottomSheet;
    private SelectCardTypeBottomSheetDialogDataModel cardTypeModel;
    private SharedPreferences sharedPreferences;
    private LoginFragmentViewModel viewModel;
    private boolean deepLinkPending;
    private ResourcesUtils resourcesUtils;
    private TextWatcher loginTextWatcher;
    private Bundle extras;
    private FxRateFavoritesDataModel fxRateFavorites;
    private FlashTokenVerifyResponse flashTokenResponse;
    private String cachedValue;
    private EmergencyCenterBottomSheet emergencyCenterSheet;
    private int primaryOffset;
    private int secondaryOffset;

    @Inject
    IdentityServiceApi appConfig;

    @Inject
    EventBus eventBus;

    @Inject
    AppFlowPerfLogger perfLogger;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    ErrorDialogUtil errorDialogUtil;

    @Inject
    IRoomKeyValueStore keyValueStore;

    @Inject
    OtpRepository otpRepository;

    @Inject
    FeatureFlags configProvider;

    @Inject
    StorageSession dataStore;

    @Inject
    RulesManager remoteConfig;

    @Inject
    FingerprintAuthenticator deviceSettings;

    @Inject
    AuthSessionState screenLockChecker;

    @Inject
    SessionManager sessionManager;

    @Inject
    ErrorHandler errorHandler;

    @Inject
    @Named("GcbGlassbox")
    GlassboxManager glassboxLogger;

    private ScrollView scrollView;

    private CitiButton loginButton;

    String controlFlowId;

    String defaultUserName;

    String cardNumber;

    private RecyclerView recyclerView;

    String buttonText;

    private LinearLayout buttonContainer;

    String pendingUserName;

    private CitiEditTextLogin userIdEditText;

    private TextView titleView;

    private TextView announcementText;

    private View citiSelectedDivider;

    private View contentView;

    private View productFocusDivider;

    private LoginscreenLayoutBinding binding;

    private void setBiometricEnabled(Boolean flag) {
        biometricEnabled = flag;
    }

    private void setCardTypeModel(SelectCardTypeBottomSheetDialogDataModel model) {
        this.cardTypeModel = model;
    }

    /**
     * The sheet and its callback are built only on the first call. Later calls reuse the same
     * instance and just show it again.
     */
    private void showEmergencyCenter() {
        if (emergencyCenterSheet == null) {
            emergencyCenterSheet = EmergencyCenterBottomSheet.newInstance();
            emergencyCenterSheet.setEmergencyCenterCallback(new EmergencyCenterCallback() {
                @Override
                public void onUnblockClicked() {
                    // Checks run in a fixed order: kill switch rule, then canUnblock, then screen
                    // lock. refreshLoginState runs only if all three pass, or straight away when
                    // no unblock is required.
                    if (appConfig.isUnblockRequired()) {
                        if (RuleUtils.isFeatureRuleEnable("isKillSwitchUnblockFlowDisabled", remoteConfig)) {
                            showKillSwitchMessage(LoginFragment.this, "");
                        } else {
                            if (appConfig.canUnblock(null)) {
                                if (screenLockChecker.isScreenLockMissing()) {
                                    showKillSwitchMessage(LoginFragment.this, "SCREEN_LOCK_NOT_ENABLED");
                                } else {
                                    refreshLoginState(LoginFragment.this);
                                }
                            } else {
                                showKillSwitchMessage(LoginFragment.this, "");
                            }
                        }
                    } else {
                        refreshLoginState(LoginFragment.this);
                    }
                }

                @Override
                public void onReportLostClicked() {
                    // Without an existing account, the deep drop rule must be set before
                    // handleContinueClick so that the continue flow sees it.
                    if (getViewModel(LoginFragment.this).hasExistingAccount()) {
                        otpRepository.start(getActivity());
                        loginWithExistingAccount();
                    } else {
                        getViewModel(LoginFragment.this).setIxteNexRule(IxteNexRules.DD_REPORTLOST200);
                        handleContinueClick();
                    }
                }
            });
        }
        emergencyCenterSheet.show(getChildFragmentManager(), EmergencyCenterBottomSheet.class.getSimpleName());
    }

    private void observeLoginStatus() {
        viewModel.getLoginNeeded().observe(getViewLifecycleOwner(), loginNeeded -> handleLoginNeeded(loginNeeded));
    }

    private static boolean isTimeoutEvent(BusEvent event) throws Throwable {
        return event.getCode() == 7001;
    }

    private static boolean isStatus404(BusEvent event) throws Throwable {
        return event.getCode() == 404;
    }

    private static boolean isSdkInitSuccess(BusEvent event) throws Throwable {
        // Both the type and the code must match; a matching type with any other code is ignored.
        return event.getType().equals("TRANSMIT_SDK_INITIALIZE_SUCCESS") && event.getCode() == 10000;
    }

    private static boolean isAutoAuthEvent(BusEvent event) throws Throwable {
        // Either event type matches regardless of letter case.
        return event.getType().equalsIgnoreCase("auto_auth_enhance_no_transaction") || event.getType().equalsIgnoreCase("auto_auth_enhance_init_finish");
    }

    private void launchZoloz(String lang) {
        navigator.navigateTo(lang, viewModel.getLanguageCode(selectedLanguage), "openZoloz");
    }

    private void onTransmitInit(BusEvent event) throws Throwable {
        // biometricEnabled changes only when biometrics are supported and the offer is eligible;
        // otherwise it keeps its previous value.
        if (viewModel.isBiometricSupported() && isOfferEligible()) {
            biometricEnabled = viewModel.isBiometricEnrolled();
        }
        // Routing runs before the pre-login call and does not wait for its response.
        handleLoginRouting();
        viewModel.callPreLogin().subscribe(response -> {
            logPreLoginSuccess(response);
        }, throwable -> {
            logPreLoginError(throwable);
        });
    }

    private void onTimeoutEvent(BusEvent event) throws Throwable {
        showTimeoutError();
    }

    private void onSdkInitEvent(BusEvent event) throws Throwable {
        onTransmitSdkInitialized();
    }

    private static void logSdkInitError(Throwable error) throws Throwable {
        Logger.error("TRANSMIT_SDK_INITIALIZE_ Error " + error.getMessage());
    }

    // 897 and 766 are event codes published on the event bus
    private void onSecurityEvent(BusEvent event) throws Throwable {
        if (event.getCode() == 897) {
            handleBlockedEvent();
        } else if (event.getCode() == 766) {
            authComplete = true;
            if (isFocusLocked) {
                isFocusLocked = false;
                viewModel.resumePendingLogin();
            }
        }
    }

    /**
     * This and clearNavigationFlagOnResume do the same thing: they let proceedWithVerification
     * navigate again.
     */
    private void clearNavigationFlag() {
        this.cardActivationPrompted = false;
    }

    private void clearNavigationFlagOnResume() {
        this.cardActivationPrompted = false;
    }

    /**
     * The Boolean result is not read. The next screen is shown only when there is no active user
     * id.
     */
    private void handleResetResult(Boolean result) {
        navigator.resetNavigation();
        if (activeUserId.isEmpty()) {
            showNextScreen(true);
        }
        refreshLoginScreen();
    }

    private void publishJwsLoadedForFingerprint(Map map) {
        Logger.debug("InitForBiometric() JWS_SERVICE_LOADED_FOR_FP publish");
        eventBus.publish(new BusEvent("jws_service_loaded_for_fp", 151, map));
    }

    private void finishAndNavigateHome() {
        ((BaseActivity) getBaseActivity()).hideProgress();
        navigateToHome();
    }

    // Shows the kill switch unblock error; a missing screen lock gets its own message.
    private void showKillSwitchError(String errorCode) {
        ObservableMap<String, String> map = viewModel.screenContent.get("KillSwitch_600");
        String closeText = viewModel.getText(map, "Btn_Unblock_Digital_Txn_Error_Close");
        String transmitErrorMessage;
        String title;
        // Only the exact code "SCREEN_LOCK_NOT_ENABLED" takes the generic header and the handler
        // message. Any other value, including "" or null, gets the unblock texts.
        if ("SCREEN_LOCK_NOT_ENABLED".equals(errorCode)) {
            title = viewModel.getText(map, "Hdr_Error_Generic");
            transmitErrorMessage = errorHandler.getTransmitErrorMessage(errorCode);
        } else {
            title = viewModel.getText(map, "Txt_Unblock_Digital_Txn_Error_Title");
            transmitErrorMessage = viewModel.getText(map, "Txt_Unblock_Digital_Txn_Error_Desc");
        }
        errorDialogUtil.displayOdyErrorBottomSheet(getBaseActivity(), "SINGLE_NEGATIVE_BUTTON", title, transmitErrorMessage, closeText,
                2131231529, false, null);
    }

    private void resetLoginButtonState() {
        // The button is stopped and reset only while it is in PROGRESS, so calling this in any
        // other state changes nothing.
        if (binding.odysseyConstraintLayout.loginButton.getState().name() != null && binding.odysseyConstraintLayout.loginButton.getState().name().equals("PROGRESS")) {
            binding.odysseyConstraintLayout.loginButton.stopProgress();
            binding.odysseyConstraintLayout.loginButton.resetButton();
        }
    }

    /**
     * Decision order matters: the active user id is checked first, then the secure token, then
     * enrolment, then stored fingerprint tokens, and biometricManager availability is the last
     * fallback on every path.
     */
    private void checkBiometricLogin(boolean fromResume) {
        hideKeyboard();
        fingerprintDbHelper = new FingerprintDBHelper(getContext());
        // With no active user id, none of the stored token state is consulted; only
        // biometricManager availability decides between continueLogin and the next screen.
        if (!activeUserId.isEmpty()) {
            if (LogUtil.isLoginIntrumentationEnabled(remoteConfig))
                TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Login_Screen",
                        TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Local biometric check")));
            final String retrievedSecureToken = deviceSettings.getSecureToken(getContext());
            // The secure token must be exactly "yes". A null return from getSecureToken would
            // throw here, because equals is called on it.
            if (retrievedSecureToken.equals("yes")) {
                if (viewModel.isBiometricSupported() && viewModel.isBiometricEnrolled()) {
                    startBiometricLogin();
                } else {
                    // The first branch needs a non-null biometricToken and a non-empty stored
                    // preference, and it records migration "false". The second needs at least one
                    // stored fingerprint token and no stored preference, and it records migration
                    // "true".
                    final int noOfFPToken = fingerprintDbHelper.checkAndroidFPToken();
                    // A missing key reads as the "" default, so a missing preference and an empty
                    // one are treated the same.
                    boolean jwsNotAvailable = (PreferenceUtils.getString(sharedPreferences, "d034cac1253c4850843c7cbabbef169g", "").isEmpty());
                    if (!(biometricToken == null || jwsNotAvailable)) {
                        viewModel.storeFingerprintMigration("false");
                        Logger.debug("++++++++++++++++++++++++ handleBioMetric storeIsMigration(FALSE) ++++++++++++++++++++++++");
                        applyLoginFlags(false, true, fromResume);
                    } else if (noOfFPToken > 0 && jwsNotAvailable) {
                        viewModel.storeFingerprintMigration("true");
                        Logger.debug("++++++++++++++++++++++++ handleBioMetric storeIsMigration(TRUE) ++++++++++++++++++++++++");
                        applyLoginFlags(true, true, fromResume);
                    } else if (biometricManager.isAvailable()) {
                        continueLogin();
                    } else {
                        showNextScreen(true);
                    }
                }
            } else if (biometricManager.isAvailable()) {
                // A null or empty defaultUserName is shown as "" rather than passed through.
                showUserGreeting(TextUtils.isEmpty(defaultUserName) ? "" : defaultUserName);
                continueLogin();
            } else {
                onBiometricUnavailable();
            }
        } else if (biometricManager.isAvailable()) {
            continueLogin();
        } else {
            showNextScreen(true);
        }
    }

    private void bindActivateCardButton() {
        binding.odysseyConstraintLayout.activatecardButton.setOnClickListener(v -> onActivateCardClicked(v));
    }

    static TextView getTitleView(LoginFragment fragment) {
        return fragment.titleView;
    }

    static void triggerLoginStateUpdate(LoginFragment fragment) {
        fragment.updateLoginState();
    }

    static TextView getFooterView(LoginFragment fragment) {
        return fragment.announcementText;
    }

    static void triggerOffersRefresh(LoginFragment fragment) {
        fragment.refreshOffers();
    }

    static View getTertiaryView(LoginFragment fragment) {
        return fragment.citiSelectedDivider;
    }

    static void openRegistrationSheet(LoginFragment fragment, String text) {
        fragment.showRegistrationBottomSheet(text);
    }

    static View getSecondaryView(LoginFragment fragment) {
        return fragment.contentView;
    }

    static View getProductFocusDivider(LoginFragment fragment) {
        return fragment.productFocusDivider;
    }

    static void showPreLoginOffer(LoginFragment fragment, PreLoginOffer offer) {
        fragment.bindPreLoginOffer(offer);
    }

    private void showFlashVerifyDialog() {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View contentView = inflater.inflate(R.layout.layout_flash_verify_dialog, null);
        CitiDialogFragment citiDialogFragment = new CitiDialogFragment();
        citiDialogFragment.setContentView(getActivity().getSupportFragmentManager(), contentView);
        citiDialogFragment.setWindowStyleAnimation(R.style.DialogAnimation);
        citiDialogFragment.setBackgroudColor(new ColorDrawable(Color.WHITE));
        // A new observer is added each time the dialog is shown, all tied to the view lifecycle.
        viewModel.migrationContent.observe(getViewLifecycleOwner(), details -> applyViewState(details));
        citiDialogFragment.show("");
        CitiButton buttonView = contentView.findViewById(R.id.verifyMyIdentityBtn);
        // These locals shadow the fragment's titleView and contentView fields. They refer to the
        // dialog's views only.
        TextView titleView = contentView.findViewById(R.id.flash_verify_dialog_title);
        TextView descView = contentView.findViewById(R.id.flash_verify_dialog_desc);
        buttonView.setButtonText(this.buttonText);
        titleView.setText(this.pendingUserName);
        descView.setText(this.controlFlowId);
        buttonView.setOnClickListener(button -> handleMigrationEnable(citiDialogFragment, button));
    }

    private void handleFlashToken(String flashToken) {
        Logger.debug("FlashJob-----flashToken from loginActivity === " + flashToken);
        // A flash token is handled only when flash is enabled, the token is non-empty and no user
        // id is active. Otherwise loading is turned off and standard login continues.
        if (configProvider.isFlashEnabled() && !TextUtils.isEmpty(flashToken) && TextUtils.isEmpty(activeUserId)) {
            resetActivityState();
            final boolean retrieveServer = this.sessionManager.isInitRequired();
            // When init is required, the store and session are cleared first, and verification
            // waits for the init success observer. An init error falls back to standard login
            // instead of verifying.
            if (retrieveServer) {
                dataStore.reset();
                sessionManager.clearSession();
                sessionManager.resetInitState();
                viewModel.setInitDone(false);
                viewModel.getInitSuccess().observe(getViewLifecycleOwner(), response -> {
                    onFlashInitSuccess(flashToken, response);
                });
                viewModel.getInitError().observe(getViewLifecycleOwner(), throwable -> {
                    onFlashInitError(throwable);
                });
            } else {
                viewModel.verifyFlashToken(flashToken);
            }
        } else {
            setActivityLoading(false);
            continueStandardLogin();
        }
    }

    private void onFlashInitSuccess(String flashToken, InitResponse initResponse) {
        Logger.debug("FlashJob-- recall init success");
        viewModel.verifyFlashToken(flashToken);
    }

    private void onFlashInitError(BaseException ex) {
        Logger.debug("FlashJob-- recall init error");
        setActivityLoading(false);
        continueStandardLogin();
    }

    private void setBiometricFlagFromTarget(Boolean value) {
        // A null value is treated as false.
        if (value != null && value) {
            loginWithExistingAccount();
        }
    }

    private void bindRegisterLink() {
        binding.odysseyConstraintLayout.registerLink.setOnClickListener(v -> onRegisterClicked(v));
    }

    private void showFcoBottomSheet() {
        toggleLoginViews(false);
        fcoBottomSheet = OdysseyFcoBottomSheet.newInstance();
        fcoBottomSheet.setArguments(extras);
        fcoBottomSheet.setViewModel(viewModel);
        fcoBottomSheet.setWindowStyleAnimation(R.style.BottomSheetAnimation);
        fcoBottomSheet.show(getChildFragmentManager(), fcoBottomSheet.getTag());
    }

    static void applyLanguage(LoginFragment fragment, LanguageSelection selection) {
        fragment.onLanguageSelected(selection);
    }

    // Sets the copyright and support texts for the language, waiting for the content if it is not loaded yet.
    private void applyLanguageContent(String language) {
        viewModel.setLanguage(language);
        Map map = viewModel.languageContent;
        // If the content is already loaded, the texts are set at once. Otherwise they are set only
        // after a loaded value of true arrives with non-empty content.
        if (map != null && !map.isEmpty()) {
            // A null entry for a key falls back to Constants.Common.DEFAULT_TEXT, e.g. a language
            // with no "Txt_Support" shows the default.
            binding.txtCopyrightMessage.setText(viewModel.languageContent.get(language).get("Txt_Copyright") == null ? Constants.Common.DEFAULT_TEXT
                    : viewModel.languageContent.get(language).get("Txt_Copyright"));
            binding.txtSupportLink.setText(viewModel.languageContent.get(language).get("Txt_Support") == null ? Constants.Common.DEFAULT_TEXT
                    : viewModel.languageContent.get(language).get("Txt_Support"));
            applyLanguageTexts(language);
        } else {
            // The observer stays registered for the view lifecycle, so every later loaded event
            // re-applies the texts for this language.
            viewModel.getContentLoaded().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean loaded) {
                    if (loaded != null && loaded && getViewModel(LoginFragment.this).languageContent != null
                            && !getViewModel(LoginFragment.this).languageContent.isEmpty()) {
                        getBinding(LoginFragment.this).txtCopyrightMessage
                                .setText(getViewModel(LoginFragment.this).languageContent.get(language).get("Txt_Copyright") == null
                                ? Constants.Common.DEFAULT_TEXT : getViewModel(LoginFragment.this).languageContent.get(language).get("Txt_Copyright"));
                        getBinding(LoginFragment.this).txtSupportLink
                                .setText(getViewModel(LoginFragment.this).languageContent.get(language).get("Txt_Support") == null
                                ? Constants.Common.DEFAULT_TEXT : getViewModel(LoginFragment.this).languageContent.get(language).get("Txt_Support"));
                        delegateStatusMessage(LoginFragment.this, language);
                    }
                }
            });
        }
    }

    private void storeCvvBottomSheetTexts(OdysseyCvvBottomSheetModel model) {
        // Texts are stored only when a flash rule and a CVV verification rule are both on. A null
        // extras or a null model stores nothing.
        if ((RuleUtils.isFeatureRuleEnable("isFlashEnabled", remoteConfig) || RuleUtils.isFeatureRuleEnable("isFlashDcEnabled", remoteConfig))
                && (RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabled", remoteConfig)
                || RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabledDC", remoteConfig))) {
            // bundle and extras are the same object, so all ten keys land in extras.
            BaseBundle bundle = extras;
            if (bundle != null && model != null) {
                bundle.putString("cvvBottomSheetTitle", model.getmEnterCvvText());
                extras.putString("cvvBottomSheetFloatCvv", model.getmCvvFloatingText());
                extras.putString("cvvBottomSheetLast3Digit", model.getmCvv3DigitsText());
                extras.putString("cvvBottomSheetSecurityMsg", model.getmSecurityMsgText());
                extras.putString("cvvBottomSheetSkip", model.getmSkipButtonText());
                extras.putString("cvvBottomSheetContinue", model.getmContinueButtonText());
                extras.putString("cvvBottomSheetError", model.getmCvvErrorText());
                extras.putString("cvvBottomSheetLengthError", model.getmCvvLengthErrorText());
                extras.putString("cvvBottomSheetActivatePhysicalCard", model.getmActivatePhysicalCardText());
                extras.putString("cvvBottomSheetEnterCvvAppend", model.getmEnterCvvAppendText());
            }
        }
    }

    private void onPairedUserLoaded(Map map) {
        // A null map shows an empty paired user id.
        showPairedUserId(map != null ? (String) map.get("DisplayUserIdPaired") : "");
    }

    private void proceedFlashVerification() {
        // A null response, or one flagged as an internet banking customer, goes to
        // existing-account login. A verification type other than the two below does nothing.
        if (flashTokenResponse != null && !flashTokenResponse.isInternetBankingCustomerFlag()) {
            if (TextUtils.equals(flashTokenResponse.getVerificationType(), "ID_DOB")) {
                proceedWithVerification(true);
            } else if (TextUtils.equals(flashTokenResponse.getVerificationType(), "CARDNO_CVV_DOB")) {
                // The "verify_CVV" flag is set only on the card number path, before navigation
                // starts.
                dataStore.getStore().put("verify_CVV", "yes");
                proceedWithVerification(false);
            }
        } else {
            loginWithExistingAccount();
        }
    }

    private void proceedWithVerification(boolean showDobFirst) {
        // cardActivationPrompted blocks a second navigation until a clearNavigationFlag method
        // resets it. scheduleDelayedCheck still runs on every call.
        if (!cardActivationPrompted) {
            cardActivationPrompted = true;
            hideKeyboard();
            if (showDobFirst) {
                navigator.navigateToVerification(false, true, extras);
            } else {
                navigator.setVerificationPending(true);
                // The no-argument Handler binds to the calling thread's looper, so this must be
                // called on a looper thread. clearVerifyCvvState runs about 1000 ms later.
                new Handler().postDelayed(() -> clearVerifyCvvState(), 1000L);
            }
        }
        scheduleDelayedCheck();
    }

    private void observeFlashVerification() {
        viewModel.getFlashVerifyResponse().observe(getViewLifecycleOwner(), response -> handleFlashTokenResponse(response));
        viewModel.getFlashVerifyError().observe(getViewLifecycleOwner(), message -> handleLoginFailure(message));
        viewModel.headerContent.observe(getViewLifecycleOwner(), header -> applyHeaderText(header));
        viewModel.getRateAppEvent().observe(getViewLifecycleOwner(), value -> handleRateAppResult(value));
        viewModel.getYesFlagEvent().observe(getViewLifecycleOwner(), value -> handleYesFlagResult(value));
    }

    private void onOffersUpdated(Boolean value) {
        refreshOffers();
    }

    private void scrollToButton() {
        // Scrolls only for a pending deep link with a visible button. The y offset is the button's
        // bottom edge in its parent's coordinates.
        if (deepLinkPending && loginButton.getVisibility() == View.VISIBLE) {
            scrollView.scrollTo(0, loginButton.getBottom());
        }
    }

    private void applyWelteRen(String year, boolean status) {
        Logger.info("Adobe Target isEnabled : " + status + "");
        // Offer content is fetched only when Target reports enabled; year is passed through
        // unchanged.
        if (status) {
            viewModel.fetchAdobeOfferContent(year);
        }
    }

}
