/*
 * Serves as the base for request payloads. Each subclass instance carries a module name, a screen
 * name, an API path, an optional query parameter, a fixed app name and a sid stamped at
 * construction, and ApiRequestEnvelope copies these into the envelope it serializes.
 */
package com.renvetro.mobile.framework.network.base;

/**
 * Abstract class which should be used as the base class for all requests which
 * need to be sent to the server
 */
public abstract class ApiRequest
{
	/**
	 * Every field is transient, so under Gson's default exclusion none of them appears in the
	 * subclass's own JSON when it is embedded as inputData; they reach the JSON only through the
	 * envelope's copies.
	 */
	private final transient String mAppName;
	private final transient String mSid;
	private transient String mScreenName;
	private transient String mModuleName;
	private transient String mApiUri;
	private transient Object mQueryParam;

	public ApiRequest(String mModuleName, String mScreenName, String mApiUri)
	{
		mAppName = "M63Core";
		// The sid is stamped from the millisecond clock, so two requests built in the same
		// millisecond share it; a clock reading of 1500 ms gives "1500".
		mSid = String.valueOf(System.currentTimeMillis());
		this.mModuleName = mModuleName;
		this.mScreenName = mScreenName;
		this.mApiUri = mApiUri;
	}

	/**
	 * The three-argument constructor leaves the query parameter null, which makes the envelope
	 * keep its empty RqParam placeholder.
	 */
	public ApiRequest(String mModuleName, String mScreenName, String mApiUri, Object mQueryParam)
	{
		mAppName = "M63Core";
		mSid = String.valueOf(System.currentTimeMillis());
		this.mModuleName = mModuleName;
		this.mScreenName = mScreenName;
		this.mApiUri = mApiUri;
		this.mQueryParam = mQueryParam;
	}

	public String getApiUri()
	{
		return mApiUri;
	}

	public String getAppName()
	{
		return mAppName;
	}

	public String getModuleName()
	{
		return mModuleName;
	}

	public Object getReqParam()
	{
		return mQueryParam;
	}

	public void setReqParam(Object reqParam)
	{
		this.mQueryParam = reqParam;
	}

	public String getScreenName()
	{
		return mScreenName;
	}

	public void setModuleName(String moduleName)
	{
		this.mModuleName = moduleName;
	}

	public void setScreenName(String screenName)
	{
		this.mScreenName = screenName;
	}

	public void setApiUri(String apiUri)
	{
		this.mApiUri = apiUri;
	}

	public String getSid()
	{
		return mSid;
	}


}
