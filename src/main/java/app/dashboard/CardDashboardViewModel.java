/*
 * Builds a card-only dashboard from the "ProfileData" login response kept in the session store. It
 * turns every account in cluster type "4" into an AccountSummary, then requests recent
 * transactions in pages of five cards, and after each page it requests statement summaries. The
 * results become recycler items per card, are published through LiveEvent fields, and are written
 * back to the session store as JSON for other screens. The paging counters, cardAccounts,
 * isCardSelected and the default/selected caches are shared by these steps, so
 * initializeCardPagination must run only after cardAccounts is filled. The class also loads two
 * content bundles, opens loan (quick cash) deeplinks, unlocks cards, and reacts to event-bus ids
 * 137, 134, 153 and 160.
 */
package app.dashboard;

import navigation.DashboardNavigator;

import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMCardItemModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard.CardTrxDetailResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard.MultiCardTrxDetailResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard.SingleCardTrxDetailResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard.StatementListResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard.StatementResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.BalInfo;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging2.Logger2;
import app.payment.qr.PaymentUtils;
import app.network.api.CitiMobileApi;
import app.content.ContentApi;
import app.servicing.PushNotificationRepository;
import app.ocr.OcrEngineDataManager;
import app.analytics2.AnalyticsTracker;
import app.cookie2.CookieSettings;
import ixtenex.IxteNexManager;
import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;
import rules.RulesManager;
import id.Analytics2;
import account2.AccountSummary;
import app.statements.model.AccountStatementRequest;
import app.statements.model.StatementSummaryRequest;
import app.statements.model.StatementItem;
import app.statements.model.CardStatements;
import app.statements.model.TransactionDetailsRequest;
import app.statements.model.AccountRequest;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Uses configStore, sessionHolder, navigator, eventBus and contentSource together with its own
 * injected fields. None of these five are declared in this class, so they come from
 * DashboardViewModel3. All network callbacks are observed on the UI scheduler, and the paging
 * state is only touched there.
 */
public class CardDashboardViewModel extends DashboardViewModel3 {

    /**
     * Snapshot of cardItems taken by updateCardItems when no dual-currency card is selected. It is
     * null until the first load ends and again after resetDashboardState. selectCard and
     * refreshAccountBalances restore cardItems from it.
     */
    private HashMap<String, List<CitiRecyclerItem>> defaultCardItems = null;

    /**
     * Snapshot of cardItems for the dual-currency card whose product id is in selectedAccountId.
     * selectCard reuses it when that same card is chosen again, so no new requests are made.
     */
    private HashMap<String, List<CitiRecyclerItem>> selectedCardItems = null;

    /**
     * Recycler items keyed by AccountSummary product id, which buildCardAccounts fills from the
     * account id. initializeCardPagination replaces the map, and updateCardItems refills it for
     * every card once a page run finishes.
     */
    private HashMap<String, List<CitiRecyclerItem>> cardItems = new HashMap<>();

    /**
     * Cards in profile order; this order defines the pages. Indexes 0 to 4 form page one, 5 to 9
     * page two, and so on. loadCardAccounts replaces the list, while refreshAccountBalances
     * updates its entries in place.
     */
    private List<AccountSummary> cardAccounts = new ArrayList<>();

    /**
     * Copy of statementList made when a non-selected page run ends with statements. selectCard
     * stores it again when the user leaves a dual-currency card.
     */
    private List<StatementResponse.CardStatementSummary> defaultStatements = null;

    /**
     * Statement copy for the selected dual-currency card. buildCardItems checks whether it is
     * empty to choose the outstanding-balance wording.
     */
    private List<StatementResponse.CardStatementSummary> selectedStatements = null;

    /**
     * Accumulates statement summaries across all pages of one run. It is reset by
     * initializeCardPagination and appended to by onStatementsLoaded.
     */
    private List<StatementResponse.CardStatementSummary> statementList = new ArrayList<>();

    private CitiMobileApi dashboardRepository;
    private ContentApi contentRepository;
    private PushNotificationRepository playServicesChecker;
    private Gson gson6;
    private StorageSession sessionProvider3;
    private EventBus eventBus2;
    private Analytics2 tracker;

    /**
     * Persistent key-value store, used here for the saved language choice and the card-navigation
     * flag.
     */
    protected IKeyValueStore keyValueStore13;

    /**
     * Text of Lbl_AvailableCreditText from the Dashboard100 content. It is empty until that
     * content loads, and null if the key is absent from the loaded content.
     */
    private String availableCreditLabel = "";

    private boolean forceRefresh = false;

    /**
     * Set to the number of cards when paging starts. storeTransactionResponse posts txnUpdateState
     * only while this is above zero, that is, when at least one card exists.
     */
    private int transactionPageCount = 0;

    /**
     * Pages not yet requested. fetchNextTransactionPage decrements it before sending, so a value
     * of zero inside a response handler means the page just answered was the last one.
     */
    private int remainingPages = 0;

    /**
     * Page count, equal to the number of cards divided by five and rounded up. For example, 12
     * cards give 3 pages.
     */
    private int totalPages = 0;

    /**
     * Index in cardAccounts of the first card on the current page. Response handlers read it to
     * know which cards the answer belongs to.
     */
    private int pageOffset = 0;

    /**
     * Cards still to be requested. It starts at the card count and drops by five per finished
     * page. When it reaches exactly 1, the single-card endpoint is used.
     */
    private int remainingTransactions = 0;

    /**
     * Posted TRUE each time updateCardItems has rebuilt the item map, whether or not the data came
     * back.
     */
    private LiveEvent<Boolean> dataReady = new LiveEvent<>();

    /**
     * Posted when selectCard has switched cardItems to a cached snapshot without a new request.
     */
    private LiveEvent<Boolean> selectedCardReady = new LiveEvent<>();

    /**
     * Dashboard content as module name to key to text, merged from the "dashboard" bundle.
     * buildCardItems returns no items until its "Dashboard100" module exists.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();

    public LiveEvent<Boolean> contentLoaded = new LiveEvent<>();

    /**
     * Carries the card index after a successful unlock, or null when the unlock failed.
     */
    private LiveEvent<Integer> unlockResult = new LiveEvent<>();

    /**
     * Unlock, activation, error and quick-cash texts built by loadContent. It is null until
     * content with a Dashboard100 module has arrived.
     */
    private ContentLabels deeplinkDetails = null;

    /**
     * Clone of transactionResponse from the last default-mode run; selectCard stores it when
     * returning to default mode.
     */
    private MultiCardTrxDetailResponse defaultTxnResponse = null;

    /**
     * Clone of transactionResponse from the last run made with a dual-currency card selected.
     */
    private MultiCardTrxDetailResponse selectedTxnResponse = null;

    /**
     * Accumulates transaction details across pages. loadStatementDates searches it later for
     * statement dates, so it reflects only the latest run.
     */
    private MultiCardTrxDetailResponse transactionResponse = new MultiCardTrxDetailResponse();

    /**
     * Result of fetchCardListing. TRUE means a card listing is already stored or was just fetched
     * successfully.
     */
    private LiveEvent<Boolean> cardListingReady = new LiveEvent<>();

    /**
     * Same outcome as cardListingReady, but for loadCardListing.
     */
    private LiveEvent<Boolean> quickCashVisible = new LiveEvent<>();

    /**
     * Posted TRUE when paging or an account-summary refresh starts.
     */
    private LiveEvent<Boolean> loadingState2 = new LiveEvent<>();

    /**
     * Posted FALSE by buildCardItems when transaction items were built, and TRUE when they were
     * not.
     */
    private LiveEvent<Boolean> transactionsLoading = new LiveEvent<>();

    /**
     * Publishes cardAccounts after a reset or a balance refresh.
     */
    private LiveEvent<List<AccountSummary>> accountsSubject = new LiveEvent<>();

    /**
     * Posted TRUE when handleLoanDeeplink finds no offer of the requested type.
     */
    private LiveEvent<Boolean> quickCashState = new LiveEvent<>();

    /**
     * Posted TRUE when handleLopDeeplink finds no offer for the stored deeplink account.
     */
    private LiveEvent<Boolean> deeplinkAccountMissing = new LiveEvent<>();

    /**
     * Whether an EPP-eligible statement exists. It is posted from storeStatementResponse, and
     * posted FALSE by updateCardItems on a statement-summary deeplink when data was missing.
     */
    private LiveEvent<Boolean> eppEligible = new LiveEvent<>();

    /**
     * Whether the stored EPP account id belongs to a card in the profile, posted after
     * transactions are stored.
     */
    private LiveEvent<Boolean> txnUpdateState = new LiveEvent<>();

    /**
     * Posted when an event with id 153 arrives.
     */
    private LiveEvent<Boolean> accountSummaryRefreshed = new LiveEvent<>();

    /**
     * Raised through the third callback given to unlockCard.
     */
    private LiveEvent<Boolean> psnPrompt = new LiveEvent<>();

    /**
     * Posted once the statement date list for an account is known, whether it holds a list or
     * null.
     */
    private LiveEvent<Boolean> statementsLoaded = new LiveEvent<>();
    private LiveEvent<HashMap> micrositeEvent = new LiveEvent<>();
    private LiveEvent<Boolean> lopDeeplinkEvent = new LiveEvent<>();
    private LiveEvent<Boolean> quickCashSubject = new LiveEvent<>();

    /**
     * Statement date lists keyed by account number. A null value records that the lookup ended
     * without a list, and loadStatementDates treats that key as done.
     */
    private Map<String, StatementListResponse> statementsByAccount = new HashMap<>();

    /**
     * Product id of the dual-currency card whose selected snapshots are cached. It is set together
     * with selectedCardItems in selectCard and cleared in resetDashboardState and
     * buildCardAccounts.
     */
    private String selectedAccountId;

    /**
     * True while a dual-currency card is chosen. It routes results into the selected* caches, adds
     * currency codes to requests, and takes the minimum payment from the statement.
     */
    private boolean isCardSelected;

    /**
     * Holds the currency code that buildTransactionRequest last attached while a card was
     * selected. buildCardStatements copies it into one CardStatements and then empties it.
     */
    private String pendingAccountId = "";

    /**
     * Content from the "postlogin" bundle, merged by onContentLoaded and published through
     * contentSubject.
     */
    private ObservableMap<String, ObservableMap<String, String>> contentLabels = new ObservableArrayMap<>();
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentSubject = new LiveEvent<>();

    /**
     * Formatted available credit of one card, set by loadAvailableCredit. It is null until that
     * method finds a match.
     */
    private String availableCreditText;

    /**
     * Keeps its own references to the injected services as well as passing them to the superclass.
     * It then starts both content requests and the four event subscriptions, so work begins as
     * soon as the view model is built.
     */
    public CardDashboardViewModel(StorageSession sessionProvider3, ContentApi contentRepository, CitiMobileApi dashboardRepository, RulesManager rulesManager, PushNotificationRepository playServicesChecker, Gson gson6, final EventBus eventBus2, IxteNexManager ixteNexManager, DashboardNavigator navigator, AnalyticsTracker analyticsTracker, CookieSettings cookieSettings, Application application, Analytics2 tracker, IKeyValueStore keyValueStore13, OcrEngineDataManager ocrEngineDataManager) {
        super(sessionProvider3,contentRepository,dashboardRepository,rulesManager,gson6,eventBus2,ixteNexManager,navigator,analyticsTracker,cookieSettings,application,tracker,ocrEngineDataManager);
        this.sessionProvider3 = sessionProvider3;
        this.dashboardRepository = dashboardRepository;
        this.contentRepository = contentRepository;
        this.playServicesChecker = playServicesChecker;
        this.gson6 = gson6;
        this.eventBus2 = eventBus2;
        this.tracker = tracker;
        this.keyValueStore13 = keyValueStore13;

        loadContent();
        loadPostLoginContent();
        subscribeEvents2();
    }

    /**
     * Returns the object stored under "loanEligibilityString" only if it is a CMALOPResponse. A
     * missing value or one of another type gives null, which every caller treats as "no loan
     * offer".
     */
    private CMALOPResponse getLoanEligibility() {
        Object responseString = sessionProvider3.getStore().getItem("loanEligibilityString");

        if (!(responseString instanceof CMALOPResponse)) return null;
        return (CMALOPResponse) responseString;
    }

    /**
     * Posts quickCashVisible TRUE at once when a card listing string is already stored. Otherwise
     * it refreshes the dashboard and posts the outcome of that request.
     */
    public void loadCardListing() {
        if ((String) sessionProvider3.getStore().getItem("CardListingDataString") == null) {
            fetchCardListingForQuickCash();
        } else {
            quickCashVisible.post(Boolean.TRUE);
        }
    }

    /**
     * Same check as loadCardListing, but the answer goes to cardListingReady through
     * subscribeCardListingForQuickCash.
     */
    public void fetchCardListing() {
        if ((String) sessionProvider3.getStore().getItem("CardListingDataString") == null) {
            subscribeCardListingForQuickCash();
        } else {
            cardListingReady.post(Boolean.TRUE);
        }
    }

    /**
     * Calls refreshDashboard and posts TRUE only when the wrapper reports success. A non-success
     * response or an error posts FALSE. The observer is not added to the composite disposable; it
     * disposes itself after the first value or a terminal event.
     */
    private void subscribeCardListingForQuickCash() {
        CardDashboardViewModel view = this;

        // doOnTerminate hooks onCardListingFinished, which clears the loading flag, to the
        // request's completion or failure.
        dashboardRepository.refreshDashboard().doOnTerminate(() -> view.onCardListingFinished()).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(new DisposableObserver<ApiResponseWrapperAlt>() {
            @Override
            public void onNext(ApiResponseWrapperAlt responseWrapper) {
                if (responseWrapper.getResponse().getSuccess()) {
                    cardListingReady.post(Boolean.TRUE);
                } else {
                    cardListingReady.post(Boolean.FALSE);
                }

                dispose();
            }

            @Override
            public void onComplete() {
                dispose();
            }

            @Override
            public void onError(Throwable throwable) {
                cardListingReady.post(Boolean.FALSE);
                dispose();
            }
        });
    }

