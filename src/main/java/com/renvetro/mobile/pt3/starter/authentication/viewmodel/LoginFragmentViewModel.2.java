package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import events.BusEvent;
import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;
import android.text.TextUtils;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.model.OdysseyCvvBottomSheetModel;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.model.ModalitySettings;
import com.renvetro.mobile.pt3.services.identity.model.EvleRixRequest;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.authentication.data.model.Announcement;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.model.ChatAmbush;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.List;
import org.json.JSONObject;

import auth.AuthResponse;
import app.identity2.IdentityCache;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import login.LoginRepository;
import app.auth.api.MasAuthManager;
import migration.MigrationErrorChecker;
import nga.NgaInitService;
import qr.QrConfirmation;
import qr.QrError;
import rules.RulesManager;
import session.SessionStore;
import app.bridge.StorageSession;
import transmit.TransmitConfig;
import utils.LoginUtils;
import utils.TransmitUtils;

public class LoginFragmentViewModel extends BaseViewModel3 {
    public ObservableField<String> touchIdSetting = new ObservableField<>();
    private LiveEvent<Boolean> biometricEvent = new LiveEvent<>();
    public ObservableField<String> authStatusMessage = new ObservableField<>();
    private LiveEvent<String> messageEvent = new LiveEvent<>();
    public LiveEvent<BiometricErrorMessage> authSelectLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> qrLoginInitEvent = new LiveEvent<>();
    private LiveEvent<Boolean> networkEvent = new LiveEvent<>();
    public LiveEvent<AuthResponse> transmitQrEvent = new LiveEvent<>();
    public LiveEvent<QrError> transmitQrErrorEvent = new LiveEvent<>();
    public LiveEvent<Boolean> transmitCancelEvent = new LiveEvent<>();
    private LiveEvent<Boolean> migrationEvent = new LiveEvent<>();
    private LiveEvent<Boolean> touchIdEvent = new LiveEvent<>();
    public LiveEvent<ScanQrLabels> scanQrLabels = new LiveEvent<>();
    public LiveEvent<DeviceIdentity> signonLabels = new LiveEvent<>();
    public LiveEvent<OdysseyCvvBottomSheetModel> cvvSheetModel = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<FxRateResponse>> fxRateEvent = new LiveEvent<>();
    private LiveEvent<ValidateOpenApiResponse> validateOpenApiEvent = new LiveEvent<>();
    private LiveEvent<Boolean> versionUpdateEvent = new LiveEvent<>();
    private LiveEvent<Boolean> touchIdChangedEvent = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginSuccessEvent = new LiveEvent<>();
    private LiveEvent<Boolean> reEnrollmentEvent = new LiveEvent<>();
    private LiveEvent<Boolean> signonErrorEvent = new LiveEvent<>();
    private LiveEvent<NGAErrorCode> ngaErrorEvent = new LiveEvent<>();
    private final LiveEvent<String> consentRequiredEvent = new LiveEvent<>();
    private final LiveEvent<String> concurrentLoginEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> migratedUserBlockedEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> blockConcurrentEvent = new LiveEvent<>();
    private boolean networkCheckDisabled = false;
    private LiveEvent<Boolean> networkStatusEvent = new LiveEvent<>();
    private LoginRepository loginRepository;
    private ContentApi contentService;
    private StorageSession storageSession;
    private RulesManager ruleConfig;
    private IKeyValueStore keyValueStore;
    private NgaInitService ngaInitService;
    public Gson gson;
    private AppFlowPerfLogger perfLogger;
    private final IdentityServiceApi identityService;
    private final IdentityCache identityCache;
    private TransmitConfig transmitConfig;
    private MigrationErrorChecker migrationErrorChecker;
    private MasAuthManager masAuthManager;

    public class DeviceIdentity {
        public String title;
        public String subtitle;

