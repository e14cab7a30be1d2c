package app.login2;

import account.AccountService;

import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import app.auth.ui.TransmitRequestType;
import app.credentials.CredentialsRequest;
import app.selection2.AuthResponse;
import app.transaction.DisableCancellationPolicy;
import app.transaction.HmacRetrieveRequest;
import app.view.ContentScreen;

import auth.api.AuthService;

import auth2.LoginContext;
import auth2.LoginDataRequest;
import auth2.QrLoginRequest;
import auth2.SignOnRequest;

import biometric.BiometricChecker;

import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.base.ISecuredPreference;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.keboard_cfcca.data.services.IRandomNoService;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.model.ModalityRequest;
import com.renvetro.mobile.pt3.services.identity.model.TokenRequest;
import com.renvetro.mobile.pt3.services.identity.model.UserAuthenticationRequest;
import com.renvetro.mobile.pt3.services.identity.plugin.model.ScopeInitResponse;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AccountOpeningResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CardAuthenticationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CardAuthenticationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ConsentTermsRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CreatePinRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CreatePinResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocumentUploadModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocumentUploadRequestModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForgotPasswordCardInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PasswordReset;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TempPasswordReset;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AnnouncementsService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.FlashService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.NGAAuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.OpenApiCardActiveService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.OpenApiMFAService;
import com.renvetro.mobile.pt3.starter.location.data.model.AtmBranchLocationResponse;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.base.BaseSessionViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.ApiCallbackObserver;
import common.SchedulerProvider;

import config.AppConfig;

import device.DeviceStateChecker;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import encryption.RequestEncryptor;

import java.util.HashMap;
import java.util.Map;

import app.logging2.Logger2;

import network.RequestHandler;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import rules.RulesManager;

import yo.n_2;
import yo.q_2;
import yo.u_2;
import yo.y_2;

/**
 * Authentication operations: sign-on, biometric enrollment, forgot password, card and account services.
 */
public class LoginPresenter extends BaseSessionViewModel implements AuthService {
    private String loginStartTime;
    private CompositeDisposable disposables;
    private RequestEncryptor encryptor;
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private RequestHandler requestHandler;
    private Context context;
    private AuthenticationService authenticationService;
    private IRandomNoService randomNoService;
    private Gson gson;
    private TextFieldMaskUtils textFieldMaskUtils;
    private AppConfig appConfig;
    private IRoomKeyValueStore roomKeyValueStore;
    private RulesManager featureConfig;
    private IKeyValueStore keyValueStore;
    private DeviceStateChecker deviceStateChecker;
    private AppFlowPerfLogger perfLogger;
    private AnnouncementsService announcementsService;
    private FlashService flashService;
    private OpenApiMFAService mfaService;
    private NGAAuthenticationService ngaAuthService;
    private OpenApiCardActiveService cardActiveService;
    private final AccountService accountService;
    private ISecuredPreference securedPreference;
    private BiometricChecker biometricChecker;

    /**
     * Returns an empty string when no customer ID has been stored.
     */
    public String getCustomerId() {
        return (String) keyValueStore.retrieveString("CustomerId", "").d();
    }

    @Override
    public void refreshLogin(final boolean fingerPrintBinding, final LoginResponse fingerBindData, final Bo.e_2<LoginResponse> onSuccessAction, final Bo.e_2<Throwable> onFailureAction, Bo.a_2 onCompleteAction) {
        ApiCallbackObserver interdictionObserver = interdictionForClassWithConverter(
                disposables, onSuccessAction, onFailureAction, onCompleteAction,
                interdicted -> handleSuccessfulLogin(fingerPrintBinding, interdicted), LoginResponse.class);
        // The sign-on request is built from the binding data by terminateSessionParams. A
        // successful result goes through handleSuccessfulLogin with the fingerprint binding flag.
        Call<LoginResponse> apiService = authenticationService.concurrentLogin(terminateSessionParams(fingerBindData));
        requestHandler.enqueue(apiService, "gmob_signonauthenticate", interdictionObserver);

    }


