/*
 * Backs a dashboard screen with three data sources. Page text is fetched from the content API into
 * a nested section map. Rules from RulesManager are parsed with Gson into DashboardRules or
 * SummaryConfig on every call. A card-details call supplies a result that is both kept and
 * re-serialized as JSON. The constructor starts the content fetch, and LiveEvents report content
 * status, deposit-charge JSON, errors and the selected language. Lookup methods such as
 * getBalanceText combine a rule's content id with the loaded text; because each rule lookup
 * re-reads and re-parses its rule, they keep no cached rule state.
 */
package app.dashboard;

import io.reactivex.rxjava3.core.Observable;
import app.accounts.summary.SummaryConfig;

import app.bridge.StorageSession;

import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import app.logging2.Logger2;

import app.network.api.CitiMobileApi;

import rules.RulesManager;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMDepositChargeResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"PublicConstructor", "unchecked"})
public class DashboardViewModel7 extends BaseViewModel {
    private CitiMobileApi apiService;
    private ContentApi contentStore;
    private StorageSession sessionStore;
    private RulesManager dataStore;
    private Gson gson;
    // Starts as an empty response and is replaced by the cast payload each time loadDepositCharge
    // succeeds with a non-null wrapper.
    private CMDepositChargeResponse depositCharge = new CMDepositChargeResponse();
    public LiveEvent<String> depositChargeJson = new LiveEvent<>();
    private IKeyValueStore keyValueStore12;
    // Section name to key-to-text map, written at most once because onNext only fills it while it
    // is empty.
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    public LiveEvent<String> contentStatus = new LiveEvent<>();
    public LiveEvent<CMAccountDetailsResponse> accountDetails = new LiveEvent<>();
    public LiveEvent<BaseException> errors = new LiveEvent<>();
    private LiveEvent<CMTransactionSearchResponse> transactionSearch = new LiveEvent<>();
    private LiveEvent<BaseException> transactionError = new LiveEvent<>();
    private String selectedId;
    public LiveEvent<LanguageSelection.SupportedLanguages> supportedLanguages
            = new LiveEvent<>();

    public DashboardViewModel7(
            StorageSession sessionStore,
            ContentApi contentStore,
            CitiMobileApi apiService,
            RulesManager dataStore,
            Gson gson,
            IKeyValueStore keyValueStore) {
        this.apiService = apiService;
        this.contentStore = contentStore;
        this.sessionStore = sessionStore;
        this.dataStore = dataStore;
        this.gson = gson;
        this.keyValueStore12 = keyValueStore;
        // Starts an asynchronous fetch, so content is empty until onNext runs on the ui scheduler.
        loadDashboardContent();
    }

