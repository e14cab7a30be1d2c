/*
 * Declares three Retrofit calls: a form-encoded POST that sends caller-supplied fields and two
 * GETs for rule files under different path prefixes, each returning a Call that does nothing until
 * executed or enqueued.
 */
package com.renvetro.mobile.framework.security.service;

import com.renvetro.mobile.framework.security.certs.models.CPConfigResponse;
import com.renvetro.mobile.framework.security.certs.models.CertServiceResponse;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CertQueryService {
    /**
     * Each map entry becomes one form field in the request body.
     */
    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/certificatepin/certService.jws")
    public Call<CertServiceResponse> fetchCertResponse(@FieldMap Map<String, String> fieldParams);

    @GET("/m63/rules/common/certpin.rule.json")
    public Call<CPConfigResponse> fetchCertConfigDetails();

    @GET("/cgw-web/rules/common/certpin.rule.json")
    public Call<CPConfigResponse> fetchCGWCertConfigDetails();

}
