/*
 * Retrofit endpoints for fetching MyQR source accounts and for enabling MyQR through a
 * form-encoded flow action post.
 */
package com.renvetro.mobile.payment.scanpay.data.service;

import paybills.model.CasRegistrationResponse;
import paybills.model.SourceAccountsResponse;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ScanPayServices {
    /**
     * Sends a POST with no request body.
     */
    @POST("/GMP/REST/globalMobile/qrpay/getSourceForMyQR.jws")
    Call<SourceAccountsResponse> generateMyQr();

    /**
     * Each map entry becomes one form field. Retrofit rejects a null map, a null key or a null
     * value with an exception.
     */
    @FormUrlEncoded
    @POST("/GMP/CAS/flow.action")
    Call<CasRegistrationResponse> enableMyQr(
            @FieldMap Map<String, String> fields
    );
}
