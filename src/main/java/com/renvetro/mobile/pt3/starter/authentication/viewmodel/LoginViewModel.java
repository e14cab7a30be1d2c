/*
 * Backs the login screen. Construction stores the services, hands the rest to LoginBaseViewModel
 * setters and loads "prelogin" content, which fills contentMap and the temporary-password link
 * texts. login and loadAuthState fetch a LoginResponse on the io scheduler and handle it on the
 * main thread. applyLoginResponse then posts any segment change, the active user id (falling back
 * to the stored paired id) and whether the customer is card-only. Failures post a BaseException
 * carrying the server's code, or "101" when the call itself fails.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.cookie2.CookieSettings;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import app.servicing.ServicingEventRepository;

import auth.api.AuthService;

import rules.RulesManager;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginViewModel extends LoginBaseViewModel {
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    public LiveEvent<LinkMessages> linkMessagesState = new LiveEvent<>();
    public LiveEvent<String> doneLinkText = new LiveEvent<>();
    private ServiceApi authRepository;
    private CookieSettings userRepository;
    private ContentApi contentService;
    private AuthService loginService;
    private LiveEvent<String> segmentUpgradeState = new LiveEvent<>();
    private LiveEvent<String> customerSegmentState = new LiveEvent<>();
    private LiveEvent<String> activeUserIdState = new LiveEvent<>();
    private LiveEvent<LoginActivity.LoginSuccessState> loginSuccessState = new LiveEvent<>();
    private LiveEvent<BaseException> errorState = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResponseState = new LiveEvent<>();

    public LoginViewModel(ServiceApi authRepository, CookieSettings userRepository, ContentApi contentService, AuthService loginService, IKeyValueStore store, FingerprintAuthenticator fingerPrintAuthenticator, StorageSession preferences, FingerprintDBHelper fingerprintDBHelper, RulesManager featureConfig, Gson specialRuleConfig, IdentityServiceApi identityService, ServicingEventRepository servicingEventRepository) {
        this.authRepository = authRepository;
        this.userRepository = userRepository;
        this.contentService = contentService;
        this.loginService = loginService;
        // This field is declared by the superclass and set directly, unlike the others that go
        // through setters.
        this.servicingEventRepository = servicingEventRepository;
        setKeyValueStore(store);
        setFingerprintChecker(fingerPrintAuthenticator);
        setSessionManager(preferences);
        setFingerprintHelper(fingerprintDBHelper);
        setRemoteConfig(featureConfig);
        setGson(specialRuleConfig);
        setAuthState(identityService);
        setOnboardingState(loginService);
        loadPreloginContent();
    }

    /**
     * Unlike login, the response is applied without checking its status or error code, and the
     * user is marked as logged in first.
     */
    public void loadAuthState() {
        getCompositeDisposable().add(this.loginService.getLoginResponse().doOnSubscribe(
                disposable -> showPreloginLoading(disposable)
        ).doFinally(
                () -> hidePreloginLoading()
        ).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(loginResponse -> onLoginSuccess(loginResponse),
                e -> onLoginFailure(e)));
    }


    private void showPreloginLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hidePreloginLoading() throws Throwable {
        setIsLoading(false);
    }

    private void onLoginSuccess(LoginResponse loginResponse) throws Throwable {
        setIsLoading(false);
        // identityServiceApi is inherited; marking the user logged in comes before observers hear
        // of the response.
        identityServiceApi.setLoggedIn(true);
        loginResponseState.setValue(loginResponse);
        applyLoginResponse(loginResponse);
    }

    private void loadPreloginContent() {
        try {
            // The observer is not added to the composite disposable; it disposes itself after the
            // first item, on error or on completion.
            this.contentService.fetchJson("prelogin").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {

                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable error) {
                    Logger2.error("Error in fetching content");
                    dispose();
                }

                @Override
                public void onNext(JSONObject tagsObject) {
                    Logger2.debug(tagsObject.toString());
                    try {
                        // Content is merged into contentMap before the link texts are read, so a
                        // later failure still leaves the merged sections in place.
                        LoginViewModel.this.contentMap.putAll(CommonBaseViewModel.toNestedMap(tagsObject.has("content") ? tagsObject.getJSONObject("content") : tagsObject));
                        // If the "TemporaryPassword_700" section is absent, get returns null and
                        // the next lookup throws; the catch logs it and neither link event fires.
                        String linkTitle = LoginViewModel.this.contentMap.get("TemporaryPassword_700").get("Link_tempPassword700_title");
                        String linkMessage = LoginViewModel.this.contentMap.get("TemporaryPassword_700").get("Link_tempPassword700_confirmationSent");
                        LoginViewModel.this.doneLinkText.setValue(LoginViewModel.this.contentMap.get("TemporaryPassword_700").get("Link_tempPassword700_done"));
                        LoginViewModel.this.linkMessagesState.setValue(new LinkMessages(linkTitle, linkMessage));
                    } catch (Exception e) {
                        Logger2.error("Error in fetching content.");
                    }
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    private void showLoginLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoginLoading() throws Throwable {
        setIsLoading(false);
    }

    private void onLoginResponse(LoginResponse loginResponse) throws Throwable {
        if (loginResponse != null) {
            if (loginResponse.getErrorCode() == null) {
                // A null code is replaced by "" so the "0000" test and the error built below never
                // see null.
                loginResponse.setErrorCode("");
            }
            // Only status "success" with code "0000" counts; status "success" with code "" posts
            // an error with an empty code.
            if (loginResponse.getStatus().equals("success") && loginResponse.getErrorCode().equals("0000")) {
                applyLoginResponse(loginResponse);
                return;
            }
            errorState.setValue(buildErrorException(loginResponse.getErrorCode(), loginResponse.getErrorMsg()));
            Logger2.error(loginResponse.getErrorCode());
        }
    }

    private void onLoginError(Throwable error) throws Throwable {
        errorState.setValue(buildErrorException("101", error.getMessage()));
        Logger2.error(error.getMessage());
    }

    private void onLoginFailure(Throwable error) {
        setIsLoading(false);
        errorState.setValue(buildErrorException("101", error.getMessage()));
        Logger2.error(error.getMessage());
    }

    private void applyLoginResponse(LoginResponse loginResponse) {
        // Only "UPGRADE" or "DOWNGRADE" triggers the segment events; null or any other value skips
        // them. The loading flag is set back to true here while the screen handles the change.
        if (!(loginResponse.getSegmentUpgrade() == null || (!loginResponse.getSegmentUpgrade().equals("UPGRADE") && !loginResponse.getSegmentUpgrade().equals("DOWNGRADE")))) {
            setIsLoading(true);
            segmentUpgradeState.setValue(loginResponse.getSegmentUpgrade());
            customerSegmentState.setValue(loginResponse.getCustomerSegment());
        }
        if (!TextUtils.isEmpty(loginResponse.getActiveUserId())) {
            activeUserIdState.setValue(loginResponse.getActiveUserId());
        } else {
            // Blocking read of the id saved by CardActivationViewModel.storePairedUserId; it runs
            // on the thread that delivered the response, the main thread for both login paths. If
            // both ids are empty, no active-user event fires.
            String pairedUserId = (String) keyValueStore.retrieveString("PairedUserId", "").blockingGet();
            if (!TextUtils.isEmpty(pairedUserId)) {
                activeUserIdState.setValue(pairedUserId);
            }
        }
        // isCardOnlyCustomer comes from the base class; exactly one of the two states is posted
        // for every applied response.
        if (isCardOnlyCustomer(loginResponse)) {
            loginSuccessState.setValue(LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER);
        } else {
            loginSuccessState.setValue(LoginActivity.LoginSuccessState.IS_MRC_CUSTOMER);
        }
    }

    public LiveEvent<LoginResponse> getLoginResponseState() {
        return loginResponseState;
    }

    public LiveEvent<String> getActiveUserIdState() {
        return this.activeUserIdState;
    }

    public LiveEvent<LinkMessages> getLinkMessagesState() {
        return this.linkMessagesState;
    }

    public LiveEvent<String> getCustomerSegmentState() {
        return this.customerSegmentState;
    }

    public LiveEvent<BaseException> getErrorState() {
        return this.errorState;
    }

    public LiveEvent<LoginActivity.LoginSuccessState> getLoginSuccessState() {
        return this.loginSuccessState;
    }

    public LiveEvent<String> getSegmentUpgradeState() {
        return this.segmentUpgradeState;
    }

    /**
     * Inner class holding the title and confirmation texts read from the "TemporaryPassword_700"
     * content section.
     */
    public class LinkMessages {
        public String title;
        public String confirmationText;

        public LinkMessages(String title, String confirmationText) {
            this.title = title;
            this.confirmationText = confirmationText;
        }
    }

    /**
     * Stays "" until setLoginUserId is called, in which case resumeAfterPasswordReset signs in
     * with an empty user id.
     */
    private String loginUserId = "";

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    /** After a must-change password reset without MAS: signs in again with the set user id. */
    public void resumeAfterPasswordReset() {
        // The password is sent as an empty string; the service must accept that for this flow.
        login(loginUserId, "");
    }

    public void login(String userId, String password) {
        Disposable disposable = this.loginService.loginWithPassword(userId, password).doOnSubscribe(
                disposable1 -> showLoginLoading(disposable1)
        ).doFinally(
                () -> hideLoginLoading()
        ).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(loginResponse -> onLoginResponse(loginResponse),
                e -> onLoginError(e));
        getCompositeDisposable().add(disposable);
    }
}
