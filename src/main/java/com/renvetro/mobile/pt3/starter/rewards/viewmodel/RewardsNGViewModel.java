/*
 * Backs a rewards screen by loading page content, a point-balance inquiry for the user's cards,
 * marketing carousels and an offer opt-in. Each of these is an RxJava chain that runs on the io
 * scheduler and delivers on the ui scheduler. Every chain sets the shared loading flag on
 * subscribe and clears it in doFinally, then passes its result to a success or error handler.
 * Those handlers post to LiveEvent fields that the screen reads through the getters.
 * buildCardOffers turns a received carousel into adapter rows and also appends the parsed cards to
 * a list that is kept across calls. The inquiry takes its card ids from the login profile in the
 * session store, and the carousel request takes its locale and language from remote rules and
 * saved preferences.
 */
package com.renvetro.mobile.pt3.starter.rewards.viewmodel;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import app.bridge.StorageSession;

import common.SchedulerProvider;
import common.LiveEvent;

import app.analytics2.AnalyticsTracker;

import android.content.Context;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.content.ContentApi;
import app.context.SessionPrefs;
import app.logging2.Logger2;
import rules.RulesManager;
import rewards.RewardsCarouselService;
import io.reactivex.rxjava3.disposables.Disposable;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.CUOffersAdapter;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCardDetailModel;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsSaveOfferRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsSaveOfferResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two pieces of state grow across calls: rewardsContent is merged by each content fetch, and
 * cardDetailModels is appended to by each buildCardOffers call. Nothing here clears either one.
 */
public class RewardsNGViewModel extends BaseViewModel {

    private String logTag = RewardsNGViewModel.class.getSimpleName();
    /**
     * Content text keyed first by section and then by key, built from the RewardsRedeem JSON
     * object. It is public so views can bind to it directly, and contentLiveData posts this same
     * map instance.
     */
    public ObservableMap<String, ObservableMap<String, String>> rewardsContent = new ObservableArrayMap();

    private RewardsCarouselService rewardsRepository;
    /**
     * Every card parsed by buildCardOffers, including cards with no cardId that produce no offer
     * row. Its indexes therefore need not line up with a returned offers list.
     */
    private List<RewardsCardDetailModel> cardDetailModels = new ArrayList<>();
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentLiveData = new LiveEvent<>();
    private LiveEvent<List<RewardsCarouselDetailInquiryResponse.Carousels>> carouselsLiveData = new LiveEvent<>();
    /**
     * These error channels, like saveOfferErrorLiveData, only ever receive true here; the post
     * itself is the failure signal, and the throwable is not passed on.
     */
    private LiveEvent<Boolean> contentErrorLiveData = new LiveEvent<>();
    private LiveEvent<Boolean> carouselErrorLiveData = new LiveEvent<>();
    private LiveEvent<RewardInquiryResponse> rewardInquiryLiveData = new LiveEvent<>();
    /**
     * Posted after each inquiry result: true right after the response goes to
     * rewardInquiryLiveData, and false right after an exception goes to inquiryErrorLiveData.
     */
    private LiveEvent<Boolean> inquiryStatusLiveData = new LiveEvent<>();
    private LiveEvent<BaseException> inquiryErrorLiveData = new LiveEvent<>();
    private LiveEvent<RewardsSaveOfferResponse> saveOfferLiveData = new LiveEvent();
    private LiveEvent<Boolean> saveOfferErrorLiveData = new LiveEvent();
    private ContentApi contentRepository;
    private RulesManager remoteConfig;
    private AnalyticsTracker ruleRepository;
    private StorageSession sessionManager27;

    /**
     * Only stores its collaborators; no request starts until a fetch method or toggleOptIn is
     * called. The AnalyticsTracker is held in ruleRepository, and the StorageSession is held in
     * sessionManager27, which getLoginResponse reads.
     */
    public RewardsNGViewModel(
                       StorageSession session,
                       ContentApi contentRepository,
                       RulesManager remoteConfig,
                       AnalyticsTracker ruleRepository,
                       RewardsCarouselService paramRewardsRepository) {

        this.contentRepository = contentRepository;
        this.sessionManager27 = session;
        this.remoteConfig = remoteConfig;
        this.ruleRepository = ruleRepository;


        this.rewardsRepository = paramRewardsRepository;

    }


