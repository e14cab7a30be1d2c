/*
 * Shows the user's saved bill payees in a searchable list and starts a bill payment for the payee
 * they tap. Source-account pages from the view model are appended to the payees list, and the
 * adaptor is rebuilt once the last page arrives. Tapping a row requests that payee's details, and
 * the details observer builds the source and destination account data and a bundle. The fragment
 * then either opens the enter-amount screen directly or first waits for initiation details. The
 * selected row, its view holder, the destination account and the arguments bundle are fields
 * shared between the tap handler and these asynchronous observers, so a details response relies on
 * the row chosen by the last tap.
 */
package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import app.payment.qr.PaymentUtils;
import app.payment.qr.PaymentAnalytics;

import app.billpay2.BillPayViewModel;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerAddNewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerAddNewItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.databinding.FragmentPayBillsBinding;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentPayeeDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.response.BillPaymentInitiationDetailsResponse;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import app.analytics2.AnalyticsTracker;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;
import app.payment.model.ObjectRecyclerItem;
import app.payment.di2.ProgressListener;
import app.payment.di2.RefreshCallback;
import login.service.LoginService;
import navigation2.DashboardView;
import ui.callback.ActionCallback;
import ui.callback.OnRetryListener;
import identity.IdentityService;
import constants.PaymentConstants;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import dagger.Lazy;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Besides showing the list, the fragment acts as the add-new listener, the refresh callback and
 * the retry listener. Subclasses can change behaviour through the empty protected hooks, which are
 * called at fixed points in the load, search and selection paths.
 */
public class PayBillsFragment extends PaymentBaseFragment<BillPayViewModel, FragmentPayBillsBinding> implements CitiRecyclerAddNewClickListener, RefreshCallback, OnRetryListener {

    protected FragmentPayBillsBinding binding;
    /**
     * Grows with each page of source-account combinations, sorted per page by the view model. Only
     * resetPayeeList empties it, so a reload without a reset would append duplicates.
     */
    protected List<PayeeSourceAccountResponse.PayeeSourceAccountCombinations> payees = new ArrayList<>();
    /**
     * Starts as the fragment's arguments. When payment rules apply, the details observer replaces
     * it with the built payment bundle, and onInitiationDetails later adds to that bundle and
     * navigates with it.
     */
    protected Bundle arguments;
    protected BillPayViewModel viewModel;
    /**
     * Holds the search debounce and event bus subscriptions; it is cleared in onDetach.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private CitiRecyclerAdaptor adaptor;
    private io.reactivex.rxjava3.core.Flowable<Object> searchObservable;
    /**
     * The row from the most recent accepted tap. The details and error observers read it, so it
     * must be set before loadPayeeDetails is called.
     */
    private CitiRecyclerDataItem selectedItem;
    /**
     * View holder of the tapped row, used to start and stop its progress indicator. The details
     * observer and both initiation callbacks call it without a null check.
     */
    private CitiViewHolder viewHolder;
    /**
     * Built in the details observer and completed in onInitiationDetails with the payee
     * description before it is put into the bundle.
     */
    private PayEnterAmountDestinationAccountData destinationAccount;
    /**
     * The most recent page response. The details observer reads its drawee source accounts, so it
     * reflects the last page loaded, not all pages.
     */
    private PayeeSourceAccountResponse payeeSourceResponse;
    /**
     * Tracks whether the search bar has focus, so that dragging the list closes the keyboard only
     * while the user is searching.
     */
    private boolean searchFocused;
    /**
     * Elapsed-realtime stamp of the last accepted row tap, used to drop repeat taps within one
     * second.
     */
    private long clickTime;
    /**
     * Receives every text change from the search box and feeds the debounced search stream built
     * in setupRecyclerView.
     */
    private io.reactivex.rxjava3.subjects.BehaviorSubject<Object> searchSubject;

    /**
     * Optional listener set from outside; its progress visibility is turned on when the search bar
     * gains focus and off on cancel.
     */
    private ProgressListener eventListener;

    @Inject
    MfaPresenter helper;

    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;

    @Inject
    protected DashboardView navigator;

    @Inject
    protected AnalyticsTracker analytics;

    @Inject
    protected CommonErrorHandler errorHandler;

    @Inject
    protected PaymentErrorHandlerHelper paymentErrorHandler;

    @Inject
    LoginService appConfig;

    /**
     * Resolved lazily, and only when the add-new-payee path checks enrolment.
     */
    @Inject
    Lazy<IdentityService> obneZaProvider;

