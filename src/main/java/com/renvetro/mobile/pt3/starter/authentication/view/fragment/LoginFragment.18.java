package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.Helpers.OffersSnapHelper;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment;
import com.renvetro.mobile.pt3.odyssey4.zeroFiveAuth.ui.ZeroAuthFragment;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SelectCardTypeBottomSheetDialogDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import rules.RulesManager;
import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import ixtenex.IxteNexManager;
import app.ocr.OcrEngineDataManager;
import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.logging2.Logger2;
import app.login3.LoginNavigationControllerImpl;
import analytics.perf.PerfTracker;
import validation.DobValidator;
import validation.ExpiryValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding>
        implements ExpiryValidator, SecureActionListener, ContinueCancelListener, DobValidator {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    FingerprintAuthenticator deviceSettings;

    @Inject
    OcrEngineDataManager cardHelper;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    IRoomKeyValueStore keyValueStore2;

    @Inject
    IKeyValueStore keyValueStore;

    @Inject
    StorageSession dataStore;

    @Inject
    AppFlowPerfLogger perfLogger2;

    @Inject
    ErrorHandler errorHandler;

    @Inject
    EventBus eventBus;

    @Inject
    ServiceApi analyticsManager;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    IxteNexManager analytics2;

    @Inject
    RulesManager remoteConfig;

    private CitiHeaderView headerView;

    private LoginFragmentViewModel viewModel;

    private LoginscreenLayoutBinding binding;

    private TextView titleView;

    private TextView productsTitle;

    private TextView announcementText;

    public OdysseyLoginBottomSheet odysseyLoginSheet;

    private TextView errorText;

    private CitiEditTextLogin userIdEditText;

    private CitiEditTextLogin passwordEditText;

    private TextView elderlyModeButton;

    private CitiFullScreenLoader fullScreenLoader;

    private View dividerView;

    private OffersSnapHelper offersSnapHelper2;

    private CitiBottomSheet bottomSheet2;


    private CitiDialogFragment dialogFragment = new CitiDialogFragment();

    private SelectCardTypeBottomSheetDialogDataModel cardTypeModel;

    String biometricLabel, cachedTitleTwo;

    String lastMask;

    LoginResponse loginResponse;

    String cardNumber;

    private ResourcesUtils resourcesUtils;

    private IxteNexRules ixteNexRules;

    private int inputLimit = 100;

    private FxRateResponse fxRateResponse;

    public String activeUserId = "", biometricToken = "";

    private String cachedValue, countryCode, biometricOptionText;

    private boolean hasPendingTouchId = false;

    private TextView.OnEditorActionListener editorActionListener2;

    private boolean cardActivationPrompted = false;

    private CitiButton cancelButton;

    private boolean isQrScanEnabled = false;
    private boolean isBiometricAvailable = false;
    private View bottomDivider;

    zo.a_2 disposables = new zo.a_2();

    private boolean hasPendingIxteNex = false;

    private View.OnFocusChangeListener passwordFocusListener;

    private LoginFragmentViewModel.PromoText activeRule = null;
    private boolean isIntroShown = false;
    private boolean isFooterVisible = false;
    private boolean isDeviceTrusted = false;
    private boolean isBiometricEnabled2 = false;
    private String lastScreen = "", draftOne = "";

    private Boolean isBiometricEnabled3 = false;

    private String lastLegalUrl;

    private FxRateFavoritesDataModel fxRateFavorites;

    /**
     * True when any tier's higher-hierarchy currency code equals currencyIso; TextUtils.equals
     * also counts two nulls as a match. Needs fxRateResponse to be set, or this throws.
     */
    private boolean hasFxRateForCurrency(String currencyIso) {
        boolean hasRate = false;
        for (FxRateResponse.FxRateTiersDetails details : fxRateResponse.getmListOfRatesForAllFxComodityInqRs().getmFxRateTiersDetails()) {
            if (TextUtils.equals(currencyIso, details.getmHigherHierarchyCurrencyCode()))
                hasRate = true;
        }
        return hasRate;
    }

    private void onSpinnerHidden(Boolean aBoolean) {
        setSpinnerVisible(false);
    }

    private void selectPayIdIxteNex() {
        // This sets the fragment's own rule before the continue handler runs, whereas the search
        // CTA sets its rule on the view model.
        ixteNexRules = IxteNexRules.DD_PAYID_CORE;
        handleContinueClick();
    }

    private void onCheckBiometricClick(View view) {
        checkBiometricLogin(true);
    }

    private void onInitSuccess(InitResponse s) {
        Logger2.debug("Android FP - " + "getInitSuccess");
        // Init success saves (true, true) and init failure saves (true, false).
        saveJwsState(true, true);
        fullScreenLoader.hideLoading();
        // Passes false here, while the biometric button passes true.
        checkBiometricLogin(false);
    }

    /**
     * Builds one dot per carousel page and returns them in page order, so a dot can be looked up
     * by position. A count of zero or less leaves the container empty and returns an empty list.
     * For example, i = 3 gives a selected dot followed by two gray ones.
     */
    private List<ImageView> createPageIndicators(LinearLayout linearLayout, int i, boolean isChinese) {
        int indicatorCount = i;

        // clear any previous indicators (in case 2 fast user touches)
        linearLayout.removeAllViews();

        // An ArrayList so that we can get the dot by its position
        ArrayList<ImageView> dots = new ArrayList<>(indicatorCount);

        // for the indicator count set the image's spacing and image
        for (int index = 0; index < indicatorCount; index++) {
            ImageView dot = new ImageView(getActivity());

            LinearLayout.MarginLayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the 10 px gap between dots is not scaled for screen
            // density.
            imageLayoutParams.setMargins(0, 0, 10, 0);
            dot.setLayoutParams(imageLayoutParams);

            // the first item is the carousel selection
            if (isChinese) {
                if (index == 0) {
                    dot.setImageResource(resourcesUtils.getDrawableId(getActivity(), "drawable_deep_white"));
                } else {
                    dot.setImageResource(resourcesUtils.getDrawableId(getActivity(), "drawable_deep_gray"));
                }
            } else {
                if (index == 0) {
                    dot.setImageResource(resourcesUtils.getDrawableId(getActivity(), "drawable_deep_blue"));
                } else {
                    dot.setImageResource(resourcesUtils.getDrawableId(getActivity(), "drawable_deep_gray"));
                }
            }
            linearLayout.addView(dot, index);
            dots.add(dot);
        }


        return dots;
    }


    private void slideOutView(View v) {
        // The end Y offset is minus the view's width, so the view slides up by its width, not its
        // height. View animations move only the drawing; layout and touch area stay where they
        // were.
        Animation aniSlide = new TranslateAnimation(0, 0, 0, -v.getWidth());
        aniSlide.setDuration(500);
        // Keeps the view at its end position after the 500 ms run instead of snapping back.
        aniSlide.setFillAfter(true);
        v.startAnimation(aniSlide);
    }

    static CitiButton getCancelButton(LoginFragment $this) {
        return $this.cancelButton;
    }

    static void setBiometricAvailable(LoginFragment $this, boolean z) {
        $this.isBiometricAvailable = z;
    }

    private void subscribeToBusEvents() {
        disposables.b(EventBus.getInstance().ofType(BusEvent.class)
                .x(busEvent -> {
                    final boolean isSdkChangeSessionTimeOutEvent = isTimeoutEvent(busEvent);
                    return isSdkChangeSessionTimeOutEvent;
                })
                .o0(SchedulerProvider.io())
                .U(SchedulerProvider.main()).k0(busEvent -> handleSdkReady(busEvent)));
    }

    private boolean isIdQrPaymentEnabled() {
        // Both feature rules must be enabled.
        return RuleUtils.isFeatureRuleEnable("isIDQRPayment", remoteConfig) &&
                RuleUtils.isFeatureRuleEnable("isQRISCodeImageLogoShowEnable", remoteConfig);
    }

    /**
     * To change the login button text to normal text (at the login page)
     */
    private void updateLoginButtonText(Boolean state) {
        // The Boolean argument is not read. showLoading followed straight away by hideLoading
        // leaves the button in its non-loading state before its text is set.
        if(viewModel.isLoginActive()){
            binding.odysseyConstraintLayout.loginButton.showLoading();
            binding.odysseyConstraintLayout.loginButton.hideLoading();
            // If the Signon_200 content block is missing, the button text is left unchanged. If a
            // label in it is empty, a bundled string resource is used instead.
            if(viewModel.content != null && viewModel.content.get("Signon_200") != null) {
                if (viewModel.isUsernameLogin())
                    binding.odysseyConstraintLayout.loginButton.setText(!TextUtils.isEmpty(viewModel.content.get("Signon_200").get("Lbl_Signon_login")) ? viewModel.content.get("Signon_200").get("Lbl_Signon_login") : getResources().getString(2131951663));
                else
                    binding.odysseyConstraintLayout.loginButton.setText(!TextUtils.isEmpty(viewModel.content.get("Signon_200").get("Txt_Signon_EnterPassword")) ? viewModel.content.get("Signon_200").get("Txt_Signon_EnterPassword") : getResources().getString(2131951698));
            }
        }
    }

    private void refreshLoginButtonState(){
       if(viewModel.isDigitalTransactionBlocked()) {
           showEmergencyCenter();
       }else {
           resetLoginLayout();
       }
    }

    private void onEndButtonClick(View view) {
        viewModel.markVersionEvent();
    }

    private void onInitError(BaseException e) {
        Logger2.debug("Android FP - " + "getInitError");
        saveJwsState(true, false);
        fullScreenLoader.hideLoading();

        if (dialogFragment != null) {
            // dialogFragment is created with the fragment, so it is normally non-null here.
            dialogFragment.dismiss();
        }
        if (getActivity() != null) {
            // The INIT error event is logged only when the host is a LoginActivity.
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).logLoginEvent("Signon_Error", "INIT");
            }
        }
    }

    private void bindActivateCardClick() {
        binding.biometricLoginBody.activatecardButton.setOnClickListener(view -> onContinueClick(view));
    }

    /**
     * Each pending consent is stored as a timestamp under its own key, and a non-empty value means
     * it has not yet been submitted. The key is deleted before the submit call, so a consent is
     * sent at most once, even if the submit fails.
     */
    private void processPendingConsents() {
        String pdfVersion = (String) keyValueStore.retrieveString("policyPdfVersion", "1.0").getValue();
        String mTncPdfVersion = (String) keyValueStore.retrieveString("MobileTNCPdfVersion", "1.0").getValue();
        String refreshInstallTime = (String) keyValueStore.retrieveString("refreshInstall", Constants.UiStringConstants.empty).getValue();
        String policyTime = (String) keyValueStore.retrieveString("policy", Constants.UiStringConstants.empty).getValue();
        String tncTime = (String) keyValueStore.retrieveString("tnc", Constants.UiStringConstants.empty).getValue();

        // When no acceptance time was stored, the current time is used.
        String acceptedTimeRefreshInstall = (String) keyValueStore.retrieveString("accept_time_for_refresh_install", DateUtils.getCurrentTimeStamp()).getValue();
        String acceptedTimeForPolicy = (String) keyValueStore.retrieveString("accept_time_for_refresh_policy", DateUtils.getCurrentTimeStamp()).getValue();
        String acceptedTimeForTnc = (String) keyValueStore.retrieveString("accept_time_for_refresh_tnc", DateUtils.getCurrentTimeStamp()).getValue();

        if (!TextUtils.isEmpty(refreshInstallTime)) {
            // A refresh install submits its own stored document versions. Policy and TnC submit
            // the current ones, and missing versions default to "1.0".
            String policy_appversion = (String) keyValueStore.retrieveString("policyPdfVersionForRefreshInstall", "1.0").getValue();
            String mobileTnc_appversion = (String) keyValueStore.retrieveString("MobileTNCPdfVersionForRefreshInstall", "1.0").getValue();

            keyValueStore.deleteItem("refreshInstall");
            viewModel.submitTncAgreement(
                    GMPAppUtils.getDeviceId(getContext().getApplicationContext()), refreshInstallTime, policy_appversion,
                    mobileTnc_appversion, acceptedTimeRefreshInstall);
        }

        if (!TextUtils.isEmpty(policyTime)) {
            keyValueStore.deleteItem("policy");
            viewModel.submitTncAgreement(
                    GMPAppUtils.getDeviceId(getContext().getApplicationContext()), policyTime, pdfVersion,
                    mTncPdfVersion, acceptedTimeForPolicy);

        }

        if (!TextUtils.isEmpty(tncTime)) {
            keyValueStore.deleteItem("tnc");
            viewModel.submitTncAgreement(
                    GMPAppUtils.getDeviceId(getContext().getApplicationContext()), tncTime, pdfVersion,
                    mTncPdfVersion, acceptedTimeForTnc);
        }
    }


    static String getCachedValue(LoginFragment $this) {
        return $this.cachedValue;
    }

    static void setCardActivationPrompted(LoginFragment $this, boolean z) {
        $this.cardActivationPrompted = z;
    }

    private void updateElderlyModeButton() {
        if(RuleUtils.isFeatureRuleEnable("elderlyModeLogin", remoteConfig)) {
            // The button is changed only while the elderlyModeLogin rule is on. INVISIBLE keeps
            // the button's space in the layout.
            if (isElderlyModeSupported()) {
                elderlyModeButton.setVisibility(View.VISIBLE);
                if(viewModel != null && viewModel.content != null && viewModel.content.get("Signon_210") != null)
                    elderlyModeButton.setText(viewModel.content.get("Signon_210").get("Lbl_Signon_ElderlyMode"));
                if(isCfcaEnabled())
                    elderlyModeButton.setGravity(Gravity.LEFT);
                else
                    elderlyModeButton.setGravity(Gravity.RIGHT);
            } else {
                elderlyModeButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A fresh install has equal first-install and last-update times, and any update makes them
     * differ. A package that cannot be found counts as not updated.
     */
    private boolean isAppUpdated(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdatedtime = packageInfo.lastUpdateTime;

            return firstInstallTime != lastUpdatedtime;
        } catch (PackageManager.NameNotFoundException e) {
            // package not found: treated as not updated
        }
        return false;
    }


    private void onPasswordMigrationConsent(boolean pwdMigrationConsentRequired, NGARegexValidationResponse response) {
        // The COMPLETE event is logged before navigating.
        viewModel.logMasEvent(
                ServicingEventHistoryRequest.createMasEventRequest(
                        "MCP_CONSENT",
                        "COMPLETE",
                        PerfTracker.join(
                                "MCP_CONSENT_COMPLETE",
                                "nextScreen=MCP",
                                "pwdMigrationConsentRequired=" + pwdMigrationConsentRequired
                        )
                )
        );
        navigateToMustChangePassword(false, response);
    }

    private void onIxteNexCtaClick() {
        analytics.trackStateWithData("cta", PreLoginQuaviTroHelper.getInstance().buildCtaData(biometricOptionText));
        viewModel.setIxteNexRule(IxteNexRules.DD_PROFILE_AND_SEARCH);
        handleContinueClick();
    }

    private void clearPendingTouchId() {
        hasPendingTouchId = false;
    }

    /**
     * event must be non-null. Home navigation at the end is checked after either branch starts,
     * whatever the branch.
     */
    private void onDoneClick(String event, View v) {
        Logger2.debug("Android FP - " + "Click DONE");
        fullScreenLoader.showLoading();
        biometricToken = viewModel.getFingerprintToken(getContext());

        if (event.equals("Migration")) {
            Logger2.debug("Android FP - " + "Click DONE - MIGRATION");

            // Stored data and the session are cleared before init restarts, so the new init does
            // not reuse the old state.
            dataStore.reset();
            analyticsManager.clearSession();
            analyticsManager.reset();

            // The result observers are attached before startInit, so a result posted by init is
            // delivered here.
            viewModel.getInitSuccessLiveData().observe(getViewLifecycleOwner(), s -> onInitSuccess(s));
            viewModel.getInitErrorLiveData().observe(getViewLifecycleOwner(), e -> onInitError(e));
            viewModel.startInit(false);

        } else {
            Logger2.debug("Android FP - " + "Click DONE - OTHER");
            viewModel.startLoginFlow();
        }

        if (viewModel.isLoginActive()) {//login active
            navigateToHome();
        }

    }

    private void observeLoginLiveData() {

        // getView() must be non-null, so call this only after the view exists. This local loader
        // hides the field of the same name.
        CitiFullScreenLoader fullScreenLoader = (CitiFullScreenLoader) getView().findViewById(R.id.login_fullscreen_loader);
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), loading -> updateLoadingState(fullScreenLoader, loading));
        viewModel.getLoadingMessageLiveData().observe(getViewLifecycleOwner(), message -> applySegmentTheme(message));
        viewModel.getJ1Event().observe(getViewLifecycleOwner(), s -> setPendingUserId(s));
        viewModel.getNavigationEvent().observe(getViewLifecycleOwner(), s -> setPendingUserName(s));

        viewModel.getLoginSuccessStateLiveData().observe(getViewLifecycleOwner(), this::onLoginSuccess);

        viewModel.getSignalLiveData().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> stringObjectMap) {
                if (stringObjectMap != null) {
                    // Once the map is non-null, status must be present, because equalsIgnoreCase
                    // is called on it.
                    String status = (String) stringObjectMap.get("status");
                    String eventType = (String) stringObjectMap.get("eventType");
                    // Runs for every non-null signal, before choosing between the Telletro
                    // link-out and the normal path.
                    LoginFragment.proceedAfterLogin(LoginFragment.this);

                    // Link out only when status is TELLETRO and an event type is given. Otherwise
                    // the profile is reloaded, the navigation stack cleared and the login state
                    // reset.
                    if (status.equalsIgnoreCase("TELLETRO") && !TextUtils.isEmpty(eventType)) {
                        navigator.linkOutToTelletro(eventType);
                    } else {
                        loginResponse = LoginFragment.viewModelOf(LoginFragment.this).getProfileData();
                        navigator.clearStack();
                        LoginFragment.resetLoginState(LoginFragment.this);
                    }
                }
            }
        });

        viewModel.getLoginResponseLiveData().observe(getViewLifecycleOwner(), this::handleLoginSuccess);

        viewModel.getLanguageLiveData().observe(getViewLifecycleOwner(), bool -> observeViewModelLiveData(bool));


        viewModel.getLoginErrorLiveData().observe(getViewLifecycleOwner(), error -> handleLoginError(error));

        viewModel.getFingerprintErrorLiveData().observe(getViewLifecycleOwner(), error -> handleFingerprintError(error));
    }
    private void observeCardTypeModel() {
        viewModel.getCardTypeSelectionLiveData().observe(getViewLifecycleOwner(), dataModel -> setCardTypeModel(dataModel));

    }

    private void storeIxteNexDetails(Map<String, String> ixteNexDetails) {
        try {
            // Failures are logged, not rethrown.
            viewModel.storeProfileData(ixteNexDetails);
        } catch (Exception e) {
            Logger2.error("Error while storeDPDetails " + e.getMessage());
        }
    }

    static View getBottomDivider(LoginFragment $this) {
        return $this.bottomDivider;
    }
    static void setPendingIxteNex(LoginFragment $this, boolean z) {
        $this.hasPendingIxteNex = z;
    }

    private void trackMcActivationAtm() {
        navigator.openDeepLinkUrl("gm:mcactivationatm_prelogin");
    }

    /**
     * The visibility of the three links, the login button text and the greeting are saved before
     * they are hidden, so the earlier layout can be put back. Null texts are saved as "".
     */
    private void updateCardViewState() {
        isIntroShown = true;
        if(isQrScanEnabled) {
            registerRuleCallback();
        }
        isFooterVisible = binding.odysseyConstraintLayout.activatecardButton.getVisibility() == View.VISIBLE;
        isDeviceTrusted = binding.odysseyConstraintLayout.registerLink.getVisibility() == View.VISIBLE;
        isBiometricEnabled2 = binding.odysseyConstraintLayout.openABankAccountLink.getVisibility() == View.VISIBLE;
        lastScreen = binding.odysseyConstraintLayout.loginButton.getText() == null ? "" : binding.odysseyConstraintLayout.loginButton.getText().toString();
        draftOne = binding.defaultLogoGreetLayout.tvGreetText.getText() == null ? "" : binding.defaultLogoGreetLayout.tvGreetText.getText().toString();
        binding.odysseyConstraintLayout.activatecardButton.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.registerLink.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.openABankAccountLink.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.ultimaNTBLink.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.loginButton.setVisibility(View.VISIBLE);
        // The login button shows countryCode, or an empty label when it is null.
        binding.odysseyConstraintLayout.loginButton.setText(countryCode == null ? "" : countryCode);
    }

    /**
     * Check if ixtenex is needed
     */
    private boolean isSecurityPromptRequired() {
        // All conditions must hold: the switch rule is on, a deep drop is active, the pending
        // account id is non-empty and equals the deep drop rule name, and the last legal page was
        // not terms and conditions (compared ignoring case).
        boolean isSecurityEnabled = RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", remoteConfig);
        return isSecurityEnabled && analytics2.isIxteNexActive() &&
                !TextUtils.isEmpty(viewModel.getPendingAccountId()) &&
                viewModel.getPendingAccountId().equals(viewModel.getIxteNexRuleName()) &&
                (lastLegalUrl == null || !lastLegalUrl.equalsIgnoreCase("termsAndConditions"));
    }

    private void handleCredentialsValidation(NGARegexValidationResponse ngaRegexValidationResponse) {
        // getCredentialsValidations() must be non-null. An empty list does nothing.
        if (ngaRegexValidationResponse != null && ngaRegexValidationResponse.getCredentialsValidations().size() > 0) {
            if (odysseyLoginSheet != null)
                odysseyLoginSheet.dismiss();
            // A flag that is missing or not a Boolean counts as false.
            boolean consentRequired = dataStore.getSettings().getValue("pwdMigrationConsentRequired") instanceof Boolean
                    && (boolean) dataStore.getSettings().getValue("pwdMigrationConsentRequired");
            boolean showMcp = dataStore.getSettings().getValue("pwdMigrationRequiredFlag") instanceof Boolean
                    && (boolean) dataStore.getSettings().getValue("pwdMigrationRequiredFlag");
            // The consent event is logged only on the migration path, as SHOW or NOT_SHOW
            // depending on whether consent is required.
            if(showMcp) {
                viewModel.logMasEvent(
                        ServicingEventHistoryRequest.createMasEventRequest(
                                "MCP_CONSENT",
                                consentRequired ? "SHOW" : "NOT_SHOW",
                                PerfTracker.join(
                                        consentRequired ? "MCP_CONSENT_SHOW" :
                                                "MCP_CONSENT_NOT_SHOWN",
                                        "statusCode=422",
                                        "errorCode=mustChangePassword",
                                        "pwdMigrationConsentRequired=" + consentRequired
                                )
                        )
                );
            }
            // Navigate straight away unless both migration and consent are required. In that case
            // navigation waits for the consent callback, and nothing happens if the host is not a
            // BaseActivity.
            if(!showMcp || !consentRequired) {
                navigateToMustChangePassword(false, ngaRegexValidationResponse);
            } else {
                if(getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showMfaConsent(() -> onPasswordMigrationConsent(consentRequired, ngaRegexValidationResponse));
                }
            }
        }
    }

    private void openPreloginInbox() {
        //Track Pre-login inbox event
        analytics.trackStateWithData("preloginPnInbox", PreLoginQuaviTroHelper.getInstance().getInboxData());
        //Attach Pre-login inbox fragment
        navigator.attachFragment(ZeroAuthFragment.newInstance("PreloginInbox"));
    }

    /**
     * hasPendingTouchId ignores repeat calls for 1000 ms, so quick repeated taps attach only one
     * reset fragment. The isJ1 argument is not read.
     */
    private void onForgotPasswordClick(Boolean isJ1) {
        // Runs on every call, including the ones the 1000 ms guard ignores.
        notifyLoginActivity();
        if (!hasPendingTouchId) {
            navigator.attachFragment(RegResetFragment.newInstance("forgotpwd"));
            KeyboardListener.forceCloseKeyboard(getView());
            userIdEditText.clearFocus();
            passwordEditText.clearFocus();
            hasPendingTouchId = true;
        }

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one.
        new Handler().postDelayed(this::clearPendingTouchId, 1000);
    }

    private void setActiveUserId(String str) {
        viewModel.username.set(str);
        activeUserId = str;
    }

    private void bindHeaderLeftIcon() {
        headerView.setLeftIconOnClickListener(view -> onBackClick(view));
    }

    private void storeFingerprintToken(String fpToken) {
        try {
            // String.valueOf turns a null token into the text "null" before decryption. If
            // decryption or storage fails, the error is logged and nothing is stored.
            viewModel.storeFingerprintToken(getContext(), RSAPlugin.decryptAesData(String.valueOf(fpToken)));
        } catch (Exception e) {
            Logger2.error("Error while storeFPToken " + e.getMessage());
        }
    }

    public void recordPageLog(String pageName, String moduleName) {
        // Both names must be non-empty. Otherwise nothing is recorded and the logger's names stay
        // as they were.
        if (StringUtils.isNullOrEmpty(pageName) || StringUtils.isNullOrEmpty(moduleName))
            return;
        perfLogger2.setModuleName(moduleName);
        perfLogger2.setPageName(pageName);
        perfLogger2.recordTheLog();
    }

    public void onFingerprintError() {
        deleteBiometricToken();
        updateDefaultLoginLayout(false, false);
        // A non-empty cardNumber replaces the default message and is also sent as the event
        // detail.
        String errorText = TextUtils.isEmpty(cardNumber) ? "Please login with your password" : cardNumber;

        updateErrorText(errorText);

        // The error field is made visible only if no error is already on screen. The local string
        // above hides the field, hence this.errorText.
        if (!viewModel.isErrorShown()) {
            this.errorText.setVisibility(View.VISIBLE);
        }

        viewModel.clearLoginErrors();
        if (getActivity() != null) {
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).logLoginEvent("FP_Error", cardNumber);
            }
        }
    }

    public void bindFlowEvents() {
        passwordEditText.setCitiEndButtonClickListener(this::onEndButtonClick);
        // Loading updates go to onForgotPasswordClick, so its 1000 ms guard applies to them as
        // well.
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::onForgotPasswordClick);
    }

    public String getFormattedError(NGAErrorCode errorCode, String errorMessage) {
        return viewModel.getErrorMessage(errorCode, errorMessage);
    }
}