    /**
     * The unused Disposable parameter and the throws Throwable clause let these helpers serve as
     * RxJava doOnSubscribe and doFinally callbacks. All four show and hide pairs drive the same
     * loading flag from the base class.
     */
    private void showLoadingForCarousel(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForCarousel() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Posts only the carousel list, not the whole response; buildCardOffers works on one of these
     * carousels at a time.
     */
    private void onCarouselSuccess(RewardsCarouselDetailInquiryResponse rewardInquiryResponse) throws Throwable {
        Logger2.debug(logTag + " success in viewmodel getCarouselDetail rewardInquiryResponse=" + rewardInquiryResponse.toString());
        carouselsLiveData.post(rewardInquiryResponse.getCarousels());
    }

    private void onCarouselError(Throwable throwable) throws Throwable {
        Logger2.error(logTag  + " error happen in viewmodel getCarouselDetail e=" + throwable.getMessage());
        carouselErrorLiveData.post(true);
    }

    private void showLoadingForContent(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForContent() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A null payload is ignored, and nothing is posted to either channel. Otherwise the object at
     * content then RewardsRedeem is converted to nested maps and merged with putAll, so keys from
     * an earlier fetch survive unless the new payload replaces them. getJSONObject throws
     * JSONException if either key is missing.
     */
    private void onContentSuccess(JSONObject jsonObject) throws Throwable {
        if (jsonObject != null) {
            //parse mContent
            jsonObject = jsonObject.getJSONObject("content");
            jsonObject = jsonObject.getJSONObject("RewardsRedeem");
            rewardsContent.putAll(CommonBaseViewModel.toNestedMap(jsonObject));
            contentLiveData.post(rewardsContent);
        }
    }

    private void onContentError(Throwable throwable) throws Throwable {
        Logger2.error(logTag + "Error in fetching mContent" + throwable.getMessage());
        contentErrorLiveData.post(true);
    }

    /**
     * An empty rewardAccounts list counts as a failure even though the call succeeded. With
     * accounts, observers get the response and then status true; with none, they get an exception
     * and then status false.
     */
    private void onInquirySuccess(RewardInquiryResponse rewardInquiryResponse) throws Throwable {


        if (!rewardInquiryResponse.getRewardsInquiryResponse().getRewardAccounts().isEmpty()) {
            rewardInquiryLiveData.post(rewardInquiryResponse);
            inquiryStatusLiveData.post(true);
        } else {
            // Here the account list's text form becomes the code and "error" becomes the message.
            // onInquiryError instead passes "error" as the code and the throwable's message as the
            // message.
            inquiryErrorLiveData.post(createException(rewardInquiryResponse.getRewardsInquiryResponse().getRewardAccounts().toString(), "error"));
            inquiryStatusLiveData.post(false);
        }
    }

    private void onInquiryError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        inquiryErrorLiveData.post(createException("error", throwable.getMessage()));
        inquiryStatusLiveData.post(false);
    }


    private void showLoadingForInquiry(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForInquiry() throws Throwable {
        setIsLoading(false);
    }

    private void showLoadingForSaveOffer(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingForSaveOffer() throws Throwable {
        setIsLoading(false);
    }

    private void onSaveOfferSuccess(RewardsSaveOfferResponse rewardsSaveOfferResponse) throws Throwable {
        Logger2.debug(logTag + " success in viewmodel toggleOptInAction saveOfferResponse=" + rewardsSaveOfferResponse.toString());
        if (saveOfferLiveData != null) {
            saveOfferLiveData.post(rewardsSaveOfferResponse);
        }
    }

    private void onSaveOfferError(Throwable throwable) throws Throwable {
        Logger2.error(logTag + " error happen in viewmodel toggleOptInAction e=" + throwable.getMessage());
        if (saveOfferErrorLiveData != null) {
            saveOfferErrorLiveData.post(true);
        }
    }


    public LiveEvent<Boolean> getContentErrorLiveData() {
        return contentErrorLiveData;
    }

    public static class ErrorDialogContent {
        public String mErrorTitle;
        public String mErrorDescription;
        public String mClose;

        public ErrorDialogContent(String mErrorTitle, String mErrorDescription, String mClose) {
            this.mErrorTitle = mErrorTitle;
            this.mErrorDescription = mErrorDescription;
            this.mClose = mClose;
        }
    }

    /**
     * Turns one carousel into adapter rows. Each item in each sub-carousel becomes a
     * RewardsCardDetailModel filled from its named parameters, and each item with a non-empty
     * cardId also becomes a multi-balance CUOffersModel. Null or empty sub-carousel and item lists
     * are skipped rather than failing, and an empty list is returned when nothing qualifies.
     */
    public List<CUOffersModel> buildCardOffers(RewardsCarouselDetailInquiryResponse.Carousels carousel, Context context) {
        List<CUOffersModel> offers = new ArrayList<>();

        // default card image drawable resource
        int cardImageDrawable = 2131231626;
        // cardImageDrawable is set once per call, outside the loops. An item without a valid
        // cardImage parameter therefore reuses the image chosen for an earlier item in the same
        // call, or the default if none has been chosen yet.
        if (carousel.getSubCarousels() != null && carousel.getSubCarousels().size() > 0) {
            for (RewardsCarouselDetailInquiryResponse.SubCarousels subCarousel : carousel.getSubCarousels()) {
                if (subCarousel.getCarouselItems() != null && subCarousel.getCarouselItems().size() > 0) {
                    for (RewardsCarouselDetailInquiryResponse.CarouselItems item : subCarousel.getCarouselItems()) {
                        RewardsCardDetailModel cardDetail = new RewardsCardDetailModel();

                        // Labels and values are always appended in pairs, so index i of mLabels
                        // names index i of mDataPoints.
                        List<String> mLabels = new ArrayList<>();
                        List<String> mDataPoints = new ArrayList<>();

                        // Items with no parameters are skipped before any state changes, so they
                        // appear neither in the offers nor in cardDetailModels.
                        if (item.getCarouselParameters() == null || item.getCarouselParameters().size() == 0) {
                            //invalid carousel, continue
                            continue;
                        }

                        String cardId = "";
                        // Each parameter is compared with every name, and the names are distinct,
                        // so at most one branch fires per parameter. A repeated name overwrites
                        // the earlier value; for example, with two cardId parameters, the second
                        // one becomes the id.
                        for (RewardsCarouselDetailInquiryResponse.CarouselParameter parameter : item.getCarouselParameters()) {
                            if ("cardId".equals(parameter.getParameterName())) {
                                cardId = parameter.getParameterValue();
                                cardDetail.setCardId(cardId);
                            }
                            // Boolean.parseBoolean yields true only for the text true in any
                            // letter case, so any other value, null included, becomes false.
                            if ("eligibleForConvertToCashFlag".equals(parameter.getParameterName())) {
                                cardDetail.setEligibleForConvertToCashFlag(Boolean.parseBoolean(parameter.getParameterValue()));
                            }
                            if ("payWithPointsEligibleFlag".equals(parameter.getParameterName())) {
                                cardDetail.setPayWithPointsEligibleFlag(Boolean.parseBoolean(parameter.getParameterValue()));
                            }
                            if ("pointsTransferEligibleFlag".equals(parameter.getParameterName())) {
                                cardDetail.setPointsTransferEligibleFlag(Boolean.parseBoolean(parameter.getParameterValue()));
                            }
                            // The five balance parameters each add a label and value pair in the
                            // order they arrive, and only the first three pairs reach the offer
                            // row. For example, if everEarned, cycleEarned, availablePointBalance
                            // and everRedeemed arrive in that order, everRedeemed stays only on
                            // the card detail.
                            if ("subcarousels:availablePointBalance".equals(parameter.getParameterName())) {
                                cardDetail.setAvailablePointBalanceLabel(parameter.getParameterDescription());
                                cardDetail.setAvailablePointBalance(parameter.getParameterValue());

                                mLabels.add(cardDetail.getAvailablePointBalanceLabel());
                                mDataPoints.add(cardDetail.getAvailablePointBalance());
                            }
                            if ("subcarousels:everEarned".equals(parameter.getParameterName())) {
                                cardDetail.setEverEarnedLabel(parameter.getParameterDescription());
                                cardDetail.setEverEarned(parameter.getParameterValue());

                                mLabels.add(cardDetail.getEverEarnedLabel());
                                mDataPoints.add(cardDetail.getEverEarned());
                            }
                            if ("subcarousels:everRedeemed".equals(parameter.getParameterName())) {
                                cardDetail.setEverRedeemedLabel(parameter.getParameterDescription());
                                cardDetail.setEverRedeemed(parameter.getParameterValue());

                                mLabels.add(cardDetail.getEverRedeemedLabel());
                                mDataPoints.add(cardDetail.getEverRedeemed());
                            }
                            if ("subcarousels:cycleEarned".equals(parameter.getParameterName())) {
                                cardDetail.setCycleEarnedLabel(parameter.getParameterDescription());
                                cardDetail.setCycleEarned(parameter.getParameterValue());

                                mLabels.add(cardDetail.getCycleEarnedLabel());
                                mDataPoints.add(cardDetail.getCycleEarned());
                            }
                            if ("subcarousels:cycleRedeemed".equals(parameter.getParameterName())) {
                                cardDetail.setCycleRedeemedLabel(parameter.getParameterDescription());
                                cardDetail.setCycleRedeemed(parameter.getParameterValue());

                                mLabels.add(cardDetail.getCycleRedeemedLabel());
                                mDataPoints.add(cardDetail.getCycleRedeemed());
                            }
                            if ("cardImage".equals(parameter.getParameterName())) {
                                final String cardImageStr = parameter.getParameterValue();

                                // expected format: three digits, underscore, three digits
                                if (!cardImageStr.isEmpty() && cardImageStr.matches("^[0-9]{3}_[0-9]{3}$")) {
                                    // Only a value of three digits, an underscore and three digits
                                    // is used. For example, 123_456 is split into 123 and 456 for
                                    // UIUtils.getCardViewImage and is kept as the card logo. Any
                                    // other value is logged and leaves both the drawable and the
                                    // logo unchanged.
                                    cardImageDrawable = UIUtils.getCardViewImage(cardImageStr.split("_")[0], cardImageStr.split("_")[1], false, "rewards", context);
                                    cardDetail.setCardLogo(cardImageStr);
                                } else {
                                    Logger2.error(logTag + " error while parsing cardImage, cardImageStr=" + cardImageStr);
                                }
                            }
                            if ("CARD_NAME".equals(parameter.getParameterName())) {
                                cardDetail.setCardName(parameter.getParameterValue());
                            }

                            if ("displayCardNumber".equals(parameter.getParameterName())) {
                                cardDetail.setDisplayCardNumber(parameter.getParameterValue());
                            }
                            // Uses the hyperlink text and URL rather than the parameter value; the
                            // text becomes the offer row's third constructor argument.
                            if ("CARD_MORE_FEATURES".equals(parameter.getParameterName())) {
                                String cardMoreFeatureTxt = parameter.getParameterHyperLinkText();
                                String cardMoreFeatureUrl = parameter.getParameterHyperLinkUrl();
                                cardDetail.setViewCardBenefitsText(cardMoreFeatureTxt);
                                cardDetail.setViewCardBenefitsUrl(cardMoreFeatureUrl);
                            }
                        }

                        // An item without buttons is still kept; only a log line marks it, and the
                        // card gets no sub-button list.
                        if (item.getButton() != null && item.getButton().size() > 0) {
                            List<RewardsCardDetailModel.SubButton> buttons = new ArrayList<>();
                            for (RewardsCarouselDetailInquiryResponse.Button responseButton : item.getButton()) {
                                RewardsCardDetailModel.SubButton button = new RewardsCardDetailModel.SubButton();
                                button.setButtonText(responseButton.getButtonText());
                                button.setButtonName(responseButton.getButtonName());
                                button.setButtonStyle(responseButton.getButtonStyle());
                                button.setButtonImageUrl(responseButton.getButtonImageUrl());
                                button.setButtonUrl(responseButton.getButtonUrl());
                                // Only the cardId and programDetails button parameters are copied
                                // into the button payload; other names are ignored.
                                for (RewardsCarouselDetailInquiryResponse.CarouselParameter param : responseButton.getButtonParameters()) {
                                    if ("cardId".equals(param.getParameterName())) {
                                        button.setPayloadCardId(param.getParameterValue());
                                    }
                                    if ("programDetails".equals(param.getParameterName())) {
                                        button.setPayloadProgramDetails(param.getParameterValue());
                                    }
                                }

                                buttons.add(button);
                            }
                            cardDetail.setSubButtonList(buttons);

                        } else {
                            Logger2.error(logTag + "error: no button in this card response");
                        }

                        // A card becomes an offer row only when a cardId parameter set a non-empty
                        // id. Its title joins the card name and display number with no separator,
                        // and missing label or value slots are filled with empty strings.
                        if (!cardId.isEmpty()) {
                            CUOffersModel item1 = new CUOffersModel(CUOffersAdapter.Companion.getCU_REWARDS_BALANCE_CARD_VIEW_MULTI()
                                    , cardDetail.getCardName() + cardDetail.getDisplayCardNumber()
                                    , cardDetail.getViewCardBenefitsText()
                                    , cardImageDrawable
                                    , mLabels.size() > 0 ? mLabels.get(0) : ""
                                    , mDataPoints.size() > 0 ? mDataPoints.get(0) : ""
                                    , mLabels.size() > 1 ? mLabels.get(1) : ""
                                    , mDataPoints.size() > 1 ? mDataPoints.get(1) : ""
                                    , mLabels.size() > 2 ? mLabels.get(2) : ""
                                    , mDataPoints.size() > 2 ? mDataPoints.get(2) : "");

                            offers.add(item1);
                        }
                        // Added whether or not an offer row was made, and on every call, so
                        // repeated calls for the same carousel add the same cards again.
                        cardDetailModels.add(cardDetail);
                    }
                }
            }
        }

        return offers;
    }

    /**
     * Returns null when the session store has no ProfileData entry or holds another type under
     * that key, since instanceof is false for null.
     */
    public LoginResponse getLoginResponse() {
        Object obj = this.sessionManager27.getStore().get("ProfileData");

        if (obj instanceof LoginResponse) {
            return (LoginResponse) obj;
        } else {
            return null;
        }
    }

    /**
     * Builds a point-balance inquiry from the accounts of clusters whose category code is 4 and
     * sends it, with results going to onInquirySuccess or onInquiryError. With no profile it
     * returns without posting anything, and with null clusters nothing is sent.
     */
    public void fetchPointBalances(int totalCardCount) {
        LoginResponse profileData = getLoginResponse();
        if (profileData == null) {
            return;
        }

        List<AccountCluster> accountClusters = profileData.getAccountClusters();
        RewardRequest requestBody = new RewardRequest("RewardsRedeem", "rewardsInquiry", "/GMP/REST/globalMobile/api/uris.jws/v1/creditCards/rewards/pointBalance/search");
        List<RewardRequest.CardDetails> cardDetailsList = new ArrayList<>();
        if (accountClusters != null) {
            for (int i = 0; i < accountClusters.size(); i++) {
                String categoryCode = accountClusters.get(i).getCatagoryCode();
                if (categoryCode != null && categoryCode.equals("4")) {
                    List<ObjAccountInfoTab> cardList = accountClusters.get(i).getAccounts();
                    if (cardList != null) {
                        for (int j = 0; j < cardList.size(); j++) {
                            // Below seven, every account in the cluster is added. Otherwise an
                            // account is added only when totalCardCount is a multiple of ten. In
                            // that case j jumps ahead by nine before the read, and the loop's own
                            // increment adds one more, so with 10 the first pass reads index 9 and
                            // the next pass starts at 10. For counts such as 7, 8 or 15, no card
                            // is added.
                            if (totalCardCount<7) {
                                RewardRequest.CardDetails cardDetailsModel = new RewardRequest.CardDetails();
                                cardDetailsModel.setCardId(cardList.get(j).getAccountId());
                                cardDetailsList.add(cardDetailsModel);
                            }else {
                                if (totalCardCount%10==0){
                                    if (totalCardCount>7) {
                                        j = j + 9;
                                        RewardRequest.CardDetails cardDetailsModel = new RewardRequest.CardDetails();
                                        cardDetailsModel.setCardId(cardList.get(j).getAccountId());
                                        cardDetailsList.add(cardDetailsModel);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The body is built and sent even when no card qualified, so an empty cardDetails list
            // still produces a request.
            RewardRequest.RewardsInquiryRequest body = new RewardRequest.RewardsInquiryRequest();
            body.setCardDetails(cardDetailsList);
            requestBody.setRewardsInquiryRequest(body);


            // showLoadingForInquiry and hideLoadingForInquiry wrap the whole call; doFinally runs
            // after success, after error or on disposal.
            Disposable disposable = rewardsRepository.getRewardCardDetail(requestBody)
                    .doOnSubscribe(disposable1 -> showLoadingForInquiry(disposable1))
                    .doFinally(() -> hideLoadingForInquiry())
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(rewardInquiryResponse -> onInquirySuccess(rewardInquiryResponse),
                            throwable -> onInquiryError(throwable));
            getCompositeDisposable().add(disposable);
        }
    }

    /**
     * Returns the list itself, not a copy, so callers see later buildCardOffers additions and can
     * change it.
     */
    public List<RewardsCardDetailModel> getCardDetailModels() {
        return cardDetailModels;
    }

    public LiveEvent<RewardInquiryResponse> getRewardInquiryLiveData() {
        return rewardInquiryLiveData;
    }


    public LiveEvent<RewardsSaveOfferResponse> getSaveOfferLiveData() {
        return saveOfferLiveData;
    }

    /**
     * Sends an OPTIN save-offer request for the given offer id, with results going to
     * saveOfferLiveData or saveOfferErrorLiveData. The catch only covers exceptions raised while
     * the chain is built and subscribed; failures of the call itself arrive through
     * onSaveOfferError.
     */
    public void toggleOptIn(String offerID) {
        RewardsSaveOfferRequest rewardsSaveOfferRequest = new RewardsSaveOfferRequest("rewardsRedeem", "saveOffer", "");
        rewardsSaveOfferRequest.setOfferId(offerID);
        rewardsSaveOfferRequest.setOfferType("OPTIN");

        try {
            getCompositeDisposable().add(rewardsRepository.toggleSaveOffer(rewardsSaveOfferRequest)
                    .doOnSubscribe(disposable -> showLoadingForSaveOffer(disposable))
                    .doFinally(() -> hideLoadingForSaveOffer())
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(rewardsSaveOfferResponse -> onSaveOfferSuccess(rewardsSaveOfferResponse),
                            throwable -> onSaveOfferError(throwable)));
        } catch (Exception e) {
            Logger2.error(logTag + "Error in parsing toggleOptInAction response json, e=" + e.getMessage());
            saveOfferErrorLiveData.post(true);
        }
    }

    /**
     * Requests the marketing carousels for one page and posts them through onCarouselSuccess or
     * onCarouselError. The container id, locale and language come from the revampedRewards rules,
     * and then saved preferences override the locale and language.
     */
    public void fetchCarousel(String accessToken, String pageType, Context context, String cardId) {
        final String DEALS_N_OFFER_CAROUSEL_ID = "DEALS_OFFERS_HOME_PAGE_2";
        final String REDEMPTION_CATALOGUE_ENDPOINT = "REDEMPTION_CATALOGUE_HOME_PAGE";
        String containerId = DEALS_N_OFFER_CAROUSEL_ID;

        String defaultLocale = "";
        String defaultLanguage = "";

        RewardsCarouselDetailInquiryRequest.RequestParam lHeader = new RewardsCarouselDetailInquiryRequest.RequestParam();

        SessionPrefs sPrefs = SessionPrefs.getInstance(context);
        try {
            // Each rule value is cast to String, so a non-string value throws ClassCastException,
            // which is caught below. Values assigned before the failure stay; the rest keep their
            // empty defaults or DEALS_OFFERS_HOME_PAGE_2.
            defaultLocale = (String) remoteConfig.getRuleValue("revampedRewards", "defaultLocale");
            defaultLanguage = (String) remoteConfig.getRuleValue("revampedRewards", "defaultLanguage");
            // Applied only when the rule is non-null, so a missing rule keeps
            // DEALS_OFFERS_HOME_PAGE_2.
            if(remoteConfig.getRuleValue("revampedRewards", "dealsAndOfferContainerId")!=null) {
                containerId = (String) remoteConfig.getRuleValue("revampedRewards", "dealsAndOfferContainerId");
            }
        } catch (Exception e) {
            Logger2.error("Error while reading revampedReward rule for default locale/language e=" + e.getMessage());
        }

        // A saved value takes precedence over both rules: it becomes the language and is joined to
        // the current country code to form the locale. For example, saved en with country code US
        // gives language en and locale en_US.
        if (sPrefs.getSavedValue() != null) {
            defaultLanguage = sPrefs.getSavedValue();
            defaultLocale = AppConfigHelper.getCurrentCountryCode();
            defaultLocale = sPrefs.getSavedValue() + "_" + defaultLocale;
        }

        lHeader.setLocale(defaultLocale);

        RewardsCarouselDetailInquiryRequest rewardsCarouselRequest = new RewardsCarouselDetailInquiryRequest("rewardsMarketing", "rewardsPromotions", "", lHeader);

        RewardsCarouselDetailInquiryRequest.CarouselItems carouselItems = new RewardsCarouselDetailInquiryRequest.CarouselItems();
        RewardsCarouselDetailInquiryRequest.CarouselParameter carouselParameter = new RewardsCarouselDetailInquiryRequest.CarouselParameter();

        // The match ignores case, so redemption_catalogue_home_page also selects the catalogue
        // request, which carries one carousel item whose only parameter is the given cardId. Any
        // other page type uses containerId and sends no items.
        if (REDEMPTION_CATALOGUE_ENDPOINT.equalsIgnoreCase(pageType)) {
            rewardsCarouselRequest.setContainerId(REDEMPTION_CATALOGUE_ENDPOINT);
            carouselParameter.setParameterName("cardId");
            carouselParameter.setParameterValue(cardId);

            List<RewardsCarouselDetailInquiryRequest.CarouselParameter> carouselParameterList = new ArrayList<>();
            carouselParameterList.add(carouselParameter);

            carouselItems.setCarouselParameters(carouselParameterList);
            List<RewardsCarouselDetailInquiryRequest.CarouselItems> carouselItemsList = new ArrayList<>();
            carouselItemsList.add(carouselItems);

            rewardsCarouselRequest.setCarouselItems(carouselItemsList);
        } else {
            rewardsCarouselRequest.setContainerId(containerId);
        }

        // The language goes as its own argument, while the locale travels in the request header.
        // As in toggleOptIn, the catch handles only failures while subscribing.
        try {
            getCompositeDisposable().add(rewardsRepository.getCarouselDetailInquiry(defaultLanguage, rewardsCarouselRequest, accessToken)
                    .doOnSubscribe(disposable -> showLoadingForCarousel(disposable))
                    .doFinally(() -> hideLoadingForCarousel())
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(rewardInquiryResponse -> onCarouselSuccess(rewardInquiryResponse),
                            throwable -> onCarouselError(throwable)));
        } catch (Exception e) {
            Logger2.error(logTag + "Error in parsing carousel json, e=" + e.getMessage());
            carouselErrorLiveData.post(true);
        }
    }
    public LiveEvent<List<RewardsCarouselDetailInquiryResponse.Carousels>> getCarouselsLiveData() {
        return carouselsLiveData;
    }

    public LiveEvent<Boolean> getCarouselErrorLiveData() {
        return carouselErrorLiveData;
    }

    /**
     * Requests the postlogin RewardsRedeem content through fetchSecured and hands it to
     * onContentSuccess, which fills rewardsContent and posts it. Both catch branches post the
     * content error flag and differ only in their log text.
     */
    public void fetchContent() {
        try {
            getCompositeDisposable().add(contentRepository.fetchSecured("postlogin", "RewardsRedeem")
                    .doOnSubscribe(disposable -> showLoadingForContent(disposable))
                    .doFinally(() -> hideLoadingForContent())
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(jsonObject -> onContentSuccess(jsonObject),
                            throwable -> onContentError(throwable)));
        } catch (JSONException | CitiContentException e) {
            Logger2.error(logTag + "Error in parsing mContent json, e=" + e.getMessage());
            contentErrorLiveData.post(true);
        } catch (Exception e) {
            Logger2.error(logTag + "Generic Error in parsing mContent json, e=" + e.getMessage());
            contentErrorLiveData.post(true);
        }
    }
    /**
     * Each successful fetch posts the same map instance held in rewardsContent.
     */
    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentLiveData() {
        return contentLiveData;
    }

    /** The error the inquiry observers receive, with its code and message. */
    private static BaseException createException(String code, String message) {
        // The code fills both of the first two constructor arguments, and the message goes third.
        return new ApplicationException(code, code, message);
    }
}
