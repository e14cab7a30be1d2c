/*
 * Extends the dashboard offers view model with loan-offer updates, loan eligibility checks,
 * more-offers content and events, dashboard content loading, and helpers for star-joined offer
 * keys. Each network or content call runs on the io scheduler and is observed on the ui scheduler.
 * Its handlers publish outcomes through LiveEvent or LiveData fields that the getters expose.
 * Results are also written to the session cache under fixed keys, and getCachedMoreOffers reads
 * the more-offers response back from there. The constructor subscribes to bus events with id 805,
 * so more-offers responses arrive without any call from the view.
 */
package app.dashboard;

import navigation.DashboardNavigator;

import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;

import common.SchedulerProvider;

import app.content.ContentApi;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMUpdateLoanOfferRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMDashboardOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMOffersModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import events.EventBus;
import common.LiveEvent;
import events.BusEvent;

import app.network.api.CitiMobileApi;

import rules.RulesManager;

import ixtenex.IxteNexManager;

import app.analytics2.AnalyticsTracker;

import app.cookie2.CookieSettings;

import id.Analytics2;

import app.logging2.Logger2;

public class DashboardOffersViewModel2 extends DashboardOffersViewModel {
    /**
     * Holds the last parsed more-offers content, or null after a failure. It is read by
     * getCampaignOffers and by notifyOffersAvailable, which publishes whether it is set.
     */
    protected CMDashboardOffersResponse offersResponse;
    /**
     * Kept so the success handler can remove the finished eligibility call from the composite
     * disposable.
     */
    private Disposable loanEligibilityDisposable;
    private LiveEvent<Boolean> loanOfferUpdated = new LiveEvent<>();
    private LiveEvent<Boolean> offersAvailable = new LiveEvent<>();
    /**
     * Plain LiveData updated with postValue, so setLoanOfferLoading can be called from any thread.
     */
    private MutableLiveData<Boolean> loanOfferLoading = new MutableLiveData<>();
    private LiveEvent<Boolean> loanEligibilityResult = new LiveEvent<>();
    private LiveEvent<CMOffersResponse> moreOffersResponse = new LiveEvent<>();
    /**
     * Filled once by loadDashboardContent; while it is non-empty, later loads skip both filling
     * and publishing.
     */
    public ObservableMap<String, ObservableMap<String, String>> dashboardContent = new ObservableArrayMap<>();
    public LiveEvent<Boolean> dashboardContentLoaded = new LiveEvent<>();
    /**
     * Set in the constructor. The format describes the same two-part, star-separated key that
     * buildOfferKey produces and splitOfferKey parses.
     */
    protected final String offerKeyFormat;
    protected final String appDrivenOfferKey;

    public DashboardOffersViewModel2(StorageSession storage, ContentApi contentApi, CitiMobileApi citiMobileApi,
            RulesManager rulesManager, Gson gson, EventBus eventBus, IxteNexManager ixteNexManager,
            DashboardNavigator dashboardNavigator, AnalyticsTracker analyticsTracker, CookieSettings cookieSettings,
            Application application, Analytics2 analytics, IKeyValueStore keyValueStore) {
        super(storage, contentApi, citiMobileApi, rulesManager, gson, eventBus, ixteNexManager, dashboardNavigator,
                analyticsTracker, cookieSettings, application, analytics, keyValueStore);
        offerKeyFormat = "%s*%s";
        appDrivenOfferKey = "M63APPDRIVEN";
        subscribeToOfferEvents();
    }

    private void onUpdateLoanOfferFinished(CMUpdateLoanOfferRequest request) throws Throwable {
        // The status comparison ignores case. An INTERESTED update is still sent, but it neither
        // touches the loading flag nor publishes a result, and the same check guards the
        // subscribe, result and error paths.
        if (!"INTERESTED".equalsIgnoreCase(request.getOfferStatus())) {
            setLoanOfferLoading(false);
        }
    }

