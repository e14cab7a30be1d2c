/*
 * Drives the onboarding screens: on construction it loads screen text from the content service and
 * records a re-enrollment login count, then reports every outcome through its own LiveEvent for
 * the view to observe. Enrollment (startEnrollment) and get-started authentication
 * (startAuthentication) go through the identity service, and their failures are sorted into
 * access-blocked, screen-lock, user-cancel, JWT-cancel, auth or generic error signals. Push setup
 * is split into device-token, push-config and push-update calls, and a successful update may pass
 * through two network checks, chosen by feature rules, before the cached login profile is updated.
 * The reEnrollment flag, set when the get-started flow is built, is read later by both
 * authentication callbacks.
 */
package app.onboarding2;

import app.payment.qr.PaymentUtils;

import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.biometric.api.EnrollmentLoginApi;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.logging2.Logger2;
import app.selection2.AuthResponse;
import app.servicing.PushNotificationRepository;
import app.servicing.ServicingEventRepository;
import analytics.perf.TransmitErrorUtils;
import auth.api.AuthService;
import login.service.LoginService;

import rules.RulesManager;
import common.LiveEvent;
import common.SchedulerProvider;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.MutableLiveData;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.GlobalConstants;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.services.identity.model.CustomerProfile;
import com.renvetro.mobile.pt3.services.identity.model.EnrollRequest;
import com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.renvetro.mobile.pt3.starter.pushnotification.model.OnboardingResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.PushNotificationEnrollmentStatusResponse;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives most injected services through setters of TouchIdSummaryViewModel; rulesManager,
 * servicingEventRepository and oldDeviceAuthEvent are not declared here and come from that parent.
 */
public class OnboardingViewModel extends TouchIdSummaryViewModel {

   
    private Context context;
    private StorageSession sessionManager;
    private AppFlowPerfLogger perfLogger;
    private ErrorHandler errorHandler;
    private DeviceManager deviceManager;
    private PushNotificationRepository notificationService;
    private ContentApi contentService;
    private FingerprintDBHelper fingerprintDb;
    private Gson gson;
    private AuthService loginStatusProvider;
    private IKeyValueStore keyValueStore;

    /**
     * Screen key to (text key to string), filled by fetchOnboardingContent; putAll merges, so a
     * later response overwrites matching keys and keeps the rest.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();

    /**
     * Fired by the clickable span built in createClickableTermsText, through onTermsClicked.
     */
    private LiveEvent<Boolean> termsClicked = new LiveEvent();
    public LiveEvent<TermsContent> termsContent = new LiveEvent<>();
    public LiveEvent<Onboarding800Content> onboarding800Content = new LiveEvent<>();
    public LiveEvent<MrcContent> mrcContent = new LiveEvent<>();
    private LiveEvent<Boolean> errorContentLoaded = new LiveEvent<>();
    public LiveEvent<OnboardingContent> onboardingContent = new LiveEvent();
  
    /**
     * Carries the push device token, or an empty string when fetching the token failed.
     */
    private LiveEvent<String> deviceToken = new LiveEvent<>();

    private LiveEvent<OnboardingResponse> initPushResult = new LiveEvent<>();
    private LiveEvent<OnboardingResponse> enrollPushResult = new LiveEvent<>();
    private LiveEvent<String> authenticationResult = new LiveEvent<>();
    private LiveEvent<BaseException> initPushError = new LiveEvent<>();
    private LiveEvent<BaseException> enrollPushError = new LiveEvent<>();
    private LiveEvent<Boolean> onboardingSuccess = new LiveEvent<>();
    private LiveEvent<Boolean> authError = new LiveEvent<>();
    private LiveEvent<Boolean> enrollmentReady = new LiveEvent<>();
    private LiveEvent<Boolean> fingerprintSkippedSignal = new LiveEvent<>();
    private LiveEvent<Boolean> notificationSkippedSignal = new LiveEvent<>();
    private LiveEvent<Boolean> userCanceled = new LiveEvent<>();
    private LiveEvent<NGAErrorCode> accessBlockedError = new LiveEvent<>();
    private LiveEvent<String> screenLockMessage = new LiveEvent<>();

    /**
     * Filled at most once: fetchPreloginContent ignores responses while this map already has
     * entries.
     */
    public ObservableMap<String, ObservableMap<String, String>> preloginContent = new ObservableArrayMap<>();
    public LiveEvent<Boolean> preloginLoaded = new LiveEvent<>();
    public LiveEvent<Boolean> genericErrorSignal = new LiveEvent<>();
    public LiveEvent<Boolean> jwtCancelSignal = new LiveEvent<>();

    /**
     * Set to true by createGetStartedFlow for an authenticated user and never set back to false in
     * this class; it picks the log tag in onAuthenticationError and turns on the profile update in
     * onAuthenticationSuccess.
     */
    private boolean reEnrollment = false;
    private LiveEvent<PushNotificationEnrollmentStatusResponse> enrollmentStatusResponse = new LiveEvent<>();
    private final IdentityServiceApi userState;
    private final IdentityCache identityRepository;

   

