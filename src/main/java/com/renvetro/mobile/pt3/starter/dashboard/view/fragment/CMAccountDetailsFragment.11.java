package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.dashboard.DashboardViewModel4;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.accounts.summary.SummaryConfig;
import app.analytics2.AnalyticsTracker;
import app.context.SessionPrefs;
import app.filter.FilterPagerAdapter;
import rules.RulesManager;
import events.BusEvent;
import events.EventBus;
import ui.filter.FilterDialogFragment;
import ui.filter.FragmentActionListener;
import ui.filter.HeaderViewListener;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapterLayoutEnum;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.filters.adapter.model.AmountModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.DateModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.FilterDataModels;
import com.renvetro.mobile.framework.ui.filters.adapter.model.TypeModel;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsSampleBinding;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsList;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public class CMAccountDetailsFragment extends CommonBaseBindingFragment<DashboardViewModel4, FragmentDashboardAcDetailsSampleBinding>
        implements HeaderViewListener, FilterApplyClickListener, FragmentActionListener, FilterDialogFragment.DismissListener {
    protected static String accountNameKey = "";
    private static boolean applyHeadlineColor = true;
    protected static boolean isAdHeaderHidden;
    private SummaryConfig.AccountConfig accountDetailsData;
    private int accountIndex;
    private CitiRecyclerAdaptor recyclerAdapter;
    private FilterDataModels filterModels;
    private int currentPageIndex;
    protected FragmentDashboardAcDetailsSampleBinding binding;
    private DashboardViewModel4 presenter;
    private List<CitiRecyclerItem> recyclerItems;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardNavigator navigator;
    @Inject
    Gson gson;
    @Inject
    AnalyticsTracker analyticsHelper;
    @Inject
    RulesManager configProvider;
    private BottomSheetDialogFragment bottomSheet;
    FilterDialogFragment dashboardPresenter;
    FilterPagerAdapter adapterHelper;
    private LinearLayoutManager layoutManager;
    private String searchTerm = "";
    private boolean hasFilters = false;
    private String currencyCode = "";
    private int activeFilterCount = 0;
    private int filterPassCount = 0;
    private String accountNumber = "";
    private double balanceAmount = 0.0;
    private int nextStartIndex = 0;
    private String searchText = "";
    private boolean isNewSearch = false;
    private boolean hasNextPage = false;
    private boolean aifModeEnabled = false;
    ArrayList<FilterAdapterLayoutEnum> filterLayouts = new ArrayList<>();
    protected String languageCode = "en";
    private boolean isBalanceLinked = false;
    private String amountRange = "";
    private boolean filterEnabled = false;
    private String amountFilterText = "";
    private String searchHint = "";

    @Override
    public void onHeaderReady(CitiHeaderView header) {
        // The filter dialog must exist by the time the right header action is tapped.
        header.getHeaderRightActionTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dashboardPresenter.dismiss();
            }
        });
    }

    @Override
    public void onApplyClicked(View applyButtonView, final FilterDataModels filterDataModels) {
        binding.citiSearchView.clearFocus();

        if (filterDataModels != null && filterDataModels.isFilterDataAvailable()) {

            // Posted 200 ms later so the keyboard is hidden after the click and the focus change
            // have been handled.
            new Handler().postDelayed(() -> hideKeyboard(), 200);

            hasFilters = true;
            List<AmountModel> amountModel = filterDataModels.getAmountModelList();
            filterModels = filterDataModels;
            // Counters are reset on every apply with data, before either branch recounts.
            activeFilterCount = 0;
            filterPassCount = 0;

            if (hasNoActiveFilters(filterModels)) {
                try {
                    showSearchResultFooter(false, false);
                    // If search results are showing, the search state is reset. Otherwise the full
                    // unfiltered list is restored.
                    if (recyclerItems != null && recyclerItems.size() > 0) {
                        if (hasSearchResults())
                            resetSearchState();
                        else {
                            recyclerAdapter.setDataItemsList(recyclerItems);
                            scheduleFooter(balanceAmount, false);
                        }
                    }
                    refreshSearchState();
                    dashboardPresenter.dismiss();
                    // The cancel action stays visible after filters are cleared.
                    binding.citiSearchView.getCancelTextView().setVisibility(View.VISIBLE);
                    binding.citiSearchView.getCancelTextView().setText(presenter.getLocalizedText("AccountDetails_180", "Txt_Search_Cancel"));
                } catch (Exception e) {
                }

            } else {
                // The min/max check runs only when there are exactly two amount entries. Any other
                // count is applied without validation.
                if (amountModel != null && amountModel.size() == 2) {
                    String input0Amount = CMUtils.getAmountFormatForCalc(amountModel.get(0).getAmountEnteredValue());
                    // Both entries must reduce to numeric strings. Double.parseDouble throws
                    // NumberFormatException otherwise, and nothing in this method catches it.
                    double mMin = Double.parseDouble(CMUtils.getCleanAmountValueFromString(currencyCode, input0Amount));
                    String input1Amount = CMUtils.getAmountFormatForCalc(amountModel.get(1).getAmountEnteredValue());
                    double mMax = Double.parseDouble(CMUtils.getCleanAmountValueFromString(currencyCode, input1Amount));

                    String errTxt1 = presenter.getLocalizedText("Dashboard_120", "Err_txnFilter_maxLessMin");
                    String errTxt2 = presenter.getLocalizedText("Dashboard_120", "Err_txnFilter_invalidRange");

                    // Only a strictly increasing range is applied. For example, min 100 with max
                    // 100 shows the invalid-range error, and min 200 with max 100 shows the
                    // max-less-than-min error.
                    if (mMax < mMin) {
                        adapterHelper.getMaxEditText().showError(errTxt1);
                    } else if (mMin == mMax) {
                        adapterHelper.getMaxEditText().showError(errTxt2);
                    } else {
                        applyFilterModels(filterDataModels);
                    }
                } else {
                    applyFilterModels(filterDataModels);
                }
                binding.citiSearchView.getCancelTextView().setText(presenter.getLocalizedText("AccountDetails_180", "Txt_Search_Cancel"));
            }
        } else {
            // With no filter data, the total and result count are cleared and the apply-filters
            // label is restored.
            binding.citiSearchView.getCumulatedAmountTextView().setText("");
            binding.citiSearchView.getApplyFilterTextView().setText(presenter.getLocalizedText(accountNameKey, "Link_ApplyFilters"));
            binding.citiSearchView.getNoOfResultsTextView().setText("");
        }
    }

    /**
     * Same order as local filtering: amount first, then type. Type filtering is skipped when the
     * type list is null. dataModels must be non-null.
     */
    public List<CitiRecyclerItem> filterItems(List<CitiRecyclerItem> items, FilterDataModels dataModels) {
        List<CitiRecyclerItem> filteredList = filterByAmount(dataModels.getAmountModelList(), items);
        final List<TypeModel> typeModel = dataModels.getTypeModelList();
        return typeModel != null ? filterByType(typeModel, filteredList) : filteredList;

    }

    public void applyFilterModels(FilterDataModels dataModels) {
        List<AmountModel> amountModel = dataModels.getAmountModelList();
        List<CitiRecyclerItem> filteredList = new ArrayList<>();
        List<CitiRecyclerItem> filteredData = new ArrayList<>();
        // Two or more date entries send the request to the server search. Otherwise the already
        // loaded recyclerItems are filtered locally.
        if (dataModels.getDateModelList() != null && dataModels.getDateModelList().size() > 1) {
            Date startDate = dataModels.getDateModelList().get(0).getSelectedDate();
            Date endDate = dataModels.getDateModelList().get(1).getSelectedDate();
            // These locals shadow the fields of the same names. amountFilterText holds the
            // formatted start date and searchHint holds the formatted end date.
            String amountFilterText = formatDate(startDate);
            String searchHint = formatDate(endDate);
            // A start date outside the required period, while view-more is visible, triggers
            // Obneza validation instead of a search. The dates and filterEnabled are stored on
            // the fields first. Only this branch writes those fields.
            if (!this.presenter.isTransactionInRequiredPeriod(amountFilterText, new Locale(SessionPrefs.getInstance(getContext()).getSavedValue())) && this.isViewMoreVisible()) {
                if (this.dashboardPresenter != null) {
                    this.dashboardPresenter.dismiss();
                }

                this.amountFilterText = amountFilterText;
                this.searchHint = searchHint;
                this.filterEnabled = true;
                this.presenter.startObnezaValidation();
            } else {
                // Apply shows loading and reset is disabled while the search runs. isNewSearch and
                // hasNextPage must be set before searchTransactions is called.
                filterPassCount = 0;

                if (dashboardPresenter != null) {
                    dashboardPresenter.getApplyButton().setLoading(true);
                    dashboardPresenter.getResetButton().setEnabled(false);
                }

                isNewSearch = true;
                hasNextPage = true;
                presenter.searchTransactions(nextStartIndex, amountFilterText, searchHint, accountNumber);
            }
        } else {
            // Counts the filters shown in the label. Any amount entry adds 1. A type list adds 1
            // only when it has fewer than two entries. For example, an amount plus one type gives
            // 2, which selects the plural label.
            activeFilterCount = 0;
            if (amountModel != null && amountModel.size() > 0) {
                activeFilterCount++;
            }

            List<TypeModel> typeModel = dataModels.getTypeModelList();
            if (typeModel != null && typeModel.size() < 2) {
                activeFilterCount++;
            }

            // Local filtering always starts from the full recyclerItems, not from the previous
            // result. This means filters replace each other rather than stack. Amount filtering
            // runs first, then type filtering.
            filteredList = filterByAmount(amountModel, recyclerItems);
            if (typeModel != null) {
                filteredList = filterByType(typeModel, filteredList);
            }

            recyclerAdapter.setDataItemsList(filteredList);
            scheduleFooter(balanceAmount, false);

            showSearchResultFooter(true, false);

            if (searchText.equals("")) {
                final String totalSum = calculateCumulatedAmount(filteredList);
                // A total of "-12.50" with currencyCode "USD" shows as "-USD 12.50". An empty
                // total shows as "USD 0.00". Every "-" is stripped, not just a leading one.
                String formattedAmount = isNegativeAmount(totalSum) ? "-" + currencyCode + " " + totalSum.replace("-", "") : currencyCode + " " + (TextUtils.isEmpty(totalSum) ? "0.00" : totalSum);
                this.binding.citiSearchView.getCumulatedAmountTextView().setText(formattedAmount);
                this.binding.citiSearchView.getNoOfResultsTextView().setText(presenter.getLocalizedText(accountNameKey, "Txt_Search_results").replace("[Search Result count]", filteredList.size() + ""));
                this.binding.citiSearchView.getApplyFilterTextView().setText(getFilterLabel(activeFilterCount));
            } else {
                // With search text present, the adapter applies the text on top of the filtered
                // list. The totals and count are then set from its callback rather than computed
                // here.
                recyclerAdapter.applySearch(searchText, new FilterSearchResultListener() {
                    @Override
                    public void onReceiveSearchResults(CharSequence charSequence, CitiRecyclerAdaptor.CitiFilteredResults filterResults) {
                        // The callback may run later. It updates the view only if filtering is
                        // still required and the search text is still non-empty at that moment.
                        if (CMAccountDetailsFragment.this.binding.citiSearchView.isFilterRequired()
                                && !CMAccountDetailsFragment.getSearchText(CMAccountDetailsFragment.this).isEmpty()) {
                            if (filterResults.getCount() > 0) {
                                String amount = CMAccountDetailsFragment.sumAmountsFor(CMAccountDetailsFragment.this, filterResults.getCitiRecyclerItemList());
                                String totalSum = isNegativeAmount(amount) ? "-" + getCurrencyCode(CMAccountDetailsFragment.this) + " " + amount.replace("-", "") : getCurrencyCode(CMAccountDetailsFragment.this) + " " + (TextUtils.isEmpty(amount) ? "0.00" : amount);
                                binding.citiSearchView.getCumulatedAmountTextView().setText(totalSum);
                                binding.citiSearchView.getNoOfResultsTextView().setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText(accountNameKey, "Txt_Search_results").replace("[Search Result count]", filterResults.getCount() + ""));
                            } else {
                                binding.citiSearchView.getCumulatedAmountTextView().setText(getCurrencyCode(CMAccountDetailsFragment.this) + " " + "0.00");
                                binding.citiSearchView.getNoOfResultsTextView().setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText(accountNameKey, "Txt_Search_results").replace("[Search Result count]", "0"));
                            }
                            binding.citiSearchView.getApplyFilterTextView().setText(getFilterLabel(getActiveFilterCount(CMAccountDetailsFragment.this)));
                        }
                    }
                });
            }
            // Not null-guarded, unlike the server-search branch. The filter dialog must exist
            // whenever local filtering runs.
            this.dashboardPresenter.dismiss();
        }
    }

    /**
     * Any "-" anywhere in the string counts as negative. amount must be non-null.
     */
    public boolean isNegativeAmount(String amount) {
        return amount.contains("-");
    }

    public List<CitiRecyclerItem> buildRecyclerItems(List<CMAccountDetailsList> ar) {
        List<CitiRecyclerItem> dataItemList = new ArrayList<>();
        for (int j = 0; j < ar.size(); j++) {
            CitiRecyclerDataItem record = new CitiRecyclerDataItem(19, ar.get(j).getKey(), ar.get(j).getValue());
            if (applyHeadlineColor) {
                record.setHeadlineColor(2131100944);
                record.setSubineColor(2131100944);
            }

            dataItemList.add(record);
        }
        return dataItemList;
    }

    // True when only the default date range is set and no amount or narrowing type filter is chosen.
    public boolean hasNoActiveFilters(FilterDataModels dataModels) {
        boolean noFilters = true;
        if (dataModels != null) {
            List<TypeModel> typeModels = dataModels.getTypeModelList();
            List<DateModel> dateModels = dataModels.getDateModelList();
            // && binds tighter than ||, so these are three separate tests. Any non-null amount
            // list counts as a filter, even an empty one. A type list counts unless
            // hasTwoSelectedTypes accepts it. A date list counts unless it has exactly one entry,
            // so both 0 and 2 entries count.
            if (dataModels.getAmountModelList() != null || typeModels != null && !hasTwoSelectedTypes(typeModels)
                    || dateModels != null && dateModels.size() != 1) {
                noFilters = false;
            }
        }
        return noFilters;
    }

    // The from date starts empty; the to date defaults to the end of the search range.
    public List<DateModel> buildDateModels() {
        List<DateModel> dateModels = new ArrayList<>();
        String[] dateRange = getDateRange();
        Date today = Calendar.getInstance(new Locale(languageCode)).getTime();
        Date rangeDate = CMUtils.getRangeDate(presenter.getSearchDateRange());
        String fromLabel = presenter.getLocalizedText("Dashboard_120", "Lbl_txnFilter_fromDate");
        String toLabel = presenter.getLocalizedText("Dashboard_120", "Lbl_txnFilter_toDate");
        String doneLabel = presenter.getLocalizedText("Dashboard_120", "lbl_txnFilter_Done");
        String cancelLabel = presenter.getLocalizedText("Dashboard_120", "Link_txnFilter_Cancel");
        DateFormat uiDateFormat = CMUtils.getFormatToUIDateFormat(languageCode);
        DateModel fromDateModel = new DateModel("FROM_DATE",
                CMUtils.convertDateToAppLangDate(CMUtils.convertDateToAppLang("2018-03-10", languageCode), languageCode),
                uiDateFormat,
                CMUtils.convertDateToAppLangDate(CMUtils.convertDateToAppLang("1970-01-01", languageCode), languageCode),
                CMUtils.convertDateToAppLangDate(CMUtils.convertDateToAppLang("2050-01-01", languageCode), languageCode), fromLabel, "DD MMM YYYY");
        // Both pickers share the same bounds: no later than today and no earlier than the start of
        // the search range.
        fromDateModel.setMaxDate(today);
        fromDateModel.setMinDate(rangeDate);
        // Clears the date passed to the constructor so the from field starts unselected and blank.
        fromDateModel.setSelectedDate(null);
        fromDateModel.setDateStringValue("");
        fromDateModel.setDatePickerLeftActionText(cancelLabel);
        fromDateModel.setDatePickerRightActionText(doneLabel);
        dateModels.add(fromDateModel);
        // The to date defaults to dateRange[1], so getDateRange must return at least two entries.
        DateModel toDateModel = new DateModel("TO_DATE", CMUtils.convertDateToAppLangDate(dateRange[1], languageCode), uiDateFormat,
                CMUtils.convertDateToAppLangDate(CMUtils.convertDateToAppLang("1970-01-01", languageCode), languageCode),
                CMUtils.convertDateToAppLangDate(CMUtils.convertDateToAppLang("2050-01-01", languageCode), languageCode), toLabel, "DD MMM YYYY");
        toDateModel.setMaxDate(today);
        toDateModel.setMinDate(rangeDate);
        toDateModel.setDatePickerLeftActionText(cancelLabel);
        toDateModel.setDatePickerRightActionText(doneLabel);
        dateModels.add(toDateModel);
        return dateModels;
    }

    /**
     * A count of 0 or 1 uses the singular key. Only counts above 1 use the plural key.
     */
    public String getFilterLabel(int count) {
        String countText = Integer.toString(count);
        if (count > 1) {
            return presenter.getLocalizedText(accountNameKey, "Txt_filters").replace("<No. of filters>", countText);
        }
        return presenter.getLocalizedText(accountNameKey, "Txt_filter").replace("<No. of filters>", countText);
    }

    @Override
    public void onFilterDismissed(DialogInterface dialog) {
        // Focus is reset only when accessibility is on. The event carries 4000 and the
        // accessibility actions are set again after a delay.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            EventBus.getInstance().post(new BusEvent("resetParentChildFocus", 4000));
            setAccessibilityActionWithDelay();
        }
    }

    /**
     * Does nothing when the fragment is not attached to a context. The title is passed under the
     * "header" extra.
     */
    public void showPdf(String title, String url) {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), PDFViewActivity.class);
            intent.setData(Uri.parse(url));
            Bundle bundle = new Bundle();
            bundle.putString("header", title);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDashboardAcDetailsSampleBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        initView(rootView);
        analyticsHelper.trackLinkWithData("meet_the_gwallet", null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Disposables are cleared before super so pending work stops before the view is torn down.
        if (presenter.getCompositeDisposable() != null) {
            presenter.clearDisposables();
        }

        super.onDestroyView();
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // Every call creates a new view model and replaces presenter. The other methods rely on
        // presenter being set here.
        presenter = viewModelFactory.create(DashboardViewModel4.class);
        return presenter;
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        // The back stack is cleared on every resume.
        navigator.clearBackStack();
    }

    /**
     * Parses searchTerm as yyyy-MM-dd. The second entry is always the literal "today". Any parse
     * or format failure returns two empty strings.
     */
    public String[] getSearchDateStrings() {
        String[] searchDates = new String[2];
        try {
            SimpleDateFormat rawDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date fromDate = rawDateFormat.parse(this.searchTerm);
            SimpleDateFormat appDateFormat = new SimpleDateFormat(presenter.getDateFormatPattern(), CMUtils.setDateTabLocale(this.languageCode));
            searchDates[0] = appDateFormat.format(fromDate);
            searchDates[1] = "today";
        } catch (Exception e) {
            searchDates[0] = "";
            searchDates[1] = "";
        }

        return searchDates;
    }

    /**
     * Requires filterModels to hold at least two date entries with non-null dates. Otherwise the
     * exception is caught and two empty strings are returned.
     */
    public String[] getFilterDateStrings() {
        String[] filterDates = new String[2];
        try {
            SimpleDateFormat appDateFormat = new SimpleDateFormat(presenter.getDateFormatPattern(), CMUtils.setDateTabLocale(this.languageCode));
            Date fromDate = this.filterModels.getDateModelList().get(0).getSelectedDate();
            Date toDate = this.filterModels.getDateModelList().get(1).getSelectedDate();
            filterDates[0] = appDateFormat.format(fromDate);
            filterDates[1] = toDate.compareTo(new Date()) == 0 ? "today" : appDateFormat.format(toDate);
        } catch (Exception e) {
            filterDates[0] = "";
            filterDates[1] = "";
        }

        return filterDates;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Launches the payment flow only for request code 201 with the first permission granted.
        // super is called in every case.
        if (requestCode == 201 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchPaymentFlow("PAYNOW", "paynow");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * "amount" carries the currency-formatted value and "transAmount" the raw one. "productType"
     * carries accountIndex as a string.
     */
    protected Bundle buildTransactionBundle(CMTransactionSearchResponse.Transaction txn2) {
        Bundle args = new Bundle();
        String referenceId = referenceIdOf(txn2);
        String amountval = getTransactionAmountValue(txn2);

        args.putString("desc", CMUtils.getTrimString(txn2.getTransactionDescription()));
        args.putString("transRefId", CMUtils.getTrimmedString(referenceId));
        args.putString("date", CMUtils.displayDateFormat(txn2.getTransactionDate(), languageCode));
        args.putString("transType", (txn2.getTransactionType()));
        args.putString("productType", Integer.toString(accountIndex));
        args.putString("clkAccNo", accountNumber);
        args.putString("txnObj", gson.toJson(txn2));
        args.putString("transCode", CMUtils.getTrimmedString(txn2.getTransactionCode()));
        args.putString("amount", (CMUtils.getFormattedCurrencyValue(currencyCodeOf(txn2), amountval)));
        args.putString("eppEligible", txn2.getEligibleForEqualPaymentPlan());
        args.putString("transAmount", amountval);
        args.putString("transCurrency", currencyCodeOf(txn2));
        args.putString("transStatus", txn2.getTransactionStatus());

        return args;
    }

    /**
     * A transaction in the default currency (case-insensitive) uses its local amount, or "" if
     * that is null. Any other currency uses the foreign amount, falling back to the local amount,
     * which can still be null.
     */
    protected String getTransactionAmountValue(CMTransactionSearchResponse.Transaction txn2) {
        String amountValue = "";

        if (currencyCodeOf(txn2) != null && currencyCodeOf(txn2).equalsIgnoreCase(presenter.getDefaultCurrency())) {
            amountValue = txn2.getTransactionAmount() != null ? txn2.getTransactionAmount() : "";
        } else
            amountValue = txn2.getForeignTransactionAmount() != null ? txn2.getForeignTransactionAmount() : txn2.getTransactionAmount();
        return amountValue;
    }
}
