/*
 * Builds a rewards screen at run time from carousels described by the server, and sends every tap
 * to an angular: screen through the navigator, a native fragment or a web page. onCreateView
 * inflates the binding and requests content. onActivityCreated needs that binding: it reads the
 * arguments, prepares typefaces and the loader, requests carousels and point balances, and sets up
 * the header. Each carousel emission is sorted and passed by style to a render method that appends
 * views to rewardsBody or rewardsDashboard. Taps go through openTargetScreen, handleTargetUrl and
 * openWebOrInternalUrl, which read selectedCardId, pointBalanceLabel and userCurrentCity.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import navigation.DashboardNavigator;

import app.ui.cards.CardPagerAdapter;

import rules.RulesManager;

import features.FeatureFlags;

import app.logging2.Logger2;

import app.analytics2.AnalyticsTracker;

import app.rewards.analytics.RewardsAnalyticsMapper;


import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.framework.ui.views.imageset.adaptors.ImageSetAdaptor;
import com.renvetro.mobile.framework.ui.views.imageset.helpers.ItemDecorationAlbumColumns;
import com.renvetro.mobile.framework.ui.views.imageset.models.ImageSetModel;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.CUOffersAdapter;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.Helpers.OffersRecyclerTouchListener;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.Helpers.OffersSnapHelper;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.RewardsEnoughPointsItemDecorator;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.RewardsItemDecorator;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.listeners.CitiOffersInnerCellClickListener;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.views.CUCTACardView;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.views.CURewardSearchButton;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.views.CUSectionHeaderView;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.views.CUSpendPointsGroupView;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import com.renvetro.mobile.framework.ui.views.tabbar.OnTabSelectListener;
import com.renvetro.mobile.framework.ui.views.tabbar.SimpleCardFragment;
import com.renvetro.mobile.framework.ui.views.tabbar.SlidingTabLayout;
import com.renvetro.mobile.framework.ui.webview.CUWebView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentRewardsNgBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.rewards.data.model.LinearLayoutParameters;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCardDetailModel;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsPointsTransferRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsSaveOfferResponse;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsNGViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * The generic base names the view model and binding types. This class also keeps its own binding
 * and viewModel references, set in onCreateView, and every render method works through them.
 */
public class RewardsNGFragment extends BaseBindingFragment<RewardsNGViewModel, FragmentRewardsNgBinding> {
    /**
     * Prefix for every log message from this fragment, taken from the class's simple name.
     */
    private final String logTag = RewardsNGFragment.class.getSimpleName();
    /**
     * Stays true until the first sub-carousel slot (button row, card placeholder or empty
     * placeholder) is added to rewardsDashboard. That slot starts visible and each later slot
     * starts invisible until the scroll listener in renderRewardsCarousel1 reveals it. Nothing
     * here sets it back to true.
     */
    private boolean firstCardShown = true;
    /**
     * Set to true by the content and carousel error observers after they show the error dialog.
     */
    private boolean errorShown = false;
    /**
     * Page key read from the "ContainerId" argument. It chooses the header icon behaviour in
     * onActivityCreated and the analytics events in renderCarousels and renderCircleButtons.
     */
    private String containerId = "";
    /**
     * Card id read from the "cardId" argument, and null when that argument was null.
     * openCurrenciesDashboard skips a null or empty value and buildListingPayload returns null for
     * a null value. Other payloads send it as selectedCard whatever it holds.
     */
    private String selectedCardId = "";
    /**
     * City text taken from the EXCLUSIVE_OFFERS content entry. It stays empty until content
     * arrives and is handed to in-app web pages as LBUserCurrentCity.
     */
    private String userCurrentCity = "";
    /**
     * Position of the first fully visible card in the rewards carousel, updated when its scrolling
     * stops. The rewardsDashboard child at this position plus one is the only sub-carousel slot
     * left visible.
     */
    private int firstVisibleItem = 0;
    /**
     * Last carousel list received from the view model, sorted in place by renderCarousels.
     */
    private List<RewardsCarouselDetailInquiryResponse.Carousels> carouselsList = new ArrayList<>();
    /**
     * Index of the nearby-cities tab chosen last. Selecting the same index again does nothing, and
     * the value persists across renders.
     */
    private int selectedTab = -1; //-1 means nothing selected
    /**
     * Description of the availablePointBalance parameter, captured by renderHeading3 and sent as
     * titleText in the offer details payload. It is empty until a heading with that parameter has
     * been rendered.
     */
    private String pointBalanceLabel = "";

    /**
     * Rule lookups: the two odysseyV2 rules for the header, isOptInEnabled for the opt-in
     * carousel, and the revampedRewards internalSites list that decides which web pages open
     * in-app.
     */
    @Inject
    RulesManager ruleConfig;
    /**
     * Factory with the FRAGMENT qualifier; getViewModel calls it directly.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Navigation entry for angular: screens, the back stack, the splash and the reset used by the
     * header back icon.
     */
    @Inject
    DashboardNavigator navigator;
    /**
     * Shows the common rewards error dialog when content or carousel loading reports an error.
     */
    @Inject
    ErrorDialogUtil errorDialogUtil;
    /**
     * Source of the isOdyssey and isDvp flags used for header setup and in every payload built
     * here.
     */
    @Inject
    FeatureFlags odysseyConfig;
    /**
     * Receives analytics events. Every call in this class uses the key "revamped_reward" with data
     * produced by RewardsAnalyticsMapper.
     */
    @Inject
    AnalyticsTracker analytics;

    /**
     * Set in onCreateView and used by every render method and by onActivityCreated.
     */
    private FragmentRewardsNgBinding binding;
    private RewardsNGViewModel viewModel;
    /**
     * Application context, set only when an activity is attached during onCreateView. Several
     * render methods build views, adapters and pixel sizes from it.
     */
    private Context appContext;
    /**
     * The activity's support fragment manager, set in onActivityCreated. It adds the benefits and
     * web view fragments over R.id.content_frame.
     */
    private FragmentManager fragmentManager;
    /**
     * Regular font for text views built by the render methods. initTypefaces loads it before
     * carousels are requested.
     */
    private Typeface regularTypeface;
    /**
     * Medium font applied to both parts of buildSpannableText.
     */
    private Typeface mediumTypeface;
    /**
     * Latest point-balance inquiry result, stored by the observer registered in onActivityCreated.
     */
    private RewardInquiryResponse rewardInquiryResponse;
    /**
     * Full content map from the view model; onContentLoaded reads its EXCLUSIVE_OFFERS entry.
     */
    private ObservableMap<String, ObservableMap<String, String>> contentMap;

    /**
     * Passes the class straight to the factory instead of going through a ViewModelProvider, so
     * whatever the factory returns replaces the viewModel field on each call. onCreateView calls
     * it once, before binding the layout.
     */
    @Override
    protected RewardsNGViewModel getViewModel() {
        viewModel = viewModelFactory.create(RewardsNGViewModel.class);
        return viewModel;
    }

