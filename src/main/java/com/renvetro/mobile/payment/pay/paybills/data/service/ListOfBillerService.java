package com.renvetro.mobile.payment.pay.paybills.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PayeeListRequest2;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *
 * List of biller service.
 */
public interface ListOfBillerService {


    //Bill payee source accounts
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/payees/sourceAccounts")
    Call<ApiResponseWrapperAlt<PayeeSourceAccountResponse>> getBillPayeeDetail(@Body ApiRequestEnvelopeAlt<PayeeListRequest2> requestBody);
}
