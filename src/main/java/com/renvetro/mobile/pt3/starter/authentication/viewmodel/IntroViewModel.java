/*
 * Loads the "prelogin" content bundle on creation, merges it into contentMap and publishes the
 * Intro_100 section and its Lbl_Intro_100_Good label as separate events for the intro carousel.
 * The screen then passes that section and four background drawables to buildIntroductions, which
 * returns the four carousel frames in order. setCurrentPage records the page the carousel shows.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.data.model.LoginIntroduction;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import app.logging2.Logger2;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroViewModel extends LoginBaseViewModel {

    private ContentApi contentService;
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    public LiveEvent<ObservableMap<String, String>> introData = new LiveEvent<>();
    /**
     * Carries the Lbl_Intro_100_Good text from the Intro_100 section and is set on every merged
     * payload.
     */
    public LiveEvent<String> goodLabel = new LiveEvent<>();
    // the carousel page the screen shows
    private int currentPage;
    /**
     * Guards introData so it fires for at most one payload per view model instance.
     */
    private boolean introShown = false;

    public IntroViewModel(ContentApi contentService, IKeyValueStore keyValueStore) {
        this.contentService = contentService;
        setKeyValueStore(keyValueStore);
        fetchPreloginContent();
    }

    /**
     * Subscribes on the IO scheduler and delivers on the main thread. The observer disposes itself
     * after the first value, an error or completion.
     */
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
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                // The intro content is published only once
                                if (null != contentMap && !introShown) {
                                    introData.setValue(contentMap.get("Intro_100"));
                                    introShown = true;
                                }
                                // This runs outside the introShown guard. If Intro_100 is absent
                                // the inner get throws, the catch below logs it, and no label is
                                // published.
                                goodLabel.setValue(contentMap.get("Intro_100").get("Lbl_Intro_100_Good"));
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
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

    /**
     * The drawables array needs at least four entries; indexes 0 to 3 become the backgrounds of
     * frames 1 to 4, and a shorter array throws ArrayIndexOutOfBoundsException. Texts are read
     * from data by fixed keys: each frame takes FrameN_Title as its header and FrameN_Desc1 as its
     * main line. Only frame 1 also gets a footer, from Frame1_Desc3. A missing key leaves that
     * text null.
     */
    public ArrayList<LoginIntroduction> buildIntroductions(Drawable[] drawables, ObservableMap<String, String> data) {
        ArrayList<LoginIntroduction> introductions = new ArrayList<>();
        LoginIntroduction introFrame1 = new LoginIntroduction();
        introFrame1.setBackground( drawables[0]);
        introFrame1.setHeader(data.get("Txt_Intro_100_Frame1_Title"));
        introFrame1.setMainLine1(data.get("Txt_Intro_100_Frame1_Desc1"));
        introFrame1.setFooter(data.get("Txt_Intro_100_Frame1_Desc3"));
        introductions.add(introFrame1);

        LoginIntroduction introFrame2 = new LoginIntroduction();
        introFrame2.setBackground( drawables[1]);
        introFrame2.setHeader(data.get("Txt_Intro_100_Frame2_Title"));
        introFrame2.setMainLine1(data.get("Txt_Intro_100_Frame2_Desc1"));
        introductions.add(introFrame2);

        LoginIntroduction introFrame3 = new LoginIntroduction();
        introFrame3.setBackground( drawables[2]);
        introFrame3.setHeader(data.get("Txt_Intro_100_Frame3_Title"));
        introFrame3.setMainLine1(data.get("Txt_Intro_100_Frame3_Desc1"));
        introductions.add(introFrame3);

        LoginIntroduction introFrame4 = new LoginIntroduction();
        introFrame4.setBackground( drawables[3]);
        introFrame4.setHeader(data.get("Txt_Intro_100_Frame4_Title"));
        introFrame4.setMainLine1(data.get("Txt_Intro_100_Frame4_Desc1"));
        introductions.add(introFrame4);

        return introductions;
    }

    public LiveEvent<ObservableMap<String, String>> getIntroData() {
        return introData;
    }

    public void setCurrentPage(int page) {
        this.currentPage = page;
    }
}
