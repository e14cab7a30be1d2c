package app.dashboard;

import navigation.DashboardNavigator;

import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.analytics2.AnalyticsTracker;
import app.cookie2.CookieSettings;
import app.logging2.Logger2;
import app.network.api.CitiMobileApi;
import app.ocr.OcrEngineDataManager;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.banner.listener.BannerCTAClickListener;
import com.renvetro.mobile.framework.ui.views.banner.model.BannerModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMConsentResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMRecommendationsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMUpdateOfferRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMOffersModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryResponse;
import com.renvetro.mobile.pt3.starter.dashboard.model.DashboardBannerModel;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardRequest;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import ixtenex.IxteNexManager;
import rules.RulesManager;
import id.Analytics2;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most requests started here are added to the composite from getCompositeDisposable so they end
 * with the view model; the content fetch in subscribeContent and the engine download in
 * downloadFcoEngine are not added and instead dispose their own observers after their first
 * callback.
 */
public class DashboardViewModel3 extends BaseViewModel {

    /**
     * Static, so every instance shares it and the last setCustomerType or switchToMrcDashboard
     * call wins. indexOffers stamps its current value into each offer as "OfferTypeKey", and
     * createDashboardBanner and buildGenericOffers only build a banner when that stamp still
     * equals the current value, so content indexed under one key yields no generic banners after a
     * switch until it is indexed again.
     */
    private static String offerTypeKey = "";
    /**
     * Static like offerTypeKey. It is sent as the containerId of recommendation requests and picks
     * between the MRC and the other store keys for recommendations; the "LOANTAB_OFFERS" customer
     * type leaves it as it was.
     */
    private static String dashboardKey = "";
    /**
     * Static index given to every loan banner built by buildLoanOffers. buildOfferResponse
     * overwrites it with the position of the first loanOverPhoneOffer among the non-null
     * recommendations, so recommendations [generic, loanOverPhone] make it 1; when no loan
     * recommendation is present it keeps its last value, including one set through another
     * instance.
     */
    private static int defaultPriority = 10;

    /**
     * Outer keys are content sections and inner maps hold texts; getOfferText reads only the
     * "OfferTiles_140" section. It is filled by subscribeContent and stays empty until then, in
     * which case every getOfferText call returns "" and the builders that split a text on ':'
     * produce no banner.
     */
    public ObservableMap<String, ObservableMap<String, String>> offerTiles = new ObservableArrayMap<>();
    /**
     * Receives "SUCCESS" once the dashboard content has filled offerTiles; nothing is posted on
     * failure.
     */
    public LiveEvent<String> loadStatus = new LiveEvent<>();

    /**
     * Holds the latest account-summary request from loadOffersAndRefresh; each call overwrites it,
     * and onLoanEligibilityResult removes whatever it refers to at that moment from the composite
     * once a result has been handled.
     */
    private Disposable offersDisposable;

    /**
     * Maps offer content keys, such as a campaign id and wave id joined by '*', to their content
     * objects. indexOffers and indexOffersForMrc only add or replace entries, so keys from content
     * indexed under an earlier offerTypeKey stay here, and their "OfferTypeKey" stamp keeps them
     * out of banners built for another key.
     */
    private Map<String, JSONObject> offerContents = new HashMap<>();
    public LiveEvent<CMALOPResponse> loanEligibilityEvent = new LiveEvent<>();
    public LiveEvent<CMOffersResponse> offersEvent = new LiveEvent<>();
    public LiveEvent<BaseException> errorEvent5 = new LiveEvent<>();
    /**
     * Posted false when stored loan eligibility is cleared and true when the CTA of an opt-in
     * segment offer is tapped.
     */
    public LiveEvent<Boolean> loanLoadingEvent = new LiveEvent<>();
    /**
     * Carries the bundle with "contentObj" and "responseObj" for offer links of type STATIC,
     * STATIC_WITH_UPDATE or INAPP.
     */
    public LiveEvent<Bundle> openBundleEvent = new LiveEvent<>();
    /**
     * Posted by openYwc with the keys "offer", "cId" and "path".
     */
    public LiveEvent<HashMap<String, Object>> ywcEvent = new LiveEvent<>();
    /**
     * Posted by openConsent with the keys "URL" and "TITLE".
     */
    public LiveEvent<HashMap<String, Object>> consentEvent = new LiveEvent<>();
    /**
     * Posted true when bus code 133 arrives, just before loan eligibility is fetched again.
     */
    public LiveEvent<Boolean> refetchEvent = new LiveEvent<>();
    /**
     * Overwritten by every getDashboardVersion call; when the rule cannot be parsed it keeps the
     * value from the previous successful parse.
     */
    DashboardRules dashboardRules = null;

    /**
     * Pairs of (OFR_PRIORITY text, offer content key), rebuilt by each indexOffers or
     * indexOffersForMrc call and sorted ascending by the numeric priority. Its order drives
     * getOfferKeys, its numbers drive getOfferPriorityIndex, and its keys decide
     * isOfferTypeEnabled for versions other than "3.0".
     */
    private List<Pair<String, String>> offerPriorities = new ArrayList<>();

    /**
     * Collects accounts from every reward page; loadAccountClusters clears it before the first
     * page is requested.
     */
    private List<RewardInquiryResponse.AccountDetails> rewardAccounts = new ArrayList<>();
    /**
     * The account list of the first cluster with category code "4"; it stays null until
     * loadAccountClusters runs, and fetchRewardsPage and onRewardAccountsPage read its size.
     */
    private List<ObjAccountInfoTab> accountTabs;
    /**
     * The response of the first reward page, reused as the envelope that storeRewardsBalance
     * serialises; later pages only contribute accounts, and loadAccountClusters does not reset it.
     */
    private RewardInquiryResponse rewardInquiry;
    /**
     * Zero-based index of the next reward page; onRewardAccountsPage increments it after each
     * page.
     */
    private int accountPage = 0;
    /**
     * Posted true when loan eligibility was loaded and false when it was cleared.
     */
    public LiveEvent<Boolean> loadingState = new LiveEvent<>();
    /**
     * Set by setCustomerType and sent to getAccountSummary; isMrcCustomer compares it to
     * "MRC_CUSTOMER" ignoring case.
     */
    private String customerType = "";
    /**
     * Index of the consent banner; at 100 it sorts after banners with lower indices, such as the
     * default 10.
     */
    private int consentPriority = 100;

    /**
     * Appended to the consent title in place of the ':' that split removed.
     */
    private String separator = " : ";

    /**
     * Collaborators supplied by the constructor; rule lookups through configStore are repeated on
     * each call rather than cached here.
     */
    protected DashboardNavigator navigator;
    protected AnalyticsTracker analyticsTracker;
    protected CookieSettings sessionProvider;
    protected Application application;
    protected CitiMobileApi repository;
    protected ContentApi contentSource;
    protected StorageSession dataStore;
    protected RulesManager configStore;
    protected Gson gson;
    protected EventBus eventBus;
    protected IxteNexManager sessionHolder;
    protected Analytics2 rewardsRepository;
    /**
     * Source of the engine data that downloadFcoEngine fetches.
     */
    private OcrEngineDataManager engineDownloader;
    /**
     * The single subscription to bus code 1012; subscribeFcoProgressEvents only creates a new one
     * when this is null or disposed.
     */
    private Disposable fcoProgressDisposable;


    /**
     * Assigns every collaborator before the two calls at its end, because subscribeEvents needs
     * eventBus and subscribeContent needs contentSource. Bus events that trigger a build before
     * the dashboard content fills offerTiles produce banners without their texts.
     */
    public DashboardViewModel3(StorageSession dataStore,
                               ContentApi contentSource, CitiMobileApi repository,
                               RulesManager configStore,
                               Gson gson, EventBus eventBus,
                               IxteNexManager sessionHolder, DashboardNavigator navigator,
                               AnalyticsTracker analyticsTracker, CookieSettings sessionProvider,
                               Application application, Analytics2 rewardsRepository,
                               OcrEngineDataManager engineDownloader) {
        this.navigator = navigator;
        this.analyticsTracker = analyticsTracker;
        this.sessionProvider = sessionProvider;
        this.application = application;
        this.repository = repository;
        this.contentSource = contentSource;
        this.dataStore = dataStore;
        this.configStore = configStore;
        this.gson = gson;
        this.eventBus = eventBus;
        this.sessionHolder = sessionHolder;
        this.rewardsRepository = rewardsRepository;
        this.engineDownloader = engineDownloader;

        subscribeEvents();
        subscribeContent();
    }

    /**
     * Adds five bus subscriptions, each filtering one event code, subscribed on the computation
     * scheduler with the handler run on the main thread, all held by the composite. Code 133
     * refetches loan eligibility, 1113 loads reward balances, 802 rebuilds the banners from stored
     * data, 804 reloads offers or recommendations and 128 sends an offer status update. The method
     * is public, and a second call would add a second handler for each code.
     */
    public void subscribeEvents() {
        getCompositeDisposable().add(
                this.eventBus.toObservable(BusEvent.class)
                        .filter(DashboardViewModel3::matchesEventCode133)
                        .subscribeOn(SchedulerProvider.computation())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onEventCode133)
        );

