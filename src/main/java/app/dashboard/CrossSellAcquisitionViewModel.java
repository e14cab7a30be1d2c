/*
 * Backs the dashboard screen that lists cross-sell offers and carries the customer into a DVP or
 * CASA acquisition flow, on top of the shared dashboard offers view model. The constructor loads
 * dashboard content and subscribes to bus events, whose payloads reach the view through LiveEvent
 * fields. loadPendingInquiry fills the pendingApplications map, which initDvpSession,
 * startDvpSession and buildOfferItems then read, so those calls see nothing until an inquiry has
 * succeeded. buildOfferItems and buildDvpOffers turn the cached offers response and campaign
 * content into list rows. updateOfferStatus and submitCrossSellApplication record offerStatus,
 * which later picks the texts shown by showAlertSheet.
 */
package app.dashboard;

import navigation.DashboardNavigator;

import io.reactivex.rxjava3.functions.Consumer;

import app.bridge.StorageSession;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import rules.RulesManager;

import ixtenex.IxteNexManager;

import app.analytics2.AnalyticsTracker;

import id.Analytics2;

import app.network.api.CitiMobileApi;

import app.cookie2.CookieSettings;

import account2.CampaignRequest;

import app.logging2.Logger2;

import io.reactivex.rxjava3.disposables.Disposable;

import android.app.Application;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.loans.CitiLoansAcquistionAdapter;
import com.renvetro.mobile.framework.ui.views.loans.model.CitiLoansRecyclerItem;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMUpdateLoanOfferRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.GetMoreRules;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMOffersModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryResponse;
import com.renvetro.mobile.pt3.starter.dashboard.model.CMLoansRecyclerItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Adds pending-application tracking, DVP session events, cross-sell submission and offer row
 * building to the parent's offer loading; network calls run on the io scheduler and deliver on the
 * main scheduler.
 */
public class CrossSellAcquisitionViewModel extends DashboardOffersViewModel2 {

    /**
     * Emits the pending-inquiry response on success, or null on a failed or errored inquiry, so
     * observers always get a signal.
     */
    private LiveEvent<CMPendingAppInquiryResponse> pendingInquirySubject;
    /**
     * Emitted through setLoadSuccess; true only when a cross-sell submission response carries a
     * non-empty applicationId.
     */
    private LiveEvent<Boolean> successSubject;

    /**
     * Filled only by cachePendingApplications, always under the key "DVP", and cleared on any
     * inquiry failure.
     */
    private HashMap<String, CMPendingAppInquiryResponse.ApplicationDetails> pendingApplications;

    /**
     * Receives the data map of every bus event with id 1002.
     */
    private LiveEvent<Map<String, Object>> paramsSubject;
    /**
     * Emits true for every bus event with id 1003; the event's payload is not passed on.
     */
    private LiveEvent<Boolean> dvpEventSubject;
    /**
     * Emits true after a bus event with id 804 has been answered by subscribeCrossSellSession.
     */
    private LiveEvent<Boolean> sessionCookieSubject;
    /**
     * These three are created at declaration so their getters never return null; within this class
     * they are only handed out through those getters.
     */
    private LiveEvent<Boolean> offersRefreshed = new LiveEvent<>();
    private LiveEvent<Boolean> closeScreen = new LiveEvent<>();
    private LiveEvent<Boolean> reloadRequest = new LiveEvent<>();

    /**
     * Section key in dashboardContent that getAcquisitionHeader reads the header text from.
     */
    private final String contentKey = "GetMore_100";
    private EventBus eventBus;
    /**
     * Last status passed to updateOfferStatus or submitCrossSellApplication; starts as "", so the
     * alert texts fall to the "no" variants until an ACCEPTED status is recorded.
     */
    private String offerStatus;

    public CrossSellAcquisitionViewModel(StorageSession storageSession, ContentApi contentApi,
                                         CitiMobileApi citiMobileApi, RulesManager rulesManager,
                                         Gson gson, EventBus eventBus, IxteNexManager ixteNexManager,
                                         DashboardNavigator dashboardNavigator, AnalyticsTracker analyticsTracker,
                                         CookieSettings asCookieSettings,
                                         Application application, Analytics2 analytics2, IKeyValueStore configStore) {
        super(storageSession, contentApi, citiMobileApi, rulesManager, gson, eventBus, ixteNexManager,
                dashboardNavigator, analyticsTracker, asCookieSettings, application, analytics2, configStore);

        pendingInquirySubject = new LiveEvent<>();
        successSubject = new LiveEvent<>();

        pendingApplications = new HashMap<>();

        paramsSubject = new LiveEvent<>();
        dvpEventSubject = new LiveEvent<>();
        sessionCookieSubject = new LiveEvent<>();
        offerStatus = "";

        // The subjects above must exist before this point, because loadDashboardContent and the
        // subscriptions emit into fields, and subscribeToEvents reads this.eventBus, so the field
        // has to be assigned before that call.
        this.eventBus = eventBus;
        loadDashboardContent();
        subscribeToEvents();
    }

