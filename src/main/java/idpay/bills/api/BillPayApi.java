/*
 * Declares the bill-payment and ID-pay network calls as RxJava streams, each taking a request
 * object and emitting a typed response model. Some responses come wrapped in ApiResponseWrapperAlt
 * and others arrive bare. confirmPayment alone takes success, error and completion callbacks
 * instead of returning a stream, so callers do not subscribe to it themselves.
 */
package idpay.bills.api;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillConfirmationResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillEligibilityResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillInvoiceSearchResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillPreConfirmationResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillsDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;

import app.payment.request2.ControlFlowRequest;
import app.payment.request2.InvoicePaymentRequest;
import app.payment.request2.MerchantRequest;
import app.payment.request2.PayeeListRequest2;
import app.payment.request2.PayeeRequest;
import app.payment.request2.PrepaidListRequest;
import app.payment.request2.TransferRequest;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.Observable;

public interface BillPayApi {
    /**
     * Takes a path string beside the request, as getBillsDetail does, and emits the bare response
     * model without the ApiResponseWrapperAlt envelope.
     */
    Observable<IDPayBillMerchantDetailResponse> getMerchantDetail(MerchantRequest request, String path);

    Observable<ApiResponseWrapperAlt<IDPayBillEligibilityResponse>> checkEligibility(PayeeListRequest2 request);

    Observable <IDPayBillsDetailResponse> getBillsDetail(PayeeRequest request, String path);

    Observable<ApiResponseWrapperAlt<MerchantListResponseData>> getMerchantList(PrepaidListRequest merchantListRequest);

    /**
     * Both taldaVan methods emit the same wrapped pre-confirmation response type. This one takes a
     * BillPaymentRequest; the other takes a TransferRequest.
     */
    Observable<ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse>> taldaVanPayBills(BillPaymentRequest request);

    /**
     * Results arrive only through the given Consumer and Action callbacks, and nothing is returned
     * to the caller.
     */
    void confirmPayment(ControlFlowRequest request, Consumer<ApiResponseWrapperAlt<IDPayBillConfirmationResponse>> onSuccess, Consumer<Throwable> onError, io.reactivex.rxjava3.functions.Action onComplete);

    /**
     * Emits the search response bare, without the wrapper used by the eligibility and merchant
     * list calls.
     */
    Observable<IDPayBillInvoiceSearchResponse> searchInvoice(InvoicePaymentRequest request);

	Observable<ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse>> taldaVanIdPay(
			TransferRequest idPayBillPreConfirmationRequest);

}