        getCompositeDisposable().add(
                this.eventBus.toObservable(BusEvent.class)
                        .filter(DashboardViewModel3::matchesEventCode1113)
                        .subscribeOn(SchedulerProvider.computation())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onEventCode1113)
        );

        getCompositeDisposable().add(
                this.eventBus.toObservable(BusEvent.class)
                        .filter(DashboardViewModel3::matchesEventCode802)
                        .subscribeOn(SchedulerProvider.computation())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onEventCode802)
        );

        getCompositeDisposable().add(
                this.eventBus.toObservable(BusEvent.class)
                        .filter(DashboardViewModel3::matchesEventCode804)
                        .subscribeOn(SchedulerProvider.computation())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onEventCode804)
        );

        getCompositeDisposable().add(
                this.eventBus.toObservable(BusEvent.class)
                        .filter(DashboardViewModel3::matchesEventCode128)
                        .subscribeOn(SchedulerProvider.computation())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onUpdateOfferStatusEvent)
        );
    }

    /**
     * Matches the request that subscribeFcoProgressEvents answers with code 809.
     */
    private static boolean matchesEventCode1012(BusEvent event) throws Throwable {
        return event.getCode() == 1012;
    }

    /**
     * Keeps the first page's response as the envelope that storeRewardsBalance fills and passes
     * each page's accounts on for paging. fetchRewardsBalance applies no observeOn, so this runs
     * on the thread the reward source emits on.
     */
    private void onRewardsLoaded(RewardInquiryResponse response) throws Throwable {
        if (rewardInquiry == null) {
            rewardInquiry = response;
        }
        onRewardAccountsPage(response.getRewardsInquiryResponse().getRewardAccounts());
    }

    /**
     * Answers each code 1012 event with a "fco_flow_sdk_progress_sent" event of code 809 on the
     * singleton bus rather than the injected one.
     */
    private static void onFcoProgressEvent(BusEvent event) throws Throwable {
        EventBus.getInstance().post(new BusEvent("fco_flow_sdk_progress_sent", 809));
    }

    /**
     * Removing the stored eligibility makes getLoanEligibility return null, so the rebuild that
     * follows leaves loan banners out; version "1.0" rebuilds through buildOrderedOfferList and
     * any other version through loadRecommendedOffers.
     */
    private void clearLoanEligibilityAndRefresh() {
        DashboardViewModel3.this.loanLoadingEvent.postEvent(false);
        dataStore.getStore().putValue("loanEligibilityString", null);

        if ("1.0".equalsIgnoreCase(getDashboardVersion())) {
            buildOrderedOfferList();
        } else {
            loadRecommendedOffers();
        }
    }

    /**
     * A failure on any page ends the paging and records "failure"; accounts gathered from earlier
     * pages are not stored.
     */
    private void onRewardsError(Throwable error) throws Throwable {
        onRewardsComplete(false);
    }

    /**
     * Orders by the numeric value of the priority text, so "9" sorts before "10" as it would not
     * by string order. An empty or non-numeric priority makes parseInt throw, which indexOffers
     * swallows, leaving offerPriorities in whatever order the sort had reached.
     */
    private static int comparePriorityPairs(Pair pair1, Pair pair2) {
        String priority1 = (String) pair1.first;
        String priority2 = (String) pair2.first;
        return Integer.compare(Integer.parseInt(priority1), Integer.parseInt(priority2));
    }

    /**
     * Returns the eligibility stored by onLoanEligibilityResult, or null when nothing is stored,
     * it was cleared, or the stored value has another type.
     */
    private CMALOPResponse getLoanEligibility() {
        final Object obj = dataStore.getStore().getValue("loanEligibilityString");
        if (obj instanceof CMALOPResponse) {
            return (CMALOPResponse) obj;
        }
        return null;
    }

    /**
     * doOnSubscribe hook of loadOffersAndRefresh. Each numbered showLoading and hideLoading pair
     * belongs to one request and all set the same flag, so with two requests in flight the first
     * to end clears it; doOnTerminate fires on success or error only, not on disposal.
     */
    private void showLoading(Disposable disposable) throws Throwable {
        DashboardViewModel3.this.setIsLoading(true);
    }

    /**
     * Same numeric ordering as comparePriorityPairs, used by indexOffersForMrc.
     */
    private static int comparePriorityPairsForMrc(Pair pair1, Pair pair2) {
        String priority1 = (String) pair1.first;
        String priority2 = (String) pair2.first;
        return Integer.compare(Integer.parseInt(priority1), Integer.parseInt(priority2));
    }

    /**
     * doOnTerminate hook of loadOffersAndRefresh.
     */
    private void hideLoading() throws Throwable {
        DashboardViewModel3.this.setIsLoading(false);
    }

    /**
     * doOnSubscribe hook of loadOffersV2.
     */
    private void showLoading2(Disposable disposable) throws Throwable {
        DashboardViewModel3.this.setIsLoading(true);
    }

    /**
     * Handles the offers content of versions "2.0" and "3.0". The toString round trip gives a
     * separate copy, and that copy is both stored under "dashboardOffersContent" and stamped by
     * indexOffers, so the stored content also carries the "OfferTypeKey" values. For the loan-tab
     * key nothing is stored and no recommendations are requested; with null content the index is
     * left as it was and recommendations are still requested.
     */
    private void onOffersResponse(JSONObject jsonObject) throws Throwable {
        if (jsonObject != null) {
            Logger2.info("Offers", "jsonObject - success");
            JSONObject json = new JSONObject(jsonObject.toString());
            if (!TextUtils.equals(DashboardViewModel3.offerTypeKey, "LOANTAB_OFFERS")) {
                dataStore.getStore().putValue("dashboardOffersContent", json);
                // Gates the MRC copy on dashboardKey, whereas onOffersContentLoaded gates it on
                // offerTypeKey; switchToMrcDashboard later reads this copy.
                if (TextUtils.equals("MRC_DASHBOARD", DashboardViewModel3.dashboardKey)) {
                    dataStore.getStore().putValue("mrcDashboardOffersContent", json);
                }
                indexOffers(json);
                loadOffersOrRecommendations();
            }
        } else {
            Logger2.info("Offers", "jsonObject - null - error");
            loadOffersOrRecommendations();
        }
    }

    /**
     * doOnTerminate hook of loadOffersV2.
     */
    private void hideLoading2() throws Throwable {
        DashboardViewModel3.this.setIsLoading(false);
    }

    /**
     * A failed content fetch still moves on to recommendations, so banners that need no content,
     * such as loan or DVP banners, can still appear.
     */
    private void onOffersError(Throwable error) throws Throwable {
        Logger2.error(error.getMessage());
        loadOffersOrRecommendations();
    }

    /**
     * Only a wrapper with a successful status reaches launchPendingApplication, with its payload
     * cast to CMPendingAppInquiryResponse; every other outcome is only logged.
     */
    private void onPendingApplication(ApiResponseWrapperAlt pendingAppsResponse) throws Throwable {
        if (pendingAppsResponse != null && pendingAppsResponse.getResponse() != null && pendingAppsResponse.getResponse().getSuccess()) {
            launchPendingApplication((CMPendingAppInquiryResponse) pendingAppsResponse.getResponseData());
        } else {
            Logger2.info("BaseAcquisition", "Pending application failure");
        }
    }

    /**
     * Returns the consent stored by onConsentResult, or null when absent or of another type.
     */
    private CMConsentResponse getConsentOffers() {
        final Object obj = dataStore.getStore().getValue("consentOffers");
        if (obj instanceof CMConsentResponse) {
            return (CMConsentResponse) obj;
        }
        return null;
    }

    /**
     * doOnSubscribe hook of loadPendingApplication.
     */
    private void showLoading3(Disposable disposable) throws Throwable {
        DashboardViewModel3.this.setIsLoading(true);
    }

    /**
     * Logs only, so a DVP continue tap whose lookup fails has no further effect.
     */
    private static void onPendingApplicationError(Throwable error) throws Throwable {
        Logger2.error(error.getMessage());
    }

    /**
     * Runs the consent step used when isGMRefreshMenuEnabled is true: the result of fetchOffers
     * goes to onConsentResult, and both that handler and onConsentError continue with
     * loadOffersForType, so offers load whether or not consent succeeds.
     */
    private void loadDashboardData() {
        final Disposable disposable = this.repository.fetchOffers()
                .doOnSubscribe(this::showLoading4)
                .doOnTerminate(this::hideLoading4)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onConsentResult, this::onConsentError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * doOnTerminate hook of loadPendingApplication.
     */
    private void hideLoading3() throws Throwable {
        DashboardViewModel3.this.setIsLoading(false);
    }

    /**
     * STATIC, STATIC_WITH_UPDATE and INAPP clear the back stack and post the bundle. IXTENEX
     * opens the hybrid route. NOACTION and unknown values do nothing. A null link makes the String
     * switch throw NullPointerException.
     */
    private void handleOfferLink(String str, Bundle bundle, CMOffersModel offersModel, View view, int i, BannerModel bannerModel) {
        char c;
        Logger2.info("Offer", "link : " + str);
        switch (str) {
            case "STATIC":
                c = 0;
                break;
            case "STATIC_WITH_UPDATE":
                c = 1;
                break;
            case "INAPP":
                c = 2;
                break;
            case "IXTENEX":
                c = 3;
                break;
            case "NOACTION":
                c = 4;
                break;
            default:
                c = 65535;
                break;
        }
        if (c != 0 && c != 1 && c != 2) {
            if (c == 3) {
                openHybridEvent(offersModel);
            }
        } else {
            this.navigator.clearBackStack();
            this.openBundleEvent.postEvent(bundle);
        }
    }

    /**
     * A missing status counts as a failure. On success the payload is stored as loan eligibility
     * before the list is rebuilt, so the rebuild can include the loan banner.
     */
    private void onLoanEligibilityResult(boolean loanRefresh,
                                         ApiResponseWrapperAlt loanEligibilityWrapper) throws Throwable {
        if (loanEligibilityWrapper.getResponse() != null && loanEligibilityWrapper.getResponse().getSuccess()) {
            Logger2.debug(loanEligibilityWrapper.getResponse().getSuccess().toString(), "");
            dataStore.getStore().putValue("loanEligibilityString", loanEligibilityWrapper.getResponseData());

            if ("1.0".equalsIgnoreCase(getDashboardVersion())) {
                buildOrderedOfferList();
            } else {
                loadRecommendedOffers();
            }
            // Posted after the rebuild, and both builders publish synchronously, so observers see
            // true once the new list has already been posted.
            DashboardViewModel3.this.loadingState.postEvent(true);
        } else {
            clearLoanEligibilityAndRefresh();
            DashboardViewModel3.this.loadingState.postEvent(false);
        }
        // Posted whether eligibility succeeded or failed, so a refresh requested through bus code
        // 133 is always followed by code 135.
        if (loanRefresh) {
            EventBus.getInstance().post(new BusEvent("cc_refresh_true", 135));
        }

        // Drops the request that offersDisposable currently refers to from the composite now that
        // its result has been handled.
        getCompositeDisposable().remove(offersDisposable);
    }

    /**
     * Orders banners by ascending index for loadRecommendedOffers.
     */
    private static int compareBannersByIndex(DashboardBannerModel o1, DashboardBannerModel o2) {
        return o1.getIndex() < o2.getIndex() ? -1 : 1;
    }

    /**
     * An ApplicationException or any error with a message clears the stored eligibility, rebuilds
     * without loan banners and posts false; any other error, such as one with a null message,
     * leaves stored data and the loading state untouched.
     */
    private void onLoanEligibilityError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            clearLoanEligibilityAndRefresh();
            DashboardViewModel3.this.loadingState.postEvent(false);
        } else if (error != null && error.getMessage() != null) {
            clearLoanEligibilityAndRefresh();
            DashboardViewModel3.this.loadingState.postEvent(false);
        }
    }

    /**
     * Routes links exactly like handleOfferLink, whose comment lists the cases; it serves the
     * generic offer banners from buildGenericOffers, while handleOfferLink serves the banner from
     * createDashboardBanner.
     */
    private void handleOfferLinkForSettings(String str, Bundle bundle, CMOffersModel offersModel, View view, int i, BannerModel bannerModel) {
        char c;
        Logger2.info("Offer", "link : " + str);
        switch (str) {
            case "STATIC":
                c = 0;
                break;
            case "STATIC_WITH_UPDATE":
                c = 1;
                break;
            case "INAPP":
                c = 2;
                break;
            case "IXTENEX":
                c = 3;
                break;
            case "NOACTION":
                c = 4;
                break;
            default:
                c = 65535;
                break;
        }
        if (c != 0 && c != 1 && c != 2) {
            if (c == 3) {
                openHybridEvent(offersModel);
            }
        } else {
            this.navigator.clearBackStack();
            this.openBundleEvent.postEvent(bundle);
        }
    }

    /**
     * Orders loans by descending maximum eligible amount, so "12000" comes before "5000"; a pair
     * where either amount is null compares as equal, and a non-numeric amount makes parseDouble
     * throw out of the sort.
     */
    private static int compareLoanAmountDesc(CMALOPResponse.LoanEligibilityDetails lhs,
                                             CMALOPResponse.LoanEligibilityDetails rhs) {
        String lhsAmount = lhs.getMaximumeligibleloanamount();
        String rhsAmount = rhs.getMaximumeligibleloanamount();

        if ((lhsAmount == null) || (rhsAmount == null)) {
            return 0;
        }

        Double lhsValue = Double.parseDouble(lhsAmount);
        Double rhsValue = Double.parseDouble(rhsAmount);

        return lhsValue > rhsValue ? -1 : 1;
    }

    private static int compareBannerIndices(DashboardBannerModel o1, DashboardBannerModel o2) {
        return o1.getIndex() < o2.getIndex() ? -1 : 1;
    }

    /**
     * Version "1.0" returns the content's OFR_SHORT_DESC unchanged. Other versions match each
     * OFR_VARIABLES entry against the offer's user fields, look up the text stored under the
     * joined variable names and fill its placeholders; when nothing matches or the looked-up text
     * is empty, OFR_SHORT_DEFAULT_DESC is used.
     */
    private String buildOfferText(CMOffersResponse.GenericOffer genericOffer, JSONObject offerData) {
        List<String> offerVar2 = new ArrayList<>();
        List<String> offerKeyList = new ArrayList<>();
        String offerText;

        if ("1.0".equalsIgnoreCase(getDashboardVersion())) {
            offerText = offerData.optString("OFR_SHORT_DESC");
        } else {
            offerText = "";
            if (offerData != null && genericOffer != null) {
                List<CMOffersResponse.UserFields> userFields = genericOffer.getUserFields();
                JSONArray offerVar = offerData.optJSONArray("OFR_VARIABLES");
                if (offerVar != null && userFields != null && !userFields.isEmpty()) {
                    // Content key built from the names of the variables that have a matching user field
                    String offerKey = "";
                    for (int i = 0; i < offerVar.length(); i++) {
                        JSONObject jsonObject = offerVar.optJSONObject(i);
                        Iterator<String> iterator = jsonObject.keys();
                        // Worked example: variables [{"AMT":"USERFIELD_1"}] and a user field
                        // USERFIELD_1 with value "500" give offerKey "AMT_", then the key "AMT",
                        // and a stored text "Spend [#USERFIELD_1#]" becomes "Spend 500". A user
                        // field with an empty value contributes nothing.
                        do {
                            String variable = iterator.next();
                            String offerVar1 = jsonObject.optString(variable);
                            for (CMOffersResponse.UserFields userField : userFields) {
                                String userFieldKey = userField.getUserFieldsKey();
                                String temp = userField.getUserFieldsValue();
                                if (TextUtils.equals(offerVar1, userFieldKey) && !TextUtils.isEmpty(temp) && !TextUtils.isEmpty(offerVar1)) {
                                    offerVar2.add(temp);
                                    offerKeyList.add(offerVar1);
                                    offerKey = offerKey + variable + "_";
                                }
                            }
                        } while (iterator.hasNext());
                    }

                    if (!TextUtils.isEmpty(offerKey)) {
                        // The regex removes the last character, the trailing '_', so "AMT_RATE_"
                        // looks up "AMT_RATE"; a key absent from the content gives "" and the
                        // default description is used.
                        offerText = offerData.optString(offerKey.replaceFirst(".$", ""));
                        for (int i = 0; i < offerKeyList.size(); i++) {
                            if (offerKeyList.size() > i && offerVar2.size() > i) {
                                // Placeholders have the form [#key#], where key is the user field
                                // key, and each matched field replaces every occurrence of its own
                                // placeholder.
                                offerText = offerText.replace("[#" + offerKeyList.get(i) + "#]", offerVar2.get(i));
                            }
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(offerText)) {
                offerText = offerData.optString("OFR_SHORT_DEFAULT_DESC");
            }
        }
        return offerText;
    }

    /**
     * Uses only the first entry of the list, which buildLoanOffers passes already filtered and
     * sorted, so it is the highest-amount loan for the current key. The "offerIndicator" value is
     * the account group, "selectedCard" is always "0", and the refresh flag is stored before
     * tracking and navigation.
     */
    private void openLoanEligibility(List loanEligibilities, String offerActionTag, String
            offerTitle, View v, int position, BannerModel bannerModel) {
        markAlopRefresh();
        String accountId = ((CMALOPResponse.LoanEligibilityDetails) loanEligibilities.get(0))
                .getAccountid();
        String cardNumber = ((CMALOPResponse.LoanEligibilityDetails) loanEligibilities.get(0))
                .getDisplayaccountnumber();
        ((CMALOPResponse.LoanEligibilityDetails) loanEligibilities.get(0))
                .getOfferindicator();
        String minamt = ((CMALOPResponse.LoanEligibilityDetails) loanEligibilities.get(0))
                .getMinimumeligibleloanamount();
        String maxamt = ((CMALOPResponse.LoanEligibilityDetails) loanEligibilities.get(0))
                .getMaximumeligibleloanamount();
        String appLICA = ((CMALOPResponse.LoanEligibilityDetails) loanEligibilities.get(0))
                .getLopSupportedAccountGroup();
        String interestCalculationMethod = ((CMALOPResponse.LoanEligibilityDetails) loanEligibilities.get(0))
                .getInterestCalculationMethod();

        JSONObject json = new JSONObject();
        try {
            json.put("minimumEligibleLoanAmount", CMUtils.e2LongString(minamt));
            json.put("maximumEligibleLoanAmount", CMUtils.e2LongString(maxamt));
            json.put("accountId", accountId);
            json.put("displayAccountNumber", cardNumber);
            json.put("offerIndicator", appLICA);
            json.put("selectedCard", "0");
            json.put("interestCalculationMethod", interestCalculationMethod);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.trackOfferClick(offerActionTag, offerTitle, true);
        this.navigator.openAlopPage(json);
    }

    /**
     * The result of updateOfferStatus is only logged here and in onOfferStatusFailed; nothing
     * retries or changes state.
     */
    private static void onOfferStatusUpdated(ApiResponseWrapperAlt it) throws Throwable {
        Logger2.error("update offer status success");
    }

    /**
     * Rebuilds with the version "1.0" ordering whatever version is configured; the customer-offers
     * failure paths call it.
     */
    public void refreshLoanOffers() {
        buildOrderedOfferList();
    }

    /**
     * doOnSubscribe hook of loadDashboardData.
     */
    private void showLoading4(Disposable disposable) throws Throwable {
        DashboardViewModel3.this.setIsLoading(true);
    }

    private static void onOfferStatusFailed(Throwable it) throws Throwable {
        Logger2.error("update offer status failed");
    }

    /**
     * The cards offer key gets one drawable resource for loan banners and every other key gets
     * another.
     */
    private int getOfferIconResId() {
        if (TextUtils.equals("CARDS_DASHBOARD_OFFERS", DashboardViewModel3.offerTypeKey)) {
            return 2131231083;
        } else {
            return 2131232336;
        }
    }

    /**
     * doOnTerminate hook of loadDashboardData.
     */
    private void hideLoading4() throws Throwable {
        DashboardViewModel3.this.setIsLoading(false);
    }

    /**
     * Several DVP offers in one build each call downloadFcoEngine, yet the guard keeps a single
     * live subscription to code 1012. It listens on the singleton bus, not the injected eventBus.
     */
    private void subscribeFcoProgressEvents() {
        if (fcoProgressDisposable != null && !fcoProgressDisposable.isDisposed()) {
            return;
        }
        fcoProgressDisposable = EventBus.getInstance().toObservable(BusEvent.class)
                .filter(DashboardViewModel3::matchesEventCode1012)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(DashboardViewModel3::onFcoProgressEvent);
        getCompositeDisposable().add(fcoProgressDisposable);
    }

    /**
     * Stores the consent only when the status is successful and the payload has the right type; a
     * failed call leaves any earlier consent in the store, so buildConsentOffers may still show
     * it. Both branches continue with loadOffersForType.
     */
    private void onConsentResult(ApiResponseWrapperAlt consentWrapper) throws Throwable {
        if (consentWrapper != null && consentWrapper.getResponse() != null && consentWrapper.getResponse().getSuccess() && consentWrapper.getResponseData() instanceof CMConsentResponse) {
            dataStore.getStore().putValue("consentOffers", consentWrapper.getResponseData());
            DashboardViewModel3.this.loadOffersForType();
        } else {
            DashboardViewModel3.this.loadOffersForType();
        }
    }

    /**
     * Expects {"content":[{key:{...}, ...}, ...]}, where each array element can hold several
     * offers. Each offer is stamped with the current offerTypeKey, stored in offerContents and
     * added to offerPriorities; for example
     * [{"A":{"OFR_PRIORITY":"2"}},{"B":{"OFR_PRIORITY":"1"}}] gives [("1","B"),("2","A")]. Any
     * exception is swallowed, so a missing content array leaves offerPriorities empty and a later
     * failure keeps what was added before it.
     */
    private void indexOffers(JSONObject obj) {
        try {
            offerPriorities.clear();
            JSONArray ar = obj.getJSONArray("content");
            for (int index = 0; index < ar.length(); index++) {
                JSONObject contents = ar.getJSONObject(index);
                Iterator<String> iterKeys = contents.keys();

                do {
                    String offerKey = iterKeys.next();
                    JSONObject offerObj = contents.getJSONObject(offerKey);
                    offerObj.put("OfferTypeKey", offerTypeKey);

                    offerContents.put(offerKey, offerObj);
                    offerPriorities.add(new Pair<>(offerObj.optString("OFR_PRIORITY"), offerKey));
                } while (iterKeys.hasNext());
            }
            if (offerPriorities.size() > 1) {
                Collections.sort(offerPriorities, DashboardViewModel3::comparePriorityPairs);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Logs and continues as if no consent existed.
     */
    private void onConsentError(Throwable throwable) throws Throwable {
        Logger2.error("Consent", "failed");

        DashboardViewModel3.this.loadOffersForType();
    }

    /**
     * Indexes exactly like indexOffers but sorts with comparePriorityPairsForMrc; it serves the
     * version "1.0" content path and switchToMrcDashboard.
     */
    private void indexOffersForMrc(JSONObject obj) {
        try {
            offerPriorities.clear();
            JSONArray ar = obj.getJSONArray("content");
            for (int index = 0; index < ar.length(); index++) {
                JSONObject contents = ar.getJSONObject(index);

                Iterator<String> iterKeys = contents.keys();
                do {
                    String offerKey = iterKeys.next();

                    JSONObject offerObj = contents.getJSONObject(offerKey);
                    offerObj.put("OfferTypeKey", offerTypeKey);

                    offerContents.put(offerKey, offerObj);
                    offerPriorities.add(new Pair<>(offerObj.optString("OFR_PRIORITY"), offerKey));
                } while (iterKeys.hasNext());
            }
            if (offerPriorities.size() > 1) {
                Collections.sort(offerPriorities, DashboardViewModel3::comparePriorityPairsForMrc);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Parameters for version "2.0" recommendations; an empty key gives an empty map.
     */
    private HashMap<String, Object> buildContainerParams(String containerId) {
        HashMap<String, Object> containerParams = new HashMap<>();
        if (!TextUtils.isEmpty(containerId)) {
            containerParams.put("containerId", containerId);
        }
        return containerParams;
    }

    /**
     * Tracks the tap and posts code 1004 "fcoDVPInitialized" with offerId and pcode from
     * getOfferFields, each "" when absent, plus the campaign and wave ids on the singleton bus.
     */
    private void launchDvpFlow(String str, String str2, CMOffersResponse.GenericOffer genericOffer, String str3, String str4, View view, int i, BannerModel bannerModel) {
        trackOfferClick(str, str2, true);
        EventBus bus = EventBus.getInstance();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("offerId", getOfferFields(genericOffer).get("offerId") != null ? getOfferFields(genericOffer).get("offerId") : "");
        hashMap.put("pcode", getOfferFields(genericOffer).get("pcode") != null ? getOfferFields(genericOffer).get("pcode") : "");
        hashMap.put("cpid", str3);
        hashMap.put("wvid", str4);
        bus.post(new BusEvent("fcoDVPInitialized", 1004, hashMap));
    }

    /**
     * Stores the recommendations under the key of the current dashboard and then builds. When any
     * recommendation is a loanOverPhoneOffer, loan eligibility is fetched first and
     * onLoanEligibilityResult rebuilds once it is known; otherwise loadRecommendedOffers builds at
     * once from what is stored. A null response does nothing.
     */
    private void onRecommendations(CMRecommendationsResponse recommendationsResponse) {
        if (recommendationsResponse != null) {
            if ("MRC_DASHBOARD".equals(dashboardKey)) {
                dataStore.getStore().putValue("CustomerRecommendedOffersForMRC", recommendationsResponse);
            } else {
                dataStore.getStore().putValue("CustomerRecommendedOffers", recommendationsResponse);
            }
            List<CMRecommendationsResponse.RecommendedOffers> recommendedOffers = recommendationsResponse.getRecommendedOffers();
            if (recommendationsResponse.getRecommendedOffers() != null) {

                for (final CMRecommendationsResponse.RecommendedOffers recommendedOffer : recommendedOffers) {

                    if ("loanOverPhoneOffer".equalsIgnoreCase(recommendedOffer.getOfferType())) {

                        loadOffersAndRefresh(false);
                        return;
                    }

                }

            }
            loadRecommendedOffers();
        }
    }

    /**
     * Tracks the tap and looks up pending applications, whose first entry is then sent on the bus
     * by launchPendingApplication.
     */
    private void onDvpContinue(String str, String str2, View view, int i, BannerModel bannerModel) {
        trackOfferClick(str, str2, true);
        loadPendingApplication();
    }

    /**
     * Looks up content by substring through findOfferContent, so with several matching keys the
     * HashMap order decides which one is used. The index comes from the content's priority when it
     * is all digits, otherwise 2018, and the result is null when the content was stamped with
     * another offerTypeKey.
     */
    private DashboardBannerModel createDashboardBanner(String str) {
        JSONObject offerContent = findOfferContent(str);
        if (offerContent != null) {
            final Bundle bundle = new Bundle();
            bundle.putString("contentObj", offerContent.toString());
            bundle.putString("responseObj", "");
            final CMOffersModel offersModel = new Gson().fromJson(offerContent.toString(), CMOffersModel.class);
            String optString = offerContent.optString("OfferTypeKey");
            String offerCtaLabel = offersModel.getOfferCtaLabel();
            String offerTitle = offersModel.getOfferTitle();
            String offerShortDesc = offersModel.getOfferShortDesc();
            String offerPriority = offersModel.getOfferPriority();
            final String offerAction = offersModel.getOfferAction();
            int i = 2018;
            if (!TextUtils.isEmpty(offerPriority) && TextUtils.isDigitsOnly(offerPriority)) {
                i = Integer.parseInt(offerPriority);
            }
            if (TextUtils.equals(optString, DashboardViewModel3.offerTypeKey)) {
                return new DashboardBannerModel(-1, offerTitle + ":", offerShortDesc, offerCtaLabel, new BannerCTAClickListener() {
                    @Override
                    public void onBannerCTAClicked(View view, int position, BannerModel bannerModel) {
                        DashboardViewModel3.this.handleOfferLink(offerAction, bundle, offersModel, view, position, bannerModel);
                    }
                }, i);
            }
        }
        return null;
    }

    /**
     * Only records an impression; the status banner has no navigation.
     */
    private void onDvpStatusTapped(String str, View view, int i, BannerModel bannerModel) {
        trackOfferClick(str, "", false);
    }

    /**
     * Builds the banner list for versions "2.0" and "3.0" from the offers that buildOfferResponse
     * assembles out of the stored recommendations. Segment and mutual fund banners need both the
     * type enabled and an MRC customer, pay-all needs the type enabled, YWC, portfolio and
     * buildDirectAsiaOffers banners need an MRC customer, loan banners need stored eligibility and
     * the "LOP" type, and DVP banners need isDvpEnabled. Unlike buildOrderedOfferList, banners
     * keep their own indices. Any exception is swallowed, and then neither the list nor code 136
     * is posted.
     */
    private void loadRecommendedOffers() {
        try {

            List<DashboardBannerModel> segOffers;
            List<DashboardBannerModel> payallOffers;
            List<DashboardBannerModel> ywcOffers;
            List<DashboardBannerModel> mfOffers;
            List<DashboardBannerModel> portFolioOffers;
            List<DashboardBannerModel> consentOffers;
            List<DashboardBannerModel> alopOffers;
            List<DashboardBannerModel> offerlist = new ArrayList<>();

            segOffers = new ArrayList<>();
            payallOffers = new ArrayList<>();
            ywcOffers = new ArrayList<>();
            mfOffers = new ArrayList<>();
            portFolioOffers = new ArrayList<>();
            List<DashboardBannerModel> campOffers;
            List<DashboardBannerModel> diAsOffers = new ArrayList<>();
            // buildOfferResponse also stores "CustomerOffers" and resets defaultPriority, so it
            // runs before buildLoanOffers and buildGenericOffers read them. With no stored
            // recommendations it stores nothing, and buildGenericOffers falls back to the customer
            // offers stored earlier.
            CMOffersResponse offersResponse = buildOfferResponse();
            if (offersResponse != null) {
                if (offersResponse.getOfferListResponse() != null) {

                    if (isOfferTypeEnabled("COPSSEGMENT")) {
                        if (isMrcCustomer()) {
                            segOffers = buildSegmentOffers(offersResponse.getOfferListResponse().getCustomerSegmentChangeOffer());

                        } else {
                            segOffers = new ArrayList<>();
                        }
                    } else {
                        segOffers = new ArrayList<>();
                    }
                    if (isOfferTypeEnabled("PAYALL")) {
                        payallOffers = buildPayAllOffers(offersResponse.getOfferListResponse().getGenericOffer());
                    } else {
                        payallOffers = new ArrayList<>();
                    }
                    if (isMrcCustomer()) {
                        ywcOffers = buildYwcOffers(offersResponse.getOfferListResponse().getGenericOffer());
                    } else {
                        ywcOffers = new ArrayList<>();
                    }
                    if ((isOfferTypeEnabled("MUTUAL_FUND_OFFER"))) {
                        if (isMrcCustomer()) {
                            mfOffers = buildMutualFundOffers(offersResponse.getOfferListResponse().getGenericOffer());

                        } else {
                            mfOffers = new ArrayList<>();
                        }
                    } else {
                        mfOffers = new ArrayList<>();
                    }
                    if (isMrcCustomer()) {
                        portFolioOffers = buildPortfolioOffers(offersResponse.getOfferListResponse().getGenericOffer());
                    } else {
                        portFolioOffers = new ArrayList<>();
                    }
                    if (isMrcCustomer()) {
                        diAsOffers = buildDirectAsiaOffers(offersResponse.getOfferListResponse().getGenericOffer());
                    } else {
                        // Null rather than an empty list; the check before adding it to offerlist
                        // allows for that.
                        diAsOffers = null;
                    }
                }
            }
            if (segOffers.size() > 0) {
                offerlist.addAll(segOffers);
            }
            CMALOPResponse loanEle = getLoanEligibility();
            if (loanEle != null) {
                if ((isOfferTypeEnabled("LOP"))) {
                    alopOffers = buildLoanOffers(loanEle);
                } else {
                    alopOffers = new ArrayList<>();
                }
                if (alopOffers.size() > 0) {
                    offerlist.addAll(alopOffers);
                }
            }
            if (payallOffers.size() > 0) {
                offerlist.addAll(payallOffers);
            }

            if (ywcOffers.size() > 0) {
                offerlist.addAll(ywcOffers);
            }
            if (mfOffers.size() > 0) {
                offerlist.addAll(mfOffers);
            }
            if (portFolioOffers.size() > 0) {
                offerlist.addAll(portFolioOffers);
            }
            if (diAsOffers != null && !diAsOffers.isEmpty()) {
                offerlist.addAll(diAsOffers);
            }

            //Deeplink and generic
            campOffers = buildGenericOffers();
            // Generic and consent banners are added for every customer type and need no enabled
            // type.
            offerlist.addAll(campOffers);
            //Consent Offers
            consentOffers = buildConsentOffers();
            offerlist.addAll(consentOffers);
            //DVP offers
            List<DashboardBannerModel> dvpOffers;
            if (offersResponse != null && offersResponse.getOfferListResponse() != null) {
                if (isDvpEnabled()) {
                    dvpOffers = buildDvpOffers(offersResponse.getOfferListResponse().getGenericOffer());
                } else {
                    dvpOffers = new ArrayList<>();
                }

                offerlist.addAll(dvpOffers);
            }
            // Sorting after every group is added makes the final order follow each banner's index,
            // not the order in which the groups were appended.
            Collections.sort(offerlist, DashboardViewModel3::compareBannersByIndex);

            publishOfferList(offerlist);

            // Code 136 follows every successful publish.
            eventBus.post(new BusEvent("alop_rc_refresh", 136));
        } catch (Exception e) {
        }

    }

    /**
     * Parameters for version "3.0" recommendations: an empty key gives an empty map, otherwise the
     * container id plus fixed flags and a null productCode.
     */
    private HashMap<String, Object> buildRecommendationParams(String key) {
        HashMap<String, Object> recommendationParams = new HashMap<>();
        if (!TextUtils.isEmpty(key)) {
            recommendationParams.put("containerId", key);
            recommendationParams.put("dynamicOfferCreationFlag", false);
            recommendationParams.put("productCode", null);
            recommendationParams.put("recommendedOfferIndicator", "4");
        }
        return recommendationParams;
    }

    private void openTravelInsurance(View view, int i, BannerModel bannerModel) {
        this.navigator.openDirectAsia();
    }

    /**
     * Version "2.0" loads content for the current offerTypeKey, "3.0" always loads the MRC offer
     * content, and any other value, including the default "1.0", goes through loadOffersContent
     * and the customer-offers path.
     */
    private void loadOffersForType() {
        String nbo = getDashboardVersion();

        if ("2.0".equalsIgnoreCase(getDashboardVersion())) {
            loadOffersV2(DashboardViewModel3.offerTypeKey);
        } else if ("3.0".equalsIgnoreCase(nbo)) {
            loadOffersV2("MRC_DASHBOARD_OFFERS");
        } else {
            loadOffersContent(DashboardViewModel3.offerTypeKey);
        }
    }

    /**
     * Tracks the tap and posts the consent page address together with its title from the offer
     * texts.
     */
    private void openConsent(String str, String str2, String str3, View view, int i, BannerModel bannerModel) {
        trackOfferClick(str, str2, true);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("URL", str3);
        hashMap.put("TITLE", getOfferText("Title_Consent_Page"));
        this.consentEvent.postEvent(hashMap);
    }

    /**
     * Splits the stored recommendations into four typed lists by offerType, copying each through a
     * Gson round trip so its shared fields land in the target class; unknown types are dropped but
     * still take a position. The assembled response is stored as "CustomerOffers" only when there
     * is at least one recommendation, and otherwise an empty CMOffersResponse is returned without
     * being stored.
     */
    private CMOffersResponse buildOfferResponse() {
        List<CMOffersResponse.LoanOverPhoneOffer> loanOverPhoneOffers = new ArrayList<>();
        List<CMOffersResponse.GenericOffer> genericOffers = new ArrayList<>();
        List<CMOffersResponse.EasyPaymentPlanOffer> easyPaymentPlanOffers = new ArrayList<>();
        List<CMOffersResponse.CustomerSegmentChangeOffer> customerSegmentChangeOffers = new ArrayList<>();

        CMOffersResponse cmOffersResponse = new CMOffersResponse();


        CMRecommendationsResponse recommendationsResponse = getRecommendations();
        if (recommendationsResponse != null) {
            List<CMRecommendationsResponse.RecommendedOffers> recommendedOffers = recommendationsResponse.getRecommendedOffers();
            if (recommendedOffers != null && !recommendedOffers.isEmpty()) {
                // Priority is the position among the non-null recommendations
                int offerIndex = 0;
                int loanOverPhoneOfferCounter = 0;
                for (CMRecommendationsResponse.RecommendedOffers mRecommendationsResponse : recommendedOffers) {
                    if (mRecommendationsResponse != null) {
                        mRecommendationsResponse.setOfferPriority(Integer.toString(offerIndex));
                        String recomTO = gson.toJson(mRecommendationsResponse);
                        String offerType = mRecommendationsResponse.getOfferType();
                        switch (offerType) {
                            case "loanOverPhoneOffer":
                                // Example: recommendations [generic, null, loanOverPhone,
                                // loanOverPhone] get priorities 0, 1 and 2, and defaultPriority
                                // becomes 1 because only the first loan offer sets it.
                                if (loanOverPhoneOfferCounter == 0) {
                                    String offerPriority = mRecommendationsResponse.getOfferPriority();
                                    defaultPriority = (TextUtils.isEmpty(offerPriority) || !TextUtils.isDigitsOnly(offerPriority)) ? 10 : Integer.parseInt(offerPriority);
                                    loanOverPhoneOfferCounter = 1;
                                }
                                loanOverPhoneOffers.add(gson.fromJson(recomTO, CMOffersResponse.LoanOverPhoneOffer.class));
                                break;
                            case "customerSegmentChangeOffer":
                                customerSegmentChangeOffers.add(gson.fromJson(recomTO, CMOffersResponse.CustomerSegmentChangeOffer.class));
                                break;
                            case "genericOffer":
                                genericOffers.add(gson.fromJson(recomTO, CMOffersResponse.GenericOffer.class));
                                break;
                            case "easyPaymentPlanOffer":
                                easyPaymentPlanOffers.add(gson.fromJson(recomTO, CMOffersResponse.EasyPaymentPlanOffer.class));
                                break;
                            default:
                                break;
                        }
                        offerIndex++;
                    }
                }
                CMOffersResponse.OfferListResponse offerListResponse = new CMOffersResponse.OfferListResponse();
                offerListResponse.setLoanOverPhoneOffer(loanOverPhoneOffers);
                offerListResponse.setCustomerSegmentChangeOffer(customerSegmentChangeOffers);
                offerListResponse.setEasyPaymentPlanOffer(easyPaymentPlanOffers);
                offerListResponse.setGenericOffer(genericOffers);
                cmOffersResponse.setOfferListResponse(offerListResponse);
                dataStore.getStore().putValue("CustomerOffers", cmOffersResponse);
            }
        }
        return cmOffersResponse;
    }

    /**
     * Tap handler of the mutual fund banners.
     */
    private void openSegmentOffer(View view, int i, BannerModel bannerModel) {
        this.navigator.openCopsSegment(CMUtils.createPayloadPair("entryPoint", "dashboardBannerSegmentOffer"));
    }

    private void showLoading5(Disposable disposable) throws Throwable {
        DashboardViewModel3.this.setIsLoading(true);
    }

    /**
     * Requests page p as accounts p*10 up to p*10+9, so with 25 accounts page 2 covers indices 20
     * to 24; a page past the end sends an empty card list.
     */
    private void fetchRewardsPage(int page) {
        List<RewardRequest.CardDetails> cardDetailsList = new ArrayList<>();
        int startAccount = page * 10;
        int last = startAccount + 10;

        for (int i = startAccount; i < this.accountTabs.size() && i < last; ++i) {
            RewardRequest.CardDetails cardDetails = new RewardRequest.CardDetails();
            cardDetails.setCardId(this.accountTabs.get(i).getAccountId());
            cardDetailsList.add(cardDetails);
        }

        this.fetchRewardsBalance(cardDetailsList);
    }

    private void hideLoading5() throws Throwable {
        DashboardViewModel3.this.setIsLoading(false);
    }

    /**
     * USERFIELD_3 maps to pcode and USERFIELD_5 to offerId, ignoring case. A later duplicate wins.
     * A null user field list gives an empty map.
     */
    private Map<String, String> getOfferFields(CMOffersResponse.GenericOffer offer) {
        Map<String, String> map = new HashMap<>();
        if (offer.getUserFields() == null) return map;
        for (CMOffersResponse.UserFields userField : offer.getUserFields()) {
            if (userField.getUserFieldsKey() != null && userField.getUserFieldsKey().equalsIgnoreCase("USERFIELD_3")) {
                map.put("pcode", userField.getUserFieldsValue());
            }

            if (userField.getUserFieldsKey() != null && userField.getUserFieldsKey().equalsIgnoreCase("USERFIELD_5")) {
                map.put("offerId", userField.getUserFieldsValue());
            }
        }

        return map;
    }

    /**
     * Success with a CMOffersResponse goes to onCustomerOffers and success with another payload
     * type does nothing; a failed status rebuilds from stored data. The status object is assumed
     * non-null.
     */
    private void onCustomerOffersResult(ApiResponseWrapperAlt offerWrapperFromApi) throws Throwable {
        if (offerWrapperFromApi.getResponse().getSuccess()) {
            Logger2.debug(offerWrapperFromApi.getResponse().getSuccess().toString(), "");
            if (offerWrapperFromApi.getResponseData() instanceof CMOffersResponse) {
                CMOffersResponse offers = (CMOffersResponse) offerWrapperFromApi.getResponseData();
                this.onCustomerOffers(offers);
            }
        } else {
            this.refreshLoanOffers();
        }

    }

    /**
     * Every banner list built here leaves the class through this call, travelling under
     * "offerList" in the payload of code 222.
     */
    private void publishOfferList(List<DashboardBannerModel> offerList) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("offerList", offerList);
        this.eventBus.post(new BusEvent("refresh_l1_offers_via_loantab", 222, payload));
    }

    /**
     * A failed customer-offers call still rebuilds from whatever is stored.
     */
    private void onOffersLoadError(Throwable error) throws Throwable {
        this.refreshLoanOffers();
    }

    /**
     * doOnSubscribe hook of loadOffersContent.
     */
    private void showLoading6(Disposable disposable) throws Throwable {
        DashboardViewModel3.this.setIsLoading(true);
    }

    /**
     * Builds the version "1.0" list. Typed banners are grouped under content keys such as "LOP" or
     * "PAYALL"; when content priorities exist, only groups whose key appears in offerPriorities
     * are kept, in that order, and each banner's index is replaced by that key's priority.
     * Generic, consent and DVP banners are appended with their own indices, and the whole list is
     * sorted by index, posted on code 222 and followed by code 136.
     */
    private void buildOrderedOfferList() {
        try {
            List<DashboardBannerModel> segmentOffers = new ArrayList<>();
            List<DashboardBannerModel> payAllOffers = new ArrayList<>();
            List<DashboardBannerModel> loanOffers;
            List<DashboardBannerModel> ywcOffers = new ArrayList<>();
            List<DashboardBannerModel> mutualFundOffers = new ArrayList<>();
            List<DashboardBannerModel> offerList;
            List<DashboardBannerModel> orderedList = new ArrayList<>();
            List<DashboardBannerModel> portfolioOffers = new ArrayList<>();

            List<DashboardBannerModel> direcAsistOffers = new ArrayList<>();
            List<DashboardBannerModel> allOffers = new ArrayList<>();
            Map<String, List<DashboardBannerModel>> offersFormLOP = new LinkedHashMap<>();

            CMOffersResponse offerResponse = getCustomerOffers();
            if (offerResponse != null) {
                if (offerResponse.getOfferListResponse() != null) {
                    if (isOfferTypeEnabled("COPSSEGMENT")) {
                        if (isMrcCustomer()) {
                            segmentOffers = buildSegmentOffers(offerResponse.getOfferListResponse().getCustomerSegmentChangeOffer());
                        } else {
                            segmentOffers = new ArrayList<>();
                        }
                    } else {
                        segmentOffers = new ArrayList<>();
                    }
                    if (isOfferTypeEnabled("PAYALL")) {
                        payAllOffers = buildPayAllOffers(offerResponse.getOfferListResponse().getGenericOffer());
                    } else {
                        payAllOffers = new ArrayList<>();
                    }
                    if (isMrcCustomer()) {
                        ywcOffers = buildYwcOffers(offerResponse.getOfferListResponse().getGenericOffer());
                    } else {
                        ywcOffers = new ArrayList<>();
                    }
                    if ((isOfferTypeEnabled("MUTUAL_FUND_OFFER"))) {
                        if (isMrcCustomer()) {
                            mutualFundOffers = buildMutualFundOffers(offerResponse.getOfferListResponse().getGenericOffer());
                        } else {
                            mutualFundOffers = new ArrayList<>();
                        }
                    } else {
                        mutualFundOffers = new ArrayList<>();
                    }
                    if (isMrcCustomer()) {
                        portfolioOffers = buildPortfolioOffers(offerResponse.getOfferListResponse().getGenericOffer());
                    } else {
                        portfolioOffers = new ArrayList<>();
                    }
                    if (isMrcCustomer()) {
                        direcAsistOffers = buildDirectAsiaOffers(offerResponse.getOfferListResponse().getGenericOffer());
                    } else {
                        direcAsistOffers = null;
                    }
                }
            }
            if (segmentOffers.size() > 0) {
                offersFormLOP.put("COPSSEGMENT", segmentOffers);
                allOffers.addAll(segmentOffers);
            }
            CMALOPResponse loanEligibility = getLoanEligibility();
            if (loanEligibility != null) {
                if ((isOfferTypeEnabled("LOP"))) {
                    loanOffers = buildLoanOffers(loanEligibility);
                } else {
                    loanOffers = new ArrayList<>();
                }
                if (loanOffers.size() > 0) {
                    offersFormLOP.put("LOP", loanOffers);
                    allOffers.addAll(loanOffers);
                }
            }
            if (payAllOffers.size() > 0) {
                offersFormLOP.put("PAYALL", payAllOffers);
                allOffers.addAll(payAllOffers);
            }
            if (ywcOffers.size() > 0) {
                offersFormLOP.put("YWCPRELOGIN", ywcOffers);
                allOffers.addAll(ywcOffers);
            }
            if (mutualFundOffers.size() > 0) {
                offersFormLOP.put("MUTUAL_FUND_OFFER", mutualFundOffers);
                allOffers.addAll(mutualFundOffers);
            }
            if (portfolioOffers.size() > 0) {
                offersFormLOP.put("PORTFOLIO_BUY", portfolioOffers);
                allOffers.addAll(portfolioOffers);
            }
            if (direcAsistOffers != null && !direcAsistOffers.isEmpty()) {
                offersFormLOP.put("DIRECTASIA", direcAsistOffers);
                allOffers.addAll(direcAsistOffers);
            }

            // Example: offerPriorities [("1","LOP"),("3","PAYALL")] with segment, loan and pay-all
            // banners keeps the loan banners at index 1 and pay-all at 3 and drops the segment
            // banners; without content priorities every typed banner is kept with its own index.
            List<String> offKeys = getOfferKeys();
            if (offKeys != null && !offKeys.isEmpty()) {
                for (String key : offKeys) {
                    if (offersFormLOP.containsKey(key)) {
                        List<DashboardBannerModel> lopOffers = offersFormLOP.get(key);
                        for (DashboardBannerModel item : lopOffers) {
                            // Looked up for each banner, so all banners under one key get the same
                            // value.
                            int index = getOfferPriorityIndex(key);
                            item.setIndex(index);
                            orderedList.add(item);
                        }
                    }
                }
            } else {
                orderedList.addAll(allOffers);
            }

            //Deeplink and generic
            offerList = buildGenericOffers();
            orderedList.addAll(offerList);
            // Consent Offers
            offerList = buildConsentOffers();
            orderedList.addAll(offerList);
            //DVP offers
            List<DashboardBannerModel> dvpOffers;
            if (offerResponse != null && offerResponse.getOfferListResponse() != null) {
                if (isDvpEnabled()) {
                    dvpOffers = buildDvpOffers(offerResponse.getOfferListResponse().getGenericOffer());
                } else {
                    dvpOffers = new ArrayList<>();
                }

                orderedList.addAll(dvpOffers);
            }

            Collections.sort(orderedList, DashboardViewModel3::compareBannerIndices);

            publishOfferList(orderedList);
            eventBus.post(new BusEvent("alop_rc_refresh", 136));
        } catch (Exception e) {

        }
    }

    /**
     * Null when the store is missing, nothing is stored, or the stored value has another type.
     */
    private CMOffersResponse getCustomerOffers() {
        final KeyValueStore2 pref = dataStore.getStore();
        if (pref != null) {
            Object obj = pref.getValue("CustomerOffers");
            if (obj instanceof CMOffersResponse) {
                return (CMOffersResponse) obj;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * doOnTerminate hook of loadOffersContent.
     */
    private void hideLoading6() throws Throwable {
        DashboardViewModel3.this.setIsLoading(false);
    }

    /**
     * Switches both static keys to MRC and rebuilds from the cached MRC content without fetching
     * content again; nothing is rebuilt unless that content is a JSONObject. Version "1.0"
     * re-indexes it and replays the stored customer offers, and other versions re-index it and
     * replay the stored MRC recommendations, either of which may still fetch loan eligibility.
     */
    public void switchToMrcDashboard() {
        DashboardViewModel3.offerTypeKey = "MRC_DASHBOARD_OFFERS";
        DashboardViewModel3.dashboardKey = "MRC_DASHBOARD";

        final KeyValueStore2 pref = dataStore.getStore();
        if (pref != null) {
            Object obj = pref.getValue("mrcDashboardOffersContent");
            if (obj instanceof JSONObject) {
                if ("1.0".equalsIgnoreCase(getDashboardVersion())) {
                    indexOffersForMrc((JSONObject) obj);
                    CMOffersResponse cmOffersResponse = getCustomerOffers();
                    if (cmOffersResponse != null) {
                        onCustomerOffers(cmOffersResponse);
                    }
                } else {
                    indexOffers((JSONObject) obj);
                    CMRecommendationsResponse recommendationsResponse = getRecommendations();
                    if (recommendationsResponse != null) {
                        onRecommendations(recommendationsResponse);
                    }
                }
            }
        }
    }

    /**
     * Any non-null loan list, even an empty one, makes loan eligibility load first, and
     * onLoanEligibilityResult then rebuilds; without one the list is built straight away.
     */
    private void onCustomerOffers(CMOffersResponse cmOffersResponse) {
        if (cmOffersResponse != null) {
            dataStore.getStore().putValue("CustomerOffers", cmOffersResponse);
            if (cmOffersResponse.getOfferListResponse() != null && cmOffersResponse.getOfferListResponse().getLoanOverPhoneOffer() != null) {
                loadOffersAndRefresh(false);
            } else {
                buildOrderedOfferList();
            }
        }
    }

    /**
     * Version "1.0" counterpart of onOffersResponse: stores a copy, keeps an MRC copy when
     * offerTypeKey is the MRC offer key, indexes it with the MRC comparator whatever the key, then
     * loads customer offers. The loan-tab key stops here without a request, and null content skips
     * indexing but still loads customer offers.
     */
    private void onOffersContentLoaded(JSONObject obj) throws Throwable {
        if (obj != null) {
            Logger2.info("Offers", "jsonObject - success");
            JSONObject json = new JSONObject(obj.toString());
            if (!TextUtils.equals(DashboardViewModel3.offerTypeKey, "LOANTAB_OFFERS")) {
                dataStore.getStore().putValue("dashboardOffersContent", json);
                if (TextUtils.equals(DashboardViewModel3.offerTypeKey, "MRC_DASHBOARD_OFFERS")) {
                    dataStore.getStore().putValue("mrcDashboardOffersContent", json);
                }
                indexOffersForMrc(json);

                loadDashboardFallback();
            }
        } else {
            Logger2.info("Offers", "jsonObject - null - error");
            loadDashboardFallback();
        }
    }

    /**
     * Replaces the account list on the first page's envelope with all collected accounts and
     * stores the Gson JSON text under "rewardsPointsData"; rewardInquiry is set by the first page
     * before this can run.
     */
    private void storeRewardsBalance() {
        rewardInquiry.getRewardsInquiryResponse().setRewardAccounts(rewardAccounts);
        String json = gson.toJson(rewardInquiry);
        Logger2.debug("Storing rewards balance point response = " + json);
        dataStore.getStore().putValue("rewardsPointsData", json);
    }

    /**
     * A failed content fetch still loads customer offers.
     */
    private void onContentError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        loadDashboardFallback();
    }

    /**
     * Version "2.0" sends only the container id, "3.0" adds the fixed recommendation flags, and
     * any other version loads customer offers instead of recommendations.
     */
    public void loadOffersOrRecommendations() {
        String nbo = getDashboardVersion();

        if ("2.0".equalsIgnoreCase(nbo)) {
            loadRecommendationsV2(buildContainerParams(DashboardViewModel3.dashboardKey));
        } else if ("3.0".equalsIgnoreCase(nbo)) {
            loadRecommendationsV3(buildRecommendationParams(DashboardViewModel3.dashboardKey));
        } else {
            loadDashboardFallback();
        }
    }

    /**
     * Tracks the tap and opens the pay-all route chosen by getPayAllAngularRoute.
     */
    private void openPayAll(String str, String str2, View view, int i, BannerModel bannerModel) {
        trackOfferClick(str, str2, true);
        this.navigator.handleCordovaNavigation(getPayAllAngularRoute(), true);
    }

    /**
     * Sends only the first non-null application, with code 1004 "fcoDVPInitialized", the same code
     * launchDvpFlow uses but carrying "applicationId" and "segCode"; a missing number or segment
     * becomes "". A null or empty list sends nothing.
     */
    private void launchPendingApplication(CMPendingAppInquiryResponse pendingAppInquiryResponse) {
        if (pendingAppInquiryResponse != null) {
            List<CMPendingAppInquiryResponse.ApplicationDetails> applicationDetailsList = pendingAppInquiryResponse.getApplicationDetailsList();
            if (applicationDetailsList != null) {
                for (CMPendingAppInquiryResponse.ApplicationDetails applicationDetails : applicationDetailsList) {
                    if (applicationDetails != null) {
                        EventBus bus = EventBus.getInstance();
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("applicationId", applicationDetails.getApplicationNumber() != null ? applicationDetails.getApplicationNumber() : "");
                        hashMap.put("segCode", applicationDetails.getCustomerSegment() != null ? applicationDetails.getCustomerSegment() : "");
                        bus.post(new BusEvent("fcoDVPInitialized", 1004, hashMap));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Tap handler of portfolio banners, passing on the payload built in buildPortfolioOffers.
     */
    private void openCampaign(Map<String, String> map, View view, int i, BannerModel bannerModel) {
        this.navigator.openPortfolioBuy(CMUtils.createPayloadMap(map));
    }

    /**
     * Only the cards offer key changes the text colours; the banner is changed in place and
     * returned so calls can be chained.
     */
    private DashboardBannerModel applyOfferColors(DashboardBannerModel bannerModel) {
        if (TextUtils.equals("CARDS_DASHBOARD_OFFERS", DashboardViewModel3.offerTypeKey)) {
            bannerModel.setTitleTextColor(application.getResources().getColor(2131099934));
            bannerModel.setDescriptionTextColor(application.getResources().getColor(2131099934));
            bannerModel.setLinkTextColor(application.getResources().getColor(2131099822));
        }
        return bannerModel;
    }

    private void showLoading7(Disposable disposable) throws Throwable {
        DashboardViewModel3.this.setIsLoading(true);
    }

    /**
     * Fetches the "dashboard" content; the first non-null emission that finds offerTiles empty
     * fills it, from the "content" child when present or the whole object otherwise, and stores
     * the raw JSON under "DashboardContent". The observer is not added to the composite and
     * disposes itself after its first callback, and exceptions thrown while starting the fetch are
     * only logged.
     */
    protected void subscribeContent() {
        try {
            contentSource.fetchJson("dashboard").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject contentInJson) {
                    try {
                        // Texts already in offerTiles are kept, so an emission after they were
                        // filled changes nothing.
                        if (contentInJson != null && DashboardViewModel3.this.offerTiles.isEmpty()) {
                            Logger2.debug("Dashboard", "Module :" + contentInJson.toString());
                            DashboardViewModel3.this.offerTiles.putAll(CommonBaseViewModel.toNestedMap(contentInJson.has("content") ? contentInJson.getJSONObject("content") : contentInJson));
                            Logger2.debug("Dashboard", "Module :" + contentInJson.toString());
                            DashboardViewModel3.this.loadStatus.postEvent("SUCCESS");
                            DashboardViewModel3.this.dataStore.getStore().putValue("DashboardContent", contentInJson);
                        }
                    } catch (Exception e) {
                        Logger2.error("Error in fetching content.");
                    }
                    dispose();
                }

                @Override
                public void onError(Throwable error) {
                    Logger2.error("Error in fetching content");
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });

        } catch (JSONException | CitiContentException ce) {

            Logger2.error("Error in fetching content.", ce.getMessage());
        }
    }

    /**
     * doOnTerminate hook of loadRecommendationsV2.
     */
    private void hideLoading7() throws Throwable {
        DashboardViewModel3.this.setIsLoading(false);
    }

    /**
     * Version "2.0" result. On failure it builds first and clears afterwards, so recommendations
     * stored by an earlier run are shown once more and then removed; the status object is assumed
     * non-null here.
     */
    private void onRecommendationsResult(ApiResponseWrapperAlt recommendationsWrapper) throws Throwable {
        if (recommendationsWrapper == null || !recommendationsWrapper.getResponse().getSuccess() || !(recommendationsWrapper.getResponseData() instanceof CMRecommendationsResponse)) {
            loadRecommendedOffers();
            clearRecommendations();
        } else {
            CMRecommendationsResponse recommendationsResponse = (CMRecommendationsResponse) recommendationsWrapper.getResponseData();

            DashboardViewModel3.this.onRecommendations(recommendationsResponse);
        }
    }

    /**
     * Same build-then-clear order as a failed result.
     */
    private void onRecommendationsError(Throwable error) throws Throwable {
        this.loadRecommendedOffers();
        this.clearRecommendations();
        Logger2.info("NBO2.0", "Error");
    }

    private void showLoading8(Disposable disposable) throws Throwable {
        DashboardViewModel3.this.setIsLoading(true);
    }

    private void hideLoading8() throws Throwable {
        DashboardViewModel3.this.setIsLoading(false);
    }

    /**
     * Version "3.0" result; unlike the "2.0" handler it also treats a missing status as failure.
     */
    private void onRecommendationsResultNbo3(ApiResponseWrapperAlt recommendationsWrapper) throws Throwable {
        if (recommendationsWrapper == null || recommendationsWrapper.getResponse() == null || !recommendationsWrapper.getResponse().getSuccess() || !(recommendationsWrapper.getResponseData() instanceof CMRecommendationsResponse)) {
            Logger2.info("NBO3.0", "error");
            this.loadRecommendedOffers();
            this.clearRecommendations();
        } else {
            Logger2.debug(recommendationsWrapper.getResponse().getSuccess().toString(), "");
            CMRecommendationsResponse recommendationsResponse = (CMRecommendationsResponse) recommendationsWrapper.getResponseData();
            this.onRecommendations(recommendationsResponse);
        }
    }

    /**
     * Reads the recommendations stored for the current dashboardKey; null when absent or of
     * another type.
     */
    private CMRecommendationsResponse getRecommendations() {
        Object obj;
        if ("MRC_DASHBOARD".equals(DashboardViewModel3.dashboardKey)) {
            obj = dataStore.getStore().getValue("CustomerRecommendedOffersForMRC");
        } else {
            obj = dataStore.getStore().getValue("CustomerRecommendedOffers");
        }
        if (obj instanceof CMRecommendationsResponse) {
            return (CMRecommendationsResponse) obj;
        } else {
            return null;
        }

    }

    /**
     * Same build-then-clear order as the version "2.0" error handler.
     */
    private void onRecommendationsErrorNbo3(Throwable error) throws Throwable {
        Logger2.info("NBO3.0", "Error");
        this.loadRecommendedOffers();
        this.clearRecommendations();
    }

    /**
     * The "cId" value is the upper-cased campaign id and "path" the link path from the offer
     * texts.
     */
    private void openYwc(String str, String str2, CMOffersResponse.GenericOffer genericOffer, String str3, String str4, View view, int i, BannerModel bannerModel) {
        trackOfferClick(str, str2, true);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("offer", genericOffer);
        hashMap.put("cId", str3);
        hashMap.put("path", str4);
        this.ywcEvent.postEvent(hashMap);
    }

    /**
     * Leaves one space next to a present title and one next to a present action, trimming other
     * whitespace on those sides. Example: desc "  Earn more  " with title "Gold:" and action
     * "Learn" gives " Earn more ". A null desc makes replaceAll throw, which is caught, and null
     * is returned.
     */
    private String formatOfferText(String desc, String title, String action) {
        try {
            if (title != null) {
                if (!TextUtils.isEmpty(title.trim())) {
                    desc = desc.replaceAll("^\\s+", "");
                    desc = String.format(" %s", desc);
                }
            }

            if (action != null) {
                if (!TextUtils.isEmpty(action.trim())) {
                    desc = desc.replaceAll("\\s+$", "");
                    desc = String.format("%s ", desc);
                }
            }
        } catch (Exception e) {
        }
        return desc;
    }

    private static boolean matchesEventCode1113(BusEvent event) throws Throwable {
        return event.getCode() == 1113;
    }

    /**
     * Each page adds to the collected accounts. Completion needs at least as many collected
     * accounts as accountTabs, or all pages to have been requested.
     */
    private void onRewardAccountsPage(List<RewardInquiryResponse.AccountDetails> accountDetails) {
        this.rewardAccounts.addAll(accountDetails);
        ++this.accountPage;
        // Example with 25 accounts: full pages bring the count to 10, 20 and 25 and paging
        // completes after the third page; if every page returns 8 accounts, after three pages 24
        // are collected and 3*10 is not below 25, so it completes with 24.
        if (this.rewardAccounts.size() < this.accountTabs.size() && this.accountPage * 10 < this.accountTabs.size()) {
            this.fetchRewardsPage(this.accountPage);
        } else {
            this.onRewardsComplete(true);
        }
    }

    /**
     * Code 141 is posted either way; the outcome is in the "rewardsResponse" value.
     */
    private void onRewardsComplete(boolean success) {
        if (success) {
            this.storeRewardsBalance();
            this.dataStore.getStore().putValue("rewardsResponse", "success");
            EventBus.getInstance().post(new BusEvent("rewards_refresh_callback", 141));
        } else {
            this.dataStore.getStore().putValue("rewardsResponse", "failure");
            EventBus.getInstance().post(new BusEvent("rewards_refresh_callback", 141));
        }

    }

    /**
     * Starts the reward balance refresh from the stored profile.
     */
    private void onEventCode1113(BusEvent busEvent) throws Throwable {
        loadAccountClusters();
    }

    /**
     * Requests balances for one page of cards. The subscription is held by the composite but has
     * no observeOn, so onRewardsLoaded and the next page request run on the emitting thread.
     */
    private void fetchRewardsBalance(List<RewardRequest.CardDetails> cardDetails) {
        RewardRequest rewardRequest = new RewardRequest("RewardsRedeem", "rewardsInquiry", "/GMP/REST/globalMobile/api/uris.jws/v1/creditCards/rewards/pointBalance/search");
        RewardRequest.RewardsInquiryRequest rewardsInquiryRequest = new RewardRequest.RewardsInquiryRequest();
        rewardsInquiryRequest.setCardDetails(cardDetails);
        rewardRequest.setRewardsInquiryRequest(rewardsInquiryRequest);
        final Disposable dis = this.rewardsRepository.inquireRewards(rewardRequest)
                .subscribeOn(SchedulerProvider.io())
                .subscribe(this::onRewardsLoaded, this::onRewardsError);
        getCompositeDisposable().add(dis);
    }

    private static boolean matchesEventCode802(BusEvent event) throws Throwable {
        return event.getCode() == 802;
    }

    /**
     * Removes the stored recommendations of the current dashboard only.
     */
    private void clearRecommendations() {
        if ("MRC_DASHBOARD".equals(DashboardViewModel3.dashboardKey)) {
            dataStore.getStore().putValue("CustomerRecommendedOffersForMRC", null);
        } else {
            dataStore.getStore().putValue("CustomerRecommendedOffers", null);
        }
    }

    /**
     * Rebuilds from stored data without a request: version "1.0" through buildOrderedOfferList,
     * others through loadRecommendedOffers.
     */
    private void onEventCode802(BusEvent busEvent) throws Throwable {
        if ("1.0".equalsIgnoreCase(getDashboardVersion())) {
            buildOrderedOfferList();
        } else {
            loadRecommendedOffers();
        }
    }

    private static boolean matchesEventCode804(BusEvent event) throws Throwable {
        return event.getCode() == 804;
    }

    /**
     * Each call starts a new download and records success or failure under
     * "FCO_SDK_DOWNLOADING_STATUS", with a false emission counted as failure. The observer is not
     * in the composite and disposes itself after its first callback.
     */
    private void downloadFcoEngine() {
        subscribeFcoProgressEvents();
        this.engineDownloader.downloadEngineData().subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean isDownloaded) {
                Logger2.debug("TelleTro Engine Data Downloader : is Downloaded =" + isDownloaded);

                if (isDownloaded) {
                    dataStore.getStore().putValue("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_SUCCESS");
                } else {
                    dataStore.getStore().putValue("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_FAIL");
                }

                dispose();
            }

            @Override
            public void onComplete() {
                Logger2.debug("TelleTro Engine Data Downloader : Completed");

                dispose();

            }

            @Override
            public void onError(Throwable e) {
                Logger2.debug("TelleTro Engine Data Downloader : Exception - " + e.getMessage());
                dataStore.getStore().putValue("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_FAIL");
                dispose();

            }
        });
    }

    /**
     * Compares ignoring case.
     */
    private boolean isMrcCustomer() {
        return "MRC_CUSTOMER".equalsIgnoreCase(customerType);
    }

    /**
     * Reloads offers or recommendations for the configured version.
     */
    private void onEventCode804(BusEvent event) throws Throwable {
        loadOffersOrRecommendations();
    }

    private static boolean matchesEventCode128(BusEvent event) throws Throwable {
        return event.getCode() == 128;
    }

    private static boolean matchesEventCode133(BusEvent event) throws Throwable {
        return event.getCode() == 133;
    }

    /**
     * Tells observers to refetch and then loads eligibility with loanRefresh true, so code 135
     * follows the result.
     */
    private void onEventCode133(BusEvent event) throws Throwable {
        refetchEvent.postEvent(Boolean.TRUE);
        loadOffersAndRefresh(true);
    }

    /**
     * The cards key keeps only credit card loans; every other key, and an empty one, keeps all
     * loans. Both branches end sorted by descending maximum amount.
     */
    private List<CMALOPResponse.LoanEligibilityDetails> filterLoanEligibility(List<CMALOPResponse.LoanEligibilityDetails> loanEligDetailList) {
        if (!TextUtils.isEmpty(offerTypeKey)) {
            switch (offerTypeKey) {
                case "MRC_DASHBOARD_OFFERS":
                    loanEligDetailList = sortLoansByAmount(loanEligDetailList);
                    break;
                case "CARDS_DASHBOARD_OFFERS":
                    loanEligDetailList = filterCreditCardLoans(loanEligDetailList);
                    break;
                default:
                    loanEligDetailList = sortLoansByAmount(loanEligDetailList);
                    break;
            }
        } else {
            loanEligDetailList = sortLoansByAmount(loanEligDetailList);
        }
        return loanEligDetailList;
    }

    /**
     * Chooses, in buildGenericOffers, between the offer's own priority (versions other than "1.0")
     * and the content priority.
     */
    private boolean isNotNbo1() {
        return !"1.0".equalsIgnoreCase(getDashboardVersion());
    }

    /**
     * Expects the event data to map "updateOfferSessionStatus" to a JSONObject, and only the
     * fields present are copied into the request. A missing entry throws inside the try and is
     * only logged.
     */
    private void onUpdateOfferStatusEvent(BusEvent busEvent) throws Throwable {
        try {
            if (busEvent.getData() != null) {
                JSONObject offerSessionStatus = (JSONObject) busEvent.getData().get("updateOfferSessionStatus");
                CMUpdateOfferRequest updateOfferRequest = new CMUpdateOfferRequest("copsOffers", "offersStatus", "/GMP/REST/globalMobile/api/uris.jws/v1/offers/status");
                if (offerSessionStatus.has("campaignId")) {
                    updateOfferRequest.setCampaignId(offerSessionStatus.getString("campaignId"));
                }
                if (offerSessionStatus.has("waveId")) {
                    updateOfferRequest.setWaveId(offerSessionStatus.getString("waveId"));
                }
                if (offerSessionStatus.has("offerStatus")) {
                    updateOfferRequest.setOfferStatus(offerSessionStatus.getString("offerStatus"));
                }
                if (offerSessionStatus.has("accountId")) {
                    updateOfferRequest.setAccountId(offerSessionStatus.getString("accountId"));
                }
                updateOfferStatus(updateOfferRequest);
            }
        } catch (Exception e) {
            Logger2.error("Error RxEventCode: UPDATE_OFFER_STATUS_SESSION_DATA");
        }
    }

    /**
     * Fetches the account summary for the current customerType; the result decides whether loan
     * banners appear and is handled by onLoanEligibilityResult with loanRefresh passed through.
     */
    public void loadOffersAndRefresh(final boolean loanRefresh) {
        offersDisposable = repository.getAccountSummary(customerType)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> DashboardViewModel3.this.onLoanEligibilityResult(loanRefresh, response),
                        this::onLoanEligibilityError);

        getCompositeDisposable().add(offersDisposable);
    }

    /**
     * A missing flag counts as false.
     */
    public boolean isYwcSupported() {
        return configStore.getBoolean("isYWCSupported") != null && configStore.getBoolean("isYWCSupported");
    }

    /**
     * Returns a new list, leaving the input untouched, holding only loans of group "CREDIT_CARD"
     * in descending order of maximum amount.
     */
    public List<CMALOPResponse.LoanEligibilityDetails> filterCreditCardLoans(List<CMALOPResponse.LoanEligibilityDetails> loanEligDetailList) {
        List<CMALOPResponse.LoanEligibilityDetails> filteredLoanEligDetailList = new ArrayList<>();
        for (CMALOPResponse.LoanEligibilityDetails loan : loanEligDetailList) {
            if (TextUtils.equals("CREDIT_CARD", loan.getLopSupportedAccountGroup())) {
                filteredLoanEligDetailList.add(loan);
            }
        }

        Collections.sort(filteredLoanEligDetailList, DashboardViewModel3::compareLoanAmountDesc);

        return filteredLoanEligDetailList;
    }

    /**
     * Sorts the list it receives in place, descending by maximum amount with the same null and
     * parsing rules as compareLoanAmountDesc, and returns that same list.
     */
    public List<CMALOPResponse.LoanEligibilityDetails> sortLoansByAmount(List<CMALOPResponse.LoanEligibilityDetails> loanEligDetailList) {
        Collections.sort(loanEligDetailList, new Comparator<CMALOPResponse.LoanEligibilityDetails>() {
            @Override
            public int compare(CMALOPResponse.LoanEligibilityDetails loanDetailOne, CMALOPResponse.LoanEligibilityDetails loanDetailTwo) {

                String amountString = loanDetailOne.getMaximumeligibleloanamount();
                String oldAmountString = loanDetailTwo.getMaximumeligibleloanamount();

                if (amountString == null || oldAmountString == null)
                    return 0;

                Double amount = Double.parseDouble(amountString);
                Double oldAmount = Double.parseDouble(oldAmountString);

                return amount > oldAmount ? -1 : 1;

            }
        });
        return loanEligDetailList;
    }

    /**
     * Stores the eligibility under "getAlopOffer" and builds at most one banner from the first
     * loan after filterLoanEligibility. Ready credit and credit card groups use their own texts
     * when present and fixed texts otherwise; the text splits on ':' into title and details, only
     * the first two parts are used, and "[Amount]" becomes the formatted maximum amount. The index
     * is defaultPriority as it stands at build time; an empty account group gives no banner, and
     * exceptions leave the list empty.
     */
    public List<DashboardBannerModel> buildLoanOffers(CMALOPResponse loanEligibility) {
        List<DashboardBannerModel> loanOffers = new ArrayList<>();
        try {
            dataStore.getStore().putValue("getAlopOffer", loanEligibility);
            final List<CMALOPResponse.LoanEligibilityDetails> loanEligList = filterLoanEligibility(loanEligibility.getLoaneligibilitydetails());
            if (loanEligList.size() > 0 && !TextUtils.isEmpty(loanEligList.get(0).getLopSupportedAccountGroup())) {
                String loanAmount = CMUtils.get1000SeparatorAmountWithoutFraction(loanEligList.get(0).getMaximumeligibleloanamount());
                String offerText = getOfferText("Txt_offer_LOP");
                String[] offerTextArray = offerText.split(":");

                if (TextUtils.equals(loanEligList.get(0).getLopSupportedAccountGroup(), "READY_CREDIT")) {
                    if (!TextUtils.isEmpty(getOfferText("Txt_offer_LOP_RC"))) {
                        offerTextArray = getOfferText("Txt_offer_LOP_RC").split(":");
                    } else {
                        offerTextArray = "Ready Credit PayLite: Enjoy a pre-approved loan of S$[Amount] from your available credit limit. ".split(":");
                    }
                } else if (TextUtils.equals(loanEligList.get(0).getLopSupportedAccountGroup(), "CREDIT_CARD")) {
                    if (!TextUtils.isEmpty(getOfferText("Txt_offer_LOP_CC"))) {
                        offerTextArray = getOfferText("Txt_offer_LOP_CC").split(":");
                    } else {
                        offerTextArray = "Quick cash: Up to S$[Amount] of your credit limit is instantly approved for you. ".split(":");
                    }
                }
                if (offerTextArray != null && offerTextArray.length > 1) {
                    final String offerTitle = offerTextArray[0] + ":";
                    final String offerDetails = offerTextArray[1].replace("[Amount]", loanAmount);

                    final String offerActionTag = offerTitle;
                    final String offerActionLabel = getOfferText("Link_lopOffer_getItNow");
                    loanOffers.add(applyOfferColors(
                            new DashboardBannerModel(
                                    getOfferIconResId(),
                                    offerTitle,
                                    offerDetails,
                                    offerActionLabel,
                                    new BannerCTAClickListener() {
                                        @Override
                                        public void onBannerCTAClicked(View view, int viewId, BannerModel bannerModel) {
                                            openLoanEligibility(loanEligList, offerActionTag, offerActionLabel, view, viewId, bannerModel);
                                        }
                                    }, defaultPriority

                            ))
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return loanOffers;

    }

    /**
     * Looks only at the first segment offer and returns nothing unless its code is one of the
     * listed codes. The code chooses the message, link text, title and settings texts, and for
     * many codes stores "SelectedSegmentOfferTransitionPerc". A banner is built when any of title,
     * message or link text is non-empty, and building it also sends a DELIVERED status and stores
     * the chosen texts for settings.
     */
    public List<DashboardBannerModel> buildSegmentOffers(final List<CMOffersResponse.CustomerSegmentChangeOffer> customerSegOffer) {

        List<DashboardBannerModel> dashboardBannerSet = new ArrayList<>();

        if (customerSegOffer != null) {
            try {
                if (customerSegOffer.size() <= 0 || customerSegOffer.get(0).getSegmentChangeOfferCode() == null) {
                    return dashboardBannerSet;
                }
                CMOffersResponse.CustomerSegmentChangeOffer customerSegOfferent = customerSegOffer.get(0);
                String message = "";
                String webAction = "";
                String webActionText = "";
                String webActionSet = "";
                String settingsLink = "";
                if (customerSegOfferent != null) {
                    if (customerSegOfferent.getSegmentChangeOfferCode() != null) {
                        if (!customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC2") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC3") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC4") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC5") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC6") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC7") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC8") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC9") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CPUSC1") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CPUSC2") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CPUSC3") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CPUSC4") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CPUSC5") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CPUSC6") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CPUSC7") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CGUSC1") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CPSSC1") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CPSSC2") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CPSSC3") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CPSSC3A") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CGSSC1") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CGSSC2") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CGSSC3") && !customerSegOfferent.getSegmentChangeOfferCode().equals("CGSSC3A")) {
                            return dashboardBannerSet;
                        }

                        if (customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC2")) {
                            message = getOfferText("Txt_segmentOffer_CBUSC2");
                            webAction = getOfferText("Hdr_Citi_Priority") + ":";
                            webActionText = getOfferText("Link_segmentOffer_learnMore");
                            try {
                                if (customerSegOfferent.getTargetTrbDifferenceAmount() != null) {
                                    String trbdifference = customerSegOfferent.getTargetTrbDifferenceAmount();
                                    // Stored as 100 - diff / 70000 * 100, so a difference of
                                    // "35000" stores 50.0; a non-numeric difference is caught and
                                    // nothing is stored.
                                    dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100 - ((Float.parseFloat(trbdifference) / 70000) * 100)));
                                }
                            } catch (Exception e) {
                            }
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC3")) {
                            message = getOfferText("Txt_segmentOffer_CBUSC3");
                            webActionSet = getOfferText("Txt_segmentOffer_CBUSC2");
                            webAction = getOfferText("Hdr_Citi_Priority") + ":";
                            webActionText = getOfferText("Link_segmentOffer_tellMeMore");
                            try {
                                if (customerSegOfferent.getTargetTrbDifferenceAmount() != null) {
                                    String trbdifference = customerSegOfferent.getTargetTrbDifferenceAmount();
                                    dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100 - ((Float.parseFloat(trbdifference) / 70000) * 100)));
                                }
                            } catch (Exception e) {
                            }
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC4")) {
                            message = getOfferText("Txt_segmentOffer_CBUSC4");
                            webActionText = getOfferText("Link_segmentOffer_optIn");
                            // Opt-in codes store a flat 100.
                            dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100));
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC5")) {
                            message = getOfferText("Txt_segmentOffer_CBUSC5");
                            webActionText = getOfferText("Link_segmentOffer_optIn");
                            dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100));
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC6")) {
                            message = getOfferText("Txt_segmentOffer_CBUSC6");
                            webAction = getOfferText("Hdr_Citi_Gold") + ":";
                            webActionText = getOfferText("Link_segmentOffer_learnMore");
                            try {
                                if (customerSegOfferent.getTargetTrbDifferenceAmount() != null) {
                                    String trbdifference = customerSegOfferent.getTargetTrbDifferenceAmount();
                                    // Same formula with 250000, so a difference of "50000" stores
                                    // 80.0.
                                    dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100 - ((Float.parseFloat(trbdifference) / 250000) * 100)));
                                }
                            } catch (Exception e) {
                            }
                            settingsLink = "Tell me more about Prestige Banking";
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC7")) {
                            message = getOfferText("Txt_segmentOffer_CBUSC7");
                            webAction = getOfferText("Hdr_Citi_Gold") + ":";
                            webActionText = getOfferText("Link_segmentOffer_learnMore");
                            try {
                                if (customerSegOfferent.getTargetTrbDifferenceAmount() != null) {
                                    String trbdifference = customerSegOfferent.getTargetTrbDifferenceAmount();
                                    dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100 - ((Float.parseFloat(trbdifference) / 250000) * 100)));
                                }
                            } catch (Exception e) {
                            }
                            settingsLink = "Tell me more about Prestige Banking";
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC8")) {
                            message = getOfferText("Txt_segmentOffer_CBUSC8");
                            webActionText = getOfferText("Link_segmentOffer_optIn");
                            dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100));
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CBUSC9")) {
                            message = getOfferText("Txt_segmentOffer_CBUSC9");
                            webActionText = getOfferText("Link_segmentOffer_optIn");
                            dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100));
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CPUSC1")) {
                            message = getOfferText("Txt_segmentOffer_CPUSC1");
                            webAction = getOfferText("Hdr_Citi_Gold") + ":";
                            webActionText = getOfferText("Link_segmentOffer_tellMeMore");
                            try {
                                if (customerSegOfferent.getTargetTrbDifferenceAmount() != null) {
                                    String trbdifference = customerSegOfferent.getTargetTrbDifferenceAmount();
                                    dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100 - ((Float.parseFloat(trbdifference) / 250000) * 100)));
                                }
                            } catch (Exception e) {
                            }
                            settingsLink = "Tell me more about Prestige Banking";
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CPUSC2")) {
                            message = getOfferText("Txt_segmentOffer_CPUSC2");
                            webAction = getOfferText("Hdr_Citi_Gold") + ":";
                            webActionText = getOfferText("Link_segmentOffer_tellMeMore");
                            try {
                                if (customerSegOfferent.getTargetTrbDifferenceAmount() != null) {
                                    String trbdifference = customerSegOfferent.getTargetTrbDifferenceAmount();
                                    dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100 - ((Float.parseFloat(trbdifference) / 250000) * 100)));
                                }
                            } catch (Exception e) {
                            }
                            settingsLink = "Tell me more about Prestige Banking";
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CPUSC3")) {
                            message = getOfferText("Txt_segmentOffer_CPUSC3");
                            webActionSet = getOfferText("Txt_segmentOffer_CPUSC2");
                            webAction = getOfferText("Hdr_Citi_Gold") + ":";
                            webActionText = getOfferText("Link_segmentOffer_tellMeMore");
                            try {
                                if (customerSegOfferent.getTargetTrbDifferenceAmount() != null) {
                                    String trbdifference = customerSegOfferent.getTargetTrbDifferenceAmount();
                                    dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100 - ((Float.parseFloat(trbdifference) / 250000) * 100)));
                                }
                            } catch (Exception e) {
                            }
                            settingsLink = "Tell me more about Prestige Banking";
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CPUSC4")) {
                            message = getOfferText("Txt_segmentOffer_CPUSC4");
                            webActionText = getOfferText("Link_segmentOffer_optIn");
                            dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100));
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CPUSC5")) {
                            message = getOfferText("Txt_segmentOffer_CPUSC5");
                            webActionText = getOfferText("Link_segmentOffer_optIn");
                            dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100));
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CPUSC6")) {
                            message = getOfferText("Txt_segmentOffer_CPUSC6");
                            webActionText = getOfferText("Link_segmentOffer_optIn");
                            dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100));
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CPUSC7")) {
                            message = getOfferText("Txt_segmentOffer_CPUSC7");
                            webActionText = getOfferText("Link_segmentOffer_optIn");
                            dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100));
                        } else if (customerSegOfferent.getSegmentChangeOfferCode().equals("CGUSC1")) {
                            message = getOfferText("Txt_segmentOffer_CGUSC1");
                            webAction = getOfferText("Hdr_Cpc") + ":";
                            webActionText = getOfferText("Link_segmentOffer_learnMore");
                            webActionSet = getOfferText("Txt_segmentOffer_CGUSC1");
                            settingsLink = getOfferText("Link_segmentOffer_tellMeMore");
                            try {
                                if (customerSegOfferent.getTargetTrbDifferenceAmount() != null) {
                                    String trbdifference = customerSegOfferent.getTargetTrbDifferenceAmount();
                                    // Same formula with 300000, so a difference of "150000" stores
                                    // 50.0.
                                    dataStore.getStore().putValue("SelectedSegmentOfferTransitionPerc", (float) (100 - ((Float.parseFloat(trbdifference) / 300000) * 100)));
                                }
                            } catch (Exception e) {
                            }
                        }


                        // These codes are tested by separate ifs after the chain above and set
                        // only the message and link text.
                        if (customerSegOfferent.getSegmentChangeOfferCode().equals("CPSSC1")) {
                            message = getOfferText("Txt_segmentOffer_CPSSC1");
                            webActionText = getOfferText("Link_segmentOffer_learnMore");
                        }

                        if (customerSegOfferent.getSegmentChangeOfferCode().equals("CPSSC2")) {
                            message = getOfferText("Txt_segmentOffer_CPSSC2");
                            webActionText = getOfferText("Link_segmentOffer_needHelp");
                        }

                        if (customerSegOfferent.getSegmentChangeOfferCode().equals("CPSSC3")) {
                            message = getOfferText("Txt_segmentOffer_CPSSC3");
                            webActionText = getOfferText("Link_segmentOffer_reviewBenefits");
                        }
                        if (customerSegOfferent.getSegmentChangeOfferCode().equals("CPSSC3A")) {
                            message = getOfferText("Txt_segmentOffer_CPSSC3A");
                            webActionText = getOfferText("Link_segmentOffer_reviewBenefits");
                        }
                        if (customerSegOfferent.getSegmentChangeOfferCode().equals("CGSSC1")) {
                            message = getOfferText("Txt_segmentOffer_CGSSC1");
                            webActionText = getOfferText("Link_segmentOffer_learnMore");
                        }

                        if (customerSegOfferent.getSegmentChangeOfferCode().equals("CGSSC2")) {
                            message = getOfferText("Txt_segmentOffer_CGSSC2");
                            webActionText = getOfferText("Link_segmentOffer_needHelp");
                        }

                        if (customerSegOfferent.getSegmentChangeOfferCode().equals("CGSSC3")) {
                            message = getOfferText("Txt_segmentOffer_CGSSC3");
                            webActionText = getOfferText("Link_segmentOffer_reviewBenefits");
                        }
                        if (customerSegOfferent.getSegmentChangeOfferCode().equals("CGSSC3A")) {
                            message = getOfferText("Txt_segmentOffer_CGSSC3A");
                            webActionText = getOfferText("Link_segmentOffer_reviewBenefits");
                        }
                    }
                    // "[Amount]" in the message becomes the formatted difference only when a
                    // difference is present.
                    if (customerSegOfferent != null) {
                        if (customerSegOfferent.getTargetTrbDifferenceAmount() != null) {
                            if (message.contains("[Amount]")) {
                                message = message.replace("[Amount]", CMUtils.get1000SeparatorAmountWithoutFraction(customerSegOfferent.getTargetTrbDifferenceAmount()));
                            }
                        }
                    }
                    if (customerSegOfferent != null) {
                        if (webActionSet != null) {
                            if (webActionSet.contains("[Amount]")) {
                                webActionSet = webActionSet.replace("[Amount]", CMUtils.get1000SeparatorAmountWithoutFraction(customerSegOfferent.getTargetTrbDifferenceAmount()));
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(webAction) || !TextUtils.isEmpty(message) || !TextUtils.isEmpty(webActionText)) {

                        try {
                            // Sent every time the banner is built, without waiting for the
                            // outcome; a failure here does not stop the banner.
                            CMUpdateOfferRequest offRequest = new CMUpdateOfferRequest("copsOffers", "offersStatus", "/GMP/REST/globalMobile/api/uris.jws/v1/offers/status");
                            offRequest.setCampaignId(customerSegOffer.get(0).getCampaignId());
                            offRequest.setWaveId(customerSegOffer.get(0).getWaveId());
                            offRequest.setOfferStatus("DELIVERED");
                            updateOfferStatus(offRequest);
                        } catch (Exception e) {

                        }

                        // Written on each build, overwriting the values from any earlier segment
                        // banner.
                        dataStore.getStore().putValue("selectedSegmentOfferMsg", message);
                        dataStore.getStore().putValue("selectedSegmentOfferLink", webActionText);

                        if (customerSegOfferent != null) {
                            dataStore.getStore().putValue("selectedSegmentOfferCode", customerSegOfferent.getSegmentChangeOfferCode());
                        }
                        dataStore.getStore().putValue("selectedSegmentOfferMsgForSettings", webActionSet);
                        dataStore.getStore().putValue("selectedSegmentOfferLinkForSettings", settingsLink);

                        // Spacing is adjusted only after storing, so the stored message keeps its
                        // original spacing.
                        message = formatOfferText(message, webAction, webActionText);

                        final String offerTitle = webAction;
                        final String offerLink = webActionText;
                        // The index is the offer's priority, or 10 when empty; a non-numeric
                        // priority makes parseInt throw into the outer catch, so no banner is
                        // added.
                        DashboardBannerModel dashboardBannerModel = new DashboardBannerModel(-1, webAction, message,
                                webActionText, new BannerCTAClickListener() {
                            @Override
                            public void onBannerCTAClicked(View view, int position, BannerModel bannerModel) {
                                try {
                                    // Opt-in codes mark offers for refetch and show loan loading
                                    // before navigating.
                                    if (customerSegOffer.get(0).getSegmentChangeOfferCode() != null && (customerSegOffer.get(0).getSegmentChangeOfferCode().equals("CBUSC4") || customerSegOffer.get(0).getSegmentChangeOfferCode().equals("CBUSC5") || customerSegOffer.get(0).getSegmentChangeOfferCode().equals("CBUSC8") || customerSegOffer.get(0).getSegmentChangeOfferCode().equals("CBUSC9") || customerSegOffer.get(0).getSegmentChangeOfferCode().equals("CPUSC4") || customerSegOffer.get(0).getSegmentChangeOfferCode().equals("CPUSC5") || customerSegOffer.get(0).getSegmentChangeOfferCode().equals("CPUSC6") || customerSegOffer.get(0).getSegmentChangeOfferCode().equals("CPUSC7"))) {
                                        dataStore.getStore().putValue("refetchOffers", true);

                                        loanLoadingEvent.postEvent(true);
                                    }
                                } catch (Exception e) {

                                }

                                // Navigation payload built from the first offer at tap time, with
                                // a fixed bannerLocation.
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("scenario", customerSegOffer.get(0).getSegmentChangeOfferCode());
                                    json.put("targetTrbDifferenceAmount", customerSegOffer.get(0).getTargetTrbDifferenceAmount());
                                    json.put("segmentCategory", customerSegOffer.get(0).getCurrentCustomerSegment());
                                    json.put("campaignId", customerSegOffer.get(0).getCampaignId());
                                    json.put("waveId", customerSegOffer.get(0).getWaveId());
                                    json.put("bannerLocation", "Dashboard_Bottom_Nav");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                trackOfferClick(offerTitle, offerLink, true);
                                navigator.openSegmentUpgrade(json);
                            }
                        }, TextUtils.isEmpty(customerSegOffer.get(0).getOfferPriority()) ? 10 : Integer.parseInt(customerSegOffer.get(0).getOfferPriority()));
                        // Only these codes mark the banner as segmented with a drawable; all
                        // others keep the default look.
                        switch (customerSegOfferent.getSegmentChangeOfferCode()) {
                            case "CBUSC2":
                                dashboardBannerModel.setSegmented(true, application.getResources().getDrawable(2131231351));
                                break;

                            case "CBUSC6":
                            case "CBUSC7":
                            case "CPUSC1":
                            case "CPUSC2":
                                dashboardBannerModel.setSegmented(true, application.getResources().getDrawable(2131231102));
                                break;
                            case "CGUSC1":
                                dashboardBannerModel.setSegmented(true, application.getResources().getDrawable(2131231367));
                                break;
                        }
                        dashboardBannerModel = applyOfferColors(dashboardBannerModel);
                        dashboardBannerSet.add(dashboardBannerModel);
                    }
                }
            } catch (Exception e) {
                Logger2.errorWithCause(e, e.getMessage());
                e.printStackTrace();

            }
        }
        return dashboardBannerSet;
    }

    /**
     * Navigates only when CMUtils.getHybridEvent returns a non-empty tag for the model's module; a
     * null model does nothing.
     */
    public void openHybridEvent(CMOffersModel model) {
        if (model != null) {
            String hybridTag = CMUtils.getHybridEvent(model.getIxteNexModule());
            if (!TextUtils.isEmpty(hybridTag)) {
                navigator.handleCordovaNavigation(hybridTag, true);
            }
        }
    }

    /**
     * For each generic offer whose upper-cased campaign id contains "DVP_ELIGIBLE", the latest
     * status decides: "G" gives a banner that starts the DVP flow, "K" a banner that continues a
     * pending application, "L" a title-only banner whose tap only tracks, and "C" navigates at
     * once to the intro screen while building, adding no banner. Other statuses add nothing, and
     * "G", "K" and "C" also start the engine download.
     */
    public List<DashboardBannerModel> buildDvpOffers(List<CMOffersResponse.GenericOffer> genericOffers) {
        List<DashboardBannerModel> dvpOfferList = new ArrayList<>();

        if (genericOffers != null) {
            for (final CMOffersResponse.GenericOffer genericOffer : genericOffers) {
                if (genericOffer != null) {
                    final String cpid = genericOffer.getCampaignId();

                    if (cpid != null && cpid.toUpperCase().contains("DVP_ELIGIBLE")) {
                        final String wvid = genericOffer.getWaveId();
                        final String latestStatus = genericOffer.getLatestOfferStatus();
                        if (TextUtils.equals(latestStatus, "G")) {
                            String offerText = getOfferText("Txt_offer_DVP_Onboarding");
                            String[] offerTextArray = offerText.split(":");

                            if (offerTextArray != null && offerTextArray.length > 1) {
                                // The download starts only when the offer text splits into title
                                // and details, that is, when the banner is built.
                                downloadFcoEngine();

                                final String offerTitle = offerTextArray[0] + " : ";
                                final String offerDetails = offerTextArray[1];
                                final String offerActionLabel = String.format(" %s", getOfferTextOrDefault("Link_DVPOffer_getItNow", Constants.Defaults.FALLBACK_TEXT));
                                DashboardBannerModel dvpOfferBanner = new DashboardBannerModel(-1,
                                        offerTitle,
                                        offerDetails,
                                        offerActionLabel,
                                        new BannerCTAClickListener() {
                                            @Override
                                            public void onBannerCTAClicked(View view, int viewId, BannerModel bannerModel) {
                                                launchDvpFlow(offerTitle, offerActionLabel, genericOffer, cpid, wvid, view, viewId, bannerModel);

                                            }
                                        }, TextUtils.isEmpty(genericOffer.getOfferPriority()) ? 10 : Integer.parseInt(genericOffer.getOfferPriority()));
                                dvpOfferList.add(applyOfferColors(dvpOfferBanner));
                            }
                        } else if (TextUtils.equals(latestStatus, "C")) {
                            // Runs during the build, so each rebuild with a "C" offer opens the
                            // intro screen again.
                            downloadFcoEngine();
                            JSONObject progressEventParams = new JSONObject();
                            try {
                                progressEventParams.put("offerId", getOfferFields(genericOffer).get("offerId") != null ? getOfferFields(genericOffer).get("offerId") : "");
                                progressEventParams.put("pcode", getOfferFields(genericOffer).get("pcode") != null ? getOfferFields(genericOffer).get("pcode") : "");
                                progressEventParams.put("cpid", cpid);
                                progressEventParams.put("wvid", wvid);
                                navigator.openFcoIntro(progressEventParams);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (TextUtils.equals(latestStatus, "K")) {
                            String offerText = getOfferText("Txt_offer_DVP_Onboarding");
                            String[] offerTextArray = offerText.split(":");
                            if (offerTextArray != null && offerTextArray.length > 1) {
                                downloadFcoEngine();
                                final String offerTitle = offerTextArray[0] + " : ";
                                final String offerDetails = offerTextArray[1];
                                final String offerActionLabel = String.format(" %s", getOfferTextOrDefault("Link_DVPOffer_Continue", Constants.Defaults.FALLBACK_TEXT));
                                DashboardBannerModel dvpOfferBanner = new DashboardBannerModel(-1,
                                        offerTitle,
                                        offerDetails,
                                        offerActionLabel,
                                        new BannerCTAClickListener() {
                                            @Override
                                            public void onBannerCTAClicked(View view, int viewId, BannerModel bannerModel) {
                                                onDvpContinue(offerTitle, offerActionLabel, view, viewId, bannerModel);

                                            }
                                        }, TextUtils.isEmpty(genericOffer.getOfferPriority()) ? 10 : Integer.parseInt(genericOffer.getOfferPriority()));
                                dvpOfferList.add(applyOfferColors(dvpOfferBanner));
                            }
                        } else if (TextUtils.equals(latestStatus, "L")) {
                            final String offerTitle = getOfferTextOrDefault("Txt_offer_DVP_Status_L", Constants.Defaults.FALLBACK_TEXT);
                            final String offerDetails = "";
                            final String offerActionLabel = "";
                            DashboardBannerModel dvpOfferBanner = new DashboardBannerModel(-1,
                                    offerTitle,
                                    offerDetails,
                                    offerActionLabel,
                                    new BannerCTAClickListener() {
                                        @Override
                                        public void onBannerCTAClicked(View view, int viewId, BannerModel bannerModel) {
                                            onDvpStatusTapped(offerTitle, view, viewId, bannerModel);

                                        }
                                    }, TextUtils.isEmpty(genericOffer.getOfferPriority()) ? 10 : Integer.parseInt(genericOffer.getOfferPriority()));
                            dvpOfferList.add(applyOfferColors(dvpOfferBanner));
                        }


                    }
                }
            }
        }
        return dvpOfferList;
    }

    /**
     * The rule is read again for every offer. A banner needs the campaign id to contain
     * "DIRECTASIA" and the rule value to be Boolean true; a non-Boolean value counts as false.
     */
    public List<DashboardBannerModel> buildDirectAsiaOffers(List<CMOffersResponse.GenericOffer> genericOffers) {
        List<DashboardBannerModel> diAsOfferList = new ArrayList<>();

        if (genericOffers != null) {
            for (CMOffersResponse.GenericOffer genericOffer : genericOffers) {
                if (genericOffer != null) {
                    final String cpid = genericOffer.getCampaignId().toUpperCase();

                    boolean diasSupported = false;
                    Object flag = configStore.getRuleValue("dashboard", "isDirectAsiaSupported");
                    if (flag instanceof Boolean) {
                        diasSupported = ((Boolean) flag).booleanValue();
                    }
                    if (!TextUtils.isEmpty(cpid) && cpid.contains("DIRECTASIA") && diasSupported) {
                        DashboardBannerModel diAsOfferBanner = new DashboardBannerModel(2131232907,
                                getOfferTextOrDefault("Txt_DirectAsia", Constants.Defaults.FALLBACK_TEXT),
                                getOfferTextOrDefault("Txt_Travel_Insurance", Constants.Defaults.FALLBACK_TEXT),
                                String.format(" %s", getOfferTextOrDefault("Link_Offers_Insurance", Constants.Defaults.FALLBACK_TEXT)),
                                new BannerCTAClickListener() {
                                    @Override
                                    public void onBannerCTAClicked(View view, int viewId, BannerModel bannerModel) {

                                        openTravelInsurance(view, viewId, bannerModel);
                                    }
                                }, TextUtils.isEmpty(genericOffer.getOfferPriority()) ? 10 : Integer.parseInt(genericOffer.getOfferPriority()));
                        diAsOfferList.add(applyOfferColors(diAsOfferBanner));
                    }

                }
            }
        }
        return diAsOfferList;
    }

    /**
     * Only the first consent entry counts, and only when its required flag is set. Building the
     * banner resets cookies through setupCookies and forms the address from the consent path text
     * plus the account id; the index is consentPriority.
     */
    public List<DashboardBannerModel> buildConsentOffers() {
        List<DashboardBannerModel> consentOfferList = new ArrayList<>();
        CMConsentResponse consentResponse = getConsentOffers();
        if (consentResponse != null) {
            CMConsentResponse.RetrieveConsentOfferDetailsResponse consentOfferDetailsResponse = consentResponse.getRetrieveConsentOfferDetailsResponse();
            if (consentOfferDetailsResponse != null) {
                List<CMConsentResponse.Consent> consentList = consentOfferDetailsResponse.getConsent();
                if (consentList != null && !consentList.isEmpty()) {
                    final CMConsentResponse.Consent consent = consentList.get(0);
                    if (consent != null && consent.getConsentRequiredFlag()) {
                        String offerText = getOfferText("Txt_Consent_Offer");
                        String[] offerTextArray = offerText.split(":");
                        if (offerTextArray.length > 1) {
                            final String offerTitle = offerTextArray[0] + separator;
                            final String offerDetails = offerTextArray[1];
                            final String offerActionLabel = getOfferText("Txt_Consent_offer_action");
                            setupCookies();
                            final String url = getOfferText("Link_Consent_path") + consent.getAccountId();
                            DashboardBannerModel consentOfferBanner = new DashboardBannerModel(-1,
                                    offerTitle,
                                    offerDetails,
                                    offerActionLabel,
                                    new BannerCTAClickListener() {
                                        @Override
                                        public void onBannerCTAClicked(View view, int viewId, BannerModel bannerModel) {
                                            openConsent(offerTitle, offerActionLabel, url, view, viewId, bannerModel);
                                        }
                                    }, consentPriority);

                            consentOfferList.add(applyOfferColors(consentOfferBanner));
                        }
                    }
                }
            }

        }
        return consentOfferList;
    }

    /**
     * Matches campaign ids that contain "MAC" after upper-casing, so any id with those letters
     * qualifies, and each match also stores "mutualFundSegmentOfferFlag". The texts have built-in
     * defaults, and a tap opens the segment screen through openSegmentOffer.
     */
    public List<DashboardBannerModel> buildMutualFundOffers(List<CMOffersResponse.GenericOffer> customerMutualFundOffer) {
        List<DashboardBannerModel> mutualFundBanner = new ArrayList<>();
        if (customerMutualFundOffer != null) {
            for (int i = 0; i < customerMutualFundOffer.size(); ++i) {
                CMOffersResponse.GenericOffer offer = customerMutualFundOffer.get(i);
                if (offer != null && offer.getCampaignId().toUpperCase().contains("MAC")) {
                    dataStore.getStore().putValue("mutualFundSegmentOfferFlag", "true");
                    DashboardBannerModel banner = new DashboardBannerModel(2131231622, "", getOfferTextOrDefault("Txt_offer_MutualFund", "Make your money work harder. Try investing with Example Bank"),
                            String.format(" %s", getOfferTextOrDefault("Link_mutualfundOffer_today", "today")), new BannerCTAClickListener() {
                        @Override
                        public void onBannerCTAClicked(View view, int position, BannerModel bannerModel) {
                            DashboardViewModel3.this.openSegmentOffer(view, position, bannerModel);
                        }
                    }, TextUtils.isEmpty(offer.getOfferPriority()) ? 10 : Integer.parseInt(offer.getOfferPriority()));
                    mutualFundBanner.add(applyOfferColors(banner));
                }
            }
        }
        return mutualFundBanner;
    }

    /**
     * Looks up pending applications of acquisition type CASA; the result goes to
     * onPendingApplication.
     */
    public void loadPendingApplication() {
        Disposable disposable = repository.getPendingApplications(CMPendingAppInquiryRequest.AcquisitionType.CASA)
                .doOnSubscribe(this::showLoading3)
                .doOnTerminate(this::hideLoading3)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onPendingApplication, DashboardViewModel3::onPendingApplicationError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * For each generic offer, content is looked up under campaign id, '*' and wave id, such as
     * "C1*W2". A banner needs that content to be stamped with the current offerTypeKey and a
     * non-empty text from buildOfferText. Versions other than "1.0" use the offer's own priority
     * and "1.0" uses the content priority, each falling back to 2018 when not all digits, and one
     * more banner comes from createDashboardBanner with a fixed key.
     */
    public List<DashboardBannerModel> buildGenericOffers() {
        List<DashboardBannerModel> offerBanner = new ArrayList<>();
        final CMOffersResponse offersResponse = getCustomerOffers();
        if (offersResponse != null && offersResponse.getOfferListResponse() != null) {
            List<CMOffersResponse.GenericOffer> genericOfferList = offersResponse.getOfferListResponse().getGenericOffer();
            if (genericOfferList != null) {
                for (CMOffersResponse.GenericOffer genericOffer : genericOfferList) {
                    final JSONObject contentObj = getOfferContent(genericOffer.getCampaignId() + "*" + genericOffer.getWaveId());
                    if (contentObj != null) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("contentObj", contentObj.toString());
                        bundle.putString("responseObj", gson.toJson(genericOffer, CMOffersResponse.GenericOffer.class));
                        final CMOffersModel offersModel = new Gson().fromJson(contentObj.toString(), CMOffersModel.class);
                        String contentOfferType = contentObj.optString("OfferTypeKey");

                        final String offerActionTag = offersModel.getOfferCtaLabel();
                        final String offerTitle = offersModel.getOfferTitle();
                        final String offerDetails = buildOfferText(genericOffer, contentObj);
                        String genericOfferPriority = offersModel.getOfferPriority();
                        String segmentOfferPriority = genericOffer.getOfferPriority();
                        boolean digitsOnly = !TextUtils.isEmpty(segmentOfferPriority) && TextUtils.isDigitsOnly(segmentOfferPriority);
                        int priority = digitsOnly ? Integer.parseInt(segmentOfferPriority) : 2018;
                        final String offerAction = offersModel.getOfferAction();

                        int localPriority;
                        if (!TextUtils.isEmpty(genericOfferPriority) && TextUtils.isDigitsOnly(genericOfferPriority)) {
                            localPriority = Integer.parseInt(genericOfferPriority);
                        } else {
                            localPriority = 2018;
                        }

                        if (TextUtils.equals(contentOfferType, DashboardViewModel3.offerTypeKey) && !TextUtils.isEmpty(offerDetails)) {
                            DashboardBannerModel offerBannerModel = new DashboardBannerModel(offersModel.getOfferThumbNail(),
                                    offerTitle + ":",
                                    offerDetails,
                                    offerActionTag,
                                    new BannerCTAClickListener() {
                                        @Override
                                        public void onBannerCTAClicked(View view, int viewId, BannerModel bannerModel) {
                                            handleOfferLinkForSettings(offerAction, bundle, offersModel, view, viewId, bannerModel);

                                        }
                                    }, isNotNbo1() ? priority : localPriority);

                            offerBanner.add(applyOfferColors(offerBannerModel));
                        }
                    }
                }
            }
        }

        DashboardBannerModel dashboardBanner = createDashboardBanner("M63APPDRIVEN");
        if (dashboardBanner != null) {
            offerBanner.add(applyOfferColors(dashboardBanner));
        }
        return offerBanner;
    }

    /**
     * Clears every WebView cookie, then sets the session cookie for the scheme and host of a fixed
     * address; this happens when a banner is built, not when it is tapped.
     */
    private void setupCookies() {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        manager.removeAllCookie();
        try {
            final URL url = new URL("https://mobile.bank.example/GMP/JSO/presignon/launch.action");
            manager.setCookie(url.getProtocol() + "://" + url.getHost(), sessionProvider.getCookieValue());
        } catch (MalformedURLException e) {
            Logger2.error("CookieManager", "error");
        }

    }

    public LiveEvent<Bundle> getOpenBundleEvent() {
        return this.openBundleEvent;
    }

    /**
     * Two-level lookup in the "OfferTiles_140" section of offerTiles; "" when the section or key
     * is missing, which makes the split-based builders skip their banner.
     */
    public String getOfferText(String key) {
        if (offerTiles.containsKey("OfferTiles_140") && offerTiles.get("OfferTiles_140").containsKey(key)) {
            return offerTiles.get("OfferTiles_140").get(key);
        }
        return "";
    }

    /**
     * Also falls back when the lookup throws.
     */
    public String getOfferTextOrDefault(String key, String defaultText) {
        String text;
        boolean empty;
        try {
            text = getOfferText(key);
            empty = TextUtils.isEmpty(text);
        } catch (Exception e) {
            return defaultText;
        }
        if (empty) {
            return defaultText;
        }
        return text;
    }

    public LiveEvent<Boolean> getRefetchEvent() {
        return this.refetchEvent;
    }

    /**
     * Returns the numeric priority of the first pair with this key, or -1 when none, so
     * [("1","LOP")] gives 1 for "LOP"; a non-numeric priority throws NumberFormatException to the
     * caller.
     */
    public int getOfferPriorityIndex(String offerKey) {
        // Loop for known priorities
        for (Pair<String, String> p : offerPriorities) {
            if (TextUtils.equals(offerKey, p.second)) {
                return Integer.parseInt(p.first);
            }
        }
        return -1;
    }

    /**
     * Stored before the loan page opens.
     */
    public void markAlopRefresh() {
        dataStore.getStore().putValue("alopRefresh", "true");
    }

    /**
     * Keys come out in ascending priority order because indexing sorts offerPriorities, and
     * buildOrderedOfferList walks them in that order.
     */
    public List<String> getOfferKeys() {
        List<String> keys = new ArrayList<>();
        for (Pair<String, String> p : offerPriorities) {
            keys.add(p.second);
        }
        return keys;
    }

    /**
     * Loads customer offers through fetchPreferences; the result goes to onCustomerOffersResult
     * and failures to refreshLoanOffers.
     */
    public void loadDashboardFallback() {
        Disposable disposable = repository.fetchPreferences()
                .doOnSubscribe(this::showLoading5)
                .doOnTerminate(this::hideLoading5)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onCustomerOffersResult, this::onOffersLoadError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * A null or empty type changes nothing and starts no load. The card-only type and any unknown
     * type set the cards keys, the MRC type sets the MRC keys, both also set a static CMUtils
     * flag, and the loan-tab type changes only offerTypeKey. Loading then starts with the consent
     * step when isGMRefreshMenuEnabled, otherwise directly with loadOffersForType.
     */
    public void setCustomerType(String custType) {
        if (custType != null && !custType.equals("")) {
            this.customerType = custType;
            switch (custType) {
                case "CARDONLY_CUSTOMER":
                    CMUtils.MRC_OFFERBANNER_REFRESH_DESIDER_ONRESUME = true;
                    offerTypeKey = "CARDS_DASHBOARD_OFFERS";
                    dashboardKey = "CARD_DASHBOARD";
                    break;
                case "MRC_CUSTOMER":
                    CMUtils.MRC_OFFERBANNER_REFRESH_DESIDER_ONRESUME = false;
                    offerTypeKey = "MRC_DASHBOARD_OFFERS";
                    dashboardKey = "MRC_DASHBOARD";
                    break;
                case "LOANTAB_OFFERS":
                    offerTypeKey = "LOANTAB_OFFERS";
                    break;
                default:
                    offerTypeKey = "CARDS_DASHBOARD_OFFERS";
                    dashboardKey = "CARD_DASHBOARD";
            }

            if (isGMRefreshMenuEnabled()) {
                loadDashboardData();
            } else {
                loadOffersForType();
            }
        }
    }

    /**
     * Exact-key lookup, unlike the substring match of findOfferContent.
     */
    public JSONObject getOfferContent(String offerKey) {
        if (offerContents.containsKey(offerKey)) {
            return offerContents.get(offerKey);
        } else {
            return null;
        }
    }


    /**
     * Loads offers content for the given key on the version "1.0" path; exceptions thrown while
     * starting the request go straight to loadDashboardFallback so customer offers still load.
     */
    protected void loadOffersContent(String offerTypeKey) {
        try {
            final Disposable dis = this.contentSource.fetchByKey("offers", offerTypeKey)
                    .doOnSubscribe(this::showLoading6)
                    .doOnTerminate(this::hideLoading6)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(this::onOffersContentLoaded, this::onContentError);

            getCompositeDisposable().add(dis);
        } catch (JSONException | CitiContentException e) {

            Logger2.error("Error in parsing mContent json, e=" + e.getMessage());
            loadDashboardFallback();
        } catch (Exception e) {
            Logger2.error("Generic Error in parsing mContent json, e=" + e.getMessage());
            loadDashboardFallback();
        }
    }

    public LiveEvent<Boolean> getLoadingState() {
        return loadingState;
    }

    /**
     * Reads "nboVersion" from the "dashboard" rule on every call and defaults to "1.0" when the
     * rule is missing, unparsable or has no version. Most callers compare the result ignoring
     * case, while isOfferTypeEnabled compares exactly.
     */
    public String getDashboardVersion() {

        String nboVersion = "1.0";
        JSONObject rule = (JSONObject) configStore.getRule("dashboard");
        try {
            dashboardRules = gson.fromJson(rule.getJSONObject("dashboard").toString(), DashboardRules.class);
            if (!TextUtils.isEmpty(dashboardRules.getNboVersion())) {
                nboVersion = dashboardRules.getNboVersion();
            }
        } catch (Exception e) {
        }
        return nboVersion;

    }

    /**
     * The outcome is only logged by onOfferStatusUpdated or onOfferStatusFailed.
     */
    public void updateOfferStatus(CMUpdateOfferRequest request) {
        Disposable disposable = repository.updateOffer(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(DashboardViewModel3::onOfferStatusUpdated, DashboardViewModel3::onOfferStatusFailed);
        getCompositeDisposable().add(disposable);

    }

    /**
     * The route depends on the enablePayAllRedesign rule.
     */
    public String getPayAllAngularRoute() {
        return isPayAllRedesignEnabled() ? "angular:ODYSSEY_PAYALL" : "angular:PAYALL";
    }

    /**
     * Resets paging and requests page 0 for the first cluster with category code "4". With no such
     * cluster an empty card list is requested, and whatever comes back completes the paging
     * because the account count is 0. Without stored profile data no request is made and no code
     * 141 is posted.
     */
    public void loadAccountClusters() {
        LoginResponse loginResponse = (LoginResponse) dataStore.getStore().getValue("ProfileData");
        accountTabs = new ArrayList<>();
        accountPage = 0;
        rewardAccounts.clear();
        if (loginResponse != null) {
            List<AccountCluster> accountClusters = loginResponse.getAccountClusters();
            if (accountClusters != null) {
                for (int index = 0; index < accountClusters.size(); index++) {
                    String catCode = accountClusters.get(index).getCatagoryCode();
                    if (catCode != null && catCode.equals("4")) {
                        accountTabs = accountClusters.get(index).getObjAccountInfoTab();
                        break;
                    }
                }
            }
            fetchRewardsPage(accountPage);
        }
    }


    /**
     * For every generic offer whose upper-cased campaign id contains "PAYALL", builds a banner
     * from the pay-all text split on ':'; without that text no banner is built. The index is the
     * offer priority, or 10 when empty.
     */
    public List<DashboardBannerModel> buildPayAllOffers(List<CMOffersResponse.GenericOffer> genericOffers) {
        List<DashboardBannerModel> payAllBanner = new ArrayList<>();
        if (genericOffers != null) {
            for (int i = 0; i < genericOffers.size(); i++) {
                CMOffersResponse.GenericOffer genericOffer = genericOffers.get(i);
                if (genericOffer != null) {
                    if (genericOffer.getCampaignId().toUpperCase().contains("PAYALL")) {
                        String offerText = getOfferText("Txt_offer_PayAll");
                        String[] offerTextArray = offerText.split(":");
                        if (offerTextArray != null && offerTextArray.length > 1) {

                            final String offerTitle = offerTextArray[0] + ":";
                            final String offerDetails = offerTextArray[1];
                            final String offerActionLabel = getOfferText("Link_payAllOffer_setPayment");


                            DashboardBannerModel payAllOfferBanner = new DashboardBannerModel(-1,
                                    offerTitle,
                                    offerDetails,
                                    offerActionLabel,
                                    new BannerCTAClickListener() {
                                        @Override
                                        public void onBannerCTAClicked(View view, int viewId, BannerModel bannerModel) {
                                            openPayAll(offerTitle, offerActionLabel, view, viewId, bannerModel);

                                        }
                                    }, TextUtils.isEmpty(genericOffer.getOfferPriority()) ? 10 : Integer.parseInt(genericOffer.getOfferPriority()));
                            payAllBanner.add(applyOfferColors(payAllOfferBanner));
                        }
                    }

                }
            }
        }
        return payAllBanner;
    }

    /**
     * Matches upper-cased campaign ids containing "PORTFOLIOBUY", stores
     * "portfolioBuySegmentOfferFlag", and builds a payload with the entry point plus campaign and
     * wave ids when present, which a tap passes to openCampaign.
     */
    public List<DashboardBannerModel> buildPortfolioOffers(List<CMOffersResponse.GenericOffer> customerMutualFundOffer) {
        List<DashboardBannerModel> genericOfferBanner = new ArrayList<>();
        if (customerMutualFundOffer != null) {
            for (int i = 0; i < customerMutualFundOffer.size(); i++) {
                CMOffersResponse.GenericOffer offer = customerMutualFundOffer.get(i);
                if (offer != null && offer.getCampaignId().toUpperCase().contains("PORTFOLIOBUY")) {
                    dataStore.getStore().putValue("portfolioBuySegmentOfferFlag", "true");
                    final Map<String, String> payLoadMap = new HashMap<String, String>();
                    payLoadMap.put("entryPoint", "dashboardBannerSegmentOffer");
                    if (!TextUtils.isEmpty(offer.getCampaignId())) {
                        payLoadMap.put("campaignId", offer.getCampaignId());
                    }
                    if (!TextUtils.isEmpty(offer.getWaveId())) {
                        payLoadMap.put("waveId", offer.getWaveId());
                    }
                    DashboardBannerModel dbm = new DashboardBannerModel(2131231622, "", getOfferTextOrDefault("Txt_offer_MutualFund", Constants.Defaults.FALLBACK_TEXT),
                            String.format(" %s", getOfferTextOrDefault("Link_mutualfundOffer_today", Constants.Defaults.FALLBACK_TEXT)), new BannerCTAClickListener() {
                        @Override
                        public void onBannerCTAClicked(View v, int position, BannerModel data) {
                            openCampaign(payLoadMap, v, position, data);
                        }
                    }, TextUtils.isEmpty(offer.getOfferPriority()) ? 10 : Integer.parseInt(offer.getOfferPriority()));
                    genericOfferBanner.add(applyOfferColors(dbm));
                }

            }
        }
        return genericOfferBanner;
    }

    /**
     * Version "2.0" recommendations through postPaymentDetails; results go to
     * onRecommendationsResult.
     */
    public void loadRecommendationsV2(HashMap<String, Object> recommendationsParams) {
        Disposable disposable = repository.postPaymentDetails(recommendationsParams)
                .doOnSubscribe(this::showLoading7)
                .doOnTerminate(this::hideLoading7)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onRecommendationsResult, this::onRecommendationsError);


        getCompositeDisposable().add(disposable);

    }

    /**
     * Version "3.0" recommendations through submitFormData; results go to
     * onRecommendationsResultNbo3.
     */
    public void loadRecommendationsV3(HashMap<String, Object> recommendationsParams) {
        Disposable disposable = repository.submitFormData(recommendationsParams)
                .doOnSubscribe(this::showLoading8)
                .doOnTerminate(this::hideLoading8)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onRecommendationsResultNbo3, this::onRecommendationsErrorNbo3);


        getCompositeDisposable().add(disposable);

    }

    /**
     * Returns the first content whose key contains offerKey as a substring, in HashMap iteration
     * order; null when none matches.
     */
    public JSONObject findOfferContent(String offerKey) {
        for (String key : offerContents.keySet()) {
            if (key.contains(offerKey)) {
                return offerContents.get(key);
            }
        }
        return null;
    }


    /**
     * Matches a campaign id equal to "YWCPRELOGIN" ignoring case when isYwcSupported. Building the
     * banner clears all cookies and sets the session cookie, as setupCookies does.
     */
    public List<DashboardBannerModel> buildYwcOffers(List<CMOffersResponse.GenericOffer> customerGenericOffer) {
        List<DashboardBannerModel> genericOfferBanner = new ArrayList<>();
        if (customerGenericOffer != null) {
            for (int i = 0; i < customerGenericOffer.size(); i++) {
                final CMOffersResponse.GenericOffer offer = customerGenericOffer.get(i);
                if (offer != null) {
                    final String offerName = offer.getCampaignId().toUpperCase();
                    if (offerName.equalsIgnoreCase("YWCPRELOGIN") && isYwcSupported()) {
                        String offerText = getOfferText("Txt_offer_YWC");
                        String[] offerTextArray = offerText.split(":");
                        if (offerTextArray != null && offerTextArray.length > 1) {

                            final String offerTitle = offerTextArray[0] + " : ";
                            final String offerDetails = offerTextArray[1];
                            final String offerActionLabel = getOfferText("Link_YWC_relive");
                            final String path = getOfferText("Link_YWC_path");
                            CookieManager manager = CookieManager.getInstance();
                            manager.setAcceptCookie(true);
                            manager.removeAllCookie();
                            try {
                                final URL url = new URL("https://mobile.bank.example/GMP/JSO/presignon/launch.action");
                                manager.setCookie(url.getProtocol() + "://" + url.getHost(), sessionProvider.getCookieValue());
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }


                            DashboardBannerModel dbm = new DashboardBannerModel(-1,
                                    offerTitle,
                                    offerDetails,
                                    offerActionLabel,
                                    new BannerCTAClickListener() {
                                        @Override
                                        public void onBannerCTAClicked(View view, int viewId, BannerModel bannerModel) {
                                            openYwc(offerTitle, offerActionLabel, offer, offerName, path, view, viewId, bannerModel);

                                        }
                                    }, TextUtils.isEmpty(offer.getOfferPriority()) ? 10 : Integer.parseInt(offer.getOfferPriority()));
                            genericOfferBanner.add(applyOfferColors(dbm));
                        }
                    }
                }
            }
        }
        return genericOfferBanner;
    }

    public LiveEvent<HashMap<String, Object>> getConsentEvent() {
        return consentEvent;
    }

    /**
     * The tag is title, ':', desc and ":Bottom_Nav", so "Quick cash:" and "Get it now" give "Quick
     * cash::Get it now:Bottom_Nav". A click goes through trackStateWithData as "click", otherwise
     * trackLinkWithData as "impression".
     */
    public void trackOfferClick(String title, String desc, boolean isClick) {
        String offerBannerTrackTag = title + ":" + desc + ":Bottom_Nav";
        if (isClick) {
            analyticsTracker.trackStateWithData("offerbanner", QuaviTroHelper.getInstance().getOfferBannerDetails(offerBannerTrackTag, desc, "click"));
        } else {
            analyticsTracker.trackLinkWithData("offerbanner", QuaviTroHelper.getInstance().getOfferBannerDetails(offerBannerTrackTag, desc, "impression"));
        }

    }


    /**
     * True only when the dashboard rule allows DVP onboarding and the "showDVPOnboardingFlow" flag
     * is true; a missing rule or flag gives false.
     */
    public boolean isDvpEnabled() {
        boolean flag = false;
        if (configStore != null) {
            Object dbRule = configStore.getRule("dashboard");
            if (dbRule instanceof JSONObject) {
                JSONObject dbRuleJson = ((JSONObject) dbRule).optJSONObject("dashboard");
                if (dbRuleJson != null) {
                    DashboardRules dashboardRules = gson.fromJson(dbRuleJson.toString(), DashboardRules.class);
                    if (dashboardRules != null && dashboardRules.isDVPOnboardingSupported()
                            && configStore.getBoolean("showDVPOnboardingFlow") != null
                            && configStore.getBoolean("showDVPOnboardingFlow")) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Loads offers content for versions "2.0" and "3.0"; exceptions thrown while starting the
     * request still move on to recommendations.
     */
    protected void loadOffersV2(String offerTypeKey) {
        try {

            final Disposable dis = this.contentSource.fetchByKey("offers", offerTypeKey)
                    .doOnSubscribe(this::showLoading2)
                    .doOnTerminate(this::hideLoading2)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(this::onOffersResponse, this::onOffersError);

            getCompositeDisposable().add(dis);

        } catch (JSONException | CitiContentException e) {

            Logger2.error("Error in parsing mContent json, e=" + e.getMessage());
            loadOffersOrRecommendations();
        } catch (Exception e) {
            Logger2.error("Generic Error in parsing mContent json, e=" + e.getMessage());
            loadOffersOrRecommendations();
        }
    }

    /**
     * Reads isEnableMC2020 from the dashboard rule; when true, setCustomerType starts with the
     * consent step.
     */
    public boolean isGMRefreshMenuEnabled() {
        boolean flag = false;
        if (configStore != null) {
            Object dbRule = configStore.getRule("dashboard");
            if (dbRule instanceof JSONObject) {
                JSONObject dbRuleJson = ((JSONObject) dbRule).optJSONObject("dashboard");
                if (dbRuleJson != null) {
                    DashboardRules dashboardRules = gson.fromJson(dbRuleJson.toString(), DashboardRules.class);
                    if (dashboardRules != null && dashboardRules.isEnableMC2020()) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    public boolean isPayAllRedesignEnabled() {
        return RuleUtils.isFeatureRuleEnable("enablePayAllRedesign", configStore);
    }

    /**
     * Version "3.0" enables every type; otherwise a type is enabled when no content has been
     * indexed yet or its key appears among the content priorities, so with priorities for "LOP"
     * only, "PAYALL" is disabled.
     */
    public boolean isOfferTypeEnabled(String offerType) {
        if ("3.0".equals(getDashboardVersion())) {
            return true;
        } else if (offerContents.isEmpty() || getOfferPriorityIndex(offerType) > -1) {
            return true;
        } else {
            return false;
        }
    }
}
