/*
 * Gathers the identity operations that screens call on top of IdentityService. These are boolean
 * state and rule flags, string getters for ids and prefixes, void setters and handlers, and
 * request-taking flows that return auth, login, elevation or token results. Many members come in
 * families that share one parameter shape, such as the bind variants taking (boolean, String) or
 * the token setters taking an IdentityServiceTokenResponse. An implementation must supply each
 * one, even where they look alike, because no default methods are declared.
 */
package app.identity;

import android.content.Context;

import androidx.databinding.ObservableMap;

import app.identity.verify.OblavoVerifyRequest;
import app.selection2.AuthResponse;
import app.transaction.TransactionAuthRequest;

import auth2.CustomerRoleElevationRequest;
import auth2.OnlineSignOnConfirmRequest;
import auth2.QrLoginRequest;
import auth2.SignOnRequest;
import auth2.OblaVoConfirmationRequest;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceElevationResponse;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse;
import com.renvetro.mobile.pt3.services.identity.model.AuthRequest;
import com.renvetro.mobile.pt3.services.identity.model.BindVerifyRequest;
import com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest;
import com.renvetro.mobile.pt3.services.identity.model.DeviceGroupCheckRequest;
import com.renvetro.mobile.pt3.services.identity.model.EnrollRequest;
import com.renvetro.mobile.pt3.services.identity.model.ModalityRequest;
import com.renvetro.mobile.pt3.sfaceverification.model.IprooveNotifyCallResponse;
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import java.util.HashMap;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import identity.IdentityService;


/**
 * The identity contract beyond IdentityService. State queries return plain values. Calls that
 * finish later return Single, Observable or Completable, and nothing is guaranteed to run
 * until a subscriber attaches.
 */
public interface IdentityServiceApi extends IdentityService {
    boolean isAppLocked();

    /**
     * Unlike signOn, which emits a LoginResponse for the same SignOnRequest type, this variant
     * emits a JwtValidationResponse wrapped in ApiResponseWrapper.
     */
    Observable<ApiResponseWrapper<JwtValidationResponse>> signOnWithResult(SignOnRequest request);

    boolean isAwaitingResponse();

    void setFallbackEnabled(boolean isEnabled);

    boolean isCameraPermitted();

    boolean isSecureEnvironment();

    /**
     * This is one form of an overload pair; the two-argument elevateRole further down takes a
     * BindVerifyRequest first. Java picks the form by the argument types.
     */
    Single<IdentityServiceElevationResponse> elevateRole(CustomerRoleElevationRequest request);

    boolean isSessionActive();

    void onFlowEnded(boolean isSuccess, Throwable throwable);

    /**
     * Has the same parameter list and return type as planElevateCustomerRole and the two-argument
     * elevateRole. They are still separate members, and each needs its own implementation.
     */
    Single<IdentityServiceElevationResponse> elevateRoleWithBind(BindVerifyRequest request, CustomerRoleElevationRequest elevationRequest);

    boolean isTimedOut();

    boolean isRooted();

    /**
     * Emits JwtValidationResponse directly, without the ApiResponseWrapper that signOnWithResult
     * adds.
     */
    Observable<JwtValidationResponse> validateTransaction(TransactionAuthRequest request);

    /**
     * Reports its outcome as Single<Boolean>, like logout, clearAll and initialize. A caller reads
     * the result from the emitted value or from the error path.
     */
    Single<Boolean> setPushToken(String pushToken);

    Single<Boolean> logout();

    void resetRetryCount();

    boolean isAliasRegistered(String alias);

    Single<IdentityServiceTokenResponse> confirmOblaVo(OblaVoConfirmationRequest request);

    Single<IprooveNotifyCallResponse> submitIprooveNotify(OblavoVerifyRequest request);

    /**
     * Shares the (String, String, JSONObject) shape with enrollWithParams, performTransmitAction,
     * sendTicketRequest and sendEvent, and all of them return Single<AuthResponse>.
     */
    Single<AuthResponse> authenticateWithParams(String requestId, String requestType, JSONObject modality);

    /**
     * bindDevice, bindWithConsent, getEnrollmentConsent and refreshIdentity all take an
     * EnrollmentConsentRequest and return Single<AuthResponse>.
     */
    Single<AuthResponse> bindDevice(EnrollmentConsentRequest enrollmentConsentRequest);

