package app.login2;

import rules.RulesManager;

import android.content.Context;
import android.text.TextUtils;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.common.utils.AppFlowMetrics;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.keboard_cfcca.data.services.IRandomNoService;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashE2EKeyRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TransmitSignRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TransmitSignResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.NGAAuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.model.TransmitSignException;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;

import account.AccountService;
import biometric.BiometricChecker;
import device.DeviceManager;
import encryption.Encryptor;
import app.logging2.Logger2;
import loginflow.ILoginPresenter;
import loginflow.LoginResponseStore;
import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;
import requests.RequestHandler;
import common.SchedulerProvider;
import security4.CertEncryptionUtil;
import app.bridge.StorageSession;
import auth2.LoginContext;
import auth2.QrLoginRequest;
import auth2.SignOnRequest;
import tracking.EventTracker;
import app.selection2.AuthResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import yo.a_2;
import yo.e_2;
import yo.u_2;
import yo.y_2;

public class LoginPresenter extends InterdictionBaseService implements ILoginPresenter {
    private String ngaDeviceKey;
    private String cachedSecret;
    private Encryptor encryptor;
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private RequestHandler requestHandler;
    private Context context;
    private AuthenticationService authenticationService;
    private IRandomNoService randomNoService;
    private Gson gson;
    private TextFieldMaskUtils textFieldMaskUtils;
    private EventTracker eventTracker;
    private RulesManager featureConfig;
    private IKeyValueStore keyValueStore;
    private DeviceManager deviceManager;
    private AppFlowPerfLogger perfLogger;
    private NGAAuthenticationService ngaAuthService;
    private final AccountService accountService;
    private final LoginResponseStore loginResponseStore;
    private BiometricChecker biometricChecker;

