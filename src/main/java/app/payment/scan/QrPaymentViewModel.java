/*
 * Drives the QR payment screens through three server calls: an FX lookup, a biller validation and
 * the payment submission, each reporting through its own result and error LiveEvents. The FX
 * lookup and the validation are Rx chains whose disposables join the inherited composite. The
 * payment is handed to payBill with separate response, error and completion callbacks. All three
 * calls toggle the inherited loading flag, and localized texts come from contentMap under the
 * "SnP_ScanQR_600" screen key. Failures without an ApplicationException are posted as null, so
 * observers must treat null as a generic error.
 */
package app.payment.scan;

import paybills.model.BillPaymentRequest;

import paybills.model.FormField;

import app.payment.qr.PaymentUtils;

import rules.RulesManager;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import app.bridge.StorageSession;

import common.SchedulerProvider;
import common.LiveEvent;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.scanpay.data.model.QRValidateBillerResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import core.ApiConfig;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import paynow.viewmodel.PayNowPaymentViewModel;

import app.payment.api3.PaymentApi;

import app.payment.api2.PayNowApi;

import app.content.ContentApi;

import paybills.model.PayeeTransferRequest;

import constants.PaymentConstants;

public class QrPaymentViewModel extends PayNowPaymentViewModel {

    /**
     * loadErrorEvent reports FX lookup failures, and paymentErrorEvent reports payment submission
     * failures.
     */
    private  LiveEvent<ApplicationException> loadErrorEvent = new LiveEvent<>();
    private  LiveEvent<ApplicationException> paymentErrorEvent = new LiveEvent<>();
    private LiveEvent<FxResponse> fxResponseEvent = new LiveEvent<>();
    private LiveEvent<PaymentConfirmationResponse> confirmationEvent = new LiveEvent<>();
    /**
     * billerValidationEvent also receives null when validation returns unexpected data or fails
     * without an ApplicationException, so a null value there means failure.
     */
    private  LiveEvent<QRValidateBillerResponse> billerValidationEvent = new LiveEvent<>();
    private  LiveEvent<ApplicationException> billerErrorEvent = new LiveEvent<>();
    /**
     * Single-flight guard for requestFx: it is set on request and cleared by onFxResponse or
     * storePaymentError.
     */
    private PayeeTransferRequest pendingRequest;
    private String qrScreenId = "SnP_ScanQR_600";
    private PaymentApi paymentService2;
    private boolean paymentInProgress;
    private final LiveEvent<Boolean> paymentFinishedEvent = new LiveEvent<>();

    public QrPaymentViewModel(StorageSession storageSession,  Gson gson, RulesManager ruleConfig, ContentApi contentApi,  ApiConfig repository, PaymentApi paymentService2, PayNowApi payNowApi){
        super(storageSession, gson, ruleConfig, contentApi, repository, payNowApi);
        this.paymentService2 = paymentService2;
    }


    /**
     * Looks up any key under the QR screen id, with the default constant as the fallback.
     */
    public String getLocalizedText(String key) {
        return PaymentUtils.getMapValueOrDefault(qrScreenId, key, contentMap, PaymentConstants.Defaults.DEFAULT);
    }

    public LiveEvent<ApplicationException> getPaymentErrorEvent() { return paymentErrorEvent; }

    public LiveEvent<PaymentConfirmationResponse> getConfirmationEvent() { return confirmationEvent; }

    public LiveEvent<ApplicationException> getLoadErrorEvent() { return loadErrorEvent; }

    public LiveEvent<FxResponse> getFxResponseEvent() { return fxResponseEvent; }

    public LiveEvent<ApplicationException> getBillerErrorEvent() { return billerErrorEvent; }

    public LiveEvent<QRValidateBillerResponse> getBillerValidationEvent() { return billerValidationEvent; }

    /**
     * Reads the "qrPayments" rule, expects a JSONObject that holds an inner "qrPayments" object,
     * and deserializes that inner object into sections mapped to field lists. For example,
     * {"a":[{...}]} gives one entry "a" with its FormField list. Returns null if the rule is
     * absent, is not a JSONObject, lacks the inner object, or fails to parse.
     */
    public Map<String, List<FormField>> getQrReviewItems() {
        try {
            final Object object = ruleConfig.getRule("qrPayments");
            if (object instanceof JSONObject) {
                final JSONObject paymentInfoObject = ((JSONObject) object).optJSONObject("qrPayments");
                if (paymentInfoObject != null) {
                    Type qrMapType = new TypeToken<Map<String, List<FormField>>>() {
                    }.getType();
                    return gson.fromJson(paymentInfoObject.toString(), qrMapType);
                }
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged and falls through to the null return rather than
            // propagating.
            Logger2.info("getQrReviewItemsFromStaticRule", e.getMessage());
        }
        return null;
    }

    /**
     * Returns one text per option, in order, and passes each option's own value as the fallback. A
     * null list gives an empty list.
     */
    public List<String> getLocalizedTexts(List<FormField.FormOption> options) {
        List<String> list = new ArrayList<>();
        if (options != null) {
            for (FormField.FormOption option : options) {
                list.add(PaymentUtils.getMapValueOrDefault(qrScreenId, option.getContentId(), contentMap, option.getValue()));
            }
        }
        return list;
    }

    public String getQrScreenId() { return qrScreenId; }

    private void setPaymentInProgress(boolean paymentInProgress) {
        this.paymentInProgress = paymentInProgress;
    }

    public boolean isPreLoginElvaVelEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPreLoginElvaVelEnabled", ruleConfig);
    }

