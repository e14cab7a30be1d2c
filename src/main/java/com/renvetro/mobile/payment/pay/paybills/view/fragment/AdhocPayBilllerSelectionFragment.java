/*
 * Shows a searchable list of bill merchants and passes the one the user picks to the next step.
 * onViewCreated sets up observers on BillPayMerchantViewModel, then either reuses saved payees or
 * starts a paged fetch. Each page reaches the merchant-list observer, which appends its groups to
 * billerGroups and lets handleMerchantResponse ask for the next page until no token remains;
 * setupRecyclerView then flattens the groups into the adapter. A tapped cell goes to a
 * SelectionListener when one is set, and otherwise opens the add-payee screen. Search text filters
 * the adapter, and search focus switches between the header and an overlay.
 */
package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import app.payment.qr.PaymentUtils;
import app.payment.model.ObjectRecyclerItem;
import app.payment.model.PayeeRecyclerItem;
import app.billpay2.BillPayMerchantViewModel;
import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;
import ui.callback.OnRetryListener;
import constants.PaymentConstants;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentChooseBillPayeeBinding;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Subclasses can change behaviour through the empty protected hooks below (onViewReady,
 * onHeaderUpdated, the search hooks and onFilterResults) and by overriding the protected setup
 * methods.
 */
public class AdhocPayBilllerSelectionFragment extends CommonBaseBindingFragment<BillPayMerchantViewModel, FragmentChooseBillPayeeBinding> {

    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected DashboardView navigator;
    @Inject
    protected AnalyticsTracker analytics;
    @Inject
    CommonErrorHandler errorHandler;
    /**
     * Arguments read in onCreate; the header back action, onMerchantSelected and onBillerSelected
     * write extra keys into this same Bundle before handing it on.
     */
    protected Bundle fragmentArgs;
    protected FragmentChooseBillPayeeBinding binding;
    protected BillPayMerchantViewModel viewModel;
    protected CitiRecyclerAdaptor adaptor;
    protected SelectionListener listener;
    private CitiFullScreenLoaderDialog loaderDialog;
    protected CitiSearchView searchView;
    /**
     * True while the search bar has focus; the list's touch listener reads it to decide whether a
     * drag should close the keyboard.
     */
    protected boolean searchFocused;
    /**
     * Merchant groups gathered from every fetched page, or the view model's saved payees when
     * those exist. Its emptiness decides whether loading shows the shimmer list or the full-screen
     * loader.
     */
    protected List<MerchantListResponseData.MerchantCategory> billerGroups = new ArrayList<>();
    /**
     * Flattened merchants handed to the adapter; buildMerchantList appends to it and does not
     * clear it first.
     */
    protected List<MerchantListResponseData.Merchants> allMerchants = new ArrayList<>();

    /**
     * Static, so the value passed to the most recent newInstanceWithCategory stays set for every
     * later instance, including ones made with newInstance. It is handed to
     * AddBillPayeeAdhocFragment when no listener is set.
     */
    protected static OnRetryListener billerCategory;

    /**
     * Next start index returned by the last page. Null or empty means no further page, which is
     * how handleMerchantResponse knows to stop fetching.
     */
    protected String pageToken = null;
    private boolean fromPaymentRefresh;
    /**
     * Set by the header's right-text click; along with selectionMade it makes onCreateAnimation
     * use the slide-down animation.
     */
    private boolean exitAnimated = false;
    protected boolean selectionMade = false;
    /**
     * Category chosen on an earlier screen. When it holds a value in the new payments flow,
     * fetches are filtered by that category code, and it is passed back in the arguments on back
     * or selection.
     */
    private PaymentsRuleConfig.DisplayValues categoryDisplay = null;
    /**
     * When true, the screen was opened from category selection; onViewCreated then hides the list
     * and starts no fetch.
     */
    private boolean fromCategory = false;

    private MerchantListResponseData.Merchants selectedBiller;



    public static AdhocPayBilllerSelectionFragment newInstance() {
        return new AdhocPayBilllerSelectionFragment();
    }

    /**
     * Stores the callback in the static billerCategory before creating the fragment, so the
     * callback must be set before the instance is used.
     */
    public static AdhocPayBilllerSelectionFragment newInstanceWithCategory(OnRetryListener retryListener) {
        billerCategory = retryListener;
        return new AdhocPayBilllerSelectionFragment();
    }

    protected void onViewReady() {
    }

