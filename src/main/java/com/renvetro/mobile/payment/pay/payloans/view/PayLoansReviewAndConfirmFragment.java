/*
 * Runs the review-and-confirm step of a loan payment, including a card-bill-loan variant that the
 * view model switches on. onCreateView reads the PreConfirmation parcel and caches the
 * card-bill-loan flag. applyRecurring builds a preprocess request from that data and the selected
 * date, and the preprocessResult observer stores the control flow ID that submitTransfer later
 * sends after an MFA code step. The payment and retry observers push PayLoansSummaryFragment with
 * either a confirmation summary or an error summary. viewModel is assigned only in getViewModel,
 * so that call must come before onCreateView, onActivityCreated or any override that reads
 * viewModel.
 */
package com.renvetro.mobile.payment.pay.payloans.view;

import app.payment.qr.PaymentUtils;
import app.payment.qr.PaymentAnalytics;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.transfer.model.ControlFlowRequest;
import app.transfer.model.FutureDatedTransferRequest;

import app.payment.loan.PayLoanReviewViewModel;

import constants.PaymentConstants;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanPaymentResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanPreprocessResponse;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseConfirmReviewFragment;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;

import app.billpay.messages.FourTextHolder;
import app.mfa.MfaPresenter;
import navigation2.DashboardView;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

public class PayLoansReviewAndConfirmFragment extends PayBaseConfirmReviewFragment<PayLoanReviewViewModel> {

    /**
     * Factory qualified as "FRAGMENT"; getViewModel uses it to create the PayLoanReviewViewModel
     * each time it is called.
     */
    @Inject @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Used for every move to the summary screen, for popping the back stack and for deep links.
     */
    @Inject DashboardView navigator;
    /**
     * Runs the MFA code step in submitTransfer before the control-flow request is sent.
     */
    @Inject MfaPresenter paymentLoader;
    /**
     * Read from the "PreConfirmation" argument in onCreateView; nearly every override dereferences
     * it, so it must be present before they run.
     */
    private PaymentPreConfirmationData preConfirmationData;
    private Bundle argumentsBundle;
    /**
     * Null until the first non-null preprocess result arrives; submitTransfer sends whatever value
     * it holds at that moment.
     */
    private String controlFlowId;
    PayLoanReviewViewModel viewModel;

    /**
     * Cached copy of viewModel.isCardBillLoanEnabled() taken in onCreateView; it selects analytics
     * keys, hides the pay button and picks the alternate payee and error handling.
     */
    private boolean isCardBillLoan;

    /**
     * Fixed MFA transfer type; it matches the transfer name used in the control-flow request.
     */
    private String getMfaTransferType() {
        return "PersonalDomesticTransfer";
    }

    public static Fragment newInstance() {
        return new PayLoansReviewAndConfirmFragment();
    }

