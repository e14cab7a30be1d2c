/*
 * Drives the review-and-confirm screen of the prepaid voucher bill payment. It reads the
 * pre-confirmation data from the fragment arguments and fills the base review screen through
 * overrides; in direct-submit mode it also submits the payment request as soon as the view is
 * created. A primary or fallback view-model response stores the control-flow id, then either
 * validates the forex quote or starts MFA, and MFA success sends a control-flow request carrying
 * that id. The confirmation result, or a failure that cannot be retried, becomes a summary pushed
 * as the next fragment under "ConfirmationData". Retryable server failures instead show a retry
 * sheet handled by ErrorRetryListener.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.mfa.MfaPresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseConfirmReviewFragment;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import app.payment.viewmodel.PaymentViewModel2;
import navigation2.DashboardView;
import paybills.viewmodel.PayBillsSubmitViewModel;

import static constants.PaymentConstants.Fallback.DEFAULT_ERROR_MESSAGE;
import static constants.PaymentConstants.Fallback.DEFAULT_VALUE;

/*
 * This class extends PayBaseConfirmReviewFragment class for prepaid voucher IdPay Payment flow
 */
public class IDPrepaidConfirmReviewFragment extends PayBaseConfirmReviewFragment<PayBillsSubmitViewModel> {

    /**
     * Used only by getViewModel, which calls create on it directly.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Sends the MFA code in submitConfirmation; the control-flow request is built only in its
     * success callback.
     */
    @Inject
    MfaPresenter mfaPresenter;

    /**
     * Navigation target for every exit from this screen: summary pushes, back-stack pops and the
     * deep link in resetLoadingState.
     */
    @Inject
    DashboardView dashboardView;

    /**
     * Assigned only in getViewModel; createViewModel and every other method read this field as it
     * stands.
     */
    PayBillsSubmitViewModel viewModel;

    /**
     * Written by the primary and fallback observers and read by the MFA success callback. It is
     * null if neither response has arrived.
     */
    private String controlFlowId;

    /**
     * Later changed in place (fee texts, nickname, message, submitted flag) and attached to the
     * success summary, so the summary screen sees those edits.
     */
    private PaymentPreConfirmationData preConfirmationData;

    public IDPrepaidConfirmReviewFragment() {
    }

    /**
     * The instance has no arguments of its own; a "PreConfirmation" bundle must be set before
     * onCreateView, because getArguments() is dereferenced there.
     */
    public static Fragment newInstance() {
        return new IDPrepaidConfirmReviewFragment();
    }

    @Override
    protected boolean isOverrideEnabled() {
        return viewModel.isOverrideAllowed(preConfirmationData.getSourceAccountCode(), preConfirmationData.getTargetAccountCode());
    }

    @Override
    protected String getEmptyHint() {
        // Ad hoc payments prefer the biller name and fall back to the payee name; saved payees use
        // the reverse order. It returns null when both are null. The result also suffixes the
        // analytics event in onActivityCreated.
        if (preConfirmationData.isAdhocPayment()) {
            return preConfirmationData.getBillerName() != null ? preConfirmationData.getBillerName() : preConfirmationData.getPayeeName();
        } else {
            return preConfirmationData.getPayeeName() != null ? preConfirmationData.getPayeeName() : preConfirmationData.getBillerName();
        }
    }

    @Override
    protected void markDetailsShown() {
        super.markDetailsShown();
        // The base behavior runs first, then this screen leaves the back stack.
        dashboardView.popBackStack();
    }

