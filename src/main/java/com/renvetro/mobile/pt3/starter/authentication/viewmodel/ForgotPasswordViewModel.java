/*
 * Drives the forgot-password screen: it loads the "prelogin" content and publishes labels, trouble
 * texts, CVV texts and validation messages through LiveEvent fields. It then lets the screen fetch
 * card details for a user, request a server random number, and submit the entered card data to
 * reset the password. Network calls subscribe on the io scheduler and deliver on the main thread,
 * where handlers toggle loading and post either a result or a BaseException to the matching event.
 * The card submission is built from the card info held by cardInfoResult when there is one, so
 * calling fetchCardInfo first carries that response into the reset request. After a successful
 * reset, the login helpers read the user id from the NewPasswordInfo parcelable in a bundle.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.LiveEvent;

import features.FeatureFlags;

import app.content.ContentApi;

import common.SchedulerProvider;

import app.logging2.Logger2;

import auth.api.AuthService;

import app.api.ServiceApi;

import request.ApiRequest;

import app.identity.IdentityServiceApi;

import rules.RulesManager;

import analytics.perf.TransmitErrorUtils;

import validation.ContentValidator;

import android.content.Context;
import android.os.Bundle;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForgotPasswordCardInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.NewPasswordInfo;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordViewModel extends LoginBaseViewModel {

    /**
     * Holds three title and description pairs for the trouble tips. The constructor assigns its
     * six arguments in the order title1, desc1, title2, desc2, title3, desc3, so callers must pass
     * them in that order.
     */
    public class TroubleContent {

        public String trouble1Desc;
        public String trouble1Title;
        public String trouble2Desc;
        public String trouble2Title;
        public String trouble3Desc;
        public String trouble3Title;

        public TroubleContent(String str, String str2, String str3, String str4, String str5, String str6) {
            this.trouble1Title = str;
            this.trouble1Desc = str2;
            this.trouble2Title = str3;
            this.trouble2Desc = str4;
            this.trouble3Title = str5;
            this.trouble3Desc = str6;
        }
    }

    /**
     * Texts for the CVV help: title, description and button label, all read from the
     * Forgotlogin_900 content section.
     */
    public class CvvContent {

        public String cvvTitle;
        public String cvvDesc;
        public String cvvButtonTitle;

        public CvvContent(String title, String desc, String buttonTitle) {
            this.cvvTitle = title;
            this.cvvDesc = desc;
            this.cvvButtonTitle = buttonTitle;
        }
    }

    /**
     * Set to true when fetchCardInfo starts and back to false in its result handler, its error
     * handler or clearPendingState; isCardInfoInProgress exposes it.
     */
    private boolean cardInfoInProgress;
    /**
     * Subscription of the latest card-info request, kept so fetchCardInfo can dispose a
     * still-running request before starting another; then only the newest response reaches the
     * handlers.
     */
    private Disposable cardInfoDisposable;

    /**
     * Content sections keyed by section name, each a map from label key to text, filled by
     * fetchPreLoginContent. hasNoPhysicalCardLink reads it too, so it reflects only content loaded
     * so far.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap();
    private LiveEvent<CreateServerRandomNumberResponse> randomNumberResult = new LiveEvent<>();
    private LiveEvent<Boolean> toggleState = new LiveEvent<>();
    public LiveEvent<TroubleContent> troubleContent = new LiveEvent();
    public LiveEvent<CvvContent> cvvContent = new LiveEvent();
    public LiveEvent<HashMap<String, String>> errorMessages = new LiveEvent();
    private AuthService authRepository;
    private ContentApi contentRepository;
    private ServiceApi configStore;
    public LiveEvent<String> closeLabel = new LiveEvent();
    private IdentityServiceApi analyticsHelper;
    private FeatureFlags coreModeChecker;
    public LiveEvent<String> titleDefault = new LiveEvent<>();
    private AppFlowPerfLogger perfLogger9;

    private LiveEvent<ForgotPasswordCardInfo> pendingCardInfo = new LiveEvent<>();

    /**
     * Posted on a successful card-info response; buildCardInfoWithFlow also reads it when it
     * builds the reset request.
     */
    private LiveEvent<ForgotPasswordCardInfo> cardInfoResult = new LiveEvent<>();
    private LiveEvent<NewPasswordInfo> newPasswordResult = new LiveEvent();

    /**
     * Error channels: randomNumberError for the random number call and cardInfoError for
     * fetchCardInfo. Each carries a BaseException from buildErrorException.
     */
    private LiveEvent<BaseException> randomNumberError = new LiveEvent<>();
    private LiveEvent<BaseException> cardInfoError = new LiveEvent();

    /**
     * Receives both transport failures and unsuccessful responses of the password reset.
     */
    private LiveEvent<BaseException> sendCardError = new LiveEvent<>();

    /**
     * Set to TRUE when resetPassword invokes its completion callback, whatever the outcome of the
     * reset.
     */
    private LiveEvent<Boolean> sendCompleted = new LiveEvent<>();
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentLiveData = new LiveEvent<>();


    /**
     * Stores the dependencies, starts the content load at once and then passes the key-value
     * store, auth service, rules manager and identity service to the base-class setters. The
     * content load is asynchronous, so its onNext runs on the main thread after the constructor
     * returns. The last argument is kept as perfLogger9 and is used only by the logging call in
     * fetchCardInfo.
     */
    public ForgotPasswordViewModel(AuthService authRepository,
                                   ContentApi contentRepository,
                                   IKeyValueStore sharedPrefRepo,
                                   ServiceApi configStore,
                                   RulesManager rulesManager,
                                   FeatureFlags coreModeChecker,
                                   IdentityServiceApi analyticsHelper,
                                   AppFlowPerfLogger transmitErrorUtil) {

        this.authRepository = authRepository;
        this.contentRepository = contentRepository;
        this.configStore = configStore;
        this.coreModeChecker = coreModeChecker;
        this.analyticsHelper = analyticsHelper;
        this.perfLogger9 = transmitErrorUtil;

        fetchPreLoginContent();
        setKeyValueStore(sharedPrefRepo);
        setOnboardingState(authRepository);
        setRemoteConfig(rulesManager);
        setAuthState(analyticsHelper);
    }

    /**
     * Returns the user id from the NewPasswordInfo parcelable stored under "NewPasswordInfo". It
     * returns an empty string when the bundle or that entry is null, and onLoginWithBundle treats
     * that empty value as no user.
     */
    private String getUserIdFromBundle(Bundle bundle) {
        if (bundle != null) {
            NewPasswordInfo newPasswordInfo = (NewPasswordInfo) bundle.getParcelable("NewPasswordInfo");
            if (newPasswordInfo != null) {
                return newPasswordInfo.getUserId();
            }
        }
        return "";
    }

    /**
     * Subscribes to the prelogin content and fills every content-driven event from the first JSON
     * emitted. The observer disposes itself after its first onNext, onError or onComplete, so one
     * call uses at most one payload; loadContent calls this again to refresh. Any exception while
     * reading sections is caught and only logged, so events posted before the failure keep their
     * new values and later ones are not posted.
     */
    private void fetchPreLoginContent() {
        try {
            contentRepository.fetchJson("prelogin").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    this.dispose();
                }

                @Override
                public void onError(Throwable error) {
                    Logger2.error("Error in fetching content");
                    this.dispose();
                }

                @Override
                public void onNext(JSONObject obj) {
                    Logger2.debug(obj.toString());
                    try {
                        // A payload wrapped in a "content" object is unwrapped, otherwise the
                        // whole object is used. putAll merges rather than replaces, so sections
                        // from an earlier load that are absent now stay in the map.
                        contentMap.putAll(CommonBaseViewModel.toNestedMap(obj.has("content") ? obj.getJSONObject("content") : obj));

                        closeLabel.setValue(contentMap.get("Forgotlogin_900").get("Lbl_close"));
                        // The whole map goes to observers right after the close label, before the
                        // derived trouble, error and CVV events.
                        contentLiveData.setValue(contentMap);

                        if (contentMap != null) {
                            String trouble1Title = contentMap.get("Forgotlogin_200").get("Txt_Forgotlogin_Trouble_200_Title");
                            String trouble1Desc = contentMap.get("Forgotlogin_200").get("Txt_Forgotlogin_200_Desc1");

                            String trouble2Desc = contentMap.get("Forgotlogin_710").get("Txt_Userregistration_710_Trouble_Desc2");

                            String trouble3Title = contentMap.get("Forgotlogin_200").get("Txt_Forgotlogin_200_Title");
                            String trouble3Desc = contentMap.get("Forgotlogin_200").get("Txt_Forgotlogin_200_Desc1");

                            String trouble3DescLive = contentMap.get("Forgotlogin_710").get("Txt_Userregistration_210_Desc2");

                            troubleContent.setValue(new TroubleContent(trouble1Title, trouble1Desc, trouble2Desc, trouble3Title, trouble3Desc, trouble3DescLive));

                            // Copies the validation messages from Forgotlogin_900 under the same
                            // keys the content uses, so the screen can look them up by key. A key
                            // missing from that section is stored with a null value.
                            HashMap<String, String> errorRulesMap = new HashMap();
                            errorRulesMap.put("Errcode_minlengthcard", contentMap.get("Forgotlogin_900").get("Errcode_minlengthcard"));
                            errorRulesMap.put("Errcode_minlengthpin", contentMap.get("Forgotlogin_900").get("Errcode_minlengthpin"));
                            errorRulesMap.put("Errcode_minlengthcvv", contentMap.get("Forgotlogin_900").get("Errcode_minlengthcvv"));
                            errorRulesMap.put("Errcode_minlengthexpdate", contentMap.get("Forgotlogin_900").get("Errcode_minlengthexpdate"));
                            errorRulesMap.put("Errcode_minlengthdob", contentMap.get("Forgotlogin_900").get("Errcode_minlengthdob"));
                            errorRulesMap.put("Errcode_invaliddob", contentMap.get("Forgotlogin_900").get("Errcode_invaliddob"));
                            errorRulesMap.put("Errcode_invalidmonthdob", contentMap.get("Forgotlogin_900").get("Errcode_invalidmonthdob"));
                            errorRulesMap.put("Errcode_minlengthaccno", contentMap.get("Forgotlogin_900").get("Errcode_minlengthaccno"));
                            errorRulesMap.put("Errcode_invalidIC", contentMap.get("Forgotlogin_900").get("Errcode_invalidIC"));
                            errorRulesMap.put("Errcode_minlengthnationalId", contentMap.get("Forgotlogin_900").get("Errcode_minlengthnationalId"));
                            errorRulesMap.put("Txt_GenericError_Title", contentMap.get("Forgotlogin_900").get("Txt_GenericError_Title"));
                            errorMessages.setValue(errorRulesMap);

                            // Title_Default comes from the base-class error content, not from
                            // contentMap. With no error content, the title is posted as an empty
                            // string.
                            JSONObject jsonRulesObject = getErrorContent();
                            String titleDefaultFromRules = "";
                            if (jsonRulesObject != null) {
                                titleDefaultFromRules = jsonRulesObject.optString("Title_Default");
                            }
                            titleDefault.setValue(titleDefaultFromRules);

                            // The CVV texts are posted last, so any earlier lookup that throws
                            // leaves cvvContent unposted.
                            String cvvTitle = contentMap.get("Forgotlogin_900").get("Txt_CVV_Title");
                            String cvvDesc = contentMap.get("Forgotlogin_900").get("Txt_CVV_Desc");

                            String cvvButtonTitle = contentMap.get("Forgotlogin_900").get("Txt_CVVButton_Title");
                            cvvContent.setValue(new CvvContent(cvvTitle, cvvDesc, cvvButtonTitle));
                        }

                    } catch (Exception e) {
                        Logger2.error("Error in fetching content.");
                    }

                    this.dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            // These checked exceptions can come only from the fetchJson call, because the observer
            // catches its own. They are printed and no event is posted.
            e.printStackTrace();
        }
    }

    /**
     * Bound to doOnSubscribe and doOnTerminate in fetchCardInfo. doOnTerminate runs after success
     * or error but not on dispose, so a request cancelled by a newer fetchCardInfo leaves the
     * loading state to the newer request.
     */
    private void showLoadingOnSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingOnFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Accepts a response only when its status is "success" and its error code is "0000". Any other
     * non-null response becomes a BaseException with its own code and message. Example: status
     * "success" with code "0001" goes to cardInfoError with code "0001". A null response gets code
     * "101" and an empty message. The pending flag is cleared first, before either event is
     * posted.
     */
    private void onCardInfoResult(ForgotPasswordCardInfo result) throws Throwable {
        cardInfoInProgress = false;
        Logger2.debug("getCardInfo() - Result Block");
        if (result != null && TextUtils.equals(result.getStatus(), "success")
                && TextUtils.equals(result.getErrorCode(), "0000")) {
            Logger2.debug("getCardInfo() - success : " + result.toString());
            cardInfoResult.setValue(result);
        } else if (result != null) {
            Logger2.error("getCardInfo() - fail : " + result.getErrorMsg());
            cardInfoError.setValue(buildErrorException(result.getErrorCode(), result.getErrorMsg()));
        } else {
            Logger2.error("getCardInfo() - fail : GenericError");
            cardInfoError.setValue(buildErrorException("101", ""));
        }
    }

    /**
     * Maps any transport failure to code "101" with the throwable's message. The null branch keeps
     * the same code with an empty message.
     */
    private void onCardInfoError(Throwable error) throws Throwable {
        cardInfoInProgress = false;
        Logger2.error("getCardInfo() - Error Block");
        if (error != null) {
            Logger2.error("getCardInfo() - error : " + error);
            cardInfoError.setValue(buildErrorException("101", error.getMessage()));
        } else {
            Logger2.error("getCardInfo() - error : GenericError");
            cardInfoError.setValue(buildErrorException("101", ""));
        }
    }

    public LiveEvent<BaseException> getCardInfoError() {
        return this.cardInfoError;
    }

    public LiveEvent<BaseException> getSendCardError() {
        return this.sendCardError;
    }


    /**
     * Publishes only when the wrapper's payload is a CreateServerRandomNumberResponse. A null
     * wrapper or another payload type is dropped with no result and no error event.
     */
    private void onRandomNumberResult(ApiResponseWrapperAlt resultWrapper) throws Throwable {
        CreateServerRandomNumberResponse result;
        if (resultWrapper != null && resultWrapper.getResponseData() instanceof CreateServerRandomNumberResponse) {
            result = (CreateServerRandomNumberResponse) resultWrapper.getResponseData();
            randomNumberResult.setValue(result);
        }
    }

    /**
     * Uses the throwable's message twice and posts code "101" with that message to
     * randomNumberError.
     */
    private void onRandomNumberError(Throwable error) throws Throwable {
        Logger2.error(error.getMessage());
        randomNumberError.setValue(buildErrorException("101", error.getMessage()));
    }

    /**
     * Loading toggles for fetchServerRandomNumber; they call the same setIsLoading as the
     * card-info handlers.
     */
    private void showRandomNumberLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideRandomNumberLoading() throws Throwable {
        setIsLoading(false);
    }

    public LiveEvent<ForgotPasswordCardInfo> getCardInfoResult() {
        return cardInfoResult;
    }

    public LiveEvent<NewPasswordInfo> getNewPasswordResult() {
        return newPasswordResult;
    }
    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentLiveData() {
        return contentLiveData;
    }

    public LiveEvent<Boolean> getToggleState() {
        return toggleState;
    }

    public LiveEvent<CreateServerRandomNumberResponse> getRandomNumberResult() {
        return randomNumberResult;
    }

    public LiveEvent<CvvContent> getCvvContent() {
        return cvvContent;
    }

    public LiveEvent<HashMap<String, String>> getErrorMessages(){
        return errorMessages;
    }

    public LiveEvent<String> getTitleDefault() {
        return titleDefault;
    }

    public LiveEvent<TroubleContent> getTroubleContent() {
        return troubleContent;
    }

    /**
     * Requests a server random number and routes the response to onRandomNumberResult or
     * onRandomNumberError on the main thread. The subscription is added to the base-class
     * composite disposable. Unlike fetchCardInfo, an earlier request is not cancelled, so every
     * response that arrives is posted.
     */
    public void fetchServerRandomNumber() {
        ApiRequest request = new ApiRequest("cfca", "getServerRandomNo", "/GMP/REST/globalMobile/api/uris.jws/v1/keyManagement/server/randomNumber");
        getCompositeDisposable().add(authRepository.createServerRandomNumber(request).doOnSubscribe((disposable) -> {
                    showRandomNumberLoading(disposable);
                }
        ).doOnTerminate(() -> {
                    hideRandomNumberLoading();
                }
        ).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe((response) -> {
                    onRandomNumberResult(response);
                }, (throwable) -> {
                    onRandomNumberError(throwable);
                }
        ));
    }

    public void initStore() {
        initNga(configStore);
    }

    /**
     * When this rule is on, buildCardInfoWithFlow copies the flow id and the encrypted client
     * random number into the request.
     */
    public boolean isCvvKeyboardEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForCvv", rulesManager);
    }

    /**
     * True only when the rules manager exists and the forgotUser rule isCashpinSupported is a
     * Boolean true. A missing rule, a string "true" or a null manager all give false, and the
     * instanceof check keeps the cast from throwing on other types.
     */
    public boolean isCashpinSupported() {
        return (rulesManager != null) && (rulesManager.getRuleValue("forgotUser", "isCashpinSupported") instanceof Boolean) && (boolean) rulesManager.getRuleValue("forgotUser", "isCashpinSupported");
    }


    public boolean hasNoPhysicalCardLink() {
        return ContentValidator.FieldRules.hasValue(contentMap, "Forgotlogin_200", "Link_NoPhysical_card");
    }

    public boolean isCardInfoInProgress() {
        return cardInfoInProgress;
    }

    /**
     * Marks a request as pending, cancels any earlier card-info request that is still running, and
     * starts a new one. Its handlers post to cardInfoResult or cardInfoError and clear the pending
     * flag. A disposed request never calls its handlers, so the flag stays true until the new
     * request ends.
     */
    public void fetchCardInfo(String userId) {
        cardInfoInProgress = true;
        if (this.cardInfoDisposable != null && !this.cardInfoDisposable.isDisposed()) {
            this.cardInfoDisposable.dispose();
        }

        this.cardInfoDisposable = authRepository.getForgotPasswordCardInfo(userId).doOnSubscribe((disposable) -> {
                    showLoadingOnSubscribe(disposable);
                }
        ).doOnTerminate(() -> {
                    hideLoadingOnFinally();
                }
        ).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe((result) -> {
                    onCardInfoResult(result);
                }, (throwable) -> {
                    onCardInfoError(throwable);
                }
        );
        // Also added to the composite disposable, so the request is released with the others the
        // base class owns; the separate field exists only for the cancel-before-restart step.
        getCompositeDisposable().add(this.cardInfoDisposable);

        // Runs right after subscribing, before any response arrives and whatever the outcome.
        TransmitErrorUtils.logLegacyUriError(perfLogger9, "NFUIP_FORGOTUID/flow.action", "ForgotPasswordFragmentViewModel.java", "getCardInfo");
    }

    /**
     * Same mapping as onCardInfoError, but it posts to sendCardError.
     */
    private void onSendCardError(Throwable error) {
        Logger2.error("sendCardInfo() - Error Block");
        if (error != null) {
            Logger2.error("sendCardInfo() - error : " + error);
            sendCardError.setValue(buildErrorException("101", error.getMessage()));
        } else {
            Logger2.error("sendCardInfo() - error : ");
            sendCardError.setValue(buildErrorException("101", ""));
        }
    }

    /**
     * Form without the keyboard flow fields; it passes null for both. When the CVV keyboard rule
     * is on, the flow id and the encrypted random number are therefore set to null.
     */
    private ForgotPasswordCardInfo buildCardInfo(String cardNo, String cvv, String expDate, String dob, String pin, String accountNo, String icn, String nationalId, String fieldGroupKey) {
        return buildCardInfoWithFlow(cardNo, cvv, expDate, dob, pin, accountNo, icn, nationalId, fieldGroupKey, null, null);
    }

    /**
     * Whichever object is used, the card number is always overwritten, even with null or an empty
     * string. Every other card field is set only when non-empty, so a blank input leaves the value
     * already on the object. Example: cvv "" and dob "01011990" keep the old CVV and replace the
     * date of birth.
     */
    private ForgotPasswordCardInfo buildCardInfoWithFlow(String cardNo, String cvv, String expDate, String dob, String pin, String accountNo, String icn, String nationalId, String fieldGroupKey, String fieldValue, String additionalFieldsMandatory) {
        // Starts from the card info already fetched, when there is one
        ForgotPasswordCardInfo forgotPasswordInfoCard = cardInfoResult.f();
        if (forgotPasswordInfoCard == null) {
            forgotPasswordInfoCard = new ForgotPasswordCardInfo();
        }
        forgotPasswordInfoCard.setCardNo(cardNo);
        if (!TextUtils.isEmpty(cvv)) {
            forgotPasswordInfoCard.setCardCvv(cvv);
        }

        // Under this rule, both values are set without an emptiness check, so null overwrites an
        // earlier value.
        if (isCvvKeyboardEnabled()) {
            forgotPasswordInfoCard.setmControlFlowId(fieldValue);
            forgotPasswordInfoCard.setmEncryptedClientRandomNumber(additionalFieldsMandatory);
        }

        if (!TextUtils.isEmpty(dob)) {
            forgotPasswordInfoCard.setCardDob(dob);
        }

        if (!TextUtils.isEmpty(expDate)) {
            forgotPasswordInfoCard.setCardExp(expDate);
        }

        if (!TextUtils.isEmpty(pin)) {
            forgotPasswordInfoCard.setCardPin(pin);
        }

        if (!TextUtils.isEmpty(icn)) {
            forgotPasswordInfoCard.setCardIcn(icn);
        }

        if (!TextUtils.isEmpty(accountNo)) {
            forgotPasswordInfoCard.setCardAccountNo(accountNo);
        }
        if (!TextUtils.isEmpty(nationalId)) {
            forgotPasswordInfoCard.setmNationalId(nationalId);
        }
        // The field group key is set only when cashpin support is on and the key is non-empty;
        // otherwise any value already on the object stays.
        if (isCashpinSupported() && !TextUtils.isEmpty(fieldGroupKey)) {
            forgotPasswordInfoCard.setmFieldGroupKey(fieldGroupKey);
        }
        return forgotPasswordInfoCard;
    }

    /**
     * Submits a reset without keyboard flow fields. The three callbacks go to resetPassword, which
     * decides when they run: the result goes to onSendCardResult, a failure to onSendCardError and
     * completion to onSendCompleted.
     */
    public void sendCardInfo2(String cardNo, String cvv, String expDate, String dob, String pin, String accountNo, String icn, String nationalId, String fieldGroupKey) {
        authRepository.resetPassword(buildCardInfo(cardNo, cvv, expDate, dob, pin, accountNo, icn, nationalId, fieldGroupKey), (result) -> {
                    onSendCardResult(result);
                }, (throwable) -> {
                    onSendCardError(throwable);
                }, () -> {
                    onSendCompleted();
                }
        );
    }

    /**
     * Same as sendCardInfo2, but it passes the flow id and encrypted client random number; they
     * reach the request only when isCvvKeyboardEnabled is true.
     */
    public void sendCardInfoWithFlow(String cardNo, String cvv, String expDate, String dob, String pin, String accountNo, String icn, String nationalId, String fieldGroupKey, String fieldValue, String additionalFieldsMandatory) {
        authRepository.resetPassword(buildCardInfoWithFlow(cardNo, cvv, expDate, dob, pin, accountNo, icn, nationalId, fieldGroupKey, fieldValue, additionalFieldsMandatory), (result) -> {
                    onSendCardResult(result);
                }, (throwable) -> {
                    onSendCardError(throwable);
                }, () -> {
                    onSendCompleted();
                }
        );
    }

    private void onSendCompleted() {
        sendCompleted.setValue(Boolean.TRUE);
    }

    private final LiveEvent<Boolean> retryResult = new LiveEvent<>();
    private final LiveEvent<Integer> retryState = new LiveEvent<>();

    public LiveEvent<Boolean> getRetryResult() {
        return retryResult;
    }

    public LiveEvent<Integer> getRetryState() {
        return retryState;
    }

    /** Loads the pre-login content of the screen again. */
    public void loadContent() {
        fetchPreLoginContent();
    }

    /** Ends the pending card-info state once a reset was requested. */
    public void clearPendingState() {
        cardInfoInProgress = false;
    }

    /** Fetches the stored paired user id; it arrives on the returned event. */
    public LiveEvent<String> getPairedUserIdResult() {
        fetchPairedUserId();
        return getPairedUserIdLive();
    }

    public LiveEvent<Boolean> getSendCompleted() {
        return sendCompleted;
    }

    /**
     * Uses the same acceptance rule as card info: status "success" and code "0000". On success it
     * posts the new password info and then calls logout on the auth service. A failed response
     * keeps its own code and message, while a null one gets code "101".
     */
    private void onSendCardResult(NewPasswordInfo result) {
        Logger2.debug("sendCardInfo() - Result Block");
        if (result != null && TextUtils.equals(result.getStatus(), "success")
                && TextUtils.equals(result.getErrorCode(), "0000")) {
            Logger2.debug("sendCardInfo() - success : " + result.toString());
            newPasswordResult.setValue(result);
            this.authRepository.logout();
        } else if (result != null) {
            Logger2.error("sendCardInfo() - fail : " + result.getErrorMsg());
            sendCardError.setValue(buildErrorException(result.getErrorCode(), result.getErrorMsg()));
        } else {
            Logger2.error("sendCardInfo() - fail : GenericError");
            sendCardError.setValue(buildErrorException("101", ""));
        }
    }

    public void saveCustomerSegment(String customerSegment) {
        keyValueStore.storeItem("CustomerSegmentOdysseySplash", customerSegment);
    }

    /**
     * Writes the login flags into the same bundle it reads the user id from. Without a
     * NewPasswordInfo entry in that bundle, UserIdPaired is an empty string. The device flag is
     * stored as UserEnrolledPushNotification, and isCore is added as the string "true" only in
     * core mode.
     */
    public void putLoginExtras(Bundle bundle, boolean isAddiitonalDevice) {
        bundle.putString("UserIdPaired", this.getUserIdFromBundle(bundle));
        bundle.putBoolean("PreLoginTermsAgreed", true);
        bundle.putBoolean("SlideSpalshLayout", false);
        bundle.putBoolean("UserSeenOnboarding", false);
        bundle.putBoolean("UserEnrolledPushNotification", isAddiitonalDevice);
        if (this.coreModeChecker.isCoreMode()) {
            bundle.putString("isCore", "true");
        }
    }

    /**
     * Does nothing when the bundle yields no user id. Otherwise it marks biometrics unavailable in
     * the bundle. If the fingerprint helper returns a count above zero, it sets the re-enrollment
     * login count to 1 and the display count to 0. It then stores the user id through
     * storePairedUserIdAndCheck; the third argument is false when isPairedWithCacheValue is true
     * and true otherwise.
     */
    public void onLoginWithBundle(Bundle bundle, Context context) {
        String userId = this.getUserIdFromBundle(bundle);
        if (!TextUtils.isEmpty(userId)) {
            bundle.putBoolean("BioMetricsAvailable", false);
            if (new FingerprintDBHelper(context).checkAndroidFPToken() > 0) {
                keyValueStore.storeItem("reEnrollmentLoginCount", Integer.valueOf(1));
                keyValueStore.storeItem("reEnrollmentDisplayCount", Integer.valueOf(0));
            }

            if (isPairedWithCacheValue()) {
                this.storePairedUserIdAndCheck(userId, context, false, true);
            } else {
                this.storePairedUserIdAndCheck(userId, context, true, true);
            }
        }
    }

}