    /**
     * Parent setters get the dependencies first, then local copies are kept. userState and
     * loginStatusProvider must be assigned before the last two calls, because
     * fetchOnboardingContent reads loginStatusProvider at once and storeReEnrollmentCount reads
     * userState through isDeviceEnrolled.
     */
    public OnboardingViewModel(Context context, EnrollmentLoginApi enrollmentLoginApi,
                               FingerprintAuthenticator fingerprintAuthenticator,
                               DeviceManager deviceManager,
                               StorageSession sessionManager,
                               PushNotificationRepository notificationService,
                               ContentApi contentService,
                               GmAndM63StorageUtils storageUtils,
                               Gson gson,
                               AuthService loginStatusProvider,
                               FingerprintDBHelper fingerprintDb,
                               LoginService loginService,
                               IKeyValueStore keyValueStore,
                               RulesManager rulesManager,
                               IdentityServiceApi userState,
                               ErrorHandler errorHandler,
                               IdentityCache identityRepository,
                               AppFlowPerfLogger perfLogger,
                               ServicingEventRepository servicingEventRepository) {

        setSessionManager(sessionManager);
        setStorageUtils(storageUtils);
        setFingerprintChecker(fingerprintAuthenticator);
        setMfaEnrollment(enrollmentLoginApi);
        setFingerprintHelper(fingerprintDb);
        setDpHandler(loginService);
        setKeyValueStore(keyValueStore);
        setGson(gson);
        setRemoteConfig(rulesManager);
        setPerfLogger(perfLogger);
        setOnboardingState(loginStatusProvider);
        setModalityService(identityRepository);
        setAuthState(userState);

        this.errorHandler = errorHandler;
        this.context = context;
        this.sessionManager = sessionManager;
        this.deviceManager = deviceManager;
        this.notificationService = notificationService;
        this.contentService = contentService;
        this.fingerprintDb = fingerprintDb;
        
        this.gson = gson;
        this.loginStatusProvider = loginStatusProvider;
        this.keyValueStore = keyValueStore;
        this.userState = userState;
        this.identityRepository = identityRepository;
        this.perfLogger = perfLogger;
        // This field is not declared in this class; verifyAccount reads it.
        this.servicingEventRepository = servicingEventRepository;
        // Starts the content request during construction, so the content events may fire before
        // the view has attached its observers.
        fetchOnboardingContent();
        storeReEnrollmentCount();
    }

    public LiveEvent<Boolean> getGenericErrorSignal() {
        return genericErrorSignal;
    }

    public LiveEvent<Boolean> getJwtCancelSignal() {
        return jwtCancelSignal;
    }

    /**
     * Final error router for enrollment failures: after the flow-specific early returns, only a
     * ModuleException with code "JWT_OTP_CANCEL" goes to jwtCancelSignal, and everything else ends
     * in genericErrorSignal.
     */
    private void handleRequestError(Throwable throwable) {
        // Only in JWT or Oblavo flows are these identity-verification and Oblavo cancel codes
        // swallowed; in other flows they fall through to the generic error.
        if (userState.isJwtFlow() || userState.isOblavoFlow()) {
            if (throwable instanceof ModuleException) {
                ModuleException me = (ModuleException) throwable;
                if ("idVerificationRequired".equals(me.getCode()) ||
                        "JWT_OTP_CANCEL_OBLAVO".equals(me.getCode())) {
                    return;
                }
            }
            if (throwable instanceof ApplicationException) {
                ApplicationException ae = (ApplicationException) throwable;
                if ("idVerificationRequired".equals(ae.getCode())) {
                    return;
                }
            }
        }

        // This check runs in every flow, and the match is exact: in a flow that is neither JWT nor
        // Oblavo, "JWT_OTP_CANCEL_OBLAVO" does not match here and reaches the generic error.
        if (throwable instanceof ModuleException && "JWT_OTP_CANCEL".equals(((ModuleException) throwable).getCode())) {
            jwtCancelSignal.setValue(true);
            return;
        }
        genericErrorSignal.setValue(true);
    }

    public LiveEvent<Boolean> getPreloginLoaded() {
        return preloginLoaded;
    }


    public LiveEvent<MrcContent> getMrcContent() {
        return mrcContent;
    }

    /**
     * Returns whatever map the identity service hands back; startEnrollment and
     * onAuthenticationSuccess both read it.
     */
    public HashMap<String, Boolean> getModalityMap() {
        return userState.getModality();
    }

    
    public LiveEvent<Boolean> getEnrollmentReady() {
        return enrollmentReady;
    }

    public LiveEvent<Boolean> getFingerprintSkippedSignal() {
        return fingerprintSkippedSignal;
    }

    public LiveEvent<Boolean> getNotificationSkippedSignal() {
        return notificationSkippedSignal;
    }

   
    /**
     * The token is fetched on the d() scheduler and delivered on f(); success goes to
     * onDeviceTokenReceived, failure to onDeviceTokenError. The subscription is held in the
     * composite disposable.
     */
    public void registerPushNotification(Context _context) {
        Disposable disposable = notificationService.getDeviceToken()
                .subscribeOn(SchedulerProvider.d())
                .observeOn(SchedulerProvider.f())
                .subscribe(this::onDeviceTokenReceived, this::onDeviceTokenError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * doOnSubscribe hook of subscribeMarketPush; clears the loading flag.
     */
    private void hideLoadingOnSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    /**
     * doOnTerminate hook of subscribeMarketPush, run on success or error.
     */
    private void hideLoadingOnComplete() throws Throwable {
        setIsLoading(false);
    }

    /**
     * The network-status payload is ignored; the original push response is evaluated either way.
     */
    private void onMarketPushSuccess(OnboardingResponse initResponse, ApiResponseWrapper anyResponseApiResponseWrapper) throws Throwable {
        Logger2.debug("marketPush() - Result Block");
        onEnrollPushResult(initResponse);
    }

    /**
     * An error here does not stop the flow: the original push response is still evaluated by
     * onEnrollPushResult, just as on success.
     */
    private void onMarketPushError(OnboardingResponse initResponse, Throwable throwable) throws Throwable {
        Logger2.error("marketPush() - Error Block");
        if (throwable != null) {
            Logger2.error("marketPush() - error : " + throwable);
        }
        onEnrollPushResult(initResponse);
    }

    /**
     * The AuthResponse is not examined; any successful consent binding counts as onboarding
     * success.
     */
    private void onOnboardingComplete(AuthResponse authResponse) throws Throwable {
        onboardingSuccess.setValue(true);
    }

    /**
     * Routes startEnrollment failures. An ApplicationException that maps to an NGA code gives
     * accessBlockedError for "accessBlocked", nothing for "idVerificationRequired", and the shared
     * router otherwise; one without an NGA code is checked for the old-device title. An
     * IdentityServiceError is logged under "TRANSMIT_BIND" and may become the screen-lock message;
     * anything else goes straight to handleRequestError.
     */
    private void handleEnrollError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            // toNgaErrorCode is called twice with the same arguments: once as the test here and
            // once for the value used below.
            if (toNgaErrorCode(throwable, "onboarding") != null) {
                NGAErrorCode error = toNgaErrorCode(throwable, "onboarding");
                if (error != null && error.getError() != null && error.getError().contentEquals("accessBlocked")) {
                    accessBlockedError.setValue(error);
                } else if (error.getError().contentEquals("idVerificationRequired")) {
                    // No error signal for this code
                } else {
                    handleRequestError(throwable);
                }
            } else {
                ApplicationException ae = (ApplicationException) throwable;
                if ("OLD_DEVICE_AUTH_ERROR".equals(ae.getTitle())) {
                    // Old Device Auth Error
                    ((MutableLiveData) oldDeviceAuthEvent).postValue(ae);
                } else {
                    handleRequestError(throwable);
                }
            }
        } else if (throwable instanceof IdentityServiceError) {
            IdentityServiceError error = (IdentityServiceError) throwable;

            TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_BIND", "TRANSMIT_BIND_ERROR",
                    TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_BIND", "Transmit bind error", error.getErrorCode().toString(), error.getMessage()));

            // Needs all three conditions: PolicyRejection alone, or with no error JSON, falls
            // through to handleRequestError.
            if (error.getErrorCode() == ObdeVikErrorCode.PolicyRejection
                    && error.getErrorJson() != null && isScreenLockNotEnabled(error)) {
                screenLockMessage.postValue("SCREEN_LOCK_NOT_ENABLED");
            } else {
                handleRequestError(throwable);
            }
        } else {
            handleRequestError(throwable);
        }
    }

