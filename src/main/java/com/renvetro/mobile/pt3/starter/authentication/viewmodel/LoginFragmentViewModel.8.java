package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import events.BusEvent;
import common.LiveEvent;
import core.RxBus;
import common.SchedulerProvider;

import app.content.ContentApi;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.LiveData;
import auth.CredentialRequest;
import auth2.LoginContext;
import auth2.SignOnRequest;
import callback.LoginCallback;
import app.config4.ConfigStore;
import flags.FlagProvider;
import io.reactivex.rxjava3.functions.Consumer;
import app.identity.IdentityServiceApi;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import app.logging2.Logger2;
import login.LoginService;
import migration.MigrationPolicy;
import app.billpay.messages.PaymentDashboardResponse;
import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;
import rules.RuleConfig;
import session.SessionManager;
import tracking.AuthTracker;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.model.BindVerifyRequest;
import com.renvetro.mobile.pt3.services.identity.model.EnrollRequest;
import com.renvetro.mobile.pt3.services.identity.model.LastModality;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.QRScanAuthenticateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.rapidbanner.RapidBannerHelper;
import com.renvetro.mobile.pt3.starter.rapidbanner.RapidBannerResponse;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View model for the login screen. The user ID, password and QR token fields are bound from the
 * view and read when a request is built, and results reach the view through the LiveEvent fields.
 * Each request's disposable goes into the composite disposable, except the rapid banner observer.
 */
public class LoginFragmentViewModel extends BaseLoginViewModel {
    private LoginResponse loginResponse;
    private LastModality lastModality;
    private FlagProvider flagProvider;
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    public LiveEvent<String> messageEvent = new LiveEvent<>();
    public ObservableField<String> userId = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    private LiveEvent<Boolean> readyEvent = new LiveEvent<>();
    public ObservableField<String> qrToken = new ObservableField<>();
    public LiveEvent<String> tokenEvent = new LiveEvent<>();
    private LiveEvent<LoginResponse> profileEvent = new LiveEvent<>();
    private LiveEvent<String> errorMessageEvent = new LiveEvent<>();
    private LiveEvent<Boolean> dialogShowingEvent = new LiveEvent<>();
    private LiveEvent<Boolean> loadingEvent = new LiveEvent<>();
    private LiveEvent<String> errorCodeEvent = new LiveEvent<>();
    private androidx.lifecycle.x_2<Boolean> progressVisible = new androidx.lifecycle.x_2<>();
    private androidx.lifecycle.x_2<Boolean> errorVisible = new androidx.lifecycle.x_2<>();
    private androidx.lifecycle.x_2<Boolean> dialogVisible = new androidx.lifecycle.x_2<>();
    private LiveEvent<LoginResponse> loginSuccessEvent = new LiveEvent<>();
    private LiveEvent<Boolean> migrationEvent = new LiveEvent<>();
    private LiveEvent<Throwable> errorEvent = new LiveEvent<>();
    private LiveEvent<Throwable> authErrorEvent = new LiveEvent<>();
    private LiveEvent<LoginResponse> signOnResponseEvent = new LiveEvent<>();
    private LiveEvent<String> statusMessageEvent = new LiveEvent<>();
    private LiveEvent<QRScanAuthenticateResponse> qrScanAuthenticateEvent = new LiveEvent<>();
    private LiveEvent<Boolean> melraViaEnabledEvent = new LiveEvent<>();
    private LiveEvent<Boolean> cancelEvent = new LiveEvent<>();
    private LiveEvent<NGAErrorCode> ngaErrorCodeEvent = new LiveEvent<>();
    private LiveEvent<Boolean> lockoutEvent = new LiveEvent<>();
    private LiveEvent<Boolean> biometricEvent = new LiveEvent<>();
    private LiveEvent<Boolean> passwordResetEvent = new LiveEvent<>();
    private LiveEvent<String> contentEvent = new LiveEvent<>();
    private LiveEvent<Boolean> networkEvent = new LiveEvent<>();
    private LiveEvent<BaseException> baseExceptionEvent = new LiveEvent<>();
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentMapEvent = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapperAlt<CvvVerificationResponse>> cvvVerificationEvent = new LiveEvent<>();
    private LiveEvent<ValidateOpenApiResponse> validateOpenApiEvent = new LiveEvent<>();
    private LoginType loginType = LoginType.PW_LOGIN;
    private LiveEvent<Boolean> missingProfileEvent = new LiveEvent<>();
    public boolean loginAttempted = false;
    private final LiveEvent<String> infoTextEvent = new LiveEvent<>();
    private final LiveEvent<String> hintTextEvent = new LiveEvent<>();
    private LiveEvent<Boolean> networkUnavailableEvent = new LiveEvent<>();
    public LoginService loginService;
    private ContentApi contentApi;
    private SessionManager sessionManager;
    private RxBus eventBus;
    private RuleConfig ruleConfig;
    private IKeyValueStore keyValueStore;
    private LoginCallback loginCallback;
    private final PartnerAuthService partnerAuthService;
    public Gson gson;
    private ConfigStore configStore;
    private final IdentityServiceApi identityServiceApi;
    private final AuthTracker authTracker;
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private String rapidBannerId;
    private MigrationPolicy migrationPolicy;

