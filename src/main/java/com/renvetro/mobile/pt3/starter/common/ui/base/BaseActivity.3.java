package com.renvetro.mobile.pt3.starter.common.ui.base;

import valvolix.ValvoLixProvider;
import ageverification.AgeSignalsResult;
import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import autoauth.api.AutoAuthApi;
import app.security.codes.AutoAuthManager;
import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.errorhandler.PaymentCommonErrorHandler;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.apprating.view.AppRatingEnhancedDialog;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.play.agesignals.AgeSignalsException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import consent.ConsentStore;
import errorcontent.ErrorContentFeatures;
import errorcontent.ErrorContentStore;
import featureconfig.FeatureConfig;
import features.FeatureSettingsChecker;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import logging.Logger;
import login.service.LoginService;
import app.login3.LoginNavigationControllerImpl;
import navigation2.FragmentHost;
import network.RequestTracker;
import org.json.JSONObject;
import rating.AppRatingManager;
import results.ApiResult;
import rxandroid.MainThreadScheduler;
import rxbus.BusEvent;
import rxbus.SchedulerProvider;
import rxcore.RxObservable;
import rxdisposables.DisposableGroup;
import rxschedulers.IoScheduler;
import auth.api.SessionState;
import app.telletro.TelletroListener;

/**
 * Abstract base for screens bound to a view model of type V. It routes bus events (wallet, MFA,
 * certificate pinning, identity verification, app rating) and loads the shared error and MFA
 * content.
 */
public abstract class BaseActivity<V extends BaseViewModel> extends CommonBaseActivity implements SecureActionListener, ContinueCancelListener {
    /**
     * Static, so the value is shared by every instance in the process, not kept per screen.
     */
    protected static boolean paused;
    /**
     * Shared across instances; dismissSheetAndReset clears it before the sheet closes.
     */
    private static boolean sBottomSheetShowing;
    @Inject
    ValvoLixProvider valvoLixProvider;
    @Inject
    AutoAuthApi autoAuthApi;
    private JSONObject cachedAuthResponse;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    PaymentErrorHandlerHelper paymentErrorHandler;
    @Inject
    protected ErrorDialogUtil errorDialogUtil;
    @Inject
    protected AppFlowPerfLogger perfLogger;
    @Inject
    FeatureConfig featureConfig;
    @Inject
    protected ErrorContentStore errorContentHolder;
    private CitiBottomSheet mfaBottomSheet;
    private String otpToastMessage;
    @Inject
    AppRatingManager appRatingManager;
    /**
     * The running pinning timer. schedulePinningCheck disposes it before making a new one, so at
     * most one timer runs.
     */
    private io.reactivex.rxjava3.disposables.a_2 disposable;
    @Inject
    LoginService loginService;
    @Inject
    SessionState sessionState;
    @Inject
    RequestTracker requestTracker;
    private CitiBottomSheet deviceSheet;
    private ApiResult<String> continueCallback;
    @Inject
    TelletroListener telletroListener;
    private Dialog errorDialog;
    @Inject
    FeatureSettingsChecker featureSettingsChecker;
    @Inject
    ConsentStore consentStore;
    private boolean requestRunning;
    private CitiBottomSheet bottomSheet;
    private CitiBottomSheet errorBottomSheet;
    protected V viewModel;
    protected DisposableGroup compositeDisposable = new DisposableGroup();
    private boolean isRestarting = false;
    private boolean isLoggingOut = false;
    private boolean consentRequired = false;
    private boolean isMfaSheetShown = false;
    private boolean isAppRatingPending = false;
    private boolean initDone = false;
    /**
     * Period of the pinning check, in minutes. It keeps the last value received when an event
     * leaves out "time_interval".
     */
    private int pinningInterval = 1;
    private boolean pinningEnabled = false;
    /**
     * Stays "" until a verification payload supplies a String token. After that it keeps the last
     * token seen, even if later payloads leave it out.
     */
    private String sessionToken = "";
    public ObservableMap<String, ObservableMap<String, String>> alertMessages = new ObservableArrayMap<>();

    public interface OnContinueListener {
        void onContinue();
    }

    /**
     * Static bridge that lets code outside the instance set a private field. The other static
     * setters and invoke/read helpers below work the same way.
     */
    static void setBottomSheet(BaseActivity activity, CitiBottomSheet sheet) {
        activity.bottomSheet = sheet;
    }

