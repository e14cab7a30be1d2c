/*
 * Shows a mutual fund account's orders as a searchable list split into two tabs: tab 0 for
 * in-progress orders and tab 1 for completed ones. When the view model emits a content status,
 * setupHeader reads the account number from the arguments, requests the in-progress orders and
 * installs the tab listener. The order LiveData then drives onOrdersLoaded, which caches the
 * parsed response for the current tab and rebuilds the list. Switching tabs either redraws a
 * cached response or fetches the other set, passing true for tab 0 and false for tab 1. Going back
 * slides the view out and pops the back stack 400 ms later.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import features.FeatureFlags;

import app.dashboard.DashboardViewModel5;

import navigation2.DashboardView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardMfOrderDetailsBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMMutualFundOrderResponse;
import com.renvetro.mobile.pt3.starter.dashboard.model.OrderDetailRecyclerItem;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import com.google.android.material.tabs.TabLayout;
import events.BusEvent;
import events.EventBus;

/**
 * Fragment bound to FragmentDashboardMfOrderDetailsBinding; its view model comes from
 * getViewModel, and all data arrives through the view model's LiveData observed in
 * onActivityCreated.
 */
public class CMMutualFundOrderDetailsFragment extends BaseBindingFragment<DashboardViewModel5, FragmentDashboardMfOrderDetailsBinding> {
    /**
     * Factory that getViewModel uses to build the DashboardViewModel5 this screen reads.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardView dashboardView;

    @Inject
    FeatureFlags featureFlags;

    /**
     * Created in onActivityCreated before the loading observer is registered, because setLoading
     * calls it on every emission.
     */
    CitiFullScreenLoaderDialog fullScreenLoader;

    private FragmentDashboardMfOrderDetailsBinding binding;
    private CitiRecyclerAdaptor adapter;
    private DashboardViewModel5 viewModel;
    /**
     * Static, so its value is shared by every instance of this fragment. setupHeader sets it from
     * the arguments, and the retry link and tab listener read it through getAccountNumber.
     */
    private static String accountNumber;
    /**
     * Stays null until the language LiveData emits a non-null selection; addOrderItem passes it to
     * the date formatter.
     */
    private String languageKey;
    /**
     * The tooltip title, description and done label are filled in setupHeader and used by the
     * bottom sheet in showLogoutSheet.
     */
    private String tooltipTitle;
    private String tooltipDescription;
    /**
     * Appended after the unit count on non-pending order rows.
     */
    private String unitsLabel;
    private String doneLabel;
    /**
     * Created in onActivityCreated and used for the delayed accessibility focus calls in
     * setupHeader and onResume.
     */
    private Handler handler;

    /**
     * Per-tab cache of the last parsed response. A null value tells TabSelectionListener to fetch
     * instead of redrawing.
     */
    CMMutualFundOrderResponse inProgressResponse;
    CMMutualFundOrderResponse completedResponse;
    /**
     * 0 means the in-progress tab and 1 the completed tab. onOrdersLoaded reads it when a response
     * arrives to decide which cache to fill, so it must change before a fetch is started.
     */
    public int selectedTab = 0;

    /**
     * Passed as the page size on every order fetch: the initial load, tab switches and retry.
     */
    public int pageSize = 200;

    private void animateIn(View view) {
        android.view.animation.Animation anim = android.view.animation.AnimationUtils.loadAnimation(
                getContext(), R.anim.slide_left_to_center);
        view.startAnimation(anim);
    }

    private void animateOut(View view) {
        android.view.animation.Animation anim = android.view.animation.AnimationUtils.loadAnimation(
                getContext(), R.anim.slide_center_to_right);
        view.startAnimation(anim);
    }

    private static final String TYPE_SRUOTNORM = "SRUOTNORM";

    /**
     * Matches the order type without regard to case; an order with a null type never matches.
     */
    private static boolean isSruotNormOrder(CMMutualFundOrderResponse.OrderDetail order) {
        return order.getOrderType() != null && order.getOrderType().equalsIgnoreCase(TYPE_SRUOTNORM);
    }

