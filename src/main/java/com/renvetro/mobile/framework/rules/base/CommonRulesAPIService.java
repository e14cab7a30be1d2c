/*
 * Declares Retrofit GET endpoints that each return a rules document as a Gson JsonObject. The
 * single path argument is inserted without re-encoding, so it may carry slashes, under one of two
 * fixed prefixes or at the server root.
 */
package com.renvetro.mobile.framework.rules.base;

import com.google.gson.JsonObject;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CommonRulesAPIService {

    @GET("/m63/rules/{dynamic_url_rules}")
    Call<JsonObject> getCommonServerContent(@Path(value = "dynamic_url_rules", encoded = true) String param);

    @GET("/m63/rules/v2/{dynamic_url_rules}")
    Call<JsonObject> getCommonServerContentV2(@Path(value = "dynamic_url_rules", encoded = true) String param);

    @GET("/{dynamic_url_rules}")
    Call<JsonObject> getCommonServerContentDeclarative(@Path(value = "dynamic_url_rules", encoded = true) String param);

}