    /**
     * Abstraction for fragment ViewModel
     *
     * @return ViewModel
     */
    @Override
    protected BillPayViewModel getViewModel() {
        // The created instance is stored in the viewModel field, which every observer and helper
        // reads afterwards. Because of this, onCreateView must call this method before
        // onViewCreated wires anything up.
        return viewModel = viewModelFactory.create(BillPayViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Abstraction for fragment creation.
     *
     * @param inflater           Layout inflater
     * @param container          Container view
     * @param savedInstanceState Restoration data
     * @return Inflated layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read once here. The details observer may later overwrite the field with a payment
        // bundle.
        arguments = getArguments();
        binding = FragmentPayBillsBinding.inflate(inflater, container, false);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Disposing the subscriptions here stops debounced searches and bus events from reaching
        // views that are no longer attached.
        disposables.clear();
        super.onDetach();
    }

    @Override
    public void onFragmentResumed() {
        // Pan mode keeps the focused search box visible above the soft keyboard without resizing
        // the list.
        getActivity().getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs once, on the first loadingState value.
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The observer is removed before initViews runs, so later loading changes cannot
                // register duplicate observers or listeners. For example, a loading sequence of
                // true, false, true still calls initViews once.
                viewModel.getIsLoading().removeObserver(this);
                initViews();
            }
        });
    }

    /**
     * Method that initializes and renders the view components
     */
    private void initViews() {
        setupViews();
        // An empty click listener makes the overlay clickable, so while it is visible it consumes
        // taps that would otherwise reach the list rows beneath it.
        binding.actionHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // This observer is tied to the fragment lifecycle, not the view lifecycle, and forwards
        // every loading change to the host callback.
        viewModel.getIsLoading().observe(this, isLoading -> setLoadingState(isLoading));

        // Set empty payee text
        TextView tv_nopayee = binding.getRoot().findViewById(R.id.tv_nopayee);
        // The empty-payee texts are looked up from page content for a fixed page id, with English
        // fallbacks when the key is missing.
        tv_nopayee.setText(PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_UBP_PayeeUnavailable", viewModel.content, "No payees available"));
        TextView tv_nopayee_desc = binding.getRoot().findViewById(R.id.tv_nopayee_desc);
        tv_nopayee_desc.setText(PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_UBP_PayeeUnavailableDescription", viewModel.content, "Your payees will be shown here when you start saving their details."));


        // The hint and cancel label come from content for the view model's current page id.
        binding.searchBarPay.setHint(PaymentUtils.getMapValueOrDefault(viewModel.getPageId(),
                "Txt_PayBills_SearchBillers", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        binding.searchBarPay.setCancelText(getCancelText());
        // Handles the payee-details response that follows a row tap. Its job is to turn that
        // response into the bundle for the payment screens.
        viewModel.payeeDetails.observe(this, new Observer<ApiResponseWrapperAlt<BillPaymentPayeeDetailResponse>>() {
            @Override
            public void onChanged(ApiResponseWrapperAlt<BillPaymentPayeeDetailResponse> response) {
                // The overlay and row spinner are cleared before anything else, so the UI is
                // unblocked on both success and failure.
                binding.actionHolder.setVisibility(View.GONE);
                if (selectedItem != null) {
                    viewHolder.hideProgress();
                    adaptor.notifyDataSetChanged();
                }

                // On any null or unsuccessful response, only a generic error sheet is shown and no
                // navigation happens.
                if (response != null && response.getResponse().isSuccess()) {
                    String avlBalance = null;
                    BillPaymentPayeeDetailResponse apiData = response.getResponseData();
                    // Assumes the tapped row is an ObjectRecyclerItem that wraps a payee
                    // combination, which is how buildRecyclerItems creates every payee row.
                    PayeeSourceAccountResponse.PayeeSourceAccountCombinations payee = (PayeeSourceAccountResponse.PayeeSourceAccountCombinations) ((ObjectRecyclerItem) selectedItem).getObject();
                    String billReference = null;
                    String paymentReference = null;
                    String displayResponse = "";
                    String valueResponse = "";

                    // The remarks, balance and references are filled in only when the nested payee
                    // object is present. Otherwise the references stay null and the display and
                    // value strings stay empty.
                    if (apiData != null && apiData.getPayeeDetailsResponse() != null
                            && apiData.getPayeeDetailsResponse().getBillPaymentPayee() != null) {
                        payee.setRemarks(apiData.getPayeeDetailsResponse()
                                .getBillPaymentPayee().getPayeeNotes());
                        avlBalance = response.getResponseData()
                                .getPayeeDetailsResponse().getBillPaymentPayee().getAvailableBalance();
                        // The hook receives the available balance string taken from the payee
                        // details.
                        onAccountIdReceived(avlBalance);
                        List<BillPaymentPayeeDetailResponse.BillReference> billReferenceArrayList
                                = apiData.getPayeeDetailsResponse().getBillPaymentPayee().getMerchantInformation();
                        // Only the first merchant-information entry supplies the bill reference.
                        // An empty or null list leaves it null.
                        if (billReferenceArrayList != null && billReferenceArrayList.size() > 0) {
                            billReference = billReferenceArrayList.get(0).getBillReferenceNumber();
                        }

                        // The payment reference depends on the payee's merchant number. With no
                        // merchant number it stays null.
                        if (!TextUtils.isEmpty(payee.getMerchantNumber())) {
                            switch (payee.getMerchantNumber()) {
                                case "000001":
                                case "000002":
                                    // These two merchant numbers use the first rule-map entry only
                                    // when the payee notes are exactly three characters long.
                                    // Otherwise the display and value strings stay empty and the
                                    // payment reference stays null.
                                    if (!TextUtils.isEmpty(apiData.getPayeeDetailsResponse().getBillPaymentPayee().getPayeeNotes()) && apiData.getPayeeDetailsResponse().getBillPaymentPayee().getPayeeNotes().length() == 3) {
                                        // The map keeps insertion order, so the entry taken below
                                        // is the first one the view model built.
                                        LinkedHashMap ruleMap = viewModel.buildRuleDisplayMap(false, apiData.getPayeeDetailsResponse().getBillPaymentPayee().getPayeeNotes());
                                        if (ruleMap.size() > 0) {
                                            Map.Entry<String, String> entry = (Map.Entry<String, String>) ruleMap.entrySet().iterator().next();
                                            displayResponse = entry.getKey();
                                            valueResponse = entry.getValue();
                                        }
                                        paymentReference = billReference;
                                    }
                                    break;
                                case "000005":
                                    // At least five characters are required so that the substring
                                    // below cannot go out of range.
                                    if (!TextUtils.isEmpty(apiData.getPayeeDetailsResponse().getBillPaymentPayee().getPayeeNotes())
                                            && apiData.getPayeeDetailsResponse().getBillPaymentPayee().getPayeeNotes().length() >= 5) {
                                        // Characters at indices 1 to 4 are taken. For example,
                                        // notes "123456" give the reference "2345".
                                        paymentReference = apiData.getPayeeDetailsResponse().getBillPaymentPayee().getPayeeNotes().substring(1, 5);
                                    }
                                    break;
                                // Every other merchant number uses the bill reference, which may
                                // itself be null.
                                default:
                                    paymentReference = billReference;
                                    break;
                            }
                        }
                    }
                    // Source accounts are built from the tapped payee and the last loaded page
                    // response.
                    ArrayList<AccountData> availableSourceAccountData = viewModel.buildSourceAccounts(payee, payeeSourceResponse);
                    destinationAccount = viewModel.buildDestinationAccount(payee, false);
                    destinationAccount.setValueResponse(valueResponse);
                    destinationAccount.setDisplayResponse(displayResponse);
                    // The payment reference is stored on the destination only for this merchant
                    // number. For other merchants it still goes to loadInitiationDetails.
                    if ("000005".equals(payee.getMerchantNumber())) {
                        destinationAccount.setPaymentReference(paymentReference);
                    }

                    // A null bundle means no source account could be offered for this payee, which
                    // leads to the dialog below.
                    Bundle bundle = viewModel.buildBundle(availableSourceAccountData,
                            payeeSourceResponse.getDraweeSourceAccounts(), destinationAccount);
                    // The hook is called before the null check, so overriders may receive a null
                    // bundle.
                    onPayeeSelected(payee.getDisplayPayeeAccountNumber(), bundle);
                    if (bundle != null) {
                        bundle.putString("AVAILABLE", avlBalance);
                        bundle.putParcelable("SelectedMerchant", payee);
                        // When payment rules apply, the row spinner and the blocking overlay come
                        // back on, the bundle is kept in arguments, and navigation waits for
                        // onInitiationDetails. The bill reference is passed twice to
                        // loadInitiationDetails.
                        if (viewModel.hasPaymentRules(destinationAccount.isNewPayee())) {
                            viewHolder.showProgress();
                            binding.actionHolder.setVisibility(View.VISIBLE);
                            arguments = bundle;
                            viewModel.loadInitiationDetails(payee.getMerchantNumber(), billReference,
                                    billReference, paymentReference, displayResponse);
                        } else {
                            navigateToEnterAmount(bundle);
                        }
                    } else if (getActivity() != null) {
                        showNoSourceAccountDialog();
                    }

                } else {
                    PaymentUtils.showSslErrorSheet(getContext(), "Something went wrong");
                }
            }
        });
        // On a payee-details failure, the overlay is hidden and only the tapped row is redrawn,
        // found by its position in the filtered list.
        viewModel.getPayeeDetailError().observe(this, new Observer<ApplicationException>() {
            @Override
            public void onChanged(ApplicationException tException) {
                binding.actionHolder.setVisibility(View.GONE);
                if (selectedItem != null) {
                    adaptor.notifyItemChanged(adaptor.getFilteredList().indexOf(selectedItem));
                }
                // When error-code handling is enabled, content-specific handling with error type 2
                // is used, and its action callback can route to the payment summary. Otherwise the
                // common handler shows the error.
                if (PaymentUtils.isErrorCodeHandlingEnabled(mRulesManager)) {
                    handleErrorContent(tException, 2);
                } else {
                    errorHandler.handleError(getActivity(), buildErrorModule(tException), false);
                }
                trackLoadError();
            }
        });
        // These four observers drive paging, list errors and the initiation step that follows
        // payee details.
        viewModel.getSourceAccounts().observe(this, this::onPayeeResponse);
        viewModel.getSourceAccountError().observe(this, this::onPayeeError);
        viewModel.getInitiationDetails().observe(this, this::onInitiationDetails);
        viewModel.getInitiationError().observe(this, this::onInitiationError);
        // The layout manager is set and the search stream built here. The shimmer is then shown
        // until the first page replaces it with the real adaptor.
        setupRecyclerView();
        showLoadingShimmer();
        showNoPayeeMessage();
        // Bus events that close the pay-bill flow are subscribed to only when the rule is enabled.
        if (viewModel.isRuleEnabled()) {
            subscribeToEvents();
        }
        setupAccessibility();
    }

    /**
     * A null loading value is treated as false.
     */
    private void setLoadingState(Boolean isLoading) {
        if (getCallback() != null) {
            getCallback().setEnabledState(isLoading != null ? isLoading : false);
        }
    }

    /**
     * Each page is appended. While the response names a next start index, the next page is
     * requested, and only the final page (or a null response) triggers updateEmptyState, which
     * builds the adaptor.
     */
    private void onPayeeResponse(PayeeSourceAccountResponse response) {
        if (response != null) {
            payeeSourceResponse = response;
            appendPayees();
            String nextPage = response.getNextStartIndex();
            if (TextUtils.isEmpty(nextPage)) {
                updateEmptyState(false);
            } else {
                // For example, pages returning index "20", then "40", then an empty index cause
                // two further loads, and the list is shown after the third page.
                viewModel.loadSourceAccounts(nextPage);
            }
        } else {
            updateEmptyState(false);
        }
        // The hook fires for every page, including a null response.
        onPayeeResponseLoaded(response);
    }

    protected void onPayeeResponseLoaded(PayeeSourceAccountResponse response) {
    }

    /**
     * An empty or missing combination list leaves the payees unchanged.
     */
    private void appendPayees() {
        PayeeSourceAccountResponse response = payeeSourceResponse;
        if (response != null && response.getPayeeSourceAccountCombinations() != null
                && !payeeSourceResponse.getPayeeSourceAccountCombinations().isEmpty()) {
            payees.addAll(viewModel.sortCombinations(payeeSourceResponse.getPayeeSourceAccountCombinations()));
        }
    }

    /**
     * A "resourceNotFound" message id is treated as having no payees: the empty message is shown
     * and no error is tracked. Any other id shows the retry error block and tracks the error.
     */
    private void onPayeeError(ApplicationException exception) {
        String errorMsgId = getErrorMessage(exception);
        if (errorMsgId.equals("resourceNotFound")) {
            binding.rlPayeelistEmptyMessage.setVisibility(View.VISIBLE);
            binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
        } else {
            binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
            binding.rlPayeelistErrorMessage.setVisibility(View.VISIBLE);
            trackLoadError();
        }
        binding.searchBarPay.setVisibility(View.GONE);
        // Passing true tells updateEmptyState not to overwrite the message chosen above. It also
        // hides the search bar and rebuilds the adaptor.
        updateEmptyState(true);
        onPayeeListError(errorMsgId);
    }

    protected void onPayeeListError(String messageId) {

    }

    private void onInitiationDetails(ApiResponseWrapperAlt<?> response) {
        // The row progress and the blocking overlay are cleared first. Nothing else happens unless
        // the nested response is present.
        viewHolder.hideProgress();
        binding.actionHolder.setVisibility(View.GONE);
        // The response data is cast to the initiation-details type. Navigation uses the arguments
        // bundle that the details observer stored when payment rules applied.
        if (response != null && response.getResponseData() != null && ((BillPaymentInitiationDetailsResponse) response.getResponseData()).getResponse() != null) {
            destinationAccount.setPayeeDescription(((BillPaymentInitiationDetailsResponse) response.getResponseData()).getResponse().getPayeeDescription());
            // The destination, now with its payee description, and the due amount are added to the
            // stored bundle before the enter-amount screen opens.
            arguments.putParcelable("payeeDescAccItem", destinationAccount);
            arguments.putDouble("preFillAmount", ((BillPaymentInitiationDetailsResponse) response.getResponseData()).getResponse().getBillPaymentDueAmount());
            navigateToEnterAmount(arguments);
        }
    }

    /**
     * A failure clears the row spinner and the overlay, then only calls the protected hook, so
     * subclasses decide what the user sees.
     */
    private void onInitiationError(ApplicationException exception) {
        viewHolder.hideProgress();
        binding.actionHolder.setVisibility(View.GONE);
        onPayeeLoadError(exception);
    }

    protected void onPayeeLoadError(ApplicationException exception) {

    }

    private void handleErrorContent(ApplicationException exception, int errorType) {
        // Delegates to the payment error helper with the fixed "defaultPreprocess" mode and routes
        // any chosen action to handleErrorAction.
        paymentErrorHandler.handleErrorSpecificContent(this.getContext(), exception, false, errorType, false, "defaultPreprocess", false, false, false, this::handleErrorAction);
    }

    /**
     * Only the "endOfTransaction" action navigates, to the payment summary. Other actions are
     * ignored.
     */
    private void handleErrorAction(String action) {
        if (action.equals("endOfTransaction")) {
            navigateToPaymentSummary();
        }
    }

    protected void setupViews() {

    }

    /**
     * Matching events are filtered on a background scheduler and handled on the UI thread, where
     * the "payBillCardLoans" flow is removed. That is the tag these screens are pushed under.
     */
    private void subscribeToEvents() {
        disposables.add(EventBus.getInstance()
                .toObservable(BusEvent.class)
                .filter(event -> isPayeeEventMatch(event))
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.ui())
                .subscribe(event -> navigateToCardLoans(event)));
    }

    /**
     * The message blocks and search bar are hidden while placeholder rows fill the list. Without a
     * context the previous adaptor stays attached.
     */
    private void showLoadingShimmer() {
        binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
        binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
        binding.searchBarPay.setVisibility(View.GONE);
        if (getContext() != null) {
            ShimmerAdapter shimmerAdapter = new ShimmerAdapter(getContext(), 10, 5);
            binding.billPayList.setAdapter(shimmerAdapter);
        }
    }

    /**
     * Returns the title followed by the translated button description when accessibility is on. It
     * returns the default text when that translation is missing, and a single space when
     * accessibility is off.
     */
    private String appendAccessibilityLabel(String title) {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            String desc = viewModel.translateKey("A11y_PayBills_Button");
            if (desc != null) {
                return title + " " + desc;
            } else
                return PaymentConstants.DefaultStrings.DEFAULT_TEXT;
        } else {
            return " ";
        }
    }

    /**
     * The cancel text gets a role description and the clear button a label, but only when
     * accessibility is enabled.
     */
    private void setupAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            String addNew = viewModel.translateKey("A11y_PayBills_Button");
            if (addNew != null) {
                AccessibilityManager.addAccessInfoRoleDesc(binding.searchBarPay.getCancelTextView(), addNew);
            }
            binding.searchBarPay.setClearImgText(viewModel.translateKey("A11y_PayBills_Clear"));
        }
    }

    /**
     * When accessibility is on, the spoken text is the name (or a space when empty), the account
     * number spaced out character by character, and the nickname. When it is off, the text is
     * empty.
     */
    private String buildAccessibilityText(PayeeSourceAccountResponse.PayeeSourceAccountCombinations payee) {
        return mAccessibilityManager.isAccessibilityEnabled() ? (TextUtils.isEmpty(payee.getPayeeName()) ? " " : payee.getPayeeName()) +
                " " + PaymentUtils.spaceOutCharacters(payee.getDisplayPayeeAccountNumber()) + " " +
                payee.getPayeeNickName() : "";
    }

    /**
     * The same empty-payee texts are set as in initViews, but looked up inside the empty-message
     * layout.
     */
    private void showNoPayeeMessage() {

        TextView tv_nopayee = binding.rlPayeelistEmptyMessage.findViewById(R.id.tv_nopayee);
        TextView tv_nopayee_desc = binding.rlPayeelistEmptyMessage.findViewById(R.id.tv_nopayee_desc);

        tv_nopayee.setText(PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_UBP_PayeeUnavailable", viewModel.content, "No payees available"));
        tv_nopayee_desc.setText(PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_UBP_PayeeUnavailableDescription", viewModel.content, "Your payees will be shown here when you start saving their details"));

    }

    private void onRetryClicked(View v) {
        onRefresh();
    }

    /**
     * Navigate to Add new account flow
     */
    private void navigateToAddPayee() {
        // The add-payee screen is pushed with the current arguments under the "payBillCardLoans"
        // flow tag.
        navigator.pushFragment(arguments, AddBillPayeeAdhocFragment.newInstance(),
                AdhocPayBilllerSelectionFragment.class, "payBillCardLoans");
    }

    /**
     * The enrolment check takes priority: enrolled users always get the second status, an
     * unenrolled user gets the first only when RWD payees are enabled, and anyone else sees a
     * not-enrolled error.
     */
    private void addNewPayeeFlow() {
        if (isRwdPayeeEnabled() && !isObneZaEnrolled()) {
            navigator.updateStatus("gm:addRWDpayee", true);
        } else if (isObneZaEnrolled()) {
            navigator.updateStatus("gm:addTransmitRWDpayee", true);
        } else {
            errorHandler.handleError(getContext(), new ModuleException("ObneZaNotEnrolled"), false);
        }
    }

    /**
     * Guards against both a missing provider and a null provided service before checking
     * enrolment.
     */
    private boolean isObneZaEnrolled() {
        return null != obneZaProvider &&
                null != obneZaProvider.get() &&
                obneZaProvider.get().isEnrolled();
    }

    /**
     * The given bundle becomes the arguments that onCreateView reads.
     */
    public static PayBillsFragment newInstance(Bundle bundle) {
        PayBillsFragment fragment = new PayBillsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Navigate to payment summary page on error
     */
    private void navigateToPaymentSummary() {
        // The summary screen is told it is not being opened from the refresh flow.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPaymentRefreshFlow", false);
        navigator.pushFragment(bundle, PayBillSummaryFragment.newInstance(), PayBillSummaryFragment.class, "payTransfer");
    }

    @Override
    public void onAddNewViewClicked(View view, int position) {
    }

    /**
     * A non-null item records a payee-row click, and null records a new-payee click.
     */
    protected void trackPayeeSelection(CitiRecyclerDataItem selectedItem) {
        if (selectedItem != null) {
            analytics.trackStateWithData("pay", PaymentAnalytics.getSharedInstance()
                    .payeeAccountClickEvents(2));
        } else {
            analytics.trackStateWithData("pay", PaymentAnalytics.getSharedInstance()
                    .newPayeeClickEvents(2));
        }
    }

    protected void trackLoadError() {
        analytics.trackLinkWithData("pay", PaymentAnalytics.getSharedInstance().errorEvents(2, "Unable To Load"));
    }

    /**
     * Re-attaching the existing adaptor after notifying it forces the list to redraw from the
     * current data.
     */
    private void refreshPayeeList() {
        adaptor.notifyDataSetChanged();
        binding.billPayList.setAdapter(adaptor);
        binding.billPayList.postInvalidate();
    }

    /**
     * Change animations are turned off so that rows redrawn for progress changes update in place
     * without flashing.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Disable change animations
        RecyclerView.ItemAnimator animator = binding.billPayList.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        binding.billPayList.setLayoutManager(linearLayoutManager);
    }

    /**
     * A new adaptor is built from the full payee list each time, so the add-new row and every
     * payee row reflect the current payees.
     */
    protected void rebuildAdapter() {
        adaptor = new CitiRecyclerAdaptor(getActivity(), buildRecyclerItems(payees), new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder citiViewHolder, View view, int rowNumber, CitiRecyclerDataItem citiRecyclerDataItem) {
                // Taps less than a second apart are dropped. For example, taps at 10,000 ms and
                // 10,400 ms load details once.
                if ((SystemClock.elapsedRealtime() - clickTime) < 1000) {
                    return;
                }
                clickTime = SystemClock.elapsedRealtime();
                // The view holder and selected item are stored before the request, because the
                // response observers read them to stop the spinner and find the payee.
                viewHolder = citiViewHolder;
                binding.actionHolder.setVisibility(View.VISIBLE);
                KeyboardListener.forceCloseKeyboard(binding.searchBarPay.getSearchBoxEditText());
                // show progress
                selectedItem = citiRecyclerDataItem;
                viewHolder.showProgress();
                // The request uses the payee id from the wrapped combination. The result arrives
                // in the payeeDetails observer.
                PayeeSourceAccountResponse.PayeeSourceAccountCombinations payee = (PayeeSourceAccountResponse.PayeeSourceAccountCombinations) ((ObjectRecyclerItem) citiRecyclerDataItem).getObject();
                viewModel.loadPayeeDetails(payee.getPayeeId());
                trackPayeeSelection(citiRecyclerDataItem);
            }
        }, new CitiRecyclerAddNewClickListener() {
            @Override
            public void onAddNewViewClicked(View view, int position) {
                // With the rule enabled, the ad hoc flag chooses between the ad hoc add screen and
                // the status-based add flow. With it disabled, the biller selection screen opens.
                binding.overlayLayout.setVisibility(View.GONE);
                if (viewModel.isRuleEnabled()) {
                    if (viewModel.isAdhocFlowEnabled()) {
                        navigateToAddPayee();
                    } else {
                        addNewPayeeFlow();
                    }
                } else {
                    navigateToPayeeSelection();
                }
                KeyboardListener.forceCloseKeyboard(binding.getRoot());
                trackPayeeSelection(null);
            }
        });
        binding.billPayList.setAdapter(adaptor);
        // Returning false lets the list handle the touch and scroll normally. The listener only
        // closes the keyboard on drags while the search has focus.
        binding.billPayList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    if (searchFocused) {
                        RecyclerView recyclerView = binding.billPayList;
                        if (recyclerView != null) {
                            com.ralvirio.mobile.domain_common.common.utils.KeyboardListener.forceCloseKeyboard(recyclerView);
                        }

                    }

                }

                return false;
            }
        });
        binding.searchBarPay.setOverlayLayout(binding.overlayLayout);
        // Gaining focus shows the keyboard and the cancel label, and shows the overlay only when
        // the box is empty. Both gaining and losing focus are passed to the hook.
        binding.searchBarPay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchFocused = true;
                    if (eventListener != null) {
                        eventListener.setProgressVisible(true);
                    }
                    KeyboardListener.showKeyBoard(getActivity());
                    binding.searchBarPay.getCancelTextView().setText(getCancelText());
                    if (TextUtils.isEmpty(binding.searchBarPay.getSearchBoxEditText().getText())) {
                        binding.overlayLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    searchFocused = false;
                }
                onSearchFocusChanged(hasFocus);
            }
        });
        // Cancel clears and unfocuses the search and hides both message blocks. It also resets the
        // filter right away instead of waiting for the debounced empty query.
        binding.searchBarPay.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchBarPay.getSearchBoxEditText().setText("");
                binding.searchBarPay.getSearchBoxEditText().clearFocus();
                binding.searchBarPay.getCancelTextView().setText("");
                KeyboardListener.forceCloseKeyboard(binding.searchBarPay.getSearchBoxEditText());
                binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
                binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
                adaptor.applySearch("", new FilterSearchResultListener() {
                    @Override
                    public void onReceiveSearchResults(CharSequence constraints, CitiRecyclerAdaptor.CitiFilteredResults results) {
                    }
                });
                if (eventListener != null) {
                    eventListener.setProgressVisible(false);
                }
            }
        });
        // Keyboards treat the box as a password field shown in clear, while its text stays
        // readable.
        binding.searchBarPay.getSearchBoxEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        binding.searchBarPay.getSearchBoxEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke goes to the subject. Filtering happens later, on the debounced
                // stream.
                searchSubject.onNext(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // BehaviorSubject keeps the latest query. LATEST backpressure drops older queries the
        // subscriber has not taken yet.
        searchSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
        searchObservable = searchSubject.toFlowable(BackpressureStrategy.LATEST);
        // The debounce waits 500 ms after the last change. For example, typing "g", "ga", "gas"
        // within half a second runs a single search for "gas".
        disposables.add(searchObservable
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(query -> performSearch(query)));

        // Tapping the search control clears the text, shows the overlay and resets the filter to
        // every item.
        binding.searchBarPay.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchBarPay.getSearchBoxEditText().setText("");
                binding.overlayLayout.setVisibility(View.VISIBLE);
                binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
                binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
                adaptor.applySearch("", new FilterSearchResultListener() {
                    @Override
                    public void onReceiveSearchResults(CharSequence constraints, CitiRecyclerAdaptor.CitiFilteredResults results) {
                    }
                });

            }
        });
        binding.rlPayeelistErrorMessage.findViewById(R.id.retryLink).setOnClickListener(this::onRetryClicked);
    }

    /**
     * The hook receives the query before filtering starts.
     */
    private void performSearch(Object query) {
        onSearchTextChanged(query.toString());
        adaptor.applySearch(query.toString(), new FilterSearchResultListener() {
            @Override
            public void onReceiveSearchResults(CharSequence constraints, CitiRecyclerAdaptor.CitiFilteredResults results) {
                // The empty message appears only when a non-empty query matches nothing. An empty
                // query never shows it.
                if (query.toString().length() > 0 && results.getCount() == 0) {
                    binding.rlPayeelistEmptyMessage.setVisibility(View.VISIBLE);
                } else {
                    binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
                }
                binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
                updateOverlayVisibility(query.toString());
            }
        });
    }

    /**
     * The overlay stays up only while the box is focused and the query is empty, so typing any
     * character reveals the filtered list.
     */
    protected void updateOverlayVisibility(CharSequence constraints) {
        if (TextUtils.isEmpty(constraints.toString()) && binding.searchBarPay.getSearchBoxEditText().isFocused()) {
            binding.overlayLayout.setVisibility(View.VISIBLE);
        } else {
            binding.overlayLayout.setVisibility(View.GONE);
        }
    }

    protected void onSearchFocusChanged(boolean hasFocus) {

    }

    protected void onAccountIdReceived(String accountId) {
    }

    protected void onPayeeSelected(String accountNumber, Bundle bundle) {
    }

    protected void onSearchTextChanged(CharSequence charSequence) {

    }

    /**
     * Runs after loading finishes or fails. The no-payees event is tracked each time the list is
     * empty, and the adaptor is always rebuilt so the add-new row appears even with no payees.
     */
    protected void updateEmptyState(boolean isError) {
        if (payees == null || payees.isEmpty()) {
            analytics.trackLinkWithData("nopayeesavailable", null);
            binding.searchBarPay.setVisibility(View.GONE);
            if (isError) {
                // The caller has already set the error or empty message.
            } else {
                binding.rlPayeelistEmptyMessage.setVisibility(View.VISIBLE);
            }
        } else {
            binding.searchBarPay.setVisibility(View.VISIBLE);
            binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
        }

        rebuildAdapter();
    }

    /**
     * Confirming the no-source-account message redraws the list and clears the selected row's
     * loading flag, but only while the fragment is still added.
     */
    protected void showNoSourceAccountDialog() {
        PaymentUtils.showSslErrorWithAction(getActivity(), PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_NoSourceAccnt", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT), new ActionCallback() {
            @Override
            public void onDismissed() {
            }

            @Override
            public void onConfirmed() {
                // The callback may arrive after the fragment has left its activity, so it checks
                // before touching views.
                if (getActivity() != null && isAdded()) {
                    refreshPayeeList();
                    if (selectedItem != null) {
                        selectedItem.setLoading(false);
                    }
                }
            }
        });
    }

    /**
     * This fragment is passed to the biller selection screen, which is pushed under the
     * "payBillCardLoans" tag.
     */
    protected void navigateToPayeeSelection() {
        AdhocPayBilllerSelectionFragment adhocPayBilllerSelectionFragment = AdhocPayBilllerSelectionFragment.newInstanceWithCategory(this);
        navigator.pushFragment(arguments, adhocPayBilllerSelectionFragment, AdhocPayBilllerSelectionFragment.class, "payBillCardLoans");
    }

    /**
     * The same bundle goes both into the new fragment and into the navigator push.
     */
    protected void navigateToEnterAmount(Bundle bundle) {
        Fragment fragment = PayBillsEnterAmountFragment.newInstanceWithListener(bundle, this);
        navigator.pushFragment(bundle, fragment, PayBillsEnterAmountFragment.class, "payBillCardLoans");
    }


    /**
     * May be left unset. Every use checks it for null.
     */
    public void setEventListener(ProgressListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onRefresh() {
        resetPayeeList();
    }

    /**
     * Clears the payees and shows the shimmer, then reloads from the first page (a null start
     * index). A fresh empty adaptor replaces the old one only if one existed.
     */
    protected void resetPayeeList() {
        try {
            payees.clear();
            if (null != adaptor) {
                // This placeholder adaptor has no click listeners. The next completed load
                // rebuilds a full adaptor.
                adaptor = new CitiRecyclerAdaptor(getActivity(), new ArrayList<>(), null);
                binding.billPayList.setAdapter(adaptor);
            }
            if (null != binding.rlPayeelistErrorMessage) {
                binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
            }
            showLoadingShimmer();
            viewModel.loadSourceAccounts(null);
        } catch (Exception e) {
            Logger2.error("Something went wrong - Fast changing of tabs");
        }
    }

    /**
     * Retrying re-attaches the current adaptor without reloading data, and only while attached.
     */
    @Override
    public void onRetry2() {
        if (getActivity() != null && isAdded()) {
            refreshPayeeList();
        }
    }

    /**
     * The add-new item always comes first, so the payee at list index i sits at adapter position i
     * + 1.
     */
    public List<CitiRecyclerItem> buildRecyclerItems(List<PayeeSourceAccountResponse.PayeeSourceAccountCombinations> payees) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        // The first argument is the accessibility label and the second the visible translated
        // text.
        items.add(new CitiRecyclerAddNewItem(appendAccessibilityLabel(viewModel.translateKey("Lbl_PayBills120_NewPayee")), viewModel.translateKey("Lbl_PayBills120_NewPayee")));
        for (PayeeSourceAccountResponse.PayeeSourceAccountCombinations payee : payees) {
            // Each payee row wraps the combination itself. Tap handling and the details observer
            // cast the row back to get the payee. An empty payee name is shown as a single space.
            ObjectRecyclerItem item = new ObjectRecyclerItem(buildAccessibilityText(payee), 1,
                    TextUtils.isEmpty(payee.getPayeeName()) ? " " : payee.getPayeeName(),
                    payee.getDisplayPayeeAccountNumber(), payee.getPayeeNickName(),
                    "", getInitials(payee.getPayeeName()), getPayeeType(), -1, -1, payee);
            items.add(item);
        }

        return items;
    }

    /**
     * Subclasses can override this type string, which every payee row passes to the recycler item.
     */
    protected String getPayeeType() {
        return "BILLPAYEE";
    }

    protected String getCancelText() {
        return PaymentUtils.getMapValueOrDefault(viewModel.getPageId(), "Txt_PayBills_Search_Cancel", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
    }

    /**
     * Compares the device id from the login service with a fixed string, ignoring case.
     */
    protected boolean isRwdPayeeEnabled() {
        return ("NYYY".equalsIgnoreCase(appConfig.getDeviceId()));
    }

    /**
     * Only bus events of type 817 pass this filter.
     */
    private static boolean isPayeeEventMatch(BusEvent busEvent) throws Throwable {
        return busEvent.getType() == 817;
    }

    /**
     * The event content is not used. Any matching event removes the "payBillCardLoans" flow.
     */
    private void navigateToCardLoans(BusEvent busEvent) throws Throwable {
        navigator.removeFlow("payBillCardLoans");
    }
}
