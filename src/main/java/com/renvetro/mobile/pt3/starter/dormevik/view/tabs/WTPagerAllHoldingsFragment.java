/*
 * Shows the all-holdings tab of a wealth dashboard as a list of cards. onActivityCreated sets up
 * the RecyclerView and subscribes to four LiveData streams of a WealthDashboardViewModel that is
 * scoped to the parent fragment. A holdings response reaches onHoldingsLoaded, and showHoldings
 * turns it into CardItems. Those items go into the view model's cache and its items LiveData, and
 * that LiveData calls updateAdapter, which builds a fresh CardListAdapter. An error sends a single
 * no-holdings card down the same path, and a loading signal puts back the view model's own
 * portfolio adapter.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view.tabs;

import navigation.DashboardNavigator;

import app.ui.cards.CardItem;
import app.ui.cards.CardListAdapter;

import wealth.dashboard.WealthDashboardViewModel;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.common.format.FormatUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.pt3.databinding.FragmentWtTabAllHoldingsBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.InvestmentProductHoldingsResponse;
import com.renvetro.mobile.pt3.starter.dormevik.view.WTBaseFragment;

import events.BusEvent;
import events.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class WTPagerAllHoldingsFragment extends WTBaseFragment<WealthDashboardViewModel, FragmentWtTabAllHoldingsBinding> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardNavigator navigator;
    /**
     * Assigned only in getViewModel, and every other method reads this field, so getViewModel must
     * have run before onActivityCreated wires the list and the observers.
     */
    private WealthDashboardViewModel viewModel;
    /**
     * Set in onCreateView. The handlers below reach it through observers bound to the view
     * lifecycle, so they run only while the view exists.
     */
    private FragmentWtTabAllHoldingsBinding binding;

    public static WTPagerAllHoldingsFragment newInstance() {
        return new WTPagerAllHoldingsFragment();
    }


    /**
     * The view holder, view and position are ignored; only the clicked card is passed on, to
     * analytics.
     */
    private void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position, CardItem cardItem) {

        trackItemClick(cardItem);

    }

    /**
     * Posts an anonymous BusEvent named all_holding_item_click with id 1118. Its data map holds
     * the clicked CardItem under the key all_holding_map, so subscribers receive the card object
     * itself rather than a copy of its fields.
     */
    private void trackItemClick(CardItem cardItem) {
        EventBus eventBus = EventBus.getInstance();
        Map<String, Object> data = new HashMap<>();
        data.put("all_holding_map", cardItem);
        eventBus.post(new BusEvent("all_holding_item_click", 1118, data) {
        });
    }

    @Override
    protected WealthDashboardViewModel getViewModel() {
        // Resolving against the parent fragment's ViewModelStore gives this tab the same instance
        // that the portfolio analysis tab gets under the same parent, so both tabs share loaded
        // data and caches.
        viewModel = ViewModelProviders
                .of(getParentFragment(), viewModelFactory)
                .get(WealthDashboardViewModel.class);

        return viewModel;
    }

    /**
     * Registers the callbacks against this page's view lifecycle. The callbacks that touch the view check
     * isAdded() first, because the parent can outlive this page.
     */
    private void observeViewModel() {
        viewModel.getHoldings().observe(getViewLifecycleOwner(), this::onHoldingsLoaded);
        viewModel.getHoldingsItems().observe(getViewLifecycleOwner(), this::updateAdapter);
        viewModel.getHoldingsLoading().observe(getViewLifecycleOwner(), this::onEmptyStateChanged);
        viewModel.getHoldingsError().observe(getViewLifecycleOwner(), this::onError);

        // The delegate is installed only when accessibility is on when the observers are
        // registered; turning accessibility on later does not add it.
        if (mAccessibilityManager.isAccessibilityEnabled())
            binding.recyclerViewAllHoldings.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                    final int eventType = event.getEventType();

                        // On hover-enter or accessibility focus, a child whose tag is an Integer
                        // is treated as a list position. The view model then scrolls the nested
                        // scroll view so that position comes into view; children without such a
                        // tag are passed through unchanged.
                        if (eventType == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER || eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                            if (child != null && child.getTag() != null  && child.getTag() instanceof Integer) {

                                final int position = (int) child.getTag();
                                viewModel.onScrollPositionChanged(position, binding.recyclerViewAllHoldings, binding.nestedScrollViewAllHoldings, 200, 2);
                            }
                        }

                    return super.onRequestSendAccessibilityEvent(host, child, event);
                }

            });
    }

    /**
     * Each new item list replaces the adapter outright instead of updating the old one, so scroll
     * state inside the adapter is not carried over.
     */
    private void updateAdapter(List<CardItem> items) {
        if (!isAdded())
            return;

        CardListAdapter adapter = new CardListAdapter(getActivity(), items, isGoldSegment(), getProfileSegment(), this::onItemClick);

        binding.recyclerViewAllHoldings.setAdapter(adapter);
    }

    /**
     * Acts only on a true value. Null or false leaves the current adapter in place, so the end of
     * loading does not clear the list.
     */
    private void onEmptyStateChanged(Boolean loading) {
        if (!isAdded() || (loading == null || !loading))
            return;

        binding.recyclerViewAllHoldings.setAdapter(viewModel.createPortfolioAdapter(getContext()));
    }

    /**
     * Makes the list visible and hides the retry view before rebuilding, so a page that earlier
     * showed an error returns to the list.
     */
    private void onHoldingsLoaded(InvestmentProductHoldingsResponse holdings) {
        if (!isAdded())
            return;
        binding.retryErrorView.setVisibility(View.GONE);
        binding.recyclerViewAllHoldings.setVisibility(View.VISIBLE);
        showHoldings(holdings);
    }

    private void onDisclaimerClick(View view) {
        navigator.showDataDisclaimer("dataDisclaimerFragmentTag", 5);
    }

    /**
     * Clears and refills the view model's cache with exactly the list it posts, so the cache and
     * the LiveData value always hold the same cards after this call.
     */
    private void showHoldings(InvestmentProductHoldingsResponse holdings) {
        List<CardItem> items = new ArrayList<>();

        viewModel.getHoldingsItemsCache().clear();

        // A null or empty details list skips the product cards entirely. If the process date is
        // also empty, an empty list is posted.
        if (holdings.getProductHoldingsDetails() != null && !holdings.getProductHoldingsDetails().isEmpty()) {
            items.add(new CardItem(9001));

            int position = 0;

            /* Product holding details */
            for (InvestmentProductHoldingsResponse.ProductHoldingDetail detail : holdings.getProductHoldingsDetails()) {
                // Details without a local currency code are skipped and do not advance position.
                // If the first detail is skipped, the next shown one still gets no divider.
                if (TextUtils.isEmpty(detail.getLocalCurrencyCode()))
                    continue;

                String headerTitle = getHoldingTypeLabel(detail.getProductCategoryCode(), detail.getProductCategoryDescription());

                // Singular is chosen for any count not above 1. A count of 3 gives "3" followed by
                // the Txt_Products text, while 1 or 0 uses Txt_Product.
                String subTitle = String.format("%s %s", detail.getProductCount(),
                        detail.getProductCount() > 1 ? viewModel.getLocalizedText("Txt_Products") : viewModel.getLocalizedText("Txt_Product"));

                String infoText1 =  FormatUtils.formatCurrencyWithDecimals(detail.getLocalCurrencyCode(), detail.getProductCategoryAmount(), 2);

                String infoText2 =  FormatUtils.formatCurrencyWithDecimals(detail.getLocalCurrencyCode(), detail.getProductCategoryAmount(), 2);

                final double changeValue = detail.getUnrealizedGainLossSinceInceptionLcy();
                // Only the first card shown gets no divider, because position counts the cards
                // actually added.
                final boolean hasDivider = position != 0;
                boolean isAccInOffLeverageStatus = mAccessibilityManager.isAccessibilityEnabled();
                items.add(new CardItem(9010, headerTitle, null, subTitle, infoText1, infoText2,
                        changeValue, 0.0, true, null, true, hasDivider, isAccInOffLeverageStatus, "", ""));
                position++;
            }
        }

        // The disclaimer is the localized text, a space, the date with its month name, then a
        // period. Its link opens the data disclaimer through onDisclaimerClick.
        if(!TextUtils.isEmpty(holdings.getProcessDate())) {
            items.add(new CardItem(9001));
            final String disclaimerText = String.format("%s %s.", viewModel.getLocalizedText("Txt_InvDetail_Disclaimer"), FormatUtils.formatDateWithMonthName(holdings.getProcessDate()));
            final String linkText = viewModel.getLocalizedText("Link_LearnMore");
            final View.OnClickListener clickListener = this::onDisclaimerClick;
            final boolean useLinkTextColor = true;
            boolean isAccInOffLeverageStatus = mAccessibilityManager.isAccessibilityEnabled();
            final String viewId = viewModel.getLocalizedText("Txt_Button");
            items.add(new CardItem(9003, disclaimerText, linkText, clickListener, useLinkTextColor, true, isAccInOffLeverageStatus,viewId));
        }


        viewModel.getHoldingsItemsCache().addAll(items);
        viewModel.getHoldingsItems().setValue(items);
    }

    /**
     * Builds a list with one no-holdings card and posts it the same way as showHoldings, so
     * updateAdapter shows it and the cache matches.
     */
    private void showNoHoldings() {
        List<CardItem> items = new ArrayList<>();

        viewModel.getHoldingsItemsCache().clear();

        items.add(new CardItem(9015, new SpannableStringBuilder(viewModel.getLocalizedText("Txt_NoHoldings_All"))));

        viewModel.getHoldingsItemsCache().addAll(items);
        viewModel.getHoldingsItems().setValue(items);
    }

    /**
     * Errors are shown as an empty holdings state with no retry: the list stays visible and holds
     * only the no-holdings card.
     */
    private void onError(ApplicationException error) {
        binding.retryErrorView.setVisibility(View.GONE);
        binding.recyclerViewAllHoldings.setVisibility(View.VISIBLE);
        showNoHoldings();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWtTabAllHoldingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the fragment is not added, the list setup is skipped, but the observers below are
        // still registered.
        if (isAdded()) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

            RecyclerView.ItemAnimator itemAnimator = binding.recyclerViewAllHoldings.getItemAnimator();
            // Turning off change animations stops the default cross-fade when items change.
            if (itemAnimator instanceof SimpleItemAnimator)
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

            binding.recyclerViewAllHoldings.setLayoutManager(layoutManager);
            binding.recyclerViewAllHoldings.setAdapter(viewModel.createPortfolioAdapter(getContext()));
            // Nested scrolling is off because the list scrolls inside the layout's nested scroll
            // view, the same view the accessibility delegate asks the view model to scroll.
            binding.recyclerViewAllHoldings.setNestedScrollingEnabled(false);
        }

        observeViewModel();
    }

    /**
     * Labels come from the product category code when it is known. An empty or unknown code falls
     * back to the description, and an empty description falls back to the missing-content
     * placeholder.
     */
    private String getHoldingTypeLabel(String productCategoryCode, String productCategoryDescription) {
        if (TextUtils.isEmpty(productCategoryCode))
            return TextUtils.isEmpty(productCategoryDescription) ? Constants.UiStringConstants.missingContent : productCategoryDescription;

        // The code is trimmed before matching, so " BONDS " matches the BONDS case; matching is
        // case-sensitive, so "bonds" goes to the default.
        switch (productCategoryCode.trim()) {
            case "EQUITY":
                return viewModel.getLocalizedText("Txt_InvTab_Equities");
            case "BONDS":
                return viewModel.getLocalizedText("Txt_InvTab_Bonds");
            case "MUTUAL_FUND":
                return viewModel.getLocalizedText("Txt_InvTab_MutualFunds");
            case "STRUCTURE_NOTES":
                return viewModel.getLocalizedText("Txt_InvTab_StructuredNotes");
            case "ALTERNATIVE_INVESTMENT":
                return viewModel.getLocalizedText("Txt_InvTab_AlternativeInvestment");
            default:
                return TextUtils.isEmpty(productCategoryDescription) ? Constants.UiStringConstants.missingContent : productCategoryDescription;
        }
    }
}