    private void handleUpdateLoanOfferResponse(CMUpdateLoanOfferRequest request, ApiResponseWrapperAlt response) throws Throwable {
        boolean success;
        // Success requires both a non-null inner response and its success flag; a missing inner
        // response counts as failure.
        if (response.getResponse() != null && response.getResponse().isSuccess()) {
            success = true;
        } else {
            success = false;
        }
        Logger2.debug("update Loan Offer", success);
        if (!"INTERESTED".equalsIgnoreCase(request.getOfferStatus())) {
            loanOfferUpdated.setValue(success);
        }
    }

    private void handleUpdateLoanOfferError(CMUpdateLoanOfferRequest request, Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        if (!"INTERESTED".equalsIgnoreCase(request.getOfferStatus())) {
            // ApplicationException codes ERROR_200 and ERROR_204 count as success, compared
            // ignoring case, so error_204 also gives true. Any other code, or any other throwable
            // type, gives false.
            if (throwable instanceof ApplicationException) {
                String errorCode = ((ApplicationException) throwable).getCode();
                loanOfferUpdated.setValue("ERROR_200".equalsIgnoreCase(errorCode) || "ERROR_204".equalsIgnoreCase(errorCode));
            } else {
                loanOfferUpdated.setValue(Boolean.FALSE);
            }
        }
    }

    private String getCustomerType() {
        StorageSession session = sessionManager5;
        if (session != null) {
            KeyValueStore2 cache = session.getSessionCache();
            // The instanceof check guards the cast. Only a cached LoginResponse flagged card-only
            // gives CARDONLY_CUSTOMER; a missing session, cache or profile falls back to
            // MRC_CUSTOMER.
            if (cache != null && cache.get("ProfileData") instanceof LoginResponse) {
                LoginResponse loginResponse = (LoginResponse) cache.get("ProfileData");
                if (loginResponse != null && loginResponse.isIsCardOnlyAcc()) {
                    return "CARDONLY_CUSTOMER";
                }
            }
        }
        return "MRC_CUSTOMER";
    }

