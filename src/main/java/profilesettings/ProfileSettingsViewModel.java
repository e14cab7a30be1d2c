/*
 * Backs the profile and settings screen. It fetches the screen's text content, builds three
 * settings menus from the item service, and decides each row's text and visibility from the user's
 * profile, remote rules and capability rules, publishing everything through LiveData and
 * observable maps. Each menu load first stores the session state, then maps the fetched sections
 * before observeOn moves the result to the main thread. The content section named by the caller is
 * looked up in nestedContentCache, which fetchSettingsContent fills, so loads made before content
 * arrives get null or placeholder text. The mapping steps share isLargeLayout, contentMap and
 * paymentsTransfersCategory, so they are synchronized, and the category from the latest payment
 * load stays in effect for every later build. User-type flags, capability rules and the profile
 * snapshot are read once in the constructor.
 */
package profilesettings;

import rules.RulesManager;

import app.accounts.summary.FeatureSupport;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.billpay.messages.PaymentManagementResponse;
import app.bridge.StorageSession;
import app.catalog.api.ItemService;
import app.catalog.model.MenuItem2;
import app.catalog.model.MenuAction;
import java.text.SimpleDateFormat;
import java.util.Date;
import app.dashboard.SettingsHomeViewModel;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import app.network.api.CitiMobileApi;
import app.servicing.PushNotificationRepository;
import app.settings.model.SettingsMenuItem;
import app.settings.model.SettingsSection;
import app.settings.model.UserInfo2;
import app.content.ContentApi;
import app.session5.SessionState;

import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import features.FeatureFlags;

import app.obneza.ObnezaRuleUtils;

import deeplink.DeeplinkRouter;

import auth.api.AuthService;

import login.service.LoginService;

import paynow.viewmodel.PaymentModeViewModel;

