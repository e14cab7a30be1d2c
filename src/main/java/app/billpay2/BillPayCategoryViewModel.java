/*
 * Specialises the merchant view model for the bill-payment category list. It keeps its own content
 * map and refresh event, fills them from the "payments" content JSON, and serves label text for
 * the list screen. Its loadContent replaces the base version and is the one the base constructor
 * calls. Each label getter looks up a key under the "PayBills_Adhoc_CategoryList_320" section of
 * content2 and falls back to ContentConstants.Defaults.DEFAULT_VALUE. getRefreshResult is
 * overridden, so observers using the base API receive this class's event instead.
 */
package app.billpay2;

import paybills.api.BillPaymentService;

import app.bridge.StorageSession;

import app.content.ContentApi;

import contentconfig.ContentConstants;

import common.LiveEvent;

import app.logging2.Logger2;

import app.payment.qr.PaymentUtils;

import rules.RulesManager;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class BillPayCategoryViewModel extends BillPayMerchantViewModel {
    /**
     * Maps a section name to its key-to-text map; loadContent fills it and every label getter here
     * reads it, while the inherited content map is not consulted by these getters.
     */
    public ObservableMap<String, ObservableMap<String, String>> content2 = new ObservableArrayMap<>();
    /**
     * Fires true once content2 has been filled, and is exposed through getRefreshResult in place
     * of the base event.
     */
    private LiveEvent<Boolean> refreshResult2 = new LiveEvent<>();

    public BillPayCategoryViewModel(BillPaymentService billPayRepository,
                                    StorageSession preferences,
                                    ContentApi contentManager, Gson gson,
                                    RulesManager featureRules) {
        super(billPayRepository, preferences, contentManager, gson, featureRules);
    }

    @Override
    public String getCategoryListLabel() {
        // Uses the same section and key as the base version, but reads them from content2 instead
        // of the inherited map.
        return PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_CategoryList_320",
                "A11y_PayBills_Adhoc_Button", content2, ContentConstants.Defaults.DEFAULT_VALUE);
    }

    @Override
    public void loadContent() {
        try {
            // fetchJson can throw checked exceptions while subscribing, and the outer catches only
            // print them; failures after that arrive in onError instead.
            contentManager.fetchJson("payments").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    this.dispose();
                }

                @Override
                public void onError(Throwable e) {
                    Logger2.error ("Error in fetching content");
                    this.dispose();
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    try {
                        // Unwraps a top-level "content" object when present, otherwise treats the
                        // whole payload as the section map; putAll merges, so keys from earlier
                        // loads that are absent now are kept.
                        content2.putAll(toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                        // Unlike the base class, posts without checking any feature rule, but only
                        // when the conversion above succeeded.
                        refreshResult2.post(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.dispose();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public LiveEvent<Boolean> getRefreshResult() {
        return refreshResult2;
    }

    @Override
    public PaymentsRuleConfig getRuleConfig() {
        return PaymentUtils.loadPaymentRuleConfig(2, true, featureRules, gson);
    }

    public String getCancelLabel() {
        return PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_CategoryList_320", "Lbl_PayBills_Adhoc_CategList_Cancel", content2, ContentConstants.Defaults.DEFAULT_VALUE);
    }

    public String getClearLabel() {
        return PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_CategoryList_320", "A11y_PayBills_Adhoc_Clear", content2, ContentConstants.Defaults.DEFAULT_VALUE);
    }

    public String getHeaderLabel() {
        return PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_CategoryList_320", "Hdr_PayBills_Adhoc_CategListHdr", content2, ContentConstants.Defaults.DEFAULT_VALUE);
    }

    public String getLabel(String key) {
        // Generic lookup for any key in the category-list section; an unknown key yields the
        // default value.
        return PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_CategoryList_320", key, content2, ContentConstants.Defaults.DEFAULT_VALUE);
    }

    public String getNoResultLabel() {
        return PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_CategoryList_320", "Txt_PayBills_Adhoc_BillerList_NoResult", content2, ContentConstants.Defaults.DEFAULT_VALUE);
    }

    public String getSearchBillerLabel() {
        return PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_CategoryList_320", "Txt_PayBills_Adhoc_CategList_SearchBiller", content2, ContentConstants.Defaults.DEFAULT_VALUE);
    }
}
