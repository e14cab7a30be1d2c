/*
 * Declares one Retrofit POST that sends a LogRequest to an absolute device-metrics path and
 * returns the raw reply body.
 */
package com.renvetro.mobile.framework.logger.base;

import com.renvetro.mobile.framework.logger.model.LogRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoggerAPIService {

    /**
     * Because of the leading slash, this path is resolved from the host root and ignores any path
     * in the base URL.
     */
    @POST("/GMP/REST/globalMobile/logger/deviceMetrics.jws")
    Call<ResponseBody> postLogsToServer(@Body LogRequest logRequestBody);
}
