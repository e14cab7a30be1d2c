/*
 * Loads the "prelogin" JSON content as soon as the view model is built and exposes it as an
 * observable nested map for data binding, firing contentLoaded when it arrives. The constructor
 * starts the fetch, whose subscription is kept in the base class's composite disposable.
 * handleContent unwraps an optional "content" object and merges it into contentMap on every
 * emission, so a later reply overwrites matching top-level keys.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.LiveEvent;

import app.content.ContentApi;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PreloginViewModel extends LoginBaseViewModel {

    private ContentApi contentApi;

    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();

    public LiveEvent<Boolean> contentLoaded = new LiveEvent<>();

    public PreloginViewModel(ContentApi contentApi) {
        this.contentApi = contentApi;
        // The fetch starts here, so contentMap may still be empty when the screen first binds.
        // Observers should wait for contentLoaded before reading it.
        loadPreloginContent();
    }

    private void loadPreloginContent() {
        try {
            getCompositeDisposable().add(contentApi.fetchJson("prelogin")
                    .subscribe(content -> handleContent(content), error -> handleLoadError(error)));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    private static void handleLoadError(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    private void handleContent(JSONObject content) throws Throwable {
        Logger2.debug(content.toString());
        contentMap.putAll(CommonBaseViewModel.toNestedMap(content.has("content") ? content.getJSONObject("content") : content));
        contentLoaded.setValue(true);
    }

    public LiveEvent<Boolean> getContentLoaded() {
        return contentLoaded;
    }

}
