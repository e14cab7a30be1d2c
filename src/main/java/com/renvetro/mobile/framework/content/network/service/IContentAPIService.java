/*
 * Declares the Retrofit calls that fetch content version manifests and content, rule and rewards
 * documents as raw Gson JsonObject bodies. The three version calls hit fixed paths from
 * ContentConstant.SERVICEURL; every other call fills the {dynamic_url_content} placeholder with
 * cacheUrl. Each method returns an unexecuted Call, so the caller chooses execute or enqueue and
 * handles the response.
 */
package com.renvetro.mobile.framework.content.network.service;

import com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL;
import com.google.gson.JsonObject;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

import static com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL.CONTENT_URL_FORMAT_DECLARATIVE;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL.REWARDS_CONTENT_URL_FORMAT_V1;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL.REWARDS_CONTENT_URL_FORMAT_V2;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL_KEYS.CONTENT_URL_KEY;

public interface IContentAPIService {
	@GET(SERVICEURL.CONTENT_MODULE_VERSIONS_V2)
	Call<JsonObject> getServerContentVersionV2();

	@GET(SERVICEURL.CONTENT_MODULE_VERSIONS_V1)
	Call<JsonObject> getServerContentVersionV1();

	@GET(SERVICEURL.CONTENT_MODULE_VERSIONS_CGW)
	Call<JsonObject> getServerContentVersionCGW();

	@GET(SERVICEURL.CONTENT_URL_FORMAT_V2)
	Call<JsonObject> getServerContentV2(@Path(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

	@GET(SERVICEURL.CONTENT_URL_FORMAT_V1)
	Call<JsonObject> getServerContentV1(@Path(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

	/**
	 * The declarative template is only the placeholder, so cacheUrl supplies the whole path after
	 * the host.
	 */
	@GET(CONTENT_URL_FORMAT_DECLARATIVE)
	Call<JsonObject> getServerContentDeclarative(@Path(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

	@GET(SERVICEURL.RULE_CONTENT_URL_FORMAT_V2)
	Call<JsonObject> getServerContentRuleV2(@Path(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

	@GET(SERVICEURL.RULE_CONTENT_URL_FORMAT_V1)
	Call<JsonObject> getServerContentRuleV1(@Path(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

	// Calls for rewards.
	@GET(REWARDS_CONTENT_URL_FORMAT_V2)
	Call<JsonObject> getRewardsServerContentv2(@Path(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

	/**
	 * Pairs with getRewardsServerContentv2 above; the two differ only by the v2 segment in the
	 * path.
	 */
	@GET(REWARDS_CONTENT_URL_FORMAT_V1)
	Call<JsonObject> getRewardsServerContentV1(@Path(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

}
