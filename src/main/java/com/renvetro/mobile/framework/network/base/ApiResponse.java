/*
 * Gson model for a response whose "rs" object carries a success flag, a header, typed data and
 * untyped error data; getResponseData reaches through the "rs" object to rsData.
 */
package com.renvetro.mobile.framework.network.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<T extends AccountDetails2>
{

	@SerializedName("rs")
	@Expose
	private ResponseDataAlt<T> response;

	public T getResponseData()
	{
		// Throws NullPointerException when the JSON had no "rs" object, because response is then
		// null.
		return response.getRsData();
	}

	public ResponseDataAlt getResponse()
	{
		return response;
	}

	/**
	 * The inner T shadows the outer one, and getResponse returns the raw type, so callers of
	 * getResponse lose the data type while getResponseData keeps it.
	 */
	public class ResponseDataAlt<T extends AccountDetails2>
	{

		@SerializedName("success")
		@Expose
		private Boolean success;

		@SerializedName("rsHeader")
		@Expose
		private ResponseHeaderAlt rsHeader;

		@SerializedName("rsData")
		@Expose
		private T rsData;

		@SerializedName("errorData")
		@Expose
		private Object errorData;

		public Object getErrorData()
		{
			return errorData;
		}

		public T getRsData()
		{
			return rsData;
		}

		public Boolean getSuccess()
		{
			return success;
		}

	}

	private class ResponseHeaderAlt
	{
		@SerializedName("serverRandomNo")
		@Expose
		private String serverRandomNo;
		@SerializedName("serverRandomExpiryTime")
		@Expose
		private String serverRandomExpiryTime;
	}
}
