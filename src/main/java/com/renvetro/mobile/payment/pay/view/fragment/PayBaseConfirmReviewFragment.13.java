package com.renvetro.mobile.payment.pay.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics2.AnalyticsTracker;
import constants.PaymentConstants;
import app.billpay.messages.FourTextHolder;
import navigation.PaymentNavigator;
import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import rules.RulesManager;
import app.payment.viewmodel.PaymentViewModel2;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.Error;
import com.renvetro.mobile.framework.common.error.ErrorAction;
import com.renvetro.mobile.framework.network.model.ErrorResponse;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBinding;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringViewData;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Shared confirm and review screen for the payment flows, working in both the standard layout and
 * the refresh layout (isRefreshFlow). Subclasses supply product-specific labels and visibility
 * hooks, while confirm errors, the FX timer and the recurring summary are handled here.
 */
public abstract class PayBaseConfirmReviewFragment<V extends CommonBaseViewModel> extends PaymentBaseFragment {

    @Inject
    public CommonErrorHandler errorHandler;

    public boolean isRefreshFlow;
    protected FragmentPayBaseReviewConfirmBinding binding;
    protected PaymentsRuleConfig.RecipientTypeConfig conditionalRule;
    protected AccountDetails2 paymentData;
    protected TextView fromAccountInfoView, balanceTextView;
    protected EditText noteInput;
    protected CitiRefreshFieldLayout accountHolderLayout, frequencyLayout, timerFieldLayout, dateField;
    protected RelativeLayout payeeHolderLayout;
    @Inject
    protected RulesManager amountFormatter;
    protected Calendar selectedDate;

    protected CurrencyConversionInputlayout currencyConversionLayout;

    private PaymentViewModel2 viewModel;
    private PaymentPreConfirmationData preConfirmationData;


    private PaymentRecurringSelectionData recurringSelection;
    @Inject
    protected AnalyticsTracker analyticsTracker;
    @Inject
    PaymentNavigator navigator;
    /**
     * These two flags decide which status bar colour setStatusBarColorWhenExit restores when the
     * screen is left.
     */
    private boolean isProcessing = false, isDetailsShown = false;
    private CitiRefreshFieldLayout destinationFieldLayout;
    /**
     * Both start as empty strings, not null, so string formatting and comparisons work before they
     * are set.
     */
    String feeOptionValue = "", contactName = "";
    private MerchantDetailResponse.BillTypeDetailsItem billTypeDetails;
    private CitiRefreshFieldLayout accountField2;
    @Inject
    protected ErrorDialogHandler dialogHelper;
    private long lastUpdateTime;

