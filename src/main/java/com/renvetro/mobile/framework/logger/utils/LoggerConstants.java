/*
 * Groups shared string constants: a date pattern, several name strings whose values match their
 * own identifiers or camel-case forms, and endpoint paths nested under ApiUrlPath.
 */
package com.renvetro.mobile.framework.logger.utils;

public class LoggerConstants
{

	/**
	 * In Java date-pattern syntax, 'T' is a quoted literal, SSS gives milliseconds and z gives a
	 * time-zone name.
	 */
	public static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSz";
	public static final String MAX_BUFFER_SIZE = "maxBufferSize";
	public static final String IS_SERVER_PUSH_ENABLE = "isServerPushEnable";
	public static final String IS_ENHANCED_CLIENT_SIDE_LOGGER = "isEnhancedClientSideLogger";
	public static final String IS_ENHANCED_SPLUNK_LOG = "isEnhancedSplunkLog";
	public static final String PRELOGIN = "prelogin";
	public static final String SIMPLE_RETROFIT = "SIMPLE_RETROFIT";
	public static final String LOG_RETROFIT = "LOG_RETROFIT";
	public static final String OPEN_SHIFT_CERT_RETROFIT = "OPEN_SHIFT_CERT_RETROFIT";

	public static class ApiUrlPath
	{
		/**
		 * Only this path begins with "/"; the two below are relative.
		 */
		public static final String LOGGER_URL = "/GMP/REST/globalMobile/logger/deviceMetrics.jws";
		public static final String OPEN_SHIFT_LOGGER_URL = "v1/systemsOperations/performanceLogs";
		public static final String OPEN_SHIFT_CGW_LOGGER_URL = "openapi/v1/systemsOperations/performanceLogs";
	}
}
