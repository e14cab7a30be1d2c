/*
 * View model for the pre-login screen that loads a content document on construction and reports
 * results through LiveEvent fields. The constructor stores its dependencies and then starts
 * loadPrelogin. That method fetches JSON on the io scheduler and merges it into the inherited
 * dataMap on the main scheduler. registerDevice and resetModality call identity-service operations
 * and add their subscriptions to the inherited composite disposable; the outcomes reach the screen
 * through deviceGroup and completed.
 */
package app.startup;

import app.bridge.StorageSession;
import app.content.ContentApi;
import common.LiveEvent;
import common.SchedulerProvider;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.logging2.Logger2;
import app.selection2.AuthResponse;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.services.identity.model.CustomerProfile;
import com.renvetro.mobile.pt3.services.identity.model.DeviceGroupCheckRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginBaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PreLoginViewModel extends LoginBaseViewModel {
    public LiveEvent<Boolean> loadResult = new LiveEvent<>();
    private StorageSession storage;
    public LiveEvent<String> deviceGroup = new LiveEvent<>();
    private ContentApi contentService;
    private LiveEvent<Boolean> completed = new LiveEvent<>();

    private final IdentityServiceApi identityService;
    private final IdentityCache sessionManager33;

    public PreLoginViewModel(
            ContentApi contentService,
            IdentityServiceApi identityService, StorageSession storage,
            IdentityCache sessionManager

    ) {


        this.contentService = contentService;
        this.identityService = identityService;
        this.storage = storage;
        this.sessionManager33 = sessionManager;

        // load JSON
        loadPrelogin();
    }

    /**
     * Loads the prelogin content from the content service
     */
    private void loadPrelogin() {
        try {
            // The observer disposes itself after the first item, an error or completion, so at
            // most one JSON object is processed per load.
            contentService.fetchJson("prelogin")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.main()).subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject json) {
                            // A null item posts nothing, and a JSONException while flattening also
                            // leaves loadResult unposted; TRUE is posted only after a successful
                            // merge and FALSE only on a stream error.
                            if (json != null) {
                                try {
                                    Logger2.debug(json.toString());
                                    // The "content" member is flattened when present, otherwise
                                    // the whole object is; putAll overwrites any keys that dataMap
                                    // already holds.
                                    dataMap.putAll(CommonBaseViewModel.toNestedMap(json.has("content") ? json.getJSONObject("content") : json));
                                    loadResult.post(Boolean.TRUE);
                                } catch (JSONException e) {
                                    Logger2.error("Error in fetching content");
                                }
                            }
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                            loadResult.post(Boolean.FALSE);
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });

        } catch (CitiContentException | JSONException e) {
            // Catches exceptions thrown while setting up the fetch, before any observer callback
            // runs; requireNonNull throws if the exception carries no message.
            Logger2.error(Objects.requireNonNull(e.getMessage()));
        }
    }

    private static void logResult(AuthResponse authResponse) throws Throwable {
        Logger2.error("Result " + authResponse);
    }

    /**
     * On a registration error, the stored device-group setting is posted as text, or an empty
     * string when absent. The setting is then reset to empty, so a later error posts an empty
     * string.
     */
    private void handleDeviceGroupError(Throwable e) throws Throwable {
        if (storage.getSettings().get("isDeviceGroupExist") != null) {
            deviceGroup.post(storage.getSettings().get("isDeviceGroupExist").toString());
        } else {
            deviceGroup.post("");
        }
        storage.getSettings().put("isDeviceGroupExist", "");
    }

    /**
     * Success and failure of clearAll both post true to completed, so the screen receives the same
     * signal either way.
     */
    private void onClearSuccess(Boolean isSuccess) throws Throwable {
        this.getCompleted().post(true);
    }

    private void onClearError(Throwable error) throws Throwable {
        this.getCompleted().post(true);
    }
    public LiveEvent<Boolean> getCompleted() {
        return completed;
    }

    public void resetModality() {
        // Runs only when the identity service reports at least one modality. The cached profile is
        // read by blocking, and its NONE and FINGERPRINT entries are removed. The profile is then
        // saved before clearLocalData and clearAll run.
        if (!identityService.getModality().isEmpty()) {
            CustomerProfile cus = sessionManager33.getIdentity().blockingGet();
            HashMap<String, Boolean> modalities = cus.getModality();
            modalities.remove(Modality.NONE.getJwtName());
            modalities.remove(Modality.FINGERPRINT.getJwtName());
            sessionManager33.saveIdentity(cus).subscribe();
            identityService.clearLocalData();
            getCompositeDisposable().add(identityService.clearAll()
                    .subscribe(this::onClearSuccess, this::onClearError));
        }
    }

    


    public void registerDevice() {
        // The request carries the identity service's current device-group id; success only logs
        // the response, and errors go to handleDeviceGroupError.
        DeviceGroupCheckRequest deviceCheckRequest = new DeviceGroupCheckRequest(identityService.getDeviceGroupId());
        Disposable disposable = identityService.registerDeviceGroup(deviceCheckRequest).subscribe(PreLoginViewModel::logResult, this::handleDeviceGroupError);
        getCompositeDisposable().add(disposable);

    }


}