    /**
     * Routes a failed confirm call to a dialog, a bottom sheet or an error summary, depending on
     * the error code and the flow. Whatever route is taken, the processing, loading and live flags
     * are cleared at the end. Throwables that are not an ApplicationException only get that reset.
     */
    public void handleConfirmError(Throwable throwable) {
        // Every handled case leaves through "break handled", which skips the editable check at the
        // end of the switch. A plain "break" reaches that check instead.
        handled:
        {
            if (throwable instanceof ApplicationException) {
                ApplicationException appException = (ApplicationException) throwable;
                // When error-code handling is on, pre-confirmation data exists and this is not the
                // refresh flow, the whole switch below is bypassed.
                if (PaymentUtils.isErrorCodeHandlingEnabled(amountFormatter)
                        && preConfirmationData != null && !isRefreshFlow) {
                    handleSpecificError(appException, preConfirmationData, "defaultConfirmation", false);
                } else {
                    // getErrorCode is called again in several cases below, so these branches
                    // assume it returns the same code on every call.
                    switch (getErrorCode(appException)) {
                        case "invalidMerchant":
                        case "accountNotAcceptedByBiller":
                        case "amountNotAcceptedByBiller":
                        case "invalidSourceAccount":
                        case "GBAAccountNotAllowedSameDay":
                        case "insufficientFund":
                        case "debitOrCreditCCYUnavailable":
                        case "transactionAmountBelowLimit":
                        case "callDepositTransferRestricted":
                        case "billPaymentMethodDisallowed":
                        case "transactionAmountLimitExceeded":
                        case "transactionAmountExceedsMaximum":
                        case "duplicatetransaction":
                        case "invalidBillReferenceNumber":
                        case "GBAAccountCurrencyNotValidSameDay":
                        case "invalidLinkedAccount":
                        case "GBAAccountNotAllowedFutureDay":
                        case "futurePaymentRestricted":
                        case "GBAAccountCurrencyNotValidFutureDay":
                        case "inactiveSourceAccount":
                        case "DestinationProductNotAllowedFutureDay":
                        case "transactionAmountBelowMinimum":
                        case "transactionAmountMoreThanBillerExpecting":
                        case "DestinationProductNotAllowedSameDay":
                        case "invalidBankCode":
                        case "transactionAmountLessThanBillerExpecting":
                        case "GBAExoticCurrencyTransferNotAllowed":
                        case "transactionMissedCutoffTime":
                            logConfirmError(appException);
                            onErrorCodeReceived(getErrorCode(appException));
                            handleErrorWithListener(appException, null);
                            break handled;
                        // The listener lets the user retry through onRefreshClick, so a fresh rate
                        // can be fetched.
                        case "preprocessFxRateExpired":
                            logConfirmError(appException);
                            handleErrorWithListener(appException, this::onRefreshClick);
                            break handled;
                        case "overseasDailyTransactionAmountLimitReached":
                        case "overLocalDailyTransactionAmountLimitReached":
                        case "fastDailyTransactionAmountLimitReached":
                        case "bankwideTransferLimitExceeded":
                            // With customer transfer limits enabled, these bank-side limits show a
                            // plain error. Otherwise they fall into the next group, whose guard
                            // makes the same check, so they usually end up at the editable check
                            // after the switch.
                            if (viewModel.isCustomerTransferLimitEnabled()) {
                                handleErrorWithListener(appException, null);
                                break handled;
                            }
                            // falls through to the customer-specified limit handling
                        case "transferLimitExceeded":
                        case "overseasCustomerSpecifiedDailyLimitReached":
                        case "overLocalCustomerSpecifiedDailyLimitReached":
                        case "fastCustomerSpecifiedDailyLimitReached":
                        case "citiGlobalCustomerSpecifiedDailyLimitReached":
                            if (viewModel.isCustomerTransferLimitEnabled()) {
                                analyticsTracker.trackLinkWithData("transfer_limit_bottom_page", null);
                                // A proceed or cancel choice is offered so the user can act on
                                // their own transfer limit. The bottom-page view is tracked first.
                                errorHandler.handleError(getActivity(), buildErrorModuleWithCancel(appException, this::onTransferLimitProceedClick, this::onTransferLimitCancelClick,false), false);
                                break handled;
                            }
                            // When customer limits are off, these codes continue to the editable
                            // check after the switch.
                            break;
                        case "invalidDateRange":
                            logConfirmError(appException);
                            PaymentsRuleConfig config = getRuleConfig();
                            // In the refresh flow, the inline date handling is used only when the
                            // error carries a date that parses in the app's selected language
                            // locale. Otherwise the dialog or generic error is used.
                            if (isRefreshFlow && (getErrorDate(appException) != null) && (!TextUtils.isEmpty(getErrorDate(appException))) && (viewModel.parseDate(getErrorDate(appException), CMUtils.getAppSelectedLangLocale(getContext())) != null)) {
                                handleDateError(appException);
                            } else if (config.isDateRangeDialogEnabled()) {
                                showInvalidDateRangeDialog(appException);
                            } else {
                                handleErrorWithListener(appException, null);
                            }
                            break handled;
                        case "monthlyTransactionAmountLimitReached":
                            logConfirmError(appException);
                            if (isRefreshFlow) {
                                showMonthlyLimitError();
                            } else {
                                errorHandler.handleError(getActivity(), buildErrorModule(appException), false);
                            }
                            break handled;
                        case "FastTransactionAmountLimitReached":
                            logConfirmError(appException);
                            if (isRefreshFlow) {
                                showFastLimitError();
                            } else {
                                errorHandler.handleError(getActivity(), buildErrorModule(appException), false);
                            }
                            break handled;
                        case "TWDCurrencyFxDebitAmountLimitReached":
                        case "OverdraftAmountExceeds":
                        case "TWDCurrencyFxCreditAmountLimitReached":
                        case "CNYCurrencyFxAmountLimitReached":
                        case "FutureDateLimitReached ":
                        case "dailyTransactionAmountLimitReached":
                            logConfirmError(appException);
                            // In the refresh flow these limit errors only rebind the fee summary,
                            // and no error is shown.
                            if (isRefreshFlow) {
                                bindFeeSummary();
                                break handled;
                            }
                            // This needs preConfirmationData to be set.
                            if (viewModel.isAdditionalCheckRequired(getProductType(), preConfirmationData.isEditable(), getErrorCode(appException))) {
                                onAfterFeeBind();
                            } else {
                                errorHandler.handleError(getActivity(), buildErrorModule(appException), false);
                            }
                            break handled;
                        case "customerSpecifiedDailyLimitReached":
                        case "bankSpecifiedDailyLimitReached":
                            // Order of precedence: customer-limit support first, then the
                            // additional product check, and only then the error summary. These two
                            // codes are not logged.
                            if (viewModel.isCustomerLimitSupported()) {
                                errorHandler.handleError(getActivity(), buildErrorModule(appException), false);
                            } else if (viewModel.isAdditionalCheckRequired(getProductType(), preConfirmationData.isEditable(), getErrorCode(appException))) {
                                onAfterFeeBind();
                            } else {
                                onSummaryValueBound(buildErrorSummary(appException));
                            }
                            break handled;
                        case "transactionDenied":
                        case "exceededAvailableCreditLimit":
                        case "invalidAccountStatus":
                        case "postNoDebitAccount":
                            // The refresh flow shows these as an error summary without logging
                            // them. The standard flow logs them and shows a dialog.
                            if (isRefreshFlow) {
                                onSummaryValueBound(buildErrorSummary(appException));
                            } else {
                                logConfirmError(appException);
                                handleErrorWithListener(appException, null);
                            }
                            break handled;
                        case "invalidPayeeNameICL":
                        case "invalidMaskedPayeeNameICL":
                        case "invalidAccountICL":
                        case "accountVerficationTimeoutICL":
                        case "responseTimeoutICL":
                        case "creditTransferFailedICL":
                            if (viewModel.isTransferRuleMatched(isRefreshFlow, getPreConfirmationData())) {
                                onSummaryValueBound(buildErrorSummary(appException));
                            } else {
                                handleErrorWithListener(appException, null);
                            }
                            break handled;
                        case "invalidBusinessDate":
                        case "invalidTransactionDate":
                            logConfirmError(appException);
                            handleDateErrorResponse(appException);
                            break handled;
                        case "invalidPaymentDate":
                            logConfirmError(appException);
                            if (isRefreshFlow && (getErrorDate(appException) != null) && (!TextUtils.isEmpty(getErrorDate(appException))) && (viewModel.parseDate(getErrorDate(appException), CMUtils.getAppSelectedLangLocale(getContext())) != null)) {
                                handleDateError(appException);
                            } else {
                                handleErrorWithListener(appException, null);
                            }
                            break handled;
                        // This code skips every handler and goes straight to the editable check
                        // after the switch.
                        case "insolventBank":
                            break;
                        case "uenRestrictedForRC":
                            onSummaryValueBound(buildErrorSummary(appException));
                            break handled;
                        default:
                            onSummaryValueBound(buildErrorSummary(appException));
                            break handled;
                    }
                    // Reached only by codes that the switch leaves unhandled
                    if (preConfirmationData.isEditable()) {
                        onFeeRefresh();
                    } else {
                        onSummaryValueBound(buildErrorSummary(appException));
                    }
                }
            }
        }
        // This runs for every throwable, so the screen is never left in a loading or processing
        // state after an error.
        viewModel.setProcessing(false);
        viewModel.setIsLoading(false);
        viewModel.getLiveFlag().postValue(Boolean.FALSE);
    }

