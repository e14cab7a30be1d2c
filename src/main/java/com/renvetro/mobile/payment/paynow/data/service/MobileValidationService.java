/*
 * Declares one Retrofit call that form-encodes the given map, posts it to the CAS flow path and
 * parses the reply as a TransferResponse.
 */
package com.renvetro.mobile.payment.paynow.data.service;

import transfer.model.TransferResponse;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MobileValidationService {
    @POST("/GMP/CAS/flow.action")
    @FormUrlEncoded
    Call<TransferResponse> validateMobileNumber(@FieldMap Map<String, String> params);
}