    private Map<String, String> buildTouchIdLoginParams(String username, String touchIdToken, boolean tidEnhancedEnable
            , String tidSignature, String tidTimeStamp) {

        Logger2.debug("Android FP - fingetPrintLogin --- 2 username = " + username);
        Logger2.debug("Android FP - fingetPrintLogin --- 2 token present = " + !TextUtils.isEmpty(touchIdToken));
        Logger2.debug("Android FP - fingetPrintLogin --- 2 isEnhance = " + tidEnhancedEnable);
        Logger2.debug("Android FP - fingetPrintLogin --- 2 signature present = " + !TextUtils.isEmpty(tidSignature));

        Map<String, String> params = buildDeviceParams();

        try {
            params.put("screenName", "gmob_signonauthenticate");
            params.put("username", username);
            params.put("userid", username);
            params.put("touchIDToken", touchIdToken);
            params.put("newuser", username);
            params.put("touchIDSupported", "true");
            params.put("enhancedTIDEnabled", "true");
            params.put("enhancedTIDSupported", "true");
            params.put("isTouchIDTokenRemoved", "false");
            params.put("secondUserLogin", "false");
            params.put("singleUser", "Y");
            params = this.addObnezaParams(params);
            params = this.addAutoAuthFlags(params);
            params = this.addSessionParams(params);

            // The paired user id goes out as touchIDUName only when the encryption rule is on and
            // the id is non-empty. Otherwise the key is left out entirely.
            if (isEncryptionRuleEnabled() && !TextUtils.isEmpty(getPairedUserId()))
            {
                Logger2.debug("HK - Set encrypted user id == "+ username);
                params.put("touchIDUName", getPairedUserId());
            }

            // Later puts replace earlier ones. On the non-enhanced path enhancedTIDSupported ends
            // up "false" even though it was first set to "true" above.
            if (tidEnhancedEnable) {
                params.put("tidSignature", tidSignature);
                params.put("tidTimeStamp", tidTimeStamp);
                params.put("enhancedTIDEnabled", "true");
            } else {
                params.put("enhancedTIDSupported", "false");
                params.put("isTIDMigrationFlag", "true");
            }

            if (this.featureConfig.isFlagEnabled("isHashedSupport")) {
                params.put("isHashedSupport", "true");
            }

            if(featureConfig.isRuleActive("isTWPSNSkipSignon"))
            {
                // Only a stored value of exactly 0 sends Y. Any other value sends N. Nothing is
                // sent unless the rule is active.
                if(keyValueStore.retrieveInteger("isOnboardingLoaded", 1).d()== 0)
                {
                    params.put("isSkipPSNSignon", "Y");
                }
                else
                {
                    params.put("isSkipPSNSignon", "N");
                }
            }

            params = this.addDeepLinkExtras(params);

        } catch (final Exception e) {
            e.printStackTrace();
        }
        try {
            AppFlowMetrics.getInstance().setCurrentModuleName("Signon");
            AppFlowMetrics.getInstance().setCurrentPageName("TouchId_FingerPrint");
            // This strips entries whose value is null, such as a null username, token, signature
            // or timestamp. It runs before the helpers on the next line, so null values those
            // helpers add are kept.
            params.values().removeAll(Collections.singleton(null));
        } catch (Exception e) {
            // suppress it
        }
        // The helpers apply from the innermost call out: QR scan, partner auth, device protection,
        // root detection, then CFCA. A later helper can overwrite a key set by an earlier one.
        Map<String, String> params1 = this.addCfcaDeviceParams(this.addRootDetectionFlag(this.addDeviceProtectionFields(this.addPartnerAuthParams(this.addQrScanParams(params)))));
        if (this.featureConfig.isFlagEnabled("userIdDecryptBinary")) {
            params1.put("userIdDecryptBinaryUI", "true");
        }
        if (RuleUtils.isFeatureRuleEnable("isMelmeVelFCYSupported", featureConfig) || isMelmeVelFcySupported())
        {
            params1.put("melmeVelFCYSupported","true");
        }

        if (RuleUtils.isFeatureRuleEnable("isNewProductSupported", featureConfig))
        {
            params1.put("newProductSupportedInBinary","true");
        }

        if(accountService.isTransmitMigrationEnabled()){
            params1.put("isTransmitMigrationLoginFlow", "Y");
        }

        if (RuleUtils.isFeatureRuleEnable("enableGracefulDegradation", featureConfig)) {
            params1.put("standinAuthEnabledFlag", "Y");
        }

        if (RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", featureConfig)) {
            params1.put("highBlockCodeSupported", "Y");
        }

        if (RuleUtils.isFeatureRuleEnable("isGBACustomerSupported", featureConfig)) {
            params1.put("gbaCheckRequiredFlag", "true");
        }

        if (RuleUtils.isFeatureRuleEnable("apiAccountRefreshEnable", featureConfig)) {
            params1.put("apiAccountRefreshEnableFlag", "Y");
        }

        if(RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", featureConfig))
        {
            params1.put("isEvnoRenEnabled", "true");
        }

        return params1;
    }

    private void onSessionKeyReceived(final QrLoginRequest authRequest, final AuthResponse authResponse) throws Throwable {
        // The device key is a fresh current date-time string. startTransmitLogin reads it, so this
        // or storeSessionKey has to run first, or the payload carries null.
        this.ngaDeviceKey = LoginContext.currentDateTime();
        authRequest.setAuthenticationToken(authResponse.getToken());
    }

    private static ActivateNowResponse logActivateNowSuccess(final ActivateNowResponse activateNowResponse) throws Throwable {
        // This only logs, and only when the status is "success" and the error code is "0000". The
        // response is always returned unchanged so it can sit in a chain.
        if (activateNowResponse != null && activateNowResponse.getStatus().equals("success") && activateNowResponse.getErrorCode().equals("0000")) {
            Logger2.info(activateNowResponse.toString());
        }
        return activateNowResponse;
    }

    /**
     * Returns true when NGA is disabled. When NGA is enabled, it returns true only for a
     * first-time NGA login.
     */
    private Boolean isNgaLoginAllowed() {
        if (!this.accountService.isNgaEnabled()) {
            return true;
        }
        return this.accountService.isNgaEnabled() && this.isFirstTimeNgaLogin();
    }

    private y_2 retryLoginWithTransmit(final QrLoginRequest qrLoginRequest, final AuthResponse authResponse) throws Throwable {
        return this.prepareLogin(qrLoginRequest);
    }

    private void logNgaInitEnd() throws Throwable {
        if (LogUtil.isLoginIntrumentationEnabled(this.featureConfig)) {
            TransmitErrorUtils.logTransmitError(this.perfLogger, "Login_Instrumentation", "Authentication_Screen", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("NGA init END")));
        }
    }

