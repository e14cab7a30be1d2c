/*
 * Declares the transfer calls for the transaction type lookup, pre-confirmation, confirmation, GBA
 * eligibility, source account check and FX rate. Five of the six return an Observable that the
 * caller subscribes to. All but getTransactionType wrap their payload in ApiResponseWrapperAlt.
 */
package payment.tboa.api;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMRsSourceAccountCheck;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaConfirmationResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaGBAEligibilityResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaPreConfirmationResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransactionTypeResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransferRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.ProductRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.ScheduledTransferRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.PaymentRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.BasicRequest;

import io.reactivex.rxjava3.core.Observable;

public interface TboaTransferApi {

    /**
     * Returns the response type directly, not inside the wrapper the other calls use.
     */
    Observable<TransactionTypeResponse> getTransactionType(BasicRequest request);
    Observable<ApiResponseWrapperAlt<CMTboaPreConfirmationResponse>> getPreConfirmation(ScheduledTransferRequest request);
    /**
     * Confirmation returns no stream and delivers its result to the given success, error and
     * completion callbacks, so the caller gets nothing back to subscribe to or dispose.
     */
    void submitTransferConfirmation(ControlFlowRequest request, Consumer<ApiResponseWrapperAlt<CMTboaConfirmationResponse>> onSuccess,
                                    Consumer<Throwable> onError, Action onComplete);
    Observable<ApiResponseWrapperAlt<CMTboaGBAEligibilityResponse>> checkGbaEligibility(ProductRequest request);
    Observable<ApiResponseWrapperAlt<CMRsSourceAccountCheck>> checkSourceAccount(PaymentRequest request);
    Observable<ApiResponseWrapperAlt<FxResponse>> getFxRate(TransferRequest request);
}