    /**
     * The emitted value is not read: any successful eligibility result sets enrollmentReady to
     * true, and only a failure sets it to false.
     */
    private void onEnrollmentReady(Boolean isReady) throws Throwable {
        getEnrollmentReady().setValue(true);
    }

    private void onEnrollmentFailed(Throwable throwable) throws Throwable {
        getEnrollmentReady().setValue(false);
    }

    /**
     * Runs inside Single.defer, so it is built at subscription time and any exception thrown here
     * reaches onAuthenticationError. For an authenticated user it re-enrolls with the user id
     * prefix followed directly by the profile's customer id, with no separator; otherwise it
     * starts a fresh binding for "getStarted".
     */
    private SingleSource createGetStartedFlow() throws Throwable {
        if (userState.isAuthenticated()) {
            // Set before the request is made, so the success and error callbacks see it as the
            // re-enrollment path.
            reEnrollment = true;
            LoginResponse topazLoginResponse = (LoginResponse) sessionManager.getStore().get("ProfileData");
            String customerId = topazLoginResponse.getCustomerID();
            EnrollRequest enrollRequest = new EnrollRequest(userState.getUserIdPrefix() + customerId, true);
            enrollRequest.setFlowType("getStarted");
            // The "getStarted" flow is recorded for JWT or Oblavo flows before re-enrolling.
            storeSinglePassResult("getStarted");
            return userState.reEnroll(enrollRequest);
        } else {
            return userState.startBinding(false, "getStarted");
        }
    }

    /**
     * Refreshes the biometric state, then on the re-enrollment path rewrites the cached customer
     * profile before the result is posted, so observers of authenticationResult see the updated
     * identity.
     */
    private void onAuthenticationSuccess(AuthResponse result) throws Throwable {
        refreshUserState();
        if (reEnrollment) {
            LoginResponse topazLoginResponse = (LoginResponse) sessionManager.getStore().get("ProfileData");
            HashMap<String, Boolean> modalityMap = userState.getModality();
            // Marks fingerprint as enrolled under its policy name in the map written back to the
            // profile below.
            modalityMap.put(Modality.FINGERPRINT.getPolicyName(), true);
            // Blocks until the cached identity is read.
            CustomerProfile customerProfile = (CustomerProfile) identityRepository.getIdentity().blockingGet();
            // Ids are copied only when the profile exists and both ids are non-empty; otherwise
            // the cached ids stay as they were while modality and the migrated flag are still
            // updated.
            if (topazLoginResponse != null && !TextUtils.isEmpty(topazLoginResponse.getActiveUserId()) && !TextUtils.isEmpty(topazLoginResponse.getCustomerID())) {
                customerProfile.setUserId(topazLoginResponse.getActiveUserId());
                customerProfile.setCustomerId(topazLoginResponse.getCustomerID());
            }
            customerProfile.setModality(modalityMap);
            customerProfile.setMigrated(true);
            // Fire-and-forget save: the result is not held in the composite disposable and errors
            // are not handled here.
            identityRepository.saveIdentity(customerProfile).subscribe();
        }
        getAuthenticationResult().setValue(result.getResult());
    }

