/*
 * Shows a slide-up list of beneficiary banks, lets the user search it, and reports the chosen bank
 * and code to a BankSelectionListener before popping the screen. Arguments configure the view
 * model in onCreate; each data-loaded emission sets up the header and search views and starts the
 * first fetch. LiveData observers either replace the list through displayBanks or extend it
 * through appendItems, and a null adapter field signals that the next result replaces the list.
 * Typed text passes a 500 ms debounce into handleSearchText, which chooses a server search, a
 * delayed server search or local filtering; a scroll listener requests further pages.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment;

import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentCrbAdhocBankListBinding;
import com.renvetro.mobile.payment.pay.data.model.SummaryItem;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentAccSummaryBottomSheet;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbBankListResponse.BeneficiaryBankCodesItem;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbBankListResponse.BeneficiaryBankDetailsItem;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse.PaymentCountryItem;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.ObjectDataItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.gms.common.util.CollectionUtils;

import app.payee.BankListViewModel;

import app.analytics2.AnalyticsTracker;

import navigation2.DashboardView;

import paymentcallback.SummaryCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class CRBBankListDialogFragment extends CommonBaseBindingFragment<BankListViewModel, FragmentCrbAdhocBankListBinding> {

    /**
     * Defaults to the P2P flow when no "type" argument is given. Only P2P_FLOW takes the P2P click
     * branch; CRB_FLOW and any other value take the CRB-code branch, and only these two known
     * values enable paging.
     */
    private String flowType = P2P_FLOW;
    private FragmentCrbAdhocBankListBinding binding;

    @Inject
    DashboardView navigator;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    public CommonErrorHandler errorHandler;
    @Inject
    public ErrorDialogHandler errorDialogHandler;
    private BankSelectionListener bankSelectionListener;
    private CitiFullScreenLoaderDialog loaderDialog;

    /**
     * Follows the view model's loading state. The scroll listener requests no further page while
     * it is true, so only one page request is in flight at a time.
     */
    private boolean isLoading;
    private BankListViewModel viewModel;

    private static final String CRB_FLOW = "crb-flow";
    private static final String P2P_FLOW = "p2p-flow";
    private CitiRecyclerAdaptor adapter;
    private PaymentAccSummaryBottomSheet summarySheet;

    /**
     * Items handed to the adapter built in displayBanks. displayBanks and appendItems rebuild or
     * extend it, and prepareItems clears it before refilling.
     */
    private List<CitiRecyclerItem> bankItems = new ArrayList<>();
    /**
     * Used as a staging buffer rather than a search result. Domestic search results collect here
     * until the SWIFT results arrive, and displayBanks clears it after its contents are copied
     * into bankItems.
     */
    private List<CitiRecyclerItem> filteredBankItems = new ArrayList<>();
    /**
     * Set by the search view's focus listener. Debounced search text and the keyboard-closing
     * touch handler act only while it is true.
     */
    private boolean isSearchFocused;
    /**
     * True after a server search has replaced the list, so that the next local filter first
     * restores the full list from the view model.
     */
    private boolean pendingReload = false;

    private CompositeDisposable disposable;
    private boolean isSearchCancelled = false; /*set when the search is cancelled so that the next bank list replaces the current one*/
    private boolean isFromRefreshFlow;
    private boolean isFromForeignTransferType;

    /**
     * Time at which the last delayed server search was scheduled. The runnable only searches once
     * the clock has moved past it.
     */
    private long lastSearchTime = 0l;
    private Handler handler = new Handler();
    private Runnable debounceRunnable;
    /**
     * Delay for the refresh-flow server search, added on top of the 500 ms Rx debounce, so such a
     * search starts roughly 1.5 s after the last keystroke.
     */
    private long debounceDelayMs = 1000l;
    /**
     * searchSubject receives every text change, and searchFlowable is its LATEST-backpressure view
     * that the debounce subscribes to. Both are created in observeViewModel.
     */
    private Flowable<Object> searchFlowable;
    private BehaviorSubject<Object> searchSubject;

    /**
     * Assigns the field that onCreate and every other method read, so this must have run before
     * onCreate touches viewModel.
     */
    @Override
    protected BankListViewModel getViewModel() {
        viewModel = viewModelFactory.create(BankListViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every argument is optional. Only keys that are present change the view model or
        // flowType, and the three booleans at the end fall back to false.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("SelectedBank")) {
                BeneficiaryBankDetailsItem sourceAccount = args.getParcelable("SelectedBank");
                viewModel.setSelectedBank(sourceAccount);
            }
            if (args.containsKey("SelectedCountry")) {
                PaymentCountryItem selectedCountry =
                        args.getParcelable("SelectedCountry");
                viewModel.setBeneficiaryCountry(selectedCountry);
            }
            if (args.containsKey("type")) {
                flowType = (String) args.getString("type");
            }
            if (args.containsKey("isHideBankRoutingCode")) {
                viewModel.maskBankCodes = (boolean) args.getBoolean("isHideBankRoutingCode");
            }

            if (args.containsKey("paymentType")) {
                String encPaymentType = (String) args.getString("paymentType");
                viewModel.setPaymentType(encPaymentType);
            }

            if (args.containsKey("flowCode")) {
                // The "flowCode" integer is handed to the view model as the transfer mode.
                int ruleId = (int) args.getInt("flowCode");
                viewModel.setTransferMode(ruleId);
            }

            // isFromRefreshFlow selects the refresh-flow variants of reload, search, loader
            // hiding, error display and analytics throughout the class.
            isFromRefreshFlow = args.getBoolean("isFromPaymentRefreshFlow", false);
            isFromForeignTransferType = args.getBoolean("isFromForeignTransferType", false);
            viewModel.setValidationApiSuccess(args.getBoolean("isValidationAPISuccess", false));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in this class's own field, which every other method uses. The
        // slide-up animation is started on the root before it is returned.
        binding = FragmentCrbAdhocBankListBinding.inflate(inflater, container, false);
        animateSlideUp(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Null-checked because the disposable is only created in observeViewModel, which runs from
        // onViewCreated. Disposing it ends the debounced search subscription.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.headerAdhocBanklist.getHeaderLeftActionIcon().setVisibility(View.GONE);
        // Must run first. It installs the layout manager that displayBanks and the scroll listener
        // cast to LinearLayoutManager, and it creates the search subject that the text watcher
        // pushes into.
        observeViewModel();
        // Placeholder rows stay until the first bank list arrives.
        showShimmerAdapter();
        createDebounceRunnable();
        // Every emission, whatever its value, re-runs header setup and the initial fetch in
        // onDataRefresh.
        viewModel.getDataLoaded().observe(this, b1 -> onDataRefresh(b1));
        // Applies extra styling in the payments flow. The same check also makes displayBanks and
        // appendItems restyle items through prepareItems.
        if (viewModel.isPaymentsFlowAllowed()) {
            applyLayoutStyles();
        }
    }

    /**
     * Built once and reused, so handleSearchText can cancel a pending run with removeCallbacks
     * before posting it again.
     */
    private void createDebounceRunnable() {
        debounceRunnable = new Runnable() {
            @Override
            public void run() {
                // lastSearchTime is recorded when the run is posted, so after the 1000 ms delay
                // the clock is normally past it. With lastSearchTime at 10,000, the run fires near
                // 11,000 and passes the check.
                if (System.currentTimeMillis() > lastSearchTime) {
                    viewModel.searchBanks(binding.bankListSearchView
                            .getSearchBoxEditText().getText().toString(), false);
                    // Nulling the adapter makes the bank list observer replace the list with the
                    // server results instead of appending them. pendingReload lets a later local
                    // filter restore the full list.
                    pendingReload = true;
                    adapter = null;
                    showShimmerAdapter();
                }
            }
        };
    }

    private void initViews() {

        binding.bankListSearchView.setOverlayLayout(binding.overlayLayout);
        binding.bankListSearchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus switches between search mode and list mode. Search mode hides the header
                // and shows the overlay and cancel text; list mode reverses this. Any scroll in
                // progress is stopped first.
                binding.bankRecylerView.stopScroll();
                if (hasFocus) {
                    isSearchFocused = true;
                    binding.bankListSearchView.setCancelText(viewModel.getCancelLabel());
                    binding.headerAdhocBanklist.setVisibility(View.GONE);
                    binding.overlayLayout.setVisibility(View.VISIBLE);
                    applySearchAccessibility();
                } else {
                    isSearchFocused = false;
                    binding.bankListSearchView.setCancelText("");
                    binding.headerAdhocBanklist.setVisibility(View.VISIBLE);
                    binding.overlayLayout.setVisibility(View.GONE);
                }
            }
        });

        binding.bankListSearchView.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the next bank list result replace the current adapter rather than append
                // to it, even though the adapter is not null.
                isSearchCancelled = true;

                // Clearing the text also passes through the text watcher and the debounce like any
                // other edit.
                binding.bankListSearchView.getSearchBoxEditText().setText("");

                binding.headerAdhocBanklist.setVisibility(View.VISIBLE);
                binding.bankListSearchView.getCancelTextView().setVisibility(View.GONE);
                binding.bankListSearchView.getSearchBoxEditText().clearFocus();
                binding.overlayLayout.setVisibility(View.GONE);
                // In the domestic, eligible, non-CRB case the domestic bank list is reloaded. The
                // refresh flow reloads from scratch through resetList; otherwise server search is
                // switched off first. Any other case clears both cached responses and reloads the
                // global banks behind placeholder rows.
                if (viewModel.getBeneficiaryCountry() != null && isValidationEligible() && !flowType.equals(CRB_FLOW)) {
                    if (isFromRefreshFlow) {
                        resetList();
                    } else {
                        viewModel.setSearchAllowed(false);
                        viewModel.fetchBankList();
                    }
                } else {
                    adapter = null;
                    showShimmerAdapter();
                    viewModel.setBankListResponse(null);
                    viewModel.setSwiftBankListResponse(null);
                    viewModel.fetchCitiGlobalBanks();
                }

            }
        });

        // Makes the same reload choice as the cancel action, but sets no cancel flag and leaves
        // server search as it is.
        binding.bankListSearchView.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.bankListSearchView.getSearchBoxEditText().setText("");
                if (viewModel.getBeneficiaryCountry() != null && isValidationEligible() && !flowType.equals(CRB_FLOW)) {
                    if (isFromRefreshFlow) {
                        resetList();
                    } else {
                        viewModel.fetchBankList();
                    }
                } else {
                    adapter = null;
                    showShimmerAdapter();
                    viewModel.setBankListResponse(null);
                    viewModel.setSwiftBankListResponse(null);
                    viewModel.fetchCitiGlobalBanks();
                }

            }
        });




    }

    private void applySearchAccessibility() {
        if (mAccessibilityManager != null && mAccessibilityManager.isAccessibilityEnabled()) {
            AccessibilityManager.addAccessInfoRoleDesc(binding.bankListSearchView.getCancelTextView(), viewModel.getSearchButtonA11yLabel());
            binding.bankListSearchView.setClearImgText(viewModel.getClearA11yLabel());
        }
    }

    /**
     * Both texts come from the "CRB_Adhoc_BankList_310" content section. The English fallback is
     * used when a key is missing.
     */
    private void setupEmptyText() {
        TextView tvTitle = binding.rlPayeelistEmptyMessage.findViewById(R.id.tv_nopayee);
        TextView tvSubTitle = binding.rlPayeelistEmptyMessage.findViewById(R.id.tv_nopayee_desc);
        tvTitle.setText(PaymentUtils.getMapValueOrDefault("CRB_Adhoc_BankList_310", "Lbl_CRB_Adhoc_BankList_PayeeUnavailable", viewModel.content, "No Banks available"));
        tvSubTitle.setText(PaymentUtils.getMapValueOrDefault("CRB_Adhoc_BankList_310", "Lbl_CRB_Adhoc_BankList_PayeeUnavailableDescription", viewModel.content, "No Banks available"));
    }

    /**
     * Runs on every data-loaded emission, so the listeners in initViews are installed again each
     * time.
     */
    private void setupHeader() {


        binding.headerAdhocBanklist.setHeaderTitleText(viewModel.getRecipientBankTitle());
        // Reads the content map directly, so the "CRB_Adhoc_BankList_310" section must exist here,
        // unlike in setupEmptyText, which has a fallback.
        binding.headerAdhocBanklist.setHeaderRightActionText(viewModel.content.get("CRB_Adhoc_BankList_310").get("Link_Pnt_Back"));
        binding.bankListSearchView.getCancelTextView().setText("Cancel");
        binding.bankListSearchView.getSearchBoxEditText().setHint(viewModel.getSearchHint(flowType));
        binding.bankListSearchView.getSearchBoxEditText().setInputType(InputType.TYPE_CLASS_TEXT);

        setAccessibilityInfo(binding.headerAdhocBanklist.getHeaderRightActionTextView());

        initViews();
        setupEmptyText();
    }

    private void setAccessibilityInfo(View headerRight) {
        if (mAccessibilityManager != null && mAccessibilityManager.isAccessibilityEnabled()) {
            AccessibilityManager.addAccessInfoRoleDesc(headerRight, viewModel.getSearchButtonA11yLabel());
        }
    }

    /**
     * Opens a sheet for a CRB bank with several codes, with rows from buildBankSummaries. The
     * chosen row's note is matched against each of the bank's codes. The first match is reported,
     * the keyboard closed and the screen popped. Nothing happens when no listener is set or no
     * code matches.
     */
    private void showBankCodeSheet(BeneficiaryBankDetailsItem bankItem) {
        ((PaymentAccSummaryBottomSheet) PaymentAccSummaryBottomSheet.getInstance(buildBankSummaries(bankItem), new SummaryCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSummaryLoaded(SummaryItem item) {
                if (bankSelectionListener != null) {
                    for (BeneficiaryBankCodesItem codes : bankItem.getBeneficiaryBankCodes()) {
                        if (codes.getBeneficiaryBankCode().equals(item.getNote())) {
                            bankSelectionListener.onBankCodeSelected(bankItem, codes.getBeneficiaryBankCode());
                            KeyboardListener.forceCloseKeyboard(binding.bankListSearchView.getSearchBoxEditText());
                            navigator.popBackStack();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        })).show(getFragmentManager(), "BottomSheet");
    }


    /**
     * Builds the sheet rows for P2P banks with several codes. The label string grows with each
     * code, so each row shows all codes up to its own, while the third argument carries only that
     * row's code. With codes A (method X) and B (no method), row one reads " A (X )   " and row
     * two reads " A (X )   B".
     */
    private ArrayList<SummaryItem> buildCumulativeSummaries(BeneficiaryBankDetailsItem bankItem) {
        ArrayList<SummaryItem> summaries = new ArrayList<>();
        String joinedBankCodes = " ";
        for (BeneficiaryBankCodesItem codes : bankItem.getBeneficiaryBankCodes()) {
            if (codes.getBeneficiaryBankRoutingMethod() != null) {
                joinedBankCodes = joinedBankCodes + codes.getBeneficiaryBankCode() + " (" + codes.getBeneficiaryBankRoutingMethod() + " )   ";
            } else {
                joinedBankCodes = joinedBankCodes + codes.getBeneficiaryBankCode();
            }
            SummaryItem item = new SummaryItem(joinedBankCodes, null, codes.getBeneficiaryBankCode(), null, false, false, 0, 0.0);
            summaries.add(item);
        }
        return summaries;
    }

    /**
     * The first row carries only the bank name. Each following row shows one code as " | CODE
     * (METHOD)   " and also passes the bare code as a separate argument.
     */
    private ArrayList<SummaryItem> buildBankSummaries(BeneficiaryBankDetailsItem bankItem) {

        ArrayList<SummaryItem> summaries = new ArrayList<>();
        SummaryItem item = new SummaryItem(bankItem.getBeneficiaryBankName(), null, null, null, true, false, 0, 0.0);
        summaries.add(item);
        for (BeneficiaryBankCodesItem codes : bankItem.getBeneficiaryBankCodes()) {
            String elementPrefix = codes.getBeneficiaryBankCode();
            String elementSulffix = codes.getBeneficiaryBankRoutingMethod();
            item = new SummaryItem(" | " + elementPrefix + " (" + elementSulffix + ")   ", "", "",
                    "", false, false, 1, codes.getBeneficiaryBankCode(), true);
            summaries.add(item);

        }
        return summaries;
    }


    /**
     * In the payments flow the items are restyled through prepareItems. Otherwise they are copied
     * into bankItems. Either way filteredBankItems is cleared afterwards. The copy must come first
     * because callers pass filteredBankItems itself here. Clearing it first would leave nothing to
     * show.
     */
    private void displayBanks(final List<CitiRecyclerItem> banksList) {
        if (viewModel.isPaymentsFlowAllowed()) {
            prepareItems(banksList);
            filteredBankItems.clear();
        } else {
            bankItems.clear();
            bankItems.addAll(banksList);
            filteredBankItems.clear();
        }
        binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
        binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
        // The position is read from the outgoing adapter, then restored at the end, so a refreshed
        // list keeps its scroll position.
        int visibleIndex = ((LinearLayoutManager) binding.bankRecylerView.getLayoutManager()).findFirstVisibleItemPosition();
        // Built on bankItems rather than on the argument, so the rows shown are the ones just
        // prepared or copied above.
        adapter = (new CitiRecyclerAdaptor(getActivity(), bankItems, new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem dataItem) {
                // The tick is shown and the keyboard closed before any sheet opens or the screen
                // pops.
                holder.showTickeIcon();
                KeyboardListener.forceCloseKeyboard(binding.bankListSearchView.getSearchBoxEditText());
                if (flowType.equals(P2P_FLOW)) {
                    final BeneficiaryBankDetailsItem bankItem = ((BeneficiaryBankDetailsItem) ((ObjectDataItem) dataItem).getObject());
                    bankItem.setP2pSelection(((ObjectDataItem) dataItem).getP2pSelection());

                    // Several P2P codes open a sheet to choose one. The sheet is held in
                    // summarySheet so its callback can dismiss it. The callback copies the P2P
                    // selection again and reports the first code that matches the chosen row's
                    // note.
                    if (bankItem.hasMultipleP2pCodes()) {
                        summarySheet = (PaymentAccSummaryBottomSheet) PaymentAccSummaryBottomSheet.getInstance(buildCumulativeSummaries(bankItem), new SummaryCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSummaryLoaded(SummaryItem item) {
                                if (summarySheet != null) {
                                    summarySheet.dismiss();
                                }
                                if (bankSelectionListener != null) {
                                    bankItem.setP2pSelection(((ObjectDataItem) dataItem).getP2pSelection());
                                    for (BeneficiaryBankCodesItem codes : bankItem.getBeneficiaryBankCodes()) {
                                        if (codes.getBeneficiaryBankCode().equals(item.getNote())) {
                                            bankSelectionListener.onBankCodeSelected(bankItem, codes.getBeneficiaryBankCode());
                                            KeyboardListener.forceCloseKeyboard(binding.bankListSearchView.getSearchBoxEditText());
                                            navigator.popBackStack();
                                            break;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                        summarySheet.show(getFragmentManager(), "BottomSheet");

                    } else {
                        // With a single code set, the first P2P code is reported. The screen pops
                        // even when the bank has no P2P codes.
                        if (bankItem.getP2pBankCodes().size() > 0) {
                            bankSelectionListener.onBankCodeSelected(bankItem, bankItem.getP2pBankCodes().get(0).getBeneficiaryBankCode());
                        }
                        navigator.popBackStack();
                    }
                } else {
                    BeneficiaryBankDetailsItem bankItem = ((BeneficiaryBankDetailsItem) ((ObjectDataItem) dataItem).getObject());
                    bankItem.setCrbSelection(((ObjectDataItem) dataItem).getCrbSelection());

                    if (bankItem.hasMultipleCrbCodes()) {
                        // multi bank codes
                        showBankCodeSheet(bankItem);
                    } else {
                        // single bank code
                        if (bankSelectionListener != null) {
                            // The single-code CRB path reports the string from
                            // formatBankCodes(false). It pops the screen only when a listener is
                            // set.
                            bankSelectionListener.onBankCodeSelected(((BeneficiaryBankDetailsItem) ((ObjectDataItem) dataItem).getObject()), bankItem.formatBankCodes(false));
                            navigator.popBackStack();
                        }
                    }

                }
            }
        }));
        // Removing the listener before adding it keeps exactly one instance attached, since
        // displayBanks runs on every list replacement.
        binding.bankRecylerView.removeOnScrollListener(scrollListener);
        binding.bankRecylerView.setAdapter(adapter);
        binding.bankRecylerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // 2 is MotionEvent.ACTION_MOVE, so dragging the list while search is focused hides
                // the keyboard. Returning false leaves the touch to normal scrolling.
                if (e.getActionMasked() == 2) {
                    if (isSearchFocused && binding.bankRecylerView != null) {
                        KeyboardListener.forceCloseKeyboard(binding.bankRecylerView);
                    }
                }
                return false;
            }
        });

        binding.bankRecylerView.addOnScrollListener(scrollListener);
        binding.bankRecylerView.scrollToPosition(visibleIndex);
    }

    private void animateSlideUp(View view) {
        Animation slideUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_up);
        view.startAnimation(slideUpAnim);
    }

    /**
     * Receives the chosen bank and a code. The code is a single value, or in the single-CRB-code
     * path the string from formatBankCodes.
     */
    public interface BankSelectionListener {
        void onBankCodeSelected(BeneficiaryBankDetailsItem bank, String bankCode);
    }

    /**
     * The multi-code paths and the single CRB path report nothing while no listener is set.
     */
    public void setBankSelectionListener(BankSelectionListener listener) {
        this.bankSelectionListener = listener;
    }

    /**
     * Filters the current adapter's items. It does nothing while the adapter is null, for example
     * while placeholder rows show after a server search has started.
     */
    private void applySearchFilter(String searchText) {
        if (adapter != null) {
            adapter.applySearch(searchText, new FilterSearchResultListener() {
                @Override
                public void onReceiveSearchResults(CharSequence filteredKey, CitiRecyclerAdaptor.CitiFilteredResults citiFilteredResults) {
                    if (citiFilteredResults.getCitiRecyclerItemList().size() == 0) {
                        onEmptyStateShown();
                    } else {
                        binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void observeViewModel() {
        // The loader dialog is not shown anywhere in this class. It only serves as the non-null
        // guard in the loading observer.
        loaderDialog = new CitiFullScreenLoaderDialog(getActivity());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        UIUtils.setNoItemRecyclerViewAnimation(binding.bankRecylerView);
        binding.bankRecylerView.setLayoutManager(layoutManager);

        // Both branches store the emitted value, so the field simply follows the view model's
        // loading state.
        viewModel.getIsLoading().observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(@Nullable Boolean isLoading) {
                if (loaderDialog != null) {
                    if (isLoading != null && isLoading) {
                        CRBBankListDialogFragment.this.isLoading = isLoading;
                    } else {
                        CRBBankListDialogFragment.this.isLoading = isLoading;

                    }

                }
            }
        });

        binding.headerAdhocBanklist.getHeaderRightActionTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.popBackStack();
            }
        });

        // Each change pushes the live Editable into searchSubject, so the debounced consumer reads
        // the text as it stands when it fires.
        binding.bankListSearchView.getSearchBoxEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchSubject.onNext(s);
            }
        });


        searchSubject = BehaviorSubject.create();
        searchFlowable = searchSubject.toFlowable(BackpressureStrategy.LATEST);

        disposable = new CompositeDisposable();
        // Only text that stays unchanged for 500 ms passes. LATEST keeps the newest pending value,
        // and results are delivered on the main thread because handleSearchText touches views. For
        // example, typing "ban" within 200 ms yields one call with "ban" about 500 ms after the
        // last key.
        disposable.add(searchFlowable
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> onSearchDebounced(s))
        );


        viewModel.getBankListLiveData().observe(this, new Observer<List<CitiRecyclerItem>>() {
            @Override
            public void onChanged(@Nullable List<CitiRecyclerItem> banks) {
                // Appends for paging. It replaces the list when no adapter exists (first load,
                // after a server search, or after a reset) or after a cancel, and then clears the
                // cancel flag.
                if (adapter != null && !isSearchCancelled) {
                    appendItems(banks);
                } else {
                    adapter = null;
                    displayBanks(banks);
                    isSearchCancelled = false;
                }

                // Both branches leave adapter non-null: appendItems works on the existing one and
                // displayBanks assigns a new one.
                if (adapter.getDataItemsList().size() == 0) {
                    onEmptyStateShown();
                }
                if (isFromRefreshFlow) {
                    binding.loaderLayout.setVisibility(View.GONE);
                }
            }
        });

        // Domestic search results are staged in filteredBankItems, and a fresh SWIFT fetch always
        // follows. The SWIFT observer then shows both lists together.
        viewModel.getDomesticSearchLiveData().observe(this, new Observer<List<CitiRecyclerItem>>() {
            @Override
            public void onChanged(@Nullable List<CitiRecyclerItem> banks) {
                if (banks != null && banks.size() > 0) {
                    filteredBankItems.addAll(banks);
                } else {
                    // Placeholder rows are shown while the SWIFT fetch runs.
                    showShimmerAdapter();
                }
                viewModel.setSwiftBankListResponse(null);
                viewModel.fetchSwiftBanks();
                binding.loaderLayout.setVisibility(View.GONE);

            }
        });

        // An empty or null result still goes through displayBanks with an empty list, so the old
        // rows are replaced.
        viewModel.getCitiGlobalBanksLiveData().observe(this, new Observer<List<CitiRecyclerItem>>() {
            @Override
            public void onChanged(@Nullable List<CitiRecyclerItem> banks) {
                if (banks != null && banks.size() > 0) {
                    displayBanks(banks);
                } else {
                    displayBanks(new ArrayList<>());
                    onEmptyStateShown();
                }
                binding.loaderLayout.setVisibility(View.GONE);

            }
        });

        // A CRB error empties the list instead of showing an error message.
        viewModel.getCrbErrorLiveData().observe(this, new Observer<ApplicationException>() {
            @Override
            public void onChanged(ApplicationException e) {
                displayBanks(new ArrayList<>());
                onEmptyStateShown();
                binding.loaderLayout.setVisibility(View.GONE);
            }
        });

        viewModel.getInternationalSearchLiveData().observe(this, new Observer<List<CitiRecyclerItem>>() {
            @Override
            public void onChanged(@Nullable List<CitiRecyclerItem> banks) {
                if (banks != null && banks.size() > 0) {
                    displayBanks(banks);
                } else {
                    displayBanks(new ArrayList<>());
                    onEmptyStateShown();

                }
                binding.loaderLayout.setVisibility(View.GONE);

            }
        });

        // With an adapter present, SWIFT results are a further page and are appended. Without one,
        // they are joined to any staged domestic results and shown together, and displayBanks then
        // empties the stage. An empty result shows only what is staged, which may be nothing.
        viewModel.getSwiftBanksLiveData().observe(this, new Observer<List<CitiRecyclerItem>>() {
            @Override
            public void onChanged(@Nullable List<CitiRecyclerItem> banks) {
                if (banks != null && banks.size() > 0) {
                    if (adapter != null) {
                        appendItems(banks);
                    } else {
                        filteredBankItems.addAll(banks);
                        displayBanks(filteredBankItems);
                    }
                } else {
                    displayBanks(filteredBankItems);
                }
                binding.loaderLayout.setVisibility(View.GONE);
            }

        });

        // Other errors keep the current list and go to showErrorMessage.
        viewModel.getErrorLiveData().observe(this, new Observer<ApplicationException>() {
            @Override
            public void onChanged(ApplicationException error) {
                binding.loaderLayout.setVisibility(View.GONE);
                showErrorMessage(error);
            }
        });
        // The emitted list is ignored, and onBankItemsChanged shows the staged items instead.
        viewModel.getFallbackBanks().observe(this, banks -> onBankItemsChanged(banks));
    }

    /*Loads the next page once the list is scrolled to its end*/
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItems = recyclerView.getLayoutManager().getChildCount();
            int totalItems = recyclerView.getLayoutManager().getItemCount();
            int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            // Paging runs only while no load is in flight. CRB pages SWIFT banks and P2P pages the
            // bank list.
            if (!isLoading && flowType.equals(CRB_FLOW)) {
                // For example, with 10 rows laid out, the first visible row at 40 and 50 items in
                // total, 10 + 40 >= 50, so the next page is requested. A first position of -1,
                // when nothing is laid out, never pages.
                if ((visibleItems + firstVisibleItem) >= totalItems
                        && firstVisibleItem >= 0 && viewModel.hasMoreSwiftBanks()) {
                    // Empty text pages the unfiltered list. Three or more characters page the
                    // current server search with the paging flag true. One or two characters
                    // request nothing.
                    if (binding.bankListSearchView.getSearchBoxEditText().getText().toString().trim().length() == 0) {
                        viewModel.fetchSwiftBanks();
                        binding.loaderLayout.setVisibility(View.VISIBLE);

                    } else if (binding.bankListSearchView.getSearchBoxEditText().getText().toString().trim().length() >= 3) {
                        viewModel.searchSwiftBanks(binding.bankListSearchView.getSearchBoxEditText().getText().toString().trim(), true);
                        binding.loaderLayout.setVisibility(View.VISIBLE);
                    }

                }
            } else if (!isLoading && flowType.equals(P2P_FLOW)) {

                if ((visibleItems + firstVisibleItem) >= totalItems
                        && firstVisibleItem >= 0 && viewModel.hasMoreBanks()) {
                    if (binding.bankListSearchView.getSearchBoxEditText().getText().toString().trim().length() == 0) {

                        viewModel.hideOtherBanksSection = true;
                        viewModel.fetchBankList();
                        binding.loaderLayout.setVisibility(View.VISIBLE);

                    } else if (binding.bankListSearchView.getSearchBoxEditText().getText().toString().trim().length() >= 3) {

                        viewModel.searchBanks(binding.bankListSearchView.getSearchBoxEditText().getText().toString().trim(), true);
                        binding.loaderLayout.setVisibility(View.VISIBLE);

                    }
                }

            }
        }
    };

    /**
     * There are three outcomes. A query of three or more characters searches the server at once,
     * unless the country is domestic-eligible and the view model refuses the CRB refresh. In the
     * refresh flow, other input only schedules the delayed search, and only for eligible queries
     * of three or more characters. Otherwise the query filters locally; for example, "abc" outside
     * the refresh flow with the refresh refused is filtered locally.
     */
    private void handleSearchText(Object s) {
        if (s.toString().trim().length() >= 3 && (!isValidationEligible() || viewModel.isCrbRefreshAllowed(isFromRefreshFlow))) {
            viewModel.searchBanks(s.toString(), false);
            pendingReload = true;
            // The null adapter makes the server result replace the list, with placeholder rows
            // shown meanwhile.
            adapter = null;
            showShimmerAdapter();
        } else if (isFromRefreshFlow) {
            if (s.toString().trim().length() >= 3 && isValidationEligible()) {
                // Recording the time and cancelling the previous post means only the last
                // qualifying query within 1000 ms reaches the server.
                lastSearchTime = System.currentTimeMillis();
                handler.removeCallbacks(debounceRunnable);
                handler.postDelayed(debounceRunnable, debounceDelayMs);
            }
        } else {
            // Restore the original list after a server search, then filter it locally
            if (pendingReload) {
                pendingReload = false;
                displayBanks(viewModel.getBankListItems());
            }
            applySearchFilter(s.toString());
        }
    }

    /**
     * Returns a new list of the current items followed by the new ones and leaves both inputs
     * unchanged. appendItems needs this copy because prepareItems clears bankItems before reading
     * its argument.
     */
    private List<CitiRecyclerItem> mergeLists(List<CitiRecyclerItem> currentItems, List<CitiRecyclerItem> banks) {
        final List<CitiRecyclerItem> results = new ArrayList<>();
        results.addAll(currentItems);
        results.addAll(banks);
        return results;
    }

    /**
     * Declared to throw Throwable to fit the RxJava consumer it serves. Text changes arriving
     * while search is not focused are dropped.
     */
    private void onSearchDebounced(Object s) throws Throwable {
        if (isSearchFocused) {
            handleSearchText(s);
        }
    }

    /**
     * Performs a full reload. The null adapter and cleared response make the next bank list
     * replace the current one, and the default-bank flag is reset before fetching.
     */
    private void resetList() {
        adapter = null;
        showShimmerAdapter();
        viewModel.setBankListResponse(null);
        viewModel.isDefaultBankPresent = false;
        viewModel.fetchBankList();
    }

    /**
     * The Boolean is ignored. Domestic-eligible non-CRB cases load the domestic bank list; the
     * rest clear cached responses and load the global banks. Analytics records the refresh step
     * event when PaymentAnalytics returns its flag, and the plain screen-load link otherwise.
     */
    private void onDataRefresh(Boolean dataLoaded) {
        setupHeader();
        if (isValidationEligible() && !flowType.equals(CRB_FLOW)) {
            viewModel.fetchBankList();
        } else {
            viewModel.setBankListResponse(null);
            viewModel.setSwiftBankListResponse(null);
            viewModel.fetchCitiGlobalBanks();
        }
        if(PaymentAnalytics.getSharedInstance().returnFlag(isFromRefreshFlow)){
            analyticsTracker.trackLinkWithData("destination_bank_list_load", PaymentAnalytics.getSharedInstance().odysseyStepEvents(viewModel.getRecipientBankTitle()));
        }
        else {
            analyticsTracker.trackLinkWithData("selectrecipientbank", null);
        }
    }

    private void onBankItemsChanged(List<CitiRecyclerItem> banks) {
        displayBanks(filteredBankItems);
    }

    /**
     * True only when a beneficiary country is set, its code equals the view model's default
     * country code, and the screen was not opened for a foreign transfer type. TextUtils.equals
     * compares the codes without failing on null.
     */
    private boolean isValidationEligible() {
        return viewModel.getBeneficiaryCountry() != null
                && TextUtils.equals(viewModel.getBeneficiaryCountry().getCountryCode(), viewModel.getDefaultCountryCode())
                && !isFromForeignTransferType;
    }

    private void onEmptyStateShown() {
        // Intentionally left empty.
    }

    /**
     * Only errors carrying a proxy error JSON are shown, and its "code" member is read as a
     * string. The refresh flow shows a one-button dialog. Other flows look up "Msg_" plus the
     * code, for example "Msg_E12", fall back to "Generic Error", and show a sheet only while a
     * context exists.
     */
    private void showErrorMessage(ApplicationException error) {
        if (error != null && error.getProxyErrorJson() != null) {
            if (isFromRefreshFlow) {
                errorDialogHandler.showSingleButtonErrorMessage(getContext(),
                        errorDialogHandler.getErrorContent().optString("Title_Default", "Error"),
                        errorDialogHandler.getErrorMessage(error.getProxyErrorJson().get("code").getAsString(), "Error"),
                        errorDialogHandler.getErrorContent().optString("Txtok_Default", "OK"), null, false);
            } else {
                if (getContext() != null) {
                    String errorMsgValue= errorHandler.getErrorContent().optString("Msg_" + error.getProxyErrorJson().get("code").getAsString(), "Generic Error");
                    PaymentUtils.showSslErrorSheet(getContext(), errorMsgValue);
                }
            }
        }
    }

    /**
     * Skipped when the fragment has no activity. Swapping in the placeholder adapter leaves the
     * adapter field as it is, so callers null it themselves when the next result must replace the
     * list.
     */
    private void showShimmerAdapter() {
        if (getActivity() != null) {
            binding.bankRecylerView.setAdapter(new ShimmerAdapter(getActivity(), 6, 1));
            binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
            binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
        }
    }

    /**
     * lastIndex is the size before growth. In the payments flow bankItems is rebuilt from a merged
     * copy, so corner backgrounds and selection are recomputed for the new total; otherwise the
     * new items are simply added. The adapter's data list and filtered list receive the same new
     * items, and then the whole list is redrawn.
     */
    private void appendItems(List<CitiRecyclerItem> banks) {
        int lastIndex = bankItems.size();

        if (viewModel.isPaymentsFlowAllowed()) {
            prepareItems(mergeLists(bankItems, banks));
        } else {
            bankItems.addAll(banks);
        }
        adapter.getDataItemsList().addAll(banks);
        adapter.getFilteredList().addAll(banks);
        adapter.notifyItemRangeInserted(lastIndex, bankItems.size() - 1);
        adapter.notifyDataSetChanged();
        binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
        binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Clears bankItems before reading banks, so banks must not be bankItems itself. Null or empty
     * input leaves bankItems empty.
     */
    private void prepareItems(final List<CitiRecyclerItem> banks) {
        bankItems.clear();
        if (!CollectionUtils.isEmpty(banks)) {
            for (int i = 0; i < banks.size(); i++) {
                CitiRecyclerItem item = banks.get(i);
                // Every item gets the right icon type "Y" and is marked selected when it wraps the
                // view model's selected bank.
                item.setRightIconType("Y");
                if (item instanceof ObjectDataItem) {
                    Object obj = ((ObjectDataItem) item).getObject();
                    if (obj instanceof BeneficiaryBankDetailsItem) {
                        item.setSelected(viewModel.isSelectedBank((BeneficiaryBankDetailsItem) obj));
                    }
                }
                // The background depends on the item's index and the list size; -1 means none is
                // applied.
                int backgroundId = PaymentUtils.getListItemBackground(i, banks.size());
                if (backgroundId != -1) {
                    item.setCornerRaduis(backgroundId);
                }
                bankItems.add(item);
            }
        }
    }

    /**
     * Dimensions are read from resources as pixel sizes. The search view's layout params are cast
     * to RelativeLayout.LayoutParams, so it must sit in a RelativeLayout. Removing the
     * sub-layout's transition stops animated layout changes when the header and overlay toggle.
     */
    private void applyLayoutStyles() {
        final int size0dp = (int) getResources().getDimension(R.dimen.size0dp);
        final int size10dp = (int) getResources().getDimension(R.dimen.size10dp);
        final int size15dp = (int) getResources().getDimension(R.dimen.size15dp);
        final int size45dp = (int) getResources().getDimension(R.dimen.size45dp);
        binding.parent.setBackgroundColor(getResources().getColor(R.color.refresh_bg_color));
        binding.parent.setPadding(size10dp, size0dp, size10dp, size0dp);

        PaymentUtils.styleHeaderView(getActivity(), binding.headerAdhocBanklist);
        // In this style the left header icon also pops the screen, like the right action text.
        binding.headerAdhocBanklist.getHeaderLeftActionIcon().setOnClickListener(view -> onBackClicked(view));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bankListSearchView.getLayoutParams();
        layoutParams.setMargins(size0dp, size15dp, size0dp, size15dp);
        binding.bankListSearchView.setLayoutParams(layoutParams);
        binding.bankListSearchView.getSearchViewRoot().setBackgroundResource(R.drawable.search_rounded_corner);
        binding.bankListSearchView.getSearchToolBarLL().getLayoutParams().height = size45dp;
        binding.bankRecylerView.setPadding(size0dp, size0dp, size0dp, size10dp);
        binding.bankRecylerView.setClipToPadding(false);
        binding.subLayout.setLayoutTransition(null);
    }

    private void onBackClicked(View view) {
        navigator.popBackStack();
    }
}
