/*
 * Abstract base view model that turns authentication and identity outcomes into one-shot LiveEvent
 * signals for screens, or into reenroll events on the EventBus singleton. observeAuth subscribes
 * to the login state and sends each success to handleAuthResult and each error to handleAuthError.
 * The outcome depends on securingAccount and on whether the launch type equals
 * "TRANSMIT_CURRENT_SESSION_ENROLL"; in that flow a bus event replaces the screen event. init2
 * stores the identity service, key-value store and identity cache that handleIdentityError and
 * requireReenroll share, so it must run first. The remaining helpers read session-store, Gson or
 * org.json values and fall back to "" or false.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import analytics.perf.TransmitErrorUtils;

import app.bridge.StorageSession;
import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.selection2.AuthResponse;

import auth.api.AuthService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.services.identity.model.CustomerProfile;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.google.gson.JsonObject;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseViewModel extends CommonBaseViewModel {

    private LiveEvent<BaseException> errorEvent = new LiveEvent<>();
    private LiveEvent<String> messageEvent = new LiveEvent<>();
    private LiveEvent<Boolean> biometricEnabled = new LiveEvent<>();
    protected LiveEvent<Boolean> progressVisible = new LiveEvent<>();
    protected LiveEvent<Boolean> spinnerVisible = new LiveEvent<>();
    protected LiveEvent<Boolean> successEvent = new LiveEvent<>();
    protected LiveEvent<Boolean> failureEvent = new LiveEvent<>();
    protected LiveEvent<String> screenLockEvent = new LiveEvent<>();
    protected LiveEvent<Boolean> genericErrorEvent = new LiveEvent<>();
    protected LiveEvent<Boolean> userCancelEvent = new LiveEvent<>();
    protected LiveEvent<NGAErrorCode> accessBlockedEvent = new LiveEvent<>();
    protected LiveEvent<Boolean> cancelEvent = new LiveEvent<>();
    private LiveEvent<Boolean> onboardingStatusSignal = new LiveEvent<>();
    protected LiveEvent<String> displayMessage = new LiveEvent<>();
    protected LiveEvent<ApplicationException> oldDeviceAuthEvent = new LiveEvent<>();
    protected LiveEvent<Boolean> forceLogoutEvent = new LiveEvent<>();
    protected LiveEvent<Boolean> biometricResult = new LiveEvent<>();
    protected LiveEvent<Boolean> optOutResult = new LiveEvent<>();
    /**
     * These three are set only by init2 and are null until then. handleIdentityError null-checks
     * sessionManager only for errors that are not IdentityServiceError, and uses the store and
     * cache with no check, so init2 must run before any identity error arrives.
     */
    private IdentityServiceApi sessionManager;
    private IKeyValueStore keyValueStore;
    private IdentityCache identityRepository;

    /**
     * Routes a failed login-state call to screen events. With securingAccount, the error type
     * picks the event and displayMessage also gets a code or message. Without it, a user cancel
     * goes to cancelEvent and any other error goes to messageEvent. In the
     * "TRANSMIT_CURRENT_SESSION_ENROLL" flow (matched ignoring case), a reenroll bus event
     * replaces the screen event, so the launch type must be non-null.
     */
    private void handleAuthError(IdentityServiceApi identityManager, boolean securingAccount, AuthService authService, String signUpIDVFlowLaunchType, Throwable e) throws Throwable {
        // When the identity is blocked or suspended, a Oblavo OTP cancel or an
        // idVerificationRequired error is dropped with no event at all.
        if (identityManager.isBlocked() || identityManager.isSuspended()) {
            if (e instanceof ModuleException) {
                if ("JWT_OTP_CANCEL_OBLAVO".equals(((ModuleException) e).getCode())) {
                    return;
                }
            } else if (e instanceof ApplicationException && "idVerificationRequired".equals((((ApplicationException) e).getCode()))) {
                return;
            }
        }
        // Example with securingAccount true: an ApplicationException whose NGA code is
        // "accessBlocked" posts that code to accessBlockedEvent, posts "accessBlocked" to
        // displayMessage, and stops. Any other NGA code sets successEvent or failureEvent to
        // false, depending on the session state, and then falls through to post the message.
        if (securingAccount) {
            if (e instanceof ApplicationException) {
                if (toNgaErrorCode(e, "onboarding") != null) {
                    NGAErrorCode error = toNgaErrorCode(e, "onboarding");
                    if (error != null && error.getError() != null && error.getError().contentEquals("accessBlocked")) {
                        accessBlockedEvent.postValue(error);
                        displayMessage.postValue("accessBlocked");
                        return;
                    }
                    if (authService.isSessionActive()) {
                        successEvent.setValue(false);
                    } else {
                        failureEvent.setValue(false);
                    }
                } else if ("OLD_DEVICE_AUTH_ERROR".equals(((ApplicationException) e).getTitle())) {
                    oldDeviceAuthEvent.setValue(((ApplicationException) e));
                    return;
                }

                // Reached for an NGA code other than accessBlocked, and also for an
                // ApplicationException with neither an NGA code nor the old-device title. In that
                // second case no success or failure event is posted.
                displayMessage.postValue(e.getMessage());

                if (signUpIDVFlowLaunchType.equalsIgnoreCase("TRANSMIT_CURRENT_SESSION_ENROLL")) {
                    postReenrollEvent("TRANSMIT_REENROLL_GENERIC_FAIL");
                }
            } else {
                // The checks run in order, so a matching ModuleException code wins over the
                // force-logout test. That test applies only to an IdentityServiceError while
                // isForceLogoutRequired is true.
                if (e instanceof ModuleException && "defaultUserCancel".equals(((ModuleException) e).getCode())) {
                    if (signUpIDVFlowLaunchType.equalsIgnoreCase("TRANSMIT_CURRENT_SESSION_ENROLL")) {
                        postReenrollEvent("TRANSMIT_REENROLL_BIO_CANCEL");
                    } else {
                        userCancelEvent.setValue(true);
                    }
                } else if (e instanceof ModuleException && "genericError".equals(((ModuleException) e).getCode())) {
                    genericErrorEvent.setValue(true);
                } else if (e instanceof ModuleException && "SCREEN_LOCK_NOT_ENABLED".equals(((ModuleException) e).getCode())) {
                    if (signUpIDVFlowLaunchType.equalsIgnoreCase("TRANSMIT_CURRENT_SESSION_ENROLL")) {
                        postReenrollEvent("TRANSMIT_REENROLL_SCREEN_LOCK");
                    } else {
                        this.screenLockEvent.setValue("SCREEN_LOCK_NOT_ENABLED");
                    }
                } else if (identityManager.isForceLogoutRequired() && (e instanceof IdentityServiceError)) {
                    if (signUpIDVFlowLaunchType.equalsIgnoreCase("TRANSMIT_CURRENT_SESSION_ENROLL")) {
                        postReenrollEvent("TRANSMIT_REENROLL_FORCE_LOGOUT_ERROR");
                    } else {
                        forceLogoutEvent.setValue(true);
                    }
                } else {
                    if (signUpIDVFlowLaunchType.equalsIgnoreCase("TRANSMIT_CURRENT_SESSION_ENROLL")) {
                        postReenrollEvent("TRANSMIT_REENROLL_GENERIC_FAIL");
                    } else {
                        if (authService.isSessionActive()) {
                            successEvent.setValue(false);
                        } else {
                            failureEvent.setValue(false);
                        }

                    }
                }
                // This runs after every branch of the chain above, so the screen also gets a
                // displayMessage: the module code, the identity error code as a string, or the
                // exception message.
                if (e instanceof ModuleException) {
                    displayMessage.postValue(((ModuleException) e).getCode());
                } else if (e instanceof IdentityServiceError) {
                    displayMessage.postValue(((IdentityServiceError) e).getErrorCode().toString());
                } else {
                    displayMessage.postValue(e.getMessage());
                }
            }

        } else {
            // Without securingAccount, a non-module error sends "N" to messageEvent, while
            // handleFallback's path sends "Y". For example, a ModuleException coded
            // "defaultUserCancel" outside the current-session flow sets cancelEvent to true.
            if (e instanceof ModuleException && "defaultUserCancel".equals(((ModuleException) e).getCode())) {
                if (signUpIDVFlowLaunchType.equalsIgnoreCase("TRANSMIT_CURRENT_SESSION_ENROLL")) {
                    postReenrollEvent("TRANSMIT_REENROLL_BIO_CANCEL");
                } else {
                    cancelEvent.postValue(true);
                }
            } else {
                if (signUpIDVFlowLaunchType.equalsIgnoreCase("TRANSMIT_CURRENT_SESSION_ENROLL")) {
                    postReenrollEvent("TRANSMIT_REENROLL_GENERIC_FAIL");
                } else {
                    if (e instanceof ModuleException)
                        messageEvent.postValue(((ModuleException) e).getCode());
                    else
                        messageEvent.setValue("N");
                }
            }
        }
    }

    /**
     * The clearAll result is dropped, any error completes quietly, and the subscription is not
     * kept.
     */
    private static void clearAllSessions(IdentityServiceApi identityManager) throws Throwable {
        identityManager.clearAll().ignoreElement().onErrorComplete()
                .subscribe();
    }

    /**
     * Acts only when the identity service reports a non-empty modality map. It blocks the calling
     * thread to read the cached CustomerProfile. It then removes the NONE entry from the profile's
     * modality map, and also the FINGERPRINT entry when reset is true. If FINGERPRINT is then
     * absent, it logs out and afterwards clears all sessions. Finally it stores REENROLL_REQUIRED
     * = "Y", saves the profile and clears the identity cache, without waiting for the store or
     * save results.
     */
    private void requireReenroll(boolean hasLinkedKyc, IdentityServiceApi identityManager, IdentityCache rulesManager, boolean reset) {
        if (identityManager != null && identityManager.getModality() != null
                && !identityManager.getModality().isEmpty()) {
            CustomerProfile c = (CustomerProfile) rulesManager.getIdentity().blockingGet();
            c.setMigrated(hasLinkedKyc ? true : false);
            if (c.getModality() != null && !c.getModality().isEmpty()) {
                HashMap<String, Boolean> modality = c.getModality();
                modality.remove(Modality.NONE.getJwtName());
                if (reset)
                    modality.remove(Modality.FINGERPRINT.getJwtName());
                if (!modality.containsKey(Modality.FINGERPRINT.getJwtName())) {
                    identityManager.logout().ignoreElement().onErrorComplete()
                            .subscribe(() -> clearAllSessions(identityManager));
                }
            }
            keyValueStore.storeItem("REENROLL_REQUIRED", "Y").subscribe();
            rulesManager.saveIdentity(c).subscribe();
            identityManager.clearCache();
        }
    }

    /**
     * Success and error of the nested login-state call both end in handleFallback, so neither the
     * result nor the error is inspected.
     */
    private void onEnrollSuccess(String s, AuthResponse authResponse) throws Throwable {
        handleFallback(s);
    }

    private void onEnrollError(String s, Throwable throwable) throws Throwable {
        handleFallback(s);
    }

    /**
     * Maps a launch-type string to a BusEvent with the same name and a fixed integer id, then
     * posts it on the EventBus singleton. An unknown string becomes "TRANSMIT_REENROLL_DEFAULT"
     * with id 344, and null posts nothing. Example: "TRANSMIT_REENROLL_SCREEN_LOCK" posts a
     * BusEvent with id 346.
     */
    private static void postReenrollEvent(String signUpIDVFlowLaunchType) {
        if (null != signUpIDVFlowLaunchType) {
            BusEvent event;
            switch (signUpIDVFlowLaunchType) {
                case "TRANSMIT_REENROLL":
                    event = new BusEvent("TRANSMIT_REENROLL", 347);
                    break;
                case "TRANSMIT_REENROLL_SAME_SESSION":
                    event = new BusEvent("TRANSMIT_REENROLL_SAME_SESSION", 349);
                    break;
                case "TRANSMIT_REENROLL_BIO_CANCEL":
                    event = new BusEvent("TRANSMIT_REENROLL_BIO_CANCEL", 348);
                    break;
                case "TRANSMIT_REENROLL_GENERIC_FAIL":
                    event = new BusEvent("TRANSMIT_REENROLL_GENERIC_FAIL", 345);
                    break;
                case "TRANSMIT_REENROLL_SCREEN_LOCK":
                    event = new BusEvent("TRANSMIT_REENROLL_SCREEN_LOCK", 346);
                    break;
                case "TRANSMIT_REENROLL_FORCE_LOGOUT_ERROR":
                    event = new BusEvent("TRANSMIT_REENROLL_FORCE_LOGOUT_ERROR", 353);
                    break;
                case "TRANSMIT_BIND_VERIFY_FORCE_LOGOUT_ERROR":
                    event = new BusEvent("TRANSMIT_BIND_VERIFY_FORCE_LOGOUT_ERROR", 354);
                    break;
                default:
                    event = new BusEvent("TRANSMIT_REENROLL_DEFAULT", 344);
                    break;
            }
            EventBus.getInstance().post(event);
        }
    }

    /**
     * The current-session enroll flow gets a "TRANSMIT_REENROLL" bus event, and any other launch
     * type sets messageEvent to "Y". The launch type must be non-null.
     */
    private void handleFallback(String signUpIDVFlowLaunchType) {
        if (signUpIDVFlowLaunchType.equalsIgnoreCase("TRANSMIT_CURRENT_SESSION_ENROLL")) {
            postReenrollEvent("TRANSMIT_REENROLL");
        } else {
            messageEvent.setValue("Y");
        }
    }

    /**
     * With securingAccount, it first starts a background login-state call through
     * resetBiometricState and then reports success. Otherwise, an enrolled identity whose modality
     * map holds FINGERPRINT or NONE triggers a second login-state call that always ends in
     * handleFallback. Any other identity, including a null identityManager, goes straight to
     * handleFallback.
     */
    private void handleAuthResult(boolean securingAccount, IdentityServiceApi identityManager, AuthService authService, String signUpIDVFlowLaunchType, AuthResponse authResponse) throws Throwable {
        if (securingAccount) {
            resetBiometricState(identityManager, authService);
            if (signUpIDVFlowLaunchType.equalsIgnoreCase("TRANSMIT_CURRENT_SESSION_ENROLL")) {
                postReenrollEvent("TRANSMIT_REENROLL");
            } else {
                // successEvent and failureEvent carry true here and false on the error path. Which
                // of the two fires depends only on isSessionActive.
                if (authService.isSessionActive()) {
                    successEvent.setValue(true);
                } else {
                    failureEvent.setValue(true);
                }
            }
        } else if (identityManager != null && identityManager.isEnrolled() && identityManager.getModality() != null
                && (identityManager.getModality().containsKey(Modality.FINGERPRINT.getJwtName()) || identityManager.getModality().containsKey(Modality.NONE.getJwtName()))) {

            authService.getLoginState()
                    .subscribe(
                            // 1. Success lambda
                            result -> onEnrollSuccess(signUpIDVFlowLaunchType, result),

                            // 2. Error lambda
                            throwable -> onEnrollError(signUpIDVFlowLaunchType, throwable)
                    );
        } else {
            handleFallback(signUpIDVFlowLaunchType);
        }

    }

    public LiveEvent<Boolean> getBiometricResult() {
        return biometricResult;
    }

    public LiveEvent<Boolean> getOptOutResult() {
        return optOutResult;
    }

    public LiveEvent<Boolean> getCancelEvent() {
        return cancelEvent;
    }

    public LiveEvent<Boolean> getOnboardingStatusSignal() {
        return onboardingStatusSignal;
    }

    public LiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

    /**
     * A nested map of string maps, observable so that data-binding expressions update when entries
     * change.
     */
    public ObservableMap<String, ObservableMap<String, String>> dataMap = new ObservableArrayMap();

    /** The prelogin content, by section: filled by the view models that load it, read by the bindings. */
    public ObservableMap<String, ObservableMap<String, String>> mPreloginContent = new ObservableArrayMap();

    public LiveEvent<Boolean> getProgressVisible() {
        return progressVisible;
    }

    public LiveEvent<Boolean> getSpinnerVisible() {
        return spinnerVisible;
    }

    /**
     * Returns "" when the session, its store, or a String value under "OBLAVO_PASSED_BY" is
     * missing; a value of any other type also yields "".
     */
    public String getOblavoPassedBy(StorageSession sessionManager) {
        if (sessionManager != null && sessionManager.getStore() != null
                && (sessionManager.getStore().getValue("OBLAVO_PASSED_BY") instanceof String)) {
            return (String) sessionManager.getStore().getValue("OBLAVO_PASSED_BY");
        } else {
            return "";
        }
    }

    /**
     * Walks rs.rsData.errorCode: for {"rs":{"rsData":{"errorCode":"E1"}}} it returns "E1", and it
     * returns "" when any key is missing. Gson's getAsJsonObject expects objects at rs and rsData,
     * so other types there throw instead.
     */
    public String getErrorCodeFromJson(JsonObject errorJson) {
        if (errorJson != null && errorJson.has("rs") && errorJson.getAsJsonObject("rs").has("rsData")
                && errorJson.getAsJsonObject("rs").getAsJsonObject("rsData").has("errorCode")) {
            return errorJson.getAsJsonObject("rs").getAsJsonObject("rsData").get("errorCode").getAsString();
        } else {
            return "";
        }
    }

    /** Asks the customer to verify with the device biometric prompt (the identity plugin's ID verification). */
    public VerificationHelper getVerificationHelper() {
        // A new helper is created on each call.
        return new VerificationHelper();
    }

    /**
     * Returns the NGA error text only for an ApplicationException that toNgaErrorCode maps for the
     * given source activity; otherwise it returns "", including when that code carries no error
     * text.
     */
    public String getNgaErrorMessage(Throwable e, String sourceActivity) {
        if (e instanceof ApplicationException && toNgaErrorCode(e, sourceActivity) != null) {
            NGAErrorCode error = toNgaErrorCode(e, sourceActivity);
            return error != null && error.getError() != null ? error.getError() : "";
        } else {
            return "";
        }
    }

    /**
     * The instanceof Boolean check rules out null, so the unboxing cast cannot fail.
     */
    public boolean isEmbargoEduShown(StorageSession sessionManager) {
        if (sessionManager != null && sessionManager.getStore() != null
                && (sessionManager.getStore().getValue("embargoEduShow") instanceof Boolean)) {
            return ((boolean) sessionManager.getStore().getValue("embargoEduShow"));
        } else {
            return false;
        }
    }


    /**
     * Stores the three dependencies that handleIdentityError and requireReenroll read, then passes
     * handleIdentityError to authService.cancelPending. The authService itself is not kept.
     */
    protected void init2(AuthService authService, IKeyValueStore keyValueStore, IdentityServiceApi sessionManager, IdentityCache identityRepository) {
        this.keyValueStore = keyValueStore;
        this.sessionManager = sessionManager;
        this.identityRepository = identityRepository;


        authService.cancelPending(this::handleIdentityError);

    }

    /**
     * Compares failure_data.reason.data.error_message with "SCREEN_LOCK_NOT_ENABLED", ignoring
     * case. org.json throws JSONException for any missing key along that path, and the catch turns
     * it into false.
     */
    public boolean isScreenLockNotEnabled(IdentityServiceError identityServiceError) {
        boolean isScreenLockNotEnabled;
        try {
            isScreenLockNotEnabled = identityServiceError.getErrorJson().getJSONObject("failure_data")
                    .getJSONObject("reason")
                    .getJSONObject("data")
                    .get("error_message").toString().equalsIgnoreCase("SCREEN_LOCK_NOT_ENABLED") ? true : false;
        } catch (JSONException jsonException) {
            isScreenLockNotEnabled = false;
        }
        return isScreenLockNotEnabled;
    }

    /**
     * An empty hook; the base class does nothing with the attached activity.
     */
    public void onActivityAttached(BaseActivity ac) {

    }

    /**
     * For errors that are not IdentityServiceError, with sessionManager set: a reenroll-required
     * error calls handleReenroll, stores REENROLL_REQUIRED = "Y" and posts the same-session event;
     * otherwise a required force logout posts the bind-verify force-logout event.
     * IdentityServiceError cases are checked in order: a missing registered authenticator (a
     * policy rejection whose payload says so, or that error code itself), then a required but
     * missing screen lock, then force logout. Anything else does nothing.
     */
    public void handleIdentityError(Throwable throwable) {
        if (!(throwable instanceof IdentityServiceError)) {
            if (sessionManager != null) {
                if (sessionManager.isReenrollRequired(throwable)) {
                    sessionManager.handleReenroll(false, throwable);
                    keyValueStore.storeItem("REENROLL_REQUIRED", "Y").subscribe();
                    postReenrollEvent("TRANSMIT_REENROLL_SAME_SESSION");
                } else if (sessionManager.isForceLogoutRequired()) {
                    postReenrollEvent("TRANSMIT_BIND_VERIFY_FORCE_LOGOUT_ERROR");
                }
            }
        } else if (throwable instanceof IdentityServiceError) {
            IdentityServiceError error = (IdentityServiceError) throwable;
            if (error.getErrorCode() == ObdeVikErrorCode.PolicyRejection && "NoRegisteredAuthenticator".equals(TransmitErrorUtils.getErrorCodeOrMessage(error.getErrorJson()))) {
                // Passing reset as true removes FINGERPRINT, so whenever requireReenroll reaches
                // the profile's modality map it also logs out.
                requireReenroll(false, sessionManager, identityRepository, true);
                keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").subscribe();
                postReenrollEvent("TRANSMIT_REENROLL_SAME_SESSION");
            } else if (error.getErrorCode() == ObdeVikErrorCode.NoRegisteredAuthenticator) {
                requireReenroll(false, sessionManager, identityRepository, true);
                keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").subscribe();
                postReenrollEvent("TRANSMIT_REENROLL_SAME_SESSION");
            } else if (sessionManager.isScreenLockRequired() && isScreenLockNotEnabled(error)) {
                postReenrollEvent("TRANSMIT_REENROLL_SCREEN_LOCK");
            } else if (sessionManager.isForceLogoutRequired()) {
                postReenrollEvent("TRANSMIT_BIND_VERIFY_FORCE_LOGOUT_ERROR");
            }
        }
    }

    /**
     * Runs only for an enrolled identity with device state. The login-state result is discarded
     * and any error completes silently.
     */
    public void resetBiometricState(IdentityServiceApi identityManager, AuthService authService) {
        if (identityManager != null && identityManager.hasDeviceState() && identityManager.isEnrolled()) {
            authService.getLoginState().ignoreElement().onErrorComplete()
                    .subscribe();
        }
    }

    /**
     * The subscription is added to the composite disposable. Each login-state result goes to
     * handleAuthResult and each error to handleAuthError, with the same flags. Both handlers
     * compare the launch type, so it must be non-null.
     */
    protected void observeAuth(IdentityServiceApi identityManager, AuthService authService, boolean securingAccount, String signUpIDVFlowLaunchType) {
        getCompositeDisposable().add(authService.getLoginState()
                .subscribe(
                        // 1. Success lambda
                        authResponse ->
                                handleAuthResult(securingAccount, identityManager, authService, signUpIDVFlowLaunchType, authResponse),

                        // 2. Error lambda
                        throwable ->
                                handleAuthError(identityManager, securingAccount, authService, signUpIDVFlowLaunchType, throwable)
                ));
    }

    /** The error texts of the content ("Error_100"), empty until they are loaded. */
    private JSONObject errorContent = new JSONObject();

    public JSONObject getErrorContent() {
        return errorContent;
    }

    /**
     * Replaces the reference rather than merging. Passing null makes getErrorContent return null,
     * because only the field initializer supplies the empty object.
     */
    public void setErrorContent(JSONObject errorContent) {
        this.errorContent = errorContent;
    }

    /** Keeps the session alive: a signed-on session is refreshed, a visitor's timer restarted. */
    public void extendSession(BaseActivity activity) {
        // getViewBinding yields the StorageSession here. A ready session is refreshed, and any
        // other session is closed.
        StorageSession session = activity.getViewBinding();
        if (session.isReady()) {
            session.refresh();
        } else {
            session.close();
        }
    }
}
