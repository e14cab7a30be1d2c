/*
 * Loads the "prelogin" content map when constructed, sends activation requests through the auth
 * service, and saves a paired user ID to the key-value store. An activation ends in one of two
 * LiveEvents: activateNowResult for an accepted response, or activateNowError carrying a
 * BaseException. Each subscription is added to the base class's composite disposable. Activation
 * runs on the io scheduler and delivers on the ui scheduler, while the content fetch sets no
 * scheduler, so its callbacks run on whatever thread fetchJson emits on.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import common.LiveEvent;
import common.SchedulerProvider;

import auth.api.AuthService;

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

public class ActivateNowViewModel extends BaseViewModel {

    private AuthService authRepository;
    private StorageSession settings;
    private ContentApi contentService;
    private IKeyValueStore store;
    /**
     * Fires only for responses that pass the success check in onActivateNowResponse; every other
     * outcome goes to activateNowError.
     */
    private LiveEvent<ActivateNowResponse> activateNowResult = new LiveEvent<>();
    /**
     * Public so callers can read it directly; it stays empty until content arrives, and it is the
     * same map instance that contentState publishes.
     */
    public ObservableMap<String, ObservableMap<String,String>> content = new ObservableArrayMap<>();
    private LiveEvent<BaseException> activateNowError = new LiveEvent<>();
    private LiveEvent<ObservableMap<String, ObservableMap<String,String>>> contentState = new LiveEvent<>();

    public ActivateNowViewModel(AuthService authRepository,
                                StorageSession settings,
                                ContentApi contentService,
                                IKeyValueStore keyValueStore
                                ) {
        this.authRepository = authRepository;
        this.settings = settings;
        this.contentService = contentService;
        this.store = keyValueStore;
        // Runs last so that every field is assigned before the fetch starts.
        this.loadContent();
    }

    private void loadContent() {
        try {
            ActivateNowViewModel self = this;
            // Adding it to the composite disposable keeps this subscription with the view model's
            // other subscriptions instead of leaving it loose.
            getCompositeDisposable().add(this.contentService
                    .fetchJson("prelogin")
                    .subscribe(
                            contentJson -> self.onContentLoaded(contentJson),
                            throwable -> ActivateNowViewModel.onContentError(throwable)));
        } catch (JSONException e) {
            // Only a fetch that fails to start lands here; the failure is printed, content stays
            // empty and contentState never fires.
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null payload is ignored, so no content event is sent.
     */
    private void onContentLoaded(JSONObject contentJson) throws Throwable {
        if (contentJson != null) {
            // With {"content":{"prelogin":{...}}} the inner object is converted and the map gets a
            // "prelogin" key; without a "content" key the whole object is converted, and putAll
            // overwrites categories that are already present.
            content.putAll(CommonBaseViewModel.toNestedMap(contentJson.has("content") ? contentJson.getJSONObject("content") : contentJson));
            contentState.setValue(content);
        }
    }

    /**
     * The throwable is not logged, only a fixed message.
     */
    private static void onContentError(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    /**
     * The Disposable parameter is unused; it exists to match the doOnSubscribe consumer.
     */
    private void showLoading(Disposable it) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A null response sends neither event, although the loading flag has already been cleared by
     * doOnTerminate.
     */
    private void onActivateNowResponse(ActivateNowResponse it) throws Throwable {
        if (it != null) {
            // only status "success" with error code "0000" counts as activated
            if (it.getStatus().equals("success") &&
                    it.getErrorCode().equals("0000")) {
                activateNowResult.setValue(it);
            } else {
                // Any other status or code logs the error code and emits an exception built from
                // the response's own code and message.
                Logger2.error(it.getErrorCode());
                activateNowError.setValue(buildErrorException(it.getErrorCode(), it.getErrorMsg()));
            }
        }
    }

    private void onActivateNowError(Throwable error) throws Throwable {
        // Failures without a response, such as transport errors, always use code "101" together
        // with the throwable's message.
        Logger2.error(error.getMessage());
        activateNowError.setValue(buildErrorException("101", error.getMessage()));
    }

    private static void onPairedUserStored(Object it) throws Throwable {
        Logger2.error("Value ID - userIDList = "+it);
    }

    private static void onPairedUserStoreError(Object error) throws Throwable {
        Logger2.error("Error in storing paired user ID");
    }

    /**
     * With no store this returns silently; the value is written under "PairedUserId", the same key
     * PasswordViewModel.getPairedUserId reads.
     */
    public void savePairedUserId(String pairedUserId) {
        if(store == null)
            return;

        Disposable disposable = store.storeItem(
                "PairedUserId", pairedUserId
        ).subscribe(
                item -> onPairedUserStored(item),
                throwable -> onPairedUserStoreError(throwable)
        );

        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<BaseException> getActivateNowError() {
        return activateNowError;
    }

    public LiveEvent<ActivateNowResponse> getActivateNowResult() {
        return activateNowResult;
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String,String>>> getContentState() {
        return contentState;
    }

    public void activateNow(ActivateNowRequest data) {
        ActivateNowViewModel self = this;
        // doOnSubscribe and doOnTerminate sit above subscribeOn and observeOn, so both loading
        // toggles run on the io thread, and doOnTerminate clears loading on success and on error
        // alike. observeOn(ui) places the response and error callbacks, and their LiveEvent
        // updates, on the ui scheduler.
        Disposable disposable = this.authRepository
                .activateNowSync(data)
                .doOnSubscribe(upstream -> self.showLoading(upstream))
                .doOnTerminate(() -> self.hideLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(
                        it -> self.onActivateNowResponse(it),
                        error -> self.onActivateNowError(error)
                );

        getCompositeDisposable().add(disposable);
    }
}
