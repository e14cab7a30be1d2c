/*
 * Declares the Retrofit calls for a form-encoded init POST, sent with or without extra headers,
 * and a GET to a URL supplied at call time whose body comes back unparsed.
 */
package com.renvetro.mobile.framework.e2e.service;

import com.renvetro.mobile.framework.e2e.model.InitResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface InitService {

    /**
     * Each map entry becomes one form field in the request body. Both overloads post to the same
     * absolute path.
     */
    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/presignon/init.jws")
    Call<InitResponse> init(@FieldMap Map<String, String> fields);

    /**
     * Headers in the map are added to this call only.
     */
    @FormUrlEncoded
    @POST("/GMP/REST/globalMobile/presignon/init.jws")
    Call<InitResponse> init(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> fields);

    /**
     * An absolute string replaces the base URL, while a relative one is resolved against it. The
     * raw ResponseBody must be closed by whoever reads it.
     */
    @GET
    Call<ResponseBody> certPin(@Url String url);
}
