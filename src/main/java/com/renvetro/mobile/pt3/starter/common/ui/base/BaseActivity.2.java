package com.renvetro.mobile.pt3.starter.common.ui.base;

import valvolix.ValvoLixResult;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import app2app.auth.App2AppTokenSource;
import auth.api.AuthService;
import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.services.identity.model.AuthRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.sfaceverification.view.FaceConsentBottomSheet;
import com.renvetro.mobile.pt3.starter.atmpin.view.ATMPinHomeFragment;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyBoardManager;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;
import com.renvetro.mobile.pt3.starter.education.view.fragment.BiometricSkipBottomSheetDialog;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.weltetec.view.OldDeviceVeldeNorBottomSheet;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import dashboard.DashboardNavigator;
import events.BusEvent;
import events.EventBus;
import events.SchedulerProvider;
import app.identity.IdentityServiceApi;
import app.screenlock.LockScreenController;
import app.logging2.Logger2;
import navigation2.FragmentHost;
import auth2.ResultCallback;
import rx.CompositeDisposable;
import app.face.verification.SdkBridge;
import app.session3.LoginSessionService;
import app.rallenor.OblavoCallback;
import app.rallenor.OblavoEventReporter;
import app.oblavo.AuthResult;
import app.oblavo.OblavoRequest;
import tracking.EventLogger;
import analytics.perf.TransmitErrorUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import org.json.JSONObject;

public abstract class BaseActivity<V extends BaseViewModel> extends CommonBaseActivity implements SecureActionListener, ContinueCancelListener {

    /**
     * The flag is static, so it is shared by every activity instance for the life of the process.
     */
    private static boolean screenShotWarningShown;
    private Map<String, String> pendingMfaParams;
    private JSONObject cachedAuthResponse;
    @Inject
    IdentityServiceApi authManager;
    @Inject
    KeyBoardManager keyBoardManager;
    private CitiBottomSheet consentSheet;
    private String otpToastMessage;
    @Inject
    App2AppTokenSource authService;
    @Inject
    protected LockScreenController fragmentFactory;
    @Inject
    AuthService enrollmentHelper;
    @Inject
    OblavoCallback oblavoCallback;
    private io.reactivex.rxjava3.disposables.a_2 disposable;
    private OldDeviceVeldeNorBottomSheet oldDeviceVeldeNorSheet;
    private CitiBottomSheet errorBottomSheet;
    private ResultCallback<String> continueCallback;
    @Inject
    SdkBridge app2AppHandler;
    @Inject
    LoginSessionService consentManager;
    @Inject
    EventLogger eventLogger;
    private boolean pendingRedirect;
    private CitiBottomSheet threatSheet;
    private CitiBottomSheet tokenSheet;
    private CitiBottomSheet deviceSheet;
    protected V viewModel;
    protected CompositeDisposable disposables2 = new CompositeDisposable();
    private boolean mfaInProgress = false;
    private boolean sessionExpired = false;
    private boolean consentRequired = false;
    private boolean isTransmitFlow = false;
    private boolean screenshotBlocked = false;
    private int retryCount = 1;

    /**
     * Each alert id maps to its own text map. For example, "Biometricskip_200" supplies the
     * biometric skip dialog's texts.
     */
    public ObservableMap<String, ObservableMap<String, String>> alertMessages = new ObservableArrayMap<>();

    private void showAtmPinDialog() {
        ATMPinHomeFragment sheet = ATMPinHomeFragment.newInstance();
        sheet.show(getSupportFragmentManager(), ATMPinHomeFragment.class.getSimpleName());
    }

    private void onStatusCheckDone(String status) {
        checkDeviceEmbargo();
    }

    private static void ignoreError(Throwable error) throws Throwable {
    }

    private boolean isEnrollmentRequired() {
        // Enrollment is reported as required only under a FragmentHost controller; any other
        // controller gives false.
        if (getNavigationController() instanceof FragmentHost) {
            return consentManager.isTouchIdStateChanged();
        }
        return false;
    }

