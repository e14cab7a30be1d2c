/*
 * Fetches and exposes acquisition offer data for a dashboard section: customer offers cached in
 * the session store, offer content parsed with Gson, and any pending application for the product
 * type a subclass chooses. Every network call follows one path. It subscribes on the io scheduler,
 * sets the shared loading flag on subscribe and clears it on terminate, and delivers on the ui
 * scheduler to a result or error handler that sets exactly one LiveEvent. The Disposable then goes
 * into the composite so it is released with the view model. Subclasses supply getAcquisitionType
 * and getOfferKey, which drive the label lookup, the pending-application request and the
 * offer-content request. Dashboard text is read once from the session store during construction.
 */
package app.dashboard;

import io.reactivex.rxjava3.core.Observable;
import app.bridge.KeyValueStore2;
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

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMDashboardOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMOffersModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.CopsOffer;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acquisition ViewModel ( Downloading & showing - offers)
 */
@SuppressWarnings({"WeakerAccess", "unused", "Convert2Lambda"})
public abstract class AcquisitionViewModel2 extends BaseViewModel {

    protected ContentApi contentStore;
    protected CitiMobileApi acquisitionService;
    protected RulesManager rulesStore;
    protected final Gson gson;
    // Written only by onOffersContentLoaded, so getDashboardOffers returns null until offer
    // content has been parsed at least once.
    protected CMDashboardOffersResponse offersResponse;
    // Section name to key-to-text map, filled by loadDashboardContent and read by
    // getAcquisitionLabel.
    private ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    private LiveEvent<Boolean> sectionVisible = new LiveEvent<>();
    private LiveEvent<Boolean> offersLoaded = new LiveEvent<>();
    // True when customer offers are already cached or were just fetched successfully; false after
    // any failed or unsuccessful fetch.
    private LiveEvent<Boolean> offersAvailable = new LiveEvent<>();
    // Carries the pending-application response, or null when the call failed or reported no
    // success.
    private LiveEvent<CMPendingAppInquiryResponse> pendingApplication = new LiveEvent<>();
    private LiveEvent<Boolean> bannerVisible = new LiveEvent<>();
    protected final String appDrivenTag = "M63APPDRIVEN";
    protected StorageSession sessionManager7;
    private final String campaignWaveFormat = "%s*%s";

    public AcquisitionViewModel2(StorageSession sessionManager7,
                                 ContentApi contentStore,
                                 CitiMobileApi acquisitionService,
                                 RulesManager rulesStore,
                                 Gson gson) {
        this.contentStore = contentStore;
        this.sessionManager7 = sessionManager7;
        this.acquisitionService = acquisitionService;
        this.rulesStore = rulesStore;
        this.gson = gson;

        // Runs in the constructor, so the text reflects whatever the session store holds at
        // creation; later changes to the stored dashboard content are not picked up.
        loadDashboardContent();

    }

    // True only when the store exists and its "CustomerOffers" value is a CMOffersResponse;
    // checkCustomerOffers uses it to skip the network call, and getCopsOffers reads the same key.
    private boolean hasCustomerOffers() {
        KeyValueStore2 store = sessionManager7.getStore();
        return store != null && store.getValue("CustomerOffers") instanceof CMOffersResponse;
    }

    // All three show/hide pairs drive the same isLoading flag, so with overlapping requests the
    // first one to terminate clears loading while others may still be running.
    private void showLoadingOnCheck(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingOnCheck() throws Throwable {
        setIsLoading(false);
    }

    // Caches the payload under "CustomerOffers" only when the response reports success and the
    // data is a CMOffersResponse, which makes later hasCustomerOffers calls return true; any other
    // outcome sets false and leaves the store untouched.
    private void onCustomerOffersResult(ApiResponseWrapperAlt authResponse) throws Throwable {
        if (authResponse.getResponse().isSuccess() && (authResponse.getResponseData() instanceof CMOffersResponse)) {
            sessionManager7.getStore().putValue("CustomerOffers", authResponse.getResponseData());
            offersAvailable.setValue(true);
        }
        else
            offersAvailable.setValue(false);
    }

    // Failures are logged and reported as false, so observers always get a definite outcome rather
    // than an error.
    private void onCustomerOffersError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        offersAvailable.setValue(false);
    }

