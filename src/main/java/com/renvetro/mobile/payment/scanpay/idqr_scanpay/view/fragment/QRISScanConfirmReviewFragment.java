/*
 * Runs a QR payment review-and-confirm screen. It fills the review rows from the scanned merchant
 * data and the chosen source account, lets the payer add a tip, and checks the tip, the balance
 * and the limits. It then calls a preprocess step and a confirm step through ScanQrPayViewModel
 * and pushes a summary screen. Inherited state (destinationAccountData, sourceAccount,
 * preConfirmationData) feeds both the views and the PaymentRequest built by
 * buildPreprocessRequest. Observers registered in onActivityCreated send preprocess results to
 * handlePreprocessResponse and confirmation results to handleConfirmationResponse. The isDebit
 * flag on preConfirmationData picks debit or credit currencies, balances and amount rows
 * throughout.
 */
package com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.payment.qr2.ScanQrPayViewModel;

import app.payment.ui.PaymentErrorBottomSheet;

import logging.Logger;

import app.network.request.PaymentRequest;

import app.analytics2.AnalyticsTracker;

import language.LanguageManager;

import constants.PaymentConstants;

import com.renvetro.mobile.payment.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiAmountWatcher;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.pay.data.model.BeneficiaryBankDetails;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.data.model.QRISPaymentPreConfirmationData;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.PaymentOrderProcedureQrPaymentConfirmationResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQRPaymentPreprocessResponse;
import com.renvetro.mobile.payment.scanpay.view.fragment.ScanQRConfirmReviewFragment;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * <h1>QRISScanConfirmReviewFragment</h1>
 *
 * <p>
 *     Review and confirm screen for QRIS scan payments. Handles tips, the preprocess call
 *     and the selected source account.
 * </p>
 *
 */

public class QRISScanConfirmReviewFragment extends ScanQRConfirmReviewFragment {

    /**
     * The factory is injected under the "FRAGMENT" qualifier, and getViewModel uses it to create
     * the view model, so injection must finish before getViewModel runs.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * This field is set only in getViewModel. Every observer, formatter and preprocess call in
     * this class reads it, so it is null until getViewModel has run.
     */
    private ScanQrPayViewModel viewModel;

    /**
     * Holds the view returned by the base onCreateView. initViews reads it and does nothing while
     * it is still null.
     */
    private View rootView;

    /**
     * Creates the fragment with no arguments. Without arguments, trackReviewLoad sends no tracking
     * event.
     */
    public static QRISScanConfirmReviewFragment newInstance() {
        return new QRISScanConfirmReviewFragment();
    }

    @Inject
    protected AnalyticsTracker analytics;

    /**
     * Time of the last non-empty tip edit, in epoch milliseconds. runPendingPreprocess does
     * nothing while the clock has not moved past it.
     */
    private long lastChangeTime = 0;
    private Runnable refreshRunnable;
    /**
     * Debounce window. Each non-empty tip edit reposts refreshRunnable this far ahead, so a
     * preprocess request goes out only once typing has paused for one second.
     */
    private long refreshDelayMillis = 1000; // 1 second
    /**
     * Built with the no-argument constructor during field setup, so it posts to the looper of the
     * thread that creates the fragment.
     */
    private Handler refreshHandler = new Handler();
    /**
     * onTextChanged compares the new tip text with this value and cancels the pending refresh when
     * they differ.
     */
    private String lastAmountText;
    /**
     * Set from the arguments in onCreateView, 0 by default. updateReviewContent lets the payer
     * change the source account only when this value is above 0.
     */
    private double preFillAmount = 0;

    /**
     * Debounces tip edits: onTextChanged cancels the pending refresh and afterTextChanged posts a
     * new one. A burst of keystrokes therefore yields one runPendingPreprocess call, one second
     * after the last key. The watcher is attached only while the tip field has focus (see
     * onTipsFocusChanged).
     */
    private CitiAmountWatcher tipsAmountWatcher = new CitiAmountWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {
            String currentAmountText = cs.toString();

            // Check if text is changing
            if (!TextUtils.equals(currentAmountText, lastAmountText)) {
                // Remove the callback to prevent the previous delay
                refreshHandler.removeCallbacks(refreshRunnable);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty text stamps lastChangeTime and schedules the refresh. An emptied field
            // disables the pay button and schedules nothing, so the total shown earlier stays
            // until a new value is typed.
            if (s.length() > 0 && !TextUtils.isEmpty(s.toString())) {
                lastChangeTime = System.currentTimeMillis();
                refreshHandler.postDelayed(refreshRunnable, refreshDelayMillis);
            } else {
                payButton.setEnabled(false);
            }
        }

    };

    @Override
    protected String getFormattedPayable() {
        // Shows the base payable amount, without the tip, in whichever currency
        // formatAccountAmount picks for the current mode.
        return formatAccountAmount(getPayableAmount());
    }

    private void observePreprocessResult() {
        // Registered with this fragment as lifecycle owner, so results reach
        // handlePreprocessResponse only while the fragment is started.
        viewModel.getPreprocessResponse().observe(this, this::handlePreprocessResponse);
    }

    private void observeFeeState() {
        // Confirmation errors and preprocess errors both come from the view model. Of the two,
        // only preprocess errors are handled in this class.
        viewModel.getConfirmError().observe(this, this::handleConfirmError);
        viewModel.getPreprocessError().observe(this, this::handlePreprocessError);
    }

    private void handlePreprocessError(ApplicationException error) {
        // Loading is cleared before the error handler runs, so the screen is not left in a loading
        // state behind the error.
        viewModel.setIsLoading(false);
        errorHandler.handleError(getActivity(), buildErrorModule(error), false);
    }

    private void observeMakePayment() {
        // Every confirmation result, null included, goes to handleConfirmationResponse, which
        // always ends by pushing the summary screen.
        viewModel.getConfirmResponse().observe(this, this::handleConfirmationResponse);
    }