    /**
     * Builds the success summary from a payment response, fills preConfirmationData with
     * destination, remarks and account name, and pushes PayLoansSummaryFragment under the
     * "payBillCardLoans" tag.
     */
    private void showConfirmation(LoanPaymentResponse response) {
        Bundle args = new Bundle();
        PayBaseSummaryValueData data = new PayBaseSummaryValueData();
        data.setMemo(response.getTransactionReferenceId());
        // With card bill loans enabled, the destination amount starts at zero and stays zero when
        // the response has no destination account or balance.
        data.setPaymentType(1);
        if(viewModel.isCardBillLoanEnabled()) {
            Double destinationAmount = Double.parseDouble(String.valueOf(0));
            if(response.getDestinationAccount() != null && !TextUtils.isEmpty(response.getDestinationAccount().getDestinationAccountAvailableBalance())) {
                String responseAmount = response.getDestinationAccount().getDestinationAccountAvailableBalance();
                // The balance is a string that may contain commas; they are replaced with the
                // EMPTY constant before parsing, and a value that still is not numeric makes
                // Double.parseDouble throw NumberFormatException.
                if (!responseAmount.contains(String.valueOf(','))) {
                    destinationAmount = Double.parseDouble(responseAmount);
                } else {
                    destinationAmount = Double.parseDouble(responseAmount.replace(String.valueOf(','), PaymentConstants.DefaultStrings.EMPTY));
                }
                preConfirmationData.setDestinationCurrency((response.getDestinationAccount().getDestinationCurrencyCode()));
            }
            preConfirmationData.setDestinationAmount(destinationAmount);
        }
        // Payment type text comes from the view model and depends on the selected date and the
        // recurring selection; it is stored in the payee name slot of the summary.
        String paymentType = viewModel.getPaymentType(selectedDate, getRecurringSelection());
        data.setPayeeName(paymentType);
        if (getRecurringSelection() != null) {
            data.setStatusText(getRecurringSelection().getFrequencyText());
        }
        // The end date is formatted only when a recurring selection exists and has an end date;
        // otherwise the display amount is left unset.
        if (getRecurringSelection() != null && getRecurringSelection().getEndDate() != null) {
            data.setDisplayAmount(PaymentUtils.formatCalendarDefault(getRecurringSelection().getEndDate()));
        }
        preConfirmationData.setRemarks(getAmountText());
        preConfirmationData.setAccountName(getAccountName());
        data.setPreConfirmation(preConfirmationData);
        // The selected payment date, formatted, goes into the reference ID slot; the transaction
        // reference from the response went into memo above.
        data.setReferenceId(PaymentUtils.formatCalendarDefault(selectedDate));
        // Editing on the summary screen is allowed only when recurring payments are enabled.
        data.setEditEnabled(isRecurringEnabled());
        args.putParcelable("ConfirmationData", data);
        args.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        // Parsed amount is filled only for card bill loans with a non-empty destination balance,
        // using the dashboard amount formatter before parsing.
        if (isCardBillLoan && response.getDestinationAccount() != null && !TextUtils.isEmpty(response.getDestinationAccount().getDestinationAccountAvailableBalance())) {
            double parsedAmount = Double.parseDouble(CMUtils.formatAmountValueDashboard(response.getDestinationAccount().getDestinationAccountAvailableBalance()));
            preConfirmationData.setParsedAmount(parsedAmount);
        }
        // The arguments are both attached to the fragment and passed to pushFragment.
        Fragment f = PayLoansSummaryFragment.newInstance();
        f.setArguments(args);
        navigator.pushFragment(args, f, PayLoansSummaryFragment.class, "payBillCardLoans");
    }

    /**
     * Hides the pay button while the MFA code is requested, then restores it in each of the three
     * callbacks.
     */
    private void submitTransfer() {
        setPayButtonVisibility(View.GONE);
        // The first callback builds the control-flow request with the stored controlFlowId and
        // sends it through viewModel.preprocess; the throwable callback only restores the button;
        // the last callback also clears the loading state.
        paymentLoader.sendCode(getMfaTransferType(), () -> {
            setPayButtonVisibility(View.VISIBLE);
            ControlFlowRequest controlFlowRequest = new ControlFlowRequest("payments", "PersonalDomesticTransfer",
                    "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers");
            controlFlowRequest.setControlFlowId(controlFlowId);
            viewModel.preprocess(controlFlowRequest);
        }, throwable -> setPayButtonVisibility(View.VISIBLE), () -> {
            setPayButtonVisibility(View.VISIBLE);
            viewModel.setIsLoading(false);
        });
    }

