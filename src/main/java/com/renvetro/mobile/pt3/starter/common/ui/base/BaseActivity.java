package com.renvetro.mobile.pt3.starter.common.ui.base;

import accessibility.AccessibilityHelper;
import analytics.AnalyticsTracker;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import authstate.AuthManager;
import app.security.codes.AutoAuthManager;
import banners.BannerManager;
import biometrics.BiometricHelper;
import app.bridge.StorageSession;
import cache.CacheManager;
import callback.NavigationListener;
import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.renvetro.mobile.pt3.GlobalConstants;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyBoardManager;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.renvetro.mobile.pt3.starter.education.view.fragment.EduIntroBottomSheetDialog;
import com.renvetro.mobile.pt3.starter.education.view.fragment.OblavoFvConsentDialog;
import com.renvetro.mobile.pt3.starter.embargo.view.EmbargoNewDeviceBottomSheet;
import com.ralvirio.mobile.domain_common.common.Constants;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseDialogFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.weltetec.view.OldDeviceVeldeNorBottomSheet;
import consent.ConsentManager;
import crypto.CryptoHelper;
import dashboard.DashboardNavigator;
import database.DatabaseHelper;
import device.DeviceInfoProvider;
import disposal.DisposableContainer;
import errorcontent.ErrorContentHolder;
import flags.FeatureFlagProvider;
import fragments.FragmentFactory;
import gateway.GatewayClient;
import gateway.GatewayConfig;
import identity.IdentityProvider;
import io.reactivex.rxjava3.observers.DisposableObserver;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import journey.JourneyTracker;
import keystore.KeyStoreManager;
import locale.LocaleManager;
import location.LocationProvider;
import app.logging2.Logger2;
import media.ImageLoader;
import network.NetworkStateProvider;
import notifications.NotificationHelper;
import org.json.JSONObject;
import prefs.SecurePreferences;
import profile.ProfileRepository;
import push.PushNotificationManager;
import reactive.Observable2;
import registry.ServiceRegistry;
import rxutil.LiveEvent;
import rxutil.SchedulerProvider;
import schedulers.IoScheduler;
import app.cookie2.ValueHolder;
import survey.SurveyManager;
import telemetry.TelemetryClient;
import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;
import timer.SessionTimer;
import uithread.MainThreadScheduler;
import validation.InputValidator;
import webview.WebViewConfig;
import webview.WebViewHelper;


