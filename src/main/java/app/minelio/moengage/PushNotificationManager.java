/*
 * Sends push-notification enrollment, setup, consent and auto-auth requests to the backend and
 * fetches the Firebase device token. Request maps start from the base class's device parameters
 * and are filled from fixed values, the stored enrollment flag and feature rules; the network key
 * passed to the request handler matches the screen name sent in the parameters. Most methods
 * return an Observable whose response goes through a logging pass-through. sendPushUpdate instead
 * enqueues a callback call through an interdiction-aware observer. All collaborators are injected
 * in the constructor, and no field changes after it.
 */
package app.minelio.moengage;

import io.reactivex.rxjava3.functions.Consumer;

import rules.RulesManager;

import app.logging2.Logger2;

import app.servicing.PushNotificationRepository;

import support.ApiCallbackObserver;

import android.content.Context;

import app.bridge.StorageSession;

import app.interdiction.ApiService2;

import app.mfa.MfaPresenter;

import app.profile.UserProfileManager;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.pushnotification.model.AutoAuthStatusResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.ContactConsentRequest;
import com.renvetro.mobile.pt3.starter.pushnotification.model.OnboardingResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.PNStatusUpdateResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.PushNotificationStatusRequest;
import com.renvetro.mobile.pt3.starter.pushnotification.service.PNProxyService;
import com.renvetro.mobile.pt3.starter.pushnotification.service.PNService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.utils.LogUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

public class PushNotificationManager extends InterdictionBaseService implements PushNotificationRepository {
    private RulesManager rulesManager;
    private StorageSession storageSession;
    private DeviceManager deviceManager;
    private PNService pnService;
    private PNProxyService pnProxyService;
    private Gson gson;
    private IKeyValueStore keyValueStore;
    private ApiService2 apiRequestHandler;
    private MfaPresenter interdictionHandler;
    private UserProfileManager userProfileManager;

    public PushNotificationManager(StorageSession storageSession, ApiService2 apiRequestHandlerV2, DeviceManager deviceManager, PNService pNService, Gson gson, IKeyValueStore iKeyValueStore, MfaPresenter interdictionHandler, RulesManager rulesManager, PNProxyService pNProxyService, UserProfileManager userProfileManager) {
        super(storageSession);
        this.storageSession = storageSession;
        this.apiRequestHandler = apiRequestHandlerV2;
        this.pnService = pNService;
        this.deviceManager = deviceManager;
        this.gson = gson;
        this.keyValueStore = iKeyValueStore;
        this.interdictionHandler = interdictionHandler;
        this.rulesManager = rulesManager;
        this.pnProxyService = pNProxyService;
        this.userProfileManager = userProfileManager;
    }

    /**
     * Logs only when the wrapper is non-null and its success flag is exactly Boolean.TRUE, so a
     * null flag counts as failure. It returns the input unchanged so it can sit in a map step
     * without altering the stream.
     */
    private static ApiResponseWrapper logMarketingUpdateResponse(ApiResponseWrapper apiResponseWrapper) {
        if (apiResponseWrapper != null && Boolean.TRUE.equals(apiResponseWrapper.getResponse().getSuccess())) {
            Logger2.log(apiResponseWrapper.toString());
        }
        return apiResponseWrapper;
    }

    /**
     * The negated OR reduces to one case: log only when the response is non-null, its status
     * equals "success" and its error code equals "0000". The response is returned unchanged either
     * way.
     */
    private static OnboardingResponse logEnrollResponse(OnboardingResponse onboardingResponse) {
        if (!(onboardingResponse == null || !onboardingResponse.getStatus().equals("success") || !onboardingResponse.getErrorCode().equals("0000"))) {
            Logger2.log(onboardingResponse.toString());
        }
        return onboardingResponse;
    }

    private static ApiResponseWrapper logMarketPushResponse(ApiResponseWrapper apiResponseWrapper) {
        if (apiResponseWrapper != null && Boolean.TRUE.equals(apiResponseWrapper.getResponse().getSuccess())) {
            Logger2.log(apiResponseWrapper.toString());
        }
        return apiResponseWrapper;
    }

    /**
     * Identity mapping, used so updatePushStatus has the same map step as the other calls.
     */
    private static ApiResponseWrapperAlt passStatusResponse(ApiResponseWrapperAlt apiResponseWrapperAlt) {
        return apiResponseWrapperAlt;
    }

    private static OnboardingResponse logInitResponse(OnboardingResponse onboardingResponse) {
        if (!(onboardingResponse == null || !onboardingResponse.getStatus().equals("success") || !onboardingResponse.getErrorCode().equals("0000"))) {
            Logger2.log(onboardingResponse.toString());
        }
        return onboardingResponse;
    }

    /**
     * Completes the Single with the token string; the debug log runs after emission.
     */
    private static void onTokenReceived(SingleEmitter singleEmitter, com.google.firebase.iid.InstanceIdResult result) {
        singleEmitter.onSuccess(result.getToken());
        LogUtil.debug("FCM", "PNManager initionsuccess");
    }

