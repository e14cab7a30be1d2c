/*
 * Runs the app's one-time-password MFA steps: it builds OTP generate, validate, skip and status
 * requests for several back ends and sends them through serviceManager, and it answers MFA policy
 * questions from feature rules and session values. Form-style calls go through gmService to the
 * cached request URL with a flat params map, while envelope calls go through apiService and
 * ngaService. Validation methods subscribe through serviceManager's callback observer and keep
 * that subscription in `disposable`; on success a map step sets IS_SESSION_OTP_VALIDATED and
 * sometimes isInterdictedLogin. Generate methods return an unsubscribed Observable, or an empty
 * one when building the request throws. A cancel, from bus event 145 or refreshToken, disposes the
 * subscription, runs the top handler of the HandlerStackBase stack and resets the shared state.
 */
package app.hrt;

import android.text.TextUtils;

import app.mfa.MfaPresenter;
import app.mfa.MfaService;

import identity.IdentityService;

import support.ApiCallbackObserver;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import rules.RulesManager;

import app.interdiction.ApiService2;

import dagger.Lazy;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.Observable;


import constants.MfaModeNames;

import app.logging2.Logger2;

import app.bridge.StorageSession;

import auth.ApplicationFlowRequest;
import auth.FederatedLoginRequest;
import auth.FlowDeliveryRequest;
import auth.FlowRequest;
import auth.OpenApiRequest;
import auth.OtpDeliveryInfo;
import auth.OtpTokenRequest;
import auth.OtpVerifyRequest;
import auth.PartnerAuthRequest;
import auth.ResponseWrapper;
import auth.SecurityNotificationRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.utils.NetworkConstant;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.ralvirio.mobile.domain_common.common.Constants;
import com.ralvirio.mobile.domain_common.common.utils.AlgorithmECHelper;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthSignatureHelper;
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;
import com.ralvirio.mobile.domain_common.common.utils.DomainCommonConfig;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.weltetec.model.EmbargoPollingStatusResponse;
import com.ralvirio.mobile.domain_common.weltetec.service.MfaApiService;
import com.ralvirio.mobile.domain_common.weltetec.service.MfaGmService;
import com.ralvirio.mobile.domain_common.weltetec.service.MfaNGAService;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Extends HandlerStackBase, whose handler stack is read by refreshToken through peekHandler and
 * popHandler, and whose buildParamsWithFek, createRequest, createConcurrentRequest and
 * interdictionForClass helpers shape every request built here.
 */
public class MfaManagerImpl extends HandlerStackBase implements MfaService {
    /**
     * Form-style service: validateOTP and generateOtp take the cached request URL as a string plus
     * a params map built by the build*Params helpers.
     */
    private MfaGmService gmService;
    /**
     * Envelope-based service used for generate, validate, supported-type and open-API calls, each
     * wrapped by createRequest or createConcurrentRequest.
     */
    private MfaApiService apiService;
    /**
     * Service for the NGA prelogin OTP calls, JWT confirmation and embargo polling.
     */
    private MfaNGAService ngaService;
    /**
     * Source of feature values, screen rules and rule flags; missing Boolean values are read as
     * false throughout this class.
     */
    private RulesManager config;
    /**
     * Wraps Retrofit Calls into Observables, holds the cached screen name and request, supplies
     * the callback observer that validation calls subscribe through, and is cleared by resetState.
     */
    private ApiService2 serviceManager;
    private EventBus eventBus;
    /**
     * Lazy, so the presenter is first obtained when verifyMfa runs and not when this manager is
     * built.
     */
    private Lazy<MfaPresenter> interdictionProvider;
    /**
     * Subscription of the latest validation call; each validate method overwrites it, refreshToken
     * disposes it, and logout and resetState drop the reference.
     */
    private Disposable disposable;
    /**
     * Set by markDeviceTrusted and cleared by logout and resetState; when non-empty it replaces
     * serviceManager's cached screen name in sendVerificationCode, disconnect and fetchProfile.
     */
    private String overrideScreenName;
    private SecurityManager securityManager;
    /**
     * Lazy provider of the user session, read for the registration flags in isLocked and
     * hasPendingMfa.
     */
    private Lazy<IdentityService> userSessionProvider;
    /**
     * Cache of module names parsed from the init data; while it is empty, isSkipUiMfaModule parses
     * again on every call, and no method shown here removes entries.
     */
    private Set<String> skipUiMfaModuleNames = new HashSet<>();


    /**
     * The same StorageSession passed to the superclass; sessionStore holds per-login MFA values
     * and appStore holds values such as InitDataString and deviceToken.
     */
    private final StorageSession session;

    /**
     * Stores the collaborators and then registers the cancel listener on the bus, so the listener
     * is live as soon as construction ends.
     */
    public MfaManagerImpl(RulesManager config, StorageSession session, ApiService2 serviceManager, MfaGmService gmService, MfaApiService apiService, EventBus eventBus, Lazy<MfaPresenter> interdictionProvider, MfaNGAService ngaService, SecurityManager securityManager, Lazy<IdentityService> userSessionProvider) {
        super(session);
        this.session = session;
        this.serviceManager = serviceManager;
        this.gmService = gmService;
        this.apiService = apiService;
        this.config = config;
        this.eventBus = eventBus;
        this.interdictionProvider = interdictionProvider;
        this.ngaService = ngaService;
        this.securityManager = securityManager;
        this.userSessionProvider = userSessionProvider;
        // Only bus events with id 145 pass the filter; each one runs onMfaEventCancel on the
        // observe scheduler, and any stream error goes to logEventError.
        eventBus.listen(BusEvent.class).filter(event -> event.getId() == 145).subscribeOn(SchedulerProvider.subscribeScheduler()).observeOn(SchedulerProvider.observeScheduler()).subscribe(this::onMfaEventCancel, MfaManagerImpl::logEventError);
    }

    /**
     * Error callback for the bus subscription; it logs only the message and does not rethrow.
     */
    private static void logEventError(Throwable error) throws Throwable {
        Logger2.error("error handler in MfaManagerImpl " + error.getMessage());
    }

    /**
     * Ignores the event's contents; every id-145 event triggers the same full cancel through
     * refreshToken.
     */
    private void onMfaEventCancel(BusEvent event) throws Throwable {
        refreshToken();
    }

    @Override
    public boolean isMfaEnabled() {
        // Gives true only when appStore holds Boolean true under IS_TID_MIGRATION_FLOW; a missing
        // key gives false, and a non-Boolean value throws ClassCastException, which is swallowed,
        // so it also gives false.
        boolean isMfaEnable = false;
        try {
            if (session.appStore().get("IS_TID_MIGRATION_FLOW") != null && (Boolean) session.appStore().get("IS_TID_MIGRATION_FLOW")) {
                isMfaEnable = true;
            }
        } catch (Exception e) {
            // do nothing
        }

        return isMfaEnable;
    }

