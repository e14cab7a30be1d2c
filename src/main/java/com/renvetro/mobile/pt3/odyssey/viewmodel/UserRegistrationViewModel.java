/*
 * Registration screen model that hands most work to ResetPasswordOptionsScreen and supplies the
 * parts that differ: request builders, validation rules and the handlers for registration results.
 * The base class calls createAvailabilityRequest and createRegisterRequest, and callFlashRegister
 * sends the register request. The result then comes back to one of three handlers: success, error,
 * or the MFA step being closed. All three clear the loading state and publish to live events from
 * the base class.
 */
package com.renvetro.mobile.pt3.odyssey.viewmodel;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.analytics2.AnalyticsTracker;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.servicing.ServicingEventRepository;
import accessibility.AccessibilityManager2;
import auth.api.AuthService;
import login.service.LoginService;
import app.logging2.Logger2;
import rules.RulesManager;
import app.content.ContentApi;
import events.EventBus;

public class UserRegistrationViewModel extends ResetPasswordOptionsScreen {

    private AuthService registrationApi;


    public UserRegistrationViewModel(AuthService authService,
                                     StorageSession sessionStorage,
                                     ContentApi contentService,
                                     IKeyValueStore keyValueStore,
                                     Gson gson,
                                     FingerprintAuthenticator fingerprintAuthenticator,
                                     RulesManager rulesManager,
                                     FingerprintDBHelper dbHelper,
                                     LoginService loginService,
                                     AnalyticsTracker analyticsTracker,
                                     EventBus eventBus,
                                     ServiceApi apiEncryptor,
                                     ErrorHandler errorHandler,
                                     IdentityServiceApi identityServiceApi,
                                     IdentityCache identityCache,
                                     AccessibilityManager2 accessibilityManager2,
                                     ServicingEventRepository servicingEventRepository,
                                     MasAuthManager masHostsProvider) {
        super(authService, sessionStorage, contentService, keyValueStore, gson, fingerprintAuthenticator,
                rulesManager, dbHelper, loginService, analyticsTracker, eventBus, apiEncryptor, errorHandler, identityServiceApi, identityCache, accessibilityManager2, servicingEventRepository, masHostsProvider);
        this.registrationApi = authService;
        setErrorHandler(errorHandler);
    }


    /**
     * Reads the base class eStatementEnrollment value at the moment the register request is built,
     * so the user's choice must be set before submission.
     */
    private boolean isEStatementOptIn() {
        return eStatementEnrollment.get();
    }

    @Override
    public void checkUserIdAvailability(String userNameValue) {
        // Pure delegation; kept as an override point without changing behaviour.
        super.checkUserIdAvailability(userNameValue);
    }


    @Override
    public void submitRegistration(String username, String password) {
       super.submitRegistration(username, password);
    }

    @Override
    protected FlashGeneralRequest createAvailabilityRequest() {
        return new FlashGeneralRequest("NGARegFUIP", "checkUserNameAvailability",
                "/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/userNames/availability/retrieve");
    }

    @Override
    protected FlashGeneralRequest createRegisterRequest() {
        // When the MAS flow type OTHERS is supported, the V2 action and the openapi registrations
        // path are used together; otherwise the original action and path are used.
        boolean otherFlowSupported = masAuthManager.isSupported(MASFlowType.OTHERS);
        String action = otherFlowSupported ? "userRegistrationV2" : "userRegistration";
        String serviceUri = otherFlowSupported
                ? "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/security/onlineBanking/userNames/registrations/nga"
                : "/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/userNames/registrations";
        FlashGeneralRequest registerRequest = new FlashGeneralRequest("NGARegFUIP", action, serviceUri);
        registerRequest.referenceCategory = "USER_SIGNUP";
        registerRequest.eStatementEnrollmentFlag = isEStatementOptIn();
        // Consent is always sent as given; nothing in this class sets it to false.
        registerRequest.consentFlag = true;
        return registerRequest;
    }

    @Override
    public String validatePassword(String pswrd) {
        // Both validators check input against the same regex validation response from the base
        // class.
        return getPasswordValidationMessage(pswrd, getRegexValidationResponse());

    }


    @Override
    public String validateUserId(String sbrUserIdValue) {
        return getUserIdValidationMessage(sbrUserIdValue, getRegexValidationResponse());
    }

    @Override
    protected void callFlashRegister(FlashGeneralRequest passwordRequest) {
        // The three callbacks split the outcomes: a response, an error, and the MFA step being
        // closed without a result.
        registrationApi.sendFlashGeneral(passwordRequest, t1 -> onRegisterSuccess(passwordRequest, t1),
                t2 -> onRegisterError2(t2), () -> onRegisterMfaClosed());
    }



    private void onRegisterSuccess(FlashGeneralRequest passwordRequest, ApiResponseWrapper proxyWrapperResponse) throws Throwable {
        Logger2.error("Transmit--doUserRegister SUCCESS");
        setIsLoading(false);
        // A response that fails the NGA success check clears loading but publishes nothing, so no
        // observer hears of it.
        if (isNgaSuccess(proxyWrapperResponse)) {
            // The paired user id is stored before the response is published, so observers reacting
            // to registerResponse can already read it.
            storePairedUserId(passwordRequest.userName);
            registerResponse.setValue((FlashGeneralResponse) proxyWrapperResponse.getResponseData());
        }
    }

    private void onRegisterError2(Throwable t2) throws Throwable {
        setIsLoading(false);
        NGAErrorCode ngaErrorCode = new NGAErrorCode();
        // Only an ApplicationException whose proxy error JSON has a "code" produces a detailed
        // error; every other failure publishes null.
        if (t2 instanceof ApplicationException) {
            Logger2.error("Transmit--doUserRegister Error exception----" + t2.getMessage());
            ApplicationException ex = (ApplicationException) t2;
            JsonObject proxyError = ex.getProxyErrorJson();
            String statusCode = ex.getCode();
            if (proxyError != null) {
                if (proxyError.has("code")) {
                    // For example, a proxy error code "E1" with status "S" gives screen
                    // "RegistrationConf", status "S", error "E1" and the positive action "close".
                    ngaErrorCode.setScreenName("RegistrationConf");
                    ngaErrorCode.setStatusCode(statusCode);
                    ngaErrorCode.setError(proxyError.get("code").getAsString());
                    ngaErrorCode.setPositiveAction("close");
                    errorCode.setValue(ngaErrorCode);
                } else {
                    errorCode.setValue(null);
                }
            } else {
                errorCode.setValue(null);
            }
        } else {
            errorCode.setValue(null);
        }
    }

    private void onRegisterMfaClosed() throws Throwable {
        setIsLoading(false);
        Logger2.error("Transmit--doUserRegister Error mfa closed");
        // Published separately from errorCode so the screen can tell a closed MFA step apart from
        // a failed request.
        mfaClosed.setValue(Boolean.TRUE);
    }
}