    /**
     * Builds the argument bundle that onActivityCreated reads back. A null or empty containerId
     * becomes "DEALS_OFFERS_HOME_PAGE_2", so newInstance(true, null, "c1") stores that default.
     * cardId is stored as given, null included.
     */
    public static RewardsNGFragment newInstance(boolean rewardsCardOpen, String containerId, String cardId) {
        Bundle args = new Bundle();
        args.putBoolean("userNavigatingThroughCards", rewardsCardOpen);
        if (TextUtils.isEmpty(containerId)) {
            args.putString("ContainerId", "DEALS_OFFERS_HOME_PAGE_2");
        } else {
            args.putString("ContainerId", containerId);
        }
        args.putString("cardId", cardId);
        RewardsNGFragment fragment = new RewardsNGFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after onCreateView, so binding and viewModel are already set. Typefaces and the loader
     * are prepared before the carousel request because the render methods use regularTypeface once
     * data arrives.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getActivity() is used without a check, so the fragment must be attached at this point.
        FragmentActivity activity = getActivity();
        fragmentManager = activity.getSupportFragmentManager();
        initTypefaces();
        initLoader();
        // Arguments are expected from newInstance; without a bundle, the getString calls below
        // throw.
        Bundle bundle = getArguments();
        containerId = bundle.getString("ContainerId");
        selectedCardId = bundle.getString("cardId");
        // The requests start before the observers below are registered. LiveData hands its current
        // value to an observer when it becomes active, so a result posted in between still reaches
        // renderCarousels.
        viewModel.fetchCarousel("", containerId, getContext(), selectedCardId);

        viewModel.getCarouselsLiveData().observe(this, this::renderCarousels);
        // Shows the dialog on every emission, whatever the Boolean carries.
        viewModel.getCarouselErrorLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasError) {
                errorDialogUtil.displayJSErrorDialog(getContext(),
                        "rewardCommonError", "");
                errorShown = true;

            }
        });

        // Starts the point balance request; the observer below only stores the result.
        viewModel.fetchPointBalances(6);
        // Keeps the latest inquiry result in rewardInquiryResponse; no view is built from it here.
        viewModel.getRewardInquiryLiveData().observe(this, itemResult -> {
            setRewardInquiryResponse(itemResult);
        });

        // Header setup, case by case. With the odysseyConfig flag on, the deals page, or the
        // redemption catalogue page with either odysseyV2 rule on, gets a left icon that opens the
        // dashboard. The redemption catalogue page with both rules off gets a back action and a
        // hidden right icon. Any other container keeps the header as laid out. With the flag off,
        // both header icons are hidden.
        if (odysseyConfig.isOdyssey()) {
            if ("DEALS_OFFERS_HOME_PAGE_2".equalsIgnoreCase(containerId) ||
                    ("REDEMPTION_CATALOGUE_HOME_PAGE".equalsIgnoreCase(containerId) && ruleConfig.isRuleEnabled("odysseyV2CurrencyDrawer")) ||
                    ("REDEMPTION_CATALOGUE_HOME_PAGE".equalsIgnoreCase(containerId) && ruleConfig.isRuleEnabled("odysseyV2Marketplace"))) {
                // The icon tint comes from a fixed color resource, and the same one is used in
                // both branches.
                binding.rewardsHeader.setHeaderIconColor(getResources().getColor(2131100036));
                binding.rewardsHeader.setLeftIconOnClickListener(view -> {
                    onLeftIconClicked(view);
                });
            } else if (("REDEMPTION_CATALOGUE_HOME_PAGE".equalsIgnoreCase(containerId))){
                binding.rewardsHeader.setHeaderIconColor(getResources().getColor(2131100036));
                // Back action: resets the odyssey navigation state when the navigator allows it,
                // then pops the back stack.
                binding.rewardsHeader.setLeftIconOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // The flag is read again when the icon is tapped, not when it is set up.
                        if (odysseyConfig.isOdyssey()) {
                            if (navigator.canResetOdyssey()) {
                                navigator.resetOdyssey();
                            }
                        }
                        navigator.popBackStack();
                    }
                });

                binding.rewardsHeader.getHeaderRightActionIcon().setVisibility(View.INVISIBLE);
            }
        } else {
            // Without the flag neither header icon is usable, so both are hidden.
            binding.rewardsHeader.getHeaderLeftActionIcon().setVisibility(View.INVISIBLE);
            binding.rewardsHeader.getHeaderRightActionIcon().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inflates the binding without attaching it to the container, sets the view model on it and
     * starts the content request. onContentLoaded only stores fields, so it may run before
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false: the fragment framework adds the returned root to the container
        // itself.
        binding = FragmentRewardsNgBinding.inflate(inflater, container, false);
        binding.setViewModel(getViewModel());
        // appContext stays null when no activity is attached. The render methods that build views
        // from it depend on this assignment.
        if (getActivity() != null) {
            appContext = getActivity().getApplicationContext();
        }
        viewModel.fetchContent();
        // Observers registered here use the fragment as lifecycle owner, like those in
        // onActivityCreated.
        viewModel.getContentLiveData().observe(this, content -> onContentLoaded(content));
        // Same handling as the carousel error observer: the dialog on every emission, then
        // errorShown set.
        viewModel.getContentErrorLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasError) {
                errorDialogUtil.displayJSErrorDialog(getContext(),
                        "rewardCommonError", "");
                errorShown = true;

            }
        });
        return binding.getRoot();
    }

    /**
     * Keeps the whole map and extracts the user's city. The EXCLUSIVE_OFFERS entry is used without
     * a check, so content without it throws here and userCurrentCity keeps its earlier value.
     */
    private void onContentLoaded(ObservableMap<String, ObservableMap<String, String>> content) {
        Logger2.debug(logTag + " success to get content response content="
                + content.toString());
        contentMap = content;
        ObservableMap<String, String> exclusiveOfferContentMap = content.get("EXCLUSIVE_OFFERS");
        // A missing Txt_UserCurrentCity key gives null, which later goes into the web view bundle
        // as the city.
        userCurrentCity = exclusiveOfferContentMap.get(
                "Txt_UserCurrentCity");
    }

    /**
     * On entering, makes the status bar translucent and tints it with a fixed color resource.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(2131100764), true);
    }

    /**
     * On leaving, restores the status bar color resolved from an attribute of the current theme
     * instead of the fixed entry color.
     */
    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114), true);
    }


    /**
     * Sends the new opt-in state and watches the save result. Observers added earlier by this
     * method are removed first, so only the latest toggle reacts. They use the activity as
     * lifecycle owner, which is why removal uses it too. A failed save reverts the switch: turning
     * it on and failing sets it off, and turning it off and failing sets it back on.
     */
    private void onSaveOfferToggled(CitiSwitch defaultSwitch,
                                  SwitchButton btn, boolean check) {
       // Removes every observer the activity owns on this LiveData, not only those added here.
       viewModel.getSaveOfferLiveData().removeObservers(getActivity());
       if (btn.isChecked()) {
            viewModel.toggleOptIn("true");
            viewModel.getSaveOfferLiveData().observe(getActivity(), saveResponse -> {
                disableSwitchOnFailure(defaultSwitch, saveResponse);
            });
        } else {
            viewModel.toggleOptIn("false");
            viewModel.getSaveOfferLiveData().observe(getActivity(), saveResponse -> {
                restoreSwitchOn(defaultSwitch, saveResponse);
            });
        }

    }

    /**
     * Reverts a switch that was just turned on. A null response, or any status other than
     * "SUCCESS", sets it off; a success leaves it on.
     */
    private static void disableSwitchOnFailure(CitiSwitch defaultSwitch,
                                               RewardsSaveOfferResponse saveResponse) {
        if (saveResponse == null || !TextUtils.equals(saveResponse.getSaveOfferStatus(), "SUCCESS")) {
            defaultSwitch.setSwitchOn(false);
        }
    }

    /**
     * Counterpart of disableSwitchOnFailure for a switch just turned off: a failure or a null
     * response turns it back on.
     */
    private static void restoreSwitchOn(CitiSwitch defaultSwitch,
                                        RewardsSaveOfferResponse saveResponse) {
        if (saveResponse == null || !TextUtils.equals(saveResponse.getSaveOfferStatus(), "SUCCESS")) {
            defaultSwitch.setSwitchOn(true);
        }
    }


    /**
     * Opens the first carousel item's web URL with no page title and no tile. A null URL does
     * nothing, and the carousel must have at least one item.
     */
    private void onCarouselItemLinkClicked(RewardsCarouselDetailInquiryResponse.Carousels carousel, View view) {

        if (carousel.getCarouselItems().get(0).getWebUrl() != null) {
            // A null pageTitle reaches openWebOrInternalUrl unchanged when the URL is not a known
            // angular: key.
            openTargetScreen(carousel.getCarouselItems().get(0).getWebUrl(), null, null);
        }

    }


    /**
     * Does nothing unless the first item has a tile with a non-empty URL. Otherwise it records the
     * search click and hands the URL to handleTargetUrl, so a plain web URL opens with "Search
     * form" as its page type.
     */
    private void onSearchButtonClicked(RewardsCarouselDetailInquiryResponse.Carousels carousel, View view) {
        if (carousel.getCarouselItems() == null || carousel.getCarouselItems().size() == 0 || carousel.getCarouselItems().get(0).getTile() == null || TextUtils.isEmpty(carousel.getCarouselItems().get(0).getTile().getTileUrl())) {
            return;
        }
        // The URL is read only after the guard above has confirmed every link in this chain.
        String targetUrl = carousel.getCarouselItems().get(0).getTile().getTileUrl();
        //add analytic
        analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().searchClick());

        handleTargetUrl(targetUrl, "Search form");
    }


    /**
     * Reads the first item's tile without checks. renderTileStyle05 attaches this listener only
     * after checking that tile and its text fields exist. The additional description goes to
     * analytics and the tile URL to handleTargetUrl.
     */
    private void onOfferDetailsClicked(RewardsCarouselDetailInquiryResponse.Carousels carousels, View view) {
        //add analytic
        analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().smallOfferLinkClick(carousels.getCarouselItems().get(0).getTile().getTileAdditionalDescription()));

        handleTargetUrl(carousels.getCarouselItems().get(0).getTile().getTileUrl(), "Offer details");
    }


    /**
     * Opens the carousel's own link, then records one analytics event: the spend-and-enjoy list
     * link, a HORIZONTAL_CAROUSEL_4 header, or otherwise the generic chevron click with the link
     * text. An empty link does neither. createSectionHeader attaches this only when both the link
     * and the link text are non-empty.
     */
    private void onSectionHeaderClicked(RewardsCarouselDetailInquiryResponse.Carousels carousels, View view) {
        String targetScreen = carousels.getWebUrl();

        if (!TextUtils.isEmpty(targetScreen)) {
            // Navigation happens before the event is recorded, and both always run together.
            openTargetScreen(targetScreen, "Category Listing page", null);
            if ("angular:availableListSNE".equalsIgnoreCase(targetScreen)) {
                analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().getMoreSpendAndEnjoy("HK", carousels));
            }
            //add analytic
            else if ("HORIZONTAL_CAROUSEL_4"
                    .equalsIgnoreCase(carousels.getCarouselStyle())) {
                analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().shopWithPointsClick());
            //add analytic
            } else {
                analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().moreChevronClick(carousels.getWebUrlText()));
            }
        }
    }

    /**
     * Opens the first sub-carousel's link and records the favourite click. renderHeading1 attaches
     * it only after checking that this link is non-null.
     */
    private void onSavedOfferClicked(RewardsCarouselDetailInquiryResponse.Carousels carousels, View view) {
        openTargetScreen(carousels.getSubCarousels().get(0).getWebUrl(), "", null);
        //add analytic
        analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().favouriteClick());
    }

    /**
     * Opens the first sub-carousel's link with an empty title. renderHorizontalCarousel attaches
     * it only when sub-carousels exist.
     */
    private void onSubCarouselClicked(RewardsCarouselDetailInquiryResponse.Carousels carousels, View view) {
        openTargetScreen(carousels.getSubCarousels().get(0).getWebUrl(), "", null);
    }

    /**
     * Hides the splash and asks the host activity to open the dashboard. The host must be a
     * DashboardTabbarActivity; any other host makes the cast throw.
     */
    private void onLeftIconClicked(View view) {
        navigator.hideSplash();
        DashboardTabbarActivity dashboardTabbarActivity = (DashboardTabbarActivity) getActivity();
        dashboardTabbarActivity.checkAccessAndOpenDashboard();
    }

    /**
     * Sends a tap to a screen. After any trailing id is split off, each known angular: key maps to
     * a payload sent through navigateAfterClearingFragments with this class's name.
     * angular:currenciesdashboard goes through openCurrenciesDashboard. Every other value, web
     * URLs included, goes to openWebOrInternalUrl. An empty value is logged and dropped.
     */
    protected void openTargetScreen(String targetScreen, String pageTitle, RewardsCarouselDetailInquiryResponse.CarouselItems offerTile) {
        String offerId = "";
        // A null targetScreen throws here; callers pass URLs read from tiles, buttons and
        // sub-carousels.
        if (targetScreen.isEmpty()) {
            Logger2.error(logTag + " targetScreen url is empty, no click event processing");
            return;
        }
        // "angular:screen:id" carries an offer id; keep it and reduce the target to "angular:screen"
        if (targetScreen.matches("^angular:[A-Za-z0-9_]+:[A-Za-z0-9_]+$")) {
            // After a match, the split always has three non-empty parts, so both checks below
            // hold. Example: "angular:ongoingItemSNE:A12" gives offerId "A12" and the key
            // "angular:ongoingItemSNE". Two-part keys such as "angular:mypocket" do not match and
            // pass unchanged. An id containing a hyphen fails the pattern, so that value reaches
            // the default case whole.
            if (targetScreen.split(":").length > 2 && targetScreen.split(":")[2] != null) {
                offerId = targetScreen.split(":")[2];
            }
            if (!(TextUtils.isEmpty(targetScreen.split(":")[0])) && !(TextUtils.isEmpty(targetScreen.split(":")[1]))) {
                targetScreen = targetScreen.split(":")[0] + ":" + targetScreen.split(":")[1];
            }
        }
        // offerId is read only by the SNE item keys and stays empty for targets without a third
        // part.
        switch (targetScreen) {
            case "angular:availableListSNE":
                // Each case clears fragments back to this screen's name before opening the angular
                // screen with its payload.
                navigator.navigateAfterClearingFragments(buildAvailableTasksPayload(), getClass().getName());
                break;
            case "angular:merchantList":
                navigator.navigateAfterClearingFragments(buildMerchantListingPayload(), getClass().getName());
                break;
            // buildMerchantPayload returns null when offerTile or its tile is null, and that null
            // is passed on to the navigator as the payload.
            case "angular:merchantOfferList":
                navigator.navigateAfterClearingFragments(buildMerchantPayload(offerTile), getClass().getName());
                break;
            case "angular:enoughPointlist":
                // No tile is passed, so the enough-points listing carries no category.
                navigator.navigateAfterClearingFragments(buildListingPayload("ODYSSEY_ENOUGHPOINTLISTING", null), getClass().getName());
                break;
            case "angular:marketingOptInHowItWorks":
                navigator.navigateAfterClearingFragments(buildHowItWorksPayload(), getClass().getName());
                break;
            case "angular:couponslist":
                navigator.navigateAfterClearingFragments(buildCouponsPayload(), getClass().getName());
                break;
            case "angular:mypocket":
                navigator.navigateAfterClearingFragments(buildSavedOffersPayload(), getClass().getName());
                break;
            // The only key that checks offerTile itself before building its payload.
            case "angular:offerdetails":
                if (offerTile == null) {
                    Logger2.debug(logTag + " error while getting offer detail payload");
                    return;
                }
                navigator.navigateAfterClearingFragments(buildOfferDetailsPayload(offerTile), getClass().getName());
                break;
            // When a tile is given, its sub-category goes into the payload as category.
            case "angular:voucherlist":
                navigator.navigateAfterClearingFragments(buildListingPayload("ODYSSEY_VOUCHERLISTING", offerTile), getClass().getName());
                break;
            case "angular:availableBalance":
                navigator.navigateAfterClearingFragments(buildAvailableBalancePayload(), getClass().getName());
                break;
            case "angular:offerListPCLO":
                // Linkout keys without their own builder share the common payload with an empty
                // offer id.
                navigator.navigateAfterClearingFragments(buildCommonLinkoutPayload("ODYSSEY_PCLOLISTING", ""), getClass().getName());
                break;
            case "angular:completedListSNE":
                navigator.navigateAfterClearingFragments(buildCommonLinkoutPayload("ODYSSEY_SNECOMPLETEDLIST", ""), getClass().getName());
                break;
            case "angular:ongoingListSNE":
                navigator.navigateAfterClearingFragments(buildOngoingTasksPayload(), getClass().getName());
                break;
            case "angular:selectedForYoulist":
                navigator.navigateAfterClearingFragments(buildListingPayload("ODYSSEY_SELECTEDFORYOULISTING", null), getClass().getName());
                break;
            case "angular:ongoingItemSNE":
                // The id split off the target becomes the payload's offerId.
                navigator.navigateAfterClearingFragments(buildCommonLinkoutPayload("ODYSSEY_SNEONGOINGITEM", offerId), getClass().getName());
                break;
            case "angular:completeItemSNE":
                navigator.navigateAfterClearingFragments(buildCommonLinkoutPayload("ODYSSEY_SNECOMPLETEITEM", offerId), getClass().getName());
                break;
            case "angular:unlockItemSNE":
                navigator.navigateAfterClearingFragments(buildUnlockItemPayload(offerId), getClass().getName());
                break;
            case "angular:MASTERCARDREWARDS":
                navigator.navigateAfterClearingFragments(buildCommonLinkoutPayload("ODYSSEY_MASTERCARDREWARDS", ""), getClass().getName());
                break;
            // Not sent through navigateAfterClearingFragments; this key uses selectedCardId and
            // openAngularScreen instead.
            case "angular:currenciesdashboard":
                openCurrenciesDashboard();
                break;
            // Any key not listed above, including an angular: key with no case and every plain
            // URL, is treated as a web address.
            default:
                openWebOrInternalUrl(targetScreen, pageTitle);
                break;
        }
    }

    /**
     * Adds the benefits fragment over R.id.content_frame with entryPoint REWARDS and puts the
     * transaction on the back stack, so back returns here. The product code is whatever
     * handleTargetUrl received as its second argument; for a rewards card tap that is the card's
     * logo value.
     */
    protected void openOffersBenefits(String cardProductCode) {
        // add rather than replace keeps this fragment and its views under the new one.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("entryPoint", "REWARDS");
        fragmentTransaction.add(R.id.content_frame, RewardsOffersBenefitsFragment.newInstance(cardProductCode,bundle),
                RewardsOffersBenefitsFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Serialises a request holding only selectedCardId with Gson, reparses the text as a
     * JSONObject and opens the currencies dashboard with it. A null or empty card id is logged and
     * nothing opens, and a parse failure is logged the same way.
     */
    protected void openCurrenciesDashboard() {
        if (!TextUtils.isEmpty(selectedCardId)) {
            RewardsPointsTransferRequest request = new RewardsPointsTransferRequest();
            request.setSelectedCardId(selectedCardId);
            try {
                Gson gson = new Gson();
                // The Gson text becomes a JSONObject because openAngularScreen takes org.json
                // parameters.
                JSONObject rewardsDynamicParams = new JSONObject(gson.toJson(request));
                navigator.openAngularScreen("angular:currenciesdashboard", rewardsDynamicParams, false);
            } catch (JSONException e) {
                Logger2.debug(logTag + " error while getting rewardsDynamicParams" + e);
            }
        } else {
            Logger2.debug(logTag + " error while getting mCardId");
        }
    }

    /**
     * Three-way split on the URL text. contains is used instead of a prefix test, so any URL with
     * "angular:" anywhere goes to the navigator with pageTitle parsed as its JSON parameters. A
     * URL containing "native:" must equal native:REWARDSOFFERSBENEFITS or is dropped with a log.
     * Anything else opens as a web page with pageTitle as its page type. Empty input is logged and
     * dropped; null throws.
     */
    protected void handleTargetUrl(String targetUrl, String pageTitle) {
        if (targetUrl.isEmpty()) {
            Logger2.error(logTag + " target url is empty, no click event processing");
            return;
        }
        // Example: a web address whose query contains "angular:" is sent to the navigator, not to
        // the browser branch.
        if (targetUrl.contains("angular:")) {
            try {
                JSONObject rewardsDynamicParams = null;
                Gson gson = new Gson();
                // pageTitle must itself be JSON object text. When it is not, the JSONException
                // is logged and the event is dropped.
                rewardsDynamicParams = new JSONObject(pageTitle);
                // The whole target URL, prefix included, is the event name the navigator receives.
                Logger2.debug(logTag + "loading angular function with below parameter: eventName=" + targetUrl + "rewardsDynamicParams=" + rewardsDynamicParams);
                navigator.notifyCordova3(targetUrl, rewardsDynamicParams);
            } catch (JSONException e) {
                Logger2.error(logTag + " error while loading angular function e=" + e.getMessage());
            }
        } else if (targetUrl.contains("native:")) {
            // The comparison is exact and case-sensitive, so a lower-case variant is logged and
            // dropped.
            if (targetUrl.equals("native:REWARDSOFFERSBENEFITS")) {
                // In this branch, pageTitle carries the card product code.
                openOffersBenefits(pageTitle);
            } else {
                Logger2.error(logTag + " target url is not recognize as any native event, no click event processing");
            }
        } else {
            openWebOrInternalUrl(targetUrl, pageTitle);
        }
    }

    /**
     * Chooses between an in-app web view and an outside page. The URL's host is looked up in the
     * string list held by the revampedRewards internalSites rule. A match adds WebviewNGFragment
     * over the content frame on the back stack; anything else goes to CUWebView.Browsers.openUrl.
     */
    protected void openWebOrInternalUrl(String targetUrl, String pageTitle) {
        if (targetUrl.isEmpty()) {
            Logger2.error(logTag + " target url is empty, no click event processing");
            return;
        }

        // Stays null when the rule value cannot be cast, which leaves internalSites empty.
        JSONArray customSites = null;
        Uri targetUri = Uri.parse(targetUrl);
        List<String> internalSites = new ArrayList<>();
        // The rule is used only when its value is a JSONArray. Any other type leaves the list
        // empty, so every URL opens outside the web view fragment.
        if (ruleConfig.getRuleValue("revampedRewards", "internalSites") instanceof JSONArray) {
            try {
                // The rule value is fetched a second time for the cast.
                customSites = (JSONArray) ruleConfig.getRuleValue("revampedRewards", "internalSites");
            } catch (JsonParseException e) {
                Logger2.debug("parsing rule to JSONArray error" + e);
            }
            if (customSites != null) {
                // Entries that getString rejects are logged and skipped; the rest keep their
                // order.
                for (int i = 0; i < customSites.length(); i++) {
                    try {
                        internalSites.add(customSites.getString(i));
                    } catch (JSONException e) {
                        Logger2.debug("parsing support productCode error" + e);
                    }
                }
            }
        }
        if (internalSites.contains(targetUri.getHost())) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            // Keys read by WebviewNGFragment: the page type, the URL, the city from content, and a
            // card id that is always empty.
            bundle.putString("LBPageType", pageTitle);
            bundle.putString("LBURL", targetUrl);
            bundle.putString("LBUserCurrentCity", userCurrentCity);
            bundle.putString("LBL_CARD_ID", "");
            fragmentTransaction.add(R.id.content_frame, WebviewNGFragment.newInstance(bundle),
                    WebviewNGFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            // http and https are compared case-insensitively and opened as given.
            if (targetUri.getScheme() != null && ("http".equalsIgnoreCase(targetUri.getScheme()) || "https".equalsIgnoreCase(targetUri.getScheme()))) {
                CUWebView.Browsers.openUrl(getActivity(), targetUrl);
            } else {
                CUWebView.Browsers.openUrl(getActivity(), "http://" + targetUrl);
            }
        }
    }

    /**
     * Fills a dashboard slot for a card that has no buttons. It uses the same height and margins
     * as a button row, so the slots stay in step with the card positions. Only the first slot
     * added to the dashboard starts visible.
     */
    protected void addSubCarouselPlaceholder() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParam;
        // 300 by 105 dp, centered, with 140 dp above and 50 dp below, matching the button row's
        // frame.
        layoutParam = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(getContext(), 300), DisplayUtils.dpToPx(getContext(), 105));
        layoutParam.gravity = Gravity.CENTER;
        layoutParam.setMargins(0, DisplayUtils.dpToPx(getContext(), 140), 0, DisplayUtils.dpToPx(getContext(), 50));
        frameLayout.setLayoutParams(layoutParam);

        // Claims the single visible-at-start slot when it is first, exactly as addSubCarouselCard
        // and addEmptyPlaceholder do.
        if (firstCardShown) {
            frameLayout.setVisibility(View.VISIBLE);
            firstCardShown = false;
        } else {
            frameLayout.setVisibility(View.INVISIBLE);
        }
        binding.rewardsDashboard.addView(frameLayout);
    }

    /**
     * Adds one dashboard slot: a horizontal row of image buttons for the card, inside a frame with
     * the slot's height and margins. A card without buttons is logged, adds no slot and leaves
     * firstCardShown unchanged; updateSubCarousel calls this only for cards that have buttons.
     */
    protected void addSubCarouselCard(RewardsCardDetailModel cardModel, String type) {
        RecyclerView mRecyclerView;
        mRecyclerView = new RecyclerView(getContext(), null);
        FrameLayout.LayoutParams layoutParam;
        layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(getContext(), 105));
        layoutParam.gravity = Gravity.CENTER;
        mRecyclerView.setLayoutParams(layoutParam);

        // Horizontal and not reversed, so buttons read in list order from the start edge.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        //layout for drop shadow
        FrameLayout frameLayout = new FrameLayout(getContext());

        List<ImageSetModel> list = new ArrayList<>();
        // Null and empty button lists are both rejected before any view is attached.
        if (cardModel.getSubButtonList() == null || (cardModel.getSubButtonList() != null && cardModel.getSubButtonList().size() == 0)) {
            Logger2.error(logTag + " error: card info does not contains button data");
            return;
        }
        for (RewardsCardDetailModel.SubButton subButton : cardModel.getSubButtonList()) {
            // Each button becomes an image tile with its text and image URL; the text color and
            // background come from fixed color resources.
            ImageSetModel imageSetModel = new ImageSetModel(3, -1, subButton.getButtonText(), subButton.getButtonImageUrl());
            imageSetModel.setTextColorRes(getContext().getResources().getColor(2131100936));
            imageSetModel.setBgColorRes(2131100607);
            list.add(imageSetModel);
        }
        mRecyclerView.setAdapter(new ImageSetAdaptor(getContext(), list));
        // A tap on a button with both a URL and program details records the pay-option click and
        // passes the program details to handleTargetUrl as its second argument. For an angular:
        // URL, that text must be a JSON object to become the call's parameters.
        mRecyclerView.addOnItemTouchListener(new OffersRecyclerTouchListener(getContext(), mRecyclerView, new OffersRecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, int position) {
                // Buttons missing a URL or program details ignore taps without logging.
                if (cardModel.getSubButtonList() != null && cardModel.getSubButtonList().get(position) != null && cardModel.getSubButtonList().get(position).getButtonUrl() != null && cardModel.getSubButtonList().get(position).getPayloadProgramDetails() != null) {
                    analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().rewardsPayOptionClick(cardModel.getCardName(), cardModel.getSubButtonList().get(position).getButtonName()));
                    handleTargetUrl(cardModel.getSubButtonList().get(position).getButtonUrl(), cardModel.getSubButtonList().get(position).getPayloadProgramDetails());
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        FrameLayout.LayoutParams drawShadowLayoutParam;
        //layout for drop shadow
        drawShadowLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(getContext(), 105));
        drawShadowLayoutParam.gravity = Gravity.CENTER;
        drawShadowLayoutParam.setMargins(0, DisplayUtils.dpToPx(getContext(), 140), 0, DisplayUtils.dpToPx(getContext(), 50));
        frameLayout.setLayoutParams(drawShadowLayoutParam);
        frameLayout.addView(mRecyclerView);
        // Only the first slot on the dashboard starts visible; the scroll listener in
        // renderRewardsCarousel1 changes visibility later.
        if (firstCardShown) {
            frameLayout.setVisibility(View.VISIBLE);
            firstCardShown = false;
        } else {
            frameLayout.setVisibility(View.INVISIBLE);
        }
        binding.rewardsDashboard.addView(frameLayout);
    }

    /**
     * Takes the raw list from LiveData. A null list is logged and leaves the screen as it is. Only
     * rewardsBody is cleared, so views an earlier emission put on rewardsDashboard remain. After
     * rendering, one page-view analytics event is sent, chosen by containerId.
     */
    private void renderCarousels(List carousels) {
        if (carousels == null) {
            Logger2.error(logTag + " No data get from response error");
            return;
        }
        carouselsList = carousels;
        // An empty list is logged but still clears rewardsBody and sends the page event.
        if (carouselsList.size() == 0) {
            Logger2.error(logTag + "No carousels get from response error, mCarouselsItemList size=0");
        }
        // Sorts in place using the natural order of Carousels, so carousels render in that order
        // and carouselsList keeps it.
        Collections.sort(carouselsList);
        binding.rewardsBody.removeAllViews();
        for (RewardsCarouselDetailInquiryResponse.Carousels item : carouselsList) {
            Logger2.debug(logTag + " get carousels data, current item.getCarouselId=" + item.getCarouselId());
            renderCarousel(item);
        }

        //add analytic
        if (TextUtils.equals(containerId, "REDEMPTION_CATALOGUE_HOME_PAGE")) {
            analytics.trackLinkWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().redemptionCatalogPage("HK"));
        } else {
            analytics.trackLinkWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().offersAndDealsPage("HK", carouselsList));
        }
    }

    /**
     * Decides the dashboard slots below the card carousel. A null list gives one empty
     * placeholder. One card without buttons, or one null entry, also gives one empty placeholder.
     * One card with buttons gives its button row. Otherwise each card gets a slot: three cards
     * where the second has no buttons give row, placeholder, row, and only the first is visible.
     * An empty list adds nothing, and a null entry in a longer list throws.
     */
    protected void updateSubCarousel(List<RewardsCardDetailModel> cardDetailModelList) {
        if (cardDetailModelList == null) {
            Logger2.error(logTag + "No card data in response or error in data, hide subcarousel");
            // A single thin slot stands in for all cards here.
            addEmptyPlaceholder();
            return;
        } else if ((cardDetailModelList.size() == 1 && cardDetailModelList.get(0) != null && cardDetailModelList.get(0).getSubButtonList() == null) || (cardDetailModelList.size() == 1 && cardDetailModelList.get(0) != null && cardDetailModelList.get(0).getSubButtonList() != null && cardDetailModelList.get(0).getSubButtonList().size() == 0)) {
            // A single card with a null or empty button list lands here.
            Logger2.debug(logTag + " User hoding 1 card & subButton list is empty, subcarousel hidden");
            addEmptyPlaceholder();
            return;
        }
        // The remaining single-card case with buttons.
        if (cardDetailModelList.size() == 1 && cardDetailModelList.get(0) != null && cardDetailModelList.get(0).getSubButtonList() != null && cardDetailModelList.get(0).getSubButtonList().size() != 0) {
            // The list has one element here, so this adds exactly one button row.
            for (RewardsCardDetailModel cardModel : cardDetailModelList
            ) {
                if (cardModel.getSubButtonList() != null && cardModel.getSubButtonList().size() > 0) {
                    Logger2.debug(logTag + " User hoding 1 card, showing subcarousel for this card");
                    addSubCarouselCard(cardModel, "M&P");
                }
            }
        } else if (cardDetailModelList.size() == 1) {
            Logger2.error(logTag + "No card data in response or error in data, hide subcarousel");
            addEmptyPlaceholder();
            return;
        } else {
            // One slot per card keeps the slot index equal to the card index plus one, which the
            // scroll listener relies on.
            for (RewardsCardDetailModel cardModel : cardDetailModelList
            ) {
                if (cardModel.getSubButtonList() != null && cardModel.getSubButtonList().size() > 0) {
                    Logger2.debug(logTag + " User hoding more 1 card, showing subcarousel for this card");
                    addSubCarouselCard(cardModel, "M&P");
                } else {
                    addSubCarouselPlaceholder();
                    Logger2.debug(logTag + "Subcarousel button show blank, subButton list is empty");
                }
            }
        }

    }

    /**
     * Dispatches on the exact, case-sensitive style string. HORIZONTAL_CAROUSEL_1 to 5 share one
     * renderer that branches again in buildOffersAdapter, and the two FEATURED_OFFER styles share
     * renderFeaturedOffers. Unknown or missing styles are logged and add nothing.
     */
    protected void renderCarousel(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        if (carousels.getCarouselStyle() != null) {
            switch (carousels.getCarouselStyle()) {
                case "HEADING_1":
                    renderHeading1(carousels);
                    break;
                case "HEADING_2":
                    renderHeading2(carousels);
                    break;
                case "HEADING_3":
                    renderHeading3(carousels);
                    break;
                case "MARKETING_OPT_IN_1":
                    renderMarketingOptIn(carousels);
                    break;
                case "HORIZONTAL_CAROUSEL_1":
                case "HORIZONTAL_CAROUSEL_2":
                case "HORIZONTAL_CAROUSEL_3":
                case "HORIZONTAL_CAROUSEL_4":
                case "HORIZONTAL_CAROUSEL_5":
                    // The style is passed on because buildOffersAdapter chooses the view type and
                    // the click event from it.
                    renderHorizontalCarousel(carousels, carousels.getCarouselStyle());
                    break;
                case "REWARDS_CAROUSEL_1":
                    renderRewardsCarousel1(carousels);
                    break;
                case "FEATURED_OFFER_1":
                case "FEATURED_OFFER_2":
                    renderFeaturedOffers(carousels);
                    break;
                case "Tile_Style_05":
                    renderTileStyle05(carousels);
                    break;
                case "R2C2":
                    renderR2C2(carousels);
                    break;
                case "R2C3":
                    renderR2C3(carousels);
                    break;
                case "CIRCLE_BUTTONS":
                    renderCircleButtons(carousels);
                    break;
                case "VERTICAL_CAROUSEL_1":
                    renderVerticalCarousel1(carousels);
                    break;
                case "NEARBY_CITIES":
                    renderNearbyCities(carousels);
                    break;
                case "HORIZONTAL_CAROUSEL_8":
                    renderHorizontalCarousel8(carousels);
                    break;
                case "SEARCH":
                    renderSearch(carousels);
                    break;
                default:
                    // Unknown styles add no view; rendering continues with the next carousel.
                    Logger2.error(logTag + "Carousels style no recognise error, carouselStyle=" + carousels.getCarouselStyle());
            }
        } else {
            Logger2.error(logTag + "Carousels style not exist error");
        }
    }

    /**
     * Builds the horizontal card carousel on rewardsDashboard, then the per-card button slots
     * below it. The card models come from viewModel.buildCardOffers. Taps look up the card at the
     * same position in viewModel.getCardDetailModels, so both lists must share their order.
     */
    protected void renderRewardsCarousel1(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        CUOffersAdapter adapter;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView mRecyclerView = new RecyclerView(getContext(), null);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // A shimmer placeholder adapter, replaced by the offers adapter further down in this
        // method.
        mRecyclerView.setAdapter(new ShimmerAdapter(getContext(), 2, 2));
        // The list is checked for null and emptiness only at the end, before slots are added.
        List<CUOffersModel> list = viewModel.buildCardOffers(carousels, getContext());
        adapter = new CUOffersAdapter(getContext(), list, null);
        OffersSnapHelper snapHelper = new OffersSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addItemDecoration(new RewardsItemDecorator(getContext()));
        mRecyclerView.addOnItemTouchListener(new OffersRecyclerTouchListener(getContext(), mRecyclerView, new OffersRecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, int position) {
                Logger2.debug(logTag + " reading card benefit for: BenefitsUrl=" + ((RewardsCardDetailModel) viewModel.getCardDetailModels().get(position)).getViewCardBenefitsUrl() + "CardLogo=" + ((RewardsCardDetailModel) viewModel.getCardDetailModels().get(position)).getCardLogo());
                if (viewModel.getCardDetailModels() != null && viewModel.getCardDetailModels().size() > 0 && viewModel.getCardDetailModels().get(position) != null) {
                    // The benefits URL and the card logo go to handleTargetUrl. With
                    // native:REWARDSOFFERSBENEFITS, that opens the benefits page with the logo
                    // value as product code.
                    handleTargetUrl(((RewardsCardDetailModel) viewModel.getCardDetailModels().get(position)).getViewCardBenefitsUrl(), ((RewardsCardDetailModel) viewModel.getCardDetailModels().get(position)).getCardLogo());
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // When scrolling settles, only one sub-carousel slot stays visible. Child 0 of
        // rewardsDashboard is skipped and child firstVisibleItem + 1 is shown, so card 2 fully
        // visible shows child 3. When no card is fully visible the position is -1, which maps to
        // child 0, and every slot is hidden.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // The scroll state is read from the view again so that only the idle state
                    // updates visibility.
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        int currentFirstVisible = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                        firstVisibleItem = currentFirstVisible;
                        // show only the sub carousel card matching the visible card
                        int cardCount = binding.rewardsDashboard.getChildCount();
                        for (int index = 1; index < cardCount; index++) {
                            View currentCard = binding.rewardsDashboard.getChildAt(index);
                            if (index != (firstVisibleItem + 1)) {
                                currentCard.setVisibility(View.INVISIBLE);
                            } else {
                                currentCard.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Nested scrolling is off so this row does not take part in its parent's nested scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        LinearLayout frameLayout = new LinearLayout(getContext());
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        frameLayout.addView(mRecyclerView);
        // This frame is added before updateSubCarousel adds its slots, so slot indices start at 1
        // only when nothing else sits before it on rewardsDashboard. The heading renderers also
        // add views there.
        binding.rewardsDashboard.addView(frameLayout);
        // Slots are added only when at least one card offer was built.
        if (list != null && list.size() != 0) {
            updateSubCarousel(viewModel.getCardDetailModels());
        }
    }

    /**
     * Renders a horizontal row of round image buttons with their names. The container is built
     * before validation, so a carousel without items returns without adding it. Items are sorted
     * in place, and each must have a tile with at least one image; a missing one throws out of
     * this method.
     */
    protected void renderCircleButtons(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        RecyclerView mRecyclerView;
        LinearLayoutParameters layoutParameters = new LinearLayoutParameters();
        layoutParameters.setMarginBottom(DisplayUtils.dpToPx(appContext, 8));
        layoutParameters.setPaddingBottom(DisplayUtils.dpToPx(appContext, 32));
        ViewGroup linearLayout = createCarouselContainer(layoutParameters);
        if (carousels.getCarouselItems() == null || carousels.getCarouselItems().size() == 0) {
            Logger2.error(logTag + "Carousels not add to page, CarouselItems size = 0 validation error");
            return;
        }
        // Built from appContext, so an activity must have been attached in onCreateView.
        mRecyclerView = new RecyclerView(appContext, null);
        LinearLayout.LayoutParams title_lp;
        int widthMatchParent = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightWrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
        title_lp = new LinearLayout.LayoutParams(widthMatchParent, heightWrapContent);
        title_lp.gravity = Gravity.CENTER_HORIZONTAL;
        title_lp.topMargin = DisplayUtils.dpToPx(appContext, 15);
        mRecyclerView.setLayoutParams(title_lp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        final List<RewardsCarouselDetailInquiryResponse.CarouselItems> items = carousels.getCarouselItems();
        // Sorting mutates the response's own item list, so taps index the same sorted order as the
        // tiles.
        Collections.sort(items);
        List<ImageSetModel> list = new ArrayList<>();
        for (int index = 0; index < items.size(); index++) {
            ImageSetModel i;
            // The first image of each tile supplies the button picture, with a fixed background
            // color.
            i = new ImageSetModel(8, -1, items.get(index).getTile().getTileDisplayName(), items.get(index).getTile().getTileImage().get(0).getImageUrl());
            i.setBgColorRes(appContext.getResources().getColor(2131099942));
            list.add(i);
        }
        mRecyclerView.setAdapter(new ImageSetAdaptor(getContext(), list));
        mRecyclerView.addOnItemTouchListener(new OffersRecyclerTouchListener(appContext, mRecyclerView, new OffersRecyclerTouchListener.ClickListener() {

            // Taps on items without a tile URL are ignored. Others open the target with the item
            // as tile, then send the catalogue click or the offers click depending on containerId.
            @Override
            public void onClick(View view, int position) {
                if (items.get(position) == null || items.get(position).getTile() == null || TextUtils.isEmpty(items.get(position).getTile().getTileUrl())) {
                    return;
                }
                String targetUrl = items.get(position).getTile().getTileUrl();
                // Passing the item lets keys such as angular:offerdetails build their payload from
                // its tile.
                openTargetScreen(targetUrl, "Destination page", items.get(position));
                //add analytic
                if (TextUtils.equals(containerId, "REDEMPTION_CATALOGUE_HOME_PAGE")) {
                    analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().redemptionCatalogClick(items.get(position).getTile().getTileDisplayName()));
                } else {
                    analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().offersAndDealsClick(items.get(position).getTile().getTileDisplayName()));
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        linearLayout.addView(mRecyclerView);
        binding.rewardsBody.addView(linearLayout);
    }

    /**
     * Renders the spend-and-enjoy block from sub-carousels coded WELCOMEBANNER, AVAILABLE, ONGOING
     * and COMPLETED. A welcome banner is drawn whenever it has an image; of the other three, only
     * one section is drawn. Each sub-carousel needs a non-empty item list, because its first item
     * is read before any size check.
     */
    protected void renderHorizontalCarousel8(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        LinearLayoutParameters layoutParameters = new LinearLayoutParameters();
        layoutParameters.setMarginBottom(DisplayUtils.dpToPx(getContext(), 8));
        boolean showAvailable = false;
        boolean showOngoing = false;
        boolean showCompleted = false;
        LinearLayout linearLayout = createCarouselContainer(layoutParameters);
        // A null or empty sub-carousel list returns before the container is attached.
        if (carousels.getSubCarousels() == null || !(carousels.getSubCarousels().size() > 0)) {
            Logger2.error(logTag + "Carousels not add to page, rule not enabled or CarouselItems size = 0 validation error");
            return;
        }
        // The section header comes first in the container when the carousel has a display name.
        CUSectionHeaderView labelView = createSectionHeader(carousels);
        if (labelView != null) {
            linearLayout.addView(labelView);
        }
        List<CUOffersModel> list;
        list = new ArrayList<>();
        RecyclerView mRecyclerView = new RecyclerView(appContext, null);
        // The first pass only records which section codes are present.
        for (RewardsCarouselDetailInquiryResponse.SubCarousels subCarousels : carousels.getSubCarousels()
        ) {
            if (TextUtils.equals("AVAILABLE", subCarousels.getSubCarouselCode())) showAvailable = true;
            else if (TextUtils.equals("ONGOING", subCarousels.getSubCarouselCode()))
                showOngoing = true;
            else if (TextUtils.equals("COMPLETED", subCarousels.getSubCarouselCode()))
                showCompleted = true;
        }
        // only one section is shown: available first, then ongoing, then completed
        if (showAvailable) {
            // Example: codes ONGOING and COMPLETED without AVAILABLE leave only showOngoing true.
            showOngoing = showCompleted = false;
        } else if (showOngoing) {
            showAvailable = showCompleted = false;
        } else if (showCompleted) showAvailable = showOngoing = false;

        for (RewardsCarouselDetailInquiryResponse.SubCarousels subCarousels : carousels.getSubCarousels()
        ) {
            // Entries with no item list, or a null first item, are skipped. The first item feeds
            // both the banner and the status sections.
            if (subCarousels == null || subCarousels.getCarouselItems() == null || subCarousels.getCarouselItems().get(0) == null)
                continue;
            RewardsCarouselDetailInquiryResponse.CarouselItems carouselItems = subCarousels.getCarouselItems().get(0);
            // Banner: a 150 dp image stretched to the full width, with the display name drawn over
            // it in a RelativeLayout.
            if (TextUtils.equals("WELCOMEBANNER", subCarousels.getSubCarouselCode()) && carouselItems.getTile().getTileImage() != null && carouselItems.getTile().getTileImage().get(0) != null) {
                //edit top banner
                RelativeLayout frameLayout = new RelativeLayout(appContext, null);
                ImageView mImageView = new ImageView(getContext(), null);
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getContext(), 150)));
                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Glide gets the application context, so the load is not tied to this fragment's
                // lifecycle.
                Glide.with(appContext).load(carouselItems.getTile().getTileImage().get(0).getImageUrl()).into(mImageView);
                frameLayout.addView(mImageView);
                TextView promoView = new TextView(getContext(), null);
                promoView.setText(carouselItems.getTile().getTileDisplayName());
                promoView.setPadding(50, 50, 50, 50);
                promoView.setTextSize(DisplayUtils.dpToPx(getContext(), 5));
                promoView.setTextColor(getResources().getColor(2131100036));
                promoView.setTypeface(regularTypeface);
                frameLayout.addView(promoView);
                linearLayout.addView(frameLayout);
            }
            // Status section: a progress card built from the first item, then a view-all link.
            if (((TextUtils.equals("COMPLETED", subCarousels.getSubCarouselCode())) && showCompleted) || ((TextUtils.equals("ONGOING", subCarousels.getSubCarouselCode())) && showOngoing)) {
                // A status item without a tile is skipped entirely, link included.
                if (carouselItems.getTile() == null) continue;
                CUSpendPointsGroupView spendPointsGroupView = new CUSpendPointsGroupView(appContext);
                // Title, subtitle and arrow text are set only when a first button exists, and
                // missing fields become empty strings.
                if (carouselItems.getButton() != null && carouselItems.getButton().get(0) != null) {
                    spendPointsGroupView.setTitleText(carouselItems.getTile().getTileDisplayName() != null ? carouselItems.getTile().getTileDisplayName() : "");
                    spendPointsGroupView.setSubTitleText(carouselItems.getTile().getTileDisplayDescription() != null ? carouselItems.getTile().getTileDisplayDescription() : "");
                    spendPointsGroupView.setArrowCTAText(carouselItems.getButton().get(0).getButtonText() != null ? carouselItems.getButton().get(0).getButtonText() : "");
                }
                // Collects four named parameters; when a name repeats, the last value wins.
                if (carouselItems.getCarouselParameters() != null) {
                    String completionRatio = "0";
                    String style = "";
                    String remainingTransactionCount = "";
                    String totalTransactionCount = "";
                    // completionRatio starts at "0" and the other values at empty strings, which
                    // decides which branch below applies.
                    for (RewardsCarouselDetailInquiryResponse.CarouselParameter cp : carouselItems.getCarouselParameters()) {
                        if (TextUtils.equals("chartStyle", cp.getParameterName())) {
                            style = cp.getParameterValue();
                        }
                        if (TextUtils.equals("chartValue", cp.getParameterName())) {
                            completionRatio = cp.getParameterValue();
                        }
                        if (TextUtils.equals("currentAccumulatedTransactionCount", cp.getParameterName())) {
                            remainingTransactionCount = cp.getParameterValue();
                        }
                        if (TextUtils.equals("totalTransactionCount", cp.getParameterName())) {
                            totalTransactionCount = cp.getParameterValue();
                        }
                    }
                    // Progress text by chartStyle. "%" with "68%" gives "68.0". "%" with "0.68"
                    // gives 68 through BigDecimal. A scaled value outside 0 to 100, such as "1.5"
                    // giving 150, is not set. "%" with no chartValue uses the default "0" and
                    // gives 0. A non-numeric value throws out of this method.
                    if (!TextUtils.isEmpty(completionRatio) && TextUtils.equals("%", style)) {
                        if (completionRatio.contains("%")) {
                            spendPointsGroupView.setCompletionRatio(String.valueOf(Float.valueOf(Float.parseFloat(completionRatio.replace("%", "")))));
                        } else {
                            // a fraction such as 0.68 is shown as a whole percentage
                            int percentageIntValue = new BigDecimal(completionRatio).multiply(new BigDecimal(100)).intValue();
                            if (percentageIntValue >= 0 && percentageIntValue <= 100) {
                                spendPointsGroupView.setCompletionRatio(String.valueOf(percentageIntValue));
                            }
                        }
                    } else if (!(TextUtils.isEmpty(remainingTransactionCount)) && !(TextUtils.isEmpty(totalTransactionCount)) && TextUtils.equals("segmented", style)) {
                        // "segmented" with currentAccumulatedTransactionCount 3 and
                        // totalTransactionCount 5 gives "3/5".
                        spendPointsGroupView.setCompletionRatio(remainingTransactionCount + "/" + totalTransactionCount);
                    } else {
                        Logger2.debug(logTag + "error while reading completionRatio/remainingTransactionCount/totalTransactionCount");
                    }
                }
                // Final copies so the listeners below keep this iteration's item and sub-carousel.
                final RewardsCarouselDetailInquiryResponse.CarouselItems carouselItemFinal = carouselItems;
                final RewardsCarouselDetailInquiryResponse.SubCarousels subCarouselFinal = subCarousels;
                // The card body only logs; navigation belongs to the arrow.
                spendPointsGroupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger2.debug(logTag + "click on setOnClickListener");
                    }
                });
                // Arrow taps open the first button's URL with no title or tile, and send the tile
                // click event for this sub-carousel.
                spendPointsGroupView.setOnArrowClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (carouselItemFinal.getButton() != null && carouselItemFinal.getButton().get(0) != null) {
                            openTargetScreen(carouselItemFinal.getButton().get(0).getButtonUrl(), null, null);
                            //add analytic
                            analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().getMoreTileClick("HK", subCarouselFinal));
                        }
                        Logger2.debug(logTag + "click on setOnArrowClickListener " + carouselItemFinal.getTile().getTileUrl());
                    }
                });
                linearLayout.addView(spendPointsGroupView);

                LinearLayout.LayoutParams layoutParams;
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout frameLayout = new LinearLayout(getContext());
                layoutParams.setMargins(0, 0, 0, DisplayUtils.dpToPx(getContext(), 8));
                // Replaces the outer container's layout params with wrap width and height and an 8
                // dp bottom margin, overriding those from createCarouselContainer. The same params
                // object is then given to the link text.
                linearLayout.setLayoutParams(layoutParams);
                TextView textView = new TextView(getContext(), null);
                RewardsCarouselDetailInquiryResponse.SubCarousels curSubc = subCarousels;
                textView.setLayoutParams(layoutParams);
                textView.setText(subCarousels.getWebUrlText());
                textView.setTextColor(getResources().getColor(2131100355));
                textView.setPadding(20, 5, 5, 5);
                textView.setTypeface(regularTypeface);
                // The view-all link opens the sub-carousel's own URL when it is non-empty and
                // sends the view-all event.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (curSubc.getWebUrl() != null) {
                            Logger2.debug(logTag + " linkout key=" + curSubc.getWebUrl());

                            if (!TextUtils.isEmpty(curSubc.getWebUrl())) {
                                openTargetScreen(curSubc.getWebUrl(), null, null);
                                //add analytic
                                analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().getMoreViewAll("HK", curSubc));
                            }

                        }
                    }
                });
                frameLayout.addView(textView);
                linearLayout.addView(frameLayout);
            }
            // AVAILABLE section: one unlock card per item that has a first button and a first
            // image URL; other items are logged and skipped.
            if (TextUtils.equals("AVAILABLE", subCarousels.getSubCarouselCode()) && showAvailable) {
                for (RewardsCarouselDetailInquiryResponse.CarouselItems carouselItem : subCarousels.getCarouselItems()) {
                    if (carouselItem == null || carouselItem.getButton() == null || carouselItem.getButton().get(0) == null || carouselItem.getTile() == null || carouselItem.getTile().getTileImage() == null || carouselItem.getTile().getTileImage().size() == 0 || carouselItem.getTile().getTileImage().get(0).getImageUrl() == null) {
                        Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_8, field missing");
                        continue;
                    }
                    // Button text, display name, description, additional description and image
                    // fill the unlock card, and a fixed drawable resource is added.
                    list.add(new CUOffersModel(CUOffersAdapter.Companion.getCU_SPEND_UNLOCK_CARD_VIEW(), carouselItem.getButton().get(0).getButtonText(), carouselItem.getTile().getTileDisplayName(), carouselItem.getTile().getTileDisplayDescription(), carouselItem.getTile().getTileAdditionalDescription(), carouselItem.getTile().getTileImage().get(0).getImageUrl(), 2131232828));
                }
                // The recycler and model list were created before the loop and are filled only
                // here.
                OffersSnapHelper snapHelper = new OffersSnapHelper();
                int widthMatchParent = ViewGroup.LayoutParams.MATCH_PARENT;
                int heightWrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
                mRecyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
                final RewardsCarouselDetailInquiryResponse.SubCarousels currentSubC = subCarousels;
                // Taps open the tapped item's first button URL and send the tile click event;
                // items without a button are ignored.
                CUOffersAdapter adapter = new CUOffersAdapter(appContext, list, new CitiOffersInnerCellClickListener() {
                    @Override
                    public void onCellClicked(RecyclerView.ViewHolder holder, View view, int position, CUOffersModel offerItem) {
                        if (currentSubC.getCarouselItems().get(position) == null || currentSubC.getCarouselItems().get(position).getButton() == null || currentSubC.getCarouselItems().get(position).getButton().get(0) == null) {
                            return;
                        }
                        Logger2.debug(logTag + " linkout key=" + currentSubC.getCarouselItems().get(position).getButton().get(0).getButtonUrl());
                        openTargetScreen(currentSubC.getCarouselItems().get(position).getButton().get(0).getButtonUrl(), null, null);
                        //add analytic
                        analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().getMoreTileClick("HK", currentSubC));

                    }
                });
                adapter.setContentHeight(100);
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setNestedScrollingEnabled(false);
                // The snap helper and decoration are attached after the adapter, once per
                // AVAILABLE section.
                snapHelper.attachToRecyclerView(mRecyclerView);
                mRecyclerView.addItemDecoration(new RewardsItemDecorator(appContext));
                // A negative 50 px top margin pulls the row up under the views above it.
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(widthMatchParent, heightWrapContent);
                layoutParams.setMargins(0, -50, 0, 0);
                mRecyclerView.setLayoutParams(layoutParams);
                linearLayout.addView(mRecyclerView);
            }
        }
        binding.rewardsBody.addView(linearLayout);
    }

    /**
     * Renders a vertical list of at most five offers. The count runs over positions, not over
     * shown rows: with seven items where item 1 lacks an image, rows come from items 0, 2, 3 and
     * 4. shownItems grows in step with the model list, so a tapped row maps back to its item.
     */
    protected void renderVerticalCarousel1(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        LinearLayoutParameters layoutParameters = new LinearLayoutParameters();
        layoutParameters.setMarginBottom(DisplayUtils.dpToPx(getContext(), 8));
        LinearLayout linearLayout = createCarouselContainer(layoutParameters);
        if (carousels.getCarouselItems() == null || carousels.getCarouselItems().size() == 0) {
            Logger2.error(logTag + "Carousels not add to page, CarouselItems size = 0 or getCarouselId validation error");
            return;
        }
        CUSectionHeaderView labelView = createSectionHeader(carousels);
        if (labelView != null) {
            linearLayout.addView(labelView);
        }
        // Sorted in place below, so row order follows the item's natural order.
        final List<RewardsCarouselDetailInquiryResponse.CarouselItems> items = carousels.getCarouselItems();
        RecyclerView recyclerView = new RecyclerView(getContext(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<CUOffersModel> list;
        Collections.sort(items);
        list = new ArrayList<>();
        // Keeps exactly the items that became rows, in the same order as the models.
        final List<RewardsCarouselDetailInquiryResponse.CarouselItems> shownItems = new ArrayList<>();
        try {
            int carouselItemCount = 0;
            // Upper bound on positions examined, skipped ones included.
            int maxItemCount = 5;
            while (carouselItemCount < items.size() && carouselItemCount < maxItemCount) {
                if (items.get(carouselItemCount) == null || items.get(carouselItemCount).getTile() == null || items.get(carouselItemCount).getTile().getTileImage() == null || items.get(carouselItemCount).getTile().getTileImage().size() == 0 || items.get(carouselItemCount).getTile().getTileImage().get(0).getImageUrl() == null) {
                    Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, field missing");
                    carouselItemCount++;
                    continue;
                }
                // Each row needs a first button. Without one, the exception is caught below, the
                // loop stops and rows already built stay.
                list.add(new CUOffersModel(CUOffersAdapter.Companion.getCU_OFFER_LIST_VIEW(), items.get(carouselItemCount).getTile().getTileDisplayDescription()
                        , items.get(carouselItemCount).getTile().getTileAdditionalDescription()
                        , ""
                        , getResources().getColor(2131100942)
                        , -1, -1
                        , items.get(carouselItemCount).getTile().getTileImage().get(0).getImageUrl()
                        , items.get(carouselItemCount).getButton().get(0).getButtonText()));
                shownItems.add(items.get(carouselItemCount));
                carouselItemCount++;
            }
        } catch (NullPointerException e) {
            Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, response json missing value. e=" + e);
        } catch (Exception e) {
            Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, e=" + e);
        }
        CUOffersAdapter adapter;
        // The adapter uses appContext while the recycler uses getContext().
        adapter = new CUOffersAdapter(appContext, list, new CitiOffersInnerCellClickListener() {
            @Override
            public void onCellClicked(RecyclerView.ViewHolder holder, View view, int position, CUOffersModel offerItem) {
                // NO_POSITION taps and items without a tile URL are logged and ignored. Other taps
                // open the item's tile URL with the item as tile.
                if (position == RecyclerView.NO_POSITION) {
                    Logger2.error(logTag + "error while process click, position out of range, position=" + position);
                    return;
                } else if (shownItems.get(position).getTile() == null || TextUtils.isEmpty(shownItems.get(position).getTile().getTileUrl())) {
                    Logger2.error(logTag + "error while process click, missing value of tile");
                    return;
                }
                String targetUrl = shownItems.get(position).getTile().getTileUrl();
                openTargetScreen(targetUrl, "", shownItems.get(position));
                //add analytic
                analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().offersAroundYouExploreClick());
            }
        });

        OffersSnapHelper snapHelper = new OffersSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new RewardsEnoughPointsItemDecorator(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 50);
        recyclerView.setLayoutParams(layoutParams);
        linearLayout.addView(recyclerView);
        binding.rewardsBody.addView(linearLayout);
    }

    /**
     * Renders the marketing opt-in row: a title with a switch, a description and a link. It
     * requires the isOptInEnabled rule and a first item with a tile and a button list; otherwise
     * nothing is added. Failures while building, such as an empty button list, are caught and
     * logged, and the container is then not attached.
     */
    protected void renderMarketingOptIn(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        LinearLayoutParameters layoutParameters = new LinearLayoutParameters();
        layoutParameters.setPaddingLeft(20);
        LinearLayout linearLayout = createCarouselContainer(layoutParameters);
        RelativeLayout innerContainer = new RelativeLayout(appContext);
        //must have rule
        if (!RuleUtils.isFeatureRuleEnable("isOptInEnabled", ruleConfig) || carousels.getCarouselItems() == null || carousels.getCarouselItems().size() <= 0 || carousels.getCarouselItems().get(0) == null || carousels.getCarouselItems().get(0).getTile() == null || carousels.getCarouselItems().get(0).getButton() == null) {
            Logger2.error(logTag + "Carousels not add to page, rule not enabled or CarouselItems size = 0 validation error");
            return;
        }
        try {
            TextView titleView = new TextView(getContext(), null);
            titleView.setText(carousels.getCarouselItems().get(0).getTile().getTileDisplayName());
            titleView.setTextColor(getResources().getColor(2131099825));
            titleView.setTextSize(20);
            titleView.setTypeface(regularTypeface);

            // The switch is taken from an inflated layout resource inflated with no parent.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View toggleView = inflater.inflate(2131559310, null);
            final CitiSwitch defaultSwitch = toggleView.findViewById(R.id.citidrawer_switch_button);
            // The switch starts on only when the first button's text is exactly "ON".
            if (TextUtils.equals("ON", carousels.getCarouselItems().get(0).getButton().get(0).getButtonText())) {
                defaultSwitch.setSwitchOn(true);
            } else {
                defaultSwitch.setSwitchOn(false);
            }

            // Cleared so the switch accepts taps.
            defaultSwitch.setInProgress(false);
            // The listener is attached after the initial state is set, so setting that state
            // cannot reach onSaveOfferToggled.
            defaultSwitch.setOnCheckedChangeListener((btn, check) -> onSaveOfferToggled(defaultSwitch, btn, check));
            //add view to innerContainer
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            innerContainer.addView(titleView, layoutParams);
            RelativeLayout.LayoutParams defaultSwitchLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            defaultSwitchLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            innerContainer.addView(defaultSwitch, defaultSwitchLayoutParam);
            linearLayout.addView(innerContainer);

            TextView contentView = new TextView(getContext(), null);
            contentView.setText(carousels.getCarouselItems().get(0).getTile().getTileDisplayDescription());
            contentView.setTextColor(getResources().getColor(2131100643));
            contentView.setTypeface(regularTypeface);
            linearLayout.addView(contentView);

            TextView linkView = new TextView(getContext(), null);
            linkView.setText(carousels.getCarouselItems().get(0).getWebUrlText());
            linkView.setTextColor(getResources().getColor(2131099827));
            linkView.setTypeface(regularTypeface);
            // The link opens the first item's web URL through onCarouselItemLinkClicked.
            linkView.setOnClickListener(view -> onCarouselItemLinkClicked(carousels, view));
            linearLayout.addView(linkView);

            binding.rewardsBody.addView(linearLayout);
        } catch (Exception e) {
            Logger2.error("error while parsing response " + e);
        }
    }

    /**
     * Sets the page header title, wires the saved-offers icon when the first sub-carousel has a
     * link, then draws the balance row through renderHeading3. A non-null but empty sub-carousel
     * list throws at get(0).
     */
    protected void renderHeading1(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        if (carousels.getCarouselDisplayName() != null) {
            binding.rewardsHeader.setHeaderTitleText(carousels.getCarouselDisplayName());
        } else {
            Logger2.debug(logTag + " error while reading page header text in response");
        }
        // Without a usable link, the right icon is hidden instead of left without a handler.
        if (carousels.getSubCarousels() == null || carousels.getSubCarousels().get(0) == null || carousels.getSubCarousels().get(0).getWebUrl() == null) {
            binding.rewardsHeader.getHeaderRightActionIcon().setVisibility(View.INVISIBLE);
            Logger2.debug(logTag + " error while reading saved offer linkout detail in response");
        } else {
            binding.rewardsHeader.setRightIconOnClickListener(view -> onSavedOfferClicked(carousels, view));
            binding.rewardsHeader.getHeaderRightActionIcon().setVisibility(View.VISIBLE);
        }
        // The balance row is drawn for HEADING_1 as well as for HEADING_3.
        renderHeading3(carousels);
    }

    /**
     * Adds a top banner image and a promo text block to rewardsDashboard. A first item with a tile
     * is required. The banner is added only when the first image URL exists, while the text block
     * depends only on the display name, so either can appear alone.
     */
    protected void renderHeading2(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A null or empty item list, or a first item without a tile, adds nothing.
        if (carousels.getCarouselItems() == null || carousels.getCarouselItems().size() <= 0 || carousels.getCarouselItems().get(0).getTile() == null) {
            Logger2.error(logTag + "Carousels not add to page, CarouselItems size = 0 validation error");
            return;
        } else if (carousels.getCarouselItems().get(0).getTile().getTileImage() != null && carousels.getCarouselItems().get(0).getTile().getTileImage().get(0) != null && carousels.getCarouselItems().get(0).getTile().getTileImage().get(0).getImageUrl() != null) {
            //edit top banner
            ImageView mImageView = new ImageView(getContext(), null);
            mImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getContext(), 150)));
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(appContext).load(carousels.getCarouselItems().get(0).getTile().getTileImage().get(0).getImageUrl()).into(mImageView);
            linearLayout.addView(mImageView);
            binding.rewardsDashboard.addView(linearLayout);
        }

        // The text block goes into its own container, independent of the banner's.
        if (carousels.getCarouselItems().get(0).getTile().getTileDisplayName() != null) {
            ViewGroup frameLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParam;
            layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(layoutParam);

            TextView promoView = new TextView(getContext(), null);
            promoView.setLayoutParams(layoutParam);
            promoView.setText(carousels.getCarouselItems().get(0).getTile().getTileDisplayName());
            promoView.setPadding(50, 65, 65, 50);
            promoView.setTextSize(DisplayUtils.dpToPx(getContext(), 7));
            promoView.setTextColor(getResources().getColor(2131099825));
            promoView.setBackgroundColor(getResources().getColor(2131100575));
            promoView.setTypeface(regularTypeface);
            frameLayout.addView(promoView);
            binding.rewardsDashboard.addView(frameLayout);
        }
    }

    /**
     * Builds the point balance row on rewardsDashboard from the first sub-carousel's first item.
     * availablePointBalance supplies the value and also sets pointBalanceLabel; rewardCurrencyIcon
     * supplies the product code. The row appears only when display text, balance and code are all
     * non-empty; otherwise the recycler gets no adapter and stays empty. Only null values are
     * caught, so an empty list throws at get(0).
     */
    protected void renderHeading3(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        LinearLayout rootContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams rootContainerLayoutParam;
        rootContainerLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootContainer.setLayoutParams(rootContainerLayoutParam);
        if (getContext() == null) {
            Logger2.error(logTag + " error: getContext is null");
            return;
        }
        RecyclerView recyclerView = new RecyclerView(getContext(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Holds at most the one balance row.
        List<CitiRecyclerItem> list = null;
        try {
            list = new ArrayList<>();
            RewardsCarouselDetailInquiryResponse.CarouselItems curItem = null;
            // Every link from the sub-carousel list down to the parameter list must be non-null
            // for the row to be considered.
            if (carousels.getSubCarousels() != null && carousels.getSubCarousels().get(0) != null && carousels.getSubCarousels().get(0).getCarouselItems() != null && carousels.getSubCarousels().get(0).getCarouselItems().get(0) != null && carousels.getSubCarousels().get(0).getCarouselItems().get(0).getCarouselParameters() != null) {
                String balance = "", cardProductCode = "";
                curItem = carousels.getSubCarousels().get(0).getCarouselItems().get(0);
                for (RewardsCarouselDetailInquiryResponse.CarouselParameter cp : curItem.getCarouselParameters()
                ) {
                    // A later repeat of the parameter overwrites both the balance and the label.
                    if (TextUtils.equals("availablePointBalance", cp.getParameterName())) {
                        balance = cp.getParameterValue();
                        pointBalanceLabel = cp.getParameterDescription();
                    }
                    if (TextUtils.equals("rewardCurrencyIcon", cp.getParameterName())) {
                        cardProductCode = cp.getParameterValue();
                    }
                }
                // All three values are needed; a missing one leaves the recycler without an
                // adapter.
                if (!TextUtils.isEmpty(curItem.getCarouselDisplayText()) && !TextUtils.isEmpty(balance) && !TextUtils.isEmpty(cardProductCode)) {
                    CitiRecyclerItem item = new CitiRecyclerDataItem(37, pointBalanceLabel, balance, -1, cardProductCode, false);
                    list.add(item);
                    // Tapping the row only records the balance click.
                    recyclerView.setAdapter(new CitiRecyclerAdaptor(appContext, list, new CitiRecyclerViewClickListener() {
                        @Override
                        public void onCellClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem citiOffersItem) {
                            Logger2.debug("disabled card selecting linkout");
                            //add  analytic
                            analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().pointsBalanceClick());
                        }
                    }));
                }
            } else {
                // The recycler is still added below, empty.
                Logger2.error(logTag + "error while parsing data for HEADING3, response json missing value:");
            }
        } catch (NullPointerException e) {
            Logger2.error(logTag + "error while parsing data for HEADING3, response json missing value:" + e);
        }

        ViewGroup.MarginLayoutParams title_lp;
        int widthMatchParent = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightWrapContext = ViewGroup.LayoutParams.WRAP_CONTENT;
        title_lp = new LinearLayout.LayoutParams(widthMatchParent, heightWrapContext);
        title_lp.setMargins(0, 0, 0, 0);
        recyclerView.setLayoutParams(title_lp);
        rootContainer.addView(recyclerView);
        binding.rewardsDashboard.addView(rootContainer);
    }

    /**
     * Returns null when the carousel or its display name is missing, and callers then add no
     * header. The arrow icon and the tap handler are set only when both the link and the link text
     * are non-empty; otherwise the header is plain text.
     */
    protected CUSectionHeaderView createSectionHeader(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        CUSectionHeaderView sectionLabelView = new CUSectionHeaderView(getContext());
        if (carousels == null || TextUtils.isEmpty(carousels.getCarouselDisplayName())) {
            Logger2.error(logTag + "response missing value, CarouselDisplayName or WebUrl validation error, right arrow hidden");
            return null;
        }
        sectionLabelView.setText(carousels.getCarouselDisplayName());
        if (!TextUtils.isEmpty(carousels.getWebUrl()) && !TextUtils.isEmpty(carousels.getWebUrlText())) {
            sectionLabelView.setItemText(carousels.getWebUrlText());
            // The arrow icon is decoded from a drawable resource each time a header is built.
            sectionLabelView.setIcon(BitmapFactory.decodeResource(getResources(), 2131232307));
            sectionLabelView.setOnClickListener(view -> onSectionHeaderClicked(carousels, view));
        }
        return sectionLabelView;
    }

    /**
     * Renders one of the five horizontal offer rows. Items are sorted in place, the adapter comes
     * from buildOffersAdapter for the given style, and a null adapter stops the render without
     * adding the container. When sub-carousels exist, a chip with the first one's link text
     * follows the row.
     */
    protected void renderHorizontalCarousel(RewardsCarouselDetailInquiryResponse.Carousels carousels, String style) {
        CUOffersAdapter adapter;
        LinearLayoutParameters layoutParameters = new LinearLayoutParameters();
        layoutParameters.setMarginBottom(DisplayUtils.dpToPx(appContext, 8));
        LinearLayout linearLayout = createCarouselContainer(layoutParameters);
        //check carousel item not null and size >0
        if (carousels.getCarouselItems() == null || carousels.getCarouselItems().size() == 0) {
            Logger2.error(logTag + "Carousels not add to page, CarouselItems size = 0 or getCarouselId validation error");
            return;
        }

        CUSectionHeaderView labelView = createSectionHeader(carousels);
        if (labelView != null) {
            linearLayout.addView(labelView);
        }
        final List<RewardsCarouselDetailInquiryResponse.CarouselItems> items = carousels.getCarouselItems();
        RecyclerView mRecyclerView = new RecyclerView(appContext, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter below reads items in this sorted order.
        Collections.sort(items);
        OffersSnapHelper snapHelper = new OffersSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addItemDecoration(new RewardsItemDecorator(appContext));
        // buildOffersAdapter returns null only for a style it does not handle.
        adapter = buildOffersAdapter(items, style, carousels);
        if (adapter == null) {
            Logger2.error(logTag + " error while creating adapter");
            return;
        }
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 50);
        mRecyclerView.setLayoutParams(lp);
        linearLayout.addView(mRecyclerView);
        // The chip is added only while a context is available.
        if (carousels.getSubCarousels() != null && carousels.getSubCarousels().size() > 0 && getContext() != null) {
            LinearLayout.LayoutParams layoutParam;
            layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ChipView chipView = new ChipView(getContext());
            layoutParam.leftMargin = 20;
            chipView.setLayoutParams(layoutParam);
            // The chip's colors and text size come from fixed resources; its text size is applied
            // in pixels.
            chipView.setBackgroundColor(ContextCompat.getColor(getContext(), 2131100036));
            chipView.setTextColor(ContextCompat.getColor(getContext(), 2131099893));
            chipView.setElevation(5.0f); //set material design elevation
            chipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimension(2131165836));
            chipView.setText(carousels.getSubCarousels().get(0).getWebUrlText());
            // The chip opens the first sub-carousel's link.
            chipView.setOnClickListener(view -> onSubCarouselClicked(carousels, view));
            linearLayout.addView(chipView);
        }
        binding.rewardsBody.addView(linearLayout);
    }

    /**
     * Renders a single featured offer from the first item. FEATURED_OFFER_1 uses the card view
     * with one image; FEATURED_OFFER_2 uses the loan view with the first two images, each replaced
     * by an empty string when absent. A missing tile is caught and logged, which leaves an empty
     * row in the container.
     */
    protected void renderFeaturedOffers(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        LinearLayoutParameters layoutParameters = new LinearLayoutParameters();
        layoutParameters.setMarginBottom(DisplayUtils.dpToPx(getContext(), 8));
        layoutParameters.setPaddingBottom(DisplayUtils.dpToPx(getContext(), 32));
        LinearLayout containerView = createCarouselContainer(layoutParameters);

        //check carousel item not null and size >0
        if (carousels.getCarouselItems() == null || carousels.getCarouselItems().size() == 0) {
            Logger2.error(logTag + "Carousels not add to page, CarouselItems size = 0 validation error");
            return;
        }

        CUSectionHeaderView labelView = createSectionHeader(carousels);
        if (labelView != null) {
            containerView.addView(labelView);
        }
        if (carousels.getCarouselItems().size() > 0) {
            List<CUOffersModel> list = new ArrayList<>();
            RecyclerView mRecyclerView = new RecyclerView(getContext());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Shimmer placeholder, replaced by the offers adapter below.
            mRecyclerView.setAdapter(new ShimmerAdapter(getContext(), 2, 11));
            // only the first carousel item is shown as the featured offer
            if ("FEATURED_OFFER_1".equals(carousels.getCarouselStyle())) {
                try {
                    RewardsCarouselDetailInquiryResponse.CarouselItems currentItem = carousels.getCarouselItems().get(0);
                    CUOffersModel model = new CUOffersModel(CUOffersAdapter.Companion.getCU_OFFERS_CARD_VIEW(), currentItem.getTile().getMerchantName(), currentItem.getTile().getTileDisplayName(), carousels.getWebUrlText(), -1, -1, -1, currentItem.getTile().getTileImage() != null && currentItem.getTile().getTileImage().size() > 0 ? currentItem.getTile().getTileImage().get(0).getImageUrl() : "");
                    list.add(model);
                } catch (NullPointerException exception) {
                    Logger2.error(logTag + "error while parsing data for FEATURED_OFFER_1, response json missing value:" + exception);
                } catch (Exception ex) {
                    Logger2.error(logTag + "error while parsing data for FEATURED_OFFER_1, e=" + ex);
                }
            } else if ("FEATURED_OFFER_2".equals(carousels.getCarouselStyle())) {
                try {
                    RewardsCarouselDetailInquiryResponse.CarouselItems currentItem = carousels.getCarouselItems().get(0);
                    // The second image is used only when the tile has more than one.
                    CUOffersModel model = new CUOffersModel(CUOffersAdapter.Companion.getCU_OFFERS_LOAN_CARD_VIEW(), currentItem.getTile().getMerchantName(), currentItem.getTile().getTileDisplayName(), carousels.getWebUrlText(), -1, -1, -1, currentItem.getTile().getTileImage() != null && currentItem.getTile().getTileImage().size() > 0 ? currentItem.getTile().getTileImage().get(0).getImageUrl() : "", currentItem.getTile().getTileImage() != null && currentItem.getTile().getTileImage().size() > 1 ? currentItem.getTile().getTileImage().get(1).getImageUrl() : "");
                    list.add(model);
                } catch (NullPointerException exception) {
                    Logger2.error(logTag + "error while parsing data for FEATURED_OFFER_2, response json missing value:" + exception);
                } catch (Exception ex) {
                    Logger2.error(logTag + "error while parsing data for FEATURED_OFFER_2, e=" + ex);
                }
            } else {
                Logger2.error(logTag + "Carousels style no recognise error carouselStyle=" + carousels.getCarouselStyle());
            }
            CUOffersAdapter adapter = new CUOffersAdapter(getContext(), list, new CitiOffersInnerCellClickListener() {

                @Override
                public void onCellClicked(RecyclerView.ViewHolder holder, View view, int position, CUOffersModel offerItem) {
                    // Sends the style's click event, then opens the tapped item's tile URL through
                    // handleTargetUrl. The row holds at most one model, so the position is 0.
                    if ("FEATURED_OFFER_1".equals(carousels.getCarouselStyle())) {
                        analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().featuredOfferClick());
                    } else if ("FEATURED_OFFER_2".equals(carousels.getCarouselStyle())) {
                        analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().bigOfferLinkClick(carousels.getWebUrlText()));
                    } else {
                        Logger2.error(logTag + "Carousels style no recognise error carouselStyle=" + carousels.getCarouselStyle() + " sitecatelyst action tag failed");
                    }
                    // Items without a tile URL send the event but open nothing.
                    if (carousels.getCarouselItems().get(position) != null && carousels.getCarouselItems().get(position).getTile() != null && !TextUtils.isEmpty(carousels.getCarouselItems().get(position).getTile().getTileUrl())) {
                        String targetUrl = carousels.getCarouselItems().get(position).getTile().getTileUrl();
                        handleTargetUrl(targetUrl, "Nearme page");
                    }
                }

            });
            new OffersSnapHelper().attachToRecyclerView(mRecyclerView);
            mRecyclerView.addItemDecoration(new RewardsItemDecorator(getContext()));
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setNestedScrollingEnabled(false);
            containerView.addView(mRecyclerView);
        }
        binding.rewardsBody.addView(containerView);
    }

    /**
     * Renders one call-to-action card from the first item. Display name, merchant name and
     * additional description must be present. The first image is read without a check, so a
     * missing image is caught below and nothing is added.
     */
    protected void renderTileStyle05(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        LinearLayoutParameters layoutParameters = new LinearLayoutParameters();
        layoutParameters.setMarginBottom(DisplayUtils.dpToPx(getContext(), 8));
        LinearLayout linearLayout = createCarouselContainer(layoutParameters);
        if (carousels.getCarouselItems() == null || carousels.getCarouselItems().size() == 0) {
            Logger2.error(logTag + "Carousels not add to page, CarouselItems size = 0 validation error");
            return;
        }
        try {
            // Each missing text field is logged once and the card is skipped before any view is
            // built.
            if (carousels.getCarouselItems().get(0).getTile() == null || carousels.getCarouselItems().get(0).getTile().getTileDisplayName() == null || carousels.getCarouselItems().get(0).getTile().getMerchantName() == null || carousels.getCarouselItems().get(0).getTile().getTileAdditionalDescription() == null) {
                Logger2.error(logTag + "error while parsing data for StyleTileStyle05, missing TileDisplayName, MerchantName or Image");
                return;
            }
            CUCTACardView ctaCardView = new CUCTACardView(getContext());
            //add merchant name
            ctaCardView.setOffersRLTitleText(carousels.getCarouselItems().get(0).getTile().getTileDisplayName());
            // Description: the merchant name in one color, followed by a space and the additional
            // description in another.
            ctaCardView.setOffersRLDescText(buildSpannableText(carousels.getCarouselItems().get(0).getTile().getMerchantName(), 2131099825, " " + carousels.getCarouselItems().get(0).getTile().getTileAdditionalDescription(), 2131099772));

            ctaCardView.setOffersRLIcon(carousels.getCarouselItems().get(0).getTile().getTileImage().get(0).getImageUrl());
            // The whole card routes to onOfferDetailsClicked, which uses the same first item.
            ctaCardView.setOnClickListener(view -> onOfferDetailsClicked(carousels, view));
            linearLayout.addView(ctaCardView);
            binding.rewardsBody.addView(linearLayout);
        } catch (NullPointerException exception) {
            Logger2.error(logTag + "error while parsing data for StyleTileStyle05, response json missing value:" + exception);
        } catch (Exception ex) {
            Logger2.error(logTag + "error while parsing data for StyleTileStyle05, e=" + ex);
        }
    }

    /**
     * Renders a tab strip of city names. The container is a fixed 200 px high and the strip 120
     * px. Tabs come from sorted items that have a display name. The default tab is the last of
     * them without a URL: items A with URL, B without, C with give default index 1. Each tab gets
     * a SimpleCardFragment page in the binding's view pager.
     */
    protected void renderNearbyCities(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        int defaultTaIndex = 0;
        LinearLayoutParameters layoutParameters = new LinearLayoutParameters();
        LinearLayout linearLayout = createCarouselContainer(layoutParameters);
        // Overrides the size from createCarouselContainer with full width and 200 px.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        if (carousels.getCarouselItems() == null || carousels.getCarouselItems().size() <= 0) {
            Logger2.error(logTag + "getTileDisplayName validation error");
            return;
        }
        try {
            // The XML resource supplies the strip's attributes: next and nextTag advance the
            // parser to a start tag, whose attributes Xml.asAttributeSet exposes.
            XmlPullParser parser = getResources().getXml(2131559311);
            parser.next();
            parser.nextTag();
            AttributeSet attrs = Xml.asAttributeSet(parser);

            SlidingTabLayout curTabStrip = new SlidingTabLayout(getActivity().getApplicationContext(), attrs);
            LinearLayout.LayoutParams tableLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120);
            curTabStrip.setLayoutParams(tableLayout);

            final ArrayList<String> list = new ArrayList<>();
            final List<RewardsCarouselDetailInquiryResponse.CarouselItems> tabItems = new ArrayList<>();
            final List<RewardsCarouselDetailInquiryResponse.CarouselItems> items = carousels.getCarouselItems();
            // Sorting before filtering keeps tab order, tabItems and the pages aligned by index.
            Collections.sort(items);
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index).getTile() == null || items.get(index).getTile().getTileDisplayName() == null) {
                    continue;
                } else {
                    list.add(items.get(index).getTile().getTileDisplayName());
                    tabItems.add(items.get(index));
                    // the tab without a url is the default city tab
                    if (TextUtils.isEmpty(items.get(index).getTile().getTileUrl())) {
                        // The index counts only tabs actually added, not raw item positions.
                        defaultTaIndex = list.size() - 1;
                    }
                }
            }

            String[] citiesArray = list.toArray(new String[0]);
            ArrayList<Fragment> fragments = new ArrayList<>();
            for (String item2 : citiesArray
                    ) {
                fragments.add(SimpleCardFragment.getInstance(item2));
            }

            // Pages are child fragments of this fragment, one per tab name.
            CardPagerAdapter pagerAdapter = new CardPagerAdapter(getChildFragmentManager(), getActivity(), fragments, list.size());
            binding.citiInvestPortfolioViewpager.setAdapter(pagerAdapter);
            // The strip shows the same names as the pages, in the same order.
            curTabStrip.setViewPager(binding.citiInvestPortfolioViewpager, citiesArray);
            curTabStrip.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {

                    // Tabs without a URL, such as the default city, and the tab already held in
                    // selectedTab do nothing. A DEALSNEARYOU sub-category opens as a near-me page
                    // and any other as a destination page; the click is recorded when the name is
                    // non-empty.
                    if (TextUtils.isEmpty(tabItems.get(position).getTile().getTileUrl()) || selectedTab == position) {
                        Logger2.error(logTag + "error while reading tab url or it is a default city tab or triggered");
                        return;
                    }
                    // Recorded before navigating, so a second tap on the same tab is ignored.
                    selectedTab = position;
                    if ("DEALSNEARYOU".equalsIgnoreCase(tabItems.get(position).getTile().getTileSubCategory())) {
                        openTargetScreen(tabItems.get(position).getTile().getTileUrl(), "Nearme page", null);
                    } else {
                        openTargetScreen(tabItems.get(position).getTile().getTileUrl(), "Destination page", null);
                    }
                    //add analytic
                    if (!TextUtils.isEmpty(tabItems.get(position).getTile().getTileDisplayName())) {
                        analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().offersAndDealsClick(tabItems.get(position).getTile().getTileDisplayName()));
                    }
                }

                @Override
                public void onTabReselect(int position) {
                }
            });

            // Starts on the default tab computed above, which is index 0 when every tab has a URL.
            curTabStrip.setCurrentTab(defaultTaIndex);
            linearLayout.addView(curTabStrip);
            binding.rewardsBody.addView(linearLayout);
        } catch (NullPointerException exception) {
            Logger2.error(logTag + "error while parsing data for TileStyleCity, response json missing value:" + exception);
        } catch (Exception ex) {
            Logger2.error(logTag + "error while parsing data for TileStyleCity, e=" + ex);
        }
    }

    /**
     * Renders a two-column grid of image tiles under a section header. Items are sorted in place.
     * A tile missing its data stops the list at that point and keeps the tiles before it, and taps
     * index the same sorted items.
     */
    protected void renderR2C2(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        RecyclerView mRecyclerView;
        List<ImageSetModel> list;
        LinearLayoutParameters layoutParameters = new LinearLayoutParameters();
        layoutParameters.setMarginBottom(DisplayUtils.dpToPx(getContext(), 8));
        LinearLayout linearLayout = createCarouselContainer(layoutParameters);
        if (carousels.getCarouselItems() == null || carousels.getCarouselItems().size() == 0) {
            Logger2.error(logTag + "Carousels not add to page, CarouselItems size = 0 validation error");
            return;
        }
        CUSectionHeaderView labelView = createSectionHeader(carousels);
        if (labelView != null) {
            linearLayout.addView(labelView);
        }
        mRecyclerView = new RecyclerView(getContext(), null);
        // Sorted in place; the click handler below indexes this same list.
        final List<RewardsCarouselDetailInquiryResponse.CarouselItems> items = carousels.getCarouselItems();
        Collections.sort(items);
        list = new ArrayList<>();
        // Exceptions stop the loop, so the grid shows only the tiles built before the failing
        // item.
        try {
            for (int index = 0; index < items.size(); index++) {
                ImageSetModel i = null;
                i = new ImageSetModel(4, -1, items.get(index).getTile().getTileDisplayName(), items.get(index).getTile().getTileImage().get(0).getImageUrl());
                list.add(i);
            }
        } catch (NullPointerException exception) {
            Logger2.error(logTag + "error while parsing data for R2C2, response json missing value:" + exception);
        } catch (Exception ex) {
            Logger2.error(logTag + "error while parsing data for R2C2, e=" + ex);
        }
        // Taps on items with a tile URL go to handleTargetUrl as category listing pages.
        mRecyclerView.addOnItemTouchListener(new OffersRecyclerTouchListener(getContext(), mRecyclerView, new OffersRecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, int position) {
                if (items.get(position) == null || items.get(position).getTile() == null || TextUtils.isEmpty(items.get(position).getTile().getTileUrl())) {
                    return;
                }
                String targetUrl = items.get(position).getTile().getTileUrl();
                handleTargetUrl(targetUrl, "Category Listing page");
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        mRecyclerView.setAdapter(new ImageSetAdaptor(getContext(), list));
        // A vertical grid with two spans, so tiles fill two columns row by row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new ItemDecorationAlbumColumns(getContext(), 2, 16, false));
        linearLayout.addView(mRecyclerView);
        binding.rewardsBody.addView(linearLayout);
    }

    /**
     * Renders a horizontal grid of two rows inside a 260 dp column centered on the screen. Unlike
     * renderR2C2 there is no try here, so an item without a tile or first image throws out of this
     * method. Taps on items with a tile URL go to handleTargetUrl as destination pages.
     */
    protected void renderR2C3(RewardsCarouselDetailInquiryResponse.Carousels carousels) {
        RecyclerView mRecyclerView;
        List<ImageSetModel> list;
        LinearLayoutParameters layoutParameters = new LinearLayoutParameters();
        layoutParameters.setMarginBottom(DisplayUtils.dpToPx(getContext(), 8));
        layoutParameters.setPaddingTop(DisplayUtils.dpToPx(getContext(), 16));
        layoutParameters.setPaddingBottom(DisplayUtils.dpToPx(getContext(), 32));
        LinearLayout linearLayout = createCarouselContainer(layoutParameters);

        if (carousels.getCarouselItems() == null || carousels.getCarouselItems().size() == 0) {
            Logger2.error(logTag + "Carousels not add to page, CarouselItems size = 0 validation error");
            return;
        }
        mRecyclerView = new RecyclerView(getContext(), null);

        LinearLayout.LayoutParams title_lp;
        // Fixed width; the grid scrolls sideways inside it.
        int mRecyclerViewWidth = DisplayUtils.dpToPx(getContext(), 260);
        int heightWrapContext = ViewGroup.LayoutParams.WRAP_CONTENT;
        title_lp = new LinearLayout.LayoutParams(mRecyclerViewWidth, heightWrapContext);
        title_lp.gravity = Gravity.CENTER_HORIZONTAL;
        title_lp.topMargin = DisplayUtils.dpToPx(getContext(), 15);
        mRecyclerView.setLayoutParams(title_lp);
        int minHeightPadding = DisplayUtils.dpToPx(getContext(), 15);
        mRecyclerView.setMinimumHeight(minHeightPadding);

        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        final List<RewardsCarouselDetailInquiryResponse.CarouselItems> items = carousels.getCarouselItems();
        Collections.sort(items);
        list = new ArrayList<>();
        // Items are mapped in sorted order, matching the click handler's lookups.
        for (int index = 0; index < items.size(); index++) {
            ImageSetModel i;
            i = new ImageSetModel(3, -1, items.get(index).getTile().getTileDisplayName(), items.get(index).getTile().getTileImage().get(0).getImageUrl());
            list.add(i);
        }
        mRecyclerView.setAdapter(new ImageSetAdaptor(getContext(), list));
        // With HORIZONTAL orientation the span count of 2 means two rows, filled column by column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        mRecyclerView.addOnItemTouchListener(new OffersRecyclerTouchListener(getContext(), mRecyclerView, new OffersRecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, int position) {
                if (items.get(position) == null || items.get(position).getTile() == null || TextUtils.isEmpty(items.get(position).getTile().getTileUrl())) {
                    return;
                }
                String targetUrl = items.get(position).getTile().getTileUrl();
                handleTargetUrl(targetUrl, "Destination page");
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        linearLayout.addView(mRecyclerView);
        binding.rewardsBody.addView(linearLayout);
    }

    /**
     * Renders the search button from the first item's display name. The first item and its tile
     * are read before the try, so a null or empty item list or a missing tile throws out of this
     * method. An empty name is only logged.
     */
    protected void renderSearch(RewardsCarouselDetailInquiryResponse.Carousels carousels) {

        LinearLayoutParameters parameters = new LinearLayoutParameters();
        LinearLayout container = createCarouselContainer(parameters);

        // This check runs before any view is built, so an empty name adds nothing.
        if (TextUtils.isEmpty(carousels.getCarouselItems().get(0).getTile().getTileDisplayName())) {
            Logger2.error(logTag + "getTileDisplayName validation error");
            return;
        }
        try {
            CURewardSearchButton exclusiveOffersRLSearchView = new CURewardSearchButton(getContext());
            exclusiveOffersRLSearchView.setOffersText(carousels.getCarouselItems().get(0).getTile().getTileDisplayName());
            exclusiveOffersRLSearchView.setCardElevation(0);
            exclusiveOffersRLSearchView.setOnClickListener(view -> onSearchButtonClicked(carousels, view));
            container.addView(exclusiveOffersRLSearchView);
            binding.rewardsBody.addView(container);
        } catch (NullPointerException exception) {
            Logger2.error(logTag + "error while parsing data for StyleTileStyle05, response json missing value:" + exception);
        } catch (Exception ex) {
            Logger2.error(logTag + "error while parsing data for StyleTileStyle05, e=" + ex);
        }
    }

    /**
     * Builds the offers adapter for a horizontal carousel style. Items lacking a tile or a first
     * image URL are skipped, and shownItems is filled in step with modelList so a tapped position
     * maps to its item. An exception mid-loop keeps the models built so far. Styles 1 to 5 each
     * pick a view type, field mapping and click event; any other style returns null.
     */
    protected CUOffersAdapter buildOffersAdapter(List<RewardsCarouselDetailInquiryResponse.CarouselItems> carouselsItemList, String adapterType, RewardsCarouselDetailInquiryResponse.Carousels carousel) {
        CUOffersAdapter adapter = null;
        int startIndex = 0;
        List<CUOffersModel> modelList;
        modelList = new ArrayList<>();
        final List<RewardsCarouselDetailInquiryResponse.CarouselItems> shownItems = new ArrayList<>();
        // Matches the five styles renderCarousel routes here.
        switch (adapterType) {
            case "HORIZONTAL_CAROUSEL_1":
                try {
                    // startIndex advances on every path, skipped items included, so the loop ends
                    // after one pass.
                    while (startIndex < carouselsItemList.size()) {
                        if (carouselsItemList.get(startIndex) == null || carouselsItemList.get(startIndex).getTile() == null || carouselsItemList.get(startIndex).getTile().getTileImage() == null || carouselsItemList.get(startIndex).getTile().getTileImage().size() == 0 || carouselsItemList.get(startIndex).getTile().getTileImage().get(0).getImageUrl() == null) {
                            Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, field missing");
                            startIndex++;
                            continue;
                        }
                        // The third text joins sub-category and additional description with a
                        // space: "Dining" and "10% off" give "Dining 10% off", and a null part
                        // prints as "null".
                        modelList.add(new CUOffersModel(CUOffersAdapter.Companion.getCU_CWP_CARD_VIEW(), carouselsItemList.get(startIndex).getTile().getTileDisplayName(), carouselsItemList.get(startIndex).getTile().getTileDisplayDescription(), carouselsItemList.get(startIndex).getTile().getTileSubCategory() + " " + carouselsItemList.get(startIndex).getTile().getTileAdditionalDescription()
                                , 2131231519, -1, -1
                                , carouselsItemList.get(startIndex).getTile().getTileImage().get(0).getImageUrl()));
                        shownItems.add(carouselsItemList.get(startIndex));
                        startIndex++;
                    }
                } catch (NullPointerException exception) {
                    Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, response json missing value. e=" + exception);
                } catch (Exception ex) {
                    Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, e=" + ex);
                }
                // Taps open the item with "Offer details" and record the carousel and tile names.
                adapter = new CUOffersAdapter(appContext, modelList, new CitiOffersInnerCellClickListener() {
                    @Override
                    public void onCellClicked(RecyclerView.ViewHolder holder, View view, int position, CUOffersModel offerItem) {
                        if (shownItems.get(position) == null || shownItems.get(position).getTile() == null || TextUtils.isEmpty(shownItems.get(position).getTile().getTileUrl())) {
                            return;
                        }
                        String targetUrl = shownItems.get(position).getTile().getTileUrl();
                        openTargetScreen(targetUrl, "Offer details", shownItems.get(position));
                        analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().offersAndDealsTileClick(carousel.getCarouselDisplayName(), shownItems.get(position).getTile().getTileDisplayName()));
                    }
                });
                break;
            case "HORIZONTAL_CAROUSEL_4":
                try {
                    while (startIndex < carouselsItemList.size()) {
                        if (carouselsItemList.get(startIndex) == null || carouselsItemList.get(startIndex).getTile() == null || carouselsItemList.get(startIndex).getTile().getTileImage() == null || carouselsItemList.get(startIndex).getTile().getTileImage().size() == 0 || carouselsItemList.get(startIndex).getTile().getTileImage().get(0).getImageUrl() == null) {
                            Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, field missing");
                            startIndex++;
                            continue;
                        }
                        CUOffersModel model;
                        // Button text is null when the item has no button list.
                        model = new CUOffersModel(CUOffersAdapter.Companion.getCU_SHOW_WITH_POINT_VIEW(), carouselsItemList.get(startIndex).getTile().getTileDisplayDescription(), carouselsItemList.get(startIndex).getTile().getTileDisplayName(), carouselsItemList.get(startIndex).getButton() != null ? carouselsItemList.get(startIndex).getButton().get(0).getButtonText() : null, -1, carouselsItemList.get(startIndex).getTile().getTileImage().get(0).getImageUrl(), getResources().getColor(2131100036), 2131232613);
                        modelList.add(model);
                        shownItems.add(carouselsItemList.get(startIndex));
                        startIndex++;
                    }
                } catch (NullPointerException exception) {
                    Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, response json missing value. e=" + exception);
                } catch (Exception ex) {
                    Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, e=" + ex);
                }
                // This style records the voucher shop-now event with the carousel, tile and
                // merchant names.
                adapter = new CUOffersAdapter(appContext, modelList, new CitiOffersInnerCellClickListener() {
                    @Override
                    public void onCellClicked(RecyclerView.ViewHolder holder, View view, int position, CUOffersModel offerItem) {
                        if (shownItems.get(position) == null || shownItems.get(position).getTile() == null || TextUtils.isEmpty(shownItems.get(position).getTile().getTileUrl())) {
                            return;
                        }
                        String targetUrl = shownItems.get(position).getTile().getTileUrl();
                        openTargetScreen(targetUrl, "Offer details", shownItems.get(position));
                        //add analytic
                        analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().voucherShopNowClick(carousel.getCarouselDisplayName(), shownItems.get(position).getTile().getTileDisplayName(), shownItems.get(position).getTile().getMerchantName()));
                    }
                });
                break;
            case "HORIZONTAL_CAROUSEL_2":
                try {
                    while (startIndex < carouselsItemList.size()) {
                        if (carouselsItemList.get(startIndex) == null || carouselsItemList.get(startIndex).getTile() == null || carouselsItemList.get(startIndex).getTile().getTileImage() == null || carouselsItemList.get(startIndex).getTile().getTileImage().size() == 0 || carouselsItemList.get(startIndex).getTile().getTileImage().get(0).getImageUrl() == null) {
                            Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, field missing");
                            startIndex++;
                            continue;
                        }
                        // The first button is read without a check; an item without one ends the
                        // loop through the catch below.
                        modelList.add(new CUOffersModel(CUOffersAdapter.Companion.getCU_LATEST_ADDITION_VIEW(), carouselsItemList.get(startIndex).getTile().getTileDisplayDescription(), carouselsItemList.get(startIndex).getTile().getTileAdditionalDescription(), carouselsItemList.get(startIndex).getButton().get(0).getButtonText()
                                , -1, -1, -1
                                , carouselsItemList.get(startIndex).getTile().getTileImage().get(0).getImageUrl()));
                        shownItems.add(carouselsItemList.get(startIndex));
                        startIndex++;
                    }
                } catch (NullPointerException exception) {
                    Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, response json missing value. e=" + exception);
                } catch (Exception ex) {
                    Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, e=" + ex);
                }
                adapter = new CUOffersAdapter(appContext, modelList, new CitiOffersInnerCellClickListener() {
                    @Override
                    public void onCellClicked(RecyclerView.ViewHolder holder, View view, int position, CUOffersModel offerItem) {
                        if (shownItems.get(position) == null || shownItems.get(position).getTile() == null || TextUtils.isEmpty(shownItems.get(position).getTile().getTileUrl())) {
                            return;
                        }
                        String targetUrl = shownItems.get(position).getTile().getTileUrl();
                        openTargetScreen(targetUrl, "Offer details", shownItems.get(position));

                        //add analytic
                        analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().latestAdditionsClick());
                    }
                });
                break;
            case "HORIZONTAL_CAROUSEL_5":
                try {
                    while (startIndex < carouselsItemList.size()) {
                        if (carouselsItemList.get(startIndex) == null || carouselsItemList.get(startIndex).getTile() == null || carouselsItemList.get(startIndex).getTile().getTileImage() == null || carouselsItemList.get(startIndex).getTile().getTileImage().size() == 0 || carouselsItemList.get(startIndex).getTile().getTileImage().get(0).getImageUrl() == null) {
                            Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, field missing");
                            startIndex++;
                            continue;
                        }
                        // Logo-only tiles: only the image URL is shown.
                        modelList.add(new CUOffersModel(CUOffersAdapter.Companion.getCU_EXPLORE_BRANDS_VIEW(), -1
                                , carouselsItemList.get(startIndex).getTile().getTileImage().get(0).getImageUrl()));
                        shownItems.add(carouselsItemList.get(startIndex));
                        startIndex++;
                    }
                } catch (NullPointerException exception) {
                    Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, response json missing value. e=" + exception);
                } catch (Exception ex) {
                    Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, e=" + ex);
                }
                // Taps open the item; this style sends no analytics event.
                adapter = new CUOffersAdapter(appContext, modelList, new CitiOffersInnerCellClickListener() {
                    @Override
                    public void onCellClicked(RecyclerView.ViewHolder holder, View view, int position, CUOffersModel offerItem) {
                        if (shownItems.get(position) == null || shownItems.get(position).getTile() == null || TextUtils.isEmpty(shownItems.get(position).getTile().getTileUrl())) {
                            return;
                        }
                        String targetUrl = shownItems.get(position).getTile().getTileUrl();
                        openTargetScreen(targetUrl, "Offer details", shownItems.get(position));
                    }
                });
                break;
            case "HORIZONTAL_CAROUSEL_3":
                try {
                    while (startIndex < carouselsItemList.size()) {
                        if (carouselsItemList.get(startIndex) == null || carouselsItemList.get(startIndex).getTile() == null || carouselsItemList.get(startIndex).getTile().getTileImage() == null || carouselsItemList.get(startIndex).getTile().getTileImage().size() == 0 || carouselsItemList.get(startIndex).getTile().getTileImage().get(0).getImageUrl() == null) {
                            Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, field missing");
                            startIndex++;
                            continue;
                        }
                        // Category, additional description and first button text fill the
                        // exclusive deals card; a missing button ends the loop as in style 2.
                        modelList.add(new CUOffersModel(CUOffersAdapter.Companion.getCU_OFFERS_EXCLUSIVE_DEALS_VIEW(), carouselsItemList.get(startIndex).getTile().getTileDisplayName(), carouselsItemList.get(startIndex).getTile().getTileDisplayDescription(), carouselsItemList.get(startIndex).getTile().getTileCategory(), -1, carouselsItemList.get(startIndex).getTile().getTileAdditionalDescription(), carouselsItemList.get(startIndex).getButton().get(0).getButtonText()
                                , carouselsItemList.get(startIndex).getTile().getTileImage().get(0).getImageUrl()));
                        shownItems.add(carouselsItemList.get(startIndex));
                        startIndex++;
                    }
                } catch (NullPointerException exception) {
                    Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, response json missing value. e=" + exception);
                } catch (Exception ex) {
                    Logger2.error(logTag + "error while parsing data for HORIZONTAL_CAROUSEL_1, e=" + ex);
                }
                adapter = new CUOffersAdapter(appContext, modelList, new CitiOffersInnerCellClickListener() {
                    @Override
                    public void onCellClicked(RecyclerView.ViewHolder holder, View view, int position, CUOffersModel offerItem) {
                        if (shownItems.get(position) == null || shownItems.get(position).getTile() == null || TextUtils.isEmpty(shownItems.get(position).getTile().getTileUrl())) {
                            return;
                        }
                        String targetUrl = shownItems.get(position).getTile().getTileUrl();
                        openTargetScreen(targetUrl, "Offer details", shownItems.get(position));
                        //add analytic
                        analytics.trackStateWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().offersAndDealsTileClick(carousel.getCarouselDisplayName(), shownItems.get(position).getTile().getMerchantName()));
                    }
                });
                break;
            default:
                Logger2.error(logTag + " Carousels style not exist error while getCUOffersAdapter");

        }

        return adapter;
    }

    /**
     * The payloads below share showSplash false, the isOdyssey and isDvp flags, a deepLinkKey and
     * statusBarHeight 0. This one targets the available task list.
     */
    private JSONObject buildAvailableTasksPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", odysseyConfig.isOdyssey());
            payload.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            payload.put("deepLinkKey", "ODYSSEY_SNEAVAILABLES");
            payload.put("statusBarHeight", 0);
        } catch (Exception e) {
            Logger2.debug("error while linkout to spend and enjoy all available task screen , payload config issue " + e);
        }
        return payload;
    }

    /**
     * Common fields only, targeting the available balance screen.
     */
    protected JSONObject buildAvailableBalancePayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", odysseyConfig.isOdyssey());
            payload.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            payload.put("deepLinkKey", "ODYSSEY_AVAILABLEBALANCE");
            payload.put("statusBarHeight", 0);
        } catch (JSONException e) {
            Logger2.debug("error while linkout to card selecting screen , payload config issue" + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to card selecting screen , generic issue" + e);
        }
        return payload;
    }

    /**
     * Common fields only, targeting the merchant listing.
     */
    protected JSONObject buildMerchantListingPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", odysseyConfig.isOdyssey());
            payload.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            payload.put("deepLinkKey", "ODYSSEY_MERCHANTLISTING");
            payload.put("statusBarHeight", 0);
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to savedoffer screen " + e);
        }
        return payload;
    }

    /**
     * Common fields only, targeting the coupons list.
     */
    protected JSONObject buildCouponsPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", odysseyConfig.isOdyssey());
            payload.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            payload.put("deepLinkKey", "ODYSSEY_COUPONSLIST");
            payload.put("statusBarHeight", 0);
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to savedoffer screen " + e);
        }
        return payload;
    }

    /**
     * Common fields only, targeting saved offers.
     */
    public JSONObject buildSavedOffersPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", odysseyConfig.isOdyssey());
            payload.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            payload.put("deepLinkKey", "ODYSSEY_SAVEDOFFERS");
            payload.put("statusBarHeight", 0);
        } catch (JSONException e) {
            Logger2.debug("error while linkout to saved offer screen , payload config issue" + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to saved offer screen , generic issue " + e);
        }
        return payload;
    }

    /**
     * Common fields only, targeting the how-it-works screen.
     */
    private JSONObject buildHowItWorksPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", odysseyConfig.isOdyssey());
            payload.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            payload.put("deepLinkKey", "ODYSSEY_SNEHOWITWORKS");
            payload.put("statusBarHeight", 0);
        } catch (JSONException e) {
            Logger2.debug("error while LINKOUT to OfferDetail screen " + e);
        }
        return payload;
    }

    /**
     * Offer details payload: the common fields plus the tile's texts, id and URL, the selected
     * card and the point balance label. imgSrc is added only when a first image exists. Returns
     * null when the item or its tile is missing; openTargetScreen checks the item before calling
     * this.
     */
    public JSONObject buildOfferDetailsPayload(RewardsCarouselDetailInquiryResponse.CarouselItems tile) {

        if (tile == null || tile.getTile() == null) {
            Logger2.debug("error while LINKOUT OfferDetail payload, missing tile detail");
            return null;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", odysseyConfig.isOdyssey());
            payload.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            payload.put("deepLinkKey", "ODYSSEY_OFFERDETAILS");
            payload.put("statusBarHeight", 0);
            // Null tile texts are stored as they come; org.json drops a key whose value is null.
            payload.put("desc", tile.getTile().getTileAdditionalDescription());
            payload.put("title", tile.getTile().getTileDisplayName());
            if (tile.getTile().getTileImage() != null && tile.getTile().getTileImage().size() > 0 && tile.getTile().getTileImage().get(0) != null) {
                payload.put("imgSrc", tile.getTile().getTileImage().get(0).getImageUrl());
            }
            payload.put("offerId", tile.getTile().getTileId());
            payload.put("offerType", "REWARDS");
            payload.put("screenName", "VOUCHER_LIST");
            payload.put("tileUrl", tile.getTile().getTileUrl());
            payload.put("selectedCard", selectedCardId);
            payload.put("titleText", pointBalanceLabel);
        } catch (JSONException e) {
            Logger2.debug("error while linkout to voucher detail screen , payload config issue" + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to voucher detail screen , generic issue" + e);
        }
        return payload;
    }

    /**
     * Common fields only, targeting the ongoing task list.
     */
    private JSONObject buildOngoingTasksPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", odysseyConfig.isOdyssey());
            payload.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            payload.put("deepLinkKey", "ODYSSEY_SNEONGOINGLIST");
            payload.put("statusBarHeight", 0);
        } catch (Exception e) {
            Logger2.debug("error while linkout to spend and enjoy all ongoing screen , payload config issue " + e);
        }
        return payload;
    }

    /**
     * Common fields plus the id split off an angular: target, or an empty id.
     */
    private JSONObject buildUnlockItemPayload(String offerId) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", odysseyConfig.isOdyssey());
            payload.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            payload.put("deepLinkKey", "ODYSSEY_SNEUNLOCKITEM");
            payload.put("offerId", offerId);
            payload.put("statusBarHeight", 0);
        } catch (Exception e) {
            Logger2.debug("error while LINKOUT to OfferDetail screen " + e);
        }
        return payload;
    }

    /**
     * Generic payload for keys that need only the common fields and an offer id; callers pass an
     * empty id when the target had none.
     */
    private JSONObject buildCommonLinkoutPayload(String key, String offerId) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", odysseyConfig.isOdyssey());
            payload.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            payload.put("deepLinkKey", key);
            payload.put("offerId", offerId);
            payload.put("statusBarHeight", 0);
        } catch (JSONException e) {
            Logger2.debug("error while trigger common linkout odyssey without params " + e);
        }
        return payload;
    }

    /**
     * Listing payload carrying selectedCard, or null when selectedCardId is null. The voucher
     * listing adds the tile's sub-category as category. Building a selected-for-you or
     * enough-points payload also records that click, before any navigation happens.
     */
    public JSONObject buildListingPayload(String deepLinkKey, RewardsCarouselDetailInquiryResponse.CarouselItems tile) {
        if (selectedCardId == null) {
            Logger2.debug("error while LINKOUT OfferDetail payload, missing mCardId");
            return null;
        }

        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", odysseyConfig.isOdyssey());
            payload.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            payload.put("deepLinkKey", deepLinkKey);
            // Only the voucher listing with a tile gets a category; other keys ignore the tile.
            if (TextUtils.equals("ODYSSEY_VOUCHERLISTING", deepLinkKey) && tile!=null && tile.getTile() != null) {
                payload.put("category", tile.getTile().getTileSubCategory());
            }
            payload.put("statusBarHeight", 0);
            payload.put("selectedCard", selectedCardId);
        } catch (JSONException e) {
            Logger2.debug("error while linkout to voucher listing screen , payload config issue " + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to voucher listing screen , generic issue " + e);
        }
        // Events are sent even when a payload field failed above, since these checks follow the
        // try.
        if (TextUtils.equals(deepLinkKey, "ODYSSEY_SELECTEDFORYOULISTING")) {
            analytics.trackLinkWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().selectedForYouClick());
        }//add analytic
        if (TextUtils.equals(deepLinkKey, "ODYSSEY_ENOUGHPOINTLISTING")) {
            analytics.trackLinkWithData("revamped_reward", RewardsAnalyticsMapper.getInstance().enoughPointsClick());
        }//add analytic

        return payload;
    }

    /**
     * Merchant payload whose merchantId is the tile URL. Returns null without a tile.
     */
    private JSONObject buildMerchantPayload(RewardsCarouselDetailInquiryResponse.CarouselItems tile) {

        if (tile == null || tile.getTile() == null) {
            Logger2.debug("error while LINKOUT OfferDetail payload, missing tile detail");
            return null;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("showSplash", false);
            payload.put("isOdyssey", odysseyConfig.isOdyssey());
            payload.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            payload.put("deepLinkKey", "ODYSSEY_MERCHANTDETAIL");
            payload.put("statusBarHeight", 0);
            payload.put("merchantId", tile.getTile().getTileUrl());
            payload.put("selectedCard", selectedCardId);
        } catch (Exception e) {
            Logger2.debug("error while linkout to merchant voucher screen , payload config issue " + e);
        }
        return payload;
    }

    /**
     * Loads the two fonts from font resources. It must run before any render method, and
     * onActivityCreated calls it before requesting carousels.
     */
    private void initTypefaces() {
        regularTypeface = ResourcesCompat.getFont(getContext(), 2131296272);
        mediumTypeface = ResourcesCompat.getFont(getContext(), 2131296275);
    }

    /**
     * Gives binding.loader a shimmer adapter and a vertical layout. Change animations are turned
     * off so item updates skip the default change animation.
     */
    private void initLoader() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView.ItemAnimator animator = binding.loader.getItemAnimator();
        // The check guards the cast; other animator types keep their settings.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        ShimmerAdapter shimmerAdapter = new ShimmerAdapter(getContext(), 6, 2);
        binding.loader.setAdapter(shimmerAdapter);
        binding.loader.setLayoutManager(layoutManager);
    }

    /**
     * Joins two texts, both in the medium font, each in its own color resource. Example: "Shop"
     * and " 5% back" give 12 characters, with spans over 0 to 4 and 4 to 12. Any exception is
     * logged and the result is null.
     */
    protected SpannableStringBuilder buildSpannableText(String text1, int color1, String text2, int color2) {
        try {
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            SpannableString name1 = new SpannableString(text1);
            // Each span covers the whole of its own part, so the second part's spans start after
            // the first part's length once appended.
            name1.setSpan(new CustomTypefaceSpan(mediumTypeface), 0, name1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            name1.setSpan(new ForegroundColorSpan(getResources().getColor(color1)), 0, name1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(name1);
            SpannableString name2 = new SpannableString(text2);
            name2.setSpan(new CustomTypefaceSpan(mediumTypeface), 0, name2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            name2.setSpan(new ForegroundColorSpan(getResources().getColor(color2)), 0, name2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(name2);
            return ssb;
        } catch (Exception e) {
            Logger2.error(logTag + "error while building spannableText");
            return null;
        }
    }

    /**
     * Turns a LinearLayoutParameters into an unattached LinearLayout with its size, margins,
     * padding, orientation and background. Callers add it to rewardsBody themselves, and one that
     * returns early leaves it unattached.
     */
    protected LinearLayout createCarouselContainer(LinearLayoutParameters layoutParameters) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        // Width and height come straight from the parameters object.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutParameters.getWidth(), layoutParameters.getHeight());
        layoutParams.setMargins(layoutParameters.getMarginLeft(), layoutParameters.getMarginTop(), layoutParameters.getMarginRight(), layoutParameters.getMarginBottom());
        linearLayout.setPadding(layoutParameters.getPaddingLeft(), layoutParameters.getPaddingTop(), layoutParameters.getPaddingRight(), layoutParameters.getPaddingBottom());
        linearLayout.setOrientation(layoutParameters.getOrientation());
        linearLayout.setBackgroundColor(layoutParameters.getBackgroundColor());
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    /**
     * Thin 300 by 15 dp slot with the same margins as a card slot, used when there is no button
     * row to show. It takes the visible-at-start slot when it is first, like any other slot.
     */
    protected void addEmptyPlaceholder() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParam;
        layoutParam = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(getContext(), 300), DisplayUtils.dpToPx(getContext(), 15));
        layoutParam.gravity = Gravity.CENTER;
        layoutParam.setMargins(0, DisplayUtils.dpToPx(getContext(), 140), 0, DisplayUtils.dpToPx(getContext(), 50));
        frameLayout.setLayoutParams(layoutParam);

        if (firstCardShown) {
            frameLayout.setVisibility(View.VISIBLE);
            firstCardShown = false;
        } else {
            frameLayout.setVisibility(View.INVISIBLE);
        }
        binding.rewardsDashboard.addView(frameLayout);
    }

    /**
     * Stores the latest inquiry result in rewardInquiryResponse.
     */
    private void setRewardInquiryResponse (RewardInquiryResponse response) {
        this.rewardInquiryResponse = response;
    }

}