    @Override
    public void clearSession() {
        // Posts bus event id 140 with purpose CLOSE_OTP_BOTTOMSHEET for listeners to close the OTP
        // sheet; it changes no stored session state itself.
        BusEvent event = new BusEvent("mfa_otp_event", 140);
        Map<String, String> params = new HashMap<>();
        params.put("purpose", "CLOSE_OTP_BOTTOMSHEET");
        event.setData(params);
        eventBus.post(event);
    }

    /**
     * Whether Transmit is enabled and set up for the user, the session is elevated and no embargo applies.
     */
    @Override
    public boolean isLocked() {
        // All four checks run only when the isTransmitEnabled rule is on. A missing or non-Boolean
        // isSessionElevated counts as not elevated, while missing embargo flags count as clear.
        // For example, with the rule on, a non-empty user id, registration done, isSessionElevated
        // true and no embargo keys, it returns true.
        if (RuleUtils.isFeatureRuleEnable("isTransmitEnabled", config)) {
            if (!TextUtils.isEmpty(userSessionProvider.get().getTransmitUserId())
                    && userSessionProvider.get().isTransmitRegistered() && isSessionElevated() && isEmbargoClear()) {
                return true;
            }
            return false;
        } else {
            return false;
        }

    }

    @Override
    public void storeCredential(String screenName, String otpDeliveryOption) {
        // Sends the NGA PreValidateOtp request; the screenName argument is encrypted by
        // securityManager.encryptNGAFieldData with "a" and sent as otpToken. Any exception while
        // building or subscribing is logged, and no request is subscribed.
        try {
            Logger2.debug("valdating NGA OTP");
            OtpTokenRequest request = new OtpTokenRequest("NGAMFA", "PreValidateOtp", "/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/mfa/otp");
            // A non-String controlFlowId throws ClassCastException here, which the catch below
            // turns into a log line with no call made.
            request.controlFlowId = (String) session.sessionStore().get("controlFlowId");
            request.otpDeliveryOption = otpDeliveryOption;
            request.otpToken = securityManager.encryptNGAFieldData(screenName, "a");
            ApiRequestEnvelope apiRequest = createRequest(request);
            // Records VALIDATE under mfa_function in sessionStore before the call is created.
            setMfaFunction(NetworkConstant.MfaFunction.VALIDATE);
            Call<ResponseBody> responseObservable = ngaService.validateNGAOtp(apiRequest);
            // markValidatedIfNgaLogin flags the session only for a non-null body.
            Observable<ResponseBody> observable = serviceManager.observeCall(responseObservable, "PreValidateOtp").map(
                    this::markValidatedIfNgaLogin);
            ApiCallbackObserver observer = serviceManager.getCallbackObserver();
            // Without a callback observer the observable is not subscribed here, and `disposable`
            // keeps its previous value.
            if (observer != null) {
                disposable = observer.subscribe(observable);
            }
        } catch (Exception e) {
            Logger2.error("Error while validating ProxyNGAMfaOTP call");
        }
    }

    @Override
    public void checkMfaStatus(Consumer<ResponseWrapper> consumer, Consumer<Throwable> throwableConsumer, Action action) {
        // Delegates with a null screen name, so verifyMfa adds no contextual flow type and stores
        // no pass_sreen_name.
        verifyMfa(null, consumer::accept, throwableConsumer::accept, action::run);
    }

    @Override
    public void sendVerificationCode(String otp, Constants.MfaType type) {
        try {
            // Starts from the cached screen name; the override below applies only when it is
            // non-null and non-empty.
            String screenName = serviceManager.getCachedScreenName();
            if (overrideScreenName != null && !TextUtils.isEmpty(overrideScreenName)) {
                screenName = overrideScreenName;
            }
            // The params carry the delivery type, the OTP under MFAID1, QusId1 and the optional
            // auto-auth, QR and PR-flow fields; see buildValidateOtpParams for how the type is
            // chosen.
            Map<String, String> params = buildValidateOtpParams(otp, type, screenName);
            // Posts to the URL of serviceManager's cached request; a missing cached request throws
            // here and is caught and logged.
            Call<ResponseBody> observable = gmService.validateOTP(serviceManager.getCachedRequest().url().toString(), params);
            // markValidateGmOtpResponse sets IS_SESSION_OTP_VALIDATED and, for the sign-on flow
            // URL, isInterdictedLogin.
            Observable<ResponseBody> responseObservable = serviceManager.observeCall(observable, screenName).map(this::markValidateGmOtpResponse);
            ApiCallbackObserver observer = serviceManager.getCallbackObserver();
            if (observer != null) {
                disposable = observer.subscribe(responseObservable);
            }
        } catch (Exception e) {
            Logger2.error("Error while making validateGmMfaOtp call");
        }
    }

    @Override
    public Observable<ResponseBody> fetchSettings(boolean isEmail) {
        try {
            Logger2.debug("generating NGAProxy OTP");
            // Builds the proxy regenerate request; isEmail true sends "EMAIL" and false sends
            // "SMS", together with the session's controlFlowId.
            FlowDeliveryRequest request = new FlowDeliveryRequest("idBasedRegFUIP", "authMfaRegenerateOtp", "/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/mfa/otp");
            request.controlFlowId = (String) session.sessionStore().get("controlFlowId");
            request.otpDeliveryOption = isEmail ? "EMAIL" : "SMS";
            ApiRequestEnvelope apiRequest = createRequest(request);
            Call<ResponseBody> call = apiService.generateProxyNGAOtp(apiRequest);
            // Returned unsubscribed; the caller's subscription sends the request, and nothing is
            // flagged in the session on success.
            return serviceManager.observeCall(call, "authMfaRegenerateOtp");
        } catch (Exception ex) {
            Logger2.error("Error while making generateProxyNGAMfaOTP call");
            // The empty Observable completes without emitting, so a subscriber sees only
            // completion.
            return Observable.<ResponseBody>empty();
        }
    }

    @Override
    public void disconnect() {
        // Sends the mfa_skip event to the cached request URL with the same screen-name override as
        // sendVerificationCode. There is no try block here, so a missing cached request throws to
        // the caller.
        Map<String, String> params = buildParamsWithFek();
        String screenName = serviceManager.getCachedScreenName();
        if (overrideScreenName != null && !TextUtils.isEmpty(overrideScreenName)) {
            screenName = overrideScreenName;
        }
        params.put("screenName", screenName);
        params.put("_eventId", "mfa_skip");
        Logger2.debug("TestL --qrScanMfaSkipUpdate screenName--" + screenName);
        Logger2.debug("TestL --qrScanMfaSkipUpdate mServiceManager.getCachedRequest().url().toString()--"
                + serviceManager.getCachedRequest().url().toString());
        Call<ResponseBody> call = gmService.validateOTP(serviceManager.getCachedRequest().url().toString(), params);
        // A successful skip response also sets IS_SESSION_OTP_VALIDATED through
        // markValidateApiOtpResponse.
        Observable<ResponseBody> observable = serviceManager.observeCall(call, screenName).map(this::markValidateApiOtpResponse);
        ApiCallbackObserver observer = serviceManager.getCallbackObserver();
        if (observer != null) {
            disposable = observer.subscribe(observable);
        }
    }

