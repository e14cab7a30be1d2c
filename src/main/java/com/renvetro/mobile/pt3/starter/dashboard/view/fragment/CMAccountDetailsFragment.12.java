package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.dashboard.DashboardViewModel4;

import features.FeatureFlags;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapterLayoutEnum;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.framework.ui.views.ui_helper.ResizeWidthAnimation;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsSampleBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import org.json.JSONObject;

import reactive.EventStream;
import app.accounts.summary.SummaryConfig;
import app.analytics2.AnalyticsTracker;
import app.dashboard.ui.TransactionDetailsSheet;
import app.filter.FilterPagerAdapter;
import app.filter.HeaderRecyclerAdapter;
import app.payment.qr.PaymentUtils;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;
import app.mfa.MfaService;
import rules.RulesManager;
import glassbox.GlassboxManager;
import schedulers.IoScheduler;
import androidschedulers.MainThreadScheduler;
import ui.filter.FilterDialogFragment;
import ui.filter.FragmentActionListener;
import ui.filter.HeaderViewListener;

/**
 * This fragment shows one account's header, balance and transactions, with search and filters. It
 * also receives callbacks from the header, the filter apply button, fragment actions and the
 * filter dialog.
 */
public class CMAccountDetailsFragment extends CommonBaseBindingFragment<DashboardViewModel4, FragmentDashboardAcDetailsSampleBinding> implements HeaderViewListener, FilterApplyClickListener, FragmentActionListener, FilterDialogFragment.DismissListener {
    /**
     * Quiet time in milliseconds before typed search text is applied.
     */
    private static final long DEBOUNCE_PERIOD = 500L;

    /**
     * These static fields are shared by every instance of this fragment and keep their values
     * after a screen is closed.
     */
    private static String currentAccountKey;
    protected static String accountType2 = "";
    private static boolean isFirstLoad = true;
    protected static boolean isFilterMode;
    protected static boolean isSearchMode;
    protected static boolean isFirstLoad2 = true;
    protected static String selectedProductCode = "";

    private boolean hasPendingRefresh;
    private SummaryConfig.AccountConfig accountDetailsData;
    private TextView adHeaderPercentText;
    private String minAmountLabel;
    private String maxAmountLabel;
    private String dateFilter;
    private String accountType;
    private String searchHint;
    private LinearLayout adHeaderActionLayout;
    private String accountProductName;
    private int accountIndex;
    private JSONObject accountJson;
    private ImageView adHeaderIcon;
    private int transactionSearchSize;
    private LinearLayout adHeaderRightLayout;
    protected FragmentDashboardAcDetailsSampleBinding binding;
    private DashboardViewModel4 presenter;
    private Map<String, List<CMAccountDetailsResponse.MutalFundInfo>> fundsByCategory;
    private List<CitiRecyclerItem> recyclerItems;
    private List<CMAccountDetailsResponse.MutalFundInfo> mutualFundList;
    private List<CMAccountDetailsResponse.MutalFundInfo> filteredFunds;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    @Named("GcbGlassbox")
    protected GlassboxManager glassboxManager;
    CitiFullScreenLoader fullScreenLoader;
    private io.reactivex.rxjava3.subjects.a_2<Object> searchSubject;
    @Inject
    DashboardNavigator navigator;
    private EventStream<Object> eventObservable;
    @Inject
    Gson gson;
    private HeaderRecyclerAdapter headerAdapter;
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    MfaPresenter mfaPresenter;
    @Inject
    RulesManager configProvider;
    private String accountTitle;
    private String accountName;
    private String accountStatusText;
    private String accountNumber3;
    private String accountName2;
    @Inject
    FeatureFlags appConfig;
    private BottomSheetDialogFragment bottomSheet;
    private Bundle arguments;
    FilterDialogFragment dashboardPresenter;
    @Inject
    MfaService mfaService;
    FilterPagerAdapter adapterHelper;
    private LinearLayoutManager layoutManager;
    private String dateRange = "";
    private String[] sortLabels = {"Date", "Amount", "Type"};
    private double totalAmount = 0.0;
    private int currentPageIndex = 0;
    private String currencyCode = "";
    private String accountNumber = "";
    private String accountCurrencyCode = "";
    private int nextStartIndex = 0;
    private String searchText = "";
    private boolean aifModeEnabled = false;
    private boolean isDirty = false;
    ArrayList<FilterAdapterLayoutEnum> filterLayouts = new ArrayList<>();
    private float filterSheetOffset = 0.0F;
    private int selectedFilterIndex = 0;
    private String accountDisplayName = "";
    private boolean isAscending = false;
    private SummaryConfig.CtaItem alopState = null;
    protected String languageCode = "en";
    private String amountRange = "";
    private String amountFilterText = "";
    private TransactionDetailsSheet dateFilter2 = null;
    private boolean headerAdded = false;
    private boolean isHoldingsVisible = false;
    private String searchTerm = "";
    private String accountProductType = "";
    private boolean isCached = false;
    private boolean isFilterApplied = false;
    private boolean isSearchApplied = false;
    private String lastSearchQuery = "";
    private boolean alternateInvestmentEnabled = false;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        fullScreenLoader = (CitiFullScreenLoader) getView().findViewById(2131365017);
        binding.setViewModel(presenter);
        observeLanguage();
        initView();
        applyColorTheme(isFirstLoad);
        eventListeners();