    /**
     * The enrollment ID is the identity service prefix followed by the customer ID, so prefix "U"
     * and customer "1024" give "U1024". The success handler also receives the original login
     * response.
     */
    public void enrollUser(LoginResponse response) {
        getCompositeDisposable()
                .b(identityServiceApi.enroll(new EnrollRequest(identityServiceApi.getUserIdPrefix() + response.getCustomerID(), true))
                .F(authResponse -> onEnrollSuccess(response, authResponse), throwable -> onEnrollError(throwable)));
    }

    public LiveEvent<String> getHintTextEvent() {
        return hintTextEvent;
    }

    public LiveEvent<Boolean> getLockoutEvent() {
        return lockoutEvent;
    }

    public LiveEvent<Throwable> getAuthErrorEvent() {
        return authErrorEvent;
    }

    /**
     * An empty or null push token returns false without reading the rule.
     */
    public boolean isPushOtpEnhancedEnabled(String pushToken) {
        return !TextUtils.isEmpty(pushToken) && ruleConfig.isRuleEnabled("isPushOtpEnhancedEnabled");
    }

    /**
     * Masking is on if either the SignOn section rule or the feature rule is enabled.
     */
    public boolean isUserIdMasked() {
        return ruleConfig.isSectionRuleEnabled("SignOn", "isUserIDMasked") || RuleUtils.isFeatureRuleEnable("isUserIDMasking", ruleConfig);
    }