    /**
     * Does nothing unless accessibility is on. Each label is looked up under the category-list
     * content key, with the PaymentConstants default passed as the fallback.
     */
    private void updateAccessibilityDescriptions() {
        if (mAccessibilityManager.isEnabled()) {
            String searchBarCloseAccessibilityDescription = PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_CategoryList_320",
                    "A11y_PayBills_Adhoc_Button", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
            String searchBarClearAccessibilityDescription = PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_CategoryList_320",
                    "A11y_PayBills_Adhoc_Clear", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
            AccessibilityManager.addAccessInfoRoleDesc(binding.searchBarPay.getCancelTextView(), searchBarCloseAccessibilityDescription);
            binding.searchBarPay.setClearImgText(searchBarClearAccessibilityDescription);
            String headerBackButtonAccessibilityDescription = PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_CategoryList_320",
                    "A11y_PayBills_Adhoc_Back", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
            binding.citiheaderChooseBillPayee.getHeaderLeftActionIcon().setContentDescription(headerBackButtonAccessibilityDescription);
        }
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        // Boolean keys missing from the Bundle read as false, so with no arguments the screen
        // behaves as neither from category selection nor from the refresh flow.
        fragmentArgs = getArguments();
        if (fragmentArgs != null) {
            selectedBiller = fragmentArgs.getParcelable("SelectedBiller");
            categoryDisplay = fragmentArgs.getParcelable("merchantCategoryCode");
            fromCategory = fragmentArgs.getBoolean("isFromCategorySelection");
            fromPaymentRefresh = fragmentArgs.getBoolean("isFromPaymentRefreshFlow", false);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Enter transitions slide up. The exit check runs second, so once a selection or header
        // cancel has happened the slide-down animation wins, even on an enter transition.
        Animation a = super.onCreateAnimation(transit, enter, nextAnim);
        if (enter && getActivity() != null) {
            a = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_up);
        }
        if ((exitAnimated || selectionMade) && getActivity() != null) {
            a = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_down);
        }
        return a;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChooseBillPayeeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        analytics.trackLinkWithData("addnewbill", null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchView = binding.searchBarPay;
        // While loading with no groups yet, the list shows shimmer placeholders in place of the
        // dialog. Later loads, such as a detail fetch after a tap, use the full-screen loader.
        // Changes are ignored while loaderDialog is still null.
        viewModel.getIsLoading().observe(this, isLoading -> {
            if (loaderDialog != null) {
                if (isLoading != null && isLoading) {
                    if (billerGroups != null && billerGroups.size() == 0) {
                        binding.billOrgRecyclerView.setAdapter(new ShimmerAdapter(getContext(), 10, 5));
                    } else {
                        loaderDialog.showLoading();
                    }
                } else {
                    loaderDialog.hideLoading();
                }
            }
        });

        observeHeaderState();
        LinearLayoutManager layoutManager;
        // The layout manager that catches IndexOutOfBoundsException is used only when the refresh
        // feature flag is on.
        if (viewModel.isRefreshCardsBillsLoansEnabled()) {
            layoutManager = new SafeLinearLayoutManager(getActivity());
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
        }

        RecyclerView.ItemAnimator animator = binding.billOrgRecyclerView.getItemAnimator();
        // Turning off change animations stops the cell from flashing when onCellClicked calls
        // notifyItemChanged to toggle its tick.
        if (animator instanceof SimpleItemAnimator) {
            SimpleItemAnimator simpleAnimator = (SimpleItemAnimator) animator;
            simpleAnimator.setSupportsChangeAnimations(false);
        }

        binding.billOrgRecyclerView.setLayoutManager(layoutManager);
        // In the legacy flow the header's right text is the cancel label; tapping it marks the
        // exit for the slide-down animation and then defers to the listener, or pops the back
        // stack when none is set.
        binding.citiheaderChooseBillPayee.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAnimated = true;
                if (listener != null) {
                    listener.onBackRequested();
                } else {
                    navigator.popBackStack();
                }
            }
        });

        setupSearchBar();

        searchView.setTopLayOutTopHideOnFocus(binding.citiheaderChooseBillPayee);
        searchView.getSearchBoxEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        searchView.getSearchBoxEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke: the subclass hook first, then the adapter filter.
                onSearchTextChanged(s);
                filterBillers(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each successful page appends its groups and replaces pageToken with the next start
        // index, and handleMerchantResponse then decides whether to fetch again. In the new
        // payments flow an unsuccessful response still reaches the handler, with pageToken cleared
        // so paging stops.
        viewModel.getMerchantListResult().observe(this, response -> {
            // The success branch needs a success flag and non-null data. In the legacy flow any
            // other response is dropped, so paging simply stops without building the list.
            if (response != null && response.getResponse() != null
                    && response.getResponse().isSuccess() && response.getResponseData() != null) {
                MerchantListResponseData responseData = response.getResponseData();
                if (responseData.getMerchantInformation() != null) {
                    billerGroups.addAll(responseData.getMerchantInformation());
                }
                pageToken = responseData.getNextStartIndex();
                handleMerchantResponse(response, selectedBiller);
            }else if(viewModel.isNewPaymentsFlow()){
                pageToken = null;
                handleMerchantResponse(response, selectedBiller);
            }
        });

        viewModel.getErrorResult().observe(this, this::onBillerError);
        observeErrors();
        loaderDialog = new CitiFullScreenLoaderDialog(getActivity());

        // Three start paths. With a category in the new flow, the first page is fetched by
        // category. With payees already saved by an earlier full load, the list is built at once
        // with no request. Otherwise the first filtered page is requested with a null pageToken.
        if (!fromCategory) {

            if (viewModel.isCoreBillpaymentsEnabled()) {
                binding.searchBarPay.setVisibility(View.GONE);
            }

            if (viewModel.isNewPaymentsFlow() && categoryDisplay != null && !TextUtils.isEmpty(categoryDisplay.getValue())) {
                viewModel.setIsLoading(true);
                viewModel.fetchMerchants(pageToken, null, categoryDisplay.getValue());
            } else {
                if (viewModel.getSavedPayees().size() > 0) {
                    billerGroups = viewModel.getSavedPayees();
                    // The header observer is registered again here, so the header may be updated
                    // once for each registration.
                    observeHeaderState();
                    setupRecyclerView();
                } else {
                    viewModel.setIsLoading(true);
                    viewModel.fetchFilteredMerchants(pageToken, null);
                }
            }
        } else {
            // Opened from category selection: the list is hidden and nothing is fetched.
            binding.billOrgRecyclerView.setVisibility(View.GONE);
        }
        onViewReady();
    }

    protected void setupRecyclerView() {
        // The adapter items come from the view model, built from the flattened merchant list, the
        // preselected biller, an accessibility suffix and the category label.
        adaptor = new CitiRecyclerAdaptor(getActivity(),
                viewModel.buildMerchantItems(buildMerchantList(), selectedBiller, getString(R.string.accessibility_content_appending),
                        mAccessibilityManager, getViewModel().getCategoryListLabel()),
                new CitiRecyclerViewClickListener() {
                    @Override
                    public void onCellClicked(CitiViewHolder viewHolder, View view, int position, CitiRecyclerDataItem item) {
                        if (mAccessibilityManager.isEnabled()) {
                            item.setContentDescpText(viewModel.getLocalizedString("PayBills_Adhoc_CategoryList_320",
                                    "A11y_PayBills_Adhoc_Selected"));
                        }
                        // The tick is toggled from the holder's current selected state, then the
                        // row is redrawn. The selection is dispatched by item type:
                        // ObjectRecyclerItem in the new payments flow, PayeeRecyclerItem
                        // otherwise. Any other type only toggles.
                        if (viewHolder.isSelected()) {
                            viewHolder.hideTickIcon();
                        } else {
                            viewHolder.showTickeIcon();
                        }
                        adaptor.notifyItemChanged(position);
                        if (viewModel.isNewPaymentsFlow()) {
                            if (item instanceof ObjectRecyclerItem) {
                                onBillerSelected((ObjectRecyclerItem) item);
                            }
                        } else {
                            if (item instanceof PayeeRecyclerItem) {
                                onMerchantSelected((PayeeRecyclerItem) item);
                            }
                        }
                    }
                });

        binding.billOrgRecyclerView.setAdapter(adaptor);
        binding.billOrgRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closes the keyboard when the user drags the list while search has focus.
                // Returning false leaves the touch unconsumed, so scrolling still works.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE && searchFocused) {
                    RecyclerView recyclerView = binding.billOrgRecyclerView;
                    if (recyclerView != null) {
                        KeyboardListener.forceCloseKeyboard(recyclerView);
                    }
                }
                return false;
            }
        });
    }

    protected void onMerchantSelected(PayeeRecyclerItem item) {
        // With a listener, the merchant goes straight to it. Without one, it is stored under
        // SelectedMerchant and the add-payee fragment is pushed with the static billerCategory
        // callback.
        if (listener != null) {
            selectionMade = true;
            listener.onMerchantChosen((MerchantListResponseData.Merchants) item.getObject(), null);
        } else {
            if (fragmentArgs == null) {
                fragmentArgs = new Bundle();
            }
            fragmentArgs.putParcelable("SelectedMerchant", (MerchantListResponseData.Merchants) item.getObject());
            navigator.pushFragment(fragmentArgs, AddBillPayeeAdhocFragment.newInstanceWithCallback(billerCategory), AddBillPayeeAdhocFragment.class, "payBillCardLoans");
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        listener = selectionListener;
    }

    protected void observeErrors() {
        viewModel.getDetailErrorResult().observe(this, this::showBillerListError);
    }

    protected void observeHeaderState() {
        // Re-applies header, search hint and cancel labels each time the refresh result emits. The
        // new flow swaps the right cancel text for a left back arrow. Its click saves the category
        // and the isFromBillerSelection flag, pops the screen, then calls the listener with a null
        // merchant to signal a back without a choice.
        viewModel.getRefreshResult().observe(this, update -> {
            if (viewModel.isNewPaymentsFlow()) {
                binding.citiheaderChooseBillPayee.getHeaderLeftActionIcon().setImageResource(R.drawable.back_arrow);
                binding.citiheaderChooseBillPayee.getHeaderLeftActionIcon().setVisibility(View.VISIBLE);
                binding.citiheaderChooseBillPayee.getHeaderRightActionTextView().setVisibility(View.GONE);
                binding.citiheaderChooseBillPayee.getHeaderLeftActionIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (fragmentArgs == null) {
                            fragmentArgs = new Bundle();
                        }
                        fragmentArgs.putParcelable("merchantCategoryCode", categoryDisplay);
                        fragmentArgs.putBoolean("isFromBillerSelection", isFromBillerSelection());
                        navigator.popBackStack();
                        if (listener != null) {
                            listener.onMerchantChosen(null, fragmentArgs);
                        }
                    }
                });
            } else {
                binding.citiheaderChooseBillPayee.setHeaderRightActionText(getCancelLabel());
            }
            // The content map must already hold the biller-list section when this runs; the
            // lookups are chained with no null check.
            binding.citiheaderChooseBillPayee.setHeaderTitleText(viewModel.content.get("PayBills_Adhoc_BillerList_310")
                    .get("Lbl_PayBills_Adhoc_BillerList_BillerOrg"));
            binding.searchBarPay.getSearchBoxEditText().setHint(viewModel.content.get("PayBills_Adhoc_BillerList_310")
                    .get("Txt_PayBills_Adhoc_BillerList_SearchBiller"));
            binding.searchBarPay.getCancelTextView().setText(getCancelLabel());
            onHeaderUpdated();
            updateAccessibilityDescriptions();
        });
    }

    protected void onHeaderUpdated() {

    }

    protected String getCancelLabel() {
        return viewModel.content.get("PayBills_Adhoc_BillerList_310").get("Lbl_PayBills_Adhoc_BillerList_Cancel");
    }

    /**
     * Acts only when a listener is set. Old detail observers are removed first so one tap produces
     * one callback. awaiting stays false until observe returns, so a result the LiveData delivers
     * during registration, left from an earlier tap, is skipped. Only the result of the fetch
     * started below is used.
     */
    private void onBillerSelected(ObjectRecyclerItem object) {
        if (listener != null) {
            viewModel.setIsLoading(true);
            viewModel.getMerchantDetailResult().removeObservers(this);
            final boolean[] awaiting = {false};
            viewModel.getMerchantDetailResult().observe(this,merchants -> {
                if (!awaiting[0]) {
                    return;
                }
                fragmentArgs.putParcelable("SelectedMerchant",merchants);


                // The category passed on is categoryDisplay when present; otherwise it is looked
                // up from the tapped merchant's category code.
                if (categoryDisplay != null) {
                    fragmentArgs.putParcelable("merchantCategoryCode", categoryDisplay);
                } else if (object.getObject() instanceof MerchantListResponseData.Merchants) {
                    fragmentArgs.putParcelable("merchantCategoryCode", viewModel.findDisplayValue(
                            ((MerchantListResponseData.Merchants) object.getObject()).getMerchantCategoryCode()));

                }
                fragmentArgs.putBoolean("isFromPaymentRefreshFlow", fromPaymentRefresh);
                fragmentArgs.putBoolean("isFromBillerSelection", isFromBillerSelection());
                selectionMade = true;
                viewModel.setIsLoading(false);
                listener.onMerchantChosen(merchants, fragmentArgs);
            });
            awaiting[0] = true;
            viewModel.fetchMerchantDetails((MerchantListResponseData.Merchants) object.getObject());
        }
    }
    /**
     * Reads the flag from the incoming arguments; a missing Bundle or key gives false.
     */
    protected boolean isFromBillerSelection() {
        return fragmentArgs != null && fragmentArgs.getBoolean("isFromBillerSelection", false);
    }

    private void showBillerListError(ApplicationException error) {
        // Shown only when the rule flag allows it. Dismissing the sheet hides the full-screen
        // loader that onBillerSelected brought up through setIsLoading(true).
        if (getContext() != null && viewModel.isAllowedByRuleFlag()) {
            String billListTitle = viewModel.getLocalizedString("PayBills_Adhoc_BillerList_310", "Lbl_PayBills_Adhoc_BillerList_Error");
            String billListErrorMessage = viewModel.getLocalizedString("PayBills_Adhoc_BillerList_310", "Lbl_PayBills_Adhoc_BillerList_MerchantDetailfailed");
            String dismissButtonLabel = viewModel.getLocalizedString("PayBills_Adhoc_BillerList_310", "Btn_Close");

            PaymentUtils.showErrorSheetDefaultIcon(getContext(), billListTitle, billListErrorMessage, null,
                    dismissButtonLabel, null, this::hideLoader);
        }
    }

    private void hideLoader(View view) {
        if (loaderDialog != null) {
            loaderDialog.hideLoading();
        }
    }

    protected List<MerchantListResponseData.Merchants> buildMerchantList() {
        // Each group contributes its merchants, with the payee-search flag choosing which
        // merchants getMerchants returns.
        for (MerchantListResponseData.MerchantCategory group : billerGroups) {
            allMerchants.addAll(group.getMerchants(viewModel.isPayeeSearchEnabled()));
        }
        return allMerchants;
    }

    protected void filterBillers(CharSequence s) {
        if (s != null && adaptor != null) {
            // The overlay stays visible only while the query is empty and the box has focus, so it
            // covers the list until the first character is typed and comes back when the text is
            // cleared.
            adaptor.applySearch(s.toString(), new FilterSearchResultListener() {
                @Override
                public void onReceiveSearchResults(CharSequence query, CitiRecyclerAdaptor.CitiFilteredResults citiFilteredResults) {
                    if (TextUtils.isEmpty(s.toString()) && binding.searchBarPay.getSearchBoxEditText().isFocused()) {
                        getOverlayLayout().setVisibility(View.VISIBLE);
                    } else {
                        getOverlayLayout().setVisibility(View.GONE);
                    }

                    onFilterResults(s, citiFilteredResults);
                }
            });
        }
    }

    protected FrameLayout getOverlayLayout() {
        return binding.overlayLayout;
    }

    @Override
    protected BillPayMerchantViewModel getViewModel() {
        // Each call asks the factory for a BillPayMerchantViewModel and stores it in viewModel,
        // the field the rest of this class reads.
        viewModel = viewModelFactory.create(BillPayMerchantViewModel.class);
        return viewModel;
    }

    /**
     * Pages through the merchant list one request at a time. While the response left a next-page
     * token, the next page is fetched and the loader stays up; once the token is empty, loading
     * stops and the list is built from every group collected so far. In the new payments flow the
     * next page is fetched by category when categoryDisplay holds a category code, and from the
     * filtered list otherwise, as the first fetch was.
     */
    protected void handleMerchantResponse(ApiResponseWrapperAlt<MerchantListResponseData> response, MerchantListResponseData.Merchants selectedMerchant) {
      // Example, new flow: the first page returns next index "20", so pageToken is "20" and page
      // two is requested the same way as the first. When page two returns no index, loading stops
      // and the list is built. The legacy branch, also used when fromCategory is true, always
      // pages through the filtered list, and it saves the groups so a later open takes the
      // saved-payees path in onViewCreated.
      if(!fromCategory && viewModel.isNewPaymentsFlow()) {
          if(!TextUtils.isEmpty(pageToken)){
              if (categoryDisplay != null && !TextUtils.isEmpty(categoryDisplay.getValue())) {
                  viewModel.fetchMerchants(pageToken,null,categoryDisplay.getValue());
              } else {
                  viewModel.fetchFilteredMerchants(pageToken,null);
              }
          }else{
              viewModel.setIsLoading(false);
              setupRecyclerView();
          }
        }else {
          if(!TextUtils.isEmpty(pageToken)){
              viewModel.fetchFilteredMerchants(pageToken,null);
          }else{
              viewModel.saveFetchedPayees(billerGroups);
              viewModel.setIsLoading(false);
              setupRecyclerView();
          }
        }
    }

    /**
     * Lets a host screen take over navigation. onMerchantChosen gets a null merchant when the
     * new-flow header back arrow is tapped.
     */
    public interface SelectionListener {

        void onMerchantChosen(MerchantListResponseData.Merchants chosenMerchant, Bundle fragmentArgs);

        void onBackRequested();
    }

    protected void setupSearchBar() {
        binding.searchBarPay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus hides the header and shows the overlay and cancel label; losing focus
                // reverses this and blanks the cancel text. The two subclass hooks run after
                // either change.
                if (hasFocus) {
                    searchFocused = true;
                    binding.searchBarPay.getCancelTextView().setText(getCancelLabel());
                    binding.citiheaderChooseBillPayee.setVisibility(View.GONE);
                    getOverlayLayout().setVisibility(View.VISIBLE);
                } else {
                    searchFocused = false;
                    binding.citiheaderChooseBillPayee.setVisibility(View.VISIBLE);
                    getOverlayLayout().setVisibility(View.GONE);
                    binding.searchBarPay.getCancelTextView().setText("");
                }
                onSearchFocusUpdated();
                onSearchFocusChanged(hasFocus);
            }
        });

        // searchView is binding.searchBarPay, assigned in onViewCreated before this runs, so both
        // cancel listeners are set on the same view.
        searchView.setOverlayLayout(getOverlayLayout());
        binding.searchBarPay.setCancelListener(this::resetSearchBar);
        searchView.setCancelListener(this::cancelSearch);
    }

    protected void onSearchFocusUpdated() {

    }

    protected void onSearchFocusChanged(boolean hasFocus) {

    }

    /**
     * Clears the query and focus, restores the header and hides the cancel text and overlay,
     * leaving the keyboard as it is.
     */
    private void resetSearchBar(View view) {
        binding.searchBarPay.getSearchBoxEditText().setText("");
        binding.citiheaderChooseBillPayee.setVisibility(View.VISIBLE);
        binding.searchBarPay.getCancelTextView().setVisibility(View.GONE);
        binding.searchBarPay.getSearchBoxEditText().clearFocus();
        getOverlayLayout().setVisibility(View.GONE);
    }

    /**
     * Clears the query and focus, restores the header and closes the keyboard, leaving the cancel
     * text and overlay to the focus listener.
     */
    private void cancelSearch(View view) {
        binding.searchBarPay.getSearchBoxEditText().setText("");
        binding.searchBarPay.getSearchBoxEditText().clearFocus();
        binding.citiheaderChooseBillPayee.setVisibility(View.VISIBLE);
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
    }

    private void onBillerError(ApplicationException appException) {
        showLoadError(appException);
    }

    protected void onSearchTextChanged(CharSequence charSequence) {
    }

    protected void onFilterResults(CharSequence charSequence, CitiRecyclerAdaptor.CitiFilteredResults citiFilteredResults) {
    }

    protected void showLoadError(ApplicationException error) {
        // In the new flow, a non-null error shows a sheet whose dismiss leaves the screen. A null
        // error, or the legacy flow, goes to the generic exception display with the error
        // handler's content.
        if (error != null && getContext() != null && viewModel.isNewPaymentsFlow()) {
            String billListTitle = viewModel.getLocalizedString("PayBills_Adhoc_BillerList_310", "Lbl_PayBills_Adhoc_BillerList_Error");
            String billListErrorMessage = viewModel.getLocalizedString("PayBills_Adhoc_BillerList_310", "Lbl_PayBills_Adhoc_BillerList_UnableToLoadMerchant");
            String dismissButtonLabel = viewModel.getLocalizedString("PayBills_Adhoc_BillerList_310", "Btn_Close");

            PaymentUtils.showErrorSheetDefaultIcon(getContext(), billListTitle, billListErrorMessage, null,
                    dismissButtonLabel, null, this::navigateBack);
        } else {
            PaymentUtils.showExceptionErrorWithObject(getContext(), error, errorHandler.getErrorContent());
        }
    }

    private void navigateBack(View view) {
        navigator.popBackStack();
    }

    private class SafeLinearLayoutManager extends LinearLayoutManager {
        public SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Any other exception from layout still propagates.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // Layout errors from inconsistent adapter data are ignored
            }
        }
    }
}
