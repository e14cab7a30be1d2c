/*
 * Shows the portfolio analysis tab of a wealth dashboard as a card list built from a customer
 * portfolio response. It shares a WealthDashboardViewModel scoped to the parent fragment.
 * onActivityCreated installs a placeholder adapter from the view model and subscribes to four
 * LiveData streams. A loaded portfolio passes through showPortfolio, which builds asset-allocation
 * pie charts, a segment-specific disclaimer, a diversification-index block for the gold segment
 * and a dated disclaimer. It writes those cards to the view model's cache and its items LiveData,
 * whose observer rebuilds the adapter. Errors swap the list for the retry view and report a
 * tracking event.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view.tabs;

import navigation.DashboardNavigator;

import app.ui.cards.CardItem;
import app.ui.cards.CardListAdapter;

import app.analytics2.AnalyticsTracker;

import app.common.format.AnalyticsTags;
import app.common.format.FormatUtils;
import app.common.format.PortfolioSpanFormatter;

import wealth.dashboard.WealthDashboardViewModel;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.donut.PieChartBean;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentWtTabPortfolioAnalysisBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.CitiDiversificationIndexItem;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.PortfolioAssetItem;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.CustomerModelPortfolioResponse;
import com.renvetro.mobile.pt3.starter.dormevik.view.WTBaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Depends on the parent fragment for its view model, so it has to be hosted as a child fragment.
 */
