/*
 * Drives an investment-portfolio screen with a summary card, a large donut chart of holdings by
 * product category, and a tab pager that has two fixed tabs followed by one tab per configured
 * product category. Data flows from WealthDashboardViewModel LiveData into the render methods,
 * while EventBus subscriptions switch tabs and collapse or expand the app bar. The portfolio
 * status callback builds the header, relationships and tabs. setupTabs must run before
 * renderDonut, because it fills the PortfolioTabState maps that the donut and the tab listener
 * read. Relationship changes reset dataLoaded and reload both the portfolio and the holdings.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import navigation.DashboardNavigator;

import wealth.dashboard.WealthDashboardViewModel;

import app.analytics2.AnalyticsTracker;
import app.common.format.FormatUtils;
import app.common.format.PortfolioSpanFormatter;
import app.product.model.ProductConfig;
import app.ui.cards.CardItem;
import app.ui.cards.CardPagerAdapter;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiViewPager;
import com.renvetro.mobile.framework.ui.views.donut.LargeDonutChart;
import com.renvetro.mobile.framework.ui.views.donut.PaletteUtil;
import com.renvetro.mobile.framework.ui.views.donut.PieChartBean;
import com.renvetro.mobile.framework.ui.views.tabbar.OnTabSelectListener;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentWtInvestPortfolioBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.InvestmentItem;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.RelationshipItem;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.RelationshipManagerSelection;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.CustomerModelPortfolioResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.InvestmentProductHoldingsResponse;
import com.renvetro.mobile.pt3.starter.dormevik.view.tabs.WTPagerAllHoldingsFragment;
import com.renvetro.mobile.pt3.starter.dormevik.view.tabs.WTPagerPortfolioAnalysisFragment;
import com.renvetro.mobile.pt3.starter.dormevik.view.tabs.WTPagerPortfolioAnyProductFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The binding field and the viewModel field are set by onCreateView and getViewModel; every render
 * and handler method reads both.
 */
public class WTInvestPortfolioFragment extends WTBaseFragment<WealthDashboardViewModel, FragmentWtInvestPortfolioBinding> {

    /**
     * Entries for the relationship picker: an "all relationships" entry with a null id, then one
     * entry per tab name. It is filled only when there is more than one relationship.
     */
    private List<RelationshipItem> relationshipItems = new ArrayList<>();
    private CardPagerAdapter pagerAdapter;
    private FragmentWtInvestPortfolioBinding binding;

    /**
     * Kept in step with fragments, so index i of each list is pager page i; setupTabs clears and
     * refills both together.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Replaced with a fresh instance on every setupTabs call, so the category maps and slice data
     * always match the current tab set.
     */
    private PortfolioTabState tabState = new PortfolioTabState();
    /**
     * Set true only after renderDonut finishes and reset by loadRelationship. While false, product
     * tabs show the NO_INVEST donut state instead of selecting a slice.
     */
    private boolean dataLoaded = false;
    private WealthDashboardViewModel viewModel;
    /**
     * Chooses which change figure the pills show: year-to-date when true, twelve-month when false.
     * Both pill click handlers flip it.
     */
    private boolean isYearToDate = true;
    /**
     * Replaced on each announceHeader call; it only posts the delayed accessibility focus.
     */
    private Handler handler;
    /**
     * Read by setupHeader to decide whether the documents icon is shown; initFromConfig sets it
     * from config.
     */
    private boolean docsEnabled = false;

    @Inject @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator dashboardNavigator;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Runs setupHeader in both outcomes. On success it builds the relationships and tabs with
     * swiping disabled; renderDonut turns swiping back on once holdings have been drawn. On
     * failure it swaps the content for the retry view, whose click calls loadContent.
     */
    private void renderLoadState(Boolean status){
        setupHeader();
        if(status){
            setupRelationships();
            setupTabs();
            disablePagerSwipe();
        } else {
            binding.citiInvestPortfolioRetryview.setVisibility(View.VISIBLE);
            binding.portfolioSummaryContainer.setVisibility(View.INVISIBLE);
            binding.citiInvestPortfolioViewpager.setVisibility(View.INVISIBLE);
            binding.citiSlidingTablayout.setVisibility(View.GONE);
            binding.citiInvestPortfolioRetryview.setRetryClickListener(this::onRetryClicked);
        }
    }


    /**
     * The item is the one captured when the listener was set in renderPortfolioSummary, so the
     * pills show that item's figures until the summary renders again.
     */
    private void onPillPercentClicked(InvestmentItem item, View v) {

        // toggle and update both pills
        isYearToDate = !isYearToDate;
        updatePill(isYearToDate, item);

    }

    /**
     * Does the same as onPillPercentClicked, so the donut dropdown and the top pill share one
     * period flag and stay in sync.
     */
    private void onDonutDropdownClicked(InvestmentItem item, View v) {

        // toggle and update both pills
        isYearToDate = !isYearToDate;
        updatePill(isYearToDate, item);
    }