        // "ACCINFO" must hold an ObjAccountInfoTab, and its product type must be a decimal string
        // such as "3". Anything else throws, and the rest of view setup never runs.
        ObjAccountInfoTab info = (ObjAccountInfoTab) getArguments().getSerializable("ACCINFO");
        accountIndex = Integer.parseInt(info.getProductType());
        accountNumber = info.getCloakedAccountNo();
        currencyCode = PaymentUtils.mapCurrencyAlias(info.getCurrency());
        accountTitle = CMUtils.getSpannedString(info.getAccountName());
        accountName = info.getAccountNumber();

        accountNumber3 = info.getDormantActFlg();
        accountName2 = info.getInActiveActFlg();
        accountDisplayName = presenter.getAccountTabName(info);
        accountCurrencyCode = info.getCategoryCode();
        binding.dashboardRecyclerView.setAdapter(new ShimmerAdapter(getContext(), 6, 5));

        // Global wallet mode needs three things: the feature on, enrol status exactly "true", and
        // an account currency other than the primary one. A null enrol status gives false.
        aifModeEnabled = presenter.isMelmeVelEnabled() && "true".equals(info.getGwenrollstatus()) && !TextUtils.equals(info.getCurrency(), presenter.getPrimaryCurrencyCode());
        // Both the account flag and the app-wide offer flag must equal "true". A missing data
        // object is null and gives false.
        isDirty = TextUtils.equals(info.getIsMacLinkSupported(), "true")
                && TextUtils.equals((String) getBaseActivity().getCoreContainer().getAppDataModuleManager().getDataObject("mutualFundSegmentOfferFlag"), "true");

        // This bundle holds only the cloaked account number and is separate from getArguments().
        Bundle args = new Bundle();
        args.putString("cloakedAccountNumber", accountNumber);
        arguments=args;

        alternateInvestmentEnabled = presenter.isAlternateInvestmentEnabled();

        initRecyclerAdaptor();
        // The lookup uses the static accountType2, so its result depends on the value last set by
        // any instance of this fragment.
        accountDetailsData = presenter.findAccountDetailItem(accountIndex, accountType2);

        // In global wallet mode, the number goes in the title and the subtitle is cleared.
        // Otherwise the account name is the title and the number the subtitle.
        if (aifModeEnabled && presenter.isMelmeVelEnabled()) {
            binding.headerView.setHeaderTitleText(getString(2131952095) + " " + accountName);
            binding.headerView.setHeaderSubTitleText(null);
        } else {
            binding.headerView.setHeaderTitleText(accountTitle);
            binding.headerView.setHeaderSubTitleText(getString(2131952095) + " " + accountName);
        }

