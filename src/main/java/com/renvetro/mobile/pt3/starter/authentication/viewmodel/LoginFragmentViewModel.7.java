package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.model.BindVerifyRequest;
import com.renvetro.mobile.pt3.services.identity.model.LastModality;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.model.EnrollRequest;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.gson.Gson;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

import auth2.CustomerRoleElevationRequest;
import auth.DeviceProfile;
import auth.FingerprintLoginRequest;
import auth2.OnlineSignOnConfirmRequest;

import app.config4.ConfigStore;
import features.FeatureFlags;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import identity.IdentityService;
import io.reactivex.rxjava3.disposables.Disposable;
import login.LoginServiceApi;
import app.auth.api.MasAuthManager;
import io.reactivex.rxjava3.core.Observable;
import rules.RulesManager;
import auth.api.SessionState;
import app.bridge.StorageSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View model for the login screen. One-shot UI signals go out as LiveEvents, feature switches are
 * read from the rules config, and screen strings come from content maps keyed first by screen id
 * and then by string key.
 */
public class LoginFragmentViewModel extends LoginBaseViewModel {
    private static final String CONST_HIDE_USER_ID = "hideUserId";
    private static final String CONST_ENABLE_PAY_WITH_QR_IN_PRE_LOGIN = "enablePayWithQRInPreLogin";
    private static final String CONST_IS_AA_ELIGIBLE = "isAAEligible";
    private static final String CONST_IS_PN_ELIGIBLE = "isPNEligible";
    private static final String CONST_IS_SCAN_QR_ENABLED = "isPreLoginScanQREnabled";
    private static final String CONST_ENABLE_SCAN_AND_PAY_IN_PRE_LOGIN = "isPreLoginElvaVelEnabled";
    private static final String CONST_IS_CMT_REMOVAL_ENABLED = "isPreloginCMTRemovalEnabled";
    private static final String CONST_IS_PROFILE_AND_SEARCH_ENABLED = "isProfileandSearchEnabled";
    private static final String CONST_IS_RC_SOLUS_CUSTOMER = "isRCSolusCustomer";
    private static final String CONST_FALSE = "false";

    private String localeKey;
    public boolean fingerprintEnabled = false;
    private boolean bypassFlag = false;
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    public LiveEvent<String> messageEvent = new LiveEvent<>();
    public ObservableMap<String, ObservableMap<String, String>> authContentMap = new ObservableArrayMap<>();
    public ObservableField<String> username = new ObservableField<>();
    private LiveEvent<Boolean> biometricEvent = new LiveEvent<>();
    public ObservableField<String> authStatusMessage = new ObservableField<>();
    private LiveEvent<PreLoginOffer> preLoginOffer = new LiveEvent<>();
    private LiveEvent<InitResponse> initResponseLiveData = new LiveEvent<>();
    private LiveEvent<BaseException> initErrorLiveData = new LiveEvent<>();
    public LiveEvent<String> errorMessage = new LiveEvent<>();
    public LiveEvent<BiometricErrorMessage> authSelectLiveData = new LiveEvent<>();
    public LiveEvent<ErrorEntry> networkError = new LiveEvent<>();
    public LiveEvent<PromoText> telletroDownload = new LiveEvent<>();
    private LiveEvent<Boolean> dummyCopyRightInserted = new LiveEvent<>();
    private LiveEvent<Boolean> deviceBindRemovedEvent = new LiveEvent<>();
    private LiveEvent<Boolean> concurrentLoginEvent2 = new LiveEvent<>();
    private LiveEvent<Boolean> cmtEvent = new LiveEvent<>();
    private LiveEvent<Boolean> loadingEvent = new LiveEvent<>();
    private LiveEvent<Boolean> progressEvent = new LiveEvent<>();
    private LiveEvent<BaseException> exceptionEvent = new LiveEvent<>();
    public LiveEvent<Response<Void>> authorizeResponse = new LiveEvent<>();
    public LiveEvent<Integer> accountOpeningIndexLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> enrollmentEvent = new LiveEvent<>();
    public LiveEvent<ScanQrLabels> scanQrLabels = new LiveEvent<>();
    private LiveEvent<ValidateOpenApiResponse> validateOpenApiEvent = new LiveEvent<>();
    private LiveEvent<String> partnerCodeEvent = new LiveEvent<>();
    private LiveEvent<Boolean> dpEligibleEvent = new LiveEvent<>();
    private LiveEvent<String> tempNameEvent = new LiveEvent<>();
    private LiveEvent<Boolean> pushRequiredEvent = new LiveEvent<>();
    private LiveEvent<IdentityServiceError> identityErrorEvent = new LiveEvent<>();
    private LiveEvent<String> logoutEvent = new LiveEvent<>();
    private LiveEvent<Boolean> loginSuccessEvent = new LiveEvent<>();
    private LastModality lastModality;
    private final LiveEvent<Boolean> blockConcurrentEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> errorDialogEvent = new LiveEvent<>();
    private LiveEvent<Boolean> networkStatusEvent = new LiveEvent<>();
    private ContentApi contentService;
    private StorageSession storageSession;
    public FingerprintDBHelper fingerprintDBHelper;
    private EventBus eventBus;
    private RulesManager ruleConfig;
    private LoginServiceApi loginService;
    private final PartnerAuthService partnerAuthService;
    public Gson gson;
    private ErrorHandler errorHandler;
    private ConfigStore configStore;
    private final IdentityService biometricState;
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private FeatureFlags featureFlags;
    private SessionState sessionState;
    private MasAuthManager masAuthManager;

