/*
 * Loads a settings JSON document into an observable nested map for data binding, and fetches the
 * auto-auth push status on demand. Construction starts the settings fetch right away. Its result
 * lands in settings and is signalled through loadingData2, while refreshStatus publishes each
 * status response or an error flag. Both fetches run on the io scheduler and deliver on the ui
 * scheduler.
 */
package viewmodel2;

import app.content.ContentApi;
import app.logging2.Logger2;
import common.LiveEvent;
import common.SchedulerProvider;
import app.servicing.PushNotificationRepository;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.pushnotification.model.AutoAuthStatusResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import kdkj.strings.StringIndexer;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsViewModel extends BaseViewModel {

    private ContentApi settingsRepository; private PushNotificationRepository statusRepository;
    private LiveEvent<Boolean> loadingData2 = new LiveEvent<>(); private LiveEvent<AutoAuthStatusResponse> statusData  = new LiveEvent<>();
    /**
     * The outer key is a top-level JSON field and the inner map holds its nested fields as
     * strings, filled through CommonBaseViewModel.toNestedMap.
     */
    public ObservableMap<String,ObservableMap<String,String>> settings = new ObservableArrayMap<>();
    private LiveEvent<Boolean> errorData = new LiveEvent<>();

    public SettingsViewModel(ContentApi repository, PushNotificationRepository statusRepository1) {
        this.settingsRepository = repository; this.statusRepository = statusRepository1;
        // The fetch starts during construction, so no separate load call is needed.
        loadSettings();
    }

    private void loadSettings() {
        try {
            // This observer is not added to the composite disposable. Instead it disposes itself
            // on its first item, on error or on completion.
            settingsRepository
                    .fetchJson(StringIndexer._getString("4307"))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error(StringIndexer._getString("4318"));
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // A null item is skipped, but the observer still disposes below, which
                            // ends the stream.
                            if(jsonObject!=null) {
                                try {
                                    Logger2.debug(jsonObject.toString());
                                    // If the document has the wrapper key, only that nested object
                                    // is mapped; otherwise the whole object is. putAll replaces
                                    // any existing entries with the same top-level key.
                                    settings.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has(StringIndexer._getString("4319")) ?
                                            jsonObject.getJSONObject(StringIndexer._getString("4319")) : jsonObject));
                                    // Emitted only after the map is filled, and not at all when
                                    // parsing throws.
                                    loadingData2.emit(true);
                                } catch (JSONException e) {
                                    Logger2.error(StringIndexer._getString("4320"));
                                }
                            }
                            // Because the observer disposes after the first item, only one JSON
                            // object from the source is ever applied.
                            dispose();
                        }
                    });
        } catch (CitiContentException | JSONException e) {
            Logger2.error(e.getMessage());
        }
    }

    private void onStatusUpdated(AutoAuthStatusResponse response)
            throws Throwable {
        statusData.emit(response);
    }

    private void onStatusError(Throwable error)
            throws Throwable {
        errorData.emit(true);
    }

    /**
     * Each call adds a new subscription. Success emits the response on statusData and failure
     * emits true on errorData.
     */
    public void refreshStatus(){
        getCompositeDisposable().add(statusRepository.getPushStatus()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(status -> onStatusUpdated(status),
                        e -> onStatusError(e)));
    }

    public LiveEvent<Boolean> getLoadingData() {
        return loadingData2;
    }

    public LiveEvent<Boolean> getErrorData() {
        return errorData;
    }

    public LiveEvent<AutoAuthStatusResponse> getStatusData() {
        return statusData;
    }
}
