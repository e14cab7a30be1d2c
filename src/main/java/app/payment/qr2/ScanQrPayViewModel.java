/*
 * Drives the QR-payment amount-entry and review steps: it fills the label content for both
 * screens, preprocesses a transaction, and then executes the payment. Preprocessing uses an Rx
 * call that shows the loader on subscribe and hides it in doFinally, unless a payment is being
 * processed. Execution goes through paymentApi.confirmQrPayment with three callbacks. Each
 * callback clears the processing flag and the loader, sets processingComplete, and the response
 * and error callbacks also publish to confirmResponse or confirmError. The inherited processing
 * flag is the state the two calls share, so that a preprocess that ends during execution does not
 * hide the loader. Limit-exceed messages come from a PaymentsRuleConfig looked up by sub,
 * restrictedSell and payment currency.
 */
package app.payment.qr2;

import static constants.PaymentConstants.DefaultStrings.ALTERNATE_DEFAULT_VALUE;
import static constants.PaymentConstants.DefaultStrings.DEFAULT_VALUE;
import static app.payment.qr.PaymentUtils.formatAmountTwoDecimals;
import static app.payment.qr.PaymentUtils.getMapValueOrDefault;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.request.ControlFlowRequest;
import app.network.request.PaymentRequest;
import app.payment.api2.PayNowApi;
import app.payment.api3.PaymentApi;
import app.payment.scan.PayNowEnterAmountViewModel;
import paynow.viewmodel.PayNow200ViewModel;

import rules.RulesManager;

import common.LiveEvent;
import common.SchedulerProvider;

import constants.PaymentConstants;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.PaymentOrderProcedureQrPaymentConfirmationResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQRPaymentPreprocessResponse;
import com.google.gson.Gson;

import core.ApiConfig;

import io.reactivex.rxjava3.disposables.Disposable;

public class ScanQrPayViewModel extends PayNowEnterAmountViewModel {

    /**
     * Content group for the review-screen labels, also exposed through getReviewScreenId.
     */
    private String reviewScreenId = "SnP_ScanQR_600";
    private LiveEvent<PaymentOrderProcedureQrPaymentConfirmationResponse> confirmResponse = new LiveEvent<>();
    private LiveEvent<TransactionQRPaymentPreprocessResponse> preprocessResponse = new LiveEvent<>();
    private LiveEvent<ApplicationException> preprocessError = new LiveEvent<>();
    private LiveEvent<ApplicationException> confirmError = new LiveEvent<>();
    /**
     * Set to TRUE by each of the three confirmation callbacks, whether the payment succeeded or
     * not.
     */
    private LiveEvent<Boolean> processingComplete = new LiveEvent<>();
    private PaymentApi paymentApi;

    public ScanQrPayViewModel(PayNow200ViewModel payNow200ViewModel, StorageSession storageSession, Gson gson, RulesManager rules, ContentApi contentApi, ApiConfig apiConfig, PayNowApi payNowApi, PaymentApi paymentApi) {
        super(payNow200ViewModel, storageSession, gson, rules, contentApi, apiConfig, payNowApi);
        this.paymentApi = paymentApi;
    }

    /**
     * Returns null unless the config exists, its currency combination list is non-empty, and it
     * has an entry for paymentCurrency. For example, a currency with no entry in the list yields
     * null.
     */
    private PaymentsRuleConfig.LimitExceedCheck findRuleConfig(int sub, boolean restrictedSell, String paymentCurrency) {
        PaymentsRuleConfig config = getConfig(sub, restrictedSell);
        if (config != null && config.getCurrencyCombinationList() != null && !config.getCurrencyCombinationList().isEmpty()
                && config.getCurrencyCombination(paymentCurrency) != null) {
            return config.getCurrencyCombination(paymentCurrency).getLimitExceedCheckConfig();
        }
        return null;
    }

