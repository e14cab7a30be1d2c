/*
 * Declares the LorviLin data calls layered on PayIdRepository: listing source accounts and payees,
 * checking a proxy's details, preprocessing a proxy transfer and confirming it. The preprocess
 * response carries a controlFlowId, while both confirmation calls take a ControlFlowRequest rather
 * than the transfer request.
 */
package com.renvetro.mobile.payment.lorvilin.data.manager;

import io.reactivex.rxjava3.functions.Action;

import io.reactivex.rxjava3.functions.Consumer;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyDetailsInquiryResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersConfirmationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.PayeeListResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccountListResponse;

import app.transfer.request2.ControlFlowRequest;
import app.transfer.request2.PayeeListRequest2;
import app.transfer.request2.PayeeTransferRequest;
import app.transfer.request2.TransferRequest;

import payid.network.PayIdRepository;

import retrofit2.http.Body;

import io.reactivex.rxjava3.core.Observable;

/**
 * Adds LorviLin calls to PayIdRepository. Every stream except fetchPayeeList wraps its response
 * in ApiResponseWrapperAlt.
 */
public interface ILorviLinRepository extends PayIdRepository {

    Observable<ApiResponseWrapperAlt<SourceAccountListResponse>> fetchSourceAccounts(PayeeListRequest2 payeeListRequest2);

    Observable<ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse>> accountProxyTransfersConfirmation(@Body ControlFlowRequest controlFlowRequest);

    Observable<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> accountProxyTransfersPreprocess(@Body PayeeTransferRequest transferRequest);

    /**
     * Takes the same PayeeTransferRequest and yields the same preprocess response type as
     * accountProxyTransfersPreprocess, so callers read the result the same way whichever of the
     * two they call.
     */
    Observable<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> accountProxyTransfersPreprocessWithAddPayee(@Body PayeeTransferRequest transferRequest);

    /**
     * Takes the same ControlFlowRequest as accountProxyTransfersConfirmation but returns nothing,
     * so results reach the caller only through the success, failure and complete callbacks.
     */
    void accountProxyTransfersConfirmationAsync(ControlFlowRequest controlFlowRequest, Consumer<ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse>> success, Consumer<Throwable> failure, Action complete);

    /**
     * The only stream here whose items are the bare response, so callers get PayeeListResponse
     * without unwrapping.
     */
    Observable<PayeeListResponse> fetchPayeeList(PayeeListRequest2 payeeListRequest);

    Observable<ApiResponseWrapperAlt<AccountProxyDetailsInquiryResponse>> validateDetailsForLorviLin(@Body TransferRequest request);

}
