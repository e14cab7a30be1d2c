package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;

import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwner;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.content.utils.DynamicDrupalContentUtil;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.ultima.view.OdysseyUltimaLoginBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashTokenVerifyResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.MigratedUserLoginBlockHelper;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;

import validation.DobValidator;
import validation.ExpiryValidator;

import app.analytics2.AnalyticsTracker;
import app.auth.api.AuthSessionState;
import app.bridge.StorageSession;
import app.context.SessionPrefs;
import app.identity.IdentityServiceApi;
import app.login3.LoginNavigationControllerImpl;
import app.logging2.Logger2;
import app.ocr.OcrEngineDataManager;
import device.DeviceSettings;
import auth2.LoginContext;
import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;
import auth.api.SessionState;
import sqr.SqrManager;
import rules.RulesManager;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import loaders.DynamicContentLoader;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import widgets.InputHelper;
import cms.ContentLookup;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import app.ui.adapters.ProductListAdapter;

/**
 * Login screen fragment. Most methods read or write fragment-level flags, such as isFooterVisible,
 * isDeviceTrusted and authComplete, which decide which links, sheets and flows appear. The order
 * in which those flags are set matters to the methods below.
 */
public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding> implements ExpiryValidator, SecureActionListener, ContinueCancelListener, DobValidator {
    private LoginFragmentViewModel viewModel;
    private LoginscreenLayoutBinding binding;
    private Bundle extras;
    String defaultUserName;
    String cachedTitleOne;
    private String draftOne = "";
    private TextView titleView;
    String applicationId;
    private CitiEditTextLogin userIdEditText;
    private CitiEditTextLogin passwordEditText;
    private boolean authComplete = false;
    private CitiButton loginButton;
    private CitiButton actionButton;
    String lastBranch;
    private boolean isFocusLocked = false;
    public String activeUserId = "";
    private boolean isDeepLinkHandled = false;
    private boolean isCaptchaShown = false;
    private boolean isQrScanEnabled = false;
    private boolean isDcEnabled = false;
    private FlashTokenVerifyResponse flashTokenResponse;
    private String labelBlikCode;
    private String pendingAction;
    private View contentView;
    @Inject
    SessionState analyticsTracker;
    LoginResponse loginResponse;
    private ProductListAdapter productListAdapter;
    @Inject
    EventBus eventBus;
    private LanguageSelection.SupportedLanguages selectedLanguage = null;
    CompositeDisposable disposables = new CompositeDisposable();
    private TextView errorText;
    private ArrayList<String> accountList = new ArrayList<>();
    private boolean hasProductAccess = false;
    private boolean userSeenOnboarding = false;
    private boolean isAngbaoEnabled = false;
    private boolean isAccountLocked2 = false;
    private boolean isRetryPending = false;
    private boolean isSessionRestored = false;
    private boolean isPromptShown = false;
    private boolean isCardHolder;
    @Inject
    IdentityServiceApi identityService;

    private boolean isSignedOutUser = false;
    private int passwordMaxLength = 14;

    private LoginFragmentViewModel.ApplicationInfo2 authCallback = null;
    private LoginFragmentViewModel.CopyrightText pendingOfferData = null;
    private boolean isFooterVisible = false;
    private boolean isDeviceTrusted = false;
    private boolean isBiometricEnabled2 = false;
    private boolean isIntroShown = false;
    private String lastScreen = "";
    String accountNumber;
    private CitiBottomSheet bottomSheet;
    public OdysseyLoginBottomSheet odysseyLoginSheet;
    private OdysseyUltimaLoginBottomSheet ultimaLoginBottomSheet;
    @Inject
    RulesManager remoteConfig;
    private boolean isCardActivationShown;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    FeatureFlags biometricManager;
    @Inject
    IKeyValueStore keyValueStore;

    @Inject
    ErrorHandler errorHandler;

    @Inject
    ErrorDialogUtil errorDialogUtil;

    @Inject
    AnalyticsTracker analytics;
    private FxRateFavoritesDataModel fxRateFavorites;
    @Inject
    StorageSession dataStore;

    @Inject
    OcrEngineDataManager cardHelper;

    @Inject
    DynamicContentLoader dynamicContentLoader;

    @Inject
    SqrManager sqrManager;

    @Inject
    DeviceSettings deviceSettings;

    @Inject
    AuthSessionState screenLockChecker;
    @Inject
    TextFieldMaskUtils maskUtils;
    private boolean isAutoFillEnabled;
    private TextWatcher loginTextWatcher;
    private boolean isIdProofingAddViewEnable;
    private InputHelper inputHelper;


    private void storePolicyAcceptance(String latestVersion, View target) {
        viewModel.storeValue("policyPdfVersion", latestVersion);
        viewModel.storeValue("policy", "policy");
        viewModel.storeValue("accept_time_for_refresh_policy", DateUtils.getCurrentTimeStamp());
    }

    /**
     * The subscription is added to the shared disposables group so it can be released together
     * with the fragment's other subscriptions. Only events that pass isSecurityEvent reach
     * onSecurityEvent.
     */
    private void subscribeToBusEvents() {
        disposables.add(
                EventBus.getInstance().toObservable(BusEvent.class)
                        .o0(SchedulerProvider.background())
                        .U(SchedulerProvider.mainThread())
                        .x(LoginFragment::isSecurityEvent)
                        .k0(this::onSecurityEvent)
        );
    }

    /**
     * If extras is null, none of these flags are passed and the temp-password screen receives a
     * null bundle. isFromMustChangeReset is always false from this path.
     */
    private void showTempPasswordScreen(boolean isCorePasswordExpired) {
        if (extras != null) {
            extras.putBoolean("IsCardHolder", isCardHolder);
            extras.putString("UserIdPaired", activeUserId);
            extras.putBoolean("UserSeenOnboarding", userSeenOnboarding);
            extras.putBoolean("CorePasswordExpired", isCorePasswordExpired);
            extras.putBoolean("isFromMustChangeReset", false);
        }
        navigator.showTempPassword(extras);
    }

    /**
     * When the manager is null, the rule is never checked and the callback is never invoked.
     */
    public static void checkMcdServicingRule(RulesManager mManager, RuleUtils.RuleCallBack callback, LifecycleOwner lifecycleOwner) {
        if (mManager != null) {
            RuleUtils.commonRuleWithChecking("isMCDServicingEnabled", mManager, callback, lifecycleOwner);
        }
    }

    /**
     * The parameter is unboxed, so it must not be null. An offer-eligible user stops here, before
     * any re-enrolment state is written.
     */
    private void handleReenrollResult(Boolean checkReenroll) {
        if (!checkReenroll) {
            if (isOfferEligible()) {
                viewModel.getLoginSuccessStateLiveData().p(false);
            } else if (viewModel.isBiometricEnabled() && viewModel.getModalityMap() != null &&
                    viewModel.getModalityMap().containsKey(Modality.NONE.getJwtName())) {
                // checkReenroll is false in this branch, so the stored re-enrol value is always 0.
                keyValueStore.storeItem("STORAGE_KEY_REENROL", checkReenroll ? 1 : 0).C();
                saveIdentityFlag(true);
                onNextClicked();
            } else
                initiateEduJourney(viewModel.fingerprintEnabled);
        } else {
            // Here checkReenroll is true, so 1 is stored.
            keyValueStore.storeItem("STORAGE_KEY_REENROL", checkReenroll ? 1 : 0).C();
            saveIdentityFlag(true);
            onNextClicked();
        }
    }

    /**
     * A failed auto-auth token check ends the flow before authComplete is consulted. Otherwise a
     * completed auth proceeds directly, and an incomplete one locks focus first and then asks the
     * activity to log in.
     */
    private void continueLoginFlow() {
        boolean tokenVerified = viewModel.verifyAutoAuthToken(readAutoAuthToken());
        if (!tokenVerified) {
            handleLoginMismatch();
            return;
        }
        if (authComplete) {
            viewModel.proceedLogin();
        } else {
            isFocusLocked = true;
            getBaseActivity().requestLogin();
        }
    }

    private void resetLoginForm(View view) {
        userIdEditText.setText("");
        passwordEditText.setText("");
        passwordEditText.clearError();
        showPreviousScreen();
        KeyboardListener.forceCloseKeyboard(view);
        userIdEditText.clearFocus();
        passwordEditText.clearFocus();
        setLoginViewsVisibility(View.VISIBLE);
        errorText.setVisibility(View.INVISIBLE);
    }

    private void storeTncVersion(String latestVersion, View target) {
        viewModel.storeValue("MobileTNCPdfVersion", latestVersion);
        viewModel.storeValue("tnc", "tnc");
        viewModel.storeValue("accept_time_for_refresh_tnc", DateUtils.getCurrentTimeStamp());
    }

    /**
     * Opens the Odyssey RAO flow when enabled, otherwise the FCO bottom sheet.
     */
    private void routeOdysseyFlow(String languageZoneSeparator) {
        if (RuleUtils.isFeatureRuleEnable("isOdysseyRAOFlowEnabled", remoteConfig)) {
            navigator.linkOutToAcqRao();
        } else {
            showFcoBottomSheet();
        }
    }

    /**
     * Resets Odyssey login UI back to default state.
     */
    private void resetLoginUi() {
        Logger2.debug("TestFlash---" + "reset UI call");

        // With Ultima on, a single NTB link replaces the separate links, and it appears if either
        // footer or trust flag is set. Without Ultima, each link follows its own flag. The
        // openABankAccount link is never shown on the Ultima path.
        if (sqrManager.isUltimaEnabled() && (isFooterVisible || isDeviceTrusted)) {
            binding.odysseyConstraintLayout.ultimaNTBLink.setVisibility(View.VISIBLE);
        } else {
            if (isFooterVisible)
                binding.odysseyConstraintLayout.activatecardButton.setVisibility(View.VISIBLE);
            if (isDeviceTrusted)
                binding.odysseyConstraintLayout.registerLink.setVisibility(View.VISIBLE);
            if (isBiometricEnabled2)
                binding.odysseyConstraintLayout.openABankAccountLink.setVisibility(View.VISIBLE);
        }

        binding.odysseyConstraintLayout.loginButton.setText(lastScreen);
        binding.defaultLogoGreetLayout.tvGreetText.setText(draftOne);
        // The flash token is dropped so the next attempt does not reuse a previous verification.
        flashTokenResponse = null;
        isIntroShown = false;
        if (isQrScanEnabled)
            registerRuleCallback();
    }

    /**
     * The error is revealed after 1 s and hidden at 5 s, so it stays visible for about 4 s. An
     * empty or null accountNumber falls back to a fixed title.
     */
    private void showBiometricError(String errorMessage) {
        View view = binding.topErrorLayout;
        binding.topErrorLayout.setTitleText(TextUtils.isEmpty(accountNumber) ? "Biometric login failed" : accountNumber);
        binding.topErrorLayout.setSubTitleText(errorMessage);
        new Handler().postDelayed(() -> showViewAndMark(view), 1000L);
        new Handler().postDelayed(() -> hideTopError(), 5000L);

    }

    /**
     * The remembered user ID takes precedence over the field's text. When the ID is shown masked,
     * the bullets on screen are therefore never validated.
     */
    private boolean shouldLoginButtonEnabled() {
        String uid = !TextUtils.isEmpty(activeUserId) ? activeUserId : userIdEditText.getText().toString();
        String pass = passwordEditText.getText().toString();
        return viewModel.isValidUserId(uid) && viewModel.isValidPassword(pass);
    }

    private void showMigratedUserLoginBlock() {
        if (odysseyLoginSheet != null) odysseyLoginSheet.dismiss();
        if (!TextUtils.isEmpty((String) keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").d())) {
            navigator.popToDashboard();
        }
        // Both values come from the MigratedUserLoginBlock_900 content. If they are missing, the
        // helper receives whatever lookupContent returns for absent keys.
        String packageName = viewModel.lookupContent("MigratedUserLoginBlock_900", "Gcb_App_Package_Name");
        String playStoreLink = viewModel.lookupContent("MigratedUserLoginBlock_900", "Play_Store");
        MigratedUserLoginBlockHelper.show(getBaseActivity(), navigator, packageName, playStoreLink,
                MigratedUserLoginBlockHelper.MigratedUserLoginBlockFlow.LOGIN, this::clearUserIdOnExit);
    }


    /**
     * The view is written only when its visibility actually differs.
     */
    private void setVisibilityIfChanged(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Returns true if device supports biometric authentication.
     */
    private boolean isBiometricReady() {
        return biometricManager.isBiometricSupported();
    }

    /**
     * Code "34" resets session state and reopens the login sheet. Every other code flags that a
     * control-flow ID is required, and stores the embargo flag, before the flow continues.
     */
    private void handleControlFlowError(ApplicationException e) {
        if ("34".equals(e.getCode())) {
            analyticsTracker.reset();
            getBaseActivity().sendEvent("SHOW_LOGIN_BOTTOM_SHEET", "");
        } else {
            dataStore.getStore().put("CONTROL_FLOW_ID_REQUIRED", Boolean.TRUE);
            dataStore.getStore().put("embargoEduShow", identityService.getEmbargoEduShow());
            viewModel.continueControlFlow();
        }
    }

    private void launchTransmitAuthDefault() {
        launchTransmitAuth(true);
    }

    private void resetDeepLinkHandled() {
        isDeepLinkHandled = false;
    }

    /**
     * Populates User ID field.
     */
    private void setUserIdText(TextView userIdView, String userId) {
        // The view model always keeps the raw ID, and activeUserId is also set to the raw value.
        // Only the on-screen text is masked.
        viewModel.userIdField.set(userId);

        if (userId != null && isCaptchaShown) {
            // The number of masked characters is the ID length minus the unmasked length. For
            // example, a 10-character ID with 4 unmasked characters gives 6 masked characters. The
            // mask character defaults to a bullet when the content has no entry.
            String masked = maskUtils.getMaskedUserId(
                    userId,
                    viewModel.getUnmaskedLength(),
                    userId.length() - viewModel.getUnmaskedLength(),
                    ContentLookup.getValue("Signon_200", "Lbl_Masking_Character", viewModel.contentMap, "\u2022"));
            userIdView.setText(masked);
        } else {
            userIdView.setText(userId);
        }
        activeUserId = userId;
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * This only has an effect with Odyssey enabled. True selects resize and false selects no
     * adjustment. The Ultima sheet sets false before it opens.
     */
    private void setSoftInputMode(boolean fromVisible) {
        if (biometricManager.isOdysseyEnabled() && getActivity() != null && getActivity().getWindow() != null) {
            if (fromVisible) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            } else {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }
    }

    private void showTransmitMaintenanceError(boolean isPaynowAngbaoFlow) {
        String heading;
        SpannableStringBuilder description;

        // The Paynow/Angbao flow uses the short no-screen-lock text. All other flows build a
        // four-part consent message.
        heading = viewModel.getLabel(isPaynowAngbaoFlow ? "Lbl_TransmitMaintenance_NoScreenLock_Heading" : "Lbl_TransmitMaintenance_UnsuccessfulMessage");
        description = isPaynowAngbaoFlow ?
                new SpannableStringBuilder(viewModel.getLabel("Lbl_TransmitMaintenance_NoScreenLock_Desc")) :
                TransmitErrorUtils.buildConsentSpannable(
                        getContext(),
                        viewModel.getLabel("Lbl_TransmitMaintenance_EOTMessageDesc1"),
                        viewModel.getLabel("Lbl_TransmitMaintenance_EOTMessageDesc2"),
                        viewModel.getLabel("Lbl_TransmitMaintenance_EOTMessageDesc3"),
                        viewModel.getLabel("Lbl_TransmitMaintenance_EOTMessageDesc4"));
        View.OnClickListener onButtonClick = this::onLogoutClicked;

        errorDialogUtil.showTransmitErrorBottomSheet(
                getContext(),
                heading,
                description,
                viewModel.getLabel("Lbl_TransmitMaintenance_LogOut"),
                onButtonClick
        );
        // The flag is recorded after the sheet is requested. Every call therefore marks the forced
        // logout as shown.
        identityService.setFlag("FORCE_LOGOUT_SHOWN");
    }

    /**
     * Applies finalized IxteNex rule.
     */
    private void applyIxteNexRule() {
        viewModel.setIxteNexRule(viewModel.getIxteNexRule());
        handleContinueClick();
    }

    private boolean isObnezaOrBiometricEnabled() {
        // && binds tighter than ||. Biometric enrolment alone returns true even when there is no
        // activity.
        return getActivity() != null && viewModel.isObnezaEnabled(getActivity()) || viewModel.isBiometricEnabled();
    }

    /**
     * Displays NGA error message.
     */
    private void handleNgaError(NGAErrorCode ngaErrorCode) {
        // Maintenance is checked before the error code. An unregistered user during maintenance
        // sees the maintenance sheet, whatever the code is.
        if (identityService.isTransmitMaintenance() && !viewModel.isTransmitRegistered()) {
            showTransmitMaintenanceError(false);
        } else {
            String message = errorHandler.getNgaErrorMessage(ngaErrorCode);
            if (ngaErrorCode != null) {
                showErrorSheet(message, ngaErrorCode.getPassedBy());
            }
        }
    }

    private void handleAngbaoIxteNex() {
        // The hybrid rule needs obneza or biometric enrolment. Without it an error is raised and
        // the flow does not continue. The core rule has no such check.
        if (accountList.contains(IxteNexRules.DD_ANGBAO_HYBRID.getValue())) {
            if (isObnezaOrBiometricEnabled()) {
                viewModel.setIxteNexRule(IxteNexRules.DD_ANGBAO_HYBRID);
                handleContinueClick();
            } else errorHandler.handleError(getContext(), new ModuleException("ObneZaNotEnrolled"), false);
        } else {
            viewModel.setIxteNexRule(IxteNexRules.DD_ANGBAO_CORE);
            handleContinueClick();
        }
    }

    /**
     * Taps are debounced for 1 s. Every tap, including an ignored one, posts a reset. For example,
     * taps at 0 s and 0.9 s schedule resets at 1.0 s and 1.9 s.
     */
    private void onBiometricsLoginClicked(View v) {
        Logger2.debug("Clicked onClickBiometricsLoginButton ++++++++++++++++++++++++");
        if (!isDeepLinkHandled) {
            isDeepLinkHandled = true;
            if (viewModel.isTransmitLoginEnabled()) {
                String sqrRefreshNeeded = deviceSettings.getSecureToken(getContext());
                // The comparison ignores case, so "YES" and "Yes" also take the existing-account
                // path.
                if (sqrRefreshNeeded.equalsIgnoreCase("yes")) {
                    loginWithExistingAccount();
                } else {
                    refreshLoginScreen();
                }
            } else {
                checkBiometricLogin(false);
            }
        }
        new Handler().postDelayed(this::resetDeepLinkHandled, 1000L);
    }

    private void dismissBottomSheet(View view) {
        bottomSheet.dismiss();
    }

    private boolean isIdentityAvailable() {
        return identityService.hasIdentity();
    }

    private void saveButtonCoordinates() {
        // The position is read after a 50 ms delay rather than immediately. This gives the button
        // a chance to be laid out before its screen location is taken.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] loc = new int[2];
                binding.odysseyConstraintLayout.loginButton.getLocationOnScreen(loc);
                // These keys must stay spelled exactly as written wherever they are read.
                dataStore.getSettings().put("X_Cordinate", loc[0]);
                dataStore.getSettings().put("Y_Cordinate", loc[1]);
            }
        }, 50L);
    }

    private void showUltimaLoginSheet() {
        setSoftInputMode(false);
        Bundle bundle = new Bundle();
        // The bundle starts empty unless Signon_300 content is loaded. The register and activate
        // flags are added in either case.
        if (viewModel != null && viewModel.contentMap != null && viewModel.contentMap.get("Signon_300") != null)
            bundle = viewModel.getUltimaBundle();
        ultimaLoginBottomSheet = OdysseyUltimaLoginBottomSheet.newInstance();
        bundle.putBoolean("IsRegisterLink", isDeviceTrusted);
        bundle.putBoolean("IsActivateCard", isFooterVisible);
        ultimaLoginBottomSheet.setArguments(bundle);
        ultimaLoginBottomSheet.setViewModel(viewModel);
        ultimaLoginBottomSheet.setWindowStyleAnimation(2132017417);
        ultimaLoginBottomSheet.show(getChildFragmentManager(), ultimaLoginBottomSheet.getTag());
    }

    private void handlePullPushLogin() {
        boolean isPaired;
        if (viewModel.isPullPushLogin()) {
            // Pairing requires no pending challenge, no session lock and no device screen lock. A
            // servicing event is logged for both outcomes, with the ticket ID cut to 50
            // characters. Non-pull-push logins go home without logging.
            isPaired = !identityService.hasPendingChallenge() && !identityService.isSessionLocked() && !screenLockChecker.isLocked();
            String passType = isPaired ? "SUCCESS" : "FAILURE";
            viewModel.logServicingEvent(ServicingEventHistoryRequest.createVeldeNorEventRequest(true, passType,
                    PerfTracker.join(new String[]{"PULL_PUSH_LOGIN_" + passType, PerfTracker.truncate(loginResponse.getPendingTicketId(), 50)}),
                    "PULL_PUSH_LOGIN", LoginContext.currentDateTime(), null));
        } else isPaired = false;
        if (isPaired) {
            // The dashboard is shown first unless it is already showing. After that, transmit auth
            // opens.
            if (!navigator.isDashboardShowing())
                navigator.showDashboard(false);
            Bundle args = new Bundle();
            if (loginResponse != null)
                args.putString("ticketId", loginResponse.getPendingTicketId());
            args.putString("EVENT_FROM", "LoginAuth");
            navigator.navigateToTransmitAuthFragment(viewModel, args);
        } else {
            navigateToHome();
        }
    }

    private boolean isChineseLanguage() {
        // Only signed-out users with the exact language key "zh" count. A null language gives
        // false.
        if (isSignedOutUser) {
            LanguageSelection.SupportedLanguages currentLang = this.selectedLanguage;
            return currentLang != null && TextUtils.equals(currentLang.getKey(), "zh");
        }
        return false;
    }

    private void handleLoginSuccessCheck(Boolean isFunctionalFlag) {
        // Re-enrolment is recorded as 1 before the maintenance check. It is stored even when the
        // maintenance sheet is what follows.
        if (viewModel.isBiometricEnabled() && viewModel.isTransmitRegistered()) {
            keyValueStore.storeItem("STORAGE_KEY_REENROL", 1).C();
            saveIdentityFlag(true);
        }
        if (identityService.isTransmitMaintenance() && !viewModel.isTransmitRegistered()) {
            showTransmitMaintenanceError(false);
        } else
            onNextClicked();
    }

    /**
     * Applies PayNow hybrid or core rule.
     */
    private void applyPaynowIxteNex() {
        // The PayNow hybrid rule depends only on the account list. Unlike Angbao, no enrolment
        // check is made.
        IxteNexRules result = accountList.contains(IxteNexRules.DD_PAYNOW_HYBRID.getValue()) ? IxteNexRules.DD_PAYNOW_HYBRID : IxteNexRules.DD_PAYNOW_CORE;
        viewModel.setIxteNexRule(result);
        handleContinueClick();
    }

    private static void noOpClick(View view) {

    }

    /**
     * The sheet is always dismissed first. The flag then chooses between closing the login flow
     * and continuing in the view model.
     */
    private void dismissAndProceed(boolean navigateOnly, View view) {
        bottomSheet.dismiss();
        if (navigateOnly) navigator.closeLoginFlow(true);
        else getViewModel().continueAfterDismiss();
    }

    private void handleBctcClick() {
        if (isBiometricEnabled2Available()) {
            UIUtils.handleBCTCPermission("1004");
        } else {
            showUltimaLoginSheet();
        }
    }

    /**
     * The link's parent differs by layout. The cast must match the Odyssey (LinearLayout) or
     * non-Odyssey (RelativeLayout) parent, or it will throw ClassCastException.
     */
    private void applyButtonHeights() {
        binding.odysseyConstraintLayout.activatecardButton.setBtnHeight(44.0F);
        binding.odysseyConstraintLayout.registerLink.setBtnHeight(44.0F);
        binding.odysseyConstraintLayout.loginButton.setBtnHeight(44.0F);
        binding.odysseyConstraintLayout.ultimaNTBLink.setBtnHeight(44.0F);
        int dpHeight = DisplayUtils.dpToPx(this.getContext(), 44.0F);
        if (biometricManager.isOdysseyEnabled()) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) binding.odysseyConstraintLayout.openABankAccountLink.getLayoutParams();
            p.height = dpHeight;
            binding.odysseyConstraintLayout.openABankAccountLink.setLayoutParams(p);
        } else {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) binding.biometricLoginBody.openABankAccountLoginlink.getLayoutParams();
            p.height = dpHeight;
            binding.biometricLoginBody.openABankAccountLoginlink.setLayoutParams(p);
        }
    }

    private void slideInFromTop(View view) {
        Animation animation = new TranslateAnimation(0, 0, -view.getWidth(), 0);
        // fillAfter keeps the view at its end position once the 500 ms animation finishes.
        animation.setDuration(500L);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    private void initRapidBanner() {
        // The same locale is used both to fetch the banner and to show it once.
        if (RuleUtils.isFeatureRuleEnable("isRapidBannerEnabled", remoteConfig)) {
            String locale = DynamicDrupalContentUtil.getLocaleCode(SessionPrefs.getInstance(getContext()).getSavedValue(), "HKGCB".toLowerCase());
            viewModel.fetchRapidBanner(locale);
            viewModel.getRapidBannerLiveData().i(this.getViewLifecycleOwner(), rapidBannerResponse -> showBannerOnce(locale, rapidBannerResponse));
        }
    }

    private void downloadFcoEngineData() {
        subscribeSdkEvents();
        // The observer disposes itself after the first result, error or completion. The download
        // status is therefore written at most once per call, and an error is recorded as a
        // failure.
        cardHelper.downloadEngineData()
                .o0(SchedulerProvider.io())
                .U(SchedulerProvider.mainThread())
                .a(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        Logger2.debug("TelleTro Engine Data Downloader : is Downloaded =" + result);
                        // On successful download update the status in DS.
                        if (result)
                            dataStore.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_SUCCESS");
                        else
                            dataStore.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_FAIL");
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.debug("TelleTro Engine Data Downloader : Exception - " + e.getMessage());
                        dataStore.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_FAIL");
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        Logger2.debug("TelleTro Engine Data Downloader : Completed");
                        dispose();
                    }
                });
    }

}
