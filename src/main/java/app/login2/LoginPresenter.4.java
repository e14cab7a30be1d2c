package app.login2;

import rules.RulesManager;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.base.ISecuredPreference;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PartnerAuthResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardRequest;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;

import auth.api.AuthService;
import app.api.ServiceApi;
import app.common.model.ItemInfo;
import ixtenex.IxteNexManager;
import obneza.ObnezaCrypto;
import properties.DigipassProperties;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import common.SchedulerProvider;
import analytics.perf.TransmitErrorUtils;
import security4.CertEncryptionUtil;
import session.SessionManager;
import auth2.SignOnRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import reactive.ReactiveSingleSource;
import reactive.StreamDisposable;

public class LoginPresenter extends InterdictionBaseService implements AuthService {

    private static final String DEEPLINK_APP_NAME_ROOT_KEY = "partnerAuthDeepLinkAppname";
    private static final String DP_SEQ_NUM = "DP_SEQ_NUM";
    private static final String DP_TSN = "DP_TSN";
    private static final String CONSUMER_APPNAME_KEY = "consumerAppName";
    private static final String CFCA_ENABLED_FOR_CVV = "isCFCAKeyboardEnabledForCvv";
    private static final String CFCA_ENABLED_FOR_LOGIN ="isCFCAKeyboardEnabledForLogin";

    private ServiceApi encryptor;
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private Context context;
    private Gson gson;
    private TextFieldMaskUtils textFieldMaskUtils;
    private SecureStorageManager secureStorage;
    private RulesManager featureConfig;
    private IKeyValueStore keyValueStore;
    private IxteNexManager authFlowManager;
    private AppFlowPerfLogger perfLogger;
    private final IdentityServiceApi accountService;
    private ISecuredPreference securedPreference;
    private ItemInfo deviceBinding;

    /**
     * Builds the parameters for the QR code authentication call.
     */
    private Map<String, String> buildEvleRixParams(String qrUserId, String qrContent, String staticToken,
                                                  String dynamicToken, String signedValue, String timeStamp) {
        Map<String, String> params = buildDeviceParams();
        params.put("qrUserId", qrUserId);
        params.put("deviceBindStaticToken", staticToken);
        params.put("deviceBindDynamicToken", dynamicToken);
        params.put("qrSignedValue", signedValue);
        params.put("qrTimeStamp", timeStamp);
        params.put("qrContent", qrContent);
        params.put("screenName", "gmob_qr_authenticate");
        // The session's deviceId is only a fallback, used when the device parameters have none or
        // an empty one.
        if (TextUtils.isEmpty(params.get("deviceId"))) {
            Object deviceId = sessionManager.getSessionStore().getItem("deviceId");
            if (deviceId != null && !TextUtils.isEmpty(String.valueOf(deviceId))) {
                params.put("deviceId", String.valueOf(deviceId));
            }
        }
        Object deviceToken = sessionManager.getSessionStore().getItem("deviceToken");
        // deviceToken is always present, as an empty string when the session has none.
        params.put("deviceToken", deviceToken == null ? "" : String.valueOf(deviceToken));
        // Obneza values are added after the QR and device fields, into this same map.
        Map<String, String> qrParams = addObnezaParams(params);
        try {
            // If the unique id cannot be read, the error is logged and the request goes out
            // without dpUniqueID.
            qrParams.put("dpUniqueID", secureStorage.getString("uniqueId"));
        } catch (SecureStorageSDKException e) {
            Logger2.error("QR auth SecureStorageSDKException while adding dp uniqueID " + e.getMessage());
        } catch (Exception e) {
            Logger2.error("QR auth Generic Exception while adding dp uniqueID " + e.getMessage());
        }
        return qrParams;
    }

    private ReactiveSingleSource initAfterCustomerLogin(LoginResponse loginResponse) throws Throwable {
        // The profile is stored and the login recorded synchronously, before post-login init is
        // subscribed.
        storeLoginProfile(loginResponse, "CUSTOMER");
        onCustomerLoggedIn();
        // Init runs on the IO scheduler and delivers on main. Its result is discarded, and the
        // original login response is emitted.
        return Single.fromStream(postLoginInit())
                .runOn(SchedulerProvider.io())
                .deliverOn(SchedulerProvider.main())
                .onError(e -> onCustomerInitError(e))
                .transform(result -> onCustomerInitResult(loginResponse, result));
    }