    /**
     * Unlike enrollment errors, the silent identity-verification and Oblavo cancel codes here
     * apply in every flow, not only JWT or Oblavo.
     */
    private void onAuthenticationError(Throwable throwable) throws Throwable {
        if (throwable instanceof IdentityServiceError) {
            IdentityServiceError error = (IdentityServiceError) throwable;

            // The log tag follows the path taken: "TRANSMIT_AUTHENTICATE" for re-enrollment,
            // "TRANSMIT_BIND" for a fresh binding.
            if (reEnrollment) {
                TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_ERROR",
                        TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_AUTHENTICATE", "Transmit authenticate error", error.getErrorCode().toString(), error.getMessage()));
            } else {
                TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_BIND", "TRANSMIT_BIND_ERROR",
                        TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_BIND", "Transmit bind error", error.getErrorCode().toString(), error.getMessage()));
            }

            // Unlike handleEnrollError, there is no error-JSON check here; the static
            // TransmitErrorUtils variant decides.
            if (error.getErrorCode() == ObdeVikErrorCode.PolicyRejection
                    && TransmitErrorUtils.isScreenLockNotEnabled(error)) {
                screenLockMessage.postValue("SCREEN_LOCK_NOT_ENABLED");
            } else if (error.getErrorCode() == ObdeVikErrorCode.UserCanceled) {
                userCanceled.setValue(true);
            } else {
                authError.setValue(true);
            }

        } else if (throwable instanceof ApplicationException) {
            ApplicationException ae = (ApplicationException) throwable;
            NGAErrorCode error = toNgaErrorCode(throwable, "onboarding");
            // accessBlocked is checked first; with no NGA code the exception's own code decides,
            // and only "idVerificationRequired" stays silent.
            if (error != null && error.getError().contentEquals("accessBlocked")) {
                accessBlockedError.setValue(error);
            } else if (!"idVerificationRequired".equals(ae.getCode())) {
                authError.setValue(true);
            }
        } else if (throwable instanceof ModuleException) {
            ModuleException me = (ModuleException) throwable;

            if ("idVerificationRequired".equals(me.getCode()) ||
                    "JWT_OTP_CANCEL_OBLAVO".equals(me.getCode())) {
                // No error signal for these codes
            } else if ("JWT_OTP_CANCEL".equals(me.getCode())) {
                userCanceled.setValue(true);
            } else {
                authError.setValue(true);
            }
        } else {
            authError.setValue(true);
        }
    }

     
    /**
     * An enrolled device whose modality map already holds the NONE key gets authError and no
     * request. When the map has neither the NONE nor the FINGERPRINT key, stored identity state is
     * cleared first; that clear is not awaited before the bind starts, and its errors are dropped.
     */
    public void startEnrollment() {
        if (isDeviceEnrolled() && getModalityMap().containsKey(Modality.NONE.getJwtName())) {
            getAuthError().setValue(true);
            return;
        }
        if (!getModalityMap().containsKey(Modality.NONE.getJwtName()) && !getModalityMap().containsKey(Modality.FINGERPRINT.getJwtName())) {
            userState.clearAll().ignoreElement().onErrorComplete().subscribe();
        }
        // Blocks on the key-value store; a missing customer id defaults to "", leaving the request
        // id as the prefix alone.
        String customerId = (String) keyValueStore.retrieveString("CustomerId", "").blockingGet();
        EnrollmentConsentRequest enrollmentConsentRequest = new EnrollmentConsentRequest(userState.getUserIdPrefix() + customerId, Modality.NONE);
        enrollmentConsentRequest.setFlowType("onboarding");
        // No schedulers are set here, so the callbacks run on whichever thread bindWithConsent
        // emits on.
        getCompositeDisposable().add(userState.bindWithConsent(enrollmentConsentRequest).subscribe(result -> onOnboardingComplete(result), throwable -> handleEnrollError((Throwable)   throwable)));
    }

  
    /**
     * Checks servicing eligibility off the main thread (d()) and reports on f(); the boolean
     * result itself does not reach enrollmentReady, only success versus failure.
     */
    public void verifyAccount(String customerId) {
        getCompositeDisposable().add(servicingEventRepository
                .checkServicingEligibility(customerId)
                .subscribeOn(SchedulerProvider.d())
                .observeOn(SchedulerProvider.f())
                .subscribe(this::onEnrollmentReady, this::onEnrollmentFailed));
    }

    /**
     * Defers building the request until subscription, so the reEnrollment flag and stored profile
     * are read at that moment.
     */
    public void startAuthentication() {
        getCompositeDisposable().add(Single.defer(this::createGetStartedFlow)
                .subscribe(result -> onAuthenticationSuccess((AuthResponse) result), error -> onAuthenticationError((Throwable) error)));
    }

    /**
     * Callback-based and not held in the composite disposable: the result goes to
     * handleEnrollPushResult, an error to onEnrollPushError, and onPushRequestFinished runs
     * afterwards.
     */
    public void enrollPushNotification(OnboardingResponse response) {
        notificationService.sendPushUpdate(response,
                        this::handleEnrollPushResult,
                        this::onEnrollPushError,
                        this::onPushRequestFinished);
    }

    /** The get-started authentication's result, posted by onAuthenticationSuccess. */
    public LiveEvent<String> getAuthenticationResult() {
        return authenticationResult;
    }

    /** The push update has finished (after its result or error); the loader goes away. */
    private void onPushRequestFinished() {
        setIsLoading(false);
    }

    /** Re-enrollment content is shown when the identity service asks for a re-enrollment. */
    private boolean isReEnrollment() {
        return userState.isReEnrollmentRequired();
    }

    /** A returning user is one whose device is already enrolled. */
    private boolean isReturningUser() {
        return isDeviceEnrolled();
    }

    /** Enrollment through the identity SDK is on (the modality checks beside the calls read its map). */
    public boolean isReadyForEnrollment() {
        return userState.isTransmitEnabled();
    }

    /** The MRC user-id popup is switched on by the rule of this name. */
    public boolean isMrcPopupAvailable() {
        return RuleUtils.isFeatureRuleEnable("isMrcPopupAvailable", rulesManager);
    }

    /**
     * Used both for the enrolled-device guard in startEnrollment and as the returning-user test.
     */
    public boolean isDeviceEnrolled() {
        return userState.isDeviceEnrolled();
    }

    /**
     * A null throwable sets no event, so observers hear nothing; otherwise the error is wrapped
     * with code "101" and the throwable's message.
     */
    public void onEnrollPushError(Throwable throwable) {
        Logger2.error("enrollPushNotification() - Error Block");
        if (throwable != null) {
            Logger2.error("enrollPushNotification() - error : " + throwable);
            enrollPushError.setValue(buildErrorException("101", throwable.getMessage()));
        }
    }

