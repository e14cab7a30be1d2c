package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import dashboard.navigation.DashboardNavigator;

import app.dashboard.DashboardViewModel4;

import features.FeatureFlags;
import android.Manifest;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.S_2;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapterLayoutEnum;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.filters.adapter.model.DateModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.FilterDataModels;
import com.renvetro.mobile.framework.ui.views.CTAPrimaryButton;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerModifierClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsSampleBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.model.TxnRecyclerSearchItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import org.json.JSONException;
import org.json.JSONObject;

import app.accounts.summary.SummaryConfig;
import app.filter.FilterPagerAdapter;
import app.logging2.Logger2;
import app.permission.AppPermission;
import ui.filter.FilterDialogFragment;
import ui.filter.FragmentActionListener;
import ui.filter.HeaderViewListener;
import app.dashboard.ui.TransactionDetailsSheet;
import rules.RulesManager;

public class CMAccountDetailsFragment extends CommonBaseBindingFragment<DashboardViewModel4, FragmentDashboardAcDetailsSampleBinding> implements HeaderViewListener, FilterApplyClickListener, FragmentActionListener, FilterDialogFragment.DismissListener {
    private float filterSheetOffset = 0f;
    private boolean isNewSearch = false;
    private boolean hasNextPage = false;
    private List<CitiRecyclerItem> displayItems = new ArrayList<>();
    private CTAPrimaryButton adHeaderLoanButton;
    @Inject
    RulesManager configProvider;
    private TransactionDetailsSheet dateFilter2 = null;
    @Inject
    DashboardNavigator navigator;
    private int pageNumber;
    /**
     * These flags are static, so every instance of this fragment shares them and they outlive any
     * single instance within the process.
     */
    protected static boolean isDataLoaded;
    protected static boolean hasRefreshed;
    protected static boolean shouldReload = true;
    private static boolean isFirstLoad = true;
    protected FragmentDashboardAcDetailsSampleBinding binding;
    private String accountName;
    private String accountCurrency;
    private String accountTypeCode;
    private String accountStatus;
    private LinearLayout adHeaderBalanceLayout;
    private TextView adHeaderAmountText;
    private TextView adHeaderLabelText;
    private TextView adHeaderCurrencyText;
    private TextView adHeaderPercentText;
    protected static String accountType2 = "";
    private SummaryConfig.AccountConfig accountDetailsData;
    protected static String accountProductType = "";
    private static String accountNumber2;
    private String accountProductName;
    private DashboardViewModel4 presenter;
    @Inject
    AppPermission appConfig;
    @Inject
    FeatureFlags featureFlags;

    private String accountNumber = "";
    private CitiRecyclerAdaptor recyclerAdapter;
    private io.reactivex.rxjava3.subjects.a_2<Object> searchSubject;
    private String[] sortLabels = new String[]{"Date", "Amount", "Type"};
    private String[] buttonLabels = new String[]{"Date Button", "Amount Button", "Type Button"};
    private FilterDataModels filterModels;
    FilterPagerAdapter adapterHelper;
    FilterDialogFragment dashboardPresenter;
    private boolean hasFilters = false;
    private int filterPassCount = 0;
    private String currencyCode = "";
    private double balanceAmount = 0.0;
    private String searchTerm = "";
    private boolean hasMorePages = false;
    private int nextStartIndex = 0;
    private List<CitiRecyclerItem> recyclerItems;
    private String searchText = "";
    private boolean aifModeEnabled = false;
    private boolean isDirty = false;
    ArrayList<FilterAdapterLayoutEnum> filterLayouts = new ArrayList<>();
    private int maxResults = 0;
    private SummaryConfig.CtaItem alopState = null;
    protected String languageCode = "en";
    private String dateRange = "";
    private int accountIndex;
    private boolean footerShown = false;
    private JSONObject accountJson;

