/*
 * Runs the payee-selection screen. onCreateView builds the binding, styles the view, asks for the
 * contacts permission and registers LiveData observers, and the first payee load starts when the
 * permission result arrives. Payee, favourite-payee, loading, error and source-account signals
 * feed dataItems and a new adaptor, and later pages are added to that adaptor. Typed search text
 * goes to the adaptor's filter, whose callback shows or hides the list. Tapping a saved payee
 * loads source accounts, and their arrival either builds the bundle for the next screen or opens
 * an error dialog.
 */
package com.renvetro.mobile.payment.lorvilin.view.fragment;

import app.payment.qr.PaymentUtils;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.ErrorDialogHandler;
import app.analytics2.AnalyticsTracker;
import app.mfa.MfaService;
import app.logging2.Logger2;
import app.payment.di2.RefreshCallback;
import app.lorvilin.payee.LorviLinPayeeViewModel;
import navigation2.DashboardView;
import transfer.model.PayeeInfo;
import ui.callback.OnRetryListener;
import constants.PaymentConstants;
import suggestions.AccountSuggestion;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import events.BusEvent;
import events.EventBus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentLorvilinPayeeListBinding;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardRecyclerItem;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccountListResponse;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Payee list screen for LorviLin. Tabs built from the filter config choose the account types, the
 * search box filters the adapter in place, and scrolling pages in more saved payees. Tapping a
 * saved payee loads source accounts and then pushes the enter-amount screen. This fragment is
 * passed there as the RefreshCallback, so a refresh from that screen reloads the current tab.
 */
public class LorviLinPayeeListFragment extends PaymentBaseFragment<LorviLinPayeeViewModel, FragmentLorvilinPayeeListBinding> implements OnRetryListener, CitiRecyclerViewClickListener, RefreshCallback {

    /**
     * Last filtered list taken from the adaptor by the search callback; refreshFilteredList puts
     * it back on the adaptor when the search box regains focus with filterRefreshPending set.
     */
    private List<CitiRecyclerItem> filteredItems;
    private boolean hasContactsPermission;
    /**
     * Mirrors the view model's loading signal so the scroll listener does not ask for another page
     * while a load is running.
     */
    private boolean isLoadingPayees;
    /**
     * Lets handleError run its fallback loadPayeeData only once; populateList sets it back to
     * false after each successful build of the list.
     */
    private boolean hasShownError;
    /**
     * Row the user tapped. updateLoading uses it to skip the full-screen loader, because
     * onCellClicked has already shown it. It is cleared once source accounts arrive and a bundle
     * is built.
     */
    private CitiRecyclerDataItem selectedItem;
    private Context context;
    private CitiRecyclerAdaptor adaptor;
    private LorviLinPayeeViewModel viewModel;
    private FragmentLorvilinPayeeListBinding binding;
    private CitiFullScreenLoaderDialog loaderDialog;
    /**
     * Set only when an account suggestion fills the search box; the next filter callback then
     * marks selectedItem as selected.
     */
    private boolean searchSelectionPending; // Flag to track search selection

    @Inject
    protected ErrorDialogHandler errorDialogHelper;
    /**
     * Filter value of the current tab, read from tabIds by reloadForTab and passed to every paged
     * loadPayees call.
     */
    private String selectedTabId;
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected DashboardView navigator;
    @Inject
    protected AnalyticsTracker analytics;
    @Inject
    public CommonErrorHandler errorHandler;
    @Inject
    MfaService mobileTokenChecker;
    /**
     * Holds the result count written by onFilterResults, not a tab position; zero results with
     * non-empty search text hides the list.
     */
    private int selectedTabIndex;
    private String searchText;
    private PayeeInfo selectedPayee;
    /**
     * Email of the tapped payee, passed to viewModel.containsPayee to decide whether the payee
     * counts as a contact in the bundle.
     */
    private String selectedPayeeFlag;
    private boolean filterRefreshPending = false;
    /**
     * List handed to the adaptor constructor in populateList; reloadForTab clears it before each
     * tab load.
     */
    private List<CitiRecyclerItem> dataItems = new ArrayList<>();
    private List<PayeeInfo> payeeList = new ArrayList<>();
    /**
     * Tab position to filter value, filled by setupTabs; a negative position falls back to key 0
     * in reloadForTab.
     */
    private Map<Integer, String> tabIds = new HashMap<>();
    private List<String> selectedAccountTypes = new ArrayList<>();
    /**
     * Tab position to the account types that tab covers; reloadForTab copies the entry into
     * selectedAccountTypes.
     */
    private Map<Integer, List<String>> tabAccountTypes = new HashMap<>();
    /**
     * Filled from config only when max payees is enabled, otherwise empty; passed to every
     * loadPayees call.
     */
    private List<String> supportedAccountTypes = new ArrayList<>();

