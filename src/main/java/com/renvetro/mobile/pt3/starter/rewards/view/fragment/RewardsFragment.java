/*
 * Renders the rewards screen: a pager of reward cards taken from the login account clusters of
 * type "4", a balance header with redeem buttons for the selected card, and a list of offers
 * underneath. onActivityCreated registers observers on the view model for the reward inquiry,
 * content maps, in-app offers, COPS offers and errors. Each result lands asynchronously and, where
 * relevant, ends in showPage. showPage rebuilds offerItems, the list shared with the recycler
 * adapter, for the current page. The fragment's fields carry the shared state: the parallel lists
 * cardKeys, cardIds and displayCardNumbers are indexed by pager position, and selectedPage and
 * selectedAccountIndex link that position to the inquiry's account list. Redemption actions
 * serialise the accounts into a request and hand it to the dashboard navigator as a named flow or
 * deeplink.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import app.rewards2.CardPagerAdapter;
import app.rewards2.OffersAdapter;
import app.analytics2.AnalyticsTracker;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import features.FeatureFlags;
import navigation.DashboardNavigator;
import app.logging2.Logger2;
import app.payment.qr.PaymentUtils;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.rewards.analytics.RewardsAnalyticsMapper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.RewardsOptionsBottomSheet;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.RewardsBottomSheetModel;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentRewardsBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.rewards.data.model.CopsOffer;
import com.renvetro.mobile.pt3.starter.rewards.data.model.CopsOfferResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.InAppOfferResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.OfferItem;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsInAppCopsModel;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsPointsTransferRequest;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsAndOffersViewModel;
import com.ralvirio.mobile.domain_common.common.base.BottomSheetInfoDialog;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class is parameterised with this view model and binding. The fragment also keeps its
 * own binding reference, inflated in onCreateView, and every view access below goes through that
 * field.
 */
