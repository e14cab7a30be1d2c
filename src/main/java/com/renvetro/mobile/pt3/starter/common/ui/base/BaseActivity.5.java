package com.renvetro.mobile.pt3.starter.common.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyBoardManager;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.AppLevelCordovaWebViewCreator;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.renvetro.mobile.pt3.starter.education.view.fragment.BiometricSkipBottomSheetDialog;
import com.renvetro.mobile.pt3.starter.education.view.fragment.EduMigrationBottomSheet;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiResult;
import autoauth.api.AutoAuthApi;
import app.security.codes.AutoAuthManager;
import cache.SessionCache;
import callbacks.EligibilityErrorDialogCallback;
import callbacks.SmsListener;
import app.config4.ConfigStore;
import app.view.ContentScreen;
import cookies.CookieService;
import core.BusEvent;
import core.LiveEvent;
import core.SchedulerProvider;
import dashboard.DashboardNavigator;
import app.auth.fingerprint.FingerprintAuthenticator;
import guard.FragmentStateGuard;
import app.identity.IdentityServiceApi;
import identityservice.IdentityService;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import logging.Logger;
import ota.OtaVersionManager;
import app.screenlock.LockScreenController;
import app.bridge.StorageSession;
import app.rallenor.OblavoCallback;
import sms.SmsOtpRetriever;
import text.TextJoiner;
import timeout.SessionTimeoutManager;
import tracking.TrackingData;

/**
 * Base for screens bound to a view model of type V. It holds the shared session, error-sheet,
 * auto-auth and re-enrolment handling. Init and proxy subscriptions are collected in disposables.
 */
