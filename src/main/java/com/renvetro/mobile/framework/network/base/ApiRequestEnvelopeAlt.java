/*
 * Builds the same "Rq" envelope as ApiRequestEnvelope from an ApiRequest and a client-parameter
 * map. The difference is that this envelope has no isProxyNGARequest field, so that key is absent
 * from the JSON instead of being set. The constructor calls populateRequest at once, and the
 * source request, the map and the formPost flag are transient, so none of them is serialized.
 */
package com.renvetro.mobile.framework.network.base;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ApiRequestEnvelopeAlt<T extends ApiRequest>
{

	@SerializedName("Rq")
	private RequestEnvelopeAlt request = new RequestEnvelopeAlt();
	/**
	 * This flag is read by populateRequest during construction, so a subclass that changes it
	 * later sees no effect until populateRequest is called again.
	 */
	protected transient boolean formPost = false;
	private transient T requestSource;
	private transient Map<String, String> clientParams;

	public ApiRequestEnvelopeAlt(T requestSource, Map<String, String> clientParams)
	{
		this.clientParams = clientParams;

		this.requestSource = requestSource;
		populateRequest();
	}

	/**
	 * Adds entries to the constructor's map object itself, not to a copy, and throws
	 * NullPointerException if that map was null. A later populateRequest keeps the added entries
	 * because it assigns the same map again.
	 */
	public void addClientDetails(Map<String, String> dataParams)
	{
		this.request.data.header.clientDetails.putAll(dataParams);
	}

	public void populateRequest()
	{
		this.request.screenName = requestSource.getScreenName();
		this.request.moduleName = requestSource.getModuleName();
		this.request.sid = requestSource.getSid();
		this.request.appName = requestSource.getAppName();
		this.request.data.header.deviceId = "android";
		this.request.data.header.clientDetails = clientParams;

		this.request.data.header.httpMethod.apiUri = requestSource.getApiUri();
		this.request.data.header.httpMethod.isFormPost = formPost;

		// Each tmx header field is replaced only when its key exists in the map; an absent key
		// leaves the "" default.
		if (clientParams != null && clientParams.containsKey("tmxSessionId"))
		{
			this.request.data.header.tmxSessionID = clientParams.get("tmxSessionId");
		}

		if (clientParams != null && clientParams.containsKey("tmxMasterSessionId"))
		{
			this.request.data.header.tmxMasterSessionID = clientParams.get("tmxMasterSessionId");
		}

		this.request.data.body.moduleName = requestSource.getModuleName();
		this.request.data.body.screenName = requestSource.getScreenName();
		this.request.data.body.inputData = requestSource;
		// A null query parameter keeps the empty RequestParamAlt, which serializes as {}, so
		// RqParam is never missing from the JSON.
		if (requestSource.getReqParam() != null)
		{
			this.request.data.param = requestSource.getReqParam();
		}
	}

	/**
	 * This is the Envelope
	 */
	private class RequestEnvelopeAlt
	{
		@SerializedName("moduleName")
		String moduleName;
		@SerializedName("screenName")
		String screenName;
		@SerializedName("sid")
		String sid;
		@SerializedName("appName")
		String appName;
		@SerializedName("data")
		RequestDataAlt data = new RequestDataAlt();
	}

	/**
	 * this is the content which is sent out
	 */
	private class RequestDataAlt
	{
		@SerializedName("RqHeader")
		RequestHeaderAlt header = new RequestHeaderAlt();
		@SerializedName("RqBody")
		RequestBodyAlt body = new RequestBodyAlt();
		/**
		 * The field is declared as Object so it can hold either the empty placeholder or any
		 * query-parameter type, and Gson serializes it by runtime type.
		 */
		@SerializedName("RqParam")
		Object param = new RequestParamAlt();
	}

	/**
	 * This is the request Header
	 */
	private class RequestHeaderAlt
	{
		@SerializedName("deviceId")
		String deviceId;
		@SerializedName("clientDetails")
		Map<String, String> clientDetails;
		@SerializedName("data")
		Map<String, String> data;
		@SerializedName("httpMethod")
		HttpMethod httpMethod = new HttpMethod();
		@SerializedName("tmxSessionID")
		String tmxSessionID = "";
		@SerializedName("tmxMasterSessionID")
		String tmxMasterSessionID = "";
	}

	/**
	 * this is the http method resource
	 */
	private class HttpMethod
	{
		@SerializedName("api_uri")
		String apiUri;
		@SerializedName("hasFormPostContentType")
		boolean isFormPost = false;
	}

	/**
	 * this contains the request payload
	 */
	private class RequestBodyAlt
	{
		@SerializedName("moduleName")
		String moduleName;
		@SerializedName("screenName")
		String screenName;
		@SerializedName("inputData")
		T inputData;
	}

	private class RequestParamAlt
	{

	}

}
