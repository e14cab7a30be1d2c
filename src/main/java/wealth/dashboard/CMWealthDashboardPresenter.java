/*
 * Backs the CM wealth dashboard screen with MutableLiveData and LiveEvent streams. loadWealthData,
 * fetchMfThemes, fetchCasaOffer and confirmPromoCode each run a DormeVikService2 call on the io
 * scheduler and handle the result on the ui scheduler. Results and errors are saved in
 * sessionStore and published, and every subscription is added to the base view model's composite
 * disposable. Content lookups read the base contentMap by section and give "" for missing text,
 * and buildOverviewItems turns the fetched responses into CardItem lists. confirmPromoCode stores
 * the deep link that continueNavigation later posts, so it has to run first.
 */
package wealth.dashboard;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.dormevik.DormeVikService2;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;
import app.network.request2.BasicRequest;
import app.network.request2.PagingRequest;
import app.network.request2.RelationshipIdRequest;
import app.network.request2.SimpleRequest;
import app.product.model.ProductConfig;
import app.ui.cards.CardItem;
import accessibility.AccessibilityManager2;
import common.LiveEvent;
import common.SchedulerProvider;
import features.FeatureFlags;
import glassbox.GlassboxManager;
import navigation.DashboardNavigator;
import rules.RulesManager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableMap;
import androidx.lifecycle.MutableLiveData;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.CasaOfferResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.CustomerProfileResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.InvestmentDetailResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.MFThemeResponse;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the CM wealth dashboard. Investment detail, MF themes and CASA offers are fetched
 * through DormeVikService2 and cached in sessionStore under the keys the sibling view model reads
 * (getInvestmentDetails, getMFTheme, getCasaOffers); the overview cards are built from them.
 */
public class CMWealthDashboardPresenter extends WealthDashboardViewModel2 {

    /**
     * Service paths for the request objects: investment details for loadWealthData, themes for
     * fetchMfThemes, offers for fetchCasaOffer and profiles for confirmPromoCode.
     */
    private static final String PATH_INVESTMENT_DETAILS = "/GMP/REST/globalMobile/api/uris.jws/v1/mobile/investments/details";
    private static final String PATH_MF_THEMES = "/GMP/REST/globalMobile/api/uris.jws/v1/CounterPartyAdministrativePlan/focusedThemes/list";
    private static final String PATH_CASA_OFFERS = "/GMP/REST/globalMobile/api/uris.jws/openapi/marketing/offerPresentment/promotions/v1/enrolled/campaigns/list";
    private static final String PATH_CUSTOMER_PROFILE = "/GMP/REST/globalMobile/api/uris.jws/v1/customers/profiles";

    private final DormeVikService2 dormeVikService;
    private final FeatureFlags featureFlags;

    /**
     * Only setIsLoading writes isLoading. reloadData sets summaryLoading to true, and the
     * investment detail call sets it back to false whether it succeeds or fails.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> summaryLoading = new MutableLiveData<>();
    /**
     * True after a cached or freshly fetched investment detail, false after a failed fetch.
     */
    private final MutableLiveData<Boolean> dashboardAvailable = new MutableLiveData<>();
    private final MutableLiveData<MFThemeResponse> mfThemeResponse = new MutableLiveData<>();
    private final MutableLiveData<CasaOfferResponse> casaOfferResponse = new MutableLiveData<>();
    private final MutableLiveData<InvestmentDetailResponse> investmentDetailResponse = new MutableLiveData<>();
    private final MutableLiveData<List<CardItem>> overviewItems = new MutableLiveData<>();
    private final MutableLiveData<List<CardItem>> summaryItems = new MutableLiveData<>();
    private final LiveEvent<Boolean> disclaimerEvent = new LiveEvent<>();
    /**
     * overviewError receives only investment detail failures, while theme and offer failures share
     * sectionError.
     */
    private final LiveEvent<ApplicationException> overviewError = new LiveEvent<>();
    private final LiveEvent<ApplicationException> sectionError = new LiveEvent<>();
    private final LiveEvent<CustomerProfileResponse> customerProfile = new LiveEvent<>();
    private final LiveEvent<ApplicationException> customerProfileError = new LiveEvent<>();
    private final LiveEvent<Boolean> showErrorSheet = new LiveEvent<>();
    private final MutableLiveData<Boolean> privacyMode = new MutableLiveData<>();
    private final LiveEvent<String> deepLinkEvent = new LiveEvent<>();
    public final LiveEvent<HashMap> tooltipEvent = new LiveEvent<>();
    public final LiveEvent<Map<String, String>> payloadEvent = new LiveEvent<>();
    public final LiveEvent<String> promoLinkEvent = new LiveEvent<>();

