/*
 * Loads the "prelogin" content as JSON as soon as the view model is built, flattens it into the
 * observable contentPre map for data binding, and reports the outcome through
 * contentPreLoadedLiveEvent. The fetch starts from the constructor, after the field initializers
 * have created both the map and the event, so observers can attach to them at once. A separate
 * lookup reads one boolean app-launch rule from the inherited rulesManager.
 */
package app.prelogin2;

import common.LiveEvent;

import app.content.ContentApi;

import rules.RulesManager;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginOnboardViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class PreloginViewModel extends LoginOnboardViewModel {


    public ObservableMap<String, ObservableMap<String, String>> contentPre = new ObservableArrayMap<>();
    public LiveEvent<Boolean> contentPreLoadedLiveEvent = new LiveEvent<>();
    private ContentApi contentAPI;

    public PreloginViewModel(ContentApi contentAPI, RulesManager remoteConfig) {
        this.contentAPI = contentAPI;
        setRemoteConfig(remoteConfig);
        fetchPreCms();
    }

    private void fetchPreCms(){
        try {
            contentAPI.fetchJson("prelogin").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonPrelogin) {
                    try {
                        // Uses the "content" member when the response has one, otherwise the whole
                        // response; putAll merges, so keys from an earlier load stay unless they
                        // are overwritten.
                        contentPre.putAll(CommonBaseViewModel.toNestedMap(jsonPrelogin.has("content") ? jsonPrelogin.getJSONObject("content") : jsonPrelogin));
                    } catch (JSONException e) {
                        Logger2.error("Exception while adding content" + e.getMessage());
                    }
                    // True is posted even when the conversion above failed, so it only tells
                    // observers that a response arrived.
                    if (contentPreLoadedLiveEvent != null) {
                        contentPreLoadedLiveEvent.postValue(true);
                    }
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    Logger2.error("Error in fetching content");
                    // Posts false so that observers waiting on the event still get a result when
                    // the stream fails.
                    contentPreLoadedLiveEvent.postValue(false);
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            Logger2.error("Exception while content fetch" + e.getMessage());
        }
    }
    public boolean isProminentDisclosureExitDisabled(){

        // Returns the rule value only when it is a Boolean; a missing manager, a missing rule or a
        // value of another type all give false.
        if (rulesManager != null &&
                (rulesManager.getRuleValue("applaunch", "isProminentDisclosureExitDisabled") instanceof Boolean)) {
            return (boolean) rulesManager.getRuleValue("applaunch", "isProminentDisclosureExitDisabled");
        }
        return false;
    }
}
