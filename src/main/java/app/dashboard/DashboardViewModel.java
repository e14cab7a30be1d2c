/*
 * Backs the dashboard and account-detail screens. It reads feature flags and JSON rule sets
 * through rulesStore, answers synchronous questions about transaction codes, products and content
 * labels, and starts asynchronous API calls whose outcomes it posts on LiveEvent fields. The
 * constructor loads the dashboard content into accountDetailsMap and subscribes to refresh events,
 * so every label getter returns its empty or default text until that content arrives. Transaction
 * details flow from loadTransactionDetails, which stamps the requested code onto the response, to
 * buildAccountDetailsList, which walks the configured balance items through
 * getTransactionDetailValue. Rule objects are deserialized with gson on every call, so nothing
 * parsed is kept between calls.
 */
package app.dashboard;

import app.bridge.StorageSession;

import app.accounts.summary.SummaryConfig;
import app.accounts.summary.TransactionTypeConfig;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import app.network.request2.EAlertRequest;
import app.logging2.Logger2;
import app.common.format.FormatUtils;
import app.dormevik.DormeVikService2;

import rules.RulesManager;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.ADATransactionExtendedInfoRule;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsList;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMCheckBondsTransactionRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMCheckBondsTransactionResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMEPPEligibilityResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOWSPValidationResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.DisputeEligibilityResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadRequest;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadResponse;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardViewModel extends BaseViewModel {

    /**
     * Content table filled by loadDashboardContent. Outer keys are template ids such as
     * "AccountDetails_105"; inner maps go from content id to display text. Every label getter
     * below reads it and falls back to "" or a default when either level is missing.
     */
    public ObservableMap<String, ObservableMap<String, String>> accountDetailsMap = new ObservableArrayMap<>();
    /**
     * Receives "SUCCESS" once dashboard content has been copied into accountDetailsMap; nothing
     * else in this class posts to it.
     */
    public LiveEvent<String> paymentStatusResult = new LiveEvent<>();
    /**
     * Holds the language parsed by loadSelectedLanguage. Its value stays null until that call
     * delivers, and readers such as getMutualFundDisplayName and buildAccountDetailsList handle
     * the null case.
     */
    public LiveEvent<LanguageSelection.SupportedLanguages> languageResult = new LiveEvent<>();
    public LiveEvent<CMPDFDownloadResponse> pdfDownloadResult = new LiveEvent<>();
    /**
     * Posted only by the PDF download handlers.
     */
    public LiveEvent<BaseException> errorResult = new LiveEvent<>();
    /**
     * Collaborators assigned only in the constructor and not reassigned anywhere in this class.
     */
    private CitiMobileApi accountRepository;
    private ContentApi contentRepository;
    private StorageSession sessionStore;
    private RulesManager rulesStore;
    private Gson gson;
    private IKeyValueStore keyValueStore6;
    private DormeVikService2 mutualFundRepository;
    private EventBus eventBus;
    /**
     * Posts true for each bus event that passes isRefreshEvent; no code here posts false.
     */
    private LiveEvent<Boolean> alertFlagResult = new LiveEvent<>();
    /**
     * Carries the detailed view from loadTransactionDetails, or null for an error, an unsuccessful
     * wrapper or an unexpected payload.
     */
    private LiveEvent<CMTransactionDetailsResponse.TransactionDetailedViewResponse> transactionDetailsResult = new LiveEvent<>();
    private LiveEvent<DisputeEligibilityResponse> disputeEligibilityResult = new LiveEvent<>();
    private LiveEvent<CMEPPEligibilityResponse> eppEligibilityResult = new LiveEvent<>();
    /**
     * Posted only by updateReversalFlag and only with true; it is exposed through
     * getEppVisibilityResult.
     */
    private LiveEvent<Boolean> reversalFlagResult = new LiveEvent<>();
    /**
     * Posted only by updateBondReferenceFlag and only with true, so observers see positive results
     * and nothing for a negative check.
     */
    private LiveEvent<Boolean> bondReferenceFlagResult = new LiveEvent<>();
    /**
     * Shared by checkBondsTransaction and checkBondsWithInfo, so an observer cannot tell which
     * request produced a value; null marks a failure.
     */
    private LiveEvent<CMCheckBondsTransactionResponse> bondCheckResult = new LiveEvent<>();
    /**
     * Kept so that requestEppEligibility attaches at most one live EPP bus subscription, however
     * often it is called.
     */
    private Disposable eppEventDisposable;


    /**
     * Assigns every collaborator before the two calls at the end, because loadDashboardContent
     * reads contentRepository and subscribeRefreshEvents reads eventBus. Building the view model
     * therefore starts a content fetch and an event-bus subscription.
     */
    public DashboardViewModel(StorageSession store, ContentApi content, CitiMobileApi api, RulesManager rulesManager,
                              Gson gsonObject, IKeyValueStore keyValueStore6, EventBus eventBus,
                              DormeVikService2 mutualFundRepo) {
        this.accountRepository = api;
        this.contentRepository = content;
        this.sessionStore = store;
        this.rulesStore = rulesManager;
        this.gson = gsonObject;
        this.keyValueStore6 = keyValueStore6;
        this.eventBus = eventBus;
        this.mutualFundRepository = mutualFundRepo;
        loadDashboardContent();
        subscribeRefreshEvents();
    }

    public LiveEvent<CMPDFDownloadResponse> getPdfDownloadResult() {
        return pdfDownloadResult;
    }


    /**
     * Passes both arguments to fetchAccountAlerts and handles the result on the main thread. The
     * second argument, value, is what handleEppEligibilityResponse stores as the transaction id of
     * the response. A failure posts null to eppEligibilityResult.
     */
    public void requestEppEligibility(String transactionId, String value) {

        Disposable disposable = accountRepository.fetchAccountAlerts(transactionId, value)
                .doOnSubscribe(disposable1 -> this.showEppLoading(disposable1))
                .doOnTerminate(() -> this.hideEppLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> handleEppEligibilityResponse(value, response),
                        throwable -> handleEppEligibilityError(throwable));
        getCompositeDisposable().add(disposable);


        // The first call subscribes to EPP bus events; later calls reuse that subscription. Each
        // such event stores "true" for the EPP intro flag.
        if (eppEventDisposable == null || eppEventDisposable.isDisposed()) {
            eppEventDisposable = eventBus.toObservable(BusEvent.class)
                    .filter(DashboardViewModel::isEppEvent)
                    .subscribeOn(SchedulerProvider.background())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(this::onEppEvent);
            getCompositeDisposable().add(eppEventDisposable);
        }

    }

    /**
     * A missing "ProfileData" entry, or one that is not a LoginResponse, yields "" rather than
     * null.
     */
    public String getProfileValue() {
        return sessionStore.getSessionCache().get("ProfileData") instanceof LoginResponse ? ((LoginResponse) sessionStore.getSessionCache().get("ProfileData")).getProfileValue() : "";

    }

    /**
     * Follows the ADATransactionExtendedInfo rule down to its balance list. A missing rule,
     * extended info list or balance list gives an empty list, so this path does not return null.
     */
    public List<SummaryConfig.BalanceItem> getExtendedBalanceList() {

        ADATransactionExtendedInfoRule extendedInfoRuleObject = getExtendedInfoRule();
        if (extendedInfoRuleObject != null) {
            ADATransactionExtendedInfoRule.ExtendedInfoList extendedInfoList = extendedInfoRuleObject.getExtendedInfoList();
            if (extendedInfoList != null) {
                List<SummaryConfig.BalanceItem> balanceItemList = extendedInfoList.getBalanceList();
                if (balanceItemList != null) {
                    return balanceItemList;
                } else {
                    return Collections.emptyList();
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * Starts from the trimmed fund name and swaps in the trimmed Chinese product name only when
     * the isShowCountryLocaleFundName rule is on, a language is loaded, its key is not exactly
     * "en" (case-sensitive), and the Chinese name is non-empty. Example: key "zh", fund name "
     * Alpha " and Chinese name "X " give "X"; key "en" gives "Alpha". A null or empty fund name
     * comes back unchanged when no swap happens.
     */
    public String getMutualFundDisplayName(CMAccountDetailsResponse.MutalFundInfo mutalFundInfo) {
        String productName = mutalFundInfo.getFundName();
        if (!TextUtils.isEmpty(productName)) {
            productName = productName.trim();
        }
        if (rulesStore.isRuleEnabled("isShowCountryLocaleFundName")
                && languageResult.getValue() != null && !"en".equals(languageResult.getValue().getKey())
                && !TextUtils.isEmpty(mutalFundInfo.getProductNameChinese())) {
            productName = mutalFundInfo.getProductNameChinese().trim();
        }
        return productName;
    }

    public LiveEvent<LanguageSelection.SupportedLanguages> getLanguageResult() {
        return languageResult;
    }


    /**
     * Parses the inner "dashboard" object into DashboardRules and checks its return code list for
     * returnCode using Integer equality. org.json's getJSONObject throws when the inner object is
     * missing, which lands in the catch and yields false.
     */
    public boolean isDashboardCodeEnabled(Integer returnCode) {
        try {

            JSONObject jsonObject = (JSONObject) rulesStore.getRule("dashboard");
            if (jsonObject != null && jsonObject.getJSONObject("dashboard") != null) {

                String rulesOp = jsonObject.getJSONObject("dashboard").toString();
                // Gson leaves fields that are absent from the JSON as null, which is why the list
                // is null-checked before contains.
                DashboardRules dbRules = gson.fromJson(rulesOp, DashboardRules.class);
                List<Integer> dashboardReturnCodes = dbRules.getReturnCodes();

                if (dashboardReturnCodes != null && dashboardReturnCodes.contains(returnCode)) {
                    return true;
                } else {
                    return false;
                }

            }
        } catch (JSONException e) {
            Logger2.error("Exception", e.getMessage());
        }
        return false;
    }

    public LiveEvent<CMTransactionDetailsResponse.TransactionDetailedViewResponse> getTransactionDetailsResult() {
        return transactionDetailsResult;
    }

    /**
     * Scans transaction types in configured order. The balance list of a matching type may itself
     * be null, which buildAccountDetailsList treats like an empty list. Without a config, a type
     * list or a match, the result is an empty list.
     */
    public List<SummaryConfig.BalanceItem> getBalanceListForCode(String transactionReturnCode) {

        TransactionTypeConfig transactionTypeConfigObject = getAdaTransactionDetails();
        if (transactionTypeConfigObject != null && transactionTypeConfigObject.getTransactionTypeList() != null) {
            List<TransactionTypeConfig.TransactionType> transactionTypeList = transactionTypeConfigObject.getTransactionTypeList();
            for (TransactionTypeConfig.TransactionType transactionTypeObject : transactionTypeList) {
                // balance items of the first transaction type that lists this code
                if (transactionTypeObject.getTransactionCodeList() != null && transactionTypeObject.getTransactionCodeList().contains(transactionReturnCode)) {
                    return transactionTypeObject.getBalanceList();
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * Same first-match scan as getBalanceListForCode but returns the type name, such as
     * "normalIncoming" or "debitReturn", that getTransactionDetailValue, getProxyIdType and
     * getRemarkValue branch on. Returns null when nothing matches, which those branches treat as
     * no known type.
     */
    public String getTransactionType(String transactionReturnCode) {

        TransactionTypeConfig transactionTypeConfigObject = getAdaTransactionDetails();
        if (transactionTypeConfigObject != null && transactionTypeConfigObject.getTransactionTypeList() != null) {
            List<TransactionTypeConfig.TransactionType> transactionTypeList = transactionTypeConfigObject.getTransactionTypeList();
            for (TransactionTypeConfig.TransactionType transactionTypeObject : transactionTypeList) {
                // determining the transaction type from the config rule
                if (transactionTypeObject.getTransactionCodeList() != null && transactionTypeObject.getTransactionCodeList().contains(transactionReturnCode)) {
                    return transactionTypeObject.getType();
                }
            }
        }
        return null;
    }

    /**
     * Sends the alert only while the session entry "alertNotificationSent" is not true and the
     * dashboard flag isWealthAlertNotificationEnabled is true; a missing or non-Boolean entry
     * counts as not sent. The response body is discarded. Only handleAlertError sets the entry,
     * and only for an ApplicationException with code "ERROR_200", so after a plain success a later
     * call sends again.
     */
    public void sendWealthAlert(String language) {

        boolean isAlertSent;
        Object alertStatus = sessionStore.getSessionCache().get("alertNotificationSent");
        if (alertStatus instanceof Boolean) {
            isAlertSent = (Boolean) alertStatus;
        } else {
            isAlertSent = false;
        }
        if (!isAlertSent && isDashboardFlagTrue("isWealthAlertNotificationEnabled")) {
            Disposable disposable = mutualFundRepository.downloadDocument(buildAlertRequest(language))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(responseBody -> ignoreResponseBody(responseBody),
                            throwable -> handleAlertError(throwable));
            getCompositeDisposable().add(disposable);
        }
    }

    /**
     * Reads validEtoEOverlayTransactionCode from the dashboard rules and defers to
     * matchesRuleList. Absent codes, a missing inner object (JSONException) or no match give
     * false.
     */
    public boolean isRuleMatched(String transactionOrReturnCode) {

        try {

            JSONObject jsonObject = (JSONObject) rulesStore.getRule("dashboard");
            if (jsonObject != null && jsonObject.getJSONObject("dashboard") != null) {

                String rulesOp = jsonObject.getJSONObject("dashboard").toString();
                DashboardRules dbRules = gson.fromJson(rulesOp, DashboardRules.class);
                DashboardRules.TransactionCodes transactionCodes = dbRules.getValidEtoEOverlayTransactionCode();

                if (transactionCodes != null) {
                    return matchesRuleList(transactionCodes, transactionOrReturnCode);
                }

            }

        } catch (JSONException e) {
            Logger2.error("Exception", e.getMessage());
        }

        return false;
    }

    /**
     * Maps the caller's JSON onto a CMPDFDownloadRequest, then overwrites the module name, screen
     * name and API URI, so any values for those fields in the input are discarded. The loading
     * flag is set for the duration; a response goes to pdfDownloadResult and an error to
     * errorResult.
     */
    public void downloadPdf(JSONObject jsonObject) {

        CMPDFDownloadRequest pdfDownloadRequest = gson.fromJson(jsonObject.toString(), CMPDFDownloadRequest.class);
        pdfDownloadRequest.setModuleName("pdfDocument");
        pdfDownloadRequest.setScreenName("downloadPdf");
        pdfDownloadRequest.setApiUri("/GMP/REST/globalMobile/accountSummary/getConfirmDocumentForM63.jws?downloadPdf={0}");
        Disposable disposable = accountRepository.requestPdfDownload(pdfDownloadRequest)
                .doOnSubscribe(disposable1 -> this.showPdfLoading(disposable1))
                .doOnTerminate(() -> this.hidePdfLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(pdfDownloadResponse -> handlePdfResponse(pdfDownloadResponse),
                        throwable -> handlePdfError(throwable));
        getCompositeDisposable().add(disposable);
    }

    /**
     * True only when the dashboard rule's listed-rules array contains this exact string; contains
     * uses String.equals, so the match is case-sensitive. isEndToEndIdDisplayed passes a
     * transaction return code here.
     */
    public boolean isStringRuleListed(String rule) {

        try {
            JSONObject jsonObject = (JSONObject) rulesStore.getRule("dashboard");
            if (jsonObject != null && jsonObject.getJSONObject("dashboard") != null) {

                String rulesOp = jsonObject.getJSONObject("dashboard").toString();
                DashboardRules dbRules = gson.fromJson(rulesOp, DashboardRules.class);
                List<String> simpleRuleList = dbRules.getListedRules();

                if (simpleRuleList != null && simpleRuleList.contains(rule)) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (JSONException e) {
            Logger2.error("Exception", e.getMessage());
        }
        return false;
    }


    /**
     * Sends the bond check with module "ebonds", screen "getBlackOut" and no request parameters. A
     * non-null response is posted to bondCheckResult, a null response posts nothing, and an error
     * posts null.
     */
    public void checkBondsTransaction() {

        CMCheckBondsTransactionRequest transactionRequest = new CMCheckBondsTransactionRequest("ebonds", "getBlackOut", "/GMP/REST/globalMobile/api/uris.jws/v1/customerProductServiceEligibility/check/bonds/transactions");
        Disposable disposable = accountRepository.checkBondsTransaction(transactionRequest)
                .doOnSubscribe(disposable1 -> this.showBondCheckLoading(disposable1))
                .doOnTerminate(() -> this.hideBondCheckLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(cmCheckBondsTransactionResponse -> handleBondCheckResponse(cmCheckBondsTransactionResponse),
                        throwable -> handleBondCheckError(throwable));
        getCompositeDisposable().add(disposable);
    }


    public LiveEvent<Boolean> getBondReferenceFlagResult() {
        return bondReferenceFlagResult;
    }

    /**
     * Same request as checkBondsTransaction plus the security's currency, stock and market codes.
     * Its handlers post null both for a null response and for an error, so bondCheckResult
     * observers get a null from either failure path here.
     */
    public void checkBondsWithInfo(CMAccountDetailsResponse.SecurityInfo securityObject) {

        CMCheckBondsTransactionRequest.RequestParam requestParam = new CMCheckBondsTransactionRequest.RequestParam();
        requestParam.setCurrencyCode(securityObject.getCurrencyCode());
        requestParam.setStockCode(securityObject.getStockCode());
        requestParam.setStockMarketCode(securityObject.getStockMarketCode());
        CMCheckBondsTransactionRequest transactionRequest = new CMCheckBondsTransactionRequest("ebonds", "getBlackOut", "/GMP/REST/globalMobile/api/uris.jws/v1/customerProductServiceEligibility/check/bonds/transactions", requestParam);
        Disposable disposable = accountRepository.checkBondsTransaction(transactionRequest)
                .doOnSubscribe(disposable1 -> this.showBondInfoLoading(disposable1))
                .doOnTerminate(() -> this.hideBondInfoLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(cmCheckBondsTransactionResponse -> handleBondInfoResponse(cmCheckBondsTransactionResponse),
                        throwable -> handleBondInfoError(throwable));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Called once by the constructor. Each further call adds another subscription to the
     * composite, so every refresh event would then post to alertFlagResult one extra time.
     */
    public void subscribeRefreshEvents() {
        getCompositeDisposable().add(eventBus.toObservable(BusEvent.class)
                .filter(DashboardViewModel::isRefreshEvent)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onRefreshEvent));

    }

    /**
     * Like the other one-line flag getters in this class, reads a single named feature rule
     * through RuleUtils.
     */
    public boolean isSdnCancellationEnabled() {
        return RuleUtils.isFeatureRuleEnable("enable_SDNhitCancellationFlow", rulesStore);
    }

    public boolean isAifSegregationEnabled() {
        return RuleUtils.isFeatureRuleEnable("isAIFTransactionsSegregationSupported", rulesStore);
    }

    /**
     * Zero-pads a numeric code to at least four characters: "42" gives "0042", "7" gives "0007",
     * "-5" gives "-005", and "12345" stays "12345" because %04d only sets a minimum width. A
     * non-numeric input such as "A1", or null, fails Integer.valueOf and is returned unchanged
     * after logging.
     */
    public String formatFourDigitCode(String code) {
        String formattedText;
        try {
            formattedText = String.format(Locale.getDefault(), "%04d", Integer.valueOf(code));
        } catch (NumberFormatException ex) {
            formattedText = code;
            Logger2.error("get4DigitPrefix0FormattedCode", ex.getMessage());
        }
        return formattedText;
    }

    public boolean isAlternateInvestmentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isAlternateInvestmentSupported", rulesStore);
    }

    /**
     * Reads the "AccountDetails_100" template, falling back to ""; getSubHeaderForType draws its
     * texts from here.
     */
    public String getAccountDetailsText100(String key) {
        return accountDetailsMap.containsKey("AccountDetails_100") && accountDetailsMap.get("AccountDetails_100").containsKey(key) ? accountDetailsMap.get("AccountDetails_100").get(key) : "";
    }

    public boolean isCitiplusEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCitiplusEnable", rulesStore);
    }

    /**
     * Reads the "AccountDetails_105" template, which most label lookups in this class use,
     * returning defaultValue when the template or key is missing. The private helpers pass
     * Constants.UiStringConstants.missingContent so that an unknown key shows that marker rather
     * than an empty label.
     */
    public String getAccountDetailsTextOrDefault(String key, String defaultValue) {
        return accountDetailsMap.containsKey("AccountDetails_105") && accountDetailsMap.get("AccountDetails_105").containsKey(key) ? accountDetailsMap.get("AccountDetails_105").get(key) : defaultValue;
    }

    /**
     * Same "AccountDetails_105" lookup, with "" as the fallback.
     */
    public String getAccountDetailsText(String key) {
        return getAccountDetailsTextOrDefault(key, "");
    }

    /** Same lookup as getLocalizedText: "" when the template or the key is missing. */
    public String getAccountDetailsValue(String key1, String key2) {
        return getLocalizedText(key1, key2);
    }

    public boolean isBondSellInputEnabled() {
        return RuleUtils.isFeatureRuleEnable("isBondsInputSellSupported", rulesStore);
    }

    /**
     * Reads the "AccountDetails_125" template, falling back to "".
     */
    public String getAccountDetailsText125(String key) {
        return accountDetailsMap.containsKey("AccountDetails_125") && accountDetailsMap.get("AccountDetails_125").containsKey(key) ? accountDetailsMap.get("AccountDetails_125").get(key) : "";
    }

    /**
     * Reads isCategoryPurposeCodeCheckNeeded from the ADA config, or false without one. In
     * getTransactionDetailValue it gates only the "PENS" branches; "SALA" and "TAXS" do not depend
     * on it.
     */
    public boolean isCategoryEnabled() {

        boolean isCodeEnabled = false;
        TransactionTypeConfig transactionTypeConfigObject = getAdaTransactionDetails();
        if (transactionTypeConfigObject != null) {
            isCodeEnabled = transactionTypeConfigObject.isCategoryPurposeCodeCheckNeeded();
        }
        return isCodeEnabled;
    }

    public boolean isEbondsSellApiEnabled() {
        return RuleUtils.isFeatureRuleEnable("eBondseSellApiEnabled", rulesStore);
    }

    /**
     * True only when the IsDashboardRetailEPPEnable rule is on and the code equals "ELIGIBLE"
     * ignoring case; "eligible" passes, while null and "NOT_ELIGIBLE" do not.
     */
    public boolean isEppEligible(String eligibilityCode) {
        return isRetailEppEnabledInternal() && "ELIGIBLE".equalsIgnoreCase(eligibilityCode);
    }

    /**
     * Blocks the calling thread on blockingGet until the store answers. Only the exact string
     * "true", which onEppEvent writes through storeEppIntro, counts as shown; the "" default and
     * any other value mean not shown.
     */
    public boolean isEppIntroShown() {
        boolean isShown = false;
        if (TextUtils.equals((String) keyValueStore6.retrieveString("isEppIntro", "").blockingGet(),
                "true")) {
            isShown = true;
        }
        return isShown;
    }


    /**
     * key1 selects the template and key2 the content id; "" is returned if either level is
     * missing, and getProductTypeLabel relies on that "" to fall back to a default text.
     */
    public String getLocalizedText(String key1, String key2) {
        return accountDetailsMap.containsKey(key1) && accountDetailsMap.get(key1).containsKey(key2) ? accountDetailsMap.get(key1).get(key2) : "";
    }

    /**
     * Requires the elderlyModeLogin rule and a Boolean "ElderlyModeClicked" entry in the app
     * cache; a missing cache, a missing entry or a non-Boolean value gives false.
     */
    public boolean isElderlyModeClicked() {
        if (RuleUtils.isFeatureRuleEnable("elderlyModeLogin", rulesStore) && sessionStore.getAppCache() != null &&
                sessionStore.getAppCache().get("ElderlyModeClicked") instanceof Boolean) {
            return (Boolean) sessionStore.getAppCache().get("ElderlyModeClicked");
        } else {
            return false;
        }
    }

    /**
     * Searches only templates keyed "AccountDetails_125" (case-insensitive) and returns the first
     * entry in list order that matches, parsing each entry's product type as an int. Example: for
     * productCode 5 and "units", entries (5,"cash") then (5, no balance key) skip the first and
     * return the second. No match or a missing inner object gives null.
     */
    public SummaryConfig.AccountConfig findAccountDetail(int productCode, String balanceKey) {
        JSONObject accountDetailObj = (JSONObject) rulesStore.getRule("AccountDetails");
        try {

            SummaryConfig accountDetails = gson.fromJson(accountDetailObj.getJSONObject("AccountDetails").toString(), SummaryConfig.class);
            List<SummaryConfig.Template> accountConfigList = accountDetails.getTemplates();
            if (accountConfigList != null) {
                for (int i = 0; i < accountConfigList.size(); i++) {
                    SummaryConfig.Template mutualFundConfig = accountConfigList.get(i);

                    if (mutualFundConfig.getKey().equalsIgnoreCase("AccountDetails_125")) {
                        List<SummaryConfig.AccountConfig> mutualFundList = mutualFundConfig.getConfig();
                        for (SummaryConfig.AccountConfig mutualFundData : mutualFundList) {
                            // match on product code, and on balance key where the config sets one
                            if (mutualFundData.getBalanceKey() != null) {
                                if (productCode == Integer.parseInt(mutualFundData.getProductType()) && mutualFundData.getBalanceKey().equalsIgnoreCase(balanceKey)) {
                                    return mutualFundData;
                                }
                            } else if (productCode == Integer.parseInt(mutualFundData.getProductType())) {
                                return mutualFundData;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // malformed rule: no matching config
        }
        return null;
    }

    /**
     * True only when the extended info rule exists and its eligible code list contains this exact
     * code.
     */
    public boolean isEligibleTransactionCode(String transactionCode) {

        ADATransactionExtendedInfoRule extendedInfoRule = getExtendedInfoRule();
        if (extendedInfoRule != null && (extendedInfoRule.getEligibleTransactionCodes() != null) && extendedInfoRule.getEligibleTransactionCodes().contains(transactionCode)) {
            return true;
        }
        return false;
    }

    /**
     * Transforms a detailed transaction response into a list of
     * displayable account detail entries.
     *
     * This method fetches the balance item rules for the given transaction
     * return code,
     * retrieves the corresponding transaction values, formats them appropriately,
     * builds a list of CMAccountDetailsList entries, and returns that list.
     *
     * Image resource ids that cannot be parsed are logged.
     *
     * @param response detailed transaction response and rules
     * @return a populated List<CMAccountDetailsList> for display
     */
    public List<CMAccountDetailsList> buildAccountDetailsList(
            CMTransactionDetailsResponse.TransactionDetailedViewResponse response) {

        // Fetch the balance item rules for the transaction return code
        List<SummaryConfig.BalanceItem> balanceItemList = getBalanceListForCode(response.getReqTransactionCode());

        // Always returns a list, possibly empty, so callers need no null check.
        List<CMAccountDetailsList> accountDetailsList = new ArrayList<>();
        LanguageSelection.SupportedLanguages SelectedlanguageObject = languageResult.getValue();

        // An unknown code, a missing config or a type without balance items all end here with an
        // empty list.
        if (balanceItemList == null || balanceItemList.isEmpty()) {
            return accountDetailsList;
        }

        for (SummaryConfig.BalanceItem balanceItem : balanceItemList) {
            Balance balanceConfig = balanceItem.getBalance();
            if (balanceConfig == null) {
                continue;
            }

            String balanceKey = balanceConfig.getKey();
            if (balanceKey == null) {
                continue;
            }

            // Retrieve the transaction value corresponding to balanceKey
            String transactionValue = getTransactionDetailValue(response, balanceKey);
            // getTransactionDetailValue gives null for fields the response lacks or the rules
            // hide, so those rows are dropped rather than shown with an empty value.
            if (TextUtils.isEmpty(transactionValue)) {
                continue;
            }

            // check for any formatting
            String languageKeyOrDefault;
            // The language may still be null if loadSelectedLanguage has not delivered; the
            // formatter then gets the UK locale's language, "en".
            if (SelectedlanguageObject != null) {
                languageKeyOrDefault = SelectedlanguageObject.getKey();
            } else {
                languageKeyOrDefault = Locale.UK.getLanguage();
            }

            String formattedValue;
            formattedValue = CMUtils.productTypeFormatter(balanceConfig,
                    transactionValue, "", "",
                    languageKeyOrDefault);

            // label display name from stringKey
            CMAccountDetailsList detail = new CMAccountDetailsList();

            // applyEndToEndLabel may change the content id before the lookup, and an unknown id
            // shows the missingContent marker as the label. The config was freshly deserialized by
            // getBalanceListForCode, so that change does not carry into later calls.
            detail.setKey(getAccountDetailsTextOrDefault(applyEndToEndLabel(balanceKey,response,balanceConfig).getContentId(),
                    Constants.UiStringConstants.missingContent));
            // For "transactionService" the value is a drawable resource id as text, so it is
            // parsed into an image resource instead of being shown. If parsing fails, the entry is
            // still added with its label but with neither image nor value.
            if ("transactionService".equalsIgnoreCase(balanceKey)) {
                try {
                    detail.setImgResource(Integer.valueOf(formattedValue));
                } catch (NumberFormatException ex) {
                    Logger2.error("getAccountDetailsList", ex.getMessage());
                }
            } else {
                detail.setValue(formattedValue);
            }
            accountDetailsList.add(detail);

        }

        return accountDetailsList;
    }

    /**
     * Checks whether the E2E ID is displayed for the given return code, based on the rules
     * configuration.
     *
     * @param transactionReturnCode the transaction return code to validate
     * @return {@code true} if E2E ID display is enabled, {@code false} otherwise.
     */
    public boolean isEndToEndIdDisplayed(String transactionReturnCode) {
        return isEndToEndIdEnabled() && isStringRuleListed(transactionReturnCode);
    }

    /**
     * Determines whether NPS IDs (E2E or overlay) apply to the
     * given transaction code.
     *
     * @param transactionCode The transaction code to check
     * @return {@code true} if NPS IDs are enabled for this transaction,
     *         otherwise {@code false}.
     */

    public boolean isNpsIdEnabled(String transactionCode) {
        // isRuleMatched runs first, so the dashboard rule is parsed even when both NPS flags are
        // off.
        return isRuleMatched(transactionCode) && (isNpsOverlayIdEnabled() || isNpsE2eIdEnabled());
    }

    /**
     * Same "AccountDetails_105" lookup as getAccountDetailsTextOrDefault, with missingContent as
     * the fixed fallback.
     */
    public String getLocalizedTextOrDefault(String key) {
        return accountDetailsMap.containsKey("AccountDetails_105") && accountDetailsMap.get("AccountDetails_105").containsKey(key) ?
                accountDetailsMap.get("AccountDetails_105").get(key) : Constants.UiStringConstants.missingContent;
    }

    /**
     * Four conditions must all hold: the isRCPaymentTrackerSupported rule, a config, the code
     * listed in the valid ADA code list, and the code being exactly "9999". Example: "9999"
     * missing from the list gives false, and "1234" present in the list also gives false.
     */
    public boolean isPaymentTrackerTransaction(String transactionReturnCode) {
        TransactionTypeConfig transactionTypeConfigObject = getAdaTransactionDetails();
        return isRcPaymentTrackerEnabledInternal() && transactionTypeConfigObject != null
                && transactionTypeConfigObject.getValidADATransactionCodeList() != null
                && transactionTypeConfigObject.getValidADATransactionCodeList().contains(transactionReturnCode)
                && transactionReturnCode.equals("9999");

    }

    /**
     * Maps three account types to subheader texts from "AccountDetails_100", with "EQUITY" and
     * "EQUITIES" sharing one; any other type, for example "FUNDS", is returned unchanged as its
     * own label. Matching is case-sensitive, and a null accountType makes the string switch throw
     * NullPointerException.
     */
    public String getSubHeaderForType(String accountType) {
        switch (accountType) {
            case "BONDS":
                return getAccountDetailsText100("SubHdr_L2Brokerage_Bonds");
            case "EQUITY":
            case "EQUITIES":
                return getAccountDetailsText100("SubHdr_L2Brokerage_Equity");
            case "STRUCTURED_NOTES":
                return getAccountDetailsText100("SubHdr_L2Brokerage_Notes");
            default:
                return accountType;
        }
    }

    /**
     * True when the valid ADA code list contains the code. isBondSupportedCode,
     * isBondInputFlagged, isPaymentTrackerTransaction and updateBondReferenceFlag test this same
     * list with extra conditions.
     */
    public boolean isTransactionCodeSupported(String transactionCode) {
        TransactionTypeConfig transactionTypeConfigObject = getAdaTransactionDetails();
        if (transactionTypeConfigObject != null && transactionTypeConfigObject.getValidADATransactionCodeList() != null
                && transactionTypeConfigObject.getValidADATransactionCodeList().contains(transactionCode)) {
            return true;
        }
        return false;
    }

    /**
     * Same parsing as isDashboardCodeEnabled, but checks the productCodes list.
     */
    public boolean isDashboardIdEnabled(Integer productCode) {
        try {
            JSONObject jsonObject = (JSONObject) rulesStore.getRule("dashboard");
            if (jsonObject != null && jsonObject.getJSONObject("dashboard") != null) {
                String rulesObject = jsonObject.getJSONObject("dashboard").toString();
                DashboardRules dashboardRuleObject = gson.fromJson(rulesObject, DashboardRules.class);
                List<Integer> dashboardProductCodeList = dashboardRuleObject.getProductCodes();
                if (dashboardProductCodeList != null && dashboardProductCodeList.contains(productCode)) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (JSONException e) {
            Logger2.error("Exception", e.getMessage());
        }
        return false;
    }

    /**
     * Checks if E2E ID display is enabled based on the rules
     * configuration.
     *
     * @return {@code true} if E2E ID display is enabled, {@code false} otherwise.
     */
    public boolean isEndToEndIdEnabled() {
        return RuleUtils.isFeatureRuleEnable("enable_isEndToEndIDDisplay", rulesStore);
    }

    /**
     * Checks whether the NPS (E2E) feature is enabled from rules configuration.
     *
     * @return {@code true} if NPS E2E is enabled, otherwise {@code false}.
     */
    public boolean isNpsE2eIdEnabled() {
        return RuleUtils.isFeatureRuleEnable("enable_NPSSe2eID", rulesStore);
    }

    public LiveEvent<CMCheckBondsTransactionResponse> getBondCheckResult() {
        return bondCheckResult;
    }

    public boolean isNpsOverlayIdEnabled() {
        return RuleUtils.isFeatureRuleEnable("enable_NPSSOverlayID", rulesStore);
    }

    /**
     * Posts true when the code is in the valid ADA code list and the response gives a non-blank
     * "transactionReferenceNumber". For a debitReversal type that is the request's reference
     * number; for other types it is the one in the original transaction details. No false is ever
     * posted.
     */
    public void updateBondReferenceFlag(String transactionReturnCode, CMTransactionDetailsResponse.TransactionDetailedViewResponse transactionDetailedViewResponse) {

        boolean isBondCode = false;
        boolean isEmptyTransactionRefNumber = true;
        TransactionTypeConfig transactionTypeConfigObject = getAdaTransactionDetails();
        if (transactionTypeConfigObject != null && transactionTypeConfigObject.getValidADATransactionCodeList() != null
                && transactionTypeConfigObject.getValidADATransactionCodeList().contains(transactionReturnCode)) {
            isBondCode = true;
        }

        String transactionRefNumValue = getTransactionDetailValue(transactionDetailedViewResponse, "transactionReferenceNumber");
        if (!TextUtils.isEmpty(transactionRefNumValue)) {
            isEmptyTransactionRefNumber = false;
        }
        if (isBondCode && !isEmptyTransactionRefNumber) {
            bondReferenceFlagResult.postValue(true);
        }

    }

    public LiveEvent<CMEPPEligibilityResponse> getEppEligibilityResult() {
        return eppEligibilityResult;
    }

    /**
     * Posts true only when the dashboard rules enable reversal, the code is in the reversal list,
     * the status is "REVS" or "REVERSED" (case-sensitive), and the creditor details are absent or
     * serialize to "{}". Gson omits null fields by default, so a creditor object whose fields are
     * all null counts as empty.
     */
    public void updateReversalFlag(String transactionReturnCode,
                                   CMTransactionDetailsResponse.TransactionDetailedViewResponse transactionDetailedViewResponse) {

        boolean isReversalCode = false;
        boolean isBeneficiaryDetailsEmpty = true;
        TransactionTypeConfig transactionTypeConfigObject = getAdaTransactionDetails();
        if (transactionTypeConfigObject != null && transactionTypeConfigObject.getReversalCodes() != null
                && transactionTypeConfigObject.getReversalCodes().contains(transactionReturnCode)) {
            isReversalCode = true;
        }
        if (transactionDetailedViewResponse.getCreditorDetails() != null &&
                !TextUtils.equals(gson.toJson(transactionDetailedViewResponse.getCreditorDetails()), "{}")) {
            isBeneficiaryDetailsEmpty = false;
        }

        if (getDashboardRules() != null && getDashboardRules().isReversalEnabled() && isReversalCode && (
                TextUtils.equals(transactionDetailedViewResponse.getTransactionStatus(), "REVS")
                        ||
                        TextUtils.equals(transactionDetailedViewResponse.getTransactionStatus(), "REVERSED")

        ) && isBeneficiaryDetailsEmpty) {
            reversalFlagResult.postValue(true);
        }


    }

    public boolean isIftBuyMoreEnabled() {
        return RuleUtils.isFeatureRuleEnable("isIFTBuyMoreEnable", rulesStore);
    }

    /** The language key the account screens format with (set by the mutual fund sell step). */
    public void setLanguageKey(String languageKey) {
        this.languageKey = languageKey;
    }

    private String languageKey;

    /**
     * Subscribes without setting schedulers, so the store decides the thread.
     * parseSupportedLanguages turns the stored JSON into a SupportedLanguages object and posts it
     * to languageResult. A read failure is only logged and leaves languageResult as it was.
     */
    public void loadSelectedLanguage() {

        Disposable disposable = keyValueStore6.retrieveString("islanguageSelected", "")
                .subscribe(languageResult -> parseSupportedLanguages(languageResult),
                        throwable -> logLanguageError(throwable));
        getCompositeDisposable().add(disposable);

    }

    /**
     * Blocking read of a stored segment string; the calling thread waits for the store.
     */
    public String getOdysseySplashSegment() {
        return (String) keyValueStore6.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet();
    }

    public boolean isIftSwitchEnabled() {
        return RuleUtils.isFeatureRuleEnable("isIFTSwitchEnable", rulesStore);
    }

    /**
     * Writes the value that isEppIntroShown compares with "true".
     */
    public void storeEppIntro(String value) {
        keyValueStore6.storeItem("isEppIntro", value);
    }

    /**
     * Reads bondsEligible from the ADA config, or false without one.
     */
    public boolean isEligibleForBonds() {

        boolean eligibleCode = false;
        TransactionTypeConfig transactionTypeConfigObject = getAdaTransactionDetails();
        if (transactionTypeConfigObject != null) {
            eligibleCode = transactionTypeConfigObject.isBondsEligible();
        }
        return eligibleCode;
    }

    /**
     * Sends the transaction through updateTransaction. disputeEligibilityResult gets the response
     * only when the wrapper reports success and carries a DisputeEligibilityResponse; every other
     * outcome, errors included, posts null.
     */
    public void checkDisputeEligibility(CMTransactionSearchResponse.Transaction transactionData, String transactionId) {

        Disposable disposable = accountRepository.updateTransaction(transactionData, transactionId)
                .doOnSubscribe(disposable1 -> this.showEligibilityLoading(disposable1))
                .doOnTerminate(() -> this.hideEligibilityLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(apiResponseWrapperAlt -> handleDisputeResponse(apiResponseWrapperAlt),
                        throwable -> handleDisputeError(throwable));
        getCompositeDisposable().add(disposable);


    }

    /**
     * True only when the session holds a LoginResponse under "ProfileData", the enable_killSwitch
     * rule is on, and that login response has its kill-switch flag set.
     */
    public boolean isKillSwitchActive() {

        boolean isApiBlock = false;
        if (sessionStore.getSessionCache() != null && sessionStore.getSessionCache().get("ProfileData") instanceof LoginResponse) {
            LoginResponse loginResponse = ((LoginResponse) sessionStore.getSessionCache().get("ProfileData"));
            boolean isFlagEnabled = RuleUtils.isFeatureRuleEnable("enable_killSwitch", rulesStore);
            if (loginResponse != null && isFlagEnabled && loginResponse.isKillSwitchFlag()) {
                isApiBlock = true;
            }
        }
        return isApiBlock;
    }


    public LiveEvent<DisputeEligibilityResponse> getDisputeEligibilityResult() {
        return disputeEligibilityResult;
    }

    /**
     * Returns the isDashboardEnabled flag of the dashboard rules. A null rulesStore gives false,
     * and a missing inner object raises JSONException, which is printed before returning false.
     */
    public boolean isDashboardRulesEnabled() {
        if (rulesStore != null) {
            JSONObject jsonObject = (JSONObject) rulesStore.getRule("dashboard");
            try {
                DashboardRules dashboardRuleObject = gson.fromJson(jsonObject.getJSONObject("dashboard").toString(),
                        DashboardRules.class);
                if (dashboardRuleObject != null && dashboardRuleObject.isDashboardEnabled()) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    /**
     * Same lookup and fallback as getLocalizedTextOrDefault.
     */
    public String getLocalizedTextOrDefaultValue(String localizedKey) {
        return accountDetailsMap.containsKey("AccountDetails_105") && accountDetailsMap.get("AccountDetails_105").containsKey(localizedKey) ?
                accountDetailsMap.get("AccountDetails_105").get(localizedKey) : Constants.UiStringConstants.missingContent;
    }


    public boolean isMutualFundProductCodeVerified() {
        return RuleUtils.isFeatureRuleEnable("mutualFundProductCodeVerified", rulesStore);
    }

    /**
     * Scans every template whose key equals accountType ignoring case and returns the enabled flag
     * of the first entry whose product type equals productCode as text, so "05" does not match
     * "5", unlike the int comparison in findAccountDetail. No matching entry gives false, the same
     * answer as a disabled one.
     */
    public boolean isAccountDetailEnabled(String productCode, String accountType) {
        JSONObject accountDetailObj = (JSONObject) rulesStore.getRule("AccountDetails");
        SummaryConfig accountDetails = gson.fromJson(accountDetailObj.optJSONObject("AccountDetails").toString(), SummaryConfig.class);
        if (accountDetails != null) {
            List<SummaryConfig.Template> accountConfigList = accountDetails.getTemplates();
            if (accountConfigList != null) {
                for (int i = 0; i < accountConfigList.size(); i++) {
                    SummaryConfig.Template accountDetailsConfig = accountConfigList.get(i);
                    if (accountDetailsConfig.getKey().equalsIgnoreCase(accountType)) {
                        List<SummaryConfig.AccountConfig> accountConfigPetProductDetails = accountDetailsConfig.getConfig();
                        for (SummaryConfig.AccountConfig configDetail : accountConfigPetProductDetails) {
                            if (TextUtils.equals(productCode, configDetail.getProductType())) {
                                return configDetail.isEnabled();
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Same template lookup as isAccountDetailEnabled; gives the PDF flag of the product's entry, and
     * false when there is none.
     */
    public boolean isDocumentDownloadEnabled(String productCode, String accountType) {
        JSONObject accountDetailObj = (JSONObject) rulesStore.getRule("AccountDetails");
        SummaryConfig accountDetails = gson.fromJson(accountDetailObj.optJSONObject("AccountDetails").toString(), SummaryConfig.class);
        if (accountDetails != null && accountDetails.getTemplates() != null) {
            for (SummaryConfig.Template template : accountDetails.getTemplates()) {
                if (template.getKey().equalsIgnoreCase(accountType)) {
                    for (SummaryConfig.AccountConfig configDetail : template.getConfig()) {
                        if (TextUtils.equals(productCode, configDetail.getProductType())) {
                            return configDetail.isPDFSupported();
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean isLocalCurrencyEnabled() {
        return RuleUtils.isFeatureRuleEnable("isLocalCurrencyEnabled", rulesStore);
    }

    /** True when the config asks for the reference check and lists the code among the reference codes. */
    public boolean isEventCodeSupported(String transactionCode) {
        TransactionTypeConfig transactionTypeConfigObject = getAdaTransactionDetails();
        return transactionTypeConfigObject != null && transactionTypeConfigObject.isReferenceCheckNeeded()
                && transactionTypeConfigObject.getValidADAReferenceTransactionCode() != null
                && transactionTypeConfigObject.getValidADAReferenceTransactionCode().contains(transactionCode);
    }

    /** True when the config asks for the NPP check and lists the code among the NPP codes. */
    public boolean isPaymentDetailsSupported(String transactionCode) {
        TransactionTypeConfig transactionTypeConfigObject = getAdaTransactionDetails();
        return transactionTypeConfigObject != null && transactionTypeConfigObject.isNppCheckNeeded()
                && transactionTypeConfigObject.getValidADANppTransactionCode() != null
                && transactionTypeConfigObject.getValidADANppTransactionCode().contains(transactionCode);
    }

    public LiveEvent<Boolean> getAlertFlagResult() {
        return alertFlagResult;
    }


    /**
     * Hands out reversalFlagResult, so observers here receive the true values that
     * updateReversalFlag posts.
     */
    public LiveEvent<Boolean> getEppVisibilityResult() {
        return reversalFlagResult;
    }

    public boolean isRollOverDisclaimerEnabled() {
        return RuleUtils.isFeatureRuleEnable("enable_isRollOverOutDisclaimerEnabled", rulesStore);
    }

    /**
     * Returns the isSwitchOn flag of the dashboard rules; a missing inner object or a null parse
     * gives false.
     */
    public boolean isDashboardSwitchOn() {

        try {

            JSONObject jsonObject = (JSONObject) rulesStore.getRule("dashboard");
            if (jsonObject != null && jsonObject.getJSONObject("dashboard") != null) {

                String rulesObject = jsonObject.getJSONObject("dashboard").toString();
                DashboardRules dashboardRuleObject = gson.fromJson(rulesObject, DashboardRules.class);
                if (dashboardRuleObject != null && dashboardRuleObject.isSwitchOn()) {
                    return true;
                } else {
                    return false;
                }

            }
        } catch (JSONException e) {
            Logger2.error("Exception", e.getMessage());
        }
        return false;
    }

    /**
     * Requires the enableGracefulDegradation rule and a non-null graceful degradation value on the
     * session's LoginResponse. The && short-circuits, so the login response is read only when the
     * rule is on.
     */
    public boolean isGracefulDegradationEnabled() {
        LoginResponse loginResponse = ((LoginResponse) sessionStore.getSessionCache().get("ProfileData"));
        return RuleUtils.isFeatureRuleEnable("enableGracefulDegradation", rulesStore) && loginResponse.getGracefulDegradation() != null;
    }

    /**
     * Walks every product type config without stopping, so when several entries match
     * productTypeCode the last one wins. For a match it prefers the localized text under template
     * prefReferenceCode and the entry's content id, falling back to the entry's default content.
     * Example: code 12 matches productType "12"; if getLocalizedText gives "" the default content
     * is used. No match leaves "".
     */
    public String getProductTypeLabel(String prefReferenceCode, int productTypeCode) {

        String productTypeLabel = "";
        JSONObject jsonObject = (JSONObject) rulesStore.getRule("dashboard");
        try {
            DashboardRules dashboardRuleObject = gson.fromJson(jsonObject.getJSONObject("dashboard").toString(), DashboardRules.class);
            List<DashboardRules.ProductTypeConfig> mutualFundConfig = dashboardRuleObject.getProductTypeConfig();
            if (mutualFundConfig != null) {
                for (int i = 0; i < dashboardRuleObject.getProductTypeConfig().size(); i++) {

                    if (TextUtils.equals(Integer.toString(productTypeCode), mutualFundConfig.get(i).getProductType())) {
                        Balance productTypeLabelRule = mutualFundConfig.get(i).getBalance();
                        if (productTypeLabelRule != null) {
                            if (!TextUtils.isEmpty(getLocalizedText(prefReferenceCode, productTypeLabelRule.getContentId()))) {
                                productTypeLabel = getLocalizedText(prefReferenceCode, productTypeLabelRule.getContentId());
                            } else {
                                productTypeLabel = productTypeLabelRule.getDefaultContent();
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productTypeLabel;
    }

    /**
     * Reads "isMFSellSupported" and returns a boxed Boolean that is never null.
     */
    public Boolean getMutualFundSellEnabled() {
        if (RuleUtils.isFeatureRuleEnable("isMFSellSupported", rulesStore)) {
            return true;
        }

        return false;
    }

    public boolean isTranPdfMfaEligible() {
        return RuleUtils.isFeatureRuleEnable("tranPdfMfaEligible", rulesStore);

    }


    /**
     * Reads "MutualFundSellSupported", a different rule name from the "isMFSellSupported" that
     * getMutualFundSellEnabled checks.
     */
    public Boolean getMutualFundSellFlag() {
        if (RuleUtils.isFeatureRuleEnable("MutualFundSellSupported", rulesStore)) {
            return true;
        }
        return false;
    }

    /**
     * Reads isTransactionExtendedInfoSupported from the extended info rule, or false without the
     * rule.
     */
    public boolean isExtendedInfoSupported() {

        ADATransactionExtendedInfoRule extendedInfoRuleObject = getExtendedInfoRule();
        if (extendedInfoRuleObject != null) {
            return extendedInfoRuleObject.isTransactionExtendedInfoSupported();
        }

        return false;
    }

    /**
     * The success handler also receives the requested reference number and code, because it writes
     * them into the response for the later lookups by code.
     */
    public void loadTransactionDetails(String accountId, String transactionReferenceNumber, String transactionCode) {

        Disposable disposable = accountRepository.getAccountDetails(accountId, transactionReferenceNumber, transactionCode)
                .doOnSubscribe(disposable1 -> this.showTransactionLoading(disposable1))
                .doOnTerminate(() -> this.hideTransactionLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(cmTransactionDetailsResponse -> handleTransactionDetailsResponse(transactionReferenceNumber,
                        transactionCode, cmTransactionDetailsResponse), throwable -> handleTransactionDetailsError(throwable));
        getCompositeDisposable().add(disposable);

    }

    /**
     * True when the config enables bond input and the valid ADA code list contains the code.
     */
    public boolean isBondInputFlagged(String transactionReturnCode) {

        TransactionTypeConfig transactionTypeConfigObject = getAdaTransactionDetails();
        return transactionTypeConfigObject != null && transactionTypeConfigObject.isBondInputEnabled()
                && transactionTypeConfigObject.getValidADATransactionCodeList() != null
                && transactionTypeConfigObject.getValidADATransactionCodeList().contains(transactionReturnCode);


    }

    /**
     * Uses a self-disposing observer rather than the composite: it handles the first emitted item
     * and then disposes, so later items are not seen. Only an OWSPValidationResponse payload is
     * serialized, with a new Gson instead of the injected one, and stored as
     * "OWSPVisibilityDetails"; other payloads are skipped, and errors are only logged.
     */
    public void loadOwspValidation() {

        try {
            accountRepository.fetchUserProfile()
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<ApiResponseWrapperAlt>() {
                        @Override
                        public void onNext(ApiResponseWrapperAlt response) {
                            try {
                                if ((response != null) && (response.getResponse() != null)) {
                                    if (response.getResponseData() instanceof CMOWSPValidationResponse.OWSPValidationResponse) {
                                        CMOWSPValidationResponse.OWSPValidationResponse owspResponse = (CMOWSPValidationResponse.OWSPValidationResponse) response.getResponseData();

                                        Gson gson = new Gson();
                                        String owspValidationJsonString = gson.toJson(owspResponse);

                                        storeOwspVisibility(owspValidationJsonString);
                                    }
                                }
                            } catch (Exception e) {
                                Logger2.error("OWSP Validation Response Parsing Error:-", e.getMessage());
                            }
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("OWSP Validation API OnError:- ", e);
                            dispose();
                        }
                    });
        } catch (Exception e) {
            Logger2.error("OWSP Validation API Error:-", e.getMessage());
        }
    }

    /**
     * True when the config's return code list contains the code; getEndToEndLabelKey and the
     * outgoing branch for endtoEndIdentification depend on it.
     */
    public boolean isReturnTransactionCode(String transactionCode) {
        boolean isReturnCode = false;
        TransactionTypeConfig transactionTypeConfigObject = getAdaTransactionDetails();
        if (transactionTypeConfigObject != null && transactionTypeConfigObject.getReturnCodes() != null
                && transactionTypeConfigObject.getReturnCodes().contains(transactionCode)) {
            isReturnCode = true;
        }
        return isReturnCode;
    }

    /**
     * Both rules must be on; the second is read only when the first is.
     */
    public Boolean isOwspVisibilitySupported() {
        return RuleUtils.isFeatureRuleEnable("isOWSPVisibilitySupported", rulesStore) &&
                RuleUtils.isFeatureRuleEnable("isOWSPVisibilitySupportedBuyMore", rulesStore);
    }

    /**
     * True when the config marks bonds as supported and the valid ADA code list contains the code.
     */
    public boolean isBondSupportedCode(String transactionReturnCode) {

        TransactionTypeConfig transactionTypeConfigObject = getAdaTransactionDetails();
        return transactionTypeConfigObject != null && transactionTypeConfigObject.isBondSupported()
                && transactionTypeConfigObject.getValidADATransactionCodeList() != null
                && transactionTypeConfigObject.getValidADATransactionCodeList().contains(transactionReturnCode);
    }

    /**
     * The text stored at key1/key2 is itself parsed as JSON and the field named key is read from
     * it. key is returned when the template, entry or field is missing or the text is not valid
     * JSON. Example: stored {"BUY":"Buy now"} with key "BUY" gives "Buy now", and key "SELL" gives
     * "SELL".
     */
    public String getLocalizedJsonValue(String key1, String key2, String key) {
        if (accountDetailsMap.containsKey(key1) && accountDetailsMap.get(key1).containsKey(key2)) {
            try {
                JSONObject json = new JSONObject(accountDetailsMap.get(key1).get((key2)));
                return json.optString(key, key);
            } catch (Exception e) {
                Logger2.error(e.getLocalizedMessage());
                return key;
            }
        } else {
            return key;
        }
    }

    /**
     * True when the config's supported accounts list contains this exact account type.
     */
    public boolean isAccountSupported(String accountType) {
        TransactionTypeConfig transactionTypeConfigObject = getAdaTransactionDetails();
        return transactionTypeConfigObject != null && transactionTypeConfigObject.getSupportedAccounts() != null
                && transactionTypeConfigObject.getSupportedAccounts().contains(accountType);
    }

    /**
     * normalOutgoing and debitReversal read the creditor's proxy id type; any other non-null type
     * reads the original creditor's. A null type or missing details give null. Callers treat an
     * empty result as no proxy, choosing account number and bank fields instead.
     */
    private String getProxyIdType(CMTransactionDetailsResponse.TransactionDetailedViewResponse transactionDetailedViewResponse,
                                  String transactionDefinitionKey) {

        String proxyIdType = null;
        if (transactionDefinitionKey != null) {
            if ("normalOutgoing".equalsIgnoreCase(transactionDefinitionKey) || "debitReversal".equalsIgnoreCase(transactionDefinitionKey)) {
                if (transactionDetailedViewResponse.getCreditorDetails() != null) {
                    proxyIdType = transactionDetailedViewResponse.getCreditorDetails().getCreditorProxyIdType();
                }
            } else {
                if (transactionDetailedViewResponse.getOriginalCreditorDetails() != null) {
                    proxyIdType = transactionDetailedViewResponse.getOriginalCreditorDetails().getOriginalCreditorProxyIdType();
                }
            }
        }
        return proxyIdType;
    }

    /**
     * Reads the ADA transaction details rule, which maps transaction codes to
     * transaction types, balance items and feature code lists.
     */
    private TransactionTypeConfig getAdaTransactionDetails() {

        try {
            Object jsonObject = rulesStore.getRule("ADATransactionDetails");
            // instanceof also rejects a null rule, and optJSONObject returns null instead of
            // throwing, so a missing rule gives null; only JSON that does not fit the target class
            // is caught.
            if (jsonObject instanceof JSONObject) {
                JSONObject transactionDetailsObj = ((JSONObject) jsonObject).optJSONObject("ADATransactionDetails");
                if (transactionDetailsObj != null) {
                    return gson.fromJson(transactionDetailsObj.toString(), TransactionTypeConfig.class);
                }
            }
        } catch (JsonSyntaxException e) {
            Logger2.error("JsonSyntaxException", e.getMessage());
        }
        return null;
    }

    /**
     * Same shape as getAdaTransactionDetails for the ADATransactionExtendedInfo rule, giving a new
     * object or null on each call.
     */
    private ADATransactionExtendedInfoRule getExtendedInfoRule() {

        try {
            Object jsonObject = rulesStore.getRule("ADATransactionExtendedInfo");
            if (jsonObject instanceof JSONObject) {
                JSONObject transactionDetailsObj = ((JSONObject) jsonObject).optJSONObject("ADATransactionExtendedInfo");
                if (transactionDetailsObj != null) {
                    return gson.fromJson(transactionDetailsObj.toString(), ADATransactionExtendedInfoRule.class);
                }
            }
        } catch (JsonSyntaxException e) {
            Logger2.error("JsonSyntaxException", e.getMessage());
        }
        return null;

    }

    /**
     * Maps five known statuses to their own "Txt_Status_" content ids and any other non-empty
     * status to the in-progress label; for example "PENDING", or "posted" in lower case, shows the
     * IN_PROGRESS text. A null or empty status gives null, which drops the row in
     * buildAccountDetailsList.
     */
    private String getStatusLabel(String transactionStatus) {
        String returnValue = null;
        String labelId;
        if (!TextUtils.isEmpty(transactionStatus)) {
            switch (transactionStatus) {
                case "REVERSED":
                    labelId = "Txt_Status_REVERSED";
                    break;
                case "POSTED":
                    labelId = "Txt_Status_POSTED";
                    break;
                case "AUTHORIZED":
                    labelId = "Txt_Status_AUTHORIZED";
                    break;
                case "REINITIATED":
                    labelId = "Txt_Status_REINITIATED";
                    break;
                case "REVS":
                    labelId = "Txt_Status_REVS";
                    break;
                default:
                    labelId = "Txt_Status_IN_PROGRESS";
                    break;
            }
            returnValue = getAccountDetailsTextOrDefault(labelId, Constants.UiStringConstants.missingContent);
        }
        return returnValue;
    }

    // Resolves the display value of one detail field; empty values come back as null.
    private String getTransactionDetailValue(CMTransactionDetailsResponse.TransactionDetailedViewResponse transactionDetailedViewResponse,
                                             String detailFieldkey) {

        String transactionDetailsValue = null;
        // The type comes from the request code that handleTransactionDetailsResponse stamped on
        // the response; with no configured type, every type-dependent branch below gives null.
        String transactionDefinitionKey = getTransactionType(transactionDetailedViewResponse.getReqTransactionCode());


        // The first switch covers three keys and the second covers the rest. No key appears in
        // both, so a value set here passes the second switch untouched, and an unknown key ends as
        // null.
        switch (detailFieldkey) {
            case "transactionReferenceNumber":
                if ("debitReversal".equalsIgnoreCase(transactionDefinitionKey)) {
                    transactionDetailsValue = transactionDetailedViewResponse.getReqTransactionReferenceNumber();
                } else {
                    if (transactionDetailedViewResponse.getOriginalTransactionDetails() != null) {
                        transactionDetailsValue = transactionDetailedViewResponse.getOriginalTransactionDetails().
                                getTransactionReferenceNumber();
                    }
                }
                break;
            case "transactionService":
                // A null payment type, or one containing neither "bsct" nor "CATSCT" (both checked
                // case-insensitively), yields the resource id; a matching payment type leaves
                // null, which drops the row.
                if (transactionDetailedViewResponse.getPaymentType() == null || (!transactionDetailedViewResponse.getPaymentType().toLowerCase().contains("bsct") &&
                        !transactionDetailedViewResponse.getPaymentType().toUpperCase().contains("CATSCT"))) {
                    // drawable resource id
                    transactionDetailsValue = String.valueOf(2131232455);

                }
                break;
            case "endtoEndIdentification":
                // For normalIncoming the id is shown unless it is "NOTPROVIDED" in any case. For
                // normalOutgoing, creditReturn and debitReturn the code must also be a configured
                // return code. A null id passes the NOTPROVIDED test and is dropped by the blank
                // check at the end.
                if (("normalIncoming".equalsIgnoreCase(transactionDefinitionKey) &&
                        !"NOTPROVIDED".equalsIgnoreCase(transactionDetailedViewResponse.getEndToEndIdentification()))) {

                    transactionDetailsValue = transactionDetailedViewResponse.getEndToEndIdentification();

                } else if (("normalOutgoing".equalsIgnoreCase(transactionDefinitionKey) || "creditReturn".equalsIgnoreCase(transactionDefinitionKey)
                        || "debitReturn".equalsIgnoreCase(transactionDefinitionKey))
                        && !"NOTPROVIDED".equalsIgnoreCase(transactionDetailedViewResponse.getEndToEndIdentification())) {

                    if (isReturnTransactionCode(transactionDetailedViewResponse.getReqTransactionCode())) {
                        transactionDetailsValue = transactionDetailedViewResponse.getEndToEndIdentification();
                    }
                }

        }

        switch (detailFieldkey) {
            case "payIDType":
                transactionDetailsValue = getProxyIdType(transactionDetailedViewResponse, transactionDefinitionKey);
                break;

            // Shown only when a proxy id type exists, with the same creditor or original-creditor
            // split as getProxyIdType.
            case "payIDValue":
                if (!TextUtils.isEmpty(getProxyIdType(transactionDetailedViewResponse, transactionDefinitionKey))) {
                    if ("normalOutgoing".equalsIgnoreCase(transactionDefinitionKey) ||
                            "debitReversal".equalsIgnoreCase(transactionDefinitionKey)) {
                        if (transactionDetailedViewResponse.getCreditorDetails() != null) {
                            transactionDetailsValue = transactionDetailedViewResponse.getCreditorDetails().getCreditorProxyIdValue();
                        }

                    } else {
                        if (transactionDetailedViewResponse.getOriginalCreditorDetails() != null) {
                            transactionDetailsValue = transactionDetailedViewResponse.getOriginalCreditorDetails().
                                    getOriginalCreditorProxyIdValue();
                        }
                    }
                }
                break;

            // Also needs a proxy id type; outgoing and debitReversal types take the beneficiary
            // bank's full name, others the original creditor's name.
            case "payIDName":
                if (!TextUtils.isEmpty(getProxyIdType(transactionDetailedViewResponse, transactionDefinitionKey))) {
                    if ("normalOutgoing".equalsIgnoreCase(transactionDefinitionKey) ||
                            "debitReversal".equalsIgnoreCase(transactionDefinitionKey)) {
                        if (transactionDetailedViewResponse.getBeneficiaryBankDetails() != null) {
                            transactionDetailsValue = transactionDetailedViewResponse.getBeneficiaryBankDetails().getFullName();
                        }
                    } else {
                        if (transactionDetailedViewResponse.getOriginalCreditorDetails() != null) {
                            transactionDetailsValue = transactionDetailedViewResponse.getOriginalCreditorDetails().getOriginalCreditorName();
                        }
                    }
                }
                break;

            case "categoryPurposeCode":
                // "SALA" and "TAXS" pass whatever isCategoryEnabled says, while "PENS" needs it.
                // Example: "PENS" with the check disabled gives null and no row.
                if ((isCategoryEnabled() && TextUtils.equals(transactionDetailedViewResponse.getCategoryPurposeCode(), "PENS")) || (TextUtils.equals(transactionDetailedViewResponse.getCategoryPurposeCode(), "SALA"))
                        || (TextUtils.equals(transactionDetailedViewResponse.getCategoryPurposeCode(), "TAXS"))) {
                    if (transactionDetailedViewResponse.getCategoryPurposeCode() != null) {
                        transactionDetailsValue = getPaymentTypeLabel(transactionDetailedViewResponse.getCategoryPurposeCode());
                    }
                }
                break;
            case "creditorIdentification":
                if (isCategoryEnabled() && TextUtils.equals(transactionDetailedViewResponse.getCategoryPurposeCode(), "PENS")) {
                    if (transactionDetailedViewResponse.getCreditorIdentification() != null) {
                        transactionDetailsValue = transactionDetailedViewResponse.getCreditorIdentification();
                    }
                }
                break;
            case "creditorIdentificationType":
                if (isCategoryEnabled() && TextUtils.equals(transactionDetailedViewResponse.getCategoryPurposeCode(), "PENS")) {
                    if (transactionDetailedViewResponse.getCreditorIdentificationType() != null) {
                        transactionDetailsValue = transactionDetailedViewResponse.getCreditorIdentificationType();
                    }
                }
                break;
            case "creditorReferenceNo":
                if ((isCategoryEnabled() && TextUtils.equals(transactionDetailedViewResponse.getCategoryPurposeCode(), "PENS")) || (TextUtils.equals(transactionDetailedViewResponse.getCategoryPurposeCode(), "SALA"))
                        || (TextUtils.equals(transactionDetailedViewResponse.getCategoryPurposeCode(), "TAXS"))) {
                    if (transactionDetailedViewResponse.getCreditorReferenceNo() != null) {
                        transactionDetailsValue = transactionDetailedViewResponse.getCreditorReferenceNo();
                    }
                }
                break;
            // normalIncoming shows the customer name and creditReturn the original debtor name;
            // other types give null.
            case "originalDebtorName":
                if ("normalIncoming".equalsIgnoreCase(transactionDefinitionKey)) {
                    if (transactionDetailedViewResponse.getCustomerName() != null) {
                        transactionDetailsValue = transactionDetailedViewResponse.getCustomerName();
                    }
                } else if ("creditReturn".equalsIgnoreCase(transactionDefinitionKey)) {
                    transactionDetailsValue = transactionDetailedViewResponse.getOriginalDebtorName();
                }
                break;
            // Shown only when there is no proxy id type. debitReturn reads the original credit
            // account and other types the beneficiary bank. A non-blank number gets the
            // "Txt_Masked" text prefixed: a masked text "xx" and number "1234" give "xx1234"; with
            // that content missing, the missingContent marker becomes the prefix.
            case "SourceAccountNumber": {
                if (TextUtils.isEmpty(getProxyIdType(transactionDetailedViewResponse, transactionDefinitionKey))) {
                    if ("debitReturn".equalsIgnoreCase(transactionDefinitionKey)) {
                        if (transactionDetailedViewResponse.getOriginalCreditAccountDetails() != null) {
                            transactionDetailsValue = transactionDetailedViewResponse.getOriginalCreditAccountDetails().getDisplayAccountNumber();
                        }
                    } else {
                        if (transactionDetailedViewResponse.getBeneficiaryBankDetails() != null) {
                            transactionDetailsValue = transactionDetailedViewResponse.getBeneficiaryBankDetails().getDisplayAccountNumber();
                        }
                    }

                    if (!TextUtils.isEmpty(transactionDetailsValue)) {
                        String masked = getAccountDetailsTextOrDefault("Txt_Masked", Constants.UiStringConstants.missingContent);
                        transactionDetailsValue = masked + transactionDetailsValue ;
                    }
                }

            }
            break;

            // Same source choice as SourceAccountNumber, without a prefix.
            case "BankName": {
                if (TextUtils.isEmpty(getProxyIdType(transactionDetailedViewResponse, transactionDefinitionKey))) {
                    if ("debitReturn".equalsIgnoreCase(transactionDefinitionKey)) {
                        if (transactionDetailedViewResponse.getOriginalCreditAccountDetails() != null) {
                            transactionDetailsValue = transactionDetailedViewResponse.getOriginalCreditAccountDetails().getBankName();
                        }
                    } else {
                        if (transactionDetailedViewResponse.getBeneficiaryBankDetails() != null) {
                            transactionDetailsValue = transactionDetailedViewResponse.getBeneficiaryBankDetails().getBankName();
                        }
                    }

                }

            }
            break;

            // Status codes are turned into localized labels rather than shown raw.
            case "transactionStatus":
                transactionDetailsValue = getStatusLabel(transactionDetailedViewResponse.getTransactionStatus());
                break;

            case "remarks": {
                transactionDetailsValue = getRemarkValue(transactionDetailedViewResponse, transactionDefinitionKey);
            }
            break;
            case "transactionReversalDescription": {
                transactionDetailsValue = transactionDetailedViewResponse.getTransactionReversalDescription();
            }
        }

        // Null or empty results become null and anything else is trimmed, so " ABC " shows as
        // "ABC", while "  " comes back as "", which buildAccountDetailsList also skips.
        if (!TextUtils.isEmpty(transactionDetailsValue)) {
            transactionDetailsValue = transactionDetailsValue.trim();
        } else {
            transactionDetailsValue = null;
        }

        return transactionDetailsValue;
    }


    /**
     * Reached only through applyEndToEndLabel, that is, for normalIncoming transactions.
     */
    private String getEndToEndLabelKey(String transactionCode) {

        return isReturnTransactionCode(transactionCode)
                ? "Txt_ReferenceId"   // label for return transaction codes
                : "Txt_EndtoEndID";    // default label
    }


    /**
     * Changes the content id of the passed config in place, only for the endtoEndIdentification
     * field of a normalIncoming transaction; in every other case the config is returned unchanged.
     */
    private Balance applyEndToEndLabel(String balanceKey,CMTransactionDetailsResponse.TransactionDetailedViewResponse transactionDetailedViewResponse, Balance balanceConfig){
        String transactionDefinitionKey = getTransactionType(transactionDetailedViewResponse.getReqTransactionCode());
        if(TextUtils.equals(transactionDefinitionKey, "normalIncoming") &&
                TextUtils.equals(balanceKey, "endtoEndIdentification")) {
            balanceConfig.setContentId(getEndToEndLabelKey(transactionDetailedViewResponse.getReqTransactionCode()));
        }
        return balanceConfig;
    }



    /**
     * normalIncoming, debitReversal and normalOutgoing take the transaction description;
     * debitReturn and creditReturn take the original transaction's remarks; any other or null type
     * gives null.
     */
    private String getRemarkValue(CMTransactionDetailsResponse.TransactionDetailedViewResponse transactionDetailedViewResponse, String transactionDefinitionKey) {
        String transactionDetailsValue = null;
        if (transactionDefinitionKey != null) {
            switch (transactionDefinitionKey) {
                case "normalIncoming":
                case "debitReversal":
                case "normalOutgoing":
                    if (!TextUtils.isEmpty(transactionDetailedViewResponse.getTransactionDescription())) {
                        transactionDetailsValue = transactionDetailedViewResponse.getTransactionDescription();
                    }
                    break;
                case "debitReturn":
                case "creditReturn":
                    if (transactionDetailedViewResponse.getOriginalTransactionDetails() != null) {
                        transactionDetailsValue = transactionDetailedViewResponse.getOriginalTransactionDetails().getTransactionRemarks();
                    }
                    break;
            }
        }
        return transactionDetailsValue;
    }

    /**
     * The show/hide helpers of every request drive the same base-class loading flag, so with
     * overlapping requests the first one to finish clears it.
     */
    private void showPdfLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hidePdfLoading() throws Throwable {
        setIsLoading(false);
    }

    private void handlePdfResponse(CMPDFDownloadResponse pdfDownloadResponse) throws Throwable {
        if (pdfDownloadResponse != null) {
            Logger2.debug("pdfDownload", "sucess");
            pdfDownloadResult.postValue(pdfDownloadResponse);
        } else {
            errorResult.postValue(buildErrorException(pdfDownloadResponse.toString(), "error"));
        }
    }

    private void handlePdfError(Throwable exception) throws Throwable {
        Logger2.error(exception.getMessage());
        // Logs the failure and posts an exception built from the throwable's message for
        // errorResult observers.
        errorResult.postValue(buildErrorException("error", exception.getMessage()));
    }

    private void showBondCheckLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideBondCheckLoading() throws Throwable {
        setIsLoading(false);
    }

    private void handleBondCheckResponse(CMCheckBondsTransactionResponse response) throws Throwable {
        if (response != null) {
            bondCheckResult.postValue(response);
        }
    }

    private void handleBondCheckError(Throwable error) throws Throwable {
        // Posting null lets bondCheckResult observers end their wait on failure.
        error.printStackTrace();
        bondCheckResult.postValue(null);
    }

    private void showBondInfoLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideBondInfoLoading() throws Throwable {
        setIsLoading(false);
    }

    private void handleBondInfoResponse(CMCheckBondsTransactionResponse response) throws Throwable {
        if (response != null) {
            bondCheckResult.postValue(response);
        } else {
            bondCheckResult.postValue(null);
        }

    }

    /**
     * Logs at debug level and posts null, matching the null-response branch above.
     */
    private void handleBondInfoError(Throwable error) throws Throwable {

        Logger2.debug("Request check bond transaction : Exception - " + error.getMessage());
        bondCheckResult.postValue(null);
    }

    /**
     * Filter for refresh bus events, matched by event id; static so it can serve as a method
     * reference.
     */
    private static boolean isRefreshEvent(BusEvent busEvent) throws Throwable {
        return busEvent.getEventId() == 129;
    }

    private void onRefreshEvent(BusEvent busEvent) throws Throwable {
        alertFlagResult.postValue(true);
    }

    /**
     * Takes the customer id from the session's LoginResponse, leaving it unset when null. "en" in
     * any case selects "ENGLISH" and any other language selects "TRADITIONAL_CHINESE". Two notes,
     * DATE and TIME, carry the current date and time from FormatUtils.
     */
    private EAlertRequest buildAlertRequest(String language) {
        EAlertRequest eAlertRequest = new EAlertRequest("mutualFund", "notifyAlert", "/GMP/REST/globalMobile/api/uris.jws/v1/communications/alerts/notifications");
        EAlertRequest.EAlertNote note = new EAlertRequest.EAlertNote();
        EAlertRequest.EAlertNote note2 = new EAlertRequest.EAlertNote();
        ArrayList<EAlertRequest.EAlertNote> noteList = new ArrayList<>();
        LoginResponse response = ((LoginResponse) sessionStore.getSessionCache().get("ProfileData"));
        if (response.getCustomerID() != null) {
            eAlertRequest.setCustomerReferenceId(response.getCustomerID());
        }
        eAlertRequest.setMessageCode("ESBSYSACCESSALT");
        if (language.equalsIgnoreCase("en")) {
            eAlertRequest.setEAlertLanguageCode("ENGLISH");
        } else {
            eAlertRequest.setEAlertLanguageCode("TRADITIONAL_CHINESE");
        }
        note.setName("DATE");
        note.setValue(FormatUtils.formatCurrentDate());
        note2.setName("TIME");
        note2.setValue(FormatUtils.formatCurrentTime());
        noteList.add(note);
        noteList.add(note2);
        eAlertRequest.setNotes(noteList);
        eAlertRequest.setRelationshipPricingGroup("GCB");
        return eAlertRequest;

    }

    /**
     * Success handler for the alert; the body is not read, and success does not set the sent flag.
     */
    private static void ignoreResponseBody(ResponseBody responseBody) throws Throwable {

    }

    /**
     * Only an ApplicationException whose code equals "ERROR_200" marks the alert as sent in the
     * session; other errors leave the flag unset, so sendWealthAlert can send again.
     */
    private void handleAlertError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            if ((((ApplicationException) throwable).getCode()).equals("ERROR_200")) {
                sessionStore.getSessionCache().put("alertNotificationSent", true);
            }
        }
    }

    /**
     * TAXS, SALA and PENS map to their own content ids and any other non-empty code to the generic
     * label, while an empty code gives null. getTransactionDetailValue calls it only for those
     * three codes.
     */
    private String getPaymentTypeLabel(String categoryPurposeCode) {

        String contentId = null;
        String paymentTypeText = null;
        if (!TextUtils.isEmpty(categoryPurposeCode)) {
            switch (categoryPurposeCode) {
                case "TAXS":
                    contentId = "Lbl_L3_PaymentType_TAXS";
                    break;
                case "SALA":
                    contentId = "Lbl_L3_PaymentType_SALA";
                    break;
                case "PENS":
                    contentId = "Lbl_L3_PaymentType_PENS";
                    break;
                default:
                    contentId = "Lbl_L3_PaymentType";
                    break;

            }
            paymentTypeText = getAccountDetailsTextOrDefault(contentId, Constants.UiStringConstants.missingContent);

        }
        return paymentTypeText;
    }

    /**
     * Uses the injected gson and posts whatever it parses to languageResult.
     */
    private void parseSupportedLanguages(String languageResultFlag) {
        LanguageSelection.SupportedLanguages languageObject = gson.fromJson(languageResultFlag, LanguageSelection.SupportedLanguages.class);
        languageResult.postValue(languageObject);
    }

    private static void logLanguageError(Throwable throwable) throws Throwable {
        Logger2.error("Error in retrieving selected language");
    }

    /**
     * Marks the EPP intro as shown by storing "true", which isEppIntroShown later reads.
     */
    private void onEppEvent(BusEvent busEvent) throws Throwable {
        storeEppIntro("true");

    }

    /**
     * Filter for EPP bus events, matched by event id.
     */
    private static boolean isEppEvent(BusEvent busEvent) throws Throwable {
        return busEvent.getEventId() == 1370;

    }

    private void showEppLoading(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void hideEppLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * On a successful wrapper, sets the id on the response, caches its JSON under
     * "eppEligibleData" in the session cache, and posts it. A missing or unsuccessful response
     * posts null, as does an error through handleEppEligibilityError.
     */
    private void handleEppEligibilityResponse(String transactionId, ApiResponseWrapperAlt apiResponseWrapperAlt) throws Throwable {
        if (apiResponseWrapperAlt != null && apiResponseWrapperAlt.getResponse() != null && apiResponseWrapperAlt.getResponse().isSuccess()) {
            CMEPPEligibilityResponse eppEligibilityResponse = (CMEPPEligibilityResponse) apiResponseWrapperAlt.getResponseData();
            eppEligibilityResponse.setTransactionId(transactionId);

            String eppEligibilityJsonString = gson.toJson(eppEligibilityResponse);
            sessionStore.getSessionCache().put("eppEligibleData", eppEligibilityJsonString);
            eppEligibilityResult.postValue(eppEligibilityResponse);

        } else {
            eppEligibilityResult.postValue(null);
        }
    }

    private void handleEppEligibilityError(Throwable throwable) throws Throwable {
        eppEligibilityResult.postValue(null);
    }

    private void showTransactionLoading(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideTransactionLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Accepts the payload either wrapped in CMTransactionDetailsResponse or as the detailed view
     * itself. In both cases it stamps the requested reference number and code onto the view before
     * posting, because getTransactionDetailValue, getBalanceListForCode and applyEndToEndLabel
     * read the code back from there. A failed wrapper, another payload type or a null inner view
     * posts null.
     */
    private void handleTransactionDetailsResponse(String transactionReferenceNumber, String transactionCode, ApiResponseWrapperAlt apiResponseWrapperAlt) throws Throwable {

        if (apiResponseWrapperAlt != null && apiResponseWrapperAlt.getResponse() != null && apiResponseWrapperAlt.getResponse().isSuccess()
                && apiResponseWrapperAlt.getResponseData() instanceof CMTransactionDetailsResponse) {

            CMTransactionDetailsResponse detailsData = (CMTransactionDetailsResponse) apiResponseWrapperAlt.getResponseData();
            CMTransactionDetailsResponse.TransactionDetailedViewResponse transactionDetailedViewResponse = detailsData.getTransactionDetailedViewResponse();
            if (transactionDetailedViewResponse != null) {
                transactionDetailedViewResponse.setReqTransactionReferenceNumber(transactionReferenceNumber);
                transactionDetailedViewResponse.setReqTransactionCode(transactionCode);
                transactionDetailsResult.postValue(transactionDetailedViewResponse);
                // Returning here keeps the trailing null post for failures only.
                return;
            }
        } else if (apiResponseWrapperAlt != null && apiResponseWrapperAlt.getResponse() != null && apiResponseWrapperAlt.getResponse().isSuccess()
                && apiResponseWrapperAlt.getResponseData() instanceof CMTransactionDetailsResponse.TransactionDetailedViewResponse) {
            CMTransactionDetailsResponse.TransactionDetailedViewResponse transactionDetailedViewResponse = (CMTransactionDetailsResponse.TransactionDetailedViewResponse) apiResponseWrapperAlt.getResponseData();
            if (transactionDetailedViewResponse != null) {
                transactionDetailedViewResponse.setReqTransactionReferenceNumber(transactionReferenceNumber);
                transactionDetailedViewResponse.setReqTransactionCode(transactionCode);
                transactionDetailsResult.postValue(transactionDetailedViewResponse);
                return;
            }
        }
        transactionDetailsResult.postValue(null);
    }

    private void handleTransactionDetailsError(Throwable throwable) throws Throwable {
        transactionDetailsResult.postValue(null);
    }

    private void showEligibilityLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideEligibilityLoading() throws Throwable {
        setIsLoading(false);
    }

    private void handleDisputeResponse(ApiResponseWrapperAlt apiResponseWrapperAlt) throws Throwable {
        if (apiResponseWrapperAlt != null && apiResponseWrapperAlt.getResponse() != null && apiResponseWrapperAlt.getResponse().isSuccess() && apiResponseWrapperAlt.getResponseData() instanceof DisputeEligibilityResponse) {

            DisputeEligibilityResponse disputeEligibilityResponse = (DisputeEligibilityResponse) apiResponseWrapperAlt.getResponseData();
            disputeEligibilityResult.postValue(disputeEligibilityResponse);

        } else {
            disputeEligibilityResult.postValue(null);
        }
    }

    private void handleDisputeError(Throwable throwable) throws Throwable {
        disputeEligibilityResult.postValue(null);
    }

    /**
     * Returns the parsed rules object itself, or null when rulesStore is null, the rule is not a
     * JSONObject, or the inner "dashboard" object is missing (logged at debug level). It parses
     * anew on every call.
     */
    private DashboardRules getDashboardRules() {

        DashboardRules dashboardRuleObject = null;
        if (rulesStore != null) {
            if (rulesStore.getRule("dashboard") instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) rulesStore.getRule("dashboard");
                try {
                    dashboardRuleObject = gson.fromJson(jsonObject.getJSONObject("dashboard").toString(), DashboardRules.class);
                } catch (JSONException e) {
                    Logger2.debug("JsonParsingException", e.getMessage());
                }
            }
        }
        return dashboardRuleObject;
    }

    /**
     * Stores under the key that holds the OWSP validation JSON.
     */
    private void storeOwspVisibility(String owspJsonString) {
        keyValueStore6.storeItem("OWSPVisibilityDetails", owspJsonString);
    }

    private boolean isRetailEppEnabledInternal() {
        return RuleUtils.isFeatureRuleEnable("IsDashboardRetailEPPEnable", rulesStore);
    }

    /**
     * private method to check the payment tracker enable flag.
     *
     * @return {@code true} or {@code false}.
     */
    private boolean isRcPaymentTrackerEnabledInternal() {

        return RuleUtils.isFeatureRuleEnable("isRCPaymentTrackerSupported", rulesStore);

    }

    /**
     * Requires rulesStore.hasRule(flag) and a Boolean true at dashboard/flag; a string "true", a
     * non-Boolean value or a missing value gives false.
     */
    private boolean isDashboardFlagTrue(String flag) {
        boolean isActive = false;
        if (rulesStore.hasRule(flag) &&
                rulesStore.getRuleValue("dashboard", flag) instanceof Boolean &&
                (Boolean) rulesStore.getRuleValue("dashboard", flag)) {
            isActive = true;
        }
        return isActive;
    }

    /**
     * Fetches the "dashboard" content with a self-disposing observer that handles only the first
     * item. Content is copied only while accountDetailsMap is empty, so the first load wins; the
     * nested "content" object is used when present, else the whole JSON, flattened by toNestedMap
     * into template, key and text. Success posts "SUCCESS"; an exception while copying is logged
     * and nothing is posted.
     */
    private void loadDashboardContent() {

        try {
            contentRepository.fetchJson("dashboard")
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
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());
                            try {
                                if (accountDetailsMap.isEmpty()) {
                                    Logger2.debug("Dashboard", "Module :" + jsonObject.toString());
                                    if (accountDetailsMap != null) {
                                        accountDetailsMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content")
                                                ? jsonObject.getJSONObject("content")
                                                : jsonObject));
                                        Logger2.debug("Dashboard", "Module :" + jsonObject.toString());
                                        paymentStatusResult.postValue("SUCCESS");
                                    }

                                }

                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            dispose();
                        }
                    });

        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks four lists in fixed order (P2B outgoing, B2P incoming, P2P outgoing, P2P incoming)
     * and returns true at the first one containing the code; null lists are skipped, and no hit
     * gives false.
     */
    private boolean matchesRuleList(DashboardRules.TransactionCodes codes, String transactionReturnCode) {

        List<String> p2BOutgoing = codes.getP2BOutgoing();
        if (p2BOutgoing != null && codes.getP2BOutgoing().contains(transactionReturnCode)) {
            return true;
        }
        if (codes.getB2PIncoming() != null && codes.getB2PIncoming().contains(transactionReturnCode)) {
            return true;
        }
        if (codes.getP2POutgoingTransactions() != null && codes.getP2POutgoingTransactions().contains(transactionReturnCode)) {
            return true;
        }

        if (codes.getP2PIncomingTransactions() != null && codes.getP2PIncomingTransactions().contains(transactionReturnCode)) {
            return true;
        }

        return false;
    }

}
