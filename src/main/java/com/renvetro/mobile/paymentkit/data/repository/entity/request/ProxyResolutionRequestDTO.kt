/*
 * Bundles the inputs of a proxy resolution call: module, screen and apiUrl are passed to the
 * ApiRequest base constructor, while the nine nullable fields carry values that Gson writes under
 * their SerializedName keys.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ProxyResolutionRequestDTO(

	val module: String,

	val screen: String,

	val apiUrl: String,

	@field:SerializedName("proxyAccountIdType")
	@field:Expose
	var proxyAccountIdType: String? = null,

	@field:SerializedName("proxyAccountId")
	@field:Expose
	var proxyAccountId: String? = null,

	@field:SerializedName("transferAmount")
	@field:Expose
	var transferAmount: Double? = null,

	@field:SerializedName("proxyPaymentType")
	@field:Expose
	var proxyPaymentType: String? = null,

	@field:SerializedName("customerName")
	@field:Expose
	var customerName: CustomerNameDTO? = null,

	@field:SerializedName("transferType")
	@field:Expose
	var transferType: String? = null,

	@field:SerializedName("qrString")
	@field:Expose
	var qrString: String? = null,

	@field:SerializedName("bankCode")
	@field:Expose
	var bankCode: String? = null,

	@field:SerializedName("payeeId")
	@field:Expose
	var payeeId: String? = null

) : ApiRequest(module, screen, apiUrl)
