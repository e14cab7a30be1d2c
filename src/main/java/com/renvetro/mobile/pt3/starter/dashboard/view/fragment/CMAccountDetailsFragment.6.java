package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.dashboard.DashboardViewModel4;

import dashboard.navigation.DashboardNavigator;

import features.FeatureFlags;

import app.billpay.messages.PaymentDashboardResponse;

import app.accounts.summary.SummaryConfig;

import app.logging2.Logger2;

import app.filter.HeaderRecyclerAdapter;

import ui.filter.FilterDialogFragment;

import ui.filter.FragmentActionListener;

import ui.filter.HeaderViewListener;

import app.analytics2.AnalyticsTracker;

import rules.RulesManager;

import glassbox.GlassboxManager;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapterLayoutEnum;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.filters.adapter.model.TypeModel;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.banner.model.BannerModel;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsSampleBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.PaymentOptionsModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;
import org.json.JSONObject;

public class CMAccountDetailsFragment extends CommonBaseBindingFragment<DashboardViewModel4, FragmentDashboardAcDetailsSampleBinding>
        implements HeaderViewListener, FilterApplyClickListener,
        FragmentActionListener, FilterDialogFragment.DismissListener {

    /**
     * These static fields are shared by every instance of this fragment, not kept per screen.
     */
    protected static String accountNameKey = "";
    protected static boolean searchInitiated;
    protected static boolean searchFocusPending;
    protected static boolean searchFocusAllowed = true;
    protected static String accountType = "";

    private Bundle arguments;
    private String accountNumber = "";
    private String accountId;
    private boolean isLoaded = false;
    private double balanceAmount = 0;

    private boolean hasFilters = false;
    private boolean hasMorePages = false;
    private int currentPageIndex;
    private boolean filterEnabled = false;
    private String amountRange = "";
    private List<CitiRecyclerItem> recyclerItems;

    private DashboardViewModel4 presenter;

    protected FragmentDashboardAcDetailsSampleBinding binding;

    private CitiRecyclerAdaptor recyclerAdapter;
    private SummaryConfig.AccountConfig accountDetailsData;
    private JSONObject accountJson;
    private int accountIndex;
    private boolean headerAdded = false;

    private String searchText = "";

    ArrayList<FilterAdapterLayoutEnum> filterLayouts = new ArrayList<>();
    private HeaderRecyclerAdapter adapter;

    private float filterSheetOffset = 0;
    private boolean isHoldingsVisible;
    private BottomSheetDialogFragment bottomSheet;

    private boolean isCached = false;
    private boolean aifModeEnabled;
    /**
     * Whether all balances are currently shown instead of the first two
     */
    private boolean isAscending = false;
    protected String languageCode = "en";
    private TextView adHeaderLabelText;
    private TextView adHeaderValueText;
    private Map<String, List<CMAccountDetailsResponse.MutalFundInfo>> fundsByCategory;
    private String searchHint ="";

    @Inject
    RulesManager configProvider;

    @Inject
    DashboardNavigator navigator;


    @Inject
    AnalyticsTracker analyticsHelper;

    @Inject
    FeatureFlags appConfig ;

    @Inject
    @Named("GcbGlassbox")
    protected GlassboxManager glassboxLogger;

    private String pendingAccountId = "";
    private boolean hasPendingRefresh;
    private boolean isBalanceRefreshing;

    /**
     * The CTA subtitle decides the action. "core" requests an amount update, while "gm" and
     * "angular" open the CTA link. Matching ignores case, and any other subtitle does nothing.
     */
    private void handleChipClick(SummaryConfig.CtaItem ctaItem, String title, String subTitle, View view) {
        if (getSubtitleOrEmpty(ctaItem).equalsIgnoreCase("core")) {
            double amount = title.isEmpty() ? 0.0 : Double.valueOf(subTitle);
            requestAmountUpdate(amount);
        } else if (getSubtitleOrEmpty(ctaItem).equalsIgnoreCase("gm") || getSubtitleOrEmpty(ctaItem).equalsIgnoreCase("angular")) {
            handleCtaLink(ctaItem);
        }
    }

    private void hideSearchView() {
        binding.citiSearchView.setVisibility(View.GONE);
        binding.searchFrameLayout.setVisibility(View.GONE);
        showNoTransactions();
    }

    /**
     * The static setters below write private state of the given instance, so code outside the
     * instance can set it.
     */
    static void setFilterSheetOffset(CMAccountDetailsFragment fragment, float filterSheetOffset) {
        fragment.filterSheetOffset = filterSheetOffset;
    }

    /**
     * Runs only while a focus request is pending and still allowed. Because searchFocusAllowed is
     * static, consuming it here disables the auto-focus for every instance of this fragment until
     * something sets it back to true.
     */
    private void openSearchWithKeyboard() {
        // If search focus was requested and it's allowed…
        if (searchFocusPending && searchFocusAllowed) {
            // …focus the search EditText…
            binding.citiSearchView.getSearchBoxEditText().requestFocus();
            // …and make header + search visible.
            binding.llAdHeader.toggle(true);
            expandSearchView();
            // Bring up the keyboard on the search field.
            KeyboardListener.showKeyBoard(Objects.requireNonNull(getActivity()));
            // Consume the request once
            searchFocusAllowed = false;
            postDelayedScrollToTop();
        }
    }

    /**
     * Formats the secondary balance unless it is configured to be compared with the primary one
     * and both resolve to the same API value. Returns with no change when no secondary balance is
     * configured.
     */
    private void updateBalanceDisplay(JSONObject responseJson) {
        SummaryConfig.AccountConfig config = accountDetailsData;
        // Make sure secondary balance data exists
        SummaryConfig.SecondaryBalanceKey secondaryBalanceKey = config.getSecondaryBalanceKey();
        if (secondaryBalanceKey == null) {
            return;
        }
        Balance secondaryBalance = secondaryBalanceKey.getBalance();
        if (secondaryBalance == null) {
            return;
        }
        // Get primary balance key and balance
        SummaryConfig.PrimaryBalanceKey primaryBalanceKey = config.getPrimaryBalanceKey();
        Balance primaryBalance = primaryBalanceKey != null ? primaryBalanceKey.getBalance() : null;
        // Without the comparison flag, always format the secondary balance
        if (!secondaryBalanceKey.isCompareWithPrimary()) {
            applyBalanceFormat(responseJson, secondaryBalance);
            updateBalanceWithHoldings(responseJson, secondaryBalance, null);
            return;
        }
        // Otherwise format only if the two balances are different
        if (primaryBalance == null ||
                !CMUtils.getApiValue(responseJson, primaryBalance.getApiKey())
                        .equals(CMUtils.getApiValue(responseJson, secondaryBalance.getApiKey()))) {

            applyBalanceFormat(responseJson, secondaryBalance);
            updateBalanceWithHoldings(responseJson, secondaryBalance, null);
        }
    }


    private void onDefaultLinkClicked(View view) {
        showQuickInfo(null, presenter.findCampaignKeyByProductCode(null));
    }

    /**
     * The message is shown only when graceful degradation or the kill switch is on and the message
     * is non-empty. In every other case the layout is hidden.
     */
    private void updateServiceMessage(String message) {
        boolean degraded = presenter.isGracefulDegradationEnabled() || presenter.isKillSwitchEnabled();
        if (!degraded || StringUtils.isNullOrEmpty(message)) {
            binding.serviceMessageLayout.setVisibility(View.GONE);
            return;
        }
        binding.serviceMessageLayout.setVisibility(View.VISIBLE);
        binding.serviceMessage.setText(message);
    }

    static void setHasFilters(CMAccountDetailsFragment fragment, boolean hasFilters) {
        fragment.hasFilters = hasFilters;
    }

    private void trackCallDepositLanding() {
        if (accountDetailsData.getApiResponseWrapper().equals("callDepositAccount")) {
            analyticsHelper.trackLinkWithData("call_deposit_landing", null);
        }
    }

    private void updateBalanceTexts(JSONObject responseJson) {

        List<SummaryConfig.SubBalance> subBalances = accountDetailsData.getSubBalances();
        if (subBalances == null) return;

        double balanceValue = 0;
        String currencyCode = "";
        for (int i = 0; i < subBalances.size(); i++) {
            Balance balance = subBalances.get(i).getBalance();

            // Only the first two sub-balances are used. Index 0 fills the header label and index 1
            // fills the header value. Anything past index 1 is skipped even when it has data.
            if (balance == null || !(i == 0 || i == 1)) {
                continue;
            }

            String rawValue = CMUtils.getApiValue(responseJson, balance.getApiKey());
            if (TextUtils.isEmpty(rawValue)) continue;

            currencyCode = CMUtils.getCountryCode(responseJson);
            try {
                balanceValue = Double.parseDouble(rawValue);
            } catch (NumberFormatException ignored) {
            }

            // Handle secondary CCY if exists
            String secondaryCurrency = "";
            if (balance.getSecondarySubBalance() != null && balance.getSecondarySubBalance().getAmount() != null) {
                String secRaw = CMUtils.getApiValue(responseJson, balance.getSecondarySubBalance().getAmount().getApiKey());
                secondaryCurrency = CMUtils.productTypeFormatterForSecSubBalance(
                        balance.getSecondarySubBalance(), secRaw, "", "", languageCode) + " ";
            }

            String formattedAmount = CMUtils.productTypeFormatter(balance, rawValue, currencyCode, "", languageCode);
            String localizedText = !TextUtils.isEmpty(presenter.getLocalizedText(accountNameKey, balance.getLabelKey()))
                    ? presenter.getLocalizedText(accountNameKey, balance.getLabelKey())
                    : balance.getDefaultLabel();

            // The [CCY], [Amount] and [Date] placeholders are removed from the label, and the
            // formatted amount is appended after it instead.
            String fullText = localizedText.replace("[CCY]", "")
                    .replace("[Amount]", "")
                    .replace("[Date]", "") + " " + secondaryCurrency + formattedAmount;

            // Assign localized text to TextViews
            if (i == 0) {
                // A header line is shown only for a positive balance. A zero or negative value
                // leaves the TextView in whatever state it had before.
                if (balanceValue > 0) {
                    adHeaderLabelText.setVisibility(View.VISIBLE);
                    CMUtils.setTextWithSpan(adHeaderLabelText, fullText, formattedAmount);
                }
            } else {
                if (balanceValue > 0) {
                    adHeaderValueText.setVisibility(View.VISIBLE);
                    CMUtils.setTextWithSpan(adHeaderValueText, fullText, formattedAmount);
                }
            }
        }
    }

    private void onRetryClicked(View view) {
        loadAccountDetails2();
    }

    /**
     * Navigates first, then consumes any pending link the presenter holds. The link is cleared
     * after the fragment replacement so it is not replayed on the next payment flow.
     */
    private void launchPaymentFlow(String paymentType, String linkKey) {
        presenter.navigateTo(paymentType, arguments);
        LinkDetails link = presenter.getPendingLinkHolder().getLink();
        if (link != null) {
            navigator.replaceWithFragment(link.bundle, link.fragment, link.fragment.getClass(), linkKey);
            presenter.clearPendingLink();
        }
    }

    /**
     * The close label falls back to "Close" when no localized text exists. The close action is the
     * secondary button, which only dismisses the sheet.
     */
    private void showErrorBottomSheet(String errorMessage) {
        String closeLabel = !TextUtils.isEmpty(presenter.getLocalizedText(accountNameKey, "Link_Close"))
                ? presenter.getLocalizedText(accountNameKey, "Link_Close")
                : "Close";
        CitiBottomSheet sheet = new CitiBottomSheet(getActivity());
        sheet.createBottomSheet(
                "ERROR",
                "",
                errorMessage,
                2131100918,
                "",
                closeLabel
        );
        sheet.show();
        // Glassbox masking runs on the root view of the sheet after it has been shown.
        GMPAppUtils.glassboxMaskUnmaskViews(glassboxLogger, sheet.getBottomSheetRootView(), "CitiBottomSheet");

        sheet.setSecondaryButtonClickListener(v -> sheet.dismiss());
    }

    static void setCached(CMAccountDetailsFragment fragment, boolean isCached) {
        fragment.isCached = isCached;
    }

    private void trackMutualFundLanding(String expandStatus) {
        if (TextUtils.equals(expandStatus, "true")) {
            analyticsHelper.trackLinkWithData("mutual_fund_landing", null);
        }
    }

    /**
     * The fourth balance row shows the unrealized gain/loss amount. The row and both chips are
     * hidden when the footer is off or the amount is empty. When config is missing or marked
     * hidden, only the row is hidden.
     */
    private void updateFourthBalance(CMAccountDetailsResponse.HoldingsDetails holdingsDetails, String currencyCode) {
        if (!shouldShowFooter()) {
            binding.llFourthBalance.setVisibility(View.GONE);
            binding.adFourthChipPositive.setVisibility(View.GONE);
            binding.adFourthChipNegative.setVisibility(View.GONE);
            return;
        }
        if (holdingsDetails == null || accountDetailsData == null || accountDetailsData.getTotalReturnBalanceKey() == null
                || accountDetailsData.getTotalReturnBalanceKey().getBalance() == null) {
            binding.llFourthBalance.setVisibility(View.GONE);
            return;
        }
        SummaryConfig.TotalReturnBalanceKey totalReturnConfig = accountDetailsData.getTotalReturnBalanceKey();
        // Hide the row when the config says so
        boolean isHidden = totalReturnConfig.isHidden();
        if (isHidden) {
            binding.llFourthBalance.setVisibility(View.GONE);
            return;
        }

        String amount = holdingsDetails.getUnrealizedGainLossDividendsAmtLcy();
        if (TextUtils.isEmpty(amount)) {
            binding.llFourthBalance.setVisibility(View.GONE);
            binding.adFourthChipPositive.setVisibility(View.GONE);
            binding.adFourthChipNegative.setVisibility(View.GONE);
            return;
        }
        binding.llFourthBalance.setVisibility(View.VISIBLE);
        // An unparsable amount is logged and treated as positive, so it still gets the positive
        // colour and is displayed.
        boolean isPositive = true;
        try {
            double value = Double.parseDouble(amount.trim());
            isPositive = value >= 0;
        } catch (Exception e) {
            Logger2.error("Total return amount parse error : " + e.getMessage());
        }

        // Apply color based on sign
        updateTotalReturnColor(isPositive);

        String formatted = CMUtils.getFormattedCurrencyValue(
                currencyCode, amount
        );
        binding.txtFourthBalPrice.setText(formatted);

        //Handle total return chip
        boolean isChipVisible = totalReturnConfig.isChipEnabled();
        if (isChipVisible) {
            updateTotalReturnChip(holdingsDetails, totalReturnConfig.getBalance());
        } else {
            binding.adFourthChipPositive.setVisibility(View.GONE);
            binding.adFourthChipNegative.setVisibility(View.GONE);
        }
    }

    private void onAccountCtaClicked(View view) {
        sendEntryPointEvent();
    }

    private void launchPayBill() {
        launchPaymentFlow("PAY", "payBillCardLoans");
    }

    /**
     * The scroll to the top waits 500 ms on a Handler so it runs after the search view has
     * expanded and the keyboard has opened.
     */
    private void postDelayedScrollToTop() {
        new Handler().postDelayed(() -> scrollToTop(), 500L);
    }

    static void setHoldingsVisible(CMAccountDetailsFragment fragment, boolean isHoldingsVisible) {
        fragment.isHoldingsVisible = isHoldingsVisible;
    }

    /**
     * Legacy HTML mode keeps block elements such as paragraphs separated by blank lines.
     */
    private static Spanned toSpanned(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Both chips are hidden first, so every early return and the catch block below leave no stale
     * chip visible.
     */
    private void updateTotalReturnChip(
            CMAccountDetailsResponse.HoldingsDetails holdingsDetails, Balance totalReturnBalance) {
        binding.adFourthChipPositive.setVisibility(View.GONE);
        binding.adFourthChipNegative.setVisibility(View.GONE);

        if (holdingsDetails == null || totalReturnBalance == null) {
            return;
        }

        // Get percentage values from response
        String percentStr = holdingsDetails.getUnrealizedGainLossDividendsPctLcy();
        String amount = holdingsDetails.getUnrealizedGainLossDividendsAmtLcy();

        // Calculate percentage if API doesn't provide it
        if (TextUtils.isEmpty(percentStr)) {
            String totalAmount = holdingsDetails.getTotalTransactionAmount();
            if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(totalAmount)) {
                try {
                    double returnAmount = Double.parseDouble(amount.trim());
                    double totalTransactionAmount = Double.parseDouble(totalAmount.trim());
                    if (totalTransactionAmount > 0) {
                        percentStr = String.valueOf((returnAmount / totalTransactionAmount) * 100);
                    }
                } catch (NumberFormatException e) {
                    Logger2.error("Error while calculating total return percentage : " + e.getMessage());
                }
            }
        }

        if (TextUtils.isEmpty(percentStr)) return;

        try {
            String cleanPercent = percentStr.replace("%", "").trim();
            if (TextUtils.isEmpty(cleanPercent)) return;
            double percentage = Double.parseDouble(cleanPercent);
            String formattedPercent = CMUtils.productTypeFormatter(
                    totalReturnBalance, cleanPercent, "", "", languageCode);
            if (percentage >= 0) {
                // Positive flow
                binding.adFourthChipPositive.setVisibility(View.VISIBLE);
                binding.adFourthChipNegative.setVisibility(View.GONE);

                // Zero is shown without a sign and all other non-negative values get a leading
                // "+". Negative values already carry their own minus sign from the parsed number.
                String displayPercent = (formattedPercent.equals("0.00") || formattedPercent.equals("0.0"))
                        ? formattedPercent + "%"
                        : "+" + formattedPercent + "%";
                binding.adFourthChipPositive.setChipText(displayPercent);

                if (isExchangeLossAndGainColorEnabled()) {
                    binding.adFourthChipPositive.changeBackgroundColor(getResources().getColor(2131100574));
                }
            } else {
                binding.adFourthChipNegative.setVisibility(View.VISIBLE);
                binding.adFourthChipPositive.setVisibility(View.GONE);
                binding.adFourthChipNegative.setTextColor(getResources().getColor(2131099825));
                binding.adFourthChipNegative.setChipText(formattedPercent + "%");

                if (isExchangeLossAndGainColorEnabled()) {
                    binding.adFourthChipNegative.changeBackgroundColor(getResources().getColor(2131099933));
                }
            }
        } catch (Exception e) {
            Logger2.error("Error while setting total return chip : " + e.getMessage());
            binding.adFourthChipPositive.setVisibility(View.GONE);
            binding.adFourthChipNegative.setVisibility(View.GONE);
        }
    }


    private void openLink(String link) {
        openLinkWithText(Constants.UiStringConstants.empty, link);
    }

    private void requestAmountUpdate(double amount) {
        presenter.fetchPersonalLoanAccounts(accountNumber, amount, this::openPayLoanEnterAmount);
    }

    /**
     * Applies the current search filter to the RecyclerView adapter.
     * Filters the list items based on the search text.
     */
    private void applySearchFilter() {
        if (TextUtils.isEmpty(searchText)) {
            binding.citiSearchView.getApplyFilterTextView()
                    .setText(presenter.getLocalizedText(accountNameKey, "Link_ApplyFilters"));
            showSearchResultFooter(false, false);
        } else {
            recyclerAdapter.applySearch(searchText, new FilterSearchResultListener() {
                @Override
                public void onReceiveSearchResults(CharSequence constraint, CitiRecyclerAdaptor.CitiFilteredResults results) {
                    if (binding.citiSearchView.isFilterRequired()) {
                        // With zero results the footer shows a 0.00 total and a count of 0. The
                        // summary footer is shown only when at least one item matches.
                        if (results.getCount() == 0) {
                            binding.citiSearchView.getCumulatedAmountTextView().setText(getCurrencyPrefix(CMAccountDetailsFragment.this) + " 0.00");
                            binding.citiSearchView.getNoOfResultsTextView().setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText(accountNameKey, "Txt_Search_results").replace("[Search Result count]", "0"));
                            showSearchResultFooter(false, false);
                        } else if (results.getCount() > 0) {
                            String totalAmountStr = sumAmountsFor(CMAccountDetailsFragment.this, results.getCitiRecyclerItemList());
                            // Append currency
                            if (isNegativeAmount(totalAmountStr)) {
                                totalAmountStr = "-" + getCurrencyPrefix(CMAccountDetailsFragment.this) + " " + totalAmountStr.replace("-", "");
                            } else {
                                totalAmountStr = getCurrencyPrefix(CMAccountDetailsFragment.this) + " " + totalAmountStr;
                            }
                            binding.citiSearchView.getCumulatedAmountTextView().setText(totalAmountStr);
                            binding.citiSearchView.getApplyFilterTextView().setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText(accountNameKey, "Link_ApplyFilters"));
                            binding.citiSearchView.getNoOfResultsTextView()
                                    .setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText(accountNameKey, "Txt_Search_results")
                                            .replace("[Search Result count]", "" + results.getCount()));
                            showSearchResultFooter(true, false);
                        }
                    }
                }
            });
        }
    }

    static void setFilterEnabled(CMAccountDetailsFragment fragment, boolean filterEnabled) {
        fragment.filterEnabled = filterEnabled;
    }

    private void showPaymentOptions() {
        ArrayList<PaymentOptionsModel> paymentOptions = new ArrayList<>();
        PaymentDashboardResponse dashboardResponse = presenter.getPaymentDashboard();
        if (dashboardResponse != null) {
            List<PaymentDashboardResponse.DashboardRowItem> items =
                    dashboardResponse.getPaymentDashboard().getDashboardItems();
            // Options are dropped when disabled, when accountIndex is 15 and the type code is
            // PAYNOW, when the indicator is "Yes" while payments are enabled, and when it is "No"
            // while payments are disabled.
            for (PaymentDashboardResponse.DashboardRowItem item : items) {
                if (!item.isEnabled()){
                    continue;
                }
                if (accountIndex == 15 && TextUtils.equals(item.getMenu().getTypeCode(), "PAYNOW")) {
                    continue;
                }

                if (!TextUtils.isEmpty(item.getPaymentIndicator()) && isPaymentEnabled() && ( "Yes".equals(item.getPaymentIndicator()))) {
                    continue;
                }
                if (!isPaymentEnabled() && "No".equals(item.getPaymentIndicator())) {
                    continue;
                }

                String menuKey = item.getMenu().getTitleKey();
                String title = presenter.getPaymentMenuText(menuKey);
                // Falls back to the menu's default text when no localized title is found.
                if (TextUtils.isEmpty(title)) {
                    title = item.getMenu().getDefaultText();
                }

                paymentOptions.add(new PaymentOptionsModel(title, item));
            }
        }
        // With no payment dashboard the sheet is still shown, with an empty list.
        bottomSheet = PaymentOptionsBottomSheet.getInstance(paymentOptions, index -> onPaymentOptionSelected(paymentOptions, index));
        bottomSheet.show(getFragmentManager(), "BottomSheet");
    }

    private void observeLanguage() {
        presenter.loadSelectedLanguage();
        presenter.getSelectedLanguage().observe(this, this::onLanguageChanged);
    }

    /**
     * Expanding lists every balance, and collapsing goes back to the first two. The toolbar
     * becomes scrollable only while the failure scroll view is visible and the list is expanded.
     */
    private void toggleShowMore(JSONObject responseJson, List recyclerItems, View view) {
        if (!isAscending) {
            populateBalanceList(responseJson,recyclerItems.size());
            binding.moreBtn.setButtonText(getHideDetailsText());
            isAscending = true;
        } else {
            populateBalanceList(responseJson,2);
            binding.moreBtn.setButtonText(getMoreDetailsLink());
            isAscending = false;
        }
        // Adjust toolbar scrollable state after toggling
        if (binding.failureNestedScrollView.getVisibility() == View.VISIBLE) {
            setToolbarScrollable(isAscending); // scrollable if more balances are shown
        }
    }
    /**
     * Turns on progress, resets the transfer helper, then routes its check result to the transfer
     * amount screen and its error result to onRequestError.
     */
    private void loadAccountDetails2() {
        if (accountNumber != null) {
            presenter.setProgressVisible(true);
            presenter.getTransferHelper().reset(null);
            presenter.getTransferHelper().getCheckResult()
                    .observe(this, this::openTransferEnterAmount);
            presenter.getTransferHelper().getErrorResult()
                    .observe(this, this::onRequestError);
        }
    }

    /**
     * Handles transaction search API response and updates the list.
     */
    private void handleTransactionResponse(CMTransactionSearchResponse transactionSearchResponse) {
        // Each response is appended to recyclerItems, not swapped in. With 20 items already listed
        // and 10 more arriving, startIndex is 20 and the adapter is told that 10 items were
        // inserted at position 20.
        setToolbarScrollable(true);
        List<CitiRecyclerItem> citiRecyclerItems = buildTransactionItemsWithHeader(transactionSearchResponse);
        // nextStartIndex is parsed into balanceAmount and acts as the next-page cursor. A missing
        // or unparsable value becomes 0.0, which stops the auto-pagination call below.
        if (transactionSearchResponse != null && transactionSearchResponse.getNextStartIndex() != null) {
            try {
                balanceAmount =Double.parseDouble(transactionSearchResponse.getNextStartIndex());
            }
            catch (NumberFormatException e){
                balanceAmount =0.0;

            }
        }else{
            balanceAmount =0.0;
        }
        scheduleFooter(balanceAmount,
                (citiRecyclerItems != null) ? citiRecyclerItems.isEmpty() : true);
        // An empty or null page hides the search view and returns early. The footer has already
        // been scheduled above, so it still reflects the empty result.
        if (citiRecyclerItems == null || citiRecyclerItems.isEmpty()) {
            hideSearchView();
            return;
        }
        showApplyFilterDescription();
        int startIndex = 0;
        if (recyclerItems != null && !recyclerItems.isEmpty()) {
            startIndex = recyclerItems.size();
            recyclerItems.addAll(citiRecyclerItems);
        } else {
            recyclerItems = citiRecyclerItems;
        }
        // While filters are active, the new items still join recyclerItems but the adapter is not
        // refreshed, so the visible filtered list stays as it is.
        if (!hasFilters) {
            if (startIndex > 0) {
                recyclerAdapter.setFilteredList(new ArrayList<>(recyclerItems));
                recyclerAdapter.notifyItemRangeInserted(startIndex, recyclerItems.size() - startIndex);

            } else {
                recyclerAdapter.setDataItemsList(recyclerItems);
            }
            applySearchFilter();
        }
        // Another page is requested only when hasMorePages is set, the cursor is non-zero and the
        // account config turns on auto-pagination.
        if(hasMorePages && balanceAmount !=0.0
                && accountDetailsData != null  && accountDetailsData.isAutoPaginationEnabled()){
            presenter.checkTransferAmount(balanceAmount, accountNumber);
        }
        openSearchWithKeyboard();
    }

    static void setHasMorePages(CMAccountDetailsFragment fragment, boolean hasMorePages) {
        fragment.hasMorePages = hasMorePages;
    }

    /**
     * True only when exactly two types are selected. Zero, one or three selected all return false.
     */
    private boolean hasTwoSelectedTypes(List<TypeModel> typeModelList) {
        int selectedCount = 0;
        for (TypeModel item : typeModelList) {
            if (item.isSelected()) {
                selectedCount++;
            }
        }
        return selectedCount == 2;
    }

    private void onAccountSelected(View view) {
        presenter.loadDepositCharge(accountNumber);
        refreshSearchAndFilters();
    }

    private void sendEntryPointEvent() {
        navigator.openMutualFund(CMUtils.createPayloadPair("entryPoint", "accountDetailsCTA"));
    }

    static void setBalanceRefreshing(CMAccountDetailsFragment fragment, boolean isBalanceRefreshing) {
        fragment.isBalanceRefreshing = isBalanceRefreshing;
    }

    /**
     * Payments count as enabled only when the presenter reports them available and the app config
     * does not block them.
     */
    private boolean isPaymentEnabled() {
        return presenter.isPaymentAvailable() && !appConfig.isPaymentBlocked();
    }

    private void onBannerClicked(
            SummaryConfig.CtaItem ctaItem,
            View bannerView,
            int position,
            BannerModel bannerModel) {
        // Status is updated only when both link type and link id are non-empty. The key has the
        // form "linkType:linkId".
        if (ctaItem != null
                && !TextUtils.isEmpty(ctaItem.getLinkType())
                && !TextUtils.isEmpty(ctaItem.getLinkId())) {
            navigator.updateStatus(ctaItem.getLinkType() + ":" + ctaItem.getLinkId(), false);
        }
    }

    static void setHasPendingRefresh(CMAccountDetailsFragment fragment, boolean hasPendingRefresh) {
        fragment.hasPendingRefresh = hasPendingRefresh;
    }

    /**
     * Only MF and AIF accounts have a listing disclaimer, matched ignoring case. Other types, and
     * a missing localized text, give an empty string.
     */
    private CharSequence getListingDisclaimer() {
        String getLbl = null;
        if (accountType != null && accountType.equalsIgnoreCase("MF")) {
            getLbl = "Lbl_listing_divi_disc_mf";
        } else if (accountType != null && accountType.equalsIgnoreCase("AIF")) {
            getLbl = "Lbl_listing_divi_disc_aif";
        }
        if (TextUtils.isEmpty(getLbl)) {
            return "";
        }
        String listingLabelText = presenter.getLocalizedText(accountNameKey, getLbl);
        return !TextUtils.isEmpty(listingLabelText) ? listingLabelText : "";
    }

    /**
     * A null selection keeps the previous language code and accountId.
     */
    private void onLanguageChanged(LanguageSelection.SupportedLanguages supportedLanguages) {
        if (supportedLanguages != null) {
            languageCode = supportedLanguages.getKey();
            accountId = supportedLanguages.getCountrySpecificLocaleId();
        }
    }


    private void launchTransfer() {
        launchPaymentFlow("TRANSFER", "payTransfer");
    }
}