    @Override
    public void markDeviceTrusted(String screenName) {
        // Only stores the name; null or an empty string makes the form calls fall back to the
        // cached screen name.
        overrideScreenName = screenName;
    }

    @Override
    public boolean hasPendingMfa() {
        // Pending only when the Obneza-mandatory rule is on and the user has not registered
        // Obneza.
        return RuleUtils.isFeatureRuleEnable("isObnezaMandatoryEnabled", config) &&
                !userSessionProvider.get().isObnezaRegistered();
    }

    @Override
    public void logout() {
        // Clears the SMS type flag, the stored subscription reference and the override; unlike
        // refreshToken it calls no dispose, runs no handler and leaves serviceManager as it is.
        clearSmsTypeFlag();
        disposable = null;
        overrideScreenName = null;
    }

    /**
     * Removing IS_SMS_TYPE_10 makes resolveOtpDeliveryOption give the caller's default for OTP
     * instead of "10"; failures are only logged.
     */
    private void clearSmsTypeFlag() {
        try {
            session.sessionStore().deleteItem("IS_SMS_TYPE_10");
        } catch (Exception exc) {
            Logger2.error("Exception in clearSMSTypeForMarkets" + exc.getMessage());
        }
    }

    @Override
    public Observable<ResponseBody> fetchProfile() {
        try {
            // Requests a form-style OTP generation, applying the screen-name override in the same
            // way as the validate methods.
            String screenName = serviceManager.getCachedScreenName();
            if (overrideScreenName != null && !TextUtils.isEmpty(overrideScreenName)) {
                screenName = overrideScreenName;
            }
            // The params merge MFA_MAP from the session with the fixed generate fields; see
            // buildGenerateOtpParams.
            Map<String, String> params = buildGenerateOtpParams(screenName);
            Call<ResponseBody> observable = gmService.generateOtp(serviceManager.getCachedRequest().url().toString(), params);
            // Uses observeManagedCall and returns the Observable for the caller to subscribe; no
            // session flag is set.
            return serviceManager.observeManagedCall(observable, screenName);
        } catch (Exception e) {
            Logger2.error("Error while making validateApiMfaOTP call");
            return Observable.<ResponseBody>empty();
        }
    }

    @Override
    public Observable<ResponseBody> fetchConfig() {
        // Passes null, so fetchAccountSummary attaches no flow type.
        return fetchAccountSummary(null);
    }

    @Override
    public Observable<ResponseBody> fetchAccountSummary(String screenName) {
        try {
            // Builds the apimfa generateOtp request with a fixed masked phone number and
            // preLoginFlag "N".
            OtpDeliveryInfo request = new OtpDeliveryInfo("mfa", "generateOtp", "/GMP/REST/globalMobile/apimfa/generateOtp.jws");
            request.maskedPhoneNumber = "XXXXXXXXXX1234";
            // The delivery option follows the stored selection: OTP_EMAIL gives "16", OTP with
            // IS_SMS_TYPE_10 true gives "10", and anything else gives "2".
            request.otpDeliveryOption = resolveOtpDeliveryOption(resolveSelectedMfaType(), "2");
            request.preLoginFlag = "N"; // Default value for preLoginFlag
            // The flow type is attached only for a non-empty screen name with the
            // isContextualSmsOtpEnabled rule on; fetchConfig's null always skips it.
            if (!TextUtils.isEmpty(screenName) && RuleUtils.isFeatureRuleEnable("isContextualSmsOtpEnabled", config)) {
                SecurityNotificationRequest.FlowTypeData obj = new SecurityNotificationRequest.FlowTypeData();
                obj.setFlowType(screenName);
                request.setReqParam(obj);
            }
            // This envelope comes from createConcurrentRequest, unlike the NGA calls, which use
            // createRequest.
            ApiRequestEnvelopeAlt envelope = createConcurrentRequest(request);
            Call<ResponseBody> call = apiService.generateOtp(envelope);
            Observable<ResponseBody> observable = serviceManager.observeManagedCall(call, "generateOtp");
            return observable;
        } catch (Exception ex) {
            Logger2.error("Error while making validateApiMfaOTP call");
        }
        // Reached only after the catch, since the try returns on success.
        return Observable.<ResponseBody>empty();
    }

    @Override
    public Observable<ResponseBody> fetchStatement(String screenName) {
        try {
            Logger2.debug("valdating open api OTP");
            // screenName chooses the verify or regenerate session keys; a value that is neither
            // leaves the request's screen name and URL unset.
            OpenApiRequest openApiRequest = createOpenApiRequest(screenName);
            // The body carries the module name, screen name and URL plus the session's
            // applicationId and controlFlowId, each null when not a String.
            ApiRequestEnvelopeAlt envelope = createConcurrentRequest(buildOpenApiGenerateRequest(openApiRequest));
            // The call goes to the path that createOpenApiRequest built from the fixed prefix and
            // the session-stored suffix.
            Call<ResponseBody> responseObservable = apiService.openApiGenerateMFA(openApiRequest.getUrl(), envelope);
            Observable<ResponseBody> observable = serviceManager.observeManagedCall(responseObservable, openApiRequest.getScreenName());
            return observable;
        } catch (Exception ex) {
            Logger2.error("Error while validating ProxyNGAMfaOTP call");
        }
        return Observable.<ResponseBody>empty();
    }

    @Override
    public void updateContact(String otp, String screenName) {
        try {
            Logger2.debug("valdating open api OTP");
            OpenApiRequest openApiRequest = createOpenApiRequest(screenName);
            ApiRequestEnvelope apiRequest = createRequest(buildOpenApiValidateRequest(openApiRequest, otp));
            Call<ResponseBody> responseObservable = apiService.openApiValidateMFA(openApiRequest.getUrl(), apiRequest);
            // markOpenApiOtpValidated sets IS_SESSION_OTP_VALIDATED and, when the cached screen
            // name is gmob_signonauthenticate, isInterdictedLogin.
            Observable<ResponseBody> observable = serviceManager.observeCall(responseObservable, openApiRequest.getScreenName()).map(
                    this::markOpenApiOtpValidated);
            ApiCallbackObserver observer = serviceManager.getCallbackObserver();
            if (observer != null) {
                disposable = observer.subscribe(observable);
            }
        } catch (Exception e) {
            Logger2.error("Error while validating ProxyNGAMfaOTP call");
        }
    }

    @Override
    public Observable<ResponseBody> fetchDocument(String deliveryMode) {
        try {
            Logger2.debug("generating NGA OTP");
            FlowDeliveryRequest request = new FlowDeliveryRequest("NGAMFA", "PreGenerateOtp", "/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/mfa/otp");
            // Unlike storeCredential, a non-String controlFlowId becomes null here instead of
            // throwing.
            request.controlFlowId = session.sessionStore().get("controlFlowId") instanceof String ? (String) session.sessionStore().get("controlFlowId") : null;
            request.otpDeliveryOption = deliveryMode;
            ApiRequestEnvelope apiRequest = createRequest(request);
            // Records GENERATE under mfa_function before the call is created, mirroring VALIDATE
            // in storeCredential.
            setMfaFunction(NetworkConstant.MfaFunction.GENERATE);
            Call<ResponseBody> call = ngaService.generateNGAOtp(apiRequest);
            Observable<ResponseBody> observable = serviceManager.observeCall(call, "PreGenerateOtp");
            return observable;
        } catch (Exception ex) {
            Logger2.error("Error while making generateProxyNGAMfaOTP call");
        }
        return Observable.<ResponseBody>empty();
    }