    private void enableFingerprintModality(LoginResponse responseData, AuthResponse it) throws Throwable {
        HashMap<String, Boolean> modality = accountService.getModality();
        // The fingerprint entry is added or overwritten as TRUE, and any other modality entries in
        // the map are kept when it is saved.
        modality.put(Modality.FINGERPRINT.getJwtName(), Boolean.TRUE);
        saveModality(responseData, modality);
    }

    private static void logCardInfoError(Throwable it) throws Throwable {
        Logger2.error("Error occurred while fetching card info: " + it.getMessage());
    }

    @Override
    public void retrievePartyAccessToken(CMRetrievePartyAccessTokenRequest request, Bo.e_2<ApiResponseWrapper<CMRetrievePartyAccessTokenResponse>> onSuccessAction, Bo.e_2<Throwable> onFailureAction, Bo.a_2 onCompleteAction) {
        ApiCallbackObserver interdictionObserver = interdictionForTypeDefault(disposables, onSuccessAction, onFailureAction, onCompleteAction, new TypeToken<ApiResponseWrapper<CMRetrievePartyAccessTokenResponse>>() {
        }.getType());

        Call<ApiResponseWrapper<CMRetrievePartyAccessTokenResponse>> apiService = ngaAuthService.makePingFederation(createRequest(request));
        requestHandler.enqueue(apiService, "fraudAuthToken", interdictionObserver);

    }

    @Override
    public void authenticateCard(CardAuthenticationRequest request, Bo.e_2<ApiResponseWrapper<CardAuthenticationResponse>> onSuccessAction, Bo.e_2<Throwable> onFailureAction, Bo.a_2 onCompleteAction) {
        ApiCallbackObserver interdictionObserver = interdictionForTypeDefault(disposables, onSuccessAction, onFailureAction, onCompleteAction, new TypeToken<ApiResponseWrapper<CardAuthenticationResponse>>() {
        }.getType());

        Call<ApiResponseWrapper<CardAuthenticationResponse>> apiService = cardActiveService.verifyCardDetail(createRequest(request));
        requestHandler.enqueue(apiService, "cardAuthenticationNGA", interdictionObserver);
    }

    @Override
    public void sendFlashGeneral(FlashGeneralRequest request, Bo.e_2<ApiResponseWrapper<FlashGeneralResponse>> onSuccessAction, Bo.e_2<Throwable> onFailureAction, Bo.a_2 onCompleteAction) {
        ApiCallbackObserver interdictionObserver = interdictionForTypeDefault(disposables, onSuccessAction, onFailureAction, onCompleteAction, new TypeToken<ApiResponseWrapper<FlashGeneralResponse>>() {
        }.getType());
        // The V2 register endpoint is used only when biometrics are supported for the OTHERS flow.
        // Both branches use the request's screen name as the request key.
        if (biometricChecker.isSupported(MASFlowType.OTHERS)) {
            Call<ApiResponseWrapper<FlashGeneralResponse>> apiService = flashService.flashUserRegisterV2(createRequest(request));
            requestHandler.enqueue(apiService, request.getScreenName(), interdictionObserver);
        } else {
            Call<ApiResponseWrapper<FlashGeneralResponse>> apiService = flashService.flashUserRegister(createRequest(request));
            requestHandler.enqueue(apiService, request.getScreenName(), interdictionObserver);
        }
    }

    private u_2<AuthResponse> fetchAccountState(boolean bindFlag) {
        return this.accountService.bind(bindFlag, "").l(it -> onTransmitStart(it)).A(it -> handleTransmitBindError(it));
    }

    private void storeDeviceBindStatusPlaceholderUnused() {
    }

    @Override
    public n_2<AccountOpeningResponse> getAccountOpeningStatus(String applicationId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("applicationID", applicationId);
        // The screenName value matches the request key used for the fetch below.
        hashMap.put("screenName", "checkApplicationId");
        Call<AccountOpeningResponse> apiService = authenticationService.accountOpening(hashMap);
        n_2<AccountOpeningResponse> observer = requestHandler.fetchWithKey(apiService, "checkApplicationId");
        return observer.S(it -> passThroughAccountOpening(it));
    }

