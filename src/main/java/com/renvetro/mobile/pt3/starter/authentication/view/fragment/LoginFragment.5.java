package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;

import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.services.identity.model.CustomerProfile;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AccountOpeningResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DebitCardDetail;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;
import com.google.gson.Gson;

import validation.ExpiryValidator;
import validation.DobValidator;

import app.login3.LoginNavigationControllerImpl;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.Unit;

import app.ui.adapters.ProductListAdapter;
import app.logging2.Logger2;
import app.payment.qr.PaymentUtils;
import paynow.viewmodel.PaymentModeViewModel;
import app.bridge.StorageSession;
import rules.RulesManager;
import ixtenex.IxteNexManager;
import app.api.ServiceApi;
import app.ocr.OcrEngineDataManager;
import app.auth.api.AuthSessionState;
import auth.api.SessionState;
import app.identity2.IdentityCache;
import app.identity.IdentityServiceApi;
import app.analytics4.LoginPresenter;
import app.analytics2.AnalyticsTracker;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import bindings.ViewClickEvents;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import io.reactivex.rxjava3.disposables.Disposable;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding> implements ExpiryValidator, SecureActionListener, ContinueCancelListener, DobValidator {

    public OdysseyLoginBottomSheet odysseyLoginSheet;
    String errorMessage, deviceToken2, channelId, accountNumber2;
    LoginResponse loginResponse;

    AccountOpeningResponse accountOpeningResponse;

    CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    ErrorHandler errorHandler;
    @Inject
    FeatureFlags biometricManager;
    @Inject
    AuthSessionState screenLockChecker;
    @Inject
    LoginNavigationControllerImpl navigator;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    IxteNexManager analytics2;
    @Inject
    Gson gson;
    @Inject
    SessionState analyticsTracker;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    RulesManager remoteConfig;
    @Inject
    EventBus eventBus;
    @Inject
    TextFieldMaskUtils maskUtils;
    @Inject
    IdentityCache identityService;
    @Inject
    StorageSession dataStore;
    @Inject
    ServiceApi analyticsManager;
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    IdentityServiceApi appConfig;
    @Inject
    OcrEngineDataManager cardHelper;
    private Bundle extras;
    private TextView greetingText;
    private LoginFragmentViewModel viewModel;
    private CitiEditTextLogin userIdEditText, passwordEditText;
    private TextView headerTextView;
    private boolean isOfferShown = false;
    private LinearLayout actionLayout;
    private TextView announcementText;
    private TextView legalTextView;
    private String lastDisplayText = "";
    private CitiBottomSheet bottomSheet;
    private TextView titleView;
    private ProductListAdapter defaultsStore;
    private int attemptCount2 = 0;
    private TextView errorText, errorText3;
    private boolean isLogoPending = false;
    private boolean hasPairedId = false;
    private boolean isMigrationPending = false;
    private boolean isCardLocked = false;
    private SharedPreferences sharedPreferences;
    public boolean biometricEnabled = false;
    private boolean isFlashEnabled = false;
    private boolean hasPairedDevice = false;
    private int migratedUserCount = 0;
    private IxteNexRules ixteNexRules;
    public String activeUserId = "";
    private String fallbackUserId;
    private boolean deepLinkPending;
    private PreLoginOffer preLoginOffer;
    private boolean isBannerVisible = false;
    private boolean isCaptchaShown = false;
    private boolean isDcEnabled = false;
    private LoginscreenLayoutBinding binding;
    private boolean hasMultipleUsers = false;
    private boolean isCardVerified = false;
    private boolean hasPrimaryOption = false;
    private boolean hasFaceId = false;
    private boolean hasSecondaryFooter = false;
    private boolean hasFingerprintOption = false;
    private boolean hasQuaternaryFooter = false;
    private boolean hasSavedUserId = false;
    private boolean isFxEnabled = false;

    private boolean isDeviceTrusted;
    private boolean isFingerprintUsed = false;
    private boolean isTermsAccepted = false;
    private boolean isNetworkError = false;
    private boolean isRegisterVisible = false;

    private String countryCode;
    private CitiFullScreenLoader fullScreenLoader2;
    private boolean isOdysseyVisible = false;
    private boolean isOnboarding = false;
    private boolean isBiometricAvailable = false;
    private boolean isEmailVerified = false;
    private boolean isDeviceTrusted2 = false;
    private boolean autoLoginEnabled = false;
    private String pendingAction;
    private FxRateFavoritesDataModel fxRateFavorites;
    private String currentSession;
    private boolean flowMode = false;
    private boolean hasPendingIxteNex = false;
    private boolean isCardAdded = false;
    private boolean hasCasaAccount = false;
    private boolean hasProductAccess = false;
    private boolean isLoginPending = false;
    private boolean isAccountLinked = false;
    private boolean isCardLinked = false;
    private boolean isBackEnabled = false;
    private boolean isFooterVisible = false;
    private LoginPresenter biometricResultSource;
    private LoginPresenter biometricRouter;
    private LoginPresenter cancelAction;
    private LoginPresenter balanceObserver;
    private LoginPresenter biometricTracker;
    private LoginPresenter migrationResultSource;
    private boolean isDeviceRegistered = false;
    private boolean isBiometricEnabled2 = false;
    private boolean isIntroShown = false;
    private String lastScreen = "";
    private String draftThree = "";
    private String coreProductType = "";
    private boolean isFcoPending = false;
    private String cardNumber2 = "";
    private String cardSuffix = "";
    private String cachedUsername = "";

    private void reportFcoDownloadSuccess() {
        try {
            // Only success is recorded. When engine data is missing, the stored status is left as
            // it was. Any exception is printed and then swallowed.
            if (cardHelper.isEngineDataAvailable()) {
                dataStore.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_SUCCESS");
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private void saveIdentityFlag(boolean flag) {
        // The cast requires the cached customer segment to be a CustomerProfile. The save is
        // started without waiting for its result.
        CustomerProfile customerProfile = (CustomerProfile) identityService.getIdentity().getCustomerSegment();
        customerProfile.setMigrated(flag);
        identityService.saveIdentity(customerProfile).subscribe();
    }

    /**
     * Package-level static bridges like this one expose private fields and methods to other
     * classes in the package.
     */
    static TextView getGreetingText(LoginFragment fragment) {
        return fragment.greetingText;
    }

    static void runViewAction(LoginFragment fragment, View view, int minVisibleLength) {
        fragment.applyViewAction(view, minVisibleLength);
    }

    private void routeNextScreen() {
        // The order of checks decides the screen. The lock check wins over a paired device, which
        // wins over post-login readiness, which wins over deep drop or a pending init.
        if (screenLockChecker.isEnabled() && !appConfig.isConfigLoaded()) {
            navigateToHome();
            return;
        }

        if (hasPairedDevice) {
            viewModel.setDisclaimer();
            return;
        }

        if (viewModel.isPostLoginReady()) {
            navigateToHome();
            return;
        }

        if (analytics2.isIxteNexEnabled() || viewModel.isInitPending()) {
            viewModel.setDisclaimer();
        } else {
            // Only this fallback path deletes the re-enrol and migrated keys and resets device
            // state. The deletions are started without waiting, so navigateToHome does not wait
            // for them to finish.
            keyValueStore.deleteItem("STORAGE_KEY_REENROL").subscribe();
            keyValueStore.deleteItem("STORAGE_KEY_MIGRATED").subscribe();
            viewModel.resetDeviceState();

            navigateToHome();
        }
    }


    private JSONObject buildCurrencyPreferences(String fallbackCurrency) {
        JSONObject json = new JSONObject();
        try {
            if (isCurrencyEnabled("USD")) {
                // Example: with USD and EUR enabled, GBP disabled and fallback "X", this gives
                // firstCurrency USD, secondCurrency X and thirdCurrency EUR. On a JSONException,
                // the keys written before it stay in the returned object.
                json.put("firstCurrency", "USD");
            } else {
                json.put("firstCurrency", fallbackCurrency);
            }

            if (isCurrencyEnabled("GBP")) {
                json.put("secondCurrency", "GBP");
            } else {
                json.put("secondCurrency", fallbackCurrency);
            }

            if (isCurrencyEnabled("EUR")) {
                json.put("thirdCurrency", "EUR");
            } else {
                json.put("thirdCurrency", fallbackCurrency);
            }
        } catch (JSONException error) {
            Logger2.error(error.getMessage());
        }
        return json;
    }

    private void retryInit() {
        analytics2.clearIxteNex();
        navigator.setSwipeEnabled(deepLinkPending);
    }

    private static void logNgaInitError(Throwable error) throws Throwable {
        Logger2.debug("NGA Init failed " + error.getMessage());
    }

    private static boolean isCode843(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 843;
    }

    private void onFinishLoading(Boolean unused) {
        // isBannerVisible is never reset here, so learn-more opens at most once per fragment
        // instance.
        if (!isBannerVisible) {
            isBannerVisible = true;
            KeyboardListener.forceCloseKeyboard(getView());
            navigator.showLearnMore();
        }
        LoginFragment fragment = this;
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the main thread. The guard is cleared 1000 ms later on every call,
        // even when learn-more was not shown again.
        new Handler().postDelayed(() -> fragment.clearSubmitGuard(), 1000);
    }

    private void handleLoginResult(Boolean success) {
        if (success) {
            viewModel.startFingerprintSensor();
            return;
        }
        // On failure, the login error event is raised and the error code is set to "101" for
        // observers. On success, the fingerprint sensor starts instead.
        viewModel.getLoginErrorEvent().setValue(true);
        viewModel.getErrorCodeLiveData().setValue("101");
    }

    private void setupQrScanLogin() {
        binding.biometricLoginBody.qrScanLogin.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click handler runs before the QR authenticate screen opens.
                        onQrScanClicked(LoginFragment.this);
                        LoginFragment fragment = LoginFragment.this;
                        fragment.navigator.showQrScanAuthenticate(fragment);
                    }
                }
        );
    }

    private void observeLoginData(String errorMessage) {
        LoginFragment fragment = this;
        viewModel.getValidationLiveData().observe(getViewLifecycleOwner(),
                validation -> fragment.handleValidationResponse(errorMessage, validation));

        viewModel.getFcoErrorLiveData().observe(getViewLifecycleOwner(),
                errorMsg -> fragment.showFcoError(errorMsg));
        viewModel.getFcoDismissLiveData().observe(getViewLifecycleOwner(),
                isDismiss -> fragment.dismissFcoSheet(isDismiss));
    }

    static CitiFullScreenLoader getFullScreenLoader(LoginFragment fragment) {
        return fragment.fullScreenLoader2;
    }

    static void refreshLoginState(LoginFragment fragment) {
        fragment.refreshLoginView();
    }



    private void showProminentDisclosure() {
        // blockingGet blocks the calling thread until the store answers. A missing key defaults to
        // "false", so the disclosure shows until a different value is stored.
        String prominentDisclosureShown = (String) keyValueStore.retrieveString("prominent_disclosure_is_shown", "false").blockingGet();

        if (TextUtils.equals(prominentDisclosureShown, "false")){
            navigator.showProminentDisclosure(null);
        }
    }

    private void handleModuleError(PaymentModeViewModel paymentMode, Boolean isAvailable) {
        // A null availability counts as unavailable. The error is skipped while the fragment has
        // no context. Its retry clears the deep drop before setting swipe.
        if (isAvailable == null || !isAvailable) {
            if (getContext() != null) {
                LoginFragment fragment = this;
                errorHandler.handleError(getContext(), CMUtils.getModuleError(paymentMode.buildPaymentModeKey(pendingAction), () -> fragment.retryInit()), false);
            }
        } else {
            navigator.setSwipeEnabled(deepLinkPending);
        }
    }


    private void onInitSuccess(InitResponse response) throws Throwable {
        if (viewModel.isNgaEnabled()) {
            // NGA info is fetched only when NGA is enabled, and its failure is only logged. "Init
            // successful" is logged whether or not NGA was fetched.
            analyticsManager.fetchProxyNgaInfo().subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                    .subscribe(apiResponse -> onNgaInitSuccess(apiResponse), error -> logNgaInitError(error));
        }

        Logger2.debug("Init successful");
    }


    private void handleProductFocus(BusEvent busEvent) throws Throwable {
        // Code 843 events carry the product focus title, link and where-operate values in their
        // data map. Analytics is tracked only for "2" and "1", but the deep link opens for any
        // value.
        if (busEvent.getCode() == 843) {
            Map<String, String> payload = busEvent.getData();
            String title = payload.get("cnProductFocusTitle");
            String link = payload.get("cnProductFocusLink");
            String operate = payload.get("cnWhereOperate");

            if(operate.equals("2")){
                analytics.trackStateWithData("viewAllLocalMutualFund", QuaviTroHelper.getInstance().getViewAllLocalMutualFundClickActionMap());
            }else if(operate.equals("1")){
                analytics.trackStateWithData("buy", QuaviTroHelper.getInstance().getBuyClickActionMap());
            }

            handleDeepLink(title, link);
        }
    }

    private void onLinkTapped(Unit unit) throws Throwable {
        openUltimaLink();
    }

    private void clearUserIdField() {
        setUserIdText("");
    }

    private void noOpHandler() {
    }

    private void applyCurrencyDefaults() {
        RulesManager rules = remoteConfig;
        if (rules != null) {
            // Each value overwrites a global static only when the rule is present and non-empty.
            // Otherwise the previous value stays, and everything reading these constants keeps
            // using it.
            if (rules.getValue("defaultCurrency") != null && !TextUtils.isEmpty(remoteConfig.getValue("defaultCurrency"))) {
                Constants.OdysseyConstants.currencyCode = remoteConfig.getValue("defaultCurrency");
            }
            if (remoteConfig.getValue("currencySymbol") != null && !TextUtils.isEmpty(remoteConfig.getValue("currencySymbol"))) {
                Constants.OdysseyConstants.currencySymbol = remoteConfig.getValue("currencySymbol");
            }
            if (remoteConfig.getValue("thousandSeparator") != null && !TextUtils.isEmpty(remoteConfig.getValue("thousandSeparator"))) {
                Constants.OdysseyConstants.groupingSeparator = remoteConfig.getValue("thousandSeparator");
            }
            if (remoteConfig.getValue("decimalSeparator") != null && !TextUtils.isEmpty(remoteConfig.getValue("decimalSeparator"))) {
                Constants.OdysseyConstants.decimalSeparator = remoteConfig.getValue("decimalSeparator");
            }
        }
    }

    private void handleMigrationLogin() {
        if (isMigrationPending) {
            if (!isCardLocked) {
                // This runs before the switch, so it happens on every branch, including the
                // saved-user path.
                showIntroduction();
                // Counts 0 and 1 take the same path. Any other count, including a negative one,
                // goes to default.
                switch (migratedUserCount) {
                    case 0:
                        navigator.showIntroduction();
                        Logger2.debug("Login Fragment : Migration (no paired ID) - No User");
                        break;
                    case 1:
                        navigator.showIntroduction();
                        Logger2.debug("Login Fragment : Migration (no paired ID) - Single User");
                        break;
                    default:
                        if (!hasMultipleUsers) {
                            navigator.showSavedUserId(extras);
                            Logger2.debug("Login Fragment : Migration (no paired ID) - Multiple Users");
                        } else {
                            navigator.showIntroduction();
                        }
                        break;
                }
            }
        } else if (biometricManager.isOdysseyEnabled()) {
            Logger2.debug("Login Fragment : Migration (no paired ID) - Odyssey");
            viewModel.setTargetFlow("odysseyintro");
        }
    }

    static PreLoginOffer getPreLoginOffer(LoginFragment fragment) {
        return fragment.preLoginOffer;
    }

    static void refreshPreLogin(LoginFragment fragment) {
        fragment.refreshPreLoginView();
    }

    private void observeUserIdChange(String userId) {
        PaymentModeViewModel paymentMode = viewModel.getSensorHelper();
        if (paymentMode != null) {
            pendingAction = paymentMode.getPaymentModeCode(userId);
            // pendingAction is a field, so handleModuleError builds its error key from the latest
            // value, not the value current when its observer was added. Each call adds another
            // observer that lives as long as the view.
            if (!TextUtils.isEmpty(pendingAction)) {
                paymentMode.checkAvailability(pendingAction);
                LoginFragment fragment = this;
                paymentMode.getAvailable().observe(getViewLifecycleOwner(), isAvailable -> fragment.handleModuleError(paymentMode, isAvailable));
            }
        }
    }


    private void onBiometricInit(InitResponse response) {
        Logger2.debug("InitForBiometric().observe +++++1");
        handleInitPayload(response);
    }

    private static void logInitError(Throwable error) throws Throwable {
        Logger2.debug("Init failed " + error.getMessage());
    }

    private static boolean isInitCode844(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 844;
    }

    private void setupUltimaLinkClick(View view) {
        LoginFragment fragment = this;
        // debounce emits only after a full second with no further clicks. A burst of taps
        // therefore opens the link once, one second after the last tap. The subscription is kept
        // in disposables so it can be cleared together with the others.
        Disposable disposable = ViewClickEvents.clicks(binding.odysseyConstraintLayout.ultimaNTBLink)
                .debounce(1, TimeUnit.SECONDS)
                .subscribe(unit -> fragment.onLinkTapped(unit));
        disposables.add(disposable);
    }

    private void clearUserIdOnExit() {
        setUserIdText("");
    }

    private void setupSupportLink() {
        LoginFragment fragment = this;
        binding.supportLink.setOnClickListener(view -> fragment.onSupportClicked(view));
    }


    private void handleLoginRouting() {
        if (isMigrationPending && !hasPairedId) {
            // A pending migration without a paired ID gets the intro only for an unlocked single
            // user. Any other count falls through to the layout setup.
            if (!isCardLocked && migratedUserCount == 1) {
                showIntroduction();
                navigator.showIntroduction();
                Logger2.debug("Login Fragment : Migration - Single User with Paired ID");
            }
        } else {
            // The product type is compared with equalsIgnoreCase, so any casing of "odysseyintro"
            // matches.
            if (coreProductType.equalsIgnoreCase("odysseyintro") && isOdysseyPairedSession()) {
                Logger2.debug("Login Fragment :OTA Migration - Odyssey with Paired ID ");
                navigator.showOtaIntro(extras);
            }
        }

        if (biometricEnabled) {
            showBiometricLoginLayout();
        } else {
            updateDefaultLoginLayout(false, false);
        }
        if (biometricManager.isOdysseyEnabled() && viewModel.isMultiUserEnabled()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.odysseyConstraintLayout.loginButton.getLayoutParams();
            // The margin is converted to pixels for the display density; for example, 16 dp at
            // density 2.0 is 32 px.
            params.bottomMargin = DisplayUtils.dpToPx(getContext(), 16.0F);
            binding.odysseyConstraintLayout.loginButton.setLayoutParams(params);
            binding.odysseyConstraintLayout.odysseyMultipleContainer.llCreateUserAndDifferentUser.setVisibility(View.VISIBLE);
            LoginFragment fragment = this;
            binding.odysseyConstraintLayout.odysseyMultipleContainer.odysseyCreateUserIdLink.setOnClickListener(view -> fragment.onRefreshClick(view));
            binding.odysseyConstraintLayout.odysseyMultipleContainer.odysseyDifferentUseridLoginLink.setOnClickListener(view -> fragment.onStartLoginClicked(view));
        }
    }

    static String getCurrentSession(LoginFragment fragment) {
        return fragment.currentSession;
    }
    static void refreshUserState(LoginFragment fragment) {
        fragment.refreshUserView();
    }

    private void updateGreeting() {
        // Nothing changes unless the device is trusted and Odyssey is on. With no active ID,
        // fallbackUserId is shown instead.
        if (isDeviceTrusted && biometricManager.isOdysseyEnabled()) {
            binding.defaultLogoGreetLayout.defaultLogoGreetLayoutCl.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(activeUserId)) {
                if (isCaptchaShown) {
                    // Example: a 10-character ID with a minimum length of 4 passes 4 and 6. The
                    // mask character comes from the Signon_200 content map, and a bullet is used
                    // when that entry is absent.
                    lastDisplayText = maskUtils.getMaskedUserId(activeUserId, viewModel.getUserIdMinLength(),
                            activeUserId.length() - viewModel.getUserIdMinLength(), PaymentUtils.getMapValueOrDefault(
                                    "Signon_200", "Lbl_Masking_Character", viewModel.content,
                                    "\u2022"));

                    legalTextView.setText(lastDisplayText);
                    // The masked form is stored under "maskedUserID" only when masking applies and
                    // extras exists.
                    if (extras != null)
                        extras.putString("maskedUserID", lastDisplayText);
                } else {
                    legalTextView.setText(activeUserId);
                }
            } else {
                legalTextView.setText(fallbackUserId);
            }
        }
    }

    private void handleAccountOpening(String isMigrated, AccountOpeningResponse response) {

        if (response != null) {
            accountOpeningResponse = response;
            // The transaction ID is matched case-insensitively. The link setup runs only for other
            // transaction IDs, and only when isMigrated is "true" in any casing. post defers it to
            // a later pass of the main loop.
            if (response.getTransID().equalsIgnoreCase("ETB_openregistration")) {
                navigator.setBottomNavVisible(true);
            } else {
                if (!TextUtils.isEmpty(isMigrated) && isMigrated.equalsIgnoreCase("true")) {
                    new Handler(Looper.getMainLooper()).post(new LinkSetupRunnable(this));
                }
            }
        }

    }


    private void handleUserIdError(Boolean pendingUserId) {
        // A true flash result returns early, before the init call and before the fields are
        // cleared.
        if (viewModel.getFlashResult().getValue() != null && viewModel.getFlashResult().getValue()) {
            viewModel.getU1Event().setValue(true);
            return;
        }
        if (isSheetLoginRequired()) {
            viewModel.getSheetEvent().setValue(true);
        } else {
            if (!TextUtils.isEmpty(activeUserId)) {
                updateDefaultLoginLayout(biometricEnabled, false);
                if (null != odysseyLoginSheet && null != odysseyLoginSheet.getDialog() && odysseyLoginSheet.getDialog().isShowing()) {
                    odysseyLoginSheet.displayError(errorHandler.getErrorMessage(""));
                }

                viewModel.setIsLoading(false);
                setLoginViewsVisibility(View.VISIBLE);
            } else {
                if (odysseyLoginSheet != null) {
                    odysseyLoginSheet.dismiss();
                }
            }
            resetLoginButtonState();
            if (viewModel.isNgaEnabled()) {
                analyticsManager.refresh();
            }
            LoginFragment fragment = this;
            // Init is requested again every time this branch runs. Its errors are only logged.
            analyticsManager.init()
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(response -> fragment.onInitSuccess(response),
                            throwable -> logInitError(throwable));
            // The password is always cleared here. A known user ID is kept, so only the password
            // has to be entered again.
            if (TextUtils.isEmpty(activeUserId))
                userIdEditText.setText("");
            passwordEditText.setText("");
        }
    }

    private void handleInit844(BusEvent busEvent) throws Throwable {
        if (busEvent.getCode() == 844) {
            // This preparation must run before loginWithExistingAccount; keep the two calls in
            // this order.
            prepareExistingAccountLogin();
            loginWithExistingAccount();
        }
    }

    private void onSupportClicked(View view) {
        prepareForNavigation();
        // The default flag and the blue theme are set before navigating, so the error screen opens
        // with both in place.
        Constants.OdysseyConstants.defaultEnabled = false;
        ThemeManager.setTheme(this.getActivity(), "THEME_CITI_BLUE_NO_ACTTIONBAR");
        navigator.showErrorScreen();
    }

    private void dismissErrorSheet(View view) {
        bottomSheet.dismiss();
    }

    private void setupHelpLink() {
        LoginFragment fragment = this;
        errorText.setOnClickListener(view -> fragment.openPasswordResetFlow(view));
    }

    private boolean checkCvvVerification() {
        // Verification needs at least one flash rule and at least one CVV rule. If either group is
        // fully off, this returns false without touching the card fields.
        if ((RuleUtils.isFeatureRuleEnable("isFlashEnabled", remoteConfig) || RuleUtils.isFeatureRuleEnable("isFlashDcEnabled", remoteConfig))
                && (RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabled", remoteConfig) || RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabledDC", remoteConfig))) {
            // These are reset before the search, so a card found on an earlier call cannot carry
            // into this result.
            cardNumber2 = "";
            cardSuffix = "";
            if (null != loginResponse) {
                boolean isCustomerProfiled = loginResponse.isWeakProfileIndicator();
                boolean validCard = false;

                // Debit cards are searched first. The first one with activation indicator "N" is
                // taken, and then the credit search below is skipped.
                if (RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabledDC", remoteConfig)) {
                    List<DebitCardDetail> activeCitiCardDetails = loginResponse.getActiveCitiCardDetails();
                    if (activeCitiCardDetails != null) {
                        for (DebitCardDetail card : activeCitiCardDetails) {
                            if (card != null && TextUtils.equals(card.getPlasticActivationIndicator(), "N")) {
                                cardNumber2 = card.getCloakedCitiCardNo();
                                cardSuffix = card.getLastFourDigitsOfCitiCardNo();
                                // "DC" here and "CC" below record which kind of card filled
                                // cardNumber2 and cardSuffix.
                                cachedUsername = "DC";
                                validCard = true;
                                break;
                            }
                        }
                    }
                }
                // The credit search runs only when no debit card matched. The break leaves only
                // the inner account loop, so later category "4" clusters are still scanned, and a
                // match there replaces the earlier one.
                if (!validCard && RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabled", remoteConfig)) {

                    List<AccountCluster> clusters = loginResponse.getAccountClusters();
                    if (clusters != null) {
                        for (AccountCluster accountCluster : clusters) {
                            if (accountCluster != null && accountCluster.getCatagoryCode().equals("4")) {
                                for (ObjAccountInfoTab account : accountCluster.getObjAccountInfoTab()) {
                                    if (account != null && account.isPlasticActivationIndicator()) {
                                        cardNumber2 = account.getCloakedAccountNo();
                                        cardSuffix = account.getAccountNumber();
                                        cachedUsername = "CC";
                                        validCard = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                isFcoPending = false;
                // The flag is written once and never reset in this method, so isFcoPending becomes
                // true only on the first call that reaches here with a login response. Every later
                // call leaves it false.
                if (!sharedPreferences.getBoolean("loginFlag", false)) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("loginFlag", true);
                    editor.apply();
                    isFcoPending = true;

                }
                // This is true only when the weak profile indicator is set and a card was found.
                // The card fields above are filled even when this returns false.
                return isCustomerProfiled && validCard;

            }
        }
        return false;
    }
 static int getFailedAttempts(LoginFragment fragment) {
        return fragment.attemptCount2;
    }
    static void showPreLoginOffer(LoginFragment fragment, PreLoginOffer offer) {
        fragment.showCitiSelected(offer);
    }


    private void showLoginLogo() {
        // This is one-shot. isLogoPending is cleared once the header shows, so later calls do
        // nothing until the flag is set again.
        if (isDeviceTrusted && headerTextView != null && isLogoPending) {
            headerTextView.setVisibility(View.VISIBLE);
            isLogoPending = false;
        }
    }

    private void updateLoginFlags() {
        if (viewModel != null) {
            boolean empty = TextUtils.isEmpty(activeUserId);
            boolean hasUser = !empty;

            // A pending flash always hides the primary option, whatever the enrolment state.
            if (viewModel.isFlashPending()) {
                hasPrimaryOption = false;
            } else {
                hasPrimaryOption = viewModel.isObnezaEnrolled(getActivity()) && isCardAdded && !empty;
            }

            // The remaining flags are updated only when an active user ID exists. Otherwise they
            // keep their previous values, and no rule callback is registered.
            if (!empty) {
                isOdysseyVisible = isBackEnabled && viewModel.isAngBaoThemeEnabled();
                hasFaceId = flowMode;
                hasSecondaryFooter = hasPendingIxteNex;
                isFxEnabled = isDcEnabled;
                hasFingerprintOption = hasCasaAccount;
                hasQuaternaryFooter = hasProductAccess;
                hasSavedUserId = isLoginPending && isCardVerified;
                isOfferShown = isAccountLinked;
                isFlashEnabled = isCardLinked;
                isTermsAccepted = isFingerprintUsed;

                isRegisterVisible = isNetworkError;

                isOnboarding = isBiometricAvailable && viewModel.isOnboardingPending();
                isDeviceTrusted2 = autoLoginEnabled && viewModel.isBiometricAllowed();
                isEmailVerified = viewModel.computeBannerState(hasUser);
                registerRuleCallback();
            }
        }
    }

    private static void noOpBoolean(Boolean unused) {
    }

    private void onLoadingDone(Boolean isSuccess) {
        viewModel.setIsLoading(false);
        restoreLoginScreen();
    }

    private static boolean isCode281(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 281;
    }
}