    private void showLoadingOnOffers(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingOnOffers() throws Throwable {
        setIsLoading(false);
    }

    // The body is read as a string and parsed into CMDashboardOffersResponse, replacing any
    // earlier parse before true is signalled; a null body signals false and keeps the previous
    // offersResponse.
    private void onOffersContentLoaded(ResponseBody responseBody) throws Throwable {
        if (responseBody != null) {
            offersResponse = gson.fromJson(responseBody.string(), CMDashboardOffersResponse.class);
            offersLoaded.setValue(true);
        } else {
            Logger2.info("BaseAcquisition", "Offers content failure");
            offersLoaded.setValue(false);
        }
    }

    private void onOffersContentError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        offersLoaded.setValue(false);
    }

    // The payload is cast to CMPendingAppInquiryResponse; a null wrapper or a non-success response
    // emits null, the same value the error path uses, so observers treat null as no pending
    // application.
    private void onPendingAppResult(ApiResponseWrapperAlt authResponse) throws Throwable {
        if (authResponse != null && authResponse.getResponse().isSuccess()) {
            pendingApplication.setValue((CMPendingAppInquiryResponse) authResponse.getResponseData());
        } else {
            Logger2.info("BaseAcquisition", "Pending application failure");
            pendingApplication.setValue(null);
        }
    }

