/*
 * Drives the rewards and offers screens. At construction it starts three content loads: the
 * RewardsRedeem section, the postlogin section and the dashboard JSON. It merges them into
 * observable maps and publishes each outcome as a LiveEvent. Callers then trigger network loads
 * for cops offers, in-app offers and a reward points inquiry through rewardsService; each toggles
 * the loading flag and reports through its own events, with disposables held in the inherited
 * composite disposable. In-app results are indexed by message code so loadDashboardRewards can
 * fill placeholders and drop expired or inapplicable offers, so in-app offers need to be loaded
 * first. The remaining methods read the session store, the deeplink manager and rule flags on
 * demand.
 */
package com.renvetro.mobile.pt3.starter.rewards.viewmodel;

import id.Analytics2;
import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.logging2.Logger2;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import rules.RulesManager;
import common.LiveEvent;
import common.SchedulerProvider;
import app.schedulers.MainThreadScheduler;
import schedulers.IoScheduler;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.rewards.data.model.CopsOffer;
import com.renvetro.mobile.pt3.starter.rewards.data.model.CopsOfferResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.InAppOfferResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsInAppCopsModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles logic and presentation for Rewards and Offers Module and its sub screens
 */
public class RewardsAndOffersViewModel extends BaseViewModel {

    private ContentApi contentFetcher;
    /**
     * Shared by the RewardsRedeem load and the dashboard load, which both merge into it with
     * putAll. When both carry a section under the same key, whichever response arrives later
     * replaces the other.
     */
    public ObservableMap<String, ObservableMap<String, String>> rewardsContent = new ObservableArrayMap<>();
    /**
     * Filled only from the postlogin content section and republished through profileContentResult.
     */
    public ObservableMap<String, ObservableMap<String, String>> profileContent = new ObservableArrayMap<>();
    public LiveEvent<JSONObject> rawContent = new LiveEvent<>();
    private LiveEvent<RewardInquiryResponse> rewardInquiryResult = new LiveEvent<>();
    private LiveEvent<InAppOfferResponse> inAppOffersResult = new LiveEvent<>();
    private LiveEvent<Boolean> inAppOffersFailed = new LiveEvent<>();
    private LiveEvent<CopsOfferResponse> copsOfferResult = new LiveEvent<>();
    private LiveEvent<Boolean> copsOfferFailed = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResult = new LiveEvent<>();
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> rewardsContentResult = new LiveEvent<>();
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> profileContentResult = new LiveEvent<>();
    private StorageSession sessionManager26;
    private LiveEvent<BaseException> errorResult = new LiveEvent<>();
    private LiveEvent<List<RewardsInAppCopsModel>> cardsListResult = new LiveEvent<>();
    /**
     * Filled by onInAppOffersLoaded and read by getInAppOfferValues. Entries are only ever added,
     * so codes from an earlier response stay after a reload, and a duplicate message code keeps
     * the last offer put.
     */
    private HashMap<String, InAppOfferResponse.InAppOfferResponseValues> inAppValuesByKey = new HashMap<>();
    private LiveEvent<Boolean> rewardsLoadSuccess = new LiveEvent<>();
    /**
     * Built from the dashboard's Dashboard100 section. It stays null when that section is missing
     * and goes back to null through onErrorShown.
     */
    private ErrorDialogContent errorDialogContent = null;
    private LiveEvent<Boolean> dashboardReady = new LiveEvent<>();
    /** True when the content brought an error dialog (errorDialogContent) to show once. */
    private LiveEvent<Boolean> errorContentLive = new LiveEvent<>();
    /**
     * Null until the RewardsRedeem content arrives and carries an INAPP_OFFERS object.
     */
    private JSONObject inAppOffersJson;

    private Gson gson;

    protected IxteNexManager deeplinkManager;

    private RulesManager ruleManager;
    private Analytics2 rewardsService;

    /**
     * All three content fetches start before the constructor returns, so the content maps and
     * their events can be filled before a screen has attached observers. The offer and inquiry
     * loads wait for explicit calls.
     */
    public RewardsAndOffersViewModel(StorageSession sessionManager, ContentApi contentFetcher,
                                     Analytics2 rewardsService, RulesManager ruleManager, Gson gson, IxteNexManager ixteNexManager) {
        this.contentFetcher = contentFetcher;
        this.sessionManager26 = sessionManager;
        this.rewardsService = rewardsService;
        this.ruleManager = ruleManager;
        this.gson = gson;
        this.deeplinkManager = ixteNexManager;
        fetchRewardsRedeemContent();
        fetchPostLoginContent();
        loadDashboardContent();

    }