    /**
     * With permission descriptions enabled, the explanation content is loaded first and the
     * request goes through onPermissionContentLoaded. Otherwise the system dialog is requested at
     * once with code 201, which onRequestPermissionsResult receives.
     */
    private void requestContactsPermission() {
        String[] permissions = {Manifest.permission.READ_CONTACTS};
        if (getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getPermissionModule(), ((BaseActivity) getActivity()).getPermissionConfig()))
            GMPAppUtils.getPermissionPopupContent(
                    ((BaseActivity) getActivity()).getContentManager(),
                    ((BaseActivity) getActivity()).getPermissionModule(), content -> onPermissionContentLoaded(permissions, content));
        else
            requestPermissions(permissions, 201);
    }

    private boolean hasSearchResults() {
        // A zero or negative balance counts as no results even when rows are shown.
        return !displayItems.isEmpty() && balanceAmount > 0.0;
    }

    private void dispatchAlopResponse(CMALOPResponse alopResponse) {
        // Responses that arrive before a CTA config is stored are dropped.
        if (alopState == null) return;
        buildBannerList(alopState, alopResponse);
    }

    private void showQuickInfo(CitiRecyclerDataItem clickedItem, String productCode) {
        // More than one recommended product opens a chooser sheet. Otherwise the single offer's
        // NAVIGATE_TO page is opened directly.
        if (presenter.getRecommendedCount() > 1 && getActivity() != null) {
            CitiRecyclerAdaptor quickInfoAdaptor = new CitiRecyclerAdaptor(
                    getActivity(), buildQuickInfoItems(),
                    (vh, view, pos, item) -> onQuickInfoItemClick(clickedItem, productCode, vh, view, pos, item),
                    (CitiRecyclerModifierClickListener) (view, pos, type, item) -> onQuickInfoModifierClick(view, pos, type, item));
            // With a clicked item, the sheet shows that item and no description. Without one, it
            // shows the drawer description instead.
            if (clickedItem != null) {
                dateFilter2 = new TransactionDetailsSheet(
                        getActivity(), presenter.getQuickInvestOfferText("QI_DRAWER_HDR"), null, quickInfoAdaptor, toSearchItem(clickedItem));
            } else {
                dateFilter2 = new TransactionDetailsSheet(
                        getActivity(), presenter.getQuickInvestOfferText("QI_DRAWER_HDR"), presenter.getQuickInvestOfferText("QI_DRAWER_DESC"), quickInfoAdaptor, null);
            }
            dateFilter2.showSheet();
            dateFilter2.show();

        } else {
            List<CitiRecyclerItem> quickInfoData = buildQuickInfoItems();
            if (quickInfoData != null) {
                // Only the first offer is used. The list is never null but can be empty, so at
                // least one offer must have parsed.
                Object quickInfoObject = ((TxnRecyclerSearchItem) quickInfoData.get(0)).getSearchTxnObject();
                JSONObject quickInfo;

                try {
                    quickInfo = new JSONObject(quickInfoObject.toString());
                    String pageName = quickInfo.optString("NAVIGATE_TO");
                    // An empty NAVIGATE_TO, or offer text that is not valid JSON, leaves the
                    // screen where it is.
                    if (!TextUtils.isEmpty(pageName)) {
                        navigator.navigateTo(pageName, presenter.buildQuickInvestPayload(productCode, null, accountNumber), false);
                    }
                } catch (JSONException e) {

                }
            }

        }
    }

    static JSONObject getDetailsJson(CMAccountDetailsFragment outer) {
        return outer.accountJson;
    }

    static void invokeReloadAccountDetails(CMAccountDetailsFragment outer) {
        outer.reloadAccountDetails();
    }

    private String getUnrealizedGainPercent(CMAccountDetailsResponse.MutalFundInfo mutalFundInfo) {
        if (mutalFundInfo == null)
            return "";
        // With the footer shown, the percentage including dividends is used. Neither field falls
        // back to the other, so an empty chosen field gives "".
        if (shouldShowFooter()) {
            if (!TextUtils.isEmpty(mutalFundInfo.getUnrealizedGainLossDividendsPctPcy())) {
                return mutalFundInfo.getUnrealizedGainLossDividendsPctPcy();
            }
        } else {
            if (!TextUtils.isEmpty(mutalFundInfo.getUnrealizedPercentageGain())) {
                return mutalFundInfo.getUnrealizedPercentageGain();
            }
        }
        return "";
    }

    // Reads from the dashboard config whether viewing e-statements is supported
    private boolean isEStatementsSupported() {
        Object supported = configProvider.getConfigValue("dashboard", "isViewEStatementsSupported");
        // A missing or non-Boolean value counts as unsupported.
        return supported instanceof Boolean ? (Boolean) supported : false;
    }

    /**
     * Shows the search area in its zero-result form (no rows, a "0.00" total and a count of 0),
     * then closes the filter dialog.
     */
    private void onSearchError(ApplicationException error) {

        refreshBalanceIfPending();

        showSearchResultFooter(false, false);

        binding.citiSearchView.setVisibility(View.VISIBLE);
        displayItems.clear();
        isNewSearch = false;
        // Counted as a filter pass so the apply-filter label matches what a successful search
        // shows.
        filterPassCount++;
        List<CitiRecyclerItem> empty = buildTransactionItems(null);
        recyclerAdapter.setDataItemsList(empty);

        binding.citiSearchView.getCumulatedAmountTextView().setText(currencyCode + " " + "0.00");
        String resultsTemplate = presenter.getLocalizedText(accountType2, "Txt_Search_results");
        binding.citiSearchView.getNoOfResultsTextView().setText(resultsTemplate.replace("[Search Result count]", "0"));
        binding.citiSearchView.getApplyFilterTextView().setText(getApplyFilterLabel(filterPassCount));

        dashboardPresenter.dismiss();
    }

    private void refreshDashboardLayout() {
        if (binding.dashboardRecyclerView == null) return;
        // Posted so it runs on the UI thread after the current layout pass. Scrolling is stopped
        // before jumping to the top, so a running fling cannot move the list afterwards.
        binding.dashboardRecyclerView.post(() -> {
            RecyclerView.Adapter adapter = binding.dashboardRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            binding.dashboardRecyclerView.stopScroll();
            binding.dashboardRecyclerView.stopNestedScroll();
            S_2.C0(binding.dashboardRecyclerView, true);
            binding.dashboardRecyclerView.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
            binding.dashboardRecyclerView.scrollToPosition(0);

            // Layout is requested again up the hierarchy so the enclosing views are measured again
            // around the updated list.
            binding.dashboardRecyclerView.requestLayout();

            if (binding.searchFrameLayout != null) {
                binding.searchFrameLayout.requestLayout();
            }

            if (binding.coordinator != null) {
                binding.coordinator.requestLayout();
            }

            if (binding.appBar != null) {
                binding.appBar.requestLayout();
            }

            if (binding.getRoot() != null) {
                binding.getRoot().requestLayout();
            }

        });
    }

    static String[] getSortButtonLabels(CMAccountDetailsFragment outer) {
        return outer.buttonLabels;
    }

    static String sumAmountsFor(CMAccountDetailsFragment outer, List<CitiRecyclerItem> items) {
        return outer.getCumulatedAmount(items);
    }

    private TxnRecyclerSearchItem buildPromptItem() {
        // Returns null when there are no recommended products or the fragment has no context, so
        // callers must handle null.
        if (presenter.getRecommendedCount() > 0 && getContext() != null) {
            final CustomTypefaceSpan normalSpan =
                    new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.montserrat_regular_400));
            final CustomTypefaceSpan boldSpan =
                    new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.montserrat_semibold_600));

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString normalPart =
                    new SpannableString(presenter.getQuickInvestOfferText("QI_PROMPT_HDR"));
            normalPart.setSpan(normalSpan, 0, normalPart.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.append(normalPart);

            // The date range follows the regular-weight header, in semibold.
            SpannableString boldPart = new SpannableString(dateRange);
            boldPart.setSpan(boldSpan, 0, boldPart.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.append(boldPart);
            return new TxnRecyclerSearchItem(32, R.drawable.quick_invest, ssb,(getContext().getResources().getColor(R.color.textColorPrimary)));
    }
        return null;
    }

    /**
     * Shows the view more footer if the last item is visible and marks the footer as shown
     */
    private void showViewMoreFooter() {
        if (isLastItemVisible()) {
            binding.nestedScrollView.setVisibility(View.VISIBLE);
            binding.tvViewMoreFooter.setVisibility(View.VISIBLE);
        }
        footerShown = true;
    }

    private void onSearchResponse(CMTransactionSearchResponse json) {

        refreshBalanceIfPending();

        // Responses that arrive while no page is expected are dropped here, after the pending
        // balance refresh has already run. hasNextPage must therefore be true before a search is
        // issued.
        if (!hasNextPage) return;

        binding.citiSearchView.setVisibility(View.VISIBLE);
        binding.searchFrameLayout.setVisibility(View.VISIBLE);
        if (json.getNextStartIndex() != null) {
            // A null index means no further pages and is stored as 0. A non-numeric string makes
            // Integer.parseInt throw NumberFormatException, which is not caught here.
            nextStartIndex = Integer.parseInt(json.getNextStartIndex());
        } else {
            nextStartIndex = 0;
        }

        // A new search replaces the list and counts another filter pass. A follow-up page sets the
        // pass count back to 1.
        if (isNewSearch) {
            displayItems.clear();
            isNewSearch = false;
            filterPassCount++;
        } else {
            filterPassCount = 1;
        }

        List<CitiRecyclerItem> built = applyFilters(buildTransactionItems(json), filterModels);

        recyclerAdapter.setDataItemsList(built);
        showSearchResultFooter(true, true);

        // Count and total come from the adapter's filtered list only when no search text is set.
        // Otherwise the text filter produces the summary.
        if (searchText.equals("")) {
            int count = recyclerAdapter.getFilteredList().size();
            final String value = getCumulatedAmount(recyclerAdapter.getFilteredList());
            String amountString;
            // The minus sign is moved ahead of the currency, so "-12.50" with "USD" shows "-USD
            // 12.50", and an empty sum shows "USD 0.00". Every hyphen in the value is removed, not
            // just the leading one.
            if (isNegativeAmount(value)) {
                amountString = "-" + currencyCode + " " + value.replace("-", "");
            } else {
                amountString = currencyCode + " " + (TextUtils.isEmpty(value) ? "0.00" : value);
            }

            binding.citiSearchView.getCumulatedAmountTextView().setText(amountString);
            String resultsTemplate = presenter.getLocalizedText(accountType2, "Txt_Search_results");
            binding.citiSearchView.getNoOfResultsTextView().setText(resultsTemplate.replace("[Search Result count]", "" + count));
            binding.citiSearchView.getApplyFilterTextView().setText(getApplyFilterLabel(filterPassCount));
        } else {
            applySearchTextFilter();
        }
        // A non-zero start index means more results remain, so the next page is requested
        if (nextStartIndex != 0) {
            hasNextPage = true;
            // The follow-up page is requested only when transactions are supported. It uses the
            // first two date models as start and end, so the filter must hold at least two dates.
            if (accountDetailsData != null && accountDetailsData.isTransactionsSupported()) {
                Date start = ((DateModel) filterModels.getDateModelList().get(0)).getSelectedDate();
                Date end = ((DateModel) filterModels.getDateModelList().get(1)).getSelectedDate();
                final String startDate = formatDate(start);
                final String endDate = formatDate(end);

                presenter.searchTransactions(nextStartIndex, startDate, endDate, accountNumber);
            }

        } else if (nextStartIndex == 0) {

            hasNextPage = false;
        }
        // The filter dialog is dismissed after every handled response, so dashboardPresenter must
        // already be set.
        dashboardPresenter.dismiss();
    }

    static String[] getSortLabels(CMAccountDetailsFragment outer) {
        return outer.sortLabels;
    }

    static boolean checkHasSearchResults(CMAccountDetailsFragment outer) {
        return outer.hasSearchResults();
    }

    private String getMoreDetailsLink() {
        String links = presenter.getLocalizedText(accountType2, "Link_timeDepositAccount_moreDetails");
        // The time-deposit link wins, and the generic account-detail link is the fallback when it
        // is empty.
        if (TextUtils.isEmpty(links)) {
            return presenter.getLocalizedText(accountType2, "Link_accountDetail100_moreDetails");
        } else
            return links;
    }

    private static void onEmptyItemClick(CitiViewHolder h, View v, int p, CitiRecyclerDataItem item) {
    }

    private void onInvestClick(View view) {
        sendEntryPointEvent();
    }

    private void resetSearchState() {
        if (recyclerItems != null) recyclerItems.clear();
        hasNextPage = false;
        isNewSearch = false;
        hasMorePages = false;
        hasFilters = false;
        balanceAmount = 0.0;
        // balanceAmount was zeroed just above, so the presenter is always told 0.0 here.
        presenter.checkTransferAmount(balanceAmount, accountNumber);
        presenter.accountDetailsRequested = false;
        displayItems.clear();
    }

    static int getPageNumber(CMAccountDetailsFragment outer) {
        return outer.pageNumber;
    }

    static void invokeRebuildFilterAdapter(CMAccountDetailsFragment outer) {
        outer.rebuildFilterAdapter();
    }

    private static void onEmptyModifierClick(View v, int p, int t, CitiRecyclerDataItem item) {
    }

    private void onBalanceError(BaseException err) {
        if (accountDetailsData != null && accountDetailsData.isTransactionsSupported()) {
            // A pending details request is answered with a zero amount and its flag is cleared.
            // Otherwise the current balance is reported.
            if (presenter.isAccountDetailsRequested()) {
                presenter.checkTransferAmount(0.0, accountNumber);
                presenter.accountDetailsRequested = false;
            } else {
                presenter.checkTransferAmount(balanceAmount, accountNumber);
            }

        } else if (accountDetailsData != null && accountDetailsData.isHoldingsSupported()) {
            binding.citiSearchView.setVisibility(View.GONE);
            binding.searchFrameLayout.setVisibility(View.GONE);
            setToolbarScrollable(false);

            showNoTransactions();
        }
        binding.shimmerRootLayout.setVisibility(View.GONE);
        adHeaderBalanceLayout.setVisibility(View.VISIBLE);
        Balance balance = null;
        if (accountDetailsData != null && accountDetailsData.getPrimaryBalanceKey() != null) {
            balance = accountDetailsData.getPrimaryBalanceKey().getContentId();
            String headerText = "";
            // The localized text for the balance's content id wins, and the default content is
            // used only when that text is empty.
            if (!TextUtils.isEmpty(presenter.getLocalizedText(accountType2, balance.getContentId()))) {
                headerText = presenter.getLocalizedText(accountType2, balance.getContentId());
            } else {
                headerText = balance.getDefaultContent();
            }
            accountProductName = headerText;
            adHeaderAmountText.setText(headerText);
            adHeaderCurrencyText.setText(accountNumber2);
        } else {
            showHeader();
        }
        if (isDirty) {
            adHeaderLoanButton.setVisibility(View.VISIBLE);
            adHeaderLoanButton.setPrimaryButtonLabel(presenter.getAccountDetails100Value("Btn_mutualFundAccount_investInMultiAssetFund"));
            adHeaderLoanButton.setOnClickListener(view -> onInvestClick(view));
        }
    }

    private void initRecyclerAdaptor() {

        // Starts with the header rows only, since no transaction data exists yet.
        recyclerAdapter = new CitiRecyclerAdaptor(getActivity(), buildTransactionItemsWithHeader(null),
                (holder, view, position, dataItem) -> onTransactionItemClick(holder, view, position, dataItem),
                (CitiRecyclerModifierClickListener) (view, position, type, dataItem) -> onTransactionClick(view, position, type, dataItem));
    }

    static CitiRecyclerAdaptor getRecyclerAdaptor(CMAccountDetailsFragment outer) {
        return outer.recyclerAdapter;
    }

    static void invokeRefreshLayout(CMAccountDetailsFragment outer) {
        outer.refreshDashboardLayout();
    }

    private String getTransactionDescription(String code) {
        if (!TextUtils.isEmpty(code)) {
            // For code "P" the key is "Txt_transactionAuthorizationDescription_P". The trailing
            // space lets the result prefix other text. A code absent from the JSON yields a single
            // space, since optString returns "" for missing keys.
            final String key = "Txt_transactionAuthorizationDescription_" + code;
            final String details = presenter.getLocalizedText(accountType2, "TransactionDescription");
            if (!TextUtils.isEmpty(details)) {
                try {
                    return new JSONObject(details).optString(key) + " ";
                } catch (JSONException e) {
                    // Unparseable description JSON, an empty code or empty description text all
                    // give "".
                    return "";
                }

            }
        }

        return "";
    }

    private void logEvent(String eventType, String isPinnedAccount) throws Throwable {
        // Sent as "eventType:isPinnedAccount", for example "view:true".
        navigator.updateStatus(eventType + ":" + isPinnedAccount, false);
    }

    private void showErrorState(ApplicationException error) {
        // The error view replaces the list only when nothing is loaded and no further page is
        // pending. Otherwise the rows already shown stay visible.
        if (!hasMorePages && (recyclerItems == null || recyclerItems.isEmpty())) {
            binding.citiSearchView.setVisibility(View.GONE);
            binding.searchFrameLayout.setVisibility(View.GONE);
            setToolbarScrollable(false);
            handleLoadError(error);
        }
    }

    private void bindTotalAmount(CMAccountDetailsResponse.HoldingsDetails holdingsDetails,
                                 String currencyCode, Balance headerId, String format) {
        // Without a total amount the label is hidden.
        if (holdingsDetails.getTotalTransactionAmount() != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so the top margin of 10 is not density-scaled.
            layoutParams.setMargins(0, 10, 0, 0);
            adHeaderLabelText.setLayoutParams(layoutParams);
            final String amount = CMUtils.productTypeFormatter(headerId, holdingsDetails.getTotalTransactionAmount(),
                    currencyCode, "", languageCode);
            String headerText = "";
            if (!TextUtils.isEmpty(presenter.getLocalizedText(accountType2, headerId.getContentId()))) {
                headerText = presenter.getLocalizedText(accountType2, headerId.getContentId());
            } else {
                headerText = headerId.getDefaultContent();
            }
            String fullText = presenter.formatBalanceLabel(format, amount, headerText);
            adHeaderLabelText.setVisibility(View.VISIBLE);
            CMUtils.setTextWithSpan(adHeaderLabelText, fullText, amount);
        } else {
            adHeaderLabelText.setVisibility(View.GONE);
        }
    }

    static String getAccountId(CMAccountDetailsFragment outer) {
        return outer.accountNumber;
    }

    static void invokeResetSearchState(CMAccountDetailsFragment outer) {
        outer.resetSearchState();
    }

    private List<CitiRecyclerItem> buildQuickInfoItems() {
        List<CitiRecyclerItem> data = new ArrayList<>();
        List<String> codes = presenter.getRecommendedProductCodes();
        for (int i = 0; i < codes.size(); i++) {
            // Codes whose offer text is not valid JSON are skipped, so the list can be shorter
            // than the recommended count. Each item keeps the whole offer JSON, which
            // showQuickInfo reads back for NAVIGATE_TO.
            try {
                JSONObject offer = new JSONObject(presenter.getQuickInvestOfferText(codes.get(i)));
                data.add(new TxnRecyclerSearchItem(33, offer.optString("QI_DRAWER_PRODUCT_HEADER"), offer.optString("QI_DRAWER_PRODUCT_DESC"), offer.optString("QI_DRAWER_PRODUCT_CTA"), CMUtils.getCTAImage(offer.optString("QI_DRAWER_PRODUCT_CTA_IMAGE")), offer));

            } catch (JSONException je) {

            }
        }
        return data;
    }

    private static void logHeartbeatFailure(Throwable t) throws Throwable {
        Logger2.info("PNT_HRT", "failed");
    }

    private void updateApplyFilterState(Boolean result) {
        // Unboxing a null result throws NullPointerException. A false result leaves the label's
        // state unchanged.
        if (result) {
            // While a filter adapter exists and further pages are still expected, the apply-filter
            // label is disabled and greyed.
            if (adapterHelper != null && nextStartIndex != 0) {
                binding.citiSearchView.getApplyFilterTextView().setEnabled(false);

                binding.citiSearchView.getApplyFilterTextView().setTextColor(androidx.core.content.a_2.c(getActivity(), R.color.grey_Disabled));
            } else {
                binding.citiSearchView.getApplyFilterTextView().setEnabled(true);

                binding.citiSearchView.getApplyFilterTextView().setTextColor(androidx.core.content.a_2.c(getActivity(), R.color.primary_blue));
            }
        }
    }

    private void populateSecurityList(CMAccountDetailsResponse.AccountsInfo accountInfo,
                                      SummaryConfig.HoldingsConfig holdingsConfig) {
        Map<String, List<CMAccountDetailsResponse.SecurityInfo>> sectionMap;
        List<CitiRecyclerItem> items = new ArrayList<>();
        List<CMAccountDetailsResponse.SecurityInfo> sInfoList = accountInfo.getSecurityInfo();
        if (sInfoList.size() > 0) {
            binding.citiSearchView.setFilterRequired(presenter.isItemEnabled(holdingsConfig));
            if (presenter.isItemAvailable(holdingsConfig))
                binding.citiSearchView.setVisibility(View.VISIBLE);
        }

        if (!isSeparateBondsAndSnEnabled()) {
            sectionMap = presenter.groupSecuritiesByType(sInfoList, accountType2);
        } else {
            sectionMap = presenter.groupSecuritiesForProduct(sInfoList, accountType2, accountIndex);
            // An empty grouping is reported through the details error with a null value.
            if (sectionMap.size() == 0) presenter.accountDetailsError.p(null);
        }

        // Section order follows the map's key order.
        List<String> sectionTitles = new ArrayList<>(sectionMap.keySet());
        boolean hasSecondary = accountDetailsData.getSecondaryBalanceKey() != null;
        boolean isSingleSectionTitle = accountDetailsData.isSingleSectionTitleSupported();
        for (int k = 0; k < sectionTitles.size(); k++) {
            // A section header is added only when there are several sections or a single-section
            // title is supported, and the holdings config categorizes holdings.
            if ((sectionTitles.size() > 1 || isSingleSectionTitle)) {
                final SummaryConfig.HoldingsConfig entry = accountDetailsData.getHoldingsConfig();
                if ((entry != null && entry.isCategorizeHoldings())) {
                    items.add(new CitiRecyclerSectionItem(12, sectionTitles.get(k)));
                }
            }
            List<CMAccountDetailsResponse.SecurityInfo> securities = sectionMap.get(sectionTitles.get(k));
            for (int i = 0; i < securities.size(); i++) {
                CMAccountDetailsResponse.SecurityInfo entry = securities.get(i);
                Double percentage = null;
                if (entry.getUnrealizedPercentageGain() != null)
                    percentage = Double.parseDouble(entry.getUnrealizedPercentageGain());
                String formattedPercentage = CMUtils.get1000SeparatorAmount(entry.getUnrealizedPercentageGain()) + "%";
                // Zero and positive gains go in the sixth argument, negative or missing ones in
                // the seventh. Either is filled only when a secondary balance key exists.
                if ((percentage != null && percentage >= 0)) {

                    TxnRecyclerSearchItem item = new TxnRecyclerSearchItem(
                            11, entry.getSecurityName().trim() + "", "", null,
                            CMUtils.getFormattedCurrencyValue(entry.getCurrencyCode(), entry.getMarketValueAmount()), hasSecondary ? formattedPercentage : "", null, null, -1, null, -1, accountInfo, entry);

                    items.add(item);
                } else {
                    TxnRecyclerSearchItem item = new TxnRecyclerSearchItem(
                            11, entry.getSecurityName().trim() + "", "", null,
                            CMUtils.getFormattedCurrencyValue(entry.getCurrencyCode(), entry.getMarketValueAmount()), null, hasSecondary ? formattedPercentage : "", null, -1, null, -1, accountInfo, entry);

                    items.add(item);
                }
            }
        }
        // The holdings adapter takes the place of the transaction adapter in recyclerAdapter.
        recyclerAdapter = new CitiRecyclerAdaptor(getActivity(), items, (vh, v, i, model) -> onSecurityItemClick(vh, v, i, model),
                (CitiRecyclerModifierClickListener) (vi, i, type, model) -> onSecurityModifierClick(vi, i, type, model));

        setupRecyclerView(recyclerAdapter, false);
    }
}