    /** Promo user fields per promo type ("DIY", "PTF"), e.g. USERFIELD_6 -> "LS". */
    private final Map<String, Map<String, String>> promoUserFields = new HashMap<>();
    /** The link confirmed by confirmPromoCode, opened by continueNavigation. */
    private String pendingDeepLink;

    /**
     * The storage session, content API, rules, Gson, analytics tracker and MFA presenter go to the
     * base view model. The DormeVik service and feature flags are kept here for the fetches and
     * the header check.
     */
    public CMWealthDashboardPresenter(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson,
                                      AnalyticsTracker analyticsTracker, DashboardNavigator navigation, DormeVikService2 dormeVikService,
                                      MfaPresenter mfaPresenter, IKeyValueStore keyValueStore, FeatureFlags featureFlags,
                                      AccessibilityManager2 accessibilityManager, GlassboxManager glassboxManager) {
        super(storageSession, contentApi, rulesManager, gson, analyticsTracker, mfaPresenter);
        this.dormeVikService = dormeVikService;
        this.featureFlags = featureFlags;
    }

    /**
     * Follows the themed status bar flag.
     */
    public boolean isTranslucentHeaderEnabled() {
        return featureFlags.isThemedStatusBarEnabled();
    }

    /**
     * A cached investment detail makes the dashboard available at once unless refresh is asked;
     * otherwise the detail is fetched and cached.
     */
    public void loadWealthData(Context context, boolean refresh) {
        // With refresh false and a cached detail, this makes no network call and leaves
        // summaryLoading and investmentDetailResponse untouched, so observers of
        // investmentDetailResponse get no new value in that case.
        if (!refresh && getInvestmentDetail() != null) {
            dashboardAvailable.setValue(true);
            return;
        }
        RelationshipIdRequest request = new RelationshipIdRequest("wealthDashboard", "investmentDetails", PATH_INVESTMENT_DETAILS, null);
        // Work runs on SchedulerProvider.io() and the callbacks run on SchedulerProvider.ui(). The
        // callbacks use setValue, which LiveData accepts only on the main thread.
        Disposable disposable = dormeVikService.getInvestmentDetail(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(response -> {
                    // The response is saved in the session store before the three LiveData
                    // updates, so anything that reads the store when they fire already finds it.
                    sessionStore.getStore().save("InvestmentDetailsData", response);
                    summaryLoading.setValue(false);
                    dashboardAvailable.setValue(true);
                    investmentDetailResponse.setValue(response);
                }, throwable -> {
                    // Every failure is logged and clears dashboardAvailable. Only an
                    // ApplicationException also reaches overviewError, so other throwables give
                    // the view no error object.
                    Logger2.errorWithCause(throwable, throwable.getMessage());
                    summaryLoading.setValue(false);
                    dashboardAvailable.setValue(false);
                    if (throwable instanceof ApplicationException) {
                        overviewError.setValue((ApplicationException) throwable);
                    }
                });
        // Registering the subscription with getCompositeDisposable lets the base view model
        // dispose of this call together with its other subscriptions.
        getCompositeDisposable().add(disposable);
    }

    public void fetchMfThemes() {
        BasicRequest request = new BasicRequest("wealthDashboard", "getThemeAPI", PATH_MF_THEMES);
        Disposable disposable = dormeVikService.getMFTheme(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(response -> {
                    sessionStore.getStore().save("MFThemeData", response);
                    // On failure, onSectionError stores the error under "MFThemeErr".
                    mfThemeResponse.setValue(response);
                }, throwable -> onSectionError("MFThemeErr", throwable));
        getCompositeDisposable().add(disposable);
    }

    public void fetchCasaOffer() {
        PagingRequest request = new PagingRequest("wealthDashboard", "getThemeAPI", PATH_CASA_OFFERS, null);
        Disposable disposable = dormeVikService.getCasaOffer(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(response -> {
                    sessionStore.getStore().save("CasaOffers", response);
                    casaOfferResponse.setValue(response);
                }, throwable -> onSectionError("CasaOffersERR", throwable));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Every failure is logged, but only an ApplicationException is saved under the given key and
     * posted on sectionError. For example, an offer failure of that type is stored as
     * "CasaOffersERR", while an IOException is only logged.
     */
    private void onSectionError(String key, Throwable throwable) {
        Logger2.errorWithCause(throwable, throwable.getMessage());
        if (throwable instanceof ApplicationException) {
            sessionStore.getStore().save(key, throwable);
            sectionError.setValue((ApplicationException) throwable);
        }
    }

    /**
     * Hands off to the base class's loadContent.
     */
    public void fetchDashboardContent() {
        loadContent();
    }

    /** Retry: the fragment restores the shimmer and loads again with refresh. */
    public void reloadData() {
        // No fetch starts here; the callbacks in loadWealthData set summaryLoading back to false.
        summaryLoading.setValue(true);
    }

    /**
     * loadWealthData uses this read of the base cache to decide whether to skip the fetch.
     */
    public InvestmentDetailResponse getInvestmentDetail() {
        return getInvestmentDetails();
    }

    public MFThemeResponse getMfTheme() {
        return getMFTheme();
    }

    public CasaOfferResponse getCasaOffer() {
        return getCasaOffers();
    }

    public ObservableMap<String, String> getWealthContent() {
        return contentMap.get("WealthDashboard");
    }

    public ProductConfig getWealthSettings() {
        return getDormeVikConfig();
    }

    public String getContent(String key) {
        return getSectionText("WealthDashboard", key);
    }

    public String getDiyContent(String key) {
        return getSectionText("DIY", key);
    }

    public String getPtfContent(String key) {
        return getSectionText("PTF", key);
    }

    /**
     * A missing section, a missing key or an empty value all become "". For example,
     * getDiyContent("X") with no "DIY" section returns "", because TextUtils.isEmpty also treats
     * null as empty.
     */
    private String getSectionText(String section, String key) {
        Map<String, String> texts = contentMap.get(section);
        String value = texts != null ? texts.get(key) : null;
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /** A missing field gives "", so callers can test its text directly. */
    public String getUserField(String field, String promoType) {
        // A missing promo type and a missing field both give "". For example,
        // getUserField("USERFIELD_6", "DIY") returns "LS" only when the DIY map holds that pair.
        Map<String, String> fields = promoUserFields.get(promoType);
        String value = fields != null ? fields.get(field) : null;
        return value != null ? value : "";
    }

    /**
     * The warning comes from the content section named by the promo type, through the same ""
     * fallback as getSectionText.
     */
    public String getPromoWarning(String promoType) {
        return getSectionText(promoType, "Txt_MFPromoCode_Warning");
    }

    /**
     * One card for the investment summary, one per focus theme and one for CASA offers when
     * present; the content and settings give the titles.
     */
    public void buildOverviewItems(Activity activity, InvestmentDetailResponse investmentDetail, MFThemeResponse mfTheme,
                                   ObservableMap<String, String> wealthContent, CasaOfferResponse casaOffer, ProductConfig wealthSettings) {
        // Cards are added in a fixed order: one per customer relationship, then one per focus
        // theme, then at most one CASA card. Any null response or null list adds nothing, so two
        // relationships, three themes and an offer give six items.
        List<CardItem> items = new ArrayList<>();
        if (investmentDetail != null && investmentDetail.getCustomerRelationship() != null) {
            for (InvestmentDetailResponse.CustomerRelationship relationship : investmentDetail.getCustomerRelationship()) {
                // Relationship cards carry the title, id and display number, with false as the
                // last flag.
                items.add(new CardItem(9017, relationship.getRelationshipTitle(), relationship.getRelationshipId(),
                        relationship.getDisplayRelationshipNumber(), false));
            }
        }
        if (mfTheme != null && mfTheme.getFocusThemes() != null) {
            for (MFThemeResponse.FocusTheme theme : mfTheme.getFocusThemes()) {
                // The theme title is looked up in wealthContent by theme code, so a code with no
                // content entry gets "" as its title.
                items.add(new CardItem(9017, getText(wealthContent, theme.getThemeCode()), theme.getThemeCode(), null, false));
            }
        }
        if (casaOffer != null) {
            // Only the CASA card passes true as the last flag, and it uses "CasaOffer" as its id.
            items.add(new CardItem(9017, getText(wealthContent, "Txt_CasaOffer"), "CasaOffer", null, true));
        }
        overviewItems.setValue(items);
    }

    /**
     * A null map or a missing key gives "", so no card title is null.
     */
    private static String getText(Map<String, String> content, String key) {
        return content != null && content.get(key) != null ? content.get(key) : "";
    }

    /**
     * A single card titled with the WealthDashboard total asset value text, with no id or number.
     */
    public List<CardItem> getDefaultOverviewItems(Context context) {
        List<CardItem> items = new ArrayList<>();
        items.add(new CardItem(9017, getContent("Txt_WealthInfo_TotalAssetValue"), null, null, false));
        return items;
    }

    /** Checks the customer profile before the confirmed promo link is opened. */
    public void confirmPromoCode(String deepLinkKey) {
        // The link is stored before the call, so continueNavigation posts it even if the profile
        // call fails or has not answered yet. A second confirm overwrites it.
        pendingDeepLink = deepLinkKey;
        SimpleRequest request = new SimpleRequest("wealthDashboard", "getCustomersProfiles", PATH_CUSTOMER_PROFILE);
        Disposable disposable = dormeVikService.getCustomerProfile(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(response -> customerProfile.setValue(response), throwable -> {
                    Logger2.errorWithCause(throwable, throwable.getMessage());
                    if (throwable instanceof ApplicationException) {
                        customerProfileError.setValue((ApplicationException) throwable);
                    }
                });
        getCompositeDisposable().add(disposable);
    }

    public void continueNavigation(Activity activity) {
        // Posts the link from the last confirmPromoCode, or null if it never ran.
        deepLinkEvent.setValue(pendingDeepLink);
    }

    public void setIsLoading(boolean loading) {
        isLoading.setValue(loading);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Boolean> getSummaryLoading() {
        return summaryLoading;
    }

    public MutableLiveData<Boolean> getDashboardAvailable() {
        return dashboardAvailable;
    }

    public MutableLiveData<MFThemeResponse> getMfThemeResponse() {
        return mfThemeResponse;
    }

    public MutableLiveData<CasaOfferResponse> getCasaOfferResponse() {
        return casaOfferResponse;
    }

    public MutableLiveData<InvestmentDetailResponse> getInvestmentDetailResponse() {
        return investmentDetailResponse;
    }

    public MutableLiveData<List<CardItem>> getOverviewItems() {
        return overviewItems;
    }

    public MutableLiveData<List<CardItem>> getSummaryItems() {
        return summaryItems;
    }

    public LiveEvent<Boolean> getDisclaimerEvent() {
        return disclaimerEvent;
    }

    public LiveEvent<ApplicationException> getOverviewError() {
        return overviewError;
    }

    public LiveEvent<ApplicationException> getSectionError() {
        return sectionError;
    }

    public LiveEvent<CustomerProfileResponse> getCustomerProfile() {
        return customerProfile;
    }

    public LiveEvent<ApplicationException> getCustomerProfileError() {
        return customerProfileError;
    }

    public LiveEvent<Boolean> getShowErrorSheet() {
        return showErrorSheet;
    }

    public MutableLiveData<Boolean> getPrivacyMode() {
        return privacyMode;
    }

    public LiveEvent<String> getDeepLinkEvent() {
        return deepLinkEvent;
    }
}