    @Override
    public u_2<AuthResponse> refreshIdentityToken(EnrollmentConsentRequest request) {
        return accountService.refreshIdentity(request);
    }

    @Override
    public u_2<AuthResponse> loadSessionState() {
        LoginResponse fpData = (LoginResponse) SessionManager.data().get("ProfileData");
        // The plain path is taken only when none of the re-enrolment markers is set. defaultBind
        // or REENROLL_REQUIRED equal to Y, or reEnrolmentGeneric equal to FUIP or CSAP, all
        // case-insensitive, lead to the re-enrolment path below.
        if (!((String) keyValueStore.retrieveString("defaultBind", "N").d()).equalsIgnoreCase("Y") &&
                !((String) keyValueStore.retrieveString("REENROLL_REQUIRED", "N").d()).equalsIgnoreCase("Y") &&
                !((String) keyValueStore.retrieveString("reEnrolmentGeneric", "").d()).equalsIgnoreCase("FUIP") &&
                !((String) keyValueStore.retrieveString("reEnrolmentGeneric", "").d()).equalsIgnoreCase("CSAP")) {
            // An unbound device is bound first. This comes before the profile check, so binding
            // does not need ProfileData.
            if (!accountService.isBound()) {
                return fetchAccountState(false);
            }
            // Opening a customer session needs profile data with a customer ID. Without them the
            // result is a genericError ModuleException, so no null is passed on.
            if (fpData == null || fpData.getCustomerID() == null) {
                return u_2.o(new ModuleException("genericError"));
            }
            return openCustomerSession(fpData);
        }
        // The marker is written back as N before continuing, so a later call only takes the
        // re-enrolment path if another marker is still set.
        keyValueStore.storeItem("REENROLL_REQUIRED", "N");
        // A failed device check clears stored state and reapplies the fingerprint modality for
        // this profile, which again needs a customer ID. A passing check starts a fresh session
        // instead.
        if (!isDeviceCheckPassed()) {
            if (fpData == null || fpData.getCustomerID() == null) {
                return u_2.o(new ModuleException("genericError"));
            }
            return resetSession(fpData);
        }
        return initSession3();
    }

    private u_2<AuthResponse> updatePushToken() {
        JSONObject params = new JSONObject();
        // The user key is the identity prefix followed by the stored CCSID. If no CCSID is stored,
        // it is the prefix alone.
        final String encryptedData = accountService.getUserIdPrefix() + (String) keyValueStore.retrieveString("CCSID", "").d();
        try {
            params.put("action", TransmitRequestType.REGISTER.getCode());
        } catch (JSONException e) {
            Logger2.debug("Exception while creating param  :" + e.getMessage());
        }
        // The start event is logged before the transmit call, so a start without a matching
        // success or failure marks an unfinished attempt.
        TransmitErrorUtils.logTransmitError(perfLogger, "UPDATE_PUSH_TOKEN", "UPDATE_PUSH_TOKEN_STARTED", encryptedData);
        return accountService.performTransmitAction(encryptedData, TransmitRequestType.UPDATE_PUSH_TOKEN.getCode(), params)
                .A(u_2::o)
                .j(it -> onPushTokenFailed(encryptedData, it))
                .l(it -> onPushTokenSuccess(it));
    }

    private ApiResponseWrapperAlt storePairedUserId(ApiResponseWrapperAlt response) throws Throwable {
        // The paired user ID is stored only when the status code and data are both present. The
        // response is returned unchanged either way. Data must be a ScopeInitResponse, or the cast
        // throws.
        if (response != null && response.getStatus() != null && response.getStatus().getCode() != null
                && response.getData() != null) {
            keyValueStore.storeItem("PairedUserId", ((ScopeInitResponse) response.getData()).getEncryptedUserName());
        }
        return response;
    }