    protected boolean isRefreshLayoutVisible() {
        // Null-safe: reports false when the subclass has no refresh layout.
        return this.getRefreshLayout() != null && this.getRefreshLayout().getVisibility() == View.VISIBLE;
    }

    protected void resetRefreshState() {
    }

    protected void updateFeesTooltip() {
        // The BENEFICIARY recipient type uses the beneficiary text. Any other type, or no rule at
        // all, uses the default text.
        if (conditionalRule != null && (TextUtils.equals(conditionalRule.getRecipientType(), "BENEFICIARY"))) {
            ((CitiToolTipView) binding.rlFees.findViewById(R.id.txt_fees_subtitle)).setStrToolTip(String.format("%s %s", getFeesLabelPrefix(), paymentData.getBeneficiaryText()));
        } else {
            ((CitiToolTipView) binding.rlFees.findViewById(R.id.txt_fees_subtitle)).setStrToolTip(String.format("%s %s", getFeesLabelPrefix(), paymentData.getDefaultText()));
        }
    }

    /**
     * Updates the FX timer display. Expiry is handled only when the countdown reaches zero and the
     * payment is not editable.
     */
    public void handleTimerExpiry(int millisUntilFinished, boolean isEditable) {
        currencyConversionLayout.setTimerValue(0, millisUntilFinished);
        if (millisUntilFinished == 0 && !isEditable) {
            // Restarting silently takes priority. Only the refresh flow falls back to an expiry
            // dialog.
            if (preConfirmationData != null && viewModel.isExpiryRestart(getProductType(), preConfirmationData.isEditable())) {
                resetState();
            } else if (isRefreshFlow) {
                // This builds a local preprocessFxRateExpired error, so the shared dialog handler
                // shows the usual expiry message. Its Default action resets the state.
                ErrorAction errorAction = new ErrorAction("Default", this::resetState);
                List<ErrorAction> actions = new ArrayList(); actions.add(errorAction);
                ApplicationException appException = new ApplicationException("preprocessFxRateExpired",null,null,Error.DisplayType.DIALOG,actions);
                dialogHelper.handleError(getContext(), appException, false);
            }
        }
    }

