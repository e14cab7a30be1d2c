/*
 * Loads the dashboard content once, when the view model is constructed, and publishes its
 * PFMOnboarding section through the public pfmOnboarding LiveEvent. The fetch is subscribed on
 * SchedulerProvider.d() and observed on SchedulerProvider.f(). onNext parses the section with
 * Gson, and every exit path disposes the observer. When loading or parsing fails, the code only
 * logs the error and publishes no value.
 */
package app.pfm.dashboard;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.pfm.model.PfmOnboarding;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class PfmDashboardViewModel extends BaseViewModel {
    public LiveEvent<PfmOnboarding> pfmOnboarding = new LiveEvent<>();
    private final ContentApi contentService;

    public PfmDashboardViewModel(ContentApi contentService) {
        this.contentService = contentService;
        // Called from the constructor, so the request starts before any caller can observe
        // pfmOnboarding. There is no public method to load again.
        loadDashboard();
    }

    private void loadDashboard() {
        // This try only catches exceptions raised while calling fetchJson and subscribing.
        // Failures emitted by the stream itself arrive in onError below instead.
        try {
            contentService.fetchJson("dashboard")
                    .subscribeOn(SchedulerProvider.d())
                    .observeOn(SchedulerProvider.f())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());
                            try {
                                Logger2.debug("Dashboard", "PFM Module :" + jsonObject.toString());
                                // getJSONObject throws JSONException when the PFMOnboarding key is
                                // absent or is not an object. The catch below then logs the error
                                // and setValue is skipped.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("PFMOnboarding");
                                PfmOnboarding pfmOnboarding = new Gson().fromJson(jsonObject1.toString(), PfmOnboarding.class);
                                PfmDashboardViewModel.this.pfmOnboarding.setValue(pfmOnboarding);
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // Disposing after the first emission means only the first JSON object
                            // is ever used, whether or not it parsed.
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
            Logger2.error("Error in fetching content");
        }
    }
}