    // The observer disposes itself after the first onNext, onError or onComplete, so only the
    // first emitted JSON is used. It is not added to the composite disposable. JSONException or
    // CitiContentException thrown synchronously by fetchJson are only printed.
    private void loadDashboardContent() {
        try {
            contentStore.fetchJson("dashboard")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject content) {
                            Logger2.debug(content.toString());

                            try {
                                // An emission arriving after the map already has entries is
                                // ignored, and contentStatus is not set again.
                                if (DashboardViewModel7.this.content.isEmpty()) {
                                    Logger2.debug("Dashboard", "Module :" + content.toString());
                                    if (DashboardViewModel7.this.content != null) {
                                        // Unwraps a nested "content" object when present;
                                        // "SUCCESS" is emitted only after the map has been filled.
                                        DashboardViewModel7.this.content.putAll(CommonBaseViewModel.toNestedMap(content.has("content") ? content.getJSONObject("content") : content));
                                        Logger2.debug("Dashboard", "Module :" + content.toString());
                                        contentStatus.setValue("SUCCESS");
                                    }
                                }

                            } catch (Exception e) {
                                // Any parse failure leaves content unchanged and emits no status,
                                // so observers waiting on contentStatus get nothing.
                                Logger2.error("Error in fetching content.");
                            }
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    private void showLoadingOnDepositCharge(Disposable disposable) throws Throwable {
        setIsLoading(true);

    }

    private void hideLoadingOnDepositCharge() throws Throwable {
        setIsLoading(false);
    }

    // A null wrapper is ignored silently; otherwise the payload is cast to
    // CMDepositChargeResponse.
    private void onDepositChargeLoaded(ApiResponseWrapperAlt apiResponseWrapperAlt) throws Throwable {
        if (apiResponseWrapperAlt != null) {
            depositCharge = (CMDepositChargeResponse) apiResponseWrapperAlt.getResponseData();
            // Observers receive the payload re-serialized by Gson as a JSON string, not the object
            // itself.
            depositChargeJson.setValue(gson.toJson(apiResponseWrapperAlt.getResponseData()).toString());
        }
    }

    // Wraps the message in a BaseException built with code "error"; a null throwable emits
    // nothing.
    private void onDepositChargeError(Throwable throwable) throws Throwable {
        if (throwable != null)
            errors.setValue(buildErrorException("error", throwable.getMessage()));
    }

    // The stored string is parsed as JSON into SupportedLanguages; with the "" default from
    // loadSelectedLanguage, Gson returns null for empty input and that null is emitted.
    private void onLanguageRetrieved(String language) {
        LanguageSelection.SupportedLanguages selectedLanguageFromPrefs=gson.fromJson(language,
                LanguageSelection.SupportedLanguages.class);
        supportedLanguages.setValue(selectedLanguageFromPrefs);
    }

    private static void onLanguageSelectionError(Throwable throwable) throws Throwable {
        Logger2.error("Error in retrieving selected language");
    }


    // Indexes configs by product type; when two entries share a type, the later one overwrites the
    // earlier.
    public HashMap<String, DashboardRules.ProductTypeConfig> mapProductTypes(List<DashboardRules.ProductTypeConfig> productTypeConfigList) {
        HashMap<String, DashboardRules.ProductTypeConfig> productTypeMap = new HashMap<>();
        for (int i = 0; i < productTypeConfigList.size(); i++) {
            DashboardRules.ProductTypeConfig productTypeConfig = productTypeConfigList.get(i);
            productTypeMap.put(productTypeConfig.getProductType(), productTypeConfig);
        }
        return productTypeMap;
    }

    // Reads "islanguageSelected" with "" as the default. No schedulers are applied here, so the
    // handler runs on whatever thread retrieveString emits on.
    public void loadSelectedLanguage(){
        Disposable disposable=
                 keyValueStore12.retrieveString("islanguageSelected","")
                         .subscribe(this::onLanguageRetrieved,DashboardViewModel7::onLanguageSelectionError);
        getCompositeDisposable().add(disposable);
    }


    // Same lookup as getContentValue with the section fixed to "AccountDetails_120"; returns ""
    // when the section or key is missing.
    public String getAccountDetailText(String key) {
        if (content.containsKey("AccountDetails_120") && content.get("AccountDetails_120").containsKey(key)) {
            return content.get("AccountDetails_120").get(key);
        }
        return "";
    }

    public String getContentValue(String section, String contentKey) {
        if (content.containsKey(section) && content.get(section).containsKey(contentKey)) {
            return content.get(section).get(contentKey);
        }
        return "";
    }

    // Parses the "AccountDetails" rule's nested "AccountDetails" object into SummaryConfig. It
    // then searches every template whose key equals groupName ignoring case and returns the first
    // config whose productType parses to accountType. Non-numeric product types are skipped, so
    // accountType 3 matches "3" or "03" but not "3a". Returns null when the rule is missing,
    // parsing fails or nothing matches.
    public SummaryConfig.AccountConfig findAccountItem(int accountType, String groupName) {
        JSONObject contentRaw = (JSONObject) dataStore.getRule("AccountDetails");
        if (contentRaw != null) {
            SummaryConfig summaryConfig = null;
            try {
                summaryConfig = gson.fromJson(contentRaw.getJSONObject("AccountDetails").toString(), SummaryConfig.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List<SummaryConfig.Template> templateList = summaryConfig != null ? summaryConfig.getTemplates() : null;
            if (templateList != null) {
                for (int i = 0, length = templateList.size(); i < length; i++) {
                    SummaryConfig.Template template = templateList.get(i);
                    if (template.getKey().equalsIgnoreCase(groupName)) {
                        for (SummaryConfig.AccountConfig accountItem : template.getConfig()) {
                            try {
                                if (accountType == Integer.parseInt(accountItem.getProductType()))
                                    return accountItem;
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    // Compares the number as text, so 5 matches a productType of "5", and returns the balanceKey
    // of the first match. Falls back to "MaturityAmount" when the rule, config list or match is
    // missing, or when the JSON lookup fails.
    public String getMaturityAmountKey(int productTypeInt) {
        JSONObject contentRaw = (JSONObject) dataStore.getRule("dashboard");
        if (contentRaw == null) return "MaturityAmount";
        try {
            String productType = Integer.toString(productTypeInt);
            DashboardRules dashboardRuleSet = gson.fromJson(contentRaw.getJSONObject("dashboard").toString(), DashboardRules.class);
            if (dashboardRuleSet != null) {
                List<DashboardRules.ProductTypeConfig> productTypeConfigList = dashboardRuleSet.getProductTypeConfig();
                if (productTypeConfigList != null && !productTypeConfigList.isEmpty()) {
                    for (DashboardRules.ProductTypeConfig config : productTypeConfigList) {
                        if (productType.equalsIgnoreCase(config.getProductType())) {
                            return config.getBalanceKey();
                        }
                    }
                }
            }
        } catch (JSONException ignored) {
        }
        return "MaturityAmount";
    }

    // Records the requested reference in selectedId; success updates depositCharge and
    // depositChargeJson, and failure goes to errors.
    public void loadDepositCharge(String txnReferenceType) {
        selectedId = txnReferenceType;
        Disposable disposable = apiService.getCardDetails(txnReferenceType)
                .doOnSubscribe(this::showLoadingOnDepositCharge)
                .doOnTerminate(this::hideLoadingOnDepositCharge)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::onDepositChargeLoaded, this::onDepositChargeError);
        getCompositeDisposable().add(disposable);
    }

    // The loop does not stop at a match, so when several configs share the product type the last
    // one with a balance config decides. For productType 7 with contentId "Bal", it returns
    // content[section]["Bal"] if that is non-empty, otherwise the default content. Returns "" when
    // the rule is missing.
    public String getBalanceText(String section, int productType) {
        String balance = "";
        JSONObject contentRaw = (JSONObject) dataStore.getRule("dashboard");
        if (contentRaw == null) return balance;
        try {
            DashboardRules dashboardRuleSet = gson.fromJson(contentRaw.getJSONObject("dashboard").toString(), DashboardRules.class);
            List<DashboardRules.ProductTypeConfig> productTypeConfigList = dashboardRuleSet != null ? dashboardRuleSet.getProductTypeConfig() : null;
            if (productTypeConfigList != null) {
                for (int i=0; i<dashboardRuleSet.getProductTypeConfig().size();i++) {
                    if (TextUtils.equals(Integer.toString(productType), productTypeConfigList.get(i).getProductType())) {
                        Balance balanceConfig = productTypeConfigList.get(i).getBalance();
                        if (balanceConfig != null) {
                            balance = !TextUtils.isEmpty(getContentValue(section, balanceConfig.getContentId())) ?
                                    getContentValue(section, balanceConfig.getContentId()) : balanceConfig.getDefaultContent();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return balance;
    }

    // Goes through mapProductTypes, so with duplicate types the last config wins, unlike
    // getMaturityAmountKey, which takes the first match. Returns null when the rule, config list
    // or key is absent.
    public DashboardRules.ProductTypeConfig getProductTypeConfig(String mProductType) {
        JSONObject contentRaw = (JSONObject) dataStore.getRule("dashboard");
        HashMap<String, DashboardRules.ProductTypeConfig> productTypeConfigHashMap;
        if (contentRaw == null) return null;
        try {
            DashboardRules dashboardRuleSet = gson.fromJson(contentRaw.getJSONObject("dashboard").toString(), DashboardRules.class);
            if (dashboardRuleSet == null || dashboardRuleSet.getProductTypeConfig() == null) return null;
            productTypeConfigHashMap = mapProductTypes(dashboardRuleSet.getProductTypeConfig());
            if (productTypeConfigHashMap != null && productTypeConfigHashMap.containsKey(mProductType))
                return productTypeConfigHashMap.get(mProductType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public LiveEvent<LanguageSelection.SupportedLanguages> getSupportedLanguages() {
        return supportedLanguages;
    }

    // Unlike the other rule readers, uses instanceof and optJSONObject, so a missing or non-object
    // rule yields false instead of throwing. Returns true only when the parsed rules report
    // deposit charge enabled.
    public boolean isDashboardRuleEnabled() {
        boolean enabled = false;
     if(dataStore!=null){
        Object contentRaw = dataStore.getRule("dashboard");
        if(contentRaw instanceof JSONObject){
            contentRaw = ((JSONObject) contentRaw).optJSONObject("dashboard");
            if(contentRaw!=null){
                DashboardRules dashboardRuleSet = gson.fromJson(contentRaw.toString(), DashboardRules.class);
                if(dashboardRuleSet!=null && dashboardRuleSet.isDepositChargeEnabled()) {
                    enabled=true;
                }
            }
        }
    }
        return enabled;
    }


}
