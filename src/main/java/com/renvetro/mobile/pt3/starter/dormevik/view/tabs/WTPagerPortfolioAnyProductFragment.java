/*
 * Shows the holdings of one product type, chosen by the type code given to newInstance, as a card
 * list fed by a view model shared with the parent fragment. onCreateView reads the type code, and
 * onActivityCreated sets up the list and requests the first page. observeViewModel then routes
 * that type's holdings, loading, refresh and error streams into handlers that append rows, clear
 * them or show an empty state. Rows build up in the items list across pages. Reaching the exact
 * bottom of the outer scroll view requests the next page, using the next start index from the last
 * response. The empty message can carry a tappable link that opens deep links or other pages.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view.tabs;

import navigation.DashboardNavigator;

import app.ui.cards.CardListAdapter;
import app.ui.cards.CardItem;

import common.LiveEvent;

import wealth.dashboard.WealthDashboardViewModel;

import app.analytics2.AnalyticsTracker;

import app.mfa.MfaPresenter;

import app.common.format.FormatUtils;

import app.common.format.AnalyticsTags;

import app.logging2.Logger2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentWtTabAnyProductBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.InvestmentProductHoldingsByProductsResponse;
import com.renvetro.mobile.pt3.starter.dormevik.view.WTBaseFragment;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

public class WTPagerPortfolioAnyProductFragment extends WTBaseFragment<WealthDashboardViewModel, FragmentWtTabAnyProductBinding> {

    /**
     * Assigned only in getViewModel, and every other method reads it, so they all rely on
     * getViewModel having run first.
     */
    private WealthDashboardViewModel viewModel;
    /**
     * Set in onCreateView; onActivityCreated, the observers and the row builders all use it, so
     * the view must exist before they run.
     */
    private FragmentWtTabAnyProductBinding binding;
    /**
     * Read from the arguments in onCreateView. It keys every per-type view model stream and
     * selects the empty-state text, the disclaimer form and the link routing.
     */
    private String typeCode;
    private CardListAdapter adapter;
    /**
     * The last page received; onScrollEnd reads its next start index to ask for the following
     * page.
     */
    private InvestmentProductHoldingsByProductsResponse holdingsResponse;
    /**
     * Rebuilt on each non-stock-services navigation in handleNavigation.
     */
    private Map<String, String> navParams;
    /**
     * Set together with isLoadingMore by onHoldingsLoaded; onScrollEnd needs both to be true
     * before it requests a page.
     */
    private boolean hasMore = false;
    private boolean isLoadingMore = false;
    /**
     * Every row the adapter shows, handed to it at construction and again through setDataItemsList
     * after each change. It is cleared before a first-page load or on a refresh event, and each
     * later page is appended to it.
     */
    private volatile List<CardItem> items = new ArrayList<>();

    /**
     * Used in getViewModel to resolve the view model shared with the parent fragment.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardNavigator navigator;
    @Inject
    AnalyticsTracker analytics;
    /**
     * Used only by the mutual fund link in buildLinkText, where the page opens from a callback
     * passed to sendCode.
     */
    @Inject
    MfaPresenter featureLauncher;

    @Override
    protected WealthDashboardViewModel getViewModel() {
        // Scoping the provider to the parent fragment gives every product tab under the same
        // parent one WealthDashboardViewModel instance, so each tab reads its own streams by type
        // code.
        viewModel = ViewModelProviders.of(getParentFragment(), viewModelFactory).get(WealthDashboardViewModel.class);
        return viewModel;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment WTPagerPortfolioAnyProductFragment.
     */
    public static WTPagerPortfolioAnyProductFragment newInstance(String type) {
        WTPagerPortfolioAnyProductFragment fragment = new WTPagerPortfolioAnyProductFragment();
        Bundle args = new Bundle();
        // This key must match the one onCreateView reads; the type is stored as given, even when
        // it is null.
        args.putString("dormeVikAnyProductTypeCode", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so binding and typeCode are already set. When the fragment is
        // not added, list setup and the first load are skipped, but the observers are still
        // registered.
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            RecyclerView.ItemAnimator itemAnimator = binding.recyclerViewAnyProduct.getItemAnimator();
            if (itemAnimator instanceof androidx.recyclerview.widget.g_2)
                ((androidx.recyclerview.widget.g_2) itemAnimator).S(false);
            binding.recyclerViewAnyProduct.setLayoutManager(mLayoutManager);
            // The list does not scroll on its own; paging is driven by the scroll changes of the
            // outer nested scroll view in onScrollEnd.
            binding.recyclerViewAnyProduct.setNestedScrollingEnabled(false);
            // The adapter receives the items list and the customer segment values; row clicks go
            // to onItemClicked.
            adapter = new CardListAdapter(getActivity(), items, viewModel.isGoldOrHigherSegment(), viewModel.getCustomerSegment(), WTPagerPortfolioAnyProductFragment::onItemClicked);
            binding.recyclerViewAnyProduct.setAdapter(adapter);
            // Marks this type as loading before the first request; onCurrencyChanged reacts to
            // true on this stream by showing placeholder rows.
            viewModel.setProductLoading(typeCode, true);

            // Only a layout manager is set on the second list here; onHoldingsLoaded hides it
            // whenever a page arrives.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            binding.recyclerViewErrorMarketing.setLayoutManager(layoutManager);
            // A null start index marks a first page, so loadHoldings clears items before asking
            // the view model.
            loadHoldings(null);
        }
        observeViewModel();
    }

    /**
     * The holdings stream is looked up by typeCode in the map from getProductHoldings and cast
     * unchecked to LiveEvent, so the map must already hold an entry for this type.
     */
    @SuppressWarnings("unchecked")
    private void observeViewModel() {
        ((LiveEvent<InvestmentProductHoldingsByProductsResponse>) viewModel.getProductHoldings().get(typeCode)).observe(getViewLifecycleOwner(), response -> onHoldingsLoaded(response));
        // Every scroll change of the outer nested scroll view calls onScrollEnd, which requests a
        // page only at the exact bottom.
        binding.anyproductNestedScroll.getViewTreeObserver().addOnScrollChangedListener(() -> onScrollEnd());
        // The loading flag for this type goes to onCurrencyChanged, the refresh flag to
        // onHoldingsCleared and errors to onHoldingsError.
        viewModel.getProductLoading(typeCode).observe(getViewLifecycleOwner(), result -> onCurrencyChanged(result));
        viewModel.getProductRefreshing(typeCode).observe(getViewLifecycleOwner(), result -> onHoldingsCleared(result));
        viewModel.getProductError(typeCode).observe(getViewLifecycleOwner(), result -> onHoldingsError(result));
        // The delegate is installed only if accessibility is on when the observers are registered;
        // turning it on later does not add it.
        if (mAccessibilityManager.isEnabled()) {
            binding.recyclerViewAnyProduct.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                    final int eventType = event.getEventType();
                    // When a card gets hover or accessibility focus and carries an Integer tag,
                    // that tag is taken as its position. It is passed with the list and the outer
                    // scroll view to onScrollPositionChanged.
                    if ((eventType == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER ||
                            eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) && child != null && child.getTag() != null && child.getTag() instanceof Integer) {
                        int position = (int) child.getTag();
                        viewModel.onScrollPositionChanged(position, binding.recyclerViewAnyProduct, binding.anyproductNestedScroll, 200, 4);
                    }
                    // The event is still forwarded, so the default accessibility handling runs
                    // after the position is reported.
                    return super.onRequestSendAccessibilityEvent(host, child, event);
                }
            });
        }
        observeNavigation();
    }

    private void observeNavigation() {
        // Each link key the view model reports as unhandled is passed to handleNavigation.
        viewModel.getUnhandledLink().observe(this, action -> {
            handleNavigation(action);
        });
    }

    /**
     * Keeps the page for paging, shows the holdings list in place of the second list, and decides
     * from the paging fields whether more pages follow. A page is non-final only when
     * moreIndicator is exactly "Y" and nextStartIndex is non-empty. For example, moreIndicator
     * "y", or an empty next index, makes it the last page.
     */
    private void onHoldingsLoaded(InvestmentProductHoldingsByProductsResponse list) {
        if (!isAdded() || list == null)
            return;
        holdingsResponse = list;
        binding.recyclerViewAnyProduct.setVisibility(View.VISIBLE);
        binding.recyclerViewErrorMarketing.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(list.getMoreIndicator()) && !TextUtils.isEmpty(list.getNextStartIndex()) && TextUtils.equals(list.getMoreIndicator(), "Y")) {
            // On a non-final page, paging is armed for onScrollEnd and the progress row stays
            // visible. The disclaimer is left off because it is appended only with the last page.
            isLoadingMore = true;
            hasMore = true;
            binding.progressLayout.setVisibility(View.VISIBLE);
            addResponseItems(list, false);
        } else {
            binding.progressLayout.setVisibility(View.GONE);
            isLoadingMore = false;
            hasMore = false;
            addResponseItems(list, true);
        }
    }

	 /**
	  * Appends one page of rows to items, then pushes the whole list to the adapter. Holdings are
	  * grouped by relationship id, and each group adds an optional title row, one 9010 row per
	  * holding and a closing 9001 row. Groups come out in the map's iteration order, while
	  * holdings keep their response order inside each group. For example, ids A, B, A put the
	  * first and third holdings, in that order, under group A.
	  */
	 private void addResponseItems(final InvestmentProductHoldingsByProductsResponse list, final boolean shouldShowShowDisclaimer) {
        // Header rows (spacer, currency toggle, spacer) are added only when the list is empty,
        // that is, on the first page after a clear, and only when that page has holdings. Later
        // pages append below the existing rows.
        if (items.isEmpty() && !list.getInvestmentHoldingsList().isEmpty()) {
            items.add(new CardItem(9001));
            // The toggle row calls onCurrencyToggled; the accessibility state is captured when the
            // row is built.
            items.add(new CardItem(9013, viewModel.getLocalizedText("Txt_InvDetails_ChangeCurr"), this::onCurrencyToggled, true, mAccessibilityManager.isEnabled()));
            items.add(new CardItem(9001));
        }
        if (!list.getInvestmentHoldingsList().isEmpty()) {
            // Group the holdings by relationship, keeping their order
            ArrayMap<String, ArrayList<InvestmentProductHoldingsByProductsResponse.InvestmentHolding>> holdings = new ArrayMap<>();
            for (InvestmentProductHoldingsByProductsResponse.InvestmentHolding holding : list.getInvestmentHoldingsList()) {
                if (!holdings.containsKey(holding.getRelationshipId()))
                    holdings.put(holding.getRelationshipId(), new ArrayList<>());
                holdings.get(holding.getRelationshipId()).add(holding);
            }
            for (String rel : holdings.keySet()) {
                // Group title rows are added only when the view model has no page name. %S
                // upper-cases each part of the accessibility text.
                if (viewModel.getPageName() == null)
                    items.add(new CardItem(9009,
                            viewModel.getTabTitle(rel),
                            mAccessibilityManager.isEnabled(),
                            String.format("%S %S %S", viewModel.getTabTitle(rel), viewModel.getLocalizedText("Txt_Heading"), viewModel.getLocalizedText("Txt_Level_Two"))
                    ));
                // Counts holdings within one group, so the flag passed as requestCodeCounter != 0
                // is false only for a group's first holding. Counter values 0, 1, 2 give false,
                // true, true.
                int requestCodeCounter = 0;
                for (InvestmentProductHoldingsByProductsResponse.InvestmentHolding holding : holdings.get(rel)) {
                    // Both amounts are formatted with two decimals, one in the product currency
                    // and one in the local currency. The account label and masked account text are
                    // supplied only when there is no page name, the same rule as the title row.
                    items.add(new CardItem(9010,
                            holding.getProductName(),
                            null,
                            String.format("%s%s", holding.getPortfolioPercentage(), viewModel.getLocalizedText("Txt_PercOfTotalPortfolio")),
                            FormatUtils.formatCurrencyWithDecimals(holding.getProductCurrencyCode(), holding.getProductCurrencyInvestmentAmount(), 2),
                            FormatUtils.formatCurrencyWithDecimals(holding.getLocalCurrencyCode(), holding.getLocalCurrencyInvestmentAmount(), 2),
                            holding.getUnrealizedGainLossSinceInceptionLcy(),
                            holding.getUnrealizedGainLossSinceInceptionPcy(),
                            true,
                            viewModel.getPageName() == null ? FormatUtils.formatAccountLabel(viewModel.getLocalizedText("Txt_AccountText"), viewModel.getLocalizedText("Txt_MaskedSymbol"), holding.getDisplayInvestmentAccountNumber()) : null,
                            true,
                            requestCodeCounter != 0,
                            mAccessibilityManager.isEnabled(),
                            viewModel.getPageName() == null ? FormatUtils.formatMaskedAccount(viewModel.getLocalizedText("Txt_AccountText"), viewModel.getLocalizedText("Txt_EndingWith"), holding.getDisplayInvestmentAccountNumber()) : null, "")
                    );
                    ++requestCodeCounter;
                }
                items.add(new CardItem(9001));
            }
        } else {
            // An empty page falls back to the empty state. showEmptyState adds rows only while
            // items is still empty, so an empty page after earlier holdings adds nothing.
            binding.recyclerViewAnyProduct.setVisibility(View.VISIBLE);
            showEmptyState();
        }
        // The disclaimer is added only with the last page and only when a process date is present.
        // Alternative investments get a two-part text and the AIF learn-more handler.
        if (shouldShowShowDisclaimer && !TextUtils.isEmpty(list.getProcessDate()))
            if ("ALTERNATIVE_INVESTMENT".equalsIgnoreCase(typeCode))
                items.add(new CardItem(9003, String.format(
                        "%s\n\n%s %s.", viewModel.getLocalizedText("Txt_InvDetail_Disclaimer_AIF"), viewModel.getLocalizedText("Txt_InvDetail_Disclaimer1_AIF"),
                        FormatUtils.formatDateWithMonthName(list.getProcessDate())), viewModel.getLocalizedText("Link_LearnMore"), this::onAifLearnMoreClicked, true, true,
                        mAccessibilityManager.isEnabled(), viewModel.getLocalizedText("Txt_Button")));
            else
                items.add(new CardItem(9003, String.format("%s %s.",
                        viewModel.getLocalizedText("Txt_InvDetail_Disclaimer"),
                        FormatUtils.formatDateWithMonthName(list.getProcessDate())), viewModel.getLocalizedText("Link_LearnMore"), this::onLearnMoreClicked, true, true,
                        mAccessibilityManager.isEnabled(), viewModel.getLocalizedText("Txt_Button")));
        // The adapter always receives the full accumulated list, not just the rows added by this
        // page.
        adapter.setDataItemsList(items);
    }
	
    private void onScrollEnd() {
        // diff is the distance from the bottom of the scroll view's last child to the bottom of
        // the visible area. A child bottom of 2400, a height of 800 and a scrollY of 1600 give 0,
        // the exact bottom. A page is requested only at 0 and with both paging flags set.
        final int diff = (binding.anyproductNestedScroll.getChildAt(binding.anyproductNestedScroll.getChildCount() - 1)
                .getBottom() - (binding.anyproductNestedScroll.getHeight() + binding.anyproductNestedScroll.getScrollY()));
        // Scrolled to the bottom while more pages are available: load the next page
        if (hasMore && isLoadingMore && diff == 0) {
            // Both flags are cleared before the request, so further scroll events at the bottom do
            // nothing until onHoldingsLoaded arms them again.
            isLoadingMore = false;
            hasMore = false;
            // With no stored response the start index is empty. loadHoldings treats that as a
            // next-page request and does not clear items.
            String nextStartIndex = holdingsResponse != null ? holdingsResponse.getNextStartIndex() : "";
            loadHoldings(nextStartIndex);
        }
    }

    /**
     * A true loading flag replaces the adapter's rows with placeholder rows from
     * createShimmerItems. items itself is untouched and comes back with the next setDataItemsList
     * call.
     */
    private void onCurrencyChanged(Boolean result) {
        if (result != null && result && isAdded()) {
            if (adapter != null)
                adapter.setDataItemsList(viewModel.createShimmerItems(getContext()));
        }
    }

    /**
     * A true refresh flag empties items, so the next page starts over with header rows. The
     * adapter is not told until rows are next set.
     */
    private void onHoldingsCleared(Boolean result) {
        if (result != null && result && isAdded()) {
            items.clear();
        }
    }

    /**
     * Errors show the empty state, which adds rows only when items is empty, and clearing hasMore
     * stops onScrollEnd from requesting more pages.
     */
    private void onHoldingsError(ApplicationException result) {
        if (isAdded()) {
            binding.recyclerViewAnyProduct.setVisibility(View.VISIBLE);
            showEmptyState();
            hasMore = false;
        }
    }

    private static void onItemClicked(final RecyclerView.ViewHolder holder, final View view, final int position, final CardItem item) {
    }

    /**
     * Both learn-more handlers open the same data disclaimer with the same tag and value.
     */
    private void onLearnMoreClicked(final View view) {
        navigator.showDataDisclaimer("dataDisclaimerFragmentTag", 5);
    }

    private void onAifLearnMoreClicked(final View view) {
        navigator.showDataDisclaimer("dataDisclaimerFragmentTag", 5);
    }

    /**
     * A null start index marks a first-page load and clears items first; any other value,
     * including an empty string, appends.
     */
    private void loadHoldings(String startIndex) {
        if (startIndex == null)
            items.clear();
        viewModel.loadProductHoldings(viewModel.getPageName(), typeCode, startIndex);
    }

    /**
     * Sets the checked state on every holding row (view type 9010) and pushes the list again. The
     * announcement runs once per holding row, so three holdings announce three times and no
     * holdings announce nothing.
     */
    private void onCurrencyToggled(final SwitchButton switchButton, final boolean isChecked) {
        for (CardItem item : items)
            if (item.getViewType() == 9010) {
                viewModel.announceAccessibility(mAccessibilityManager.isEnabled(), isChecked, switchButton, viewModel.getLocalizedText("Txt_ON"), viewModel.getLocalizedText("Txt_OFF"));
                item.setChecked(isChecked);
            }
        if (adapter != null)
            adapter.setDataItemsList(items);
    }

    /**
     * Routes a link key from the view model. ODY_STOCKSERVICES, matched without regard to case,
     * opens the dashboard page with a JSON payload and returns. Any other non-null key is sent as
     * an event, with previousModule set to isNative only for the account-opening key. A null key
     * does nothing.
     */
    private void handleNavigation(final String deepLinkKey) {
        if (deepLinkKey != null) {
            if ("ODY_STOCKSERVICES".equalsIgnoreCase(deepLinkKey)) {
                final JSONObject eventObj = new JSONObject();
                // A JSONException is logged, and the page still opens with whatever fields were
                // put before the failure.
                try {
                    eventObj.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, mOdysseyManager.isOdyssey());
                    eventObj.put("feature", "main");
                    eventObj.put("entranceParams", "native");
                    eventObj.put("deepLinkKey", "ODY_STOCKSERVICES");
                } catch (JSONException e) {
                    Logger2.error("Odyssey Stock services Navigation Exception", e.getMessage());
                }
                navigator.openCordovaPage("angular:m63MRCDashboard", eventObj);
                return;
            }
            // A new map is made on each call, so the previousModule entry never carries over from
            // an earlier account-opening link.
            navParams = new HashMap<>();
            if ("angular:EBRKACCOUNTOPENING".equalsIgnoreCase(deepLinkKey))
                navParams.put("previousModule", "isNative");
            navigator.sendCordovaEvent(deepLinkKey, CMUtils.createPayloadMap(navParams));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the binding and reads the type code; onActivityCreated needs both.
        binding = FragmentWtTabAnyProductBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        if (args != null) typeCode = args.getString("dormeVikAnyProductTypeCode");
        return binding.getRoot();
    }

	/**
	 * The empty-state disclaimer handlers open the same disclaimer as the learn-more handlers.
	 */
	private void onDisclaimerClicked(final View view) {
        navigator.showDataDisclaimer("dataDisclaimerFragmentTag", 5);
    }
    
    private void onAifDisclaimerClicked(final View view) {
        navigator.showDataDisclaimer("dataDisclaimerFragmentTag", 5);
    }
    
    /**
     * Builds rows only when items is empty: a 9001 row, one message row for the type, another 9001
     * row and, when the view model message is non-empty, a disclaimer. A type code not covered by
     * the switch gets no message row. typeCode must not be null, since a switch on a null String
     * throws NullPointerException.
     */
    private void showEmptyState() {
        if (items.isEmpty()) {
            items.add(new CardItem(9001));
            switch (typeCode) {
                case "STRUCTURE_NOTES":
                    items.add(new CardItem(9015, new SpannableStringBuilder(viewModel.getLocalizedText("Txt_NoHoldings_StructuredNote"))));
                    break;
                case "MUTUAL_FUND": {
                    // When the link key text is empty the plain message is used; otherwise
                    // buildLinkText makes part of the start-now text tappable.
                    if (TextUtils.isEmpty(viewModel.getLocalizedText("Link_NoHoldings_MutualFund")))
                        items.add(new CardItem(9015, new SpannableStringBuilder(viewModel.getLocalizedText("Txt_NoHoldings_MutualFund"))));
                    else
                        items.add(new CardItem(9015, buildLinkText("MUTUAL_FUND", viewModel.getLocalizedText("Txt_NoHoldings_MutualFund_StartNow"),
                                viewModel.getLocalizedText("Link_NoHoldings_MutualFund_StartNow"),
                                viewModel.getLocalizedText("Link_NoHoldings_MutualFund"))));
                    break;
                }
                case "BONDS":
                    items.add(new CardItem(9015, new SpannableStringBuilder(viewModel.getLocalizedText("Txt_NoHoldings_Bonds"))));
                    break;
                case "EQUITY":
                    // With account opening enabled, equity uses the trade-now texts. Its link key
                    // is Link_NoHoldings_Equity when isCasaProductEligible is true and the
                    // account-opening key when it is not. With account opening disabled, equity
                    // uses the start-now texts with Link_NoHoldings_Equity.
                    if (viewModel.isEbrkAccountOpeningEnabled()) {
                        if (viewModel.isCasaProductEligible()) {
                            if (TextUtils.isEmpty(viewModel.getLocalizedText("Link_NoHoldings_Equity")))
                                items.add(new CardItem(9015, new SpannableStringBuilder(viewModel.getLocalizedText("Txt_NoHoldings_Equity"))));
                            else
                                items.add(new CardItem(9015, buildLinkText("EQUITY", viewModel.getLocalizedText("Txt_NoHoldings_Equity_StartTradeNow"),
                                        viewModel.getLocalizedText("Link_NoHoldings_Equity_StartTradeNow"), viewModel.getLocalizedText("Link_NoHoldings_Equity"))));
                        } else {
                            if (TextUtils.isEmpty(viewModel.getLocalizedText("Link_NoHoldings_Equity_EBRKAccountOpening")))
                                items.add(new CardItem(9015, new SpannableStringBuilder(viewModel.getLocalizedText("Txt_NoHoldings_Equity"))));
                            else
                                items.add(new CardItem(9015, buildLinkText("EQUITY", viewModel.getLocalizedText("Txt_NoHoldings_Equity_StartTradeNow"),
                                        viewModel.getLocalizedText("Link_NoHoldings_Equity_StartTradeNow"), viewModel.getLocalizedText("Link_NoHoldings_Equity_EBRKAccountOpening"))));
                        }
                    } else {
                        if (TextUtils.isEmpty(viewModel.getLocalizedText("Link_NoHoldings_Equity")))
                            items.add(new CardItem(9015, new SpannableStringBuilder(viewModel.getLocalizedText("Txt_NoHoldings_Equity"))));
                        else
                            items.add(new CardItem(9015, buildLinkText("EQUITY", viewModel.getLocalizedText("Txt_NoHoldings_Equity_StartNow"),
                                    viewModel.getLocalizedText("Link_NoHoldings_Equity_StartNow"), viewModel.getLocalizedText("Link_NoHoldings_Equity"))));
                    }
                    break;
                case "ALTERNATIVE_INVESTMENT":
                    items.add(new CardItem(9015, new SpannableStringBuilder(viewModel.getLocalizedText("Txt_NoHoldings_AlternativeInvestment"))));
                    break;
            }
            items.add(new CardItem(9001));
            // The view model message is formatted as the date of this disclaimer, the same way
            // addResponseItems uses the response's process date.
            if (!TextUtils.isEmpty(viewModel.getMessage().getValue())) {
                if ("ALTERNATIVE_INVESTMENT".equalsIgnoreCase(typeCode))
                    items.add(new CardItem(9003, String.format(
							"%s\n\n%s %s.", viewModel.getLocalizedText("Txt_InvDetail_Disclaimer_AIF"), viewModel.getLocalizedText("Txt_InvDetail_Disclaimer1_AIF"),
							FormatUtils.formatDateWithMonthName(viewModel.getMessage().getValue())), viewModel.getLocalizedText("Link_LearnMore"), this::onAifDisclaimerClicked, true, true,
							mAccessibilityManager.isEnabled(), viewModel.getLocalizedText("Txt_Button")));
                else
                    items.add(new CardItem(9003, String.format("%s %s.",
                            viewModel.getLocalizedText("Txt_InvDetail_Disclaimer"),
                            FormatUtils.formatDateWithMonthName(viewModel.getMessage().getValue())), viewModel.getLocalizedText("Link_LearnMore"), this::onDisclaimerClicked, true, true,
							mAccessibilityManager.isEnabled(), viewModel.getLocalizedText("Txt_Button")));
            }
            adapter.setDataItemsList(items);
        }
    }

    /**
     * Returns text with a clickable span, or an empty builder if text, linkText or deepLinkKey is
     * empty. When linkText occurs in text, its first occurrence is made semi-bold and coloured by
     * segment and becomes the link; otherwise the whole text is the link. For example, "Start now
     * to invest" with linkText "Start now" links indexes 0 to 9.
     */
    public SpannableStringBuilder buildLinkText(String type, String text, String linkText, String deepLinkKey) {
        Typeface semiBoldFont = ResourcesCompat.getFont(getActivity(), R.font.sourcesanspro_semibold);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Any exception is printed, and the builder is returned as it stands, possibly empty.
        try {
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(linkText) || TextUtils.isEmpty(deepLinkKey))
                return sb;
            SpannableString spannableString = new SpannableString(text);
            int startIndex;
            int endIndex;
            if (text.contains(linkText)) {
                startIndex = text.indexOf(linkText);
                endIndex = startIndex + linkText.length();
                spannableString.setSpan(new CustomTypefaceSpan(semiBoldFont), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(isGoldSegment() ? R.color.gold_text_color : R.color.wealth_primary_color)), startIndex, endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                endIndex = text.length();
                startIndex = 0;
            }
            // With accessibility on, the clickable span starts at 0, so a link at 10 to 19 becomes
            // clickable from 0 to 19.
            final int startIndexOfLink = !mAccessibilityManager.isEnabled() ? startIndex : 0;
            spannableString.setSpan(new CustomTypeFaceClickableSpan(semiBoldFont) {
                @Override
                public void onClick(View view) {
                    // Tests run in order: equity with stock services opens ODY_STOCKSERVICES,
                    // equity with account opening opens the given key, a mutual fund with the
                    // eMF2OdysseyMutualFundBuy rule goes through sendCode, and anything else calls
                    // updateStatus. Analytics tags for the type are tracked after every branch.
                    if (viewModel.isStockServicesEnabled() && type.equalsIgnoreCase("EQUITY"))
                        viewModel.openLink("ODY_STOCKSERVICES");
                    else if (viewModel.isEbrkAccountOpeningEnabled() && type.equalsIgnoreCase("EQUITY"))
                        viewModel.openLink(deepLinkKey);
                    else if (type.equalsIgnoreCase("MUTUAL_FUND") && RuleUtils.isFeatureRuleEnable("eMF2OdysseyMutualFundBuy", mRulesManager)) {
                        JSONObject odysseyPayload = new JSONObject();
                        try {
                            odysseyPayload.put(Constants.OdysseyFlagConstants.isOdysseyPrefKey, mOdysseyManager.isOdyssey());
                            odysseyPayload.put("deepLinkKey", "ODY_MUTUALFUND_ACCOUNT");
                            odysseyPayload.put("requestFrom", "native");
                        } catch (JSONException e) {
                            Logger2.debug("error while linkout to Odyssey Mutual Fund Search , payload config issue: " + e);
                        }
                        // The dashboard page opens only from the first callback passed to
                        // sendCode; the other two callbacks do nothing.
                        featureLauncher.sendCode("emf2Landing100", () -> navigator.openCordovaPage("angular:m63MRCDashboard", odysseyPayload), throwable -> {
                        }, () -> {
                        });
                    } else
                        navigator.updateStatus(deepLinkKey, false);
                    analytics.trackStateWithData(null, AnalyticsTags.buildInvestmentPortfolioLinkTags(type));
                }

            }, startIndexOfLink, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }
}
