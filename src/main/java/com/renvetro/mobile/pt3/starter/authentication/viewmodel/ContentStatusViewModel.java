/*
 * Fetches the "prelogin" content bundle when created, merges it into the bindable nested
 * contentMap and publishes that map through a content event the screen observes. Separately,
 * triggerProceed fires a one-shot proceed event so the screen can move on. The key value store and
 * the room store field are passed to the base class through setStores.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import app.logging2.Logger2;

import auth.api.AuthService;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentStatusViewModel extends LoginBaseViewModel {

    private ContentApi contentService;
    protected AuthService repository;
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    private LiveEvent<Boolean> proceedState = new LiveEvent<>();
    /**
     * Fires with the shared contentMap, not a copy, after a successful merge.
     */
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentState = new LiveEvent<>();
    private IRoomKeyValueStore roomStore;

    public ContentStatusViewModel(ContentApi contentService, IKeyValueStore keyValueStore, AuthService repository) {
        this.contentService = contentService;
        this.repository = repository;
        // The fetch starts before the stores are set; its callbacks only use contentMap and
        // contentState, which are already initialised.
        fetchPreloginContent();
        setStores(keyValueStore, roomStore);
    }

    /**
     * Runs on the IO scheduler and delivers on the main thread. The observer disposes itself after
     * the first value, an error or completion, so at most one payload is merged.
     */
    private void fetchPreloginContent() {
        try {
            this.contentService
                    .fetchJson("prelogin")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());
                            try {
                                // Content wrapped under "content" is unwrapped; otherwise the
                                // whole object is treated as the section map. Sections with the
                                // same name are overwritten.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                contentState.setValue(contentMap);
                            } catch (Exception e) {
                                // On failure the error is only logged; the map may be unchanged
                                // and no event fires.
                                Logger2.error("Error in fetching content.");
                            }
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
            e.printStackTrace();
        }
    }

    public LiveEvent<Boolean> getProceedState() {
        return proceedState;
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> observeContentState() {
        return this.contentState;
    }

    /**
     * The value is always true; observers react to the event firing rather than to the value it
     * carries.
     */
    public void triggerProceed() {
        proceedState.setValue(true);
    }

}
