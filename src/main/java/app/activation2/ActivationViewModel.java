/*
 * Loads pre-login display content as soon as it is built, runs the activate-now request and stores
 * a paired user id, passing results to the screen through LiveEvent streams. The constructor
 * starts the content fetch. The fetched JSON is merged into the bindable content map and then
 * emitted through contentState. activateNow raises the loading flag around the request and sends
 * each reply either to activateNowResult or, as a BaseException, to errors. Every subscription is
 * added to the composite disposable from BaseViewModel.
 */
package app.activation2;

import app.bridge.StorageSession;
import app.content.ContentApi;
import common.LiveEvent;
import common.SchedulerProvider;
import app.logging2.Logger2;
import rules.RulesManager;
import app.service.ActivateNowApi;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationViewModel extends BaseViewModel {

    /**
     * Public so layouts can bind to it, keyed by section with a map of strings per section.
     * onContentLoaded only adds or overwrites entries and never removes them.
     */
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    private LiveEvent<ActivateNowResponse> activateNowResult = new LiveEvent<>();
    private LiveEvent<BaseException> errors = new LiveEvent<>();
    /**
     * Emits the same map instance as content rather than a copy, so observers also see later
     * merges.
     */
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentState = new LiveEvent<>();

    /**
     * Holds the ActivateNowApi that activateNow calls. activationRepository holds the ContentApi
     * used for content.
     */
    private ActivateNowApi contentRepository;
    private StorageSession pairingRepository;
    private ContentApi activationRepository;
    private IKeyValueStore keyValueStore37;
    private RulesManager configStore;

    public ActivationViewModel(ActivateNowApi contentRepository, StorageSession pairingRepository, ContentApi activationRepository,
                               IKeyValueStore keyValueStore, RulesManager configStore) {
        this.contentRepository = contentRepository;
        this.pairingRepository = pairingRepository;
        this.activationRepository = activationRepository;
        this.keyValueStore37 = keyValueStore;
        this.configStore = configStore;
        // Runs from the constructor, so the fetch begins before any caller can reach
        // getContentState. The content map still keeps the result for later binding.
        loadPreloginContent();
    }

    private void loadPreloginContent() {
        // fetchJson can throw JSONException or CitiContentException while the stream is being
        // built, and those are only printed. Failures after subscription go to onContentError
        // instead.
        try {
            getCompositeDisposable()
                    .add(activationRepository.fetchJson("prelogin")
                            .subscribe(this::onContentLoaded, ActivationViewModel::onContentError));
        }catch (JSONException e){
            e.printStackTrace();
        }catch (CitiContentException e){
            e.printStackTrace();
        }
    }

    private void onContentLoaded(JSONObject responseJson) throws Throwable {
        if (responseJson != null) {
            // Unwraps an outer "content" object when present, so {"content":{...}} and the bare
            // inner object are read the same way.
            JSONObject contentJson = responseJson.has("content") ? responseJson.getJSONObject("content") : responseJson;
            this.content.putAll(CommonBaseViewModel.toNestedMap(contentJson));
            contentState.setValue(content);
        }
    }

    /**
     * Logs a fixed message and drops the throwable, so a failed fetch leaves content unchanged and
     * contentState silent.
     */
    private static void onContentError(Throwable e) throws Throwable{
        Logger2.error("Error in fetching content");
    }

    /**
     * The Disposable parameter lets this method serve as the doOnSubscribe consumer; the
     * Disposable is not kept.
     */
    private void showLoading(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoading() throws Throwable {
        setIsLoading(false);
    }

    private void onActivateNowResponse(ActivateNowResponse resp) throws Throwable {
        if (resp != null) {
            // Both checks are exact and case-sensitive, so a reply with status "success" and code
            // "0001" still goes to errors.
            if ((resp.getStatus().equals("success")) && (resp.getErrorCode().equals("0000"))) {
                activateNowResult.setValue(resp);
            } else {
                Logger2.error(resp.getErrorCode());
                errors.setValue(buildErrorException(resp.getErrorCode(), resp.getErrorMsg()));
            }
        }
    }

    private void onActivateNowError(Throwable e) throws Throwable {
        Logger2.error(e.getMessage());
        // Failures of the request stream get the fixed code "101" with the throwable's message,
        // which keeps them apart from server error codes.
        errors.setValue(buildErrorException("101", e.getMessage()));
    }

    private static void logUserIdStored(Object o) throws Throwable {
        Logger2.error("Value ID - userIDList = "+ o);
    }

    private static void logUserIdStoreError(Object o) throws Throwable {
        Logger2.error("Error in storing paired user ID");
    }

    public void storePairedUserId(String pairableUserId) {
        // No scheduler is set, so the store runs on whatever thread storeItem uses. Both callbacks
        // only log, and both log at error level.
        Disposable disposable = keyValueStore37.storeItem("PairedUserId", pairableUserId)
                .subscribe(ActivationViewModel::logUserIdStored, ActivationViewModel::logUserIdStoreError);

        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<BaseException> getErrors() {
        return errors;
    }

    public LiveEvent<ActivateNowResponse> getActivateNowResult() {
        return activateNowResult;
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentState() {
        return this.contentState;
    }

    public int getPinLength() {
        JSONObject configJson = (JSONObject) configStore.v("createPin", null );

        // optInt gives 0 when passcodeLength is missing or not numeric, the same result as a
        // missing createPin config. For example, {"passcodeLength":6} gives 6.
        return (configJson != null) ? configJson.optInt("passcodeLength") : 0;
    }

    public StorageSession getPairingRepository(){
        return pairingRepository;
    }

    public void activateNow(ActivateNowRequest request){
       // The loading flag goes up on subscribe and comes down on success or error. doOnTerminate
       // does not run if the subscription is disposed first, for example when the composite
       // disposable is cleared mid-request.
       Disposable d = contentRepository.activateNow(request)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribeOn(SchedulerProvider.d())
                .observeOn(SchedulerProvider.f())
                .subscribe(this::onActivateNowResponse, this::onActivateNowError);

        getCompositeDisposable().add(d);
    }
}