    private void onPendingAppError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        pendingApplication.setValue(null);
    }

    private void showLoadingOnPendingApp(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingOnPendingApp() throws Throwable {
        setIsLoading(false);
    }

    // Uses the stored value only when it is a JSONObject, taking its nested "content" object when
    // that key exists and the whole object otherwise. A JSONException is thrown before putAll
    // runs, so content stays empty in that case.
    private void loadDashboardContent() {
        KeyValueStore2 store = sessionManager7.getStore();
        Object storedContent = store != null ? store.getValue("DashboardContent") : null;
        if (storedContent instanceof JSONObject) {
            JSONObject contentRaw = (JSONObject) storedContent;
            try {
                JSONObject jsonContent = (contentRaw.has("content")) ? contentRaw.getJSONObject("content") : contentRaw;
                content.putAll(CommonBaseViewModel.toNestedMap(jsonContent));
            } catch (JSONException ignored) {
            }
        }
    }

    // For CARDS it looks up "Txt_CardsAcq100_Cards" in section "CardsAcquisitions_100"; for any
    // other type it looks up "Txt_CasaAcq100_Accounts" in "CasaAcquisitions_100". When the section
    // or key is missing it falls back to "Cards" or "Accounts".
    public String getAcquisitionLabel() {
        boolean isCards = getAcquisitionType() == CMPendingAppInquiryRequest.AcquisitionType.CARDS;
        String acqText = isCards ? "Txt_CardsAcq100_Cards" : "Txt_CasaAcq100_Accounts";
        String acqSection = isCards ? "CardsAcquisitions_100" : "CasaAcquisitions_100";
        if (content != null && content.containsKey(acqSection) && content.get(acqSection).containsKey(acqText))
            return content.get(acqSection).get(acqText);
        else
            return isCards ? "Cards" : "Accounts";
    }

    // Walks rs, then rsData, then applicationId, and returns true only for a non-empty id. If
    // either object is absent, optJSONObject returns null and the next call throws, which the
    // catch turns into false. Unparseable JSON and a failed body read also give false. The body's
    // string can be read only once.
    protected boolean hasApplicationId(ResponseBody responseBody) {
        if (responseBody != null) {
            try {
                JSONObject json = new JSONObject(responseBody.string());
                json = json.optJSONObject("rs");
                json = json.optJSONObject("rsData");
                String appId = json.optString("applicationId");
                return !TextUtils.isEmpty(appId);
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    // Emits true at once when offers are already cached and makes no request; otherwise
    // fetchPreferences runs and onCustomerOffersResult caches any successful result.
    public void checkCustomerOffers() {
        if (hasCustomerOffers()) {
            offersAvailable.setValue(true);
        } else {
            Disposable disposable = acquisitionService
                    .fetchPreferences()
                    .doOnSubscribe(this::showLoadingOnCheck)
                    .doOnTerminate(this::hideLoadingOnCheck)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(this::onCustomerOffersResult, this::onCustomerOffersError);
            getCompositeDisposable().add(disposable);
        }
    }


    // The subclass's offer key and the endpoint derived from contentStore select what is fetched;
    // the result lands in offersResponse and offersLoaded.
    public void loadOffersContent() {
        Disposable disposable = acquisitionService
                .getOffersContent(getOfferKey(), CMUtils.getOfferContentCallEndPoint(contentStore))
                .doOnSubscribe(this::showLoadingOnOffers)
                .doOnTerminate(this::hideLoadingOnOffers)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::onOffersContentLoaded, this::onOffersContentError);
        getCompositeDisposable().add(disposable);
    }

    // The subclass's acquisition type selects which pending applications are queried; the outcome
    // is published through pendingApplication.
    public void loadPendingApplication() {
        Disposable disposable = acquisitionService
                .getPendingApplications(getAcquisitionType())
                .doOnSubscribe(this::showLoadingOnPendingApp)
                .doOnTerminate(this::hideLoadingOnPendingApp)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::onPendingAppResult, this::onPendingAppError);
        getCompositeDisposable().add(disposable);
    }

    public void setBannerVisible(boolean visible) {
        bannerVisible.setValue(visible);
    }

    public void setSectionVisible(boolean visible) {
        sectionVisible.postValue(visible);
    }

    public LiveEvent<Boolean> getBannerVisible() {
        return bannerVisible;
    }

    // Each list entry maps string keys to CMOffersModel; null until offer content has loaded.
    protected List<HashMap<String, CMOffersModel>> getDashboardOffers() {
        return offersResponse != null ? offersResponse.getContentOffersList() : null;
    }

    public LiveEvent<Boolean> getOffersAvailable() {
        return offersAvailable;
    }

    public LiveEvent<Boolean> getSectionVisible() {
        return sectionVisible;
    }

    public LiveEvent<Boolean> getOffersLoaded() {
        return offersLoaded;
    }

    public LiveEvent<CMPendingAppInquiryResponse> getPendingApplication() {
        return pendingApplication;
    }
        // Converts cached generic offers into CopsOffer objects, copying priority and expiry date
        // and joining campaign id and wave id with "*". For example, campaign "C12" and wave "W3"
        // give "C12*W3". Returns null when there is no store, no cached CMOffersResponse, no offer
        // list response or no generic offer list; an empty generic list gives an empty list.
        public List<CopsOffer> getCopsOffers() {
        KeyValueStore2 store = sessionManager7.getStore();
        if (store != null) {
            Object offers = store.getValue("CustomerOffers");
            if (offers instanceof CMOffersResponse) {
                CMOffersResponse offerResponse = (CMOffersResponse) offers;
                if (offerResponse.getOfferListResponse() != null) {
                    List<CMOffersResponse.GenericOffer> nullableOffers = offerResponse.getOfferListResponse().getGenericOffer();
                    if (nullableOffers != null) {
                        List<CopsOffer> copsOffers = new ArrayList<>();
                        for (CMOffersResponse.GenericOffer offer : nullableOffers) {
                            CopsOffer copsOffer = new CopsOffer();
                            String cid = offer.getCampaignId().concat("*").concat(offer.getWaveId());
                            copsOffer.setCampainIdAndWaveId(cid);
                            copsOffer.setPriority(offer.getOfferPriority());
                            copsOffer.setExpiryDate(offer.getOfferExpiryDate());
                            copsOffers.add(copsOffer);
                        }
                        return copsOffers;
                    } else
                        return null;
                }
            }
        }
        return null;
    }

    // Chooses the product, CARDS or another type, used by getAcquisitionLabel and
    // loadPendingApplication.
    protected abstract CMPendingAppInquiryRequest.AcquisitionType getAcquisitionType();

    // Passed to getOffersContent to choose which offer content is fetched.
    protected abstract String getOfferKey();
}
