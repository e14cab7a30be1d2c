/*
 * Drives one push-authentication ticket for a screen. The ticket comes from screen arguments or
 * from polling the server for a pending one, and it is checked against per-prefix channel config.
 * The code then authenticates through the identity service, validates the resulting token and
 * reports each step as an analytics event. Results reach the screen as string commands on
 * popupEvent and as LiveEvents; errorHeader, errorText and closeLabel are filled from contentMap
 * before an error command is posted. ticketId, pendingTicketId, pendingLeaveTicketId and the
 * stored PUSH_AUTH_STATE decide which ticket runs next. initialize must run before any start
 * method, because it fixes channel, loggedIn and pushConfig.
 */
package auth.content;

import app.security.codes.AutoAuthManager;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.auth.api.AuthSessionState;
import app.auth.api.MasAuthManager;
import app.auth.ui.TransmitRequestType;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.profile.UserProfileManager;
import app.session3.LoginSessionService;
import app.timer.CountdownTimer;
import app.transaction.ChannelAlerts;
import app.transaction.DisableCancellationPolicy;
import app.transaction.TransactionAuthRequest;
import app.transaction.TransactionInfo;
import app.view.ContentScreen;

import rules.RulesManager;

import auth.api.AuthService;
import auth.api.SessionState;

import auth2.AuthResponse;
import auth2.LoginContext;
import auth2.SignOnRequest;

import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleSource;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.model.CustomerProfile;
import com.renvetro.mobile.pt3.services.identity.model.LastModality;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.model.SessionRequest;
import com.renvetro.mobile.pt3.services.identity.model.TokenRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginBaseViewModel;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse;
import com.renvetro.mobile.pt3.starter.veldenor.model.SGPBCountryCode;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.TransmitSignException;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

import static com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest.createVeldeNorEventRequest;

public class TransmitAuthViewModel extends LoginBaseViewModel {
    private CountdownTimer tokenManager;
    /**
     * Set after a push-start or reenrollment event is sent. Once it is true, getPushStateTag
     * reports PRECHECK_PUSH instead of TAP_PUSH for the rest of this view model's life.
     */
    private boolean pushEventSent;
    /**
     * Becomes true only in event 394, for a VELDENOR ticket whose details carry a masked number
     * while the link-removal rule is off. onReenrollRequired clears it again.
     */
    private boolean smsLinkRequired = false;
    private String maskedMobileNo;
    private String merchantName;
    /**
     * Channel id taken from the transaction info in event 394. showAuthErrorPopup builds content
     * keys from it, so it stays null until that event arrives.
     */
    private String errorPrefix;
    private TransactionInfo transmitAuthInfo;
    private boolean cmtEnrolled;
    private int delayMillis;
    private boolean cmtEnabled;
    private boolean preloginPullFlow;
    /**
     * True from the moment reportAuthFailure sends its request until onCancelSuccess or
     * onCancelError resets it through resetAuthError. While it is true, onForgotPassword defers
     * navigation instead of performing it.
     */
    private boolean awaitingCancel;
    /**
     * The policy chosen in startPushFlow from pushConfig by ticket prefix. It supplies the policy
     * id, function code, mode and disable-cancellation codes, so every request builder and
     * handleAuthError depend on startPushFlow having run for the current ticket.
     */
    private DisableCancellationPolicy ticketConfig;
    /**
     * Allows one delayed re-poll when a wallet pull returns no ticket id. handlePullPushSuccess
     * sets it on the first empty result and clears it on the second, which then shows an error.
     */
    private boolean walletRetry;
    /**
     * Snapshot of storageSession.isReady() taken in initialize and not refreshed afterwards. It
     * selects the analytics flag, the token-validation route, and whether clearSession does
     * anything.
     */
    private boolean loggedIn;
    /**
     * Origin of the ticket. The code compares it with "WALLET", "LoginAuth" and "NOTIFICATION";
     * applyPendingChannel can replace it with eventFrom when a queued ticket is started.
     */
    private String channel;
    private boolean invalidatingTickets;
    /**
     * Public so the popup can read them. Every error path writes these fields before posting an
     * error command on popupEvent.
     */
    public String errorHeader;
    public String errorText;
    public String closeLabel;
    private LoginFragmentViewModel loginViewModel;
    private ApiService2 cacheManager;
    /**
     * Set by showEmbargoError. When retryPullFlow finds no ticket to promote, this flag makes it
     * post the old-device bus event with code 200002.
     */
    private boolean embargoTriggered;

    /**
     * Filled by loadContent from the "authentication" content. lookupContent reads only the
     * PUSHOTP_900 section, so a key missing from that section resolves to the missing-content
     * constant.
     */
    public final ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    public final ObservableField<String> usernameField = new ObservableField<>();
    public final ObservableField<String> secondaryField = new ObservableField<>();

    public boolean isSmsLinkRequired() {
        return smsLinkRequired;
    }

