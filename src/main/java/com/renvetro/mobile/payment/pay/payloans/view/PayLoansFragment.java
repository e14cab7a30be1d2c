/*
 * Shows a list of loan and card destination accounts the user may pay and routes a tapped entry to
 * a summary sheet, a payment drawer, an account-detail lookup or straight to the enter-amount
 * screen. onActivityCreated registers the loading observer and shimmer, then waits for the banner
 * LiveData; each banner emission stores its TransferDetails and runs initView, which registers the
 * eligibility, error and account-detail observers. populateList turns eligibility combinations
 * into rows, and onPayeeItemClicked stores the tapped combination in selectedCombination, which
 * the detail observers, the drawer and the summary callback read later. openPaymentEntry matches
 * the combination's allowed source and drawee ids against the eligibility response, packs the
 * matches into the fragment arguments and pushes PayLoansEnterAmountFragment.
 */
package com.renvetro.mobile.payment.pay.payloans.view;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.qr.ErrorDialogHandler;

import app.transfer.model.TransferDetails;
import app.transfer.model.ObjectRecordItem;

import common.SchedulerProvider;
import events.EventBus;
import events.BusEvent;

import logging.Logger;
import app.payment.loan.LoanPaymentViewModel;
import app.list.model.AmountDataItem;
import app.payment.di2.RefreshCallback;
import app.payment.sheet.PaymentInfoBottomSheet;
import app.mfa.MfaPresenter;
import app.analytics2.AnalyticsTracker;
import navigation2.DashboardView;
import ui.callback.ActionCallback;
import ui.callback.OnItemActionListener;
import ui.callback.OnRetryListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import paymentcallback.SummaryCallback;
import constants.PaymentConstants;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.databinding.FragmentPayloansBinding;
import com.renvetro.mobile.payment.pay.data.model.SummaryItem;
import com.renvetro.mobile.payment.pay.data.model.RecipientDetails;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanAccountDetailResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanEligibilityResponse;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentAccSummaryBottomSheet;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.payment.LoanBannerUpdateData;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

/**
 * Screen fragment for paying loans. It also serves as the RefreshCallback and OnRetryListener
 * passed to the enter-amount screen, so that screen can ask this list to reload or redraw.
 */