    boolean isModalityEnabled(String modality);

    /**
     * Declared with the concrete HashMap type, keyed by String with Boolean values, so an
     * implementation must return a HashMap and not some other Map.
     */
    HashMap<String, Boolean> getModality();

    boolean isReadyForLogin();

    void setPendingFlag(boolean isPending);

    boolean isObdeVikReady();

    boolean isPasscodeSet();

    boolean isLegacyDevice();

    String getCurrentToken();

    boolean isDeviceTrusted();

    boolean isNotificationEnabled();

    boolean isProfileComplete();

    boolean isSimBound();

    boolean isFaceIdEnabled();

    String getDeviceId();

    @Override
    boolean isObdeVikAvailable();

    void setActiveUser(String userId);

    /**
     * updateToken, rotateToken, storeToken, setIdentityToken and updateTokenResponse each take an
     * IdentityServiceTokenResponse and return nothing.
     */
    void updateToken(IdentityServiceTokenResponse response);

    Single<AuthResponse> updateDeviceStatus(boolean isEnabled, String userId);

    /**
     * Same parameter list as updateMfaState, setLoginState and signOut: an int, a map of string
     * maps held in ObservableMap, and a Context.
     */
    void applyConfigChanges(int configChanges, ObservableMap<String, ObservableMap<String, String>> state, Context context);

    boolean isSetupComplete();

    boolean isVerified();

    boolean isPendingUpdate();

    Single<AuthResponse> requestModality(ModalityRequest request);

    boolean isLocked();

    boolean isCollectorEnabled();

    boolean isDeviceRegistered();

    void clearSession();

    boolean isAppInForeground();

    boolean isOnboarded();

    boolean isCertificatePinned();

    void resetState();

    void refreshState();

    boolean isFingerprintEnabled();

    /**
     * A separate flag from isObdeVikReady and the inherited isObdeVikAvailable; nothing in this
     * contract ties the three together.
     */
    boolean isObdeVikInitialized();

    Single<AuthResponse> enrollWithParams(String requestId, String requestType, JSONObject data);

    void resetModalities();

    boolean isRegistrationComplete();

    Observable<LoginResponse> loginWithQr(QrLoginRequest request);

    void setRegistrationId(String registrationId);

    /**
     * The only member that returns Completable, so it signals just completion or an error and
     * carries no value.
     */
    Completable startAuthFlow(AuthRequest request);

    boolean isDeviceBound();

    Single<Boolean> clearAll();

    Single<Boolean> initialize();

    boolean isInitialized();

    void rotateToken(IdentityServiceTokenResponse response);

    Observable<LoginResponse> confirmOnlineSignOn(OnlineSignOnConfirmRequest request);

    Single<AuthResponse> getStatus();

    Single<AuthResponse> getDeviceState();

    /**
     * signOn, loginWithQr, qrLogin, confirmOnlineSignOn and completeOnlineSignOn emit
     * LoginResponse through an Observable rather than a Single. The type allows more than one
     * emission.
     */
    Observable<LoginResponse> signOn(SignOnRequest request);

    boolean isAuthExpired();

    boolean isStepUpRequired();

    boolean isUserRegistered();

    boolean isChallengeActive();

    boolean isLoginAllowed();

    boolean isEmulator();

    /**
     * isRetryableError, isNetworkError, isIdentityError, isLockoutError and isReenrollRequired
     * each take only the Throwable and answer yes or no. handleKnownError has the same shape.
     */
    boolean isRetryableError(Throwable th);

    Observable<LoginResponse> completeOnlineSignOn(OnlineSignOnConfirmRequest request);

    void storeToken(IdentityServiceTokenResponse response);

    boolean isNetworkError(Throwable th);

    boolean isUpgradeRequired();

    boolean isPushEnabled();

    String getSessionId();

    boolean isBindPending();

    boolean isTokenValid();

    boolean isEnrolled();

    boolean isBiometricEnabled();

    boolean isMigrationNeeded();

    boolean isPromptRequired();

    boolean isCancelable();

    boolean isBound();

    // ---- The calls of the base screens (BaseActivity, BaseViewModel) ----

    /** Drops the identity state of the signed-on customer. */
    void clearState();

    /** Drops the cached identity data. */
    void clearCache();