    /**
     * Title and description pair posted through networkError.
     */
    public class ErrorEntry {
        public String title;
        public String description;

        public ErrorEntry(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }

    /**
     * Title and description pair posted through authSelectLiveData.
     */
    public class BiometricErrorMessage {
        public String title;
        public String description;

        public BiometricErrorMessage(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }

    public class CopyrightText {
        public String copyright;

        public CopyrightText(String copyright) {
            this.copyright = copyright;
        }
    }

    /**
     * Download and OK labels posted through telletroDownload.
     */
    public class PromoText {
        public String download;
        public String ok;

        public PromoText(String download, String ok) {
            this.download = download;
            this.ok = ok;
        }
    }

    public void loginWithFingerprint() {
        // The MAS flag for the OTHERS flow is read on every call, not cached, so each request
        // reflects the current setting.
        boolean isMasFlowEnabled = masAuthManager.isFlowEnabled(MASFlowType.OTHERS);
        // The device profile is sent as gzip-compressed JSON.
        FingerprintLoginRequest request = FingerprintLoginRequest.create(getPairedUserId(), null,
                securityManager.compressGZIP(gson.toJson(DeviceProfile.collect())),
                Modality.FINGERPRINT.getJwtName(), isMasFlowEnabled);
        // Added to the view model's composite disposable so it is released together with the other
        // subscriptions.
        getCompositeDisposable().b(
                authManager.fingerprintLogin(request)
                        .k(this::showSpinner)
                        .i(this::hideSpinner)
                        .F(this::handleFingerprintResponse,
                                this::handleFingerprintError)
        );
    }

    public LiveEvent<IdentityServiceError> getIdentityErrorEvent() {
        return identityErrorEvent;
    }

    public LiveEvent<BaseException> getInitErrorLiveData() {
        return initErrorLiveData;
    }

    public LiveEvent<ErrorEntry> getNetworkError() {
        return networkError;
    }

    public LiveEvent<String> getTempNameEvent() {
        return tempNameEvent;
    }

    /**
     * Compares the stored policy PDF version with the one under "PolicyTNC". If content has no
     * "PolicyTNC" entry, the get returns null and this throws a NullPointerException.
     */
    public boolean isPolicyUpdated() {
        return UIUtils.isUpdatedVersion(getContentValue("policyPdfVersion"), content.get("PolicyTNC").get("policyPdfVersion"));
    }

    public void setLocaleKey(String localeKey) {
        this.localeKey = localeKey;
    }