    /**
     * Registers all LiveData observers with this fragment as lifecycle owner; viewModel must
     * already exist, which getViewModel ensures.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel.preprocessResult.observe(this, new Observer<ApiResponseWrapperAlt<LoanPreprocessResponse>>() {
            @Override
            public void onChanged(ApiResponseWrapperAlt<LoanPreprocessResponse> preprocessResponse) {
                // A non-null wrapper is assumed to carry response data with debit and credit
                // details; a null wrapper clears loading and shows the generic error content.
                if (preprocessResponse != null) {
                    controlFlowId = preprocessResponse.getResponseData().getControlFlowId();
                    // The FX timer runs only for foreign-currency transfers, but the rate is
                    // validated against the debit and credit amounts for every result.
                    if (preConfirmationData.isForeignCurrency()) {
                        updateFxTimer(preprocessResponse.getResponseData().getForeignExchangeRate(),
                                preprocessResponse.getResponseData().getForexType());
                    }
                    validateFxRate(preprocessResponse.getResponseData().getForeignExchangeRate(), preprocessResponse.getResponseData().getDebitDetails().getTransactionDebitAmount(),
                            preprocessResponse.getResponseData().getCreditDetails().getTransactionCreditAmount(), preConfirmationData.getTransferCurrencyIndicator());
                } else {
                    viewModel.setIsLoading(false);
                    PaymentUtils.showErrorFromContent(getContext(), "Generic_Error_Msg", errorHandler.getErrorContent());
                }
            }
        });

        // Refresh results carry the same response type as preprocess; their amounts, exchange
        // rate, forex type and conversion indicator are forwarded to applyTimerRefresh, and null
        // results are ignored.
        viewModel.getRefreshResult().observe(this, new Observer<ApiResponseWrapperAlt<LoanPreprocessResponse>>() {
            @Override
            public void onChanged(ApiResponseWrapperAlt<LoanPreprocessResponse> loanPreprocessResponseApiResponseWrapperAlt) {
                if (loanPreprocessResponseApiResponseWrapperAlt != null) {
                    applyTimerRefresh(loanPreprocessResponseApiResponseWrapperAlt.getResponseData().getCreditDetails().getTransactionCreditAmount(), loanPreprocessResponseApiResponseWrapperAlt.getResponseData().getCreditDetails().getTransactionCreditAmount(),
                            loanPreprocessResponseApiResponseWrapperAlt.getResponseData().getDebitDetails().getTransactionDebitAmount(), loanPreprocessResponseApiResponseWrapperAlt.getResponseData().getDebitDetails().getTransactionDebitAmount(),
                            loanPreprocessResponseApiResponseWrapperAlt.getResponseData().getForeignExchangeRate(), loanPreprocessResponseApiResponseWrapperAlt.getResponseData().getForexType(),
                            loanPreprocessResponseApiResponseWrapperAlt.getResponseData().getForexConversionIndicator());
                }
            }
        });

        viewModel.preprocessError.observe(this, err -> onPreprocessError(err));
        // Success requires a non-null wrapper, a successful response status and non-null data;
        // short-circuit evaluation keeps a null wrapper from reaching getResponse.
        viewModel.paymentResult.observe(this, new Observer<ApiResponseWrapperAlt<LoanPaymentResponse>>() {
            @Override
            public void onChanged(ApiResponseWrapperAlt<LoanPaymentResponse> paymentResponse) {
                if (paymentResponse != null && paymentResponse.getResponse().isSuccess() && paymentResponse.getResponseData() != null) {
                    showConfirmation(paymentResponse.getResponseData());
                } else {
                    // Any other outcome still moves to the summary screen, carrying an error
                    // summary built with no exception and the current refresh-flow flag.
                    Bundle args = new Bundle();
                    PayBaseSummaryValueData data = buildErrorSummary(null);
                    args.putParcelable("ConfirmationData", data);
                    args.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
                    navigator.pushFragment(args, PayLoansSummaryFragment.newInstance(), PayLoansSummaryFragment.class, "payBillCardLoans");
                }
            }
        });

        viewModel.paymentError.observe(this, err -> handlePaymentError(err));

        // Retry results follow the same success test as first attempts and also end on the summary
        // screen either way.
        viewModel.paymentRetryResult.observe(this, new Observer<ApiResponseWrapperAlt<LoanPaymentResponse>>() {
            @Override
            public void onChanged(ApiResponseWrapperAlt<LoanPaymentResponse> loanPaymentResponseApiResponseWrapperAlt) {
                if (loanPaymentResponseApiResponseWrapperAlt != null && loanPaymentResponseApiResponseWrapperAlt.getResponse().isSuccess() &&
                        loanPaymentResponseApiResponseWrapperAlt.getResponseData() != null) {
                    showConfirmation(loanPaymentResponseApiResponseWrapperAlt.getResponseData());
                } else {
                    Bundle args = new Bundle();
                    PayBaseSummaryValueData data = buildErrorSummary(null);
                    args.putParcelable("ConfirmationData", data);
                    navigator.pushFragment(args, PayLoansSummaryFragment.newInstance(), PayLoansSummaryFragment.class, "payBillCardLoans");
                }
            }
        });

        viewModel.paymentRetryError.observe(this, err -> handlePaymentError(err));
    }

    /**
     * Compares year, month and day of the selected date with the current date in the default time
     * zone, so any time on the same calendar day counts as today.
     */
    private boolean isPaymentDateToday() {
        Calendar today = Calendar.getInstance();
        return selectedDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                selectedDate.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                selectedDate.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
    }