        // Observers tied to the fragment stay registered until it is destroyed, and each gets the
        // current value, if any, when registered.
        presenter.getIsLoading().observe(this, this::updateLoadingState);
        presenter.getShowLoader().observe(this, this::setLoading3);
        presenter.getProgressVisible().observe(this, this::onProgressVisible);
        presenter.getMfaInProgress().observe(this, this::onMfaInProgress);
        presenter.getReactivationComplete().observe(this, this::onReactivationComplete);
        presenter.getSelectedAccountTab().observe(this, this::onAccountTabSelected);
        // These lambdas capture this fragment's account info, so status updates always refer to
        // the account this fragment was opened with.
        presenter.dashboardStatus.observe(this, status -> setupAccountHeader(info, status));
        presenter.getActivationStatus().observe(this, this::refreshAccountDetails);
        presenter.getAccountStatusMessage().observe(this, status -> onAccountStatusChanged(info, status));
        presenter.getDetailsError().observe(this, this::showErrorToast);
        presenter.getAlopOffer().observe(this, this::dispatchAlopResponse);
        presenter.getAccountTransactions().observe(this, this::handleTransactionResponse);

        presenter.searchError.observe(this, this::onSearchError);
        presenter.searchTransactions.observe(this, this::onSearchResponse);

        presenter.accountDetailsError.observe(this, this::onBalanceError);
        presenter.transactionsError.observe(this, this::showErrorState);

        presenter.getSearchComplete().observe(getViewLifecycleOwner(), this::updateApplyFilterState);

        // The filter pages follow the order DATE, AMOUNT, TYPE, the same order as sortLabels.
        filterLayouts.add(FilterAdapterLayoutEnum.DATE);
        filterLayouts.add(FilterAdapterLayoutEnum.AMOUNT);
        filterLayouts.add(FilterAdapterLayoutEnum.TYPE);

        binding.citiSearchView.setTopLayOutTopHideOnFocus(binding.adIncHeader);
        binding.citiSearchView.setOverlayLayout(binding.overlayLayout);

        // setRawInputType changes only the keyboard class and leaves the text transformation as it
        // is.
        if (presenter.isDashboardRuleSet()) {
            binding.citiSearchView.getSearchBoxEditText().setRawInputType(InputType.TYPE_CLASS_TEXT);
        }
        // The reset below runs only when the box has text. Keyboard close, handleSearchApplied and
        // the delayed callback always run, even for an empty box.
        binding.citiSearchView.setapplyListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // adapterHelper is created on first use through refreshFilters.
                if(adapterHelper==null)
                    refreshFilters(CMAccountDetailsFragment.this);