    private StreamDisposable updateFirstTimeNgaLogin() throws Throwable {
        // start() subscribes immediately. The returned disposable is the only handle for
        // cancelling the init.
        return Completable.fromTask(encryptor.init())
                .runOn(SchedulerProvider.io())
                .deliverOn(SchedulerProvider.main())
                .start();
    }

    /**
     * Adds the Obneza sequence number and token serial number read from secure storage.
     */
    private Map<String, String> addObnezaParams(Map<String, String> params) {
        try {
            // This writes into and returns the same map. On a secure storage failure neither
            // DP_SEQ_NUM nor DP_TSN is added, and the caller carries on.
            byte[] dynamicVector = secureStorage.getBytes("dynamicVector");
            DigipassProperties properties = ObnezaCrypto.getProperties(secureStorage.getBytes("staticVector"), dynamicVector);
            Logger2.debug("storeRetrievedDeviceId,DP_SEQ_NUM: " + (int) properties.getSequenceNumber());
            Logger2.debug("storeRetrievedDeviceId,DP_TSN : " + properties.getSerialNumber());
            // The sequence number is a signed byte, so values above 127 are sent negative; for
            // example, the byte 0xC8 is sent as "-56".
            params.put(DP_SEQ_NUM, Byte.toString(properties.getSequenceNumber()));
            params.put(DP_TSN, properties.getSerialNumber());
        } catch (SecureStorageSDKException e) {
            e.printStackTrace();
        }
        return params;
    }

    private Map<String, String> buildActivateNowParams(ActivateNowRequest activateNowRequest) {
        Map<String, String> params = new HashMap<>();
        params.put("isThick", "true");
        params.put("deviceType", "android");
        params.put("tandcShownInRegistration", "Y");
        params.put("screenName", "gmob_reg_init");
        // The event key is set only when changeATMPin is non-empty. Its value says whether
        // activation is skipped.
        if (!TextUtils.isEmpty(activateNowRequest.getChangeATMPin())) {
            params.put(activateNowRequest.getEiName(), activateNowRequest.isSkip() ? "skipActivation" : "activateNow");
        }
        // The fek entry is put unconditionally, even when empty, unlike the registration builders,
        // which leave out an empty fek.
        params.put(activateNowRequest.getFekName(), activateNowRequest.getFek());
        return params;
    }

    private ApiResponseWrapper onNgaLoginResult(ApiResponseWrapper result) throws Throwable {
        // The login is marked and the profile stored only when status is "success" and the error
        // code is "0000". The wrapper is returned unchanged in every case.
        if (((LoginResponse) result.getData()).getStatus().equals("success")
                && ((LoginResponse) result.getData()).getErrorCode().equals("0000")) {
            accountService.setNgaLoggedIn(true);
            Logger2.debug("result====" + result);
            storeLoginProfile((LoginResponse) result.getData(), "CUSTOMER");
        }
        return result;
    }

    private void onNgaLoginSubscribe(Disposable disposable) throws Throwable {
        // Logged when the NGA login stream is subscribed, which marks the start of the end-to-end
        // timing.
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_NGA_E2E", "TRANSMIT_NGA_E2E_STARTED",
                TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_NGA_E2E", "NGA E2E Started", "", ""));
    }

    private void markElderlyModePopupShown() {
        // The popup is recorded as shown only while elderly mode is enabled.
        if (isElderlyModeEnabled()) {
            sessionManager.getPreferenceStore().putItem("isShownElderlyModePopup", Boolean.TRUE);
        }
    }

