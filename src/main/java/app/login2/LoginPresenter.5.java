package app.login2;

import rules.RulesManager;

import android.content.Context;
import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.network.base.BaseRequest;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.base.ISecuredPreference;
import com.renvetro.mobile.pt3.GlobalConstants;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.model.TokenRequest;
import com.renvetro.mobile.pt3.services.identity.model.TransactionRequest;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AccountOpeningResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementResponseModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TransmitSignResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.QRScanAuthenticateFragment;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.model.TransmitSignException;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.QRScanLoginDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.auth.fingerprint.FingerprintAuthenticator;
import app.callbacks.ApiCallbackObserver;
import app.content.ContentApi;
import app.flash.FlashManager;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.selection2.AuthResponse;
import app.view.ContentScreen;
import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;
import auth2.LoginContext;
import auth.api.AuthService;
import auth.api.LoginListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import yo.e_2;
import yo.n_2;
import yo.q_2;
import yo.u_2;
import yo.y_2;

public class LoginPresenter extends InterdictionBaseService implements AuthService {
    private static final String PARTNER_AUTH_DEEPLINK_CLIENT_ID = "partnerAuthDeepLinkClientId";
    private static final String PARTNER_AUTH_DEEPLINK_STATE = "partnerAuthDeepLinkState";
    private static final String PARTNER_AUTH_DEEPLINK_BIZ_TOKEN = "partnerAuthDeepLinkBizToken";
    private static final String GBA_ONLY = "GBA_ONLY";

    private final LoginListener loginResponseStore;
    private AuthenticationService authenticationService;
    private ApiService2 requestHandler;
    private Context context;
    private final IdentityServiceApi accountService;
    private Gson gson;
    private ISecuredPreference securedPreference;
    private FingerprintAuthenticator apiConfig;
    private SecureStorageManager secureStorage;
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private IdentityCache identityCache;
    private IKeyValueStore keyValueStore;
    private ContentApi analyticsTracker;
    private FlashManager flashManager;
    private RulesManager featureConfig;
    private AppFlowPerfLogger perfLogger;
    private static final String ID_VERIFICATION_STATUS = "idVerificationStatus";
    private String cachedSecret;

    private ApiRequestEnvelope<FlashGeneralRequest> createDeepLinkTokenVerifyRequest(String tokenReferenceNumber) {
        BaseRequest request = new FlashGeneralRequest("idBasedRegFUIP", "deepLinkTokenVerify",
                "/GMP/REST/globalMobile/api/uris.jws/v1/customerReferenceDataManagement/reference/byTokenReferenceNumber");
        FlashGeneralRequest.RequestParam param = new FlashGeneralRequest.RequestParam();
        param.setTokenReferenceNumber(tokenReferenceNumber);
        param.setFunctionCode(Constants.FunctionCode.DEEPLINK_TOKEN_VERIFY);
        request.setReqParam(param);
        return createRequest(request);
    }

    /**
     * Adds NONE to the modalities the identity service reports, then persists them with the ids
     * from loginResponse. Nothing is saved when loginResponse is null.
     */
    private void applyNoneModality(LoginResponse loginResponse, AuthResponse transmitSignResponse) throws Throwable {
        HashMap<String, Boolean> modality = accountService.getModality();
        modality.put(Modality.NONE.getJwtName(), true);
        saveModality(loginResponse, modality);
    }

    /**
     * Decryption runs before the store so the saved response holds the decrypted values. Every
     * response, failures included, is stored under sub_svc_code before any status check. The three
     * listed trans IDs count as a successful login: error code is forced to "0000" and the message
     * cleared, so later checks for "0000" pass. A non-null response must carry a non-null status,
     * trans ID and error code, because equals is called on them.
     */
    private LoginResponse processLoginResponse(String sub_svc_code, LoginResponse response) throws Throwable {
        decryptResponseFields(response);
        loginResponseStore.store(response, sub_svc_code);
        if (response != null && response.getStatus().equals("success") && (response.getTransID().equals("enhancedTouchidMigration")
                || response.getTransID().equals("termsAndConditions") || response.getTransID().equals("tempPasswordReset"))) {
            response.setErrorCode("0000");
            response.setErrorMsg("");
            storeLoginProfile(response, "CUSTOMER");
        } else if (response != null && ((response.getStatus().equals("success") && response.getErrorCode().equals("0000")) || TextUtils.equals(response.getTransID(), "CONCURRENTLOGINERROR"))) {
            storeLoginProfile(response, "CUSTOMER");
        }
        return response;
    }