    @Override
    public void sendMfaChallenge(String otp, Constants.MfaType type) {
        Logger2.debug("TestADA--mServiceController.getCachedScreenName()--" + serviceManager.getCachedScreenName());
        try {
            // Builds the apimfa validateOtp request with the entered OTP; the fields below depend
            // on the delivery option and on session and config values.
            PartnerAuthRequest authRequest = new PartnerAuthRequest("mfa", "validateOtp", "/GMP/REST/globalMobile/apimfa/validateOtp.jws");
            authRequest.otpToken = otp;
            authRequest.otpDeliveryOption = resolveOtpDeliveryOption(type, "2");
            // The delivery option is first resolved, then replaced for the OBNEZA types ("15" or
            // "6") and for OTP_EMAIL ("16"). The later checks read the final value.
            if (type == Constants.MfaType.OBNEZA || type == Constants.MfaType.OBNEZA_OFFLINE) {
                authRequest.otpDeliveryOption = "15";
            } else if (type == Constants.MfaType.OBNEZA_TXN_SIGN || type == Constants.MfaType.OBNEZA_TXN_SIGN_OFFLINE) {
                authRequest.otpDeliveryOption = "6";
            } else if (type == Constants.MfaType.OTP_EMAIL) {
                authRequest.otpDeliveryOption = "16";
            }
            // Token flags: a missing key gives false, and any String other than "N" gives true; a
            // non-String value throws and the whole call is logged and dropped.
            boolean isDynamicTokenExist = (session.sessionStore().get("isDynamicTokenExist") != null) ? !((String) session.sessionStore().get("isDynamicTokenExist")).equals("N")
                    : false;
            boolean isStaticTokenExist = (session.sessionStore().get("isStaticTokenExist") != null) ? !((String) session.sessionStore().get("isStaticTokenExist")).equals("N")
                    : false;
            // A null feature value counts as false; a non-Boolean value throws ClassCastException
            // into the catch.
            boolean isQRScanAuthenticateEnable = (this.config.getFeatureValue("qrScanAuthenticate",
                    "isQRScanAuthenticateEnabled") == null) ? false
                    : (Boolean) this.config.getFeatureValue("qrScanAuthenticate",
                    "isQRScanAuthenticateEnabled");
            // For QR login, send device bind key in payload
            if (isQRScanAuthenticateEnable && this.config.getRuleFlag("isQRLoginApplicable") &&
                    !isDynamicTokenExist && !isStaticTokenExist) {
                {
                    // Reached only with QR authentication enabled, isQRLoginApplicable on and
                    // neither a dynamic nor a static token present; the public key comes from the
                    // shared AlgorithmECHelper instance.
                    AlgorithmECHelper eChelper = AlgorithmECHelper.getInstance();
                    authRequest.deviceBindKey = eChelper.createPublicKey();
                }
            }
            // Missing partner-auth values are sent as empty strings through String.valueOf rather
            // than as null.
            Object obj1 = session.sessionStore().get("partnerAuthDeepLinkClientId");
            Object obj2 = session.sessionStore().get("partnerAuthDeepLinkState");
            Object obj3 = session.sessionStore().get("partnerAuthDeepLinkBizToken");
            if (obj1 == null) {
                obj1 = "";
            }
            if (obj2 == null) {
                obj2 = "";
            }
            if (obj3 == null) {
                obj3 = "";
            }
            // Reads a static flag from DomainCommonConfig, not from the session, and sends it as
            // "Y" or "N".
            authRequest.isPartnerAuthFlow = DomainCommonConfig.isPartnerAuthFlow ? "Y" : "N";
            authRequest.partnerAuthState = String.valueOf(obj2);
            authRequest.partnerAuthBizToken = String.valueOf(obj3);
            authRequest.partnerAuthClientId = String.valueOf(obj1);

            // The security-notification and auto-auth fields are added only when the final
            // delivery option is "15" or "6", that is, for the OBNEZA types.
            if ("15".equalsIgnoreCase(authRequest.otpDeliveryOption)
                    || "6".equalsIgnoreCase(authRequest.otpDeliveryOption)) {
                // isSecurityNotification
                Object isSecurityNotification = session.sessionStore().get("isSecurityNotification");
                if (isSecurityNotification != null && "Y".equalsIgnoreCase(
                        ((String) isSecurityNotification))) {
                    authRequest.isSecurityNotification = "Y";
                }
                Object autoAuthIsNotificationEnable = session.sessionStore().get("autoAuthIsNotificationEnable");
                // Missing string values default to "N", and a missing pending-enrolment value to
                // false.
                String autoAuthIsNotificationEnableValue = autoAuthIsNotificationEnable == null ? "N" : (String) autoAuthIsNotificationEnable;
                Object pendingPNEnroll = session.sessionStore().get("isPendingPushNotificationEnrolment");
                boolean isPendingPNEnrollment = (pendingPNEnroll != null && (boolean) pendingPNEnroll);
                Object autoAuthIsPNAccepted = session.sessionStore().get("autoAuthIsPNAccepted");
                String isPnAccepted = autoAuthIsPNAccepted == null ? "N" : (String) autoAuthIsPNAccepted;
                // Requires notifications enabled, and either no pending enrolment or an accepted
                // push notification. For example, enable "Y", pending true and accepted "N" skips
                // the block, while enable "Y" with pending false enters it.
                if (autoAuthIsNotificationEnableValue.equalsIgnoreCase("Y")
                        && (!isPendingPNEnrollment || "Y".equalsIgnoreCase(
                        isPnAccepted))) {
                    Object isPNEligible = session.sessionStore().get("isPNEligible");
                    String isPNEligibleValue = isPNEligible == null ? "N" : (String) isPNEligible;
                    Object isAAEligible = session.sessionStore().get("isAAEligible");
                    String isAAEligibleValue = isAAEligible == null ? "N" : (String) isAAEligible;
                    // Read only inside this block, so the autoAuthentication feature is not
                    // consulted for other delivery options.
                    boolean isAutoAuthEnabled =
                            (this.config.getFeatureValue(
                                    "autoAuthentication",
                                    "isAutoAuthEnabled") == null)
                                    ? false
                                    : (Boolean) this.config.getFeatureValue("autoAuthentication",
                                    "isAutoAuthEnabled");

                    if (isAAEligibleValue.equalsIgnoreCase("Y") && isAutoAuthEnabled) {
                        // The auto-auth public key is created only for an AA-eligible user with
                        // auto-auth enabled.
                        authRequest.autoAuthKey = AutoAuthSignatureHelper.getInstance().createPublicKey();

                    }
                    // The device token is copied from appStore only for a PN-eligible user with
                    // auto-auth enabled, and only when a token is stored.
                    if (isPNEligibleValue.equalsIgnoreCase("Y") && isAutoAuthEnabled && session.appStore().get("deviceToken") != null) {
                        authRequest.deviceToken = String.valueOf(session.appStore().get("deviceToken"));
                    }
                }
            }

            authRequest.preLoginFlag = "N"; // Default value for preLoginFlag

            ApiRequestEnvelopeAlt envelope = createConcurrentRequest(authRequest);
            Call<ResponseBody> responseObservable = apiService.validateOtp(envelope);

            // On success markSignonFlowValidated sets IS_SESSION_OTP_VALIDATED and, when the
            // cached request URL equals BASE_URL plus the sign-on flow path, isInterdictedLogin.
            Observable<ResponseBody> observable = serviceManager.observeCall(responseObservable, "validateOtp").map(
                    this::markSignonFlowValidated);
            ApiCallbackObserver observer = serviceManager.getCallbackObserver();
            if (observer != null) {
                disposable = observer.subscribe(observable);
            }
        } catch (Exception e) {
            Logger2.error("Error while making validateApiMfaOTP call");
        }
    }

