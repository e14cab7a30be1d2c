package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.dashboard.DashboardViewModel4;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapterLayoutEnum;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.filters.adapter.model.AmountModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.TypeModel;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerAddNewItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsSampleBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsList;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.model.TxnRecyclerSearchItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.accounts.summary.SummaryConfig;
import app.mfa.MfaService;
import app.dashboard.ui.TransactionDetailsSheet;
import ui.filter.FilterDialogFragment;
import ui.filter.FragmentActionListener;
import ui.filter.HeaderViewListener;
import rules.RulesManager;
import glassbox.GlassboxManager;
import javax.inject.Inject;
import javax.inject.Named;
import org.json.JSONObject;

/**
 * This class handles the presentation logic of Account details Screen
 */
public class CMAccountDetailsFragment extends CommonBaseBindingFragment<DashboardViewModel4, FragmentDashboardAcDetailsSampleBinding>
        implements HeaderViewListener, FilterApplyClickListener, FragmentActionListener, FilterDialogFragment.DismissListener {


    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    @Named("GcbGlassbox")
    protected GlassboxManager glassboxLogger;
    CitiFullScreenLoader fullScreenLoader;
    @Inject
    DashboardNavigator navigator;
    @Inject
    RulesManager configProvider;
    private String accountName;
    @Inject
    MfaService analyticsTracker;

    private DashboardViewModel4 presenter;
    protected FragmentDashboardAcDetailsSampleBinding binding;
    /**
     * filterByAmount reuses this field as the number of rows that passed the amount filter.
     */
    private int currentTab = 0;
    private double cumulatedAmount = 0.0;
    private int filterAppliedState = 0;
    private String currencyCode = "";

    private int filterPassCount = 0;
    private String accountNumber = "";
    private String searchText = "";
    private SummaryConfig.AccountConfig accountDetailsData;
    private CitiRecyclerAdaptor recyclerAdapter;
    private List<CMAccountDetailsResponse.MutalFundInfo> mutualFundList;
    private boolean aifModeEnabled = false;
    ArrayList<FilterAdapterLayoutEnum> filterLayouts = new ArrayList<>();
    private String dateFilter;
    private String creditTypeLabel;
    private String minAmountLabel;
    private String maxAmountLabel;
    private String aifDescription;
    private int accountIndex;
    private int maxResults = 0;
    private TextView adHeaderTitleText;
    protected String languageCode = "en";
    private String amountRange = "";
    private TextView adHeaderFooterText;
    private TransactionDetailsSheet dateFilter2 = null;
    private boolean filterEnabled = false;
    private boolean hasPendingRefresh;
    private LinearLayoutManager layoutManager;
    /**
     * These static fields are shared by every instance of this fragment. A value set by one screen
     * is seen by the next one that reads it.
     */
    protected static String sectionKey = "";
    protected static String accountType = "";
    private static String cachedAccountNumber;
    private String amountFilterText = "";
    private List<CMAccountDetailsResponse.MutalFundInfo> filteredFunds;
    private boolean isHoldingsVisible = false;
    private boolean isBalanceRefreshing = false;

    /**
     * Rebuilds the fund list for the selected tab. Tab 0 shows every fund with net asset value and
     * gain percent. Other tabs show filteredFunds with the in-progress investment amount.
     */
    private void populateFundList() {
        List<CitiRecyclerItem> recyclerItemList = new ArrayList<>();
        int tabPosition = binding.citiTabLayoutFP.getSelectedTabPosition();

        // Hide the overlay and show the list and search views
        if (binding.overlayLayout != null) {
            binding.overlayLayout.setVisibility(View.GONE);
        }
        if (binding.searchFrameLayout != null) {
            binding.searchFrameLayout.setVisibility(View.VISIBLE);
        }
        if (binding.dashboardRecyclerView != null) {
            binding.dashboardRecyclerView.setVisibility(View.VISIBLE);
        }
        if (binding.citiSearchView != null) {
            binding.citiSearchView.setVisibility(View.VISIBLE);
        }

        if (tabPosition == 0) {
            // An empty source shows the empty state and returns before a new adapter is built, so
            // the previous adapter stays attached.
            if (mutualFundList == null || mutualFundList.isEmpty()) {
                showEmptyState();
                return;
            }

            for (CMAccountDetailsResponse.MutalFundInfo fund : mutualFundList) {
                recyclerItemList.add(new TxnRecyclerSearchItem(
                        11,
                        "" + fund.getFundName(),
                        "", null,
                        CMUtils.getFormattedCurrencyValue(fund.getCurrencyCode(), fund.getNetAssetValueAmount()),
                        CMUtils.get1000SeparatorAmount(getUnrealizedGainPercent(fund)) + "%",
                        null, null, -1, null, -1,
                        presenter.getAccountDetails().getMutualFundAccount(),
                        fund
                ));
            }
        } else {
            if (filteredFunds == null || filteredFunds.isEmpty()) {
                showEmptyState();
                return;
            }

            for (CMAccountDetailsResponse.MutalFundInfo fund : filteredFunds) {
                recyclerItemList.add(new TxnRecyclerSearchItem(
                        11,
                        "" + fund.getFundName(),
                        "", null,
                        CMUtils.getFormattedCurrencyValue(fund.getCurrencyCode(), fund.getInProgressInvestmentAmount()),
                        null, null, null, -1, null, -1,
                        presenter.getAccountDetails().getMutualFundAccount(),
                        fund
                ));
            }
        }

        recyclerAdapter = new CitiRecyclerAdaptor(getActivity(), recyclerItemList,
                (holder, view, position, item) -> onFilteredTxnClick(holder, view, position, item),
                (view, position, index, item) -> onModifierNoOp(view, position, index, item));

        recyclerAdapter.setDataItemsList(recyclerItemList);
        // The footer is attached only when the view allows one and at least one row was built.
        setRecyclerAdapter(recyclerAdapter, shouldShowFooter() && !recyclerItemList.isEmpty());

        refreshDashboardLayout();
    }


    static boolean isFilterEnabled(CMAccountDetailsFragment inst) {
        return inst.filterEnabled;
    }

    static boolean isAifModeEnabled(CMAccountDetailsFragment inst) {
        return inst.aifModeEnabled;
    }

    /**
     * accountDetailsData must be set before this runs. The card stays as it was when the config
     * has no balance above the card image.
     */
    private void updateBalanceText(JSONObject accountData) {
        SummaryConfig.BalanceAboveCardImage balAboveCardImage = this.accountDetailsData.getBalanceAboveCardImage();
        if (balAboveCardImage != null) {
            Balance balance = balAboveCardImage.getBalance();
            if (balance != null) {
                setToolbarScrollable(true);
                binding.adCardLayout.setVisibility(View.VISIBLE);

                String formattedStr = "";
                String countryCode = CMUtils.getCountryCode(accountData);
                formattedStr = CMUtils.productTypeFormatter(balance,
                        CMUtils.getApiValue(accountData, balance.getKey()), countryCode, "", languageCode);

                // Localized text wins. The config's default content is used only when the lookup
                // returns empty.
                String balTemp = !TextUtils.isEmpty(presenter.getLocalizedText(sectionKey, balance.getContentId()))
                        ? presenter.getLocalizedText(sectionKey, balance.getContentId())
                        : balance.getDefaultContent();

                // The literal "[CCY] [Credit limit]" placeholder is removed from the label before
                // the formatted amount is appended after a space.
                String balStr = balTemp.replace("[CCY] [Credit limit]", "") + " " + formattedStr;
                adHeaderTitleText.setText(balStr);
            }
        }
    }

    /**
     * Passes the account number under the key "clockedAccountNumber" and the static accountType
     * under "securityType". The view argument is not read.
     */
    private void openAccountTransactions(View view) {
        Bundle args = new Bundle();
        args.putString("clockedAccountNumber", accountNumber);
        args.putString("securityType", accountType);
        navigator.openMutualFundOrderDetails(args);
    }

    private void performHeaderBackAction() {
        binding.headerView.getHeaderLeftActionIconLL()
                .performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    private void updateInProgressAmount(CMAccountDetailsResponse.HoldingsDetails holdingsDetails, String accountType, Balance balance,String currencyCode) {
        if (CMAccountDetailsFragment.accountType != null && CMAccountDetailsFragment.accountType.equalsIgnoreCase("AIF") &&
                !StringUtils.isNullOrEmpty(holdingsDetails.getInProgressInvestmentAmount())) {
            adHeaderFooterText.setVisibility(View.VISIBLE);
            String finalAmount = presenter.formatProductType(accountType, balance, holdingsDetails.getInProgressInvestmentAmount(), languageCode);
            String totalInProgressAmountText = presenter.getAccount100Value("Lbl_mutualFundAccount_totalInProgressAmount");
            String fullText = presenter.formatBalanceLabel(currencyCode, finalAmount, totalInProgressAmountText);
            CMUtils.setTextWithSpan(adHeaderFooterText, fullText, finalAmount);
        } else {
            adHeaderFooterText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the balance rows from the first index entries of the configured balance list. index
     * must not exceed balanceList.size(), or get(i) throws. Entries with a null Balance are
     * skipped, and rows whose value comes out empty are left out.
     */
    private void populateBalanceList(JSONObject accountData, int index) {
        int i;
        List<SummaryConfig.BalanceItem> balanceList = this.accountDetailsData.getBalanceList();
        if (balanceList != null && balanceList.size() > 0) {
            List<CMAccountDetailsList> balList = new ArrayList<>();
            for (i = 0; i < index; i++) {
                CMAccountDetailsList cmAccountDetailsList = new CMAccountDetailsList();
                SummaryConfig.BalanceItem balanceItem = balanceList.get(i);
                Balance balance = balanceItem.getBalance();
                if(balance != null) {
                    String balanceTitle = "";
                    if (!TextUtils.isEmpty(presenter.getLocalizedText(sectionKey, balance.getContentId()))) {
                        balanceTitle = presenter.getLocalizedText(sectionKey, balance.getContentId());
                    } else {
                        balanceTitle = balance.getDefaultContent();
                    }
                    String trimmedBalanceTitle = CMUtils.getTrimmedString(balanceTitle);
                    // A blank localized or default title becomes a single space, so the row still
                    // has a non-empty key.
                    balanceTitle = TextUtils.isEmpty(trimmedBalanceTitle) ? " " : trimmedBalanceTitle;
                    String currencyCode;
                    // With no currency key on the balance, the country code goes in as the
                    // currency argument. Otherwise the currency code is read from accountData
                    // under that key and turned into a symbol.
                    if (balance.getCurrency() == null) {
                        currencyCode = CMUtils.getCountryCode(accountData);
                    } else {
                        currencyCode = CMUtils.getCurrencySymbol(accountData.optString(balance.getCurrency()));
                    }
                    String balValue = "";
                    // Branch order matters. Rating keys are checked first and are read from the
                    // nested "creditRating" object. If that object is missing, the value stays
                    // empty and the row is dropped.
                    if ("moodyRating".equalsIgnoreCase(balance.getKey()) || "spRating".equalsIgnoreCase(balance.getKey())) {
                        if (accountData.has("creditRating")) {
                            JSONObject creditRatingJSON = accountData.optJSONObject("creditRating");
                            if (creditRatingJSON != null) {
                                String value = creditRatingJSON.optString(balance.getKey());
                                balValue = CMUtils.productTypeFormatter(balance, value, currencyCode, "", languageCode);
                            }
                        }
                    } else if (accountData.has("tenorPeriod") && balance.getKey().equalsIgnoreCase("tenorTerm")) {
                        String tenorPeriod = accountData.optString("tenorPeriod");
                        String tenorTermValue = accountData.optString(balance.getKey());
                        balValue = CMUtils.productTypeFormatter(balance, tenorTermValue, sectionKey, tenorPeriod, presenter.languageCode);
                    } else if (accountData.has("paymentFrequency") && (balance.getKey().equalsIgnoreCase("remainingTermNumber") || balance.getKey().equalsIgnoreCase("totalPaymentCount"))) {
                        String paymentFrequency = accountData.optString("paymentFrequency");
                        String remainingTermNumber = accountData.optString(balance.getKey());
                        if ("totalPaymentCount".equalsIgnoreCase(balance.getKey())) {
                            balValue = CMUtils.productTypeFormatter(balance, remainingTermNumber, sectionKey, paymentFrequency, presenter.languageCode);
                        }else{
                            balValue = CMUtils.productTypeFormatter(balance, remainingTermNumber, currencyCode, paymentFrequency, languageCode);
                        }
                    } else if (accountData.has("renewalInstructions") && balance.getKey().equalsIgnoreCase("renewalInstructions") ||
                            balance.getType().equalsIgnoreCase("ContentBased") || "Instruction".equalsIgnoreCase(balance.getType())) {
                        String renewalJSONArr = accountData.optString(balance.getKey());
                        balValue = CMUtils.productTypeFormatter(balance, renewalJSONArr, currencyCode, presenter.languageCode, languageCode, sectionKey);
                    } else if(balance.getKey().equalsIgnoreCase("regularSavingsPlanTenor")){
                        String tenorPeriod = accountData.optString("regularSavingsPlanTenorPeriod");
                        String tenorTermValue = accountData.optString(balance.getKey());
                        balValue = CMUtils.productTypeFormatter(balance, tenorTermValue, sectionKey, tenorPeriod, presenter.languageCode);
                    }else {
                        String value = accountData.optString(balance.getKey());
                        balValue = CMUtils.productTypeFormatter(balance, value, currencyCode, "", languageCode);
                    }

                    // A "BalanceFromDashboard" type replaces whatever the branches above produced
                    // with the value from the sign-on response. That value is looked up by account
                    // number and accountIndex.
                    if (TextUtils.equals("BalanceFromDashboard", balance.getType())) {
                        // balValue will be set from dashboard response
                        String accountIndexStr = Integer.toString(accountIndex);
                        String incomingBal = CMUtils.getBalanceFromSignOnResponse(getBaseActivity().getSignOnResponse(), accountNumber, accountIndexStr, balance.getKey());
                        balValue = incomingBal;
                    }

                    if (!TextUtils.isEmpty(balValue)) {
                        cmAccountDetailsList.setKey(balanceTitle);
                        cmAccountDetailsList.setValue(balValue);
                        balList.add(cmAccountDetailsList);
                    }
                }
            }
            CitiRecyclerAdaptor balListRecyclerAdaptor =
                    new CitiRecyclerAdaptor(getActivity(),
                            buildBalanceItems(balList), (holder, v, pos, item) -> onBalanceClick(holder, v, pos, item), (view, position, childItem, item) -> {
                        onBalanceModifierClick(view, position, childItem, item);
                    });

            binding.balanceListRecyclerView.setAdapter(balListRecyclerAdaptor);
        }
    }

    private void retryLoad() throws Throwable {
        navigator.openTradeNow();
    }

    /**
     * In AIF mode with the global wallet enabled, the title is rebuilt from the wallet currency
     * text, a string resource and accountName, and the subtitle is cleared.
     */
    private void setupAccountHeader(ObjAccountInfoTab accountData, String accountLabel) {

        if (aifModeEnabled && presenter.isMelmeVelEnabled()) {
            String currencyRegex = presenter.getMelmeVelAccountDesc(accountData.getCurrency());

            binding.headerView.setHeaderTitleText(String.format("%s %s %s",
                    currencyRegex,
                    getString(2131952095),
                    accountName));

            binding.headerView.setHeaderSubTitleText(null);
        }

        if (mAccessibilityManager.isAccessibilityEnabled()) {
            String extraSpace = " ";
            String titleStr = binding.headerView.getHeaderTitleText() + extraSpace;
            binding.headerView.getHeaderTitleTextView().setContentDescription(titleStr +
                    presenter.getAccountDetails105Value(Constants.lblHeadingLevel1Id, Constants.UiStringConstants.missingContent));
            binding.headerView.getHeaderSubTitleTextView().setContentDescription(presenter.getAccountDetails105Value(Constants.lblAccountReplaceBulletId, Constants.UiStringConstants.missingContent)
                    + extraSpace + accountName.replaceAll("", "$0 "));
            AccessibilityManager.addAccessInfoRoleDesc(binding.headerView.getHeaderLeftActionIcon(), presenter.getAccountDetails105Value(Constants.btnRoleId, Constants.UiStringConstants.missingContent));
            binding.headerView.getHeaderLeftActionIcon().setContentDescription(presenter.getAccountDetails105Value(Constants.btnBackId, Constants.UiStringConstants.missingContent));
            binding.legalEntityCodeTv.setAccessibilityTraversalBefore(binding.txtFirstBalTitle.getId());
            binding.headerView.getHeaderLeftActionIconLL().setAccessibilityTraversalBefore(binding.acDetailsRootLayout.getId());

            // The root layout is hidden from accessibility, and focus is moved to the back icon
            // after a 200 ms delay rather than immediately.
            binding.acDetailsRootLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            new Handler().postDelayed(() -> {
                performHeaderBackAction();
            }, 200);

            binding.citiSearchView.setSearchImgtContentDesc("");
            String searchIconDesc = presenter.getLocalizedText("Dashboard_120", "Lbl_search_icon_contectDesc");
            binding.citiSearchView.getSearchOrClearImageView().setContentDescription(searchIconDesc);
            String clearClickDesc = presenter.getLocalizedText("Dashboard_120", "Lbl_clear_icon_contentDesc");
            AccessibilityManager.addAccessInfoRoleDesc(binding.citiSearchView.getSearchOrClearImageView(), "");
            binding.citiSearchView.setClearImgText(clearClickDesc);
        }

        // These labels are loaded before setupSearchFilters() runs. filterByType compares the
        // selected type name against dateFilter, the Debit label.
        dateFilter = presenter.getLocalizedText("Dashboard_120", "Btn_txnFilter_Debit");
        creditTypeLabel = presenter.getLocalizedText("Dashboard_120", "Btn_txnFilter_Credit");
        minAmountLabel = presenter.getLocalizedText("Dashboard_120", "Lbl_txnFilter_minAmt");
        maxAmountLabel = presenter.getLocalizedText("Dashboard_120", "Lbl_txnFilter_maxAmt");
        aifDescription = presenter.getLocalizedText("AccountDetails_100", "Lbl_AIF_TransactionsDescription");

        setupSearchFilters();

        // Eligible accounts load recommendations instead of account details. Only one of the two
        // requests is made here.
        if(presenter.isQuickInvestEligible(accountIndex, sectionKey)) {
            presenter.loadRecommendations(accountNumber, "CASA_TXN_DETAIL", "", "BGQI_PRELOGIN");
        } else {
            presenter.loadAccountDetails(accountNumber, isBalanceRefreshing, accountType);
        }
        updateFooter();
    }


    /**
     * On a balance refresh for "MF" or "AIF", the funds are first narrowed to that type. Otherwise
     * every fund in accountsInfo is listed. The source list must be non-null.
     */
    private void populateMutualFundList(CMAccountDetailsResponse.AccountsInfo accountsInfo, SummaryConfig.HoldingsConfig holdingsConfig) {
        List<CitiRecyclerItem> recyclerTxnDataItemArrayList = new ArrayList<>();
        List<CMAccountDetailsResponse.MutalFundInfo> sourceList = null;
        if (isBalanceRefreshing && CMAccountDetailsFragment.accountType != null
                && (CMAccountDetailsFragment.accountType.equalsIgnoreCase("MF")
                || CMAccountDetailsFragment.accountType.equalsIgnoreCase("AIF"))) {
            sourceList = presenter.filterMutualFundsByType(accountsInfo.getMutualFund(), CMAccountDetailsFragment.accountType);
        } else {
            sourceList = accountsInfo.getMutualFund();
        }
        // The search and filter bar is set up only when there is at least one fund. An empty list
        // leaves it as it was.
        if (sourceList.size() > 0) {
            binding.citiSearchView.setFilterRequired(presenter.isItemEnabled(holdingsConfig));
            if(presenter.isItemAvailable(holdingsConfig)) {
                binding.citiSearchView.setVisibility(View.VISIBLE);
            }
        }

        for (int i = 0; i < sourceList.size(); i++) {
            CMAccountDetailsResponse.MutalFundInfo data = sourceList.get(i);
            String unrealizedGainValue = getUnrealizedGainPercent(data);
            Double unrealizedGain = null;
            // A gain value that is empty or not a number leaves unrealizedGain null. Such funds
            // take the plain branch below, with no gain or loss column.
            if (!TextUtils.isEmpty(unrealizedGainValue)) {
                try {
                    unrealizedGain = Double.parseDouble(unrealizedGainValue);
                } catch (NumberFormatException e) {
                    // not a number, treat as null

                }
            }

            String gainText = TextUtils.isEmpty(unrealizedGainValue)
                    ? ""
                    : CMUtils.get1000SeparatorAmount(unrealizedGainValue) + "%";

            // Zero counts as a gain. Non-negative values fill the gain slot (6th argument) and
            // negative ones the loss slot (7th), so each row shows exactly one of them.
            if (unrealizedGain != null) {
                if (!isExchangeLossAndGainColorEnabled()) {
                    String productName = presenter.getFundDisplayName(data);
                    if (unrealizedGain >= 0) {
                        recyclerTxnDataItemArrayList.add(new TxnRecyclerSearchItem(
                                11,
                                "" + productName, "",
                                null,
                                CMUtils.getFormattedCurrencyValue(data.getCurrencyCode(), data.getNetAssetValueAmount()),
                                gainText,
                                null,
                                null, -1, null, -1, accountsInfo, data));
                    } else {
                        recyclerTxnDataItemArrayList.add(new TxnRecyclerSearchItem(
                                11,
                                "" + productName, "",
                                null,
                                CMUtils.getFormattedCurrencyValue(data.getCurrencyCode(), data.getNetAssetValueAmount()),
                                null,
                                gainText,
                                null, -1, null, -1, accountsInfo, data));
                    }
                } else {
                    String localizedMutualFundName = "";
                    if (isChineseNameMutualFundEnabled()) {
                        localizedMutualFundName = TextUtils.isEmpty(data.getProductNameChinese()) ? "" : data.getProductNameChinese().trim();
                    } else {
                        localizedMutualFundName = TextUtils.isEmpty(data.getFundName()) ? "" : data.getFundName().trim();
                    }

                    if (unrealizedGain >= 0) {
                        TxnRecyclerSearchItem cmRecyclerDataItem = new TxnRecyclerSearchItem(
                                11,
                                "" + localizedMutualFundName, "",
                                null,
                                CMUtils.getFormattedCurrencyValue(data.getCurrencyCode(), data.getNetAssetValueAmount()),
                                gainText,
                                null,
                                null, -1, null, -1, accountsInfo, data);
                        cmRecyclerDataItem.setGainTextColor(2131100574);
                        recyclerTxnDataItemArrayList.add(cmRecyclerDataItem);
                    } else {
                        TxnRecyclerSearchItem cmRecyclerDataItem = new TxnRecyclerSearchItem(
                                11,
                                "" + localizedMutualFundName, "",
                                null,
                                CMUtils.getFormattedCurrencyValue(data.getCurrencyCode(), data.getNetAssetValueAmount()),
                                null,
                                gainText,
                                null, -1, null, -1, accountsInfo, data);
                        cmRecyclerDataItem.setGainTextColor(2131099933);
                        recyclerTxnDataItemArrayList.add(cmRecyclerDataItem);
                    }
                }

            } else {
                // This overwrites the fragment's currencyCode field, not a local. The last fund
                // carrying a local currency code sets the value used for later rows and later
                // calls. getFundName() must be non-null here because it is trimmed.
                if (data.getLocalCurrencyCode() != null) {
                    currencyCode = data.getLocalCurrencyCode();
                }

                recyclerTxnDataItemArrayList.add(new TxnRecyclerSearchItem(
                        11,
                        "" + data.getFundName().trim(), "",
                        null,
                        CMUtils.getFormattedCurrencyValue(currencyCode, data.getLcyEquivalentValue()),
                        null,
                        null,
                        null, -1, null, -1, accountsInfo, data));
            }
        }

        //create the recycler adapter for the recycler view
        recyclerAdapter = new CitiRecyclerAdaptor(getActivity(), recyclerTxnDataItemArrayList,
                (holder, v, pos, recyclerDataItem) -> onTxnClick(holder, v, pos, recyclerDataItem),
                (view, groupPosition, childPosition, item) -> onModifierTap(view, groupPosition, childPosition, item));
        setRecyclerAdapter(recyclerAdapter, shouldShowFooter() && sourceList.size() > 0);
    }


    protected void showApplyFilterDescription() {

        binding.citiSearchView.setVisibility(View.VISIBLE);
        String description = presenter.getLocalizedText("AccountDetails_100", "Link_contentDesc_ApplyFilters");
        binding.citiSearchView.getApplyFilterTextView().setContentDescription(description);
        binding.searchFrameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An empty or null selection returns actualList itself and leaves every counter untouched.
     * Otherwise currentTab is reused as the count of matching rows and cumulatedAmount as their
     * sum. Both are reset before counting.
     */
    public List<CitiRecyclerItem> filterByAmount(List<AmountModel> selectedAmountList, List<CitiRecyclerItem> actualList) {
        List<CitiRecyclerItem> filteredList;
        if (selectedAmountList != null && selectedAmountList.size() > 0) {
            filteredList = new ArrayList<>();
            filterPassCount++;
            filterAppliedState = 1;
            currentTab = 0;
            cumulatedAmount = 0.0d;
            // The bounds are inclusive. A missing MIN_AMOUNT keeps -1 and a missing MAX_AMOUNT
            // keeps Double.MAX_VALUE, so either side can be left open.
            double fromValue = -1, toValue = Double.MAX_VALUE;
            for (int i = 0; i < selectedAmountList.size(); i++) {
                AmountModel data = selectedAmountList.get(i);
                if (data.getIdentifierTag().equals("MIN_AMOUNT")) {
                    fromValue = parseAmountOrDefault(data.getAmountEnteredValue(), "minAmount", -1);
                } else if (data.getIdentifierTag().equals("MAX_AMOUNT")) {
                    toValue = parseAmountOrDefault(data.getAmountEnteredValue(), "maxAmount", Double.MAX_VALUE);
                }
            }
            for (int i = 0; i < actualList.size(); i++) {
                double currentValue = -1;
                // Section and add-new rows keep the value -1. They survive only when the lower
                // bound is still -1. For other rows, the incoming amount is tried when the
                // outgoing one parses to -1.
                if (!(actualList.get(i) instanceof CitiRecyclerSectionItem || actualList.get(i) instanceof CitiRecyclerAddNewItem)) {
                    String outgoingValue = actualList.get(i).getAmountOutGoing();
                    currentValue = parseAmount(outgoingValue);
                    if (currentValue == -1) {
                        currentValue = parseAmount(actualList.get(i).getAmountInComming());
                    }
                }
                // For example, with min 100 and max 500, rows valued 100, 250 and 600 give two
                // matches. currentTab is then 2 and cumulatedAmount is 350.
                if (currentValue >= fromValue && currentValue <= toValue) {

                    filteredList.add(actualList.get(i));
                    currentTab++;
                    cumulatedAmount += currentValue;

                }
            }
            return filteredList;
        }
        return actualList;
    }

    /**
     * selectedTypes must hold at least one entry, or get(0) throws. With two or more types
     * selected, the list is returned unfiltered and filterPassCount is not incremented.
     */
    public List<CitiRecyclerItem> filterByType(List<TypeModel> selectedTypes, List<CitiRecyclerItem> finalSelectedList) {
        List<CitiRecyclerItem> filteredList = new ArrayList<>();
        if (selectedTypes.size() > 1) { // if more is selected in the type sub filter
            return finalSelectedList;
        } else {
            filterPassCount++;
            // dateFilter holds the localized Debit label. When it matches, only rows with an
            // outgoing amount are kept. Any other single type keeps only rows with an incoming
            // amount.
            if (selectedTypes.get(0).getTypeName().equals(dateFilter)) {
                for (int i = 0; i < finalSelectedList.size(); i++) {
                    if (finalSelectedList.get(i).getAmountOutGoing() != null) {
                        filteredList.add(finalSelectedList.get(i));
                    }
                }
            } else {
                for (int i = 0; i < finalSelectedList.size(); i++) {
                    if (finalSelectedList.get(i).getAmountInComming() != null) {
                        filteredList.add(finalSelectedList.get(i));
                    }

                }
            }
        }
        return filteredList;
    }

    protected void showNoTransactions() {
        String noTxnText;
        // The "AccountDetails_100" section uses the template-1 message key, and every other
        // section uses the template-5 key. The view-more footer is shown only when
        // isViewMoreVisible() allows it.
        if ("AccountDetails_100".equalsIgnoreCase(sectionKey)) {
            noTxnText = presenter.getLocalizedText(sectionKey, "Txt_template1_noRecentTxn");
        } else {
            noTxnText = presenter.getLocalizedText(sectionKey, "Txt_Template5_noRecentTxn");
        }
        binding.noTransTv.setText(noTxnText);
        binding.transactionEmptyLayout.setVisibility(View.VISIBLE);
        binding.failureNestedScrollView.setVisibility(View.VISIBLE);
        if (isViewMoreVisible()) {
            binding.nestedScrollView.setVisibility(View.VISIBLE);
            binding.tvViewMoreFooter.setVisibility(View.VISIBLE);
        }
    }

    protected void setPresenter(DashboardViewModel4 presenter) {
        this.presenter = presenter;
    }

    /**
     * All three must hold: the link is enabled for this account, the view link is enabled in
     * general, and analyticsTracker is not locked.
     */
    protected boolean isViewMoreVisible() {
        return presenter.isAccountViewLinkEnabled(accountNumber) &&
                presenter.isViewLinkEnabled() && !analyticsTracker.isLocked();
    }

    /**
     * Returns yesterday's and today's date in the presenter's pattern and language locale. The
     * array always has length 2. If anything throws, such as an invalid pattern, both entries are
     * empty strings.
     */
    public String[] getDateRange() {
        String[] dateRangeList = new String[2];
        try {
            DateFormat sdf = new SimpleDateFormat(presenter.getDateFormatPattern(), CMUtils.setDateTabLocale(languageCode));
            Date endDate = new Date();
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1);
            Date startDate = cal.getTime();
            dateRangeList[0] = sdf.format(startDate);
            dateRangeList[1] = sdf.format(endDate);

        } catch (Exception e) {
            dateRangeList[0] = "";
            dateRangeList[1] = "";
        }
        return dateRangeList;
    }

    /**
     * Uses the fixed pattern yyyy-MM-dd in the default locale. A null date or any formatting
     * failure yields the empty string.
     */
    public String formatDate(Date data) {
        String formattedDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            formattedDate = sdf.format(data);
        } catch (Exception e) {

        }
        return formattedDate;
    }

}
