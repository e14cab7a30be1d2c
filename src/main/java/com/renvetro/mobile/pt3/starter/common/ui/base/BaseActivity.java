package com.renvetro.mobile.pt3.starter.common.ui.base;

import accessibility.AccessibilityHelper;
import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import app.inject.ComponentInjector;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import app.analytics4.FeatureToggleChecker;
import app.auth.api.AuthSessionState;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import app.common.model.ItemInfo;
import app.config4.ConfigStore;
import app.context2.LoggerSink;
import app.cookie2.ValueHolder;
import app.face.verification.SdkBridge;
import app.identity.IdentityServiceApi;
import app.identity.verify.ErrorDataModel;
import app.identity2.IdentityCache;
import app.imageloader.FeatureFlags;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.login3.LoginNavigationControllerImpl;
import app.mfa.MfaPresenter;
import app.oblavo.AuthResult;
import app.oblavo.OblavoConfig;
import app.oblavo.OblavoRequest;
import app.payment.qr.ErrorDialogHandler;
import app.prelogin.store.FeatureRules;
import app.rallenor.OblavoCallback;
import app.rallenor.OblavoEventReporter;
import app.screenlock.LockScreenController;
import app.security.codes.AutoAuthManager;
import app.servicing.ServicingEventRepository;
import app.session3.LoginSessionService;
import app.telletro.TelletroListener;
import app.view.ContentScreen;
import app2app.auth.App2AppTokenSource;
import auth.api.AuthService;
import auth.api.SessionState;
import auth2.OblaVoConfirmationRequest;
import auth2.ResultCallback;
import com.ralvirio.mobile.domain_common.apprating.view.AppRatingEnhancedDialog;
import android.app.Activity;
import java.io.File;
import android.Manifest;
import rating.AppRatingManager;
import app.analytics4.PreLoginQuaviTroHelper;
import autoauth.api.AutoAuthApi;
import banners.BannerManager;
import callback.NavigationListener;
import callbacks.EligibilityErrorDialogCallback;
import callbacks.SmsListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.agesignals.AgeSignalsException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.apprating.view.AppRatingDailog;
import com.ralvirio.mobile.domain_common.common.Constants.MfaType;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseDialogFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DebitCardDetail;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.CommonRuleHelper;
import com.ralvirio.mobile.domain_common.common.utils.ExecutionTimeUtil;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.weltetec.view.AutoFillSmsAlertDialog;
import com.ralvirio.mobile.domain_common.weltetec.view.HRTFragment;
import com.ralvirio.mobile.domain_common.weltetec.view.MFAAlertDialog;
import com.ralvirio.mobile.domain_common.weltetec.view.OldDeviceVeldeNorBottomSheet;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.ota.util.OTAConstants;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.payment.errorhandler.PaymentCommonErrorHandler;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.renvetro.mobile.pt3.GlobalConstants;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse;
import com.renvetro.mobile.pt3.services.identity.model.AuthRequest;
import com.renvetro.mobile.pt3.services.identity.model.CustomerProfile;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.sfaceverification.view.FaceConsentBottomSheet;
import com.renvetro.mobile.pt3.starter.atmpin.view.ATMPinHomeFragment;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocUploadSubmitSessionRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyBoardManager;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.QRScanAuthenticateFragment;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.autoauthflow.view.AutoAuthFlowFragment;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.AppLevelCordovaWebViewCreator;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.utils.App2AppUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;
import com.renvetro.mobile.pt3.starter.common.utils.WebViewEventNameHolder;
import com.renvetro.mobile.pt3.starter.education.view.fragment.BiometricSkipBottomSheetDialog;
import com.renvetro.mobile.pt3.starter.education.view.fragment.EduIntroBottomSheetDialog;
import com.renvetro.mobile.pt3.starter.education.view.fragment.EduMigrationBottomSheet;
import com.renvetro.mobile.pt3.starter.education.view.fragment.OblavoFvConsentDialog;
import com.renvetro.mobile.pt3.starter.embargo.view.EmbargoNewDeviceBottomSheet;
import common.LiveEvent;
import context.ContextHolder;
import navigation.DashboardNavigator;
import database.DatabaseHelper;
import device.DeviceHelper;
import device.DeviceInfoProvider;
import errorcontent.ErrorContentFeatures;
import events.BusEvent;
import common.SchedulerProvider;
import events.EventBus;
import featureconfig.FeatureConfig;
import features.FeatureHelper;
import features.FeatureSettingsChecker;
import flags.FeatureFlagProvider;
import fragments.BindingFragmentProvider;
import gateway.GatewayClient;
import gateway.GatewayConfig;
import guard.FragmentStateGuard;
import identity.IdentityProvider;
import identity.IdentityService;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import ixtenex.IxteNexManager;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.inject.Inject;
import journey.JourneyTracker;
import keystore.KeyStoreManager;
import listeners.ActivityListener;
import listeners.SessionListener;
import locale.LocaleManager;
import location.LocationProvider;
import login.service.LoginService;
import media.ImageLoader;
import navigation2.DashboardView;
import navigation2.FragmentHost;
import network.RequestTracker;
import notifications.NotificationHelper;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import ota.OtaVersionManager;
import paths.UrlPathProvider;
import prefs.SecurePreferences;
import profile.ProfileRepository;
import push.PushNotificationManager;
import registry.ServiceRegistry;
import rules.ApiClient;
import schedulers.IoScheduler;
import sms.SmsOtpRetriever;
import survey.SurveyManager;
import telemetry.TelemetryClient;
import telletro.selfie.TelletroFlowAndVerification;
import app.session.timeout.SessionTimeoutManager;
import timer.SessionTimer;
import tracking.AnalyticsProvider;
import tracking.EventLogger;
import validation.InputValidator;
import valvolix.ValvoLixProvider;
import valvolix.ValvoLixResult;
import web.CookieService;
import webview.WebViewConfig;
import webview.WebViewHelper;

/**
 * V is the screen's view model type, returned by getViewModel through the subclass's
 * getViewModel8. The listener interfaces it implements are how sheets and dialogs built here call
 * back: onRetry and onDismiss2 restart enrolment, onComplete2 answers the waiting flow with "N",
 * onContinue resumes login and onCancel hides the loader.
 */