    /**
     * Fails the Single with the Firebase exception so subscribers get it through onError.
     */
    private static void onTokenError(SingleEmitter singleEmitter, Exception exception) {
        singleEmitter.onError(exception);
        LogUtil.debug("FCM", exception.getMessage());
    }

    /**
     * Wraps the consent body in the base class's request envelope for the proxy service calls.
     */
    private ApiRequestEnvelopeAlt<ContactConsentRequest> wrapConsentRequest(ContactConsentRequest contactConsentRequest) {
        return createConcurrentRequest(contactConsentRequest);
    }

    // Fetches the Firebase instance token and hands the result or the failure to the emitter
    private static void requestPushToken(SingleEmitter singleEmitter) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> onTokenReceived(singleEmitter, result)).addOnFailureListener(exception -> onTokenError(singleEmitter, exception));
    }

    /**
     * True only when the rules manager exists, the "multipleUser" rule is a JSONObject and its
     * isPNIdentifierNeeded attribute is a Boolean true. The instanceof checks guard the cast, so
     * an absent attribute or a string "true" gives false.
     */
    private boolean isPushIdentifierNeeded() {
        return this.rulesManager != null && (this.rulesManager.getRule("multipleUser") instanceof JSONObject) && (this.rulesManager.getRuleAttribute("multipleUser", "isPNIdentifierNeeded") instanceof Boolean) && ((Boolean) this.rulesManager.getRuleAttribute("multipleUser", "isPNIdentifierNeeded")).booleanValue();
    }

    /**
     * Builds the setup-alert parameters sent by fetchPushConfig, with the given string as the
     * device token.
     */
    private Map<String, String> buildInitParams(String str) {
        Map params = buildDeviceParams();
        Object enrolled = this.storageSession.getStore().getValue("isAAEnrolledOnCurrentDevice");
        // The stored flag is normalised to "Y" or "N". For example, "y" gives "Y", while null or
        // any other text gives "N".
        if (enrolled == null || !"Y".equalsIgnoreCase((String) enrolled)) {
            params.put("isAAEnrolledOnCurrentDevice", "N");
        } else {
            params.put("isAAEnrolledOnCurrentDevice", "Y");
        }
        params.put("deviceToken", str);
        params.put("overWriteCustomerFlagB", "true");
        params.put("screenName", "gmob_psn_setUpAlert");
        if (isPushIdentifierNeeded()) {
            params.put("pushIdentifier", "m63PushAPNE");
        }
        // Added only when the feature rule is enabled; without a rules manager the key is left
        // out.
        if (this.rulesManager != null && RuleUtils.isFeatureRuleEnable("autoSubscribeAllAlerts", this.rulesManager)) {
            params.put("autoSubscribeAllAlerts", "TRUE");
        }
        return params;
    }

    @Override
    public Single<String> getDeviceToken() {
        // Single.create defers the work, so each subscription starts its own Firebase token
        // request.
        return Single.create(singleEmitter -> requestPushToken(singleEmitter));
    }

    @Override
    public Observable<ApiResponseWrapper> getNetworkStatus() {
        // Builds a consent request with push notifications allowed and sends it through the proxy
        // service under the toggle-button screen key.
        ContactConsentRequest.PushConsent pushConsent = new ContactConsentRequest.PushConsent();
        pushConsent.setOkToPushNotification(true);
        ContactConsentRequest contactConsentRequest = new ContactConsentRequest("pushMarketingUpdate", "pushMarketingUpdateScreenName", "/GMP/REST/globalMobile/api/uris.jws/v1/customers/profiles", pushConsent);
        contactConsentRequest.setContactConsent(pushConsent);
        Call<ApiResponseWrapper> call = this.pnProxyService.pushMarketingUpdate(wrapConsentRequest(contactConsentRequest));
        return this.apiRequestHandler.fetchWithKey(call, "gmob_psn_toogleBtnChange").map(response -> logMarketingUpdateResponse(response));
    }

    @Override
    public Observable<AutoAuthStatusResponse> getPushStatus() {
        // Disables auto-auth, sending the same screen name in the parameters as the one used as
        // the request key.
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", "gmob_autoauth_disable");
        return this.apiRequestHandler.fetchWithKey(this.pnService.disableAutoAuth(params), "gmob_autoauth_disable");
    }

    @Override
    public Observable<AutoAuthStatusResponse> observePushStatus(boolean enrolledOnCurrentDevice) {
        // Eligibility inquiry; the boolean is sent as "Y" or "N" alongside the device parameters.
        Map<String, String> params = buildDeviceParams();
        params.put("isAAEnrolledOnCurrentDevice", enrolledOnCurrentDevice ? "Y" : "N");
        params.put("screenName", "gmob_autoauth_inquiry");
        return this.apiRequestHandler.fetchWithKey(this.pnService.checkEligibility(params), "gmob_autoauth_inquiry");
    }

    @Override
    public Observable<ApiResponseWrapperAlt<PNStatusUpdateResponse>> updatePushStatus(PushNotificationStatusRequest pushNotificationStatusRequest) {
        // The request key comes from the request's own screen name, so callers control which
        // screen the call is tied to.
        return this.apiRequestHandler.fetchWithKey(this.pnService.getPNStatusUpdate(createConcurrentRequest(pushNotificationStatusRequest)), pushNotificationStatusRequest.getScreenName()).map(response -> passStatusResponse(response));
    }

    @Override
    public void sendPushUpdate(OnboardingResponse onboardingResponse, Consumer<OnboardingResponse> consumer, Consumer<Throwable> consumer2, io.reactivex.rxjava3.functions.Action action) {
        // Unlike the Observable methods, the result goes to the given consumers. The observer runs
        // logEnrollResponse on an OnboardingResponse and routes through the interdiction handler,
        // and enqueue runs the call asynchronously.
        ApiCallbackObserver interdictionForClassWithConverter = interdictionForClassWithConverter(this.interdictionHandler, consumer, consumer2, action, response -> logEnrollResponse(response), OnboardingResponse.class);
        Call<OnboardingResponse> call = this.pnService.enrollOnboardingPushNotification(buildEnrollParams(onboardingResponse));
        this.apiRequestHandler.enqueue(call, "gmob_psn_toogleBtnChange", interdictionForClassWithConverter);
    }

    /**
     * Builds the enrollment parameters: push on, SMS deactivation flagged, customer flag
     * overwrite, plus token and key material taken from the earlier onboarding response.
     */
    private Map<String, String> buildEnrollParams(OnboardingResponse onboardingResponse) {
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", "gmob_psn_toogleBtnChange");
        params.put("overWriteCustomerFlagB", "true");
        params.put("pushBtnStatus", "Y");
        params.put("deactivateSMSStatus", "Y");
        if (getRegion("HK").equals("EMEA")) {
            params.put("isPushOnboarding", String.valueOf(true));
        }
        // With a null response, no device token, EI entry or FEK entry is sent. Otherwise the keys
        // themselves come from the response: the EI name maps to "alertStateChange" and the FEK
        // name maps to the FEK value.
        if (onboardingResponse != null) {
            params.put("deviceToken", onboardingResponse.getDeviceToken());
            params.put(onboardingResponse.getEiName(), "alertStateChange");
            params.put(onboardingResponse.getFekName(), onboardingResponse.getFek());
        }
        if (isPushIdentifierNeeded()) {
            params.put("pushIdentifier", "m63PushAPNE");
        }
        return params;
    }

    @Override
    public Observable<OnboardingResponse> fetchPushConfig(String str) {
        // The string is the device token, usually from getDeviceToken, and it is placed in the
        // setup parameters.
        Call<OnboardingResponse> call = this.pnService.initOnboardingPushNotification(buildInitParams(str));
        return this.apiRequestHandler.fetchWithKey(call, "gmob_psn_setUpAlert").map(response -> logInitResponse(response));
    }

    /**
     * Maps AE, BH, PL, RU and UK to "EMEA" and every other code to "APAC". For example, "HK" gives
     * "APAC". A null code throws NullPointerException in the string switch.
     */
    private String getRegion(String str) {
        String str2;
        switch (str) {
            case "AE":
            case "BH":
            case "PL":
            case "RU":
            case "UK":
                str2 = "EMEA";
                break;
            default:
                str2 = "APAC";
                break;
        }
        return str2;
    }

    @Override
    public String checkPlayServicesAvailable(Context context)
    {
        // Status 0 yields "AVAILABLE". A non-zero status the user cannot resolve yields
        // "NOT_AVAILABLE", and a resolvable status of 1 yields "UPDATE_PLAY_SERVICES".
        int status = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (status != 0)
            if (!com.google.android.gms.common.GoogleApiAvailability.getInstance().isUserResolvableError(status))
                return "NOT_AVAILABLE";
            else if (status == 1)
                return "UPDATE_PLAY_SERVICES";

        return "AVAILABLE";
    }

    @Override
    public Observable<ApiResponseWrapper> getNetworkState() {
        // Marketing-push inquiry built with the three-argument constructor, so no consent object
        // is attached. It uses the same toggle-button key as the consent update.
        Call<ApiResponseWrapper> marketPush = this.pnProxyService.getMarketPush(wrapConsentRequest(new ContactConsentRequest("getPushMarketingInq", "pushMarketingInq", "/GMP/REST/globalMobile/api/uris.jws/v1/customers/profiles")));
        return this.apiRequestHandler.fetchWithKey(marketPush, "gmob_psn_toogleBtnChange").map(response -> logMarketPushResponse(response));
    }
}
