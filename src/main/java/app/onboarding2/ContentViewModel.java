/*
 * Loads the "onboarding" content bundle once, when the view model is built, and exposes it to the
 * screen. The constructor passes its collaborators to the inherited setters and then calls
 * fetchContent, which subscribes to ContentApi.fetchJson on the provider's schedulers. The first
 * JSON object received is flattened into contentMap. Its "Lbl_Done" text under "Onboarding_800" is
 * posted to doneLabel, and then the whole map is posted through contentState. Failures are only
 * logged, so observers receive no value.
 */
package app.onboarding2;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.logging2.Logger2;
import rules.RulesManager;
import common.LiveEvent;
import common.SchedulerProvider;

import auth.api.AuthService;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginOnboardViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentViewModel extends LoginOnboardViewModel {
    private GmAndM63StorageUtils storageUtils;
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    public LiveEvent<String> doneLabel = new LiveEvent<String>();
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentState = new LiveEvent<>();

    private ContentApi contentRepository;
    private RulesManager preferences;

    /**
     * The same RulesManager goes to setRemoteConfig and is also kept locally. The fetch runs last
     * so that contentRepository is already assigned when fetchContent dereferences it.
     */
    public ContentViewModel(StorageSession session, ContentApi contentRepository, AuthService authState2, GmAndM63StorageUtils storageUtils, RulesManager preferences, IdentityServiceApi identityServiceApi, IdentityCache identityCache) {
        setSessionManager(session);
        setStorageUtils(storageUtils);
        setOnboardingState(authState2);
        setRemoteConfig(preferences);
        setAuthState(identityServiceApi);
        setModalityService(identityCache);
        this.contentRepository = contentRepository;
        this.preferences = preferences;
        fetchContent();
    }

    private void fetchContent() {
        try {
            contentRepository.fetchJson("onboarding")
                    .subscribeOn(SchedulerProvider.subscribeScheduler())
                    .observeOn(SchedulerProvider.observeScheduler())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject content) {
                            Logger2.debug(content.toString());
                            try {
                                JSONObject obj = content;

                                // A response may wrap its sections under a "content" key. When
                                // that key is absent, the whole object is treated as the section
                                // map.
                                if (content.has("content")) {
                                    obj = content.getJSONObject("content");
                                }
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(obj));
                                // If "Onboarding_800" is absent, the first get returns null and
                                // the chained get throws. The catch then only logs, and because
                                // the done label is posted first, contentState is never set.
                                doneLabel.setValue(contentMap.get("Onboarding_800").get("Lbl_Done"));
                                contentState.setValue(contentMap);
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // Disposing after the first item means any later emissions from
                            // fetchJson are ignored.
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
            // These checked exceptions come from the fetchJson call itself, before any
            // subscription exists. They are printed and no state is posted.
            e.printStackTrace();
        }
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentState() {
        return contentState;
    }

    public void setStorageUtils(GmAndM63StorageUtils storageUtils) {
        this.storageUtils = storageUtils;
    }
}