    private static GetCardInfoResponse logCardInfoResponse(GetCardInfoResponse response) throws Throwable {
        // Only a success status with error code 0000 is logged. Null and failed responses pass
        // through untouched.
        if (response != null && "success".equals(response.getStatus()) && "0000".equals(response.getErrorCode())) {
            Logger2.info(response.toString());
        }
        return response;
    }

    private static PasswordReset logPasswordReset(PasswordReset reset) throws Throwable {
        // Both checks use TextUtils.equals, so null status or error code just fails the match
        // instead of throwing.
        if (reset != null && TextUtils.equals(reset.getStatus(), "success")
                && TextUtils.equals(reset.getErrorCode(), "0000")) {
            Logger2.info(reset.toString());
        }
        return reset;
    }

    private static q_2 emptyOnError(Throwable it) throws Throwable {
        return n_2.u();
    }

    private static TempPasswordReset logTempPasswordReset(TempPasswordReset reset) throws Throwable {
        if (reset != null && TextUtils.equals(reset.getStatus(), "success")
                && TextUtils.equals(reset.getErrorCode(), "0000")) {
            Logger2.info(reset.toString());
        }
        return reset;
    }

    @Override
    public u_2<LoginResponse> getLoginResponse() {
        Object controlFlowId = SessionManager.current().get("controlFlowId");
        // A missing or non-String controlFlowId is sent as an empty string rather than failing the
        // cast.
        final String controlFlowId2 = controlFlowId instanceof String ? (String) controlFlowId : "";
        return u_2.t(accountService.fetchLoginData(LoginDataRequest.create(controlFlowId2))).l(response -> storeCustomerId(response));
    }

    @Override
    public u_2<LoginResponse> loginWithToken(String token) {
        Object controlFlowIdValue = SessionManager.current().get("controlFlowId");
        String controlFlowId = controlFlowIdValue instanceof String ? (String) controlFlowIdValue : "";

        SignOnRequest request = SignOnRequest.createSignOn(token, controlFlowId, biometricChecker.isSupported(MASFlowType.LOGIN));
        // Each feature flag is set explicitly to true or false, so the request always carries a
        // value for all three.
        if (RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", featureConfig)) {
            request.setHighBlockCodeSupported(true);
        } else {
            request.setHighBlockCodeSupported(false);
        }
        if (RuleUtils.isFeatureRuleEnable("isForeignExchangeSupported", featureConfig)) {
            request.setMelmeVelFCYSupported(true);
        } else {
            request.setMelmeVelFCYSupported(false);
        }
        if (RuleUtils.isFeatureRuleEnable("isNewProductSupported", featureConfig)) {
            request.setNewProductSupportedInBinaryFlag(true);
        } else {
            request.setNewProductSupportedInBinaryFlag(false);
        }

        // Both calls run before signOn receives the request, so anything storeSessionKey sets on
        // it is part of what is sent.
        storeDeviceBindStatus();
        storeSessionKey(request);

        return u_2.t(accountService.signOn(request))
                .p(response -> handleLoginResult(request, response));
    }

    @Override
    public u_2<AuthResponse> initiateIdentityFlow(TokenRequest tokenRequest, DisableCancellationPolicy disableCancellationPolicy, final ContentScreen observerScreen) {
        Map hashMap = new HashMap<>();
        hashMap.put("originalTicketId", TransmitErrorUtils.trimHbkSuffix(tokenRequest.getTicketId(), disableCancellationPolicy.getPrefix()));
        // Flag 2 is Base64.NO_WRAP, so the encoded JSON, e.g. {"originalTicketId":"..."}, stays on
        // a single line with no line breaks in the request field.
        String encodeToString = Base64.encodeToString(this.gson.toJson(hashMap).getBytes(), 2);
        // The push-auth state is marked FETCH_HMAC before the HMAC request is issued.
        this.keyValueStore.storeItem("PUSH_AUTH_STATE", "FETCH_HMAC");
        PerfTracker.putTimestamp("FETCHHMAC_PUSH", LoginContext.currentDateTime());

        return performTransmitSign(createConcurrentRequest(HmacRetrieveRequest.createRetrieveHmacRequest(encodeToString, disableCancellationPolicy.getFunctionCode(), disableCancellationPolicy.getSubFunctionCode())))
                .p(hmacRetrieveResponse -> handleVeldeNorSuccess(tokenRequest, observerScreen, hmacRetrieveResponse));
    }

