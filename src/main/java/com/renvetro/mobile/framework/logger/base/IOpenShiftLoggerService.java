/*
 * Declares Retrofit calls that post certificate-detail queries and performance-log batches. Paths
 * with a leading slash resolve from the host root. Paths without one are appended to the base
 * URL's path, so the reachable prefix depends on the base URL the service is built with.
 */
package com.renvetro.mobile.framework.logger.base;

import com.renvetro.mobile.framework.security.certs.models.OpenShiftCertServiceResponse;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import app.analytics5.SplunkEvent;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface IOpenShiftLoggerService {

    /**
     * Uses an absolute path plus per-call headers. The map body is converted by whichever
     * converter this service's Retrofit instance is configured with.
     */
    @POST("/openapi/v1/securityAssurance/certificates/details/retrieve")
    Call<JsonObject> fetchCGWCertResponse(@Body Map<String, String> map,@HeaderMap Map<String, String> headers);

    /**
     * Same relative path as fetchCertResponse1. Only the result type differs: a loose JsonObject
     * here.
     */
    @POST("v1/securityAssurance/certificates/details/retrieve")
    Call<JsonObject> fetchCertResponse(@Body Map<String, String> map);

    /**
     * Typed variant, where the converter maps the reply straight into
     * OpenShiftCertServiceResponse.
     */
    @POST("v1/securityAssurance/certificates/details/retrieve")
    Call<OpenShiftCertServiceResponse> fetchCertResponse1(@Body Map<String, String> map);

    /**
     * The static header fixes the JSON content type, and the reply is returned as a raw body.
     */
    @POST("v1/systemsOperations/performanceLogs")
    @Headers("Content-Type:application/json")
    Call<ResponseBody> postLogsToServerString(@Body List<SplunkEvent> splunkObject);

    /**
     * Call<Void> discards the response body, so only the status reaches the caller.
     */
    @POST("openapi/v1/systemsOperations/performanceLogs")
    Call<Void> postLogsToCGWServerString(@Body List<SplunkEvent> splunkObject);
}