    public String getMaskedMobileNo() {
        return maskedMobileNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    private MasAuthManager masFlowChecker;

    /**
     * Ticket id read from the latestPendingTransactionId setting after a pull. Both pull handlers
     * reset it to empty at the end.
     */
    private String latestTransactionId = "";
    public String getErrorPrefix() {
        return errorPrefix;
    }

    private LiveEvent<NGAErrorCode> errorCodeEvent = new LiveEvent<>();

    public LiveEvent<NGAErrorCode> getErrorCodeEvent() {
        return errorCodeEvent;
    }

    private LiveEvent<String> consentFlowEvent = new LiveEvent<>();

    public LiveEvent<String> getConsentFlowEvent() {
        return consentFlowEvent;
    }

    private String ccsid;
    /**
     * Ticket currently being authenticated. Its prefix before the underscore selects the channel
     * policy, and its suffix is the wallet pull reference.
     */
    private String ticketId = "";
    /**
     * Next ticket reported by the server, taken from an error payload, a cancel result or
     * settings. promoteTicket turns it into ticketId, and most error and embargo paths empty it.
     */
    private String pendingTicketId = "";
    /**
     * Business code of the current ticket. checkCountryAndStart maps it to a country, and
     * buildLogoutExtras sends it as RPG.
     */
    private String rpgCode;
    /**
     * Ticket that arrived while another was still in progress. It is started when the user chooses
     * to leave the current one, and promoteTicket prefers it over pendingTicketId.
     */
    private String pendingLeaveTicketId = "";
    /**
     * Payload from event 390. When it is non-empty, sendAuthRequest sends the PLD token request
     * instead of a plain credential sign-on; it is emptied after an approval or an auth error.
     */
    private String serverPayload;

    public String getPendingTicketId() {
        return pendingTicketId;
    }

    /**
     * Last failure, mapped to an AuthResponse. resetAuthError re-shows it once the server report
     * finishes, and showAuthErrorPopup may rewrite its next step.
     */
    private AuthResponse transmitError;
    private boolean reenrollPending = false;
    /**
     * Set by onAskForLeave. showAuthErrorPopup consumes it to start the queued leave ticket
     * instead of showing an error.
     */
    private boolean askForLeave = false;
    private String sessionCode;
    /**
     * Business code that belongs to pendingTicketId. promoteTicket copies it into rpgCode only
     * when the pending ticket, not a leave ticket, is promoted.
     */
    private String businessCode = "";
    /**
     * Channel of a ticket queued from screen arguments. applyPendingChannel applies it once and
     * then empties it.
     */
    private String eventFrom = "";
    private LiveEvent<LoginResponse> loginResponseEvent = new LiveEvent<>();

    public LiveEvent<LoginResponse> getLoginResponseEvent() {
        return loginResponseEvent;
    }

    private LiveEvent<Boolean> loginSuccessEvent = new LiveEvent<>();

    public LiveEvent<Boolean> getLoginSuccessEvent() {
        return loginSuccessEvent;
    }

    /**
     * Records that a reset was asked for while a failure report was still pending.
     * showAuthErrorPopup honours it only for the account-locked message.
     */
    private boolean forgotPasswordPending;
    private SessionState sessionManager14;
    private LiveEvent<Boolean> reenrollSuccessEvent = new LiveEvent<>();
    private boolean reenrollFlow = false;
    /**
     * Set when a profile switch is requested. resumeProfileSwitch consumes it to restart the
     * signed pull flow.
     */
    private boolean profileSwitchPending = false;

    public LiveEvent<Boolean> getReenrollSuccessEvent() {
        return reenrollSuccessEvent;
    }

    /**
     * Set by bus codes 368 and 369. It chooses the modality in buildAuthRequest and the success
     * event name in onVeldeNorApproved; a null value counts as not fingerprint.
     */
    private LastModality lastModality;

    public String getBiometricEnabled() {
        return biometricEnabled2;
    }

    private LiveEvent<String> popupEvent = new LiveEvent<>();
    private final LiveEvent<String> profileSwitchEvent = new LiveEvent<>();
    private SecurityManager securityManager;
    private String authType;
    private ChannelAlerts pushConfig;
    private final UserProfileManager legalEntityProvider;
    private LoginSessionService sessionStore;
    private ContentScreen authRepository;
    private IdentityServiceApi identityService;
    private IKeyValueStore SessionStore;

    /**
     * Starts as "N" and is overwritten from event 390 extras.
     */
    private String biometricEnabled2 = "N";
    private AuthSessionState screenLockChecker;

    public void setPendingTicketId(String pendingTicketId) {
        this.pendingTicketId = pendingTicketId;
    }

    /**
     * Needs both the WALLET channel and an A2A ticket. For example, channel "WALLET" with ticket
     * "A2A_77" gives true, while an empty ticket gives false whatever the channel.
     */
    public boolean isWalletFlow() {
        return "WALLET".equals(channel) && isA2aTicket();
    }

    public boolean isLoginAuth() {
        return "LoginAuth".equals(channel);
    }

    public boolean isA2aTicket() {
        // True when the ticket starts with "A2A", or when any non-empty ticket has authType "A2A".
        // The wallet paths set authType to "A2A" themselves, which keeps later isWalletFlow checks
        // true for the same ticket.
        return !TextUtils.isEmpty(ticketId) && (ticketId.startsWith("A2A") || "A2A".equals(authType));
    }

    public boolean isInvalidatingTickets() {
        return invalidatingTickets;
    }

    public String getTicketId() {
        return ticketId;
    }

    public boolean isReenrollFlow() {
        return reenrollFlow;
    }

    public boolean isMbkFlow() {
        return TextUtils.equals("MBK", authType);
    }

    public String getPushStateTag() {
        // Tag used in analytics action names. It is PRECHECK_PUSH for prelogin pulls or once a
        // push event has been sent, and TAP_PUSH otherwise.
        return preloginPullFlow || pushEventSent ? "PRECHECK_PUSH" : "TAP_PUSH";
    }


    public TransmitAuthViewModel(StorageSession storageSession
            , IdentityCache identityService
            , IdentityServiceApi identityService1
            , ContentApi contentApi
            , IKeyValueStore keyValueStore,
                                 SecurityManager levelsSecurityManager,
                                 Gson gson,
                                 AuthService authService,
                                 SessionState sessionManager14, ApiService2 cacheManager,
                                 CountdownTimer tokenManager,
                                 RulesManager rulesManager, LoginSessionService sessionStore, ContentScreen authRepository, AuthSessionState screenLockChecker, MasAuthManager masFlowChecker, UserProfileManager legalEntityManager) {
        // Only the dependencies declared in this class are set as plain fields. identityCache,
        // contentApi, authService, storageSession and gson are assigned without a declaration
        // here, so they belong to the base view model, and rulesManager is handed over through
        // setRemoteConfig.
        identityCache = identityService;
        this.identityService = identityService1;
        this.contentApi = contentApi;
        SessionStore = keyValueStore;
        this.securityManager = levelsSecurityManager;
        this.authService = authService;
        this.sessionManager14 = sessionManager14;
        this.cacheManager = cacheManager;
        this.tokenManager = tokenManager;
        setRemoteConfig(rulesManager);
        this.sessionStore = sessionStore;
        this.authRepository = authRepository;
        this.screenLockChecker = screenLockChecker;
        this.masFlowChecker = masFlowChecker;
        this.legalEntityProvider = legalEntityManager;
        this.storageSession = storageSession;
        this.gson = gson;
    }

    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    public String getTruncatedTicketId() {
        // Every analytics event carries this form of the id, cut to 50 characters by PerfTracker.
        return PerfTracker.truncate(ticketId, 50);
    }

    public LiveEvent<String> getProfileSwitchEvent() {
        return profileSwitchEvent;
    }

    public void setCmtEnrolled(boolean cmtEnrolled) {
        this.cmtEnrolled = cmtEnrolled;
    }

    public void setReenrollFlow(boolean reenrollFlow) {
        this.reenrollFlow = reenrollFlow;
    }

    public void setLastModality(LastModality lastModality) {
        this.lastModality = lastModality;
    }

    public LiveEvent<String> getPopupEvent() {
        return popupEvent;
    }

    /**
     * A reenroll flow records a cancel and closes the popup. A ready session posts the session
     * event with code 364 and shows loading, and any other case just closes the popup.
     */
    public void checkTransmitSession() {
        if (reenrollFlow) {
            sendReenrollCancel("");
            popupEvent.setValue("");
        } else if (sessionManager14.isReady()) {
            setIsLoading(true);
            EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_PLD_SESSION_EVENT", 364));
        } else {
            popupEvent.setValue("");
        }
    }

    private void startAuthFlow() {
        // A logged-in user goes straight to the identity flow with a pull request; otherwise the
        // signed pull flow collects session data first.
        if (loggedIn) {
            pollVeldeNor();
        } else {
            startSignedPullFlow();
        }
    }

    private void sendJwtVerificationEvent(boolean isSuccess, String failureReason) {
        // One JWTVERIFICATION_PUSH event serves both outcomes: the status and the joined
        // description switch on isSuccess, and the timing comes from the timestamp
        // onVeldeNorApproved recorded.
        sendVeldeNorEvent(createVeldeNorEventRequest(loggedIn, isSuccess ? "SUCCESS" : "FAILURE", PerfTracker.join(isSuccess ? "JWTVERIFICATION_PUSH_SUCCESS" : "JWTVERIFICATION_PUSH_FAILURE", getTruncatedTicketId(), failureReason, channel), "JWTVERIFICATION_PUSH", PerfTracker.getValue("JWTVERIFICATION_PUSH"), PerfTracker.getElapsedTime("JWTVERIFICATION_PUSH")));
    }

    public void setLoginViewModel(LoginFragmentViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    // Reports the failure for the step recorded in the stored push auth state, then resets that state.
    private void sendPendingStateEvent(AuthResponse transmitError, String value) {
        // Waits synchronously for the stored state; when nothing is stored, IDLE is used and the
        // switch below sends nothing.
        String state = (String) SessionStore.retrieveString("PUSH_AUTH_STATE", "IDLE").blockingGet();
        // The failure key prefers the server's next step, then the given value, then the refresh
        // token. For example, a null next step with value "TXN9" gives "TXN9", and with an empty
        // value it falls back to the refresh token.
        String key = transmitError.getNextStep();
        if (TextUtils.isEmpty(key)) {
            key = TextUtils.isEmpty(value) ? transmitError.getRefreshToken() : value;
        }
        // Each recorded step maps to the analytics action that was running when the failure
        // happened. States without a case, such as IDLE or JWT_VERIFICATION, report nothing but
        // are still reset below.
        switch (state) {
            case "PLD_FETCH_TOKEN_START":
                sendVeldeNorEvent(createVeldeNorEventRequest(false, key, PerfTracker.join("AUTH_PUSH_FAILURE", getTruncatedTicketId(), transmitError.getErrorMessage(), nextPushTicketTag(), channel), "AUTH_PUSH_PLDTOKEN", PerfTracker.getValue("AUTH_PUSH_PLDTOKEN"), PerfTracker.getElapsedTime("AUTH_PUSH_PLDTOKEN")));
                break;
            case "PLD_AUTH_START":
                sendVeldeNorEvent(createVeldeNorEventRequest(false, key, PerfTracker.join("AUTH_PUSH_FAILURE", getTruncatedTicketId(), transmitError.getErrorMessage(), nextPushTicketTag(), channel), "AUTH_PUSH_PLDTOKEN_AUTH", PerfTracker.getValue("AUTH_PUSH_PLDTOKEN_AUTH"), PerfTracker.getElapsedTime("AUTH_PUSH_PLDTOKEN_AUTH")));
                break;
            case "FETCH_HMAC":
                sendVeldeNorEvent(createVeldeNorEventRequest(true, key, PerfTracker.join("FETCHHMAC_PUSH_FAILURE", getTruncatedTicketId(), transmitError.getErrorMessage(), channel), "FETCHHMAC_PUSH", PerfTracker.getValue("FETCHHMAC_PUSH"), PerfTracker.getElapsedTime("FETCHHMAC_PUSH")));
                break;
            case "FP_SHOWN":
                sendVeldeNorEvent(createVeldeNorEventRequest(false, key, PerfTracker.join("AUTH_PUSH_FAILURE", getTruncatedTicketId(), transmitError.getErrorMessage(), nextPushTicketTag(), channel), "AUTH_PUSH_TOUCH_ID", PerfTracker.getValue("AUTH_PUSH_TOUCH_ID"), PerfTracker.getElapsedTime("AUTH_PUSH_TOUCH_ID")));
                break;
            case "PLD_SHOWN":
            // Cancel-type states have no running timer, so they are stamped with the current time
            // and no elapsed value, and they add "Leave Now" when the user chose to leave.
            case "CANCEL_TAPPED":
            case "CONFIRMATION_SHOWN":
                sendVeldeNorEvent(createVeldeNorEventRequest(loggedIn, key, PerfTracker.join("AUTH_PUSH_FAILURE", getTruncatedTicketId(), transmitError.getErrorMessage(), askForLeave ? "Leave Now" : "", nextPushTicketTag(), channel), "CANCEL_PUSH", LoginContext.currentDateTime(), null));
                break;
            case "START_AUTH":
                sendVeldeNorEvent(createVeldeNorEventRequest(loggedIn, key, PerfTracker.join("VERIFY_PUSH_FAILURE", getTruncatedTicketId(), transmitError.getErrorMessage(), nextPushTicketTag(), channel), "VERIFY_PUSH", PerfTracker.getValue("VERIFY_PUSH"), PerfTracker.getElapsedTime("VERIFY_PUSH")));
                break;
            case "PROCEED_TAPPED":
                // The action name depends on loggedIn, but the timing is always read from the
                // SENSOR_PUSH timestamp.
                sendVeldeNorEvent(createVeldeNorEventRequest(loggedIn, key, PerfTracker.join(loggedIn ? "AUTH_PUSH_HMAC_FAILURE" : "SENSOR_PUSH_FAILURE", getTruncatedTicketId(), transmitError.getErrorMessage(), nextPushTicketTag(), channel), loggedIn ? "AUTH_PUSH_HMAC" : "SENSOR_PUSH", PerfTracker.getValue("SENSOR_PUSH"), PerfTracker.getElapsedTime("SENSOR_PUSH")));
                break;
            default:
                break;
        }
        // Resetting to IDLE lets readArguments start the next incoming ticket at once instead of
        // queuing it as a leave ticket.
        SessionStore.storeItem("PUSH_AUTH_STATE", "IDLE");
    }

    private String nextPushTicketTag() {
        // For example, a pending ticket "VELDENOR_5" gives "NEXTPUSH-VELDENOR_5", and no pending
        // ticket gives an empty tag.
        if (!TextUtils.isEmpty(pendingTicketId)) {
            return "NEXTPUSH-" + PerfTracker.truncate(pendingTicketId, 50);
        }
        return "";
    }

    private void sendReenrollmentEvent(String status) {
        // "userNotBound" and "pnNotEnrolled" are reported as a successful REENROLLMENT_PUSH; any
        // other status becomes a failure under the current push tag, so "embargo" on a fresh tap
        // yields TAP_PUSH_FAILURE. Setting pushEventSent switches later tags to PRECHECK_PUSH.
        String action = getPushStateTag();
        String result = "FAILURE";
        if ("userNotBound".equals(status) || "pnNotEnrolled".equals(status)) {
            action = "REENROLLMENT_PUSH";
            result = "SUCCESS";
        }
        sendVeldeNorEvent(createVeldeNorEventRequest(loggedIn, result, PerfTracker.join(action + "_" + result, status, getTruncatedTicketId(), channel), action, LoginContext.currentDateTime(), ""));
        pushEventSent = true;
    }

    private void handlePullPushError(Throwable e) {
        setIsLoading(false);
        AuthResponse pullError = TransmitErrorUtils.toAuthenticateErrorInfo(e);
        // The reported code prefers the next step, then the transaction id, then the refresh
        // token.
        String transmitErrorCode = pullError.getNextStep();
        if (TextUtils.isEmpty(transmitErrorCode)) {
            transmitErrorCode = TextUtils.isEmpty(pullError.getTransactionId()) ? pullError.getRefreshToken() : pullError.getTransactionId();
        }
        sendVeldeNorEvent(createVeldeNorEventRequest(false, "FAILURE", PerfTracker.join("PULL_PUSH_FAILURE", transmitErrorCode, e.getMessage(), getTruncatedTicketId(), sessionCode, "isCMTEnrolled:" + cmtEnrolled, channel), "PULL_PUSH", PerfTracker.getValue("PULL_PUSH"), PerfTracker.getElapsedTime("PULL_PUSH")));
        // A screen-lock failure takes precedence over the wallet case; both use authType-keyed
        // content and then clear authType. Only the non-wallet path offers the CMT dialog when CMT
        // is enabled.
        if ("SCREEN_LOCK_NOT_ENABLED".equals(transmitErrorCode)) {
            showErrorPopup("Hdr_Error_%s%sGeneric", "Txt_Error_%s%sGeneric");
            errorText = errorHandler.getTransmitErrorMessage("SCREEN_LOCK_NOT_ENABLED");
            popupEvent.setValue("TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP");
            authType = "";
        } else if (isWalletFlow()) {
            showErrorPopup("Hdr_Error_%s%sPUSHOTP_0010", "Txt_Error_%s%sPUSHOTP_0010");
            popupEvent.setValue("TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP");
            authType = "";
        } else if (cmtEnabled) {
            popupEvent.setValue("TRANSMIT_AUTH_SHOW_CMT_DIALOG");
        } else {
            errorHeader = lookupContent("Hdr_Error_PUSHOTP_0010");
            errorText = lookupContent("Txt_Error_PUSHOTP_0010");
            closeLabel = lookupContent("Lbl_Close");
            popupEvent.setValue("TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP");
        }

        // Cleanup runs on every path, so a stale pending id in settings cannot be read by the next
        // pull.
        latestTransactionId = "";
        storageSession.getSettings().deleteItem("latestPendingTransactionId");
        storageSession.getSettings().deleteItem("businessCode");
    }

    private void handlePullPushSuccess() {
        setIsLoading(false);
        // The pull call itself does not return the ticket id; the id is read from the
        // latestPendingTransactionId setting.
        Object ticketIdSettings = storageSession.getSettings().get("latestPendingTransactionId");
        if (ticketIdSettings instanceof String) {
            latestTransactionId = String.valueOf(ticketIdSettings);
        }
        if (!TextUtils.isEmpty(latestTransactionId)) {
            walletRetry = false;
            sendVeldeNorEvent(createVeldeNorEventRequest(false, "SUCCESS", PerfTracker.join("PULL_PUSH_SUCCESS", PerfTracker.truncate(latestTransactionId, 50), getTruncatedTicketId(), sessionCode, channel), "PULL_PUSH", PerfTracker.getValue("PULL_PUSH"), PerfTracker.getElapsedTime("PULL_PUSH")));
            ticketId = latestTransactionId;
            // The business code stored alongside the ticket is trimmed and becomes rpgCode before
            // the push flow starts.
            rpgCode = readBusinessCode();
            startPushFlow();
        } else {
            sendVeldeNorEvent(createVeldeNorEventRequest(false, "FAILURE", PerfTracker.join("PULL_PUSH_FAILURE", "Empty lastPendingTicketId", getTruncatedTicketId(), sessionCode, "isCMTEnrolled:" + cmtEnrolled, channel), "PULL_PUSH", PerfTracker.getValue("PULL_PUSH"), PerfTracker.getElapsedTime("PULL_PUSH")));
            // In the wallet flow the first empty result schedules a delayed re-poll, and the
            // second shows PUSHOTP_0011 and clears walletRetry for the next attempt.
            if (isWalletFlow()) {
                if (!walletRetry) {
                    walletRetry = true;
                    startPullPush();
                } else {
                    walletRetry = false;
                    showErrorPopup("Hdr_Error_%s%sPUSHOTP_0011", "Txt_Error_%s%sPUSHOTP_0011");
                    popupEvent.setValue("TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP");
                    authType = "";
                }
            } else if (cmtEnabled) {
                popupEvent.setValue("TRANSMIT_AUTH_SHOW_CMT_DIALOG");
            } else {
                errorHeader = lookupContent("Hdr_Error_PUSHOTP_0011");
                errorText = lookupContent("Txt_Error_PUSHOTP_0011");
                closeLabel = lookupContent("Lbl_Close");
                popupEvent.setValue("TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP");
            }
        }

        // This cleanup also runs right after a wallet retry is scheduled. The retry's delayed poll
        // reads the setting later, when its own result arrives.
        latestTransactionId = "";
        storageSession.getSettings().deleteItem("latestPendingTransactionId");
        storageSession.getSettings().deleteItem("businessCode");
    }

    private void applyPendingChannel() {
        // Applies a queued channel once, so a later promotion without a new argument keeps the
        // current channel.
        if (!TextUtils.isEmpty(eventFrom)) {
            channel = eventFrom;
            eventFrom = "";
        }
    }

    private boolean handleEmbargoIfActive() {
        // Both identity checks must hold. An embargo ends the flow: LoginAuth just closes the
        // popup, while other channels show PUSHOTP_0012 and drop the pending ticket so a retry
        // does not start it.
        if (identityService.isEmbargoCheckEnabled() && identityService.isEmbargoed()) {
            sendReenrollmentEvent("embargo");
            if (isLoginAuth()) {
                popupEvent.setValue("");
            } else {
                showErrorPopupWithLabel("Hdr_Error_%s%sPUSHOTP_0012", "Txt_Error_%s%sPUSHOTP_0012", "Lbl_GotIt");
                pendingTicketId = "";
                businessCode = "";
                popupEvent.setValue("TRANSMIT_AUTH_ERROR_SHOW_ODYSSEY_ERROR_POPUP");
            }
            return true;
        }
        return false;
    }

    private void handleAuthError(Throwable throwable) {

        // clearSession returns early for a logged-in user, so in practice this clears only a
        // pre-login session that is ready.
        if (storageSession.isReady()) {
            clearSession();
        }
        String getHmacErrorCode = "getHMACError";
        // A getHMACError sign exception from a logged-in user, with the terminate rule on and the
        // store flag set to "Y", logs out with the ticket and skips all error reporting below.
        boolean getHMACError = throwable instanceof TransmitSignException && getHmacErrorCode.equals(((TransmitSignException) throwable).errorCode);
        if (loggedIn && getHMACError && RuleUtils.isFeatureRuleEnable("isTransmitPushSessionTerminateEnabled", rulesManager)) {
            Object sessionTerminated = storageSession.getStore().get("SESSION_TERMINATED");
            if (sessionTerminated instanceof String && "Y".equals(String.valueOf(sessionTerminated))) {
                HashMap<String, String> extras = new HashMap<>();
                extras.put("ticketId", ticketId);
                extras.put("IS_TERMINATED_SESSION", "Y");
                AutoAuthManager.extraParams = extras;
                popupEvent.setValue("TRANSMIT_AUTH_LOGOUT");
                return;
            }
        }
        // External configuration errors are marked as retryable successes, so showAuthErrorPopup
        // later routes them to logoutAndRetry, or to the embargo message in MBK flows, instead of
        // an error popup.
        transmitError = TransmitErrorUtils.toAuthenticateErrorInfo(throwable);
        if (!transmitError.isSuccess() && TransmitErrorUtils.isExternalConfigError(throwable)) {
            transmitError.setRetry(true);
            transmitError.setSuccess(true);
        }
        // The payload is read before the error is shown, so a retry can start the next ticket the
        // server returned.
        storePendingTicket(transmitError);
        storeBusinessCode(transmitError);
        serverPayload = "";
        String value = transmitError.getTransactionId();
        // Push codes that cancellation is disabled for are shown at once, and a null code list
        // counts as covering every code; all other failures are first reported to the server and
        // shown when that report completes.
        if (transmitError.getNextStep() != null
                && !TransmitErrorUtils.isNotMtsPushCode(transmitError.getNextStep())
                && (ticketConfig.getSpecificDisableCancellationErrorCodes() == null
                || ticketConfig.getSpecificDisableCancellationErrorCodes().contains(transmitError.getNextStep()))) {
            setIsLoading(false);
            sendPendingStateEvent(transmitError, value);
            showAuthErrorPopup(transmitError);
        } else {
            // A few server messages are reported as the failure reason themselves. MTSPUSH006 uses
            // its code instead, and every other failure keeps the transaction id.
            value = TextUtils.equals("melraViaAccessBlocked", transmitError.getErrorMessage()) ||
                    TextUtils.equals("melraViaAccountLocked", transmitError.getErrorMessage()) ||
                    TextUtils.equals("TNC_FAILED_WHEN_FETCHING_TOKEN", transmitError.getErrorMessage()) ||
                    TextUtils.equals("TRANSMIT_AUTH_SEND_SMS", transmitError.getErrorMessage())
                    ? transmitError.getErrorMessage() : value;
            if ("MTSPUSH006".equals(transmitError.getNextStep())) {
                value = transmitError.getNextStep();
            }
            sendPendingStateEvent(transmitError, value);
            String errorCode = transmitError.getRefreshToken();
            String transmitServerErrorCode2 = transmitError.getErrorMessage();
            String ticketId1 = ticketId;
            String failureReason1 = value;
            String eventName = "REPORT-FAILED-AUTH-PUSH";
            reportAuthFailure(errorCode, transmitServerErrorCode2, ticketId1, failureReason1, eventName);
        }
    }

    private void handleReenrollCancel() {
        // Loading always stops, but the session is cleared and the popup closed only when a
        // reenrollment was pending.
        setIsLoading(false);
        if (reenrollPending) {
            reenrollPending = false;
            clearSession();
            popupEvent.setValue("");
        }
    }

    private void showAuthErrorPopup(AuthResponse transmitServerError) {
        if (transmitServerError == null) {
            return;
        }

        if (isLoginAuth()) {
            // For LoginAuth the confirmation flag is read and removed together. Without a "Y" flag
            // the user never saw the confirmation, so the next pending ticket is tried instead of
            // showing an error.
            Object confirymationModal = storageSession.getStore().get("IS_CONFIRMATION_POPUP_SHOWN");
            storageSession.getStore().deleteItem("IS_CONFIRMATION_POPUP_SHOWN");
            if (!(confirymationModal instanceof String) || !"Y".equals(confirymationModal)) {
                handleRetry();
                return;
            }
        }

        // These messages lead to navigation or to nothing at all, and they return before loading
        // is stopped. An account lock navigates only when a reset was requested while the failure
        // report was pending.
        if (TextUtils.equals("forgotPassword", transmitServerError.getErrorMessage())) {
            popupEvent.setValue("TRANSMIT_AUTH_NAV_TO_RESET");
            return;
        } else if (TextUtils.equals("melraViaAccountLocked", transmitServerError.getErrorMessage())) {
            if (forgotPasswordPending) {
                popupEvent.setValue("TRANSMIT_AUTH_NAV_TO_RESET");
                forgotPasswordPending = false;
            }
            return;
        } else if (TextUtils.equals("TRANSMIT_AUTH_SEND_SMS", transmitServerError.getErrorMessage())) {
            popupEvent.setValue("TRANSMIT_AUTH_SHOW_SEND_SMS");
            return;
        }
        setIsLoading(false);
        // A terms failure while fetching the token ends the handling silently after loading stops.
        if (TextUtils.equals("TNC_FAILED_WHEN_FETCHING_TOKEN", transmitServerError.getErrorMessage())) {
            return;
        }

        // A ticket queued by "ask for leave" is started instead of showing the error.
        if (askForLeave) {
            ticketId = pendingLeaveTicketId;
            pendingLeaveTicketId = "";
            applyPendingChannel();
            if (isWalletFlow()) {
                startPullPush();
            } else {
                startPushFlow();
            }
            askForLeave = false;
            return;
        }

        // Later branches may override the header and text, but the close label always comes from
        // the same key here.
        closeLabel = lookupContent("Lbl_Close");
        // A server code MTSPUSH002, or a user-cancel id from the identity SDK, shows the
        // cancellation message PUSHOTP_0006.
        if (TextUtils.equals(transmitServerError.getNextStep(), "MTSPUSH002") ||
                TextUtils.equals(ObdeVikErrorCode.UserCanceled.name(), transmitServerError.getTransactionId())) {
            showErrorPopup("Hdr_Error_%s%sPUSHOTP_0006", "Txt_Error_%s%sPUSHOTP_0006");
            popupEvent.setValue("TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP");
            return;
        }

        // isSuccess here means a retryable error, as set for external configuration errors.
        if (transmitServerError.isSuccess()) {
            if (isMbkFlow()) {
                showEmbargoError();
            } else {
                setIsLoading(true);
                logoutAndRetry();
            }
            return;
        }

        // The generic message is filled first, so any next step without a matching case below
        // still shows generic content.
        showErrorPopup("Hdr_Error_%s%sPUSHOTP_Generic", "Txt_Error_%s%sPUSHOTP_Generic");
        int type = -1;
        // An embargo refresh token without a next step is mapped onto MTSEMBARGO001, so it reaches
        // the embargo case.
        if (transmitServerError.getNextStep() == null && TextUtils.equals(transmitServerError.getRefreshToken(), "embargo")) {
            transmitServerError.setNextStep("MTSEMBARGO001");
        }

        // Server codes are first mapped to a case number. For example, MTSPUSH003 gives 2, and an
        // unknown code stays -1 and keeps the generic text.
        if (transmitServerError.getNextStep() != null) {
            switch (transmitServerError.getNextStep()) {
                case "MTSPUSH001": {
                    type = 1;
                    break;
                }
                case "MTSPUSH003": {
                    type = 2;
                    break;
                }
                case "MTSPUSH004": {
                    type = 3;
                    break;
                }
                case "MTSEMBARGO001": {
                    type = 0;
                    break;
                }
                case "MTSPUSH006": {
                    type = 4;
                    break;
                }
                case "MTSPUSH007": {
                    type = 5;
                    break;
                }
                case "MTSPUSH008": {
                    type = 6;
                    break;
                }
                case "SCREEN_LOCK_NOT_ENABLED": {
                    type = 7;
                    break;
                }
                default:
                    break;
            }

            switch (type) {
                // An embargo posts the error popup command instead of the standard one, marks the
                // store, and returns before the common post at the end.
                case 0: {
                    showErrorPopupWithLabel("Hdr_Error_%s%sPUSHOTP_0012", "Txt_Error_%s%sPUSHOTP_0012", "Lbl_GotIt");
                    pendingTicketId = "";
                    businessCode = "";
                    storageSession.getStore().put("embargo", Boolean.TRUE);
                    popupEvent.setValue("TRANSMIT_AUTH_ERROR_SHOW_ODYSSEY_ERROR_POPUP");
                    return;
                }
                // MTSPUSH001 and MTSPUSH004 share one message, but an HBK ticket with MTSPUSH001
                // switches to the EDDA content.
                case 1:
                case 3: {
                    showErrorPopup("Hdr_Error_%s%sPUSHOTP_0001", "Txt_Error_%s%sPUSHOTP_0001");
                    if ("HBK".equals(authType) && "MTSPUSH001".equals(transmitServerError.getNextStep())) {
                        errorHeader = lookupContent("Hdr_Error_PUSHOTP_EDDA");
                        errorText = lookupContent("Txt_Error_PUSHOTP_EDDA");
                    }
                    break;
                }
                case 2: {
                    // For VELDENOR tickets with a prefix, a merchant and loaded content, the
                    // prefixed text has each brace placeholder replaced by the merchant name.
                    // Matcher.quoteReplacement keeps any dollar sign or backslash in the name
                    // literal. If that text lookup is empty, the unprefixed PUSHOTP_0003 content
                    // is used.
                    if ("VELDENOR".equals(authType)) {
                        if (!TextUtils.isEmpty(errorPrefix) && !TextUtils.isEmpty(merchantName)
                                && contentMap.get("PUSHOTP_900") != null) {
                            // The locals shadow the errorText field, which is why the result is
                            // written through this.errorText.
                            String error = String.format("Hdr_Error_%s%sPUSHOTP_0003", errorPrefix, "_");
                            String errorText = String.format("Txt_Error_%s%sPUSHOTP_0003", errorPrefix, "_");
                            error = lookupContent(error);
                            errorText = lookupContent(errorText);

                            if (!TextUtils.isEmpty(errorText)) {
                                for (String placeholder : TransmitErrorUtils.extractPlaceholders(errorText)) {
                                    errorText = errorText.replaceAll("\\{".concat(placeholder).concat("\\}"), Matcher.quoteReplacement(merchantName));
                                }
                                errorHeader = error;
                                this.errorText = errorText;
                                break;
                            }
                        }
                        errorHeader = lookupContent("Hdr_Error_PUSHOTP_0003");
                        errorText = lookupContent("Txt_Error_PUSHOTP_0003");
                        break;
                    }
                    // Other auth types use prefixed content when a prefix exists. Without one they
                    // fall back to the authType-keyed lookup.
                    if (!TextUtils.isEmpty(errorPrefix)) {
                        String error = String.format("Hdr_Error_%s%sPUSHOTP_0003", errorPrefix, "_");
                        String errorText = String.format("Txt_Error_%s%sPUSHOTP_0003", errorPrefix, "_");
                        errorHeader = lookupContent(error);
                        this.errorText = lookupContent(errorText);
                        break;
                    }
                    showErrorPopup("Hdr_Error_%s%sPUSHOTP_0003", "Txt_Error_%s%sPUSHOTP_0003");

                    break;
                }
                case 4: {
                    // With a null errorPrefix, String.format writes "null", so the key becomes
                    // Hdr_null_MTSPUSH006 and usually resolves to the missing-content constant.
                    String error = String.format("Hdr_%s_MTSPUSH006", errorPrefix);
                    String errorText = String.format("Txt_%s_MTSPUSH006", errorPrefix);
                    errorHeader = lookupContent(error);
                    this.errorText = lookupContent(errorText);
                    break;
                }
                case 5: {
                    String error = String.format("Hdr_%s_MTSPUSH007", errorPrefix);
                    String errorText = String.format("Txt_%s_MTSPUSH007", errorPrefix);
                    errorHeader = lookupContent(error);
                    this.errorText = lookupContent(errorText);
                    break;
                }
                case 6: {
                    // With a prefix, prefixed keys are used. Otherwise authType keys are tried
                    // first, and the plain MTSPUSH008 content replaces them if either one is
                    // missing.
                    if (!TextUtils.isEmpty(errorPrefix)) {
                        String pushOTP = String.format("Hdr_%s_MTSPUSH008", errorPrefix);
                        String pushOTPText = String.format("Txt_%s_MTSPUSH008", errorPrefix);
                        errorHeader = lookupContent(pushOTP);
                        errorText = lookupContent(pushOTPText);
                    } else {
                        String pushOTP = String.format("Hdr_%s_MTSPUSH008", authType);
                        String pushOTPText = String.format("Txt_%s_MTSPUSH008", authType);
                        errorHeader = lookupContent(pushOTP);
                        errorText = lookupContent(pushOTPText);
                        if (TextUtils.equals(Constants.UiStringConstants.missingContent, errorHeader) || TextUtils.equals(Constants.UiStringConstants.missingContent, errorText)) {
                            errorHeader = lookupContent("Hdr_MTSPUSH008");
                            errorText = lookupContent("Txt_MTSPUSH008");
                        }
                    }
                    break;
                }
                case 7: {
                    // Only the text is replaced; the header stays the generic one filled above.
                    errorText = errorHandler.getTransmitErrorMessage("SCREEN_LOCK_NOT_ENABLED");
                    break;
                }
                default:
                    break;
            }
        }
        // Every case that breaks, rather than returning, ends with the standard error popup
        // command.
        popupEvent.setValue("TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP");
    }

    public void retryPullFlow() {
        // Unlike handleRetry, this does not promote a pending ticket during reenrollment. With
        // nothing to promote it closes the popup and signals old-device embargo and prelogin
        // completion where they apply.
        if (!TextUtils.isEmpty(pendingTicketId) && !reenrollFlow) {
            promoteTicket();
            if (isWalletFlow()) {
                startPullPush();
            } else {
                startPushFlow();
            }
        } else {
            if (embargoTriggered) {
                EventBus.getInstance().post(new BusEvent("EMBARGO_PUSH_OLD_DEVICE_EVENT", 200002));
            }
            popupEvent.setValue("");
            if (preloginPullFlow && cmtEnabled) {
                EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_PRELOGIN_PULL_FAILED_OR_COMPLETED", 404));
            }
        }
    }

    private void resetAuthError() {
        // Clearing the flag first lets onForgotPassword navigate directly again. The stored error
        // is then shown just as it would have been without the server report.
        awaitingCancel = false;
        showAuthErrorPopup(transmitError);
    }

    private void dispatchProfileSwitch(String legalEntity) {
        // A logged-in user must log out to change profile. Before login the screen switches
        // profile and later calls resumeProfileSwitch.
        if (loggedIn) {
            sendLogoutEvent(legalEntity);
        } else {
            sendProfileSwitchEvent(legalEntity);
        }
    }

    private void handleSessionExpired() {
        // During reenrollment the pending ticket is dropped and a generic error is shown.
        // Otherwise the session event with code 401 is posted, and the session is cleared in both
        // cases.
        if (reenrollFlow) {
            pendingTicketId = "";
            businessCode = "";
            popupEvent.setValue("TRANSMIT_AUTH_ERROR_GENERIC");
        } else {
            EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_PLD_SESSION_EVENT", 401));
        }
        clearSession();
    }

    private void showEmbargoError() {
        embargoTriggered = true;
        // The store value counts only when it is a Boolean true. That case shows PUSHOTP_0014 and
        // notifies the old-device screen with code 200001; otherwise PUSHOTP_0013 is shown.
        boolean isShowing = storageSession.getStore().get("OLD_DEVICE_IS_SHOWING") instanceof Boolean && (boolean) storageSession.getStore().get("OLD_DEVICE_IS_SHOWING");
        if (isShowing) {
            errorHeader = lookupContent("Hdr_Error_PUSHOTP_0014");
            errorText = lookupContent("Txt_Error_PUSHOTP_0014");
            EventBus.getInstance().post(new BusEvent("EMBARGO_PUSH_OLD_DEVICE_EVENT", 200001));
        } else {
            errorHeader = lookupContent("Hdr_Error_PUSHOTP_0013");
            errorText = lookupContent("Txt_Error_PUSHOTP_0013");
        }
        closeLabel = lookupContent("Lbl_Close");
        popupEvent.setValue("TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP");
    }

    private boolean is3dsEnhanced() {
        return RuleUtils.isFeatureRuleEnable("is3DSEnhancementEnabled", getRemoteConfig());
    }

    private void sendLogoutEvent(String compContext) {
        // The channel only picks the event wording. Both variants record the current profile and
        // the target code, then log out with the ticket and RPG extras.
        boolean notification = "NOTIFICATION".equalsIgnoreCase(channel);
        String selectedLegalEntity = legalEntityProvider.getCurrentProfileId();
        String eventName = notification ? "Push_Notification_Logout" : "Pull_Authorisation_Logout";
        String eventDescription = notification ? "Push_Notification_Logout_Triggered | selectedLegalEntity: " + selectedLegalEntity + " businessCode: " + compContext : "Pull_Authorisation_Logout_Triggered | selectedLegalEntity: " + selectedLegalEntity + " businessCode: " + compContext;
        authService.fetchEventHistory(ServicingEventHistoryRequest.createTransmitEnrolmentEventRequest("CrossChannelAuthentication", "SGPBMerger", eventName, "Triggered", eventDescription));
        AutoAuthManager.extraParams = buildLogoutExtras();
        popupEvent.setValue("TRANSMIT_AUTH_LOGOUT");
    }

    private void sendProfileSwitchEvent(String legalEntity) {
        boolean isNotification = "NOTIFICATION".equalsIgnoreCase(channel);
        String selectedLegalEntity = legalEntityProvider.getCurrentProfileId();
        String eventName = isNotification ? "Push_Notification_Profile_Switch" : "Pull_Authorisation_Profile_Switch";
        String eventDescription = isNotification ? "Push_Notification_Profile_Switch_Triggered | selectedLegalEntity: " + selectedLegalEntity + " businessCode: GCB/IPB " + legalEntity : "Pull_Authorisation_Triggered |selectedLegalEntity: " + selectedLegalEntity + " businessCode: GCB/IPB " + legalEntity;
        authService.fetchEventHistory(ServicingEventHistoryRequest.createTransmitEnrolmentEventRequest("CrossChannelAuthentication", "SGPBMerger", eventName, "Triggered", eventDescription));
        // Marks the switch as pending so resumeProfileSwitch can restart the signed pull once the
        // screen has changed profile.
        profileSwitchPending = true;
        profileSwitchEvent.setValue(legalEntity);
    }

    private void applyCountryCode(TokenRequest request) {
        // The preferred legal entity is set only when isAuthFromLogin holds, a request is given,
        // and the current profile maps to a country with a non-empty code.
        if (isAuthFromLogin() && request != null) {
            SGPBCountryCode code = SGPBCountryCode.fromLegalEntity(legalEntityProvider.getCurrentProfileId());
            if (code == null) {
                return;
            }
            String alias = code.getCountryCode();
            if (!TextUtils.isEmpty(alias)) {
                request.setUserPreferedLegalEntity(alias);
            }
        }
    }

    private void storeBusinessCode(AuthResponse transmitError) {
        if (transmitError != null && transmitError.getPayload() != null) {
            businessCode = TransmitErrorUtils.getBusinessCode(transmitError.getPayload());
        }
    }

    private Map<String, String> buildLogoutExtras() {
        // The map is wrapped unmodifiable before it is stored in AutoAuthManager.extraParams for
        // the logout.
        Map<String, String> extras = new HashMap<>(3);
        extras.put("ticketId", ticketId);
        extras.put("RPG", rpgCode);
        extras.put("IS_TERMINATED_SESSION", "Y");
        return Collections.unmodifiableMap(extras);
    }

    private boolean isAuthFromLogin() {
        return false;
    }

    private void storePendingTicket(AuthResponse transmitError) {
        if (transmitError != null && transmitError.getPayload() != null) {
            // Without a payload the pending ticket is left as it was. With a payload, the value
            // read from it replaces pendingTicketId, even when that value is empty.
            boolean fromLogin = isAuthFromLogin() && TextUtils.equals(channel, "LoginAuth");
            if (!fromLogin) {
                pendingTicketId = TransmitErrorUtils.getPendingTransactionId(transmitError.getPayload());
            }
        }
    }

    private void promoteTicket() {
        // A queued leave ticket wins over the server's pending ticket, and it keeps the current
        // rpgCode. Both pending slots are emptied either way, so a second retry with nothing new
        // just closes the popup.
        if (!TextUtils.isEmpty(pendingLeaveTicketId)) {
            applyPendingChannel();
            ticketId = pendingLeaveTicketId;
            pendingLeaveTicketId = "";
        } else {
            ticketId = pendingTicketId;
            rpgCode = businessCode;
        }
        pendingTicketId = "";
        businessCode = "";
    }

    private void onVeldeNorApproved(app.selection2.AuthResponse result) {
        // The pending ticket and business code for the next push are handed over through settings
        // and deleted after they are read, so a later approval cannot reuse them.
        Object ticketIdSettings = storageSession.getSettings().get("pending_transaction_id");
        if (ticketIdSettings instanceof String) {
            boolean loginTick = isAuthFromLogin() && TextUtils.equals(channel, "LoginAuth");
            if (!loginTick) {
                pendingTicketId = String.valueOf(ticketIdSettings);
            }
        }
        storageSession.getSettings().deleteItem("pending_transaction_id");

        Object currentBusinessCode = storageSession.getSettings().get("businessCode");
        if (currentBusinessCode instanceof String) {
            businessCode = String.valueOf(currentBusinessCode);
        }
        storageSession.getSettings().deleteItem("businessCode");

        if (loggedIn) {
            String eventResult = "SUCCESS";
            sendVeldeNorEvent(ServicingEventHistoryRequest.createVeldeNorEventRequest(true, eventResult, PerfTracker.join("AUTH_PUSH_SUCCESS", getTruncatedTicketId(), nextPushTicketTag(), channel), "AUTH_PUSH_HMAC", PerfTracker.getValue("SENSOR_PUSH"), PerfTracker.getElapsedTime("SENSOR_PUSH")));
        } else {
            String eventResult = "SUCCESS";
            String eventName = LastModality.PLD.equals(lastModality) ? "AUTH_PUSH_PLD" : "AUTH_PUSH_TOUCH_ID";
            sendVeldeNorEvent(ServicingEventHistoryRequest.createVeldeNorEventRequest(false, eventResult, PerfTracker.join("AUTH_PUSH_SUCCESS", getTruncatedTicketId(), nextPushTicketTag(), channel), eventName, PerfTracker.getValue(eventName), PerfTracker.getElapsedTime(eventName)));
        }

        // Recording JWT_VERIFICATION means a failure in the validation step is not reported again
        // as an earlier step by sendPendingStateEvent.
        SessionStore.storeItem("PUSH_AUTH_STATE", "JWT_VERIFICATION");
        PerfTracker.putTimestamp("JWTVERIFICATION_PUSH", LoginContext.currentDateTime());
        serverPayload = "";
        // Mode 1 completes without a separate JWT validation call.
        if (ticketConfig.getMode() == 1) {
            if (loggedIn) {
                loginSuccessEvent.setValue(Boolean.TRUE);
            } else {
                reenrollSuccessEvent.setValue(Boolean.TRUE);
            }
        } else {
            // A logged-in user validates the token as a transaction; before login the token is
            // used for a sign-on, which reports through reenrollSuccessEvent.
            if (loggedIn) {
                requestPushTransaction(result.getToken());
            } else {
                startPushTransaction(result.getToken());
            }
        }
    }

    private void onCancelSuccess(String status, app.selection2.AuthResponse result) throws Throwable {
        // Only a non-empty id from settings replaces the pending ticket here, unlike
        // storePendingTicket.
        Object ticketIdSettings = storageSession.getSettings().get("pending_transaction_id");
        if (ticketIdSettings instanceof String) {
            String newTicketId = String.valueOf(ticketIdSettings);
            boolean loginTick = isAuthFromLogin() && TextUtils.equals(channel, "LoginAuth");
            if (!TextUtils.isEmpty(newTicketId) && !loginTick) {
                pendingTicketId = newTicketId;
            }
        }
        // The status code from reportAuthFailure becomes the event status. Once the event is sent,
        // the stored error is shown through resetAuthError.
        sendVeldeNorEvent(createVeldeNorEventRequest(loggedIn, status, PerfTracker.join("CANCEL_PUSH_SUCCESS", getTruncatedTicketId(), nextPushTicketTag()), "CANCEL_PUSH", LoginContext.currentDateTime(), null));
        storageSession.getSettings().deleteItem("pending_transaction_id");
        resetAuthError();
        Logger2.debug("push auth cancel success");
    }

    private TokenRequest buildPullRequest() {
        // The request carries the user id and the policy id of the current ticket's config.
        // Notification tickets are marked PSH and all other channels PLL.
        TokenRequest request = new TokenRequest(identityService.getUserId(), new TransmitRequestType(ticketConfig.getPolicyId()));
        request.setTicketId(ticketId);
        request.setPushRequest(true);
        request.setChannelType("NOTIFICATION".equals(channel) ? "PSH" : "PLL");
        applyCountryCode(request);
        return request;
    }

    private void onCancelError(String status, Throwable e) throws Throwable {
        // Only identity SDK errors carry a payload. Those can supply the next pending ticket, and
        // the business code as well when isAuthFromLogin holds.
        boolean iserror = e instanceof ObdeVikError;
        if (iserror) {
            ObdeVikError errorObj = (ObdeVikError) e;
            String newTicketId = TransmitErrorUtils.getPendingTransactionId(errorObj.toJson());
            boolean loginTick = isAuthFromLogin() && TextUtils.equals(channel, "LoginAuth");
            if (!TextUtils.isEmpty(newTicketId) && !loginTick) {
                pendingTicketId = newTicketId;
            }

            if (isAuthFromLogin()) {
                String newBusinessCode = TransmitErrorUtils.getBusinessCode(errorObj.toJson());
                if (!TextUtils.isEmpty(newBusinessCode)) {
                    businessCode = newBusinessCode;
                }
            }
        }
        sendVeldeNorEvent(createVeldeNorEventRequest(loggedIn, status, PerfTracker.join("CANCEL_PUSH_FAILURE", getTruncatedTicketId(), nextPushTicketTag(), iserror ? ((ObdeVikError) e).getErrorCode().name() : "", e.getMessage()), "CANCEL_PUSH", LoginContext.currentDateTime(), null));
        resetAuthError();
        Logger2.error("push auth cancel error " + e.getMessage());
    }

    private void onReenrollAck(app.selection2.AuthResponse result) throws Throwable {
        handleReenrollCancel();
    }

    private void onReenrollError(Throwable e) throws Throwable {
        handleReenrollCancel();
    }

    private void onInvalidateSuccess() throws Throwable {
        sendJwtVerificationEvent(true, "");
        loginSuccessEvent.setValue(true);
    }

    private void onJwtValidated(JwtValidationResponse response) throws Throwable {
        // Only the exact status "Approved" counts as success. MBK approvals first invalidate every
        // pending ticket, and onErrorComplete makes a failed invalidation still report success.
        if ("Approved".equals(response.getTransactionStatus())) {
            if (isMbkFlow()) {
                invalidatingTickets = true;
                pendingTicketId = "";
                businessCode = "";
                getCompositeDisposable().add(identityService.sendTicketRequest(identityService.getUserId(), "INVALIDATE-ALL-PENDING-TICKETS", new JSONObject()).ignoreElement().onErrorComplete().subscribe(() -> onInvalidateSuccess()));
            } else {
                sendJwtVerificationEvent(true, "");
                loginSuccessEvent.setValue(true);
            }
        } else {
            sendJwtVerificationEvent(false, "No data in response");
            loginSuccessEvent.setValue(false);
        }
    }

    private void onJwtError(Throwable e) throws Throwable {
        sendJwtVerificationEvent(false, e.getMessage());
        loginSuccessEvent.setValue(false);
    }

    private SingleSource<app.selection2.AuthResponse> requestTransmitTicket(TokenRequest request1) throws Throwable {
        return identityService.authenticate(request1);
    }

    private void onPushSent(ApiResponseWrapper response) throws Throwable {
        // A missing body or a success flag that is not TRUE counts as failure. On success, MBK
        // flows invalidate all pending tickets before reenrollSuccessEvent fires.
        if (response.getResponse() == null || !Boolean.TRUE.equals(response.getResponse().getSuccess())) {
            sendJwtVerificationEvent(false, "No data in response");
            reenrollSuccessEvent.setValue(false);
        } else {
            if (isMbkFlow()) {
                pendingTicketId = "";
                businessCode = "";
                getCompositeDisposable().add(identityService.sendTicketRequest(identityService.getUserId(), "INVALIDATE-ALL-PENDING-TICKETS", new JSONObject()).ignoreElement().onErrorComplete().subscribe(() -> onReenrollInvalidated()));
            } else {
                sendJwtVerificationEvent(true, "");
                reenrollSuccessEvent.setValue(true);
            }
        }
    }

    private void onPushSendError(Throwable e) throws Throwable {
        sendJwtVerificationEvent(false, e.getMessage());
        reenrollSuccessEvent.setValue(false);
    }

    private void onReenrollInvalidated() throws Throwable {
        sendJwtVerificationEvent(true, "");
        reenrollSuccessEvent.setValue(true);
    }

    private SingleSource<app.selection2.AuthResponse> pollTicket(TokenRequest request1, Long delay) throws Throwable {
        // The request is subscribed on the main-thread scheduler. The delay argument is not read
        // here; the timer in startPullPush does the waiting.
        return identityService.authenticate(request1).subscribeOn(SchedulerProvider.mainThread());
    }

    private void onPullSuccess(app.selection2.AuthResponse result) throws Throwable {
        handlePullPushSuccess();
    }

    private void startTransmitPush() {
        // Stores the ticket tag and clears the invalidation flag before any request starts.
        // Loading is turned on after the flow is started.
        SessionStore.storeItem("TRANSMIT_PUSH_TICKET", getTruncatedTicketId());
        invalidatingTickets = false;
        if (isAuthFromLogin()) {
            checkCountryAndStart();
        } else {
            startAuthFlow();
        }
        setIsLoading(true);
    }

    private static boolean isTransmitAuthEvent(BusEvent e) throws Throwable {
        // Events named for the fragment pass, and so does any event with code 373 whatever its
        // name. The switch below then picks events by code only.
        return e.getName().equals("TRANSMIT_AUTH_FRAGMENT_EVENT") || e.getCode() == 373;
    }

    private void handleTransmitEvent(BusEvent e) throws Throwable {
        Map<String, String> extras = e.getExtras();
        switch (e.getCode()) {
            case 402: {
                // A stored LoginResponse is re-published as profile data; anything else in the
                // store means the session is treated as expired.
                Object store = storageSession.getStore().get("ProfileData");
                if (store instanceof LoginResponse) {
                    loginResponseEvent.setValue((LoginResponse) store);
                } else {
                    handleSessionExpired();
                }
                break;
            }
            case 397: {
                handleRetry();
                break;
            }
            case 400: {
                handleSessionExpired();
                break;
            }
            case 368: {
                setLastModality(LastModality.FINGERPRINT);
                break;
            }
            case 369: {
                setLastModality(LastModality.PLD);
                break;
            }
            case 390: {
                // Without extras the popup still opens, keeping the previous server payload and
                // biometric flag.
                if (extras != null) {
                    serverPayload = extras.get("serverPayload");
                    biometricEnabled2 = extras.get("isBiometricAuthenticatorEnabled");
                }
                popupEvent.setValue("TRANSMIT_AUTH_SHOW_LOGIN_BOTTOM_SHEET");
                break;
            }
            case 392: {
                setIsLoading(false);
                break;
            }
            case 391: {
                setIsLoading(true);
                break;
            }
            case 398: {
                // The ask-for-leave dialog appears only when a leave ticket is actually queued.
                if (!TextUtils.isEmpty(pendingLeaveTicketId)) {
                    popupEvent.setValue("TRANSMIT_AUTH_SHOW_ASK_FOR_LEAVE");
                }
                break;
            }
            case 394: {
                Map<String, Object> payload = e.getPayload();
                // The payload must hold a TransactionInfo under TRANSMIT_AUTH_INFO. Its channel id
                // becomes the error prefix even when the transaction details are missing.
                if (payload != null && payload.get("TRANSMIT_AUTH_INFO") instanceof TransactionInfo) {
                    transmitAuthInfo = (TransactionInfo) payload.get("TRANSMIT_AUTH_INFO");
                    errorPrefix = transmitAuthInfo.getChannelId();
                    if (transmitAuthInfo.getTransactionDetails() != null) {
                        // The masked number is used only for VELDENOR tickets, and the SMS link
                        // only while the removal rule is off.
                        if (!TextUtils.isEmpty((CharSequence) transmitAuthInfo.getTransactionDetails().get("maskedMobileNo")) && ticketId.startsWith("VELDENOR")) {
                            maskedMobileNo = (String) transmitAuthInfo.getTransactionDetails().get("maskedMobileNo");
                            if (!RuleUtils.isFeatureRuleEnable("isTransmitPNSMSLinkRemovalRequired", rulesManager)) {
                                smsLinkRequired = true;
                            }
                        }
                        if (!TextUtils.isEmpty((CharSequence) transmitAuthInfo.getTransactionDetails().get("merchantName"))) {
                            merchantName = (String) transmitAuthInfo.getTransactionDetails().get("merchantName");
                        }
                    }
                }
                break;
            }
            case 373: {
                // Failures are reported only during a reenroll flow with an initialized identity
                // SDK, and only when the payload holds an SDK error plus a Boolean bind flag that
                // tells bind failures from authenticate failures.
                if (reenrollFlow && identityService.isObdeVikInitialized()) {
                    Map<String, Object> payload = e.getPayload();
                    if (payload != null) {
                        Object ex = payload.get("authentication_error");
                        if (ex instanceof ObdeVikError) {
                            ObdeVikError err1 = ((ObdeVikError) ex);
                            Object isFromBind = payload.get("isFromBind");
                            if (isFromBind instanceof Boolean) {
                                boolean isFromBind1 = (boolean) isFromBind;
                                String eventFailurCode = isFromBind1 ? "TRANSMIT_BIND" : "TRANSMIT_AUTHENTICATE";
                                String eventDesc = err1.getErrorCode().name();
                                sendVeldeNorEvent(createVeldeNorEventRequest(true, eventDesc, PerfTracker.join("REENROLLMENT_PUSH_FAILURE", getTruncatedTicketId(), eventFailurCode, err1.getMessage()), "REENROLLMENT_PUSH", LoginContext.currentDateTime(), null));
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private void onLogoutComplete() throws Throwable {
        // Runs after logout whether or not logout succeeded. It wipes enrolment, tells the login
        // screen that enrolment is now off, and asks the user to enroll again.
        setIsLoading(false);
        clearEnrolment();
        identityService.resetEnrollment();
        LoginFragmentViewModel model = loginViewModel;
        if (model != null) {
            model.getTransmitEnrolledLiveData().setValue(Boolean.FALSE);
        }
        popupEvent.setValue("TRANSMIT_AUTH_ERROR_ASK_FOR_REENROLL");
    }

    private void handleLoginError(Throwable e) {
        Logger2.error("transmit auth Login Error" + e.getMessage());
        String errorJson = gson.toJson(e);
        String eventFailureCode = e.getClass().getSimpleName();
        String defaultErrorCode = "101";
        String eventDesc = "REENROLLMENT_PUSH_FAILURE";
        NGAErrorCode error = new NGAErrorCode();
        // An ApplicationException with a proxy JSON body provides status and code; one without a
        // body uses its own code, or 101; any other throwable gets 101.
        if (e instanceof ApplicationException) {
            ApplicationException appException = (ApplicationException) e;
            JsonObject proxyErrorJson = appException.getProxyErrorJson();
            if (proxyErrorJson != null) {
                error.setStatusCode(appException.getCode());
                if (proxyErrorJson.get("code") != null) {
                    error.setError(proxyErrorJson.get("code").getAsString());
                }
                error.setPassedBy("login");
                String starId = "";
                // The control flow id is nested under moreInfo. Any missing piece leaves it empty,
                // which blocks the consent branch below.
                try {
                    starId = ((JsonObject) proxyErrorJson.get("moreInfo")).get("controlFlowId").getAsString();
                } catch (Exception ex) {
                    // no control flow id in the error payload
                }
                // A consent requirement with a control flow id opens the consent flow and returns,
                // without posting an error code.
                if (proxyErrorJson.get("code") != null && "consentRequired".equals(proxyErrorJson.get("code").getAsString()) && !TextUtils.isEmpty(starId)) {
                    consentFlowEvent.setValue(starId);
                    sendVeldeNorEvent(createVeldeNorEventRequest(false, "FAILURE", PerfTracker.join(reenrollFlow || reenrollPending ? eventDesc : "AUTH_PUSH_FAILURE", getTruncatedTicketId(), "consentRequired", eventFailureCode, errorJson), reenrollFlow || reenrollPending ? "REENROLLMENT_PUSH" : "AUTH_PUSH_PLDTOKEN", LoginContext.currentDateTime(), null));
                    return;
                }
            } else {
                error.setError(appException.getCode() != null ? appException.getCode() : defaultErrorCode);
            }
        } else {
            error.setError(defaultErrorCode);
        }
        errorCodeEvent.setValue(error);
        sendVeldeNorEvent(createVeldeNorEventRequest(false, "FAILURE", PerfTracker.join(reenrollFlow || reenrollPending ? eventDesc : "AUTH_PUSH_FAILURE", getTruncatedTicketId(), error.getError(), eventFailureCode, errorJson), reenrollFlow || reenrollPending ? "REENROLLMENT_PUSH" : "AUTH_PUSH_PLDTOKEN", LoginContext.currentDateTime(), null));
    }

    private void handleLoginResponse(LoginResponse loginResponse) {
        String CONCURRENT_LOGIN_ERROR = "CONCURRENTLOGINERROR";

        // Besides passing isLoginErrorHandled, the response must be a success with error code
        // "0000", or carry the concurrent-login marker as its transaction id.
        if (isLoginErrorHandled(loginResponse.getTransID(), loginResponse.getAccountClusters())
                && (("success".equalsIgnoreCase(loginResponse.getStatus()) && TextUtils.equals(loginResponse.getErrorCode(), "0000")) || TextUtils.equals(loginResponse.getTransID(), CONCURRENT_LOGIN_ERROR))) {
            Logger2.debug("transmit auth Login success");
            sessionManager14.setEnabled(true);
            // After a reenrollment login, the login screen receives the username and the customer
            // type when it is attached; otherwise the paired user id is stored if none exists.
            // reenrollFlow is then cleared.
            if (reenrollFlow) {
                if (loginViewModel != null) {
                    loginViewModel.username.set(usernameField.get());
                    loginViewModel.getLoginResponseLiveData().setValue(loginResponse);

                    if (loginViewModel.isCardOnlyCustomer(loginResponse)) {
                        loginViewModel.getLoginSuccessStateLiveData().setValue(LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER);
                    } else {
                        loginViewModel.getLoginSuccessStateLiveData().setValue(LoginActivity.LoginSuccessState.IS_MRC_CUSTOMER);
                    }
                } else {
                    if (sessionStore.getPairedUserId().isEmpty() && !TextUtils.isEmpty(usernameField.get())) {
                        sessionStore.updatePairedUserId(usernameField.get());
                    }
                }
                if (reenrollPending) {
                    setIsLoading(true);
                    startReenrollFlow();
                } else {
                    popupEvent.setValue("TRANSMIT_AUTH_SHOW_REENROLL");
                }
                reenrollFlow = false;
            }
            loginResponseEvent.setValue(loginResponse);
        } else {
            NGAErrorCode error = new NGAErrorCode();
            String errorCode = loginResponse.getErrorCode();
            // An empty error code falls back to 101 before it is published.
            if (TextUtils.isEmpty(errorCode)) {
                errorCode = "101";
            }
            Logger2.error("transmit auth Login failed" + errorCode);
            error.setError(errorCode);
            errorCodeEvent.setValue(error);
        }
    }

    private void logoutAndRetry() {
        setIsLoading(true);
        // onErrorComplete turns a failed logout into completion, so onLogoutComplete always runs.
        getCompositeDisposable().add(identityService.logout().ignoreElement().onErrorComplete().subscribe(() -> onLogoutComplete()));
    }

    private String readBusinessCode() {
        // Only a String setting counts and is trimmed; anything else gives an empty code.
        Object businessCode = storageSession.getSettings().get("businessCode");
        if (businessCode instanceof String) {
            return ((String) businessCode).trim();
        }
        return "";
    }

    public void initialize(String ticketId, boolean preloginPullFlow, boolean cmtEnabled, String channel, String rpgCode) {
        this.ticketId = ticketId;
        this.preloginPullFlow = preloginPullFlow;
        this.cmtEnabled = cmtEnabled;
        this.channel = channel;
        this.rpgCode = rpgCode;
        // The login state is captured once here, and later methods use this value instead of
        // asking the storage session again.
        this.loggedIn = storageSession.isReady();

        // When the rule config is not a JSONObject, pushConfig stays null and startPushFlow treats
        // every ticket as unsupported.
        Object pushChannels = rulesManager.getConfig("authentication", "transmitPushOTP");
        if (pushChannels instanceof JSONObject) {
            JSONObject channelsJSON = (JSONObject) rulesManager.getConfig("authentication", "transmitPushOTP");
            pushConfig = gson.fromJson(channelsJSON.toString(), ChannelAlerts.class);
        }
    }

    public void subscribeEvents() {
        // The bus is observed on the computation scheduler, but handling runs on the main thread
        // because it sets LiveEvent values.
        getCompositeDisposable().add(EventBus.getInstance().observe(BusEvent.class).subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.mainThread()).filter(TransmitAuthViewModel::isTransmitAuthEvent).subscribe(this::handleTransmitEvent));
    }

    public void onAskForLeave() {
        // The flag is set after posting, and showAuthErrorPopup reads it once the current ticket
        // ends to start the leave ticket.
        EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_ASK_FOR_LEAVE", 399));
        askForLeave = true;
    }

    public void showErrorPopup(String prefixId, String prefixIdText) {
        showErrorPopupWithLabel(prefixId, prefixIdText, "Lbl_Close");
    }

    public void showErrorPopupWithLabel(String prefixId, String prefixIdText, String constLabelId) {
        // Formats the key with authType and an underscore. Example: "Hdr_Error_%s%sPUSHOTP_0001"
        // with authType "HBK" gives "Hdr_Error_HBK_PUSHOTP_0001"; if that header is missing, both
        // keys drop to "Hdr_Error_PUSHOTP_0001" and its matching text key. Only the header decides
        // the fallback.
        String errorKey = String.format(prefixId, authType, "_");
        String textKey = String.format(prefixIdText, authType, "_");
        String error = lookupContent(errorKey);
        if (Constants.UiStringConstants.missingContent.equals(error)) {
            errorKey = String.format(prefixId, "", "");
            textKey = String.format(prefixIdText, "", "");
        }
        errorHeader = lookupContent(errorKey);
        errorText = lookupContent(textKey);
        closeLabel = lookupContent(constLabelId);
    }

    public String lookupContent(String str) {
        String constant = str;
        String PUSH_OTP = "PUSHOTP_900";
        // The missing-content constant is returned both when the section is absent and when the
        // key is absent, so callers compare against that constant rather than null.
        if (contentMap.get(PUSH_OTP) != null && contentMap.get(PUSH_OTP).get(constant) != null) {
            return contentMap.get(PUSH_OTP).get(constant);
        }
        return Constants.UiStringConstants.missingContent;
    }

    public void resumeProfileSwitch() {
        if (profileSwitchPending) {
            profileSwitchPending = false;
            startSignedPullFlow();
        }
    }

    public SignOnRequest buildAuthRequest(String token) {
        LastModality authenticatedModality = lastModality;
        // Only a fingerprint modality sends the fingerprint JWT name; a null or PLD modality sends
        // NONE in upper case. The 3DS rule picks the consented variant, and both variants share
        // all other arguments.
        String apiModalityValue = authenticatedModality != null && authenticatedModality.equals(LastModality.FINGERPRINT) ? Modality.FINGERPRINT.getJwtName() : Modality.NONE.getJwtName().toUpperCase();
        return is3dsEnhanced() ? SignOnRequest.createConsentedJwtValidation(ccsid, apiModalityValue, token, securityManager.compressGZIP(gson.toJson(LoginContext.createDefault())), ticketId, ticketConfig.getFunctionCode())
                : SignOnRequest.createJwtValidation(ccsid, apiModalityValue, token, securityManager.compressGZIP(gson.toJson(LoginContext.createDefault())), ticketId, ticketConfig.getFunctionCode());
    }

    public void clearSession() {
        // A logged-in session is never reset here. Before login, the storage switches to VISITOR
        // and the caches, timer and login session are cleared.
        if (loggedIn) {
            return;
        }
        storageSession.select("VISITOR");
        cacheManager.clearAll();
        tokenManager.cancel();
        sessionStore.clearSession();
    }

    public void clearEnrolment() {
        // The clear request is fired without waiting. The cached identity is then read
        // synchronously, so a null identity would fail at setMigrated.
        identityService.clearAll().ignoreElement().onErrorComplete().subscribe();
        CustomerProfile customer = (CustomerProfile) identityCache.getIdentity().blockingGet();
        customer.setMigrated(Boolean.FALSE);
        identityCache.saveIdentity(customer).subscribe();
        // Fingerprint attempts are marked exhausted only before login.
        if (!loggedIn) {
            storageSession.getStore().put("finger_max_attempt", Boolean.TRUE);
        }
        SessionStore.storeItem("reEnrolmentGeneric", "CSAP").subscribe();
    }

    public void startPushFlow() {
        // Each new ticket clears the confirmation flag, the pending ticket and its business code,
        // so results from the previous ticket cannot leak into this one.
        storageSession.getStore().deleteItem("IS_CONFIRMATION_POPUP_SHOWN");
        popupEvent.setValue("TRANSMIT_AUTH_DELETE_NOTIFICATION");
        String nextPushCode = "";
        pendingTicketId = "";
        businessCode = "";
        storageSession.getSettings().deleteItem("pending_transaction_id");
        String codePrefix = TransmitErrorUtils.getPrefixBeforeUnderscore(ticketId);
        // A prefix missing from the config, or a missing config, goes to the else branch, which
        // shows PUSHOTP_0001 except for LoginAuth.
        if (pushConfig != null && pushConfig.getChannels() != null && pushConfig.getChannels().containsKey(codePrefix)) {
            // Channels other than notifications also need the prefix's feature rule; wallet flows
            // skip the embargo check.
            if (!"NOTIFICATION".equals(channel) && !RuleUtils.isFeatureRuleEnable(TransmitErrorUtils.getFeatureFlagName(codePrefix), rulesManager)) {
                showErrorPopup("Hdr_Error_%s%sPUSHOTP_0001", "Txt_Error_%s%sPUSHOTP_0001");
                popupEvent.setValue("TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP");
                return;
            }
            if (!isWalletFlow() && handleEmbargoIfActive()) {
                return;
            }
            // The policy and auth type are set before the remaining checks, so error content and
            // the request builders see this ticket's values.
            ticketConfig = (DisableCancellationPolicy) pushConfig.getChannels().get(codePrefix);
            authType = TransmitErrorUtils.normalizeAccountType(codePrefix);
            // The checks run in a fixed order: no session, then the screen-lock checker, then a
            // missing ccsid or user id. Only when all pass is the start event sent and the push
            // started; each failure records its reason through sendReenrollmentEvent.
            if (!loggedIn && !sessionManager14.isReady()) {
                popupEvent.setValue("");
                nextPushCode = "accountLocked";
            } else if (screenLockChecker.isEnabled()) {
                if (isLoginAuth()) {
                    popupEvent.setValue("");
                } else {
                    transmitError = new AuthResponse();
                    transmitError.setNextStep("SCREEN_LOCK_NOT_ENABLED");
                    // With failure reporting enabled, the screen-lock error is first reported to
                    // the server and shown after the report completes.
                    if (identityService.isFailureReportEnabled()) {
                        reportAuthFailure("", "", ticketId, "SCREEN_LOCK_NOT_ENABLED", "REPORT-FAILED-AUTH-PUSH");
                    } else {
                        showAuthErrorPopup(transmitError);
                    }
                    nextPushCode = "SCREEN_LOCK_NOT_ENABLED";
                }
            } else if (TextUtils.isEmpty(ccsid) || TextUtils.isEmpty(identityService.getUserId())) {
                if (isLoginAuth()) {
                    popupEvent.setValue("");
                } else if (isMbkFlow()) {
                    showEmbargoError();
                } else {
                    popupEvent.setValue("TRANSMIT_AUTH_ERROR_ASK_FOR_REENROLL");
                }
                nextPushCode = "userNotBound";
            } else {
                sendVeldeNorEvent(createVeldeNorEventRequest(loggedIn, "SUCCESS", PerfTracker.join(getPushStateTag() + "_SUCCESS", getTruncatedTicketId(), channel), getPushStateTag(), LoginContext.currentDateTime(), ""));
                pushEventSent = true;
                startTransmitPush();
                return;
            }
            sendReenrollmentEvent(nextPushCode);
        } else {
            sendReenrollmentEvent("");
            if (isLoginAuth()) {
                popupEvent.setValue("");
            } else {
                showErrorPopup("Hdr_Error_%s%sPUSHOTP_0001", "Txt_Error_%s%sPUSHOTP_0001");
                popupEvent.setValue("TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP");
            }
        }
    }

    public void startReenrollFlow() {
        // Both the result and the error end in handleReenrollCancel, which clears a pending
        // reenrollment.
        getCompositeDisposable().add(authService.getConfigSnapshot().subscribe(this::onReenrollAck, this::onReenrollError));
    }

    public void handleRetry() {
        // A pending ticket is promoted and started through the wallet pull or the push flow.
        // Without one the popup closes and a prelogin CMT pull reports completion.
        if (!TextUtils.isEmpty(pendingTicketId)) {
            promoteTicket();
            if (isWalletFlow()) {
                startPullPush();
            } else {
                startPushFlow();
            }
        } else {
            popupEvent.setValue("");
            if (preloginPullFlow && cmtEnabled) {
                EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_PRELOGIN_PULL_FAILED_OR_COMPLETED", 404));
            }
        }
    }

    public void requestPushTransaction(String token) {
        // The 3DS rule decides whether the validation request carries consent.
        TransactionAuthRequest request = is3dsEnhanced() ? TransactionAuthRequest.newRequestWithConsent(ccsid, token, ticketConfig.getFunctionCode(), true) : TransactionAuthRequest.newRequest(ccsid, token, ticketConfig.getFunctionCode());
        getCompositeDisposable().add(identityService.validateTransaction(request).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(this::onJwtValidated, this::onJwtError));
    }

    public void pollVeldeNor() {
        // Approval continues in onVeldeNorApproved; any error goes to handleAuthError with the
        // current ticket state.
        getCompositeDisposable().add(authService.initiateIdentityFlow(buildPullRequest(), ticketConfig, authRepository).subscribe(this::onVeldeNorApproved, this::handleAuthError));
    }

    public void initCcsidAndStart() {
        // ccsid is loaded only here. readArguments relies on it having been loaded earlier, or
        // startPushFlow treats the device as not bound.
        ccsid = ((String) SessionStore.retrieveString("CCSID", "").blockingGet());
        if (isWalletFlow()) {
            authType = "A2A";
            setIsLoading(true);
            startWalletFlow();
        } else if (preloginPullFlow) {
            startPullPush();
        } else {
            startPushFlow();
        }
    }

    public void startSignedPullFlow() {
        // The navigator step must complete first. Then the pull request is filled with session
        // data, START_AUTH and the TMX request are stored, the VERIFY_PUSH timer starts, and only
        // then is the ticket requested.
        getCompositeDisposable().add(authRepository.getNavigator().andThen(
                Single.create(new SingleOnSubscribe<TokenRequest>() {
                    @Override
                    public void subscribe(SingleEmitter<TokenRequest> emitter) throws Throwable {
                        SessionRequest sessionRequest = buildPullRequest();
                        TransmitErrorUtils.fillTmxSessionData(storageSession, contentApi, sessionRequest, authRepository);
                        SessionStore.storeItem("PUSH_AUTH_STATE", "START_AUTH");
                        SessionStore.storeItem("TRANSMIT_PUSH_TMX", sessionRequest.toString());
                        PerfTracker.putTimestamp("VERIFY_PUSH", LoginContext.currentDateTime());
                        ((SingleEmitter) emitter).onSuccess(sessionRequest);
                    }
                }))
                .flatMap(k -> requestTransmitTicket((TokenRequest) k))
                .subscribe(this::onVeldeNorApproved, this::handleAuthError));
    }

    public void startPushTransaction(String token) {
        // The sign-on runs on the IO scheduler, and its result is handled on the main thread.
        getCompositeDisposable().add(identityService.signOnWithResult(buildAuthRequest(token))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onPushSent, this::onPushSendError));
    }

    public void startPullPush() {
        setIsLoading(true);
        // Prelogin pulls ask the server for the user's pending ticket. Wallet pulls also send the
        // ticket suffix and stop with PUSHOTP_0001 when it is empty.
        TokenRequest request = new TokenRequest(identityService.getUserId(), TransmitRequestType.PRELOGIN_PULL);
        if (isWalletFlow()) {
            authType = "A2A";
            String ticketSuffix = getTicketSuffix();
            if (TextUtils.isEmpty(ticketSuffix)) {
                showErrorPopup("Hdr_Error_%s%sPUSHOTP_0001", "Txt_Error_%s%sPUSHOTP_0001");
                popupEvent.setValue("TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP");
                return;
            }
            request.setTicketReference(ticketSuffix);
        }
        request.setPushRequest(true);

        applyCountryCode(request);

        PerfTracker.putTimestamp("PULL_PUSH", LoginContext.currentDateTime());

        // The configured delay applies only to the wallet retry; every other pull starts at once.
        if (walletRetry && isWalletFlow() && rulesManager.getInteger("delayMillisecondsForPullingWalletTicket") != null) {
            delayMillis = rulesManager.getInteger("delayMillisecondsForPullingWalletTicket");
        } else {
            delayMillis = 0;
        }

        // The timer runs first, so a retry waits delayMillis before polling. Success reads the
        // ticket id from settings in handlePullPushSuccess.
        getCompositeDisposable().add(Single.timer(delayMillis, TimeUnit.MILLISECONDS)
                .flatMap(l -> (pollTicket(request, l)))
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onPullSuccess, this::handlePullPushError));
    }

    public String getTicketSuffix() {
        try {
            // Takes the part after the first underscore: "A2A_123_X" gives "123", and "A2A"
            // without an underscore throws, is logged and gives "".
            return ticketId.split("_")[1];
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return "";
        }
    }

    public void sendVeldeNorEvent(ServicingEventHistoryRequest request) {
        authService.fetchEventHistory(request);
    }

    public void startWalletFlow() {
        // Before login an active embargo stops the wallet flow. A bound device with both ccsid and
        // user id pulls; otherwise the missing binding is reported and the user is asked to enroll
        // again.
        if (!loggedIn && handleEmbargoIfActive()) {
            return;
        }
        if (!TextUtils.isEmpty(ccsid) && !TextUtils.isEmpty(identityService.getUserId())) {
            startPullPush();
        } else {
            sendReenrollmentEvent("userNotBound");
            popupEvent.setValue("TRANSMIT_AUTH_ERROR_ASK_FOR_REENROLL");
        }
    }

    public void readArguments(Bundle arguments) {
        // A prelogin pull ignores any ticket argument. Otherwise the stored PUSH_AUTH_STATE
        // decides: CONFIRMATION_SHOWN queues the ticket and asks to leave, IDLE starts it, and any
        // other state queues it silently until event 398.
        preloginPullFlow = arguments.getBoolean("isPreloginPullFlow", false);
        cmtEnabled = arguments.getBoolean("IS_CMT_ENABLED", false);
        if (preloginPullFlow) {
            startPullPush();
        } else {
            String newTicketId = arguments.getString("ticketId");
            String state = (String) SessionStore.retrieveString("PUSH_AUTH_STATE", "IDLE").blockingGet();
            eventFrom = arguments.getString("EVENT_FROM", "");
            if (state.equals("CONFIRMATION_SHOWN")) {
                pendingLeaveTicketId = newTicketId;
                popupEvent.setValue("TRANSMIT_AUTH_SHOW_ASK_FOR_LEAVE");
            } else {
                if (state.equals("IDLE")) {
                    ticketId = newTicketId;
                    popupEvent.setValue("TRANSMIT_AUTH_CLEAR_POPUP");
                    applyPendingChannel();
                    if (isWalletFlow()) {
                        startPullPush();
                    } else {
                        startPushFlow();
                    }
                } else {
                    pendingLeaveTicketId = newTicketId;
                }
            }
        }
    }

    public void loadContent() {
        try {
            // The observer disposes of itself after the first item, an error or completion, so it
            // needs no composite disposable.
            contentApi.fetchJson("authentication").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject response) {
                    if (response != null) {
                        try {
                            Logger2.debug(response.toString());
                            // Content may arrive wrapped under "content" or at the top level. It
                            // is merged into contentMap, so lookupContent works after
                            // contentLoadedEvent reports true.
                            contentMap.putAll(CommonBaseViewModel.toNestedMap(response.has("content") ? response.getJSONObject("content") : response));
                            contentLoadedEvent.setValue(true);
                        } catch (JSONException e) {
                            Logger2.error("Error in fetching content.");
                            contentLoadedEvent.setValue(false);
                        }
                    }
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    Logger2.error("Error in fetching content");
                    contentLoadedEvent.setValue(false);
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            contentLoadedEvent.setValue(false);
            Logger2.error(Objects.requireNonNull(e.getMessage()));
        }
    }

    private LiveEvent<Boolean> contentLoadedEvent = new LiveEvent<>();

    public LiveEvent<Boolean> getContentLoadedEvent() {
        return contentLoadedEvent;
    }

    public void onForgotPassword() {
        // In a reenroll flow the cancel is recorded and the reset screen opens. With a ready
        // session the session event with code 372 is posted. Otherwise navigation waits while a
        // failure report is pending.
        if (reenrollFlow) {
            sendReenrollCancel("forgotPassword");
            popupEvent.setValue("TRANSMIT_AUTH_NAV_TO_RESET");
            EventBus.getInstance().post(new BusEvent("refresh_login_page", 271));
        } else if (sessionManager14.isReady()) {
            EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_PLD_SESSION_EVENT", 372));
        } else {
            if (awaitingCancel) {
                forgotPasswordPending = true;
            } else {
                forgotPasswordPending = false;
                popupEvent.setValue("TRANSMIT_AUTH_NAV_TO_RESET");
            }
        }
    }

    public void onReenrollRequired() {
        // Starting reenrollment also hides the SMS link. Before login the login sheet opens, a
        // pending reenrollment starts straight away, and otherwise the reenroll prompt is shown.
        sendVeldeNorEvent(createVeldeNorEventRequest(loggedIn, "SUCCESS", PerfTracker.join("REENROLLMENT_PUSH_REQUIRED", getTruncatedTicketId()), "REENROLLMENT_PUSH", LoginContext.currentDateTime(), null));
        reenrollFlow = true;
        smsLinkRequired = false;
        if (!loggedIn) {
            popupEvent.setValue("TRANSMIT_AUTH_SHOW_LOGIN_BOTTOM_SHEET");
        } else if (reenrollPending) {
            startReenrollFlow();
        } else {
            popupEvent.setValue("TRANSMIT_AUTH_SHOW_REENROLL");
        }
    }

    public void checkCountryAndStart() {
        // An unknown code, or one that matches the current profile, starts the flow. A different
        // legal entity triggers a profile switch first, and the flow resumes afterwards.
        SGPBCountryCode code = SGPBCountryCode.fromAlias(rpgCode);
        if (code == null) {
            startAuthFlow();
            return;
        }
        if (legalEntityProvider.getCurrentProfileId().equalsIgnoreCase(code.getLegalEntity())) {
            startAuthFlow();
        } else {
            dispatchProfileSwitch(code.getLegalEntity());
        }
    }

    public void sendReenrollCancel(String from) {
        sendVeldeNorEvent(createVeldeNorEventRequest(loggedIn, "FAILURE", PerfTracker.join("REENROLLMENT_PUSH_CANCEL", getTruncatedTicketId(), from), "REENROLLMENT_PUSH", LoginContext.currentDateTime(), null));
    }

    public void requestAuthToken(SignOnRequest request) {
        // The request object is passed on, so the result handler can tell a PLD token request from
        // a plain login by its screen name.
        getCompositeDisposable().add(authService.loginWithCredentials(request)
                .subscribe(response -> handleTransmitLogin(request, response)
                        , e -> handleLoginError(e)));
    }

    // Reports the failed ticket to the server; the outcome re-shows the stored auth error.
    public void reportAuthFailure(String errorCode, String errorMessage, String ticketId, String failureReason, String action) {
        // The body carries the ticket, error and mapped status code. A JSON failure is logged and
        // the request is still sent.
        JSONObject body = new JSONObject();
        // Only VELDENOR tickets with the 3DS rule on, or HBKPA tickets, select the flagged
        // mapping.
        boolean enhanced3ds = "VELDENOR".equals(authType) && RuleUtils.isFeatureRuleEnable("isTransmitPN3DSEnhanced", rulesManager);
        boolean hbkpa = "HBKPA".equals(authType);
        // 3DS-enhanced VELDENOR tickets and HBKPA tickets share one status-code mode.
        String statusCode = TransmitErrorUtils.mapErrorToCodeWithFlag(failureReason, enhanced3ds || hbkpa);
        try {
            body.put("ticket_id", ticketId);
            body.put("error_code", errorCode);
            body.put("message", errorMessage);
            body.put("status_code", statusCode);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        // The flag is set before the request so that onForgotPassword waits for the report's
        // outcome.
        awaitingCancel = true;
        getCompositeDisposable().add(identityService.sendTicketRequest(identityService.getUserId(), action, body)
                .subscribe(result -> onCancelSuccess(statusCode, result), e -> onCancelError(statusCode, e)));
    }

    public void sendAuthRequest() {
        // Null fields count as empty strings.
        String USERNAME = usernameField != null && usernameField.get() != null ? usernameField.get() : "";
        String PASSWORD = secondaryField != null && secondaryField.get() != null ? secondaryField.get() : "";

        SignOnRequest signOnRequest;
        // Without a server payload this is a plain credential sign-on. With one,
        // PLD_FETCH_TOKEN_START and its timer are recorded and a PLD token is requested for the
        // ticket, with any HBK suffix trimmed.
        if (TextUtils.isEmpty(serverPayload)) {
            boolean isBioSign = masFlowChecker.isSupported(MASFlowType.LOGIN);
            signOnRequest = SignOnRequest.createSignOnWithCredentials(USERNAME
                    , PASSWORD
                    , securityManager.compressGZIP(gson.toJson(LoginContext.createDefault()))
                    , "false"
                    , isBioSign);

        } else {
            boolean isBioSign = masFlowChecker.isSupported(MASFlowType.OTHERS);
            SessionStore.storeItem("PUSH_AUTH_STATE", "PLD_FETCH_TOKEN_START");
            PerfTracker.putTimestamp("AUTH_PUSH_PLDTOKEN", LoginContext.currentDateTime());
            signOnRequest = SignOnRequest.createTransmitParty(USERNAME
                    , PASSWORD
                    , serverPayload
                    , securityManager.compressGZIP(gson.toJson(LoginContext.createDefault()))
                    , TransmitErrorUtils.trimHbkSuffix(ticketId, authType)
                    , ticketConfig.getFunctionCode()
                    , isBioSign);
        }

        requestAuthToken(signOnRequest);
    }

    private void handleTransmitLogin(SignOnRequest request1, LoginResponse loginResponse) throws Throwable {
        String screenName = request1.getScreenName();
        // For the PLD screens, a secure context token is sent in the session event with code 361,
        // and PLD_AUTH_START and its timer are recorded. A missing token shows a generic error and
        // clears the session.
        if ("TransmitPartyPLDAuth".equals(screenName) || "TransmitPartyPLDAuthV2".equals(screenName)) {
            sessionManager14.setEnabled(true);
            Map<String, String> extras = new HashMap<>();
            BusEvent busEvent = new BusEvent("TRANSMIT_AUTH_PLD_SESSION_EVENT", 361);
            if (!TextUtils.isEmpty(loginResponse.getSecureContextToken())) {
                sendVeldeNorEvent(createVeldeNorEventRequest(false, "SUCCESS", PerfTracker.join("AUTH_PUSH_SUCCESS", getTruncatedTicketId()), "AUTH_PUSH_PLDTOKEN", PerfTracker.getValue("AUTH_PUSH_PLDTOKEN"), PerfTracker.getElapsedTime("AUTH_PUSH_PLDTOKEN")));
                extras.put("PLD_TOKEN", loginResponse.getSecureContextToken());
                busEvent.setExtras(extras);
                SessionStore.storeItem("PUSH_AUTH_STATE", "PLD_AUTH_START");
                PerfTracker.putTimestamp("AUTH_PUSH_PLDTOKEN_AUTH", LoginContext.currentDateTime());
                EventBus.getInstance().post(busEvent);
            } else {
                popupEvent.setValue("TRANSMIT_AUTH_ERROR_GENERIC");
                clearSession();
            }
            loginResponseEvent.setValue(loginResponse);
        } else {
            // Any other sign-on marks the identity service as logged in before the login response
            // is checked.
            setIsLoading(false);
            identityService.setLoggedIn(true);
            handleLoginResponse(loginResponse);
        }
    }

}