public abstract class BaseActivity<V extends BaseViewModel> extends CommonBaseActivity
        implements SecureActionListener, ContinueCancelListener, SmsListener, EligibilityErrorDialogCallback,
        SessionListener, ActivityListener {

    /**
     * Static, so one value is shared by every screen built on this class. onResume clears it and
     * returns before the session-age checks when it is set, and onStop always resets it to false.
     */
    protected static boolean paused;
    @Inject
    ConfigStore localeProvider;

    @Inject
    ApiService2 deviceSecurityHelper;

    @Inject
    FeatureFlags appConfigProvider;

    @Inject
    AnalyticsProvider analyticsTracker;

    @Inject
    CookieService loaderController;


    /**
     * Static time of the last server timer reset, in milliseconds since the epoch. Code 109 sets
     * it together with sessionRefreshTime, and redirectToLogin puts it back to -1.
     */
    private static long lastInteractionTime = -1L;
    /**
     * Static guard read by onScreenCaptured: while it is true no screenshot warning is shown.
     * dismissSheetAndReset clears it when the warning sheet closes.
     */
    private static boolean sBottomSheetShowing = false;
    @Inject
    ServiceRegistry serviceRegistry;
    /**
     * Parameters of the most recent 998 auto-auth notification. They are handed to
     * handleWalletEvent and AutoAuthManager, and the timeout sheet observer reads them through
     * getPendingParams.
     */
    private Map<String, String> pendingMfaParams;
    @Inject
    IdentityProvider identityProvider;
    @Inject
    AutoAuthApi analyticsTracker3;
    private JSONObject contentJson;
    @Inject
    ErrorHandler errorHandler13;
    @Inject
    PaymentErrorHandlerHelper paymentErrorHandlerHelper;
    @Inject
    PreLoginFlashErrorHandler preLoginFlashErrorHandler;

    /**
     * Holds the stored time of the last malicious-app check as read by storeMaliciousTime, in the
     * "dd-MMM-yyyy hh.mm.ss" form that checkMalwareStatus parses, not a page name.
     */
    String currentPageName;
    @Inject
    protected ErrorDialogUtil errorDialogUtil;

    @Inject
    protected
    AppFlowPerfLogger perfLogger;
    @Inject
    IKeyValueStore keyValueStore27;
    @Inject
    IxteNexManager biometricHelper;

    @Inject
    ContextHolder networkStateProvider;
    @Inject
    IdentityServiceApi authManager;
    @Inject
    com.google.firebase.crashlytics.a_2 crashlytics;
    @Inject
    KeyBoardManager keyBoardManager;
    @Inject
    protected ErrorDialogHandler errorContentHolder;
    /**
     * Set through setBottomSheet and cancelled by cancelBottomSheet, which assumes it has been
     * set.
     */
    private CitiBottomSheet bottomSheet;
    @Inject
    DeviceInfoProvider deviceInfoProvider;
    @Inject
    BannerManager bannerManager;
    private String otpToastMessage;
    @Inject
    ProfileRepository profileRepository;
    @Inject
    protected LockScreenController fragmentFactory;
    @Inject
    GatewayClient gatewayClient;
    @Inject
    JourneyTracker journeyTracker;
    @Inject
    LocationProvider locationProvider;
    @Inject
    protected WebViewHelper webViewHelper;
    @Inject
    ValueHolder cacheManager;
	/**
	 * Holds the subscriptions of the bus stream from subscribeToEvents, the silent init, the proxy
	 * NGA fetch and the logout document call.
	 */
	protected CompositeDisposable disposables = new CompositeDisposable();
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
    private ValueHolder valueHolder;
    /**
     * onPrepareUi shows it and onSessionStart hides it; while it is null both skip it.
     */
    private CitiFullScreenLoader fullScreenLoader;
    @Inject
    AccessibilityHelper accessibilityHelper;
    @Inject
    LoginSessionService consentManager;


    /**
     * The full-screen loader dialog that showScreenShotLoader builds over a screenshot and
     * dismissScreenShotLoader closes, not an error dialog.
     */
    private Dialog errorDialog;
    @Inject
    FeatureRules cryptoHelper;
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
    /**
     * Set when a session timeout (106/211) arrives while the app is in the background. A later
     * auto-auth notification (998) then parks its params in AutoAuthManager.extraParams instead
     * of handling them.
     */
    private boolean forceLogoutShown;
    /**
     * Set to true in onResume; the 103 and 106/211 handlers read it to decide whether the app is
     * in front.
     */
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
    /**
     * Handlers use both this field and getViewModel(), which returns the subclass's
     * getViewModel8().
     */
    protected V viewModel;
    /**
     * Holds the content-refresh stream of observeSessionState and the auto-auth start made from
     * the timeout sheet's error path.
     */
    protected CompositeDisposable disposables2 = new CompositeDisposable();
    private boolean isLoggingOut = false;
    /**
     * True while an MFA step is waiting. The timeout sheet's tick and error paths read it through
     * getMfaInProgress, and onMfaDialogCancelled and the error path clear it.
     */
    private boolean mfaInProgress = false;
    /**
     * Set by the 989 and 998 events. Steps such as showMaintenanceWhenReady run at once when it is
     * true and otherwise wait on contentSubject; 998 sets it back to false when a force logout was
     * already shown.
     */
    private boolean contentLoaded = false;
    private HashMap<String, String> extraParams = new HashMap<String, String>();
    /**
     * fetchPreloginContent posts "success" here once prelogin content is in alertMessages.
     * checkScreenLock, checkModalityAndShow, checkModalityAndReenroll, showMaintenanceWhenReady,
     * showFuipSheetWhenReady and observeStatusCheck each add an observer tied to this activity's
     * lifecycle.
     */
    public LiveEvent<String> contentSubject = new LiveEvent<>();
    /**
     * When true, event 140 posts MFA_EXECUTE_COMPLETION instead of opening a sheet, event 149 is
     * ignored and checkScreenLock shows the maintenance sheet at once. onMfaDialogCancelled clears
     * it.
     */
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

    /**
     * Nested content map, section name to key to text, filled from the prelogin content. The
     * education sheets, the biometric-skip dialog, the NRIC consent dialog and
     * showTransmitMaintenance read their texts from it.
     */
    public ObservableMap<String, ObservableMap<String, String>> alertMessages = new ObservableArrayMap<>();

    /**
     * Runs for event 346. With screen lock enabled, the maintenance sheet in its no-screen-lock
     * form is shown now if the MFA sheet is up, or later when contentSubject fires; without screen
     * lock the loader is closed and the handler's SCREEN_LOCK_NOT_ENABLED text is shown through
     * the default branch of showErrorSheet2.
     */
    private void checkScreenLock() {
        if (authManager.isScreenLockEnabled()) {
            if (isMfaSheetShown) {
                showTransmitMaintenance(Boolean.TRUE);
            } else {
                contentSubject.observe(this, this::onMaintenanceRequired);
            }
        } else {
            dismissScreenShotLoader();
            showErrorSheet2(errorHandler13.getTransmitErrorMessage("SCREEN_LOCK_NOT_ENABLED"));
        }
    }

    private static void onClearCacheError(Throwable throwable) throws Throwable {
        Logger2.error("error in clearCache");
    }

    /**
     * Turns the server's defaultMfa code into an MfaType and stores its name under
     * SELECTED_MFA_OPTION, so a later call without defaultMfa reuses the last choice. For example
     * "16" gives OTP_EMAIL, "2" and "10" keep OTP, and an unknown "99" shows a toast and also
     * keeps OTP.
     */
    private MfaType resolveMfaType(Map<String, String> params) {

        String defaultMfaType = params.get("defaultMfa");
        Logger2.debug("DefaultMfaType is " + defaultMfaType);
        MfaType mfaType;
        if (defaultMfaType == null) {
            // With no SELECTED_MFA_OPTION entry, String.valueOf turns null into the text "null"
            // and MfaType.valueOf throws IllegalArgumentException; handleMfaEvent catches it
            // around showAlertDialog.
            String selectedMfa = String.valueOf(getViewBinding().getStore().get("SELECTED_MFA_OPTION"));
            Logger2.error("DefaultMfaType is null, selectedMfa is " + selectedMfa);
            mfaType = MfaType.valueOf(selectedMfa);
        } else {
            mfaType = MfaType.OTP;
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
                    boolean dpOnline = authManager.isDpEnrolled() || isDpEnrolledInDevice(params);
                    // The SMSAvailable comparison ignores case, so "True" and "TRUE" both count,
                    // while a key that is absent counts as no SMS.
                    boolean smsAvailable = params.containsKey("SMSAvailable")
                            && String.valueOf(params.get("SMSAvailable")).equalsIgnoreCase("TRUE");
                    if (dpOnline) {
                        mfaType = smsAvailable ? MfaType.OBNEZA : MfaType.OBNEZA_NO_SMS;
                    } else {
                        mfaType = smsAvailable ? MfaType.OBNEZA_OFFLINE : MfaType.OBNEZA_OFFLINE_NO_SMS;
                    }
                    break;

                case "6":
                    // Uses the same device test as case "15": enrolled on the identity service or
                    // isDpEnrolledInDevice true gives the online signing type, anything else the
                    // offline one.
                    mfaType = (authManager.isDpEnrolled() || isDpEnrolledInDevice(params)) ? MfaType.OBNEZA_TXN_SIGN : MfaType.OBNEZA_TXN_SIGN_OFFLINE;
                    break;
                case "16":
                    mfaType = MfaType.OTP_EMAIL;
                    break;
                default:
                    // The toast is skipped while the activity is finishing, and mfaType stays OTP
                    // either way.
                    if (!isFinishing()) {
                        Toast.makeText(BaseActivity.this, "Invalid DefaultMfaType " + defaultMfaType + " !!!!!", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
            // Reached only when defaultMfa was given, so a type read back from the store is not
            // written again.
            getViewBinding().getStore().put("SELECTED_MFA_OPTION", mfaType.name());
        }

        return mfaType;
    }


    /**
     * Shows a web-layer error after hiding the loader and restoring the tab bar. A null or empty
     * code opens the SETTINGS_ERROR sheet, CUSTOM_ERROR shows js_errorMsg as the text, and any
     * other code opens the code's dialog with SETTINGS_ERROR as the fallback key.
     */
    private void showJsError(String js_error_code, String js_errorMsg, View.OnClickListener v) {
        getNavigationController().displayTabbarOnReturnIfApplicable();
        getViewModel().setIsLoading(false);

        if (js_error_code == null || TextUtils.isEmpty(js_error_code)) {
            showErrorSheet2("SETTINGS_ERROR");
        } else if (js_error_code.equals("CUSTOM_ERROR")) {
            errorDialogUtil.displayJSErrorDialog(BaseActivity.this, js_error_code, js_errorMsg);
        } else {
            android.view.View.OnClickListener navigationListener = v;
            // Under the hideMultiplePNLoader rule the caller's listener is replaced by one that
            // only dismisses the error dialog.
            if (RuleUtils.isFeatureRuleEnable("hideMultiplePNLoader", networkHelper)) {
                navigationListener = view -> {
                    dismissSettingsError(view);
                };

            }
            errorDialogUtil.displayJSErrorDialog(BaseActivity.this, js_error_code, "SETTINGS_ERROR", navigationListener);
        }
    }

    /**
     * Marks the session as an NRIC flow before the dialog opens. Retry passes the four strings on
     * to startIdVerification in the same order, and both the cancel button and cancelling the
     * dialog record a cancel event and end the verification as CANCELLED.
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
     * Fetches the prelogin timeout_100 texts and shows the non-cancellable session-timeout sheet.
     * Its primary button extends the session and its secondary button logs out through
     * navigateTo(""). Each DisposableObserver disposes itself after its first signal, so the fetch
     * acts once.
     */
    private void createTimeoutExtensionSheet() {
        getViewModel().fetchContentSection(this.featureFlags,
                        "prelogin", "timeout_100")
                .subscribe(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject timeoutJson) {
                        if (timeoutJson != null) {

                            // A new sheet is stored in deviceSheet every time; getDeviceSheet
                            // reads it, and the 998 and 106/211 handlers and onStart dismiss it
                            // when the session state changes.
                            setWalletBottomSheet(BaseActivity.this, new CitiBottomSheet(BaseActivity.this));

                            String primaryTxt = timeoutJson.optString("Lbl_Ok");
                            String secondaryTxt = timeoutJson.optString("Lbl_Cancel");
                            // Labels absent from the content fall back to "OK" and "Cancel".
                            primaryTxt = StringUtils.isNullOrEmpty(primaryTxt) ? "OK" : primaryTxt;
                            secondaryTxt = StringUtils.isNullOrEmpty(secondaryTxt) ? "Cancel" : secondaryTxt;
                            getDeviceSheet(BaseActivity.this)
                                    .createBottomSheet("ERROR", timeoutJson.optString("timeout_warning_title"),
                                            timeoutJson.optString("timeout_warning_msg"), R.drawable.ic_timeout_warning, primaryTxt, secondaryTxt);
                            // The NPS fragment is removed only when the event tracker is enabled,
                            // the navigator is ready and a navigation controller exists, so the
                            // sheet is not shown over it.
                            if (eventTracker.isEnabled() && navigator.isReady() && getNavigationController() != null) {
                                getNavigationController().removeNPSFragment();
                            }
                            if (!isFinishing()) {
                                getDeviceSheet(BaseActivity.this).show();
                            }

                            // The listeners are set after show() and act on the same deviceSheet
                            // instance.
                            getDeviceSheet(BaseActivity.this).setPrimaryButtonClickListener(this::extendTimeout);
                            getDeviceSheet(BaseActivity.this).setSecondaryButtonClickListener(this::cancelTimeout);
                            getDeviceSheet(BaseActivity.this).setCancelable(false);
                            // Half a second after the sheet opens, onTimeoutTick runs on the main
                            // thread and hands a waiting MFA auto-auth back to handleWalletEvent.
                            Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(IoScheduler.get())
                                    .observeOn(SchedulerProvider.mainThread())
                                    .subscribe(this::onTimeoutTick);

                        }
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the content fetch fails during an MFA step, the timer is refreshed,
                        // the sheet closed and auto-auth started directly with the pending params,
                        // and mfaInProgress is cleared so the step does not start twice.
                        if (getMfaInProgress(BaseActivity.this)) {
                            getViewBinding().refresh();
                            getDeviceSheet(BaseActivity.this).dismiss();
                            AutoAuthManager.getInstance(BaseActivity.this, BaseActivity.this.disposables2, getPendingParams(BaseActivity.this),
                                            BaseActivity.this.getViewBinding(), BaseActivity.this.featureFlags,
                                            BaseActivity.this.keyValueStore, BaseActivity.this.analyticsTracker3, BaseActivity.this.gson,
                                            BaseActivity.this.secureStorageManager, BaseActivity.this.navigator, BaseActivity.this.sessionManager, BaseActivity.this.deviceManager)
                                    .start();

                            setMfaInProgress(BaseActivity.this, false);
                        }
                        dispose();

                    }

                    // Logs out through navigateTo("") before closing the sheet.
                    private void cancelTimeout(View view) {
                        navigateTo("");
                        getDeviceSheet(BaseActivity.this).dismiss();
                    }

                    // A ready session is refreshed; otherwise close() is called on the session,
                    // which the log line describes as extending the prelogin timer.
                    private void extendTimeout(View view) {
                        if (getViewBinding().isReady()) {
                            getViewBinding().refresh();
                        } else {
                            Logger2.debug("Extending prelogin timer");
                            getViewBinding().close();
                        }
                        getDeviceSheet(BaseActivity.this).dismiss();
                    }


                    // Runs once, 500 ms after the sheet shows. If MFA is in progress it refreshes
                    // the timer, closes the sheet and resumes the pending auto-auth parameters.
                    private void onTimeoutTick(Long aLong) throws Throwable {
                        Logger2.debug("createTimeoutExtensionBS() -- onNext--500");
                        if (getMfaInProgress(BaseActivity.this)) {
                            getViewBinding().refresh();
                            getDeviceSheet(BaseActivity.this).dismiss();
                            invokeHandleWalletEvent(BaseActivity.this, getPendingParams(BaseActivity.this));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });

    }

    /**
     * Used as the doOnComplete step of getObservableState, once the session document call
     * completes.
     */
    private void logoutAdobeSync() throws Throwable {
        AdobeUtils.logoutSyncIdentifier(getApplicationContext(), sessionManager, networkHelper);
    }

    /**
     * Listener for the JS error dialog: opens the dashboard only when the controller is a
     * DashboardNavigator.
     */
    private void invokeDashboard(View view) {
        if (getNavigationController() instanceof DashboardNavigator) {
            ((DashboardNavigator) getNavigationController()).invokeM63Dashboard();
        }
    }

    /**
     * Decides what follows a login on a device that may need re-enrolment. A re-enrolment already
     * done in this session, or a new device, only resets the flag. Otherwise, with profile data in
     * the store, an active embargo shows the embargo sheet, and with no embargo the education
     * intro sheet shows.
     */
    private void checkDeviceEmbargo() {
        // blockingGet holds the calling thread until the store answers; the default "false" covers
        // an absent key.
        String transmit = (String) keyValueStore.retrieveString("TRANSMIT_REENROLL_SAME_SESSION", "false").blockingGet();
        // The same-session flag is used once: it is written back to "false" before returning.
        if (transmit.equalsIgnoreCase("true") || authManager.isNewDevice()) {
            keyValueStore.storeItem("TRANSMIT_REENROLL_SAME_SESSION", "false");
            return;
        }

        if (getViewBinding() != null) {
            StorageSession mw = getViewBinding();
            // Profile data of any other type, or none, means neither sheet is shown.
            if (mw.getStore().get("ProfileData") instanceof LoginResponse) {
                LoginResponse adata = (LoginResponse) (mw.getStore().get("ProfileData"));
                if (authManager.isEmbargoActive()) {

                    EmbargoNewDeviceBottomSheet embargoBottomSheet = EmbargoNewDeviceBottomSheet.newInstance();
                    embargoBottomSheet.show(getSupportFragmentManager(), EmbargoNewDeviceBottomSheet.class.getSimpleName());
                    embargoBottomSheet.setEmbargoCallback(new NavigationListener() {

                        @Override
                        public void onNavigate(String navKey) {
                            if ("FALLBACK".equals(navKey)) {
                                // FALLBACK stores whether the embargo education was already shown,
                                // then login continues.
                                mw.getStore().put("embargoEduShow", authManager.getEmbargoEduShown());
                                proceedWithLogin();
                            }
                        }

                        @Override
                        public void onContinue() {
                            // Continue marks the login as a device-change flow before login
                            // continues.
                            mw.getStore().put("DEVICE_CHANGE_FLOW", Boolean.TRUE);
                            proceedWithLogin();
                        }

                    });

                } else {
                    // This activity is passed as the sheet's listener, so its choices come back
                    // through onRetry, onDismiss2 and onComplete2.
                    EduIntroBottomSheetDialog eduIntroBottomSheetDialog = new EduIntroBottomSheetDialog(BaseActivity.this, alertMessages, this,
                            getReenrolmentStatus(), adata.isDevicePortingStatus(), RuleUtils.isFeatureRuleEnable("isEduFromHtmlEnabled", getNetworkHelper()), perfLogger, networkHelper);
                    eduIntroBottomSheetDialog.setNonCancelable(true);
                    eduIntroBottomSheetDialog.show();
                }
            }

        }
    }


    public void clearSplash() {
        getNavigationController().clearSplashScreen();
    }

    /**
     * Retry on the NRIC consent dialog; the view argument is not needed.
     */
    private void onTransmitRetryClicked(String cridr, String flowType, String lastName, String dob, View v) {
        startIdVerification(cridr, flowType, lastName, dob);
    }


    /**
     * TRUE shows the no-screen-lock heading and plain description; FALSE shows the unsuccessful
     * heading with the four-part consent text. In both forms the single button logs out through
     * onRetryClicked.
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
        // The shown state is recorded under FORCE_LOGOUT_SHOWN once the sheet is built.
        authManager.markShown("FORCE_LOGOUT_SHOWN");
    }

    /**
     * Failures are only logged, so a logout teardown that calls this keeps going.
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
     * Loads the prelogin content into alertMessages and tells waiting steps through
     * contentSubject. Errors and parsing failures only dispose the observer, so nothing waiting on
     * contentSubject runs.
     */
    private void fetchPreloginContent() {

        viewModel.fetchContentObject(featureFlags, "prelogin").subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .subscribe(new DisposableObserver<JSONObject>() {

                    @Override
                    public void onNext(final JSONObject initContent) {
                        try {
                            if (initContent != null) {
                                // Clearing before putAll replaces the old content instead of
                                // merging it; a payload with a "content" object uses that object,
                                // otherwise the whole payload.
                                alertMessages.clear();
                                alertMessages.putAll(CommonBaseViewModel.toNestedMap(initContent.has("content") ? initContent.getJSONObject("content") : initContent));
                                contentSubject.post("success");
                                // sessionExpired is set once the content has arrived.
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
     * contentSubject observer for checkModalityAndShow: shows the unsuccessful form of the
     * maintenance sheet.
     */
    private void showScreenLockFailure(String tryLaterDesc) {
        showTransmitMaintenance(Boolean.FALSE);
    }


    /**
     * Records a cancel event, marks the verification CANCELLED with cridr as flowId and resumes
     * the flow that started it through submitOblavoJwt.
     */
    private void onOblavoCancelClicked(String cridr, View v) {

        ServicingEventHistoryRequest request = ServicingEventHistoryRequest.createSFVTransmitEventRequest("OBLAVO_CANCEL", "CANCEL", PerfTracker.join("CANCELLED", "SKIP_CONSENT_POPUP"));
        sendServicingEventHistory(request);
        getViewBinding().getStore().put("idVerificationStatus", "CANCELLED");
        getViewBinding().getStore().put("flowId", cridr);
        submitOblavoJwt(viewModel.getOblavoPassedBy(getViewBinding()));

    }

    /**
     * "mfa" closes the MFA, SMS-autofill and old-device sheets, logging any error; "hrt" removes
     * every BaseDialogFragment and CommonBaseDialogFragment from the fragment manager. Other types
     * do nothing.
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
                    // commitAllowingStateLoss lets the removal go through after the state was
                    // saved, where commit would throw.
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * contentSubject observer for showMaintenanceWhenReady: shows the unsuccessful form of the
     * maintenance sheet.
     */
    private void showUnsuccessfulMaintenance(String tryLaterDesc) {
        showTransmitMaintenance(Boolean.FALSE);
    }

    /**
     * The dialog's cancel listener does the same as the cancel button in onOblavoCancelClicked.
     */
    private void onOblavoCancelDialog(String cridr, DialogInterface v) {

        ServicingEventHistoryRequest request = ServicingEventHistoryRequest.createSFVTransmitEventRequest("OBLAVO_CANCEL", "CANCEL", PerfTracker.join("CANCELLED", "SKIP_CONSENT_POPUP"));
        sendServicingEventHistory(request);
        getViewBinding().getStore().put("idVerificationStatus", "CANCELLED");
        getViewBinding().getStore().put("flowId", cridr);
        submitOblavoJwt(viewModel.getOblavoPassedBy(getViewBinding()));

    }

    /**
     * contentSubject observer for checkModalityAndReenroll: runs the embargo check once content
     * arrives.
     */
    private void checkReenroll(String reEnroll) {
        checkDeviceEmbargo();
    }

    /**
     * Subscriber for the stored maliciousTime value; checkMalwareStatus parses what it stores.
     */
    private void storeMaliciousTime(String time) throws Throwable {
        Logger2.debug("TestL fetch maliciousTime--" + time);
        currentPageName = time;

    }

    /**
     * Shows the untrusted-keyboard warning with the authentication UntrustedKeyboardPopup_200
     * texts. Continue whitelists the keyboard and restarts the session timer; Exit restarts the
     * timer and opens the input-method settings with request code 1883.
     */
    private void showUntrustedKeyboardPopup() {

        getViewModel().fetchContentSection(this.featureFlags,
                        "authentication", "UntrustedKeyboardPopup_200")
                .subscribe(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {

                        // Disposed first, so only the first content emission builds the sheet.
                        dispose();

                        // An existing consentSheet is reused; setMainBottomSheet stores a new one
                        // only when none exists.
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
                        if (jsonObject != null) {
                            // An empty JSON object fills all four texts with the missing-message
                            // placeholder; a non-empty one reads each key, which may give empty
                            // strings.
                            uke_header = jsonObject.length() == 0 ?
                                    GlobalConstants.missing_message_text : jsonObject.optString("Txt_UntrustedKeyboardHeader");
                            uke_caption = jsonObject.length() == 0 ?
                                    GlobalConstants.missing_message_text : jsonObject.optString("Txt_ProceedWithCaution");
                            uke_save = jsonObject.length() == 0 ? GlobalConstants.missing_message_text
                                    : jsonObject.optString("Lbl_Continue");
                            uke_setting = jsonObject.length() == 0 ? GlobalConstants.missing_message_text : jsonObject.optString("Lbl_Exit");

                            // The layout's own header and caption stay when the content gives
                            // empty text.
                            if (!TextUtils.isEmpty(uke_header)) {
                                header.setText(uke_header);
                                Logger2.error("untrusted keyboard popup content result from untrusted popup" + uke_header);
                            }
                            if (!TextUtils.isEmpty(uke_caption)) {
                                caption.setText(uke_caption);
                            }
                            getConsentSheet(BaseActivity.this).createBottomSheet("ERROR", null, sheet, -1,
                                    uke_save, uke_setting);


                            // Shows only while the activity is alive and the sheet is not already
                            // on screen, and the sheet cannot be dismissed by touch or back.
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

    /**
     * Static; displayScreenShotWarningPopUp sets it when the warning is built.
     */
    private static boolean screenShotWarningShown;
    /**
     * The authentication content cached by handleAuthenticationCallback on its first fetch; later
     * calls use it without fetching again.
     */
    private JSONObject cachedAuthResponse;
    private CitiBottomSheet consentSheet;
    @Inject
    App2AppTokenSource authService;
    @Inject
    AuthService enrollmentHelper;
    @Inject
    OblavoCallback oblavoCallback;
    /**
     * The running pinning interval subscription. schedulePinningCheck disposes it before starting
     * a new one, and event 123767 stops it.
     */
    private io.reactivex.rxjava3.disposables.Disposable disposable;
    /**
     * The callback taken from the last session event's data. deliverResult and notifyCallback give
     * it a "Y" or "N" answer and then set it to null.
     */
    private ResultCallback<String> continueCallback;
    @Inject
    SdkBridge app2AppHandler;
    @Inject
    EventLogger eventLogger;
    /**
     * Set when event 103 arrives while the app is not in front. onStart then shows the timeout
     * sheet and clears it, and while it is set a 998 event returns without handling.
     */
    private boolean pendingRedirect;
    /**
     * Points at the same sheet as mfaBottomSheet once showMfaConsent runs.
     */
    private CitiBottomSheet threatSheet;
    /**
     * The force-logout sheet of showForceLogoutSheet, read and replaced through getTokenSheet and
     * setTokenSheet.
     */
    private CitiBottomSheet tokenSheet;
    /**
     * The session-timeout sheet; setWalletBottomSheet writes it and getDeviceSheet reads it.
     */
    private CitiBottomSheet deviceSheet;
    /**
     * Set to true by fetchPreloginContent through setSessionExpired.
     */
    private boolean sessionExpired = false;

    /**
     * Opens the ATM PIN sheet, whose outcome comes back through exitAtmPinFlow or
     * completeAtmPinFlow.
     */
    private void showAtmPinDialog() {
        ATMPinHomeFragment sheet = ATMPinHomeFragment.newInstance();
        sheet.show(getSupportFragmentManager(), ATMPinHomeFragment.class.getSimpleName());
    }

    /** Before sign-on, the ATM PIN flow was left (cancelled / no card): back to the login screen. */
    public void exitAtmPinFlow() {
        openLoginFragment();
    }

    /** Before sign-on, the ATM PIN was verified: the login goes on. */
    public void completeAtmPinFlow() {
        proceedWithLogin();
    }

    /**
     * contentSubject observer for event 349: runs the embargo check once content arrives.
     */
    private void onStatusCheckDone(String status) {
        checkDeviceEmbargo();
    }

    private static void ignoreError(Throwable error) throws Throwable {
    }

    /**
     * True only on a FragmentHost controller and when the login session service reports a Touch ID
     * state change.
     */
    private boolean isEnrollmentRequired() {
        if (getNavigationController() instanceof FragmentHost) {
            return consentManager.isTouchIdStateChanged();
        }
        return false;
    }

    private void onFuipRequested(String status) {
        showFuipSheet();
    }

    /**
     * The maintenance sheet's button: logs out through navigateTo("").
     */
    private void onRetryClicked(View v) {
        navigateTo("");
    }

    /**
     * A non-cancellable sheet with the message and a single close button. On a FragmentHost
     * controller the "onboarding" flow goes back to login and any other flow logs out; elsewhere
     * the control flow resumes.
     */
    private void showErrorSheet(String message, String flow) {
        CitiBottomSheet sheet = new CitiBottomSheet(this);
        sheet.createBottomSheet("ERROR", "", message, 2131231983, null, "close");
        sheet.setSecondaryButtonClickListener(view -> onErrorSheetClosed(sheet, flow, view));
        sheet.setCancelable(false);
        sheet.show();
    }

    /**
     * Chooses the ticket for a transmit notification. A terminated session always uses ticketId;
     * otherwise the ticket is used only when the alert code is a VeldeNor type and its rule is on,
     * for example alertCode "X" needs rule isTransmitPNXEnabled. Any other case, or any exception
     * such as a null map, yields "".
     */
    private String getTicketIdForAlert(Map<String, String> oblaVoData) {
        try {
            String alertCode = oblaVoData.get("alertCode");
            if ("Y".equals(oblaVoData.get("IS_TERMINATED_SESSION"))) {
                return oblaVoData.get("ticketId");
            }
            if (TransmitErrorUtils.isVeldeNorType(alertCode)
                    && RuleUtils.isFeatureRuleEnable(String.format("isTransmitPN%sEnabled", alertCode), getNetworkHelper())) {
                return oblaVoData.get("ticketId");
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return "";
    }

    private static void logSuccessfulLogout() throws Throwable {
        Logger2.debug("success in mIdentityService logout");
    }

    /**
     * Close or primary on the embargo sheet of showTransmitError: closes it and answers the
     * callback with TRUE.
     */
    private static void dismissAndContinue(CitiBottomSheet sheet, ResultCallback callback, View view) {
        sheet.dismiss();
        callback.accept(Boolean.TRUE);
    }

    private static void logLogoutError(Throwable error) throws Throwable {
        Logger2.error("error in mIdentityService logout");
    }

    /**
     * Close on the EOT sheet of showTransmitError: closes it and answers the callback with TRUE.
     */
    private static void dismissAndProceed(CitiBottomSheet sheet, ResultCallback callback, View view) {
        sheet.dismiss();
        callback.accept(Boolean.TRUE);
    }

    /**
     * Static accessors such as this one let the anonymous observers in this class reach private
     * fields of the activity passed in.
     */
    static Map getPendingParams(BaseActivity activity) {
        return activity.pendingMfaParams;
    }

    /**
     * onErrorComplete turns a failed clear into completion, so the success log runs whether or not
     * the clear worked.
     */
    private void clearAllData() throws Throwable {
        authManager.clearAll()
                .ignoreElement()
                .onErrorComplete()
                .subscribe(() -> logSuccessfulLogout(), error -> logLogoutError(error));
    }

    /**
     * Sends the card-activation data to the web layer under angular:CARDACTIVATION, only on a
     * DashboardNavigator.
     */
    private void sendCardActivationToWeb(JSONObject cardActivation) {
        if (getNavigationController() instanceof DashboardNavigator) {
            ((DashboardNavigator) getNavigationController()).notifyCordova3("angular:CARDACTIVATION", cardActivation);
        }
    }

    static ResultCallback getMigrationCallback(BaseActivity activity) {
        return activity.continueCallback;
    }

    /** Reports a re-enrollment outcome the way startMigration does: the re-enroll end sheet. */
    static void notifyReenrollResult(BaseActivity activity, ResultCallback callback) {
        activity.showReenrollEndSheet(callback);
    }

    /**
     * Builds the MFA-deny sheet from the MFA_Deny_100 texts, with a clickable phone part built by
     * buildTransmitErrorText. Only when notifyOnClose is true does closing post event 225.
     */
    private void showMfaDenySheet(CitiBottomSheet sheet, JSONObject content, boolean notifyOnClose) {
        View view = getLayoutInflater().inflate(2131558804, null);
        Typeface typeface = ResourcesCompat.getFont(sheet.getContext(), 2131296275);
        TextView descriptionView = (TextView) view.findViewById(2131363048);
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionView.setText(buildTransmitErrorText(typeface, content.optString("Txt_CMAMTDenyDesc1"),
                content.optString("Txt_CMAMTDenyDesc2"), content.optString("Txt_CMAMTDenyDesc3"),
                content.optString("Txt_CMAMTDenyDesc4")));
        sheet.createBottomSheet("ERROR", content.optString("Hdr_CMAMTDeny"), view, 2131231983, "",
                content.optString("Lbl_close"));
        sheet.setSecondaryButtonClickListener(v -> onMfaDenyClosed(notifyOnClose, sheet, v));
        sheet.setCancelable(false);
        sheet.show();
    }

    /**
     * Success path of pushTokenAndAuthenticate in startMigration: shows the re-enrolment end sheet
     * with the waiting callback.
     */
    private void onMigrationRetry() throws Throwable {
        showReenrollEndSheet(continueCallback);
    }

    /**
     * Sends the card activation as an ODYSSEY_NTB_CARDACTIVATION link-out, only on a
     * DashboardNavigator.
     */
    private void sendOdysseyCardActivation(JSONObject cardActivation) {
        if (getNavigationController() instanceof DashboardNavigator) {
            getNavigationController()
                    .flashWeakOdysseyLinkOut(
                            "ODYSSEY_NTB_CARDACTIVATION", cardActivation);
        }
    }

    static boolean getMfaInProgress(BaseActivity activity) {
        return activity.mfaInProgress;
    }

    /**
     * Non-cancellable embargo sheet: the primary button opens the dialer and the secondary button
     * only closes it.
     */
    private void showEmbargoSheet(CitiBottomSheet sheet, JSONObject content) {
        sheet.setCancelable(false);
        sheet.createBottomSheet("ERROR", content.optString("Txt_Embargo_100_Desc1"), "", 2131231983,
                content.optString("Hdr_Embargo_100"), content.optString("Lbl_close"));
        sheet.setPrimaryButtonClickListener(view -> onCallClicked(sheet, view));
        sheet.setSecondaryButtonClickListener(view -> dismissSheet(sheet, view));
        sheet.show();
    }

    private static void onPushTokenError(Throwable error) throws Throwable {
        Logger2.error("error in pushTokenAndAuthenticate");
    }

    private void sendReceiver(OblavoRequest request, AuthResult result) {
        OblavoEventReporter.handleResult(request, result, authManager);
    }

    /**
     * Copies the whole window's drawing cache into a drawable for the loader's background. Any
     * Throwable is logged and null is returned, and showScreenShotLoader then keeps the plain
     * background.
     */
    private Drawable takeScreenshot() {
        BitmapDrawable drawable;
        try {
            View rootView = getWindow().getDecorView().getRootView();
            // The cache is switched on just long enough to read it and switched off once the
            // bitmap is made.
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            drawable = new BitmapDrawable(getResources(), bitmap);
        } catch (Throwable e) {
            Logger2.error("Error in taking screen shot" + e.getMessage());
            drawable = null;
        }
        return drawable;
    }

    static CitiBottomSheet getTokenSheet(BaseActivity activity) {
        return activity.tokenSheet;
    }

    /**
     * Requests the Play review flow; only a successful request launches it, and both outcomes are
     * logged.
     */
    private void requestAppReview() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onReviewFlowRequested(reviewManager, task));
    }

    /**
     * Parses the same "dd-MMM-yyyy hh.mm.ss" form that formatDate writes; a string that does not
     * parse gives null.
     */
    private Date parseTimestamp(String timestamp) {
        String dd_MMM_yyyy_hh_mm_ss = "dd-MMM-yyyy hh.mm.ss";
        DateFormat df2 = new SimpleDateFormat(dd_MMM_yyyy_hh_mm_ss);
        Date date = null;

        try {
            date = df2.parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Handles the view model's message event. With "Y" migration follows the identity service's
     * eligibility; with anything else it depends on the modality map holding the NONE key. A
     * needed migration shows the end sheet directly for "Y" or an unenrolled user, and otherwise
     * pushes the token first. For example "N" with NONE present and enrolment done calls
     * pushTokenAndAuthenticate, and on success the end sheet shows; with NONE absent the callback
     * receives "N" at once.
     */
    private void startMigration(String enrollmentRequired) {
        boolean migrationNeeded = "Y".equals(enrollmentRequired)
                ? authManager.isMigrationEligible()
                : authManager.getModality().containsKey(Modality.NONE.getJwtName());
        if (migrationNeeded) {
            if ("Y".equals(enrollmentRequired) || !authManager.isEnrolled()) {
                showReenrollEndSheet(continueCallback);
            } else {
                viewModel.getCompositeDisposable()
                        .add(enrollmentHelper.pushTokenAndAuthenticate().subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                                .subscribe(() -> onMigrationRetry(),
                                        error -> onPushTokenError(error)));
            }
        } else {
            deliverResult(continueCallback, enrollmentRequired);
        }
        // The device flag and the STORAGE_KEY_MIGRATED value follow the same decision:
        // "migrationStarted" when needed, "migrationEnd" otherwise.
        setDeviceFlag(migrationNeeded);
        keyValueStore.storeItem("STORAGE_KEY_MIGRATED", migrationNeeded ? "migrationStarted" : "migrationEnd")
                .subscribe();
    }

    /**
     * Listener of subscribeToSignalEvents: code 150 records the network as down and 152 as up;
     * other codes change nothing.
     */
    private void onNetworkStatusEvent(BusEvent event) throws Throwable {
        if (event.getCode() == 150) {
            getCacheStore().getAppCache().setItem("NETWORK_STATUS", Boolean.FALSE);
        } else if (event.getCode() == 152) {
            getCacheStore().getAppCache().setItem("NETWORK_STATUS", Boolean.TRUE);
        }
    }

    /**
     * Logs out of the identity service and then goes to showMessage with the same page whether
     * logout succeeds or fails. The local CompositeDisposable is disposed by the result handler.
     */
    private void performLogout(String message) {
        try {
            CompositeDisposable cd = new CompositeDisposable();

            cd.add(authManager.logout()
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(response -> onLogoutSuccess(message, cd, response),
                            error -> onLogoutFailure(message, cd, error)));
        } catch (Exception e) {
            showMessage(null, message);
        }
    }

    static CitiBottomSheet getThreatSheet(BaseActivity activity) {
        return activity.threatSheet;
    }

    /**
     * Observer of the view model's cancel event: shows the biometric-skip dialog only for TRUE,
     * with a ReenrollDialogListener as its listener.
     */
    private void showBiometricSkipDialog(Boolean showDialog) {
        if (showDialog) {
            BiometricSkipBottomSheetDialog dialog = new BiometricSkipBottomSheetDialog
                    (this, alertMessages.get("Biometricskip_200"), new ReenrollDialogListener(this));
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Logout result handler for performLogout; the Boolean result is not read.
     */
    private void onLogoutSuccess(String message, CompositeDisposable cd, Boolean unused) throws Throwable {
        showMessage(null, message);
        Logger2.debug("TRANSMIT_LOGOUT", "logout successful");
        cd.dispose();
    }

    /**
     * Turns off the session's autoAuthEnhancement flag. If needContinueCMT was "Y" it becomes "N"
     * and event 897 tells listeners that no transaction continues. A missing cache store or
     * session cache skips everything.
     */
    private void resetAutoAuthFlags() {
        if (getCacheStore() == null || getCacheStore().getSessionCache() == null) return;
        getCacheStore().getSessionCache().setItem("autoAuthEnhancement", "N");
        Object needContinueCMT = getCacheStore().getSessionCache().getItem("needContinueCMT");
        if (needContinueCMT instanceof String && TextUtils.equals("Y", (CharSequence) needContinueCMT)) {
            getCacheStore().getSessionCache().setItem("needContinueCMT", "N");
            EventBus.getInstance().post(new BusEvent("auto_auth_enhance_no_transaction", 897));
        }
    }

    static JSONObject getServerConfig(BaseActivity activity) {
        return activity.cachedAuthResponse;
    }

    /**
     * Shows the server-error sheet unless one is already on screen. errorCode must not be null,
     * since a switch on a null String throws. Each text is read under the code's own key with the
     * 200 key given as the fallback. For example "CP002" reads Txt_ServerError_202_Desc1 and shows
     * "CP002-" followed by it, while an empty code shows the description alone.
     */
    private void showServerErrorSheet(JSONObject content, String errorCode) {
        if (errorBottomSheet == null || !errorBottomSheet.isShowing()) {
            errorBottomSheet = new CitiBottomSheet(this);
            View view = getLayoutInflater().inflate(2131558805, null);
            Typeface typeface = ResourcesCompat.getFont(errorBottomSheet.getContext(), 2131296275);
            TextView descriptionView = (TextView) view.findViewById(2131363048);
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            TextView codeView = (TextView) view.findViewById(2131363319);
            SpannableStringBuilder builder = new SpannableStringBuilder("");
            // Each known error code has its own content keys; anything else uses the 200 texts
            String suffix;
            switch (errorCode) {
                case "CP001":
                    suffix = "201";
                    break;
                case "CP002":
                    suffix = "202";
                    break;
                case "CP003":
                    suffix = "203";
                    break;
                case "CP004":
                    suffix = "204";
                    break;
                default:
                    suffix = "200";
                    break;
            }
            String description = Constants.optStringWithFallback(content, "Txt_ServerError_" + suffix + "_Desc1",
                    "Txt_ServerError_200_Desc1");
            builder = buildTransmitErrorText(typeface,
                    Constants.optStringWithFallback(content, "Txt_ServerError_" + suffix + "_Desc2", "Txt_ServerError_200_Desc2"),
                    Constants.optStringWithFallback(content, "Txt_ServerError_" + suffix + "_Desc3", "Txt_ServerError_200_Desc3"),
                    Constants.optStringWithFallback(content, "Txt_ServerError_" + suffix + "_Desc4", "Txt_ServerError_200_Desc4"),
                    Constants.optStringWithFallback(content, "Txt_ServerError_" + suffix + "_Desc5", "Txt_ServerError_200_Desc5"));
            codeView.setText(!TextUtils.isEmpty(errorCode) ? errorCode + "-" + description : description);
            descriptionView.setText(builder);
            errorBottomSheet.createBottomSheet("ERROR", content.optString("Hdr_ServerError_200"), view, 2131231983, "",
                    content.optString("Lbl_close"));
            // Closing exits the app through exitApp.
            errorBottomSheet.setSecondaryButtonClickListener(v -> exitApp(v));
            errorBottomSheet.setCancelable(false);
            // show() is skipped while finishing or destroyed, where it could fail on a dead
            // window.
            if (!isFinishing() && !isDestroyed()) {
                errorBottomSheet.show();
            }
        }
    }

    /**
     * Logs the age-signal status as a module event; codes 0 to 5 have their own labels, and null
     * or any other code is logged as NOT APPLICABLE.
     */
    private void handleValvoLixStatus(ValvoLixResult result) {
        if (result == null) return;
        Integer status = result.getStatusCode();
        switch (status != null ? status : -1) {
            case 0:
                logModuleEvent("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Success - VERIFIED");
                break;
            case 1:
                result.getAgeLower();
                result.getAgeUpper();
                logModuleEvent("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Success - SUPERVISED");
                break;
            case 2:
                logModuleEvent("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Success - SUPERVISED_APPROVAL_PENDING");
                break;
            case 3:
                logModuleEvent("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Success - SUPERVISED_APPROVAL_DENIED");
                break;
            case 4:
                logModuleEvent("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Success - UNKNOWN");
                break;
            case 5:
                logModuleEvent("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Success - DECLARED");
                break;
            default:
                logModuleEvent("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Success - NOT APPLICABLE");
                break;
        }
    }

    private void onMaintenanceRequired(String status) {
        showTransmitMaintenance(Boolean.TRUE);
    }

    private void onLogoutFailure(String message, CompositeDisposable cd, Throwable error) throws Throwable {
        showMessage(null, message);
        Logger2.debug("TRANSMIT_LOGOUT", "logout failed");
        cd.dispose();
    }

    static CitiBottomSheet getConsentSheet(BaseActivity activity) {
        return activity.consentSheet;
    }

    private void showDefaultErrorSheet(CitiBottomSheet sheet, JSONObject content) {
        sheet.setCancelable(true);
        sheet.createBottomSheet("ERROR", content.optString("Title_Default"), content.optString("Msg_Default"), 2131231983,
                null, content.optString("Txtok_Default"));
        // A session "ixtenex" value of "skipDashboard", in any case, selects a different close
        // handler than the plain dismiss.
        if (biometricHelper.isIxteNexEnabled() && getCacheStore().getSessionCache().getItem("ixtenex") != null
                && getCacheStore().getSessionCache().getItem("ixtenex").toString().equalsIgnoreCase("skipDashboard")) {
            sheet.setSecondaryButtonClickListener(view -> closeSheet(sheet, view));
        } else {
            sheet.setSecondaryButtonClickListener(view -> dismissSheetOnClick(sheet, view));
        }
        sheet.show();
    }

    /**
     * Closes the threat sheet, reports the matching tracking action for the three known threat
     * names, then finishes and ends the process whatever the threat was. trackAction takes a
     * HashMap, so another Map type is copied into one.
     */
    private void onThreatSheetClosed(CitiBottomSheet sheet, String threat, View view) {
        sheet.dismiss();
        if (TextUtils.equals(threat, "DebuggerThreatDetected")) {
            sessionManager.trackAction("DebuggerThreatDetected",
                    QuaviTroHelper.getInstance().debuggerThreatDetectedClicked() instanceof HashMap
                    ? (HashMap) QuaviTroHelper.getInstance().debuggerThreatDetectedClicked()
                    : new HashMap<>(QuaviTroHelper.getInstance().debuggerThreatDetectedClicked()));
        } else if (TextUtils.equals(threat, "AppIntegrityError")) {
            sessionManager.trackAction("AppIntegrityError",
                    QuaviTroHelper.getInstance().appIntegrityErrorClicked() instanceof HashMap
                    ? (HashMap) QuaviTroHelper.getInstance().appIntegrityErrorClicked()
                    : new HashMap<>(QuaviTroHelper.getInstance().appIntegrityErrorClicked()));
        } else if (TextUtils.equals(threat, "AppIsDebuggable")) {
            sessionManager.trackAction("AppIsDebuggable",
                    QuaviTroHelper.getInstance().appIsDebuggableClicked() instanceof HashMap
                    ? (HashMap) QuaviTroHelper.getInstance().appIsDebuggableClicked()
                    : new HashMap<>(QuaviTroHelper.getInstance().appIsDebuggableClicked()));
        }
        finish();
        System.exit(0);
    }

    /**
     * Each pinning interval tick downloads the pinned file again through loadWebUrl.
     */
    private void onCertPinTick(BusEvent event, Long tick) throws Throwable {
        Logger2.debug("makeCertPin() -- onNext--");
        loadWebUrl(event);
    }

    /**
     * Copies a String controlFlowId from the session cache into the request; any other type, or no
     * cache, leaves the request as it was.
     */
    private void applyControlFlowId(AuthRequest request) {
        if (getCacheStore() != null && getCacheStore().getSessionCache() != null) {
            Object controlFlowId = getCacheStore().getSessionCache().getItem("controlFlowId");
            if (controlFlowId instanceof String) {
                request.setControlFlowId((String) controlFlowId);
            }
        }
    }

    static CitiBottomSheet getDeviceSheet(BaseActivity activity) {
        return activity.deviceSheet;
    }

    /**
     * Event 140 with purpose PURPOSE_NGA_MFA_PUSH_OTP: the sheet is kept in a field so
     * dismissDialogsFor("mfa") can close it.
     */
    private void showOldDeviceVeldeNorSheet(Map<String, String> params) {
        oldDeviceVeldeNorSheet = OldDeviceVeldeNorBottomSheet.newInstance();
        oldDeviceVeldeNorSheet.show(getSupportFragmentManager(), OldDeviceVeldeNorBottomSheet.class.getSimpleName());
    }

    private static void dismissSheet(CitiBottomSheet sheet, View v) {
        sheet.dismiss();
    }

    /**
     * Every raw content refresh from featureFlags reloads the prelogin content through
     * fetchPreloginContent; errors are only logged.
     */
    private void observeSessionState() {
        disposables2.add(featureFlags.fetchRawString().subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(status -> onContentRefreshed(status), error -> onContentRefreshError(error)));
    }

    static void setMfaInProgress(BaseActivity activity, boolean inProgress) {
        activity.mfaInProgress = inProgress;
    }

    /**
     * Handles the ID-verification result of event 197. A status containing "success" logs the
     * result and confirms registration. An SDK error bundle is stored in the session cache and
     * ends the verification as FAILED. Stored JWT error details are posted on the bus again and
     * removed. Anything else resumes the control flow. Empty data does nothing.
     */
    private void handleIdVerificationResult(BusEvent event) {
        if (event.getData() != null && !event.getData().isEmpty()) {
            String reason = "";
            String status;
            if (event.getData().get("status") instanceof String) {
                status = (String) event.getData().get("status");
            } else {
                status = "";
            }
            String authToken;
            if (event.getData().get("authToken") instanceof String) {
                authToken = (String) event.getData().get("authToken");
            } else {
                authToken = "";
            }
            Bundle sdkError;
            if (event.getData().get("IPROOV_SDK_ERROR") instanceof Bundle) {
                sdkError = (Bundle) event.getData().get("IPROOV_SDK_ERROR");
            } else {
                sdkError = null;
            }
            if (status != null && status.contains("success")) {
                // Only the last six characters of the token are reported
                String tokenSuffix = authToken != null && authToken.length() > 6
                        ? authToken.substring(authToken.length() - 6) : reason;
                transmitLoginEnroll(getAuthenticationType() + "_AUTH", "SUCCESS", "SDK Success", tokenSuffix);
                confirmOblavoRegistration(event);
            } else if (sdkError != null) {
                // The reason is read from the SDK bundle only when present, so reason stays ""
                // otherwise.
                if (sdkError.containsKey("idVerificationReason")) {
                    reason = sdkError.getString("idVerificationReason");
                }
                if (reason.contains("user_close_camera")) {
                    getCacheStore().getSessionCache().setItem("idVerificationStatus", "CANCELLED");
                }
                getCacheStore().getSessionCache().setItem("idVerificationReason", reason);
                getCacheStore().getSessionCache().setItem("IPROOV_SDK_ERROR", sdkError);
                getCacheStore().getSessionCache().setItem("idVerificationStatus", "FAILED");
                submitOblavoJwt(viewModel.getOblavoPassedBy(getCacheStore()));
            } else if (getOblavoErrorDetails() != null) {
                // The stored error event goes back through the bus and is removed, so it is
                // handled once.
                EventBus.getInstance().post(getOblavoErrorDetails());
                getCacheStore().getSessionCache().deleteItem("OBLAVO_JWT_ERROR_DETAILS");
            } else {
                handleControlFlow();
            }
        }
    }

    /**
     * FragmentHost controllers close the sheet and then either go back to login for the
     * "onboarding" flow or log out; other controllers resume the control flow. flow must not be
     * null.
     */
    private void onErrorSheetClosed(CitiBottomSheet sheet, String flow, View view) {
        if (getNavigationController() instanceof FragmentHost) {
            sheet.dismiss();
            if (flow.contentEquals("onboarding")) {
                openLoginFragment();
            } else {
                navigateTo("");
            }
        } else {
            sheet.dismiss();
            handleControlFlow();
        }
    }

    static void setTokenSheet(BaseActivity activity, CitiBottomSheet mTokenSheet) {
        activity.tokenSheet = mTokenSheet;
    }

    /**
     * Static so it can be shown for any context. Closing clears sBottomSheetShowing through
     * dismissSheetAndReset.
     */
    public static void displayScreenShotWarningPopUp(Context context, String message, String buttonText) {
        Logger2.debug("checking", "displayScreenShotWarningPopUp");
        screenShotWarningShown = true;
        CitiBottomSheet sheet = new CitiBottomSheet(context);
        sheet.createBottomSheet("ERROR", "", message, 2131231983, null, buttonText);
        sheet.setSecondaryButtonClickListener(view -> dismissSheetAndReset(sheet, view));
        sheet.setCancelable(false);
        sheet.show();
    }

    /**
     * notifyOnClose, set only for CMAMT_DENY, posts event 225 before the sheet closes.
     */
    private void onMfaDenyClosed(boolean notifyOnClose, CitiBottomSheet sheet, View view) {
        if (notifyOnClose) {
            appConfig.post(new BusEvent("mfa_deny_on_close_event", 225));
        }
        sheet.dismiss();
    }

    /**
     * Answers the callback with "Y" when the modality map holds the NONE key and "N" otherwise,
     * including a null map. Only the "Y" case marks migration as ended.
     */
    private void checkModalityAndMigrate(ResultCallback<String> callback) {
        HashMap<String, Boolean> standalone = authManager.getModality();
        boolean local = standalone != null && standalone.containsKey(Modality.NONE.getJwtName());
        deliverResult(callback, local ? "Y" : "N");
        setDeviceFlag(local);
        if (local)
            keyValueStore.storeItem("STORAGE_KEY_MIGRATED", "migrationEnd").subscribe();
    }

    static void setSessionExpired(BaseActivity activity, boolean isExpired) {
        activity.sessionExpired = isExpired;
    }

    /**
     * Sheet for a transaction-signing request without mobile token enrolment; its single close
     * button only dismisses it.
     */
    private void showTokenNotEnrolledSheet(CitiBottomSheet sheet, JSONObject content) {
        sheet.setCancelable(false);
        sheet.createBottomSheet("ERROR", content.optString("Hdr_CitiMobileToken_NotEnrolled_100"),
                content.optString("Txt_CitiMobileToken_NotEnrolled_100_Desc1"), 2131231983, null,
                content.optString("Lbl_close"));
        sheet.setSecondaryButtonClickListener(view -> dismissSheet(sheet, view));
        sheet.show();
    }

    /**
     * Shows the face consent sheet only when an SDK error bundle is stored, passing that bundle to
     * it.
     */
    private void showFaceConsent() {
        if (getIproovSdkError() != null) {
            FaceConsentBottomSheet sheet = FaceConsentBottomSheet.newInstance(getIproovSdkError());
            sheet.setCancelable(true);
            sheet.show(getSupportFragmentManager(), FaceConsentBottomSheet.class.getSimpleName());
        }
    }

    /**
     * Opens the dialer with only the "+" prefix filled in, then closes the sheet.
     */
    private void onCallClicked(CitiBottomSheet sheet, View view) {
        startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:+")));
        sheet.dismiss();
    }
    @Inject
    ValvoLixProvider valvoLixProvider;
    @Inject
    AutoAuthApi autoAuthApi;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    PaymentErrorHandlerHelper paymentErrorHandler;
    @Inject
    FeatureConfig featureConfig;
    @Inject
    LoginService appRatingManager;
    @Inject
    LoginService loginService;
    @Inject
    SessionState sessionState;
    @Inject
    RequestTracker requestTracker;
    @Inject
    TelletroListener telletroListener;
    @Inject
    FeatureSettingsChecker featureSettingsChecker;

    @Inject
    TelletroListener consentStore;
    private boolean requestRunning;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private boolean isRestarting = false;
    private boolean initDone = false;
    /**
     * Minutes between pinning checks; it keeps the last value from a pinning event, so an event
     * without time_interval reuses it.
     */
    private int pinningInterval = 1;
    /**
     * Kept from the last event that gave enable_pinning; schedulePinningCheck starts checks only
     * while it is true.
     */
    private boolean pinningEnabled = false;
    /**
     * The last sessionToken from a 199 event, passed on to showConsentSheet.
     */
    private String sessionToken = "";

    public interface OnContinueListener {
        void onContinue();
    }

    static void setBottomSheet(BaseActivity activity, CitiBottomSheet sheet) {
        activity.bottomSheet = sheet;
    }

    /**
     * Routes an auto-auth or wallet request. A wallet request needs a calling app and gets the
     * ticket "A2A_" plus its WalletTokenRefID, for example "A2A_123". Other requests take their
     * ticket from getTicketIdForAlert. Without a ticket AutoAuthManager starts, unless
     * consentRequired is set; with one the transmit screen opens.
     */
    private void handleWalletEvent(Map<String, String> busEvent) {
        String ticketId = "";
        if (busEvent != null && "wallet".equals(busEvent.get("from"))) {
            if (getCallingAppName() == null) {
                return;
            }
            ticketId = "A2A_" + busEvent.get("WalletTokenRefID");
        } else {
            ticketId = getTicketIdForAlert(busEvent);
        }

        // With no ticket and consentRequired set, nothing starts and isLoggingOut stays as it was.
        if (TextUtils.isEmpty(ticketId)) {
            if (!consentRequired) {
                AutoAuthManager authManager = AutoAuthManager.getInstance(this, compositeDisposable, busEvent, getViewBinding(), featureFlags, keyValueStore, autoAuthApi, gson, secureStorageManager, navigator, sessionManager, deviceManager);
                authManager.start();
                isLoggingOut = false;
            }

        } else {
            isLoggingOut = false;
            Bundle walletExtras = new Bundle();
            walletExtras.putString("ticketId", ticketId);
            walletExtras.putString("COUNTRY_CODE", getRpg(busEvent));
            navigateToTransmit(walletExtras);
        }
    }

    /**
     * Event 140 handler; the "purpose" entry picks the action. It must be present, because the
     * first branches call equalsIgnoreCase on it and a null throws, which initSubscriptions
     * catches. Most purposes close the MFA sheets first and then show the matching error.
     */
    private void handleMfaEvent(Map<String, String> map) {
        if (map.get("purpose").equalsIgnoreCase("OPEN_OTP_BOTTOMSHEET")) {
            try {
                showAlertDialog("mfa", map);
            } catch (Exception e) {
                Logger2.error("Exception while displayInterdictionBS" + e.getMessage());
            }
        } else if (map.get("purpose").equalsIgnoreCase("CLOSE_OTP_BOTTOMSHEET")) {
            try {
                dismissDialogsFor("mfa");
            } catch (Exception e) {
                Logger2.error("Exception while CLOSE_OTP_BOTTOMSHEET" + e.getMessage());
            }
        } else if (map.get("purpose").equalsIgnoreCase("EMBARGO_ERROR")) {
            try {
                dismissDialogsFor("mfa");
                showErrorSheet2("EMBARGO_ERROR");
            } catch (Exception e) {
                Logger2.error("Exception while PURPOSE_EMBARGO_ERROR" + e.getMessage());
            }
        } else if (map.get("purpose").equalsIgnoreCase("TXN_SIGNING_NO_DP")) {
            try {
                dismissDialogsFor("mfa");
                showErrorSheet2("TXN_SIGNING_NO_DP");
            } catch (Exception e) {
                Logger2.error("Exception while PURPOSE_EMBARGO_ERROR" + e.getMessage());
            }
        } else if (map.get("purpose").equalsIgnoreCase("ACCESS_BLOCKED_ERROR")) {
            try {
                // The blocked state is recorded before the dialogs close and the access-blocked
                // dialog shows.
                sessionState.onAccessBlocked();
                dismissDialogsFor("mfa");
                errorDialogUtil.displayJSErrorDialog(this, "accessBlocked", map.get("errorCode"));
            } catch (Exception e) {
                Logger2.error("Exception while PURPOSE_EMBARGO_ERROR" + e.getMessage());
            }
        } else if (map.get("purpose").equalsIgnoreCase("CMAMT_DENY")) {
            try {
                dismissDialogsFor("mfa");
                showErrorSheet2("CMAMT_DENY");
            } catch (Exception e) {
                Logger2.error("Exception while PURPOSE_EMBARGO_ERROR" + e.getMessage());
            }
        } else if (map.get("purpose").equalsIgnoreCase("NO_EMAIL_ADDR")) {
            try {
                dismissDialogsFor("mfa");
                errorDialogUtil.displayJSErrorDialog(this, "emailConfigNotAvail", map.get("errorCode"));
            } catch (Exception e) {
                Logger2.error("Exception while PURPOSE_EMBARGO_ERROR" + e.getMessage());
            }
        } else if (map.get("purpose").equalsIgnoreCase("PURPOSE_NGA_400_INVALID_REQUEST")) {
            try {
                dismissDialogsFor("mfa");
                errorDialogUtil.displayJSErrorDialog(this, "nga_400_invalid_request", map.get("errorCode"));
            } catch (Exception e) {
                Logger2.error("Exception while PURPOSE_NGA_400_INVALID_REQUEST" + e.getMessage());
            }
        } else if ("PURPOSE_NGA_MFA_PUSH_OTP".equalsIgnoreCase(map.get("purpose"))) {
            showOldDeviceVeldeNorSheet(map);
        } else if ("fetchingTransmitToken".equals(map.get("purpose"))) {
            onFetchingTransmitToken();
        }
    }

    /**
     * Restarts the pinning checks. The old interval is disposed, then time_interval and
     * enable_pinning from the event, when present, replace the stored values. For example
     * time_interval "15" with enable_pinning "true" downloads at once and then every 15 minutes. A
     * non-numeric interval throws NumberFormatException, which initSubscriptions catches, leaving
     * no checks running.
     */
    private void schedulePinningCheck(BusEvent event) {
        io.reactivex.rxjava3.disposables.Disposable current = disposable;
        if (current != null) {
            current.dispose();
        }
        if (event.getParams() != null && event.getParams().get("time_interval") != null) {
            pinningInterval = Integer.parseInt((String) event.getParams().get("time_interval"));
        }
        if (event.getParams() != null && event.getParams().get("enable_pinning") != null) {
            pinningEnabled = Boolean.parseBoolean((String) event.getParams().get("enable_pinning"));
        }
        if (pinningEnabled) {
            // Repeats the pinning check every interval, starting right away
            disposable = Observable.interval(0L, pinningInterval, TimeUnit.MINUTES)
                    .subscribeOn(IoScheduler.get())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(tick -> onCertPinTick(event, tick));
        }
    }

    static void setCachedAuthResponse(BaseActivity activity, JSONObject response) {
        activity.cachedAuthResponse = response;
    }

    /**
     * Completion of the Play review flow is only logged.
     */
    private void onPlayRatingCompleted(Task task) {
        TransmitErrorUtils.logTransmitError(this.perfLogger, "AppRating", "GooglePlayStoreRating", "Google play store rating -- completed");
        Logger2.debug("google play store rating -- completed");
    }

    static void setMfaBottomSheet(BaseActivity activity, CitiBottomSheet sheet) {
        activity.mfaBottomSheet = sheet;
    }

    // Schedules a relaunch of the app and exits the current process
    private void restartApplication() {
        try {
            Logger2.error("BaseActivity", "Was not able to restart application, mStartActivity null");
            PackageManager packageManager = getPackageManager();
            if (packageManager != null) {
                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(getPackageName());
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.addFlags(603979776);
                    // The request code identifies this pending intent, and the flags differ from
                    // API level 31 on.
                    PendingIntent activity = PendingIntent.getActivity(this, 223344, launchIntentForPackage,
                            Build.VERSION.SDK_INT >= 31 ? 335544320 : 268435456);
                    ((AlarmManager) getSystemService("alarm")).set(1, System.currentTimeMillis() + 100L, activity);
                    // The alarm relaunches the app about 100 ms later, after this process has
                    // ended.
                    System.exit(0);
                } else {
                    // isRestarting is set back to false on every path where no relaunch was
                    // scheduled.
                    isRestarting = false;
                    Logger2.error("BaseActivity", "Was not able to restart application, mStartActivity null");
                }
            } else {
                isRestarting = false;
                Logger2.error("BaseActivity", "Was not able to restart application, PM null");
            }
        } catch (Exception e) {
            isRestarting = false;
            Logger2.error("BaseActivity", "Was not able to restart application");
        } catch (Error e) {
            isRestarting = false;
            e.printStackTrace();
        }
    }

    /**
     * Answers the callback when one is given and then clears continueCallback. The web view is
     * reloaded even when no callback is given.
     */
    private void deliverResult(ResultCallback<String> callback, String shortUrl) {
        if (callback != null) {
            callback.accept(shortUrl);
            continueCallback = null;
        }
        reloadWebView();
    }

    /**
     * Only a successful request yields the ReviewInfo that launches the review flow.
     */
    private void onReviewFlowRequested(ReviewManager manager, Task task) {
        if (task.isSuccessful()) {
            manager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(completedTask -> onPlayRatingCompleted(completedTask));
        } else {
            TransmitErrorUtils.logTransmitError(perfLogger, "AppRating", "GooglePlayStoreRating", "Google play store rating -- failed");
            Logger2.debug("google play store rating -- failed");
        }
    }

    static void setErrorBottomSheet(BaseActivity activity, CitiBottomSheet sheet) {
        activity.errorBottomSheet = sheet;
    }

    /**
     * Resumes login after the embargo or education sheets. The controller must be a
     * LoginNavigationControllerImpl or the cast throws. A LoginFragment presses Next; otherwise a
     * LoginHomeFragment found by tag continues its checks.
     */
    private void proceedWithLogin() {
        CommonBaseBindingFragment fragment = ((LoginNavigationControllerImpl) getNavigationController()).getCurrentBindingFragment();
        if (fragment instanceof LoginFragment) {
            ((LoginFragment) fragment).onNextClicked();
        } else {
            Fragment odysseyLoginValidation = getSupportFragmentManager().findFragmentByTag(LoginHomeFragment.class.getSimpleName());
            if (odysseyLoginValidation instanceof LoginHomeFragment) {
                ((LoginHomeFragment) odysseyLoginValidation).navigateNextAfterCheck();
            }
        }
    }

    /**
     * Handles event 221 after the timer refresh. An explicit browser close ends the verification
     * as CANCELLED when the reason contains "UserCanceled" and FAILED otherwise. A stored SDK
     * error shows face consent. Anything else shows the error screen and logs a generic JWT error.
     */
    private void handleOblavoClose(BusEvent oblaVoBusEvent) {
        cancelTimer();
        if (oblaVoBusEvent.getPayload() != null && "true".equals(oblaVoBusEvent.getPayload().get("closeOblavoBrowser"))) {
            // When closeOblavoBrowser is "true", reasonForCancel must be present, since contains
            // on null throws.
            String reasonForCancel = (String) oblaVoBusEvent.getPayload().get("reasonForCancel");
            String oblavoCancelledBy = (String) oblaVoBusEvent.getPayload().get("OBLAVO_PASSED_BY");
            if (reasonForCancel.contains("UserCanceled"))
             {
                getViewBinding().getCacheStore().put("idVerificationStatus", "CANCELLED");
            } else {
                getViewBinding().getCacheStore().put("idVerificationStatus", "FAILED");
            }
            submitOblavoJwt(viewModel.getOblavoPassedBy(getViewBinding()));

        } else if (getIproovSdkError() != null) {
            // The event is stored as the JWT error details before face consent shows, so
            // handleIdVerificationResult can post it later.
            getViewBinding().getCacheStore().put("OBLAVO_JWT_ERROR_DETAILS", oblaVoBusEvent);
            showFaceConsent();
            getViewBinding().getCacheStore().deleteItem("IPROOV_SDK_ERROR");
        } else {
            if (oblaVoBusEvent.getPayload() == null || !"true".equals(oblaVoBusEvent.getPayload().get("closeOblavoBrowser")))
                if (getNavigationController() != null) {
                    getNavigationController().showOblavoErrorScreen(getViewBinding());
                }
            transmitLoginEnroll("JWTAPI", "ERROR", getIdVerificationStatus() + " | genericError", "");
        }
    }

    /**
     * Finishes and then ends the process.
     */
    private void exitApp(View v) {
        finish();
        System.exit(0);
    }

    private void handleSignOnFlow() {
        // Only applies while the sign-on flow page is the last request
        if (requestTracker.getLastRequest() != null && isTestEnvironment() && TextUtils.equals(requestTracker.getLastRequest().url().toString(),
                "https://mobile.bank.example/GMP/JSO/signon/flow.action")) {
            getViewBinding().resetSession("").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(() -> onMfaCancelSignOffSuccess(), throwable -> onMfaCancelSignOffError(throwable));
            // Dismisses the login sheet if it is showing
            if (getNavigationController() instanceof LoginNavigationControllerImpl) {
                if (((FragmentHost) getNavigationController()).getCurrentBindingFragment() != null && ((LoginFragment) ((LoginNavigationControllerImpl) getNavigationController()).getCurrentBindingFragment()).odysseyLoginSheet != null)
                    ((LoginFragment) ((LoginNavigationControllerImpl) getNavigationController()).getCurrentBindingFragment()).odysseyLoginSheet.dismiss();
            }
        }
    }

    static void invokeResetState(BaseActivity activity) {
        activity.resetAutoAuthFlags();
    }

    /**
     * Handles event 199. A jwtStatusCall containing "success" logs success, clears the control
     * flow id and resumes enrolment. Otherwise verificationType picks the next step: "QR", when
     * the QR feature is on, opens the NRIC consent dialog, "FACE" opens the face consent sheet,
     * and any other value resumes the control flow. A stored SDK error takes priority and shows
     * face consent.
     */
    private void handleOblavoStatus(BusEvent oblaVoBusEvent) {
        String CONTROL_FLOW_ID_OBLAVO_KEY = "CONTROL_FLOW_ID_OBLAVO";
        String OBLAVO_AUTHENTICATION_TYPE_KEY = "authentication_type";
        String OBLAVO_AUTHENTICATION_TYPE_FACE = "IDFACE";
        String OBLAVO_AUTHENTICATION_TYPE_QR = "IDQR";

        if (oblaVoBusEvent.getPayload() != null && !oblaVoBusEvent.getPayload().isEmpty()) {
            String controlFlowId = "", verificationType = "";
            boolean jwt = oblaVoBusEvent.getPayload().get("jwtStatusCall") instanceof String;
            String jwtStatus = jwt ? (String) oblaVoBusEvent.getPayload().get("jwtStatusCall") : "";
            if (getIproovSdkError() != null) {
                showFaceConsent();
                getViewBinding().getCacheStore().put("OBLAVO_JWT_ERROR_DETAILS", oblaVoBusEvent);
                getViewBinding().getCacheStore().deleteItem("IPROOV_SDK_ERROR");
            } else {
                if (jwtStatus.contains("success")) {
                    transmitLoginEnroll("JWTAPI", "SUCCESS", "idVerificationStatus " + getIdVerificationStatus(), "200");
                    clearControlFlowId();
                    handleReenrollment();
                } else {
                    if (oblaVoBusEvent.getPayload().get(CONTROL_FLOW_ID_OBLAVO_KEY) instanceof String) {
                        controlFlowId = (String) oblaVoBusEvent.getPayload().get(CONTROL_FLOW_ID_OBLAVO_KEY);
                    }
                    if (oblaVoBusEvent.getPayload().get("verificationType") instanceof String) {
                        verificationType = (String) oblaVoBusEvent.getPayload().get("verificationType");
                    }

                    if (oblaVoBusEvent.getPayload().get("sessionToken") instanceof String) {
                        sessionToken = (String) oblaVoBusEvent.getPayload().get("sessionToken");
                    }

                    String codeChallengeFlowId = oblaVoBusEvent.getPayload().get("codeChallengeFlowId") instanceof String
                            ? (String) oblaVoBusEvent.getPayload().get("codeChallengeFlowId") : "";

                    String codeChallengeFlowMethod = oblaVoBusEvent.getPayload().get("codeChallengeFlowMethod") instanceof String
                            ? (String) oblaVoBusEvent.getPayload().get("codeChallengeFlowMethod") : "";

                    String requestUri = oblaVoBusEvent.getPayload().get("requestUri") instanceof String
                            ? (String) oblaVoBusEvent.getPayload().get("requestUri") : "";

                    if (verificationType != null && verificationType.length() > 0) {
                        // The payload must hold "code", since toString on null throws; the event
                        // records 422, the code and the type.
                        ServicingEventHistoryRequest request = ServicingEventHistoryRequest.createSFVTransmitEventRequest(
                                "OBLAVO_INITIATE"
                                , "INITIATE".toUpperCase()
                                , PerfTracker.join("422", oblaVoBusEvent.getPayload().get("code").toString(), verificationType));
                        sendServicingEventHistory(request);

                        if (verificationType.equals("QR")) {
                            if (featureConfig.isOblavoQrEnabled()) {
                                getViewBinding().getCacheStore().put(OBLAVO_AUTHENTICATION_TYPE_KEY, OBLAVO_AUTHENTICATION_TYPE_QR);
                                // The four strings go to the dialog positionally: controlFlowId,
                                // codeChallengeFlowId, codeChallengeFlowMethod and requestUri
                                // reach startIdVerification as url, callbackUrl, errorMessage and
                                // tokenUrl.
                                showNricConsentDialog(controlFlowId, codeChallengeFlowId, codeChallengeFlowMethod, requestUri, alertMessages);
                            } else {
                                handleControlFlow();
                            }
                        } else if (verificationType.equals("FACE")) {
                            getViewBinding().getCacheStore().put(OBLAVO_AUTHENTICATION_TYPE_KEY, OBLAVO_AUTHENTICATION_TYPE_FACE);
                            // The sessionToken field, possibly from an earlier event, becomes the
                            // consent sheet's first argument.
                            showConsentSheet(sessionToken, controlFlowId);
                        } else {
                            handleControlFlow();
                        }
                    } else {
                        handleControlFlow();
                    }
                }
            }
        } else {
            handleControlFlow();
        }
    }

    /**
     * Close handler of the default sheet when the session's ixtenex value is skipDashboard.
     */
    private void closeSheet(CitiBottomSheet sheet, View view) {
        dismissIxteNexSheet(sheet);
    }

    /**
     * Opens the transmit authentication screen unless the isBlockDigitalTransactionEnabled rule is
     * on and digital transactions are blocked. On a FragmentHost with a current fragment, that
     * fragment must be a LoginFragment or the cast throws, and its view model is passed on;
     * otherwise null is passed.
     */
    private void navigateToTransmit(Bundle bundle) {
        if (RuleUtils.isFeatureRuleEnable("isBlockDigitalTransactionEnabled", networkHelper) && featureConfig.isDigitalTransactionBlocked()) {
            return;
        }
        LoginFragmentViewModel model = getNavigationController() instanceof FragmentHost && ((FragmentHost) getNavigationController()).getCurrentBindingFragment() != null
                ? ((LoginFragment) ((LoginNavigationControllerImpl) getNavigationController()).getCurrentBindingFragment()).getViewModel() : null;
        String ticketId = bundle.getString("ticketId");
        Bundle transmitExtras = new Bundle();
        transmitExtras.putString("ticketId", ticketId);
        // Tickets built from a wallet request start with "A2A", so "A2A_123" is sent as WALLET and
        // any other ticket as NOTIFICATION.
        transmitExtras.putString("EVENT_FROM", ticketId.startsWith("A2A") ? "WALLET" : "NOTIFICATION");
        transmitExtras.putString("COUNTRY_CODE", bundle.getString("COUNTRY_CODE"));
        if (getNavigationController() != null) {
            getNavigationController().navigateToTransmitAuthFragment(model, transmitExtras);
        }
    }

    static void invokeProcessJsonEvent(BaseActivity activity, JSONObject object, String value) {
        activity.processJsonEvent(object, value);
    }

    /**
     * Event 906. The alternate rating flow uses the enhanced dialog. Otherwise a visible old
     * dialog is closed, a null or empty APP_RATING_SUBAPPID stops with a log, and the session is
     * marked so the dialog counts as shown.
     */
    public void showAppRatingDialog(Map parameters) {
        if (appRatingController.useAlternateRatingFlow()) {
            showAppRatingDialog2(parameters);
        } else {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            if (appRatingDialog != null && appRatingDialog.isVisible()) {
                appRatingDialog.dismiss();
                appRatingDialog = null;
            }
            String subAppId = (String) parameters.get("APP_RATING_SUBAPPID");
            if (subAppId == null || TextUtils.isEmpty(subAppId)) {
                Logger2.error("Subapp received is " + subAppId);
                return;
            }
            getSession().getStore().put("APP_RATING_DIALOG_ALREADY_SHOWN_IN_SESSION", "Y");
            appRatingDialog = AppRatingDailog.newInstance(subAppId);
            appRatingDialog.setContentView(getSupportFragmentManager(), this);
            appRatingDialog.setWindowStyleAnimation(2132017179);
            appRatingDialog.setBackgroudColor(new ColorDrawable(Color.TRANSPARENT));
            appRatingDialog.setCancelable(true);
            appRatingDialog.show(getSupportFragmentManager(), "");
            // executePendingTransactions runs the show at once, so getDialog() below returns the
            // created dialog for the cancel listener.
            supportFragmentManager.executePendingTransactions();
            final BaseActivity activity = this;
            appRatingDialog.getDialog()
                    .setOnCancelListener(dialog -> activity.onAppRatingDialogCancel(dialog));
            beginTransaction.commitAllowingStateLoss();

        }
    }

    private static void dismissSheetOnClick(CitiBottomSheet sheet, View view) {
        sheet.dismiss();
    }

    /**
     * Event 905: a non-empty APP_RATING_SUBAPPID asks the rating controller to show its rating; a
     * LOGOUT sub-app with an active session turns on the loader first. An absent one is only
     * logged.
     */
    private void onPaymentSuccess(BusEvent event) {
        Logger2.debug("Payment success event received");
        String subAppId = (String) event.getParams().get("APP_RATING_SUBAPPID");
        if (subAppId != null && !TextUtils.isEmpty(subAppId)) {
            if (enrollmentHelper.isSessionActive() && TextUtils.equals(subAppId, "LOGOUT")) {
                getViewModel().setIsLoading(true);
            }
            appRatingController.showAppRating(subAppId);
            return;
        }
        Logger2.error("Subapp received is " + subAppId);
    }

    static void invokeHandleWalletEvent(BaseActivity activity, Map map) {
        activity.handleWalletEvent(map);
    }

    /**
     * Loads the error content only when the view model has none yet, then passes the Error_100
     * section to the view model, the error handler and, under their rules, the error-content
     * holder and the payment handler. Each key is read with getJSONObject, so an absent key throws
     * and the steps after it are skipped. When content is already present only the holder is
     * refreshed.
     */
    private void loadErrorContent() {
        if (viewModel.getErrorContent().length() == 0) {
            viewModel.fetchContentObject(featureFlags, "error").subscribeWith(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    try {
                        Logger2.debug("Error Contents : " + jsonObject.get("Error_100").toString());
                        BaseActivity.this.viewModel.setErrorContent(jsonObject.getJSONObject("Error_100"));
                        BaseActivity.this.errorHandler.setContent(jsonObject.getJSONObject("Error_100"));
                        if (ErrorContentFeatures.isErrorContentEnabled(BaseActivity.this.networkHelper, BaseActivity.this.gson)) {
                            BaseActivity.this.errorContentHolder.setContent(BaseActivity.this.errorHandler.getErrorContent());
                        }
                        if (ErrorContentFeatures.isPaymentErrorContentEnabled(BaseActivity.this.networkHelper)) {
                            PaymentCommonErrorHandler handler = BaseActivity.this.paymentErrorHandler;
                            if (handler != null) {
                                handler.setAPIErrorJsonContent(jsonObject.getJSONObject("payment_api_error_code"));
                                BaseActivity.this.paymentErrorHandler.setHostErrorJsonContent(jsonObject.getJSONObject("payment_host_error_code"));
                            }
                        }
                    } catch (Exception e) {
                        Logger2.error(e.getMessage());
                    }
                    dispose();
                }
            });
        } else if (ErrorContentFeatures.isErrorContentEnabled(networkHelper, gson)) {
            errorContentHolder.setContent(viewModel.getErrorContent());
        }
    }

    /**
     * Asks the age-signals service for the user's status. Success logs the call and then the
     * status. Failure logs an error record only for AgeSignalsException: the code logs -10 as
     * SDK_VERSION_OUTDATED, -5 as CANNOT_BIND_TO_SERVICE and any other code as a generic error.
     */
    private void checkValvoLix() {
        valvoLixProvider.requestValvoLix(new ValvoLixProvider.ValvoLixCallback() {
            @Override
            public void onSuccess(ValvoLixResult result) {
                Logger2.debug("Google Play Age Signals API call success");
                BaseActivity.this.logModuleEvent("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Success");
                BaseActivity.invokeHandleValvoLixStatus(BaseActivity.this, result);
            }

            @Override
            public void onFailure(Exception e) {
                Logger2.error("Google Play Age Signals API call failed : " + e.getMessage());

                if (e instanceof AgeSignalsException) {
                    int errorCode = ((AgeSignalsException) e).c();
                    if (errorCode == -10) {
                        BaseActivity.this.logErrorRecord("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Failure - SDK_VERSION_OUTDATED");
                        Logger2.error("ValvoLix", "SDK Version is outdated. Update required.");
                    } else if (errorCode == -5) {
                        BaseActivity.this.logErrorRecord("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Failure - CANNOT_BIND_TO_SERVICE");
                        Logger2.error("ValvoLix", "CANNOT_BIND_TO_SERVICE error.");
                    } else {
                        BaseActivity.this.logErrorRecord("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Failure - GENERIC ERROR");
                        Logger2.error("ValvoLix", "Generic error.");
                    }
                }
            }
        });
    }

    private void onAppRatingDialogCancel(DialogInterface dialog) {
        Logger2.debug("appRatingDailog onCancel listener  ", "onCancel listener called");
        appRatingController.onDialogCancelled();
    }

    static String readFlowName(BaseActivity activity) {
        return activity.getFlowName();
    }

    private static void dismissSheetAndReset(CitiBottomSheet sheet, View view) {
        sBottomSheetShowing = false;
        sheet.dismiss();
    }

    /**
     * Event 123775: logs the WelteRen message as a module event when both message and pageName are
     * strings, whatever the message says.
     */
    private void handleWelteRen(BusEvent busEvent) {
        if (busEvent == null || busEvent.getPayload() == null) {
            return;
        }

        Object message = busEvent.getPayload().get("message");
        Object pageName = busEvent.getPayload().get("pageName");

        if ((message instanceof String) && (pageName instanceof String)) {
            logModuleEvent("WelteRen", (String) pageName, (String) message);
        }

    }

    static boolean readConfigurationChange(BaseActivity activity) {
        return activity.isChangingConfigurations();
    }

    /**
     * Stores the MFA_content section, or null when it is absent, in mfaContent.
     */
    private void loadMfaContent() {
        getViewModel().fetchContentObject(featureFlags, "mfa").subscribeWith(new DisposableObserver<JSONObject>() {
            @Override
            public void onComplete() {
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                dispose();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                dispose();
                BaseActivity.this.mfaContent = jsonObject.optJSONObject("MFA_content");
            }
        });
    }

    @Inject
    ServicingEventRepository configRepository;

    @Inject
    protected AuthSessionState environmentInfo;

    @Inject
    SessionState accessManager;

    @Inject
    FragmentStateGuard fragmentStateGuard;

    @Inject
    MfaPresenter mfaPresenter;

    private boolean restartTriggered = false;
    private boolean isSessionExtended = false;
    private boolean isReviewRequested = false;

    /**
     * Downloads the file at urltoload with the given pinning key. bundle is true only for "true"
     * in any case, and errors go to onPinningError.
     */
    private void loadWebUrl(BusEvent b_) {
        if (b_.getParams() != null) {
            Map<?, ?> payload = b_.getParams();
            String baseUrl = (String) payload.get("urltoload");
            String certPinningKey = (String) payload.get("cert_pin_key");
            String bundle = (String) payload.get("bundle");
            boolean isBundle = !TextUtils.isEmpty(bundle) && Boolean.parseBoolean(bundle);
            Logger2.debug("baseUrl===" + baseUrl);
            Logger2.debug("baseUrl cert_pin_key===" + certPinningKey);
            navigator.downloadFile(baseUrl, certPinningKey, getApplicationContext(), isBundle)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(response -> onPinningResponse(response),
                            error -> onPinningError(error));
        }
    }

    /**
     * Event 123772: a message containing "success" is logged as a module event and any other
     * message as an error record.
     */
    private void handleWelteRenEvent(BusEvent b_) {
        if (b_ != null && b_.getPayload() != null) {
            Object messageObj = b_.getPayload().get("message");
            Object pageNameObj = b_.getPayload().get("pageName");
            if (messageObj instanceof String && pageNameObj instanceof String) {
                String message = (String) messageObj;
                String pageName = (String) pageNameObj;
                if (message.contains("success")) {
                    logModuleEvent("WelteRen", pageName, message);
                    return;
                }
                logErrorRecord("WelteRen", pageName, message);
            }
        }
    }

    static void invokeHandleValvoLixStatus(BaseActivity activity, ValvoLixResult result) {
        activity.handleValvoLixStatus(result);
    }

    /**
     * The consent outcome is recorded as an MCP_CONSENT event before the MFA event it held back is
     * handled.
     */
    private void handlePwdMigrationConsent(boolean consent, Map map) {
        sendServicingEventHistory(ServicingEventHistoryRequest.createMasEventRequest(
                "MCP_CONSENT",
                "COMPLETE",
                PerfTracker.join("MCP_CONSENT_COMPLETE", "nextScreen=OTP", "pwdMigrationConsentRequired=" + consent)));
        handleMfaEvent(map);
    }

    /**
     * After navigation, checks that the screen is not blank. When no hybrid event is loading and
     * no fragment is visible, it logs the fragment count and the free heap in whole megabytes, for
     * example 52428800 free bytes give "availMemMB: 50". When a hybrid event was loading, it shows
     * the Odyssey web view or the Cordova view and announces the web view with event 131.
     */
    private void checkWhiteScreen() {
        if (getNavigationController() == null) {
            // Subclasses must return a controller, or every call here throws.
            throw new RuntimeException("Cant find a valid NavigationController, Please override getNavigationController in your activity");
        }
        if (!getNavigationController().isLoadingHybridEvent()) {
            boolean hasVisibleFragment = false;
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (!fragments.isEmpty()) {
                Iterator<Fragment> iterator = fragments.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Fragment f = iterator.next();
                    if (f != null && f.isVisible()) {
                        hasVisibleFragment = true;
                        break;
                    }
                }
            }

            if (hasVisibleFragment) {
                return;
            }

            int fragmentCount = getSupportFragmentManager().getFragments().size();
            String availMemMB = String.valueOf(Runtime.getRuntime().freeMemory() / (1024 * 1024));
            logWebViewNavigation("WHITE SCREEN DETECTED - isLoadingHybridEvent is false, no visible fragment, fragments: " + fragmentCount + ", availMemMB: " + availMemMB);
        } else {
            getNavigationController().setIsLoadingHybridEvent(false);
            // The Odyssey web view is used only outside the Telletro auth flow, with the session
            // flag set (code 814) and Odyssey active. The Telletro flag is reset only on the
            // Cordova path.
            if (!getNavigationController().isFromTelletroAuthFlow() && sessionFlag && eventTracker.isOdyssey()) {
                runOnUiThread(this::showOdysseyWebView);
            } else {
                getNavigationController().setIsFromTelletroAuthFlow(false);
                runOnUiThread(this::bringCordovaToTop);
            }
            logModuleEvent("Dashboard", "Dashboard_Load", "SUCCESS");
            appConfig.post(new BusEvent("show_webview", 131));
        }
    }

    static void invokeDeliverResult(BaseActivity activity, ResultCallback callback, String value) {
        activity.deliverResult(callback, value);
    }

    /**
     * Confirms the Oblavo registration with the control flow id, auth token, passed-by value and
     * redirect URI from the event; the state-enabled request also carries STATE. Success goes to
     * onOblavoConfirmationSuccess and errors to onOblavoConfirmationError.
     */
    private void confirmOblavoRegistration(BusEvent b_) {
        Map<String, Object> eventData = b_.getPayload();
        String oblavoPassedBy = viewModel.getOblavoPassedBy(this.getViewBinding());

        transmitLoginEnroll(getAuthenticationType()+ "_CONFIRMATION_API", "START", "", "");

        OblaVoConfirmationRequest request;
        if (authManager.isOblavoStateEnabled()) {
            request = OblaVoConfirmationRequest.createWithState(
                    (String) eventData.get("CONTROL_FLOW_ID_OBLAVO"),
                    (String) eventData.get("authToken"),
                    (String) eventData.get("OBLAVO_PASSED_BY"),
                    (String) eventData.get("REDIRECT_URI"),
                    (String) eventData.get("STATE")
            );
        } else {
            request = OblaVoConfirmationRequest.create(
                    (String) eventData.get("CONTROL_FLOW_ID_OBLAVO"),
                    (String) eventData.get("authToken"),
                    (String) eventData.get("OBLAVO_PASSED_BY"),
                    (String) eventData.get("REDIRECT_URI")
            );
        }

        authManager.confirmOblaVo(request)
                .subscribe(response -> onOblavoConfirmationSuccess(response),
                        error -> onOblavoConfirmationError(oblavoPassedBy, error));

    }

    /**
     * False without networkHelper; otherwise the enableAutofillSMSOTP rule.
     */
    private boolean isAutofillSmsEnabled() {
        if (networkHelper != null) {
            return RuleUtils.isFeatureRuleEnable("enableAutofillSMSOTP", networkHelper);
        }
        return false;
    }

    // Dispatches bus events to their handlers by event code.
    private void initSubscriptions(BusEvent event) throws Throwable {
        // Exceptions from any handler are caught and logged here, so one bad event does not end
        // the bus subscription made in subscribeToEvents.
        try {
            switch (event.getCode()) {
                case 104:
                    getViewModel8().clearDisposables();
                    Logger2.debug("Clearing previous call........");
                    break;
                case 109:
                    Logger2.error("Received RESET_SERVER_TIMER_CODE in BaseActivity, updating sessionRefreshTime>>>>>");
                    // The same moment becomes the last interaction and the session refresh time
                    // that onResume measures the time away from.
                    lastInteractionTime = System.currentTimeMillis();
                    sessionRefreshTime = lastInteractionTime;
                    break;
                case 121:
                    if (event.getPayload() != null) {
                        Logger2.debug("Received payload dur to e2e change........");
                        Map<String, Object> e2eParams = event.getPayload();
                        // Stores the new end-to-end parameters in GMPAppUtils' static fields; the
                        // server random number is kept as oldSrvRandomNumber before it is
                        // replaced.
                        GMPAppUtils.ivNumber = Base64.decode(String.valueOf(e2eParams.get("ivNumber")), 0);
                        GMPAppUtils.aesKeyNative = String.valueOf(e2eParams.get("aesKey"));
                        GMPAppUtils.oldSrvRandomNumber = GMPAppUtils.srvRandomNumber;
                        GMPAppUtils.srvRandomNumber = String.valueOf(e2eParams.get("srvRandomNumber"));
                        Logger2.debug("Setting BAU e2e params from native");
                    }
                    break;
                case 140:
                    // While the MFA sheet is up, a new MFA event only tells the web layer that
                    // execution completed.
                    if (isMfaSheetShown) {
                        appConfig.post(new BusEvent("MFA_EXECUTE_COMPLETION", 145));
                        break;
                    }
                    if (event.getParams() != null) {
                        Logger2.debug("Received payload dur mfa otp event........");
                        Map<String, String> mfaParams = event.getParams();
                        boolean migrationConsentRequired = mfaParams.containsKey("pwdMigrationConsentRequired")
                                && Boolean.parseBoolean(mfaParams.get("pwdMigrationConsentRequired"));
                        // Under the isAuthNGAMASEnabled rule, a required password-migration
                        // consent is shown first, and the MFA event is handled only after the user
                        // continues.
                        if (CommonRuleHelper.fetchFeatureRule("isAuthNGAMASEnabled") && migrationConsentRequired) {
                            showMfaConsent(() -> handlePwdMigrationConsent(migrationConsentRequired, mfaParams));
                            break;
                        }
                        handleMfaEvent(mfaParams);
                    }
                    break;
                case 149:
                    // HRT events are ignored while the MFA sheet is up; a "purpose" entry must be
                    // present.
                    if (isMfaSheetShown) {
                        break;
                    }
                    if (event.getParams() != null) {
                        Logger2.debug("Received payload dur hrt event........");
                        Map<String, String> hrtParams = event.getParams();
                        if (hrtParams.get("purpose").equalsIgnoreCase("OPEN_HRT_BOTTOMSHEET")) {
                            try {
                                showAlertDialog("hrt", null);
                            } catch (Exception ex) {
                                Logger2.error("Exception while OPEN_HRT_BOTTOMSHEET" + ex.getMessage());
                            }
                        } else if (hrtParams.get("purpose").equalsIgnoreCase("CLOSE_HRT_BOTTOMSHEET")) {
                            try {
                                dismissDialogsFor("hrt");
                            } catch (Exception ex) {
                                Logger2.error("Exception while CLOSE_OTP_BOTTOMSHEET" + ex.getMessage());
                            }
                        } else if (hrtParams.get("purpose").equalsIgnoreCase("HRT_MAX_ATTEMPTS_EXCEEDED")) {
                            try {
                                navigateTo("");
                            } catch (Exception ex) {
                                Logger2.error("Exception while HRT_MAX_ATTEMPTS_EXCEEDED" + ex.getMessage());
                            }
                        }
                    }
                    break;
                case 197:
                    handleIdVerificationResult(event);
                    break;
                case 198:
                    // The UI update event is posted before confirmation starts.
                    appConfig.post(new BusEvent("oblavo_reg_ui_update", 7003));
                    confirmOblavoRegistration(event);
                    break;
                case 199:
                    handleOblavoStatus(event);
                    break;
                case 201:
                    if (getNavigationController() != null) {
                        // Sends the sensitive URL paths to the web layer as {"extra":
                        // {<sensitiveUrlKey>: [paths]}}.
                        JSONArray jsonArr = new JSONArray(UrlPathProvider.INSTANCE.getPaths());
                        JSONObject jsonObj = new JSONObject().put(Constants.RequestHeaderConstants.sensitiveUrlKey, jsonArr);

                        JSONObject jsonPayload = new JSONObject().put("extra", jsonObj);
                        getNavigationController().notifyCordovaWithoutSplash("native:hybrid:communication", jsonPayload);
                    }
                    break;
                case 202:
                    getViewModel8().extendSession(this);
                    break;
                case 221:
                    appConfig.post(new BusEvent("oblavo_reg_ui_update", 7003));
                    handleOblavoClose(event);
                    break;
                case 280: {
                    // The payload may be null. Only an explicit "N" (any case) selects the
                    // register flow without ObneZa setup; a null payload or any other value
                    // selects the reset flow with setup.
                    Map<String, String> payload = event.getParams();
                    final JSONObject json = new JSONObject();
                    try {
                        json.put(Constants.OdysseyConstants.isOdysseyKey, eventTracker.isOdyssey());
                        if (payload != null && "N".equalsIgnoreCase(payload.get("isObnezaEnrolled"))) {
                            json.put("isNativeRegisterUnlockFlow", true);
                            json.put("callObneZaSetup", false);
                        } else {
                            json.put("isNativeResetUnlockFlow", true);
                            json.put("callObneZaSetup", true);
                        }

                        getNavigationController().notifyCordovaWithoutSplash("angular:MANAGEMOBILETOKEN", json, this);
                    } catch (JSONException e) {
                        Logger2.error(e.getMessage());
                    }
                    break;
                }
                case 315:
                    // The verification status is set to INITIATE before the flow resumes.
                    cancelTimer();
                    this.getViewBinding().getUserProfile().put("idVerificationStatus", "INITIATE");
                    submitOblavoJwt(viewModel.getOblavoPassedBy(this.getViewBinding()));
                    break;
                case 333:
                    Logger2.debug("certificate pinning event");
                    // Shows the CP003 pre-login error only when pinning is enabled for the PROD
                    // variant.
                    if (isCertPinningEnabled()) {
                        showPreloginError(com.renvetro.mobile.framework.security.utils.Constants.CertPinningStatus.CP003.name());
                    }
                    break;
                case 344:
                    reloadWebView();
                    break;
                case 345:
                    showMaintenanceWhenReady();
                    break;
                case 346:
                    checkScreenLock();
                    break;
                case 347:
                    checkModalityAndReenroll();
                    break;
                case 348:
                    showBiometricSkipDialog();
                    break;
                case 349:
                    observeStatusCheck();
                    break;
                case 350:
                    handleSessionEvent(event);
                    break;
                case 351:
                    handleAuthenticationCallback(event);
                    break;
                case 353:
                    checkModalityAndShow();
                    break;
                case 354:
                    showForceLogoutSheet();
                    break;
                case 814:
                    // Read by checkWhiteScreen to choose the Odyssey web view.
                    sessionFlag = true;
                    Logger2.info("RXEventcode" + sessionFlag);
                    break;
                case 820:
                    dismissScreenShotLoader();
                    break;
                case 821:
                    showLoader2();
                    break;
                case 905:
                    onPaymentSuccess(event);
                    break;
                case 906:
                    showAppRatingDialog(event.getParams());
                    break;
                case 909:
                    getViewModel8().extendSession(this);
                    break;
                case 917:
                    requestAppReview();
                    break;
                case 987:
                    showOblavoCancelSheet(viewModel.getOblavoPassedBy(this.getViewBinding()));
                    break;
                case 989:
                    // A partner-app call on LoginActivity ends the whole handler here.
                    if (this.getCallingAppName()!=null && this instanceof LoginActivity) return;
                    contentLoaded = true;
                    Logger2.debug("AUTO_AUTH_RECALL");
                    handleWalletEvent(event.getParams());
                    break;
                case 995:
                    navigateTo("");
                    break;
                case 996:
                    // Deletes the stored auto-auth token from the local database.
                    AutoAuthDBHelper dbHelper = new AutoAuthDBHelper(BaseActivity.this);
                    dbHelper.deleteAutoAuthToken();

                    break;
                case 997:
                    logoutAndClearSession();
                    break;
                case 998:
                    // The notification's params are kept, and contentLoaded is set, before
                    // LoginActivity prepares for auto-auth.
                    pendingMfaParams = event.getParams();
                    contentLoaded = true;
                    AutoAuthManager.reinitialized = false;
                    Logger2.debug("AUTO_AUTH_NOTIFICATION_CODE---mSessionEnded--" + forceLogoutShown + "getSessionManager().isCustomer()--" + getViewBinding().isCustomer());
                    if ( this instanceof LoginActivity )
                        ((LoginActivity) this).prepareForAutoAuth();
                    if (forceLogoutShown) {
                        AutoAuthManager.extraParams = pendingMfaParams;
                        contentLoaded = false;
                        Logger2.debug("AUTO_AUTH_NOTIFICATION_CODE---autoAuthNotificationPayload--" + pendingMfaParams.toString());
                    } else {
                        // A timeout sheet still waiting to be shown stops this handler.
                        if (pendingRedirect) return;
                        // A visible timeout sheet is dismissed and its timer reset before
                        // auto-auth runs.
                        if (deviceSheet != null && deviceSheet.isShowing()) {
                            getViewBinding().resetTimer();
                            deviceSheet.dismiss();
                        }
                        handleWalletEvent(pendingMfaParams);
                    }
                    break;
                case 999:
                    showAutoAuthFlow();
                    break;
                case 1219:
                    logPageView(event.getName(), "BiometricTokenDelete");
                    break;
                case 1229:
                    logPageView(event.getName(), "BiometricTokenRemoved");
                    break;
                case 1311:
                    navigateTo("userPressedLogoutButton");
                    break;
                case 1312:
                    getViewModel8().setIsLoading(false);
                    // The NPS screen is shown only for a session with a profile whose user type is
                    // not VISITOR.
                    if (getViewBinding() != null && getViewBinding().getUserProfile() != null && !TextUtils.equals(getViewBinding().getUserProfile().getUserType(), "VISITOR")) {
                        showNpsFragment(event.getParams());
                        break;
                    }
                    break;
                case 1330:
                    logPageNameFromMap(event.getPayload());
                    break;
                case 1331:
                    logModuleEventFromMap(event.getPayload());
                    break;
                case 1332:
                    logAngularEvent(event.getPayload());
                    break;
                case 1340:
                    handleOfflineRuleLog(event.getPayload());
                    break;
                case 1456:
                    Logger2.debug("Flash received weak profile event");
                    showWeakProfileRestriction();
                    break;
                case 1457:
                    // Marks the flash error as coming from the new PnS before showing the
                    // weak-profile message.
                    preLoginFlashErrorHandler.setIsFromNewPnS(true);
                    showWeakProfileRestriction();
                    break;
                case 1884:
                    Logger2.debug("untrusted keyboard detected :  " + extraParams.get("Txt_UntrustedKeyboardHeader"));
                    showUntrustedKeyboardPopup();
                    break;
                case 3201:
                    showTelletroAuth(event.getPayload());
                    break;
                case 3203:
                    addEfrConsentSheet(event.getPayload());
                    break;
                case 121212:
                    // restartTriggered makes the restart run at most once per activity.
                    if (!restartTriggered) {
                        restartApplication();
                        restartTriggered = true;
                    }
                    break;
                case 123765:
                    schedulePinningCheck(event);
                    break;
                case 123767:
                    // Stops the periodic pinning checks; the stored interval and enable flag stay.
                    if (disposable != null)
                        disposable.dispose();
                    break;
                case 123769:
                    schedulePinningCheck(event);
                    break;
                case 123772:
                    handleWelteRenEvent(event);
                    break;
                case 123774:
                    // The session link is passed on only when it is a String and the
                    // isCrashlyticsEnable rule is on.
                    if (getViewBinding().getSessionStore().get("GlassboxSessionURL") instanceof String) {
                        String glassBoxUrl = (String) getViewBinding().getSessionStore().get("GlassboxSessionURL");
                        if (networkHelper.isRuleEnabled("isCrashlyticsEnable"))
                            crashlytics.d("GlasboxSessionLink", glassBoxUrl);
                    }
                    break;
                case 123775:
                    handleWelteRen(event);
                    break;
                case 123776:
                    TransmitErrorUtils.logTransmitError(perfLogger, "GlassBox", "GlassBox Session Failed", "GlassBox Session Failed");
                    if (getNavigationController() != null)
                        getNavigationController().notifyCordovaWithoutSplash("angular:GBcertPinningError");
                    break;
                case 797979:
                    notifyWebRuleUpdated();
                    Logger2.error("Web Rule Updated Subscription");
                    break;
                case 103:
                    try {
                        Logger2.debug("Received DISPLAY_SESSION_EXTENSION_DAILOG event........");
                        // The sheet is shown only while the app is in front; otherwise
                        // pendingRedirect makes onStart show it later.
                        if (biometricPromptShown) { //checking for Apps Foregroung or Not
                            Logger2.debug("App in foreground, displaying SESSION_EXTENSION_DAILOG........");
                            createTimeoutExtensionSheet();
                        } else {
                            Logger2.debug("App in background, cant display SESSION_EXTENSION_DAILOG........");
                            pendingRedirect = true;
                            logErrorRecord("SessionManager", "UserSession", "App in background, cant display SESSION_EXTENSION_DAILOG->103");
                        }
                        break;
                    } catch (Exception ex) {
                        Logger2.error("Error while " + "DISPLAY_SESSION_EXTENSION_DAILOG" + ex.getMessage());
                        logErrorRecord("SessionManager", "UserSession", "Error while " + "DISPLAY_SESSION_EXTENSION_DAILOG->" + ex.getMessage());
                    }
                    // after an error the force-logout and session-timeout handling below still run
                case 1310:
                    try {
                        Logger2.debug("Received DISPLAY_FORCE_LOGOUT_DAILOG event........");
                        if (event.getPayload() != null) {
                            // The STANDIN_TO_NORMAL mode always shows the force-logout sheet;
                            // other modes need graceful degradation, and a null payload shows
                            // nothing.
                            if (com.renvetro.mobile.framework.security.utils.Constants.CertSplunkLogs.StandInAuthModes.STANDIN_TO_NORMAL.name().equals(event.getPayload().get("mode"))) {
                                showForceLogoutSheet();
                            } else {
                                if (isGracefulDegradation()) {
                                    showForceLogoutSheet();
                                }
                            }
                        }
                        break;
                    } catch (Exception ex) {
                        Logger2.error("Error while " + "DISPLAY_FORCE_LOGOUT_DAILOG" + ex.getMessage());
                    }
                    // after an error the session-timeout handling below still runs
                case 106:
                case 211:
                    Logger2.debug("Received SESSION_TIMED_OUT event........");
                    try {
                        // Handled when no partner app called and the code is not 211, or when this
                        // screen is not LoginActivity and graceful degradation is off. For example
                        // 211 on a dashboard screen without graceful degradation passes the second
                        // test.
                        if ((getCallingAppName() == null && event.getCode() != 211)
                                || (!(this instanceof LoginActivity) && !isGracefulDegradation())) {
                            // 211 logs out only when the unauthorizedActionLogout rule is on.
                            if (event.getCode() == 211 && !RuleUtils.isFeatureRuleEnable("unauthorizedActionLogout", networkHelper)) return;
                            if (biometricPromptShown) { //checking for Apps Foregroung or Not
                                Logger2.debug("App in foreground........");
                                if (deviceSheet != null && deviceSheet.isShowing()) {
                                    Logger2.debug("App in foreground, dismissing SESSION_EXTENSION_DAILOG........");
                                    deviceSheet.dismiss();
                                }
                                Logger2.debug("Logging outttt........");
                                String message = "";
                                String pageToLoad = "sessionTimedOut";
                                // 211 logs out to unauthorized.action and records the payload's
                                // URI, when given, as the source.
                                if (211 == event.getCode()) {
                                    pageToLoad = "unauthorized.action";
                                    if (event.getPayload() != null) {
                                        Map<String, Object> eventData = event.getPayload();
                                        if (eventData.containsKey("URI"))
                                            message = (String) eventData.get("URI");
                                    }
                                    logErrorRecord("SessionManager", "SessionTimeout", "Logout due to " + pageToLoad + " and Source url: " + message);
                                } else {
                                    logErrorRecord("SessionManager", "SessionTimeout", "Called user clearUserSession, User in foreground calling logout->106");
                                }
                                showMessage("sessionTimedOut", pageToLoad);
                            } else {
                                // In the background the session is cleared now, and
                                // forceLogoutShown makes a later 998 event park its params.
                                Logger2.debug("App in background, cant logout now........");
                                forceLogoutShown = true;
                                logErrorRecord("SessionManager", "SessionTimeout", "Called user clearUserSession, User is in background can't not logout. SessionTimeout->106");
                                getViewBinding().clearUserSession();
                            }
                            Logger2.debug("Dismissing and killing activity........");
                        }
                    } catch (Exception ex) {
                        Logger2.error("Error while handling SESSION_TIMED_OUT" + ex.getMessage());
                        logErrorRecord("SessionManager", "SessionTimeout", "Error while handling SESSION_TIMED_OUT" + ex.getMessage());
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            Logger2.error("Exception while " + "initSubscriptions" + ex.getMessage());
        }
    }

    static void invokeHandleSignOnFlow(BaseActivity activity) {
        activity.handleSignOnFlow();
    }

    private static void logInitSubscriptionError(Throwable throwable) throws Throwable {
        Logger2.error("Error while initSubscriptions" + throwable.getMessage());
    }

    /**
     * Posts event 352 with the re-enrolment result under reenrollResult.
     */
    private void sendReenrollResult(String result) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("reenrollResult", result);
        BusEvent checkReenrollResult = new BusEvent("transmitReenrollFlowDone", 352);
        checkReenrollResult.setPayload(resultMap);
        appConfig.post(checkReenrollResult);
    }

    static void invokeCheckWhiteScreen(BaseActivity activity) {
        activity.checkWhiteScreen();
    }

    /**
     * Cancels bottomSheet while the activity is alive; bottomSheet must have been set through
     * setBottomSheet.
     */
    private void cancelBottomSheet() {
        if (!isFinishing()) {
            if (bottomSheet.isShowing()) {
                bottomSheet.cancel();
            }
        }
    }
	@Inject
	SessionTimeoutManager sessionTimeoutManager;
	@Inject
	protected LockScreenController lockScreenController;
    @Inject
    CookieService cookieService;
	@Inject
	OtaVersionManager otaVersionManager;
	@Inject
	ConfigStore configStore;
	@Inject
	FingerprintAuthenticator fingerprintAuthenticator;
	@Inject
	ContentScreen contentScreen;
	private boolean isSessionActive;
	private boolean errorSheetBlocked;
	private boolean refreshPending = false;
	private boolean autoAuthPending = false;
	private boolean sheetShown = false;
	private boolean dialogShown = false;
	private boolean redirectHandled = false;

	/**
	 * string() reads and closes the whole response body to log it.
	 */
	private static void onPinningResponse(ResponseBody body) throws Throwable {
		if (body != null) {
			Logger2.debug("OnSubscribe of initiateWebCertificatePinning:" + body.string());
		}
	}

	/**
	 * Records a WebView_Navigation entry with the given reason as its status, when a perf logger
	 * exists.
	 */
	private void logWebViewNavigation(String reason) {

		if (perfLogger != null) {
			perfLogger.setModuleName("WebView_Navigation");
			perfLogger.setPageName("performShowWebView");
			perfLogger.setStatus(reason);
			perfLogger.recordTheLog();
		}

	}

	static void dispatchErrorSheet(BaseActivity activity, String message) {
		activity.showErrorSheet2(message);
	}

	/**
	 * Reads the applaunch certpinning rule and returns the enabled flag of the first variant named
	 * PROD in any case. No PROD variant, a null variants array or any other exception gives false.
	 */
	private boolean isCertPinningEnabled() {
		try {
			JSONObject certPinningRule = (JSONObject) networkHelper.getRule("applaunch", "certpinning");
			if (certPinningRule != null) {
				JSONArray variants = certPinningRule.optJSONArray("variants");
				for (int index = 0; index < variants.length(); index++) {
					JSONObject variant = variants.getJSONObject(index);
					if (variant.optString("name").equalsIgnoreCase("PROD")) {
						return variant.optBoolean("enabled", false);
					}
				}
			}
		} catch (Exception e) {
			Logger2.error("Error while checkCertPinningEnabledInRule" + e);
		}
		return false;
	}

	/**
	 * Only the exact lowercase "true" counts; "TRUE", an empty value or null params give false.
	 */
	private boolean isDpEnrolledInDevice(Map<String, String> params) {
		if (params != null) {
			String enrolled = params.get("isDpEnrolledInDevice");
			if (!StringUtils.isNullOrEmpty(enrolled)) {
				return TextUtils.equals(enrolled, "true");
			}
		}
		return false;
	}

	/**
	 * For an ApplicationException with a code, closes the web view with event 123768, tracks a
	 * pinning failure and shows the pre-login error for that code. Other errors are only logged.
	 */
	private void onPinningError(Throwable e) throws Throwable {
		if (e != null) {
			Logger2.debug("initiateWebCertificatePinning error--- " + e.getMessage());
			if (e instanceof ApplicationException) {
				BaseException exception = (ApplicationException) e;
				if (exception.getCode() != null) {
					appConfig.post(new BusEvent("close_webview", 123768));
					sessionManager.trackAction("App Launch",
							PreLoginQuaviTroHelper.getInstance().getErrorData("PINNING_FAILURE"));
					showPreloginError(exception.getCode());
				}
			}
		}
	}

	static void dispatchModalityCheck(BaseActivity activity, ResultCallback result) {
		activity.checkModalityAndMigrate(result);
	}

	/**
	 * True only when the user store holds displayConsentStatus as a Boolean true.
	 */
	private boolean shouldDisplayConsent() {
		return getViewBinding() != null && getViewBinding().getUserStore() != null
				&& getViewBinding().getUserStore().getItem("displayConsentStatus") instanceof Boolean
						? ((Boolean) getViewBinding().getUserStore().getItem("displayConsentStatus")).booleanValue()
						: false;
	}

	private void onContentRefreshed(String content) throws Throwable {
		fetchPreloginContent();
	}

	/**
	 * Stops any earlier listener before requesting SMS consent, so only one listener is active.
	 */
	public void registerSmsRetriever() {
		SmsOtpRetriever.getInstance().stopListening(this);
		SmsOtpRetriever.getInstance().requestSmsConsent(this, this);
	}

	/** The SMS consent screen's result (request 1100) goes on the bus for the OTP field that waits for it. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1100 && resultCode == Activity.RESULT_OK) {
			EventBus.getInstance().post(SmsOtpRetriever.getInstance().buildOtpResult(data));
		}
	}

	/**
	 * The user store's controlFlowId when it is a String, otherwise "".
	 */
	public String getControlFlowId() {
		if (getViewBinding() != null && getViewBinding().getUserStore() != null
				&& getViewBinding().getUserStore().getItem("controlFlowId") instanceof String) {
			return (String) getViewBinding().getUserStore().getItem("controlFlowId");
		}
		return "";
	}

	private static void onContentRefreshError(Throwable e) throws Throwable {
		Logger2.error("Error in listening to content refresh in BaseActivity", e);
	}

	/**
	 * Clears the session, the interaction time and the timeout timer, switches the OTA version
	 * when one is pending, and opens login with an error reason when one is given.
	 */
	private void redirectToLogin(String reason, String message) {
		getViewBinding().clear();
		lastInteractionTime = -1L;
		sessionTimeoutManager.cancel();
		if (otaVersionManager.isVersionSwitched()) {
			try {
				otaVersionManager.switchVersion();
				handleOtaSwitch();
			} catch (IllegalArgumentException e) {
				Logger2.error("OTAVersionSwitch  error  : " + e.toString());
			}
		}
		// Finishes now when the activity is at least CREATED; otherwise the observer finishes it
		// on its next lifecycle event at or past CREATED.
		if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
			finish();
		} else {
			// Finish once the activity has reached the created state
			getLifecycle().addObserver((LifecycleEventObserver) this::onLifecycleChanged);
		}
		if (reason == null) {
			startActivity(LoginActivity.createIntent(this));
		} else {
			startActivity(LoginActivity.createErrorIntent(true, reason, message, this));
		}
	}

	/**
	 * A null map throws inside the try, and the method then returns "".
	 */
	private String getRpg(Map<String, String> params) {
		try {
			return params.get("RPG");
		} catch (Exception e) {
			Logger2.error(e.getMessage());
			return "";
		}
	}

	private void onLogoutSuccess() throws Throwable {
		Logger2.debug("Logout done################# Redirecting to login activity");
		cookieService.clearCookies();
	}

	/**
	 * The current local time in the form parseTimestamp reads, so checkMalwareStatus can compare
	 * it with the stored time.
	 */
	private String formatDate() {
		long currentTimeMillis = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currentTimeMillis);
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh.mm.ss");
		return sdf.format(calendar.getTime());
	}

	private static void onLogoutError(Throwable e) throws Throwable {
		Logger2.error("Error while logging out");
	}

	/**
	 * Posting to the main looper lets callers on any thread reload the web view.
	 */
	private void reloadWebViewOnMainThread() {
		try {
			new Handler(Looper.getMainLooper()).post(this::reloadWebView);
		} catch (Exception e) {
			Logger2.debug("BaseActivity", e.getMessage());
		}
	}

	private boolean isSecureScreensEnabled() {
		return RuleUtils.isFeatureRuleEnable("isSecureScreens", networkHelper);
	}

	private static void onMfaCancelSignOffSuccess() throws Throwable {
		Logger2.debug("success in mfaCancelSignOffCall");
	}

	private void clearControlFlowId() {
		if (getViewBinding() != null && getViewBinding().getUserStore() != null) {
			getViewBinding().getUserStore().deleteItem("controlFlowId");
		}
	}

	/**
	 * Assumes a binding with a user store. The ixtenex flag is cleared before navigating.
	 */
	private void dismissIxteNexSheet(CitiBottomSheet bottomSheet) {
		bottomSheet.dismiss();
		getViewBinding().getUserStore().deleteItem("ixtenex");
		navigateTo("");
	}

	private boolean isSignOffRequiredOnCancel() {
		return RuleUtils.isFeatureRuleEnable("isSignOffRequiredForSignOnInterdictionCancel", networkHelper);
	}

	private static void onMfaCancelSignOffError(Throwable e) throws Throwable {
		Logger2.error("error in mfaCancelSignOffCall");
	}

	/**
	 * Calls enable on the guard when one was injected.
	 */
	private void clearFragmentStateGuard() {
		FragmentStateGuard guard = fragmentStateGuard;
		if (guard != null) {
			guard.enable();
		}
	}

	/**
	 * Hides the soft keyboard from the focused view; no focused view means nothing to hide, and
	 * errors are only logged.
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
			View currentFocus = getCurrentFocus();
			if (currentFocus != null) {
				inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
			}
		} catch (Exception e) {
			Logger2.error("Exception while closing keyboard");
		}
	}

	/**
	 * Hides the keyboard before the controller handles the hybrid back action.
	 */
	private void onHybridBack(boolean isHybridBack) {
		hideKeyboard();
		getNavigationController().onHybridBackButtonClicked(isHybridBack);
	}

	/**
	 * Event 348: non-cancellable biometric-skip dialog with this activity as its listener.
	 */
	private void showBiometricSkipDialog() {
		BiometricSkipBottomSheetDialog dialog = new BiometricSkipBottomSheetDialog(this,
				alertMessages.get("Biometricskip_200"), this);
		dialog.setCancelable(false);
		dialog.show();
	}

	private static void onSessionExtended(Long value) throws Throwable {
		Logger2.debug("Session Extended");
	}

	private void dismissLoader() {
		dismissScreenShotLoader();
	}

	// Errors while extending the session are ignored.
	private static void ignoreSessionExtendError(Throwable e) throws Throwable {
	}

	/**
	 * Fetches the postlogin Graceful_degradation texts and shows the non-cancellable force-logout
	 * sheet, replacing one already on screen. Its button logs out through navigateTo("") and
	 * closes the sheet; a failed fetch closes any existing sheet.
	 */
	private void showForceLogoutSheet() {
		getViewModel().fetchContentSection(featureFlags, "postlogin", "Graceful_degradation")
				.subscribe(new DisposableObserver<JSONObject>() {
					private void onForceLogoutConfirmed(View view) {
						navigateTo("");
						getTokenSheet(BaseActivity.this).dismiss();
					}

					@Override
					public void onComplete() {
						dispose();
					}

					@Override
					public void onError(Throwable e) {
						if (getTokenSheet(BaseActivity.this) != null) {
							getTokenSheet(BaseActivity.this).dismiss();
						}
						dispose();
					}

					@Override
					public void onNext(JSONObject object) {
						try {
							if (object != null) {
								String message = object.optString("Lbl_ForceLogout");
								String errorLog = object.optString("Lbl_ForceLogout_ErrorLog");
								String buttonText = object.optString("Btn_ForceLogout");
								if (getTokenSheet(BaseActivity.this) != null
										&& getTokenSheet(BaseActivity.this).isShowing()) {
									getTokenSheet(BaseActivity.this).dismiss();
									setTokenSheet(BaseActivity.this, null);
								}
								setTokenSheet(BaseActivity.this, new CitiBottomSheet(BaseActivity.this, 2132018272));
								getTokenSheet(BaseActivity.this).createBottomSheet("FORCE_LOGOUT", message, errorLog,
										-1, buttonText, "");
								getTokenSheet(BaseActivity.this).setPrimaryButtonClickListener(this::onForceLogoutConfirmed);
								if (!isFinishing()) {
									getTokenSheet(BaseActivity.this).show();
								}
								getTokenSheet(BaseActivity.this).setCancelable(false);
							}
							dispose();
						} catch (Exception e) {
							Logger2.debug("GracefullDegradation ForceLogout", e.getMessage());
						}
					}
				});
	}

	/**
	 * The user store's idVerificationStatus when it is a String, else idVerificationStatusLog,
	 * else "".
	 */
	private String getIdVerificationStatus() {
		if (getViewBinding() != null && getViewBinding().getUserStore() != null) {
			if (getViewBinding().getUserStore().getItem("idVerificationStatus") instanceof String) {
				return (String) getViewBinding().getUserStore().getItem("idVerificationStatus");
			}
			if (getViewBinding().getUserStore().getItem("idVerificationStatusLog") instanceof String) {
				return (String) getViewBinding().getUserStore().getItem("idVerificationStatusLog");
			}
		}
		return "";
	}

	/**
	 * Hides the loader and returns the error, so the subscriber's error handler still receives it.
	 */
	private ObservableSource onNgaInitProxyError(Throwable e) throws Throwable {
		Logger2.error("Error while doing nga init proxy");
		isLoggingOut = false;
		onSessionStart();
		return Observable.error(e);
	}

	/**
	 * Turns off loading before showing the Odyssey web view.
	 */
	private void showOdysseyWebView() {
		getViewModel().setIsLoading(false);
		getNavigationController().hideFragmentAndshowOdysseyWebView();
	}

	// True when the build environment is one of the test environments.
	private boolean isTestEnvironment() {
		String[] environments = {"SIT", "SIT2", "UAT1", "UAT2", "UAT3", "UAT4"};
		for (int index = 0; index < 6; index++) {
			if ("PROD".equalsIgnoreCase(environments[index])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Event 353: when the modality map lacks NONE, the unsuccessful maintenance sheet is shown now
	 * or once content arrives. With NONE present only the loader closes.
	 */
	private void checkModalityAndShow() {
		dismissScreenShotLoader();
		if (!authManager.getModality().containsKey(Modality.NONE.getJwtName())) {
			if (contentLoaded) {
				showTransmitMaintenance(Boolean.FALSE);
			} else {
				contentSubject.observe(this, this::showScreenLockFailure);
			}
		}
	}

	/**
	 * After a successful init: clears the logout and auto-auth flags, fetches proxy NGA info when
	 * required, runs a deferred auto-auth once, hides the loader and syncs the analytics identity
	 * logout.
	 */
	private void onInitSuccess(InitResponse response) throws Throwable {
		isLoggingOut = false;
		resetAutoAuthFlags();
		IdentityService identityService = authManager;
		if (identityService != null && identityService.isProxyInitRequired()) {
			disposables.add(navigator.fetchProxyNgaInfo().subscribeOn(SchedulerProvider.io())
					.observeOn(SchedulerProvider.mainThread()).onErrorResumeNext(this::onNgaInitProxyError)
					.subscribe(result -> { }, error -> ignoreError((Throwable) error)));
		}
		// Both deferral flags are cleared after the start, so the auto-auth runs once.
		if (autoAuthPending || AutoAuthManager.signOnDeferred) {
			AutoAuthManager.getInstance(this, disposables, pendingMfaParams, getViewBinding(), featureFlags,
					keyValueStore, autoAuthApi, gson, secureStorageManager, navigator, sessionManager,
					deviceManager).start();
			autoAuthPending = false;
			AutoAuthManager.signOnDeferred = false;
		}
		onSessionStart();
		AdobeUtils.logoutSyncIdentifier(getApplicationContext(), sessionManager, networkHelper);
	}

	/**
	 * Turns off loading before bringing the Cordova view to the front.
	 */
	private void bringCordovaToTop() {
		getViewModel().setIsLoading(false);
		getNavigationController().bringCordovaFragmentToTop();
	}

	/** Feature keys that need the user first (e.g. TXN_SIGNING_NO_DP) open their sheet. */
	@Override
	public void launchFeature(String featureKey) {
		showErrorSheet2(featureKey);
	}

	/**
	 * Shows an error sheet for a message key, unless errorSheetBlocked is set. Known keys read
	 * their section from jsonExtras; an absent section throws, is logged, and nothing shows. Any
	 * other message becomes the text of a plain sheet with a close button.
	 */
	private void showErrorSheet2(String message) {
		if (errorSheetBlocked) {
			return;
		}
		CitiBottomSheet bottomSheet = new CitiBottomSheet(this);

		switch (message) {
			case "TXN_SIGNING_NO_DP":
				try {
					JSONObject jsonObjectError = jsonExtras.getJSONObject("CitiMobileToken_NotEnrolled_100");
					if (jsonObjectError != null) {
						showTokenNotEnrolledSheet(bottomSheet, jsonObjectError);
					}
				} catch (Exception e) {
					Logger2.error("Error while PURPOSE_TXN_SIGNING_NO_DP" + e.getMessage());
				}
				break;

			case "transmitEotError":
			case "CMAMT_DENY":
				try {
					JSONObject jsonObjectError = jsonExtras.getJSONObject("MFA_Deny_100");
					if (jsonObjectError != null) {
						// transmitEotError and CMAMT_DENY share the MFA_Deny_100 texts; only
						// CMAMT_DENY posts event 225 on close.
						showMfaDenySheet(bottomSheet, jsonObjectError, "CMAMT_DENY".equals(message));
					}
				} catch (Exception e) {
					Logger2.error("Error while PURPOSE_CMAMT_DENY" + e.getMessage());
				}
				break;

			case "EMBARGO_ERROR":
				try {
					JSONObject jsonObjectError = jsonExtras.getJSONObject("MFA_Embargo_100");
					if (jsonObjectError != null) {
						showEmbargoSheet(bottomSheet, jsonObjectError);
					}
				} catch (Exception e) {
					Logger2.error("Error while PURPOSE_EMBARGO_ERROR" + e.getMessage());
				}
				break;

			case "SETTINGS_ERROR":
				try {
					JSONObject obj = getViewModel().getDefaultMessages();
					if (obj != null) {
						showDefaultErrorSheet(bottomSheet, obj);
					}
				} catch (Exception e) {
					Logger2.error("Error while SETTINGS_PLUGIN_ERROR" + e.getMessage());
				}

				break;

			default:
				bottomSheet.setCancelable(false);
				bottomSheet.createBottomSheet("ERROR", "", message, 2131231983, null, getString(2131951839));
				bottomSheet.setSecondaryButtonClickListener((view) -> dismissSheet(bottomSheet, view));
				bottomSheet.show();
				break;

		}

	}

	/**
	 * Event 345: closes the loader and shows the unsuccessful maintenance sheet now or once
	 * content arrives.
	 */
	private void showMaintenanceWhenReady() {
		dismissScreenShotLoader();
		if (contentLoaded) {
			showTransmitMaintenance(Boolean.FALSE);
		} else {
			contentSubject.observe(this, this::showUnsuccessfulMaintenance);
		}
	}

	/**
	 * A failed init also clears the logout and auto-auth flags and hides the loader.
	 */
	private void onInitError(Throwable e) throws Throwable {
		isLoggingOut = false;
		resetAutoAuthFlags();
		onSessionStart();
	}

	private void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
		if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
			finish();
		}
	}

	/**
	 * Shows the re-enrolment end sheet only when profile data is a LoginResponse; otherwise
	 * nothing shows and the callback is not answered. Its button answers "Y" and marks migration
	 * as ended.
	 */
	private void showReenrollEndSheet(ResultCallback<String> result) {
		StorageSession session = getViewBinding();
		if (session.getUserStore().getItem("ProfileData") instanceof LoginResponse) {
			LoginResponse response = (LoginResponse) session.getUserStore().getItem("ProfileData");
			EduMigrationBottomSheet sheet = new EduMigrationBottomSheet(this, alertMessages, "reenrollEnd",
					response.getProfileName());
			sheet.setOnPrimaryClickListener((view) -> onReenrollEndConfirmed(result, view));
			sheet.setCancelable(false);
			sheet.show();
		}
	}

	/**
	 * Event 347: a modality map with NONE goes to the FUIP sheet. Otherwise, when re-enrolment is
	 * required, the embargo check runs now or once content arrives.
	 */
	private void checkModalityAndReenroll() {
		dismissScreenShotLoader();
		if (authManager.getModality().containsKey(Modality.NONE.getJwtName())) {
			showFuipSheetWhenReady();
		} else if (authManager.isReenrollmentRequired()) {
			if (contentLoaded) {
				checkDeviceEmbargo();
			} else {
				contentSubject.observe(this, this::checkReenroll);
			}
		}
	}

	/**
	 * The user store's IPROOV_SDK_ERROR when it is a Bundle, otherwise null.
	 */
	private Bundle getIproovSdkError() {
		if (getViewBinding() != null && getViewBinding().getUserStore() != null
				&& getViewBinding().getUserStore().getItem("IPROOV_SDK_ERROR") instanceof Bundle) {
			return (Bundle) getViewBinding().getUserStore().getItem("IPROOV_SDK_ERROR");
		}
		return null;
	}

	/**
	 * Marks auto-auth as not yet signed on before the init starts.
	 */
	private void startSilentInit() throws Throwable {
		getViewBinding().getUserStore().setItem("autoAuthAlreadySignOn", "N");
		disposables.add(navigator.init().subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
				.subscribe(this::onInitSuccess, this::onInitError));
	}

	/**
	 * angularLoaded is set to false, so readers of that key see the web layer as not loaded after
	 * the reload.
	 */
	private void reloadWebView() {
		AppLevelCordovaWebViewCreator.reloadWebView(true);
		getViewBinding().getAppStore().setItem("angularLoaded", Boolean.FALSE);
	}

	/**
	 * Shows the FUIP education sheet unless re-enrolment already ran in this session, and only
	 * with LoginResponse profile data.
	 */
	private void showFuipSheet() {
		if (!((String) keyValueStore.retrieveString("TRANSMIT_REENROLL_SAME_SESSION", "false").blockingGet())
				.equalsIgnoreCase("true") && getViewBinding() != null) {
			StorageSession session = getViewBinding();
			if (session.getUserStore().getItem("ProfileData") instanceof LoginResponse) {
				LoginResponse response = (LoginResponse) session.getUserStore().getItem("ProfileData");
				new EduMigrationBottomSheet(this, alertMessages, "FUIP", response.getProfileName()).show();
			}
		}
	}

	private void onSilentInitError(Throwable e) throws Throwable {
		isLoggingOut = false;
		resetAutoAuthFlags();
		onSessionStart();
	}

	private void observeStatusCheck() {
		contentSubject.observe(this, this::onStatusCheckDone);
	}

	/**
	 * The stored reEnrolmentGeneric value, or "migrationStarted" when it is empty or absent.
	 */
	private String getReenrolmentStatus() {
		String status = (String) keyValueStore.retrieveString("reEnrolmentGeneric", "").blockingGet();
		if (status != null && !status.isEmpty()) {
			return (String) keyValueStore.retrieveString("reEnrolmentGeneric", "").blockingGet();
		}
		return "migrationStarted";
	}

	/**
	 * Only a ModuleException with code JWT_OTP_CANCEL closes the MFA sheets; every error then
	 * completes, so the chain goes on.
	 */
	private CompletableSource handleOtpError(Throwable e) throws Throwable {
		if (e instanceof ModuleException && "JWT_OTP_CANCEL".equals(((ModuleException) e).getCode())) {
			onOtpCancelled();
		}
		return Completable.complete();
	}

	/**
	 * Answers "Y" and marks the migration as ended.
	 */
	private void onReenrollEndConfirmed(ResultCallback result, View view) {
		deliverResult(result, "Y");
		keyValueStore.storeItem("STORAGE_KEY_MIGRATED", "migrationEnd").subscribe();
	}

	/**
	 * Shows the malicious-app sheet with the prelogin Malicious_100 texts.
	 */
	private void fetchMaliciousContent(boolean isRegularLaunch) {
		getViewModel().fetchContentSection(featureFlags, "prelogin", "Malicious_100")
				.subscribe(new DisposableObserver<JSONObject>() {
					@Override
					public void onComplete() {
						dispose();
					}

					@Override
					public void onError(Throwable e) {
						dispose();
					}

					@Override
					public void onNext(JSONObject object) {
						if (object != null) {
							showMaliciousDialog(object, isRegularLaunch);
						}
						dispose();
					}
				});
	}

	/**
	 * Event path for a NONE modality: closes the loader and shows the FUIP sheet now or once
	 * content arrives.
	 */
	private void showFuipSheetWhenReady() {
		dismissScreenShotLoader();
		if (contentLoaded) {
			showFuipSheet();
		} else {
			contentSubject.observe(this, this::onFuipRequested);
		}
	}

	/**
	 * Logs success, ends the NRIC flow, records the validation event and resumes enrolment.
	 */
	private void onOblavoConfirmationSuccess(IdentityServiceTokenResponse response) throws Throwable {
		Logger2.debug("Confirmation Success");
		transmitLoginEnroll(getAuthenticationType() + "_CONFIRMATION_API", "SUCCESS", "200", "");
		getViewBinding().getUserStore().setItem("isNRICFlow", "false");
		sendServicingEventHistory(ServicingEventHistoryRequest
				.createSFVTransmitEventRequest("OBLAVO_AUTHCODE_VALIDATE", "SUCCESS", "200"));
		handleReenrollment();
	}

	/**
	 * Like showJsError, but a null or empty code shows a toast, and under hideMultiplePNLoader the
	 * dialog button opens the dashboard.
	 */
	private void onSettingsError(String errorCode, String errorMessage) {
		getNavigationController().displayTabbarOnReturnIfApplicable();
		getViewModel().setIsLoading(false);
		if (errorCode != null && !TextUtils.isEmpty(errorCode)) {
			if (errorCode.equals("CUSTOM_ERROR")) {
				errorDialogUtil.displayJSErrorDialog(this, errorCode, errorMessage);
			} else {
				View.OnClickListener listener = RuleUtils.isFeatureRuleEnable("hideMultiplePNLoader", networkHelper)
						? this::invokeDashboard
						: null;
				errorDialogUtil.displayJSErrorDialog(this, errorCode, "SETTINGS_ERROR", listener);
			}
		} else {
			onMessageReceived("SETTINGS_ERROR");
		}
	}

	/**
	 * Logs and records the failure. A cardAuthenticationRequired error then stops without UI,
	 * accessBlocked shows the access-blocked sheet, and any other error shows the Oblavo error
	 * screen.
	 */
	private void onOblavoConfirmationError(String source, Throwable e) throws Throwable {
		transmitLoginEnroll(getAuthenticationType() + "_CONFIRMATION_API", "ERROR",
				viewModel.getNgaErrorMessage(e, source), e.getMessage() != null ? e.getMessage() : "");
		sendServicingEventHistory(ServicingEventHistoryRequest.createSFVTransmitEventRequest(
				"OBLAVO_AUTHCODE_VALIDATE", "ERROR", PerfTracker.join(e.getMessage() != null ? e.getMessage() : "",
						viewModel.getNgaErrorMessage(e, source))));
		if (viewModel.getNgaErrorMessage(e, source).contains("cardAuthenticationRequired")) {
			return;
		}
		if (viewModel.getNgaErrorMessage(e, source).contains("accessBlocked")) {
			showErrorSheet(errorHandler.getErrorMessage("accessBlocked"), source);
			return;
		}
		if (getNavigationController() != null) {
			getNavigationController().showOblavoErrorScreen(getViewBinding());
		}
	}

	private void onDashboardClicked(View view) {
		if (getNavigationController() instanceof DashboardNavigator) {
			((DashboardNavigator) getNavigationController()).invokeM63Dashboard();
		}
	}

    @Inject
    ContentScreen analyticsTracker2;


    @Inject
    FragmentStateGuard eventBus3;


    @Inject
    OblavoCallback authManager2;

    @Inject
    FingerprintAuthenticator appNavigator;

    public FingerprintAuthenticator getAppNavigator() {
        return appNavigator;
    }

    public ServicingEventRepository getConfigRepository() {
        return configRepository;
    }

    /**
     * With true, fetches the Malware_100 texts and shows the sheet. With false, compares the
     * stored check time with now and shows the malicious sheet when more minutes than the
     * maliciousAlertInterval rule have passed.
     */
    public void checkMalwareStatus(final boolean isMalWareDialog) {

        if (isMalWareDialog) {
            getViewModel().fetchContentSection(featureFlags, "prelogin", "Malware_100")
                    .subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(@NonNull JSONObject malwarePacket) {
                    if (malwarePacket != null) {
                        showMaliciousDialog(malwarePacket, isMalWareDialog);
                    }
                    dispose();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } else {
            keyValueStore27.retrieveString("maliciousTime", "")
                    .subscribe(s -> {
                    storeMaliciousTime(s);
                }, e -> {
                    ignoreError(e);
                });

            Date currentDate = parseTimestamp(formatDate());
            Logger2.debug("currentDate===="+currentDate);
            Logger2.debug("maliciousStoredTime===="+currentPageName);

            // An empty or unparseable stored time counts as never checked, so
            // fetchMaliciousContent(false) always runs.
            if(!TextUtils.isEmpty(currentPageName)){
                Date storedDate = parseTimestamp(currentPageName);
                if (storedDate != null) {
                    Logger2.debug("storedDate===="+storedDate);
                    long compare = currentDate.getTime() - storedDate.getTime();
                    Logger2.debug("compare diff=="+currentDate.getTime() +"---"+ storedDate.getTime());
                    // Milliseconds to whole minutes: stored 09.15.00 and now 10.00.30 on the same
                    // day give 2730000 ms and 45 minutes, so a rule of 30 shows the sheet.
                    int diff = (int) (compare / (60 * 1000));
                    int malwareThreshold = networkHelper.getIntRule("maliciousAlertInterval");
                    Logger2.debug("compare =="+diff+"---"+malwareThreshold);
                    if (diff > malwareThreshold) {
                        fetchMaliciousContent(false);
                    }
                } else {
                    fetchMaliciousContent(false);
                }
            }else{
                fetchMaliciousContent(false);
            }
        }

    }

    /**
     * Event 351: needs a ResultCallback under "callback" and a String under "contentKey", or it
     * returns. The authentication content is fetched once and cached, and showTransmitError then
     * uses it.
     */
    public void handleAuthenticationCallback(BusEvent event) {
        Map<String, Object> body = event.getData();
        ResultCallback<Boolean> callback = body != null && body.get("callback") instanceof ResultCallback ? (ResultCallback<Boolean>) body.get("callback") : null;
        String mfaFlow = body != null && body.get("contentKey") instanceof String ? (String) body.get("contentKey") : null;
        String code = body != null && body.get("error_code") instanceof String ? (String) body.get("error_code") : "";
        if (mfaFlow == null || callback == null)  {
            return;
        }
        if (cachedAuthResponse != null) {
            showTransmitError(cachedAuthResponse, code, mfaFlow, callback);
            return;
        }
        getViewModel().fetchContentObject(featureFlags, "authentication")
                .subscribe(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject remoteConfig) {
                        dispose();
                        setCachedAuthResponse(BaseActivity.this, remoteConfig);
                        showTransmitError(getServerConfig(BaseActivity.this), code, mfaFlow, callback);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    public ItemInfo getProfileStore() {
        return preferenceStore;
    }

    @Inject
    ItemInfo preferenceStore;

    /**
     * Uses the content section named by mfaFlow, or the generic 900 section. With neither nothing
     * shows and the callback is not answered. Code "embargo" shows the cooling-period sheet; any
     * other code shows the EOT sheet. Both answer TRUE when closed.
     */
    public void showTransmitError(JSONObject cachedAuthResponse, String code, String mfaFlow, ResultCallback<Boolean> callback) {
        JSONObject error = cachedAuthResponse.optJSONObject(mfaFlow);
        if (error == null) {
            error = cachedAuthResponse.optJSONObject("Transmit_TxnSigning_generic_900");
        }
        if (error != null) {
            if (TextUtils.equals(code, "embargo")) {
                CitiBottomSheet bottomSheet = new CitiBottomSheet(this, R.style.CitiBottomSheetDialog);
                bottomSheet.createBottomSheet("FORCE_LOGOUT",
                        error.optString("Err_TxnSigning_CoolingPeriod"),
                        error.optString("Err_TxnSigning_CoolingPeriodMessageDesc1"),
                        R.drawable.ic_citi_logo,
                        error.optString("Lbl_TxnSigning_GotIt"), "");
                bottomSheet.setCancelable(false);
                bottomSheet.setCanceledOnTouchOutside(false);
                View.OnClickListener clickListener = view -> dismissAndContinue(bottomSheet, callback, view);
                bottomSheet.setPrimaryButtonClickListener(clickListener);
                bottomSheet.setCloseButtonClickListerner(clickListener);
                bottomSheet.show();
            } else {
                View contentView = getLayoutInflater().inflate(R.layout.custom_eot_msg_layout, null);
                CitiBottomSheet bottomSheet = new CitiBottomSheet(this);
                Typeface typeface = ResourcesCompat.getFont(bottomSheet.getContext(), R.font.citi_whitney_medium);
                TextView tvMessage = contentView.findViewById(R.id.tv_message);
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                String msgTitle = error.optString("Err_TxnSigning_UnsuccessfulMessage");
                String eotClose = error.optString("Lbl_TxnSigning_Close");
                if (TextUtils.equals(code, "SCREEN_LOCK_NOT_ENABLED")) {
                    // For SCREEN_LOCK_NOT_ENABLED the error handler's text replaces the four-part
                    // EOT description.
                    String msgContent = errorHandler13.getTransmitErrorMessage(code);
                    tvMessage.setText(msgContent);
                } else {
                    SpannableStringBuilder builder = buildTransmitErrorText(typeface, error.optString("Err_TxnSigning_EOTMessageDesc1"),
                            error.optString("Err_TxnSigning_EOTMessageDesc2"), error.optString("Err_TxnSigning_EOTMessageDesc3"), error.optString("Err_TxnSigning_EOTMessageDesc4"));
                    tvMessage.setText(builder);
                }
                bottomSheet.createBottomSheet("ERROR", msgTitle, contentView, R.drawable.ic_close_error, "", eotClose);
                bottomSheet.setSecondaryButtonClickListener(view -> dismissAndProceed(bottomSheet, callback, view));
                bottomSheet.setCancelable(false);
                bottomSheet.show();
            }
        }
    }

    /**
     * Closes the loader dialog only while the activity is alive, and posts event 824 with status
     * "ok". The reference is dropped only under hideMultiplePNLoader, which lets
     * showScreenShotLoader check for a loader still on screen.
     */
    public void dismissScreenShotLoader() {
        if (errorDialog != null && !isFinishing() && !isDestroyed()) {
            errorDialog.dismiss();
            HashMap<String, Object> map = new HashMap<>();
            map.put("status", "ok");
            appConfig.post(new BusEvent("hide_screen_shot_status", 824, map));
            if (RuleUtils.isFeatureRuleEnable("hideMultiplePNLoader", networkHelper)) {
                errorDialog = null;
            }

        }
    }

    public ContextHolder getSessionStore() {
        return networkStateProvider;
    }

    /**
     * Joins text1, text2, text3 and text4. When text2 contains "Bankphone" it is coloured and
     * tapping it dials text4, for example " 12345 " dials "tel:+12345". text2 and text4 must not
     * be null, since SpannableString rejects null.
     */
    protected SpannableStringBuilder buildTransmitErrorText(Typeface typeface, String text1, final String text2, String text3, String text4) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text1);

        SpannableString spannableString = new SpannableString(text2);
        if (text2.trim().contains("Bankphone")) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.citi_magenta_color)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Tapping the phone text opens the dialer with the number in text4
            spannableString.setSpan(new CustomTypeFaceClickableSpan(typeface) {
                @Override
                public void onClick(View widget) {
                    if (text4 != null && !text4.isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + text4.trim()));
                        startActivity(intent);
                    }
                }
            }, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.append(spannableString);
        builder.append(text3);
        SpannableString spannableString2 = new SpannableString(text4);
        builder.append(spannableString2);
        return builder;

    }

    /**
     * Shows the weak-profile flash error. When any debit card has an Odyssey flag of "Y" or "N",
     * the button sends an Odyssey card-activation link-out with the first card's data; otherwise
     * it sends the first account's data to the web layer. Data errors are printed and leave
     * odysseyInfo partly filled.
     */
    public void showWeakProfileRestriction() {
        getViewModel().setIsLoading(false);
        JSONObject errorContent = errorHandler13.getErrorContent();
        JSONObject odysseyInfo = new JSONObject();
        boolean isOdysseyLinkout = false;
        Object responseData = getSession().getStore().get("ProfileData");
        if (responseData instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) responseData;
            List<DebitCardDetail> cardDetails = loginResponse.getDebitCardDetails();
            if (cardDetails != null) {
                for (DebitCardDetail cardDetail : cardDetails) {
                    if (TextUtils.equals(cardDetail.getOdysseyFlag(), "Y") ||
                            TextUtils.equals(cardDetail.getOdysseyFlag(), "N")) {
                        isOdysseyLinkout = true;
                        break;
                    }
                }
            }

            try {
                if (isOdysseyLinkout) {
                    // Data is taken from the first card, which may not be the card that matched.
                    if (loginResponse.getDebitCardDetails() != null && loginResponse.getDebitCardDetails().get(0) != null && loginResponse.getDebitCardDetails().get(0).getCloakedAccountNumber() != null) {
                        odysseyInfo.put("cloakedAccountNumber", loginResponse.getDebitCardDetails().get(0).getCloakedAccountNumber());
                    }
                    odysseyInfo.put("isOdyssey", appSettings.isOdyssey());
                    odysseyInfo.put("isDVP", appSettings.isDvp());
                    odysseyInfo.put("deepLinkKey", "ODYSSEY_NTB_CARDACTIVATION");
                    odysseyInfo.put("isOdysseyLinkout", true);
                } else if (loginResponse.getAccountClusters() != null && loginResponse.getAccountClusters().get(0) != null &&
                        loginResponse.getAccountClusters().get(0).getAccounts() != null && loginResponse.getAccountClusters().get(0).getAccounts().get(0) != null) {
                    ObjAccountInfoTab objAccountTab = loginResponse.getAccountClusters().get(0).getAccounts().get(0);
                    if (!TextUtils.isEmpty(objAccountTab.getCloakedAccountNumber())) {
                        odysseyInfo.put("cloakedAccountNumber", objAccountTab.getCloakedAccountNumber());
                    }
                    if (!TextUtils.isEmpty(objAccountTab.getCardTitle())) {
                        odysseyInfo.put("cardTitle", objAccountTab.getCardTitle());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Runnable buttonRunnable = () -> sendCardActivationToWeb(odysseyInfo);
        Runnable odysseyCardActivation = () -> sendOdysseyCardActivation(odysseyInfo);
        preLoginFlashErrorHandler.showFlashErrorAlert(this,
                errorContent != null ? errorContent.optString("Title_Flash_WeakProfileRestriction") : Constants.UiStringConstants.missingContent,
                errorContent != null ? errorContent.optString("Msg_Flash_WeakProfileRestriction") : Constants.UiStringConstants.missingContent,
                errorContent != null ? errorContent.optString("Title_Flash_WeakProfileRestrictionButton") : Constants.UiStringConstants.missingContent,
                false, isOdysseyLinkout ? odysseyCardActivation : buttonRunnable);
    }


    /**
     * Non-cancellable sheet with the message and a close button that only dismisses it.
     */
    public void showErrorSheet(String message) {
        CitiBottomSheet errorSheet = new CitiBottomSheet(this);
        errorSheet.createBottomSheet("ERROR", "", message, R.drawable.ic_close_error, null, "close");
        errorSheet.setSecondaryButtonClickListener(view -> dismissSheet(errorSheet, view));
        errorSheet.setCancelable(false);
        errorSheet.show();
    }


    /**
     * When the back-stack pop flag is set, closing waits until the pop reports false and then
     * removes the observer; otherwise the screen closes at once.
     */
    public void handlePopBackStack() {
        if (getNavigationController() != null) {
            LiveEvent<Boolean> popBackStackData = navigation2.DashboardNavigator.IS_POP_BACK_STACK;
            if (popBackStackData != null && popBackStackData.getValue() != null && popBackStackData.getValue()) {
                // Wait until the pending back stack pop has finished
                getNavigationController().getIsPopBackStack().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isPopBackStack) {
                        if (isPopBackStack != null && !isPopBackStack) {
                            onPopBackStackFinished(BaseActivity.this);
                            navigation2.DashboardNavigator.IS_POP_BACK_STACK.removeObserver(this);
                        }
                    }
                });
                return;
            }
        }
        this.closeScreen();
    }

    /**
     * Starts the ID verification with code verifier "TRANSMIT", logs the request, fills the
     * profile from TransmitOblavoAuthRule and passes the result to OblavoEventReporter.
     */
    public void startIdVerification(String url, String callbackUrl, String errorMessage, String tokenUrl) {
        dismissScreenShotLoader();
        OblavoRequest oblavoRequest = new OblavoRequest(this);
        oblavoRequest.setAuthorizeUrl(url);
        oblavoRequest.setCodeVerifier("TRANSMIT");
        oblavoRequest.setUseOblavo(authManager.isTransmitOblavoQRPKCESupported());
        // The error message, callback URL and channel are set only on the Oblavo path. Without
        // it the request carries just the URL, the code verifier and possibly the package name.
        if (oblavoRequest.isUseOblavo()) {
            oblavoRequest.setErrorMessage(errorMessage);
            oblavoRequest.setCallbackUrl(callbackUrl);
            oblavoRequest.setChannel("false");
        }
        if (authManager.isPackageNameSupported() && !TextUtils.isEmpty(tokenUrl)) {
            oblavoRequest.setPackageName(tokenUrl);
        }


        //Logging oblavo params
        transmitEvent(
                "LOGIN",
                "TRANSMIT_ENROLL",
                "JWTAPI",
                "ERROR",
                getIdVerificationStatus() + " | ERROR_422"
                        + " | idVerificationRequired" + " | code_challenge=" + oblavoRequest.getCallbackUrl()
                        + ", code_challenge_method=" + oblavoRequest.getErrorMessage() + ", isTransmitOblavoQRPKCESupported=" + Boolean.toString(authManager.isTransmitOblavoQRPKCESupported())
                , oblavoRequest.getTokenUrl());

        // The log records callbackUrl as code_challenge and errorMessage as code_challenge_method.
        OblavoEventReporter.populateProfile(oblavoRequest, loadTransmitOblavoRule());

        authManager2.handleResult(oblavoRequest, authCode -> {
            sendReceiver(oblavoRequest, authCode);
        });
    }

    /**
     * The primary button goes through onThreatSheetClosed, so it tracks the threat given as
     * eventTransmit and ends the app.
     */
    public void showErrorWithView(String message, String errorText, String button, final String eventTransmit) {
        CitiBottomSheet errorSheet = new CitiBottomSheet(this);
        View errorView = getLayoutInflater().inflate(R.layout.citi_geo_error_view, null);
        TextView tvMessage = errorView.findViewById(R.id.tv_message);
        tvMessage.setText(errorText);
        errorSheet.createBottomSheet("ERROR", message, errorView, R.drawable.ic_close_error, button, "");
        errorSheet.setPrimaryButtonClickListener(view -> onThreatSheetClosed(errorSheet, eventTransmit, view));
        errorSheet.setCanceledOnTouchOutside(false);
        errorSheet.setCancelable(false);
        errorSheet.show();
    }

    public ContentScreen getAnalyticsTracker() {
        return analyticsTracker2;
    }

    /**
     * Removes BaseDialogFragment instances whose simple class name is AutoAuthFlowFragment.
     */
    public void removeAutoAuthFlowFragments(){
        for(Fragment fragment : getSupportFragmentManager().getFragments()) {

            if(fragment != null && fragment instanceof BaseDialogFragment) {
                if(fragment.getClass().getSimpleName().equals("AutoAuthFlowFragment")) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
    }
    /**
     * Event 999: adds the auto-auth fragment into the auth_menu container, which the subclass
     * layout must contain.
     */
    public void showAutoAuthFlow() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_down, R.anim.stay_super_fast);
        ft.add(R.id.auth_menu, AutoAuthFlowFragment.newInstance(),
                AutoAuthFlowFragment.class.getSimpleName());
        ft.commit();


    }


    public TelletroListener getConsentStore() {
        return consentStore;
    }

    /**
     * Called from each onStart; the subscription is held by the view model's composite disposable.
     */
    public void subscribeToSignalEvents(){
        // Every BusEvent on appConfig goes to onNetworkStatusChanged. Any filtering is left to that
        // handler.
        Disposable disposable = appConfig.listen(BusEvent.class)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(event -> onNetworkStatusEvent(event));

        getViewModel().getCompositeDisposable().add(disposable);
    }

    @NonNull
    public OblavoConfig loadTransmitOblavoRule() {
        // Never returns null: a missing rule, or one that is not a JSONObject, yields a default
        // OblavoConfig.
        if (networkHelper.getRule("TransmitOblavoAuthRule", null) instanceof JSONObject) {
            JSONObject rule = (JSONObject) networkHelper.getRule("TransmitOblavoAuthRule", null);
            if (rule != null) {
                return gson.fromJson(rule.toString(), OblavoConfig.class);
            }
        }
        return new OblavoConfig();
    }

    /**
     * When START_INTERCEPTION holds any value it is set to "true" and the OTA version switches;
     * failures are only logged.
     */
    protected void handleOtaSwitch() {
        try {
            if (!TextUtils.isEmpty(keyValueStore.retrieveString(OTAConstants.START_INTERCEPTION,
                            "").blockingGet())){
                keyValueStore.storeItem(OTAConstants.START_INTERCEPTION, "true").blockingGet();
                otaVersionManager.switchVersion();
            }
        }catch (Exception e){
            Logger2.error("Exception in ota switch version");
        }
    }

    /**
     * Records a Signon_Error entry with its own set time; an empty page name records nothing.
     */
    public void recordSignonError(String errorPageName, String errorMessage) {
        if (!StringUtils.isNullOrEmpty(errorPageName)) {
            ExecutionTimeUtil.setSetTime(System.currentTimeMillis());
            perfLogger.setErrorModuleName("Signon_Error");
            perfLogger.setErrorPageName(errorPageName);
            if (errorMessage != null)
                perfLogger.setError(errorMessage);
            perfLogger.recordTheErrorLogWithSetTime();
        }

    }

    /**
     * "mfa" resolves the MFA type and opens the SMS-autofill or plain MFA dialog; "hrt" opens the
     * HRT dialog. An existing visible dialog of the same kind is closed first.
     */
    public void showAlertDialog(String alertDialog, Map param) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (alertDialog.equalsIgnoreCase("mfa")) {
            MfaType mfaType = resolveMfaType(param);
            if (mfaType == null) return;
            if (isAutofillSmsEnabled()) {
                if(autoFillSmsAlertDialog != null && autoFillSmsAlertDialog.isVisible()){
                    autoFillSmsAlertDialog.dismiss();
                    autoFillSmsAlertDialog = null;
                }
                autoFillSmsAlertDialog = AutoFillSmsAlertDialog.newInstance(mfaType);
                autoFillSmsAlertDialog.setContentView(getSupportFragmentManager(), this);
                autoFillSmsAlertDialog.setWindowStyleAnimation(R.style.full_screen_overlay_animation);
                autoFillSmsAlertDialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
                autoFillSmsAlertDialog.setCancelable(true);
                autoFillSmsAlertDialog.show(getSupportFragmentManager(), "");
                getSupportFragmentManager().executePendingTransactions();
                autoFillSmsAlertDialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling during a QR scan marks MFA skipped, and during partner auth
                        // only shows the loader and tracks the screen. Elsewhere the MFA flags
                        // clear and the dialog's callback hears the cancel.
                        Logger2.debug("onCancel listener  ", "onCancel listener called");
                        if(QRScanAuthenticateFragment.fragmentVisible) {
                            QRScanAuthenticateFragment.mfaSkipped = true;
                            onPrepareUi();
                            sessionManager.trackScreen("gmob_common_noForm");
                        }else if(PartnerAuthFragment.isPartnerAuthActive){
                            onPrepareUi();
                            sessionManager.trackScreen("gmob_common_noForm");
                        }else{
                            onMfaDialogCancelled(BaseActivity.this);
                            autoFillSmsAlertDialog.getMfaCallback().onMfaCancelled();
                        }
                    }
                });

            } else {
                if(mfaAlertDialog != null && mfaAlertDialog.isVisible()){
                    mfaAlertDialog.dismiss();
                    mfaAlertDialog = null;
                }
                mfaAlertDialog = MFAAlertDialog.newInstance(mfaType);
                mfaAlertDialog.setContentView(getSupportFragmentManager(), this);
                mfaAlertDialog.setWindowStyleAnimation(R.style.full_screen_overlay_animation);
                mfaAlertDialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
                mfaAlertDialog.setCancelable(true);
                mfaAlertDialog.show(getSupportFragmentManager(), "");
                getSupportFragmentManager().executePendingTransactions();
                mfaAlertDialog.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Logger2.debug("onCancel listener  ", "onCancel listener called");
                        if(QRScanAuthenticateFragment.fragmentVisible) {
                            QRScanAuthenticateFragment.mfaSkipped = true;
                            onPrepareUi();
                            sessionManager.trackScreen("gmob_common_noForm");
                        }else if(PartnerAuthFragment.isPartnerAuthActive){
                            onPrepareUi();
                            sessionManager.trackScreen("gmob_common_noForm");
                        }else{
                            onMfaDialogCancelled(BaseActivity.this);
                            mfaAlertDialog.getMfaCallback().onMfaCancelled();
                        }

                    }
                });
            }
            // A visible QR scan screen is told a result is pending.
            if(QRScanAuthenticateFragment.fragmentVisible){
                QRScanAuthenticateFragment.pendingQrResult = true;
            }
        } else if (alertDialog.equalsIgnoreCase("hrt")) {
            if (hrtFragment != null && hrtFragment.isVisible()) {
                hrtFragment.dismiss();
                hrtFragment = null;
            }
            hrtFragment = HRTFragment.newInstance();
            hrtFragment.setContentView(getSupportFragmentManager(), this);
            hrtFragment.setWindowStyleAnimation(R.style.full_screen_overlay_animation);
            hrtFragment.setBackgroudColor(new ColorDrawable(Color.WHITE));
            hrtFragment.setCancelable(true);
            hrtFragment.show();
            getSupportFragmentManager().executePendingTransactions();
            hrtFragment.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Logger2.debug("onCancel listener  ", "onCancel listener called");
                    // Cancelling the HRT dialog continues the HRT flow, then hides the keyboard
                    // and removes toggle listeners.
                    hrtFragment.continueFlow();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardListener.hideKeyBoard(BaseActivity.this);
                            KeyboardListener.removeAllKeyboardToggleListeners();
                        }
                    });
                }
            });
        }
        ft.commitAllowingStateLoss();
    }

    public AuthService getRemoteConfig() {
        return enrollmentHelper;
    }

    /**
     * The first argument is the module name and the second the page name; both must be non-empty.
     * The entry is pushed with true.
     */
    public void logErrorRecord(String errorMessage, String errorPage, String errorPageName) {
        if (perfLogger != null && !TextUtils.isEmpty(errorPage) && !TextUtils.isEmpty(errorMessage)) {
            perfLogger.setErrorModuleName(errorMessage);
            perfLogger.setErrorPageName(errorPage);
            if (!TextUtils.isEmpty(errorPageName))
                perfLogger.setError(errorPageName);
            perfLogger.recordTheErrorLog();
            perfLogger.pushLogsToServer(true);
        }
    }

    /**
     * Clears the pending app-rating flag and stops the SMS listener.
     */
    public void resetAndRegisterListener() {
        isAppRatingPending = false;
        SmsOtpRetriever.getInstance().stopListening(this);
    }
    /**
     * Holds the rule key disableOfflineRuleFailLog read by handleOfflineRuleLog.
     */
    private static final String ENABLE_OFFLINE_RULE_FAIL_LOG_FLAG = "disableOfflineRuleFailLog";
    @Inject
    IdentityCache dataCache;
    @Inject
    ApiClient apiClient;
    @Inject
    FeatureToggleChecker ruleRefresher;
    @Inject
    DeviceHelper deviceHelper;
    @Inject
    FeatureHelper featureHelper;
    @Inject
    LoggerSink accountRepository;
    public LiveEvent<String> messageEvent = new LiveEvent<>();
    /**
     * The screenshot flags below are set by updateScreenshotRules and read by onScreenCaptured and
     * onResume.
     */
    private boolean isConsentRequired = false;
    private boolean isScreenshotBlocked = false;
    private boolean isConsentShown = false;
    private boolean shouldEmbargo = false;
    private boolean isTransmitApp = false;
    private String pendingAction = "";
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();

    public interface ContinueListener {
        void onContinue();
    }

    /**
     * Same as logErrorRecord, but the logs are pushed with false.
     */
    public void logErrorRecord2(String module, String page, String error) {
        if (perfLogger != null && !TextUtils.isEmpty(page) && !TextUtils.isEmpty(module)) {
            perfLogger.setErrorModuleName(module);
            perfLogger.setErrorPageName(page);
            if (!TextUtils.isEmpty(error)) {
                perfLogger.setError(error);
            }
            perfLogger.recordTheErrorLog();
            perfLogger.pushLogsToServer(false);
        }
    }

    /**
     * Hides the verification spinner or progress, or returns to login or the dashboard state,
     * depending on the flow that started the verification; the transaction flow answers the
     * waiting callback with "N".
     */
    public void handleControlFlow() {
        String oblavoPassedBy = viewModel.getOblavoPassedBy(getSession());
        // Branch order matters: a value containing "transaction" wins over the other markers. The
        // "reenrollBs" substring test is case-sensitive, so an exact "reenrollBS" skips it and
        // reaches the equals branch below. getOblavoPassedBy must not return null, or contains
        // throws.
        if (oblavoPassedBy.contains("transaction")) {
            deliverResult(continueCallback, "N");
        } else if (oblavoPassedBy.contains("onboarding") ||
                oblavoPassedBy.contains("getStarted") ||
                oblavoPassedBy.contains("reenrollBs") ||
                oblavoPassedBy.contains("IdentityServicePlugin") ||
                oblavoPassedBy.contains("OBLAVO_REG")) {
            viewModel.progressVisible.postValue(Boolean.FALSE);
        } else  if ("reenrollBS".equals(oblavoPassedBy)) {
            viewModel.spinnerVisible.postValue(Boolean.FALSE);
        } else if (getNavigationController() instanceof FragmentHost) {
            dismissScreenShotLoader();
            openLoginFragment();
        } else if (getNavigationController() instanceof DashboardView){
            dismissScreenShotLoader();
        }
        // controlFlowId is removed from the session store on every path.
        getSession().getStore().deleteItem("controlFlowId");
    }

    /**
     * Records a module event, adding the status only when non-empty, and pushes it with true; an
     * empty module or page records nothing.
     */
    public void logModuleEvent(String module, String page, String status) {
        if (perfLogger != null && !TextUtils.isEmpty(page) && !TextUtils.isEmpty(module)) {
            perfLogger.setModuleName(module);
            perfLogger.setPageName(page);
            if (!TextUtils.isEmpty(status)) {
                perfLogger.setStatus(status);
            }
            perfLogger.recordTheLog();
            perfLogger.pushLogsToServer(true);
        }
    }

    /**
     * One step of an outside SDK flow: the action, its status, message and response code go into
     * the same entry, pushed at once like logModuleEvent.
     */
    public void logSdkEvent(String module, String page, String action, String status, String message, String responseCode) {
        if (perfLogger != null && !TextUtils.isEmpty(page) && !TextUtils.isEmpty(module)) {
            perfLogger.setModuleName(module);
            perfLogger.setPageName(page);
            perfLogger.setAction(action);
            perfLogger.setStatus(status);
            perfLogger.setAngularErrorStatus(message);
            perfLogger.setApiResponseCode(responseCode);
            perfLogger.recordTheLog();
            perfLogger.pushLogsToServer(true);
        }
    }

    /**
     * publicKeyWId is stored under CONTROL_FLOW_ID_OBLAVO and oblavoData under
     * OBLAVO_PASSED_BY.
     */
    public void showFaceConsentSheet(String idVerificationReason, String publicKeyWId, String oblavoData, String sessionToken) {
        Bundle bundle = new Bundle();
        bundle.putString("idVerificationReason", idVerificationReason);
        bundle.putString("sessionToken", sessionToken);
        bundle.putString("OBLAVO_PASSED_BY", oblavoData);
        bundle.putString("CONTROL_FLOW_ID_OBLAVO", publicKeyWId);
        FaceConsentBottomSheet faceConsentBottomSheet =  FaceConsentBottomSheet.newInstance(bundle);
        faceConsentBottomSheet.setCancelable(true);
        faceConsentBottomSheet.show(getSupportFragmentManager(), FaceConsentBottomSheet.class.getSimpleName());
    }

    /**
     * Sets a static flag on CommonBaseActivity, so it affects every screen.
     */
    public void setSecureFlagOverride(boolean val) {
        CommonBaseActivity.secureFlagOverride = val;
    }

    /**
     * LoginActivity hides its own loader; other screens hide fullScreenLoader when it is showing.
     */
    @Override
    public void onSessionStart() {
        if (this instanceof LoginActivity) {
            ((LoginActivity) this).hideLoginLoader();
        } else {
            if (fullScreenLoader != null && fullScreenLoader.isShown()) {
                fullScreenLoader.hideLoading();
            }
        }
    }

    /**
     * Records a page view without pushing logs; both names must be non-empty.
     */
    public void logPageView(String page, String module) {
        if (!StringUtils.isNullOrEmpty(page) && !StringUtils.isNullOrEmpty(module)) {
            perfLogger.setModuleName(module);
            perfLogger.setPageName(page);
            perfLogger.recordTheLog();
        }
    }

    /**
     * When the disable flag is not TRUE the event is always logged; when it is TRUE it is logged
     * only if checkFeatureFlag for the same key is false.
     */
    public void handleOfflineRuleLog(Map parameters) {
        if (!Boolean.TRUE.equals(getNetworkHelper().getGlobalBoolean(ENABLE_OFFLINE_RULE_FAIL_LOG_FLAG))) {
            logAngularEvent(parameters);
        } else if (Boolean.TRUE.equals(getNetworkHelper().getGlobalBoolean(ENABLE_OFFLINE_RULE_FAIL_LOG_FLAG))) {
            if (!getNetworkHelper().checkFeatureFlag(ENABLE_OFFLINE_RULE_FAIL_LOG_FLAG)) {
                logAngularEvent(parameters);
            }
        }
    }

    /**
     * Stores the passed-by value that handleControlFlow and handleReenrollment branch on.
     */
    public void setSinglePassPassedBy(String singlePassPassedBy) {
        if (getSession() != null) {
            if (getSession().getStore() != null) {
                getSession().getStore().put("OBLAVO_PASSED_BY", singlePassPassedBy);
            }
        }
    }

    /**
     * Sets the page name from moduleName only.
     */
    public void logPageNameFromMap(Map parameters) {
        if (parameters != null && parameters.get("moduleName") != null) {
            perfLogger.setPageName(parameters.get("moduleName").toString());
            perfLogger.recordTheLog();
        }
    }

    /**
     * With camera permission, logs the start and hands off to the SDK bridge; without it, asks for
     * the camera permission with request code 202.
     */
    public void requestCameraAndFlow(String controlFlowId, String oblavoPassedBy) {
        if (hasCameraPermission(this)) {
            transmitLoginEnroll(getAuthenticationType()+"_INITIATE","START","","");
            app2AppHandler.showMessage(this, controlFlowId, oblavoPassedBy);
        } else {
            requestPermissions(new String[]{"android.permission.CAMERA"}, 202);
        }
    }

    /**
     * Logs Webview_Closed under the current web-view event name with a fresh set time, then clears
     * the name.
     */
    public void onWebviewClosed() {
        try{
            ExecutionTimeUtil.setSetTime(System.currentTimeMillis());
            setPerfModuleName(WebViewEventNameHolder.getCurrentEventName());
            logWebviewEvent("Webview_Closed");

            WebViewEventNameHolder.clear();
        } catch (Exception e) {
            // logging failures are ignored
        }
    }

    /**
     * Used as the general logout and restart entry. It resets cookies, then runs the session event
     * path when the identity service is available, or otherwise goes to showMessage with the
     * screen as the page.
     */
    @Override
    public void navigateTo(String screen) {
        cookieService.reset();
        if (authManager.isAvailable()) {
            handleSessionEvent(new BusEvent(screen, 0));
        } else {
            showMessage(null, screen);
        }
    }

    /**
     * Records a module event, then a separate error entry when errorMsg is present.
     */
    public  void logModuleEventFromMap(Map parameters) {
        if (parameters != null && parameters.get("moduleName") != null && parameters.get("pageName") != null) {
            perfLogger.setModuleName(parameters.get("moduleName").toString());
            perfLogger.setPageName(parameters.get("pageName").toString());
            if (parameters.get("status") != null) {
                perfLogger.setStatus(parameters.get("status").toString());
            }
            perfLogger.recordTheLog();
            if(parameters.get("errorMsg") != null) {
                ExecutionTimeUtil.setSetTime(System.currentTimeMillis());
                perfLogger.setError(parameters.get("errorMsg").toString());
                perfLogger.recordTheErrorLogWithSetTime();
            }
        }
    }

    /**
     * Logs Webview_Open_Failed and pushes logs with the caller's flag.
     */
    public void onWebviewOpenFailed(boolean logFlagForTransmit) {
        try{
            setPerfModuleName(WebViewEventNameHolder.getCurrentEventName());
            logWebviewEvent("Webview_Open_Failed");
            perfLogger.pushLogsToServer(logFlagForTransmit);
            WebViewEventNameHolder.clear();
        } catch (Exception e) {
            // logging failures are ignored
        }
    }

    /**
     * blockingGet holds the calling thread while the stored identity loads; the save runs without
     * waiting.
     */
    public void setDeviceFlag(boolean flag) {
        CustomerProfile customerProfile = dataCache.getIdentity().blockingGet();
        customerProfile.setDeviceFlag(flag);
        dataCache.saveIdentity(customerProfile).subscribe();
    }

    /**
     * With sessionFlag TRUE in the session store, the doc-upload session is submitted first and
     * the alert follows its response; otherwise the alert runs at once.
     */
    @Override
    public void showMessage(String popupId, String startActivity) {
        if (getSession() != null && getSession().getStore().getValue("sessionFlag") != null) {
            boolean sessionFlag = (Boolean) getSession().getStore().getValue("sessionFlag");
            if (sessionFlag) {
                submitDocUploadSession(popupId, startActivity);
            } else {
                showAlert(popupId, null, startActivity);
            }
        } else {
            showAlert(popupId, null, startActivity);
        }
    }

    /**
     * pageTime must be numeric when present, since Long.parseLong throws otherwise.
     */
    public void logAngularEvent(Map parameters) {
        if (parameters != null && parameters.get("moduleName") != null && parameters.get("pageName") != null) {
            perfLogger.setModuleName(parameters.get("moduleName").toString());
            perfLogger.setPageName(parameters.get("pageName").toString());
            if (parameters.get("status") != null) {
                perfLogger.setStatus(parameters.get("status").toString());
            }
            if(parameters.get("errorMsg") !=null ){
                perfLogger.setAngularErrorStatus(parameters.get("errorMsg").toString());
            }
            if (parameters.get("pageTime") != null) {
                perfLogger.recordTheAngularLog(Long.parseLong(parameters.get("pageTime").toString()));
            } else {
                perfLogger.recordTheLog();
            }
        }
    }

    public void onWebviewOpened(boolean logFlagForTransmit) {
        try {
            setPerfModuleName(WebViewEventNameHolder.getCurrentEventName());
            logWebviewEvent("Webview_Opened");
            perfLogger.pushLogsToServer(logFlagForTransmit);
        } catch (Exception e) {
            // logging failures are ignored
        }
    }

    /**
     * The logout teardown: clears the API client, logger sink, analytics identity, session, tokens
     * and caches, opens login through forceLogout, tells the web layer the session expired, closes
     * the session document, refreshes content and rules and deletes the HTTP cache folder.
     */
    @Override
    public void showAlert(String popupId, String argument2, String controlFlowMODULEIDSINGPASS) {
        apiClient.reset();
        accountRepository.clear();
        reloadWebViewOnMainThread();
        AdobeUtils.logoutSyncIdentifier(getApplicationContext(), sessionManager, networkHelper);
        AdobeUtils.logOutSyncAdobe(getApplicationContext(), getSession(), networkHelper);
        AdobeUtils.clearUserFields(sessionManager);
        getSession().clear();
        deleteStoSessionToken();
        cacheManager.clear();
        getCacheStore().clearCache();
        getSession().getSettings().deleteItem("isUserInEmbargo");
        // From showMessage argument2 is null, so a non-null popupId such as "sessionTimedOut"
        // opens login as an error with no message.
        forceLogout(popupId, argument2);
        if(getNavigationController()!= null) {
            getNavigationController().notifyCordovaWithoutSplash("m63:GMSessionExpired");
        }
        try {
            final BaseActivity activity = this;
            // Completion is only logged, as forceLogout has already opened login, and stream
            // errors go to logLogoutError.
            // Exceptions thrown while building the chain are caught below and logged as
            // "logout_error", and teardown continues.
            getSession().getDocument(controlFlowMODULEIDSINGPASS)
                        .timeout(10L, TimeUnit.SECONDS)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.main())
                        .subscribe(() -> logSuccessfulLogout(),
                                throwable -> logLogoutError(throwable)
                        );

        } catch (Exception e) {
            logErrorRecord2("Logout", "logout_error", e.getMessage());
            Logger2.error("" + e.getMessage());
        }

        if (viewModel != null) {
            viewModel.refreshIfContentVersionChanged(networkHelper, featureFlags);
        }

        // Deletes the "HTTP Cache" folder under the app cache directory with all it contains.
        deleteCache("HTTP Cache");
        ruleRefresher.resetCache();
        CommonRuleHelper.refreshSavedRules();
        if(getNavigationController() instanceof DashboardNavigator) {
            ((DashboardNavigator) getNavigationController()).setDetailsOpen(false);
        }
    }

    /**
     * Logs a LOGIN TRANSMIT_ENROLL event through transmitEvent.
     */
    public void transmitLoginEnroll (String hasFaceId,String success,String errorCode,String errorMsg) {
        transmitEvent("LOGIN","TRANSMIT_ENROLL",hasFaceId,success,errorCode,errorMsg);
    }

    public void addEfrConsentSheet(Map<String, Object> params) {
        if (params != null && getNavigationController() != null) {
            getNavigationController().addEFRConscentBottomSheet(params);
        }
    }

    /**
     * Logs out only when the store's string value is VISITOR.
     */
    public void clearVisitorSession() {
        if (getSession() != null && getSession().getStore() != null
            && TextUtils.equals(getSession().getStore().getString(), "VISITOR")) {
            forceLogout(null, null);
        }
    }


    /**
     * Stores the redirect URI and updated query JSON, clears the app-to-app params and then tears
     * the session down through showMessage.
     */
    public void handleApp2AppRedirect(JSONObject jsonExtras){
        getSession().getSettings().put("redirect_uri",
                App2AppUtil.getRedirectUri(getSession(), jsonExtras));
        getSession().getSettings().put("App2AppQueryJson",
                App2AppUtil.updateQueryJson(getSession(), jsonExtras));
        App2AppUtil.clearApptoAppParams(getSession(), getSessionManager3());
        showMessage("APP2APP_DEEPLINK", "ApptoApp Redirection");
    }

    public void notifyWebRuleUpdated() {
        getNavigationController().notifyCordovaWithoutSplash("angular:WebRuleUpdated");
    }

    @Override
    public void onActivityReady() {

    }

    /**
     * Passes the six values to PerfTracker.logPerf in the same order.
     */
    public void transmitEvent(String parts,String point,String status,String page,String extra,String otherData) {
        PerfTracker.logPerf(accountRepository,parts,point,status,page,extra,otherData);
    }

    public void showNpsFragment(Map parameters) {
        getNavigationController().navigateToNPSFragment(parameters);
    }

    /**
     * Throws without a controller; otherwise runs onHybridBack(status) on the UI thread, which
     * hides the keyboard and passes status to the hybrid back handler.
     */
    @Override
    public void setLoading(boolean status) {
        if (getNavigationController() == null)
            throw new RuntimeException("Cant find a valid NavigationController, Please override " +
                    "getNavigationController in your activity");

        final BaseActivity activity = this;
        runOnUiThread(() ->
                activity.onHybridBack(status)
        );
    }

    public void logWebviewEvent(String event){
        try{
            if (!StringUtils.isNullOrEmpty(event) && !StringUtils.isNullOrEmpty(perfLogger.getModuleName())) {
                perfLogger.recordTheLogWithSetTime();
            }
        } catch (Exception e) {
            // logging failures are ignored
        }
    }

    public void logRecreation(String event) {
        PerfTracker.logPerf(accountRepository,"RE_CREATION","RE_CREATION","","",event,"");
    }

    /**
     * Both values are cast as they are; an entry of another type throws ClassCastException, and
     * null params throw NullPointerException.
     */
    void showTelletroAuth(Map<String, Object> params) {
        final TelletroFlowAndVerification flowNavigationData = (TelletroFlowAndVerification) params.get("telletroFlowAndVerification");
        final ErrorDataModel errordata = (ErrorDataModel) params.get("TELLETRO_ERROR_MODEL");

        getNavigationController().addTelletroAuthFragment(flowNavigationData, errordata);
    }

    /**
     * Sends the doc-upload session record built from the session's moduleName, screenName, reqBody
     * Rq sid and data, and uri. The alert runs after any response or failure.
     */
    public void submitDocUploadSession(String popupId, String startActivity) {
        String module = "";
        String screen = "";
        JSONObject reqBody = new JSONObject();
        String sid = "", data = "";
        StorageSession session = getSession();

        if(session.getStore().getValue("moduleName") != null && session.getStore().getValue("screenName") != null ) {
            module = String.valueOf(session.getStore().getValue("moduleName"));
            screen = String.valueOf(session.getStore().getValue("screenName"));
        }
        if(session.getStore().getValue("reqBody") != null && session.getStore().getValue("reqBody") instanceof JSONObject) {
            reqBody = (JSONObject) session.getStore().getValue("reqBody");
        }
        if(reqBody != null && reqBody.optJSONObject("Rq") != null){
            sid = reqBody.optJSONObject("Rq").optString("sid");
            data = reqBody.optJSONObject("Rq").optString("data");
        }
        String uri = "";
        String applicationId = "";
        if(session.getStore().getValue("uri") != null) {
            uri = String.valueOf(session.getStore().getValue("uri"));
            // the application id is the path segment after "/applications/"
            Pattern pattern = Pattern.compile("/applications/([^/]+)");
            Matcher matcher = pattern.matcher(uri);
            applicationId = matcher.find() ? matcher.group(1) : null;

        }

        DocUploadSubmitSessionRequest requestBody = new DocUploadSubmitSessionRequest(module,screen,uri);
        DocUploadSubmitSessionRequest.RequestParams params = new DocUploadSubmitSessionRequest.RequestParams();

        params.setScreenName(screen);
        params.setModuleName(module);
        params.setSid(sid);
        params.setData(data);
        requestBody.setRequestParams(params);
        authenticationService.docUploadSubmitSessionAPI(applicationId,requestBody).enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
                if (response != null) {
                    Logger2.debug("response code: " + response.code());
                    showAlert(popupId, null, startActivity);
                }
            }
            @Override
            public void onFailure(retrofit2.Call<Void> call, Throwable t) {
                if (t != null) {
                    Logger2.error("failed: " + t.getMessage());
                    showAlert(popupId, null, startActivity);
                }
            }
        });
    }

    /**
     * Resumes enrolment after verification, by flow. The transaction flow marks re-enrolment
     * required and starts the transaction enrolment; verification flows show their progress. On
     * the login page with Touch ID set to "Enable", it enrols a new user or fetches the status of
     * a known one; on the dashboard it starts the current-session enrolment.
     */
    public void handleReenrollment() {
        cancelTimer();
        String oblavoPassedBy = viewModel.getOblavoPassedBy(getSession());
        if (oblavoPassedBy.contains("transaction")) {
            keyValueStore.storeItem("REENROLL_REQUIRED", "Y");
            viewModel.observeAuth(authManager, enrollmentHelper, false, "TRANSMIT_TXN_SESSION_ENROLL");
        } else if (oblavoPassedBy.contains("onboarding") ||
                oblavoPassedBy.contains("getStarted") ||
                oblavoPassedBy.contains("reenrollBs") ||
                oblavoPassedBy.contains("IdentityServicePlugin") ||
                oblavoPassedBy.contains("OBLAVO_REG")) {
            viewModel.progressVisible.postValue(Boolean.TRUE);
        } else if ("reenrollBS".equals(oblavoPassedBy)) {
            viewModel.spinnerVisible.postValue(Boolean.TRUE);
        } else {
            // Check if on login page and button is enabled
            if (getNavigationController() instanceof FragmentHost) {
                CommonBaseBindingFragment loginFragment = ((BindingFragmentProvider) getNavigationController()).getCurrentBindingFragment();
                if (loginFragment instanceof LoginFragment) {
                    LoginFragment currentLoginFragment = (LoginFragment) loginFragment;
                    ObservableField<String> touchIdState = currentLoginFragment.getViewModel().touchIdSetting;
                    if (touchIdState.get() != null && touchIdState.get().equals("Enable")) {
                        if (getSession() != null && getSession().getSettings() != null)
                            getSession().getStore().put("isTouchIDStateChanged", Boolean.TRUE);

                        if (TextUtils.isEmpty(authManager.getUserIdentifier()) && !authManager.isAuthenticated()) {
                            currentLoginFragment.getViewModel().enrollUser(getProfileData());
                        } else {
                            currentLoginFragment.getViewModel().fetchAuthStatus(getProfileData());
                        }
                        return;
                    }
                    // Any Touch ID state other than "Enable" is reset, and nothing else runs on
                    // the login page.
                    touchIdState.set(null);
                    return;
                }
            }
            if (getNavigationController() instanceof DashboardView) {
                viewModel.observeAuth(authManager, enrollmentHelper, true, "TRANSMIT_CURRENT_SESSION_ENROLL");
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void setJsonExtras(JSONObject jsonExtras) {
        this.jsonExtras = jsonExtras;
    }

    /**
     * Retry from the education sheet: marks the flow as CSAP and starts the current-session
     * enrolment.
     */
    @Override
    public void onRetry() {
        setSinglePassPassedBy("CSAP");
        viewModel.observeAuth(authManager, enrollmentHelper, true, "TRANSMIT_CURRENT_SESSION_ENROLL");
    }

    /**
     * Marks logging out, shows the loader, clears analytics identity and tokens, then closes the
     * session document with a 10-second limit. Completion, an error or a timeout all end in
     * onInitFailure, which opens login.
     */
    public void logoutAndClearSession() {
        isLoggingOut = true;
        onPrepareUi();

        AdobeUtils.logOutSyncAdobe(getApplicationContext(), getSession(), networkHelper);
        AdobeUtils.clearUserFields(sessionManager);
        deleteStoSessionToken();

        if (authManager != null && authManager.isAvailable()) {
            cacheManager.clear();
        }
        final BaseActivity activity = this;
        disposables.add(getSession().getDocument("").timeout(10L, TimeUnit.SECONDS)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .subscribe(
                        () -> activity.onInitFailure(),
                        throwable -> activity.onInitFailure(throwable)
                )
        );
    }

    /**
     * Does nothing while a server-error sheet is up; otherwise tracks the page and shows the
     * Servererror_200 sheet for the given code.
     */
    protected void showPreloginError(final String oblavoControlFlow) {
        if (errorBottomSheet != null && errorBottomSheet.isShowing()) {
            return;
        }
        sessionManager.trackStateWithData("App Launch", PreLoginQuaviTroHelper.getInstance().buildPageData("Servererror_200"));
        viewModel.fetchContentSection(featureFlags, "prelogin", "Servererror_200")
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .subscribe(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            showServerErrorSheet(jsonObject, oblavoControlFlow);
                        }
                        dispose();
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

    /**
     * When shouldDisplayConsent() is true the sheet is skipped and the camera flow starts
     * directly. Otherwise controlFlowId goes in as sessionToken, the oblavoPassedBy argument as
     * CONTROL_FLOW_ID_OBLAVO, and OBLAVO_PASSED_BY is read from the session, not from the
     * argument.
     */
    public void showConsentSheet(String controlFlowId, String oblavoPassedBy) {
        if (shouldDisplayConsent()) {
            requestCameraAndFlow(controlFlowId, oblavoPassedBy);
            return;
        }
        String oblavoData = viewModel.getOblavoPassedBy(getSession());
        Bundle faceConsentBundle = new Bundle();
        faceConsentBundle.putString("idVerificationReason", "Consent");
        faceConsentBundle.putString("sessionToken", controlFlowId);
        faceConsentBundle.putString("OBLAVO_PASSED_BY", oblavoData);
        faceConsentBundle.putString("CONTROL_FLOW_ID_OBLAVO", oblavoPassedBy);
        FaceConsentBottomSheet faceConsentBottomSheet = FaceConsentBottomSheet.newInstance(faceConsentBundle);
        faceConsentBottomSheet.setCancelable(true);
        faceConsentBottomSheet.show(getSupportFragmentManager(), FaceConsentBottomSheet.class.getSimpleName());
    }

    /**
     * Reads the screenshot warning, restriction and multitasking rules. Warning on with
     * restriction or its environment off sets shouldEmbargo only; restriction, environment and
     * multitasking all on sets both. For example warning and restriction on with the environment
     * off gives shouldEmbargo true and isTransmitApp false. The method only ever sets the two
     * flags to true; nothing here resets them.
     */
    public void updateScreenshotRules() {
        isConsentRequired = RuleUtils.isFeatureRuleEnable("enableScreenshotWarning", getNetworkHelper());
        isMalwareChecked = RuleUtils.isFeatureRuleEnable("enableScreenshotRestriction", getNetworkHelper());
        String screenShotRestrictionEnv = UIUtils.getEnviornmentRuleValue(networkHelper, "enableScreenshotRestrictionEnv");
        String pictureEnviormentWarning = UIUtils.getEnviornmentRuleValue(networkHelper, "enableScreenshotWarningEnv");

        isScreenshotBlocked = Boolean.parseBoolean(screenShotRestrictionEnv);
        isConsentShown = Boolean.parseBoolean(pictureEnviormentWarning);

        boolean multitaskingRuleStatus = RuleUtils.isFeatureRuleEnable("enableMultiTaskingBlocking", networkHelper);

        if (isConsentRequired && (!isMalwareChecked || !isScreenshotBlocked) ) {
            shouldEmbargo = true;
            isTransmitApp = false;
        }
        else if ((isMalwareChecked && isScreenshotBlocked && multitaskingRuleStatus) || isConsentRequired) {
            shouldEmbargo = true;
            isTransmitApp = true;
        }
    }

    /**
     * Every BusEvent is handled on the main thread; an error in the stream itself is only logged.
     */
    protected void subscribeToEvents() {
        final BaseActivity activity = this;
        disposables.add(appConfig.observe(BusEvent.class)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.main())
                .subscribe(
                        event -> activity.initSubscriptions(event),
                        throwable -> logInitSubscriptionError(throwable)
                )
        );
    }

    /**
     * Dismiss from the education sheet: closes the loader, marks CSAP when the service is ready,
     * and starts the current-session enrolment.
     */
    @Override
    public void onDismiss2() {
        dismissLoader();
        if (authManager.isObdeVikReady()) {
            setSinglePassPassedBy("CSAP");
        }
        viewModel.observeAuth(authManager, enrollmentHelper, true, "TRANSMIT_CURRENT_SESSION_ENROLL");
    }
    /**
     * To set as last session Refresh Time *
     */
    private static long sessionRefreshTime = -1;
    @Inject
    MfaPresenter authManager3;
    @Inject
    MasAuthManager analyticsHelper;
    /**
     * When set, onStart logs out and clears it.
     */
    private boolean mSessionEnded;
    /**
     * true between onStop and the next onStart; isInBackground returns it.
     */
    private boolean consentShown2;

    /**
     * Refreshes screenshot rules and the keyboard check, marks the app as in front, then checks
     * how long the session was away. Exceptions are logged, not rethrown.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            updateScreenshotRules();
            keyBoardManager.startCheck();
            biometricPromptShown = true;
            if (paused) {
                paused = false;
                return;
            }
            if (getNavigationController().isIsHybridBackButtonClick()) {
                getNavigationController().onHybridBackButtonClicked(true);
            }
            Logger2.debug("Back from background/launch ++++");
            if (!getViewBinding().isReady())
                return;
            // Transmit mode sets the secure window flag on resume.
            if (isTransmitApp)
                GMPAppUtils.setSecureFlag(this);
            logErrorRecord2("SessionManager", "UserSession", "Current Session "
                    + "-> onResume" + " " + "sessionRefreshTime" + ": " + sessionRefreshTime + " " + "CurrentTime" + ":" + " " + System.currentTimeMillis() + " " + "TotalSessionTime" + ":" + " " + (System.currentTimeMillis() - sessionRefreshTime));
            // Log out or extend the session depending on how long the app was away
            if (sessionRefreshTime != -1) {
                Logger2.debug("sessionRefreshTime happened before " + (System.currentTimeMillis() - sessionRefreshTime) + " ms........");
                long sessionTimeOut = 330000;
                if (networkHelper.getRule("serverSessionTimeout") != null)
                    sessionTimeOut = networkHelper.getRule("serverSessionTimeout");
                long sessionExtdTime = 120000;
                if (networkHelper.getRule("customerKeepaliveTime") != null)
                    sessionExtdTime = networkHelper.getRule("customerKeepaliveTime");
                // With the 330000 ms and 120000 ms defaults, 400000 ms away logs out, 200000 ms
                // away extends the session, and 60000 ms away does nothing.
                if (System.currentTimeMillis() - sessionRefreshTime > sessionTimeOut) {
                    Logger2.debug("Logging out........");
                    showMessage("sessionTimedOut", "serverSessionTimedOut");
                } else if (System.currentTimeMillis() - sessionRefreshTime > sessionExtdTime) {
                    Logger2.debug("Extending session........");
                    logErrorRecord("SessionManager", "UserSession",
                            "Current Session -> Extending Session");
                    getViewBinding().observeCount().subscribeOn(SchedulerProvider.ioScheduler()).observeOn(SchedulerProvider.mainScheduler()).subscribe(timestamp -> {
                        onSessionExtended(timestamp);
                    }, error -> ignoreSessionExtendError(error));
                }
            }
        } catch (Exception e) {
            Logger2.error("Exception in onResume" + e.getMessage());
            logErrorRecord("SessionManager", "UserSession",
                    "Current Session: Exception in onResume->" + e.getMessage());
        }
    }

    /**
     * Logs the recreation with the activity and its fragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logRecreation(PerfTracker.join("onSaveInstanceState of " + this, TransmitErrorUtils.dumpFragments(this)));
    }

    /**
     * Reads the rules again before deciding, so a rule change applies to the next capture.
     */
    @Override
    public void onScreenCaptured(String path) {
        Logger2.debug("checking", "onScreenCaptured");
        updateScreenshotRules();
        // The warning needs both shouldEmbargo and isConsentShown to be set, a live activity and no
        // sheet flagged as showing. Missing default messages fall back to empty strings rather
        // than failing.
        if (shouldEmbargo && isConsentShown && !isFinishing() && !isDestroyed() && !sBottomSheetShowing) {
            displayScreenShotWarningPopUp(this, viewModel.getDefaultMessages() != null ? viewModel.getDefaultMessages().optString("Msg_ShowScreenShotAlert") : "", viewModel.getDefaultMessages() != null ? viewModel.getDefaultMessages().optString("Txtok_ShowScreenShotAlert") : "");
        }
    }

    /**
     * Shows what happened in the background: an ended session logs out, and a pending timeout
     * sheet is shown now. Then subscribes to signal events again.
     */
    @Override
    protected void onStart() {
        try {
            super.onStart();
            fragmentFactory.stop();
            consentShown2 = false;
            if (mSessionEnded) {
                Logger2.debug("mSessionEnded while in background........");
                if (deviceSheet != null && deviceSheet.isShowing()) {
                    deviceSheet.dismiss();
                }
                Logger2.debug("Logging out........");
                showMessage("sessionTimedOut", "sessionTimedOut");
                Logger2.debug("Dismissing and killing activity........");
                mSessionEnded = false;
            } else if (pendingRedirect) {
                Logger2.debug("showSessionExtn while in background........ displaying bottomsheet");
                logErrorRecord("SessionManager", "UserSession",
                        "showSessionExtn while in background");
                createTimeoutExtensionSheet();
                Logger2.debug("Displaying dialog........");
                pendingRedirect = false;
            }
            subscribeToSignalEvents();
        } catch (Exception e) {
            Logger2.debug("Exception in onStart" + e.getMessage());
            logErrorRecord("SessionManager", "UserSession",
                    "Exception in onStart->" + e.getMessage());
        }

    }


    /**
     * Marks the app as away and clears keyboard listeners; errors are only logged.
     */
    @Override
    protected void onStop() {
        try {
            consentShown2 = true;
            paused = false;
            super.onStop();
            fragmentFactory.start();
            KeyboardListener.hideKeyBoard(this);
            KeyboardListener.removeAllKeyboardToggleListeners();
        } catch (Exception e) {
            Logger2.error("Exception in onStop" + e.getMessage());
        }

    }

    public LoginService getConfigProvider() {

        return appRatingManager;
    }

    public boolean isGracefulDegradation() {
        if (null != networkHelper) {
            final LoginResponse profileData = (LoginResponse) getViewBinding().getStore().get("ProfileData");
            return (RuleUtils.isFeatureRuleEnable("enableGracefulDegradation", networkHelper) && StringUtils.isNullOrEmpty(profileData.getStandinAuthorizationCode()));
        }
        return false;
    }

    /**
     * Set action for the performance measurement to be performed on the screen
     */
    public void setPerfAction(String performanceAction) {
        if (perfLogger != null && !StringUtils.isNullOrEmpty(performanceAction))
            perfLogger.setAction(performanceAction);
    }

    public Gson getGson() {
        return gson;
    }

    public boolean isInBackground() {
        return consentShown2;
    }

    /**
     * set module name to the performed-on-module-screen
     */
    public void setPerfModuleName(String name) {
        if (perfLogger != null && !StringUtils.isNullOrEmpty(name))
            perfLogger.setModuleName(name);
    }

    public Gson getJsonSerializer() {
        return gson;
    }

    /**
     * Default key STEP_UP_RESPONSE with "accepted"; for the calling app named in the check,
     * BANKING_APP_ACTIVATION_RESPONSE with "approved". Any result other than "success" replaces
     * the value, for example "declined".
     */
    public void finishWithResult(final String result) {
        String resultKey = "STEP_UP_RESPONSE";
        String resultValue = "accepted";

        if ("Google".equals(getCallingAppName())) {
            resultKey = "BANKING_APP_ACTIVATION_RESPONSE";
            resultValue = "approved";
        }
        if (!"success".equals(result)) {
            resultValue = result;
        }
        Intent data = new Intent();
        data.putExtra(resultKey, resultValue);
        setResult(RESULT_OK, data);
        finish();
    }

    public IdentityServiceApi getAuthManager() {
        return authManager;
    }

    public MfaPresenter getSessionRepository() {
        return authManager3;
    }

	/**
	 * Shows the MCP consent sheet from the MFA content, with placeholders when the section is
	 * absent; the button runs the given listener and closes the sheet.
	 */
	public void showMfaConsent(ContinueListener continueCallback) {
		ContinueListener continueListener = continueCallback;

		   getViewModel8().fetchContentObject(featureFlags, "mfa").subscribeWith(new DisposableObserver<JSONObject>() {
			   @Override
			   public void onNext(JSONObject content) {
				   if (content != null) {
					   JSONObject errorMsg = content.optJSONObject("MFA_content").optJSONObject("MCP_ConsentRequired");
					   String header = Constants.UiStringConstants.MISSING_CONTENT;
					   String desc = Constants.UiStringConstants.MISSING_CONTENT;
					   String fb = Constants.UiStringConstants.MISSING_CONTENT;
					   if (errorMsg != null) {
						   header = errorMsg.optString("Hdr_MCP_ConsentRequired");
						   desc = errorMsg.optString("Txt_MCP_ConsentRequired_Desc");
						   fb = errorMsg.optString("Btn_MCP_ConsentRequired_Continue");
					   }
					   setMfaBottomSheet(BaseActivity.this, new CitiBottomSheet(BaseActivity.this));
					   // threatSheet and mfaBottomSheet point at the same sheet from here on.
					   BaseActivity.this.threatSheet = BaseActivity.this.mfaBottomSheet;
					   getThreatSheet(BaseActivity.this).createBottomSheet("PRIMARYSECONDARYBTNVERTICAL", header, desc, -1, fb, "");
					   getThreatSheet(BaseActivity.this).setPrimaryButtonClickListener(view -> {
						   continueListener.onContinue();
						   getThreatSheet(BaseActivity.this).dismiss();
					   });
					   if (!BaseActivity.this.isFinishing()) {
						   getThreatSheet(BaseActivity.this).show();
					   }
					   getThreatSheet(BaseActivity.this).setCancelable(false);
				   }
				   dispose();
			   }

			   @Override
			   public void onError(Throwable e) {
				   Logger2.error("MCP Consent Content Error", e.getMessage());
				   if (getThreatSheet(BaseActivity.this) != null) {
					   getThreatSheet(BaseActivity.this).dismiss();
				   }
				   dispose();
			   }

			   @Override
			   public void onComplete() {
				   dispose();
			   }
		   });
	}

    /**
     * The stored JWT error event, or null when absent or of another type.
     */
    public BusEvent getOblavoErrorDetails() {
        if (getViewBinding() != null && getViewBinding().getStore() != null && (getViewBinding().getStore().get("OBLAVO_JWT_ERROR_DETAILS") instanceof BusEvent))
            return (BusEvent) getViewBinding().getStore().get("OBLAVO_JWT_ERROR_DETAILS");
        return null;
    }

    /**
     * Turns off hybrid loading, shows the bottom bar, and then shows msg as the error code with
     * error as its text through showJsError.
     */
    public void showAlert(final String heading, final String msg, String error,
                          View.OnClickListener clickListener) {
        View.OnClickListener listener = clickListener;
        getNavigationController().setIsLoadingHybridEvent(false);
        appConfig.post(new BusEvent("show_bottom_nav_bar", 1120));
        runOnUiThread(() -> showJsError(msg, error, listener));
    }

    /**
     * Clears the session locally and returns the session close with a 10-second limit, syncing the
     * analytics logout on completion.
     */
    @Override
    public Completable getObservableState() {
        reloadWebViewOnMainThread();
        AdobeUtils.logOutSyncAdobe(getApplicationContext(), getViewBinding(), networkHelper);
        AdobeUtils.clearUserFields(sessionManager);
        getViewBinding().reset();
        navigator.clearSession();
        getNavigationController().notifyCordovaWithoutSplash("m63:GMSessionExpired");
        if (viewModel != null) {
            viewModel.refreshIfContentVersionChanged(networkHelper, featureFlags);
        }
        return getViewBinding().getDocument("")
                .timeout(10, TimeUnit.SECONDS)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainScheduler())
                .doOnComplete(this::logoutAdobeSync);
    }

    /**
     * The cast throws if ProfileData holds another type.
     */
    public LoginResponse getProfileData() {
        final Object profileObj = getViewBinding().getStore().get("ProfileData");
        return (profileObj != null) ? (LoginResponse) profileObj : null;
    }

    public void showLoader2() {
        showScreenShotLoader(2132017593);
    }

    /**
     * Keeps the event's callback, resets state and logs out when updateStateRequired is "Y",
     * watches the view model's migration and cancel events, then shows the re-enrolment education
     * sheet from the prelogin content.
     */
    public void handleSessionEvent(final BusEvent busEvent) {
        Map<String, Object> eventData = busEvent.getData();
        if (eventData != null && eventData.get("callback") instanceof ResultCallback) {
            continueCallback = (ResultCallback<String>) eventData.get("callback");
        }
        String updateStateRequired = eventData != null && eventData.get("updateStateRequired") instanceof String ? (String) eventData.get("updateStateRequired") : "";
        if (TextUtils.equals(updateStateRequired, "Y")) {
            setDeviceFlag(false);
            authManager.clearState();
            getViewModel8().getCompositeDisposable()
                    .add(authManager
                            .logout()
                            .ignoreElement()
                            .subscribe(this::clearAllData, BaseActivity::logLogoutError));
        }
        viewModel.getMessageEvent().observe(this, this::startMigration);
        viewModel.getCancelEvent().observe(this, this::showBiometricSkipDialog);
        viewModel.fetchContentObject(featureFlags,"prelogin")
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainScheduler())
                .subscribeWith(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if(jsonObject!=null){
                            try {
                                alertMessages.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                StorageSession sessionStorage = getViewBinding();
                                if (sessionStorage.getStore().get("ProfileData") instanceof LoginResponse) {
                                    final LoginResponse profileData = (LoginResponse) sessionStorage.getStore().get("ProfileData");

                                    EduIntroBottomSheetDialog bottomSheetDialog = new EduIntroBottomSheetDialog(
                                            BaseActivity.this, alertMessages, new SecureActionListener() {

                                        @Override
                                        public void onRetry() {
                                            keyValueStore.storeItem("REENROLL_REQUIRED", "Y");
                                            setSinglePassPassedBy("transaction");
                                            viewModel.observeAuth(authManager, enrollmentHelper, false, "TRANSMIT_TXN_SESSION_ENROLL");
                                        }

                                        @Override
                                        public void onDismiss2() {
                                            keyValueStore.storeItem("REENROLL_REQUIRED", "Y");
                                            if (authManager.isRegistered()) {
                                                setSinglePassPassedBy("transaction");
                                            }
                                            viewModel.observeAuth(authManager, enrollmentHelper, false, "TRANSMIT_TXN_SESSION_ENROLL");
                                        }

                                        @Override
                                        public void onComplete2() {
                                            // Completing without enrolling answers the waiting
                                            // callback with "N".
                                            notifyCallback(BaseActivity.this, getMigrationCallback(BaseActivity.this), "N");
                                        }
                                    }, "reenrollStart", profileData.isDevicePortingStatus(), RuleUtils.isFeatureRuleEnable("isEduFromHtmlEnabled", getNetworkHelper()), perfLogger, networkHelper);
                                    bottomSheetDialog.show();
                                }
                            } catch (JSONException exc) {
                                Logger2.error(exc.getLocalizedMessage());
                            }
                        }
                        dispose();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    public MasAuthManager getAnalyticsHelper() {
        return analyticsHelper;
    }

    /**
     * Builds a loader dialog over a screenshot and posts event 822 with "ok" once shown or
     * "failure" on error. Under hideMultiplePNLoader a loader still on screen is kept; without it
     * each call replaces errorDialog.
     */
    public void showScreenShotLoader(int animation) {
        HashMap<String, Object> statusObj = new HashMap<>();
        try {
            if (!RuleUtils.isFeatureRuleEnable("hideMultiplePNLoader", networkHelper) || (RuleUtils.isFeatureRuleEnable("hideMultiplePNLoader", networkHelper) && (errorDialog == null || !errorDialog.isShowing()))) {
                errorDialog = new Dialog(this, 2132017531);
                if ((errorDialog.getWindow()) != null)
                    errorDialog.getWindow().setWindowAnimations(animation);
                View loaderLayout = getLayoutInflater().inflate(2131559339, null);
                errorDialog.setContentView(loaderLayout);
                LinearLayout bgLoader = errorDialog.findViewById(2131365011);
                if (takeScreenshot() != null)
                    bgLoader.setBackground(takeScreenshot());
                ProgressBar progressBar = errorDialog.findViewById(2131366479);
                progressBar.setVisibility(View.VISIBLE);
                if (!errorDialog.isShowing()) {
                    errorDialog.show();
                    statusObj.put("status", "ok");
                    appConfig.post(new BusEvent("screen_shot_status", 822, statusObj));
                }
            }
        } catch (Exception e) {
            Logger2.error("Error in showScreenShotLoader " + e.getMessage());
            statusObj.put("status", "failure");
            appConfig.post(new BusEvent("screen_shot_status", 822, statusObj));
        }
    }

    /** Records the screen on top in the session store, under the "screenName" key read above. */
    public void setCurrentScreen(String screenName) {
        getViewBinding().getStore().put("screenName", screenName);
    }

    /** A fragment finished loading: it becomes the current screen. */
    public void onFragmentLoaded(String screenName) {
        setCurrentScreen(screenName);
    }

    /** The session store of this screen, the one getViewBinding returns. */
    public StorageSession getSession() {
        return getViewBinding();
    }

    /** The session store, as the hosted plugins and screens ask for it. */
    public StorageSession getStorageSession() {
        return getViewBinding();
    }

    public AppFlowPerfLogger getPerfLogger() {
        return perfLogger;
    }

    /** The rules, as the hosted plugins and screens ask for them. */
    public rules.RulesManager getRulesManager() {
        return getNetworkHelper();
    }

    /** The device attributes last fetched for this screen; null until the first fetch. */
    private java.util.Map<String, String> deviceAttributes;

    public java.util.Map<String, String> getDeviceAttributes() {
        return deviceAttributes;
    }

    public void setDeviceAttributes(java.util.Map<String, String> deviceAttributes) {
        this.deviceAttributes = deviceAttributes;
    }

    /** The pre-login feature rules, as the hosted sheets ask for them. */
    public FeatureRules getFeatureRules() {
        return cryptoHelper;
    }

    /**
     * Always the subclass's getViewModel8().
     */
    @Override
    public V getViewModel() {
        return getViewModel8();
    }

    /** The screen's view model, as the hosted fragments ask for it. */
    public V getActivityViewModel() {
        return getViewModel();
    }

    public void showLoading() {
        getViewModel().setIsLoading(true);
    }

    public void hideLoading() {
        getViewModel().setIsLoading(false);
    }

    /** Shows the loader while a step runs; onSessionStart hides it again. */
    @Override
    public void onPrepareUi() {
        if (fullScreenLoader != null && !fullScreenLoader.isShown()) {
            fullScreenLoader.showLoading();
        }
    }

    /**
     * Shows the message as a long toast.
     */
    @Override
    public void onMessageReceived(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /** An alert the web layer asks the native screen to show. */
    @Override
    public void onAlertShown(String title, String statusKey, String msg) {
        // The order changes here: msg becomes the error code and statusKey its text in
        // showJsError.
        showAlert(title, msg, statusKey, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every screen built on this class is injected from the application's activity injector
        // before the base set-up reads any injected field.
        ComponentInjector.injectActivity(this);
        super.onCreate(savedInstanceState);
    }

    // ---- Members the screens call that the pieces of this class left undeclared ----

    @Inject
    features.FeatureFlags appSettings;

    public features.FeatureFlags getAppSettings() {
        return appSettings;
    }

    /** The app-rating (NPS) eligibility check the web side asks about on logout. */
    public app.remote.Readiness getReadiness() {
        // A new eligibility checker is built on each call.
        return new app.apprating.AppRatingEligibilityChecker(getRulesManager(), appSettings);
    }
    @Inject
    AppRatingManager appRatingController;
    /** The MFA texts of the content, once loaded. */
    private JSONObject mfaContent;

    /** The enhanced rating dialog, the alternate flow the rating settings may select. */
    private void showAppRatingDialog2(Map parameters) {
        if (appRatingEnhancedDialog != null && appRatingEnhancedDialog.isVisible()) {
            appRatingEnhancedDialog.dismiss();
            appRatingEnhancedDialog = null;
        }
        String subAppId = (String) parameters.get("APP_RATING_SUBAPPID");
        if (subAppId == null || TextUtils.isEmpty(subAppId)) {
            Logger2.error("Subapp received is " + subAppId);
            return;
        }
        getSession().getStore().put("APP_RATING_DIALOG_ALREADY_SHOWN_IN_SESSION", "Y");
        appRatingEnhancedDialog = AppRatingEnhancedDialog.newInstance(subAppId);
        appRatingEnhancedDialog.setContentView(getSupportFragmentManager(), this);
        appRatingEnhancedDialog.setWindowStyleAnimation(2132017179);
        appRatingEnhancedDialog.setBackgroudColor(new ColorDrawable(Color.TRANSPARENT));
        appRatingEnhancedDialog.setCancelable(true);
        appRatingEnhancedDialog.show(getSupportFragmentManager(), "");
        getSupportFragmentManager().executePendingTransactions();
        appRatingEnhancedDialog.getDialog().setOnCancelListener(dialog -> onAppRatingDialogCancel(dialog));
    }

    /** The customer left the ID verification: the cancel is recorded and the flow resumes. */
    private void showOblavoCancelSheet(String passedBy) {
        // Records the passed-by value, then runs the cancel path with the current control flow id.
        getSession().getStore().put("OBLAVO_PASSED_BY", passedBy);
        onOblavoCancelClicked(getControlFlowId(), null);
    }

    private String getFlowName() {
        return viewModel.getOblavoPassedBy(getSession());
    }

    /**
     * Replaces jsonExtras with the object; the value is not used.
     */
    private void processJsonEvent(JSONObject object, String value) {
        setJsonExtras(object);
    }

    /** Signed off: the login screen opens afresh. */
    private void logoutAndRedirect() {
        startActivity(LoginActivity.createIntent(this));
        finish();
    }

    /** The sign-off ended, well or not: the customer goes back to login all the same. */
    private void onInitFailure() {
        isLoggingOut = false;
        logoutAndRedirect();
    }

    private void onInitFailure(Throwable error) {
        onInitFailure();
    }

    /** Whether mobile token (Obneza) is switched off before sign-on (prelogin rule isObnezaDisable), as the settings read it. */
    public boolean isObnezaDisabled() {
        // true only when the rule value is a Boolean true.
        Object value = getRulesManager().getRuleValue("prelogin", "isObnezaDisable");
        return value instanceof Boolean && (Boolean) value;
    }

    /** Whether this build runs against a test environment. */
    public boolean isTestMode() {
        return isTestEnvironment();
    }

    private StorageSession getCacheStore() {
        return getSession();
    }

    public void sendServicingEventHistory(ServicingEventHistoryRequest request) {
        configRepository.fetchEventHistory(request);
    }

    /** IDFACE or IDQR: how the customer's identity is being verified in this session. */
    public String getAuthenticationType() {
        // The stored authentication_type as text, or "" when absent.
        Object type = getSession().getStore().get("authentication_type");
        return type == null ? "" : type.toString();
    }

    /** The ID verification is over: the flow that asked for it (passedBy) takes over again. */
    public void submitOblavoJwt(String passedBy) {
        getSession().getStore().put("OBLAVO_PASSED_BY", passedBy);
        handleControlFlow();
    }

    /** The partner app that opened this screen, if any. */
    public String getCallingAppName() {
        // The callingAppName intent extra, or null with no intent.
        return getIntent() == null ? null : getIntent().getStringExtra("callingAppName");
    }

    public App2AppTokenSource getActionHandler() {
        return authService;
    }

    public IxteNexManager getSessionManager3() {
        return biometricHelper;
    }

    /** The idle countdown stops while the customer is away verifying their identity. */
    private void cancelTimer() {
        getSession().refresh();
    }

    private void onFetchingTransmitToken() {
        showLoader2();
    }

    private void onOtpCancelled() {
        dismissDialogsFor("mfa");
    }

    private boolean loginInProgress;

    public void setLoginInProgress(boolean loginInProgress) {
        this.loginInProgress = loginInProgress;
    }

    /** After a must-change password reset with MAS: back to the login screen, which signs in through MAS. */
    public void startMasAuthentication(String userId) {
        openLoginFragment();
    }

    /** Back to the login screen (auto-auth flows of a logged-out user). */
    public void openLoginScreen() {
        openLoginFragment();
    }

    /**
     * Only a LoginNavigationControllerImpl goes back to login; other controllers do nothing.
     */
    private void openLoginFragment() {
        if (getNavigationController() instanceof LoginNavigationControllerImpl) {
            ((LoginNavigationControllerImpl) getNavigationController()).backToLogin();
        }
    }

    private static boolean hasCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** Ends the session and opens the login screen, which shows why. */
    private void forceLogout(String reason, String message) {
        // A null reason opens login without the error flag.
        startActivity(LoginActivity.createErrorIntent(reason != null, reason, message, this));
        finish();
    }

    private void deleteCache(String name) {
        deleteFiles(new File(getCacheDir(), name));
    }

    /**
     * Deletes children first, then the folder; a path that is absent or not a folder skips the
     * loop.
     */
    private static void deleteFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    private void dismissSettingsError(View view) {
        errorDialogUtil.dismissErrorDialog();
    }

    /**
     * A sheet with the content's title, message and OK text, closed by its button.
     */
    private void showMaliciousDialog(JSONObject content, boolean isMalwareDialog) {
        CitiBottomSheet sheet = new CitiBottomSheet(this);
        sheet.createBottomSheet("ERROR", content.optString("Title"), content.optString("Msg"), 2131231983, null,
                content.optString("Txtok"));
        sheet.setSecondaryButtonClickListener(view -> dismissSheet(sheet, view));
        sheet.show();
    }

    /** The education sheet closed without verifying or enrolling: the waiting flow is told "N". */
    @Override
    public void onComplete2() {
        notifyCallback(this, continueCallback, "N");
    }

    @Override
    public void onContinue() {
        proceedWithLogin();
    }

    @Override
    public void onCancel() {
        dismissLoader();
    }

    private void closeScreen() {
        finish();
    }

    /**
     * Unlike deliverResult, always clears continueCallback and does not reload the web view.
     */
    static void notifyCallback(BaseActivity activity, ResultCallback callback, String value) {
        if (callback != null) {
            callback.accept(value);
        }
        activity.continueCallback = null;
    }

    /**
     * Clears both MFA flags after a dialog cancel.
     */
    static void onMfaDialogCancelled(BaseActivity activity) {
        activity.mfaInProgress = false;
        activity.isMfaSheetShown = false;
    }

    /**
     * Restarts the session idle timer.
     */
    static void refreshSession(BaseActivity activity) {
        activity.getSession().resetTimer();
    }

    /** A request from a web page's plugin counts as user activity: the session timer starts again. */
    public void onPluginRequest() {
        refreshSession(this);
    }

    static void onPopBackStackFinished(BaseActivity activity) {
        activity.closeScreen();
    }

    /**
     * Despite the name, this sets deviceSheet, the timeout sheet.
     */
    static void setWalletBottomSheet(BaseActivity activity, CitiBottomSheet sheet) {
        activity.deviceSheet = sheet;
    }

    /**
     * Despite the name, this sets consentSheet.
     */
    static void setMainBottomSheet(BaseActivity activity, CitiBottomSheet sheet) {
        activity.consentSheet = sheet;
    }

    /**
     * Subclasses must return a controller; several methods throw without one.
     */
    public abstract BaseNavigationControllerImpl getNavigationController();

    /**
     * The view model getViewModel returns.
     */
    public abstract V getViewModel8();
}
