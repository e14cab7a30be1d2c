/*
 * Declares Retrofit GET endpoints that each return a rules document as a Gson JsonObject inside a
 * Call that the caller must execute. Three endpoints put the path argument under fixed prefixes
 * and one puts it at the server root. encoded = true keeps any slashes in that argument.
 */
package com.renvetro.mobile.framework.rules.base;

import com.google.gson.JsonObject;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RulesAPIService {

    @GET("/m63/rules/retail/{dynamic_url_rules}")
    Call<JsonObject> getServerContent(@Path(value = "dynamic_url_rules", encoded = true) String str);

    @GET("/m63/rules/v2/retail/{dynamic_url_rules}")
    Call<JsonObject> getServerContentV2(@Path(value = "dynamic_url_rules", encoded = true) String str);


    @GET("/cgw-web/rules/retail/{dynamic_url_rules}")
    Call<JsonObject> getServerContentCGW(@Path(value = "dynamic_url_rules", encoded = true) String str);

    @GET("/{dynamic_url_rules}")
    Call<JsonObject> getServerContentDeclarative(@Path(value = "dynamic_url_rules", encoded = true) String str);

}
