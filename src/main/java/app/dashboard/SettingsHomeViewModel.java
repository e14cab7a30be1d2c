/*
 * Backs a settings and profile home screen. It answers feature, eligibility and display questions
 * from three sources: the LoginResponse stored under "ProfileData" in the session store, rule
 * values in the RulesManager, and strings in a reactive key-value store. Asynchronous results
 * reach the screen through LiveEvent fields. The constructor starts loading the "profile" content
 * and subscribes to event-bus codes 111, 1120 and 823, so those results can arrive before the
 * screen asks for anything. Network calls subscribe on the io scheduler, deliver on the ui
 * scheduler and turn the inherited loading flag off when they end.
 */
package app.dashboard;

import io.reactivex.rxjava3.core.Observable;
import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import app.accounts.summary.FeatureSupport;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.analytics4.WhatsAppEligibility;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.logging2.Logger2;

import app.network.api.CitiMobileApi;

import app.servicing.PushNotificationRepository;

import auth.api.AuthService;

import rules.RulesManager;

import login.service.LoginService;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.EnhancedFPUtil;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.data.model.WhatsAppOptStatusResponse;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.ProfileRule;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DebitCardDetail;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.WelcomeMessage;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most checks read ProfileData and rule values again on each call, so each answer reflects
 * whatever the session store and rules hold at that moment.
 */
public class SettingsHomeViewModel extends BaseViewModel {

    private CitiMobileApi apiRepository;
    private ContentApi contentRepository;
    private EventBus eventBus;

    private StorageSession sessionManager2;

    private RulesManager ruleStore;
    private FingerprintDBHelper fingerprintDbHelper;
    FingerprintAuthenticator biometricHelper;
    protected PushNotificationRepository playServicesChecker;
    private LoginService obnezaHelper;
    /**
     * Last payload from a successful dashboard refresh, set together with cmSettingsLive. It stays
     * null until the first refresh reports success.
     */
    private CMSettingsResponse cmSettingsResponse;
    private LiveEvent<CMSettingsResponse> cmSettingsLive = new LiveEvent<>();
    /**
     * Nested content map filled once from the "profile" content. Outer keys are content sections
     * (getProfileContentValue reads "Profile_100") and inner maps hold string values. It is public
     * and observable so data binding can read it directly.
     */
    public ObservableMap<String, ObservableMap<String, String>> profileContent = new ObservableArrayMap<>();
    /**
     * Receives "SUCCESS" once profileContent has been filled. Nothing is posted when loading or
     * parsing fails.
     */
    public LiveEvent<String> contentStatusLive = new LiveEvent<>();
    /**
     * Set to true by bus events with code 111 and exposed through getBooleanFlagLive.
     */
    private LiveEvent<Boolean> logoutFlagLive = new LiveEvent<>();
    private LiveEvent<BaseException> errorLive = new LiveEvent<>();
    /**
     * Set to true by bus events with code 1120.
     */
    private LiveEvent<Boolean> pendingFlagLive = new LiveEvent<>();
    /**
     * Public, and also returned by getLogoutCountLive. loadLogoutCount posts the stored count
     * here.
     */
    public LiveEvent<Integer> logoutCountLive = new LiveEvent<>();
    /**
     * Receives the data map of code-823 bus events, but only when that map is non-empty.
     */
    private LiveEvent<Map<String, Object>> contentMapLive = new LiveEvent<>();
    private LiveEvent<WhatsAppOptStatusResponse> whatsAppStatusLive = new LiveEvent<>();
    /**
     * Set to true when the opt-status request fails. The throwable itself is not kept.
     */
    private LiveEvent<Boolean> whatsAppErrorLive = new LiveEvent<>();
    private AuthService whatsAppRepository;
    private Gson gson;
    /**
     * Reactive key-value store that holds the logout count, the diagnostic logging flag and the
     * account-type strings. Several readers return false when it is null.
     */
    private IKeyValueStore keyValueStore3;

    public SettingsHomeViewModel(StorageSession sessionManager,
                                 ContentApi repository, FingerprintAuthenticator biometricHelper, PushNotificationRepository mContext,
                                 LoginService obnezaHandler, CitiMobileApi citiMobileapi, EventBus eventBus,
                                 FingerprintDBHelper fingerprintDBHelper, Gson gson, RulesManager ruleManager
            , AuthService whatsAppRepository, IKeyValueStore keyValueStore) {
        // Every collaborator is assigned before the calls at the end of the constructor.
        // fetchSettingsContent and subscribeEvents use contentRepository and eventBus at once, so
        // these assignments must stay above those calls.
        this.apiRepository = citiMobileapi;
        this.contentRepository = repository;
        this.sessionManager2 = sessionManager;
        this.biometricHelper = biometricHelper;
        this.playServicesChecker = mContext;
        this.obnezaHelper = obnezaHandler;
        this.eventBus = eventBus;
        this.fingerprintDbHelper = fingerprintDBHelper;
        this.ruleStore = ruleManager;
        this.whatsAppRepository = whatsAppRepository;
        this.gson = gson;
        this.keyValueStore3 = keyValueStore;
        fetchSettingsContent();
        subscribeEvents();
    }

