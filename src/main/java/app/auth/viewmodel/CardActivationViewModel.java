/*
 * Drives the card activation screen: it loads pre-login text once when constructed and runs three
 * card requests, turning each outcome into one-shot LiveEvent values for the view. The card info
 * and activation calls are Rx chains that set the loading flag on subscribe, clear it on
 * termination, run on the io scheduler and hand results to the main thread. Validation instead
 * passes three callbacks to the service. A response is accepted only when its status is "success"
 * and its error code is "0000"; anything else becomes a BaseException on the matching error event.
 * Rx subscriptions are held in the base class's composite disposable.
 */
package app.auth.viewmodel;

import io.reactivex.rxjava3.core.Observable;
import app.bridge.StorageSession;

import app.cardactivation.CardActivationService;

import app.content.ContentApi;

import common.LiveEvent;
import common.SchedulerProvider;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.InitCardActivationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.InitCardActivationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import app.logging2.Logger2;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CardActivationViewModel extends BaseViewModel {

    private CardActivationService cardRepository;
    private StorageSession configManager;
    private ContentApi contentRepository;
    /**
     * Content texts by section and then key. It is public, and it is kept across loads because
     * putAll adds or overwrites keys and never clears old ones.
     */
    public           ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    private         LiveEvent<InitCardActivationResponse>           cardActivationResult         = new LiveEvent<>();
    private         LiveEvent<BaseException>                        cardActivationError          = new LiveEvent<>();
    private         LiveEvent<GetCardInfoResponse>                  cardInfoResult               = new LiveEvent<>();
    private         LiveEvent<BaseException>                        cardInfoError                = new LiveEvent<>();
    private         LiveEvent<ValidateCardResponse>                 cardValidationResult         = new LiveEvent<>();
    private         LiveEvent<BaseException>                        cardValidationError          = new LiveEvent<>();
    private         LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentLiveData = new LiveEvent<>();
    private         LiveEvent<Boolean>                              completionSignal             = new LiveEvent<>();
    /**
     * Set once per content load with the three CVV help strings.
     */
    public          LiveEvent<CvvPrompt> cvvPromptResult              = new LiveEvent<>();
    /**
     * Six validation messages keyed by their content key, published with each content load.
     */
    public          LiveEvent<HashMap<String, String>> errorCodeMessages  = new LiveEvent<>();

    public CardActivationViewModel(
            CardActivationService repository, StorageSession configManager, ContentApi contentRepository) {
        this.cardRepository = repository;
        this.configManager = configManager;
        this.contentRepository = contentRepository;

        // The content fetch starts here, before any card request can be made.
        loadPreloginContent();
    }

    /**
     * Runs on subscription; it sits before subscribeOn and observeOn in the chain, so it is not
     * moved to the main thread.
     */
    private void onCardInfoStart(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void onCardInfoFinish() throws Throwable {
        setIsLoading(false);
    }

    private void onCardInfoResponse(GetCardInfoResponse result) throws Throwable {
        // Both checks must pass. For example, status "success" with code "0012" still goes to
        // cardInfoError, carrying "0012" and the server message.
        if (result.getStatus().equals("success") && result.getErrorCode().equals("0000")) {
            cardInfoResult.setValue(result);
        } else {
            Logger2.error(result.getErrorMsg());
            cardInfoError.setValue(buildErrorException(result.getErrorCode(), result.getErrorMsg()));
        }
    }

    private void onCardInfoError(Throwable exception) throws Throwable {
        Logger2.error(exception.getMessage());
        // A thrown error has no server code, so the fixed code "101" is paired with the
        // throwable's message.
        cardInfoError.setValue(buildErrorException("101", exception.getMessage()));
    }

    private void onContentLoaded(JSONObject ob) throws Throwable {
        if (ob != null) {
            // If the payload wraps its texts in a "content" object, only that object is converted;
            // otherwise the whole object is taken as the section map.
            contentMap.putAll(CommonBaseViewModel.toNestedMap(ob.has("content") ? ob.getJSONObject("content") : ob));
            // The same map instance is emitted on every load, so observers see later merges
            // through it.
            contentLiveData.setValue(contentMap);

            if (contentMap != null) {
                HashMap<String, String> errorMessages = new HashMap<>();

                // Every message is read from the Forgotlogin_900 section; a key that is missing
                // there is stored as null.
                errorMessages.put("Errcode_minlengthcard", contentMap.get("Forgotlogin_900").get("Errcode_minlengthcard"));
                errorMessages.put("Errcode_minlengthpin", contentMap.get("Forgotlogin_900").get("Errcode_minlengthpin"));
                errorMessages.put("Errcode_minlengthcvv", contentMap.get("Forgotlogin_900").get("Errcode_minlengthcvv"));
                errorMessages.put("Errcode_minlengthdob", contentMap.get("Forgotlogin_900").get("Errcode_minlengthdob"));
                errorMessages.put("Errcode_invaliddob", contentMap.get("Forgotlogin_900").get("Errcode_invaliddob"));
                errorMessages.put("Errcode_invalidmonthdob", contentMap.get("Forgotlogin_900").get("Errcode_invalidmonthdob"));

                errorCodeMessages.setValue(errorMessages);

                // Title, description and button label are passed in the order the CvvPrompt
                // constructor expects.
                CvvPrompt cvvPrompt = new CvvPrompt(contentMap.get("Forgotlogin_900").get("Txt_CVV_Title"), contentMap.get("Forgotlogin_900").get("Txt_CVV_Desc"), contentMap.get("Forgotlogin_900").get("Txt_CVVButton_Title"));
                cvvPromptResult.setValue(cvvPrompt);
            }
        }
    }

    /**
     * Only a fixed log line is written and no event is emitted, so the content, message and CVV
     * prompt observers receive nothing.
     */
    private static void onContentError(Throwable throwable) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    private void onActivationStart(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void onActivationFinish() throws Throwable {
        setIsLoading(false);
    }

    private void onActivationResponse(InitCardActivationResponse result) throws Throwable {
        // Same success rule as card info; on failure the log records the error code rather than
        // the message.
        if (result.getStatus().equals("success") && result.getErrorCode().equals("0000")) {
            cardActivationResult.setValue(result);
        } else {
            Logger2.error(result.getErrorCode());
            cardActivationError.setValue(buildErrorException(result.getErrorCode(), result.getErrorMsg()));
        }
    }

    private void onActivationError(Throwable exception) throws Throwable {
        Logger2.error(exception.getMessage());
        cardActivationError.setValue(buildErrorException("101", exception.getMessage()));
    }

    private void onValidationError(Throwable exception) {
        Logger2.error(exception.getMessage());
        cardValidationError.setValue(buildErrorException("101", exception.getMessage()));
    }

    private void onValidationResponse(ValidateCardResponse result) {
        if (result.getStatus().equals("success") && result.getErrorCode().equals("0000")) {
            cardValidationResult.setValue(result);
        } else {
            Logger2.error(result.getErrorMsg());
            cardValidationError.setValue(buildErrorException(result.getErrorCode(), result.getErrorMsg()));
        }
    }

    /**
     * Runs when the service reports completion and emits true, separately from the result or error
     * event.
     */
    private void onValidationComplete() {
        completionSignal.setValue(true);
    }

    /***
     * Load the pre-login content and publish the card activation texts taken from it
     */
    private void loadPreloginContent() {
        try {
            // No schedulers are applied, so these callbacks run on whatever thread fetchJson emits
            // on.
            getCompositeDisposable().add(contentRepository.fetchJson("prelogin")
                    .subscribe(this::onContentLoaded, CardActivationViewModel::onContentError));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    public LiveEvent<BaseException> getCardActivationError() {
        return cardActivationError;
    }

    public LiveEvent<InitCardActivationResponse> getCardActivationResult() {
        return cardActivationResult;
    }

    public LiveEvent<Boolean> getCompletionSignal() {
        return completionSignal;
    }

    public StorageSession getConfigManager() {
        return configManager;
    }

    public LiveEvent<BaseException> getCardValidationError() {
        return cardValidationError;
    }

    public LiveEvent<ValidateCardResponse> getCardValidationResult() {
        return cardValidationResult;
    }

    /**
     * Each call sends a new empty activation request; the outcome arrives on cardActivationResult
     * or cardActivationError.
     */
    public void requestCardActivation() {
        Disposable disposable =
                cardRepository.initCardActivation(new InitCardActivationRequest())
                        .doOnSubscribe(this::onActivationStart)
                        .doOnTerminate(this::onActivationFinish)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onActivationResponse, this::onActivationError);
        // The disposable is tracked so the request can be disposed together with the view model's
        // other subscriptions.
        getCompositeDisposable().add(disposable);
    }

    /**
     * Unlike the other two requests, this does not touch the loading flag, and nothing here is
     * added to the composite disposable.
     */
    public void validateCard(ValidateCardRequest request) {
        cardRepository.validateCard(request,
                this::onValidationResponse,
                this::onValidationError,
                this::onValidationComplete);
    }

    /**
     * Same chain shape as requestCardActivation, feeding cardInfoResult or cardInfoError.
     */
    public void requestCardInfo(GetCardInfoRequest request) {
        Disposable disposable =
                cardRepository.getCardInfo(request)
                        .doOnSubscribe(this::onCardInfoStart)
                        .doOnTerminate(this::onCardInfoFinish)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onCardInfoResponse, this::onCardInfoError);
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<BaseException> getCardInfoError() {
        return cardInfoError;
    }

    public LiveEvent<GetCardInfoResponse> getCardInfoResult() {
        return cardInfoResult;
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentMap() {
        return contentLiveData;
    }

    public LiveEvent<CvvPrompt> getCvvPrompt() {
        return cvvPromptResult;
    }

    public LiveEvent<HashMap<String, String>> getErrorCodeMessages() {
        return errorCodeMessages;
    }

    /**
     * A non-static inner class, so each prompt holds a reference to the view model that built it;
     * its three fields are public and mutable.
     */
    public class CvvPrompt {

        public String title;
        public String description;
        public String buttonTitle;

        public CvvPrompt(String title, String description, String buttonTitle) {
            this.title = title;
            this.description = description;
            this.buttonTitle = buttonTitle;
        }
    }
}
