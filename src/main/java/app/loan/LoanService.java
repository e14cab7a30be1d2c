/*
 * Declares the loan payment calls: a preprocess step, an account detail lookup, the payment itself
 * and an FX rate query. The interface enforces no order among them.
 */
package app.loan;

import app.transfer.model.AccountIdRequest;
import app.transfer.model.ControlFlowRequest;
import app.transfer.model.FutureDatedTransferRequest;
import app.transfer.model.TransferRequest;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanAccountDetailResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanPaymentResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanPreprocessResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Every call but payLoan returns an Observable of an ApiResponseWrapperAlt.
 */
public interface LoanService {

    Observable<ApiResponseWrapperAlt<LoanPreprocessResponse>> preprocessLoanPayment(FutureDatedTransferRequest transactionDetail);

    /**
     * The account number is passed as a separate string next to the AccountIdRequest.
     */
    Observable<ApiResponseWrapperAlt<LoanAccountDetailResponse>> getLoanAccountDetail(String accountNumber, AccountIdRequest accountIdRequest);

    /**
     * Unlike the other calls, this one returns nothing and reports through callbacks: the wrapped
     * payment response, a Throwable on failure, and an Action in RxJava's completion slot.
     */
    void payLoan(ControlFlowRequest transactionDetail, Consumer<ApiResponseWrapperAlt<LoanPaymentResponse>> accept, Consumer<Throwable> accept2, Action accept3);

    Observable<ApiResponseWrapperAlt<FxResponse>> getFxRate(TransferRequest fxRequest);

}
