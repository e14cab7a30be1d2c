/*
 * Backs the temporary-password reset screen. On construction it passes shared services to the base
 * class, reads the migration flag, and loads "prelogin" content, from which it posts a close label
 * and a map of form error texts. There are two reset paths. sendNewPasswordInfo2 submits the new
 * password with the stored profile through the auth service. resetPassword2 builds a request
 * carrying two encrypted forms of the password and sends it through retryFlashGeneral, with
 * success, error and MFA-closed callbacks. Results arrive as LiveEvents. getPasswordRules and
 * findFailedRule let the screen check a password against the profile's rules before submitting.
 * requestIdentityCheck asks the identity service for enrollment consent and posts the returned
 * value as a message.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.bridge.StorageSession;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TempPasswordReset;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.selection2.AuthResponse;
import analytics.perf.TransmitErrorUtils;
import app.api.ServiceApi;
import app.identity.IdentityServiceApi;
import app.auth.api.MasAuthManager;
import auth.api.AuthService;
import rules.RulesManager;
import app.logging2.Logger2;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

public class TempPasswordResetViewModel extends LoginBaseViewModel {
    /**
     * Sent as the flow id in every enrollment-consent request built by requestIdentityCheck.
     */
    public final String enrollFlowId = "BIND_ENROLL";

    private AuthService passwordService;
    private ContentApi contentService;
    private StorageSession sessionStore;
    private ServiceApi encryptionService;
    private IdentityServiceApi identityService;
    private MasAuthManager flowConfig;
    private AppFlowPerfLogger appFlowLogger;
    /**
     * Public so the screen can read it. It becomes true only when the OTHERS flow is supported and
     * the session's "pwdMigrationRequiredFlag" setting is Boolean true.
     */
    public boolean migrationRequired = false;

    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    private LiveEvent<TempPasswordReset> passwordResetResult = new LiveEvent<>();
    private LiveEvent<FlashGeneralResponse> passwordResetResponse = new LiveEvent<>();
    /**
     * Carries exceptions built by buildErrorException, both for unsuccessful results and for
     * stream errors on the sendNewPasswordInfo2 path.
     */
    private LiveEvent<BaseException> errorEvent = new LiveEvent<>();
    /**
     * Carries messages from getErrorMessage3 on resetPassword2 errors, or null when a response
     * arrives but isNgaSuccess rejects it.
     */
    private LiveEvent<String> ngaResetError = new LiveEvent<>();
    /**
     * Set true by the third retryFlashGeneral callback, which also clears the loading state.
     */
    private LiveEvent<Boolean> mfaClosed = new LiveEvent<>();
    public LiveEvent<HashMap<String, String>> formErrors = new LiveEvent<>();
    public LiveEvent<String> closeLabel = new LiveEvent<>();
    /**
     * Holds the value from the identity check, or "" when that request fails.
     */
    private LiveEvent<String> message = new LiveEvent<>();

    public TempPasswordResetViewModel(final AuthService passwordService,
                                      StorageSession sessionStore,
                                      final ContentApi contentService,
                                      final RulesManager remoteConfig,
                                      ServiceApi encryptionService,
                                      final IKeyValueStore coreKeyValueStore,
                                      final Gson gson,
                                      final ErrorHandler errorHandler,
                                      IdentityServiceApi identityService,
                                      MasAuthManager flowConfig, AppFlowPerfLogger appFlowLogger) {

        this.passwordService = passwordService;
        this.contentService = contentService;
        this.sessionStore = sessionStore;
        this.encryptionService = encryptionService;
        this.identityService = identityService;
        this.flowConfig = flowConfig;
        this.appFlowLogger = appFlowLogger;

        setSessionManager(sessionStore);
        setKeyValueStore(coreKeyValueStore);
        setOnboardingState(passwordService);
        setRemoteConfig(remoteConfig);
        setErrorHandler(errorHandler);

        loadPrelogin();
    }

    private void loadPrelogin() {
        try {
            if (flowConfig.isSupported(MASFlowType.OTHERS)) {
                // The instanceof guard keeps a missing or non-Boolean setting from being unboxed,
                // which leaves migrationRequired false.
                if (this.sessionStore.getSettings().getItem("pwdMigrationRequiredFlag") instanceof Boolean)
                    migrationRequired =  (boolean) this.sessionStore.getSettings().getItem("pwdMigrationRequiredFlag");
            }
            this.contentService.fetchJson("prelogin")
                    .subscribeOn(SchedulerProvider.backgroundScheduler())
                    .observeOn(SchedulerProvider.mainScheduler())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject content) {
                            Logger2.debug(content.toString());
                            try {
                                String contentRoot = content.has("content") ? "content" : "";
                                TempPasswordResetViewModel.this.content
                                        .putAll(CommonBaseViewModel.toNestedMap(contentRoot.isEmpty() ? content : content.getJSONObject(contentRoot)));


                                // If a section is absent, get returns null and throws into the
                                // catch. Every later step in this block is then skipped, including
                                // formErrors and parseSignon212Content.
                                closeLabel.setValue(TempPasswordResetViewModel.this.content.get("Forgotlogin_900").get("Lbl_close"));

                                String incorrectPwd = TempPasswordResetViewModel.this.content
                                        .get("TemporaryPassword_200")
                                        .get("Err_tempPwd_incorrectPwd");
                                // An empty or null label is replaced by the missing-content
                                // placeholder, so the form never shows a blank error. The title
                                // text below has no such fallback.
                                incorrectPwd = TextUtils.isEmpty(incorrectPwd) ?
                                        Constants.UiStringConstants.missingContent :
                                        incorrectPwd;

                                String incorrectConfirmPwd = TempPasswordResetViewModel.this.content
                                        .get("TemporaryPassword_200").get("Err_tempPwd_incorrectConfirmPwd");
                                incorrectConfirmPwd = TextUtils.isEmpty(incorrectConfirmPwd) ?
                                        Constants.UiStringConstants.missingContent :
                                        incorrectConfirmPwd;
                                String errorTitleText = TempPasswordResetViewModel.this.content
                                        .get("Forgotlogin_900").get("Txt_GenericError_Title");

                                // The map's keys match the content keys, so the screen can look
                                // errors up by the same names used in the content.
                                HashMap<String, String> hash = new HashMap<>();
                                hash.put("Err_tempPwd_incorrectPwd", incorrectPwd);
                                hash.put("Err_tempPwd_incorrectConfirmPwd", incorrectConfirmPwd);
                                hash.put("Txt_GenericError_Title", errorTitleText);
                                formErrors.setValue(hash);
                                // Receives the raw payload parameter, which shadows the content
                                // field, not the unwrapped section map.
                                parseSignon212Content(content);
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    public void sendNewPasswordInfo2(String newPassword) {
        try {
            // An item of another type throws ClassCastException, which the catch below swallows,
            // so nothing is sent and no event fires.
            LoginResponse loginResponse = (LoginResponse) sessionStore.getStore().getItem("ProfileData");
            // Logs which endpoint, class and method this legacy call comes from before the request
            // is made.
            TransmitErrorUtils.logLegacyUriError(appFlowLogger, "NFUIP_FORGOTUID/flow.action", "TempPasswordFragmentViewModel.java", "sendNewPasswordInfo");
            Disposable tempPasswordDisposable = passwordService.getTempPasswordReset(loginResponse, newPassword)
                    .subscribeOn(SchedulerProvider.backgroundScheduler())
                    .observeOn(SchedulerProvider.mainScheduler())
                    .subscribe(this::handlePasswordResetResult, this::handlePasswordResetError);
            // Tracked in the inherited composite disposable instead of being disposed by the
            // observer after one item.
            getCompositeDisposable().add(tempPasswordDisposable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Type "1" rules must match the input, type "2" rules must not.
    public static String findFailedRule(String input, List<LoginResponse.RegFieldFormat> list) {
        // Returns the label of the first failing rule in list order, or "" when every rule passes
        // or the list is null; rules of any other type are skipped. String.matches requires the
        // whole input to match, so a type "1" rule with value "[A-Za-z0-9]{8,}" fails for "abc"
        // and returns that rule's label.
        if (list != null) {
            for (LoginResponse.RegFieldFormat rule : list) {
                if (rule.getRuleType().equals("1")) {
                    if (!input.matches(rule.getValue())) {
                        return rule.getLabel();
                    }
                } else if (rule.getRuleType().equals("2")) {
                    if (input.matches(rule.getValue())) {
                        return rule.getLabel();
                    }
                }
            }
        }
        return "";
    }

    private void handlePasswordResetResult(TempPasswordReset it2 ) throws Throwable {
        Logger2.debug("sendNewPasswordInfo() - Result Block");
        // Success needs both status "success" and error code "0000". Status "success" with code
        // "1234" falls through to the error path below.
        if (TextUtils.equals(it2.getStatus(), "success")) {
            if (TextUtils.equals(it2.getErrorCode(), "0000")) {
                Logger2.debug("sendNewPasswordInfo() - success : " + it2.toString());
                passwordResetResult.setValue(it2);
                return;
            }
        }
        Logger2.error("sendNewPasswordInfo() - fail : " + it2.getErrorMsg());

        // For this code, the server's message is replaced by the Forgotlogin_710 Err_PasswordSame
        // text, or by the placeholder when that text is empty. This reads the content map, so it
        // depends on the prelogin load having finished.
        if (TextUtils.equals(it2.getErrorCode(), "REC00_FUIDPWD0006")) {
            String PasswordSameMsg = content.get("Forgotlogin_710").get("Err_PasswordSame");
            PasswordSameMsg = TextUtils.isEmpty(PasswordSameMsg) ? Constants.UiStringConstants.missingContent : PasswordSameMsg;
            it2.setErrorMsg(PasswordSameMsg);
        }
        // Every non-success result ends here, with the result's code and its possibly replaced
        // message.
        errorEvent.setValue(buildErrorException(it2.getErrorCode(), it2.getErrorMsg()));
    }

    private void handlePasswordResetError(Throwable e) throws Throwable {
        Logger2.error("sendNewPasswordInfo() - Error Block");
        // A null throwable posts nothing. Any other error is reported under code "101" with its
        // message.
        if(e != null) {
            Logger2.error("sendNewPasswordInfo() - error : " + e);
            errorEvent.setValue(buildErrorException("101", e.getMessage()));
        }
    }

    public LiveEvent<TempPasswordReset> getPasswordResetResult() {
        return passwordResetResult;
    }

    public LiveEvent<BaseException> getErrorEvent() {
        return errorEvent;
    }

    public LiveEvent<HashMap<String, String>> getFormErrors() {
        return formErrors;
    }

    public LiveEvent<String> getPasswordMessage() {
        return message;
    }
    public List<LoginResponse.RegFieldFormat> getPasswordRules() {
        // Returns the formats of the last field keyed "PASSWORD" in the first RegUserField. It
        // returns null when there is no such field, when the field list is null, or when any step
        // throws, for example a null profile or an empty RegUserFields list.
        List<LoginResponse.RegFieldFormat> regFieldFormats = null;
        List<LoginResponse.RegField> regFields;
        LoginResponse loginResponse = (LoginResponse) sessionStore.getStore().getItem("ProfileData");
        try {
            if (loginResponse.getRegUserFields() != null) {
                regFields =  ((LoginResponse.RegUserField) loginResponse.getRegUserFields().get(0)).getRegFields();
            } else
                regFields = null;
            if (regFields != null) {
                for (LoginResponse.RegField field : regFields) {
                    if (field != null) {
                        if (!TextUtils.isEmpty(field.getFieldKey()))
                            if (field.getFieldKey().equals("PASSWORD")) {
                                regFieldFormats = field.getRegFieldFormats();
                            }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return regFieldFormats;
    }

    public void storePairedUserId(String key) {
        // Null or empty keys are not stored, so an existing "PairedUserId" entry is kept.
        if(!TextUtils.isEmpty(key))
            keyValueStore.storeItem("PairedUserId", key);
    }

    public void requestIdentityCheck() {
        Object controlFlowIdStore = sessionStore.getSettings().getItem("controlFlowId");
        // A missing setting or one that is not a String gives an empty control flow id, and the
        // request is still sent.
        String controlFlowId = (controlFlowIdStore instanceof String) ? (String) controlFlowIdStore : "";
        EnrollmentConsentRequest enrollmentConsentRequest = new EnrollmentConsentRequest("", Modality.NONE, enrollFlowId, controlFlowId);

        // No schedulers are applied, so both handlers run on the thread the identity service emits
        // on.
        getCompositeDisposable().add(identityService.getEnrollmentConsent(enrollmentConsentRequest)
                .subscribe(this::handleIdentityResult, this::handleIdentityError2));
    }

    private void handleIdentityResult(AuthResponse it2) throws Throwable {
        message.setValue(it2.getValue());
    }

    private void handleIdentityError2(Throwable it) throws Throwable {
        message.setValue("");
    }

    public LiveEvent<FlashGeneralResponse> getPasswordResetResponse() {
        return passwordResetResponse;
    }

    public LiveEvent<String> getNgaResetError() {
        return ngaResetError;
    }

    public void resetPassword2(String newPassword) {

        MASFlowType flow = MASFlowType.OTHERS;
        // The flow check decides both the parameter and the path. When OTHERS is supported the
        // request uses "pwdResetV2" with the openapi nga path; otherwise it uses "pwdReset" with
        // the v1 path.
        String param = flowConfig.isSupported(flow) ? "pwdResetV2" : "pwdReset";
        String path = flowConfig.isSupported(flow) ? "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/security/onlineBanking/passwords/reset/nga" : "/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/passwords/reset";
        FlashGeneralRequest resetReq = new FlashGeneralRequest("idBasedRegFUIP",
                param,
                path);
        // The control flow id comes from the session store here, while requestIdentityCheck reads
        // the same key from the session settings. If the value is not a String, the request keeps
        // its default.
        Object flowId = sessionStore.getStore().getItem("controlFlowId");
        if (flowId instanceof String) {
            resetReq.controlFlowId = (String) flowId;
        }

        // The request carries two encodings of the same new password: one from the flow config for
        // the strong-password field, and one from the encryption service for the other field.
        String encryptedPassword = flowConfig.encryptPassword(newPassword,flow);
        String encryptedOldPassword = encryptionService.getConfigValue(newPassword);
        resetReq.encryptedNewStrongPassword = encryptedPassword;
        resetReq.encryptedNewPassword = encryptedOldPassword;
        // Loading is switched on here, and each of the three callbacks switches it off.
        setIsLoading(true);
        passwordService.retryFlashGeneral(resetReq,it2 -> handleResetSuccess(it2),
                it2 -> handleResetError(it2),() -> handleMfaClosed());
    }

    private void handleMfaClosed() throws Throwable {
        Logger2.error("NgaPasswordReset--doNgaUserResetPassword Error mfa closed");
        setIsLoading(false);
        mfaClosed.setValue(true);
    }

    private void handleResetError(Throwable it2) throws Throwable {
        Logger2.error("NgaPasswordReset--doNgaUserResetPassword Error exception--" + it2.getMessage());
        setIsLoading(false);
        ngaResetError.setValue(getErrorMessage3(it2));
    }

    private void handleResetSuccess(ApiResponseWrapper it2) throws Throwable {
        Logger2.debug("NgaPasswordReset--doNgaUserResetPassword SUCCESS");
        setIsLoading(false);
        // A response that isNgaSuccess rejects posts null on ngaResetError, which listeners can
        // tell apart from an error message.
        if (isNgaSuccess(it2)) {
                passwordResetResponse.setValue((FlashGeneralResponse)it2.getResponseData());
        } else {
            ngaResetError.setValue(null);
        }
    }

    /**
     * Refreshes the encryption service first and then runs the inherited initNgaIfNeeded.
     */
    @Override
    public void resetAndInitNga() {
        encryptionService.refresh();
        initNgaIfNeeded();
    }
}
