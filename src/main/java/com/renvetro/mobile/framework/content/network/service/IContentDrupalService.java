package com.renvetro.mobile.framework.content.network.service;

import com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL;
import com.google.gson.JsonObject;

import retrofit2.Call;

import tq.f_2;
import tq.s_2;

import static com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL.REWARDS_DRUPAL_URL_FORMAT;
import static com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL_KEYS.CONTENT_URL_KEY;

/**
 * The paths here fix the sggcb/mbol/application segments. Only the trailing part comes from
 * cacheUrl.
 */
public interface IContentDrupalService {
	/**
	 * The locale segment is fixed at en for the checksum file.
	 */
	@f_2(SERVICEURL.CONTENT_VERSION_DRUPAL_URL_FORMAT)
	Call<JsonObject> getDrupalServerContentVersion();

	/**
	 * CONTENT_DRUPAL_URL_FORMAT and REWARDS_DRUPAL_URL_FORMAT are equal strings, so both content
	 * calls reach one path.
	 */
	@f_2(SERVICEURL.CONTENT_DRUPAL_URL_FORMAT)
	Call<JsonObject> getDrupalServerContent(@s_2(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

	@f_2(SERVICEURL.CONTENT_URL_FORMAT_DECLARATIVE)
	Call<JsonObject> getDrupalServerContentDeclarative(@s_2(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

// Calls for rewards.
	@f_2(REWARDS_DRUPAL_URL_FORMAT)
	Call<JsonObject> getRewardsDrupalServerContent(@s_2(value = CONTENT_URL_KEY, encoded = true) String cacheUrl);

}
