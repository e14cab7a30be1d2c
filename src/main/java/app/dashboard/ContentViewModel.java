/*
 * Fetches the "dashboard" content once, when the view model is built, and exposes it to data
 * binding as a map of string maps. Completion is signalled through contentLoadedEvent: true once a
 * response arrives, false when the stream errors.
 */
package app.dashboard;

import app.content.ContentApi;
import common.LiveEvent;
import common.SchedulerProvider;
import app.logging2.Logger2;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link BaseViewModel} to make Content API calls
 */

public class ContentViewModel extends BaseViewModel {

    private ContentApi contentService;
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    public LiveEvent<Boolean> contentLoadedEvent = new LiveEvent<>();

    public ContentViewModel(ContentApi contentService) {
        this.contentService = contentService;

        // The request starts inside the constructor and loadContent is private, so each instance
        // fetches exactly once and cannot reload.
        loadContent();
    }

    private void loadContent() {
        try {
            contentService.fetchJson("dashboard")
                    .subscribeOn(SchedulerProvider.d())
                    .observeOn(SchedulerProvider.f())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            contentLoadedEvent.setValue(false);
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {

                            Logger2.debug(jsonObject.toString());
                            try {
                                // A response that wraps its entries under "content" is unwrapped
                                // first, so {"content":{"home":{...}}} adds the key "home". putAll
                                // overwrites any existing key of the same name.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                            } catch (Exception e) {
                                // A conversion failure is only logged and the true event below is
                                // still sent, so true means a response arrived, not that
                                // contentMap was filled.
                                Logger2.error("Error in fetching content.");
                            }
                            if (contentLoadedEvent != null)
                                contentLoadedEvent.setValue(true);
                            // Disposing after the first item means at most one response is ever
                            // handled.
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // Exceptions thrown while building the request are only printed, and
            // contentLoadedEvent then gets no value at all.
            e.printStackTrace();
        }
    }

}