    private void setTipsTagIcon(TextView tipsTag, Drawable icon) {
        // Puts the drawable on the right side of the tag text. Passing null removes it, as the
        // percentage-tip branch does.
        tipsTag.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);

    }

    @Override
    public void showFxValue(String sourceCurrency, String fxRate, String targetCurrency) {
        // A null or empty rate hides the rate row and resets its text to the default string.
        if (TextUtils.isEmpty(fxRate)) {
            setViewVisibility(fxRateText, View.GONE);// GONE
            fxRateText.setText(PaymentConstants.DefaultStrings.defaultText);
        } else {
            if (preConfirmationData != null) {
                // Stores the parsed rate as the pre-confirmation rate amount. A rate string that
                // is not a number throws NumberFormatException here.
                preConfirmationData.setRateAmount(Double.valueOf(fxRate));
            }
            setViewVisibility(fxRateText, View.VISIBLE);//VISIBLE
            // The rate is shown with the decimal places the view model returns for the target
            // currency and the currency exponent.
            fxRateText.setText(String.format(getString(R.string.fxValue), sourceCurrency,
                    PaymentUtils.formatAmountForDisplay(Double.parseDouble(fxRate),
                            viewModel.getCurrencyDecimalPlaces(getProductType(), preConfirmationData.getCurrencyExponent(), targetCurrency)), targetCurrency));
        }
    }

    private void updateFromAccountBalance() {
        // Debit payments show the balance without a label in the total row. Other payments show it
        // with the "Available Balance" label in the balance row.
        if (preConfirmationData.isDebit()) {
            setViewVisibility(totalFxCurrencyText, View.VISIBLE);//VISIBLE
            totalFxCurrencyText.setText(buildBalanceText(false));
        } else {
            setViewVisibility(accountBalanceText, View.VISIBLE);//VISIBLE
            accountBalanceText.setText(buildBalanceText(true));
        }
    }

    private String buildBalanceText(boolean includeLabel) {
        // A missing account, destination data or currency code returns an empty string, which
        // leaves the target text blank.
        if (sourceAccount == null || destinationAccountData == null || sourceAccount.getCurrencyCode() == null) {
            return "";
        }
        // The label comes from the review screen's content map and falls back to the English
        // default.
        String label = includeLabel
                ? PaymentUtils.getMapValueOrDefault(viewModel.getReviewScreenId(),
                "Lbl_SnP_ScanQR_600_From_Account_AvblBalance",
                viewModel.contentMap,
                "Available Balance")
                : "";
        // The format is label, currency, amount. For the configured currency code, the label
        // constant replaces the code and the amount uses the view model's decimal places. Any
        // other currency shows its own code with two decimals. With includeLabel false, the result
        // starts with a space.
        return String.format("%s %s %s", label,
                !sourceAccount.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode)? sourceAccount.getCurrencyCode():PaymentConstants.AccountCurrencyStrings.currencyLabel,
                sourceAccount.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode)? PaymentUtils.formatAmountForDisplay(sourceAccount.getBalance(),
                        viewModel.getCurrencyDecimalPlaces(sourceAccount.getPaymentType(),
                                destinationAccountData.getPaymentCurrency(), destinationAccountData.getAccountType())):
                PaymentUtils.formatAmountTwoDecimals(sourceAccount.getBalance()));

    }

    @Override
    protected void updatePreConfirmation() {
        // Rebuilds preConfirmationData from the current source account and merchant data. It runs
        // again after account changes and after each preprocess response, so the summary reflects
        // the latest state. It needs both objects and the merchant PAN to be non-null, because
        // each is dereferenced.
        preConfirmationData.setCurrencyDescriptor("DESTINATION_ACCOUNT_CURRENCY");
        preConfirmationData.setFxTransfer(isPendingCasVerification());
        preConfirmationData.setFromAccountName(sourceAccount.getAccountName());
        preConfirmationData.setFromAccountNickName(sourceAccount.getAccountNickName());
        preConfirmationData.setFromAccountNumber(sourceAccount.getAccountDisplayNumber());
        preConfirmationData.setFromCurrencyCode(sourceAccount.getCurrencyCode());
        preConfirmationData.setFromAccountUuid(sourceAccount.getUuid());
        // Falls back to the display number when the full account number is null.
        preConfirmationData.setFromAccountFullNumber(sourceAccount.getAccountFullNumber()!=null?sourceAccount.getAccountFullNumber():sourceAccount.getAccountDisplayNumber());
        preConfirmationData.setFromProductType(sourceAccount.getProductType());
        preConfirmationData.setCreditAmount(preConfirmationData.getCreditAmount());
        preConfirmationData.setDraweeAccount(TextUtils.equals(sourceAccount.getAccountCategory(), "DRAWEE"));
        preConfirmationData.setMerchantLocation(destinationAccountData.getCity());
        preConfirmationData.setMerchantCategoryCode(destinationAccountData.getMerchantCategoryCode());
        // Keeps only the last four characters of the merchant PAN. A 10-character PAN yields its
        // final four, and a PAN of four or fewer characters is kept whole.
        preConfirmationData.setAccountLast4(destinationAccountData.getMerchantPrimaryAccountNumber().length() > 4
                ? destinationAccountData.getMerchantPrimaryAccountNumber().substring(destinationAccountData.getMerchantPrimaryAccountNumber().length() - 4)
                : destinationAccountData.getMerchantPrimaryAccountNumber());
        preConfirmationData.setSourceAccountType(destinationAccountData.getAccountType());
        preConfirmationData.setRecipientName(destinationAccountData.getMerchantName());
        preConfirmationData.setAccountNumber(destinationAccountData.getMerchantPrimaryAccountNumber());
        // The base amount without the tip. The tip reaches the server through the preprocess
        // request instead.
        preConfirmationData.setPayableAmount(getPayableAmount());
        preConfirmationData.setPurposeCode(destinationAccountData.getPurposeCode());
        preConfirmationData.setTransferType(getCurrencyTransferType());
        preConfirmationData.setTransactionId(destinationAccountData.getTransactionId());
        preConfirmationData.setPaymentMode(destinationAccountData.getPaymentMode());
        preConfirmationData.setPaymentCategory(1);
        preConfirmationData.setDestinationCurrency(destinationAccountData.getPaymentCurrency());
    }

    @Override
    protected void onReviewStart() {
        // Hides the message row. handleConfirmationResponse still reads the EditText inside it and
        // takes whatever text it holds.
        binding.rlParentMessage.setVisibility(View.GONE);
    }

    @Override
    protected boolean isShowingTerms() {
        return false;
    }

    @Override
    protected void markTooltipPending() {
        // Navigator flows are cleared before the base class handles the pending tooltip.
        navigator.clearFlows();
        super.markTooltipPending();
    }


    @Override
    protected String formatAccountAmount(Double amount) {
        // Always asks for the currency prefix, so callers of this method never get the number-only
        // form.
        return formatAmountWithCurrency(amount, true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Checks the last fragment in the parent manager and skips the base status-bar colour
        // change when it is QRISScanTaldaVanFragment. An empty list gives index -1, and get throws
        // IndexOutOfBoundsException.
        int fragmentListSize = getParentFragmentManager().getFragments().size();
        if (!(getParentFragmentManager().getFragments().get(fragmentListSize - 1) instanceof QRISScanTaldaVanFragment)) {
            super.setStatusBarColorWhenExit();
        }
    }

    @Override
    protected void showSummary(Bundle data) {
        // This method and onSummaryValueBound both push the summary fragment under the "paynow"
        // tag.
        navigator.pushFragment(data, QRISScanSummaryFragment.newInstance(),
                QRISScanSummaryFragment.class, "paynow");
    }

    @Override
    protected String getDefaultText() {
        return PaymentConstants.DefaultStrings.defaultText;
    }
    @Override
    protected void onSummaryValueBound(PayBaseSummaryValueData data) {
        Bundle reviewData = new Bundle();
        // Uses the same "ConfirmationData" key that handleConfirmationResponse uses for the bundle
        // sent to the summary.
        reviewData.putParcelable("ConfirmationData", data);
        navigator.pushFragment(reviewData, QRISScanSummaryFragment.newInstance(),
                QRISScanSummaryFragment.class, "paynow");
    }

    @Override
    protected void trackReviewLoad() {
        Bundle bundle = getArguments();
        // Tracks only when the arguments carry both the product-type key and the prefill-amount
        // key.
        if (bundle != null && bundle.containsKey("ScanQrProductType") && bundle.containsKey("preFillAmount")){
            analytics.trackLinkWithData("qr_is_review_and_confirm_state", PaymentAnalytics.getSharedInstance().elvaVelStep2Events());
        }
    }

    private double getTipsAmount() {
        // Reads the tip field's raw amount, and blank means no tip. Text that Double.parseDouble
        // cannot read throws NumberFormatException, which applyRecurring catches.
        String tips = binding.includeReviewConfirmQrisItemData.txtTipsAmount.getAmount();
        if (!TextUtils.isEmpty(tips)) {
            return Double.parseDouble(tips);
        }
        return 0;
    }

    private double getTotalPayableAmount() {
        // The amount sent to preprocess and checked against balance and limits. For example, a
        // payable of 50000 plus a tip of 5000 gives 55000.
        return getPayableAmount() + getTipsAmount();
    }

    private void runPendingPreprocess() {
        // Runs on refreshHandler one second after the last edit. It returns early if the clock has
        // not yet passed lastChangeTime.
        if (System.currentTimeMillis() <= lastChangeTime) {
            return;
        }

        // Debit payments need the server to convert the new total, so the button shows loading and
        // a preprocess is sent with 0 as its second argument. Credit payments only redraw the
        // total with the tip.
        if (preConfirmationData.isDebit()) {
            payButton.setLoading(true);
            payButton.setEnabled(true);
            viewModel.preprocessTransaction(buildPreprocessRequest(getTotalPayableAmount()), 0);
        } else {
            payButton.setEnabled(true);
            binding.transAmt.setText(formatTotalAmount(getTipsAmount(), true));
        }
    }

    private boolean checkInsufficientFunds(double totalAmount) {
        // Compares the total with the spendable balance in the payment currency. In debit mode
        // that is the balance times the exchange rate, so a balance of 100 at rate 15000 allows up
        // to 1,500,000. In credit mode it is the raw balance. Returns true whenever an error sheet
        // is shown, which stops the caller.
        if ((preConfirmationData.isDebit() && totalAmount > (sourceAccount.getBalance() * preConfirmationData.getExchangeRate()))
                ||(!preConfirmationData.isDebit() && totalAmount > (sourceAccount.getBalance()))){

            PaymentUtils.showErrorSheetWithIcon(getContext(),
                    R.drawable.error_icon,
                    PaymentUtils.getMapValueOrDefault(
                            "Error_100",
                            "Title_Default",
                            viewModel.errorContent,
                            PaymentConstants.DefaultStrings.defaultValue),
                    PaymentUtils.getMapValueOrDefault(
                            "Error_100",
                            "Msg_ErrInsufficientFunds",
                            viewModel.errorContent,
                            PaymentConstants.DefaultStrings.defaultValue),
                    null,
                    paymentData.getCloseListener(),
                    null,
                    null
            );
            // The limit check runs only when funds are sufficient and destinationAccountData is present. It
            // uses the same total, which includes the tip.
            return true;
        } else if(destinationAccountData != null && payNowViewModel.getScanPayViewModel().isFieldAlertEnabled(destinationAccountData.getPaymentType(), destinationAccountData.isAddNewPayee(), getCurrencyTransferType())
            && totalAmount > payNowViewModel.getScanPayViewModel().getLimitThreshold(destinationAccountData.getPaymentType(), destinationAccountData.isAddNewPayee(), getCurrencyTransferType())){

            // A limit failure uses the view model's message for the product type, the new-payee
            // flag and the transfer type.
            PaymentUtils.showErrorSheetWithIcon(getContext(),
                    R.drawable.error_icon,
                    PaymentUtils.getMapValueOrDefault(
                            "Error_100",
                            "Title_Default",
                            viewModel.errorContent,
                            PaymentConstants.DefaultStrings.defaultValue),
                    viewModel.getErrorMessage(getProductType(), destinationAccountData.isAddNewPayee(), getCurrencyTransferType()),
                    null,
                    paymentData.getCloseListener(),
                    null,
                    null
            );
            return true;
        }

        // No sheet was shown, so the caller may go on to the base pay handling.
        return false;
    }

    @Override
    public void refreshAfterUpdate() {
        // The screen event is sent on every pay action, before any check runs.
        analytics.trackScreen("qr_is_review_and_confirm_pay_action");
        // Checks run in order: tip above the base payable, then funds and limits, then the base
        // handling. A payable of 100000 with a tip of 150000 stops at the first check even when
        // funds would cover it.
        if (getTipsAmount() > getPayableAmount()) {
            PaymentUtils.showErrorSheetDefaultIcon(requireContext(),
                    PaymentUtils.getMapValueOrDefault("Error_100", "Title_TipsgreaterthanTxnAmt", viewModel.errorContent, PaymentConstants.DefaultStrings.defaultValue),
                    PaymentUtils.getMapValueOrDefault("Error_100", "Msg_TipsgreaterthanTxnAmt", viewModel.errorContent, PaymentConstants.DefaultStrings.defaultValue), null,
                    paymentData.getCloseListener(), null, null);
        } else if (checkInsufficientFunds(getTotalPayableAmount())) {
            return;
        }else {
            super.refreshAfterUpdate();
        }
    }

    private void createRefreshRunnable() {
        // Created in onActivityCreated. It must exist before the tip watcher posts or cancels it.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                runPendingPreprocess();
            }
        };
    }

    /**
     * Packs receipt values into a BeneficiaryBankDetails, each under the setter shown, so a reader
     * must use the matching getters. The values come from the confirmation response, the merchant
     * data and the current views. View text (account info, total, tip, tip percent) is captured at
     * the moment of confirmation.
     */
    private QRISPaymentPreConfirmationData buildPreConfirmationData(PaymentOrderProcedureQrPaymentConfirmationResponse data) {
        BeneficiaryBankDetails beneficiaryBankDetails = new BeneficiaryBankDetails();
        beneficiaryBankDetails.setEmailAddress(destinationAccountData.getTerminalLabel());
        beneficiaryBankDetails.setIntermediaryBank(destinationAccountData.getMerchantId());
        beneficiaryBankDetails.setCityName(fromAccountInfoText.getText().toString());
        beneficiaryBankDetails.setCountryName(data.getCustomerPrimaryAccountNumber());
        beneficiaryBankDetails.setPostalCode(destinationAccountData.getMerchantCriteria());
        // The address string is formatted from city, postal code and country code, in that order.
        beneficiaryBankDetails.setStateName(getString(R.string.confirm_review_address_format_qris,
                destinationAccountData.getCity(), destinationAccountData.getPostalCode(), destinationAccountData.getCountryCode()));
        beneficiaryBankDetails.setBankCountry(destinationAccountData.getPayeeName());
        beneficiaryBankDetails.setStreetAddress(data.getAcquirerName());
        beneficiaryBankDetails.setPhoneNumber(destinationAccountData.getMerchantName());
        beneficiaryBankDetails.setSwiftBic(data.getTransactionReferenceId());
        beneficiaryBankDetails.setFaxNumber(data.getTransactionTime());
        beneficiaryBankDetails.setWebsiteUrl(data.getRetrievalReferenceNumber());
        beneficiaryBankDetails.setIbanNumber(data.getInvoiceNumber());
        beneficiaryBankDetails.setTaxId(binding.transAmt.getText().toString());
        beneficiaryBankDetails.setBranchCode(binding.includeReviewConfirmQrisItemData.txtTipsAmount.getAmountEditText().getText().toString());
        beneficiaryBankDetails.setRoutingCode(binding.includeReviewConfirmQrisItemData.txtTipPrecent.getText().toString());
        beneficiaryBankDetails.setCorrespondentBank(destinationAccountData.getQrType());
        beneficiaryBankDetails.setTransferStatus(data.getTransferStatus());
        return new QRISPaymentPreConfirmationData(beneficiaryBankDetails);
    }

    private void resetPreprocessState() {
        // A null preprocess response disables the pay button and clears the rate display, so the
        // payer cannot pay on stale figures.
        payButton.setEnabled(false);
        showFxRate(null, 0, "");
    }

    private void handlePreprocessResponse(TransactionQRPaymentPreprocessResponse response) {
        if (response != null) {
            // Tags 0 and 1 refresh the rate and amounts. Tag 2 goes straight to payment with the
            // control flow id. Any other tag does neither. Every non-null response rebuilds the
            // pre-confirmation data afterwards.
            int tipType = response.getTipTag();
            if (tipType == 0 || tipType == 1) {
                // set transaction amount to draw from source account
                showFxRate("SOURCE_TO_DESTINATION", response.getForeignExchangeRate(), "");
                if (response.getCreditDetails() != null && response.getDebitDetails() != null) {
                    // Runs only when both credit and debit details are present. The credit amount
                    // is passed as totalAmount and the debit amount as balance.
                    updateDebitAmountDisplay(response.getCreditDetails().getTransactionCreditAmount(), response.getDebitDetails().getTransactionDebitAmount());
                }
            } else if (tipType == 2) {
                String sessionToken = response.getControlFlowId();
                // Starts the confirm step. Its result arrives through the observer set up in
                // observeMakePayment.
                viewModel.executeQrPayment(sessionToken);
            }
            updatePreConfirmation();
        } else {
            resetPreprocessState();
        }
    }

    private void handleConfirmationResponse(PaymentOrderProcedureQrPaymentConfirmationResponse data) {
        Bundle responseData = new Bundle();
        if (data != null) {
            // The language code picks the date locale, falling back to the US language when it is
            // empty.
            String languageCode = LanguageManager.getInstance(getContext()).getLanguageCode();
            PayBaseSummaryValueData summaryValueData = new PayBaseSummaryValueData();
            summaryValueData.setMemo(data.getTransactionReferenceId());
            summaryValueData.setPaymentType(1);
            DateUtils dateUtils = new DateUtils();
            Locale locale = new Locale(TextUtils.isEmpty(languageCode) ? Locale.US.getLanguage() : languageCode);
            if (!TextUtils.isEmpty(data.getTransactionDate()) && !TextUtils.isEmpty(data.getTransactionTime())) {
                // Prepends the current year to the response date and time through a string
                // resource. The result is parsed with the response date format and then shown in
                // the display format.
                String qrResponseTransactionDateTime = getString(R.string.crb_address_summary, String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), data.getTransactionDate(), " ", data.getTransactionTime());
                Date qrTransactionDate = dateUtils.getDateFromString(qrResponseTransactionDateTime, getString(R.string.confirm_review_response_date_format_qris), locale);

                // If parsing fails, the current date is used instead.
                if (qrTransactionDate != null) {
                    summaryValueData.setReferenceId(String.format("%s", dateUtils.getFormattedDate(getString(R.string.confirm_review_date_format_qris), locale, qrTransactionDate)));
                } else {
                    summaryValueData.setReferenceId(String.format("%s", dateUtils.getCurrentDate(getString(R.string.confirm_review_date_format_qris), locale)));
                }
            } else {
                // Use the current time when the response has no transaction date and time
                summaryValueData.setReferenceId(String.format("%s", dateUtils.getCurrentDate(getString(R.string.confirm_review_date_format_qris), locale)));
            }
            // The payee-name field carries the timing type derived from the selected date and the
            // recurring selection.
            summaryValueData.setPayeeName(viewModel.getPaymentTimingType(selectedDate, getRecurringSelection()));
            if (getRecurringSelection() != null) {
                summaryValueData.setStatusText(getRecurringSelection().getStatusText());
            }

            // The message is trimmed. Its row was hidden in onReviewStart.
            preConfirmationData.setMessage(((EditText) binding.rlParentMessage.findViewById(R.id.in_message)).getText().toString().trim());
            preConfirmationData.setTransactionDescription(getDefaultText());
            summaryValueData.setPreConfirmation(preConfirmationData);
            summaryValueData.setQrisPreConfirmation(buildPreConfirmationData(data));
            responseData.putParcelable("ConfirmationData", summaryValueData);
        } else {
            // A null response still leads to the summary screen, this time with an error summary.
            PayBaseSummaryValueData summaryValueData = buildErrorSummary(null);
            responseData.putParcelable("ConfirmationData", summaryValueData);
        }
        showSummary(responseData);
    }

    /**
     * In credit mode, a credit amount of "50000" with tip 5000 gives 55000 when toTip is true and
     * 50000 when false. A credit amount that is not a number throws NumberFormatException.
     */
    protected double calculateTotalAmount(Double tipsAmount, boolean toTip) {
        // Starts from the debit or credit amount according to the pre-confirmation data, not
        // according to preConfirmationData.isDebit(). The tip is added only when toTip is true.
        return preConfirmationData.isDebit()
                ? preConfirmationData.getDebitAmount() + ((toTip) ? tipsAmount : 0)
                : Double.parseDouble(preConfirmationData.getCreditAmount()) + ((toTip) ? tipsAmount : 0);
    }

    private void updateAmountVisibility(boolean isDebit) {
        // The date and recurring rows are always hidden in this flow.
        setViewVisibility(binding.rlDate, View.GONE);//GONE
        setViewVisibility(binding.rlIsRecurring, View.GONE);//GONE
        // Debit mode shows the converted total rows and hides the plain balance. Credit mode does
        // the reverse and also hides the rate.
        if (isDebit) {
            setViewVisibility(accountBalanceText, View.GONE);
            setViewVisibility(totalFxCurrencyText, View.VISIBLE);//VISIBLE
            setViewVisibility(binding.includeReviewConfirmQrisItemData.rlTotalDebitAmountLayout, View.VISIBLE);
            setViewVisibility(binding.includeReviewConfirmQrisItemData.rlDataFoureDiver, View.VISIBLE);
            setViewVisibility(binding.includeReviewConfirmQrisItemData.txtTotalDebitAmount, View.VISIBLE);
        } else {
            setViewVisibility(accountBalanceText, View.VISIBLE);//VISIBLE
            setViewVisibility(totalFxCurrencyText, View.GONE);//GONE
            setViewVisibility(fxRateText, View.GONE);
            setViewVisibility(binding.includeReviewConfirmQrisItemData.rlTotalDebitAmountLayout, View.GONE);
            setViewVisibility(binding.includeReviewConfirmQrisItemData.rlDataFoureDiver, View.GONE);
            setViewVisibility(binding.includeReviewConfirmQrisItemData.txtTotalDebitAmount, View.GONE);
        }

    }

    private void setViewVisibility(View view, int visibility) {
        // Calls setVisibility only when the requested value differs from the current one.
        if (view.getVisibility() != visibility)
            view.setVisibility(visibility);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is created before preFillAmount is read and the review views are wired.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        BaseBundle dataProductType = argumentsBundle;
        if (dataProductType != null) {
            // A missing key gives 0, which keeps the source account fixed in updateReviewContent.
            preFillAmount = dataProductType.getDouble("preFillAmount", 0);
        }
        initReviewViews(rootView);
        return rootView;
    }

    @Override
    protected void updateAccountDetails(AccountData data) {
        // The base update runs first, then the balance row for the current debit or credit mode.
        super.updateAccountDetails(data);
        updateFromAccountBalance();
    }

    @Override
    protected void initViews() {
        View rootView = this.rootView;
        if (rootView != null) {
            // Looks up the pay button again from the stored root. It applies visibility for the
            // current mode before filling the account details and the account list.
            payButton = rootView.findViewById(R.id.paynow_pay_button);
            updateAmountVisibility(preConfirmationData.isDebit());
            updateAccountDetails(sourceAccount);
            updateSourceAccounts(sourceAccountList);
        }
    }

    private void initReviewViews(View view) {
        // Binds the fragment and the view model into the included layout, so viewModel must
        // already be set when this runs.
        binding.includeReviewConfirmQrisItemData.setFragment(this);
        binding.includeReviewConfirmQrisItemData.setViewModel(viewModel);
        setViewVisibility(binding.llReviewConfirmQrisItemData, View.VISIBLE);
        setViewVisibility(binding.llContactDetails, View.GONE);//GONE
        fromAccountInfoText = view.findViewById(R.id.txt_from_account_info);
        accountBalanceText = view.findViewById(R.id.txt_account_balance);
        totalFxCurrencyText = view.findViewById(R.id.txt_total_fx_currency);
        fxRateText = view.findViewById(R.id.txt_conversion_rate);
        payButton = view.findViewById(R.id.paynow_pay_button);

        // The tip currency follows the mode at creation time. onSourceAccountSelected does not
        // reset it when the mode changes.
        if (preConfirmationData.isDebit()) {
            binding.includeReviewConfirmQrisItemData.txtTipsAmount.setCurrencyText(preConfirmationData.getDebitCurrency());
        } else {
            binding.includeReviewConfirmQrisItemData.txtTipsAmount.setCurrencyText(preConfirmationData.getCreditCurrency());
        }
        // Maximum height is in pixels. Together with fixed gravity and auto-resize turned off, it
        // keeps the tip field's size steady.
        binding.includeReviewConfirmQrisItemData.txtTipsAmount.getAmountEditText().setMaxHeight(330);
        binding.includeReviewConfirmQrisItemData.txtTipsAmount.getAmountEditText().setGravity(5);//5 right
        binding.includeReviewConfirmQrisItemData.txtTipsAmount.disableAutoResize(true);
        binding.includeReviewConfirmQrisItemData.txtMerchantPan.setText(destinationAccountData.getMerchantName());
        // An empty merchant acquirer falls back to the acquirer id.
        binding.includeReviewConfirmQrisItemData.txtAcquiringInstitution.setText(TextUtils.isEmpty(preConfirmationData.getMerchantAcquirer())?preConfirmationData.getAcquirerId():preConfirmationData.getMerchantAcquirer());
        // The logo is shown only when enabled. Otherwise its visibility stays as the layout sets
        // it.
        if (payNowViewModel.isQrisLogoEnabled()) {
            binding.imgPaymentLogo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the data is rebuilt, then the debounce runnable is created, then
        // observers are registered. A result delivered at registration therefore finds both the
        // runnable and the data ready.
        updatePreConfirmation();
        createRefreshRunnable();
        observePreprocessResult();
        observeFeeState();
        observeMakePayment();
    }

    @Override
    protected void onAfterFeeBind() {
        // Builds and shows an error sheet with the limit message. handleErrorWithListener sends
        // the limit-exceeded error codes here.
        CitiBottomSheet citiBottomSheet = new CitiBottomSheet(requireContext());
        LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
        View bodyView = layoutInflater.inflate(R.layout.erro1_bodyview, null, false);
        citiBottomSheet.createBottomSheet("ERROR", paymentData.getErrorTitle(), bodyView,
                R.drawable.error_icon, PaymentConstants.DefaultStrings.defaultText, paymentData.getCloseListener());
        citiBottomSheet.show();
        // The secondary button only dismisses the sheet. The close listener given to
        // createBottomSheet handles the rest.
        citiBottomSheet.setSecondaryButtonClickListener(view -> dismissSheet(citiBottomSheet, view));
        TextView messageView = bodyView.findViewById(R.id.content);
        // LinkMovementMethod is needed for the clickable phone spans to receive taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(buildErrorMessageSpannable());
    }

    private static void dismissSheet(CitiBottomSheet sheet, View view) {
        sheet.dismiss();
    }

    private Spannable buildErrorMessageSpannable() {
        Context context = requireContext();
        // Fills the resource string with seven values from paymentData. The phone texts are then
        // found in the result with indexOf.
        String message = String.format(context.getString(R.string.payment_refresh_error_daily_txn_limit_exceeded), paymentData.getDailyLimitText(),
                paymentData.getPhoneFirst(), paymentData.getMonthlyLimitText(), paymentData.getPhoneSecond(),
                paymentData.getDailyLimitAmount(),
                paymentData.getPhoneSecondNumber(), paymentData.getTimeLimitText());
        SpannableString spannableString = new SpannableString(message);
        // An empty message is returned without spans.
        if (TextUtils.isEmpty(message)) {
            return spannableString;
        }
        Typeface boldType = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.R.font.interstatebold);
        // find out first phone number index
        int firstPhoneIndex = TextUtils.isEmpty(paymentData.getPhoneFirst())?0:message.indexOf(paymentData.getPhoneFirst());
        if (firstPhoneIndex > 0) {
            // add spanning to the text.
            spannableString.setSpan(new PaymentErrorBottomSheet.StateColorClickableSpan(resolveThemeColorForStatusBar(context.getTheme(), R.attr.citiActive), resolveThemeColorForStatusBar(context.getTheme(), R.attr.citiPressed)) {
                @Override
                public void onClick(@NonNull View widget) {
                    // Nothing is dialled when the number is empty.
                    if (!TextUtils.isEmpty(paymentData.getPhoneFirstNumber())) {
                        context.startActivity(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse(context.getString(R.string.telephone_uri) + paymentData.getPhoneFirstNumber())));
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    Typeface normalType = ResourcesCompat.getFont(context, com.renvetro.mobile.framework.ui.R.font.interstateregular);
                    ds.setTypeface(normalType);
                }
            }, firstPhoneIndex, firstPhoneIndex + paymentData.getPhoneFirst().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int phoneSecondIndex = TextUtils.isEmpty(paymentData.getPhoneSecond())?0:message.indexOf(paymentData.getPhoneSecond());
        // Index of the second number's text, 0 when empty. The third span uses it.
        int monthFirstIndex = TextUtils.isEmpty(paymentData.getPhoneSecondNumber())?0:message.indexOf(paymentData.getPhoneSecondNumber());
        // The second span dials the displayed second phone text itself and is drawn in bold.
        if (!TextUtils.isEmpty(paymentData.getPhoneSecond()) && phoneSecondIndex > 0) {
            spannableString.setSpan(new CustomTypeFaceClickableSpan(boldType) {
                @Override
                public void onClick(@NonNull View widget) {
                    context.startActivity(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse(context.getString(R.string.telephone_uri) + paymentData.getPhoneSecond())));
                }
            }, phoneSecondIndex, phoneSecondIndex + paymentData.getPhoneSecond().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The third span dials the second phone number's text, also in bold.
        if (!TextUtils.isEmpty(paymentData.getPhoneSecondNumber()) && monthFirstIndex > 0) {
            spannableString.setSpan(new CustomTypeFaceClickableSpan(boldType) {
                @Override
                public void onClick(@NonNull View widget) {
                    context.startActivity(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse(context.getString(R.string.telephone_uri) + paymentData.getPhoneSecondNumber())));
                }
            }, monthFirstIndex, monthFirstIndex + paymentData.getPhoneSecondNumber().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    @Override
    protected void handleErrorWithListener(ApplicationException exception, View.OnClickListener listener) {
        // These two error codes open the limit sheet and ignore the listener. All other errors go
        // to the base handling.
        if ("transactionAmountLimitExceeded".equals(PaymentUtils.getErrorCode(exception)) || "exceededAvailableCreditLimit".equals(PaymentUtils.getErrorCode(exception))) {
            onAfterFeeBind();
        } else {
            super.handleErrorWithListener(exception, listener);
        }
    }

    @Override
    protected ScanQrPayViewModel getViewModel() {
        // Each call creates and binds a new view model and replaces the field. Observers
        // registered earlier stay attached to the previous instance.
        viewModel = viewModelFactory.create(ScanQrPayViewModel.class);
        bindViewModel(viewModel);
        return viewModel;
    }

    private void setChargeMap(Map map) {
        groupedAccounts = map;
    }

    @Override
    protected void observeAccounts() {
        // Each map emitted by the account groups overwrites groupedAccounts.
        viewModel.getScanPayViewModel().accountGroups.observe(this, accountMap -> setChargeMap(accountMap));
    }

    @Override
    public boolean isDisplayAmountRequired() {
        return true;
    }

    protected void updateDebitAmountDisplay(double totalAmount, double balance) {
        // Only debit mode updates the rows; in credit mode the call changes nothing.
        if (preConfirmationData.isDebit()) {
            binding.includeReviewConfirmQrisItemData.txtTotalDebitAmount.setText(viewModel.formatAccountMessage(getString(R.string.enter_amount_available_balance), sourceAccount, balance));
            // The total text combines the formatted total with the balance text in parentheses,
            // through a string resource.
            String totalMessage = String.format(getString(R.string.importantNoticeDisclaimerDesc), formatAccountAmount(totalAmount), "(", binding.includeReviewConfirmQrisItemData.txtTotalDebitAmount.getText().toString(), ")");
            binding.transAmt.setText(totalMessage);
        }
    }

    private void updateTipsSection() {
        // The fee indicator decides the tip UI. Empty hides every tip row. "01" leaves the tip
        // field editable and disables pay until a debounced edit enables it. "02" fixes the tip at
        // the fee amount. "03" computes the tip as a percentage of the payable amount. Any other
        // non-empty value shows the rows but disables the tip field and leaves it unset.
        String tipsFreeTag = destinationAccountData.getFeeIndicator();
        if (!TextUtils.isEmpty(tipsFreeTag)) {
            setViewVisibility(binding.txtAmountTip, View.VISIBLE);//VISIBLE
            setViewVisibility(binding.includeReviewConfirmQrisItemData.rlTipsLayout, View.VISIBLE);//VISIBLE
            setViewVisibility(binding.includeReviewConfirmQrisItemData.rlDataThreeDiver, View.VISIBLE);//VISIBLE
            binding.includeReviewConfirmQrisItemData.txtTipsAmount.setAmountValueSperator(PaymentUtils.getCurrencySeparators(rulesManager, binding.includeReviewConfirmQrisItemData.txtTipsAmount.getCurrencyText()).getThousandSeparator());
            // The focus listener attaches the watcher only while the field has focus.
            binding.includeReviewConfirmQrisItemData.txtTipsAmount.getAmountEditText().setOnFocusChangeListener((view, hasFocus) -> onTipsFocusChanged(view, hasFocus));
            setTipsTagIcon(binding.includeReviewConfirmQrisItemData.txtTipsTag, ResourcesCompat.getDrawable(getResources(), R.drawable.tooltip_icon, null));
            if (TextUtils.equals("01", tipsFreeTag)) {
                // set no tips visibility
                setViewVisibility(binding.includeReviewConfirmQrisItemData.rlTipPrecent, View.GONE);//GONE
                setViewVisibility(binding.includeReviewConfirmQrisItemData.rlDataTwoDiver, View.GONE);//GONE
                payButton.setEnabled(false);
            } else {
                // Decimal places come from the credit currency even in debit mode.
                int decimalPlaces = viewModel.getCurrencyDecimalPlaces(getProductType(), getPreConfirmationData().getCurrencyExponent(), getPreConfirmationData().getCreditCurrency());
                binding.includeReviewConfirmQrisItemData.txtTipsAmount.getAmountEditText().setEnabled(false);
                double feeAmount = destinationAccountData.getFeeAmount();
                double tipsValue;
                if (TextUtils.equals("02", tipsFreeTag)) {
                    // set no percentage tips visibility
                    setViewVisibility(binding.includeReviewConfirmQrisItemData.rlTipPrecent, View.GONE);//GONE
                    setViewVisibility(binding.includeReviewConfirmQrisItemData.rlDataTwoDiver, View.GONE);//GONE
                    // The fee amount is used as the tip as it stands, and the total is redrawn
                    // with it.
                    tipsValue = feeAmount;
                    binding.transAmt.setText(formatTotalAmount(tipsValue, true));
                    binding.includeReviewConfirmQrisItemData.txtTipsAmount.setAmount(PaymentUtils.formatAmountWithSeparators(tipsValue, decimalPlaces, rulesManager, binding.includeReviewConfirmQrisItemData.txtTipsAmount.getCurrencyText()));
                } else if (TextUtils.equals("03", tipsFreeTag)) {
                    // For example, a payable of 12350 with fee 5 gives 617.5, which rounds to 618.
                    tipsValue = calculateTipAmount(feeAmount);
                    binding.includeReviewConfirmQrisItemData.txtTipsAmount.setAmount(PaymentUtils.formatAmountWithSeparators(tipsValue, decimalPlaces, rulesManager, binding.includeReviewConfirmQrisItemData.txtTipsAmount.getCurrencyText()));
                    binding.transAmt.setText(formatTotalAmount(tipsValue, true));
                    // The percent label truncates the fee to an int. A fee of 7.5 shows 7 while
                    // the tip is computed with 7.5.
                    binding.includeReviewConfirmQrisItemData.txtTipPrecent.setText(String.format(getString(R.string.data_format), String.valueOf((int) feeAmount), "%"));
                    setTipsTagIcon(binding.includeReviewConfirmQrisItemData.txtTipsTag, null);
                    // set percentage tips visibility
                    setViewVisibility(binding.includeReviewConfirmQrisItemData.rlTipPrecent, View.VISIBLE);//VISIBLE
                    setViewVisibility(binding.includeReviewConfirmQrisItemData.rlDataTwoDiver, View.VISIBLE);//VISIBLE
                }
            }
        } else {//hide all UI components related to tips if not supported
            setViewVisibility(binding.txtAmountTip, View.GONE);//GONE
            setViewVisibility(binding.includeReviewConfirmQrisItemData.rlTipsLayout, View.GONE);//GONE
            setViewVisibility(binding.includeReviewConfirmQrisItemData.rlDataThreeDiver, View.GONE);//GONE
            setViewVisibility(binding.includeReviewConfirmQrisItemData.rlTipPrecent, View.GONE);//GONE
            setViewVisibility(binding.includeReviewConfirmQrisItemData.rlDataTwoDiver, View.GONE);//GONE
        }
    }

    private void onTipsFocusChanged(View view, boolean hasFocus) {
        // The watcher is removed on every focus change and added back only on focus gain. So
        // setAmount calls made while the field is unfocused start no refresh.
        binding.includeReviewConfirmQrisItemData.txtTipsAmount.getAmountEditText().removeCitiAmountWatcher();
        if (hasFocus) {
            binding.includeReviewConfirmQrisItemData.txtTipsAmount.getAmountEditText().setCitiAmountWatcher(tipsAmountWatcher);
        }
    }

    @Override
    protected void onSourceAccountSelected(AccountData data) {
        sourceAccount = data;
        updateAccountDetails(sourceAccount);
        // The selected account's currency is compared against destinationAccountData.getAccountType(). Any
        // mismatch switches to the debit flow and asks the server for the converted amount,
        // including the current tip.
        if (!sourceAccount.getCurrencyCode().equals(destinationAccountData.getAccountType())) {
            // The second preprocess argument is 1 here, 0 from tip edits and 2 from
            // applyRecurring. The button stays loading until a response arrives.
            preConfirmationData.setDebit(true);
            payButton.setLoading(true);
            payButton.setEnabled(true);
            updateAmountVisibility(preConfirmationData.isDebit());
            updateFromAccountBalance();
            viewModel.preprocessTransaction(buildPreprocessRequest(getTotalPayableAmount()), 1);
        } else {
            // Same currency means credit mode with no server call. The data is rebuilt and the
            // total is redrawn with the tip.
            preConfirmationData.setDebit(false);
            payButton.setEnabled(true);
            updateAmountVisibility(preConfirmationData.isDebit());
            updateFromAccountBalance();
            updatePreConfirmation();
            binding.transAmt.setText(formatTotalAmount(getTipsAmount(), true));
        }
    }

    @Override
    protected void applyRecurring(PaymentRecurringSelectionData rec, boolean valid) {
        // Sends a preprocess with argument 2 whatever rec and valid are. A NumberFormatException
        // from reading the amounts is logged, and no request is sent.
        try {
            viewModel.preprocessTransaction(buildPreprocessRequest(getTotalPayableAmount()), 2);
        } catch (NumberFormatException e) {
            Logger.debug(e.getMessage());
        }
    }

    private String buildAddressLine() {
        // Gives "city, country, postal". Missing parts leave empty slots, for example "Jakarta,
        // ID, ".
        String cityDesc = !TextUtils.isEmpty(destinationAccountData.getCity()) ? destinationAccountData.getCity().trim() : "";
        String countryCode = !TextUtils.isEmpty(destinationAccountData.getCountryCode()) ? destinationAccountData.getCountryCode() : "";
        String postalCode = !TextUtils.isEmpty(destinationAccountData.getPostalCode()) ? destinationAccountData.getPostalCode().trim() : "";
        return cityDesc + ", " + countryCode + ", " + postalCode;
    }

    private double calculateTipAmount(double feeDetailsAmount) {
        // The percentage tip is payable times fee divided by 100, rounded to a whole number.
        return this.roundToWholeNumber((getPayableAmount() * feeDetailsAmount) / 100);
    }

    private double roundToWholeNumber(double amount) {
        // BigDecimal.valueOf uses the double's string form, so HALF_UP turns 617.5 into 618 and
        // -2.5 into -3.
        BigDecimal bd = BigDecimal.valueOf(amount);
        bd = bd.setScale(0, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    private PaymentRequest buildPreprocessRequest(double amountValue) {
        // Returns null without pre-confirmation data, and then sourceAccount and destinationAccountData are
        // not read.
        if (preConfirmationData != null) {
            // Fixed service name and preprocess path for this QR type.
            PaymentRequest request = new PaymentRequest(
                    "IDQR",
                    "ExecutePaymentInitiationTransactionQRPaymentPreprocess",
                    "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrPayments/preprocess");

            request.setSourceAccountId(sourceAccount.getAccountId());
            // At every caller in this class, amountValue is the total including the tip.
            request.setTransactionAmount(amountValue);
            request.setTransferCurrencyIndicator(preConfirmationData.getTransferCurrencyIndicator());
            request.setPaymentType(String.valueOf(destinationAccountData.getPaymentType()));
            PaymentRequest.PayeeAddress payeeAddress = new PaymentRequest.PayeeAddress();
            payeeAddress.setCountryCode(destinationAccountData.getCountryCode());
            payeeAddress.setCity(destinationAccountData.getCity());
            payeeAddress.setPostalCode(destinationAccountData.getPostalCode());
            request.setPayeeAddress(payeeAddress);
            request.setBeneficiaryBankCode(destinationAccountData.getBeneficiaryBankCode());
            request.setMerchantCategoryCode(destinationAccountData.getMerchantCategoryCode());
            request.setPromotionCode("012");
            request.setPayeeName(destinationAccountData.getPayeeName());
            request.setBillerDescription(destinationAccountData.getBillerDescription());
            request.setMerchantPrimaryAccountNumber(destinationAccountData.getMerchantPrimaryAccountNumber());
            request.setMerchantId(destinationAccountData.getMerchantId());
            // The fee starts as the merchant's fee and is replaced by the tip whenever the tip is
            // above zero.
            request.setFeeAmount(destinationAccountData.getFeeAmount());
            if (getTipsAmount() > 0) {
                request.setFeeAmount(getTipsAmount());
            }
            request.setFeeIndicator(destinationAccountData.getFeeIndicator());
            // An empty terminal label falls back to the merchant id.
            request.setTerminalLabel(TextUtils.isEmpty(destinationAccountData.getTerminalLabel()) ? destinationAccountData.getMerchantId() : destinationAccountData.getTerminalLabel());
            request.setQrType(destinationAccountData.getQrType());
            request.setMechantCriteria(destinationAccountData.getMerchantCriteria());
            return request;
        }
        return null;
    }

    private String formatAmountWithCurrency(Double amount, boolean isDashStrip) {

        String currency = "";
        String formattedAmount = "";
        int decimalPlaces = 0;
        // Debit mode formats in the debit currency and credit mode in the credit currency. Both
        // use decimal places from the view model for the product type and currency exponent.
        if (preConfirmationData.isDebit()) {
            currency = preConfirmationData.getDebitCurrency();
            decimalPlaces = viewModel.getCurrencyDecimalPlaces(getProductType(), preConfirmationData.getCurrencyExponent(), currency);
            formattedAmount = PaymentUtils.formatAmountForDisplay(amount, decimalPlaces);
        } else {
            currency = preConfirmationData.getCreditCurrency();
            decimalPlaces = viewModel.getCurrencyDecimalPlaces(getProductType(), preConfirmationData.getCurrencyExponent(), currency);
            formattedAmount = PaymentUtils.formatAmountForDisplay(amount, decimalPlaces);
        }
        // Without the prefix, only the number is returned.
        if (!isDashStrip) {
            return formattedAmount;
        }
        // The configured currency code is shown as its label constant instead.
        if(currency.equals(PaymentConstants.AccountCurrencyStrings.currencyCode)){
            currency = PaymentConstants.AccountCurrencyStrings.currencyLabel;
        }
        return String.format(getString(R.string.acc_amount), currency, formattedAmount);
    }

    protected void updateReviewContent() {
        // The address row is shown only for a non-empty line. Otherwise its visibility is left
        // unchanged.
        if (!TextUtils.isEmpty(buildAddressLine())) {
            setViewVisibility(binding.txtAddress, View.VISIBLE);//VISIBLE
            binding.txtAddress.setText(buildAddressLine());
        }
        // Make source account selectable only if more than one account and amount can be prefilled
        if (sourceAccountList != null && sourceAccountList.size() > 1 && preFillAmount > 0) {
            binding.rlParentFrom.setClickable(true);
            // This fragment is the click listener for the source-account row.
            binding.rlParentFrom.setOnClickListener(this);
            fromAccountInfoText.setTextColor(ContextCompat.getColor(getContext(), R.color.blueTextColor));
        } else {
            binding.rlParentFrom.setClickable(false);
        }
        // The tip UI is set up before the transaction amount row is filled.
        updateTipsSection();
        setViewVisibility(binding.includeReviewConfirmQrisItemData.rlTransactionAmountLayout, View.VISIBLE);//VISIBLE
        setViewVisibility(binding.includeReviewConfirmQrisItemData.rlDataOneDiver, View.VISIBLE);//VISIBLE
        binding.includeReviewConfirmQrisItemData.txtTransactionAmount.setText(getFormattedPayable());
        if (preConfirmationData.isDebit()) {
            // The balance text uses the total divided by the exchange rate. For example, 150000 at
            // rate 15000 gives 10 in the source currency, and a zero rate gives infinity.
            binding.includeReviewConfirmQrisItemData.txtTotalDebitAmount.setText(viewModel.formatAccountMessage(getString(R.string.enter_amount_available_balance), sourceAccount, getTotalPayableAmount() / preConfirmationData.getExchangeRate()));
            String totalMessage = String.format(getString(R.string.crb_address_summary), formatAccountAmount(getTotalPayableAmount()), "(", binding.includeReviewConfirmQrisItemData.txtTotalDebitAmount.getText().toString(), ")"

            );
            binding.transAmt.setText(totalMessage);
            // The rate is shown with the credit currency as source and the debit currency as
            // target.
            showFxValue(preConfirmationData.getCreditCurrency(), String.valueOf(preConfirmationData.getExchangeRate()), preConfirmationData.getDebitCurrency());
        }
    }

}
