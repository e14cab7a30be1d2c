/*
 * Holds screen data for an ad hoc transfer flow. On construction it fetches the "payments" content
 * JSON off the UI thread, merges it into the nested contentMap (section to content id to text) and
 * raises moduleLoaded. The text getters read fixed sections of that map and pass a default string
 * for missing entries. filterFieldConfigs loads the payment rules config separately, picks the
 * additional-field list for a country and routing method, and publishes that list or null through
 * fieldConfigs.
 */
package crb.viewmodel;

import rules.RulesManager;

import app.bridge.StorageSession;

import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.PaymentsRuleConfig.CountryFieldName;
import com.renvetro.mobile.payment.PaymentsRuleConfig.FieldConfig;
import com.renvetro.mobile.payment.PaymentsRuleConfig.FieldListConfig;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import paymentapi.TransferService;

import app.logging2.Logger2;

import app.payment.qr.PaymentUtils;

import constants.PaymentConstants;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View model for CrbAdhocModule
 */

public class CrbAdhocViewModel extends CommonBaseViewModel {
    private StorageSession client;
    private ContentApi contentClient;
    private TransferService featureRuleStore;
    private Gson gson;
    private RulesManager ruleConfigSource;
    /**
     * Carries the result of the latest filterFieldConfigs call: a copy of the matched field list,
     * or null when nothing matched.
     */
    private LiveEvent<ArrayList<FieldConfig>> fieldConfigs = new LiveEvent<>();

    /**
     * Maps a section id to its content id to text. It is filled by putAll in loadAdhocContent, so
     * a later load replaces sections with the same name and keeps the others.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap();
    /**
     * Set to true on the UI thread once a non-null response has been handled, even when parsing it
     * threw JSONException.
     */
    public LiveEvent<Boolean> moduleLoaded = new LiveEvent<>();

    public CrbAdhocViewModel(StorageSession dataStore, ContentApi contentProvider, TransferService featureRuleStore, Gson gson, RulesManager ruleConfigSource) {
        this.client = dataStore;
        this.contentClient = contentProvider;
        this.featureRuleStore = featureRuleStore;
        this.gson = gson;
        this.ruleConfigSource = ruleConfigSource;
        // Called last, so contentClient is already assigned when the fetch starts; loading begins
        // as soon as the view model is built.
        this.loadAdhocContent();
    }

    public String buildKey(String method,String urlFrom,String urlTo){
        // Applies three PaymentUtils cuts in order: substringAfterSeparator of method with
        // urlFrom, then substringBeforeSeparator of that result with urlTo, then with "." as the
        // separator.
        return PaymentUtils.substringBeforeSeparator(PaymentUtils.substringBeforeSeparator(PaymentUtils.substringAfterSeparator(method,urlFrom), urlTo),".");
    }

    public void loadAdhocContent() {
        try {
            // The fetch runs on the io scheduler and results are delivered on the ui scheduler, so
            // contentMap and moduleLoaded are only written from the UI thread.
            contentClient.fetchJson("payments")
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are dropped without logging, and moduleLoaded is then never
                        // raised for this fetch.
                        dispose();
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        if (response != null)
                        {
                            Logger2.debug("CRBAdhocViewModel", "Module :" + response.toString());
                            try {

                                // Uses the nested "content" object when it is present; otherwise
                                // the whole response is treated as the section map.
                                JSONObject content = response.has("content") ? response.getJSONObject("content") : response;
                                contentMap.putAll(toNestedMap(content));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            moduleLoaded.setValue(true);
                        }
                        // Disposes after the first emission, so only one response is ever handled.
                        dispose();
                    }
                });
        } catch (JSONException | CitiContentException e) {
            // fetchJson can throw these synchronously; in that case nothing is subscribed and
            // moduleLoaded is never set.
            e.printStackTrace();
        }
    }

    public String getAdhocText(String contentId) {
        return PaymentUtils.getMapValueOrDefault("CRB_Adhoc_300", contentId, contentMap, PaymentConstants.DefaultStrings.defaultValue);
    }
    public String getWorldlinkText(String contentId) {
        return PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250", contentId, contentMap, PaymentConstants.DefaultStrings.defaultValue);
    }

    public LiveEvent<ArrayList<FieldConfig>> getFieldConfigs() {
        return fieldConfigs;
    }

    /**
     * Works in two passes. The country map picks a field-list name; the last entry matching
     * countryCode wins. Then every field list with that name is scanned for
     * EnableForRoutingMethods entries, and each such entry must contain routingMethodCode.
     * Example: "HK" maps to "listA", whose rule values are ["R1","R2"]. Code "R2" publishes a copy
     * of listA, while "R3" or a null code publishes null.
     */
    public void filterFieldConfigs(String countryCode, String routingMethodCode, int periodDays, boolean singleDayFuture) {
        boolean isMatched = false;
        // Rules are loaded afresh on each call from ruleConfigSource, using the period and the
        // future flag.
        PaymentsRuleConfig rulesConfig = PaymentUtils.loadPaymentRuleConfig(periodDays, singleDayFuture, ruleConfigSource, gson);
        List<FieldConfig> fieldConfigList = null;
        String fieldConfigListName = null;

        if (rulesConfig != null && rulesConfig.getAdditionalFields() != null) {
            List<CountryFieldName> countryFieldNames = rulesConfig.getAdditionalFields().getCountryCodeMap();
            if (countryFieldNames != null) {
                for (CountryFieldName cfn : countryFieldNames) {
                    if (TextUtils.equals(cfn.getCountryCode(), countryCode)) {
                        fieldConfigListName = cfn.getFieldName();
                        // Only records that a country matched; the routing check below can still
                        // clear it.
                        isMatched = true;
                    }
                }
            }

            List<FieldListConfig> fieldListConfigs = rulesConfig.getAdditionalFields().getFieldList();
            if (fieldListConfigs != null) {
                for (FieldListConfig flc : fieldListConfigs) {
                    // If no country matched, fieldConfigListName is null and TextUtils.equals
                    // matches lists with a null name. The result is still null because isMatched
                    // stays false.
                    if (TextUtils.equals(flc.getFieldName(), fieldConfigListName)) {
                        List<FieldConfig> candidateConfigs = flc.getFieldConfig();
                        if (candidateConfigs != null) {
                            for (FieldConfig fc : candidateConfigs) {
                                // A list is only taken when it carries a routing-method rule
                                if (routingMethodCode != null && TextUtils.equals(fc.getKey(), "EnableForRoutingMethods")) {
                                    // Once false, this stays false, so when there are several
                                    // routing rules the code must appear in all of them.
                                    isMatched = isMatched && fc.getValues().contains(routingMethodCode);
                                    fieldConfigList = candidateConfigs;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Both tests are needed: a country match with no routing rule leaves fieldConfigList null.
        if (isMatched && fieldConfigList != null) {
            // A new ArrayList is published, so observers do not hold the rules config's own list.
            fieldConfigs.setValue(new ArrayList<>(fieldConfigList));
        } else {
            fieldConfigs.setValue(null);
        }
    }

    public boolean isHkdVpPayment() {
        // Reads the "isHKDVPPayment" feature rule through ruleConfigSource.
        return RuleUtils.isFeatureRuleEnable("isHKDVPPayment", ruleConfigSource);
    }
}