    /**
     * The completion, success and error callbacks all run the same reset of the progress flag,
     * finished event and loading flag. Whichever of them payBill invokes, the screen leaves its
     * loading state.
     */
    private void onPaymentRequestComplete() throws Throwable {
        setPaymentInProgress(false);
        paymentFinishedEvent.setValue(true);
        setIsLoading(false);
    }

    private void onPaymentResponse(ApiResponseWrapperAlt response) throws Throwable {
        setPaymentInProgress(false);
        paymentFinishedEvent.setValue(true);
        setIsLoading(false);
        // Success requires the inner response to report isSuccess. A missing wrapper or an
        // unsuccessful status posts null on paymentErrorEvent.
        if (response != null && response.getResponse() != null && response.getResponse().isSuccess())
            confirmationEvent.setValue((PaymentConfirmationResponse) response.getResponseData());
        else {
            paymentErrorEvent.setValue(null);
        }
    }

    private void onPaymentError(Throwable error) throws Throwable {
        setPaymentInProgress(false);
        paymentFinishedEvent.setValue(true);
        setIsLoading(false);
        if (error instanceof ApplicationException)
            paymentErrorEvent.setValue((ApplicationException) error);
        else
            paymentErrorEvent.setValue(null);
    }

    /**
     * Builds the control-flow request for the QR payment endpoint and tags it with the caller's
     * control flow id. Loading is shown before payBill is called.
     */
    public void requestQrPayment(String cid) {
            setPaymentInProgress(true);

            ControlFlowRequest request = new ControlFlowRequest(
                "qrpayment",
                "qrPayment",
                "/GMP/REST/globalMobile/api/uris.jws/v1/paymentOrder/qrPayments");
            request.setControlFlowId(cid);
            setIsLoading(true);
            paymentService2.payBill(request, this::onPaymentResponse, this::onPaymentError, this::onPaymentRequestComplete);
    }

    /**
     * Ignores calls while pendingRequest is set. Loading turns on at subscription; when the chain
     * ends, noOpAction clears it only if the pre-login feature rule is off.
     */
    public void requestFx(PayeeTransferRequest request) {
        if (pendingRequest == null) {
            pendingRequest = request;
            Disposable disposable = paymentService2.deletePayee(request)
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .doOnSubscribe(disposable1 -> showStatusLoading(disposable1))
                .doFinally(() -> noOpAction())
                .subscribe(this::onFxResponse,
                    this::storePaymentError);

            getCompositeDisposable().add(disposable);
        }
    }

    private void onFxResponse(ApiResponseWrapperAlt jsonObjectApiResponse) throws Throwable {
        pendingRequest = null;
        // The instanceof check also rejects a null payload, so anything other than an FxResponse
        // becomes a null loadErrorEvent.
        if (jsonObjectApiResponse != null && jsonObjectApiResponse.getResponseData() instanceof FxResponse) {
            fxResponseEvent.setValue((FxResponse) jsonObjectApiResponse.getResponseData());
        } else {
            loadErrorEvent.setValue(null);
        }
    }

    /**
     * Copies the arguments into a biller validation request with the fixed payment type
     * "JompayQR". The amount string is passed on unchanged.
     */
    public void validateBiller(String accountId, String billerCode, String recipientReference, String amount, String noteReferenceNumber) {
        BillPaymentRequest request =  new BillPaymentRequest("qrpayment",
            "qrValidateBiller",
            "/GMP/REST/globalMobile/api/uris.jws/v1/informationProviderAdministration/myclear/billers/validations");
        request.setTransactionAmount(amount);
        request.setBillerCode(billerCode);
        request.setRecipientReferenceNumber(recipientReference);
        request.setSourceAccountId(accountId);
        request.setAlternateBillReferenceNumber(noteReferenceNumber);
        request.setPaymentType("JompayQR");
        // Loading is set at subscription and cleared in doFinally, which runs after success, error
        // or disposal.
        Disposable disposable = paymentService2.submitPaymentOrder(request)
            .doOnSubscribe(disposable1 -> onValidationStart(disposable1))
            .doFinally(() -> onValidationFinally())
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(this::onValidateBillerResponse,
                this::onValidateBillerError);
        getCompositeDisposable().add(disposable);
    }

    private void onValidationStart(Disposable disposable1) throws Throwable {
        setIsLoading(true);
    }
    private void onValidationFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onValidateBillerResponse(ApiResponseWrapperAlt apiResponseWrapperAlt) throws Throwable {
        if (apiResponseWrapperAlt != null && apiResponseWrapperAlt.getResponseData() instanceof QRValidateBillerResponse)
            billerValidationEvent.setValue((QRValidateBillerResponse) apiResponseWrapperAlt.getResponseData());
        else
            billerValidationEvent.setValue(null);
    }

    /**
     * Only an ApplicationException goes to billerErrorEvent. Any other error posts null on
     * billerValidationEvent, the same value used for an unexpected response.
     */
    private void onValidateBillerError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException)
            billerErrorEvent.setValue((ApplicationException) error);
        else
            billerValidationEvent.setValue(null);
    }

    private void showStatusLoading(Disposable disposable1) throws Throwable {
        setIsLoading(true);
    }

    private void noOpAction() throws Throwable {
        // With the pre-login rule enabled, the loading indicator is left on after the FX lookup
        // ends.
        if(!isPreLoginElvaVelEnabled()){
            setIsLoading(false);
        }
    }

    /**
     * Clears the guard so that a retry is accepted, then forwards the ApplicationException, or
     * null, on loadErrorEvent.
     */
    private void storePaymentError(Throwable error) throws Throwable {
        pendingRequest = null;
        if (error instanceof ApplicationException)
            loadErrorEvent.setValue((ApplicationException) error);
        else
            loadErrorEvent.setValue(null);
    }
}