    /**
     * Builds the summary shown after a failed or non-final confirm. It also writes the note,
     * more-info, amount text and status into the shared preConfirmationData.
     */
    public PayBaseSummaryValueData buildErrorSummary(ApplicationException appException) {
        PayBaseSummaryValueData data = new PayBaseSummaryValueData();
        data.setMemo("");
        String errorCode = null;
        ErrorResponse.ErrorMoreInfo errorMoreInfo = null;
        if (appException != null && appException.getProxyErrorJson() != null) {
            // A missing "code" and a JSON null "code" are treated the same, and both leave
            // errorCode null.
            if (appException.getProxyErrorJson().get("code") == null || appException.getProxyErrorJson().get("code") instanceof JsonNull) {
                errorCode = null;
            } else {
                errorCode = appException.getProxyErrorJson().get("code").getAsString();
            }
            if (appException.getProxyErrorJson().get("moreInfo") == null || appException.getProxyErrorJson().get("moreInfo") instanceof JsonNull) {
                errorMoreInfo = null;
            } else {
                errorMoreInfo = viewModel.parseMoreInfo(appException.getProxyErrorJson().get("moreInfo")) != null ? viewModel.parseMoreInfo(appException.getProxyErrorJson().get("moreInfo")) : null;
            }
        }

        String status = resolveErrorText(appException, errorCode);

        // When refresh is supported, an Accepted or transactionAccepted exception code replaces
        // the resolved text. Any other empty status becomes "invalidRequest".
        if (viewModel.isRefreshSupported()) {
            if ((appException != null) && (appException.getCode() != null) && (("Accepted".equalsIgnoreCase(appException.getCode())) || ("transactionAccepted".equalsIgnoreCase(appException.getCode())))) {
                status = appException.getCode();
            } else if (TextUtils.isEmpty(status)) {
                status = "invalidRequest";
            }
        }

        // Payment type mapping: 2 for pending, timed-out, submitted, accepted or retryable server
        // errors, 3 for received, 4 for SDN rejections, and 0 for everything else. The branches
        // are checked in order, so a status matching an earlier branch never reaches a later one.
        if (status != null && (status.equals("bafestimeout") || status.equals("transactionPendingReview") || status.equals("requestSubmitted") || (viewModel.isRefreshSupported() && status.equals("Accepted")) || ("serverUnavailable".equals(status) && isServerRetryAllowed()))) {
            data.setPaymentType(2);
        } else if (status != null && isTransactionReceived(status)) {
            data.setPaymentType(3);
        } else if (status != null && isPendingStatus(status)) {
            data.setPaymentType(2);
        } else if (status != null && (status.equals("transactionRejectedSDNHit") || status.equals("transactionRejectedDueToSDNHit"))) {
            data.setPaymentType(4);
        } else {
            data.setPaymentType(0);
        }

        data.setReferenceId(formatCalendar(selectedDate));
        // Only editable payments with fees enabled take the typed note, trimmed, and have their
        // confirmation number cleared.
        if (preConfirmationData.isEditable() && isFeeEnabled()) {
            preConfirmationData.setNote(noteInput.getText().toString().trim());
            applyEditable(data);
            data.setConfirmationNumber("");
        }

        // The value is set even when null, so more-info from an earlier error does not stay
        // behind.
        preConfirmationData.setMoreInfo(errorMoreInfo);
        preConfirmationData.setAmountText(getAmountText());
        preConfirmationData.setStatus(status);
        data.setPreConfirmation(preConfirmationData);

        return data;
    }

