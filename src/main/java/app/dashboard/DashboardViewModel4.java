/*
 * Drives the account dashboard screen. It loads content maps, reads feature rules and the stored
 * profile, and calls the mobile repository for account details, deposit charges, recommendations,
 * transaction search and transfer quotes, then publishes the results to the UI through LiveEvent
 * and LiveData fields. Each network call follows the same pattern: doOnSubscribe turns loading on
 * and doOnTerminate turns it off, the work runs on the io scheduler, a private handler gets the
 * result on the main thread, and the Disposable joins the shared composite. Bus listeners react to
 * coded BusEvents by reloading account details, the offer or the selected tab. selectedAccount is
 * shared state that loadAccountDetails and loadDepositCharge set and that the bus reload and the
 * tab lookup read, so one of those loads must run first. Recommendation responses fill
 * campaignOffers and the recommended lists, which the later campaign and quick-invest lookups
 * read.
 */
package app.dashboard;

import io.reactivex.rxjava3.core.Observable;
import app.bridge.KeyValueStore2;

import app.bridge.StorageSession;

import events.BusEvent;

import events.EventBus;

import common.LiveEvent;

import common.SchedulerProvider;

import app.billpay.messages.PaymentDashboardResponse;

import app.accounts.summary.SummaryConfig;

import app.content.ContentApi;

import app.logging2.Logger2;

import app.mfa.MfaService;

import app.network.api.CitiMobileApi;

import app.payments.tboa.TboaContactsViewModel;

import auth.ResponseWrapper;

import paybills.api.BillPaymentService;

import payment.tboa.api.TboaTransferApi;

import ixtenex.IxteNexManager;

import rules.RulesManager;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMRsSourceAccountCheck;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMDepositChargeResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMRecommendationsRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMRecommendationsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.weltetec.base.HrtManager;
import com.google.gson.Gson;
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class Description: Dashboard view model will execute the call to service layer to get the financial details
 **/


public class DashboardViewModel4 extends PayLoanAmountViewModel{

    /**
     * Backend client behind the account-details, deposit-charge, recommendations,
     * transaction-search, transfer-quote and activation-status calls made here.
     */
    private CitiMobileApi repository;
    protected IKeyValueStore keyValueStore;
    private EventBus eventBus;
    /**
     * Kept apart from the composite so that cancelTransactionSearch can stop the latest search;
     * each searchTransactions call overwrites it.
     */
    private Disposable searchDisposable;
    private MfaService obnezaManager;
    /**
     * Maps an account number to its view-link flag. setAccountViewLinkSupport fills it, and
     * isAccountViewLinkEnabled reads it and treats only "Y" as enabled.
     */
    private HashMap<String,String> viewLinkSupport = new HashMap<>();
    /**
     * Set true when the account-details bus event triggers a reload; nothing in this class sets it
     * back to false.
     */
    public boolean accountDetailsRequested = false;
    /**
     * Receives "SUCCESS" once loadContent has merged the dashboard content into contentMap.
     */
    public LiveEvent<String> dashboardStatus = new LiveEvent<>();
    /**
     * Payments content as page name to caption map. onPaymentContentLoaded fills it only while it
     * is empty, and getPaymentMenuText reads it.
     */
    public ObservableMap<String, ObservableMap<String, String>> paymentContent
            = new ObservableArrayMap<>();

    public LiveEvent<String> mfaStatus = new LiveEvent<>();

    private RulesManager remoteConfig;
    public LiveEvent<String> accountDetailsJson = new LiveEvent<>();
    public LiveEvent<String> depositChargeJson = new LiveEvent<>();
    public LiveEvent<BaseException> accountDetailsError = new LiveEvent<>();
    public LiveEvent<Boolean> recommendationsLoaded = new LiveEvent<>();
    /**
     * Last account-details payload from a successful response. It starts as an empty response
     * object rather than null.
     */
    CMAccountDetailsResponse accountDetails = new CMAccountDetailsResponse();
    private CMDepositChargeResponse depositCharge = new CMDepositChargeResponse();
    public LiveEvent<CMTransactionSearchResponse> accountTransactions = new LiveEvent<>();
    public LiveEvent<CMTransactionSearchResponse> searchTransactions = new LiveEvent<>();
    public LiveEvent<ApplicationException> searchError = new LiveEvent<>();
    public LiveEvent<ApplicationException> transactionsError = new LiveEvent<>();
    public LiveEvent<ObjAccountInfoTab> selectedAccountTab = new LiveEvent<>();
    public LiveEvent<CMALOPResponse> alopOffer = new LiveEvent<>();
    public LiveEvent<LanguageSelection.SupportedLanguages> selectedLanguage =new LiveEvent<>();
    private MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> mfaInProgress = new MutableLiveData<>();
    private LiveEvent<Boolean> reactivationComplete = new LiveEvent<>();
    private LiveEvent<Throwable> reactivationError = new LiveEvent<>();
    public LiveEvent<String> statusMessage = new LiveEvent<>();
    private LiveEvent<String> pdfLinkUrl = new LiveEvent<>();
    /**
     * One entry per recommended offer whose product code is a quick-invest product; each entry is
     * that offer's whole user-field list. It is rebuilt on every non-null recommendations
     * response.
     */
    private List<List<CMRecommendationsResponse.UserFields>> recommendedUserFields = new ArrayList<>();
    /**
     * Distinct quick-invest product codes, in the order they first appear in the latest
     * recommendations response.
     */
    private List<String> recommendedProductCodes = new ArrayList<>();
    private List<String> pendingProductCodes;
    /**
     * Account number of the last account-details or deposit-charge request. The account-details
     * bus event reuses it, and updateSelectedAccountTab matches tabs against it.
     */
    private String selectedAccount;
    /**
     * Maps a transaction reference number to a CampaignOffer and grows across recommendation
     * responses. Unlike the recommended lists, it is not cleared when a new response arrives.
     */
    private Map<String, Object> campaignOffers;
    /**
     * Quick-invest offer captions, parsed lazily from content. It stays null until
     * AccountDetails_100 holds a QuickInvest_Offers entry that parses.
     */
    private JSONObject quickInvestOffers;
    /**
     * Shared by the graceful-degradation and kill-switch loaders. Each loader writes only into an
     * empty map, so whichever response arrives first fills it and later ones are ignored.
     */
    public ObservableMap<String, ObservableMap<String, String>> gracefulDegradationContent
            = new ObservableArrayMap<>();
    private SecureStorageManager secureStorage;
    private HrtManager hrtManager;
    /**
     * Helper view model built in the constructor from the same dependencies. buildPayeeBundle
     * reads its destination and source account lists by matching index.
     */
    private TboaContactsViewModel transferHelper;
    /**
     * Posted true when a transaction search completes without an error.
     */
    private LiveEvent<Boolean> searchComplete = new LiveEvent<>();

    /**
     * Stores the dependencies, then starts the constructor-time work: bus listeners for account
     * details and the offer, the payments content subscription, the graceful-degradation load and,
     * when the enable_killSwitch rule is on, the kill-switch load.
     */
    public DashboardViewModel4(StorageSession obnezaSdkProvider, ContentApi contentRepository, CitiMobileApi mobileRepository, BillPaymentService billPaymentApi, TboaTransferApi finrichApi, IxteNexManager xrayManager, EventBus bus, RulesManager rulesManager, Gson gson,
                                IKeyValueStore keyValueStore, MfaService obnezaManager, SecureStorageManager secureStorage, HrtManager hrtManager) {
        super(obnezaSdkProvider, contentRepository,billPaymentApi, finrichApi, xrayManager, rulesManager, gson);
        repository = mobileRepository;
        this.keyValueStore = keyValueStore;
        campaignOffers = new HashMap<>();
        quickInvestOffers = null;
        eventBus = bus;
        pendingProductCodes = new ArrayList<>();
        this.obnezaManager = obnezaManager;
        this.remoteConfig = rulesManager;
        this.secureStorage=secureStorage;
        this.hrtManager = hrtManager;
        // The listeners use eventBus and the composite disposable, so they are registered only
        // after the fields are assigned.
        subscribeToEvents();
        subscribeToPaymentContent();
        // With the kill switch on, both loaders write into gracefulDegradationContent, and the
        // first response to arrive decides which message statusMessage gets.
        loadGracefulDegradationContent();
        if (isKillSwitchRuleEnabled()) {
            loadKillSwitchContent();
        }
        // Built last, once remoteConfig is assigned; buildPayeeBundle and getTransferHelper use
        // it.
        transferHelper = new TboaContactsViewModel(obnezaSdkProvider, contentRepository, finrichApi, xrayManager, remoteConfig, gson);

    }

    /**
     * Reacts to the offer bus event by republishing the cached offer; the event payload itself is
     * not read.
     */
    private void onAlopEvent(BusEvent event) throws Throwable {
        loadAlopOffer();
    }
    /**
     * Bus filter for the selected-tab event, matched by its code alone.
     */
    private static boolean isSelectedAccountTabEvent(BusEvent busEvent) throws Throwable {
        int e = busEvent.getCode();
        return e == 134;
    }

