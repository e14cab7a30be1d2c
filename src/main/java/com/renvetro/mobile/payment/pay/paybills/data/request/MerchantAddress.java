/*
 * Element of the list returned by QRPaymentCustomParserVerificationResponse.getMerchantAddress.
 * Gson fills its one field by reflection, so it needs no setter.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantAddress{

	@Expose
	@SerializedName("addressLine")
    private String addressLine;

	public String getAddressLine() {
		return addressLine;
	}
}