public abstract class BaseActivity<V extends BaseViewModel> extends CommonBaseActivity
		implements SmsListener, EligibilityErrorDialogCallback {

	/**
	 * Static, so every activity instance shares it. It is reset to -1 when the user is sent back
	 * to login.
	 */
	private static long lastInteractionTime = -1L;
	private Map<String, String> pendingMfaParams;
	@Inject
	SessionTimeoutManager sessionTimeoutManager;
	@Inject
	AutoAuthApi autoAuthApi;
	private JSONObject cachedAuthResponse;
	@Inject
	ErrorHandler errorHandler;
	@Inject
	PreLoginFlashErrorHandler preLoginFlashErrorHandler;
	String currentPageName;
	@Inject
	protected ErrorDialogUtil errorDialogUtil;
	@Inject
	protected AppFlowPerfLogger perfLogger;
	@Inject
	IdentityServiceApi authManager;
	@Inject
	KeyBoardManager keyBoardManager;
	@Inject
	FragmentStateGuard fragmentStateGuard;
	@Inject
	protected LockScreenController lockScreenController;
	@Inject
	OblavoCallback oblavoCallback;
	@Inject
	CookieService cookieService;
	@Inject
	OtaVersionManager otaVersionManager;
	@Inject
	ConfigStore configStore;
	@Inject
	AuthenticationService authenticationService;
	@Inject
	FingerprintAuthenticator fingerprintAuthenticator;
	@Inject
	ContentScreen contentScreen;
	private boolean pendingRedirect;
	private boolean forceLogoutShown;
	private boolean isSessionActive;
	private CitiBottomSheet errorSheet;
	private CitiBottomSheet tokenSheet;
	private boolean errorSheetBlocked;
	protected V viewModel;
	protected CompositeDisposable disposables = new CompositeDisposable();
	private boolean refreshPending = false;
	private boolean autoAuthPending = false;
	private boolean isLoggingOut = false;
	public LiveEvent<String> contentSubject = new LiveEvent<>();
	private boolean contentLoaded = false;
	private boolean sheetShown = false;
	private boolean dialogShown = false;
	private boolean redirectHandled = false;
	private int retryCount = 1;
	public ObservableMap<String, ObservableMap<String, String>> alertMessages = new ObservableArrayMap<>();

	/**
	 * ResponseBody.string() reads the whole body, so it cannot be read again after this log line.
	 */
	private static void onPinningResponse(ResponseBody body) throws Throwable {
		if (body != null) {
			Logger.debug("OnSubscribe of initiateWebCertificatePinning:" + body.string());
		}
	}

	private void logWebViewNavigation(String reason) {

		if (perfLogger != null) {
			perfLogger.setModuleName("WebView_Navigation");
			perfLogger.setPageName("performShowWebView");
			perfLogger.setStatus(reason);
			perfLogger.recordTheLog();
		}

	}

	/**
	 * Static entry point that lets callers reach the private showErrorSheet2 on a given activity.
	 */
	static void dispatchErrorSheet(BaseActivity activity, String message) {
		activity.showErrorSheet2(message);
	}

	/**
	 * Only the variant named PROD (case-insensitive) counts, and the first match wins. A missing
	 * rule, missing "enabled" or any parse error, including a null variants array, yields false.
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
			Logger.error("Error while checkCertPinningEnabledInRule" + e);
		}
		return false;
	}

	/**
	 * Only the exact lowercase "true" counts. "TRUE", a missing key or a null map all give false.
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
	 * Only an ApplicationException with an error code closes the web view, tracks the failure and
	 * shows the prelogin error. Any other error is only logged.
	 */
	private void onPinningError(Throwable e) throws Throwable {
		if (e != null) {
			Logger.debug("initiateWebCertificatePinning error--- " + e.getMessage());
			if (e instanceof ApplicationException) {
				BaseException exception = (ApplicationException) e;
				if (exception.getErrorCode() != null) {
					eventBus.post(new BusEvent("close_webview", 123768));
					sessionManager.trackAction("App Launch",
							TrackingData.getInstance().createEvent(TrackingData.PINNING_FAILURE));
					showPreloginError(exception.getErrorCode());
				}
			}
		}
	}

	static void dispatchModalityCheck(BaseActivity activity, ApiResult result) {
		activity.checkModalityAndMigrate(result);
	}

	/**
	 * A missing binding, a missing store or a non-Boolean value all read as false.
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
	 * Stops any earlier listening before asking for consent again, so repeated calls do not leave
	 * an older request active.
	 */
	private void registerSmsRetriever() {
		SmsOtpRetriever.getInstance().stopListening(this);
		SmsOtpRetriever.getInstance().requestSmsConsent(this, this);
	}

	private String getControlFlowId() {
		if (getViewBinding() != null && getViewBinding().getUserStore() != null
				&& getViewBinding().getUserStore().getItem("controlFlowId") instanceof String) {
			return (String) getViewBinding().getUserStore().getItem("controlFlowId");
		}
		return "";
	}

	private static void onContentRefreshError(Throwable e) throws Throwable {
		Logger.error("Error in listening to content refresh in BaseActivity", e);
	}

	/**
	 * Order matters here. The session cache, the shared interaction time and the timer are cleared
	 * before the activity finishes and login starts. An OTA switch failure is logged and does not
	 * stop the redirect.
	 */
	private void redirectToLogin(String reason, String message) {
		SessionCache.clear();
		lastInteractionTime = -1L;
		sessionTimeoutManager.stopTimer();
		if (otaManager.isVersionSwitched()) {
			try {
				otaVersionManager.switchVersion();
				handleOtaSwitch();
			} catch (IllegalArgumentException e) {
				Logger.error("OTAVersionSwitch  error  : " + e.toString());
			}
		}
		if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
			finish();
		} else {
			// Finish once the activity has reached the created state
			getLifecycle().addObserver((LifecycleEventObserver) this::onLifecycleChanged);
		}
		// With no reason, login opens normally. Otherwise the reason and message go into the error
		// intent.
		if (reason == null) {
			startActivity(LoginActivity.createIntent(this));
		} else {
			startActivity(LoginActivity.createErrorIntent(true, reason, message, this));
		}
	}

	/**
	 * A null map throws inside the try and returns "". A missing key returns null, not "".
	 */
	private String getRpg(Map<String, String> params) {
		try {
			return params.get("RPG");
		} catch (Exception e) {
			Logger.error(e.getMessage());
			return "";
		}
	}

	private void onLogoutSuccess() throws Throwable {
		Logger.debug("Logout done################# Redirecting to login activity");
		cookieService.clearCookies();
	}

	/**
	 * Default-locale pattern, so the month abbreviation follows the device language. Hours use the
	 * 12-hour clock with no AM/PM marker.
	 */
	private String formatDate() {
		long currentTimeMillis = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currentTimeMillis);
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh.mm.ss");
		return sdf.format(calendar.getTime());
	}

	private static void onLogoutError(Throwable e) throws Throwable {
		Logger.error("Error while logging out");
	}

	/**
	 * Posted to the main looper so the web view reload always runs on the UI thread, whatever
	 * thread calls this.
	 */
	private void reloadWebViewOnMainThread() {
		try {
			new Handler(Looper.getMainLooper()).post(this::reloadWebView);
		} catch (Exception e) {
			Logger.debug("BaseActivity", e.getMessage());
		}
	}

	private boolean isSecureScreensEnabled() {
		return RuleUtils.isFeatureRuleEnable("isSecureScreens", networkHelper);
	}

	private static void onMfaCancelSignOffSuccess() throws Throwable {
		Logger.debug("success in mfaCancelSignOffCall");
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
		Logger.error("error in mfaCancelSignOffCall");
	}

	/**
	 * Null check because the injected guard may not be set.
	 */
	private void clearFragmentStateGuard() {
		FragmentStateGuard guard = fragmentStateGuard;
		if (guard != null) {
			guard.clear();
		}
	}

	/**
	 * Does nothing when no view has focus. Any failure is logged and swallowed.
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
			View currentFocus = getCurrentFocus();
			if (currentFocus != null) {
				inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
			}
		} catch (Exception e) {
			Logger.error("Exception while closing keyboard");
		}
	}

	/**
	 * The keyboard is closed before the navigation controller handles back.
	 */
	private void onHybridBack(boolean isHybridBack) {
		hideKeyboard();
		getNavigationController().onHybridBackButtonClicked(isHybridBack);
	}

	private void showBiometricSkipDialog() {
		BiometricSkipBottomSheetDialog dialog = new BiometricSkipBottomSheetDialog(this,
				alertMessages.get("Biometricskip_200"), this);
		dialog.setCancelable(false);
		dialog.show();
	}

	private static void onSessionExtended(Long value) throws Throwable {
		Logger.debug("Session Extended");
	}

	private void dismissLoader() {
		dismissScreenShotLoader();
	}

	private void onAppRatingDialogCancel(DialogInterface dialog) {
		Logger.debug("appRatingEnhancedDailog onCancel listener  ", "onCancel listener called");
		appRatingManager.onRatingDialogCancelled();
	}

	// Errors while extending the session are ignored.
	private static void ignoreSessionExtendError(Throwable e) throws Throwable {
	}

	/**
	 * Single-shot content fetch. Each step disposes the observer after its first result.
	 */
	private void showForceLogoutSheet() {
		getViewModel().getPostLoginContent(contentManager, "postlogin", "Graceful_degradation")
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
								// Any sheet already on screen is dismissed and dropped first, so
								// only one force-logout sheet exists at a time.
								if (getTokenSheet(BaseActivity.this) != null
										&& getTokenSheet(BaseActivity.this).isShowing()) {
									getTokenSheet(BaseActivity.this).dismiss();
									setTokenSheet(BaseActivity.this, null);
								}
								setTokenSheet(BaseActivity.this, new CitiBottomSheet(BaseActivity.this, 2132018272));
								getTokenSheet(BaseActivity.this).createBottomSheet("FORCE_LOGOUT", message, errorLog,
										-1, buttonText, "");
								getTokenSheet(BaseActivity.this).setPrimaryButtonClickListener(this::onForceLogoutConfirmed);
								// Showing is skipped while finishing, but the sheet is still made
								// non-cancelable.
								if (!isFinishing()) {
									getTokenSheet(BaseActivity.this).show();
								}
								getTokenSheet(BaseActivity.this).setCancelable(false);
							}
							dispose();
						} catch (Exception e) {
							Logger.debug("GracefullDegradation ForceLogout", e.getMessage());
						}
					}
				});
	}

	/**
	 * idVerificationStatus wins over idVerificationStatusLog. If neither is a String, "" is
	 * returned.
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
	 * Resets the logout flag and starts the session even though proxy init failed, then passes the
	 * error on.
	 */
	private ObservableSource onNgaInitProxyError(Throwable e) throws Throwable {
		Logger.error("Error while doing nga init proxy");
		isLoggingOut = false;
		onSessionStart();
		return Observable.error(e);
	}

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
	 * Acts only when the modality set lacks NONE. If content is not loaded yet, the action waits
	 * for contentSubject.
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
	 * Proxy init is started without waiting for it, so onSessionStart below does not depend on its
	 * result.
	 */
	private void onInitSuccess(InitResponse response) throws Throwable {
		isLoggingOut = false;
		resetAutoAuthFlags();
		IdentityService identityService = authManager;
		if (identityService != null && identityService.isProxyInitRequired()) {
			disposables.add(e2eManager.initProxy().subscribeOn(SchedulerProvider.io())
					.observeOn(SchedulerProvider.mainThread()).onErrorResumeNext(this::onNgaInitProxyError)
					.subscribe());
		}
		// Both pending flags are cleared after starting, so one pending request starts auto-auth
		// once.
		if (autoAuthPending || AutoAuthManager.isPending) {
			AutoAuthManager.create(this, disposables, pendingMfaParams, getViewBinding(), contentManager,
					keyValueStore, autoAuthApi, preferenceManager, appConfig, e2eManager, sessionManager,
					routeManager).start();
			autoAuthPending = false;
			AutoAuthManager.isPending = false;
		}
		onSessionStart();
		AdobeUtils.logoutSyncIdentifier(getApplicationContext(), sessionManager, networkHelper);
	}

	private void bringCordovaToTop() {
		getViewModel().setIsLoading(false);
		getNavigationController().bringCordovaFragmentToTop();
	}

	/**
	 * message must not be null, because a switch on a null String throws. A blocked error sheet
	 * suppresses every case.
	 */
	private void showErrorSheet2(String message) {
		if (errorSheetBlocked) {
			return;
		}
		CitiBottomSheet bottomSheet = new CitiBottomSheet(this);

		switch (message) {
			case "TXN_SIGNING_NO_DP":
				try {
					// getJSONObject throws when the key is absent. The error is logged and no
					// sheet is shown.
					JSONObject jsonObjectError = jsonExtras.getJSONObject("CitiMobileToken_NotEnrolled_100");
					if (jsonObjectError != null) {
						showTokenNotEnrolledSheet(bottomSheet, jsonObjectError);
					}
				} catch (Exception e) {
					Logger.error("Error while PURPOSE_TXN_SIGNING_NO_DP" + e.getMessage());
				}
				break;

			case "transmitEotError":
			// Both codes share the MFA_Deny_100 content. The flag tells the sheet which of the two
			// it is.
			case "CMAMT_DENY":
				try {
					JSONObject jsonObjectError = jsonExtras.getJSONObject("MFA_Deny_100");
					if (jsonObjectError != null) {
						showCmaMtDenySheet(bottomSheet, jsonObjectError, "CMAMT_DENY".equals(message));
					}
				} catch (Exception e) {
					Logger.error("Error while PURPOSE_CMAMT_DENY" + e.getMessage());
				}
				break;

			case "EMBARGO_ERROR":
				try {
					JSONObject jsonObjectError = jsonExtras.getJSONObject("MFA_Embargo_100");
					if (jsonObjectError != null) {
						showEmbargoSheet(bottomSheet, jsonObjectError);
					}
				} catch (Exception e) {
					Logger.error("Error while PURPOSE_EMBARGO_ERROR" + e.getMessage());
				}
				break;

			case "SETTINGS_ERROR":
				try {
					JSONObject obj = getViewModel().getSettingsErrorContent();
					if (obj != null) {
						showIxteNexErrorSheet(bottomSheet, obj);
					}
				} catch (Exception e) {
					Logger.error("Error while SETTINGS_PLUGIN_ERROR" + e.getMessage());
				}

				break;

			// Any unknown message is shown as the sheet body with a single dismiss button.
			default:
				bottomSheet.setCancelable(false);
				bottomSheet.createBottomSheet("ERROR", "", message, 2131231983, null, getString(2131951839));
				bottomSheet.setSecondaryButtonClickListener((view) -> dismissSheet(bottomSheet, view));
				bottomSheet.show();
				break;

		}

	}

	private void showMaintenanceWhenReady() {
		dismissScreenShotLoader();
		if (contentLoaded) {
			showTransmitMaintenance(Boolean.FALSE);
		} else {
			contentSubject.observe(this, this::showUnsuccessfulMaintenance);
		}
	}

	/**
	 * Same recovery as a successful init, minus proxy init and auto-auth, so the session still
	 * starts.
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
	 * Assumes a non-null binding. Nothing is shown unless ProfileData is a LoginResponse.
	 */
	private void showReenrollEndSheet(ApiResult<String> result) {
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
	 * NONE modality takes precedence. The FUIP path runs and the re-enrolment check is skipped.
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

	private Bundle getIproovSdkError() {
		if (getViewBinding() != null && getViewBinding().getUserStore() != null
				&& getViewBinding().getUserStore().getItem("IPROOV_SDK_ERROR") instanceof Bundle) {
			return (Bundle) getViewBinding().getUserStore().getItem("IPROOV_SDK_ERROR");
		}
		return null;
	}

	/**
	 * autoAuthAlreadySignOn is set to "N" before init starts. Init runs on io, and results return
	 * on the main thread.
	 */
	private void startSilentInit() throws Throwable {
		getViewBinding().getUserStore().setItem("autoAuthAlreadySignOn", "N");
		disposables.add(e2eManager.init().subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
				.subscribe(this::onInitSuccess, this::onInitError));
	}

	/**
	 * angularLoaded is reset so later checks treat the reloaded page as not yet ready.
	 */
	private void reloadWebView() {
		AppLevelCordovaWebViewCreator.reloadWebView(true);
		getViewBinding().getAppStore().setItem("angularLoaded", Boolean.FALSE);
	}

	private void showFuipSheet() {
		// blockingGet waits on the calling thread. The sheet is skipped if re-enrolment already
		// ran in this session ("true", case-insensitive) or no binding exists.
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

	private static void dismissSheet(CitiBottomSheet bottomSheet, View view) {
		bottomSheet.dismiss();
	}

	private void observeStatusCheck() {
		contentSubject.observe(this, this::onStatusCheckDone);
	}

	/**
	 * A missing or empty stored value falls back to "migrationStarted".
	 */
	private String getReenrolmentStatus() {
		String status = (String) keyValueStore.retrieveString("reEnrolmentGeneric", "").blockingGet();
		if (status != null && !status.isEmpty()) {
			return (String) keyValueStore.retrieveString("reEnrolmentGeneric", "").blockingGet();
		}
		return "migrationStarted";
	}

	/**
	 * Every error is turned into completion. Only JWT_OTP_CANCEL also triggers onOtpCancelled.
	 */
	private CompletableSource handleOtpError(Throwable e) throws Throwable {
		if (e instanceof ModuleException && "JWT_OTP_CANCEL".equals(((ModuleException) e).getErrorCode())) {
			onOtpCancelled();
		}
		return Completable.complete();
	}

	/**
	 * The result is delivered with "Y" before the migration end state is stored.
	 */
	private void onReenrollEndConfirmed(ApiResult result, View view) {
		deliverResult(result, "Y");
		keyValueStore.storeItem("STORAGE_KEY_MIGRATED", "migrationEnd").subscribe();
	}

	/**
	 * On error, no dialog is shown and nothing is logged.
	 */
	private void fetchMaliciousContent(boolean isRegularLaunch) {
		getViewModel().getPreLoginContent(contentManager, "prelogin", "Malicious_100")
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

	private void showFuipSheetWhenReady() {
		dismissScreenShotLoader();
		if (contentLoaded) {
			showFuipSheet();
		} else {
			contentSubject.observe(this, this::onAuthResultReceived);
		}
	}

	private void onOblavoConfirmationSuccess(IdentityServiceTokenResponse response) throws Throwable {
		Logger.debug("Confirmation Success");
		transmitLoginEnroll(getAuthenticationType() + "_CONFIRMATION_API", "SUCCESS", "200", "");
		// isNRICFlow is stored as the string "false", not a Boolean.
		getViewBinding().getUserStore().setItem("isNRICFlow", "false");
		sendServicingEventHistory(ServicingEventHistoryRequest
				.createSFVTransmitEventRequest("OBLAVO_AUTHCODE_VALIDATE", "SUCCESS", "200"));
		handleReenrollment();
	}

	/**
	 * A null or empty code falls back to the generic SETTINGS_ERROR message. CUSTOM_ERROR shows
	 * the given message as is.
	 */
	private void onSettingsError(String errorCode, String errorMessage) {
		getNavigationController().displayTabbarOnReturnIfApplicable();
		getViewModel().setIsLoading(false);
		if (errorCode != null && !TextUtils.isEmpty(errorCode)) {
			if (errorCode.equals("CUSTOM_ERROR")) {
				errorDialogUtil.displayJSErrorDialog(this, errorCode, errorMessage);
			} else {
				// The dashboard listener is attached only when the hideMultiplePNLoader rule is
				// on.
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
	 * Tracking and event history are always sent first. resolveErrorCode must not return null,
	 * because contains is called on its result.
	 */
	private void onOblavoConfirmationError(String source, Throwable e) throws Throwable {
		transmitLoginEnroll(getAuthenticationType() + "_CONFIRMATION_API", "ERROR",
				viewModel.resolveErrorCode(e, source), e.getMessage() != null ? e.getMessage() : "");
		sendServicingEventHistory(ServicingEventHistoryRequest.createSFVTransmitEventRequest(
				"OBLAVO_AUTHCODE_VALIDATE", "ERROR", TextJoiner.join(e.getMessage() != null ? e.getMessage() : "",
						viewModel.resolveErrorCode(e, source))));
		// cardAuthenticationRequired ends here silently, with no sheet and no error screen.
		if (viewModel.resolveErrorCode(e, source).contains("cardAuthenticationRequired")) {
			return;
		}
		if (viewModel.resolveErrorCode(e, source).contains("accessBlocked")) {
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
}
