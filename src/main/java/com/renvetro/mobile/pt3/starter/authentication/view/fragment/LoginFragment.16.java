package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;
import features.HandiCapManager;

import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.view.NoScreenLockBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SelectCardTypeBottomSheetDialogDataModel;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.veldenor.view.TransmitAuthFragment;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;
import com.google.android.material.appbar.AppBarLayout;

import app.analytics2.AnalyticsTracker;
import app.analytics4.DialogListener;
import app.analytics4.PreLoginQuaviTroHelper;
import app.bridge.StorageSession;
import app.logging2.Logger2;
import app.login3.LoginNavigationControllerImpl;
import app.device2.PreferenceUtils;
import analytics.perf.TransmitErrorUtils;
import validation.DobValidator;
import validation.ExpiryValidator;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import ixtenex.IxteNexManager;
import session.SessionManager;
import rules.RulesManager;
import errors.ErrorStateManager;
import events.EventBus;
import tracking.PageTracker;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding> implements ExpiryValidator, SecureActionListener, ContinueCancelListener, DobValidator {
    private LoginFragmentViewModel viewModel;
    String cachedCode;
    @Inject
    FeatureFlags biometricManager;
    private LoginscreenLayoutBinding binding;
    String cachedPrompt;
    private Bundle extras;
    public OdysseyLoginBottomSheet odysseyLoginSheet;
    private CitiEditTextLogin passwordEditText;
    private CitiButton loginButton;
    String accountNumber;
    private ViewSwitcher viewSwitcher;
    private NoScreenLockBottomSheet noScreenLockSheet;
    private TextView errorText;
    @Inject
    ErrorStateManager errorStateManager;
    private ResourcesUtils resourcesUtils;
    private String cachedPin;
    private String countrySessionId;
    private AppBarLayout appBarLayout;
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    PageTracker pageTracker;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    LoginNavigationControllerImpl navigator;
    private boolean isCardHolder;
    @Inject
    ErrorHandler errorHandler;
    private String flashCvvPrimaryId;
    @Inject
    AnalyticsTracker analyticsTracker;
    private SharedPreferences sharedPreferences;
    @Inject
    StorageSession dataStore;
    private String lastCountry;
    @Inject
    RulesManager remoteConfig;
    @Inject
    IRoomKeyValueStore keyValueStore2;
    private String selectedUserId;
    @Inject
    SessionManager sessionManager;
    private FxRateFavoritesDataModel fxRateFavorites;
    @Inject
    IxteNexManager analytics2;
    @Inject
    AppFlowPerfLogger perfLogger2;
    private String pendingCurrency;
    private SelectCardTypeBottomSheetDialogDataModel cardTypeModel;
    private LinearLayout dailyFocusLayout;
    private String cachedUsername;
    private RelativeLayout productFocusLayout;
    @Inject
    HandiCapManager configService;
    private RelativeLayout badgeLayout;
    private View productFocusDivider;
    private View contentView;
    private View citiSelectedDivider;
    private String pendingDeepLink;
    String applicationId;
    private TextView headerText;
    @Inject
    PreLoginQuaviTroHelper analyticsEvents;
    @Inject
    EventBus eventBus;
    private CitiBottomSheet citiBottomSheet;
    private boolean userSeenOnboarding = false;
    public boolean isBiometricEnabled = false;
    public String activeUserId = "";
    public String biometricToken = "";
    private LanguageSelection.SupportedLanguages selectedLanguage = null;
    private boolean isJwsCallReceived = false;
    private boolean dialogVisible = false;
    private CitiDialogFragment dialogFragment = new CitiDialogFragment();
    private boolean hasPendingIxteNex = false;
    private boolean isCardAdded = false;
    private boolean hasCasaAccount = false;
    private boolean isBackEnabled = false;
    private boolean isPinLoginShown = false;
    private LoginFragmentViewModel.PendingAction pendingLoginAction = null;
    private Boolean isSessionExpired = Boolean.FALSE;
    private String controlFlowId;
    private String entryPoint;
    private boolean isDeepLinkHandled;
    private boolean isReLogin;
    private KeyboardListener.SoftKeyboardToggleListener keyboardToggleListener;

    /**
     * Updates visibility of content elements based on PreLoginOffer.
     */
    private void updatePreLoginVisibility(PreLoginOffer preLoginOffer) {
        // With the biometric flag on, the focus panels are always hidden and only the Citi
        // Selected badge can show. Without it, views are only made visible here, never hidden.
        final boolean isBiometric = biometricManager.isEnabled();
        if (isBiometric) {
            setViewVisibility(dailyFocusLayout, View.GONE);
            setViewVisibility(productFocusDivider, View.GONE);
            setViewVisibility(productFocusLayout, View.GONE);
            setViewVisibility(contentView, View.GONE);

            if (preLoginOffer.getCitiSelected() != null) {
                setViewVisibility(badgeLayout, View.VISIBLE);
                setViewVisibility(citiSelectedDivider, View.VISIBLE);
            }
        } else if (preLoginOffer.getDailyFocus() != null) {
            setViewVisibility(dailyFocusLayout, View.VISIBLE);
            // When a daily focus is present, the Citi Selected views show only if a product focus
            // is also present.
            if (preLoginOffer.getProductFocus() != null) {
                setViewVisibility(productFocusDivider, View.VISIBLE);
                setViewVisibility(productFocusLayout, View.VISIBLE);
                if (preLoginOffer.getCitiSelected() != null) {
                    setViewVisibility(contentView, View.VISIBLE);
                    setViewVisibility(citiSelectedDivider, View.VISIBLE);
                    setViewVisibility(badgeLayout, View.VISIBLE);
                }
            }
        } else if (preLoginOffer.getProductFocus() != null) {
            setViewVisibility(productFocusLayout, View.VISIBLE);
            if (preLoginOffer.getCitiSelected() != null) {
                setViewVisibility(contentView, View.VISIBLE);
                setViewVisibility(citiSelectedDivider, View.VISIBLE);
                setViewVisibility(badgeLayout, View.VISIBLE);
            }
        } else if (preLoginOffer.getCitiSelected() != null) {
            setViewVisibility(citiSelectedDivider, View.VISIBLE);
            setViewVisibility(badgeLayout, View.VISIBLE);
        }
    }

    /**
     * Handle errors that occur during a Transmit Auth call.
     *
     * @param secError identity service error
     */
    private void handleTransmitAuthError(IdentityServiceError secError) {
        // Starts false and is set true only by the error codes that should leave a recovery flow
        // marked for login; it is stored after the error message is shown.
        Boolean isFromLogin = false;
        ObdeVikErrorCode errorCode = secError.getErrorCode();
        getContext();
        String logLine = TransmitErrorUtils.buildLogLineWithExtras(
                "TRANSMIT_AUTHENTICATE"
                , "Transmit authenticate error"
                , errorCode.toString()
                , secError.getMessage());
        TransmitErrorUtils.logError(
                perfLogger2
                , "TRANSMIT_AUTHENTICATE"
                , "TRANSMIT_AUTHENTICATE_ERROR"
                , logLine);

        Logger2.debug("FingerPrintAuthUI promiseRecoveryForError4" + errorCode);
        // DeviceNotFound has no break, so it runs on into InvalidDeviceBinding. Enrollment is
        // cleared and the generic re-enrolment value is stored again there, and isFromLogin ends
        // true.
        switch (errorCode) {
            case DeviceNotFound:
                viewModel.clearBiometricEnrollment();
                saveIdentityFlag(false);
                keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").C();
            case InvalidDeviceBinding:
                viewModel.clearBiometricEnrollment();
                saveIdentityFlag(false);
                keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").C();
                isFromLogin = true;
                break;
            case UserCanceled:
                // A cancel during a pending Transmit flow is ignored here. Any other cancel falls
                // back to logging in with the existing account.
                if (viewModel.isTransmitFlow() && viewModel.isTransmitPending()) {
                    break;
                } else {
                    loginWithExistingAccount();
                    break;
                }
            case NoRegisteredAuthenticator:
                // The session cache value is checked with instanceof before the cast, so a missing
                // or non-Boolean entry takes the re-enrolment path instead of failing on unboxing.
                if (dataStore.getSessionCache().get("isTouchIDStateChanged") instanceof Boolean && (boolean) dataStore.getSessionCache().get("isTouchIDStateChanged")) {
                    viewModel.handleTouchIdStateChanged();
                    break;
                } else {
                    viewModel.clearBiometricEnrollment();
                    saveIdentityFlag(false);
                    keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").C();
                    isFromLogin = true;
                    break;
                }
            case AuthenticatorInvalidated:
                viewModel.handleAuthenticatorInvalidated();
                break;
            case AuthenticatorExternalConfigError:
                onScreenLockConfigError(true);
                break;
            // This case clears enrollment like the binding errors but leaves isFromLogin false, so
            // no recovery flow is stored.
            case AppImplementation:
                viewModel.clearBiometricEnrollment();
                saveIdentityFlag(false);
                keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").C();
                break;
            default:
                isFromLogin = true;
                break;
        }
        // This is re-read after the switch because several cases clear the biometric enrollment.
        // The button then falls back to the password label, using the bundled string when the
        // content map text is empty.
        isBiometricEnabled = viewModel.isBiometricEnabled();
        if (!isBiometricEnabled) {
            binding.odysseyConstraintLayout.loginButton.setText(
                    !TextUtils.isEmpty(viewModel.contentMap.get("Signon_200").get("Txt_Signon_EnterPassword")) ? viewModel.contentMap.get("Signon_200").get("Txt_Signon_EnterPassword")
                            : getResources().getString(R.string.txt_common_label_password));
        }
        showAuthErrorMessage(errorHandler.getAuthenticationErrorMsg(secError));
        if (isFromLogin) {
            storeRecoveryFlow("isFromLogin");
        }
    }

    private boolean handleImeAction(TextView v, int actionId, KeyEvent event) {
        // Only the Next action is consumed, moving focus to the password field. Other actions
        // return false so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            passwordEditText.getEditText().requestFocus();
            return true;
        }

        return false;
    }

    private void observeViewModelLiveData(Boolean newState) {
        // Observers are bound to the view lifecycle owner, so they are dropped when the view is
        // destroyed rather than when the fragment is.
        viewModel.getStatusLiveData().i(getViewLifecycleOwner(), status ->
                onStatusChanged(status));
        viewModel.getExecutionDoneLiveData().i(getViewLifecycleOwner(), executionDoneAQ -> onExecutionDone(executionDoneAQ));
    }

    private void acceptTncUpdate(String policy, View view) {
        // These T&C preferences are written only from the accept callback of the launch dialog,
        // not when the dialog is shown.
        viewModel.savePreference("MobileTNCPdfVersion", policy);
        viewModel.savePreference("tnc", "tnc");
        viewModel.savePreference("accept_time_for_refresh_tnc", DateUtils.getCurrentTimeStamp());
    }

    /**
     * Loads and observes the view model's tracking state.
     */
    private void observeLoginState2() {
        // This does nothing when the view model has not been set yet.
        if (viewModel != null) {
            viewModel.loadTrackingState();
            viewModel.trackingState.i(getViewLifecycleOwner(), isTracked -> onTrackingStateChanged(isTracked));
        }
    }

    private void handleInitPayload(InitResponse initResponse) {
        dismissLoader();
        // The second flag is true only when an init response arrived. The map carries the response
        // even when it is null, so the receiver must handle both cases.
        updateLoginLayout(true, initResponse != null);
        Map<String, Object> initPayload = new HashMap<>();
        initPayload.put("IS_INIT_PAY_LOAD_SUCCESS", initResponse);
        // The no-argument Handler posts to the current thread's looper, so onInitPayloadReady runs
        // 500 ms later on that thread.
        new Handler().postDelayed(() -> onInitPayloadReady(initPayload), 500);
    }

    private void showNoScreenLockSheet(boolean isRequireScreenLock) {
        // The sheet is created and shown only while the field is null, so repeated config errors
        // do not stack sheets.
        if (noScreenLockSheet == null) {
            noScreenLockSheet = NoScreenLockBottomSheet.newInstance(isRequireScreenLock);
            noScreenLockSheet.show(getChildFragmentManager(), NoScreenLockBottomSheet.class.getName());
        }
    }

    /**
     * These static accessors give other classes access to private state and methods through a
     * fragment reference.
     */
    static KeyboardListener.SoftKeyboardToggleListener getKeyboardToggleListener(LoginFragment fragment) {
        return fragment.keyboardToggleListener;
    }

    static void setCardAdded(LoginFragment fragment, boolean cardAdded) {
        fragment.isCardAdded = cardAdded;
    }

    static void runCardActivation(LoginFragment fragment) {
        fragment.handleCardActivation();
    }

    private void navigateToOnboarding() {
        Bundle args = new Bundle();
        args.putBoolean("IsCardHolder", isCardHolder);
        args.putString("UserIdPaired", activeUserId);
        args.putBoolean("UserSeenOnboarding", userSeenOnboarding);
        args.putString("controlFlowId", controlFlowId);
        navigator.openOnboarding(args);
    }

    // Runs the flow for the given action type and resets the login state once it ends or fails.
    private void handleFlowCompletion(String actionType) {
        // Three callbacks are passed: success, error and completion. For HKJetcoQR, the cached PIN
        // and pending flag are cleared on every one of these paths.
        eventBus.dispatch(actionType, new Action() {
            @Override
            public void run() throws Exception {
                if (TextUtils.equals(actionType, "HKFCOLoginFlow")) {
                    // The deep drop path is taken only when both the FCO Odyssey flow and the
                    // biometric flag hold. Otherwise FCO login opens with the default application
                    // id and an empty locale id when no language is selected.
                    if (getViewModel9(LoginFragment.this).isFcoOdysseyFlow() && biometricManager.isEnabled()) {
                        // An existing source is kept; TELLETRO is set only when none is present.
                        if (!analytics2.hasSource())
                            analytics2.setSource("TELLETRO");
                        if (isPendingFlow(LoginFragment.this)) {
                            Bundle bundle = analytics2.getPendingIxteNex().bundle;
                            // Empty values for applicationId and controlFlowId are replaced by the
                            // view model defaults before the bundle is put back on the pending
                            // deep drop.
                            bundle.putString("applicationId", !TextUtils.isEmpty(getApplicationId(LoginFragment.this)) ? getApplicationId(LoginFragment.this) : getViewModel9(LoginFragment.this).getDefaultApplicationId());
                            bundle.putString("controlFlowId", !TextUtils.isEmpty(getPendingAction(LoginFragment.this)) ? getPendingAction(LoginFragment.this) : getViewModel9(LoginFragment.this).getDefaultControlFlowId());
                            analytics2.getPendingIxteNex().bundle = bundle;
                        }
                        resetLoginState(LoginFragment.this);
                    } else {
                        navigator.openFcoLogin(getViewModel9(LoginFragment.this).getDefaultApplicationId(), getSelectedLanguage(LoginFragment.this) != null ? getSelectedLanguage(LoginFragment.this).getCountrySpecificLocaleId() : "", Constants.UiStringConstants.empty);
                    }
                } else if (TextUtils.equals(actionType, "HKJetcoQR")) {
                    clearCachedPin(LoginFragment.this);
                    setPendingFlag(LoginFragment.this, false);
                    getViewModel9(LoginFragment.this).setIxteNexRule(IxteNexRules.DD_JETCO_SCANANDWITHDRAW_HYBRID);
                    resetLoginState(LoginFragment.this);
                } else if (TextUtils.equals(actionType, "payID")) {
                    getViewModel9(LoginFragment.this).setIxteNexRule(IxteNexRules.DD_PAYID_CORE);
                    resetLoginState(LoginFragment.this);
                } else if (TextUtils.equals(actionType, "flashCVVVerificationNTB")) {
                    // This action does not reset the login state on success; only the error and
                    // completion callbacks do.
                    showLoginMessage(LoginFragment.this, getFcoPending(LoginFragment.this), getSelectedUserId(LoginFragment.this), getPendingCurrency(LoginFragment.this), getCachedUsername(LoginFragment.this));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (TextUtils.equals(actionType, "HKJetcoQR")) {
                    clearCachedPin(LoginFragment.this);
                    setPendingFlag(LoginFragment.this, false);
                }
                resetLoginState(LoginFragment.this);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                if (TextUtils.equals(actionType, "HKJetcoQR")) {
                    clearCachedPin(LoginFragment.this);
                    setPendingFlag(LoginFragment.this, false);
                }
                resetLoginState(LoginFragment.this);
            }
        });
    }

    private void onLoginResponse(LoginResponse loginResponse) {

        // A concurrent login takes priority over reloading the login state.
        if (viewModel.isConcurrentLogin()) {
            startConcurrentLogin();
        } else {
            reloadLoginStateFor("StateChnage");
        }
    }

    private void hideHeader() {
        setLoginViewsVisibility(View.VISIBLE);
    }

    private void handleLoginError(String error) {
        Logger2.debug("Login Error");
        if (biometricManager.isEnabled()) {
            if (errorStateManager.isTracked(error)) {
                errorStateManager.setTracked(false);
            }
        }
        // Errors are routed by priority: offer login, then biometric login, then session login,
        // then the inline form. Only the inline branch hides the loader, resets progress and
        // clears the password.
        if (isOfferEligible()) {
            viewModel.getOfferLoginError().p(error);
        } else if ((viewModel.getBiometricLoginFlag().f() != null) && (Boolean) viewModel.getBiometricLoginFlag().f()) {
            viewModel.getBiometricLoginError().p(error);
        } else if (isSessionFlagSet()) {
            viewModel.getSessionLoginError().p(error);
        } else {
            if (!TextUtils.isEmpty(error)) {
                Logger2.error("Login Error = " + error);
                if (viewModel.shouldHideTellUs()) {
                    binding.tellus.setVisibility(View.GONE);
                }

                // Errors prefixed with HR_ dismiss any Odyssey sheet and hand off to
                // restricted-user handling instead of showing a field error.
                if (error != null && error.startsWith("HR_")) {
                    if (odysseyLoginSheet != null) {
                        odysseyLoginSheet.dismiss();
                    }
                    showErrorMessage(error);
                    navigator.handleRestrictedUser();
                } else {
                    passwordEditText.setErrorText(errorHandler.getErrorMessage(getViewModelText(error)));
                }
            }
            hideLoading();
            viewModel.resetLoginProgress();
            if (!viewModel.isErrorLabelSuppressed()) {
                errorText.setVisibility(View.VISIBLE);
            }
            passwordEditText.setText("");
        }


        if (getActivity() != null && getActivity() instanceof LoginActivity) {

            ((LoginActivity) getActivity()).trackLoginError("UPWD_Error", error);
        }

        if (biometricManager.isEnabled()) {
            // The Odyssey sheet shows the error only when no other route took it, the error is
            // non-null, and the error is not an HR_ error.
            if (odysseyLoginSheet != null && !isSessionFlagSet() && !isOfferEligible() && !(error == null || error.startsWith("HR_"))) {
                String splashSegment = (String) keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").d();
                // A stored splash segment causes the sheet to be dismissed and rebuilt with the
                // message. Otherwise the error is shown on the existing sheet.
                if (!splashSegment.isEmpty()) {
                    if (odysseyLoginSheet != null) {
                        odysseyLoginSheet.dismiss();
                    }
                    showOdysseyLoginSheet(getLocalizedString(error));
                } else {
                    odysseyLoginSheet.displayError(getLocalizedString(error));
                }
                analyticsTracker.trackEventWithData("Log in", analyticsEvents.buildErrorData(errorHandler.getErrorMessage(getViewModelText(error))));
            }

        }

    }

    private void showPolicyTnc(String version, String policy, View v) {
        viewModel.savePreference("policyPdfVersion", version);
        viewModel.savePreference("policy", "policy");
        viewModel.savePreference("accept_time_for_refresh_policy", DateUtils.getCurrentTimeStamp());
        UIUtils.showAppLaunchTNC(getActivity(), getViewModel().contentMap.get("PolicyTNC"),
                view -> acceptTncUpdate(policy, view), navigator, "mobileTncPDFUpdated");
    }


    private void launchTransmitAuth(boolean isForceLogin) {
        boolean isCmtEnabled = false;
        // A Transmit auth fragment is added only when none with its tag exists, so a pull already
        // in progress is not started twice.
        if (getParentFragmentManager() != null &&
                getParentFragmentManager().findFragmentByTag(TransmitAuthFragment.class.getSimpleName()) == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isPreloginPullFlow", true);
            // CMT is enabled only for a non-forced login on a supported device with a card added
            // and a paired user id. A forced login is reported as AuthoriseTransaction.
            if (!isForceLogin && viewModel.isCmtSupported(getActivity()) && isCardAdded && !TextUtils.isEmpty(activeUserId)) {
                isCmtEnabled = true;
            }

            bundle.putBoolean("IS_CMT_ENABLED", isCmtEnabled);
            bundle.putString("EVENT_FROM", isForceLogin ? "AuthoriseTransaction" : "BAU_CMT");
            navigator.navigateToTransmitAuthFragment(getViewModel(), bundle);
        } else {
            Logger2.debug("pull is in processing");
        }
    }

    private void showCardTypeSelector() {
        SelectCardTypeBottomSheetDialog card = new SelectCardTypeBottomSheetDialog(getContext(), cardTypeModel);
        getContext();
        card.setListener(new DialogListener() {
            @Override
            public void onItemSelected(int clickActionCardType) {
                // Card type 2 goes to debit card activation when the remote rule allows it, and to
                // user creation otherwise. Every other type goes to card activation.
                if (clickActionCardType == 2) {
                    if (RuleUtils.isFeatureRuleEnable("enable_gmref_prelogin_debitcard_activation", remoteConfig)) {
                        navigator.openDebitCardActivation();
                    } else {
                        showCreateUserSheet(LoginFragment.this);
                    }
                } else {
                    // The card-shown flag is set before navigation and cleared after 1 s by a
                    // posted runnable. Activation is not reopened while a card is linked.
                    if (!isCardLinked(LoginFragment.this)) {
                        setCardShown(LoginFragment.this, true);
                        navigator.openCardActivation(false, true);
                        new Handler().postDelayed(() -> clearCardShown(), 1000);
                    }
                    isCardActivationShown(LoginFragment.this);
                }
                // The selection is tracked before the sheet is dismissed, whichever branch ran.
                analyticsTracker.trackEventWithData("pre_card_activation_select_card_type_action", PreLoginQuaviTroHelper.getInstance().buildCardTypeData(clickActionCardType));
                card.dismiss();
            }

            private void clearCardShown() {
                setCardShown(LoginFragment.this, false);
            }

            @Override
            public void onDismiss() {
                card.dismiss();
            }
        });
        card.setCancelable(true);
        card.show();
        analyticsTracker.trackState("pre_card_activation_select_card_type", null);
    }

    static String getLastCountry(LoginFragment fragment) {
        return fragment.lastCountry;
    }

    static void setHasCasaAccount(LoginFragment fragment, boolean casaAccount) {
        fragment.hasCasaAccount = casaAccount;
    }

    static void openOdysseyLoginSheet(LoginFragment fragment, String message) {
        fragment.showOdysseyLoginSheet(message);
    }

    private void saveJwsState() {

        // With no extras, the JWS flags are not recorded, but navigation still continues with the
        // null bundle.
        if (extras != null) {
            extras.putBoolean("JwsServiceCallReceived", isJwsCallReceived);
            extras.putBoolean("JwsServiceSucceeded", dialogVisible);
        }

        navigator.continueAfterJwsCheck(extras);

    }

    private boolean isCfcaEnabled() {
        boolean isRemoteFlagEnabled;
        boolean isRegistrationFlagEnabled;
        try {
            // A missing remote rule counts as disabled.
            isRemoteFlagEnabled = remoteConfig.getRuleValue(

                    "cfca", "isCfcaScanEnabled") == null ? false : (Boolean) remoteConfig.getRuleValue(

                    "cfca", "isCfcaScanEnabled");
            // Registration counts only when the flag equals "yes" ignoring case and a certificate
            // serial is stored.
            isRegistrationFlagEnabled = PreferenceUtils.getString(sharedPreferences, "CFCA_REG_FLAG", "").equalsIgnoreCase("yes")
                    && !TextUtils.isEmpty(PreferenceUtils.getString(sharedPreferences, "CFCA_CERT_SERIAL", ""));
        } catch (NullPointerException npe) {
            Logger2.error(npe.getMessage());
            return false;
        }
        //if cfca registration is complete and cfca scan is enabled by the remote rule
        return (isRemoteFlagEnabled && isRegistrationFlagEnabled);
    }

    private void handleTransmitError(String error) {
        if (viewModel.isConcurrentLogin()) {
            startConcurrentLogin();
        } else {
            String msg = errorHandler.getTransmitErrorMessage(error);
            // A null error shows no sheet. The message is still looked up before this check.
            if (error != null) {
                showErrorSheet(msg, error);
            }
        }

    }

    private void setLoginButtonVisibility(boolean isFlag) {
        if (isFlag) {
            // INVISIBLE keeps the button's layout space, unlike GONE. With no paired user id, the
            // view also scrolls up to the logo.
            loginButton.setVisibility(shouldLoginButtonEnabled() ? View.VISIBLE : View.INVISIBLE);
            scrollToButton();
            if (TextUtils.isEmpty(activeUserId)) {
                binding.scrollViewInner.smoothScrollTo(0, binding.imgCitiLogo.getTop());
            }
            setLoginViewsVisibility(View.GONE);
        } else {
            loginButton.setVisibility(View.INVISIBLE);
            // The login views are made visible again 100 ms after the button hides, through
            // hideHeader.
            new Handler().postDelayed(() -> hideHeader(), 100);
        }
    }

    private void handleFingerprintError(String error) {
        if (LogUtil.isLoginIntrumentationEnabled(remoteConfig)) {
            String logLine = TransmitErrorUtils.buildLogLine(
                    "Login_Instrumentation"
                    , LogUtil.logMsg("Fingerprint login error")
            );
            TransmitErrorUtils.logError(
                    perfLogger2
                    , "Login_Instrumentation"
                    , "Login_Screen"
                    , logLine
            );
        }
        Logger2.debug("Login Error (AFP)");
        if (biometricManager.isEnabled()) {
            if (errorStateManager.isTracked(error)) {
                errorStateManager.setTracked(false);
            }
        }
        // Routing mirrors handleLoginError without the offer check: biometric login, then session
        // login, then the inline form.
        if ((viewModel.getBiometricLoginFlag().f() != null) && (Boolean) viewModel.getBiometricLoginFlag().f()) {
            // biometric user
            if (isDeleteTokenError(error)) {
                updateDefaultLoginLayout(false, true);
                deleteBiometricToken();
                biometricToken = viewModel.getBiometricToken(getContext());
                keyValueStore2.storeItem("isTokenRemove", "Y");
                viewModel.setBiometricEnabled("false");
                deleteFingerprintUser(activeUserId);
            } else {
                updateDefaultLoginLayout(isBiometricEnabled, false);
            }
            viewModel.getBiometricFingerprintError().p(error);
        } else if (isSessionFlagSet()) {
            if (isDeleteTokenError(error)) {
                updateDefaultLoginLayout(false, true);
                deleteBiometricToken();
                biometricToken = viewModel.getBiometricToken(getContext());
                keyValueStore2.storeItem("isTokenRemove", "Y");
                viewModel.setBiometricEnabled("false");
                deleteFingerprintUser(activeUserId);
            } else {
                updateDefaultLoginLayout(false, false);
            }
            if (!TextUtils.isEmpty(error)) {
                // A missing account number is passed as an empty string so the module error always
                // has a non-null account.
                String accountnumber = TextUtils.isEmpty(accountNumber) ? "" : accountNumber;
                ModuleException moduleException = new ModuleException(error, accountnumber, errorHandler.getErrorMessage(getViewModelText(error)));
                viewModel.getSessionModuleError().p(moduleException);
            }
            viewModel.resetLoginProgress();
        } else {
            // HR_ errors show their own message. Other non-empty errors are mapped through the
            // error handler.
            if (error != null && error.startsWith("HR_")) {
                showErrorMessage(error);
            } else {
                if (!TextUtils.isEmpty(error)) {
                    Logger2.error("Login Error = " + error);
                    showAuthErrorMessage(errorHandler.getErrorMessage(getViewModelText(error)));
                }
            }

            hideLoading();
            // The token cleanup here runs after the loader is hidden and does not re-read
            // biometricToken.
            if (isDeleteTokenError(error)) {
                updateDefaultLoginLayout(false, true);
                deleteBiometricToken();
                keyValueStore2.storeItem("isTokenRemove", "Y");
                viewModel.setBiometricEnabled("false");
                deleteFingerprintUser(activeUserId);
            } else {
                updateDefaultLoginLayout(isBiometricEnabled, false);
            }

            viewModel.resetLoginProgress();
            hideNetworkNotify();
        }

        // Fingerprint failures are tracked as FP_Error, separately from password errors tracked as
        // UPWD_Error.
        if (getActivity() != null && getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).trackLoginError("FP_Error", error);
    }

}
