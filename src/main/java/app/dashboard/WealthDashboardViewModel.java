/*
 * Answers wealth dashboard questions from data already held in the session store and the rules
 * manager: the "ProfileData" login response, the cached "CustomerOffers" and the "dashboard" rule
 * document. hasOffer indexes the offers by campaign id on first use, and getOfferDetails reads
 * that index without loading it. fetchInvestWealthContent fetches the "investwealth" content and
 * posts its InvestWealth_100 section once per view model. The menu and prompt checks combine
 * feature rules from RuleUtils with profile contents such as account product ids and the
 * department code.
 */
package app.dashboard;

import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;
import app.content.ContentApi;
import common.LiveEvent;
import common.SchedulerProvider;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import wealth.dashboard.BaseWealthViewModel;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WealthDashboardViewModel extends BaseWealthViewModel {
    /**
     * Set after the first successful InvestWealth_100 extraction so that later fetches do not post
     * again.
     */
    private boolean isInvestWealthLoaded;
    private LiveEvent<JSONObject> investWealthLiveData = new LiveEvent<>();
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    public LiveEvent<String> statusLiveData = new LiveEvent<>();
    private CitiMobileApi sessionManager6;
    private ContentApi contentRepository;
    private StorageSession sessionRepository;
    private RulesManager ruleRepository;
    private Gson gson;

    public WealthDashboardViewModel(StorageSession sessionRepository, ContentApi contentRepository, CitiMobileApi sessionManager6, MfaPresenter mfaPresenter, RulesManager ruleRepository, Gson gson) {
        super(mfaPresenter, ruleRepository);
        this.sessionManager6 = sessionManager6;
        this.contentRepository = contentRepository;
        this.sessionRepository = sessionRepository;
        this.ruleRepository = ruleRepository;
        this.gson = gson;
    }

    private LiveEvent<Integer> countLiveData = new LiveEvent<>();
    /**
     * Campaign id to cached offer; filled lazily by loadCustomerOffers and never cleared, so once
     * it holds entries, later changes to the cached offers are not picked up.
     */
    private Map<String, CMOffersResponse.GenericOffer> offersByCampaign = new HashMap<>();

    private void loadCustomerOffers() {
        // Only a cached CMOffersResponse is used; any other object, or no entry, leaves the index
        // empty. Offers that share a campaign id overwrite one another, so the last one in the
        // list wins.
        Object cachedObject = sessionRepository.getStore().getValue("CustomerOffers");
        if (cachedObject instanceof CMOffersResponse) {
            CMOffersResponse cmOffersResponse = (CMOffersResponse) cachedObject;
            if (cmOffersResponse.getOfferListResponse() != null) {

                List<CMOffersResponse.GenericOffer> offerList = cmOffersResponse.getOfferListResponse().getGenericOffer();
                if (offerList != null) {
                    for (CMOffersResponse.GenericOffer offer : offerList) {
                        offersByCampaign.put(offer.getCampaignId(), offer);
                    }
                }
            }
        }
    }

    /**
     * Eligible only when the profile is a LoginResponse and its department code appears in
     * cpcDeptCodeList of the "dashboard" rule, whose nested "dashboard" field is read as text and
     * parsed by Gson; any missing piece gives false.
     */
    private boolean isDeptEligibleForResearch() {
        Object profileObject = sessionRepository.getStore().getValue("ProfileData");
        if (profileObject instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) sessionRepository.getStore().getValue("ProfileData");
            Object rulesObject = ruleRepository.getRule("dashboard");
            if (rulesObject instanceof JSONObject) {
                JSONObject rulesData = (JSONObject) rulesObject;
                DashboardRules dashboardRules = gson.fromJson(rulesData.optString("dashboard"), DashboardRules.class);
                if (dashboardRules != null && dashboardRules.getCpcDeptCodeList() != null) {
                    return dashboardRules.getCpcDeptCodeList().contains(loginResponse.getDeptCode());
                }
            }
        }
        return false;
    }

    /**
     * Returns true if the campaign id is empty or belongs to a cached customer offer
     */
    public boolean hasOffer(String campaignId) {
        // An empty or null campaign id counts as having an offer.
        if (TextUtils.isEmpty(campaignId)) {
            return true;
        }
        // The index loads only while empty, so when no offers are cached it is rebuilt on every
        // call.
        if (offersByCampaign.isEmpty()) {
            loadCustomerOffers();
        }
        return offersByCampaign.keySet().contains(campaignId);
    }

    /**
     * Returns the campaign and wave ids of the cached offer for the campaign id
     */
    public Map<String, String> getOfferDetails(String campaignId) {
        // Returns an empty map for an empty id or an unknown campaign; it never loads the index
        // itself, so it finds offers only after hasOffer has run.
        Map<String, String> offerDetails = new HashMap<>();
        if (!TextUtils.isEmpty(campaignId)) {
            CMOffersResponse.GenericOffer offer = offersByCampaign.get(campaignId);
            if (offer != null) {
                offerDetails.put("campaignId", offer.getCampaignId());
                offerDetails.put("waveId", offer.getWaveId());
            }
        }
        return offerDetails;
    }

    /**
     * Starts the fetch and returns investWealthLiveData at once; the section arrives later on the
     * main scheduler. The observer disposes itself after the first onNext. A response without
     * InvestWealth_100 is logged and leaves the flag unset, so a later call can try again.
     */
    public LiveEvent<JSONObject> fetchInvestWealthContent() {
        try {
            contentRepository.fetchJson("investwealth").subscribeOn(SchedulerProvider.ioScheduler())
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
                                if (!isInvestWealthLoaded) {
                                    JSONObject content = response.getJSONObject("InvestWealth_100");
                                    isInvestWealthLoaded = true;
                                    investWealthLiveData.setValue(content);
                                }
                            } catch (Exception ex) {
                                Logger2.error("Error in fetching content.");
                            }
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
        return investWealthLiveData;
    }

    /**
     * Returns an empty string when the profile, its account summary or the summary id is absent.
     */
    public String getAccountSummaryId() {
        Object profileObject = sessionRepository.getStore().getValue("ProfileData");
        LoginResponse loginResponse = profileObject instanceof LoginResponse ? (LoginResponse) profileObject : null;
        if (loginResponse != null && loginResponse.getAccountSummary() != null && loginResponse.getAccountSummary().getId() != null) {
            return loginResponse.getAccountSummary().getId();
        }
        return "";
    }

    /**
     * Both the isCPCExclusiveResearchSupported rule and department eligibility must hold.
     */
    public boolean isCpcExclusiveResearchEnabled() {
        if (RuleUtils.isFeatureRuleEnable("isCPCExclusiveResearchSupported", ruleRepository)) {
            return isDeptEligibleForResearch();
        }
        return false;
    }

    /**
     * Verifies if the profile has gw_enroll_status as Y and gw_elig_status as True
     */
    public boolean isGlobalWealthEnrolled() {
        boolean status = false;
        Object object = sessionRepository.getStore().getValue("ProfileData");
        LoginResponse loginResponse = null;
        if (object instanceof LoginResponse) {
            loginResponse = (LoginResponse) object;
        }
        // Enrolled only when the eligible status equals "true" and the enroll status equals "Y";
        // TextUtils.equals compares case-sensitively, so "True" or "y" gives false.
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getGweligiblestatus()) && !TextUtils.isEmpty(loginResponse.getGwenrollstatus())) {
            if ((TextUtils.equals(loginResponse.getGweligiblestatus(), "true") && TextUtils.equals(loginResponse.getGwenrollstatus(), "Y"))) {
                status = true;
            }
        }
        return status;
    }

    /**
     * Returns false if the productId is present in the profile, for hidden brokerageMenu or MfMenu detection
     * @param productId product system ID
     * @return True if no account in the profile has the productId
     */
    public boolean isTabHidden(String productId) {
        // Scans the info tabs of every account cluster and returns false at the first tab whose
        // product system id matches; a missing profile or no clusters gives true.
        if (sessionRepository.getStore().getValue("ProfileData") instanceof LoginResponse){
            LoginResponse response = (LoginResponse) sessionRepository.getStore().getValue("ProfileData");

            if (response.getAccountClusters() != null && !response.getAccountClusters().isEmpty()) {
                for (AccountCluster data : response.getAccountClusters()){
                    if (data != null && data.getObjAccountInfoTab() != null && !data.getObjAccountInfoTab().isEmpty()){
                        for (ObjAccountInfoTab tab : data.getObjAccountInfoTab()){
                            if (tab != null && TextUtils.equals(tab.getProductSystemId(), productId)){
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns isSuppressTWAForOBU of the nested "dashboard" rule object; if that object is missing
     * or parsing fails, the error is logged and the result is false.
     */
    public boolean isDashboardEnabled() {
        if (ruleRepository.getRule("dashboard") instanceof JSONObject) {
            JSONObject json = (JSONObject) ruleRepository.getRule("dashboard");
            try {
                JSONObject dashboard = json.optJSONObject("dashboard");
                DashboardRules dashboardRules = gson.fromJson(dashboard.toString(), DashboardRules.class);
                return dashboardRules.isSuppressTWAForOBU();
            } catch (Exception ex) {
                Logger2.error(ex.getMessage());
            }
        }
        return false;
    }

    /**
     * A menu is enabled only when its feature rule is on and no account in the profile carries the
     * matching product code.
     */
    public boolean isBrokerageMenuEnabled() {
        return RuleUtils.isFeatureRuleEnable("STOEBRKMENU", ruleRepository)
                && isTabHidden(Constants.MediaStoConstants.sbProductCode);
    }

    public boolean isMfMenuEnabled() {
        return RuleUtils.isFeatureRuleEnable("STOMFMENU", ruleRepository)
                && isTabHidden(Constants.MediaStoConstants.mfProductCode);
    }

    /**
     * The prompt shows only when isDashboardEnabled is true and the profile is a LoginResponse
     * whose isGoldDbuAcc is false; every other case gives false.
     */
    public boolean shouldShowWealthPrompt() {
        boolean showPrompt = false;
        if (isDashboardEnabled()) {
            KeyValueStore2 kv = sessionRepository.getStore();
            if (kv != null) {
                Object obj = kv.getValue("ProfileData");
                if (obj instanceof LoginResponse) {
                    LoginResponse loginResponse = (LoginResponse) obj;
                    showPrompt = !loginResponse.isGoldDbuAcc();
                }
            }
        }
        return showPrompt;
    }

    public boolean isWealthInsightsEnabled(){
        return RuleUtils.isFeatureRuleEnable("isCitiWealthInsightsSupported", ruleRepository);
    }
}
