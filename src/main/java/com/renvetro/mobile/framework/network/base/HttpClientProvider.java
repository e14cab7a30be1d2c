package com.renvetro.mobile.framework.network.base;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * class responsible for providing a HTTP client for a given {@link okhttp3.Request}
 */
public interface HttpClientProvider
{
	/**
	 * check if this client provider can deal with the given request
	 */
	boolean canHandle(Request request);

	/**
	 * this returns a configured client instance
	 */
	OkHttpClient getHttpClient();
}
