/*
 * Turns the stored login response and the "dashboard" rules into dashboard rows, and wires the
 * push-notification, batch-banner and refresh flows around them. fetchAccountSummary reloads the
 * profile, stores it under "ProfileData" and announces the result on the event bus. A refresh bus
 * event runs applyRefreshSessionData, which records the MelmeVel session flags and then calls
 * fetchAccountSummary again. buildDashboardCategories reads "ProfileData", works out the gwallet
 * status and groups tabs by category code. It then posts either grouped categories or a flat
 * account list. The fields selectedBalance, balanceTotals, tabsByProduct and gwalletStatus are
 * shared state that only holds within one build pass.
 */
package app.dashboard;

import navigation.DashboardNavigator;

import events.BusEvent;

import events.EventBus;

import common.LiveEvent;

import common.SchedulerProvider;

import app.content.ContentApi;

import app.accounts.summary.FeatureSupport;

import app.analytics2.AnalyticsTracker;

import app.bridge.KeyValueStore2;

import app.bridge.StorageSession;

import app.cookie2.CookieSettings;

import app.logging2.Logger2;

import app.network.api.CitiMobileApi;

import app.ocr.OcrEngineDataManager;

import app.servicing.PushNotificationRepository;

import ixtenex.IxteNexManager;

import io.reactivex.rxjava3.functions.Function;

import rules.RulesManager;

import app.gwallet.GWOpenAccountSession;

import id.Analytics2;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.core.Observer;

import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.list.comp.model.Accounts;
import com.renvetro.mobile.framework.ui.views.list.comp.model.Category;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMPSNRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMPSNResponse;
import com.renvetro.mobile.pt3.starter.dashboard.model.AccountsModel;
import com.renvetro.mobile.pt3.starter.dashboard.model.CategoryAccountsModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.LiveBankRMStatusResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.BalInfo;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules.CategoriesConfig;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules.ProductTypeConfig;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.FieldType;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Values;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.app.Application;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

public class DashboardViewModel8 extends DashboardViewModel3 {

    /**
     * Only used to ask whether Play Services is available; isPlayServicesAvailable treats the
     * string "AVAILABLE" as the only positive answer.
     */
    private PushNotificationRepository playServicesChecker;
    /**
     * Persistent store for the PSN skip flag, the language selection and the two MelmeVel "shown"
     * counters; its reads return reactive results.
     */
    private IKeyValueStore keyValueStore14;
    /**
     * Last balance picked by selectBalance; buildDashboardCategories reads it right after a
     * successful pick to format a tab's balance when no aggregate total exists.
     */
    private BalInfo selectedBalance = null;
    /**
     * Running BigDecimal sum per account key for products whose config needs multi-account
     * aggregation; recreated at the start of every buildDashboardCategories run.
     */
    private Map<String, BigDecimal> balanceTotals;
    /**
     * Tabs that took part in each account key's aggregate, attached to the displayed tab as its
     * group info; recreated with balanceTotals on each build.
     */
    private Map<String, List<ObjAccountInfoTab>> tabsByProduct;
    public final String moduleId = "4";
    public LiveEvent<CMOffersResponse> offersState;

    public LiveEvent<String> shimmerState = new LiveEvent<>();
    public LiveEvent<LoginResponse> loginResponseState;
    private LiveEvent<List<Category>> categoriesState;
    private LiveEvent<List<Accounts>> accountsState;
    public LiveEvent<BaseException> errorState;
    public LiveEvent<BaseException> exceptionState;
    public String pendingCardName = "";
    private LiveEvent<ArrayList<String>> pendingCardIds;
    private LiveEvent<Boolean> batchBannerState;
    public  LiveEvent<CMPSNResponse> psnState;
    private String pendingCardType = "";
    public String pendingCardCode = "";
    private LiveEvent<Integer> pendingCardCount;
    /**
     * Replaced by the DASHBOARD_TOTAL_BALANCE field value whenever the login response carries one.
     */
    private String totalBalanceAmount = "$ S 0";
    private String totalBalanceCurrency = "";
    /**
     * Carried over between builds: when the wallet rule is off, or status reading fails, the
     * previous status is kept, starting from NOT_ELIGIBLE_NOT_ENROLLED.
     */
    private String gwalletStatus = "GLOBAL_GWALLET_STATUS_NOT_ELIGIBLE_NOT_ENROLLED";
    public LiveEvent<String> headerTitle = new LiveEvent<>();
    private String primaryCurrencyCode;
    private LiveEvent<Boolean> bannerVisible = new LiveEvent<>();
    /** Observed by the dashboard overview; nothing in this view model posts them yet. */
    public LiveEvent<String> sessionRefreshEvent = new LiveEvent<>();
    private LiveEvent<Boolean> noticeRequest = new LiveEvent<>();
    private LiveEvent<Bundle> offerContentEvent = new LiveEvent<>();
    private LiveEvent<HashMap> linkEvent = new LiveEvent<>();

    public LiveEvent<Boolean> getNoticeRequest() {
        return noticeRequest;
    }

    public LiveEvent<Bundle> getOfferContentEvent() {
        return offerContentEvent;
    }

    public LiveEvent<HashMap> getLinkEvent() {
        return linkEvent;
    }

    public LiveEvent<Boolean> getBannerEnabledState() {
        return bannerVisible;
    }
    /**
     * 0 selects the long turn-on description and 1 the short one; loaded from the key-value store
     * at construction and set to 1 by the remind-later or de-enrol refresh flags.
     */
    private int turnOnDescriptionShown = 0;
    private LiveEvent<Boolean> categoryChipVisible = new LiveEvent<>();
    private LiveEvent<Boolean> turnOnLinkVisible = new LiveEvent<>();
    /**
     * While 0, an ELIGIBLE_NOT_ENROLLED deposit category gets the gwallet header text; a de-enrol
     * refresh sets it to 1 and persists it.
     */
    private int categoryChipShown = 0;

    /**
     * Last successfully parsed dashboard rules. A later parse failure leaves the previous value in
     * place, so readers may see rules from an earlier call.
     */
    DashboardRules dashboardRules2= null;
    public LiveEvent<LanguageSelection.SupportedLanguages> languageState = new LiveEvent<>();
    public LiveEvent<LiveBankRMStatusResponse> rmStatusState = new LiveEvent<>();
    private Map<String, JSONObject> cachedJsonByKey;

    /**
     * Dependencies that the base class needs are passed up; this class keeps only the
     * push-notification checker and the key-value store.
     */
    public DashboardViewModel8(StorageSession dataStore,
                               ContentApi contentApi,
                               CitiMobileApi repository,
                               RulesManager configStore,
                               Gson gson,
                               EventBus eventBus, PushNotificationRepository playServicesChecker, IKeyValueStore keyValueStore14, IxteNexManager ixteNexManager, DashboardNavigator navigator, AnalyticsTracker analyticsTracker, CookieSettings cookieSettings, Application application, Analytics2 analytics, OcrEngineDataManager ocrEngineDataManager) {

        super(dataStore, contentApi, repository, configStore,
                gson, eventBus, ixteNexManager,navigator, analyticsTracker, cookieSettings, application,analytics,ocrEngineDataManager);
        pendingCardCount = new LiveEvent<>();
        accountsState = new LiveEvent<>();
        categoriesState = new LiveEvent<>();
        pendingCardIds = new LiveEvent<>();
        loginResponseState = new LiveEvent<>();
        offersState = new LiveEvent<>();
        errorState = new LiveEvent<>();
        exceptionState = new LiveEvent<>();
        batchBannerState = new LiveEvent<>();
        psnState = new LiveEvent<>();
        cachedJsonByKey = new HashMap<>();
        balanceTotals = new HashMap<>();
        tabsByProduct = new HashMap<>();
        this.playServicesChecker = playServicesChecker;
        this.keyValueStore14 = keyValueStore14;
        // Runs after the maps and LiveEvents exist and before any build, so currency formatting
        // data is ready for the first dashboard pass.
        loadCurrencyConfig();
        // Subscriptions are added to the composite disposable, so they last as long as it does;
        // refresh events can arrive as soon as this returns.
        subscribeEvents3();
        // The two MelmeVel counters arrive asynchronously; until the store answers they stay 0,
        // the "not shown yet" value.
        subscribeStoredFlags();
        // Cached once here, so buildEnrolledTabs and the wallet status logic compare tab
        // currencies against the rules value as read at construction.
        this.primaryCurrencyCode = MelmeVelUtils.getRulesPrimaryCurrencyCode(this.configStore, this.gson);
    }



