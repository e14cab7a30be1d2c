/*
 * Implements IdentityServiceApi by sending sign-on, QR login, role elevation and JWT calls to
 * LoginRepository, and device binding, enrolment, modality authentication, push registration and
 * clearing to IdentityTransmitManager, then recording each outcome in memory. That state is a set
 * of named string flags, a set of bound aliases, a set of shown keys, and fields such as the
 * token, session id, user id and retry count, mostly accessed under this object's lock. Nearly all
 * query methods are thin combinations of those flags, the policy's modality switches, FeatureRules
 * values and Build properties. Flows wrapped in track set "awaiting" on subscription and clear it
 * in onFlowEnded; stream side effects run only when the returned stream is subscribed, though a
 * few methods set flags as soon as they are called.
 */
package app.identity;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.databinding.ObservableMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.api.ServiceApi;
import app.auth.api.AuthSessionState;
import app.bridge.StorageSession;
import app.content4.ContentCache;
import app.identity.verify.OblavoVerifyRequest;
import app.identity2.IdentityCache;
import app.prelogin.store.FeatureRules;
import app.selection2.AuthResponse;
import app.telletro.TelletroApi;
import app.telletro.TelletroListener;
import app.token.TokenRepository;
import app.transaction.TransactionAuthRequest;
import auth.api.AuthService;
import auth2.CustomerRoleElevationRequest;
import auth2.OblaVoConfirmationRequest;
import auth2.OnlineSignOnConfirmRequest;
import auth2.QrLoginRequest;
import auth2.SignOnRequest;
import login.flow.LoginRepository;
import policy.IdentityPolicy;
import rules.RulesManager;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceElevationResponse;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse;
import com.renvetro.mobile.pt3.services.identity.model.AuthRequest;
import com.renvetro.mobile.pt3.services.identity.model.BindVerifyRequest;
import com.renvetro.mobile.pt3.services.identity.model.DeviceGroupCheckRequest;
import com.renvetro.mobile.pt3.services.identity.model.EnrollRequest;
import com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.model.ModalityRequest;
import com.renvetro.mobile.pt3.sfaceverification.model.IprooveNotifyCallResponse;
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import app.auth.ui.TransmitRequestType;

/**
 * The identity service of the app: sign-on, role elevation and JWT calls go to the backend through
 * LoginRepository; device binding, modality authentication and the SDK life cycle go through
 * IdentityTransmitManager. The state the screens ask about is kept here, set by those calls.
 */
public class TransmitIdentityService implements IdentityServiceApi {

    /**
     * Store key for the active user id, written by setActiveUser.
     */
    static final String KEY_USER_ID = "identity.userId";
    /**
     * Store key written once, when getDeviceId first generates the device id.
     */
    static final String KEY_DEVICE_ID = "identity.deviceId";
    /**
     * Prefix for persisted shown markers: markShown("edu") writes "identity.shown.edu" = "true".
     */
    static final String KEY_SHOWN = "identity.shown.";
    /**
     * Compared case-insensitively against LoginResponse.getStatus() in isSuccess.
     */
    static final String STATUS_SUCCESS = "success";

    /**
     * Device-side SDK wrapper: initialization, bind, enrol, authenticate, modality state, push
     * registration, clearing and the Android Context all come from here.
     */
    private final IdentityTransmitManager dataSource;
    /**
     * Read by clearCache and by isInSegment for the customer segment.
     */
    private final IdentityCache device;
    /**
     * Backend client for sign-on, QR login, role elevation, JWT validation and notify calls.
     */
    private final LoginRepository authManager;
    private final ContentCache cache;
    private final StorageSession config;
    private final ServiceApi analytics;
    /**
     * A RulesManager, handed to initializeOnce by initialize.
     */
    private final RulesManager logger;
    private final AppFlowPerfLogger perfLogger;
    private final dagger.Lazy<AuthService> interceptor;
    private final dagger.Lazy<AuthSessionState> mapper;
    private final Gson gson;
    private final IKeyValueStore store;
    /**
     * Source of every rule(...) and ruleText(...) lookup; when it is null, all rules read false,
     * all texts read empty and maxRetries falls back to 3.
     */
    private final FeatureRules featureRules;
    private final dagger.Lazy<TelletroApi> telletroApiLazy;
    private final dagger.Lazy<TelletroListener> converter;
    /**
     * Per-modality enabled switches, turned on by successful binds and authentications and cleared
     * by clearAll, re-enrolment and the reset methods.
     */
    private final IdentityPolicy policy;
    private final TokenRepository settings;

    /** Flags set by the flows below, read by the state queries. */
    private final Set<String> flags = new HashSet<>();
    /** Aliases (user ids) bound to this device by a successful bind or sign-on. */
    private final Set<String> aliases = new HashSet<>();
    /**
     * Keys recorded by markShown; they are also written to the store, but the queries here read
     * only this in-memory set.
     */
    private final Set<String> shown = new HashSet<>();

    /**
     * Active user id; bind, fetchLoginToken and the alias checks all use it as the request id or
     * alias.
     */
    private String userId;
    /**
     * Generated lazily by getDeviceId; null until first asked for.
     */
    private String deviceId;
    /**
     * Only consulted by isSimBound, which needs it to be non-null.
     */
    private String registrationId;
    /**
     * Fresh UUID on each signedOn; set to null by clearSession.
     */
    private String sessionId;
    /**
     * Set by storeToken, fetchLoginToken and handleTransmitResult; set to null by clearSession and
     * by setIdentityToken(null).
     */
    private String token;
    private String pushToken;
    /**
     * Failed sign-ons since the last success; isLocked compares it against maxRetries.
     */
    private int retryCount;
    private long lastActivity;
    private String loginMethod;
    /**
     * Last flow or refresh failure, reported by getSdkExtraInfo.
     */
    private Throwable lastError;

    public TransmitIdentityService(IdentityTransmitManager dataSource, IdentityCache device, LoginRepository authManager,
                                   ContentCache cache, StorageSession config, ServiceApi analytics, RulesManager logger,
                                   AppFlowPerfLogger perfLogger, dagger.Lazy<AuthService> interceptor,
                                   dagger.Lazy<AuthSessionState> mapper, Gson gson, IKeyValueStore store,
                                   FeatureRules featureRules, dagger.Lazy<TelletroApi> telletroApiLazy,
                                   dagger.Lazy<TelletroListener> converter, IdentityPolicy policy, TokenRepository settings) {
        this.dataSource = dataSource;
        this.device = device;
        this.authManager = authManager;
        this.cache = cache;
        this.config = config;
        this.analytics = analytics;
        this.logger = logger;
        this.perfLogger = perfLogger;
        this.interceptor = interceptor;
        this.mapper = mapper;
        this.gson = gson;
        this.store = store;
        this.featureRules = featureRules;
        this.telletroApiLazy = telletroApiLazy;
        this.converter = converter;
        this.policy = policy;
        this.settings = settings;
    }

    // ---- state helpers ----

    private synchronized boolean flag(String name) {
        // Synchronized so flag reads see writes made from stream callbacks on other threads.
        return flags.contains(name);
    }

    private synchronized void setFlag(String name, boolean on) {
        if (on) {
            flags.add(name);
        } else {
            flags.remove(name);
        }
    }

    /** A rule of the downloaded rule set that reads "true" (or "Y"). */
    private boolean rule(String name) {
        // Without a rule source every rule counts as off.
        if (featureRules == null) {
            return false;
        }
        String value = featureRules.getRuleValue(name);
        // Case-insensitive: "TRUE", "true", "Y" and "y" count as on, while "1", "yes", empty text
        // or null count as off.
        return "true".equalsIgnoreCase(value) || "Y".equalsIgnoreCase(value);
    }

    private static boolean isSuccess(LoginResponse response) {
        // A null response or a null status fails; "Success" and "SUCCESS" both pass.
        return response != null && STATUS_SUCCESS.equalsIgnoreCase(response.getStatus());
    }