    /**
     * Errors that are not IdentityServiceError pass through unchanged. Every identity error is
     * logged before it is mapped.
     */
    private y_2 mapTransmitAuthenticateError(Throwable th) throws Throwable {
        if (!(th instanceof IdentityServiceError)) {
            return u_2.o(th);
        }
        final IdentityServiceError transmitError = (IdentityServiceError) th;
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_ERROR",
                TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_AUTHENTICATE", "Transmit authenticate error",
                        transmitError.getErrorCode().toString(), transmitError.getMessage()));
        // User cancellation maps to the defaultUserCancel key, so callers can tell it apart from a
        // failure.
        if (transmitError.getErrorCode() == ObdeVikErrorCode.UserCanceled) {
            return u_2.o(new ModuleException("defaultUserCancel"));
        }
        // A policy rejection becomes SCREEN_LOCK_NOT_ENABLED only when the screen-lock check
        // matches. Otherwise the original error is kept. Any other identity error code collapses
        // to genericError.
        if (transmitError.getErrorCode() == ObdeVikErrorCode.PolicyRejection) {
            if (isScreenLockNotEnabled(transmitError)) {
                return u_2.o(new ModuleException("SCREEN_LOCK_NOT_ENABLED"));
            }
            return u_2.o(th);
        }
        return u_2.o(new ModuleException("genericError"));
    }

    public u_2<AuthResponse> resetSession(LoginResponse loginResponse) {
        // clearAll runs first, so the fingerprint modality is applied to emptied state, not added
        // on top of the old one.
        return this.accountService.clearAll().p(cleared -> applyFingerprintModality(loginResponse, cleared));
    }

    public u_2<LoginResponse> performLoginFlow(final QrLoginRequest qloginrequest) {
        // The encryptor is refreshed before anything else, so each login attempt starts from fresh
        // encryption state.
        encryptor.refresh();

        // The steps run in this order: identity service init, session token, the started hook,
        // request encryption, then the QR login.
        return yo.a_2.h(() -> initIdentityService())
                .e(yo.a_2.o(getSessionToken()).
                x(SchedulerProvider.io()).
                p(SchedulerProvider.mainThread()).q().l(str -> onNgaE2eStarted(str))
                .j(() -> applyRequestEncryption(qloginrequest))
                .e(u_2.t(accountService.loginWithQr(qloginrequest)).l(dat -> ignoreLoginResponse2(dat))));
    }

    public u_2<LoginResponse> completeLoginFlow(final SignOnRequest signonrequest) {
        encryptor.refresh();

        // The steps run in the same order as the QR flow: session init, session token, the started
        // hook, sign-on encryption, then sign-on. The result then goes through the re-login
        // handler.
        return yo.a_2.h(() -> initLoginSession())
                .e(yo.a_2.o(getSessionToken()).
                x(SchedulerProvider.io()).
                p(SchedulerProvider.mainThread()).q().l(str -> onLoginE2eStarted(str))
                .j(() -> applySignOnEncryption(signonrequest))
                .e(u_2.t(accountService.signOn(signonrequest)).p(login -> handleReLogin(signonrequest, login))));
    }

    /**
     * Returns the forgot-credential route for the resolved region.
     */
    public String resolveForgotRoute(String region) {
        // getRegion must not return null, because a switch on a null String throws
        // NullPointerException. TW maps to forgotpwd, EMEA to forgotuid, and every other region to
        // nfuip.
        switch (getRegion(region)) {
            case "TW":
                return "forgotpwd";
            case "EMEA":
                return ("forgotuid");

            default:
                return "nfuip";
        }
    }

    private q_2 continuePasswordRetrieval(final Call call, InitResponse initResponse) throws Throwable {
        return this.requestHandler.fetchWithKey(call, "gmob_forgotCred_pwdRetrContinue");

    }

    @Override
    public void clearSession() {
        // The flag is cleared before any check, so the restricted-device return below and every
        // path that does not set it leave the prompt off.
        setFingerprintEnabled(false);

        if (deviceStateChecker.isRestricted()) {
            return;
        }
        if (isBiometricReenrollEnabled()) {
            // A missing config value counts as 0: no display cap, and a login threshold that is
            // met on every login.
            int loginCount = featureConfig.getInteger("Biometricreenrollment", "loginCount") == null ? 0 : featureConfig.getInteger("Biometricreenrollment", "loginCount");
            int displayMaxCount = featureConfig.getInteger("Biometricreenrollment", "displayMaxCount") == null ? 0 : featureConfig.getInteger("Biometricreenrollment", "displayMaxCount");
            Logger2.error("---------" + loginCount + " -- " + displayMaxCount);
            FingerprintDBHelper fingerprintDBHelper = new FingerprintDBHelper(context);
            int checkAndroidFPToken = fingerprintDBHelper.checkAndroidFPToken();
            // A positive result from the fingerprint token check restarts the cycle at login count
            // 1 and display count 0, and keeps the prompt off.
            if (checkAndroidFPToken > 0) {
                keyValueStore.storeItem("reEnrollmentLoginCount", Integer.valueOf(1));
                keyValueStore.storeItem("reEnrollmentDisplayCount", Integer.valueOf(0));
                setFingerprintEnabled(false);
            } else {
                if (accountService != null && accountService.isRegistered()) {
                    HashMap<String, Boolean> modality = accountService.getModality();
                    // If fingerprint is already in the registered modality map, the prompt stays
                    // off and the counters are not touched. An empty or null map, or an
                    // unregistered account, goes on to counting.
                    if (modality != null && !modality.isEmpty() && modality.containsKey(Modality.FINGERPRINT.getJwtName())) {
                        setFingerprintEnabled(false);
                    } else {
                        updateReEnrollmentCounters(displayMaxCount, loginCount);
                    }
                } else {
                    updateReEnrollmentCounters(displayMaxCount, loginCount);
                }
            }
        }
    }

    /**
     * Counts logins and decides whether the biometric re-enrollment prompt is shown on this one.
     */
    public void updateReEnrollmentCounters(int displayMaxCount, int loginThreshold) {
        // Counters persist across logins. A displayMaxCount of 0 means there is no cap on how
        // often the prompt is shown. A stored login count of 0 ends the cycle: neither branch runs
        // and the fingerprint flag is left as it was. For example, with loginThreshold 3 and the
        // count starting at 1, logins go 1 to 2, 2 to 3, then at 3 the prompt shows, the count
        // resets to 1 and the display count goes up by one.
        int displayCount = (Integer) keyValueStore.retrieveInteger("reEnrollmentDisplayCount", 0).d();
        IKeyValueStore store = keyValueStore;
        Integer initialLoginCount = 1;
        int currentLoginCount = (Integer) store.retrieveInteger("reEnrollmentLoginCount", initialLoginCount).d();
        // Once the display cap is reached the prompt stays off for good and the login count is no
        // longer advanced.
        if (displayMaxCount != 0 && displayCount >= displayMaxCount) {
            setFingerprintEnabled(false);
        } else if (currentLoginCount != 0) {
            // A threshold of 0 or 1 makes every login that reaches here show the prompt, because
            // the count is never below 1 after a reset.
            if (currentLoginCount >= loginThreshold) {
                keyValueStore.storeItem("reEnrollmentLoginCount", initialLoginCount);
                keyValueStore.storeItem("reEnrollmentDisplayCount", Integer.valueOf(displayCount + 1));
                setFingerprintEnabled(true);
            } else {
                keyValueStore.storeItem("reEnrollmentLoginCount", Integer.valueOf(currentLoginCount + 1));
                setFingerprintEnabled(false);
            }
        }
    }

    @Override
    public n_2<AtmBranchLocationResponse> fetchAtmBranchLocations(Map<String, String> map) {
        Call<AtmBranchLocationResponse> apiService = authenticationService.fetchAtmBranchLocations(mergeWithDefaultParams(map));
        return requestHandler.fetchWithKey(apiService, "getATMlocationList").S(response -> handleAtmBranchLocations(response));
    }

    @Override
    public u_2<LoginResponse> loginWithBiometrics() {
        String userId = accountService.getUserId();
        // The start time is taken before biometric authentication begins, so the recorded duration
        // includes the prompt.
        loginStartTime = LoginContext.currentDateTime();
        return accountService.authenticate(new ModalityRequest(userId)).l(it -> onBiometricAuthSuccess(it))
                .j(e -> onBiometricAuthError(e))
                .p(it -> fetchLoginAfterAuth(it));
    }

    @Override
    public n_2<ResponseBody> fetchDocument(CredentialsRequest CredentialsRequest) {
        ApiRequestEnvelope requestBody = createRequest(CredentialsRequest);
        Call<ResponseBody> service = authenticationService.disableCredential(requestBody);
        n_2<ResponseBody> observable = requestHandler.fetchWithKey(service, "credentialsDeactivation");
        return observable;
    }

    @Override
    public n_2<ApiResponseWrapperAlt<ScopeInitResponse>> initCredentialsUpdate(CredentialsRequest credentialsRequest) {
        ApiRequestEnvelope requestBody = createRequest(credentialsRequest);
        return requestHandler.fetchWithKey(authenticationService.scopeInitatian(requestBody), "credentialsUpdate");
    }

    @Override
    public n_2<ForgotPasswordCardInfo> getForgotPasswordCardInfo(String nricFin) {
        // Both the logged URI and the request use the route resolved for HK, so the log shows the
        // path that is actually called.
        TransmitErrorUtils.logLegacyUriError(perfLogger, resolveForgotRoute("HK") + "/flow.action", "AuthenticationManagerImpl.java", "getForgotPasswordGetCardInfo");
        Call<ForgotPasswordCardInfo> forgotPasswordCardInfo = authenticationService.getForgotPasswordCardInfo(resolveForgotRoute("HK"), buildFetchCardDetailsParams(nricFin));
        return requestHandler.fetchWithKey(forgotPasswordCardInfo, "gmob_nfuip_init").S(info -> logForgotPasswordCardInfo(info));
    }

    public u_2<AuthResponse> reEnrollModality(LoginResponse response) {
        EnrollmentConsentRequest request = new EnrollmentConsentRequest(accountService.getUserIdPrefix()
                + response.getCustomerID(), Modality.NONE);
        // The consent refresh with Modality NONE comes first and its failure is only logged. Then
        // modality state is reset, and only then does the user authenticate again for this
        // customer.
        return accountService.refreshIdentity(request).j(e -> logModalityResetError(request, e)).u().c(resetModalityState())
                .e(accountService.authenticate(new UserAuthenticationRequest(accountService.getUserIdPrefix() + response.getCustomerID(), true))
                .l(it -> onReEnrollAuthenticated(response, it))
                .A(e -> handleReEnrollError(response, e)));
    }

    @Override
    public n_2<ApiResponseWrapper<LoginResponse>> submitConsentTerms(ConsentTermsRequest consentTermsRequest) {
        ApiRequestEnvelope requestBody = createRequest(consentTermsRequest);
        Call<ApiResponseWrapper<LoginResponse>> service = ngaAuthService.consentTandC(requestBody);
        n_2<ApiResponseWrapper<LoginResponse>> observable = requestHandler.fetchWithKey(service, "consent")
                .S(result -> handleConsentResult(result));
        return observable;
    }


    /**
     * API call to verify the user's CVV.
     */
    @Override
    public n_2<ApiResponseWrapperAlt<CvvVerificationResponse>> verifyCvv(CvvVerificationRequest cvvRequest) {
        Call<ApiResponseWrapperAlt<CvvVerificationResponse>> call = authenticationService.cvvVerification(
                createConcurrentRequest(cvvRequest));

        n_2<ApiResponseWrapperAlt<CvvVerificationResponse>> mapV = requestHandler.fetchWithKey(call, "cvvVerification");

        return mapV.S(apiResponseWrapperAlt -> identityNetworkResponse(apiResponseWrapperAlt));
    }

    @Override
    public n_2<ApiResponseWrapperAlt<DocumentUploadModel>> uploadDocument(DocumentUploadRequestModel requestModel, String type) {
        Call<ApiResponseWrapperAlt<DocumentUploadModel>> call = mfaService.getIncomeUploadDocumentAPI(createConcurrentRequest(requestModel), type);

        n_2<ApiResponseWrapperAlt<DocumentUploadModel>> response = this.requestHandler.fetchWithKey(call, "FCOIncomeUpload");
        // The upload response is passed on unchanged.
        return response.S(new Bo.g_2<ApiResponseWrapperAlt<DocumentUploadModel>, ApiResponseWrapperAlt<DocumentUploadModel>>() {
            @Override
            public ApiResponseWrapperAlt<DocumentUploadModel> apply(ApiResponseWrapperAlt<DocumentUploadModel> documentResponseWrapper) throws Exception {

                return documentResponseWrapper;
            }
        });
    }


    @Override
    public void activateNow(ActivateNowRequest activateNowRequest, Bo.e_2<ActivateNowResponse> onSuccessAction, Bo.e_2<Throwable> onFailureAction, Bo.a_2 onCompleteAction) {
        ApiCallbackObserver interdictionObserver = interdictionForClass(disposables, onSuccessAction, onFailureAction, onCompleteAction, ActivateNowResponse.class);
        // EMEA regions use the CRD/crda path and all others use REG. The result of getRegion must
        // be non-null for equals.
        String str = getRegion("HK").equals("EMEA") ? "CRD/crda" : "REG";
        Call<ActivateNowResponse> apiService = authenticationService.initActivateNow(str, buildActivateNowParams(activateNowRequest));
        requestHandler.enqueue(apiService, "gmob_reg_init", interdictionObserver);
    }

    @Override
    public void requestFlashGeneral(FlashGeneralRequest request, Bo.e_2<ApiResponseWrapper<FlashGeneralResponse>> onSuccessAction, Bo.e_2<Throwable> onFailureAction, Bo.a_2 onCompleteAction) {
        ApiCallbackObserver interdictionObserver = interdictionForTypeDefault(disposables, onSuccessAction, onFailureAction, onCompleteAction, new TypeToken<ApiResponseWrapper<FlashGeneralResponse>>() {
        }.getType());

        Call<ApiResponseWrapper<FlashGeneralResponse>> apiService = flashService.flashVerifyNricDobConfirmation(createRequest(request));
        requestHandler.enqueue(apiService, "customerIdAuth", interdictionObserver);
    }

    @Override
    public void createPin(CreatePinRequest createPinRequest, Bo.e_2<ApiResponseWrapper<CreatePinResponse>> onSuccessAction, Bo.e_2<Throwable> onFailureAction, Bo.a_2 onCompleteAction) {
        ApiCallbackObserver interdictionObserver = interdictionForTypeDefault(disposables, onSuccessAction, onFailureAction, onCompleteAction, new TypeToken<ApiResponseWrapper<CreatePinResponse>>() {
        }.getType());

        Call<ApiResponseWrapper<CreatePinResponse>> apiService = ngaAuthService.createATMPin(createRequest(createPinRequest));
        requestHandler.enqueue(apiService, "changePinNGAPrelogin", interdictionObserver);
    }
}
