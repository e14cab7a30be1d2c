/*
 * Runs a card-activation screen's work. It loads "prelogin" content and derives error texts, a CVV
 * tooltip and PIN placeholders from it. It calls AuthService to check a card's type, load card
 * info, validate, authenticate and activate a card and to get a server random number. Each outcome
 * is posted to a LiveEvent the screen observes. Rx calls subscribe on the io scheduler, deliver on
 * the main thread, join the composite disposable and switch the loading flag on subscribe and
 * terminate. The card-type and card-info handlers share requestInProgress, lastError and caches
 * keyed by card number. Boolean queries read RulesManager and the session store.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.LiveEvent;

import common.SchedulerProvider;

import validation.ContentValidator;

import app.billing.CardFieldLengthConfig;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.api.ServiceApi;

import app.identity.IdentityServiceApi;

import app.logging2.Logger2;

import request.ApiRequest;

import auth.api.AuthService;

import rules.RulesManager;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CardAuthenticationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CardAuthenticationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardTypeAndVerificationMethodRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardTypeAndVerificationMethodResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.InitCardActivationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardActivationViewModel2 extends BaseViewModel {
    /**
     * Emits only when fetchServerRandomNumber's wrapper carries a
     * CreateServerRandomNumberResponse; failures go to activateNowError instead.
     */
    private LiveEvent<CreateServerRandomNumberResponse> serverRandomNumberResult= new LiveEvent<>();
    /**
     * Section name to key to text, merged in by onContentLoaded; later loads add or overwrite keys
     * but never remove old ones.
     */
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    private LiveEvent<InitCardActivationResponse> cardActivationResult = new LiveEvent<>();
    private LiveEvent<BaseException> cardActivationError = new LiveEvent<>();
    private LiveEvent<GetCardInfoResponse> cardInfoResult = new LiveEvent<>();
    /**
     * Shared by fetchCardInfo and verifyCardType: a card-type failure is reported here too, since
     * it has no error event of its own.
     */
    private LiveEvent<BaseException> cardInfoError = new LiveEvent<>();
    private LiveEvent<ValidateCardResponse> validateCardResult = new LiveEvent<>();
    private LiveEvent<BaseException> validateCardError = new LiveEvent<>();
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentResult = new LiveEvent<>();
    private LiveEvent<Boolean> completedSignal = new LiveEvent<>();
    public LiveEvent<CvvTooltip> cvvTooltip = new LiveEvent<>();
    public LiveEvent<PinPlaceholders> pinPlaceholders = new LiveEvent<>();
    /**
     * Keyed by the same names as the content entries it is built from, for example
     * "Errcode_minlengthcvv".
     */
    public LiveEvent<HashMap<String, String>> errorMessages = new LiveEvent<>();
    private LiveEvent<ActivateNowResponse> activateNowResult = new LiveEvent<>();
    private LiveEvent<BaseException> activateNowError = new LiveEvent<>();

    private AuthService cardApi;
    /**
     * Answer of isDataPrivacyLabelShown when there is no RulesManager.
     */
    private boolean dataPrivacyLabelDefault = false;
    private StorageSession appConfig;
    private ContentApi contentProvider;
    private IKeyValueStore keyValueStore34;
    private RulesManager featureFlags;
    private Gson gson;
    private ServiceApi initService;
    private IdentityServiceApi deviceState;
    /**
     * Set true when verifyCardType or fetchCardInfo starts and false in their result and error
     * handlers; the other calls leave it alone.
     */
    private boolean requestInProgress = false;
    /**
     * Set by the card-type and card-info handlers, to null on success and to the built exception
     * on failure, or directly by setLastError.
     */
    private ModuleException lastError;
    /**
     * Card number to its last card-info response; a failed lookup stores null, so containsKey
     * tells "asked and failed" apart from "never asked".
     */
    private HashMap<String, GetCardInfoResponse> cardInfoByNumber = new HashMap<>();

    private LiveEvent<CardAuthenticationResponse> cardAuthenticationResult = new LiveEvent<>();
    private LiveEvent<ApiResponseWrapper<GetCardTypeAndVerificationMethodResponse>> cardTypeResult = new LiveEvent<>();
    /**
     * Same scheme as cardInfoByNumber for card-type results: null marks a failed check of that
     * number.
     */
    private Map<String, ApiResponseWrapper<GetCardTypeAndVerificationMethodResponse>> cardTypeResults = new HashMap<>();
    /**
     * Posts "success" when the session token call succeeds or when no user is logged in.
     */
    private LiveEvent<String> nganInitStatus = new LiveEvent<>();
    /**
     * Also receives authentication errors from authenticateCard, not only NGA init failures.
     */
    private LiveEvent<BaseException> nganInitError = new LiveEvent<>();
    private LiveEvent<String> certEncryptionResult = new LiveEvent<>();
    /** The CFCA keyboard's field focus; cleared before a submit. */
    private boolean fieldFocused;

    /**
     * Both network calls start here, so building the view model already loads content and, with
     * the CFCA keyboard rule on, requests a server random number.
     */
    public CardActivationViewModel2(AuthService cardApi, StorageSession appConfig, ContentApi contentProvider,
                                    IKeyValueStore keyValueStore34, RulesManager featureFlags, Gson gson, ServiceApi initService,
                                    IdentityServiceApi deviceState) {
        this.cardApi = cardApi;
        this.appConfig = appConfig;
        this.contentProvider= contentProvider;
        this.keyValueStore34 = keyValueStore34;
        this.featureFlags = featureFlags;
        this.gson = gson;
        this.initService = initService;
        this.deviceState = deviceState;
        loadPreloginContent();
        if (isCfcaKeyboardEnabled()) {
            fetchServerRandomNumber();
        }
    }

    /**
     * All methods have empty defaults, so an implementer overrides only the callbacks it needs.
     */
    public interface ActionListener {
        default void onExecuteSuccess() {
        }

        default void onExecuteFailed() {
        }

        default void executKeyboardStateAction() {
        }
    }

    /**
     * All methods have empty defaults, so an implementer overrides only the callbacks it needs.
     */
    public interface ContentListener {
        default void onSetContent(String text) {
        }

        default void getFieldContent() {
        }

        default void onSetDrawableResource(int resourceId) {
        }

        default void onSetDrawablePadding(int resourceId) {
        }
    }

    /**
     * Subscriber for fetchProxyNgaInfo; the response is ignored and only a debug line is logged.
     */
    private static void logNganInitSuccess(ApiResponseWrapper i) throws Throwable {
        Logger2.debug(" NGA Init successful");
    }

    private static void logNganInitFailure(Throwable e) throws Throwable {
        Logger2.debug("NGA Init failed " + e.getMessage());
    }

    /**
     * Clears and resets the init service before a fresh init. It refreshes first only when the
     * device session is valid. A successful init goes on to onInitResponse; a failed one is only
     * logged.
     */
    public void initialize() {
        initService.clearSession();
        initService.reset();
        if (deviceState != null && deviceState.isSessionValid()) {
            initService.refresh();
        }
        initService
                .init()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onInitResponse,
                        CardActivationViewModel2::logInitDoneFailure);
    }

    /**
     * The init response is not read; it only triggers the proxy NGA info fetch when the device
     * session is still valid at this point.
     */
    private void onInitResponse(InitResponse response) throws Throwable {
        if (deviceState != null && deviceState.isSessionValid()) {
            initService
                    .fetchProxyNgaInfo()
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(CardActivationViewModel2::logNganInitSuccess, CardActivationViewModel2::logNganInitFailure);
        }
        Logger2.debug("Init successful!!!!!!");
    }


    private static void logInitDoneFailure(Throwable e) throws Throwable {
        Logger2.debug("Init upon done button failed!!!!!!");
    }

    /**
     * Both handlers receive the request, so the result is cached under the card number it was
     * asked for, even if another check started meanwhile.
     */
    public void verifyCardType(GetCardTypeAndVerificationMethodRequest request) {
        requestInProgress = true;
        getCompositeDisposable()
                .add(cardApi
                        .getCardTypeAndVerificationMethod(request)
                        .doOnSubscribe(this::showLoadingForCardVerify)
                        .doOnTerminate(this::hideLoadingForCardVerify)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe((ApiResponseWrapper<GetCardTypeAndVerificationMethodResponse> result) -> onCardTypeVerified(request, result),
                                (e) -> onCardTypeVerifyError(request, e)));
    }

    /**
     * doOnSubscribe passes the Disposable, which is not needed here; the loading flag is cleared
     * again in doOnTerminate on success or error.
     */
    private void showLoadingForCardVerify(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForCardVerify() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Every successful wrapper is posted and cached as is, without checking a status inside it.
     */
    private void onCardTypeVerified(GetCardTypeAndVerificationMethodRequest request,
                                    ApiResponseWrapper<GetCardTypeAndVerificationMethodResponse> result) throws Throwable {
        requestInProgress = false;
        Logger2.debug("cardNumber Verify - Result success--" + result);
        cardTypeResult.postValue(result);
        lastError = null;
        // Together these replace any earlier entry for this card number with the new result.
        cardTypeResults.remove(request.getCardNumber());
        cardTypeResults.put(request.getCardNumber(), result);
    }

    /**
     * Network or parsing failures carry code "101" and the throwable's message; the cache entry
     * becomes null.
     */
    private void onCardTypeVerifyError(GetCardTypeAndVerificationMethodRequest request, Throwable e) throws Throwable {
        Logger2.error("cardNumber Verify - Result error--" + e);
        requestInProgress = false;
        lastError = buildErrorException("101", e.getMessage());
        cardInfoError.postValue(lastError);
        cardTypeResults.remove(request.getCardNumber());
        cardTypeResults.put(request.getCardNumber(), null);
    }


    public LiveEvent<CardAuthenticationResponse> getCardAuthenticationResult() {
        return cardAuthenticationResult;
    }

    /**
     * Works like verifyCardType; results go through onCardInfoLoaded, which decides success from
     * the response body.
     */
    public void fetchCardInfo(GetCardInfoRequest request) {
        requestInProgress = true;
        getCompositeDisposable()
                .add(cardApi
                        .getCardInfo(request)
                        .doOnSubscribe(this::showLoadingForCardInfo)
                        .doOnTerminate(this::hideLoadingForCardInfo)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe((GetCardInfoResponse response) -> onCardInfoLoaded(request, response),
                                (e) -> onCardInfoError(request, e)));
    }

    /**
     * Paired with hideLoadingForCardInfo in doOnTerminate.
     */
    private void showLoadingForCardInfo(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForCardInfo() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A response that arrives can still be a failure; the rule to judge it depends on the user and
     * market.
     */
    private void onCardInfoLoaded(GetCardInfoRequest request, GetCardInfoResponse response) throws Throwable {
        requestInProgress = false;
        // EMEA Special Processing

        Boolean isNotEmea = (request.isNewUser()) || (!UIUtils.getMarketType("HK").equals("EMEA"));

        // EMEA path fails when status is not "success"; the other path fails when errorCode is not
        // "0000". Example: an existing EMEA user with status "success" and errorCode "9999"
        // succeeds; a new user with status "failed" and errorCode "0000" also succeeds.
        if ((!"success".equals(response.getStatus()) && !isNotEmea) || (isNotEmea && !response.getErrorCode().equals("0000"))) {
            Logger2.error(response.getErrorMsg());
            lastError = buildErrorException(response.getErrorCode(), response.getErrorMsg());
            cardInfoError.postValue(lastError);
            // The cache keeps null for this number, so callers can tell it was asked and failed.
            cardInfoByNumber.remove(request.getCardNumber());
            cardInfoByNumber.put(request.getCardNumber(), null);
        } else {
            cardInfoByNumber.remove(request.getCardNumber());
            cardInfoByNumber.put(request.getCardNumber(), response);
            cardInfoResult.postValue(response);
            lastError = null;
        }
    }

    /**
     * Same handling as a rejected response, but with code "101" and the throwable's message.
     */
    private void onCardInfoError(GetCardInfoRequest request, Throwable e) throws Throwable {
        requestInProgress = false;
        Logger2.error(e.getMessage());
        lastError = buildErrorException("101", e.getMessage());
        cardInfoError.postValue(lastError);
        cardInfoByNumber.remove(request.getCardNumber());
        cardInfoByNumber.put(request.getCardNumber(), null);
    }

    public LiveEvent<BaseException> getCardInfoError() {
        return cardInfoError;
    }

    public LiveEvent<GetCardInfoResponse> getCardInfoResult() {
        return cardInfoResult;
    }

    /**
     * Returns the live map itself, so callers see later updates and their changes reach this
     * cache.
     */
    public HashMap<String, GetCardInfoResponse> getCardInfoByNumber() {
        return cardInfoByNumber;
    }

    public LiveEvent<ApiResponseWrapper<GetCardTypeAndVerificationMethodResponse>> getCardTypeResult() {
        return cardTypeResult;
    }

    /**
     * Returns the live map itself; a null value marks a card number whose check failed.
     */
    public Map<String, ApiResponseWrapper<GetCardTypeAndVerificationMethodResponse>> getCardTypeResults() {
        return cardTypeResults;
    }

    /**
     * No scheduler is set on this call. The catch blocks only handle exceptions thrown while
     * building the call; failures after subscribing go to logContentError.
     */
    private void loadPreloginContent() {
        try {
            getCompositeDisposable().add(contentProvider.fetchJson("prelogin")
                    .subscribe(this::onContentLoaded,
                            CardActivationViewModel2::logContentError));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the "content" child when present, otherwise the whole object. Posts the merged map,
     * then derives three more events. The sections Forgotlogin_900, Userregistration_900 and
     * Userregistration_200 must all exist, or the lookup on a missing section throws before the
     * later events are posted.
     */
    private void onContentLoaded(JSONObject json) throws Throwable {
        if (json != null) {
            content.putAll(CommonBaseViewModel.toNestedMap(json.has("content") ? json.getJSONObject("content") : json));
            contentResult.postValue(content);
            if (content != null) {
                //error msgs
                HashMap<String, String> errorContent = new HashMap();
                // Each error text is copied under its own content key, so observers look it up by
                // that key.
                errorContent.put("Errcode_minlengthcard", content.get("Forgotlogin_900").get("Errcode_minlengthcard"));
                errorContent.put("Errcode_minlengthpin", content.get("Forgotlogin_900").get("Errcode_minlengthpin"));
                errorContent.put("Errcode_minlengthcvv", content.get("Forgotlogin_900").get("Errcode_minlengthcvv"));
                errorContent.put("Errcode_minlengthexpdate", content.get("Forgotlogin_900").get("Errcode_minlengthexpdate"));
                errorContent.put("Errcode_minlengthdob", content.get("Forgotlogin_900").get("Errcode_minlengthdob"));
                errorContent.put("Errcode_invaliddob", content.get("Forgotlogin_900").get("Errcode_invaliddob"));
                errorContent.put("Errcode_invalidmonthdob", content.get("Forgotlogin_900").get("Errcode_invalidmonthdob"));
                errorContent.put("Errcode_invalidIC", content.get("Forgotlogin_900").get("Errcode_invalidIC"));
                errorContent.put("Errcode_minlengthaccno", content.get("Forgotlogin_900").get("Errcode_minlengthaccno"));
                errorContent.put("Errcode_minlengthnationalId", content.get("Forgotlogin_900").get("Errcode_minlengthnationalId"));
                errorContent.put("Err_CardActIncorrectCVV", content.get("Userregistration_900").get("Err_CardActIncorrectCVV"));
                errorContent.put("Err_CardActIncorrectCVVExceeded", content.get("Userregistration_900").get("Err_CardActIncorrectCVVExceeded"));
                errorContent.put("Err_CardActCardNum", content.get("Userregistration_900").get("Err_CardActCardNum"));
                errorContent.put("Err_CardActIncorrectExpDt", content.get("Userregistration_900").get("Err_CardActIncorrectExpDt"));
                errorContent.put("Err_CardActIncorrectNatID", content.get("Userregistration_900").get("Err_CardActIncorrectNatID"));
                errorContent.put("Err_CardActIncorrectResiCert", content.get("Userregistration_900").get("Err_CardActIncorrectResiCert"));
                errorMessages.postValue(errorContent);

                // Header, body and close-link texts of the CVV tooltip, all taken from
                // Userregistration_200.
                String cvvHeader = content.get("Userregistration_200").get("Hdr_userRegistration_200_cvvToolTip");
                String cvvText = content.get("Userregistration_200").get("Txt_userRegistration_200_cvvToolTip");
                String cvvCloseLink = content.get("Userregistration_200").get("Link_userRegistration_200_cvvToolTipClose");
                CvvTooltip cvvTooltipValue = new CvvTooltip(cvvHeader, cvvText, cvvCloseLink);
                cvvTooltip.postValue(cvvTooltipValue);

                String pinPlaceholder = content.get("Userregistration_200").get("Lbl_userRegistration_200_pinPlaceHolder");
                String pinLabel = content.get("Userregistration_200").get("Lbl_Userregistration_200_Pin");
                String accountPlaceHolder = content.get("Userregistration_200").get("Lbl_userRegistration_200_accnoPlaceHolder");
                // Looked up with the key exactly as written.
                String accountLabel = content.get("Userregistration_200").get("Lbl_userRegistration_200_ accountNumber");
                PinPlaceholders pinPlaceholdersValue = new PinPlaceholders(pinPlaceholder, pinLabel, accountPlaceHolder, accountLabel);
                pinPlaceholders.postValue(pinPlaceholdersValue);
            }

        }
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentResult() {
        return contentResult;
    }

    public LiveEvent<CreateServerRandomNumberResponse> getServerRandomNumberResult() {
        return serverRandomNumberResult;
    }

    /**
     * Rx form of activation; unlike submitActivation it shows the loading flag itself and reports
     * failures on activateNowError.
     */
    public void activateNow(ActivateNowRequest request) {
        getCompositeDisposable()
                .add(cardApi
                        .activateAccount(request)
                        .doOnSubscribe(this::showLoadingForActivateNow)
                        .doOnTerminate(this::hideLoadingForActivateNow)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe((ActivateNowResponse response) -> onActivateNowResponse(response),
                                (e) -> onActivateNowError(e)));
    }

    /**
     * Paired with hideLoadingForActivateNow in doOnTerminate.
     */
    private void showLoadingForActivateNow(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForActivateNow() throws Throwable {
        setIsLoading(false);

    }

    /**
     * Success needs both status "success" and errorCode "0000"; any other pair is posted as an
     * error with the response's own code. A null response posts nothing.
     */
    private void onActivateNowResponse(ActivateNowResponse response) throws Throwable {
        if (response != null) {
            if (response.getStatus().equals("success") && response.getErrorCode().equals("0000")) {
                activateNowResult.postValue(response);
            } else {
                Logger2.error(response.getErrorCode());
                activateNowError.postValue(buildErrorException(response.getErrorCode(), response.getErrorMsg()));
            }
        }

    }

    /**
     * A failed call is reported with code "101" and the throwable's message.
     */
    private void onActivateNowError(Throwable e) throws Throwable {
        Logger2.error(e.getMessage());
        activateNowError.postValue(buildErrorException("101", e.getMessage()));
    }

    public LiveEvent<CvvTooltip> getCvvTooltip() {
        return cvvTooltip;
    }

    public LiveEvent<ActivateNowResponse> getActivateNowResult() {
        return activateNowResult;
    }

    public LiveEvent<BaseException> getActivateNowError() {
        return activateNowError;
    }

    public void setLastError(ModuleException lastError) {
        this.lastError = lastError;
    }


    /**
     * First id of the list, or "" when the list is null or empty, so callers can test with
     * TextUtils.isEmpty.
     */
    public String getUserId(ValidateCardResponse response) {
        return response.getUserIdList() != null && response.getUserIdList().size() > 0 ?
                response.getUserIdList().get(0) : "";
    }

    /**
     * Uses the "showDataPrivacyLabel" rule of the "userRegistration" module, or the false default
     * when there are no rules.
     */
    public boolean isDataPrivacyLabelShown() {
        if (featureFlags == null)
            return dataPrivacyLabelDefault;
        else {
            return featureFlags.isRuleEnabled("userRegistration", "showDataPrivacyLabel");
        }

    }

    public LiveEvent<HashMap<String, String>> getErrorMessages() {
        return errorMessages;
    }

    /**
     * Does nothing without a store; the write result and any error are only logged.
     */
    public void storePairedUserId(String userIdList) {
        //need to store paired user id ie userIdList
        if (keyValueStore34 == null) {
            return;
        }

        getCompositeDisposable()
                .add(keyValueStore34
                        .storeItem("PairedUserId", userIdList)
                        .subscribe((value) -> logPairedUserIds(value), (t) -> logPairedUserStoreError(t)));

    }

    private static void logPairedUserStoreError(Object t) throws Throwable {
        Logger2.error("Error in storing paired user ID");
    }

    private static void logPairedUserIds(Object value) throws Throwable {
        Logger2.error("Value ID - userIDList = " + value);
    }

    public LiveEvent<PinPlaceholders> getPinPlaceholders() {
        return pinPlaceholders;
    }

    /**
     * Callback form: the last lambda runs on completion and posts completedSignal, apart from any
     * result or error.
     */
    public void validateCard(ValidateCardRequest request) {

        cardApi.validateCard(request, response -> onValidateCardResponse(response), e -> onValidateCardError(e),
                () -> signalCompleted());
    }


    public LiveEvent<BaseException> getCardActivationError() {
        return cardActivationError;
    }

    public LiveEvent<InitCardActivationResponse> getCardActivationResult() {
        return cardActivationResult;
    }

    /**
     * True only when the stored "verify_CVV" value is a String equal to "yes"; the comparison is
     * case-sensitive, so "YES" or a Boolean true gives false.
     */
    public boolean isVerifyCvvEnabled() {
        boolean isVerifyCvvEnabled = false;
        if (appConfig.getStore().getValue("verify_CVV") instanceof String) {
            isVerifyCvvEnabled = TextUtils.equals((String) appConfig.getStore().getValue("verify_CVV"), "yes");
        }
        return isVerifyCvvEnabled;
    }

    public ModuleException getLastError() {
        return lastError;
    }

    public LiveEvent<String> getNganInitStatus() {
        return nganInitStatus;
    }

    /**
     * The cvv and expiry date go into the request unchanged, so callers pass values already in the
     * form the setters name. Consent is always "true". Failures land on nganInitError, success on
     * cardAuthenticationResult.
     */
    public void authenticateCard(String cvv, String cardId, String expiryDate, String idType, String idNumber) {
        CardAuthenticationRequest cardAuthenticationRequest = new CardAuthenticationRequest("manageCard",
                "cardAuthenticationNGA", "/GMP/REST/globalMobile/api/uris.jws/v1/oauth2/cards/authentication");
        cardAuthenticationRequest.setFunctionCode("CARD_ACTIVATION");
        cardAuthenticationRequest.setCardId(cardId);
        cardAuthenticationRequest.setEncryptedCvv(cvv);
        cardAuthenticationRequest.setEncryptedExpiryDate(expiryDate);
        cardAuthenticationRequest.setConsentFlag("true");
        CardAuthenticationRequest.IdentificationDocumentDetails identificationDocDetails = new CardAuthenticationRequest.IdentificationDocumentDetails();
        identificationDocDetails.setIdType(idType);
        identificationDocDetails.setIdNumber(idNumber);
        cardAuthenticationRequest.setIdentificationDocumentDetails(identificationDocDetails);

        cardApi.authenticateCard(cardAuthenticationRequest, wrapper -> onCardAuthenticationResponse(wrapper), e -> onAuthenticationError(e), () -> signalCompleted());
    }

    public LiveEvent<Boolean> getCompletedSignal() {
        return completedSignal;
    }

    /**
     * Called from the constructor when the CFCA keyboard rule is on; may also be called again to
     * get a new number.
     */
    public void fetchServerRandomNumber() {
        ApiRequest apiRequest = new ApiRequest("cfca", "getServerRandomNo", "/GMP/REST/globalMobile/api/uris.jws/v1/keyManagement/server/randomNumber");
        getCompositeDisposable()
                .add(cardApi
                        .createServerRandomNumber(apiRequest)
                        .doOnSubscribe(this::showLoadingForServerRandom)
                        .doOnTerminate(this::hideLoadingForServerRandom)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe((ApiResponseWrapperAlt responseData) -> onServerRandomNumber(responseData),
                                (e) -> onServerRandomNumberError(e)));
    }

    private void showLoadingForServerRandom(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForServerRandom() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A null wrapper or data of another type is dropped without any event.
     */
    private void onServerRandomNumber(ApiResponseWrapperAlt responseData) throws Throwable {
        if (responseData != null && responseData.getResponseData() instanceof CreateServerRandomNumberResponse) {
            serverRandomNumberResult.postValue((CreateServerRandomNumberResponse) responseData.getResponseData());
        }
    }

    /**
     * Reported on activateNowError, so the activation error observer also sees this failure.
     */
    private void onServerRandomNumberError(Throwable e) throws Throwable {
        Logger2.error(e.getMessage());
        activateNowError.postValue(buildErrorException("101", e.getMessage()));

    }

    /**
     * Prefers the active user id; otherwise the first listed id; otherwise "". Example: active ""
     * and list ["u1"] gives "u1".
     */
    public String getAccountUserId(ValidateCardResponse response) {
        return !TextUtils.isEmpty(response.getActiveUserId()) ? response.getActiveUserId() : getUserId(response);
    }

    public LiveEvent<BaseException> getNganInitError() {
        return nganInitError;
    }

    public LiveEvent<BaseException> getValidateCardError() {
        return validateCardError;
    }

    public LiveEvent<ValidateCardResponse> getValidateCardResult() {
        return validateCardResult;
    }

    /**
     * Only a JSONObject rule value is used; it is turned to text and read by Gson into
     * CardFieldLengthConfig. Any other value, or none, returns null.
     */
    public CardFieldLengthConfig getPreloginCcActivationConfig() {
        JSONObject preLoginConfigFromJson = null;

        if (featureFlags.getRuleValue("preloginCCActivationConfig", null) instanceof JSONObject) {
            preLoginConfigFromJson = (JSONObject) featureFlags.getRuleValue("preloginCCActivationConfig", null);
        }

        if (preLoginConfigFromJson != null) {
            return gson.fromJson(preLoginConfigFromJson.toString(), CardFieldLengthConfig.class);
        }
        return null;
    }

    /**
     * Success goes to activateNowResult or activateNowError, but a failed call is posted on
     * validateCardError through onValidateCardError.
     */
    public void submitActivation(ActivateNowRequest request) {
        cardApi.activateNow(request, response -> onActivateNowSuccess(response), e -> onValidateCardError(e),
                () -> signalCompleted());
    }

    /**
     * Same status and code rule as onActivateNowResponse: "success" with "0000", otherwise an
     * error with the response's code.
     */
    private void onActivateNowSuccess(ActivateNowResponse response) {
        if (response != null) {
            if (response.getStatus().equals("success") && response.getErrorCode().equals("0000")) {
                activateNowResult.postValue(response);
            } else {
                Logger2.error(response.getErrorCode());
                activateNowError.postValue(buildErrorException(response.getErrorCode(), response.getErrorMsg()));
            }
        }
    }

    /**
     * Defaults to code "101" with no message. An ApplicationException whose proxy error JSON has
     * "code" supplies that code, and "details" when present. Example: {"code":"X"} gives code X
     * and a null message; {"details":"Y"} alone keeps "101" and null.
     */
    private void onAuthenticationError(Throwable e) {
        Logger2.error(e.getMessage());
        String errorCode = "101";
        String errorMsg = null;

        if (e instanceof ApplicationException && ((ApplicationException) e).getProxyErrorJson() != null && ((ApplicationException) e).getProxyErrorJson().has("code")) {
            errorCode = ((ApplicationException) e).getProxyErrorJson().get("code").getAsString();
            if (((ApplicationException) e).getProxyErrorJson().has("details")) {
                errorMsg = ((ApplicationException) e).getProxyErrorJson().get("details").getAsString();
            }
        }
        nganInitError.postValue(buildErrorException(errorCode, errorMsg));

    }

    private void onValidateCardError(Throwable e) {
        Logger2.error(e.getMessage());
        validateCardError.postValue(buildErrorException("101", e.getMessage()));
    }

    /**
     * Branch order matters. Full success also logs out through cardApi before posting. Example:
     * status "failed", errorCode "0000" and a transID match no earlier branch and fall to the
     * fourth, posting an error with code "0000".
     */
    private void onValidateCardResponse(ValidateCardResponse response) {
        if ("success".equals(response.getStatus()) && response.getTransID() != null && response.getErrorCode() != null && "0000".equals(response.getErrorCode())) {
            cardApi.logout();
            validateCardResult.postValue(response);
        } else if ("CA_PreValidate_301003".equalsIgnoreCase(response.getErrorCode()) && response.getTransID() != null) {
            // Here getCardNotRegistered must be non-null. "true" passes; "false" passes only if
            // getAccountUserId finds an id; anything else is an error.
            if (response.getCardNotRegistered().equalsIgnoreCase("true") || (response.getCardNotRegistered().equalsIgnoreCase("false") && !TextUtils.isEmpty(getAccountUserId(response)))) {
                validateCardResult.postValue(response);
            } else {
                Logger2.error(response.getErrorMsg());
                validateCardError.postValue(buildErrorException(response.getErrorCode(), response.getErrorMsg()));
            }

        } else if ("EOS00_1010".equalsIgnoreCase(response.getErrorCode()) && response.getTransID() != null) {
            validateCardResult.postValue(response);
        } else if (response.getTransID() != null && response.getErrorCode() != null) {
            Logger2.error(response.getErrorMsg());
            validateCardError.postValue(buildErrorException(response.getErrorCode(), response.getErrorMsg()));
        } else {
            Logger2.error(response.getErrorMsg());
            validateCardError.postValue(buildErrorException("101", response.getErrorMsg()));
        }
    }

    /**
     * Posts the response data when present; a null wrapper or null data becomes a "101" error with
     * no message.
     */
    private void onCardAuthenticationResponse(ApiResponseWrapper<CardAuthenticationResponse> cardAuthenticationResponseProxyResponseWrapper) {
        Logger2.error("cardAuthenticationResponseProxyResponseWrapper " + cardAuthenticationResponseProxyResponseWrapper);
        if (cardAuthenticationResponseProxyResponseWrapper != null && cardAuthenticationResponseProxyResponseWrapper.getResponseData() != null) {
            cardAuthenticationResult.postValue(cardAuthenticationResponseProxyResponseWrapper.getResponseData());
        } else {
            nganInitError.postValue(buildErrorException("101", null));
        }
    }

    /**
     * Completion hook of validateCard, authenticateCard and submitActivation; posts true whatever
     * the outcome.
     */
    private void signalCompleted() {
        completedSignal.postValue(true);
    }

    /**
     * Without a logged-in user, success is posted at once and no call is made.
     */
    public void startNganInit() {
        Logger2.debug("NGA init call");
        if (cardApi.isLoggedIn()) {
            getCompositeDisposable()
                    .add(cardApi.getSessionToken()
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe(wrapper -> onNganInitResponse(wrapper),
                                    e -> onNganInitError(e)));
        } else {
            nganInitStatus.postValue("success");
        }
    }

    private void onNganInitError(Throwable e) throws Throwable {
        Logger2.error("NGA init call error--");
        nganInitError.postValue(buildErrorException("101", e.getMessage()));
    }

    /**
     * Posts only when the wrapper reports success; any other response posts no event at all.
     */
    private void onNganInitResponse(ApiResponseWrapper wrapper) throws Throwable {
        if (wrapper != null && wrapper.getResponse() != null && wrapper.getResponse().getSuccess()) {
            Logger2.debug("NGA init call success--");
            nganInitStatus.postValue("success");
        }
    }

    private static void logContentError(Throwable e) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    /**
     * Rule "isPreloginCCActivationEnabled", read through RuleUtils.
     */
    public boolean isPreloginCcActivationEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPreloginCCActivationEnabled", featureFlags);
    }


    /**
     * Rule "isCFCAKeyboardEnabledForCvv"; the constructor checks it to decide on the server random
     * number call.
     */
    public boolean isCfcaKeyboardEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForCvv", featureFlags);
    }

    public boolean isRequestInProgress() {
        return requestInProgress;
    }

    /**
     * False when there are no rules or the "userRegistration" value is not a Boolean, so only a
     * stored true enables it.
     */
    public boolean isCashpinSupported() {
        return (featureFlags != null) && (featureFlags.getModuleRuleValue("userRegistration", "isCashpinSupported") instanceof Boolean)
                && (boolean) featureFlags.getModuleRuleValue("userRegistration", "isCashpinSupported");
    }

    public boolean isFlashLinkDisplayed() {
        return featureFlags.isFeatureEnabled("isFlashLinkDisplayedForCardActivation");
    }

    /**
     * Limit from "maxTokenExpiredAttempts", default 1; the count from "flashTokenExpired", default
     * 0. blockingGet waits on the calling thread for the store. Example: limit 1 with count 0
     * gives true, count 1 gives false.
     */
    public boolean hasFlashTokenAttemptsLeft() {
        Integer maxAllowedAttempts = featureFlags.getIntegerValue("userRegistration", "maxTokenExpiredAttempts") != null
                ? featureFlags.getIntegerValue("userRegistration", "maxTokenExpiredAttempts") : 1;
        return keyValueStore34.retrieveInteger("flashTokenExpired", 0).blockingGet() < maxAllowedAttempts;
    }

    /** "success" once the CVV may be encrypted for card authentication (observed by the card screen). */
    public LiveEvent<String> getCertEncryptionResult() {
        return certEncryptionResult;
    }

    /** Whether flash verification is blocked for card activation (rule of that name). */
    public boolean isFlashVerifyBlocked() {
        return featureFlags.isFeatureEnabled("isFlashVerifyBlocked");
    }

    public void clearFocusState() {
        fieldFocused = false;
    }

    /** A pending NGA init is dropped: the session starts over with a plain init. */
    public void resetNganInit() {
        initialize();
    }

    /**
     * True when Userregistration_200 holds a value for "Link_NoPhysical_card", as judged by
     * ContentValidator.FieldRules.
     */
    public boolean hasPhysicalCardLink() {
        return ContentValidator.FieldRules.hasValue(content, "Userregistration_200", "Link_NoPhysical_card");
    }

    /**
     * Inner class, so each instance keeps a reference to its view model; fields are public and set
     * once.
     */
    public class CvvTooltip {
        public String header;
        public String text;
        public String closeLink;

        public CvvTooltip(String header, String text, String closeLink) {
            this.header = header;
            this.text = text;
            this.closeLink = closeLink;
        }

    }

    /**
     * Inner class built by onContentLoaded from four Userregistration_200 texts; fields are
     * public.
     */
    public class PinPlaceholders {
        public String pinPlaceholder;
        public String pinLabel;
        public String accountPlaceholder;
        public String accountLabel;

        public PinPlaceholders(String pinPlaceholder, String pinLabel, String accountPlaceholder, String accountLabel) {
            this.pinPlaceholder = pinPlaceholder;
            this.pinLabel = pinLabel;
            this.accountPlaceholder = accountPlaceholder;
            this.accountLabel = accountLabel;
        }
    }

}
