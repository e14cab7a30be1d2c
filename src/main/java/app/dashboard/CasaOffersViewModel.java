/*
 * Drives the CASA offer section of the dashboard. fetchOffers submits a cross-sell campaign
 * request through the inherited acquisitionService on the io scheduler and handles the result on
 * the ui scheduler. While the call runs, the section is shown, and the banner is then set from the
 * response. The subscription is held in the inherited composite disposable. getCampaignOffers
 * picks models out of the dashboard offer maps: first those whose key matches a campaign-and-wave
 * id from getCopsOffers, otherwise every entry whose key contains the app-driven marker.
 */
package app.dashboard;

import app.bridge.StorageSession;

import common.SchedulerProvider;

import app.content.ContentApi;

import account2.CampaignRequest;

import app.logging2.Logger2;

import app.network.api.CitiMobileApi;

import rules.RulesManager;

import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMOffersModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.CopsOffer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.ResponseBody;

public class CasaOffersViewModel extends AcquisitionViewModel2 {
    public CasaOffersViewModel(StorageSession storageSession, ContentApi contentService, CitiMobileApi citiMobileApi, RulesManager rulesManager, Gson gson) {
        super(storageSession, contentService, citiMobileApi, rulesManager, gson);
    }

    private CampaignRequest buildCasaRequest(String campaignId, String waveId) {
        // Module, api and sub path are fixed, so only the campaign and wave ids differ between
        // calls.
        CampaignRequest request = new CampaignRequest("acquisition", "casaAcquistion", "/GMP/REST/globalMobile/api/uris.jws/v1/onboarding/products/liabilities/crossSell/applications");
        request.setCampaignId(campaignId);
        request.setWaveId(waveId);
        return request;
    }

    private List<CMOffersModel> offersFromRaw(List<HashMap<String, CMOffersModel>> offers) {
        return collectDrivenOffers(offers);
    }
    // Flattens all offer maps and keeps only the app-driven entries, tagged with their key
    private List<CMOffersModel> collectDrivenOffers(List<HashMap<String, CMOffersModel>> offers) {
        // The tagged model is the same object held in the map, so setting its product key also
        // changes what later readers of the raw maps see.
        return offers.stream().map(HashMap::entrySet).flatMap(Collection::stream).filter(e -> isAppDriven(e)).map(e -> tagOfferWithKey(e)).collect(Collectors.toList());
    }

    private void showLoading(Disposable disposable) throws Throwable {
        // The disposable is ignored; the section becomes visible as soon as the request is
        // subscribed and is hidden again in doFinally after success, error or dispose.
        setSectionVisible(true);
    }
    private void hideLoading() throws Throwable {
        setSectionVisible(false);
    }
    private void handleSuccess(ResponseBody responseBody) throws Throwable {
        // The banner shows only when hasApplicationId is true for the body, and the error path
        // always hides it.
        setBannerVisible(hasApplicationId(responseBody));
    }
    private void handleError(Throwable throwable) throws Throwable {
        setBannerVisible(false);
        Logger2.error(throwable.getMessage());
    }
    private boolean isAppDriven(Map.Entry e) {
        // Keys are cast to String, so a map holding a non-String key would throw
        // ClassCastException here.
        return ((String) e.getKey()).contains("M63APPDRIVEN");
    }
    private static CMOffersModel tagOfferWithKey(Map.Entry e) {
        CMOffersModel value = (CMOffersModel) e.getValue();
        value.setProductKey((String) e.getKey());
        return value;
    }

    public void fetchOffers(String campaignId, String waveId) {
        // The success and error callbacks run on the ui scheduler because observeOn follows
        // subscribeOn in the chain.
        Disposable disposable = acquisitionService.submitRequest(buildCasaRequest(campaignId, waveId)).doOnSubscribe(d -> showLoading(d)).doFinally(() -> {hideLoading();}).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(r -> handleSuccess(r), t -> handleError(t));
        getCompositeDisposable().add(disposable);
    }

    public List<CMOffersModel> getCampaignOffers() {
        List<CMOffersModel> campaignOffers = new ArrayList<>();
        List<HashMap<String, CMOffersModel>> raw = getDashboardOffers();
        // A null list of dashboard offers returns an empty list without consulting the cops
        // offers.
        if (raw != null) {
            List<CopsOffer> matchers = getCopsOffers();
            if (matchers != null && !matchers.isEmpty()) {
                // Each cops offer scans the raw maps in order and the first map holding its key
                // wins, so one offer adds at most one model. A repeated key adds the same model
                // twice.
                for (CopsOffer offer : matchers) {
                    for (Map map : raw) {
                        String key = offer.getCampainIdAndWaveId();
                        if (map.containsKey(key)) {
                            CMOffersModel match = (CMOffersModel) map.get(key);
                            match.setProductKey(key);
                            campaignOffers.add(match);
                            break;
                        }
                    }
                }
            }
            // The fallback runs whenever no cops offer matched, which includes a null or empty
            // matcher list. For matchers with keys A and B and raw maps [{A:x},{C:y}] the result
            // is [x]. If no keys matched, only keys containing the app-driven marker are kept.
            if (campaignOffers.isEmpty()) {
                campaignOffers = offersFromRaw(raw);
            }
        }
        return campaignOffers;
    }

    @Override
    protected CMPendingAppInquiryRequest.AcquisitionType getAcquisitionType() {
        // Tells the base class which acquisition type this view model serves.
        return CMPendingAppInquiryRequest.AcquisitionType.CASA;
    }

    @Override
    protected String getOfferKey() {
        // Names the dashboard offers section the base class reads for this tab.
        return "ACCOUNTSTAB_OFFERS";
    }
}
