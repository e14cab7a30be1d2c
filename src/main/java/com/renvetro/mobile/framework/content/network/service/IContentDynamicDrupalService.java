/*
 * Declares the Retrofit calls for the dynamic Drupal nodes endpoint. Each request is shaped either
 * by a query map like those DynamicDrupalContentUtil builds or by a URL given at call time.
 * encoded = true on each QueryMap sends keys such as filter[langcode] and their values without
 * further encoding.
 */
package com.renvetro.mobile.framework.content.network.service;

import com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface IContentDynamicDrupalService {
	//These are for dynamic drupal calls.
	@GET(SERVICEURL.CONTENT_DYNAMIC_DRUPAL_URL_FORMAT)
	Call<JsonObject> getDynamicDrupalServerContent(@QueryMap(encoded = true) Map<String, String> drupalURL);

	@GET
	Call<JsonObject> getDynamicDrupalServerContentWithPath(@Url() String DrupalWithPathURL);

	/**
	 * The map named Headers is sent as query parameters, not as HTTP headers.
	 */
	@GET
	Call<JsonObject> getDynamicDrupalServerContent(@Url() String DrupalWithPathURL, @QueryMap(encoded = true) Map<String, String> Headers);

	@Headers({"Accept:application/vnd.api+json", "Content-Type:application/vnd.api+json"})
	@POST(SERVICEURL.CONTENT_DYNAMIC_DRUPAL_URL_FORMAT)
	Call<JsonObject> postDynamicDrupalServerContent(@Body JsonObject body, @QueryMap(encoded = true) Map<String, String> Headers);

}