    /**
     * Combines the user inputs and data from previous api calls and creates a HashMap for Registration Api Call
     *
     * @param userAvailabilityRequest object containing data to make the request
     * @return HashMap<String, String>
     */
    private Map<String, String> buildRegistrationParams(UserAvailabilityRequest userAvailabilityRequest) {
        Map<String, String> registrationParameters = new HashMap<>();
        registrationParameters.put("isThick", "true");
        registrationParameters.put("m63RetailFlow", "true");
        registrationParameters.put("deviceType", "android");

        try {
            registrationParameters.put("screenName", "gmob_reg_createUserId");
            registrationParameters.put(userAvailabilityRequest.getEiName(), "saveuseridpwd");
            registrationParameters.put("tandcShownInRegistration", "Y");
            if (!TextUtils.isEmpty(userAvailabilityRequest.getFek())) {
                registrationParameters.put(userAvailabilityRequest.getFekName(), userAvailabilityRequest.getFek());
            }

            registrationParameters.put("USERID", userAvailabilityRequest.getUserId());
            if (isEncryptionRequired()) {
                // When encryption is required, the password is upper-cased before it is encrypted.
                // The plain path keeps its case.
                registrationParameters.put("PASSWORD", securityManager.encryptFieldData(userAvailabilityRequest.getPassword().toUpperCase(), context));
            } else {
                registrationParameters.put("PASSWORD", userAvailabilityRequest.getPassword());
            }
            registrationParameters.put("isEnrollEStatement", userAvailabilityRequest.isEnrollStatement() ? "Y" : "N");

            // CFCA encryption for login
            if (RuleUtils.isFeatureRuleEnable(CFCA_ENABLED_FOR_LOGIN, featureConfig)) {
                // addCfcaParams returns the map to use, so the result is reassigned.
                registrationParameters = addCfcaParams(registrationParameters, userAvailabilityRequest.getCfcaEncryptedClientRandomNo(), userAvailabilityRequest.getCfcaHSMKeyIndex(), userAvailabilityRequest.getCfcaControlFlowId());
            }


        } catch (Exception e) {
        }
        return registrationParameters;
    }

    private void storeCustomerId(LoginResponse loginResponse) throws Throwable {
        keyValueStore.storeItem("CustomerId", loginResponse.getCustomerID());
        storeLoginProfile(loginResponse, "CUSTOMER");
    }

