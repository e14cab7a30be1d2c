/*
 * Declares the payment network calls as one interface, in two styles. payBill, generateQrCode and
 * confirmQrPayment return nothing and hand their result to the RxJava Consumer and Action
 * callbacks passed in, so a caller gets data only through onSuccess, onError and onComplete. Every
 * other method returns an Observable the caller subscribes to. Some of these emit a bare model,
 * and others emit an ApiResponseWrapperAlt around it.
 */
package app.payment.api3;

import paybills.model.AccountDetailsRequest;
import paybills.model.AccountIdRequest;
import paybills.model.BillPaymentRequest;
import paybills.model.CasRegistrationResponse;
import paybills.model.PayeeTransferRequest;
import paybills.model.QrPaymentRequest;
import paybills.model.QrTransactionRequest;
import paybills.model.ScannedQrRequest;
import paybills.model.SourceAccountsResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.network.request.BeneficiaryTransferRequest;
import app.network.request.ControlFlowRequest;
import app.network.request.MerchantQrRequest;
import app.network.request.PaymentRequest;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.QrCodeData;
import com.renvetro.mobile.payment.scanpay.data.model.PayQRGenerateResponse;
import com.renvetro.mobile.payment.scanpay.data.model.PayQRSourceAccountResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.PaymentOrderProcedureQrPaymentConfirmationResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQRMerchantAcquirerResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AllTranserSourceAccountEligibilityResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PaymentTypeRequest;


public interface PaymentApi {
    /**
     * The request here is the ControlFlowRequest from the paybills request package, written out in
     * full because the imported app.network.request.ControlFlowRequest used by confirmQrPayment is
     * a different type with the same simple name. Passing one where the other is expected will not
     * compile.
     */
    void payBill(com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest request, Consumer<ApiResponseWrapperAlt<PaymentConfirmationResponse>> onSuccess, Consumer<Throwable> onError, Action onComplete);

    void generateQrCode(AccountIdRequest request, Consumer<ApiResponseWrapperAlt<PayQRGenerateResponse>> onSuccess, Consumer<Throwable> onError, Action onComplete);

    /**
     * Unlike the wrapped calls below, fetchAccountDetails, fetchPaymentSettings and
     * fetchBillDetails emit the model directly, with no ApiResponseWrapperAlt around it.
     */
    Observable<CasRegistrationResponse> fetchAccountDetails(AccountDetailsRequest accountDetails);

    Observable<SourceAccountsResponse> fetchPaymentSettings();

    /**
     * Takes the scanned QR request together with a separate masked account number string, and
     * emits QrCodeData.
     */
    Observable<QrCodeData> fetchBillDetails(ScannedQrRequest qrCodeRequest, String maskedAccountNumber);

    /**
     * The raw ApiResponseWrapperAlt type leaves the body untyped, so callers must cast what they
     * read from it. The same holds for cancelPayment, submitPaymentOrder, updatePayee, deletePayee
     * and submitAdhocTransfer.
     */
    Observable<ApiResponseWrapperAlt> submitPayment(PaymentRequest mPaymethod);

    Observable<ApiResponseWrapperAlt> cancelPayment(QrPaymentRequest mTransactionRequest);

    Observable<ApiResponseWrapperAlt> submitPaymentOrder(BillPaymentRequest paymentRequest);

    /**
     * fetchQrSourceAccounts, checkSourceAccountEligibility and fetchQrMerchantAcquirer use a typed
     * wrapper, so their body needs no cast.
     */
    Observable<ApiResponseWrapperAlt<PayQRSourceAccountResponse>> fetchQrSourceAccounts(CurrencyRequest currencyRequest);

    /**
     * Uses the same callback style as payBill, but takes the app.network.request
     * ControlFlowRequest and reports a different confirmation response type.
     */
    void confirmQrPayment(ControlFlowRequest controlFlowRequest, Consumer<ApiResponseWrapperAlt<PaymentOrderProcedureQrPaymentConfirmationResponse>> onSuccess, Consumer<Throwable> onError, Action onComplete);

    Observable<ApiResponseWrapperAlt<AllTranserSourceAccountEligibilityResponse>> checkSourceAccountEligibility(PaymentTypeRequest sourceAccountRequest);

    Observable<ApiResponseWrapperAlt> updatePayee(QrTransactionRequest qrPayeeRequest);

    Observable<ApiResponseWrapperAlt<TransactionQRMerchantAcquirerResponse>> fetchQrMerchantAcquirer(BeneficiaryTransferRequest merchantAcquireRequest);

    Observable<ApiResponseWrapperAlt> deletePayee(PayeeTransferRequest payeeTransferRequest);

    Observable<ApiResponseWrapperAlt> submitAdhocTransfer(MerchantQrRequest adhocTransactionRequest);
}