    /**
     * An exception in the first block is logged and swallowed. If reading "uniqueId" throws,
     * "obneZaBinary" has already been added without "dpUniqueID". "enabledObnezaBinary" needs
     * the config value to be the Boolean false; a missing or non-Boolean value skips it.
     */
    private Map<String, String> addObnezaParams(Map<String, String> parameters) {
        try {
            if (featureConfig.isEnabled("isObneZaEnable")) {
                parameters.put("obneZaBinary", "true");
                parameters.put("dpUniqueID", secureStorage.getString("uniqueId"));
            }
        } catch (Exception e) {
            Logger2.error("Error while adding dp uniqueID " + e.getMessage());
        }
        Object isDigispfDisable = featureConfig.getConfig("prelogin", "isObnezaDisable");
        if (isDigispfDisable instanceof Boolean && !(Boolean) isDigispfDisable) {
            if (featureConfig.isEnabled("isObnezaEnable_M1_2020")) {
                parameters.put("enabledObnezaBinary", "true");
            }
        }
        return parameters;
    }

    /**
     * Only non-empty fields are decrypted. Clearing the flag afterwards makes a second call on the
     * same object a no-op, so values are never decrypted twice.
     */
    private void decryptResponseFields(LoginResponse loginResponse) {
        if (loginResponse != null && loginResponse.isEncryptionApplicable()) {
            if (!TextUtils.isEmpty(loginResponse.getEsignIdentityType())) {
                loginResponse.setEsignIdentityType(securityManager.decryptActPass(loginResponse.getEsignIdentityType()));
            }
            if (!TextUtils.isEmpty(loginResponse.getStaffIndFlag())) {
                loginResponse.setStaffIndFlag(securityManager.decryptActPass(loginResponse.getStaffIndFlag()));
            }
            loginResponse.setEncryptionApplicable(false); // as these fields are decrypted, we can disable here.
        }
    }

