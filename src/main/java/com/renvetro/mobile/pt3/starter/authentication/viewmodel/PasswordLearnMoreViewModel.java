/*
 * Loads the "prelogin" content bundle on creation and merges it into contentMap. It then publishes
 * the Password_700 done label, the LearnMore_100 description and the whole map as separate events.
 * The fetch runs on the IO scheduler and results arrive on the main thread.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import app.logging2.Logger2;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordLearnMoreViewModel extends BaseViewModel {

    private ContentApi contentService;
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentState = new LiveEvent<>();

    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    /**
     * Holds the Lbl_done text from the Password_700 section.
     */
    public LiveEvent<String> passwordDoneLabel = new LiveEvent<>();
    /**
     * Holds the Txt_LearnMore_100_Desc1 text from the LearnMore_100 section.
     */
    public LiveEvent<String> learnMoreDesc = new LiveEvent<>();

    public PasswordLearnMoreViewModel(ContentApi contentService) {
        this.contentService = contentService;
        fetchPreloginContent();
    }

    private void fetchPreloginContent() {
        try {
            this.contentService
                    .fetchJson("prelogin")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());
                            try {
                                // Content wrapped under "content" is unwrapped; otherwise the
                                // whole object is used, and same-named sections are replaced.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                // The order of these events matters. If a section is missing, get
                                // returns null and the next call throws, so the remaining events
                                // are skipped while the map stays merged. Example: without
                                // LearnMore_100, passwordDoneLabel fires but learnMoreDesc and
                                // contentState do not.
                                passwordDoneLabel.setValue(contentMap.get("Password_700").get("Lbl_done"));
                                learnMoreDesc.setValue(contentMap.get("LearnMore_100").get("Txt_LearnMore_100_Desc1"));
                                contentState.setValue(contentMap);
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // The observer disposes itself after the first payload, so any later
                            // emissions are ignored.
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
            e.printStackTrace();
        }
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> observeContentState() {
        return this.contentState;
    }
}
