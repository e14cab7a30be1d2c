/*
 * Contract for the FPS payment data layer: fetching source accounts, validating merchant pay
 * details, cancelling a transaction, preprocessing the review step and confirming an account proxy
 * transfer. Four methods return an RxJava Observable of the wrapped response for the caller to
 * subscribe to. The confirmation method instead takes success, error and completion callbacks and
 * returns nothing, so its outcome reaches the caller only through those callbacks.
 */
package com.renvetro.mobile.payment.scanpay.fps.data.manager;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyDetailsInquiryResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersConfirmationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccountListResponse;

import app.payment.request3.PayeeAlertRequest;

import retrofit2.http.Body;

import app.transfer.request2.PayeeListRequest2;
import app.transfer.request2.ControlFlowRequest;
import app.transfer.request2.PayeeTransferRequest;
import app.transfer.request2.TransferRequest;

import io.reactivex.rxjava3.core.Observable;

public interface FPSManager {
    Observable<ApiResponseWrapperAlt<SourceAccountListResponse>> fetchSourceAccountList(PayeeListRequest2 request);

    Observable<ApiResponseWrapperAlt<AccountProxyDetailsInquiryResponse>> validateDetailsForMerchantPay(@Body TransferRequest request);

    Observable<ApiResponseWrapperAlt<TransactionCancellationResponse>> cancelTransaction(PayeeAlertRequest request);

    Observable<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> reviewConfirmPreProcess(@Body PayeeTransferRequest request);

    /**
     * onSuccess receives the wrapped confirmation response, onError receives the failure and
     * onComplete runs with no argument. In RxJava 3, Consumer and Action may themselves throw.
     */
    void confirmAccountProxyTransfer(ControlFlowRequest request,
                                     Consumer<ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse>> onSuccess,
                                     Consumer<Throwable> onError, Action onComplete);
}