    /**
     * Errors go to the sign-on application error handler, not the enroll or transmit handlers.
     */
    public void fetchAuthStatus(LoginResponse loginResponse) {
        getCompositeDisposable().b(identityServiceApi.authenticate(true, "loginFragment")
                .F(authResponse -> onLoginSuccessWithModalityCheck(loginResponse, authResponse),
                        throwable -> handleSignonApplicationError(throwable)));
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public LiveEvent<Boolean> getNetworkEvent() {
        return networkEvent;
    }

    public LiveEvent<Boolean> getMigrationEvent() {
        return migrationEvent;
    }

    /**
     * The card-only flag is stored as text, so only "true" in any letter case counts as card-only.
     * A missing value defaults to "false". Users who are not card-only skip the rule and count as
     * enabled.
     */
    public boolean isQrisButtonVisible() {
        // Card-only users see the QRIS button only when the rule allows it
        boolean qrisButtonEnabled = Boolean.parseBoolean((String) preferenceStore.retrieveString("isCardOnly", "false").d())
                ? RuleUtils.isFeatureRuleEnable("isQrisButtonEnable", ruleConfig) : true;
        // A null options list or one without "QRIS" hides the button, whatever the flag says.
        List<String> loginOptions = getLoginOptions();
        return loginOptions != null && loginOptions.contains("QRIS") && qrisButtonEnabled;
    }

    /**
     * Setup is pending only when a digital profile exists, no device ID is stored and the identity
     * service has no registration.
     */
    public boolean isAccountSetupPending() {
        return hasDigitalProfile() && !hasDeviceId() && !identityServiceApi.isRegistered();
    }

    public boolean hasDigitalProfileWithDevice() {
        return hasDigitalProfile() && hasDeviceId();
    }

    public LiveEvent<String> getInfoTextEvent() {
        return infoTextEvent;
    }

    public LiveEvent<Boolean> getPasswordResetEvent() {
        return passwordResetEvent;
    }

    public LiveEvent<Throwable> getErrorEvent() {
        return errorEvent;
    }

    /**
     * With open account disabled the result is always false. Account types other than "CASAONLY"
     * and "MRC" depend only on the transmit QR rule. Those two types are also eligible when the
     * user holds a CASA account.
     */
    public boolean isAccountTypeEligible(String accountType) {
        boolean openAccountEnabled = isOpenAccountEnabled();
        boolean eligible = false;
        if (openAccountEnabled) {
            if (!TextUtils.equals(accountType, "CASAONLY") && !TextUtils.equals(accountType, "MRC")) {
                return isTransmitQrEnabled();
            }
            if (isTransmitQrEnabled() || hasCasaAccount()) {
                eligible = true;
            }
        }
        return eligible;
    }

    public boolean isPasswordShowOnCancelEnabled() {
        return RuleUtils.isFeatureRuleEnable("isNeedAlwaysShowPasswordWhenCancelFiner", ruleConfig);
    }

    /**
     * Sends a REPORT-FAILED-AUTH event keyed by the prefix plus the stored CCSID. A missing CCSID
     * leaves the prefix alone as the ID.
     */
    public void reportFailedAuth(String authErrorCode, String authErrorMessage, String ticketId, String modality) {
        JSONObject payload = new JSONObject();
        String ccsid = (String) keyValueStore.retrieveString("CCSID", "").d();
        try {
            payload.put("ticket_id", ticketId);
            payload.put("error_code", authErrorCode);
            payload.put("message", authErrorMessage);
            payload.put("status_code", TransmitErrorUtils.GetErroredCode(modality));
            // The last modality is used once and then cleared, so a second report without a new
            // modality omits authentication_type.
            LastModality modalityUsed = lastModality;
            if (modalityUsed != null) {
                payload.put("authentication_type", modalityUsed.getName());
                lastModality = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Results go to the transmit QR cancel handlers.
        getCompositeDisposable()
                .b(identityServiceApi.sendEvent(identityServiceApi.getUserIdPrefix() + ccsid, "REPORT-FAILED-AUTH", payload)
                .F(authResponse -> onTransmitQrCancelSuccess(authResponse), throwable -> onTransmitQrCancelError(throwable)));
    }

    /**
     * Returns the default text when the section or key is missing. A key that is present with a
     * null value returns null.
     */
    public String getContent(String section, String key) {
        Map map = contentMap;
        if (map != null && map.containsKey(section) && contentMap.get(section) != null && contentMap.get(section).containsKey(key)) {
            return contentMap.get(section).get(key);
        }
        return Constants.DefaultValues.DEFAULT_TEXT;
    }

    public LiveEvent<String> getContentEvent() {
        return contentEvent;
    }

    public LiveEvent<LoginResponse> getLoginSuccessEvent() {
        return loginSuccessEvent;
    }

    /**
     * Posts through RxBus.getInstance(), not through the eventBus field.
     */
    public void sendAutoAuthEvent() {
        BusEvent event = new BusEvent("auto_auth_flow_event", 998);
        Map<String, String> params = new HashMap<>();
        params.put("autoAuthEnhancement", "Y");
        event.setData(params);
        RxBus.getInstance().send(event);
    }

    /**
     * A null rule config counts as disabled.
     */
    public boolean isEvnoRenEnabled() {
        RuleConfig config = ruleConfig;
        return config != null ? RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", config) : false;
    }

    public boolean isFcoOpenBankAccountLinkAllowed() {
        boolean allowed = false;
        try {
            // Both the rule and the local check must hold. The local check runs only when the rule
            // is true.
            if (ruleConfig.getBooleanRule("fcoOpenBankAccountLink") && isFcoOpenBankAccountLinkEnabled()) {
                allowed = true;
            }
        } catch (Exception e) {
            // A rule that cannot be read counts as disabled
        }
        return allowed;
    }

    public LiveEvent<Boolean> getBiometricEvent() {
        return biometricEvent;
    }

    public LiveEvent<String> getErrorCodeEvent() {
        return errorCodeEvent;
    }

    public boolean isEvnoRenDdRequiredToUpdate() {
        RuleConfig config = ruleConfig;
        return config != null ? RuleUtils.isFeatureRuleEnable("isEvnoRenDDRequiredToUpdate", config) : false;
    }

    /**
     * Only a stored value of false raises the event. A missing status or true does nothing. The
     * stored value must be a Boolean for the cast to work.
     */
    public void checkNetworkStatus() {
        if (sessionManager.getGlobalStore().get("NETWORK_STATUS") != null
                && !(Boolean) sessionManager.getGlobalStore().get("NETWORK_STATUS")) {
            networkUnavailableEvent.m(Boolean.TRUE);
        }
    }

    public void resetContentIfNeeded() {
        if (shouldResetContent()) {
            contentApi.reset();
        }
    }

    public LiveData<Boolean> getLoadingEvent() {
        return loadingEvent;
    }

    public LiveEvent<String> getStatusMessageEvent() {
        return statusMessageEvent;
    }

    /**
     * Needs a provider that is present, enabled overall and enabled for this feature.
     */
    public boolean isFeatureFlagEnabled(String feature) {
        FlagProvider provider = this.flagProvider;
        return provider != null && provider.isEnabled() && this.flagProvider.isEnabledFor(feature);
    }

    /**
     * Four separate subscriptions filter the same bus by event kind. Each one is added to the
     * composite disposable, so they all end together.
     */
    public void subscribeToBusEvents() {
        getCompositeDisposable()
                .b(eventBus.observe(BusEvent.class).x(event -> isAuthEvent(event)).o0(SchedulerProvider.computation())
                .U(SchedulerProvider.mainThread()).k0(event -> onAuthEvent(event)));
        getCompositeDisposable()
                .b(eventBus.observe(BusEvent.class).x(event -> isSessionEvent(event)).o0(SchedulerProvider.computation())
                .U(SchedulerProvider.mainThread()).k0(new Consumer<BusEvent>() {
            @Override
            public void accept(BusEvent event) throws Exception {
                // Session events are ignored while a dialog or the lockout is showing. A null
                // value counts as not showing.
                if ((getDialogShowingEvent().f() == null || !getDialogShowingEvent().f())
                        && (getLockoutEvent().f() == null || !getLockoutEvent().f())) {
                    LoginFragmentViewModel.accessHandleSessionEvent(LoginFragmentViewModel.this);
                }
            }
        }));
        getCompositeDisposable()
                .b(eventBus.observe(BusEvent.class).x(event -> isDeviceEvent(event)).o0(SchedulerProvider.computation())
                .U(SchedulerProvider.mainThread()).k0(event -> onDeviceEvent(event)));
        getCompositeDisposable()
                .b(eventBus.observe(BusEvent.class).x(event -> isLogoutEvent(event)).o0(SchedulerProvider.computation())
                .U(SchedulerProvider.mainThread()).k0(event -> onLogoutEvent(event)));
    }

    /**
     * isNGARollout is unboxed, so it must not be null when the prelogin inbox is enabled. A
     * sign-on already in progress makes the flow ineligible.
     */
    public Boolean isLoginFlowEligible(Boolean isNGARollout) {
        return isPreloginInboxEnabled() && isNGARollout && !identityServiceApi.isAuthInProgress();
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentMapEvent() {
        return contentMapEvent;
    }

    public LiveEvent<Boolean> getDialogShowingEvent() {
        return dialogShowingEvent;
    }

    public LiveEvent<LoginResponse> getSignOnResponseEvent() {
        return signOnResponseEvent;
    }

    /**
     * The section value must be a Boolean. A missing value or any other type gives false.
     */
    public boolean isFpErrorLockoutContentEnabled() {
        RuleConfig config = ruleConfig;
        return config != null && config.getSectionValue("prelogin", "isShowFPErrorLockoutContentEnabled") instanceof Boolean
                && (Boolean) ruleConfig.getSectionValue("prelogin", "isShowFPErrorLockoutContentEnabled");
    }

    /**
     * Loading is set before the request starts. The request uses the current loginType, which
     * starts as PW_LOGIN.
     */
    public void loginByType() {
        setIsLoading(true);
        getCompositeDisposable()
                .b(loginService.loginWithType(loginType).o0(SchedulerProvider.io()).U(SchedulerProvider.mainThread())
                .l0(response -> handleLoginResponse(response), throwable -> handleLoginError(throwable)));
    }

    /**
     * Receives every bus event unfiltered. If subscribeToBusEvents is active too, a matching event
     * reaches both handlers.
     */
    public void subscribeToAllBusEvents() {
        Disposable disposable = eventBus.observe(BusEvent.class).o0(SchedulerProvider.computation())
                .U(SchedulerProvider.mainThread()).k0(event -> onBusEvent(event));
        getCompositeDisposable().b(disposable);
    }

    public void clearAllSessions() {
        getCompositeDisposable().b(identityServiceApi.clearAll().F(success -> onClearAllSuccess(success), throwable -> onClearAllError(throwable)));
    }

    public LiveEvent<String> getErrorMessageEvent() {
        return errorMessageEvent;
    }

    public LiveEvent<QRScanAuthenticateResponse> getQrScanAuthenticateEvent() {
        return qrScanAuthenticateEvent;
    }

    public LiveEvent<NGAErrorCode> getNgaErrorCodeEvent() {
        return ngaErrorCodeEvent;
    }

    public void clearConfigCache(Context mContext) {
        configStore.clearCache(mContext);
    }

    /**
     * A QR feature that is already available wins. Otherwise the paymentDashboard rule must be a
     * JSON object with elvaVel enabled, and the separate elvaVel rule, also a JSON object,
     * decides the result.
     */
    public boolean isShowMyQrEnabled() {
        if (isQrFeatureAvailable()) {
            return true;
        }
        Object dashboardRule = ruleConfig.getRuleObject("paymentDashboard");
        if (dashboardRule instanceof JSONObject) {
            JSONObject dashboardJson = (JSONObject) dashboardRule;
            try {
                PaymentDashboardResponse dashboard = gson.fromJson(dashboardJson.toString(), PaymentDashboardResponse.class);
                if (dashboard.getElvaVel() != null && dashboard.getElvaVel().isEnabled()) {
                    Object elvaVelRule = ruleConfig.getRuleValue("elvaVel", null);
                    if (elvaVelRule instanceof JSONObject) {
                        return gson.fromJson(elvaVelRule.toString(), PaymentsRuleConfig.ElvaVelConfig.class).isEnabled();
                    }
                }
            } catch (JsonSyntaxException e) {
                Logger2.error("isShowMyQR", e.getMessage());
            }
        }
        return false;
    }

    public void fetchAnnouncements(boolean isDefaultContent) {
        // The key is read before the request, so the callbacks get the key as it was when the call
        // was made.
        String key = contentApi.getContentKey();
        // Default content uses the fixed ".content.json" endpoint. Otherwise the offer endpoint
        // comes from the content API.
        String endpoint = isDefaultContent ? ".content.json" : CMUtils.getOfferContentCallEndPoint(contentApi);
        Disposable disposable = loginApi.getAnnouncementContent(endpoint).r(subscription -> onAnnouncementRequested(subscription))
                .s(() -> onAnnouncementFinally()).o0(SchedulerProvider.io()).U(SchedulerProvider.mainThread())
                .l0(response -> onAnnouncementSuccess(key, isDefaultContent, response),
                        throwable -> onAnnouncementError(key, isDefaultContent, throwable));
        getCompositeDisposable().b(disposable);
    }

    public void storeValue(String key, String value) {
        // A null or empty key is ignored. The value is stored as given, including null.
        if (!TextUtils.isEmpty(key)) {
            keyValueStore.storeItem(key, value);
        }
    }

    public void handleModalityState() {
        IdentityServiceApi identityServiceApi = this.identityServiceApi;
        // The fingerprint modality is removed only when a NONE modality is registered. Any other
        // state, including an empty modality map, clears all sessions.
        if (identityServiceApi != null && !identityServiceApi.getModality().isEmpty()
                && this.identityServiceApi.getModality().containsKey(Modality.NONE.getJwtName())) {
            removeFingerprintModality();
        } else {
            clearAllSessions();
        }
    }

    public String getCustomerSegment() {
        return (String) keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").d();
    }

    public LiveData<Boolean> getDialogVisible() {
        return dialogVisible;
    }

    public LiveEvent<Boolean> getCancelEvent() {
        return cancelEvent;
    }

    public void loadProfileData() {
        // The profile comes from the session store. If it is missing, the bind-verify call is
        // skipped and the view is told the profile is missing.
        LoginResponse response = (LoginResponse) sessionManager.getSessionStore().get("ProfileData");
        if (response != null) {
            BindVerifyRequest bindVerifyRequest = new BindVerifyRequest(identityServiceApi.getUserIdPrefix()
                    + response.getCustomerID(), true);
            // Both handlers get the stored profile, so an error can still be tied to that
            // customer.
            getCompositeDisposable().b(identityServiceApi.bindVerify(bindVerifyRequest)
                    .F(authResponse -> onTouchIdLogin(response, authResponse),
                            throwable -> handleTransmitAuthError(response, throwable)));
        } else {
            missingProfileEvent.p(Boolean.TRUE);
        }
    }

    public void submitLogin(String identificationToken) {
        boolean completeTransmitAuth;
        // The transmit QR path needs all three: the rule, a last QR-transmit value of true, and a
        // non-empty QR token. Anything else falls back to the password sign-on.
        if (isTransmitQrEnabled() && melraViaEnabledEvent.f() != null && melraViaEnabledEvent.f().booleanValue()
                && !TextUtils.isEmpty(qrToken.get())) {
            completeTransmitAuth = true;
        } else {
            completeTransmitAuth = false;
        }
        SignOnRequest signOnRequest;
        if (completeTransmitAuth) {
            // The QR path checks migration support for OTHERS, and the password path below checks
            // it for LOGIN.
            boolean hasCsid = migrationPolicy.isSupported(MASFlowType.OTHERS);
            // The user ID is trimmed and the password is sent exactly as entered.
            signOnRequest = SignOnRequest.createWithToken(userId.get().trim(), password.get(), qrToken.get(),
                    securityManager.compressGZIP(gson.toJson(LoginContext.createDefault())),
                    identityServiceApi.isAuthenticated() ? "true" : "false", hasCsid);
            // The QR auth state and the perf timestamp are recorded before the request is sent, so
            // the timing covers the whole call.
            keyValueStore.storeItem("QR_AUTH_STATE", "PLD_FETCH_TOKEN_START");
            PerfTracker.putTimestamp("TRANSMIT_QR_FETCH_PLD_TOKEN", LoginContext.currentDateTime());
        } else {
            boolean hasCsid = migrationPolicy.isSupported(MASFlowType.LOGIN);
            signOnRequest = SignOnRequest.create(userId.get().trim(), password.get(),
                    securityManager.compressGZIP(gson.toJson(LoginContext.createDefault())),
                    hasBiometricModality() ? "true" : "false", hasCsid, identificationToken);
        }
        // completeTransmitAuth is passed on so the success handler knows which path built the
        // request.
        getCompositeDisposable()
                .b(loginApi.signOn(signOnRequest).k(subscription -> onAuthRequested(subscription)).i(() -> onAuthFinally())
                .F(response -> onAuthSuccess(completeTransmitAuth, response), throwable -> onAuthError(throwable)));
    }

    public void storeUserAccountType(String userAccType) {
        Disposable disposable = keyValueStore.storeItem("userAccountType", userAccType)
                .F(result -> onStoreAccountTypeSuccess(result), error -> onStoreAccountTypeError(error));
        getCompositeDisposable().b(disposable);
    }

    public void clearIdentity() {
        identityServiceApi.reset();
    }

    public void verifyCvv(CvvVerificationRequest cvvVerificationRequest) {
        Disposable disposable = loginService.verifyCvv(cvvVerificationRequest).r(subscription -> onCvvRequested(subscription))
                .s(() -> onCvvFinally()).o0(SchedulerProvider.io()).U(SchedulerProvider.mainThread())
                .l0(result -> onCvvSuccess(result), throwable -> onCvvError(throwable));
        getCompositeDisposable().b(disposable);
    }

    public LiveData<Boolean> getProgressVisible() {
        return progressVisible;
    }

    /**
     * A null JSON object is skipped. Errors post only the throwable's message.
     */
    public void fetchRapidBanner(String bannerKey) {
        try {
            // Checked exceptions from building the banner parameters are rethrown unchecked, so
            // they reach the caller.
            contentApi.getNodes("/v1/content/nodes", RapidBannerHelper.Companion.getRapidBannerParam(bannerKey, rapidBannerId))
                    .o0(SchedulerProvider.io()).U(SchedulerProvider.mainThread()).a(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable throwable) {
                    LoginFragmentViewModel.accessRapidBannerErrorEvent(LoginFragmentViewModel.this).p(throwable.getMessage());
                    dispose();
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        RapidBannerResponse response = LoginFragmentViewModel.this.gson.fromJson(jsonObject.toString(),
                                RapidBannerResponse.class);
                        LoginFragmentViewModel.accessRapidBannerEvent(LoginFragmentViewModel.this).p(response);
                    }
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        } catch (CitiContentException e) {
            throw new RuntimeException(e);
        }
    }

    public void initializeNga() {
        initNga(loginApi, keyValueStore, identityServiceApi, authTracker);
    }

    public boolean isWelcomeMessageEnabled() {
        RuleConfig config = ruleConfig;
        return config != null && config.getSectionValue("prelogin", "isWelcomeMessageEnabled") instanceof Boolean
                && (Boolean) ruleConfig.getSectionValue("prelogin", "isWelcomeMessageEnabled");
    }

    /**
     * Uses the USER_PASS modality name and the OTHERS flow type. The request is passed to the
     * success handler along with the response.
     */
    public void reauthenticate() {
        boolean hasCsid = migrationPolicy.isSupported(MASFlowType.OTHERS);
        CredentialRequest credentialRequest = CredentialRequest.create(userId.get().trim(), password.get(),
                securityManager.compressGZIP(gson.toJson(LoginContext.createDefault())), Modality.USER_PASS.getJwtName(),
                hasCsid);
        getCompositeDisposable()
                .b(loginApi.verifyCredentials(credentialRequest).k(subscription -> onReauthRequested(subscription))
                .i(() -> onReauthFinally())
                .F(response -> onReauthSuccess(credentialRequest, response), throwable -> onReauthError(throwable)));
    }

    public void setFromAddCvvCardActivation() {
        keyValueStore.storeItem("isFromAddCvvCardActivation", "true");
    }

    public void registerLoginCallback() {
        registerCallback(loginCallback);
    }

    public LiveEvent<ApiResponseWrapperAlt<CvvVerificationResponse>> getCvvVerificationEvent() {
        return cvvVerificationEvent;
    }

    public LiveData<Boolean> getErrorVisible() {
        return errorVisible;
    }

    /**
     * A missing flag counts as not shown. A stored value must be a Boolean.
     */
    public boolean isRateNowPopupShown() {
        return sessionManager.getGlobalStore().get("isRateNowPopupShown") != null
                ? ((Boolean) sessionManager.getGlobalStore().get("isRateNowPopupShown")).booleanValue()
                : false;
    }

    /**
     * A null rule config counts as disabled.
     */
    public boolean isAddCvvForPreloginCardActivationEnabled() {
        RuleConfig config = ruleConfig;
        if (config != null) {
            return RuleUtils.isFeatureRuleEnable("isAddCVVForPreloginCardActivationEnabled", config);
        }
        return false;
    }
}