    /**
     * Same request as subscribeCardListingForQuickCash, but the outcome is posted to
     * quickCashVisible and the terminate hook is onQuickCashListingFinished.
     */
    private void fetchCardListingForQuickCash() {
        CardDashboardViewModel view = this;

        dashboardRepository.refreshDashboard().doOnTerminate(() -> view.onQuickCashListingFinished()).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(new DisposableObserver<ApiResponseWrapperAlt>() {
            @Override
            public void onNext(ApiResponseWrapperAlt responseWrapper) {
                if (responseWrapper.getResponse().getSuccess()) {
                    quickCashVisible.post(Boolean.TRUE);
                } else {
                    quickCashVisible.post(Boolean.FALSE);
                }

                dispose();
            }

            @Override
            public void onComplete() {
                dispose();
            }

            @Override
            public void onError(Throwable throwable) {
                quickCashVisible.post(Boolean.FALSE);
                dispose();
            }
        });
    }

    private void onCardListingFinished() throws Throwable {
        setIsLoading(false);
    }

    private void onQuickCashListingFinished() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Fetches the "dashboard" content on the io scheduler and merges it into contentMap on the UI
     * thread. When the Dashboard100 module is present, it builds deeplinkDetails, then posts
     * contentLoaded. Errors from the request are only logged, so contentLoaded stays unposted.
     */
    public void loadContent() {
        try {
            contentRepository.fetchJson("dashboard").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    Logger2.error("Error in fetching content");
                    dispose();
                }

                @Override
                public void onNext(JSONObject data) {
                    try {
                        if (data != null) {
                            JSONObject jsonObject = data;

                            // Accepts both shapes: a wrapper with a "content" object, or the
                            // content at top level.
                            if (data.has("content")) {
                                jsonObject = data.getJSONObject("content");
                            }

                            // putAll merges, so keys from an earlier load remain unless the new
                            // bundle overwrites them.
                            contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject));
                            Logger2.debug(data.toString());

                            // Without a Dashboard100 module, deeplinkDetails keeps its previous
                            // value (null on first load), yet contentLoaded is still posted below.
                            if (contentMap.get("Dashboard100") != null) {
                                String unlockTitle = contentMap.get("Dashboard100").get("Lbl_UnlockCard_title_txt");
                                String unlockDescription = contentMap.get("Dashboard100").get("Lbl_UnlockCard_desc_txt");
                                String yesLabel = contentMap.get("Dashboard100").get("Lbl_UnlockCard_yes");
                                String cancelLabel = contentMap.get("Dashboard100").get("Lbl_UnlockCard_cancel");
                                String activateCardTitle = contentMap.get("Dashboard100").get("Lbl_ActivateCard_title_txt");
                                String activateCardDescription = contentMap.get("Dashboard100").get("Lbl_ActivateCard_desc_txt");
                                String activateCardNo = contentMap.get("Dashboard100").get("Lbl_ActivateCard_yes");
                                String activateCardCancel = contentMap.get("Dashboard100").get("Lbl_ActivateCard_Cancel");
                                String lockCardImage = contentMap.get("Dashboard100").get("Lbl_CardImgLockCard");
                                String unLockCardImage = contentMap.get("Dashboard100").get("Lbl_CardImgUnlockCard");
                                String replaceCardImage = contentMap.get("Dashboard100").get("Lbl_CardImgNewCard");
                                String activateNowImage = contentMap.get("Dashboard100").get("Lbl_CardImgActivateNow");
                                String reissuedCardImage = contentMap.get("Dashboard100").get("Lbl_CardImgReissuedCard");
                                String maskedNumber = contentMap.get("Dashboard100").get("Txt_MaskedSymbol");
                                String epperrorHeader = contentMap.get("Dashboard100").get("Err_Deeplink_StmtEPP_UnableToProceed_Hdr");
                                String epperrorDesc = contentMap.get("Dashboard100").get("Err_Deeplink_StmtEPP_UnableToConvet_Desc3");
                                String networkerrorHeader = contentMap.get("Dashboard100").get("Lbl_NetWorkErrorTitle");
                                String networkerrorDesc = contentMap.get("Dashboard100").get("Lbl_NetWorkErrorDescription");
                                String unlockSuccess = contentMap.get("Dashboard100").get("Lbl_UnlockCard_Successful");
                                String manageCard = contentMap.get("Dashboard100").get("Link_manageCard");
                                String lblcardandToBeReplacedDesc1 = contentMap.get("Dashboard100").get("Lbl_CardBlockedAndToBeReplacedDesc1");
                                String lblcardandToBeReplacedDesc2 = contentMap.get("Dashboard100").get("Lbl_CardBlockedAndToBeReplacedDesc2");
                                String lblcardandToBeReplacedDesc3 = contentMap.get("Dashboard100").get("Lbl_CardBlockedAndToBeReplacedDesc3");
                                String lopQuickCashErrHeader = contentMap.get("Dashboard100").get("Err_Deeplink_LOPQuickCash_UnableToProceed_Hdr");
                                String lopQuickCashErrDesc1 = contentMap.get("Dashboard100").get("Err_Deeplink_LOPQuickCash_UnableToProceed_Desc1");
                                String lopQuickCashErrDesc2 = contentMap.get("Dashboard100").get("Err_Deeplink_LOPQuickCash_UnableToProceed_Desc2");
                                String lopQuickCashErrLabel = contentMap.get("Dashboard100").get("Link_Err_Deeplink_LOPQuickCash_Close");

                                // The quick-cash texts come from the "dashboard-alop-view" module
                                // through getMapValueOrDefault, which falls back to the
                                // missingContent constant. The Dashboard100 keys above are read
                                // directly and may be null.
                                final String QUICK_CASH_TITLE = "dashboard-alop-view";
                                final String TXT_QUICK_CASH_CONTENT = "Txt_DashboardALOPBkQuickCash";
                                String lopQuickCashTitle = PaymentUtils.getMapValueOrDefault(QUICK_CASH_TITLE, TXT_QUICK_CASH_CONTENT, contentMap, Constants.UiStringConstants.missingContent);
                                final String TXT_QUICK_CASH_DESC1 = "Txt_DashboardALOPBkDesc1";
                                String lopQuickCashdesc1 = PaymentUtils.getMapValueOrDefault(QUICK_CASH_TITLE, TXT_QUICK_CASH_DESC1, contentMap, Constants.UiStringConstants.missingContent);
                                final String TXT_QUICK_CASH_DESC4 = "Txt_DashboardALOPBkDesc4";
                                String lopQuickCashdesc4 = PaymentUtils.getMapValueOrDefault(QUICK_CASH_TITLE, TXT_QUICK_CASH_DESC4, contentMap, Constants.UiStringConstants.missingContent);
                                final String TXT_QUICK_CASH_DESC9 = "Txt_DashboardALOPBkDesc9";
                                String lopQuickCashdesc9 = PaymentUtils.getMapValueOrDefault(QUICK_CASH_TITLE, TXT_QUICK_CASH_DESC9, contentMap, Constants.UiStringConstants.missingContent);
                                final String TXT_QUICK_CASH_DESC8 = "Txt_DashboardALOPBkDesc8";
                                String lopQuickCashdesc8 = PaymentUtils.getMapValueOrDefault(QUICK_CASH_TITLE, TXT_QUICK_CASH_DESC8, contentMap, Constants.UiStringConstants.missingContent);
                                final String TXT_QUICK_CASH_DESC5 = "Txt_DashboardALOPBkDesc5";
                                String lopQuickCashdesc5 = PaymentUtils.getMapValueOrDefault(QUICK_CASH_TITLE, TXT_QUICK_CASH_DESC5, contentMap, Constants.UiStringConstants.missingContent);
                                final String LBL_GET_STARTED = "Lbl_DashboardALOPBkGetStarted";
                                String lopQuickCashGetStarted = PaymentUtils.getMapValueOrDefault(QUICK_CASH_TITLE, LBL_GET_STARTED, contentMap, Constants.UiStringConstants.missingContent);

                                // Read directly from the map, so a missing key leaves
                                // availableCreditLabel null rather than empty.
                                availableCreditLabel = contentMap.get("Dashboard100").get("Lbl_AvailableCreditText");

                                // Null or empty texts become a single space. For example, a
                                // missing Lbl_UnlockCard_title_txt yields " ", so these
                                // ContentLabels fields are never null or empty.
                                String unlockTitleLabel = TextUtils.isEmpty(unlockTitle) ? " " : unlockTitle;
                                String unlockDescriptionLabel = TextUtils.isEmpty(unlockDescription) ? " " : unlockDescription;
                                String unlockYesLabel = TextUtils.isEmpty(yesLabel) ? " " : yesLabel;
                                String unlockCancelLabel = TextUtils.isEmpty(cancelLabel) ? " " : cancelLabel;
                                String activateCardTitleLabel = TextUtils.isEmpty(activateCardTitle) ? " " : activateCardTitle;
                                String activateCardDescriptionLabel = TextUtils.isEmpty(activateCardDescription) ? " " : activateCardDescription;
                                String activateCardNoLabel = TextUtils.isEmpty(activateCardNo) ? " " : activateCardNo;
                                String activateCardCancelLabel = TextUtils.isEmpty(activateCardCancel) ? " " : activateCardCancel;
                                String lockCardListingImage = TextUtils.isEmpty(lockCardImage) ? " " : lockCardImage;
                                String unLockCardListingImage = TextUtils.isEmpty(unLockCardImage) ? " " : unLockCardImage;
                                String replaceCardListingImage = TextUtils.isEmpty(replaceCardImage) ? " " : replaceCardImage;
                                String activateNowListingImage = TextUtils.isEmpty(activateNowImage) ? " " : activateNowImage;
                                String reissuedCardListingImage = TextUtils.isEmpty(reissuedCardImage) ? " " : reissuedCardImage;
                                String maskedSymbol = TextUtils.isEmpty(maskedNumber) ? " " : maskedNumber;
                                String eppErrorHeader = TextUtils.isEmpty(epperrorHeader) ? " " : epperrorHeader;
                                String eppErrorDesc = TextUtils.isEmpty(epperrorDesc) ? " " : epperrorDesc;
                                String networkErrorHeader = TextUtils.isEmpty(networkerrorHeader) ? " " : networkerrorHeader;
                                String networkErrorDesc = TextUtils.isEmpty(networkerrorDesc) ? " " : networkerrorDesc;
                                String unlockCardSuccess = TextUtils.isEmpty(unlockSuccess) ? " " : unlockSuccess;
                                String manageCardItem = TextUtils.isEmpty(manageCard) ? " " : manageCard;
                                // From here lopQuickCashDesc2 to Desc5 hold the Desc4, Desc9,
                                // Desc8 and Desc5 texts. They land in quickCashDescription4, 9, 8
                                // and 5, in that order.
                                String lopQuickCashHeader = TextUtils.isEmpty(lopQuickCashTitle) ? " " : lopQuickCashTitle;
                                String lopQuickCashDesc1 = TextUtils.isEmpty(lopQuickCashdesc1) ? " " : lopQuickCashdesc1;
                                String lopQuickCashDesc2 = TextUtils.isEmpty(lopQuickCashdesc4) ? " " : lopQuickCashdesc4;
                                String lopQuickCashDesc3 = TextUtils.isEmpty(lopQuickCashdesc9) ? " " : lopQuickCashdesc9;
                                String lopQuickCashDesc4 = TextUtils.isEmpty(lopQuickCashdesc8) ? " " : lopQuickCashdesc8;
                                String lopQuickCashDesc5 = TextUtils.isEmpty(lopQuickCashdesc5) ? " " : lopQuickCashdesc5;
                                String lopQuickCashButton = TextUtils.isEmpty(lopQuickCashGetStarted) ? " " : lopQuickCashGetStarted;
                                String lopQuickCashErrorHeader = TextUtils.isEmpty(lopQuickCashErrHeader) ? " " : lopQuickCashErrHeader;
                                String lopQuickCashErrorDesc1 = TextUtils.isEmpty(lopQuickCashErrDesc1) ? " " : lopQuickCashErrDesc1;
                                String lopQuickCashErrorDesc2 = TextUtils.isEmpty(lopQuickCashErrDesc2) ? " " : lopQuickCashErrDesc2;
                                String lopQuickCashErrorLabel = TextUtils.isEmpty(lopQuickCashErrLabel) ? " " : lopQuickCashErrLabel;
                                // The three card-replacement texts fall back to missingContent
                                // instead of a space.
                                String lblReplaceCardDesc1 = TextUtils.isEmpty(lblcardandToBeReplacedDesc1) ? Constants.UiStringConstants.missingContent : lblcardandToBeReplacedDesc1;
                                String lblReplaceCardDesc2 = TextUtils.isEmpty(lblcardandToBeReplacedDesc2) ? Constants.UiStringConstants.missingContent : lblcardandToBeReplacedDesc2;
                                String lblReplaceCardDesc3 = TextUtils.isEmpty(lblcardandToBeReplacedDesc3) ? Constants.UiStringConstants.missingContent : lblcardandToBeReplacedDesc3;

                                // The arguments are positional and must follow the ContentLabels
                                // constructor order, for example maskedSymbol before the five
                                // image texts.
                                deeplinkDetails = new ContentLabels(unlockTitleLabel, unlockDescriptionLabel, unlockYesLabel,
                                        unlockCancelLabel, activateCardTitleLabel, activateCardDescriptionLabel, activateCardNoLabel,
                                        activateCardCancelLabel, maskedSymbol, lockCardListingImage, unLockCardListingImage, replaceCardListingImage, activateNowListingImage,
                                        reissuedCardListingImage, eppErrorHeader, eppErrorDesc, networkErrorHeader, networkErrorDesc,
                                        unlockCardSuccess, manageCardItem, lopQuickCashHeader, lopQuickCashDesc1, lopQuickCashDesc2,
                                        lopQuickCashDesc3, lopQuickCashDesc4, lopQuickCashDesc5, lopQuickCashButton, lopQuickCashErrorHeader,
                                        lopQuickCashErrorDesc1, lopQuickCashErrorDesc2, lopQuickCashErrorLabel, lblReplaceCardDesc1,
                                        lblReplaceCardDesc2, lblReplaceCardDesc3);
                            }

                            // Reached only for non-null data. An exception thrown while building
                            // the labels skips this post and is logged by the catch below.
                            contentLoaded.post(Boolean.TRUE);
                        }
                    } catch (Exception e) {
                        Logger2.error("Error in fetching content.");
                    }