    /**
     * Startup preference values and other data after performing NGA login using Credentials
     */
    private void onLoginComplete(SignOnRequest request) throws Throwable {
        startMasFlow(request, MASFlowType.LOGIN);
        storeDeviceBindStatus();
        attachPushToken(request);
        // The end marker is logged only after the MAS flow, bind status and push token steps
        // return. It pairs with the start marker logged in onNgaLoginSubscribe.
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_NGA_E2E",
                "TRANSMIT_NGA_E2E_ENDED",
                TransmitErrorUtils.buildLogLineWithExtras(
                        "TRANSMIT_NGA_E2E",
                        "NGA E2E Ended","",""));
    }

    private void storeEmbargoFlags(boolean embargo, boolean embargoMfaRequired) {
        sessionManager.getPreferenceStore().putItem("embargo", embargo);
        sessionManager.getPreferenceStore().putItem("embargoMfaRequired", embargoMfaRequired);
    }

    /**
     * Adds the root detection flag from the session, defaulting to "N".
     */
    private Map<String, String> addRootDetectionFlag(Map<String, String> params) {
        try {
            SessionManager session = sessionManager;
            if (session != null && session.getSessionStore() != null) {
                // Only a non-empty String counts as a value; anything else becomes "N". When the
                // session or its store is null, the key is left out entirely.
                params.put("isHardwareRooted",
                        sessionManager.getSessionStore().getItem("isHardwareRooted") instanceof String
                        && !TextUtils.isEmpty((String) sessionManager.getSessionStore().getItem("isHardwareRooted"))
                        ? (String) sessionManager.getSessionStore().getItem("isHardwareRooted") : "N");
            }
        } catch (Exception e) {
            // Any failure while reading the session item also reports "N".
            params.put("isHardwareRooted", "N");
            Logger2.error("Something went wrong with root detection session item");
        }
        return params;
    }

    private static void onCredentialInitError(Throwable e) throws Throwable {
        Logger2.debug("Post Login NGA Init failed " + e.getMessage());
    }

    private static void onNgaInitError(Throwable e) throws Throwable {
        Logger2.debug("Post Login NGA Init failed " + e.getMessage());
    }

    private void storeOldDeviceFlags(boolean oldDeviceEnrollment, boolean oldDeviceWithEmbargoPeriod) {
        sessionManager.getPreferenceStore().putItem("oldDeviceEnrollmentFlag", oldDeviceEnrollment);
        sessionManager.getPreferenceStore().putItem("oldDeviceWithEmbargoPeriodFlag", oldDeviceWithEmbargoPeriod);
    }

    private String getUpdatedDeviceToken() {
        // Returns "" when no updated token has been stored.
        return (String) securedPreference.retrieveString("TransmitUpdateDeviceToken", "").get();
    }

    private static LoginResponse onCredentialInitResult(LoginResponse loginResponse, ApiResponseWrapper result) throws Throwable {
        return loginResponse;
    }

    private static LoginResponse onNgaInitResult(LoginResponse loginResponse, ApiResponseWrapper result) throws Throwable {
        return loginResponse;
    }

    private void updateCustomerSegment(LoginResponse loginResponse) {
        // A null indicator counts as false; "Y" matches in either case.
        featureConfig.updateCustomerSegment(loginResponse.getSegmentIndicator() != null && loginResponse.getSegmentIndicator().equalsIgnoreCase("Y"),
                loginResponse.getCustomerSegment(), loginResponse.getSubSegment());
    }

    private ReactiveSingleSource initAfterCredentialLogin(SignOnRequest request, LoginResponse loginResponse) throws Throwable {
        // Unlike the NGA path, this stores CustomerId first and does not call
        // onCustomerLoggedIn().
        keyValueStore.storeItem("CustomerId", loginResponse.getCustomerID());
        storeLoginProfile(loginResponse, getLoginType(request));
        storeUpdatedDeviceToken(loginResponse, request);
        updatePostLoginState(loginResponse, request);
        return Single.fromStream(postLoginInit())
                .runOn(SchedulerProvider.io())
                .deliverOn(SchedulerProvider.main())
                .onError(e -> onCredentialInitError(e))
                .transform(result -> onCredentialInitResult(loginResponse, result));
    }

    private ReactiveSingleSource initAfterNgaLogin(SignOnRequest request, LoginResponse loginResponse) throws Throwable {
        // Unlike the credential path, this records the customer login and does not store
        // CustomerId.
        storeLoginProfile(loginResponse, getLoginType(request));
        onCustomerLoggedIn();
        storeUpdatedDeviceToken(loginResponse, request);
        updatePostLoginState(loginResponse, request);
        return Single.fromStream(postLoginInit())
                .runOn(SchedulerProvider.io())
                .deliverOn(SchedulerProvider.main())
                .onError(e -> onNgaInitError(e))
                .transform(result -> onNgaInitResult(loginResponse, result));
    }

    /**
     * Applies the session timeouts from the rules, falling back to the defaults in milliseconds.
     */
    private void configureSessionTimeouts() {
        // Defaults are 120000 ms (2 min) keepalive, 300000 ms (5 min) timeout and 40000 ms (40 s)
        // grace. A rule value replaces its default only when the rule is present.
        long keepAliveTime = featureConfig.getIntRule("customerKeepaliveTime") != null ? featureConfig.getIntRule("customerKeepaliveTime").intValue() : 120000L;
        long timeout = featureConfig.getIntRule("customerTimeout") != null ? featureConfig.getIntRule("customerTimeout").intValue() : 300000L;
        long graceTime = featureConfig.getIntRule("sessionExtensionGraceTime") != null ? featureConfig.getIntRule("sessionExtensionGraceTime").intValue() : 40000L;
        sessionManager.setSessionTimeouts(keepAliveTime, timeout, graceTime);
    }

    private void addConsumerAppName(Map<String, String> params) {
        if (RuleUtils.isFeatureRuleEnable("isPassInConsumerAppNameEnabled", featureConfig)) {
            // With the rule on, the key is always sent, as "" when no deep-link app name was
            // stored.
            Object appName = sessionManager.getSessionStore().getItem(DEEPLINK_APP_NAME_ROOT_KEY);
            params.put(CONSUMER_APPNAME_KEY, String.valueOf(appName == null ? "" : appName));
        }
    }

    private Map<String, String> buildUserAvailabilityParams(UserAvailabilityRequest userAvailabilityRequest) {
        Map<String, String> params = new HashMap<>();
        params.put("isThick", "true");
        params.put("m63RetailFlow", "true");
        params.put("deviceType", "android");
        try {
            params.put("screenName", "gmob_reg_checkAvailability");
            // Only a Boolean true rule selects the "_eventId" key. A missing or non-Boolean rule
            // falls back to the request's event-name key.
            if (featureConfig.getRule("userRegistration", "isCashpinSupported") instanceof Boolean
                    && (Boolean) featureConfig.getRule("userRegistration", "isCashpinSupported")) {
                params.put("_eventId", "checkAvailability");
            } else {
                params.put(userAvailabilityRequest.getEiName(), "checkAvailability");
            }
            params.put("tandcShownInRegistration", "Y");
            if (!TextUtils.isEmpty(userAvailabilityRequest.getFek())) {
                params.put(userAvailabilityRequest.getFekName(), userAvailabilityRequest.getFek());
            }
            params.put("USERID", userAvailabilityRequest.getUserId());
            // The availability check always sends an empty password and always enrolls
            // e-statements as "Y".
            params.put("PASSWORD", "");
            params.put("isEnrollEStatement", "Y");
        } catch (Exception e) {}
        return params;
    }

    private ReactiveSingleSource enrollAfterLogin(LoginResponse loginResponse, Boolean result) throws Throwable {
        // The Boolean from the previous step is ignored; enrollment always proceeds with the login
        // response.
        return enrollFingerprint(loginResponse);
    }

    private static NGAUserRegistrationResponse toRegistrationResponse(ApiResponseWrapper result) throws Throwable {
        Logger2.debug("result====" + result);
        return (NGAUserRegistrationResponse) result.getData();
    }

    private void storeGbaOnlyFlag(LoginResponse loginResponse) {
        // Stored as Integer 1 or 0, not as a Boolean, so readers must expect an Integer.
        keyValueStore.storeItem("isGBAOnlyCustomer", Integer.valueOf(isGbaOnlyLogin(loginResponse) ? 1 : 0));
    }

    private Map<String, String> addAutoAuthFlags(Map<String, String> registrationParameters) {

        AutoAuthDBHelper autoAuthDBHelper;
        autoAuthDBHelper = new AutoAuthDBHelper(context);

        String autoAuthToken = autoAuthDBHelper.getAutoAuthToken();
        // "Y" only when a non-empty auto-auth token is stored on this device.
        if (autoAuthToken != null && !TextUtils.isEmpty(autoAuthToken)) {
            registrationParameters.put("isAAEnrolledOnCurrentDevice", "Y");
        } else {
            registrationParameters.put("isAAEnrolledOnCurrentDevice", "N");
        }

        // A missing rule counts as disabled, giving "N".
        if ((featureConfig.getRule("autoAuthentication", "isAutoAuthEnabled") != null) ?
                ((Boolean) featureConfig.getRule("autoAuthentication", "isAutoAuthEnabled")).booleanValue() : false) {
            registrationParameters.put("isAutoAuthNativeEnabled", "Y");
        } else {
            registrationParameters.put("isAutoAuthNativeEnabled", "N");
        }

        return registrationParameters;
    }

    /**
     * Combines the user inputs and data from previous api calls and creates a HashMap for ValidateCard Api Call
     *
     * @param validateCardRequest object containing data to make the request
     * @return HashMap<String, String>
     */
    private Map<String, String> buildCardValidationParams(ValidateCardRequest validateCardRequest) {
        Map<String, String> regsiterParas = buildDeviceParams();
        String cardNumber = validateCardRequest.getCardNumber();
        String cvvNumber = validateCardRequest.getCvvNumber();
        String idNumber = validateCardRequest.getmNationalId(); // Equivalent with NATIONAL ID API field
        String dateOfBirth = validateCardRequest.getDateOfBirth();
        String pin = validateCardRequest.getPin();
        String expDate = validateCardRequest.getExpDate();
        String AUSaccountNo = validateCardRequest.getAccountNo();
        String idNumberCode = validateCardRequest.getCardIcn();
        // Null when no field groups are given. It only drives the TW branches below.
        String fieldGroupKey = (validateCardRequest.getRegUserFields() != null && !validateCardRequest.getRegUserFields().isEmpty()) ? validateCardRequest.getmFieldGroupKey() : null;
        List<GetCardInfoResponse.RegUserFields> regUserFieldsList = validateCardRequest.getRegUserFields();
        boolean isDebitCard = false;
        if (regUserFieldsList != null) {
            // Each value is encrypted in place when a field group marks its key as
            // encryption-supported ("Y"). Keys match case-insensitively, except IDNUMBER, which is
            // matched exactly on the field name.
            for (GetCardInfoResponse.RegUserFields regUserFields : validateCardRequest.getRegUserFields()) {
                // Set if any group is typed DEBIT, independently of
                // validateCardRequest.isDebitCard(). It only chooses which field receives the PIN.
                if (!TextUtils.isEmpty(regUserFields.getCardTypeIdentifier()) && regUserFields.getCardTypeIdentifier().equalsIgnoreCase("DEBIT")) {
                    isDebitCard = true;
                }
                for (GetCardInfoResponse.RegFields regFields : regUserFields.getRegFields()) {
                    if (regFields.getFieldKey().equalsIgnoreCase("CARDNO") && regFields.getIsEncryptionSupported().equals("Y")) {
                        // Card number and date of birth are encrypted whenever supported, without
                        // checking isEncryptionRequired(). The other numeric fields need both
                        // conditions.
                        cardNumber = securityManager.encryptFieldData(cardNumber, context);
                    } else if (regFields.getFieldKey().equalsIgnoreCase("CVV") && regFields.getIsEncryptionSupported().equals("Y")) {
                        if (isEncryptionRequired()) {
                            if (!TextUtils.isEmpty(cvvNumber)) {
                                // Numeric fields are padded with 'F' to 16 characters before
                                // numeric encryption. An empty value is not padded but is still
                                // passed to encryption.
                                cvvNumber = textFieldMaskUtils.encryptableNumericFieldPadding(cvvNumber, 'F', 16);
                            }
                            cvvNumber = securityManager.encryptNumericFieldData(cvvNumber, context);
                        }
                    } else if (regFields.getFieldKey().equalsIgnoreCase("CVV2") && regFields.getIsEncryptionSupported().equals("Y")) {
                        if (isEncryptionRequired()) {
                            if (!TextUtils.isEmpty(cvvNumber)) {
                                cvvNumber = textFieldMaskUtils.encryptableNumericFieldPadding(cvvNumber, 'F', 16);
                            }
                            cvvNumber = securityManager.encryptNumericFieldData(cvvNumber, context);
                        }
                    } else if (regFields.getFieldKey().equalsIgnoreCase("EXPDATE") && regFields.getIsEncryptionSupported().equals("Y")) {
                        if (isEncryptionRequired()) {
                            if (!TextUtils.isEmpty(expDate)) {
                                expDate = textFieldMaskUtils.encryptableNumericFieldPadding(expDate, 'F', 16);
                            }
                            expDate = securityManager.encryptNumericFieldData(expDate, context);
                        }
                    } else if (regFields.getFieldKey().equalsIgnoreCase("DOB") && regFields.getIsEncryptionSupported().equals("Y")) {
                        dateOfBirth = securityManager.encryptFieldData(dateOfBirth, context);
                    } else if (regFields.getFieldKey().equalsIgnoreCase("PIN") && regFields.getIsEncryptionSupported().equals("Y")) {

                        if (isEncryptionRequired()) {
                            if (deviceBinding.isV2Enabled()) {
                                // The v2 binding format encrypts a padded payload and appends a
                                // marker, giving "<ciphertext>#v2". The older format uses the
                                // 16-character 'F' padding instead.
                                String paddedPayload = CertEncryptionUtil.buildPaddedPayload(pin);
                                String encryptedPin = securityManager.encryptNumericFieldData(paddedPayload, context) + "#" + "v2";
                                pin = encryptedPin;
                            } else {
                                if (!TextUtils.isEmpty(pin)) {
                                    pin = textFieldMaskUtils.encryptableNumericFieldPadding(pin, 'F', 16);
                                }
                                pin = securityManager.encryptNumericFieldData(pin, context);
                            }
                        }

                    } else if (regFields.getFieldKey().equalsIgnoreCase("ACCOUNTNUMBER") && regFields.getIsEncryptionSupported().equals("Y")) {
                        if (isEncryptionRequired()) {
                            if (!TextUtils.isEmpty(AUSaccountNo)) {
                                AUSaccountNo = textFieldMaskUtils.encryptableNumericFieldPadding(AUSaccountNo, 'F', 16);
                            }
                            AUSaccountNo = securityManager.encryptNumericFieldData(AUSaccountNo, context);
                        }
                    } else if (TextUtils.equals(regFields.getFieldName(), "IDNUMBER") && TextUtils.equals(regFields.getIsEncryptionSupported(), "Y")) {
                        // Unlike the other fields, the ID number code is padded even when
                        // encryption is off, so it can be sent padded but unencrypted.
                        if (!TextUtils.isEmpty(idNumberCode)) {
                            idNumberCode = textFieldMaskUtils.encryptableNumericFieldPadding(idNumberCode, 'F', 16);
                        }
                        if (isEncryptionRequired()) {
                            idNumberCode = securityManager.encryptNumericFieldData(idNumberCode, context);
                        }
                    } else if (regFields.getFieldKey().equalsIgnoreCase("NATIONALID") && regFields.getIsEncryptionSupported().equals("Y")) {
                        if (isEncryptionRequired()) {
                            if (!TextUtils.isEmpty(idNumber)) {
                                idNumber = textFieldMaskUtils.encryptableNumericFieldPadding(idNumber, 'F', 16);
                            }
                            idNumber = securityManager.encryptNumericFieldData(idNumber, context);
                        }
                    }
                }
            }
        }

        // Combine all encrypted and non encrypted key value pairs
        regsiterParas.put("isThick", "true");
        regsiterParas.put("m63RetailFlow", "true");
        regsiterParas.put("deviceType", "android");
        regsiterParas.put("tandcShownInRegistration", "Y");
        regsiterParas.put("screenName", "gmob_reg_accDetailsValidate");

        // There are three layouts by region. EMEA returning users send named fields, TW uses
        // regField_1 or regField_5 depending on the field group, and all others use regField_1 and
        // regField_2.
        if (getRegion("HK").equals("EMEA") && !validateCardRequest.isNewUser()) {
            regsiterParas.put("CARDNO", cardNumber);
            regsiterParas.put("CAFlowMode", "PreLoginFlow");
            if (!TextUtils.isEmpty(expDate)) {
                regsiterParas.put("EXPDATE", expDate);
            }
            if (!TextUtils.isEmpty(dateOfBirth)) {
                regsiterParas.put("DOB", dateOfBirth);
            }
        } else if (getRegion("HK").equals("TW")) {
            if ("PLAN with Cash PIN".equalsIgnoreCase(fieldGroupKey)) {
                regsiterParas.put("regField_5", cardNumber);
            } else {
                regsiterParas.put("regField_1", cardNumber);
            }
        } else {
            regsiterParas.put("regField_1", cardNumber);
            if (!TextUtils.isEmpty(expDate)) {
                regsiterParas.put("regField_2", expDate);
            }
        }
        if (validateCardRequest.isCreditCard()) {
            if (getRegion("HK").equals("TW")) {
                if (!TextUtils.isEmpty(cvvNumber)) {
                    regsiterParas.put("regField_3", cvvNumber);
                }
                if (!TextUtils.isEmpty(expDate)) {
                    regsiterParas.put("regField_2", expDate);
                }
                if (!TextUtils.isEmpty(idNumber)) {
                    regsiterParas.put("regField_4", idNumber);
                }
                if (!TextUtils.isEmpty(pin)) {
                    regsiterParas.put("regField_6", pin);
                }
            } else {
                // Outside TW, regField_2 carries the CVV. This replaces the expiry date that the
                // default region branch put there.
                if (!TextUtils.isEmpty(cvvNumber)) {
                    regsiterParas.put("regField_2", cvvNumber);
                    addEncryptedCvv(cvvNumber, validateCardRequest, regsiterParas);
                }
                // Date of birth wins regField_3. The ID number code is used only when no date of
                // birth is present.
                if (!TextUtils.isEmpty(dateOfBirth)) {
                    regsiterParas.put("regField_3", dateOfBirth);
                } else if (!TextUtils.isEmpty(idNumberCode)) {
                    regsiterParas.put("regField_3", idNumberCode);
                }
            }
        }
        // CFCA encryption for cvv
        if (RuleUtils.isFeatureRuleEnable(CFCA_ENABLED_FOR_CVV, featureConfig)
                && !TextUtils.isEmpty(validateCardRequest.getControlFlowId())
                && !TextUtils.isEmpty(validateCardRequest.getEncryptedClientRandomNumber())) {

            regsiterParas.put("controlFlowId", validateCardRequest.getControlFlowId());
            regsiterParas.put("encryptedClientRandomNumber", validateCardRequest.getEncryptedClientRandomNumber());
        }
        // A debit PIN goes to regField_4 when any field group was typed DEBIT, which replaces a TW
        // national ID there. Otherwise it takes regField_2 and is also passed to addEncryptedCvv,
        // like a CVV.
        if (validateCardRequest.isDebitCard()) {
            if (!TextUtils.isEmpty(pin)) {
                if (isDebitCard) {
                    regsiterParas.put("regField_4", pin);
                } else {
                    regsiterParas.put("regField_2", pin);
                    addEncryptedCvv(pin, validateCardRequest, regsiterParas);
                }

            }
        }
        // Applied last, so a non-empty account number replaces any expiry date, CVV or debit PIN
        // already written to regField_2.
        if (!TextUtils.isEmpty(AUSaccountNo)) {
            regsiterParas.put("regField_2", AUSaccountNo);
        }
        // EMEA and TW send the event under "_eventId". Other regions use the request's own
        // event-name key.
        if (getRegion("HK").equals("EMEA")) {
            regsiterParas.put("activateCard", "Y");
            if (!validateCardRequest.isNewUser()) {
                regsiterParas.put("_eventId", "crdaInputValidation");
            } else {
                regsiterParas.put("iar-regSelList", "CITICARD");
                regsiterParas.put("_eventId", "continue");
            }
        } else if (getRegion("HK").equals("TW")) {
            regsiterParas.put("_eventId", "continue");
        } else {
            regsiterParas.put(validateCardRequest.getEiName(), "continue");
        }

        // The field group key is sent as the registration selection only for TW
        if (getRegion("HK").equals("TW") && !TextUtils.isEmpty(fieldGroupKey)) {
            regsiterParas.put("iar-regSelList", fieldGroupKey);
        }
        if (!TextUtils.isEmpty(validateCardRequest.getFek())) {
            regsiterParas.put(validateCardRequest.getFekName(), validateCardRequest.getFek());
        }
        if (RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", featureConfig)) {
            regsiterParas.put("highBlockCodeSupported", "Y");
        }

        return regsiterParas;
    }

    /**
     * Logs a Transmit authenticate error and maps a policy rejection caused by a missing
     * screen lock to its own error.
     */
    private ReactiveSingleSource mapAuthenticateError(Throwable throwable) throws Throwable {
        // Every path fails the stream. Only a PolicyRejection caused by a missing screen lock is
        // replaced, by ModuleException("SCREEN_LOCK_NOT_ENABLED"). All other errors pass through
        // unchanged, and only an IdentityServiceError is logged.
        if (throwable instanceof IdentityServiceError) {
            IdentityServiceError identityError = (IdentityServiceError) throwable;
            TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_ERROR",
                    TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_AUTHENTICATE", "Transmit authenticate error",
                            identityError.getErrorCode().toString(), identityError.getMessage()));
            if (identityError.getErrorCode() == ObdeVikErrorCode.PolicyRejection) {
                if (isScreenLockNotEnabledError(identityError)) {
                    return Single.failed(new ModuleException("SCREEN_LOCK_NOT_ENABLED"));
                }
                return Single.failed(throwable);
            }
        }
        return Single.failed(throwable);
    }

    private static PartnerAuthResponse passPartnerAuthResponse(PartnerAuthResponse partnerAuthResponse) throws Throwable {
        return partnerAuthResponse;
    }

    /**
     * This method will store the updated device token preference when an
     * updating a previously registered device using Passed Credential Based Login.
     *
     * @param loginResponse Transmit login response
     * @param request       User Login request
     */
    private void storeUpdatedDeviceToken(LoginResponse loginResponse, SignOnRequest request) {

        // Store the new token to the preferences if the new token is generated successfully
        if (accountService.isDeviceTokenUpdateSupported() && TextUtils.equals("UPDATED", loginResponse.getPushNotificationTokenStatus())) {
            // Written only when token update is supported and the server reports "UPDATED".
            // Otherwise getUpdatedDeviceToken() keeps returning the last stored value.
            securedPreference.storeItem("TransmitUpdateDeviceToken", request.getPushNotificationToken());

        }
    }

    /**
     * Copies the pending deep drop extras into the parameters when deep drop is active.
     */
    private Map<String, String> addIxteNexParams(Map<String, String> params) {
        if (authFlowManager.isEnabled() && authFlowManager.hasPendingData()) {
            BaseBundle extras = authFlowManager.getPendingData().extras;
            if (extras != null) {
                // Extras overwrite parameters of the same name. A non-String extra is put as null,
                // since BaseBundle.getString returns null for other types.
                for (String key : extras.keySet()) {
                    params.put(key, extras.getString(key));
                }
            }
        }
        return params;
    }
}