    /**
     * The user needs an active session, a device id and a modality map containing NONE. If
     * FINGERPRINT is registered, fingerprintEnabled must also be true; if it is not registered,
     * fingerprint imposes no condition. For example, a map of {NONE} passes, and {FINGERPRINT,
     * NONE} passes only with fingerprintEnabled set.
     */
    public boolean isNoneModalityAvailable() {
        HashMap<String, Boolean> modality = biometricState.getModality();
        return isSessionActive() &&
                hasDeviceId() &&
                modality != null &&
                ((modality.containsKey(Modality.FINGERPRINT.getJwtName()) && fingerprintEnabled) || !modality.containsKey(Modality.FINGERPRINT.getJwtName())) &&
                modality.containsKey(Modality.NONE.getJwtName());
    }

    public LiveEvent<Boolean> getBiometricEvent() {
        return biometricEvent;
    }

    public LiveEvent<String> getErrorMessage() {//NOPMD
        return errorMessage;
    }

    public LiveEvent<Boolean> getNetworkStatusEvent() {
        return networkStatusEvent;
    }

    public LiveEvent<String> getPartnerCodeEvent() {
        return partnerCodeEvent;
    }

    /**
     * True only for a token that is both non-null and non-empty.
     */
    public boolean hasFingerprintToken(Context context) {
        String compositeToken = getFingerprintToken(context);
        return compositeToken != null && !TextUtils.isEmpty(compositeToken);
    }

    public void setBypassFlag(boolean bypassFlag) {
        this.bypassFlag = bypassFlag;
    }

    public void confirmOnlineSignOn(OnlineSignOnConfirmRequest request) {
        getCompositeDisposable().b(
                authManager.confirmSignOn(request)
                        .k(this::showConfirmSpinner)
                        .i(this::hideConfirmSpinner)
                        .F(this::handleOnlineSignOnResponse,
                                this::handleOnlineSignOnError)
        );
    }

    public LiveEvent<Boolean> getLoginSuccessEvent() {
        return loginSuccessEvent;
    }

    public LiveEvent<InitResponse> getInitResponseLiveData() {
        return initResponseLiveData;
    }

    public void refreshConfig(Context context) {
        configStore.refresh(context);
    }

    public LiveEvent<Boolean> getDpEligibleEvent() {
        return dpEligibleEvent;
    }

    public boolean isCmtRemovalEnabled() {
        return RuleUtils.isFeatureRuleEnable(CONST_IS_CMT_REMOVAL_ENABLED, ruleConfig);
    }

    public void setLastModality(LastModality lastModality) {
        this.lastModality = lastModality;
    }

    public LiveEvent<String> getLogoutEvent() {
        return logoutEvent;
    }

    public LiveEvent<Boolean> getEnrollmentEvent() {
        return enrollmentEvent;
    }

    public LiveEvent<PromoText> getTelletroDownload() {
        return telletroDownload;
    }

    public LiveEvent<ValidateOpenApiResponse> getValidateOpenApiEvent() {
        return validateOpenApiEvent;
    }

