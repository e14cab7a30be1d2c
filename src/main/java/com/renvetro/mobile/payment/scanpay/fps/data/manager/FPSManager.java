package com.renvetro.mobile.payment.scanpay.fps.data.manager;

import Bo.a_2;
import Bo.e_2;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyDetailsInquiryResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersConfirmationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccountListResponse;

import app.payment.request3.PayeeAlertRequest;

import retrofit2.http.Body;

import app.transfer.request2.PayeeListRequest2;
import transfer.ProxyTransferConfirmationRequest;
import transfer.ProxyTransferPreprocessRequest;
import app.transfer.request2.TransferRequest;

import yo.n_2;

/**
 * Each method pairs one request type with one ApiResponseWrapperAlt response type.
 */
public interface FPSManager {
    n_2<ApiResponseWrapperAlt<SourceAccountListResponse>> fetchSourceAccountList(PayeeListRequest2 request);

    n_2<ApiResponseWrapperAlt<AccountProxyDetailsInquiryResponse>> validateDetailsForMerchantPay(@Body TransferRequest request);

    n_2<ApiResponseWrapperAlt<TransactionCancellationResponse>> cancelTransaction(PayeeAlertRequest request);

    n_2<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> reviewConfirmPreProcess(@Body ProxyTransferPreprocessRequest request);

    /**
     * Unlike the other methods, this returns void. The response type appears only in the onSuccess
     * parameter, and failures are typed as Throwable in onError.
     */
    void confirmAccountProxyTransfer(ProxyTransferConfirmationRequest request,
                                     e_2<ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse>> onSuccess,
                                     e_2<Throwable> onError, a_2 onComplete);
}
