/*
 * Backs the dashboard screen: when built, it fetches the "dashboard" content document into
 * dashboardContent and subscribes to language-change bus events. On demand it reads the stored
 * language choice, fetches mutual fund orders and answers feature-rule checks. The content lookups
 * read the nested module-to-key map filled by loadDashboardContent and fall back to defaults until
 * that map arrives. Results reach the UI through the LiveEvent fields: orders as JSON text in
 * orderJsonLiveData, failures in errorLiveData, language changes in languageChanged. The content
 * fetch and the order request run on the io scheduler and deliver on the main scheduler.
 */
package app.dashboard;

import io.reactivex.rxjava3.core.Observable;
import app.bridge.StorageSession;
import app.content.ContentApi;
import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;
import app.logging2.Logger2;
import app.network.api.CitiMobileApi;
import rules.RulesManager;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAlternateInvestmentRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMMutualFundOrderResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardViewModel5 extends BaseViewModel {
    /**
     * Module label to key/value map of dashboard content; it is filled once by
     * loadDashboardContent, and the lookup methods below return their fallbacks while it is still
     * empty.
     */
    public ObservableMap<String, ObservableMap<String, String>> dashboardContent = new ObservableArrayMap<>();
    public LiveEvent<String> contentStatus = new LiveEvent<>();
    public LiveEvent<LanguageSelection.SupportedLanguages> selectedLanguage = new LiveEvent<>();
    public LiveEvent<BaseException> errorLiveData = new LiveEvent<>();
    /**
     * Set to true for each bus event that passes isLanguageEvent; exposed only through
     * getLanguageChangedLiveData.
     */
    private LiveEvent<Boolean> languageChanged = new LiveEvent<>();

    private CitiMobileApi mutualFundService;
    private ContentApi contentRepository;
    private StorageSession sessionRepository;
    private RulesManager ruleRepository;
    private Gson gson;
    private IKeyValueStore keyValueStore10;
    private EventBus eventBus;

    public DashboardViewModel5(StorageSession storageSession, ContentApi contentApi, CitiMobileApi citiMobileApi, RulesManager rulesManager, Gson gson, IKeyValueStore keyValueStore, EventBus bus) {
        this.mutualFundService = citiMobileApi;
        this.contentRepository = contentApi;
        this.sessionRepository = storageSession;
        this.ruleRepository = rulesManager;
        this.gson = gson;
        this.keyValueStore10 = keyValueStore;
        this.eventBus = bus;

        // Both calls start work during construction, so the content request and the bus
        // subscription exist before any caller uses the view model.
        loadDashboardContent();
        observeLanguageChanges();

    }

    /**
     * Starts as an empty instance and is replaced only by non-null successful order data, so
     * getOrderResponse never returns null.
     */
    CMMutualFundOrderResponse orderResponse = new CMMutualFundOrderResponse();
    public LiveEvent<String> orderJsonLiveData = new LiveEvent<>();

    private void onOrdersLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A response counts as successful only when its status object reports success; then, if data
     * is present, the data is kept in orderResponse and its Gson JSON is posted. A success with no
     * data posts nothing.
     */
    private void onOrdersRetrieved(ApiResponseWrapperAlt<CMMutualFundOrderResponse> response) throws Throwable {
        if(response != null && response.getResponse() != null && response.getResponse().getSuccess()){
            Logger2.debug(response.getResponse().getSuccess().toString(),"");
            if(response.getResponseData()!= null){
                orderResponse=response.getResponseData();
                orderJsonLiveData.setValue(gson.toJson(response.getResponseData()));

            }
        }
        else{
            // A non-success response is turned into a BaseException built from the error data's
            // text and posted to errorLiveData.
            errorLiveData.setValue(buildErrorException(response.getResponse().getErrorData().toString(),"error"));
        }
    }

    /**
     * Failures of the order stream land here; the throwable's message is logged and wrapped into
     * errorLiveData.
     */
    private void onOrdersError(Throwable error) throws Throwable {
        Logger2.error(error.getMessage());
        errorLiveData.setValue(buildErrorException("error",error.getMessage()));
    }

    /**
     * Only bus events whose type equals 129 are treated as language changes.
     */
    private static boolean isLanguageEvent(BusEvent busEvent) throws Throwable {        return busEvent.getType() == 129;
    }

    private void onLanguageChanged(BusEvent event) throws Throwable {
        languageChanged.setValue(true);
    }

    private static void onLanguageError(Throwable e) throws Throwable {
        Logger2.error("Error in retrieving selected language");
    }

    private void onLanguageRetrieved(String selectedLang) {
        // The stored value is JSON text that Gson turns into the language enum before it is
        // posted.
        LanguageSelection.SupportedLanguages supportedLanguages = gson.fromJson(selectedLang, LanguageSelection.SupportedLanguages.class);
        selectedLanguage.setValue(supportedLanguages);
    }

    /**
     * The observer disposes itself after the first onNext, so only one emission is used. The
     * isEmpty check keeps content that is already loaded from being overwritten. Errors are only
     * logged and leave dashboardContent empty. This subscription is not added to the composite
     * disposable.
     */
    private void loadDashboardContent() {
        try {
            DashboardViewModel5 viewModel = this;
            contentRepository.fetchJson("dashboard")
                    .subscribeOn(SchedulerProvider.ioScheduler())
                    .observeOn(SchedulerProvider.mainScheduler())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject response) {
                            Logger2.debug(response.toString());
                            try {
                                if (dashboardContent.isEmpty()) {
                                    ObservableMap<String, ObservableMap<String, String>> dashboardContentLocal;
                                    Logger2.debug("Dashboard", "Module :" + response.toString());
                                    dashboardContentLocal = viewModel.dashboardContent;
                                    if (dashboardContentLocal != null) {
                                        // If the document wraps its modules under a "content" key,
                                        // that inner object is used; otherwise the whole response
                                        // is the module map, so
                                        // {"content":{"AccountDetails_105":{...}}} and
                                        // {"AccountDetails_105":{...}} pass the same object on.
                                        dashboardContentLocal.putAll(CommonBaseViewModel.toNestedMap(response.has("content") ? response.getJSONObject("content") : response));
                                        Logger2.debug("Dashboard", "Module :" + response.toString());
                                        // contentStatus is set only after the map is filled, so
                                        // observers can read values as soon as they see SUCCESS.
                                        contentStatus.setValue("SUCCESS");
                                    }
                                }
                            } catch (Exception ex) {
                                Logger2.error("Error in fetching content.");
                            }
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException ex) {
            // fetchJson can throw these checked exceptions before any subscription exists; they
            // are only logged.
            Logger2.error(ex.getLocalizedMessage());
        }
    }

    /**
     * Copies the details of the given response into a new list that callers can change without
     * touching the response; a null argument gives an empty list.
     */
    public List<CMMutualFundOrderResponse.OrderDetail> getOrderDetails(CMMutualFundOrderResponse orderResponse){
        List<CMMutualFundOrderResponse.OrderDetail> orderDetails = new ArrayList<>();

        if(orderResponse != null){

            for (CMMutualFundOrderResponse.OrderDetail orderDetail: orderResponse.getOrderDetailList()){
                orderDetails.add(orderDetail);
            }
        }
        return orderDetails;
    }

    public void loadSelectedLanguage() {
        // Reads the value stored under "islanguageSelected" with an empty default; no schedulers
        // are set, so the result arrives on whatever thread the store emits on.
        Disposable disposable = keyValueStore10.retrieveString("islanguageSelected", "")
                .subscribe(selectedLang -> onLanguageRetrieved(selectedLang),
                        error -> onLanguageError(error));
        getCompositeDisposable().add(disposable);
    }

    public String getAccountDetailValue(String key, String placeHolder) {
        String value = placeHolder;
        // If the "AccountDetails_105" module or the key is missing, for example before content has
        // loaded, placeHolder is returned unchanged.
        if (dashboardContent.containsKey("AccountDetails_105") && dashboardContent.get("AccountDetails_105").containsKey(key)) {
            value = dashboardContent.get("AccountDetails_105").get(key);
        }
        return value;
    }

    public String getContentValue(String moduleLabel, String key) {
        String value = "";
        // Same lookup for any module, with an empty string as the fallback.
        if (dashboardContent.containsKey(moduleLabel) && dashboardContent.get(moduleLabel).containsKey(key)) {
            value = dashboardContent.get(moduleLabel).get(key);
        }
        return value;
    }

    public LiveEvent<BaseException> getErrorLiveData() {
        return errorLiveData;
    }

    public LiveEvent<Boolean> getLanguageChangedLiveData() {
        return languageChanged;
    }

    public LiveEvent<String> getOrderJsonLiveData() {
        return orderJsonLiveData;
    }

    /**
     * Builds a retrieve request for one-time alternate investment fund orders of the given
     * account, capped at numberOfRecords. isInprogressOrders sets both the in-progress flag and
     * the status filter: true asks for PENDING orders, false for SETTLED ones.
     */
    public void fetchMutualFundOrders(String fundAccountId, boolean isInprogressOrders,int numberOfRecords){
        String tableName = "dashboard";
        String tableKey = "getMutualFundOrders";
        String path = "/GMP/REST/globalMobile/api/uris.jws/v1/consumerInvestments/orderInitiation/mutualFunds/orders/retrieve";

        CMAlternateInvestmentRequest request = new CMAlternateInvestmentRequest(tableName, tableKey, path);
        request.setSearchByAssetType("ALTERNATE_INVESTMENT_FUND");
        request.setInProgressFlag(isInprogressOrders);
        request.setSearchByMutualFundAccountId(fundAccountId);
        request.setNumberOfRecords(numberOfRecords);
        request.setSearchByOneTimeOrMonthly("ONE_TIME");
        if(isInprogressOrders){
            request.setSearchByOrderStatus("PENDING");
        }
        else {
            request.setSearchByOrderStatus("SETTLED");
        }

        // doOnSubscribe raises the loading flag and doOnTerminate lowers it on either completion
        // or error; the disposable is kept in the composite disposable.
        Disposable orderDisposable= mutualFundService.placeMutualFundOrder(request)
                .doOnSubscribe(disposable -> onOrdersLoading(disposable))
                .doOnTerminate(() -> hideLoading())
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainScheduler())
                .subscribe(data -> onOrdersRetrieved(data),
                        error -> onOrdersError(error));
        getCompositeDisposable().add(orderDisposable);
    }

    public CMMutualFundOrderResponse getOrderResponse() {
        return orderResponse;
    }

    public String getJsonContentValue(String moduleLabel, String key, String defaultValue) {
        String value = defaultValue;
        if (dashboardContent.containsKey(moduleLabel) && dashboardContent.get(moduleLabel).containsKey(key)) {
            try {
                // A value that is present is parsed as a JSON object; if parsing fails, the error
                // is logged and defaultValue is returned.
                JSONObject jsonObject = new JSONObject(dashboardContent.get(moduleLabel).get(key));
                value = jsonObject.optString(defaultValue, defaultValue);
            } catch (Exception e) {
                Logger2.error(e.getLocalizedMessage());
            }
        }
        return value;
    }

    public LiveEvent<LanguageSelection.SupportedLanguages> getSelectedLanguageLiveData() {
        return selectedLanguage;
    }

    /**
     * Keeps the bus events that pass isLanguageEvent and sets languageChanged on the main
     * scheduler. The constructor already calls this method, and each further call adds another
     * subscription, so every event would then post more than once.
     */
    public void observeLanguageChanges() {
        getCompositeDisposable().add(eventBus.b(BusEvent.class)
                .filter(busEvent -> isLanguageEvent(busEvent))
                .subscribeOn(SchedulerProvider.eventScheduler())
                .observeOn(SchedulerProvider.mainScheduler())
                .subscribe(event -> onLanguageChanged(event)));
    }

    /**
     * Each feature check below asks RuleUtils whether the named rule key is enabled in the rules
     * manager.
     */
    public boolean isCitiplusEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCitiplusEnable", ruleRepository);
    }

    public boolean isRollOverDisclaimerEnabled() {
        return RuleUtils.isFeatureRuleEnable("enable_isRollOverOutDisclaimerEnabled", ruleRepository);
    }

    public boolean isPremiumThemeEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPremiumThemeEnabled", ruleRepository);
    }

}