    /**
     * The filter applies only when CMUtils.isVN() holds. The card key is the account and card ids
     * joined by an underscore, for example account A1 and card C9 give A1_C9, and the card is
     * rejected if that key is in the filtered list built from the rules. Every other case allows
     * the card.
     */
    public boolean isCardAllowed(String accountId, String cardId) {
        if (CMUtils.isVN()) {
            String cardNumber = accountId + "_" + cardId;
            return !CMUtils.getFilteredCardList(ruleManager, gson).contains(cardNumber);
        }
        return true;
    }

    public void clearDeeplink() {
        deeplinkManager.clear();
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getRewardsContentResult() {
        return rewardsContentResult;
    }

    /**
     * Filters, fills in, sorts and publishes the offer tiles on cardsListResult. Both
     * rewardsDataList and inAppOffersList must be non-null; copsOffers may be null, and whether it
     * is null changes which filter applies. The passed models are changed in place, and the list
     * is published only on completion, so an error leaves cardsListResult untouched.
     */
    public void loadDashboardRewards(List<RewardsInAppCopsModel> rewardsDataList, List<String> inAppOffersList, List<CopsOffer> copsOffers) {
        // Touched only in the observer callbacks, which run after observeOn and so on the
        // MainThreadScheduler thread.
        List<RewardsInAppCopsModel> sorteDdList = new ArrayList<>();
        Observable.fromIterable(rewardsDataList)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .filter(model -> {
                    return isCopOfferApplicable(copsOffers, inAppOffersList, model);
                })
                .subscribe(new Observer<RewardsInAppCopsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger2.error(sorteDdList.size() + "+");
                    }

                    @Override
                    public void onNext(RewardsInAppCopsModel rewardsInAppCopsModel) {

                        // Null when in-app offers have not been loaded yet or the key has no
                        // entry. Such a model skips all placeholder and expiry handling and is
                        // kept as it is.
                        InAppOfferResponse.InAppOfferResponseValues inOfferValue = getInAppOfferValues(rewardsInAppCopsModel.getInAppKey());
                        if (inOfferValue != null) {
                            List<InAppOfferResponse.InappMessage> messages = inOfferValue.getMessage();
                            for (InAppOfferResponse.InappMessage msg : messages) {
                                // Placeholders take the form {name}: a message named points with
                                // value 500 turns every {points} in both descriptions into 500.
                                // Each message applies to the text left by the previous one.
                                String key = "{" + msg.getName() + "}";
                                String value = msg.getValue();
                                String message = rewardsInAppCopsModel.getmOFR_SHORT_DESC().replace(key, value);
                                String fullDetail = rewardsInAppCopsModel.getmOFR_FULL_DESC().replace(key, value);
                                rewardsInAppCopsModel.setmOFR_SHORT_DESC(message);
                                rewardsInAppCopsModel.setmOFR_FULL_DESC(fullDetail);
                                // This check is nested inside the message loop, so it runs once
                                // per message and never runs for an offer whose values have no
                                // messages. Such an offer cannot be marked expired here.
                                if (!(copsOffers == null)) {
                                    for (CopsOffer copsOffer : copsOffers) {
                                        String dateStr = copsOffer.getExpiryDate();
                                        Date popupExpiryDate = parseDate(dateStr, "yyyy-MM-dd");
                                        if (copsOffer.getCampainIdAndWaveId().equals(rewardsInAppCopsModel.getInAppKey())) {
                                            DateUtils dateUtils = new DateUtils();
                                            Date curDate = Calendar.getInstance().getTime();
                                            // Expired means the yyyy-MM-dd expiry date is neither
                                            // today nor after the current moment. The parsed date
                                            // falls at the start of its day, so on the expiry day
                                            // itself it is not after now, and the isToday check
                                            // keeps it live. Unparseable dates never expire.
                                            if (popupExpiryDate != null && !dateUtils.isToday(popupExpiryDate) && !popupExpiryDate.after(curDate)) {
                                                rewardsInAppCopsModel.isCopOfferExpiredFromResponse(true);
                                                // Stored as card id, an asterisk, then account id;
                                                // for example card C9 and account A1 give C9*A1.
                                                rewardsInAppCopsModel.setCardIdAndAccountId(copsOffer.getCardId().concat("*").concat(copsOffer.getAccountId()));

                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Every model that passed the filter is kept here, expired or not; expired
                        // ones are removed only in onComplete.
                        sorteDdList.add(rewardsInAppCopsModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.error(sorteDdList.size() + "+");
                    }

                    @Override
                    public void onComplete() {
                        Logger2.error(sorteDdList.size() + "+");
                        // Collections.sort is stable, so reversing first makes offers with equal
                        // priority come out in reverse arrival order. Example: A(2), B(1), C(2)
                        // reverse to C, B, A and sort to B(1), C(2), A(2).
                        Collections.reverse(sorteDdList);
                        Collections.sort(sorteDdList , (o1, o2) -> {
                            // Sorts by ascending numeric priority, lowest number first. Priorities
                            // must be integer strings; anything else makes parseInt throw inside
                            // onComplete, and nothing is published.
                            if (Integer.parseInt(o1.getmOFR_PRIORITY()) > Integer.parseInt(o2.getmOFR_PRIORITY()))
                                return 1;
                            else if (Integer.parseInt(o1.getmOFR_PRIORITY()) < Integer.parseInt(o2.getmOFR_PRIORITY()))
                                return -1;
                            else
                                return 0;
                        });
                        // Expired offers are sorted along with the rest but left out of the
                        // published list.
                        List<RewardsInAppCopsModel> list = new ArrayList<>();
                        for (RewardsInAppCopsModel model : sorteDdList) {
                            if (!model.isCopOfferExpiredFromResponse()) {
                                list.add(model);
                            }
                        }
                        cardsListResult.setValue(list);
                    }
                });
    }

    /**
     * With no cops offers, a model passes only if its in-app key is listed and its dd-MMM-yyyy end
     * date is today or later; an unparseable or missing end date drops it. With cops offers
     * present, only the key listing counts and no date is checked here; onNext later applies the
     * cops offer expiry instead.
     */
    private boolean isCopOfferApplicable(List<CopsOffer> copsOffers, List<String> inAppOffersList, RewardsInAppCopsModel model) {
        if (copsOffers == null) {
            String dateStr = model.getmOFR_END_DATE();
            Date popupExpiryDate = parseDate(dateStr, "dd-MMM-yyyy");
            if (popupExpiryDate != null) {
                DateUtils utils = new DateUtils();
                Date curDate = Calendar.getInstance().getTime();
                boolean windowChartDateCheck = false;
                if (inAppOffersList.contains(model.getInAppKey())) {
                    if (utils.isToday(popupExpiryDate) || popupExpiryDate.after(curDate)) {
                        windowChartDateCheck = true;
                    }
                }
                return windowChartDateCheck;
            }
            return false;
        } else {
            return inAppOffersList.contains(model.getInAppKey());

        }

    }

    /**
     * Slashes become dashes so slash-separated input can match the dash-based patterns. Any
     * failure, including a null string (replaceAll then throws), is printed and yields null, and
     * callers treat null as no usable date.
     */
    private Date parseDate(String dateStr, String dateformat) {
        Date returnDate = null;
        try {
            returnDate = CMUtils.newDateFormat(dateStr.replaceAll("/", "-"), dateformat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnDate;
    }

    /**
     * Checked exceptions from setting up fetchSecured are only printed. Failures during the fetch
     * go to onPostLoginError, which only logs, so profileContentResult then never fires.
     */
    private void fetchPostLoginContent() {
        try {
            getCompositeDisposable().add(contentFetcher.fetchSecured("postlogin", "postlogin").
                    subscribe(obj -> onPostLoginContentLoaded(obj), e -> onPostLoginError(e)));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    private void fetchRewardsRedeemContent() {
        try {
            // If onRewardsRedeemContentLoaded throws, RxJava's lambda observer disposes and passes
            // the error to onRedeemContentError, so a malformed response is only logged.
            getCompositeDisposable().add(contentFetcher.fetchSecured("postlogin", "RewardsRedeem").
                    subscribe(obj -> onRewardsRedeemContentLoaded(obj), e -> onRedeemContentError(e)));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs content.RewardsRedeem in the response; a missing object makes getJSONObject throw
     * before anything changes.
     */
    private void onRewardsRedeemContentLoaded(JSONObject obj) throws Throwable {
        if (obj != null) {
            JSONObject redeemContent = obj.getJSONObject("content").getJSONObject("RewardsRedeem");
            rewardsContent.putAll(CommonBaseViewModel.toNestedMap(redeemContent));
            // rewardsContent has already been merged at this point. A response without
            // INAPP_OFFERS therefore updates the map but leaves inAppOffersJson as it was and
            // skips rewardsContentResult.
            inAppOffersJson = redeemContent.getJSONObject("INAPP_OFFERS");
            rewardsContentResult.setValue(rewardsContent);
        }
    }

    private static void onRedeemContentError(Throwable e) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    /**
     * The Disposable parameter exists only so the method fits doOnSubscribe as a method reference.
     * The other showing methods follow the same shape, while the hiding methods take no argument
     * to fit doFinally.
     */
    private void showCopsLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onPostLoginContentLoaded(JSONObject obj) throws Throwable {
        if (obj != null) {
            JSONObject postLoginContent = obj.getJSONObject("content");
            profileContent.putAll(CommonBaseViewModel.toNestedMap(postLoginContent));
            profileContentResult.setValue(profileContent);
        }
    }

    private void hideCopsLoading() throws Throwable {
        setIsLoading(false);
    }

    private void onCopsOfferLoaded(CopsOfferResponse response) throws Throwable {
        copsOfferResult.setValue(response);
    }

    private void onCopsOfferError(Throwable e) throws Throwable {
        copsOfferFailed.setValue(true);
    }

    private void hideInAppLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Indexes each customer promotion by message code before publishing, so the map is ready for
     * loadDashboardRewards by the time observers of inAppOffersResult react.
     */
    private void onInAppOffersLoaded(InAppOfferResponse response) throws Throwable {
        for (InAppOfferResponse.InAppOfferResponseValues inAppOffer : response.getCustomerPromotions()) {
            inAppValuesByKey.put(inAppOffer.getMessageCode(), inAppOffer);
        }
        inAppOffersResult.setValue(response);
    }

    private void onInAppOffersError(Throwable e) throws Throwable {
        inAppOffersFailed.setValue(false);
    }

    private void showInAppLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private static void onPostLoginError(Throwable e) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    private void showRewardsLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideRewardsLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * doOnSubscribe and doFinally sit above subscribeOn, so the loading flag is raised on the io
     * scheduler's thread. It is lowered after success, failure or disposal alike. Results reach
     * onCopsOfferLoaded or onCopsOfferError on the main thread.
     */
    public void loadCopsOffers() {
        Disposable disposable = rewardsService.fetchCopsOffers()
                .doOnSubscribe(this::showCopsLoading)
                .doFinally(this::hideCopsLoading)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        response -> onCopsOfferLoaded(response),
                        e -> onCopsOfferError(e)
                );

        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<CopsOfferResponse> getCopsOfferResult() {
        return copsOfferResult;
    }

    public boolean shouldFilterSupplementaryCards() {

        return ruleManager.isRuleActive("shouldFilterOutSupplementaryCardInRewards");
    }

    public boolean isSortByCategoryEnabled() {
        return ruleManager.isFlagSet("rewardsCopsOfferSortByCat");
    }

    public LiveEvent<Boolean> getCopsOfferFailed() {
        return copsOfferFailed;
    }

    /**
     * Unlike the other loads, this subscription is not added to the composite disposable. The
     * DisposableObserver disposes itself in each callback instead, so only the first emission is
     * handled.
     */
    public void loadDashboardContent() {
        try {
            contentFetcher.fetchJson("dashboard")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                try {
                                    // Accepts either a wrapper with a content object or the
                                    // sections at top level, and merges them into the same map as
                                    // the RewardsRedeem content.
                                    rewardsContent.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content")
                                            ? jsonObject.getJSONObject("content")
                                            : jsonObject));
                                    Logger2.debug(jsonObject.toString());

                                    // Only a Dashboard100 section creates the error dialog text;
                                    // otherwise errorDialogContent keeps whatever value it had
                                    // before this load.
                                    if (rewardsContent.get("Dashboard100") != null) {
                                        String heading = rewardsContent.get("Dashboard100").get("Err_Deeplink_LOPQuickCash_UnableToProceed_Hdr");
                                        String description = rewardsContent.get("Dashboard100").get("Err_Deeplink_LOPQuickCash_UnableToProceed_Desc2");
                                        String close = rewardsContent.get("Dashboard100").get("Link_Err_Deeplink_LOPQuickCash_Close");
                                        // Each missing or empty label becomes a single space, so
                                        // the dialog fields are never null or empty.
                                        errorDialogContent = new ErrorDialogContent(TextUtils.isEmpty(heading) ? " " : heading,
                                                TextUtils.isEmpty(description) ? " " : description,
                                                TextUtils.isEmpty(close) ? " " : close);
                                    }
                                    // dashboardReady fires before errorContentLive. Both are
                                    // skipped when parsing throws, since the catch only logs.
                                    dashboardReady.setValue(true);
                                    errorContentLive.setValue(errorDialogContent != null);
                                } catch (Exception e) {
                                    Logger2.error("Error in fetching content.");
                                }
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

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    public ErrorDialogContent getErrorDialogContent() {
        return errorDialogContent;
    }

    public LiveEvent<List<RewardsInAppCopsModel>> getCardsListResult() {
        return cardsListResult;
    }

    public LiveEvent<InAppOfferResponse> getInAppOffersResult() {
        return inAppOffersResult;
    }

    public LiveEvent<Boolean> getInAppOffersFailed() {
        return inAppOffersFailed;
    }

    /**
     * Fills inAppValuesByKey as a side effect. It must therefore finish before
     * loadDashboardRewards for placeholders and cops expiry to be applied.
     */
    public void loadInAppOffers() {
        Disposable disposable = rewardsService.fetchInAppOffers()
                .doOnSubscribe(this::showInAppLoading)
                .doFinally(this::hideInAppLoading)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        response -> onInAppOffersLoaded(response),
                        e -> onInAppOffersError(e)
                );

        getCompositeDisposable().add(disposable);
    }

    public LinkDetails getDeeplinkDetails() {
        return deeplinkManager.getLinkDetails();
    }

    /**
     * Returns the stored ProfileData only when it is a LoginResponse; an absent or differently
     * typed value gives null.
     */
    public LoginResponse getProfileData() {
        Object profileData = sessionManager26.getStore().get("ProfileData");
        if (profileData instanceof LoginResponse) {
            LoginResponse response = (LoginResponse) profileData;
            return response;
        }
        return null;
    }

    public LiveEvent<BaseException> getErrorResult() {
        return errorResult;
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getProfileContentResult() {
        return profileContentResult;
    }

    /**
     * Falls back to an empty string when the key is absent. A present value must be a String, as
     * it is cast directly.
     */
    public String getPwpDeeplinkAccountId() {
        Object pwpDeeplinkAccountId = sessionManager26.getStore().get("pwpDeeplinkAccountId");
        if (pwpDeeplinkAccountId != null) {
            return (String) pwpDeeplinkAccountId;
        } else
            return "";
    }

    /**
     * Returns null for an unknown key, which loadDashboardRewards takes to mean no substitutions.
     */
    public InAppOfferResponse.InAppOfferResponseValues getInAppOfferValues(String inAppOfferKey) {
        return inAppValuesByKey.containsKey(inAppOfferKey) ? inAppValuesByKey.get(inAppOfferKey) : null;
    }

    /**
     * Builds a points-balance request from the cards in the stored profile and sends it. Nothing
     * is sent when there is no profile or it has no account clusters. Clusters without account
     * tabs add no cards, but the request still goes out.
     */
    public void loadRewardsInquiry(int rewardTileClickCount) {
        LoginResponse loginResponse = getProfileData();
        if (loginResponse != null) {
            List<AccountCluster> list_accountCluster = loginResponse.getAccountClusters();
            RewardRequest rRequest = new RewardRequest("RewardsRedeem",
                    "rewardsInquiry",
                    "/GMP/REST/globalMobile/api/uris.jws/v1/creditCards/rewards/pointBalance/search");
            List<RewardRequest.CardDetails> cardDetailsList = new ArrayList<>();
            if (list_accountCluster != null) {
                for (int i1 = 0; i1 < list_accountCluster.size(); i1++) {
                    String indicator = list_accountCluster.get(i1).getCatagoryCode();
                    // Only clusters with category code 4 contribute cards; a null code is skipped.
                    if (indicator != null && indicator.equals("4")) {
                        List<ObjAccountInfoTab> listAccountInfoTabs = list_accountCluster.get(i1).getAccountInfoTabs();
                        if (listAccountInfoTabs != null) {
                            for (int i2 = 0; i2 < listAccountInfoTabs.size(); i2++) {
                                if (shouldFilterSupplementaryCards()) {
                                    ObjAccountInfoTab accountTab = listAccountInfoTabs.get(i2);
                                    // When the supplementary rule is active, cards marked with any
                                    // indicator other than P are skipped; a card with no indicator
                                    // is kept.
                                    if (accountTab.getPrimarySupplementaryIndicator() != null && !"P".equals(accountTab.getPrimarySupplementaryIndicator())) {
                                        continue; //skipping supplementary cards
                                    }
                                }
                                // Below 7 clicks, every card that survived the filter is added, in
                                // tab order.
                                if (rewardTileClickCount < 7) {
                                    RewardRequest.CardDetails cardDetails = new RewardRequest.CardDetails();
                                    cardDetails.setCardId(listAccountInfoTabs.get(i2).getAccountId());
                                    cardDetailsList.add(cardDetails);
                                } else if (rewardTileClickCount % 10 == 0 && rewardTileClickCount > 7) {
                                    i2 += 9;
                                    RewardRequest.CardDetails cardDetails = new RewardRequest.CardDetails();
                                    cardDetails.setCardId(listAccountInfoTabs.get(i2).getAccountId());
                                    cardDetailsList.add(cardDetails);
                                }
                            }
                        }
                    }
                }
                RewardRequest.RewardsInquiryRequest rewardInqReq = new RewardRequest.RewardsInquiryRequest();
                rewardInqReq.setCardDetails(cardDetailsList);
                rRequest.setRewardsInquiryRequest(rewardInqReq);

                Disposable disposable = rewardsService.fetchRewardsInquiry(rRequest)
                        .doOnSubscribe(this::showRewardsLoading)
                        .doFinally(this::hideRewardsLoading)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(
                                response -> onRewardInquiryLoaded(response),
                                e -> onRewardInquiryError(e)
                        );

                getCompositeDisposable().add(disposable);
            }
        }
    }

    /**
     * Returns null when the rule is absent or its object has no categoryList array; the JSON error
     * is printed.
     */
    public JSONArray getRewardCategoriesOrder() {
        JSONObject categoriesOrderObject = (JSONObject) ruleManager.getRuleValue("Rewards_CategoriesOrder", null);
        if (categoriesOrderObject == null) {
            return null;
        }
        try {
            JSONArray categoriesList = categoriesOrderObject.getJSONArray("categoryList");
            return categoriesList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The points data is kept in the session as a JSON string and parsed with Gson on each call.
     * Any other stored type, or none, gives null.
     */
    public RewardInquiryResponse getRewardsPointsData() {
        Object rewardPointsData = sessionManager26.getStore().get("rewardsPointsData");
        if (rewardPointsData instanceof String) {
            String response = (String) rewardPointsData;
            return gson.fromJson(response, RewardInquiryResponse.class);
        }
        return null;
    }

    /**
     * Reads the PROD entry of the gift environment rule; returns null when the rule is absent or
     * lacks that key.
     */
    public String getPartnerGiftEnvironment() {
        JSONObject giftEnvDataObject = (JSONObject) ruleManager.getRuleValue("rewardsPartnerYouGotaGiftEnv", null);
        String giftEnvironment = null;
        try {
            if (giftEnvDataObject != null) {
                giftEnvironment = giftEnvDataObject.getString("PROD");
            }
        } catch (JSONException e) {
            Logger2.debug("error while parsing RewardsPartnerYouGotaGiftEnv from global rule" + e);
        }

        return giftEnvironment;
    }

    public LiveEvent<RewardInquiryResponse> getRewardInquiryResult() {
        return rewardInquiryResult;
    }

    /**
     * A non-empty reward account list publishes the response and success. An empty list is
     * reported as an error built from that list's text, with rewardsLoadSuccess false. A null
     * inquiry part makes this throw, which RxJava routes to onRewardInquiryError.
     */
    private void onRewardInquiryLoaded(RewardInquiryResponse response) throws Throwable {

        Logger2.info("RewardsDetails", response.getRewardsInquiryResponse() + "");
        if (!response.getRewardsInquiryResponse().getRewardAccounts().isEmpty()) {
            rewardInquiryResult.setValue(response);
            rewardsLoadSuccess.setValue(true);
        } else {
            errorResult.setValue(buildErrorException(response.getRewardsInquiryResponse().getRewardAccounts().toString(), "error"));
            rewardsLoadSuccess.setValue(false);
        }
    }

    /**
     * The exception message can be null; it is passed to buildErrorException unchanged.
     */
    private void onRewardInquiryError(Throwable e) throws Throwable {
        Logger2.error(e.getMessage());
        errorResult.setValue(buildErrorException("error", e.getMessage()));
        rewardsLoadSuccess.setValue(false);
    }

    public LiveEvent<Boolean> getRewardsLoadSuccess() {
        return rewardsLoadSuccess;
    }

    public JSONObject getInAppOffersJson() {
        return inAppOffersJson;
    }

    public JSONArray getMreSubCategories() {
        JSONObject mreSubCats = (JSONObject) ruleManager.getRuleValue("Rewards_MRESubCategories", null);
        if (mreSubCats == null) {
            return null;
        }
        try {
            JSONArray idList = mreSubCats.getJSONArray("subCategoryList");
            return idList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Boolean.valueOf yields true only for the text true in any case. Other non-empty values, an
     * empty or null rule, and any exception all give false.
     */
    public boolean isCwpOfferSupported() {
        try {
            String isRewardCWPOfferSupport = ruleManager.getRuleString("isRewardCWPOfferSupport");
            if (!StringUtils.isNullOrEmpty(isRewardCWPOfferSupport)) {
                return Boolean.valueOf(isRewardCWPOfferSupport);
            }
        } catch (Exception isRewardOfferSupport) {
        }
        return false;
    }

    public LiveEvent<Boolean> getDashboardReady() {
        return dashboardReady;
    }

    /**
     * True only for a deeplink whose url equals angular:PAYWITHPOINT200, ignoring case.
     */
    public boolean isPayWithPointDeeplink() {
        LinkDetails linkData = deeplinkManager.getLinkDetails();
        return linkData != null && "angular:PAYWITHPOINT200".equalsIgnoreCase(linkData.url);
    }

    public boolean isRedeemNowForAllEntriesEnabled() {
        return ruleManager.isRuleActive("isRedeemNowForAllEntriesEnabled");
    }

    public boolean isConvertToCashEnabled() {
        return ruleManager.isFlagSet("isRewardConvertToCashEnabled_M01_2020");
    }

    public boolean isPointsTransferEnabled() {
        return ruleManager.isFlagSet("isRewardPointsTransferEnabled_M01_2020");
    }

    public LiveEvent<Boolean> getErrorContentLiveData() {
        return errorContentLive;
    }

    /** The error dialog has been shown: it is not offered again. */
    public void onErrorShown() {
        // Only the field is cleared. errorContentLive keeps its last value, and
        // getErrorDialogContent returns null afterwards.
        errorDialogContent = null;
    }

    public boolean isCashRedemptionEnabled() {
        return ruleManager.isRuleActive("isRewardCashRedemptionEnabled");
    }

    public boolean isEnhancedRedemptionEnabled() {
        return ruleManager.isRuleActive("isRewardEnhancedRedemptionEnabled");
    }

    public boolean isPayWithPointsEnabled() {
        return ruleManager.isFlagSet("isRewardPayWithPointsEnabled");
    }

    public boolean isVoucherRedemptionEnabled() {
        return ruleManager.isRuleActive("isRewardVoucherRedemptionEnabled");
    }

    /**
     * The nested rule value is cast to boolean, so a missing value or one of another type throws;
     * the exception is logged and the method returns false.
     */
    public boolean isRevampedConvertToCashEnabled() {
        try {
            return (boolean) ruleManager.getNestedRuleValue("rewards", "isRewardConvertToCashEnabled");
        } catch (Exception e) {
            Logger2.error("Error while reading revampedReward rule" + e.getMessage());
            return false;
        }
    }

    /**
     * Reads the points transfer entry of the rewards rule the same way as
     * isRevampedConvertToCashEnabled.
     */
    public boolean isRewardsPointsTransferRuleEnabled() {
        try {
            return (boolean) ruleManager.getNestedRuleValue("rewards", "isRewardPointsTransferEnabled");
        } catch (Exception e) {
            Logger2.error("Error while reading rewards rule" + e.getMessage());
            return false;
        }
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its view model. Its three
     * labels are public and set once in the constructor.
     */
    public class ErrorDialogContent {
        public String errorTitle;
        public String errorDescription;
        public String close;


        public ErrorDialogContent(String errorTitle, String errorDescription, String close) {
            this.errorTitle = errorTitle;
            this.errorDescription = errorDescription;
            this.close = close;

        }
    }
}