    /**
     * Reads each label from the view model; it runs again every time the content-loaded signal
     * fires, so the texts follow a language change.
     */
    private void applyLocalizedTexts() {
        binding.searchView.getSearchBoxEditText().setHint(viewModel.getSearchLabel());
        binding.searchView.setCancelText(viewModel.getClearLabel());
        binding.newPayee.setHeadlineText(viewModel.getNewPayeeLabel());
        binding.headerView.setHeaderTitleText(viewModel.getToAccountLabel());
    }

    /**
     * The layout manager stays null when the fragment has no activity. The scroll listener casts
     * it to LinearLayoutManager, so it depends on this having been set.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = null;
        if (getActivity() != null) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
        }

        UIUtils.setNoItemRecyclerViewAnimation(binding.recyclerViewContactList);
        binding.recyclerViewContactList.setLayoutManager(linearLayoutManager);
    }

    private void observeLoading() {
        viewModel.getIsLoading().observe(this, this::updateLoading);
    }

    private void setSearchVisible(boolean visible) {
        binding.searchView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Placeholder adapter that stays on screen until populateList installs the real adaptor.
     */
    private void showShimmerLoading() {
        binding.recyclerViewContactList.setVisibility(View.VISIBLE);
        binding.recyclerViewContactList.setAdapter(new ShimmerAdapter(context, 6, 5));
    }

    /**
     * Builds the error data from the unable-to-load label, merges it with empty context fields,
     * and sends it as one link event.
     */
    private void logPayeeListError() {
        PaymentAnalytics analytics = PaymentAnalytics.getSharedInstance();
        HashMap<String, String> loadErrorData = analytics.lorviLinErrorScenarioEvents(
                viewModel.getUnableToLoadLabel()
        );

        HashMap<String, String> errorAnalytics = analytics.mergedErrorEvents("", "", "", viewModel.getUnableToLoadLabel(),
                false, loadErrorData);

     this.analytics.trackLinkWithData("lorvilin_payeelist_error", errorAnalytics);
    }

    private void logExistingPayeeClick(String payeeName) {
        PaymentAnalytics analytics = PaymentAnalytics.getSharedInstance();
        this.analytics.trackStateWithData(
                "lorvilin_payeelist_existing_payee_button_action",
                analytics.lorviLinMergedEvents(
                        "Payee List",
                        "Existing Payee",
                        "Button",
                        "Middle",
                        "Click",
                        analytics.lorviLinPayeeEvents(payeeName)
                )
        );
    }

    /**
     * Styling is skipped when there is no context, but account types, tabs and search visibility
     * are set up in every case. loadAccountTypes runs before any tab can trigger a paged load that
     * reads supportedAccountTypes.
     */
    private void styleHeaderAndSearch() {
        Context ctx = getContext();
        if (ctx != null) {
            int toolbarHeight = (int) getResources().getDimension(R.dimen.size45dp);

            // Search box style
            binding.searchView.getSearchViewRoot().setBackgroundResource(R.drawable.search_rounded_corner);
            binding.searchView.getSearchToolBarLL().getLayoutParams().height = toolbarHeight;

            // Header styling
            binding.headerView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.refresh_bg_color));
            binding.headerView.setChangeIconColor(true);
            binding.headerView.setHeaderIconColor(ContextCompat.getColor(ctx, R.color.refresh_text_color));
            binding.headerView.setHeaderTextColor(ContextCompat.getColor(ctx, R.color.refresh_text_color));
            binding.headerView.setHeaderRightActionIconID(R.drawable.ic_cross_button);