    /** The id the customer signs on with, or null before the first sign-on. */
    String getUserIdentifier();

    /** Whether the identity service can be used now. */
    boolean isAvailable();

    boolean isNewDevice();

    /** Whether the device state (enrolment, bindings) has been fetched. */
    boolean hasDeviceState();

    boolean isBlocked();

    boolean isSuspended();

    boolean isScreenLockEnabled();

    boolean isScreenLockRequired();

    boolean isForceLogoutRequired();

    boolean isReenrollmentRequired();

    /**
     * Differs from the no-argument isReenrollmentRequired above; this one is asked about a
     * specific error.
     */
    boolean isReenrollRequired(Throwable error);

    /**
     * Has the same (boolean flag, Throwable) shape as handleIdentityError and handleLockoutError.
     */
    void handleReenroll(boolean securingAccount, Throwable error);

    boolean isMigrationEligible();

    /** Whether this device is under the new-device embargo. */
    boolean isEmbargoActive();

    /** Whether the embargo education was shown to the customer. */
    boolean getEmbargoEduShown();

    /** Records that a one-time prompt (by key) was shown. */
    void markShown(String key);

    boolean isOblavoStateEnabled();

    boolean isPackageNameSupported();

    boolean isTransmitOblavoQRPKCESupported();

    // ---- The calls of the login, onboarding, Transmit and web-plugin screens ----
    // Transmit flows return Single, so the Rx operators apply.

    Single<AuthResponse> authenticate(ModalityRequest request);

    /** Authenticates the bound user; bindFlag asks for a new binding, source names the caller. */
    Single<AuthResponse> authenticate(boolean bindFlag, String source);

    Single<AuthResponse> authenticateRequest(AuthRequest request);

    /**
     * bind, bindIdentityService, startBinding and the two-argument authenticate all take (boolean
     * bindFlag, String source) and return Single<AuthResponse>.
     */
    Single<AuthResponse> bind(boolean bindFlag, String source);

    Single<AuthResponse> bindIdentityService(boolean bindFlag, String source);

    Single<AuthResponse> startBinding(boolean bindFlag, String source);

    Single<AuthResponse> bindVerify(BindVerifyRequest request);

    Single<AuthResponse> bindWithConsent(EnrollmentConsentRequest request);

    Single<AuthResponse> getEnrollmentConsent(EnrollmentConsentRequest request);

    Single<AuthResponse> refreshIdentity(EnrollmentConsentRequest request);

    /**
     * enroll, reEnroll and enrollModality take the same EnrollRequest and return the same
     * Single<AuthResponse>.
     */
    Single<AuthResponse> enroll(EnrollRequest request);

    Single<AuthResponse> reEnroll(EnrollRequest request);

    Single<AuthResponse> enrollModality(EnrollRequest request);

    /**
     * postIdentityRequest, submitRequest, checkPolicy, requestModality and
     * authenticate(ModalityRequest) all take a ModalityRequest and return Single<AuthResponse>.
     */
    Single<AuthResponse> postIdentityRequest(ModalityRequest request);

    Single<AuthResponse> submitRequest(ModalityRequest request);

    Single<AuthResponse> registerDeviceGroup(DeviceGroupCheckRequest request);

    Single<AuthResponse> checkPolicy(ModalityRequest request);

    Single<AuthResponse> performTransmitAction(String requestId, String requestType, JSONObject params);

    Single<AuthResponse> sendTicketRequest(String ticketId, String requestType, JSONObject params);

    Single<AuthResponse> fetchLoginToken();

    Single<IdentityServiceElevationResponse> planElevateCustomerRole(BindVerifyRequest request, CustomerRoleElevationRequest elevationRequest);

    Observable<LoginResponse> qrLogin(QrLoginRequest request);

    /**
     * This and the other three prefix getters return plain Strings synchronously, with no Rx
     * wrapper.
     */
    String getUserIdPrefix();

    String getCustomerIdPrefix();

    String getDevicePrefix();

    String getSessionPrefix();

    /** The user id bound to this device, or null when none is. */
    String getBoundUserId();

    String getPasswordlessId();

    String getDefaultPluginName();

    /** The last SDK error, as JSON text, or an empty string. */
    String getSdkExtraInfo();

    String getSessionToken();

    String getDeviceGroupId();

