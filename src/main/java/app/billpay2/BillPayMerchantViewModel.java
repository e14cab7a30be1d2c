/*
 * Drives the bill-payer merchant screens: it loads localized text into content, queries the
 * bill-payment service for merchant lists and merchant details, and turns merchant responses into
 * recycler items. Results and failures leave through LiveEvent fields that the getters expose, so
 * the UI observes events rather than receiving return values. Network calls run on the io
 * scheduler, deliver on the ui scheduler and are added to the composite disposable. Feature rules
 * and the payment rule config, re-read through getRuleConfig on each check, decide which request
 * fields are sent, which item layout is built and whether lists are sorted. Saved payees
 * round-trip through the session store as JSON.
 */
package app.billpay2;

import accessibility.AccessibilityManager2;

import android.text.TextUtils;

import app.bridge.StorageSession;

import app.content.ContentApi;

import contentconfig.ContentConstants;

import common.LiveEvent;
import common.SchedulerProvider;

import app.payment.model.ObjectRecyclerItem;
import app.payment.model.PayeeRecyclerItem;

import app.logging2.Logger2;

import app.payment.qr.PaymentUtils;

import paybills.api.BillPaymentService;

import rules.RulesManager;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantLookupRequest;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillPayMerchantViewModel extends CommonBaseViewModel {
    /**
     * Posted with each successful response from fetchMerchants or fetchFilteredMerchants; both
     * calls share this one event.
     */
    private LiveEvent<ApiResponseWrapperAlt<MerchantListResponseData>> merchantListResult = new LiveEvent<>();
    /**
     * Receives ApplicationException failures from both list fetches; other throwable types are
     * posted nowhere.
     */
    private LiveEvent<ApplicationException> errorResult = new LiveEvent<>();
    /**
     * Maps a section name to its key-to-text map, filled by loadContent and read through
     * PaymentUtils with a default fallback.
     */
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    private LiveEvent<Boolean> refreshResult = new LiveEvent<>();
    /**
     * Carries the same merchant object passed to fetchMerchantDetails, after its detail response
     * has been attached.
     */
    private LiveEvent<MerchantListResponseData.Merchants> merchantDetailResult = new LiveEvent<>();
    private LiveEvent<ApplicationException> detailErrorResult = new LiveEvent<>();
    private BillPaymentService billPayRepository;
    private StorageSession preferences;
    protected ContentApi contentManager;
    protected Gson gson;
    protected RulesManager featureRules;

    public BillPayMerchantViewModel(BillPaymentService billPayRepository,
                                    StorageSession preferences,
                                    ContentApi contentManager, Gson gson,
                                    RulesManager featureRules) {
        this.billPayRepository = billPayRepository;
        this.preferences = preferences;
        this.contentManager = contentManager;
        this.featureRules = featureRules;
        this.gson = gson;
        // Content loading starts during construction, and if a subclass overrides loadContent, its
        // version is the one that runs here.
        loadContent();
    }

    // Orders items by headline; items without a headline compare as equal.
    private static int compareByHeadline(CitiRecyclerItem o1, CitiRecyclerItem o2) {
        if (o1.getHeadline() != null && o2.getHeadline() != null) {
            return o1.getHeadline().compareTo(o2.getHeadline());
        }
        return 0;
    }

    /**
     * Throwables that are not an ApplicationException are dropped, so the UI sees neither a result
     * nor an error for them.
     */
    private void onMerchantListError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) throwable;
            errorResult.post(exception);
        }
    }

    /**
     * Same handling as onMerchantListError; fetchFilteredMerchants routes its failures here.
     */
    private void onMerchantListFetchError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) throwable;
            errorResult.post(exception);
        }
    }

    /**
     * A null featureRules yields false before the rule lookup is attempted.
     */
    public boolean isCoreBillpaymentsEnabled() {
        return featureRules != null && RuleUtils.isFeatureRuleEnable(
                "enableCoreBillpayments",
                featureRules
        );
    }

    // The item layout depends on which payment features are enabled.
    public List<CitiRecyclerItem> buildMerchantItems(
            List<MerchantListResponseData.Merchants> list, MerchantListResponseData.Merchants merchantResult, String a11yPropertyPattern,
            AccessibilityManager2 accessibilityManager2, String a11yChevronDirection) {

        // One item per merchant, kept in input order unless the sort below applies.
        List<CitiRecyclerItem> items = new ArrayList<>();
        for (MerchantListResponseData.Merchants merchants : list) {
            CitiRecyclerItem objectRecyclerItem = null;
            // The branches are checked in order, so the bill-payment rule wins over the refresh
            // rule, and the detailed-list config is only consulted when neither rule is on.
            if (isBillPaymentEnabled()) {
                objectRecyclerItem = new PayeeRecyclerItem(
                        48,
                        merchants.getMerchantName(),
                        -1,
                        "y",
                        merchants);
            } else if (isRefreshCardsBillsLoansEnabled()) {
                objectRecyclerItem = new PayeeRecyclerItem(45,
                        merchants.getMerchantName(),
                        merchants.getMerchantNumber(),
                        null,
                        null,
                        null,
                        -1,
                        -1,
                        "y",
                        merchants) ;}
            else {
                if (isDetailedListEnabled()) {
                    // Formats the local and default merchant names into the pattern, then formats
                    // that result into the same pattern again together with the chevron direction.
                    String contentDescription = String.format(
                            a11yPropertyPattern, String.format(
                                    a11yPropertyPattern,
                                    merchants.getMerchantNameLocal(), merchants.getMerchantName()), a11yChevronDirection);
                    // The screen-reader text is blanked when accessibility is off, which leaves
                    // the item without a description.
                    contentDescription = accessibilityManager2.isEnabled()
                            ? contentDescription : "";
                    objectRecyclerItem = new ObjectRecyclerItem(
                            contentDescription,
                            merchants.getMerchantNameLocal(),
                            6,
                            merchants.getMerchantNameLocal(),
                            merchants.getMerchantName(),
                            null,
                            null,
                            null,
                            null,
                            -1,
                            -1,
                            merchants);
                } else {
                    objectRecyclerItem = new PayeeRecyclerItem(
                            6,
                            merchants.getMerchantName(),
                            "",
                            null,
                            null,
                            null,-1, -1, false,false,
                            merchants);
                }
            }
            // Marks as selected the item whose merchant number matches the current selection; with
            // a null merchantResult every item is unselected.
            if(merchantResult != null && merchantResult.getMerchantNumber().equals(merchants.getMerchantNumber()))
                objectRecyclerItem.setSelected(true);
            else
                objectRecyclerItem.setSelected(false);
            // Items are single-select whichever branch built them.
            objectRecyclerItem.setMultiSelection(false);
            items.add(objectRecyclerItem);
        }
        // Sorts by headline only in the two feature-rule layouts; the detailed and plain layouts
        // keep the order of the input list.
        if (isBillPaymentEnabled() || isRefreshCardsBillsLoansEnabled()) {
            Collections.sort(items, (o1, o2) -> {
                return compareByHeadline(o1, o2);
            });
        }
        return items;
    }

    public String getCategoryListLabel() {
        return PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_CategoryList_320",
                "A11y_PayBills_Adhoc_Button", content, ContentConstants.Defaults.DEFAULT_VALUE);
    }

    public void fetchMerchants(String startIndex, String merchantName, String categoryCode) {
        // Every list request uses the same operation name and endpoint; only the search criteria
        // differ between calls.
        MerchantLookupRequest merchListRequest = new MerchantLookupRequest("merchantList", "merchantList", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants");
        MerchantLookupRequest.MerchantSearchCriteria merchantSearchCriteria = new MerchantLookupRequest.MerchantSearchCriteria();
        merchantSearchCriteria.setNextStartIndex(startIndex);
        // A null or empty name leaves the criterion unset, so the query is not filtered by name.
        if (!TextUtils.isEmpty(merchantName))
            merchantSearchCriteria.setMerchantName(merchantName);
         // The category code is sent under both criterion fields, and only in the new payments
         // flow; otherwise categoryCode is ignored.
         if (isNewPaymentsFlow()) {
            if(!TextUtils.isEmpty(categoryCode)) {
                merchantSearchCriteria.setMerchantsCategoryCode(categoryCode);
                merchantSearchCriteria.setBillerCategoryCode(categoryCode);
            }
        }
        merchListRequest.setReqParam(merchantSearchCriteria);
        Disposable disposable = billPayRepository.fetchMerchantList(merchListRequest)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui()).subscribe(response -> {
                    merchantListResult.post(response);
                }, throwable -> {
                    onMerchantListError(throwable);
                });
        // The subscription is tracked in the base class's composite disposable rather than being
        // disposed here.
        getCompositeDisposable().add(disposable);
    }

    public PaymentsRuleConfig.SelectableConfig getBillPayRules() {
        // Returns the categories config only when it exists and lists at least one display value;
        // any exception while reading the rules is printed and treated as no config.
        try {
            PaymentsRuleConfig ruleConfig = getRuleConfig();
            if (ruleConfig != null && ruleConfig.getCategoriesListConfig() != null && !ruleConfig.getCategoriesListConfig().getDisplayValues().isEmpty())
                return ruleConfig.getCategoriesListConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void loadContent() {
        try {
            // The observer disposes itself after the first item, on completion or on error, so at
            // most one payload is applied per call.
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
                        // Unwraps a top-level "content" object if present; putAll merges into the
                        // existing map rather than replacing it.
                        content.putAll(toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                        // Observers hear a refresh only if a feature rule or the new payments flow
                        // is on, and each check that holds posts once.
                        if (isBillPaymentEnabled() || isRefreshCardsBillsLoansEnabled()) {
                            refreshResult.post(true);
                        }
                        if (isNewPaymentsFlow()) {
                            refreshResult.post(true);
                        }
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

    public LiveEvent<Boolean> getRefreshResult() {
        return refreshResult;
    }

    /**
     * key names the content section and contentKey the entry inside it; a missing section or entry
     * yields the default value.
     */
    public String getLocalizedString(String key, String contentKey) {
        return PaymentUtils.getMapValueOrDefault(key, contentKey, content, ContentConstants.Defaults.DEFAULT_VALUE);
    }

    public PaymentsRuleConfig.DisplayValues findDisplayValue(String serviceName) {
        PaymentsRuleConfig.SelectableConfig selectableConfig = getBillPayRules();
        // Returns the first display value whose value equals serviceName, or null for an empty
        // name, no config or no match; e.g. with display values "WATER" and "POWER",
        // findDisplayValue("POWER") returns the second.
        if (!TextUtils.isEmpty(serviceName)
                && selectableConfig != null
                && !selectableConfig.getDisplayValues().isEmpty()) {
            for (PaymentsRuleConfig.DisplayValues displayValues : selectableConfig.getDisplayValues()) {
                if (displayValues.getValue().equals(serviceName))
                    return displayValues;
            }
        }
        return null;
    }

    public LiveEvent<MerchantListResponseData.Merchants> getMerchantDetailResult() {
        return merchantDetailResult;
    }

    public void fetchMerchantDetails(MerchantListResponseData.Merchants merchantResult) {
        // The operation and module names passed to the service switch together on the new payments
        // flow.
        Disposable disposable =
                billPayRepository.fetchMerchantDetail(
                        merchantResult.getMerchantNumber(),
                        isNewPaymentsFlow() ? "getMerchantDetailsForBillPayment" : "merchantDetails",
                        isNewPaymentsFlow() ? "payments" : "merchantDetails")
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.ui()).subscribe(response -> {
                            // The detail response is stored on the caller's merchant object
                            // itself, and observers receive that same instance.
                            merchantResult.setMerchantDetailResponse(response.getResponseData());
                            merchantDetailResult.post(merchantResult);
                        }, throwable -> {
                            // Only ApplicationException failures reach detailErrorResult; other
                            // errors post nothing.
                            if (throwable instanceof ApplicationException) {
                                detailErrorResult.post((ApplicationException) throwable);
                            }
                        });
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<ApplicationException> getDetailErrorResult() {
        return detailErrorResult;
    }

    public void fetchFilteredMerchants(String startIndex, String filterText) {
        MerchantLookupRequest merchListRequest = new MerchantLookupRequest("merchantList", "merchantList",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants");
        MerchantLookupRequest.MerchantSearchCriteria merchantSearchCriteria = new MerchantLookupRequest.MerchantSearchCriteria();
        // When the others category is not allowed, the biller category code is set to "OTHERS";
        // when it is allowed, no category is sent.
        if (!isOthersCategoryAllowed()) {
            merchantSearchCriteria.setBillerCategoryCode("OTHERS");
        }
        merchantSearchCriteria.setNextStartIndex(startIndex);
        // The filter text fills both the merchant number and the name, and only under the refresh
        // rule; otherwise filterText has no effect on the request.
        if (isRefreshCardsBillsLoansEnabled()) {
            if (!TextUtils.isEmpty(filterText)) {
                merchantSearchCriteria.setMerchantNumber(filterText);
                merchantSearchCriteria.setMerchantName(filterText);
            }
        }
        merchListRequest.setReqParam(merchantSearchCriteria);
        Disposable disposable = billPayRepository.fetchMerchantList(merchListRequest)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui()).subscribe(response -> {
                    merchantListResult.post(response);
                }, throwable -> {
                    onMerchantListFetchError(throwable);
                });
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<ApplicationException> getErrorResult() {
        return errorResult;
    }

    // Payees are cached in the session store as a JSON string.
    public List<MerchantListResponseData.MerchantCategory> getSavedPayees() {
        List<MerchantListResponseData.MerchantCategory> payeeList = new ArrayList<>();
        // A missing key returns an empty list; otherwise the stored string is parsed with the
        // TypeToken, so Gson builds MerchantCategory elements instead of generic maps.
        if (preferences.getStore().get("PAYEE_LIST") != null) {
            Type type = new TypeToken<List<MerchantListResponseData.MerchantCategory>>() {
            }.getType();
            payeeList = gson.fromJson((String) preferences.getStore().get("PAYEE_LIST"), type);
        }
        return payeeList;
    }

    public LiveEvent<ApiResponseWrapperAlt<MerchantListResponseData>> getMerchantListResult() {
        return merchantListResult;
    }

    public int getPayeeLimit() {
        // Only a positive maximum is returned; zero, a negative value or no config all give 0,
        // e.g. a configured -3 yields 0.
        if (getRuleConfig() != null && getRuleConfig().getMaxPayees() > 0)
            return getRuleConfig().getMaxPayees();
        else return 0;
    }

    public PaymentsRuleConfig getRuleConfig() {
        // Each caller reloads the config through PaymentUtils, because nothing is cached in this
        // class.
        return PaymentUtils.loadPaymentRuleConfig(2, true, featureRules, gson);
    }

    /**
     * This flag and the config-based flags below all return false when no rule config is loaded.
     */
    public boolean isAllowedByRuleFlag() {
        return getRuleConfig() != null && getRuleConfig().isRuleFlagEnabled();
    }

    public boolean isNewPaymentsFlow(){
        return getRuleConfig() != null && getRuleConfig().isNewPaymentsFlowEnabled();
    }

    public boolean isDetailedListEnabled() {
        return getRuleConfig() != null && getRuleConfig().isDetailedMerchantListEnabled();
    }

    public boolean isBillPaymentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isBillPaymentEnable", featureRules);
    }

    public boolean isRefreshCardsBillsLoansEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPaymentRefreshCardsBillsLoans", featureRules);
    }

    public void saveFetchedPayees(List<MerchantListResponseData.MerchantCategory> payeeList) {
        // Overwrites any previously saved list under the same key that getSavedPayees reads back.
        preferences.getStore().put("PAYEE_LIST", gson.toJson(payeeList));
    }
    public boolean isOthersCategoryAllowed() {
        return getRuleConfig() != null && getRuleConfig().isOthersCategoryEnabled();
    }
    public boolean isPayeeSearchEnabled() {
        return getRuleConfig() != null && getRuleConfig().isPayeeSearchSupported();
    }
}