                    // Disposes after the single value has been handled, whether or not it
                    // succeeded.
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the secured "postlogin" bundle and sends the result to onContentLoaded. The
     * subscription is kept in the composite disposable. No schedulers are set, so the callbacks
     * run on whatever thread fetchSecured emits on.
     */
    private void loadPostLoginContent() {
        try {
            getCompositeDisposable().add(contentSource.fetchSecured("postlogin", "postlogin").subscribe(model -> CardDashboardViewModel.this.onContentLoaded(model), error -> CardDashboardViewModel.onContentError2(error)));
        } catch (JSONException | CitiContentException e) {
        }
    }

    /**
     * The key is a product id, as written by updateCardItems. The method returns null for an
     * unknown card, or while a new run is in progress, because initializeCardPagination replaces
     * the map.
     */
    public List<CitiRecyclerItem> getCardItems(String accountId) {
        return cardItems.get(accountId);
    }

    public ContentLabels getDeeplinkDetails() {
        return deeplinkDetails;
    }

    /**
     * Opens four filtered subscriptions on eventBus2 and handles the events on the UI thread: id
     * 137 resets the dashboard, 134 refreshes balances, 153 posts accountSummaryRefreshed, and 160
     * refreshes the account summary. All four are held by the composite disposable.
     */
    public void subscribeEvents2() {
        CardDashboardViewModel view = this;
        getCompositeDisposable().add(eventBus2.listen(BusEvent.class).filter((v) -> isRefreshEvent(v)).subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.ui()).subscribe((v) -> view.onResetEvent(v)));
        getCompositeDisposable().add(eventBus2.listen(BusEvent.class).filter((v) -> isUnlockEvent(v)).subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.ui()).subscribe((v) -> view.onBalanceRefreshEvent(v)));
        getCompositeDisposable().add(eventBus2.listen(BusEvent.class).filter((v) -> isAccountSummaryEvent(v)).subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.ui()).subscribe((v) -> view.onAccountSummaryEvent(v)));
        getCompositeDisposable().add(eventBus2.listen(BusEvent.class).filter((v) -> isLoanEvent(v)).subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.ui()).subscribe((v) -> view.onRefreshRequested(v)));
    }

    private static boolean isAccountSummaryEvent(BusEvent event) throws Throwable {
        return event.getId() == 153;
    }

    private static boolean isLoanEvent(BusEvent event) throws Throwable {
        return event.getId() == 160;
    }

    private static boolean isUnlockEvent(BusEvent event) throws Throwable {
        return event.getId() == 134;
    }

    private static boolean isRefreshEvent(BusEvent event) throws Throwable {
        return event.getId() == 137;
    }

    /**
     * Leaves any selected card, switches every card back to its primary currency, republishes the
     * list and drops every cached snapshot. It then restarts paging, so the next updateCardItems
     * fills the default caches again.
     */
    private void resetDashboardState() {
        isCardSelected = false;
        selectedAccountId = null;

        for (AccountSummary card : cardAccounts) {
            card.setSecondaryCurrencySelected(false);
        }

        accountsSubject.post(cardAccounts);

        defaultTxnResponse = null;
        selectedTxnResponse = null;
        defaultStatements = null;
        selectedStatements = null;
        defaultCardItems = null;
        selectedCardItems = null;

        initializeCardPagination();
    }

    /**
     * Opens the loan deeplink for the first entry of the eligibility list as ordered by
     * sortLoansByAmount. Nothing happens when no eligibility data is stored.
     */
    public void openLoanDeeplink() {
        CMALOPResponse loanEligibility = getLoanEligibility();

        if (loanEligibility == null) return;

        openLoanDeeplink(sortLoansByAmount(loanEligibility.getLoaneligibilitydetails()));
    }

    /**
     * Callers must pass a non-empty list; only entry 0 is used. The link's accountId argument gets
     * the entry's account id, and displayAccountNumber gets its display number.
     */
    private void openLoanDeeplink(List<CMALOPResponse.LoanEligibilityDetails> loanList) {
        if (loanList == null) return;

        String displayaccountnumber = loanList.get(0).getAccountid();
        String accountId = loanList.get(0).getDisplayaccountnumber();
        String offerIndicator = loanList.get(0).getOfferindicator();
        String minimumEligibleLoanAmount = loanList.get(0).getMinimumeligibleloanamount();
        String maximumEligibleLoanAmount = loanList.get(0).getMaximumeligibleloanamount();
        String lopSupportedAccountGroup = loanList.get(0).getLopSupportedAccountGroup();
        LinkDetails linkDetails = sessionHolder.getLinkDetails();
        // The link title is overwritten with its url before it is opened.
        linkDetails.title = linkDetails.url;

        Bundle params = linkDetails.arguments;

        // The link's arguments are filled only when it already carries a Bundle. Otherwise the
        // link opens without the loan values.
        if (params != null) {
            // Both amounts go through CMUtils.e2LongString before being stored as strings.
            params.putString("minimumEligibleLoanAmount", CMUtils.e2LongString(minimumEligibleLoanAmount));
            params.putString("maximumEligibleLoanAmount", CMUtils.e2LongString(maximumEligibleLoanAmount));
            params.putString("accountId", displayaccountnumber);
            params.putString("displayAccountNumber", accountId);
            params.putString("selectedCard", "0");
            params.putBoolean("urlDeeplinking", true);
            linkDetails.arguments = params;
        }

        // The navigation stack is reset first, then the link is opened.
        navigator.resetNavigation();
        navigator.openIxteNexLink(linkDetails);
    }

    /**
     * Like openLoanDeeplink, but it sends the first offer's values to openQuickCash as a
     * JSONObject, including interestCalculationMethod. The list must be non-empty once non-null.
     */
    public void openQuickCashOffer() {
        CMALOPResponse loanEligibility = getLoanEligibility();

        if (loanEligibility == null) return;

        List<CMALOPResponse.LoanEligibilityDetails> loanList = sortLoansByAmount(loanEligibility.getLoaneligibilitydetails());

        if (loanList == null) return;

        String accountId = loanList.get(0).getAccountid();
        String displayAccountNumber = loanList.get(0).getDisplayaccountnumber();
        loanList.get(0).getOfferindicator();
        String minimumEligibleLoanAmount = loanList.get(0).getMinimumeligibleloanamount();
        String maximumEligibleLoanAmount = loanList.get(0).getMaximumeligibleloanamount();
        String lopSupportedAccountGroup = loanList.get(0).getLopSupportedAccountGroup();
        String interestCalculationMethod = loanList.get(0).getInterestCalculationMethod();
        JSONObject params = new JSONObject();

        try {
            params.put("minimumEligibleLoanAmount", CMUtils.e2LongString(minimumEligibleLoanAmount));
            params.put("maximumEligibleLoanAmount", CMUtils.e2LongString(maximumEligibleLoanAmount));
            params.put("accountId", accountId);
            params.put("displayAccountNumber", displayAccountNumber);
            // The offerIndicator key carries the entry's account group value, such as the
            // CREDIT_CARD or READY_CREDIT groups matched elsewhere in this class.
            params.put("offerIndicator", lopSupportedAccountGroup);
            params.put("selectedCard", "0");
            params.put("interestCalculationMethod", interestCalculationMethod);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        navigator.openQuickCash(params);
    }

    /**
     * Returns the first entry's maximum amount, formatted with thousands separators and no
     * fraction. It returns null when no eligibility data is stored or the sorted list is empty.
     */
    public String getMaxLoanAmount() {
        CMALOPResponse loanEligibility = getLoanEligibility();

        if (loanEligibility != null) {
            List<CMALOPResponse.LoanEligibilityDetails> loanList = sortLoansByAmount(loanEligibility.getLoaneligibilitydetails());

            if (loanList.size() > 0) {
                return CMUtils.get1000SeparatorAmountWithoutFraction(loanList.get(0).getMaximumeligibleloanamount());
            }
        }

        return null;
    }

    // Builds the card list from the card cluster ("4") of the profile data
    private void buildCardAccounts(LoginResponse response) {
        // Selection is cleared so the paging that follows runs in default mode. Cards are
        // appended, and loadCardAccounts supplies the fresh list.
        isCardSelected = false;
        selectedAccountId = null;

        for (AccountCluster cluster : response.getAccountClusters()) {
            if (cluster == null || !TextUtils.equals(cluster.getClusterType(), "4")) {
                continue;
            }

            for (ObjAccountInfoTab account : cluster.getAccounts()) {
                if (account == null) {
                    continue;
                }

                Boolean isDualCurrency = Boolean.FALSE;

                // Only the exact string "true" marks a card as dual-currency.
                if (TextUtils.equals(account.getIsDualCurrency(), "true")) {
                    isDualCurrency = Boolean.TRUE;
                }

                BalInfo secondaryBalance = null;
                BalInfo availableCredit = null;
                BalInfo currentBalance = null;
                String secondaryCurrency = null;
                String availableCreditText = null;

                // For a dual-currency card, a CurrentBalance whose text lacks
                // Constants.OdysseyConstants.currencyCode becomes the secondary balance, and its
                // currency becomes secondaryCurrency. The one containing the code becomes
                // currentBalance. When several entries match, the last one wins.
                for (BalInfo balance : account.getBalInfo()) {
                    if (TextUtils.equals(balance.getBalanceId(), "CurrentBalance")) {
                        if (isDualCurrency && !balance.getBalance().contains(Constants.OdysseyConstants.currencyCode)) {
                            secondaryCurrency = balance.getBalanceCurrency();
                            secondaryBalance = balance;
                            continue;
                        }

                        currentBalance = balance;
                        continue;
                    }

                    if (TextUtils.equals(balance.getBalanceId(), "AvailableCredit")) {
                        // The display text swaps the currency code for its symbol inside the
                        // balance string.
                        availableCreditText = balance.getBalance().replace(Constants.OdysseyConstants.currencyCode, Constants.OdysseyConstants.currencySymbol);
                        availableCredit = balance;
                    }
                }

                AccountSummary card = new AccountSummary(account.getAccountId(), account.getProductDescription(), account.getProductCode(), availableCredit, currentBalance, account.getAccountNumber(), account.getCategoryCode(), 1);
                // The status becomes "BLOCKED" only under the blocked-status rule; otherwise it is
                // the product account status code.
                card.setCardStatus(resolveAccountStatus(account.getCardActiveFlag(), account.getProductAccountStatusCode()));

                // Past-due amount and overdue days are set only when present. Otherwise the card
                // keeps whatever AccountSummary starts with.
                if (account.getPastDueAmount() != null) {
                    card.setPastDueAmount(Double.parseDouble(account.getPastDueAmount()));
                }

                if (account.getStmtOverDueDays() != null) {
                    card.setOverdueDays(Integer.parseInt(account.getStmtOverDueDays()));
                }

                // An empty or null currency falls back to the currency symbol constant.
                if (TextUtils.isEmpty(account.getCurrency())) {
                    card.setCurrencyCode(Constants.OdysseyConstants.currencySymbol);
                } else {
                    card.setCurrencyCode(account.getCurrency());
                }

                card.setMinPaymentAmount(account.getStmtPayDueAmtUnfrmtdVal());
                card.setAvailableCreditText(availableCreditText);
                card.setDueDate(account.getPaymentDueDate());
                // The statement indicator is true only for statement type "S".
                card.setStatementIndicator(TextUtils.equals(account.getStmtType(), "S"));
                card.setCreditLimit(account.getCreditLineAmount());
                card.setCardBrand(account.getCardlogo());

                // The dual-currency fields are set only for such cards. The secondary balance is
                // set only if a non-primary CurrentBalance was found.
                if (isDualCurrency) {
                    card.setDualCurrency(isDualCurrency);
                    card.setSecondaryCurrency(secondaryCurrency);
                    card.setSecondaryCurrencySelected(false);

                    if (secondaryBalance != null) {
                        card.setSecondaryBalance(secondaryBalance);
                    }
                }

                cardAccounts.add(card);
            }
        }
    }

    /**
     * Updates existing cards in place from the stored profile instead of rebuilding the list.
     * Profile accounts with no matching card (product id equal to account id) are ignored. It
     * restores the default item snapshot and republishes the cards, without new requests.
     */
    private void refreshAccountBalances() {
        isCardSelected = false;

        for (AccountCluster cluster : getProfileData().getAccountClusters()) {
            if (cluster == null || !TextUtils.equals(cluster.getClusterType(), "4")) {
                continue;
            }

            for (ObjAccountInfoTab account : cluster.getAccounts()) {
                if (account == null) {
                    continue;
                }

                for (AccountSummary card : cardAccounts) {
                    if (!TextUtils.equals(account.getAccountId(), card.getProductId())) {
                        continue;
                    }

                    boolean isDualCurrency = TextUtils.equals(account.getIsDualCurrency(), "true");

                    // Same split as buildCardAccounts: a primary CurrentBalance goes to
                    // setMaximumBalance and a non-primary one to setSecondaryBalance.
                    // AvailableCredit goes to setMinimumBalance together with its display text.
                    for (BalInfo balance : account.getBalInfo()) {
                        if (TextUtils.equals(balance.getBalanceId(), "CurrentBalance")) {
                            if (isDualCurrency) {
                                if (balance.getBalance().contains(Constants.OdysseyConstants.currencyCode)) {
                                    card.setMaximumBalance(balance);
                                } else {
                                    card.setSecondaryBalance(balance);
                                }
                            } else {
                                card.setMaximumBalance(balance);
                            }
                        } else if (TextUtils.equals(balance.getBalanceId(), "AvailableCredit")) {
                            card.setMinimumBalance(balance);
                            card.setAvailableCreditText(balance.getBalance().replace(Constants.OdysseyConstants.currencyCode, Constants.OdysseyConstants.currencySymbol));
                        }
                    }

                    card.setCardStatus(resolveAccountStatus(account.getCardActiveFlag(), account.getProductAccountStatusCode()));

                    if (account.getPastDueAmount() != null) {
                        card.setPastDueAmount(Double.parseDouble(account.getPastDueAmount()));
                    }

                    if (account.getStmtOverDueDays() != null) {
                        card.setOverdueDays(Integer.parseInt(account.getStmtOverDueDays()));
                    }

                    card.setMinPaymentAmount(account.getStmtPayDueAmtUnfrmtdVal());
                    card.setDueDate(account.getPaymentDueDate());

                    // Dual-currency cards return to the primary currency, matching isCardSelected
                    // being cleared at the top.
                    if (isDualCurrency) {
                        card.setSecondaryCurrencySelected(false);
                    }

                    // Each profile account updates at most one card.
                    break;
                }
            }
        }

        // cardItems returns to the default-mode snapshot; the items themselves are not rebuilt
        // here.
        if (defaultCardItems != null) {
            cardItems = (HashMap) defaultCardItems.clone();
        }

        accountsSubject.post(cardAccounts);
    }

    /**
     * Example: with the blocked-status rule on and an active flag of "false", the result is
     * "BLOCKED". With the rule off, or any other flag, the product account status code passes
     * through.
     */
    private String resolveAccountStatus(String status, String type) {
        if (isRuleUEnabled() && TextUtils.equals(status, "false"))
            return "BLOCKED";
        return type;
    }

    /**
     * Reads the "dashboard" config, takes its nested "dashboard" object and maps it to
     * DashboardRules. A JSONException gives false.
     */
    private boolean isRuleUEnabled() {
        boolean value = false;

        try {
            Object json = configStore.getConfig("dashboard");
            value = gson6.fromJson(((JSONObject) json).getJSONObject("dashboard").toString(), DashboardRules.class).isBlockedStatusEnabled();
        } catch (JSONException e) {
        }

        return value;
    }

    private void onAccountSummaryEvent(BusEvent event) throws Throwable {
        accountSummaryRefreshed.post(Boolean.TRUE);
    }

    private void onRefreshRequested(BusEvent event) throws Throwable {
        refreshDashboard();
    }

    private void onResetEvent(BusEvent event) throws Throwable {
        resetDashboardState();
    }

    private void onBalanceRefreshEvent(BusEvent event) throws Throwable {
        refreshAccountBalances();
    }

    public LiveEvent<Boolean> getDataReady() {
        return dataReady;
    }

    public LiveEvent<Boolean> getSelectedCardReady() {
        return selectedCardReady;
    }

    public LiveEvent<Boolean> getContentLoaded() {
        return contentLoaded;
    }

    public LiveEvent<Integer> getUnlockResult() {
        return unlockResult;
    }

    public LiveEvent<List<AccountSummary>> getAccountsSubject() {
        return accountsSubject;
    }

    public LiveEvent<Boolean> getAccountSummaryRefreshed() {
        return accountSummaryRefreshed;
    }

    /**
     * Posts loadingState2 TRUE and requests a fresh account summary. The loading flag is set on
     * subscribe and cleared on terminate. subscribeOn still moves the request to io despite its
     * position, and results arrive on the UI thread. The request is added to the composite
     * disposable.
     */
    public void refreshDashboard() {
        this.loadingState2.post(Boolean.TRUE);
        CardDashboardViewModel viewModel = this;
        Disposable request = this.dashboardRepository.refreshAccountSummary().doOnSubscribe((task) -> viewModel.showLoading10(task)).doOnTerminate(() -> viewModel.hideLoading10()).observeOn(SchedulerProvider.ui()).subscribeOn(SchedulerProvider.io()).subscribe((accounts) -> {
            viewModel.onAccountsRefreshed(accounts);
        }, (error) -> {
            viewModel.onAccountsRefreshError(error);
        });
        viewModel.getCompositeDisposable().add(request);
    }

    /**
     * A response counts as success only when it has a non-empty cluster list. Then the stored
     * profile object and its JSON string are replaced and an id 153 event is posted. In both cases
     * "refresh_session_data" is removed and one id 159 event reports "success" or "error".
     */
    private void onAccountsRefreshed(LoginResponse response) throws Throwable {
        String key = "error";
        if (response != null && response.getAccountClusters() != null && response.getAccountClusters().isEmpty() != true) {
            // The old profile entry is deleted before the new one is stored under the same key.
            this.sessionProvider3.getStore().deleteItem("ProfileData");
            this.sessionProvider3.getStore().putItem("ProfileData", response);
            Gson gson = new Gson();
            this.sessionProvider3.getStore().putItem("ProfileDataString", gson.toJson(response));
            this.eventBus.post(new BusEvent("refresh_complete_cards_dashboard", 153));
            key = "success";
        }

        if (this.sessionProvider3.getStore() != null) {
            this.sessionProvider3.getStore().deleteItem("refresh_session_data");
        }

        Map<String, Object> registerDeviceSuccess = new HashMap<>();
        registerDeviceSuccess.put("status", key);
        this.eventBus.post(new BusEvent("accountSummaryRefreshed", 159, registerDeviceSuccess));
    }

    private void showLoading10(Disposable disposable) throws Throwable {
        this.setIsLoading(true);
    }

    private void hideLoading10() throws Throwable {
        this.setIsLoading(false);
    }

    /**
     * Sends the same id 159 "error" event as a non-success response, so listeners receive one 159
     * event per refresh either way.
     */
    private void onAccountsRefreshError(Throwable error) throws Throwable {
        Map<String, Object> registerDeviceFailure = new HashMap<>();
        registerDeviceFailure.put("status", "error");
        this.eventBus.post(new BusEvent("accountSummaryRefreshed", 159, registerDeviceFailure));
        Logger2.error("API RESPONSE---->ERROR" + error.getMessage());
    }

    public String getDefaultCurrency() {
        return configStore.getString("defaultCurrency");
    }

    /**
     * Wraps the list in a StatementResponse, stores its JSON under "cardStatementData", then
     * checks EPP eligibility. selectEppAccount may replace the stored EPP account id as a side
     * effect.
     */
    private void storeStatementResponse(List<StatementResponse.CardStatementSummary> statementData) {
        StatementResponse response = new StatementResponse();
        response.setCreditCardStatementSummary(statementData);
        String statementJson = gson6.toJson(response);
        Logger2.debug("Storing statement response = " + statementJson);
        sessionProvider3.getStore().putItem("cardStatementData", statementJson);
        boolean isEppAllowed = selectEppAccount(getEppAccountId(), statementData);
        eppEligible.post(isEppAllowed);
    }

    /**
     * Stores the transaction JSON under "cardTransactionData". It then posts whether the stored
     * EPP account id belongs to a card account in the profile, but only when at least one card
     * exists.
     */
    private void storeTransactionResponse(MultiCardTrxDetailResponse transactionData) {
        String transactionString = gson6.toJson(transactionData);
        Logger2.debug("Storing transaction response = " + transactionString);
        sessionProvider3.getStore().putItem("cardTransactionData", transactionString);

        boolean eppAllowed = hasAccountById(getEppAccountId());

        if (transactionPageCount > 0) {
            txnUpdateState.post(eppAllowed);
        }
    }

    /**
     * Returns "" when no EPP account id is stored. A stored value is cast to String.
     */
    public String getEppAccountId() {
        Object eppIxteNexAcctId = sessionProvider3.getStore().getItem("eppIxteNexAcctId");
        String eppIxteNexAcctIdData;
        if (eppIxteNexAcctId != null) {
            eppIxteNexAcctIdData = (String) eppIxteNexAcctId;
        } else {
            eppIxteNexAcctIdData = "";
        }

        return eppIxteNexAcctIdData;
    }

    // Transactions are requested in pages of five cards
    public void initializeCardPagination() {
        // Example: 12 cards give 12 / 5 = 2 full pages, and the remainder 2 adds a third, so
        // totalPages and remainingPages are 3 and remainingTransactions is 12.
        loadingState2.post(Boolean.TRUE);
        int totalAccounts = cardAccounts.size();
        transactionPageCount = totalAccounts;
        remainingTransactions = totalAccounts;
        int pages = totalAccounts / 5;
        totalPages = pages;

        if (totalAccounts % 5 != 0) {
            pages++;
            totalPages = pages;
        }

        remainingPages = totalPages;
        // The accumulators and the item map are emptied before the first page, so results from a
        // previous run are not mixed in.
        transactionResponse.setTransactionDetails(new ArrayList<>());
        statementList = new ArrayList<>();
        cardItems = new HashMap<>();

        // With no cards, no request is sent, and neither dataReady nor any items are produced.
        if (remainingPages > 0) {
            TransactionDetailsRequest request = buildTransactionRequest();
            fetchNextTransactionPage(request);
        }
    }

    /**
     * remainingPages is decremented before the request is sent. With 6 cards, the first page sees
     * 6 remaining and uses the multi-card call. After that page remainingTransactions is 1, so the
     * card at index 5 goes through the single-card call.
     */
    private void fetchNextTransactionPage(TransactionDetailsRequest request) {
        remainingPages--;

        if (remainingTransactions == 1) {
            fetchSingleCardTransactions(request);
        } else {
            fetchMultiCardTransactions(request);
        }
    }

    /**
     * The offset counts pages already requested; it is called before fetchNextTransactionPage
     * decrements. With 12 cards the offsets are 0, 5 and 10, and the last page covers indexes 10
     * and 11. Cards without an account number are skipped, so a page can hold fewer than five
     * filters.
     */
    private TransactionDetailsRequest buildTransactionRequest() {
        pageOffset = (totalPages - remainingPages) * 5;
        List<TransactionDetailsRequest.TransactionDetail> accountFilters = new ArrayList<>();

        for (int i = pageOffset; i < pageOffset + 5 && i < cardAccounts.size(); i++) {
            AccountSummary card = cardAccounts.get(i);

            if (card != null && !TextUtils.isEmpty(card.getAccountNumber())) {
                TransactionDetailsRequest.TransactionDetail filter = new TransactionDetailsRequest.TransactionDetail("ALL", card.getAccountNumber());

                // While a card is selected, every dual-currency card on the page is filtered by
                // its currency, and pendingAccountId keeps the last such currency.
                if (isCardSelected && card.isDualCurrency()) {
                    filter.setCurrencyCode(card.getCurrency());
                    pendingAccountId = card.getCurrency();
                }

                accountFilters.add(filter);
            }
        }

        TransactionDetailsRequest request = new TransactionDetailsRequest("dashboard", "getTransactionDetails",
                "/GMP/REST/globalMobile/api/uris.jws/v1/accounts/transactions/search");
        request.setTransactionDetailsRequest(accountFilters);
        return request;
    }

    /**
     * Builds one CardStatements per returned entry and copies each entry's latest transaction onto
     * the cards of the current page. It returns null when nothing was added, which happens only
     * for a null or empty entry list. buildCardStatements returns null for entries without
     * statements, and that null is added to the list as it is.
     */
    private StatementSummaryRequest buildTransactionSummary(List<CardTrxDetailResponse.Details> entries) {
        StatementSummaryRequest requestParam = new StatementSummaryRequest("estatement", "compositestatementsummay", "");
        ArrayList<CardStatements> statements = new ArrayList<>();

        if (entries != null) {
            for (CardTrxDetailResponse.Details entry : entries) {
                statements.add(buildCardStatements(entry));

                // Relies on pageOffset still pointing at the page this response answers.
                // applyTransactionToCard matches each entry to a card by account number.
                for (int i = pageOffset; i < pageOffset + 5 && i < cardAccounts.size(); i++) {
                    applyTransactionToCard(cardAccounts.get(i), entry);
                }
            }
        }

        if (statements.isEmpty()) {
            return null;
        }

        requestParam.setStatementSummaryRequest(statements);
        return requestParam;
    }

    /**
     * Uses only the first statement of the entry, and sends an empty statement type. It returns
     * null when the entry has no statements.
     */
    private CardStatements buildCardStatements(CardTrxDetailResponse.Details entry) {
        if (entry.getStatements() != null && !entry.getStatements().isEmpty()) {
            CardTrxDetailResponse.Statement detail = entry.getStatements().get(0);
            StatementItem item = new StatementItem();
            item.setStatementDate(detail.getStatementDate());
            item.setStatementId(detail.getStatementId());
            ArrayList<StatementItem> items = new ArrayList<>();
            items.add(item);
            CardStatements statements = new CardStatements();
            statements.setCardId(entry.getAccountId());
            statements.setStatementType("");

            // In selected mode the pending currency goes to the first entry that has statements,
            // and is then emptied for the entries that follow.
            if (isCardSelected) {
                statements.setCurrencyCode(pendingAccountId);
                pendingAccountId = "";
            }

            statements.setStatementList(items);
            return statements;
        }

        return null;
    }

    /**
     * Acts only when the card's account number equals the entry's account id. Otherwise the card
     * is left untouched.
     */
    private void applyTransactionToCard(AccountSummary card, CardTrxDetailResponse.Details entry) {
        if (card != null && TextUtils.equals(card.getAccountNumber(), entry.getAccountId())) {
            if (entry.getTransactions() != null && !entry.getTransactions().isEmpty()) {
                CardTrxDetailResponse.Transaction latest = entry.getTransactions().get(0);

                // Without pending transactions enabled, the first posted one is shown
                if (!isRuleXEnabled()) {
                    for (CardTrxDetailResponse.Transaction transaction : entry.getTransactions()) {
                        if (!TextUtils.equals(transaction.getTransactionStatus(), "PENDING")) {
                            latest = transaction;
                            break;
                        }
                    }
                }

                card.setHasLastTransaction(true);
                card.setLastPostingDate(latest.getTransactionPostingDate());
                card.setLastTransactionStatus(latest.getTransactionStatus());
                card.setLastTransactionCurrency(latest.getCurrencyCode());
                card.setLastTransactionDescription(latest.getTransactionDescription());
                card.setLastTransactionDate(latest.getTransactionDate());
                card.setLastTransactionType(latest.getTransactionType());
                card.setLastTransactionAmount(latest.getTransactionAmount());
            } else {
                card.setHasLastTransaction(false);
            }

            // The card is marked as having history whenever the entry returned any statement.
            if (entry.getStatements() != null && !entry.getStatements().isEmpty()) {
                card.setHasTransactionHistory(true);
            } else {
                card.setHasTransactionHistory(false);
            }
        }
    }

    /**
     * Builds the activation path from both ids and sends an unlock request. Success posts the card
     * index; the error handler decides between index and null; the third callback raises
     * psnPrompt.
     */
    public void unlockCard(String productId, String accountId, int index) {
        AccountRequest requestParam = new AccountRequest("manageCard", "Unlock",
                "/GMP/REST/globalMobile/api/uris.jws/v1/cards/" + productId + "/activations/" + accountId);
        CardDashboardViewModel view = this;

        dashboardRepository.unlockCard(productId, accountId, requestParam, (response) -> view.onUnlockSuccess(index, response),
                (error) -> view.onUnlockError(index, error), () -> view.markPsnPending());
    }

    private void onUnlockSuccess(int index, ApiResponseWrapperAlt responseWrapper) throws Throwable {
        unlockResult.post(index);
        Logger2.error("unlockCard() Success");
    }

    /**
     * An ApplicationException with code ERROR_200 is treated as a successful unlock. Any other
     * error, or any other exception type, posts null.
     */
    private void onUnlockError(int index, Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            BaseException apiError = (BaseException) error;
            if (apiError != null && TextUtils.equals(apiError.getCode(), "ERROR_200")) {
                unlockResult.post(index);
                Logger2.error("unlockCard() Success");
            } else {
                unlockResult.post(null);
                Logger2.error("unlockCard() Fail");
            }
        } else {
            unlockResult.post(null);
            Logger2.error("unlockCard() Fail");
        }
    }

    private void markPsnPending() throws Throwable {
        psnPrompt.post(Boolean.TRUE);
    }

    /**
     * Sends the multi-card transaction request on io, handles the response on the UI thread, and
     * keeps the subscription in the composite disposable.
     */
    private void fetchMultiCardTransactions(TransactionDetailsRequest request) {
        CardDashboardViewModel view = this;

        Disposable requestSubscription = dashboardRepository.postAccountRequest(request).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe((v) -> view.onMultiCardTransactions(v),
                (v) -> view.onMultiCardTransactionError(v));

        getCompositeDisposable().add(requestSubscription);
    }

    /**
     * On success, it appends the page's entries and either requests their statements (which
     * continues paging afterwards) or moves straight to the next page. After the last page it
     * builds items with transactions only. A non-success response ends the run at this page with
     * neither transactions nor statements.
     */
    private void onMultiCardTransactions(ApiResponseWrapperAlt responseWrapper) throws Throwable {
        if (responseWrapper.getResponse().getSuccess()) {
            Logger2.debug("getMultiCardTransactionDetails() Response Success");
            Logger2.debug(responseWrapper.getResponse().getSuccess().toString(), "");
            List<CardTrxDetailResponse.Details> entries = ((MultiCardTrxDetailResponse) responseWrapper.getResponseData()).getTransactionDetails();
            if (entries != null) {
                transactionResponse.getTransactionDetails().addAll(entries);
                StatementSummaryRequest statementRequest = buildTransactionSummary(entries);

                if (statementRequest != null) {
                    fetchStatements(statementRequest);
                } else {
                    if (remainingPages > 0) {
                        // Five cards are removed from the count before the next page is built.
                        // This is how the run reaches the single-card call when exactly one card
                        // is left.
                        remainingTransactions -= 5;
                        TransactionDetailsRequest request = buildTransactionRequest();
                        fetchNextTransactionPage(request);
                    } else {
                        updateCardItems(true, false);
                    }
                }
            } else if (remainingPages > 0) {
                remainingTransactions -= 5;
                TransactionDetailsRequest request = buildTransactionRequest();
                fetchNextTransactionPage(request);
            } else {
                updateCardItems(true, false);
            }
        } else {
            Logger2.error("getMultiCardTransactionDetails() Response not success");
            updateCardItems(false, false);
        }
    }

    /**
     * Codes ERROR_200 and ERROR_204 count as success without data, so items are built with
     * transactions shown. Any other failure builds them without. In both cases no further pages
     * are requested.
     */
    private void onMultiCardTransactionError(Throwable throwable) throws Throwable {
        Logger2.error("getMultiCardTransactionDetails() Fail");
        if (throwable instanceof ApplicationException) {
            BaseException apiError = (BaseException) throwable;
            if (apiError != null && (TextUtils.equals(apiError.getCode(), "ERROR_200") || TextUtils.equals(apiError.getCode(), "ERROR_204")))
                updateCardItems(true, false);
            else
                updateCardItems(false, false);
        } else {
            updateCardItems(false, false);
        }
    }

    /**
     * Used only when exactly one card remains to be requested, which makes it the final page of a
     * run.
     */
    private void fetchSingleCardTransactions(TransactionDetailsRequest request) {
        CardDashboardViewModel view = this;

        Disposable requestSubscription = dashboardRepository.getSingleCardTransactions(request).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe((response) -> {
                    view.onSingleCardTransaction(response);
                },
                (throwable) -> {
                    view.onSingleCardTransactionError(throwable);
                });

        getCompositeDisposable().add(requestSubscription);
    }

    /**
     * Wraps the single result in a one-element list so the multi-card helpers can be reused. If
     * statements follow, onStatementsLoaded finds remainingPages at zero and completes the run.
     */
    private void onSingleCardTransaction(ApiResponseWrapperAlt response) throws Throwable {
        if (response.getResponse().getSuccess()) {
            Logger2.debug("getSingleCardTransactionDetails() Response Success");
            Logger2.debug(response.getResponse().getSuccess().toString(), "");

            SingleCardTrxDetailResponse singleTxnResponse = (SingleCardTrxDetailResponse) response.getResponseData();
            List<CardTrxDetailResponse.Details> entryList = new ArrayList<>();
            entryList.add(singleTxnResponse.getSingleTrxDetails());

            transactionResponse.getTransactionDetails().addAll(entryList);
            StatementSummaryRequest statementRequest = buildTransactionSummary(entryList);

            if (statementRequest != null) {
                fetchStatements(statementRequest);
            } else {
                updateCardItems(true, false);
            }
        } else {
            Logger2.debug("getSingleCardTransactionDetails() Response not success");
            updateCardItems(false, false);
        }
    }

    /**
     * Same error mapping as onMultiCardTransactionError.
     */
    private void onSingleCardTransactionError(Throwable throwable) throws Throwable {
        Logger2.error("getSingleCardTransactionDetails() Fail");
        if (throwable instanceof ApplicationException) {
            BaseException apiError = (BaseException) throwable;
            if (apiError != null && (TextUtils.equals(apiError.getCode(), "ERROR_200") || TextUtils.equals(apiError.getCode(), "ERROR_204"))) {
                updateCardItems(true, false);
            } else {
                updateCardItems(false, false);
            }
        } else {
            updateCardItems(false, false);
        }
    }

    /**
     * Ends a run. It snapshots the accumulated data into the selected or default caches, stores it
     * as JSON, and rebuilds items for every card, not only the current page. Then it posts
     * dataReady. HashMap.clone is shallow, but later rebuilds put new lists, so snapshots keep
     * their own lists.
     */
    private void updateCardItems(boolean displayTransactions, boolean displayStatements) {
        if (displayTransactions) {
            if (isCardSelected) {
                selectedTxnResponse = transactionResponse.clone();
            } else {
                defaultTxnResponse = transactionResponse.clone();
            }

            storeTransactionResponse(transactionResponse);
        }

        if (displayStatements) {
            if (isCardSelected) {
                selectedStatements = StatementResponse.copyList(statementList);
            } else {
                defaultStatements = StatementResponse.copyList(statementList);
            }

            storeStatementResponse(statementList);
        }

        for (AccountSummary card : cardAccounts) {
            List<CitiRecyclerItem> cardItemList = buildCardItems(card, displayTransactions, displayStatements);
            cardItems.put(card.getProductId(), cardItemList);
        }

        if (isCardSelected) {
            selectedCardItems = (HashMap) cardItems.clone();
        } else {
            defaultCardItems = (HashMap) cardItems.clone();
        }

        dataReady.post(Boolean.TRUE);

        // While a statement-summary deeplink is open, missing transactions or statements post
        // eppEligible FALSE, since storeStatementResponse did not run with fresh data.
        if (isStatementSummaryDeeplink() && (!displayStatements || !displayTransactions)) {
            eppEligible.post(Boolean.FALSE);
        }
    }

    /**
     * Returns an empty list until Dashboard100 content exists. With transactions shown, it adds a
     * last-transaction item and a statement item. Otherwise it only flags transactionsLoading. A
     * rewards link is appended when enabled.
     */
    private List<CitiRecyclerItem> buildCardItems(final AccountSummary card, boolean displayTransactions, boolean displayStatements) {
        List<CitiRecyclerItem> cardItems = new ArrayList<>();
        String accountId = card.getAccountNumber();

        if (contentMap.get("Dashboard100") == null) {
            return cardItems;
        }

        if (displayTransactions) {
            transactionsLoading.post(Boolean.FALSE);

            // The last transaction is shown only if one exists, it is not BILLED, and it is either
            // not PENDING or the pending-transaction rule is on.
            if (card.hasLastTransaction() && !TextUtils.equals(card.getLastTransactionStatus(), "BILLED") && (isRuleXEnabled() || !TextUtils.equals(card.getLastTransactionStatus(), "PENDING"))) {
                String displayCurrency = mapCurrency(card.getLastTransactionCurrency());
                String amount = String.format("%s %s", displayCurrency, PaymentUtils.formatAmountForDisplay(card.getLastTransactionAmount(), 2));

                // DEBIT, S and M types are shown with a leading "- " before the currency and
                // amount.
                if (TextUtils.equals(card.getLastTransactionType(), "DEBIT") || TextUtils.equals(card.getLastTransactionType(), "S") || TextUtils.equals(card.getLastTransactionType(), "M")) {
                    amount = String.format("%s %s", "-", amount);
                }

                // The sub-line reads as the formatted date, " - ", then the description.
                String date = String.format("%s - %s", formatDate(card.getLastTransactionDate()), card.getLastTransactionDescription());
                CitiRecyclerItem cardItem = new CMCardItemModel(22, getContentText("Dashboard100", "Txt_Dashboard_LastTxn", contentMap, Constants.UiStringConstants.missingContent) + " ", amount, date, -1, 2131232740, CMCardItemModel.CardItemType.IS_TRANSACTION, accountId, isCardSelected, card.getCurrency());

                // CREDIT transactions get a different sub-line color resource.
                if (TextUtils.equals(card.getLastTransactionType(), "CREDIT")) {
                    cardItem.setSubineColor(2131099933);
                }

                cardItems.add(cardItem);
            } else {
                cardItems.add(new CMCardItemModel(22, getContentText("Dashboard100", "Txt_Dashboard_NoRecentTxn", contentMap, Constants.UiStringConstants.missingContent), "", "", -1, 2131232740, CMCardItemModel.CardItemType.IS_TRANSACTION, accountId, isCardSelected, card.getCurrency()));
            }

            String currency0 = card.getStatementCurrency();
            String label0;
            String amount0;
            String date0;

            if (card.hasStatement()) {
                if (displayStatements) {
                    // updateCardItems sets selectedStatements just before items are built in
                    // selected mode, so it is non-null here. A selected dual-currency card shows
                    // its outstanding balance in the card's currency.
                    if (isCardSelected && card.isDualCurrency() && !selectedStatements.isEmpty()) {
                        label0 = getContentText("Dashboard100", "Lbl_Dashboard_ReminderOfStatement", contentMap, Constants.UiStringConstants.missingContent) + " ";
                        amount0 = String.format("%s %s", mapCurrency(card.getCurrency()), PaymentUtils.formatAmountForDisplay(card.getOutstandingBalance(), 2));
                        date0 = buildMinPaymentText(card.getMinPaymentAmount(), card.getDueDate(), card.getCurrency());
                    } else if (card.getStatementBalance() > 0 && Double.compare(card.getStatementBalance(), card.getOutstandingBalance()) < 0) {
                        // Remind of the Statement
                        label0 = getContentText("Dashboard100", "Lbl_Dashboard_ReminderOfStatement", contentMap, Constants.UiStringConstants.missingContent) + " ";
                        amount0 = String.format("%s %s", mapCurrency(currency0), PaymentUtils.formatAmountForDisplay(card.getStatementBalance(), 2));
                        date0 = buildMinPaymentText(card.getMinPaymentAmount(), card.getDueDate(), currency0);
                    } else if (card.getStatementBalance() == 0) {
                        // Remind of the Statement
                        label0 = getContentText("Dashboard100", "Lbl_Dashboard_ReminderOfStatement", contentMap, Constants.UiStringConstants.missingContent) + " ";
                        amount0 = String.format("%s %s", mapCurrency(currency0), PaymentUtils.formatAmountForDisplay(card.getStatementBalance(), 2));
                        date0 = buildMinPaymentText(card.getMinPaymentAmount(), card.getDueDate(), currency0);
                    } else {
                        label0 = getContentText("Dashboard100", "Lbl_Dashboard_StatementLbl", contentMap, Constants.UiStringConstants.missingContent) + " ";
                        amount0 = String.format("%s %s", mapCurrency(currency0), PaymentUtils.formatAmountForDisplay(card.getStatementBalance(), 2));
                        date0 = buildMinPaymentText(card.getMinPaymentAmount(), card.getDueDate(), currency0);
                    }

                } else {

                    // Without fresh statements, only a zero balance uses the reminder label; any
                    // other balance uses the statement label.
                    if (card.getStatementBalance() == 0) {
                        label0 = getContentText("Dashboard100", "Lbl_Dashboard_ReminderOfStatement", contentMap, Constants.UiStringConstants.missingContent) + " ";
                        amount0 = String.format("%s %s", mapCurrency(currency0), PaymentUtils.formatAmountForDisplay(card.getStatementBalance(), 2));
                        date0 = buildMinPaymentText(card.getMinPaymentAmount(), card.getDueDate(), currency0);
                    } else {
                        label0 = getContentText("Dashboard100", "Lbl_Dashboard_StatementLbl", contentMap, Constants.UiStringConstants.missingContent) + " ";
                        amount0 = String.format("%s %s", mapCurrency(currency0), PaymentUtils.formatAmountForDisplay(card.getStatementBalance(), 2));
                        date0 = buildMinPaymentText(card.getMinPaymentAmount(), card.getDueDate(), currency0);
                    }
                }
            } else {
                // A card without a statement gets the description label, with no amount or
                // min-payment line.
                label0 = getContentText("Dashboard100", "Lbl_Dashboard_Statement_Desc1", contentMap, Constants.UiStringConstants.missingContent) + " ";
                amount0 = null;
                date0 = null;
            }

            // Non-zero overdue days replace the min-payment line. For example, 5 gives "5 "
            // followed by the Lbl_Dashboard_DaysOverdue text, shown with the overdue color.
            String subLine = card.getOverdueDays() != 0
                    ? String.format("%s %s", card.getOverdueDays(), getContentText("Dashboard100", "Lbl_Dashboard_DaysOverdue", contentMap, Constants.UiStringConstants.missingContent))
                    : date0;

            CitiRecyclerItem cardItem = new CMCardItemModel(22, label0, amount0, subLine, -1, 2131232740, CMCardItemModel.CardItemType.IS_STATEMENT, accountId, isCardSelected, card.getCurrency());

            if (card.getOverdueDays() != 0) {
                cardItem.setSubLineTwoColor(2131100008);
            }

            // The statement item is built either way but left out for cards whose statement is
            // hidden.
            if (!card.isStatementHidden()) {
                cardItems.add(cardItem);
            }
        } else {
            transactionsLoading.post(Boolean.TRUE);
        }

        if (isRewardsEnabled()) {
            cardItems.add(new CMCardItemModel(22, getContentText("Dashboard100", "Link_Dashboard_RewardsOffers", contentMap, Constants.UiStringConstants.missingContent), "", 2131232829, 2131232740, CMCardItemModel.CardItemType.IS_REWARDS));
        }

        return cardItems;
    }

    /**
     * Reads the pending-transaction rule from the nested "dashboard" config object; a
     * JSONException gives false.
     */
    private boolean isRuleXEnabled() {
        boolean result = false;

        try {
            Object json = configStore.getConfig("dashboard");
            result = gson6.fromJson(((JSONObject)json).getJSONObject("dashboard").toString(), DashboardRules.class).isShowPendingTransactionForCardsOnly();
        } catch (JSONException e) {

        }

        return result;
    }

    /**
     * Same config path as the other rule checks. A JSONException is logged and gives false.
     */
    public boolean isRewardsEnabled() {
        JSONObject json = (JSONObject) configStore.getConfig("dashboard");
        boolean result;

        try {
            result = gson6.fromJson(json.getJSONObject("dashboard").toString(), DashboardRules.class).isRewardsEnabled();
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
            result = false;
        }

        return result;
    }

    /**
     * Parses the first argument as the amount, and a null or empty value shows 0.0. The result is
     * the Lbl_Dashboard_MinPaymentDue text, the mapped currency and the amount, ending in a space.
     */
    private String buildMinPaymentText(String dueDate, String minPaymentText, String currencyCode) {
        final String missingContent = Constants.UiStringConstants.missingContent;
        String minPaymentDue;
        if (!TextUtils.isEmpty(dueDate)) {
            double dueValue = Double.parseDouble(dueDate);
            minPaymentDue = String.format("%s %s %s ", getContentText("Dashboard100", "Lbl_Dashboard_MinPaymentDue", contentMap, missingContent), mapCurrency(currencyCode), PaymentUtils.formatAmountForDisplay(dueValue, 2));
        } else {
            minPaymentDue = String.format("%s %s %s ", getContentText("Dashboard100", "Lbl_Dashboard_MinPaymentDue", contentMap, missingContent), mapCurrency(currencyCode), PaymentUtils.formatAmountForDisplay(0.0, 2));
        }

        return minPaymentDue;
    }

    /**
     * Requests statement summaries for one page on io, handles the answer on the UI thread, and
     * keeps the subscription in the composite disposable.
     */
    private void fetchStatements(StatementSummaryRequest request) {
        CardDashboardViewModel view = this;

        Disposable statementsRequest = dashboardRepository.getStatements(request).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe((response) -> {
            view.onStatementsLoaded(response);
        }, (v) -> {
            view.onStatementsError(v);
        });

        getCompositeDisposable().add(statementsRequest);
    }

    /**
     * Appends the summaries, copies each onto its matching card, then either finishes the run with
     * both parts or requests the next page. The two checks are exclusive because remainingPages is
     * never negative here. A non-success response finishes the run with transactions only and
     * requests no further pages.
     */
    private void onStatementsLoaded(ApiResponseWrapperAlt response) throws Throwable {
        if (response.getResponse().getSuccess()) {
            Logger2.debug("getStatements()  Response Success");
            Logger2.debug(response.getResponse().getSuccess().toString(), "");

            List<StatementResponse.CardStatementSummary> statementEntries = ((StatementResponse) response.getResponseData()).getCreditCardStatementSummary();
            statementList.addAll(statementEntries);

            for (StatementResponse.CardStatementSummary entry : statementEntries) {
                for (AccountSummary card : cardAccounts) {
                    applyStatementToCard(card, entry);
                }
            }

            if (remainingPages == 0) {
                updateCardItems(true, true);
            }

            if (remainingPages > 0) {
                remainingTransactions -= 5;
                TransactionDetailsRequest request = buildTransactionRequest();
                fetchNextTransactionPage(request);
            }
        } else {
            Logger2.debug("getStatements()  Response not success");
            updateCardItems(true, false);
        }
    }

    /**
     * A failed statement request ends the run the same way as a non-success response: transactions
     * are shown, statements are not.
     */
    private void onStatementsError(Throwable throwable) throws Throwable {
        Logger2.error("getStatements() Fail");
        updateCardItems(true, false);
    }

    /**
     * Matches the card's account number against the summary's display account number and uses only
     * its first statement group. The minimum payment is taken from the statement only in selected
     * mode.
     */
    private void applyStatementToCard(AccountSummary card, StatementResponse.CardStatementSummary statementEntry) {
        if (TextUtils.equals(card.getAccountNumber(), statementEntry.getDisplayAccountNumber())) {
            List<StatementResponse.CreditCardStatement> groupList = statementEntry.getCreditCardStatement();
            if (groupList != null && groupList.size() > 0) {
                StatementResponse.CreditCardStatement statementGroup = groupList.get(0);
                if (statementGroup != null) {
                    card.setStatementPeriod(statementGroup.getPeriod());
                    card.setStatementBalance(statementGroup.getLastStatementBalance());
                    card.setStatementDueDate(statementGroup.getPaymentDueDate());
                    card.setStatementEndDate(statementGroup.getStatementDate());

                    if (isCardSelected) {
                        card.setMinPaymentAmount(String.valueOf(statementGroup.getMinimumDueAmount()));
                    }
                }
            }
        }
    }

    /**
     * True when the open link's url equals "angular:STATEMENTSUMMARY", ignoring case.
     */
    public boolean isStatementSummaryDeeplink() {
        LinkDetails linkDetails = sessionHolder.getLinkDetails();
        return linkDetails != null && !TextUtils.isEmpty(linkDetails.url) && "angular:STATEMENTSUMMARY".equalsIgnoreCase(linkDetails.url);
    }

    /**
     * Only the first group and its first EPP detail decide eligibility. Returns true at once when
     * the requested id is eligible. Otherwise the first eligible account found replaces
     * eppIxteNexAcctId in the session and true is returned. False comes back only when no account
     * is eligible, and the stored id then stays unchanged.
     */
    private boolean selectEppAccount(String eppAcctId, List<StatementResponse.CardStatementSummary> statementData) {
        String eppEligibleAccount = "";

        for (StatementResponse.CardStatementSummary entry : statementData) {
            if (entry == null || entry.getCreditCardStatement() == null || entry.getCreditCardStatement().size() <= 0)
                continue;

            StatementResponse.CreditCardStatement group = entry.getCreditCardStatement().get(0);
            if (group == null || group.getEligibleForEqualPaymentPlans() == null || group.getEligibleForEqualPaymentPlans().size() <= 0)
                continue;

            StatementResponse.EligiblePlan statement = group.getEligibleForEqualPaymentPlans().get(0);
            if (statement == null || !TextUtils.equals("ELIGIBLE", statement.getEligibleForEqualPaymentPlan()))
                continue;

            if (TextUtils.isEmpty(eppEligibleAccount)) {
                // Example: entries A and B are both eligible and B is requested. A is recorded
                // first, then B matches and true is returned, so the stored id is left alone.
                eppEligibleAccount = entry.getCardId();
            }

            if (TextUtils.equals(eppAcctId, entry.getCardId())) {
                return true;
            }
        }

        if (TextUtils.isEmpty(eppEligibleAccount)) {
            return false;
        }

        sessionProvider3.getStore().putItem("eppIxteNexAcctId", eppEligibleAccount);
        return true;
    }

    public LiveEvent<Boolean> getTransactionsLoading() {
        return transactionsLoading;
    }

    /**
     * An empty or null id gives false without reading the profile.
     */
    public boolean hasAccountById(String accountId) {
        return !TextUtils.isEmpty(accountId) && hasAccount(accountId);
    }

    public LiveEvent<Boolean> getEppEligible() {
        return eppEligible;
    }

    public LiveEvent<Boolean> getTxnUpdateState() {
        return txnUpdateState;
    }

    public LiveEvent<Boolean> getCardListingReady() {
        return cardListingReady;
    }

    public LiveEvent<Boolean> getQuickCashState() {
        return quickCashState;
    }

    public LiveEvent<Boolean> getLoadingState2() {
        return loadingState2;
    }

    public LiveEvent<HashMap> getMicrositeEvent() {
        return micrositeEvent;
    }

    public LiveEvent<Boolean> getLopDeeplinkEvent() {
        return lopDeeplinkEvent;
    }

    public LiveEvent<Boolean> getQuickCashSubject() {
        return quickCashSubject;
    }

    public LiveEvent<Boolean> getStatementsLoaded() {
        return statementsLoaded;
    }

    /**
     * Writes the cached date list for the given account number as JSON under
     * "cardStatementListData". Nothing is written when the account was never looked up.
     */
    public void storeStatementList(String accountId) {
        StatementListResponse statementResponse;
        String statementDatesList;

        for (String selectedCard : statementsByAccount.keySet()) {
            if (TextUtils.equals(selectedCard, accountId)) {
                statementResponse = statementsByAccount.get(selectedCard);
                statementDatesList = gson6.toJson(statementResponse);
                sessionProvider3.getStore().putItem("cardStatementListData", statementDatesList);
            }
        }
    }

    /**
     * Posts statementsLoaded at once when the account already has an entry, even a null one.
     * Otherwise it finds the first transaction entry for that account number and requests
     * statement dates. Each path that sends no request stores null and posts, so every call ends
     * in exactly one post: immediately, or from the request's handlers.
     */
    public void loadStatementDates(String accountId) {
        boolean isStatementListReady = false;
        Set<String> keys = statementsByAccount.keySet();

        for (String key : keys) {
            if (TextUtils.equals(key, accountId)) {
                isStatementListReady = true;
                statementsLoaded.post(Boolean.TRUE);
                break;
            }
        }

        if (!isStatementListReady) {
            List<CardTrxDetailResponse.Details> transactionEntryList = transactionResponse.getTransactionDetails();

            findTransaction:
            for (CardTrxDetailResponse.Details entry : transactionEntryList) {
                if (TextUtils.equals(accountId, entry.getAccountId())) {
                    if (!GMPAppUtils.isEmptyList(entry.getStatements())) {
                        List<CardTrxDetailResponse.Statement> detailList = entry.getStatements();
                        // The last statement in the entry gives transDate and the first gives
                        // startDate. If either is null, the search stops.
                        String transDate = detailList.get(detailList.size() - 1).getStatementDate();
                        String startDate = detailList.get(0).getStatementDate();

                        if (transDate == null || startDate == null) break;

                        AccountStatementRequest statementDatesRequest = new AccountStatementRequest("estatement", "mrcStatementDates", "/GMP/REST/globalMobile/api/uris.jws/private/v1/statements");
                        // The dates request is built only when checkMonthDifference(11, ...)
                        // accepts the two dates, and getYearDifference returns exactly a start and
                        // end date.
                        boolean isTxnInRange = DateUtils.checkMonthDifference(11, transDate, startDate);

                        if (isTxnInRange) {
                            String[] datesList = DateUtils.getYearDifference(getPastYears(), transDate);

                            if (datesList.length == 2) {
                                AccountStatementRequest.StatementFilter filter = new AccountStatementRequest.StatementFilter();
                                filter.setAccountId(accountId);
                                filter.setStatementFromDate(datesList[0]);
                                filter.setStatementEndDate(datesList[1]);
                                // The product type depends on the card's product group, as decided
                                // by getCurrencyCode.
                                filter.setProductType(getCurrencyCode(accountId));

                                statementDatesRequest.setReqParam(filter);
                                fetchStatementDates(accountId, statementDatesRequest);
                                isStatementListReady = true;
                                break findTransaction;
                            }
                        }
                    }
                    // Only the first entry for the account is considered, even when it has no
                    // usable statements.
                    break;
                }
            }
        }

        if (!isStatementListReady) {
            statementsByAccount.put(accountId, null);
            statementsLoaded.post(Boolean.TRUE);
        }
    }

    /**
     * For the card with this account number, it returns "ProductType_" plus the product type when
     * the group is set, is not "CC" and a type exists. For example, type T gives "ProductType_T".
     * Any other case, including no matching card, gives "CREDIT_CARD".
     */
    private String getCurrencyCode(String accountNumber) {
        for (AccountSummary card : cardAccounts) {
            if (!TextUtils.equals(card.getAccountNumber(), accountNumber)) {
                continue;
            }

            if (card.getProductGroup() != null && !TextUtils.equals(card.getProductGroup(), "CC") && card.getProductType() != null) {
                return String.format("%s%s", "ProductType_", card.getProductType());
            }

            break;
        }

        return "CREDIT_CARD";
    }

    /**
     * Sends the dates request on io and hands the answer, with its account number, to the handlers
     * on the UI thread.
     */
    private void fetchStatementDates(String accountId, AccountStatementRequest statementDatesRequest) {
        CardDashboardViewModel view = this;

        Disposable requestSubscription = dashboardRepository.postTransaction(statementDatesRequest).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe((resp) -> {
            view.onStatementListLoaded(accountId, resp);
        }, (throwable) -> {
            view.onStatementListError(accountId, throwable);
        });

        getCompositeDisposable().add(requestSubscription);
    }

    /**
     * Caches the returned list, or null for a non-success response, then posts statementsLoaded.
     */
    private void onStatementListLoaded(String accountIt, ApiResponseWrapperAlt response) throws Throwable {
        StatementListResponse statementListResponse;

        if (response.getResponse().getSuccess()) {
            statementListResponse = (StatementListResponse) response.getResponseData();
            statementsByAccount.put(accountIt, statementListResponse);
        } else {
            statementsByAccount.put(accountIt, null);
        }

        statementsLoaded.post(Boolean.TRUE);
    }

    /**
     * A failed request is cached as null, so later calls for this account post at once without
     * retrying.
     */
    private void onStatementListError(String accountId, Throwable throwable) throws Throwable {
        statementsLoaded.post(Boolean.TRUE);
        statementsByAccount.put(accountId, null);
    }

    /**
     * A response without a "content" object makes getJSONObject throw. RxJava then passes the
     * exception to onContentError2, which logs it.
     */
    private void onContentLoaded(JSONObject response) throws Throwable {
        if (response != null) {
            JSONObject content = response.getJSONObject("content");
            contentLabels.putAll(CommonBaseViewModel.toNestedMap(content));
            contentSubject.post(contentLabels);
        }
    }

    private static void onContentError2(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentSubject() {
        return contentSubject;
    }

    /**
     * When the profile has isNewUserForPSN set, it returns true if inbox display is allowed, the
     * device flag is "Y" and the new-user flag is "N", or if the stored pending-enrolment flag is
     * false. When isNewUserForPSN is null, only the inbox and device conditions apply. A missing
     * store or profile gives false.
     */
    public boolean isPushNotificationPending() {
        KeyValueStore2 store = sessionProvider3.getStore();

        if (store != null) {
            Object isPushNotificationPending = store.getItem("isPendingPushNotificationEnrolment");
            LoginResponse response = getProfileData();

            if (response != null) {

                if (response.getIsNewUserForPSN() != null) {

                    if ((response.getIsAllowInboxMessageDisplay() && "Y".equalsIgnoreCase(response.getIsDeviceAvailableForPSN()) && "N".equalsIgnoreCase(response.getIsNewUserForPSN())) || (isPushNotificationPending != null && !(Boolean) isPushNotificationPending)) {
                        return true;

                    }
                } else if (response.getIsAllowInboxMessageDisplay() && "Y".equalsIgnoreCase(response.getIsDeviceAvailableForPSN())) {
                    return true;
                }

            }

        }

        return false;
    }

    public void markTxnStatementRefresh() {
        // Stores the string "true" under "txnStmtRefres" in the session store.
        sessionProvider3.getStore().putItem("txnStmtRefres", "true");
    }

    /**
     * Only the configured currency code is replaced by its symbol; any other value, null included,
     * passes through.
     */
    private String mapCurrency(String currency) {
        if (TextUtils.equals(currency, Constants.OdysseyConstants.currencyCode)) {
            return Constants.OdysseyConstants.currencySymbol;
        } else {
            return currency;
        }
    }

    /**
     * Looks for the account id among cluster "4" accounts of the stored profile, and gives false
     * when the profile has no clusters.
     */
    public boolean hasAccount(String selectedAccountId) {
        List<AccountCluster> clusterList;

        LoginResponse accountInfoList = (LoginResponse) sessionProvider3.getStore().getItem("ProfileData");

        if (accountInfoList.getAccountClusters() != null) {
            clusterList = accountInfoList.getAccountClusters();
        } else {
            return false;
        }

        for (AccountCluster cluster : clusterList) {
            if (cluster != null && TextUtils.equals(cluster.getClusterType(), "4")) {
                List<ObjAccountInfoTab> accounts = cluster.getAccounts();

                for (ObjAccountInfoTab account : accounts) {
                    if (TextUtils.equals(account.getAccountId(), selectedAccountId)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Searches every cluster, not only cards, and returns "" when no account has this id.
     */
    public String getAccountNumber(String accountId) {
        LoginResponse response = (LoginResponse) sessionProvider3.getStore().getItem("ProfileData");

        if (response.getAccountClusters() != null) {
            for (AccountCluster cluster : response.getAccountClusters()) {
                if (cluster != null) {
                    for (ObjAccountInfoTab account : cluster.getAccounts()) {
                        if (TextUtils.equals(account.getAccountId(), accountId)) {
                            return account.getAccountNumber();
                        }
                    }
                }
            }
        }

        return "";
    }

    /**
     * Finds the card with this display number and formats its AvailableCredit as
     * "symbol-or-currency value" from the raw balance value. If nothing matches, the previous
     * availableCreditText stays.
     */
    public void loadAvailableCredit(String displayNumber) {
        List<AccountCluster> clusterList = getProfileData().getAccountClusters();

        for (AccountCluster cluster : clusterList) {
            if (cluster != null && TextUtils.equals(cluster.getClusterType(), "4")) {
                List<ObjAccountInfoTab> accountsList = cluster.getAccounts();

                for (ObjAccountInfoTab account : accountsList) {
                    if (TextUtils.equals(account.getAccountNumber(), displayNumber)) {
                        List<BalInfo> balances = account.getBalInfo();

                        for (BalInfo balance : balances) {
                            if (TextUtils.equals(balance.getBalanceId(), "AvailableCredit")) {
                                String currencyData = TextUtils.equals(balance.getBalanceCurrency(), Constants.OdysseyConstants.currencyCode) ? Constants.OdysseyConstants.currencySymbol : balance.getBalanceCurrency();
                                availableCreditText = String.format("%s %s", currencyData, balance.getBalanceValue());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the lock status on every card-cluster profile account with the card's number. It then
     * stores the updated profile object and its JSON string, so later reads see the change.
     */
    public void clearCardLockStatus(AccountSummary card) {
        LoginResponse response = getProfileData();

        if (response != null) {
            for (AccountCluster cluster : response.getAccountClusters()) {
                if (cluster != null && TextUtils.equals(cluster.getClusterType(), "4")) {
                    for (ObjAccountInfoTab account : cluster.getAccounts()) {
                        if (account != null && TextUtils.equals(account.getAccountNumber(), card.getAccountNumber())) {
                            account.setLockStatus(null);
                        }
                    }
                }
            }
        }

        sessionProvider3.getStore().putItem("ProfileData", response);
        String profileData = gson6.toJson(response);
        sessionProvider3.getStore().putItem("ProfileDataString", profileData);
    }

    public String getAvailableCreditText() {
        return availableCreditText;
    }

    public LiveEvent<Boolean> getPsnPrompt() {
        return psnPrompt;
    }

    public String getAvailableCreditLabel() {
        return availableCreditLabel;
    }

    public LiveEvent<Boolean> getQuickCashVisible() {
        return quickCashVisible;
    }

    public LiveEvent<Boolean> getDeeplinkAccountMissing() {
        return deeplinkAccountMissing;
    }

    /**
     * Compares the link title exactly with "REWARDS", case-sensitive, unlike the url checks below.
     */
    public boolean isRewardsDeeplink() {
        LinkDetails linkDetails = sessionHolder.getLinkDetails();
        return (linkDetails != null && !TextUtils.isEmpty(linkDetails.title) && linkDetails.title.equals("REWARDS"));
    }

    /**
     * As a side effect, fills availableCreditText from the first credit-card offer's display
     * number, so getAvailableCreditText is ready when this returns true.
     */
    public boolean hasLoanCards() {
        List<CMALOPResponse.LoanEligibilityDetails> loanList = getCreditCardDetails();

        if (loanList != null && loanList.size() > 0) {
            String accountId = loanList.get(0).getDisplayaccountnumber();
            loadAvailableCredit(accountId);
            return true;
        }

        return false;
    }

    /**
     * Keeps the sorted order and copies six fields of each CREDIT_CARD offer into new objects. It
     * returns an empty list, not null, when no offer qualifies.
     */
    private List<CMALOPResponse.LoanEligibilityDetails> getCreditCardDetails() {
        CMALOPResponse loanEligibility = getLoanEligibility();
        List<CMALOPResponse.LoanEligibilityDetails> loanList = new ArrayList<>();

        if (loanEligibility != null) {
            List<CMALOPResponse.LoanEligibilityDetails> eligibilityList = loanEligibility.getLoaneligibilitydetails();
            List<CMALOPResponse.LoanEligibilityDetails> loanDetails = sortLoansByAmount(eligibilityList);

            if (loanDetails.size() > 0) {
                for (int i = 0; i < loanDetails.size(); i++) {
                    if (loanDetails.get(i).getLopSupportedAccountGroup() != null && loanDetails.get(i).getLopSupportedAccountGroup().equals("CREDIT_CARD")) {
                        CMALOPResponse.LoanEligibilityDetails loanData = new CMALOPResponse.LoanEligibilityDetails();
                        loanData.setAccountid(loanDetails.get(i).getAccountid());
                        loanData.setDisplayaccountnumber(loanDetails.get(i).getDisplayaccountnumber());
                        loanData.setLopSupportedAccountGroup(loanDetails.get(i).getLopSupportedAccountGroup());
                        loanData.setMaximumeligibleloanamount(loanDetails.get(i).getMaximumeligibleloanamount());
                        loanData.setMinimumeligibleloanamount(loanDetails.get(i).getMinimumeligibleloanamount());
                        loanData.setOfferindicator(loanDetails.get(i).getOfferindicator());
                        loanList.add(loanData);
                    }
                }
            }
        }

        return loanList;
    }

    /**
     * Returns "" when no deeplink offer type is stored.
     */
    public String getLopDeeplinkOfferType() {
        Object offerType = sessionProvider3.getStore().getItem("lopDeeplinkOfferType");
        String offerTypeData;

        if (offerType != null) {
            offerTypeData = (String) offerType;
        } else {
            offerTypeData = "";
        }

        return offerTypeData;
    }

    /**
     * Returns "" when no deeplink account id is stored.
     */
    public String getLopDeeplinkAccountId() {
        Object accountId = sessionProvider3.getStore().getItem("lopDeeplinkAccountId");
        String accountIdData;
        if (accountId != null) {
            accountIdData = (String) accountId;
        } else {
            accountIdData = "";
        }

        return accountIdData;
    }

    /**
     * Same copy as getCreditCardDetails for READY_CREDIT offers. The constant-first equals treats
     * a null group as no match.
     */
    private List<CMALOPResponse.LoanEligibilityDetails> getReadyCreditDetails() {
        CMALOPResponse loanEligibility = getLoanEligibility();
        List<CMALOPResponse.LoanEligibilityDetails> loanList = new ArrayList<>();

        if (loanEligibility != null) {
            List<CMALOPResponse.LoanEligibilityDetails> eligibilityList = loanEligibility.getLoaneligibilitydetails();
            List<CMALOPResponse.LoanEligibilityDetails> loanDetails = sortLoansByAmount(eligibilityList);

            for (int i = 0; i < loanDetails.size(); i++) {
                if ("READY_CREDIT".equals(loanDetails.get(i).getLopSupportedAccountGroup())) {
                    CMALOPResponse.LoanEligibilityDetails loanData = new CMALOPResponse.LoanEligibilityDetails();
                    loanData.setAccountid(loanDetails.get(i).getAccountid());
                    loanData.setDisplayaccountnumber(loanDetails.get(i).getDisplayaccountnumber());
                    loanData.setLopSupportedAccountGroup(loanDetails.get(i).getLopSupportedAccountGroup());
                    loanData.setMaximumeligibleloanamount(loanDetails.get(i).getMaximumeligibleloanamount());
                    loanData.setMinimumeligibleloanamount(loanDetails.get(i).getMinimumeligibleloanamount());
                    loanData.setOfferindicator(loanDetails.get(i).getOfferindicator());
                    loanList.add(loanData);
                }
            }
        }

        return loanList;
    }

    /**
     * Opens the first offer whose display number equals the stored deeplink account, passing a
     * sublist that starts there so it becomes entry 0. No match posts deeplinkAccountMissing,
     * closes the deeplink and clears the link details. Without eligibility data nothing happens.
     */
    public void handleLopDeeplink() {
        String lopDeeplinkAccountId = getLopDeeplinkAccountId();
        CMALOPResponse cmalopResponse = getLoanEligibility();
        if (cmalopResponse != null) {
            List<CMALOPResponse.LoanEligibilityDetails> loanEligibilityDetails = cmalopResponse.getLoaneligibilitydetails();
            List<CMALOPResponse.LoanEligibilityDetails> eligibilityDetails = sortLoansByAmount(loanEligibilityDetails);
            for (int i = 0; i < eligibilityDetails.size(); i++) {
                if (TextUtils.equals(lopDeeplinkAccountId, eligibilityDetails.get(i).getDisplayaccountnumber())) {
                    openLoanDeeplink(eligibilityDetails.subList(i, eligibilityDetails.size()));
                    return;
                }
            }
            deeplinkAccountMissing.post(Boolean.TRUE);
            navigator.closeDeepLink();
            sessionHolder.clearLinkDetails();
        }
    }

    /**
     * Offer type "CC" selects credit-card offers and "RC" ready-credit offers, ignoring case. Any
     * other type, or no matching offer, posts quickCashState and closes the deeplink.
     */
    public void handleLoanDeeplink() {
        String lopDeeplinkOfferType = getLopDeeplinkOfferType();
        List<CMALOPResponse.LoanEligibilityDetails> list = null;
        if (lopDeeplinkOfferType.equalsIgnoreCase("CC"))
            list = getCreditCardDetails();
        else if (lopDeeplinkOfferType.equalsIgnoreCase("RC"))
            list = getReadyCreditDetails();
        if (list != null && list.size() > 0) {
            openLoanDeeplink(list);
        } else {
            quickCashState.post(Boolean.TRUE);
            navigator.closeDeepLink();
            sessionHolder.clearLinkDetails();
        }
    }

    /**
     * A missing module throws inside the try and is caught, so the default is returned. An empty
     * or null text also gives the default.
     */
    public static String getContentText(String modulekey, String key, ObservableMap<String, ObservableMap<String, String>> contentMap, String defaultValue) {
        try {
            String value = contentMap.get(modulekey).get(key);

            if (TextUtils.isEmpty(value)) {
                return defaultValue;
            }

            return value;
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    /**
     * Returns the stored profile only if it is a LoginResponse; otherwise null.
     */
    public LoginResponse getProfileData() {
        Object loginResponse = sessionProvider3.getStore().getItem("ProfileData");
        if (loginResponse instanceof LoginResponse) {
            return (LoginResponse) loginResponse;
        }

        return null;
    }

    /**
     * Rebuilds cardAccounts from the stored profile and starts paging. It returns the new list
     * before any transactions arrive; that same list object is later updated by the paging
     * callbacks.
     */
    public List<AccountSummary> loadCardAccounts(boolean refresh) {
        forceRefresh = refresh;
        cardAccounts = new ArrayList<>();
        LoginResponse response = getProfileData();

        if (response != null) {
            buildCardAccounts(response);
        }

        initializeCardPagination();
        return cardAccounts;
    }

    public boolean isPlayServicesAvailable(Context context) {
        // True only when the checker returns exactly "AVAILABLE".
        return playServicesChecker.checkPlayServicesAvailable(context).equals("AVAILABLE");
    }

    /**
     * Blocks the calling thread until the stored language JSON is read, then returns its locale
     * id. Any failure, including an empty stored value, gives "".
     */
    public String getLanguage() {
        try {
            String languageJson = (String) keyValueStore13.retrieveString("islanguageSelected", "").blockingGet();
            return gson6.fromJson(languageJson, LanguageSelection.SupportedLanguages.class).getCountrySpecificLocaleId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Saves the flag twice: as a Boolean in the session store and as "true" or "false" in the
     * persistent store.
     */
    public void setNavigatingThroughCards(boolean navigating) {
        sessionProvider3.getStore().putItem("navigatingThroughCards", navigating);
        keyValueStore13.storeItem("userNavigatingThroughCards", String.valueOf(navigating));
    }

    /**
     * The three url checks ignore case and need a non-empty url.
     */
    public boolean isPayWithPointDeeplink() {
        LinkDetails linkDetails = sessionHolder.getLinkDetails();
        return linkDetails != null && !TextUtils.isEmpty(linkDetails.url) && "angular:PAYWITHPOINT200".equalsIgnoreCase(linkDetails.url);
    }

    public boolean isTransactionJournalDeeplink() {
        LinkDetails linkDetails = sessionHolder.getLinkDetails();
        return linkDetails != null && !TextUtils.isEmpty(linkDetails.url) && "angular:TRANSACTIONJOURNAL".equalsIgnoreCase(linkDetails.url);
    }

    public boolean isAlopDeeplink() {
        LinkDetails linkDetails = sessionHolder.getLinkDetails();
        return linkDetails != null && !TextUtils.isEmpty(linkDetails.url) && "angular:ALOP50".equalsIgnoreCase(linkDetails.url);
    }

    /**
     * Compares the link title exactly with "CARDSETTINGS".
     */
    public boolean isDeeplinkCardSettings() {
        LinkDetails linkDetails = sessionHolder.getLinkDetails();
        return (linkDetails != null && !TextUtils.isEmpty(linkDetails.title) && linkDetails.title.equals("CARDSETTINGS"));
    }

    /**
     * All three must hold: the dashboard rule, the bankingStatements flag, and a pastYears value
     * above zero.
     */
    public boolean isPastStatementsDeeplinkEnabled() {
        if (isPastStatementsEnabled()) {
            boolean isPastStatementsEnabled = configStore.getBoolean("bankingStatements", "isPastStatementsEnabled");
            if (isPastStatementsEnabled) {
                Integer pastYears = configStore.getInteger("bankingStatements", "pastYears");
                return pastYears != null && pastYears > 0;
            }
        }
        return false;
    }

    /**
     * Reads isPastStatementsEnabled from the nested "dashboard" config object; a JSONException
     * gives false.
     */
    private boolean isPastStatementsEnabled() {
        boolean isPastEnabled = false;

        try {
            Object json = configStore.getConfig("dashboard");
            isPastEnabled = gson6.fromJson(((JSONObject)json).getJSONObject("dashboard").toString(), DashboardRules.class).isPastStatementsEnabled();
        } catch (JSONException e) {

        }

        return isPastEnabled;
    }

    /**
     * Returns 0 when pastYears is not configured.
     */
    public int getPastYears() {
        Integer yearCount = configStore.getInteger("bankingStatements", "pastYears");

        if (yearCount == null) {
            yearCount = 0;
        }

        return yearCount;
    }

    /**
     * The index must be within cardAccounts. For a dual-currency card already cached, the selected
     * snapshots are stored and restored without requests. A different dual-currency card resets
     * those caches and re-pages every card with currency filters. Any other card switches back to
     * the default snapshots.
     */
    public void selectCard(int cardIndex) {
        boolean isPrimary = cardAccounts.get(cardIndex).isDualCurrency();
        String accountId = cardAccounts.get(cardIndex).getProductId();

        if (isPrimary) {
            isCardSelected = true;

            if (TextUtils.equals(accountId, selectedAccountId)) {
                storeTransactionResponse(selectedTxnResponse);
                storeStatementResponse(selectedStatements);
                // selectedAccountId and selectedCardItems are set together here and cleared
                // together in resetDashboardState, so this map exists when the ids match.
                cardItems = (HashMap) selectedCardItems.clone();
                selectedCardReady.post(Boolean.TRUE);
            } else {
                selectedAccountId = accountId;
                selectedStatements = null;
                selectedTxnResponse = null;
                selectedCardItems = new HashMap<>();
                initializeCardPagination();
            }
        } else {
            isCardSelected = false;

            storeTransactionResponse(defaultTxnResponse);
            // Default statements are stored only when an earlier default run produced them.
            if (defaultStatements != null) {
                storeStatementResponse(defaultStatements);
            }

            if (defaultCardItems != null) {
                cardItems = (HashMap) defaultCardItems.clone();
            }

            selectedCardReady.post(Boolean.TRUE);
        }
    }

    /**
     * True when any card's product id is exactly "Quick_Cash".
     */
    public boolean hasQuickCash(List<AccountSummary> cards) {
        for (AccountSummary card : cards) {
            if (TextUtils.equals(card.getProductId(), "Quick_Cash")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Parses a yyyy-MM-dd string and reformats it as dd MMM yyyy in the saved language's locale,
     * then replaces hyphens with spaces. A null input gives "". Each call reads the language
     * through getLanguage.
     */
    public String formatDate(String dateString) {
        String newdateString = "";

        if (dateString != null) {
            SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat myFormat = new SimpleDateFormat("dd MMM yyyy", CMUtils.getLocaleId(getLanguage()));
            Date date = null;
            try {
                date = fromUser.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            newdateString = myFormat.format(date);
            newdateString = newdateString.replace("-", " ");
            System.out.println(newdateString);

        }
        return newdateString;
    }

    /**
     * Holds the unlock, activation, image, error and quick-cash texts passed by loadContent. Being
     * an inner class, each instance keeps a reference to its view model. The fields from
     * nocStatusText to newCardDetailPrefix are not assigned by the constructor and start as null.
     */
    public class ContentLabels {
        public String unlockTitle;
        public String unlockDescription;
        public String unlockYes;
        public String unlockCancel;
        public String activateCardTitle;
        public String activateCardDescription;
        public String activateCardYes;
        public String activateCardCancel;
        public String maskedSymbol;
        public String lockCardImage;
        public String unlockCardImage;
        public String newCardImage;
        public String activateNowImage;
        public String reissuedCardImage;
        public String eppErrorHeader;
        public String eppErrorDescription;
        public String networkErrorTitle;
        public String networkErrorDescription;
        public String unlockSuccess;
        public String manageCardLink;
        public String quickCashTitle;
        public String quickCashDescription1;
        public String quickCashDescription4;
        public String quickCashDescription9;
        public String quickCashDescription8;
        public String quickCashDescription5;
        public String quickCashGetStarted;
        public String quickCashErrorHeader;
        public String quickCashErrorDescription1;
        public String quickCashErrorDescription2;
        public String quickCashCloseLink;
        public String cardReplacedDescription1;
        public String cardReplacedDescription2;
        public String cardReplacedDescription3;
        public String nocStatusText;
        public String statusActionText;
        public String replacementStatusText;
        public String blockedStatusText;
        public String blockedDetailText;
        public String blockedActionText;
        public String lockedStatusText;
        public String lockedActionText;
        public String cardNumberPrefix;
        public String newCardTitle;
        public String newCardDetailPrefix;

        /**
         * Assigns its positional arguments to the matching fields in declaration order, so callers
         * must keep that order.
         */
        public ContentLabels(String unlockTitle, String unlockDescription, String unlockYes, String unlockCancel,
                             String activateCardTitle, String activateCardDescription, String activateCardYes,
                             String activateCardCancel, String maskedSymbol, String lockCardImage, String unlockCardImage,
                             String newCardImage, String activateNowImage, String reissuedCardImage, String eppErrorHeader,
                             String eppErrorDescription, String networkErrorTitle, String networkErrorDescription,
                             String unlockSuccess, String manageCardLink, String quickCashTitle, String quickCashDescription1,
                             String quickCashDescription4, String quickCashDescription9, String quickCashDescription8,
                             String quickCashDescription5, String quickCashGetStarted, String quickCashErrorHeader,
                             String quickCashErrorDescription1, String quickCashErrorDescription2, String quickCashCloseLink,
                             String cardReplacedDescription1, String cardReplacedDescription2, String cardReplacedDescription3) {

            this.unlockTitle = unlockTitle;
            this.unlockDescription = unlockDescription;
            this.unlockYes = unlockYes;
            this.unlockCancel = unlockCancel;
            this.activateCardTitle = activateCardTitle;
            this.activateCardDescription = activateCardDescription;
            this.activateCardYes = activateCardYes;
            this.activateCardCancel = activateCardCancel;
            this.maskedSymbol = maskedSymbol;
            this.lockCardImage = lockCardImage;
            this.unlockCardImage = unlockCardImage;
            this.newCardImage = newCardImage;
            this.activateNowImage = activateNowImage;
            this.reissuedCardImage = reissuedCardImage;
            this.eppErrorHeader = eppErrorHeader;
            this.eppErrorDescription = eppErrorDescription;
            this.networkErrorTitle = networkErrorTitle;
            this.networkErrorDescription = networkErrorDescription;
            this.unlockSuccess = unlockSuccess;
            this.manageCardLink = manageCardLink;
            this.quickCashTitle = quickCashTitle;
            this.quickCashDescription1 = quickCashDescription1;
            this.quickCashDescription4 = quickCashDescription4;
            this.quickCashDescription9 = quickCashDescription9;
            this.quickCashDescription8 = quickCashDescription8;
            this.quickCashDescription5 = quickCashDescription5;
            this.quickCashGetStarted = quickCashGetStarted;
            this.quickCashErrorHeader = quickCashErrorHeader;
            this.quickCashErrorDescription1 = quickCashErrorDescription1;
            this.quickCashErrorDescription2 = quickCashErrorDescription2;
            this.quickCashCloseLink = quickCashCloseLink;
            this.cardReplacedDescription1 = cardReplacedDescription1;
            this.cardReplacedDescription2 = cardReplacedDescription2;
            this.cardReplacedDescription3 = cardReplacedDescription3;
        }
    }
}
