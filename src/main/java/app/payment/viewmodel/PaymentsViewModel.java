/*
 * Payments view model that gives the payment dashboard and pay-now screens their feature switches,
 * localized text, profile-based account checks and one-shot UI events. The constructor stores its
 * collaborators and starts two event-bus listeners, which raise the payments-update and
 * bills-update events. It then fetches the "payments" and "mfa" content catalogs, and the
 * "profile" catalog when a rule flag is set, into observable maps that the text getters read with
 * defaults. Most boolean getters read one inherited rule, while the account checks walk the login
 * response stored under "ProfileData" in the session store. Two consent requests post their
 * results to separate live events, and share-transaction rules download slider images into a local
 * directory and then delete the files no visible template uses. Bus, download, consent and profile
 * subscriptions go into the parent's composite disposable; the "payments" and "mfa" observers
 * dispose themselves instead.
 */
package app.payment.viewmodel;

import app.payment.qr.PaymentUtils;

import ixtenex.IxteNexManager;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.billpay.messages.PaymentCardDashboard;
import app.billpay.messages.PaymentDashboardResponse;
import app.billpay.messages.SipPaymentCardDashboard;

import paynow.viewmodel.PaymentModeViewModel;

import app.payment.api2.PayNowApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import app.mivedex.MiveDexUtils;
import app.payment.request3.ConsentRequest;

import accounts.AccountDataSource;
import rules.RulesManager;
import app.context.ContextHolder;
import flash.FlashManager;
import login.service.LoginService;
import constants.PaymentConstants;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.CardSelectionRequest;
import com.renvetro.mobile.payment.pay.data.response.CustomerConsentResponse;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionRuleData;
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.model.payment.panNowFeature.PayNowData;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

public class PaymentsViewModel extends PaymentModeViewModel {
    /**
     * Session whose store holds the login response under "ProfileData", the "dpActive" and
     * "dpDeviceIdMatch" flags and the four timer keys; the same object is also handed to the
     * parent.
     */
    private StorageSession session;
    private PayNowApi networkClient;
    /**
     * One-shot signals for the screens. shouldShowBanner and the three refresh events are written
     * only through the signal methods and have no getter here; the others are exposed through
     * getters.
     */
    private final LiveEvent<Boolean> shouldShowBanner = new LiveEvent<>();
    private LiveEvent<Boolean> refreshCards = new LiveEvent<>();
    private LiveEvent<Boolean> refreshBills = new LiveEvent<>();
    private LiveEvent<Boolean> refreshLoans = new LiveEvent<>();
    private LiveEvent<Boolean> billsUpdate = new LiveEvent<>();
    private LiveEvent<Boolean> paymentsUpdate = new LiveEvent<>();
    private LiveEvent<PayNowData> payNowData = new LiveEvent<>();
    private LiveEvent<Boolean> cardsVisible = new LiveEvent<>();
    private LiveEvent<Boolean> dashboardReady = new LiveEvent<Boolean>();
    private LiveEvent<Boolean> consentGranted = new LiveEvent<>();
    private LiveEvent<Boolean> consentStatus = new LiveEvent<>();

    /**
     * Filled from the "payments" catalog, using its "content" object if present. Every
     * payment-menu and Jetco text getter reads this map by section key, so those texts fall back
     * to their defaults until the fetch lands.
     */
    public ObservableMap<String, ObservableMap<String, String>> profileContent = new ObservableArrayMap<>();
    /**
     * Filled from the "mfa" catalog, using its "MFA_content" object if present; nothing in this
     * class reads it back.
     */
    public ObservableMap<String, ObservableMap<String, String>> paymentsContent = new ObservableArrayMap<>();
    /**
     * Filled once from the "profile" catalog and exposed only through getProfileMap.
     */
    private ObservableMap<String, ObservableMap<String, String>> profileMap = new ObservableArrayMap<>();
    /**
     * Used only by refreshDashboardSession.
     */
    private IxteNexManager refresher;
    /**
     * The same Gson given to the parent; used here to parse rule JSON into dashboard models and to
     * serialize card selection requests.
     */
    private Gson gson14;
    private ContentApi contentProvider;
    private EventBus eventBus;
    /**
     * Used only for the device id comparison in isNyRegionCustomer.
     */
    private LoginService countryProvider;
    private FlashManager cacheStore;
    /**
     * Used to locate the share-image directory and for the live contacts permission check.
     */
    private final Context context;
    /**
     * Downloads a slider image from a url under a given file name.
     */
    private ContextHolder fileDownloader;
    /**
     * Posted true once the payments catalog has been merged into profileContent, and false on a
     * fetch error or a JSON parse failure.
     */
    private LiveEvent<Boolean> paymentsLoaded = new LiveEvent<>();


    /**
     * Building the object already starts event-bus and network work, so the inherited rules and
     * the content API must be usable before any caller holds the instance.
     */
    public PaymentsViewModel(PayNowApi networkClient,
                             StorageSession store,
                             AccountDataSource accountDataSource,
                             IxteNexManager refresher,
                             Gson gson,
                             RulesManager rulesManager,
                             ContentApi contentProvider,
                             EventBus eventBus,
                             LoginService login, FlashManager cacheStore, Context context,
                             ContextHolder fileDownloader) {

        // The parent runs first so that the inherited rules are set before loadPaymentsContent
        // reads a flag from them.
        super(store, accountDataSource, rulesManager, gson);
        this.networkClient = networkClient;
        this.session = store;
        this.refresher = refresher;
        gson14 = gson;
        this.contentProvider = contentProvider;
        this.eventBus = eventBus;
        this.cacheStore = cacheStore;
        this.context = context;
        this.fileDownloader = fileDownloader;
        this.countryProvider = login;

        // Order is the payments listener, then the content fetches, then the bills listener. A
        // checked content or JSON exception from fetchJson is caught inside loadPaymentsContent,
        // so construction still reaches the bills subscription.
        subscribePaymentsEvents();
        loadPaymentsContent();
        subscribeBillsEvents();
    }

