/*
 * Loads the "authentication" content document once, when the view model is built, and flattens it
 * into a bindable two-level map that views read by section and then by key. The fetch runs on the
 * background scheduler and is delivered on the main scheduler, so the map update and the loaded
 * event both happen on the main thread. The loaded event fires true only after a successful merge.
 * JSON errors and stream errors are logged, leave the map as it was, and post nothing.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging2.Logger2;

public class AuthenticationContentViewModel extends BaseViewModel {
    /**
     * Keyed by section name and then by label key. putAll replaces a whole section when the same
     * section name arrives again and keeps every other section.
     */
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    private ContentApi contentService;

    private LiveEvent<Boolean> loaded = new LiveEvent<>();

    public LiveEvent<Boolean> getLoaded() {
        return loaded;
    }


    public AuthenticationContentViewModel(final ContentApi contentService) {

        this.contentService = contentService;

        // The request starts during construction. Each later call to loadAuthenticationContent
        // starts another request and merges its result.
        loadAuthenticationContent();
    }


    public void loadAuthenticationContent() {
        try {
            this.contentService.fetchJson("authentication")
                    .subscribeOn(SchedulerProvider.backgroundScheduler())
                    .observeOn(SchedulerProvider.mainScheduler())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject content) {
                            if (content != null) {
                                try {
                                    Logger2.debug(content.toString());
                                    // If the payload has a "content" key, that object is used as
                                    // the root; otherwise the payload itself is. For example,
                                    // {"content":{"A":{...}}} and {"A":{...}} both produce section
                                    // "A".
                                    String contentRoot = content.has("content") ? "content" : "";
                                    AuthenticationContentViewModel.this.content
                                            .putAll(CommonBaseViewModel.toNestedMap(contentRoot.isEmpty() ? content : content.getJSONObject(contentRoot)));
                                    getLoaded().setValue(true);
                                } catch (JSONException e) {
                                    Logger2.error("Error in fetching content.");
                                }
                            }
                            // Disposing after the first item ends the subscription, so each call
                            // handles at most one emission.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            Logger2.error(Objects.requireNonNull(e.getMessage()));
        }
    }
}
