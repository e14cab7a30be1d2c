/*
 * Loads the "profile" content document when built, puts it into profileContent and signals
 * contentLoaded; lookups then read the "Profile_100" module. It also stores the diagnostic logging
 * preference in the key-value store as 1 or 0.
 */
package app.dashboard;

import app.content.ContentApi;
import common.LiveEvent;
import app.logging2.Logger2;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileContentViewModel extends BaseViewModel {
    public ObservableMap<String, ObservableMap<String, String>> profileContent = new ObservableArrayMap<>();
    public LiveEvent<Boolean> contentLoaded = new LiveEvent<>();
    private ContentApi contentRepository;
    private IKeyValueStore keyValueStore9;

    public ProfileContentViewModel(ContentApi contentRepository, IKeyValueStore keyValueStore) {
        this.contentRepository = contentRepository;
        this.keyValueStore9 = keyValueStore;

        loadProfileContent();
    }

    /**
     * No schedulers are set, so the response is handled on whatever thread fetchJson emits on.
     * Checked exceptions thrown by fetchJson before any subscription are only printed.
     */
    private void loadProfileContent() {
        try {
            Disposable disposable = contentRepository.fetchJson("profile")
                    .subscribe(response -> onProfileLoaded(response),
                            error -> onProfileLoadError(error));
            getCompositeDisposable().add(disposable);
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    private void onProfileLoaded(JSONObject response) throws Throwable {    
        if (response != null) {
            Logger2.debug("Module : " + response.toString());
            // Content nested under a "content" key is unwrapped; otherwise the response itself is
            // taken as the module map.
            JSONObject profileContentJson = response.has("content") ? response.getJSONObject("content") : response;
            profileContent.putAll(CommonBaseViewModel.toNestedMap(profileContentJson));
            contentLoaded.setValue(true);
        }
    }


    private static void onProfileLoadError(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    public LiveEvent<Boolean> getContentLoaded() {
        return contentLoaded;
    }

    /**
     * Returns an empty string when the "Profile_100" module or the key is absent, for example
     * before loading finishes.
     */
    public String getProfileValue(String key) {
        if (profileContent.containsKey("Profile_100") && profileContent.get("Profile_100").containsKey(key)) {
            return profileContent.get("Profile_100").get(key);
        } else {
            return "";
        }
    }
    /**
     * Does nothing when no store was supplied; otherwise true is written as 1 and false as 0 under
     * "isAppDiagnosticLoggingEnabled".
     */
    public void setDiagnosticLoggingEnabled(boolean isEnabled) {
        if (keyValueStore9 == null) {
            return;
        }
        Disposable disposable = keyValueStore9.storeItem("isAppDiagnosticLoggingEnabled", isEnabled ? 1 : 0)
                .subscribe(aBoolean->onStoreSuccess(aBoolean), throwable->onStoreError(throwable));

        getCompositeDisposable().add(disposable);
    }

    /**
     * A successful store needs no action; only failures are logged.
     */
    private static void onStoreSuccess(Object value) throws Throwable {
        
    }

    private static void onStoreError(Object throwable) throws Throwable {
        Logger2.error("Error in storing pre-login terms exist");
    }

}