    /**
     * Makes the characters from start up to, but not including, end clickable; a click marks
     * remember-me. start and end must lie within the text, or setSpan throws
     * IndexOutOfBoundsException. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at end joins the
     * span and text inserted at start does not.
     */
    public SpannableString createClickableText(final String text, final float textSize, final int color, final int start, final int end) {//NOPMD
        SpannableString spannableContent = new SpannableString(text);
        if (text != null) {
            spannableContent.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    markRememberMe();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The base styling is applied first so the underline, color, bold typeface and
                    // size set below override it.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(color);
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                    ds.setTextSize(textSize);

                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableContent;
    }

    /**
     * The bind-verify user id is the user id prefix joined to the customer ID; for example, prefix
     * "p:" and customer "42" give "p:42". Elevation uses only the password, with an empty second
     * value.
     */
    public void requestRoleElevation(final LoginResponse loginResponse, final String password) {//NOPMD

        BindVerifyRequest verifyRequest = new BindVerifyRequest(biometricState.getUserIdPrefix() + loginResponse.getCustomerID(), true);

        CustomerRoleElevationRequest elevationRequest = CustomerRoleElevationRequest.create(password, "");

        getCompositeDisposable().b(
                biometricState.planElevateCustomerRole(verifyRequest, elevationRequest)
                        .F(this::onElevationResponse, this::onElevationError));
    }

    public LiveEvent<BiometricErrorMessage> getAuthSelectLiveData() {
        return authSelectLiveData;
    }

    public LiveEvent<Boolean> getConcurrentLoginEvent() {
        return concurrentLoginEvent2;
    }

    /**
     * Returns "" when the map, the screen key or the string key is missing. A key that is present
     * with a null value still returns null.
     */
    public String getAuthContentValue(String key, String contentValue) {
        String result = "";
        if (authContentMap != null && authContentMap.containsKey(key) && authContentMap.get(key).containsKey(contentValue)) {
            result = authContentMap.get(key).get(contentValue);
        }
        return result;
    }

    public boolean isPayWithQrEnabled() {
        return RuleUtils.isFeatureRuleEnable(CONST_ENABLE_PAY_WITH_QR_IN_PRE_LOGIN, ruleConfig);
    }

    /**
     * The role is elevated first, and the device is then enrolled with the elevation response.
     * Success and failure both receive the original loginResponse.
     */
    public void enrollDeviceIdentity(final LoginResponse loginResponse, final String password) {
        EnrollRequest request = new EnrollRequest(biometricState.getUserIdPrefix() + loginResponse.getCustomerID(), true);
        // When the device is already bound or MAS-enrolled, the request is tagged with its source
        // and the verification status is set to INITIATE. This write happens before the chain runs
        // and is not undone if enrollment fails.
        if (biometricState.isDeviceBound() || biometricState.isMasEnrolled()) {
            request.setSource("loginFragment");
            storageSession.getStore().c("idVerificationStatus", "INITIATE");
        }
        BindVerifyRequest verifyRequest = new BindVerifyRequest(biometricState.getUserIdPrefix() + loginResponse.getCustomerID(), true);

        CustomerRoleElevationRequest elevationRequest = CustomerRoleElevationRequest.create(password, "");

        getCompositeDisposable().b(
                biometricState.planElevateCustomerRole(verifyRequest, elevationRequest)
                        .p(elevationResponse -> enrollDevice(request, elevationResponse))
                        .l((authResponse) -> handleAuthResponse(authResponse))
                        .F(authResponse -> onEnrollSuccess(loginResponse, authResponse),
                                throwable -> onEnrollFailure(loginResponse, throwable)));
    }

    public LiveEvent<Boolean> getBlockConcurrentEvent() {
        return blockConcurrentEvent;
    }

    public LiveEvent<Boolean> getDummyCopyRightInserted() {
        return dummyCopyRightInserted;
    }

    public LiveEvent<BaseException> getExceptionEvent() {
        return exceptionEvent;
    }

    /**
     * Only a case-insensitive "Y" posts the auto-auth bus event.
     */
    public void handleAutoAuthFlags(LoginResponse loginResponse) {
        if (loginResponse.getIsAutoAuthTokenRemoved() != null
                && "Y".equalsIgnoreCase(loginResponse.getIsAutoAuthTokenRemoved())) {
            BusEvent event = new BusEvent("auto_auth_flow_event", 996);
            eventBus.post(event);
        }
        // Eligibility flags are stored only when present, so a missing flag leaves the previously
        // stored value in place.
        if (loginResponse.getIsAAEligible() != null) {
            storageSession.getStore().c(CONST_IS_AA_ELIGIBLE, loginResponse.getIsAAEligible());
        }

        if (loginResponse.getIsPNEligible() != null) {
            storageSession.getStore().c(CONST_IS_PN_ELIGIBLE, loginResponse.getIsPNEligible());
        }
    }

    /**
     * Any exception thrown by the identity checks is swallowed and reported as not ready. The
     * conditions short-circuit in order, so later checks run only when the earlier ones pass.
     */
    public boolean isPasswordlessReady() {
        boolean isNoneModalityReady = false;
        try {
            if (biometricState.isPasswordlessEnabled() && isSessionInitialized()
                    && biometricState.isPasswordlessRegistered() && !TextUtils.isEmpty(biometricState.getPasswordlessId())) {
                isNoneModalityReady = true;
            }
        } catch (Exception e) {
        }
        return isNoneModalityReady;
    }

    public void initLogin(final boolean isRefresh) {
        // Reset on every init so a bypass from an earlier attempt does not carry over.
        bypassFlag = false;
        // An active session is cleared before init so the new init does not run on top of the old
        // session.
        if (isSessionActive()) {
            loginService.clearSession();
        }
        // Init runs on the io scheduler and its result is delivered on the main thread, with
        // isRefresh passed through to both handlers.
        Disposable disposable = loginService.init()
                .o0(SchedulerProvider.io())
                .U(SchedulerProvider.mainThread())
                .l0(init -> handleInitResponse(isRefresh, init),
                        error -> handleInitError(isRefresh, error));

        getCompositeDisposable().b(disposable);
    }

    public LiveEvent<ScanQrLabels> getScanQrLabels() {
        return scanQrLabels;
    }

    public LiveEvent<Boolean> getLoadingEvent() {
        return loadingEvent;
    }

    /**
     * When COPR is enabled and the code is a COPR code, the COPR message replaces the generic one.
     * The result is never null: an empty or null message becomes "".
     */
    public String getErrorMessageText(String code) {
        String error = errorHandler.getErrorMessage(mapErrorCode(code));
        if (featureFlags.isCoprEnabled() &&
                sessionState.isCoprErrorCode(code)) {
            error = errorHandler.getCOPRFlowErrorMessage(sessionState.getCoprErrorCode());
        }
        return TextUtils.isEmpty(error) ? "" : error;
    }

    /**
     * Fires the event only for a case-insensitive "Y"; any other value, including null, posts
     * nothing.
     */
    public void handleDeviceBindRemoval(LoginResponse loginResponse) {
        if (loginResponse.getIsDeviceBindTokenRemoved() != null
                && "Y".equalsIgnoreCase(loginResponse.getIsDeviceBindTokenRemoved())) {
            deviceBindRemovedEvent.p(true);
        }
    }

    public boolean isElvaVelEnabled() {
        return RuleUtils.isFeatureRuleEnable(CONST_ENABLE_SCAN_AND_PAY_IN_PRE_LOGIN, ruleConfig);
    }

    /**
     * Requires both a blocked digital-transaction state and profile enablement in the identity
     * service.
     */
    public boolean isProfileAvailable() {
        return isDigitalTransactionBlocked() && biometricState.isProfileEnabled();
    }

    /**
     * The Disposable consumer sets loading to TRUE. The Action sets loading to FALSE before
     * setting completed to TRUE, so observers see loading cleared ahead of completion.
     */
    public void initializeSession() {
        Disposable disposable = loginService.init()
                .o0(SchedulerProvider.io())
                .U(SchedulerProvider.mainThread())
                .r(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        LoginFragmentViewModel.getLoadingLiveData(LoginFragmentViewModel.this).m(Boolean.TRUE);
                    }
                })
                .s(new Action() {
                    @Override
                    public void run() throws Exception {// NOPMD
                        LoginFragmentViewModel.getLoadingLiveData(LoginFragmentViewModel.this).m(Boolean.FALSE);
                        LoginFragmentViewModel.getCompletedLiveData(LoginFragmentViewModel.this).m(Boolean.TRUE);
                    }
                })
                .l0(this::callInitFromQrLogin, this::onQrInitError);