                if (binding.citiSearchView.getSearchBoxEditText().length() > 0) {
                    binding.overlayLayout.setVisibility(View.GONE);
                    KeyboardListener.forceCloseKeyboard(binding.dashboardRecyclerView);

                    // All paging, sort and total counters go back to 0 before the list is
                    // restored. This way applyTotals starts from the plain balance.
                    setSelectedFilterIndex(CMAccountDetailsFragment.this, 0);
                    setSortType(CMAccountDetailsFragment.this, 0);
                    setTotalAmount(CMAccountDetailsFragment.this, 0.0);
                    setPagingInProgress(CMAccountDetailsFragment.this, false);
                    showSearchResultFooter(false, false);
                    setResultCount(CMAccountDetailsFragment.this, 0);
                    setNextStartIndex(CMAccountDetailsFragment.this, 0);
                    setLoadingMore(CMAccountDetailsFragment.this, false);
                    getPresenter(CMAccountDetailsFragment.this).resetSearch();
                    setSearchText(CMAccountDetailsFragment.this, "");

                    if(adapterHelper!=null)
                        adapterHelper.clearAllViews();
                    // Failures while restoring the list are logged and swallowed, so the keyboard
                    // close and the apply handling below still run.
                    try {
                        // An absent or empty item list skips restoration. Existing search results
                        // reset the search state; otherwise the full list and balance total come
                        // back.
                        if (getRecyclerItems(CMAccountDetailsFragment.this) != null && getRecyclerItems(CMAccountDetailsFragment.this).size() > 0) {
                            if (checkHasSearchResults(CMAccountDetailsFragment.this)) {
                                invokeResetSearchState(CMAccountDetailsFragment.this);
                            } else {
                                getRecyclerAdaptor(CMAccountDetailsFragment.this).setDataItemsList(getRecyclerItems(CMAccountDetailsFragment.this));
                                applyTotals(CMAccountDetailsFragment.this, getBalanceAmount(CMAccountDetailsFragment.this), false);
                            }
                        }
                        updateFilterSummary(CMAccountDetailsFragment.this);
                    } catch (Exception ex) {
                        Logger2.error(ex.getMessage());
                    }
                }

                KeyboardListener.forceCloseKeyboard(view);

                handleSearchApplied(CMAccountDetailsFragment.this);

