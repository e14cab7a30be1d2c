/*
 * Fetches the "prelogin" content JSON on the IO scheduler and flattens it into the inherited
 * contentMap on the main thread. contentLoaded then publishes true. If the fetch or parse fails,
 * the error is only logged and contentLoaded never fires.
 */
package com.renvetro.mobile.pt3.odyssey.viewmodel;

import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class PreLoginContentViewModel extends BaseViewModel {
    private ContentApi contentService;
    private LiveEvent<Boolean> contentLoaded = new LiveEvent<>();

    public PreLoginContentViewModel(ContentApi contentApi) {
        contentService = contentApi;
        loadContent();
    }

    private void loadContent() {
        try {
            // fetchJson declares checked exceptions, which are caught and logged at the bottom of
            // this method.
            contentService.fetchJson("prelogin").subscribeOn(SchedulerProvider.io())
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
                            if (jsonObject != null) {
                                try {
                                    Logger2.debug(jsonObject.toString());
                                    // Uses the nested "content" object when the payload has one,
                                    // otherwise the whole payload, so both response shapes fill
                                    // contentMap the same way.
                                    contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ?
                                            jsonObject.getJSONObject("content") :
                                            jsonObject));
                                    // Published only after contentMap has been filled, so
                                    // observers can read the map as soon as they see true.
                                    contentLoaded.setValue(true);
                                } catch (JSONException e) {
                                    Logger2.error("Error in fetching content");
                                }
                            }
                            // Disposing after the first onNext means later emissions are ignored.
                            dispose();
                        }
                    });
        } catch (CitiContentException | JSONException e) {
            Logger2.error(e.getMessage());
        }
    }

    public LiveEvent<Boolean> getContentLoaded() {
        return contentLoaded;
    }
}
