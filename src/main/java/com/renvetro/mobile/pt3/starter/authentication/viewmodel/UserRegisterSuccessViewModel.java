package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.MutableLiveData;

import app.content.ContentApi;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import org.json.JSONObject;

/**
 * View model of the registration-success screen: the new user id (stored as "PairedUserId" when
 * registration succeeds) and the pre-login texts of the screen.
 */
public class UserRegisterSuccessViewModel extends LoginBaseViewModel {

    private final ContentApi contentApi;
    private final IKeyValueStore keyValueStore;
    private final MutableLiveData<ObservableMap<String, ObservableMap<String, String>>> contentMap = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dataLoaded = new MutableLiveData<>();
    public final MutableLiveData<String> userId = new MutableLiveData<>();

    public UserRegisterSuccessViewModel(ContentApi contentApi, IKeyValueStore keyValueStore) {
        this.contentApi = contentApi;
        this.keyValueStore = keyValueStore;
    }

    /**
     * Publishes the registered user id; an id that was never stored reads as "".
     */
    public void initialize() {
        userId.setValue((String) keyValueStore.retrieveString("PairedUserId", "").blockingGet());
    }

    /**
     * Loads the pre-login content. dataLoaded turns true when the load ends, with or without
     * content, so a waiting login tap can go on.
     */
    public void loadData() {
        dataLoaded.setValue(false);
        try {
            getCompositeDisposable().add(contentApi.fetchJson("prelogin")
                    .subscribe(this::onContent, this::onContentError));
        } catch (Exception e) {
            Logger2.error("Error in fetching content");
            dataLoaded.setValue(true);
        }
    }

    private void onContent(JSONObject content) throws Exception {
        ObservableMap<String, ObservableMap<String, String>> map = new ObservableArrayMap<>();
        map.putAll(CommonBaseViewModel.toNestedMap(content.has("content") ? content.getJSONObject("content") : content));
        contentMap.postValue(map);
        dataLoaded.postValue(true);
    }

    private void onContentError(Throwable error) {
        Logger2.error("Error in fetching content");
        dataLoaded.postValue(true);
    }

    public MutableLiveData<ObservableMap<String, ObservableMap<String, String>>> getContentMap() {
        return contentMap;
    }

    public MutableLiveData<Boolean> getDataLoaded() {
        return dataLoaded;
    }
}