    /**
     * With "isPNMandatePermissionPopup" on and "isMarketingPushTurnOff" off, the response passes
     * getNetworkState and then getNetworkStatus before onEnrollPushResult; in every other rule
     * combination it goes to onEnrollPushResult at once. Both network calls continue on error as
     * well as on success.
     */
    public void handleEnrollPushResult(OnboardingResponse initResponse) {
        Logger2.debug("enrollPushNotification() - Result Block");
        if (RuleUtils.isFeatureRuleEnable("isPNMandatePermissionPopup", rulesManager)) {
            if (!RuleUtils.isFeatureRuleEnable("isMarketingPushTurnOff", rulesManager)) {
                Disposable disposable = notificationService.getNetworkState()
                        .doOnSubscribe(disposable1 -> hideLoadingOnMarketingSubscribe(disposable1))
                        .doOnTerminate(this::hideLoadingOnMarketingComplete)
                        .subscribeOn(SchedulerProvider.d())
                        .observeOn(SchedulerProvider.f())
                        .subscribe(result -> onGetMarketPushSuccess(initResponse, result), error -> onGetMarketPushError(initResponse, error));
                getCompositeDisposable().add(disposable);
            } else {
                onEnrollPushResult(initResponse);
            }
        } else {
            onEnrollPushResult(initResponse);
        }
    }

    /**
     * The first network call's failure still moves on to the second one.
     */
    private void onGetMarketPushError(OnboardingResponse initResponse, Throwable throwable) throws Throwable {
        Logger2.error("getmarketPush() - Error Block");
        if (throwable != null) {
            Logger2.error("marketPush() - error : " + throwable);
        }
        subscribeMarketPush(initResponse);
    }

    private void hideLoadingOnMarketingSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    /**
     * Writes "Y" only when a non-empty auto-auth token is stored; an empty token writes nothing
     * and leaves any earlier value in place.
     */
    private void markAutoAuthEnrolled() {
        String token = new AutoAuthDBHelper(context).getAutoAuthToken();
        if (!TextUtils.isEmpty(token)) {
            sessionManager.getStore().put("isAAEnrolledOnCurrentDevice", "Y");
        }
    }

    private void hideLoadingOnMarketingComplete() throws Throwable {
        setIsLoading(false);
    }

    /**
     * The network-state payload is ignored; the chain moves on to the network-status call.
     */
    private void onGetMarketPushSuccess(OnboardingResponse initResponse, ApiResponseWrapper anyResponseApiResponseWrapper) throws Throwable {
        Logger2.debug("getmarketPush() - Result Block");
        subscribeMarketPush(initResponse);
    }

    /**
     * Second network step; both its outcomes end in onEnrollPushResult with the original response.
     */
    private void subscribeMarketPush(OnboardingResponse initResponse) {
        Disposable disposable = notificationService.getNetworkStatus()
                .doOnSubscribe(this::hideLoadingOnSubscribe)
                .doOnTerminate(this::hideLoadingOnComplete)
                .subscribeOn(SchedulerProvider.d())
                .observeOn(SchedulerProvider.f())
                .subscribe(result -> onMarketPushSuccess(initResponse, result), error -> onMarketPushError(initResponse, error));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Success needs status "success" and error code "0000" together; TextUtils.equals treats null
     * as unequal, so a null status counts as failure. For example status "success" with code
     * "0001" gives enrollPushError built from "0001" and the response's message.
     */
    public void onEnrollPushResult(OnboardingResponse initResponse) {
        Logger2.debug("enrollPushNotification() - Result Block");
        if (TextUtils.equals(initResponse.getStatus(), "success") &&
                TextUtils.equals(initResponse.getErrorCode(), "0000")) {
            Logger2.debug("enrollPushNotification() - success : " + initResponse.toString());
            LoginResponse topazLoginResponse = (LoginResponse) sessionManager.getStore().get("ProfileData");
            // Without a cached profile nothing is posted on either event, even on success.
            if (topazLoginResponse != null) {
                enrollPushResult.setValue(initResponse);
                topazLoginResponse.setIsNewUserForPSN("N");
                topazLoginResponse.setIsAllowInboxMessageDisplay(true);
                topazLoginResponse.setIsDeviceAvailableForPSN("Y");
                // The profile is stored both as the object and as its Gson JSON string, so both
                // store entries carry the updated PSN flags.
                sessionManager.getStore().put("ProfileData", topazLoginResponse);
                String profileJson = gson.toJson(topazLoginResponse);
                sessionManager.getStore().put("ProfileDataString", profileJson);
            }
        } else {
            Logger2.error("enrollPushNotification() - fail : " + initResponse.getErrorMsg());
            enrollPushError.setValue(buildErrorException(initResponse.getErrorCode(), initResponse.getErrorMsg()));
        }
    }


    /**
     * Returns false instead of calling through when the identity service is absent.
     */
    public boolean isBiometricEnabled() {
        if (userState != null) {
            return userState.isBiometricEnabled();
        } else {
            return false;
        }
    }

    /**
     * False for a null or empty session token.
     */
    public boolean hasSessionToken() {
        return (!TextUtils.isEmpty(userState.getSessionToken()));
    }

    /**
     * Delegates to the parent, passing the identity service and login-status provider.
     */
    public void refreshUserState() {
        resetBiometricState(userState, loginStatusProvider);
    }

    public LiveEvent<Boolean> getAuthError() {
        return authError;
    }

    public LiveEvent<String> getScreenLockMessage() {
        return screenLockMessage;
    }

    public LiveEvent<Boolean> getUserCanceled() {
        return userCanceled;
    }

    public LiveEvent<Boolean> getOnboardingSuccess() {
        return onboardingSuccess;
    }

    /**
     * Exact, case-sensitive match on the string returned by the repository.
     */
    public boolean isPlayServicesAvailable(Context context) {
        return notificationService.checkPlayServicesAvailable(context).equals("AVAILABLE");
    }


    public LiveEvent<BaseException> getEnrollPushError() {
        return enrollPushError;
    }

    public LiveEvent<OnboardingResponse> getEnrollPushResult() {
        return enrollPushResult;
    }

    /**
     * The auto-auth flag is written synchronously before the config request starts. The config is
     * fetched on d(), delivered on f(), and the loading flag is cleared both at subscription and
     * on termination.
     */
    public void initPushNotification(String sessionToken) {
        markAutoAuthEnrolled();
        Disposable disposable = notificationService.fetchPushConfig(sessionToken)
                .doOnSubscribe(this::hideLoadingOnPushSubscribe)
                .doOnTerminate(this::hideLoadingOnPushComplete)
                .subscribeOn(SchedulerProvider.d())
                .observeOn(SchedulerProvider.f())
                .subscribe(this::onInitPushResult, this::onInitPushError);
        getCompositeDisposable().add(disposable);
    }

    private void hideLoadingOnPushSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }


    private void hideLoadingOnPushComplete() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Same success rule as onEnrollPushResult: status "success" together with code "0000"; any
     * other pair becomes initPushError with the response's own code and message.
     */
    private void onInitPushResult(OnboardingResponse initResponse) throws Throwable {
        Logger2.debug("initPushNotification() - Result Block");
        if (TextUtils.equals(initResponse.getStatus(), "success") &&
                TextUtils.equals(initResponse.getErrorCode(), "0000")) {
            Logger2.debug("initPushNotification() - success : " + initResponse.toString());
            initPushResult.setValue(initResponse);
        } else {
            Logger2.error("initPushNotification() - fail : " + initResponse.getErrorMsg());
            initPushError.setValue(buildErrorException(initResponse.getErrorCode(), initResponse.getErrorMsg()));
        }
    }

    /**
     * Transport failures use code "101"; a null throwable posts nothing.
     */
    private void onInitPushError(Throwable throwable) throws Throwable {
        Logger2.error("initPushNotification() - Error Block");
        if (throwable != null) {
            Logger2.error("initPushNotification() - error : " + throwable);
            initPushError.setValue(buildErrorException("101", throwable.getMessage()));
        }
    }

    private void onDeviceTokenReceived(String deviceToken) throws Throwable {
        Logger2.debug("registerPushNotification() - device token received");
        // Kept in the global constant for code outside this view model, then posted to observers.
        GlobalConstants.device_token = deviceToken;
        this.deviceToken.setValue(deviceToken);
    }

    private void onDeviceTokenError(Throwable throwable) throws Throwable {
        Logger2.error("registerPushNotification() - error");
        // The empty string is the failure signal; the global constant keeps its previous value.
        deviceToken.setValue("");
    }

    public LiveEvent<OnboardingResponse> getInitPushResult() {
        return initPushResult;
    }

    public LiveEvent<BaseException> getInitPushError() {
        return initPushError;
    }

    public LiveEvent<String> getDeviceToken() {
        return deviceToken;
    }

    public LiveEvent<Boolean> getErrorContentLoaded() {
        return errorContentLoaded;
    }

    public LiveEvent<PushNotificationEnrollmentStatusResponse> getEnrollmentStatusResponse() {
        return enrollmentStatusResponse;
    }


   

