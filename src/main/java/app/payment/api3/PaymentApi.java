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

import Bo.a_2;
import Bo.e_2;

import app.network.request.BeneficiaryTransferRequest;
import network.ControlFlowRequest;
import app.network.request.MerchantQrRequest;
import app.network.request.PaymentRequest;

import com.renvetro.mobile.framework.network.base.ApiResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillConfirmationRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.QrCodeData;
import com.renvetro.mobile.payment.scanpay.data.model.PayQRGenerateResponse;
import com.renvetro.mobile.payment.scanpay.data.model.PayQRSourceAccountResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.PaymentOrderProcedureQrPaymentConfirmationResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQRMerchantAcquirerResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AllTranserSourceAccountEligibilityResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PaymentTypeRequest;

import yo.n_2;

/**
 * There are two calling styles. payBill, generateQrCode and confirmQrPayment take separate success
 * and error handlers plus a completion argument, and return nothing. Every other method returns
 * its result instead.
 */
public interface PaymentApi {
    void payBill(BillConfirmationRequest request, e_2<ApiResponse<PaymentConfirmationResponse>> success, e_2<Throwable> error, a_2 complete);

    void generateQrCode(AccountIdRequest accountIdRequest, e_2<ApiResponse<PayQRGenerateResponse>> success, e_2<Throwable> error, a_2 complete);

    n_2<CasRegistrationResponse> fetchAccountDetails(AccountDetailsRequest accountDetails);

    /**
     * Takes no argument, unlike every other call here.
     */
    n_2<SourceAccountsResponse> fetchPaymentSettings();

    /**
     * The masked account number is passed as its own argument next to the scanned request.
     */
    n_2<QrCodeData> fetchBillDetails(ScannedQrRequest qrCodeRequest, String maskedAccountNumber);

    /**
     * The raw ApiResponse type leaves the body untyped, so callers must cast what they read from
     * it. The same holds for cancelPayment, submitPaymentOrder, updatePayee, deletePayee and
     * submitAdhocTransfer.
     */
    n_2<ApiResponse> submitPayment(PaymentRequest mPaymethod);

    n_2<ApiResponse> cancelPayment(QrPaymentRequest mTransactionRequest);

    n_2<ApiResponse> submitPaymentOrder(BillPaymentRequest paymentRequest);

    n_2<ApiResponse<PayQRSourceAccountResponse>> fetchQrSourceAccounts(CurrencyRequest currencyRequest);

    void confirmQrPayment(ControlFlowRequest controlFlowRequest, e_2<ApiResponse<PaymentOrderProcedureQrPaymentConfirmationResponse>> success, e_2<Throwable> error, a_2 complete);

    n_2<ApiResponse<AllTranserSourceAccountEligibilityResponse>> checkSourceAccountEligibility(PaymentTypeRequest sourceAccountRequest);

    n_2<ApiResponse> updatePayee(QrTransactionRequest qrPayeeRequest);

    n_2<ApiResponse<TransactionQRMerchantAcquirerResponse>> fetchQrMerchantAcquirer(BeneficiaryTransferRequest merchantAcquireRequest);

    n_2<ApiResponse> deletePayee(PayeeTransferRequest payeeTransferRequest);

    n_2<ApiResponse> submitAdhocTransfer(MerchantQrRequest adhocTransactionRequest);
}
