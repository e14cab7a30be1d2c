/*
 * Fetches the "prelogin" content once, at construction, but only when the injected sessionInfo
 * reports isEnabled(). The request runs on the network scheduler and its single result is turned
 * into a nested string map on the main thread. That map is merged into contentMap for data
 * binding, and the same map instance is then posted to contentLiveData.
 */
package app.dashboard;

import app.bridge.StorageSession;

import accessibility.AccessibilityManager2;

import common.SchedulerProvider;

import app.content.ContentApi;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import common.LiveEvent;

import io.reactivex.rxjava3.observers.DisposableObserver;

import app.logging2.Logger2;

public class ContentViewModel2 extends BaseViewModel {

    /**
     * Outer keys map to inner string-to-string maps built by CommonBaseViewModel.toNestedMap; it
     * stays empty until a fetch delivers a result.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentLiveData = new LiveEvent<>();

    StorageSession sessionStore;
    ContentApi contentService;
    AccessibilityManager2 sessionInfo;

    public ContentViewModel2(StorageSession sessionStore, ContentApi contentService, AccessibilityManager2 sessionInfo) {
        this.sessionStore = sessionStore;
        this.contentService = contentService;
        this.sessionInfo = sessionInfo;
        // When isEnabled() is false no request is made, so contentMap stays empty and
        // contentLiveData is never posted.
        if(sessionInfo.isEnabled()){
            fetchContent();
        }
    }

    private void fetchContent() {
        try {
            contentService
                    .getContent("prelogin")
                    .subscribeOn(SchedulerProvider.network())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject json) {
                            Logger2.debug(json.toString());
                            try {
                                // A payload that wraps its entries under "content" is unwrapped
                                // first, otherwise the whole object is converted; putAll
                                // overwrites matching outer keys and keeps the rest.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(json.has("content") ?  json.getJSONObject("content") :json ));
                                contentLiveData.postValue(contentMap);
                            } catch (JSONException e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // The observer disposes itself after the first item, so any later
                            // emissions are ignored.
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // Reached only if getContent throws synchronously; nothing is subscribed and the map
            // is left unchanged.
            e.printStackTrace();
        }
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentLiveData() {
        return contentLiveData;
    }
}