    /**
     * Each subscription filters the bus by event id, subscribes on the event scheduler, delivers
     * on the main scheduler and is added to the composite disposable, so it ends when that
     * container is disposed.
     */
    private void subscribeToEvents() {

        getCompositeDisposable().add(eventBus.toObservable(BusEvent.class)
                .filter(busEvent -> (busEvent.getId() == 1002))
                .subscribeOn(SchedulerProvider.eventScheduler())
                .observeOn(SchedulerProvider.mainScheduler())
                .subscribe(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent busEvent) throws Exception {
                        // Guards the emit so a null event never reaches paramsSubject.
                        if (busEvent != null) {
                            paramsSubject.emit(busEvent.getData());
                        }
                    }
                }));

        getCompositeDisposable().add(eventBus.toObservable(BusEvent.class)
                .filter(busEvent -> (busEvent.getId() == 1003))
                .subscribeOn(SchedulerProvider.eventScheduler())
                .observeOn(SchedulerProvider.mainScheduler())
                .subscribe(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent busEvent) throws Exception {
                        dvpEventSubject.emit(true);
                    }
                }));
        subscribeCrossSellSession();
    }

    /**
     * The rule is read twice; any missing or non-Boolean value yields false, so acquisition stays
     * off unless the config explicitly says true.
     */
    public boolean isAcquisitionEnabled() {
        if(configStore.getRuleValue("getMore" ,"isAcquisitionEnabled") instanceof Boolean){
            return (boolean) configStore.getRuleValue("getMore","isAcquisitionEnabled");
        }
        return false;
    }

    /**
     * Only clears the loading flag; it does not change any loaded data.
     */
    public void hideShimmer() {
        setIsLoading(false);
    }

    public LiveEvent<Boolean> getOffersRefreshed() {
        return offersRefreshed;
    }

    public LiveEvent<Boolean> getCloseScreen() {
        return closeScreen;
    }

    public LiveEvent<Boolean> getReloadRequest() {
        return reloadRequest;
    }

    /**
     * Same rule handling as isAcquisitionEnabled, so a missing or mistyped isSTOGetMoreEnabled
     * value counts as false.
     */
    public boolean isStoGetMoreEnabled() {
        if(configStore.getRuleValue("getMore" ,"isSTOGetMoreEnabled") instanceof Boolean){
            return (boolean) configStore.getRuleValue("getMore","isSTOGetMoreEnabled");
        }
        return false;
    }

    /**
     * Uses the EventBus singleton through a local variable that shadows the injected field. Each
     * call adds another subscription, and the constructor already makes one call through
     * subscribeToEvents, so an extra public call makes each 804 event answered once more.
     */
    public void subscribeCrossSellSession() {
        EventBus eventBus = EventBus.getInstance();
        getCompositeDisposable().add(eventBus.toObservable(BusEvent.class)
                .filter(busEvent -> (busEvent.getId() == 804))
                .subscribeOn(SchedulerProvider.eventScheduler())
                .observeOn(SchedulerProvider.mainScheduler())
                .subscribe(busEvent -> {
                    // The reply is posted as event 1113 with sessionCookieFlag true, the opposite
                    // flag value from the one startDvpSession posts with the same id.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("sessionCookieFlag", true);
                    eventBus.post(new BusEvent("fcodvpSessionCookieFlag", 1113, params));
                    sessionCookieSubject.emit(true);
                }));
    }

    /**
     * Drops the cached GetMoreCustomerOffers entry before calling loadOffers, so the offer load is
     * not handed the previously cached copy through this key.
     */
    public void resetGetMoreOffers() {
        sessionManager5.getCache().deleteItem("GetMoreCustomerOffers");
        HashMap<String,Object> containerParams = buildContainerParams();
        loadOffers(containerParams);
    }

    /**
     * Asks for pending CASA applications. The loading flag is set on subscribe and cleared on
     * terminate, which covers both success and error, and the result goes to
     * onPendingInquiryResult or onPendingInquiryError, which rebuild or clear pendingApplications.
     */
    public void loadPendingInquiry() {

        Disposable disposable = dashboardService.getPendingApplications(CMPendingAppInquiryRequest.AcquisitionType.CASA)
                .doOnSubscribe(this::showLoadingState)
                .doOnTerminate(this::hideLoadingState)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainScheduler())
                .subscribe(this::onPendingInquiryResult, this::onPendingInquiryError);

        getCompositeDisposable().add(disposable);
    }

    /**
     * The request always targets the fixed offers-status service and path; only campaign, wave and
     * status vary.
     */
    public void updateOfferStatus(String campaignId, String waveId, String offerStatus) {
        CMUpdateLoanOfferRequest requestData = new CMUpdateLoanOfferRequest("copsOffers", "offersStatus", "/GMP/REST/globalMobile/api/uris.jws/v1/offers/status");
        requestData.setCampaignId(campaignId);
        requestData.setWaveId(waveId);
        requestData.setOfferStatus(offerStatus);

        // Stored before the request so a later showAlertSheet picks the yes or no texts for this
        // status.
        this.offerStatus = offerStatus;
        updateLoanOffer(requestData);
    }

    /**
     * Posts event 1004 with the DVP application's number and customer segment, each replaced by ""
     * when null. Nothing is posted when no DVP application has been cached, for example before
     * loadPendingInquiry has succeeded.
     */
    public void initDvpSession() {
        if(pendingApplications != null && pendingApplications.containsKey("DVP")) {
            CMPendingAppInquiryResponse.ApplicationDetails dvpApplication =
                    pendingApplications.get("DVP");
            if(dvpApplication != null) {
                EventBus eventBus = EventBus.getInstance();
                Map<String, Object> params = new HashMap<>();
                params.put("applicationId", dvpApplication.getApplicationNumber() != null ?
                        dvpApplication.getApplicationNumber() : "");
                params.put("segCode", dvpApplication.getCustomerSegment() != null ?
                        dvpApplication.getCustomerSegment() : "");
                eventBus.post(new BusEvent("fcoDVPInitialized", 1004, params));
            }
        }
    }

    /**
     * Unlike initDvpSession, the segment comes from the caller, and the params also carry a
     * locale, a targeted-flow flag and sessionCookieFlag false. Like initDvpSession, nothing is
     * posted when no DVP application is cached.
     */
    public void startDvpSession(String segment, String locale) {
        if(pendingApplications != null && pendingApplications.containsKey("DVP")) {
            CMPendingAppInquiryResponse.ApplicationDetails dvpApplication =
                    pendingApplications.get("DVP");
            if(dvpApplication != null) {
                EventBus eventBus = EventBus.getInstance();
                Map<String, Object> params = new HashMap<>();
                params.put("segCode", segment);
                params.put("applicationId", dvpApplication.getApplicationNumber() != null ?
                        dvpApplication.getApplicationNumber() : "");
                // The stored locale id wins; the locale argument is used only when
                // getSelectedLocaleId returns null or "".
                params.put("xSellLocale", TextUtils.isEmpty(getSelectedLocaleId()) ? locale : getSelectedLocaleId());
                params.put("xsellTargetedFlowK",true);
                params.put("sessionCookieFlag",false);
                // One map object is posted with both events, first as 1113 and then as 1004, so
                // any change a receiver makes to it is seen by the other.
                eventBus.post(new BusEvent("fcodvpSessionCookieFlag", 1113, params));
                eventBus.post(new BusEvent("fcoDVPInitialized", 1004, params));
            }
        }
    }

    public void setLoadSuccess(Boolean status) {
        successSubject.emit(status);
    }

    /**
     * Shows a sheet with the offer's error header and body that cannot be dismissed by touching
     * outside or by back, so the secondary button is the only way out.
     */
    public void showConfirmationSheet(Context context, CMOffersModel.OfferCtaContent offerCtaContent, Consumer<Boolean> acceptListener) {
        CitiBottomSheet sheet = new CitiBottomSheet(context);
        sheet.createBottomSheet("ALERT", offerCtaContent.getErrorHeader(),
                offerCtaContent.getErroBodyContent(), 2131231529, "",
                offerCtaContent.getClose());
        sheet.show();
        sheet.setCanceledOnTouchOutside(false);
        sheet.setCancelable(false);
        sheet.setSecondaryButtonClickListener(view -> {
            sheet.dismiss();
            // The sheet is dismissed before the listener runs. An Exception thrown by the listener
            // is swallowed, while any other Throwable is rethrown wrapped in a RuntimeException
            // because the lambda cannot throw checked throwables.
            try {
                acceptListener.accept(true);
            } catch (Exception ignored) {
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        });

    }

    /**
     * Records offerStatus, then posts the cross-sell application. The loan-offer loading flag
     * wraps the request, and success or failure reaches the view only through successSubject.
     */
    public void submitCrossSellApplication(String campaignId, String waveId, String offerStatus, String productCode,
                                           String accountType, String segment, String channel) {
        this.offerStatus = offerStatus;
        Disposable disposable = dashboardService.submitRequest(buildCrossSellRequest(campaignId, waveId, productCode, accountType, segment, channel))
                .doOnSubscribe(this::beginLoading)
                .doOnTerminate(this::endLoading)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainScheduler())
                .subscribe(this::onApplicationResponse, this::onApplicationError);
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<Boolean> getSuccessSubject() {
        return successSubject;
    }

    /**
     * Shaped as a doOnSubscribe consumer, so it takes the Disposable but ignores it.
     */
    private void beginLoading(Disposable disposable) throws Throwable {
        setLoanOfferLoading(true);
    }

    private void endLoading() throws Throwable {
        setLoanOfferLoading(false);
    }

    /**
     * Works like showConfirmationSheet, but the title and body depend on the offerStatus recorded
     * by the last updateOfferStatus or submitCrossSellApplication call.
     */
    public void showAlertSheet(Context context, CMOffersModel.OfferCtaContent offerCtaContent, Consumer<Boolean> acceptListener) {
        CitiBottomSheet sheet = new CitiBottomSheet(context);
        String title = resolveAlertTitle(offerCtaContent);
        String body = resolveAlertBody(offerCtaContent);
        sheet.createBottomSheet("ALERT", title, body, 2131232805, "", offerCtaContent.getClose());
        sheet.show();
        sheet.setCanceledOnTouchOutside(false);
        sheet.setCancelable(false);
        sheet.setSecondaryButtonClickListener(view -> {
            sheet.dismiss();
            try {
                acceptListener.accept(true);
            } catch (Exception ignored) {
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Picks an analytics event name from the getMore rules. For example, cardType "CASA" with
     * message "G" returns the CASA status-G name and "C" returns the status-C name, while any
     * other card type or message, missing rules or missing sub-objects give null.
     */
    public String getCrossSellEventName(String cardType, String acceptancemessage) {
        GetMoreRules getMoreRules = loadGetMoreRules();
        GetMoreRules.CrossSellEventNames crossSellEventNames = getMoreRules != null ? getMoreRules.getCrossSellEventNames() : null;
        String eventName = null;

        if(crossSellEventNames != null){
            if(TextUtils.equals(cardType, "DVP")) {
                if(crossSellEventNames.getDVP() != null)
                    eventName = crossSellEventNames.getDVP().getDvpCrossSellEvent();
            }else if(TextUtils.equals(cardType, "CASA")){
                if(TextUtils.equals(acceptancemessage, "C")){
                    if(crossSellEventNames.getCASA() != null)
                        eventName = crossSellEventNames.getCASA().getCasaXsellEventStatusC();
                }else if(TextUtils.equals(acceptancemessage, "G")){
                    if(crossSellEventNames.getCASA() != null)
                        eventName = crossSellEventNames.getCASA().getCasaXsellEventStatusG();
                }
            }
        }
        return eventName;
    }

    /**
     * For every cached offer whose campaign id contains DVP_ELIGIBLE in any letter case, adds one
     * row per campaign-content map that holds a "DVP" entry. Two eligible offers therefore yield
     * two rows sharing the same content model.
     */
    public List<CMLoansRecyclerItem> buildDvpOffers() {
        List<CMLoansRecyclerItem> dvpOfferItems = new ArrayList<>();
        CMOffersResponse offersResponse = getCachedMoreOffers();
        if(offersResponse != null && offersResponse.getOfferListResponse() != null
                && offersResponse.getOfferListResponse().getGenericOffer() != null){
            for (CMOffersResponse.GenericOffer offer: offersResponse.getOfferListResponse().getGenericOffer()) {
                String offerCode = offer.getCampaignId();
                if(offerCode != null && offerCode.toUpperCase().contains("DVP_ELIGIBLE")){
                    List<HashMap<String, CMOffersModel>> offers = getCampaignOffers();
                    for (HashMap<String, CMOffersModel> entry: offers) {
                        if(entry.containsKey("DVP")){
                            CMOffersModel offerModel = entry.get("DVP");
                            if(offerModel != null){
                                // Sets the product key on the shared content model, so the change
                                // is visible to everyone else holding that model.
                                offerModel.setProductKey("DVP");
                                String title = !TextUtils.isEmpty(offerModel.getOfferTitle()) ? offerModel.getOfferTitle() : Constants.UiStringConstants.missingContent;
                                // The details list is converted twice, once for the emptiness test
                                // and once for the value; an empty result falls back to the
                                // missing-content placeholder, as the title does.
                                String subTitle = !TextUtils.isEmpty(toSpannedText(offerModel.getOfferDetailsSectionList())) ?
                                        toSpannedText(offerModel.getOfferDetailsSectionList()) : Constants.UiStringConstants.missingContent;
                                List<CitiLoansRecyclerItem> offerPoints = buildOptionItems(offerModel);
                                String ctaLabel = Constants.UiStringConstants.missingContent;
                                // A local offerStatus that shadows the field; it is the offer's
                                // latest status from the response, not the status last recorded by
                                // this view model.
                                String offerStatus = offer.getLatestOfferStatus();
                                // Status G, K and L each pick their own CTA label, but only when
                                // that label is non-empty. Any other status, or an empty label,
                                // keeps the missing-content placeholder.
                                if(TextUtils.equals(offerStatus, "G")){
                                    if(!TextUtils.isEmpty(offerModel.getOfferCtaLabelInprogress()))
                                        ctaLabel = offerModel.getOfferCtaLabelInprogress();
                                }else if(TextUtils.equals(offerStatus, "K")){
                                    if(!TextUtils.isEmpty(offerModel.getOfferCtaLabelContinueEnroll()))
                                        ctaLabel = offerModel.getOfferCtaLabelContinueEnroll();
                                }else if(TextUtils.equals(offerStatus, "L")){
                                    if(!TextUtils.isEmpty(offerModel.getOfferCtaLabelComplete()))
                                        ctaLabel = offerModel.getOfferCtaLabelComplete();
                                }
                                int backGroundId = 2131231492;
                                dvpOfferItems.add(new CMLoansRecyclerItem(CitiLoansAcquistionAdapter.Companion.getCITI_LOAN_TYPE_TWO(),
                                                                          title, subTitle, ctaLabel, offerPoints, backGroundId, null, offerModel, offer));
                            }
                        }
                    }
                }
            }
        }
        return dvpOfferItems;
    }

    /**
     * Prefers the DashboardContent JSON already held in the session cache, unwrapping its
     * "content" object when present, and falls back to the parent's loading only when no
     * JSONObject is cached.
     */
    @Override
    protected void loadDashboardContent() {
        String dashBoardContentKey = "DashboardContent";
        Object dashboardContentJSON = sessionManager5.getCache().getItem(dashBoardContentKey);
        try {
            if (dashboardContentJSON instanceof JSONObject) {
                JSONObject json = (JSONObject) dashboardContentJSON;
                json = json.has("content") ? json.getJSONObject("content") : json;
                // Merges into the existing map rather than replacing it, so keys not present in
                // this JSON keep their earlier values.
                dashboardContent.putAll(CommonBaseViewModel.toNestedMap(json));
                dashboardContentLoaded.emit(true);
            } else{
                super.loadDashboardContent();
            }
        } catch (Exception e) {
            dashboardContentLoaded.emit(false);
            Logger2.error("Error in fetching content.", e.getMessage());
        }
    }

    public LiveEvent<Map<String, Object>> getParamsSubject() {
        return paramsSubject;
    }

    public LiveEvent<Boolean> getDvpSubject() {
        return dvpEventSubject;
    }

    /**
     * Returns "" when the GetMore_100 section has not been loaded.
     */
    public String getAcquisitionHeader(){
        if(dashboardContent.containsKey(contentKey))
            return dashboardContent.get(contentKey).get("TXT_ACQ_HEADER");
        return "";
    }

    /**
     * Sorts the given list in place by offer priority unless the NBO version is "3.0" in any
     * letter case. Either way, the same list instance comes back, and null or empty lists are
     * returned untouched.
     */
    public List<CMLoansRecyclerItem> sortOffers(List<CMLoansRecyclerItem> offers){
        String version = getNboVersion();
        if(!("3.0").equalsIgnoreCase(version)){
            if(offers != null && !offers.isEmpty()) {
                Collections.sort(offers, (a, b) -> compareOfferPriority(a, b));
            }
        }
        return offers;
    }

    /**
     * Builds a row for each cached offer whose campaign-and-wave key appears in the campaign
     * content. Only the first content map holding the key is used, because of the break.
     */
    public List<CMLoansRecyclerItem> buildOfferItems(Context context) {
        List<CMLoansRecyclerItem> loanItems = new ArrayList<>();
        CMOffersResponse offerResponse = getCachedMoreOffers();
        //Build Offers Items
        if(offerResponse != null && offerResponse.getOfferListResponse() != null
                && offerResponse.getOfferListResponse().getGenericOffer() != null){
            for (CMOffersResponse.GenericOffer genericOffer: offerResponse.getOfferListResponse().getGenericOffer()) {
                String offerKey = buildOfferKey(genericOffer.getCampaignId(), genericOffer.getWaveId());
                List<HashMap<String, CMOffersModel>> hashMaps = getCampaignOffers();
                for (HashMap<String, CMOffersModel> entry : hashMaps) {
                    if (entry.containsKey(offerKey)) {
                        CMOffersModel model = entry.get(offerKey);
                        // A pending application found under the same key switches the row to its
                        // continue CTA and attaches the application number.
                        Boolean isInquiryFound = pendingApplications.containsKey(offerKey);
                        boolean bspApplication = false;
                        if(isInquiryFound) {
                            CMPendingAppInquiryResponse.ApplicationDetails application = pendingApplications.get(offerKey);
                            if (application != null) {
                                // For example, approved true with eKYC false makes bspApplication
                                // false and nonBSPApplication true, so the row is still built with
                                // continue enabled; only approved true with eKYC true drops the
                                // row.
                                bspApplication = application.isApproved() && application.isEkycSubmitted();
                                boolean nonBSPApplication = !application.isApproved() || !application.isEkycSubmitted();
                                model.setContinueApplicationEnabled(nonBSPApplication);
                                model.setApplicationId(application.getApplicationNumber());
                            }
                        }
                        // Approved applications with submitted eKYC are not offered again
                        if(!bspApplication) {
                            CMLoansRecyclerItem loanRecyclerItem = buildLoansItem(context,
                                    genericOffer, offerKey, model);
                            loanItems.add(loanRecyclerItem);
                        }
                        break;
                    }
                }
            }
        }
        return loanItems;
    }

    public LiveEvent<Boolean> getSessionCookieSubject() {
        return sessionCookieSubject;
    }

    public LiveEvent<CMPendingAppInquiryResponse> getPendingInquirySubject() {
        return pendingInquirySubject;
    }

    /**
     * Returns null when the rule is not a JSONObject, and "" from optString when the object has no
     * entry for the offer code.
     */
    public String getSupportedStoProduct(String offerCode) {
        if(configStore.getRuleValue("getMore","supportedSTOProducts") instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) configStore.getRuleValue("getMore", "supportedSTOProducts");
            return jsonObject.optString(offerCode);
        }
        return null;
    }

    /**
     * Reads the whole body with string(), which consumes it, then looks for
     * rs.rsData.applicationId. A missing level, bad JSON or an empty id all end in false.
     */
    protected boolean hasApplicationId(ResponseBody responseBody) {
        boolean ret = false;
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string());
                String applicationId = jsonObject.optJSONObject("rs").optJSONObject("rsData").
                        optString("applicationId");
                if (!TextUtils.isEmpty(applicationId)) {
                    ret = true;
                }
            } catch (Exception ignored) {
            }
        }
        return ret;
    }

    /**
     * Missing rules yield false, and a NullPointerException during the lookup is logged and also
     * treated as false.
     */
    public boolean isCrossSellOfferCC() {
        boolean ret = false;
        try {
            GetMoreRules getMoreRules = loadGetMoreRules();
            if(getMoreRules != null)
                ret = getMoreRules.isCrossSellOfferCC();
        } catch (NullPointerException e) {
            Logger2.debug("isCrossSellOfferCC", e.getMessage());
            return false;
        }
        return ret;
    }

    /**
     * Same fallback as isCrossSellOfferCC: missing rules or a NullPointerException give false.
     */
    public boolean isDvpCrossSellSupported() {
        boolean ret = false;
        try {
            GetMoreRules getMoreRules = loadGetMoreRules();
            if (getMoreRules != null && getMoreRules.isDVPCrossSellGetMoreAcquisitionSupported())
                ret = true;
        } catch (NullPointerException e) {
            Logger2.debug("isDVPCrossSellGetMoreAcquisitionSupported", e.getMessage());
            return false;
        }
        return ret;
    }

    /**
     * Needs four conditions at once: a getMore config with a nested getMore object, isDVPView true
     * there (optBoolean defaults to false), and the showDVPOnboardingFlow rule both present and
     * true.
     */
    public boolean isDvpOnboardingFlow() {
        JSONObject getMoreDVPConfig = (JSONObject) configStore.getConfig("getMore");
        return getMoreDVPConfig != null && getMoreDVPConfig.optJSONObject("getMore") != null
                && getMoreDVPConfig.optJSONObject("getMore").optBoolean("isDVPView")
                && configStore.hasKey("showDVPOnboardingFlow") &&
                configStore.getBooleanRule("showDVPOnboardingFlow");
    }

    /**
     * On success, the response is emitted before cachePendingApplications rebuilds the map. On a
     * null wrapper or an unsuccessful response, null is emitted and the map is cleared, so stale
     * applications never linger.
     */
    private void onPendingInquiryResult(ApiResponseWrapperAlt paramsResponseWrapper) {
        if(paramsResponseWrapper != null && paramsResponseWrapper.getResponse().isSuccess()) {
            pendingInquirySubject.emit((CMPendingAppInquiryResponse) paramsResponseWrapper.getResponseData());
            cachePendingApplications((CMPendingAppInquiryResponse) paramsResponseWrapper.getResponseData());
        }else{
            Logger2.info("BaseAcquisition", "Pending application failure");
            pendingInquirySubject.emit(null);
            pendingApplications.clear();
        }
    }

    /**
     * A transport error is handled like an unsuccessful response: null is emitted and cached
     * applications are dropped.
     */
    private void onPendingInquiryError(Throwable throwable) {
        Logger2.error(throwable.getMessage());
        pendingInquirySubject.emit(null);
        pendingApplications.clear();
    }

    /**
     * Shaped as a doOnSubscribe consumer; the Disposable is ignored.
     */
    private void showLoadingState(Disposable disposable) {
        setIsLoading(true);
    }

    private void hideLoadingState() {
        setIsLoading(false);
    }

    /**
     * Clears first, so a null response or null list leaves the map empty. Every application with
     * both a number and a segment is stored under "DVP", each overwriting the last; for example,
     * [A(number, segment), B(number, no segment), C(number, segment)] leaves C.
     */
    private void cachePendingApplications(CMPendingAppInquiryResponse paramsResponse) {
        pendingApplications.clear();
        if(paramsResponse == null){
            return;
        }
        List<CMPendingAppInquiryResponse.ApplicationDetails> applications =
                paramsResponse.getApplicationDetailsList();

        if(applications == null){
            return;
        }
        for (CMPendingAppInquiryResponse.ApplicationDetails application: applications) {
            application.getCampaignOfferDetails();
            if(application.getApplicationNumber() != null && application.getCustomerSegment() != null) {
                pendingApplications.put("DVP", application);
            }

        }
    }

    /**
     * Fixed service name, operation and cross-sell applications path; every other field is copied
     * from the arguments unchanged, including nulls.
     */
    private CampaignRequest buildCrossSellRequest(String campaignId, String waveId, String productCode,
                                                  String accountType, String segment, String channel) {
        CampaignRequest request = new CampaignRequest("acquisition",
                "casaAcquistion",
                "/GMP/REST/globalMobile/api/uris.jws/v1/onboarding/products/liabilities/crossSell/applications");
        request.setCampaignId(campaignId);
        request.setWaveId(waveId);
        request.setProductCode(productCode);
        request.setAccountType(accountType);
        request.setSegment(segment);
        request.setChannel(channel);
        return request;
    }

    /**
     * The success flag depends only on whether the body holds an applicationId, not on the HTTP
     * outcome alone.
     */
    private void onApplicationResponse(ResponseBody responseBody) throws Throwable {
        setLoadSuccess(hasApplicationId(responseBody));
    }

    private void onApplicationError(Throwable throwable) throws Throwable {
        setLoadSuccess(false);
        Logger2.error(throwable.getMessage());
    }

    /**
     * Parses both priority strings as integers and puts the lower number first. It returns 0 when
     * either priority is null, and 1 when the two are equal.
     */
    private static int compareOfferPriority(CMLoansRecyclerItem left, CMLoansRecyclerItem right) {
        if (((CMOffersModel) left.getOfferContentObject()).getOfferPriority()
                != null
                && ((CMOffersModel) right.getOfferContentObject()).getOfferPriority() != null) {
            return Integer.parseInt(((CMOffersModel) left.getOfferContentObject()).getOfferPriority())
                    < Integer.parseInt(((CMOffersModel) right.getOfferContentObject()).getOfferPriority()) ? -1 : 1;
        }
        return 0;
    }

    /**
     * Makes one row of type 1 per bullet, parsing each bullet as HTML; a null or empty bullet list
     * gives an empty list.
     */
    private List<CitiLoansRecyclerItem> buildHtmlItems(CMOffersModel offerContentsModel) {
        List<String> bulletList = offerContentsModel.getOfferBulletsSectionList();
        List<CitiLoansRecyclerItem> items = new ArrayList<>();
        if (bulletList != null && !bulletList.isEmpty()) {
            for (String data : bulletList) {
                items.add(new CitiLoansRecyclerItem(1,
                        2131231121, (SpannableStringBuilder) Html.fromHtml(data)));
            }
        }
        return items;
    }

    /**
     * Sets the model's product key to the offer key before building the row. The continue CTA
     * label is chosen when a pending application enabled continuation or the TelleTro flag is set,
     * and an empty header text is passed as null.
     */
    private CMLoansRecyclerItem buildLoansItem(Context context, CMOffersResponse.GenericOffer offer,
                                               String offerName, CMOffersModel offerContentsModel) {
        offerContentsModel.setProductKey(offerName);
        String cta = offerContentsModel.isContinueApplicationEnabled() || offerContentsModel.isTelleTroEnabled() ?
                offerContentsModel.getOfferCtaLabelContinue() : offerContentsModel.getOfferCtaLabel();
        String offerTitle = offerContentsModel.getOfferTitle();
        String offerImage = offerContentsModel.getOfferThumbNail();
        List<CitiLoansRecyclerItem> offerContentItems = buildHtmlItems(offerContentsModel);
        List<String> incentiveTexts = offerContentsModel.getOfferIncentivesSectionList();
        String termTitle = toSpannedText(offerContentsModel.getOfferHeaderContentsList());
        SpannableStringBuilder offerDetails = toSpannedHtml(offerContentsModel.getOfferDetailsSectionList());
        CMLoansRecyclerItem loansRecyclerItem = new CMLoansRecyclerItem(
                CitiLoansAcquistionAdapter.Companion.getCITI_LOANS(), offerTitle,
                !TextUtils.isEmpty(termTitle) ? new SpannableStringBuilder(termTitle) :
                        null, offerDetails, CitiLoansAcquistionAdapter.Companion.getAlign_Right(),
                offerContentItems, null, -1, cta, -1, incentiveTexts, offerImage,
                offerContentsModel, offer);

        return loansRecyclerItem;
    }

    /**
     * Parses the nested getMore object with Gson on every call. It returns null when the config is
     * not a JSONObject, lacks the nested object or fails to parse.
     */
    private GetMoreRules loadGetMoreRules() {
        JSONObject jsonObject = null;
        if (configStore.getConfig("getMore") instanceof JSONObject) {
            JSONObject json = (JSONObject) configStore.getConfig("getMore");
            try {
                jsonObject = json.getJSONObject("getMore");
                return gson.fromJson(jsonObject.toString(), GetMoreRules.class);
            } catch (Exception ex) {
                Logger2.debug("JsonParsingException", ex.getMessage());
            }
        }
        return null;
    }

    /**
     * Joins the entries with newlines and parses the result as HTML; a null or empty list gives an
     * empty builder rather than null.
     */
    private SpannableStringBuilder toSpannedHtml(List<String> detailsList) {
        if (detailsList != null && !detailsList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String data : detailsList) {
                builder.append(data).append("\n");
            }
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder)
                    Html.fromHtml(builder.toString());
            return spannableStringBuilder;
        }
        return new SpannableStringBuilder("");
    }

    /**
     * Returns "" for a null or empty list, which callers test with TextUtils.isEmpty to choose
     * their fallback.
     */
    private String toSpannedText(List<String> headerList) {
        if (headerList != null && !headerList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String data : headerList) {
                builder.append(data).append("\n");
            }

            return CMUtils.getSpannedString(builder.toString());
        }
        return "";
    }

    /**
     * The first highlight gets one fixed number, the second another, and every later one a shared
     * third. Null entries are skipped but still count as positions, so in [null, a, b] a takes the
     * second number and b the shared one.
     */
    private List<CitiLoansRecyclerItem> buildOptionItems(CMOffersModel offerContentsModel){
        List<CMOffersModel.OfferHighlight> offerHighligts = offerContentsModel.getOfferHighlightSectionList();
        List<CitiLoansRecyclerItem> items = new ArrayList<>();
        if (offerHighligts != null && !offerHighligts.isEmpty()) {
            for(int index = 0; index < offerHighligts.size() ; index++){
                CMOffersModel.OfferHighlight offerHighLight = offerHighligts.get(index);
                if(offerHighLight != null){
                    int resId = 2131232410;
                    if(index == 0){
                        resId = 2131232408;
                    }else if (index == 1){
                        resId = 2131231692;
                    }
                    items.add(new CitiLoansRecyclerItem(1,
                            resId, offerHighLight.getText()));
                }
            }
        }
        return items;
    }

    /**
     * containerId is always CROSS_SELL_RETAIL. Only for NBO version "3.0" in any letter case are
     * dynamic creation off, a null productCode and recommendedOfferIndicator "4" added.
     */
    private HashMap<String, Object> buildContainerParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("containerId", "CROSS_SELL_RETAIL");

        String version = getNboVersion();

        if (("3.0").equalsIgnoreCase(version)) {
            params.put("dynamicOfferCreationFlag", false);
            params.put("productCode", null);
            params.put("recommendedOfferIndicator",
                    "4");
        }
        return params;
    }

    /**
     * ACCEPTED in any letter case selects the "yes" header; any other status, including the
     * initial "", selects the "no" header. An empty header or null content falls back to the
     * missing-content placeholder.
     */
    private String resolveAlertTitle(CMOffersModel.OfferCtaContent offerCtaContent){
        String title = Constants.UiStringConstants.missingContent;

        if(offerCtaContent!=null) {
            if("ACCEPTED".equalsIgnoreCase(offerStatus)) {
                title = offerCtaContent.getYesSucessHeader();
                if (TextUtils.isEmpty(title)) {
                    title = Constants.UiStringConstants.missingContent;
                }
            } else {
                title = offerCtaContent.getNoSucessHeader();
                if(TextUtils.isEmpty(title)){
                    title = Constants.UiStringConstants.missingContent;
                }
            }
        }
        return title;
    }

    /**
     * Mirrors resolveAlertTitle for the body: ACCEPTED picks the "yes" body, any other status
     * picks the "no" body, and empty or null content ends in the placeholder.
     */
    private String resolveAlertBody(CMOffersModel.OfferCtaContent offerCtaContent){
        String body = Constants.UiStringConstants.missingContent;

        if(offerCtaContent != null){
            if("ACCEPTED".equalsIgnoreCase(offerStatus)) {
                body = offerCtaContent.getYesSucessBodyContent();
                if(TextUtils.isEmpty(body)){
                    body = Constants.UiStringConstants.missingContent;
                }
            } else {
                body = offerCtaContent.getNoSucessBodyContent();
                if(TextUtils.isEmpty(body)){
                    body = Constants.UiStringConstants.missingContent;
                }
            }
        }
        return body;
    }
}
