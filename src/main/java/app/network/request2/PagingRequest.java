/*
 * Wraps paging criteria for ApiRequest. Callers fill a PagingCriteria with a start position and a
 * record count and pass it to the constructor as the criteria object.
 */
package app.network.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PagingRequest extends ApiRequest {

	public PagingRequest(String negotiatedUrl, String deviceCode, String device, Object criteria) {
		super(negotiatedUrl, deviceCode, device, criteria);
	}

	public static class PagingCriteria {
		@SerializedName("startPosition")
		@Expose
		private String startPosition;
		/**
		 * Both paging values are strings, so they serialize as JSON strings, for example "0" and
		 * "20", not as numbers.
		 */
		@SerializedName("numberOfRecords")
		@Expose
		private String numberOfRecords;

		public void setNumberOfRecords(String numberOfRecords) {
			this.numberOfRecords = numberOfRecords;
		}

		public void setStartPosition(String startPosition) {
			this.startPosition = startPosition;
		}
	}
}