    @Override
    public Observable<ResponseBody> submitForm(FederatedLoginRequest request) {
        {
            // There is no try block, so a failure while building the envelope throws to the caller
            // instead of giving an empty Observable.
            ApiRequestEnvelope envelope = createRequest(request);
            Call<ResponseBody> observable = ngaService.generateJwtTokenWithConfirmation(envelope);
            return serviceManager.observeManagedCall(observable, request.getScreenName());
        }
    }

    @Override
    public void resendMfaCode(String otp, Constants.MfaType type) {
        try {
            Logger2.debug("valdating NGAProxy OTP");
            // Proxy validation with the entered OTP and the session's controlFlowId; a non-String
            // controlFlowId throws and is logged.
            OtpTokenRequest request = new OtpTokenRequest("idBasedRegFUIP", "authMfaValidateOtp", "/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/mfa/otp");
            request.controlFlowId = (String) session.sessionStore().get("controlFlowId");
            // Only OTP_EMAIL is sent as "EMAIL"; every other type, OBNEZA included, is sent as
            // "SMS". A null type throws and is logged.
            if (TextUtils.equals(type.name(), Constants.MfaType.OTP_EMAIL.name())) {
                request.otpDeliveryOption = "EMAIL";
            } else {
                request.otpDeliveryOption = "SMS";
            }
            request.otpToken = otp;
            ApiRequestEnvelope apiRequest = createRequest(request);
            Call<ResponseBody> call = apiService.validateProxyNGAOtp(apiRequest);
            // markProxyOtpValidated sets the same session flags as markOpenApiOtpValidated,
            // without that method's session null check.
            Observable<ResponseBody> observable = serviceManager.observeCall(call, "authMfaValidateOtp").map(
                    this::markProxyOtpValidated);
            ApiCallbackObserver observer = serviceManager.getCallbackObserver();
            if (observer != null) {
                disposable = observer.subscribe(observable);
            }

        } catch (Exception e) {
            Logger2.error("Error while validating ProxyNGAMfaOTP call");
        }

    }

    @Override
    public Observable<EmbargoPollingStatusResponse> pollEmbargoStatus(FlowRequest request) {
        {
            // No try block here either; the wrapper's response data is mapped out, so subscribers
            // receive only EmbargoPollingStatusResponse.
            ApiRequestEnvelope envelope = createRequest(request);
            Call<ApiResponseWrapper<EmbargoPollingStatusResponse>> call = ngaService.pollingStatus(envelope);
            Observable<EmbargoPollingStatusResponse> result = serviceManager.
                    observeManagedCall(call, request.getScreenName())
                    .map(ApiResponseWrapper::getResponseData);
            return result;
        }

    }

    @Override
    public boolean isDeviceTrusted(String actionName) {
        // A module on the skip list always gives false, before any screen rule is read.
        if(isSkipUiMfaModule(actionName)) return false;

        // A null screen rule counts as false, so screens without the rule give false.
        Boolean isSessionMFAInterdictable = config.getScreenRule(actionName, "isSessionMFAInterdictable");
        boolean otpValidated = false;
        // Gives true only when the screen rule is true and IS_SESSION_OTP_VALIDATED is not true.
        // For example, with the rule true and no flag it gives true; after any successful
        // validation sets the flag, it gives false.
        if (session.sessionStore().get("IS_SESSION_OTP_VALIDATED") != null) {
            otpValidated = (Boolean) session.sessionStore().get("IS_SESSION_OTP_VALIDATED");
        }
        boolean isFeatureEnable = false;
        if (!otpValidated && isSessionMFAInterdictable != null && isSessionMFAInterdictable) {
            isFeatureEnable = true;
        }
        return isFeatureEnable;
    }

    private boolean isSkipUiMfaModule(String actionName){
        // Only an explicit Boolean false for cmv3 isSkipUImfaValidation turns the check off; a
        // missing or non-Boolean value still goes on to the module list.
        Object skipUiMFAConfigValue = config.getFeatureValue("cmv3",
                "isSkipUImfaValidation");
        if(skipUiMFAConfigValue instanceof Boolean && !(Boolean) skipUiMFAConfigValue){
            return false;
        }

        try {
            //   1. check if "skipUImfaModuleNames" is present in initDataResponse
            //   2. check value is present against this key
            //   3. prerequisite  SkipUI is enabled

            if (skipUiMfaModuleNames.isEmpty()) {
                // Parses InitDataString only while the cache is empty; a missing or non-String
                // value leaves it empty and gives false.
                Object initDataResponse = session.appStore().get("InitDataString");
                if (initDataResponse != null && initDataResponse instanceof String) {
                    JSONObject initDataObj = new JSONObject((String) initDataResponse);
                    if (initDataObj.has("skipUImfaModuleNames")
                            && initDataObj.opt("skipUImfaModuleNames") != null) {
                        // The value is read as text and parsed again as a JSON array; a malformed
                        // value throws and is logged, and the method gives false.
                        JSONArray moduleArray = new JSONArray(initDataObj.getString("skipUImfaModuleNames"));
                        for (int i = 0; i < moduleArray.length(); i++) {
                            // A non-String element throws ClassCastException; names added before
                            // it stay cached, so later calls do not parse again and use that
                            // partial set.
                            String moduleName = (String) moduleArray.get(i);
                            skipUiMfaModuleNames.add(moduleName);
                        }
                    }
                }
            }

            if (skipUiMfaModuleNames.contains(actionName)) return true;

        }catch (Exception exception){
            Logger2.error("Error in procesing skipMFA module names");
        }
        return false;
    }


    @Override
    public void refreshToken() {
        // Disposes the running validation first, so its success step cannot set session flags
        // after the cancel.
        if (disposable != null && !disposable.isDisposed()) {
            Logger2.debug("Cancelling Mfa... Disposing....");
            disposable.dispose();
        }
        if (peekHandler() != null) {

            try {
                // Runs the top handler without removing it; a throw is only logged, and resetState
                // below pops it in either case.
                peekHandler().run();
            } catch (Throwable throwable) {
                Logger2.error("Error while running onCloseMfaHandler");
            }

        }
        // Clears the stored state and serviceManager's cache, so the next MFA attempt starts from
        // fresh values.
        resetState();

    }

