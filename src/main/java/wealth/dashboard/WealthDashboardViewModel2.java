/*
 * Base view model for the wealth dashboard. On construction it fetches the investwealth content
 * bundle into an observable nested map that subclasses and the screen read. It answers eligibility
 * questions from feature rules and from the login profile cached in the session store. Offers,
 * investment details and theme data come from the same store under fixed keys, and each is
 * returned only when the stored object has the expected type. Customer segment and tab data are
 * resolved on first request and then kept in fields. Scroll handling remembers the last card
 * position to choose between smooth scrolling and posting navigation events.
 */
package wealth.dashboard;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app.analytics2.AnalyticsTracker;

import rules.RulesManager;

import app.mfa.MfaPresenter;

import app.product.model.ProductConfig;

import app.common.format.FormatUtils;

import events.BusEvent;

import events.EventBus;

import app.logging2.Logger2;

import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.CasaOfferResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.InvestmentDetailResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.MFThemeResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WealthDashboardViewModel2 extends BaseWealthViewModel {

    protected Gson gson;
    protected StorageSession sessionStore;
    protected ContentApi contentRepository;
    protected RulesManager preferenceStore;
    protected AnalyticsTracker configProvider;
    private MutableLiveData<Boolean> contentLoaded = new MutableLiveData<>();
    private MutableLiveData<Boolean> navigationEnabled = new MutableLiveData<>();
    private String pageName;
    /**
     * Outer key is a content section name such as WealthDashboard_230 and the inner map holds
     * key-to-text pairs. It is filled by loadContent and read by the subclass getters and
     * getCtaButtons.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    /**
     * Null means not yet resolved; once getCustomerSegment sets it, the value is reused.
     */
    private String customerSegment;
    /**
     * These three are filled together by loadTabs and keyed by relationship id; an empty list or
     * map makes the getters call loadTabs again.
     */
    private List<String> tabNames = new ArrayList<>();
    private Map<String, String> tabTitles = new HashMap<>();
    private Map<String, String> tabDescriptions = new HashMap<>();
    /**
     * Last position acted on by onScrollPositionChanged; it is reset to 0 whenever position 1 is
     * reported.
     */
    private int scrollPosition = 0;
    /**
     * Once pulledDown is set, upward moves that don't land on the card position no longer
     * smooth-scroll, until position 1 clears it.
     */
    private boolean pulledDown=false,scrolledDown=false;



    /**
     * Every constructor calls loadContent before returning, so the content map may still be empty
     * when the object is first used. This one uses the parent's no-argument constructor and leaves
     * configProvider null.
     */
    public WealthDashboardViewModel2(StorageSession store, ContentApi contentRepository, RulesManager preferences, Gson gson) {
        sessionStore = store;
        this.contentRepository = contentRepository;
        preferenceStore = preferences;
        this.gson = gson;
        loadContent();
    }

    /**
     * Hands the MFA presenter and rules to the parent; configProvider stays null here as well.
     */
    public WealthDashboardViewModel2(StorageSession store, ContentApi contentRepository, RulesManager preferences, Gson gson, MfaPresenter mfaPresenter) {
        super(mfaPresenter,preferences);
        sessionStore = store;
        this.contentRepository = contentRepository;
        preferenceStore = preferences;
        this.gson = gson;
        loadContent();
    }

    /**
     * The only constructor that sets configProvider.
     */
    public WealthDashboardViewModel2(StorageSession store, ContentApi contentRepository, RulesManager preferences, Gson gson, AnalyticsTracker configProvider, MfaPresenter mfaPresenter) {
        super(mfaPresenter,preferences);
        this.configProvider = configProvider;
        sessionStore = store;
        this.contentRepository = contentRepository;
        preferenceStore = preferences;
        this.gson = gson;
        loadContent();
    }

    /**
     * Without a cached login profile the customer counts as eligible. Otherwise
     * FormatUtils.hasMatchingAccountTab compares the profile with the product types listed under
     * the productType CTA key. That list is empty until content has loaded.
     */
    public boolean isCasaProductEligible() {
        boolean isCasaEligible;
        LoginResponse profile = FormatUtils.getLoginProfile(sessionStore);
        if(profile!=null){
            ArrayList<String> ctaBtns=getCtaButtons("productType");
            isCasaEligible=FormatUtils.hasMatchingAccountTab(profile, ctaBtns);
        }else{
            isCasaEligible=true;
        }
        return isCasaEligible;
    }
    public boolean isEbrkAccountOpeningEnabled() {
        return RuleUtils.isFeatureRuleEnable("isEBRKAccountOpening", preferenceStore);
    }

    /**
     * Always false while the GBA check rule is off. Otherwise it reads the account type from the
     * cached profile. For example, ABCD3X gives true, ABCD1X gives false, and ABC3 is shorter than
     * five characters and also gives false.
     */
    public boolean isCustomerAccountTypeThree() {
        if (!isGbaCheckNeeded()) {
            return false;
        }
        String accountType = "";
        if (sessionStore.getStore().load("ProfileData") instanceof LoginResponse) {
            LoginResponse loginData = (LoginResponse) sessionStore.getStore().load("ProfileData");
            accountType = loginData.getAccountType();
        }
        // the character at index 4 carries the account type
        if (!TextUtils.isEmpty(accountType) && accountType.length() >= 5)
            return TextUtils.equals(accountType.charAt(4) + "", "3");
        else
            return false;
    }

    /**
     * Case-insensitive match of the profile's GBA customer type against GBA_ONLY; no profile or an
     * empty type gives false.
     */
    private boolean isGbaOnlyCustomer() {
        if (sessionStore.getStore().load("ProfileData") instanceof LoginResponse) {
            LoginResponse loginData = (LoginResponse) sessionStore.getStore().load("ProfileData");
            return !TextUtils.isEmpty(loginData.getGbaCustomerType())
                    && loginData.getGbaCustomerType().equalsIgnoreCase("GBA_ONLY");
        }
        return false;
    }

    private boolean isEMF2RetailGbaEnabled() {
        return RuleUtils.isFeatureRuleEnable("eMF2FlowRetailGBA", preferenceStore);
    }

    /**
     * Both branches sit behind isGbaCheckNeeded, so with that rule off no customer is retail GBA.
     */
    public boolean isRetailGbaCustomer() {
        if (!isGbaCheckNeeded())
            return false;

        // With the eMF2 retail GBA rule on, only GBA_ONLY customers qualify; with it off,
        // RETAIL_GBA customers qualify too.
        if (isEMF2RetailGbaEnabled()) {
            return isGbaOnlyCustomer();
        } else {
            if (sessionStore.getStore().load("ProfileData") instanceof LoginResponse) {
                LoginResponse loginData = (LoginResponse) sessionStore.getStore().load("ProfileData");
                return !TextUtils.isEmpty(loginData.getGbaCustomerType())
                        && (loginData.getGbaCustomerType().equalsIgnoreCase("RETAIL_GBA")
                        || loginData.getGbaCustomerType().equalsIgnoreCase("GBA_ONLY"));
            }
            return false;
        }
    }

    public boolean isRankedFundsFlowEnabled() {
        return RuleUtils.isFeatureRuleEnable("eMF2RankedFundsFlow", preferenceStore);
    }

    public boolean isGbaCheckNeeded() {
        return RuleUtils.isFeatureRuleEnable("isNeedCheckGBACustomerFromUserData", preferenceStore);
    }

    public boolean isStockServicesEnabled() {
        return RuleUtils.isFeatureRuleEnable("isStockServicesEnabledV2", preferenceStore);
    }

    /**
     * Resolves the segment lazily and then accepts four fixed segment codes. The account-type
     * check runs only when none of them match, and it can promote a customer of any other segment,
     * including the default.
     */
    public boolean isGoldOrHigherSegment() {
        if (customerSegment == null) {
            getCustomerSegment();
        }
        return "CITI_GOLD".equals(customerSegment)
                || "CITI_BIZ_GOLD".equals(customerSegment)
                || "CITI_CPC".equals(customerSegment)
                || "CITI_HNW".equals(customerSegment)
                || isCustomerAccountTypeThree();
    }

    /**
     * Announces only while isLoading is true; the logged-in flag chooses between the balance text
     * and the unavailable message.
     */
    public void announceAccessibility(boolean isLoading, boolean isLoggedIn, View view, String bal, String balMessageUnavailable) {
        if (isLoading) {
            if (isLoggedIn) {
                AccessibilityManager.setAccessAnnouncement(view, bal);
            } else {
                AccessibilityManager.setAccessAnnouncement(view, balMessageUnavailable);
            }
        }
    }

    /**
     * position is used directly as a child index of the RecyclerView, so it has to name a
     * currently attached child; a null child does nothing. y is the child's top relative to the
     * scroll content minus yOffset. For example, a recycler at 200, a child at 150 and an offset
     * of 50 give 300. A position equal to scrollPosition changes nothing.
     */
    public void onScrollPositionChanged(int position, RecyclerView recyclerView, NestedScrollView scrollView, int yOffset, int cardPosition) {
        int pos = position;
        if (recyclerView != null && scrollView != null) {
            View targetView = recyclerView.getChildAt(pos);
            if(targetView != null) {
                int y = (int) (recyclerView.getY() + targetView.getY()) - yOffset;
                // Position 1 resets the tracking, so the next move is measured from 0 with both
                // flags cleared.
                if (pos == 1) {
                    scrollPosition = 0;
                    pulledDown=false;
                    scrolledDown=false;
                }
                // Moving back up onto the card position posts the navigation event with pull
                // layout false and jumps the scroll view to the top instead of smooth-scrolling.
                if (pos < scrollPosition && pos == cardPosition) {
                    pulledDown=true;
                    scrollPosition = pos;
                    Map<String, Object> eventData = new HashMap<>();
                    eventData.put("wealthdashboardpulllayout", false);
                    EventBus.getInstance().post(new BusEvent("wealthdashboardonscrollnavigate", 9191, eventData));

                    scrollView.scrollTo(0, 0);
                } else if (pos > scrollPosition && pos == cardPosition) {
                    scrolledDown=true;
                    scrollPosition = pos;
                    Map<String, Object> eventData = new HashMap<>();
                    eventData.put("wealthdashboardpulllayout", true);
                    EventBus.getInstance().post(new BusEvent("wealthdashboardonscrollnavigate", 9191, eventData));
                }else if (pos < scrollPosition && !pulledDown) {
                    scrollPosition = pos;
                    scrollView.smoothScrollTo(0, y);
                } else if (pos > scrollPosition) {
                    scrollPosition = pos;
                    scrollView.smoothScrollTo(0, y);
                }

            }
        }
    }



    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * postValue can be called from any thread, and observers receive the value later on the main
     * thread. Several quick calls may reach observers as only the last value.
     */
    public void setNavigationEnabled(boolean enabled) {
        navigationEnabled.postValue(enabled);
    }

    /**
     * If the JSON has a content object, that object is flattened into section maps; otherwise the
     * whole object is. The sections are merged into contentMap, replacing any section of the same
     * name.
     */
    public void loadContent() {
        try {
            contentRepository.fetchJson("investwealth")
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject strings) {
                            try {
                                Map<String, ObservableMap<String, String>> contents;
                                if (strings.has("content")) contents = CommonBaseViewModel.toNestedMap(strings.getJSONObject("content"));
                                else contents = CommonBaseViewModel.toNestedMap(strings);
                                contentMap.putAll(contents);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // contentLoaded becomes true even when parsing failed above. setValue
                            // must run on the main thread, so the fetch has to deliver there.
                            if (contentLoaded != null) contentLoaded.setValue(true);
                            // Disposing after the first item means any later emissions and the
                            // completion are ignored.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            if (contentLoaded != null) contentLoaded.setValue(false);
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the mutable LiveData itself, so callers can set it as well as observe it.
     */
    public MutableLiveData<Boolean> getContentLoaded() {
        return this.contentLoaded;
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * This function will return the CURRENT Customer Segment of the Customer.
     * If Segment Code is empty or null or profile data is not found in the cache
     * Then it will consider CITI_BLUE as customers current segment.
     *
     * @return SegmentCode String
     */
    public String getCustomerSegment() {
        // The first resolved value, default included, is kept for the life of the view model, so a
        // profile stored later is not picked up.
        if (customerSegment != null) return customerSegment;
        LoginResponse loginResponse = (LoginResponse) sessionStore.getStore().load("ProfileData");
        if (loginResponse != null) {
            customerSegment = loginResponse.getCustomerSegment();
            if (customerSegment != null && !TextUtils.isEmpty(loginResponse.getCustomerSegment())) {
                return customerSegment;
            }
        }
        customerSegment = "CITI_BLUE";
        return customerSegment;
    }

    /**
     * The content value is parsed as a JSON string array; for example ["A","B"] gives a
     * two-element list. A missing section or key gives an empty list.
     */
    public ArrayList<String> getCtaButtons(String key) {
        ArrayList<String> ctaBtnsList = new ArrayList<>();
        if (contentMap.containsKey("WealthDashboard_CtaButtons") && contentMap.get("WealthDashboard_CtaButtons").containsKey(key)) {
            String ctaBtns = contentMap.get("WealthDashboard_CtaButtons").get(key);
            String[] buttons = gson.fromJson(ctaBtns, String[].class);
            ctaBtnsList.addAll(Arrays.asList(buttons));
        }
        return ctaBtnsList;
    }

    /**
     * This getter and the four after it read one session-store key each and return null when
     * nothing is stored or the object has another type.
     */
    public CasaOfferResponse getCasaOffers() {
        Object casaOffers = sessionStore.getStore().load("CasaOffers");
        if (casaOffers instanceof CasaOfferResponse) {
            return (CasaOfferResponse) casaOffers;
        }
        return null;
    }

    /**
     * Error counterpart of getCasaOffers, stored under its own key, so both an offer and an error
     * can be present at once.
     */
    public ApplicationException getCasaOffersError() {
        Object casaOffersError = sessionStore.getStore().load("CasaOffersERR");
        if (casaOffersError instanceof ApplicationException) {
            return (ApplicationException) casaOffersError;
        }
        return null;
    }

    public InvestmentDetailResponse getInvestmentDetails() {
        Object investmentDetails = sessionStore.getStore().load("InvestmentDetailsData");
        if (investmentDetails instanceof InvestmentDetailResponse) {
            return (InvestmentDetailResponse) investmentDetails;
        }
        return null;
    }

    public MFThemeResponse getMFTheme() {
        Object themeData = sessionStore.getStore().load("MFThemeData");
        if (themeData instanceof MFThemeResponse) {
            return (MFThemeResponse) themeData;
        }
        return null;
    }

    public ApplicationException getMFThemeError() {
        Object themeError = sessionStore.getStore().load("MFThemeErr");
        if (themeError instanceof ApplicationException) {
            return (ApplicationException) themeError;
        }
        return null;
    }

    public LiveData<Boolean> getNavigationEnabled() {
        return navigationEnabled;
    }

    /**
     * The rule is expected as a JSONObject and is mapped to ProductConfig through its string form.
     * A missing rule, or a Gson parse failure that is printed, gives null.
     */
    public ProductConfig getDormeVikConfig() {
        JSONObject config = (JSONObject) preferenceStore.getRule("dormeVik", null);
        if (config != null) {
            try {
                return gson.fromJson(config.toString(), ProductConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * When investment details are missing or list no relationships, the list stays empty and every
     * call tries loadTabs again.
     */
    public List<String> getTabNames() {
        if (tabNames.isEmpty()) {
            loadTabs();
        }
        return tabNames;
    }

    /*
     * Fills the tab ids, titles and descriptions from the cached investment details.
     */
    protected void loadTabs() {
        InvestmentDetailResponse investmentDetails = getInvestmentDetails();
        if (investmentDetails == null) {
            return;
        }
        List<InvestmentDetailResponse.CustomerRelationship> relationships = investmentDetails.getCustomerRelationship();
        // Tabs keep relationship order. A repeated id appears twice in tabNames, but its title and
        // description keep only the later values.
        for (InvestmentDetailResponse.CustomerRelationship relationship : relationships) {
            tabNames.add(relationship.getRelationshipId());
            tabTitles.put(relationship.getRelationshipId(), relationship.getRelationshipTitle());
            tabDescriptions.put(relationship.getRelationshipId(), relationship.getDisplayRelationshipNumber());
        }
    }

    /**
     * No loaded tabs or an unknown tab name gives the missing-content constant. A known id whose
     * title is null returns null.
     */
    public String getTabTitle(String tabName) {
        if (tabTitles.isEmpty()) {
            loadTabs();
        }
        String label = Constants.UiStringConstants.missingContent;
        if (tabTitles.containsKey(tabName)) {
            label = tabTitles.get(tabName);
        }
        return label;
    }
}