    private void onSignOnStarted() {
        // While "awaiting" is set, isObdeVikReady, isCancelable and isReadyForLogin report false.
        setFlag("awaiting", true);
    }

    /**
     * Used for every result of the sign-on calls; a response whose status is not success counts as
     * a failed attempt just like an error.
     */
    private void onSignOnResult(LoginResponse response) {
        setFlag("awaiting", false);
        if (isSuccess(response)) {
            signedOn(response.getActiveUserId());
        } else {
            // With the default limit of 3, the third failed attempt in a row makes isLocked true.
            retryCount++;
        }
    }

    /**
     * Errors such as timeouts also count toward the lock, not only rejected credentials.
     */
    private void onSignOnError(Throwable error) {
        setFlag("awaiting", false);
        retryCount++;
    }

    /**
     * An empty or null id keeps the previously active user, which is how setLoggedIn and
     * setLoginCompleted sign on without changing the user.
     */
    private synchronized void signedOn(String activeUserId) {
        if (!TextUtils.isEmpty(activeUserId)) {
            setActiveUser(activeUserId);
        }
        // Each successful sign-on gets a new session id, so getSessionId changes from one session
        // to the next.
        sessionId = UUID.randomUUID().toString();
        lastActivity = System.currentTimeMillis();
        // A success resets the lock counter, so failures before it no longer count.
        retryCount = 0;
        flags.add("loggedIn");
        flags.add("authenticated");
        // Removing "timedOut" and "authExpired" lets isSessionActive and isTokenValid reflect the
        // new session, though isAuthExpired still holds while no token is stored.
        flags.remove("timedOut");
        flags.remove("authExpired");
    }

    /**
     * An empty alias still sets "bound", so isBound becomes true even when no alias is recorded.
     */
    private void onBound(String alias) {
        synchronized (this) {
            if (!TextUtils.isEmpty(alias)) {
                aliases.add(alias);
            }
            flags.add("bound");
            flags.remove("bindPending");
        }
    }

    /**
     * Turns the modality-state boolean into an AuthResponse whose result and value both read
     * "true" or "false".
     */
    private static final class StateResponse extends AuthResponse {
        StateResponse(boolean state) {
            this.result = String.valueOf(state);
            this.value = String.valueOf(state);
        }
    }

    // ---- life cycle of the SDK ----

    @Override
    public Single<Boolean> initialize() {
        // Every availability and readiness query below reads the single initialized flag of the
        // data source.
        return dataSource.initializeOnce(logger);
    }

    @Override
    public boolean isInitialized() {
        return dataSource.isInitializedFlag();
    }

    @Override
    public boolean isObdeVikInitialized() {
        return dataSource.isInitializedFlag();
    }

    @Override
    public boolean isObdeVikAvailable() {
        return dataSource.isInitializedFlag();
    }

    @Override
    public boolean isObdeVikReady() {
        // Same as isInitialized, but also false while a sign-on awaits its result.
        return dataSource.isInitializedFlag() && !flag("awaiting");
    }

    @Override
    public boolean isAvailable() {
        return dataSource.isInitializedFlag();
    }

    @Override
    public boolean isReady() {
        return dataSource.isInitializedFlag();
    }

    @Override
    public Single<Boolean> setPushToken(String pushToken) {
        // The field is set before registration runs, so isPushEnabled reads true even if the
        // returned Single fails or is never subscribed.
        this.pushToken = pushToken;
        return dataSource.registerPushToken(pushToken);
    }

    @Override
    public Single<Boolean> clearAll() {
        // Local state is reset only after the SDK clear succeeds; on failure, flags, aliases and
        // modality switches stay as they were.
        return dataSource.clearAllAsync().doOnSuccess(done -> {
            clearState();
            synchronized (this) {
                aliases.clear();
            }
            policy.clear();
        });
    }

    // ---- backend calls ----

    @Override
    public Observable<LoginResponse> signOn(SignOnRequest request) {
        // "awaiting" is set on subscription and cleared by the result or error handlers; a
        // successful response signs on, anything else counts a retry.
        return authManager.loginByScreen(request)
                .doOnSubscribe(d -> onSignOnStarted())
                .doOnNext(this::onSignOnResult)
                .doOnError(this::onSignOnError);
    }

    @Override
    public Observable<ApiResponseWrapper<JwtValidationResponse>> signOnWithResult(SignOnRequest request) {
        // A validation result only ends the wait; it neither signs on nor counts a retry, while an
        // error does count a retry.
        return authManager.preLoginJwtValidation(request)
                .doOnSubscribe(d -> onSignOnStarted())
                .doOnNext(r -> setFlag("awaiting", false))
                .doOnError(this::onSignOnError);
    }

    @Override
    public Observable<LoginResponse> loginWithQr(QrLoginRequest request) {
        // QR login leaves this service's state untouched.
        return authManager.qrWebLogin(request);
    }

    @Override
    public Observable<LoginResponse> confirmOnlineSignOn(OnlineSignOnConfirmRequest request) {
        // No awaiting flag here, but a success still signs on and a failure status counts a retry.
        return authManager.loginWithAccountsConfirmation(request).doOnNext(this::onSignOnResult);
    }

    @Override
    public Observable<LoginResponse> completeOnlineSignOn(OnlineSignOnConfirmRequest request) {
        return authManager.onlineBankingSignOn(request).doOnNext(this::onSignOnResult);
    }

    @Override
    public Single<IdentityServiceElevationResponse> elevateRole(CustomerRoleElevationRequest request) {
        // firstOrError keeps only the first emission and signals NoSuchElementException on an
        // empty stream; a success clears the step-up requirement.
        return authManager.customerRoleElevation(request).firstOrError()
                .doOnSuccess(r -> setFlag("stepUp", false));
    }

    @Override
    public Single<IdentityServiceElevationResponse> elevateRoleWithBind(BindVerifyRequest request, CustomerRoleElevationRequest elevationRequest) {
        // Set at call time, before any subscription, and cleared again either by onBound on
        // success or by the error handler.
        setFlag("bindPending", true);
        return authManager.customerRoleElevation(elevationRequest).firstOrError()
                .doOnSuccess(r -> {
                    setFlag("stepUp", false);
                    // Records the currently active user as the bound alias.
                    onBound(userId);
                })
                .doOnError(e -> setFlag("bindPending", false));
    }

    @Override
    public Observable<JwtValidationResponse> validateTransaction(TransactionAuthRequest request) {
        return authManager.postJwtValidation(request);
    }

    @Override
    public Single<IdentityServiceTokenResponse> confirmOblaVo(OblaVoConfirmationRequest request) {
        // The first token response is stored, which also clears "authExpired".
        return authManager.oblavoJwtLogin(request).firstOrError().doOnSuccess(this::storeToken);
    }

    @Override
    public Single<IprooveNotifyCallResponse> submitIprooveNotify(OblavoVerifyRequest request) {
        return authManager.notifyIprooveCall(request).firstOrError();
    }

    @Override
    public Single<Boolean> logout() {
        // fromCallable defers the clearing until subscription; calling logout without subscribing
        // changes nothing.
        return Single.fromCallable(() -> {
            clearSession();
            return true;
        });
    }

    // ---- Transmit flows ----

    @Override
    public Single<AuthResponse> authenticateWithParams(String requestId, String requestType, JSONObject modality) {
        // Only marks authentication; binding and enrolment flags are left alone.
        return dataSource.bindWithParams(requestId, requestType, modality)
                .doOnSuccess(r -> setFlag("authenticated", true));
    }

    @Override
    public Single<AuthResponse> enrollWithParams(String requestId, String requestType, JSONObject data) {
        return dataSource.enroll(requestId, requestType, data)
                .doOnSuccess(r -> setFlag("enrolled", true));
    }

