/*
 * Loads the "prelogin" content bundle on creation, merges it into contentMap and publishes it
 * through the content event. storePairedUserId saves a chosen paired user id under the
 * "PairedUserId" key of the key value store. Both subscriptions go into the base class's composite
 * disposable, and their results and errors go to small handlers that update the content state or
 * log.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.bridge.StorageSession;

import common.LiveEvent;

import app.content.ContentApi;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import app.logging2.Logger2;

import auth.api.AuthService;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class PairedUserIdViewModel  extends BaseViewModel {

    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();

    private ContentApi contentService;
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentState = new LiveEvent<>();

    private AuthService repository;
    private StorageSession userService;
    private IKeyValueStore keyValueStore;

    public PairedUserIdViewModel(AuthService repository,
                                 StorageSession userService,
                                 ContentApi contentService,
                                 IKeyValueStore keyValueStore) {
        this.repository = repository;
        this.userService = userService;
        this.contentService = contentService;
        this.keyValueStore = keyValueStore;
        fetchPreloginContent();
    }

    /**
     * No schedulers are applied, so onContentLoaded runs on the emitting thread. Unlike the other
     * content fetches, this subscription is not disposed after the first value; it stays in the
     * composite disposable.
     */
    private void fetchPreloginContent() {
        try {
            getCompositeDisposable().add(contentService
                    .fetchJson("prelogin")
                    .subscribe(this::onContentLoaded, PairedUserIdViewModel::onContentError));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null payload is ignored. Content wrapped under "content" is unwrapped, and same-named
     * sections are replaced before the event fires.
     */
    private void onContentLoaded(JSONObject jsonObject) throws Throwable {
        if (jsonObject != null) {
            contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
            contentState.setValue(contentMap);
        }
    }

    private static void onContentError(Throwable e) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    /**
     * Logs whatever value the store returns, at error level.
     */
    private static void onUserIdListValue(Object value) throws Throwable {
        Logger2.error("Value ID - userIDList = " + value);
    }

    private static void onStoreError(Object error) throws Throwable {
        Logger2.error("Error in storing paired user ID");
    }


    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentState() {
        return this.contentState;
    }

    /**
     * Does nothing when no store was supplied. LoginViewModel2.resolveActiveUserId reads this same
     * key when a login response carries no active user id.
     */
    public void storePairedUserId(String userId) {
        if (keyValueStore == null) {
            return;
        }
        Disposable disposable = keyValueStore.storeItem("PairedUserId", userId).subscribe(value -> onUserIdListValue(value), error -> onStoreError(error));
        getCompositeDisposable().add(disposable);
    }
}
