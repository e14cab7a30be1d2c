/*
 * Declares the transfer calls of the payment screens on top of the inherited PayID calls. Each
 * default method forwards its argument to one other method and returns that method's result
 * unchanged, so an implementation supplies only the abstract calls here and those of
 * PayIdRepository. Most calls hand back an RxJava Observable. makePayment and its alias submit
 * instead report through three callbacks.
 */
package core;

import app.payment.model3.AccountDetails2;
import app.payment.model3.AddressDetails;
import app.payment.model3.PaymentDetails;
import app.payment.model4.AccountTypeRequest;
import app.payment.model4.AccountUpdateRequest;
import app.payment.request.PaymentTypeRequest;
import app.payment.request.ProxyAccountRequest;
import app.payment.request3.BeneficiaryPaymentRequest;
import app.transfer.model2.TransferResponse;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.POTResponse;
import com.renvetro.mobile.payment.payid.data.response.DetailsInquiryResponse;
import com.renvetro.mobile.payment.payid.data.response.PayeeListResponse;
import com.renvetro.mobile.payment.paynow.data.model.DoPayment.MakePaymentResponse;
import com.renvetro.mobile.payment.paynow.data.model.SourceAccountList.SourceAccountList;
import com.renvetro.mobile.payment.paynow.data.response.RetrieveDefaultSourceAccountOpenApiResponse;
import com.renvetro.mobile.payment.paynow.data.response.UpdateDefaultSourceAccountResponse;

import io.reactivex.rxjava3.core.Observable;

import payid.network.PayIdRepository;


/**
 * The transfer calls of the payment screens (see PaymentTransferRepository): purpose-of-transfer
 * lists, source accounts, the verify and confirm steps, on top of the PayID calls. The default
 * methods are the names the view models call some of them by.
 */
public interface ApiConfig extends PayIdRepository {

    /**
     * Takes the same request as getPurposeOfTransferList but emits a bare POTResponse; that one
     * wraps it in ApiResponseWrapperAlt.
     */
    Observable<POTResponse> getGmPurposeOfTransferList(BeneficiaryPaymentRequest request);

    Observable<RetrieveDefaultSourceAccountOpenApiResponse> getDefaultSourceAccount(AccountTypeRequest request);

    Observable<ApiResponseWrapperAlt<POTResponse>> getPurposeOfTransferList(BeneficiaryPaymentRequest request);

    /**
     * Returns nothing: the response, any error and completion reach the caller only through
     * onNext, onError and onCompleted.
     */
    void makePayment(io.reactivex.rxjava3.functions.Consumer<MakePaymentResponse> onNext, io.reactivex.rxjava3.functions.Consumer<Throwable> onError, io.reactivex.rxjava3.functions.Action onCompleted, PaymentDetails paymentDetails);

    Observable<TransferResponse> confirmAmount(AccountDetails2 accountDetails);

    Observable<SourceAccountList> getSourceAccounts(AddressDetails addressDetails);

    Observable<ApiResponseWrapperAlt<UpdateDefaultSourceAccountResponse>> updateDefaultSourceAccount(AccountUpdateRequest request);

    /**
     * Reaches the bare-POTResponse call, while getPurposeCodeAndReason reaches the wrapped one, so
     * the two names give different response shapes for the same request.
     */
    default Observable<POTResponse> getPotList(BeneficiaryPaymentRequest request) {
        return getGmPurposeOfTransferList(request);
    }

    default Observable<ApiResponseWrapperAlt<POTResponse>> getPurposeCodeAndReason(BeneficiaryPaymentRequest request) {
        return getPurposeOfTransferList(request);
    }

    default Observable<RetrieveDefaultSourceAccountOpenApiResponse> retrieveDefaultSourceAccount(AccountTypeRequest request) {
        return getDefaultSourceAccount(request);
    }

    default Observable<SourceAccountList> retrieveSourceAccounts(AddressDetails addressDetails) {
        return getSourceAccounts(addressDetails);
    }

    /**
     * Passes the three callbacks and the payment details through in the same order.
     */
    default void submit(io.reactivex.rxjava3.functions.Consumer<MakePaymentResponse> onNext, io.reactivex.rxjava3.functions.Consumer<Throwable> onError, io.reactivex.rxjava3.functions.Action onCompleted, PaymentDetails paymentDetails) {
        makePayment(onNext, onError, onCompleted, paymentDetails);
    }

    default Observable<ApiResponseWrapperAlt<UpdateDefaultSourceAccountResponse>> updateAccount(AccountUpdateRequest request) {
        return updateDefaultSourceAccount(request);
    }

    /**
     * fetchPayeeList and validateDetails, used by this method and the next, come from
     * PayIdRepository.
     */
    default Observable<PayeeListResponse> getPayees(PaymentTypeRequest request) {
        return fetchPayeeList(request);
    }

    default Observable<ApiResponseWrapperAlt<DetailsInquiryResponse>> getProxyDetails(ProxyAccountRequest request) {
        return validateDetails(request);
    }
}