    private ResponseBody markOpenApiOtpValidated(ResponseBody responseBody) throws Throwable {
        // Sets IS_SESSION_OTP_VALIDATED for any response; isInterdictedLogin also depends on the
        // cached screen name being gmob_signonauthenticate.
        if (session != null) {
            session.sessionStore().put("IS_SESSION_OTP_VALIDATED", true);
            if (TextUtils.equals(
                    serviceManager.getCachedScreenName(),
                    "gmob_signonauthenticate")) {
                session.appStore().put("isInterdictedLogin",true);
            }
        }
        return responseBody;
    }

    private ResponseBody markProxyOtpValidated(ResponseBody responseBody) throws Throwable {
        // Same checks as markOpenApiOtpValidated; passes the body through unchanged.
        session.sessionStore().put("IS_SESSION_OTP_VALIDATED", true);
        if (TextUtils.equals(
                serviceManager.getCachedScreenName(),
                "gmob_signonauthenticate")) {
            session.appStore().put("isInterdictedLogin",true);
        }
        return responseBody;
    }

    private ResponseBody markSignonFlowValidated(ResponseBody responseBody) throws Throwable {
        // Compares the full cached request URL with BASE_URL from the build config plus
        // /GMP/JSO/signon/flow.action; only an exact match sets isInterdictedLogin.
        session.sessionStore().put("IS_SESSION_OTP_VALIDATED", true);
        String baseUrl = (String) BuildConfigHelper.getBuildConfigFields("BASE_URL");
        String signOnFlow = baseUrl + "/GMP/JSO/signon/flow.action";
        if (TextUtils.equals(
                serviceManager.getCachedRequest().url().toString(),
                signOnFlow)) {
            session.appStore().put("isInterdictedLogin",true);
        }
        return responseBody;
    }

    private ResponseBody markValidateGmOtpResponse(ResponseBody responseBody) throws Throwable {
        // Same steps as markSignonFlowValidated; used by sendVerificationCode.
        session.sessionStore().put("IS_SESSION_OTP_VALIDATED", true);
        String baseUrl = (String) BuildConfigHelper.getBuildConfigFields("BASE_URL");
        String signOnFlow = baseUrl + "/GMP/JSO/signon/flow.action";
        if (TextUtils.equals(
                serviceManager.getCachedRequest().url().toString(),
                signOnFlow)) {
            session.appStore().put("isInterdictedLogin",true);
        }
        return responseBody;
    }
    private ResponseBody markValidateApiOtpResponse(ResponseBody responseBody) throws Throwable {
        // Same steps as markSignonFlowValidated; used by disconnect, so a skip also flags the
        // session as validated.
        session.sessionStore().put("IS_SESSION_OTP_VALIDATED", true);
        String baseUrl = (String) BuildConfigHelper.getBuildConfigFields("BASE_URL");
        String signOnFlow = baseUrl + "/GMP/JSO/signon/flow.action";
        if (TextUtils.equals(
                serviceManager.getCachedRequest().url().toString(),
                signOnFlow)) {
            session.appStore().put("isInterdictedLogin",true);
        }
        return responseBody;
    }

    private ResponseBody  markValidatedIfNgaLogin(ResponseBody responseBody) throws Throwable {
        // A null body leaves both flags untouched; otherwise it behaves like
        // markOpenApiOtpValidated.
        if (responseBody != null && session != null) {
            session.sessionStore().put("IS_SESSION_OTP_VALIDATED", true);
            if (TextUtils.equals(
                    serviceManager.getCachedScreenName(),
                    "gmob_signonauthenticate")) {
                session.appStore().put("isInterdictedLogin",true);
            }
        }
        return responseBody;
    }

    private void setMfaFunction(NetworkConstant.MfaFunction function) {
        // Skips silently when there is no session or sessionStore; the stored value is the enum
        // itself.
        if (session != null && session.sessionStore() != null) {
            session.sessionStore().put("mfa_function", function);
        }



    }

    /**
     * Clears the SMS type flag, pops the top handler and clears both stored fields and
     * serviceManager. The subscription is not disposed here, so a caller that needs it cancelled
     * disposes it first, as refreshToken does.
     */
    public void resetState() {
        clearSmsTypeFlag();
        popHandler();
        disposable = null;
        overrideScreenName = null;
        serviceManager.clearAll();
    }

    @Override
    public void verifyMfa(String passingScreenName, Consumer<ResponseWrapper> consumer, Consumer<Throwable> throwableConsumer, Action action) {
        try {
            // interdictionForClass from the superclass wraps the presenter and the three callbacks
            // into the observer that receives the parsed ResponseWrapper.
            ApiCallbackObserver observer = interdictionForClass(interdictionProvider.get(), consumer, throwableConsumer, action, ResponseWrapper.class);
            // Asks the back end for the supported MFA types, sending delivery option "0", a fixed
            // masked phone number and preLoginFlag "N".
            SecurityNotificationRequest request = new SecurityNotificationRequest("mfa", "getSupportedMFATypes", "/GMP/REST/globalMobile/apimfa/getSupportedMFATypes.jws");
            request.maskedPhoneNumber = "XXXXXXXXXX1234";
            request.otpDeliveryOption = "0";
            request.preLoginFlag = "N"; // Default value for preLoginFlag
            Object isSecurityNotification = session.sessionStore().get("isSecurityNotification");
            if (isSecurityNotification != null && "Y".equalsIgnoreCase(
                    ((String) isSecurityNotification))) {
                request.isSecurityNotification = "Y";
            }
            if (!TextUtils.isEmpty(passingScreenName) && RuleUtils.isFeatureRuleEnable("isContextualSmsOtpEnabled", config)) {
                // The screen name is also saved in sessionStore under pass_sreen_name, but only
                // under the same condition that attaches the flow type.
                session.sessionStore().put("pass_sreen_name", passingScreenName);
                SecurityNotificationRequest.FlowTypeData obj = new SecurityNotificationRequest.FlowTypeData();
                obj.setFlowType(passingScreenName);
                request.setReqParam(obj);
            }

            ApiRequestEnvelopeAlt envelope = createConcurrentRequest(request);
            Call<ResponseBody> responseObservable = apiService.getSupportedMFATypes(envelope);
            // Uses enqueue with the observer, unlike the other calls, which return or subscribe
            // Observables; a failure before this line is only logged, so no callback runs.
            serviceManager.enqueue(responseObservable, "getSupportedMFATypes", observer);
        } catch (Exception ex) {
            Logger2.error("Error while performSessionInterdiction");
        }
    }

