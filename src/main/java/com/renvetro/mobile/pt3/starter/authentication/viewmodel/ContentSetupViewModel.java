/*
 * Loads the "prelogin" content bundle as soon as the view model is built, merges it into the
 * bindable nested contentMap and announces it through a one-shot content event; that map also
 * supplies the localized language names in getSupportedLanguages. setLanguage changes the content
 * service language and then resets the navigation helper. loadErrorContent fetches the "error"
 * bundle and hands its Error_100 section to the default messages and the error handler, plus the
 * payment error code sections when the rules switch that on. checkContentVersion asks the content
 * service to refresh only when both a rules value and a rule flag allow it.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.payment.qr.PaymentUtils;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.google.gson.Gson;

import rules.RulesManager;

import app.api.ServiceApi;

import app.logging2.Logger2;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentSetupViewModel extends LoginBaseViewModel {

    /**
     * Outer keys are content section names such as "LanguageSelection_100"; each inner map holds
     * that section's keys and display strings. Both levels are observable, so bound views update
     * as entries arrive.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();

    private ContentApi contentService;
    /**
     * Fires with contentMap itself, not a copy, once prelogin content has been merged.
     */
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentLiveData = new LiveEvent<>();
    private PaymentErrorHandlerHelper paymentErrorHelper;

    private com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler errorHandler;
    private ServiceApi navigationHelper;

    /**
     * fetchPreloginContent starts before the store, rules, Gson and handlers are set. This works
     * because its callbacks only touch contentMap and contentLiveData, which are field
     * initialisers and exist before the constructor body runs.
     */
    public ContentSetupViewModel(ContentApi contentService, IKeyValueStore keyValueStore, Gson gson, RulesManager rulesManager, ServiceApi navigationHelper, com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler errorHandler, PaymentErrorHandlerHelper paymentErrorHelper) {
        this.contentService = contentService;
        fetchPreloginContent();
        setKeyValueStore(keyValueStore);
        this.gson = gson;
        this.rulesManager = rulesManager;
        this.navigationHelper = navigationHelper;
        this.errorHandler = errorHandler;
        this.paymentErrorHelper = paymentErrorHelper;
        setGson(gson);
        setRemoteConfig(rulesManager);
        setLoginHandler(contentService);
    }

    /**
     * Subscribes on the IO scheduler and delivers on the main thread, so the event is set on the
     * main thread. The observer disposes itself after the first value, an error or completion, so
     * at most one payload is merged. The outer catch handles the checked exceptions fetchJson
     * declares while the request is built, before anything is subscribed.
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
                                // A payload shaped as {"content": {...}} is unwrapped; otherwise
                                // the whole object is taken as the section map. putAll replaces
                                // any existing section that has the same name.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                contentLiveData.setValue(contentMap);
                            } catch (Exception e) {
                                // A malformed payload is only logged, leaving contentMap unchanged
                                // and firing no event.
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

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentState() {
        return this.contentLiveData;
    }

    /**
     * Builds one display label per language in the saved selection, keeping the saved order. Each
     * label is looked up in the LanguageSelection_100 section under that language's value, with
     * Constants.DefaultValues.defaultValue passed as the fallback. With no saved selection the
     * list is empty.
     */
    public ArrayList<String> getSupportedLanguages(){
        LanguageSelection selectedLanguage = getSavedLanguageSelection();
        ArrayList<String> languages = new ArrayList<>();
        if(selectedLanguage!=null){
            for(LanguageSelection.SupportedLanguages supportedLanguage : selectedLanguage.getSupportedLanguages()){
                languages.add(PaymentUtils.getMapValueOrDefault("LanguageSelection_100", supportedLanguage.getValue(), contentMap, Constants.DefaultValues.defaultValue));
            }
        }
        return languages;
    }

    public void setLanguage(String type){
        this.contentService.setLanguage(type);
        this.navigationHelper.reset();
    }

    public void loadErrorContent(String selectedLanguage){
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to "en". The
        // language is set before the fetch so the error bundle is requested in it.
        contentService.setLanguage(TextUtils.isEmpty(selectedLanguage) ? "en" : selectedLanguage);
        try {
            // No schedulers are applied here, so the callbacks run on whatever thread the content
            // observable emits on.
            this.contentService
                    .fetchJson("error")
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonContent) {
                            try {
                                Logger2.debug("Error Contents : " + jsonContent.get("Error_100").toString());
                                // The same Error_100 object feeds both the default messages and
                                // the error handler. If it is absent, getJSONObject throws and
                                // neither is updated.
                                setDefaultMessages(jsonContent.getJSONObject("Error_100"));
                                errorHandler.setContent((jsonContent.getJSONObject("Error_100")));

                                // Payment error codes load only when the rule switch is on and a
                                // helper was supplied. The API section is set before the host
                                // section is read, so a missing host section throws after the API
                                // codes are already stored.
                                if(PaymentUtils.isErrorCodeHandlingEnabled(rulesManager) && paymentErrorHelper!=null) {
                                    paymentErrorHelper.setAPIErrorJsonContent(jsonContent.getJSONObject("payment_api_error_code"));
                                    paymentErrorHelper.setHostErrorJsonContent(jsonContent.getJSONObject("payment_host_error_code"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both the "contentVersion"/"isContentModuleVersionEnabled" rule value and the
     * isContentModuleVersionEnabled rule flag to be true. A value that is missing or not a Boolean
     * counts as false; for example, the string "true" yields false.
     */
    private boolean isContentVersionEnabled() {
        Boolean isContentModuleEnabled = (Boolean) ((rulesManager.getRuleValue("contentVersion", "isContentModuleVersionEnabled") instanceof Boolean) ? rulesManager.getRuleValue("contentVersion", "isContentModuleVersionEnabled") : false);
        if (isContentModuleEnabled && rulesManager.isRuleEnabled("isContentModuleVersionEnabled")) {
            return true;
        }
        return false;
    }

    public void checkContentVersion() {
        if (isContentVersionEnabled()) {
            this.contentService.refresh();
        }
    }
}