    protected void resetReviewState() {
    }


    protected boolean isTransactionReceived(String status) {
        return status.equals("transactionReceived");
    }

    /**
     * Prefers the alternate account over the account number. Decimal places are looked up for the
     * value before SOURCE_CODE is swapped for DISPLAY_CODE, so only the label changes, not the
     * precision.
     */
    protected String formatAccountAmount2(Double amount) {
        String amountToDisplay = "";
        String account = "";
        if (preConfirmationData.hasAlternateAccount()) {
            account = preConfirmationData.getAlternateAccount();
            amountToDisplay = PaymentUtils.formatAmountForDisplay(amount, viewModel.getDecimalPlaces(getProductType(), preConfirmationData.isEditable(), account));
        } else {
            account = preConfirmationData.getAccountNumber();
            amountToDisplay = PaymentUtils.formatAmountForDisplay(amount, viewModel.getDecimalPlaces(getProductType(), preConfirmationData.isEditable(), account));
        }

        if (account.equals(PaymentConstants.CurrencyCodes.SOURCE_CODE)) {
            account = PaymentConstants.CurrencyCodes.DISPLAY_CODE;
        }
        return String.format(getString(R.string.acc_amount), account, amountToDisplay);
    }

    protected CitiRefreshFieldLayout getRefreshFieldLayout() {
        return destinationFieldLayout;
    }

    protected RelativeLayout getPayeeHolderLayout() {
        // The stored payeeHolderLayout is used only in the refresh flow, when purpose codes are
        // present and the field is set. Otherwise the holder from the matching layout is returned.
        if (viewModel != null && viewModel.hasPurposeCodes(getPreConfirmationData()) && payeeHolderLayout != null && isRefreshFlow) {
            return payeeHolderLayout;
        } else
            return isRefreshFlow ? binding.llRefreshReviewConfirm.findViewById(R.id.save_payee_holder) :
                    binding.rlIsPayeeList;
    }

    protected void onLoadingStateChanged(boolean isLoading) {

    }

    public void leavePaymentFlow() {
        // Navigation is disabled before the deep links are opened, then payTransfer is opened
        // first and the payments dashboard second.
        navigator.disableNavigation();
        navigator.openDeepLink("payTransfer");
        navigator.openDeepLink("dashboard_paymemnts");
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        if (isRefreshFlow) {
            showInfoScreen();
        } else {
            if (getContext() != null) {
                CitiStatusBarUtil.setStatusBarColor(getActivity(), getColorCompat(R.color.payments_confrim_review_start_blue), true);
            }
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Both blocks can run. When both apply, the details colour is set last and wins.
        if (isProcessing && getActivity() != null) {
            int bgStartColor = resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBgStart);
            CitiStatusBarUtil.setStatusBarColor(getActivity(), bgStartColor, true);
        }
        if (isDetailsShown && getActivity() != null) {
            if (isRefreshFlow) {
                showInfoScreen();
            } else {
                CitiStatusBarUtil.setStatusBarColor(getActivity(), getColorCompat(R.color.white), false);
            }
        }
    }

