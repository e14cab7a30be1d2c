/*
 * Drives the review-and-confirm step of a bill payment for existing and ad hoc payees. It turns
 * PaymentPreConfirmationData from PayBillsEnterAmountViewModel into either a TransferRequest or a
 * BillPaymentRequest and sends it for preconfirmation through BillPayApi. It then submits the
 * final ControlFlowRequest. Results, errors and loading state go to LiveEvent channels, and the
 * flags passed with each request pick the channel. Screen labels and the tooltip text used by
 * buildRequest come from the "payments" content, which loadPaymentContent stores in both
 * contentMap and content3.
 */
package app.payments;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import app.payment.qr.PaymentUtils;

import rules.RulesManager;

import common.SchedulerProvider;
import common.LiveEvent;

import app.payment.viewmodel.PaymentViewModel2;

import android.text.TextUtils;

import app.billpay.messages.FourTextHolder;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillConfirmationResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillInvoiceSearchResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest2;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import core.ApiConfig;

import idpay.bills.api.BillPayApi;

import io.reactivex.rxjava3.disposables.Disposable;

import app.bridge.StorageSession;

import app.payment.request2.ControlFlowRequest;
import app.payment.request2.TransferRequest;

import app.content.ContentApi;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBillsConfirmReviewViewModel extends PaymentViewModel2 {
    /**
     * BillPayApi is the only network client here. It serves the two preconfirmation calls and the
     * final confirmPayment call.
     */
    private BillPayApi paymentService;
    private PayBillsEnterAmountViewModel enterAmountViewModel;
    /**
     * Gets preconfirmation data from either request method when both confirmTaldaVan and
     * showLoading are false.
     */
    private LiveEvent<IDPayBillPreConfirmationResponse> taldaVanResult = new LiveEvent<>();
    /**
     * Gets the wrapped confirmation response from submitPayment. yesWeCame is posted just before
     * it.
     */
    private LiveEvent<ApiResponseWrapperAlt<IDPayBillConfirmationResponse>> confirmationResult = new LiveEvent<>();
    /**
     * Gets preconfirmation data only from requestTaldaVan when showLoading alone is set.
     */
    private LiveEvent<IDPayBillPreConfirmationResponse> altTaldaVanResult = new LiveEvent<>();
    /**
     * Gets preconfirmation data from both request methods whenever confirmTaldaVan is true.
     */
    private LiveEvent<IDPayBillPreConfirmationResponse> primaryTaldaVanResult = new LiveEvent<>();
    /**
     * Gets preconfirmation data only from requestAmountTaldaVan when showLoading alone is set.
     */
    private LiveEvent<IDPayBillPreConfirmationResponse> thirdTaldaVanResult = new LiveEvent<>();
    /**
     * Gets every failure from both preconfirmation calls, whatever the flags.
     */
    private LiveEvent<Throwable> errorResult = new LiveEvent<>();
    private LiveEvent<ApplicationException> lastApplicationError = new LiveEvent<>();
    /**
     * Gets submitPayment failures, but only those that are ApplicationException.
     */
    private LiveEvent<ApplicationException> applicationErrorResult = new LiveEvent<>();
    private LiveEvent<ApplicationException> secondaryApplicationError = new LiveEvent<>();
    private LiveEvent<FxResponse> fxResponseResult = new LiveEvent<>();
    private LiveEvent<PayBaseEnterAmountViewData> enterAmountViewDataResult = new LiveEvent<>();
    /**
     * Posted true on each successful confirmation, ahead of confirmationResult.
     */
    private LiveEvent<Boolean> yesWeCame = new LiveEvent<>();
    /**
     * Holds the review-screen labels that applyContent builds from the PayBills_600 section.
     */
    private LiveEvent<AccountDetails2> reviewContentData = new LiveEvent<>();
    /**
     * Used as the spinner for the confirmTaldaVan path only. It is set true on subscribe and false
     * in doFinally, so it is cleared after success, error or disposal.
     */
    private LiveEvent<Boolean> confirmLoading = new LiveEvent<>();

    /**
     * The first five dependencies go to PaymentViewModel2. The payment API and the enter-amount
     * view model are kept here.
     */
    public PayBillsConfirmReviewViewModel(StorageSession storageSession, Gson gson,RulesManager rulesManager,ContentApi contentApi, ApiConfig apiCofig,BillPayApi paymentService, PayBillsEnterAmountViewModel enterAmountViewModel) {
        super(storageSession,gson, rulesManager,contentApi, apiCofig);
        this.paymentService = paymentService;
        this.enterAmountViewModel = enterAmountViewModel;
    }

    public PayBillsEnterAmountViewModel getEnterAmountViewModel() {
        return enterAmountViewModel;
    }

    /**
     * Builds the preprocess request for an ad hoc biller that also creates the payee. When
     * taldaVanData is null, the request carries no merchant, amount, currency or invoice fields,
     * only the schedule and payee parts.
     */
    public BillPaymentRequest buildPaymentRequest(PaymentPreConfirmationData taldaVanData, PaymentRecurringSelectionData paymentRecurringSelectionData, Calendar selectedClendar, String loc, String nickName,
                boolean isRegisterPayee, FutureDatedTransaction futureDatedTransaction, StandingInstruction standingInstruction) {
            // Fixed service name, operation key and REST path for the ad hoc
            // preprocess-with-payee-creation call.
            BillPaymentRequest billPaymentRequest = new BillPaymentRequest("payments","adhocBillpaymentPreprocessWithAddPayee","/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess/adhocWithPayeeCreation");
            if (taldaVanData != null) {
                //merchant details
                billPaymentRequest.setMerchantName(taldaVanData.getMerchantName());
                // getInvoiceIdentifier() must be non-null. Its value is used both as the merchant
                // reference id and as the single invoice entry built below.
                billPaymentRequest.setCustomerMerchantReferenceId(taldaVanData.getInvoiceIdentifier().getIdentifierValue());
                    //transction details
                billPaymentRequest.setSourceAccountId(taldaVanData.getSourceAccountId());
                billPaymentRequest.setMerchantNumber(taldaVanData.getMerchantNumber());
                billPaymentRequest.setTransactionAmount(taldaVanData.getTransactionAmount());
                //currency
                billPaymentRequest.setTransactionCurrencyCode(taldaVanData.getTransferCurrencyIndicator().equals("SOURCE_ACCOUNT_CURRENCY")?taldaVanData.getSourceCurrencyCode():taldaVanData.getDestinationCurrencyCode());
                billPaymentRequest.setRemarks(loc);
                    //inovice details
                BillPaymentRequest.InvoiceDetails invoiceDetails = new BillPaymentRequest.InvoiceDetails();
                invoiceDetails.setInvoiceIdentifierType(taldaVanData.getInvoiceIdentifier().getIdentifierType());
                invoiceDetails.setInvoiceIdentifierValue(taldaVanData.getInvoiceIdentifier().getIdentifierValue());
                ArrayList<BillPaymentRequest.InvoiceDetails> invoiceDetailsArrayList = new ArrayList<>();
                invoiceDetailsArrayList.add(invoiceDetails);
                billPaymentRequest.setMerchantInvoiceDetails(invoiceDetailsArrayList);
            }

            //If Future dated payment
            if (!isToday(selectedClendar)) {
                billPaymentRequest.setPaymentScheduleType("FUTURE_DATE");
                billPaymentRequest.setFutureDatedTransaction(futureDatedTransaction);
            } else {
                billPaymentRequest.setPaymentScheduleType("IMMEDIATE");
            }

        // Register as payee details
        if (isRegisterPayee) {
            BillPaymentRequest.PayeeDetails payeeDetails = new BillPaymentRequest.PayeeDetails();
            payeeDetails.setPayeeEnrollmentFlag(true);
            payeeDetails.setPayeeNickName(nickName);
            billPaymentRequest.setBillPaymentPayee(payeeDetails);
        } else {
            BillPaymentRequest.PayeeDetails payeeDetails = new BillPaymentRequest.PayeeDetails();
            payeeDetails.setPayeeEnrollmentFlag(false);
            payeeDetails.setPayeeNickName("");
            billPaymentRequest.setBillPaymentPayee(payeeDetails);
        }

        // Recurring transaction details
        if (paymentRecurringSelectionData != null && paymentRecurringSelectionData.isRecurring()) {
            billPaymentRequest.setPaymentScheduleType("FUTURE_DATE_RECURRING");

            // Recurring payments carry a blank schedule date
            FutureDatedTransaction futureDatedTransaction1 = new FutureDatedTransaction();
            futureDatedTransaction1.setScheduleDate("");
            billPaymentRequest.setFutureDatedTransaction(futureDatedTransaction1);
            // The standing instruction is attached only on this recurring path.
            billPaymentRequest.setStandingInstruction(standingInstruction);
        }

        return billPaymentRequest;
    }


    /**
     * Compares only year, month and day against the current time from Calendar.getInstance(), so
     * the time of day is ignored. For example, today at 23:59 counts as today. Each Calendar reads
     * its fields in its own time zone.
     */
    private boolean isToday(Calendar calendar) {
        Calendar cal = Calendar.getInstance();
        return calendar.get(Calendar.YEAR)==cal.get(Calendar.YEAR)&&
                calendar.get(Calendar.MONTH)== cal.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH)==cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Unlike the two builders, this does not check isRecurring. Any non-null selection yields
     * FUTURE_DATE_RECURRING, and null falls back to the today check.
     */
    public String getPaymentScheduleType(Calendar selectedCalendar, PaymentRecurringSelectionData paymentRecurringSelectionData) {
        return paymentRecurringSelectionData == null
                ? isToday(selectedCalendar) ? "IMMEDIATE" : "FUTURE_DATE"
                : "FUTURE_DATE_RECURRING";
    }


    /**
     * Builds the core preprocess request for an existing payee, identified by payeeId.
     * taldaVanData must be non-null. The currency indicator is passed through as is rather than
     * resolved to a currency code.
     */
    public TransferRequest buildBillPaymentRequest(PaymentPreConfirmationData taldaVanData, PaymentRecurringSelectionData paymentRecurringSelectionData, Calendar selectedClendar,
                                                   String loc, FutureDatedTransaction futureDatedTransaction, StandingInstruction standingInstruction, IDPayBillInvoiceSearchResponse idPayBillInvoiceSearchResponse) {
        // Fixed service name, operation key and REST path for the preprocess call for a saved
        // payee.
        TransferRequest billPaymentRequest = new TransferRequest("payments","coreBillPaymentPreprocess","/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess");
            //transaction details
        billPaymentRequest.setSourceAccountId(taldaVanData.getSourceAccountId());
        billPaymentRequest.setTransferCurrencyIndicator(taldaVanData.getTransferCurrencyIndicator());
        billPaymentRequest.setRemarks(loc);

        //Payee Id
        billPaymentRequest.setPayeeId(taldaVanData.getPayeeId());

        //amount
        billPaymentRequest.setTransactionAmount(taldaVanData.getTransactionAmount());

        //Add inovice details
        if (idPayBillInvoiceSearchResponse != null) {
            ArrayList<BillPaymentRequest2.InvoiceDetail> invoiceDetails = new ArrayList<>();
            for (IDPayBillInvoiceSearchResponse.InvoiceDetails invoiceDetail : idPayBillInvoiceSearchResponse.getInvoiceDetails()) {
                BillPaymentRequest2.InvoiceDetail invoiceDetail1 = new BillPaymentRequest2.InvoiceDetail();
                invoiceDetail1.setInvoiceIdentifierType(invoiceDetail.getInvoiceIdentifierType());
                invoiceDetail1.setInvoiceIdentifierValue(invoiceDetail.getInvoiceIdentifierValue());
                invoiceDetails.add(invoiceDetail1);
            }
            billPaymentRequest.setMerchantInvoiceDetails(invoiceDetails);
        }


        //If Future dated payment
        if (!isToday(selectedClendar)) {
            billPaymentRequest.setPaymentScheduleType("FUTURE_DATE");
            billPaymentRequest.setFutureDatedTransaction(futureDatedTransaction);
        } else {
            billPaymentRequest.setPaymentScheduleType("IMMEDIATE");
        }


        // Recurring transaction details
        if (paymentRecurringSelectionData != null && paymentRecurringSelectionData.isRecurring()) {
            billPaymentRequest.setPaymentScheduleType("FUTURE_DATE_RECURRING");

            billPaymentRequest.setStandingInstruction(standingInstruction);
        }

        return billPaymentRequest;
    }



    /**
     * The loading flag is set before the call. The success, error and completion callbacks each
     * clear it, so the spinner ends on every outcome.
     */
    public void submitPayment(ControlFlowRequest request) {
        setIsLoading(true);
        paymentService.confirmPayment(request,
                this::onConfirmSuccess,
                this::onApplicationError,
                this::onLoadComplete);
    }

    /**
     * yesWeCame is posted before the result, so observers of it fire before those of
     * confirmationResult.
     */
    private void onConfirmSuccess(ApiResponseWrapperAlt result) throws Throwable {
        yesWeCame.postValue(true);
        setIsLoading(false);
        confirmationResult.postValue(result);
    }

    /**
     * Loading is always cleared. Only ApplicationException failures are forwarded, and other
     * throwables stop here.
     */
    private void onApplicationError(Throwable throwable) throws Throwable {
        setIsLoading(false);
        if (throwable instanceof ApplicationException) {
            ApplicationException applicationException = (ApplicationException) throwable;
            applicationErrorResult.postValue(applicationException);
        }
    }

    private void onLoadComplete() throws Throwable {
        setIsLoading(false);
    }

    public LiveEvent<ApplicationException> getApplicationErrorResult() {
        return applicationErrorResult;
    }

    public LiveEvent<ApiResponseWrapperAlt<IDPayBillConfirmationResponse>> getConfirmationResult() {
        return confirmationResult;
    }

    public LiveEvent<ApplicationException> getLastApplicationError() {
        return lastApplicationError;
    }

    /**
     * Returns the raw payments response stored by applyContent. It is null until that response
     * arrives.
     */
    public JSONObject getContent() {
        return content3;
    }

    /**
     * Raw content kept for buildRequest, which reads nested JSON that the flattened contentMap
     * does not keep.
     */
    public JSONObject content3;

    /**
     * The content call runs on the io scheduler and is delivered on the main thread. The
     * subscription is tracked in the composite disposable.
     */
    @Override
    public void loadPaymentContent() {
        try {
            Disposable disposable = contentProvider.getContent("payments")
                        .subscribeOn(SchedulerProvider
                                .io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::applyContent, PayBillsConfirmReviewViewModel::logFetchError);
                getCompositeDisposable().add(disposable);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();

        }


    }


    /**
     * Stores the raw response first, then merges the "content" object, or the whole response when
     * there is none, into contentMap. Every label lookup below assumes that its section exists. An
     * exception thrown here ends the subscription and reaches logFetchError.
     */
    private void applyContent(JSONObject response) throws Throwable {
        content3 = response;
        contentMap.putAll(CommonBaseViewModel.toNestedMap(response.has("content")
                ? response.getJSONObject("content")
                : response));
        AccountDetails2 accountDetails = new AccountDetails2();
        accountDetails.setPurposeText(contentMap.get("PayBills_600").get("Txt_Bills600_Purpose"));
        accountDetails.setReviewConfirmLabel(contentMap.get("PayBills_600").get("Lbl_Pnt_ReviewConfirm"));
        accountDetails.setToLabel(contentMap.get("PayBills_600").get("Lbl_PayBills600_To"));
        accountDetails.setFromLabel(contentMap.get("PayBills_600").get("Lbl_PayBills600_From"));
        accountDetails.setMaskedSymbol(contentMap.get("PayBills_600").get("Txt_MaskedSymbol"));
        accountDetails.setSaveAsPayeeLabel(contentMap.get("PayBills_600").get("Lbl_PayBills600_SaveAsPayeeToggle"));
        accountDetails.setPayeeNicknameLabel(contentMap.get("PayBills_600").get("Lbl_PayBills600_PayeeNickname"));
        accountDetails.setBillAmountLabel(contentMap.get("PayBills_600").get("Lbl_PayBills600_BillAmount"));
        accountDetails.setFeeLabel(contentMap.get("PayBills_600").get("Lbl_PayBills600_Fee"));
        accountDetails.setOptionalText(contentMap.get("PayBills_600").get("Txt_optional"));
        // The nickname hint reuses the same content key as the payee nickname label.
        accountDetails.setNicknameHint(contentMap.get("PayBills_600").get("Lbl_PayBills600_PayeeNickname"));
        accountDetails.setTransactionDateLabel(contentMap.get("PayBills_600").get("Lbl_PayBills600_TransDate"));
        accountDetails.setDayDisplayLabel(contentMap.get("PayBills_600").get("Lbl_PayBills600_Daydisplay"));
        accountDetails.setMessageText(contentMap.get("PayBills_600").get("Txt_Message"));
        accountDetails.setPayLabel(contentMap.get("PayBills_600").get("Lbl_PayBills600_Pay"));
        // Review labels are posted before the enter-amount labels are built, so a failure below
        // still leaves these posted.
        reviewContentData.postValue(accountDetails);
        PayBaseEnterAmountViewData enterAmountViewData = new PayBaseEnterAmountViewData();
        enterAmountViewData.setFromAccountLabel(contentMap.get("PayBills_200").get("Lbl_Pnt_FromAccount"));
        enterAmountViewData.setAvailableBalanceLabel(contentMap.get("PayBills_210").get("Lbl_PayBills_From_Account_AvblBalance"));
        // The insufficient-funds messages come from PayBills_600 here.
        // PayBillsEnterAmountViewModel reads them from PayBills_200.
        enterAmountViewData.setInsufficientFundsError(contentMap.get("PayBills_600").get("Err_PayBills600_insufficient_funds"));
        enterAmountViewData.setInsufficientFundsAnotherError(contentMap.get("PayBills_600").get("Err_PayBills600_insufficient_funds_another"));
        enterAmountViewData.setTransferFromLabel(contentMap.get("PayBills_210").get("Lbl_PayBills210_TransferFrom"));
        enterAmountViewData.setAvailableCreditLabel(contentMap.get("PayBills_210").get("Available_Credit"));
        enterAmountViewData.setMaskedSymbol(contentMap.get("PayBills_200").get("Txt_PayBills_From_MaskedSymbol"));
        enterAmountViewData.setMinAmountError(contentMap.get("PayBills_200").get("Err_PayBills_minAmtValidation"));
        enterAmountViewData.setMaxAmountError(contentMap.get("PayBills_200").get("Err_PayBills_maxAmtValidation"));
        enterAmountViewDataResult.postValue(enterAmountViewData);

    }

    /**
     * Prints the stack trace and logs the localized message, the cause and the message joined with
     * "---".
     */
    private static void logFetchError(Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        Logger2.error("Error in fetching", throwable.getLocalizedMessage()+"---"+throwable.getCause()+"---"+throwable.getMessage());
    }

    public LiveEvent<PayBaseEnterAmountViewData> getEnterAmountViewDataResult() {
        return enterAmountViewDataResult;
    }

    /**
     * Returns the section key whose labels applyContent uses for the review screen.
     */
    public String getContentKey() {
        return "PayBills_600";
    }

    /**
     * The flags choose both the spinner and the result channel. confirmTaldaVan uses
     * confirmLoading and primaryTaldaVanResult and takes precedence over showLoading.
     * showLoading alone uses the general loading flag and altTaldaVanResult. With neither flag,
     * nothing is shown and the result goes to taldaVanResult.
     */
    public void requestTaldaVan(TransferRequest request, boolean confirmTaldaVan, boolean showLoading) {
        // Runs on the io scheduler and delivers on the main thread. doOnSubscribe starts the
        // spinner for the chosen path before the request goes out.
        Disposable disposable = paymentService.taldaVanIdPay(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(subscription -> this.onTaldaVanSubscribe(confirmTaldaVan, showLoading, subscription))
                .doFinally(() -> this.onTaldaVanFinally(confirmTaldaVan))
                .subscribe(result -> this.onTaldaVanResult(confirmTaldaVan, showLoading, result),
                        e -> this.onTaldaVanError(showLoading, e));
        // Added to the composite disposable so that disposing it also cancels this call.
        getCompositeDisposable().add(disposable);

    }

    /**
     * confirmTaldaVan wins. When it is set, the general loading flag is left untouched.
     */
    private void onTaldaVanSubscribe(boolean confirmTaldaVan, boolean showLoading, Disposable subscription) throws Throwable {
        if (confirmTaldaVan) {
            confirmLoading.postValue(true);
        } else if (showLoading) {
            setIsLoading(true);
        }
    }

    /**
     * Only confirmLoading is cleared here. The general flag for the showLoading path is cleared in
     * the result or error handler.
     */
    private void onTaldaVanFinally(boolean confirmTaldaVan) throws Throwable {
        if (confirmTaldaVan) {
            confirmLoading.postValue(false);
        }
    }

    /**
     * The response data is cast to IDPayBillPreConfirmationResponse. If this handler throws,
     * RxJava routes the throwable to onTaldaVanError.
     */
    private void onTaldaVanResult(boolean confirmTaldaVan, boolean showLoading, ApiResponseWrapperAlt result) throws Throwable {
        if (confirmTaldaVan) {
            primaryTaldaVanResult.postValue((IDPayBillPreConfirmationResponse) result.getResponseData());
        } else if (showLoading) {
            setIsLoading(false);
            altTaldaVanResult.postValue((IDPayBillPreConfirmationResponse) result.getResponseData());
        } else {
            taldaVanResult.postValue((IDPayBillPreConfirmationResponse) result.getResponseData());
        }
    }

    /**
     * Errors always reach errorResult. The general loading flag is cleared only when showLoading
     * is true.
     */
    private void onTaldaVanError(boolean showLoading, Throwable e) throws Throwable {
        if (showLoading) {
            setIsLoading(false);
        }
        errorResult.postValue(e);
    }

    public LiveEvent<Throwable> getErrorResult() {
        return errorResult;
    }
    public LiveEvent<IDPayBillPreConfirmationResponse> getTaldaVanResult() {
        return taldaVanResult;
    }

    public LiveEvent<IDPayBillPreConfirmationResponse> getAltTaldaVanResult() {
        return altTaldaVanResult;
    }

    public LiveEvent<IDPayBillPreConfirmationResponse> getPrimaryTaldaVanResult() {
        return primaryTaldaVanResult;
    }

    /**
     * Same flag routing as requestTaldaVan, but for the ad hoc BillPaymentRequest. A
     * showLoading-only result goes to thirdTaldaVanResult rather than altTaldaVanResult.
     */
    public void requestAmountTaldaVan(BillPaymentRequest request, boolean confirmTaldaVan, boolean showLoading) {
        // Calls taldaVanPayBills with the ad hoc request. Scheduling, spinner handling and
        // disposal match requestTaldaVan.
        Disposable disposable = paymentService.taldaVanPayBills(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(subscription -> this.onAmountSubscribeStart(confirmTaldaVan, showLoading, subscription))
                .doFinally(() -> this.onAmountFinally(confirmTaldaVan))
                .subscribe(result -> this.onAmountTaldaVanResult(confirmTaldaVan, showLoading, result),
                        e -> this.onAmountSubscribeError(showLoading, e));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Same start rule as onTaldaVanSubscribe: confirmLoading when confirming, otherwise the
     * general flag if showLoading is set.
     */
    private void onAmountSubscribeStart(boolean confirmTaldaVan, boolean showLoading, Disposable subscription) throws Throwable {
        if (confirmTaldaVan) {
            confirmLoading.postValue(true);
        } else if (showLoading) {
            setIsLoading(true);
        }
    }

    /**
     * Runs after success, error or disposal, and clears only the confirm spinner.
     */
    private void onAmountFinally(boolean confirmTaldaVan) throws Throwable {
        if (confirmTaldaVan) {
            confirmLoading.postValue(false);
        }
    }

    /**
     * The confirm and flagless paths share channels with requestTaldaVan. Only the showLoading
     * path posts to its own thirdTaldaVanResult.
     */
    private void onAmountTaldaVanResult(boolean confirmTaldaVan, boolean showLoading, ApiResponseWrapperAlt result) throws Throwable {
        if (confirmTaldaVan) {
            primaryTaldaVanResult.postValue((IDPayBillPreConfirmationResponse) result.getResponseData());
        } else if (showLoading) {
            setIsLoading(false);
            thirdTaldaVanResult.postValue((IDPayBillPreConfirmationResponse) result.getResponseData());
        } else {
            taldaVanResult.postValue((IDPayBillPreConfirmationResponse) result.getResponseData());
        }
    }

    /**
     * As with onTaldaVanError, failures always reach errorResult, and the general flag is cleared
     * only when showLoading is true.
     */
    private void onAmountSubscribeError(boolean showLoading, Throwable e) throws Throwable {
        if (showLoading) {
            setIsLoading(false);
        }
        errorResult.postValue(e);
    }

    public LiveEvent<IDPayBillPreConfirmationResponse> getThirdTaldaVanResult() {
        return thirdTaldaVanResult;
    }

    /**
     * Resolves through PaymentUtils.getMapValueOrDefault against the PayBills_320 section of
     * contentMap.
     */
    @Override
    public String getDefaultValue(String key, String subFlow) {
        return PaymentUtils.getMapValueOrDefault("PayBills_320", subFlow, contentMap, key);
    }

    /**
     * Only schedule types 101 and 102 get tooltip content, and any other type returns an empty
     * FourTextHolder. The first true condition picks the tooltip index, in the order payment
     * cutoff, munaPayementCutOff, FAST_PAYMENT, GIRO, investment cutoff. When none matches, or
     * content3 is still null, the resulting exception is logged and the empty holder is returned.
     */
    @Override
    public FourTextHolder buildRequest(int paymentScheduleType, boolean isAdhocPayee, boolean paymentCutOff, boolean munaPayementCutOff, String paymentMode, boolean investmentPaymentCutOff, PaymentPreConfirmationData taldavanData) {
        FourTextHolder fourTextHolder = new FourTextHolder();
        if (paymentScheduleType == 101 || paymentScheduleType == 102) {
            try {
                // Reads "PayBills_600" from the "content" object of content3 when the response
                // wraps its sections in one, else from the top level. Ad hoc payees use the
                // "payBillsAdhoc" block and others use "payBills".
                JSONObject root = getContent().has("content") ? getContent().getJSONObject("content") : getContent();
                JSONObject contentObject = isAdhocPayee ? root.getJSONObject("PayBills_600").getJSONObject("payBillsAdhoc") : root.getJSONObject("PayBills_600").getJSONObject("payBills");
                if (paymentCutOff) {
                    return PaymentUtils.buildTooltipContent(contentObject, 1);
                } else if (munaPayementCutOff) {
                    return PaymentUtils.buildTooltipContent(contentObject, 2);
                } else if (TextUtils.equals(paymentMode, "FAST_PAYMENT")) {
                    return PaymentUtils.buildTooltipContent(contentObject, 3);
                } else if (TextUtils.equals(paymentMode, "GIRO")) {
                    return PaymentUtils.buildTooltipContent(contentObject, 4);
                } else if (investmentPaymentCutOff) {
                    return PaymentUtils.buildTooltipContent(contentObject, 5);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error(PayBillsConfirmReviewViewModel.class.getSimpleName(), e.getMessage());
            }
        }
        return fourTextHolder;
    }

    /**
     * The result depends only on the "isOverrideAllowed" feature rule in ruleConfig, and the same
     * value comes back for every account and currency.
     */
    public boolean isOverrideAllowed(String accountKey, String currencyCode) {
        return RuleUtils.isFeatureRuleEnable("isOverrideAllowed", ruleConfig);
    }

}
