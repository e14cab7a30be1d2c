/*
 * Transfer-mode screen state built on PayViewModel. Construction triggers loadPaymentContent,
 * which fetches the "payments" JSON off the UI thread and merges it into contentMap. It then packs
 * the "CRB_TransferMode_220" texts and accessibility labels into one TransferModeViewData,
 * published on transferModeData. The rule queries load the payment rules config from
 * ruleConfigSource and gson. They either check flags (WorldLink support, the CGT alert rule) or,
 * in filterFieldConfigs, choose additional fields by country and routing method and publish them
 * on fieldConfigs.
 */
package crb.viewmodel;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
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
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.renvetro.mobile.payment.transfer.crb.data.model.TransferModeViewData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import app.payment.qr.PaymentUtils;

import constants.PaymentConstants;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View model for CRB Transfer Mode module
 */

public class CrbTransferModeViewModel extends PayViewModel {
    /**
     * Maps a section id to its content id to text; it is filled by putAll when content arrives.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap();
    /**
     * Holds the latest filterFieldConfigs result: the matched list from the rules config itself,
     * or null.
     */
    private LiveEvent<List<PaymentsRuleConfig.FieldConfig>> fieldConfigs = new LiveEvent();
    /**
     * Receives one TransferModeViewData per response that is built without error; nothing is
     * posted when building throws.
     */
    private LiveEvent<TransferModeViewData> transferModeData = new LiveEvent<>();
    /**
     * Assigned in the constructor and read by getRuleConfig and filterFieldConfigs;
     * isCgtAlertEnabled reads the inherited ruleConfig instead.
     */
    protected RulesManager ruleConfigSource;
    private Gson gson;

    /**
     * Passes every dependency to PayViewModel and keeps its own references. Only then does it call
     * the overridden loadPaymentContent, so gson and ruleConfigSource are already set.
     */
    public CrbTransferModeViewModel(StorageSession dataStore, ContentApi contentProvider, RulesManager ruleConfigSource, Gson gson) {
        super(dataStore, contentProvider, ruleConfigSource, gson);
        this.dataStore = dataStore;
        this.ruleConfigSource = ruleConfigSource;
        this.gson = gson;
        this.loadPaymentContent();
    }


