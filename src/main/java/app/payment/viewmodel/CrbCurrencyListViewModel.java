/*
 * Loads the "payments" content document at construction and serves localized strings from it for
 * the destination currency list screen. The fetch runs on the background scheduler and results
 * arrive on the main thread. There the inner "content" object, or the whole response, is copied
 * into the content map. The loaded event fires true only after a successful copy, and a failure
 * publishes nothing.
 */
package app.payment.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.qr.PaymentUtils;

import common.LiveEvent;
import common.SchedulerProvider;

import constants.PaymentConstants;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import rules.RulesManager;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class CrbCurrencyListViewModel extends CommonBaseViewModel {

    private StorageSession session;
    private ContentApi contentClient;
    private RulesManager featureRules;
    private Gson gson;
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    /**
     * Read through getLoaded; it never receives false, so a failed load leaves observers without
     * any event.
     */
    private LiveEvent<Boolean> loaded = new LiveEvent<>();

    public CrbCurrencyListViewModel(StorageSession session, ContentApi contentClient, RulesManager featureRules, Gson gson) {
        this.session = session;
        this.contentClient = contentClient;
        this.featureRules = featureRules;
        this.gson = gson;
        loadContent();
    }

    public void loadContent(){
        try {
            contentClient.fetchJson("payments")
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }


                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // Any exception from reading or copying the JSON is swallowed here and
                            // skips the true event, but the observer is still disposed below.
                            if(jsonObject!=null){
                                try {
                                     content.putAll(toNestedMap(jsonObject.has("content")?jsonObject.getJSONObject("content"):jsonObject));
                                     loaded.publish(true);
                                }catch (Exception e){
                                }
                            }
                            dispose();
                        }

                    });

        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the section, then the key, in content with the shared default string as fallback;
     * before loading finishes, the lookup sees an empty map.
     */
    public String localize(String section,String key){
        return PaymentUtils.getMapValueOrDefault(section,key,content, PaymentConstants.DefaultStrings.DEFAULT);
    }

    public LiveEvent<Boolean> getLoaded(){
        return loaded;
    }

    /**
     * Accessibility label for the currency list button, taken from section
     * CRB_DestinationCurrencyList_230.
     */
    public String getCurrencyListLabel(){
        return localize("CRB_DestinationCurrencyList_230","A11y_CRB230_Button");
    }

}