    private void onPreprocessError(ApplicationException e) {
        handleError(e);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        argumentsBundle = getArguments();
        // getArguments must be non-null here; a missing "PreConfirmation" entry leaves
        // preConfirmationData null for later calls.
        preConfirmationData = argumentsBundle.getParcelable("PreConfirmation");
        isCardBillLoan = viewModel.isCardBillLoanEnabled();
        return view;
    }

    @Override
    public void openTermsWebView() {
        // Card bill loans log an extra analytics action before the base terms screen opens.
        if (isCardBillLoan) {
            analyticsTracker.trackAction("card_bill_loan_review_and_confirm_terms_and_condition_action");
        }
        super.openTermsWebView();
    }

    @Override
    protected void showInfoDialog(final FourTextHolder holder) {
        super.showInfoDialog(holder);
        if (isCardBillLoan) {
            analyticsTracker.trackState("card_bill_loan_review_and_confirm_time_take_tooltip_state", PaymentAnalytics.getSharedInstance().recurringTransferEvents("Pay Loan", null, null,
                    null, null, null));
        }
    }

    @Override
    protected String getTitlePrefix() {
        // The account-number argument passed to the masking helper is the secondary account number
        // when the pre-confirmation marks a secondary account, otherwise the primary one.
        if (preConfirmationData.isSecondaryAccount()) {
            return PaymentUtils.maskAccountNumber(paymentData.getAccountDetails().getAccountNumber(),
                    preConfirmationData.getSecondaryAccountNumber(),
                    preConfirmationData.getAccountCode(),
                    preConfirmationData.getAccountType());
        }
        return PaymentUtils.maskAccountNumber(paymentData.getAccountDetails().getAccountNumber(),
                preConfirmationData.getPrimaryAccountNumber(),
                preConfirmationData.getAccountCode(),
                preConfirmationData.getAccountType());
    }

    @Override
    protected String getHeaderTitle() {
        // Same secondary-or-primary choice as getTitlePrefix, combined with the formatted account
        // key from the payment data.
        if (preConfirmationData.isSecondaryAccount()) {
            return PaymentUtils.formatMaskedAccountLabel(getActivity(), preConfirmationData.getSecondaryAccountNumber(), PaymentUtils.formatAccountNumber(getPaymentData().getAccountKey()),
                    preConfirmationData.getAccountCode(),
                    preConfirmationData.getAccountType());
        }
        return PaymentUtils.formatMaskedAccountLabel(getActivity(), preConfirmationData.getPrimaryAccountNumber(), PaymentUtils.formatAccountNumber(getPaymentData().getAccountKey()),
                preConfirmationData.getAccountCode(),
                preConfirmationData.getAccountType());
    }

    /**
     * Builds and sends a fresh preprocess request only while the retry count is zero; any later
     * call goes to checkAndRefresh instead.
     */
    @Override
    protected void applyRecurring(PaymentRecurringSelectionData paymentRecurringSelectionData, boolean isRefreshCall) {
        if (this.getRetryCount() == 0) {
            FutureDatedTransferRequest request =
                    new FutureDatedTransferRequest("payments", "personalDomesticPreprocess",
                            "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/preprocess");
            // For the "DRAWEE" transfer type the source account ID is sent as the drawee ID, the
            // fee is taken from the fee rule only when that rule exists and is supported (else
            // null), and the method is set to GIRO.
            if ("DRAWEE".equals(preConfirmationData.getTransferTypeName())) {
                request.setDraweeId(preConfirmationData.getSourceAccountId());
                request.setFeeAmount((getFeeRule() != null && getFeeRule().isSupported()) ? getFeeRule().getValue() : null);
                request.setPaymentMethod("GIRO");
            } else {
                request.setSourceAccountId(preConfirmationData.getSourceAccountId());
            }
            request.setTransferCurrencyIndicator(preConfirmationData.getTransferCurrencyIndicator());
            request.setRemarks(getAmountText());
            request.setDestinationAccountId(preConfirmationData.getDestinationAccountId());
            request.setTransactionAmount(preConfirmationData.getAmount());
            // TextUtils.equals tolerates a null indicator, so null or any value other than
            // "SOURCE_ACCOUNT_CURRENCY" makes the charge bearer "SHARED".
            if (TextUtils.equals(preConfirmationData.getTransferCurrencyIndicator(), "SOURCE_ACCOUNT_CURRENCY")) {
                request.setChargeBearer("SOURCE");
            } else {
                request.setChargeBearer("SHARED");
            }
            // A date on today's calendar day is sent as IMMEDIATE; any other day is FUTURE_DATE
            // with the future-dated details from buildP2pRequest.
            if (isPaymentDateToday()) {
                request.setPaymentScheduleType("IMMEDIATE");
            } else {
                request.setPaymentScheduleType("FUTURE_DATE");
                request.setFutureDatedTransaction(buildP2pRequest());
            }

            // Recurring selection wins over the date check: for a non-today date, FUTURE_DATE and
            // its details are first set and then replaced by FUTURE_DATE_RECURRING, an empty
            // schedule date and the standing instruction.
            if ((paymentRecurringSelectionData != null) && paymentRecurringSelectionData.isRecurring()) {
                request.setPaymentScheduleType("FUTURE_DATE_RECURRING");
                FutureDatedTransaction futureDatedTransaction = new FutureDatedTransaction();
                futureDatedTransaction.setScheduleDate("");
                request.setFutureDatedTransaction(futureDatedTransaction);
                request.setStandingInstruction(buildTransferRequest(paymentRecurringSelectionData));
            }
            // The refresh flag passed in is forwarded, so the view model can tell a refresh from a
            // first load.
            viewModel.fetchPreprocessWithRefresh(request, isRefreshCall);
        } else {
            checkAndRefresh();
        }
    }