    /**
     * Does nothing if the response or its investment item is null. All amounts are formatted with
     * the item's local currency code and two decimals.
     */
    private void renderPortfolioSummary(CustomerModelPortfolioResponse portfolio) {
        if (portfolio == null) { return; }
        InvestmentItem item = portfolio.getInvestmentItem();
        if (item == null) { return; }

        String ccy = item.getLocalCurrencyCode();
        binding.valuePortfolioBalance.setText(
                FormatUtils.formatCurrencyWithDecimals(ccy, item.getTotalInvestmentAmount(), 2));
        binding.valueInvestAmt.setText(
                FormatUtils.formatCurrencyWithDecimals(ccy, item.getInvestedAmount(), 2));

        // Unrealized: label + value
        double ur = item.getUnrealizedGainOrLossAmount();
        // Only a strictly negative amount switches the label to "loss". An amount of 0 keeps the
        // "gain" label.
        if (ur < 0) {
            binding.textviewUnrealGain.setText(viewModel.getLocalizedText("Txt_InvDetail_UnrealisedLoss"));
        } else {
            binding.textviewUnrealGain.setText(viewModel.getLocalizedText("Txt_InvDetail_UnrealisedGain"));
        }
        binding.valueUnrealGain.setText(
                FormatUtils.formatCurrencyWithDecimals(ccy, item.getUnrealizedGainOrLossAmount(), 2));
        // Screen readers get the signed currency form, so a negative value is read with its sign
        // even where the visible text may differ.
        if( mAccessibilityManager.isAccessibilityEnabled()) {
            AccessibilityManager.addAccessInfoContentDesc(binding.valueUnrealGain, FormatUtils.formatSignedCurrency(ccy, item.getUnrealizedGainOrLossAmount(), 2));
        }

        // Large donut default title/value
        binding.largeDonut.setAllSelectedTitleText(viewModel.getLocalizedText("Txt_AllHoldings_PortfolioValue"));
        binding.largeDonut.setAllSelectedValueText(
                FormatUtils.formatCurrencyWithDecimals(ccy, item.getTotalInvestmentAmount(), 2));

        // Re-renders the pills with the current period and binds both click listeners to this
        // item. The viewModel's portfolio loading flag is then cleared, and its observer hides the
        // shimmer.
        updatePill(isYearToDate, item);
        binding.pillViewPercent.setOnClickListener(v -> onPillPercentClicked(item,v));
        binding.largeDonut.setOnDropdownClickListener(v -> onDonutDropdownClicked(item,v));

        viewModel.setPortfolioLoading(false);
    }

    /**
     * Translates a donut slice index to a pager page through the shared category code. With offers
     * [EQUITY, BONDS], codesByPosition holds 0→EQUITY and 1→BONDS, and codesByPagerPosition holds
     * 2→EQUITY and 3→BONDS. Tapping slice 1 finds BONDS, then page 3.
     */
    private void onDonutItemSelected(View v, int idx) {
        String selectedKey = tabState.codesByPosition.getValueByKey(idx);
        int viewPagerIndex = tabState.codesByPagerPosition.getKeyByValue(selectedKey);
        binding.citiInvestPortfolioViewpager.setCurrentItem(viewPagerIndex, true);
        binding.largeDonut.getPillView().setVisibility(View.GONE);
        binding.portfolioSummaryContainer.setVisibility(View.INVISIBLE);
        binding.donutContainer.setVisibility(View.VISIBLE);
    }

