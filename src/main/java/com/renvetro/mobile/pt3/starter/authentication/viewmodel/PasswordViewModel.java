/*
 * Fetches one content entry for the password screen, choosing it by the BNPL flag, and publishes
 * its title, description and done label as a PasswordText through passwordState. getPairedUserId
 * overrides the parent and reads the value that ActivateNowViewModel.savePairedUserId stores under
 * "PairedUserId". The constructor hands auth state and remote config to LoginBaseViewModel, and
 * onContinue passes the navigator to initNga.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.api.ServiceApi;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import rules.RulesManager;
import common.LiveEvent;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordViewModel extends LoginBaseViewModel {
    /**
     * Public and fired once for each successful load; each load creates a new PasswordText.
     */
    public LiveEvent<PasswordText> passwordState = new LiveEvent<>();
    private ServiceApi navigator;
    private IKeyValueStore store;
    private ContentApi contentService;

    /**
     * An inner, non-static holder, so each instance keeps a reference to its view model; an empty
     * string stands for any absent or null field.
     */
    public class PasswordText {
        public String title;
        public String description;
        public String doneLabel;

        public PasswordText(String title, String description, String doneLabel) {
            this.title = title;
            this.description = description;
            this.doneLabel = doneLabel;
        }
    }

    public PasswordViewModel(
            ContentApi contentService,
            IKeyValueStore store,
            ServiceApi navigator,
            IdentityServiceApi identityService,
            RulesManager remoteConfig) {

        this.contentService = contentService;
        this.store = store;
        this.navigator = navigator;
        this.setAuthState(identityService);
        this.setRemoteConfig(remoteConfig);
    }
    /**
     * true fetches ("authentication","BNPLPassword_700") and false fetches
     * ("prelogin","Password_700"); both branches read the same three keys afterwards.
     */
    public void loadPasswordContent(boolean isBNPLs) {
        String category;
        String name;
        if(isBNPLs) {
            category = "authentication";
            name = "BNPLPassword_700";
        } else {
            category = "prelogin";
            name = "Password_700";
        }

        try {
            this.contentService
                    .fetchPair(category, name)
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // A null object sends no event, and the observer stays subscribed
                            // until an error or completion arrives.
                            if(jsonObject != null) {
                                try {
                                    // isNull is true both for a missing key and for a JSON null,
                                    // so {"Lbl_done":null} yields "" rather than "null".
                                    String title = jsonObject.isNull("Txt_Password_700_Title1") ? "" : jsonObject.getString("Txt_Password_700_Title1");
                                    String desc = jsonObject.isNull("Txt_Password_700_Desc") ? "" : jsonObject.getString("Txt_Password_700_Desc");
                                    String doneLabel = jsonObject.isNull("Lbl_done") ? "" : jsonObject.getString("Lbl_done");
                                    passwordState.setValue(new PasswordText(title, desc, doneLabel));
                                } catch (JSONException e) {
                                    // On a JSONException no event is sent, but the observer is
                                    // still disposed below.
                                    e.printStackTrace();
                                }
                                this.dispose();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are dropped without logging, and passwordState does not fire.
                            this.dispose();
                        }

                        @Override
                        public void onComplete() {
                            this.dispose();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    public void onContinue(){
        initNga(navigator);
    }

    @Override
    public String getPairedUserId() {
        // blockingGet holds the calling thread until the store answers; a missing key or a null
        // store both give "".
        return store != null ? store.retrieveString("PairedUserId", "").blockingGet(): "";
    }

}