    /**
     * Fetches the "mfa" catalog on the io scheduler and merges it on the UI scheduler. The
     * observer is not put in the composite disposable; it disposes itself on its first item, on
     * error or on completion.
     */
    private void loadMfaContent() {
        try {
            contentProvider
                    .fetchJson("mfa")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject response) {
                            try {
                                // Takes the nested "MFA_content" object when present, else the
                                // whole response. putAll merges, so a key from a later fetch
                                // overwrites the same key from an earlier one.
                                paymentsContent.putAll(CommonBaseViewModel.toNestedMap(response.has("MFA_content") ? response.getJSONObject("MFA_content") : response));
                            } catch (JSONException e) {
                                Logger2.error(e.getMessage());
                            }

                            // Disposing after the first item means any further emission from this
                            // fetch is never received.
                            dispose();
                        }
                    });

        } catch (JSONException | CitiContentException e) {
            // Only exceptions thrown while building the fetch land here; stream errors end
            // silently in onError without a log.
            Logger2.error("getMFAContent", e.getMessage());
        }
    }

    /**
     * Matches bus events whose id is 2023. The throws clause lets the method serve as an RxJava
     * predicate through the lambda.
     */
    private static boolean isAccountUpdateEvent(BusEvent p) throws Throwable {
        return p.getEventId() == 2023;
    }

    private void subscribePaymentsEvents() {
        // Both schedulers are the UI one, so setValue in signalPaymentsUpdate runs on the UI
        // scheduler. The subscription ends when the composite disposable is cleared.
        getCompositeDisposable().add(eventBus.listen(BusEvent.class).filter(p -> isAccountUpdateEvent(p)).subscribeOn(SchedulerProvider.ui())
                .observeOn(SchedulerProvider.ui())
                .subscribe(busEvent -> signalPaymentsUpdate(busEvent)));
    }

    /**
     * Always posts true; the event itself carries nothing that is used.
     */
    private void signalPaymentsUpdate(BusEvent busEvent) throws Throwable {
        paymentsUpdate.setValue(true);
    }

    // Downloads the slider images of the visible templates that are not stored yet and removes stale ones.
    private void downloadSliderImages(ShareTransactionContentData miveDexData) {
        List<MiveDexTemplate> templates = miveDexData.getMiveDexTemplateList();
        List<String> templateNames = new ArrayList<>();


        // With a null or empty template list nothing is downloaded. Because the cleanup sits
        // inside this block, no file is deleted in that case either.
        if (!CollectionUtils.isEmpty(templates)) {

            for (MiveDexTemplate template : templates) {

                // A template counts only when it is non-null, visible for the session's customer
                // segment and matched by its rule; only the names of such templates are kept by
                // the cleanup.
                if (template != null
                        && MiveDexUtils.isTemplateVisible(MiveDexUtils.getCustomerSegment(session), template)
                        && MiveDexUtils.isRuleMatched(rules, gson14, template)) {

                    // The name is recorded before the existence check, so an image already on disk
                    // is still protected from deletion.
                    templateNames.add(template.getTemplateSliderURL());

                    // A download starts only when no file with this name exists yet in the share
                    // directory.
                    if (!isFileDownloaded(template.getTemplateSliderURL())) {

                        String domainPath = miveDexData.getSliderImageBasePath();
                        // The url joins the slider base path, copied in by
                        // loadShareTransactionRules, with the template's slider name.
                        String url = MiveDexUtils.buildShareUrl(domainPath, template.getTemplateSliderURL());

                        // Both subscribeOn and observeOn use io, so the log callbacks run off the
                        // UI scheduler. Each download is tracked in the composite disposable and
                        // cancelled with it.
                        Disposable tempalteSubscription = fileDownloader
                                .downloadImage(url, template.getTemplateSliderURL())
                                .subscribeOn(SchedulerProvider.io())
                                .observeOn(SchedulerProvider.io())
                                .subscribe(result -> logDownloadResult(result), error -> logDownloadError(error));

                        getCompositeDisposable().add(tempalteSubscription);
                    }
                }
            }

            // Runs as soon as the downloads have been started, without waiting for any of them to
            // finish.
            deleteStaleSliderImages(templateNames);
        }
    }

    /**
     * The result value is not inspected; only a fixed debug message is logged.
     */
    private static void logDownloadResult(Boolean result) throws Throwable {
        Logger2.debug("downloadSliderImage() - Result Block");
    }

    /**
     * The error is not logged, only a fixed message, so the cause of a failed download is lost.
     */
    private static void logDownloadError(Throwable t) throws Throwable {
        Logger2.error("downloadSliderImage() - Error Block");
    }

    /**
     * Deletes every file in the share directory whose name is not in templateNames. For example,
     * with names [a.png] and files a.png and b.png on disk, only b.png is removed.
     */
    private void deleteStaleSliderImages(List<String> templateNames) {
        File miveDexDirectory = MiveDexUtils.getShareDirectory(context);
        if (miveDexDirectory.exists()) {
            File[] files = miveDexDirectory.listFiles();
            // listFiles returns null when the path is not a directory or an I/O error occurs, and
            // then nothing is deleted.
            if (files != null) {
                for (File file : files) {

                    if (!templateNames.contains(file.getName())) {
                        // The boolean result of delete is ignored, so a file that cannot be
                        // removed stays until a later run.
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Checks only that a file with this name exists in the share directory; its size and content
     * are not examined.
     */
    private Boolean isFileDownloaded(String fileName) {

        File templateDirectory = MiveDexUtils.getShareDirectory(context);
        File file = new File(templateDirectory, fileName);
        return file.exists();
    }


    /**
     * Matches bus events whose id is 910; these drive billsUpdate.
     */
    private static boolean isCardUpdateEvent(BusEvent p) throws Throwable {
        return p.getEventId() == 910;
    }

    /**
     * Always posts true, whatever the event holds.
     */
    private void signalBillsUpdate(BusEvent busEvent) throws Throwable {
        billsUpdate.setValue(true);
    }

    /**
     * Mirrors subscribePaymentsEvents, with the same UI schedulers, for the bills signal.
     */
    private void subscribeBillsEvents() {
        getCompositeDisposable().add(eventBus.listen(BusEvent.class).filter(p -> isCardUpdateEvent(p)).subscribeOn(SchedulerProvider.ui())
                .observeOn(SchedulerProvider.ui())
                .subscribe(busEvent -> signalBillsUpdate(busEvent)));
    }

    /**
     * Starts the payments fetch, then the mfa fetch, then the profile fetch only if
     * "enable_gmref_cfca" is set. All of them run independently and can finish in any order. It is
     * public and initialize calls it again, and each run merges into the same maps.
     */
    public void loadPaymentsContent() {
        try {
            // No schedulers are set on this chain, so the callbacks run on whatever thread
            // fetchJson emits on. The observer is not put in the composite disposable.
            contentProvider.fetchJson("payments").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable th) {
                    // A failed fetch posts false on paymentsLoaded.
                    loadedFlagOf(PaymentsViewModel.this).setValue(false);
                    dispose();
                }

                @Override
                public void onNext(JSONObject value) {

                    // A null item posts nothing on paymentsLoaded.
                    if (value != null) {
                        try {
                            // Takes the nested "content" object when present. True is posted only
                            // after the merge has succeeded.
                            profileContent.putAll(CommonBaseViewModel.toNestedMap(value.has("content") ? value.getJSONObject("content") : value));
                            loadedFlagOf(PaymentsViewModel.this).setValue(true);
                        } catch (JSONException e) {
                            loadedFlagOf(PaymentsViewModel.this).setValue(false);
                        }
                    }
                    dispose();
                }


            });
            loadMfaContent();
            // Here the profile fetch sits behind this flag, while initialize calls
            // loadProfileContent without any check.
            if (rules.isFlagSet("enable_gmref_cfca")) {
                loadProfileContent();
            }
        } catch (JSONException e) {
            // An exception while building the payments fetch also skips the mfa and profile
            // fetches, because they sit in the same try block.
            e.printStackTrace();
        } catch (CitiContentException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Static accessor through which the anonymous observer reaches paymentsLoaded. It returns the
     * raw LiveEvent type, so those setValue calls are unchecked.
     */
    static LiveEvent loadedFlagOf(PaymentsViewModel paymentsViewModel) {
        return paymentsViewModel.paymentsLoaded;
    }

    @Override
    public Observable<JSONObject> loadContent(ContentApi contentProvider, String catalogName, String versionName) {
        // Passes the arguments through to the parent unchanged.
        return super.loadContent(contentProvider, catalogName, versionName);
    }

    /**
     * Unlike the payments and mfa fetches, this subscription is kept in the composite disposable.
     * No schedulers are set on it.
     */
    public void loadProfileContent() {
        try {
            PaymentsViewModel viewModel = this;
            getCompositeDisposable().add(contentProvider.fetchJson("profile").subscribe(object -> viewModel.onProfileContentLoaded(object), error -> logProfileError(error)));

        } catch (JSONException | CitiContentException e) {
            Logger2.error("occur  exception when load profile content" + e);

        }
    }

    /**
     * Merges only while profileMap is empty, so the first profile result to arrive wins. A second
     * fetch, such as initialize's after the constructor's flagged one, then changes nothing.
     */
    private void onProfileContentLoaded(JSONObject p) throws Throwable {
        if (p != null && this.profileMap.isEmpty()) {
            this.profileMap.putAll(CommonBaseViewModel.toNestedMap(p.has("content") ? p.getJSONObject("content") : p));
        }
    }

    /**
     * Logs a fixed message and discards the error itself.
     */
    private static void logProfileError(Throwable t) throws Throwable {
        Logger2.error("Error in fetching content for profile");
    }

    public String getJetcoCloseLabel() {
        return getJetcoCwText("Lbl_JetcoCW_ScanQR_100_Close", PaymentConstants.Defaults.DEFAULT_TEXT);
    }

    /**
     * Reads field from the "JetcoCW_ScanQR_100" section of profileContent through
     * getMapValueOrDefault, with defaultValue as the fallback.
     */
    public String getJetcoCwText(String field, String defaultValue) {
        return PaymentUtils.getMapValueOrDefault("JetcoCW_ScanQR_100", field, profileContent, defaultValue);
    }

    public String getJetcoSelectServiceText() {
        return getJetcoCwText("Txt_JetcoCW_ScanQR_100_SelectAService", PaymentConstants.Defaults.DEFAULT_TEXT);
    }

    /**
     * Like most switches below, this reads one rule name through RuleUtils.isFeatureRuleEnable
     * with the inherited rules.
     */
    public boolean isOdysseySchedulePaymentsEnabled() {
        return RuleUtils.isFeatureRuleEnable("enableOdysseySchedulePayments", rules);
    }

    public boolean isBillPaymentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isBillPaymentEnable", rules);
    }

    /**
     * Reads "isBillPayment", a different rule from the "isBillPaymentEnable" read by
     * isBillPaymentEnabled.
     */
    public boolean isBillPaymentSupported() {
        return RuleUtils.isFeatureRuleEnable("isBillPayment", rules);
    }


    public String getPrimaryCurrency() {
        LoginResponse loginResponse = getLoginResponse();
        // Null when no login response is stored.
        return (loginResponse != null) ? loginResponse.getBusinessPrimaryCurrency() : null;
    }

    /**
     * Raw rule value. isLoanProductEligible expects its string form to be a JSON array of product
     * codes.
     */
    public Object getLoanProductEligibleRule() {
        return rules.getRule("loanProductEligible");
    }

    public boolean isPayIdEnabled() {
        return rules.isRuleEnabled("isPayIDEnabled");
    }

    /**
     * Returns the stored "ProfileData" only when it is a LoginResponse; an absent item or any
     * other type gives null. Most account checks start here.
     */
    public LoginResponse getLoginResponse() {
        Object obj = session.getStore().getItem("ProfileData");
        if (obj instanceof LoginResponse) {
            return (LoginResponse) obj;
        }
        return null;
    }

    /**
     * True as soon as any cluster passes hasPendingAccountTab, that is a type "4" cluster holding
     * an account in status "P".
     */
    public boolean hasEligibleAccountCluster() {
        LoginResponse loginResponse = getLoginResponse();
        boolean loanProductEligible = false;
        if (loginResponse != null) {  // Verify valid response object
            for (AccountCluster accountCluster : loginResponse.getAccountClusters()) {
                loanProductEligible = hasPendingAccountTab(accountCluster);
                // Stops at the first match, so later clusters are not checked.
                if (loanProductEligible) break;
            }
        }
        return loanProductEligible;
    }

    public boolean hasLoanEligibleAccountCluster() {

        boolean eligible = false;

        // Checks the store for null before reading it, which getLoginResponse does not do.
        if (session.getStore() != null) {
            Object profileObj = session.getStore().getItem("ProfileData");
            if (profileObj instanceof LoginResponse) {
                final LoginResponse loginResponse = (LoginResponse) profileObj;
                List<AccountCluster> objAccountClusterInfo = loginResponse.getAccountClusters();
                if (!CollectionUtils.isEmpty(objAccountClusterInfo)) {
                    for (AccountCluster accountCluster : objAccountClusterInfo) {
                        // Only type "3" clusters are considered. For example, a type "3" cluster
                        // whose accounts have codes X and Y is eligible if the rule list contains
                        // Y.
                        if ("3".equals(accountCluster.getClusterType()) && isLoanProductEligible(accountCluster.getAccounts())) {
                            eligible = true;
                            break;
                        }
                    }
                }
            }
        }
        return eligible;
    }

    /**
     * Parses the rule afresh with a new Gson on every call. Without a rule the list stays empty
     * and the result is false.
     */
    private boolean isLoanProductEligible(List<ObjAccountInfoTab> list) {
        ArrayList arrayList = new ArrayList();
        Object loanProductEligibleRule = getLoanProductEligibleRule();
        if (loanProductEligibleRule != null) {
            // The rule's string form must be a JSON array of strings, for example ["A1","B2"].
            arrayList = (ArrayList) new Gson().fromJson(loanProductEligibleRule.toString(), new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        if (!CollectionUtils.isEmpty(list) && !CollectionUtils.isEmpty(arrayList)) {
            for (ObjAccountInfoTab objAccountInfoTab : list) {
                // Compares the exact product code and skips accounts with a null code.
                if (objAccountInfoTab.getProductCode() != null && arrayList.contains(objAccountInfoTab.getProductCode())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * A null cluster or null type gives false. Only a type "4" cluster with at least one account
     * whose status equals "P" gives true, and TextUtils.equals makes that comparison null-safe.
     */
    public boolean hasPendingAccountTab(AccountCluster cluster) {
        boolean isEligible = false;
        if (cluster != null && cluster.getClusterType() != null) {
            if (cluster.getClusterType().equals("4") && cluster.getAccounts() != null) {
                for (ObjAccountInfoTab tab : cluster.getAccounts()) {
                    if (TextUtils.equals(tab.getAccountStatus(), "P")) {
                        isEligible = true;
                        break;
                    }
                }
            }
        }
        return isEligible;
    }

    /**
     * Returns the account code of the last non-null account across all type "4" clusters, whatever
     * its status. Returns null without a profile or such accounts.
     */
    public String getPendingTabCode() {
        LoginResponse loginResponse = getLoginResponse();
        String pendingCode = null;

        if (loginResponse != null) {
            for (AccountCluster cluster : loginResponse.getAccountClusters()) {
                if (cluster != null && TextUtils.equals(cluster.getClusterType(), "4")) {
                    for (ObjAccountInfoTab tab : cluster.getAccounts()) {
                        if (tab != null) {
                            pendingCode = tab.getAccountCode();
                        }
                    }
                }
            }
        }
        return pendingCode;
    }

    public boolean isSingleAccountCluster4() {
        LoginResponse loginResponse = getLoginResponse();
        boolean isCluster4Single = false;

        if (loginResponse != null) {
            // the last cluster of type 4 decides the result
            for (AccountCluster cluster : loginResponse.getAccountClusters()) {
                if (cluster != null && TextUtils.equals(cluster.getClusterType(), "4")) {
                    isCluster4Single = cluster.getAccounts().size() == 1;
                }
            }
        }
        return isCluster4Single;
    }

    /**
     * True when any cluster has type "4". The stored item is cast directly, so "ProfileData" is
     * expected to hold a LoginResponse or nothing.
     */
    public boolean hasAccountCluster4() {
        StorageSession storageSession = session;
        boolean isMigrated = false;
        LoginResponse loginResponse = (LoginResponse) storageSession.getStore().getItem("ProfileData");
        if (loginResponse != null) {
            List<AccountCluster> objAccountClusterInfo = loginResponse.getAccountClusters();
            if (objAccountClusterInfo != null) {
                for (AccountCluster objAccountClusterInfo2 : objAccountClusterInfo) {
                    if (objAccountClusterInfo2.getClusterType().equals("4")) {
                        isMigrated = true;
                        break;
                    }
                }
            }
        }
        return isMigrated;
    }


    public LiveEvent<Boolean> getBillsUpdate() {
        return billsUpdate;
    }

    public LiveEvent<Boolean> getPaymentsUpdate() {
        return paymentsUpdate;
    }

    /** The pay-now menu's buttons (fragment_paynow): "share", "pay", "transfer" or "p2p". */
    private final LiveEvent<String> payNowAction = new LiveEvent<>();

    public LiveEvent<String> getPayNowAction() {
        return payNowAction;
    }

    /**
     * Each click posts one fixed action string, and the observing screen routes on that string.
     */
    public void onShareClicked() {
        payNowAction.setValue("share");
    }

    public void onPayClicked() {
        payNowAction.setValue("pay");
    }

    public void onTransferClicked() {
        payNowAction.setValue("transfer");
    }

    public void onP2pClicked() {
        payNowAction.setValue("p2p");
    }

    public LiveEvent<Boolean> getPaymentsLoaded() {
        return paymentsLoaded;
    }

    public LiveEvent<Boolean> getCardsVisible() {
        return cardsVisible;
    }

    public LiveEvent<Boolean> getConsentGranted() {
        return consentGranted;
    }

    public String getAccountRegion() {
        LoginResponse loginResponse = getLoginResponse();
        // Falls back to the default code without a profile or with an empty region type. The GBA
        // checks compare the result with "GBA_ONLY", ignoring case.
        return (loginResponse == null || TextUtils.isEmpty(loginResponse.getRegionType()))
                ? PaymentConstants.Defaults.DEFAULT_CODE : loginResponse.getRegionType();
    }

    /**
     * Always falls back to the default code; getPaymentMenuTextWithDefault reads the same section
     * but lets the caller choose the fallback.
     */
    public String getPaymentMenuText(String field) {
        return PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", field, profileContent, PaymentConstants.Defaults.DEFAULT_CODE);
    }

    public boolean isGbaAccountLinkageSupported() {
        return RuleUtils.isFeatureRuleEnable("isGbaAccountLinkageSupported", rules);
    }

    public LiveEvent<Boolean> getDashboardReady() {
        return dashboardReady;
    }

    public boolean isCoreBillsEnabled() {
        // This and a few other switches check rules for null first, so they give false when no
        // rules object is set.
        return rules != null && RuleUtils.isFeatureRuleEnable("enableCoreBills", rules);
    }


    public boolean isCorePaymentsEnabled() {
        return rules != null && RuleUtils.isFeatureRuleEnable("enableCorePayments", rules);
    }

    public boolean isSavePayeeWithoutTransferEnabled() {
        return rules != null && RuleUtils.isFeatureRuleEnable("isSavePayeeWithoutTransferEnabled", rules);
    }

    public boolean isEppBannerSupported() {
        return rules != null && RuleUtils.isFeatureRuleEnable("isEppBannerSupported", rules);
    }

    public boolean isPaymentsOptedIn() {
        // The answer comes entirely from PaymentUtils.isADIdMatched on the session.
        return PaymentUtils.isADIdMatched(session);
    }

    /**
     * Compares the login service's device id with "NYYY", ignoring case. A null id throws inside
     * the try, so a missing id and any other failure both give false.
     */
    public boolean isNyRegionCustomer() {
        boolean isNYRegion;

        try {
            String deviceId = countryProvider.getDeviceId();
            isNYRegion = deviceId.equalsIgnoreCase("NYYY");
        } catch (Exception e) {
            isNYRegion = false;
        }

        return isNYRegion;
    }


    public boolean isGbaOnlyNotLinked(PaymentDashboardResponse.DashboardRowItem row) {
        // True only when linkage is supported, the region is "GBA_ONLY" and the row's linked flag
        // is not exactly "Yes". For example, a flag of "yes" counts as not linked.
        return isGbaAccountLinkageSupported() && "GBA_ONLY".equalsIgnoreCase(getAccountRegion())
                && !TextUtils.equals(row.getLinkedFlag(), "Yes");
    }

    /**
     * Requests the "PROXY_QR" consent and posts the first detail's given flag on consentGranted.
     */
    public void requestConsentDetails() {
        ConsentRequest request = new ConsentRequest("qrpayment", "getCustomerConsentInquiryDetails", "/GMP/REST/globalMobile/api/uris.jws/v1/customers/consents");
        ConsentRequest.ConsentBody consentBody = new ConsentRequest.ConsentBody();
        consentBody.setConsentType("PROXY_QR");
        request.setReqParam(consentBody);

        PaymentsViewModel viewModel = this;
        // Both doOnSubscribe steps set loading to true. doFinally clears it after success, error
        // or disposal, and both result handlers also clear it themselves.
        Disposable disposable = (networkClient.getCustomerConsent(request))
                .doOnSubscribe(c -> viewModel.showLoadingOnSubscribe(c))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .doOnSubscribe(c -> viewModel.showLoadingOnRequest(c))
                .doFinally(() -> viewModel.hideLoadingOnComplete())
                .subscribe(response -> viewModel.onConsentResponse(response), e -> viewModel.onConsentError(e));

        getCompositeDisposable().add(disposable);
    }

    private void showLoadingOnSubscribe(Disposable c) throws Throwable {
        PaymentsViewModel.this.setIsLoading(true);
    }

    private void showLoadingOnRequest(Disposable subscription) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingOnComplete() throws Throwable {
        setIsLoading(false);
    }

    private void onConsentResponse(ApiResponseWrapperAlt response) throws Throwable {
        setIsLoading(false);

        // The response data is cast to CustomerConsentResponse. A missing status, missing data or
        // empty detail list makes this false.
        boolean isResponseValid = (response.getResponse() != null && response.getResponse().getStatus() != null && response.getResponseData() != null && !CollectionUtils.isEmpty(((CustomerConsentResponse) response.getResponseData()).getConsentDetails()));

        if (isResponseValid) {
            // Only the first consent detail is read; any further details are ignored.
            CustomerConsentResponse.ConsentDetail consentDetail = (CustomerConsentResponse.ConsentDetail) ((CustomerConsentResponse) response.getResponseData()).getConsentDetails().get(0);
            consentGranted.setValue(consentDetail.getConsentGivenFlag());
        } else {
            consentGranted.setValue(false);
        }
    }

    /**
     * On error consentGranted gets no value at all, so observers see nothing for this attempt.
     */
    private void onConsentError(Throwable t) throws Throwable {
        setIsLoading(false);
        Logger2.debug("ScanPay error");
    }

    public void requestPosConsentDetails() {

        // Same endpoint as requestConsentDetails, but with the "POS_QR" type and a different
        // service id and operation; the result goes to consentStatus.
        ConsentRequest request = new ConsentRequest("IDQR", "customerConsentsDetailsInquiry", "/GMP/REST/globalMobile/api/uris.jws/v1/customers/consents");
        ConsentRequest.ConsentBody consentBody = new ConsentRequest.ConsentBody();
        consentBody.setConsentType("POS_QR");
        request.setReqParam(consentBody);

        PaymentsViewModel viewModel = this;

        // Here both loading hooks sit before subscribeOn. doFinally clears loading whatever the
        // outcome.
        Disposable disposable = (networkClient.getCustomerConsent(request))

                .doOnSubscribe(c -> viewModel.showLoadingOnFetch(c))
                .doFinally(() -> viewModel.hideLoadingOnFinally())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(response -> viewModel.onConsentStatusResponse(response), e -> logConsentError(e));

        getCompositeDisposable().add(disposable);
    }

    private void showLoadingOnFetch(Disposable c) throws Throwable {
        PaymentsViewModel.this.setIsLoading(true);
    }

    private void hideLoadingOnFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Unlike onConsentResponse, this checks the status, the data and the first entry separately,
     * and each missing piece posts false.
     */
    private void onConsentStatusResponse(ApiResponseWrapperAlt response) throws Throwable {
        boolean isResponseValid = (response.getResponse() != null && response.getResponse().getStatus() != null);

        if (isResponseValid) {
            CustomerConsentResponse responseData = (CustomerConsentResponse) response.getResponseData();

            boolean hasConsentDetails = (responseData != null && !CollectionUtils.isEmpty(responseData.getConsentDetails()) && responseData.getConsentDetails().get(0) != null);

            if (hasConsentDetails) {
                consentStatus.setValue(((CustomerConsentResponse.ConsentDetail) responseData.getConsentDetails().get(0)).getConsentGivenFlag());
            } else {
                consentStatus.setValue(false);
            }
        } else {
            consentStatus.setValue(false);
        }
    }

    /**
     * Errors are only logged, and consentStatus gets no value for this attempt.
     */
    private static void logConsentError(Throwable t) throws Throwable {
        Logger2.debug("ScanPay error");
    }

    public LiveEvent<Boolean> getConsentStatus() {
        return consentStatus;
    }

    public boolean isFrequentPaymentsSupported() {
        return RuleUtils.isFeatureRuleEnable("isFrequentPaymentsSupported", rules);
    }

    /**
     * Reads the card-only dashboard rule when either flag is set, else the regular one. Both the
     * rule's frequent-payments flag and the isFrequentPaymentsSupported switch must be on, and any
     * exception, such as a missing rule, gives false.
     */
    public boolean isFrequentPaymentsAllowed(boolean isNewPaymentDashboard, boolean isSipBanking) {
        try {
            JSONObject rule = (isNewPaymentDashboard || isSipBanking) ?
                    (JSONObject) rules.getJsonRule("paymentCardOnlyDashboard") :
                    (JSONObject) rules.getJsonRule("paymentDashboard");

            PaymentDashboardResponse response = gson14.fromJson(rule.toString(), PaymentDashboardResponse.class);
            if (response.getPaymentDashboard().isFrequentPaymentsSupported() && isFrequentPaymentsSupported()) {
                // Even with both flags on, a customer whose linkage is supported and whose region
                // is "gba_only" gets false; any other region gets true.
                return !isGbaAccountLinkageSupported() || !"GBA_ONLY".equalsIgnoreCase(getAccountRegion());
            }
        } catch (Exception e) {
            // any failure means not allowed
        }
        return false;
    }

    /**
     * Always posts true, while setDashboardReady posts whatever it is given.
     */
    public void signalDashboardReady() {
        this.dashboardReady.setValue(true);
    }

    public void setDashboardReady(boolean p) {
        this.dashboardReady.setValue(p);
    }

    /**
     * The three refresh signals always post TRUE to events that have no getter in this class.
     */
    public void signalRefreshCards() {
        refreshCards.setValue(Boolean.TRUE);
    }

    public void signalRefreshBills() {
        refreshBills.setValue(Boolean.TRUE);
    }

    public void signalRefreshLoans() {
        refreshLoans.setValue(Boolean.TRUE);
    }

    public boolean isEnhancePayNowTransferEnabled() {
        return RuleUtils.isFeatureRuleEnable("enhancePayNowTransfer", rules);
    }

    public boolean isEnhanceElvaVelEnabled() {
        return RuleUtils.isFeatureRuleEnable("enhanceElvaVel", rules);
    }

    public boolean isOneBillEnabled() {
        return RuleUtils.isFeatureRuleEnable("isOneBillEnable", rules);
    }

    public boolean isPaymentsDashboardEnabled() {
        // The answer comes entirely from PaymentUtils.isDvpTransactionsEnabled on the rules and
        // Gson.
        return PaymentUtils.isDvpTransactionsEnabled(rules, gson14);
    }

    public LiveEvent<PayNowData> getPayNowData() {
        return payNowData;
    }

    public void refreshDashboardSession() {
        refresher.refresh();
    }

    public boolean isNewPaymentsEnabled() {
        // The answer comes entirely from PaymentUtils.isAngBaoThemeEnabled.
        return PaymentUtils.isAngBaoThemeEnabled(rules, gson14);
    }

    /**
     * A card-only layout reads "enablePaymentsRefreshCardOnly"; any other layout reads
     * "enablePaymentsRefresh".
     */
    public boolean isPaymentsRefreshEnabled(boolean isNewLayout) {
        return RuleUtils.isFeatureRuleEnable(
                isNewLayout ? "enablePaymentsRefreshCardOnly" : "enablePaymentsRefresh",
                rules
        );
    }

    public boolean isPaymentRefreshCardsBillsLoansEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPaymentRefreshCardsBillsLoans", rules);
    }


    public boolean isDeniedContactDialogHidden() {
        return RuleUtils.isFeatureRuleEnable("hideDeniedContactDialog", rules);
    }

    public boolean isPayLaterEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPAYLATEREnable", rules);
    }

    public boolean isTaxBannerEnabled() {
        return RuleUtils.isFeatureRuleEnable("isTaxBannerEnabled", rules);
    }

    public boolean isEdpEnabled() {
        return rules != null && RuleUtils.isFeatureRuleEnable("enableEDP", rules);
    }

    public boolean isPayAllEnabled() {
        try {
            // Reads the "isEnablePayAll" entry of the "PAYALL" rule. A null value or any exception
            // gives false.
            if (rules.getBoolean("PAYALL", "isEnablePayAll") != null) {
                return rules.getBoolean("PAYALL", "isEnablePayAll");
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public boolean isLorviLinEligible() {
        LoginResponse loginResponse = getLoginResponse();
        // False without a profile; otherwise the profile's own eligibility flag decides.
        return loginResponse != null ? loginResponse.isIsLorviLinEligible() : false;
    }

    public boolean isRuScanEnabled() {
        // Only a real Boolean counts, so a string value such as "true" gives false.
        if (rules.getValue("ruScan", "isRuScan") instanceof Boolean) {
            return (Boolean) rules.getValue("ruScan", "isRuScan");
        }
        return false;
    }

    public boolean isJetcoQrEnabled() {
        return RuleUtils.isFeatureRuleEnable("isJetcoQrEnabled", rules);
    }

    public boolean isMoneyPullerEnabled() {
        return RuleUtils.isFeatureRuleEnable("isMoneyPullerEnabled", rules);
    }

    public boolean isWorldLinkMessageShown(boolean isNewLayout) {

        // GBA-only customers with linkage support get false straight away, before any rule is
        // parsed.
        if (isGbaAccountLinkageSupported() && "GBA_ONLY".equalsIgnoreCase(getAccountRegion())) {
            return false;
        }
        Object ruleResponse = rules.getJsonRule(isNewLayout ? "paymentCardOnlyDashboard" : "paymentDashboard");
        if (ruleResponse instanceof JSONObject) {
            // The rule config is loaded with the arguments 14 and true, and its world-link support
            // must also be on.
            PaymentsRuleConfig ruleConfig = PaymentUtils.loadPaymentRuleConfig(14, true, rules, gson14);
            JSONObject jsonRule = (JSONObject) ruleResponse;
            try {
                PaymentDashboardResponse dashboardResponse = gson14.fromJson(jsonRule.toString(), PaymentDashboardResponse.class);
                // Every link must be present and true: the parsed model, its dashboard, the
                // marketing-message flag and the config. A JSON syntax error is logged and gives
                // false.
                return dashboardResponse != null && dashboardResponse.getPaymentDashboard() != null && dashboardResponse.getPaymentDashboard().isWorldlinkMarketingMessageShown() &&
                        ruleConfig != null && ruleConfig.isWorldLinkSupported();
            } catch (JsonSyntaxException e) {
                Logger2.error("isWorldLinkMessageShown", e.getMessage());
            }
        }
        return false;
    }

    public String getCustomerFullName() {
        String customerFullName = "";
        // Builds a name only when first, middle and last names are all non-empty, joining them as
        // stored. Otherwise, including when there is no middle name, it returns an empty string.
        if (session.getStore().getItem("ProfileData") instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) session.getStore().getItem("ProfileData");
            if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getMiddleName()) && !TextUtils.isEmpty(loginResponse.getFirstName()) && !TextUtils.isEmpty(loginResponse.getLastName())) {
                customerFullName = loginResponse.getFirstName() + loginResponse.getMiddleName() + loginResponse.getLastName();
            }
        }

        return customerFullName;
    }

    public boolean isDashboardFeatureEnabled(boolean isNewDashboard) {
        // The answer comes entirely from PaymentUtils.isElvaVelEnabledForCo.
        return PaymentUtils.isElvaVelEnabledForCo(rules, isNewDashboard);
    }

    public void setElvaVelCatalystCategory(String category) {
        // Stores the category in session settings under "ElvaVelQuaviTroCategory".
        session.getSettings().setValue("ElvaVelQuaviTroCategory", category);
    }

    public boolean isNewPaymentsDashboardLayout(boolean isJetcoFeatureEnabled) {
        // isJetcoFeatureEnabled picks the card-only rule over the regular one. True needs both the
        // parsed new-layout flag and the "isPaymentsDashboardNewLayout" rule.
        Object ruleResponse = rules.getJsonRule(isJetcoFeatureEnabled ? "paymentCardOnlyDashboard" : "paymentDashboard");

        if (ruleResponse instanceof JSONObject) {
            JSONObject jsonRule = (JSONObject) ruleResponse;

            try {
                PaymentDashboardResponse dashboardResponse = gson14.fromJson(jsonRule.toString(), PaymentDashboardResponse.class);
                return dashboardResponse.getPaymentDashboard() != null && dashboardResponse.getPaymentDashboard().isPaymentsDashboardNewLayout()
                        && rules.isRuleEnabled("isPaymentsDashboardNewLayout");
            } catch (JsonSyntaxException e) {
                Logger2.error(" isPaymentsDashboardNewLayout", e.getMessage());
            }
        }

        return false;
    }

    public boolean isLorviLinRefreshEnabled() {
        return RuleUtils.isFeatureRuleEnable("isLorviLinPaymentRefreshEnabled", rules);
    }


    public boolean isAlteredDeniedContactDialogEnabled() {
        return RuleUtils.isFeatureRuleEnable("showAlteredDeniedContactDialog", rules);
    }

    public boolean isIdQrPaymentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isIDQRPayment", rules);
    }

    public boolean isNativeFpsQrEnabled() {
        return rules != null && RuleUtils.isFeatureRuleEnable("isNativeFPSQREnabled", rules);
    }

    public boolean isMrcAccount() {
        StorageSession storageSession = session;
        boolean isMRA = false;
        // The stored item is cast directly. True when the account-type helper reports "MRC",
        // ignoring case.
        LoginResponse loginResponse = (LoginResponse) storageSession.getStore().getItem("ProfileData");
        if (loginResponse != null) {
            isMRA = "MRC".equalsIgnoreCase(AdobeUtils.getAccountType(loginResponse));
        }
        return isMRA;
    }

    /** The analytics' name for {@link #isMrcAccount}: the customer holds cards and retail accounts. */
    public boolean isMrcCustomer() {
        return isMrcAccount();
    }

    /** Whether the customer holds only cards accounts (AdobeUtils gives "CARDS"). */
    public boolean isCardsCustomer() {
        // True when the account-type helper reports "CARDS", ignoring case; without a profile it
        // gives false.
        LoginResponse loginResponse = (LoginResponse) session.getStore().getItem("ProfileData");
        return loginResponse != null && "CARDS".equalsIgnoreCase(AdobeUtils.getAccountType(loginResponse));
    }

    /**
     * Serializes a card selection request that holds only the primary currency. Returns null if
     * the serialized JSON cannot be parsed back.
     */
    public JSONObject buildPaymentJson(PaymentDashboardResponse.DashboardRowItem row) {
        JSONObject jsonPayload = null;
        try {
            CardSelectionRequest request = new CardSelectionRequest();
            request.setBusinessPrimaryCurreny(getPrimaryCurrency());

            String jsonString = gson14.toJson(request);
            jsonPayload = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonPayload;
    }

    public JSONObject buildPaymentJsonWithRefs(boolean isPendingAccount) {
        JSONObject jsonPayload = null;
        try {
            CardSelectionRequest request = new CardSelectionRequest();
            request.setBusinessPrimaryCurreny(getPrimaryCurrency());

            // Pending accounts also carry the pending tab code from getPendingTabCode and a
            // single-card flow of "true"; otherwise the payload matches buildPaymentJson.
            if (isPendingAccount) {
                request.setSelectedCardId(getPendingTabCode());
                request.setSingleCardFlow("true");
            }

            String jsonString = gson14.toJson(request);
            jsonPayload = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonPayload;
    }

    public void signalShouldShowBanner() {
        shouldShowBanner.setValue(true);
    }

    /**
     * Removes the four timer keys from the session store; clearPaymentData only calls this.
     */
    public void clearTimerState() {
        session.getStore().deleteItem("IS_TIMER_FX_ENABLED");
        session.getStore().deleteItem("IS_TIMER_RESET_FROM_PREPROCESS");
        session.getStore().deleteItem("IS_TIMER_RESET_REQUIRED");
        session.getStore().deleteItem("TIMER_END_TIME");
    }

    public ErrorData buildPaymentErrorData() {
        ErrorData errorData = new ErrorData();
        // All four texts come from the payment menu section, with the default text as their
        // fallback.
        errorData.setTitle(getPaymentMenuTextWithDefault("Lbl_Pmt100_Real_Time_Local_Transfer_unavailable", PaymentConstants.Defaults.DEFAULT_TEXT));
        errorData.setMsg(getPaymentMenuTextWithDefault("Lbl_Pmt100_Network_Issue_Sub_Text", PaymentConstants.Defaults.DEFAULT_TEXT));
        errorData.setPositiveButton(getPaymentMenuTextWithDefault("Btn_Pmt100_proceed", PaymentConstants.Defaults.DEFAULT_TEXT));
        errorData.setNegativeButton(getPaymentMenuTextWithDefault("Btn_Pmt100_cancel", PaymentConstants.Defaults.DEFAULT_TEXT));
        return errorData;
    }

    public ObservableMap<String, ObservableMap<String, String>> getProfileMap() {
        return profileMap;
    }

    public String getPaymentMenuTextWithDefault(String field, String defaultValue) {
        return PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", field, profileContent, defaultValue);
    }

    public String getUnavailableTitleText() {
        return getPaymentMenuTextWithDefault("Txt_Pmt100_FPS_Unavailable_Title", PaymentConstants.Defaults.DEFAULT_TEXT);
    }

    public String getUnavailableDescText() {
        return getPaymentMenuTextWithDefault("Txt_Pmt100_FPS_Unavailable_Desc", PaymentConstants.Defaults.DEFAULT_TEXT);
    }

    public String getDoneText() {
        return getPaymentMenuTextWithDefault("Txt_Pmt100_Done", PaymentConstants.Defaults.DEFAULT_TEXT);
    }

    public ErrorData buildUnavailableErrorData() {
        ErrorData errorData = new ErrorData();
        errorData.setTitle(getUnavailableTitleText());
        errorData.setMsg(getUnavailableDescText());
        errorData.setHeaderButtonText(getDoneText());
        return errorData;
    }

    public PaymentDashboardResponse loadDashboardConfig(boolean showQrCard,
                                                        boolean isNewContentCondition,
                                                        boolean isSipBanking) {
        PaymentDashboardResponse responseModel;
        JSONObject ruleResponse;
        // Priority is card-only when showQrCard or isNewContentCondition is set, else the SIP rule
        // when isSipBanking is set, else the regular dashboard. For example, false, false, true
        // parses "paymentDashboardSIP" as SipPaymentCardDashboard, and a missing rule makes
        // toString throw to the caller.
        if (showQrCard || isNewContentCondition) {
            ruleResponse = (JSONObject) rules.getJsonRule("paymentCardOnlyDashboard");
            responseModel = gson14.fromJson(ruleResponse.toString(), PaymentCardDashboard.class);
        } else if (isSipBanking) {
            ruleResponse = (JSONObject) rules.getJsonRule("paymentDashboardSIP");
            responseModel = gson14.fromJson(ruleResponse.toString(), SipPaymentCardDashboard.class);
        } else {
            ruleResponse = (JSONObject) rules.getJsonRule("paymentDashboard");
            responseModel = gson14.fromJson(ruleResponse.toString(), PaymentDashboardResponse.class);
        }
        return responseModel;
    }

    /**
     * Null content or null rule data does nothing. The base paths are copied onto the content
     * before downloading, because downloadSliderImages builds its urls from the slider base path.
     */
    public void loadShareTransactionRules(ShareTransactionContentData miveDexContent) {
        if (miveDexContent != null) {
            ShareTransactionRuleData ruleData = MiveDexUtils.getStaticRuleData(rules, gson14);

            if (ruleData != null) {

                miveDexContent.setSliderImageBasePath(ruleData.getSliderImageBasePath());
                miveDexContent.setVisualImageBasePath(ruleData.getVisualImageBasePath());

                downloadSliderImages(miveDexContent);
            }
        }
    }

    public boolean isNewPntSecondaryMenuEnabled() {
        return rules.isRuleEnabled("isNewPntSecondaryMenuLayoutEnabled");
    }

    // Members the payment dashboard screen calls (PaymentDashboardFragment).
    public ObservableMap<String, ObservableMap<String, String>> tokenContentMap = new ObservableArrayMap<>();
    /**
     * Events for the dashboard screen. The first three are only exposed here, while the rest are
     * posted by the check and open methods below.
     */
    private final LiveEvent<Boolean> loadingCompleteEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> adapterRefreshEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> dashboardRefreshEvent = new LiveEvent<>();
    private final LiveEvent<Boolean> deepLinkResult = new LiveEvent<>();
    private final LiveEvent<Boolean> scanPayEligibility = new LiveEvent<>();
    private final LiveEvent<Boolean> qrisEligibility = new LiveEvent<>();
    private final LiveEvent<Boolean> managePaymentsEvent = new LiveEvent<>();
    private String transactionType;

    /**
     * Fetches payments, mfa and, behind its flag, profile, then fetches profile again. Whichever
     * profile result arrives first fills profileMap, and the other is ignored.
     */
    public void initialize() {
        loadPaymentsContent();
        loadProfileContent();
    }

    public LiveEvent<Boolean> getLoadingCompleteEvent() {
        return loadingCompleteEvent;
    }

    public LiveEvent<Boolean> getAdapterRefreshEvent() {
        return adapterRefreshEvent;
    }

    public LiveEvent<Boolean> getDashboardRefreshEvent() {
        return dashboardRefreshEvent;
    }

    public LiveEvent<Boolean> getDeepLinkResult() {
        return deepLinkResult;
    }

    public LiveEvent<Boolean> getScanPayEligibility() {
        return scanPayEligibility;
    }

    public LiveEvent<Boolean> getQrisEligibility() {
        return qrisEligibility;
    }

    public LiveEvent<Boolean> getManagePaymentsEvent() {
        return managePaymentsEvent;
    }

    public void openManagePayments(boolean isSettings) {
        managePaymentsEvent.setValue(isSettings);
    }

    public void checkScanPayEligibility() {
        // Always checks the non-card-only case.
        scanPayEligibility.setValue(isScanPayAvailable(false));
    }

    public void checkQrisEligibility() {
        qrisEligibility.setValue(isQrisEnabled());
    }

    /** Posts whether the resolved deep link key may be opened (its rule is enabled). */
    public void prepareDeepLink(String deepLinkKey) {
        // Posts true only for a non-empty key that the "deepLinkBlocked" rule does not enable; an
        // empty or null key posts false.
        deepLinkResult.setValue(!TextUtils.isEmpty(deepLinkKey) && !rules.isRuleEnabled("deepLinkBlocked", deepLinkKey));
    }

    public boolean isDeepLinkCheckEnabled() {
        return RuleUtils.isFeatureRuleEnable("isDeepLinkCheckEnabled", rules);
    }

    public boolean requiresDeepLinkCheck(String url) {
        // True for any url whose key is non-empty. For example, "x" gives key "x" and so true,
        // while "x:" gives "" and so false.
        return !TextUtils.isEmpty(resolveDeepLinkKey(url));
    }

    /** The deep link key is the part after the "type:" prefix of the url. */
    public String resolveDeepLinkKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Splits at the first colon only. For example, "pay:bill:01" gives "bill:01", and "bill"
        // without a colon is returned unchanged.
        int index = url.indexOf(':');
        return index >= 0 ? url.substring(index + 1) : url;
    }

    public String resolveErrorKey(String deepLinkKey) {
        // Builds the label key around the deep link key; for example, key "bill" reads
        // "Lbl_Pmt100_bill_Error", with the default text as fallback.
        return getPaymentMenuTextWithDefault("Lbl_Pmt100_" + deepLinkKey + "_Error", PaymentConstants.Defaults.DEFAULT_TEXT);
    }

    public void clearPaymentData() {
        clearTimerState();
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setShareTransactionData(ShareTransactionContentData data) {
        loadShareTransactionRules(data);
    }

    public boolean hasCards() {
        // True when the account-type helper reports either cards-only or the "MRC" type.
        return isCardsCustomer() || isMrcCustomer();
    }

    public boolean hasLoans() {
        return hasLoanEligibleAccountCluster();
    }

    /** The first account of the profile, or null. */
    public ObjAccountInfoTab getAccountSummary() {
        LoginResponse loginResponse = getLoginResponse();
        if (loginResponse == null || loginResponse.getAccountClusters() == null) {
            return null;
        }
        // Scans clusters in order and returns the first account of the first cluster that has one,
        // skipping null clusters and empty account lists.
        for (AccountCluster cluster : loginResponse.getAccountClusters()) {
            if (cluster != null && cluster.getAccounts() != null && !cluster.getAccounts().isEmpty()) {
                return cluster.getAccounts().get(0);
            }
        }
        return null;
    }

    public boolean isPrimaryAccountHolder() {
        // The inverse of the "isSupplementaryOnlyAccount" switch.
        return !RuleUtils.isFeatureRuleEnable("isSupplementaryOnlyAccount", rules);
    }

    public boolean isContactPermissionDenied() {
        // Checks READ_CONTACTS live through ContextCompat on every call, so a permission change
        // takes effect right away.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS)
                != android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public boolean isContactAlertChangeRequired() {
        return isAlteredDeniedContactDialogEnabled();
    }

    public boolean isContactAlertHidden() {
        return isDeniedContactDialogHidden();
    }

    public boolean isScheduledPaymentsOdyssey() {
        return isOdysseySchedulePaymentsEnabled();
    }

    public boolean isJetcoEnabled() {
        return isJetcoQrEnabled();
    }

    public boolean isSecondaryGridEnabled() {
        return isNewPntSecondaryMenuEnabled();
    }

    public boolean isRefreshDashboardEnabled(boolean isCardOnly) {
        return isPaymentsRefreshEnabled(isCardOnly);
    }

    public boolean isGridLayoutEnabled(boolean isCardOnly) {
        // Card-only mode turns off the grid layout, SylaVo, scan-pay and the world-link message,
        // whatever the rules say.
        return !isCardOnly && RuleUtils.isFeatureRuleEnable("isPaymentGridLayoutEnabled", rules);
    }

    public boolean isSylaVoEnabled(boolean isCardOnly, boolean navigatingThroughCards) {
        return !isCardOnly && !navigatingThroughCards && RuleUtils.isFeatureRuleEnable("isSylaVoEnabled", rules);
    }

    public boolean isScanPayAvailable(boolean isCardOnly) {
        return !isCardOnly && RuleUtils.isFeatureRuleEnable("isScanPayEnabled", rules);
    }

    public boolean isWorldLinkEnabled(boolean isCardOnly) {
        // Always reads the regular dashboard rule, because isNewLayout is fixed to false.
        return !isCardOnly && isWorldLinkMessageShown(false);
    }

    public boolean isScanPayKitEnabled() {
        return RuleUtils.isFeatureRuleEnable("isScanPayKitEnabled", rules);
    }

    public boolean isScanPayPreCheckEnabled() {
        return RuleUtils.isFeatureRuleEnable("isScanPayPreCheckEnabled", rules);
    }

    public boolean isPasEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPASEnabled", rules);
    }

    public boolean isBillsLabelDynamic() {
        return RuleUtils.isFeatureRuleEnable("isBillsLabelDynamic", rules);
    }

    public boolean isOnlyBillsAllowed() {
        // Bills only means the bill-payment switch is on and the customer has neither cards nor a
        // loan-eligible cluster.
        return isBillPaymentEnabled() && !hasCards() && !hasLoans();
    }

    public boolean isPayToCardEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPayToCardEnabled", rules);
    }

    public boolean isSavedPayeeOverseasFlow() {
        return RuleUtils.isFeatureRuleEnable("isSavedPayeeOverseasFlow", rules);
    }

    public boolean isPayNowKitEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPayNowKitEnabled", rules);
    }

    public boolean isObnezaEnabled() {
        return RuleUtils.isFeatureRuleEnable("isObneZaEnabled", rules);
    }

    public boolean isSoftTokenEnabled() {
        return RuleUtils.isFeatureRuleEnable("isSoftTokenEnabled", rules);
    }

    public boolean isMfaEnabled() {
        return RuleUtils.isFeatureRuleEnable("isMFAEnabled", rules);
    }

    public boolean isAngbaoSeason() {
        return RuleUtils.isFeatureRuleEnable("isAngbaoSeason", rules);
    }

    public boolean isLorviLinCore() {
        return RuleUtils.isFeatureRuleEnable("isLorviLinCore", rules);
    }

    public boolean isLorviLinEnabled() {
        // Needs both the profile's eligibility flag and the "isLorviLinEnabled" switch.
        return isLorviLinEligible() && RuleUtils.isFeatureRuleEnable("isLorviLinEnabled", rules);
    }

    public boolean isIdBillPaymentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isIDBillPaymentEnabled", rules);
    }

    public boolean isQrisEnabled() {
        return RuleUtils.isFeatureRuleEnable("isQRISEnabled", rules);
    }

    public boolean isPayLaterEligible() {
        return RuleUtils.isFeatureRuleEnable("isPayLaterEligible", rules);
    }

    public boolean isTokenEnrolled() {
        // Enrollment is the session's "dpActive" flag, and the refresh variant returns the same
        // value.
        return isObneZaActivated();
    }

    public boolean isTokenEnrolledForRefresh() {
        return isTokenEnrolled();
    }

    /** Whether the row's title key is listed in the hidden-items rule. */
    public boolean isItemHidden(PaymentDashboardResponse.DashboardRowItem item) {
        // A null item or null title info gives false; otherwise the title key is looked up in the
        // "paymentDashboardHiddenItems" rule.
        return item != null && item.getTitleInfo() != null
                && rules.isRuleEnabled("paymentDashboardHiddenItems", item.getTitleInfo().getKey());
    }

    public Integer getGridCount(String key) {
        // Any Number is truncated to an int, for example 3.7 gives 3. A missing or non-number
        // value gives null.
        Object value = rules.getValue("paymentDashboard", key);
        return value instanceof Number ? ((Number) value).intValue() : null;
    }

    public String getESignatureStatus() {
        // Without a profile, or with any one of the three flags missing, it returns null instead
        // of a partial string.
        LoginResponse loginResponse = getLoginResponse();
        // The three e-signature flags (serial number match, device match, active registration), e.g. "NYN".
        if (loginResponse == null || loginResponse.getEsignSerialNoMatch() == null
                || loginResponse.getEsignDeviceIDMatch() == null || loginResponse.getEsignActiveReg() == null) {
            return null;
        }
        return loginResponse.getEsignSerialNoMatch() + loginResponse.getEsignDeviceIDMatch() + loginResponse.getEsignActiveReg();
    }

    /** The "unavailable" page: title, description and the header's done button. */
    public ErrorData getFullScreenErrorContent() {
        return buildUnavailableErrorData();
    }

    /** The real-time-transfer-unavailable prompt with its proceed/cancel buttons. */
    public ErrorData getStandInPayContent() {
        return buildPaymentErrorData();
    }

    public JSONObject getPayBillParams(PaymentDashboardResponse.DashboardRowItem row) {
        // Same payload as buildPaymentJson.
        return buildPaymentJson(row);
    }

    public JSONObject getPayCardParams(boolean isPasEnabled) {
        // Starts from the non-pending payload and adds the "isPasEnabled" entry; a JSON error is
        // logged and the payload is returned as it stands.
        JSONObject params = buildPaymentJsonWithRefs(false);
        try {
            params.put("isPasEnabled", isPasEnabled);
        } catch (JSONException e) {
            Logger2.error("error while creating pay card params " + e);
        }
        return params;
    }

    // Members the frequent-payments screen (SylaVoFragment) calls.
    private final LiveEvent<Boolean> menuAccess = new LiveEvent<>();

    public boolean isObneZaEnabled(boolean isCardOnly) {
        // Card-only mode turns it off; otherwise the "isObneZaEnabled" switch decides.
        return !isCardOnly && isObnezaEnabled();
    }

    /** ObneZa is active when the session's "dpActive" flag is "Y". */
    public boolean isObneZaActivated() {
        // Comparing from the literal means a missing item or any other value gives false.
        return "Y".equals(session.getStore().getItem("dpActive"));
    }

    /** The device is activated when the session's "dpDeviceIdMatch" flag is "Y". */
    public boolean isDeviceActivated() {
        return "Y".equals(session.getStore().getItem("dpDeviceIdMatch"));
    }

    public boolean isNativeMenuEnabled() {
        return RuleUtils.isFeatureRuleEnable("isNativeMenuEnabled", rules);
    }

    /** The menu id is the part of the native menu url after its "type:" prefix. */
    public String getMenuId(String nativeMenu) {
        // Uses the same first-colon split, so "menu:42" gives "42".
        return resolveDeepLinkKey(nativeMenu);
    }

    public void checkMenuAccess(String menuId) {
        // Posts true only for a non-empty id that the "menuAccessBlocked" rule does not enable.
        menuAccess.setValue(!TextUtils.isEmpty(menuId) && !rules.isRuleEnabled("menuAccessBlocked", menuId));
    }

    public LiveEvent<Boolean> getMenuAccessLiveData() {
        return menuAccess;
    }

    public String getMenuErrorCode(String menuId) {
        Object code = rules.getValue("menuErrorCodes", menuId);
        // Only a String rule value is returned; anything else, including a missing value, gives
        // null.
        return code instanceof String ? (String) code : null;
    }
}
