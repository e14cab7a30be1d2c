package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;

import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyBoardManager;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportLiveBankFragment;
import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportPrivacyFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.ExecutionTimeUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;

import validation.DobValidator;
import validation.ExpiryValidator;

import app.login3.LoginNavigationControllerImpl;
import app.analytics2.AnalyticsTracker;
import tracking.AnalyticsManager;
import app.analytics4.AAStocksAnalytics;
import app.analytics4.PreLoginQuaviTroHelper;
import quavitro.TrackingData;
import config.LoginConfig;
import device.DeviceSettings;
import session.SessionStoreProvider;
import remote.RemoteConfig;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import helper.LoginHelper;
import data.LoginDataSource;
import prompt.PromptEligibility;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import rx.MainThreadScheduler;
import app.logging2.Logger2;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding> implements ExpiryValidator, SecureActionListener, ContinueCancelListener, DobValidator {

    @Inject
    KeyBoardManager keyBoardManager;

    private LoginFragmentViewModel viewModel;

    public boolean biometricEnabled = false;
    /**
     * Empty means no active user, which sends startup routing to migration login.
     */
    public String activeUserId = "";
    private ArrayList<String> accountList = new ArrayList<>();
    private PreLoginOffer preLoginOffer;

    @Inject
    FeatureFlags biometricManager;
    private LoginscreenLayoutBinding binding;
    private Bundle extras;
    public OdysseyLoginBottomSheet odysseyLoginSheet;
    @Inject
    AnalyticsTracker analyticsTracker;
    private FragmentManager fragmentManager;
    private boolean deepLinkPending;
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    LoginConfig loginConfig;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    ErrorHandler errorHandler;
    private String deepLinkUrl;
    String ixteNexCode;

    private FingerprintDBHelper fingerprintDbHelper;
    @Inject
    AnalyticsManager analytics;
    @Inject
    DeviceSettings deviceSettings;
    @Inject
    SessionStoreProvider storeProvider;
    @Inject
    RemoteConfig remoteConfig;
    @Inject
    EventBus eventBus;
    private FxRateFavoritesDataModel fxRateFavorites;
    @Inject
    LoginHelper loginHelper;
    @Inject
    AppFlowPerfLogger appFlowPerfLogger;

    @Inject
    ErrorDialogUtil errorDialogUtil;

    private CitiFullScreenLoader fullScreenLoader2;

    @Inject
    PreLoginQuaviTroHelper analyticsEvents;

    @Inject
    LoginDataSource loginDataSource;
    @Inject
    PromptEligibility promptEligibility;
    private TextView textView;
    private LanguageSelection.SupportedLanguages selectedLanguage = null;
    CompositeDisposable disposables = new CompositeDisposable();
    private CitiDialogFragment dialogFragment = new CitiDialogFragment();
    private boolean isBlikCodeEnabled = false;

    /**
     * Used as a dp margin for the Odyssey background, or doubled as a raw fallback.
     */
    private int inputLimit = 100;
    private int bottomMarginPx = 0;

    private boolean isAutoFillEnabled;
    private TextView.OnEditorActionListener editorActionListener;
    private KeyboardListener.SoftKeyboardToggleListener keyboardToggleListener;
    private TrackingData pageTrackingData;
    private TrackingData linkTrackingData;
    private TrackingData stateTrackingData;
    private TrackingData eventTrackingData;


    @Override
    protected void clearAccessibilityAction() {
        // With a screen reader on, clearing is delayed; otherwise the base behaviour applies.
        if (mAccessibilityManager.isScreenReaderOn()) {
            clearAccessibilityActionWithDelay();
        } else {
            super.clearAccessibilityAction();
        }
    }

    @Override
    public void onDismiss2() {
        // Biometric setup takes over only when both the config and prompt eligibility allow it.
        // Otherwise the activity is told "loginFragment" has loaded (when enabled) before login
        // proceeds.
        if (loginConfig.isDismissBiometricEnabled() && promptEligibility.isEligible()) {
            handleBiometricSetup(true);
        } else {
            if (loginConfig.isFragmentNotifyEnabled() && getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).onFragmentLoaded("loginFragment");
            }
            viewModel.proceedLogin();

        }
    }

    public void handleFingerprintMaxAttempts(boolean isRecoveryFlow) {
        viewModel.onFingerprintMaxAttempts();
        // The flag put here makes isValid return false for as long as it stays in the session
        // store.
        storeProvider.getSessionStore().put("finger_max_attempt", Boolean.TRUE);
        if (isRecoveryFlow) {
            storeRecoveryFlow("isFromLogin");
        }
        saveIdentityFlag(false);
        keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").C();
    }

    public void deleteBiometricToken() {
        // Created lazily on first use and reused afterwards.
        if (fingerprintDbHelper == null)
            fingerprintDbHelper = new FingerprintDBHelper(getContext());
        logError("A_LoginFragment_Error", "BiometricTokenDelete");
        fingerprintDbHelper.deleteAndroidFPToken();
    }


    public void handleContinueClick() {

        //For Biometric enabled users
        if (biometricEnabled) {
            checkBiometricLogin(false);
        } else {
            // A Handler built with no arguments binds to the calling thread's looper, so this must
            // be called on a thread that has one.
            new Handler().post(new Runnable() {
                private void showKeyboardOrContinue() {

                    if (biometricManager.isOdyssey()) {
                        String or = LoginFragment.getViewModel9(LoginFragment.this).getIxteNexRule();
                        // Only the two angbao deep-drop rules count. A null or empty rule gives
                        // false and the "paynow" CTA data.
                        boolean ixtenex = !TextUtils.isEmpty(or) ? (or.equals(IxteNexRules.DD_ANGBAO_HYBRID.getValue()) || or.equals(IxteNexRules.DD_ANGBAO_CORE.getValue())) : false;

                        HashMap<String, String> quaviTroDataMap = (ixtenex) ?
                                PreLoginQuaviTroHelper.getInstance().getIxteNexCtaData(getCustomerSegment(LoginFragment.this))
                                : PreLoginQuaviTroHelper.getInstance().getCtaData("paynow");

                        analytics.trackStateWithData("cta",
                                quaviTroDataMap);
                        loginWithExistingAccount();
                    } else {
                        KeyboardListener.showKeyBoard(getActivity());
                        getLoginEditText(LoginFragment.this).getEditText().requestFocus();
                    }
                }

                // Listeners are cleared before one is added so repeated taps never stack keyboard
                // toggle listeners.
                @Override
                public void run() {
                    //remove all the existing listeners if any
                    KeyboardListener.removeAllKeyboardToggleListeners();
                    //add keyboard toggle listener
                    KeyboardListener.addKeyboardToggleListener(getActivity(), getSoftKeyboardListener(LoginFragment.this));
                    setCardShown(LoginFragment.this, 8);

                    Handler handler = new Handler();
                    // Waits 500 ms after the card change before opening the keyboard or
                    // continuing.
                    handler.postDelayed(this::showKeyboardOrContinue, 500);
                }
            });
        }
    }

    public void storeRecoveryFlow(String flow) {
        // The recovery flow opens only when recovery is enabled, available and configured. An
        // unrecognised flow name stores nothing but still opens it.
        if (viewModel.isRecoveryEnabled() && viewModel.isRecoveryAvailable() && viewModel.isRecoveryConfigured()) {
            switch (flow) {
                case "isFromStateChange":
                    keyValueStore.storeItem("recoveryFlow", "isFromStateChange");
                    break;
                case "isFromLogin":
                    keyValueStore.storeItem("recoveryFlow", "isFromLogin");
                    break;
            }
            navigator.openRecoveryFlow();
        } else {
            // If any recovery check fails, the user continues to login with the existing account.
            loginWithExistingAccount();
        }
    }

    public void dismissOdysseyLoginSheet() {
        // Guards against a sheet that was never created, has no dialog yet or is already hidden.
        if (null != odysseyLoginSheet && null != odysseyLoginSheet.getDialog() && odysseyLoginSheet.getDialog().isShowing()) {
            odysseyLoginSheet.dismiss();
        }
    }

    public void postDeferredLayout() {
        // Posted to the root view's queue so the field is cleared after the current frame's work
        // finishes.
        binding.getRoot().post(() -> {
            clearUserIdField();
        });
    }


    @Override
    public boolean isValid() {
        boolean isOdyssey = biometricManager.isOdyssey();
        boolean valid = false;
        if (isOdyssey && biometricEnabled) {
            // A session value counts only if it is a Boolean. Missing or other-typed values read
            // as false.
            boolean stateChanged = storeProvider.getSessionStore().get("isTouchIDStateChanged") instanceof Boolean
                    ? (boolean) storeProvider.getSessionStore().get("isTouchIDStateChanged") : false;
            boolean maxAttemptsReached = storeProvider.getSessionStore().get("finger_max_attempt") instanceof Boolean
                    ? (boolean) storeProvider.getSessionStore().get("finger_max_attempt") : false;
            // With recovery enabled, any biometric preference other than "yes" (any case) makes
            // the check fail before the other flags are read.
            if (viewModel.isRecoveryEnabled() && !deviceSettings.getBiometricPreference(getContext()).equalsIgnoreCase("yes")) {
                return false;
            }
            // True only for Odyssey with biometrics on, no state change, no max-attempt flag and
            // no login restriction; every other path returns false.
            if (!stateChanged && !maxAttemptsReached && !analyticsTracker.isLoginRestricted()) {
                valid = true;
            }
        }
        return valid;
    }

    public void updateAnnouncementVisibility() {
        boolean isLongMsg = viewModel.isLongMessage();
        // Long messages hide the announcement view, short ones the notify view, and each is
        // touched only if currently visible. The state is saved in both cases.
        if (isLongMsg) {

            if (binding.announcementView.getVisibility() == View.VISIBLE)
                binding.announcementView.setVisibility(View.GONE);
        } else {
            if (binding.announcementNotify.getVisibility() == View.VISIBLE)
                binding.announcementNotify.setVisibility(View.GONE);

        }
        saveJwsState();
    }

    public boolean isUserEligibleToLogin() {
        return analyticsTracker.isEligibleToLogin();
    }


    @Override
    public void onComplete2() {
        // Offer-eligible users always get the cancel enrollment event and then skip to
        // continueAfterBiometric. Biometric setup runs only for non-eligible users with the config
        // enabled.
        if (isOfferEligible()) {
            viewModel.getEnrollmentEvents().p("defaultUserCancel");
        }
        if (!isOfferEligible() && loginConfig.isCompleteBiometricEnabled()) {
            handleBiometricSetup(false);
        } else {
            continueAfterBiometric();
        }

    }

    public void updateOpenAccountVisibility(View vwInclude) {
        if (!viewModel.isOpenAccountEnabled() || viewModel.isOpenAccountBlocked()) {
            vwInclude.setVisibility(View.GONE);
        } else {
            // Shown only when enabled, not blocked, not hidden by config, and not an Odyssey user
            // with the Odyssey theme.
            if ((biometricManager.isOdyssey() && hasOdysseyTheme()) || loginConfig.isOpenAccountHidden()) {
                vwInclude.setVisibility(View.GONE);
            } else {
                vwInclude.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showPartnerAuthError(int errCode) {
        try {
            // A missing or non-map "PartnerAuth_900" entry throws, and the catch below only logs
            // it, so no sheet is shown.
            Map<String, String> authErrorContent = (ObservableMap<String, String>) viewModel.authContentMap.get("PartnerAuth_900");
            switch (errCode) {
                // Code -100 uses the "0006" content keys, not keys named after the code. Every
                // branch shows a sheet and then tracks the same text it displayed.
                case -100:
                    showQuestionSheet(authErrorContent.get("Hdr_PAERR_Auth_0006"), authErrorContent.get("Txt_PAERR_Auth_0006"), "", authErrorContent.get("Btn_Close"));
                    analytics.trackStateWithData(AAStocksAnalytics.authoriseErrorLabel,
                            AAStocksAnalytics.getInstance().buildAuthoriseErrorMap(authErrorContent.get("Txt_PAERR_Auth_0006"), AAStocksAnalytics.landingPageName));
                    break;

                case 400:
                    showQuestionSheet(authErrorContent.get("Hdr_PAERR_Auth_400"), authErrorContent.get("Txt_PAERR_Auth_400"), "", authErrorContent.get("Btn_Close"));
                    analytics.trackStateWithData(AAStocksAnalytics.authoriseErrorLabel,
                            AAStocksAnalytics.getInstance().buildAuthoriseErrorMap(authErrorContent.get("Txt_PAERR_Auth_400"), AAStocksAnalytics.landingPageName));
                    break;

                case 500:
                    showQuestionSheet(authErrorContent.get("Hdr_PAERR_Auth_500"), authErrorContent.get("Txt_PAERR_Auth_500"), "", authErrorContent.get("Btn_Close"));
                    analytics.trackStateWithData(AAStocksAnalytics.authoriseErrorLabel,
                            AAStocksAnalytics.getInstance().buildAuthoriseErrorMap(authErrorContent.get("Txt_PAERR_Auth_500"), AAStocksAnalytics.landingPageName));
                    break;

                case 401:
                    showQuestionSheet(authErrorContent.get("Hdr_PAERR_Auth_401"), authErrorContent.get("Txt_PAERR_Auth_401"), "", authErrorContent.get("Btn_Close"));
                    analytics.trackStateWithData(AAStocksAnalytics.authoriseErrorLabel,
                            AAStocksAnalytics.getInstance().buildAuthoriseErrorMap(authErrorContent.get("Txt_PAERR_Auth_401"), AAStocksAnalytics.landingPageName));
                    break;

                // Any other code, including other HTTP statuses, falls back to the generic error
                // content.
                default:
                    showQuestionSheet(authErrorContent.get("Hdr_PAERR_ERROR"), authErrorContent.get("Txt_PAERR_ERROR"), "", authErrorContent.get("Btn_Close"));
                    analytics.trackStateWithData(AAStocksAnalytics.authoriseErrorLabel,
                            AAStocksAnalytics.getInstance().buildAuthoriseErrorMap(authErrorContent.get("Txt_PAERR_ERROR"), AAStocksAnalytics.landingPageName));
            }
        } catch (Exception exception) {
            Logger2.error(exception.getLocalizedMessage());
        }
    }

    public void handleNavigation(String type) {
        switch (type) {
            case "navigate_to_privacy":
                // Privacy opens the PDF when the feature rule is on, otherwise the in-app page.
                // The license always uses the in-app page with FromPrivacy false.
                if (RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyPDF", remoteConfig)) {
                    showFragmentWithPrivacyPdf();
                } else {
                    openHelpSupportPrivacy(true);
                }
                break;

            case "navigate_to_license":
                openHelpSupportPrivacy(false);
                break;

            default:
                break;
        }
    }

    public void delayedStartCheck() {
        // Pops to the dashboard 500 ms later on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigator.popToDashboard();
            }
        }, 500);
    }

    public void openHelpSupportPrivacy(boolean isPrivacyNeed) {

        // Instantiate fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = null;

        fragment = new HelpSupportPrivacyFragment();
        // Provide arguments
        Bundle args = new Bundle();
        args.putBoolean("FromPrivacy", isPrivacyNeed);
        fragment.setArguments(args);

        // Added over the login screen rather than replacing it, and put on the back stack so Back
        // removes it.
        transaction.add(R.id.popLayout, fragment, HelpSupportLiveBankFragment.class.getSimpleName());

        transaction.addToBackStack(null);

        transaction.commit();

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        super.onCreate(savedInstanceState);
        Logger2.debug("LOGIN FRAGMENT : onActivityCreated start " + ExecutionTimeUtil.getExecTimeFromStartup());
        // openHelpSupportPrivacy uses this manager, so it cannot run before onActivityCreated.
        fragmentManager = getActivity().getSupportFragmentManager();

        viewModel.attachView(this);

        showLoginOrNextGenHome();

        //Init views
        initViews();

        initBindings();
        initContent();
        setupListeners();

        applyCurrencyDefaults();

        sendAdobeTracking();
        initObservers();
        initAccessibility();

        checkRulesAndProceed();

        // If no biometric prompt is due, routing depends on activeUserId: non-empty goes to
        // default login, empty goes to migration login. Otherwise pre-login terms are shown and
        // isBlikCodeEnabled is set, and that gates keyboard detection below.
        if (!shouldShowBiometricPrompt(viewModel.getLoginMode(), viewModel.getLoginState())) {


            if (!activeUserId.isEmpty()) {
                analytics.trackLinkWithData("login_default", null);
                handleLoginRouting();
            } else {
                if( biometricManager.isOdyssey()){
                    analytics.trackLinkWithData("login_biometric", analyticsEvents.getBiometricLoginData());
                }else
                    analytics.trackLinkWithData("login_biometric", null);
                handleMigrationLogin();
            }
            applyDeepLinkDetails();

        } else {
            isBlikCodeEnabled = true;
            showPreLoginTerms();
        }


        // Each subscription goes into disposables, and the filter ahead of it decides which bus
        // events reach its handler.
        disposables.add(eventBus.listen(BusEvent.class)
                .filter(busEvent -> {
                    return isRetryableError(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.deliveryScheduler())
                .subscribe(
                        this::handleMfaResponse
                )
        );

        disposables.add(eventBus.listen(BusEvent.class)
                .filter(busEvent -> {
                    return isProductFocusSuccess(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                        this::handleProductFocus
                )
        );

        disposables.add(eventBus.listen(BusEvent.class)
                .filter(busEvent -> {
                    return isInitCode844(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                        this::handleInit844
                )
        );

        disposables.add(EventBus.getInstance().listen(BusEvent.class)
                .filter(busEvent -> {
                    return isCode281(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                        this::openResetUnlockCodeFlow
                )
        );

        disposables.add(EventBus.getInstance().listen(BusEvent.class)
                .filter(busEvent -> {
                    return isErrorCode282(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                        this::onResetCompleted
                )
        );

        disposables.add(EventBus.getInstance().listen(BusEvent.class)
                .filter(busEvent -> {
                    return isTransmitInitEvent(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                        this::onTransmitInit
                )
        );

        disposables.add(EventBus.getInstance().listen(BusEvent.class)
                .filter(busEvent -> {
                    return isAuthStateEvent(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                        this::onAuthStateChanged
                )
        );


        // Only this subscription passes an error consumer; SDK init errors go to logSdkInitError.
        disposables.add(EventBus.getInstance().listen(BusEvent.class)
                .filter(busEvent -> {
                    return isSdkInitSuccess(busEvent);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(
                        this::handleSdkReady,
                        LoginFragment::logSdkInitError
                )
        );




        disposables.add(EventBus.getInstance().listen(BusEvent.class)
                .filter(event -> {
                    return isStatus404(event);
                })
                .subscribeOn(SchedulerProvider.subscribeScheduler())
                .observeOn(SchedulerProvider.observeScheduler())
                .subscribe(this::handleSessionEvent)
        );

        if(viewModel.shouldAutoAuth(readAutoAuthToken())){
            startAutoAuth();
        }

        // This listener is registered only if the screen reader is on when the activity is
        // created; turning it on later does not add it.
        if (mAccessibilityManager.isScreenReaderOn()) {
            disposables.add(EventBus.getInstance().listen(BusEvent.class)
                    .filter(
                            LoginFragment::isCode4000Event
                    )
                    .subscribeOn(SchedulerProvider.subscribeScheduler())
                    .observeOn(SchedulerProvider.observeScheduler())
                    .subscribe(this::onSessionRefresh)
            );
        }

        //remove all the existing listeners if any
        KeyboardListener.removeAllKeyboardToggleListeners();
        //add keyboard toggle listener
        KeyboardListener.addKeyboardToggleListener(getActivity(), keyboardToggleListener);

        viewModel.onScreenReady();
        Logger2.debug("LOGIN FRAGMENT : onActivityCreated end " + ExecutionTimeUtil.getExecTimeFromStartup());
        // Keyboard detection starts only when terms were agreed in the extras or no prompt was
        // shown. The remote flag is null-checked first because unboxing a null Boolean would
        // throw.
        if (( extras != null && extras.getBoolean("PreLoginTermsAgreed", false)) || !isBlikCodeEnabled) {
            if (remoteConfig.getBoolean("isKeyboardDetectionSupported") != null &&
                    remoteConfig.getBoolean("isKeyboardDetectionSupported")) {
                storeProvider.getEventStore().put("sign_on_loaded", Boolean.TRUE);
                keyBoardManager.startCheck();
            }
        }
        stopListening();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setDarkStatusBar();
    }

    @Override
    public void onCancel() {
        loginConfig.logEvent("BAU Bio Cancel");
        if (isOfferEligible())
            viewModel.getEnrollmentEvents().p("skipFpEnrollment");
        // Cancel always ends in continueAfterBiometric; the enrollment skip event is sent only for
        // offer-eligible users.
        viewModel.onBiometricCancel();
        continueAfterBiometric();
    }

    @Override
    public void onContinue() {
        viewModel.proceedLogin();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A null remote value leaves the flag false. A NullPointerException anywhere in the
            // lookup is only logged, and the field keeps its default of false.
            deepLinkPending = (Boolean) remoteConfig.getValue("preLoginOffer", "isShowOfferProLogin") != null ? (Boolean) remoteConfig.getValue("preLoginOffer", "isShowOfferProLogin") : false;
        } catch (NullPointerException e) {
            Logger2.error(e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.debug("LOGIN FRAGMENT : onCreateView start " + ExecutionTimeUtil.getExecTimeFromStartup());
        binding = DataBindingUtil.inflate(inflater, R.layout.loginscreen_layout, container, false);
        binding.setViewmodel(getViewModel());
        binding.setFragment(this);
        // Kept invisible until the content load above reports back; a load that never emits leaves
        // the screen hidden.
        binding.rootLayout.setVisibility(View.INVISIBLE);
        fullScreenLoader2 = (CitiFullScreenLoader)binding.rootLayout.findViewById(R.id.full_screen_loader2);
        if (mAccessibilityManager.isAccessibilityOn()) {
            binding.bgGradientOverlay.setVisibility(View.VISIBLE);
        }


        measureScreenSize();
        // Devices under 5 inches diagonal shrink the logo container's layout weight to 0.1 to
        // leave room for the rest of the form.
        if (getScreenDiagonalInches() < 5.0) {
            LinearLayout.LayoutParams logoContLayoutParams = (LinearLayout.LayoutParams) binding.logoContainer.getLayoutParams();
            logoContLayoutParams.weight = 0.1f;
            binding.logoContainer.setLayoutParams(logoContLayoutParams);
        }

        try {
            // Each callback makes the root visible and then disposes this observer, so the first
            // item, completion or error ends the wait. The root stays hidden from the moment it is
            // inflated until one of these arrives.
            disposables.add(viewModel.loadContent().observeOn(MainThreadScheduler.get()).subscribeWith(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    binding.rootLayout.setVisibility(View.VISIBLE);
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    binding.rootLayout.setVisibility(View.VISIBLE);
                    dispose();
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    binding.rootLayout.setVisibility(View.VISIBLE);
                    dispose();
                }
            }));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
        Logger2.debug("set is odyssey");
        // Refreshed before any isOdyssey call here so the layout, logo and static flag below all
        // see the same state.
        biometricManager.updateOdysseyState();
        if (biometricManager.isOdyssey()) {
            binding.innerLayout.setVisibility(View.GONE);
            binding.odyLoginLinearlayout.setVisibility(View.VISIBLE);
            binding.odysseyBgLayout.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams vdRelativeLayoutlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int leftMargin = 0;
            if (null != getContext()) {
                leftMargin = DisplayUtils.dpToPx(getContext(), inputLimit);
            } else {
                // Without a context the margin falls back to inputLimit + inputLimit, 200 with the
                // default of 100, in place of the dp conversion.
                leftMargin = inputLimit + inputLimit;
            }
            // A negative left margin shifts the background left by leftMargin. The other three
            // sides all take bottomMarginPx, 0 by default.
            vdRelativeLayoutlp.setMargins(-leftMargin, bottomMarginPx, bottomMarginPx, bottomMarginPx);
            binding.odyLoginBg.setLayoutParams(vdRelativeLayoutlp);

            // The Odyssey theme takes precedence over the alternate theme. Only these two update
            // open-account visibility; the fallback just sets the default background.
            if (hasOdysseyTheme()) {
                binding.odyLoginBg.setBackground(getResources().getDrawable(R.drawable.welcome_odyssey_bg_image));
                binding.defaultLogoGreetLayout.citiLogo.setBackground(getResources().getDrawable(R.drawable.citi_odyssey_logo));
                binding.odysseyConstraintLayout.loginButton.iconView.setColorFilter(getContext().getResources().getColor(R.color.white), PorterDuff.Mode.SRC);
                binding.txtSupportLink.setTextColor(getResources().getColor(R.color.loginGrey));
                binding.txtLanguageLink.setTextColor(getResources().getColor(R.color.loginGrey));
                binding.txtCopyrightMessage.setTextColor(getResources().getColor(R.color.loginGrey));
                binding.defaultLogoGreetLayout.tvGreetText.setTextColor(getResources().getColor(R.color.threeCommonTitleColorBlue));

                updateOpenAccountVisibility(binding.odysseyConstraintLayout.openABankAccountLink);
            } else if (isAlternateTheme()) {
                binding.odyLoginBg.setBackground(getResources().getDrawable(R.drawable.header_odyssey_bg_image));
                binding.defaultLogoGreetLayout.citiLogo.setBackground(getResources().getDrawable(R.drawable.citi_header_switch_logo));
                binding.odysseyConstraintLayout.loginButton.iconView.setColorFilter(getContext().getResources().getColor(R.color.threeCommonTitleColorBlue), PorterDuff.Mode.SRC);
                binding.txtSupportLink.setTextColor(getResources().getColor(R.color.orange_text));
                binding.txtLanguageLink.setTextColor(getResources().getColor(R.color.orange_text));
                binding.txtCopyrightMessage.setTextColor(getResources().getColor(R.color.orange_text));
                binding.defaultLogoGreetLayout.tvGreetText.setTextColor(getResources().getColor(R.color.citi_dark_blue));

                updateOpenAccountVisibility(binding.odysseyConstraintLayout.openABankAccountLink);

            } else {
                binding.odyLoginBg.setBackground(getResources().getDrawable(R.drawable.odyssey_bg_image));
            }

            binding.defaultLogoGreetLayout.defaultLogoGreetLayoutCl.setVisibility(View.VISIBLE);
            binding.defaultLogoGreetLayout.defaultLogoGreetLayoutCl.bringToFront();

            startBackgroundAnimation();
        } else {
            binding.odysseyBgLayout.setVisibility(View.GONE);
            binding.bodyViewswitcher.setVisibility(View.VISIBLE);
            binding.odyLoginLinearlayout.setVisibility(View.GONE);
            binding.loginBg.setImageResource(R.drawable.citi_ambidextra_logo);

            binding.defaultLogoGreetLayout.defaultLogoGreetLayoutCl.setVisibility(View.GONE);
        }

        if (biometricManager.isOdyssey())
            showLoginLogo();


        // Static value, overwritten each time this view is created.
        Constants.OdysseyConstants.defaultDisabled = biometricManager.isOdyssey();
        // Biometric user setup needs only capability. Fingerprint user setup also needs
        // enrollment, and both need a context.
        if (biometricManager.isBiometricCapable() && getContext() != null) {
            viewModel.initBiometricUser(getContext());
        }

        if (getContext() != null && biometricManager.isBiometricCapable() && biometricManager.isBiometricEnrolled()) {
            viewModel.initFingerprintUsers(getContext());
        }

        if (mAccessibilityManager.isScreenReaderOn()) {
            binding.getRoot().setFocusable(false);
        }

        if (viewModel.hasPendingAction()) {
            handlePendingAction();
        }

        viewModel.onScreenCreated();

        return binding.getRoot();
    }
}
