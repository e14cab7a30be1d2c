/*
 * Loads dashboard offers through one of three back-end calls, chosen by the nboVersion value in
 * the "dashboard" rule, and republishes the outcome on the event bus as a "fetch_offer_list" event
 * with code 805. Versions "2.0" and "3.0" post the caller's map and receive recommendations, which
 * are regrouped by offer type into a CMOffersResponse. Any other version fetches offers that
 * already have that shape. Each call turns the loading flag on when subscribed and off when it
 * terminates, and each subscription is added to the composite disposable. Failures and
 * unsuccessful responses publish an event whose payload is a bare Object instead of offers.
 */
package app.dashboard;

import id.Analytics2;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.cookie2.CookieSettings;
import ixtenex.IxteNexManager;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import app.analytics2.AnalyticsTracker;
import app.logging2.Logger2;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import navigation.DashboardNavigator;

import android.app.Application;
import android.text.TextUtils;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMRecommendationsResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DashboardOffersViewModel extends BaseViewModel {

    protected StorageSession sessionManager5;
    protected IxteNexManager navigatorService;
    protected DashboardNavigator offersRepository;
    /**
     * Used both to round-trip each recommended offer into its typed class and to parse the
     * dashboard rule.
     */
    protected Gson gson;
    protected AnalyticsTracker  recommendationsRepository;
    /**
     * Provides all three offer calls: fetchPreferences for version 1, postPaymentDetails for "2.0"
     * and submitFormData for "3.0".
     */
    protected CitiMobileApi dashboardService;
    protected CookieSettings dashboardNotifier;
    /**
     * Receives every offers result, empty or not, under the same event name and code.
     */
    protected EventBus eventChannel;
    protected Application appContext;
    /**
     * Read for the "dashboard" rule, which decides both the offers call and the cross-sell flag.
     */
    protected RulesManager configStore;
    protected IKeyValueStore keyValueStore7;
    protected ContentApi contentService;
    private Analytics2 sessionHelper;

    /**
     * Only stores collaborators; no request starts until loadOffers or loadRecommendationsV3 is
     * called.
     */
    public DashboardOffersViewModel(StorageSession sessionManager5, ContentApi contentService, CitiMobileApi dashboardService, RulesManager configStore, Gson gson, EventBus eventChannel, IxteNexManager navigatorService, DashboardNavigator offersRepository, AnalyticsTracker  recommendationsRepository, CookieSettings dashboardNotifier, Application appContext, Analytics2 sessionHelper, IKeyValueStore keyValueStore7) {
        this.offersRepository = offersRepository;
        this.recommendationsRepository = recommendationsRepository;
        this.dashboardNotifier = dashboardNotifier;
        this.appContext = appContext;
        this.dashboardService = dashboardService;
        this.contentService = contentService;
        this.sessionManager5 = sessionManager5;
        this.configStore = configStore;
        this.gson = gson;
        this.eventChannel = eventChannel;
        this.navigatorService = navigatorService;
        this.sessionHelper = sessionHelper;
        this.keyValueStore7 = keyValueStore7;
    }

    /**
     * Error handler for the version 1 call: the error itself is dropped and listeners get the
     * empty-offers event.
     */
    private void handleEmptyOffersError(Throwable error) throws Throwable {
        publishEmptyOffers();
    }
    private void onLoadingStarted(Disposable subscription) throws Throwable {
        setIsLoading(true);
    }
    private void onLoadingFinished() throws Throwable {
        setIsLoading(false);
    }
    /**
     * A success flag is not enough: the payload must also be a CMRecommendationsResponse, or the
     * empty event goes out.
     */
    private void onRecommendationsLoaded(ApiResponseWrapperAlt<Object> response) throws Throwable {
        if (response.getResponse().isSuccess() && response.getResponseData() instanceof CMRecommendationsResponse) {
            Logger2.debug(response.getResponse().getSuccess().toString(), "");
            mapRecommendationsToOffers((CMRecommendationsResponse) response.getResponseData());
        } else {
            publishEmptyOffers();
        }
    }
    private void onRecommendationsFailed(Throwable error) throws Throwable {
        publishEmptyOffers();
    }

   private void onRecommendationsV3Loaded(ApiResponseWrapperAlt<Object> response) throws Throwable {
        if (response.getResponse().isSuccess() && response.getResponseData()instanceof CMRecommendationsResponse) {
            Logger2.debug(response.getResponse().getSuccess().toString(), "");
            mapRecommendationsToOffers((CMRecommendationsResponse) response.getResponseData());
        } else {
            publishEmptyOffers();
        }
    }
    private void onRecommendationsV3Failed(Throwable error) throws Throwable {
        publishEmptyOffers();
    }
    private void onV3LoadingStarted(Disposable subscription) throws Throwable {
        setIsLoading(true);
    }
    private void onV3LoadingFinished() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Each recommendation is serialised back to JSON and parsed into the offer class named by its
     * offerType, so fields with matching names carry over and unknown types are dropped. For
     * example, items typed loanOverPhoneOffer, genericOffer and anything else give one
     * loan-over-phone offer, one generic offer and empty easy-payment and segment-change lists.
     */
    private void mapRecommendationsToOffers(CMRecommendationsResponse recommendationsResponse){
        CMOffersResponse offersResponse = new CMOffersResponse();
        List<CMOffersResponse.LoanOverPhoneOffer> lopHelperOffersList = new ArrayList<>();
        List<CMOffersResponse.EasyPaymentPlanOffer> eppHelperOffersList = new ArrayList<>();
        List<CMOffersResponse.CustomerSegmentChangeOffer> csgHelperOffersList = new ArrayList<>();
        List<CMOffersResponse.GenericOffer> genericOffersList = new ArrayList<>();

        // A null response publishes nothing at all, whereas an empty or null offer list publishes
        // the empty event.
        if(recommendationsResponse!=null) {
            List<CMRecommendationsResponse.RecommendedOffers> recommendedOffers = recommendationsResponse.getRecommendedOffers();
            if(recommendedOffers != null && !recommendedOffers.isEmpty()){
                for(CMRecommendationsResponse.RecommendedOffers offers: recommendedOffers){
                    // Null entries are skipped and do not affect the other offers.
                    if(offers!=null){
                        String offerString = gson.toJson(offers);
                        switch (offers.getOfferType()) {
                            case "loanOverPhoneOffer":
                                lopHelperOffersList.add(gson.fromJson(offerString, CMOffersResponse.LoanOverPhoneOffer.class));
                                break;
                            case "easyPaymentPlanOffer":
                                eppHelperOffersList.add(gson.fromJson(offerString, CMOffersResponse.EasyPaymentPlanOffer.class));
                                break;
                            case "customerSegmentChangeOffer":
                                csgHelperOffersList.add(gson.fromJson(offerString, CMOffersResponse.CustomerSegmentChangeOffer.class));
                                break;
                            case "genericOffer":
                                genericOffersList.add(gson.fromJson(offerString, CMOffersResponse.GenericOffer.class));
                                break;
                            default:
                                break;
                        }
                    }
                }
                // All four lists are set even when empty, so a non-empty list containing only
                // unknown types still publishes a real CMOffersResponse with four empty lists.
                CMOffersResponse.OfferListResponse offerListResponse = new CMOffersResponse.OfferListResponse();
                offerListResponse.setLoanOverPhoneOffer(lopHelperOffersList);
                offerListResponse.setCustomerSegmentChangeOffer(csgHelperOffersList);
                offerListResponse.setEasyPaymentPlanOffer(eppHelperOffersList);
                offerListResponse.setGenericOffer(genericOffersList);
                offersResponse.setOfferListResponse(offerListResponse);

                publishOffers(offersResponse);
            } else {
                publishEmptyOffers();
            }
        }
    }

    /**
     * The payload is a plain new Object under the same "offerResponse" key, name and code as real
     * offers, so listeners must check its type to tell "no offers" from a result.
     */
    private void publishEmptyOffers(){
        HashMap<String, Object> data = new HashMap<>();
        data.put("offerResponse", new Object());
        eventChannel.post(new BusEvent("fetch_offer_list", 805, data));
    }

    private void publishOffers(CMOffersResponse response){
        HashMap<String, Object> data = new HashMap<>();
        data.put("offerResponse", response);
        eventChannel.post(new BusEvent("fetch_offer_list", 805, data));
    }


    /**
     * Version 1 sends no request data; loadOffers discards the caller's map on this path.
     */
    private void loadRecommendationsV1() {
        Disposable disposable = dashboardService.fetchPreferences()
                .doOnSubscribe(subscription -> onFetchStarted(subscription))
                .doOnTerminate(() -> onFetchFinished())
                .subscribeOn(SchedulerProvider.d())
                .observeOn(SchedulerProvider.f())
                .subscribe(
                        response -> onFetchOffersLoaded(response),
                        error -> handleEmptyOffersError(error)
                );
        getCompositeDisposable().add(disposable);
    }

    private void loadRecommendationsV2(HashMap<String, Object> dataMap4){
        Disposable disposable = dashboardService.postPaymentDetails(dataMap4)
                .doOnSubscribe(subscription -> onLoadingStarted(subscription))
                .doOnTerminate(() -> onLoadingFinished())
                .subscribeOn(SchedulerProvider.d())
                .observeOn(SchedulerProvider.f())
                .subscribe(
                        response -> onRecommendationsLoaded(response),
                        error -> onRecommendationsFailed(error)
                );
        getCompositeDisposable().add(disposable);
    }

    private void onFetchStarted(Disposable subscription) throws Throwable {
        setIsLoading(true);
    }

    private void onFetchFinished() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A successful response whose data is missing or is not a CMOffersResponse publishes nothing,
     * so only an unsuccessful one yields the empty event.
     */
    private void onFetchOffersLoaded(ApiResponseWrapperAlt<Object> response) throws Throwable {
        if (response.getResponse().isSuccess()) {
            if (response.getResponseData() != null && response.getResponseData() instanceof CMOffersResponse) {
                publishOffers((CMOffersResponse) response.getResponseData());
            }
        } else {
            publishEmptyOffers();
        }
    }

    /**
     * Versions are compared as whole strings ignoring case, so "2", "2.0.0" or a missing rule all
     * fall through to version 1.
     */
    public void loadOffers(HashMap<String, Object> dataMap4){
        String nboVersion = getNboVersion();

        if("2.0".equalsIgnoreCase(nboVersion)) {
            loadRecommendationsV2(dataMap4);
        } else if("3.0".equalsIgnoreCase(nboVersion)) {
            loadRecommendationsV3(dataMap4);
        } else {
            loadRecommendationsV1();
        }
    }

    /**
     * The "dashboard" rule must itself hold a nested "dashboard" object, whose non-empty
     * nboVersion wins. A null rule or a missing inner object throws inside the try, is logged and
     * leaves "1.0".
     */
    public String getNboVersion() {
        JSONObject dashboardJson = (JSONObject) configStore.getRule("dashboard");
        DashboardRules dashboardRules;
        String version = "1.0";
        try
        {
            dashboardRules = gson.fromJson(dashboardJson.getJSONObject("dashboard").toString(), DashboardRules.class);
            if(dashboardRules != null) {
                version = !TextUtils.isEmpty(dashboardRules.getNboVersion()) ? dashboardRules.getNboVersion() : "1.0";
            }
        }
        catch (Exception e)
        {
            Logger2.debug("getNBOVersion", e.getMessage());
        }
        return version;
    }

    /**
     * Public, so callers can reach the "3.0" call directly without the version check in
     * loadOffers; its results go through the same mapping as "2.0".
     */
    public void loadRecommendationsV3(HashMap<String, Object> dataMap4) {
        Disposable disposable = dashboardService.submitFormData(dataMap4)
                .doOnSubscribe(subscription -> onV3LoadingStarted(subscription))
                .doOnTerminate(() -> onV3LoadingFinished())
                .subscribeOn(SchedulerProvider.d())
                .observeOn(SchedulerProvider.f())
                .subscribe(
                        response -> onRecommendationsV3Loaded(response),
                        error -> onRecommendationsV3Failed(error)
                );
        getCompositeDisposable().add(disposable);
    }

    /**
     * Uses the same nested "dashboard" lookup as getNboVersion but checks the rule for null up
     * front; any parse failure is logged and leaves the flag false.
     */
    public boolean isCrossSellMoreAcquisitionSupported(){
        boolean crossSellEnabled = false;
        JSONObject dashboardJson = (JSONObject) configStore.getRule("dashboard");
        DashboardRules dashboardRules;
        try
        {
            if(dashboardJson != null) {
                dashboardRules = gson.fromJson(dashboardJson.getJSONObject("dashboard").toString(), DashboardRules.class);
                if (dashboardRules != null) {
                    crossSellEnabled = dashboardRules.isCrossSellGetMoreAcquisitionSupported();
                }
            }
        }
        catch (Exception e)
        {
            Logger2.debug("isCrossSellGetMoreAcquisitionSupported", e.getMessage());
        }
        return crossSellEnabled;
    }
}
