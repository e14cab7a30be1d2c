/*
 * Prepares the startup screen. It loads "prelogin" content into contentMap and republishes the
 * whole map on contentLive. It also runs the service init call and reports progress through the
 * loading event. The constructor stores its dependencies and starts the content fetch. It then
 * hands the session, fingerprint checker and helper, dp handler, Gson and rules to base setters.
 * In loadInit, loading is false while the call is in flight and true once the call ends, whether
 * it succeeds or fails.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.bridge.StorageSession;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import auth.api.AuthService;

import app.auth.fingerprint.FingerprintAuthenticator;

import rules.RulesManager;

import login.service.LoginService;

import app.analytics2.AnalyticsTracker;

import app.api.ServiceApi;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class StartupViewModel extends LoginBaseViewModel {
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap();
    /**
     * Posts the same contentMap instance each time, so observers see later merges through it.
     */
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentLive = new LiveEvent<>();
    private LiveEvent<Boolean> loading = new LiveEvent<>();
    private ContentApi contentApi;
    private RulesManager rulesManager;
    private AuthService authService;
    /**
     * Refers to the same AuthService instance as authService.
     */
    private AuthService authServiceAlias;
    private ServiceApi serviceApi;
    private StorageSession storageSession;
    private AnalyticsTracker analyticsTracker;

    public StartupViewModel(
            AuthService authService,
            StorageSession storageSession,
            ContentApi contentApi,
            IKeyValueStore keyValueStore,
            Gson gson,
            FingerprintAuthenticator fingerprintAuthenticator,
            RulesManager rulesManager,
            FingerprintDBHelper fingerprintDBHelper,
            LoginService dpHandler,
            AnalyticsTracker analyticsTracker,
            ServiceApi serviceApi) {
        this.authService = authService;
        this.authServiceAlias = authService;
        this.storageSession = storageSession;
        this.contentApi = contentApi;
        // keyValueStore is not declared here, so this assigns the inherited field directly rather
        // than through setKeyValueStore.
        this.keyValueStore = keyValueStore;
        this.rulesManager = rulesManager;
        this.analyticsTracker = analyticsTracker;
        this.serviceApi = serviceApi;
        loadPreloginContent();
        setSessionManager(storageSession);
        setFingerprintChecker(fingerprintAuthenticator);
        setFingerprintHelper(fingerprintDBHelper);
        setDpHandler(dpHandler);
        setGson(gson);
        setRemoteConfig(rulesManager);
    }

    //Load Content
    private void loadPreloginContent() {
        try {
            // No schedulers are set, so the callbacks run on whatever thread fetchJson emits on.
            contentApi.fetchJson("prelogin").
                    subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject object) {
                            // A null item skips the merge and the post, but dispose still runs.
                            if (object != null) {
                                try {
                                    contentMap.putAll(CommonBaseViewModel.toNestedMap(object.has("content") ? object.getJSONObject("content") : object));
                                    // Posted only after a successful merge; a JSON error prints
                                    // and posts nothing.
                                    contentLive.postValue(contentMap);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            dispose();
                        }
                    });
        } catch (JSONException e) {
            // fetchJson can throw this and the next exception before subscribing; they are printed
            // and contentLive never fires.
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentLive() {
        return contentLive;
    }

    public LiveEvent<Boolean> getLoading() {
        return loading;
    }

    public void loadInit() {
        // The subscription is kept in the composite disposable; the call runs on io and results
        // arrive on the main thread.
        getCompositeDisposable().add(serviceApi.init()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe((Disposable d) -> {
                    // doOnSubscribe sits below subscribeOn, so this setValue runs on the thread
                    // that calls loadInit, while the later ones run on the main thread.
                    loading.setValue(false);
                })
                .doFinally(() -> {
                    // doFinally runs after the success or error handler, so observers receive true
                    // twice when the call ends.
                    loading.setValue(true);
                })
                .subscribe(response -> {
                    loading.setValue(true);
                }, e -> {
                    loading.setValue(true);
                }));
    }

    @Override
    protected void onCleared() {
        // Only delegates to the base cleanup.
        super.onCleared();
    }
}