        getCompositeDisposable().b(disposable);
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

    /**
     * Collects login screen strings from the Signon_200, Signon_220 and Signon_230 content. The
     * masked user id is added only when that rule is on.
     */
    public Bundle buildLoginBundle() {
        Bundle bundle = new Bundle();
        String userID = (String) getUserIdLiveData().f();
        bundle.putString("UserIdPaired", userID);
        bundle.putString("userid", lookupContent("Signon_230", "Txt_Signon_UserID"));
        bundle.putString("password", lookupContent("Signon_230", "Txt_Signon_Password"));
        bundle.putString("Lbl_MFA_Accessibility_AndroidSensitive", lookupContent("Signon_230", "Lbl_MFA_Accessibility_AndroidSensitive"));
        bundle.putString("Btn_Resend_SMS", lookupContent("Signon_230", "Btn_Resend_SMS"));
        bundle.putString("login", lookupContent("Signon_220", "Lbl_Signon_login"));
        bundle.putBoolean("isRuleEnabledToShowUserId", isUserIdRuleEnabled());
        bundle.putString("forgot_password", lookupContent("Signon_200", "Txt_Signon_Forgot"));
        bundle.putString("login_title", lookupContent("Signon_230", "Txt_Signon_230_Greet1"));
        bundle.putString("learn_more", lookupContent("Signon_230", "Txt_Signon_learnmore"));
        bundle.putString("Btn_New_Pwd_Reset", lookupContent("Signon_230", "Txt_Forgot_Enhanced_Link"));

        if (isMaskedUserIdEnabled()) {
            bundle.putString("maskedUserID", maskUserId(userID));
        }
        // In the COPR flow, the paired user id is also written to the session state, and the
        // password reset strings are added.
        if (sessionState.isCoprFlow()) {
            sessionState.setUserId(getPairedUserId());
            // The screen entry must be both present and non-null before its strings are read.
            // Empty strings fall back to missingContent.
            if (content != null && content.containsKey("Signon_210") && content.get("Signon_210") != null) {
                bundle.putString("Btn_Pwd_Reset", !TextUtils.isEmpty(content.get("Signon_210").get("Btn_Pwd_Reset")) ?
                        content.get("Signon_210").get("Btn_Pwd_Reset") : Constants.UiStringConstants.missingContent);
                bundle.putString("Txt_Pwd_Field_Hint", !TextUtils.isEmpty(content.get("Signon_210").get("Txt_Pwd_Field_Hint")) ?
                        content.get("Signon_210").get("Txt_Pwd_Field_Hint") : Constants.UiStringConstants.missingContent);
                bundle.putString("errMshBlockedLogin", errorHandler.getCOPRFlowErrorMessage(sessionState.getBlockedLoginErrorCode()));
            }
        }

        return bundle;
    }

