/*
 * Request whose body arrives as an opaque data object through the four-argument ApiRequest
 * constructor instead of through fields of its own.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantBillRequest extends ApiRequest {

	public MerchantBillRequest(String userName, String contentType, String channelID, Object data) {
		super(userName, contentType, channelID, data);
	}

	/**
	 * Holds a merchant number and a bill type code for serialisation under those keys. Its fields
	 * are package-private, so classes in this package can also set them directly.
	 */
	public static class BillTypeInfo{
		@Expose
		@SerializedName("merchantNumber")
		String merchantNumber;

		@Expose
		@SerializedName("billTypeCode")
		String billTypeCode;

		public void setBillTypeCode(String billTypeCode) {
			this.billTypeCode = billTypeCode;
		}

		public void setMerchantNumber(String merchantNumber) {
			this.merchantNumber = merchantNumber;
		}
	}
}