    /**
     * Besides filling contentMap, this override builds the transfer-mode view data from the
     * fetched texts.
     */
    @Override
    public void loadPaymentContent() {
        try {
            // contentProvider is inherited, not declared here. Work runs on io and results arrive
            // on the ui scheduler, where LiveEvent.setValue is called.
            contentProvider.fetchJson("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Logs the error and disposes; no view data is published.
                            e.printStackTrace();
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject response) {
                            // Everything from reading the response to setValue sits in one try. A
                            // null response or a missing section therefore stops the whole build
                            // without publishing.
                            try {

                                // Uses the nested "content" object when it is present; otherwise
                                // the whole response is used.
                                JSONObject content = response.has("content") ? response.getJSONObject("content") : response;
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(content));

                                TransferModeViewData transferModeViewData = new TransferModeViewData();

                                // The first ten texts are read straight from the section map. If
                                // "CRB_TransferMode_220" is absent, get returns null, the
                                // NullPointerException is caught below, and transferModeData is
                                // not updated.
                                transferModeViewData.setSwiftContentText1(contentMap.get("CRB_TransferMode_220").get("Txt_CRB_TransferMode220_SWIFTTRANSFER_DISPLAY_TEXT1"));
                                transferModeViewData.setSwiftContentText2(contentMap.get("CRB_TransferMode_220").get("Txt_CRB_TransferMode220_SWIFTTRANSFER_DISPLAY_TEXT2"));
                                transferModeViewData.setCitiContentText1(contentMap.get("CRB_TransferMode_220").get("Txt_CRB_TransferMode220_CITIGLOBALTRANSFER_DISPLAY_TEXT1"));
                                transferModeViewData.setCitiContentText2(contentMap.get("CRB_TransferMode_220").get("Txt_CRB_TransferMode220_CITIGLOBALTRANSFER_DISPLAY_TEXT2"));
                                transferModeViewData.setSwiftTransferTextView(contentMap.get("CRB_TransferMode_220").get("Txt_CRB_TransferMode220_SWIFTTRANSFER"));
                                transferModeViewData.setSwiftTransferStringTextView(contentMap.get("CRB_TransferMode_220").get("Txt_CRB_TransferMode220_SWIFTTRANSFER_DISPLAY"));
                                transferModeViewData.setCitiGlobalTrasferTextView(contentMap.get("CRB_TransferMode_220").get("Txt_CRB_TransferMode220_CITIGLOBALTRANSFER"));
                                transferModeViewData.setGlobalTransferStringTextView(contentMap.get("CRB_TransferMode_220").get("Txt_CRB_TransferMode220_INSTANTTRANSFER"));
                                transferModeViewData.setCgtToSwiftErrorMessage(contentMap.get("CRB_TransferMode_220").get("Txt_CRB_TransferMode220_unavailable"));
                                transferModeViewData.setCgtToSwiftErrorDesc(contentMap.get("CRB_TransferMode_220").get("Txt_CRB_TransferMode220_CGT_unavailableText1"));
                                // From here on, texts go through getMapValueOrDefault with
                                // defaultValue given as the fallback for missing keys.
                                transferModeViewData.setCGTAlertDescText(PaymentUtils.getMapValueOrDefault("CRB_TransferMode_220", "Txt_CRB_TransferMode220_CGT_Alert_Desc", contentMap, PaymentConstants.DefaultStrings.defaultValue));
                                transferModeViewData.setCGTAlertOkText(PaymentUtils.getMapValueOrDefault("CRB_TransferMode_220", "Txt_CRB_TransferMode220_CGT_Alert_Ok", contentMap, PaymentConstants.DefaultStrings.defaultValue));
                                transferModeViewData.setCGTAlertCancelText(PaymentUtils.getMapValueOrDefault("CRB_TransferMode_220", "Txt_CRB_TransferMode220_CGT_Alert_Cancel", contentMap, PaymentConstants.DefaultStrings.defaultValue));

                                // Accessibility labels come from the same section with the same
                                // fallback and are attached before publishing.
                                TransferModeViewData.AccessibilityContents a11yContent = new TransferModeViewData.AccessibilityContents();
                                a11yContent.setA11yBack(PaymentUtils.getMapValueOrDefault("CRB_TransferMode_220", "A11y_CRB_TransferMode220_Back", contentMap, PaymentConstants.DefaultStrings.defaultValue));
                                a11yContent.setA11yNext(PaymentUtils.getMapValueOrDefault("CRB_TransferMode_220", "A11y_CRB_TransferMode220_Next", contentMap, PaymentConstants.DefaultStrings.defaultValue));
                                a11yContent.setA11yTradingRate(PaymentUtils.getMapValueOrDefault("CRB_TransferMode_220", "A11y_CRB_TransferMode220_TradingRate", contentMap, PaymentConstants.DefaultStrings.defaultValue));
                                a11yContent.setA11yButton(PaymentUtils.getMapValueOrDefault("CRB_TransferMode_220", "A11y_CRB_TransferMode220_Button", contentMap, PaymentConstants.DefaultStrings.defaultValue));
                                transferModeViewData.setAccessibilityContents(a11yContent);
                                // Published only after every field is set, so observers receive a
                                // fully filled object.
                                transferModeData.setValue(transferModeViewData);

                            } catch (Exception ex) {
                            }
                            // Runs after success or after a caught exception; disposing stops any
                            // later emissions.
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // fetchJson may throw these before subscribing; no content is then loaded and nothing
            // is published.
            e.printStackTrace();
        }
    }

