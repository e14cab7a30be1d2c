package com.renvetro.mobile.framework.content.network.service;

import com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL;
import com.google.gson.JsonObject;

import retrofit2.Call;

import tq.f_2;
import tq.s_2;

import static com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL.CONTENT_URL_FORMAT_DECLARATIVE;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL.REWARDS_CONTENT_URL_FORMAT_V1;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL.REWARDS_CONTENT_URL_FORMAT_V2;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL_KEYS.CONTENT_URL_KEY;

/**
 * Every cacheUrl parameter is tagged with CONTENT_URL_KEY, which is also the {dynamic_url_content}
 * placeholder name in each path constant. The two must stay the same string.
 */
public interface IContentAPIService {
	@f_2(SERVICEURL.CONTENT_MODULE_VERSIONS_V2)
	Call<JsonObject> getServerContentVersionV2();

	@f_2(SERVICEURL.CONTENT_MODULE_VERSIONS_V1)
	Call<JsonObject> getServerContentVersionV1();

	@f_2(SERVICEURL.CONTENT_MODULE_VERSIONS_CGW)
	Call<JsonObject> getServerContentVersionCGW();

	@f_2(SERVICEURL.CONTENT_URL_FORMAT_V2)
	Call<JsonObject> getServerContentV2(@s_2(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

	/**
	 * CONTENT_URL_FORMAT_V1 is the same string as REWARDS_CONTENT_URL_FORMAT_V1, so this call and
	 * getRewardsServerContentV1 reach one path.
	 */
	@f_2(SERVICEURL.CONTENT_URL_FORMAT_V1)
	Call<JsonObject> getServerContentV1(@s_2(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

	/**
	 * The declarative format is only the placeholder, so cacheUrl supplies the whole path.
	 */
	@f_2(CONTENT_URL_FORMAT_DECLARATIVE)
	Call<JsonObject> getServerContentDeclarative(@s_2(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

	/**
	 * Rule files sit under /m63/rules rather than /m63/contents. Otherwise the layout is the same
	 * as content.
	 */
	@f_2(SERVICEURL.RULE_CONTENT_URL_FORMAT_V2)
	Call<JsonObject> getServerContentRuleV2(@s_2(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

	@f_2(SERVICEURL.RULE_CONTENT_URL_FORMAT_V1)
	Call<JsonObject> getServerContentRuleV1(@s_2(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

	// Calls for rewards.
	@f_2(REWARDS_CONTENT_URL_FORMAT_V2)
	Call<JsonObject> getRewardsServerContentv2(@s_2(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

	/**
	 * This is the same path string as getServerContentV1. The separate method only keeps reward
	 * calls apart by name.
	 */
	@f_2(REWARDS_CONTENT_URL_FORMAT_V1)
	Call<JsonObject> getRewardsServerContentV1(@s_2(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

}
