/*
 * Fetches the "prelogin" content as soon as it is constructed, converts it into a nested
 * category-to-key map, and publishes that map through contentState. Progress is reported through
 * the view model's own isLoading event: it is set true before the fetch and set false once content
 * arrives or an error is reported. The storage session is exposed through a getter.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import common.LiveEvent;

import auth.api.AuthService;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentLoaderViewModel extends BaseViewModel {

    private AuthService authRepository;
    private StorageSession settings;
    private ContentApi contentService;
    public ObservableMap<String, ObservableMap<String,String>> content = new ObservableArrayMap<>();
    private LiveEvent<ObservableMap<String, ObservableMap<String,String>>> contentState = new LiveEvent<>();
    /**
     * A separate LiveEvent from the loading flag that ActivateNowViewModel sets through
     * setIsLoading; observers of this class must watch this one.
     */
    private LiveEvent<Boolean> isLoading = new LiveEvent<>();

    public ContentLoaderViewModel(AuthService authRepository,
                                  StorageSession settings,
                                  ContentApi contentService
                                  ) {
        this.authRepository = authRepository;
        this.settings = settings;
        this.contentService = contentService;
        this.loadContent();
    }

    private void loadContent() {
        try {
            ContentLoaderViewModel self = this;
            // Set before subscribing, so observers see loading before any callback can clear it.
            isLoading.setValue(true);
            getCompositeDisposable().add(this.contentService
                    .fetchJson("prelogin")
                    .subscribe(
                            contentJson -> self.onContentLoaded(contentJson),
                            throwable -> {
                                // Cleared before logging, so the indicator stops even though no
                                // content arrived.
                                self.isLoading.setValue(false);
                                ContentLoaderViewModel.onContentError(throwable);
                            }));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    private void onContentLoaded(JSONObject contentJson) throws Throwable {
        if (contentJson != null) {
            // Same unwrapping as elsewhere: if a "content" object is present it is converted,
            // otherwise the whole payload is, and putAll merges the result into the existing map.
            content.putAll(CommonBaseViewModel.toNestedMap(contentJson.has("content") ? contentJson.getJSONObject("content") : contentJson));
            contentState.setValue(content);
        }
        // Outside the null check, so a null payload still ends loading, just without a
        // contentState event.
        isLoading.setValue(false);
    }

    private static void onContentError(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String,String>>> getContentState() {
        return contentState;
    }

    public LiveEvent<Boolean> getIsLoading() {
        return isLoading;
    }

    /**
     * Gives callers the injected storage session; nothing else in this class reads it.
     */
    public StorageSession getSettings() {
        return settings;
    }
}