    public LiveEvent<Boolean> getProgressEvent() {
        return progressEvent;
    }

    /**
     * Fetches the "prelogin" content as JSON and routes the result and any error to their own
     * handlers.
     */
    public Observable<JSONObject> fetchPreloginContent() throws JSONException, CitiContentException {
        return contentService.fetchJson("prelogin").z(this::handleContentResponse)
                .o((e) -> handleContentError(e));
    }

    /**
     * accountOpeningIndexLiveData carries -100 when the challenge code is missing and -1 on a
     * transport failure. Any HTTP response, including an error status, is passed through
     * authorizeResponse for the observer to inspect.
     */
    public void handlePartnerDeepLink(Bundle bundle) {
        String challengeCode = bundle.getString("challengeCode");
        // Without a challenge code the deep link cannot be authorized.
        if (TextUtils.isEmpty(challengeCode)) {
            accountOpeningIndexLiveData.p(-100);
            return;
        }

        String clientId = bundle.getString("client_id");
        String countryCode = bundle.getString("countryCode");
        String locale = bundle.getString("locale");
        String businessCode = bundle.getString("businessCode");
        String page = bundle.getString("page");
        String scope = bundle.getString("scope");
        String state = bundle.getString("state");
        String redirectUri = bundle.getString("redirect_uri");
        String responseType = bundle.getString("response_type");
        String mobileDeviceId = bundle.getString("mobileDeviceId");
        String authorizeUrl = "https://partner.bank.example/gcb/api" + "/mobile/authCode/oauth2/authorize";

        // These values are stored before the authorize call, whatever its outcome; values missing
        // from the bundle are stored as null.
        storageSession.getSettings().c("partnerAuthDeepLinkCountryCode", countryCode);
        storageSession.getSettings().c("partnerAuthDeepLinkBusinessCode", businessCode);
        storageSession.getSettings().c("partnerAuthDeepLinkRedirectUri", redirectUri);
        storageSession.getSettings().c("partnerAuthDeepLinkChallengeCode", challengeCode);

        partnerAuthService.authorizeGetService(authorizeUrl, clientId, countryCode, locale, businessCode, page,
                scope, state, responseType, redirectUri, mobileDeviceId)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        accountOpeningIndexLiveData.p(-1);
                    }

                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        authorizeResponse.p(response);
                    }
                });
    }

    public boolean isScanQrEnabled() {
        return RuleUtils.isFeatureRuleEnable(CONST_IS_SCAN_QR_ENABLED, ruleConfig);
    }

    /**
     * True only when the pending-ticket check is enabled and the stored ProfileData has a
     * non-empty pending ticket id.
     */
    public boolean hasProfileData() {
        LoginResponse profileData = (LoginResponse) storageSession.getStore().b("ProfileData");
        return biometricState.isPendingTicketCheckEnabled() && profileData != null &&
                !TextUtils.isEmpty(profileData.getPendingTicketId());
    }

    /**
     * The profile is fetched only when no pending-ticket profile data is already stored.
     */
    public void checkProfileAndNavigate() {
        if (!hasProfileData()) {
            fetchProfile(biometricState, authManager);
        }
    }

    /**
     * content must contain "Signon_300", or each lookup throws a NullPointerException. Empty
     * strings are replaced by missingContent.
     */
    public Bundle buildSignon300Bundle() {
        Bundle bundle = new Bundle();
        bundle.putString("Txt_Signon_300_Title", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Txt_Signon_300_Title")) ? content.get("Signon_300")
                .get("Txt_Signon_300_Title") : Constants.UiStringConstants.missingContent);
        bundle.putString("Hdr_Signon_300_1", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Hdr_Signon_300_1")) ? content.get("Signon_300")
                .get("Hdr_Signon_300_1") : Constants.UiStringConstants.missingContent);
        bundle.putString("Txt_Signon_300_Desc_1", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Txt_Signon_300_Desc_1")) ? content.get("Signon_300")
                .get("Txt_Signon_300_Desc_1") : Constants.UiStringConstants.missingContent);
        bundle.putString("Hdr_Signon_300_2", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Hdr_Signon_300_2")) ? content.get("Signon_300")
                .get("Hdr_Signon_300_2") : Constants.UiStringConstants.missingContent);
        bundle.putString("Txt_Signon_300_Desc_2", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Txt_Signon_300_Desc_2")) ? content.get("Signon_300")
                .get("Txt_Signon_300_Desc_2") : Constants.UiStringConstants.missingContent);
        bundle.putString("Hdr_Signon_300_Desc_3", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Hdr_Signon_300_Desc_3")) ? content.get("Signon_300")
                .get("Hdr_Signon_300_Desc_3") : Constants.UiStringConstants.missingContent);
        bundle.putString("Txt_Signon_300_Desc_3", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Txt_Signon_300_Desc_3")) ? content.get("Signon_300")
                .get("Txt_Signon_300_Desc_3") : Constants.UiStringConstants.missingContent);
        bundle.putString("Hdr_Signon_300_returnlogin", !TextUtils.isEmpty(content.get("Signon_300")
                .get("Hdr_Signon_300_returnlogin")) ? content.get("Signon_300")
                .get("Hdr_Signon_300_returnlogin") : Constants.UiStringConstants.missingContent);
        return bundle;
    }

    public LiveEvent<Boolean> getCmtEvent() {
        return cmtEvent;
    }

    public LiveEvent<PreLoginOffer> getPreLoginOffer() {
        return preLoginOffer;
    }

    /**
     * Requires the profile-and-search rule, and the user must not be an RC Solus customer. The
     * stored flag defaults to "false", and only the exact string "true" turns search off.
     */
    public boolean isProfileSearchEnabled() {
        return RuleUtils.isFeatureRuleEnable(CONST_IS_PROFILE_AND_SEARCH_ENABLED, ruleConfig) && !TextUtils.equals(preferenceStore.retrieveString(CONST_IS_RC_SOLUS_CUSTOMER, CONST_FALSE).d(), "true");
    }

    /**
     * Reads the hideUserId rule under the SignOn group.
     */
    public boolean isUserIdRuleEnabled() {
        return ruleConfig.isRuleEnabled("SignOn", CONST_HIDE_USER_ID);
    }
}
