/*
 * Runs push-notification enrollment and de-enrollment through the MoEngage SDK, a backend proxy
 * and key-value storage, and answers the ServicingEventRepository checks on whether that flow
 * applies. checkServicingEligibility chains token lookup, an access-token request to the proxy,
 * SDK registration, a status update, a marketing push step and local bookkeeping, each a Single
 * feeding the next. That chain shares the deviceToken, jwtToken and error fields and resets them
 * at its start, so runs must not overlap. getServicingDetails runs a shorter de-enrollment chain
 * with its own per-call error object. Steps report success and failure events through
 * fetchEventHistory.
 */
package app.minelio.moengage;

import rules.RulesManager;

import support.ApiCallbackObserver;
import common.SchedulerProvider;

import app.bridge.StorageSession;
import app.servicing.PushNotificationRepository;
import app.servicing.ServicingEventRepository;

import android.content.Context;
import android.text.TextUtils;

import auth.api.AuthService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.pushnotification.model.FunctionCodeRequest;
import com.renvetro.mobile.pt3.starter.pushnotification.model.MoEngageJWTResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.MoEngageUpdateStatusResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.MineLioRequest;
import com.renvetro.mobile.pt3.starter.pushnotification.service.PNProxyService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.moengage.core.exceptions.SdkNotInitializedException;
import com.moengage.core.model.user.registration.RegistrationResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import analytics.AnalyticsHelper;
import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;

import app.identity.IdentityServiceApi;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;