    /**
     * Wallet events need a calling app name; without one the event is dropped. Their ticket id
     * takes the "A2A_" prefix, so a WalletTokenRefID of "R1" becomes "A2A_R1", which
     * navigateToTransmit reads as a wallet event. Other events take their ticket id from the
     * alert.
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

        // TextUtils.isEmpty is true for both null and "". With no ticket, auto sign-on is
        // observed, but only when no consent is pending.
        if (TextUtils.isEmpty(ticketId)) {
            if (!consentRequired) {
                AutoAuthManager authManager = AutoAuthManager.getInstance(this, compositeDisposable, busEvent, getViewBinding(), featureFlags, keyValueStore, autoAuthApi, gson, secureStorageManager, navigator, sessionManager, deviceManager);
                authManager.observeSignOnResult();
                isLoggingOut = false;
            }

        } else {
            isLoggingOut = false;
            Bundle walletExtras = new Bundle();
            walletExtras.putString("ticketId", ticketId);
            walletExtras.putString("COUNTRY_CODE", getRpgValue(busEvent));
            navigateToTransmit(walletExtras);
        }
    }

    /**
     * Dispatches on "purpose". Every branch but the last matches case-insensitively, while
     * "fetchingTransmitToken" must match exactly. A purpose that matches nothing does nothing.
     * Each branch catches its own exception, so a failure is logged and never reaches the caller.
     */
    private void handleMfaEvent(Map<String, String> map) {
        if (map.get("purpose").equalsIgnoreCase("OPEN_OTP_BOTTOMSHEET")) {
            try {
                openBottomSheet("mfa", map);
            } catch (Exception e) {
                Logger.error("Exception while displayInterdictionBS" + e.getMessage());
            }
        } else if (map.get("purpose").equalsIgnoreCase("CLOSE_OTP_BOTTOMSHEET")) {
            try {
                closeBottomSheet("mfa");
            } catch (Exception e) {
                Logger.error("Exception while CLOSE_OTP_BOTTOMSHEET" + e.getMessage());
            }
        } else if (map.get("purpose").equalsIgnoreCase("EMBARGO_ERROR")) {
            // Closes the MFA sheet first and then shows the error, so the error is not shown while
            // the sheet is still open.
            try {
                closeBottomSheet("mfa");
                showErrorByCode("EMBARGO_ERROR");
            } catch (Exception e) {
                Logger.error("Exception while PURPOSE_EMBARGO_ERROR" + e.getMessage());
            }
        } else if (map.get("purpose").equalsIgnoreCase("TXN_SIGNING_NO_DP")) {
            try {
                closeBottomSheet("mfa");
                showErrorByCode("TXN_SIGNING_NO_DP");
            } catch (Exception e) {
                Logger.error("Exception while PURPOSE_EMBARGO_ERROR" + e.getMessage());
            }
        } else if (map.get("purpose").equalsIgnoreCase("ACCESS_BLOCKED_ERROR")) {
            try {
                // Runs before the sheet closes and the dialog opens, so the blocked state is
                // recorded even if either of those steps throws.
                sessionState.onAccessBlocked();
                closeBottomSheet("mfa");
                errorDialogUtil.displayJSErrorDialog(this, "accessBlocked", map.get("errorCode"));
            } catch (Exception e) {
                Logger.error("Exception while PURPOSE_EMBARGO_ERROR" + e.getMessage());
            }
        } else if (map.get("purpose").equalsIgnoreCase("CMAMT_DENY")) {
            try {
                closeBottomSheet("mfa");
                showErrorByCode("CMAMT_DENY");
            } catch (Exception e) {
                Logger.error("Exception while PURPOSE_EMBARGO_ERROR" + e.getMessage());
            }
        } else if (map.get("purpose").equalsIgnoreCase("NO_EMAIL_ADDR")) {
            try {
                closeBottomSheet("mfa");
                errorDialogUtil.displayJSErrorDialog(this, "emailConfigNotAvail", map.get("errorCode"));
            } catch (Exception e) {
                Logger.error("Exception while PURPOSE_EMBARGO_ERROR" + e.getMessage());
            }
        } else if (map.get("purpose").equalsIgnoreCase("PURPOSE_NGA_400_INVALID_REQUEST")) {
            try {
                closeBottomSheet("mfa");
                errorDialogUtil.displayJSErrorDialog(this, "nga_400_invalid_request", map.get("errorCode"));
            } catch (Exception e) {
                Logger.error("Exception while PURPOSE_NGA_400_INVALID_REQUEST" + e.getMessage());
            }
        } else if ("PURPOSE_NGA_MFA_PUSH_OTP".equalsIgnoreCase(map.get("purpose"))) {
            handleMfaPushOtp(map);
        } else if ("fetchingTransmitToken".equals(map.get("purpose"))) {
            onFetchingTransmitToken();
        }
    }