public class WTPagerPortfolioAnalysisFragment extends WTBaseFragment<WealthDashboardViewModel, FragmentWtTabPortfolioAnalysisBinding> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardNavigator navigator;
    @Inject
    AnalyticsTracker errorReporter;
    /**
     * Set in onCreateView. The handlers read it through observers bound to the view lifecycle.
     */
    private FragmentWtTabPortfolioAnalysisBinding binding;
    /**
     * Assigned only in getViewModel, which must have run before onActivityCreated, since every
     * other method reads this field.
     */
    private WealthDashboardViewModel viewModel;
    /**
     * chartColumn and chartRow hold the diversification chart cell chosen by setChartIndexes. They
     * start at 0 and keep their last values between portfolio loads when no pair matches.
     */
    private int chartColumn = 0;
    private int chartRow = 0;

    public static WTPagerPortfolioAnalysisFragment newInstance() {
        return new WTPagerPortfolioAnalysisFragment();
    }

    /**
     * Passed to each CardListAdapter as the card click handler and does nothing. Cards that react
     * to taps do so through the listeners stored in their own CardItem.
     */
    private static void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position, CardItem cardItem) {

    }

    @Override
    protected WealthDashboardViewModel getViewModel() {
        // Scoping to the parent fragment means this tab and the all-holdings tab share one view
        // model instance, with its caches and LiveData.
        viewModel = ViewModelProviders
                .of(getParentFragment(), viewModelFactory)
                .get(WealthDashboardViewModel.class);

        return viewModel;
    }

    private void observeViewModel() {
        viewModel.getCustomerPortfolio().observe(getViewLifecycleOwner(), this::onPortfolioLoaded);
        viewModel.getPortfolioItems().observe(getViewLifecycleOwner(), this::updateAdapter);
        viewModel.getModelPortfolioLoading().observe(getViewLifecycleOwner(), this::onEmptyStateChanged);
        viewModel.getPortfolioError().observe(getViewLifecycleOwner(), this::onError);


        // Installed only if accessibility is on when the observers are registered.
        if (mAccessibilityManager.isAccessibilityEnabled())
            binding.recyclerViewPortfolioAnalysis.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                    final int eventType = event.getEventType();

                    // A child with an Integer tag is taken as a list position when it gets
                    // hover-enter or accessibility focus. The view model then scrolls the nested
                    // scroll view to it; other events and untagged children are passed through.
                    if (eventType == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER || eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                        if (child != null && child.getTag() != null && child.getTag() instanceof Integer) {
                            final int position = (int) child.getTag();
                            viewModel.onScrollPositionChanged(position, binding.recyclerViewPortfolioAnalysis, binding.portfolioAnalysisNestedAnalysis, 200, 2);
                        }
                    }

                    return super.onRequestSendAccessibilityEvent(host, child, event);
                }

            });
    }

    /**
     * A new adapter is built for every item list, wrapping the list the view model posted.
     */
    private void updateAdapter(List<CardItem> items) {
        if (!isAdded())
            return;

        final CardListAdapter adapter = new CardListAdapter(getActivity(), items, isGoldSegment(), getProfileSegment(), WTPagerPortfolioAnalysisFragment::onItemClick);

        binding.recyclerViewPortfolioAnalysis.setAdapter(adapter);
    }

    /**
     * Only a true value swaps in the view model's placeholder adapter; null or false leaves the
     * current cards.
     */
    private void onEmptyStateChanged(Boolean loading) {
        if (!isAdded() || (loading == null || !loading))
            return;

        binding.recyclerViewPortfolioAnalysis.setAdapter(viewModel.createPortfolioAdapter(getContext()));
    }

    /**
     * Hides the retry view and shows the list before rebuilding, which reverses what onError did.
     */
    private void onPortfolioLoaded(CustomerModelPortfolioResponse portfolio) {
        if (!isAdded())
            return;

        binding.retryErrorView.setVisibility(View.GONE);
        binding.recyclerViewPortfolioAnalysis.setVisibility(View.VISIBLE);

        showPortfolio(portfolio);
    }

    private void onDiversificationInfoClick(View view) {
        navigator.showDiversificationIndex("dataCitiDiversificationIndexFragmentTag");
    }

    private void onDisclaimerClick(View view) {
        navigator.showDataDisclaimer("dataDisclaimerFragmentTag", 5);
    }

    /**
     * Cards are added in a fixed order: the customer allocation section, the diversification index
     * block for the gold segment, then the process-date disclaimer. A single no-holdings card is
     * added only when none of these produced anything. The cache is cleared first and refilled
     * with the posted list, so both end up equal.
     */
    private void showPortfolio(CustomerModelPortfolioResponse portfolio) {
        final List<CardItem> items = new ArrayList<>();

        viewModel.getPortfolioItemsCache().clear();

        final List<PortfolioAssetItem> customerPortfolio = portfolio.getPortfolioList();

        if (customerPortfolio != null && !customerPortfolio.isEmpty()) {
            items.add(new CardItem(9001));

            final String assetTitle = viewModel.getLocalizedText("Txt_InvDetail_AssetAllocation");
            final boolean isAccInOffLeverageStatus = mAccessibilityManager.isAccessibilityEnabled();
            // %S upper-cases each argument, so texts "a", "b" and "c" give "A B C". The spoken
            // hint therefore repeats the title in capitals, followed by the heading and level
            // words.
            final String contentDescriptionHint = String.format("%S %S %S", viewModel.getLocalizedText("Txt_InvDetail_AssetAllocation"),
                    viewModel.getLocalizedText("Txt_Heading"), viewModel.getLocalizedText("Txt_Level_Two"));
            items.add(new CardItem(9009, assetTitle, isAccInOffLeverageStatus, contentDescriptionHint));

            // localizeAssetClassNames renames the response's own items in place, so the customer
            // list in the response carries the localized names after this call.
            final List<PortfolioAssetItem> localizedCustomerPortfolio = localizeAssetClassNames(customerPortfolio);
            final ArrayList<PieChartBean> chartBeans = PortfolioSpanFormatter.buildPieChartBeans(localizedCustomerPortfolio);
            // The customer chart gets an empty title when the view model has no page name, and the
            // localized label otherwise.
            final String pieChartTitle = viewModel.getPageName() == null ? "" : viewModel.getLocalizedText("Txt_RelModelPortfolio_You");
            final boolean isCitiModelPortfolio = false;
            boolean isAccInOffLeverageStatus1 = mAccessibilityManager.isAccessibilityEnabled();
            items.add(new CardItem(9006, chartBeans, pieChartTitle, isCitiModelPortfolio, isAccInOffLeverageStatus1));

            final List<PortfolioAssetItem> citiPortfolio = portfolio.getPortfolioAssets();
            // The model portfolio chart and a disclaimer chosen by customer segment are added only
            // when the response also has model portfolio assets.
            if (citiPortfolio != null && !citiPortfolio.isEmpty()) {
                List<PortfolioAssetItem> localizedAssets = localizeAssetClassNames(citiPortfolio);
                ArrayList<PieChartBean> citiChartBeans = PortfolioSpanFormatter.buildPieChartBeans(localizedAssets);
                final String pieChartTitle1 = viewModel.getLocalizedText("Txt_CitiModelPortfolio_Citi");
                final boolean isCitiModelPortfolio1 = true;
                final boolean isAccInOffLeverageStatus2 = mAccessibilityManager.isAccessibilityEnabled();
                items.add(new CardItem(9006, citiChartBeans, pieChartTitle1, isCitiModelPortfolio1, isAccInOffLeverageStatus2));

                final String customerSegment = viewModel.getCustomerSegment();
                final String disclaimerText;
                SpannableStringBuilder disclaimerSpanned;
                final boolean isAccInOffLeverageStatus3;

                // The first two segment cases build a disclaimer that ends with a tappable call
                // prompt. They differ only in their texts and in whether a blank line separates
                // the prompt. The next two cases share one plain disclaimer, and any other segment
                // gets the plain model portfolio text.
                switch (customerSegment) {
                    case "CITI_BLUE":
                        disclaimerText = viewModel.getLocalizedText("Txt_ModelPortfolio_Disclaimer_CitiBlue");
                        disclaimerSpanned = buildCallDisclaimer(disclaimerText, viewModel.getLocalizedText("Txt_ModelPortfolio_Disclaimer_CitiBlue_Call"),
                                viewModel.getLocalizedText("Txt_Number"), true);
                        isAccInOffLeverageStatus3 = mAccessibilityManager.isAccessibilityEnabled();
                        items.add(new CardItem(9012, disclaimerSpanned, isAccInOffLeverageStatus3));
                        break;
                    case "CITI_PRIORITY":
                        disclaimerText = viewModel.getLocalizedText("Txt_ModelPortfolio_Disclaimer_CitiPriority");
                        disclaimerSpanned = buildCallDisclaimer(disclaimerText, viewModel.getLocalizedText("Txt_ModelPortfolio_Disclaimer_CitiPriority_Call"),
                                viewModel.getLocalizedText("Txt_Number"), false);
                        isAccInOffLeverageStatus3 = mAccessibilityManager.isAccessibilityEnabled();
                        items.add(new CardItem(9012, disclaimerSpanned, isAccInOffLeverageStatus3));
                        break;
                    case "CITI_GOLD":
                    case "CITI_CPC":
                        disclaimerText = viewModel.getLocalizedText("Txt_ModelPortfolio_Disclaimer_CitiGold");
                        disclaimerSpanned = new SpannableStringBuilder(disclaimerText);
                        isAccInOffLeverageStatus3 = mAccessibilityManager.isAccessibilityEnabled();
                        items.add(new CardItem(9012, disclaimerSpanned, isAccInOffLeverageStatus3));
                        break;
                    default:
                        disclaimerText = viewModel.getLocalizedText("Txt_ViewCitiModelPortfolio");
                        disclaimerSpanned = new SpannableStringBuilder(disclaimerText);
                        isAccInOffLeverageStatus3 = mAccessibilityManager.isAccessibilityEnabled();
                        items.add(new CardItem(9012, disclaimerSpanned, isAccInOffLeverageStatus3));
                        break;
                }

            } else if (viewModel.getPageName() == null) {
                final String viewCitiModelPortfolioText = viewModel.getLocalizedText("Txt_ViewCitiModelPortfolio");
                final SpannableStringBuilder viewCitiModelPortfolioSpannable = new SpannableStringBuilder(viewCitiModelPortfolioText);
                final boolean isAccInOffLeverageStatus2 = mAccessibilityManager.isAccessibilityEnabled();
                items.add(new CardItem(9012, viewCitiModelPortfolioSpannable, isAccInOffLeverageStatus2));
            }
        }

        // The index block needs the gold segment and both index strings to be non-empty; otherwise
        // it is left out entirely.
        if (isGoldSegment()) {
            final CitiDiversificationIndexItem cdi = portfolio.getCitigoldDiversificationIndex();

            if (cdi != null && !TextUtils.isEmpty(cdi.getAssetAllocationIndex()) && !TextUtils.isEmpty(cdi.getProductHoldingIndex())) {
                items.add(new CardItem(9001));

                final String citiDiversificationIndexTitle = viewModel.getLocalizedText("Txt_InvDetail_CDITitle");
                final View.OnClickListener clickListener = this::onDiversificationInfoClick;
                boolean isAccInOffLeverageStatus3 = mAccessibilityManager.isAccessibilityEnabled();

                final String viewIdText = viewModel.getLocalizedText("Txt_Help");
                final String contentDescription = String.format("%S %S %S", viewModel.getLocalizedText("Txt_InvDetail_CDITitle"),
                        viewModel.getLocalizedText("Txt_Heading"), viewModel.getLocalizedText("Txt_Level_Two"));
                items.add(new CardItem(9009, citiDiversificationIndexTitle, R.drawable.icon_info_circle, clickListener, isAccInOffLeverageStatus3, viewIdText, contentDescription));

                // Must run before chartColumn and chartRow are read below, or the card would show
                // the cell left over from the previous load.
                setChartIndexes(cdi.getAssetAllocationIndex(), cdi.getProductHoldingIndex());

                final String widgetText1 = viewModel.getLocalizedText("Txt_InvDetail_AAI");
                final String widgetText2 = viewModel.getLocalizedText("Txt_InvDetail_PHI");
                final String changeValue = cdi.getAssetAllocationIndex();
                final String percentageChange = cdi.getProductHoldingIndex();
                // ignoreColor1 and colorSpanStart carry the chart column and row into the index
                // card, and colorSpanEnd is always true.
                final int ignoreColor1 = chartColumn;
                final int colorSpanStart = chartRow;
                final boolean colorSpanEnd = true;
                boolean isAccInOffLeverageStatus4 = mAccessibilityManager.isAccessibilityEnabled();
                items.add(new CardItem(9011, widgetText1, widgetText2, changeValue, percentageChange, ignoreColor1, colorSpanStart, colorSpanEnd, isAccInOffLeverageStatus4));

                final String disclaimerText = viewModel.getLocalizedText("Txt_CDI_Disclaimer");
                SpannableStringBuilder spanned = new SpannableStringBuilder(disclaimerText);
                boolean isAccInOffLeverageStatus5 = mAccessibilityManager.isAccessibilityEnabled();
                items.add(new CardItem(9012, spanned, isAccInOffLeverageStatus5));
            }
        }

        // The disclaimer is the localized text, the process date with its month name, then a
        // period, with a link to the data disclaimer.
        if (!TextUtils.isEmpty(portfolio.getProcessDate())) {
            items.add(new CardItem(9001));
            final String disclaimerText = String.format("%s %s.", viewModel.getLocalizedText("Txt_InvDetail_Disclaimer"), FormatUtils.formatDateWithMonthName(portfolio.getProcessDate()));
            final String linkText = viewModel.getLocalizedText("Link_LearnMore");
            final View.OnClickListener clickListener = this::onDisclaimerClick;
            final boolean useLinkTextColor = true;
            boolean isAccInOffLeverageStatus = mAccessibilityManager.isAccessibilityEnabled();
            final String viewId = viewModel.getLocalizedText("Txt_Button");
            items.add(new CardItem(9003, disclaimerText, linkText, clickListener, useLinkTextColor, true, isAccInOffLeverageStatus,viewId));
        }

        if(items.isEmpty()) {
            final String viewCitiModelPortfolioText = viewModel.getLocalizedText("Txt_NoHoldings_All");
            final SpannableStringBuilder viewCitiModelPortfolioSpannable = new SpannableStringBuilder(viewCitiModelPortfolioText);
            items.add(new CardItem(9015, viewCitiModelPortfolioSpannable));
        }

        viewModel.getPortfolioItemsCache().addAll(items);
        viewModel.getPortfolioItems().setValue(items);
    }

    /**
     * Returns the disclaimer followed by the call prompt, coloured and styled as a clickable span
     * over its whole length. If any of the three strings is empty, it returns only the
     * missing-content placeholder. The prompt follows the disclaimer directly, or after two
     * newlines when isForeignCurrencyCell is true.
     */
    private SpannableStringBuilder buildCallDisclaimer(String disclaimer, String callPromptText, String phoneNumber, boolean isForeignCurrencyCell) {
        final SpannableStringBuilder callDisclaimer = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(disclaimer) && !TextUtils.isEmpty(callPromptText) && !TextUtils.isEmpty(phoneNumber)) {
            callDisclaimer.append(new SpannableString(disclaimer));

            final Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.ui_font_latostyle_semibold);
            final SpannableString callSpannable = new SpannableString(callPromptText);
            final ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.citi_blue_color));
            callSpannable.setSpan(foregroundSpan, 0, callSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            callSpannable.setSpan(new CustomTypeFaceClickableSpan(typeface) {
                @Override
                public void onClick(View widget) {
                    // The number is prefixed with "tel:+", so the text X becomes tel:+X.
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    final Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + phoneNumber));
                    // Started from the application context, so the dialer needs its own task
                    dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    WTPagerPortfolioAnalysisFragment.this.getActivity().getApplicationContext().startActivity(dialIntent);
                }
            }, 0, callSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (isForeignCurrencyCell)
                callDisclaimer.append("\n\n");

            callDisclaimer.append(callSpannable);
            return callDisclaimer;
        }

        return callDisclaimer.append(Constants.UiStringConstants.missingContent);
    }

    /**
     * Unlike the load handler, this shows the retry view and hides the list. It then reports an
     * unable-to-load event to the tracker, passing a null link.
     */
    private void onError(ApplicationException error) {
        if (!isAdded())
            return;

        binding.retryErrorView.setVisibility(View.VISIBLE);
        binding.recyclerViewPortfolioAnalysis.setVisibility(View.GONE);

        errorReporter.trackLinkWithData(null, AnalyticsTags.buildUnableToLoadTags(2));
    }

    // Maps the asset allocation and product holding index levels to a cell of the diversification chart
    private void setChartIndexes(String assetAllocationIndex, String productHoldingIndex) {
        // The two levels are joined and matched as one string. The column follows the product
        // holding level: LOW gives 0, MEDIUM 1 and HIGH 2. The row is 2 when the asset allocation
        // level is LOW and 1 for MEDIUM or HIGH. For example, MEDIUM with HIGH gives column 2, row
        // 1, and an unmatched pair leaves both fields unchanged.
        final String citiDiversificationIndexString = assetAllocationIndex.concat(productHoldingIndex);

        if (citiDiversificationIndexString.equals("LOW".concat("LOW"))) {
            chartColumn = 0;
            chartRow = 2;
        } else if (citiDiversificationIndexString.equals("LOW".concat("MEDIUM"))) {
            chartColumn = 1;
            chartRow = 2;
        } else if (citiDiversificationIndexString.equals("LOW".concat("HIGH"))) {
            chartColumn = 2;
            chartRow = 2;
        } else if (citiDiversificationIndexString.equals("MEDIUM".concat("LOW"))) {
            chartColumn = 0;
            chartRow = 1;
        } else if (citiDiversificationIndexString.equals("MEDIUM".concat("MEDIUM"))) {
            chartColumn = 1;
            chartRow = 1;
        } else if (citiDiversificationIndexString.equals("MEDIUM".concat("HIGH"))) {
            chartColumn = 2;
            chartRow = 1;
        } else if (citiDiversificationIndexString.equals("HIGH".concat("LOW"))) {
            chartColumn = 0;
            chartRow = 1;
        } else if (citiDiversificationIndexString.equals("HIGH".concat("MEDIUM"))) {
            chartColumn = 1;
            chartRow = 1;
        } else if (citiDiversificationIndexString.equals("HIGH".concat("HIGH"))) {
            chartColumn = 2;
            chartRow = 1;
        }
    }

    /**
     * Replaces each asset's class name with a localized label keyed by its trimmed class code,
     * with two codes each sharing the cash and fixed-income labels. Unknown codes keep their
     * original name. The list passed in is changed in place and returned.
     */
    private List<PortfolioAssetItem> localizeAssetClassNames(List<PortfolioAssetItem> assets) {
        for (int i = 0; i < assets.size(); i++) {
            switch (assets.get(i).getAssetClassCode().trim()) {
                case "CAH":
                case "CSHS":
                    assets.get(i).setAssetClassName(viewModel.getLocalizedText("Txt_CustPortfolio_Cash"));
                    break;
                case "FIP":
                case "FIS":
                    assets.get(i).setAssetClassName(viewModel.getLocalizedText("Txt_invPortfolio_FixedIncome"));
                    break;
                case "EQ":
                    assets.get(i).setAssetClassName(viewModel.getLocalizedText("Txt_CustPortfolio_Equities"));
                    break;
                case "AI":
                    assets.get(i).setAssetClassName(viewModel.getLocalizedText("Txt_CustPortfolio_Alternatives"));
                    break;
                case "NC":
                    assets.get(i).setAssetClassName(viewModel.getLocalizedText("Txt_CustPortfolio_Others"));
                    break;
            }
        }

        return assets;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWtTabPortfolioAnalysisBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When not added, the layout manager and adapter setup is skipped, but the observers are
        // still registered below.
        if (isAdded()) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            RecyclerView.ItemAnimator itemAnimator = binding.recyclerViewPortfolioAnalysis.getItemAnimator();

            // Disabling change animations stops the default cross-fade when cards change.
            if (itemAnimator instanceof SimpleItemAnimator)
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

            binding.recyclerViewPortfolioAnalysis.setLayoutManager(layoutManager);
            binding.recyclerViewPortfolioAnalysis.setAdapter(viewModel.createPortfolioAdapter(getContext()));
            // The list does not scroll on its own; scrolling is handled by the enclosing nested
            // scroll view, which the accessibility delegate asks the view model to move.
            binding.recyclerViewPortfolioAnalysis.setNestedScrollingEnabled(false);
        }

        observeViewModel();
    }
}