    private Boolean isEmbargoClear() {
        // The embargo flags are read only when the isTransmitEmbargo rule is on; with it off, or
        // with no session store, the result is true.
        boolean isEmbargoMfaRequired = false;
        boolean isEmbargo = false;
        if (session != null && session.sessionStore() != null) {
            if (RuleUtils.isFeatureRuleEnable(
                    "isTransmitEmbargo",
                    config)) {
                // Non-Boolean or missing values count as false. For example, embargoMfaRequired
                // true with no embargo key gives false.
                isEmbargoMfaRequired = session.sessionStore().get(
                        "embargoMfaRequired") instanceof Boolean
                        ? (Boolean) session.sessionStore().get(
                        "embargoMfaRequired")
                        : false;
                isEmbargo = session.sessionStore().get(
                        "embargo") instanceof Boolean ?
                        (Boolean) session.sessionStore().get(
                                "embargo") : false;
            }
        }
        return !isEmbargoMfaRequired && !isEmbargo;
    }

    private Boolean isSessionElevated() {
        // Only a stored Boolean counts; any other value, or no session, gives false.
        if (session != null && session.sessionStore() != null && session.sessionStore().get("isSessionElevated") instanceof Boolean) {
            return (Boolean) session.sessionStore().get("isSessionElevated");
        }
        return false;
    }

    private ApplicationFlowRequest buildOpenApiGenerateRequest(OpenApiRequest request) {
        // Generate body: module, screen name and URL from the OpenApiRequest, plus applicationId
        // and controlFlowId from the session, each null unless stored as a String.
        ApplicationFlowRequest body = new ApplicationFlowRequest(request.getModuleName(), request.getScreenName(), request.getUrl());
        body.applicationId = session.sessionStore().get("applicationId") instanceof String ?
                (String) session.sessionStore().get("applicationId") : null;
        body.controlFlowId = session.sessionStore().get("controlFlowId") instanceof String ?
                (String) session.sessionStore().get("controlFlowId") : null;
        return body;
    }

    private OtpVerifyRequest buildOpenApiValidateRequest(OpenApiRequest request, String otp) {
        // Validate body: the same fields as the generate body plus the entered OTP.
        OtpVerifyRequest body = new OtpVerifyRequest(request.getModuleName(), request.getScreenName(), request.getUrl());
        body.applicationId = session.sessionStore().get("applicationId") instanceof String ?
                (String) session.sessionStore().get("applicationId") : null;
        body.controlFlowId = session.sessionStore().get("controlFlowId") instanceof String ?
                (String) session.sessionStore().get("controlFlowId") : null;

        body.otpToken = otp;

        return body;
    }

    private OpenApiRequest createOpenApiRequest(String screenName) {
        OpenApiRequest openApiRequest = new OpenApiRequest();
        // A non-String MODULE_NAME becomes null.
        openApiRequest.setModuleName(session.sessionStore().get("MODULE_NAME") instanceof String ?
                (String) session.sessionStore().get("MODULE_NAME") : null);
        // Picks the verify or regenerate session keys for the screen name and URL path; a missing
        // path value is appended by string concatenation as the text "null".
        if (TextUtils.equals(screenName, MfaModeNames.OPEN_API_VALIDATE_TYPE)) {
            openApiRequest.setScreenName(session.sessionStore().get("SCREEN_NAME_VERIFY_OTP") instanceof String ?
                    (String) session.sessionStore().get("SCREEN_NAME_VERIFY_OTP") : null);
            openApiRequest.setUrl("/GMP/REST/globalMobile/api/uris.jws" +
                    ((session.sessionStore().get("API_MFA_VERIFY_OTP") instanceof String ?
                            (String) session.sessionStore().get("API_MFA_VERIFY_OTP") : null)));
        } else if (TextUtils.equals(screenName, MfaModeNames.OPEN_API_GENERATE_TYPE)) {
            openApiRequest.setScreenName(session.sessionStore().get("SCREEN_NAME_REGENERATE_OTP") instanceof String ?
                    (String) session.sessionStore().get("SCREEN_NAME_REGENERATE_OTP") : null);
            openApiRequest.setUrl("/GMP/REST/globalMobile/api/uris.jws" +
                    ((session.sessionStore().get("API_MFA_REGENRATE_OTP") instanceof String ?
                            (String) session.sessionStore().get("API_MFA_REGENRATE_OTP") : null)));
        }
        Logger2.debug("open api url  - " + openApiRequest.getUrl());
        return openApiRequest;
    }

    private Map<String, String> buildGenerateOtpParams(String screenName) {
        // Starts from the superclass's buildParamsWithFek map, then copies MFA_MAP from the
        // session when it is a HashMap; the fixed puts that follow replace any same-named keys
        // from MFA_MAP.
        Map<String, String> params = buildParamsWithFek();
        Object map = session.sessionStore().get("MFA_MAP");
        if (map != null && (map instanceof HashMap)) {
            params.putAll((HashMap<String, String>) map);
        }
        // For example, a selected OTP_EMAIL gives "16", and OTP with IS_SMS_TYPE_10 true gives
        // "10".
        params.put("mfaType", resolveOtpDeliveryOption(resolveSelectedMfaType(), "2"));
        params.put("screenName", screenName);
        params.put("QusId1", "MFACP1");
        params.put("_eventId", "generateOTP");
        // A fixed value that is the same on every request, also sent by buildValidateOtpParams.
        params.put("uuidfield", "84fab9e6-885d-4920-89cc-825d4730d204");
        return params;
    }

    private Constants.MfaType resolveSelectedMfaType() {
        // Without a session store the default is plain OTP.
        if (session == null || session.sessionStore() == null) {
            return Constants.MfaType.OTP;
        }
        String selectedMFAOption = (session.sessionStore().get("SELECTED_MFA_OPTION") instanceof String)
                ? (String) session.sessionStore().get("SELECTED_MFA_OPTION") : null;
        // Only a stored String equal to OTP_EMAIL, ignoring case, selects OTP_EMAIL; any other
        // value, or none, selects OTP.
        if (!TextUtils.isEmpty(selectedMFAOption) && selectedMFAOption != null &&
                selectedMFAOption.equalsIgnoreCase(Constants.MfaType.OTP_EMAIL.name())) {
            return Constants.MfaType.OTP_EMAIL;
        }
        return Constants.MfaType.OTP;
    }

