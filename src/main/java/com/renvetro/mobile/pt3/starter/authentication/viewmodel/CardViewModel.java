/*
 * Loads the "prelogin" content bundle when constructed and publishes the password screen's texts
 * from it, and also answers whether PR options apply. The constructor starts the fetch and then
 * passes the identity service to the base class through setAuthState. The fetch runs on the io
 * scheduler and delivers on the main thread. The response is flattened into contentMap, and the
 * Password_700 section's title, description and done label are posted to passwordTexts and
 * doneLabel. startNga hands the stored ServiceApi to the base class's initNga.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import app.logging2.Logger2;

import io.reactivex.rxjava3.observers.DisposableObserver;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.cookie2.CookieSettings;

import rules.RulesManager;

import app.identity.IdentityServiceApi;

import app.api.ServiceApi;

public class CardViewModel extends LoginBaseViewModel {

    /**
     * Section key to a map of text key to string, filled with putAll, so a later response
     * overwrites sections with the same key and keeps the others.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap();
    public LiveEvent<PasswordTexts> passwordTexts = new LiveEvent<>();
    public LiveEvent<String> doneLabel = new LiveEvent<>();
    private ContentApi contentApi;
    private RulesManager rulesManager;
    private IdentityServiceApi identityServiceApi;
    private ServiceApi serviceApi;
    private CookieSettings cookieSettings;

    public CardViewModel(ServiceApi serviceApi, CookieSettings cookieSettings, ContentApi contentApi, RulesManager rulesManager, IdentityServiceApi identityServiceApi) {
        this.serviceApi = serviceApi;
        this.cookieSettings = cookieSettings;
        this.contentApi = contentApi;
        this.identityServiceApi = identityServiceApi;
        this.rulesManager = rulesManager;
        loadPreloginContent();
        setAuthState(identityServiceApi);
    }


    private void loadPreloginContent() {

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
                                // Texts may be wrapped in a "content" object; when that key exists
                                // the inner object is flattened, otherwise the whole response is.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(object.has("content") ? object.getJSONObject("content") : object));
                                // If Password_700 is absent, get returns null and the chained get
                                // throws; the catch below logs it and neither event is posted.
                                String title = contentMap.get("Password_700").get("Txt_Password_700_Title1");
                                String desc = contentMap.get("Password_700").get("Txt_Password_700_Desc");
                                doneLabel.postValue(contentMap.get("Password_700").get("Lbl_done"));
                                passwordTexts.postValue(new PasswordTexts(title, desc));
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // The observer disposes itself after the first item, so only one
                            // content response is handled.
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // fetchJson can throw these before any subscription exists; they are printed and no
            // content is loaded.
            e.printStackTrace();
        }
    }

    /**
     * Reads from the Rules Feature flags
     */
    private boolean readProOptionsFlag() {
        // Yields true only when the "prelogin" rule value is a Boolean true; a missing value or
        // one of another type gives false.
        return rulesManager.getRuleValue("prelogin", "isPROptionsApplicable") instanceof Boolean ? (boolean) rulesManager.getRuleValue("prelogin", "isPROptionsApplicable") : false;
    }

    public LiveEvent<PasswordTexts> getPasswordTexts() {
        return passwordTexts;
    }


    public void startNga() {
        initNga(serviceApi);
    }

    public boolean isProOptionsApplicable() {
        // Both the prelogin rule and the flag of the same name must be true; the null check runs
        // first, so the unboxing of a missing flag never happens and it counts as false.
        return readProOptionsFlag() && (rulesManager.getFlag("isPROptionsApplicable") != null &&rulesManager.getFlag("isPROptionsApplicable"));
    }

    public class PasswordTexts {
        public String title;
        public String description;

        public PasswordTexts(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }

}
