/*
 * Drives card activation and PIN creation for the authentication flow, reporting every outcome
 * through one-shot LiveEvent fields that the screen reads via the getters. Construction starts
 * loading the "prelogin" content and, when the CFCA keyboard rule is on, asks the server for a
 * random number. Rx-based calls run on the io scheduler, deliver on the main thread, raise the
 * loading flag while in flight and are kept in the base class's composite disposable. activateNow
 * and createPin instead pass callbacks to AuthService for the response, the error and a closed MFA
 * prompt. Failures become BaseException values, with "101" for transport errors.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.bridge.StorageSession;
import app.logging2.Logger2;
import request.ApiRequest;

import auth.api.AuthService;

import rules.RulesManager;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CreatePinRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CreatePinResponse;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class CardActivationViewModel extends BaseViewModel {
    private LiveEvent<ActivateNowResponse> activateNowResponseState = new LiveEvent<>();
    private LiveEvent<CreatePinResponse> createPinResponseState = new LiveEvent<>();
    private LiveEvent<NGAErrorCode> ngaErrorState = new LiveEvent<>();
    private LiveEvent<CreateServerRandomNumberResponse> randomNumberState = new LiveEvent<>();
    /**
     * Filled by onPreloginContent and re-sent whole through contentMapState; the outer key is a
     * content section and the inner map holds that section's texts.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    private LiveEvent<Boolean> mfaClosedState = new LiveEvent<>();
    private LiveEvent<BaseException> errorState = new LiveEvent<>();
    private AuthService cardService;
    private StorageSession activationRepository;
    private ContentApi contentService;
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentMapState = new LiveEvent<>();
    private IKeyValueStore store;
    private RulesManager featureConfig;
    /**
     * Returned by isPinLabelShown only when no RulesManager was supplied.
     */
    private boolean defaultPinLabelShown = false;

    public CardActivationViewModel(AuthService cardService, StorageSession activationRepository, ContentApi contentService, IKeyValueStore store, RulesManager featureConfig) {
        this.cardService = cardService;
        this.activationRepository = activationRepository;
        this.contentService = contentService;
        this.store = store;
        this.featureConfig = featureConfig;
        // Both calls use services stored above, so the fields must be assigned first.
        loadPreloginContent();
        if (isCfcaKeyboardEnabled()) {
            fetchRandomNumber();
        }
    }

    private void loadPreloginContent() {
        try {
            // The subscription joins the composite disposable so it shares the view model's
            // disposal with the other calls.
            getCompositeDisposable().add(
                    this.contentService.fetchJson("prelogin").subscribe(
                            content -> onPreloginContent(content),
                            error -> onPreloginError(error)
                    ));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e2) {
            e2.printStackTrace();
        }
    }

    private void onPreloginContent(JSONObject content) throws Throwable {
        if (content != null) {
            // A top-level "content" object is unwrapped when present, otherwise the whole JSON is
            // used; putAll merges, so sections from an earlier load stay unless a new load
            // replaces the same key.
            this.contentMap.putAll(CommonBaseViewModel.toNestedMap(content.has("content") ? content.getJSONObject("content") : content));
            // The same map instance is posted each time, so observers see every merged section.
            this.contentMapState.setValue(this.contentMap);
        }
    }

    private static void onPreloginError(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    /**
     * The Disposable parameter only matches the doOnSubscribe consumer and is not used.
     */
    private void showLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoading() throws Throwable {
        setIsLoading(false);
    }

    private void onRandomNumberReceived(ApiResponseWrapperAlt response) throws Throwable {
        // The instanceof test also rejects null data, so a missing or differently typed payload
        // posts nothing.
        if (response != null && (response.getResponseData() instanceof CreateServerRandomNumberResponse)) {
            this.randomNumberState.setValue((CreateServerRandomNumberResponse) response.getResponseData());
        }
    }

    private void onRandomNumberError(Throwable error) throws Throwable {
        Logger2.error(error.getMessage());
        // Transport or parsing failures have no server code, so "101" plus the exception message
        // stands in for it.
        errorState.setValue(buildErrorException("101", error.getMessage()));
    }

    private void onCreatePinSuccess(ApiResponseWrapper response) throws Throwable {
        Logger2.debug("NGA Create Pin - Result success--");
        // A null wrapper posts null, so observers must handle null; a wrapper whose data is null
        // posts nothing at all.
        if (response != null) {
            if (response.getResponseData() != null) {
                this.createPinResponseState.setValue((CreatePinResponse) response.getResponseData());
            }
        } else {
            this.createPinResponseState.setValue(null);
        }
    }

    private void onCreatePinError(Throwable error) throws Throwable {
        Logger2.error("NGA Create Pin -  Error exception--" + error.getMessage());
        // Only ApplicationException carries a status code and a proxy error JSON; any other error
        // posts null to ngaErrorState.
        if (error instanceof ApplicationException) {
            NGAErrorCode ngaErrorCodeBean = new NGAErrorCode();
            BaseException exception = (ApplicationException) error;
            JsonObject jsonError = exception.getProxyErrorJson();
            String statusCode = exception.getCode();
            ngaErrorCodeBean.setScreenName("CardAuth");
            ngaErrorCodeBean.setStatusCode(statusCode);
            ngaErrorCodeBean.setPositiveAction("close");
            // The error field is set only when the proxy JSON has a "code" member; otherwise the
            // bean holds just the screen, status and "close" action.
            if (jsonError != null && jsonError.has("code")) {
                ngaErrorCodeBean.setError(jsonError.get("code").getAsString());
            }
            this.ngaErrorState.setValue(ngaErrorCodeBean);
            return;
        }
        this.ngaErrorState.setValue(null);
    }

    /**
     * Passed to createPin as its MFA-closed callback; it logs, then posts true to mfaClosedState.
     */
    private void onMfaClosed() throws Throwable {
        Logger2.error("NGA Create Pin -  Error mfa closed");
        setMfaClosed();
    }


    private void showActivationLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideActivationLoading() throws Throwable {
        setIsLoading(false);
    }

    private void onActivateNowSuccess(ActivateNowResponse activateNowResponse) throws Throwable {
        if (activateNowResponse != null) {
            // Success needs both status "success" and code "0000"; for example status "success"
            // with code "1234" falls through and posts an error built from "1234" and the
            // response's message.
            if (activateNowResponse.getStatus().equals("success") && activateNowResponse.getErrorCode().equals("0000")) {
                this.activateNowResponseState.setValue(activateNowResponse);
                return;
            }
            Logger2.error(activateNowResponse.getErrorCode());
            errorState.setValue(buildErrorException(activateNowResponse.getErrorCode(), activateNowResponse.getErrorMsg()));
        }
    }

    private void onActivateNowError(Throwable error) throws Throwable {
        Logger2.error(error.getMessage());
        errorState.setValue(buildErrorException("101", error.getMessage()));
    }

    private static void logPairedUserIdStoreError(Object pairedUserId) throws Throwable {
        Logger2.error("Error in storing paired user ID");
    }

    private static void logUserIdList(Object userID) throws Throwable {
        Logger2.error("Value ID - userIDList = " + userID);
    }


    private void onActivateError(Throwable error) {
        Logger2.error(error.getMessage());
        errorState.setValue(buildErrorException("101", error.getMessage()));
    }

    /**
     * Serves as the response callback of activateNow and so handles success too, with the same
     * "success"/"0000" test as onActivateNowSuccess but without logging the code.
     */
    private void onActivateNowFailure(ActivateNowResponse activateNowResponse) {
        if (activateNowResponse != null) {
            if (activateNowResponse.getStatus().equals("success") && activateNowResponse.getErrorCode().equals("0000")) {
                this.activateNowResponseState.setValue(activateNowResponse);
                return;
            }
            errorState.setValue(buildErrorException(activateNowResponse.getErrorCode(), activateNowResponse.getErrorMsg()));
        }
    }

    private void setMfaClosed() {
        this.mfaClosedState.setValue(Boolean.TRUE);
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentMapState() {
        return this.contentMapState;
    }

    public LiveEvent<NGAErrorCode> getNgaErrorState() {
        return this.ngaErrorState;
    }

    public LiveEvent<CreatePinResponse> getCreatePinResponseState() {
        return this.createPinResponseState;
    }

    public LiveEvent<CreateServerRandomNumberResponse> getRandomNumberState() {
        return this.randomNumberState;
    }

    public LiveEvent<Boolean> getMfaClosedState() {
        return this.mfaClosedState;
    }

    public int getPasscodeLength() {
        // The "createPin" rule value is read as a JSONObject; optInt returns 0 when it has no
        // "passcodeLength", so both a missing rule and a missing key give 0.
        JSONObject gsonObject = (JSONObject) this.featureConfig.getRuleValue("createPin", null);
        if (gsonObject != null) {
            return gsonObject.optInt("passcodeLength");
        }
        return 0;
    }

    public void fetchRandomNumber() {
        ApiRequest apiRequest = new ApiRequest("cfca", "getServerRandomNo", "/GMP/REST/globalMobile/api/uris.jws/v1/keyManagement/server/randomNumber");
        // observeOn puts delivery on the main thread, where the LiveEvent setValue calls run; the
        // loading flag is raised on subscribe and cleared when the request ends with either
        // result.
        getCompositeDisposable().add(this.cardService.createServerRandomNumber(apiRequest).doOnSubscribe(
                disposable -> showLoading(disposable)
        ).doOnTerminate(
                () -> hideLoading()
        ).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(
                response -> onRandomNumberReceived(response),
                error -> onRandomNumberError(error)));
    }

    public void activateNow(ActivateNowRequest mobileEnrollmentRequest) {
        // AuthService is handed three callbacks: response, error, and the MFA-closed case.
        this.cardService.activateNow(mobileEnrollmentRequest, resp -> onActivateNowFailure(resp),
                e -> onActivateError(e), () -> setMfaClosed());
    }

    public void createPin(CreatePinRequest mobileEnrollmentRequest) {
        this.cardService.createPin(mobileEnrollmentRequest, resp -> onCreatePinSuccess(resp),
                e -> onCreatePinError(e), () -> onMfaClosed());
    }

    public boolean isAtmPinErrorEnabled() {
        return RuleUtils.isFeatureRuleEnable("isBCTCCCAtmPinErrorEnabled", this.featureConfig);
    }


    public boolean isCfcaKeyboardEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabled", this.featureConfig);
    }

    /** Whether the privacy text shows under the PIN entry (rule of that name). */
    public boolean isPrivacyDescriptionEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPrivacyDescriptionEnabled", this.featureConfig);
    }

    public void activateCard(ActivateNowRequest mobileEnrollmentRequest) {
        Disposable disposable = this.cardService.activateAccount(mobileEnrollmentRequest).doOnSubscribe(
                disposable1 -> showActivationLoading(disposable1)
        ).doOnTerminate(
                () -> hideActivationLoading()
        ).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(
                response -> onActivateNowSuccess(response),
                error -> onActivateNowError(error));
        getCompositeDisposable().add(disposable);
    }

    /**
     * The "userRegistration"/"showPINLabel" rule decides; without a RulesManager the default
     * field, false, is returned.
     */
    public boolean isPinLabelShown() {
        if (this.featureConfig == null) {
            return this.defaultPinLabelShown;
        }
        return this.featureConfig.isRuleEnabled("userRegistration", "showPINLabel");
    }

    public void storePairedUserId(String pairedUserId) {
        // Without a key-value store the id is silently not saved.
        if (this.store == null) {
            return;
        }
        // The "PairedUserId" key is also read by LoginViewModel when a login response has no
        // active user id, and by UserIdMigrationViewModel.getPairedUserId3.
        Disposable disposable = this.store.storeItem("PairedUserId", pairedUserId).subscribe(
                userIDList -> logUserIdList(userIDList),
                error -> logPairedUserIdStoreError(error)
        );
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<BaseException> getErrorState() {
        return this.errorState;
    }

    public LiveEvent<ActivateNowResponse> getActivateNowResponseState() {
        return this.activateNowResponseState;
    }
}
