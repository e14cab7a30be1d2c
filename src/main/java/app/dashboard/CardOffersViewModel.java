/*
 * Drives the card offers section. On construction it requests the secured RewardsRedeem content
 * and merges it into offersContent, which later supplies the banner and view-all texts. Offer
 * lists come from campaign maps supplied by the base class. getOffersToDisplay prefers entries
 * whose keys match the COPS offers' campaign and wave ids, and falls back to keys containing
 * M63APPDRIVEN. findOffer looks up one key. submitCrossSell sends a cross-sell application for one
 * offer, showing the section during the call and setting the banner from whether the reply body
 * carries an application id.
 */
package app.dashboard;

import app.bridge.StorageSession;

import common.SchedulerProvider;

import app.content.ContentApi;

import account2.AccountSummary;
import account2.SecureRequest;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMOffersModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.CopsOffer;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.api.CitiMobileApi;

import rules.RulesManager;

import app.logging2.Logger2;

/**
 * ViewModel for the card offers section of the cards tab.
 * Handles tab-specific fetching logic.
 */
public class CardOffersViewModel extends AcquisitionViewModel2 {
    /**
     * Maps each top-level content section name to its key/text map and is filled only by
     * parseRewardsRedeem. getBannerDescription and getViewAllText return their defaults until that
     * fetch has delivered content.
     */
    private ObservableMap<String, ObservableMap<String, String>> offersContent = new ObservableArrayMap<>();

    /**
     * Constructor
     *
     * @param storage          Session storage
     * @param contentApi       Content API for fetching content
     * @param citiMobileApi    API for making network requests
     * @param rulesManager     Rules manager
     */
    public CardOffersViewModel(StorageSession storage, ContentApi contentApi,
                               CitiMobileApi citiMobileApi,
                               RulesManager rulesManager,
                               Gson gson) {
        super(storage, contentApi, citiMobileApi, rulesManager, gson);
        // Runs after super so the inherited contentStore is available. offersContent is already
        // non-null here because field initialisers run before the rest of the constructor body.
        loadRewardsContent();
    }

    // ==================== Template Method Abstract Implementations ====================

    @Override
    protected CMPendingAppInquiryRequest.AcquisitionType getAcquisitionType() {
        return CMPendingAppInquiryRequest.AcquisitionType.CARDS;
    }

    @Override
    protected String getOfferKey() {
        return "CARDSTAB_OFFERS";
    }

    // ==================== Acquisition Operations ====================

    /**
     * Creates a secure request for card cross-sell submission.
     */
    private SecureRequest createCrossSellRequest(String productCode, String sourceCode, String orgId, String cardLogo) {
        // The fixed service identifiers and endpoint path come first, followed by the offer's
        // product code, source code, org code and card logo in that order.
        return new SecureRequest("acquisition", "cardsAcquistion",
                "/GMP/REST/globalMobile/api/uris.jws/v1/onboarding/products/unsecured/crossSell/applications",
                productCode, sourceCode, orgId, cardLogo);
    }

    /**
     * Maps CMOffersModel to AccountSummary for unified offer display.
     */
    private AccountSummary toOfferItem(CMOffersModel offer, String offerKey) {
        // Builds the display item from the offer's org code and card logo only. Other offer fields
        // are not carried over, so the full offer has to be recovered from its key, as findOffer
        // does.
        AccountSummary item = new AccountSummary("", offer.getOrgCode(), offer.getCardLogo(), 1);
        item.setSubtitle(offerKey); // subtitle holds the offer key
        return item;
    }

    /**
     * Collects M63APPDRIVEN offers from the campaign list.
     */
    private List<AccountSummary> collectDrivenOffers(List<HashMap<String, CMOffersModel>> offersCampaign) {
        List<AccountSummary> accountList = new ArrayList<>();
        for (HashMap<String, CMOffersModel> offersMap : offersCampaign) {
            for (Map.Entry<String, CMOffersModel> entry : offersMap.entrySet()) {
                // This is a substring match, so a key containing the marker anywhere qualifies.
                // Order follows the list, and within each HashMap it follows that map's
                // unspecified iteration order.
                if (entry.getKey().contains("M63APPDRIVEN")) {
                    accountList.add(toOfferItem(entry.getValue(), entry.getKey()));
                }
            }
        }
        return accountList;
    }

    private void loadRewardsContent() {
        try {
            // Only failures thrown while building the request are swallowed here. Errors emitted
            // by the stream go to logFetchError, which logs a fixed message and drops the
            // throwable.
            getCompositeDisposable().add(contentStore.fetchSecured("postlogin", "RewardsRedeem")
                    .subscribe(
                            this::parseRewardsRedeem,
                            CardOffersViewModel::logFetchError
                    ));
        } catch (JSONException | CitiContentException e) {
            // content lookup failures are ignored
        }
    }