    @Override
    public Single<AuthResponse> bindDevice(EnrollmentConsentRequest enrollmentConsentRequest) {
        // As in elevateRoleWithBind, "bindPending" is set on the call itself, not on subscription.
        setFlag("bindPending", true);
        return dataSource.bind(enrollmentConsentRequest)
                .doOnSuccess(r -> {
                    onBound(userId);
                    setFlag("enrolled", true);
                    // Turns on the modality named by the consent request, so isModalityEnabled for
                    // that name reads true afterwards.
                    policy.setEnabled(enrollmentConsentRequest.getPolicyModalityName(), true);
                })
                .doOnError(e -> setFlag("bindPending", false));
    }

    @Override
    public Single<AuthResponse> requestModality(ModalityRequest request) {
        return dataSource.authenticate(request)
                .doOnSuccess(r -> policy.setEnabled(request.getPolicyModalityName(), true));
    }

    @Override
    public Completable startAuthFlow(AuthRequest request) {
        // Modality requests keep their own payload; any other request goes out with an empty JSON
        // object and its type's code.
        if (request instanceof ModalityRequest) {
            return requestModality((ModalityRequest) request).ignoreElement();
        }
        return authenticateWithParams(request.getRequestId(), request.getRequestType().getCode(), new JSONObject())
                .ignoreElement();
    }