    private y_2<AuthResponse> handleHmacResponse(
            final String functionCode,
            final String transactionDetails, final ApiResponseWrapperAlt<TransmitSignResponse> apiWrapper) {
        // The wrapper, a() and b() must all be non-null. Otherwise the stream fails with an
        // EOTError TransmitSignException carrying "getHMACError".
        if (apiWrapper != null && apiWrapper.b() != null && apiWrapper.a() != null) {
            final TransmitSignResponse signResponse = apiWrapper.a();
            Logger2.debug(signResponse.getTransactionAuthenticationReferenceId());
            return this.submitSignAuthRequest(signResponse.getTransactionAuthenticationToken(), signResponse.getTransactionAuthenticationReferenceId(), functionCode, transactionDetails);
        }
        return u_2.o(new TransmitSignException(TransmitSignException.Status.EOTError, "getHMACError"));
    }

    private Boolean isFirstTimeNgaLogin() {
        // The key spelling must match what was stored, so keep it as it is. The null check avoids
        // unboxing null. The result is true only when the stored value is 0.
        return keyValueStore.retrieveInteger("isFristTimeNgaLogin", 0).d() != null && keyValueStore.retrieveInteger("isFristTimeNgaLogin", 0).d() == 0;
    }

    private void onPushTokenFailed(final String alertKey, final Throwable e) throws Throwable {
        // IdentityServiceError failures also log their error-code name. Every failure clears the
        // user flag.
        TransmitErrorUtils.logTransmitError(this.perfLogger, "UPDATE_PUSH_TOKEN", "UPDATE_PUSH_TOKEN_ENDED", (e instanceof IdentityServiceError) ? PerfTracker.join(alertKey, ((IdentityServiceError) e).getErrorCode().name(), e.getMessage()) : PerfTracker.join(alertKey, e.getMessage()));
        Logger2.debug("authenticate for push token failed");
        this.updateUserFlag(false);
    }

