/*
 * Loads two remote JSON documents and hands parts of them to the UI through LiveEvent fields. Each
 * load asks the repository for a named document, fetches it on the io scheduler and delivers it on
 * the main thread, where one observer handles the first emission and then disposes itself. The
 * intro load also merges the document into the shared content map and republishes that same map
 * instance through contentMap. Failures are only logged, so observers of the events get nothing
 * when a fetch fails.
 */
package onboarding.content;

import common.LiveEvent;
import common.SchedulerProvider;

import app.config4.ConfigStore;
import app.content.ContentApi;
import app.logging2.Logger2;

import android.content.Context;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentViewModel extends BaseViewModel {

    /**
     * Shared, accumulating map: putAll adds or overwrites keys but never removes old ones, so
     * repeated intro loads merge into it.
     */
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    private LiveEvent<JSONObject> introResult = new LiveEvent<>();
    private LiveEvent<JSONObject> onboardingResult = new LiveEvent<>();
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentMap = new LiveEvent<>();
    private ContentApi repository;
    private ConfigStore launcher;

    public ContentViewModel(ContentApi repository, ConfigStore launcher) {
        this.repository = repository;
        this.launcher = launcher;
    }

    public LiveEvent<JSONObject> getIntroResult() {
        return introResult;
    }


    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentMap() {
        return contentMap;
    }

    /**
     * Returns the repository's base URL unchanged.
     */
    public String getSessionKey() {
        return repository.getBaseUrl();
    }

    public void loadIntroContent() {
        try {
            // fetchJson may throw the checked JSONException or CitiContentException before any
            // subscription exists; those are caught below, while errors emitted later go to
            // onError.
            repository.fetchJson("prelogin").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            this.dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            this.dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());
                            try {
                                // optJSONObject yields null when the key is missing or is not an
                                // object, so observers may receive a null value.
                                introResult.setValue(jsonObject.optJSONObject("otaintro_210"));
                                // A top-level "content" object is unwrapped first: for
                                // {"content":{...}} only the inner object is converted, and a
                                // document without that key is converted whole. If this step
                                // throws, introResult is already set but contentMap is not.
                                content.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                contentMap.setValue(content);
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // Disposing after the first onNext means any later emissions from the
                            // same fetch are ignored.
                            this.dispose();
                        }

                    });
        } catch (JSONException e) {
            Logger2.error("Error in fetching content" + e.getMessage());
        } catch (CitiContentException e) {
            Logger2.error("Error in fetching content" + e.getMessage());
        }
    }

    public void loadOnboardingContent() {
        try {
            repository.fetchJson("authentication").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            this.dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            this.dispose();
                        }


                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());
                            try {
                                // Unlike the intro load, this touches neither content nor
                                // contentMap; only onboardingResult changes.
                                onboardingResult.setValue(jsonObject.optJSONObject("ota_onboarding_200"));
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            this.dispose();
                        }

                    });
        } catch (JSONException e) {
            Logger2.error("Error in fetching content" + e.getMessage());
        } catch (CitiContentException e) {
            Logger2.error("Error in fetching content" + e.getMessage());
        }
    }

    public LiveEvent<JSONObject> getOnboardingResult() {
        return onboardingResult;
    }

    public void launchFlow(Context context){
        launcher.clearCache(context);
    }
}
