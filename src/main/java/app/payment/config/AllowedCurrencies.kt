/*
 * Gson model for one pair of currency string lists, source and destination, each null when its key
 * is absent.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AllowedCurrencies(
	@Expose
	@SerializedName("allowedSourceCurrencies")
	val allowedSourceCurrencies: List<String>?,
	@Expose
	@SerializedName("allowedDestinationCurrencies")
	val allowedDestinationCurrencies: List<String>?
)