    /**
     * Newlines in the content text become HTML <br> tags before the text goes through
     * CMUtils.getSpannedString. The disclaimer view is then shown.
     */
    private void showAifDisclaimer() {
        String aifDisclaimer = viewModel.getContentValue("AccountDetails_100", "Txt_EnableRollOverOutDisclaimer");
        if (!aifDisclaimer.isEmpty() && aifDisclaimer.contains("\n")) {
            aifDisclaimer = aifDisclaimer.replace("\n", "<br>");
        }
        String disclaimer = CMUtils.getSpannedString(aifDisclaimer);
        binding.aifMfDisclaimer.setText(disclaimer);
        binding.aifMfDisclaimer.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the view model to load the stored language, then observes the result so languageKey
     * follows every later change.
     */
    private void observeLanguage()
    {
        viewModel.loadSelectedLanguage();
        viewModel.getSelectedLanguageLiveData().observe(this, selectedLanguage -> {
            setLanguageKey(selectedLanguage);
        });
    }

    /**
     * Builds the bottom sheet from the tooltip strings loaded in setupHeader; its single primary
     * button only dismisses it.
     */
    private void showLogoutSheet(View view)
    {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(getActivity(), R.style.BottomSheetDialogTheme);
        bottomSheet.createBottomSheet("FORCE_LOGOUT", tooltipTitle, tooltipDescription, R.drawable.ic_tooltip_error, -1, doneLabel, "");
        bottomSheet.setPrimaryButtonClickListener(view1 -> {
            dismissSheet(bottomSheet, view1);
        });
        bottomSheet.show();
    }

    private static void dismissSheet(CitiBottomSheet bottomSheet, View v)
    {
        bottomSheet.dismiss();
    }

    /**
     * A null selection is ignored, so the previous key is kept.
     */
    private void setLanguageKey(LanguageSelection.SupportedLanguages selectedLanguage) {
        if(selectedLanguage != null) {
            languageKey = selectedLanguage.getKey();
        }
    }

    /**
     * Starts the slide-out animation and delays the pop by 400 ms so the animation can play before
     * the fragment leaves.
     */
    private void handleBackClick(View view) {
        animateOut(binding.getRoot());
        new Handler().postDelayed(new DelayedPopBack(this), 400);
    }

    private void focusHeaderTitle() {
        binding.headerView.getHeaderTitleTextView().performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    private void focusHeaderLeftIcon() {
        binding.headerView.getHeaderLeftActionIconLL().performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * Runs on every content status emission. Each run refetches the in-progress orders and resets
     * the tabs and their listener.
     */
    private void setupHeader(String contentStatus) {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            AccessibilityManager.addAccessInfoRoleDesc(binding.headerView.getHeaderLeftActionIcon(), viewModel.getAccountDetailValue(Constants.btnRoleId, Constants.UiStringConstants.missingContent));
            binding.headerView.setHeaderLeftActionIconDesc(viewModel.getAccountDetailValue(Constants.btnBackId, Constants.UiStringConstants.missingContent));
            // Value 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO, so the root itself is skipped while
            // focus is moved to the back icon 200 ms later.
            binding.getRoot().setImportantForAccessibility(2);
            handler.postDelayed(() -> focusHeaderLeftIcon(), 200);
        }

        binding.headerView.setHeaderTitleText(viewModel.getContentValue("AccountDetails_100","Lbl_View_Transactions"));

        Bundle b = getArguments();
        if (b != null) {
            // The account number defaults to an empty string; when it is empty, no fetch is made
            // and the list stays as it was.
            accountNumber = b.getString("clockedAccountNumber", "");
            if (!TextUtils.isEmpty(accountNumber)) {
                // true selects the in-progress set that matches tab 0.
                viewModel.fetchMutualFundOrders(accountNumber, true, pageSize);
            }
        }

        tooltipTitle = viewModel.getContentValue("AccountDetails_100","Lbl_AIF_TooltipTitle");
        doneLabel = viewModel.getContentValue("AccountDetails_100","Btn_AIF_TooltipDone");
        // Html.fromHtml followed by toString strips the markup, leaving plain text for the bottom
        // sheet.
        tooltipDescription = Html.fromHtml(viewModel.getContentValue("AccountDetails_100","Lbl_AIF_TooltipDescription")).toString();
        unitsLabel = viewModel.getContentValue("AccountDetails_100","Lbl_AIF_Units");
        binding.citiTabLayoutFP.setTabs(new String[] { viewModel.getContentValue("AccountDetails_100","Lbl_AIF_InProgress"), viewModel.getContentValue("AccountDetails_100","Lbl_AIF_Completed")});
        // Clearing first keeps a single listener across repeated setupHeader calls, so one tab
        // change starts only one fetch.
        binding.citiTabLayoutFP.clearOnTabSelectedListeners();
        binding.citiTabLayoutFP.addOnTabSelectedListener(new TabSelectionListener(this));
        binding.citiTabLayoutFP.setVisibility(View.VISIBLE);
        showSearchBar();
    }

    /**
     * A null flag is treated the same as false and hides the loader.
     */
    private void setLoading(Boolean isLoading) {
        if (isLoading != null && isLoading) {
            fullScreenLoader.showLoading();
        } else {
            fullScreenLoader.hideLoading();
        }
    }

    /**
     * The flag's value is not consulted; any emission opens the transactions deep link.
     */
    private void openTransactionsDeepLink(Boolean languageChanged) {
        dashboardView.openDeepLink("dashboard_ac_trans_details");
    }

    /**
     * The string argument is not read. The parsed response comes from viewModel.getOrderResponse,
     * and a null response shows the empty state.
     */
    private void onOrdersLoaded(String response) {
        CMMutualFundOrderResponse json = viewModel.getOrderResponse();
        if (json != null) {
            showEmptyState(false);
            // The response is cached under whichever tab is selected when it arrives. For example,
            // after switching to tab 1, a result is stored in completedResponse.
            if (selectedTab == 0) {
                inProgressResponse = json;
            } else {
                completedResponse = json;
            }

            populateList(json);
        } else {
            showEmptyState(true);
        }
    }

    private void eventListeners() {
        binding.headerView.setLeftIconOnClickListener(view -> handleBackClick(view));
        binding.headerView.setRightIconOnClickListener(view -> showLogoutSheet(view));
    }

    /**
     * Any error shows the empty state, which holds the retry link.
     */
    private void onError(BaseException e) {
        showEmptyState(true);
    }

    private void onItemClick(CitiViewHolder holder, View view, int i, CitiRecyclerDataItem citiRecyclerDataItem)
    {
        // The casts rely on every list item being an OrderDetailRecyclerItem built by addOrderItem
        // with its OrderDetail as the object.
        OrderDetailRecyclerItem item = (OrderDetailRecyclerItem) citiRecyclerDataItem;
        CMMutualFundOrderResponse.OrderDetail orderDetail = (CMMutualFundOrderResponse.OrderDetail) item.getObject();
        dashboardView.sendEvent(orderDetail);
    }

    /**
     * "type" is put first, so a "type" entry in the caller's bundle overwrites it through putAll.
     */
    public static CMMutualFundOrderDetailsFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putString("type","CASA");
        args.putAll(bundle);

        CMMutualFundOrderDetailsFragment fragment = new CMMutualFundOrderDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds one row from an order. The units text is null for PENDING orders; otherwise units
     * 12.5 with the label "Units" gives "12.5 Units". The order type shown is looked up in JSON
     * content keyed by the raw type.
     */
    private void addOrderItem(List<CitiRecyclerItem> list, CMMutualFundOrderResponse.OrderDetail order, int background) {
        String units = String.valueOf(order.getOrderUnits());
        OrderDetailRecyclerItem item = new OrderDetailRecyclerItem(
                null,
                68,
                order.getFundName(),
                order.getFundCode(),
                order.getIsinCode(),
                viewModel.getJsonContentValue("AccountDetails_100", "AIF_ORDER_TYPE", order.getOrderType()),
                CMUtils.getFormattedCurrencyValue(order.getProductCurrencyCode(), "" + order.getOrderValue()),
                order.getOrderStatus().equals("PENDING") ? null : units + " " + unitsLabel,
                CMUtils.displayDateFormat(order.getOrderDate(), languageKey),
                background,
                order
        );
        list.add(item);
    }

    // Accessors used by the tab selection listener
    static DashboardViewModel5 getViewModelOf(CMMutualFundOrderDetailsFragment fragment) {
        return fragment.viewModel;
    }

    static void showResponse(CMMutualFundOrderDetailsFragment fragment, CMMutualFundOrderResponse response) {
        fragment.populateList(response);
    }

    static String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Rebuilds the whole list and installs a new adapter on each call, whether the data came from
     * a fetch or from a tab's cache.
     */
    private void populateList(CMMutualFundOrderResponse json) {
        ArrayList<CitiRecyclerItem> list = new ArrayList<>();

        List<CMMutualFundOrderResponse.OrderDetail> orders = viewModel.getOrderDetails(json);
        if(orders != null && !orders.isEmpty()) {
            for (int i = 0; i < orders.size(); i++) {
                int background;
                // The background depends on the row's position: a single order gets the fully
                // rounded shape. With three orders, the rows get top, middle and bottom; with two,
                // they get top and bottom.
                if (orders.size() == 1) {
                    background = R.drawable.bg_dashboard_recycler_rounded;
                } else if (i == 0) {
                    background = R.drawable.bg_dashboard_recycler_top;
                } else if (i == orders.size() - 1) {
                    background = R.drawable.bg_dashboard_recycler_bottom;
                } else {
                    background = R.drawable.bg_dashboard_recycler_middle;
                }

                CMMutualFundOrderResponse.OrderDetail order = orders.get(i);
                addOrderItem(list, order, background);
            }

            showSearchBar();
        } else {
            showEmptyState(true);
        }
        binding.dashboardRecyclerView.setVisibility(View.VISIBLE);

        // With the rollover flag on, the disclaimer is first hidden and then shown only if any
        // order has the matching type. With the flag off, this method leaves it untouched.
        boolean isMfRolloverEnabled = viewModel.isRollOverDisclaimerEnabled();
        if (isMfRolloverEnabled && orders != null && !orders.isEmpty()) {
            binding.aifMfDisclaimer.setVisibility(View.GONE);
            boolean hasSruotNorm = orders.stream().anyMatch(order -> isSruotNormOrder(order));
            if (hasSruotNorm) {
                showAifDisclaimer();
            }
        }

        // Each click goes through onItemClick, which hands the row's order to
        // dashboardView.sendEvent.
        adapter = new CitiRecyclerAdaptor(getActivity(), list, (holder, view, position, item) -> {
            onItemClick(holder, view, position, item);
        });
        binding.dashboardRecyclerView.setAdapter(adapter);
        binding.dashboardRecyclerView.invalidate();
    }

    /**
     * Every text change sends the whole current query to the adapter installed by the latest
     * populateList.
     */
    private void setupSearch() {
        binding.voCodeListSearchView.getSearchBoxEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                adapter.applySearch(editable.toString(), null);
            }
        });
    }

    /**
     * The search container and search view are made visible, and the filter label is set from
     * content.
     */
    protected void showSearchBar(){
        binding.searchviewContainer.setVisibility(View.VISIBLE);
        binding.voCodeListSearchView.setVisibility(View.VISIBLE);
        String filterLabel = viewModel.getContentValue("AccountDetails_100","Lbl_AIF_Search");
        binding.voCodeListSearchView.getApplyFilterTextView().setText(filterLabel);
    }

    /**
     * Switches between the empty layout and the list plus search bar. The disclaimer is hidden in
     * both cases, so only populateList can show it again.
     */
    protected void showEmptyState(boolean bShow) {
        String title = viewModel.getContentValue("AccountDetails_100","Txt_template1_noRecentTxn");
        binding.noTransTv.setText(title);
        binding.transactionEmptyLayout.setVisibility(bShow ? View.VISIBLE : View.GONE);
        binding.dashboardRecyclerView.setVisibility(bShow ? View.GONE : View.VISIBLE);
        binding.searchviewContainer.setVisibility(bShow ? View.GONE : View.VISIBLE);
        binding.aifMfDisclaimer.setVisibility(View.GONE);
    }

    /**
     * Builds the loader and handler before registering the observers that call into them, so their
     * first emissions can be handled.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fullScreenLoader = new CitiFullScreenLoaderDialog(getActivity());
        handler = new Handler();

        binding.setViewModel(viewModel);
        observeLanguage();

        eventListeners();

        // Hides the soft keyboard if a view in the activity still holds focus.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            view.getWindowToken(), 0);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // Turning off change animations on a SimpleItemAnimator stops rows from flashing when
        // their content changes.
        RecyclerView.ItemAnimator animator = binding.dashboardRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        binding.dashboardRecyclerView.setLayoutManager(layoutManager);
        // At this point the adapter may still be null; populateList replaces it once orders
        // arrive.
        binding.dashboardRecyclerView.setAdapter(adapter);

        viewModel.contentStatus.observe(this, contentStatus -> {
            setupHeader(contentStatus);
        });

        viewModel.getIsLoading().observe(this, isLoading -> {
            setLoading(isLoading);
        });

        viewModel.getLanguageChangedLiveData().observe(this, languageChanged -> {
            openTransactionsDeepLink(languageChanged);
        });

        viewModel.getOrderJsonLiveData().observe(this, json -> {
            onOrdersLoaded(json);
        });

        viewModel.getErrorLiveData().observe(this, error -> {
            onError(error);
        });

        // Retry fetches the set for the tab that is currently selected.
        binding.retryLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.fetchMutualFundOrders(accountNumber, selectedTab == 0, pageSize);
            }
        });

        setupSearch();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container,Bundle savedInstanceState)
    {
        // The binding is not attached to the container; the framework adds the returned root.
        binding = FragmentDashboardMfOrderDetailsBinding.inflate(inflater, container, false);
        animateIn(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When accessibility is on, the header title is focused 100 ms after resume.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            handler.postDelayed(() -> focusHeaderTitle(), 100);
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        // The activity is checked for null before the status bar is made translucent and white.
        if (getActivity() != null) {
            CitiStatusBarUtil.setTranslucent(getActivity());
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.button_white), false);
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        // Uses the premium color when both the feature flag and the premium theme are on;
        // otherwise it uses the header background theme attribute.
        if (featureFlags.isThemedStatusBarEnabled() && viewModel.isPremiumThemeEnabled()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.premium_background), false);
        } else {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.themeColorHeaderBackground), true);
        }
    }

    @Override
    protected DashboardViewModel5 getViewModel() {
        // Creates the view model through the injected factory and keeps it in the field that the
        // rest of the class reads.
        viewModel = viewModelFactory.create(DashboardViewModel5.class);
        return viewModel;
    }

    /**
     * Static nested listener holding an explicit reference to its fragment, and reaching fragment
     * state through the static accessors.
     */
    static class TabSelectionListener implements TabLayout.OnTabSelectedListener {
        final CMMutualFundOrderDetailsFragment outer;

        TabSelectionListener(CMMutualFundOrderDetailsFragment fragment) {
            outer = fragment;
        }

        public void onTabSelected(TabLayout.Tab tab) {
            if (tab != null) {
                // Only positions 0 and 1 have any effect. Reselecting the current tab does
                // nothing, because onTabReselected is empty.
                outer.selectedTab = tab.getPosition();

                if (outer.selectedTab == 0) {
                    if (outer.inProgressResponse == null) {
                        CMMutualFundOrderDetailsFragment.getViewModelOf(outer).fetchMutualFundOrders(CMMutualFundOrderDetailsFragment.getAccountNumber(), true, outer.pageSize);
                    } else {
                        CMMutualFundOrderDetailsFragment.showResponse(outer, outer.inProgressResponse);
                    }
                }

                if (outer.selectedTab == 1) {
                    if (outer.completedResponse == null) {
                        CMMutualFundOrderDetailsFragment.getViewModelOf(outer).fetchMutualFundOrders(CMMutualFundOrderDetailsFragment.getAccountNumber(), false, outer.pageSize);
                    } else {
                        CMMutualFundOrderDetailsFragment.showResponse(outer, outer.completedResponse);
                    }
                }
            }
        }

        public void onTabUnselected(TabLayout.Tab tab) {
        }

        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * Posted by handleBackClick. It sends a focus reset event when accessibility is on, then pops
     * the fragment.
     */
    static class DelayedPopBack implements Runnable {
        final CMMutualFundOrderDetailsFragment outer;

        DelayedPopBack(CMMutualFundOrderDetailsFragment fragment) {
            outer = fragment;
        }

        public void run() {
            if (outer.mAccessibilityManager.isAccessibilityEnabled()) {
                EventBus.getInstance().post(new BusEvent("resetParentChildFocus", 4000));
            }
            outer.dashboardView.popBackStack();
        }
    }
}
