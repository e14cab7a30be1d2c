/*
 * Loads the "common" content JSON through ContentApi and exposes it to data binding as contentMap,
 * a map of string maps. resultLiveData reports whether content is available. loadContent fetches
 * on the io scheduler and handles the response on the ui scheduler. Later calls that find
 * contentMap filled report true at once without fetching again. trackDashboardLoad is separate and
 * only sends an analytics state.
 */
package app.content3;

import common.SchedulerProvider;

import app.content.ContentApi;
import app.analytics2.AnalyticsTracker;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentViewModel extends BaseViewModel {
    private ContentApi contentSource;
    private AnalyticsTracker analyticsTracker;
    /**
     * Public so layouts can bind to it; loadContent treats an empty map as the sign that no fetch
     * has succeeded yet.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();

    /**
     * Set to true when content is stored or already present and false when the fetch errors. It
     * gets no value when conversion fails or the request cannot be built.
     */
    private MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();

    public ContentViewModel(ContentApi contentSource, AnalyticsTracker analyticsTracker) {
        this.contentSource = contentSource;
        this.analyticsTracker = analyticsTracker;
    }

    /** Tracks the dashboard load as an analytics state, as the payment dashboard tracks its landing. */
    public void trackDashboardLoad() {
        analyticsTracker.trackState("dashboard_landing");
    }

    public void loadContent() {
        try {
            // A fetch still in flight leaves the map empty, so a second call before it finishes
            // starts another request.
            if(contentMap.isEmpty()) {
                contentSource.fetchJson("common")
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.ui())
                        .subscribe(new DisposableObserver<JSONObject>() {
                            @Override
                            public void onNext(JSONObject jsonObject) {
                                if(jsonObject != null) {
                                    try {
                                        // Uses the nested "content" object when the response has
                                        // one, and the whole response otherwise. putAll adds and
                                        // overwrites keys without clearing the map.
                                        contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                        resultLiveData.setValue(true);
                                    } catch (Exception e) {
                                        Logger2.error("Error in fetching content.");
                                    }
                                }
                                // Disposing after the first item ends the subscription, so only
                                // one response is handled.
                                this.dispose();
                            }

                            @Override
                            public void onError(Throwable e) {
                                resultLiveData.setValue(false);
                                this.dispose();
                            }

                            @Override
                            public void onComplete() {
                                this.dispose();
                            }
                        });
            } else {
                resultLiveData.setValue(true);
            }
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    public LiveData<Boolean> getResultLiveData() {
        return resultLiveData;
    }
}