        public DeviceIdentity(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    public class ScanQrLabels {
        public String selectService;
        public String qrPayment;
        public String atmWithdrawal;

        public ScanQrLabels(String selectService, String qrPayment, String atmWithdrawal) {
            this.selectService = selectService;
            this.qrPayment = qrPayment;
            this.atmWithdrawal = atmWithdrawal;
        }
    }

    private static void onAccountTypeStored(Object result) throws Throwable {
        Logger2.error("Successfully storing account type");
    }

    private void loadScanQrLabels(ObservableMap<String, ObservableMap<String, String>> map) {
        int hasSignon;
        if (map.get("Signon_200") != null) {
            hasSignon = 1;
        } else {
            hasSignon = 0;
        }
        // Each label falls back to Constants.Labels.DEFAULT when the section is missing or the
        // entry is null or empty.
        String selectService = hasSignon != 0 && !TextUtils.isEmpty(map.get("Signon_200").get("Txt_Signon_ScanQR_100_SelectAService"))
                ? map.get("Signon_200").get("Txt_Signon_ScanQR_100_SelectAService") : Constants.Labels.DEFAULT;
        String qrPayment = hasSignon != 0 && !TextUtils.isEmpty(map.get("Signon_200").get("Txt_Signon_ScanQR_100_QRPayment"))
                ? map.get("Signon_200").get("Txt_Signon_ScanQR_100_QRPayment") : Constants.Labels.DEFAULT;
        String atmWithdrawal = hasSignon != 0 && !TextUtils.isEmpty(map.get("Signon_200").get("Hdr_Signon_ScanQR_100_ATMCashWithdrawal"))
                ? map.get("Signon_200").get("Hdr_Signon_ScanQR_100_ATMCashWithdrawal") : Constants.Labels.DEFAULT;
        scanQrLabels.postValue(new ScanQrLabels(selectService, qrPayment, atmWithdrawal));
    }

    static void callRefreshContent(LoginFragmentViewModel model) {
        model.refreshContent();
    }

    private boolean isFlagSet() {
        // A null flag value counts as false.
        return getFlagEvent().getValue() != null && (Boolean) getFlagEvent().getValue();
    }

    private void onNgaInitError(Throwable error) throws Throwable {
        Logger2.debug("NGA Init failed " + error.getMessage());
        qrLoginInitEvent.postValue(Boolean.FALSE);
    }

    private static boolean isErrorCode3002(BusEvent event) throws Throwable {
        return event.getCode() == 3002;
    }

    private static void onAccountTypeStoreError(Object result) throws Throwable {
        Logger2.error("Error in storing account type");
    }

    /**
     * The object is serialized with Gson, then parsed into a JSONObject. A parse or store failure
     * is only logged.
     */
    private void storeChatAmbush(ChatAmbush ambush) {
        try {
            String json = gson.toJson(ambush);
            keyValueStore.storeItem("ChatAmbush", new JSONObject(json));
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }

    private void onQrLoginInitResponse(InitResponse response) throws Throwable {
        Logger2.debug("TestL-- callInitFromQRLogin()--");
        // Success needs both status "success" and error code "0000"; a null status or null code
        // counts as failure.
        if (response.getStatus() != null && response.getStatus().equals("success") && response.getErrorCode() != null
                && response.getErrorCode().equals("0000")) {
            // This groups as (NGA init enabled and registered) or NGA required, so "required"
            // alone starts NGA init. In that case qrLoginInitEvent is posted by the NGA init
            // callbacks, not here.
            if (isNgaInitEnabled() && identityService.isNgaRegistered() || isNgaRequired()) {
                ngaInitService.initialize().o0(SchedulerProvider.io()).U(SchedulerProvider.mainThread())
                        .l0(result -> onNgaInitSuccess(result), error -> onNgaInitError(error));
            } else {
                Logger2.debug("TestL-- callInitFromQRLogin()-- success");
                qrLoginInitEvent.postValue(Boolean.TRUE);
            }
        } else {
            Logger2.debug("TestL-- callInitFromQRLogin()-- failed");
            qrLoginInitEvent.postValue(Boolean.FALSE);
        }
    }

    private void onVersionUpdateEvent(BusEvent event) throws Throwable {
        versionUpdateEvent.postValue(Boolean.TRUE);
    }

    private static void onVersionFlagStored(Object result) throws Throwable {
        Logger2.error("Successfully storing version update flag");
    }

    private void onQrLoginInitError(Throwable error) throws Throwable {
        Logger2.debug("TestL-- callInitFromQRLogin()-- error");
        qrLoginInitEvent.postValue(Boolean.FALSE);
    }

    private static boolean isErrorCode3003(BusEvent event) throws Throwable {
        return event.getCode() == 3003;
    }

    private static void onVersionFlagStoreError(Object result) throws Throwable {
        Logger2.error("Error in storing version update flag");
    }

    /**
     * The cached settings and their modality map must be non-null here, since they are used
     * unchecked.
     */
    private void enableFingerprintAndFinish(LoginResponse response, AuthResponse authResponse) throws Throwable {
        if (!identityService.getModality().isEmpty()) {
            ModalitySettings settings = (ModalitySettings) identityCache.getModalitySettings().d();
            settings.getModalities().put(Modality.FINGERPRINT.getKey(), Boolean.TRUE);
            identityCache.saveModalitySettings(settings).C();
        }
        // The completion steps run even when no modality exists; only the cache update is skipped.
        onFingerprintEnabled();
        loginSuccessEvent.postValue(response);
    }

    private void onTouchIdStateChanged(BusEvent event) throws Throwable {
        // The flag goes into the session store before the event is posted, so observers can read
        // it on arrival.
        SessionStore store = storageSession.getStore();
        Boolean changed = Boolean.TRUE;
        store.put("isTouchIDStateChanged", changed);
        touchIdChangedEvent.postValue(changed);
    }

    /**
     * Codes other than 150 and 152 leave networkStatusEvent untouched. setValue means this must
     * run on the main thread.
     */
    private void onNetworkStatusEvent(BusEvent event) throws Throwable {
        if (event.getCode() == 150) {
            Logger2.debug("Network not available received^^^^^^^");
            networkStatusEvent.setValue(Boolean.TRUE);
        } else if (event.getCode() == 152) {
            Logger2.debug("Network Reconnected^^^^^^^");
            networkStatusEvent.setValue(Boolean.FALSE);
        }
    }

    /**
     * Does nothing when storageSession is null. Adding the subscription to the composite
     * disposable ties it to this view model, and the original error is passed on to both
     * callbacks.
     */
    private void clearSessionOnError(Throwable error) {
        if (storageSession != null) {
            getCompositeDisposable()
                    .b(storageSession.clearData("").x(SchedulerProvider.io()).p(SchedulerProvider.mainThread())
                            .v(() -> onSessionCleared(error), clearError -> onSessionClearError(error, clearError)));
        }
    }

    private Boolean isPreloginInboxEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPreloginInboxOn", ruleConfig);
    }

    private void handleSignonError(Throwable error) throws Throwable {
        // With the network check disabled, every error only raises signonErrorEvent, and the
        // screen-lock checks are skipped.
        if (networkCheckDisabled) {
            signonErrorEvent.postValue(Boolean.TRUE);
            return;
        }
        if (error instanceof IdentityServiceError) {
            IdentityServiceError identityError = (IdentityServiceError) error;
            // A required screen lock wins over any error code the identity error carries.
            if (identityService.isScreenLockRequired()) {
                // setValue, unlike postValue, must run on the main thread.
                screenLockEvent.setValue(Boolean.TRUE);
            } else if (identityError.getErrorCode() == ObdeVikErrorCode.PolicyRejection && identityError.getErrorJson() != null) {
                if (isScreenLockNotEnabled(identityError)) {
                    screenLockMessageEvent.setValue("SCREEN_LOCK_NOT_ENABLED");
                } else {
                    signonErrorEvent.postValue(Boolean.TRUE);
                }
            } else {
                signonErrorEvent.postValue(Boolean.TRUE);
            }
        } else {
            // A ModuleException returns without posting any event.
            if (error instanceof ModuleException) {
                "JWT_OTP_CANCEL_OBLAVO".equals(((ModuleException) error).getCode());
                return;
            }
            signonErrorEvent.postValue(Boolean.TRUE);
        }
    }

    private static boolean isErrorCode201(BusEvent event) throws Throwable {
        return event.getCode() == 201;
    }

    private static void onNetworkStatusError(Throwable error) throws Throwable {
        Logger2.error("Failed to recieve network status");
    }

    private String getTelletroRoute() {
        return "angular:telletro";
    }

    /**
     * Null settings or a null modality map skip only the cache update; the completion steps still
     * run.
     */
    private void enableFingerprintSafelyAndFinish(LoginResponse response, AuthResponse authResponse) throws Throwable {
        if (!identityService.getModality().isEmpty()) {
            ModalitySettings settings = (ModalitySettings) identityCache.getModalitySettings().d();
            if (settings != null && settings.getModalities() != null) {
                settings.getModalities().put(Modality.FINGERPRINT.getKey(), Boolean.TRUE);
                identityCache.saveModalitySettings(settings).C();
            }
        }
        onFingerprintEnabled();
        loginSuccessEvent.postValue(response);
    }

    private void onCode201Event(BusEvent event) throws Throwable {
        processCode201();
    }

    // Builds the QR login request, stores its ticket and device data, and hands it to the emitter.
    private void createEvleRixRequest(String userId, String ticket, yo.v_2 emitter) throws Throwable {
        EvleRixRequest request = new EvleRixRequest(identityService.getUserIdPrefix()
                + userId, false);
        request.setTicket(ticket);
        request.setQrLogin(true);
        // The ticket is stored encoded with radix argument 36, not as received.
        keyValueStore.storeItem("TRANSMIT_QR_TICKET", TransmitUtils.encode(ticket, 36)).C();
        LoginUtils.addDeviceData(storageSession, contentService, request, transmitConfig);
        // This runs after addDeviceData, so the stored string already includes the device data
        // added to the request.
        keyValueStore.storeItem("TRANSMIT_QR_TMX", request.toString());
        keyValueStore.storeItem("QR_AUTH_STATE", "START_AUTH");
        TransmitUtils.put("TRANSMIT_QR_CONFIRMATION", QrConfirmation.pending());
        // The request reaches the emitter only after the ticket, the request string, the
        // "START_AUTH" state and the pending confirmation are stored, so subscribers find that
        // state already saved.
        emitter.a(request);
    }

    private void loadCvvSheetModel(ObservableMap<String, ObservableMap<String, String>> map) {
        // The sheet is posted only when a CVV rule and a flash rule are both on and the section
        // exists; otherwise observers get nothing. Entries are copied as-is and may be null.
        if ((RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabled", ruleConfig)
                || RuleUtils.isFeatureRuleEnable("isCvvVerificationEnabledDC", ruleConfig))
                && (RuleUtils.isFeatureRuleEnable("isFlashEnabled", ruleConfig)
                || RuleUtils.isFeatureRuleEnable("isFlashDcEnabled", ruleConfig)) && map.get("CardActivation_A200") != null) {
            OdysseyCvvBottomSheetModel model = new OdysseyCvvBottomSheetModel();
            model.setmEnterCvvText(map.get("CardActivation_A200").get("Lbl_EnterCVV"));
            model.setmEnterCvvAppendText(map.get("CardActivation_A200").get("Lbl_AccessAllFeatures"));
            model.setmCvvFloatingText(map.get("CardActivation_A200").get("Lbl_CardActCVV"));
            model.setmCvv3DigitsText(map.get("CardActivation_A200").get("Txt_CVV_3digit_card"));
            model.setmSecurityMsgText(map.get("CardActivation_A200").get("Txt_addl_security_msg"));
            model.setmSkipButtonText(map.get("CardActivation_A200").get("Lbl_SkipForNow"));
            model.setmContinueButtonText(map.get("CardActivation_A200").get("Lbl_Profile_Upgrade"));
            model.setmActivatePhysicalCardText(map.get("CardActivation_A200").get("Lbl_ActivatePhysicalCard"));
            model.setmCvvErrorText(map.get("CardActivation_A200").get("Err_CardActIncorrectCVV"));
            model.setmCvvLengthErrorText(map.get("CardActivation_A200").get("Err_CVV_Length3"));
            cvvSheetModel.postValue(model);
        }
    }

    /**
     * This matches handleSignonError but ignores networkCheckDisabled, and an ApplicationException
     * posts no event.
     */
    private void handleSignonApplicationError(Throwable error) throws Throwable {
        if (error instanceof IdentityServiceError) {
            IdentityServiceError identityError = (IdentityServiceError) error;
            if (identityService.isScreenLockRequired()) {
                screenLockEvent.setValue(Boolean.TRUE);
            } else if (identityError.getErrorCode() == ObdeVikErrorCode.PolicyRejection && identityError.getErrorJson() != null) {
                if (isScreenLockNotEnabled(identityError)) {
                    screenLockMessageEvent.setValue("SCREEN_LOCK_NOT_ENABLED");
                } else {
                    signonErrorEvent.postValue(Boolean.TRUE);
                }
            } else {
                signonErrorEvent.postValue(Boolean.TRUE);
            }
        } else if (error instanceof ApplicationException) {
            BaseException exception = (ApplicationException) error;
            String errorCode = exception.getCode();
            JsonObject errorJson = exception.getProxyErrorJson();
            if (errorJson != null && errorJson.get("code") != null && TextUtils.equals(errorCode, "ERROR_422")) {
                TextUtils.equals(errorJson.get("code").getAsString(), "idVerificationRequired");
                return;
            }
        } else {
            if (error instanceof ModuleException) {
                "JWT_OTP_CANCEL_OBLAVO".equals(((ModuleException) error).getCode());
                return;
            }
            signonErrorEvent.postValue(Boolean.TRUE);
        }
    }

    private static void onNgaInitResult(ApiResponseWrapper response) throws Throwable {
        if (response != null && response.getStatus() != null && response.getStatus().isSuccess()) {
            Logger2.debug("NGA init call success--");
        }
    }

    private void onTransmitQrSuccess(AuthResponse authResponse) throws Throwable {
        transmitQrEvent.postValue(authResponse);
    }

    private void loadSignonLabels(ObservableMap<String, ObservableMap<String, String>> map) {
        int hasSignon;
        if (map.get("Signon_210") != null) {
            hasSignon = 1;
        } else {
            hasSignon = 0;
        }
        // The title falls back to "Tell Us" and the subtitle to a fixed text when the section or
        // entry is missing or empty.
        String title = hasSignon != 0 && !TextUtils.isEmpty(map.get("Signon_210").get("Lbl_Signon_TellUs"))
                ? map.get("Signon_210").get("Lbl_Signon_TellUs") : "Tell Us";
        String subtitle = hasSignon != 0 && !TextUtils.isEmpty(map.get("Signon_210").get("Lbl_Signon_OnlyEmployees"))
                ? map.get("Signon_210").get("Lbl_Signon_OnlyEmployees") : "(Acme employees only)";
        signonLabels.postValue(new DeviceIdentity(title, subtitle));
    }

    private void onTransmitQrCancelSuccess(AuthResponse authResponse) throws Throwable {
        Logger2.debug("transmit qr cancel success " + authResponse.getData());
        transmitCancelEvent.postValue(Boolean.TRUE);
    }

    private static void onNgaInitCallError(Throwable error) throws Throwable {
        Logger2.error("NGA init call error--");
    }

    private void onTransmitQrError(Throwable error) throws Throwable {
        QrError qrError = LoginUtils.toQrError(error);
        // A non-recoverable QR error is upgraded to recoverable with retry shown when LoginUtils
        // sees the raw error as recoverable. Errors already recoverable are posted unchanged.
        if (!qrError.isRecoverable() && LoginUtils.isRecoverableError(error)) {
            qrError.setRecoverable(true);
            qrError.setShowRetry(true);
        }
        transmitQrErrorEvent.postValue(qrError);
    }

    private void onTransmitQrCancelError(Throwable error) throws Throwable {
        Logger2.error("transmit qr  cancel error " + error.getMessage());
        transmitCancelEvent.postValue(Boolean.FALSE);
    }

    private void onTransmitAuthenticated(LoginResponse response, AuthResponse authResponse) throws Throwable {
        // The comparison is exact and case-sensitive; null or any other value completes the login
        // without Touch ID.
        if (touchIdSetting.get() != null && touchIdSetting.get().equals("Enable")) {
            // The state-changed flag is written before completion, so code reached from the
            // completion sees it set.
            storageSession.getStore().put("isTouchIDStateChanged", Boolean.TRUE);
            completeLoginEnablingTouchId(response, authResponse.getData());
        } else {
            completeLogin(response, authResponse.getData());
        }
    }

    /**
     * Only the list size decides the result; the announcement is not used.
     */
    private static boolean hasSingleAnnouncement(List list, Announcement announcement) throws Throwable {
        return list.size() == 1;
    }

    // Maps the server error code to the matching event; without a code the raw status goes to errorEvent.
    private void handleNgaError(Throwable error, LiveEvent<String> errorEvent, String passedBy) {
        NGAErrorCode code = new NGAErrorCode();
        // The error must be an ApplicationException; any other type fails this cast before any
        // event is posted.
        BaseException exception = (ApplicationException) error;
        JsonObject errorJson;
        if (JsonNull.INSTANCE.equals(error)) {
            errorJson = null;
        } else {
            errorJson = exception.getProxyErrorJson();
        }
        // Without proxy error JSON, or with an empty "code" in it, errorEvent gets the exception's
        // own status code instead of a mapped event.
        if (errorJson != null) {
            code.setStatusCode(exception.getCode());
            code.setPassedBy(passedBy);
            String errorCode = LoginUtils.getString(errorJson, "code");
            if (!TextUtils.isEmpty(errorCode)) {
                code.setError(errorCode);
                String controlFlowId = LoginUtils.getControlFlowId(errorJson);
                boolean migrationRequired = LoginUtils.isPasswordMigrationRequired(errorJson);
                boolean consentRequired = LoginUtils.isPasswordMigrationConsentRequired(errorJson);
                // Migration flags are saved before the switch, and only when the checker flags the
                // code, the OTHERS flow is enabled and the payload asks for migration. The two
                // flags go to the persistent store; controlFlowId goes to the session store.
                if (migrationErrorChecker.isMigrationError(code) && masAuthManager.isFlowEnabled(MASFlowType.OTHERS) && migrationRequired) {
                    appStorage.getPersistentStore().put("pwdMigrationRequiredFlag", migrationRequired);
                    appStorage.getStore().put("controlFlowId", controlFlowId);
                    appStorage.getPersistentStore().put("pwdMigrationConsentRequired", consentRequired);
                }
                // Each special case posts its own event only when its rule is on or a
                // controlFlowId exists. Otherwise it falls back to ngaErrorEvent, so each code
                // posts exactly one event.
                switch (errorCode) {
                    case "CredentialsAlreadyRegistered":
                        if (RuleUtils.isFeatureRuleEnable("isGCBMigratedUserLoginBlocked", ruleConfig)) {
                            migratedUserBlockedEvent.postValue(Boolean.TRUE);
                            break;
                        }
                        ngaErrorEvent.postValue(code);
                        break;
                    case "concurrentLoginAttempt":
                        // Concurrent-login handling needs both the identity service switch and a
                        // non-empty controlFlowId, because the flow id is what the event carries.
                        if (this.identityService.isConcurrentLoginHandlingEnabled() && !TextUtils.isEmpty(controlFlowId)) {
                            concurrentLoginEvent.postValue(controlFlowId);
                            break;
                        }
                        ngaErrorEvent.postValue(code);
                        break;
                    case "blockConcurrentLogin":
                        if (RuleUtils.isFeatureRuleEnable("isBlockConcurrentLoginEnabled", ruleConfig)) {
                            blockConcurrentEvent.postValue(Boolean.TRUE);
                            break;
                        }
                        ngaErrorEvent.postValue(code);
                        break;
                    case "consentRequired":
                        if (!TextUtils.isEmpty(controlFlowId)) {
                            consentRequiredEvent.postValue(controlFlowId);
                            break;
                        }
                        ngaErrorEvent.postValue(code);
                        break;
                    default:
                        ngaErrorEvent.postValue(code);
                        break;
                }
            } else {
                errorEvent.postValue(exception.getCode());
            }
        } else {
            errorEvent.postValue(exception.getCode());
        }
    }

    private static void onClearAllSuccess(Boolean result) throws Throwable {
        Logger2.debug("clear all success");
    }

    private void handleTransmitAuthError(LoginResponse response, Throwable error) throws Throwable {
        // A null error does nothing: no log and no event.
        if (error != null) {
            if (error instanceof IdentityServiceError) {
                IdentityServiceError identityError = (IdentityServiceError) error;
                LoginUtils.logPerfError(perfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_ERROR",
                        LoginUtils.buildErrorPayload("TRANSMIT_AUTHENTICATE", "Transmit authenticate error", identityError.getErrorCode().toString(),
                        identityError.getMessage()));
                // A policy rejection whose reason is NoRegisteredAuthenticator always clears
                // biometric data and always posts reEnrollmentEvent. A full identity clear and a
                // restarted enrolment happen only when Touch ID is set to "Enable".
                if (identityError.getErrorCode() == ObdeVikErrorCode.PolicyRejection
                        && "NoRegisteredAuthenticator".equals(LoginUtils.getRejectionReason(identityError.getErrorJson()))) {
                    clearBiometricData();
                    if (touchIdSetting.get() != null && touchIdSetting.get().equals("Enable")) {
                        identityService.clearAll().C();
                    }
                    if (touchIdSetting.get() != null && touchIdSetting.get().equals("Enable") && identityService.isReEnrollmentAllowed()) {
                        resetBiometricEnrollment();
                        startReEnrollment(response);
                    } else {
                        // The generic re-enrolment marker is stored when Touch ID is not enabled
                        // or re-enrolment is not allowed.
                        keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").C();
                    }
                    reEnrollmentEvent.postValue(Boolean.TRUE);
                } else if (identityError.getErrorCode() == ObdeVikErrorCode.NoRegisteredAuthenticator) {
                    clearBiometricData();
                    keyValueStore.storeItem("reEnrolmentGeneric", "CSAP").C();
                    reEnrollmentEvent.postValue(Boolean.TRUE);
                } else {
                    // Other identity errors go to the transmit fallback; non-identity errors go to
                    // the general login error handling.
                    handleTransmitFallback(response, error);
                }
            } else {
                handleLoginError(error);
            }
        }
    }

    private void onValidateOpenApiResult(ApiResponseWrapper response) throws Throwable {
        // Loading stops before the null check, so a null response still clears the spinner but
        // posts nothing.
        setIsLoading(false);
        if (response != null) {
            validateOpenApiEvent.postValue((ValidateOpenApiResponse) response.getData());
        }
    }
}