public class MoEngageEnrollmentManager extends InterdictionBaseService
        implements ServicingEventRepository {
    private RulesManager featureRules = null;
    private IdentityServiceApi segmentService;
    private PushNotificationRepository userRepository;
    private MfaPresenter scheduler;
    private Context context;
    private ApiService2 requestHandler;
    private Gson gson;
    private PNProxyService pushProxyService;
    private IKeyValueStore keyValueStore;
    private AuthService eventHistoryStore;
    /**
     * Holds the token being enrolled. requestDeviceTokenEnrolment sets it once the token is
     * non-empty, and updateDeviceStatus and completeEnrolment read it. Each enrollment run clears
     * it to empty at its start.
     */
    private String deviceToken;

    /**
     * Holds the external user id from the access-token response, not the JWT.
     * retrieveJwtForRegistration sets it, and completeEnrolment passes it to
     * AnalyticsHelper.setUniqueId.
     */
    private String jwtToken;

    /**
     * One exception object is reused by each failure handler in the enrollment chain. Each handler
     * sets its code (EMPTY_TOKEN, JWT_ERR, UPD_ERR or MOE_ERR) before emitting it, so the code
     * describes the latest failure.
     */
    private final ApplicationException error = new ApplicationException("");

    /**
     * May be null; each use below is guarded by a null check.
     */
    private AppFlowPerfLogger perfLogger;

    public MoEngageEnrollmentManager(StorageSession sessionData,
                                     RulesManager rulesManager,
                                     IdentityServiceApi segmentService,
                                     PushNotificationRepository userRepository,
                                     Context context,
                                     PNProxyService pushProxyService,
                                     ApiService2 requestHandler,
                                     IKeyValueStore keyValueStore,
                                     Gson gson, AuthService eventHistoryStore,
                                     MfaPresenter scheduler,
                                     AppFlowPerfLogger perfLogger) {
        super(sessionData);
        this.featureRules = rulesManager;
        this.segmentService = segmentService;
        this.userRepository = userRepository;
        this.context = context;
        this.pushProxyService = pushProxyService;
        this.requestHandler = requestHandler;
        this.keyValueStore = keyValueStore;
        this.gson = gson;
        this.eventHistoryStore = eventHistoryStore;
        this.scheduler = scheduler;
        this.perfLogger = perfLogger;
    }

    /**
     * This is the base gate for isServicingAvailable, and through it for isServicingEnabled as
     * well.
     */
    public boolean isPnEnrollmentByMoEngage() {
        return RuleUtils.isFeatureRuleEnable("isPNEnrollmentByMOE",
                featureRules);
    }

    @Override
    public Single<String> getServicingStatus() {
        // Emits the a() value handed to the SDK callback; the Single completes only when that
        // callback runs.
        return Single.create(MoEngageEnrollmentManager.this::requestRegistrationToken);
    }

    private void requestRegistrationToken(SingleEmitter<String> emitter) throws Throwable {
        com.moengage.core.b_2.a.d(context,
                deviceInfo -> emitRegistrationToken(emitter, deviceInfo));
    }

    @Override
    public boolean isServicingEnabled() {
        // This flag decides two things: buildEnrolStatusRequest uses the transmit endpoint and
        // HRT-or-plain function codes, and updateStatusRequest chooses the queued transmit route.
        return isServicingAvailable() && RuleUtils.isFeatureRuleEnable(
                "TransmitEnrollmentRequiredForPN", featureRules);
    }

    @Override
    public boolean isServicingAvailable() {
        // Needs both the isPNEnrollmentByMOE rule and membership of the gMoEngageMineLioSegment
        // segment.
        return isPnEnrollmentByMoEngage() && segmentService.isInSegment("gMoEngageMineLioSegment");
    }

    @Override
    public Single<String> getServicingDetails(String profileId) {
        // Filled in by handleDeregistrationJwt with the external user id from the access-token
        // response.
        AtomicReference<String> externalUserId = new AtomicReference<>();
        // A per-call error object, so de-enrollment failures leave the shared error field used by
        // enrollment untouched.
        ApplicationException deregistrationError = new ApplicationException("");
        // A non-empty argument is used as the token as is; a null or empty one falls back to the
        // repository's device token.
        Single<String> tokenSource = TextUtils.isEmpty(profileId) ? userRepository.getDeviceToken() : Single.just(profileId);
        // Three steps: build the token request envelope, fetch the access token, then hand the JWT
        // to the SDK. Any failure sets a code on deregistrationError and ends the chain with it.
        return tokenSource.flatMap(token -> startDeregistration(deregistrationError, token))
                .flatMap(envelope -> deregisterWithJwt(deregistrationError, envelope))
                .flatMap(response -> deregisterAfterJwt(externalUserId, deregistrationError, response));
    }

    @Override
    public void setServicingFlag(boolean unused) {
        // The SDK call runs on every invocation. A true argument also removes the stored enrolled
        // token, which makes getServicingConsent report a changed token next time; subscribe()
        // starts the deletion without waiting for it.
        com.moengage.core.b_2.a.g(context);
        if (unused) {
            keyValueStore.deleteItem("ENROLLED_FCM_TOKEN").subscribe();
        }
    }

    @Override
    public Single<Boolean> checkServicingEligibility(String deviceToken) {
        // Clears state a previous run left in the shared fields before this run starts.
        this.deviceToken = "";
        this.jwtToken = "";
        this.error.setCode("");
        // An empty argument means the token comes from the repository and the PRE_CHECK event is
        // tagged plugin; otherwise it is tagged onboarding.
        boolean isForFirebase = TextUtils.isEmpty(deviceToken);
        fetchEventHistory(
                ServicingEventHistoryRequest.createMoeEventRequest("PRE_CHECK", "SUCCESS",
                        isForFirebase ? "plugin" : "onboarding"));

        Single<String> tokenSource =
                isForFirebase ? userRepository.getDeviceToken() : Single.just(deviceToken);

        // Each flatMap runs only after the previous step succeeds. The first error skips the rest
        // and reaches onClearDataError, which records it and re-emits it, so the caller still sees
        // the failure on the ui scheduler.
        return tokenSource.flatMap(MoEngageEnrollmentManager.this::requestDeviceToken)
                .flatMap(MoEngageEnrollmentManager.this::retrieveJwt)
                .flatMap(MoEngageEnrollmentManager.this::retrieveRegistration)
                .flatMap(MoEngageEnrollmentManager.this::proceedAfterRegistration)
                .flatMap(MoEngageEnrollmentManager.this::proceedAfterStatusUpdate)
                .flatMap(MoEngageEnrollmentManager.this::proceedToEnrolmentState)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .onErrorResumeNext(MoEngageEnrollmentManager.this::onClearDataError);

    }

    private Single<ApiRequestEnvelopeAlt<FunctionCodeRequest>> requestDeviceToken(
            String pushNotificationToken) {
        // Bridges the callback-based token request into a Single; emission happens in
        // requestDeviceTokenEnrolment or in its SDK callback.
        return Single.create(emitter -> MoEngageEnrollmentManager.this.requestDeviceTokenEnrolment(
                pushNotificationToken, emitter));
    }

    private Single<MoEngageJWTResponse> retrieveJwt(
            ApiRequestEnvelopeAlt<FunctionCodeRequest> request) {
        // Single.fromObservable expects exactly one emitted item. Failures are logged and replaced
        // by the shared error with code JWT_ERR.
        return Single.fromObservable(
                MoEngageEnrollmentManager.this.requestMoEngageJwt(request).subscribeOn(
                        SchedulerProvider.io()).observeOn(SchedulerProvider.ui()))
                .doOnSuccess(MoEngageEnrollmentManager.this::onJwtRetrieveSuccess)
                .onErrorResumeNext(MoEngageEnrollmentManager.this::onJwtRetrieveFailure);
    }

    private Single<RegistrationResult> retrieveRegistration(MoEngageJWTResponse jwtResponse) {
        return Single.create(emitter -> retrieveJwtForRegistration(jwtResponse, emitter));
    }

    /**
     * The registration result is not inspected here, because a non-success already ended the chain
     * in onRegistrationResult.
     */
    private SingleSource<MoEngageUpdateStatusResponse> proceedAfterRegistration(RegistrationResult result) throws Throwable {
        return MoEngageEnrollmentManager.this.updateDeviceStatus();
    }

    private SingleSource<Boolean> proceedAfterStatusUpdate(
            MoEngageUpdateStatusResponse statusResponse) throws Throwable {
        // The status response is not read; reaching this step means the update succeeded.
        return MoEngageEnrollmentManager.this.checkMarketingPushEnrolment();
    }

    private SingleSource<Boolean> proceedToEnrolmentState(Boolean marketingEnrolled) throws Throwable {
        // checkMarketingPushEnrolment yields true in both branches, so the incoming flag decides
        // nothing here.
        return MoEngageEnrollmentManager.this.completeEnrolment();
    }

    private Single<MoEngageUpdateStatusResponse> updateDeviceStatus() {
        // Assumes the settings hold a DeviceAttributes map with a deviceId. If the map is absent,
        // the next use throws inside flatMap and the chain fails straight to onClearDataError
        // without the UPD_ERR code.
        Map<String, String> deviceMap = (Map<String, String>) dataManager.getSettings().get("DeviceAttributes");
        MineLioRequest request = buildEnrolStatusRequest();
        // Uses the token recorded by requestDeviceTokenEnrolment rather than a fresh lookup.
        request.enrollPushNotifications(deviceMap.get("deviceId"), this.deviceToken);
        return Single.fromObservable(updateStatusRequest(request).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()))
                .doOnSuccess(MoEngageEnrollmentManager.this::onUpdateStatusSuccess)
                .onErrorResumeNext(MoEngageEnrollmentManager.this::onUpdateStatusFailure);
    }

    private MineLioRequest buildEnrolStatusRequest() {
        String functionCode = null;
        // HRT picks the function code, but that code is used only when isServicingEnabled is true;
        // otherwise the plain updateCustomerEnrolStatus request is built.
        if (isHrtEnabled()) {
            functionCode = "updateCustomerEnrolStatusPostTransmitEnrollmentHRT";
        } else {
            functionCode = "updateCustomerEnrolStatusPostTransmitEnrollment";
        }
        if (isServicingEnabled()) {
            return new MineLioRequest("MoEngageEnrollment",
                    functionCode,
                    "/GMP/REST/globalMobile/api/uris.jws/communication/alertsEnrollment/hkPushNotifications/v1/private/enrollment/data");
        }
        return new MineLioRequest("MoEngageEnrollment", "updateCustomerEnrolStatus",
                "/GMP/REST/globalMobile/api/uris.jws/communication/alertsEnrollment/pushNotifications/v1/private/enrollment/data");
    }

    private boolean isHrtEnabled() {
        return RuleUtils.isFeatureRuleEnable("isMoEngagePushHRT", featureRules);
    }

    private Single<Boolean> checkMarketingPushEnrolment() {
        // With the isMarketingPushTurnOff rule off, both repository calls run one after the other
        // and onErrorComplete drops their errors, so the step still yields true. With the rule on,
        // both calls are skipped.
        if (!RuleUtils.isFeatureRuleEnable("isMarketingPushTurnOff",
                featureRules)) {
            return Completable.fromObservable(userRepository.getNetworkState()).onErrorComplete().andThen(
                            Completable.fromObservable(userRepository.getNetworkStatus()).onErrorComplete())
                    .andThen(Single.just(true))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui());
        }

        return Single.just(true);
    }

    private Single<Boolean> completeEnrolment() {

        fetchEventHistory(
                ServicingEventHistoryRequest.createMoeEventRequest("UPDATE_STATUS", "SUCCESS", ""));

        // Stores the token just enrolled; getServicingConsent compares the current device token
        // against it.
        keyValueStore.storeItem("ENROLLED_FCM_TOKEN", deviceToken);
        AnalyticsHelper.INSTANCE.setUniqueId(context, jwtToken);

        LoginResponse loginResponse =
                (LoginResponse) dataManager.getStore().get("ProfileData");
        // ProfileData may be absent; then only the pending flag and the
        // isPushNotificationsEnrolled value are updated.
        if (loginResponse != null) {
            loginResponse.setIsNewUserForPSN("N");
            loginResponse.setIsAllowInboxMessageDisplay(true);
            loginResponse.setIsDeviceAvailableForPSN("Y");
            loginResponse.setExternalPushTokenEnrolledStatus("true");
            dataManager.getStore().put("ProfileData",
                    loginResponse);
            // Refreshes the JSON copy under ProfileDataString from the same object, so both
            // entries carry the new flags.
            String profileValues = gson.toJson(loginResponse);
            dataManager.getStore().put("ProfileDataString",
                    profileValues);
        }
        dataManager.getStore().put("isPendingPushNotificationEnrolment", false);
        // Set to 0 on success; onClearDataError sets 1 after a failed run.
        keyValueStore.storeItem("isPushNotificationsEnrolled", 0);
        return Single.just(true);
    }

    public Observable<MoEngageJWTResponse> requestMoEngageJwt(
            ApiRequestEnvelopeAlt<FunctionCodeRequest> value) {
        // Issues the proxy call through requestHandler under the retrieveAccessToken key and
        // passes on only the response data.
        return requestHandler.fetchWithKey(pushProxyService.getMoEngageJwt(value),
                "retrieveAccessToken").map(
                ApiResponseWrapperAlt::getResponseData);
    }

    public Observable<MoEngageUpdateStatusResponse> updateStatusRequest(
            MineLioRequest status) {
        // Two routes. With servicing enabled, the request is queued on the transmit endpoint,
        // keyed by the same HRT-or-plain code that buildEnrolStatusRequest chose. Otherwise it
        // goes through fetchWithKey as updateCustomerEnrolStatus.
        if (isServicingEnabled()) {
            String functionCode = null;
            if (isHrtEnabled()) {
                functionCode = "updateCustomerEnrolStatusPostTransmitEnrollmentHRT";
            } else {
                functionCode = "updateCustomerEnrolStatusPostTransmitEnrollment";
            }
            String serviceType = functionCode;
            return Observable.create(emitter -> requestStatusUpdateWithTransmit(status,
                    serviceType, emitter));
        } else {
            return requestHandler.fetchWithKey(
                    pushProxyService.updateStatusForMoEngage(createConcurrentRequest(status)),
                    "updateCustomerEnrolStatus").map(ApiResponseWrapperAlt::getResponseData);
        }
    }

    @Override
    public void fetchEventHistory(ServicingEventHistoryRequest eventHistoryRequest) {
        // Forwards each event straight to eventHistoryStore.
        eventHistoryStore.fetchEventHistory(eventHistoryRequest);
    }

    @Override
    public Single<Boolean> getServicingConsent() {
        // Emits true when the device token differs from the token stored at the last successful
        // enrollment; a missing stored value reads as empty.
        return Single.zip(userRepository.getDeviceToken(),
                keyValueStore.retrieveString("ENROLLED_FCM_TOKEN", ""),
                MoEngageEnrollmentManager::isTokenChanged);
    }

    @Override
    public boolean isServicingActive() {
        try {
            // An uninitialized SDK counts as inactive: the exception is logged and false is
            // returned.
            return com.moengage.core.b_2.a.e(context).a();
        } catch (SdkNotInitializedException exception) {
            Logger2.error(exception.getMessage());
        }
        return false;
    }

    private SingleSource<MoEngageJWTResponse> deregisterWithJwt(ApplicationException deregistrationError,
                                                       ApiRequestEnvelopeAlt<FunctionCodeRequest> tokenRequest) throws Throwable {
        // Unlike retrieveJwt, failures here write no perf log and use the per-call deregistration
        // error.
        return Single.fromObservable(requestMoEngageJwt(tokenRequest).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()))
                .onErrorResumeNext(exception -> onDeregistrationJwtFailure(deregistrationError, exception));
    }

    private void requestDeviceTokenEnrolment(String token,
                                             SingleEmitter<ApiRequestEnvelopeAlt<FunctionCodeRequest>> emitter) throws Throwable {
        // An empty token fails fast with EMPTY_TOKEN, before any SDK or network call.
        if (TextUtils.isEmpty(token)) {
            fetchEventHistory(ServicingEventHistoryRequest.createMoeEventRequest("DEVICETOKEN",
                    "FAILURE", "Token is empty"));
            error.setCode("EMPTY_TOKEN");
            emitter.onError(error);
        } else {
            // Recorded before the SDK callback, so the status update and storage steps later use
            // this token.
            this.deviceToken = token;
            com.moengage.core.b_2.a.d(context,
                    deviceInfo -> sendDeviceTokenRequest(token, emitter, deviceInfo));
        }
    }

    private void sendDeviceTokenRequest(String token,
                                        SingleEmitter<ApiRequestEnvelopeAlt<FunctionCodeRequest>> emitter,
                                        nl.b_2 deviceInfo) {
        // An empty device id is only recorded as an event; the request is still built and sent
        // with that empty value.
        if (TextUtils.isEmpty(deviceInfo.a())) {
            fetchEventHistory(
                    ServicingEventHistoryRequest.createMoeEventRequest("DEVICEID", "FAILURE",
                            "DeviceId is empty"));
        }
        FunctionCodeRequest retrieveTokenRequest = new FunctionCodeRequest(
                "MoEngageEnrollment",
                "retrieveAccessToken",
                "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/accessToken/retrieve");
        retrieveTokenRequest.setFunctionCode("PUSH_ENROLLMENT_TOKEN");
        ApiRequestEnvelopeAlt<FunctionCodeRequest> tokenRequest =
                createConcurrentRequest(retrieveTokenRequest);
        // dvcToken carries the push token and externalDeviceId carries the value from the SDK
        // callback; both go into the envelope's client details.
        HashMap<String, String> clienDetails = new HashMap<>();
        clienDetails.put("dvcToken", token);
        clienDetails.put("externalDeviceId", deviceInfo.a());
        tokenRequest.addClientDetails(clienDetails);
        emitter.onSuccess(tokenRequest);
    }

    /**
     * Writes only a perf log; the event for a successful update is written later, in
     * completeEnrolment.
     */
    private void onUpdateStatusSuccess(MoEngageUpdateStatusResponse response) throws Throwable {
        if (perfLogger != null) {
            TransmitErrorUtils.logTransmitError(perfLogger, "MoEngageEnrollment",
                    "UPDATE_STATUS", "updateCustomerEnrolStatusPostTransmitEnrollment moe_sdk_success");
        }
    }

    /**
     * Records the failure with errorMessageOf detail, then emits the shared error coded UPD_ERR in
     * place of the original throwable, which survives only in the event text.
     */
    private SingleSource<MoEngageUpdateStatusResponse> onUpdateStatusFailure(Throwable exception1) throws Throwable {
        if (perfLogger != null) {
            TransmitErrorUtils.logTransmitError(perfLogger, "MoEngageEnrollment",
                    "UPDATE_STATUS", "updateCustomerEnrolStatusPostTransmitEnrollment moe_sdk_fail");
        }
        fetchEventHistory(
                ServicingEventHistoryRequest.createMoeEventRequest("UPDATE_STATUS", "FAILURE",
                        errorMessageOf(exception1)));
        error.setCode("UPD_ERR");
        return Single.error(error);
    }

    private void onJwtRetrieveSuccess(MoEngageJWTResponse response) throws Throwable {
        if (perfLogger != null) {
            TransmitErrorUtils.logTransmitError(perfLogger, "MoEngageEnrollment",
                    "RETRIEVE_TOKEN", "RETRIEVE_TOKEN moe_sdk_success");
        }
    }

    /**
     * Same pattern as onUpdateStatusFailure, with the RETRIEVE_TOKEN event and the JWT_ERR code.
     */
    private SingleSource<MoEngageJWTResponse> onJwtRetrieveFailure(Throwable exception) throws Throwable {
        if (perfLogger != null) {
            TransmitErrorUtils.logTransmitError(perfLogger, "MoEngageEnrollment",
                    "RETRIEVE_TOKEN", "RETRIEVE_TOKEN moe_sdk_fail");
        }
        fetchEventHistory(
                ServicingEventHistoryRequest.createMoeEventRequest("RETRIEVE_TOKEN", "FAILURE",
                        errorMessageOf(exception)));
        error.setCode("JWT_ERR");
        return Single.error(error);
    }

    private SingleSource<ApiRequestEnvelopeAlt<FunctionCodeRequest>> startDeregistration(ApplicationException deregistrationError,
                                                                                String pushNotificationToken) throws Throwable {
        return Single.create(
                emitter -> deregisterDeviceToken(pushNotificationToken, deregistrationError,
                        emitter));
    }

    private void deregisterDeviceToken(String token, ApplicationException deregistrationError,
                                       SingleEmitter<ApiRequestEnvelopeAlt<FunctionCodeRequest>> emitter) throws Throwable {
        // Same empty-token check as in enrollment, but the code goes on the per-call error and the
        // event is MOENGAGE_DEREGISTRATION.
        if (TextUtils.isEmpty(token)) {
            deregistrationError.setCode("EMPTY_TOKEN");
            fetchEventHistory(
                    ServicingEventHistoryRequest.createMoeEventRequest("MOENGAGE_DEREGISTRATION",
                            "FAILURE", "EMPTY_TOKEN"));
            emitter.onError(deregistrationError);
        } else {
            com.moengage.core.b_2.a.d(context,
                    deviceInfo -> sendAccessTokenRequest(token, emitter, deviceInfo));
        }
    }

    private SingleSource<MoEngageJWTResponse> onDeregistrationJwtFailure(ApplicationException deregistrationError,
                                                                Throwable exception) throws Throwable {
        fetchEventHistory(
                ServicingEventHistoryRequest.createMoeEventRequest("MOENGAGE_DEREGISTRATION",
                        "FAILURE", "JWT_ERR"));
        deregistrationError.setCode("JWT_ERR");
        return Single.error(deregistrationError);
    }

    private void sendAccessTokenRequest(String token,
                                        SingleEmitter<ApiRequestEnvelopeAlt<FunctionCodeRequest>> emitter,
                                        nl.b_2 deviceInfo) {
        // Builds the same request as sendDeviceTokenRequest, but an empty device id is not
        // reported here.
        FunctionCodeRequest retrieveTokenRequest = new FunctionCodeRequest(
                "MoEngageEnrollment",
                "retrieveAccessToken",
                "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/accessToken/retrieve");
        retrieveTokenRequest.setFunctionCode("PUSH_ENROLLMENT_TOKEN");
        ApiRequestEnvelopeAlt<FunctionCodeRequest> tokenRequest =
                createConcurrentRequest(retrieveTokenRequest);
        HashMap<String, String> clienDetails = new HashMap<>();
        clienDetails.put("dvcToken", token);
        clienDetails.put("externalDeviceId", deviceInfo.a());
        tokenRequest.addClientDetails(clienDetails);
        emitter.onSuccess(tokenRequest);
    }

    private SingleSource<String> deregisterAfterJwt(AtomicReference<String> externalUserId,
                                           ApplicationException deregistrationError, MoEngageJWTResponse jwtResponse) throws Throwable {
        return Single.create(emitter -> handleDeregistrationJwt(jwtResponse, externalUserId,
                deregistrationError, emitter));
    }

    private void handleDeregistrationJwt(MoEngageJWTResponse jwtResponse,
                                         AtomicReference<String> externalUserId, ApplicationException deregistrationError,
                                         SingleEmitter<String> emitter) throws Throwable {
        // Both the user id and the JWT must be non-empty; if either is missing, de-enrollment ends
        // with JWT_ERR.
        String userId = jwtResponse.getExternalUserId();
        String jwt = jwtResponse.getAuthenticationToken();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(jwt)) {
            fetchEventHistory(
                    ServicingEventHistoryRequest.createMoeEventRequest("MOENGAGE_DEREGISTRATION",
                            "FAILURE", "JWT_ERR"));
            deregistrationError.setCode("JWT_ERR");
            emitter.onError(deregistrationError);
        } else {
            fetchEventHistory(
                    ServicingEventHistoryRequest.createMoeEventRequest("MOENGAGE_DEREGISTRATION",
                            "SUCCESS", "JWT token retrieval success"));
            externalUserId.set(userId);
            // The SDK callback completes the Single through onDeregistrationResult.
            com.moengage.core.b_2.a.n(context, jwt,
                    result -> onDeregistrationResult(emitter, deregistrationError, result));
        }
    }

    private void onDeregistrationResult(SingleEmitter<String> emitter,
                                        ApplicationException deregistrationError, nl.a_2 result) {
        // Anything other than RegistrationResult.SUCCESS ends de-enrollment with MOE_ERR.
        if (result.a().equals(RegistrationResult.SUCCESS)) {
            fetchEventHistory(
                    ServicingEventHistoryRequest.createMoeEventRequest("MOENGAGE_DEREGISTRATION",
                            "SUCCESS", "MoEngage DeEnroll Successfull"));
            // This text is the value getServicingDetails emits on success.
            emitter.onSuccess("MoEngage DeEnroll Successfull");
        } else {
            fetchEventHistory(
                    ServicingEventHistoryRequest.createMoeEventRequest("MOENGAGE_DEREGISTRATION",
                            "FAILURE", "MoEngage DeEnroll Failed"));
            deregistrationError.setCode("MOE_ERR");
            emitter.onError(deregistrationError);
        }
    }

    private void retrieveJwtForRegistration(MoEngageJWTResponse jwtResponse,
                                            SingleEmitter<RegistrationResult> emitter) throws Throwable {
        String userId = jwtResponse.getExternalUserId();
        String jwt = jwtResponse.getAuthenticationToken();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(jwt)) {
            // The reason names whichever value was empty. For example, an empty user id with a
            // present JWT gives join("moe_userId_empty", "").
            String failureReason = PerfTracker.join(TextUtils.isEmpty(userId) ? "moe_userId_empty" : "",
                    TextUtils.isEmpty(jwt) ? "jwt_empty" : "");
            fetchEventHistory(
                    ServicingEventHistoryRequest.createMoeEventRequest("RETRIEVE_TOKEN", "FAILURE",
                            failureReason));
            error.setCode("JWT_ERR");
            emitter.onError(error);
        } else {
            fetchEventHistory(
                    ServicingEventHistoryRequest.createMoeEventRequest("RETRIEVE_TOKEN", "SUCCESS",
                            ""));
            // Records the user id, not the JWT, for the analytics call in completeEnrolment.
            jwtToken = userId;
            com.moengage.core.b_2.a.j(context, jwt,
                    registrationStatus -> onRegistrationResult(userId, emitter,
                            registrationStatus));
        }
    }

    private void onRegistrationResult(String userId, SingleEmitter<RegistrationResult> emitter,
                                      nl.a_2 registrationStatus) {
        RegistrationResult result = registrationStatus.a();
        if (result.equals(RegistrationResult.SUCCESS)) {
            fetchEventHistory(
                    ServicingEventHistoryRequest.createMoeEventRequest("MOENGAGE_REGISTRATION",
                            "SUCCESS", userId));
            emitter.onSuccess(RegistrationResult.SUCCESS);
        } else {
            // The failure text joins the status object's toString with the user id.
            fetchEventHistory(
                    ServicingEventHistoryRequest.createMoeEventRequest("MOENGAGE_REGISTRATION",
                            "FAILURE", PerfTracker.join(registrationStatus.toString(), userId)));
            error.setCode("MOE_ERR");
            emitter.onError(error);
        }
    }

    private static void emitUpdateStatusSuccess(ObservableEmitter<MoEngageUpdateStatusResponse> emitter,
                                                ApiResponseWrapperAlt<MoEngageUpdateStatusResponse> response) throws Throwable {
        // Emits one item and then completes, which is what Single.fromObservable in
        // updateDeviceStatus expects.
        emitter.onNext(response.getResponseData());
        emitter.onComplete();
    }

    private static void emitUpdateStatusError(ObservableEmitter<MoEngageUpdateStatusResponse> emitter,
                                              Throwable throwable) throws Throwable {
        emitter.onError(throwable);
        emitter.onComplete();
    }

    private static ApiResponseWrapperAlt<MoEngageUpdateStatusResponse> identityResponse(
            ApiResponseWrapperAlt<MoEngageUpdateStatusResponse> value) throws Throwable {
        // Passes the wrapper through unchanged; it serves as the mapper argument to
        // interdictionForType.
        return value;
    }

    private SingleSource<Boolean> onClearDataError(Throwable exception3) throws Throwable {
        // Runs for any error in the enrollment chain. It records a CLEARDATA event with the error
        // message, sets isPushNotificationsEnrolled to 1, calls the SDK, and re-emits the same
        // error.
        fetchEventHistory(
                ServicingEventHistoryRequest.createMoeEventRequest("CLEARDATA", "SUCCESS",
                        exception3.getMessage()));
        keyValueStore.storeItem("isPushNotificationsEnrolled", 1);
        com.moengage.core.b_2.a.g(context);
        return Single.error(exception3);
    }

    private ApiCallbackObserver<io.reactivex.rxjava3.core.Observable<ApiResponseWrapperAlt<MoEngageUpdateStatusResponse>>> buildUpdateStatusObservable(
            ObservableEmitter<MoEngageUpdateStatusResponse> statusEmitter) {
        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponseWrapperAlt<MoEngageUpdateStatusResponse>, which erasure would otherwise lose.
        Type token = new TypeToken<ApiResponseWrapperAlt<MoEngageUpdateStatusResponse>>() {
        }.getType();
        // The callbacks passed here feed statusEmitter: one item plus completion on success, and
        // onError on failure.
        return interdictionForType(scheduler,
                response -> MoEngageEnrollmentManager.emitUpdateStatusSuccess(statusEmitter,
                        response),
                throwable -> MoEngageEnrollmentManager.emitUpdateStatusError(statusEmitter,
                        throwable),
                statusEmitter::onComplete,
                response -> MoEngageEnrollmentManager.identityResponse(response), token);
    }

    private void requestStatusUpdateWithTransmit(MineLioRequest status, String functionCode,
                                                 ObservableEmitter<MoEngageUpdateStatusResponse> emitter) throws Throwable {
        // functionCode is the queue key, the HRT or plain code chosen in updateStatusRequest.
        requestHandler.enqueue(
                pushProxyService.updateStatusForMoEngageWithTransmit(
                        createConcurrentRequest(status)), functionCode,
                buildUpdateStatusObservable(emitter));
    }

    private static void emitRegistrationToken(SingleEmitter<String> emitter, nl.b_2 deviceResult) {
        emitter.onSuccess(deviceResult.a());
    }

    private String errorMessageOf(Throwable throwable) {
        String code = null;
        String json = null;
        // Only an ApplicationException supplies a code and proxy error JSON; other throwables, or
        // an empty code, fall back to the message.
        if (throwable instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) throwable;
            code = exception.getCode();
            JsonElement jsonElement = exception.getProxyErrorJson();
            if (jsonElement != null && !jsonElement.isJsonNull()) {
                json = jsonElement.toString();
            }
        }
        if (TextUtils.isEmpty(code)) {
            code = throwable.getMessage();
        }
        // Example: a plain exception with message timeout gives join("timeout", ""), and an
        // ApplicationException coded UPD_ERR with proxy JSON gives join("UPD_ERR", thatJson).
        return PerfTracker.join(code, TextUtils.isEmpty(json) ? "" : json);
    }

    private static Boolean isTokenChanged(String firebaseToken, String storedToken) throws Throwable {
        // With no current token, nothing counts as changed. Example: current abc with stored empty
        // gives true; current abc with stored abc gives false.
        if (TextUtils.isEmpty(firebaseToken)) {
            return Boolean.FALSE;
        }
        return !firebaseToken.equals(storedToken);
    }
}
