/*
 * Loads the onboarding content bundle into an observable nested map for data binding, and nothing
 * more. The constructor passes the session and storage utilities to base-class setters and then
 * starts a one-shot fetch. No event is posted; bound views read onboardingMap directly.
 */
package app.onboarding2;

import app.bridge.StorageSession;
import common.SchedulerProvider;
import app.content.ContentApi;
import app.logging2.Logger2;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class OnboardingContentViewModel extends TouchIdSummaryViewModel {

    /**
     * Section name to key to text; empty until the fetch emits, and it stays empty if the fetch or
     * parsing fails.
     */
    public ObservableMap<String, ObservableMap<String, String>> onboardingMap = new ObservableArrayMap<>();
    private ContentApi contentService;

    public OnboardingContentViewModel(StorageSession storageSession,
                                      ContentApi contentApi,
                                      GmAndM63StorageUtils storageUtils) {

        setSessionManager(storageSession);
        setStorageUtils(storageUtils);
        contentService = contentApi;
        loadOnboardingContent();
    }


    private void loadOnboardingContent() {
        try {
            // This subscription is not tracked in a composite disposable; the observer disposes
            // itself after the first onNext, on completion or on error, so only one emission is
            // merged in.
            contentService.fetchJson("onboarding")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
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
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());
                            try {
                                // Accepts the payload either wrapped in a "content" object or
                                // unwrapped.
                                JSONObject content = jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject;
                                onboardingMap.putAll(CommonBaseViewModel.toNestedMap(content));
                            } catch (Exception e) {
                                // Parse failures are only logged, so the map may stay empty
                                // without any signal to the view.
                                Logger2.error("Error in fetching content.");
                            }
                            dispose();
                        }
                    });

        } catch (JSONException | CitiContentException e) {
            // Catches the checked exceptions declared by fetchJson; when one is caught, no fetch
            // is subscribed.
            e.printStackTrace();
        }
    }
}