    private void onFuipRequested(String status) {
        showFuipDialog();
    }

    private void onRetryClicked(View v) {
        navigateTo("");
    }

    private void showErrorSheet(String message, String flow) {
        CitiBottomSheet sheet = new CitiBottomSheet(this);
        sheet.createBottomSheet("ERROR", "", message, 2131231983, null, "close");
        sheet.setSecondaryButtonClickListener(view -> onErrorSheetClosed(sheet, flow, view));
        // The sheet isn't cancelable, so leaving it goes through the close button and its handler.
        sheet.setCancelable(false);
        sheet.show();
    }

    private String getTicketIdForAlert(Map<String, String> oblaVoData) {
        try {
            String alertCode = oblaVoData.get("alertCode");
            // A terminated session returns its ticket whatever the alert code.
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
        // An empty string means no ticket applies.
        return "";
    }

    private static void logSuccessfulLogout() throws Throwable {
        Logger2.debug("success in mIdentityService logout");
    }

    private static void dismissAndContinue(CitiBottomSheet sheet, ResultCallback callback, View view) {
        sheet.dismiss();
        callback.accept(Boolean.TRUE);
    }

    private static void logLogoutError(Throwable error) throws Throwable {
        Logger2.error("error in mIdentityService logout");
    }

    private static void dismissAndProceed(CitiBottomSheet sheet, ResultCallback callback, View view) {
        sheet.dismiss();
        callback.accept(Boolean.TRUE);
    }

    /**
     * These static accessors read and write the activity's private state from outside the
     * instance.
     */
    static Map getPendingParams(BaseActivity activity) {
        return activity.pendingMfaParams;
    }

    private void clearAllData() throws Throwable {
        // The outcome is only logged, and nothing waits on it.
        authManager.clearAll()
                .u()
                .q()
                .subscribe(() -> logSuccessfulLogout(), error -> logLogoutError(error));
    }

    private void sendCardActivationToWeb(JSONObject cardActivation) {
        // Under any other controller the card activation data is dropped without notice.
        if (getNavigationController() instanceof DashboardNavigator) {
            ((DashboardNavigator) getNavigationController()).notifyCordova3("angular:CARDACTIVATION", cardActivation);
        }
    }

    static ResultCallback getMigrationCallback(BaseActivity activity) {
        return activity.continueCallback;
    }

    private void showMfaDenySheet(CitiBottomSheet sheet, JSONObject content, boolean notifyOnClose) {
        View view = getLayoutInflater().inflate(2131558804, null);
        Typeface typeface = ResourcesCompat.getFont(sheet.getContext(), 2131296275);
        TextView descriptionView = (TextView) view.findViewById(2131363048);
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        // optString gives "" for a missing key, so absent content leaves those parts blank instead
        // of failing.
        descriptionView.setText(buildTransmitErrorText(typeface, content.optString("Txt_CMAMTDenyDesc1"),
                content.optString("Txt_CMAMTDenyDesc2"), content.optString("Txt_CMAMTDenyDesc3"),
                content.optString("Txt_CMAMTDenyDesc4")));
        sheet.createBottomSheet("ERROR", content.optString("Hdr_CMAMTDeny"), view, 2131231983, "",
                content.optString("Lbl_close"));
        sheet.setSecondaryButtonClickListener(v -> onMfaDenyClosed(notifyOnClose, sheet, v));
        // It isn't cancelable, so the close handler, and with it the optional event, always runs
        // when the user leaves.
        sheet.setCancelable(false);
        sheet.show();
    }

    private void onMigrationRetry() throws Throwable {
        showReenrollDialog(continueCallback);
    }

    private void sendOdysseyCardActivation(JSONObject cardActivation) {
        // As with the Cordova path, nothing is sent unless the controller is a DashboardNavigator.
        if (getNavigationController() instanceof DashboardNavigator) {
            getNavigationController()
                    .flashWeakOdysseyLinkOut(
                            "ODYSSEY_NTB_CARDACTIVATION", cardActivation);
        }
    }

    static boolean getMfaInProgress(BaseActivity activity) {
        return activity.mfaInProgress;
    }

    private void showEmbargoSheet(CitiBottomSheet sheet, JSONObject content) {
        sheet.setCancelable(false);
        sheet.createBottomSheet("ERROR", content.optString("Txt_Embargo_100_Desc1"), "", 2131231983,
                content.optString("Hdr_Embargo_100"), content.optString("Lbl_close"));
        sheet.setPrimaryButtonClickListener(view -> onCallClicked(sheet, view));
        sheet.setSecondaryButtonClickListener(view -> dismissSheet2(sheet, view));
        sheet.show();
    }

    private static void onPushTokenError(Throwable error) throws Throwable {
        Logger2.error("error in pushTokenAndAuthenticate");
    }

    private void sendReceiver(OblavoRequest request, AuthResult result) {
        OblavoEventReporter.report(request, result, authManager);
    }

    private Drawable takeScreenshot() {
        BitmapDrawable drawable;
        try {
            View rootView = getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            // The bitmap is copied before the drawing cache is disabled, because disabling it can
            // release the cached bitmap.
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

    private void requestAppReview() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // Once the review flow request completes, the task is passed on to start the rating.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> requestPlayRating(reviewManager, task));
    }

    private Date parseTimestamp(String timestamp) {
        String dd_MMM_yyyy_hh_mm_ss = "dd-MMM-yyyy hh.mm.ss";
        // The month abbreviation is parsed in the default locale, and "hh" is a 12-hour field.
        DateFormat df2 = new SimpleDateFormat(dd_MMM_yyyy_hh_mm_ss);
        Date date = null;

        try {
            date = df2.parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns null when the text can't be parsed.
        return date;
    }

    private void startMigration(String enrollmentRequired) {
        // With "Y" the decision rests on migration eligibility. Otherwise it rests on whether the
        // modality map holds the NONE modality's JWT name.
        boolean migrationNeeded = "Y".equals(enrollmentRequired)
                ? authManager.isMigrationEligible()
                : authManager.getModality().containsKey(Modality.NONE.getJwtName());
        if (migrationNeeded) {
            // Re-enrollment is shown directly for "Y" or an unenrolled device. An enrolled device
            // first pushes its token and shows the dialog only after that completes.
            if ("Y".equals(enrollmentRequired) || !authManager.isEnrolled()) {
                showReenrollDialog(continueCallback);
            } else {
                // This subscription is held by the view model's container, so its lifetime follows
                // the view model, not this method.
                viewModel.getCompositeDisposable()
                        .add(enrollmentHelper.pushTokenAndAuthenticate().u().q()
                                .subscribe(() -> onMigrationRetry(),
                                        error -> onPushTokenError(error)));
            }
        } else {
            deliverResult(continueCallback, enrollmentRequired);
        }
        // The device flag and the stored migration state are written on every path, after the
        // branch has started its work.
        setDeviceFlag(migrationNeeded);
        // "migrationStarted" marks a pending migration and "migrationEnd" marks none needed.
        storageService.storeItem("STORAGE_KEY_MIGRATED", migrationNeeded ? "migrationStarted" : "migrationEnd")
                .C();
    }

    private void onNetworkStatusEvent(BusEvent event) throws Throwable {
        // Code 150 marks the network unavailable and 152 available. Other codes leave the cached
        // status as it was.
        if (event.getCode() == 150) {
            getCacheStore().getAppCache().setItem("NETWORK_STATUS", Boolean.FALSE);
        } else if (event.getCode() == 152) {
            getCacheStore().getAppCache().setItem("NETWORK_STATUS", Boolean.TRUE);
        }
    }

    private void performLogout(String message) {
        // Whether logout succeeds, fails or throws while subscribing, the same message is shown to
        // the user.
        try {
            // Each callback disposes this local container once it has shown the message. Nothing
            // else holds the subscription.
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

    private void showBiometricSkipDialog(Boolean showDialog) {
        if (showDialog) {
            BiometricSkipBottomSheetDialog dialog = new BiometricSkipBottomSheetDialog
                    (this, alertMessages.get("Biometricskip_200"), new ReenrollDialogListener(this));
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private void onLogoutSuccess(String message, CompositeDisposable cd, Boolean unused) throws Throwable {
        showMessage(null, message);
        Logger2.debug("TRANSMIT_LOGOUT", "logout successful");
        cd.dispose();
    }

    private void resetAutoAuthFlags() {
        // Without a cache store or session cache, both flags are left untouched.
        if (getCacheStore() == null || getCacheStore().getSessionCache() == null) return;
        getCacheStore().getSessionCache().setItem("autoAuthEnhancement", "N");
        Object needContinueCMT = getCacheStore().getSessionCache().getItem("needContinueCMT");
        // Only the exact string "Y" triggers event 897. The flag is reset to "N" first, so
        // repeated calls post at most once per "Y".
        if (needContinueCMT instanceof String && TextUtils.equals("Y", (CharSequence) needContinueCMT)) {
            getCacheStore().getSessionCache().setItem("needContinueCMT", "N");
            EventBus.getInstance().post(new BusEvent("auto_auth_enhance_no_transaction", 897));
        }
    }

    static JSONObject getServerConfig(BaseActivity activity) {
        return activity.cachedAuthResponse;
    }

    private void showServerErrorSheet(JSONObject content, String errorCode) {
        // Only one server error sheet exists at a time. While one is showing, a new call changes
        // nothing.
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
            // Each key is tried first with the code's suffix and then with the 200 key. For
            // "CP003", "Txt_ServerError_203_Desc1" is used if present, otherwise
            // "Txt_ServerError_200_Desc1".
            String description = Constants.getStringOrFallback(content, "Txt_ServerError_" + suffix + "_Desc1",
                    "Txt_ServerError_200_Desc1");
            builder = buildTransmitErrorText(typeface,
                    Constants.getStringOrFallback(content, "Txt_ServerError_" + suffix + "_Desc2", "Txt_ServerError_200_Desc2"),
                    Constants.getStringOrFallback(content, "Txt_ServerError_" + suffix + "_Desc3", "Txt_ServerError_200_Desc3"),
                    Constants.getStringOrFallback(content, "Txt_ServerError_" + suffix + "_Desc4", "Txt_ServerError_200_Desc4"),
                    Constants.getStringOrFallback(content, "Txt_ServerError_" + suffix + "_Desc5", "Txt_ServerError_200_Desc5"));
            // With a code, this shows "CP001-" followed by the description; an empty code shows
            // the description alone.
            codeView.setText(!TextUtils.isEmpty(errorCode) ? errorCode + "-" + description : description);
            descriptionView.setText(builder);
            errorBottomSheet.createBottomSheet("ERROR", content.optString("Hdr_ServerError_200"), view, 2131231983, "",
                    content.optString("Lbl_close"));
            // Closing this sheet exits the app rather than returning to a screen.
            errorBottomSheet.setSecondaryButtonClickListener(v -> exitApp(v));
            errorBottomSheet.setCancelable(false);
            // The sheet is always built, but it is only shown while the activity is alive, since a
            // dialog window can't attach to a finishing or destroyed activity.
            if (!isFinishing() && !isDestroyed()) {
                errorBottomSheet.show();
            }
        }
    }

    private void handleValvoLixStatus(ValvoLixResult result) {
        if (result == null) return;
        Integer status = result.getStatusCode();
        // A null status becomes -1 and falls to the default "NOT APPLICABLE" log.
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
        if (IxteNexChecker.isEnabled() && getCacheStore().getSessionCache().getItem("ixtenex") != null
                && getCacheStore().getSessionCache().getItem("ixtenex").toString().equalsIgnoreCase("skipDashboard")) {
            sheet.setSecondaryButtonClickListener(view -> closeSheet(sheet, view));
        } else {
            sheet.setSecondaryButtonClickListener(view -> dismissSheetStatic(sheet, view));
        }
        sheet.show();
    }

    private void onThreatSheetClosed(CitiBottomSheet sheet, String threat, View view) {
        sheet.dismiss();
        // Only these three threat names are tracked. Any other name skips tracking but still ends
        // the process below.
        if (TextUtils.equals(threat, "DebuggerThreatDetected")) {
            analytics.trackAction("DebuggerThreatDetected",
                    QuaviTroHelper.getInstance().debuggerThreatDetectedClicked() instanceof HashMap
                    ? (HashMap) QuaviTroHelper.getInstance().debuggerThreatDetectedClicked()
                    : new HashMap<>(QuaviTroHelper.getInstance().debuggerThreatDetectedClicked()));
        } else if (TextUtils.equals(threat, "AppIntegrityError")) {
            analytics.trackAction("AppIntegrityError",
                    QuaviTroHelper.getInstance().appIntegrityErrorClicked() instanceof HashMap
                    ? (HashMap) QuaviTroHelper.getInstance().appIntegrityErrorClicked()
                    : new HashMap<>(QuaviTroHelper.getInstance().appIntegrityErrorClicked()));
        } else if (TextUtils.equals(threat, "AppIsDebuggable")) {
            analytics.trackAction("AppIsDebuggable",
                    QuaviTroHelper.getInstance().appIsDebuggableClicked() instanceof HashMap
                    ? (HashMap) QuaviTroHelper.getInstance().appIsDebuggableClicked()
                    : new HashMap<>(QuaviTroHelper.getInstance().appIsDebuggableClicked()));
        }
        // The activity is finished and then the whole process is stopped, so no screen survives a
        // detected threat.
        finish();
        System.exit(0);
    }

    /**
     * The tick value is ignored; every tick handles the same event again.
     */
    private void onCertPinTick(BusEvent event, Long tick) throws Throwable {
        Logger2.debug("makeCertPin() -- onNext--");
        handleCertPinEvent(event);
    }

    private void applyControlFlowId(AuthRequest request) {
        if (getCacheStore() != null && getCacheStore().getSessionCache() != null) {
            Object controlFlowId = getCacheStore().getSessionCache().getItem("controlFlowId");
            // Only a String id is applied. Otherwise the request keeps whatever id it already had.
            if (controlFlowId instanceof String) {
                request.setControlFlowId((String) controlFlowId);
            }
        }
    }

    static CitiBottomSheet getDeviceSheet(BaseActivity activity) {
        return activity.deviceSheet;
    }

    private void showOldDeviceVeldeNorSheet(Map<String, String> params) {
        oldDeviceVeldeNorSheet = OldDeviceVeldeNorBottomSheet.newInstance();
        oldDeviceVeldeNorSheet.show(getSupportFragmentManager(), OldDeviceVeldeNorBottomSheet.class.getSimpleName());
    }

    private static void dismissSheet(CitiBottomSheet sheet, View v) {
        sheet.dismiss();
    }

    private void observeSessionState() {
        // Work is subscribed on the IO scheduler and observed on the main thread, so resetOnError
        // runs on the UI thread. The activity-level container holds it.
        disposables2.add(sessionStateProvider.observe().subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(status -> resetOnError(status), error -> logContentRefreshError(error)));
    }

    static void setMfaInProgress(BaseActivity activity, boolean inProgress) {
        activity.mfaInProgress = inProgress;
    }

    private void handleIdVerificationResult(BusEvent event) {
        // A null or empty data map makes this event a no-op: nothing is cached, posted or
        // navigated.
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
            // Any status containing "success" counts as success. It is tested before the SDK error
            // bundle, so success wins even when an error bundle is also present.
            if (status != null && status.contains("success")) {
                // Only the last six characters of the token are reported
                String tokenSuffix = authToken != null && authToken.length() > 6
                        ? authToken.substring(authToken.length() - 6) : reason;
                transmitLoginEnroll(getAuthenticationType() + "_AUTH", "SUCCESS", "SDK Success", tokenSuffix);
                handleIdVerificationSuccess(event);
            } else if (sdkError != null) {
                if (sdkError.containsKey("idVerificationReason")) {
                    // Without the key, reason stays "", which never matches "user_close_camera".
                    reason = sdkError.getString("idVerificationReason");
                }
                if (reason.contains("user_close_camera")) {
                    getCacheStore().getSessionCache().setItem("idVerificationStatus", "CANCELLED");
                }
                // These session items are all written before the payload is built from the same
                // cache store.
                getCacheStore().getSessionCache().setItem("idVerificationReason", reason);
                getCacheStore().getSessionCache().setItem("IPROOV_SDK_ERROR", sdkError);
                getCacheStore().getSessionCache().setItem("idVerificationStatus", "FAILED");
                submitOblavoJwt(viewModel.getIdVerificationPayload(getCacheStore()));
            } else if (getOblavoErrorDetails() != null) {
                EventBus.getInstance().post(getOblavoErrorDetails());
                getCacheStore().getSessionCache().deleteItem("OBLAVO_JWT_ERROR_DETAILS");
            } else {
                handleControlFlow();
            }
        }
    }

    private void onErrorSheetClosed(CitiBottomSheet sheet, String flow, View view) {
        // Both branches dismiss the sheet. Under a FragmentHost, the "onboarding" flow returns to
        // login and every other flow navigates to "".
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

    public static void displayScreenShotWarningPopUp(Context context, String message, String buttonText) {
        Logger2.debug("checking", "displayScreenShotWarningPopUp");
        // The class-wide flag is set before the sheet is shown, for whichever activity triggered
        // it.
        screenShotWarningShown = true;
        CitiBottomSheet sheet = new CitiBottomSheet(context);
        sheet.createBottomSheet("ERROR", "", message, 2131231983, null, buttonText);
        sheet.setSecondaryButtonClickListener(view -> dismissSheetAndReset(sheet, view));
        sheet.setCancelable(false);
        sheet.show();
    }

    private void onMfaDenyClosed(boolean notifyOnClose, CitiBottomSheet sheet, View view) {
        if (notifyOnClose) {
            // Event 225 is published before the dismiss, and only when the caller asked for it.
            messageBus.publish(new BusEvent("mfa_deny_on_close_event", 225));
        }
        sheet.dismiss();
    }

    private void checkModalityAndMigrate(ResultCallback<String> callback) {
        HashMap<String, Boolean> standalone = authManager.getModality();
        // A null modality map is treated like a map without NONE, so the callback gets "N".
        boolean local = standalone != null && standalone.containsKey(Modality.NONE.getJwtName());
        deliverResult(callback, local ? "Y" : "N");
        setDeviceFlag(local);
        // This path only ever writes "migrationEnd"; it never records a started migration.
        if (local)
            storageService.storeItem("STORAGE_KEY_MIGRATED", "migrationEnd").C();
    }

    static void setSessionExpired(BaseActivity activity, boolean isExpired) {
        activity.sessionExpired = isExpired;
    }

    private void showTokenNotEnrolledSheet(CitiBottomSheet sheet, JSONObject content) {
        sheet.setCancelable(false);
        sheet.createBottomSheet("ERROR", content.optString("Hdr_CitiMobileToken_NotEnrolled_100"),
                content.optString("Txt_CitiMobileToken_NotEnrolled_100_Desc1"), 2131231983, null,
                content.optString("Lbl_close"));
        sheet.setSecondaryButtonClickListener(view -> dismissTokenNotEnrolledSheet(sheet, view));
        sheet.show();
    }

    private void showFaceConsent() {
        // The consent sheet appears only when an SDK error is stored.
        if (getIproovSdkError() != null) {
            FaceConsentBottomSheet sheet = FaceConsentBottomSheet.newInstance(getIproovSdkError());
            sheet.setCancelable(true);
            sheet.show(getSupportFragmentManager(), FaceConsentBottomSheet.class.getSimpleName());
        }
    }

    private void onCallClicked(CitiBottomSheet sheet, View view) {
        startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:+")));
        sheet.dismiss();
    }
}