    private void subscribeToOfferEvents() {
        // Events are filtered on the computation scheduler and handled on the ui scheduler, where
        // the handler publishes with setValue.
        getCompositeDisposable().add(eventChannel.toObservable(BusEvent.class)
                .filter(DashboardOffersViewModel2::isMoreOffersEvent)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::handleMoreOffersEvent));
    }

    private void handleLoanEligibilityResponse(ApiResponseWrapperAlt response) throws Throwable {
        if (response.getResponse() != null && response.getResponse().isSuccess()) {
            // The response data is cached before true is published, so observers reacting to true
            // can already read it from the session cache.
            sessionManager5.getSessionCache().put("loanEligibilityString", response.getResponseData());
            loanEligibilityResult.setValue(Boolean.TRUE);
        } else {
            loanEligibilityResult.setValue(Boolean.FALSE);
        }
        // Only the success path removes the disposable. CompositeDisposable.remove also disposes
        // it.
        getCompositeDisposable().remove(loanEligibilityDisposable);
    }

    private void handleLoanEligibilityError(Throwable throwable) throws Throwable {
        // A failed call publishes false and caches nothing.
        loanEligibilityResult.setValue(Boolean.FALSE);
    }

    private void onEligibilitySubscribe(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onEligibilityFinished() throws Throwable {
        setIsLoading(false);
    }

    private void onMoreOffersSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onMoreOffersFinished() throws Throwable {
        setIsLoading(false);
    }

    private void handleMoreOffersContent(JSONObject content) throws Throwable {
        if (content != null) {
            // Parses by passing the JSON text through Gson. The result is cached under the loan
            // tab key and availability is then published as true.
            offersResponse = gson.fromJson(content.toString(), CMDashboardOffersResponse.class);
            sessionManager5.getSessionCache().put("loanTabOffersContent", offersResponse);
            notifyOffersAvailable();
        } else {
            // A null payload clears offersResponse, so false is published instead of leaving an
            // earlier response in place.
            Logger2.warn("BaseAcquisition", "Offers mContent failure");
            offersResponse = null;
            notifyOffersAvailable();
        }
    }

    private void handleMoreOffersContentError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        offersResponse = null;
        notifyOffersAvailable();
    }

    private static boolean isMoreOffersEvent(BusEvent event) throws Throwable {
        // Only bus events with id 805 reach handleMoreOffersEvent.
        return event.getId() == 805;
    }

    private void handleMoreOffersEvent(BusEvent event) throws Throwable {
        // Publishes null when the event has no data, or when the offerResponse entry is missing or
        // of another type. Only a real CMOffersResponse is cached under GetMoreCustomerOffers, the
        // key getCachedMoreOffers reads.
        if (event != null && event.getData() != null) {
            Object offerResponse = event.getData().get("offerResponse");
            if (offerResponse != null && offerResponse instanceof CMOffersResponse) {
                CMOffersResponse response = (CMOffersResponse) offerResponse;
                sessionManager5.getSessionCache().put("GetMoreCustomerOffers", response);
                moreOffersResponse.setValue(response);
            } else {
                moreOffersResponse.setValue(null);
            }
        } else {
            moreOffersResponse.setValue(null);
        }
    }

    private void onUpdateLoanOfferSubscribe(CMUpdateLoanOfferRequest request, Disposable disposable) throws Throwable {
        if (!"INTERESTED".equalsIgnoreCase(request.getOfferStatus())) {
            setLoanOfferLoading(true);
        }
    }

    public void notifyOffersAvailable() {
        // Publishes true when the last more-offers load parsed content, and false after any
        // failure or null payload.
        offersAvailable.setValue(offersResponse != null);
    }

    public void openOfferHybridEvent(CMOffersModel offer) {
        if (offer != null) {
            // The offer action is mapped to a hybrid event name. A null offer, or an action with
            // no mapping, does nothing.
            String hybridEvent = CMUtils.getHybridEvent(offer.getOfferAction());
            if (!TextUtils.isEmpty(hybridEvent)) {
                offersRepository.handleCordovaNavigation(hybridEvent, true);
            }
        }
    }

    public void refreshDashboardOffers() {
        // Posts id 802 on the shared bus instance. This class only handles id 805, so it does not
        // react to its own refresh event.
        EventBus.getInstance().post(new BusEvent("dashboard_offers_refresh", 802));
    }

    public void setLoanOfferLoading(boolean loading) {
        loanOfferLoading.postValue(loading);
    }

    public void updateLoanOffer(CMUpdateLoanOfferRequest request) {
        // The loading flag is set on subscribe and cleared on termination, except for INTERESTED
        // updates. Unlike the eligibility call, this disposable stays in the composite after
        // completion.
        getCompositeDisposable()
                .add(dashboardService.updateLoanOffer(request)
                        .doOnSubscribe(disposable -> onUpdateLoanOfferSubscribe(request, disposable))
                        .doOnTerminate(() -> onUpdateLoanOfferFinished(request))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.ui())
                        .subscribe(response -> handleUpdateLoanOfferResponse(request, response),
                                throwable -> handleUpdateLoanOfferError(request, throwable)));
    }

    public void fetchLoanEligibility() {
        // The customer type is chosen once, when the call is built. The global loading flag
        // brackets the call, and the disposable is stored in a field so the success handler can
        // remove it.
        loanEligibilityDisposable = dashboardService.getAccountSummary(getCustomerType())
                .doOnSubscribe(this::onEligibilitySubscribe)
                .doOnTerminate(this::onEligibilityFinished)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::handleLoanEligibilityResponse, this::handleLoanEligibilityError);
        getCompositeDisposable().add(loanEligibilityDisposable);
    }

    public LiveEvent<Boolean> getLoanEligibilityResult() {
        return loanEligibilityResult;
    }

    public String getSelectedLocaleId() {
        try {
            // blockingGet waits on the calling thread for the stored value. Any failure, including
            // no stored selection or JSON that Gson cannot map, returns an empty string.
            String languageJson = (String) keyValueStore7.retrieveString("islanguageSelected", "").blockingGet();
            return gson.fromJson(languageJson, LanguageSelection.SupportedLanguages.class).getCountrySpecificLocaleId();
        } catch (Exception e) {
            return "";
        }
    }

    public String[] splitOfferKey(String offerKey) {
        // Needs a non-empty key with at least one star, otherwise returns null. The star is
        // escaped because split takes a regular expression. For example, "A*B" gives [A, B],
        // "A*B*C" gives three parts, and "A*" gives [A] because split drops trailing empty
        // strings.
        if (!TextUtils.isEmpty(offerKey) && offerKey.contains("*")) {
            return offerKey.split("\\*");
        }
        return null;
    }

    public String buildOfferKey(String first, String second) {
        // Example: buildOfferKey("C1", "W2") is "C1*W2", which splitOfferKey turns back into its
        // parts unless a part itself contains a star. A null part becomes the text null.
        return String.format("%s*%s", first, second);
    }

    protected void loadDashboardContent() {
        try {
            // The anonymous observer is not added to the composite disposable. It disposes itself
            // after the first item, an error or completion, so at most one payload is used.
            contentService.fetchJson("dashboard").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui())
                    .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    dashboardContentLoaded.setValue(Boolean.FALSE);
                    Logger2.error("Error in fetching mContent");
                    dispose();
                }

                @Override
                public void onNext(JSONObject content) {
                    try {
                        // Loads only into an empty map, so a later call publishes nothing once
                        // content is present. The payload's content object is used when present,
                        // otherwise the whole payload; a parse failure publishes false.
                        if (content != null && dashboardContent.isEmpty()) {
                            Logger2.debug("Dashboard", "Module :" + content.toString());
                            dashboardContent.putAll(CommonBaseViewModel.toNestedMap(
                                    content.has("content") ? content.getJSONObject("content") : content));
                            dashboardContentLoaded.setValue(Boolean.TRUE);
                            sessionManager5.getSessionCache().put("DashboardContent", content);
                        }
                    } catch (Exception e) {
                        dashboardContentLoaded.setValue(Boolean.FALSE);
                        Logger2.error("Error in fetching mContent.");
                    }
                    dispose();
                }
            });
        } catch (Exception e) {
            // Catches failures thrown while building the request; these are only logged, and no
            // loaded event is published.
            Logger2.error("Error in fetching mContent.", e.getMessage());
        }
    }

    protected List<HashMap<String, CMOffersModel>> getCampaignOffers() {
        // Reads the field once into a local, so the null check and the call use the same response.
        CMDashboardOffersResponse response = offersResponse;
        return response != null ? response.getContentOffersList() : null;
    }

    public CMOffersResponse getCachedMoreOffers() {
        KeyValueStore2 cache = sessionManager5.getSessionCache();
        if (cache != null) {
            Object cached = cache.get("GetMoreCustomerOffers");
            if (cached instanceof CMOffersResponse) {
                return (CMOffersResponse) cached;
            }
        }
        return null;
    }

    public LiveEvent<CMOffersResponse> getMoreOffersResponse() {
        return moreOffersResponse;
    }

    public LiveData<Boolean> getLoanOfferLoading() {
        return loanOfferLoading;
    }

    public void loadMoreOffersContent() {
        try {
            // Failures thrown while building the request are caught below and handled like a null
            // result. Stream errors go to handleMoreOffersContentError, and the global loading
            // flag brackets the call.
            Disposable disposable = contentService.fetchPair("offers", "GETMORE_OFFERS")
                    .doOnSubscribe(this::onMoreOffersSubscribe)
                    .doOnTerminate(this::onMoreOffersFinished)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(this::handleMoreOffersContent, this::handleMoreOffersContentError);
            getCompositeDisposable().add(disposable);
        } catch (JSONException | CitiContentException e) {
            Logger2.error("Error in parsing mContent json, e=" + e.getMessage());
            offersResponse = null;
            notifyOffersAvailable();
        } catch (Exception e) {
            Logger2.error("Generic Error in parsing mContent json, e=" + e.getMessage());
            offersResponse = null;
            notifyOffersAvailable();
        }
    }

    public LiveEvent<Boolean> getOffersAvailable() {
        return offersAvailable;
    }

    public LiveEvent<Boolean> getLoanOfferUpdated() {
        return loanOfferUpdated;
    }
}
