/*
 * Has the same Gson shape as ApiResponse under separate type names: "rs" holds success, rsHeader,
 * rsData and errorData, and getResponseData returns rsData.
 */
package com.renvetro.mobile.framework.network.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponseWrapper<T extends AccountDetails2>
{
	@SerializedName("rs")
	@Expose
	private ResponseData<T> response;

	public T getResponseData()
	{
		// A missing "rs" leaves response null, so this throws NullPointerException; an "rs" object
		// without rsData makes this return null.
		return response.getRsData();
	}

	public ResponseData getResponse()
	{
		return response;
	}

	public class ResponseData<T extends AccountDetails2>
	{

		/**
		 * Because this is a boxed Boolean, an absent "success" reads as null rather than false,
		 * and unboxing it directly would throw.
		 */
		@SerializedName("success")
		@Expose
		private Boolean success;
		@SerializedName("rsHeader")
		@Expose
		private ResponseHeader rsHeader;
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

	private class ResponseHeader
	{
		@SerializedName("serverRandomNo")
		@Expose
		private String serverRandomNo;
		@SerializedName("serverRandomExpiryTime")
		@Expose
		private String serverRandomExpiryTime;
	}

}