    /**
     * Logs identity-service errors. Only a PolicyRejection caused by a disabled screen lock is
     * replaced, by ModuleException("SCREEN_LOCK_NOT_ENABLED"). That string is the one
     * handleReenrollResult compares against. All other throwables are passed on as given.
     */
    private y_2 handleAuthenticateError(Throwable throwable) throws Throwable {
        if (throwable instanceof IdentityServiceError) {
            IdentityServiceError error = (IdentityServiceError) throwable;
            TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_ERROR",
                    TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_AUTHENTICATE", "Transmit authenticate error",
                            error.getErrorCode().toString(), error.getMessage()));
            if (error.getErrorCode() == ObdeVikErrorCode.PolicyRejection) {
                if (isScreenLockNotEnabled(error)) {
                    return u_2.o(new ModuleException("SCREEN_LOCK_NOT_ENABLED"));
                }
                return u_2.o(throwable);
            }
        }
        return u_2.o(throwable);
    }


    /**
     * Only the exact value "Y" retries the sign. Any other value, including null, fails with
     * "reenrollFailed". The error code is copied onto the exception only for
     * "SCREEN_LOCK_NOT_ENABLED".
     */
    private void handleReenrollResult(String ticketId, String flowType, Map<String, Object> userVerifiedResponse, Bo.e_2<TransmitSignException> retry, String isReenrolled) {
        if ("Y".equals(isReenrolled)) {
            retryTransmitSign(ticketId, flowType, userVerifiedResponse, retry);
        } else {
            TransmitSignException exception = new TransmitSignException(TransmitSignException.Status.EOTError, "reenrollFailed");
            if (TextUtils.equals(isReenrolled, "SCREEN_LOCK_NOT_ENABLED")) {
                exception.errorCode = isReenrolled;
            }
            TransmitErrorUtils.postTransmitErrorPopup(ticketId, exception, retry);
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so "N" is stored only when both tokens are null or
     * empty.
     */
    private void storeDeviceBindStatus() {
        QRScanLoginDBHelper qrScanLoginDBHelper = QRScanLoginDBHelper.getDBHelper(context);
        String dynamicToken = qrScanLoginDBHelper.getDynamicToken();
        String staticToken = qrScanLoginDBHelper.getStaticToken();
        if (TextUtils.isEmpty(dynamicToken) && TextUtils.isEmpty(staticToken)) {
            keyValueStore.storeItem("isDeviceBindTokenExisting", "N");
        } else {
            keyValueStore.storeItem("isDeviceBindTokenExisting", "Y");
        }
    }

    /**
     * The "addLoginFlag" entry is deleted whenever the feature gate passes, even if it is not "Y",
     * so it affects one login only. With the gate closed it stays in the store.
     */
    private Map<String, String> addIdBasedSignonFlag(Map<String, String> params) {
        if (flashManager.isFlashEnabled() || featureConfig.isActive("isPreloginCCActivationEnabled")) {
            Object addLoginFlagObj = dataManager.getStore().get("addLoginFlag");
            if (addLoginFlagObj instanceof String) {
                String isIdBasedSignon = (String) addLoginFlagObj;
                if ("Y".equals(isIdBasedSignon)) {
                    params.put("isIdBasedSignon", "Y");
                }
            }
            dataManager.getStore().deleteItem("addLoginFlag");
        }
        return params;
    }

    /**
     * Both the prelogin config and the feature flag must be true. A missing or non-Boolean config
     * value counts as false.
     */
    private boolean isBiometricReenrollEnabled() {
        Object biometricObj = featureConfig.getConfig("prelogin", "EnableBiometricreenrollment");
        Boolean biometricBool = false;
        if (biometricObj instanceof Boolean) {
            biometricBool = (Boolean) biometricObj;
        }
        Boolean featureBioEnable = featureConfig.getFlag("Biometricreenrollment", "EnableBiometricreenrollment");
        return biometricBool && featureBioEnable;
    }

    /**
     * The device ID is the prefix followed by the customer ID, for example "AB" + "123" gives
     * "AB123". Binding uses the NONE modality, and errors go through handleAuthenticateError.
     */
    private y_2 checkDeviceRegistration(LoginResponse loginResponse, Boolean isEnabled) throws Throwable {
        String deviceID = accountService.getDevicePrefix() +
                loginResponse.getCustomerID();
        final com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest consentRequest = new com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest(deviceID, Modality.NONE);
        return accountService.bindDevice(consentRequest)
                .A(throwable -> handleAuthenticateError(throwable));
    }

    private void handleSetupFailure(com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest consentRequest, Throwable throwable) throws Throwable {
        saveOblavoJwtDetails(consentRequest, throwable);
    }

    /**
     * Marks the status only when verification is needed or pending and a store exists. The return
     * value does not depend on the check.
     */
    private e_2 initiateIdVerification() {
        if ((accountService.needsIdVerification() || accountService.isIdVerificationPending())
                && dataManager != null && dataManager.getStore() != null) {
            dataManager.getStore().put(ID_VERIFICATION_STATUS, "INITIATE");
        }
        return yo.a_2.f();
    }

    /**
     * Missing store entries are replaced by "" first. Otherwise String.valueOf would send the text
     * "null". isPartnerAuthFlow is always set, to "Y" or "N".
     */
    private Map<String, String> addPartnerAuthParams(Map<String, String> params) {
        if (PartnerAuthFragment.isPartnerAuthActive) {
            Object clientIdobj = dataManager.getStore().get(PARTNER_AUTH_DEEPLINK_CLIENT_ID);
            Object stateobj = dataManager.getStore().get(PARTNER_AUTH_DEEPLINK_STATE);
            Object bizTokenobj = dataManager.getStore().get(PARTNER_AUTH_DEEPLINK_BIZ_TOKEN);
            addConsumerAppName(params);
            if (clientIdobj == null) clientIdobj = "";
            if (stateobj == null) stateobj = "";
            if (bizTokenobj == null) bizTokenobj = "";
            params.put("isPartnerAuthFlow", "Y");
            params.put("partnerAuthState", String.valueOf(stateobj));
            params.put("partnerAuthBizToken", String.valueOf(bizTokenobj));
            params.put("partnerAuthClientId", String.valueOf(clientIdobj));

        } else {
            params.put("isPartnerAuthFlow", "N");
        }
        return params;
    }

    /**
     * False unless the rule is enabled and the setting is stored as a Boolean.
     */
    private boolean isElderlyModeClicked() {
        boolean isElderlyMode = false;
        if (RuleUtils.isFeatureRuleEnable("elderlyModeLogin", featureConfig) &&
                dataManager.getSettings().get("ElderlyModeClicked") instanceof Boolean) {
            isElderlyMode = (Boolean) dataManager.getSettings().get("ElderlyModeClicked");
        }
        return isElderlyMode;
    }

    /**
     * Continues only when the response and its data are both present. Otherwise a
     * TransmitSignException with "getHMACError" is handed on. The HMAC is set before the TMX
     * session data is filled and before tokenRequest.toString() is stored, so the stored copy
     * carries both. The ticket ID is cut to 50 characters for the event log.
     */
    private y_2 handleVeldeNorSuccess(TokenRequest tokenRequest, ContentScreen screen, ApiResponseWrapperAlt getHMACResponse) throws Throwable {
        if (getHMACResponse != null && getHMACResponse.getResponse() != null && getHMACResponse.getResponseData() != null) {
            fetchEventHistory(ServicingEventHistoryRequest.createVeldeNorEventRequest(true,
                    "SUCCESS", PerfTracker.join("FETCHHMAC_PUSH_SUCCESS", PerfTracker.truncate(tokenRequest.getTicketId(), 50)),
                    "FETCHHMAC_PUSH", PerfTracker.getValue("FETCHHMAC_PUSH"), PerfTracker.getElapsedTime("FETCHHMAC_PUSH")));

            TransmitSignResponse transmitSignResponse = (TransmitSignResponse) getHMACResponse.getResponseData();
            tokenRequest.setHmac(transmitSignResponse.getTransactionAuthenticationToken());
            TransmitErrorUtils.fillTmxSessionData(dataManager, analyticsTracker, tokenRequest, screen);
            Logger2.debug(transmitSignResponse.getTransactionAuthenticationReferenceId());
            keyValueStore.storeItem("PUSH_AUTH_STATE", "START_AUTH");
            keyValueStore.storeItem("TRANSMIT_PUSH_TMX", tokenRequest.toString());
            // Stamped right before submission so VERIFY_PUSH timing starts at the request.
            PerfTracker.putTimestamp("VERIFY_PUSH", LoginContext.currentDateTime());
            return accountService.submitRequest(tokenRequest);
        }
        return u_2.o(new TransmitSignException(TransmitSignException.Status.EOTError, "getHMACError"));
    }

    /**
     * Because FINGERPRINT is in the map, saveModality clears the stored fingerprint token.
     */
    private void applyFingerprintModality(LoginResponse loginResponse, AuthResponse transmitSignResponse) throws Throwable {
        HashMap<String, Boolean> modality = accountService.getModality();
        modality.put(Modality.FINGERPRINT.getJwtName(), true);
        modality.put(Modality.NONE.getJwtName(), true);
        saveModality(loginResponse, modality);
    }

    /**
     * The stored value defaults to 0. The first call writes 1 and reports a first login; every
     * later call reports false. The read and the write must use the same key spelling.
     */
    private void updateFirstTimeNgaLogin() {
        Integer firstTimeNgaLoginObj = keyValueStore.retrieveInteger("isFristTimeNgaLogin", 0).d();
        if (firstTimeNgaLoginObj == 1) {
            dataManager.getStore().put("FirstTimeNgaLoginStatus", false);
        } else {
            keyValueStore.storeItem("isFristTimeNgaLogin", 1);
            dataManager.getStore().put("FirstTimeNgaLoginStatus", true);
        }
    }

    /**
     * Adds two RAW checksums: username with password, and username with socketTripleDesEnc. The
     * map is left unchanged unless securityManager is set and both username and password are
     * non-empty.
     */
    private void addChecksums(Map<String, String> parameters, String socketTripleDesEnc) {
        if (securityManager != null) {
            if (parameters != null && parameters.containsKey("username")
                    && parameters.containsKey("password")) {
                String username = parameters.get("username");
                String password = parameters.get("password");
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                    Map<String, String> csMap = new HashMap<>();
                    csMap.put("csFromNative", securityManager.getMessageChecksum(context, username, password, com.renvetro.mobile.framework.security.utils.Constants.CheckSumImplType.RAW));
                    csMap.put("necsFromNative", securityManager.getMessageChecksum(context, username, socketTripleDesEnc, com.renvetro.mobile.framework.security.utils.Constants.CheckSumImplType.RAW));
                    parameters.putAll(csMap);
                }
            }
        }
    }


    /**
     * Only the exact, case-sensitive string "yes" passes.
     */
    private boolean isDeviceCheckPassed() {
        String deviceCheckResult = apiConfig.getSecureToken(context);
        if (deviceCheckResult.equals("yes")) {
            return true;
        }
        return false;
    }

    /**
     * Unlike processTidLoginResponse, this stores the response only on success with "0000", and
     * under an empty sub service code.
     */
    private LoginResponse handleTidLoginSuccess(LoginResponse response) throws Throwable {
        if (response != null && response.getStatus().equals("success") && response.getErrorCode().equals("0000")) {
            loginResponseStore.store(response, "");
            storeLoginProfile(response, "TID_CUSTOMER");
        }
        return response;
    }

    /**
     * UserCanceled falls back to the NONE modality and persists it before reporting
     * "defaultUserCancel". PolicyRejection is only rewritten when the screen lock is off. Every
     * other identity error becomes "genericError". An ApplicationException becomes a new
     * "idVerificationRequired" one only when its code is "ERROR_422" and the proxy JSON "code"
     * says so. Anything else is passed on unchanged.
     */
    private y_2 handleTransmitAuthError(LoginResponse loginResponse, Throwable throwable) throws Throwable {
        if (throwable instanceof IdentityServiceError) {
            IdentityServiceError error = (IdentityServiceError) throwable;
            TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_ERROR",
                    TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_AUTHENTICATE", "Transmit authenticate error",
                            error.getErrorCode().toString(), error.getMessage()));
            if (error.getErrorCode() == ObdeVikErrorCode.UserCanceled) {
                HashMap<String, Boolean> modality = accountService.getModality();
                modality.put(Modality.NONE.getJwtName(), true);
                saveModality(loginResponse, modality);
                return u_2.o(new ModuleException("defaultUserCancel"));

            } else if (error.getErrorCode() == ObdeVikErrorCode.PolicyRejection) {
                if (isScreenLockNotEnabled(error)) {
                    return u_2.o(new ModuleException("SCREEN_LOCK_NOT_ENABLED"));
                }
                return u_2.o(throwable);
            } else {
                return u_2.o(new ModuleException("genericError"));
            }
        } else if (throwable instanceof ApplicationException) {
            BaseException jsonError = (ApplicationException) throwable;
            String errorCode = jsonError.getCode();
            JsonObject proxyJsonError = jsonError.getProxyErrorJson();
            if (proxyJsonError != null) {
                JsonElement jsonElement = proxyJsonError.get("code");
                if (jsonElement != null && TextUtils.equals(errorCode, "ERROR_422")) {
                    if (TextUtils.equals(jsonElement.getAsString(), "idVerificationRequired")) {
                        return u_2.o(new ApplicationException("idVerificationRequired"));
                    }
                }
            }
        }

        return u_2.o(throwable);
    }

    private void updateUserFlag(boolean transmitPNEnrolled) {
        com.renvetro.mobile.pt3.services.identity.model.CustomerProfile cachedIdentity = (com.renvetro.mobile.pt3.services.identity.model.CustomerProfile) identityCache.getIdentity().d();
        cachedIdentity.setTransmitPnEnrolled(transmitPNEnrolled);
        identityCache.saveIdentity(cachedIdentity).C();
    }

    /**
     * The parameter is left out entirely when no device token is stored.
     */
    private Map<String, String> addDeviceToken(Map<String, String> params) {
        if (dataManager.getSettings().get("deviceToken") != null) {
            params.put("deviceToken", String.valueOf(dataManager.getSettings().get("deviceToken")));
        }
        return params;
    }

    /**
     * Needs the linkage rule enabled and the indicator equal to "GBA_ONLY", ignoring case.
     */
    private boolean isGbaOnlyLogin(LoginResponse loginResponse) {
        return isGbaLinkageSupported() && GBA_ONLY.equalsIgnoreCase(loginResponse.getGbaCustomerHoldingNonGbaAccountIndicator());
    }

    /**
     * Same rules as processLoginResponse, but the profile is stored as "TID_CUSTOMER". The two
     * methods need to stay in step.
     */
    private LoginResponse processTidLoginResponse(String sub_svc_code, LoginResponse response) throws Throwable {
        decryptResponseFields(response);
        loginResponseStore.store(response, sub_svc_code);
        if (response != null && response.getStatus().equals("success") && (response.getTransID().equals("enhancedTouchidMigration")
                || response.getTransID().equals("termsAndConditions") || response.getTransID().equals("tempPasswordReset"))) {
            response.setErrorCode("0000");
            response.setErrorMsg("");
            storeLoginProfile(response, "TID_CUSTOMER");
        } else if (response != null && ((response.getStatus().equals("success") && response.getErrorCode().equals("0000")) || TextUtils.equals(response.getTransID(), "CONCURRENTLOGINERROR"))) {
            storeLoginProfile(response, "TID_CUSTOMER");
        }
        return response;
    }

    /**
     * Only the message is logged; the throwable is not rethrown here.
     */
    private static q_2 logErrorAndContinue(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        return n_2.u();
    }

    /**
     * Moves the flag from settings to the store. A non-Boolean value is dropped, but the settings
     * entry is deleted in every case.
     */
    private void moveInterdictedLoginFlag() {
        Object isInterdictedLoginObj = dataManager.getSettings().get("isInterdictedLogin");
        if (isInterdictedLoginObj instanceof Boolean) {
            dataManager.getStore().put("isInterdictedLogin", isInterdictedLoginObj);
        }
        dataManager.getSettings().deleteItem("isInterdictedLogin");
    }

    /**
     * Token presence follows the same empty-or-null rule as storeDeviceBindStatus. qrContent is
     * sent only when no bind token exists and the QR screen is visible. String.valueOf turns a
     * missing entry into the text "null".
     */
    private Map<String, String> addQrScanParams(Map<String, String> parameters) {
        QRScanLoginDBHelper qrScanLoginDBHelper = QRScanLoginDBHelper.getDBHelper(context);
        String dynamicToken = qrScanLoginDBHelper.getDynamicToken();
        String staticToken = qrScanLoginDBHelper.getStaticToken();
        Object qrContentObj = dataManager.getStore().get("qr_scan_content");
        Logger2.debug("TestL --dynamicToken:" + !TextUtils.isEmpty(dynamicToken));
        Logger2.debug("TestL --staticToken:" + !TextUtils.isEmpty(staticToken));
        Logger2.debug("TestL --isEvleRixFlow:" + QRScanAuthenticateFragment.fragmentVisible);
        Logger2.debug("TestL --qrContent:" + qrContentObj);
        if ((dynamicToken != null && !TextUtils.isEmpty(dynamicToken)) || (staticToken != null && !TextUtils.isEmpty(staticToken))) {
            parameters.put("isDeviceBindTokenExisting", "Y");

        } else {
            parameters.put("isDeviceBindTokenExisting", "N");

            if (QRScanAuthenticateFragment.fragmentVisible) {
                parameters.put("qrContent", String.valueOf(qrContentObj));
            }
        }
        if (QRScanAuthenticateFragment.fragmentVisible) {
            parameters.put("isEvleRixFlow", "Y");
        } else {
            parameters.put("isEvleRixFlow", "N");
        }
        return parameters;
    }

    private boolean isGbaLinkageSupported() {
        return RuleUtils.isFeatureRuleEnable("isGbaAccountLinkageSupported", featureConfig);
    }

    /**
     * Nothing is sent, and the callback is never called, unless the HMAC response exists and is
     * successful.
     */
    private void performFingerprintLogin(String ticketID, String socketTripleDesEnc, boolean isReLogin, String binding, String direction,
                                         ApiCallbackObserver callback, ApiResponseWrapper getHMACResponse) throws Throwable {
        if (getHMACResponse != null && getHMACResponse.getResponse() != null && getHMACResponse.getResponse().isSuccessful()) {
            Call<LoginResponse> request = authenticationService.fingerPrintLogin(buildTouchIdLoginParams(ticketID, socketTripleDesEnc, isReLogin, binding, direction));
            requestHandler.fetchWithCallback(request, "gmob_signonauthenticate", callback);
        }
    }

    /**
     * The device token is masked before it reaches the log.
     */
    private y_2 handlePushTokenError(Throwable throwable) throws Throwable {
        TransmitErrorUtils.logTransmitError(perfLogger, "SET_PUSH_TOKEN", "SET_PUSH_TOKEN_ENDED",
                PerfTracker.join(TransmitErrorUtils.maskAccountNumber(GlobalConstants.device_token),
                        throwable.getMessage()));
        return u_2.o(throwable);
    }

    /**
     * Null inputs leave the cached identity untouched. The fingerprint token is cleared whenever
     * the FINGERPRINT key is present, even if its value is false. The whole modality map is
     * replaced and the profile is always marked migrated.
     */
    private void saveModality(LoginResponse loginResponse, HashMap<String, Boolean> modality) {
        if (loginResponse != null && modality != null) {
            if (modality.containsKey(Modality.FINGERPRINT.getJwtName())) {
                clearFingerprintToken();
            }
            com.renvetro.mobile.pt3.services.identity.model.CustomerProfile customerProfile = (com.renvetro.mobile.pt3.services.identity.model.CustomerProfile) identityCache.getIdentity().d();
            customerProfile.setUserId(loginResponse.getActiveUserId());
            customerProfile.setCustomerId(loginResponse.getCustomerID());
            customerProfile.setModality(modality);
            customerProfile.setMigratedStatus(true);
            identityCache.saveIdentity(customerProfile).C();
        }
    }

    private static ApiResponseWrapper passThroughLoginResult(ApiResponseWrapper loginResponse) throws Throwable {
        return loginResponse;
    }

    private y_2 onPushTokenSet(Boolean succeeded) throws Throwable {
        TransmitErrorUtils.logTransmitError(perfLogger, "SET_PUSH_TOKEN", "SET_PUSH_TOKEN_ENDED", TransmitErrorUtils.maskAccountNumber(GlobalConstants.device_token));
        return updatePushToken();
    }

    /**
     * The match ignores case, and "TID_CUSTOMER" sessions do not count as customer sessions.
     */
    private boolean isCustomerSession() {
        return dataManager.getStore() != null && !TextUtils.isEmpty(dataManager.getStore().getUserType()) && dataManager.getStore().getUserType().equalsIgnoreCase("CUSTOMER");
    }

    private static ApiResponseWrapper passThroughAuthResult(ApiResponseWrapper pushTokenSetResponse) throws Throwable {
        return pushTokenSetResponse;
    }

    private static void logPushTokenSuccess(AuthResponse veldeNorResponse) throws Throwable {
        Logger2.debug("Successfully token is pushed to Transmit");
    }

    private boolean isCsFromNativeEnabled() {
        boolean enabled = false;
        if (featureConfig != null) {
            enabled = RuleUtils.isFeatureRuleEnable("csFromNative", featureConfig);
        }
        return enabled;
    }

    private static AccountOpeningResponse passThroughAccountOpening(AccountOpeningResponse response) throws Throwable {
        return response;
    }

    private static void logPushTokenFailure(Throwable throwable) throws Throwable {
        Logger2.debug("Push token or authenticate failed");
    }

    /**
     * Encryption defaults to required when the value is absent or reading the flag throws.
     */
    private boolean isEncryptionRequired() {
        try {
            Object value = featureConfig.getValue("isEncryptionRequired");
            return value != null ? (boolean) featureConfig.isEnabled("isEncryptionRequired") : true;
        } catch (Exception e) {
            //default value, in case the flag can't be read.
            return true;
        }
    }

    private static AnnouncementResponseModel logAnnouncementContent(AnnouncementResponseModel announcementResponse) throws Throwable {
        if (announcementResponse != null) {
            Logger2.debug("AnnouncementContent", "loadAnnouncementContent:" + announcementResponse);
        }
        return announcementResponse;
    }

    /**
     * Logs only a successful response with error code "0000".
     */
    private static ActivateNowResponse logActivateNowResponse(ActivateNowResponse activateNowResponse) throws Throwable {
        if (activateNowResponse != null && activateNowResponse.getStatus().equals("success") && activateNowResponse.getErrorCode().equals("0000")) {
            Logger2.info(activateNowResponse.toString());
        }
        return activateNowResponse;
    }

    private static CreateServerRandomNumberResponse passThroughRandomNumber(CreateServerRandomNumberResponse createServerRandomNumberResponse) throws Throwable {
        return createServerRandomNumberResponse;
    }

    private static UserRegistrationResponse logUserRegistrationResponse(UserRegistrationResponse userRegistrationResponse) throws Throwable {
        if (userRegistrationResponse != null) {
            Logger2.info(userRegistrationResponse.toString());
        }
        return userRegistrationResponse;
    }

    /**
     * flowType is used as both the flow type and the sub function code.
     */
    private u_2<AuthResponse> submitSignAuthRequest(final String transactionAuthenticationToken, final String ticketId, final String flowType, final String transactionDetails) {
        final TransactionRequest tokenRequest = new TransactionRequest(accountService.getDeviceId(), false);
        tokenRequest.setFlowType(flowType);
        tokenRequest.setSubFunctionCode(flowType);
        tokenRequest.setHmac(transactionAuthenticationToken);
        tokenRequest.setTicketId(ticketId);
        tokenRequest.setTransactionDetails(transactionDetails);
        return accountService.submitRequest(tokenRequest).A(u_2::o);
    }

    /**
     * TextUtils.equals lets a null status or error code simply skip the store.
     */
    private LoginResponse handleCustomerLoginSuccess(LoginResponse response) throws Throwable {
        if (response != null && TextUtils.equals(response.getStatus(), "success") && TextUtils.equals(response.getErrorCode(), "0000")) {
            storeLoginProfile(response, "CUSTOMER");
        }
        return response;
    }

    private q_2 fetchCardInfo(String subFunctionCode, GetCardInfoRequest getCardInfoRequest, InitResponse initResponseFromE2E) throws Throwable {
        return requestHandler.fetchWithKey(authenticationService.getCardInfo(subFunctionCode, cardInfoParams(getCardInfoRequest)), "gmob_reg_screen");
    }

    /**
     * Any failure becomes "saveJWTError", and the original cause is not kept.
     */
    private static y_2 mapSaveJwtError(Throwable throwable) throws Throwable {
        return u_2.o(new TransmitSignException(TransmitSignException.Status.EOTError, "saveJWTError"));
    }

}
