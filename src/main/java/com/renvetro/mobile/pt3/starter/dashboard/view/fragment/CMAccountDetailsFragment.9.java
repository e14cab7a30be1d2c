package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.filter.HeaderRecyclerAdapter;
import adapters.TransactionAdapter;
import app.analytics2.AnalyticsTracker;
import currency.CurrencyFormatter;
import events.BusEvent;
import features.FeatureFlags;
import filter.DashboardFilterViewListener;
import ui.filter.FilterDialogFragment;
import ui.filter.FragmentActionListener;
import navigation.DashboardNavigator;
import options.PaymentOptionConfig;
import app.accounts.summary.SummaryConfig;
import app.dashboard.DashboardViewModel4;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapterLayoutEnum;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.banner.listener.BannerCTAClickListener;
import com.renvetro.mobile.framework.ui.views.banner.model.BannerModel;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerAddNewItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsSampleBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.PaymentOptionsModel;
import com.renvetro.mobile.pt3.starter.dashboard.model.DashboardBannerModel;
import com.renvetro.mobile.pt3.starter.dashboard.model.TxnRecyclerSearchItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for displaying account details in the dashboard.
 *
 * @see CommonBaseBindingFragment
 */
public class CMAccountDetailsFragment extends
        CommonBaseBindingFragment<DashboardViewModel4, FragmentDashboardAcDetailsSampleBinding>
        implements DashboardFilterViewListener, FilterApplyClickListener, FragmentActionListener,
        FilterDialogFragment.FilterListener {
    /**
     * Static, so the value is shared by every instance of this fragment and outlives any one of
     * them.
     */
    private static String lastAccountKey;
    protected static String contentPageId = "";
    private static boolean isFirstLoad = true;
    /**
     * Static and shared across instances. bindAccountInfo passes it to loadAccountDetails, and the
     * holdings code compares it without regard to case.
     */
    protected static String accountType2 = "";
    private boolean hasPendingRefresh;
    private SummaryConfig.AccountConfig accountDetailsData;
    private String accountNumber2;
    private int accountIndex;
    protected FragmentDashboardAcDetailsSampleBinding binding;
    private DashboardViewModel4 presenter;
    private Map<String, List<CMAccountDetailsResponse.MutalFundInfo>> fundsByCategory;
    private List<CitiRecyclerItem> recyclerItems;
    private List<CMAccountDetailsResponse.MutalFundInfo> mutualFundList;
    private List<CMAccountDetailsResponse.MutalFundInfo> filteredFunds;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    CitiFullScreenLoader fullScreenLoader;
    @Inject
    DashboardNavigator navigator;
    private HeaderRecyclerAdapter adapter;
    private String accountTitle;
    private String accountName;
    private String accountNumber3;
    private String accountName2;
    @Inject
    FeatureFlags appConfig;
    private BottomSheetDialogFragment bottomSheet;
    private Bundle arguments;
    FilterDialogFragment filterDialog;
    @Inject
    AnalyticsTracker analyticsTracker;
    TransactionAdapter transactionAdapter;
    private int pageNumber;
    private double cumulatedAmount = 0.0;
    private boolean hasFilters = false;
    private String currencyCode = "";
    private int sortOrder = 0;
    private int filterPassCount = 0;
    private String accountNumber = "";
    private boolean hasMorePages = false;
    private double balanceAmount = 0.0;
    private int nextStartIndex = 0;
    private boolean aifModeEnabled = false;
    private boolean isDirty = false;
    ArrayList<FilterAdapterLayoutEnum> filterLayouts = new ArrayList<>();
    private float filterSheetOffset = 0.0F;
    private int maxResults = 0;
    private String accountDisplayName = "";
    private boolean isAscending = false;
    protected String languageCode = "en";
    private boolean isBalanceRefreshing = false;

    /**
     * These package-level static accessors let other classes in this package read private state
     * and call private methods.
     */
    static String readCurrencyCode(CMAccountDetailsFragment fragment) {
        return fragment.currencyCode;
    }

    static void invokePopulateFundList(CMAccountDetailsFragment fragment) {
        fragment.populateFundList();
    }

    /**
     * index must be within the recommended codes list, and the element there must be a String.
     */
    private String getRecommendedCodeAt(int index) {
        return (String) presenter.getRecommendedProductCodes().get(index);
    }

    private static void noOpAction() throws Throwable {}

    private void configureSearchCancel(View view) {
        binding.citiSearchView.getCancelTextView().setText(presenter.getLocalizedText("AccountDetails_180", "Txt_Search_Cancel"));
        // The role description is added only while accessibility is enabled. The cancel text is
        // always set.
        if (mAccessibilityManager.isEnabled()) {
            AccessibilityManager.addAccessInfoRoleDesc(binding.citiSearchView.getCancelTextView(),
                    presenter.getAccountDetails105Value(Constants.btnRoleId, Constants.UiStringConstants.missingContent));
        }
        // This call runs at most once while hasMorePages stays true. The flag is set before
        // checkTransferAmount, so later passes skip the call. It also needs a positive balance, a
        // config that supports transactions, a loading value that is non-null and false, and no
        // filter passes yet.
        if (appConfig.isFlagEnabled() && balanceAmount > 0.0 && !hasMorePages) {
            SummaryConfig.AccountConfig accountConfig = accountDetailsData;
            if (accountConfig != null && accountConfig.isTransactionsSupported()
                    && presenter.getIsLoading().f() != null && !(Boolean) presenter.getIsLoading().f()
                    && filterPassCount == 0) {
                hasMorePages = true;
                presenter.checkTransferAmount(balanceAmount, accountNumber);
            }
        }
    }

    static HeaderRecyclerAdapter readAdapter(CMAccountDetailsFragment fragment) {
        return fragment.adapter;
    }

    static void invokeUpdateRecyclerPadding(CMAccountDetailsFragment fragment, int top, int bottom) {
        fragment.updateRecyclerPadding(top, bottom);
    }

    private List<DashboardBannerModel> buildLopOfferBanners(SummaryConfig.OfferConfig offerConfig, CMALOPResponse response) {
        List<DashboardBannerModel> list = new ArrayList<>();
        if (response.getLoaneligibilitydetails() != null) {
            List eligibleLoans = presenter.getEligibleLoans(response.getLoaneligibilitydetails());
            if (eligibleLoans.size() > 0) {
                // Only the first eligible loan is used, both for the amount shown and for the CTA
                // payload.
                String amount = CMUtils.get1000SeparatorAmount(((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0))
                        .getMaximumeligibleloanamount());
                // The offer text is "title:message" with an [Amount] placeholder in the message
                String[] parts = presenter.getLocalizedText(contentPageId, "Txt_offer_LOP_RC").split(":");
                String title = parts[0] + ":";
                String message = parts[1].replace("[Amount]", amount);
                DashboardBannerModel model;
                // The banner priority comes from offerPriority, which must be numeric when
                // present. An empty value gives 0.
                model = new DashboardBannerModel(-1, title, message, presenter.getLocalizedText(contentPageId, "Link_lopOfferRC_getItNow"),
                        new BannerCTAClickListener() {
                    @Override
                    public void onBannerCTAClicked(View view, int position, BannerModel bannerModel) {
                        String accountid = ((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0)).getAccountid();
                        String displayaccountnumber = ((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0))
                                .getDisplayaccountnumber();
                        ((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0)).getOfferindicator();
                        String minimumeligibleloanamount = ((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0))
                                .getMinimumeligibleloanamount();
                        String maximumeligibleloanamount = ((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0))
                                .getMaximumeligibleloanamount();
                        String lopSupportedAccountGroup = ((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0))
                                .getLopSupportedAccountGroup();
                        String interestCalculationMethod = ((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0))
                                .getInterestCalculationMethod();
                        JSONObject object = new JSONObject();
                        // On a JSONException the trace is printed and navigation still goes ahead
                        // with whatever keys were already put.
                        try {
                            object.put("minimumEligibleLoanAmount", CMUtils.e2LongString(minimumeligibleloanamount));
                            object.put("maximumEligibleLoanAmount", CMUtils.e2LongString(maximumeligibleloanamount));
                            object.put("accountId", accountid);
                            object.put("displayAccountNumber", displayaccountnumber);
                            object.put("offerIndicator", lopSupportedAccountGroup);
                            object.put("selectedCard", "0");
                            object.put("interestCalculationMethod", interestCalculationMethod);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Launches only when both the flow and the sub-flow are non-empty. The
                        // route is "flow:subflow".
                        if (!TextUtils.isEmpty(offerConfig.getFlowName()) && !TextUtils.isEmpty(offerConfig.getSubFlowName())) {
                            CMAccountDetailsFragment.this.navigator.launchWithPayload(
                                    offerConfig.getFlowName() + ":" + offerConfig.getSubFlowName(), object);
                        }
                    }
                }, !TextUtils.isEmpty(((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0)).getOfferPriority())
                        ? Integer.parseInt(((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0)).getOfferPriority()) : 0);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * The refresh runs 400 ms later on the looper of the calling thread, after the toolbar is set
     * up.
     */
    private void prepareDashboardRefresh(View view) {
        if (appConfig.isFlagEnabled() && navigator.isCordovaOnTop()) {
            navigator.refreshTabMenu();
        }
        setupToolbar(binding.getRoot());
        new Handler().postDelayed(new DashboardRefreshRunnable(this), 400L);
    }

    private void requestSearchFocus(View view) {
        // The flag is set before focusing, so later calls do nothing while it stays true.
        if (!hasPendingRefresh) {
            hasPendingRefresh = true;
            binding.citiSearchView.getSearchBoxEditText().requestFocus();
        }
    }

    /**
     * A null adapter leaves the list untouched. Scrolling is stopped before the adapter is
     * swapped.
     */
    private void applyAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> contentAdapter, boolean withDisclaimer) {
        if (contentAdapter == null) {
            return;
        }
        binding.dashboardRecyclerView.stopScroll();
        ViewCompat.C0(binding.dashboardRecyclerView, true);
        // The adapter field holds the header wrapper only while a non-empty disclaimer is shown.
        // Otherwise it is null.
        if (withDisclaimer) {
            CharSequence disclaimer = getListingDisclaimer();
            if (!TextUtils.isEmpty(disclaimer)) {
                HeaderRecyclerAdapter headerRecyclerAdapter = adapter = new HeaderRecyclerAdapter(contentAdapter, disclaimer, true);
                binding.dashboardRecyclerView.setAdapter(headerRecyclerAdapter);
            } else {
                adapter = null;
                binding.dashboardRecyclerView.setAdapter(contentAdapter);
            }
        } else {
            adapter = null;
            binding.dashboardRecyclerView.setAdapter(contentAdapter);
        }
        binding.dashboardRecyclerView.invalidate();
        binding.dashboardRecyclerView.requestLayout();
    }

    static int readNextStartIndex(CMAccountDetailsFragment fragment) {
        return fragment.nextStartIndex;
    }

    static void invokeReloadTransactions(CMAccountDetailsFragment fragment) {
        fragment.reloadTransactions();
    }

    /**
     * A null item maps to null. Otherwise only the headline, first subline, amounts and first
     * modifier are carried over.
     */
    private TxnRecyclerSearchItem toSearchItem(CitiRecyclerDataItem item) {
        return item != null
                ? new TxnRecyclerSearchItem(-1, item.getHeadline(), item.getSublineOne(), item.getAmountInComming(),
                item.getAmountOutGoing(), null, null, item.getModifierOneText(), item.getModifierOneIconId(), null, -1,
                null, null) : null;
    }

    /**
     * Success means only the code 4000. Any other code is not success.
     */
    private static boolean isStatusSuccess(BusEvent event) throws Throwable {
        return event.getCode() == 4000;
    }

    /**
     * Only Boolean.TRUE shows the loader. Both null and false hide it.
     */
    private void setLoaderVisible(Boolean showOnVisible) {
        if (showOnVisible != null && showOnVisible) {
            fullScreenLoader.showLoading();
        } else {
            fullScreenLoader.hideLoading();
        }
    }

    static int readSortOrder(CMAccountDetailsFragment fragment) {
        return fragment.sortOrder;
    }

    static void invokeResetFilters(CMAccountDetailsFragment fragment) {
        fragment.resetFilters();
    }

    /**
     * Sums the outgoing and incoming amounts of the data items and returns the formatted net amount.
     */
    private String calculateNetAmount(List<CitiRecyclerItem> list) {
        // Returns "" for an empty list. cumulatedAmount keeps the net (incoming minus outgoing) of
        // the most recent call. For example, 500 in and 120 out gives 380.
        cumulatedAmount = 0.0;
        double outgoingTotal = 0.0;
        double incomingTotal = 0.0;
        String formattedNet = "";
        String currency = "";
        for (int i = 0; i < list.size(); i++) {
            CitiRecyclerItem item = list.get(i);
            // Section rows, add-new rows and null entries add nothing. An item with an outgoing
            // amount is counted only as outgoing, even if it also has an incoming one.
            if (!(item instanceof CitiRecyclerSectionItem) && !(item instanceof CitiRecyclerAddNewItem) && item != null) {
                if (!StringUtils.isNullOrEmpty(item.getAmountOutGoing())) {
                    String amountText = CMUtils.removeThousandSeparator(item.getAmountOutGoing()).replace(Constants.AmountSymbols.prefix, "");
                    double amount = 0.0;
                    try {
                        // The last space-separated token is the amount and the one before it is
                        // the currency. For example, tokens ["USD", "1250.00"] give 1250.00 in
                        // USD.
                        String[] tokens = amountText.split(" ");
                        BigDecimal decimal = new BigDecimal(CMUtils.getAmountFormatForCalc(tokens[tokens.length - 1]));
                        currency = tokens[tokens.length - 2];
                        amount = decimal.doubleValue();
                    } catch (Exception e) {}
                    outgoingTotal += amount;
                } else if (!StringUtils.isNullOrEmpty(item.getAmountInComming())) {
                    String amountText = CMUtils.removeThousandSeparator(item.getAmountInComming()).replace(Constants.AmountSymbols.prefix, "");
                    double amount = 0.0;
                    try {
                        String[] tokens = amountText.split(" ");
                        BigDecimal decimal = new BigDecimal(CMUtils.getAmountFormatForCalc(tokens[tokens.length - 1]));
                        currency = tokens[tokens.length - 2];
                        amount = decimal.doubleValue();
                    } catch (Exception e) {}
                    incomingTotal += amount;
                }
            }
            // Formatting uses the currency of the last item that parsed. It runs on every pass, so
            // the value returned comes from the final pass.
            formattedNet = CMUtils.getFormattedCurrencyValueWithoutCurrencyCode(currency,
                    String.valueOf(cumulatedAmount = incomingTotal - outgoingTotal));
        }
        return formattedNet;
    }

    private void runAccessibilityAction() {
        setAccessibilityAction();
    }

    private void onMessageReceived(String message) {
        showServiceMessage(message);
    }

    static int readFilterPassCount(CMAccountDetailsFragment fragment) {
        return fragment.filterPassCount;
    }

    static void invokeSearchTextChanged(CMAccountDetailsFragment fragment, String text) {
        fragment.onSearchTextChanged(text);
    }

    /**
     * The event's contents are ignored. The accessibility action is posted 200 ms later, and only
     * while the fragment has a view.
     */
    private void onBusEvent(BusEvent event) throws Throwable {
        if (getView() != null) {
            new Handler().postDelayed(() -> runAccessibilityAction(), 200L);
        }
    }

    private void onSecondaryMessageReceived(String message) {
        showServiceMessage(message);
    }

    static List readRecyclerItems(CMAccountDetailsFragment fragment) {
        return fragment.recyclerItems;
    }

    static String readLastAccountKey() {
        return lastAccountKey;
    }

    /**
     * Handles a pick in the payment options sheet: core options open an in-app flow, others open their module.
     */
    private void onPaymentOptionSelected(ArrayList list, int position) {
        bottomSheet.dismiss();
        if (list.size() > position) {
            PaymentOptionsModel model = (PaymentOptionsModel) list.get(position);
            if (model.getmRowItems() != null) {
                PaymentOptionConfig.RowItem rowItem = model.getmRowItems();
                String type = rowItem.getType();
                String target = rowItem.getTarget();
                // Core rows must have a non-null action name, because switching on null throws.
                // Unknown actions are ignored.
                if (TextUtils.equals(type, "core")) {
                    String action = rowItem.getAction().getName();
                    switch (action) {
                        case "PAYNOW":
                            openPayNow();
                            break;
                        case "TRANSFERS":
                            openTransfers();
                            break;
                        case "BILLS_CARDS_LOANS":
                            openBillsCardsLoans();
                            break;
                        default:
                            break;
                    }
                } else {
                    // Non-core rows open a module by "type:target".
                    navigator.launchModule(type + ":" + target, false);
                }
            }
        }
    }

    private void updateLoaderState(Boolean showLoader) {
        if (showLoader != null && showLoader) {
            fullScreenLoader.showLoading();
        } else {
            fullScreenLoader.hideLoading();
        }
    }

    /**
     * Every summary whose security type matches accountType2 (case-insensitive) is bound to the
     * same views, so with several matches the last one is what shows. If none match, the
     * no-holdings message is shown.
     */
    private void bindHoldingsDetails(JSONObject object, String message) {
        boolean found = false;
        for (CMAccountDetailsResponse.HoldingsDetails details : presenter.getAccountDetailsData().getMutualFundAccount()
                .getHoldingsDetailsSummary()) {
            String accountType = CMAccountDetailsFragment.accountType2;
            if (accountType != null && accountType.equalsIgnoreCase(details.getSecurityType())) {
                TextView altInvestmentsSubTitle = binding.altInvestmentsSubTitle;
                DashboardViewModel4 viewModel;
                String key;
                // AIF accounts get the alternate-investment subheading. Every other matching type
                // gets the mutual-fund one.
                if (CMAccountDetailsFragment.accountType2.equalsIgnoreCase("AIF")) {
                    viewModel = presenter;
                    key = "Txt_Alternate_Investment_SubHeading";
                } else {
                    viewModel = presenter;
                    key = "Txt_Mutual_Fund_Investment_SubHeading";
                }
                altInvestmentsSubTitle.setText(viewModel.getAccountDetails100Value(key));
                binding.altInvestmentsSubTitle.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) binding.legalEntityCodeTv.getLayoutParams()).addRule(RelativeLayout.BELOW, 2131362258);
                ((RelativeLayout.LayoutParams) binding.linkToDebitTv.getLayoutParams()).addRule(RelativeLayout.BELOW, 2131364710);
                Balance balance = accountDetailsData.getPrimaryBalance().getBalance();
                String productType = resolveProductType(details, balance);
                String netAssetValueAmount = details.getNetAssetValueAmount();
                String language = languageCode;
                String subBalancePrefix = "";
                setTotalAmount(CMUtils.productTypeFormatter(balance, netAssetValueAmount, productType, "", language));
                bindBalanceDetails(null, balance, details);
                bindHoldingsHeader(details, productType);
                bindHoldingsFooter(details, productType);
                // accountDetailsData must have at least one sub-balance, because only the first is
                // read.
                Balance subBalance = ((SummaryConfig.SubBalanceConfig) accountDetailsData.getSubBalances().get(0)).getBalance();
                // The prefix stays "" unless the secondary sub-balance has an API mapping. When
                // set, it ends with a space so it can sit in front of the sub-balance text.
                if (subBalance.getSecSubBalance() != null && subBalance.getSecSubBalance().getApiMapping() != null) {
                    String apiValue = CMUtils.getApiValue(object, subBalance.getSecSubBalance().getApiMapping().getApiKey());
                    subBalancePrefix = CMUtils.productTypeFormatterForSecSubBalance(subBalance.getSecSubBalance(), apiValue, "", "", languageCode) + " ";
                }
                // The secondary sub-balance is bound before the primary one, and only when the
                // presenter enables it.
                if (presenter.isSecondarySubBalanceEnabled()) {
                    bindSecondarySubBalance(details, productType, subBalance, subBalancePrefix);
                }
                bindSubBalance(details, productType, subBalance, subBalancePrefix);
                String speakToRm = presenter.getAccountDetails100Value("Txt_mutualFund_speakToRM");
                binding.ctaLbl.setVisibility(View.VISIBLE);
                binding.ctaLbl.setText(speakToRm);
                if (CMAccountDetailsFragment.accountType2.equalsIgnoreCase("AIF")) {
                    binding.aifDisclaimer.setVisibility(View.VISIBLE);
                    binding.aifDisclaimer.setText(toSpanned(presenter.getAccountDetails100Value("Txt_AIF_Holding_Disclaimer")));
                } else {
                    binding.aifDisclaimer.setVisibility(View.GONE);
                }
                found = true;
            }
        }
        if (!found) {
            showNoHoldingsMessage(message);
        }
    }

    static float readFilterSheetOffset(CMAccountDetailsFragment fragment) {
        return fragment.filterSheetOffset;
    }

    static boolean readIsFirstLoad() {
        return isFirstLoad;
    }

    private static void onItemBound(CitiViewHolder holder, View itemView, int position, CitiRecyclerDataItem item) {}

    /**
     * Only Boolean.TRUE hides the loader. null or false leaves it as it is.
     */
    private void setLoaderHidden(Boolean hideLoaderWhenTrue) {
        if (hideLoaderWhenTrue != null && hideLoaderWhenTrue) {
            fullScreenLoader.hideLoading();
        }
    }

    /**
     * Listeners are cleared before adding one, so repeated setup does not stack handlers. Both
     * selecting and reselecting a tab clear the search, rebuild the list and refresh the layout.
     */
    private void setupHoldingsTabs() {
        prepareHoldingsView();
        clearHoldingsList();
        String[] tabTitles = {presenter.getAccountDetails100Value("Txt_Alternate_Investment_CurrentHoldings"),
                presenter.getAccountDetails100Value("Txt_Alternate_Investment_InProgressHoldings")};
        binding.citiTabLayoutFP.setTabs(tabTitles);
        binding.citiTabLayoutFP.clearOnTabSelectedListeners();
        binding.citiTabLayoutFP.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                CMAccountDetailsFragment.this.binding.citiSearchView.getSearchBoxEditText().setText("");
                CMAccountDetailsFragment.invokePopulateFundList(CMAccountDetailsFragment.this);
                CMAccountDetailsFragment.invokeRefreshLayout(CMAccountDetailsFragment.this);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CMAccountDetailsFragment.this.binding.citiSearchView.getSearchBoxEditText().setText("");
                CMAccountDetailsFragment.invokePopulateFundList(CMAccountDetailsFragment.this);
                CMAccountDetailsFragment.invokeRefreshLayout(CMAccountDetailsFragment.this);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
        });
        DashboardViewModel4 viewModel = presenter;
        // Holdings are grouped under the keys "Current_holding" and "InProgress_holdings". A
        // missing key leaves the field null.
        this.mutualFundList = (fundsByCategory = viewModel.groupHoldings(
                viewModel.getAccountDetailsData().getMutualFundAccount().getMutualFund(), accountType2)).get("Current_holding");
        this.filteredFunds = fundsByCategory.get("InProgress_holdings");
        binding.citiTabLayoutFP.setVisibility(View.VISIBLE);
        List<CMAccountDetailsResponse.MutalFundInfo> currentHoldings = this.mutualFundList;
        // Current holdings take precedence over in-progress ones. When both are null or empty, the
        // tabs are hidden and the empty state is shown.
        if (currentHoldings != null && !currentHoldings.isEmpty()) {
            TabLayout.Tab tabAt = binding.citiTabLayoutFP.getTabAt(0);
            if (tabAt != null) {
                tabAt.l();
            }
        } else {
            List<CMAccountDetailsResponse.MutalFundInfo> inProgressHoldings = this.filteredFunds;
            if (inProgressHoldings != null && !inProgressHoldings.isEmpty()) {
                TabLayout.Tab tabAt = binding.citiTabLayoutFP.getTabAt(1);
                if (tabAt != null) {
                    tabAt.l();
                }
            } else {
                binding.citiTabLayoutFP.setVisibility(View.GONE);
                showEmptyState();
            }
        }
    }

    static boolean readHasFilters(CMAccountDetailsFragment fragment) {
        return fragment.hasFilters;
    }

    private static void onItemClicked(View itemView, int position, int index, CitiRecyclerDataItem item) {}

    /**
     * getTabIndex must parse as an int, and arguments must be non-null before this runs.
     */
    private void bindAccountInfo(ObjAccountInfoTab tab) {
        accountNumber3 = tab.getDisplayAccountNumber();
        accountName2 = tab.getNickName();
        accountIndex = Integer.parseInt(tab.getTabIndex());
        accountNumber = tab.getCloakedAccountNumber();
        currencyCode = CurrencyFormatter.toCurrencyCode(tab.getCurrency());
        accountTitle = tab.getAccountTitle();
        accountName = tab.getAccountName();
        accountDisplayName = presenter.getAccountDisplayName(tab);
        // Set only when both the account's segment flag and the session's offer flag equal "true".
        isDirty = TextUtils.equals(tab.getMutualFundSegmentFlag(), "true")
                && TextUtils.equals((String) getBaseActivity().getAppDataManager().getSessionCache()
                .getValue("mutualFundSegmentOfferFlag"), "true");
        arguments.putString("cloakedAccountNumber", accountNumber);
        // The list is cleared in place before loading, so any holder of the same list reference
        // also sees it empty.
        List<CitiRecyclerItem> items = recyclerItems;
        if (items != null) {
            items.clear();
        }
        presenter.loadAccountDetails(accountNumber, isBalanceRefreshing, accountType2);
    }
}
