package app.mfa.otp;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.MutableLiveData;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.hrt.HandlerStackBase;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.mfa.MfaService;

import auth.FlowRequest;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.weltetec.model.EmbargoPollingStatusResponse;

import common.SchedulerProvider;
import identity.IdentityService;

import io.reactivex.rxjava3.functions.Action;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

/**
 * Presenter of OldDeviceVeldeNorBottomSheet: while a login on a new device waits for the old
 * device to authorise it, it polls the authorisation status and hands the final status to the
 * interdicted request that waits for it (the handler on top of HandlerStackBase).
 */
public class OldDevicePresenter extends CommonBaseViewModel {

    /** Session-store key under which the final status is left for the waiting request. */
    public static final String OLD_DEVICE_AUTH_STATUS = "OLD_DEVICE_AUTH_STATUS";
    static final String STATUS_CODE_SUCCESS = "32";
    static final String STATUS_CODE_CANCELLED = "37";

    /** The content sections by name, e.g. "PushDeviceChange_210". */
    public ObservableMap<String, ObservableMap<String, String>> resourceMaps = new ObservableArrayMap<>();

    private final ContentApi contentApi;
    private final MfaService mfaService;
    private final IdentityService identityService;
    private final StorageSession session;
    private final ApiService2 connectivity;
    private final MutableLiveData<Boolean> contentLoaded = new MutableLiveData<>();
    private final MutableLiveData<EmbargoPollingStatusResponse> pollingStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> callbackResult = new MutableLiveData<>();
    /** Seconds between two polls; the first poll goes out at once. */
    private long pollingInterval = 5;
    private boolean firstPoll = true;

    public OldDevicePresenter(ContentApi contentApi, MfaService mfaService, IdentityService identityService,
                              StorageSession session, ApiService2 connectivity) {
        this.contentApi = contentApi;
        this.mfaService = mfaService;
        this.identityService = identityService;
        this.session = session;
        this.connectivity = connectivity;
        loadContent();
    }

    /** The sheet's texts come with the prelogin content; TRUE once they are in resourceMaps. */
    private void loadContent() {
        compositeDisposable.add(fetchContentObject(contentApi, "prelogin")
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(json -> {
                    resourceMaps.putAll(toNestedMap(json.has("content") ? json.getJSONObject("content") : json));
                    contentLoaded.setValue(Boolean.TRUE);
                }, error -> Logger2.error("Old device content not loaded " + error.getMessage())));
    }

    public MutableLiveData<Boolean> getContentLoaded() {
        return contentLoaded;
    }

    public MutableLiveData<EmbargoPollingStatusResponse> getPollingStatus() {
        return pollingStatus;
    }

    /** TRUE when a waiting request took the final status, FALSE when none was waiting. */
    public MutableLiveData<Boolean> getCallbackResult() {
        return callbackResult;
    }

    public void setPollingInterval(long seconds) {
        this.pollingInterval = seconds;
    }

    public String getContentValue(ObservableMap<String, String> map, String key) {
        return getValueOrDefault(map, key);
    }

    /**
     * Asks once for the authorisation status (after the polling interval, but for the first
     * call); the answer arrives through getPollingStatus. A failed poll ends the flow as
     * cancelled.
     */
    public void pollStatus() {
        long delay = firstPoll ? 0 : pollingInterval;
        firstPoll = false;
        Object controlFlowId = session.getStore().get("controlFlowId");
        FlowRequest request = new FlowRequest(new FlowRequest.RequestHeader(null,
                controlFlowId instanceof String ? (String) controlFlowId : null));
        compositeDisposable.add(Observable.timer(delay, TimeUnit.SECONDS)
                .flatMap(tick -> mfaService.pollEmbargoStatus(request))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(pollingStatus::setValue, error -> {
                    Logger2.error("Old device polling failed " + error.getMessage());
                    finishWithStatus(STATUS_CODE_CANCELLED);
                }));
    }

    /** The old device authorised the login. */
    public void onAuthorised() {
        finishWithStatus(STATUS_CODE_SUCCESS);
    }

    /**
     * Leaves the status in the session store and runs the handler of the request that waits for
     * it; getCallbackResult tells whether there was one.
     */
    public void finishWithStatus(String statusCode) {
        session.getStore().put(OLD_DEVICE_AUTH_STATUS, statusCode);
        Action handler = HandlerStackBase.peekHandler();
        if (handler == null) {
            callbackResult.setValue(Boolean.FALSE);
            return;
        }
        HandlerStackBase.popHandler();
        try {
            handler.run();
        } catch (Throwable e) {
            Logger2.error("Old device status handler failed " + e.getMessage());
        }
        callbackResult.setValue(Boolean.TRUE);
    }
}
