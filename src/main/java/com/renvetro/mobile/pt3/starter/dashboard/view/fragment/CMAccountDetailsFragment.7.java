package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.dashboard.DashboardViewModel4;
import app.dashboard.ui.FilterModels;

import app.accounts.summary.SummaryConfig;
import app.filter.FilterPagerAdapter;
import app.filter.HeaderRecyclerAdapter;
import app.logging2.Logger2;

import ui.filter.FilterDialogFragment;
import ui.filter.FragmentActionListener;
import ui.filter.HeaderViewListener;

import glassbox.GlassboxManager;
import rules.RulesManager;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import stream.EventStream;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapterLayoutEnum;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.filters.adapter.model.AmountModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.DateModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.FilterDataModels;
import com.renvetro.mobile.framework.ui.filters.adapter.model.TypeModel;
import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CTAAmountButton;
import com.renvetro.mobile.framework.ui.views.CTAPrimaryButton;
import com.renvetro.mobile.framework.ui.views.CTATertiaryButton;
import com.renvetro.mobile.framework.ui.views.CitiChipView;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMRsSourceAccountCheck;
import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaEnterAmountFragment;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsSampleBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.model.DashboardBannerModel;
import com.renvetro.mobile.pt3.starter.dashboard.model.TxnRecyclerSearchItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account details screen with a transaction list, filter sheet, search and an account header.
 * Several fields below are static, so every instance of this fragment shares them and the most
 * recent factory call decides their values.
 */
