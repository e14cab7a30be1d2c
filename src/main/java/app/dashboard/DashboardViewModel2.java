/*
 * Extends the pay-loan view model with dashboard behaviour, using the inherited contentMap,
 * ruleConfig, contentProvider and gson. Some methods start asynchronous work: an alert update
 * through the account repository, a dashboard content fetch, and reading the saved language from
 * the key-value store. Their results reach the UI only as values posted to LiveEvent fields. The
 * other methods are synchronous lookups over the rule configuration and the loaded content map,
 * covering account-detail templates, balance labels and feature flags. Balance labels and
 * getLocalizedText return "" until the content map has been filled, for example by M.
 */
package app.dashboard;

import io.reactivex.rxjava3.core.Observable;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;

import common.SchedulerProvider;
import common.LiveEvent;

import ixtenex.IxteNexManager;
import rules.RulesManager;

import paybills.api.BillPaymentService;
import payment.tboa.api.TboaTransferApi;

import app.logging2.Logger2;

import android.text.TextUtils;

import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import app.accounts.summary.SummaryConfig;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardViewModel2 extends PayLoanAmountViewModel {

    /**
     * Used only by loadSelectedLanguage.
     */
    private IKeyValueStore keyValueStore;

    public LiveEvent<String> dashboardLoaded = new LiveEvent<>();
    public LiveEvent<CMAccountDetailsResponse> accountDetails = new LiveEvent<>();
    public LiveEvent<String> languageJson = new LiveEvent<>();
    public LiveEvent<BaseException> requestError = new LiveEvent<>();
    public LiveEvent<LanguageSelection.SupportedLanguages> supportedLanguages = new LiveEvent<>();
    private LiveEvent<CMTransactionSearchResponse> transactionSearch = new LiveEvent<>();
    private LiveEvent<BaseException> statementError = new LiveEvent<>();

    private CitiMobileApi accountRepository;

    public DashboardViewModel2(StorageSession sessionStore, ContentApi contentManager,
                               CitiMobileApi accountRepository, BillPaymentService paymentRepository,
                               TboaTransferApi bankingClient,
                               IxteNexManager ixteNexManager, RulesManager localStore, Gson gson,
                               IKeyValueStore keyValueStore) {
        super(sessionStore, contentManager, paymentRepository, bankingClient, ixteNexManager, localStore, gson);
        this.accountRepository = accountRepository;
        this.keyValueStore = keyValueStore;
    }

    /**
     * Wired to doOnSubscribe, so the disposable argument is ignored. It pairs with hideLoading on
     * doOnTerminate, and together they keep the loading flag true only while a request is in
     * flight.
     */
    private void showLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A success posts the response data, serialised back to JSON by gson, on languageJson. A
     * failure posts on requestError with the error data text as the first argument to
     * buildErrorException and "error" as the second; onStatementError passes them in the opposite
     * order.
     */
    private void onStatementLoaded(ApiResponseWrapperAlt response) throws Throwable {
        if (response.getResponse().getSuccess()) {
            Logger2.debug(response.getResponse().getSuccess().toString(), "");
            languageJson.postValue(gson.toJson(response.getResponseData()).toString());
        } else {
            requestError.postValue(buildErrorException(response.getResponse().getErrorData().toString(), "error"));
        }
    }

    private void onStatementError(Throwable error) throws Throwable {
        Logger2.error(error.getMessage());
        requestError.postValue(buildErrorException("error", error.getMessage()));

    }

    /**
     * Only logs the failure, so supportedLanguages receives no value when the stored language
     * cannot be read.
     */
    private static void onLanguageSelectionError(Throwable error) throws Throwable {
        Logger2.error("Error in retrieving selected language");
    }

    /**
     * gson returns null for an empty string, so when the key was never stored (the "" default in
     * loadSelectedLanguage), supportedLanguages is posted null.
     */
    private void onSupportedLanguagesLoaded(String lang_json) {

        LanguageSelection.SupportedLanguages languages = gson.fromJson(lang_json, LanguageSelection.SupportedLanguages.class);

     supportedLanguages.postValue(languages);
    }


    /**
     * Two-level lookup in the inherited contentMap: contentId names the section and tokenId the
     * entry. A missing section or entry yields "" rather than null.
     */
    public String getLocalizedText(String contentId, String tokenId) {

        if (contentMap.containsKey(contentId) &&
                contentMap.get(contentId).containsKey(tokenId))
            return contentMap.get(contentId).get(tokenId);
        else
            return "";

    }

    /**
     * Reads the "AccountDetails" rule and parses its nested "AccountDetails" object into a
     * SummaryConfig. It returns the first config, in the first template whose key matches ignoring
     * case, whose product type parses to producType. It returns null when the rule is absent or
     * nothing matches.
     */
    public SummaryConfig.AccountConfig findAccountDetail(int producType, String key) {

        JSONObject productSetup = (JSONObject) ruleConfig.getRules("AccountDetails");
        SummaryConfig productSummaryConfig = null;
        if (productSetup != null) {
            try {
                productSummaryConfig = gson.fromJson(productSetup.getJSONObject("AccountDetails").toString(), SummaryConfig.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List<SummaryConfig.Template> dTemplate = productSummaryConfig.getTemplates();
            if (dTemplate != null) {
                int tCount = dTemplate.size();
                for (int templateLevel = 0; templateLevel < tCount; templateLevel++) {
                    SummaryConfig.Template templateObj = dTemplate.get(templateLevel);
                    if (templateObj.getKey().equalsIgnoreCase(key)) {
                        for (SummaryConfig.AccountConfig accountObj : templateObj.getConfig()) {
                            // productType is a string parsed with Integer.parseInt, so a
                            // non-numeric value throws NumberFormatException out of this method
                            // instead of being skipped.
                            if (producType == Integer.parseInt(accountObj.getProductType())) {
                                return accountObj;
                            }
                        }
                    }
                }

            }
        }
        return null;
    }


    /**
     * The loading flag is set on subscribe and cleared on terminate. Work runs on the io scheduler
     * and results arrive on the main thread. Adding the disposable to the composite lets the
     * request be cancelled with the view model.
     */
    public void fetchStatement(String alert) {
        Disposable disposable =
                accountRepository.updateAlerts(alert,false,null)
                        .doOnSubscribe(r -> showLoading(r))
                        .doOnTerminate(() -> hideLoading())

                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(r -> onStatementLoaded(r), e -> onStatementError(e));

        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<String> getLanguageJson() {
        return languageJson;
    }



    /**
     * Compares each product-type config as a string against the decimal form of produtType, for
     * example 5 against "5". The loop does not break, so if several configs match, the last one
     * with a Balance decides the text. Localized text from the screenId section wins over the
     * balance's default content; when nothing matches, the result is "".
     */
    public String getBalanceText(String screenId, int produtType) {
        String balanceText = "";

        JSONObject jsonObject = (JSONObject) ruleConfig.getRules("dashboard");
        if (jsonObject == null) {
            return balanceText;
        }

        try {

            DashboardRules dashboard = gson.fromJson(jsonObject.getJSONObject("dashboard").toString(), DashboardRules.class);

            List<DashboardRules.ProductTypeConfig> typeConfigList = dashboard.getProductTypeConfig();

            if (null != typeConfigList) {
                for (int i = 0; i < dashboard.getProductTypeConfig().size(); i++) {
                    if (TextUtils.equals(Integer.toString(produtType), typeConfigList.get(i).getProductType())) {
                        Balance balance = typeConfigList.get(i).getBalance();
                        if (balance != null) {
                            // An empty localized value counts as missing, so the default content
                            // is used for both absent and blank entries.
                            if (!TextUtils.isEmpty(getLocalizedText(screenId, balance.getContentId()))) {
                                balanceText = getLocalizedText(screenId, balance.getContentId());
                            } else {
                                balanceText = balance.getDefaultContent();
                            }
                        }
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return balanceText;
    }

    /**
     * Treats null, the empty string and the literal text "null" alike, returning "" for all three
     * and the index unchanged otherwise.
     */
    public String getTabDisplayText(ObjAccountInfoTab objectTobject){
        String index = TextUtils.isEmpty(objectTobject.getIndex())||TextUtils.equals("null",objectTobject.getIndex())
                ?"":objectTobject.getIndex();
        return index;
    }

    public LiveEvent<LanguageSelection.SupportedLanguages> getSupportedLanguagesData(){
        return supportedLanguages;
        }

    /**
     * Fetches the "dashboard" content JSON and fills contentMap only if it is still empty, so the
     * first successful load wins and later calls change nothing. dashboardLoaded receives
     * "SUCCESS" only when entries were actually added.
     */
    public void M() {
        try {
            contentProvider.fetchJson("dashboard")

            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(new DisposableObserver<JSONObject>() {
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
                public void onNext(JSONObject json) {
                    Logger2.debug(json.toString());

                    try {
                        if (DashboardViewModel2.this.contentMap.isEmpty()) {
                            Logger2.debug("Dashboard", "Module :" + json.toString());
                            // The class declares no contentMap of its own, so super.contentMap and
                            // this.contentMap are the same inherited map.
                            Map<String, ObservableMap<String, String>> collection = DashboardViewModel2.super.contentMap;
                            if(collection != null){
                                collection.putAll(CommonBaseViewModel.toNestedMap(json.has("content") ? json.getJSONObject("content") :
                                        json));

                                Logger2.debug("Dashboard", "Module :" + json.toString());
                                dashboardLoaded.postValue("SUCCESS");
                            }

                        }
                    } catch (Exception e) {
                        Logger2.error("Error in fetching content.");
                    }
                    // Disposing after the first item means the observer handles at most one
                    // emission per call to M.
                    dispose();
                }
            });

        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    public boolean isNonDvpUser() {
        // Same segment test as ProfileSettingsViewModel.isDvpUser: a segment containing "DVP" is a DVP user.
        com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse profile = getProfileData();
        // A missing profile or empty segment counts as non-DVP. The segment is upper-cased before
        // the check, so any letter case of "dvp" counts.
        return profile == null || TextUtils.isEmpty(profile.getCustomerSegment()) || !profile.getCustomerSegment().toUpperCase().contains("DVP");
    }

    /**
     * Each feature flag delegates to RuleUtils with the rule name and the inherited ruleConfig.
     */
    public boolean isOpenTdHidden() {
        return RuleUtils.isFeatureRuleEnable("isOpenTdHidden", ruleConfig);
    }

    public boolean isHidePaymentInitiationEnabled() {
        return RuleUtils.isFeatureRuleEnable("isHidePaymentInitiationEnabled", ruleConfig);
    }

    public boolean isLocalCurrencyEnabled() {
        return RuleUtils.isFeatureRuleEnable("isLocalCurrencyEnabled", ruleConfig);
    }

    public boolean isLoanADANextPaymentSupported() {

       return RuleUtils.isFeatureRuleEnable("isLoanADANextPaymentSupported",ruleConfig);
    }

    /**
     * No schedulers are applied, so both callbacks run on whatever thread the key-value store's
     * Single emits on.
     */
    public void loadSelectedLanguage() {

        Disposable disposable = keyValueStore.retrieveString("islanguageSelected", "")

                .subscribe(l -> onSupportedLanguagesLoaded(l), e -> onLanguageSelectionError(e));

       // Registered with the composite disposable so the read is disposed with the view model.
       getCompositeDisposable().add(disposable);

    }
}
