/*
 * Turns identity-service login, enrollment, elevation and validation calls into RxJava
 * Observables. Each public method builds an envelope with createRequest, then either passes the
 * Retrofit Call to featureFlags.observe and maps out the response data, or wraps
 * featureFlags.execute in Observable.create with a typed ApiCallbackObserver from
 * interdictionForType that forwards result, error or completion to the emitter. The deferred form
 * sends the request only on subscription, and Observable.create routes anything the helper throws
 * to onError. Request details come from shared state: the session cache on dataManager, the
 * key-value store, secure storage and rule configuration.
 */
package login.flow;

import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.identity.verify.OblavoVerifyRequest;
import app.identity2.IdentityCache;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;
import app.transaction.TransactionAuthRequest;

import ixtenex.IxteNexManager;
import io.reactivex.rxjava3.functions.Action;
import rules.RulesManager;
import otp.ObnezaCrypto;
import results.KeyPair2;
import support.ApiCallbackObserver;

import auth2.BiometricsEnrollmentRequest;
import auth2.CustomerRoleElevationRequest;
import auth2.ElevateRoleRequest;
import auth2.OnlineSignOnConfirmRequest;
import auth2.QrLoginRequest;
import auth2.SignOnRequest;
import auth2.OblaVoConfirmationRequest;

import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.services.identity.data.model.EmbargoBindConfirmationResponse;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceElevationResponse;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse;
import com.renvetro.mobile.pt3.services.identity.data.service.IdentityApiService;
import com.renvetro.mobile.pt3.sfaceverification.model.IprooveNotifyCallResponse;
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.reflect.TypeToken;
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;

/**
 * Implements LoginRepository by turning each identity API call into an Observable. Only the
 * sign-on calls (loginWithAccountsConfirmation, onlineBankingSignOn, loginByScreen) and the JWT
 * enrollment calls pass through addCommonRequestParams. The others send the request exactly as
 * createRequest built it.
 */
public class IdentityLoginRepository extends InterdictionBaseService implements LoginRepository {

    /**
     * dagger.Lazy creates the IdentityServiceApi on the first get() and returns that same instance
     * afterwards; it is read for the maintenance check and for the ID and face verification flow
     * flags.
     */
    dagger.Lazy<IdentityServiceApi> sessionProvider;

    /**
     * Runs every Retrofit call in this class, either with a callback observer through execute or
     * as an Observable through observe.
     */
    private final ApiService2 featureFlags;
    private final IdentityApiService apiService;
    /**
     * Only handed to interdictionForType when the callback observers are built.
     */
    private final MfaPresenter executor;

    /**
     * Read for PairedUserId and for the string flags added to client details.
     */
    private final IKeyValueStore keyValueStore;
    /**
     * Source of the rule and feature checks that decide which optional client details are sent.
     */
    private final RulesManager ruleConfig;
    /**
     * Only its isActivated state is used, as one of two signals for the deeplink flag.
     */
    private final IxteNexManager deepLinkState;
    private final IdentityCache obneZaContext;
    private final SecureStorageManager secureStorage;