                // The Handler binds to the current thread's looper, here the main thread. The
                // callback runs 200 ms after the keyboard is closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onSearchApplyDelayed(CMAccountDetailsFragment.this);
                    }
                }, 200L);
            }
        });

        binding.citiSearchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any fling in progress is stopped before the header resizes.
                binding.dashboardRecyclerView.stopScroll();

                // The stored header width is set only while it is 0 or less, so the first focus
                // change fixes it. Later focus losses animate back to that stored value over 300
                // ms.
                if (getHeaderWidth(CMAccountDetailsFragment.this) <= 0) {
                    setHeaderWidth(CMAccountDetailsFragment.this, binding.headerView.getMeasuredHeight());
                }

                if (hasFocus) {
                    binding.citiSearchView.getCancelTextView().setText(getPresenter(CMAccountDetailsFragment.this).getContentText("AccountDetails_180","Txt_Search_Cancel"));
                    Animation animation = new ResizeWidthAnimation(binding.headerView,
                            binding.headerView.getWidth(), 0);
                    animation.setDuration(300L);
                    binding.headerView.startAnimation(animation);
                    binding.overlayLayout.setVisibility(View.VISIBLE);
                    binding.overlayLayout.bringToFront();
                    binding.tvViewMoreFooter.setVisibility(View.GONE);
                    binding.llAdHeader.toggle(true);

                    // On focus gain, more transactions are prefetched only on page 0, with a
                    // positive balance, when more exist and nothing is loading. The refresh flag
                    // is set before the request so the response sees it.
                    if (getBalanceAmount(CMAccountDetailsFragment.this) > 0.0 &&
                            !isReady(CMAccountDetailsFragment.this) &&
                            getDetailsData(CMAccountDetailsFragment.this) != null &&
                            getDetailsData(CMAccountDetailsFragment.this).hasMoreTransactions() &&
                            !(Boolean) getPresenter(CMAccountDetailsFragment.this).getIsLoading().getValue() &&
                            getPageNumber(CMAccountDetailsFragment.this) == 0) {
                        setRefreshRequired(CMAccountDetailsFragment.this, true);
                        getPresenter(CMAccountDetailsFragment.this).loadMoreTransactions(getBalanceAmount(CMAccountDetailsFragment.this), getSelectedAccountId(CMAccountDetailsFragment.this));
                    }
                } else {
                    Animation animation = new ResizeWidthAnimation(binding.headerView,
                            binding.headerView.getWidth(), getHeaderWidth(CMAccountDetailsFragment.this));
                    animation.setDuration(300L);
                    binding.headerView.startAnimation(animation);
                    binding.overlayLayout.setVisibility(View.GONE);
                }

                // In filter or search mode, the amount and result-count views are removed from
                // accessibility focus when accessibility is on. announceSearchResults then speaks
                // the summary.
                if (isFilterMode || isSearchMode) {
                    if (mAccessibilityManager.isAccessibilityEnabled()) {
                        binding.citiSearchView.getCumulatedAmountTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                        binding.citiSearchView.getNoOfResultsTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    }
                    announceSearchResults(CMAccountDetailsFragment.this);
                }
            }
        });

        binding.citiSearchView.getSearchBoxEditText().setOnClickListener(v -> onSearchBoxClicked(v));

        binding.citiSearchView.getSearchBoxEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit is pushed to the subject; the debounced stream decides when a search
                // actually runs.
                getSearchSubject(CMAccountDetailsFragment.this).onNext(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text such as "  " counts as empty. While the box has focus, it
                // brings the overlay back and hides the view-more footer.
                if (binding.citiSearchView.getSearchBoxEditText().hasFocus() && s.toString().trim().equals("")) {
                    binding.overlayLayout.setVisibility(View.VISIBLE);
                    binding.overlayLayout.bringToFront();
                    binding.tvViewMoreFooter.setVisibility(View.GONE);
                }
            }
        });

        searchSubject = io.reactivex.rxjava3.subjects.a_2.K0();
        // LATEST keeps only the newest pending value when downstream lags. The debounce then emits
        // only after 500 ms with no new text, so typing "abc" quickly runs applySearch2 once, on
        // the main thread.
        eventObservable = searchSubject.C0(BackpressureStrategy.LATEST);
        // The subscription lives in the presenter's CompositeDisposable, so it ends when that
        // container is cleared, not when this view is destroyed.
        presenter.getCompositeDisposable().add(
                eventObservable
                        .debounce(DEBOUNCE_PERIOD, TimeUnit.MILLISECONDS)
                        .subscribeOn(IoScheduler.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(o1 -> applySearch2(o1)));

        // Cancel repeats the apply reset without needing text. It also empties the box, re-enables
        // the apply button and expands the header.
        binding.citiSearchView.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.overlayLayout.setVisibility(View.GONE);
                KeyboardListener.forceCloseKeyboard(binding.dashboardRecyclerView);

                setSelectedFilterIndex(CMAccountDetailsFragment.this, 0);
                setSortType(CMAccountDetailsFragment.this, 0);
                setTotalAmount(CMAccountDetailsFragment.this, 0.0);
                setPagingInProgress(CMAccountDetailsFragment.this, false);
                showSearchResultFooter(false, false);
                setResultCount(CMAccountDetailsFragment.this, 0);
                setNextStartIndex(CMAccountDetailsFragment.this, 0);
                setLoadingMore(CMAccountDetailsFragment.this, false);
                getPresenter(CMAccountDetailsFragment.this).resetSearch();

                if(adapterHelper!=null)
                    adapterHelper.clearAllViews();
                // Errors here are only printed, so the text, button and header updates below still
                // run.
                try {
                    if (checkHasSearchResults(CMAccountDetailsFragment.this)) {
                        invokeResetSearchState(CMAccountDetailsFragment.this);
                    } else {
                        getRecyclerAdaptor(CMAccountDetailsFragment.this).applySearch("",null);

                        refreshLayout(CMAccountDetailsFragment.this);
                        applyTotals(CMAccountDetailsFragment.this, getBalanceAmount(CMAccountDetailsFragment.this), false);
                    }
                    updateFilterSummary(CMAccountDetailsFragment.this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The header view is made visible again only in search mode.
                if (isSearchMode)
                   binding.headerView.setVisibility(View.VISIBLE);

                setSearchText(CMAccountDetailsFragment.this, "");
                // Clearing the box also fires the TextWatcher. An empty value then goes through
                // the search subject, and applySearch2 receives it about 500 ms later.
                binding.citiSearchView.getSearchBoxEditText().setText("");
                binding.citiSearchView.getApplyFilterTextView().setEnabled(true);
                binding.citiSearchView.getApplyFilterTextView().setTextColor(ContextCompat.getColor(getActivity(), 2131099772));
                binding.llAdHeader.toggle(true);
            }
        });


        binding.llFirstBalance.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
        {
            @Override
            public void onScrollChanged()
            {
                // filterSheetOffset is the balance row's y plus the balance layout's top margin.
                // For example, y 120 and margin 16 store 136. The appBar listener reads this
                // value, so it must stay in the same units as headerView.getBottom().
                setFilterSheetOffset(CMAccountDetailsFragment.this, binding.llFirstBalance.getY());
                // The cast needs adBalanceLayout to sit inside a RelativeLayout. Any other parent
                // throws ClassCastException on every scroll change.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.adBalanceLayout.getLayoutParams();
                int top = layoutParams.topMargin;
                setFilterSheetOffset(CMAccountDetailsFragment.this, getFilterSheetOffset(CMAccountDetailsFragment.this) + top);
            }
        });


        binding.dashboardRecyclerView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Only ACTION_MOVE closes the keyboard. Returning false leaves the touch to the
                // RecyclerView, so scrolling still works.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE)
                {
                    KeyboardListener.forceCloseKeyboard(binding.dashboardRecyclerView);
                }
                return false;
            }
        });

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Updates stop once the fragment is detached or the header is locked.
                if (getActivity() == null || !isAdded() || isHeaderLocked(CMAccountDetailsFragment.this))
                    return;

                // The AppBarLayout can report the same offset many times, and repeats are ignored.
                // The last offset is stored before the header is updated, so only real changes
                // reach the title logic.
                if (getLastVerticalOffset(CMAccountDetailsFragment.this) != verticalOffset) {
                    setLastVerticalOffset(CMAccountDetailsFragment.this, verticalOffset);

                    // The header shows the balance once the balance row has scrolled out of view.
                    if (isFilterMode || isSearchMode || !(binding.headerView.getBottom() + getFilterSheetOffset(CMAccountDetailsFragment.this) + verticalOffset < 0.0F)) {
                        binding.headerView.setHeaderTitleText(getExpandedTitle(CMAccountDetailsFragment.this));
                        binding.headerView.setHeaderSubTitleText(getString(2131952095) + " " + getAccountNumberText(CMAccountDetailsFragment.this));
                        setPagingInProgress(CMAccountDetailsFragment.this, false);
                    } else {
                        binding.headerView.setHeaderTitleText(getCollapsedTitle(CMAccountDetailsFragment.this));
                        String accountProductTypeText = getBalanceTextView(CMAccountDetailsFragment.this).getText().toString();
                        binding.headerView.setHeaderSubTitleText(TextUtils.isEmpty(accountProductTypeText) ? getDefaultSubtitle() : accountProductTypeText);
                        setPagingInProgress(CMAccountDetailsFragment.this, true);
                    }
                }
            }
        });

        binding.dashboardRecyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override public void onScrolled( RecyclerView recyclerView, int dx, int dy ) {

                // Calls with dy == 0, such as layout passes, change nothing. Any upward scroll
                // clears the reserved footer space.
                if ( dy == 0 )
                    return;

                if ( dy > 0 ) {

                    // Without detail data that reports more transactions, downward scrolling
                    // neither pages nor shows footers.
                    if ( !(getDetailsData(CMAccountDetailsFragment.this) != null && getDetailsData(CMAccountDetailsFragment.this).hasMoreTransactions()) )
                        return;

                    int totalItemCount = getLayoutManager(CMAccountDetailsFragment.this).getItemCount();
                    int lastVisibleItemPosition = getLayoutManager(CMAccountDetailsFragment.this).findLastCompletelyVisibleItemPosition();

                    // Paging starts only when the list has scrolled past its first item and the
                    // last item is fully visible. For example, with 20 items, a last completely
                    // visible index of 19 gives 19 + 1 == 20.
                    if (getLayoutManager(CMAccountDetailsFragment.this).findFirstCompletelyVisibleItemPosition() > 0 && ( lastVisibleItemPosition + 1 == totalItemCount)) {

                        int scrollPosition = 0;

                        // The next page is requested only when the list is not ready, nothing is
                        // loading, the balance is above 0 and no request is in progress. Otherwise
                        // the footers are shown instead.
                        if ( !isReady(CMAccountDetailsFragment.this) && !(Boolean) getPresenter(CMAccountDetailsFragment.this).getIsLoading().getValue() && ( getBalanceAmount(CMAccountDetailsFragment.this) > 0.0) && !isRequestInProgress(CMAccountDetailsFragment.this)) {
                            setHasMorePages(CMAccountDetailsFragment.this, true);
                            getPresenter(CMAccountDetailsFragment.this).loadMoreTransactions( getBalanceAmount(CMAccountDetailsFragment.this), getSelectedAccountId(CMAccountDetailsFragment.this) );

                            binding.loaderLayout.setVisibility( View.VISIBLE );

                            scrollPosition = binding.loaderLayout.getMeasuredHeight();
                            // A measured height of 0 or less means no height is known yet. In that
                            // case a fixed 204 is reserved so the footer space is never zero.
                            if (scrollPosition <= 0)
                                scrollPosition = 204;

                        } else {
                            boolean footerVisible = binding.llDateSearchResultFooter.getVisibility() == View.VISIBLE;
                            if ( !footerVisible && !isViewMoreEnabled(CMAccountDetailsFragment.this))
                                return;

                            int searchFooterHeight = footerVisible ? binding.llDateSearchResultFooter.getMeasuredHeight() : 0;
                            int viewMoreHeight = 0;

                            if (isViewMoreEnabled(CMAccountDetailsFragment.this)) {
                                binding.nestedScrollView.setVisibility( View.VISIBLE );
                                binding.tvViewMoreFooter.setVisibility( View.VISIBLE );
                                viewMoreHeight = binding.tvViewMoreFooter.getMeasuredHeight();
                            }

                            // The reserved space is the sum of the visible footers. For example, a
                            // search footer of 80 plus view-more of 48 reserves 128.
                            scrollPosition = searchFooterHeight + viewMoreHeight;
                            if (scrollPosition <= 0)
                                scrollPosition = 204;

                        }
                        adjustFooterSpace(CMAccountDetailsFragment.this, totalItemCount, scrollPosition);
                    }
                } else {
                    adjustFooterSpace(CMAccountDetailsFragment.this, 0, 0);
                }

            }
        });


        binding.citiSearchView.setSearchClickListener(v -> onSearchClicked(v));

        updateMutualFundLink(info.getIsMacLinkSupported());

        initAccountActions();
        presenter.setAccountViewLinkSupport(accountNumber,info.getSupportForViewLink());

        // The view-more flag is cleared before holdings load, so scrolling does not show the
        // footer again while the request runs.
        binding.tvViewMoreFooter.setOnClickListener(v -> {
            setViewMoreEnabled(CMAccountDetailsFragment.this, false);
            getPresenter(CMAccountDetailsFragment.this).loadMoreHoldings();
        });

        // Only the exact status "ObnezaValidateSuccess" acts; any other value, including null,
        // is ignored. After success, a holdings search reruns with the stored dates and query.
        // Otherwise pagination resets and transactions reload from 0.0.
        presenter.mfaStatus.observe( this, new Observer<String>() {
            @Override public void onChanged( String mfaStatus ) {
                if( TextUtils.equals(mfaStatus, "ObnezaValidateSuccess") ) {
                    setRefreshPending(CMAccountDetailsFragment.this, false);
                    binding.tvViewMoreFooter.setVisibility( View.GONE );

                    if ( isHoldingsSearch(CMAccountDetailsFragment.this) ) {
                        setViewMoreEnabled(CMAccountDetailsFragment.this, false);
                        setHoldingsVisible(CMAccountDetailsFragment.this, true);
                        getPresenter(CMAccountDetailsFragment.this).searchHoldings( getFromDate(CMAccountDetailsFragment.this), getToDate(CMAccountDetailsFragment.this), getSearchQuery(CMAccountDetailsFragment.this), getSelectedAccountId(CMAccountDetailsFragment.this) );
                    } else {
                        getPresenter(CMAccountDetailsFragment.this).resetPagination();
                        getPresenter(CMAccountDetailsFragment.this).loadMoreTransactions(0.0, getSelectedAccountId(CMAccountDetailsFragment.this));

                        // The footer space for the reload is reserved only when no other load is
                        // running.
                        if ( !isReady(CMAccountDetailsFragment.this) && !(Boolean) getPresenter(CMAccountDetailsFragment.this).getIsLoading().getValue() && !isRequestInProgress(CMAccountDetailsFragment.this)) {
                            setLoadMoreRequested(CMAccountDetailsFragment.this, true);
                            setScrollPosition(CMAccountDetailsFragment.this, getLayoutManager(CMAccountDetailsFragment.this).getItemCount());
                            adjustFooterSpace(CMAccountDetailsFragment.this, getScrollPosition(CMAccountDetailsFragment.this), 0);
                        }
                    }
                }
            }
        });

        // The two themes exclude each other, and the Citiplus branch wins when both apply.
        if(appConfig.isCitiplusSegment() && presenter.isCitiplusEnabled())
        {
            binding.headerView.setBackgroundColor( getResources().getColor(2131100610));
            binding.headerView.getHeaderLeftActionIcon().setColorFilter(getResources().getColor(2131099737));
            binding.headerView.setHeaderTextColor(getResources().getColor(2131100612));
            binding.citiSearchView.setCancelTextColor(getResources().getColor(2131100807));
            binding.citiSearchView.getApplyFilterTextView().setTextColor(getResources().getColor(2131100807));
            Field f;
            try {
                // The cursor drawable is set through a private TextView field. If the field is
                // missing or blocked, the error is printed and the default cursor stays.
                f = TextView.class.getDeclaredField(Constants.UiStringConstants.cursorDrawableResKey);
                f.setAccessible(true);
                f.set(binding.citiSearchView.getSearchBoxEditText(), 2131231436);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        else if(appConfig.isHnwSegment() && presenter.isCitiHnwSupported())
        {
            binding.headerView.setBackgroundColor( getResources().getColor(2131099825));
            binding.headerView.getHeaderLeftActionIcon().setColorFilter(getResources().getColor(2131100944));
            binding.headerView.setHeaderTextColor(getResources().getColor(2131100944));
            binding.citiSearchView.setCancelTextColor(getResources().getColor(2131099854));
            binding.citiSearchView.getApplyFilterTextView().setTextColor(getResources().getColor(2131099854));
            Field f;
            try {
                f = TextView.class.getDeclaredField(Constants.UiStringConstants.cursorDrawableResKey);
                f.setAccessible(true);
                f.set(binding.citiSearchView.getSearchBoxEditText(), 2131231761);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // At most one status-message observer is registered, and graceful degradation takes
        // precedence over the kill switch. With neither on, the message layout is hidden and
        // statusMessage is never observed.
        if(presenter.isGracefulDegradationEnabled()){
            presenter.statusMessage.observe(this, message -> showGracefulDegradationMessage(message));
        }else if (presenter.isKillSwitchEnabled()){
            presenter.statusMessage.observe(this, message -> showKillSwitchMessage(message));
        }
        else{
            binding.serviceMessageLayout.setVisibility(View.GONE);
        }
    }
}
