/*
 * Loads payments content at construction for the pay-all setup screen and picks pay-all behaviour
 * from feature rules. The inner "content" object, or the whole response, is copied into the
 * content map. contentLoaded then reports true after an emission, or false when the fetch fails or
 * cannot be started. Labels come from the PayAllSetup_610 section, and the redesign rule chooses
 * the cross-sell page.
 */
package app.payment.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.qr.PaymentUtils;

import common.LiveEvent;

import constants.PaymentConstants;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import rules.RulesManager;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging2.Logger2;

public class PayAllViewModel extends CommonBaseViewModel {
    private StorageSession session;
    private ContentApi contentClient;
    private RulesManager featureRules;
    private Gson gson;
    /**
     * Public and also returned by getContentLoaded, so both paths observe the same event.
     */
    public LiveEvent<Boolean> contentLoaded = new LiveEvent<>();
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();

    public PayAllViewModel(StorageSession session, ContentApi contentClient, RulesManager featureRules, Gson gson) {
        this.session = session;
        this.contentClient = contentClient;
        this.featureRules = featureRules;
        this.gson = gson;
        loadContent();
    }

    public boolean isPayAllRedesignEnabled() {
        return RuleUtils.isFeatureRuleEnable("enablePayAllRedesign", featureRules);
    }

    /**
     * No scheduler is set here, so callbacks run wherever the content client emits. The observer
     * disposes itself after the first emission or a terminal event.
     */
    public void loadContent() {
        try {
            contentClient.fetchJson("payments")
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            if (contentLoaded != null) {
                                contentLoaded.publish(false);
                            }
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            try {
                                content.putAll(toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (contentLoaded != null) {
                                contentLoaded.publish(true);
                            }
                            dispose();
                        }
                    });


        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
            if (contentLoaded != null) {
                contentLoaded.publish(false);
            }
        }
    }

    public LiveEvent<Boolean> getContentLoaded() {
        return contentLoaded;
    }


    /**
     * value is a key within that section, and a missing entry falls back to the shared default
     * string.
     */
    public String localize(String value) {
        return PaymentUtils.getMapValueOrDefault("PayAllSetup_610", value, content, PaymentConstants.DefaultStrings.DEFAULT);
    }

    public String getCrossSellPage() {
        // Returns the redesign page identifier when enablePayAllRedesign is on, otherwise the
        // PAYALL_CROSSSELL identifier.
        return isPayAllRedesignEnabled() ? "angular:ODYSSEY_PAYALL_XSELL" : "angular:PAYALL_CROSSSELL";
    }

    public boolean isCrossSellRewardsSorted() {
        return RuleUtils.isFeatureRuleEnable("enablePayAllCrossSellRewardsSorted", featureRules);
    }

}