    /**
     * Starts from "2" for OTP and "15" for every other type, then the explicit branches override
     * it. For example, OTP with IS_SMS_TYPE_10 true gives "10", OTP_EMAIL gives "16", and
     * OBNEZA_TXN_SIGN gives "6".
     */
    private Map<String, String> buildValidateOtpParams(String otp, Constants.MfaType type, String screenName) {

        String mfaType = resolveOtpDeliveryOption(type, type == Constants.MfaType.OTP
                ? "2" :
                "15");
        if (type == Constants.MfaType.OBNEZA || type == Constants.MfaType.OBNEZA_OFFLINE) {
            mfaType = "15";
        } else if (type == Constants.MfaType.OBNEZA_TXN_SIGN || type == Constants.MfaType.OBNEZA_TXN_SIGN_OFFLINE) {
            mfaType = "6";
        } else if (type == Constants.MfaType.OTP_EMAIL) {
            mfaType = "16";
        }
        Map<String, String> params = buildParamsWithFek();
        // Read from sessionStore; a non-String value throws ClassCastException to the caller.
        Object isSecurityNotification = session.sessionStore().get("isSecurityNotification");
        if (isSecurityNotification != null && "Y".equalsIgnoreCase(
                ((String) isSecurityNotification))) {
            // This "Y" is sent under its own key, separate from the auto-auth public key below.
            params.put("isSecurityNotification", "Y");
        }
        // Auto-auth fields are added only for "15" and "6", with the same eligibility rules as
        // sendMfaChallenge.
        if ("15".equals(mfaType) ||
                "6".equals(mfaType)) {
            Object autoAuthIsNotificationEnable = session.sessionStore().get("autoAuthIsNotificationEnable");
            String autoAuthIsNotificationEnableValue = autoAuthIsNotificationEnable == null ? "N" : (String) autoAuthIsNotificationEnable;

            Object pendingPNEnroll = session.sessionStore().get("isPendingPushNotificationEnrolment");
            boolean isPendingPNEnrollment = (pendingPNEnroll != null && (boolean) pendingPNEnroll);

            Object autoAuthIsPNAccepted = session.sessionStore().get("autoAuthIsPNAccepted");
            String isPnAccepted = autoAuthIsPNAccepted == null ? "N" : (String) autoAuthIsPNAccepted;

            boolean isAutoAuthEnabled =
                    (this.config.getFeatureValue(
                            "autoAuthentication",
                            "isAutoAuthEnabled") == null)
                            ? false
                            : (Boolean) this.config.getFeatureValue("autoAuthentication",
                            "isAutoAuthEnabled");
            // For example, enable "Y", pending enrolment true and accepted "Y" enters the block,
            // so eligible users get the key and device token.
            if (autoAuthIsNotificationEnableValue.equalsIgnoreCase("Y")
                    && (!isPendingPNEnrollment || "Y".equalsIgnoreCase(isPnAccepted))) {
                Object isPNEligible = session.sessionStore().get("isPNEligible");
                String isPNEligibleValue = isPNEligible == null ? "N" : (String) isPNEligible;
                Object isAAEligible = session.sessionStore().get("isAAEligible");
                String isAAEligibleValue = isAAEligible == null ? "N" : (String) isAAEligible;

                if (isAAEligibleValue != null
                        && isAAEligibleValue.equalsIgnoreCase("Y") && isAutoAuthEnabled) {
                    params.put("autoAuthKey", AutoAuthSignatureHelper.getInstance().createPublicKey());
                }
                if (isPNEligibleValue != null
                        && isPNEligibleValue.equalsIgnoreCase("Y") && isAutoAuthEnabled &&
                        session.appStore().get("deviceToken") != null) {
                    params.put("deviceToken", String.valueOf(session.appStore().get("deviceToken")));
                }
            }

        }

        // The QR device bind key follows the same rule as in sendMfaChallenge: QR authentication
        // on, isQRLoginApplicable on, and neither token present.
        boolean isDynamicTokenExist = (session.sessionStore().get("isDynamicTokenExist") != null) ? !((String) session.sessionStore().get("isDynamicTokenExist")).equals("N")
                : false;
        boolean isStaticTokenExist = (session.sessionStore().get("isStaticTokenExist") != null) ? !((String) session.sessionStore().get("isStaticTokenExist")).equals("N")
                : false;
        boolean isQRScanAuthenticateEnable = (this.config.getFeatureValue("qrScanAuthenticate",
                "isQRScanAuthenticateEnabled") == null) ? false
                : (Boolean) this.config.getFeatureValue("qrScanAuthenticate",
                "isQRScanAuthenticateEnabled");
        // For QR login, send device bind key in payload
        if (isQRScanAuthenticateEnable && this.config.getRuleFlag("isQRLoginApplicable") &&
                !isDynamicTokenExist && !isStaticTokenExist) {
            AlgorithmECHelper eChelper = AlgorithmECHelper.getInstance();
            params.put("deviceBindKey", eChelper.createPublicKey());
        }
        // Put after the optional fields, so mfaType and MFAID1 always carry the resolved type and
        // the OTP.
        params.put("mfaType", mfaType);
        params.put("MFAID1", otp);
        // QusId1 follows the type: "6" gives MFADIGIPASSTXNSIGN, "15" gives MFACPSOTP, and "2",
        // "10" and "16" give MFACP1.
        if (mfaType.equals("6")) {
            params.put("QusId1", "MFADIGIPASSTXNSIGN");
        } else if (mfaType.equals("15")) {
            params.put("QusId1", "MFACPSOTP");
        } else {
            params.put("QusId1", "MFACP1");
        }
        params.put("screenName", screenName);
        params.put("_eventId", "otpValidation");
        params.put("uuidfield", "84fab9e6-885d-4920-89cc-825d4730d204");
        // Pr Options flow data
        if ((mfaType.equals("2")
                || mfaType.equals("10"))
                && isPrOptionsFlowEnabled() &&
                (screenName.equalsIgnoreCase("gmob_nfuip_accDetailsValidate")
                        || screenName.equalsIgnoreCase("gmob_signonauthenticate")
                        || screenName.equalsIgnoreCase("gmob_forgotCred_pwdContinue"))) {
            // Reached only for type "2" or "10" with the PR options flow enabled and one of the
            // three listed screens; a null screenName throws here once the earlier checks pass.
            params.put("isPRFlow", "Y");
        }
        return params;
    }

    private boolean isPrOptionsFlowEnabled() {
        // Both the prelogin feature value and the isPROptionsApplicable rule object must be true;
        // a non-Boolean rule object throws ClassCastException.
        return isPrOptionsApplicable() && (config.getRuleObject("isPROptionsApplicable") != null)
                && (boolean) (config.getRuleObject("isPROptionsApplicable"));
    }

    private boolean isPrOptionsApplicable() {
        // Only a stored Boolean counts; a missing or other-typed value gives false.
        return config.getFeatureValue(
                "prelogin", "isPROptionsApplicable") instanceof Boolean
                ? (Boolean) (config.getFeatureValue("prelogin",
                "isPROptionsApplicable")) : false;
    }

    /**
     * Resolves the OTP delivery option for the given MFA type.
     *
     * @param type           the MFA type.
     * @param defaultValue   the value used when no other option applies.
     * @return the resolved OTP delivery option.
     */
    private String resolveOtpDeliveryOption(Constants.MfaType type, String defaultValue) {
        try {
            // OTP gives "10" only when IS_SMS_TYPE_10 is true, OTP_EMAIL always gives "16", and
            // other types and null fall through. For example, OBNEZA with default "15" gives "15".
            if (type == Constants.MfaType.OTP) {
                Object isSMSType10 = session.sessionStore().get("IS_SMS_TYPE_10");
                // A non-Boolean flag throws ClassCastException, which is logged, and the default
                // is returned.
                if (isSMSType10 != null && (Boolean) isSMSType10) {
                    return "10";
                }
            } else if (type == Constants.MfaType.OTP_EMAIL) {
                return "16";
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        // Reached for all types other than OTP and OTP_EMAIL, for OTP without the flag, and after
        // any exception.
        return defaultValue;
    }
}
