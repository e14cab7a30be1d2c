/*
 * Drives the review-and-confirm screen for a bill payment. onCreateView reads the pre-confirmation
 * data, invoice search response, payee and source accounts from the arguments and, in the refresh
 * flow, sends a pre-confirmation request at once. onActivityCreated subscribes to the view model's
 * results: fee and total rendering, FX checks, MFA-gated submission, and confirmation or error
 * handling that ends by pushing the summary fragment. Tapping the source-account row opens account
 * selection, and the callback re-checks currency, merchant rules and funds. preConfirmationData2
 * is the shared state these paths mutate in place. viewModel5 is assigned only in getViewModel, so
 * every observer and request here depends on that call having run first.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.request2.ControlFlowRequest;
import app.payment.model3.AccountDetails2;
import app.payment.viewmodel.PaymentViewModel2;
import app.payments.PayBillsConfirmReviewViewModel;
import app.mfa.MfaPresenter;
import navigation2.DashboardView;
import constants.PaymentConstants;
import ui.callback.OnRetryListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionData;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillConfirmationResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillInvoiceSearchResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseConfirmReviewFragment;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentAccountSelectionFragment;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The fragment is its own click listener, but only for the source-account row, which initViews
 * wires up when more than one source account exists.
 */
public class IDPostPaidBillsConfirmReviewFragment extends PayBaseConfirmReviewFragment<PayBillsConfirmReviewViewModel> implements View.OnClickListener {

    /**
     * Qualified by the name "FRAGMENT"; getViewModel calls create on it directly rather than going
     * through a ViewModelProvider.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Performs every screen change here: replacing with account selection, pushing the summary,
     * popping back and opening a deep link.
     */
    @Inject
    DashboardView navigator4;

    /**
     * submitPayment sends the payment only from the success callback of sendCode on this
     * presenter.
     */
    @Inject
    MfaPresenter paymentSubmitter;

    /**
     * Read from the "merchantInvoiceDetailsResponse" argument and passed into every non-adhoc bill
     * payment request.
     */
    IDPayBillInvoiceSearchResponse invoiceSearchResponse;

    /**
     * Latest account groups emitted by the enter-amount view model, handed to the account
     * selection screen; it stays null until that observer first fires.
     */
    private Map<String, List<AccountData>> accountsBySource;
    /**
     * Set by the enter-amount observer just before it calls initViews, so its account number is
     * available to the label formatting there and in showFromAccountInfo.
     */
    private PayBaseEnterAmountViewData enterAmountViewData;
    PayBillsConfirmReviewViewModel viewModel5;
    /**
     * Central payment state, read from the "PreConfirmation" argument. Observers and
     * populatePreConfirmationFromAccounts mutate it in place, and it is attached to the summary
     * data on confirmation.
     */
    private PaymentPreConfirmationData preConfirmationData2;

    /**
     * Current source account: seeded from the "primaryaccountdata" argument and replaced when the
     * user picks another account on the selection screen.
     */
    private AccountData fromAccount;
    private PayEnterAmountDestinationAccountData destinationAccount;
    /**
     * Its size decides two things: the source row is tappable only with more than one account, and
     * refreshAfterUpdate checks funds locally only with exactly one.
     */
    private ArrayList<AccountData> payeeSourceAccounts;
    private TextView fromAccountInfoView2;
    private TextView accountBalanceView;
    /**
     * Hidden every time the account groups are emitted.
     */
    private TextView totalFxCurrencyView;
    private TextView conversionRateView;

    /**
     * True when the selected source currency differs from the payee account currency. In
     * onCreateView it is seeded from draft mode only when preConfirmationData2 already holds a
     * value from an earlier view creation.
     */
    private boolean accountChanged;
    /**
     * Taken from the alternate or third pre-confirmation result and attached to the submit
     * request; it is still null if a submit happens before either result arrives.
     */
    private String controlFlowId;
    /**
     * Static, so every instance shares it and it keeps the last listener passed to
     * newInstanceWithFlowListener; markDetailsShown notifies it.
     */
    static OnRetryListener flowListener;

    /**
     * Reacts only to the source-account row. It opens the account selection screen and registers a
     * listener whose callbacks update this fragment's state.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_parent_from) {
            // The screen name depends on the payee's payment type and tags the replaced fragment
            // in the navigator.
            final String screenName = viewModel5.getPaymentScreenName(destinationAccount.getPaymentType());

            PaymentAccountSelectionData data = new PaymentAccountSelectionData(fromAccount, accountsBySource, enterAmountViewData);
            // The selection data is marked selected when the payee is being newly added.
            data.setSelected(destinationAccount.isAddNewPayee());

            Bundle bundle = new Bundle();
            bundle.putParcelable("PaymentAccountSelectionData", data);
            bundle.putParcelable("PAYMENT_ACCOUNT_SELECTION_VIEW_DATA",
                    viewModel5.getEnterAmountViewModel().getAccountSelection());

            // The instance is kept so the listener below attaches to the same fragment the
            // navigator shows.
            final PaymentAccountSelectionFragment fragment = PaymentAccountSelectionFragment.newInstance();
            navigator4.replaceWithFragment(bundle, fragment,
                    PaymentAccountSelectionFragment.class, screenName);

            // The callbacks write straight into this fragment's fields, so a selection changes
            // fromAccount and the pre-confirmation data used by later requests.
            fragment.setListener(new PaymentAccountSelectionFragment.AccountSelectionListener() {
                @Override
                public void onDone() {
                    onFragmentResumed();
                }

                @Override
                public void onAccountSelected(AccountData selected) {
                    // The label and balance refresh before the currency comparison, so they
                    // reflect the new account in both branches.
                    fromAccount = selected;
                    showFromAccountInfo(fromAccount);
                    // Compares the source currency code with the payee account currency. For
                    // example, a USD source paying an IDR payee takes the first branch, while the
                    // same currency on both sides takes the second.
                    if (!fromAccount.getCurrencyCode().equals(destinationAccount.getPayeeAccountCurrency())) {

                        // The pay button is enabled in both branches; only the insufficient-funds
                        // case below disables it again.
                        accountChanged = true;
                        binding.paynowPayButton.setEnabled(true);

                        // Cross-currency transfer verification request
                        AccountDetails2 accountDetails2 = new AccountDetails2();
                        accountDetails2.setAccountNumber("verifyCASTransfer");
                        accountDetails2.setBankName(fromAccount.getUuid());
                        accountDetails2.setBranchCode(String.valueOf(preConfirmationData2.getAmount()));
                        accountDetails2.setIban("OTHR");
                        accountDetails2.setCurrency("test");
                        accountDetails2.setSwiftCode("Y");
                        accountDetails2.setAccountType(fromAccount.getCurrencyCode());
                        accountDetails2.setHolderName("DESTINATION_ACCOUNT_CURRENCY");

                    } else {
                        // Same currency: the "you send" row and divider are hidden, the new
                        // account is copied into the pre-confirmation data, and then the merchant
                        // and funds checks run.
                        accountChanged = false;
                        binding.paynowPayButton.setEnabled(true);
                        binding.rlParentYouSend.setVisibility(View.GONE);
                        binding.viewDividerHeight.setVisibility(View.GONE);
                        populatePreConfirmationFromAccounts();

                        // The merchant rule is checked first. When it blocks the account, the
                        // funds check is skipped and the pay button stays enabled; only the error
                        // sheet stops the user.
                        if (isAmountLocked2()) {
                            showErrorSheet(getContext(),
                                    PaymentUtils.getMapValueOrDefault("Error_100",
                                            "Title_MerchantCannotUseCreditCards",
                                            viewModel5.errorContent, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                                    PaymentUtils.getMapValueOrDefault("Error_100",
                                            "Msg_MerchantCannotUseCreditCards",
                                            viewModel5.errorContent, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                                    PaymentUtils.getMapValueOrDefault("Error_100",
                                            "Msg_Close",
                                            viewModel5.errorContent, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                                    null, true);
                            // Reports the same section and keys that the error sheet above
                            // displays.
                            trackPaymentError("Error_100",
                                    "Title_MerchantCannotUseCreditCards", viewModel5.errorContent,
                                    "Msg_MerchantCannotUseCreditCards");
                        } else if (fromAccount.getBalance() < preConfirmationData2.getAmount()) {
                            binding.paynowPayButton.setEnabled(false);
                            showErrorSheet(getContext(), PaymentUtils.getMapValueOrDefault("PayBills_600",
                                    "Txt_Bills600_UnableToProceed", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                                            "Err_PayBills600_insufficient_funds",
                                            viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                                            "Lbl_Bills600_Close", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                                    null, true);
                            // Tracks the insufficient-funds error with the keys used for the
                            // sheet.
                            trackPaymentError("PayBills_600",
                                    "Txt_Bills600_UnableToProceed", viewModel5.content,
                                    "Err_PayBills600_insufficient_funds");
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets no arguments. onCreateView reads all of its inputs from the arguments, so they must be
     * supplied before the fragment is shown.
     */
    public static Fragment newInstance() {
        IDPostPaidBillsConfirmReviewFragment fragment = new IDPostPaidBillsConfirmReviewFragment();
        return fragment;
    }


