/*
 * Backs a forgot-login result screen. When constructed it starts loading "prelogin" content, then
 * hands the key-value store, MFA enrollment, rules, onboarding and auth-state dependencies to base
 * setters. The content is fetched on io and delivered on the main thread, then flattened into
 * contentMap. The Forgotlogin_700 section supplies a title, two descriptions and a done label,
 * posted to forgotLoginTexts and doneLabel. startNga delegates to the base NGA init, and
 * isReEnrollmentRequired delegates to the identity service.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import app.logging2.Logger2;

import io.reactivex.rxjava3.observers.DisposableObserver;

import app.biometric.api.EnrollmentLoginApi;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ServiceApi;

import rules.RulesManager;

import auth.api.AuthService;

import app.identity.IdentityServiceApi;

public class PasswordGoodNewsViewModel extends LoginBaseViewModel {

    /**
     * Section key to text map, merged with putAll so that sections from earlier loads stay in
     * place.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap();
    public LiveEvent<ForgotLoginTexts> forgotLoginTexts = new LiveEvent<>();
    public LiveEvent<String> doneLabel = new LiveEvent<>();
    private ContentApi contentApi;
    private ServiceApi serviceApi;
    private AuthService authService;

    public PasswordGoodNewsViewModel(ContentApi contentApi, IKeyValueStore keyValueStore, EnrollmentLoginApi enrollmentLoginApi, ServiceApi serviceApi, RulesManager rulesManager, AuthService authService, IdentityServiceApi identityServiceApi) {
        this.contentApi = contentApi;
        this.serviceApi = serviceApi;
        this.authService = authService;
        loadForgotLoginContent();
        setKeyValueStore(keyValueStore);
        setMfaEnrollment(enrollmentLoginApi);
        setRemoteConfig(rulesManager);
        setOnboardingState(this.authService);
        setAuthState(identityServiceApi);
    }

    public void loadForgotLoginContent() {
        try {
            contentApi.fetchJson("prelogin").
                    subscribeOn(SchedulerProvider.io()).
                    observeOn(SchedulerProvider.mainThread()).
                    subscribe(new DisposableObserver<JSONObject>() {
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
                        public void onNext(JSONObject object) {
                            Logger2.debug(object.toString());
                            try {
                                // A "content" wrapper is unwrapped when present; otherwise the
                                // whole response is flattened.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(object.has("content") ? object.getJSONObject("content") : object));
                                // If Forgotlogin_700 is missing, the chained get throws; the catch
                                // logs it and neither event is posted.
                                String title = contentMap.get("Forgotlogin_700").get("Txt_Forgotlogin_700_Title1");
                                String desc1 = contentMap.get("Forgotlogin_700").get("Txt_Forgotlogin_700_Desc1");
                                String desc2 = contentMap.get("Forgotlogin_700").get("Txt_Forgotlogin_700_Desc2");
                                doneLabel.postValue(contentMap.get("Forgotlogin_700").get("Lbl_done"));
                                forgotLoginTexts.postValue(new ForgotLoginTexts(title, desc1, desc2));
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // The observer disposes itself after the first item, so only one
                            // response is handled per call.
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // fetchJson can throw these before subscribing; they are printed and no texts are
            // posted.
            e.printStackTrace();
        }
    }

    public LiveEvent<ForgotLoginTexts> getForgotLoginTexts() {
        return forgotLoginTexts;
    }

    public void startNga() {
        initNga(serviceApi);
    }

    /** Whether the identity service asks for a re-enrollment. */
    public boolean isReEnrollmentRequired() {
        // Uses the inherited identityServiceApi field; this class never assigns it.
        return identityServiceApi.isReEnrollmentRequired();
    }


    public class ForgotLoginTexts {
        /**
         * desc1 and desc2 come from the Desc1 and Desc2 keys of the Forgotlogin_700 section.
         */
        public String title, desc1, desc2;

        public ForgotLoginTexts(String title, String desc1, String desc2) {
            this.title = title;
            this.desc1 = desc1;
            this.desc2 = desc2;
        }
    }

}
