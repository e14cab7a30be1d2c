package com.renvetro.mobile.framework.content.network.service;

import com.renvetro.mobile.framework.content.utils.ContentConstant.SERVICEURL;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;

import tq.a_2;
import tq.f_2;
import tq.k_2;
import tq.o_2;
import tq.u_2;
import tq.y_2;

/**
 * Query values are built by DynamicDrupalContentUtil. Content keys have the form
 * businessId.applicationId.workspaceId.
 */
public interface IContentDynamicDrupalService {
	//These are for dynamic drupal calls.
	@f_2(SERVICEURL.CONTENT_DYNAMIC_DRUPAL_URL_FORMAT)
	Call<JsonObject> getDynamicDrupalServerContent(@u_2(encoded = true) Map<String, String> drupalURL);

	/**
	 * These two overloads name no path constant. The location comes only from the String argument.
	 */
	@f_2
	Call<JsonObject> getDynamicDrupalServerContentWithPath(@y_2() String DrupalWithPathURL);

	@f_2
	Call<JsonObject> getDynamicDrupalServerContent(@y_2() String DrupalWithPathURL, @u_2(encoded = true) Map<String, String> Headers);

	/**
	 * Accept and Content-Type are both set to the JSON:API media type for the POST body.
	 */
	@k_2({"Accept:application/vnd.api+json", "Content-Type:application/vnd.api+json"})
	@o_2(SERVICEURL.CONTENT_DYNAMIC_DRUPAL_URL_FORMAT)
	Call<JsonObject> postDynamicDrupalServerContent(@a_2 JsonObject body, @u_2(encoded = true) Map<String, String> Headers);

}