public class RewardsFragment
        extends BaseBindingFragment<RewardsAndOffersViewModel, FragmentRewardsBinding> {

    /**
     * Nested content map assigned in bindContent: section name, then key, then display text. It
     * stays null until rewards content arrives, so every text getter below checks it for null
     * before reading.
     */
    ObservableMap<String, ObservableMap<String, String>> contentMap;
    private FragmentRewardsBinding binding;
    private RewardsAndOffersViewModel rewardsViewModel;
    private CardPagerAdapter pagerAdapter;
    /**
     * Latest reward inquiry. It is set by onRewardInquiryLoaded and refreshed by onRewardEvent,
     * and its account list is indexed by selectedAccountIndex everywhere below.
     */
    private RewardInquiryResponse rewardInquiry;
    private SharedPreferences prefs;
    private OffersAdapter recyclerAdapter;
    private FragmentManager fragmentManager;
    /**
     * Offer category order from the view model, walked by onCopsOffersLoaded to decide which COPS
     * offer groups get built.
     */
    private JSONArray customerOfferIds;
    /**
     * Holds the last category name read from customerOfferIds. If a read throws, the previous
     * value is kept for that iteration.
     */
    private String currentOfferType;
    /**
     * Segment order for merchant offers, refreshed from the view model each time
     * buildMerchantOffers runs. segmentCode holds the entry currently being matched.
     */
    private JSONArray segmentCodes;
    private String segmentCode;
    /**
     * Launch flag from the arguments. bindContent combines it with the navigator's back
     * availability before installing BackToOverviewListener on the header icon.
     */
    private boolean userNavigatingThroughCards;
    @Inject
    EventBus rxBus;
    @Inject
    DashboardNavigator navigator;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Card offer names for the current card key. showPage adds a card offer item only when the
     * matching name and image are both non-empty.
     */
    private String cardName1;
    @Inject
    FeatureFlags featureFlags;
    private String cardName2;
    /**
     * Scratch fields overwritten once per model inside the offer loops. After showPage's loop they
     * hold the last merged model's values, and the card and non-card items built afterwards reuse
     * ixtenexUrl, ctaLabel, offerEndDate and offerExpiryLabel from them.
     */
    private String offerTitle;
    private String offerFullDesc;
    private String offerShortDesc;
    private String disclaimerLabel;
    private String disclaimerDesc;
    @Inject
    ErrorDialogUtil errorDialogUtil;
    private String ixtenexUrl;
    private Context appContext;
    private String ctaLabel;
    private String offerImage;
    /**
     * Non-card offer headers. They are refreshed only inside showPage's card block, so a page with
     * no card key keeps the previous values, or null before the first refresh.
     */
    private String nonCardOfferHeader1;
    @Inject
    AnalyticsTracker analytics;
    private String nonCardOfferHeader2;
    private String offerEndDate;
    private String offerExpiryLabel;
    /**
     * Target URLs for the two non-card offers, read from static content in bindContent.
     */
    private String nonCardUrl1;
    private String nonCardUrl2;
    /**
     * Login account clusters, assigned in setupPager. Accounts in clusters of type "4" supply the
     * cards, ids and names used across the fragment. The field stays null when no profile is
     * available.
     */
    private List<AccountCluster> accountClusters;
    /**
     * Logo strings parsed in loadCardLogos and handed to the pager adapter. Each content delivery
     * appends to this list.
     */
    private List<String> cardLogos = new ArrayList<>();
    /**
     * cardKeys ("orgCode_logo"), displayCardNumbers and cardIds are filled together in setupPager,
     * one entry per allowed account, so index i in each refers to pager page i.
     */
    private List<String> cardKeys = new ArrayList<>();
    /**
     * Filled by buildCardViewImages from cardKeys: the logo part of each key and its resolved card
     * image id, in the same order.
     */
    private List<String> cardNames = new ArrayList<>();
    private List<Integer> cardViewImageIds = new ArrayList<>();
    private List<String> accountNames = new ArrayList<>();
    private List<String> displayCardNumbers = new ArrayList<>();
    private List<String> cardIds = new ArrayList<>();
    /**
     * Backing list shared with recyclerAdapter, which receives it at construction. showPage clears
     * and refills it in place and then reattaches the adapter.
     */
    private List<OfferItem> offerItems = new ArrayList<>();
    /**
     * Promotion message codes. parseInAppModels keeps only in-app keys found here when parsing
     * promotions, and showPage's first non-card offer is flagged as top only while this list holds
     * fewer than two codes.
     */
    private List<String> messageCodes = new ArrayList<>();
    private List<String> pendingOfferKeys = new ArrayList<>();
    private List<String> promotionMessageCodes = new ArrayList<>();
    /**
     * Parallel campaign and wave id lists appended by loadLegacyOffers. They are never cleared, so
     * each offer group is read back through an offset counted from the end.
     */
    private List<String> campaignIds = new ArrayList<>();
    private List<String> waveIds = new ArrayList<>();
    private List<String> offerKeys = new ArrayList<>();
    /**
     * Result of the most recent parseInAppModels call. This same list instance is posted to the
     * cards-list LiveData and passed to loadDashboardRewards.
     */
    private List<RewardsInAppCopsModel> inAppCopsModels = new ArrayList<>();
    /**
     * Promotion models and COPS card-offer models, each collected by its own LiveData observer.
     * mergeInAppModels combines them into mergedInAppModels, card offers first, without duplicate
     * in-app keys.
     */
    private List<RewardsInAppCopsModel> promotionModels = new ArrayList<>();
    private List<RewardsInAppCopsModel> cardOfferModels = new ArrayList<>();
    private List<RewardsInAppCopsModel> mergedInAppModels = new ArrayList<>();
    /**
     * True only while showPage builds the first merged in-app offer item.
     */
    boolean firstOfferFlag = false;
    /**
     * Page limit sent with the reward inquiry. setupPager and buildRewardAccountsData walk
     * accounts only while it is below 7. showPage raises it by 10 when the user reaches the page
     * equal to the limit.
     */
    private int clusterPageLimit = 6;
    /**
     * Last page passed to showPage. onRewardEvent re-renders this page, and
     * openBenefitsForSelectedCard uses it to pick the card key.
     */
    private int selectedPage = 0;
    /**
     * Index into the inquiry's account list for the card on the selected page. If showPage finds
     * no matching card id, the previous index is kept.
     */
    private int selectedAccountIndex = 0;
    /**
     * Mirrors the stored "isFirstPointsTransfer" preference. Once it is written as false, every
     * later points transfer uses the non-first flow key.
     */
    private boolean isFirstPointsTransfer = true;
    private long lastClickTime = 0L;
    /**
     * Only onPageSelected does any work, rendering the newly selected card. selectFirstPage also
     * calls it directly so the first card renders without a swipe.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            showPage(position);
        }
    };
    /**
     * When set, the pager and both deals sections are hidden, and showPage leaves out card,
     * non-card and exclusive-deal content so only in-app offers remain.
     */
    private boolean targetOfferPage = false;
    /**
     * Error sheet content captured by the error observer. showError prefers it over asking the
     * view model again.
     */
    private RewardsAndOffersViewModel.ErrorDialogContent errorDialogContent = null;
    /**
     * Holds the event-bus subscription made in onActivityCreated; onDestroyView disposes it.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both flags are stored under the same keys onActivityCreated reads back. Renaming one side
     * breaks the hand-off, and a missing key reads as false.
     */
    public static RewardsFragment newInstance(boolean userNavigatingThroughCards, boolean isTargetOfferPage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("userNavigatingThroughCards", userNavigatingThroughCards);
        bundle.putBoolean("isTargetOfferPage", isTargetOfferPage);
        RewardsFragment fragment = new RewardsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter(true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit(true);
    }

    /**
     * Builds the view model straight from the injected factory rather than through a
     * ViewModelProvider, and caches it in rewardsViewModel for the rest of the fragment. Each call
     * creates it through the factory again.
     */
    @Override
    protected RewardsAndOffersViewModel getViewModel() {
        rewardsViewModel = viewModelFactory.create(RewardsAndOffersViewModel.class);
        return rewardsViewModel;
    }

    /**
     * The inflated binding is kept in a field because every later method, including the image
     * targets and static accessors, reads views from it.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRewardsBinding.inflate(layoutInflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The launch flags are read before anything else so the observers and views configured
        // below already see them. Without arguments both stay false.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            userNavigatingThroughCards = arguments.getBoolean("userNavigatingThroughCards");
            targetOfferPage = arguments.getBoolean("isTargetOfferPage");
        }
        super.onActivityCreated(savedInstanceState);
        // Glide loads in bindContent use this application context, so they do not depend on the
        // fragment's context.
        appContext = getContext().getApplicationContext();
        // Opens the private preferences file. The contains check keeps the default true until a
        // first transfer has been recorded.
        prefs = getContext().getSharedPreferences("citi_store", 0);
        if (prefs.contains("isFirstPointsTransfer")) {
            isFirstPointsTransfer = prefs.getBoolean("isFirstPointsTransfer", true);
        }
        // The activity's fragment manager is used to stack the web view, benefits and offer detail
        // fragments over rootFrameLayout.
        fragmentManager = getActivity().getSupportFragmentManager();
        binding.rewardRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The g_2 animator installed here is what setupOffersList later checks for by type.
        binding.rewardRecyclerView.setItemAnimator(new g_2());
        // A placeholder adapter fills the list until showPage or onPointsBalanceFailed attaches
        // the real offers adapter.
        showShimmer();

        // The first inquiry goes out with the initial page limit of 6.
        rewardsViewModel.loadRewardsInquiry(clusterPageLimit);

        // Each inquiry result replaces rewardInquiry and renders page 0.
        rewardsViewModel.getRewardInquiryResult().observe(this, this::onRewardInquiryLoaded);

        // Error content is captured only on a true emission. A false or null emission leaves
        // earlier captured content untouched.
        rewardsViewModel.getErrorContentLiveData().observe(this, isError -> {
            if (isError != null && isError) {
                errorDialogContent = rewardsViewModel.getErrorDialogContent();
            }
        });

        // Dashboard readiness matters only when the screen was opened by a pay-with-points
        // deeplink. An eligible result resolves the deeplinked card; anything else shows the error
        // sheet.
        rewardsViewModel.getDashboardReady().observe(this, isEligible -> {
            if (rewardsViewModel.isPayWithPointDeeplink()) {
                if (isEligible != null && isEligible) {
                    reloadRewardsState();
                } else {
                    showError();
                }
            }
        });
        // setupPager fills the card lists that bindContent and showPage index by page. It runs
        // before loadDashboardContent and before the content observers below are registered.
        setupPager();
        rewardsViewModel.loadDashboardContent();

        rewardsViewModel.getProfileContentResult().observe(this, map -> onCardLogosLoaded(map));

        rewardsViewModel.getRewardsContentResult().observe(this, obMap -> bindContent(obMap));

        // Successful in-app offers are parsed and then request COPS offers. A failure requests
        // COPS offers directly, so COPS offers load on both paths.
        rewardsViewModel.getInAppOffersResult().observe(this, this::onInAppOffersLoaded);

        rewardsViewModel.getInAppOffersFailed().observe(this, isSuccess -> {
            rewardsViewModel.loadCopsOffers();
        });

        rewardsViewModel.getCopsOfferResult().observe(this, this::onCopsOffersLoaded);

        // On COPS failure, the promotion codes gathered so far are added to messageCodes again.
        rewardsViewModel.getCopsOfferFailed().observe(this, b -> {
            messageCodes.addAll(promotionMessageCodes);
        });

        rewardsViewModel.getErrorResult().observe(this, this::onPointsBalanceFailed);

        // The adapter shares offerItems, so showPage's in-place refills are what it displays.
        recyclerAdapter = new OffersAdapter(getActivity(), offerItems, item -> {
            onOfferItemClicked(item);
        });

        // Only events accepted by isRewardEvent pass through. Delivery is switched to the main
        // thread because onRewardEvent updates views.
        disposables.add(rxBus.listen(BusEvent.class)
                .filter(RewardsFragment::isRewardEvent)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onRewardEvent));
        // With the back button enabled, the view slides in and the header icon calls
        // onHeaderBackClicked. bindContent may later replace this click listener with
        // BackToOverviewListener.
        if (featureFlags.isBackButtonEnabled()) {
            binding.rewardsHeader.getHeaderLeftActionIcon().setVisibility(View.VISIBLE);
            binding.rewardsHeader.getHeaderLeftActionIcon().setImageResource(R.drawable.citi_icon_back_arrow);
            binding.rewardsHeader.setHeaderIconColor(getResources().getColor(R.color.citi_BlueWhite));
            binding.rewardsHeader.setLeftIconOnClickListener(this::onHeaderBackClicked);
            Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left);
            binding.getRoot().startAnimation(slide);
        } else {
            binding.rewardsHeader.getHeaderLeftActionIcon().setVisibility(View.GONE);
        }
        // Target-offer mode hides the pager and both deals sections up front; showPage applies the
        // same flag when it builds the list.
        if (targetOfferPage) {
            binding.rlViewpager.setVisibility(View.GONE);
            binding.llExclusiveDeals.setVisibility(View.GONE);
            binding.llDeals.setVisibility(View.GONE);
        }

        analytics.trackState(null, RewardsAnalyticsMapper
                .getInstance().rewardsPage("HK"));
    }

    /**
     * Disposing here stops bus events from reaching onRewardEvent after the view and its binding
     * are gone.
     */
    @Override
    public void onDestroyView() {
        disposables.dispose();
        super.onDestroyView();
    }

    /**
     * Applies the rewards content: click listeners, header title, optional back handling, the
     * non-card URLs, the first card's offer names and benefits, and the exclusive-offer texts and
     * images. The EXCLUSIVE_OFFERS lines read that section directly, so the map must contain it.
     */
    private void bindContent(ObservableMap<String, ObservableMap<String, String>> obMap) {

        binding.cardBenefits.setOnClickListener(this::onCardBenefitsClicked);
        binding.cardBenefits2.setOnClickListener(this::onCardBenefits2Clicked);
        binding.rewardsHeader.setHeaderTitleText(getStaticText(obMap, "Txt_RwdRedeemHeader"));

        // The back arrow switches to BackToOverviewListener only when the navigator reports back
        // navigation available and the fragment was opened while navigating through cards.
        if (((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController())
                .isBackNavigationAvailable() && userNavigatingThroughCards) {
            binding.rewardsHeader.getHeaderLeftActionIcon().setImageResource(R.drawable.citi_icon_back_arrow);
            binding.rewardsHeader.setHeaderIconColor(getResources().getColor(R.color.citi_BlueWhite));
            binding.rewardsHeader.setLeftIconOnClickListener(new BackToOverviewListener(this));
        }
        // contentMap is stored here, so showPage calls made after this point can read texts.
        // Earlier calls find it null and get empty strings.
        contentMap = obMap;
        nonCardUrl1 = getStaticText(obMap, "Txt_NCSPTemplate1_URL");
        nonCardUrl2 = getStaticText(obMap, "Txt_NCSPTemplate2_URL");

        // cardKeys was filled by setupPager. The first card's names and benefits are applied here,
        // and showPage refreshes them for later pages.
        if (!cardKeys.isEmpty()) {
            String currentCardKey = cardKeys.get(0);
            cardName1 = getDynamicText(obMap, "Txt_CSPTemplate1_CardName_", currentCardKey);
            cardName2 = getDynamicText(obMap, "Txt_CSPTemplate2_CardName_", currentCardKey);
            bindCardBenefits(obMap, currentCardKey);
        }
        String worldPrivilageOfferDesc = obMap.get("EXCLUSIVE_OFFERS").get("Txt_CWPBanner_Description_Top");
        String banner_Image_Top = obMap.get("EXCLUSIVE_OFFERS").get("Img_CWPBanner_Image_Top");
        String cwpBanner = obMap.get("EXCLUSIVE_OFFERS").get("Hdr_CWPBanner");
        // The top description falls back to the general exclusive deals text when the banner
        // description is null or empty.
        if (!TextUtils.isEmpty(worldPrivilageOfferDesc)) {
            binding.exclusiveDeals.setText(worldPrivilageOfferDesc);
        } else {
            binding.exclusiveDeals.setText(obMap.get("EXCLUSIVE_OFFERS").get("Txt_ExclusiveDeals"));
        }
        binding.exclusiveWorldPrivilage.setVisibility(View.VISIBLE);
        binding.exclusiveWorldPrivilage.setText(cwpBanner);
        binding.viewAll.setText(obMap.get("EXCLUSIVE_OFFERS").get("Txt_ExclusiveDeals_ViewAll"));
        binding.worldPrivilage.setText(obMap.get("EXCLUSIVE_OFFERS").get("Hdr_CWPBanner"));
        binding.accessDeals.setText(obMap.get("EXCLUSIVE_OFFERS").get("Txt_CWPBanner_Description"));
        binding.viewDeals.setText(obMap.get("EXCLUSIVE_OFFERS").get("Link_CWPBanner_ViewAll"));
        String bannerImage = obMap.get("EXCLUSIVE_OFFERS").get("Img_CWPBanner_Image");
        // Both images are loaded as paths appended to a fixed base prefix. The custom targets
        // below attach each result to a text view instead of an ImageView.
        Glide.with(appContext).load("https://app.example" + bannerImage).into(new DealsImageTarget(this));
        Glide.with(appContext).load("https://app.example" + banner_Image_Top).into(new ExclusiveDealsImageTarget(this));
        binding.viewDeals.setOnClickListener(this::onViewDealsClicked);
        binding.viewAll.setOnClickListener(this::onViewAllClicked);
    }

    /**
     * Glide target that places the loaded banner image as the right-hand compound drawable of the
     * exclusive deals text.
     */
    class ExclusiveDealsImageTarget extends CustomTarget<Drawable> {
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set to 35 by 35
            // first. Without bounds the image would not be drawn.
            resource.setBounds(0, 0, 35, 35);
            rewardsFragment_binding_exclusiveDeals_setCompoundDrawables(null, null, resource, null);
        }

        private final RewardsFragment rewardsFragment;

        ExclusiveDealsImageTarget(RewardsFragment rewardsFragment) {
            this.rewardsFragment = rewardsFragment;
        }

        private void rewardsFragment_binding_exclusiveDeals_setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
            rewardsFragment.binding.exclusiveDeals.setCompoundDrawables(left, top, right, bottom);
        }

        /**
         * Glide calls this when the load is cleared. Removing the drawable stops the view from
         * holding a resource Glide may reuse.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            rewardsFragment_binding_exclusiveDeals_setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Same pattern as ExclusiveDealsImageTarget, but for the world privilege heading.
     */
    class DealsImageTarget extends CustomTarget<Drawable> {

        private final RewardsFragment rewardsFragment;

        DealsImageTarget(RewardsFragment rewardsFragment) {
            this.rewardsFragment = rewardsFragment;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            resource.setBounds(0, 0, 35, 35);
            rewardsFragment_binding_worldPrivilage_setCompoundDrawables(null, null, resource, null);
        }

        private void rewardsFragment_binding_worldPrivilage_setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
            rewardsFragment.binding.worldPrivilage.setCompoundDrawables(left, top, right, bottom);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable drawable) {
            rewardsFragment_binding_worldPrivilage_setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Reads a key from the "RewardsRedeem100_Static" section. It returns "" when the map is null,
     * the section is missing or the key is absent.
     */
    private String getStaticText(ObservableMap<String, ObservableMap<String, String>> obMap, String key) {
        return (obMap != null && obMap.containsKey("RewardsRedeem100_Static") && obMap.get("RewardsRedeem100_Static").containsKey(key)) ?
                obMap.get("RewardsRedeem100_Static").get(key) : "";
    }

    /**
     * Reads prefix plus card key from the "RewardsRedeem100_Dynamic" section, mapping a missing
     * map, section or value to "". For example, prefix "Txt_CSPTemplate1_CardName_" with key
     * "A1_B2" looks up "Txt_CSPTemplate1_CardName_A1_B2".
     */
    private String getDynamicText(ObservableMap<String, ObservableMap<String, String>> obMap, String key, String key1) {
        String text;
        if (obMap != null && obMap.containsKey("RewardsRedeem100_Dynamic")) {
            text = obMap.get("RewardsRedeem100_Dynamic").get(concatKeys(key, key1));
        } else {
            text = "";
        }
        if (text != null) {
            return text;
        }
        return "";
    }

    private String concatKeys(String key, String key1) {
        return key + key1;
    }

    /**
     * Builds the enhanced redemption sheet. Each option appears only when its feature switch is on
     * and the account's matching eligibility flag is set. The chosen label is later matched back
     * to an action by text.
     */
    private void showRewardsOptions(RewardInquiryResponse.AccountDetails accountDetails) {
        RewardsOptionsBottomSheet bottomSheet = new RewardsOptionsBottomSheet(getContext());
        RewardsBottomSheetModel bottomSheetModel = new RewardsBottomSheetModel();
        bottomSheetModel.setDescription(getRedeemText(contentMap, "Hdr_RewardsRedeemDesc1"));
        bottomSheetModel.setCloseIcon(R.drawable.citi_close);

        List<String> itemList = new ArrayList<>();
        // An empty voucher label is replaced by the missing-content constant. The points transfer
        // and convert labels get no such fallback, so two empty labels compare equal and the
        // earlier branch in onRewardsOptionSelected wins.
        String voucherRedemption = !TextUtils.equals(getRedeemText(contentMap,
                "Link_RewardsRedeem_VoucherRedemption"), "")
                ? getRedeemText(contentMap, "Link_RewardsRedeem_VoucherRedemption") : Constants.UiStringConstants.missingContent;
        if (rewardsViewModel.isVoucherRedemptionEnabled() && accountDetails.isEligibleForVoucherRedemptionFlag()) {
            itemList.add(voucherRedemption);
        }
        String pointsTransfer = getRedeemText(contentMap, "Link_RewardsRedeem_PointsTransfer");
        // Points transfer is offered if either the transfer or the pay-with-points switch is on,
        // but only for accounts flagged as transfer-eligible.
        if ((rewardsViewModel.isPointsTransferEnabled() || rewardsViewModel.isPayWithPointsEnabled())
                && accountDetails.isPointsTransferEligibleFlag()) {
            itemList.add(pointsTransfer);
        }
        String convertToCash = getRedeemText(contentMap, "Link_RewardsRedeem_ConvertToCash");
        // Convert to cash is offered if either cash-related switch is on and the account is
        // eligible for conversion.
        if ((rewardsViewModel.isConvertToCashEnabled() || rewardsViewModel.isCashRedemptionEnabled())
                && accountDetails.isEligibleForConvertToCashFlag()) {
            itemList.add(convertToCash);
        }

        bottomSheetModel.setItemList(itemList);

        // The three labels are captured here so the click handler can tell which option the
        // clicked row holds.
        bottomSheet.createRewardsOptionsBottomSheet(bottomSheetModel, (parent, view, position, id) -> {
            onRewardsOptionSelected(voucherRedemption, bottomSheetModel, bottomSheet, pointsTransfer, convertToCash,
                    parent, view, position, id);
        });

        bottomSheet.setSetupCloseButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
                analytics.trackAction(null, RewardsAnalyticsMapper
                        .getInstance().redeemOptionsCloseClick("HK"));
            }
        });
        bottomSheet.show();
        analytics.trackState(null, RewardsAnalyticsMapper
                .getInstance().redeemOptionsPage("HK"));
    }

    /**
     * Maps the clicked row back to an action by comparing its text with each label, in the order
     * voucher, points transfer, convert to cash. Voucher opens a confirmation sheet, while the
     * other two start native flows with the account payload.
     */
    private void onRewardsOptionSelected(String voucherRedemption, RewardsBottomSheetModel bottomSheetModel,
                                         RewardsOptionsBottomSheet bottomSheet, String pointsTransfer, String convertToCash, AdapterView<?> parent, View view, int position, long id) {
        if (TextUtils.equals(voucherRedemption, (CharSequence) bottomSheetModel.getItemList().get(position))) {
            // Speed bump before leaving the app for voucher redemption
            CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getContext());
            // Every speedbump text falls back to the missing-content constant when the content map
            // returns an empty string.
            citiBottomSheet.createBottomSheet("ALERT", !TextUtils.equals(getRedeemText(contentMap,
                            "Speedbump_Title"), "") ? getRedeemText(contentMap, "Speedbump_Title") : Constants.UiStringConstants.missingContent,
                    !TextUtils.equals(getRedeemText(contentMap, "Speedbump_Message"),
                            "") ? getRedeemText(contentMap, "Speedbump_Message") : Constants.UiStringConstants.missingContent,
                    2131232493, !TextUtils.equals(getRedeemText(contentMap, "Speedbump_Confirm"), "")
                            ? getRedeemText(contentMap, "Speedbump_Confirm") : Constants.UiStringConstants.missingContent,
                    !TextUtils.equals(getRedeemText(contentMap, "Speedbump_Cancel"),
                            "") ? getRedeemText(contentMap, "Speedbump_Cancel") : Constants.UiStringConstants.missingContent
            );
            citiBottomSheet.setPrimaryButtonClickListener(v -> onSpeedbumpConfirmed(citiBottomSheet, v));
            citiBottomSheet.setSecondaryButtonClickListener(v -> onSpeedbumpCancelled(citiBottomSheet, v));
            // The options sheet closes before the confirmation sheet opens, so only one sheet is
            // on screen.
            bottomSheet.dismiss();
            citiBottomSheet.show();

            analytics.trackAction(null, RewardsAnalyticsMapper
                    .getInstance().howToRedeemClick("HK", voucherRedemption));
            analytics.trackState(null, RewardsAnalyticsMapper
                    .getInstance().thirdPartyRedirectPage("HK"));

        } else if (TextUtils.equals(pointsTransfer, (CharSequence) bottomSheetModel.getItemList().get(position))) {

            // Re-reads the stored flag before choosing the flow key, so a transfer already
            // recorded through another path is respected.
            prefs = getContext().getSharedPreferences("citi_store", 0);
            if (prefs.contains("isFirstPointsTransfer")) {
                isFirstPointsTransfer = prefs.getBoolean("isFirstPointsTransfer", true);
            }
            // On the first transfer the flag is flipped and persisted before the flow starts;
            // apply writes it asynchronously. Every later selection then gets the regular flow
            // key.
            if (isFirstPointsTransfer) {
                isFirstPointsTransfer = false;
                prefs.edit().putBoolean("isFirstPointsTransfer", isFirstPointsTransfer).apply();
                launchNativeFlow("angular:POINTSTRANSFER050");
            } else {
                launchNativeFlow("angular:POINTSTRANSFER100");
            }
            bottomSheet.dismiss();
            analytics.trackAction(null, RewardsAnalyticsMapper
                    .getInstance().howToRedeemClick("HK", pointsTransfer));
        } else if (TextUtils.equals(convertToCash, (CharSequence) bottomSheetModel.getItemList().get(position))) {

            launchNativeFlow("angular:CONVERTTOCASH");
            bottomSheet.dismiss();
            analytics.trackAction(null, RewardsAnalyticsMapper
                    .getInstance().howToRedeemClick("HK", convertToCash));
        } else {
            Logger2.debug("No event match, dropping");
        }
    }

    /**
     * Opens the partner redirection URL from the view model with an ACTION_VIEW intent when it is
     * non-empty and the fragment is still attached. Otherwise it shows the common error dialog.
     * The confirm click is tracked in both cases.
     */
    private void onSpeedbumpConfirmed(CitiBottomSheet citiBottomSheet, View v) {
        String redirectionurl = rewardsViewModel.getPartnerGiftEnvironment();
        if (!TextUtils.isEmpty(redirectionurl) && getContext() != null) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectionurl));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getContext().startActivity(i);
            citiBottomSheet.dismiss();
        } else {
            citiBottomSheet.dismiss();
            errorDialogUtil.displayJSErrorDialog(getContext(), "rewardCommonError", "");
            // unable to proceed alert is displayed
            analytics.trackState(null, RewardsAnalyticsMapper
                    .getInstance().unableToProceedError("HK"));
        }
        analytics.trackAction(null, RewardsAnalyticsMapper
                .getInstance().thirdPartyRedirectClick("HK", getRedeemText(contentMap, "Speedbump_Confirm")));
    }

    private void onSpeedbumpCancelled(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
        analytics.trackAction(null, RewardsAnalyticsMapper
                .getInstance().thirdPartyRedirectClick("HK", getRedeemText(contentMap, "Speedbump_Cancel")));
    }

    /**
     * The button is enabled only for a positive balance, and the options sheet still opens for
     * this click. A balance of "0" disables the button afterwards, while an empty balance counts
     * as 0. Non-numeric text makes parseDouble throw.
     */
    private void onRedeemEnhancedClicked(RewardInquiryResponse.AccountDetails accountDetails, View view) {

        double availablePointBalance = !TextUtils.isEmpty(accountDetails.getAvailablePointBalance()) ?
                Double.parseDouble(accountDetails.getAvailablePointBalance()) : 0.0;

        binding.redeemNowEnhancedButton.setEnabled(availablePointBalance > 0.0);

        showRewardsOptions(accountDetails);
        analytics.trackAction(null, RewardsAnalyticsMapper
                .getInstance().redeemNowClick("HK"));
    }

    /**
     * Dispatches on the label that updateRedeemNowButton gave the button. The redeem-now label
     * opens a dialog offering both actions, the points-transfer label starts a transfer, and any
     * other label (pay with points or miles) starts pay-with-points.
     */
    private void onRedeemNowClicked(String cardCategoryCode, View view) {
        if (binding.redeemNow.getButtonText().equalsIgnoreCase(getStaticText(contentMap, "Btn_RedeemNow"))) {
            final BottomSheetInfoDialog redeemBottomDialog = new BottomSheetInfoDialog(getContext());
            // A non-cancelable dialog ignores back presses and outside touches, so it closes only
            // through its close image or buttons.
            redeemBottomDialog.setCancelable(false);
            String redeemHdrText = getRedeemText(contentMap, "Hdr_RewardsRedeemDesc1");
            String redeemPaywithPoints = getRedeemText(contentMap, "Link_RewardsRedeem_PayWithPoints");

            if (!TextUtils.isEmpty(cardCategoryCode)) {
                // Category codes adjust the header and the primary action. For example, "M"
                // produces desc1 + " " + the miles description + desc3 with the pay-with-miles
                // link, while an unknown code keeps desc1 and the points link.
                switch (cardCategoryCode) {
                    case "POINTS":
                    case "P":
                        redeemHdrText = redeemHdrText + " " + getRedeemText(contentMap, "Hdr_RewardsRedeemDesc2_Points");
                        redeemPaywithPoints = getRedeemText(contentMap, "Link_RewardsRedeem_PayWithPoints");
                        break;
                    case "M":
                    case "MILES":
                        redeemHdrText = redeemHdrText + " " + getRedeemText(contentMap, "Hdr_RewardsRedeemDesc2_Miles");
                        redeemPaywithPoints = getRedeemText(contentMap, "Link_RewardsRedeem_PayWithMiles");
                        break;
                    default:
                        break;
                }
            }

            // Desc3 is appended without a separator, so any spacing must come from the content
            // itself.
            redeemBottomDialog.setContent(null, redeemHdrText + getRedeemText(contentMap, "Hdr_RewardsRedeemDesc3"),
                    R.drawable.citi_close, redeemPaywithPoints, getRedeemText(contentMap, "Link_RewardsRedeem_PointsTransfer"));
            redeemBottomDialog.setImageClickListener(dialog -> dismissDialog(redeemBottomDialog, dialog));
            redeemBottomDialog.setPrimaryButtonClickListener(dialog -> onPayWithPointsClicked(redeemBottomDialog, dialog));
            redeemBottomDialog.setSecondaryButtonClickListener(dialog -> onPointsTransferClicked(redeemBottomDialog, dialog));
            redeemBottomDialog.show();
        } else if (binding.redeemNow.getButtonText().equalsIgnoreCase(getStaticText(contentMap, "Btn_PointsTransfer"))) {
            analytics.trackAction(null, RewardsAnalyticsMapper
                    .getInstance().pointsTransferClick("HK"));
            // Same first-transfer rule as the options sheet. The flag is persisted as false before
            // the first-time flow key is launched.
            if (isFirstPointsTransfer) {
                isFirstPointsTransfer = false;
                prefs.edit().putBoolean("isFirstPointsTransfer", isFirstPointsTransfer).apply();
                launchNativeFlow("angular:POINTSTRANSFER050");
            } else {
                launchNativeFlow("angular:POINTSTRANSFER100");
            }
        } else {
            launchNativeFlow("angular:PAYWITHPOINT200");
        }
    }

    private void onPointsTransferClicked(BottomSheetInfoDialog redeemBottomDialog, View dialog) {
        redeemBottomDialog.dismiss();
        analytics.trackAction(null, RewardsAnalyticsMapper
                .getInstance().pointsTransferClick("HK"));
        if (isFirstPointsTransfer) {
            isFirstPointsTransfer = false;
            prefs.edit().putBoolean("isFirstPointsTransfer", isFirstPointsTransfer).apply();
            launchNativeFlow("angular:POINTSTRANSFER050");
        } else {
            launchNativeFlow("angular:POINTSTRANSFER100");
        }
    }

    private void onPayWithPointsClicked(BottomSheetInfoDialog redeemBottomDialog, View dialog) {
        redeemBottomDialog.dismiss();
        launchNativeFlow("angular:PAYWITHPOINT200");
    }

    private static void dismissDialog(BottomSheetInfoDialog redeemBottomDialog, View showing) {
        redeemBottomDialog.dismiss();
    }

    /**
     * Same lookup as getStaticText, but against the "RewardsRedeem_120" section used by the
     * redemption sheets and dialogs.
     */
    private String getRedeemText(ObservableMap<String, ObservableMap<String, String>> obMap, String key) {
        return (obMap != null && obMap.containsKey("RewardsRedeem_120") && obMap.get("RewardsRedeem_120").containsKey(key)) ?
                obMap.get("RewardsRedeem_120").get(key) : "";
    }

    /**
     * Can return null when the settings section exists without the logo key; loadCardLogos skips
     * parsing in that case.
     */
    private String getWhiteCardLogoList(ObservableMap<String, ObservableMap<String, String>> obMap) {
        return (obMap != null && obMap.containsKey("Settings100")) ?
                obMap.get("Settings100").get("WhiteCardLogoList") : "";
    }

    /**
     * Parses a JSON array of strings and appends each one to cardLogos. On malformed JSON, the
     * entries read before the error stay in the list. It then reattaches the pager adapter so the
     * logos take effect, and relies on setupPager having created pagerAdapter.
     */
    private void loadCardLogos(String response) {
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    cardLogos.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        pagerAdapter.setWhiteCardIds(cardLogos);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    /**
     * A fresh inquiry always renders page 0, whichever page was selected before.
     */
    private void onRewardInquiryLoaded(RewardInquiryResponse response) {
        rewardInquiry = response;
        showPage(0);
    }

    private void onCardLogosLoaded(ObservableMap<String, ObservableMap<String, String>> contentJson) {
        loadCardLogos(getWhiteCardLogoList(contentJson));
    }

    /**
     * Only items that showPage built from campaignId*waveId keys carry a CopsOffer. The details
     * screen gets that offer for them and null for all other items.
     */
    private void onOfferItemClicked(OfferItem item) {
        ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).prepareForNavigation();

        if (item.getOfferObj() instanceof CopsOffer) {
            CopsOffer model = (CopsOffer) item.getOfferObj();
            showOfferDetails(item.getOfferTitle(),
                    item.getOfferFullDesc(), item.getOfferImage(), item.getOfferDescription(),
                    item.getTermsAndConditions(), item.getCspURL(),
                    item.getTermsconditionDesc(), item.getDeepDropurl(),
                    item.getCtaLabel(), model,
                    item.getOfferEndDate(), item.getOfferExpiryLabel());
        } else {
            showOfferDetails(item.getOfferTitle(),
                    item.getOfferFullDesc(), item.getOfferImage(), item.getOfferDescription(),
                    item.getTermsAndConditions(), item.getCspURL(),
                    item.getTermsconditionDesc(), item.getDeepDropurl(),
                    item.getCtaLabel(), null,
                    item.getOfferEndDate(), item.getOfferExpiryLabel());
        }
    }

    /**
     * Accepts only bus events whose code equals the literal checked here; every other event is
     * filtered out before onRewardEvent.
     */
    private static boolean isRewardEvent(BusEvent t) throws Throwable {
        return t.getCode() == 141;
    }

    /**
     * Re-renders the current page with the view model's cached reward data. A null result leaves
     * the screen unchanged.
     */
    private void onRewardEvent(BusEvent t) throws Throwable {
        RewardInquiryResponse response = rewardsViewModel.getRewardsPointsData();
        if (response != null) {
            rewardInquiry = response;
            showPage(selectedPage);
        }
    }

    private void navigateBack() {
        // take user to the previous page
        navigator.hideSplash();
    }

    /**
     * Clicks that UIUtils reports as too soon after lastClickTime are ignored. Otherwise the exit
     * animation starts and navigation runs 400 ms later, leaving time for the animation to play.
     */
    private void onHeaderBackClicked(View view) {
        if (UIUtils.checkDoubleClickEvent(lastClickTime)) return;
        lastClickTime = SystemClock.elapsedRealtime();

        // Slide out animation
        Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.view_exit_anim);
        binding.getRoot().startAnimation(slide);
        new Handler().postDelayed(this::navigateBack, 400L);
    }

    /**
     * Both benefit links open the benefits of the card on the selected page.
     */
    private void onCardBenefitsClicked(View view) {
        openBenefitsForSelectedCard();
    }

    private void onCardBenefits2Clicked(View view) {
        openBenefitsForSelectedCard();
    }

    /**
     * Both the deals link and the view-all link prepare navigation and open the same web view.
     */
    private void onViewDealsClicked(View view) {
        ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).prepareForNavigation();
        showWebview();
    }

    private void onViewAllClicked(View view) {
        ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).prepareForNavigation();
        showWebview();
    }

    /**
     * Collects promotion message codes in response order and adds them to messageCodes. It parses
     * the promotion models next and only then requests COPS offers, so the promotion filter is in
     * place first.
     */
    private void onInAppOffersLoaded(InAppOfferResponse response) {

        for (int i = 0; i < response.getCustomerPromotions().size(); i++) {
            promotionMessageCodes.add(response.getCustomerPromotions().get(i).getMessageCode());
        }
        messageCodes.addAll(promotionMessageCodes);
        loadInAppOffers();
        rewardsViewModel.loadCopsOffers();
    }

    /**
     * Builds the COPS offer list and its campaignId*waveId keys. With category sorting, only the
     * groups named in the configured order are built. Otherwise loadLegacyOffers collects every
     * group. Any exception thrown inside is caught here, which leaves the current offers as they
     * are.
     */
    private void onCopsOffersLoaded(CopsOfferResponse response) {
        try {
            if (rewardsViewModel.isSortByCategoryEnabled()) {
                List<CopsOffer> mOfferList = new ArrayList<>();
                List<String> linkedOfferKeys = new ArrayList<>();

                customerOfferIds = rewardsViewModel.getRewardCategoriesOrder();
                List<CopsOffer> merchantRecommendationEngineOfferList = new ArrayList<>();
                List<CopsOffer> genericOfferListItems = new ArrayList<>();
                for (int i = 0; i < customerOfferIds.length(); i++) {
                    try {
                        currentOfferType = customerOfferIds.getString(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // If currentOfferType is still null because its read failed, this switch
                    // throws, and the outer catch ends processing.
                    switch (currentOfferType) {
                        case "merchantRecommendationEngineOffer":
                            merchantRecommendationEngineOfferList = buildMerchantOffers(response);
                            break;

                        case "genericOffer":
                            genericOfferListItems = buildGenericOffers(response);
                            break;
                    }
                }

                // The merchant group is always placed before the generic group. The configured
                // order only decides which groups are built, so
                // ["genericOffer","merchantRecommendationEngineOffer"] still lists merchant offers
                // first.
                mOfferList.addAll(merchantRecommendationEngineOfferList);
                mOfferList.addAll(genericOfferListItems);

                if (response.getOfferListResponse().getCustomerSegmentChangeOffer() != null) {
                    for (int j = 0; j < response.getOfferListResponse().getCustomerSegmentChangeOffer().size(); j++) {

                        CopsOffer model = new CopsOffer();

                        // Keys take the form campaignId*waveId, for example "C1" and "W7" become
                        // "C1*W7". showPage recognises COPS offers by the "*" in this form.
                        model.setCampainIdAndWaveId(response.getOfferListResponse().getCustomerSegmentChangeOffer()
                                .get(j).getCampaignId().concat("*").concat(response.getOfferListResponse()
                                        .getCustomerSegmentChangeOffer().get(j).getWaveId()));

                        model.setPriority(response.getOfferListResponse().getCustomerSegmentChangeOffer()
                                .get(j).getOfferPriority());

                        model.setExpiryDate(response.getOfferListResponse().getCustomerSegmentChangeOffer()
                                .get(j).getOfferExpiryDate());
                        mOfferList.add(model);
                    }
                }

                linkedOfferKeys.clear();
                for (CopsOffer offer : mOfferList) {
                    linkedOfferKeys.add(offer.getCampainIdAndWaveId());
                }
                // Without any key there is nothing to match in the in-app content, so no observer
                // is registered.
                if (linkedOfferKeys.size() > 0) {
                    observeCopsOffers(mOfferList, linkedOfferKeys);
                }

            } else {
                loadLegacyOffers(response);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Logs the balance failure and attaches the offers adapter with whatever offerItems holds,
     * which replaces the shimmer placeholder.
     */
    private void onPointsBalanceFailed(BaseException errorEvent) {
        Logger2.info("Point Balance Service Failure", "", errorEvent);
        offerItems.size();
        binding.rewardRecyclerView.setAdapter(recyclerAdapter);
    }

    private void onConvertToCashClicked(View view) {
        launchNativeFlow("angular:CONVERTTOCASH");
    }

    /**
     * Runs from setupPager one second after the pager is built, rendering page 0 by calling the
     * listener directly.
     */
    private void selectFirstPage() {
        pageChangeListener.onPageSelected(0);
        Logger2.info("Run Method", "CurrentItem");
    }

    private static void dismissSheet(CitiBottomSheet bottomSheet, View group) {
        bottomSheet.dismiss();
    }

    /**
     * Parses the in-app entries whose keys are in linkedOfferKeys and registers an observer that
     * replaces cardOfferModels and renders page 0. It then asks the view model for dashboard
     * rewards. loadInAppOffers observes the same LiveData and neither observer is removed, so
     * later values reach both.
     */
    private void observeCopsOffers(List<CopsOffer> finalOfferList, List<String> linkedOfferKeys) {
        cardOfferModels.clear();
        parseInAppModels(mViewModel.getInAppOffersJson(), false, linkedOfferKeys);

        mViewModel.getCardsListResult().observe(this, rOffers -> {

            // Replaces cardOfferModels rather than appending, so each emission defines the card
            // offers. After the loop, the scratch offer fields hold the last model's values.
            cardOfferModels.clear();
            cardOfferModels.addAll(rOffers);

            if (cardOfferModels.size() > 0) {

                for (int i = 0; i < cardOfferModels.size(); i++) {
                    offerTitle = cardOfferModels.get(i).getmOFR_TITLE();
                    offerFullDesc = cardOfferModels.get(i).getmOFR_FULL_DESC();
                    offerShortDesc = cardOfferModels.get(i).getmOFR_SHORT_DESC();
                    offerImage = cardOfferModels.get(i).getmOFR_IMAGE();
                    disclaimerLabel = cardOfferModels.get(i).getmOFR_DISCLAIMER_LABEL();
                    disclaimerDesc = cardOfferModels.get(i).getmOFR_DISCLAIMER_DESC();
                    ixtenexUrl = cardOfferModels.get(i).getmOFR_IXTENEX_URL();
                    ctaLabel = cardOfferModels.get(i).getmOFR_CTA_LABEL();
                }
            }
            showPage(0);
        });
        mViewModel.loadDashboardRewards(inAppCopsModels, linkedOfferKeys, finalOfferList);
    }

    /**
     * Parses promotion entries whose keys are in messageCodes. The observer appends each emission
     * to promotionModels, and mergeInAppModels later drops repeated keys. The view model then gets
     * messageCodes with no COPS list.
     */
    private void loadInAppOffers() {

        promotionModels.clear();
        parseInAppModels(mViewModel.getInAppOffersJson(), true, null);

        mViewModel.getCardsListResult().observe(this, rOffers -> {

            promotionModels.addAll(rOffers);

            if (promotionModels.size() > 0) {

                for (int i = 0; i < promotionModels.size(); i++) {
                    offerTitle = promotionModels.get(i).getmOFR_TITLE();
                    offerFullDesc = promotionModels.get(i).getmOFR_FULL_DESC();
                    offerShortDesc = promotionModels.get(i).getmOFR_SHORT_DESC();
                    offerImage = promotionModels.get(i).getmOFR_IMAGE();
                    disclaimerLabel = promotionModels.get(i).getmOFR_DISCLAIMER_LABEL();
                    disclaimerDesc = promotionModels.get(i).getmOFR_DISCLAIMER_DESC();
                    ixtenexUrl = promotionModels.get(i).getmOFR_IXTENEX_URL();
                    ctaLabel = promotionModels.get(i).getmOFR_CTA_LABEL();
                }
            }
            showPage(0);
        });
        // The value posted by parseInAppModels is the inAppCopsModels list itself, so a later
        // parse clears and refills the list that earlier observers received.
        mViewModel.loadDashboardRewards(inAppCopsModels, messageCodes, null);

    }

    /**
     * Serialises every reward account into a RewardsPointsTransferRequest and launches the named
     * native flow with it as JSON. The request also carries the selected card id and the profile's
     * primary currency. The inquiry response and its account list must be present, because the
     * account loop reads them without checks.
     */
    private void launchNativeFlow(String flowKey) {
        Map<String, RewardsPointsTransferRequest.AccountDetails> accountDetailsMap = new HashMap<>();
        String selectedCardId;
        RewardInquiryResponse.RewardsEnquiryResponse response;
        List<RewardInquiryResponse.AccountDetails> list;

        // The selected card comes from the account at selectedAccountIndex. Without inquiry data
        // the id is a single space.
        if (rewardInquiry != null && (response = rewardInquiry.getRewardsInquiryResponse()) != null
                && (list = response.getRewardAccounts()) != null && list.size() > 0) {
            selectedCardId = list.get(selectedAccountIndex).getCardId();
        } else {
            selectedCardId = " ";
        }

        // Maps the id of each type "4" cluster account to its name, org code and logo, for
        // enriching the reward accounts below.
        if (accountClusters != null) {
            for (int i = 0; i < accountClusters.size(); i++) {
                if ("4".equals(accountClusters.get(i).getClusterType())) {
                    for (int j = 0; j < accountClusters.get(i).getAccounts().size(); j++) {
                        ObjAccountInfoTab account = (ObjAccountInfoTab) accountClusters.get(i).getAccounts().get(j);
                        RewardsPointsTransferRequest.AccountDetails accountDetails = new RewardsPointsTransferRequest.AccountDetails();
                        accountDetails.setAccountName(account.getAccountName());
                        accountDetails.setOrgCode(account.getOrgCode());
                        accountDetails.setCardlogo(account.getCardlogo());
                        accountDetailsMap.put(account.getAccountId(), accountDetails);
                    }
                }
            }
        }

        List<RewardsPointsTransferRequest.AccountDetails> accountDetailsList = new ArrayList<>();
        for (RewardInquiryResponse.AccountDetails accountDetail : rewardInquiry.getRewardsInquiryResponse().getRewardAccounts()) {
            RewardsPointsTransferRequest.AccountDetails model = new RewardsPointsTransferRequest.AccountDetails();

            if (!TextUtils.isEmpty(accountDetail.getAvailablePointBalance())) {
                // Both the formatted display balance and the raw number are stored. Non-numeric
                // balance text makes parseDouble throw.
                model.setAvailablePointBalance(PaymentUtils.formatAmountWholeDecimals(Double.parseDouble(accountDetail.getAvailablePointBalance())));
                model.setAvailablePointBalance_number(Double.parseDouble(accountDetail.getAvailablePointBalance()));
            }
            model.setCardId(accountDetail.getCardId());
            model.setDisplayCardNumber(accountDetail.getDisplayCardNumber());
            model.setReward(true);
            model.setPayWithPointsEligibleFlag(accountDetail.isPayWithPointsEligibleFlag());
            model.setPointsTransferEligibleFlag(accountDetail.isPointsTransferEligibleFlag());
            model.setRewardCategoryCode(accountDetail.getRewardCategoryCode());
            model.setEligibleForConvertToCashFlag(accountDetail.isEligibleForConvertToCashFlag());

            RewardsPointsTransferRequest.ProgramDetails programDetails = new RewardsPointsTransferRequest.ProgramDetails();
            if (accountDetail.getProgramDetails() != null) {

                programDetails.setMaximumPointsToRedeem(accountDetail.getProgramDetails().getMaximumPointsToRedeem());
                programDetails.setCurrencyCode(accountDetail.getProgramDetails().getCurrencyCode());
                programDetails.setProgramConversionRate(accountDetail.getProgramDetails().getProgramConversionRate());
                programDetails.setPointsInterval(accountDetail.getProgramDetails().getPointsInterval());
                programDetails.setMinimumPointsToRedeem(accountDetail.getProgramDetails().getMinimumPointsToRedeem());
                programDetails.setProgramType(accountDetail.getProgramDetails().getProgramType());
                model.setProgramDetails(programDetails);
            }

            List<RewardsPointsTransferRequest.PartnerList> partners = new ArrayList<>();
            if (accountDetail.getPartnerList() != null) {
                for (RewardInquiryResponse.PartnerList obj : accountDetail.getPartnerList()) {
                    RewardsPointsTransferRequest.PartnerList partner = new RewardsPointsTransferRequest.PartnerList();
                    partner.setPartnerCode(obj.getPartnerCode());
                    partner.setPartnerCustomerId(obj.getPartnerCustomerId());
                    partners.add(partner);
                }
            }
            model.setPartnerList(partners);

            accountDetailsList.add(model);
        }

        // Duplicate card ids are dropped before enrichment, so each card appears once in the
        // payload.
        accountDetailsList = distinctByCardId(accountDetailsList);
        for (int i = 0; i < accountDetailsList.size(); i++) {

            // Enrichment runs only when the cluster map has at least as many entries as the
            // distinct reward accounts. For example, 3 cluster accounts and 2 cards are enriched,
            // while 1 cluster account and 2 cards are not. When it runs, every card id is expected
            // to be a key in the map.
            if (accountDetailsMap.size() >= accountDetailsList.size()) {
                RewardsPointsTransferRequest.AccountDetails model = accountDetailsMap.get(accountDetailsList.get(i).getCardId());
                accountDetailsList.get(i).setAccountName(model.getAccountName());
                accountDetailsList.get(i).setCardlogo(model.getCardlogo());
                accountDetailsList.get(i).setOrgCode(model.getOrgCode());
            }

        }
        RewardsPointsTransferRequest.RewardAccountsData data = new RewardsPointsTransferRequest.RewardAccountsData();
        data.setRewardAccounts(accountDetailsList);
        RewardsPointsTransferRequest model = new RewardsPointsTransferRequest();
        model.setSelectedCardId(selectedCardId);
        LoginResponse loginResponse = rewardsViewModel.getProfileData();
        if (loginResponse != null) {
            model.setBusinessPrimaryCurrency(loginResponse.getBusinessPrimaryCurrency());
        }
        model.setRewardAccountsData(data);

        // A JSONException during the conversion is only printed, and the flow is not launched.
        try {
            JSONObject obj = new JSONObject(new Gson().toJson(model));
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).launchFlow(flowKey, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the deeplink from the view model with the accounts payload, the primary currency and
     * the chosen card id added to its argument bundle. The extras are added only when both the
     * bundle and the profile exist. The link's url is overwritten with its title first.
     */
    private void launchDeepdrops(RewardInquiryResponse.AccountDetails accountDetails) {

        LinkDetails details = rewardsViewModel.getDeeplinkDetails();
        details.url = details.title;
        RewardsPointsTransferRequest.RewardAccountsData rewardAccountsData = buildRewardAccountsData();
        String rewardAccountsJson = rewardAccountsData != null ? new Gson().toJson(rewardAccountsData) : null;
        LoginResponse loginResponse = rewardsViewModel.getProfileData();
        Bundle extras = details.arguments;
        if (extras != null && loginResponse != null) {
            extras.putString("rewardAccountsData", rewardAccountsJson);
            extras.putString("businessPrimaryCurrency", loginResponse.getBusinessPrimaryCurrency());
            extras.putString("selectedCardId", accountDetails.getCardId());
            extras.putBoolean("urlDeeplinking", true);
            details.arguments = extras;
        }

        ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).prepareForNavigation();
        ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).openIxteNex(details);
    }

    /**
     * Builds the account payload for the deeplink. Unlike launchNativeFlow, it looks up each
     * card's cluster account one by one, so a card without a match simply lacks name, logo, org
     * code and display number. The balance is passed as raw text, and the result is deduplicated
     * by card id.
     */
    private RewardsPointsTransferRequest.RewardAccountsData buildRewardAccountsData() {
        if (rewardInquiry != null) {
            RewardInquiryResponse.RewardsEnquiryResponse response = rewardInquiry.getRewardsInquiryResponse();
            if (response != null) {
                List<RewardInquiryResponse.AccountDetails> list = response.getRewardAccounts();
                if (list != null && list.size() > 0) {
                    list.get(selectedAccountIndex).getCardId();
                }
            }
        }

        if (accountClusters != null && clusterPageLimit < 7) {
            for (int i = 0; i < accountClusters.size(); i++) {
                if (accountClusters.get(i).getClusterType().equals("4")) {
                    for (int j = 0; j < accountClusters.get(i).getAccounts().size(); j++) {
                        accountNames.add(((ObjAccountInfoTab) accountClusters.get(i).getAccounts().get(j)).getAccountName());
                    }
                }
            }
        }

        List<RewardsPointsTransferRequest.AccountDetails> accountDetailsList = new ArrayList<>();
        // Like launchNativeFlow, this loop needs the inquiry response and its account list to be
        // present.
        for (RewardInquiryResponse.AccountDetails accountDetail : rewardInquiry.getRewardsInquiryResponse().getRewardAccounts()) {
            RewardsPointsTransferRequest.AccountDetails model = new RewardsPointsTransferRequest.AccountDetails();

            ObjAccountInfoTab clusterAccount = findClusterAccount(accountDetail.getCardId());
            if (clusterAccount != null) {
                model.setAccountName(clusterAccount.getAccountName());
            }
            if (!TextUtils.isEmpty(accountDetail.getAvailablePointBalance())) {
                model.setAvailablePointBalance(accountDetail.getAvailablePointBalance());
                model.setAvailablePointBalance_number(Double.parseDouble(accountDetail.getAvailablePointBalance()));
            }
            model.setCardId(accountDetail.getCardId());
            if (clusterAccount != null) {
                model.setCardlogo(clusterAccount.getCardlogo());
                model.setOrgCode(clusterAccount.getOrgCode());
                model.setDisplayCardNumber(clusterAccount.getAccountNumber());
            }
            model.setReward(true);
            model.setPayWithPointsEligibleFlag(accountDetail.isPayWithPointsEligibleFlag());
            model.setPointsTransferEligibleFlag(accountDetail.isPointsTransferEligibleFlag());
            model.setRewardCategoryCode(accountDetail.getRewardCategoryCode());

            accountDetailsList.add(model);
        }

        RewardsPointsTransferRequest.RewardAccountsData rewardAccountsData = new RewardsPointsTransferRequest.RewardAccountsData();
        rewardAccountsData.setRewardAccounts(distinctByCardId(accountDetailsList));
        return rewardAccountsData;
    }

    /**
     * Linear search through type "4" clusters for the account whose id equals the card id. It
     * returns the first match, or null when there is none or no clusters are loaded.
     */
    private ObjAccountInfoTab findClusterAccount(String cardId) {
        if (accountClusters != null) {
            for (int i = 0; i < accountClusters.size(); i++) {
                if ("4".equals(accountClusters.get(i).getClusterType()) && accountClusters.get(i).getAccounts() != null) {
                    for (int j = 0; j < accountClusters.get(i).getAccounts().size(); j++) {
                        ObjAccountInfoTab account = (ObjAccountInfoTab) accountClusters.get(i).getAccounts().get(j);
                        if (TextUtils.equals(account.getAccountId(), cardId)) {
                            return account;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Passes the selected page's card key, in "orgCode_logo" form, as the benefits fragment's card
     * id. Pages with no key do nothing.
     */
    private void openBenefitsForSelectedCard() {
        if (cardKeys != null && cardKeys.size() > selectedPage) {
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).prepareForNavigation();
            showBenefitsFragment(cardKeys.get(selectedPage));
        }
    }

    /**
     * The web view is added on top rather than replacing this fragment, and the back stack entry
     * makes back return here.
     */
    private void showWebview() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.rootFrameLayout, WebviewFragment.newEmptyInstance(), WebviewFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Renders one card: it resolves the account for the page, grows the page limit, fills the
     * balance header and buttons, rebuilds the offer list, and sets the deals sections. Every data
     * arrival calls it, so each step must cope with data that has not arrived yet.
     */
    private void showPage(int page) {
        String selectedCardId = "";
        if (accountClusters != null) {
            for (int i = 0; i < accountClusters.size(); i++) {
                if (accountClusters.get(i).getClusterType().equals("4")) {
                    // The selected id comes from cardIds whenever at least one type "4" cluster
                    // exists and the page is in range. Otherwise it stays "" and the account index
                    // is left as it was.
                    if (cardIds.size() > page) {
                        selectedCardId = cardIds.get(page);
                    }
                }
            }
        }

        if (rewardInquiry != null) {
            RewardInquiryResponse.RewardsEnquiryResponse response = rewardInquiry.getRewardsInquiryResponse();
            if (response != null) {
                List<RewardInquiryResponse.AccountDetails> list = response.getRewardAccounts();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCardId().equals(selectedCardId)) {
                            selectedAccountIndex = i;
                            break;
                        }
                    }
                }
            }
        }

        // Grow the page limit once the last loaded card is reached
        if (accountClusters != null) {
            for (int i = 0; i < accountClusters.size(); i++) {
                if (accountClusters.get(i).getClusterType().equals("4")) {
                    // With the limit at 6 and a cluster of 20 accounts, reaching page 6 raises it
                    // to 16 and page 16 raises it to 26. A cluster of 5 accounts only logs.
                    if (clusterPageLimit < accountClusters.get(i).getAccounts().size()) {
                        Logger2.info("Account Cluseter Size", "Size" + accountClusters.get(i).getAccounts().size());
                        if (page == clusterPageLimit) {
                            clusterPageLimit += 10;
                        }
                    } else {
                        Logger2.info("Pagination", "viewPager" + clusterPageLimit);
                    }
                }
            }
        }
        selectedPage = page;
        try {
            // The card section runs only when a card key exists for this page. Any exception
            // inside it, such as contentMap still being null in bindCardBenefits, just clears the
            // balance.
            if (cardKeys.size() > page) {
                cardName1 = getDynamicText(contentMap, "Txt_CSPTemplate1_CardName_", cardKeys.get(page));
                cardName2 = getDynamicText(contentMap, "Txt_CSPTemplate2_CardName_", cardKeys.get(page));
                nonCardOfferHeader1 = getStaticText(contentMap, "Txt_NCSPTemplate1_OfferHeader");
                nonCardOfferHeader2 = getStaticText(contentMap, "Txt_NCSPTemplate2_OfferHeader");
                String rewardCategoryCode = "";
                String pointBalance = "";
                if (rewardInquiry != null) {
                    RewardInquiryResponse.RewardsEnquiryResponse response = rewardInquiry.getRewardsInquiryResponse();
                    if (response != null) {
                        List<RewardInquiryResponse.AccountDetails> list = response.getRewardAccounts();
                        if (list != null && !list.isEmpty() && list.size() > selectedAccountIndex) {
                            RewardInquiryResponse.AccountDetails accountDetails = list.get(selectedAccountIndex);
                            rewardCategoryCode = accountDetails.getRewardCategoryCode();
                            if (!TextUtils.isEmpty(accountDetails.getAvailablePointBalance())) {
                                pointBalance = PaymentUtils.formatAmountWholeDecimals(Double.parseDouble(accountDetails.getAvailablePointBalance()));
                            }
                            // The buttons are updated before bindCardBenefits runs at the end of
                            // this block, because that method decides its layout from their
                            // visibility.
                            updateRedeemNowButton(accountDetails);
                            updateRedeemButtons(accountDetails);
                        }
                    }
                }
                binding.convertToCash.setOnClickListener(this::onConvertToCashClicked);
                String categoryCode = rewardCategoryCode;
                // The category code is captured per render, so the redeem button reacts to the
                // card shown when it is clicked.
                binding.redeemNow.setOnClickListener(view -> onRedeemNowClicked(categoryCode, view));
                // Each known category code, short or long form, selects a label from the view
                // model's rewardsContent and an icon, followed by the formatted balance with a
                // leading space. For example, "S" shows the dollars label. An empty balance, an
                // empty code or an unknown code clears the header.
                if (!TextUtils.isEmpty(pointBalance) && !TextUtils.isEmpty(rewardCategoryCode)) {
                    switch (rewardCategoryCode) {
                        case "POINTS":
                        case "P": {
                            binding.balanceTitle.setText(getStaticText(rewardsViewModel.rewardsContent, "Lbl_TotalRewardsPoints"));
                            binding.pointBalanceImage.setImageResource(2131232615);
                            binding.balanceValue.setText(" " + pointBalance);
                            break;
                        }
                        case "MILES":
                        case "M": {
                            binding.balanceTitle.setText(getStaticText(rewardsViewModel.rewardsContent, "Lbl_TotalCitiMiles"));
                            binding.pointBalanceImage.setImageResource(2131232607);
                            binding.balanceValue.setText(" " + pointBalance);
                            break;
                        }
                        case "SMRT_DOLLARS":
                        case "S": {
                            binding.balanceTitle.setText(getStaticText(rewardsViewModel.rewardsContent, "Lbl_TotalSMRTDollerEarned"));
                            binding.pointBalanceImage.setImageResource(2131232620);
                            binding.balanceValue.setText(" " + pointBalance);
                            break;
                        }
                        case "CASH":
                        case "C": {
                            binding.balanceTitle.setText(getStaticText(rewardsViewModel.rewardsContent, "Lbl_TotalCashback"));
                            binding.pointBalanceImage.setImageResource(2131232590);
                            binding.balanceValue.setText(" " + pointBalance);
                            break;
                        }
                        case "REBATE":
                        case "R": {
                            binding.balanceTitle.setText(getStaticText(rewardsViewModel.rewardsContent, "Lbl_TotalCitiRebate"));
                            binding.pointBalanceImage.setImageResource(2131232590);
                            binding.balanceValue.setText(" " + pointBalance);
                            break;
                        }
                        case "RUBLES": {
                            binding.balanceTitle.setText(getStaticText(rewardsViewModel.rewardsContent, "Lbl_RUBLES"));
                            binding.pointBalanceImage.setImageResource(2131232590);
                            binding.balanceValue.setText(" " + pointBalance);
                            break;
                        }
                        case "BONUSES": {
                            binding.balanceTitle.setText(getStaticText(rewardsViewModel.rewardsContent, "Lbl_BONUSES"));
                            binding.pointBalanceImage.setImageResource(2131232590);
                            binding.balanceValue.setText(" " + pointBalance);
                            break;
                        }
                        case "SELECTS": {
                            binding.balanceTitle.setText(getStaticText(rewardsViewModel.rewardsContent, "Lbl_SELECTS"));
                            binding.pointBalanceImage.setImageResource(2131232590);
                            binding.balanceValue.setText(" " + pointBalance);
                            break;
                        }
                        default:
                            clearBalance();
                            break;
                    }
                } else {
                    clearBalance();
                }
                bindCardBenefits(contentMap, cardKeys.get(page));
            }
        } catch (Exception e) {
            clearBalance();
        }
        // The list is rebuilt in a fixed order: merged in-app offers first, then up to two card
        // offers for this page, then up to two non-card offers.
        offerItems.clear();
        mergeInAppModels();
        if (mergedInAppModels.size() != 0) {
            offerItems.clear();
            CopsOffer offer = null;
            for (int i = 0; i < mergedInAppModels.size(); i++) {
                offerTitle = mergedInAppModels.get(i).getmOFR_TITLE();
                offerFullDesc = mergedInAppModels.get(i).getmOFR_FULL_DESC();
                offerShortDesc = mergedInAppModels.get(i).getmOFR_SHORT_DESC();
                offerImage = mergedInAppModels.get(i).getmOFR_IMAGE();
                disclaimerLabel = mergedInAppModels.get(i).getmOFR_DISCLAIMER_LABEL();
                disclaimerDesc = mergedInAppModels.get(i).getmOFR_DISCLAIMER_DESC();
                ixtenexUrl = mergedInAppModels.get(i).getmOFR_IXTENEX_URL();
                ctaLabel = mergedInAppModels.get(i).getmOFR_CTA_LABEL();
                offerEndDate = mergedInAppModels.get(i).getmOFR_END_DATE();
                offerExpiryLabel = mergedInAppModels.get(i).getmOFR_EXPIRY_LABEL();
                firstOfferFlag = i == 0;
                // COPS offers are keyed as campaignId*waveId
                if (mergedInAppModels.get(i).getInAppKey().contains("*")) {
                    // Only keys containing "*" come from COPS, so only those items carry a
                    // CopsOffer for the details screen. Promotion items get null.
                    offer = toCopsOffer(mergedInAppModels.get(i));
                } else {
                    offer = null;
                }
                offerItems.add(new OfferItem(offerTitle, offerFullDesc, "", offerImage, offerShortDesc, disclaimerLabel, "",
                        disclaimerDesc, OfferItem.ItemType.MAIN_OFFER, ixtenexUrl, ctaLabel, firstOfferFlag, offer,
                        offerEndDate, offerExpiryLabel));
            }
        }
        // Card offers are skipped on the target offer page and for pages without a key. Each one
        // needs both its name and its image text.
        if (cardKeys != null && cardKeys.size() > page && !TextUtils.isEmpty(cardKeys.get(page)) && !targetOfferPage) {
            String cardImage1 = getDynamicText(contentMap, "Img_CSPTemplate1_Image_", cardKeys.get(page));
            if (!TextUtils.isEmpty(cardName1) && !TextUtils.isEmpty(cardImage1)) {
                offerItems.add(new OfferItem(getDynamicText(contentMap, "Txt_CSPTemplate1_CardName_", cardKeys.get(page)), "",
                        getDynamicText(contentMap, "Txt_CSPTemplate1_Header_", cardKeys.get(page)), cardImage1,
                        getDynamicText(contentMap, "Txt_CSPTemplate1_Description_", cardKeys.get(page)), "",
                        getDynamicText(contentMap, "Txt_CSPTemplate1_URL_", cardKeys.get(page)), "",
                        OfferItem.ItemType.CARD_OFFER, ixtenexUrl, ctaLabel, true, null, offerEndDate, offerExpiryLabel));
            }
            String cardImage2 = getDynamicText(contentMap, "Img_CSPTemplate2_Image_", cardKeys.get(page));
            if (!TextUtils.isEmpty(cardName2) && !TextUtils.isEmpty(cardImage2)) {
                offerItems.add(new OfferItem(getDynamicText(contentMap, "Txt_CSPTemplate2_CardName_", cardKeys.get(page)), "",
                        getDynamicText(contentMap, "Txt_CSPTemplate2_Header_", cardKeys.get(page)), cardImage2,
                        getDynamicText(contentMap, "Txt_CSPTemplate2_Description_", cardKeys.get(page)), "",
                        getDynamicText(contentMap, "Txt_CSPTemplate2_URL_", cardKeys.get(page)), "",
                        OfferItem.ItemType.CARD_OFFER, ixtenexUrl, ctaLabel, true, null, offerEndDate, offerExpiryLabel));
            }
        }
        // The second non-card offer takes the top flag only when the first was not added. With
        // both present and messageCodes empty, the first is flagged and the second is not.
        Boolean secondNonCardOfferOnTop = Boolean.FALSE;
        String nonCardImage1 = getStaticText(contentMap, "Img_NCSPTemplate1_Image");
        // The headers are refreshed only inside the card section, so on a page without a card key
        // they keep their earlier values.
        if (!TextUtils.isEmpty(nonCardOfferHeader1) && !TextUtils.isEmpty(nonCardImage1) && !targetOfferPage) {
            offerItems.add(new OfferItem(getStaticText(contentMap, "Txt_RewardMoreOfferForYou"), "",
                    getStaticText(contentMap, "Txt_NCSPTemplate1_OfferHeader"), nonCardImage1,
                    getStaticText(contentMap, "Txt_NCSPTemplate1_Description"),
                    getStaticText(contentMap, "Txt_NCSPTemplate1_TNCApply"), nonCardUrl1, "",
                    OfferItem.ItemType.NON_CARD_OFFER, ixtenexUrl, ctaLabel, messageCodes.size() < 2, null,
                    offerEndDate, offerExpiryLabel));
        } else {
            secondNonCardOfferOnTop = Boolean.TRUE;
        }
        String nonCardImage2 = getStaticText(contentMap, "Img_NCSPTemplate2_Image");
        if (!TextUtils.isEmpty(nonCardOfferHeader2) && !TextUtils.isEmpty(nonCardImage2) && !targetOfferPage) {
            offerItems.add(new OfferItem(getStaticText(contentMap, "Txt_RewardMoreOfferForYou"), "",
                    getStaticText(contentMap, "Txt_NCSPTemplate2_OfferHeader"), nonCardImage2,
                    getStaticText(contentMap, "Txt_NCSPTemplate2_Description"),
                    getStaticText(contentMap, "Txt_NCSPTemplate2_TNCApply"), nonCardUrl2, "",
                    OfferItem.ItemType.NON_CARD_OFFER, ixtenexUrl, ctaLabel, secondNonCardOfferOnTop.booleanValue(), null,
                    offerEndDate, offerExpiryLabel));
        }
        setupOffersList();
        binding.rewardRecyclerView.setAdapter(recyclerAdapter);
        Logger2.info("Position+", "" + page);
        binding.shimmerLL.setVisibility(View.GONE);
        binding.rewardsBgImage.setImageResource(2131232588);
        binding.llCardValues.setVisibility(View.VISIBLE);
        // When exclusive offers are supported and the content has that section, each deals block
        // is shown if any of its keys exist, and the method returns. Every other case hides both
        // blocks.
        if (rewardsViewModel.isCwpOfferSupported()) {
            if (contentMap != null && contentMap.containsKey("EXCLUSIVE_OFFERS") && !targetOfferPage) {
                ObservableMap<String, String> exclusiveOffers = contentMap.get("EXCLUSIVE_OFFERS");
                binding.llExclusiveDeals.setVisibility(!exclusiveOffers.containsKey("Txt_ExclusiveDeals")
                        && !exclusiveOffers.containsKey("Txt_ExclusiveDeals_ViewAll") ? View.GONE : View.VISIBLE);
                binding.llDeals.setVisibility(!exclusiveOffers.containsKey("Hdr_CWPBanner")
                        && !exclusiveOffers.containsKey("Txt_CWPBanner_Description")
                        && !exclusiveOffers.containsKey("Link_CWPBanner_ViewAll") ? View.GONE : View.VISIBLE);
                return;
            }
        }
        binding.llExclusiveDeals.setVisibility(View.GONE);
        binding.llDeals.setVisibility(View.GONE);
    }

    /**
     * Builds the card lists from the login clusters. It runs only while the page limit is below 7,
     * which holds on the first load since the limit starts at 6. Without a profile,
     * accountClusters stays null and the pager is not set up.
     */
    private void setupPager() {
        LoginResponse loginResponse = rewardsViewModel.getProfileData();
        if (loginResponse != null && (accountClusters = loginResponse.getAccountClusters()) != null && clusterPageLimit < 7) {
            for (int i = 0; i < accountClusters.size(); i++) {
                if (accountClusters.get(i).getClusterType().equals("4") && accountClusters.get(i).getAccounts() != null) {
                    for (int j = 0; j < accountClusters.get(i).getAccounts().size(); j++) {
                        ObjAccountInfoTab account = (ObjAccountInfoTab) accountClusters.get(i).getAccounts().get(j);
                        // When supplementary filtering is on, only accounts marked "P", or with no
                        // indicator, are kept. With filtering off every account passes, as long as
                        // the view model allows its org code and logo.
                        if (!rewardsViewModel.shouldFilterSupplementaryCards() || account.getPrimarySupplementaryIndicator() == null
                                || "P".equals(account.getPrimarySupplementaryIndicator())) {
                            String orgCode = account.getOrgCode();
                            String logo = account.getCardlogo();
                            if (rewardsViewModel.isCardAllowed(orgCode, logo)) {
                                cardKeys.add(orgCode + "_" + logo);
                                displayCardNumbers.add(account.getAccountNumber());
                                cardIds.add(account.getAccountId());
                            }
                        }
                    }
                }
            }
            // buildCardViewImages runs as an argument, so cardNames is filled before the
            // constructor receives it.
            pagerAdapter = new CardPagerAdapter(getChildFragmentManager(), buildCardViewImages(cardKeys),
                    displayCardNumbers, cardNames, cardLogos);
            // Clears earlier offer models so a rebuilt pager starts from an empty offer state.
            promotionModels.clear();
            cardOfferModels.clear();
            mergedInAppModels.clear();
            // Page 0 is rendered one second later through selectFirstPage, because adding the
            // listener alone fires no selection for the initial page.
            binding.viewPager.postDelayed(this::selectFirstPage, 1000L);
            binding.viewPager.addOnPageChangeListener(pageChangeListener);
            binding.viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Finds the inquiry account whose display card number equals the deeplinked account id and
     * that is eligible for pay with points, then launches the deeplink for it. A missing inquiry,
     * a missing account list or no matching account shows the error sheet. A missing response
     * shows nothing.
     */
    private void reloadRewardsState() {
        String deepLinkCardNumber = rewardsViewModel.getPwpDeeplinkAccountId();
        if (rewardInquiry != null) {
            RewardInquiryResponse.RewardsEnquiryResponse response = rewardInquiry.getRewardsInquiryResponse();
            if (response != null) {
                List<RewardInquiryResponse.AccountDetails> list = response.getRewardAccounts();
                if (list != null) {
                    for (RewardInquiryResponse.AccountDetails accountDetails : list) {
                        if (TextUtils.equals(accountDetails.getDisplayCardNumber(), deepLinkCardNumber)
                                && accountDetails.isPayWithPointsEligibleFlag()) {
                            launchDeepdrops(accountDetails);
                            return;
                        }
                    }
                    showError();
                } else {
                    showError();
                }
            }
        } else {
            showError();
        }
    }

    /**
     * Keeps the first model for each in-app key. Output order follows HashSet iteration rather
     * than input order, and models with a null key are dropped because the inner loop skips them.
     */
    private List<RewardsInAppCopsModel> distinctByInAppKey(List<RewardsInAppCopsModel> models) {
        Set<String> keys = new HashSet<>();
        for (RewardsInAppCopsModel model : models) {
            keys.add(model.getInAppKey());
        }
        List<RewardsInAppCopsModel> distinctModels = new ArrayList<>();
        for (String key : keys) {
            for (RewardsInAppCopsModel model : models) {
                if (model.getInAppKey() != null && model.getInAppKey().equalsIgnoreCase(key)) {
                    distinctModels.add(model);
                    break;
                }
            }
        }
        return distinctModels;
    }

    /**
     * Image resource 0 leaves the icon empty. The value becomes a single space rather than empty
     * text.
     */
    private void clearBalance() {
        binding.balanceTitle.setText("");
        binding.pointBalanceImage.setImageResource(0);
        binding.balanceValue.setText(" ");
    }

    /**
     * Shows the card's benefit text in one of two positions, picked from the current button
     * visibility. The second position is used only when the enhanced button is not active and both
     * classic buttons are gone. With no text, both positions are hidden.
     */
    private void bindCardBenefits(ObservableMap<String, ObservableMap<String, String>> obMap, String currentCardKey) {
        String cardBenefitsKey = concatKeys("Txt_RewardBenefitOfCard_", currentCardKey);
        ObservableMap<String, String> dynamicContent = obMap.get("RewardsRedeem100_Dynamic");
        if (dynamicContent != null) {
            String cardBenefits = dynamicContent.get(cardBenefitsKey);
            if (!TextUtils.isEmpty(cardBenefits)) {
                binding.cardBenefits.setText(cardBenefits);
                binding.cardBenefits2.setText(cardBenefits);
                if (rewardsViewModel.isEnhancedRedemptionEnabled() && binding.redeemNowEnhanced.getVisibility() == View.VISIBLE) {
                    binding.cardBenefits.setVisibility(View.VISIBLE);
                    binding.cardBenefits2.setVisibility(View.GONE);
                } else if (binding.redeemNow.getVisibility() == View.GONE && binding.convertToCash.getVisibility() == View.GONE) {
                    binding.cardBenefits2.setVisibility(View.VISIBLE);
                    binding.cardBenefits.setVisibility(View.GONE);
                } else {
                    binding.cardBenefits.setVisibility(View.VISIBLE);
                    binding.cardBenefits2.setVisibility(View.GONE);
                }
                return;
            }
        }
        binding.cardBenefits.setVisibility(View.GONE);
        binding.cardBenefits2.setVisibility(View.GONE);
    }

    /**
     * Turns a COPS in-app model into the offer passed to the details screen. The card and account
     * ids come from "cardId*accountId", where the star is escaped because split takes a regex. For
     * example, "C9*A3" gives card C9 and account A3, while a value without a star leaves both
     * unset.
     */
    private CopsOffer toCopsOffer(RewardsInAppCopsModel model) {
        CopsOffer offer = new CopsOffer();
        offer.setCampainIdAndWaveId(model.getInAppKey());
        if (model.getCardIdAndAccountId() != null) {
            String[] ids = model.getCardIdAndAccountId().split("\\*");
            if (ids != null && ids.length > 1) {
                offer.setCardId(ids[0]);
                offer.setAccountId(ids[1]);
            }
        }
        return offer;
    }

    /**
     * Enhanced mode hides the button unless at least one option is available: transfer or pay with
     * points (a switch on and the account eligible for either), cash (a switch on and the account
     * eligible) or voucher (switch on and eligible). Classic mode shows convert to cash only when
     * both cash switches are on and the account is eligible.
     */
    private void updateRedeemButtons(RewardInquiryResponse.AccountDetails accountDetails) {
        if (rewardsViewModel.isEnhancedRedemptionEnabled()) {
            if ((!rewardsViewModel.isPointsTransferEnabled() && !rewardsViewModel.isPayWithPointsEnabled()
                    || !accountDetails.isPointsTransferEligibleFlag() && !accountDetails.isPayWithPointsEligibleFlag())
                    && (!rewardsViewModel.isConvertToCashEnabled() && !rewardsViewModel.isCashRedemptionEnabled()
                    || !accountDetails.isEligibleForConvertToCashFlag())
                    && (!rewardsViewModel.isVoucherRedemptionEnabled() || !accountDetails.isEligibleForVoucherRedemptionFlag())) {
                binding.redeemNowEnhanced.setVisibility(View.GONE);
            } else {
                binding.redeemNowEnhanced.setVisibility(View.VISIBLE);
                binding.redeemNowEnhancedButton.setButtonText(getStaticText(contentMap, "Btn_RedeemNow"));
                binding.redeemNowEnhancedButton.setOnClickListener(view -> onRedeemEnhancedClicked(accountDetails, view));
            }
        } else {
            if (!rewardsViewModel.isConvertToCashEnabled() || !rewardsViewModel.isCashRedemptionEnabled()) {
                binding.convertToCash.setVisibility(View.GONE);
                return;
            }
            double availablePointBalance;
            if (!TextUtils.isEmpty(accountDetails.getAvailablePointBalance())) {
                availablePointBalance = Double.parseDouble(accountDetails.getAvailablePointBalance());
            } else {
                availablePointBalance = 0.0;
            }
            double minimumPointsToRedeem = accountDetails.getProgramDetails() != null
                    ? accountDetails.getProgramDetails().getMinimumPointsToRedeem() : 0.0;
            // Disabled only when the balance is below the minimum and not positive. A balance of
            // 50 with a minimum of 100 stays enabled, while 0 with a minimum of 500 is disabled.
            binding.convertToCash.setEnabled(availablePointBalance >= minimumPointsToRedeem || availablePointBalance > 0.0);
            binding.convertToCash.setButtonText(getStaticText(contentMap, "Btn_ConvertToCash"));
            if (accountDetails.isEligibleForConvertToCashFlag()) {
                binding.convertToCash.setVisibility(View.VISIBLE);
            } else {
                binding.convertToCash.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Legacy path that builds offers from every group, appending the group ids to the shared
     * campaign and wave lists. Easy payment plan offers also carry card and account ids. The keys
     * are then passed to observeCopsOffers when any exist.
     */
    private void loadLegacyOffers(CopsOfferResponse response) {
        List<CopsOffer> offerList = new ArrayList<>();
        List<String> linkedOfferKeys = new ArrayList<>();
        List<CopsOfferResponse.RewardsEasyPaymentPlanOffer> easyPaymentPlanOffers = response.getOfferListResponse()
                .getEasyPaymentPlanOffers();
        if (easyPaymentPlanOffers != null) {
            for (int i = 0; i < response.getOfferListResponse().getEasyPaymentPlanOffers().size(); i++) {
                campaignIds.add(response.getOfferListResponse().getEasyPaymentPlanOffers().get(i).getCampaignId());
                waveIds.add(response.getOfferListResponse().getEasyPaymentPlanOffers().get(i).getWaveId());
                String offerKey = response.getOfferListResponse().getEasyPaymentPlanOffers().get(i).getCampaignId()
                        .concat("*").concat(response.getOfferListResponse().getEasyPaymentPlanOffers().get(i).getWaveId());
                CopsOffer model = new CopsOffer();
                model.setCampainIdAndWaveId(offerKey);
                model.setCardId(response.getOfferListResponse().getEasyPaymentPlanOffers().get(i)
                        .getCustomerAccountDetailsItems().getCardId());
                model.setAccountId(response.getOfferListResponse().getEasyPaymentPlanOffers().get(i)
                        .getCustomerAccountDetailsItems().getAccountId());
                offerList.add(model);
            }
        }
        if (response.getOfferListResponse().getMerchantRecommendationEngineOffer() != null) {
            for (int i = 0; i < response.getOfferListResponse().getMerchantRecommendationEngineOffer().size(); i++) {
                campaignIds.add(response.getOfferListResponse().getMerchantRecommendationEngineOffer().get(i).getCampaignId());
                waveIds.add(response.getOfferListResponse().getMerchantRecommendationEngineOffer().get(i).getWaveId());
            }
            int size = response.getOfferListResponse().getMerchantRecommendationEngineOffer().size();
            // The offset skips ids appended earlier. With 5 ids already stored and a group of 3,
            // the list grows to 8 and entries 5 to 7 are read.
            int offset = campaignIds.size() - size;
            for (int i = 0; i < size; i++) {
                CopsOffer model = new CopsOffer();
                model.setCampainIdAndWaveId(campaignIds.get(offset + i).concat("*").concat(waveIds.get(offset + i)));
                offerList.add(model);
            }
        }
        if (response.getOfferListResponse().getGenericOffer() != null) {
            for (int i = 0; i < response.getOfferListResponse().getGenericOffer().size(); i++) {
                campaignIds.add(response.getOfferListResponse().getGenericOffer().get(i).getCampaignId());
                waveIds.add(response.getOfferListResponse().getGenericOffer().get(i).getWaveId());
            }
            int size = response.getOfferListResponse().getGenericOffer().size();
            int offset = campaignIds.size() - size;
            for (int i = 0; i < size; i++) {
                CopsOffer model = new CopsOffer();
                model.setCampainIdAndWaveId(campaignIds.get(offset + i).concat("*").concat(waveIds.get(offset + i)));
                offerList.add(model);
            }
        }
        if (response.getOfferListResponse().getCustomerSegmentChangeOffer() != null) {
            for (int i = 0; i < response.getOfferListResponse().getCustomerSegmentChangeOffer().size(); i++) {
                campaignIds.add(response.getOfferListResponse().getCustomerSegmentChangeOffer().get(i).getCampaignId());
                waveIds.add(response.getOfferListResponse().getCustomerSegmentChangeOffer().get(i).getWaveId());
            }
            int size = response.getOfferListResponse().getCustomerSegmentChangeOffer().size();
            int offset = campaignIds.size() - size;
            for (int i = 0; i < size; i++) {
                CopsOffer model = new CopsOffer();
                model.setCampainIdAndWaveId(campaignIds.get(offset + i).concat("*").concat(waveIds.get(offset + i)));
                offerList.add(model);
            }
        }
        linkedOfferKeys.clear();
        for (CopsOffer offer : offerList) {
            linkedOfferKeys.add(offer.getCampainIdAndWaveId());
        }
        if (linkedOfferKeys.size() > 0) {
            observeCopsOffers(offerList, linkedOfferKeys);
        }
    }

    /**
     * Sets the classic redeem button only when transfer and pay-with-points are both switched on
     * and enhanced redemption is off. The chosen label is what onRedeemNowClicked dispatches on
     * later. The button is enabled only for a positive balance.
     */
    private void updateRedeemNowButton(RewardInquiryResponse.AccountDetails accountDetails) {
        if (rewardsViewModel.isPointsTransferEnabled() && rewardsViewModel.isPayWithPointsEnabled()
                && !rewardsViewModel.isEnhancedRedemptionEnabled()) {
            String rewardCategoryCode = accountDetails.getRewardCategoryCode();
            double availablePointBalance = !TextUtils.isEmpty(accountDetails.getAvailablePointBalance())
                    ? Double.parseDouble(accountDetails.getAvailablePointBalance()) : 0.0;
            binding.redeemNow.setEnabled(availablePointBalance > 0.0);
            // A transfer-eligible account shows "redeem now" when it can also pay with points, and
            // "points transfer" otherwise. A pay-only account shows the points or miles label, or
            // hides the button for any other category code.
            if (accountDetails.isPointsTransferEligibleFlag()) {
                binding.redeemNow.setVisibility(View.VISIBLE);
                if (accountDetails.isPayWithPointsEligibleFlag()) {
                    binding.redeemNow.setButtonText(getStaticText(contentMap, "Btn_RedeemNow"));
                } else {
                    binding.redeemNow.setButtonText(getStaticText(contentMap, "Btn_PointsTransfer"));
                }
            } else if (accountDetails.isPayWithPointsEligibleFlag() && !TextUtils.isEmpty(rewardCategoryCode)) {
                binding.redeemNow.setVisibility(View.VISIBLE);
                switch (rewardCategoryCode) {
                    case "POINTS":
                    case "P":
                        binding.redeemNow.setButtonText(getStaticText(contentMap, "Btn_PayWithPoints"));
                        break;
                    case "M":
                    case "MILES":
                        binding.redeemNow.setButtonText(getStaticText(contentMap, "Btn_PayWithMiles"));
                        break;
                    default:
                        binding.redeemNow.setVisibility(View.GONE);
                        break;
                }
            } else {
                binding.redeemNow.setVisibility(View.GONE);
            }
            return;
        }
        binding.redeemNow.setVisibility(View.GONE);
    }

    /**
     * Keeps the first account for each card id, matching case-insensitively. Output order follows
     * HashSet iteration.
     */
    private List<RewardsPointsTransferRequest.AccountDetails> distinctByCardId(List<RewardsPointsTransferRequest.AccountDetails> customerAccountDetails) {
        Set<String> cardIds = new HashSet<>();
        for (RewardsPointsTransferRequest.AccountDetails accountDetails : customerAccountDetails) {
            cardIds.add(accountDetails.getCardId());
        }
        List<RewardsPointsTransferRequest.AccountDetails> distinctAccounts = new ArrayList<>();
        for (String cardId : cardIds) {
            for (RewardsPointsTransferRequest.AccountDetails accountDetails : customerAccountDetails) {
                if (accountDetails.getCardId().equalsIgnoreCase(cardId)) {
                    distinctAccounts.add(accountDetails);
                    break;
                }
            }
        }
        return distinctAccounts;
    }

    /**
     * Card offers are placed before promotions, so a COPS model wins when both share a key. When
     * both lists are empty, the previous merged list is kept.
     */
    private void mergeInAppModels() {
        List<RewardsInAppCopsModel> models = new ArrayList<>();
        models.addAll(cardOfferModels);
        models.addAll(promotionModels);
        if (models.size() > 0) {
            mergedInAppModels.clear();
            mergedInAppModels.addAll(distinctByInAppKey(models));
        }
    }

    /**
     * Builds one offer per generic offer with its campaignId*waveId key, priority and expiry date.
     * It returns an empty list when the group is absent.
     */
    private List<CopsOffer> buildGenericOffers(CopsOfferResponse response) {
        List<CopsOffer> offers = new ArrayList<>();
        if (response.getOfferListResponse().getGenericOffer() != null) {
            for (int i = 0; i < response.getOfferListResponse().getGenericOffer().size(); i++) {
                CopsOffer model = new CopsOffer();
                model.setCampainIdAndWaveId(response.getOfferListResponse().getGenericOffer().get(i).getCampaignId()
                        .concat("*").concat(response.getOfferListResponse().getGenericOffer().get(i).getWaveId()));
                model.setPriority(response.getOfferListResponse().getGenericOffer().get(i).getOfferPriority());
                model.setExpiryDate(response.getOfferListResponse().getGenericOffer().get(i).getOfferExpiryDate());
                offers.add(model);
            }
        }
        return offers;
    }

    /**
     * Builds one model per in-app key that passes the filter: keys found in messageCodes for
     * promotions, or in linkedOfferKeys otherwise, which must then be non-null. Only the first
     * element of each key's array is read, and optString returns "" for missing fields. The list
     * is posted with setValue, which must run on the main thread.
     */
    private void parseInAppModels(JSONObject content, boolean isPromotion, List<String> linkedOfferKeys) {
        inAppCopsModels.clear();
        Iterator<String> keys = content.keys();
        while (keys.hasNext()) {
            String keyString = keys.next();
            if (isPromotion ? !messageCodes.contains(keyString) : !linkedOfferKeys.contains(keyString)) {
                continue;
            }
            Logger2.info("KeyString", "keyString: " + keyString);
            RewardsInAppCopsModel model = new RewardsInAppCopsModel();
            model.setInAppKey(keyString);
            try {
                JSONArray offerArray = content.optJSONArray(keyString);
                // A missing or empty array still yields a model that carries only its key.
                if (offerArray != null && offerArray.length() > 0) {
                    JSONObject offerJson = offerArray.getJSONObject(0);
                    model.setmOFR_DISCLAIMER_DESC(offerJson.optString("OFR_DISCLAIMER_DESC"));
                    model.setmOFR_IMAGE(offerJson.optString("OFR_IMAGE"));
                    model.setmOFR_END_DATE(offerJson.optString("OFR_END_DATE"));
                    model.setmOFR_TITLE(offerJson.optString("OFR_TITLE"));
                    model.setmOFR_DISCLAIMER_LABEL(offerJson.optString("OFR_DISCLAIMER_LABEL"));
                    model.setmOFR_EXPIRY_LABEL(offerJson.optString("OFR_EXPIRY_LABEL"));
                    model.setmOFR_PRIORITY(offerJson.optString("OFR_PRIORITY"));
                    model.setmOFR_SOURCE(offerJson.optString("OFR_SOURCE"));
                    model.setmOFR_SHORT_DESC(offerJson.optString("OFR_SHORT_DESC"));
                    model.setmOFR_FULL_DESC(offerJson.optString("OFR_FULL_DESC"));
                    model.setmOFR_CTA_LABEL(offerJson.optString("OFR_CTA_LABEL"));
                    model.setmOFR_IXTENEX_URL(offerJson.optString("OFR_IXTENEX_URL"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            inAppCopsModels.add(model);
        }
        mViewModel.getCardsListResult().setValue(inAppCopsModels);
    }

    /**
     * Replaces the layout manager on each render. While the animator is still the g_2 set in
     * onActivityCreated, its S method is called with false first.
     */
    private void setupOffersList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator itemAnimator = binding.rewardRecyclerView.getItemAnimator();
        if (itemAnimator instanceof g_2) {
            ((g_2) itemAnimator).S(false);
        }
        binding.rewardRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Groups merchant offers by the configured segment order, and only the DE, NBT and EN segments
     * can match. Segments ["EN","DE"] give all EN offers followed by all DE offers, while an
     * unlisted segment adds nothing and a repeated one adds its offers twice.
     */
    private List<CopsOffer> buildMerchantOffers(CopsOfferResponse response) {
        List<CopsOffer> offers = new ArrayList<>();
        if (response.getOfferListResponse().getMerchantRecommendationEngineOffer() != null) {
            segmentCodes = rewardsViewModel.getMreSubCategories();
            for (int i = 0; i < segmentCodes.length(); i++) {
                try {
                    segmentCode = segmentCodes.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (int j = 0; j < response.getOfferListResponse().getMerchantRecommendationEngineOffer().size(); j++) {
                    String offerSegmentCategory = response.getOfferListResponse().getMerchantRecommendationEngineOffer()
                            .get(j).getOfferSegmentCategory();
                    if (segmentCode.equals("DE") && offerSegmentCategory.equals("DE")
                            || segmentCode.equals("NBT") && offerSegmentCategory.equals("NBT")
                            || segmentCode.equals("EN") && offerSegmentCategory.equals("EN")) {
                        CopsOffer model = new CopsOffer();
                        model.setCampainIdAndWaveId(response.getOfferListResponse().getMerchantRecommendationEngineOffer()
                                .get(j).getCampaignId().concat("*").concat(response.getOfferListResponse()
                                        .getMerchantRecommendationEngineOffer().get(j).getWaveId()));
                        model.setPriority(response.getOfferListResponse().getMerchantRecommendationEngineOffer()
                                .get(j).getOfferPriority());
                        model.setExpiryDate(response.getOfferListResponse().getMerchantRecommendationEngineOffer()
                                .get(j).getOfferExpiryDate());
                        offers.add(model);
                    }
                }
            }
        }
        return offers;
    }

    private void showShimmer() {
        binding.rewardRecyclerView.setAdapter(new ShimmerAdapter(getContext(), 5, 10));
    }

    /**
     * Marks the benefits screen as entered from rewards and stacks it over rootFrameLayout, so
     * back returns here.
     */
    public void showBenefitsFragment(String cardId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle arguments = new Bundle();
        arguments.putString("entryPoint", "REWARDS");
        ft.add(R.id.rootFrameLayout, RewardsOffersBenefitsFragment.newInstance(cardId, arguments), RewardsOffersBenefitsFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Forwards every field unchanged to the details fragment. The model is null for items that are
     * not COPS offers.
     */
    public void showOfferDetails(String mOFRTITLE,
                                 String mOFRFULLDESC, String mOFRIMAGE, String mOFRSHORTDESC,
                                 String mOFRDISCLAIMERLABEL, String cspUrl,
                                 String mOFRDISCLAIMERDESC,
                                 String mOFRDEEPDROPURL, String mOFRCTALABEL, CopsOffer model, String offerEndDate, String offerExpiryLabel) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.rootFrameLayout, RewardsOffersDetailsFragment.newInstance(
                mOFRTITLE,
                mOFRFULLDESC, mOFRIMAGE, mOFRSHORTDESC, mOFRDISCLAIMERLABEL, cspUrl,
                mOFRDISCLAIMERDESC,
                mOFRDEEPDROPURL, mOFRCTALABEL, model, offerEndDate, offerExpiryLabel), RewardsOffersDetailsFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Uses the content captured by the error observer in onActivityCreated, else the view model's
     * content (dashboardReady is emitted before errorContentLive), else the common error dialog.
     * onErrorShown tells the view model the sheet was displayed.
     */
    public void showError() {
        final CitiBottomSheet bottomSheet = new CitiBottomSheet(getContext());
        RewardsAndOffersViewModel.ErrorDialogContent content = this.errorDialogContent != null
                ? this.errorDialogContent : rewardsViewModel.getErrorDialogContent();
        if (content == null) {
            errorDialogUtil.displayJSErrorDialog(getContext(), "rewardCommonError", "");
            rewardsViewModel.onErrorShown();
            return;
        }
        // No primary label is passed. The close text goes to the secondary button, whose listener
        // below dismisses the sheet.
        bottomSheet.createBottomSheet("ALERT",
                content.errorTitle, content.errorDescription,
                R.drawable.citi_info, null,
                content.close);
        bottomSheet.setSecondaryButtonClickListener(v -> dismissSheet(bottomSheet, v));
        bottomSheet.show();
        rewardsViewModel.onErrorShown();
    }

    /**
     * Splits each "orgCode_logo" key at the first two parts: "A1_B2" gives org A1 and logo B2, and
     * any further parts are ignored. A key without "_" throws. Both field lists are cleared first,
     * and the returned list is the cardViewImageIds field itself.
     */
    public List<Integer> buildCardViewImages(List<String> keys) {
        cardNames.clear();
        cardViewImageIds.clear();
        if (keys != null) {
            for (int i = 0; i < keys.size(); i++) {
                String[] value = keys.get(i).split("_");
                String orgCode = value[0];
                String logo = value[1];
                cardNames.add(logo);
                cardViewImageIds.add(Integer.valueOf(UIUtils.getCardViewImage(orgCode, logo, false, "rewards", getActivity())));
            }
        }
        return cardViewImageIds;
    }

    public class BackToOverviewListener implements View.OnClickListener {
        private final RewardsFragment rewardsFragment;

        public BackToOverviewListener(RewardsFragment rewardsFragment) {
            this.rewardsFragment = rewardsFragment;
        }

        /**
         * Back availability is checked again at click time, so the click does nothing once back
         * navigation is gone.
         */
        @Override
        public void onClick(View v) {
            if (((DashboardNavigator) ((DashboardTabbarActivity) rewardsFragment.getActivity()).getNavigationController())
                    .isBackNavigationAvailable()) {
                rewardsFragment.navigator.hideSplash();
            }
        }
    }

    /**
     * Static accessors that expose the fragment's private binding and fragment manager to other
     * classes in this package.
     */
    static FragmentRewardsBinding getBinding(RewardsFragment fragment) {
        return fragment.binding;
    }

    static FragmentManager getTransactionManager(RewardsFragment fragment) {
        return fragment.fragmentManager;
    }
}