    /**
     * Clears the processing flag and the loader before publishing the result. The payment counts
     * as failed when the wrapper or its inner response is null, or when getSuccess is not TRUE,
     * including null. Failure posts null to confirmError; otherwise the payload is cast to the
     * confirmation response type and posted.
     */
    private void onConfirmResponse(ApiResponseWrapperAlt response) throws Throwable {
        setProcessing(Boolean.FALSE);
        processingComplete.setValue(Boolean.TRUE);
        setIsLoading(Boolean.FALSE);
        if ((response == null || response.getResponse() == null)
                || !Boolean.TRUE.equals(response.getResponse().getSuccess())) {
            confirmError.setValue(null);
        } else {
            confirmResponse.setValue((PaymentOrderProcedureQrPaymentConfirmationResponse)response.getResponseData());
        }
    }

    /**
     * Forwards an ApplicationException as it is and maps any other throwable to null. The flags
     * are reset first, as in the response path.
     */
    private void onConfirmError(Throwable error) throws Throwable {
        setProcessing(Boolean.FALSE);
        processingComplete.setValue(Boolean.TRUE);
        setIsLoading(Boolean.FALSE);
        if (error instanceof ApplicationException) {
            confirmError.setValue((ApplicationException)error);
        } else {
            confirmError.setValue(null);
        }
    }

    /**
     * Completion callback: it resets the same flags, so the loader also goes off when the call
     * completes.
     */
    private void onConfirmComplete() throws Throwable {
        setProcessing(Boolean.FALSE);
        processingComplete.setValue(Boolean.TRUE);
        setIsLoading(Boolean.FALSE);
    }

    /**
     * Stamps the tip tag from the request onto the payload before publishing, so the observer can
     * tell which request the result belongs to. A null response or a different payload type posts
     * null to preprocessError.
     */
    private void onPreprocessResponse(int tip, ApiResponseWrapperAlt response) throws Throwable {
        if (response != null && response.getResponseData() instanceof TransactionQRPaymentPreprocessResponse) {
            TransactionQRPaymentPreprocessResponse data = (TransactionQRPaymentPreprocessResponse) response.getResponseData();
            data.setTipTag(tip);
            preprocessResponse.setValue(data);
        } else {
            preprocessError.setValue(null);
        }
    }

    /**
     * The Disposable parameter is only there to match doOnSubscribe's consumer signature; the
     * method just turns the loader on.
     */
    private void showStatusLoading(Disposable disposable) throws Throwable {
        setIsLoading(Boolean.TRUE);
    }

    // Hides the loader unless a payment is still being processed
    private void noOpAction() throws Throwable {
        // executeQrPayment sets processing before loading, so a preprocess that finishes during
        // execution leaves the loader for the confirmation callbacks to clear.
        if (!isProcessing()) {
            setIsLoading(Boolean.FALSE);
        }
    }