    /** The id of the current Transmit control flow (the ticket id of a report). */
    String livingFoodDescription();

    String getPendingState();

    /**
     * Distinct from getEmbargoEduShown and isEmbargoEduShown. All three return boolean and are
     * separate members that an implementation must each provide.
     */
    boolean getEmbargoEduShow();

    /**
     * setLoggedIn, setLoginCompleted, setNgaLoggedIn, setSessionElevated and setMigrated each take
     * a single boolean and return nothing.
     */
    void setLoggedIn(boolean loggedIn);

    void setLoginCompleted(boolean completed);

    void setNgaLoggedIn(boolean loggedIn);

    void setSessionElevated(boolean elevated);

    void setMigrated(boolean migrated);

    void setLoginMethod(String method);

    void setIdentityToken(IdentityServiceTokenResponse response);

    void updateTokenResponse(IdentityServiceTokenResponse response);

    /** Raises a one-time flag by name (e.g. FORCE_LOGOUT_SHOWN). */
    void setFlag(String name);

    void set(String state);

    /**
     * initiate and initiateLogin have the same shape, one String mode, and neither returns a
     * result.
     */
    void initiate(String mode);

    void initiateLogin(String mode);

    void launchOblavo(String source);

    void onEfrResultReceived();

    void onBiometricSelected();

    void notifyBiometricChanged();

    void updateEduStatus(String status);

    void reportEduStatus(String status);

    void refreshModality();

    void refreshEnrollment();

    void resetModality();

    void resetEnrollment();

    /**
     * One of several no-argument void clearing calls, along with clearSession, resetState,
     * clearLocalData, clearState and clearCache. The contract puts no order on them.
     */
    void reset();

    void clearLocalData();

    /**
     * log, logEvent, logFlow and trackLoginFlow each take one String message and return nothing.
     */
    void log(String message);

    void logEvent(String message);

    void logFlow(String message);

    void trackLoginFlow(String message);

    void handleIdentityError(boolean enroll, Throwable error);

    void handleLockoutError(boolean passwordLogin, Throwable error);

    /** Handles the errors this service knows (re-enrolment, lockout); false for any other. */
    boolean handleKnownError(Throwable error);

    /** Refreshes the modality state after a change (0: reset, 3: enrolled) for the given user. */
    void updateModality(int change, String userId, Context context);

    void updateMfaState(int configChanges, ObservableMap<String, ObservableMap<String, String>> state, Context context);

    void setLoginState(int configChanges, ObservableMap<String, ObservableMap<String, String>> state, Context context);

    void signOut(int configChanges, ObservableMap<String, ObservableMap<String, String>> state, Context context);

    boolean isIdentityError(Throwable error);

    boolean isLockoutError(Throwable error);

    boolean isAuthenticatorRegistered(String modality);

    boolean isPostloginPullAllowed(String flow);

    boolean isInSegment(String segment);

    boolean canUnblock(String reason);

    /**
     * Overloaded with the no-argument isDeviceEnrolled below; this form is asked about a given
     * userId.
     */
    boolean isDeviceEnrolled(String userId);

    boolean isDeviceEnrolled();

    boolean isNgaRegistered();

    boolean isBiometricEnrolled();

    boolean isBiometricSupported();

    boolean isFingerprintAvailable();

    boolean isMasEnrolled();

    boolean isPasswordlessRegistered();

    boolean isAuthInProgress();

    boolean isInEmbargo();

    boolean isEmbargoed();

    boolean isNewDeviceEmbargo();

    boolean isBindingValid();

    boolean isIdVerificationPending();

    boolean needsIdVerification();

    boolean isIdVerificationInProgress();

    boolean isIdVerificationRequired();

    boolean isIdValidationRequired();

    boolean isOblavoFlow();

    boolean isJwtFlow();

    boolean isFaceVerificationFlow();

    boolean isIdVerificationFlow();

    boolean isOnboardingFlow();

    boolean isCardActivationFlow();

    boolean isSessionValid();

    boolean isUserLoggedIn();

    boolean hasActiveSession();

    boolean isPostLogin();

    boolean isMigrationPending();

    boolean isMigrated();

    boolean isReEnrollRequired();

    boolean isReEnrollmentRequired();

    boolean isReEnrollmentAllowed();

    boolean isDeviceBoundToUser();

    boolean isAccountLinked();

