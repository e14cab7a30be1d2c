/*
 * Loads the "prelogin" JSON content off the main thread as soon as the view model is built, and
 * merges it into the inherited dataMap as a nested map. readyState tells observers how that load
 * ended: true after a successful merge, false on a stream error. getEnrollPageId and
 * getConsentPageId pick page ids from the stored user status, with "VISITOR" getting the Pre
 * variants.
 */
package ui.prelogin;

import android.text.TextUtils;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;

import common.LiveEvent;
import common.SchedulerProvider;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class PreOblavoViewModel extends BaseViewModel {
    private ContentApi contentRepository;
    private StorageSession userSession;

    private LiveEvent<Boolean> readyState = new LiveEvent<>();

    public PreOblavoViewModel(ContentApi contentRepository, StorageSession mEncrypter) {
        this.contentRepository = contentRepository;
        this.userSession = mEncrypter;
        // The fetch starts in the constructor, so readyState can be set before any view observes
        // it.
        fetchPreloginContent();
    }

    private void fetchPreloginContent() {
        try {
            // The work runs on the io scheduler and results arrive on the main thread, where
            // readyState.setValue is called.
            contentRepository.fetchJson("prelogin")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                try {
                                    Logger2.debug(jsonObject.toString());
                                    JSONObject contents = jsonObject;
                                    // Data under a "content" key is unwrapped; a payload without
                                    // that key is merged whole.
                                    if (jsonObject.has("content")) {
                                        contents = jsonObject.getJSONObject("content");
                                    }
                                    // putAll overwrites existing keys that have the same name and
                                    // keeps the rest.
                                    dataMap.putAll(CommonBaseViewModel.toNestedMap(contents));
                                    // A null payload or a JSONException leaves readyState
                                    // untouched; onError posts false.
                                    readyState.setValue(true);
                                } catch (JSONException e) {
                                    Logger2.error("Error in fetching content");
                                }
                            }
                            // Disposing after the first onNext means at most one emission is
                            // handled.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Logger2.error("Error in fetching content");
                            readyState.setValue(false);
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (CitiContentException | JSONException e) {
            // Covers the checked exceptions fetchJson can throw before any subscription;
            // readyState is not changed in that case.
            Logger2.error(e.getMessage());
        }
    }

    public LiveEvent<Boolean> getReadyState() {
        return readyState;
    }

    public String getEnrollPageId() {
        String userStatus = userSession.getStore().getUserStatus();
        // TextUtils.equals accepts null, so a missing status counts as not a visitor: null gives
        // "OblavoEnroll_900", while "VISITOR" gives "PreOblavoEnroll_900".
        if (!TextUtils.equals(userStatus, "VISITOR")) {
            return "OblavoEnroll_900";
        } else {
            return "PreOblavoEnroll_900";
        }
    }

    public String getConsentPageId() {
        String userStatus = userSession.getStore().getUserStatus();
        // Same status rule as getEnrollPageId: visitors get "PreOblavoConsent_100", anyone else,
        // including a null status, gets "OblavoConsent_100".
        if (!TextUtils.equals(userStatus, "VISITOR")) {
            return "OblavoConsent_100";
        } else {
            return "PreOblavoConsent_100";
        }
    }
}