    @Override
    public Single<AuthResponse> updateDeviceStatus(boolean isEnabled, String userId) {
        JSONObject params = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so a null userId leaves "userId"
            // out of the params.
            params.put("userId", userId);
            params.put("enabled", isEnabled);
        } catch (org.json.JSONException ignored) {
            // put only fails on a non-finite number
        }
        // The user id doubles as the request id; a successful disable sets "suspended", and a
        // successful enable clears it.
        return dataSource.enroll(userId, isEnabled ? "enable_user" : "disable_user", params)
                .doOnSuccess(r -> setFlag("suspended", !isEnabled));
    }

    @Override
    public Single<AuthResponse> getStatus() {
        // Reads the modality state fresh each time and changes no flag.
        return dataSource.getModalityState().map(StateResponse::new);
    }

    @Override
    public Single<AuthResponse> getDeviceState() {
        // Any successful read sets "deviceState", whatever value it returns.
        return dataSource.getModalityState()
                .doOnSuccess(state -> setFlag("deviceState", true))
                .map(StateResponse::new);
    }

    // ---- token and session ----

    @Override
    public synchronized void storeToken(IdentityServiceTokenResponse response) {
        // A null response or null token keeps the old token and leaves "authExpired" as it was.
        if (response != null && response.getAuthToken() != null) {
            token = response.getAuthToken();
            flags.remove("authExpired");
        }
    }

    @Override
    public void updateToken(IdentityServiceTokenResponse response) {
        storeToken(response);
    }

    @Override
    public void rotateToken(IdentityServiceTokenResponse response) {
        storeToken(response);
        // Unlike updateToken, this also refreshes the activity time.
        lastActivity = System.currentTimeMillis();
    }

    @Override
    public synchronized String getCurrentToken() {
        return token;
    }

    @Override
    public synchronized boolean isTokenValid() {
        // Valid means a token is stored and "authExpired" is not set; the token content itself is
        // not checked.
        return token != null && !flags.contains("authExpired");
    }

    @Override
    public synchronized String getSessionId() {
        return sessionId;
    }

    @Override
    public synchronized void clearSession() {
        // Ends only the session: userId, aliases and the "bound" and "enrolled" flags stay, so the
        // device still counts as bound after logout.
        token = null;
        sessionId = null;
        flags.remove("loggedIn");
        flags.remove("authenticated");
        flags.remove("stepUp");
        flags.remove("challenge");
    }

    @Override
    public void clearState() {
        // Clears every flag, "bound" included, but not the aliases, so isBound stays true while
        // any alias remains.
        clearSession();
        synchronized (this) {
            flags.clear();
            retryCount = 0;
        }
    }

    @Override
    public void clearCache() {
        // Only the identity cache is cleared; in-memory flags, aliases and the token stay.
        device.clear();
    }

    @Override
    public void resetState() {
        clearState();
    }

    @Override
    public void refreshState() {
        // Marks fresh activity and lifts a timeout, so isSessionActive can read true again if
        // still logged in.
        lastActivity = System.currentTimeMillis();
        setFlag("timedOut", false);
    }

    @Override
    public synchronized void resetRetryCount() {
        retryCount = 0;
    }

    @Override
    public void onFlowEnded(boolean isSuccess, Throwable throwable) {
        // Every tracked flow ends the wait and any active challenge, whether it succeeded or
        // failed.
        setFlag("awaiting", false);
        setFlag("challenge", false);
        if (!isSuccess && throwable != null) {
            lastError = throwable;
            // A socket timeout sets "timedOut", which makes isSessionActive false until
            // refreshState or a new sign-on.
            if (throwable instanceof SocketTimeoutException) {
                setFlag("timedOut", true);
            }
            // Also flags re-enrolment for the five binding error codes; the bound state itself is
            // only torn down by handleReenroll.
            if (isReenrollRequired(throwable)) {
                setFlag("reenroll", true);
            }
        }
    }

    @Override
    public void handleReenroll(boolean securingAccount, Throwable error) {
        // Acts only on the five re-enrolment codes; any other error is ignored.
        if (isReenrollRequired(error)) {
            synchronized (this) {
                // Only the current user's alias is removed, so isBound still reads true if other
                // aliases remain; removing a null userId is harmless for a HashSet.
                aliases.remove(userId);
                flags.remove("bound");
                flags.remove("enrolled");
                flags.add("reenroll");
            }
            policy.clear();
            // When securing the account, the session is ended too, so the user must sign on again.
            if (securingAccount) {
                clearSession();
            }
        }
    }

    // ---- user ----

    @Override
    public synchronized void setActiveUser(String userId) {
        this.userId = userId;
        // A null userId clears the field but leaves the previously stored id in the store.
        if (store != null && userId != null) {
            store.storeItem(KEY_USER_ID, userId);
        }
    }

    @Override
    public synchronized String getUserId() {
        return userId;
    }

    @Override
    public String getUserIdentifier() {
        return getUserId();
    }

    @Override
    public String getTransmitUserId() {
        return getUserId();
    }

    @Override
    public synchronized void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    @Override
    public synchronized String getDeviceId() {
        // Generated once per instance; the stored value is written but never read back here, so a
        // new instance starts with a new id.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            if (store != null) {
                store.storeItem(KEY_DEVICE_ID, deviceId);
            }
        }
        return deviceId;
    }

    @Override
    public synchronized boolean isAliasRegistered(String alias) {
        // A null alias is never registered.
        return alias != null && aliases.contains(alias);
    }

    @Override
    public void markShown(String key) {
        synchronized (this) {
            shown.add(key);
        }
        // The in-memory set is updated first, so queries see the marker even when no store is
        // present.
        if (store != null) {
            store.storeItem(KEY_SHOWN + key, "true");
        }
    }

    @Override
    public synchronized boolean getEmbargoEduShown() {
        return shown.contains("embargoEdu");
    }

    // ---- modalities ----

    @Override
    public boolean isModalityEnabled(String modality) {
        return policy.isEnabled(modality);
    }

    @Override
    public HashMap<String, Boolean> getModality() {
        return policy.getModalities();
    }

    @Override
    public void resetModalities() {
        policy.clear();
    }

    @Override
    public boolean isFingerprintEnabled() {
        return policy.isEnabled(Modality.FINGERPRINT.getPolicyName());
    }

    @Override
    public boolean isFaceIdEnabled() {
        // Face uses the literal policy name "face", while fingerprint takes its name from
        // Modality.FINGERPRINT.
        return policy.isEnabled("face");
    }

    @Override
    public boolean isBiometricEnabled() {
        return isFingerprintEnabled() || isFaceIdEnabled();
    }

    @Override
    public boolean isPasscodeSet() {
        // Passcode state is the switch stored under Modality.NONE's policy name.
        return policy.isEnabled(Modality.NONE.getPolicyName());
    }

    // ---- registration and binding ----

    @Override
    public synchronized boolean isBound() {
        // Bound means either the flag or at least one alias; either source alone is enough.
        return flags.contains("bound") || !aliases.isEmpty();
    }

    @Override
    public boolean isDeviceBound() {
        return isBound();
    }

    @Override
    public boolean isDeviceRegistered() {
        return isBound();
    }

    @Override
    public boolean isRegistered() {
        return isBound();
    }

    @Override
    public boolean isTransmitRegistered() {
        return isBound();
    }

    @Override
    public boolean isUserRegistered() {
        return isAliasRegistered(getUserId());
    }

    @Override
    public boolean isRegistrationComplete() {
        // A bind that has started but not finished keeps registration incomplete.
        return isBound() && !flag("bindPending");
    }

    @Override
    public boolean isSetupComplete() {
        return isRegistrationComplete() && isEnrolled();
    }

    @Override
    public boolean isEnrolled() {
        return flag("enrolled");
    }

    @Override
    public boolean isDpEnrolled() {
        return isEnrolled();
    }

    @Override
    public boolean isBindPending() {
        return flag("bindPending");
    }

    @Override
    public boolean hasDeviceState() {
        return flag("deviceState");
    }

    @Override
    public boolean isNewDevice() {
        return !isBound();
    }

    @Override
    public boolean isDeviceTrusted() {
        // Also requires that isRooted finds none of its markers.
        return isBound() && !isRooted();
    }

    @Override
    public boolean isReenrollmentRequired() {
        return flag("reenroll");
    }

    @Override
    public boolean isReenrollRequired(Throwable error) {
        // Only these five ObdeVik codes demand re-enrolment; any other error type or code returns
        // false.
        if (error instanceof ObdeVikError) {
            ObdeVikErrorCode code = ((ObdeVikError) error).getErrorCode();
            return code == ObdeVikErrorCode.InvalidDeviceBinding || code == ObdeVikErrorCode.DeviceNotFound
                    || code == ObdeVikErrorCode.UserNotFound || code == ObdeVikErrorCode.NoRegisteredAuthenticator
                    || code == ObdeVikErrorCode.AuthenticatorInvalidated;
        }
        return false;
    }

    @Override
    public boolean isMigrationNeeded() {
        return isLegacyDevice() && !isBound();
    }

    @Override
    public boolean isMigrationEligible() {
        return isMigrationNeeded() && rule("transmitMigrationEnabled");
    }

    @Override
    public boolean isObnezaRegistered() {
        return flag("obneza");
    }

    @Override
    public boolean isLegacyDevice() {
        // Legacy means the device runs an SDK below Build.VERSION_CODES.M.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    // ---- session ----

    @Override
    public boolean isLoggedIn() {
        return flag("loggedIn");
    }

    @Override
    public boolean isAuthenticated() {
        return flag("authenticated");
    }

    @Override
    public boolean isSessionActive() {
        return isLoggedIn() && !isTimedOut();
    }

    @Override
    public boolean isAuthExpired() {
        // Also true when logged in with no token, for example after setLoggedIn(true) before any
        // token has been stored.
        return flag("authExpired") || (isLoggedIn() && token == null);
    }

    @Override
    public boolean isTimedOut() {
        return flag("timedOut");
    }

    @Override
    public boolean isAwaitingResponse() {
        return flag("awaiting");
    }

    @Override
    public boolean isChallengeActive() {
        return flag("challenge");
    }

    @Override
    public boolean isStepUpRequired() {
        return flag("stepUp");
    }

    @Override
    public void setPendingFlag(boolean isPending) {
        setFlag("pendingUpdate", isPending);
    }

    @Override
    public boolean isPendingUpdate() {
        return flag("pendingUpdate");
    }

    @Override
    public void setFallbackEnabled(boolean isEnabled) {
        setFlag("fallback", isEnabled);
    }

    @Override
    public boolean isCancelable() {
        // A flow can be cancelled only while nothing awaits a response.
        return !isAwaitingResponse();
    }

    @Override
    public boolean isPromptRequired() {
        // The biometric prompt is due for a bound device with neither biometric switch on, until
        // "biometricPrompt" has been marked shown.
        return isBound() && !isBiometricEnabled() && !shown.contains("biometricPrompt");
    }

    @Override
    public synchronized boolean isLocked() {
        // Locked once the failure count reaches the limit, for example 3 failures against the
        // default of 3.
        return retryCount >= maxRetries();
    }

    private int maxRetries() {
        String value = featureRules == null ? null : featureRules.getRuleValue("maxLoginAttempts");
        try {
            // The rule text is trimmed, so " 5 " gives 5; "five" or a missing rule gives 3, and
            // "0" locks at once because any count is at least 0.
            return value == null ? 3 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 3;
        }
    }

    @Override
    public boolean isAppLocked() {
        return isLocked();
    }

    @Override
    public boolean isBlocked() {
        return isLocked();
    }

    @Override
    public boolean isSuspended() {
        return flag("suspended");
    }

    @Override
    public boolean isLoginAllowed() {
        // Login needs no lock, no suspension and no root markers at once.
        return !isLocked() && !isSuspended() && !isRooted();
    }

    @Override
    public boolean isReadyForLogin() {
        return isLoginAllowed() && !isAwaitingResponse();
    }

    @Override
    public boolean isForceLogoutRequired() {
        // Only a logged-in user can be forced out, on expiry or suspension.
        return isLoggedIn() && (isAuthExpired() || isSuspended());
    }

    @Override
    public boolean isEmbargoActive() {
        // Embargo applies to an unbound device, and only when the "embargoEnabled" rule is on.
        return isNewDevice() && rule("embargoEnabled");
    }

    @Override
    public boolean isVerified() {
        return isAuthenticated();
    }

    @Override
    public boolean isProfileComplete() {
        return isLoggedIn() && userId != null;
    }

    @Override
    public boolean isOnboarded() {
        return shown.contains("onboarding") || isBound();
    }

    // ---- rules ----

    @Override
    public boolean isNgaEnabled() {
        return rule("ngaEnabled");
    }

    @Override
    public boolean isEnabled() {
        return rule("transmitEnabled");
    }

    @Override
    public boolean isSignCheckEnabled() {
        return rule("signCheckEnabled");
    }

    @Override
    public boolean isProxyInitRequired() {
        return isNgaEnabled() && !isInitialized();
    }

    @Override
    public boolean isOdysseyIdentity() {
        return rule("odysseyIdentity");
    }

    @Override
    public boolean isCollectorEnabled() {
        return rule("transmitCollectorEnabled");
    }

    @Override
    public boolean isUpgradeRequired() {
        return rule("forceUpgrade");
    }

    @Override
    public boolean isOblavoStateEnabled() {
        return rule("oblavoEnabled");
    }

    @Override
    public boolean isPackageNameSupported() {
        return rule("packageNameSupported");
    }

    @Override
    public boolean isTransmitOblavoQRPKCESupported() {
        return rule("transmitOblavoQRPKCE");
    }

    @Override
    public boolean isPushEnabled() {
        return pushToken != null;
    }

    @Override
    public boolean isNotificationEnabled() {
        return isPushEnabled();
    }

    @Override
    public boolean isScreenLockEnabled() {
        return flag("screenLock");
    }

    @Override
    public boolean isScreenLockRequired() {
        return rule("screenLockMandatory") && !isScreenLockEnabled();
    }

    // ---- device ----

    @Override
    public boolean isRooted() {
        // A build signed with test keys counts as rooted before any file is checked.
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // The presence of any one of these su binaries is enough.
        for (String path : new String[]{"/system/xbin/su", "/system/bin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isEmulator() {
        // Each check is a heuristic on build strings: a "generic" fingerprint, goldfish or ranchu
        // hardware, or "Emulator" in the model name.
        return (Build.FINGERPRINT != null && Build.FINGERPRINT.startsWith("generic"))
                || (Build.HARDWARE != null && (Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")))
                || (Build.MODEL != null && Build.MODEL.contains("Emulator"));
    }

    @Override
    public boolean isSecureEnvironment() {
        return !isRooted() && !isEmulator();
    }

    @Override
    public boolean isSimBound() {
        // Needs a registration id as well as a binding.
        return isBound() && registrationId != null;
    }

    @Override
    public boolean isCertificatePinned() {
        return rule("certPinningEnabled");
    }

    @Override
    public boolean isCameraPermitted() {
        Context context = dataSource.getContext();
        // Without a Context from the data source the permission reads as not granted.
        return context != null && context.checkSelfPermission(android.Manifest.permission.CAMERA)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isAppInForeground() {
        // True while the process lifecycle is at least STARTED, meaning some activity of the app
        // has started.
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public void applyConfigChanges(int configChanges, ObservableMap<String, ObservableMap<String, String>> state, Context context) {
        // A configuration change (rotation, locale) leaves the identity state as it is, but the
        // screen's state map must hold this service's view of it again.
        if (state == null) {
            return;
        }
        // Only an existing "identity" sub-map is refreshed; a missing one is not created, and a
        // null userId is written as "".
        ObservableMap<String, String> identity = state.get("identity");
        if (identity != null) {
            identity.put("userId", userId == null ? "" : userId);
            identity.put("loggedIn", String.valueOf(isLoggedIn()));
        }
    }

    // ---- errors ----

    @Override
    public boolean isNetworkError(Throwable th) {
        // Any IOException, including SocketTimeoutException, counts, as does the ObdeVik
        // Communication code.
        return th instanceof IOException
                || (th instanceof ObdeVikError && ((ObdeVikError) th).getErrorCode() == ObdeVikErrorCode.Communication);
    }

    @Override
    public boolean isRetryableError(Throwable th) {
        // Network errors plus an expired control flow can be retried; every other error cannot.
        return isNetworkError(th)
                || (th instanceof ObdeVikError && ((ObdeVikError) th).getErrorCode() == ObdeVikErrorCode.ControlFlowExpired);
    }

    // ---- the calls of the login, onboarding, Transmit and web-plugin screens ----

    @Override
    public boolean isDeviceEnrolled() {
        return isEnrolled();
    }

    @Override
    public boolean isNgaRegistered() {
        return isBound() && isNgaEnabled();
    }

    @Override
    public boolean isBiometricEnrolled() {
        return isBiometricEnabled();
    }

    @Override
    public boolean isBiometricSupported() {
        // Support is judged only by the fingerprint hardware feature, so face-only devices read
        // false.
        return hasSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT);
    }

    @Override
    public boolean isFingerprintAvailable() {
        return hasSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT);
    }

    @Override
    public boolean isMasEnrolled() {
        return isEnrolled();
    }

    @Override
    public boolean isPasswordlessRegistered() {
        // getPasswordlessId returns the active user when bound, otherwise the first alias, so this
        // is true whenever any alias exists.
        return isAliasRegistered(getPasswordlessId());
    }

    @Override
    public boolean isAuthInProgress() {
        return isAwaitingResponse();
    }

    @Override
    public boolean isInEmbargo() {
        return isEmbargoActive();
    }

    @Override
    public boolean isEmbargoed() {
        return isEmbargoActive();
    }

    @Override
    public boolean isNewDeviceEmbargo() {
        return isEmbargoActive();
    }

    @Override
    public boolean isBindingValid() {
        return isBound() && !isReenrollmentRequired();
    }

    @Override
    public boolean isIdVerificationPending() {
        return flag("idVerification");
    }

    @Override
    public boolean needsIdVerification() {
        // Needed while verification is flagged and no EFR result has yet marked the identity
        // verified.
        return flag("idVerification") && !flag("identityVerified");
    }

    @Override
    public boolean isIdVerificationInProgress() {
        return flag("oblavoFlow") && flag("idVerification");
    }

    @Override
    public boolean isIdVerificationRequired() {
        return flag("idVerification");
    }

    @Override
    public boolean isIdValidationRequired() {
        return flag("idVerification");
    }

    @Override
    public boolean isOblavoFlow() {
        return flag("oblavoFlow");
    }

    @Override
    public boolean isJwtFlow() {
        return flag("jwtFlow");
    }

    @Override
    public boolean isFaceVerificationFlow() {
        return flag("oblavoFlow");
    }

    @Override
    public boolean isIdVerificationFlow() {
        return flag("oblavoFlow") && flag("idVerification");
    }

    @Override
    public boolean isOnboardingFlow() {
        return flag("onboarding");
    }

    @Override
    public boolean isCardActivationFlow() {
        // The flag name is upper case and set only through setFlag(String), so the caller must
        // pass exactly "CARD_ACTIVATION".
        return flag("CARD_ACTIVATION");
    }

    @Override
    public boolean isSessionValid() {
        return isSessionActive();
    }

    @Override
    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    @Override
    public boolean hasActiveSession() {
        return isSessionActive();
    }

    @Override
    public boolean isPostLogin() {
        return isLoggedIn();
    }

    @Override
    public boolean isMigrationPending() {
        return isMigrationNeeded() && !flag("migrated");
    }

    @Override
    public boolean isMigrated() {
        return flag("migrated");
    }

    @Override
    public boolean isReEnrollRequired() {
        return isReenrollmentRequired();
    }

    @Override
    public boolean isReEnrollmentRequired() {
        return isReenrollmentRequired();
    }

    @Override
    public boolean isReEnrollmentAllowed() {
        // Allowed either when re-enrolment is already required or when the rule permits it
        // regardless.
        return isReenrollmentRequired() || rule("reEnrollmentAllowed");
    }

    @Override
    public boolean isDeviceBoundToUser() {
        return isUserRegistered();
    }

    @Override
    public boolean isAccountLinked() {
        return isBound();
    }

    @Override
    public boolean isIdentityActive() {
        return isAvailable() && isBound();
    }

    @Override
    public boolean isIdentityAvailable() {
        return isAvailable();
    }

    @Override
    public boolean isValid() {
        return isAvailable();
    }

    @Override
    public boolean isIdentityEnabled() {
        return isEnabled();
    }

    @Override
    public boolean isCustomerBlocked() {
        return isBlocked();
    }

    @Override
    public boolean isRestricted() {
        return isSuspended();
    }

    @Override
    public boolean isFlowBlocked() {
        // Blocked by the lock counter or by suspension.
        return isBlocked() || isSuspended();
    }

    @Override
    public boolean isPreloginBlockedCustomer() {
        return isBlocked();
    }

    @Override
    public boolean isDigitalTransactionBlocked() {
        return isSuspended();
    }

    @Override
    public boolean isUnblockRequired() {
        return isBlocked();
    }

    @Override
    public boolean isAaReminderShown() {
        return wasShown("aaReminder");
    }

    @Override
    public boolean isEmbargoEduShown() {
        return getEmbargoEduShown();
    }

    @Override
    public boolean shouldHideEdu() {
        return wasShown("edu");
    }

    @Override
    public boolean isEduMandatory() {
        return rule("transmitEnrollmentMandatory");
    }

    @Override
    public boolean isEnrolmentMandatory() {
        return rule("transmitEnrollmentMandatory");
    }

    @Override
    public boolean isTransmitEnrollmentMandatory() {
        return rule("transmitEnrollmentMandatory");
    }

    @Override
    public boolean isPendingConsent() {
        return isBindPending();
    }

    @Override
    public boolean isConfigLoaded() {
        return isInitialized();
    }

    @Override
    public boolean isScreenLockMissing() {
        return isScreenLockRequired();
    }

    @Override
    public boolean isScreenLockMandatory() {
        return rule("screenLockMandatory");
    }

    @Override
    public boolean isScreenLockCheckSkipped() {
        return !rule("screenLockMandatory");
    }

    @Override
    public boolean isScreenLockPromptEnabled() {
        return rule("screenLockPrompt");
    }

    @Override
    public boolean isPushSupported() {
        return isPushEnabled();
    }

    @Override
    public boolean isPushOtpEnabled() {
        return rule("pushOtpEnabled");
    }

    @Override
    public boolean isPushNotificationEnabled() {
        return isPushEnabled();
    }

    @Override
    public boolean isPushBlocked() {
        return isBlocked();
    }

    @Override
    public boolean isPushSuspended() {
        return isSuspended();
    }

    @Override
    public boolean isNgaLogin() {
        return flag("ngaLoggedIn");
    }

    @Override
    public boolean hasSoftToken() {
        return isObnezaRegistered();
    }

    @Override
    public boolean isCurrencyUpdatePending() {
        return flag("currencyUpdate");
    }

    @Override
    public boolean isIdentityVerified() {
        return flag("identityVerified");
    }

    @Override
    public boolean canStartTransmitEnrollment() {
        // Enrolment can start only when the feature rule is on and the device is not yet bound.
        return isEnabled() && !isBound();
    }

    @Override
    public boolean isFlagEnabled() {
        return rule("transmitFlagEnabled");
    }

    @Override
    public boolean isEligible() {
        return rule("transmitEligible");
    }

    @Override
    public boolean isConcurrentLoginHandlingEnabled() {
        return rule("concurrentLoginHandling");
    }

    @Override
    public boolean isIdentityRequired() {
        return rule("identityRequired");
    }

    @Override
    public boolean isPairedUserSupported() {
        return rule("pairedUserSupported");
    }

    @Override
    public boolean isPairedUserEnabled() {
        return rule("pairedUserEnabled");
    }

    @Override
    public boolean isIdVerificationEnabled() {
        return rule("idVerificationEnabled");
    }

    @Override
    public boolean isOblavoVerificationEnabled() {
        return rule("oblavoVerificationEnabled");
    }

    @Override
    public boolean isIdentityErrorScreenEnabled() {
        return rule("identityErrorScreen");
    }

    @Override
    public boolean isOblavoEnabled() {
        return rule("oblavoEnabled");
    }

    @Override
    public boolean isPasswordlessEnabled() {
        return rule("passwordlessEnabled");
    }

    @Override
    public boolean isProfileEnabled() {
        return rule("profileEnabled");
    }

    @Override
    public boolean isPendingTicketCheckEnabled() {
        return rule("pendingTicketCheck");
    }

    @Override
    public boolean isEmbargoEnabled() {
        return rule("embargoEnabled");
    }

    @Override
    public boolean isEmbargoCheckEnabled() {
        return rule("embargoCheckEnabled");
    }

    @Override
    public boolean isFailureReportEnabled() {
        return rule("failureReportEnabled");
    }

    @Override
    public boolean isEmbargoMfaRequired() {
        return rule("embargoMfaRequired");
    }

    @Override
    public boolean isTransmitMigrationEnabled() {
        return rule("transmitMigrationEnabled");
    }

    @Override
    public boolean isOblavoLoginEnabled() {
        return rule("oblavoLoginEnabled");
    }

    @Override
    public boolean isOblavoRegistrationEnabled() {
        return rule("oblavoRegistrationEnabled");
    }

    @Override
    public boolean isDeviceTokenUpdateSupported() {
        return rule("deviceTokenUpdate");
    }

    @Override
    public boolean isTransmitRuleEnabled() {
        return rule("transmitEnabled");
    }

    @Override
    public boolean isSignOnEnabled() {
        return rule("signOnEnabled");
    }

    @Override
    public boolean isEnhancedSecurityEnabled() {
        return rule("enhancedSecurity");
    }

    @Override
    public boolean isTransmitEnabled() {
        return rule("transmitEnabled");
    }

    @Override
    public boolean isTransmitPnsShowPld() {
        return rule("transmitPnsShowPld");
    }

    @Override
    public boolean isNewDeviceFlowEnabled() {
        return rule("newDeviceFlow");
    }

    @Override
    public boolean isSpecialIdTypeEnabled() {
        return rule("specialIdType");
    }

    @Override
    public boolean isAppLaunchRedirectEnabled() {
        return rule("appLaunchRedirect");
    }

    @Override
    public boolean isTransmitAppEnabled() {
        return rule("transmitAppEnabled");
    }

    @Override
    public boolean isMobileAuthorizationSupported() {
        return rule("mobileAuthorization");
    }

    @Override
    public boolean isLoginStateRefreshEnabled() {
        return rule("loginStateRefresh");
    }

    @Override
    public boolean isOblavoFlowEnabled() {
        return rule("oblavoFlowEnabled");
    }

    @Override
    public boolean isOblavoOtpEnabled() {
        return rule("oblavoOtpEnabled");
    }

    @Override
    public boolean isFeatureEnabled() {
        return rule("transmitFeatureEnabled");
    }

    @Override
    public boolean isNewUploadIdFlowEnabled() {
        return rule("newUploadIdFlow");
    }

    @Override
    public boolean isUploadIdSupported() {
        return rule("uploadIdSupported");
    }

    @Override
    public boolean isMfaEnabled() {
        return rule("mfaEnabled");
    }

    @Override
    public boolean isSecureLoginEnabled() {
        return rule("secureLoginEnabled");
    }

    @Override
    public boolean isSecureLoginAvailable() {
        return isBiometricEnabled();
    }

    @Override
    public boolean isFaceVerificationEnabled() {
        return rule("faceVerificationEnabled");
    }

    @Override
    public boolean isTransmitIndicatorEnabled() {
        return rule("transmitIndicator");
    }

    @Override
    public boolean isUpdateIdEnabled() {
        return rule("updateIdEnabled");
    }

    @Override
    public boolean isSinglePassEnabled() {
        return rule("singlePassEnabled");
    }

    @Override
    public boolean isTransmitMaintenanceCheck() {
        return rule("transmitMaintenance");
    }

    @Override
    public boolean isObnezaRestricted() {
        return rule("obnezaRestricted");
    }

    @Override
    public boolean isConcurrentLoginConfirmationEnabled() {
        return rule("concurrentLoginConfirmation");
    }

    @Override
    public boolean isConcurrentLoginConsentEnabled() {
        return rule("concurrentLoginConsent");
    }

    @Override
    public boolean isRecoveryAvailable() {
        return rule("transmitRecovery");
    }

    @Override
    public boolean isBindVerifyPromptRequired() {
        return rule("bindVerifyPrompt");
    }

    @Override
    public boolean isTransactionBlockApplicable() {
        return rule("transactionBlock");
    }

    @Override
    public boolean isElevationSupported() {
        return rule("elevationSupported");
    }

    @Override
    public boolean isKillSwitchActive() {
        return rule("killSwitchActive");
    }

    @Override
    public boolean isOblavoAvailable() {
        return rule("oblavoAvailable");
    }

    private boolean hasSystemFeature(String feature) {
        // No Context means the feature counts as missing.
        Context context = dataSource.getContext();
        return context != null && context.getPackageManager().hasSystemFeature(feature);
    }

    private synchronized boolean wasShown(String key) {
        return shown.contains(key);
    }

    private String ruleText(String name) {
        String value = featureRules == null ? null : featureRules.getRuleValue(name);
        // A missing rule or rule source gives "", so the prefix getters never return null.
        return value == null ? "" : value;
    }

    private static JSONObject params(String key, Object value) {
        // Builds a one-key object; a null value leaves it empty, since org.json's put removes the
        // key.
        JSONObject params = new JSONObject();
        try {
            params.put(key, value);
        } catch (org.json.JSONException ignored) {
            // put only fails on a non-finite number
        }
        return params;
    }

    private Single<AuthResponse> track(Single<AuthResponse> flow) {
        // Wraps a flow so "awaiting" is set on subscription and onFlowEnded runs on success or
        // error; on error it may set "timedOut" or "reenroll".
        return flow.doOnSubscribe(d -> setFlag("awaiting", true))
                .doOnSuccess(r -> onFlowEnded(true, null))
                .doOnError(e -> onFlowEnded(false, e));
    }

    @Override
    public Single<AuthResponse> authenticate(ModalityRequest request) {
        // Tracked once here; the callers that forward to this method do not add a second track.
        return track(requestModality(request));
    }

    @Override
    public Single<AuthResponse> authenticate(boolean bindFlag, String source) {
        return bind(bindFlag, source);
    }

    @Override
    public Single<AuthResponse> authenticateRequest(AuthRequest request) {
        if (request instanceof ModalityRequest) {
            return authenticate((ModalityRequest) request);
        }
        return track(authenticateWithParams(request.getRequestId(), request.getRequestType().getCode(), new JSONObject()));
    }

    @Override
    public Single<AuthResponse> bind(boolean bindFlag, String source) {
        // true registers (REGISTER code) and false logs in (LOGIN code); only a registration
        // records the active user as a bound alias.
        TransmitRequestType type = bindFlag ? TransmitRequestType.REGISTER : TransmitRequestType.LOGIN;
        // The active user id is the request id and the source travels as {"source": source}.
        return track(dataSource.bindWithParams(getUserId(), type.getCode(), params("source", source))
                .doOnSuccess(r -> {
                    if (bindFlag) {
                        onBound(getUserId());
                    }
                    setFlag("authenticated", true);
                }));
    }

    @Override
    public Single<AuthResponse> bindIdentityService(boolean bindFlag, String source) {
        return bind(bindFlag, source);
    }

    @Override
    public Single<AuthResponse> startBinding(boolean bindFlag, String source) {
        // "onboarding" is set at call time, even if the bind is never subscribed or fails.
        setFlag("onboarding", true);
        return bind(bindFlag, source);
    }

    @Override
    public Single<AuthResponse> bindVerify(BindVerifyRequest request) {
        // Passed to the ModalityRequest overload, so the bind verification follows the same
        // tracked path and enables its modality on success.
        return authenticate(request);
    }

    @Override
    public Single<AuthResponse> bindWithConsent(EnrollmentConsentRequest request) {
        setFlag("onboarding", true);
        return track(bindDevice(request));
    }

    @Override
    public Single<AuthResponse> getEnrollmentConsent(EnrollmentConsentRequest request) {
        return track(bindDevice(request));
    }

    @Override
    public Single<AuthResponse> refreshIdentity(EnrollmentConsentRequest request) {
        return track(bindDevice(request));
    }

    @Override
    public Single<AuthResponse> enroll(EnrollRequest request) {
        // The enrol request id is recorded as the bound alias, and a successful enrolment clears
        // any pending re-enrolment.
        return track(dataSource.authenticate(request).doOnSuccess(r -> {
            onBound(request.getRequestId());
            setFlag("enrolled", true);
            setFlag("reenroll", false);
        }));
    }

    @Override
    public Single<AuthResponse> reEnroll(EnrollRequest request) {
        return enroll(request);
    }

    @Override
    public Single<AuthResponse> enrollModality(EnrollRequest request) {
        // The modality is enabled only after enroll's own success steps have run.
        return enroll(request).doOnSuccess(r -> policy.setEnabled(request.getPolicyModalityName(), true));
    }

    @Override
    public Single<AuthResponse> postIdentityRequest(ModalityRequest request) {
        return authenticate(request);
    }

    @Override
    public Single<AuthResponse> submitRequest(ModalityRequest request) {
        return authenticate(request);
    }

    @Override
    public Single<AuthResponse> registerDeviceGroup(DeviceGroupCheckRequest request) {
        return authenticate(request);
    }

    @Override
    public Single<AuthResponse> checkPolicy(ModalityRequest request) {
        return authenticate(request);
    }

    @Override
    public Single<AuthResponse> performTransmitAction(String requestId, String requestType, JSONObject params) {
        return track(dataSource.bindWithParams(requestId, requestType, params));
    }

    @Override
    public Single<AuthResponse> sendTicketRequest(String ticketId, String requestType, JSONObject params) {
        return track(dataSource.bindWithParams(ticketId, requestType, params));
    }

    @Override
    public Single<AuthResponse> fetchLoginToken() {
        return track(dataSource.bindWithParams(getUserId(), TransmitRequestType.LOGIN.getCode(), new JSONObject())
                .doOnSuccess(r -> {
                    synchronized (this) {
                        // A null token in the response keeps the previous token.
                        if (r.getToken() != null) {
                            token = r.getToken();
                        }
                    }
                }));
    }

    @Override
    public Single<IdentityServiceElevationResponse> planElevateCustomerRole(BindVerifyRequest request, CustomerRoleElevationRequest elevationRequest) {
        return elevateRoleWithBind(request, elevationRequest);
    }

    @Override
    public Observable<LoginResponse> qrLogin(QrLoginRequest request) {
        return loginWithQr(request);
    }

    @Override
    public String getUserIdPrefix() {
        return ruleText("transmitUserIdPrefix");
    }

    @Override
    public String getCustomerIdPrefix() {
        return ruleText("transmitCustomerIdPrefix");
    }

    @Override
    public String getDevicePrefix() {
        return ruleText("transmitDevicePrefix");
    }

    @Override
    public String getSessionPrefix() {
        return ruleText("transmitSessionPrefix");
    }

    @Override
    public synchronized String getBoundUserId() {
        // Prefers the active user when that user is bound; otherwise any alias is returned, and
        // with several aliases HashSet order decides which.
        if (userId != null && aliases.contains(userId)) {
            return userId;
        }
        return aliases.isEmpty() ? null : aliases.iterator().next();
    }

    @Override
    public String getPasswordlessId() {
        return getBoundUserId();
    }

    @Override
    public String getDefaultPluginName() {
        return ruleText("transmitDefaultPlugin");
    }

    @Override
    public String getSdkExtraInfo() {
        Throwable error = lastError;
        if (error instanceof ObdeVikError) {
            // ObdeVik errors are reported as their JSON form, other errors by message, and no
            // error or no message as "".
            return ((ObdeVikError) error).toJson().toString();
        }
        return error == null || error.getMessage() == null ? "" : error.getMessage();
    }

    @Override
    public String getSessionToken() {
        return getCurrentToken();
    }

    @Override
    public String getDeviceGroupId() {
        // Rule prefix followed by the device UUID; with the rule missing, the prefix is "" and the
        // result is the bare UUID.
        return getDevicePrefix() + getDeviceId();
    }

    @Override
    public String livingFoodDescription() {
        return getSessionId();
    }

    @Override
    public String getPendingState() {
        // A pending bind wins over an awaited response, so with both flags set the result is
        // "PENDING".
        return isBindPending() ? "PENDING" : isAwaitingResponse() ? "IN_PROGRESS" : "NONE";
    }

    @Override
    public boolean getEmbargoEduShow() {
        return getEmbargoEduShown();
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        if (loggedIn) {
            // Signing on with a null id keeps the current user but starts a new session id and
            // resets the retry count.
            signedOn(null);
        } else {
            clearSession();
        }
    }

    @Override
    public void setLoginCompleted(boolean completed) {
        setFlag("awaiting", false);
        // A completed login signs on; an incomplete one only ends the wait.
        if (completed) {
            signedOn(null);
        }
    }

    @Override
    public void setNgaLoggedIn(boolean loggedIn) {
        setFlag("ngaLoggedIn", loggedIn);
    }

    @Override
    public void setSessionElevated(boolean elevated) {
        // Inverted on purpose in the mapping: an elevated session means no step-up is required.
        setFlag("stepUp", !elevated);
    }

    @Override
    public void setMigrated(boolean migrated) {
        setFlag("migrated", migrated);
    }

    @Override
    public synchronized void setLoginMethod(String method) {
        loginMethod = method;
    }

    @Override
    public void setIdentityToken(IdentityServiceTokenResponse response) {
        // storeToken ignores null, so the token is cleared here explicitly before the update,
        // which then sets "jwtFlow" to false.
        if (response == null) {
            synchronized (this) {
                token = null;
            }
        }
        updateTokenResponse(response);
    }

    @Override
    public void updateTokenResponse(IdentityServiceTokenResponse response) {
        storeToken(response);
        // "jwtFlow" tracks whether the latest response carried a token.
        setFlag("jwtFlow", response != null && response.getAuthToken() != null);
    }

    @Override
    public void setFlag(String name) {
        // Sets any named flag; "obneza", "CARD_ACTIVATION", "currencyUpdate" and "authExpired" are
        // turned on only through this method in this class.
        setFlag(name, true);
    }

    @Override
    public void set(String state) {
        // "Enable" / "Disable" of the biometric setting
        policy.setEnabled(Modality.FINGERPRINT.getPolicyName(), "Enable".equalsIgnoreCase(state));
    }

    @Override
    public void initiate(String mode) {
        // Screen lock is on only for the exact, case-sensitive "INITIATE_WITH_SCREENLOCK"; the
        // challenge stays active until onFlowEnded or clearSession.
        setFlag("screenLock", "INITIATE_WITH_SCREENLOCK".equals(mode));
        setFlag("challenge", true);
    }

    @Override
    public void initiateLogin(String mode) {
        initiate(mode);
    }

    @Override
    public void launchOblavo(String source) {
        // Marks the flow only; nothing is launched from this class.
        setFlag("oblavoFlow", true);
    }

    @Override
    public void onEfrResultReceived() {
        // An EFR result completes identity verification and ends both the verification and the
        // Oblavo flow flags.
        setFlag("identityVerified", true);
        setFlag("idVerification", false);
        setFlag("oblavoFlow", false);
    }

    @Override
    public void onBiometricSelected() {
        policy.setEnabled(Modality.FINGERPRINT.getPolicyName(), true);
    }

    @Override
    public void notifyBiometricChanged() {
        // A changed biometric set invalidates the fingerprint binding until it is enrolled again.
        policy.setEnabled(Modality.FINGERPRINT.getPolicyName(), false);
        // Requiring re-enrolment here makes isBindingValid false, while the binding flags
        // themselves stay set.
        setFlag("reenroll", true);
    }

    @Override
    public void updateEduStatus(String status) {
        // Only these two statuses mark the education screen; any other status is ignored.
        if ("EDU_DISMISS".equals(status) || "EDU_SHOWN".equals(status)) {
            markShown("edu");
        }
    }

    @Override
    public void reportEduStatus(String status) {
        updateEduStatus(status);
    }

    @Override
    public void refreshModality() {
        // The result is discarded and only a failure is kept in lastError; the subscription is not
        // held, so it cannot be disposed from here.
        getStatus().subscribe(r -> { }, e -> lastError = e);
    }

    @Override
    public void refreshEnrollment() {
        // Its only lasting effect on success is the "deviceState" flag set inside getDeviceState.
        getDeviceState().subscribe(r -> { }, e -> lastError = e);
    }

    @Override
    public void resetModality() {
        resetModalities();
    }

    @Override
    public void resetEnrollment() {
        // Enrolment is undone while "bound" and the aliases stay.
        setFlag("enrolled", false);
        setFlag("bindPending", false);
        resetModalities();
    }

    @Override
    public void reset() {
        resetState();
        resetModalities();
    }

    @Override
    public void clearLocalData() {
        // Also clears the identity cache and drops every alias, so unlike clearState this leaves
        // the device unbound.
        clearState();
        clearCache();
        synchronized (this) {
            aliases.clear();
        }
    }

    @Override
    public void log(String message) {
        android.util.Log.d("IdentityService", message);
    }

    @Override
    public void logEvent(String message) {
        log(message);
    }

    @Override
    public void logFlow(String message) {
        // The message doubles as the recorded login method before it is logged.
        setLoginMethod(message);
        log(message);
    }

    @Override
    public void trackLoginFlow(String message) {
        logFlow(message);
    }

    @Override
    public void handleIdentityError(boolean enroll, Throwable error) {
        lastError = error;
        // Only the exact message "idVerificationRequired" flags ID verification.
        if (error != null && "idVerificationRequired".equals(error.getMessage())) {
            setFlag("idVerification", true);
        }
        // The enrol argument decides whether a re-enrolment error also ends the session.
        handleReenroll(enroll, error);
    }

    @Override
    public void handleLockoutError(boolean passwordLogin, Throwable error) {
        if (!isLockoutError(error)) {
            return;
        }
        if (passwordLogin) {
            synchronized (this) {
                // A locked password login jumps the counter to the limit, so isLocked reads true
                // at once.
                retryCount = maxRetries();
            }
        } else {
            // A locked authenticator instead clears every modality switch, so biometric queries
            // read false.
            resetModalities();
        }
    }

    @Override
    public boolean handleKnownError(Throwable error) {
        // The re-enrolment and lockout codes do not overlap, so this order only decides which
        // handler runs; re-enrolment here never ends the session.
        if (isReenrollRequired(error)) {
            handleReenroll(false, error);
            return true;
        }
        if (isLockoutError(error)) {
            handleLockoutError(false, error);
            return true;
        }
        return false;
    }

    @Override
    public void updateModality(int change, String userId, Context context) {
        // A change of 0 clears the modalities; any other change switches to the given user and
        // refreshes, while a null user does nothing.
        if (change == 0) {
            resetModalities();
        } else if (userId != null) {
            setActiveUser(userId);
            refreshModality();
        }
    }

    @Override
    public void updateMfaState(int configChanges, ObservableMap<String, ObservableMap<String, String>> state, Context context) {
        applyConfigChanges(configChanges, state, context);
    }

    @Override
    public void setLoginState(int configChanges, ObservableMap<String, ObservableMap<String, String>> state, Context context) {
        applyConfigChanges(configChanges, state, context);
    }

    @Override
    public void signOut(int configChanges, ObservableMap<String, ObservableMap<String, String>> state, Context context) {
        // The session ends before the state map is refreshed, so the map reads "loggedIn" as
        // "false".
        clearSession();
        applyConfigChanges(configChanges, state, context);
    }

    @Override
    public boolean isIdentityError(Throwable error) {
        return error instanceof ObdeVikError;
    }

    @Override
    public boolean isLockoutError(Throwable error) {
        if (error instanceof ObdeVikError) {
            ObdeVikErrorCode code = ((ObdeVikError) error).getErrorCode();
            return code == ObdeVikErrorCode.AuthenticatorLocked || code == ObdeVikErrorCode.AllAuthenticatorsLocked;
        }
        return false;
    }

    @Override
    public boolean isAuthenticatorRegistered(String modality) {
        // A null modality asks whether either biometric switch is on.
        return modality == null ? isBiometricEnabled() : policy.isEnabled(modality);
    }

    @Override
    public boolean isPostloginPullAllowed(String flow) {
        return isLoggedIn() && rule("postloginPull");
    }

    @Override
    public boolean isInSegment(String segment) {
        // A null segment never matches; otherwise the comparison is exact and case-sensitive.
        return segment != null && segment.equals(device.getCustomerSegment());
    }

    @Override
    public boolean canUnblock(String reason) {
        return isBlocked() && rule("unblockEnabled");
    }

    @Override
    public boolean isDeviceEnrolled(String userId) {
        // With no user id, enrolment alone decides; with one, that user must also be a bound
        // alias.
        return TextUtils.isEmpty(userId) ? isEnrolled() : isAliasRegistered(userId) && isEnrolled();
    }

    @Override
    public boolean isActivationAcknowledged() {
        return wasShown("activation");
    }

    @Override
    public Single<IdentityServiceElevationResponse> elevateRole(BindVerifyRequest request, CustomerRoleElevationRequest elevationRequest) {
        return planElevateCustomerRole(request, elevationRequest);
    }

    @Override
    public Single<AuthResponse> sendEvent(String ticketId, String requestType, JSONObject payload) {
        return sendTicketRequest(ticketId, requestType, payload);
    }

    @Override
    public Single<AuthResponse> handleTransmitResult(AuthResponse result) {
        synchronized (this) {
            // A token in the result replaces the stored one, and the result passes through
            // unchanged; it must be non-null because Single.just rejects null.
            if (result != null && result.getToken() != null) {
                token = result.getToken();
            }
        }
        return Single.just(result);
    }
}
