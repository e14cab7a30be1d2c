/*
 * Shows a deposits-and-currencies screen: a bar chart of deposit balance history, a total with a
 * year-to-date or twelve-month change pill, and a paged list of deposit rows, optionally filtered
 * by relationship. Everything is driven by LiveData from DepositsViewModel. A successful content
 * load builds the relationship header and binds listeners, and loadRelationship then asks the view
 * model for graph history and the first summary page. Those results fill the chart and the rows.
 * The fragment keeps shared state in fields: the current history, the accumulated rows, the paging
 * cursor and the currency and pill toggles.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import navigation.DashboardNavigator;

import features.FeatureFlags;

import wealth.dashboard.DepositsViewModel;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.analytics2.AnalyticsTracker;
import app.common.format.AnalyticsTags;
import app.common.format.FormatUtils;
import app.common.format.PortfolioSpanFormatter;
import app.ui.cards.CardItem;
import app.ui.cards.CardListAdapter;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentWtDepositsCurrenciesBinding;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.RelationshipItem;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.RelationshipManagerSelection;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.BalancesSummaryResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.BalancesWithGraphHistoryResponse;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class WTDepositCurrenciesFragment extends WTBaseFragment<DepositsViewModel, FragmentWtDepositsCurrenciesBinding> {

    /**
     * Chooses which parts of the screen showError hides. GRAPH_ERROR falls through into the same
     * full error layout as CONTENT_ERROR and SUMMARY_ERROR, while SUMMARY_PAGER_ERROR only hides
     * the paging loader and gets no retry action.
     */
    private enum ErrorState {
        GRAPH_ERROR,
        CONTENT_ERROR,
        SUMMARY_ERROR,
        SUMMARY_PAGER_ERROR
    }


    /**
     * Creates the view model in getViewModel; other fragments' scopes are not involved because
     * create is called directly.
     */
    @Inject @Named(value = "FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject DashboardNavigator navigator39;
    @Inject AnalyticsTracker analytics;
    @Inject FeatureFlags featureFlags;

    /**
     * Assigned only by getViewModel; every observer and click handler reads it, so it must be set
     * before onCreateView binds it into the layout.
     */
    private DepositsViewModel viewModel;
    private FragmentWtDepositsCurrenciesBinding binding;
    /**
     * Holds the deposit-row adapter built in onDepositItemsLoaded; the shimmer adapter in
     * onItemsLoadingChanged is a local variable and never replaces this field.
     */
    private CardListAdapter adapter;
    private Handler handler;
    /**
     * Set in setupRelationshipHeader and read in setupAccessibility, so the header must be built
     * before bindHeader runs.
     */
    private String buttonRoleText;
    /**
     * For several tabs, holds an entry with a null id for all relationships first, then one entry
     * per tab; it stays empty when there is one tab or none.
     */
    private List<RelationshipItem> relationshipItems = new ArrayList<>();
    /**
     * Mirrors the deposit list last given to the bar chart, so a selected bar position indexes
     * straight into it; index 0 is treated as the latest entry.
     */
    private List<BalancesWithGraphHistoryResponse.DepositEntry> balanceHistory = new ArrayList<>();
    /**
     * Accumulates the rows of every loaded summary page; clearing it makes the next rows callback
     * build a fresh adapter instead of appending.
     */
    private List<CardItem> depositItems = new ArrayList<>();
    /**
     * Both flags are set when a summary page reports more data and are cleared together before the
     * next page request, so further scroll events cannot issue the same request twice.
     */
    private boolean hasMorePages = false;
    private boolean loadingNextPage = false;
    /**
     * Current state of the currency switch; reapplied to the switch after each summary load, bar
     * selection and relationship change so new rows match it.
     */
    private boolean localCurrencyEnabled = true;
    /**
     * True shows the year-to-date figure on the pill, false the twelve-month change.
     */
    private boolean showYearToDate = true;
    private boolean percentVisible = false;
    // the first switch change is not announced to accessibility services.
    private boolean switchListenerArmed = false;
    /**
     * Currency code from the last non-empty graph history response, used to format the amount of a
     * selected bar.
     */
    private String localCurrencyCode = null;
    /**
     * Paging cursor from the last summary response; nextPageKey holds that response's process
     * date, and both are sent with the next page request.
     */
    private String nextStartIndex = null;
    private String nextPageKey = null;


    public static WTDepositCurrenciesFragment newInstance() {
        return new WTDepositCurrenciesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binds whatever viewModel currently holds into the layout, so the base class must have
        // called getViewModel first.
        binding = FragmentWtDepositsCurrenciesBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Turning off change animations keeps rows from flashing when applyCurrencyToggle calls
        // notifyDataSetChanged.
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerDepositsCurrencies.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        binding.recyclerDepositsCurrencies.setLayoutManager(layoutManager);
        // Nested scrolling is off because the list sits inside scrollView, whose scroll position
        // drives paging in loadMoreIfAtBottom.
        binding.recyclerDepositsCurrencies.setNestedScrollingEnabled(false);

        // Chart styling and the pill default come from local config; the observers registered next
        // drive everything that depends on loaded data.
        setupChart();
        updatePercentVisibility();
        observeViewModel();
        analytics.trackLinkWithData("wealth_deposits_and_currencies", null);
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        // The resource color is used only when the flag is on and the view model reports support;
        // otherwise the color comes from the theme attribute.
        if (featureFlags.isEnabled() && viewModel.isHnwSupported()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), ContextCompat.getColor(requireContext(), 2131099825), true);
        } else {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBackgroundAccentColor), true);
        }

    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        if (featureFlags.isEnabled() && viewModel.isHnwSupported()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), ContextCompat.getColor(requireContext(), 2131099825), true);

        } else {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBackgroundAccentColor), true);
        }
    }

    @Override
    protected DepositsViewModel getViewModel() {
        // Creates a new view model from the factory on each call and stores it in the field the
        // rest of the fragment uses.
        viewModel = viewModelFactory.create(DepositsViewModel.class);
        return viewModel;
    }

    private void setupChart() {
        binding.barChartView.setBackground(getResources().getDrawable(R.drawable.bar_chart_background));
        // Picks one of two bar colors by segment; the background drawable is the same for both.
        if (isGoldSegment()) {
            binding.barChartView.setBarNormalColor(ContextCompat.getColor(binding.getRoot().getContext(), 2131099892));
        } else {
            binding.barChartView.setBarNormalColor(ContextCompat.getColor(binding.getRoot().getContext(), 2131099859));
        }
    }

    private void setupRelationshipHeader() {
        // Clearing the page name first means each rebuild starts from all relationships unless
        // exactly one tab exists.
        viewModel.setPageName(null);
        relationshipItems.clear();
        // With no tab names the header is left unset and nothing is loaded here.
        if (viewModel.getTabNames() == null || viewModel.getTabNames().isEmpty()) return;
        // With a single tab there is nothing to choose, so the drop-down is disabled and that tab
        // is loaded directly as the page.
        if (viewModel.getTabNames().size() == 1) {
            String tabName = viewModel.getTabNames().get(0);
            viewModel.setPageName(tabName);
            binding.headerViewDepositsAndCurrencies.setDropDownRequired(false);
            if (mAccessibilityManager.isEnabled()) {
                binding.headerViewDepositsAndCurrencies.getCenterSecLL().setClickable(false);
            }
            buttonRoleText = viewModel.getText("Txt_Heading");
            binding.headerDepositCurrenciesRelationship.setText(viewModel.getTabTitle(tabName));
            loadRelationship(tabName);
        } else {
            // For tabs A and B this builds three items: the all-relationships entry with a null
            // id, then A and B with their titles.
            relationshipItems.add(new RelationshipItem(null,
                    viewModel.getText("Txt_AllRelationship")));

            for (String tabName : viewModel.getTabNames()) {
                relationshipItems.add(new RelationshipItem(tabName,
                        viewModel.getTabTitle(tabName)));
            }
            binding.headerViewDepositsAndCurrencies.setDropDownRequired(true);
            // The %S conversions upper-case both texts in the accessibility role label.
            buttonRoleText = String.format("%S %S", viewModel.getText("Txt_Select_Relationship"), viewModel.getText("Txt_Button"));
            if (viewModel.getPageName() == null) {
                binding.headerDepositCurrenciesRelationship.setText(viewModel.getText("Txt_AllRelationship"));
            } else {
                binding.headerDepositCurrenciesRelationship.setText(viewModel.getTabTitle(viewModel.getPageName()));
            }
            binding.headerViewDepositsAndCurrencies.setDropDownActionIconOnClickListener(view -> onDropDownClick(view));
            // A null tab name loads data for all relationships together.
            loadRelationship(null);
        }
    }

    private void loadRelationship(String tabName) {
        // Clears the old rows so the first summary page of the new selection replaces the list
        // rather than extending it, and resets the chart selection to the first bar.
        depositItems.clear();
        viewModel.loadGraphHistory(tabName);
        viewModel.loadSummary(tabName, null, null);
        binding.barChartView.setSelectedPosition(0);
    }

    private void bindHeader() {
        binding.headerViewDepositsAndCurrencies.setHeaderTitleText(viewModel.getText("Hdr_DepositDetails_Header"));
        binding.headerDepositCurrenciesAssetLabel.setText(viewModel.getText("Hdr_DepositDetails_TotalAmt"));
        binding.textViewShowIn.setText(viewModel.getText("Txt_DepositDetails_ChangeCurr"));
        // Runs after setupRelationshipHeader so that buttonRoleText is already set when
        // setupAccessibility reads it.
        setupTooltipAccessibility();
        setupAccessibility();
        // With more than one relationship item this replaces the drop-down listener set in
        // setupRelationshipHeader; both handlers open the same selector.
        if (relationshipItems != null && relationshipItems.size() > 1) {
            binding.headerViewDepositsAndCurrencies.setDropDownActionIconOnClickListener(view -> onRelationshipHeaderClick(view));
        }
        binding.barChartView.setOnItemSelectedListener((view, pos) -> onBarSelected(view, pos));
        // set sgd switch
        binding.switchSGD.setOnCheckedChangeListener((button, isChecked) -> onSgdSwitchChanged(button, isChecked));
        binding.headerDepositCurrenciesAssetLabel.setOnClickListener(view -> onTooltipClick(view));
        binding.tooltipDisclaimer.setOnClickListener(view -> showDataDisclaimer(view));
        binding.headerViewDepositsAndCurrencies.setLeftIconOnClickListener(view -> onLeftIconClick(view));
    }

    private void setupAccessibility() {
        if (mAccessibilityManager.isEnabled()) {
            binding.headerViewDepositsAndCurrencies.getHeaderLeftActionIcon().setContentDescription(String.format("%s %s", viewModel.getText("Txt_Back"), viewModel.getText("Txt_Button")));
            // Uses the label text bound a few lines earlier in bindHeader, so the description
            // matches what is on screen.
            binding.headerDepositCurrenciesAssetLabel.setContentDescription(String.format("%S %S", binding.headerDepositCurrenciesAssetLabel.getText(), viewModel.getText("Txt_Button")));
            if (!TextUtils.isEmpty(buttonRoleText)) {
                binding.headerViewDepositsAndCurrencies.setButtonRoleText(buttonRoleText);
            }
            binding.rltParentLayout.setFocusable(true);
            binding.headerViewDepositsAndCurrencies.getCenterSecLL().setFocusable(true);
            binding.rltParentLayout.setContentDescription(binding.headerViewDepositsAndCurrencies.getHeaderTitleText());
            // Focus is requested 500 ms later from a new Handler, not at once, and only when
            // accessibility is enabled.
            handler = new Handler();
            handler.postDelayed(() -> requestAccessibilityFocus(), 500);
        }
    }

    private void setupTooltipAccessibility() {
        if (mAccessibilityManager.isEnabled()) {
            binding.tooltipDisclaimer.setContentDescription(viewModel.getText("Txt_Help"));
        }
    }

    private void onTooltipClick(View view) {
        showDataDisclaimer(view); //the content shown is the same in data disclaimer
    }

    private void showDataDisclaimer(View view) {
        navigator39.showDataDisclaimer("dataDisclaimerFragmentTag", 1);
    }

        private void updatePercentVisibility() {
        if (viewModel.getDormeVikConfig() != null) {
            // The pill is shown only when config enables it; with no config the defaults stay in
            // place: pill hidden flag false and year-to-date on.
            percentVisible = viewModel.getDormeVikConfig().isShowDepoCurrPill();
            if (!percentVisible) {
                binding.pillViewPercent.setVisibility(View.INVISIBLE);
            } else {
                binding.pillViewPercent.setVisibility(View.VISIBLE);
                // Evaluates to true for any value except 12M in any case: YTD gives true, 12m
                // gives false, and null or an unknown value gives true.
                showYearToDate = "YTD".equalsIgnoreCase(viewModel.getDormeVikConfig().getPillDefaultFieldTypeDepoCurr())
                        || !"12M".equalsIgnoreCase(viewModel.getDormeVikConfig().getPillDefaultFieldTypeDepoCurr());
            }
        }
    }
    private void observeViewModel() {
        // Each LiveData maps to one handler; observing with the fragment as owner ties the
        // subscriptions to its lifecycle.
        viewModel.getContentLoaded().observe(this, this::onContentLoaded);
        viewModel.getGraphHistoryState().observe(this, this::onBalancesLoaded);
        viewModel.getSummaryState().observe(this, this::onSummaryLoaded);
        viewModel.getHeaderLoading().observe(this, this::onHeaderLoadingChanged);
        viewModel.getItemsLoading().observe(this, this::onItemsLoadingChanged);
        viewModel.getGraphErrorState().observe(this, this::onGraphError);
        viewModel.getSummaryErrorState().observe(this, this::onSummaryError);
        viewModel.getRowsState().observe(this, this::onDepositItemsLoaded);
    }

    private void showError(ErrorState state) {
        switch (state) {
            case GRAPH_ERROR:
                binding.barChartView.setVisibility(View.INVISIBLE);
            case CONTENT_ERROR:
            case SUMMARY_ERROR:
                binding.retryErrorView.setVisibility(View.VISIBLE);
                binding.constraintLayoutLcySwitch.setVisibility(View.INVISIBLE);
                binding.recyclerDepositsCurrencies.setVisibility(View.GONE);
                binding.shimmerSwitchLay.setVisibility(View.GONE);
                binding.loaderLayout.setVisibility(View.GONE);
                binding.barChartView.setVisibility(View.INVISIBLE);
                binding.textViewShowIn.setVisibility(View.INVISIBLE);
                break;
            case SUMMARY_PAGER_ERROR:
                binding.loaderLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Pager errors get no retry listener because paging is resumed by scrolling, not by the
        // retry view.
        if (state != ErrorState.SUMMARY_PAGER_ERROR)
            binding.retryErrorView.setRetryClickListener(view -> retryLoad(state, view));
        // The unable-to-load analytics event is sent for every error state, including pager
        // errors.
        analytics.trackLinkWithData(null,
                AnalyticsTags.buildUnableToLoadTags(1));
    }

    private void retryLoad(ErrorState state, View view) {
        // Clearing rows makes the reloaded first page create a new adapter in
        // onDepositItemsLoaded.
        depositItems.clear();
        switch (state) {
            case CONTENT_ERROR:
                viewModel.loadContent();
                break;
            case GRAPH_ERROR:
            case SUMMARY_ERROR:
                // Graph and summary errors both reload graph history and the first summary page
                // for the current relationship.
                loadRelationship(viewModel.getPageName());
                break;
        }
    }

    private void onContentLoaded(Boolean success) {
        // A null value counts as failure and shows the content error.
        if (success != null && success) {
            setupRelationshipHeader();
            bindHeader();
            viewModel.setNavigationEnabled(true);
            viewModel.setLoading(true);
        } else {
            showError(ErrorState.CONTENT_ERROR);
        }
    }

    private void onBalancesLoaded(BalancesWithGraphHistoryResponse response) {
        balanceHistory.clear();
        // A null or empty deposit list leaves the chart and total untouched, though the old
        // history has already been cleared.
        if (response != null && response.getDepositList() != null && !response.getDepositList().isEmpty()) {
            balanceHistory.addAll(response.getDepositList());
            localCurrencyCode = response.getLocalCurrencyCode();
            BalancesWithGraphHistoryResponse.DepositEntry latest = balanceHistory.get(0);
            // The total shows the latest entry with two decimal places; bar selections format
            // through formatCurrencyAmount instead.
            binding.valueMonthsBalance.setText(FormatUtils.formatCurrencyWithDecimals(response.getLocalCurrencyCode(),
                    balanceHistory.get(0).getDepositAmount(), 2));
            bindPercentPill(showYearToDate, latest);
            // The pill toggle captures this latest entry; selecting a bar later rebinds the click
            // with that bar's entry.
            binding.pillViewPercent.setOnClickListener(view -> togglePercentMode(latest, view));
            binding.barChartView.setDatas(viewModel.buildBarChartBeans(response.getDepositList()));
        }

    }
    private void togglePercentMode(BalancesWithGraphHistoryResponse.DepositEntry latest, View view) {
        showYearToDate = !showYearToDate;
        bindPercentPill(showYearToDate, latest);
    }
    private void bindPercentPill(boolean isYtd, BalancesWithGraphHistoryResponse.DepositEntry data) {
        // The pill is shown only when both change amounts exist and config enabled it; the
        // background color follows the sign of whichever value is shown.
        if (data.getYearToDateTotalDepositAmount() != null &&
                data.getLastTwelveMonthsDepositChangeAmount() != null && percentVisible) {
            binding.pillViewPercent.setVisibility(View.VISIBLE);
            binding.pillViewPercent.setText(String.format("%s %s", FormatUtils.formatSignedPercentage(isYtd ? data.getYearToDateTotalDepositAmount() : data.getLastTwelveMonthsDepositChangeAmount()),
                    viewModel.getText(isYtd ? "Txt_Deposits_YearToDate" : "Txt_Deposits_TwelveMonth")));
            binding.pillViewPercent.setBackgroundColor(getResources().getColor(PortfolioSpanFormatter.colorForChange((isYtd ? data.getYearToDateTotalDepositAmount() : data.getLastTwelveMonthsDepositChangeAmount()).doubleValue())));
        } else {
            binding.pillViewPercent.setVisibility(View.INVISIBLE);
        }
    }

    private void onSummaryLoaded(BalancesSummaryResponse response) {
        if (response != null) {
            binding.switchSGD.setVisibility(View.VISIBLE);
            binding.switchSGD.getSwitch().setChecked(localCurrencyEnabled);
            binding.textViewShowIn.setVisibility(View.VISIBLE);
            // Another page exists only when the more indicator is exactly Y and a next start index
            // is present; the loader stays visible until the rows arrive.
            if (!TextUtils.isEmpty(response.getMoreIndicator()) && !TextUtils.isEmpty(response.getNextStartIndex()) && TextUtils.equals(response.getMoreIndicator(), "Y")) {
                nextStartIndex = response.getNextStartIndex();
                nextPageKey = response.getProcessDate();
                loadingNextPage = true;
                hasMorePages = true;
                binding.loaderLayout.setVisibility(View.VISIBLE);
                // The third argument tells buildRows whether this response is the final page:
                // false here, true in the else branch.
                viewModel.buildRows(response, localCurrencyEnabled, false);
            } else {
                loadingNextPage = false;
                hasMorePages = false;
                nextStartIndex = null;
                viewModel.buildRows(response, localCurrencyEnabled, true);
            }
        }
    }

    private void onHeaderLoadingChanged(Boolean loading) {
        if (loading != null && loading) {
            binding.headerDepositCurrencySummary.setVisibility(View.INVISIBLE);
            binding.depositsCurrenciesHeaderShimmer.setVisibility(View.VISIBLE);
        } else {
            binding.headerDepositCurrencySummary.setVisibility(View.VISIBLE);
            binding.depositsCurrenciesHeaderShimmer.setVisibility(View.GONE);
        }
    }

        private void onItemsLoadingChanged(Boolean loading) {
        if (loading != null && loading) {
            binding.constraintLayoutLcySwitch.setVisibility(View.INVISIBLE);
            binding.shimmerSwitchLay.setVisibility(View.VISIBLE);
            binding.retryErrorView.setVisibility(View.GONE);
            // Shows placeholder rows from buildShimmerRows until real rows arrive; the row
            // callback does nothing.
            CardListAdapter adapter = new CardListAdapter(getActivity(),
                    viewModel.buildShimmerRows(getContext()), viewModel.isGoldOrHigherSegment(),
                    viewModel.getCustomerSegment(), (holder, view, position, item) -> {
            });
            binding.recyclerDepositsCurrencies.setAdapter(adapter);
        } else {
            binding.constraintLayoutLcySwitch.setVisibility(View.VISIBLE);
            binding.shimmerSwitchLay.setVisibility(View.GONE);
        }
    }

    private void onGraphError(ApplicationException e) {
        showError(ErrorState.GRAPH_ERROR);
    }

    private void onSummaryError(ApplicationException e) {
        showError(ErrorState.SUMMARY_ERROR);
    }

    private void applyCurrencyToggle(boolean localCurrency) {
        localCurrencyEnabled = localCurrency;
        // Updates the items in place; paged adapters hold a copy of the list but the same item
        // objects, so the change reaches them before the refresh.
        for (CardItem item : depositItems) {
            // deposit rows carry view type 9010
            if (item.getViewType() == 9010) {
                item.setChecked(localCurrency);
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void showRelationshipSelector() {
        RelationshipManagerSelection relmanager = new RelationshipManagerSelection(viewModel.getPageName(), relationshipItems);
        Bundle bundle = new Bundle();
        // The selector receives the current page name and all relationship items under this key.
        bundle.putSerializable("InvestPortfolioSelectionData", relmanager);
        WTRelationshipManagerSelectionFragment relSelection = WTRelationshipManagerSelectionFragment.newInstance();
        navigator39.replaceWithFragment(bundle, relSelection, WTRelationshipManagerSelectionFragment.class, "dashboard_wealth");
        relSelection.setListener(new WTRelationshipManagerSelectionFragment.OnRelationshipSelectedListener() {
            @Override
            public void onRelationshipSelected(RelationshipItem item) {
                // Choosing the current relationship again does nothing; TextUtils.equals also
                // treats two null ids as equal, so reselecting all relationships is skipped.
                if (TextUtils.equals(viewModel.getPageName(), item.getRelationshipId())) {return;}
                // loadRelationship receives the id directly, so its requests do not depend on
                // setPageName having run.
                loadRelationship(item.getRelationshipId());
                viewModel.setPageName(item.getRelationshipId());
                binding.switchSGD.getSwitch().setChecked(localCurrencyEnabled);
                depositItems.clear();
                if (item.getRelationshipId() != null) {
                    binding.headerDepositCurrenciesRelationship.setText(viewModel.getTabTitle(item.getRelationshipId()));
                } else {
                    binding.headerDepositCurrenciesRelationship.setText(viewModel.getText("Txt_AllRelationship"));

                }
            }
        });
    }


    private void onDropDownClick(View view) {
        showRelationshipSelector();
    }

    private void onRelationshipHeaderClick(View view) {
        showRelationshipSelector();
    }

    private void onPillClickFromChart(BalancesWithGraphHistoryResponse.DepositEntry data, View view) {
        showYearToDate = !showYearToDate;
        bindPercentPill(showYearToDate, data);
    }
    private void onBarSelected(View itemView, int position) {
        viewModel.setNavigationEnabled(true);
        if (balanceHistory != null && balanceHistory.size() > 0) {
            // The position indexes balanceHistory, which holds the same list passed to
            // buildBarChartBeans when the chart was filled.
            BalancesWithGraphHistoryResponse.DepositEntry selected = balanceHistory.get(position);
            binding.valueMonthsBalance.setText(FormatUtils.formatCurrencyAmount(localCurrencyCode, selected.getDepositAmount()));
            bindPercentPill(showYearToDate, selected);
            binding.pillViewPercent.setOnClickListener(view -> {
                onPillClickFromChart(selected, view);
            });

            // Cancels any summary request still running, then loads the first summary page for the
            // selected bar's process date with no start index.
            viewModel.cancelSummaryRequest();
            viewModel.loadSummary(viewModel.getPageName(), selected.getProcessDate(), null);
            binding.switchSGD.getSwitch().setChecked(localCurrencyEnabled);
            // Clearing rows means the summary for the selected bar replaces the list rather than
            // appending to it.
            depositItems.clear();
        }
    }

    private void onSgdSwitchChanged(SwitchButton button, boolean isChecked) {
        // The check comes before arming, so the first callback, such as the one from setChecked
        // after a summary load, applies the toggle without an announcement.
        if (switchListenerArmed) {
            viewModel.announceAccessibility(mAccessibilityManager.isEnabled(), isChecked, button, viewModel.getText("Txt_ON"), viewModel.getText("Txt_OFF"));
        }
        switchListenerArmed = true;
        applyCurrencyToggle(isChecked);
    }

    private void onDepositItemLongClick(RecyclerView.ViewHolder holder, View view, int position, CardItem item) {

    }

    public void onDepositItemsLoaded(List<CardItem> items) {
        // When rows already exist, the new page is appended and only the inserted range is
        // notified: with 10 rows and 5 new ones this notifies positions 10 to 14.
        if (depositItems != null && !depositItems.isEmpty()) {
            int oldSize = depositItems.size();
            depositItems.addAll(items);
            if (oldSize > 0) {
                adapter.setDataItemsList(new ArrayList<>(depositItems));
                adapter.notifyItemRangeInserted(oldSize, depositItems.size() - oldSize);
            } else {
                adapter.setDataItemsList(depositItems);
            }
        } else {
            // The first page builds a new adapter over depositItems itself, so later in-place item
            // changes reach it.
            depositItems.addAll(items);
            adapter = new CardListAdapter(getActivity(),
                    depositItems, isGoldSegment(), getProfileSegment(),
                    (holder, view, position, item) -> onDepositItemLongClick(holder, view, position, item));
            binding.recyclerDepositsCurrencies.setAdapter(adapter);
        }
        // While more pages remain, the loader stays visible at the bottom as a paging indicator.
        if (!hasMorePages) {
            binding.loaderLayout.setVisibility(View.GONE);
        }
        // A scroll listener is added on each rows callback; the flags in loadMoreIfAtBottom keep
        // extra listeners from sending more than one request per page.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            loadMoreIfAtBottom();

        });
    }
    private void loadMoreIfAtBottom() {
        ViewGroup group = binding.scrollView;
        View lastView = group.getChildAt(group.getChildCount() - 1);
        // Zero means the bottom edge of the last child is exactly in view: a child bottom of 2400
        // with a height of 1600 and a scroll of 800 gives 2400 minus 2400, which is 0.
        int bottomDiff = lastView.getBottom() - (binding.scrollView.getHeight() + binding.scrollView.getScrollY());
        // Both flags are cleared before the request, and onSummaryLoaded sets them again only if
        // the next response reports more data.
        if (hasMorePages && loadingNextPage && bottomDiff == 0) {
            loadingNextPage = false;
            hasMorePages = false;
            viewModel.loadSummary(viewModel.getPageName(), nextPageKey, nextStartIndex);
        }
    }

    private void onLeftIconClick(View view) {
        navigateBack();
    }

    private void navigateBack() {
        // Pops the back stack first, then disables further navigation.
        navigator39.popBackStack();
        navigator39.disableNavigation();
    }

    private void requestAccessibilityFocus() {
        binding.rltParentLayout.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

}
