/*
 * Loads the "prelogin" content once when constructed, flattens it into contentMap and signals
 * success through loaded. The constructor fills the base-class storageSession and identityCache
 * fields directly before starting the fetch.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.bridge.StorageSession;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import io.reactivex.rxjava3.observers.DisposableObserver;
import app.identity2.IdentityCache;

import org.json.JSONException;
import org.json.JSONObject;

public class PreloginViewModel2 extends LoginBaseViewModel {

    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    private LiveEvent<Boolean> loaded = new LiveEvent<>();
    private ContentApi contentService;
    private IdentityServiceApi optionsService;
    public LiveEvent<String> errorText = new LiveEvent<>();


    public PreloginViewModel2(ContentApi contentService, IdentityServiceApi optionsService, StorageSession store, IdentityCache dpRepo) {
        this.contentService = contentService;
        this.optionsService = optionsService;
        this.storageSession = store;
        this.identityCache = dpRepo;
        loadContent();
    }

    public LiveEvent<Boolean> getLoaded() {
        return loaded;
    }

    private void loadContent() {
        try {
            // Subscribes on the io scheduler and delivers on the main thread, so contentMap and
            // loaded change only on the main thread.
            DisposableObserver<JSONObject> observer = new DisposableObserver<JSONObject>() {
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
                        // The content may be wrapped in a "content" object or not; both shapes
                        // flatten the same way.
                        if (json.has("content")) {
                            json = json.getJSONObject("content");
                        }
                        contentMap.putAll(CommonBaseViewModel.toNestedMap(json));
                        // Set only after contentMap is filled. A failed flatten or an onError
                        // never sets loaded.
                        loaded.setValue(true);
                    } catch (Exception ex) {
                        Logger2.error("Error in fetching content.");
                    }
                    // Disposing after the first emission means later emissions are ignored.
                    dispose();
                }

            };
            this.contentService.getContent("prelogin")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(observer);
        } catch (JSONException | CitiContentException jsonException) {
            Logger2.error("Error while adding dp uniqueID " + jsonException.getMessage());
        }
    }
}