import io.reactivex.rxjava3.core.Observable;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpRuleValidationResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.AutoAuthStatusResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.SettingsUtil;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSettingsViewModel extends SettingsHomeViewModel {
    /**
     * Source of menu sections: fetchAll feeds section one, searchFiltered feeds the payment load
     * and search feeds the secondary load.
     */
    private ItemService contentRepository2;
    private Gson gson2;
    /**
     * Rules and remote configuration read by the visibility checks; the same object is also passed
     * to the superclass.
     */
    private RulesManager configStore;
    /**
     * Supplies isDvp and isAutoUpdateEnabled to the visibility checks.
     */
    private FeatureFlags sessionManager3;
    private LoginService accountService;
    /**
     * Its store keeps the profile under "ProfileData". Several checks read it from there again
     * instead of using the loginResponse snapshot, so they see later changes to the store.
     */
    private StorageSession loginSession;
    private ContentApi contentService;
    /**
     * Null until a menu load calls setUserState. isPreLoginOnly and canShowTouchId dereference it,
     * so any check that reaches them must run after a load has started.
     */
    private SessionState userState;
    private List<MenuItem2> menuItems = new ArrayList<>();
    /**
     * Picks the row type in buildMenuItem. Each mapping step sets it under the view model's lock
     * just before building, so it never outlives one build.
     */
    private boolean isLargeLayout = false;
    private boolean isSessionActive = false;
    private MutableLiveData<String> welcomeText = new MutableLiveData<>();
    private MutableLiveData<String> lastLoginText = new MutableLiveData<>();
    private MutableLiveData<String> headerText = new MutableLiveData<>();
    private MutableLiveData<String> subheaderText = new MutableLiveData<>();
    private MutableLiveData<String> footerText = new MutableLiveData<>();
    private MutableLiveData<List<MenuItem2>> menuSectionOne = new MutableLiveData<>();
    private MutableLiveData<List<MenuItem2>> menuSectionTwo = new MutableLiveData<>();
    private MutableLiveData<List<MenuItem2>> menuSectionThree = new MutableLiveData<>();
    /**
     * Maps content section name to key to text. fetchSettingsContent fills it from the
     * "profilesettings" JSON, and menu builds and the text setters read it. Once it holds any
     * section, it is not fetched again.
     */
    private ObservableMap<String, ObservableMap<String, String>> nestedContentCache = new ObservableArrayMap<>();
    /**
     * Same shape as nestedContentCache. It is filled from the "help" JSON, and only on the first
     * successful load.
     */
    private ObservableMap<String, ObservableMap<String, String>> helpContent = new ObservableArrayMap<>();
    /**
     * Set to true when settings content is in the cache or already was there, and to false when
     * the fetch fails. It stays unset when the JSON arrives but cannot be converted.
     */
    private MutableLiveData<Boolean> contentLoaded = new MutableLiveData<>();
    private LiveEvent<AutoAuthStatusResponse> pushNotificationSubject = new LiveEvent<>();
    private LiveEvent<Boolean> errorSubject = new LiveEvent<>();
    /**
     * Lazily parsed payment management config. It stays null until a parse succeeds, so a missing
     * or bad config is looked up again on each call.
     */
    private PaymentManagementResponse paymentManagementContent;
    /**
     * Content section for the build in progress, read by getContentText and hasContentText. It is
     * replaced by every non-empty buildMenuWithContent and may be null when the section was never
     * fetched.
     */
    private ObservableMap<String, String> contentMap;
    private PaymentModeViewModel navigator;
    /**
     * Profile read once in the constructor. It may be null, and later changes to the store are not
     * seen through it.
     */
    private LoginResponse loginResponse;
    /**
     * Identity service used for transmit-app, mobile authorization, availability and push
     * settings. It is assigned at the end of the constructor.
     */
    private IdentityServiceApi featureFlags;
    /**
     * Capability rules and dashboard rules, both read once from inherited getters in the
     * constructor.
     */
    private FeatureSupport capabilities;
    private DashboardRules dashboardRules;
    /**
     * User-type flags captured once in the constructor and fixed for the view model's life.
     * isPrimaryCardUser comes from isCardOnlyCustomer and isRetailUser from
     * isCasaCardsLoanCustomer; some checks below call those methods again directly instead.
     */
    private boolean isPrimaryCardUser;
    private boolean isRetailUser;
    private boolean isMrcUser;
    private boolean isRetailAccountUser;
    private boolean isWalletEnabledUser;
    /**
     * The categoryTypeB of the latest section two or three load. canShowMenuItem's default branch
     * consults payment keys only while this equals "payments_transfers", ignoring case.
     */
    private String paymentsTransfersCategory;

    public void loadFeatureFlags(boolean isActivity) {
        // Subscribes on the IO scheduler and delivers on the main thread. A status goes out
        // through pushNotificationSubject and any error posts true to errorSubject. The
        // subscription is kept in the inherited composite disposable.
        getCompositeDisposable().add(playServicesChecker.observePushStatus(isActivity).subscribeOn(SchedulerProvider.ioScheduler()).observeOn(SchedulerProvider.mainScheduler()).subscribe(this::onPushNotificationLoaded, this::onPushNotificationError));
    }

    public LiveEvent<AutoAuthStatusResponse> getPushNotificationSubject() {
        return pushNotificationSubject;
    }

    public LiveEvent<Boolean> getErrorSubject() {
        return errorSubject;
    }

    public boolean hasPrimaryAccount() {
        // Reads the dashboard rule cached in the constructor, so dashboardRules must be non-null.
        return dashboardRules.isNavigateToAngularIRP();
    }

    /**
     * Order matters here: capabilities must be read before canShowUserName can trigger the
     * greeting, because buildGreeting reads its user-name key. The user-type flags are computed
     * once here, after the profile snapshot, and are never recomputed.
     */
    public ProfileSettingsViewModel(ItemService contentRepository2,
                                    StorageSession accountsPresenter,
                                    ContentApi contentService,
                                    FingerprintAuthenticator fingerprintApi,
                                    PushNotificationRepository pushApiService,
                                    LoginService loginService,
                                    CitiMobileApi notificationProvider,
                                    EventBus rxEventBus,
                                    FingerprintDBHelper fpDbHelper,
                                    Gson gson,
                                    RulesManager rulesManager,
                                    AuthService authService,
                                    IKeyValueStore chatbotSession,
                                    FeatureFlags sessionManager,
                                    IKeyValueStore ppuManager,
                                    PaymentModeViewModel navigator,
                                    IdentityServiceApi url) {
        super(accountsPresenter, contentService, fingerprintApi,
                pushApiService, loginService, notificationProvider, rxEventBus,
                fpDbHelper, gson, rulesManager, authService, chatbotSession);
        this.contentRepository2 = contentRepository2;
        this.configStore = rulesManager;
        this.gson2 = gson;
        this.sessionManager3 = sessionManager;
        this.loginSession = accountsPresenter;
        this.accountService = loginService;
        this.contentService = contentService;
        this.navigator = navigator;
        // Snapshot of the stored profile. A null value flows into the checks that test
        // loginResponse for null, such as isDvpUser and canShowMyFamily.
        loginResponse = (LoginResponse) this.loginSession.getStore().getValue("ProfileData");
        capabilities = getProfileAndSettingsRules();
        dashboardRules = getDashboardRules();
        isPrimaryCardUser = isCardOnlyCustomer();
        isRetailUser = isCasaCardsLoanCustomer();
        isMrcUser = isMrcAccountType();
        isRetailAccountUser = isRetailUserType();
        isWalletEnabledUser = isWalletTokenEnabled();
        featureFlags = url;
        // The greeting is set synchronously during construction, so an observer attached later
        // still receives it as the LiveData's current value.
        if (canShowUserName()) {
            refreshGreeting();
        }
    }

    public void loadHelpContent() {
        // fetchJson can throw its checked exceptions before any stream exists. In that case the
        // error is only logged and no request is made. No schedulers are applied here, so the
        // callbacks run on whatever thread the content source emits on.
        try {
            getCompositeDisposable().add(contentService.fetchJson("help").subscribe(jsonData -> {
                        handleHelpContent(jsonData);
                    }, throwable -> {
                        onHelpContentError(throwable);
                    }));
        } catch (JSONException | CitiContentException e) {
            Logger2.error(e.toString());
        }
    }

    private void refreshGreeting() {
        // setValue must be called on the main thread; the constructor is the only caller shown.
        welcomeText.setValue(buildGreeting());
    }

    private String buildGreeting() {
        // The inherited getWelcomeMessageText turns the capability's user-name key into the
        // greeting text.
        return getWelcomeMessageText(capabilities.getProfileUserNameKey());
    }

    public boolean canShowUserName() {
        // Shows the name when there is no profile rule, or when the rule does not ask to hide it.
        return getProfileRule() == null || !getProfileRule().isHideProfileUserName();
    }

    public void loadMenuSectionOne(String portfolioId, SessionState sessionState) {
        // Builds section one with the large row type and posts it to menuSectionOne. The observer
        // disposes itself on completion or error; an error is only logged and leaves the previous
        // list in place.
        loadProfileMenu(portfolioId, sessionState)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainScheduler())
                .subscribe(
                        new DisposableObserver<List<MenuItem2>>() {
                            @Override
                            public void onNext(List<MenuItem2> settingsSections) {
                                menuSectionOne.setValue(settingsSections);
                            }

                            @Override
                            public void onComplete() {
                                dispose();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger2.error(e.getMessage());
                                dispose();
                            }
                        }
                );
    }

    private Observable<List<MenuItem2>> loadProfileMenu(String profileMenuKey, SessionState userState) {
        // The session state is stored before the stream is built, because the mapping's visibility
        // checks read it. profileMenuKey names the content section in nestedContentCache.
        setUserState(userState);
        return contentRepository2.fetchAll().map(settingsSections -> mapPrimaryMenu(profileMenuKey, settingsSections));
    }

    public void loadMenuSectionTwo(String sectionName, SessionState sessionState, String categoryTypeA, String categoryTypeB, String categoryTypeC, String subCategoryA) {
        // The category is recorded before the load starts, because canShowMenuItem reads it while
        // mapping. The built list is posted to menuSectionThree, which getMenuSectionThree
        // exposes; loadMenuSectionThree in turn posts to menuSectionTwo.
        paymentsTransfersCategory = categoryTypeB;
        loadPaymentMenu(sectionName, sessionState, categoryTypeA, categoryTypeB, categoryTypeC, subCategoryA)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainScheduler())
                .subscribe(
                        new DisposableObserver<List<MenuItem2>>() {
                            @Override
                            public void onNext(List<MenuItem2> settingsSections) {
                                menuSectionThree.setValue(settingsSections);
                            }

                            @Override
                            public void onComplete() {
                                dispose();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger2.error(e.getMessage());
                                dispose();
                            }
                        }
                );
    }

    private Observable<List<MenuItem2>> loadPaymentMenu(String typeA, SessionState userState, String categoryTypeA, String categoryTypeB, String categoryTypeC, String subCategory) {
        setUserState(userState);
        // All four category arguments go to searchFiltered. typeA is used only as the key of the
        // content section.
        return contentRepository2.searchFiltered(categoryTypeA, categoryTypeB, categoryTypeC, subCategory).map(
                settingsSections -> mapPaymentMenu(typeA, settingsSections));
    }

    public void loadMenuSectionThree(String menuTypeA, SessionState userState, String categoryTypeA, String categoryTypeB) {
        // Overwrites the same category field as loadMenuSectionTwo, so whichever load starts last
        // decides the default branch of canShowMenuItem for every build after it.
        paymentsTransfersCategory = categoryTypeB;
        loadSecondaryMenu(menuTypeA, userState, categoryTypeA, categoryTypeB)
                .subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainScheduler())
                .subscribe(
                        new DisposableObserver<List<MenuItem2>>() {
                            @Override
                            public void onNext(List<MenuItem2> settingsSections) {
                                menuSectionTwo.setValue(settingsSections);
                            }

                            @Override
                            public void onComplete() {
                                dispose();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger2.error(e.getMessage());
                                dispose();
                            }
                        }
                );
    }

    private Observable<List<MenuItem2>> loadSecondaryMenu(String secondID, SessionState userState, String categoryTypeA, String categoryTypeB) {
        setUserState(userState);
        // secondID selects the content section; the two category types filter the search.
        return contentRepository2.search(categoryTypeA, categoryTypeB).map(settingsSections -> mapSecondaryMenu(secondID, settingsSections));
    }

    /**
     * synchronized holds the view model's lock while isLargeLayout and contentMap are set and the
     * rows are built. A mapping for another section running at the same time therefore cannot
     * switch the row type or the content section halfway through. This one selects the large row
     * type.
     */
    private synchronized List mapPrimaryMenu(String kye, List list) throws Throwable {
        setLargeLayout(true);
        return buildMenuWithContent(getNestedContent(kye), list);
    }

    /**
     * Same as mapPrimaryMenu but with the small row type; the raw List types are passed straight
     * into buildMenuWithContent.
     */
    private synchronized List mapPaymentMenu(String paymentKey, List transformedMenu) throws Throwable {
        setLargeLayout(false);
        return buildMenuWithContent(getNestedContent(paymentKey), transformedMenu);
    }

    /**
     * Same locking and row type as mapPaymentMenu, using the secondary section's content key.
     */
    private synchronized List mapSecondaryMenu(String key, List secondaryMenu) throws Throwable {
        setLargeLayout(false);
        return buildMenuWithContent(getNestedContent(key), secondaryMenu);
    }

    private List<MenuItem2> buildMenuWithContent(ObservableMap<String, String> text, List<SettingsSection> sectionList) {
        // A null or empty section list gives a new empty list and leaves contentMap as it was.
        // Otherwise contentMap is replaced before building, because every title and visibility
        // lookup in buildMenu reads it.
        if (sectionList == null || sectionList.size() <= 0) {
            return new ArrayList<>();
        } else {
            contentMap = text;
            return buildMenu(sectionList);
        }
    }

    private ObservableMap<String, String> getNestedContent(String key) {
        // Returns null when the section has not been fetched. getContentText then returns the
        // placeholder for every non-empty key, so fetchSettingsContent should have filled the
        // cache before any menu is loaded.
        if (nestedContentCache.containsKey(key)) return nestedContentCache.get(key);
        return null;
    }

    /**
     * Fetch content for setting module.
     */
    public void fetchSettingsContent() {
        // A request is made only while the cache is empty. After that the method only reports
        // true, so it never refreshes content that is already cached.
        try {
            if (nestedContentCache.isEmpty()) {
                // fetchJson can throw its checked exceptions synchronously. They are caught at the
                // bottom, and contentLoaded is then left unchanged.
                contentService.
                        fetchJson("profilesettings").
                        subscribeOn(SchedulerProvider.ioScheduler()).
                        observeOn(SchedulerProvider.mainScheduler()).
                        subscribe(new DisposableObserver<JSONObject>() {
                            @Override
                            public void onComplete() {
                                dispose();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Failure reports false, so observers waiting on contentLoaded are
                                // told either way.
                                contentLoaded.setValue(false);
                                dispose();
                            }

                            @Override
                            public void onNext(JSONObject jsonObject) {
                                if (jsonObject != null) {
                                    try {
                                        // Uses the "content" object when the JSON wraps its
                                        // sections in one, and the whole object otherwise.
                                        // toNestedMap turns it into section to key to text. If the
                                        // conversion throws, the error is logged and contentLoaded
                                        // is not set.
                                        nestedContentCache.
                                                putAll(CommonBaseViewModel.toNestedMap(
                                                        jsonObject.
                                                                has("content") ?
                                                                jsonObject.getJSONObject(
                                                                        "content")
                                                                : jsonObject));
                                        contentLoaded.setValue(true);

                                    } catch (Exception e) {
                                        Logger2.error("Error in fetching content.");
                                    }
                                }
                                dispose();
                            }
                        });
            } else {
                // Content is already cached, so the flag is reported at once without another
                // fetch.
                contentLoaded.setValue(true);
            }
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the flat list the adapter shows: each section header, then its enabled children. A
     * section whose children are all disabled is dropped together with its header. Every build
     * returns a new list.
     */
    private List<MenuItem2> buildMenu(List<SettingsSection> rootSection) {
        List<MenuItem2> menuItems = new ArrayList<>();
        for (SettingsSection parent : rootSection) {
            MenuItem2 parentMenuItem = buildSectionHeader(parent);
            List<MenuItem2> subMenuItems = buildMenuItems(parent);
            // anyHasBadge actually tests isEnabled, so a section is kept only if at least one
            // child row is enabled.
            if (anyHasBadge(subMenuItems)) {
                // A header is enabled only when its section has a title key. Without one, the
                // section's enabled children are still listed, just with no header row before
                // them.
                if (parentMenuItem.isEnabled()) menuItems.add(parentMenuItem);
                List<MenuItem2> updatedSubMenuItem =
                        SettingsUtil.filterList(subMenuItems
                                , MenuItem2::isEnabled);
                // The positions computed here replace the priority each row carried from settings.
                // Example: with three enabled children, i = 0, 1, 2 gives 0, 2, 1; a single
                // enabled child gets 3.
                int size = updatedSubMenuItem.size();
                for (int i = 0; i < size; i++) {
                    MenuItem2 item = updatedSubMenuItem.get(i);
                    // This tag and the one buildMenuItem already set both come from the section
                    // id, so the value stays the same.
                    item.setTag(parentMenuItem.getValue());
                    item.setPriority(getItemPosition(i, size));
                    menuItems.add(item);
                }
            }
        }
        return menuItems;
    }

    private List<MenuItem2> buildMenuItems(SettingsSection parentsMenu) {
        // Every row is kept here, enabled or not; buildMenu does the filtering. popupIntro holds
        // the section id that each row gets as its tag.
        List<MenuItem2> subMenuItem = new ArrayList<>();
        String popupIntro = parentsMenu.getId();
        for (SettingsMenuItem menuItem : parentsMenu.getMenuList()) {
            MenuItem2 subItem = buildMenuItem(menuItem, popupIntro);
            subMenuItem.add(subItem);
        }
        return subMenuItem;
    }

    private MenuItem2 buildSectionHeader(SettingsSection parentsMenu) {
        // Row type 0 marks the header. Its value is the section id, which buildMenu copies into
        // each child's tag.
        return new MenuItem2.MenuItemBuilder(0)
                .setValue(parentsMenu.getId())
                .setTitle(getContentText(parentsMenu.getTitleTextKey()))
                .setEnabled(!StringUtils.isNullOrEmpty(parentsMenu.getTitleTextKey()))
                .build();
    }

    private String getContentText(String key) {
        // A null or empty key gives null. A key that is missing from contentMap, or that maps to
        // empty text, gives the placeholder. Example: with contentMap {K: ""}, the key K yields
        // the placeholder and not an empty string; with contentMap null, every non-empty key does.
        if (!StringUtils.isNullOrEmpty(key)) {
            if (contentMap != null && contentMap.containsKey(key) && !StringUtils.isNullOrEmpty(contentMap.get(key)))
                return contentMap.get(key);
            return Constants.UiStringConstants.missingContent;
        }
        return null;
    }

    private int getItemPosition(int i, int size) {
        // Size 1 is checked first, so a lone row gets 3 rather than the first-row value 0. For
        // larger lists, the first row gets 0, the last gets 1 and every row in between gets 2.
        if (size == 1) {
            return 3;
        } else if (i == 0) {
            return 0;
        } else if (i == (size - 1)) {
            return 1;
        } else {
            return 2;
        }
    }

    private boolean anyHasBadge(List<MenuItem2> subMenuItems) {
        // Returns at the first enabled row. An empty list gives false, which drops the section.
        for (MenuItem2 item : subMenuItems) {
            if (item.isEnabled()) return true;
        }
        return false;
    }

    /**
     * Every field is computed at build time, so text and visibility reflect the rules, the session
     * state and contentMap as they are at that moment. Items without event data get no action.
     */
    private MenuItem2 buildMenuItem(SettingsMenuItem settingsMenuItem, String sectionId) {
        // Uses type 1 for rows built for section one and 2 for the others. isLargeLayout is set
        // by each section's mapping step just before it builds its rows.
        return new MenuItem2.MenuItemBuilder(isLargeLayout ? 1 : 2)
                .setTag(sectionId)
                .setValue(settingsMenuItem.getId())
                .setTitle(getFeatureTitle(settingsMenuItem))
                .setSubtitle(getFeatureSubtitle(settingsMenuItem))
                .setEnabled(isMenuItemVisible(settingsMenuItem))
                .setHasSubtitle(hasSubtitle(settingsMenuItem))
                .setAction(buildAction(settingsMenuItem.getEventData()))
                .setIcon(settingsMenuItem.getMenuIconName())
                .setSmallIcon(settingsMenuItem.getCpcMenuIconName())
                .setTarget(settingsMenuItem.getProductOrPageId())
                .setDescription(settingsMenuItem.getSubMenuSectionContentKey())
                .setLink(settingsMenuItem.getSubMenuTitleContentKey())
                .setPriority(settingsMenuItem.getPriority())
                .build();
    }

    private void onPushNotificationLoaded(AutoAuthStatusResponse pushNotificationStatus) throws Throwable {
        // Runs on the main thread because loadFeatureFlags observes there.
        pushNotificationSubject.postEvent(pushNotificationStatus);
    }

    private void onPushNotificationError(Throwable throwable) throws Throwable {
        // The error itself is dropped; observers only learn that one happened.
        errorSubject.postEvent(true);
    }

    private boolean isSimpleMenuItem(SettingsMenuItem menuItem) {
        // These ids are the only ones isMenuItemVisible can show while both canShowBuyNowPayLater
        // and hasSingleTabAccount hold. A null item counts as not listed.
        if (menuItem != null) {
            switch (menuItem.getId()) {
                case "promotion_offers":
                case "mobile_token":
                case "user_agreement":
                case "eadvices":
                case "auto_update":
                case "security_switch_id":
                case "touch_id":
                case "app_diagnostics":
                case "person_Info":
                case "alerts_notification":
                case "security_level_one":
                case "disclaimer":
                case "buynow_paylater":
                case "privacy_policy":
                case "generate_otp":
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    private boolean isFeatureItemEnabled(SettingsMenuItem menuItem) {
        // Used only for items that have sub-sections. Listed ids map to their own checks, and two
        // of them are always on. Any other id passes only when hasVisibleChildren finds every
        // child visible.
        if (menuItem != null) {
            switch (menuItem.getId()) {
                case "sgf_invest_level_one":
                    return isOpenBankingEnabled();
                case "airport_transfer":
                case "security_level_one":
                    return true;
                case "payments_transfers_cn":
                    return canShowPaymentsTransfers();
                case "investment_level_one":
                    return canShowInvestmentRiskProfileOdy();
                case "payments_transfers":
                    return canShowManageScheduledTransactions();
                case "citi_gold_privileges":
                    return canShowCitiGoldPrivileges();
                default:
                    return hasVisibleChildren(menuItem);
            }
        }
        return false;
    }

    // Visible when the item is enabled and passes its sub-section or rule check.
    private boolean isMenuItemVisible(SettingsMenuItem menuItem) {
        // When both checks hold, the menu shrinks to the ids isSimpleMenuItem lists. Those ids
        // still have to pass the same rule as below, and every other item is hidden.
        if (canShowBuyNowPayLater() && hasSingleTabAccount()) {
            if (isSimpleMenuItem(menuItem)) {
                return menuItem.isEnabled() && (hasSubtitle(menuItem) ? isFeatureItemEnabled(menuItem) : !menuItem.isHasRuleCheck() || canShowMenuItem(menuItem));
            }
            return false;
        }
        // The conditional binds last. Items with sub-sections use isFeatureItemEnabled; other
        // items pass when they need no rule check or when canShowMenuItem approves them. Example:
        // an enabled item with no sections and hasRuleCheck false is shown without consulting any
        // rule.
        return menuItem.isEnabled() && (hasSubtitle(menuItem) ? isFeatureItemEnabled(menuItem) : !menuItem.isHasRuleCheck() || canShowMenuItem(menuItem));
    }

    private <T> T readJsonConfig(String key, Class<T> type) {
        // Only a JSONObject value is converted. Any other value, or none, gives null, which
        // callers treat as unsupported. The config is read twice, once for the type test and once
        // for the cast.
        if (configStore.getConfigRaw(key, null) instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) configStore.getConfigRaw(key, null);
            return gson2.fromJson(jsonObject.toString(), type);
        }
        return null;
    }

    private String getReferFriendText(SettingsMenuItem menuItem, String suffix) {
        // The card flag is tested first, so it wins over MRC and retail. Example: an MRC user with
        // suffix "_Revamp" gets the key "Txt_Profile_settings_Refer_friends_MRC_content_Revamp". A
        // user with none of the three flags gets the item's own description key, without the
        // suffix.
        if (isPrimaryCardUser) {
            return getContentText("Txt_Profile_settings_Refer_friends_card_content" + suffix);
        } else if (isMrcUser) {
            return getContentText("Txt_Profile_settings_Refer_friends_MRC_content" + suffix);
        } else if (isRetailAccountUser) {
            return getContentText("Txt_Profile_settings_Refer_friends_Retail_content" + suffix);
        }
        return getContentText(menuItem.getDescTextKey());
    }

    private String getFeatureTitle(SettingsMenuItem menuItem) {
        // The first matching branch wins, in the order card, MRC, retail, wallet. The suffix
        // changes only the cards_accounts key. An audience-specific key is used only when it is
        // non-empty; otherwise the item falls through to the next branch or to its plain title
        // key.
        String revampStr = RuleUtils.isFeatureRuleEnable("isPNSRevampEnabled", configStore) ? "_Revamp" : "";
        if (isPrimaryCardUser && "cards_accounts".equalsIgnoreCase(menuItem.getId())) {
            return getContentText("Txt_Profile_settings_Card" + revampStr);
        } else if (isPrimaryCardUser && hasText(menuItem.getTitleTextKeyCardOnly())) {
            return getContentText(menuItem.getTitleTextKeyCardOnly());
        } else if (isMrcUser && hasText(menuItem.getTitleTextKeyMrc())) {
            return getContentText(menuItem.getTitleTextKeyMrc());
        } else if (isRetailAccountUser && hasText(menuItem.getTitleTextKeyRetail())) {
            return getContentText(menuItem.getTitleTextKeyRetail());
        } else if (isWalletEnabledUser && "digital_wallets".equalsIgnoreCase(menuItem.getId())) {
            return getContentText("Txt_Profile_settings_EWallet_Token_Revamp");
        }
        return getContentText(menuItem.getTitleTextKey());
    }

    private String getFeatureSubtitle(SettingsMenuItem menuItem) {
        // The suffix is added only where a fixed key is built below, not to keys the item
        // supplies.
        String revampStr = "";
        if (RuleUtils.isFeatureRuleEnable("isPNSRevampEnabled", configStore))
            revampStr = "_Revamp";
        // refer_friend and the transmit-app case for security_level_one are tested before the
        // audience-specific keys, so they override them. The wallet key is reached only when no
        // earlier branch matched. Example: a card-only user's digital_wallets item with a
        // card-only description key gets that key, not the wallet key.
        if (isPrimaryCardUser && "cards_accounts".equalsIgnoreCase(menuItem.getId())) {
            return getContentText("Txt_Profile_settings_Card_content" + revampStr);
        } else if ("refer_friend".equalsIgnoreCase(menuItem.getId())) {
            return getReferFriendText(menuItem, revampStr);
        } else if (featureFlags.isTransmitAppEnabled() && "security_level_one".equalsIgnoreCase(menuItem.getId())) {
            return getContentText("Txt_Profile_settings_transmit_app_content" + revampStr);
        } else if (isPrimaryCardUser && hasText(menuItem.getDescTextKeyCardOnly())) {
            return getContentText(menuItem.getDescTextKeyCardOnly());
        } else if (isMrcUser && hasText(menuItem.getDescTextKeyMrc())) {
            return getContentText(menuItem.getDescTextKeyMrc());
        } else if (isRetailAccountUser && hasText(menuItem.getDescTextKeyRetail())) {
            return getContentText(menuItem.getDescTextKeyRetail());
        } else if ("investment_level_one".equalsIgnoreCase(menuItem.getId()) && canShowBrokerageCash()) {
            return getContentText("Txt_Profile_settings_Investments_brokerage_content" + revampStr);
        } else if (isWalletEnabledUser && "digital_wallets".equalsIgnoreCase(menuItem.getId())) {
            return getContentText("Txt_Profile_settings_EWallet_Token_content_Revamp");
        }
        return getContentText(menuItem.getDescTextKey());
    }

    private boolean hasText(String value) {
        return !StringUtils.isNullOrEmpty(value);
    }

    private boolean hasSubtitle(SettingsMenuItem menuItem) {
        // True when the item carries a non-empty list of sub-sections. Visibility uses this to
        // choose between the feature check and the rule check.
        return SettingsUtil.isNotNullNotEmpty(menuItem.getSectionList());
    }

    private boolean hasContentText(SettingsMenuItem menuItem) {
        // Used for items that are shown only when their title key has non-empty text in the
        // current contentMap.
        String key = menuItem.getTitleTextKey();
        return !StringUtils.isNullOrEmpty(key) && contentMap != null && contentMap.containsKey(key) && !StringUtils.isNullOrEmpty(contentMap.get(key));
    }

    private boolean hasVisibleChildren(SettingsMenuItem menuItem) {
        // A single hidden child makes the whole item hidden at once. The result is true only when
        // at least one child exists and every child passes canShowMenuItem; null sections are
        // skipped. Example: children A visible and B hidden gives false; no children at all also
        // gives false.
        boolean hasActiveSetting = false;
        for (SettingsSection settingsSection : menuItem.getSectionList()) {
            if (settingsSection != null)
                for (SettingsMenuItem subMenu : settingsSection.getMenuList()) {
                    boolean isVisible = canShowMenuItem(subMenu);
                    if (isVisible) {
                        hasActiveSetting = true;
                    } else {
                        return false;
                    }
                }
        }
        return hasActiveSetting;
    }

    public boolean canShowMenuItem(SettingsMenuItem menuItem) {
        // Switching on a null id throws NullPointerException, so every item needs an id. Unlisted
        // ids fall into the default branch at the end.
        String menuId = menuItem.getId();
        switch (menuId) {
            case "promotion_offers":
                return canShowPromotionOffers();
            case "mobile_token":
                return canShowMobileToken();
            case "e_commerce_pin":
                return canShowThreeDsPinReset();
            case "digital_signature":
                return canShowDigitalSignature();
            case "person_info_banking":
                return canShowPersonalInfoBanking();
            case "my_fmaily":
                return canShowMyFamily();
            case "cards_accounts":
            case "user_agreement":
            case "privacy_policy":
                return true;
            case "mobilePay_manage_cn":
            case "scheduled_transactions_cn":
            case "cnTransLimit_cn":
                // These three also need payment management to allow their event key, and they
                // exclude card-only and pre-login-only users.
                return isLorviLinItemEnabled(menuItem) && !isPrimaryCardUser && !isPreLoginOnly();
            case "customer_knowledge_assessment":
                return canShowCustomerKnowledge() && !isDvpUser();
            case "refer_friend":
                return canShowReferFriend();
            case "paylite_instalment_inquiry":
                return canShowPayLiteInstalmentInquiry();
            case "investment_dvp_risk_profile":
                return isDvpUser();
            case "temp_card_lock_unclock":
                return canShowTempCardLock();
            case "person_info_cards":
                return canShowPersonalInfoCards();
            case "mobile_security_notice":
            case "personal_info_protect":
                return canShowFooterTopStack();
            case "odyssey_scheduled_transactions":
                return canShowOdysseySchedulePayments();
            case "money_lock":
                return canShowMoneyLock();
            case "odc_document_upload":
                return isOdcDocumentUploadEnabled();
            case "view_egiro":
                return canShowViewEgiro();
            case "ewallet":
                // Uses the inherited global-feature check on the capability rules.
                return isGlobalFeatureEnabled(capabilities);
            case "citi_quickcash":
                return canShowCitiQuickcash();
            case "estatements":
                return canShowEstatementsMenu();
            case "enhanced_security":
                return canShowEnhancedSecurity();
            case "loans_and_instalments":
                return canShowPilEnabled();
            case "instalment_inquiry":
                return canShowInstalmentInquiry();
            case "dial_petersburg":
            case "dial_mascow":
            case "dial_russia":
            case "read_more_taxi":
            case "airport_transfer":
            case "read_more_airport_lounges":
            case "read_more_get_member":
            case "invite_your_friends":
            case "airport_lounges":
                // These are shown only when their title key has real text in the current content
                // section, so they disappear when content has not been fetched.
                return hasContentText(menuItem);
            case "eadvices":
                return canShowEAdvice();
            case "auto_update":
                return canShowAutoUpdate();
            case "security_switch_id":
                return canShowEvnoRen();
            case "estatements_and_eadvices":
                return canShowEstatementsAndEadvices();
            case "document_upload":
                return canShowTrailingDocUpload();
            case "scan_pay":
                // scan_pay is hidden once the QR navigation change rule is on.
                return !isQrScanChanged();
            case "view_existing_fpo":
                return canShowViewFpo();
            case "touch_id":
                return canShowTouchId();
            case "knowledge_experience_ody":
                return canShowKnowledgeExperienceEnabled();
            case "employment_info":
                return canShowEmploymentInfo();
            case "cn_connect_trading_services_consent":
                return isEbrokerageChinaConnectSupported();
            case "open_finance_consent":
                return isOpenFinanceFromPnsEnabled();
            case "app_diagnostics":
                return canShowAppDiagnostics();
            case "person_Info":
                return canShowPersonalInfo();
            case "citi_paylite":
                return canShowCitiPaylite();
            case "report_lost":
                return canShowReportLost();
            case "alerts_notification":
                return canShowAlerts();
            case "hk_investor_identification_regime_client_consent":
                return isEbrokerageBcanSupported();
            case "citi_flexibill":
                return canShowCitiFlexibill();
            case "knowledge_experience":
                return canShowKnowledgeExperience() && !isDvpUser();
            case "update_risk_profile":
                return canShowUpdateRiskProfile() && !isInvestmentProfileSupported();
            // scheduled_transactions and odyssey_scheduled_transactions are exclusive: exactly one
            // of them passes, depending on the same rule. payment_payee and odyssey_payment_payee
            // are paired the same way.
            case "scheduled_transactions":
                return !canShowOdysseySchedulePayments();
            case "link_view_otherbank":
                return canShowLinkOtherBank();
            case "special_customer_assessment":
                return canShowSpecialCustomer();
            case "enroll_estatements":
                return canShowEnrollEstatements();
            case "existing_installment":
                return canShowExistingInstallment();
            case "disclaimer":
                return canShowDisclaimer();
            case "investment_and_insurance_profile":
                return isInvestmentProfileSupported();
            case "replace_card":
                return canShowReplaceCard();
            case "manage_npss_PNT":
                return canShowManageNpss();
            case "InquiryEPP":
                // Re-evaluates the customer type through the inherited methods instead of the
                // constructor flags.
                return configStore.isRuleEnabled("isEPPInq") && (isCasaCardsLoanCustomer() || isCardOnlyCustomer());
            case "buynow_paylater":
                return canShowBuyNowPayLater();
            case "emergency_center":
                return canShowEmergencyCenter();
            case "cards_disputes":
                return canShowCardDispute();
            case "data_sharing_consent":
                return isStoConsentEnabled();
            case "letters_card":
                return canShowLetters();
            case "parental_controls":
                return isParentalControlEnabled();
            case "professional_investor_ody":
                return canShowProfessionalInvestor();
            case "mobile_authorization":
                return featureFlags.isMobileAuthorizationSupported();
            case "digital_wallets":
                return canShowWalletToken();
            case "third_party_access":
                return canShowThirdPartyAccess();
            case "help_Support":
                // Either the chat rule or the help rule is enough.
                return canShowChatOnDashboard() || canShowHelpOnProfile();
            case "manage_scheduled_transactions":
                // Shown when isGbaOnlyHidden holds, the condition that
                // canShowManageScheduledTransactions requires to be false.
                return isGbaOnlyHidden();
            case "cards_location_control":
                return canShowCardsLocationControl();
            case "debit_card_atm_activation":
                // The debit card rows need both the display rule and their regional capability.
                return (canShowGmRefreshDebitCard() && canShowDebitCardAtm());
            case "brokerage_cash_withdrawal":
                return canShowBrokerageCash();
            case "investment_risk_profile":
                return canShowInvestmentRiskProfile() && !isDvpUser() && !isInvestmentProfileSupported();
            case "debit_card_report_lost":
                return (canShowGmRefreshDebitCard() && canShowDebitCardReportLost());
            case "activity_log":
                return canShowActivityLog();
            case "odyssey_payment_payee":
                return canShowOdysseyManagePayee();
            case "debit_rewards":
                return canShowDebitRewards();
            case "authorise_documents":
                return canShowAuthorizeDocuments();
            case "generate_otp":
                return canShowGenerateOtp();
            case "payment_payee":
                return !canShowOdysseyManagePayee();
            case "investment_risk_profile_ody":
                return canShowInvestmentRiskOdy();
            case "temporary_credit_limit_increase":
                // Same customer-type test as InquiryEPP, gated by its own rule.
                return configStore.isRuleEnabled("isTCLI") && (isCasaCardsLoanCustomer() || isCardOnlyCustomer());
            case "manage_transfer_limits":
                return canShowManageTransferLimits();
            case "insurance_fna":
                return canShowFna();
            case "us_tax_reporting_w8ben":
                return canShowUsW8ben();
            case "instalments":
                return isInstalmentsSupported();
            default:
                // Unlisted ids are shown only while the latest payment load's category is
                // "payments_transfers", and then only if their event key passes
                // isLorviLinItemEnabled. Example: after a load with that category, an unlisted
                // item with event name "pay:x" shows when payment management allows "x".
                if (!StringUtils.isNullOrEmpty(paymentsTransfersCategory) && "payments_transfers".equalsIgnoreCase(paymentsTransfersCategory)) {
                    return isLorviLinItemEnabled(menuItem);
                }
                return false;
        }
    }

    private boolean isLorviLinEligible() {
        // Reads the stored profile again instead of the snapshot, so it sees later updates to
        // "ProfileData". No stored profile means not eligible.
        LoginResponse profileRes = (LoginResponse) this.loginSession.getStore().getValue("ProfileData");
        if (profileRes != null) {
            return profileRes.isIsLorviLinEligible();
        }
        return false;
    }

    private PaymentManagementResponse getPaymentManagementContent() {
        // Parses once and caches the result. A missing config, a non-object value or a JSON syntax
        // error leaves the field null, so the next call tries again.
        if (null == paymentManagementContent) {
            Object json = configStore.getConfigObject("paymentManagement");
            if (json instanceof JSONObject) {
                JSONObject paymentManagement = (JSONObject) json;
                try {
                    paymentManagementContent = gson2.fromJson(paymentManagement.toString(), PaymentManagementResponse.class);
                } catch (JsonSyntaxException je) {
                    Logger2.error("getPaymentManagementContentData", je.getMessage());
                }
            }
        }
        return paymentManagementContent;
    }

    private boolean isPaymentManagementEnabled(String paymentKey) {
        // An empty key is never allowed. A missing config, a missing payment management block or
        // an empty event list allows every key. Otherwise the key must appear in the list exactly,
        // with case-sensitive matching.
        if (!android.text.TextUtils.isEmpty(paymentKey)) {
            PaymentManagementResponse paymentManagementContent = getPaymentManagementContent();
            if (paymentManagementContent == null ||
                    paymentManagementContent.getPaymentManagement() == null ||
                    CollectionUtils.isEmpty(paymentManagementContent.getPaymentManagement().getManagePaymentsEventList())) {
                return true;
            }
            return paymentManagementContent.getPaymentManagement().getManagePaymentsEventList().contains(paymentKey);
        }
        return false;
    }

    private boolean isLorviLinItemEnabled(SettingsMenuItem menuItem) {
        // The item needs event data with a non-empty name; anything else gives false before the
        // name is split.
        if (menuItem != null && menuItem.getEventData() != null && !android.text.TextUtils.isEmpty(menuItem.getEventData().getName())) {
            // The payment key is the second ':'-separated part of the event name. "pay:lorvilin"
            // gives "lorvilin", and "a:b:c" gives "b". A name with no ':' gives no key, and so
            // false.
            String[] temp = menuItem.getEventData().getName().split(":");
            String paymentKey = temp.length > 1 ? temp[1] : null;
            if (!android.text.TextUtils.isEmpty(paymentKey) && isPaymentManagementEnabled(paymentKey)) {
                // LorviLin also needs the eligibility flag from the stored profile. Every other
                // permitted key is enabled outright.
                if ("lorvilin".equalsIgnoreCase(paymentKey)) {
                    return isLorviLinEligible();
                }
                return true;
            }
        }
        return false;
    }

    private MenuAction buildAction(UserInfo2 userInfo) {
        // Items without event data get no action; otherwise the action carries the event's name,
        // title and enrollment flag.
        if (userInfo != null) {
            return new MenuAction(userInfo.getName(), userInfo.isObneZaEnrollmentNeeded(), userInfo.getTitle());
        }
        return null;
    }

    private boolean isObnezaDisabled() {
        // Only a Boolean true switches it off; a missing value or a value of any other type counts
        // as not disabled.
        Object value = configStore.getConfigValue("prelogin", "isObnezaDisable");
        return value instanceof Boolean && (Boolean) value;
    }

    private boolean canShowMobileToken() {
        // Transmit-app sessions never show the mobile token. Otherwise either source enables it,
        // but the obneza switch vetoes both.
        if (featureFlags.isTransmitAppEnabled()) return false;
        boolean isMobileTokenDisabled = isObnezaDisabled();
        // Example: capability off, rule "isObnezaEnable_M1_2020" on and obneza switch off gives
        // true; turning the switch on makes it false whatever the other two say.
        return (capabilities.isMobileTokenSupported() && !isMobileTokenDisabled) || (configStore.getRuleBoolean("isObnezaEnable_M1_2020").booleanValue() && !isMobileTokenDisabled);
    }

    private void handleHelpContent(JSONObject loginJsonResponse) throws Throwable {
        // The whole response is written to the debug log before it is stored.
        Logger2.debug("Help and Support", "Module :" + loginJsonResponse.toString());
        // Only the first successful response is stored; later responses are ignored once the map
        // holds anything. The "content" object is used when present, as in fetchSettingsContent.
        if (helpContent.isEmpty()) {
            helpContent.putAll(CommonBaseViewModel.toNestedMap(loginJsonResponse.has("content") ? loginJsonResponse
                    .getJSONObject("content") : loginJsonResponse));
        }
    }

    private static void onHelpContentError(Throwable throwable) throws Throwable {
        // Only logs, so helpContent keeps whatever it held before.
        Logger2.error("Error in fetching content for Help and Support Module");
    }

    private boolean isOdcDocumentUploadEnabled() {
        return RuleUtils.isFeatureRuleEnable("isOdcDocumentUploadEnabled", configStore);
    }

    private boolean isStoConsentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isSTOConsentEnabled", configStore);
    }

    private boolean isOpenBankingEnabled() {
        // Either open-banking rule is enough.
        return RuleUtils.isFeatureRuleEnable("enableOpenBankingLinkOtherBank", configStore) ||
                RuleUtils.isFeatureRuleEnable("enableOpenBankingThirdPartyAccess", configStore);
    }

    private boolean isInstalmentsSupported() {
        // Also suppresses paylite_instalment_inquiry through canShowPayLiteInstalmentInquiry.
        return configStore.isRuleEnabled("enableViewInstalmentsSupported");
    }

    private boolean isOpenFinanceFromPnsEnabled() {
        return RuleUtils.isFeatureRuleEnable("isOpenFinanceConnectionsFromPNSEnabled", configStore);
    }

    public boolean isNriUser() {
        // True only when the stored profile has a pricing group containing "NRI" (case-sensitive),
        // and then only if the inherited NRI suppression check agrees. In every other case it is
        // false.
        if ((loginSession.getStore().getValue("ProfileData")) instanceof LoginResponse) {
            LoginResponse loginRes = (LoginResponse) loginSession.getStore().getValue("ProfileData");
            if (loginRes != null && loginRes.getRelationshipPricingGroup() != null && !TextUtils.isEmpty(loginRes.getRelationshipPricingGroup())) {
                if (loginRes.getRelationshipPricingGroup().contains("NRI")) {
                    return isInvestmentProfileNrisSuppressed();
                }
            }
        }
        return false;
    }


    public boolean canShowBrokerageCash() {
        // Both the rule and the router's "BCW" check on the snapshot profile must pass.
        return configStore.isRuleEnabled("isSTOBrokerageCashEnable") && DeeplinkRouter.isEnabledFor("BCW", loginResponse);
    }

    private boolean isDvpUser() {
        // Requires the inherited DVP risk-profile support, a snapshot profile and a segment
        // containing "DVP" after uppercasing with the default locale.
        if (this.isDvpRiskProfileSupported() && loginResponse != null && !TextUtils.isEmpty(loginResponse.getCustomerSegment()) && loginResponse.getCustomerSegment().toUpperCase().contains("DVP")) {
            return true;
        } else {
            return false;
        }
    }

    private boolean canShowTempCardLock() {
        return RuleUtils.isFeatureRuleEnable("isTempCardLockUnlockFromPNSEnabled", this.configStore);
    }

    private boolean canShowReplaceCard() {
        return RuleUtils.isFeatureRuleEnable("isReplaceCardFromPNSEnabled", this.configStore);
    }

    private boolean canShowReportLost() {
        return RuleUtils.isFeatureRuleEnable("isReportLostFromPNSEnabled", this.configStore);
    }

    private boolean canShowMoneyLock() {
        // The rule alone is not enough; card-only users are always excluded.
        return RuleUtils.isFeatureRuleEnable("enableMoneyLockModule", this.configStore) && !isPrimaryCardUser;
    }

    private boolean canShowManageNpss() {
        return RuleUtils.isFeatureRuleEnable("isManageNPSSFromPNSEnabled", this.configStore);
    }

    private boolean canShowCardsLocationControl() {
        return RuleUtils.isFeatureRuleEnable("isCardsLocationControlFromPNSEnabled", this.configStore);
    }

    private boolean canShowViewEgiro() {
        return RuleUtils.isFeatureRuleEnable("enableVieweGIRO", this.configStore);
    }

    private boolean canShowEmergencyCenter() {
        return RuleUtils.isFeatureRuleEnable("isEmergencyCenterFromPNSEnabled", this.configStore);
    }

    private boolean canShowBuyNowPayLater() {
        // Besides showing its own row, this decides, together with hasSingleTabAccount, whether
        // isMenuItemVisible restricts the whole menu.
        return RuleUtils.isFeatureRuleEnable("BNPLMenuEnabled", this.configStore) && hasBnplAccount();
    }

    private boolean canShowLetters() {
        return RuleUtils.isFeatureRuleEnable("isLettersFromPNSEnabled", this.configStore);
    }

    public boolean isQrScanChanged() {
        return RuleUtils.isFeatureRuleEnable("isQRScanNavigationChangeEnabled", this.configStore);
    }

    private boolean canShowWalletToken() {
        // Either rule is enough here, while isWalletEnabledUser, which switches the wallet title
        // and subtitle, uses only the second.
        return RuleUtils.isFeatureRuleEnable("enable_walletTokenEntry", this.configStore) ||
                RuleUtils.isFeatureRuleEnable("isWalletTokenAndSubscriptionEnabled", this.configStore);
    }

    private boolean canShowInstalmentInquiry() {
        // Needs the capability and excludes card-only and pre-login-only users.
        return capabilities.isInstallmentPlanEnquirySupported() &&
                !isPrimaryCardUser &&
                !isPreLoginOnly();
    }

    private boolean canShowPayLiteInstalmentInquiry() {
        // Hidden whenever isInstalmentsSupported holds, so this row and the instalments row are
        // never both shown.
        return capabilities.isPayLiteInstalmentInquirySupported() && !isInstalmentsSupported();
    }

    private boolean canShowEnhancedSecurity() {
        return RuleUtils.isFeatureRuleEnable("isPS_enhanced_security_Enabled", this.configStore);
    }

    private boolean canShowPromotionOffers() {
        return RuleUtils.isFeatureRuleEnable("isPromotionsOffersSupported", this.configStore);
    }

    private boolean isParentalControlEnabled() {
        // Needs the rule, a snapshot profile with the child flag set, and the association
        // indicator exactly "C".
        if (RuleUtils.isFeatureRuleEnable("isMinorParentalControlEnabled", this.configStore) && loginResponse != null && loginResponse.isChildMajorFlag() && TextUtils.equals("C", loginResponse.getParentChildAssociationIndicator())) {
            return true;
        } else {
            return false;
        }
    }

    private boolean canShowMyFamily() {
        // Needs the rule and a snapshot profile whose association indicator is exactly "P".
        if (RuleUtils.isFeatureRuleEnable("isMyFamilyEnabled", this.configStore) && loginResponse != null && TextUtils.equals("P", loginResponse.getParentChildAssociationIndicator())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean canShowThreeDsPinReset() {
        return RuleUtils.isFeatureRuleEnable("isThreeDSPinResetEnabled", this.configStore);
    }

    public boolean isLastLoginConversionDisabled() {
        return RuleUtils.isFeatureRuleEnable("isLastLoginDateConversionDisabled", this.configStore);
    }

    private boolean canShowDisclaimer() {
        // A missing or non-object "services" config gives false.
        HelpRuleValidationResponse services = readJsonConfig("services", HelpRuleValidationResponse.class);
        return services != null && services.isShareYourFeedbackSupported();
    }

    public boolean isFeatureFlagActive() {
        // True when there is no identity service, or when it reports that it is not available.
        return featureFlags == null || !featureFlags.isAvailable();
    }

    public boolean isGmRefEnrollEstatement() {
        return RuleUtils.isFeatureRuleEnable("enable_gmref_enroll_estatement", configStore);
    }

    public boolean canShowGmRefCfca() {
        return RuleUtils.isFeatureRuleEnable("enable_gmref_cfca", configStore);
    }

    private boolean canShowGmRefreshDebitCard() {
        return RuleUtils.isFeatureRuleEnable("isGMRefreshDisplayL1DebitCardFunctions", this.configStore);
    }

    private boolean canShowDebitRewards() {
        // Uses the inherited card-only check again rather than the constructor flag.
        return capabilities.isDebitRewardsSupported()
                && !isCardOnlyCustomer()
                && !isPreLoginOnly();
    }

    private boolean canShowOdysseySchedulePayments() {
        return RuleUtils.isFeatureRuleEnable("enableOdysseySchedulePayments", this.configStore);
    }

    private boolean canShowOdysseyManagePayee() {
        return RuleUtils.isFeatureRuleEnable("enableOdysseyManagePayee", this.configStore);
    }

    public boolean isMrcAccountType() {
        // Reads the stored profile again. The account type derived from it must equal "MRC"
        // ignoring case; no profile gives false.
        LoginResponse loginResponse = (LoginResponse) this.loginSession.getStore().getValue("ProfileData");
        if (null != loginResponse) {
            return "MRC".equalsIgnoreCase(AdobeUtils.getAccountType(loginResponse));
        }
        return false;
    }

    private boolean isRetailUserType() {
        LoginResponse loginResponse = (LoginResponse) this.loginSession.getStore().getValue("ProfileData");
        if (null != loginResponse) {
            // Unlike the MRC check, "RETAIL" is matched case-sensitively.
            return "RETAIL".equals(AdobeUtils.getAccountType(loginResponse));
        }
        return false;
    }

    private boolean isWalletTokenEnabled() {
        return RuleUtils.isFeatureRuleEnable("isWalletTokenAndSubscriptionEnabled", this.configStore);
    }

    private boolean canShowManageTransferLimits() {
        // Either the general rule or the regional limits rule is enough.
        return RuleUtils.isFeatureRuleEnable("isManageTransferLimitsEnabled", this.configStore) || RuleUtils.isFeatureRuleEnable("enableManageLimitsModuleUAE", this.configStore);
    }

    private boolean canShowAuthorizeDocuments() {
        // There are two separate paths. A non-DVP user needs one of three support sources and must
        // be neither card-only nor pre-login-only; a DVP user needs only the DVP rule. Example: a
        // DVP user with the capability but without the DVP rule gets false.
        return ((capabilities.isAuthorizationCornerSupported()
                || configStore.isRuleEnabled("isAuthorizationCornerSupported")
                || configStore.isRuleEnabled("isOdyAuthCornerSupported")) && !isPrimaryCardUser && !isPreLoginOnly() && !sessionManager3.isDvp())
                || (sessionManager3.isDvp() && configStore.isRuleEnabled("isAuthorizationCornerSupported_DVP"));
    }

    private boolean canShowViewFpo() {
        return capabilities.isEnquireyourExisitingFPOTransactionSupported() && !isCardOnlyCustomer() && !isPreLoginOnly();
    }

    private boolean canShowExistingInstallment() {
        return capabilities.isExistingInstallmentPlanSupported() && !isCardOnlyCustomer() && !isPreLoginOnly();
    }

    private boolean canShowCitiQuickcash() {
        return capabilities.isClickForCashSupported() && !isCardOnlyCustomer() && !isPreLoginOnly();
    }

    private boolean canShowManageScheduledTransactions() {
        // Used by the payments_transfers feature item, which needs the capability and excludes
        // card-only, pre-login-only and both GBA-only conditions.
        return capabilities.isPaymentsandPayeesSupported() && !isPrimaryCardUser && !isPreLoginOnly() && !isGbaOnly() && !isGbaOnlyHidden();
    }

    private boolean isGbaOnlyHidden() {
        // Compares the inherited display name with "GBA_ONLY", ignoring case, and needs the hide
        // rule as well.
        return "GBA_ONLY".equalsIgnoreCase(getDisplayName()) && RuleUtils.isFeatureRuleEnable("isHideMenuForGBACustomer", this.configStore);
    }

    public boolean canShowPilEnabled() {
        // Both the rule and the router's "PIL" check on the snapshot profile must pass.
        return RuleUtils.isFeatureRuleEnable("isSTOPILEnable", this.configStore) && DeeplinkRouter.isEnabledFor("PIL", loginResponse);
    }

    private boolean canShowEstatementsMenu() {
        // The DVP flag selects which statement rules the inherited check applies.
        return isStatementViewAllowed(capabilities, sessionManager3.isDvp());
    }

    private boolean canShowPaymentsTransfers() {
        // The conditional tests card-only and pre-login-only together. Only then does it also need
        // the global feature; in every other case the capability alone decides.
        return isPrimaryCardUser && isPreLoginOnly() ? capabilities.isPaymentsandPayeesSupported() && isGlobalFeatureEnabled(capabilities) : capabilities.isPaymentsandPayeesSupported();
    }

    private boolean canShowCitiGoldPrivileges() {
        // Needs the capability and the inherited segment check.
        return capabilities.isCitiGoldPrivilegesSupported() && isGoldSegmentCustomer();
    }

    private boolean canShowReferFriend() {
        // && binds tighter than ||, so isReferFriendSupported gates only the promotion capability.
        // Any of the other four capabilities shows the row on its own.
        return capabilities.isReferFriendSupported() || capabilities.isReferFriendCardsSupported()
                || capabilities.isReferFriendBankingSupported() || capabilities.isReferFriendInvestmentSupported()
                || capabilities.isReferFriendPromotionSupported() && isReferFriendSupported();
    }

    private boolean canShowFooterTopStack() {
        // Both capability objects must be JSONObjects, or the result is false. Visitors read the
        // pre-login object and other user types the regular one; a missing flag gives false, and
        // any exception is logged and gives false.
        try {
            if (configStore != null && configStore.getConfigRaw("HelpandServicesCapability", "servicesPreLogin") instanceof JSONObject
                    && configStore.getConfigRaw("HelpandServicesCapability", "services") instanceof JSONObject) {
                JSONObject servicesPreLogin = (JSONObject) configStore.getConfigRaw("HelpandServicesCapability", "servicesPreLogin");
                JSONObject services = (JSONObject) configStore.getConfigRaw("HelpandServicesCapability", "services");
                if (loginSession != null && loginSession.getStore() != null && TextUtils.equals(loginSession.getStore().getUserType(), "VISITOR")) {
                    return servicesPreLogin != null ? servicesPreLogin.optBoolean("isFooterTopStackView") : false;
                } else {
                    return services != null ? services.optBoolean("isFooterTopStackView") : false;
                }
            }
        } catch (Exception e) {
            Logger2.error(e.toString());
        }
        return false;
    }

    private boolean canShowPersonalInfo() {
        // The "profile" config is cast to a JSONObject and its nested "profile" object supplies
        // the flag. DVP users then need their own capability, and everyone else needs either of
        // two capabilities.
        boolean isPersonalInfoSupported = ((JSONObject) configStore.getConfigObject("profile")).optJSONObject("profile").optBoolean("isPersonalInfoSupported");
        if (sessionManager3.isDvp()) {
            return capabilities.isPersonalInfoSupported_DVP() && isPersonalInfoSupported;
        } else {
            return (capabilities.isPersonalInfoSupported() || capabilities.isPersonalInfoSupported_M4_2020()) && isPersonalInfoSupported;
        }
    }

    private boolean canShowSpecialCustomer() {
        // Delegated to the inherited assessment check on the capability rules.
        return isVulnerableCustomerAssessmentSupported(capabilities);
    }

    private boolean canShowEmploymentInfo() {
        return RuleUtils.isFeatureRuleEnable("isPSEmployeeUpdateInfoSupported", this.configStore);
    }

    private boolean canShowPersonalInfoBanking() {
        // Excludes card-only users, checked live.
        return RuleUtils.isFeatureRuleEnable("isPersonalInfoBankingSupported", this.configStore) && !isCardOnlyCustomer();
    }

    private boolean canShowEstatementsAndEadvices() {
        return RuleUtils.isFeatureRuleEnable("isAdviceStatementEnabled", this.configStore);
    }

    private boolean canShowTrailingDocUpload() {
        return RuleUtils.isFeatureRuleEnable("isSTOTrailingDocEnable", this.configStore);
    }

    private boolean canShowDigitalSignature() {
        return capabilities.isDigitalESignatureSupported();
    }

    public boolean canShowEAdvice() {
        return RuleUtils.isFeatureRuleEnable("enableEAdvice", this.configStore);
    }

    private boolean canShowCitiPaylite() {
        return capabilities.isPayLiteSupported() && !isCardOnlyCustomer() && !isPreLoginOnly();
    }

    private boolean canShowCitiFlexibill() {
        return capabilities.isSepndingConversionSupported() && !isCardOnlyCustomer() && !isPreLoginOnly();
    }

    private boolean canShowDebitCardAtm() {
        return capabilities.isDebitcardActivationSupported_TW() && !isCardOnlyCustomer() && !isPreLoginOnly();
    }

    private boolean canShowDebitCardReportLost() {
        return capabilities.isReportLosSupported_TW() && !isCardOnlyCustomer() && !isPreLoginOnly();
    }

    public boolean canShowPersonalInfoCards() {
        // Needs the rule and a card-only or cards-and-loans customer.
        return RuleUtils.isFeatureRuleEnable("isPersonalInfoCardsSupported", this.configStore) && (isCardOnlyCustomer() || isCardsLoansCustomer());
    }

    private boolean canShowAppDiagnostics() {
        return capabilities.isAppDiagnosticsSupported();
    }

    public boolean canShowCfcaPersonalInfo() {
        return RuleUtils.isFeatureRuleEnable("isCfcaCheckForPersonalInfo", this.configStore);
    }

    public boolean canShowFna() {
        // Both rules must be on.
        return RuleUtils.isFeatureRuleEnable("isPNFNAEnable", configStore) && RuleUtils.isFeatureRuleEnable("showFNAProfile", configStore);
    }

    public boolean isEnrollmentComplete() {
        // The device id must equal "NYYY" ignoring case. Any exception, including one from a null
        // id, gives false.
        try {
            return accountService.getDeviceId().equalsIgnoreCase("NYYY");
        } catch (Exception e) {
            return false;
        }
    }


    private boolean hasBnplAccount() {
        // Reads the stored profile again and scans every cluster and tab. It returns true at the
        // first tab whose product type is "710" and whose category code is "15"; null clusters,
        // tabs and codes are skipped.
        LoginResponse loginResponse = (LoginResponse) this.loginSession.getStore().getValue("ProfileData");
        if (loginResponse != null && loginResponse.getAccountClusters() != null && !loginResponse.getAccountClusters().isEmpty()) {
            for (AccountCluster accountCluster : loginResponse.getAccountClusters()) {
                if (accountCluster != null && accountCluster.getObjAccountInfoTab() != null
                        && !accountCluster.getObjAccountInfoTab().isEmpty()) {
                    for (ObjAccountInfoTab objAccountInfoTab : accountCluster.getObjAccountInfoTab()) {
                        if (objAccountInfoTab != null && objAccountInfoTab.getProductType() != null
                                && "710".equals(objAccountInfoTab.getProductType())) {
                            if (objAccountInfoTab.getCategoryCode() != null &&
                                    "15".equals(objAccountInfoTab.getCategoryCode())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean hasSingleTabAccount() {
        // Looks only at profiles with exactly one cluster. It returns true when any tab in that
        // cluster has product type "710", without checking the category code.
        LoginResponse loginResponse = (LoginResponse) this.loginSession.getStore().getValue("ProfileData");
        if (loginResponse != null && loginResponse.getAccountClusters() != null && !loginResponse.getAccountClusters().isEmpty() && loginResponse.getAccountClusters().size() == 1) {
            for (AccountCluster accountCluster : loginResponse.getAccountClusters()) {
                if (accountCluster != null && accountCluster.getObjAccountInfoTab() != null
                        && !accountCluster.getObjAccountInfoTab().isEmpty()) {
                    for (ObjAccountInfoTab objAccountInfoTab : accountCluster.getObjAccountInfoTab()) {
                        if (objAccountInfoTab != null && objAccountInfoTab.getProductType() != null
                                && "710".equals(objAccountInfoTab.getProductType())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean isStandardUser() {
        // Fails for card-only, pre-login-only and retail users; every investment check below
        // requires it.
        return !isPrimaryCardUser && !isPreLoginOnly() && !isRetailUser;
    }

    private boolean canShowInvestmentRiskProfileOdy() {
        // The leading !isNriUser and the trailing isStandardUser both apply to the whole
        // parenthesized alternative list. Example: a standard user with only canShowBrokerageCash
        // true passes, unless isNriUser holds.
        return !isNriUser() && (canShowInvestmentRiskProfile() || canShowKnowledgeExperience() || canShowCustomerKnowledge()
                || canShowUsW8ben() || canShowUpdateRiskProfile() || isDvpUser() || canShowBrokerageCash()
                || canShowInvestmentRiskOdy() || canShowKnowledgeExperienceEnabled() || canShowProfessionalInvestor())
                && isStandardUser();
    }

    private boolean canShowInvestmentRiskProfile() {
        // Needs any of three capability flags, the dashboard rule and a standard user.
        return ((capabilities.isInvestmentProfileSupported() || capabilities.isInvestmentProfileOnSupported() || capabilities.isInvestmentProfileTurnOnSupported()) && dashboardRules.isInvestmentProfileSupported() && isStandardUser());
    }

    private boolean canShowInvestmentRiskOdy() {
        return RuleUtils.isFeatureRuleEnable("isInvestmentRiskProfileEnabled", configStore) && isStandardUser();
    }

    private boolean canShowProfessionalInvestor() {
        return (RuleUtils.isFeatureRuleEnable("isProfessionalInvestorEnabled", configStore) && isStandardUser());
    }

    private boolean canShowKnowledgeExperience() {
        // Same pattern as canShowInvestmentRiskProfile, applied to the knowledge capabilities and
        // the dashboard knowledge rule.
        return (capabilities.isinvestmentKnowledgeSupported() || capabilities.isinvestmentKnowledgeOnSupported() || capabilities.isInvestmentKnowledgeTurnOnSupported()) && dashboardRules.isInvestmentKnowledgeSupported() && isStandardUser();
    }

    private boolean canShowKnowledgeExperienceEnabled() {
        return (RuleUtils.isFeatureRuleEnable("isKnowledgeExperienceEnabled", configStore) && isStandardUser());
    }

    public boolean canShowCustomerKnowledge() {
        // Same pattern for the knowledge assessment capabilities.
        return (capabilities.isKnowledgeAssessmentSupported() || capabilities.isKnowledgeAssessmentOnSupported() || capabilities.isKnowledgeAssessmentTurnOnSupported()) && dashboardRules.isKnowledgeAssessmentSupported() && isStandardUser();
    }

    private boolean canShowUpdateRiskProfile() {
        return (capabilities.isUpdateMyRiskProfiletSupported() && isStandardUser());
    }

    private boolean canShowUsW8ben() {
        return configStore.isRuleEnabled("isSTOW8BENEnable") && (isStandardUser());
    }

    private boolean canShowThirdPartyAccess() {
        return RuleUtils.isFeatureRuleEnable("enableOpenBankingThirdPartyAccess", configStore);
    }

    private boolean canShowLinkOtherBank() {
        return RuleUtils.isFeatureRuleEnable("enableOpenBankingLinkOtherBank", configStore);
    }

    private boolean canShowEnrollEstatements() {
        return capabilities.isEnrollEStatementsSupported();
    }

    private boolean canShowActivityLog() {
        return RuleUtils.isFeatureRuleEnable("isPS_ActivityLog_Enabled", this.configStore);
    }

    private boolean canShowAlerts() {
        // The dashboard rule can hide alerts even when the capability enables them.
        return (capabilities.isAlertAndNotificationEnabled() && !dashboardRules.isHideAlertAndNotificationRequired());
    }

    private boolean canShowGenerateOtp() {
        // Uses the inherited customer-type check together with the mobile token capability.
        return isCasaCardsLoanCustomer() && capabilities.isGenerateMobileTokenSupported();
    }

    private boolean canShowCardDispute() {
        return RuleUtils.isFeatureRuleEnable("isPS_Card_Dispute_Enabled", configStore);
    }

    public boolean canShowPrivacyPolicyDownload() {
        return RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyDirectDownload", configStore);
    }

    public boolean canShowPrivacyPolicyPdf() {
        return RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyPDF", configStore);
    }

    public boolean canShowHelpOnProfile() {
        return RuleUtils.isFeatureRuleEnable("isHelpOnProfileSettings", this.configStore);
    }

    public boolean canShowChatOnDashboard() {
        return RuleUtils.isFeatureRuleEnable("chatOnDashboardEnable", this.configStore);
    }

    private boolean canShowAutoUpdate() {
        return sessionManager3.isAutoUpdateEnabled();
    }

    private boolean canShowEvnoRen() {
        return RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", this.configStore);
    }

    private boolean canShowTouchId() {
        // Dereferences userState, so it is valid only after a menu load has called setUserState.
        return userState.isLocked() && capabilities.isFaceandTouchIDSupported();
    }

    public LiveData<String> getWelcomeText() {
        return welcomeText;
    }

    public LiveData<String> getLastLoginText() {
        return lastLoginText;
    }

    public void setLastLoginText(String keyLoc) {
        // Must run on the main thread because it uses setValue.
        lastLoginText.setValue(buildLastLoginMessage(keyLoc));
    }

    private String buildLastLoginMessage(String keyLoc) {
        // Uses the snapshot profile's welcome message. The label comes from the content section
        // keyLoc under key "Txt_Setting_LastLogin", and the result is the label, one space, then
        // the time.
        String lastLoginTime = loginResponse.getWelcomeMessage().getLastLoginTime();
        String displayTime = !isLastLoginConversionDisabled() ? convertLastLoginDate(lastLoginTime) : lastLoginTime;
        return String.format("%s %s", getNestedText(keyLoc, "Txt_Setting_LastLogin"), displayTime);
    }

    /** "dd/MM/yyyy hh:mm a" shown as "dd MMM yyyy hh:mm a" (as the settings footer shows it); text that does not parse stays as given. */
    private String convertLastLoginDate(String lastLogin) {
        try {
            // Dots are stripped before parsing, and the stripped text is what is returned when
            // parsing fails. A null time throws inside the try, and null comes back.
            lastLogin = lastLogin.replace(".", "");
            // Both patterns use the default locale, so month names and the AM/PM marker follow it.
            Date date = new SimpleDateFormat("dd/MM/yyyy hh:mm a").parse(lastLogin);
            lastLogin = new SimpleDateFormat("dd MMM yyyy hh:mm a").format(date);
        } catch (Exception ignored) {
        }
        return lastLogin;
    }

    public LiveData<String> getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String keyLoc, String keyName) {
        // Call this after content has loaded. An earlier call stores the placeholder, and nothing
        // here updates it when content arrives; the subheader and footer setters below behave the
        // same way.
        headerText.setValue(getNestedText(keyLoc, keyName));
    }

    public LiveData<String> getSubheaderText() {
        return subheaderText;
    }

    public void setSubheaderText(String keyLoc, String keyName) {
        subheaderText.setValue(getNestedText(keyLoc, keyName));
    }

    public LiveData<String> getFooterText() {
        return footerText;
    }

    public void setFooterText(String keyLoc, String keyName) {
        footerText.setValue(getNestedText(keyLoc, keyName));
    }

    public String getNestedText(String keyLoc, String keyName) {
        // Both levels must exist. Example: with the cache {A: {B: "x"}}, ("A", "B") gives "x",
        // while ("A", "C") and ("Z", "B") give the placeholder.
        if (nestedContentCache.containsKey(keyLoc) && nestedContentCache.get(keyLoc).containsKey(keyName)) {
            return nestedContentCache.get(keyLoc).get(keyName);
        }
        return Constants.UiStringConstants.missingContent;
    }

    /** Whether push notifications are on for this device (the identity service's setting). */
    public boolean isPushNotificationEnabled(android.content.Context context) {
        return featureFlags.isPushNotificationEnabled();
    }

    public ObservableMap<String, ObservableMap<String, String>> getNestedContentMap() {
        // Returns the live cache itself, so callers see later additions.
        return nestedContentCache;
    }

    /** A content key looked up in whichever fetched section holds it; the placeholder when none does. */
    public String getContentValue(String keyName) {
        // Iterates in ObservableArrayMap order, so when several sections hold the key, the first
        // one reached wins. Null sections are skipped.
        for (ObservableMap<String, String> section : nestedContentCache.values()) {
            if (section != null && section.containsKey(keyName)) {
                return section.get(keyName);
            }
        }
        return Constants.UiStringConstants.missingContent;
    }

    public ObservableMap<String, ObservableMap<String, String>> getHelpContent() {
        // Returns the live map; it stays empty until loadHelpContent succeeds.
        return helpContent;
    }

    public LiveData<List<MenuItem2>> getMenuSectionOne() {
        return menuSectionOne;
    }

    public LiveData<List<MenuItem2>> getMenuSectionTwo() {
        return menuSectionTwo;
    }

    public LiveData<List<MenuItem2>> getMenuSectionThree() {
        return menuSectionThree;
    }

    public LiveData<Boolean> getContentLoaded() {
        return contentLoaded;
    }

    public void setUserState(SessionState userState) {
        // A null session state throws here. The remembered flag is copied into isSessionActive.
        this.userState = userState;
        isSessionActive = userState.isRemembered();
    }

    private void setLargeLayout(boolean isLargeLayout) {
        // Called only from the synchronized mapping steps, so a build never sees another section's
        // row type.
        this.isLargeLayout = isLargeLayout;
    }

    private boolean isPreLoginOnly() {
        // Returns the session's isVerified flag; many checks negate it to exclude these users.
        return userState.isVerified();
    }

    public boolean isProfileSettingsEnabled() {
        // Delegates to the shared rule helper with the rules manager and the identity service.
        return ObnezaRuleUtils.isApplicable(configStore, featureFlags);
    }

    public PaymentModeViewModel getNavigator() {
        return navigator;
    }

}
