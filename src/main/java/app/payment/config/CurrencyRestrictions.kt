/*
 * Groups three AllowedCurrencies blocks under the payNow, fps and lorviLin keys; a block missing
 * from the JSON is null, not an empty pair of lists.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CurrencyRestrictions(
	@Expose
	@SerializedName("payNowAllowedCurrencies")
	val payNowAllowedCurrencies: AllowedCurrencies?,
	@Expose
	@SerializedName("fpsAllowedCurrencies")
	val fpsAllowedCurrencies: AllowedCurrencies?,
	@Expose
	@SerializedName("lorviLinAllowedCurrencies")
	val lorviLinAllowedCurrencies: AllowedCurrencies?
)