    private static void dismissSheet(CitiBottomSheet sheet, View view) {
        sheet.dismiss();
    }

    /**
     * Disposes the old timer first. If the new event disables pinning, checks simply stop.
     * Example: time_interval "5" with enable_pinning "true" checks at 0, 5, 10… minutes. A
     * non-numeric interval makes parseInt throw NumberFormatException before any new timer is
     * made.
     */
    private void schedulePinningCheck(BusEvent event) {
        io.reactivex.rxjava3.disposables.a_2 current = disposable;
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
            disposable = RxObservable.interval(0L, pinningInterval, TimeUnit.MINUTES)
                    .subscribeOn(IoScheduler.get())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(tick -> checkCertificatePinning(event, tick));
        }
    }

    static void setCachedAuthResponse(BaseActivity activity, JSONObject response) {
        activity.cachedAuthResponse = response;
    }

    /**
     * Runs when the review flow completes and only logs. The completed task is not inspected.
     */
    private void onPlayRatingCompleted(Task task) {
        TransmitErrorUtils.logTransmitError(this.perfLogger, "AppRating", "GooglePlayStoreRating", "Google play store rating -- completed");
        Logger.debug("google play store rating -- completed");
    }

    static void setMfaBottomSheet(BaseActivity activity, CitiBottomSheet sheet) {
        activity.mfaBottomSheet = sheet;
    }

    // Schedules a relaunch of the app and exits the current process
    private void restartApplication() {
        // Every path that cannot schedule the relaunch resets isRestarting, so a later restart can
        // be tried again. On success the process exits, so the flag needs no reset.
        try {
            Logger.error("BaseActivity", "Was not able to restart application, mStartActivity null");
            PackageManager packageManager = getPackageManager();
            if (packageManager != null) {
                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(getPackageName());
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.addFlags(603979776);
                    PendingIntent activity = PendingIntent.getActivity(this, 223344, launchIntentForPackage,
                            Build.VERSION.SDK_INT >= 31 ? 335544320 : 268435456);
                    ((AlarmManager) getSystemService("alarm")).set(1, System.currentTimeMillis() + 100L, activity);
                    System.exit(0);
                } else {
                    isRestarting = false;
                    Logger.error("BaseActivity", "Was not able to restart application, mStartActivity null");
                }
            } else {
                isRestarting = false;
                Logger.error("BaseActivity", "Was not able to restart application, PM null");
            }
        } catch (Exception e) {
            isRestarting = false;
            Logger.error("BaseActivity", "Was not able to restart application");
        } catch (Error e) {
            isRestarting = false;
            e.printStackTrace();
        }
    }

    /**
     * The callback runs at most once, because the stored continueCallback is cleared after use.
     * The page is reloaded whether or not a callback was given.
     */
    private void deliverResult(ApiResult<String> callback, String shortUrl) {
        if (callback != null) {
            callback.accept(shortUrl);
            continueCallback = null;
        }
        reloadPage(shortUrl);
    }

    private void onReviewFlowRequested(ReviewManager manager, Task task) {
        if (task.s()) {
            manager.launchReviewFlow(this, (ReviewInfo) task.o()).c(completedTask -> onPlayRatingCompleted(completedTask));
        } else {
            TransmitErrorUtils.logTransmitError(perfLogger, "AppRating", "GooglePlayStoreRating", "Google play store rating -- failed");
            Logger.debug("google play store rating -- failed");
        }
    }

    static void setErrorBottomSheet(BaseActivity activity, CitiBottomSheet sheet) {
        activity.errorBottomSheet = sheet;
    }

    /**
     * Tries the current binding fragment first, then the other login screen, looked up by its
     * class simple name as the tag. If neither is present, nothing happens.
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
     * The timer is cancelled before any branch runs. Any cancel reason without "UserCanceled" is
     * recorded as FAILED.
     */
    private void handleOblavoClose(BusEvent oblaVoBusEvent) {
        cancelTimer();
        if (oblaVoBusEvent.getPayload() != null && "true".equals(oblaVoBusEvent.getPayload().get("closeOblavoBrowser"))) {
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
            // Stores the event, shows consent, then deletes the SDK error flag, so this branch
            // handles that error only once.
            getViewBinding().getCacheStore().put("OBLAVO_JWT_ERROR_DETAILS", oblaVoBusEvent);
            showFaceConsent();
            getViewBinding().getCacheStore().deleteItem("IPROOV_SDK_ERROR");
        } else {
            // Reaching this branch already means the close flag was not "true", so the error
            // screen shows whenever a navigation controller exists.
            if (oblaVoBusEvent.getPayload() == null || !"true".equals(oblaVoBusEvent.getPayload().get("closeOblavoBrowser")))
                if (getNavigationController() != null) {
                    getNavigationController().showOblavoErrorScreen(getViewBinding());
                }
            transmitLoginEnroll("JWTAPI", "ERROR", getIdVerificationStatus() + " | genericError", "");
        }
    }

    /**
     * Finishes the screen, then ends the whole process.
     */
    private void exitApp(View v) {
        finish();
        System.exit(0);
    }

    private void handleSignOnFlow() {
        // Only applies while the sign-on flow page is the last request
        if (requestTracker.getLastRequest() != null && isProductionEnv() && TextUtils.equals(requestTracker.getLastRequest().url().toString(),
                "https://mobile.bank.example/GMP/JSO/signon/flow.action")) {
            // The session reset runs on the io scheduler. Its success or failure is only logged,
            // on the UI scheduler.
            getViewBinding().resetSession("").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(() -> logMfaCancelSuccess(), throwable -> logMfaCancelFailure(throwable));
            // Dismisses the login sheet if it is showing
            if (getNavigationController() instanceof LoginNavigationControllerImpl) {
                if (((FragmentHost) getNavigationController()).getCurrentBindingFragment() != null && ((LoginFragment) ((LoginNavigationControllerImpl) getNavigationController()).getCurrentBindingFragment()).odysseyLoginSheet != null)
                    ((LoginFragment) ((LoginNavigationControllerImpl) getNavigationController()).getCurrentBindingFragment()).odysseyLoginSheet.dismiss();
            }
        }
    }

    static void invokeResetState(BaseActivity activity) {
        activity.resetState();
    }

    /**
     * Checked in this order: an empty payload, then a pending SDK error, then a successful status
     * call, then the verification type. Every unmatched case falls back to handleControlFlow.
     */
    private void handleOblavoStatus(BusEvent oblaVoBusEvent) {
        String CONTROL_FLOW_ID_OBLAVO_KEY = "CONTROL_FLOW_ID_OBLAVO";
        String OBLAVO_AUTHENTICATION_TYPE_KEY = "authentication_type";
        String OBLAVO_AUTHENTICATION_TYPE_FACE = "IDFACE";
        String OBLAVO_AUTHENTICATION_TYPE_QR = "IDQR";

        if (oblaVoBusEvent.getPayload() != null && !oblaVoBusEvent.getPayload().isEmpty()) {
            String controlFlowId = "", verificationType = "";
            // Payload values that are not Strings count as absent and become "". Success is a
            // substring match, so "jwt_success" also counts.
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

                    // Logs the initiate event only when a verification type is present. QR
                    // additionally depends on the feature flag, FACE always opens the consent
                    // sheet, and any other type falls back to the control flow.
                    if (verificationType != null && verificationType.length() > 0) {
                        ServicingEventHistoryRequest request = ServicingEventHistoryRequest.createSFVTransmitEventRequest(
                                "OBLAVO_INITIATE"
                                , "INITIATE".toUpperCase()
                                , PerfTracker.join("422", oblaVoBusEvent.getPayload().get("code").toString(), verificationType));
                        sendServicingEventHistory(request);

                        if (verificationType.equals("QR")) {
                            if (featureConfig.isOblavoQrEnabled()) {
                                getViewBinding().getCacheStore().put(OBLAVO_AUTHENTICATION_TYPE_KEY, OBLAVO_AUTHENTICATION_TYPE_QR);
                                showNricConsentDialog(controlFlowId, codeChallengeFlowId, codeChallengeFlowMethod, requestUri, alertMessages);
                            } else {
                                handleControlFlow();
                            }
                        } else if (verificationType.equals("FACE")) {
                            getViewBinding().getCacheStore().put(OBLAVO_AUTHENTICATION_TYPE_KEY, OBLAVO_AUTHENTICATION_TYPE_FACE);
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

    private void closeSheet(CitiBottomSheet sheet, View view) {
        dismissIxteNexSheet(sheet);
    }

    /**
     * Transmit is skipped only when both the block rule and the config flag are on. The model is
     * null when there is no current binding fragment.
     */
    private void navigateToTransmit(Bundle bundle) {
        if (RuleUtils.isFeatureRuleEnable("isBlockDigitalTransactionEnabled", ruleEngine) && featureConfig.isDigitalTransactionBlocked()) {
            return;
        }
        LoginFragmentViewModel model = getNavigationController() instanceof FragmentHost && ((FragmentHost) getNavigationController()).getCurrentBindingFragment() != null
                ? ((LoginFragment) ((LoginNavigationControllerImpl) getNavigationController()).getCurrentBindingFragment()).getViewModel() : null;
        String ticketId = bundle.getString("ticketId");
        Bundle transmitExtras = new Bundle();
        transmitExtras.putString("ticketId", ticketId);
        // Ids starting with "A2A" come from handleWalletEvent, so "A2A_R1" is tagged WALLET and
        // everything else NOTIFICATION.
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
     * A visible earlier dialog is dismissed first, so only one rating dialog shows at a time. A
     * missing or empty sub-app id only logs.
     */
    private void showAppRatingDialog(Map map) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment fragment = appRatingDialog;
        if (fragment != null && fragment.isVisible()) {
            appRatingDialog.dismiss();
            appRatingDialog = null;
        }
        String subAppId = (String) map.get("APP_RATING_SUBAPPID");
        if (subAppId != null && !TextUtils.isEmpty(subAppId)) {
            // Marked as shown for the session before the dialog appears.
            getViewBinding().getCacheStore().put("APP_RATING_DIALOG_ALREADY_SHOWN_IN_SESSION", "Y");
            (appRatingDialog = AppRatingEnhancedDialog.newInstance(subAppId)).setContentView(getSupportFragmentManager(), this);
            appRatingDialog.setWindowStyleAnimation(2132017179);
            appRatingDialog.setBackgroudColor(new ColorDrawable(0));
            appRatingDialog.setCancelable(true);
            appRatingDialog.show(getSupportFragmentManager(), "");
            // Runs the pending show, so getDialog() is non-null when the cancel listener is
            // attached on the next line.
            supportFragmentManager.executePendingTransactions();
            appRatingDialog.getDialog().setOnCancelListener(dialog -> onRatingCancelled(dialog));
            transaction.commitAllowingStateLoss();
            return;
        }
        Logger.error("Subapp received is " + subAppId);
    }

    private static void dismissSheetOnClick(CitiBottomSheet sheet, View view) {
        sheet.dismiss();
    }

    /**
     * With an active session, a "LOGOUT" sub-app id turns on loading before the rating is
     * requested. A missing or empty id only logs.
     */
    private void onPaymentSuccess(BusEvent event) {
        Logger.debug("Payment success event received");
        String subAppId = (String) event.getParams().get("APP_RATING_SUBAPPID");
        if (subAppId != null && !TextUtils.isEmpty(subAppId)) {
            if (getSessionStatus().isActive() && TextUtils.equals(subAppId, "LOGOUT")) {
                getViewModel().setIsLoading(true);
            }
            appRatingController.showAppRating(subAppId);
            return;
        }
        Logger.error("Subapp received is " + subAppId);
    }

    static void invokeHandleWalletEvent(BaseActivity activity, Map map) {
        activity.handleWalletEvent(map);
    }

    private void loadErrorContent() {
        // Fetches only when no error content is cached yet. Otherwise the cached copy is pushed to
        // the holder when the feature allows it.
        if (viewModel.getErrorContent().length() == 0) {
            viewModel.fetchContentObject(featureFlags, "error").subscribeWith(new io.reactivex.rxjava3.observers.b_2<JSONObject>() {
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
                    // getJSONObject throws on a missing key and skips the remaining steps. For
                    // example, API codes can be set while host codes stay unset if
                    // "payment_host_error_code" is absent.
                    try {
                        Logger.debug("Error Contents : " + jsonObject.get("Error_100").toString());
                        BaseActivity.this.viewModel.setErrorContent(jsonObject.getJSONObject("Error_100"));
                        BaseActivity.this.errorHandler.setContent(jsonObject.getJSONObject("Error_100"));
                        if (ErrorContentFeatures.isErrorContentEnabled(BaseActivity.this.ruleEngine, BaseActivity.this.gson)) {
                            BaseActivity.this.errorContentHolder.setContent(BaseActivity.this.errorHandler.getErrorContent());
                        }
                        if (ErrorContentFeatures.isPaymentErrorContentEnabled(BaseActivity.this.ruleEngine)) {
                            PaymentCommonErrorHandler handler = BaseActivity.this.paymentErrorHandler;
                            if (handler != null) {
                                handler.setAPIErrorJsonContent(jsonObject.getJSONObject("payment_api_error_code"));
                                BaseActivity.this.paymentErrorHandler.setHostErrorJsonContent(jsonObject.getJSONObject("payment_host_error_code"));
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                    }
                    // Disposing after the first item means only the first emission is used.
                    dispose();
                }
            });
        } else if (ErrorContentFeatures.isErrorContentEnabled(ruleEngine, gson)) {
            errorContentHolder.setContent(viewModel.getErrorContent());
        }
    }

    /**
     * A success is logged before it is handled. A failure is classified only when it is an
     * AgeSignalsException; any other exception is only logged.
     */
    private void checkValvoLix() {
        valvoLixProvider.requestValvoLix(new ValvoLixProvider.ValvoLixCallback() {
            @Override
            public void onSuccess(AgeSignalsResult result) {
                Logger.debug("Google Play Age Signals API call success");
                BaseActivity.this.logModuleEvent("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Success");
                BaseActivity.handleValvoLix(BaseActivity.this, result);
            }

            @Override
            public void onFailure(Exception e) {
                Logger.error("Google Play Age Signals API call failed : " + e.getMessage());

                if (e instanceof AgeSignalsException) {
                    int errorCode = ((AgeSignalsException) e).c();
                    // The records below tie -10 to an outdated SDK and -5 to a failure to bind the
                    // service. Every other code is logged as generic.
                    if (errorCode == -10) {
                        BaseActivity.this.logErrorRecord("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Failure - SDK_VERSION_OUTDATED");
                        Logger.error("ValvoLix", "SDK Version is outdated. Update required.");
                    } else if (errorCode == -5) {
                        BaseActivity.this.logErrorRecord("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Failure - CANNOT_BIND_TO_SERVICE");
                        Logger.error("ValvoLix", "CANNOT_BIND_TO_SERVICE error.");
                    } else {
                        BaseActivity.this.logErrorRecord("GooglePlayValvoLix", "ValvoLix_Status", "ValvoLix_Failure - GENERIC ERROR");
                        Logger.error("ValvoLix", "Generic error.");
                    }
                }
            }
        });
    }

    private void onAppRatingDialogCancel(DialogInterface dialog) {
        Logger.debug("appRatingDailog onCancel listener  ", "onCancel listener called");
        appRatingCallback.onDialogCancelled();
    }

    static String readFlowName(BaseActivity activity) {
        return activity.getFlowName();
    }

    private static void dismissSheetAndReset(CitiBottomSheet sheet, View view) {
        sBottomSheetShowing = false;
        sheet.dismiss();
    }

    /**
     * The event is logged only when both message and pageName are Strings. Anything else,
     * including a null event or payload, is ignored.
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
        return activity.isConfigurationChange();
    }

    private void loadMfaContent() {
        getViewModel().fetchContentObject(featureFlags, "mfa").subscribeWith(new io.reactivex.rxjava3.observers.b_2<JSONObject>() {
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
                // Disposed before the item is read, so only the first emission is used.
                // optJSONObject gives null when "MFA_content" is absent, which leaves mfaContent
                // null.
                dispose();
                BaseActivity.this.mfaContent = jsonObject.optJSONObject("MFA_content");
            }
        });
    }
}