public class PayLoansFragment extends PaymentBaseFragment<LoanPaymentViewModel, FragmentPayloansBinding>
        implements RefreshCallback, OnRetryListener {

    /**
     * Used only by getViewModel to build the LoanPaymentViewModel; the qualifier selects the
     * fragment-scoped factory binding.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Pushes the enter-amount screen, requests loan banners and handles banner clicks.
     */
    @Inject
    DashboardView navigator;
    @Inject
    MfaPresenter appConfig;
    /**
     * Records list taps, drawer selections, load failures and the empty-list state.
     */
    @Inject
    AnalyticsTracker analyticsTracker;
    /**
     * Shows the spanned support dialog built in showContactSupportDialog.
     */
    @Inject
    ErrorDialogHandler dialogHelper;

    private LoanPaymentViewModel viewModel;
    private FragmentPayloansBinding binding;
    /**
     * Latest eligibility result from the LiveData, null until the first emission. populateList
     * reads its combinations and openPaymentEntry reads its source accounts; while it is null,
     * openPaymentEntry returns without navigating or showing anything.
     */
    private LoanEligibilityResponse eligibilityResponse;
    /**
     * Replaced wholesale by populateList, handleLoadError and onRefresh rather than updated in
     * place; refreshAdapter and the detail observers only notify and reattach whatever instance is
     * current.
     */
    private CitiRecyclerAdaptor adapter;

    /**
     * Most recently shown summary sheet; the banner subscription and summarySelectionListener both
     * act on this instance.
     */
    private PaymentAccSummaryBottomSheet summarySheet;

    /**
     * Row holder whose progress indicator was turned on before the account-detail fetch; both
     * detail observers hide it when a result or error arrives.
     */
    private CitiViewHolder progressHolder;
    /**
     * elapsedRealtime of the last accepted row tap, used by the one-second debounce in
     * onPayeeItemClicked.
     */
    private long lastClickTime;
    /**
     * Fragment arguments captured in onCreateView. openPaymentEntry adds keys to this same bundle
     * (creating one if it is null) and hands it to the next screen, so keys from an earlier tap
     * are overwritten by the next one.
     */
    private Bundle arguments;
    /**
     * Read from viewModel.isRefreshCardsBillsLoansEnabled in onCreateView. It selects drawer
     * versus summary sheet, extra margins, analytics event names, how ERROR_200 is matched and
     * which no-source dialog appears.
     */
    private boolean isCardBillFlow;
    /**
     * TransferDetails delivered by the banner LiveData. Its getters supply the row labels and the
     * text placed before the due date in summary items, and it is passed to buildAccountItems and
     * buildTransferRequest, so initView and the list only run after it arrives.
     */
    private TransferDetails stringsHolder;
    /**
     * Starts empty and is replaced by the response's list only when one is present; onRefresh
     * clears it before fetching again.
     */
    private List<LoanEligibilityResponse.DestinationSourceAcctCombinations>
            combinationList = new ArrayList<>();
    /**
     * Set in initView from viewModel.isEppBannerSupported. It gates subscribeBannerUpdates and is
     * passed to the summary sheet opened from a row tap.
     */
    boolean isAccessibilityOn = false;

    /**
     * Set on every accepted row tap and read later by the asynchronous detail observers and the
     * summary callback, so it always refers to the most recent tap.
     */
    private LoanEligibilityResponse.DestinationSourceAcctCombinations selectedCombination;


    /**
     * The bundle becomes the fragment arguments that onCreateView captures and openPaymentEntry
     * later extends.
     */
    public static PayLoansFragment newInstance(Bundle bundle) {
        PayLoansFragment fragment = new PayLoansFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Asks the factory directly and overwrites the field with the result, so the field holds
     * whatever instance the latest call returned. onCreateView reads the field before calling this
     * again, so it must already be set by then.
     */
    @Override
    protected LoanPaymentViewModel getViewModel() {
        viewModel = viewModelFactory.create(LoanPaymentViewModel.class);
        return viewModel;
    }

    /**
     * Maps the loading flag to the host callback's enabled state, then installs the layout manager
     * and the shimmer placeholder before any data has arrived.
     */
    private void observeViewModel() {
        viewModel.getIsLoading().observe(this, this::setLoadingState);
        setupLayoutManager();
        showShimmer();
    }

    /**
     * Observers are registered before loadContent so values produced by loading are delivered. The
     * list observers are not registered here; they are added in initView once banner content
     * arrives, and the shimmer stays until eligibility data or an error replaces it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        observeViewModel();
        viewModel.getBannerLiveData().observe(this, new Observer<TransferDetails>() {
            @Override
            public void onChanged(@Nullable TransferDetails strings) {
                stringsHolder = strings;
                initView();
            }
        });
        viewModel.loadContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window pan rather than resize when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        arguments = getArguments();
        binding = FragmentPayloansBinding.inflate(inflater, container, false);
        // Read before binding.setViewModel(getViewModel()), so it relies on the viewModel field
        // being set earlier in the lifecycle.
        isCardBillFlow = viewModel.isRefreshCardsBillsLoansEnabled();

        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    /**
     * Reload entry point, used by the retry link and by the enter-amount screen as
     * RefreshCallback. It clears the cached combinations, hides the error view, asks for
     * eligibility again and shows the shimmer until the eligibility observer calls populateList.
     */
    @Override
    public void onRefresh() {
        combinationList.clear();
        if (adapter != null) {
            // Only runs once an adapter exists. showShimmer sets a shimmer adapter right after, so
            // this empty adapter is never displayed; it only leaves the adapter field pointing at
            // an empty list until populateList or handleLoadError replaces it.
            adapter = new CitiRecyclerAdaptor(getActivity(), new ArrayList<CitiRecyclerItem>(),
                    null);
            binding.loansList.setAdapter(adapter);
        }
        binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
        viewModel.fetchEligibility();
        showShimmer();
    }

    /**
     * Case-insensitive match on the event name. It declares Throwable so it can be called from an
     * RxJava 3 filter predicate, whose test method may throw.
     */
    private static boolean isBannerUpdateEvent(BusEvent event) throws Throwable {
        return event.getEventName().equalsIgnoreCase("loansBannersUpdate");
    }

    /**
     * Returns text only when the accessibility manager is enabled and the format label exists;
     * otherwise it returns an empty string. [a] becomes the nickname, [n] the number formatted for
     * accessibility, and the date text is appended after a space. With format "[a], [n]" and
     * nickname "Home Loan", the result is "Home Loan, " plus the formatted number, a space and
     * paymentDate.
     */
    private String accessibilityAccountLabel(String nickName, String accountNumber, String paymentDate) {
        if (mAccessibilityManager.isEnabled()) {
            String format = viewModel.getLabel("A11y_PayLoan_Account_Format");
            if (format != null) {
                return format.replace("[a]", nickName).replace("[n]",
                        PaymentUtils.formatAccountNumberForAccessibility(accountNumber))
                        + " " + paymentDate;
            }
        }
        return "";
    }

    /**
     * Builds the rows for PaymentAccSummaryBottomSheet: a header row (last int 0), a title row (2)
     * and amount rows (1). Each amount row carries its raw amount as the final argument, which
     * summarySelectionListener passes on as the pre-fill amount.
     */
    private ArrayList<SummaryItem> buildSummaryItems(LoanEligibilityResponse.DestinationSourceAcctCombinations combinations) {
        LoginResponse loginResponse = viewModel.getProfileData();
        ArrayList<SummaryItem> model = new ArrayList<>();
        String type = getAccountSubtype(loginResponse,
                combinations.getDestinationAccountId());
        String maskedSymbol = viewModel.contentMap.get("PayLoan_Contacts_130").get("Txt_MaskedSymbol");
        // Subtype "15" shows the due date only when a next payment is due and adds minimum-due,
        // next-payment and outstanding rows only for amounts above zero. Example: minimum 0, next
        // 250.0, outstanding 5000.0 gives header, title, a 250.0 row and a 5000.0 row, four items
        // in all. Any other subtype gets the header with the due date, the title and one
        // installment row.
        if (!TextUtils.isEmpty(type) && "15".equalsIgnoreCase(type)) {
            String accessibilityAccountLabel = accessibilityAccountLabel(
                    viewModel.getAccountNickname(combinations),
                    combinations.getDisplayDestinationAccountNumber(),
                    (combinations.getNextPaymentAmount() > 0)
                            ? stringsHolder.getCurrency() + " " + viewModel.formatLoanDate(combinations.getPaymentDueDate())
                            : "");
            // The visible header text joins the nickname, the masked symbol (maskIfEmpty applied)
            // and the display number through acc_number_with_masked; the accessibility label and
            // the enabled flag come first so the sheet can read the header aloud.
            model.add(new SummaryItem(accessibilityAccountLabel,
                    mAccessibilityManager.isEnabled(),
                    String.format(getString(R.string.acc_number_with_masked),
                            viewModel.getAccountNickname(combinations),
                            PaymentUtils.maskIfEmpty(maskedSymbol),
                            combinations.getDisplayDestinationAccountNumber()),
                    ((combinations.getNextPaymentAmount() > 0) ? stringsHolder.getCurrency() + " " + viewModel.formatLoanDate(
                            combinations.getPaymentDueDate()
                    ) : ""
                    ), null, null,
                    true, false, 0, 0.0));
            model.add(new SummaryItem(stringsHolder.getTitle(),
                    null, null, null, false, false,
                    2, 0.0));
            if (combinations.getMinimumDueAmount() > 0) {
                // When the destination currency equals the configured code, the configured display
                // string is shown instead of the raw code. The amount is formatted with the view
                // model's currency format for that code.
                model.add(new SummaryItem(stringsHolder.getAccountName(),
                        null, String.format(getString(R.string.acc_amount),
                        combinations.getDestinationAccountCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode) ?
                                PaymentConstants.AccountCurrencyStrings.currencyDisplay : combinations.getDestinationAccountCurrencyCode(),
                        PaymentUtils.formatAmountForDisplay((combinations.getMinimumDueAmount()),
                                viewModel.getCurrencyFormat(4, false, combinations.getDestinationAccountCurrencyCode()))),
                        null,
                        false, false, 1, combinations.getMinimumDueAmount()));
            }
            if (combinations.getNextPaymentAmount() > 0) {
                model.add(new SummaryItem(stringsHolder.getRegion(),
                        null, String.format(getString(R.string.acc_amount),
                        combinations.getDestinationAccountCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode) ?
                                PaymentConstants.AccountCurrencyStrings.currencyDisplay : combinations.getDestinationAccountCurrencyCode(),
                        PaymentUtils.formatAmountForDisplay((combinations.getNextPaymentAmount()),
                                viewModel.getCurrencyFormat(4, false, combinations.getDestinationAccountCurrencyCode()))),
                        null,
                        false, false, 1, combinations.getNextPaymentAmount()));
            }
            if (combinations.getOutstandingBalance() > 0) {
                model.add(new SummaryItem(stringsHolder.getStreet(),
                        null, String.format(getString(R.string.acc_amount),
                        combinations.getDestinationAccountCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode) ?
                                PaymentConstants.AccountCurrencyStrings.currencyDisplay : combinations.getDestinationAccountCurrencyCode(),
                        PaymentUtils.formatAmountForDisplay((combinations.getOutstandingBalance()),
                                viewModel.getCurrencyFormat(4, false, combinations.getDestinationAccountCurrencyCode()))),
                        null,
                        false, false, 1, combinations.getOutstandingBalance()));
            }
        } else {
            // Unlike the subtype "15" branch, the due date is included here regardless of the
            // amounts.
            String accessibilityAccountLabel = accessibilityAccountLabel(viewModel.getAccountNickname(combinations),
                    combinations.getDisplayDestinationAccountNumber(),
                    stringsHolder.getCurrency() + " " + viewModel.formatLoanDate(
                            combinations.getPaymentDueDate()
                    ));

            model.add(new SummaryItem(accessibilityAccountLabel,
                    mAccessibilityManager.isEnabled(),
                    String.format(getString(R.string.acc_number_with_masked),
                            viewModel.getAccountNickname(combinations),
                            PaymentUtils.maskIfEmpty(maskedSymbol),
                            combinations.getDisplayDestinationAccountNumber()),
                    stringsHolder.getCurrency() + " " + viewModel.formatLoanDate(
                            combinations.getPaymentDueDate()
                    ), null, null,
                    true, false, 0, 0.0));
            model.add(new SummaryItem(stringsHolder.getTitle(),
                    null, null, null, false, false,
                    2, 0.0));
            // Installment amount may have been copied into the combination from the account-detail
            // response just before this method was called.
            model.add(new SummaryItem(stringsHolder.getAccountName(),
                    null, String.format(getString(R.string.acc_amount),
                    combinations.getDestinationAccountCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode) ?
                            PaymentConstants.AccountCurrencyStrings.currencyDisplay : combinations.getDestinationAccountCurrencyCode(),
                    PaymentUtils.formatAmountForDisplay((combinations.getInstallmentAmount()),
                            viewModel.getCurrencyFormat(4, false, combinations.getDestinationAccountCurrencyCode()))),
                    null,
                    false, false, 1, combinations.getInstallmentAmount()));
        }
        return model;
    }

    /**
     * Runs on each banner emission. It sets the banner flag, applies card-flow styling, registers
     * the eligibility, error and account-detail observers, wires the retry link and fills the
     * empty-list text.
     */
    private void initView() {

        isAccessibilityOn = viewModel.isEppBannerSupported();
        if (isCardBillFlow) {
            applyLayoutMargins();//from refresh flow
        }
        // To get list of payees
        viewModel.getEligibilityLiveData().observe(this, new Observer<LoanEligibilityResponse>() {
            @Override
            public void onChanged(@Nullable LoanEligibilityResponse eligibilityResponse) {
                PayLoansFragment.this.eligibilityResponse = eligibilityResponse;
                populateList();
            }
        });
        viewModel.getEligibilityErrorLiveData().observe(this, this::handleLoadError);
        // The retry link inside the error layout triggers onRefresh.
        binding.rlPayeelistErrorMessage.findViewById(R.id.retryLink).
                setOnClickListener(this::onRetryClicked);

        // Receives the result of the fetchAccountDetails call made in onPayeeItemClicked for
        // combinations that are neither subtype "15" nor ready credit. In card flow the drawer
        // opens only when the response has a loan account and the selection has both a next
        // payment and an outstanding balance above zero; every other outcome in either flow opens
        // the enter-amount screen with no pre-fill.
        viewModel.getAccountDetailLiveData().observe(this, new Observer<LoanAccountDetailResponse>()
        {
            @Override
            public void onChanged(@Nullable LoanAccountDetailResponse response) {
                progressHolder.hideProgress();
                adapter.notifyDataSetChanged();
                if (isCardBillFlow) {
                    if (response != null && response.getLoanAccount() != null
                            && selectedCombination.getNextPaymentAmount() > 0
                            && selectedCombination.getOutstandingBalance() > 0) {
                        showPaymentDrawer(getActivity(), selectedCombination);
                    } else {
                        openPaymentEntry(selectedCombination, 0);
                    }

                } else {
                    if (response != null && response.getLoanAccount() != null
                            && response.getLoanAccount().getInstallmentAmount() > 0) {
                        // The installment is copied before buildSummaryItems runs so the
                        // installment row shows the fetched value.
                        selectedCombination.setInstallmentAmount(response.getLoanAccount().getInstallmentAmount());
                        if (selectedCombination.getInstallmentAmount() > 0
                                && selectedCombination.getOutstandingBalance() > 0) {
                            // This path passes false for the banner flag and does not call
                            // subscribeBannerUpdates, unlike the summary sheet opened from a row
                            // tap.
                            summarySheet = (PaymentAccSummaryBottomSheet) PaymentAccSummaryBottomSheet.getInstance(buildSummaryItems(selectedCombination),
                                    summarySelectionListener, mAccessibilityManager, false);
                            summarySheet.show(getFragmentManager(), "BottomSheet");
                        } else {
                            openPaymentEntry(selectedCombination, 0);
                        }

                    } else {
                        openPaymentEntry(selectedCombination, 0);
                    }
                }
            }
        });

        // Any detail failure falls back to the enter-amount screen with no pre-fill amount, after
        // hiding the row's progress.
        viewModel.getAccountDetailErrorLiveData().observe(this, new Observer<ApplicationException>() {
            @Override
            public void onChanged(@Nullable ApplicationException response) {
                progressHolder.hideProgress();
                adapter.notifyDataSetChanged();
                openPaymentEntry(selectedCombination, 0);
            }
        }
        );

        showEmptyPayeeMessage();
    }

    /**
     * Builds a PaymentInfoBottomSheet from the transfer request the view model assembles. The
     * subtype lookup uses selectedCombination while the rest uses the parameter; every shown
     * caller passes selectedCombination, so both name the same item.
     */
    private void showPaymentDrawer(Context context, LoanEligibilityResponse.DestinationSourceAcctCombinations combination) {

        analyticsTracker.trackLinkWithData("card_loan_bottom_drawer_item_selected_state", null);

        LoginResponse loginResponse = viewModel.getProfileData();
        PaymentInfoBottomSheet deleteBottomSheetDialog = new PaymentInfoBottomSheet(context,
                viewModel.buildTransferRequest(
                        context,
                        getAccountSubtype(
                                loginResponse,
                                selectedCombination.getDestinationAccountId()),
                        combination, viewModel.getAccountImageResId(combination.getDestinationAccountId(),
                                getContext()), stringsHolder), viewModel.contentMap); // bottom sheet view to display

        // Hides the card image inside the payment information widget for combinations the view
        // model treats as ready credit under the "LOANS" check.
        if (viewModel.isReadyCreditCombination("LOANS", selectedCombination)) {
            deleteBottomSheetDialog.findViewById(R.id.citiPaymentInformationWidget).
                    findViewById(R.id.img_card).setVisibility(View.GONE);
        }

        // Picking an amount dismisses the drawer and opens the enter-amount screen pre-filled with
        // that amount; analytics fire only in card flow and only for AmountDataItem rows.
        deleteBottomSheetDialog.setListener(new OnItemActionListener() {
            @Override
            public void onItemAction(int cta, double amount, CitiRecyclerDataItem data) {
                if (isCardBillFlow && data != null
                        && data instanceof AmountDataItem) {
                    analyticsTracker.trackStateWithData("card_loan_bottom_drawer_item_selected_action",
                            PaymentAnalytics.getSharedInstance().cardBillLoanEvents("card_loan_bottom_drawer_item_selected_action",
                                    data.getHeadline()));
                }
                deleteBottomSheetDialog.dismiss();
                openPaymentEntry(combination, amount);
            }

            @Override
            public void onDismiss() {
                deleteBottomSheetDialog.dismiss();
            }
        });

        deleteBottomSheetDialog.setCancelable(true);
        deleteBottomSheetDialog.show();
    }

    /**
     * Only when the banner flag is on. The event-bus subscription is registered before
     * requestBanners is called, and the same uuid goes to both the request and parseBannerData.
     */
    private void subscribeBannerUpdates(String accountNumber) {
        if (isAccessibilityOn) {
            String uuid = GMPAppUtils.getUUID();
            // Subscribe to banner updates
            io.reactivex.rxjava3.disposables.CompositeDisposable disposable = new io.reactivex.rxjava3.disposables.CompositeDisposable();
            disposable.add(EventBus.getInstance().toObservable(BusEvent.class)
                    .subscribeOn(SchedulerProvider.backgroundScheduler())
                    .observeOn(SchedulerProvider.mainScheduler())
                    .filter(event -> isBannerUpdateEvent(event))
                    .subscribe(event -> {
                        // The event payload's bannersData entry is cast to JSONObject and parsed
                        // for this account and uuid.
                        JSONObject eppBannersJO = (JSONObject) event.getData().get("bannersData");

                        LoanBannerUpdateData banner = viewModel.parseBannerData(eppBannersJO, accountNumber, uuid);
                        // Shows the banner in the current summary sheet, with a click handler that
                        // forwards to onBannerClicked, or hides it when parsing yields nothing.
                        if (banner != null) {
                            summarySheet.showBanner(banner.getTitle(),
                                    banner.getDesc(),
                                    banner.getIcon(),
                                    () -> this.onBannerClicked(banner));
                        } else {
                            summarySheet.hideBannerAndSeparator();
                        }
                        Logger.debug("Received LOANSBANNERUPDATE -> " + banner);
                        // Disposing after the first matching event means each call handles a
                        // single banner update, whether or not a banner was found.
                        disposable.dispose();
                    }));

            navigator.requestBanners("payToCard",
                    uuid,
                    accountNumber);
        }
    }

    /**
     * RecipientDetails only carries content labels here, used by position: purposeCode becomes the
     * dialog title, payeeCountry the close button label, recipientPhone and recipientEmail the
     * numbers dialed, and the remaining fields the body text.
     */
    private void showContactSupportDialog() {
        String contactNumber;
        RecipientDetails recipientDetails = new RecipientDetails();
        recipientDetails.setRecipientName(viewModel.getLabel("Link_PayLoan_LocalCitiPhone"));
        recipientDetails.setRecipientEmail(viewModel.getLabel("Txt_BankLocalPhoneNumber"));
        recipientDetails.setRecipientPhone(viewModel.getLabel("Txt_PayLoan_PhoneNumber"));
        recipientDetails.setPurposeCode(viewModel.getLabel("Err_PayLoan_NoEligibleSOF"));
        recipientDetails.setPayeeCity(viewModel.getLabel("Text_PayLoan_NoEligibleSOF"));
        recipientDetails.setPayeeType(viewModel.getLabel("Txt_PayLoan_TxnUnsuccessfulA"));
        recipientDetails.setPayeeStatus(viewModel.getLabel
                ("Txt_PayLoan_TxnUnsuccessfulB"));
        recipientDetails.setPayeeCategory(viewModel.getLabel(
                "Txt_PayLoan_TxnUnsuccessfulC"));
        recipientDetails.setPayeeCountry(viewModel.getLabel("Btn_PayLoan_Close"));
        contactNumber = recipientDetails.getRecipientPhone();
        // Six values go into tripleDescNewLineFormat in this order: payeeCity, payeeType,
        // recipientName, payeeStatus, recipientPhone, payeeCategory.
        String description = String.format(getString(R.string.tripleDescNewLineFormat), recipientDetails.getPayeeCity(),
                recipientDetails.getPayeeType(),
                recipientDetails.getRecipientName(),
                recipientDetails.getPayeeStatus(),
                recipientDetails.getRecipientPhone(),
                recipientDetails.getPayeeCategory());
        SpannableStringBuilder message = new SpannableStringBuilder(description);

        // Dials contactNumber with "tel:+" prepended; the text is drawn without underline in the
        // dark text colour and the regular font.
        ClickableSpan makeCallClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:+" + contactNumber));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.refresh_dark_text_color));
                textPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.interstateregular));
            }
        };

        // Dials the value held in recipientEmail with "tel:+" prepended, drawn in blue.
        ClickableSpan dialMailClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:+" + recipientDetails.getRecipientEmail()));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.citiBlue));
                textPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.interstateregular));
            }
        };

        // The span covers the first occurrence of the name text in the description. Example:
        // description "Call Local Phone now" and name "Local Phone" give start 5 and end 16.
        if (!TextUtils.isEmpty(recipientDetails.getRecipientName())) {


            int mailStartIndex =
                    description.indexOf(recipientDetails.getRecipientName());
            int mailLength =
                    recipientDetails.getRecipientName().length();
            message.setSpan(dialMailClickSpan, mailStartIndex, mailStartIndex + mailLength,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Same range rule for the phone text, with the other span attached.
        if (!TextUtils.isEmpty(recipientDetails.getRecipientPhone())) {
            message.setSpan(makeCallClickableSpan,
                    description.indexOf(recipientDetails.getRecipientPhone()),
                    description.indexOf(recipientDetails.getRecipientPhone()) + recipientDetails.
                            getRecipientPhone().length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The dialog shows purposeCode as its title, the spanned message, the default button label
        // and the close label.
        dialogHelper.showSpannedErrorMessage(getActivity(),
                recipientDetails.getPurposeCode(), message, PaymentConstants.DialogLabels.defaultButtonLabel,
                recipientDetails.getPayeeCountry(), null,
                null, null, false);
    }

    /**
     * Passes the tapped banner to the navigator to handle.
     */
    private void onBannerClicked(LoanBannerUpdateData banner) {
        navigator.handleEvent(banner);
    }

    /**
     * A null loading value counts as false; nothing happens when the host has no callback.
     */
    private void setLoadingState(Boolean isLoading) {
        if (getCallback() != null) {
            getCallback().setEnabledState(isLoading != null && isLoading);
        }
    }

    /**
     * Picks one of three outcomes. "resourceNotFound" shows the empty view. ERROR_200 shows the
     * support dialog; in card flow it is matched against the message text, and in any flow against
     * the exception code. Anything else shows the retry view and logs an error event. In all three
     * cases the list gets an empty adapter, which replaces the shimmer.
     */
    private void handleLoadError(ApplicationException errorMessage) {

        String error = getErrorMessage(errorMessage);
        if (error.equals("resourceNotFound")) {
            binding.rlPayeelistEmptyMessage.setVisibility(View.VISIBLE);
            binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
        } else if ((isCardBillFlow && error.equalsIgnoreCase("ERROR_200"))
                || (errorMessage != null && errorMessage.getCode().equalsIgnoreCase("ERROR_200"))) {
            showContactSupportDialog();
        } else {
            binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
            binding.rlPayeelistErrorMessage.setVisibility(View.VISIBLE);
            analyticsTracker.trackLinkWithData("pay",
                    PaymentAnalytics.getSharedInstance().customErrorDefaultEvents(4, "Unable To Load"));
        }
        adapter = new CitiRecyclerAdaptor(getActivity(), new ArrayList<CitiRecyclerItem>(), null);
        binding.loansList.setAdapter(adapter);
    }

    private void onRetryClicked(View v) {
        onRefresh();
    }

    /**
     * Debounces taps by one second. Example: a tap at 5000 ms is accepted, one at 5600 ms is
     * ignored (600 < 1000) and one at 6100 ms is accepted (1100). Only ObjectRecordItem rows carry
     * a combination; other rows are ignored.
     */
    private void onPayeeItemClicked(CitiViewHolder holder, View view, int position,
                                    CitiRecyclerDataItem dataItem) {
        // Ignore repeated taps within a second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (dataItem instanceof ObjectRecordItem) {
            if (isCardBillFlow) {
                analyticsTracker.trackStateWithData("card_bill_loan_list_item_selected_action",
                        PaymentAnalytics.getSharedInstance().cardBillLoanEvents("card_bill_loan_list_item_selected_action",
                                dataItem.getHeadline()));
            } else {
                analyticsTracker.trackStateWithData("pay",
                        PaymentAnalytics.getSharedInstance().payeeAccountClickEvents(4));
            }

            selectedCombination = (LoanEligibilityResponse.DestinationSourceAcctCombinations) ((ObjectRecordItem) dataItem).getObject();
            // Subtype "15" and ready-credit combinations are decided from amounts already in the
            // eligibility data; all others first fetch account details and are handled by the
            // detail observer in initView.
            if (getAccountSubtype(viewModel.getProfileData(),
                    selectedCombination.getDestinationAccountId()).equals("15")
                    || viewModel.isReadyCreditCombination("READY_CREDIT",
                    selectedCombination)) {

                // show amount drawer or summary View
                if ((selectedCombination.getNextPaymentAmount() > 0)
                        || (selectedCombination.getOutstandingBalance() > 0)
                        || (selectedCombination.getLastStatementBalance() > 0)) {
                    // Card flow opens the drawer when the outstanding or available balance is
                    // above zero. Example: next payment 100, outstanding 0 and available 0 pass
                    // the outer test but still go straight to entry with 0.
                    if (isCardBillFlow) {
                        if (selectedCombination.getOutstandingBalance() > 0) {
                            showPaymentDrawer(getActivity(), selectedCombination);
                        } else if (selectedCombination.getAvailableBalance() > 0) {
                            showPaymentDrawer(getActivity(), selectedCombination);
                        } else {
                            openPaymentEntry(selectedCombination, 0);
                        }

                    } else {
                        // The sheet is stored first because subscribeBannerUpdates later shows or
                        // hides the banner on this instance.
                        summarySheet = (PaymentAccSummaryBottomSheet) PaymentAccSummaryBottomSheet.getInstance(buildSummaryItems(selectedCombination),
                                summarySelectionListener, mAccessibilityManager, isAccessibilityOn);
                        summarySheet.show(getFragmentManager(), "BottomSheet");
                        subscribeBannerUpdates(selectedCombination.getDestinationAccountId());
                    }
                } else {
                    openPaymentEntry(selectedCombination, 0);
                }
            } else {
                // The holder is kept so the detail observers can hide its progress when the fetch
                // completes.
                progressHolder = holder;
                holder.showProgress();
                viewModel.fetchAccountDetails(selectedCombination.getDestinationAccountId());
            }
        }
    }

    /**
     * Notifies, reattaches and redraws the current adapter; used after the no-source dialog's
     * positive action and by onRetry2.
     */
    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
        binding.loansList.setAdapter(adapter);
        binding.loansList.postInvalidate();
    }

    /**
     * Turning off change animations lets rows updated by notifyDataSetChanged, such as when a
     * row's progress is hidden, redraw without a change animation.
     */
    private void setupLayoutManager() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator itemAnimator = binding.loansList.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        binding.loansList.setLayoutManager(layoutManager);
    }

    /**
     * Card-flow styling: 5dp side margins on the list, 10dp on its parent, zero top and bottom, a
     * background colour and a rounded background. The casts require the list's parent to be a
     * LinearLayout and llParentList's parent a RelativeLayout.
     */
    private void applyLayoutMargins() {
        int topMaring = (int) getResources().getDimension(R.dimen.size0dp);
        int leftrightMargin = (int) getResources().getDimension(R.dimen.size5dp);
        int leftrightMarginParent = (int) getResources().getDimension(R.dimen.size10dp);
        binding.parentContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.refresh_bg_color));
        LinearLayout.LayoutParams mPaymentLayoutParams = (LinearLayout.LayoutParams) binding.loansList.getLayoutParams();
        mPaymentLayoutParams.setMargins(leftrightMargin, topMaring, leftrightMargin, topMaring);
        binding.loansList.setLayoutParams(mPaymentLayoutParams);
        binding.loansList.setClipToPadding(false);
        RelativeLayout.LayoutParams mPaymentParentLayoutParams = (RelativeLayout.LayoutParams) binding.llParentList.getLayoutParams();
        mPaymentParentLayoutParams.setMargins(leftrightMarginParent, topMaring, leftrightMarginParent, topMaring);
        binding.llParentList.setLayoutParams(mPaymentParentLayoutParams);
        binding.llParentList.setBackgroundResource(R.drawable.round_corner_list_noborder);
    }

    /**
     * Hides the empty and error views and shows shimmer rows; the adapter field is left unchanged.
     */
    private void showShimmer() {
        binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
        binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
        binding.loansList.setAdapter(new ShimmerAdapter(getContext(), 10, 5));
    }

    /**
     * Keeps the previous combinationList when the response or its list is null. The empty message
     * appears only when the list is empty, arguments exist and isFromPaymentRefreshFlow is false
     * or absent (getBoolean returns false for a missing key). With null arguments it stays hidden
     * even for an empty list.
     */
    private void populateList() {
        if (eligibilityResponse != null && eligibilityResponse.getDestinationSourceAcctCombinations() != null) {
            combinationList = eligibilityResponse.getDestinationSourceAcctCombinations();
        }
        adapter = new CitiRecyclerAdaptor(getActivity(), viewModel.buildAccountItems(getActivity(), combinationList, stringsHolder), this::onPayeeItemClicked);
        binding.loansList.setAdapter(adapter);
        if (combinationList.isEmpty() && arguments != null && !arguments.getBoolean("isFromPaymentRefreshFlow")) {
            analyticsTracker.trackLinkWithData("nopayeesavailable",
                    null);
            binding.rlPayeelistEmptyMessage.setVisibility(View.VISIBLE);
        } else {
            binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
        }
        binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Choosing a summary row opens the enter-amount screen with that row's amount, then dismisses
     * the sheet if one is set; onStart and onFinish do nothing.
     */
    SummaryCallback summarySelectionListener = new SummaryCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSummaryLoaded(SummaryItem summaryItem) {
            openPaymentEntry(
                    selectedCombination,
                    summaryItem.getAmount());

            if (summarySheet != null) {
                summarySheet.dismiss();
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Card flow shows the support dialog. Otherwise it shows the content-map message, falling back
     * to the string resource, and its positive action refreshes the list only while the fragment
     * is attached.
     */
    private void showNoSourceAccountDialog() {
        if (getActivity() != null) {
            if (isCardBillFlow) {
                showContactSupportDialog();
            } else {
                PaymentUtils.showSslErrorWithAction(getActivity(), PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "Lbl_NoSourceAccnt",
                        viewModel.contentMap,
                        getString(R.string.no_source_acc_available)), new ActionCallback() {
                    @Override
                    public void onNegativeAction() {

                    }

                    @Override
                    public void onPositiveAction() {
                        if (getActivity() != null && isAdded()) {
                            refreshAdapter();
                        }
                    }
                });
            }
        }
    }

    /**
     * Collects the combination's allowed source and drawee ids, turns each matching eligibility
     * source account and drawee account into an AccountData, then puts the list, a destination
     * item and the pre-fill amount into arguments and pushes the enter-amount screen. With no
     * matches it shows the no-source dialog instead.
     */
    private void openPaymentEntry(LoanEligibilityResponse.
                                          DestinationSourceAcctCombinations combination, final double preFillAmount) {
        AccountData sourceAccountData = null;
        List<AccountData> payeeSourceAccountList = new ArrayList<>();
        LoginResponse loginResponse = viewModel.getProfileData();

        List<String> list = new ArrayList<>();
        // Both id kinds share one list, so a source account or drawee account matches if its id
        // appears in either set.
        if (combination.getSourceAccountIds() != null) {
            for (LoanEligibilityResponse.SourceAccountIds accountIds : combination.getSourceAccountIds()) {
                list.add(accountIds.getSourceAccountId());
            }
        }

        if (combination.getDraweeIds() != null) {
            for (LoanEligibilityResponse.DraweeIds draweeIds : combination.getDraweeIds()) {
                list.add(draweeIds.getDraweeId());
            }
        }

        if (eligibilityResponse != null) {
            if (eligibilityResponse.getSourceAccounts() != null && eligibilityResponse.getSourceAccounts().size() > 0) {

                for (LoanEligibilityResponse.SourceAccounts sourceAccounts : eligibilityResponse.getSourceAccounts()) {
                    if (list.contains(sourceAccounts.getSourceAccountId())) {
                        sourceAccountData = new AccountData();
                        sourceAccountData.setAccountHeader(sourceAccounts.getAccountGroup());
                        sourceAccountData.setAccountDisplayNumber(sourceAccounts.getDisplaySourceAccountNumber());
                        sourceAccountData.setAccountId(sourceAccounts.getSourceAccountId());
                        sourceAccountData.setProductName(sourceAccounts.getProductName());
                        // Balance choice: a loans group with product "STANDBY CREDIT" uses
                        // available balance. A credit product uses available credit when it is
                        // above zero, otherwise available balance. Example: available credit 0 and
                        // available balance 1200 give 1200. Every other account uses available
                        // balance.
                        if (viewModel.isLoansAccountType(sourceAccounts.getAccountGroup())
                                && "STANDBY CREDIT".equals(sourceAccounts.getProductName())) {
                            sourceAccountData.setBalance(sourceAccounts.getAvailableBalance());
                        } else if (viewModel.isCreditProductType(sourceAccounts.
                                getAccountGroup())) {
                            if (sourceAccounts.getAvailableCredit() > 0) {
                                sourceAccountData.setBalance(sourceAccounts.
                                        getAvailableCredit());
                            } else {
                                sourceAccountData.setBalance(sourceAccounts.
                                        getAvailableBalance());
                            }
                        } else {
                            sourceAccountData.setBalance(sourceAccounts.
                                    getAvailableBalance());
                        }
                        sourceAccountData.setCurrencyCode(sourceAccounts.
                                getSourceAccountCurrencyCode());
                        sourceAccountData.setUuid(sourceAccounts.getSourceAccountId());
                        sourceAccountData.setPaymentType(4);
                        if (!TextUtils.isEmpty(sourceAccounts.getSubAccountGroup())) {
                            sourceAccountData.setSubAccountGroup(sourceAccounts.getSubAccountGroup());
                        }
                        sourceAccountData.setAccountCategory(getAccountName(loginResponse,
                                sourceAccountData.getAccountId()));
                        sourceAccountData.setProductType(getAccountSubtype(loginResponse, sourceAccountData.getAccountId()));
                        // Account name and product name both receive the getAccountCode result, so
                        // the product name set above is replaced here.
                        sourceAccountData.setAccountName(getAccountCode(
                                loginResponse, sourceAccountData.getAccountId(),
                                sourceAccountData.getAccountName()));
                        sourceAccountData.setProductName(getAccountCode(
                                loginResponse, sourceAccountData.getAccountId(),
                                sourceAccountData.getAccountName()));
                        sourceAccountData.setOrgCode(getAccountUuid(loginResponse, sourceAccountData.getAccountId()));
                        sourceAccountData.setAccountIdentifier(getAccountId(loginResponse, sourceAccountData.getAccountId()));

                        String accountId = sourceAccountData.getAccountId();
                        // Only accounts for which the profile has an account key are offered as
                        // sources.
                        if (hasAccountKey(loginResponse, accountId)) {
                            payeeSourceAccountList.add(sourceAccountData);
                        }
                    }
                }

                if (eligibilityResponse.getDraweeSourceAccounts() != null &&
                        !eligibilityResponse.getDraweeSourceAccounts().isEmpty()) {

                    for (LoanEligibilityResponse.DraweeSourceAccounts sourceAccounts :
                            eligibilityResponse.getDraweeSourceAccounts()) {
                        // Drawee accounts are added without the profile key check. Their name
                        // falls back to the bank name when the nickname is empty, and both header
                        // and category are "DRAWEE".
                        if (list.contains(sourceAccounts.getDraweeId())) {
                            sourceAccountData = new AccountData();

                            sourceAccountData.setAccountDisplayNumber(sourceAccounts.
                                    getDisplayAccountNumber());

                            sourceAccountData.setAccountId(sourceAccounts.getDraweeId());
                            sourceAccountData.setAccountName(TextUtils.isEmpty(sourceAccounts.getAccountNickName()) ? sourceAccounts.getBankDetails().
                                    getBankName() : sourceAccounts.getAccountNickName());

                            sourceAccountData.setAccountNickName(sourceAccounts.getAccountNickName());
                            sourceAccountData.setCurrencyCode(sourceAccounts.
                                    getCurrencyCode());
                            sourceAccountData.setUuid(sourceAccounts.getDraweeId());
                            sourceAccountData.setPaymentType(4);
                            sourceAccountData.setAccountHeader("DRAWEE");
                            sourceAccountData.setAccountCategory("DRAWEE");

                            payeeSourceAccountList.add(sourceAccountData);
                        }
                    }
                }

                // Stops here with the dialog, without navigating, when nothing matched.
                if (payeeSourceAccountList.isEmpty()) {
                    showNoSourceAccountDialog();
                    return;
                }

                if (arguments == null) {
                    arguments = new Bundle();
                }
                arguments.putParcelableArrayList("payeeSourceAccountList",
                        (ArrayList<? extends Parcelable>) payeeSourceAccountList);
                PayEnterAmountDestinationAccountData payeeDescAccItem
                        = new PayEnterAmountDestinationAccountData();
                // Refresh flow shows the nickname; otherwise the product name.
                payeeDescAccItem.setDestinationAccountName(viewModel.isRefreshCardsBillsLoansEnabled() ? viewModel.getAccountNickname(combination) : combination.getProductName());
                payeeDescAccItem.setDestinationAccountId(combination.getDestinationAccountId());
                payeeDescAccItem.setDestinationDisplayName(viewModel.isRefreshCardsBillsLoansEnabled() ? viewModel.getAccountNickname(combination) : combination.getProductName());
                payeeDescAccItem.setDestinationAccountNumber(combination.getDisplayDestinationAccountNumber());
                payeeDescAccItem.setDestinationCurrencyCode(combination.getDestinationAccountCurrencyCode());
                payeeDescAccItem.setDestinationCurrencyDisplay(combination.getDestinationAccountCurrencyCode());
                payeeDescAccItem.setDestinationEnabled(false);
                // Card flow takes the sub-account group from the combination; otherwise the
                // subtype comes from the login profile.
                payeeDescAccItem.setDestinationSubAccountGroup((isCardBillFlow)
                        ? combination.getSubAccountGroup()
                        : getAccountSubtype(loginResponse, combination.getDestinationAccountId()));

                payeeDescAccItem.setDestinationProductName(combination.getProductName());
                payeeDescAccItem.setDestinationAccountNumber(combination.getDisplayDestinationAccountNumber());
                payeeDescAccItem.setDestinationPaymentType(4);
                arguments.putParcelable("payeeDescAccItem", payeeDescAccItem);
                // preFillAmount is 0 when the caller had no amount to suggest.
                arguments.putDouble("preFillAmount", preFillAmount);
                // Passing this fragment as the listener lets the enter-amount screen call back
                // into onRefresh and onRetry2.
                navigator.pushFragment(arguments,
                        PayLoansEnterAmountFragment.newInstanceWithListener(this), PayLoansEnterAmountFragment.class, "payBillCardLoans");
            } else {
                showNoSourceAccountDialog();
            }
        }
    }

    /**
     * Fills the empty-list title and description from the content map, with built-in defaults when
     * an entry is missing.
     */
    private void showEmptyPayeeMessage() {
        TextView tv_nopayee = (TextView) binding.rlPayeelistEmptyMessage.
                findViewById(R.id.tv_nopayee);
        TextView tv_nopayee_desc = (TextView) binding.rlPayeelistEmptyMessage.
                findViewById(R.id.tv_nopayee_desc);
        tv_nopayee.setText(PaymentUtils.getMapValueOrDefault(
                "PayLoan_Contacts_130", "Lbl_PayLoan_PayeeUnavailable",
                viewModel.contentMap, "No payees available"));
        tv_nopayee_desc.setText(PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130",
                "Lbl_PayLoan_PayeeUnavailableDescription",
                viewModel.contentMap, "Your payees will be shown here when you start saving their details"));
    }

    /**
     * Redraws the current list, only while the fragment is attached to an activity.
     */
    @Override
    public void onRetry2() {
        if (getActivity() != null && isAdded()) {
            refreshAdapter();
        }
    }
}