    public LiveEvent<List<PaymentsRuleConfig.FieldConfig>> getFieldConfigs() {
        return fieldConfigs;
    }

    public PaymentsRuleConfig getRuleConfig(int periodDays, boolean singleDayFuture) {
        // Loads the rules afresh on each call through PaymentUtils with the given period and
        // future flag; the result may be null.
        return PaymentUtils.loadPaymentRuleConfig(periodDays, singleDayFuture, ruleConfigSource, gson);
    }

    public boolean isWorldLinkEnabled(int paymentType, boolean isCrbFlow) {
        // paymentType and isCrbFlow are forwarded by position as periodDays and singleDayFuture.
        PaymentsRuleConfig config = getRuleConfig(paymentType, isCrbFlow);
        // False when no config loads; otherwise it is whatever the config reports for WorldLink
        // support.
        return config != null && config.isWorldLinkSupported();
    }

    public boolean isCgtAlertEnabled() {
        // Checks the "isCgtAlertEnabled" rule against the inherited ruleConfig rather than this
        // class's ruleConfigSource.
        return RuleUtils.isFeatureRuleEnable("isCgtAlertEnabled", ruleConfig);
    }

    public LiveEvent<TransferModeViewData> getTransferModeData() {
        return transferModeData;
    }

    /**
     * The country map names a field list, and the last entry matching countryCode wins. Every list
     * with that name is then scanned, and each EnableForRoutingMethods entry must contain
     * routingMethodCode. Example: "SG" maps to "listB", whose rule values are ["R1"]. Code "R1"
     * publishes listB, while "R2" publishes null.
     */
    public void filterFieldConfigs(String countryCode, String routingMethodCode, int periodDays, boolean singleDayFuture) {
        boolean isMatched = false;
        PaymentsRuleConfig rulesConfig = PaymentUtils.loadPaymentRuleConfig(periodDays, singleDayFuture, ruleConfigSource, gson);
        List<FieldConfig> fieldConfigList = null;
        String fieldConfigListName = null;

        if (rulesConfig != null && rulesConfig.getAdditionalFields() != null) {
            List<CountryFieldName> countryFieldNames = rulesConfig.getAdditionalFields().getCountryCodeMap();
            if (countryFieldNames != null) {
                for (CountryFieldName cfn : countryFieldNames) {
                    if (TextUtils.equals(cfn.getCountryCode(), countryCode)) {
                        fieldConfigListName = cfn.getFieldName();
                        // Marks a country match only; the routing check below can still clear it.
                        isMatched = true;
                    }
                }
            }

            List<FieldListConfig> fieldListConfigs = rulesConfig.getAdditionalFields().getFieldList();
            if (fieldListConfigs != null) {
                for (FieldListConfig flc : fieldListConfigs) {
                    // With no country match, fieldConfigListName is null and lists with a null
                    // name match here, but isMatched is already false.
                    if (TextUtils.equals(flc.getFieldName(), fieldConfigListName)) {
                        List<FieldConfig> candidateConfigs = flc.getFieldConfig();
                        if (candidateConfigs != null) {
                            for (FieldConfig fc : candidateConfigs) {
                                // A list is only taken when it carries a routing-method rule
                                if (routingMethodCode != null && TextUtils.equals(fc.getKey(), "EnableForRoutingMethods")) {
                                    // Stays false once cleared, so with several routing rules the
                                    // code must appear in every one.
                                    isMatched = isMatched && fc.getValues().contains(routingMethodCode);
                                    fieldConfigList = candidateConfigs;
                                }
                            }
                        }
                    }
                }
            }
        }
        // When a country matched but no routing rule was seen, isMatched is still true and
        // fieldConfigList is null. The value published is then null, the same as in the else
        // branch.
        if (isMatched) {
            // Publishes the rules config's own list object, not a copy.
            fieldConfigs.setValue(fieldConfigList);
        } else {
            fieldConfigs.setValue(null);
        }
    }

}