    /**
     * Fetches the "prelogin" content on d() and handles it on f(). The observer disposes itself
     * after the first onNext, error or completion, so only one emission is ever processed. The
     * JSON is taken from its "content" object when present, otherwise as a whole.
     */
    public void fetchPreloginContent() {
        try {
            contentService.fetchJson("prelogin").subscribeOn(SchedulerProvider.d())
                    .observeOn(SchedulerProvider.f()).subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onError(Throwable error) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject response) {
                            try {
                                // A null response or an already filled map skips the update, so
                                // preloginLoaded fires at most once per view model.
                                if (response != null && preloginContent.isEmpty()) {
                                    Logger2.debug("Prelogin", "Module :" + response.toString());
                                    if (preloginContent != null) {
                                        // A failure while converting is caught below, leaving the
                                        // map unchanged and preloginLoaded unfired.
                                        preloginContent.putAll(CommonBaseViewModel.toNestedMap(response.has("content") ? response.getJSONObject("content") : response));
                                        Logger2.debug("Prelogin", "Module :" + response.toString());
                                        preloginLoaded.setValue(true);
                                    }
                                }
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e2) {
            e2.printStackTrace();
        }
    }

  
    public LiveEvent<TermsContent> getTermsContent() {
        return termsContent;
    }

    public LiveEvent<Boolean> getTermsClicked() {
        return termsClicked;
    }

    public void onTermsClicked() {
        termsClicked.setValue(true);
    }

    /**
     * Wraps the whole text in a SpannableString and, for non-empty text, makes the characters from
     * start up to end clickable, bold, not underlined and in the given color. Clicking fires
     * termsClicked. For example "Read terms" with start 5 and end 10 makes "terms" clickable.
     * Empty text comes back without a span, and the size argument is not used.
     */
    public SpannableString createClickableTermsText(String clickableText, float size, int color, int start, int end) {
        SpannableString string = new SpannableString(clickableText);
        if (!TextUtils.isEmpty(clickableText)) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onTermsClicked();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(color);
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                }
            };
            // start and end must lie within the text, or setSpan throws.
            string.setSpan(clickableSpan, start, end, 34);
        }
        return string;
    }

    public void storeFingerprintToken(String token) {
        Logger2.debug("storeFPToken");
        // Always stores the token with the flag set to true.
        fingerprintDb.insertAndroidFPToken(token, true);
    }

    public void setUserSeenOnBoarding(String status) {
        keyValueStore.storeItem("isUserSeenOnBoarding", status);
    }

   

    /**
     * No schedulers are set, so the callbacks run on the thread the content service emits on. The
     * observer handles one emission and disposes itself.
     */
    public void fetchErrorContent() {
        try {
            contentService.fetchJson("error").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onError(Throwable error) {
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onNext(JSONObject response) {
                    if (response != null) {
                        try {
                            // A missing "Error_100" object throws, is caught below, and leaves
                            // errorContentLoaded unfired.
                            Logger2.debug("Error Contents : " + response.get("Error_100").toString());
                            // Same object goes to the default messages and to the error handler,
                            // so both use the same error text.
                            setDefaultMessages(response.getJSONObject("Error_100"));
                            errorHandler.setContent(response.getJSONObject("Error_100"));
                            errorContentLoaded.setValue(true);
                        } catch (Exception e) {
                            Logger2.error("Error in fetching content.");
                        }
                    }
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e2) {
            e2.printStackTrace();
        }
    }

  
    public LiveEvent<OnboardingContent> getOnboardingContent() {
        return onboardingContent;
    }

    public LiveEvent<Onboarding800Content> getOnboarding800Content() {
        return onboarding800Content;
    }

    /**
     * Fetch onboarding page content from API and creates its corresponding objects
     */
    private void fetchOnboardingContent() {
        try {
            String screenKey = "onboarding";
            // A pending login switches to the "authentication" content set; the branch below uses
            // the same test to pick which screen's keys to read.
            if (loginStatusProvider.hasPendingLogin()) {
                screenKey = "authentication";
            }

            contentService.fetchJson(screenKey).subscribeOn(SchedulerProvider.d())
                    .observeOn(SchedulerProvider.f()).subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onError(Throwable error) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject response) {
                            Logger2.debug(response.toString());
                            try {
                                // Unwraps a "content" object when present; the keys read below
                                // must exist in the merged map.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(
                                        response.has("content") ?
                                                response.getJSONObject("content") :
                                                response
                                ));

                                // This local shadows the reEnrollment field: it comes from the
                                // identity service's re-enrollment requirement, not from the
                                // get-started flow.
                                boolean reEnrollment = isReEnrollment();
                                if (!loginStatusProvider.hasPendingLogin()) {
                                    String onboardingScreen = "Onboarding_200";
                                    // contentMap.get returns null for a missing screen key; the
                                    // resulting exception is caught below, and any events already
                                    // set in this block stay sent while the later ones are
                                    // skipped.
                                    String learnMoreText = contentMap.get(onboardingScreen).get("Txt_OnboardingLearnMore");
                                    // Each reEnrollment choice swaps the key while the screen
                                    // stays the same, e.g. reEnrollment true picks the re-enroll
                                    // button text instead of "Lbl_getstarted".
                                    String primaryButton = contentMap.get(onboardingScreen).get(reEnrollment ? "Txt_Onboarding_200_ReenorllButton" : "Lbl_getstarted");
                                    String title = contentMap.get(onboardingScreen).get(!reEnrollment ? "Txt_Onboarding_200" : "Txt_Onboarding_200_ReenrollTitle");
                                    String fingerprintText = contentMap.get(onboardingScreen).get("Txt_Onboarding_200_androidfp");
                                    String description = contentMap.get(onboardingScreen).get("Txt_Onboarding_200_desc1");
                                    String notificationsText = contentMap.get(onboardingScreen).get("Txt_Onboarding_200_Notifications");
                                    String cmtText = contentMap.get(onboardingScreen).get(!reEnrollment ? "Txt_Onboarding_200_CMT" : "Txt_OnboardingCitiMobileToken_Reenrollment_Title");
                                    String cmtVoiceOverText = contentMap.get(onboardingScreen).get(!reEnrollment ? "Txt_Onboarding_200_CMT_VoiceOver" : "Txt_OnboardingCitiMobileToken_Reenrollment_Title_VoiceOver");
                                    onboardingContent.setValue(new OnboardingContent(title, description, primaryButton, learnMoreText, fingerprintText, cmtText, notificationsText, cmtVoiceOverText));

                                    String termsDescription = contentMap.get(onboardingScreen).get(!reEnrollment ? "Txt_Onboarding_200_desc2" : "Txt_Onboarding_200_Reenrolldesc");
                                    String termsText = contentMap.get(onboardingScreen).get("Txt_Onboarding_200_tnc");
                                    termsContent.setValue(new TermsContent(termsDescription, termsText));

                                    String onboarding800Desc1 = contentMap.get(onboardingScreen).get("Txt_Onboarding_800_Desc1");
                                    String onboarding800Desc2 = contentMap.get(onboardingScreen).get("Txt_Onboarding_800_Desc2");
                                    String onboarding800Desc3 = contentMap.get(onboardingScreen).get("Txt_Onboarding_800_Desc3");
                                    String onboarding800Desc4 = contentMap.get(onboardingScreen).get("Txt_Onboarding_200_desc3");
                                    onboarding800Content.setValue(new Onboarding800Content(onboarding800Desc1, onboarding800Desc2, onboarding800Desc3, onboarding800Desc4));

                                    // Unlike the plain lookups above, these fall back to the
                                    // shared default value when a key is missing.
                                    String mrcHeader = PaymentUtils.getMapValueOrDefault(onboardingScreen, "Hdr_MRCuserid_100", contentMap, Constants.DefaultValues.defaultValue);
                                    String mrcDesc = PaymentUtils.getMapValueOrDefault(onboardingScreen, "Txt_MRCuserid_100_Desc", contentMap, Constants.DefaultValues.defaultValue);
                                    String mrcButton = PaymentUtils.getMapValueOrDefault(onboardingScreen, "Btn_MRCuserid_100_Ok", contentMap, Constants.DefaultValues.defaultValue);
                                    mrcContent.setValue(new MrcContent(mrcHeader, mrcDesc, mrcButton));

                                } else {
                                    String biometricreenrollmentScreen = "Biometricreenrollment_200";
                                    String learnMoreText = contentMap.get(biometricreenrollmentScreen).get("Txt_Biometricreenrollment_LearnMore");
                                    String primaryButton = contentMap.get(biometricreenrollmentScreen).get(reEnrollment ? "Txt_Onboarding_200_ReenorllButton" : "Lbl_getstarted");
                                    String title = contentMap.get(biometricreenrollmentScreen).get(!reEnrollment ? "Hdr_Biometric_200" : "Txt_Onboarding_200_ReenrollTitle");
                                    String fingerprintText = contentMap.get(biometricreenrollmentScreen).get("Txt_Biometricreenrollment_200_androidfp");
                                    String description = contentMap.get(biometricreenrollmentScreen).get("Txt_Biometricreenrollment_200_desc1");
                                    String cmtText = contentMap.get(biometricreenrollmentScreen).get(!reEnrollment ? "Txt_Onboarding_Reenrollment_CMT" : "Txt_OnboardingCitiMobileToken_Reenrollment_Title");
                                    // Outside re-enrollment the voice-over reuses the visible CMT
                                    // text key.
                                    String cmtVoiceOverText = contentMap.get(biometricreenrollmentScreen).get(!reEnrollment ? "Txt_Onboarding_Reenrollment_CMT" : "Txt_OnboardingCitiMobileToken_Reenrollment_Title_VoiceOver");
                                    // This screen has no notifications text, so an empty string is
                                    // passed in that slot.
                                    onboardingContent.setValue(new OnboardingContent(title, description, primaryButton, learnMoreText, fingerprintText, cmtText, "", cmtVoiceOverText));

                                    String termsDescription = contentMap.get(biometricreenrollmentScreen).get(!reEnrollment ? "Txt_Biometricreenrollment_200_desc2" : "Txt_Onboarding_200_Reenrolldesc");
                                    String termsText = contentMap.get(biometricreenrollmentScreen).get("Txt_Biometricreenrollment_200_tnc");
                                    termsContent.setValue(new TermsContent(termsDescription, termsText));

                                    // Read from the "Onboarding_200" screen even on the
                                    // authentication path; when the authentication content lacks
                                    // it, the default value is used.
                                    String mrcHeader = PaymentUtils.getMapValueOrDefault("Onboarding_200", "Hdr_MRCuserid_100", contentMap, Constants.DefaultValues.defaultValue);
                                    String mrcDesc = PaymentUtils.getMapValueOrDefault("Onboarding_200", "Txt_MRCuserid_100_Desc", contentMap, Constants.DefaultValues.defaultValue);
                                    String mrcButton = PaymentUtils.getMapValueOrDefault("Onboarding_200", "Btn_MRCuserid_100_Ok", contentMap, Constants.DefaultValues.defaultValue);
                                    mrcContent.setValue(new MrcContent(mrcHeader, mrcDesc, mrcButton));
                                }
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Stores a count of 1 for a device that is not yet enrolled, or whenever a login is pending;
     * in every other case the stored count is left as it is.
     */
    private void storeReEnrollmentCount() {
        if (!isReturningUser() || loginStatusProvider.hasPendingLogin()) {
            keyValueStore.storeItem("reEnrollmentLoginCount", Integer.valueOf(1));
        }
    }

    /**
     * Stores the flow that passed OblaVo verification in the session store
     */
    private void storeSinglePassResult(String passedBy) {
        // The flow is recorded only in JWT or Oblavo flows, and only when a session store
        // exists.
        if (userState.isJwtFlow() || userState.isOblavoFlow()) {
            if (sessionManager != null && sessionManager.getStore() != null) {
                sessionManager.getStore().put("OBLAVO_PASSED_BY", passedBy);
            }
        }
    }

    /**
     * Exposes oldDeviceAuthEvent, which handleEnrollError fills for the "OLD_DEVICE_AUTH_ERROR"
     * title.
     */
    public LiveEvent<ApplicationException> getApplicationErrorSignal() {
        return oldDeviceAuthEvent;
    }

    public LiveEvent<NGAErrorCode> getAccessBlockedError() {
        return accessBlockedError;
    }

    /**
     * Text for the main onboarding screen, built in fetchOnboardingContent; voiceOverText carries
     * the CMT voice-over string. Being a non-static inner class, each instance keeps a reference
     * to its view model.
     */
    public class OnboardingContent {

        public String title;
        public String description;
        public String primaryButton;
        public String learnMoreText;
        public String fingerprintText;
        public String cmtText;
        public String notificationsText;
        public String voiceOverText;

        public OnboardingContent(String title, String description, String primaryButton, String learnMoreText, String fingerprintText, String cmtText, String notificationsText, String voiceOverText) {
            this.title = title;
            this.description = description;
            this.primaryButton = primaryButton;
            this.learnMoreText = learnMoreText;
            this.fingerprintText = fingerprintText;
            this.cmtText = cmtText;
            this.notificationsText = notificationsText;
            this.voiceOverText = voiceOverText;
        }
    }

    /**
     * Terms paragraph and the terms-link text shown with it; built for both content paths.
     */
    public class TermsContent {

        public String description;
        public String tncText;

        public TermsContent(String description, String tncText) {
            this.description = description;
            this.tncText = tncText;
        }
    }

    /**
     * Four text blocks filled only on the non-pending-login path; desc4 comes from an
     * "Onboarding_200" key.
     */
    public class Onboarding800Content {

        public String desc1;
        public String desc2;
        public String desc3;
        public String desc4;

        public Onboarding800Content(String desc1, String desc2, String desc3, String desc4) {
            this.desc1 = desc1;
            this.desc2 = desc2;
            this.desc3 = desc3;
            this.desc4 = desc4;
        }
    }

    /**
     * Popup text for the MRC user id; each field falls back to the shared default value when its
     * key is missing.
     */
    public class MrcContent {
        public String header;
        public String description;
        public String okButton;

        public MrcContent(String header, String description, String okButton) {
            this.header = header;
            this.description = description;
            this.okButton = okButton;
        }
    }


}