    @Override
    protected void markTooltipPending() {
        super.markTooltipPending();
        // Shows a two-button dialog with texts from the "PayBills_600" content map, each
        // defaulting to DEFAULT_VALUE. The confirm button runs resetLoadingState and the cancel
        // button has no handler.
        errorHandler.showDoubleButtonErrorMessage(getContext(), PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_Bills600_LeaveNow", this.viewModel.content, DEFAULT_VALUE), PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_Bills600_LeaveNowMessageText", this.viewModel.content, DEFAULT_VALUE), PaymentUtils.getMapValueOrDefault("PayBills_600", "Btn_Bills600_LeaveNowYes", this.viewModel.content, DEFAULT_VALUE), this::resetLoadingState, PaymentUtils.getMapValueOrDefault("PayBills_600", "Btn_Bills600_LeaveNowCancel", this.viewModel.content, DEFAULT_VALUE), null, false);
    }

    @Override
    protected void resetLoadingState() {
        // Navigation is disabled before the "payBillPrePaid" deep link opens.
        dashboardView.disableNavigation();
        dashboardView.openDeepLink("payBillPrePaid");
    }

    @Override
    protected String getPurposeText2() {
        // Only ad hoc payments with biller details show the biller name; all others show the
        // stored purpose.
        if (preConfirmationData.isAdhocPayment() && preConfirmationData.getBillerDetails() != null) {
            return preConfirmationData.getBillerName();
        }
        return preConfirmationData.getPurpose();
    }

    @Override
    protected void onSummaryValueBound(PayBaseSummaryValueData data) {
        // Uses the same "ConfirmationData" key and destination as the confirmation observer, so
        // ErrorRetryListener's summary reaches the same screen.
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConfirmationData", data);
        dashboardView.pushFragment(bundle, IDPrePaidTopUpSummaryFragment.newInstance(), IDPrePaidTopUpSummaryFragment.class, "payBillPrePaid");
    }

    @Override
    protected PaymentsRuleConfig getRuleConfig() {
        // The rules depend on both the bill type and whether the payment is ad hoc.
        return viewModel.getConfig(preConfirmationData.getBillType(), preConfirmationData.isAdhocPayment());
    }

    @Override
    protected void onReviewSubmit() {
        // Called from the primary and fallback observers for payments that are not forex, which
        // starts the MFA step.
        submitConfirmation();
    }

    @Override
    protected void onRecurringChanged() {
        // Passing cancel = false means applyRecurring submits only when the retry count is 0, and
        // refreshes otherwise.
        applyRecurring(getRecurringSelection(), false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // In direct-submit mode the fee rows are shown only for a positive fee, and the formatted
        // texts are copied into preConfirmationData for the summary. Otherwise only the payable
        // total is shown.
        viewModel.getTaldaVanSuccess().observe(this, response -> {
            if (response != null) {
                double fee = response.getTransactionFee();
                if (viewModel.isDirectSubmit()) {
                    binding.transAmt.setText(formatTotalAmount(response.getTransactionFee(), true));
                    binding.rlBillamoumtItem.setVisibility(fee > 0 ? View.VISIBLE : View.GONE);
                    binding.rlFeeItem.setVisibility(fee > 0 ? View.VISIBLE : View.GONE);
                    ((TextView) (binding.rlBillamoumtItem.findViewById(R.id.txt_billamout_value))).setText(formatTotalAmount(response.getTransactionFee(), false));
                    ((TextView) (binding.rlFeeItem.findViewById(R.id.txt_fee_value))).setText(formatAccountAmount2(response.getTransactionFee()));
                    preConfirmationData.setFeeText(formatAccountAmount2(response.getTransactionFee()));
                    preConfirmationData.setTotalAmountText(formatTotalAmount(response.getTransactionFee(), true));
                    preConfirmationData.setBillAmountText(formatTotalAmount(response.getTransactionFee(), false));
                    // Clamps the stored fee at zero: a fee of -1.5 is stored as 0, while 2000
                    // stays 2000.
                    preConfirmationData.setFeeAmount(fee > 0 ? fee : 0);
                } else {
                    binding.transAmt.setText(getFormattedPayable());
                }
            }
        });

        viewModel.getTaldaVanPrimary().observe(this, response -> {
            if (response != null) {
                // Stored before the forex check because onReviewSubmit leads to
                // submitConfirmation, whose MFA success callback sends this id in the control-flow
                // request.
                controlFlowId = response.getControlFlowId();

                // Forex payments are not submitted here. The timer is restarted and the quoted
                // rate is checked against the response's debit and credit amounts instead.
                if (preConfirmationData.isForexPayment()) {
                    updateFxTimer(response.getForeignExchangeRate(), response.getForexType());
                    validateFxRate(response.getForeignExchangeRate(), response.getDebitDetails().getTransactionDebitAmount(),
                            response.getCreditDetails().getTransactionCreditAmount(), preConfirmationData.getForexQuote());
                } else {
                    onReviewSubmit();
                }
            }
        });

        // Refreshes the forex timer figures from a secondary response. Unlike the primary and
        // fallback observers, it neither stores a control-flow id nor submits.
        viewModel.getTaldaVanSecondary().observe(this, response -> {
            if (response != null) {
                applyTimerRefresh(
                        response.getCreditDetails().getTransactionCreditAmount(),
                        response.getCreditDetails().getTransactionCreditAmount(),
                        response.getDebitDetails().getTransactionDebitAmount(),
                        response.getDebitDetails().getTransactionDebitAmount(),
                        response.getForeignExchangeRate(),
                        response.getForexType(),
                        response.getForexConversionIndicator()
                );
            }
        });

        // Mirrors the primary observer, so either response can supply the control-flow id used
        // after MFA.
        viewModel.getTaldaVanFallback().observe(this, response -> {
            if (response != null) {
                controlFlowId = response.getControlFlowId();
                if(preConfirmationData.isForexPayment()) {
                    updateFxTimer(response.getForeignExchangeRate(), response.getForexType());
                    validateFxRate(response.getForeignExchangeRate(), response.getDebitDetails().getTransactionDebitAmount(),
                            response.getCreditDetails().getTransactionCreditAmount(), preConfirmationData.getForexQuote());
                } else {
                    onReviewSubmit();
                }
            }
        });

        // Error events and payment errors share handleConfirmError; only confirmation errors can
        // lead to the retry sheet.
        viewModel.getErrorEvent().observe(this, this::handleErrorEvent);
        viewModel.getPaymentError().observe(this, this::handleConfirmError);
        viewModel.getConfirmError().observe(this, this::handleConfirmationFailure);

        // Every branch, including a null response, ends by pushing the summary fragment with some
        // "ConfirmationData" entry.
        viewModel.getConfirmationResult().observe(this, confirmationResponse -> {
            Bundle bundle = new Bundle();
            if (confirmationResponse != null) {
                if (confirmationResponse.getResponse().getSuccess()) {
                    PayBaseSummaryValueData achSummaryData = new PayBaseSummaryValueData();
                    achSummaryData.setMemo(confirmationResponse.getResponseData().getTransactionReferenceId());
                    achSummaryData.setAccountName(confirmationResponse.getResponseData().getAccountName());
                    // Type 1 marks a normal success; the accepted-status branch below sets 2.
                    achSummaryData.setPaymentType(1);

                    // Scheduled payments use the formatted selected date as the reference. In
                    // direct-submit mode, a reference is set only when the selected date is today:
                    // the "Display_Date" label (default "Today,") followed by the current time in
                    // pattern "dd MMM yyyy, HH:mm:ss".
                    if (!viewModel.isDirectSubmit()) {
                        achSummaryData.setReferenceId(formatCalendarDate(selectedDate));
                    } else {
                        DateUtils dateUtils = new DateUtils();
                        if (dateUtils.isToday(new Date(selectedDate.getTimeInMillis())))
                            achSummaryData.setReferenceId(String.format("%s%s", PaymentUtils.getMapValueOrDefault("PayBills_600", "Display_Date", this.viewModel.content, "Today,"), dateUtils.getCurrentDate("dd MMM yyyy, HH:mm:ss", Locale.US)));
                    }

                    // The payee name field carries the schedule label, and the status text carries
                    // the recurring selection's display text when a selection exists.
                    achSummaryData.setPayeeName(viewModel.getScheduleLabel(selectedDate, getRecurringSelection()));
                    if (getRecurringSelection() != null)
                        achSummaryData.setStatusText(getRecurringSelection().getDisplayText());

                    // isFeeEnabled is true only while the nickname row is visible, which
                    // onActivityCreated sets for ad hoc payments. In that case the typed nickname
                    // is saved and the enrollment status is recorded.
                    if (preConfirmationData.isAdhocPayment() && isFeeEnabled()) {
                        preConfirmationData.setPayeeNickname(((EditText) (binding.rlNickname.findViewById(R.id.in_nickname))).getText().toString().trim());
                        achSummaryData.setConfirmed(isFeeEnabled());
                        achSummaryData.setConfirmationNumber(confirmationResponse.getResponseData().getPayeeEnrollmentStatus());
                    }

                    if (confirmationResponse.getResponseData().getMerchantInvoiceDetails() != null && confirmationResponse.getResponseData().getMerchantInvoiceDetails().size() > 0) {
                        // Only an entry with the VOUCHER_SERIAL_NUMBER key sets the amount text, so
                        // it holds the voucher serial wherever that entry sits, and stays null when
                        // there is none.
                        for (PaymentConfirmationResponse.InvoiceDetails details : confirmationResponse.getResponseData().getMerchantInvoiceDetails()) {
                            if ("VOUCHER_SERIAL_NUMBER".equalsIgnoreCase(details.getInvoiceIdentifierType()))
                                achSummaryData.setAmountText(details.getInvoiceIdentifierValue());
                        }
                    }

                    // The typed message and the submitted flag are set before the pre-confirmation
                    // data is attached, so the summary carries them.
                    preConfirmationData.setMessage(((EditText) (binding.rlParentMessage.findViewById(R.id.in_message))).getText().toString().trim());
                    preConfirmationData.setSubmitted(true);
                    achSummaryData.setPreConfirmation(preConfirmationData);

                    bundle.putParcelable("ConfirmationData", achSummaryData);

                    // When either status field says "transactionAccepted" (case-insensitive), the
                    // success summary in the bundle is replaced by an error summary built from an
                    // exception with that code.
                    if (confirmationResponse.getResponseData() != null && ("transactionAccepted".equalsIgnoreCase(confirmationResponse.getResponseData().getTransactionStatus()) || "transactionAccepted".equalsIgnoreCase(confirmationResponse.getResponseData().getStatus()))) {
                        achSummaryData.setPaymentType(2);
                        ApplicationException applicationException = new ApplicationException("transactionAccepted", DEFAULT_ERROR_MESSAGE, DEFAULT_ERROR_MESSAGE);
                        bundle.remove("ConfirmationData");
                        bundle.putParcelable("ConfirmationData", buildErrorSummary(applicationException));
                    }
                } else if (TextUtils.equals(confirmationResponse.getResponse().getSuccess().toString(), "error")) {
                    bundle.putParcelable("ConfirmationData", buildErrorSummary(null));
                } else if (TextUtils.equals(confirmationResponse.getResponse().getSuccess().toString(), "false")) {
                    // With no response data a generic error summary is used.
                    if (confirmationResponse.getResponseData() != null) {
                        // A "false" result with transaction status "Accepted" gives an error
                        // summary coded "Accepted"; any other status gives the generic one.
                        if ("Accepted".equalsIgnoreCase(confirmationResponse.getResponseData().getTransactionStatus())) {
                            ApplicationException applicationException = new ApplicationException("Accepted", DEFAULT_ERROR_MESSAGE, DEFAULT_ERROR_MESSAGE);
                            bundle.putParcelable("ConfirmationData", buildErrorSummary(applicationException));
                        } else {
                            bundle.putParcelable("ConfirmationData", buildErrorSummary(null));
                        }
                    } else {
                        bundle.putParcelable("ConfirmationData", buildErrorSummary(null));
                    }
                }
            } else {
                // With no response at all, a generic error summary is shown.
                bundle.putParcelable("ConfirmationData", buildErrorSummary(null));
            }
            dashboardView.pushFragment(bundle, IDPrePaidTopUpSummaryFragment.newInstance(), IDPrePaidTopUpSummaryFragment.class, "payBillPrePaid");
        });

        (((CitiSwitch) (binding.rlIsPayeeList.findViewById(R.id.sw_is_save))).getSwitch()).setChecked(preConfirmationData.isAdhocPayment());
        // Setting the nickname row's visibility here also decides isFeeEnabled, and so whether a
        // nickname is sent with ad hoc submissions and saved on success.
        setNicknameVisibility(preConfirmationData.isAdhocPayment() ? View.VISIBLE : View.GONE);
        // The event name depends on the ad hoc flag, and getEmptyHint supplies the payee part of
        // its label.
        if (preConfirmationData.isAdhocPayment())
            analyticsTracker.trackEvent("id_bill_payment_adhoc_prepaid_review_and_confirm", PaymentAnalytics.getSharedInstance().subServiceEvents(PaymentAnalytics.newPayeePrefix + getEmptyHint()));
        else
            analyticsTracker.trackEvent("id_bill_payment_predefined_review_and_confirm", PaymentAnalytics.getSharedInstance().subServiceEvents(PaymentAnalytics.existingPayeePrefix + getEmptyHint()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every override here dereferences this without a null check, so the "PreConfirmation"
        // argument is read before super.onCreateView, whose field lookups already call
        // getRuleConfig.
        preConfirmationData = getArguments().getParcelable("PreConfirmation");
        View view = super.onCreateView(inflater, container, savedInstanceState);

        TextView balanceView = view.findViewById(R.id.txt_account_balance);

        // Direct submit skips date selection. The balance is shown and the request is sent at once
        // with the current time, a single-space message (and nickname for ad hoc), no recurring
        // data and both flags false.
        if (this.viewModel.isDirectSubmit()) {
            balanceView.setVisibility(View.VISIBLE);
            balanceView.setText(preConfirmationData.getBalanceText());

            if(preConfirmationData.isAdhocPayment()) {
                viewModel.submitBillPayment(viewModel.buildPaybillRequest(preConfirmationData, null, Calendar.getInstance(), " ", " ", false, null, null), false, false);
            } else {
                viewModel.submitRecurringPayment(viewModel.buildRecurringRequest(preConfirmationData, null, Calendar.getInstance(), " ", null, null), false, false);
            }
            // The date subtitle is hidden because the payment is not scheduled.
            binding.getRoot().findViewById(R.id.txt_date_subtitle).setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getHeaderTitle() {
        if (preConfirmationData.isAdhocPayment()) {
            // The same label is built whichever kind of payment this is, from account name, masked
            // account number, account type and nickname.
            return PaymentUtils.formatMaskedAccountLabel(getActivity(), preConfirmationData.getAccountName(), PaymentUtils.maskIfEmpty(getPaymentData().getAccountNumber()), preConfirmationData.getAccountType(), preConfirmationData.getNickname());
        } else {
            return PaymentUtils.formatMaskedAccountLabel(getActivity(), preConfirmationData.getAccountName(), PaymentUtils.maskIfEmpty(getPaymentData().getAccountNumber()), preConfirmationData.getAccountType(), preConfirmationData.getNickname());
        }
    }

    @Override
    public long getTimerEndTime() {
        // Returns 0 when no "TIMER_END_TIME" value is stored.
        if(viewModel.getStoredItem("TIMER_END_TIME") != null)
            return (long)viewModel.getStoredItem("TIMER_END_TIME");
        return 0L;
    }

    public String getBillPaymentType() {
        // Bill types 2, 101, 102 and 103 map to "coreAdhocBillPayment" when ad hoc; every other
        // case maps to "coreBillPayment". For example, type 101 ad hoc gives the ad hoc flow,
        // while type 5 ad hoc gives "coreBillPayment". The result names the MFA flow and the
        // control-flow request.
        int type = preConfirmationData.getBillType();
        switch (type) {
            case 2:
            case 101:
            case 102:
            case 103:
                if (preConfirmationData.isAdhocPayment())
                    return "coreAdhocBillPayment";
                else
                    return "coreBillPayment";
            default:
                return "coreBillPayment";
        }
    }

    private void submitConfirmation() {
        // The pay button stays hidden while MFA runs, and each of the three callbacks shows it
        // again. This keeps a second code request from starting meanwhile.
        binding.paynowPayButton.setVisibility(View.GONE);

        mfaPresenter.sendCode(getBillPaymentType(), () -> {
            binding.paynowPayButton.setVisibility(View.VISIBLE);
            // The request carries the control-flow id stored by the primary or fallback observer;
            // if neither response arrived, that id is null.
            ControlFlowRequest controlFlowRequest = new ControlFlowRequest("payments", getBillPaymentType(),"/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments");
            controlFlowRequest.setControlFlowId(controlFlowId);
            viewModel.requestPreConfirmation(controlFlowRequest);
        }, throwable -> {
            // The failure callback and the last callback also clear the loading state without
            // sending a request.
            binding.paynowPayButton.setVisibility(View.VISIBLE);
            viewModel.setIsLoading(false);
        }, () -> {
            binding.paynowPayButton.setVisibility(View.VISIBLE);
            viewModel.setIsLoading(false);
        });
    }

    @Override
    protected String getEmptyDisplay() {
        return PaymentUtils.getMapValueOrDefault("PayBills_600", "Display_Date", this.viewModel.content, DEFAULT_VALUE);
    }

    @Override
    protected boolean isFeeEnabled() {
        // Reads the nickname row's visibility rather than any stored flag, so it follows what
        // onActivityCreated set.
        return binding.rlNickname.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void applyRecurring(PaymentRecurringSelectionData data, boolean cancel) {
        // A cancel request always submits. A normal request submits only when the retry count is 0
        // and otherwise calls checkAndRefresh. Ad hoc payments send a bill payment with nickname
        // and save flag; saved payees send a recurring request without a nickname.
        if (cancel) {
            if (preConfirmationData.isAdhocPayment()) {
                viewModel.submitBillPayment(viewModel.buildPaybillRequest(preConfirmationData, data, selectedDate, ((EditText) (binding.rlParentMessage.findViewById(R.id.in_message))).getText().toString().trim(), ((EditText) (binding.getRoot().findViewById(R.id.in_nickname))).getText().toString().trim(), isFeeEnabled(), buildP2pRequest(), buildTransferRequest(data)), cancel, true);
            } else {
                viewModel.submitRecurringPayment(viewModel.buildRecurringRequest(preConfirmationData, data, selectedDate, ((EditText) (binding.rlParentMessage.findViewById(R.id.in_message))).getText().toString().trim(), buildP2pRequest(), buildTransferRequest(data)), cancel, true);
            }
        } else {
            if (getRetryCount() == 0) {
                if (preConfirmationData.isAdhocPayment()) {
                    viewModel.submitBillPayment(viewModel.buildPaybillRequest(preConfirmationData, data, selectedDate, ((EditText) (binding.rlParentMessage.findViewById(R.id.in_message))).getText().toString().trim(), ((EditText) (binding.getRoot().findViewById(R.id.in_nickname))).getText().toString().trim(), isFeeEnabled(), buildP2pRequest(), buildTransferRequest(data)), cancel, true);
                } else {
                    viewModel.submitRecurringPayment(viewModel.buildRecurringRequest(preConfirmationData, data, selectedDate, ((EditText) (binding.rlParentMessage.findViewById(R.id.in_message))).getText().toString().trim(), buildP2pRequest(), buildTransferRequest(data)), cancel, true);
                }
            } else {
                checkAndRefresh();
            }
        }
    }

    private void handleConfirmationFailure(ApplicationException e) {
        // Only the proxy codes "serverUnavailable" and "transactionFailedSystemProblems"
        // (case-insensitive) are treated as retryable. Errors without proxy JSON or a code go
        // straight to an error summary.
        if ((e.getProxyErrorJson() != null && e.getProxyErrorJson().get("code") != null) && ("serverUnavailable".equalsIgnoreCase(e.getProxyErrorJson().get("code").getAsString()) || "transactionFailedSystemProblems".equalsIgnoreCase(e.getProxyErrorJson().get("code").getAsString()))) {
            logPaymentError(e, false);
            // The listener keeps this exception so that, after the retry limit, its summary can be
            // built from the original error.
            showRetrySheet(getContext(), PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_Bills600_PayUnsuccessful", this.viewModel.content, DEFAULT_VALUE), PaymentUtils.getMapValueOrDefault("PayBills_600", "Txt_Bills600_ErrDesc1", this.viewModel.content, DEFAULT_VALUE), PaymentUtils.getMapValueOrDefault("PayBills_600", "Btn_Bills600_Retry", this.viewModel.content, DEFAULT_VALUE), false, new ErrorRetryListener(this, e));
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("ConfirmationData", buildErrorSummary(e));
            dashboardView.pushFragment(bundle, IDPrePaidTopUpSummaryFragment.newInstance(), IDPrePaidTopUpSummaryFragment.class, "payBillPrePaid");
        }
    }

    private void handleErrorEvent(Throwable throwable) {
        // Forwards to the same handler used for payment errors.
        handleConfirmError(throwable);
    }

    private void logPaymentError(ApplicationException e, boolean retry) {
        // The proxy "code" is read without a check, so this is called only after
        // handleConfirmationFailure has confirmed it exists. The code fills both error fields of
        // the event.
        analyticsTracker.trackEvent("id_bill_payment_error_payment_scenario", PaymentAnalytics.getSharedInstance().flowErrorEvents(preConfirmationData.isAdhocPayment() ? PaymentAnalytics.prepaidBillPayments : PaymentAnalytics.predefinedBillPayments, e.getProxyErrorJson().get("code").getAsString(), e.getProxyErrorJson().get("code").getAsString(), retry));
    }

    @Override
    protected PaymentViewModel2 createViewModel() {
        // Returns whatever getViewModel last stored, so it is null until getViewModel has run.
        return viewModel;
    }

    @Override
    protected PayBillsSubmitViewModel getViewModel() {
        // Calls the factory directly rather than through a ViewModelProvider, and overwrites the
        // shared field with the result.
        return viewModel = viewModelFactory.create(PayBillsSubmitViewModel.class);
    }

}
