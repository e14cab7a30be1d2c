/*
 * Wraps an ApiRequest in the nested "Rq" JSON envelope. The constructor stores the request and the
 * client-parameter map and then calls populateRequest at once. That method copies module, screen,
 * sid, app name and API path into the envelope, header and body, and embeds the request itself as
 * inputData. Only the "Rq" tree is serialized; the source request, the client map and the formPost
 * flag are transient.
 */
package com.renvetro.mobile.framework.network.base;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * this class is used to wrap a given request {@link ApiRequest} in an envelope which can
 * be serialized into the payload and consumed by the gateway
 */
public class ApiRequestEnvelope<T extends ApiRequest>
{

	@SerializedName("Rq")
	private RequestEnvelope request = new RequestEnvelope();
	/**
	 * populateRequest runs inside this class's constructor, before any subclass constructor body.
	 * A subclass that sets formPost in its constructor must therefore call populateRequest again
	 * before hasFormPostContentType becomes true.
	 */
	protected transient boolean formPost = false;
	private transient T requestSource;
	private transient Map<String, String> clientParams;

	public ApiRequestEnvelope(T requestSource, Map<String, String> clientParams)
	{
		this.clientParams = clientParams;

		this.requestSource = requestSource;
		populateRequest();
	}

	/**
	 * Writes into the very map passed to the constructor, because populateRequest stores it
	 * without copying, so the caller's map changes too. If that map was null, this throws
	 * NullPointerException.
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
		// This envelope always sends isProxyNGARequest as true.
		this.request.isProxyNGARequest = true;
		this.request.data.header.deviceId = "android";
		this.request.data.header.clientDetails = clientParams;

		this.request.data.header.httpMethod.apiUri = requestSource.getApiUri();
		this.request.data.header.httpMethod.isFormPost = formPost;

		// A tmx value is copied only when its key is present; otherwise the header keeps its ""
		// default. A key that maps to null sets the header field to null.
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
		// Without a query parameter, RqParam stays the empty RequestParam and serializes as {}.
		// With one, Gson writes the parameter by its runtime type, because the field is declared
		// as Object.
		if (requestSource.getReqParam() != null)
		{
			this.request.data.param = requestSource.getReqParam();
		}
	}

	/**
	 * This is the Envelope
	 */
	private class RequestEnvelope
	{
		@SerializedName("moduleName")
		String moduleName;
		@SerializedName("screenName")
		String screenName;
		@SerializedName("sid")
		String sid;
		@SerializedName("appName")
		String appName;
		@SerializedName("isProxyNGARequest")
		boolean isProxyNGARequest;
		@SerializedName("data")
		RequestData data = new RequestData();
	}

	/**
	 * this is the content which is sent out
	 */
	private class RequestData
	{
		@SerializedName("RqHeader")
		RequestHeader header = new RequestHeader();
		@SerializedName("RqBody")
		RequestBody2 body = new RequestBody2();
		@SerializedName("RqParam")
		Object param = new RequestParam();
	}

	/**
	 * This is the request Header
	 */
	private class RequestHeader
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
	private class RequestBody2
	{
		@SerializedName("moduleName")
		String moduleName;
		@SerializedName("screenName")
		String screenName;
		@SerializedName("inputData")
		T inputData;
	}

	private class RequestParam
	{

	}

}