    /**
     * For card bill loans the error carries a date in yyyy-MM-dd form; it is parsed in the app's
     * selected locale, shown as dd MMM yyyy, and choosing it in the dialog reruns preprocessing
     * through onDateSelected.
     */
    @Override
    protected void handleConfirmError(ApplicationException e) {
        if (isCardBillLoan) {
            DateUtils dateUtils = new DateUtils();
            String date = getErrorDate(e);
            Date dueDate = dateUtils.getDateFromString(date, "yyyy-MM-dd", CMUtils.getAppSelectedLangLocale(getContext()));
            showDateErrorDialog(() -> onDateSelected(dueDate), null, PaymentUtils.reformatDate(getErrorDate(e), "yyyy-MM-dd", "dd MMM yyyy", CMUtils.getAppSelectedLangLocale(getContext())));
        } else {
            super.handleConfirmError(e);
        }
    }

    @Override
    public void logConfirmError(ApplicationException e) {
        // Card bill loans log failures under their own state with the error description in both
        // description slots; a null exception falls through to the base logger.
        if(isCardBillLoan && e != null) {
            analyticsTracker.trackState("card_bill_loan_transfer_failure_state", PaymentAnalytics.getSharedInstance().flowErrorEvents("Pay Card Bill Loan", getErrorDescription(e), getErrorDescription(e), true));
        } else {
            super.logConfirmError(e);
        }
    }

    private void onDateSelected(Date date) {
        updateDateText(date);
    }

    /**
     * A retry reuses the current recurring selection and passes false as the refresh flag.
     */
    @Override
    protected void retryPreprocess() {
        applyRecurring(getRecurringSelection(), false);
    }

    /**
     * The Next action always goes through the MFA step in submitTransfer.
     */
    @Override
    protected void onNextClick() {
        submitTransfer();
    }

    @Override
    protected PaymentsRuleConfig getRuleConfig() {
        // Rule config is chosen by the pre-confirmation's payment type and recurring flag.
        return viewModel.getConfig((preConfirmationData.getPaymentType()), preConfirmationData.isRecurring());
    }