    private void logNgaInitError(final Throwable tr) throws Throwable {
        if (LogUtil.isLoginIntrumentationEnabled(this.featureConfig)) {
            final String errMsg = TransmitErrorUtils.describeException(tr);
            TransmitErrorUtils.logTransmitError(this.perfLogger, "Login_Instrumentation", "Authentication_Screen", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("NGA init ERROR") + " | stack:" + errMsg));
        }
    }

    private void dispatchTransmitLogin(final String username, final String password, final Map<String, Object> paramMap, final Bo.e_2<TransmitSignException> consumer, final String code) {
        TransmitErrorUtils.postTransmitReenrollRequired(key -> this.handleReenrollResult(username, password, paramMap, consumer, key), code);
    }

    private ApiRequestEnvelope<FlashE2EKeyRequest> buildFlashE2EKeyRequest() {
        // If key generation returns null, or a field is missing, the request is still built.
        // Fields read before a JSONException stay set. The public key identifier becomes "" only
        // when all three fields were read.
        final FlashE2EKeyRequest flashE2EKeyRequest = new FlashE2EKeyRequest("idBasedRegFUIP", "secureKeyExchange", "/GMP/REST/globalMobile/api/uris.jws/security/e2eKey");
        final JSONObject jsonObject = this.securityManager.generateAES256Key(this.context);
        if (jsonObject != null) {
            try {
                Logger2.debug("Encrypted AES256 (mainapp) key generated");
                flashE2EKeyRequest.setEncryptedKey(jsonObject.getString("encryptedKey"));
                flashE2EKeyRequest.setCheckDigit(jsonObject.getString("checkDigit"));
                flashE2EKeyRequest.setAlgorithm(jsonObject.getString("algorithm"));
                flashE2EKeyRequest.setPublicKeyIdentifier("");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        return this.createRequest(flashE2EKeyRequest);
    }

    private void onPushTokenSuccess(final AuthResponse authResponse) throws Throwable {
        TransmitErrorUtils.logTransmitError(this.perfLogger, "UPDATE_PUSH_TOKEN", "UPDATE_PUSH_TOKEN_ENDED", "COMPLETION");
        this.updateUserFlag(true);
        Logger2.debug("Successfully token is pushed to Transmit");
    }

    private static ApiResponseWrapper identityRequest(final ApiResponseWrapper apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    private void storeSessionKey(final AuthResponse authResponse) throws Throwable {
        this.ngaDeviceKey = LoginContext.currentDateTime();
    }

    private void onLoginResponseWithToken(final LoginResponse loginResponse, final AuthResponse authResponse) throws Throwable {
        this.storeCustomerSession(loginResponse, authResponse.getToken());
    }

    private u_2<ApiRequestEnvelopeAlt<TransmitSignRequest>> buildTransmitSignRequest(final String functionCode, final String transactionDetails) {
        try {
            // One function code fills both the function and sub-function codes.
            final TransmitSignRequest transmitSignRequest = new TransmitSignRequest("NGATxnSign", "NGATxnSignGetHMAC", "/GMP/REST/globalMobile/api/uris.jws/v1/issuedDeviceAdministration/transactionAuthenticationToken/retrieve");
            transmitSignRequest.setFunctionCode(functionCode);
            transmitSignRequest.setSubFunctionCode(functionCode);
            transmitSignRequest.setTransactionDetails(transactionDetails);
            transmitSignRequest.setAuthorizationLevel("TS");
            return u_2.v(this.createConcurrentRequest(transmitSignRequest));
        } catch (Exception ex) {
            return u_2.o(new TransmitSignException(TransmitSignException.Status.EOTError, "dataNotEligible"));
        }
    }

    private Map<String, String> buildFetchCardDetailsParams(final String cardNumber) {
        final Map<String, String> buildDeviceParams = this.buildDeviceParams();
        // The region lookup is compared to "EMEA". EMEA uses the sign-on screen name and sends no
        // eiName.
        if (this.getRegion("HK").equals("EMEA")) {
            buildDeviceParams.put("screenName", "gmob_signonauthenticate");
        } else {
            buildDeviceParams.put("screenName", "gmob_nfuip_init");
            buildDeviceParams.put("eiName", "fetchCardDetails");
        }
        buildDeviceParams.put("CARDNO", cardNumber);
        buildDeviceParams.put("appName", "M63Core");
        buildDeviceParams.put("m63RetailFlow", "true");
        // The native email OTP flag is sent only when the email-challenge rule is on and the
        // forgot route is exactly "forgotuid".
        if (RuleUtils.isFeatureRuleEnable("isEmailChallenge", this.featureConfig) && TextUtils.equals(this.resolveForgotRoute("HK"), "forgotuid")) {
            buildDeviceParams.put("isEmailOTPNativeEnabled", "Y");
        }
        return buildDeviceParams;
    }

    private y_2 startTransmitLogin(final AuthResponse authResponse) throws Throwable {
        TransmitErrorUtils.logTransmitError(this.perfLogger, "TRANSMIT_LOGIN", "TRANSMIT_LOGIN_ENDED", TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_LOGIN", "Transmit login Ended", "", ""));

        boolean flowSupported = this.biometricChecker.isSupported(MASFlowType.LOGIN);
        // The payload is the JSON of cachedSecret and ngaDeviceKey, gzip-compressed. Both must be
        // set before this step.
        return this.loginWithMas(SignOnRequest.createFingerprintSignOn(this.getPairedUserId(), authResponse.getToken(), this.getCustomerId(), this.securityManager.compressGZIP(this.gson.toJson(LoginContext.createWithCsap(this.cachedSecret, this.ngaDeviceKey))), flowSupported));
    }

    private LoginResponse handleLoginTypeResponse(final LoginFragmentViewModel.LoginType loginType, final LoginResponse loginResponse) throws Throwable {
        // TextUtils.equals keeps null status or code from throwing. Only success with "0000"
        // clears the stored login error with an empty tag. A profile is stored only for PW_LOGIN,
        // as CUSTOMER, and FP_LOGIN, as TID_CUSTOMER. Other login types store nothing.
        if (loginResponse != null && TextUtils.equals(loginResponse.getStatus(), "success") && TextUtils.equals(loginResponse.getErrorCode(), "0000")) {
            this.loginResponseStore.onLoginError(loginResponse, "");
            if (loginType == LoginFragmentViewModel.LoginType.PW_LOGIN) {
                this.storeLoginProfile(loginResponse, "CUSTOMER");
            } else if (loginType == LoginFragmentViewModel.LoginType.FP_LOGIN) {
                this.storeLoginProfile(loginResponse, "TID_CUSTOMER");
            }
        }
        return loginResponse;
    }

    private u_2<ApiResponseWrapperAlt<TransmitSignResponse>> performTransmitSign(final ApiRequestEnvelopeAlt<TransmitSignRequest> transmitSignRequest) {
        // The call runs on the io scheduler and delivers on the main thread. Errors are routed
        // through handleHmacError.
        return u_2.t(this.requestHandler.fetchWithKey(this.ngaAuthService.perfromTransmitSign(transmitSignRequest), "NGATxnSignGetHMAC")).H(SchedulerProvider.io()).x(SchedulerProvider.mainThread()).A(this::handleHmacError);
    }

    private LoginResponse handlePasswordLoginResponse(
            final String callerTag,
            final LoginResponse loginResponse) throws Throwable {
        // Fields are decrypted before the error store and the success check read the response.
        this.decryptResponseFields(loginResponse);
        this.loginResponseStore.onLoginError(loginResponse, callerTag);
        if (loginResponse != null && loginResponse.getStatus().equals("success") && loginResponse.getErrorCode().equals("0000")) {
            this.storeLoginProfile(loginResponse, "CUSTOMER");
        }
        return loginResponse;
    }

    private LoginResponse handleEnhancedLoginResponse(
            final String callerTag,
            final LoginResponse loginResponse) throws Throwable {
        this.decryptResponseFields(loginResponse);
        this.loginResponseStore.onLoginError(loginResponse, callerTag);
        // These three transIDs count as success. The error code is forced to "0000" and the
        // message cleared so that later "0000" checks pass.
        if (loginResponse != null && loginResponse.getStatus().equals("success") && (loginResponse.getTransID().equals("enhancedTouchidMigration") || loginResponse.getTransID().equals("termsAndConditions") || loginResponse.getTransID().equals("tempPasswordReset"))) {
            loginResponse.setErrorCode("0000");
            loginResponse.setErrorMsg("");
            this.storeLoginProfile(loginResponse, "CUSTOMER");
        } else if (loginResponse != null && ((loginResponse.getStatus().equals("success") && loginResponse.getErrorCode().equals("0000")) || TextUtils.equals(loginResponse.getTransID(), "CONCURRENTLOGINERROR"))) {
            this.storeLoginProfile(loginResponse, "CUSTOMER");
        }
        return loginResponse;
    }

    private void saveOblavoJwtDetails(final EnrollmentConsentRequest enrollmentConsentRequest, Throwable th) {
        // The throwable is not used. The request is stored only when a Oblavo flow is enabled
        // and the session and its settings are non-null.
        if (this.accountService.isOblavoLoginEnabled() || this.accountService.isOblavoRegistrationEnabled()) {
            StorageSession storageSession = dataManager;
            if (storageSession != null && storageSession.getSettings() != null)
            {
                dataManager.getStore().put("OBLAVO_JWT_DETAILS", enrollmentConsentRequest);
            }
        }
    }

    private Map<String, String> buildActivateNowParams(
            final ActivateNowRequest btnClickTrigger2) {
        final Map<String, String> buildDeviceParams = this.buildDeviceParams();
        buildDeviceParams.put("isThick", "true");
        buildDeviceParams.put("m63RetailFlow", "true");
        buildDeviceParams.put("deviceType", "android");
        // EMEA sends the PIN under "PIN". Other regions send it under "changeATMPIN".
        if (this.getRegion("HK").equals("EMEA")) {
            buildDeviceParams.put("screenName", "gmob_crda_landingPage");
            buildDeviceParams.put(btnClickTrigger2.getEiName(), btnClickTrigger2.isSkip() ? "skipActivation" : "crdaConfirmFields");
        } else {
            buildDeviceParams.put(btnClickTrigger2.getEiName(), btnClickTrigger2.isSkip() ? "skipActivation" : "activateNow");
            buildDeviceParams.put("screenName", "gmob_reg_screen");
        }
        buildDeviceParams.put(btnClickTrigger2.getFekName(), btnClickTrigger2.getFek());
        // An empty PIN still sends changeATMPIN as "". isPINEncrypted is never sent in that case.
        if (TextUtils.isEmpty(btnClickTrigger2.getChangeATMPin())) {
            buildDeviceParams.put("changeATMPIN", "");
        } else {
            if (this.isEncryptionRequired()) {

                if (this.getRegion("HK").equals("EMEA")) {
                    if (!TextUtils.isEmpty(btnClickTrigger2.getChangeATMPin())) {
                        // The PIN is padded with 'F' to 16 characters before encryption.
                        String encryptedPin = this.securityManager.encryptNumericFieldData(this.textFieldMaskUtils.encryptableNumericFieldPadding(btnClickTrigger2.getChangeATMPin(), 'F', 16), this.context);
                        buildDeviceParams.put("PIN", encryptedPin);
                    }
                } else {
                    if (!TextUtils.isEmpty(btnClickTrigger2.getChangeATMPin())) {
                        String newEncryptedPin;

                        if (RuleUtils.isFeatureRuleEnable("enableThalesPINBlockFormat", featureConfig)) {
                            String strPADFormat = CertEncryptionUtil.buildPaddedPayload(btnClickTrigger2.getChangeATMPin());
                            // "#v2" is appended after encryption, so the suffix stays readable
                            // outside the ciphertext.
                            newEncryptedPin = this.securityManager.encryptNumericFieldData(strPADFormat, this.context) + "#v2";

                        } else {
                            newEncryptedPin = this.securityManager.encryptNumericFieldData(this.textFieldMaskUtils.encryptableNumericFieldPadding(btnClickTrigger2.getChangeATMPin(), 'F', 16), this.context);
                        }
                        buildDeviceParams.put("changeATMPIN", newEncryptedPin);
                    }
                }
            } else {
                if (this.getRegion("HK").equals("EMEA")) {
                    // Without field encryption, only EMEA applies the "#v2" marker, and it applies
                    // it to the plain PIN.
                    if (RuleUtils.isFeatureRuleEnable("enableThalesPINBlockFormat", featureConfig)) {
                        buildDeviceParams.put("PIN", btnClickTrigger2.getChangeATMPin() + "#v2");
                    } else { buildDeviceParams.put("PIN", btnClickTrigger2.getChangeATMPin()); }

                }
                else buildDeviceParams.put("changeATMPIN", btnClickTrigger2.getChangeATMPin());
            }
            if (btnClickTrigger2.isPinEncrypted()) {
                buildDeviceParams.put("isPINEncrypted", "true");
            }
        }

        // This runs last, so it replaces any changeATMPIN set above with the raw PIN from the
        // request. It needs both a PIN and a control flow id.
        if (RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabled", featureConfig)
                && !TextUtils.isEmpty(btnClickTrigger2.getChangeATMPin()) && !TextUtils.isEmpty(btnClickTrigger2.getControlFlowId()) ) {
            buildDeviceParams.put("changeATMPIN", btnClickTrigger2.getChangeATMPin()   );
            buildDeviceParams.put("controlFlowId", btnClickTrigger2.getControlFlowId());
            buildDeviceParams.put("encryptedClientRandomNumber", btnClickTrigger2.getEncryptedClientRandomNumber());
        }
        return buildDeviceParams;
    }

    private void onFingerprintTokenReady(final AuthResponse authResponse) throws Throwable {
        // The token is cleared only when the modality map holds the fingerprint JWT name.
        if (this.accountService.getModality().containsKey(Modality.FINGERPRINT.getJwtName())) {
            this.clearFingerprintToken();
        }
    }

    private static void ignoreLoginResponse(final LoginResponse loginResponse) throws Throwable {
    }

    private y_2<ResponseBody> saveTransmitJwt(
            final String functionCode, final AuthResponse authResponse) {
        final Map<String, String> params = this.buildDeviceParams();

        params.put("txnSigningJWTToken", authResponse.getToken());
        params.put("txnSigningFunctionCode", functionCode);
        // The bound flag is Y when a bound user id is present. Re-enrolment is always reported as
        // N.
        params.put("isUserBound", !TextUtils.isEmpty(this.accountService.getBoundUserId()) ? "Y" : "N");
        params.put("isUserBoundReenrollRequired", "N");
        params.put("screenName", "gmob_sharejwt");

        Logger2.debug("transmit token present = " + !TextUtils.isEmpty(authResponse.getToken()));


        TransmitErrorUtils.logTransmitError(this.perfLogger, "TRANSMIT_SAVEJWT", "TRANSMIT_SAVEJWT_STARTED", TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_SAVEJWT", "Transmit SaveJwt Started", "", ""));
        // The save runs on io and delivers on the main thread. Errors go through mapSaveJwtError.
        return u_2.t(this.requestHandler.fetchWithKey(this.authenticationService.saveJwtToken(params), "gmob_common_noForm").o0(SchedulerProvider.io()).U(SchedulerProvider.mainThread())).A(LoginPresenter::mapSaveJwtError);
    }

    private Map<String, String> mergeWithDefaultParams(final Map<String, String> map) {
        // A new map is returned. Caller entries are added after the defaults, so they win on a
        // shared key.
        final Map<String, String> map2 = new HashMap<String, String>();
        map2.putAll(this.buildDeviceParams());
        map2.putAll(map);
        return map2;
    }

    private y_2 handleTransmitBindError(final Throwable value) throws Throwable {
        if (value instanceof IdentityServiceError) {
            final IdentityServiceError identityServiceError = (IdentityServiceError)value;
            TransmitErrorUtils.logTransmitError(this.perfLogger, "TRANSMIT_BIND", "TRANSMIT_BIND_ERROR", TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_BIND", "Transmit bind error", identityServiceError.getErrorCode().toString(), identityServiceError.getMessage()));
            // User cancel becomes defaultUserCancel. A policy rejection caused by a missing screen
            // lock becomes SCREEN_LOCK_NOT_ENABLED. Every other error is re-emitted unchanged.
            if (identityServiceError.getErrorCode() == ObdeVikErrorCode.UserCanceled) {
                return u_2.o(new ModuleException("defaultUserCancel"));
            }
            if (identityServiceError.getErrorCode() == ObdeVikErrorCode.PolicyRejection) {
                if (this.isScreenLockNotEnabled(identityServiceError)) {
                    return u_2.o(new ModuleException("SCREEN_LOCK_NOT_ENABLED"));
                }
                return u_2.o(value);
            }
        }
        return u_2.o(value);
    }

    private e_2 initIdentityService() throws Throwable {
        // Init runs on io and completes on the main thread.
        return a_2.o(this.encryptor.init()).x(SchedulerProvider.io()).p(SchedulerProvider.mainThread()).q();
    }

    private boolean isScreenLockNotEnabled(final IdentityServiceError identityServiceError) {
        try {
            // The reason is read from failure_data.reason.data.error_message and compared ignoring
            // case. Any missing level raises JSONException, which gives false.
            return identityServiceError.getErrorJson().getJSONObject("failure_data").getJSONObject("reason").getJSONObject("data").get("error_message").toString().equalsIgnoreCase("SCREEN_LOCK_NOT_ENABLED");
        } catch (JSONException e) {
            return false;
        }
    }

}