    public IdentityLoginRepository(
            StorageSession session,
            ApiService2 featureFlags,
            IdentityApiService apiService,
            MfaPresenter executor,
            IKeyValueStore keyValueStore,
            RulesManager ruleConfig,
            IxteNexManager deepLinkState,
            IdentityCache obneZaContext,
            SecureStorageManager secureStorage,
            dagger.Lazy<IdentityServiceApi> sessionProvider
    ) {
        // The session cache read through dataManager is not declared here and comes from the
        // superclass.
        super(session);
        this.featureFlags = featureFlags;
        this.apiService = apiService;
        this.executor = executor;
        this.keyValueStore = keyValueStore;
        this.ruleConfig = ruleConfig;
        this.deepLinkState = deepLinkState;
        this.obneZaContext = obneZaContext;
        this.secureStorage = secureStorage;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Each build*Single method adapts one response type for Observable.create: success emits the
     * response data and completes, an error is forwarded, and the third callback completes the
     * stream. The onComplete after onError has no effect, because an Observable.create emitter is
     * already terminated by onError.
     */
    private ApiCallbackObserver<Observable<ApiResponseWrapper<IdentityServiceElevationResponse>>> buildElevationSingle(
            Emitter<IdentityServiceElevationResponse> emitter
    ) {
        return interdictionForType(
                executor,
                res -> {
                    // In RxJava 3 a null passed to onNext ends the stream with a
                    // NullPointerException instead of a value.
                    emitter.onNext(res.getResponseData());
                    emitter.onComplete();
                },
                error -> {
                    emitter.onError(error);
                    emitter.onComplete();
                },
                emitter::onComplete,
                res -> res,
                new TypeToken<ApiResponseWrapper<IdentityServiceElevationResponse>>() {
                }.getType()
        );
    }

    private ApiCallbackObserver<Observable<ApiResponseWrapper<LoginResponse>>> buildLoginSingle(
            Emitter<LoginResponse> emitter
    ) {
        return interdictionForType(
                executor,
                res -> {
                    emitter.onNext(res.getResponseData());
                    emitter.onComplete();
                },
                error -> {
                    emitter.onError(error);
                    emitter.onComplete();
                },
                emitter::onComplete,
                res -> res,
                new TypeToken<ApiResponseWrapper<LoginResponse>>() {
                }.getType()
        );
    }

    private ApiCallbackObserver<Observable<ApiResponseWrapper<EmbargoBindConfirmationResponse>>> buildEmbargoSingle(
            Emitter<EmbargoBindConfirmationResponse> emitter
    ) {
        return interdictionForType(
                executor,
                res -> {
                    emitter.onNext(res.getResponseData());
                    emitter.onComplete();
                },
                error -> {
                    emitter.onError(error);
                    emitter.onComplete();
                },
                emitter::onComplete,
                res -> res,
                new TypeToken<ApiResponseWrapper<EmbargoBindConfirmationResponse>>() {
                }.getType()
        );
    }

    private ApiCallbackObserver<Observable<ApiResponseWrapper<IdentityServiceTokenResponse>>> buildOblavoTokenSingle(
            Emitter<IdentityServiceTokenResponse> emitter
    ) {
        return interdictionForType(
                executor,
                res -> {
                    emitter.onNext(res.getResponseData());
                    emitter.onComplete();
                },
                error -> {
                    emitter.onError(error);
                    emitter.onComplete();
                },
                emitter::onComplete,
                res -> res,
                new TypeToken<ApiResponseWrapper<IdentityServiceTokenResponse>>() {
                }.getType()
        );
    }

    private ApiCallbackObserver<Observable<ApiResponseWrapper<LoginResponse>>> buildQrLoginSingle(
            Emitter<LoginResponse> emitter
    ) {
        return interdictionForType(
                executor,
                res -> {
                    // Null response data is neither emitted nor completed here, so the stream then
                    // ends only through another callback; the check keeps RxJava 3 from ever
                    // receiving a null onNext.
                    if (res.getResponseData() != null) {
                        emitter.onNext(res.getResponseData());
                        emitter.onComplete();
                    }
                },
                error -> {
                    emitter.onError(error);
                    emitter.onComplete();
                },
                emitter::onComplete,
                res -> res,
                new TypeToken<ApiResponseWrapper<LoginResponse>>() {
                }.getType()
        );
    }

    private ApiCallbackObserver<Observable<ApiResponseWrapper<IprooveNotifyCallResponse>>> buildIprooveSingle(
            Emitter<IprooveNotifyCallResponse> emitter
    ) {
        return interdictionForType(
                executor,
                res -> {
                    emitter.onNext(res.getResponseData());
                    emitter.onComplete();
                },
                error -> {
                    emitter.onError(error);
                    emitter.onComplete();
                },
                emitter::onComplete,
                res -> res,
                new TypeToken<ApiResponseWrapper<IprooveNotifyCallResponse>>() {
                }.getType()
        );
    }

    private ApiCallbackObserver<Observable<ApiResponseWrapper<IdentityServiceTokenResponse>>> buildEnrollmentSingle(
            Emitter<IdentityServiceTokenResponse> emitter
    ) {
        // The third callback comes from jwtOtpCancelAction, which reads the session and
        // verification flags once, when this observer is built, not when the callback fires.
        return interdictionForType(
                executor,
                res -> {
                    emitter.onNext(res.getResponseData());
                    emitter.onComplete();
                },
                error -> {
                    emitter.onError(error);
                    emitter.onComplete();
                },
                jwtOtpCancelAction(emitter),
                res -> res,
                new TypeToken<ApiResponseWrapper<IdentityServiceTokenResponse>>() {
                }.getType()
        );
    }

    // True when the session flag marks the oblavo login flow via JWT token
    private Boolean isOblavoJwtFlow() {
        // Only a Boolean instance is accepted, so a String "true" stored under OBLAVO_JWT_FLOW
        // still yields false.
        return dataManager.getSessionCache().get("OBLAVO_JWT_FLOW") instanceof Boolean
                ? (Boolean) dataManager.getSessionCache().get("OBLAVO_JWT_FLOW")
                : false;
    }

    private Boolean isDeeplinkOrIxtenexFlow() {
        // Same rule as isOblavoJwtFlow: a missing key or a value that is not a Boolean counts as
        // false.
        return dataManager.getSessionCache().get("isDeeplinkOrIxtenexFlow") instanceof Boolean
                ? (Boolean) dataManager.getSessionCache().get("isDeeplinkOrIxtenexFlow")
                : false;
    }

    /**
     * Each call* and subscribe* method runs inside Observable.create, so the request goes out on
     * subscription, and a second subscriber starts a second execute with the same envelope.
     */
    private void callIprooveNotify(
            ApiRequestEnvelope request,
            Emitter<IprooveNotifyCallResponse> emitter
    ) throws Throwable {
        ApiCallbackObserver<Observable<ApiResponseWrapper<IprooveNotifyCallResponse>>> observer =
                buildIprooveSingle(emitter);
        featureFlags.execute(
                apiService.commonIprooveNotifyCall(request),
                "OblavoVerify",
                observer
        );
    }

    private void callLoginWithAccountsConfirmation(
            ApiRequestEnvelope request,
            Emitter<LoginResponse> emitter
    ) throws Throwable {
        ApiCallbackObserver<Observable<ApiResponseWrapper<LoginResponse>>> observer =
                buildLoginSingle(emitter);
        // Client details are added at subscription time here, so they reflect session and storage
        // state when the caller subscribes; loginWithAccountsConfirmation reaches the same
        // endpoint but adds them when the method is called.
        featureFlags.execute(
                apiService.loginWithAccountsConfirmation(addCommonRequestParams(request)),
                "onlineBankingSignOnWithAccountsConfirmation",
                observer
        );
    }

    private void callCustomerRoleElevation(
            ApiRequestEnvelope request,
            Emitter<IdentityServiceElevationResponse> emitter
    ) throws Throwable {
        ApiCallbackObserver<Observable<ApiResponseWrapper<IdentityServiceElevationResponse>>> observer =
                buildElevationSingle(emitter);
        featureFlags.execute(
                apiService.elevationRequest(request),
                "customerRoleElevation",
                observer
        );
    }

    private void callEmbargoConfirmation(
            ApiRequestEnvelope request,
            Emitter<EmbargoBindConfirmationResponse> emitter
    ) throws Throwable {
        ApiCallbackObserver<Observable<ApiResponseWrapper<EmbargoBindConfirmationResponse>>> observer =
                buildEmbargoSingle(emitter);
        featureFlags.execute(
                apiService.embargoConfirmation(request),
                "jwtValidationForBound",
                observer
        );
    }

    private void generateJwtForCustomer(
            String deviceId,
            String pin,
            String encryptedId,
            Emitter<IdentityServiceTokenResponse> emitter
    ) throws Throwable {

        // The cast expects ProfileData to be a LoginResponse or absent; any other type throws
        // ClassCastException, which Observable.create turns into onError. With no profile or no
        // customer ID the request carries an empty customer ID.
        LoginResponse profile = (LoginResponse) dataManager.getSessionCache().get("ProfileData");

        String customerId =
                (profile != null && profile.getCustomerID() != null)
                        ? profile.getCustomerID()
                        : "";

        // A non-empty deviceId selects the constructor that includes it; null or "" uses the
        // shorter form, e.g. deviceId "" yields BiometricsEnrollmentRequest(customerId, pin,
        // encryptedId).
        ApiRequestEnvelope request =
                (deviceId != null && !deviceId.isEmpty())
                        ? createRequest(
                        new BiometricsEnrollmentRequest(
                                customerId,
                                pin,
                                deviceId,
                                encryptedId
                        )
                )
                        : createRequest(
                        new BiometricsEnrollmentRequest(
                                customerId,
                                pin,
                                encryptedId
                        )
                );

        Call<ApiResponseWrapper<IdentityServiceTokenResponse>> call =
                apiService.generateJwtToken(addCommonRequestParams(request));

        ApiCallbackObserver observer = buildEnrollmentSingle(emitter);

        featureFlags.execute(call, "biometricsEnrollment", observer);
    }

    private ObservableSource buildJwtForCustomer(
            String encryptedPin,
            String encryptedId,
            String apiToken,
            String deviceId
    ) throws Throwable {
        // Defers generateJwtForCustomer until subscription; the raw ObservableSource return type
        // lets flatMapObservable in pairedUserLogin accept it.
        return Observable.<IdentityServiceTokenResponse>create(emitter ->
                this.generateJwtForCustomer(
                        encryptedPin,
                        encryptedId,
                        apiToken,
                        emitter
                )
        );
    }

    private void generateJwtWithPairedUser(
            String deviceId,
            String pin,
            String encryptedId,
            String pairedUserId,
            String deviceUniqueId,
            String deviceFingerprint,
            String isDeviceBindTokenEnableForJwt,
            String idVerificationStatus,
            String flowId,
            Emitter<IdentityServiceTokenResponse> emitter
    ) throws Throwable {

        // Same profile lookup and deviceId rule as generateJwtForCustomer; both constructor forms
        // also carry the pairing, device and verification values.
        LoginResponse profile = (LoginResponse) dataManager.getSessionCache().get("ProfileData");

        String customerId =
                (profile != null && profile.getCustomerID() != null)
                        ? profile.getCustomerID()
                        : "";

        ApiRequestEnvelope request =
                (deviceId != null && !deviceId.isEmpty())
                        ? createRequest(
                        new BiometricsEnrollmentRequest(
                                customerId,
                                pin,
                                deviceId,
                                encryptedId,
                                pairedUserId,
                                deviceUniqueId,
                                deviceFingerprint,
                                isDeviceBindTokenEnableForJwt,
                                idVerificationStatus,
                                flowId
                        )
                )
                        : createRequest(
                        new BiometricsEnrollmentRequest(
                                customerId,
                                pin,
                                encryptedId,
                                pairedUserId,
                                deviceUniqueId,
                                deviceFingerprint,
                                isDeviceBindTokenEnableForJwt,
                                idVerificationStatus,
                                flowId
                        )
                );

        Call<ApiResponseWrapper<IdentityServiceTokenResponse>> call =
                apiService.generateJwtToken(addCommonRequestParams(request));

        ApiCallbackObserver observer = buildEnrollmentSingle(emitter);

        featureFlags.execute(call, "biometricsEnrollment", observer);
    }

    private ObservableSource buildJwtWithPairedUser(
            String encryptedPin,
            String encryptedId,
            String apiToken,
            String deviceId,
            String brandName,
            String modelName,
            String deviceManufName,
            String hardwareID,
            String softwareID,
            String pairedUserId
    ) throws Throwable {
        // Defers generateJwtWithPairedUser so the enrollment request is built and sent only when
        // pairedUserQrLogin's chain subscribes.
        return Observable.<IdentityServiceTokenResponse>create(emitter ->
                this.generateJwtWithPairedUser(
                        encryptedPin,
                        encryptedId,
                        apiToken,
                        deviceId,
                        brandName,
                        modelName,
                        deviceManufName,
                        hardwareID,
                        softwareID,
                        emitter
                )
        );
    }

    /**
     * Uses the request's own screen name as the operation name and the QR observer, which emits
     * nothing when response data is null.
     */
    private void subscribeQrWebLogin(
            ApiRequestEnvelope request,
            QrLoginRequest qrLoginRequest,
            Emitter<LoginResponse> emitter
    ) throws Throwable {
        ApiCallbackObserver<Observable<ApiResponseWrapper<LoginResponse>>> observer =
                buildQrLoginSingle(emitter);
        featureFlags.execute(
                apiService.myQRWebLogin(request),
                qrLoginRequest.getScreenName(),
                observer
        );
    }

    /**
     * The Call was already built by loginByScreen; this only executes it with the QR observer
     * under the given screen name.
     */
    private void subscribeLoginByScreen(
            Call<ApiResponseWrapper<LoginResponse>> observable,
            String screenName,
            Emitter<LoginResponse> emitter
    ) throws Throwable {
        ApiCallbackObserver<Observable<ApiResponseWrapper<LoginResponse>>> observer =
                buildQrLoginSingle(emitter);
        featureFlags.execute(observable, screenName, observer);
    }

    /**
     * Sends the OblaVo confirmation with the envelope as built; completion goes through the plain
     * emitter::onComplete, not jwtOtpCancelAction.
     */
    private void subscribeOblavoJwt(
            ApiRequestEnvelope request,
            Emitter<IdentityServiceTokenResponse> emitter
    ) throws Throwable {
        ApiCallbackObserver<Observable<ApiResponseWrapper<IdentityServiceTokenResponse>>> observer =
                buildOblavoTokenSingle(emitter);
        featureFlags.execute(
                apiService.oblavoJwtTokenConfirmation(request),
                "oblaVoAuthCodeValidation",
                observer
        );
    }


    // In the oblavo JWT flow the completion is reported as a cancelled OTP
    private Action jwtOtpCancelAction(Emitter<IdentityServiceTokenResponse> emitter) {
        if (isOblavoJwtFlow() && (sessionProvider.get().isIdVerificationFlow() || sessionProvider.get().isFaceVerificationFlow())) {
            return () -> emitter.onError(new ModuleException("JWT_OTP_CANCEL"));
        }
        return emitter::onComplete;
    }


    /**
     * Derives the sequence values from two byte arrays in secure storage and writes them into the
     * same map it returns. DP_SEQ_NUM is the signed decimal text of one byte, e.g. 5 gives "5" and
     * -1 gives "-1". Only SecureStorageSDKException is caught here, leaving the map without these
     * entries; any other exception reaches the caller.
     */
    private Map<String, String> addObneZaParams(Map<String, String> clientDetailParams) {

        try {
            byte[] dynamicVector = secureStorage.getBytes("dynamicVector");
            KeyPair2 keyPair =
                    ObnezaCrypto.getProperties(
                            secureStorage.getBytes("staticVector"),
                            dynamicVector
                    );

            Logger2.debug(
                    "storeRetrievedDeviceId,DP_SEQ_NUM: " + keyPair.getSequenceNumber()
            );

            Logger2.debug(
                    "storeRetrievedDeviceId,DP_TSN : " + keyPair.getTsn()
            );

            clientDetailParams.put(
                    "DP_SEQ_NUM",
                    Byte.toString(keyPair.getSequenceNumber())
            );

            clientDetailParams.put(
                    "DP_TSN",
                    keyPair.getTsn()
            );

        } catch (SecureStorageSDKException sdkException) {
            sdkException.printStackTrace();
        }

        return clientDetailParams;
    }


    private void addVerificationStatus(HashMap<String, String> clientDetailParams) {

        // Both entries are added only in an ID or face verification flow and only when
        // idVerificationStatus is a String; a missing flowId is stored as a null value, and a
        // non-String flowId makes the cast throw.
        if (sessionProvider.get().isIdVerificationFlow() || sessionProvider.get().isFaceVerificationFlow()) {

            if (dataManager.getSessionCache().get("idVerificationStatus") instanceof String) {

                String idVerificationStatus =
                        (String) dataManager.getSessionCache().get("idVerificationStatus");

                String flowId =
                        (String) dataManager.getSessionCache().get("flowId");

                clientDetailParams.put(
                        "idVerificationStatus",
                        idVerificationStatus
                );

                clientDetailParams.put(
                        "flowId",
                        flowId
                );
            }
        }
    }

    // Adds the client details shared by the login requests
    private <T extends ApiRequest> ApiRequestEnvelope<T> addCommonRequestParams(
            ApiRequestEnvelope<T> apiRequest
    ) {

        // Entries are added in sequence inside one try block. If any step throws, the remaining
        // entries are skipped, but the ones already added are still sent. For example, a failure
        // while reading uniqueId drops dpUniqueID and the ObneZa sequence values but keeps every
        // flag set before it.
        HashMap<String, String> clientDetailParams =
                new HashMap<>();

        // Read before the try block with "false" as the default; blockingGet waits for the store
        // read, and a failure here is not caught below and reaches the caller.
        String ngaFlag =
                (String) keyValueStore.retrieveString(
                        "biometricsEnrollmentViaNgaFlag",
                        "false"
                ).blockingGet();

        try {

            // Always written as Y or N, unlike the rule flags further down, which are added only
            // when enabled.
            if (sessionProvider.get().isTransmitMaintenanceCheck()) {
                clientDetailParams.put(
                        "isTransmitMaintenanceCheck",
                        "Y"
                );
            } else {
                clientDetailParams.put(
                        "isTransmitMaintenanceCheck",
                        "N"
                );
            }

            // FirebaseInstanceId.getToken can return null when no token is available yet, and
            // HashMap then keeps a null entry.
            clientDetailParams.put(
                    "dvcToken",
                    FirebaseInstanceId
                            .getInstance()
                            .getToken()
            );

            clientDetailParams.put(
                    "m63RetailFlow",
                    "true"
            );

            // touchIdStateChangedFlag is written only when ProfileData holds a LoginResponse; it
            // is "true" when device porting is set or when isTouchIDStateChanged holds a Boolean
            // of either value.
            if (dataManager.getSessionCache().get("ProfileData") instanceof LoginResponse) {

                if (((LoginResponse) dataManager.getSessionCache().get("ProfileData"))
                        .isDevicePortingStatus()
                        ||
                        dataManager.getSessionCache().get("isTouchIDStateChanged")
                                instanceof Boolean) {

                    clientDetailParams.put(
                            "touchIdStateChangedFlag",
                            "true"
                    );

                } else {

                    clientDetailParams.put(
                            "touchIdStateChangedFlag",
                            "false"
                    );
                }
            }

            // Defaults to "N" when the store has no value.
            clientDetailParams.put(
                    "isDeviceBindTokenExisting",
                    (String) keyValueStore.retrieveString(
                            "isDeviceBindTokenExisting",
                            "N"
                    ).blockingGet()
            );

            // Either the DeepDropManager state or the session flag is enough to mark the request
            // as a deeplink or ixtenex flow.
            if (deepLinkState.isActivated()
                    || isDeeplinkOrIxtenexFlow()) {

                clientDetailParams.put(
                        "isDeeplinkOrIxtenexFlow",
                        "true"
                );

            } else {

                clientDetailParams.put(
                        "isDeeplinkOrIxtenexFlow",
                        "false"
                );
            }

            // Rule-driven entries are added only when enabled, so a disabled rule leaves the key
            // out rather than sending false; the key here is userIdDecryptBinaryUI, not the rule
            // name.
            if (ruleConfig.isRuleEnabled("userIdDecryptBinary")) {

                clientDetailParams.put(
                        "userIdDecryptBinaryUI",
                        "true"
                );
            }

            if (ruleConfig.isRuleEnabled("isHashedSupport")) {

                clientDetailParams.put(
                        "isHashedSupport",
                        "true"
                );
            }

            if (RuleUtils.isFeatureRuleEnable(
                    "enableGracefulDegradation",
                    ruleConfig)) {

                clientDetailParams.put(
                        "standinAuthorizationEnabledFlag",
                        "true"
                );
            }

            if (RuleUtils.isFeatureRuleEnable(
                    "apiAccountRefreshEnable",
                    ruleConfig)) {

                clientDetailParams.put(
                        "apiAccountRefreshEnableFlag",
                        "Y"
                );
            }

            clientDetailParams.put(
                    "biometricsEnrollmentViaNgaFlag",
                    ngaFlag
            );

            // dpUniqueID is sent only when ObneZa is enabled and uniqueId is non-null and
            // non-empty; secure storage is read up to three times for it.
            if (ruleConfig.isFeatureEnabled("isObneZaEnable")) {

                clientDetailParams.put(
                        "obneZaBinary",
                        "true"
                );

                if (secureStorage.getString("uniqueId") != null
                        &&
                        !secureStorage.getString("uniqueId").isEmpty()) {

                    clientDetailParams.put(
                            "dpUniqueID",
                            secureStorage.getString("uniqueId")
                    );
                }
            }

            // Runs regardless of isObneZaEnable, so ObneZa sequence values are attached
            // whenever the secure storage read succeeds.
            addObneZaParams(clientDetailParams);

        } catch (Exception exception) {

            Logger2.error(
                    "Error while adding dp uniqueID "
                            + exception.getMessage()
            );
        }

        // Runs outside the try block, so verification entries are added even after an earlier
        // failure, but an exception from it propagates to the caller.
        addVerificationStatus(clientDetailParams);

        // The envelope is changed in place and returned, so callers can wrap it inline in an
        // apiService call.
        apiRequest.addClientDetails(
                clientDetailParams
        );

        return apiRequest;
    }

    private Observable<IdentityServiceTokenResponse> pairedUserLogin(
            String deviceId,
            String pin,
            String encryptedId
    ) {

        // Reads PairedUserId, defaulting to an empty string, and only after that read passes it
        // with the other arguments into the deferred enrollment call; errors from either step
        // reach the subscriber.
        return keyValueStore
                .retrieveString(
                        "PairedUserId",
                        ""
                )
                .flatMapObservable(userId ->
                        buildJwtForCustomer(
                                encryptedId,
                                deviceId,
                                pin,
                                userId
                        )
                );
    }
    private Observable<IdentityServiceTokenResponse> pairedUserQrLogin(
            String deviceId,
            String pin,
            String encryptedId,
            String deviceName,
            String deviceModel,
            String serialNumber,
            String pushToken,
            String dvcTokenFCM,
            String idvServiceTypes
    ) {

        // Same store read as pairedUserLogin, chained into the paired-user enrollment variant.
        return keyValueStore
                .retrieveString(
                        "PairedUserId",
                        ""
                )
                .flatMapObservable(userId ->
                        buildJwtWithPairedUser(
                                encryptedId,
                                deviceId,
                                pin,
                                deviceName,
                                deviceModel,
                                serialNumber,
                                pushToken,
                                dvcTokenFCM,
                                idvServiceTypes,
                                userId
                        )
                );
    }

    @Override
    public Observable<IdentityServiceTokenResponse> loginWithPairedUserDetails(
            String deviceId,
            String pin,
            String encryptedId,
            String deviceName,
            String deviceModel,
            String serialNumber,
            String pushToken,
            String dvcTokenFCM,
            String idvServiceTypes
    ) {
        return pairedUserQrLogin(
                deviceId,
                pin,
                encryptedId,
                deviceName,
                deviceModel,
                serialNumber,
                pushToken,
                dvcTokenFCM,
                idvServiceTypes
        );
    }

    @Override
    public Observable<IdentityServiceTokenResponse> loginWithPairedUser(
            String deviceId,
            String pin,
            String encryptedId
    ) {
        return pairedUserLogin(
                deviceId,
                pin,
                encryptedId
        );
    }

    @Override
    public Observable<LoginResponse> loginWithAccountsConfirmation(
            OnlineSignOnConfirmRequest requestModel
    ) {

        // Client details are added now, when the method is called, rather than on subscription.
        ApiRequestEnvelope request =
                createRequest(requestModel);

        Call<ApiResponseWrapper<LoginResponse>> call =
                apiService.loginWithAccountsConfirmation(
                        addCommonRequestParams(request)
                );

        // In RxJava 3 map rejects a null result, so null response data ends the stream with a
        // NullPointerException.
        return featureFlags.observe(
                call,
                "onlineBankingSignOnWithAccountsConfirmation"
        ).map(ApiResponseWrapper::getResponseData);
    }

    @Override
    public Observable<IdentityServiceTokenResponse> oblavoJwtLogin(
            OblaVoConfirmationRequest requestModel
    ) {

        ApiRequestEnvelope request =
                createRequest(requestModel);

        // The envelope is built now; the OblaVo call runs on each subscription.
        return Observable.create(emitter ->
                this.subscribeOblavoJwt(
                        request,
                        emitter
                )
        );
    }

    @Override
    public Observable<JwtValidationResponse> postJwtValidation(
            TransactionAuthRequest requestModel
    ) {

        // The operation name comes from the request model's screen name.
        return featureFlags.observe(
                apiService.doPostJwtValidation(
                        createRequest(requestModel)
                ),
                requestModel.getScreenName()
        ).map(ApiResponseWrapper::getResponseData);
    }

    @Override
    public Observable<LoginResponse> loginByScreen(
            SignOnRequest requestModel
    ) {

        ApiRequestEnvelope apiRequest =
                createRequest(requestModel);

        Call<ApiResponseWrapper<LoginResponse>> call;

        String screenName =
                requestModel.getScreenName();

        // The screen name selects the endpoint, e.g. "TransmitPartyPLDAuthV2" goes to
        // placeHolderAuthForQrV2 and any unlisted name goes to loginWithAccounts; a null screen
        // name makes the switch throw NullPointerException before any Observable is returned.
        switch (screenName) {

            case "onlineBankingSignOnWithAccountsV2":
                call =
                        apiService.loginWithAccountsV2(
                                addCommonRequestParams(apiRequest)
                        );
                break;

            case "QRPlaceHolderAuthV2":
            case "TransmitPartyPLDAuthV2":
                call =
                        apiService.placeHolderAuthForQrV2(
                                addCommonRequestParams(apiRequest)
                        );
                break;

            case "QRPlaceHolderAuth":
            case "TransmitPartyPLDAuth":
                call =
                        apiService.placeHolderAuthForQr(
                                addCommonRequestParams(apiRequest)
                        );
                break;

            default:
                call =
                        apiService.loginWithAccounts(
                                addCommonRequestParams(apiRequest)
                        );
                break;
        }

        // The Call is built eagerly above, with client details added at call time; only its
        // execution waits for subscription.
        return Observable.create(emitter ->
                subscribeLoginByScreen(
                        call,
                        screenName,
                        emitter
                )
        );
    }

    @Override
    public Observable<LoginResponse> qrWebLogin(
            QrLoginRequest requestModel
    ) {

        ApiRequestEnvelope request =
                createRequest(requestModel);

        // The screen name used for the call is read from requestModel at subscription time.
        return Observable.create(emitter ->
                this.subscribeQrWebLogin(
                        request,
                        requestModel,
                        emitter
                )
        );
    }

    @Override
    public Observable<IprooveNotifyCallResponse> notifyIprooveCall(
            OblavoVerifyRequest requestModel
    ) {

        ApiRequestEnvelope request =
                createRequest(requestModel);

        return Observable.create(emitter ->
                this.callIprooveNotify(
                        request,
                        emitter
                )
        );
    }

    @Override
    public Observable<EmbargoBindConfirmationResponse> embargoBindConfirmation(
            ElevateRoleRequest requestModel
    ) {

        ApiRequestEnvelope request =
                createRequest(requestModel);

        return Observable.create(emitter ->
                this.callEmbargoConfirmation(
                        request,
                        emitter
                )
        );
    }

    @Override
    public Observable<ApiResponseWrapper<JwtValidationResponse>>
    preLoginJwtValidation(
            SignOnRequest requestModel
    ) {

        // Returns the whole ApiResponseWrapper instead of mapping to its data, so callers receive
        // the wrapper itself.
        return featureFlags.observe(
                apiService.doPreLoginJwtValidation(
                        createRequest(requestModel)
                ),
                requestModel.getScreenName()
        );
    }

    @Override
    public Observable<LoginResponse> onlineBankingSignOn(
            OnlineSignOnConfirmRequest requestModel
    ) {

        ApiRequestEnvelope request =
                createRequest(requestModel);

        // Same endpoint and operation name as loginWithAccountsConfirmation, but deferred, and
        // emitted through buildLoginSingle rather than observe and map.
        return Observable.create(emitter ->
                this.callLoginWithAccountsConfirmation(
                        request,
                        emitter
                )
        );
    }

    @Override
    public Observable<IdentityServiceElevationResponse>
    customerRoleElevation(
            CustomerRoleElevationRequest requestModel
    ) {

        ApiRequestEnvelope request =
                createRequest(requestModel);

        // elevationRequest runs on each subscription with the envelope built here.
        return Observable.create(emitter ->
                this.callCustomerRoleElevation(
                        request,
                        emitter
                )
        );
    }
}
