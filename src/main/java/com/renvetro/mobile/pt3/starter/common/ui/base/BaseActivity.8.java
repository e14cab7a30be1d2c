package com.renvetro.mobile.pt3.starter.common.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import app.auth.api.AuthSessionState;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import app.events.BusEvent;
import app.events.SchedulerProvider;
import app.face.verification.SdkBridge;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;
import app.screenlock.LockScreenController;
import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;
import auth.api.AuthService;
import auth2.ResultCallback;
import login.service.LoginService;
import reactive.ReactiveCompletable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyBoardManager;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.education.view.fragment.EduIntroBottomSheetDialog;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import javax.inject.Inject;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity<V extends BaseViewModel> extends CommonBaseActivity implements SecureActionListener, ContinueCancelListener {
    /**
     * Static, so the flag is shared by every BaseActivity instance. When set, the next onResume of
     * any of them returns before the session check, and onStop clears it again.
     */
    protected static boolean paused;
    @Inject
    protected AppFlowPerfLogger perfLogger;
    /**
     * To set as last session Refresh Time *
     */
    private static long sessionRefreshTime = -1;
    private boolean isLoggingOut = false;
    /**
     * Static, so a bottom sheet flagged as showing by one screen blocks the screenshot warning on
     * every screen.
     */
    private static boolean sBottomSheetShowing = false;
    @Inject
    IdentityServiceApi authManager;

    @Inject
    KeyBoardManager keyBoardManager;
    @Inject
    protected LockScreenController fragmentFactory;
    @Inject
    AuthService enrollmentHelper;
    @Inject
    protected AuthSessionState environmentInfo;
    private io.reactivex.rxjava3.disposables.a_2 disposable;
    @Inject
    LoginService appRatingManager;
    private ResultCallback<String> continueCallback;
    @Inject
    FingerprintAuthenticator appNavigator;
    @Inject
    SdkBridge app2AppHandler;

    private Dialog errorDialog;
    @Inject
    MfaPresenter authManager3;
    @Inject
    MasAuthManager analyticsHelper;
    private boolean biometricPromptShown, pendingRedirect;
    private boolean mSessionEnded;
    private CitiBottomSheet deviceSheet, mfaBottomSheet;
    protected V viewModel;
    private HashMap<String, String> extraParams = new HashMap<String, String>();
    private boolean consentRequired = false;
    private boolean consentShown = false;
    private boolean embargoShown = false;
    private boolean isTransmitFlow = false;
    public ObservableMap<String, ObservableMap<String, String>> alertMessages = new ObservableArrayMap<>();
    private boolean consentShown2;

    @Override
    protected void onResume() {
        // Any exception from these steps is logged and swallowed, so the steps after the failing
        // one are skipped for this resume.
        try {
            super.onResume();
            updateScreenshotRules();
            keyBoardManager.startCheck();
            // Set on every resume, including the early return for paused below.
            biometricPromptShown = true;
            // A paused resume consumes the flag and skips the hybrid back handling and the session
            // timeout check entirely.
            if (paused) {
                paused = false;
                return;
            }
            if (getNavigationController().isIsHybridBackButtonClick()) {
                getNavigationController().onHybridBackButtonClicked(true);
            }
            Logger2.debug("Back from background/launch ++++");
            // Until the view binding is ready, the secure flag and the session timeout check are
            // both skipped.
            if (!getViewBinding().isReady())
                return;
            if (isTransmitFlow)
                GMPAppUtils.setSecureFlag(this);
            logErrorRecord2("SessionManager", "UserSession", "Current Session "
                    + "-> onResume" + " " + "sessionRefreshTime" + ": " + sessionRefreshTime + " " + "CurrentTime" + ":" + " " + System.currentTimeMillis() + " " + "TotalSessionTime" + ":" + " " + (System.currentTimeMillis() - sessionRefreshTime));
            // Log out or extend the session depending on how long the app was away
            if (sessionRefreshTime != -1) {
                Logger2.debug("sessionRefreshTime happened before " + (System.currentTimeMillis() - sessionRefreshTime) + " ms........");
                // The defaults are 330000 ms (5.5 minutes) for logout and 120000 ms (2 minutes)
                // for extension. A non-null server rule replaces either one. This block only runs
                // once sessionRefreshTime is no longer -1.
                long sessionTimeOut = 330000;
                if (networkHelper.getRule("serverSessionTimeout") != null)
                    sessionTimeOut = networkHelper.getRule("serverSessionTimeout");
                long sessionExtdTime = 120000;
                if (networkHelper.getRule("customerKeepaliveTime") != null)
                    sessionExtdTime = networkHelper.getRule("customerKeepaliveTime");
                // The timeout check must come before the extension check because its limit is the
                // larger one. With the defaults, 200000 ms away extends the session and 400000 ms
                // away shows the timeout message. A gap exactly equal to a limit does not exceed
                // it.
                if (System.currentTimeMillis() - sessionRefreshTime > sessionTimeOut) {
                    Logger2.debug("Logging out........");
                    showMessage("sessionTimedOut", "serverSessionTimedOut");
                } else if (System.currentTimeMillis() - sessionRefreshTime > sessionExtdTime) {
                    Logger2.debug("Extending session........");
                    logErrorRecord("SessionManager", "UserSession",
                            "Current Session -> Extending Session");
                    // The result is handled on the main scheduler, and errors go to ignoreError2
                    // so that a failed extension does not reach the outer catch.
                    getViewBinding().observeCount().subscribeOn(SchedulerProvider.ioScheduler()).observeOn(SchedulerProvider.mainScheduler()).subscribe(timestamp -> {
                        logSessionExtended(timestamp);
                    }, error -> ignoreError2(error));
                }
            }
        } catch (Exception e) {
            Logger2.error("Exception in onResume" + e.getMessage());
            logErrorRecord("SessionManager", "UserSession",
                    "Current Session: Exception in onResume->" + e.getMessage());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logRecreation(PerfTracker.join("onSaveInstanceState of " + this, TransmitErrorUtils.dumpFragments(this), environmentInfo.getUserId(), environmentInfo.getToken()));
    }

    @Override
    public void onScreenCaptured(String path) {
        Logger2.debug("checking", "onScreenCaptured");
        updateScreenshotRules();
        // The warning needs both embargoShown and consentShown to be set, a live activity and no
        // sheet flagged as showing. Missing default messages fall back to empty strings rather
        // than failing.
        if (embargoShown && consentShown && !isFinishing() && !isDestroyed() && !sBottomSheetShowing) {
            showScreenshotWarning(this, viewModel.getDefaultMessages() != null ? viewModel.getDefaultMessages().optString("Msg_ShowScreenShotAlert") : "", viewModel.getDefaultMessages() != null ? viewModel.getDefaultMessages().optString("Txtok_ShowScreenShotAlert") : "");
        }
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
            fragmentFactory.stop();
            // consentShown2 is true from onStop until the next onStart, and isInBackground reports
            // it.
            consentShown2 = false;
            // A session that ended in the background takes precedence over a pending extension
            // prompt. Each flag is cleared once handled, so the next onStart does not repeat it.
            if (mSessionEnded) {
                Logger2.debug("mSessionEnded while in background........");
                // The device sheet is dismissed first so it is not left above the timeout message.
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
            // Runs on every start, after either branch or neither.
            subscribeToSignalEvents();
        } catch (Exception e) {
            Logger2.debug("Exception in onStart" + e.getMessage());
            logErrorRecord("SessionManager", "UserSession",
                    "Exception in onStart->" + e.getMessage());
        }

    }


    @Override
    protected void onStop() {
        try {
            consentShown2 = true;
            // Clearing paused here means a resume that follows a full stop always runs the session
            // check.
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
     * By default the result is STEP_UP_RESPONSE=accepted. A caller named "Google" gets
     * BANKING_APP_ACTIVATION_RESPONSE=approved instead. Any result other than "success" replaces
     * the value, so "declined" from that caller gives BANKING_APP_ACTIVATION_RESPONSE=declined.
     * The result code is always RESULT_OK.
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

    public interface ContinueListener {
        void onContinue();
    }

	public void showMfaConsent(ContinueListener continueCallback) {
		ContinueListener continueListener = continueCallback;

		   getViewModel8().fetchContentObject(featureFlags, "mfa").subscribeWith(new DisposableObserver<JSONObject>() {
			   @Override
			   public void onNext(JSONObject content) {
				   if (content != null) {
					   JSONObject errorMsg = content.optJSONObject("MFA_content").optJSONObject("MCP_ConsentRequired");
					   // The MISSINGCONTENT placeholders stay in place when the content has no
					   // MCP_ConsentRequired object.
					   String header = Constants.Content.MISSINGCONTENT;
					   String desc = Constants.Content.MISSINGCONTENT;
					   String fb = Constants.Content.MISSINGCONTENT;
					   if (errorMsg != null) {
						   header = errorMsg.optString("Hdr_MCP_ConsentRequired");
						   desc = errorMsg.optString("Txt_MCP_ConsentRequired_Desc");
						   fb = errorMsg.optString("Btn_MCP_ConsentRequired_Continue");
					   }
					   setOtpBottomSheet(BaseActivity.this, new CitiBottomSheet(BaseActivity.this));
					   getThreatSheet(BaseActivity.this).createBottomSheet("PRIMARYSECONDARYBTNVERTICAL", header, desc, -1, fb, "");
					   // The listener runs before the sheet is dismissed.
					   getThreatSheet(BaseActivity.this).setPrimaryButtonClickListener(view -> {
						   continueListener.onContinue();
						   getThreatSheet(BaseActivity.this).dismiss();
					   });
					   // The sheet is not shown on a finishing activity, and it cannot be
					   // cancelled, so the primary button is the only way out.
					   if (!BaseActivity.this.isFinishing()) {
						   getThreatSheet(BaseActivity.this).show();
					   }
					   getThreatSheet(BaseActivity.this).setCancelable(false);
				   }
				   // Disposing after the first item means later emissions are ignored.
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

    public BusEvent getOblavoErrorDetails() {
        if (getViewBinding() != null && getViewBinding().getStore() != null && (getViewBinding().getStore().get("OBLAVO_JWT_ERROR_DETAILS") instanceof BusEvent))
            return (BusEvent) getViewBinding().getStore().get("OBLAVO_JWT_ERROR_DETAILS");
        return null;
    }

    public void showAlert(final String heading, final String msg, String error,
                          View.OnClickListener clickListener) {
        View.OnClickListener listener = clickListener;
        getNavigationController().setIsLoadingHybridEvent(false);
        appConfig.post(new BusEvent("show_bottom_nav_bar", 1120));
        runOnUiThread(() -> showJsError(msg, error, listener));
    }

    /**
     * The steps run in order: reload, clear analytics data, reset the session store, clear
     * navigation, notify Cordova, then refresh content. The returned completable fails after 10
     * seconds, and logoutAdobeSync runs only on normal completion, not on an error or timeout.
     */
    @Override
    public ReactiveCompletable getObservableState() {
        reloadWebViewOnMainThread();
        AdobeUtils.logOutSyncAdobe(getApplicationContext(), getViewBinding(), networkHelper);
        AdobeUtils.clearUserFields(sessionManager);
        getViewBinding().reset();
        navigator.clear();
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

    public LoginResponse getProfileData() {
        final Object profileObj = getViewBinding().getStore().get("ProfileData");
        return (profileObj != null) ? (LoginResponse) profileObj : null;
    }

    public void showLoader2() {
        showScreenShotLoader(2132017593);
    }

    public void handleSessionEvent(final BusEvent busEvent) {
        Map<String, Object> eventData = busEvent.getData();
        // A callback is stored only when the event carries a ResultCallback. Otherwise the
        // previously stored one is kept.
        if (eventData != null && eventData.get("callback") instanceof ResultCallback) {
            continueCallback = (ResultCallback<String>) eventData.get("callback");
        }
        // Null event data or a non-String value reads as "", so only an explicit "Y" triggers the
        // state reset and logout.
        String updateStateRequired = eventData != null && eventData.get("updateStateRequired") instanceof String ? (String) eventData.get("updateStateRequired") : "";
        if (TextUtils.equals(updateStateRequired, "Y")) {
            setDeviceFlag(false);
            authManager.clearState();
            // Adding the logout to the view model's composite disposable ties its lifetime to that
            // disposable. clearAllData runs only after the logout completes.
            getViewModel8().getCompositeDisposable()
                    .add(authManager
                            .logout()
                            .toCompletable()
                            .ignoreElement()
                            .subscribe(this::clearAllData));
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
                                // The map is taken from the nested "content" object when present,
                                // otherwise from the whole response. putAll overwrites existing
                                // keys of the same name.
                                alertMessages.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                StorageSession sessionStorage = getViewBinding();
                                // The re-enrolment sheet is only built when a LoginResponse is
                                // stored under ProfileData.
                                if (sessionStorage.getStore().get("ProfileData") instanceof LoginResponse) {
                                    final LoginResponse profileData = (LoginResponse) sessionStorage.getStore().get("ProfileData");

                                    EduIntroBottomSheetDialog bottomSheetDialog = new EduIntroBottomSheetDialog(
                                            BaseActivity.this, alertMessages, new SecureActionListener() {

                                        @Override
                                        public void onRetry() {
                                            // Both paths mark REENROLL_REQUIRED before starting
                                            // enrolment. Retry always sets the "transaction"
                                            // pass-by, while dismiss sets it only for a registered
                                            // device.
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
                                            // Completing the education flow answers the migration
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
                        // Disposing after the first item means later emissions are ignored.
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

    public void showScreenShotLoader(int animation) {
        HashMap<String, Object> statusObj = new HashMap<>();
        try {
            // This reduces to: show a new loader unless the rule is enabled and a loader is
            // already showing. With the rule off, each call replaces errorDialog with a new
            // dialog.
            if (!RuleUtils.isFeatureRuleEnable("hideMultiplePNLoader", networkHelper) || (RuleUtils.isFeatureRuleEnable("hideMultiplePNLoader", networkHelper) && (errorDialog == null || !errorDialog.isShowing()))) {
                errorDialog = new Dialog(this, 2132017531);
                if ((errorDialog.getWindow()) != null)
                    errorDialog.getWindow().setWindowAnimations(animation);
                View loaderLayout = getLayoutInflater().inflate(2131559339, null);
                errorDialog.setContentView(loaderLayout);
                LinearLayout bgLoader = errorDialog.findViewById(2131365011);
                if (captureScreenshot() != null)
                    bgLoader.setBackground(captureScreenshot());
                ProgressBar progressBar = errorDialog.findViewById(2131366479);
                progressBar.setVisibility(View.VISIBLE);
                // "ok" is posted only when this call actually shows the dialog. Any exception
                // posts "failure" on the same event.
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

    public abstract BaseNavigationControllerImpl getNavigationController();

    @Override
    public abstract V getViewModel8();
}