    /**
     * The parameter paymentData shadows the AccountDetails2 field. this.paymentData supplies the
     * label texts, and the parameter supplies the frequency button texts.
     */
    protected void applyRecurringSelection(PaymentRecurringSelectionData selection, PaymentRecurringViewData paymentData) {
        if (selection.getStartDate() != null) {
            // selectedDate now refers to the selection's own Calendar object, so later changes to
            // either one show in both.
            this.selectedDate = selection.getStartDate();
            this.selectedDate.setTimeInMillis(selection.getStartDate().getTimeInMillis());
        }
        if (this.paymentData != null) {
            String repeatText = "";
            String middleText = "";
            String endText = "";
            String untilText = "";
            String repeatFreqText = "";
            // Any label text that is missing stays an empty string, so the formatted message never
            // contains "null".
            if (!TextUtils.isEmpty(this.paymentData.getRepeatText())) {
                repeatText = this.paymentData.getRepeatText();
            }
            if (!TextUtils.isEmpty(this.paymentData.getMiddleText())) {
                middleText = this.paymentData.getMiddleText();
            }
            if (!TextUtils.isEmpty(this.paymentData.getEndText())) {
                endText = this.paymentData.getEndText();
            }
            if (!TextUtils.isEmpty(this.paymentData.getUntilText())) {
                untilText = this.paymentData.getUntilText();
            }
            if (paymentData != null) {
                repeatFreqText = PaymentUtils.getFrequencyLabel(selection.getFrequency(), paymentData.getButtonTexts());
            }
            // With an end date, the repeat-date format takes six arguments. Without one, the
            // until-cancelled format takes five.
            String msg = selection.getEndDate() != null ?
                    String.format(getResources().getString(R.string.refresh_recurring_repeat_date),
                            repeatText, repeatFreqText, middleText,
                            formatCalendar(selection.getStartDate()), endText,
                            formatCalendar(selection.getEndDate())) :
                    String.format(getResources().getString(R.string.refresh_recurring_until_cancelled),
                            repeatText, repeatFreqText, middleText,
                            formatCalendar(selection.getStartDate()), untilText);
            frequencyLayout.setDesc1Text(msg);
            frequencyLayout.setVisibility(View.VISIBLE);
        }
        // Recurring fields are bound only for product types 12 and 5.
        if (12 == getProductType() || 5 == getProductType()) {
            bindRecurringFields();
        }
        if (viewModel.isTwoFactorRequired(getRuleConfig())) {
            bindPayeeText(getContactName());
        }
        if (isSummaryHidden()) {
            setContentVisible2(false);
        }
        if (isRuleEnabled()) {
            setBannerVisible(false);
        }
        updateDateTooltip();
    }

    protected void onReviewReset() {
    }

    public void setProgressVisible(boolean visible) {
        // This shows either the loader inside the currency conversion layout or the spinner in the
        // from-account section, never both.
        if (viewModel.usesCurrencyProgress(isRefreshFlow)) {
            currencyConversionLayout.setLoading(visible);
        } else {
            binding.rlParentFrom.findViewById(R.id.circularProgress).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected String getFeesLabelPrefix() {
        return null;
    }

    protected AccountDetails2 getPaymentData() {
        return paymentData;
    }

    protected RelativeLayout getPayeeHolderWlLayout() {
        return isRefreshFlow ? binding.llRefreshReviewConfirm.findViewById(R.id.save_payee_holder_wl) :
                binding.rlIsPayeeListWl;
    }

    protected boolean isFeeInfoHidden() {
        return false;
    }

    protected boolean isDisplayOverridden() {
        // True only in the refresh flow with an override config that is present and enabled.
        return isRefreshFlow && getRuleConfig() != null && getRuleConfig().getOverrideConfig() != null && getRuleConfig().getOverrideConfig().isEnabled();
    }

    public void openTermsWebView() {
        // Nothing is saved when there is no terms URL.
        if (paymentData != null && !TextUtils.isEmpty(paymentData.getUrl())) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
            bundle.putBoolean("closeWebView", true);
            bundle.putString("URL", paymentData.getUrl());
            navigator.saveState(bundle);
        }
    }

    protected void bindBalanceView() {
        balanceTextView = binding.getRoot().findViewById(R.id.txt_account_balance);
    }

    /**
     * Unlike updateFeesTooltip, this requires conditionalRule to be non-null.
     */
    protected void bindFeesTooltip() {
        String textToShow = String.format(getString(R.string.dualStringSpacedFormat), getFeesLabelPrefix(),
                (TextUtils.equals(conditionalRule.getRecipientType(), "BENEFICIARY")) ?
                        paymentData.getBeneficiaryText() : paymentData.getDefaultText());

        ((CitiToolTipView) binding.rlFees.findViewById(R.id.txt_fees_subtitle)).setGravityEnd();
        ((CitiToolTipView) binding.rlFees.findViewById(R.id.txt_fees_subtitle)).setStrToolTip(textToShow);
    }

    protected void showInfoDialog(FourTextHolder dialogContent) {
        // Does nothing without an attached activity or dialog content.
        if (getActivity() == null || dialogContent == null) return;

        if (isRefreshFlow) {
            hideKeyboard();
            PaymentUtils.showPaymentDialog(getActivity(), dialogContent.getThird(), dialogContent.getSecond());
        } else {
            PaymentUtils.showQuestionBottomSheet(getActivity(), dialogContent.getThird(), dialogContent.getSecond(), -1, "", dialogContent.getFourth(), null, v -> ignoreClick(v));
        }

    }

    protected void trackFeeScreenLoad() {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
            analyticsTracker.trackLinkWithData("fee_screen_load", PaymentAnalytics.getSharedInstance().transferDetailErrorEvents(getProductType(), preConfirmationData.isEditable(), "", preConfirmationData.getPayeeName(), preConfirmationData.getPayeeType()));
        }
    }