    private boolean isRawLoginDateShown() {
        // The profile module rules are cast straight to JSONObject; a null result simply skips the
        // parse below.
        JSONObject json = (JSONObject) ruleStore.getModuleRules("profile");

        try {
            // A missing "profile" key makes getJSONObject throw JSONException, which is logged
            // below and yields false. Null gson or null rules also yield false.
            if (gson != null && json != null && json.getJSONObject("profile") != null) {
                // Gson maps the "profile" object onto ProfileRule, and only its raw-login-date
                // flag is read.
                ProfileRule profileRules = gson.fromJson(json.getJSONObject("profile").toString(), ProfileRule.class);
                return profileRules.isShowRawLoginDateNTime();
            }
        } catch (JSONException e) {
            Logger2.debug("Exception", e.getMessage());
        }

        return false;
    }

    private void fetchSettingsContent() {
        try {
            // Loads the "profile" content off the main thread and handles it on the ui scheduler.
            // The observer disposes itself after the first item, error or completion, so only the
            // first emission is ever used.
            contentRepository.getContent("profile").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject response) {
                    Logger2.debug(response.toString());
                    try {
                        // This guard stops a second emission or call from merging into a map that
                        // is already filled.
                        if (profileContent.isEmpty()) {
                            Logger2.debug("SettingsHome", "Module :" + response.toString());
                            // Accepts either a wrapper object whose "content" key holds the
                            // sections, or the sections at top level.
                            JSONObject contentJson = response.has("content") ? response.getJSONObject("content") : response;

                            profileContent.putAll(CommonBaseViewModel.toNestedMap(contentJson));
                            contentStatusLive.setValue("SUCCESS");
                        }
                    } catch (Exception e) {
                        // Parsing errors are only logged, so contentStatusLive is not posted and
                        // profileContent may stay empty.
                        Logger2.error("Error in fetching content.");
                    }
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    Logger2.error("Error in fetching content");
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });

        } catch (JSONException | CitiContentException e) {
            // These checked exceptions come from building the content request. They are printed,
            // and profileContent stays empty.
            e.printStackTrace();
        }
    }

    // Decided by the last card cluster that has tabs: true when it holds no primary ("P") tab.
    private boolean hasPendingTabs() {
        LoginResponse loginResponse = getLoginResponse();
        boolean hasOnlyPendingTabs = false;

        if (loginResponse != null) {
            List<AccountCluster> accountClusters = loginResponse.getAccountClusters();
            if (accountClusters != null) {
                // Only clusters with category code "4" and a non-null tab list are examined.
                for (int i = 0; i < accountClusters.size(); i++) {
                    if (accountClusters.get(i).getCatagoryCode() != null
                            && accountClusters.get(i).getCatagoryCode().equals("4")
                            && accountClusters.get(i).getObjAccountInfoTab() != null) {
                        // Worked example: tabs with indicators "S","S" leave the flag true;
                        // "S","P" end with false because of the break after the "P"; an empty tab
                        // list leaves the flag unchanged.
                        for (int j = 0; j < accountClusters.get(i).getObjAccountInfoTab().size(); j++) {
                            // If we find a primary tab.
                            if (TextUtils.equals(accountClusters.get(i)
                                    .getObjAccountInfoTab().get(j).getPrimarySupplementaryIndicator(), "P")) {
                                hasOnlyPendingTabs = false;
                                break;
                            }
                            hasOnlyPendingTabs = true;
                        }
                    }
                }
            }
        }

        return hasOnlyPendingTabs;
    }

    private String findAccountTabValue(LoginResponse loginResponse, String cloakedAccNum, String defaultValue) {
        // Clusters are scanned in order, and the first tab whose cloaked number matches returns
        // its account type code, not a stored tab value. loginResponse, its cluster list and every
        // tab list must be non-null.
        for (AccountCluster cluster : loginResponse.getAccountClusters()) {
            for (ObjAccountInfoTab tab : cluster.getObjAccountInfoTab()) {
                if (TextUtils.equals(cloakedAccNum, tab.getCloakedAccountNo())) {
                    return tab.getAccountTypeCode();
                }
            }
        }
        return defaultValue;
    }

    public String getAccountTabValue(String cloakedAccNum, String defaultValue) {
        // Uses the ProfileData currently held in the session store.
        return findAccountTabValue(getLoginResponse(), cloakedAccNum, defaultValue);
    }

    public Single<Integer> getDiagnosticLoggingFlag() {

        // Reads the stored integer lazily, passing 1 as the fallback value. Nothing is read until
        // the caller subscribes to the Single.
        return keyValueStore3.retrieveInteger(
                "isAppDiagnosticLoggingEnabled",
                1);
    }

    public boolean isVulnerableCustomerAssessmentSupported(FeatureSupport accountDetails) {
        // The answer comes only from the feature rule in ruleStore, checked through RuleUtils.
        return RuleUtils.isFeatureRuleEnable("isVulnerableCustomerAssessmentSupport", ruleStore);
    }

    public boolean isAccountRuleEnabled() {
        // This check and the two below delegate to the eligibility helper, using ruleStore and,
        // where needed, gson.
        return WhatsAppEligibility.isWhatsAppEligible(ruleStore, gson);
    }

    public boolean isAccountTypeSupported() {
        return WhatsAppEligibility.isWhatsAppLocallyApplicable(ruleStore, gson);
    }

    public boolean isCardFeatureEnabled() {
        return WhatsAppEligibility.isWhatsAppRmListEmpty(ruleStore);
    }

    private boolean getViewEStatementsFlag() {
        // Profile-module rule; a missing or non-Boolean value counts as false.
        Object value = ruleStore.getRuleValue("profile", "isViewEStatementsSupported");
        if (value != null && value instanceof Boolean) {
            return (boolean) value;
        } else {
            return false;
        }
    }

    private boolean hasProfileRules() {
        boolean isValidDebitCardNumber = false;
        // Returns true when the stored login response has either a debit card list or an active
        // card list, even an empty one. It returns false when ProfileData is missing or is not a
        // LoginResponse.
        Object profileData = sessionManager2.getStore().getValue("ProfileData");
        if (profileData instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) profileData;
            List<DebitCardDetail> debitCardsList = loginResponse.getDebitCardDetails();
            List<DebitCardDetail> cardCardDetailsList = loginResponse.getActiveCitiCardDetails();
            if (debitCardsList != null || cardCardDetailsList != null) {
                isValidDebitCardNumber = true;
            }
        }
        return isValidDebitCardNumber;
    }

    private boolean isEwalletQuickLinkupEnabled() {
        Object value = ruleStore.getRuleValue("profile", "isEwalletQuickLinkupSupport");
        if (value != null && value instanceof Boolean) {
            return (boolean) value;
        } else {
            return false;
        }
    }

    public boolean isTokenRefreshed() {
        boolean isTokenRefreshed = false;
        // The stored value is compared by its string form, so both a Boolean true and the string
        // "true" count. Any other value, or no value, gives false.
        if (sessionManager2.getStore().getValue("CitiMobileTokenRefresh") != null) {
            isTokenRefreshed = TextUtils.equals("true", sessionManager2.getStore().getValue("CitiMobileTokenRefresh").toString());

        }
        return isTokenRefreshed;
    }

    public boolean isGmDemographicEnabled() {
        Object value = ruleStore.getRuleValue("profile", "isGMDemographicEnabled");
        if (value != null && value instanceof Boolean) {
            return (boolean) value;
        } else {
            return false;
        }
    }

    public boolean isObnezaEnrolled() {
        boolean isObnezaEnrolled = false;

        if (obnezaHelper != null) {
            String deviceId = obnezaHelper.getDeviceId();
            // True only when the device id equals "NYYY", ignoring case; a null id gives false
            // here because equalsIgnoreCase(null) returns false.
            isObnezaEnrolled = ("NYYY".equalsIgnoreCase(deviceId));
        }
        return isObnezaEnrolled;
    }

    public boolean isEbrokerageBcanSupported() {
        return RuleUtils.isFeatureRuleEnable("isEbrokerageBCANSupported", ruleStore);
    }

    public String formatDate(String date) {
        try {
            if (!TextUtils.isEmpty(date)) {
                // Periods are stripped first, so a time suffix written as "p.m." becomes "pm"
                // before parsing. The raw-date branch and the error fallback both return this
                // dot-stripped form.
                date = date.replace(".", "");
                if (isRawLoginDateShown()) {
                    return date;
                }
                // Parses month/day/year with a 12-hour time and marker, then reformats it as day,
                // abbreviated month name, year and the same time. Both formats use the default
                // locale.
                SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
                Date loginDate = inputFormat.parse(date);
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                return outputFormat.format(loginDate);
            }
        } catch (Exception e) {
            // An unparseable value comes back dot-stripped rather than empty; null or empty input
            // falls through to "".
            return date;
        }
        return "";
    }

    public boolean isInvestmentProfileSupported() {
        return RuleUtils.isFeatureRuleEnable("isInvestmentAndInsuranceProfileSupported", ruleStore);
    }

    public List<CMSettingsResponse.SettingsCardModel> filterOverseasCards(List<CMSettingsResponse.SettingsCardModel> settingsCards) {
        // Stays null when the input is null or empty, or when no card matches, so callers get null
        // rather than an empty list.
        List<CMSettingsResponse.SettingsCardModel> overseasActivationEnabledCards = null;
        if (settingsCards != null && settingsCards.size() >= 1) {
            for (CMSettingsResponse.SettingsCardModel settingsCard : settingsCards) {
                if (settingsCard != null && settingsCard.getCardFunctionsAllowed() != null &&
                        settingsCard.getCardFunctionsAllowed().size() > 0) {

                    for (CMSettingsResponse.CardFunctionItem cardFunctionAllowed : settingsCard.getCardFunctionsAllowed()) {
                        // Any card that lists "OVERSEAS_CARD_DE_ACTIVATION" is kept, in input
                        // order. The break stops a card from being added twice when the function
                        // is listed more than once.
                        if (cardFunctionAllowed != null &&
                                TextUtils.equals(cardFunctionAllowed.getCardFunction(), "OVERSEAS_CARD_DE_ACTIVATION")) {
                            if (overseasActivationEnabledCards == null) {
                                overseasActivationEnabledCards = new ArrayList<>();
                            }
                            overseasActivationEnabledCards.add(settingsCard);
                            break;
                        }
                    }
                }
            }
        }
        return overseasActivationEnabledCards;
    }

    public boolean isCasaCardsLoanCustomer() {
        boolean isCasaCardsLoanCustomer = false;
        if (keyValueStore3 != null) {
            // blockingGet waits on the calling thread for the stored string. The empty default
            // matches none of the three accepted account types.
            String type = (String) keyValueStore3.retrieveString("userAccountType", "").blockingGet();
            isCasaCardsLoanCustomer = (TextUtils.equals(type, "CASA_CARDS_LOANS")
                    || TextUtils.equals(type, "CASA_CARDS")
                    || TextUtils.equals(type, "CASA_LOANS"));
        }
        return isCasaCardsLoanCustomer;
    }

    public boolean isBiometricEnrolled(Context context) {
        // The secure token is fetched twice and must be non-null. Both "yes" and "Not Enrolled"
        // count as true.
        return biometricHelper.getSecureToken(context).equals("yes") || biometricHelper.getSecureToken(context).equals("Not Enrolled");
    }

    public boolean hasActiveCardTab(CMSettingsResponse.SettingsCardModel cardModel, String cardNumber, String last4DigitCardNumber) {
        // Looks further only when the holder type and the sub-card type are both present and
        // differ from cardNumber and last4DigitCardNumber; otherwise it returns false.
        if (cardModel.getCardHolderType() != null && cardModel.getSubCardType() != null
                && !cardModel.getCardHolderType().equals(cardNumber)
                && !cardModel.getSubCardType().equals(last4DigitCardNumber)) {
            Object loginInfoObject = sessionManager2.getStore().getValue("ProfileData");
            if (loginInfoObject instanceof LoginResponse) {
                LoginResponse loginResponse = (LoginResponse) loginInfoObject;

                if (loginResponse != null && loginResponse.getAccountClusters() != null && !loginResponse.getAccountClusters().isEmpty()) {
                    for (AccountCluster cluster : loginResponse.getAccountClusters()) {
                        if (cluster != null && cluster.getObjAccountInfoTab() != null && !cluster.getObjAccountInfoTab().isEmpty()) {
                            for (ObjAccountInfoTab tab : cluster.getObjAccountInfoTab()) {
                                if (tab != null && "4".equals(tab.getCategoryCode())) {
                                    // Returns the plastic activation indicator of the first
                                    // category-"4" tab whose cloaked account number equals the
                                    // card id. When no tab matches, the method returns false.
                                    if (TextUtils.equals(tab.getCloakedAccountNo(), cardModel.getCardId())) {
                                        return tab.isPlasticActivationIndicator();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean isGbaOnly() {
        // Needs the linkage rule to be on and the login indicator returned by getDisplayName to
        // equal "GBA_ONLY", ignoring case. A missing indicator yields the empty constant, which
        // fails the comparison.
        return isGbaLinkageSupported() && "GBA_ONLY".equalsIgnoreCase(getDisplayName());
    }

    public boolean isDvpRiskProfileSupported() {
        // The rule is read twice; a missing or non-Boolean value gives false.
        return (ruleStore.getRuleValue("dashboard", "isDVPInvestmentRiskProfileSupported") instanceof Boolean) ? (boolean) ruleStore.getRuleValue("dashboard", "isDVPInvestmentRiskProfileSupported") : false;
    }

    public LiveEvent<CMSettingsResponse> getCmSettingsLiveData() {
        return cmSettingsLive;
    }

    public CMSettingsResponse getCmSettingsResponse() {
        // Null until fetchCmSettings has received a successful response.
        return cmSettingsResponse;
    }

    public boolean isInvestmentProfileNrisSuppressed() {
        return (ruleStore.getRuleValue("dashboard", "isInvestmentProfileNRISuppressed") instanceof Boolean) ? (boolean) ruleStore.getRuleValue("dashboard", "isInvestmentProfileNRISuppressed") : false;
    }

    public void fetchCmSettings() {
        // doOnTerminate clears the loading flag after completion or error. This observer is not
        // added to the composite disposable; it disposes itself after its first callback.
        apiRepository.refreshDashboard()
                .doOnTerminate(this::onSettingsLoadingStopped)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(new DisposableObserver<ApiResponseWrapperAlt>() {
                    @Override
                    public void onNext(ApiResponseWrapperAlt apiResponseWrapperAlt) {
                        // getSuccess is unboxed here, so the response and its success flag must be
                        // non-null.
                        if (apiResponseWrapperAlt.getResponse().getSuccess()) {
                            Logger2.debug(apiResponseWrapperAlt.getResponse().getSuccess().toString(), "");
                            // The payload is cast to CMSettingsResponse, cached for
                            // getCmSettingsResponse and then posted to observers.
                            cmSettingsResponse = (CMSettingsResponse) apiResponseWrapperAlt.getResponseData();
                            cmSettingsLive.setValue((CMSettingsResponse) apiResponseWrapperAlt.getResponseData());
                        } else {
                            // A response that reports failure and a transport error both reach
                            // errorLive, built by the inherited buildErrorException from the error
                            // data's string form.
                            errorLive.setValue(buildErrorException(apiResponseWrapperAlt.getResponse().getErrorData().toString(), "error"));
                        }

                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorLive.setValue(buildErrorException("error", e.getMessage()));
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    public boolean isReferFriendSupported() {
        // Profile-module rule; a missing or non-Boolean value gives false.
        return ruleStore.getRuleValue("profile", "isReferFriendToCitiSupported_MGM")
                instanceof Boolean
                ? (boolean) ruleStore.getRuleValue("profile", "isReferFriendToCitiSupported_MGM")
                : false;
    }

    public String getDisplayName() {
        String displayName = Constants.UiStringConstants.empty;
        LoginResponse loginResponse = getLoginResponse();

        // The returned text is the login response's GBA-holding indicator when it is non-empty.
        // Otherwise it is the empty UI constant, and no name field is read.
        if (loginResponse != null &&
                !TextUtils.isEmpty(loginResponse.getGbaCustomerHoldingNonGbaAccountIndicator())) {
            displayName = loginResponse.getGbaCustomerHoldingNonGbaAccountIndicator();
        }
        return displayName;
    }

    public boolean isStatementViewAllowed(FeatureSupport currentAccount, boolean isNewDemographicPage) {
        boolean isBalanceRequired = false;
        // The branches are tried in order. The first forces false only when the SPCO rule is on,
        // the customer is card-only, neither card list exists and hasPendingTabs is true. Example:
        // a card-only customer without card lists whose last card cluster has no "P" tab gets
        // false, even if the global e-statement rule is on.
        boolean isSpcoViewDisabled = RuleUtils.isFeatureRuleEnable("isSPCOCviewStatementDisabled", ruleStore);
        if (isSpcoViewDisabled && isCardOnlyCustomer() && !hasProfileRules() && hasPendingTabs()) {
            isBalanceRequired = false;
        } else if (RuleUtils.isFeatureRuleEnable("isViewEStatementsSupported", ruleStore)) {
            isBalanceRequired = true;
        } else if (currentAccount.isViewEStatementSupported() && getViewEStatementsFlag()) {
            isBalanceRequired = true;
        }
        return isBalanceRequired;
    }

    public void fetchWhatsAppOptStatus(String accountNumber) {
        // Shows loading on subscribe and clears it on termination. Success posts the response, and
        // failure posts true to the error event. The disposable is added to the composite so it is
        // disposed along with the bus listeners.
        Disposable whatsAppOptStatusDisposable = whatsAppRepository.getWhatsAppOptStatus(accountNumber)
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::onWhatsAppLoadingStopped)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::publishWhatsAppStatus, this::publishWhatsAppError);
        getCompositeDisposable().add(whatsAppOptStatusDisposable);
    }

    private void onSettingsLoadingStopped() {
        setIsLoading(false);
    }

    private void onWhatsAppLoadingStopped() {
        setIsLoading(false);
    }

    private void publishWhatsAppStatus(WhatsAppOptStatusResponse whatsAppOptStatusResponse) {
        whatsAppStatusLive.setValue(whatsAppOptStatusResponse);
    }

    private void publishWhatsAppError(Throwable throwable) {
        whatsAppErrorLive.setValue(true);
    }

    /**
     * The Disposable parameter exists only to match doOnSubscribe's consumer signature and is
     * ignored.
     */
    private void showLoading(Disposable disposable) {
        setIsLoading(true);
    }

    public LiveEvent<BaseException> getErrorLiveData() {
        return errorLive;
    }

    /**
     * JSONObject having all the fingerprint enrolment status keys
     */
    public JSONObject getFingerprintStatusJson(Context context) {

        // ProfileData is cast without a type check, so it must be a non-null LoginResponse before
        // the touch-ID getters below are called.
        Object value = sessionManager2.getStore().getValue("ProfileData");
        LoginResponse data = (LoginResponse) value;
        JSONObject fingerprintStatusJson = new JSONObject();
        try {
            String deviceSupported = EnhancedFPUtil.deviceCompatibilty(context);
            boolean deviceSupportedEnhancedBiometric = "Yes".equalsIgnoreCase(deviceSupported);
            boolean isFingerPrintEnroled = fingerprintDbHelper.checkAndroidFPToken() > 0;

            // Enhanced fingerprint counts as enrolled only when the profile reports both enrolled
            // and eligible as "Y" (any case), the device check answers "Yes", and the local
            // database holds at least one fingerprint token.
            boolean enhancedBiometricsFlag = !TextUtils.isEmpty(data.getTouchIDEnrolled()) && !TextUtils.isEmpty(data.getTouchIDEligible())
                    && "Y".equalsIgnoreCase(data.getTouchIDEnrolled()) && "Y".equalsIgnoreCase(data.getTouchIDEligible())
                    && deviceSupportedEnhancedBiometric
                    && isFingerPrintEnroled;

            // The touch-ID, face-ID and device face-ID entries are always false. Only the two
            // enhanced-fingerprint keys vary.
            fingerprintStatusJson.put("ENHTouchIDEnrolled", false);
            fingerprintStatusJson.put("ENHFaceIDEnrolled", false);
            fingerprintStatusJson.put("ENHFPEnrolled", enhancedBiometricsFlag);
            fingerprintStatusJson.put("deviceSupportedFaceID", false);
            fingerprintStatusJson.put("deviceSupportedEnhancedBiometric", deviceSupportedEnhancedBiometric);

        } catch (JSONException e) {
            // A failing put leaves the keys already written in place, and that partly filled
            // object is still returned.
            Logger2.error("Error in getFingerPrintEnrollmentStatus " + e.getMessage());
        }
        return fingerprintStatusJson;
    }

    /* returns false only if the service sends the status "false" */
    public boolean isMelmeVelIneligible() {
        LoginResponse loginResponse = getLoginResponse();
        boolean isStatusFalse;

        try {
            // Returns true for a null status and also for a null loginResponse, since the
            // NullPointerException is caught. The comparison is case-sensitive, so "FALSE" also
            // gives true.
            if (loginResponse.getGweligiblestatus() == null) {
                return true;
            } else {
                isStatusFalse = "false".equals(loginResponse.getGweligiblestatus());
            }
        } catch (NullPointerException exception) {
            Logger2.error("Error reading global wallet eligibility status");
            return true;
        }
        return !isStatusFalse;
    }

    public boolean isAccountReactivationPreCheckSupported() {
        return RuleUtils.isFeatureRuleEnable("isAccountReactivationPreCheckSupported", ruleStore);
    }

    // To check if angular card overseas activation is supported or not
    public boolean isAngularCardOverseasActivationSupported() {
        // Profile-module rule; a missing or non-Boolean value gives false.
        Object value = ruleStore.getRuleValue("profile", "isAngularCardOverseasActivationSupported");
        if (value != null && value instanceof Boolean) {
            return (boolean) value;
        } else {
            return false;
        }
    }

    public int getRateAppIntervalCounter() {
        // The integer rule is fetched twice, and a missing rule gives 0. The same pattern appears
        // in the display counter below.
        return ruleStore.getIntegerRule("rateAppIntervalCounter") != null ? ruleStore.getIntegerRule("rateAppIntervalCounter") : 0;
    }

    public int getRateAppDisplayCounter() {
        return ruleStore.getIntegerRule("rateAppDisplayCounter") != null ? ruleStore.getIntegerRule("rateAppDisplayCounter") : 0;
    }

    private LoginResponse getLoginResponse() {
        // Plain cast of the session value; the result is null when nothing is stored under
        // "ProfileData".
        return (LoginResponse) sessionManager2.getStore().getValue("ProfileData");
    }

    public boolean isGoldSegmentCustomer() {
        if (sessionManager2 != null) {
            KeyValueStore2 keyValueStore = sessionManager2.getStore();
            if (keyValueStore != null) {
                Object value = keyValueStore.getValue("ProfileData");
                if (value instanceof LoginResponse) {
                    LoginResponse profileData = (LoginResponse) value;
                    // Each step is null-checked and an empty segment gives false. Only three
                    // exact, case-sensitive segment codes return true.
                    if (profileData != null && profileData.getCustomerSegment() != null &&
                            !"".equals(profileData.getCustomerSegment())) {
                        String customerSegment = profileData.getCustomerSegment();
                        return "CITI_GOLD".equals(customerSegment) || "CITI_BIZ_GOLD".equals(customerSegment) || "CITI_CPC".equals(customerSegment);
                    }
                }
            }
        }
        return false;
    }

    public boolean isGbaLinkageSupported() {
        return RuleUtils.isFeatureRuleEnable("isGbaAccountLinkageSupported", ruleStore);
    }

    public JSONObject getObnezaStatusJson() {
        JSONObject obnezaStatusJson = new JSONObject();
        try {
            // obnezaHelper must be non-null here, unlike in isObnezaEnrolled. With a null device
            // id the object stays empty.
            if (obnezaHelper.getDeviceId() != null) {
                // The value is the string "true" or "false", not a JSON boolean.
                obnezaStatusJson.put("callObneZaSetup", obnezaHelper.getDeviceId().equalsIgnoreCase("NYYY") ? "true" : "false");
            }

        } catch (JSONException e) {
            Logger2.error("Error in getObnezaEnrollmentStatus " + e.getMessage());
        }
        return obnezaStatusJson;
    }

    public boolean isDashboardFlagEnabled() {
        try {
            // Null module rules give false. A missing "dashboard" key throws JSONException, which
            // is also turned into false.
            JSONObject json = (JSONObject) ruleStore.getModuleRules("dashboard");
            if (json == null) {
                return false;
            }
            DashboardRules dashboardRules = gson.fromJson(json.getJSONObject("dashboard").toString(), DashboardRules.class);
            return dashboardRules.isBlockAndReplaceUISupported();
        } catch (JSONException e) {
            return false;
        }
    }

    public boolean isEbrokerageChinaConnectSupported() {
        return RuleUtils.isFeatureRuleEnable("isEbrokerageChinaConnectConsentSupported",ruleStore);
    }

    public boolean hasAccountTab(String accountNumber) {
        // Proceeds only when the profile rules parse to a ProfileRule and the stored profile has
        // clusters. It then returns true at the first tab whose cloaked number matches, and every
        // tab list must be non-null.
        if (getProfileRule() != null && getProfileData().getAccountClusters() != null) {
            for (AccountCluster cluster : getProfileData().getAccountClusters()) {
                for (ObjAccountInfoTab tab : cluster.getObjAccountInfoTab()) {
                    if (TextUtils.equals(accountNumber, tab.getCloakedAccountNo())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isCardsLoansCustomer() {
        if (keyValueStore3 != null) {
            // Only the exact "CARDS_LOANS" value matches; the three CASA values accepted by
            // isCasaCardsLoanCustomer do not.
            String type = (String) keyValueStore3.retrieveString("userAccountType", "").blockingGet();
            Logger2.debug("customerType is " + type);
            return TextUtils.equals(type, "CARDS_LOANS");
        }
        return false;
    }

    public boolean isCardOnlyCustomer() {
        if (keyValueStore3 != null) {
            String isCardOnly = (String) keyValueStore3.retrieveString("isCardOnly", "false").blockingGet();
            Logger2.debug("isCardOnlyCustomer type is " + isCardOnly);
            // parseBoolean gives true only for "true" in any letter case. The "false" default and
            // any other text give false.
            return Boolean.parseBoolean(isCardOnly);
        }
        return false;
    }

    public boolean hasCardAccount() {
        boolean hasCardAccount = false;
        LoginResponse loginResponse = null;
        if (sessionManager2 != null && sessionManager2.getStore() != null) {
            loginResponse = (LoginResponse) sessionManager2.getStore().getValue("ProfileData");
        }
        if (loginResponse != null && loginResponse.getAccountClusters() != null) {
            for (AccountCluster cluster : loginResponse.getAccountClusters()) {
                for (ObjAccountInfoTab tab : cluster.getObjAccountInfoTab()) {
                    // Returns true at the first tab whose category code is "4", ignoring case. Tab
                    // lists and category codes must be non-null.
                    if (tab.getCategoryCode().equalsIgnoreCase("4")) {
                        return true;
                    }
                }
            }
        }
        return hasCardAccount;
    }

    public LoginResponse getProfileData() {
        return (LoginResponse) sessionManager2.getStore().getValue("ProfileData");
    }

    public boolean isProfileExpired() {
        boolean isCertExpiredToDate = false;
        if (sessionManager2.getStore().getValue("ProfileData") instanceof LoginResponse) {
            LoginResponse profileData = (LoginResponse) sessionManager2.getStore().getValue("ProfileData");
            if (profileData != null) {
                // Only the exact, case-sensitive status "Expired" marks the certificate as
                // expired.
                if (TextUtils.equals(profileData.getEsignCertStatus(), "Expired")) {
                    isCertExpiredToDate = true;
                }
            }
        }
        return isCertExpiredToDate;
    }

    public boolean isGlobalFeatureEnabled(FeatureSupport accountDetails) {
        // Both the account's own flag and the profile-module rule must be true.
        return accountDetails.isEWalletQuikeLinkUpSupport() && isEwalletQuickLinkupEnabled();
    }

    public boolean isCardNotFiltered(String groupCode, String cardNumber) {
        // When CMUtils.isVN is false, every card passes.
        if (CMUtils.isVN()) {
            // The key joins the group code and card number with an underscore; for example, group
            // "A1" and card "1234" give "A1_1234". The card passes only when that key is absent
            // from the filtered list built from the rules.
            String cardCode = groupCode + "_" + cardNumber;
            return !CMUtils.getFilteredCardList(ruleStore, gson).contains(cardCode);
        }
        return true;
    }

    public LiveEvent<Boolean> getBooleanFlagLive() {
        return logoutFlagLive;
    }

    public void storeLogoutCount(int count) {

        // Without a store the count is silently not written.
        if (keyValueStore3 == null) {
            return;
        }

        // The write runs without a scheduler, and its outcome is only logged. The success callback
        // logs whatever storeItem emits, at error level.
        Disposable disposable = keyValueStore3
                .storeItem("LogoutCount", count)
                .subscribe(SettingsHomeViewModel::logLogoutClick,
                        SettingsHomeViewModel::logStoreError);

        getCompositeDisposable().add(disposable);
    }

    public void markRateNowPopupShown() {
        // Writes true under "isRateNowPopupShown" in the session manager's settings store, not in
        // the session store that holds ProfileData.
        sessionManager2.getSettings().putValue("isRateNowPopupShown", true);
    }

    public boolean isPlayServicesAvailable(Context context) {
        try {
            // Only the exact "AVAILABLE" result counts as available, and an IllegalStateException
            // from the check gives false.
            return playServicesChecker.checkPlayServicesAvailable(context).equals("AVAILABLE");
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void loadLogoutCount() {
        // Reads the count with 0 as the fallback and posts it through setLogoutCount. Unlike
        // storeLogoutCount, this requires keyValueStore3 to be non-null, and no scheduler is
        // applied.
        Disposable disposable = keyValueStore3
                .retrieveInteger("LogoutCount", 0)
                .subscribe(this::onLogoutCountLoaded,
                        SettingsHomeViewModel::onLogoutCountError);
        getCompositeDisposable().add(disposable);
    }

    private void onLogoutCountLoaded(int count) {
        setLogoutCount(count);
    }

    private static void onLogoutCountError(Throwable throwable) {
        // A read failure is only logged, so logoutCountLive keeps its previous value.
        Logger2.error("Error in retrieving Logout count");
    }

    private void setLogoutCount(int count) {
        logoutCountLive.setValue(count);
    }

    public LiveEvent<Integer> getLogoutCountLive() {
        return logoutCountLive;
    }

    private static void logLogoutClick(Object value) {
        Logger2.error("Logout Click number = " + value);
    }

    private static void logStoreError(Object throwable) {
        Logger2.error("Error in storing count");
    }

    public ProfileRule getProfileRule() {
        JSONObject json = (JSONObject) ruleStore.getModuleRules("profile");
        if (json != null) {
            try {
                // Returns null when the rules are missing or lack a "profile" object. In the
                // second case the JSONException is logged first.
                if (json.getJSONObject("profile") != null)
                    return gson.fromJson(json.getJSONObject("profile").toString(), ProfileRule.class);
            } catch (JSONException e) {
                Logger2.error("Exception", e.getMessage());
            }
        }

        return null;
    }

    public DashboardRules getDashboardRules() {
        JSONObject json = (JSONObject) ruleStore.getModuleRules("dashboard");
        if (json != null) {
            try {
                // Same pattern as getProfileRule, applied to the "dashboard" object.
                if (json.getJSONObject("dashboard") != null)
                    return gson.fromJson(json.getJSONObject("dashboard").toString(), DashboardRules.class);
            } catch (JSONException e) {
                Logger2.error("Exception", e.getMessage());
            }
        }

        return null;
    }

    public LiveEvent<WhatsAppOptStatusResponse> getWhatsAppOptStatusLive() {
        return whatsAppStatusLive;
    }

    public String getProfileContentValue(String key) {
        // Looks only in the "Profile_100" section, and a missing section or key gives "". Before
        // the content has loaded, the map is empty, so every key gives "".
        if (profileContent.containsKey("Profile_100") && profileContent.get("Profile_100").containsKey(key)) {
            return profileContent.get("Profile_100").get(key);
        }
        return "";
    }

    public FeatureSupport getProfileAndSettingsRules() {
        // A missing rule yields a default-constructed FeatureSupport, so callers get an object
        // instead of null.
        JSONObject profileSettingsRules = (JSONObject) ruleStore.getRuleOrDefault("profileAndSettings", null);
        if (profileSettingsRules != null) {
            return gson.fromJson(profileSettingsRules.toString(), FeatureSupport.class);
        } else {
            return new FeatureSupport();
        }
    }

    public String getWelcomeMessageText(String nameFormatCode) {
        String welcomeMessageText = "";
        if (sessionManager2 != null) {
            KeyValueStore2 keyValueStore = sessionManager2.getStore();
            if (keyValueStore != null) {
                Object value = keyValueStore.getValue("ProfileData");
                if (value instanceof LoginResponse) {
                    LoginResponse profileData = (LoginResponse) value;
                    if (profileData != null) {
                        WelcomeMessage welcomeMessage = profileData.getWelcomeMessage();
                        if (welcomeMessage != null) {
                            String userName = welcomeMessage.getUserName();
                            // Names are upper-cased with the default locale. Example: with format
                            // "customerFirstName" and first name "ab" the result is "AB".
                            String userNameText = !TextUtils.isEmpty(userName) ? userName.toUpperCase() : "";
                            if (!TextUtils.isEmpty(nameFormatCode)) {
                                // A missing first or last name yields an empty text, not the user name.
                                switch (nameFormatCode) {
                                    case "customerFirstName":
                                        String firstName = welcomeMessage.getCustomerFirstName();
                                        return !TextUtils.isEmpty(firstName) ? firstName.toUpperCase() : welcomeMessageText;
                                    case "customerLastName":
                                        String lastName = welcomeMessage.getCustomerLastName();
                                        return !TextUtils.isEmpty(lastName) ? lastName.toUpperCase() : welcomeMessageText;
                                    case "userName":
                                    default:
                                        break;
                                }
                            }
                            // "userName", a null or empty format code, and any unknown code all
                            // fall back to the upper-cased user name, or "" when that name is
                            // empty.
                            welcomeMessageText = userNameText;
                        }
                    }
                }
            }
        }
        return welcomeMessageText;
    }

    private static boolean isLogoutEvent(BusEvent event) throws Throwable {
        // The filters compare only the bus event code. Code 111 raises logoutFlagLive, and 1120
        // raises pendingFlagLive below.
        return event.getCode() == 111;
    }

    private void onLogoutEvent(BusEvent event) throws Throwable {
        logoutFlagLive.setValue(true);
    }

    private static boolean isEvent1120(BusEvent event) throws Throwable {
        return event.getCode() == 1120;
    }

    private void onEvent1120(BusEvent event) throws Throwable {
        pendingFlagLive.setValue(true);
    }

    public LiveEvent<Boolean> getPendingFlagLive() {
        return pendingFlagLive;
    }

    public void subscribeEvents() {

        // Each listener filters on the computation scheduler and posts on the ui scheduler. Each
        // call adds a fresh set of three listeners, so a second call would make every matching
        // event post once per set.
        getCompositeDisposable().add(eventBus
                .listen(BusEvent.class)
                .filter(SettingsHomeViewModel::isLogoutEvent)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::onLogoutEvent));

        getCompositeDisposable().add(eventBus
                .listen(BusEvent.class)
                .filter(SettingsHomeViewModel::isEvent1120)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::onEvent1120));

        // The code-823 listener is registered last, after the two flag listeners.
        subscribeCompositeEvents();
    }

    private static boolean isEvent823(BusEvent event) throws Throwable {
        return event.getCode() == 823;
    }

    private void onContentEvent(BusEvent event) throws Throwable {
        // The event's data map must be non-null, and it is posted only when non-empty.
        if (event != null && !event.getData().isEmpty()) {
            contentMapLive.setValue(event.getData());
        }
    }

    public LiveEvent<Map<String, Object>> getContentLive() {
        return contentMapLive;
    }

    private void subscribeCompositeEvents() {

        // Like the two listeners above, this one is kept in the composite and disposed with it.
        Disposable contentEventDisposable = eventBus
                .listen(BusEvent.class)
                .filter(SettingsHomeViewModel::isEvent823)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::onContentEvent);

        getCompositeDisposable().add(contentEventDisposable);
    }
}
