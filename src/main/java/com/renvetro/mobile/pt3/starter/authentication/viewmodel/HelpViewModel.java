/*
 * Loads the "help" JSON content into an observable nested map for data binding, signals success,
 * and exposes the device language and the content base URL. loadHelpContent subscribes to the
 * content fetch and keeps the subscription in the base class's composite disposable. handleContent
 * unwraps an optional "content" object and fills contentMap only while it is still empty, so later
 * emissions or repeated calls leave the first result in place.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import java.util.Locale;
import rules.RulesManager;

import app.bridge.StorageSession;

import common.LiveEvent;

import app.content.ContentApi;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpViewModel extends BaseViewModel {

    /**
     * Fires "success" once, when contentMap is first filled by handleContent.
     */
    public LiveEvent<String> successEvent = new LiveEvent<>();

    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();

    private Gson gson;

    private RulesManager rulesManager;

    private StorageSession storageSession;

    private ContentApi contentApi;

    public HelpViewModel(StorageSession storageSession, RulesManager rulesManager, ContentApi contentApi, Gson gson) {
        this.storageSession = storageSession;
        this.rulesManager = rulesManager;
        this.contentApi = contentApi;
        this.gson = gson;
    }

    /** The language the terms page is shown in: posted by loadLocale. */
    public LiveEvent<String> locale = new LiveEvent<>();

    public void loadLocale() {
        locale.post(getLanguageId());
    }

    /** The device language, e.g. "en". */
    public String getLanguageId() {
        return Locale.getDefault().getLanguage();
    }

    public String getHelpBaseUrl() {
        return contentApi.getBaseUrl();
    }

    public void loadHelpContent() {
        try {
            // The checked exceptions come from the fetchJson call itself, when the request is
            // made. Failures inside the stream go to handleError instead.
            getCompositeDisposable().add(contentApi.fetchJson("help")
                    .subscribe(content -> handleContent(content), error -> handleError(error)));
        } catch (JSONException | CitiContentException e) {
            Logger2.error("Error in fetching content");
        }
    }

    private void handleContent(JSONObject content) throws Throwable {
        // Example: a reply of {"content": {"A": {...}}} fills contentMap with key A. A second
        // reply while A is present is ignored, and a null reply fires no event.
        if (content != null && contentMap.isEmpty()) {
            contentMap.putAll(CommonBaseViewModel.toNestedMap(content.has("content") ? content.getJSONObject("content") : content));
            successEvent.setValue("success");
        }
    }

    private static void handleError(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content");
    }

}