    boolean isIdentityActive();

    boolean isIdentityAvailable();

    boolean isValid();

    boolean isIdentityEnabled();

    boolean isCustomerBlocked();

    boolean isRestricted();

    boolean isFlowBlocked();

    boolean isPreloginBlockedCustomer();

    boolean isDigitalTransactionBlocked();

    boolean isUnblockRequired();

    boolean isAaReminderShown();

    boolean isEmbargoEduShown();

    boolean shouldHideEdu();

    boolean isEduMandatory();

    boolean isEnrolmentMandatory();

    boolean isTransmitEnrollmentMandatory();

    boolean isPendingConsent();

    boolean isConfigLoaded();

    boolean isScreenLockMissing();

    boolean isScreenLockMandatory();

    boolean isScreenLockCheckSkipped();

    boolean isScreenLockPromptEnabled();

    boolean isPushSupported();

    boolean isPushOtpEnabled();

    boolean isPushNotificationEnabled();

    boolean isPushBlocked();

    boolean isPushSuspended();

    boolean isNgaLogin();

    boolean hasSoftToken();

    boolean isCurrencyUpdatePending();

    boolean isIdentityVerified();

    boolean canStartTransmitEnrollment();

    boolean isFlagEnabled();

    boolean isEligible();

    boolean isConcurrentLoginHandlingEnabled();

    boolean isIdentityRequired();

    boolean isPairedUserSupported();

    boolean isPairedUserEnabled();

    boolean isIdVerificationEnabled();

    boolean isOblavoVerificationEnabled();

    boolean isIdentityErrorScreenEnabled();

    boolean isOblavoEnabled();

    boolean isPasswordlessEnabled();

    boolean isProfileEnabled();

    boolean isPendingTicketCheckEnabled();

    boolean isEmbargoEnabled();

    boolean isEmbargoCheckEnabled();

    /** Whether a failed push authentication is reported to Transmit (REPORT-FAILED-AUTH-PUSH) instead of shown. */
    boolean isFailureReportEnabled();

    boolean isEmbargoMfaRequired();

    boolean isTransmitMigrationEnabled();

    boolean isOblavoLoginEnabled();

    boolean isOblavoRegistrationEnabled();

    boolean isDeviceTokenUpdateSupported();

    boolean isTransmitRuleEnabled();

    boolean isSignOnEnabled();

    boolean isEnhancedSecurityEnabled();

    boolean isTransmitEnabled();

    boolean isTransmitPnsShowPld();

    boolean isNewDeviceFlowEnabled();

    boolean isSpecialIdTypeEnabled();

    boolean isAppLaunchRedirectEnabled();

    boolean isTransmitAppEnabled();

    boolean isMobileAuthorizationSupported();

    boolean isLoginStateRefreshEnabled();

    boolean isOblavoFlowEnabled();

    boolean isOblavoOtpEnabled();

    boolean isFeatureEnabled();

    boolean isNewUploadIdFlowEnabled();

    boolean isUploadIdSupported();

    boolean isMfaEnabled();

    boolean isSecureLoginEnabled();

    boolean isSecureLoginAvailable();

    boolean isFaceVerificationEnabled();

    boolean isTransmitIndicatorEnabled();

    boolean isUpdateIdEnabled();

    boolean isSinglePassEnabled();

    boolean isTransmitMaintenanceCheck();

    boolean isObnezaRestricted();

    boolean isConcurrentLoginConfirmationEnabled();

    boolean isConcurrentLoginConsentEnabled();

    boolean isRecoveryAvailable();

    boolean isBindVerifyPromptRequired();

    boolean isTransactionBlockApplicable();

    boolean isElevationSupported();

    boolean isKillSwitchActive();

    boolean isOblavoAvailable();

    boolean isActivationAcknowledged();

    /**
     * The two-argument overload of elevateRole, with the same parameters as elevateRoleWithBind
     * and planElevateCustomerRole.
     */
    Single<IdentityServiceElevationResponse> elevateRole(BindVerifyRequest request, CustomerRoleElevationRequest elevationRequest);

    Single<AuthResponse> sendEvent(String ticketId, String requestType, JSONObject payload);

    /** A flatMap step after a Transmit flow: keeps the result's token and hands the result on. */
    Single<AuthResponse> handleTransmitResult(AuthResponse result);
}
