/*
 * Loads the prelogin content as JSON as soon as the view model is built, merges it into the
 * inherited dataMap, and reports the outcome through a LiveEvent. The fetch runs on the IO
 * scheduler and results are delivered on the main thread, where status is set. Only the first
 * emission is used, because the observer disposes itself after handling it.
 */
package app.prelogin;

import common.LiveEvent;
import common.SchedulerProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import java.util.Objects;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class PreloginContentViewModel extends BaseViewModel {

    /**
     * Emits true after content is merged and false when the stream errors; a JSON parse failure
     * inside onNext emits nothing.
     */
    private LiveEvent<Boolean> status = new LiveEvent<>();
    private ContentApi contentApi;
    private StorageSession sessionManager9;

    public PreloginContentViewModel(ContentApi contentApi, StorageSession sessionManager9) {
        this.contentApi = contentApi;
        this.sessionManager9 = sessionManager9;
        // The fetch starts here, so each new instance issues its own request and no separate call
        // is needed to begin loading.
        fetchPreloginContent();
    }

    private void fetchPreloginContent() {
        try {
            contentApi.fetchJson("prelogin").subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are logged and signalled to observers through status as false.
                    Logger2.error("Error in fetching content: " + e);
                    status.setValue(false);
                    dispose();
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        try {
                            Logger2.debug(jsonObject.toString());
                            // A response such as {"content":{"title":"Hi"}} is unwrapped to
                            // {"title":"Hi"}; one without a content key is used whole.
                            JSONObject json = jsonObject.has("content") ? jsonObject.getJSONObject("content")
                                    : jsonObject;
                            dataMap.putAll(CommonBaseViewModel.toNestedMap(json));
                            status.setValue(true);
                        } catch (JSONException e) {
                            Logger2.error("Error in fetching content");
                        }
                    }
                    dispose();
                }
            });
        } catch (CitiContentException | JSONException e) {
            // fetchJson can throw these checked exceptions while the request is being set up; they
            // are only logged, so status gets no value.
            Logger2.error(Objects.requireNonNull(e.getMessage()));
        }
    }

    public LiveEvent<Boolean> getStatus() {
        return status;
    }
}