    /**
     * Parses the QuickInvest_Offers caption of AccountDetails_100 as a JSON object. After one
     * successful parse the null check skips later calls. Malformed JSON is logged and leaves the
     * field null, so the next caller tries again.
     */
    private void parseQuickInvestOffers() {
        try {
            if (quickInvestOffers == null &&
                    contentMap.containsKey("AccountDetails_100") &&
                    contentMap.get("AccountDetails_100").containsKey("QuickInvest_Offers"))
                quickInvestOffers = new JSONObject(contentMap.get("AccountDetails_100").get("QuickInvest_Offers"));
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
    }
    /**
     * Republishes the tab that matches selectedAccount.
     */
    private void onSelectedAccountTabEvent(BusEvent busEvent) throws Throwable {
        updateSelectedAccountTab();
    }
    /**
     * Bus filter for the account-tab refresh event, matched by its code alone.
     */
    private static boolean isAccountTabRefreshEvent(BusEvent busEvent) throws Throwable {
        int e = busEvent.getCode();
        return e == 153;
    }

    /**
     * Clears the loading state before looking up the tab, so a refresh ends any spinner still
     * showing.
     */
    private void onAccountTabRefreshEvent(BusEvent busEvent) throws Throwable {
        setLoading(false);
        updateSelectedAccountTab();
    }

    /**
     * A failure to read the stored language is only logged; selectedLanguage keeps its previous
     * value.
     */
    private static void onLanguageSelectionError(Throwable e) throws Throwable {
        Logger2.error("Error in retrieving selected language");
    }

    /**
     * Click handler for the sheet's secondary button; the clicked view is not used.
     */
    private static void dismissBottomSheet(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
    }

    /**
     * Deserialises the stored JSON string into a language value and posts it. getFundDisplayName
     * later reads it to choose which fund name to show.
     */
    private void onLanguageLoaded(String t) {
        LanguageSelection.SupportedLanguages lang = gson.fromJson(t, LanguageSelection.SupportedLanguages.class);
        selectedLanguage.post(lang);
    }

    /**
     * Maps a holdings security type to its localized group heading from the given content page.
     * EQUITY and EQUITIES share one heading, and any other type is returned as its raw code. For
     * example, "BONDS" on page P gives P's SubHdr_L2Brokerage_Bonds caption, or "" if P lacks it.
     */
    private String getSecurityTypeLabel(String locale, String securityType) {
        switch (securityType) {
            case "EQUITIES":
            case "EQUITY": {
                return getLocalizedText(locale, "SubHdr_L2Brokerage_Equity");
            }
            case "BONDS": {
                return getLocalizedText(locale, "SubHdr_L2Brokerage_Bonds");
            }
            case "STRUCTURED_NOTES": {
                return getLocalizedText(locale, "SubHdr_L2Brokerage_Notes");
            }
            default: {
                return securityType;
            }
        }
    }


    /**
     * True when the IsDashboardRetailEPPEnable feature rule is on; isEqualPaymentEligible depends
     * on it.
     */
    private boolean isRetailEppFeatureEnabled() {
        return RuleUtils.isFeatureRuleEnable("IsDashboardRetailEPPEnable", this.remoteConfig);
    }

    /**
     * Reads the nested dashboard object inside the dashboard rule and maps it with Gson. It
     * returns null when there is no rules manager or the rule is not a JSON object. It also
     * returns null when the inner dashboard key is missing; getJSONObject then throws and the
     * exception is logged.
     */
    private DashboardRules getDashboardRules() {
        if (remoteConfig == null
                || !(remoteConfig.getRule("dashboard") instanceof JSONObject)) {
            return null;
        }
        JSONObject dashBoardAccountFlags = (JSONObject) remoteConfig.getRule("dashboard");
        try {
            // The inner object is copied through its string form before Gson reads it.
            JSONObject dashboardAccountFlags = new JSONObject(dashBoardAccountFlags.getJSONObject("dashboard").toString());
            return gson.fromJson(dashboardAccountFlags.toString(), DashboardRules.class);
        } catch (JSONException e) {
            Logger2.debug("JsonParsingException", e.getMessage());
        }
        return null;
    }

    /**
     * Completion callback of the activation-status call: it signals the UI and clears loading,
     * whatever status the response carried.
     */
    private void onReactivationFinished() {
        reactivationComplete.post(true);
        setLoading(false);
    }

    /**
     * Clears loading before posting the error, so observers already see loading off when the error
     * arrives.
     */
    private void onReactivationError(Throwable error) {
        Logger2.debug( "AccountReActivation - error Block");
        setLoading(false);
        reactivationError.post(error);
    }

    /**
     * Fetches the Graceful_degradation page of postlogin content and merges it into
     * gracefulDegradationContent when the map is empty. It then posts the resulting maintenance
     * message, which may be null, to statusMessage. The observer disposes itself after the first
     * item, on error or on completion, so only the first emission counts.
     */
    private void loadGracefulDegradationContent() {
        try {
            contentProvider.getContent("postlogin", "Graceful_degradation")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error( "Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());
                            try {
                                if (gracefulDegradationContent.isEmpty() && gracefulDegradationContent != null) {
                                    gracefulDegradationContent.putAll(
                                            CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject(
                                                    "content") : jsonObject));
                                    // A null message is posted as is, which means no maintenance
                                    // text applies.
                                    statusMessage.post(getMaintenanceMessage(gracefulDegradationContent));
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
     * On a "success" status, ignoring case, it asks for a dashboard refresh by sending a bus event
     * with code 130. Any other status, or a null response, sends nothing.
     */
    private void onAccountReactivationResponse(LoginResponse response) {
        Logger2.debug( "AccountReActivation - success Block");
        if (response != null && "success".equalsIgnoreCase(response.getStatus())) {
            eventBus.send(new BusEvent("referesh_dashboard", 130));
        }
    }

    /**
     * Reads the offer cached in the shared store under getAlopOffer and posts it unchanged, null
     * included, to alopOffer.
     */
    private void loadAlopOffer() {
        CMALOPResponse alopOfferResponse = (CMALOPResponse) dataStore.getStore().getValue("getAlopOffer");
        alopOffer.post(alopOfferResponse);
    }

    /**
     * Ends the MFA progress state. It posts ObnezaValidateSuccess only when the response status
     * equals "success" exactly, case-sensitive; other statuses just clear progress.
     */
    private void onObnezaValidated(ResponseWrapper validateOTPResponse) throws Throwable {
        Logger2.debug( "TestH--mfa" +
                " --validateOTPResponse.getRs().getRsData().getStatus()--"
                + validateOTPResponse.getResponse().getRsData().getStatus());
        mfaInProgress.postValue(false);
        if (null != validateOTPResponse.getResponse() && (null != validateOTPResponse.getResponse().getRsData())
                && (TextUtils.equals(validateOTPResponse.getResponse().getRsData().getStatus(),
                "success"))) {
            mfaStatus.post("ObnezaValidateSuccess");
        }

    }

    /**
     * An MFA failure is logged and ends the progress state; nothing is posted to mfaStatus.
     */
    private void onObnezaValidationError( Throwable error) throws Throwable {
        Logger2.debug( "TestADA--mfa -- error--" + error.getMessage());
        mfaInProgress.postValue(false);
    }

    /**
     * Same flow as loadGracefulDegradationContent, but for the KillSwitchPage page, and it posts
     * the KillSwitch_Msg caption instead. Both loaders write into the same map only when it is
     * empty, so only one of the two messages reaches statusMessage.
     */
    private void loadKillSwitchContent() {
        try {
            contentProvider.getContent("postlogin", "KillSwitchPage")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error( "Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());
                            try {
                                if (gracefulDegradationContent.isEmpty() && gracefulDegradationContent != null) {
                                    gracefulDegradationContent.putAll(
                                            CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject(
                                                    "content") : jsonObject));
                                    // Posts the kill-switch caption, or null when that caption is
                                    // absent.
                                    statusMessage.post(extractKillSwitchMessage(gracefulDegradationContent));
                                }
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            Logger2.error(e.getMessage());
        }
    }


    /**
     * Cancelling MFA ends the progress state the same way an error does, and nothing is posted.
     */
    private void onObnezaCancelled() throws Throwable {
        Logger2.debug( "TestADA--mfa -- cancell");
        mfaInProgress.postValue(false);

    }

    /**
     * Returns the KillSwitch_Msg caption of the KillSwitchPage page. It returns null when the map,
     * the page or the caption is absent, or when the caption is empty.
     */
    private String extractKillSwitchMessage(ObservableMap<String, ObservableMap<String, String>> gracefulMaip){
        if (gracefulMaip != null &&
                gracefulMaip.containsKey("KillSwitchPage")) {
            Map<String, String> kSMap = gracefulMaip.get("KillSwitchPage");
            if (kSMap != null &&
                    kSMap.containsKey("KillSwitch_Msg")) {
                String statusMsgStr;
                statusMsgStr = kSMap.get("KillSwitch_Msg");
                if (!StringUtils.isNullOrEmpty(statusMsgStr)) {
                    return statusMsgStr;
                }
            }
        }
        return null;
    }

    /**
     * Transfer-quote lifecycle: loading turns on at subscription and off when the call ends in
     * success or error.
     */
    private void onTransferStarted(Disposable d) throws Throwable {
        setIsLoading(Boolean.valueOf(true));
    }

    private void onTransferFinished() throws Throwable {
        setIsLoading(Boolean.valueOf(false));
    }

    /**
     * Posts the quote payload to accountTransactions, cast to a transaction search response, only
     * when the wrapper reports success; an unsuccessful wrapper posts nothing.
     */
    private void onTransferResponse( ApiResponseWrapperAlt r) throws Throwable {
        if (r.getResponse().getSuccess()) {
            Logger2.debug(r.getResponse().getSuccess().toString(), "");
            accountTransactions.post((CMTransactionSearchResponse)r.getResponseData());
        }
    }
    /**
     * Only ApplicationException failures reach transactionsError; other throwables are just
     * logged.
     */
    private void onTransferError( Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        if (throwable instanceof ApplicationException) {
        ApplicationException appException = (ApplicationException)throwable;
        transactionsError.post(appException);
    }
}
    /**
     * Transaction-search lifecycle handlers: loading turns on at subscription and off when the
     * search ends in completion or error.
     */
    private void onTransactionSearchStarted( Disposable d) throws Throwable {
        setIsLoading(Boolean.valueOf(true));
    }
    private void onTransactionSearchFinished() throws Throwable {
        setIsLoading(Boolean.valueOf(false));
    }
    /**
     * An unsuccessful wrapper posts null to searchError, so observers must read null as a failure
     * that carries no details.
     */
    private void onTransactionSearchResponse( ApiResponseWrapperAlt r) throws Throwable {
        if (r.getResponse().getSuccess()) {
            Logger2.debug(r.getResponse().getSuccess().toString(), "");
            searchTransactions.post((CMTransactionSearchResponse)r.getResponseData());
        } else {
            searchError.post(null);
        }
    }
    /**
     * Failures that are not ApplicationException are only logged, and searchError is not posted.
     */
    private void onTransactionSearchError( Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        if (throwable instanceof ApplicationException) {
            ApplicationException appException = (ApplicationException)throwable;
            searchError.post(appException);
        }
    }
    /**
     * Runs only after a search ends without an error, so observers can tell a finished search from
     * a failed one.
     */
    private void onTransactionSearchComplete() throws Throwable {
        searchComplete.post(true);
    }
    private void onAccountDetailsStarted( Disposable d) throws Throwable {
        setIsLoading(Boolean.valueOf(true));
    }
    private void onAccountDetailsFinished() throws Throwable {
        setIsLoading(Boolean.valueOf(false));
    }
    /**
     * On success it stores the typed payload in accountDetails and posts its Gson JSON to
     * accountDetailsJson. Otherwise it posts an exception built from the wrapper's error data,
     * with "error" as the second argument.
     */
    private void onAccountDetailsResponse( ApiResponseWrapperAlt r) throws Throwable {
        if (r.getResponse().getSuccess()) {
            Logger2.debug(r.getResponse().getSuccess().toString(), "");
            accountDetails = ((CMAccountDetailsResponse)r.getResponseData());
            accountDetailsJson.post(gson.toJson(r.getResponseData()).toString());
        } else {
            accountDetailsError.post(buildErrorException(r.getResponse().getErrorData().toString(),"error"));
        }
    }
    /**
     * Network or mapping failures pass the arguments the other way round: "error" first, then the
     * throwable's message.
     */
    private void onAccountDetailsError( Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        accountDetailsError.post(buildErrorException("error",throwable.getMessage()));
    }
    private void onDepositChargeStarted( Disposable d) throws Throwable {
        setIsLoading(Boolean.valueOf(true));
    }
    private void onDepositChargeFinished() throws Throwable {
        setIsLoading(Boolean.valueOf(false));
    }

    /**
     * A null wrapper is ignored. Otherwise the payload replaces depositCharge and its JSON is
     * posted.
     */
    private void onDepositChargeResponse(ApiResponseWrapperAlt r) throws Throwable {
        if (r != null) {
            depositCharge = (CMDepositChargeResponse)r.getResponseData();
            depositChargeJson.post(gson.toJson(r.getResponseData()).toString());
        }
    }

    /**
     * Deposit-charge failures share accountDetailsError with the account-details call, so one
     * observer covers both.
     */
    private void onDepositChargeError( Throwable throwable) throws Throwable {
        if (throwable != null) {
            accountDetailsError.post(buildErrorException("error",throwable.getMessage()));
        }
    }


    /**
     * Merges the first non-null payments content into paymentContent; once the map has entries,
     * later emissions are ignored.
     */
    private void onPaymentContentLoaded(JSONObject jsonObject) throws Throwable {
        if (jsonObject != null && paymentContent.isEmpty()) {
            Logger2.debug( "Dashboard",(new StringBuilder())
                    .append("Module :").append(jsonObject.toString()).toString());
            if (paymentContent != null) {
                paymentContent.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has(
                        "content") ? jsonObject.getJSONObject("content") : jsonObject));
                Logger2.debug("Dashboard",(new StringBuilder())
                        .append("Module :").append(jsonObject.toString()).toString());
            }
        }

    }
    /**
     * Errors are only logged; paymentContent stays empty and getPaymentMenuText keeps returning
     * "".
     */
    private static void onPaymentContentError(Throwable t) throws Throwable {
        Logger2.error("Error while fetching content");
    }

    /**
     * Recommendations lifecycle: loading turns on at subscription and off at terminate.
     */
    private void onRecommendationsStarted( Disposable d) throws Throwable {
        setIsLoading(true);
    }

    /**
     * Checks a product code against the keys of the quick-invest offers, ignoring case, and parses
     * the offers first if needed. For example, with keys ABC and XYZ, "abc" gives true and "DEF"
     * gives false. An empty code, or offers that cannot be parsed, give false.
     */
    private boolean isQuickInvestProduct(String productCode) {
        if (quickInvestOffers == null) parseQuickInvestOffers();
        if (!TextUtils.isEmpty(productCode) && quickInvestOffers != null) {
            Iterator<String> iter = quickInvestOffers.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                if (productCode.equalsIgnoreCase(key))
                    return productCode.equalsIgnoreCase(key);
            }
        }
        return false;
    }

    private void onRecommendationsFinished() throws Throwable {
        setIsLoading(false);
    }

    private String getMaintenanceMessage(ObservableMap<String,
            ObservableMap<String, String>> gracefulMaip) {
        String statusMsgStr = null;
        if (gracefulMaip != null &&
                gracefulMaip.containsKey("Graceful_degradation")) {
            Map<String, String> gracefulMap =
                    gracefulMaip.get("Graceful_degradation");
            if (gracefulMap != null) {
                // The profile is read from the shared store under ProfileData.
                LoginResponse loginResponse = (LoginResponse) dataStore.
                        getStore().getValue("ProfileData");
                if (loginResponse.getStandinAuthorizationCode()
                        != null) {
                    String serviceID = "Lbl_ServerMaintenance_" +
                            loginResponse.getStandinAuthorizationCode();
                    if (gracefulMap.containsKey(serviceID)) {
                        statusMsgStr = gracefulMap.get(serviceID);
                        if (!StringUtils.isNullOrEmpty(statusMsgStr)
                                && loginResponse.
                                getStandinDataTimestamp() != null) {
                            // Both placeholders are replaced only when the combined token is
                            // present; a text holding DDMMYYYY alone is left unchanged.
                            if (statusMsgStr.contains("DDMMYYYY HH:MM")) {
                                DateUtils dateUtils = new DateUtils();
                                statusMsgStr = statusMsgStr.
                                        replace("DDMMYYYY",
                                                dateUtils.
                                                        convertUTCtoISTformat(loginResponse.getStandinDataTimestamp()
                                                                , "dd MM yyyy")).replace(
                                        "HH:MM",
                                        dateUtils.
                                                convertUTCtoISTformat(loginResponse.
                                                        getStandinDataTimestamp(), "HH:mm"));

                            }
                        }
                    }
                }
            }
        }
        return statusMsgStr;
    }

    /**
     * A success wrapper carrying a CMRecommendationsResponse is processed, and a success wrapper
     * with any other payload does nothing. An unsuccessful wrapper logs the error and calls
     * processRecommendations with null, so recommendationsLoaded still fires.
     */
    private void onRecommendationsResponse( ApiResponseWrapperAlt r) throws Throwable {
        if (r.getResponse() != null && r.getResponse().getSuccess()) {
            Logger2.debug(r.getResponse().getSuccess().toString(), "");
            if (r.getResponseData() != null && r.getResponseData() instanceof CMRecommendationsResponse) {
                Logger2.info("L2-NBO2.0",
                        "success");
                processRecommendations((CMRecommendationsResponse)r.getResponseData());
            }
        } else {
            Logger2.info("L2-NBO2.0","" + buildErrorException(r.getResponse().getErrorData().toString(),"error"));
            processRecommendations(null);
        }
    }

    /**
     * For a non-null response, it resets the recommended lists and walks each offer's user fields.
     * A TransactionReferenceNo field supplies the campaign key and copies the offer's campaign and
     * wave ids into a CampaignOffer. A RecommdedProductCode field sets the product code and, for a
     * quick-invest product, records the whole field list and the code. recommendationsLoaded is
     * posted true whether or not the response was null.
     */
    private void processRecommendations( CMRecommendationsResponse recommendationsResponse) {
        if (recommendationsResponse != null) {
            recommendedUserFields = new ArrayList<>();
            recommendedProductCodes = new ArrayList<>();
            for (CMRecommendationsResponse.RecommendedOffers recommendation : recommendationsResponse.getRecommendedOffers()) {
                if (recommendation == null) continue;
                List<CMRecommendationsResponse.UserFields> userFields = recommendation.getUserFields();
                if (userFields == null || userFields.isEmpty()) continue;
                CampaignOffer campaignOffer = new CampaignOffer();
                String campaignKey = "";
                // Example: for fields TransactionReferenceNo=R1 and RecommdedProductCode=P9, with
                // P9 a quick-invest key, campaignOffers gains R1 mapped to P9 with its campaign
                // and wave ids. recommendedUserFields gains that field list and
                // recommendedProductCodes gains P9.
                for (CMRecommendationsResponse.UserFields field : userFields) {
                    if (!TextUtils.isEmpty(field.getUserFieldsKey()) && !TextUtils.isEmpty(field.getUserFieldsValue())) {
                        // Keys are trimmed and compared ignoring case. Values are used untrimmed,
                        // except in the quick-invest check.
                        if ("TransactionReferenceNo".equalsIgnoreCase(field.getUserFieldsKey().trim())) {
                            campaignOffer.setCampaignId(recommendation.getCampaignId());
                            campaignOffer.setWaveId(recommendation.getWaveId());
                            campaignKey = field.getUserFieldsValue();
                        }
                        if ("RecommdedProductCode".equalsIgnoreCase(field.getUserFieldsKey().trim())) {
                            if (isQuickInvestProduct(field.getUserFieldsValue().trim())) {
                                // The same field list is added once per matching product-code
                                // field, so an offer naming two quick-invest codes counts twice in
                                // getRecommendedCount.
                                recommendedUserFields.add(userFields);
                                if (!recommendedProductCodes.contains(field.getUserFieldsValue()))
                                    recommendedProductCodes.add(field.getUserFieldsValue());
                            }
                            campaignOffer.setProductCode(field.getUserFieldsValue());
                        }
                    }
                }
                // Offers without a reference number are dropped, and a repeated reference replaces
                // the earlier offer.
                if (!TextUtils.isEmpty(campaignKey)) {
                    campaignOffers.put(campaignKey, campaignOffer);
                }
            }
        }
        recommendationsLoaded.post(true);
    }

    /**
     * Failures are logged and handled like a null response: the lists keep their previous contents
     * and recommendationsLoaded is still posted.
     */
    private void onRecommendationsError(Throwable error) throws Throwable {
        Logger2.error(error.getMessage());
        Logger2.info("L2-NBO2.0","Error");
        processRecommendations(null);
    }

    /**
     * Bus filter for the account-details reload event, matched by its code alone.
     */
    private static boolean isAccountDetailsEvent(BusEvent e) throws Throwable {
        return e.getCode() == 132;
    }

    /**
     * Reloads details for selectedAccount with the current alternate-investment rule and no
     * category code; the flag records that the reload came from the bus.
     */
    private void onAccountDetailsEvent(BusEvent ev) throws Throwable {
        accountDetailsRequested = true;
        loadAccountDetails(selectedAccount, isAlternateInvestmentEnabled(), null);
    }
    private static boolean isAlopEvent(BusEvent event) throws Throwable {
        return event.getCode() == 136;
    }
    /**
     * Caption lookup in the AccountDetails_105 page. It falls back to the caller's default when
     * the page or key is missing, whereas the other lookups here fall back to "".
     */
    public String getAccountDetails105Value(String key, String defaultValue
    ) {
        if (contentMap.containsKey(
                "AccountDetails_105")
                && contentMap.get("AccountDetails_105").containsKey(key))
            return contentMap.get("AccountDetails_105").get(key);
        else
            return defaultValue;
    }
    /**
     * Splits the funds of the given security type, ignoring case, into Current_holding (confirmed
     * units above zero) and InProgress_holdings (pending units above zero); a fund with both goes
     * into both lists. The keys are added only once a matching fund is seen, so no match gives an
     * empty map, and a null or empty input gives null. Example: units (2, 0) and (0, 1.5) put one
     * fund in each list.
     */
    public Map<String,List<CMAccountDetailsResponse.MutalFundInfo>> groupMutualFundsByHolding(
            List<CMAccountDetailsResponse.MutalFundInfo> mutualFundInfoList, String securityType) {
        if (null != mutualFundInfoList && !mutualFundInfoList.isEmpty()) {
            Map<String, List<CMAccountDetailsResponse.MutalFundInfo>>
                    mutalFundInfoMap = new LinkedHashMap<>();
            List<CMAccountDetailsResponse.MutalFundInfo> filteredFundList = new ArrayList<>();
            List<CMAccountDetailsResponse.MutalFundInfo> confirmingFundList = new ArrayList<>();
            try {
                for (CMAccountDetailsResponse.MutalFundInfo mutalFound : mutualFundInfoList) {
                    if (null != securityType && !securityType.isEmpty() && null != mutalFound &&
                            securityType.equalsIgnoreCase(mutalFound.getSecurityType())) {
                        String confirmedUnits = mutalFound.getConfirmedUnits();
                        String pendingUnits = mutalFound.getPendingUnits();
                        if (Double.parseDouble(confirmedUnits) > 0) {
                            filteredFundList.add(mutalFound);
                        }
                        if (Double.parseDouble(pendingUnits) > 0) {
                            confirmingFundList.add(mutalFound);
                        }
                        mutalFundInfoMap.put("Current_holding", filteredFundList);
                        mutalFundInfoMap.put("InProgress_holdings", confirmingFundList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mutalFundInfoMap;
        }
        return null;
    }
    /**
     * Caption lookup in contentMap by page and key, returning "" when either is missing; most
     * label helpers here build on it.
     */
    public String getLocalizedText(String pageType, String caption
    ) {
        if (contentMap.containsKey(pageType) &&
                contentMap.get(pageType).containsKey(caption)) {
            return contentMap.get(pageType).get(caption);
        } else {
            return "";
        }
    }

    /**
     * Registers the two constructor-time bus listeners, filtered on the computation scheduler and
     * handled on the main thread, and keeps both in the composite disposable. A second call adds a
     * second pair, so each event would then be handled twice.
     */
    public void subscribeToEvents() {
        getCompositeDisposable().add(eventBus.toObservable(BusEvent.class).
                filter(event -> isAccountDetailsEvent(event)).subscribeOn(
                SchedulerProvider.computation()).
                observeOn(SchedulerProvider.mainThread()).subscribe((event) -> onAccountDetailsEvent(event)));
        getCompositeDisposable().add(eventBus.toObservable(BusEvent.class).
                filter(event -> isAlopEvent(event)).subscribeOn(
                SchedulerProvider.computation()).
                observeOn(SchedulerProvider.mainThread()).subscribe((event) -> onAlopEvent(event)));
    }

    /**
     * Maps the AccountDetails rule's inner object to SummaryConfig and finds the template whose
     * key matches, ignoring case. It returns the first config in that template whose product type
     * parses to prodCode. Configs with non-numeric product types are skipped, and a missing rule,
     * template or match gives null.
     */
    public 	SummaryConfig.AccountConfig findAccountDetailItem( int prodCode, String key
    ) {
        JSONObject accountDetailsJSON = (JSONObject)remoteConfig.getRule("AccountDetails");
        SummaryConfig summaryResponse = null;
        if(accountDetailsJSON!=null)
        {
            try {
                summaryResponse = gson.fromJson(accountDetailsJSON.
                                getJSONObject("AccountDetails").toString(),
                        SummaryConfig.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List<SummaryConfig.Template> template = summaryResponse != null ? summaryResponse.
                    getTemplates() : null;
            if (null != template) {
                for (int i = 0; i < template.size(); i++) {
                    SummaryConfig.Template configRel = template.get(i);
                    if (configRel.getKey().equalsIgnoreCase(key)) {
                        List<SummaryConfig.AccountConfig> accountConfigs = configRel.getConfig();
                        for (SummaryConfig.AccountConfig accountConfig: accountConfigs) {
                            try {
                                if (prodCode == Integer.parseInt(accountConfig.getProductType())) {
                                    return accountConfig;
                                }
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
    /**
     * Returns copies of the entries whose account group is exactly READY_CREDIT. Each copy carries
     * the account id, display number, group, minimum and maximum eligible amounts and offer
     * indicator, and its other fields stay unset. The input list must not be null.
     */
    public List<CMALOPResponse.LoanEligibilityDetails> filterReadyCreditLoans(List<CMALOPResponse.
            LoanEligibilityDetails> list){

        List<CMALOPResponse.LoanEligibilityDetails> readyCreditLoanEligibilityDetails = new ArrayList<>();
        for(int i= 0; i< list.size(); i++){
            if("READY_CREDIT".equals(list.get(i).getLopSupportedAccountGroup()) ){
                CMALOPResponse.LoanEligibilityDetails lopResponse =
                        new CMALOPResponse.LoanEligibilityDetails();
                lopResponse.setAccountid(list.get(i).getAccountid());
                lopResponse.setDisplayaccountnumber(list.get(i).getDisplayaccountnumber());
                lopResponse.setLopSupportedAccountGroup(list.get(i).getLopSupportedAccountGroup());
                lopResponse.setMaximumeligibleloanamount(
                        list.get(i).getMaximumeligibleloanamount());
                lopResponse.setMinimumeligibleloanamount(
                        list.get(i).getMinimumeligibleloanamount());
                lopResponse.setOfferindicator(list.get(i).getOfferindicator());
                readyCreditLoanEligibilityDetails.add(lopResponse);
            }
        }
        return readyCreditLoanEligibilityDetails;
    }
    public boolean isAifHoldingSegregationEnabled() {
        return RuleUtils.isFeatureRuleEnable("isAIFHoldingSegregationSupported",
                this.remoteConfig);
    }

    /**
     * Records the account as selectedAccount before the request, so bus-triggered reloads and tab
     * lookups use it even while the call is in flight. Results arrive through
     * onAccountDetailsResponse or onAccountDetailsError.
     */
    public void loadAccountDetails(String clockedAccountNo,
                                   boolean includeInvestment,String categoryCode
    ) {
        selectedAccount = clockedAccountNo;
        Disposable d = repository.updateAlerts(clockedAccountNo,includeInvestment,categoryCode).
                doOnSubscribe((disposable) -> onAccountDetailsStarted(disposable)).
                doOnTerminate(() -> onAccountDetailsFinished()).
                subscribeOn(SchedulerProvider.io()).
                observeOn(SchedulerProvider.mainThread()).
                subscribe((response) -> onAccountDetailsResponse(response),
                        (error) -> onAccountDetailsError(error));
        getCompositeDisposable().add(d);
    }

    public boolean isAifTransactionsSegregationEnabled() {
        return RuleUtils.isFeatureRuleEnable("isAIFTransactionsSegregationSupported",
                this.remoteConfig);
    }

    public String getMelmeVelText(String key) {
        // The "AccountDetails" page is used only when the MelmeVel page is absent altogether,
        // not when that page only lacks the key.
        if (contentMap.containsKey("AccountDetails_MelmeVel")) {
            if (contentMap.get("AccountDetails_MelmeVel").containsKey(key)) {
                return contentMap.get("AccountDetails_MelmeVel").get(key);
            }
        } else if (contentMap.containsKey("AccountDetails")) {
            if (contentMap.get("AccountDetails").containsKey(key)) {
                return contentMap.get("AccountDetails").get(key);
            }
        }

        // Returns "" when the chosen page lacks the key, or when neither page exists.
        return "";
    }

    /**
     * True when the stored profile has any account cluster with category code "1" or "2"; a
     * missing store or profile gives false.
     */
    public boolean hasInvestmentCluster() {
        if (dataStore != null) {
            KeyValueStore2 keyValueStore = dataStore.getStore();
            if (keyValueStore != null && keyValueStore.getValue("ProfileData") instanceof LoginResponse) {
                LoginResponse response = (LoginResponse) keyValueStore.getValue("ProfileData");
                if (response != null) {
                    for(AccountCluster cluster: response.getAccountClusters()) {
                        if (cluster != null && ("1".equals(cluster.getCatagoryCode())
                                || "2".equals(cluster.getCatagoryCode())))
                            return true;
                    }
                }
            }
        }

        return false;
    }
    public LiveEvent<Throwable> getReactivationError() {
        return reactivationError;
    }
    public boolean isAlternateInvestmentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isAlternateInvestmentSupported",
                this.remoteConfig);
    }

    public CMAccountDetailsResponse getAccountDetails() {
        return accountDetails;
    }
    public boolean isCitiplusEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCitiplusEnable", this.remoteConfig);
    }

    /**
     * Enables the view link when hrtManager.isHrtRequired returns true for
     * AccountDetails_100_ViewLink, or when the device is trusted for it and the login is not
     * interdicted. A missing or non-Boolean isInterdictedLogin value counts as not interdicted.
     */
    public boolean isViewLinkEnabled() {
        boolean isViewLinkEnabled = false;
        boolean isInterdictedLogin = false;
        Object isInterdictedLoginObject = dataStore.getStore().getValue("isInterdictedLogin");
        if (isInterdictedLoginObject instanceof Boolean) {
             isInterdictedLogin = (boolean) isInterdictedLoginObject;
        }
        boolean isHrtAllowed = hrtManager.isHrtRequired("AccountDetails_100_ViewLink");
        if (isHrtAllowed || (obnezaManager.isDeviceTrusted("AccountDetails_100_ViewLink") && !isInterdictedLogin)) {
            isViewLinkEnabled = true;
        }
        return isViewLinkEnabled;
    }

    public LiveEvent<String> getAccountDetailsJson() {
        return accountDetailsJson;
    }





    /**
     * Reads isAccountFlagEnabled from the inner dashboard rules. Unlike getDashboardRules it uses
     * optJSONObject, so a missing inner object gives false without throwing.
     */
    public boolean isDashboardAccountFlagSet() {
        boolean hasInvestmentFlag = false;
        if (remoteConfig != null
                && (remoteConfig.getRule("dashboard") instanceof JSONObject)) {
            JSONObject featureFlags = (JSONObject) remoteConfig.getRule("dashboard");
            if (featureFlags != null) {
                JSONObject dashboardAccountFlags = featureFlags.optJSONObject("dashboard");
                if (dashboardAccountFlags != null)  {
                    DashboardRules   dashBoardRules = gson.fromJson
                            ( dashboardAccountFlags.toString() , DashboardRules.class);
                    if (dashBoardRules !=  null) {
                        hasInvestmentFlag = dashBoardRules.isAccountFlagEnabled();

                    }
                }
            }
        }
        return hasInvestmentFlag;
    }
    /**
     * Eligible only when the retail EPP rule is on and the transaction's plan flag equals
     * ELIGIBLE, ignoring case.
     */
    public boolean isEqualPaymentEligible(CMTransactionSearchResponse.Transaction transactionData) {
        return (isRetailEppFeatureEnabled()) && (transactionData != null)
                && (transactionData.getEligibleForEqualPaymentPlan() != null) &&
                ("ELIGIBLE").equalsIgnoreCase(transactionData.getEligibleForEqualPaymentPlan());
    }

    /**
     * Adds listeners for the selected-tab and tab-refresh events. The constructor does not call
     * it, so the screen must call it, once, to receive tab updates.
     */
    public void subscribeToAccountTabEvents() {
        getCompositeDisposable().add(eventBus.toObservable(BusEvent.class).
                filter(event -> isSelectedAccountTabEvent(event)).subscribeOn(
                SchedulerProvider.computation()).
                observeOn(SchedulerProvider.mainThread()).subscribe((event) -> onSelectedAccountTabEvent(event)));
        getCompositeDisposable().add(eventBus.toObservable(BusEvent.class).
                filter(event -> isAccountTabRefreshEvent(event)).subscribeOn(
                SchedulerProvider.computation()).
                observeOn(SchedulerProvider.mainThread()).subscribe((event) -> onAccountTabRefreshEvent(event)));
    }

    public LiveEvent<CMALOPResponse> getAlopOffer() {
        return alopOffer;
    }
    public boolean isCorePaymentsEnabled() {
        return RuleUtils.isFeatureRuleEnable("enableCorePayments", this.remoteConfig);
    }
    /**
     * Searches every cluster's tabs in the stored profile for the one whose account number equals
     * selectedAccount and posts it. The break leaves only the current cluster, so a match in a
     * later cluster is posted as well. With selectedAccount null nothing matches and nothing is
     * posted.
     */
    public void updateSelectedAccountTab() {
        LoginResponse loginResponse = (LoginResponse) dataStore.getStore().
                getValue("ProfileData");
        if(loginResponse!=null) {
            for (AccountCluster cluster : loginResponse.getAccountClusters()) {
                if (cluster != null) {
                    List<ObjAccountInfoTab> tabData = cluster.getObjAccountInfoTab();
                    if (tabData != null) {
                        for (int i = 0; i < tabData.size(); i++) {
                            if (tabData.get(i).getCloakedAccountNo().equals(selectedAccount)) {
                                selectedAccountTab.post(tabData.get(i));
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
    public ObservableMap<String, ObservableMap<String, String>> getDashboardContent(){
        return contentMap;
    }
    /**
     * Clears the mfaResearch flag in the shared store; enableMfaResearch sets it.
     */
    public void resetMfaResearch() {
        dataStore.getStore()
                .putValue("mfaResearch", false);
    }
    /**
     * Fetches dashboard content, merges it into contentMap only when the map is empty, then posts
     * SUCCESS to dashboardStatus. An error, or a map that already has entries, leaves
     * dashboardStatus unposted. Most caption lookups here read contentMap, so they return "" until
     * this has run.
     */
    public void loadContent() {
        try {
            contentProvider.getContent("dashboard")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }
                        @Override
                        public void onError( Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onNext( JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());
                            try {
                                // Only the first emission into an empty map fills it, so calling
                                // loadContent again does not change the captions.
                                if (contentMap.isEmpty()) {
                                    Logger2.debug("Dashboard", "Module :" + jsonObject.toString());
                                    Map map = CommonBaseViewModel.toNestedMap(jsonObject.has(
                                            "content") ? jsonObject.getJSONObject(
                                            "content") : jsonObject);
                                    if (contentMap!=null){
                                        contentMap.putAll(map);
                                        Logger2.debug("Dashboard", "Module :" + jsonObject.toString());
                                        dashboardStatus.post("SUCCESS");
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
     * Maps the whole paymentDashboard rule to PaymentDashboardResponse, without unwrapping an
     * inner key.
     */
    public PaymentDashboardResponse getPaymentDashboard(){
        JSONObject accountDetailsJSON = (JSONObject)remoteConfig.getRule("paymentDashboard");
        PaymentDashboardResponse paymentDashboardResponse = gson.
                fromJson(accountDetailsJSON.toString(), PaymentDashboardResponse.class);
        return paymentDashboardResponse;
    }
    /**
     * Filter-support flag of a holdings config; null gives false.
     */
    public boolean isItemEnabled(SummaryConfig.HoldingsConfig holdingsitem) {
        if(null !=holdingsitem) {
            return holdingsitem.isFilterSupported();
        }
        return false;
    }
    /**
     * With a single stored offer, its key is returned whatever the product code. Otherwise it
     * returns the key of the first offer whose product code equals the argument, and an empty map
     * or no match gives null. Example: R1 to P1 and R2 to P2, asked for P2, returns R2; with R1 to
     * P1 alone, asking for P2 returns R1.
     */
    public String findCampaignKeyByProductCode(String productCode) {
        if (campaignOffers.isEmpty()) return null;
        Set<Map.Entry<String, Object>> entrySet = campaignOffers.entrySet();
        for (Map.Entry<String, Object> offer : entrySet) {
            if (offer.getValue() instanceof CampaignOffer) {
                String key = offer.getKey();
                String recommendedProductCode = ((CampaignOffer) offer.getValue()).getProductCode();
                if (campaignOffers.size() == 1) return TextUtils.isEmpty(key) ? "" : key;
                else if (!TextUtils.isEmpty(recommendedProductCode) && recommendedProductCode.equals(productCode))
                    return TextUtils.isEmpty(key) ? "" : key;
            }
        }
        return null;
    }


    public boolean isCitiHnwSupported() {
        return RuleUtils.isFeatureRuleEnable("isCitiHNWSupported", this.remoteConfig);
    }

    /**
     * Reads the stored islanguageSelected JSON, defaulting to "", and posts the parsed language
     * through onLanguageLoaded. No schedulers are set, so the callbacks run on whatever thread
     * retrieveString emits on.
     */
    public void loadSelectedLanguage() {
        Disposable d = keyValueStore.retrieveString("islanguageSelected","").
                subscribe((l) -> onLanguageLoaded(l),
                        (t) -> onLanguageSelectionError(t));
        getCompositeDisposable().add(d);

    }

    /**
     * Also overwrites selectedAccount, so a later account-details bus event reloads this account.
     */
    public void loadDepositCharge(String clockedAccountNo) {
        selectedAccount = clockedAccountNo;
        Disposable d = repository.getCardDetails(clockedAccountNo).
                doOnSubscribe((disposable) -> onDepositChargeStarted(disposable)).
                doOnTerminate(() -> onDepositChargeFinished()).
                subscribeOn(SchedulerProvider.io()).
                observeOn(SchedulerProvider.mainThread()).
                subscribe((response) -> onDepositChargeResponse(response),
                        (error) -> onDepositChargeError(error));
        getCompositeDisposable().add(d);
    }
    /**
     * True only when the enable_killSwitch rule is on and the stored profile's kill-switch flag is
     * set; a missing store or profile gives false.
     */
    public boolean isKillSwitchEnabled() {
        boolean isKillSwitchFlag;
        KeyValueStore2 keyValueStore2 = dataStore.getStore();
        LoginResponse loginResponse = null;
        boolean isFeatureRuleEnable;
        isKillSwitchFlag = false;
        if (keyValueStore2 != null) {
            if (dataStore.getStore().
                    getValue("ProfileData") instanceof LoginResponse) {
                loginResponse = (LoginResponse) dataStore.getStore().
                        getValue("ProfileData");
            }
        }
        isFeatureRuleEnable = RuleUtils.isFeatureRuleEnable("enable_killSwitch", remoteConfig);
        if (loginResponse != null && isFeatureRuleEnable) {
            isKillSwitchFlag = loginResponse.isKillSwitchFlag();
        }
        return isKillSwitchFlag;
    }


    /**
     * Sends a fetchAcctActivationStatus event with the account number and category code through
     * loginWithCredentials. Loading turns on here and off in the error or finish callback.
     */
    public void fetchAccountActivationStatus(String clockedAccountNo,String categoryCode) {

        setLoading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("accountNumber", clockedAccountNo);
        params.put("categoryCode", categoryCode);
        params.put("_eventId", "fetchAcctActivationStatus");
        repository.loginWithCredentials(params, (r) -> onAccountReactivationResponse(r),
                (e) -> onReactivationError(e),
                () -> onReactivationFinished());
    }

    /**
     * Delegates to CMUtils.productTypeFormatter with an empty fourth argument; its arguments come
     * in a different order from this method's.
     */
    public String formatProductType(String productTypeName, Balance balance, String amtBalance,
                                    String lblAmt) {
        return CMUtils.productTypeFormatter(balance, amtBalance, productTypeName, "", lblAmt);
    }
    /**
     * Checks only the enable_killSwitch rule, not the profile flag that isKillSwitchEnabled also
     * needs; the constructor uses it to decide whether to load kill-switch content.
     */
    public boolean isKillSwitchRuleEnabled() {
        return RuleUtils.isFeatureRuleEnable("enable_killSwitch",remoteConfig);
    }

    /**
     * Prefers the Txt_GWAccountDesc_ caption for the currency, such as Txt_GWAccountDesc_USD. When
     * that is empty it falls back to the currency's entry among the rules' market currencies, and
     * then to "".
     */
    public String getMelmeVelAccountDesc(String currencyCode) {
        String desc = getMelmeVelText("Txt_GWAccountDesc_" + currencyCode);
        if(!TextUtils.isEmpty(desc)){
            return desc;
        }
        else{
            if(MelmeVelUtils.getRulesMarketCurrencies(remoteConfig, gson, dataStore).containsKey(currencyCode)){
                return MelmeVelUtils.getRulesMarketCurrencies(remoteConfig, gson, dataStore).get(currencyCode);
            }
            else {
                return "";
            }
        }
    }
    /**
     * Runs the same template search as findAccountDetailItem but returns the matching config's
     * quick-invest flag. A rules error, a missing template or no numeric product-type match gives
     * false.
     */
    public boolean isQuickInvestEligible(int productTypeCode,
                                         String key
    ) {
        boolean isQuickInvest = false;
        JSONObject accountDetailsJSON = null;
        SummaryConfig summaryResponse = null;
        try {
            accountDetailsJSON = (JSONObject) remoteConfig.getRule("AccountDetails");
            if (accountDetailsJSON != null) {
                summaryResponse = gson.fromJson(accountDetailsJSON.
                                getJSONObject("AccountDetails").toString(),
                        SummaryConfig.class);
            }
        } catch (JSONException e) {
            Logger2.info("QuickInvest", "Decider-Error");
        }
        if (summaryResponse != null) {
            List<SummaryConfig.Template> template = summaryResponse.getTemplates();
            if (template != null && !template.isEmpty()) {
                for (int i = 0; i < template.size(); i++) {
                    SummaryConfig.Template configRel = template.get(i);
                    if (configRel != null && configRel.getKey().equalsIgnoreCase(key)) {
                        if (configRel.getConfig() != null) {
                            for (SummaryConfig.AccountConfig accConfig : configRel.getConfig()) {
                                try {
                                    if (productTypeCode == Integer.parseInt(accConfig.getProductType())) {
                                        return accConfig.isQuickInvestSupported();
                                    }
                                } catch (NumberFormatException ignored) {
                                    Logger2.info("QuickInvest", "Decider-Error");
                                }
                            }
                        }
                    }
                }
            }
        }
        return isQuickInvest;
    }
    /**
     * Search-support flag of a holdings config; null gives false.
     */
    public boolean isItemAvailable(SummaryConfig.HoldingsConfig holdingsitem) {
        if(null !=holdingsitem) {
            return holdingsitem.isSearchSupported();
        }
        return false;
    }

    public String getPrimaryCurrencyCode(){
        return MelmeVelUtils.getRulesPrimaryCurrencyCode(remoteConfig, gson);
    }




    /**
     * Returns the isShowMultipleKeyboard flag of the inner dashboard rules. Any failure, including
     * a missing rule or inner object, is logged and gives false.
     */
    public boolean isDashboardRuleSet() {
        JSONObject dashBoardAccountFlags = (JSONObject) remoteConfig.getRule("dashboard");
        boolean isDashBoardShowOtherKeyboard = false;
        try {
            JSONObject dashboardAccountFlags = dashBoardAccountFlags.
                    optJSONObject("dashboard");
            DashboardRules dashBoardRules = gson.
                    fromJson(dashboardAccountFlags.toString(), DashboardRules.class);
            isDashBoardShowOtherKeyboard = dashBoardRules.isShowMultipleKeyboard();
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }

        return isDashBoardShowOtherKeyboard;
    }
    /**
     * Stores the flag only when both the account number and the flag are non-empty, so an empty
     * flag cannot clear a stored one.
     */
    public void setAccountViewLinkSupport(String clockedAccountNo, String supportForViewLink) {
        Logger2.debug("TestH"+"---"+"setAccountSupportViewLink"+"---"+"clockedAccountNo"+"--"+clockedAccountNo+"----"+"supportForViewLink"+"---"+supportForViewLink);
        if (!TextUtils.isEmpty(clockedAccountNo) && !TextUtils.isEmpty(supportForViewLink)) {
            viewLinkSupport.put(clockedAccountNo,supportForViewLink);
        }
    }
    /**
     * Strips the [CCY], [Amount] and [Date] placeholders from the template, then appends a space,
     * the account number and the balance. Example: template "Bal [CCY][Amount]", account "X1" and
     * balance "50" give "Bal  X150", with two spaces.
     */
    public String formatBalanceLabel(String clockedAccountNo,
                                     String balance,
                                     String amtBalance
    ) {
        String temp = amtBalance.replace("[CCY]", "");
        temp = temp.replace("[Amount]", "");
        temp = temp.replace("[Date]", "");
        String balanceValue = temp + " " + clockedAccountNo + balance;
        return balanceValue;
    }
    /**
     * True only when the dashboard rules exist and have ShowViewNoTransactionAvailable enabled;
     * the rules are parsed twice per call.
     */
    public boolean isDashboardRetailEnabled() {
        if (getDashboardRules() != null && getDashboardRules().isShowViewNoTransactionAvailable()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * postValue lets this run off the main thread; observers see only the latest of several quick
     * successive values.
     */
    public void setProgressVisible( boolean visible) {
        progressVisible.postValue(visible);
    }
    public boolean isWalletTopUpSuppressed() {
        return MelmeVelUtils.getGWRulesIsWalletTopUpSuppressed(remoteConfig, gson);
    }
    public boolean isGracefulDegradationEnabled() {
        LoginResponse loginResponse = (LoginResponse) dataStore
                .getStore()
                .getValue("ProfileData");
        return
                RuleUtils.isFeatureRuleEnable("enableGracefulDegradation", remoteConfig)
                        && loginResponse != null &&
                        loginResponse.getStandinAuthorizationCode() != null;
    }
    /**
     * Sets the mfaResearch flag in the shared store; resetMfaResearch clears it.
     */
    public void enableMfaResearch() {
        dataStore.getStore()
                .putValue("mfaResearch", true);
    }
    public LiveData<Boolean> getProgressVisible() {
        return progressVisible;
    }

    public boolean isTdOpeningDisabled() {
        return RuleUtils.isFeatureRuleEnable("isTdOpeningDisabled", this.remoteConfig);
    }

    public boolean isInvestmentFlowEnabled() {
        return RuleUtils.isFeatureRuleEnable("isInvestmentFlowEnabled", this.remoteConfig);
    }

    public boolean isLocalCurrencyEnabled() {
        return RuleUtils.isFeatureRuleEnable("isLocalCurrencyEnabled", this.remoteConfig);
    }

    public boolean isDepositChargeEnabled() {
        return RuleUtils.isFeatureRuleEnable("isDepositChargeEnabled", this.remoteConfig);
    }

    public boolean isSecondarySubBalanceEnabled() {
        return RuleUtils.isFeatureRuleEnable("isSecondarySubBalanceEnabled", this.remoteConfig);
    }

    public boolean isStockServicesEnabled() {
        return RuleUtils.isFeatureRuleEnable("isStockServicesEnabledV2",this.remoteConfig);
    }
    /**
     * Shows an alert sheet with the reactivation message and close captions from the given content
     * page; the secondary button dismisses it.
     */
    public void showReactivationSheet(Context context, String sectionId
    ) {
        CitiBottomSheet citiBottomSheet = new CitiBottomSheet(context);
        citiBottomSheet.createBottomSheet("ALERT", "", getLocalizedText(sectionId,
                "Err_ReactivateAccount_Msg"), R.drawable.ic_alert_sheet, "",
                getLocalizedText(sectionId, "Err_ReactivateAccount_Close"));
        citiBottomSheet.show();
        citiBottomSheet.setSecondaryButtonClickListener(v1 -> dismissBottomSheet(citiBottomSheet, v1));
    }

    /**
     * Reads defaultCurrency straight from the rules manager.
     */
    @Override
    public String getDefaultCurrency() {
        return remoteConfig.getRuleValue("defaultCurrency");
    }

    public boolean isMelmeVelEnabled() {
        return MelmeVelUtils.getGlobalRulesIsWalletEnabled(remoteConfig, gson);
    }

/**
 * Searches only the quick-invest field lists kept by processRecommendations for a
 * TransactionReferenceNo field whose trimmed value equals the argument, ignoring case. An empty
 * argument gives false.
 */
public boolean hasRecommendationForReference(String transactionReferenceNo) {
    if (!TextUtils.isEmpty(transactionReferenceNo) && recommendedUserFields != null) {
        Iterator<List<CMRecommendationsResponse.UserFields>> iterator = recommendedUserFields.iterator();
        while (iterator.hasNext()) {
            List<CMRecommendationsResponse.UserFields> userFields = iterator.next();
            if (userFields != null) {
                for (Iterator iterator1 = userFields.iterator(); iterator1.hasNext();) {
                    CMRecommendationsResponse.UserFields userField = (CMRecommendationsResponse.UserFields) iterator1.next();
                    if (userField != null && !TextUtils.isEmpty(userField.getUserFieldsKey()) && !TextUtils.isEmpty(userField.getUserFieldsValue()) && "TransactionReferenceNo".equalsIgnoreCase(userField.getUserFieldsKey().trim()) && transactionReferenceNo.equalsIgnoreCase(userField.getUserFieldsValue().trim()))
                        return true;
                }

            }
        }

    }
    return false;
}
    /**
     * True only when the stored flag for the account is exactly "Y"; case matters, so "y" gives
     * false.
     */
    public boolean isAccountViewLinkEnabled(String clockedAccountNo) {
        return !TextUtils.isEmpty(clockedAccountNo) && viewLinkSupport.containsKey(clockedAccountNo) && viewLinkSupport.get(clockedAccountNo) != null ? viewLinkSupport.get(clockedAccountNo).equals("Y") : false;
    }
    /**
     * When the dashboard rules give no requiredValidateTimeInterval, or give zero, every
     * transaction counts as in period. Otherwise the cutoff is the current time plus the stored
     * drift, minus that many days, formatted as yyyy-MM-dd, and DateUtils.compareTwoDate decides
     * against it. Example: an interval of 7 and a drift of 60 put the cutoff 604,800,000 ms before
     * now plus 60,000 ms.
     */
    public boolean isTransactionInRequiredPeriod( String transactionRecordDate,Locale locale)
    {
        boolean isRequiredPeriod =false;
        int requiredValidateTimeInterval=0;
        long timeDrift = 0;
        long requiredPeriodTimeInMilli = 0;
         SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd", locale);
        JSONObject dashboardJson = (JSONObject)remoteConfig.getRule("dashboard");
        try {
            DashboardRules dashboardRules = dashboardJson == null ? null : gson.fromJson(dashboardJson.getJSONObject("dashboard").toString(), DashboardRules.class);
            if(dashboardRules!=null){
                requiredValidateTimeInterval= dashboardRules.getRequiredValidateTimeInterval();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger2.debug("TestADA--"+"requiredValidateTimeInterval"+"---"+requiredValidateTimeInterval);
        if(requiredValidateTimeInterval==0){
            isRequiredPeriod=true;
        }
        else{
            try {
                // A missing drift leaves it at zero, and a read failure is printed and also leaves
                // zero.
                if (!TextUtils.isEmpty(secureStorage.getString("timeDrift"))) {
                    timeDrift = Long.valueOf(secureStorage.getString("timeDrift"));
                }
            } catch (SecureStorageSDKException e) {
                e.printStackTrace();
            }
            // time drift is stored in seconds
            long currentTimeInMilli = System.currentTimeMillis() + (timeDrift * 1000);
            // Converts days to milliseconds at 86,400,000 ms per day, so 30 days is 2,592,000,000
            // ms; the long literal keeps the product out of int range.
            long requiredTimeInterval = 86400000L * requiredValidateTimeInterval;
            requiredPeriodTimeInMilli = currentTimeInMilli - requiredTimeInterval;
            String requiredPeriodTimeStr = simpleDateFormat.format(new Date(requiredPeriodTimeInMilli));
            Logger2.debug("TestADA--"+"getIsTransactionRecordInRequiredPeriod"+"---"+"transactionDate"+"--"+transactionRecordDate);
            Logger2.debug("TestADA--"+"getIsTransactionRecordInRequiredPeriod"+"---"+"requiredPeriodTime"+"--"+requiredPeriodTimeStr);
            isRequiredPeriod=DateUtils.compareTwoDate(transactionRecordDate, requiredPeriodTimeStr,locale);
        }

        return isRequiredPeriod;
    }
    /**
     * Finds the product-type configs in the dashboard rules whose type equals the code as a
     * string. It takes the localized text for that config's balance content id from the given
     * page, falling back to the config's default content. The loop does not stop at a match, so
     * the last matching config wins, and no match gives "".
     */
    public String getProductTypeBalanceText(String locale,int productTypeCode
    ) {
        String balanceText="";
        DashboardRules dashboardRules=null;
        JSONObject dashboardJson = (JSONObject)remoteConfig.getRule("dashboard");
        try {
            dashboardRules = gson.
                    fromJson(dashboardJson.getJSONObject("dashboard").
                            toString(), DashboardRules.class);
            List<DashboardRules.ProductTypeConfig> productTypeConfig =
                    dashboardRules.getProductTypeConfig();
            if (productTypeConfig != null) {
                for (int i = 0; i < dashboardRules.getProductTypeConfig().size(); i++) {
                    if (TextUtils.equals(Integer.toString(productTypeCode), productTypeConfig.get(i).getProductType())) {
                        Balance productTypeBalance =
                                productTypeConfig.get(i).getBalance();
                        if(productTypeBalance!=null) {
                            balanceText = !TextUtils.isEmpty(getLocalizedText(locale,
                                    productTypeBalance.getContentId())) ?
                                    getLocalizedText(locale,
                                            productTypeBalance.getContentId())
                                    : productTypeBalance.getDefaultContent();
                        }
                    }
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return balanceText;
    }
    public LiveEvent<String> getPdfLinkUrl() {
        return pdfLinkUrl;
    }
    public LiveData<Boolean> getMfaInProgress() {
        return mfaInProgress;
    }
    /**
     * With "MF" in any case, keeps every fund whose security type is not AIF; with any other
     * value, null included, keeps only AIF funds. Null entries are skipped, and a null or empty
     * list gives an empty list.
     */
    public List<CMAccountDetailsResponse.MutalFundInfo> filterMutualFundsByType(
            List<CMAccountDetailsResponse.MutalFundInfo> fundList,String securityType) {
        List<CMAccountDetailsResponse.MutalFundInfo> filteredFundList = new ArrayList<>();
        if (null != fundList && !fundList.isEmpty()) {
            for (CMAccountDetailsResponse.MutalFundInfo mutalFund : fundList) {
                if (null != securityType && securityType.equalsIgnoreCase("MF")) {
                    if(null != mutalFund && !mutalFund.getSecurityType().equalsIgnoreCase("AIF")){
                        filteredFundList.add(mutalFund);
                    }
                }else{
                    if(null != mutalFund && mutalFund.getSecurityType().equalsIgnoreCase("AIF")){
                        filteredFundList.add(mutalFund);
                    }
                }

            }
        }
        return filteredFundList;
    }
    public boolean isAccountDetailsRequested() {
        return accountDetailsRequested;
    }
    public LiveEvent<Boolean> getReactivationComplete() {
        return reactivationComplete;
    }
    /**
     * Caption lookup in the PnT_PaymentMenu_100 page of paymentContent; it returns "" until
     * payments content has loaded.
     */
    public String getPaymentMenuText(String key) {
        if (paymentContent.containsKey("PnT_PaymentMenu_100")) {
            if (paymentContent.get("PnT_PaymentMenu_100").containsKey(key)) {
                return paymentContent.get("PnT_PaymentMenu_100").get(key);
            }
        }

        return "";
    }



    /**
     * Subscribes to payments content without scheduler changes, so onPaymentContentLoaded runs on
     * the emitting thread. The subscription stays in the composite and is not disposed after its
     * first item, but only the first merge into an empty map changes paymentContent.
     */
    public void subscribeToPaymentContent() {
        try {
            getCompositeDisposable().add(contentProvider.getContent("payments")
                    .subscribe(
                            (jsonObject) -> onPaymentContentLoaded(jsonObject),
                            (t) -> onPaymentContentError(t)));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        } catch (OnErrorNotImplementedException | ApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the tab's index string, or "" when it is empty or the literal text "null".
     */
    public String getAccountTabName( ObjAccountInfoTab objAccountInfoTab) {
        return !TextUtils.isEmpty(objAccountInfoTab.getIndex()) && !TextUtils.equals("null",objAccountInfoTab.getIndex()) ?objAccountInfoTab.getIndex():
                "";
    }


    /**
     * Number of recorded quick-invest field lists; an offer counts once for each matching code
     * field.
     */
    public int getRecommendedCount(){
        return recommendedUserFields == null ? 0 : recommendedUserFields.size();
    }

    public List<String> getRecommendedProductCodes() {
        return recommendedProductCodes == null ? new ArrayList<>() : recommendedProductCodes;
    }
    /**
     * Finds the campaign offer stored under the reference number whose product code matches, or
     * any product code when the argument is empty. It builds a payload from that offer's campaign
     * and wave ids, quickInvestOffer=true and, when given, the account id. Offers missing either
     * id are skipped, and no usable match gives null.
     */
    public JSONObject buildQuickInvestPayload(String referenceNo, String productCode, String clockedAccountNo) {
        if (TextUtils.isEmpty(referenceNo)) return null;
        Set<Map.Entry<String, Object>> entrySet = campaignOffers.entrySet();
        for (Map.Entry<String, Object> offer : entrySet) {
            if (offer.getKey().equals(referenceNo) && (offer.getValue() instanceof CampaignOffer)
                    && (TextUtils.equals(((CampaignOffer) offer.getValue()).getProductCode(), productCode) || TextUtils.isEmpty(productCode))) {
                String campaignId = ((CampaignOffer) offer.getValue()).getCampaignId();
                String waveId = ((CampaignOffer) offer.getValue()).getWaveId();
                if (!TextUtils.isEmpty(campaignId) && !TextUtils.isEmpty(waveId)) {
                    HashMap<String, String> campaignIdDetails = new HashMap<>();
                    if (!TextUtils.isEmpty(campaignId))
                        campaignIdDetails.put("campaignId", campaignId);
                    if (!TextUtils.isEmpty(waveId))
                        campaignIdDetails.put("waveId", waveId);
                    campaignIdDetails.put("quickInvestOffer", "true");
                    if (!TextUtils.isEmpty(clockedAccountNo))
                        campaignIdDetails.put("accountId", clockedAccountNo);
                    return CMUtils.createPayloadMap(campaignIdDetails);
                }
            }
        }
        return null;
    }
    /**
     * Looks up a caption in the parsed quick-invest offers; it gives "" when the offers are
     * unavailable or the key is absent.
     */
    public String getQuickInvestOfferText(String offerText) {
        if(quickInvestOffers == null) parseQuickInvestOffers();
        return quickInvestOffers == null ? "" : quickInvestOffers.optString(offerText);
    }
    public LiveEvent<Boolean> getRecommendationsLoaded() {
        return recommendationsLoaded;
    }

    /**
     * Builds an offer-list request with the container id taken from type, dynamic offer creation
     * off and categoryCode sent as the card id. The reply goes to onRecommendationsResponse or
     * onRecommendationsError, and either path can end by posting recommendationsLoaded.
     */
    public void loadRecommendations(String clockedAccountNo, String type, String categoryCode, String productCode) {
        CMRecommendationsRequest req = new CMRecommendationsRequest("NBOList", "offerListV2","/GMP/REST/globalMobile/api/uris.jws/v2/offers/recommendations");
        req.setContainerId(type);
        req.setDynamicOfferCreationFlag("false");
        req.setAccountId(clockedAccountNo);
        req.setCardId(categoryCode);
        req.setProductCode(productCode);
        Disposable d = repository.getRecommendations(req)
                .doOnSubscribe((disposable) -> onRecommendationsStarted(disposable))
                .doOnTerminate(() -> onRecommendationsFinished())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        (response) -> onRecommendationsResponse(response),
                        (error) -> onRecommendationsError(error));
        getCompositeDisposable().add(d);
    }
    /**
     * Groups holdings under their localized heading, in first-seen order; types that share a
     * heading, such as EQUITY and EQUITIES, land in one list. Example: EQUITY a, BONDS b, EQUITIES
     * c give the equity heading with a and c, and the bonds heading with b.
     */
    public Map<String, List<CMAccountDetailsResponse.SecurityInfo>> groupSecuritiesByType(List<
            CMAccountDetailsResponse.SecurityInfo> holdingsList, String locale) {
        Map<String, List<CMAccountDetailsResponse.SecurityInfo>>
                securityGroupMap = new LinkedHashMap<>();
        for (int i = 0; i < holdingsList.size(); i++) {
            String securityID = holdingsList.get(i).getSecurityType();
            String key = getSecurityTypeLabel(locale, securityID);
            List<CMAccountDetailsResponse.SecurityInfo> securityList;
            if (securityGroupMap.containsKey(key)) {
                securityList = securityGroupMap.get(key);
            } else {
                securityList = new ArrayList<>();
            }
            securityList.add(holdingsList.get(i));
            securityGroupMap.put(key, securityList);
        }
        return securityGroupMap;
    }
    public LiveEvent<ObjAccountInfoTab> getSelectedAccountTab() {
        return selectedAccountTab;
    }
    /**
     * Groups like groupSecuritiesByType, but first drops bonds and structured notes held under any
     * product code other than their own.
     */
    public Map<String, List<CMAccountDetailsResponse.SecurityInfo>> groupSecuritiesForProduct(
            List<CMAccountDetailsResponse.SecurityInfo> holdingsList,
            String locale, int prodCode) {
        Map<String, List<CMAccountDetailsResponse.SecurityInfo>>
                securityGroupMap = new LinkedHashMap<>();
        for (int i = 0; i < holdingsList.size(); i++) {
            String securityID = holdingsList.get(i).getSecurityType();
            // bonds only belong to product 13, structured notes only to product 248
            if (securityID.equals("BONDS")
                    && prodCode != 13) {
                continue;
            }
            if (securityID.equals("STRUCTURED_NOTES")
                    && prodCode != 248) {
                continue;
            }
            String key = getSecurityTypeLabel(locale, securityID);
            List<CMAccountDetailsResponse.SecurityInfo> securityList;
            if (securityGroupMap.containsKey(key)) {
                securityList = securityGroupMap.get(key);
            } else {
                securityList = new ArrayList<>();
            }
            securityList.add(holdingsList.get(i));
            securityGroupMap.put(key, securityList);
        }
        return securityGroupMap;
    }
    /**
     * Starts from the trimmed fund name. When isShowCountryLocaleFundName is on and a selected
     * language other than en has been loaded, a non-empty ProductNameChinese replaces it. If no
     * language has loaded yet, the English name is kept.
     */
    public String getFundDisplayName( CMAccountDetailsResponse.MutalFundInfo mutalFundInfo) {
        String fundName = mutalFundInfo.getFundName();
        if(!TextUtils.isEmpty(fundName))
        {
            fundName = fundName.trim();
        }
        boolean isShowCountryLocaleFundName = remoteConfig.isRuleEnabled("isShowCountryLocaleFundName");
        if(isShowCountryLocaleFundName){
            if(selectedLanguage.getValue() != null  && !"en".equals(selectedLanguage.getValue().getKey()))
            {
                if(!TextUtils.isEmpty(mutalFundInfo.getProductNameChinese())){
                    fundName =mutalFundInfo.getProductNameChinese().trim();
                }
            }
        }
        return fundName;
    }
    /**
     * Marks MFA as in progress, then lets the MFA service call back with the validated, error or
     * cancelled handler, each of which clears the flag.
     */
    public void startObnezaValidation() {
        Logger2.debug("TestADA--"+"mfa"+" -- "+"called"+"--");
        mfaInProgress.postValue(true);
        obnezaManager.checkMfaStatus(DashboardViewModel4.this::onObnezaValidated,
                DashboardViewModel4.this::onObnezaValidationError,
                DashboardViewModel4.this::onObnezaCancelled);
    }
    /**
     * Returns the configured searchDateRange, or 365 when it is unset, with a minus sign in front:
     * "90" gives "-90" and an unset value gives "-365".
     */
    public String getSearchDateRange()
    {
        String dateRange = "365";
        if (remoteConfig != null) {
            String range = remoteConfig.getRuleValue("searchDateRange");
            if (TextUtils.isEmpty(range)) {
                range = dateRange;
            }
            dateRange = range;
        }
        return "-" + dateRange;
    }
    /**
     * Disposes only the latest search; that disposable also stays in the composite.
     */
    public void cancelTransactionSearch() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
    }
    public LiveEvent<CMTransactionSearchResponse> getAccountTransactions() {
        return this.accountTransactions;
    }
    /**
     * True when any cluster in the stored profile has category code "3"; a missing profile gives
     * false.
     */
    public boolean isUSSupported() {
        boolean isUSSupported = false;
        LoginResponse loginResponse = (LoginResponse) dataStore
                .getStore()
                .getValue("ProfileData");
        if(loginResponse!=null) {
            for (AccountCluster cluster : loginResponse.getAccountClusters()) {
                if(cluster.getCatagoryCode().equals("3")){
                    isUSSupported = true;
                    break;
                }
            }
        }
        return isUSSupported;
    }

    public LiveEvent<LanguageSelection.SupportedLanguages> getSelectedLanguage() {
        return selectedLanguage;
    }
    /**
     * Walks the helper's destination accounts, counting up the index until the id matches. It then
     * bundles the source accounts and destination data at that same index with a zero pre-fill
     * amount, and returns null when nothing matches. This relies on the helper's lists sharing the
     * same order.
     */
    public Bundle buildPayeeBundle(String strDestinationAccountId) {
        Bundle args = null;
        int index = 0;
        Iterator<CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem> iterator = transferHelper.getDestinationAccounts().iterator();
        for (; iterator.hasNext();) {
            CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem contact = (CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem) iterator.next();
            if (!TextUtils.equals(strDestinationAccountId, contact.getDestinationAccountId()))
                index++;
            else {
                args = new Bundle();
                args.putParcelableArrayList("payeeSourceAccountList", transferHelper.getSourceAccountsAt(index));
                args.putParcelable("payeeDescAccItem", transferHelper.getDestinationAccountDataAt(index));
                args.putDouble("preFillAmount", 0.0);
                break;
            }
        }

        return args;
    }
    /**
     * Makes the first occurrence of keyText clickable; a click posts the URL to pdfLinkUrl only
     * when it ends in .pdf. Example: text "See terms" with keyText "terms" spans indexes 4 to 9.
     * An empty or absent keyText leaves the text plain.
     */
    public SpannableString createClickableLink(String text, String keyText, String linkUrl) {
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(keyText) && text.indexOf(keyText) >= 0) {
            int startIndex = text.indexOf(keyText);
            int endIndex = startIndex + keyText.length();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick( View view) {
                    if (!TextUtils.isEmpty(linkUrl) && linkUrl.endsWith(".pdf")) {
                        pdfLinkUrl.post(linkUrl);
                    }
                }
            };
            spannable.setSpan(clickableSpan, startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
    /**
     * Requests a quote for the amount and currency; onTransferResponse posts the reply as
     * transactions.
     */
    public void checkTransferAmount(double srcAmount, String srcCurrencyId) {
        Disposable d = repository.fetchQuote(srcAmount, srcCurrencyId)
                .doOnSubscribe((disposable) -> onTransferStarted(disposable))
                .doOnTerminate(() -> onTransferFinished())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        (response) ->   onTransferResponse(response),
                        (error) -> onTransferError(error));
        getCompositeDisposable().add(d);
    }

    public TboaContactsViewModel getTransferHelper() {
        return transferHelper;
    }

    /**
     * Starts a history search by category position and date range. The disposable goes into
     * searchDisposable for cancelTransactionSearch and into the composite for clearing. A second
     * call before the first ends leaves both running, and only the newer one can be cancelled.
     */
    public void searchTransactions(int selectedCategoryPos, String clockedAccountNo, String fromDate, String toDate) {
        searchDisposable= repository.fetchTransactionHistory(selectedCategoryPos,clockedAccountNo,fromDate,toDate)
                .doOnSubscribe((disposable) -> onTransactionSearchStarted(disposable))
                .doOnTerminate(() -> onTransactionSearchFinished())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        (response) ->   onTransactionSearchResponse(response),
                        (error) ->  onTransactionSearchError(error),
                        () ->  onTransactionSearchComplete());
        getCompositeDisposable().add(searchDisposable);
    }

    public LiveEvent<Boolean> getSearchComplete() {
        return searchComplete;
    }

    /**
     * Caption lookup in AccountDetails_100; it returns "" when the page or key is missing.
     */
    public String getAccountDetails100Value(String key
    ) {
        if(contentMap.containsKey("AccountDetails_100")) {
            if (contentMap.get("AccountDetails_100").containsKey(key)) {
                return contentMap.get("AccountDetails_100").get(key);
            }
        }
        return "";
    }
    /**
     * Defaults to dd MMM yyyy. It switches to the rules' getDateFormatToUIDDMMM value whenever the
     * inner dashboard rules parse, even if that value is null.
     */
    public String getDateFormatPattern() {
       String dateFormatPattern="dd MMM yyyy";
       JSONObject dashboardJson = (JSONObject)remoteConfig.getRule("dashboard");
       JSONObject innerDashboardJson = dashboardJson == null ? null : dashboardJson.optJSONObject("dashboard");
       DashboardRules dashboardRules = innerDashboardJson == null ? null : gson
                .fromJson(innerDashboardJson.toString(), DashboardRules.class);
       if(dashboardRules != null){
            dateFormatPattern = dashboardRules.getDateFormatToUIDDMMM();
       }
       return dateFormatPattern;
    }

    /**
     * Holds what processRecommendations learned about one offer, its product code and its campaign
     * and wave ids; stored in campaignOffers under the transaction reference number.
     */
    private class CampaignOffer {
        private String productCode;
        private String campaignId;
        private String waveId;

        public String getCampaignId() {
            return campaignId;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getWaveId(){
            return waveId;
        }

        public void setCampaignId( String campaignId) {
            this.campaignId = campaignId;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setWaveId(String waveId) {
            this.waveId = waveId;
        }
    }
}