public class CMAccountDetailsFragment extends CommonBaseBindingFragment<DashboardViewModel4
        , FragmentDashboardAcDetailsSampleBinding> implements HeaderViewListener, FilterApplyClickListener
        , FragmentActionListener, FilterDialogFragment.DismissListener {

    /**
     * Static, set by both factory methods; shared across all instances.
     */
    protected static boolean isAdHeaderHidden;
    protected static boolean isHeaderHidden;
    protected static boolean needsReload = true;
    @Inject
    @Named("GcbGlassbox")
    protected GlassboxManager glassboxLogger;
    /**
     * Static; holds the account name in newInstance and the account key in
     * newInstanceForLinkedAccount, and is used as the lookup key for localized text.
     */
    protected static String accountNameKey = "";

    /**
     * Static; only newInstance sets it, so a linked-account instance sees whatever the last
     * newInstance call stored.
     */
    protected static String accountType = "";

    CitiFullScreenLoader fullScreenLoader;
    private DashboardViewModel4 presenter;
    private static boolean refreshOnResume = true;
    FilterPagerAdapter adapterHelper;
    private List<CMAccountDetailsResponse.MutalFundInfo> mutualFundList;
    private List<CMAccountDetailsResponse.MutalFundInfo> filteredFunds;
    private static String accountKey;
    private LinearLayoutManager layoutManager;
    private HeaderRecyclerAdapter adapter;
    private boolean isCached = false;
    private boolean hasNextPage = false;
    private String[] sortLabels = {"Date", "Amount", "Type"};
    private boolean isLoaded = false;
    private String currencyCode = "";
    private String accountNumber = "";
    private boolean hasMorePages = false;
    private boolean hasFilters = false;
    private int currentPageIndex;
    private String searchText = "";
    ArrayList<FilterAdapterLayoutEnum> filterLayouts = new ArrayList<>();
    private FilterDataModels filterModels;
    private CitiRecyclerAdaptor recyclerAdapter;
    private float filterSheetOffset = 0.0f;
    private io.reactivex.rxjava3.subjects.a_2<Object> searchSubject;
    private String debitTypeLabel, creditTypeLabel;
    private EventStream<Object> eventObservable;
    private String accountId;
    private List<CitiRecyclerItem> recyclerItems;
    private double cumulatedAmount = 0.0;
    private int filterAppliedState = 0;
    private int maxResults = 0;
    protected FragmentDashboardAcDetailsSampleBinding binding;
    protected String languageCode = "en";
    private TextView adHeaderTitleText;
    private ImageView adHeaderIcon;
    private TextView adHeaderBalanceText;
    private TextView adHeaderAmountText;
    private TextView adHeaderCurrencyText;
    private TextView adHeaderPercentText;
    private TextView adHeaderChangeText;
    private ChipView adHeaderChipView;
    private CitiChipView adHeaderDebitChip;
    private CitiChipView adHeaderCreditChip;
    private CitiChipView adHeaderAllChip;
    private TextView adHeaderLabelText;
    private TextView adHeaderValueText;
    private TextView adHeaderFooterText;

    private LinearLayout adHeaderLeftLayout;
    private LinearLayout adHeaderRightLayout;
    private LinearLayout adHeaderBalanceLayout;
    private LinearLayout adHeaderDetailsLayout;
    private LinearLayout adHeaderActionLayout;

    private CTAPrimaryButton adHeaderPrimaryButton;
    private CTAPrimaryButton adHeaderSecondaryButton;
    private CTAPrimaryButton adHeaderDepositButton;
    private CTAPrimaryButton adHeaderTransferButton;
    private CTAPrimaryButton adHeaderPayButton;
    private CTAPrimaryButton adHeaderLoanButton;
    private CTAAmountButton adHeaderAmountButton;
    private CTATertiaryButton adHeaderTertiaryButton;
    private ImageView adHeaderIconImage;

    private String dateRange = "";
    private String amountRange = "";
    private String minAmountLabel;
    private String maxAmountLabel;
    @Inject
    RulesManager configProvider;
    private boolean footerShown = false;
    @Inject
    DashboardNavigator navigator;

    /**
     * Layout manager that skips layout on an empty list and logs layout exceptions instead of
     * letting them crash the screen.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // Nothing to lay out, so the parent layout pass is never run with zero items.
                if (getItemCount() == 0) {
                    return;
                }
                if (state.f()) {
                    return;
                }
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Logger2.error("WrapContentLinearLayoutManager", "IndexOutOfBoundsException in RecyclerView", e);
            } catch (Exception e) {
                Logger2.error("onLayoutChildren----", e.getMessage());
            }
        }

        /**
         * Turning off predictive animations means RecyclerView never runs the extra pre-layout
         * pass for item animations.
         */
        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

    static void setCurrentPageIndex(CMAccountDetailsFragment fragment, int index) {
        fragment.currentPageIndex = index;
    }

    private String getCtaLabel(SummaryConfig.CtaItem item) {
        if (item.getLabel() != null) {
            return item.getLabel();
        }
        return "";
    }

    /**
     * A null bundle does nothing. The args are saved before reading the deep-drop state so the
     * link details can be built from them; the deep drop is cleared only after navigating, so it
     * stays pending when no link details exist.
     */
    private void openPayLoanEnterAmount(Bundle bundle) {
        if (bundle != null) {
            presenter.saveIxteNexArgs("PAY_LOAN_ENTER_AMOUNT", bundle);
            LinkDetails details = presenter.getIxteNexState().getLinkDetails();
            if (details != null) {
                Fragment fragment = details.fragment;
                navigator.replaceWithFragment(details.bundle, fragment, fragment.getClass(), "payBillCardLoans");
                presenter.clearIxteNex();
            }
        }
    }

    /**
     * Only accountInfo and the ALOP response go into the arguments bundle; the other values go
     * into fields, and the static ones among them are shared by every instance.
     */
    public static CMAccountDetailsFragment newInstance(ObjAccountInfoTab accountInfo, String accountKey,
                                                       String accountName, CMALOPResponse accDetailResponseModel,
                                                       boolean refreshOnRes, String accountType) {
        CMAccountDetailsFragment fragment = new CMAccountDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("ACCINFO", accountInfo);
        args.putSerializable("ALOP", accDetailResponseModel);
        fragment.setArguments(args);
        fragment.accountKey = accountKey;
        fragment.accountNameKey = accountName;
        fragment.refreshOnResume = refreshOnRes;
        fragment.isAdHeaderHidden = false;
        fragment.isHeaderHidden = false;
        fragment.needsReload = true;
        fragment.accountType = accountType;
        return fragment;
    }

    static void setRefreshPending(CMAccountDetailsFragment fragment, boolean refreshPending) {
        fragment.footerShown = refreshPending;
    }

    private String getCtaDescription(SummaryConfig.CtaItem item) {
        if (item.getDescription() != null) {
            return item.getDescription();
        }
        return "";
    }

    /**
     * Both a case-insensitive "AIF" account type and the enabled feature rule are required.
     */
    private boolean isDividendAifEnabled() {
        return "AIF".equalsIgnoreCase(accountType)
                && RuleUtils.isFeatureRuleEnable("enable_dividendAIF", configProvider);
    }

    /**
     * The progress indicator is hidden on every path, including a null check result or a null
     * payee bundle.
     */
    private void openTransferEnterAmount(CMRsSourceAccountCheck cmRsSourceAccountCheck) {
        if (cmRsSourceAccountCheck!= null){
            Bundle bundle = presenter.buildPayeeBundle(accountNumber);
            if (bundle != null) {
                Fragment fragment = CMTboaEnterAmountFragment.newInstance();
                ((CMTboaEnterAmountFragment) fragment).setMelmeVelMode(true);
                navigator.replaceWithFragment(bundle, fragment,CMTboaEnterAmountFragment.class,"payTransfer");
            }
        }
        presenter.setProgressVisible(false);
    }

    /**
     * Stores accountKey into accountNameKey and does not touch accountType or the static
     * accountKey, which keep the values from the last newInstance call.
     */
    public static CMAccountDetailsFragment newInstanceForLinkedAccount(ObjAccountInfoTab accountInfo,
                                                                       String accountKey, boolean isAdHeaderHidden,
                                                                       boolean isHeaderHidden) {
        CMAccountDetailsFragment fragment = new CMAccountDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("ACCINFO", accountInfo);
        fragment.setArguments(args);
        fragment.accountNameKey = accountKey;
        fragment.isAdHeaderHidden = isAdHeaderHidden;
        fragment.isHeaderHidden = isHeaderHidden;
        fragment.needsReload = true;
        return fragment;

    }

    static void setSelectedFilterIndex(CMAccountDetailsFragment fragment, int index) {
        fragment.filterAppliedState = index;
    }

    /**
     * Both a case-insensitive "MF" account type and the enabled feature rule are required.
     */
    private boolean isDividendMfEnabled() {
        return "MF".equalsIgnoreCase(accountType)
                && RuleUtils.isFeatureRuleEnable("enable_dividendMF", configProvider);
    }

    private void onSourceAccountCheckError(ApplicationException exception) {
        presenter.setProgressVisible(false);
    }

    // Falls back to defaultValue when the cleaned amount is empty or cannot be parsed.
    private double parseAmountOrDefault(String amountStr, String tag, double defaultValue) {
        String value = CMUtils.getCleanAmountValueFromString(currencyCode, CMUtils.getAmountFormatForCalc(amountStr));
        if (!StringUtils.isNullOrEmpty(value)) {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                Logger2.error("CMAccountDetailsFragment", "Error parsing " + tag + ": " + value, e);
            }
        }
        return defaultValue;
    }

    /**
     * The bus subscription is added to the presenter's composite disposable so it is disposed with
     * it; handleBusEvent runs on the UI thread because it updates views.
     */
    private void eventListeners() {
        binding.headerView.getHeaderRightActionIcon().setVisibility(View.GONE);
        binding.headerView.setLeftIconOnClickListener(v -> onBackClick(v));
        presenter.getCompositeDisposable().add(
                EventBus.getInstance().ofType(BusEvent.class)
                        .filter(busEvent -> shouldHandleBusEvent(busEvent))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.ui())
                        .subscribe(busEvent -> CMAccountDetailsFragment.this.handleBusEvent(busEvent)));

        presenter.resetMfaResearch();
    }

    static void setSortType(CMAccountDetailsFragment fragment, int sortType) {
        fragment.maxResults = sortType;
    }

    /**
     * A missing or non-Boolean feature value counts as false.
     */
    private boolean isExchangeLossAndGainColorEnabled() {
        Object value = configProvider.getFeatureValue("dashboard", "isExchangeLossAndGainColor");
        return value instanceof Boolean && (Boolean) value;
    }

    private void closeKeyboard() {
        KeyboardListener.forceCloseKeyboard(binding.dashboardRecyclerView);
    }

    // Returns -1 when the text holds no parsable amount; the amount is the last space-separated part.
    private double parseAmount(String amountStr) {
        if (StringUtils.isNullOrEmpty(amountStr)) {
            return -1;
        } else {
            // Separators are stripped before splitting, so grouping characters never split the
            // amount token.
            String newAmount = CMUtils.removeThousandSeparator(amountStr).replace(Constants.OdysseyConstants.groupingSeparator, "");
            if (!StringUtils.isNullOrEmpty(newAmount)) {
                String[] splitedAmount = newAmount.split(" ");
                if (splitedAmount.length == 0) {
                    return -1;
                } else {
                    // Only the last token is parsed, so any prefix before the final space, such as
                    // a currency code, is ignored.
                    int amountIndex = splitedAmount.length - 1;
                    String newAmountStr = CMUtils.getAmountFormatForCalc(splitedAmount[amountIndex]);
                    if (!StringUtils.isNullOrEmpty(newAmountStr)) {
                        try {
                            return new BigDecimal(newAmountStr).doubleValue();
                        } catch (NumberFormatException e) {
                            return -1;
                        }
                    } else {
                        return -1;
                    }
                }
            } else {
                return -1;
            }
        }
    }

    static void setSearchText(CMAccountDetailsFragment fragment, String value) {
        fragment.searchText = value;
    }

    /**
     * True only when the whole list fits on screen: the first item and the last item are both
     * completely visible. An empty list gives false, since findFirstCompletelyVisibleItemPosition
     * returns NO_POSITION (-1), not 0.
     */
    private boolean isLastItemVisible() {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        return firstCompletelyVisibleItemPosition == 0 && lastVisibleItem == totalItemCount - 1;
    }

    /**
     * The loader is only shown for a first load, when no further or next page is pending and
     * nothing is loaded yet. Cached data gets the full-screen loader; otherwise a shimmer
     * placeholder adapter temporarily replaces the list adapter.
     */
    private void updateLoadingState(Boolean isLoading) {
        if (isLoading) {
            if (!hasMorePages && !hasNextPage) {

                if (!isLoaded) {
                    if (isCached) {
                        if (!fullScreenLoader.isShown()) {
                            fullScreenLoader.showLoading();
                        }
                    } else {
                        binding.dashboardRecyclerView.setAdapter(new ShimmerAdapter(getContext(), 6, 5));
                    }
                }
            }
        } else {
            // isLoaded is cleared here, so the bottom loader and padding reset run once per
            // finished load.
            if (isLoaded) {
                isLoaded = false;
                binding.loaderLayout.setVisibility(View.GONE);
                updateRecyclerPadding(0, 0);
            }
            if (isCached) {
                isCached = false;
                if (fullScreenLoader.isShown()) {
                    fullScreenLoader.hideLoading();
                }
                if (!hasMorePages && !hasFilters) {
                    updateRecyclerPadding(currentPageIndex, 0);
                }
            }
            // Swaps the real adapter back in only when the current one is neither list adapter,
            // i.e. the shimmer placeholder is still attached.
            if (!hasMorePages && !(binding.dashboardRecyclerView.getAdapter() instanceof CitiRecyclerAdaptor) && !(binding.dashboardRecyclerView.getAdapter() instanceof HeaderRecyclerAdapter)) {
                binding.dashboardRecyclerView.setAdapter(recyclerAdapter);
            }
            // Before the header is measured its height is 0, so only a measured height is passed
            // to the search view.
            if (binding.llAdHeader.getHeight()>0){
                binding.citiSearchView.setOriginalHeight(binding.llAdHeader.getHeight());
            }
        }
    }

    /**
     * Rebuilds the filter sheet adapter from the saved filter models, padding partial selections
     * out to full pairs. A default model or no active filter clears the filter state instead.
     */
    private void rebuildFilterAdapter() {
        if (hasFilters) {
            if (filterModels != null) {
                if (isDefaultFilterModel(filterModels)) {

                    clearFilterState();
                } else {
                    boolean needsRebuild = false;
                    List<DateModel> selectedDates;
                    // A single date entry is treated like no selection and gets the defaults;
                    // otherwise the saved dates are pushed into the current adapter before it is
                    // rebuilt.
                    if (filterModels.getDateModelList() == null || filterModels.getDateModelList().size() <= 1) {
                        selectedDates = getDefaultDateModels();
                    } else {
                        selectedDates = filterModels.getDateModelList();
                        adapterHelper.setDateValues(filterModels.getDateModelList());
                        needsRebuild = true;
                    }
                    List<AmountModel> selectedAmounts;
                    if (filterModels.getAmountModelList() != null) {
                        selectedAmounts = new ArrayList<>();
                        switch (filterModels.getAmountModelList().size()) {
                            case 0:
                                selectedAmounts = FilterModels.createAmountFilters(currencyCode, minAmountLabel, maxAmountLabel);
                                break;
                            // The list used here is the model's own list, so it is changed in
                            // place. With only MIN_AMOUNT, an empty MAX_AMOUNT is appended, giving
                            // [MIN, MAX]. With only MAX_AMOUNT, it is appended again to give [MAX,
                            // MAX], then slot 0 becomes an empty MIN_AMOUNT, giving [MIN, MAX].
                            case 1:
                                selectedAmounts = filterModels.getAmountModelList();
                                if ((filterModels.getAmountModelList().get(0)).getIdentifierTag().equals("MIN_AMOUNT")) {
                                    selectedAmounts.add(new AmountModel("MAX_AMOUNT", maxAmountLabel, currencyCode, ""));
                                    selectedAmounts.set(0, filterModels.getAmountModelList().get(0));
                                } else {
                                    selectedAmounts.add(filterModels.getAmountModelList().get(0));
                                    selectedAmounts.set(0, new AmountModel("MIN_AMOUNT", minAmountLabel, currencyCode, ""));
                                }
                                break;
                            case 2:
                                selectedAmounts = filterModels.getAmountModelList();
                                break;

                        }
                        needsRebuild = true;
                    } else {
                        selectedAmounts = FilterModels.createAmountFilters(currencyCode, minAmountLabel, maxAmountLabel);
                    }

                    List<TypeModel> selectedTypes;
                    // Type filters are rebuilt from defaults unless exactly one type is saved.
                    if (filterModels.getTypeModelList() == null || filterModels.getTypeModelList().size() != 1) {
                        selectedTypes = FilterModels.createTypeFilters(debitTypeLabel, creditTypeLabel);
                    } else {
                        selectedTypes = filterModels.getTypeModelList();
                        // A lone debit entry gets an unselected credit entry appended, giving
                        // [debit, credit]. A lone other entry is appended and slot 0 replaced by
                        // an unselected debit, also giving [debit, credit], with the adapter
                        // marked second-selected.
                        if (((TypeModel) filterModels.getTypeModelList().get(0)).getTypeName().equals(debitTypeLabel)) {
                            TypeModel secondType = new TypeModel("CREDIT_CARD", creditTypeLabel);
                            secondType.setSelected(false);
                            selectedTypes.set(0, (TypeModel) filterModels.getTypeModelList().get(0));
                            selectedTypes.add(secondType);
                        } else {
                            TypeModel firstType = new TypeModel("DEBIT_CARD", debitTypeLabel);
                            firstType.setSelected(false);
                            selectedTypes.add((TypeModel) filterModels.getTypeModelList().get(0));
                            selectedTypes.set(0, firstType);
                            adapterHelper.setSecondTypeSelected(true);
                            adapterHelper.setFirstTypeSelected(false);
                        }
                        filterModels.setTypeModelList(selectedTypes);
                        needsRebuild = true;
                    }
                    // A new adapter is only created when at least one saved list was used;
                    // otherwise the existing adapterHelper is kept.
                    if (needsRebuild) {
                        adapterHelper = new FilterPagerAdapter(getActivity(), selectedDates,
                                selectedAmounts, selectedTypes, filterLayouts, presenter.getDashboardContent()
                                , presenter.getSearchDateRange(), languageCode);
                    }

                }
            }
        } else {
            clearFilterState();
        }
    }

    static void setTotalAmount(CMAccountDetailsFragment fragment, double total) {
        fragment.cumulatedAmount = total;
    }

    private boolean isSeparateBondsAndSnEnabled() {
        Object value = configProvider.getFeatureValue("dashboard", "isSeparateBondsAndSN");
        return value instanceof Boolean && (Boolean) value;
    }

    private void setLoading3(Boolean isUpdate) {
        if (isUpdate) {

            fullScreenLoader.showLoading();
        } else
            fullScreenLoader.hideLoading();
    }

    /**
     * Exceptions are printed and swallowed. With a null ALOP response an empty list still reaches
     * showOffersBanner. Only non-empty inner lists are added, so the comparator's get(0) always
     * has an element.
     */
    private void buildBannerList(SummaryConfig.CtaItem data, CMALOPResponse alopResponse) {
        try {
            final List<List<DashboardBannerModel>> bannerRecyclerItems = new ArrayList<>();
            if (alopResponse != null) {

                final List<DashboardBannerModel> alopList = createBannerModels(data, alopResponse);
                if (alopList.size() > 0) {
                    bannerRecyclerItems.add(alopList);
                }

            }
            Collections.sort(bannerRecyclerItems, new Comparator<List<DashboardBannerModel>>() {
                @Override
                public int compare(List<DashboardBannerModel> lhs, List<DashboardBannerModel> rhs) {
                    return lhs.get(0).getIndex() > rhs.get(0).getIndex() ? 1 : 0;
                }
            });
            showOffersBanner(bannerRecyclerItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void applyTotals(CMAccountDetailsFragment fragment, double total, boolean isFiltered) {
        fragment.scheduleFooter(total, isFiltered);
    }

    /**
     * Falls back to the generic account-detail key when the time-deposit text is empty.
     */
    private String getHideDetailsText() {
        String translatedText = presenter.getLocalizedText(accountNameKey, "Link_timeDepositAccount_hideDetails");
        if (TextUtils.isEmpty(translatedText)) {
            return presenter.getLocalizedText(accountNameKey, "Link_accountDetail100_hideDetails");
        } else {
            return translatedText;
        }
    }

    private boolean isChineseNameMutualFundEnabled() {
        Object value = configProvider.getFeatureValue("dashboard", "isShowChineseNameMutualFund");
        return value instanceof Boolean && (Boolean) value;
    }

    /**
     * The throwable is not used; the reactivation sheet needs an attached context and a non-empty
     * account name.
     */
    private void showErrorToast(Throwable throwable) {
        if (getContext() != null && !TextUtils.isEmpty(accountNameKey)) {
            presenter.showReactivationSheet(getContext(), accountNameKey);
        }
    }

    /**
     * Starts from the general offer texts and, only when exactly one recommendation exists,
     * replaces them with the product texts from the first quick-info item. optString gives "" for
     * a missing key, so a missing product text blanks the value rather than keeping the general
     * one. A JSON error leaves the general texts.
     */
    private void loadQuickInsightPrompts() {
        dateRange = presenter.getQuickInvestOfferText("QI_PROMPT_DESC");
        amountRange = presenter.getQuickInvestOfferText("QI_CTA_DESC");
        if (presenter.getRecommendedCount() == 1) {
            List<CitiRecyclerItem> quickInsightList = buildQuickInfoItems();
            if (quickInsightList != null) {
                // The first item is assumed to be a TxnRecyclerSearchItem; any other type throws
                // ClassCastException.
                TxnRecyclerSearchItem searchRecySearchItem = (TxnRecyclerSearchItem) quickInsightList.get(0);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(((TxnRecyclerSearchItem) searchRecySearchItem).getSearchTxnObject().toString());
                    dateRange = jsonObject.optString("QI_PROMPT_PRODUCT_DESC");
                    amountRange = jsonObject.optString("QI_CTA_PRODUCT_DESC");
                } catch (JSONException e) {
                }
            }
        }

    }

    private void initView() {
        adHeaderLeftLayout = binding.adIncHeader.findViewById(2131362197);
        adHeaderRightLayout = binding.adIncHeader.findViewById(2131362196);
        adHeaderBalanceLayout = binding.adIncHeader.findViewById(2131364882);
        adHeaderDetailsLayout = binding.adIncHeader.findViewById(2131364825);
        adHeaderTitleText = binding.adIncHeader.findViewById(2131362208);
        adHeaderIcon = binding.adIncHeader.findViewById(2131364345);
        adHeaderBalanceText = binding.adIncHeader.findViewById(2131367402);
        adHeaderAmountText = binding.adIncHeader.findViewById(2131367487);
        adHeaderCurrencyText = binding.adIncHeader.findViewById(2131367485);
        adHeaderPercentText = binding.adIncHeader.findViewById(2131367608);
        adHeaderChangeText = binding.adIncHeader.findViewById(2131367607);
        adHeaderChipView = binding.adIncHeader.findViewById(2131362842);
        adHeaderDebitChip = binding.adIncHeader.findViewById(2131362207);
        adHeaderCreditChip = binding.adIncHeader.findViewById(2131362838);
        adHeaderAllChip = binding.adIncHeader.findViewById(2131362206);
        adHeaderLabelText = binding.adIncHeader.findViewById(2131367414);
        adHeaderValueText = binding.adIncHeader.findViewById(2131367467);
        adHeaderFooterText = binding.adIncHeader.findViewById(2131367503);
        adHeaderActionLayout = binding.adIncHeader.findViewById(2131362202);
        adHeaderPrimaryButton = binding.adIncHeader.findViewById(2131363118);
        adHeaderSecondaryButton = binding.adIncHeader.findViewById(2131363114);
        adHeaderAmountButton = binding.adIncHeader.findViewById(2131363115);
        adHeaderTransferButton = binding.adIncHeader.findViewById(2131363145);
        adHeaderPayButton = binding.adIncHeader.findViewById(2131363117);
        adHeaderLoanButton = binding.adIncHeader.findViewById(2131363110);
        adHeaderTertiaryButton = binding.adIncHeader.findViewById(2131363111);
        adHeaderDepositButton = binding.adIncHeader.findViewById(2131363119);
        adHeaderIconImage = binding.adIncHeader.findViewById(2131367004);
        adHeaderDebitChip.changeBackgroundColor(getResources().getColor(2131099933));
        // Retry re-runs the transfer amount check with 0.0 for this account, then hides the error
        // view and shows the search area again.
        binding.retryLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMAccountDetailsFragment.viewModelOf(CMAccountDetailsFragment.this)
                        .checkTransferAmount(0.0, CMAccountDetailsFragment.accountIdOf(CMAccountDetailsFragment.this));

                CMAccountDetailsFragment.this.showErrorState(8);
                CMAccountDetailsFragment.this.binding.searchFrameLayout.setVisibility(View.VISIBLE);
            }
        });

        UIUtils.setNoItemRecyclerViewAnimation(binding.dashboardRecyclerView);
        // The custom manager is used so an empty list or a layout index error does not crash the
        // list.
        layoutManager = new CMAccountDetailsFragment.WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.dashboardRecyclerView.setLayoutManager(layoutManager);
    }

    static void refreshFilters(CMAccountDetailsFragment fragment) {
        fragment.clearFilterState();
    }

    // Applies and returns the holdings entry at index when its security type matches the account type.
    private JSONObject findHoldingsForAccountType(JSONObject holdings, SummaryConfig.BalanceItem balanceItem,
                                                  JSONArray holdingsArray, int index) throws JSONException {
        // The accountType compared here is the static field, shared by all instances. getString
        // throws JSONException when securityType is missing. A null accountType or null
        // balanceItem leaves holdings as passed in.
        if (holdingsArray.getJSONObject(index) != null) {
            JSONObject jsonObject = holdingsArray.getJSONObject(index);
            String securityType = jsonObject.getString("securityType");
            String type = CMAccountDetailsFragment.accountType;
            if (type != null && type.equalsIgnoreCase(securityType) && balanceItem != null) {
                applyHoldingsDetails(jsonObject, balanceItem.getBalance(), null);
                holdings = jsonObject;
            }
        }
        return holdings;
    }
}
