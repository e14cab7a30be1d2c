/*
 * Builds the state for the loan-payment review screen and sends the payment. loadPaymentContent
 * fetches the "payments" content, merges it into contentMap, fills an AccountDetails2 label set
 * from the "PayLoan_600" section and publishes it through paymentData. It also keeps the raw JSON,
 * which buildRequest reads later for tooltip text, so content must have loaded before buildRequest
 * can return anything. preprocess submits through loanRepository.payLoan and reports to
 * paymentResult or paymentError. fetchPreprocessWithRefresh runs the preprocess call, and its
 * applyRate flag chooses both the busy indicator and the event that gets the result.
 */
package app.payment.loan;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import app.loan.LoanService;

import app.transfer.model.ControlFlowRequest;
import app.transfer.model.FutureDatedTransferRequest;

import common.SchedulerProvider;
import common.LiveEvent;

import app.billpay.messages.FourTextHolder;

import android.text.TextUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanPaymentResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanPreprocessResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import core.ApiConfig;

import rules.RulesManager;

import app.content.ContentApi;

import constants.PaymentConstants;

import app.payment.viewmodel.PaymentViewModel2;

import app.logging2.Logger2;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PayLoanReviewViewModel extends PaymentViewModel2 {
    /**
     * Receives the preprocess response from fetchPreprocessWithRefresh when applyRate is false.
     */
    public LiveEvent<ApiResponseWrapperAlt<LoanPreprocessResponse>> preprocessResult = new LiveEvent<>();
    public LiveEvent<ApplicationException> preprocessError = new LiveEvent<>();
    /**
     * Receives the preprocess response only when applyRate is true; observers reach it through
     * getRefreshResult.
     */
    private LiveEvent<ApiResponseWrapperAlt<LoanPreprocessResponse>> refreshResult = new LiveEvent<>();
    /**
     * Set by onPaymentResponse after timerStarted has been set to true.
     */
    public LiveEvent<ApiResponseWrapperAlt<LoanPaymentResponse>> paymentResult = new LiveEvent<>();
    public LiveEvent<ApplicationException> paymentError = new LiveEvent<>();
    public LiveEvent<ApiResponseWrapperAlt<LoanPaymentResponse>> paymentRetryResult = new LiveEvent<>();
    public LiveEvent<ApplicationException> paymentRetryError = new LiveEvent<>();

    /**
     * Provides both payLoan, used by preprocess, and preprocessLoanPayment, used by
     * fetchPreprocessWithRefresh.
     */
    private LoanService loanRepository;
    /**
     * Raw content payload from the latest onNext; it stays null until the first content load
     * delivers.
     */
    private JSONObject responseJson;

    /**
     * The first five arguments go to the base view model; only the loan service is kept here.
     */
    public PayLoanReviewViewModel(StorageSession appComponent, Gson gson11, RulesManager ruleManger, ContentApi contentApi, ApiConfig apiConfig, LoanService loanRepository) {
        super(appComponent, gson11, ruleManger, contentApi, apiConfig);
        this.loanRepository = loanRepository;
    }

    @Override
    public void loadPaymentContent() {
        try {
            // Work runs on the io scheduler and results come back on the main thread, so onNext
            // publishes paymentData from the main thread.
            contentProvider.getContent("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            try {
                                // Stored before any label lookup, so buildRequest can still read
                                // the raw JSON if a lookup below throws.
                                responseJson = jsonObject;
                                // Unwraps a top-level "content" object when present, otherwise
                                // uses the payload as is; keys that match existing contentMap
                                // entries are overwritten.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ?
                                        jsonObject.getJSONObject("content") : jsonObject));
                                AccountDetails2 accountDetails = new AccountDetails2();
                                accountDetails.setReviewAndConfirmLabel(contentMap.get("PayLoan_600").get("Lbl_PayLoan_ReviewNConfirm"));
                                accountDetails.setToLabel(contentMap.get("PayLoan_600").get("Lbl_PayLoan_To"));
                                accountDetails.setFromLabel(contentMap.get("PayLoan_600").get("Lbl_PayLoan_From"));
                                accountDetails.setMaskedSymbol(contentMap.get("PayLoan_600").get("Txt_MaskedSymbol"));
                                accountDetails.setOptionalLabel(contentMap.get("PayLoan_600").get("Lbl_Optional"));
                                accountDetails.setDateLabel(contentMap.get("PayLoan_600").get("Lbl_PayLoan_Date"));
                                accountDetails.setDayDisplayLabel(contentMap.get("PayLoan_600").get("Lbl_PayLoans600_Daydisplay"));
                                accountDetails.setRecurringRepeatLabel(contentMap.get("PayLoan_600").get("Lbl_SetRecurringRepeat"));
                                accountDetails.setRecurringLabel(contentMap.get("PayLoan_600").get("Lbl_PayLoan_SetRecurring"));
                                accountDetails.setMessageLabel(contentMap.get("PayLoan_600").get("Lbl_PayLoan_Message"));
                                accountDetails.setPayLabel(contentMap.get("PayLoan_600").get("Lbl_PayLoan_Pay"));
                                accountDetails.setPotText(contentMap.get("PayLoan_600").get("Txt_PayLoan_POT"));
                                accountDetails.setMelmeVelText(contentMap.get("PayLoan_600").get("Txt_PayLoan_MelmeVel"));
                                accountDetails.setFxRateTitle(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan_FXScheduleRateTitle", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setFxRateDescription(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan_FXScheduleRateDesc", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setFxRateProceed(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan_FXScheduleRateProceed", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setFxRateCancel(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan_FXScheduleRateCancel", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setChangeDateImage(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Img_PayLoan600_ChangeDate", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setAmountText(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan_Amt", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setTransactionDateLabel(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Lbl_PayLoan600_TransDate", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setPageCloseHeader(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Lbl_PayLoan600_PageCloseHdr", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setPageCloseDescription(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Lbl_PayLoan600_PageCloseDesc", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setNoThanksLabel(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Btn_PayLoan600_NoThanks", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setProceedLabel(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Btn_PayLoan600_Proceed", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setAmountSendLabel(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Lbl_PayLoan_AmtSend", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setAmountReceiveLabel(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Lbl_PayLoan_AmtReceive", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setTypeMessageHint(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Lbl_TypeMsgHere", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setRepeatsText(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_Repeats", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setRepeatsFromText(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_RepeatsFrom", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setRepeatsUntilText(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_RepeatsUntil", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setUntilCancelledText(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_UntilCancelled", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setDisclaimerHeading(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_DisclaimerHeading", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setDisclaimer1(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_Disclaimer1", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setTermsAndConditions1(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_DisclaimerTermsAndConditions1", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setTermsAndConditionsText(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_DisclaimerTermsAndConditions1", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setDisclaimerPdfImage(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Img_PayLoan600_DisclaimerPDF", contentMap, PaymentConstants.DefaultStrings.DEFAULT_DATE_TEXT));
                                accountDetails.setTermsLinkoutText(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_DisclaimerTermsAndConditions_Linkout1", contentMap, PaymentConstants.DefaultStrings.DEFAULT_DATE_TEXT));
                                accountDetails.setDisclaimer2(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_Disclaimer2", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setDisclaimerPdfLabel(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Lbl_PayLoan600_DisclaimerPDF1", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setDisclaimerPdfName(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Lbl_PayLoan600_DisclaimerPDFName1", contentMap, PaymentConstants.DefaultStrings.DEFAULT_DATE_TEXT));
                                accountDetails.setTimerA(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_TimerA", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setTimerB(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_TimerB", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setFxRateRefreshedText(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_FXRateHasRefreshed", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setRefreshFxRateHeader(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Err_PayLoan600_RefreshFXRateHdr", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setRefreshFxRateContent(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Err_PayLoan600_RefreshFXRateCon", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setPreviousRate(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_PreviousRate", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setNewRate(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_NewRate", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setStillProceedText(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_StillProceed", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                // The cut-off dialog reuses the same proceed and no-thanks button
                                // keys as the page-close prompt set above.
                                AccountDetails2.CutOffDialog cutOffDialog = new AccountDetails2.CutOffDialog();
                                cutOffDialog.setTitle(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Err_PayLoan600_CutOffTime", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                String date = PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_CutOffTimeA", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
                                // The "[Date]" placeholder is appended only when the first part does not already carry it
                                String valueDate = date.contains("[Date]") ? PaymentConstants.DefaultStrings.DEFAULT_DATE_TEXT : "[Date]";
                                // The message is part A, then valueDate, then part B. For example,
                                // A "Paid on " and B " instead." give "Paid on [Date] instead.",
                                // with the placeholder left for later substitution.
                                cutOffDialog.setMessage(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_CutOffTimeA", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT)
                                        .concat(valueDate).concat(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Txt_PayLoan600_CutOffTimeB", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT)));
                                cutOffDialog.setPositiveButton(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Btn_PayLoan600_Proceed", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                cutOffDialog.setNegativeButton(PaymentUtils.getMapValueOrDefault("PayLoan_600", "Btn_PayLoan600_NoThanks", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setCutOffDialog(cutOffDialog);
                                // Spoken labels are grouped in their own holder and attached to
                                // accountDetails before it is published.
                                AccountDetails2.AccessibilityLabels accessibilityLabels = new AccountDetails2.AccessibilityLabels();
                                accessibilityLabels.setBackLabel(PaymentUtils.getMapValueOrDefault("PayLoan_600", "A11y_PayLoan600_Back", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accessibilityLabels.setButtonLabel(PaymentUtils.getMapValueOrDefault("PayLoan_600", "A11y_PayLoan600_Button", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accessibilityLabels.setChangeLabel(PaymentUtils.getMapValueOrDefault("PayLoan_600", "A11y_PayLoan600_Change", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accessibilityLabels.setCloseLabel(PaymentUtils.getMapValueOrDefault("PayLoan_600", "A11y_PayLoan600_Close", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accessibilityLabels.setDateDisplayToolTip(PaymentUtils.getMapValueOrDefault("PayLoan_600", "A11y_PayLoan600_DateDisplayToolTip", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accessibilityLabels.setAccountNumberEndsWith(PaymentUtils.getMapValueOrDefault("PayLoan_600", "A11y_PayLoan600_Account_Number_Ends_With", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accessibilityLabels.setExchangeRateArrow(PaymentUtils.getMapValueOrDefault("PayLoan_600", "A11y_PayLoan600_ExchangeRateArrow", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accessibilityLabels.setPageTitlePrefix(PaymentUtils.getMapValueOrDefault("PayLoan_600", "A11y_PayLoan600_PageTitlePrefix", contentMap, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                accountDetails.setAccessibilityLabels(accessibilityLabels);
                                // Reached only if every lookup above succeeded; any exception
                                // skips publishing, and paymentData keeps its previous value.
                                paymentData.setValue(accountDetails);

                            } catch (Exception e) {
                            }
                            // Disposing after the first emission makes the load one-shot, so later
                            // emissions from getContent are ignored.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed content fetch ends the subscription without publishing
                            // anything, so observers of paymentData get no update.
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the payment through loanRepository.payLoan. The processing and loading flags are
     * raised first, and hideLoadingAfterPayment, passed as the last callback, lowers both.
     */
    public void preprocess(ControlFlowRequest params) {
        setProcessing(true);
        setIsLoading(true);

        loanRepository.payLoan(params,
                this::onPaymentResponse,
                this::onPaymentError,
                this::hideLoadingAfterPayment);
    }

    /**
     * Processing is cleared and timerStarted is set before paymentResult, so observers see the
     * timer flag before the response; the loading flag is left to hideLoadingAfterPayment.
     */
    private void onPaymentResponse(ApiResponseWrapperAlt response) throws Throwable {
        setProcessing(false);
        timerStarted.setValue(true);
        paymentResult.setValue(response);
    }

    /**
     * Only ApplicationException is forwarded to paymentError; other throwable types produce no
     * event here.
     */
    private void onPaymentError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException exceptionResponse = (ApplicationException) throwable;
            paymentError.setValue(exceptionResponse);
        }
    }

    /**
     * Lowers both flags raised at the start of preprocess.
     */
    private void hideLoadingAfterPayment() throws Throwable {
        setProcessing(false);
        setIsLoading(false);
    }

    /**
     * With applyRate true, confirmFlag marks the call as busy and the loading spinner is left
     * alone; otherwise only isLoading is raised.
     */
    private void onRefreshStart(boolean applyRate, Disposable disposable) throws Throwable {
        if (applyRate) {
            confirmFlag.setValue(true);
        } else {
            setIsLoading(true);
        }
    }

    /**
     * Resets the indicator set in onRefreshStart: confirmFlag for the rate-refresh path, isLoading
     * otherwise.
     */
    private void onRefreshFinally(boolean applyRate) throws Throwable {
        if (applyRate) {
            confirmFlag.setValue(false);
        } else {
            setIsLoading(false);
        }
    }

    /**
     * Routes the same response type to one of two events: refreshResult for a rate refresh,
     * preprocessResult for a normal preprocess.
     */
    private void onRefreshResponse(boolean applyRate, ApiResponseWrapperAlt response) throws Throwable {
        if (applyRate) {
            refreshResult.setValue(response);
        } else {
            preprocessResult.setValue(response);
        }
    }

    /**
     * Errors from both applyRate paths go to preprocessError; non-ApplicationException throwables
     * are dropped.
     */
    private void onRefreshError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            ApplicationException exceptionResponse = (ApplicationException) throwable;
            preprocessError.setValue(exceptionResponse);
        }
    }

    /**
     * Returns null until loadPaymentContent has delivered its first payload.
     */
    public JSONObject getResponseJson() {
        return responseJson;
    }

    @Override
    public String getDefaultValue(String defVal, String key) {
        return PaymentUtils.getMapValueOrDefault("PnT_PoT_310", key, contentMap, defVal);
    }

    @Override
    public FourTextHolder buildRequest(int paymentType, boolean isInternational, boolean isImmediate, boolean isFutureDatedPayment,
                                       String transferType, boolean isExternalPayment, PaymentPreConfirmationData data) {
        FourTextHolder holder = new FourTextHolder();
        if (paymentType == 4) {
            try {
                // Unwraps "content" in the same way as loadPaymentContent; a null responseJson or
                // a missing section throws and ends in the catch below.
                JSONObject payloadObject = (getResponseJson().has("content") ? getResponseJson().getJSONObject("content")
                        : getResponseJson()).getJSONObject("PayLoan_600");
                String tooltipSectionKey = isMortgageFlowEnabled() && !TextUtils.isEmpty(String.valueOf(data.getPaymentTypeCode())) && !isReadyCreditType(String.valueOf(data.getPaymentTypeCode()))
                            ? "mortgages" : "payLoans";
                JSONObject container = payloadObject.getJSONObject(tooltipSectionKey);
                // isImmediate is checked first, so it wins when isFutureDatedPayment is also true.
                if (isImmediate) {
                    holder = PaymentUtils.buildTooltipContent(container, 1);
                } else if (isFutureDatedPayment) {
                    holder = PaymentUtils.buildTooltipContent(container, 2);
                } else {
                    if (TextUtils.equals(transferType, "FAST_PAYMENT")) {
                        holder = PaymentUtils.buildTooltipContent(container, 3);
                    } else if (TextUtils.equals(transferType, "GIRO")) {
                        holder = PaymentUtils.buildTooltipContent(container, 4);
                    } else if (isExternalPayment) {
                        holder = PaymentUtils.buildTooltipContent(container, 5);
                    }
                }
            } catch (Exception exception) {
                // Any lookup failure is logged under a fixed tag, and the holder built so far,
                // usually empty, is returned.
                Logger2.error("PayLoansReviewAndConfirmViewmodel", exception.getMessage());
            }

        }
        return holder;
    }

    /**
     * Read-only access to the private rate-refresh event.
     */
    public LiveEvent<ApiResponseWrapperAlt<LoanPreprocessResponse>> getRefreshResult() {
        return refreshResult;
    }


    /**
     * doOnSubscribe raises the indicator that applyRate selects, and doFinally lowers the same one
     * after success, error or disposal. For example, with applyRate true, confirmFlag goes true,
     * refreshResult receives the response, then confirmFlag goes false.
     */
    public void fetchPreprocessWithRefresh(final FutureDatedTransferRequest request, final boolean applyRate) {

        final Disposable disposable = loanRepository.preprocessLoanPayment(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(v -> onRefreshStart(applyRate, v))
                .doFinally(() -> onRefreshFinally(applyRate))
                .subscribe(
                        response -> {
                            onRefreshResponse(applyRate, response);
                        }, throwable -> {
                            onRefreshError(throwable);
                        }
                );

        // Adding the subscription to the shared composite lets it be disposed together with the
        // view model's other subscriptions.
        getCompositeDisposable().add(disposable);
    }

    private boolean isMortgageFlowEnabled() {
        // Reads the "isMortgageFlowEnabled" feature rule from ruleConfig.
        return RuleUtils.isFeatureRuleEnable("isMortgageFlowEnabled", ruleConfig);
    }

    /**
     * Case-insensitive match against "15" or "READY_CREDIT"; null or empty input returns false.
     */
    private boolean isReadyCreditType(String paymentTypeCode) {
        if (TextUtils.isEmpty(paymentTypeCode)) {
            return false;
        }
        return "15".equalsIgnoreCase(paymentTypeCode)
                || "READY_CREDIT".equalsIgnoreCase(paymentTypeCode);
    }

    public String getContentKey() {
        // Section key shared by every label lookup in loadPaymentContent.
        return "PayLoan_600";
    }

    /**
     * Any non-null recurringData returns FUTURE_DATE_RECURRING before the date is examined;
     * otherwise calendar must be non-null. Only year, month and day are compared with the current
     * date, so the time of day is ignored. For example, today at 23:00 gives IMMEDIATE, while
     * tomorrow or any past date gives FUTURE_DATE.
     */
    public String getPaymentType(Calendar calendar, PaymentRecurringSelectionData recurringData) {
        Calendar now = Calendar.getInstance();
        if (recurringData != null) {
            return "FUTURE_DATE_RECURRING";
        }
        boolean isToday = calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
        return isToday ? "IMMEDIATE" : "FUTURE_DATE";
    }

    public boolean isCardBillLoanEnabled() {
        // Reads the "isCardBillLoanEnabled" feature rule from ruleConfig.
        return RuleUtils.isFeatureRuleEnable("isCardBillLoanEnabled", ruleConfig);
    }

    /**
     * Both values must be non-null and non-empty; either one missing gives false.
     */
    public boolean isTransferValid(String sourceAccountId, String transferReference) {
        return !TextUtils.isEmpty(sourceAccountId) && !TextUtils.isEmpty(transferReference);
    }
}