    /**
     * First copies each holding detail into the PieSliceData of its category; categories with no
     * slice entry are skipped. It then walks the configured offers in order and builds one chart
     * entry per offer that has a slice, so the slice order follows the tab order set up by
     * setupTabs.
     */
    private void renderDonut(InvestmentProductHoldingsResponse stats) {
        binding.largeDonut.setPercentageSuffix(viewModel.getLocalizedText("Txt_PercOfTotalPortfolio"));
        ArrayList<PieChartBean> goldList = new ArrayList<>();

        // The detail's currency code is stored in the slice label and later used as the currency
        // when the slice amount is formatted.
        if (stats != null && stats.getProductHoldingsDetails() != null && !stats.getProductHoldingsDetails().isEmpty()) {
            for (InvestmentProductHoldingsResponse.ProductHoldingDetail detail : stats.getProductHoldingsDetails()) {
                PieSliceData slice = tabState.sliceMap.get(detail.getProductCategoryCode());
                if (slice == null) continue;
                slice.setValue(detail.getProductCategoryAmount());
                slice.setPercent(detail.getProductCategoryPercentage());
                slice.setLabel(detail.getLocalCurrencyCode());
                slice.setSelected(true);
            }
        }

        if (viewModel.getDormeVikConfig() != null && viewModel.getDormeVikConfig().getProductOfferList() != null) {
            List<ProductConfig.ProductOffer> offers = viewModel.getDormeVikConfig().getProductOfferList();
            // The alternative-investment offer is appended here, as in setupTabs, so the offer
            // walk covers the same categories the tabs were built for.
            if(viewModel.isAlternativeInvestmentEnabled() && !TextUtils.isEmpty(viewModel.getDormeVikConfig().getProductCategoryCodeAI()) ){
                ProductConfig.ProductOffer offer = new ProductConfig.ProductOffer();
                offer.setProductCategoryCode(viewModel.getDormeVikConfig().getProductCategoryCodeAI());
                offers.add(offer);
            }
            for (int i = 0; i < offers.size(); i++) {
                ProductConfig.ProductOffer offer = offers.get(i);
                PieSliceData data = tabState.sliceMap.get(offer.getProductCategoryCode());
                // An offer with no holdings still has a slice (value 0, percent 0) from setupTabs,
                // so it still produces a chart entry as long as its key, the tab title, is not
                // empty.
                if(data !=null && !TextUtils.isEmpty(offer.getProductCategoryCode()) && !TextUtils.isEmpty(tabState.sliceMap.get(offer.getProductCategoryCode()).getKey())) {
                    try {
                        // The percentage is turned into a fraction for the chart: 25.0 becomes
                        // 0.25f. The formatted amount and the trimmed percentage are passed as
                        // display strings. Any exception while building an entry is printed and
                        // that entry is skipped.
                        goldList.add(new PieChartBean(
                                (float) (data.getPercent() / 100),
                                tabState.sliceMap.get(offer.getProductCategoryCode()).getKey(),
                                (float) data.getValue()
                                , FormatUtils.formatCurrencyWithDecimals(data.getLabel(), data.getValue(), 2)
                                ,FormatUtils.formatAmountTrimmed(data.getPercent())
                        ));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clears the slice after use, so the next holdings response starts from zero
                    // values and not from this load's numbers.
                    tabState.sliceMap.get(offer.getProductCategoryCode()).reset();
                }
            }
        }

        // add angles
        FormatUtils.computePieSweepAngles(goldList, binding.largeDonut.getDividerAngle());
        // The gradient is sized to the number of entries, and isGoldSegment() picks the gold or
        // the blue colour array.
        int[] colors = isGoldSegment() ? PaletteUtil.getGradientList(goldList.size(),  getResources().getIntArray(R.array.chart_gradient_colors_gold) ) : PaletteUtil.getGradientList(goldList.size(),  getResources().getIntArray(R.array.chart_gradient_colors_blue) );
        binding.largeDonut.setData(goldList);
        binding.largeDonut.setColors(colors);
        binding.largeDonut.setOnItemClickListener(this::onDonutItemSelected);
        // Only from here on can product tabs select a slice, and the pager accepts swipes again.
        dataLoaded = true;
        enablePagerSwipe();
    }

    /**
     * Hides the tabs, the summary and the summary shimmer; unlike the failure branch of
     * renderLoadState, it shows no retry view.
     */
    private void onPortfolioError(ApplicationException ae) {
        binding.citiSlidingTablayout.setVisibility(View.GONE);
        binding.portfolioSummaryContainer.setVisibility(View.INVISIBLE);
        binding.portfolioSummaryShimmer.setVisibility(View.GONE);
    }

    private void focusRelativeLayout() {
        binding.relativeLayoutParent.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * Pops the back stack first, then disables navigation on the navigator.
     */
    private void navigateBack() {
        dashboardNavigator.popBackStack();
        dashboardNavigator.disableNavigation();
    }

    public static WTInvestPortfolioFragment newInstance() {
        return new WTInvestPortfolioFragment();
    }


    /**
     * Passes the current page name and the relationship list in a Bundle under
     * "InvestPortfolioSelectionData". The selection listener is set on the fragment instance right
     * after it is handed to the navigator.
     */
    private void openRelationshipSelector() {
        RelationshipManagerSelection selectionData = new RelationshipManagerSelection(viewModel.getPageName(), relationshipItems);
        Bundle args = new Bundle();
        args.putSerializable("InvestPortfolioSelectionData", selectionData);
        WTRelationshipManagerSelectionFragment fragment = WTRelationshipManagerSelectionFragment.newInstance();
        dashboardNavigator.replaceWithFragment(args, fragment, WTRelationshipManagerSelectionFragment.class, "dashboard_wealth");
        fragment.setListener(new WTRelationshipManagerSelectionFragment.OnRelationshipSelectedListener() {
            @Override
            public void onRelationshipSelected(RelationshipItem item) {
                // TextUtils.equals treats two nulls as equal, so choosing "all relationships"
                // while already on all is ignored, just like choosing the current relationship.
                if(TextUtils.equals(viewModel.getPageName(), item.getRelationshipId())) return;
                loadRelationship(item.getRelationshipId());
                viewModel.setPageName(item.getRelationshipId());
                if (item.getRelationshipId() != null) {
                    // A null id is the "all relationships" entry, so the header falls back to the
                    // localized "all" text.
                    binding.headerPortfolioRelationship.setText(viewModel.getTabTitle(item.getRelationshipId()));
                } else {
                    binding.headerPortfolioRelationship.setText(viewModel.getLocalizedText("Txt_AllRelationship"));
                }
            }
        });

    }

    /**
     * Only bus events whose code passes isRelationshipEvent reach onHoldingsEvent, which runs on
     * the UI scheduler because it changes views. The disposable is owned by the viewModel's
     * composite.
     */
    private void subscribeWealthEvents() {
        viewModel.getCompositeDisposable().add(EventBus.getInstance()
                .ofType(BusEvent.class)
                .filter(WTInvestPortfolioFragment::isRelationshipEvent)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::onHoldingsEvent));
    }

    /**
     * Only the status observer is tied to the view lifecycle; the other five use the fragment
     * itself as lifecycle owner.
     */
    private void observeViewModel() {
        viewModel.getPortfolioStatus().observe(getViewLifecycleOwner(), this::renderLoadState);
        viewModel.getCustomerPortfolio().observe(this, this::renderPortfolioSummary);
        viewModel.getHoldings().observe(this, this::renderDonut);
        viewModel.getPortfolioError().observe(this, this::onPortfolioError);
        viewModel.getHoldingsLoading().observe(this, this::setTabsLoading);
        viewModel.getPortfolioLoading().observe(this, this::setSummaryLoading);
    }

    /**
     * Resets dataLoaded first, so a product tab opened during the reload shows NO_INVEST instead
     * of a stale slice. After clearing cached data it requests the portfolio and the holdings for
     * the same id (null means all relationships), then jumps to the first page without animation.
     */
    private void loadRelationship(String relationshipId){
        dataLoaded = false;
        viewModel.clearCachedData();
        viewModel.loadPortfolio(relationshipId);
        viewModel.loadHoldings(relationshipId);
        binding.citiInvestPortfolioViewpager.setCurrentItem(0, false);
    }

    /**
     * Runs before the observers are registered, so the first summary render and setupHeader see
     * the configured pill period and the documents flag. With no config, both keep their defaults:
     * year-to-date and documents off.
     */
    private void initFromConfig() {
        if (viewModel.getDormeVikConfig() != null) {
            docsEnabled = viewModel.getDormeVikConfig().isTwaDocsEnabled();

            if(!viewModel.getDormeVikConfig().isShowInvestPortfolioPill()){
                binding.largeDonut.getPillView().setVisibility(View.GONE);
                binding.pillViewPercent.setVisibility(View.GONE);
            } else {
                // Twelve-month is chosen only when the config value equals "12M" ignoring case.
                // "YTD" gives true, "12M" gives false, and any other value or null also gives
                // true.
                isYearToDate = "YTD".equalsIgnoreCase(viewModel.getDormeVikConfig().getPillDefaultFieldTypeInvestPortfolio()) || !"12M".equalsIgnoreCase(viewModel.getDormeVikConfig().getPillDefaultFieldTypeInvestPortfolio());
            }
        }
    }

    /**
     * The signed percentage and its period label are built the same way for the top pill, its
     * accessibility description and the donut pill. The background colour of each pill comes from
     * PortfolioSpanFormatter.colorForChange applied to the same change figure.
     */
    private void updatePill(boolean isYearToDate, InvestmentItem item) {
        // top line pill
        binding.pillViewPercent.setText(String.format("%s %s",
                FormatUtils.formatSignedPercentage(isYearToDate
                                ? item.getYearToDateTotalInvestmentAmount()
                                : item.getLastTwelveMonthsInvestmentsChangeAmount()),
                isYearToDate
                        ? viewModel.getLocalizedText("Txt_InvDetail_YearToDate")
                        : viewModel.getLocalizedText("Txt_InvDetail_TwelveMonth"))
        );
        binding.pillViewPercent.setBackgroundColor(
                getResources().getColor(PortfolioSpanFormatter.colorForChange(
                        isYearToDate ? item.getYearToDateTotalInvestmentAmount()
                                : item.getLastTwelveMonthsInvestmentsChangeAmount()))
        );

        setPillContentDescription(String.format("%s %s", FormatUtils.formatSignedPercentage(isYearToDate
                        ? item.getYearToDateTotalInvestmentAmount()
                        : item.getLastTwelveMonthsInvestmentsChangeAmount())
                ,isYearToDate
                        ? viewModel.getLocalizedText("Txt_InvDetail_YearToDate")
                        : viewModel.getLocalizedText("Txt_InvDetail_TwelveMonth")));

        // donut pill
        binding.largeDonut.setPillText(
                FormatUtils.formatSignedPercentage(isYearToDate
                                ? item.getYearToDateTotalInvestmentAmount()
                                : item.getLastTwelveMonthsInvestmentsChangeAmount()),
                isYearToDate
                        ? viewModel.getLocalizedText("Txt_InvDetail_YearToDate")
                        : viewModel.getLocalizedText("Txt_InvDetail_TwelveMonth")
        );
        binding.largeDonut.getPillView().setBackgroundColor(
                getResources().getColor(PortfolioSpanFormatter.colorForChange(
                        isYearToDate ? item.getYearToDateTotalInvestmentAmount()
                                : item.getLastTwelveMonthsInvestmentsChangeAmount()))
        );
    }

    /**
     * Does nothing unless accessibility is on. It sets spoken labels and makes the summary fields
     * focusable one by one, while the donut itself is kept out of focus.
     */
    private void setupAccessibility() {

        if( mAccessibilityManager.isAccessibilityEnabled()) {
            binding.headerViewInvestPortfolio.getHeaderLeftActionIcon().setContentDescription(String.format("%s %s",viewModel.getLocalizedText("Txt_Back"), viewModel.getLocalizedText("Txt_Button")));
            binding.tooltipDisclaimer.setContentDescription(viewModel.getLocalizedText("Txt_Help"));
            // The %S conversion upper-cases both the label text and the button word before they
            // are combined.
            binding.headerPortfolioLabel.setContentDescription(String.format("%S %S",binding.headerPortfolioLabel.getText(),viewModel.getLocalizedText("Txt_Button")));
            binding.headerPortfolioRelationship.setFocusable(true);
            binding.headerPortfolioLabel.setFocusable(true);
            binding.tooltipDisclaimer.setFocusable(true);
            binding.valuePortfolioBalance.setFocusable(true);
            binding.pillViewPercent.setFocusable(true);
            binding.textviewInvestAmt.setFocusable(true);
            binding.valueInvestAmt.setFocusable(true);
            binding.textviewUnrealGain.setFocusable(true);
            binding.valueUnrealGain.setFocusable(true);
            binding.largeDonut.setFocusable(false);
            binding.relativeLayoutParent.setFocusable(true);
            binding.headerViewInvestPortfolio.getCenterSecLL().setFocusable(true);
        }
    }

    /**
     * Does nothing for an empty overlay or when accessibility is off. The header title becomes the
     * parent layout's description, and focus moves there after 500 ms, once the header content has
     * been set.
     */
    private void announceHeader(String overlay) {
        if( mAccessibilityManager.isAccessibilityEnabled() && !TextUtils.isEmpty(overlay)) {

            binding.headerViewInvestPortfolio.setButtonRoleText(overlay);
            binding.relativeLayoutParent.setContentDescription(binding.headerViewInvestPortfolio.getHeaderTitleText());
            handler = new Handler();
            handler.postDelayed(this::focusRelativeLayout, 500L);
        }
    }

    private void setPillContentDescription( String message) {
        if( mAccessibilityManager.isAccessibilityEnabled()) {
            binding.pillViewPercent.setContentDescription(message);
        }
    }

    /**
     * Stores the instance in the viewModel field, which every other method reads, and also returns
     * it.
     */
    @Override
    protected WealthDashboardViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(WealthDashboardViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWtInvestPortfolioBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Config first, then LiveData observers, then the relationship-event subscription.
        initFromConfig();
        observeViewModel();
        subscribeWealthEvents();
    }

    private void enablePagerSwipe() {
        binding.citiInvestPortfolioViewpager.setAllowedSwipeDirection(CitiViewPager.SwipeDirection.all);
    }

    private void disablePagerSwipe() {
        binding.citiInvestPortfolioViewpager.setAllowedSwipeDirection(CitiViewPager.SwipeDirection.none);
    }

    /**
     * Only EQUITY and MUTUAL_FUND send a link event; any other category code is ignored.
     */
    private void trackTabAnalytics(String gold) {
        switch (gold) {

            case "EQUITY":
                analytics.trackLinkWithData("invest_portfolio_equities",null);
                break;
            case "MUTUAL_FUND":
                analytics.trackLinkWithData("invest_portfolio_mutual_funds",null);
                break;
        }

    }

        /**
         * Rebuilds the pager from scratch: page 0 is portfolio analysis, page 1 is all holdings,
         * and each configured offer gets the next page. For each offer it records three links that
         * other methods depend on: donut index to code, pager page to code, and code to an empty
         * PieSliceData keyed by the tab title.
         */
        private void setupTabs() {
        analytics.trackLinkWithData("invest_portfolio_portfolio_analysis",null);

        // clear prior config data;
        tabTitles.clear();
        fragments.clear();
        // A new state object discards the maps of any earlier tab set, so codes from a previous
        // relationship or config cannot map to the wrong page.
        tabState = new PortfolioTabState();  // reset pie chart state for reloading tab

        // add some tabs
        tabTitles.add(viewModel.getLocalizedText("Txt_InvTab_PortfolioAnalysis"));
        tabTitles.add(viewModel.getLocalizedText("Txt_InvTab_AllHoldings"));
        fragments.add(WTPagerPortfolioAnalysisFragment.newInstance());
        fragments.add(WTPagerAllHoldingsFragment.newInstance());

        // Position counts offers and becomes the donut index; productPageIndex is always position
        // + 2 because of the two fixed pages. The third offer, for example, gets donut index 2 and
        // pager page 4.
        int position = 0;
        int productPageIndex = 2;
        if (viewModel.getDormeVikConfig() != null && viewModel.getDormeVikConfig().getProductOfferList() != null) {
            List<ProductConfig.ProductOffer> offers = viewModel.getDormeVikConfig().getProductOfferList();

            if(viewModel.isAlternativeInvestmentEnabled() && !TextUtils.isEmpty(viewModel.getDormeVikConfig().getProductCategoryCodeAI()) ){
                ProductConfig.ProductOffer offer = new ProductConfig.ProductOffer();
                offer.setProductCategoryCode(viewModel.getDormeVikConfig().getProductCategoryCodeAI());
                offers.add(offer);
            }

            // Offers whose code matches no case keep the missing-content title, which still counts
            // as a non-empty slice key in renderDonut.
            while (offers.size() > position) {
                ProductConfig.ProductOffer offer = offers.get(position);
                fragments.add(WTPagerPortfolioAnyProductFragment.newInstance(offer.getProductCategoryCode()));
                String tabTitle = Constants.UiStringConstants.missingContent;
                switch (offer.getProductCategoryCode()){
                    case "EQUITY":
                        tabTitle = viewModel.getLocalizedText("Txt_InvTab_Equities");
                        break;
                    case "MUTUAL_FUND":
                        tabTitle = viewModel.getLocalizedText("Txt_InvTab_MutualFunds");
                        break;
                    case "BONDS":
                        tabTitle = viewModel.getLocalizedText("Txt_InvTab_Bonds");
                        break;
                    case "STRUCTURE_NOTES":
                        tabTitle = viewModel.getLocalizedText("Txt_InvTab_StructuredNotes");
                        break;
                    case "ALTERNATIVE_INVESTMENT":
                        tabTitle = viewModel.getLocalizedText("Txt_InvTab_AlternativeInvestment");
                        break;
                }
                tabTitles.add(tabTitle);
                tabState.getCodesByPosition().put(position, offer.getProductCategoryCode());
                tabState.getCodesByPagerPosition().put(productPageIndex, offer.getProductCategoryCode());
                tabState.sliceMap.put(offer.getProductCategoryCode(), new PieSliceData(tabTitle));
                position++;
                productPageIndex ++;
            }
        }

        // The adapter gets the full fragment list and uses the title count as its page count; the
        // two lists are filled in step above.
        pagerAdapter = new CardPagerAdapter(getChildFragmentManager(), getActivity(), fragments, tabTitles.size() );
        binding.citiInvestPortfolioViewpager.setAdapter(pagerAdapter);
        binding.citiSlidingTablayout.setViewPager(binding.citiInvestPortfolioViewpager, tabTitles.toArray(new String[tabTitles.size()]));
        // Tab selection drives the visible panels. Page 0 shows the summary, page 1 shows the
        // whole donut, and every later page shows the donut with that product's slice selected.
        binding.citiSlidingTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                if( mAccessibilityManager.isAccessibilityEnabled() && tabTitles!=null && !tabTitles.isEmpty()) {
                    AccessibilityManager.setAccessAnnouncement(binding.citiSlidingTablayout, String.format("%S %S",tabTitles.get(position), viewModel.getLocalizedText("Txt_Selected")));
                }

                switch (position) {
                    case 0: // PORTFOLIO ANALYSIS
                        // show totals
                        binding.portfolioSummaryContainer.setVisibility(View.VISIBLE);
                        binding.donutContainer.setVisibility(View.GONE);
                        break;

                    // The donut pill is shown unless config exists and turns the pill off. With no
                    // config at all, the pill stays visible.
                    case 1: // ALL HOLDINGS
                        if(viewModel.getDormeVikConfig() != null && !viewModel.getDormeVikConfig().isShowInvestPortfolioPill()){
                            binding.largeDonut.setPillViewVisible(false);
                        } else {
                            binding.largeDonut.setPillViewVisible(true);
                        }
                        binding.portfolioSummaryContainer.setVisibility(View.INVISIBLE);
                        binding.donutContainer.setVisibility(View.VISIBLE);
                        binding.largeDonut.setCurrentState(LargeDonutChart.State.ALL_SELECTED);
                        // consumeFirstVisit decides whether the all-holdings analytics event is
                        // sent for this visit.
                        if(viewModel.consumeFirstVisit()) {
                            analytics.trackLinkWithData("invest_portfolio_all_holdings",null);
                        }
                        break;

                    // Portfolio Subtype Index may be > 1, so use default for any others
                    default:

                        binding.largeDonut.setPillViewVisible(false);
                        binding.portfolioSummaryContainer.setVisibility(View.INVISIBLE);
                        binding.donutContainer.setVisibility(View.VISIBLE);

                        // select the donut slice of this product tab
                        if(dataLoaded) {
                            // Maps pager page to code to donut index. Page 3 with codes {2→EQUITY,
                            // 3→BONDS} and donut {0→EQUITY, 1→BONDS} selects slice 1. A page with
                            // no code, or a code with no donut index, shows NO_INVEST.
                            if (tabState != null && tabState.getCodesByPagerPosition() != null && tabState.getCodesByPagerPosition().getValueByKey(position) != null) {
                                Integer donutIndex = tabState.getCodesByPosition().getKeyByValue(tabState.getCodesByPagerPosition().getValueByKey(position));

                                if (donutIndex != null) {
                                    binding.largeDonut.setSelectedIndex(donutIndex);
                                    // Analytics for a category fire only when consumeCategoryVisit
                                    // allows it, and only for the codes that trackTabAnalytics
                                    // handles.
                                    if(viewModel.consumeCategoryVisit(tabState.getCodesByPagerPosition().getValueByKey(position) )) {
                                        trackTabAnalytics(tabState.getCodesByPagerPosition().getValueByKey(position));
                                    }

                                } else {
                                    binding.largeDonut.setCurrentState(LargeDonutChart.State.NO_INVEST);
                                }
                            } else {
                                binding.largeDonut.setCurrentState(LargeDonutChart.State.NO_INVEST);
                            }
                        }else {
                            binding.largeDonut.setCurrentState(LargeDonutChart.State.NO_INVEST);
                        }
                        break;

                }
            }
            @Override
            public void onTabReselect(int position) { }
        });
    }

    /**
     * Matches the card title against the tab titles in both directions, ignoring case, and returns
     * the first match. A card titled "Equities" matches a tab "Equities"; "Funds" would match
     * "Mutual Funds". With no tabs or no match, it keeps the current tab.
     */
    private int findTabIndex(CardItem item) {
        if (tabTitles == null || tabTitles.isEmpty()) {
            return  binding.citiSlidingTablayout.getCurrentTab();
        }
        for (int i = 0; i < tabTitles.size(); i++) {
            if (item.getTitle() != null && tabTitles.get(i) != null
                    && ( item.getTitle().toLowerCase().contains(tabTitles.get(i).toLowerCase()) || tabTitles.get(i).toLowerCase().contains(item.getTitle().toLowerCase()))) {
                return i;
            }
        }
        return binding.citiSlidingTablayout.getCurrentTab();
    }
    
    /**
     * Clears the page name and the picker list before rebuilding them. With no tab names nothing
     * is loaded at all.
     */
    private void setupRelationships() {
        viewModel.setPageName(null);
        relationshipItems.clear();

        // if tab count > 1 default to All Relationships
        // if tab count == 1 use that relationshipId
        if(viewModel.getTabNames() != null && !viewModel.getTabNames().isEmpty()){
            // A single relationship is loaded directly, and the dropdown is turned off because
            // there is nothing to choose.
            if (viewModel.getTabNames().size() == 1) {
                String relationshipId = viewModel.getTabNames().get(0);
                viewModel.setPageName(relationshipId);
                binding.headerViewInvestPortfolio.setDropDownRequired(false);
                announceHeader(viewModel.getLocalizedText("Txt_Heading"));
                binding.headerPortfolioRelationship.setText(viewModel.getTabTitle(relationshipId));
                loadRelationship(relationshipId);
            } else {
                // With several relationships the "all" entry with a null id comes first. Both the
                // dropdown icon and the subtitle open the picker, and the combined view for all
                // relationships is loaded.
                relationshipItems.add(new RelationshipItem(null, viewModel.getLocalizedText("Txt_AllRelationship")));
                for (String name: viewModel.getTabNames()) {
                    relationshipItems.add(new RelationshipItem(name, viewModel.getTabTitle(name)));
                }
                binding.headerViewInvestPortfolio.setDropDownRequired(true);
                announceHeader(String.format("%S %S", viewModel.getLocalizedText("Txt_Select_Relationship"), viewModel.getLocalizedText("Txt_Button")));
                if (viewModel.getPageName() == null) { // ALL
                    binding.headerPortfolioRelationship.setText(viewModel.getLocalizedText("Txt_AllRelationship"));
                } else {
                    binding.headerPortfolioRelationship.setText(viewModel.getTabTitle(viewModel.getPageName()));
                }
                binding.headerViewInvestPortfolio.setDropDownActionIconOnClickListener(this::onDropdownClicked);
                binding.headerViewInvestPortfolio.getHeaderSubTitleTextView().setOnClickListener(v->onSubtitleClicked(v));
                loadRelationship(null);
            }
        }
    }

    /**
     * Sets the static labels and click handlers, then the accessibility setup and the app bar
     * subscription. It runs again on each status update.
     */
    private void setupHeader() {
        binding.headerViewInvestPortfolio.setHeaderTitleText(viewModel.getLocalizedText("Txt_InvDetails_Header"));
        binding.headerPortfolioLabel.setText(viewModel.getLocalizedText("Txt_InvDetail_PortfolioValue"));
        binding.textviewInvestAmt.setText( viewModel.getLocalizedText("Txt_InvDetail_InvestedAmount"));
        binding.textviewUnrealGain.setText( viewModel.getLocalizedText("Txt_InvDetail_UnrealisedGain"));

        // The documents icon needs both the gold segment and docsEnabled from config; otherwise it
        // is hidden.
        if(isGoldSegment() && docsEnabled) {
            binding.headerViewInvestPortfolio.getHeaderRightActionIcon().setVisibility(View.VISIBLE);
            binding.headerViewInvestPortfolio.setRightIconOnClickListener(this::onRightIconClicked);
        } else {
            binding.headerViewInvestPortfolio.getHeaderRightActionIcon().setVisibility(View.GONE);
        }

        binding.headerPortfolioLabel.setOnClickListener(this::onLabelClicked);
        binding.tooltipDisclaimer.setOnClickListener(this::onDisclaimerClicked);
        binding.headerViewInvestPortfolio.setLeftIconOnClickListener(this::onLeftIconClicked);
        setupAccessibility();
        subscribeAppBarEvents();
    }

    private void onDropdownClicked(View view) {
        openRelationshipSelector();
    }

    private void onSubtitleClicked(View v){
        openRelationshipSelector();
    }

    private void onRightIconClicked(View view) {
        dashboardNavigator.openViewDocuments();
    }

    /**
     * The label and the tooltip open the same data disclaimer with the same tag and argument.
     */
    private void onLabelClicked(View view) {
        dashboardNavigator.showDataDisclaimer("dataDisclaimerFragmentTag", 2);
    }

    private void onDisclaimerClicked(View view) {
        dashboardNavigator.showDataDisclaimer("dataDisclaimerFragmentTag", 2);
    }

    private void onLeftIconClicked(View view) {
        navigateBack();
    }

    /**
     * Filters the bus down to events with code 9191, the only ones onAppBarEvent handles.
     */
    private static boolean isAppBarEvent(BusEvent e) throws Throwable {
        return e.getCode() == 9191;
    }

    /**
     * Acts only when the data map holds a Boolean under "wealthdashboardpulllayout". True
     * collapses the app bar and false expands it; a missing or non-Boolean value leaves it
     * unchanged.
     */
    private void onAppBarEvent(BusEvent e) throws Throwable {
        if (e != null && !e.getData().isEmpty() && e.getData().get("wealthdashboardpulllayout") instanceof Boolean && binding.appBar != null) {
            if( (Boolean) e.getData().get("wealthdashboardpulllayout")){
                binding.appBar.setExpanded(false);
            }else{
                binding.appBar.setExpanded(true);
            }
        }
    }

    /**
     * Filters the bus down to events with code 1118, which carry the card for tab switching.
     */
    private static boolean isRelationshipEvent(BusEvent e) throws Throwable {
        return e.getCode() == 1118;
    }

    /**
     * The "all_holding_map" entry must be a CardItem; when it is absent, the tab is not changed.
     */
    private void onHoldingsEvent(BusEvent event) throws Throwable {
        CardItem category = (CardItem) event.getData().get("all_holding_map");
        if (category != null) binding.citiSlidingTablayout.setCurrentTab(findTabIndex(category), true);
    }

    /**
     * A null value counts as not loading, so the real tabs are shown and the shimmer is hidden.
     */
    private void setTabsLoading(Boolean loading) {
        if (loading != null && loading == true) {
            binding.citiSlidingTablayout.setVisibility(View.INVISIBLE);
            binding.citiSlidingTablayoutShimmer.setVisibility(View.VISIBLE);
        } else {
            binding.citiSlidingTablayout.setVisibility(View.VISIBLE);
            binding.citiSlidingTablayoutShimmer.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as setTabsLoading: only an explicit true shows the summary shimmer.
     */
    private void setSummaryLoading(Boolean loading) {
        if (loading != null && loading == true) {
            binding.portfolioSummaryContainer.setVisibility(View.INVISIBLE);
            binding.portfolioSummaryShimmer.setVisibility(View.VISIBLE);
        } else {
            binding.portfolioSummaryContainer.setVisibility(View.VISIBLE);
            binding.portfolioSummaryShimmer.setVisibility(View.GONE);
        }
    }

    private void onRetryClicked(View view) {
        viewModel.loadContent();
    }

    //region app bar collapse and expand
    public void subscribeAppBarEvents() {
        viewModel.getCompositeDisposable().add(EventBus.getInstance()
                .ofType(BusEvent.class)
                .filter(WTInvestPortfolioFragment::isAppBarEvent)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(this::onAppBarEvent));

    }
    //endregion

    /** 2 way map */
    class BiMap<K,V> {
        /**
         * The forward map is a Hashtable, which throws NullPointerException for null keys or
         * values, so put never accepts a null code.
         */
        private Map<K, V> forward = new Hashtable<K, V>();
        private Map<V, K> backward = new HashMap<V, K>();
        /**
         * Writes both directions. If one value is put under two keys, getKeyByValue returns the
         * later key, while both keys still map forward to the value.
         */
        public synchronized void put(K key, V value) {
            forward.put(key, value);
            backward.put(value, key);
        }
        public synchronized K getKeyByValue(V value) {
            return backward.get(value);
        }
        public synchronized V getValueByKey(K key) {
            return forward.get(key);
        }
    }

    /**
     * Holds the category maps built by setupTabs and read by renderDonut, onDonutItemSelected and
     * the tab listener.
     */
    class PortfolioTabState {

        /**
         * Donut slice index to category code; indices count from 0 in offer order.
         */
        private BiMap<Integer, String> codesByPosition = new BiMap<>();
        /**
         * Pager page to category code; pages start at 2 because pages 0 and 1 are fixed.
         */
        private BiMap<Integer, String> codesByPagerPosition = new BiMap<>();
        /**
         * Category code to the slice data that renderDonut fills from holdings and resets after
         * drawing.
         */
        private Map<String, PieSliceData> sliceMap = new HashMap<>();

        private BiMap<Integer, String> getCodesByPosition() { return  codesByPosition; }
        private BiMap<Integer, String> getCodesByPagerPosition() { return  codesByPagerPosition; }


    }

    /**
     * Carries one category's figures from a holdings response into a chart entry.
     */
    class PieSliceData {
        /**
         * Set once to the tab title and never reset, so the slice keeps its label across reloads.
         */
        private String key;
        private double value;
        private double percent;
        private boolean selected;
        /**
         * Holds the currency code from the holding detail, not display text; renderDonut uses it
         * as the currency when formatting the slice value.
         */
        private String label;

        PieSliceData(String key) {
            this.key = key;
            this.value = 0d;
            this.percent = 0d;
            this.selected = false;
            this.label = "";
        }

        public String getLabel() {
            return label;
        }

        public double getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }

        public double getPercent() {
            return percent;
        }

        /**
         * Clears everything but the key, so the slice stays registered under its title for the
         * next holdings load.
         */
        public void reset() {
            this.value = 0d;
            this.percent = 0d;
            this.selected = false;
            this.label = "";
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }
    }
}