            // The right icon's layout params, with their height set to the 20dp dimension, are
            // given to the left icon as well, so both icons share one params object.
            ViewGroup.LayoutParams params = binding.headerView.getHeaderRightActionIcon().getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.size20dp);
            binding.headerView.getHeaderLeftActionIcon().setLayoutParams(params);
            binding.headerView.setViewSeperator(0);
        }

        loadAccountTypes();
        setupTabs();
        setupSearchView();
    }

    private void loadAccountTypes() {
        supportedAccountTypes = loadSupportedAccountTypes();
    }

    /**
     * Example: search keys A (value "all") and B (value "bank") with default "bank" give tabIds
     * {0:"all", 1:"bank"}, a label per tab taken from the content map or else the key's own label,
     * and selectedIndex 1. Tabs are shown or hidden by isPayeeListEnabled whatever the config
     * holds.
     */
    private void setupTabs() {
        PaymentsRuleConfig config = viewModel.getPaymentsRuleConfig();

        if (config != null && config.getFiltersConfig() != null) {
            String defaultTabId = config.getFiltersConfig().getDefaultValue();
            List<PaymentsRuleConfig.SearchKey> searchKeys = config.getFiltersConfig().getSearchKeys();

            if (searchKeys != null && !searchKeys.isEmpty()) {
                String[] tabLabels = new String[searchKeys.size()];
                int selectedIndex = 0;
                int index = 0;
                for (PaymentsRuleConfig.SearchKey tab : searchKeys) {
                    tabLabels[index] = PaymentUtils.getMapValueOrDefault("LorviLin_TransferTo_100",tab.getKey(), viewModel.contentMap, tab.getLabel());
                    tabIds.put(index, tab.getValue());
                    tabAccountTypes.put(index, tab.getSupportedTypes());

                    if (defaultTabId.equals(tab.getValue()))
                        selectedIndex = index;
                    index++;
                }
                setupTabLayout(tabLabels, selectedIndex);
            }
        }
        setTabsVisible(viewModel.isPayeeListEnabled());
    }

    private void setTabsVisible(boolean visible) {
        binding.tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shown when buildPayeeBundle returns null; its close button runs onRetryClicked, which
     * redraws the list and hides the loader left from the tap.
     */
    private void showLoadError() {
        errorDialogHelper.showSingleButtonErrorMessage(
                getContext(),
                viewModel.getNoSourceAccountLabel(),
                null,
                viewModel.getCloseLabel(),
                this::onRetryClicked,
                false
        );
    }

    /**
     * Logs the failure first, then offers retry; the button calls onRefresh, which reloads the
     * currently selected tab.
     */
    private void showPayeeListError() {
        logPayeeListError();
        errorDialogHelper.showSingleButtonErrorMessage(
                getContext(),
                viewModel.getUnableToLoadLabel(),
                null,
                viewModel.getPayeeRetryLabel(),
                this::onRefresh,
                true
        );
    }

    /**
     * Returns a new list with existing items first and newItems after them; neither input is
     * changed.
     */
    private List<CitiRecyclerItem> mergeLists(List<CitiRecyclerItem> existing, List<CitiRecyclerItem> newItems) {
        List<CitiRecyclerItem> merged = new ArrayList<>();
        merged.addAll(existing);
        merged.addAll(newItems);
        return merged;
    }

    /**
     * New items go into both the adaptor's full list and its filtered list, so the visible rows
     * and any later filter pass include them.
     */
    private void appendItems(List<CitiRecyclerItem> newItems) {
        int previousCount = dataItems.size();
        mergeLists(dataItems, newItems);

        adaptor.getDataItemsList().addAll(newItems);
        adaptor.getFilteredList().addAll(newItems);

        adaptor.notifyItemRangeInserted(previousCount, dataItems.size() - 1);
        adaptor.notifyDataSetChanged();
    }

    private void setupSearchWatcher() {
        SearchTextWatcher textWatcher = new SearchTextWatcher();
        binding.searchView.getSearchBoxEditText().addTextChangedListener(textWatcher);
    }

    /**
     * The default tab is selected before the listener is attached, so that first selection does
     * not call reloadForTab; the first load comes from the permission result instead.
     */
    private void setupTabLayout(String[] tabs, int selectedTabIndex) {
        binding.tabLayout.setTabs(tabs);
        if (binding.tabLayout.getTabCount() > 0) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedTabIndex);
            if (tab != null ) {
                tab.select();
            }
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                reloadForTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Logger2.info(LorviLinPayeeListFragment.class.getSimpleName(), "Tab Unselected");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Logger2.info(LorviLinPayeeListFragment.class.getSimpleName(),"Tab TabReselected");
            }
        });
    }

    private void hideList() {
        binding.recyclerViewContactList.setVisibility(View.GONE);
    }

    /**
     * Setting saved-payee mode makes updateLoading show the inline loader instead of the
     * full-screen dialog, and makes populateList skip adding the view model's recycler items
     * again.
     */
    private void fetchMorePayees() {
        String searchQuery = binding.searchView.getSearchBoxEditText().getText().toString().trim();

        // Don't fetch more payees if there's a search query
        if (searchQuery.length() != 0) {
            return;
        }

        // Don't fetch more payees if PROMPT_PAY_MOBILE is the only selected account type
        boolean hasOnlyLorviLinMobile = selectedAccountTypes != null &&
                selectedAccountTypes.size() == 1 &&
                selectedAccountTypes.contains("PROMPT_PAY_MOBILE");

        if (hasOnlyLorviLinMobile) {
            return;
        }

        viewModel.setSavedPayeeMode(true);
        viewModel.loadPayees(hasContactsPermission, selectedTabId, supportedAccountTypes);
    }

    private String formatAccountLabel(AccountSuggestion account) {
        return account.getPrefix() + "-";
    }

    /**
     * Returns an empty list unless max payees is enabled; in that case config must be non-null
     * because its supported-types config is read directly.
     */
    private List<String> loadSupportedAccountTypes() {
        List<String> supportedTypes = new ArrayList<>();
        PaymentsRuleConfig config = viewModel.getPaymentsRuleConfig();

        if (viewModel.isMaxPayeesEnabled()) {
            supportedTypes = config.getSupportedAccountTypesConfig().getValues();
        }

        return supportedTypes;
    }

    /**
     * Two separate steps. If no payees have arrived yet, a one-time fallback loadPayeeData runs.
     * Then an ApplicationException whose code is not "resourceNotFound" opens the retry dialog;
     * other throwables show nothing.
     */
    private void handleError(Throwable throwable) {
        if (payeeList.isEmpty() && !hasShownError) {
            hasShownError = true;
            viewModel.loadPayeeData(hasContactsPermission);
        }

        if (throwable instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) throwable;
            String errorCode = viewModel.getErrorCode(exception);

            if (!TextUtils.equals(errorCode, "resourceNotFound")) {
                showPayeeListError();
            }
        }
    }

    /**
     * True only when the view model has no more pages and either the payee list is disabled or the
     * selected types include the mobile-only type. Example: no more pages, list enabled, types
     * ["BANK"] gives false; types ["BANK", mobile] gives true; more pages left always gives false.
     */
    private boolean canLoadMorePayees() {
        if (!viewModel.hasMorePayees()) {
            if (viewModel.isPayeeListEnabled() &&
                    (selectedAccountTypes == null || !selectedAccountTypes.contains("PROMPT_PAY_MOBILE"))) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * With items already present, the new page is appended and paging continues until getMaxPayees
     * is reached or pages run out. Example: 20 items, max 50, more pages left means fetch again.
     * Otherwise it falls back to loadPayeeData or builds the list from payeeList.
     */
    private void onPayeesChanged(Boolean refreshData) {
        if (dataItems != null && !dataItems.isEmpty()) {
            appendItems(viewModel.getRecyclerItems());

            if (dataItems.size() < viewModel.getMaxPayees() && viewModel.hasMorePayees()) {
                fetchMorePayees();
            } else if (canLoadMorePayees()) {
                // A null refreshData counts as false.
                viewModel.loadPayeeData(refreshData != null && refreshData);
            }
        } else if (canLoadMorePayees()) {
            viewModel.loadPayeeData(refreshData != null && refreshData);
        } else {
            updateListState(payeeList);
        }
    }

    private void onLanguageChanged(Boolean contentLoaded) {
        applyLocalizedTexts();
    }

    /**
     * Keeps the reference so handleError sees a non-empty payeeList and skips its fallback load.
     */
    private void onPayeesLoaded(ArrayList<PayeeInfo> payees) {
        payeeList = payees;
        updateListState(payees);
    }

    /**
     * Returning true marks every touch on the root as handled, so it does not pass through to
     * views behind this fragment.
     */
    private static boolean consumeTouch(View v, MotionEvent e) {
        return true;
    }

    /**
     * Wired to the header's right icon, which setupHeader styling sets to the cross drawable.
     */
    private void onBackClicked(View v) {
        navigator.popBackStack();
        navigator.disableNavigation();
    }

    private void onMobileTokenCancel(View v) {
        analytics.trackScreen("lorvilin_mobiletoken_cancel");
    }

    /**
     * Posts the manage-token event on the app bus with the enrolled flag set to "N".
     */
    private void onMobileTokenProceed(View v) {
        analytics.trackScreen("lorvilin_mobiletoken_proceed");
        BusEvent busEvent = new BusEvent("manage_mobile_token", 280);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("isObnezaEnrolled", "N");
        busEvent.setData(dataMap);
        EventBus.getInstance().post(busEvent);
    }

    /**
     * The tap is always tracked. With a pending MFA and no mobile token enrolment, a bottom sheet
     * explains the token; otherwise ad hoc payment opens at once.
     */
    private void onAddNewPayeeClick(View v) {
        PaymentAnalytics analytics = PaymentAnalytics.getSharedInstance();
        this.analytics.trackStateWithData(
                "lorvilin_payeelist_add_new_payee_button_action",
                analytics.lorviLinMergedEvents(
                        "Payee List",
                        "New Payee",
                        "Button",
                        "Header",
                        "Click",
                        null
                )
        );
        if (mobileTokenChecker.hasPendingMfa() && !viewModel.isMobileTokenEnrolled()) {
            this.analytics.trackLinkWithData(
                    "lorvilin_payeelist_citimobiletoken",
                    null
            );
            String headerText = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Hdr_CitiMobileToken_NotEnrolled_PSD2_100", viewModel.contentMap, PaymentConstants.DefaultStrings.FALLBACK_TEXT);
            String bodyText = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Txt_CitiMobileToken_NotEnrolled_PSD2_100_Desc1", viewModel.contentMap, PaymentConstants.DefaultStrings.FALLBACK_TEXT);
            String redoText = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Lbl_cancel", viewModel.contentMap, PaymentConstants.DefaultStrings.FALLBACK_TEXT);
            String dismissText = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Lbl_proceed", viewModel.contentMap, PaymentConstants.DefaultStrings.FALLBACK_TEXT);
            // When a token is required, each text is swapped for its required-variant key, and
            // each falls back to the text chosen just above it.
            if (viewModel.isMobileTokenRequired()) {
                headerText = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Txt_P2P_MobileTokenRequiredHdr", viewModel.contentMap, headerText);
                bodyText = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Txt_P2P_MobileTokenRequiredContent", viewModel.contentMap, bodyText);
                redoText = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Lbl_P2P_MobileTokenRequiredCancel", viewModel.contentMap, redoText);
                dismissText = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Lbl_P2P_MobileTokenRequiredProceed", viewModel.contentMap, dismissText);
            }
            CMUtils.showBottomSheetDialog(requireContext(), R.style.citiRoundedCornerBottomSheetTheme, "PRIMARYSECONDARYBTN",headerText,bodyText , R.drawable.downarrow, redoText, dismissText, this::onMobileTokenCancel, this::onMobileTokenProceed,null);
        } else {
            openAdhocPayment();
        }
    }

    /**
     * Hides the header and drops any earlier payee choice so the list has the screen to itself
     * while searching.
     */
    private void onSearchClicked(View v) {
        binding.headerView.setVisibility(View.GONE);
        selectedPayee = null;
        showPayeeList();
    }

    private void onSearchCancelled(View v) {
        resetSearchBar();
    }

    /**
     * Observers are bound to the fragment's own lifecycle, so they stay registered until the
     * fragment is destroyed, not only while its view exists.
     */
    private void initObserver() {
        observeSourceAccounts();
        observeLoading();

        viewModel.getPayeesSignal().observe(this, this::onPayeesChanged);
        viewModel.getContentLoadedSignal().observe(this, this::onLanguageChanged);
        viewModel.getFavouritePayees().observe(this, this::onPayeesLoaded);
        viewModel.getErrorSignal().observe(this, this::handleError);
    }

    /**
     * The recycler is set up before the permission request because the permission result puts the
     * shimmer adapter on it. Styling runs last because it builds the tabs and search view that the
     * later loads read.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        loaderDialog = new CitiFullScreenLoaderDialog(context);

        binding.getRoot().setOnTouchListener(LorviLinPayeeListFragment::consumeTouch);

        binding.headerView.setRightIconOnClickListener(this::onBackClicked);

        binding.newPayee.setOnClickListener(this::onAddNewPayeeClick);

        setupRecyclerView();
        requestContactsPermission();

        setupSearchWatcher();
        setupSearchListeners();
        styleHeaderAndSearch();
    }

    /**
     * With a tapped payee the bundle carries that payee, the flag true and a contact check
     * (verified, or email found by containsPayee); without one it carries only the accounts and
     * search text. A null bundle leaves selectedPayee set and shows the close dialog.
     */
    private void onSourceAccountsLoaded(SourceAccountListResponse accounts) {
        Bundle bundle;

        if (selectedPayee != null) {
            String searchText = binding.searchView.getSearchBoxEditText().getText().toString().trim();

            boolean isContact = selectedPayee.isVerified() || viewModel.containsPayee(selectedPayeeFlag);

            bundle = viewModel.buildPayeeBundle(
                    accounts,
                    searchText,
                    selectedPayee,
                    null,
                    true,
                    isContact);
        } else {
            String searchText = binding.searchView.getSearchBoxEditText().getText().toString().trim();

            bundle = viewModel.buildPayeeBundle(
                    accounts,
                    searchText,
                    null,
                    null,
                    false,
                    false);
        }

        if (bundle == null) {
            showLoadError();
        } else {
            selectedPayee = null;
            // The loader is hidden here only when a row was tapped, and that row is redrawn to
            // drop its tapped state before leaving the screen.
            if (selectedItem != null && adaptor != null) {
                loaderDialog.hideLoading();
                int index = adaptor.getFilteredList().indexOf(selectedItem);
                adaptor.notifyItemChanged(index);
                selectedItem = null;
            }
            navigateToEnterAmount(bundle);
        }
    }
    /**
     * Clears the pending flag after putting filteredItems back on the adaptor.
     */
    private void refreshFilteredList() {
        adaptor.notifyDataSetChanged();
        adaptor.setFilteredList(filteredItems);
        filterRefreshPending = false;
    }
    /**
     * Runs the refresh through the main looper so it happens after the focus change has finished.
     * The header is hidden on every focus gain, even when nothing was pending.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Refresh filtered list if there's a pending filter refresh
            if (filterRefreshPending && filteredItems != null) {
                showPayeeList();
                new Handler(Looper.getMainLooper()).post(() -> {
                    refreshFilteredList();

                });
            }
            binding.headerView.setVisibility(View.GONE);
        }
    }

    /**
     * While loading, there are three cases: no tapped row and not saved mode shows the full-screen
     * dialog; saved mode shows the inline loader; a tapped row outside saved mode shows nothing
     * new because onCellClicked already showed the dialog. When loading ends, both loaders are
     * hidden.
     */
    private void updateLoading(Boolean isLoading) {
        isLoadingPayees = isLoading;
        if (isLoading) {
            if (selectedItem == null && !viewModel.isSavedPayeeMode()) {
                loaderDialog.showLoading();
            } else if (viewModel.isSavedPayeeMode()) {
                binding.loaderLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.loaderLayout.setVisibility(View.GONE);
            loaderDialog.hideLoading();
        }
    }
    private void navigateToEnterAmount(Bundle data) {
        // This fragment is handed to the next screen as its listener, so onRefresh can be called
        // from there.
        navigator.pushFragment(data, LorviLinEnterAmountFragment.newInstanceWithListener(data, this), LorviLinEnterAmountFragment.class, "lorvilin");
    }

    public static LorviLinPayeeListFragment newInstance() {
        return new LorviLinPayeeListFragment();
    }

    private void setupSearchListeners() {
        // Search button click listener
        binding.searchView.setSearchClickListener(this::onSearchClicked);

        // Cancel/Clear button click listener
        binding.searchView.setCancelListener(this::onSearchCancelled);
    }

    private void observeSourceAccounts() {
        viewModel.getSourceAccountsSignal().observe(this, this::onSourceAccountsLoaded);
    }

    /**
     * Request code 201 must match the check in onRequestPermissionsResult, or the permission
     * counts as denied.
     */
    private void requestContactsPermission() {
        requestPermissions(new String[]{ Manifest.permission.READ_CONTACTS }, 201);
    }

    /**
     * The search view is shown only when the rule config exists and its search config reports
     * support; a missing config hides it.
     */
    private void setupSearchView() {
        PaymentsRuleConfig config = viewModel.getPaymentsRuleConfig();
        boolean isSearchEnabled = config != null
                && config.getSearchConfig() != null
                && config.getSearchConfig().getIsSupported();

        setSearchVisible(isSearchEnabled);
    }

    /**
     * A negative position, which getSelectedTabPosition returns when no tab is selected, falls
     * back to tab 0. A mobile-only tab loads through loadPayeeData without clearing the view
     * model's payees. Other tabs clear them, then load paged when max payees is enabled, else load
     * everything only if the feature is enabled; with neither, nothing loads.
     */
    private void reloadForTab(int tabIndex) {
        resetSearchBar();

        selectedTabId = tabIndex < 0 ? tabIds.get(0) : tabIds.get(tabIndex);
        selectedAccountTypes = tabIndex < 0 ? tabAccountTypes.get(0) : tabAccountTypes.get(tabIndex);
        dataItems.clear();
        payeeList.clear();

        boolean hasOnlyLorviLinMobile = selectedAccountTypes != null &&
                selectedAccountTypes.size() == 1 &&
                selectedAccountTypes.contains("PROMPT_PAY_MOBILE");

        if (hasOnlyLorviLinMobile) {
            viewModel.loadPayeeData(hasContactsPermission);
        } else {
            viewModel.clearPayees();
            if (viewModel.isMaxPayeesEnabled()) {
                viewModel.loadPayees(hasContactsPermission, selectedTabId, supportedAccountTypes);
            } else {
                if (viewModel.isLorviLinEnabled()) {
                    viewModel.loadPayeeData(hasContactsPermission);
                }
            }
        }
    }

    /**
     * Does nothing once the fragment is detached. The loader is hidden only when a tapped row is
     * still pending.
     */
    private void onRetryClicked() {
        if (getActivity() != null && isAdded()) {
            refreshAdapter();

            if (selectedItem != null) {
                loaderDialog.hideLoading();
            }
        }
    }

    /**
     * Clearing the text fires the search watcher, so the adaptor is filtered again with an empty
     * query.
     */
    private void resetSearchBar() {
       binding.headerView.setVisibility(View.VISIBLE);
        binding.searchView.getSearchBoxEditText().getText().clear();
        binding.searchView.getSearchBoxEditText().clearFocus();
        binding.searchView.getCancelTextView().setVisibility(View.GONE);
    }

    private void showPayeeList() {
        binding.recyclerViewContactList.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new adaptor on every call from dataItems. Outside saved-payee mode it first adds
     * the view model's recycler items, unless the tab is mobile-only. It adds contact items only
     * when canLoadMorePayees allows it, and then asks for another page while below getMaxPayees.
     */
    private void populateList(List<PayeeInfo> items) {
        if (!viewModel.isSavedPayeeMode()) {
            // Don't populate dataItems with saved payees if PROMPT_PAY_MOBILE is the only selected account type
            boolean hasOnlyLorviLinMobile = selectedAccountTypes != null &&
                    selectedAccountTypes.size() == 1 &&
                    selectedAccountTypes.contains("PROMPT_PAY_MOBILE");

            if (!hasOnlyLorviLinMobile) {
                if (viewModel.getRecyclerItems() != null && !viewModel.getRecyclerItems().isEmpty()) {
                    dataItems.addAll(viewModel.getRecyclerItems());
                }
            }
        }

        if (canLoadMorePayees()) {
            List<CitiRecyclerItem> payeeItems = viewModel.buildContactItems(items, true, true);
            dataItems.addAll(payeeItems);
        }

        adaptor = new CitiRecyclerAdaptor(context, dataItems, this);

        binding.searchView.setOnFocusChangeListener(this::onSearchFocusChanged);
        binding.recyclerViewContactList.setAdapter(adaptor);
        binding.recyclerViewContactList.addOnScrollListener(scrollListener);

        hasShownError = false;
        // Saved-payee mode ends here so the next tap or tab load uses the full-screen loader
        // again.
        viewModel.setSavedPayeeMode(false);

        if (dataItems.size() < viewModel.getMaxPayees() && viewModel.hasMorePayees()) {
            fetchMorePayees();
        }
    }

    /**
     * Populates the list with items and hides it when the adapter has no items, otherwise shows it.
     *
     * @param items The list of payee info items.
     */
    private void updateListState(List<PayeeInfo> items) {
        populateList(items);
        // When no adaptor exists yet, the list is shown rather than hidden.
        if (adaptor != null && adaptor.getDataItemsList() != null && adaptor.getDataItemsList().isEmpty()) {
            hideList();
        } else {
            showPayeeList();
        }
    }

    /**
     * Also keeps the instance in the viewModel field; onCreateView calls this before initView, so
     * every later use finds it set.
     */
    @Override
    protected LorviLinPayeeViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LorviLinPayeeViewModel.class);
        return viewModel;
    }

    /**
     * The flag tells the ad hoc screen whether it was reached from the payment refresh flow.
     */
    public void openAdhocPayment() {
        Bundle result = new Bundle();
        result.putBoolean("isFromPaymentRefreshFlow", viewModel.isPaymentsFlowAllowed());
        navigator.pushFragment(result, LorviLinAdhocFragment.newInstance(), LorviLinAdhocFragment.class, "lorvilin");
    }

    /**
     * Taps past the end of the filtered list are ignored. An account suggestion fills the search
     * box with its prefix and a dash (prefix "123" gives "123-") and puts the cursor at the end. A
     * saved payee shows the loader and starts the source-account load, whose result lands in
     * onSourceAccountsLoaded.
     */
    @Override
    public void onCellClicked(CitiViewHolder citiViewHolder, View view, int position, CitiRecyclerDataItem citiRecyclerDataItem) {
        if(adaptor.getFilteredList().size() <= position) {
            return;
        }
        selectedItem = (CitiRecyclerDataItem) adaptor.getFilteredList().get(position);
        if (adaptor.getFilteredList().get(position) instanceof CitiRecyclerDataItem && ((CardRecyclerItem) adaptor.getFilteredList().get(position)).getObject() instanceof AccountSuggestion) {
            searchSelectionPending = true;
            AccountSuggestion account = (AccountSuggestion) ((CardRecyclerItem) adaptor.getFilteredList().get(position)).getObject();
            binding.searchView.getSearchBoxEditText().setText(formatAccountLabel(account));
            binding.searchView.getSearchBoxEditText().setSelection(binding.searchView.getSearchBoxEditText().length());
        } else if (adaptor.getFilteredList().get(position) instanceof CitiRecyclerDataItem && ((CardRecyclerItem) adaptor.getFilteredList().get(position)).getObject() instanceof PayeeInfo) {
            selectedPayee = (PayeeInfo) ((CardRecyclerItem) adaptor.getFilteredList().get(position)).getObject();
            selectedPayeeFlag = selectedPayee.getEmail();
            logExistingPayeeClick(selectedPayee.getFullName());
            loaderDialog.showLoading();
            adaptor.notifyItemChanged(position);
            viewModel.loadSourceAccounts(selectedPayee.getFullName());
        }
    }

    /**
     * Pan mode is set here; initView switches to resize mode, and onDestroy sets resize mode again
     * on the way out.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * An exit with no animation given uses the slide-down animation; entering keeps whatever was
     * passed in.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (!enter && getActivity() != null) {
            nextAnim = nextAnim == 0 ? R.anim.anim_slide_down : nextAnim;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * The view model is fetched before initView and initObserver because both read it straight
     * away; the context is kept for the adaptor and loader.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLorvilinPayeeListBinding.inflate(inflater, container, false);
        binding.setViewmodel(getViewModel());
        if (getContext() != null) {
            context = getContext();
        }
        initView();
        initObserver();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        analytics.trackLinkWithData("lorvilin_payeelist", null);
    }

    /**
     * The shimmer shows at once, and the current tab loads whether or not the permission was
     * granted. Access counts as granted only for request 201 with a first result of
     * PERMISSION_GRANTED, so an empty result array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        showShimmerLoading();

        hasContactsPermission = requestCode == 201
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        int selectedTab = binding.tabLayout.getSelectedTabPosition();
        reloadForTab(selectedTab);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reloads whichever tab is selected now; it is called from the payee-list error dialog and
     * from the next screen through the callback.
     */
    @Override
    public void onRefresh() {
        int selectedTab = binding.tabLayout.getSelectedTabPosition();
        reloadForTab(selectedTab);
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        if (getActivity() != null && isAdded()) {
            updateStatusBarColor();
        }
    }

    /**
     * Sets the status bar to white with the same call whether the screen is entering or exiting.
     */
    private void updateStatusBarColor() {
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.white), false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        Activity activity = getActivity();
        if (activity != null) {
            updateStatusBarColor();
        }
    }

    @Override
    public void onRetry2() {
        if (getActivity() != null && isAdded()) {
            refreshAdapter();
        }
    }

    /**
     * Setting the adapter again after the notify forces every row to be rebound and redrawn.
     */
    public void refreshAdapter() {
        adaptor.notifyDataSetChanged();
        binding.recyclerViewContactList.setAdapter(adaptor);
        binding.recyclerViewContactList.postInvalidate();
    }

    /**
     * Example: 8 visible rows starting at position 12 of 20 gives 8 + 12 >= 20, so the next page
     * is fetched if there is one. An empty list gives first position -1, so no fetch happens.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            if (!isLoadingPayees && (visibleItemCount + firstVisibleItemPosition >= totalItemCount) && firstVisibleItemPosition >= 0) {
                if (viewModel.hasMorePayees()) {
                    fetchMorePayees();
                }
            }
        }
    };

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Logger2.info(LorviLinPayeeListFragment.class.getSimpleName(), "Search before text change");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger2.info(LorviLinPayeeListFragment.class.getSimpleName(), "Search  text change");
        }

        /**
         * Each change is filtered in the adaptor; text typed before populateList has built an
         * adaptor is not filtered.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String query = s.toString();
            if (adaptor != null) {
                adaptor.applySearch(query, this::onFilterResults);
            }
        }

        /**
         * Callback invoked after the adapter has applied the search.
         *
         * @param constraint The search text that was applied
         * @param results    The filtering results
         */
        private void onFilterResults(CharSequence constraint, CitiRecyclerAdaptor.CitiFilteredResults results) {
            searchText = constraint.toString();
            selectedTabIndex = results.getCount();
            filteredItems = adaptor.getFilteredList();
            // A zero result count hides the list only while there is search text; an empty query
            // always shows it.
            if (selectedTabIndex == 0 && !TextUtils.isEmpty(searchText)) {
                hideList();
            } else {
                showPayeeList();
            }

            // After an account suggestion fills the box, the filter result places the chosen row
            // first, so it is marked selected and row 0 is redrawn.
            if (searchSelectionPending) {
                searchSelectionPending = false;
                selectedItem.setSelected(true);
                adaptor.notifyItemChanged(0);
            }
        }
    }
}