    @Override
    protected void setScrollAccessible() {
        // The scroll container itself is excluded from accessibility.
        binding.scrollView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    protected void onChangeDateClick() {
        // Card bill loans only record the action here and do not call the base date-change
        // handling.
        if (isCardBillLoan) {
            analyticsTracker.trackAction("card_bill_loan_review_and_confirm_change_date_action");
        } else {
            super.onChangeDateClick();
        }
    }

    /**
     * Moves selectedDate to the given date, refreshes the date or recurring display, and then
     * reruns applyRecurring, so each date change triggers a new preprocess request.
     */
    private void updateDateText(Date date) {
        DateUtils dateUtils = new DateUtils();
        selectedDate.setTime(date);
        // With a recurring frequency set, the recurring view is rebuilt from the view model;
        // otherwise the date field is updated only for future dates.
        if (getRecurringSelection() != null && getRecurringSelection().getFrequency() != null) {
            applyRecurringSelection(getRecurringSelection(), viewModel.buildRecurringViewData());
        } else {
            if (isFutureDate() && selectedDate != null) {
                dateUtils.getFormattedDate(getString(R.string.confirm_review_full_day), CMUtils.getAppSelectedLangLocale(getContext()), new Date(selectedDate.getTimeInMillis()));
                dateField.setDesc1Text(dateUtils.getFormattedDate(getString(R.string.confirm_review_full_day), CMUtils.getAppSelectedLangLocale(getContext()), new Date(selectedDate.getTimeInMillis())));
            }
        }
        applyRecurring(getRecurringSelection(), false);
    }

    // The pay button stays hidden for card bill loans
    private void setPayButtonVisibility(int visibility) {
        // For other loans the requested visibility is applied unchanged.
        binding.paynowPayButton.setVisibility(isCardBillLoan ? View.GONE : visibility);
    }

    @Override
    protected void trackReviewLoad() {
        // Card bill loans use their own review-load state instead of the base tracking.
        if (isCardBillLoan) {
            analyticsTracker.trackState("card_bill_loan_review_and_confirm_state", PaymentAnalytics.getSharedInstance().recurringTransferEvents("Pay Loan", null, null,
                    null, null, null));
        } else {
            super.trackReviewLoad();
        }
    }

    @Override
    protected void trackRecurringLoad() {
        // Recurring-load tracking follows the same card-bill-loan split as trackReviewLoad.
        if (isCardBillLoan) {
            analyticsTracker.trackState("card_bill_loan_set_recurring_state", PaymentAnalytics.getSharedInstance().recurringTransferEvents("Pay Loan", null, null,
                    null, null, null));
        } else {
            super.trackRecurringLoad();
        }
    }

    @Override
    protected boolean isOverrideEnabled() {
        // Override is never enabled for card bill loans; for other loans the view model checks the
        // source account ID against the transfer reference.
        return !isCardBillLoan && viewModel.isTransferValid(preConfirmationData.getSourceAccountId(), preConfirmationData.getTransferReference());
    }

    @Override
    protected void trackPayAction() {
        // Pay-button tracking follows the same card-bill-loan split as the other analytics
        // overrides.
        if (isCardBillLoan) {
            analyticsTracker.trackAction("card_bill_loan_review_and_confirm_pay_button_action");
        } else {
            super.trackPayAction();
        }
    }

    @Override
    protected String getValidPayeeString() {
        // Card bill loans show the payment data's valid-payee text in place of the base value.
        return isCardBillLoan ? paymentData.getValidPayee() : super.getValidPayeeString();
    }

    @Override
    protected String getPayeeSubtitle() {
        // Card bill loans format the three-string resource with a newline, the EMPTY constant and
        // the payment subtitle.
        return isCardBillLoan
                ? String.format(getResources().getString(R.string.three_str_formate_commmon), "\n", PaymentConstants.DefaultStrings.EMPTY,
                paymentData.getSubtitle()) : super.getPayeeSubtitle();
    }

    @Override
    protected String getPayeeTitle() {
        // Payee title masks the account number with the payee name, payee code and bank name from
        // the pre-confirmation.
        return PaymentUtils.maskAccountNumber(paymentData.getAccountDetails().getAccountNumber(),
                preConfirmationData.getPayeeName(),
                preConfirmationData.getPayeeCode(),
                preConfirmationData.getBankName());
    }

    @Override
    protected void trackFaqAction() {
        if (isCardBillLoan) {
            analyticsTracker.trackAction("card_bill_loan_review_and_confirm_frequently_question_action");
        } else {
            super.trackFaqAction();
        }
    }

    /**
     * Looks up "Display_Date" in the view model's content under its content key, falling back to
     * the PREFIX constant.
     */
    @Override
    protected String getEmptyDisplay() {
        String prefix = PaymentConstants.DefaultStrings.PREFIX;
        return PaymentUtils.getMapValueOrDefault(viewModel.getContentKey(), "Display_Date", viewModel.content, prefix);
    }

    @Override
    protected String getEmptyHint() {
        // Reuses the masked-label helper with payee name, formatted account key, payee code and
        // bank name.
        return PaymentUtils.formatMaskedAccountLabel(
                getActivity(), preConfirmationData.getPayeeName(), PaymentUtils.formatAccountNumber(getPaymentData().getAccountKey()),
                preConfirmationData.getPayeeCode(), preConfirmationData.getBankName());
    }

    @Override
    protected void markDetailsShown() {
        // After the base handling, the navigator pops the back stack.
        super.markDetailsShown();
        navigator.popBackStack();
    }

    @Override
    protected void markTooltipPending() {
        // Navigation is disabled before the "payBillCardLoans" deep link is opened.
        super.markTooltipPending();
        navigator.disableNavigation();
        navigator.openDeepLink("payBillCardLoans");
    }

    @Override
    protected void onSummaryValueBound(PayBaseSummaryValueData data) {
        // Pushes the summary screen with the bound data and the current refresh-flow flag, like
        // the error paths in onActivityCreated.
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConfirmationData", data);
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        navigator.pushFragment(bundle, PayLoansSummaryFragment.newInstance(), PayLoansSummaryFragment.class, "payBillCardLoans");
    }

    @Override
    protected void onBuildSummary(SpannableStringBuilder spannableStringBuilder) {
        // The formatted string is used only for its length: the PDF icon spans its last character,
        // so the builder must be at least that long.
        if (isCardBillLoan) {
        String str = String.format(getString(R.string.three_str_formate_commmon),
                CMUtils.getValidString(paymentData.getPayeeName()),
                CMUtils.getValidString(paymentData.getValidPayee()),
                CMUtils.getValidString(paymentData.getPayeeCode()));
        if (!TextUtils.isEmpty(paymentData.getPdfUrl()) && !TextUtils.isEmpty(paymentData.getPdfUrl().trim())) {
            spannableStringBuilder.setSpan(new ImageSpan(getContext(), R.drawable.pdf_icon), str.length() - 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The important-notice title and description are hidden when either the notice text or the
        // notice title is empty.
        if (TextUtils.isEmpty(paymentData.getNoticeText()) || TextUtils.isEmpty(paymentData.getNoticeTitle())) {
            binding.llRefreshReviewConfirm.findViewById(R.id.refreshImportantNoticeDesc).setVisibility(View.GONE);
            binding.llRefreshReviewConfirm.findViewById(R.id.refreshImportantNoticeTitle).setVisibility(View.GONE);
        }} else {
            super.onBuildSummary(spannableStringBuilder);
        }
    }

    /**
     * Returns the cached instance instead of creating one, so getViewModel must have run first.
     */
    @Override
    protected PayLoanReviewViewModel createViewModel() {
        return viewModel;
    }

    @Override
    protected void onFeeReady() {
        // Focus changes apply only while the accessibility manager is enabled.
        if (mAccessibilityManager.isEnabled()) {
            binding.rlIsRecurring.setFocusable(true);
            binding.rlIsRecurring.findViewById(R.id.sw_is_recurring).setFocusable(true);
        }
    }

    @Override
    protected void onFeeCleared() {
        if (mAccessibilityManager.isEnabled()) {
            binding.rlSetRepeat.setFocusable(true);
            binding.rlSetRepeat.findViewById(R.id.txt_set_repeat_date).setFocusable(true);
            // The repeat-date text is announced as clickable, but its node is marked not focusable
            // even though the view was just made focusable.
            ViewCompat.setAccessibilityDelegate(
                    binding.rlSetRepeat.findViewById(R.id.txt_set_repeat_date),
                    new AccessibilityDelegateCompat() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                            info.setFocusable(false);
                        }
                    });
        }
    }

    /**
     * Creates a new view model from the injected factory on each call and caches it in the field
     * that the rest of the fragment reads.
     */
    @Override
    protected CommonBaseViewModel getViewModel() {
        viewModel = viewModelFactory.create(PayLoanReviewViewModel.class);
        return viewModel;
    }

    private void handleError(ApplicationException exception) {
        // Errors are reported through the shared error handler with the module built from the
        // exception, passing false as its last argument.
        errorHandler.handleError(getActivity(), buildErrorModule(exception), false);
    }

    /**
     * Loading is cleared before the error is shown, for both first-attempt and retry payment
     * failures.
     */
    private void handlePaymentError(ApplicationException exception) {
        viewModel.setIsLoading(false);
        handleError(exception);
    }
}