    /**
     * Error path of preprocessTransaction: it keeps ApplicationException details and posts null
     * for any other throwable.
     */
    private void storePaymentError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            preprocessError.setValue((ApplicationException)error);
        } else {
            preprocessError.setValue(null);
        }
    }

    /**
     * The transfer-from, cancel, balance, retry and credit labels come from the SnP_ScanQR_210
     * group. The remaining labels, including the min and max amount errors, come from
     * SnP_ScanQR_220, each with a DEFAULT_VALUE fallback.
     */
    @Override
    protected void onEnterAmountLoaded(PayBaseEnterAmountViewData data) {
        data.setTransferFromLabel(getMapValueOrDefault("SnP_ScanQR_210","Lbl_SnP_ScanQR_210_TransferFrom", content, DEFAULT_VALUE));
        data.setCancelLabel(getMapValueOrDefault("SnP_ScanQR_210","Lbl_SnP_ScanQR_210_Cancel", content, DEFAULT_VALUE));
        data.setFromAccountAvailableBalanceLabel(getMapValueOrDefault("SnP_ScanQR_210","Lbl_SnP_ScanQR_210_From_Account_AvblBalance", content, DEFAULT_VALUE));
        data.setRetryLabel(getMapValueOrDefault("SnP_ScanQR_210","Lbl_SnP_ScanQR_210_Retry", content, DEFAULT_VALUE));
        data.setFromCardAvailableCreditLabel(getMapValueOrDefault("SnP_ScanQR_210","Lbl_Snp_ScanQR_210_from_CC_AvblCredit", content, DEFAULT_VALUE));
        data.setFromAccountLabel(getMapValueOrDefault("SnP_ScanQR_220","Lbl_SnP_ScanQR_220_FromAccount", content, DEFAULT_VALUE));
        data.setFromMaskedSymbol(getMapValueOrDefault("SnP_ScanQR_220","Txt_SnP_ScanQR_220_From_MaskedSymbol", content, DEFAULT_VALUE));
        data.setAmountInLabel(getMapValueOrDefault("SnP_ScanQR_220","Lbl_SnP_ScanQR_220_AmtIn", content, DEFAULT_VALUE));
        data.setAmountToLabel(getMapValueOrDefault("SnP_ScanQR_220","Lbl_SnP_ScanQR_220_AmtTo", content, DEFAULT_VALUE));
        data.setInsufficientFundsError(getMapValueOrDefault("SnP_ScanQR_220","Txt_SnP_ScanQR_220_ErrInsufficientFunds", content, DEFAULT_VALUE));
        data.setMinAmountError(getMapValueOrDefault("SnP_ScanQR_220","Err_PayNow_minAmtValidation", content, DEFAULT_VALUE));
        data.setMaxAmountError(getMapValueOrDefault("SnP_ScanQR_220","Err_PayNow_maxAmtValidation", content, DEFAULT_VALUE));
    }

    /**
     * Review labels come from the review group. The bank-number link, the "or" text and the second
     * phone number fall back to ALTERNATE_DEFAULT_VALUE; all the others fall back to
     * DEFAULT_VALUE.
     */
    @Override
    protected void onPayNowReviewLoaded(AccountDetails2 accountDetails) {
        accountDetails.setReviewConfirmLabel(getMapValueOrDefault(reviewScreenId,"Lbl_SnP_ScanQR_600_ReviewConfirm", content, DEFAULT_VALUE));
        accountDetails.setToLabel(getMapValueOrDefault(reviewScreenId, "Lbl_SnP_ScanQR_600_To", content, DEFAULT_VALUE));
        accountDetails.setFromLabel(getMapValueOrDefault(reviewScreenId, "Lbl_SnP_ScanQR_600_From", content, DEFAULT_VALUE));
        accountDetails.setPayLabel(getMapValueOrDefault(reviewScreenId, "Lbl_SnP_ScanQR_600_Pay", content, DEFAULT_VALUE));
        accountDetails.setTransactionLimitError(getMapValueOrDefault(reviewScreenId, "Err_SnP_ScanQR_600_Transactionlimitexceed", content, DEFAULT_VALUE));
        accountDetails.setAlternativeCallError(getMapValueOrDefault(reviewScreenId, "Err_SnP_ScanQR_600_AlternativelyCall", content, DEFAULT_VALUE));
        accountDetails.setBankNumberLinkLabel(getMapValueOrDefault(reviewScreenId, "Lbl_SnP_ScanQR_600_BankNumberLink", content, ALTERNATE_DEFAULT_VALUE));
        accountDetails.setCitiPhoneBankingLabel(getMapValueOrDefault(reviewScreenId,"Lbl_SnP_ScanQR_600_ErrCitiPhoneBanking", content, DEFAULT_VALUE));
        accountDetails.setErrorOrDialText(getMapValueOrDefault(reviewScreenId,"Txt_SnP_ScanQR_600_ErrOrDial", content, DEFAULT_VALUE));
        accountDetails.setPhoneNumber1Label(getMapValueOrDefault(reviewScreenId,"Txt_SnP_ScanQR_600_phone_no1", content, DEFAULT_VALUE));
        accountDetails.setErrorOrLabel(getMapValueOrDefault(reviewScreenId,"Txt_SnP_ScanQR_600_ErrOr", content, ALTERNATE_DEFAULT_VALUE));
        accountDetails.setPhoneNumber2Label(getMapValueOrDefault(reviewScreenId,"Txt_SnP_ScanQR_600_phone_no2", content, ALTERNATE_DEFAULT_VALUE));
        accountDetails.setChangeLimitLabel(getMapValueOrDefault(reviewScreenId,"Err_SnP_ScanQR_600_ChangeLimit", content, DEFAULT_VALUE));
        accountDetails.setCloseLabel(getMapValueOrDefault(reviewScreenId,"btn_SnP_ScanQR_600_close", content, DEFAULT_VALUE));
    }

    /**
     * Returns DEFAULT_VALUE unless the rule is active and a config exists. Otherwise the config
     * supplies the error key, and that key is looked up under the "Error_100" group of
     * errorContent. The config is looked up twice, once inside isRuleActive and once here.
     */
    public String getErrorMessage(int sub, boolean restrictedSell, String paymentCurrency) {
        if (isRuleActive(sub, restrictedSell, paymentCurrency)){
            PaymentsRuleConfig.LimitExceedCheck ruleConfig = findRuleConfig(sub, restrictedSell, paymentCurrency);
            if(ruleConfig!=null) {
                return getMapValueOrDefault("Error_100", ruleConfig.getMaxLimitExceedErrKey(), errorContent, DEFAULT_VALUE);
            }
            else {
                return DEFAULT_VALUE;
            }
        } else {
            return DEFAULT_VALUE;
        }
    }

    public LiveEvent<ApplicationException> getConfirmError() { return confirmError; }

    public LiveEvent<ApplicationException> getPreprocessError() { return preprocessError; }

    public String getReviewScreenId() { return reviewScreenId; }

    /**
     * The message is used as a format string that takes two arguments in order: the currency text,
     * then the amount formatted by formatAmountTwoDecimals. The account's currency code must not
     * be null, since equals is called on it. The special currency code is replaced by its label;
     * any other code is printed as it is.
     */
    public String formatAccountMessage(String message, AccountData accountData, double amount) {
        String currencyCode = accountData.getCurrencyCode();
        String currencyText;
        if (currencyCode.equals(PaymentConstants.AccountCurrencyStrings.SPECIAL_CURRENCY_CODE)) {
            currencyText = PaymentConstants.AccountCurrencyStrings.SPECIAL_CURRENCY_LABEL;
        } else {
            currencyText = currencyCode;
        }

        return String.format(message, currencyText, formatAmountTwoDecimals(amount));
    }

    public LiveEvent<PaymentOrderProcedureQrPaymentConfirmationResponse> getConfirmResponse() { return confirmResponse; }

    public LiveEvent<TransactionQRPaymentPreprocessResponse> getPreprocessResponse() { return preprocessResponse; }

    /**
     * False when no limit-exceed config exists for the combination; otherwise the config's own
     * supported flag decides.
     */
    public boolean isRuleActive(int sub, boolean restrictedSell, String paymentCurrency) {
        PaymentsRuleConfig.LimitExceedCheck ruleConfig = findRuleConfig(sub, restrictedSell, paymentCurrency);
        if(ruleConfig!=null)
            return ruleConfig.isSupported();
        else
            return false;
    }

    public void executeQrPayment(String controlFlowId){
        // Processing is set before the loader is turned on, so noOpAction cannot hide the loader
        // while this payment is running.
        setProcessing(true);
        // The request always uses this fixed flow, operation and path; only the control flow id
        // changes between calls.
        ControlFlowRequest controlFlowRequest = new ControlFlowRequest("IDQR", "ExecutePaymentOrderProcedureQrPayment",
                "/GMP/REST/globalMobile/api/uris.jws/v1/paymentOrder/qrPayments");
        controlFlowRequest.setControlFlowId(controlFlowId);
        setIsLoading(true);
        paymentApi.confirmQrPayment(controlFlowRequest,
                this::onConfirmResponse,
                this::onConfirmError,
                this::onConfirmComplete);

    }

    public void preprocessTransaction(PaymentRequest request, int tipTag) {
        // Shows the loader on subscribe. doFinally hides it when the call ends, whether it
        // succeeds, fails or is disposed, unless processing is set. The lambda passes tipTag
        // through to the response handler.
        Disposable preprocessCall = paymentApi.submitPayment(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .doOnSubscribe(this::showStatusLoading)
                .doFinally(this::noOpAction)
                .subscribe(response -> onPreprocessResponse(tipTag,response),
                        this::storePaymentError);
        getCompositeDisposable().add(preprocessCall);
    }
}