public abstract class BaseActivity<V extends BaseViewModel> extends CommonBaseActivity
        implements SecureActionListener, ContinueCancelListener {

    protected static boolean paused;
    private static long lastInteractionTime = -1L;
    private static boolean sBottomSheetShowing;
    @Inject
    ServiceRegistry serviceRegistry;
    private Map<String, String> pendingMfaParams;
    @Inject
    IdentityProvider identityProvider;
    @Inject
    AnalyticsTracker analyticsTracker3;
    private JSONObject contentJson;
    @Inject
    ErrorHandler errorHandler13;
    @Inject
    PaymentErrorHandlerHelper paymentErrorHandlerHelper;
    @Inject
    PreLoginFlashErrorHandler preLoginFlashErrorHandler;
    String currentPageName;
    @Inject
    protected ErrorDialogUtil errorDialogUtil;
    @Inject
    protected AppFlowPerfLogger perfLogger;
    @Inject
    IKeyValueStore keyValueStore27;
    @Inject
    BiometricHelper biometricHelper;
    @Inject
    NetworkStateProvider networkStateProvider;
    @Inject
    AuthManager authManager;
    @Inject
    com.google.firebase.crashlytics.a_2 crashlytics;
    @Inject
    KeyBoardManager keyBoardManager;
    @Inject
    protected ErrorContentHolder errorContentHolder;
    private CitiBottomSheet bottomSheet;
    @Inject
    DeviceInfoProvider deviceInfoProvider;
    @Inject
    BannerManager bannerManager;
    private String otpToastMessage;
    @Inject
    ProfileRepository profileRepository;
    @Inject
    protected FragmentFactory fragmentFactory;
    @Inject
    GatewayClient gatewayClient;
    @Inject
    JourneyTracker journeyTracker;
    @Inject
    LocationProvider locationProvider;
    @Inject
    protected WebViewHelper webViewHelper;
    @Inject
    CacheManager cacheManager;
    private io.reactivex.rxjava3.disposables.a_2 disposables;
    @Inject
    PushNotificationManager pushNotificationManager;
    @Inject
    SessionTimer sessionTimer;
    @Inject
    FeatureFlagProvider featureFlagProvider;
    @Inject
    GatewayConfig gatewayConfig;
    @Inject
    SecurePreferences securePreferences;
    private OldDeviceVeldeNorBottomSheet oldDeviceVeldeNorSheet;
    private CitiBottomSheet errorSheet;
    private ValueHolder<String> valueHolder;
    private CitiFullScreenLoader fullScreenLoader;
    @Inject
    AccessibilityHelper accessibilityHelper;
    @Inject
    ConsentManager consentManager;
    private Dialog errorDialog;
    @Inject
    CryptoHelper cryptoHelper;
    @Inject
    AuthenticationService authenticationService;
    @Inject
    KeyStoreManager keyStoreManager;
    @Inject
    NotificationHelper notificationHelper;
    @Inject
    LocaleManager localeManager;
    @Inject
    TelemetryClient telemetryClient;
    @Inject
    DatabaseHelper databaseHelper;
    @Inject
    InputValidator inputValidator;
    @Inject
    WebViewConfig webViewConfig;
    private boolean forceLogoutShown;
    private boolean biometricPromptShown;
    @Inject
    ImageLoader imageLoader;
    @Inject
    SurveyManager surveyManager;
    private boolean timeoutSheetShown;
    private CitiBottomSheet walletBottomSheet;
    private CitiBottomSheet mfaBottomSheet;
    private CitiBottomSheet errorBottomSheet;
    private boolean keyboardCheckDone;
    protected V viewModel;
    protected DisposableContainer disposables2 = new DisposableContainer();
    private boolean isLoggingOut = false;
    private boolean mfaInProgress = false;
    private boolean contentLoaded = false;
    private HashMap<String, String> extraParams = new HashMap<>();
    public LiveEvent<String> contentSubject = new LiveEvent<>();
    private boolean isMfaSheetShown = false;
    private boolean screenshotBlocked = false;
    private boolean consentRequired = false;
    private boolean isMalwareChecked = false;
    private boolean consentShown = false;
    private boolean embargoShown = false;
    private boolean isTransmitFlow = false;
    private boolean isAppRatingPending = false;
    private int retryCount = 1;
    private boolean dialogVisible = false;
    private String cameraActionTag = "";
    public ObservableMap<String, ObservableMap<String, String>> alertMessages = new ObservableArrayMap<>();

    /**
     * With the screen lock on, processing waits for contentSubject to post, which is bound to this
     * activity's lifecycle. With it off, the loader is dismissed first so the error is not hidden
     * behind it.
     */
    private void checkScreenLock() {
        if (authManager.isScreenLockEnabled()) {
            if (isMfaSheetShown) {
                showTransmitMaintenance(Boolean.TRUE);
            } else {
                contentSubject.observe(this, this::onStatusConfirmed);
            }
        } else {
            dismissScreenShotLoader();
            showTransmitError(errorHandler13.getTransmitErrorMessage("SCREEN_LOCK_NOT_ENABLED"));
        }
    }

    /**
     * The failure is only logged, so a cache-clearing error never interrupts the caller's stream.
     */
    private static void onClearCacheError(Throwable throwable) throws Throwable {
        Logger2.error("error in clearCache");
    }

    /**
     * Maps the server's defaultMfa code to an MfaType. Codes "2", "10" and any unknown code
     * resolve to OTP; an unknown code also shows a toast unless the activity is finishing.
     */
    private Constants.MfaType resolveMfaType(Map<String, String> params) {

        String defaultMfaType = params.get("defaultMfa");
        Logger2.debug("DefaultMfaType is " + defaultMfaType);
        Constants.MfaType mfaType;
        // With no defaultMfa, the earlier choice stored under SELECTED_MFA_OPTION is reused. That
        // value must be an MfaType constant name, since valueOf throws IllegalArgumentException
        // otherwise, and a missing entry becomes the string "null".
        if (defaultMfaType == null) {
            String selectedMfa = String.valueOf(getViewBinding().getStore().get("SELECTED_MFA_OPTION"));
            Logger2.error("DefaultMfaType is null, selectedMfa is " + selectedMfa);
            mfaType = Constants.MfaType.valueOf(selectedMfa);
        } else {
            mfaType = Constants.MfaType.OTP;
            switch (defaultMfaType) {
                case "2":
                case "10":
                    break;
                // Picks one of four obneza variants. Device match or enrolment chooses online
                // versus offline, and SMSAvailable chooses with or without SMS. For example, a
                // matched device with SMSAvailable "true" gives OBNEZA, and an unmatched one
                // with no SMSAvailable key gives OBNEZA_OFFLINE_NO_SMS.
                case "15":
                    // Online obneza when the device matches or is enrolled, offline otherwise
                    boolean dpOnline = isDpDeviceMatched() || isDpEnrolledInDevice(params);
                    // SMS counts as available only when the key is present and its value equals
                    // "TRUE" ignoring case.
                    boolean smsAvailable = params.containsKey("SMSAvailable")
                            && String.valueOf(params.get("SMSAvailable")).equalsIgnoreCase("TRUE");
                    if (dpOnline) {
                        mfaType = smsAvailable ? Constants.MfaType.OBNEZA : Constants.MfaType.OBNEZA_NO_SMS;
                    } else {
                        mfaType = smsAvailable ? Constants.MfaType.OBNEZA_OFFLINE : Constants.MfaType.OBNEZA_OFFLINE_NO_SMS;
                    }
                    break;

                // Transaction signing ignores SMS availability; only online versus offline matters
                // here.
                case "6":
                    mfaType = (isDpDeviceMatched() || isDpEnrolledInDevice(params)) ? Constants.MfaType.OBNEZA_TXN_SIGN : Constants.MfaType.OBNEZA_TXN_SIGN_OFFLINE;
                    break;
                case "16":
                    mfaType = Constants.MfaType.OTP_EMAIL;
                    break;
                default:
                    if (!isFinishing()) {
                        Toast.makeText(BaseActivity.this, "Invalid DefaultMfaType " + defaultMfaType + " !!!!!", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
            // Only a server-supplied code is written back, so a later call with no defaultMfa
            // falls back to this result. Unknown codes store OTP.
            getViewBinding().getStore().put("SELECTED_MFA_OPTION", mfaType.name());
        }

        return mfaType;
    }


    /**
     * Loading state and tab bar are reset before any dialog so the error is not shown over a
     * spinner.
     */
    private void showJsError(String js_error_code, String js_errorMsg, View.OnClickListener v) {
        getNavigationController().displayTabbarOnReturnIfApplicable();
        getViewModel().setIsLoading(false);

        // A missing code falls back to the generic SETTINGS_ERROR handling. CUSTOM_ERROR shows the
        // script's own message, and every other code shows the SETTINGS_ERROR message with the
        // given click listener.
        if (js_error_code == null || TextUtils.isEmpty(js_error_code)) {
            handleErrorCode("SETTINGS_ERROR");
        } else if (js_error_code.equals("CUSTOM_ERROR")) {
            errorDialogUtil.displayJSErrorDialog(BaseActivity.this, js_error_code, js_errorMsg);
        } else {
            android.view.View.OnClickListener navigationListener = v;
            // When this rule is on, the caller's listener is replaced and the click only dismisses
            // the settings error.
            if (RuleUtils.isFeatureRuleEnable("hideMultiplePNLoader", networkHelper)) {
                navigationListener = view -> {
                    dismissSettingsError(view);
                };

            }
            errorDialogUtil.displayJSErrorDialog(BaseActivity.this, js_error_code, "SETTINGS_ERROR", navigationListener);
        }
    }

    /**
     * isNRICFlow is set before the dialog appears so later steps in the flow can see it. The retry
     * action restarts identity verification with the same details.
     */
    private void showNricConsentDialog(String cridr, String flowType, String lastName, String dob, ObservableMap<String, ObservableMap<String, String>> contentMap) {
        getViewBinding().getStore().put("isNRICFlow", "true");

        OblavoFvConsentDialog dialog = new OblavoFvConsentDialog(
                this,
                contentMap,
                v -> onTransmitRetryClicked(cridr, flowType, lastName, dob, v),
                v -> onOblavoCancelClicked(cridr, v),
                dialogInterface -> onOblavoCancelDialog(cridr, dialogInterface)
        );

        dialog.show();

    }


    /**
     * The sheet is non-cancelable, so the user must pick extend or cancel. Missing labels fall
     * back to "OK" and "Cancel".
     */
    private void createTimeoutExtensionSheet() {
        getViewModel().fetchContentSection(this.featureFlags,
                        "prelogin", "timeout_100")
                .subscribe(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject timeoutJson) {
                        if (timeoutJson != null) {

                            setWalletBottomSheet(BaseActivity.this, new CitiBottomSheet(BaseActivity.this));

                            String primaryTxt = timeoutJson.optString("Lbl_Ok");
                            String secondaryTxt = timeoutJson.optString("Lbl_Cancel");
                            primaryTxt = StringUtils.isNullOrEmpty(primaryTxt) ? "OK" : primaryTxt;
                            secondaryTxt = StringUtils.isNullOrEmpty(secondaryTxt) ? "Cancel" : secondaryTxt;
                            getDeviceSheet(BaseActivity.this)
                                    .createBottomSheet("ERROR", timeoutJson.optString("timeout_warning_title"),
                                            timeoutJson.optString("timeout_warning_msg"), R.drawable.ic_timeout_warning, primaryTxt, secondaryTxt);
                            // The NPS fragment is removed first so it does not sit over the
                            // timeout warning.
                            if (eventTracker.isEnabled() && navHandler.isReady() && getNavigationController() != null) {
                                getNavigationController().removeNPSFragment();
                            }
                            // Showing on a finishing activity is skipped, but listeners are still
                            // attached to the sheet.
                            if (!isFinishing()) {
                                getDeviceSheet(BaseActivity.this).show();
                            }

                            getDeviceSheet(BaseActivity.this).setPrimaryButtonClickListener(this::extendTimeout);
                            getDeviceSheet(BaseActivity.this).setSecondaryButtonClickListener(this::cancelTimeout);
                            getDeviceSheet(BaseActivity.this).setCancelable(false);
                            // After 500 ms, a pending MFA step is resumed with the stored pending
                            // params if one is still in progress.
                            Observable2.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(IoScheduler.get())
                                    .observeOn(MainThreadScheduler.get())
                                    .subscribe(this::onTimeoutTick);

                        }
                        // Only the first emission is used; the observer disposes itself after it.
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If content loading fails mid-MFA, sign-on result observation is resumed
                        // directly and the in-progress flag is cleared, so the step is not left
                        // waiting on the sheet.
                        if (isMfaInProgress(BaseActivity.this)) {
                            getViewBinding().refresh();
                            getDeviceSheet(BaseActivity.this).dismiss();
                            AutoAuthManager.getInstance(BaseActivity.this, BaseActivity.this.disposables2, getPendingParams(BaseActivity.this),
                                            BaseActivity.this.getViewBinding(), BaseActivity.this.featureFlags,
                                            BaseActivity.this.keyValueStore, BaseActivity.this.analyticsTracker3, BaseActivity.this.gson,
                                            BaseActivity.this.secureStorageManager, BaseActivity.this.navigator, BaseActivity.this.sessionManager, BaseActivity.this.deviceManager)
                                    .observeSignOnResult();

                            setMfaInProgress(BaseActivity.this, false);
                        }
                        dispose();

                    }

                    private void cancelTimeout(View view) {
                        // Navigating with an empty key happens before the sheet is dismissed.
                        navigateTo("");
                        getDeviceSheet(BaseActivity.this).dismiss();
                    }

                    private void extendTimeout(View view) {
                        // A ready binding is refreshed to extend the session; otherwise it is
                        // closed.
                        if (getViewBinding().isReady()) {
                            getViewBinding().refresh();
                        } else {
                            Logger2.debug("Extending prelogin timer");
                            getViewBinding().close();
                        }
                        getDeviceSheet(BaseActivity.this).dismiss();
                    }


                    private void onTimeoutTick(Long aLong) throws Throwable {
                        Logger2.debug("createTimeoutExtensionBS() -- onNext--500");
                        if (isMfaInProgress(BaseActivity.this)) {
                            getViewBinding().refresh();
                            getDeviceSheet(BaseActivity.this).dismiss();
                            processPendingParams(BaseActivity.this, getPendingParams(BaseActivity.this));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });

    }

    private void logoutAdobeSync() throws Throwable {
        AdobeUtils.logoutSyncIdentifier(getApplicationContext(), sessionManager, networkHelper);
    }

    /**
     * Does nothing unless the navigation controller is a DashboardNavigator.
     */
    private void invokeDashboard(View view) {
        if (getNavigationController() instanceof DashboardNavigator) {
            ((DashboardNavigator) getNavigationController()).invokeM63Dashboard();
        }
    }

    /**
     * A same-session re-enrol or a new device skips both sheets. The flag is reset to "false" so
     * the next call runs the normal checks.
     */
    private void checkDeviceEmbargo() {
        String transmit = (String) keyValueStore.retrieveString("TRANSMIT_REENROLL_SAME_SESSION", "false").getValue();
        if (transmit.equalsIgnoreCase("true") || authManager.isNewDevice()) {
            keyValueStore.storeItem("TRANSMIT_REENROLL_SAME_SESSION", "false");
            return;
        }

        if (getViewBinding() != null) {
            StorageSession mw = getViewBinding();
            // Sheets are shown only when the stored profile is a LoginResponse; any other value
            // leaves login waiting on nothing here.
            if (mw.getStore().get("ProfileData") instanceof LoginResponse) {
                LoginResponse adata = (LoginResponse) (mw.getStore().get("ProfileData"));
                if (authManager.isEmbargoActive()) {

                    EmbargoNewDeviceBottomSheet embargoBottomSheet = EmbargoNewDeviceBottomSheet.newInstance();
                    embargoBottomSheet.show(getSupportFragmentManager(), EmbargoNewDeviceBottomSheet.class.getSimpleName());
                    embargoBottomSheet.setEmbargoCallback(new NavigationListener() {

                        @Override
                        public void onNavigate(String navKey) {
                            // Only the "FALLBACK" key continues login; other keys are ignored. The
                            // stored embargoEduShow value lets the next screen know the education
                            // was seen.
                            if ("FALLBACK".equals(navKey)) {
                                mw.getStore().put("embargoEduShow", authManager.getEmbargoEduShown());
                                continueLogin();
                            }
                        }

                        @Override
                        public void onContinue() {
                            // DEVICE_CHANGE_FLOW is set before continuing so the login flow takes
                            // the device-change path.
                            mw.getStore().put("DEVICE_CHANGE_FLOW", Boolean.TRUE);
                            continueLogin();
                        }

                    });

                } else {
                    EduIntroBottomSheetDialog eduIntroBottomSheetDialog = new EduIntroBottomSheetDialog(BaseActivity.this, alertMessages, this,
                            getReEnrolmentGeneric(), adata.isDevicePortingStatus(), RuleUtils.isFeatureRuleEnable("isEduFromHtmlEnabled", getNetworkHelper()), perfLogger, networkHelper);
                    // Non-cancelable so the intro cannot be skipped by back or outside touch.
                    eduIntroBottomSheetDialog.setNonCancelable(true);
                    eduIntroBottomSheetDialog.show();
                }
            }

        }
    }


    private void clearSplash() {
        getNavigationController().clearSplashScreen();
    }

    private void onTransmitRetryClicked(String cridr, String flowType, String lastName, String dob, View v) {
        startIdVerification(cridr, flowType, lastName, dob);
    }


    /**
     * A true argument shows the no-screen-lock heading and plain description. False shows the
     * unsuccessful heading with a four-part spannable message. A null Boolean fails on unboxing.
     */
    private void showTransmitMaintenance(Boolean isScreenLockNotEnabled) {
        ObservableMap<String, String> contMap = alertMessages.get("TransmitMaintenance_900");

        String maintenanceHeading = !isScreenLockNotEnabled ? this.viewModel.getValueOrDefault(contMap, "Lbl_TransmitMaintenance_UnsuccessfulMessage") :  this.viewModel.getValueOrDefault(contMap, "Lbl_TransmitMaintenance_NoScreenLock_Heading");
        SpannableStringBuilder maintenanceText = isScreenLockNotEnabled ? new SpannableStringBuilder(this.viewModel.getValueOrDefault(contMap, "Lbl_TransmitMaintenance_NoScreenLock_Desc")) : TransmitErrorUtils.buildConsentSpannable(BaseActivity.this,
                this.viewModel.getValueOrDefault(contMap,"Lbl_TransmitMaintenance_EOTMessageDesc1" ),
                this.viewModel.getValueOrDefault(contMap,"Lbl_TransmitMaintenance_EOTMessageDesc2" ),
                this.viewModel.getValueOrDefault(contMap,"Lbl_TransmitMaintenance_EOTMessageDesc3" ),
                this.viewModel.getValueOrDefault(contMap,"Lbl_TransmitMaintenance_EOTMessageDesc4" )
        );

        String maintenanceCtaText =  this.viewModel.getValueOrDefault(contMap, "Lbl_TransmitMaintenance_LogOut");

        errorDialogUtil.showTransmitErrorBottomSheet(BaseActivity.this, maintenanceHeading,
                maintenanceText, maintenanceCtaText, this::onRetryClicked);
        // Recorded only after the sheet is requested, so the shown flag reflects an actual display
        // attempt.
        authManager.markShown("FORCE_LOGOUT_SHOWN");
    }

    /**
     * Failures are only logged, so logout or cleanup that calls this keeps going.
     */
    private void deleteStoSessionToken() {

        if (keyValueStore != null) {
            try {
                keyValueStore.deleteItem("accessTokensSTOSession");
            } catch (Exception e) {
                Logger2.error("Exception deleting STO token: " + e);
            }
        }
    }

    /**
     * Loaded on the io scheduler and applied on the main thread, because alertMessages is an
     * observable map bound to UI.
     */
    private void fetchPreloginContent() {

        viewModel.fetchContentObject(featureFlags, "prelogin").subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .subscribe(new DisposableObserver<JSONObject>() {

                    @Override
                    public void onNext(final JSONObject initContent) {
                        try {
                            if (initContent != null) {
                                // Content is replaced, not merged. Values come from the "content"
                                // child when present, otherwise from the whole object.
                                alertMessages.clear();
                                alertMessages.putAll(CommonBaseViewModel.toNestedMap(initContent.has("content") ? initContent.getJSONObject("content") : initContent));
                                // Posting "success" releases observers waiting for content, such
                                // as the screen-lock check.
                                contentSubject.post("success");
                                setSessionExpired(BaseActivity.this, true);
                            }
                            dispose();
                        } catch (Exception ex) {
                            dispose();
                        }
                    }

                    @Override
                    public void onError(final Throwable ex) {
                        dispose();

                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }

                });
    }

    /**
     * The description argument is not used; this always shows the unsuccessful-maintenance
     * variant.
     */
    private void showScreenLockFailure(String tryLaterDesc) {
        showTransmitMaintenance(Boolean.FALSE);
    }


    /**
     * Records the cancel event, then stores the CANCELLED status and the flow id before the JWT is
     * submitted, so the submission carries them.
     */
    private void onOblavoCancelClicked(String cridr, View v) {

        ServicingEventHistoryRequest request = ServicingEventHistoryRequest.createSFVTransmitEventRequest("OBLAVO_CANCEL", "CANCEL", PerfTracker.join("CANCELLED", "SKIP_CONSENT_POPUP"));
        sendServicingEventHistory(request);
        getViewBinding().getStore().put("idVerificationStatus", "CANCELLED");
        getViewBinding().getStore().put("flowId", cridr);
        submitOblavoJwt(viewModel.getOblavoPassedBy(getViewBinding()));

    }

    /**
     * The "mfa" type dismisses the MFA, SMS autofill and push-auth dialogs. One try covers all
     * three, so an exception skips the rest. Other type values do nothing, and a null type throws.
     */
    private void dismissDialogsFor(String type) {
        if (type.equalsIgnoreCase("mfa")) {
            try {
                if (mfaAlertDialog != null) {
                    mfaAlertDialog.dismiss();
                }
                if (autoFillSmsAlertDialog != null) {
                    autoFillSmsAlertDialog.dismiss();
                }
                if (oldDeviceVeldeNorSheet != null) {
                    oldDeviceVeldeNorSheet.dismiss();
                }
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            }
        } else if (type.equalsIgnoreCase("hrt")) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseDialogFragment || fragment instanceof CommonBaseDialogFragment) {
                    // commitAllowingStateLoss lets removal proceed even after the state has been
                    // saved.
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * The description argument is not used; this shows the same content as showScreenLockFailure.
     */
    private void showUnsuccessfulMaintenance(String tryLaterDesc) {
        showTransmitMaintenance(Boolean.FALSE);
    }

    private void onOblavoCancelDialog(String cridr, DialogInterface v) {

        ServicingEventHistoryRequest request = ServicingEventHistoryRequest.createSFVTransmitEventRequest("OBLAVO_CANCEL", "CANCEL", PerfTracker.join("CANCELLED", "SKIP_CONSENT_POPUP"));
        sendServicingEventHistory(request);
        getViewBinding().getStore().put("idVerificationStatus", "CANCELLED");
        getViewBinding().getStore().put("flowId", cridr);
        submitOblavoJwt(viewModel.getOblavoPassedBy(getViewBinding()));

    }

    private void checkReenroll(String reEnroll) {
        checkDeviceEmbargo();
    }

    private void storeMaliciousTime(String time) throws Throwable {
        Logger2.debug("TestL fetch maliciousTime--" + time);
        currentPageName = time;

    }

    /**
     * Shows a blocking warning about an untrusted keyboard. Continue whitelists the current
     * keyboard, and Exit opens the system input-method settings.
     */
    private void showUntrustedKeyboardPopup() {

        getViewModel().fetchContentSection(this.featureFlags,
                        "authentication", "UntrustedKeyboardPopup_200")
                .subscribe(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {

                        // Disposed first so only the first emission builds the sheet.
                        dispose();

                        // An existing sheet is reused, so repeated calls do not stack new sheets.
                        if (getConsentSheet(BaseActivity.this) == null) {
                            setMainBottomSheet(BaseActivity.this, new CitiBottomSheet(BaseActivity.this));
                        }
                        View sheet = getLayoutInflater().inflate(R.layout.untrusted_keyboard_dialog_sheet, null);
                        TextView header = sheet.findViewById(R.id.bottomSheetHeaderText);
                        TextView caption = sheet.findViewById(R.id.txt_send_weblink);
                        String uke_header = null;
                        String uke_caption = null;
                        String uke_save = null;
                        String uke_setting = null;
                        // A null payload shows nothing. An empty object puts missing_message_text
                        // in all four texts.
                        if (jsonObject != null) {
                            uke_header = jsonObject.length() == 0 ?
                                    GlobalConstants.missing_message_text : jsonObject.optString("Txt_UntrustedKeyboardHeader");
                            uke_caption = jsonObject.length() == 0 ?
                                    GlobalConstants.missing_message_text : jsonObject.optString("Txt_ProceedWithCaution");
                            uke_save = jsonObject.length() == 0 ? GlobalConstants.missing_message_text
                                    : jsonObject.optString("Lbl_Continue");
                            uke_setting = jsonObject.length() == 0 ? GlobalConstants.missing_message_text : jsonObject.optString("Lbl_Exit");

                            // An empty header or caption keeps the layout's own text.
                            if (!TextUtils.isEmpty(uke_header)) {
                                header.setText(uke_header);
                                Logger2.error("untrusted keyboard popup content result from untrusted popup" + uke_header);
                            }
                            if (!TextUtils.isEmpty(uke_caption)) {
                                caption.setText(uke_caption);
                            }
                            getConsentSheet(BaseActivity.this).createBottomSheet("ERROR", null, sheet, -1,
                                    uke_save, uke_setting);


                            // Guarded so a sheet that is already visible is not shown again, and
                            // nothing is shown while finishing.
                            if (!isFinishing() &&
                                    !getConsentSheet(BaseActivity.this).isShowing()) {
                                getConsentSheet(BaseActivity.this).show();
                            }
                            getConsentSheet(BaseActivity.this).setCanceledOnTouchOutside(false);
                            getConsentSheet(BaseActivity.this).setCancelable(false);

                            getConsentSheet(BaseActivity.this).setPrimaryButtonClickListener(this::onSaveWhitelist);
                            getConsentSheet(BaseActivity.this).setSecondaryButtonClickListener(this::onOpenInputSettings);

                        }
                    }

                    private void onOpenInputSettings(View v) {
                        refreshSession(BaseActivity.this);
                        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                        // The settings result comes back to this activity with request code 1883.
                        startActivityForResult(intent, 1883);
                    }

                    private void onSaveWhitelist(View v) {
                        keyBoardManager.saveToWhitelist();
                        refreshSession(BaseActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }
}