    protected String getDefaultFromAccountLabel() {
        return PaymentConstants.DefaultStrings.FROM_ACCOUNT_LABEL;
    }

    protected String getPaymentType() {
        // Falls back to the default string when no payment data has been set.
        return paymentData != null ? paymentData.getPaymentTypeName() : PaymentConstants.DefaultStrings.DEFAULT_VALUE;
    }

    protected String getRequestReference() {
        return paymentData != null ? paymentData.getRequestReferenceId() : PaymentConstants.DefaultStrings.DEFAULT_VALUE;
    }

    /**
     * Shows the invalid-date-range sheet using the date from the error's "details" field, which is
     * expected in yyyy-MM-dd format. A missing field, an unparseable date or a missing context
     * means no sheet is shown, and the exception is swallowed by the catch below.
     */
    protected void showInvalidDateRangeDialog(ApplicationException appException) {
        JsonObject proxyErrorJson = appException.getProxyErrorJson();
        String errorDateString = null;
        if (proxyErrorJson != null) {
            try {
                errorDateString = proxyErrorJson.get("details").getAsString();
                if (errorDateString != null && errorDateString.length() != 0 && !errorDateString.isEmpty()) {
                    SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
                    Date errorDate = sdfInput.parse(errorDateString);
                    String formattedDate = formatDate(errorDate, CMUtils.getAppSelectedLangLocale(getContext()));
                    if (getContext() != null) {
                        CitiBottomSheet bottomSheetDialogouter = new CitiBottomSheet(getContext());
                        String title = errorHandler.getErrorContent().optString("Title_Default");
                        String okText = errorHandler.getErrorContent() != null ? errorHandler.getErrorContent().optString("Txtok_Default") : "OK";
                        String message = errorHandler.getErrorContent().optString("Msg_NewinvalidDateRange");
                        // An empty template falls back to the literal "GenericError". Otherwise
                        // the "<date>" placeholder is replaced with the date formatted in the
                        // app's selected locale.
                        if (!message.isEmpty() && message.length() != 0) {
                            message = message.replace("<date>", formattedDate);
                        } else {
                            message = "GenericError";
                        }
                        bottomSheetDialogouter.createBottomSheet("ERROR", title, message, R.drawable.error_icon, null, okText);
                        // The sheet cannot be dismissed by back or by an outside touch, only
                        // through its button.
                        bottomSheetDialogouter.setCancelable(false);
                        bottomSheetDialogouter.setCanceledOnTouchOutside(false);
                        bottomSheetDialogouter.setSecondaryButtonClickListener(v -> dismissSheet4(bottomSheetDialogouter, v));
                        bottomSheetDialogouter.show();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    protected boolean isPaymentNoticeHidden() {
        return false;
    }

    protected void openDashboardWithStatus() {
        hideKeyboard();
        navigator.trackScreen("3");
    }

    protected void bindFromAccountInfo() {
        fromAccountInfoView = binding.getRoot().findViewById(R.id.txt_from_account_info);
    }

}