    private void showLoading(Disposable disposable) throws Throwable {
        // Runs on subscribe and makes the section visible; hideLoading hides it again when the
        // request ends with either success or error.
        setSectionVisible(true);
    }

    private void hideLoading() throws Throwable {
        setSectionVisible(false);
    }

    private void handleResponseBody(ResponseBody responseBody) throws Throwable {
        // The banner is shown only when hasApplicationId finds an id in the reply body; a failed
        // call hides it in handleError.
        setBannerVisible(hasApplicationId(responseBody));
    }

    private void handleError(Throwable throwable) throws Throwable {
        setBannerVisible(false);
        Logger2.error(throwable.getMessage());
    }

    private void parseRewardsRedeem(JSONObject response) throws Throwable {
        // Each level is optional: a missing response, content object or RewardsRedeem object
        // leaves offersContent unchanged. putAll overwrites sections that share a name with
        // earlier content.
        if (response != null) {
            JSONObject jsonObject = response.optJSONObject("content");
            if (jsonObject != null) {
                JSONObject rewardsObject = jsonObject.optJSONObject("RewardsRedeem");
                if (rewardsObject != null) {
                    offersContent.putAll(CommonBaseViewModel.toNestedMap(rewardsObject));
                }
            }
        }
    }

    private static void logFetchError(Throwable throwable) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    /**
     * Submits a cross-sell acquisition for the specified card offer.
     */
    public void submitCrossSell(CMOffersModel cmOffer) {
        // The request runs on the io scheduler and results arrive on the ui scheduler. The
        // subscription is added to the base class's composite disposable.
        Disposable disposable = acquisitionService
                .downloadDocument(createCrossSellRequest(
                        cmOffer.getProductCode(),
                        cmOffer.getSourceCode(),
                        cmOffer.getOrgCode(),
                        cmOffer.getCardLogo()))
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::handleResponseBody, this::handleError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Returns the offers matching the COPS offers, or the driven offers when none match.
     *
     * @return List of AccountSummary offers, or null if no campaign offers
     */
    public List<AccountSummary> getOffersToDisplay() {
        List<HashMap<String, CMOffersModel>> offersCampaign = getDashboardOffers();

        // Null campaign data yields null rather than an empty list.
        if (offersCampaign != null) {
            List<CopsOffer> copsOffers = getCopsOffers();
            boolean showCopsOffers = copsOffers != null && !copsOffers.isEmpty();
            List<AccountSummary> accountList1 = new ArrayList<>();
            if (showCopsOffers) {
                // Example: COPS keys K1 then K2 against campaign maps [{K2:a}, {K1:b}] give items
                // b then a. Each COPS offer adds at most one item because the inner loop stops at
                // the first map holding its key, so a repeated COPS offer is listed twice.
                for (CopsOffer copsOffer : copsOffers) {
                    for (Map<String, CMOffersModel> offersMap : offersCampaign) {
                        String copsKey = copsOffer.getCampainIdAndWaveId();
                        if (offersMap.containsKey(copsKey)) {
                            accountList1.add(toOfferItem(offersMap.get(copsKey), copsKey));
                            break;
                        }
                    }
                }
            }
            // If no COPS offer matched, or there were none, the M63APPDRIVEN offers are returned
            // instead, and that list may itself be empty.
            return accountList1.isEmpty() ? collectDrivenOffers(offersCampaign) : accountList1;
        }
        return null;
    }

    public String getBannerDescription(){
        String bannerDescription = "";

        // Returns an empty string when the EXCLUSIVE_OFFERS section is absent.
        Map<String,String> bannerMap = offersContent.get("EXCLUSIVE_OFFERS");
        if(bannerMap != null){
            bannerDescription = bannerMap.get("Txt_CWPBanner_Description_Top");
            // Falls back to the exclusive-deals text when the top description is null or empty;
            // the fallback may itself be null.
            if(TextUtils.isEmpty(bannerDescription)){
                bannerDescription = bannerMap.get("Txt_ExclusiveDeals");
            }
        }

        return bannerDescription;
    }

    /**
     * Searches the campaign maps in list order and returns the first match. Returns null when
     * there is no campaign data or no map holds the key.
     */
    public CMOffersModel findOffer(String offerKey) {
        List<HashMap<String, CMOffersModel>> offersCampaign = getDashboardOffers();
        if (offersCampaign != null) {
            for (Map<String, CMOffersModel> offersMap : offersCampaign) {
                if (offersMap.containsKey(offerKey)) {
                    return offersMap.get(offerKey);
                }
            }
        }
        return null;
    }

    public String getViewAllText(){
        // Returns an empty string when the section is absent, but null when the section exists
        // without the view-all key.
        Map<String,String> bannerMap = offersContent.get("EXCLUSIVE_OFFERS");
        if(bannerMap != null){
            return bannerMap.get("Txt_ExclusiveDeals_ViewAll");
        }
        return "";
    }
}