    /**
     * Attaches the bundle as arguments and overwrites the static listener, so an earlier
     * instance's listener is replaced.
     */
    public static Fragment newInstanceWithFlowListener(Bundle payFromBundle, OnRetryListener flowListeners) {
        IDPostPaidBillsConfirmReviewFragment fragment = new IDPostPaidBillsConfirmReviewFragment();
        fragment.setArguments(payFromBundle);
        flowListener = flowListeners;
        return fragment;
    }

    /**
     * Resolves the title and message from the content map, falling back to the default string, and
     * reports them under the postpaid category for adhoc payments or the predefined category
     * otherwise.
     */
    private void trackPaymentError(final String section, final String titleId, final ObservableMap<String, ObservableMap<String, String>> content, final String msgId) {
        String errorTitle = PaymentUtils.getMapValueOrDefault(section, titleId, content,
                PaymentConstants.DefaultStrings.DEFAULT_FALLBACK);
        String errorSubTitle = PaymentUtils.getMapValueOrDefault(section, msgId, content,
                PaymentConstants.DefaultStrings.DEFAULT_FALLBACK);
        analyticsTracker.track("id_bill_payment_error_flow_scenario",
                PaymentAnalytics.getSharedInstance().flowErrorEvents(
                        preConfirmationData2.isAdhocPayment() ? PaymentAnalytics.postpaidBillPayments :
                                PaymentAnalytics.predefinedBillPayments,
                        errorTitle, errorSubTitle, true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Calls the superclass first so the view exists for the lookups below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        fromAccountInfoView2 = view.findViewById(R.id.txt_from_account_info);
        accountBalanceView = view.findViewById(R.id.txt_account_balance);
        totalFxCurrencyView = view.findViewById(R.id.txt_total_fx_currency);
        conversionRateView = view.findViewById(R.id.txt_conversion_rate);

        // The previous draft flag and the three account arguments are read only when arguments
        // exist.
        if (bundle != null) {
            if (preConfirmationData2 != null) {
                accountChanged = preConfirmationData2.isDraftMode();
            }

            payeeSourceAccounts = bundle.getParcelableArrayList("payeeSourceAccountList");
            destinationAccount = bundle.getParcelable("payeeDescAccItem");
            fromAccount = bundle.getParcelable("primaryaccountdata");

        }
        // The pre-confirmation data and invoice response feed both the immediate refresh request
        // below and the later requests in applyRecurring.
        this.preConfirmationData2 = bundle.getParcelable("PreConfirmation");
        this.invoiceSearchResponse = bundle.getParcelable("merchantInvoiceDetailsResponse");
        // These observers must be registered after the text views are found, because their
        // callbacks write to those views.
        observeEnterAmountData();

        observeAccountsBySource();

        // The refresh flow sends a pre-confirmation request at once. Adhoc payments use the
        // payment request builder, others use the bill request builder with the invoice response.
        // Both use the current time, single-space text placeholders and false for both flags,
        // unlike applyRecurring, which passes its own flag and true.
        if (isRefreshFlow) {
            if (preConfirmationData2.isAdhocPayment()) {
                viewModel5.requestAmountTaldaVan(viewModel5.buildPaymentRequest(
                        preConfirmationData2,
                        null,
                        Calendar.getInstance(),
                        " ",
                        " ",
                        false,
                        null,
                        null
                ), false, false);
            } else {
                viewModel5.requestTaldaVan(viewModel5.buildBillPaymentRequest(
                        preConfirmationData2,
                        null,
                        Calendar.getInstance(),
                        " ",
                        null,
                        null,
                        invoiceSearchResponse
                ), false, false);
            }
        }

        return view;
    }

    /**
     * Sorting is delegated to the enter-amount view model with its flag set to true.
     */
    private void setSourceAccounts(List<AccountData> paymentAccounts) {
        viewModel5.getEnterAmountViewModel().sortAccounts(paymentAccounts, true);
    }

    /**
     * Tied to this fragment's lifecycle. Each emission stores the data and re-runs initViews, so
     * the labels are rebuilt whenever the data changes.
     */
    private void observeEnterAmountData() {
        viewModel5.getEnterAmountViewDataResult().observe(this, new Observer<PayBaseEnterAmountViewData>() {
            @Override
            public void onChanged(PayBaseEnterAmountViewData enterAmountViewData) {
                IDPostPaidBillsConfirmReviewFragment.this.enterAmountViewData = enterAmountViewData;
                IDPostPaidBillsConfirmReviewFragment.this.initViews();
            }
        });
    }

    /**
     * Each emission replaces the stored map and hides the FX total and conversion rate rows.
     */
    private void observeAccountsBySource() {
        viewModel5.getEnterAmountViewModel().accountGroups.observe(this, new Observer<Map<String, List<AccountData>>>() {
            @Override
            public void onChanged(Map<String, List<AccountData>> accounts) {
                IDPostPaidBillsConfirmReviewFragment.this.accountsBySource = accounts;
                totalFxCurrencyView.setVisibility(View.GONE);
                conversionRateView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Two or more source accounts make the row tappable with blue text. One account, or a null
     * list, marks it not clickable.
     */
    private void initViews() {
        if (payeeSourceAccounts != null && payeeSourceAccounts.size() > 1) {
            binding.rlParentFrom.setClickable(true);
            binding.rlParentFrom.setOnClickListener(this);
            fromAccountInfoView2.setTextColor(ContextCompat.getColor(getContext(), R.color.blueTextColor));
        } else {
            binding.rlParentFrom.setClickable(false);
        }

        // The remaining view setup runs only in the refresh flow; outside it only the clickability
        // and sorting apply.
        if (isRefreshFlow) {
            // For a "DRAWEE" header the nickname is shown when non-empty, otherwise the account
            // name; other headers always show the account name. Both are followed by the masked
            // enter-amount account number and the display number.
            if (fromAccount.getAccountHeader().equals("DRAWEE")) {
                fromAccountInfoView2.setText(String.format(getString(R.string.enter_amount_account_name_masking),
                        (fromAccount.getAccountNickName() != null && !TextUtils.isEmpty(fromAccount.getAccountNickName()) ? fromAccount.getAccountNickName() : fromAccount.getAccountName()), PaymentUtils.maskIfEmpty(enterAmountViewData.getAccountNumber()),
                        fromAccount.getAccountDisplayNumber()));
            } else {
                fromAccountInfoView2.setText(String.format(getString(R.string.enter_amount_account_name_masking),
                        fromAccount.getAccountName(), PaymentUtils.maskIfEmpty(enterAmountViewData.getAccountNumber()), fromAccount.getAccountDisplayNumber()));
            }

            accountBalanceView.setVisibility(View.VISIBLE);
            accountBalanceView.setText(buildBalanceText());

            binding.getRoot().findViewById(R.id.txt_date_subtitle).setVisibility(View.GONE);

            // The other-text row is shown when either the biller code or the payee code equals
            // "000021", and is hidden otherwise.
            if (preConfirmationData2.getBiller().getCode().equals("000021") || preConfirmationData2.getPayeeCode().equals("000021")) {
                ((TextView) binding.getRoot().findViewById(R.id.txt_others)).setText(preConfirmationData2.getOtherText());
                binding.rlPot.setVisibility(View.VISIBLE);
            } else {
                binding.rlPot.setVisibility(View.GONE);
            }

            // A type of 103 on the pre-confirmation data, the source account or the destination
            // hides the message and recurring rows; nothing here shows them again.
            if (preConfirmationData2.getPayeeTypeCode() == 103 || fromAccount.getPaymentType() == 103 ||
                    destinationAccount.getPaymentType() == 103) {
                binding.rlParentMessage.setVisibility(View.GONE);
                binding.rlIsRecurring.setVisibility(View.GONE);
            }
        }
        // Sorting runs on every initViews call, inside and outside the refresh flow.
        setSourceAccounts(payeeSourceAccounts);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Every observer below is bound to this fragment's lifecycle and reads
        // preConfirmationData2, which onCreateView has already set.
        super.onActivityCreated(savedInstanceState);

        // The fee defaults to 0 and keeps that value when the response is null.
        viewModel5.getTaldaVanResult().observe(this, (IDPayBillPreConfirmationResponse preConfirmationResponse) -> {
            double transactionFee = 0.0D;

            if (preConfirmationResponse != null) {
                transactionFee = preConfirmationResponse.getTransactionFee();

                // In the refresh flow every amount text is derived from the transaction fee. The
                // bill and fee rows are visible only when the fee is above zero (a fee of 2500
                // shows them, 0 hides them), and the formatted strings are stored so the summary
                // shows the same values.
                if (isRefreshFlow) {
                    binding.transAmt.setText(formatTotalAmount(preConfirmationResponse.getTransactionFee(), true));
                    binding.rlBillamoumtItem.setVisibility(transactionFee > 0.0D ? View.VISIBLE : View.GONE);
                    binding.rlFeeItem.setVisibility(transactionFee > 0.0D ? View.VISIBLE : View.GONE);
                    ((TextView) binding.rlBillamoumtItem.findViewById(R.id.txt_billamout_value)).setText(formatTotalAmount(preConfirmationResponse.getTransactionFee(), false));
                    ((TextView) binding.rlFeeItem.findViewById(R.id.txt_fee_value)).setText(formatAccountAmount2(preConfirmationResponse.getTransactionFee()));
                    preConfirmationData2.setFormattedFee(formatAccountAmount2(preConfirmationResponse.getTransactionFee()));
                    preConfirmationData2.setFormattedBillAmount(formatTotalAmount(preConfirmationResponse.getTransactionFee(), false));
                    preConfirmationData2.setFormattedTotalAmount(formatTotalAmount(preConfirmationResponse.getTransactionFee(), true));
                    // A fee of zero or below is stored as 0; for example -1 becomes 0.
                    preConfirmationData2.setFeeAmount(transactionFee > 0.0D ? transactionFee : 0D);
                } else {
                    // Outside the refresh flow only the total is refreshed, and the fee is not
                    // stored in the pre-confirmation data.
                    binding.transAmt.setText(getFormattedPayable());

                }
            } else {
                preConfirmationData2.setFeeAmount(0D);
            }
        });

        // Stores the control flow id for submission. In draft mode it restarts the FX timer and
        // validates the returned rate and amounts against the stored quote; otherwise it goes
        // straight to submission through onReviewSubmit.
        viewModel5.getAltTaldaVanResult().observe(this, (IDPayBillPreConfirmationResponse alternatePreConfirmationResponse) -> {
            if (alternatePreConfirmationResponse != null) {
                controlFlowId = alternatePreConfirmationResponse.getControlFlowId();
                if (preConfirmationData2.isDraftMode()) {
                    updateFxTimer(alternatePreConfirmationResponse.getForeignExchangeRate(), alternatePreConfirmationResponse.getForexType());

                    validateFxRate(alternatePreConfirmationResponse.getForeignExchangeRate(), alternatePreConfirmationResponse.getCreditDetails().getTransactionCreditAmount(), alternatePreConfirmationResponse.getDebitDetails().getTransactionDebitAmount(),
                            preConfirmationData2.getForexQuote());
                } else {
                    onReviewSubmit();
                }
            }
        });

        viewModel5.getPrimaryTaldaVanResult().observe(this, (IDPayBillPreConfirmationResponse primaryPreConfirmationData) -> {
            if (primaryPreConfirmationData != null) {
                // The same debit amount fills both debit parameters, and the same credit amount
                // fills both credit parameters.
                applyTimerRefresh(primaryPreConfirmationData.getDebitDetails().getTransactionDebitAmount(), primaryPreConfirmationData.getDebitDetails().getTransactionDebitAmount(),
                        primaryPreConfirmationData.getCreditDetails().getTransactionCreditAmount(), primaryPreConfirmationData.getCreditDetails().getTransactionCreditAmount(), primaryPreConfirmationData.getForeignExchangeRate(),
                        primaryPreConfirmationData.getForexType(), primaryPreConfirmationData.getForexConversionIndicator());
            }
        });

        // Handled exactly like the alternate result: the control flow id is stored, then either
        // the FX checks run or the payment is submitted.
        viewModel5.getThirdTaldaVanResult().observe(this, (IDPayBillPreConfirmationResponse secondaryPreConfirmationData) -> {
            if (secondaryPreConfirmationData != null) {
                controlFlowId = secondaryPreConfirmationData.getControlFlowId();
                if (preConfirmationData2.isDraftMode()) {
                    updateFxTimer(secondaryPreConfirmationData.getForeignExchangeRate(), secondaryPreConfirmationData.getForexType());

                    validateFxRate(secondaryPreConfirmationData.getForeignExchangeRate(), secondaryPreConfirmationData.getCreditDetails().getTransactionCreditAmount(), secondaryPreConfirmationData.getDebitDetails().getTransactionDebitAmount(),
                            preConfirmationData2.getForexQuote());
                } else {
                    onReviewSubmit();
                }
            }
        });

        // Generic throwables and the last application error both go to handleConfirmError. Typed
        // ApplicationExceptions go to handlePaymentException, which can offer a retry.
        viewModel5.getErrorResult().observe(this, this::handleError);
        viewModel5.getLastApplicationError().observe(this, this::handleConfirmError);
        viewModel5.getApplicationErrorResult().observe(this, this::handlePaymentException);

        // Every path ends by pushing the summary screen. The branches only decide what goes into
        // "ConfirmationData".
        viewModel5.getConfirmationResult().observe(this, (ApiResponseWrapperAlt<IDPayBillConfirmationResponse> apiResult) -> {
            Bundle bundle = new Bundle();

            if (apiResult != null) {
                // On success the summary gets the transaction reference as memo, the account name,
                // and payment type 1.
                if (apiResult.getResponse().getSuccess()) {
                    PayBaseSummaryValueData payBaseSummaryValueData = new PayBaseSummaryValueData();
                    payBaseSummaryValueData.setMemo(apiResult.getResponseData().getTransactionReferenceId());
                    payBaseSummaryValueData.setAccountName(apiResult.getResponseData().getAccountName());
                    payBaseSummaryValueData.setPaymentType(1);

                    // Outside the refresh flow the reference id is the formatted selected date. In
                    // the refresh flow it is set only when the selected date is today, as the
                    // "Display_Date" label followed directly by the current time; any other date
                    // leaves it unset.
                    if (!isRefreshFlow) {
                        payBaseSummaryValueData.setReferenceId(formatCalendarDate(selectedDate));
                    } else {
                        DateUtils dateUtils = new DateUtils();
                        boolean isPaymentDateToday = dateUtils.isToday(new Date(selectedDate.getTimeInMillis()));
                        if (isPaymentDateToday) {
                            String currentUtcDateTime = dateUtils.getCurrentDate("dd MMM yyyy, HH:mm:ss", Locale.US);
                            // "%s%s" adds no separator, so any space between the label and the
                            // time must come from the label text itself.
                            payBaseSummaryValueData.setReferenceId(String.format("%s%s",
                                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                                            "Display_Date", viewModel5.content, "Today,"), currentUtcDateTime));
                        }
                    }
                    // The schedule type computed from the selected date and the recurring
                    // selection goes into the payee-name field.
                    payBaseSummaryValueData.setPayeeName(viewModel5.getPaymentScheduleType(selectedDate, getRecurringSelection()));

                    if (getRecurringSelection() != null) {
                        payBaseSummaryValueData.setStatusText(getRecurringSelection().getScheduleLabel());
                    }

                    // isFeeEnabled is true only while the nickname row is visible. In that case
                    // the typed nickname is saved, the summary is marked confirmed, and the
                    // enrollment status is used as its confirmation number.
                    if (preConfirmationData2.isAdhocPayment() && isFeeEnabled()) {
                        preConfirmationData2
                                .setPayeeNickname(((EditText) binding.rlNickname.findViewById(R.id.in_nickname))
                                        .getText()
                                        .toString()
                                        .trim());

                        payBaseSummaryValueData.setConfirmed(isFeeEnabled());
                        payBaseSummaryValueData.setConfirmationNumber(apiResult.getResponseData().getPayeeEnrollmentStatus());
                    }

                    // The typed message is always copied, trimmed, into the pre-confirmation data
                    // before it is attached.
                    preConfirmationData2
                            .setMessage(((EditText) binding.rlParentMessage.findViewById(R.id.in_message))
                                    .getText()
                                    .toString()
                                    .trim());

                    preConfirmationData2
                            .setDirty(false);

                    payBaseSummaryValueData.setPreConfirmation(preConfirmationData2);
                    bundle.putParcelable("ConfirmationData", payBaseSummaryValueData);

                    // A status or transaction status of "transactionAccepted", in any case,
                    // replaces the success entry with an error summary built from an exception
                    // carrying that code.
                    if (apiResult.getResponseData() != null && ("transactionAccepted".equalsIgnoreCase(apiResult.getResponseData().getTransactionStatus()) ||
                            "transactionAccepted".equalsIgnoreCase(apiResult.getResponseData().getStatus()))) {
                        payBaseSummaryValueData.setPaymentType(2);
                        ApplicationException exception = new ApplicationException("transactionAccepted",
                                PaymentConstants.DefaultStrings.DEFAULT_BLANK, PaymentConstants.DefaultStrings.DEFAULT_BLANK);
                        bundle.remove("ConfirmationData");
                        bundle.putParcelable("ConfirmationData", buildErrorSummary(exception));
                    }
                } else {
                    // On failure, the text "error" gives a generic error summary. "false" gives an
                    // "Accepted"-coded summary when the transaction status is "Accepted", and a
                    // generic one otherwise. Any other text leaves the bundle without
                    // "ConfirmationData".
                    if (TextUtils.equals(apiResult.getResponse().getSuccess().toString(), "error")) {
                        bundle.putParcelable("ConfirmationData", buildErrorSummary(null));
                    } else if (TextUtils.equals(apiResult.getResponse().getSuccess().toString(), "false")) {
                        if (apiResult.getResponseData() != null) {
                            if ("Accepted".equalsIgnoreCase(apiResult.getResponseData().getTransactionStatus())) {
                                final ApplicationException exception = new ApplicationException("Accepted",
                                        PaymentConstants.DefaultStrings.DEFAULT_BLANK, PaymentConstants.DefaultStrings.DEFAULT_BLANK);
                                bundle.putParcelable("ConfirmationData", buildErrorSummary(exception));
                            } else {
                                bundle.putParcelable("ConfirmationData", buildErrorSummary(null));
                            }
                        } else {
                            bundle.putParcelable("ConfirmationData", buildErrorSummary(null));
                        }
                    }
                }
            } else {
                // A null result still navigates, using a generic error summary.
                bundle.putParcelable("ConfirmationData", buildErrorSummary(null));
            }

            navigator4.pushFragment(bundle, IDPostPaidSummaryFragment.newInstance(),
                    IDPostPaidSummaryFragment.class, "payBillPostPaid");
        });

        ((CitiSwitch) binding.rlIsPayeeList.findViewById(R.id.sw_is_save)).getSwitch().setChecked(preConfirmationData2.isAdhocPayment());
        // The switch and the nickname row both follow the adhoc flag, and the row's visibility is
        // what later makes isFeeEnabled true.
        setNicknameVisibility(preConfirmationData2.isAdhocPayment() ? View.VISIBLE : View.GONE);
    }

    /**
     * The event name and label prefix depend on whether the payment is adhoc; the label comes from
     * getBillerLabel.
     */
    @Override
    protected void trackReviewLoad() {
        if (preConfirmationData2.isAdhocPayment()) {
            analyticsTracker.track("id_bill_payment_adhoc_postpaid_review_and_confirm",
                    PaymentAnalytics.getSharedInstance().subServiceEvents(PaymentAnalytics.newPayeePrefix + getBillerLabel()));
        } else {
            analyticsTracker.track("id_bill_payment_predefined_review_and_confirm",
                    PaymentAnalytics.getSharedInstance().subServiceEvents(PaymentAnalytics.existingPayeePrefix + getBillerLabel()));
        }
    }

    @Override
    protected boolean isOverrideEnabled() {
        // The view model decides using the two payment dates carried in the pre-confirmation data.
        return viewModel5.isOverrideAllowed(
                preConfirmationData2.getPaymentDateOne(), preConfirmationData2.getPaymentDateTwo());
    }

    /**
     * Each optional section is made visible only when its flag is set, with its label from the
     * "PayBills_600" content and its value from the pre-confirmation data. A false flag does not
     * hide a section here.
     */
    @Override
    protected void onRefreshComplete() {
        if (preConfirmationData2.isWindowPeriodVisible()) {
            binding.rlWindowPeriod.setVisibility(View.VISIBLE);
            ((TextView) binding.rlWindowPeriod.findViewById(R.id.txt_windowperiod))
                    .setText(PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Txt_Bills600_WindowPeriod", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK));

            ((TextView) binding.rlWindowPeriod.findViewById(R.id.txt_current_windowperiod))
                    .setText(preConfirmationData2.getWindowPeriodCurrent());

            ((TextView) binding.rlWindowPeriod.findViewById(R.id.txt_current_windowperiod))
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.lighterBlack));
        }

        // Approval code and customer number share one condition, so either flag shows both rows.
        if (preConfirmationData2.isApprovalCodeVisible() || preConfirmationData2.isCustomerNumVisible()) {
            binding.llApprovalCode.setVisibility(View.VISIBLE);
            binding.llCustomerNum.setVisibility(View.VISIBLE);

            binding.approvalCodeFieldlabel.setText(
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Txt_Bills600_ApprovalCode", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK));
            binding.approvalCodeFieldvalue.setText(preConfirmationData2.getApprovalCode());

            binding.customerNumFieldlabel.setText(
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Txt_Bills600_CustNumber", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK));
            binding.customerNumFieldvalue.setText(preConfirmationData2.getCustomerNumber());
        }

        if (preConfirmationData2.isBillRefVisible()) {
            binding.llBillRefNum.setVisibility(View.VISIBLE);

            binding.billRefNumFieldlabel.setText(
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Txt_Bills600_BillRef", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK));
            binding.billRefNumFieldvalue.setText(preConfirmationData2.getBillReference());
        }

        if (preConfirmationData2.isInstallmentVisible()) {
            binding.llInstallmentNum.setVisibility(View.VISIBLE);

            binding.installmentNumFieldlabel.setText(
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Txt_Bills600_InstallmentNumber", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK));
            binding.installmentNumFieldvalue.setText(preConfirmationData2.getInstallmentNumber());
        }

        if (preConfirmationData2.isDueDateVisible()) {
            binding.rlDueDate.setVisibility(View.VISIBLE);
            ((TextView) binding.rlDueDate.findViewById(R.id.txt_due_date))
                    .setText(PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_Bills600_DueDate", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK));

            ((TextView) binding.rlDueDate.findViewById(R.id.txt_due_date_value))
                    .setText(preConfirmationData2.getDueDate());
        }
    }

    @Override
    protected String getOptionalHeader() {
        // Returning null means no optional header.
        return null;
    }

    @Override
    protected String getEmptyDisplay() {
        // The content section comes from the view model's content key rather than a fixed section
        // name.
        return PaymentUtils.getMapValueOrDefault(viewModel5.getContentKey(), "Display_Date", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK);
    }

    /**
     * Builds a label from a name, an optional " : " separator and the nickname. For example, name
     * "Water" with nickname "Home" gives the arguments ("Water", " : ", "Home"), while an empty
     * nickname gives ("Water", "", "").
     */
    protected String getBillerLabel() {
        String accountNickName;

        if (TextUtils.isEmpty(preConfirmationData2.getBillerNickname())) {
            accountNickName = PaymentConstants.DefaultStrings.DEFAULT_BLANK;
        } else {
            accountNickName = preConfirmationData2.getBillerNickname();
        }

        final boolean show = preConfirmationData2.isAdhocPayment();

        // Adhoc payments prefer the adhoc name and fall back to the biller name; predefined
        // payments prefer the biller name and fall back to the adhoc name.
        if (show) {
            if (preConfirmationData2.getAdhocName() != null) {
                return String.format(getResources().getString(R.string.biller_name_format),
                        preConfirmationData2.getAdhocName(), (TextUtils.isEmpty(accountNickName) ? PaymentConstants.DefaultStrings.DEFAULT_BLANK : " : "), accountNickName);
            }

            return String.format(getResources().getString(R.string.biller_name_format),
                    preConfirmationData2.getBillerName(), (TextUtils.isEmpty(accountNickName) ? PaymentConstants.DefaultStrings.DEFAULT_BLANK : " : "), accountNickName);
        }

        if (preConfirmationData2.getBillerName() != null) {
            return String.format(getResources().getString(R.string.biller_name_format),
                    preConfirmationData2.getBillerName(), (TextUtils.isEmpty(accountNickName) ? PaymentConstants.DefaultStrings.DEFAULT_BLANK : " : "), accountNickName);
        }
        return String.format(getResources().getString(R.string.biller_name_format),
                preConfirmationData2.getAdhocName(), (TextUtils.isEmpty(accountNickName) ? PaymentConstants.DefaultStrings.DEFAULT_BLANK : " : "), accountNickName);
    }

    @Override
    protected boolean isDateAllowed() {
        // True only when both values are present and the balance is below the amount; for example,
        // a balance of 50 against an amount of 80 gives true, and 80 against 80 gives false.
        return fromAccount != null &&
                preConfirmationData2 != null &&
                fromAccount.getBalance() < preConfirmationData2.getAmount();
    }

    @Override
    protected void markDetailsShown() {
        // After the superclass step, the shared flow listener is notified when one is set, then
        // this screen is popped.
        super.markDetailsShown();
        if (flowListener != null) {
            flowListener.onRetry2();
        }
        navigator4.popBackStack();
    }

    @Override
    protected void markTooltipPending() {
        super.markTooltipPending();
        // The "yes" button runs resetLoadingState, and the cancel button has no action.
        dialogHelper.showDoubleButtonErrorMessage(getContext(),
                PaymentUtils.getMapValueOrDefault("PayBills_600",
                        "Txt_Bills600_LeaveNow", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                PaymentUtils.getMapValueOrDefault("PayBills_600",
                        "Txt_Bills600_LeaveNowMessageText", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                PaymentUtils.getMapValueOrDefault("PayBills_600",
                        "Btn_Bills600_LeaveNowYes", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                this::resetLoadingState,
                PaymentUtils.getMapValueOrDefault("PayBills_600",
                        "Btn_Bills600_LeaveNowCancel", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                null, false);
    }

    @Override
    protected void resetLoadingState() {
        // Navigation is disabled before the "payBillPrePaid" deep link opens.
        navigator4.disableNavigation();
        navigator4.openDeepLink("payBillPrePaid");
    }

    @Override
    public void refreshAfterUpdate() {
        // Also called from the retry sheet. Only a list with exactly one account is checked
        // locally; a null list or any other size defers straight to the superclass.
        if (payeeSourceAccounts == null || payeeSourceAccounts.size() != 1) {
            super.refreshAfterUpdate();
            return;
        }

        // With one account, a balance of 40 against an amount of 60 shows the insufficient-funds
        // sheet and skips the refresh, while 60 or more refreshes.
        if (payeeSourceAccounts.get(0).getBalance() < preConfirmationData2.getAmount()) {
            showErrorSheet(getContext(), PaymentUtils.getMapValueOrDefault("PayBills_600",
                    "Txt_Bills600_UnableToProceed", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Err_PayBills600_insufficient_funds", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Lbl_Bills600_Close", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                    null, true
            );


        } else {
            super.refreshAfterUpdate();
        }
    }

    @Override
    protected String getPurposeText2() {
        // An adhoc payment that has biller details uses the biller code; every other case uses the
        // payee code.
        if (preConfirmationData2.isAdhocPayment() && preConfirmationData2.getBillerDetails() != null) {
            return preConfirmationData2.getBiller().getCode();
        }

        return preConfirmationData2.getPayeeCode();
    }

    private String buildBalanceText() {
        String balanceText;
        // Needs both accounts. The unknown currency code is replaced by its display name, and the
        // decimal places come from the view model based on the payment type, the selected source
        // and the payee currency. The result is the label, a space, then the formatted balance.
        if (fromAccount != null && destinationAccount != null) {
            String availableBalance = String.format(getString(R.string.enter_amount_available_balance),
                    fromAccount.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.UNKNOWN_CODE) ?
                            PaymentConstants.AccountCurrencyStrings.UNKNOWN_DISPLAY_NAME :
                            fromAccount.getCurrencyCode(),
                    PaymentUtils.formatAmountForDisplay(fromAccount.getBalance(),
                            viewModel5.getCurrencyDecimalPlaces(fromAccount.getPaymentType(),
                                    destinationAccount.getSourceSelected(),
                                    destinationAccount.getPayeeAccountCurrency())));
            String availableBalanceTitle = PaymentUtils.getMapValueOrDefault("PayBills_600",
                    "Lbl_Bills600_From_Account_AvblBalance", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK);
            balanceText = availableBalanceTitle.concat(" ").concat(availableBalance);
        } else {
            balanceText = null;
        }
        // Falls back to the balance text carried in the pre-confirmation data
        return TextUtils.isEmpty(balanceText) ? preConfirmationData2.getAvailableBalanceText() : balanceText;
    }

    /**
     * Copies the chosen source account into the destination fields. The FX rate is set to -1 and
     * the flow type to 101, and the total is reset to the plain amount.
     */
    private void populatePreConfirmationFromAccounts() {
        preConfirmationData2.setDestinationCurrency("DESTINATION_ACCOUNT_CURRENCY");
        preConfirmationData2.setReferenceNumber("");
        preConfirmationData2.setFxRate(-1.0D);
        preConfirmationData2.setDestinationAccountName(fromAccount.getAccountName());
        preConfirmationData2.setDestinationNickname(fromAccount.getAccountNickName());
        preConfirmationData2.setDestinationDisplayNumber(fromAccount.getAccountDisplayNumber());
        preConfirmationData2.setDestinationCurrencyCode(fromAccount.getCurrencyCode());
        preConfirmationData2.setDestinationUuid(fromAccount.getUuid());
        // Uses the full account number, falling back to the display number when it is null.
        preConfirmationData2.setDestinationAccountNumber(fromAccount.getAccountFullNumber() != null ?
                fromAccount.getAccountFullNumber() :
                fromAccount.getAccountDisplayNumber());
        preConfirmationData2.setDestinationProductType(fromAccount.getProductType());
        preConfirmationData2.setDrawee(TextUtils.equals(fromAccount.getAccountCategory(), "DRAWEE"));
        // Uses the payee id number, falling back to the payee id when it is null.
        preConfirmationData2.setPayeeName(destinationAccount.getPayeeIdNumber() != null ?
                destinationAccount.getPayeeIdNumber() : destinationAccount.getPayeeId());
        preConfirmationData2.setPayeeNickname(destinationAccount.getPayeeAccountType());
        // Keeps the last four characters, so "1234567890" becomes "7890"; numbers of four
        // characters or fewer are kept whole.
        preConfirmationData2.setPayeeAccountSuffix(destinationAccount.getPayeeAccountNumber().length() > 4 ?
                destinationAccount.getPayeeAccountNumber().substring(destinationAccount.getPayeeAccountNumber().length() - 4) : destinationAccount.getPayeeAccountNumber());
        preConfirmationData2.setPayeeBankCode(destinationAccount.getPayeeAccountCurrency());
        preConfirmationData2.setPayeeAddressText(destinationAccount.getPayeeAddress());
        preConfirmationData2.setPayeeAccountNumber(destinationAccount.getPayeeAccountNumber());
        preConfirmationData2.setTotalAmount(preConfirmationData2.getAmount());
        preConfirmationData2.setPayeeCountry(destinationAccount.getPayeeCountry());
        preConfirmationData2.setPayeeType(destinationAccount.getPayeeType());
        preConfirmationData2.setFlowType(101);
        preConfirmationData2.setSourceAmount(destinationAccount.getTransactionAmount());
    }

    /**
     * Applies the same label rules as the refresh branch of initViews. It relies on
     * enterAmountViewData already being set, then rebuilds the balance text for the new account.
     */
    private void showFromAccountInfo(final AccountData accountData) {
        if (accountData.getAccountHeader().equals("DRAWEE")) {
            fromAccountInfoView2.setText(String.format(getString(R.string.enter_amount_account_name_masking),
                    (accountData.getAccountNickName() != null && !TextUtils.isEmpty(accountData.getAccountNickName())
                            ? accountData.getAccountNickName() : accountData.getAccountName())
                    , PaymentUtils.maskIfEmpty(enterAmountViewData.getAccountNumber()), accountData.getAccountDisplayNumber()));
        } else {
            fromAccountInfoView2.setText(String.format(getString(R.string.enter_amount_account_name_masking),
                    accountData.getAccountName(), PaymentUtils.maskIfEmpty(enterAmountViewData.getAccountNumber()), accountData.getAccountDisplayNumber()));
        }

        accountBalanceView.setText(buildBalanceText());
    }

    @Override
    protected String getHeaderTitle() {
        if (preConfirmationData2.isAdhocPayment()) {
            // The masked account number is preferred over the raw biller code. The source account
            // number is masked when empty.
            return PaymentUtils.formatMaskedAccountLabel(getActivity(),
                    preConfirmationData2.getAccountNumberMasked() != null ? preConfirmationData2.getAccountNumberMasked()
                            : preConfirmationData2.getBillerCodeRaw(),
                    PaymentUtils.maskIfEmpty(getPaymentData().getSourceAccountNumber()), preConfirmationData2.getBillerNameRaw(), preConfirmationData2.getBillerCodeAlt());
        } else {
            return PaymentUtils.formatMaskedAccountLabel(getActivity(),
                    preConfirmationData2.getAccountNumberMasked() != null ? preConfirmationData2.getAccountNumberMasked()
                            : preConfirmationData2.getBillerCodeRaw(),
                    PaymentUtils.maskIfEmpty(getPaymentData().getSourceAccountNumber()), preConfirmationData2.getBillerNameRaw(), preConfirmationData2.getBillerCodeAlt());
        }
    }

    @Override
    protected void onSummaryValueBound(PayBaseSummaryValueData payBaseSummaryValueData) {
        // Used by the retry listener once retries are exhausted; it pushes the summary with the
        // given data under the same tag as the other summary paths.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("ConfirmationData", payBaseSummaryValueData);
        navigator4.pushFragment(bundle, IDPostPaidSummaryFragment.newInstance(),
                IDPostPaidSummaryFragment.class, "payBillPostPaid");
    }

    // True when a merchant rule forbids paying with the selected source account's type
    @Override
    protected boolean isAmountLocked2() {
        // With no rules, or a null fromAccount, the result is false. A rule blocks only when its
        // credit-card flag is set and its non-empty blocked account types contain the source
        // account header. Predefined payments match the biller code and then continue, skipping
        // the payee-code check; adhoc payments match the payee code. For example, a rule for "ABC"
        // blocking "CREDIT" returns true for a predefined "ABC" biller paid from a "CREDIT"
        // account.
        if (getRuleConfig().getMerchantFilters() != null && getRuleConfig().getMerchantFilters().size() > 0) {
            for (PaymentsRuleConfig.MerchantFilter rule : getRuleConfig().getMerchantFilters()) {
                if (fromAccount != null) {
                    if (!preConfirmationData2.isAdhocPayment()) {
                        if (preConfirmationData2.getBiller().getCode() != null
                                && preConfirmationData2.getBiller().getCode() != null
                                && preConfirmationData2.getBiller().getCode().equalsIgnoreCase(rule.getBillerCode())
                                && rule.isCreditCardBlocked()
                                && rule.getBlockedAccountTypes() != null && rule.getBlockedAccountTypes().size() > 0
                                && rule.getBlockedAccountTypes().contains(fromAccount.getAccountHeader())) {
                            return true;
                        }
                        continue;
                    }
                    if (fromAccount != null && preConfirmationData2.getPayeeCode().equalsIgnoreCase(rule.getBillerCode())
                            && rule.isCreditCardBlocked()
                            && rule.getBlockedAccountTypes() != null && rule.getBlockedAccountTypes().size() > 0
                            && rule.getBlockedAccountTypes().contains(fromAccount.getAccountHeader())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected boolean isFeeEnabled() {
        // Tied to the nickname row, which onActivityCreated shows only for adhoc payments.
        return binding.rlNickname.getVisibility() == View.VISIBLE;
    }

    @Override
    protected PaymentsRuleConfig getRuleConfig() {
        // Chosen by payee type and the adhoc flag, and fetched again on each call.
        return viewModel5.getConfig(preConfirmationData2.getPayeeTypeCode(), preConfirmationData2.isAdhocPayment());
    }

    @Override
    protected PayBillsConfirmReviewViewModel getViewModel() {
        // The only place viewModel5 is assigned; createViewModel returns the same field, so it is
        // null until this has run.
        viewModel5 = viewModelFactory.create(PayBillsConfirmReviewViewModel.class);
        return viewModel5;
    }

    @Override
    protected PaymentViewModel2 createViewModel() {
        return viewModel5;
    }

    @Override
    protected void applyRecurring(PaymentRecurringSelectionData selection, boolean preConfirmation) {
        // A pre-confirmation call always sends a request. Otherwise a request goes out only when
        // the retry count is 0, and any later attempt runs checkAndRefresh instead. Adhoc requests
        // carry the nickname and isFeeEnabled; bill requests carry the invoice response.
        if (preConfirmation) {
            if (preConfirmationData2.isAdhocPayment()) {

                viewModel5.requestAmountTaldaVan(
                        viewModel5.buildPaymentRequest(preConfirmationData2, selection, selectedDate,
                                ((EditText) binding.rlParentMessage.findViewById(R.id.in_message)).getText().toString().trim(),
                                ((EditText) binding.rlNickname.findViewById(R.id.in_nickname)).getText().toString().trim(), isFeeEnabled(), buildP2pRequest(), buildTransferRequest(selection)), preConfirmation, true);
            } else {
                viewModel5.requestTaldaVan(
                        viewModel5.buildBillPaymentRequest(preConfirmationData2, selection, selectedDate,
                                ((EditText) binding.rlParentMessage.findViewById(R.id.in_message)).getText().toString().trim(), buildP2pRequest(), buildTransferRequest(selection), invoiceSearchResponse), preConfirmation, true);
            }

        } else {
            if (getRetryCount() == 0) {
                if (preConfirmationData2.isAdhocPayment()) {
                    viewModel5.requestAmountTaldaVan(
                            viewModel5.buildPaymentRequest(preConfirmationData2, selection, selectedDate,
                                    ((EditText) binding.rlParentMessage.findViewById(R.id.in_message)).getText().toString().trim(),
                                    ((EditText) binding.rlNickname.findViewById(R.id.in_nickname)).getText().toString().trim(), isFeeEnabled(), buildP2pRequest(), buildTransferRequest(selection)), preConfirmation, true);
                } else {
                    viewModel5.requestTaldaVan(
                            viewModel5.buildBillPaymentRequest(preConfirmationData2, selection, selectedDate,
                                    ((EditText) binding.rlParentMessage.findViewById(R.id.in_message)).getText().toString().trim(), buildP2pRequest(), buildTransferRequest(selection), invoiceSearchResponse), preConfirmation, true);
                }
            } else {
                checkAndRefresh();
            }
        }
    }

    @Override
    protected void onReviewSubmit() {
        submitPayment();
    }

    private void submitPayment() {
        // The pay button is hidden while the MFA step runs and re-shown in each of the three
        // callbacks.
        binding.paynowPayButton.setVisibility(View.GONE);
        paymentSubmitter.sendCode(getControlFlowName(), () -> {
            binding.paynowPayButton.setVisibility(View.VISIBLE);
            // Only the success callback builds the request. It attaches the stored control flow id
            // and hands the request to the view model.
            ControlFlowRequest flowRequest = new ControlFlowRequest("payments", getControlFlowName(), "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments");
            flowRequest.setControlFlowId(controlFlowId);
            viewModel5.submitPayment(flowRequest);
        }, error -> {
            binding.paynowPayButton.setVisibility(View.VISIBLE);
            // The error and the last callback only restore the button and stop loading, so the
            // user can try again.
            viewModel5.setIsLoading(false);
        }, () -> {
            binding.paynowPayButton.setVisibility(View.VISIBLE);
            viewModel5.setIsLoading(false);
        });
    }

    public String getControlFlowName() {
        final int payeeType = preConfirmationData2.getPayeeTypeCode();
        // Types 2, 101, 102 and 103 use the adhoc flow name when the payment is adhoc. Any other
        // type always uses "coreBillPayment", so type 101 adhoc gives "coreAdhocBillPayment",
        // while type 5 adhoc gives "coreBillPayment".
        switch (payeeType) {
            case 2:
            case 101:
            case 102:
            case 103:
                return preConfirmationData2.isAdhocPayment() ? "coreAdhocBillPayment" : "coreBillPayment";
            default:
                return "coreBillPayment";
        }
    }

    private void handleError(Throwable throwable) {
        // Generic throwables share the handling used for the last application error.
        handleConfirmError(throwable);
    }

    private void handlePaymentException(ApplicationException throwable) {

        // Only a proxy error code of "serverUnavailable" or "transactionFailedSystemProblems", in
        // any case, offers a retry. It is tracked with the prepaid category for adhoc payments,
        // and the retry sheet's button uses ErrorRetryClickListener, which limits retries through
        // the fragment's retry count.
        if (throwable.getProxyErrorJson() != null && throwable.getProxyErrorJson().get("code") != null
                && ("serverUnavailable".equalsIgnoreCase(throwable.getProxyErrorJson().get("code").getAsString())
                || "transactionFailedSystemProblems".equalsIgnoreCase(throwable.getProxyErrorJson().get("code").getAsString()))) {

            analyticsTracker.track("id_bill_payment_error_payment_scenario",
                    PaymentAnalytics.getSharedInstance().flowErrorEvents(
                            preConfirmationData2.isAdhocPayment() ? PaymentAnalytics.prepaidBillPayments : PaymentAnalytics.predefinedBillPayments,
                            throwable.getProxyErrorJson().get("code").getAsString(),
                            throwable.getProxyErrorJson().get("code").getAsString(), true));

            showRetrySheet(getContext(),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Txt_Bills600_PayUnsuccessful", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Txt_Bills600_ErrDesc1", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                    PaymentUtils.getMapValueOrDefault("PayBills_600",
                            "Btn_Bills600_Retry", viewModel5.content, PaymentConstants.DefaultStrings.DEFAULT_FALLBACK),
                    false, new ErrorRetryClickListener(this, throwable));
        } else {
            // Any other application error, or one without a proxy code, goes straight to the
            // summary with an error summary built from the exception.
            final Bundle bundle = new Bundle();
            bundle.putParcelable("ConfirmationData", buildErrorSummary(throwable));

            navigator4.pushFragment(bundle, IDPostPaidSummaryFragment.newInstance(),
                    IDPostPaidSummaryFragment.class, "payBillPostPaid");
        }
    }

}
