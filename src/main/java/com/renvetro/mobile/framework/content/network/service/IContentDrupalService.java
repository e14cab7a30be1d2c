/*
 * Declares the Retrofit calls for the Drupal-backed content host. One call reads a fixed checksum
 * manifest, and three put cacheUrl, unencoded, into the {dynamic_url_content} placeholder. All
 * return raw JsonObject calls for the caller to run.
 */
package com.renvetro.mobile.framework.content.network.service;

import com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL;
import com.google.gson.JsonObject;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

import static com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL.REWARDS_DRUPAL_URL_FORMAT;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL_KEYS.CONTENT_URL_KEY;

public interface IContentDrupalService {
	@GET(SERVICEURL.CONTENT_VERSION_DRUPAL_URL_FORMAT)
	Call<JsonObject> getDrupalServerContentVersion();

	/**
	 * REWARDS_DRUPAL_URL_FORMAT is the same template text, so getRewardsDrupalServerContent
	 * requests the same path for the same cacheUrl.
	 */
	@GET(SERVICEURL.CONTENT_DRUPAL_URL_FORMAT)
	Call<JsonObject> getDrupalServerContent(@Path(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

	@GET(SERVICEURL.CONTENT_URL_FORMAT_DECLARATIVE)
	Call<JsonObject> getDrupalServerContentDeclarative(@Path(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

// Calls for rewards.
	@GET(REWARDS_DRUPAL_URL_FORMAT)
	Call<JsonObject> getRewardsDrupalServerContent(@Path(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

}