    public LiveEvent<List<Accounts>> getAccountsState() {
        return accountsState;
    }

    public LiveEvent<CMPSNResponse> getPsnState() {
        return psnState;
    }

    public LiveEvent<Boolean> getBatchBannerState() {
        return batchBannerState;
    }

    /**
     * Reads the nested "dashboard" object of the "dashboard" rule. The result is false when there
     * is no rules manager or the JSON cannot be read; otherwise it is the alert-and-notification
     * support flag.
     */
    public boolean isMelmeVelEnabled() {
        boolean isEnabled = false;
        if(configStore ==null)
            return isEnabled;
        JSONObject object = (JSONObject) configStore.getRule("dashboard");

        try {
            DashboardRules dashboardRules = gson.fromJson(object.getJSONObject("dashboard").toString(), DashboardRules.class);
            if(dashboardRules !=null)
                isEnabled = dashboardRules.isCheckAlertAndNotificationSupported();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isEnabled;
    }

    /**
     * Same parse as isMelmeVelEnabled but without the null guard on configStore; any JSON failure
     * yields false.
     */
    public boolean isDashboardFlagEnabled() {
        JSONObject object = (JSONObject) configStore.getRule("dashboard");
        boolean isDashBoardEnabled = false;
        try {
            isDashBoardEnabled = gson.fromJson(object.getJSONObject("dashboard").toString(), DashboardRules.class).isDisplayNativeCardsDashboard();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isDashBoardEnabled;
    }

    public LiveEvent<CMOffersResponse> getOffersState() {
        return offersState;
    }

    @Override
    public boolean isYwcSupported() {
        // getBooleanRule may return null for an absent rule, so null is checked before unboxing
        // and falls back to false.
        boolean result=false;
        if(configStore.getBooleanRule("isYWCSupported") != null) {
            result = configStore.getBooleanRule("isYWCSupported");
        }

        return result;
    }

    public boolean isSkipPsnSignon() {
        // blockingGet waits on the calling thread for the stored string; the default "" and any
        // value other than "Y" (any case) mean no skip.
        String skipPsnSignon=(String) keyValueStore14.retrieveString("isSkipPSNSignon","").blockingGet();
        if(skipPsnSignon.equalsIgnoreCase("Y"))
            return true;
        return false;
    }

    public boolean isTwPsnSkipSignon() {
        // Boolean.TRUE.equals makes a missing (null) rule read as false without unboxing.
        return Boolean.TRUE.equals(configStore.getBooleanRule("isTWPSNSkipSignon"));
    }

    /**
     * Returns true only when the checker reports exactly "AVAILABLE"; an IllegalStateException
     * from the check and every other status give false.
     */
    public boolean isPlayServicesAvailable(Context context) {
        try {
            if(playServicesChecker.checkPlayServicesAvailable(context).equals("AVAILABLE"))
                return true;
        }
        catch (IllegalStateException e){
            return  false;
        }
        return  false;
    }

    /**
     * Reads the stored login response from the session store
     *
     **/
    public LoginResponse getProfileData() {
        Object storedData = dataStore.getStore().getValue("ProfileData");
        if (storedData instanceof LoginResponse) {
            return ((LoginResponse)storedData);
        }
        return null;
    }





    /**
     * Rewrites the three PSN fields of the stored profile and puts the same object back under
     * "ProfileData", so later getProfileData calls see the new values.
     */
    public void updatePsnEnrolment(String deviceAvaialble,String isNewUser, boolean allowInbox) {
        LoginResponse loginResponse = getProfileData();
        loginResponse.setIsAllowInboxMessageDisplay(allowInbox);
        loginResponse.setIsNewUserForPSN(isNewUser);
        loginResponse.setIsDeviceAvailableForPSN(deviceAvaialble);
        dataStore.getStore().putValue("ProfileData",loginResponse);
    }


    /**
     * Three cases. If the profile has no new-user flag, inbox display allowed plus device "Y" is
     * enough. With MelmeVel on, the user must also be new-user "N". With MelmeVel off, && binds
     * tighter than ||, so a stored pending-enrolment flag of false also gives true. Example: inbox
     * off, pending flag false gives true in that case only.
     */
    public boolean shouldShowPsnEnrolment() {
        KeyValueStore2 store = dataStore.getStore();
        if (store != null) {
            Object pendingEnrolmentObj = store.getValue("isPendingPushNotificationEnrolment");
            LoginResponse profile = getProfileData();

            if (profile != null) {
                if (profile.getIsNewUserForPSN() != null) {
                    if (isMelmeVelEnabled()) {
                        if (profile.getIsAllowInboxMessageDisplay()
                                && "Y".equalsIgnoreCase(profile.getIsDeviceAvailableForPSN())
                                && "N".equalsIgnoreCase(profile.getIsNewUserForPSN())) {
                            return true;
                        }
                    } else {
                        if(profile.getIsAllowInboxMessageDisplay()
                                && "Y".equalsIgnoreCase(profile.getIsDeviceAvailableForPSN())
                                && "N".equalsIgnoreCase(profile.getIsNewUserForPSN())
                                ||  pendingEnrolmentObj != null && !(Boolean) pendingEnrolmentObj) {
                                return  true;
                            }
                        }
                    } else {
                        if (profile.getIsAllowInboxMessageDisplay()
                                && "Y".equalsIgnoreCase(profile.getIsDeviceAvailableForPSN())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

    /**
     * Checks the batch update banner rule.
     */
    private boolean isBatchUpdateBannerEnabled() {
        // getDashboardRules returns null on missing or bad rules; the NullPointerException catch
        // covers failures inside the rules object.
        try {
            if (getDashboardRules() != null) {
                return getDashboardRules().isShowBatchUpdateBanner();
            }
        } catch (NullPointerException nex) {
            Logger2.debug("isShowBatchUpdateBanner rule not available");
        }
        return false;
    }

    /**
     * Parses the dashboard rules, or returns null when they are missing or malformed.
     */
    private DashboardRules getDashboardRules() {
        // The instanceof check keeps the cast from failing when the "dashboard" rule is absent or
        // not a JSON object; a JSON error is logged and turned into null.
        RulesManager rules = configStore;
        if (rules != null && rules.getRule("dashboard") instanceof JSONObject) {
            JSONObject object = (JSONObject) configStore.getRule("dashboard");
            try {
                return gson.fromJson(object.getJSONObject("dashboard").toString(), DashboardRules.class);
            } catch (JSONException e) {
                Logger2.debug("JsonParsingException", e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * Enables batch update banner for eligible customers.
     */
    public void enableBatchBanner() {
        // Only ever sets the banner to true, and only when the rule is on, the customer group is
        // not the excluded one and the batch status matches; otherwise the state is left
        // untouched.
        LoginResponse profile = getProfileData();
        if (profile != null && isBatchUpdateBannerEnabled()
                && (!TextUtils.equals(profile.getCustomerGroup(), Constants.Common.EXCLUDED_CUSTOMER_GROUP))
                && TextUtils.equals(profile.getBatchStatus(), Constants.Common.BATCH_UPDATE_STATUS)) {
            batchBannerState.setValue(true);
        }
    }
    /**
     * Used to post request to fetch push notification enroll
     *
     *
     * */

    public void fetchPsnDetails()  {
        // Fixed form id, form name and endpoint path for the PSN detail fetch; the last argument
        // is null.
        CMPSNRequest request = new CMPSNRequest("setuppushnotification","gmob_common_noForm","/GMP/REST/globalMobile/psn/fetchPsnDetails.jws", null);
        // Loading is switched on when the request is subscribed and off in doFinally, so it is
        // cleared on success, error and disposal alike.
        Disposable psnEnrolment = repository.fetchPsnDetails(request)
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .doOnSubscribe(this::showPsnLoading)
                .doFinally(this::hidePsnLoading)
                .subscribe(this::handlePsnResponse, this::handlePsnError);
        // Kept in the composite disposable so the request can be disposed together with the view
        // model's other subscriptions.
        getCompositeDisposable().add(psnEnrolment);
    }

    /**
     * Loads and maps currency configuration from rules.
     */
    private void loadCurrencyConfig() {
        // CMUtils.currencyMap is a static map, so it is filled only once: later view models find
        // it non-empty and skip loading.
        if (CMUtils.currencyMap.size() == 0) {
            if (configStore.getRuleValue("currencyConfig", "currencyConfigValues") != null) {
                if (configStore.getRuleValue("currencyConfig", "currencyConfigValues") instanceof JSONArray) {
                    JSONArray currrencyConfig = (JSONArray) configStore.getRuleValue("currencyConfig", "currencyConfigValues");

                    // Each entry is stored under its "currencyCode"; an entry that fails to parse
                    // is skipped and the loop goes on, and a repeated code keeps the last entry.
                    for (int j = 0; j < currrencyConfig.length(); j++) {
                        JSONObject objects;
                        try {
                            objects = currrencyConfig.getJSONObject(j);
                            CMUtils.currencyMap.put(objects.getString("currencyCode"), objects);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }

    /**
     * Refreshes user profile and account summary data.
     */
    public void fetchAccountSummary() {

        // The shimmer is requested before the call starts; nothing in this class posts a matching
        // hide value.
        shimmerState.setValue("showShimmer");

        // Runs on the IO scheduler and delivers on the main thread, because the handlers set
        // LiveEvents and write to the session store.
        Disposable profileRefreshDisposable = repository.getLoginInfo()
                .doOnSubscribe(this::showDashboardLoading)
                .doFinally(this::hideDashboardLoading)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::handleProfileRefresh, this::handleProfileRefreshError);

        getCompositeDisposable().add(profileRefreshDisposable);
    }

    private void showDashboardLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideDashboardLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Updates profile data after a refresh and reports the refresh status.
     */
    private void handleProfileRefresh(LoginResponse loginResponse) throws Throwable {
        // A null response, or one with no account clusters, counts as a failed refresh: observers
        // get null and the status "error" is reported.
        final String refreshStatus;
        if (loginResponse == null || loginResponse.getAccountClusters() == null || loginResponse.getAccountClusters().isEmpty()) {
            loginResponseState.setValue(null);
            refreshStatus = "error";
        } else {

            // Cloaked numbers from a newly opened account session are copied onto the tabs before
            // the profile is stored, so the stored copy already has them.
            if (dataStore.getStore().getValue("GWIsNewOpenAccountSession") != null && ((Boolean)dataStore.getStore().getValue("GWIsNewOpenAccountSession")).equals(true)) {
                applyOpenAccountSession(loginResponse);
            }
            // The old entry is deleted before the new one is written. A JSON string copy is also
            // kept under "ProfileDataString" next to the object.
            dataStore.getStore().deleteItem("ProfileData");
            dataStore.getStore().putValue("ProfileData", loginResponse);
            String responSe = new Gson().toJson(loginResponse);
            dataStore.getStore().putValue("ProfileDataString", responSe);
            // Posted after the store is updated, so an observer that calls getProfileData sees the
            // refreshed profile.
            loginResponseState.setValue(loginResponse);
            BusEvent busEvent = new BusEvent("refresh_complete_cards_dashboard", 153);

            eventBus.post(busEvent);

            refreshStatus = "success";
        }
        // The refresh flags are removed on every outcome, so applyRefreshSessionData acts on them
        // only once per refresh.
        if (dataStore.getStore() != null) {
            dataStore.getStore().deleteItem("refresh_session_data");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("status", refreshStatus);
        // Event 159 always carries a "status" of "success" or "error", whether the refresh worked
        // or not; handleProfileRefreshError posts the same shape.
        eventBus.post(new BusEvent("accountSummaryRefreshed", 159, data));
    }

    private void applyOpenAccountSession(LoginResponse loginResponse) {
        // The session maps currency codes to cloaked numbers. Only tabs in category code "1" that
        // are enrolled ("true"), have a mapped currency and still lack a cloaked number are
        // filled.
        GWOpenAccountSession session = (GWOpenAccountSession) dataStore.getStore().getValue("GWOpenAccountSessionStore");
        if (session != null) {
            for (AccountCluster cluster : loginResponse.getAccountClusters()) {
                if ("1".equals(cluster.getCatagoryCode())) {
                    for (ObjAccountInfoTab tab : cluster.getObjAccountInfoTab()) {
                        if ("true".equals(tab.getGwenrollstatus())
                                && session.getCloakedAccountNumbers().containsKey(tab.getCurrency())
                                && tab.getCloakedAccountNo() == null) {
                            String cloakedAccNo = (String) session.getCloakedAccountNumbers().get(tab.getCurrency());
                            tab.setCloakedAccountNo(cloakedAccNo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles failure during account summary refresh.
     */
    private void handleProfileRefreshError(Throwable throwable) throws Throwable {
            // Reports the same event 159 that success uses, with status "error", then clears the
            // login state so observers can tell the refresh failed.
            Map<String, Object> data = new HashMap<>();
            data.put("status", "error");

            eventBus.post(new BusEvent("accountSummaryRefreshed", 159, data));
            loginResponseState.setValue(null);
            Logger2.error("API RESPONSE---->ERROR" + throwable.getMessage());
    }

    /**
     * Publishes the push notification details response
     *
     *
     * */

    private void handlePsnResponse(CMPSNResponse psnResponse) throws Throwable {
        // Both branches post, so observers always receive a value, and null stands for "no
        // details".
        if (psnResponse != null) {
            psnState.setValue(psnResponse);
        } else {
            psnState.setValue(null);
        }
    }

    /**
     * Used to shown progress bar
     * */

    private void showPsnLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    /**
     * Publishes an empty push notification response on failure
     *
     * */

    private void handlePsnError(Throwable throwable) throws Throwable {
        // A failed fetch looks the same to observers as an empty response: a null PSN state.
        psnState.setValue(null);
    }

    /**
     * Used to turn off progress bar
     *
     * */
    private void hidePsnLoading() throws Throwable {
        setIsLoading(false);
    }


    /**
     * Used to map required  product type definitions
     *
     * @param productTypeConfigsList product type configurations from the dashboard rules
     *
     * */
    public HashMap<String, String> mapProductTypeNames(List<ProductTypeConfig> productTypeConfigsList) {
        // Maps each product type to its balance key; if a product type repeats, the last config
        // wins. Example: a config for "TD" with balance key "AVL" gives {"TD" to "AVL"}.
        HashMap<String, String> productTypeNames = new HashMap<>();
        for (int i = 0; i < productTypeConfigsList.size(); i++) {
            ProductTypeConfig config = productTypeConfigsList.get(i);
            productTypeNames.put(config.getProductType(), config.getBalanceKey());
        }
        return productTypeNames;
    }

    /**
     * Used to map required  product type definitions
     *
     * @param productTypeConfigsList product type configurations from the dashboard rules
     *
     * */
    public HashMap<String, ProductTypeConfig> mapProductTypeConfigs(List<ProductTypeConfig> productTypeConfigsList) {
        // Same key as mapProductTypeNames but keeps the whole config, which
        // buildDashboardCategories attaches to each matching tab.
        HashMap<String, ProductTypeConfig> productTypeNames = new HashMap<>();
        for (int i = 0; i < productTypeConfigsList.size(); i++) {
            ProductTypeConfig config = productTypeConfigsList.get(i);
            productTypeNames.put(config.getProductType(), config);
        }
        return productTypeNames;
    }


    /**
     * Two-level lookup in the content map; a missing category or key gives
     * Constants.Common.DEFAULT_LABEL instead of an empty string.
     */
    public String getStringOrDefault(String rulesKey, String rulesValue) {

        if ( contentMap.containsKey(rulesKey) && contentMap.get(rulesKey).containsKey(rulesValue) ) {
            return contentMap.get(rulesKey).get(rulesValue);
        }
        return Constants.Common.DEFAULT_LABEL;

    }
    /**
     * Maps each category code to its configured name; duplicated codes keep the last name.
     */
    public HashMap<String, String> mapCategoryNames(List<CategoriesConfig> categoriesConfigsList) {
        HashMap<String, String> categoryNames = new HashMap<>();
        for (int i = 0; i < categoriesConfigsList.size(); i++) {
            CategoriesConfig config = categoriesConfigsList.get(i);
            categoryNames.put(config.getCategoryCode(), config.getCatgoryName());
        }
        return categoryNames;
    }

    /**
     * This is responsible for building dashboard categories. Categories are
     * built in the order in which they are specified in the dashboard rules.
     */
    public void buildDashboardCategories(final Context context) {
        // Collected per category code by the grouping stream below and read back in rules order in
        // onComplete.
        final HashMap<String, List<ObjAccountInfoTab>> tabsByCategory = new HashMap<>();
        final HashMap<String, String> categoryNames, productTypeNames;
        final HashMap<String, ProductTypeConfig> productTypeConfigHashMap;
        final HashMap<String, String> categoryTotals = new HashMap<>();
        // Account number mapped to the pair [account name, cloaked number]; passed on to
        // extractandSetDynamicHomeDataFromLogin to resolve pending card ids.
        final HashMap<String, ArrayList<String>> accNoAndNameMap = new HashMap<>();

        // Fresh maps each run, so aggregate totals from an earlier build are not added again.
        balanceTotals = new HashMap<>();
        tabsByProduct = new HashMap<>();
        final List<Category> categories = new ArrayList<>();
        List<ObjAccountInfoTab> tempresuts = new ArrayList<>();

        // Nothing is posted when no profile is stored; the previous dashboard state stays as it
        // was.
        LoginResponse loginResponse = getProfileData();
        if(loginResponse == null)
            return;

        JSONObject object = (JSONObject) configStore.getRule("dashboard");

        try {
            DashboardRules dashboardRules = gson.fromJson(object.getJSONObject("dashboard").toString(), DashboardRules.class);

            // Also cached in dashboardRules2 and passed to CMUtils for date rules. On a parse
            // failure, the following lines use whatever rules were cached before.
            dashboardRules2 = dashboardRules;
            CMUtils.setDashboardDateRules(dashboardRules);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        categoryNames = mapCategoryNames(dashboardRules2.getCategoriesConfig());
        productTypeConfigHashMap = mapProductTypeConfigs(dashboardRules2.getProductTypeConfig());
        productTypeNames = mapProductTypeNames(dashboardRules2.getProductTypeConfig());

        String melmeVelStatus = this.gwalletStatus;

        try {
            // Status is worked out only when the wallet rule is on and a primary currency exists.
            // Enrolled "Y" gives ENROLLED. Otherwise an eligibility of null or "true" gives
            // ELIGIBLE_NOT_ENROLLED and "false" gives NOT_ELIGIBLE_NOT_ENROLLED. Any other
            // eligibility value keeps the previous status.
            if (MelmeVelUtils.getGlobalRulesIsWalletEnabled(this.configStore, this.gson) && !TextUtils.isEmpty(this.primaryCurrencyCode)) {
                String gwEnrollStatus = loginResponse.getGwenrollstatus() != null ? loginResponse.getGwenrollstatus() : "N";
                if(!"Y".equals(gwEnrollStatus)) {
                    if(loginResponse.getGweligiblestatus() == null) {
                        melmeVelStatus = "GLOBAL_GWALLET_STATUS_ELIGIBLE_NOT_ENROLLED";
                    }
                    else {
                        switch (loginResponse.getGweligiblestatus()) {
                            case "false":
                                melmeVelStatus = "GLOBAL_GWALLET_STATUS_NOT_ELIGIBLE_NOT_ENROLLED";
                                break;
                            case "true":
                                melmeVelStatus = "GLOBAL_GWALLET_STATUS_ELIGIBLE_NOT_ENROLLED";
                                break;
                        }
                    }
                } else {
                    melmeVelStatus = "GLOBAL_GWALLET_STATUS_ENROLLED";
                }

                // Session flags set by applyRefreshSessionData override the server values, and the
                // enrolled flag is checked first.
                if(this.isEnrolledSession()) {
                    melmeVelStatus = "GLOBAL_GWALLET_STATUS_ENROLLED";
                } else if(this.isDeEnrolledSession()) {
                    melmeVelStatus = "GLOBAL_GWALLET_STATUS_ELIGIBLE_NOT_ENROLLED";
                }
            }
        } catch (NullPointerException error) {
            Logger2.error("Error reading global wallet status");
        }
        this.gwalletStatus = melmeVelStatus;

        // Enrolled users' category "1" tabs are reordered by buildEnrolledTabs (blockingGet runs
        // it at once). The tabs of every other cluster are kept in their given order.
        for (AccountCluster cluster : loginResponse.getAccountClusters()) {
            if (TextUtils.equals(gwalletStatus, "GLOBAL_GWALLET_STATUS_ENROLLED") && cluster.getCatagoryCode().equals("1")) {
                tempresuts.addAll(buildEnrolledTabs(cluster.getObjAccountInfoTab()).toList().blockingGet());
            } else {
                tempresuts.addAll(cluster.getObjAccountInfoTab());
            }
            String balance = cluster.getTotalBalance() != null ? cluster.getTotalBalance() : "";
            // The currency code in a cluster total is replaced by its symbol, and the literal text
            // "null" becomes an empty total.
            balance = balance.contains(Constants.OdysseyConstants.currencyCode) ? balance.replace(Constants.OdysseyConstants.currencyCode,
                    Constants.OdysseyConstants.currencySymbol) : balance;
            balance = ("null").equals(balance) ? "" : balance;
            categoryTotals.put(cluster.getCatagoryCode(), balance);
        }
        final DashboardViewModel8 thisReference = this;
        // With no scheduler the stream runs synchronously, so onComplete below has finished before
        // this method goes on. Each group is collected into a single-entry map from category code
        // to its tabs.
        Observable<Map<Object, ArrayList<ObjAccountInfoTab>>> observable = Observable.fromIterable(tempresuts).groupBy(new Function<ObjAccountInfoTab, Object>() {

            @Override
            public Object apply(ObjAccountInfoTab t) throws Exception {
                return t.getCategoryCode();
            }
        }).flatMapSingle(o -> o.collect(() -> Collections.singletonMap(o.getKey(), new ArrayList<ObjAccountInfoTab>()),
                (stringListMap, tab) -> stringListMap.get(o.getKey()).add(tab)));
        observable.subscribe(new Observer<Map<Object, ArrayList<ObjAccountInfoTab>>>() {

            private void onCategoryChipClick(View view) {
                categoryChipVisible.setValue(true);
            }

            private void onTurnOnLinkClick(View view) {
                turnOnLinkVisible.setValue(true);
            }

            private void onCategoryChipAddClick(View view) {
                categoryChipVisible.setValue(true);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Map<Object, ArrayList<ObjAccountInfoTab>> mddd) {

                // Tabs whose product type has a config get that config attached, are added to the
                // aggregate totals if needed and are recorded in accNoAndNameMap. Tabs without a
                // config are still grouped but get no config.
                for (Object key : mddd.keySet()) {
                    for (ObjAccountInfoTab tab : mddd.get(key)) {
                        if (productTypeConfigHashMap.containsKey(tab.getProductType())) {
                            tab.setConfig(productTypeConfigHashMap.get(tab.getProductType()));
                            if (tab.getConfig().isMultiAcctAggregateRequired()) {
                                thisReference.accumulateBalance(productTypeNames, tab);
                            }
                            ArrayList<String> nameandNoMap = new ArrayList<>();
                            nameandNoMap.add(tab.getAccountName());
                            nameandNoMap.add(tab.getCloakedAccountNo());
                            accNoAndNameMap.put(tab.getAccountNumber(), nameandNoMap);
                        }
                    }
                    // The key is the tab's category code. A repeated code appends to the existing
                    // list, otherwise the emitted list itself is stored.
                    if (tabsByCategory.containsKey(key)) {
                        tabsByCategory.get(key).addAll(mddd.get(key));
                    } else {
                        tabsByCategory.put((String) key, mddd.get(key));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Number of market currencies from the rules; together with gWCatRuleCount it
                // gives how many currencies can still be opened.
                int numCurrAvail = MelmeVelUtils.getRulesMarketCurrencies(configStore, gson, dataStore).size();
                String currAvailText = getMelmeVelString("Txt_MelmeVel_CurrAvail");


                List<Accounts> accountsList = new ArrayList<>();
                boolean isCurAvailInclued = false;
                int gWCatRuleCount = 0;
                int tabCount = 0;

                // Categories are walked in rules order, not response order; configured codes with
                // no tabs are skipped.
                for (CategoriesConfig config : dashboardRules2.getCategoriesConfig()) {
                    List<ObjAccountInfoTab> tabs = tabsByCategory.get(config.getCategoryCode());
                    if (tabs == null) {
                        continue;
                    }
                    // tabCount is increased once per tab and never reset between categories; the
                    // last-tab check below compares it with the current category's tab count.
                    for (ObjAccountInfoTab tab : tabs) {
                        boolean added = false;
                        List<String> tempBalance = new ArrayList<>();
                        if(tab.getBalInfo() != null) {
                            for (BalInfo bals : tab.getBalInfo()) {
                                // A tab with no product config breaks out at once, adds no balance
                                // and is shown as a name-and-number row.
                                if(!productTypeConfigHashMap.containsKey(tab.getProductType()))
                                    break;
                                String balanceTemp = "";
                                // selectBalance returns false once added is true, so each tab
                                // takes at most one balance from its list.
                                if(bals.getBalanceId() != null && selectBalance(bals, productTypeConfigHashMap, tab, added)) {
                                    // Aggregated products show the summed total, formatted with
                                    // the config's balance format and the current language, and
                                    // keep the grouped tabs for drill-down.
                                    if(balanceTotals.containsKey(tab.getAccountKey())) {
                                        balanceTemp = CMUtils.productTypeFormatter(tab.getConfig().getBalance(), String.valueOf(balanceTotals.get(tab.getAccountKey())),
                                                bals.getBalanceCurrency(),"", currentLanguageKey() );
                                        tab.setTotalPrincipalAmt(balanceTemp);
                                        tab.setGroupAccInfo(tabsByProduct.get(tab.getAccountKey()));
                                    }
                                    else if(selectedBalance != null && selectedBalance.getBalance() != null){
                                        balanceTemp = selectedBalance.getBalance().replace(Constants.OdysseyConstants.currencyCode,
                                                Constants.OdysseyConstants.currencySymbol);
                                    }
                                    boolean b = false;
                                    // For aggregated products, only the first tab of an account
                                    // key gets a balance row, which stops the group from being
                                    // listed more than once.
                                    for (Accounts item : accountsList) {
                                        if (item instanceof AccountsModel
                                                && (((AccountsModel) item).getAccountInfo().getAccountKey()).equals(tab.getAccountKey())
                                                && tab.getConfig().isMultiAcctAggregateRequired()) {
                                            b = true;
                                        }
                                    }
                                    if(!b) {
                                        if(TextUtils.equals(gwalletStatus, "GLOBAL_GWALLET_STATUS_ENROLLED") && config.getCategoryCode().equals("1")) {
                                            // For enrolled users in category "1", tabs that are
                                            // not MelmeVel tabs (status null, "false" or the
                                            // primary currency) are listed as normal balances.
                                            // MelmeVel tabs get card rows under a single title
                                            // row.
                                            if (tab.getGwenrollstatus() == null || tab.getGwenrollstatus().equals("false") || tab.getCurrency().equals(primaryCurrencyCode)) {
                                                tempBalance.add(balanceTemp);
                                            } else {
                                                if(!isCurAvailInclued) {
                                                    String welcomeText = getMelmeVelString("Txt_MelmeVel_Title");
                                                    Accounts gwAccounts = new Accounts(welcomeText);
                                                    accountsList.add(gwAccounts);
                                                    isCurAvailInclued = true;
                                                }
                                                gWCatRuleCount++;
                                                // Every MelmeVel tab except the last gets a plain
                                                // card row. The last one also adds the "currencies
                                                // available" link when some currencies remain and
                                                // opening new ones is not suppressed; otherwise it
                                                // gets a separator-styled row.
                                                if(tabCount < tabs.size() - 1) {
                                                    int drawableId = UIUtils.getCardImage(tab.getCurrency());
                                                    String desc = getMelmeVelStringOr("Txt_GWAccountDesc_"+tab.getCurrency(), (String) MelmeVelUtils.getRulesMarketCurrencies(configStore, gson, dataStore).get(tab.getCurrency()));
                                                    AccountsModel gwCguAcc = new AccountsModel(drawableId, desc, balanceTemp, tab);
                                                    accountsList.add(gwCguAcc);
                                                } else {
                                                    // Example: 5 market currencies and 2 MelmeVel tabs
                                                    // counted so far give currencyLeft 3. The text then
                                                    // has its "[0]" replaced by 3, or reads "3 "
                                                    // followed by the text when there is no placeholder.
                                                    int currencyLeft = numCurrAvail - gWCatRuleCount;
                                                    if(currencyLeft > 0 && !MelmeVelUtils.getGWRulesIsNewCurrencyOpenSuppressed(configStore, gson)) {
                                                        int drawableId = UIUtils.getCardImage(tab.getCurrency());
                                                        String desc = getMelmeVelStringOr("Txt_GWAccountDesc_"+tab.getCurrency(), (String) MelmeVelUtils.getRulesMarketCurrencies(configStore, gson, dataStore).get(tab.getCurrency()));
                                                        AccountsModel gwCguAcc = new AccountsModel(drawableId, desc, balanceTemp, tab);
                                                        accountsList.add(gwCguAcc);

                                                        CharSequence currencySpannedText = "";
                                                        if(currAvailText.contains("[0]")) {
                                                            currencySpannedText = MelmeVelUtils.replaceSpanBuild(currAvailText, "[0]", String.valueOf(currencyLeft));
                                                        } else {
                                                            currencySpannedText = String.format("%s %s", currencyLeft, currAvailText);
                                                        }
                                                        Accounts accountDesc = new Accounts(currencySpannedText, R.drawable.ic_chevron_right, (view) -> onCategoryChipClick(view));
                                                        accountsList.add(accountDesc);
                                                    } else {
                                                        int drawableId = UIUtils.getCardImage(tab.getCurrency());
                                                        String desc = getMelmeVelStringOr("Txt_GWAccountDesc_"+tab.getCurrency(), (String) MelmeVelUtils.getRulesMarketCurrencies(configStore, gson, dataStore).get(tab.getCurrency()));
                                                        AccountsModel gwCguAcc = (AccountsModel) new AccountsModel(drawableId, desc, balanceTemp, tab).setGwIsSeparator(true);
                                                        accountsList.add(gwCguAcc);
                                                    }
                                                }
                                            }
                                        } else if (!tab.getConfig().isDualCurrencyAccount() && !tempBalance.contains(balanceTemp) || tab.getConfig().isDualCurrencyAccount()) {
                                            tempBalance.add(balanceTemp);
                                        }
                                    }
                                    added = true;
                                }
                            }
                        }
                        // No balance was picked: the row shows the name and the number with a
                        // bullet prefix and an empty balance, view type 8.
                        if(!added) {
                            String acctName = CMUtils.getSpannedString(tab.getAccountName());
                            String acctNumber  = "\u2022\u2022\u2022\u2022 " + tab.getAccountNumber();
                            AccountsModel item = new AccountsModel(acctName, acctNumber, "", 8, tab);
                            accountsList.add(item);
                        }
                        // Exactly two balances on a dual-currency account give the two-balance
                        // view type 9; exactly one gives view type 8. Other counts add no row
                        // here.
                        if (tempBalance.size() == 2 && tab.getConfig().isDualCurrencyAccount()) {
                            String acctName = CMUtils.getSpannedString(tab.getAccountName());
                            String acctNumber = "\u2022\u2022\u2022\u2022 " + tab.getAccountNumber();
                            String balance1 = tempBalance.get(0);
                            String balance2 = tempBalance.get(1);
                            AccountsModel item = new AccountsModel(acctName, acctNumber, balance1, balance2, 9, tab);
                            accountsList.add(item);
                        } else if (tempBalance.size() == 1) {
                            String acctName = CMUtils.getSpannedString(tab.getAccountName());
                            String acctNumber = "\u2022\u2022\u2022\u2022 " + tab.getAccountNumber();
                            String balance1 = tempBalance.get(0);
                            AccountsModel item = new AccountsModel(acctName, acctNumber, balance1, 8, tab);
                            accountsList.add(item);
                        }
                        tabCount++;
                    }

                    // After the deposit category's tabs, eligible-but-unenrolled users get a
                    // turn-on description row. Enrolled users who had no MelmeVel tab get a title
                    // and a link counting every market currency.
                    if(config.getCategoryCode().equals("1") ) {
                        if( TextUtils.equals(gwalletStatus, "GLOBAL_GWALLET_STATUS_ELIGIBLE_NOT_ENROLLED") ) {
                                try {
                                // The long or short text is chosen by turnOnDescriptionShown; any
                                // failure while building the row just leaves it out.
                                CharSequence titleDescSpannedText = buildGwalletDescription(context, turnOnDescriptionShown);
                                String turnOnLink = getMelmeVelString("Link_MelmeVel_TurnOn");
                                Accounts accountDesc;
                                accountDesc = new Accounts(titleDescSpannedText, turnOnLink, view -> onTurnOnLinkClick(view));
                                accountsList.add(accountDesc);
                            } catch (Exception err) {

                            }
                        } else if(TextUtils.equals(gwalletStatus, "GLOBAL_GWALLET_STATUS_ENROLLED") && !isCurAvailInclued && !MelmeVelUtils.getRulesMarketCurrencies(configStore, gson, dataStore).isEmpty()){
                            String welcomeText = getMelmeVelString("Txt_MelmeVel_Title");
                            Accounts gwAccounts = new Accounts(welcomeText);
                            accountsList.add(gwAccounts);
                            CharSequence currencySpannedText = "";
                            if(currAvailText.contains("[0]")) {
                                currencySpannedText = MelmeVelUtils.replaceSpanBuild(currAvailText, "[0]", String.valueOf(MelmeVelUtils.getRulesMarketCurrencies(configStore, gson, dataStore).size()));
                            } else {
                                currencySpannedText = String.format("%s %s", MelmeVelUtils.getRulesMarketCurrencies(configStore, gson, dataStore).size(), currAvailText);
                            }

                            Accounts accountDesc = new Accounts(currencySpannedText, R.drawable.ic_chevron_right, (view) -> onCategoryChipAddClick(view));
                            accountsList.add(accountDesc);

                        }
                    }

                    // Grouping starts at five tabs in all. Below that, no Category is built,
                    // accountsList keeps growing across categories and is posted as one flat list.
                    if (tempresuts.size() >= 5) {
                        String name = categoryNames.get(config.getCategoryCode());
                        name = localizeCategoryName(name);
                        String total = categoryTotals.get(config.getCategoryCode());
                        List<ObjAccountInfoTab> tabAccountObj = tabsByCategory.get(config.getCategoryCode());
                        Category category = new CategoryAccountsModel(name, total,
                                accountsList,
                                tabAccountObj);
                        // Empty categories are not added. After a category is added a new list is
                        // started, so the next category does not reuse its rows.
                        if(accountsList.size() >0) {
                            // The gwallet header appears only on deposit code "1", only for
                            // ELIGIBLE_NOT_ENROLLED, and only while the category chip has not been
                            // dismissed.
                            if (config.getCategoryCode().equals("1") && TextUtils.equals(thisReference.gwalletStatus, "GLOBAL_GWALLET_STATUS_ELIGIBLE_NOT_ENROLLED") && thisReference.categoryChipShown == 0) {
                                category.setGwText(buildGwalletHeader(context));
                            }
                            categories.add(category);
                            accountsList = new ArrayList<>();
                        }
                    }
                    // Set inside the category loop, so the state is posted again after each
                    // configured category with the rows built so far.
                    if (categories.size() > 0) {
                        thisReference.categoriesState.setValue(categories);

                    } else {
                        thisReference.accountsState.setValue(accountsList);

                    }
                }
            }
        });



        // Runs after the synchronous stream above, so accNoAndNameMap is complete; the
        // pending-card count is 0 when the response has no field types.
        List<FieldType> fieldType = loginResponse.getFieldType();
        int size = 0;
        if (fieldType != null) {
            size = extractandSetDynamicHomeDataFromLogin(loginResponse, accNoAndNameMap);
        }

        pendingCardCount.setValue(size);
    }

    /**
     * Maps a category name to its label key and looks it up in the dashboard content.
     */
    private String localizeCategoryName(String categoryName) {
        // Known category names are mapped to label keys, for example "CID_DEPOSIT" to
        // "Lbl_Dashboard_Dep"; unknown names are looked up as they are, and a missing label gives
        // "".
        if (!TextUtils.isEmpty(categoryName)) {
            switch (categoryName) {
                case "CID_INVESTMENTS":
                case "CID_INVESTMENTS_ONLY":
                    categoryName = "Lbl_Dashboard_Inv";
                    break;
                case "CID_DEPOSIT":
                    categoryName = "Lbl_Dashboard_Dep";
                    break;
                case "CID_LOANS":
                    categoryName = "Lbl_Dashboard_Loan";
                    break;
                case "CID_CREDITCARD":
                    categoryName = "Lbl_Dashboard_CC";
                    break;
                case "CID_INSURANCE":
                    categoryName = "Lbl_Dashboard_Insurance";
                    break;
                default:
                    break;
            }
        }
        return lookupLabel("Dashboard_100", categoryName);
    }

    /**
     * A preference of 0 gives a bold long description with a trailing space (left out when empty)
     * followed by the regular long text. Any other value gives only the short text in bold.
     */
    private SpannableStringBuilder buildGwalletDescription(Context context, int shownPreference) {
        CustomTypefaceSpan mBoldSpan = new CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.boldfont));
        CustomTypefaceSpan regularCspan = new CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.regularfont));
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if(shownPreference == 0) {
            String longDesc = getMelmeVelString("Txt_MelmeVel_LongDesc");
            SpannableString boldBalanceText = null;
            if ( !TextUtils.isEmpty(longDesc)) {
                boldBalanceText = new SpannableString(String.format("%s ", longDesc));
                boldBalanceText.setSpan(mBoldSpan, 0, boldBalanceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(boldBalanceText);
            }

            SpannableString regularBalanceText = new SpannableString(getMelmeVelString("Txt_MelmeVel_LongText"));
            regularBalanceText.setSpan(regularCspan, 0,
                    regularBalanceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(regularBalanceText);
        } else {
            String shortDesc = getMelmeVelString("Txt_MelmeVel_ShorDesc");

            SpannableString regularBalanceText = new SpannableString(shortDesc);
            regularBalanceText.setSpan(mBoldSpan, 0, regularBalanceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(regularBalanceText);
        }
        return builder;
    }

    /**
     * Both parts are grey; the prefix is bold and ends with a space, and the title uses the
     * regular font.
     */
    private SpannableStringBuilder buildGwalletHeader(Context context) {
        CustomTypefaceSpan mBoldSpan = new CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.boldfont));
        CustomTypefaceSpan regularCspan = new CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.regularfont));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString boldBalanceText = new SpannableString(String.format("%s ", getMelmeVelString("Img_MelmeVel_Icon_Prefix")));

        boldBalanceText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey)), 0, boldBalanceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        boldBalanceText.setSpan(mBoldSpan, 0, boldBalanceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(boldBalanceText);

        SpannableString regularBalanceText = new SpannableString(getMelmeVelString("Img_MelmeVel_Icon_Title"));
        regularBalanceText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey)), 0, regularBalanceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        regularBalanceText.setSpan(regularCspan, 0,
                regularBalanceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(regularBalanceText);

        return builder;
    }

    /**
     * Event 134 marks the description load as finished.
     */
    private static boolean isDashboardEvent(BusEvent busEvent) {
        return busEvent.getEventId() == 134;
    }

    /**
     * Event 1111 triggers applyRefreshSessionData and with it a new account summary fetch.
     */
    private static boolean isRefreshEvent(BusEvent busEvent) {
        return busEvent.getEventId() == 1111;
    }

    /**
     * Refresh events are handled on the main thread, and dashboard events on the computation
     * scheduler. Both subscriptions go into the composite disposable.
     */
    public void subscribeEvents3() {
        Log.i(" paybase fragment", "eventBus2");
        getCompositeDisposable()
                .add(eventBus.observe(BusEvent.class)
                        .filter(DashboardViewModel8::isRefreshEvent)
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribeOn(SchedulerProvider.io())
                        .subscribe(this::onRefreshEvent));

        getCompositeDisposable().add(eventBus.observe(BusEvent.class)
                .filter(DashboardViewModel8::isDashboardEvent)
                .observeOn(SchedulerProvider.computation())
                .subscribeOn(SchedulerProvider.io())
                .subscribe(this::onDescriptionEvent));
    }

    private void onDescriptionEvent( BusEvent busEvent) throws Throwable {
        hideLoadingDescription();
    }
    private void onRefreshEvent( BusEvent busEvent) throws Throwable {
        applyRefreshSessionData();
    }

    private void hideLoadingDescription() {
        // loadStatus is shared with the base class; "SUCCESS" is the only value this class writes.
        loadStatus.setValue("SUCCESS");
    }

    /**
     * Parses the rules again and refreshes the cache. On a parse failure the previously cached
     * rules answer; with none it returns an empty list.
     */
    public List<String> getCategoryMessages() {

        JSONObject object = (JSONObject) configStore.getRule("dashboard");
        try {
            DashboardRules dashboardRules = gson.fromJson(object.getJSONObject("dashboard").toString(), DashboardRules.class);

            dashboardRules2 = dashboardRules;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(dashboardRules2 != null) {
           return dashboardRules2.getOffersPriority() ;
        }
        return new ArrayList<>();
    }


    @Override
    public List<CMALOPResponse.LoanEligibilityDetails> sortLoansByAmount(List<CMALOPResponse.LoanEligibilityDetails> list){
        // Sorts in place, larger maximum eligible amounts first; if either amount is null the pair
        // compares as equal, and equal non-null amounts return 1.
        Collections.sort(list,new Comparator<CMALOPResponse.LoanEligibilityDetails>() {
            @Override
            public int compare(CMALOPResponse.LoanEligibilityDetails loanEligibilityDetails, CMALOPResponse.LoanEligibilityDetails loanEligibilityDetails1) {
                if (loanEligibilityDetails.getMaximumeligibleloanamount() != null && loanEligibilityDetails1.getMaximumeligibleloanamount() != null) {
                    return Double.parseDouble(loanEligibilityDetails.getMaximumeligibleloanamount()) > Double.parseDouble(loanEligibilityDetails1.getMaximumeligibleloanamount()) ? -1 : 1;
                } else {
                    return 0;
                }
            }
        });
        return list;
    }

    /**
     * This is responsible for extracting dynamic home screen data from login response and assigning to our models
     *
     * @param loginResponse contains data obtained from login response
     * @param categoryTabs  account number mapped to the account name and cloaked account number
     */


    private int extractandSetDynamicHomeDataFromLogin(LoginResponse loginResponse, HashMap<String, ArrayList<String>> categoryTabs) {
        int pendingCardsList = 0;
        // Scans every field type. DASHBOARD_TOTAL_BALANCE sets the header total and currency
        // label, and PENDINGCARDSFORACTIVATION sets the pending-card data.
        for (int i = 0; i < loginResponse.getFieldType().size(); i++) {
            String fieldkey = loginResponse.getFieldType().get(i).getFieldKey();
            String fieldValue = loginResponse.getFieldType().get(i).getFieldValue();
            String fieldLabel = loginResponse.getFieldType().get(i).getFieldLabel();
            if ("DASHBOARD_TOTAL_BALANCE".equals(fieldkey)) {
                totalBalanceAmount = fieldValue;
                totalBalanceCurrency = fieldLabel;
            }
            if ("PENDINGCARDSFORACTIVATION".equals(fieldkey)) {
                List<Values> valuesList = loginResponse.getFieldType().get(i).getValues();
                // The count is the size of the last PENDINGCARDSFORACTIVATION list; the loop below
                // overwrites the name, code and type per value, so the last value wins.
                pendingCardsList = valuesList.size();
                for (int j = 0; j < valuesList.size(); j++) {
                    String cardType = valuesList.get(j).getLabel();
                    // Missing or empty defaults fall back to the value's key: key "X" with no
                    // default name gives "CID_X_CARDNAME" and the code "X".
                    if(valuesList.get(j).getDefaultValue() !=null && !valuesList.get(j).getDefaultValue().equals("")) {
                        pendingCardName = valuesList.get(j).getDefaultValue();
                    }else{
                        pendingCardName = "CID_" + valuesList.get(j).getKey() + "_CARDNAME";
                    }
                    if(valuesList.get(j).getDefaultKey() !=null && !valuesList.get(j).getDefaultKey().equals("")) {
                        pendingCardCode = valuesList.get(j).getDefaultKey();
                    }else{
                        pendingCardCode = valuesList.get(j).getKey();
                    }

                    pendingCardType = valuesList.get(j).getLabel();

                    // The card label is looked up in the account-number map from the build; one
                    // event is posted per value, with null when the label is not an account number
                    // there.
                    pendingCardIds.setValue(categoryTabs.get(cardType));
                }
            }

        }
        return pendingCardsList;
    }

    public LiveEvent<LoginResponse> getLoginResponseState() {
        return loginResponseState;
    }

    public LiveEvent<List<Category>> getCategoriesState() {
        return categoriesState;
    }

    public LiveEvent<BaseException> getExceptionState() {
        return exceptionState;
    }

    public LiveEvent<Boolean> getCategoryChipState() {
        return categoryChipVisible;
    }

    public LiveEvent<Boolean> getTurnOnLinkState() {
        return turnOnLinkVisible;
    }

    /** An offer tile's text: the key's value in the "OfferTiles_140" content, "" when absent. */
    public String getText(String key) {
        return lookupLabel("OfferTiles_140", key);
    }

    /** The offer tile text of key, or defaultText when the content has none. */
    public String getTextOrDefault(String key, String defaultText) {
        String text = getText(key);
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    /**
     * Two-level content lookup that returns "" when the category or the key is missing.
     */
    public String lookupLabel(String category, String completeKey) {
        if(contentMap.containsKey(category) &&  contentMap.get(category).containsKey(completeKey)){
            return contentMap.get(category).get(completeKey);
        }
        return "";
    }

    /**
     * Lookup in the "Dashboard_MelmeVel" content with "" as the fallback.
     */
    public String getMelmeVelString(String string) {
        String finalString = "";
        finalString = getMelmeVelStringOr(string, "");
        return finalString;
    }

    public String getMelmeVelStringOr(String string, String strOr) {
        String finalString = "";
        // Looks only in the "Dashboard_MelmeVel" content; returns strOr when the key is
        // absent.
        if(contentMap.containsKey("Dashboard_MelmeVel") &&  contentMap.get("Dashboard_MelmeVel").containsKey(string)) {
            finalString = contentMap.get("Dashboard_MelmeVel").get(string);
        } else {
            finalString = strOr;
        }
        return finalString;
    }

    /**
     * Applies the stored refresh session flags and reloads the account summary
     * */
    public void applyRefreshSessionData() {
        // At most one flag is applied, in this order: GWRemindMeLater, then GWEnrolled, then
        // GWDeEnrolled; optString turns missing keys into "" so they do not match.
        JSONObject json = (JSONObject) dataStore.getStore().getValue("refresh_session_data");
          if(json != null) {
              if("true".equals(json.optString("GWRemindMeLater"))) {
                  // The stored 1 keeps the short description on later launches, and the field is
                  // updated right away so the next build uses it.
                  Disposable disposable = keyValueStore14.storeItem("isMelmeVelTurnOnDescriptionShown", 1)
                          .subscribe(p -> ignoreResult(p), p -> logTurnOnStoreError(p));
                  this.getCompositeDisposable().add(disposable);
                  turnOnDescriptionShown = 1;
              }
              else if("true".equals(json.optString("GWEnrolled"))) {
                  // Session flags only, not persisted, and read by buildDashboardCategories when
                  // it works out the gwallet status.
                  setEnrolledSession(true);
                  setDeEnrolledSession(false);
              }
              else if("true".equals(json.optString("GWDeEnrolled"))) {
                  // De-enrolment hides both the long description and the deposit category chip,
                  // both in storage and in the fields, and marks the session as de-enrolled.
                  Disposable disposable = keyValueStore14.storeItem("isMelmeVelTurnOnDescriptionShown", 1)
                          .subscribe(p -> ignoreTurnOnStoreResult(p), p -> logTurnOnStoreFailure(p));
                  Disposable disposabletable2 = keyValueStore14.storeItem("isMelmeVelCategoryChipShown", 1)
                          .subscribe(p -> ignoreChipStoreResult(p), p -> logChipStoreError(p));
                  this.getCompositeDisposable().add(disposable);
                  this.getCompositeDisposable().add(disposabletable2);
                  categoryChipShown = 1;
                  turnOnDescriptionShown = 1;
                  setEnrolledSession(false);
                  setDeEnrolledSession(true);
              }
          }
        // Runs with or without refresh data; the profile handler then deletes
        // "refresh_session_data" so the flags are not applied again.
        fetchAccountSummary();
    }

    /**
     * Stores the account refresh flag in the session
     * */
    public void markAccountRefresh() {
        dataStore.getStore().putValue("AccountRefresh", "true");
    }

    public boolean isProfileAndSettingsEnabled() {
        boolean isProfileAndSettingsEnable = false;
        if(configStore ==null)
            return isProfileAndSettingsEnable;
        // The whole "profileAndSettings" rule is mapped onto FeatureSupport; an absent rule or a
        // null manager gives false.
        JSONObject profileAndFeatureSupport = (JSONObject) configStore.getRuleValue("profileAndSettings",null);
        if(profileAndFeatureSupport != null) {
            FeatureSupport featureSupport = gson.fromJson(profileAndFeatureSupport.toString(), FeatureSupport.class);
            isProfileAndSettingsEnable = featureSupport.isProfileAndSettingsEnabled();
        }
        return isProfileAndSettingsEnable;
    }

    public LiveEvent<String> getShimmerState() {
        return shimmerState;
    }

    private static void logTurnOnStoreFailure(Object e) throws Throwable {
        Logger2.error("Error in storing gwallet turn-on description hide value");
    }

    private static void logTurnOnStoreError(Object e) throws Throwable {
        Logger2.error("Error in storing gwallet turn-on description hide value");
    }

    private static void logChipStoreError(Object e) throws Throwable {
        Logger2.error("Error in storing gwallet deposit cateogry chip hide value");
    }

    private static void ignoreTurnOnStoreResult(Object result) throws Throwable {
    }

    private static void ignoreResult(Object result) throws Throwable {
    }

    private static void ignoreChipStoreResult(Object result) throws Throwable {
    }

    private void subscribeStoredFlags() {
        // Default 0 when nothing is stored; the values overwrite the fields whenever the store
        // answers.
        Disposable disposable = keyValueStore14.retrieveInteger("isMelmeVelTurnOnDescriptionShown", 0)
                .subscribe((shown, err) -> {
                    turnOnDescriptionShown = shown;
                });

        Disposable disposable2 = keyValueStore14.retrieveInteger("isMelmeVelCategoryChipShown", 0)
                .subscribe((shown, err) -> {
                    categoryChipShown = shown;
                });

        this.getCompositeDisposable().add(disposable);
        this.getCompositeDisposable().add(disposable2);
    }

    private void accumulateBalance(HashMap<String, String> productNames, ObjAccountInfoTab tab) {
        // Starts from the account key's running total so tabs with the same key add up. Example:
        // "1,000.00" and "500" become 1000.00 plus 500, giving 1500.00 once commas are stripped.
        BigDecimal total = new BigDecimal(0);
        if(balanceTotals.containsKey(tab.getAccountKey())) {
            total = balanceTotals.get(tab.getAccountKey());
        }

        for (BalInfo bal : tab.getBalInfo()) {
            // Only the balance whose id equals the product type's balance key is summed; an amount
            // that cannot be parsed is logged and skipped.
            if (bal.getBalanceId().equals(productNames.get(tab.getProductType()))) {
                BigDecimal balance;
                try {
                    balance = new BigDecimal(CMUtils.formatAmountValueDashboard(bal.getBalanceValue()).replaceAll(",", ""));
                    total = total.add(balance);
                } catch (Exception e) {
                    Logger2.debug("TD Grouping", "exception while adding balance : " +e.getMessage());
                }
            }
        }
        balanceTotals.put(tab.getAccountKey(), total);
        // Every tab passed in is recorded under its account key, even when none of its balances
        // could be summed.
        if(tabsByProduct.containsKey(tab.getAccountKey())) {
            tabsByProduct.get(tab.getAccountKey()).add(tab);
        } else {
            List<ObjAccountInfoTab> tempList = new ArrayList<>();
            tempList.add(tab);
            tabsByProduct.put(tab.getAccountKey(), tempList);
        }
    }

    private boolean selectBalance(BalInfo bal, HashMap<String, ProductTypeConfig> prodConfigMap, ObjAccountInfoTab tab, boolean success) {
        // A true success flag means a balance was already chosen for this tab, so the result is
        // false.
        if(bal == null || prodConfigMap == null || tab == null || success) {
            return false;
        }

        ProductTypeConfig config = tab.getConfig();
        if(config== null) {
            return false;
        }
        String balanceKey = config.getBalanceKey();
        // Without alternate support, the balance is remembered whether or not it matches, and the
        // result says whether its id equals the balance key.
        if(!config.isAlternateBalanceKeySupported()) {
            selectedBalance = bal;
            return bal.getBalanceId().equals(balanceKey);
        }
        String alternateBalanceKey = config.getAlternateBalanceKey();
        BalInfo balanceKeyMatchInfo = null;
        BalInfo altBalanceKeyMatchInfo = null;
        // Looks through the tab's whole list, not just the balance passed in, for the primary and
        // alternate keys; nulls are skipped.
        for(BalInfo balInfo : tab.getBalInfo()) {
            if(balInfo == null) {
                continue;
            }
            if(balInfo.getBalanceId().equals(balanceKey)) {
                balanceKeyMatchInfo = balInfo;
            } else if(balInfo.getBalanceId().equals(alternateBalanceKey)) {
                altBalanceKeyMatchInfo = balInfo;
            }
        }
        // A non-zero primary balance wins. Zero falls back to the alternate if present. Example:
        // primary 0 with alternate 5 picks the alternate, and primary "12.5" picks the primary. An
        // empty value, an unparseable value or no primary match gives false.
        if(balanceKeyMatchInfo != null) {
            String balVal = balanceKeyMatchInfo.getBalanceValue();
            if(!TextUtils.isEmpty(balVal)) {
                try {
                    if (Double.parseDouble(balVal) != 0) {
                        selectedBalance = balanceKeyMatchInfo;
                        return true;
                    } else if(altBalanceKeyMatchInfo != null) {
                        selectedBalance = altBalanceKeyMatchInfo;
                        return true;
                    }
                } catch (NumberFormatException ex) {
                }
            }
        }
        return false;
    }

    private void setEnrolledSession(boolean value) {
        // Session-only flag, read back by isEnrolledSession; the key differs from the de-enrolled
        // one in its first letter's case.
        dataStore.getStore().putValue("IsGWEnrolledSession", value);
    }

    private void setDeEnrolledSession(boolean value) {
        dataStore.getStore().putValue("isGWDeEnrolledSession", value);
    }

    /**
     * Anything other than a stored Boolean, including a missing store, reads as false.
     */
    private boolean isEnrolledSession() {
        boolean enrolledSession = false;
        KeyValueStore2 store = dataStore.getStore();
        if (store != null) {
            Object isEnrolledSession = store.getValue("IsGWEnrolledSession");
            if (isEnrolledSession instanceof Boolean) {
                enrolledSession = (boolean) isEnrolledSession;
            }
        }
        return enrolledSession;
    }

    private boolean isDeEnrolledSession() {
        boolean enrolledSession = false;
        KeyValueStore2 store = dataStore.getStore();
        if (store != null) {
            Object isEnrolledSession = store.getValue("isGWDeEnrolledSession");
            if (isEnrolledSession instanceof Boolean) {
                enrolledSession = (boolean) isEnrolledSession;
            }
        }
        return enrolledSession;
    }

    /**
     * A tab counts as non-MelmeVel when its status is null or "false", or its currency is the
     * primary currency.
     */
    private boolean isNonMelmeVelTab(ObjAccountInfoTab objAccountInfoTab) throws Throwable {
        if(objAccountInfoTab.getGwenrollstatus() == null) {
            return true;
        }else if(TextUtils.equals(objAccountInfoTab.getGwenrollstatus(), "false")) {
            return true;
        } else if(objAccountInfoTab.getCurrency().equals(primaryCurrencyCode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only a "true" status on a non-primary currency counts; tabs with any other status and a
     * non-primary currency are in neither stream and are left out.
     */
    private boolean isMelmeVelTab(ObjAccountInfoTab objAccountInfoTab) throws Throwable {
        return TextUtils.equals(objAccountInfoTab.getGwenrollstatus(), "true") && !objAccountInfoTab.getCurrency().equals(primaryCurrencyCode);
    }


    /**
     * Non-MelmeVel tabs come first in their given order, then MelmeVel tabs sorted by currency
     * code.
     */
    private Observable<ObjAccountInfoTab> buildEnrolledTabs( List<ObjAccountInfoTab> tabs) {
        return Observable.concat(Observable.fromIterable(tabs).filter((val) -> {
            return isNonMelmeVelTab(val);
        }), Observable.fromIterable(tabs).filter((val) -> {
            return isMelmeVelTab(val);
        }).sorted(DashboardViewModel8::compareTabsByKey));
    }

    private String currentLanguageKey() {
        try {
            // The stored selection is JSON for a supported language; an empty value or any failure
            // while reading or parsing gives "".
            String string = (String) keyValueStore14.retrieveString("islanguageSelected", "").blockingGet();
            Gson gson = this.gson;
            LanguageSelection.SupportedLanguages customSelectedLang = (LanguageSelection.SupportedLanguages)gson.fromJson(string, LanguageSelection.SupportedLanguages.class);
            return customSelectedLang.getKey();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Plain string order of currency codes, for example "EUR" before "USD".
     */
    private static int compareTabsByKey(ObjAccountInfoTab val1, ObjAccountInfoTab val2) {
        return val1.getCurrency().compareTo(val2.getCurrency());
    }

}
